/*
 * Lets the user pick a text file of x,y points, shows the points in a two-column table and hands
 * them to the controller as a 2D spline of a chosen degree. The Browse handler reads the file
 * through readAirfoilShapeFromFile, which on success replaces the shared point vectors and arrays,
 * and then fillTable rebuilds the table from those vectors. Apply later calls drawGeometry, which
 * sends the stored arrays, the degree field and the Control or Fit choice to BfcGuiController.
 * Apply therefore needs a successful read first, and the table is only a view of the data.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateSplineFromFileDialog
  extends JDialog
{
  /**
   * Controller that receives the finished spline in drawGeometry; set once by init from either
   * constructor.
   */
  private BfcGuiController _bfcGuiController;
  /**
   * Absolute path of the last file accepted in the chooser; it is set before the file is read, so
   * it can name a file whose read failed.
   */
  private String _fileName = "";
  /**
   * Vectors of Double, one element per data line; null until the first successful read, then
   * swapped in whole so they never hold a partial file.
   */
  private Vector _x;
  private Vector _y;
  /**
   * Primitive copies of _x and _y built in the same read; these two are what drawGeometry passes
   * to the controller.
   */
  private double[] _xc;
  private double[] _yc;
  /**
   * Copies of the y values shifted up and down by 0.25, e.g. y = 0.1 gives 0.35 and -0.15; rebuilt
   * with every read.
   */
  private double[] _yc1;
  private double[] _yc2;
  /**
   * Text fields of the current table, one per point, rebuilt by fillTable; index i holds point i.
   */
  JTextField[] _xT;
  JTextField[] _yT;
  private double _xmin;
  private double _ymin;
  private double _xmax;
  private double _ymax;
  private double _angle = 0.0D;
  
  public int _numberOfBlocksInIDirection = 3;
  public int _numberOfBlocksInJDirection = 3;
  
  private ButtonGroup buttonGroup1;
  private JButton grid2da_gui_AirfoilTemplateDialog_applyButton;
  private JButton grid2da_gui_AirfoilTemplateDialog_cancelButton;
  private JButton jButtonBrowse;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JPanel jPanelAirfoilData;
  private JPanel jPanelBoundingBox;
  private JPanel jPanelFileChooser;
  private JRadioButton jRadioButtonControl;
  private JRadioButton jRadioButtonFit;
  private JScrollPane jScrollPaneAirfoilData;
  private JTextField jTextFieldFileName;
  private JTextField jTextFieldSplineDegree;
  
  /**
   * Both constructors differ only in the parent window type; each stores the controller and builds
   * the components through init.
   */
  public CreateSplineFromFileDialog(Frame parent, BfcGuiController controller, boolean modal)
  {
    super(parent, modal);
    init(controller);
  }
  
  public CreateSplineFromFileDialog(Dialog parent, BfcGuiController controller, boolean modal) {
    super(parent, modal);
    init(controller);
  }
  
  private void init(BfcGuiController controller) {
    this._bfcGuiController = controller;
    
    initComponents();
  }
  
  /**
   * Builds three regions: the file row in North, the scrolling point table in Center and the
   * spline options with Apply and Close in South. The event handlers are wired here too, so none
   * of them can run before this has completed.
   */
  private void initComponents()
  {
    this.buttonGroup1 = new ButtonGroup();
    this.jPanelFileChooser = new JPanel();
    this.jTextFieldFileName = new JTextField();
    this.jButtonBrowse = new JButton();
    this.jLabel2 = new JLabel();
    this.jPanelBoundingBox = new JPanel();
    this.grid2da_gui_AirfoilTemplateDialog_applyButton = new JButton();
    this.grid2da_gui_AirfoilTemplateDialog_cancelButton = new JButton();
    this.jRadioButtonControl = new JRadioButton();
    this.jRadioButtonFit = new JRadioButton();
    this.jLabel1 = new JLabel();
    this.jTextFieldSplineDegree = new JTextField();
    this.jScrollPaneAirfoilData = new JScrollPane();
    this.jPanelAirfoilData = new JPanel();
    
    setTitle("Spline");
    setResizable(false);
    // Closing from the title bar only hides the dialog through closeDialog, while the Close button
    // also disposes it.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt) {
        CreateSplineFromFileDialog.this.closeDialog(evt);
      }
    });
    this.jPanelFileChooser.setLayout(new GridBagLayout());
    
    this.jPanelFileChooser.setBorder(new TitledBorder(new EtchedBorder(), "Select file containing Spline data"));
    this.jPanelFileChooser.setPreferredSize(new Dimension(350, 130));
    this.jTextFieldFileName.setPreferredSize(new Dimension(250, 27));
    this.jTextFieldFileName.setName("jTextFieldFileName");
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    this.jPanelFileChooser.add(this.jTextFieldFileName, gridBagConstraints);
    
    this.jButtonBrowse.setText("Browse");
    this.jButtonBrowse.setPreferredSize(new Dimension(100, 27));
    this.jButtonBrowse.setName("jButtonBrowse");
    this.jButtonBrowse.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        CreateSplineFromFileDialog.this.jButtonBrowseActionPerformed(evt);
      }
      
    });
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    this.jPanelFileChooser.add(this.jButtonBrowse, gridBagConstraints1);
    
    // The hint describes the format readAirfoilShapeFromFile accepts; tabs also work as
    // separators, and a third column would be ignored.
    this.jLabel2.setText("<html><font size=\"2\" color=\"red\">File should have one column each for x and y respectively. The values should be separated\n    by a space or a comma. There should be no title for the columns.</font></html>");
    this.jLabel2.setPreferredSize(new Dimension(350, 60));
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 2;
    this.jPanelFileChooser.add(this.jLabel2, gridBagConstraints2);
    
    getContentPane().add(this.jPanelFileChooser, "North");
    
    this.jPanelBoundingBox.setLayout(new GridBagLayout());
    
    this.jPanelBoundingBox.setBorder(new TitledBorder(new EtchedBorder()));
    this.jPanelBoundingBox.setPreferredSize(new Dimension(350, 145));
    this.grid2da_gui_AirfoilTemplateDialog_applyButton.setText("Apply");
    this.grid2da_gui_AirfoilTemplateDialog_applyButton.setName("grid2da_gui_AirfoilTemplateDialog_applyButton");
    this.grid2da_gui_AirfoilTemplateDialog_applyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        CreateSplineFromFileDialog.this.grid2da_gui_AirfoilTemplateDialog_applyButtonActionPerformed(evt);
      }
      
    });
    // Apply and Close share row 4 at columns 4 and 5; the radio buttons span columns 0 to 5, so
    // they sit above them.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 4;
    gridBagConstraints3.gridy = 4;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.grid2da_gui_AirfoilTemplateDialog_applyButton, gridBagConstraints3);
    
    this.grid2da_gui_AirfoilTemplateDialog_cancelButton.setText("Close");
    this.grid2da_gui_AirfoilTemplateDialog_cancelButton.setName("grid2da_gui_AirfoilTemplateDialog_cancelButton");
    this.grid2da_gui_AirfoilTemplateDialog_cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        CreateSplineFromFileDialog.this.grid2da_gui_AirfoilTemplateDialog_cancelButtonActionPerformed(evt);
      }
      
    });
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 5;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.grid2da_gui_AirfoilTemplateDialog_cancelButton, gridBagConstraints4);
    
    // Control is the default choice; the ButtonGroup keeps one of the two selected, which lets
    // drawGeometry test only this button.
    this.jRadioButtonControl.setSelected(true);
    this.jRadioButtonControl.setText("Control Points (given points bound the spline curve)");
    this.buttonGroup1.add(this.jRadioButtonControl);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.gridwidth = 6;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.jRadioButtonControl, gridBagConstraints5);
    
    this.jRadioButtonFit.setText("Fit Points (spline passes through the given points)");
    this.buttonGroup1.add(this.jRadioButtonFit);
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.gridwidth = 6;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.jRadioButtonFit, gridBagConstraints6);
    
    this.jLabel1.setText("Degree of Spline");
    this.jLabel1.setForeground(new Color(51, 0, 51));
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.jLabel1, gridBagConstraints7);
    
    // Default degree 3; drawGeometry parses this text as an int on each Apply, so text such as
    // "3.0" or a blank field throws NumberFormatException out of the Apply handler.
    this.jTextFieldSplineDegree.setText("3");
    this.jTextFieldSplineDegree.setPreferredSize(new Dimension(40, 21));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
    this.jPanelBoundingBox.add(this.jTextFieldSplineDegree, gridBagConstraints8);
    
    getContentPane().add(this.jPanelBoundingBox, "South");
    
    this.jScrollPaneAirfoilData.setPreferredSize(new Dimension(500, 150));
    // The initial viewport is the empty jPanelAirfoilData; fillTable later replaces it with a new
    // panel.
    this.jScrollPaneAirfoilData.setViewportView(this.jPanelAirfoilData);
    
    getContentPane().add(this.jScrollPaneAirfoilData, "Center");
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the fixed 415 by 452 dialog; on a 1920 by 1080 screen, integer division gives x =
    // (1920 - 415) / 2 = 752 and y = (1080 - 452) / 2 = 314.
    setBounds((screenSize.width - 415) / 2, (screenSize.height - 452) / 2, 415, 452);
  }
  

  /**
   * Apply reuses the stored data, so pressing it twice calls addSpline2D again with the same
   * arrays.
   */
  private void grid2da_gui_AirfoilTemplateDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    drawGeometry();
  }
  
  /**
   * Uses the arrays filled when the file was read; the table's text fields are not read back here.
   * After a failed reread, all of them still hold the previous file's points.
   */
  public void drawGeometry()
  {
    // Parsed before the data check, so a bad degree fails first even when no file has been read.
    int d = Integer.parseInt(this.jTextFieldSplineDegree.getText().trim());
    // fails fast when no data has been read yet
    this._x.size();
    
    // The Control choice passes an extra false argument, while Fit uses the three-argument
    // overload; both get the same degree and arrays.
    if (this.jRadioButtonControl.isSelected()) {
      this._bfcGuiController.addSpline2D(d, this._xc, this._yc, false);
    } else
      this._bfcGuiController.addSpline2D(d, this._xc, this._yc);
  }
  
  /**
   * Unlike closing from the title bar, this also disposes the dialog, releasing its native window
   * resources.
   */
  private void grid2da_gui_AirfoilTemplateDialog_cancelButtonActionPerformed(ActionEvent evt)
  {
    setVisible(false);
    dispose();
  }
  
  /**
   * Shows an open dialog limited to files and filtered by the dat extension, then reads the chosen
   * file and rebuilds the table only if the read returns true.
   */
  private void jButtonBrowseActionPerformed(ActionEvent evt)
  {
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    

    String path = "";
    // Registers dat with the filter, which the chooser then applies; the description set below
    // labels it in the chooser.
    filter.addExtension("dat");
    
    filter.setDescription("Airfoil Shape Data");
    chooser.setFileFilter(filter);
    
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Airfoil Shape Data");
    chooser.setCurrentDirectory(new File(path));
    int returnVal = chooser.showOpenDialog(this);
    // Cancelling the chooser leaves the current data and table untouched.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      try
      {
        path = chooser.getCurrentDirectory().getAbsolutePath();
        this._fileName = chooser.getSelectedFile().getAbsolutePath();
        
        // The name field is updated before reading, so after a failed read it shows the new file
        // while the table and arrays still hold the old one.
        this.jTextFieldFileName.setText(this._fileName);
        
        // A false return, from a missing file or an I/O error, skips fillTable and leaves the old
        // table.
        if (readAirfoilShapeFromFile(this._fileName)) {
          fillTable();
        }
        
      } catch (Exception exception) {
        // Parse errors from readAirfoilShapeFromFile end up here; the old table and data stay.
        exception.printStackTrace();
        JOptionPane.showMessageDialog(this, "Could not read spline data from the selected file");
      }
    }
  }
  
  /**
   * Reads every line as an x,y pair into local vectors and only after a clean pass replaces _x, _y
   * and the four arrays, so any failure leaves the previous data intact. Returns false for a
   * missing file or an I/O error, while parse errors propagate as unchecked exceptions. An empty
   * file gives zero-length arrays and returns true.
   */
  public boolean readAirfoilShapeFromFile(String fileName)
  {
    Vector x = new Vector();
    Vector y = new Vector();
    

    System.out.println("\n\nReading file data for airfoil shape \n\n");
    
    int tokenNumber;
    // The try-with-resources closes the reader on the normal path and on every exception,
    // including the unchecked parse exceptions.
    try (BufferedReader input = new BufferedReader(new FileReader(fileName)))
    {
      String string = "";
      
      // Each line must hold at least two numbers. A blank or one-number line makes nextToken throw
      // NoSuchElementException, and bad text makes parseDouble throw NumberFormatException.
      // Neither is caught here, so they reach the Browse handler before _x and _y are replaced.
      while ((string = input.readLine()) != null) {
        // Commas, spaces and tabs all split, and a run of them counts as one gap, so "0.5, 0.02"
        // yields the two tokens "0.5" and "0.02"; tokens after the second are ignored.
        StringTokenizer stringTokenizer = new StringTokenizer(string, ", \t");
        
        int tokenCount = stringTokenizer.countTokens();
        
        double xValue = Double.parseDouble(stringTokenizer.nextToken());
        double yValue = Double.parseDouble(stringTokenizer.nextToken());
        
        x.add(new Double(xValue));
        y.add(new Double(yValue));
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("File not found");
      return false;
    } catch (IOException ioe) {
      System.out.println("IO error");
      return false;
    }
    
    this._x = x;
    this._y = y;
    // Every line added one x and one y, so both vectors have this size.
    tokenNumber = this._x.size();
    this._xc = new double[tokenNumber];
    this._yc = new double[tokenNumber];
    this._yc1 = new double[tokenNumber];
    this._yc2 = new double[tokenNumber];
    
    // Copies each point into the arrays; e.g. with the row (0.5, 0.1) at index 2, _xc[2] = 0.5 and
    // _yc[2] = 0.1.
    for (int ii = 0; ii < tokenNumber; ii++) {
      this._xc[ii] = ((Double)this._x.get(ii)).doubleValue();
      this._yc[ii] = ((Double)this._y.get(ii)).doubleValue();
      this._yc1[ii] = (((Double)this._y.get(ii)).doubleValue() + 0.25D);
      this._yc2[ii] = (((Double)this._y.get(ii)).doubleValue() - 0.25D);
    }
    
    System.out.println("Done reading " + tokenNumber + " rows of data from file\n\n");
    
    return true;
  }
  
  /**
   * Builds a fresh panel with a header row and one row per point, then installs it as the scroll
   * pane's view; it needs a successful read first, since it reads _x and _y directly.
   */
  public void fillTable()
  {
    JPanel tempPanel = new JPanel();
    
    tempPanel.removeAll();
    
    // Both vectors have the same size, so _y's size also bounds the index into _x.
    int arraySize = this._y.size();
    
    tempPanel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    
    int cellHeight = 20;
    int cellWidth = 80;
    

    JLabel label1 = new JLabel("X (m)");
    label1.setPreferredSize(new Dimension(cellWidth, cellHeight));
    c.gridx = 0;
    c.gridy = 0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(4, 4, 4, 4);
    label1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    tempPanel.add(label1, c);
    

    JLabel label2 = new JLabel("Y (m)");
    label2.setPreferredSize(new Dimension(cellWidth, cellHeight));
    c.gridx = 1;
    c.gridy = 0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(4, 4, 4, 4);
    label2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    tempPanel.add(label2, c);
    

    this._xT = new JTextField[arraySize];
    this._yT = new JTextField[arraySize];
    

    for (int i = 0; i < arraySize; i++) {
      this._xT[i] = new JTextField("", 5);
      this._xT[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      
      c.gridx = 0;
      // Row 0 is the header, so point i sits on row i + 1 and its fields are named with i + 1,
      // e.g. x1 and y1 for the first point.
      c.gridy = (i + 1);
      c.fill = GridBagConstraints.BOTH;
      c.insets = new Insets(4, 4, 4, 4);
      this._xT[i].setName("x" + (i + 1));
      // The text is the Double's default string form, so 0.5 shows as "0.5" and 1 as "1.0".
      this._xT[i].setText("" + ((Double)this._x.get(i)).doubleValue());
      this._xT[i].setPreferredSize(new Dimension(cellWidth, cellHeight));
      tempPanel.add(this._xT[i], c);
      

      this._yT[i] = new JTextField("", 5);
      this._yT[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      
      c.gridx = 1;
      c.gridy = (i + 1);
      c.fill = GridBagConstraints.BOTH;
      c.insets = new Insets(4, 4, 4, 4);
      this._yT[i].setName("y" + (i + 1));
      this._yT[i].setText("" + ((Double)this._y.get(i)).doubleValue());
      this._yT[i].setPreferredSize(new Dimension(cellWidth, cellHeight));
      tempPanel.add(this._yT[i], c);
    }
    

    tempPanel.validate();
    
    this.jTextFieldFileName.setText(this._fileName);
    // Swapping the viewport discards the previous table panel, whose fields were already dropped
    // from _xT and _yT above.
    this.jScrollPaneAirfoilData.setViewportView(tempPanel);
  }
  

  /**
   * Empties jPanelAirfoilData, the initial viewport panel from initComponents; tables from
   * fillTable are built on separate panels.
   */
  public void removeTableComponents()
  {
    this.jPanelAirfoilData.removeAll();
  }
  
  /**
   * Only hides, so the dialog's data and table survive and the same instance can be shown again.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
  }
}
