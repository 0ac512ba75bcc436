/*
 * Lets the user load airfoil coordinates from a text file, lists them in a scrollable table, and
 * on Apply sends them to the BfcGuiController as a spline, optionally rotated and surrounded by a
 * rectangular outer domain of four named lines. Browse reads the file into _x/_y and the working
 * arrays _xc/_yc, then sets _fileRead, and Apply refuses to run until that flag is set. Apply
 * calls getData to parse the angle and bounds from the text fields, then drawGeometry to add the
 * shapes. If the mesh box is checked, it then calls createMesh and opens the controller's
 * refinement dialog. createMesh discretizes shapes by the numbers 0 to 4 that drawGeometry
 * assigns, so the two methods must agree on the order in which shapes are added.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AirfoilTemplateDialog extends JDialog {
  private BfcGuiController _bfcGuiController;

  /**
   * Absolute path of the last chosen file; fillTable writes it back into the file-name field.
   */
  private String _fileName = "";
  /**
   * Coordinates exactly as read from the file, one boxed Double per line; both vectors are
   * replaced on every read and stay equal in length because each line adds to both.
   */
  private Vector _x, _y;
  /**
   * Primitive working copies of _x/_y handed to addSpline2D; these are the arrays that
   * rotateCoordinates overwrites.
   */
  private double _xc[], _yc[];
  /**
   * Table cells built by fillTable, row i showing point i; drawGeometry takes its coordinates from
   * _x/_y, not from these fields.
   */
  JTextField _xT[], _yT[];
  /**
   * Outer rectangle corners, parsed by getData only when the domain box is checked; with the
   * defaults (-3, -3) and (4, 3) the rectangle is 7 wide and 6 tall.
   */
  private double _xmin, _ymin, _xmax, _ymax;
  /**
   * Rotation in degrees, stored with the sign flipped from the entered value, so a positive entry
   * turns the airfoil clockwise in rotateCoordinates.
   */
  private double _angle = 0.0;

  public int _numberOfBlocksInIDirection = 3;
  public int _numberOfBlocksInJDirection = 3;

  /**
   * Set only after a file has been read and tabulated, and cleared when reading throws; Apply does
   * nothing but show a message while it is false.
   */
  private boolean _fileRead = false;

  public AirfoilTemplateDialog(java.awt.Frame parent, BfcGuiController bfcGuiController, boolean modal) {
    super(parent, modal);
    init_0(bfcGuiController);
  }

  public AirfoilTemplateDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController, boolean modal) {
    super(parent, modal);
    init_0(bfcGuiController);
  }

  /**
   * Shared setup for both constructors: stores the controller and configures it before any
   * component is built.
   */
  private void init_0(BfcGuiController bfcGuiController) {
    _bfcGuiController = bfcGuiController;
    _bfcGuiController.setStructured(1);
    _bfcGuiController.set2D(2);

    initComponents();
  }

  private void disableGeometryComponents() {
  }

  /**
   * Builds three stacked areas: the file chooser at the top, the scrollable point table in the
   * centre and the options panel at the bottom. In the options panel the angle field sits in row
   * 0, the two check boxes in rows 1 and 2, the X/Y headers in row 3, the bottom-left and
   * top-right corners in rows 4 and 5, and Apply and Close in row 6.
   */
  private void initComponents() { // GEN-BEGIN:initComponents
    jPanelFileChooser = new JPanel();
    jTextFieldFileName = new JTextField();
    jButtonBrowse = new JButton();
    jLabel5 = new JLabel();
    jPanelBoundingBox = new JPanel();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jTextFieldXMin = new JTextField();
    jTextFieldYMin = new JTextField();
    jTextFieldXMax = new JTextField();
    jTextFieldYMax = new JTextField();
    grid2da_gui_AirfoilTemplateDialog_applyButton = new JButton();
    grid2da_gui_AirfoilTemplateDialog_cancelButton = new JButton();
    jCheckBoxBoundingBox = new JCheckBox();
    jLabel8 = new JLabel();
    jTextFieldAngleOfAttack = new JTextField();
    jCheckBoxCreateMesh = new JCheckBox();
    jScrollPaneAirfoilData = new JScrollPane();
    jPanelAirfoilData = new JPanel();

    setTitle("Airfoil");
    setResizable(false);
    // Closing from the title bar only hides the dialog, whereas the Close button also disposes it.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    jPanelFileChooser.setLayout(new GridBagLayout());

    jPanelFileChooser.setBorder(new TitledBorder(new EtchedBorder(), "Select file containing airfoil shape data"));
    jPanelFileChooser.setPreferredSize(new Dimension(250, 130));
    jTextFieldFileName.setPreferredSize(new Dimension(250, 27));
    jTextFieldFileName.setName("jTextFieldFileName");
    GridBagConstraints gridBagConstraints264 = new GridBagConstraints();
    gridBagConstraints264.insets = new Insets(4, 4, 4, 4);
    jPanelFileChooser.add(jTextFieldFileName, gridBagConstraints264);

    jButtonBrowse.setText("Browse");
    jButtonBrowse.setPreferredSize(new Dimension(100, 27));
    jButtonBrowse.setName("jButtonBrowse");
    jButtonBrowse.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        jButtonBrowseActionPerformed(evt);
      }
    });

    gridBagConstraints264 = new GridBagConstraints();
    gridBagConstraints264.insets = new Insets(4, 4, 4, 4);
    jPanelFileChooser.add(jButtonBrowse, gridBagConstraints264);

    // The separators named in this hint match the tokenizer in readAirfoilShapeFromFile, which
    // splits on comma, space and tab.
    jLabel5.setText("<html><font size=\"2\" color=\"red\">File should have one column each for x and y respectively. The values should be separated\n    by a space or a comma. There should be no title for the columns.</font></html>");
    jLabel5.setPreferredSize(new Dimension(350, 60));
    gridBagConstraints264 = new GridBagConstraints();
    gridBagConstraints264.gridx = 0;
    gridBagConstraints264.gridy = 1;
    gridBagConstraints264.gridwidth = 2;
    jPanelFileChooser.add(jLabel5, gridBagConstraints264);

    getContentPane().add(jPanelFileChooser, BorderLayout.NORTH);

    jPanelBoundingBox.setLayout(new GridBagLayout());

    jPanelBoundingBox.setBorder(new TitledBorder(new EtchedBorder()));
    jPanelBoundingBox.setPreferredSize(new Dimension(250, 225));
    jLabel1.setText("X");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setPreferredSize(new Dimension(75, 20));
    GridBagConstraints gridBagConstraints79 = new GridBagConstraints();
    gridBagConstraints79.gridx = 1;
    gridBagConstraints79.gridy = 3;
    gridBagConstraints79.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints79.insets = new Insets(3, 3, 3, 3);
    jPanelBoundingBox.add(jLabel1, gridBagConstraints79);

    jLabel2.setText("Y");
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setPreferredSize(new Dimension(75, 20));
    GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
    gridBagConstraints71.gridx = 2;
    gridBagConstraints71.gridy = 3;
    gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints71.insets = new Insets(3, 3, 3, 3);
    jPanelBoundingBox.add(jLabel2, gridBagConstraints71);

    jLabel3.setText("Bottom Left");
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setPreferredSize(new Dimension(100, 20));
    GridBagConstraints gridBagConstraints612 = new GridBagConstraints();
    gridBagConstraints612.gridx = 0;
    gridBagConstraints612.gridy = 4;
    gridBagConstraints612.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints612.insets = new Insets(3, 3, 3, 3);
    jPanelBoundingBox.add(jLabel3, gridBagConstraints612);

    jLabel4.setText("Top Right     ");
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setPreferredSize(new Dimension(100, 20));
    GridBagConstraints gridBagConstraints711 = new GridBagConstraints();
    gridBagConstraints711.gridx = 0;
    gridBagConstraints711.gridy = 5;
    gridBagConstraints711.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints711.insets = new Insets(3, 3, 3, 3);
    jPanelBoundingBox.add(jLabel4, gridBagConstraints711);

    jTextFieldXMin.setText("-3");
    jTextFieldXMin.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldXMin.setPreferredSize(new Dimension(75, 20));
    jTextFieldXMin.setName("jTextFieldXMin");
    GridBagConstraints gridBagConstraints87 = new GridBagConstraints();
    gridBagConstraints87.gridx = 1;
    gridBagConstraints87.gridy = 4;
    gridBagConstraints87.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints87.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jTextFieldXMin, gridBagConstraints87);

    jTextFieldYMin.setText("-3");
    jTextFieldYMin.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldYMin.setPreferredSize(new Dimension(75, 20));
    jTextFieldYMin.setName("jTextFieldYMin");
    GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
    gridBagConstraints67.gridx = 2;
    gridBagConstraints67.gridy = 4;
    gridBagConstraints67.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints67.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jTextFieldYMin, gridBagConstraints67);

    jTextFieldXMax.setText("4");
    jTextFieldXMax.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldXMax.setPreferredSize(new Dimension(75, 20));
    jTextFieldXMax.setName("jTextFieldXMax");
    GridBagConstraints gridBagConstraints88 = new GridBagConstraints();
    gridBagConstraints88.gridx = 1;
    gridBagConstraints88.gridy = 5;
    gridBagConstraints88.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints88.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jTextFieldXMax, gridBagConstraints88);

    jTextFieldYMax.setText("3");
    jTextFieldYMax.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldYMax.setPreferredSize(new Dimension(75, 20));
    jTextFieldYMax.setName("jTextFieldYMax");
    GridBagConstraints gridBagConstraints68 = new GridBagConstraints();
    gridBagConstraints68.gridx = 2;
    gridBagConstraints68.gridy = 5;
    gridBagConstraints68.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints68.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jTextFieldYMax, gridBagConstraints68);

    grid2da_gui_AirfoilTemplateDialog_applyButton.setText("Apply");
    grid2da_gui_AirfoilTemplateDialog_applyButton.setName("grid2da_gui_AirfoilTemplateDialog_applyButton");
    grid2da_gui_AirfoilTemplateDialog_applyButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_AirfoilTemplateDialog_applyButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
    gridBagConstraints49.gridx = 1;
    gridBagConstraints49.gridy = 6;
    gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints49.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(grid2da_gui_AirfoilTemplateDialog_applyButton, gridBagConstraints49);

    grid2da_gui_AirfoilTemplateDialog_cancelButton.setText("Close");
    grid2da_gui_AirfoilTemplateDialog_cancelButton.setName("grid2da_gui_AirfoilTemplateDialog_cancelButton");
    grid2da_gui_AirfoilTemplateDialog_cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_AirfoilTemplateDialog_cancelButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
    gridBagConstraints50.gridx = 2;
    gridBagConstraints50.gridy = 6;
    gridBagConstraints50.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints50.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(grid2da_gui_AirfoilTemplateDialog_cancelButton, gridBagConstraints50);

    jCheckBoxBoundingBox.setSelected(true);
    jCheckBoxBoundingBox.setForeground(new java.awt.Color(102, 102, 153));
    jCheckBoxBoundingBox.setText("Draw external domain (specify external dimensions below)     ");
    jCheckBoxBoundingBox.setName("jCheckBoxBoundingBox");
    GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
    gridBagConstraints61.gridx = 0;
    gridBagConstraints61.gridy = 1;
    gridBagConstraints61.gridwidth = 3;
    gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
    jPanelBoundingBox.add(jCheckBoxBoundingBox, gridBagConstraints61);

    jLabel8.setText("Rotate Airfoil by given angle (in deg)");
    GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
    gridBagConstraints43.gridwidth = 2;
    gridBagConstraints43.fill = GridBagConstraints.BOTH;
    gridBagConstraints43.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jLabel8, gridBagConstraints43);

    jTextFieldAngleOfAttack.setText("0");
    jTextFieldAngleOfAttack.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldAngleOfAttack.setName("jTextFieldAngleOfAttack");
    GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
    gridBagConstraints44.gridx = 2;
    gridBagConstraints44.gridy = 0;
    gridBagConstraints44.fill = GridBagConstraints.BOTH;
    gridBagConstraints44.insets = new Insets(4, 4, 4, 4);
    jPanelBoundingBox.add(jTextFieldAngleOfAttack, gridBagConstraints44);

    jCheckBoxCreateMesh.setSelected(true);
    jCheckBoxCreateMesh.setForeground(new java.awt.Color(102, 102, 153));
    jCheckBoxCreateMesh.setText("Create Mesh (if only geometry is needed, please uncheck)");
    jCheckBoxCreateMesh.setName("jCheckBoxBoundingBox");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridwidth = 3;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    jPanelBoundingBox.add(jCheckBoxCreateMesh, gridBagConstraints3);

    getContentPane().add(jPanelBoundingBox, BorderLayout.SOUTH);

    // The empty jPanelAirfoilData is only a placeholder; fillTable later swaps a filled panel into
    // this viewport.
    jScrollPaneAirfoilData.setPreferredSize(new Dimension(250, 150));
    jScrollPaneAirfoilData.setViewportView(jPanelAirfoilData);

    getContentPane().add(jScrollPaneAirfoilData, BorderLayout.CENTER);

    // Centres the fixed 403 by 508 dialog; on a 1920 by 1080 screen the integer divisions put its
    // origin at (758, 286).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setBounds((screenSize.width - 403) / 2, (screenSize.height - 508) / 2, 403, 508);
  } // GEN-END:initComponents

  /**
   * Order matters: getData fills _angle and the bounds that drawGeometry reads, and createMesh
   * discretizes the shapes drawGeometry has just added. When a field is invalid, getData has
   * already shown a message, so the dialog simply stays open for correction; on success it is
   * hidden but not disposed.
   */
  private void grid2da_gui_AirfoilTemplateDialog_applyButtonActionPerformed(ActionEvent evt) {
    // _x is null until a file has been read, so this check must come before drawGeometry
    // dereferences it.
    if (!_fileRead) {
      JOptionPane.showMessageDialog(this, "Select file containing airfoil coordinates");
      return;
    }
    if (getData()) {
      drawGeometry();
      // The refinement dialog opens only after a mesh has been created.
      if (jCheckBoxCreateMesh.isSelected()) {
        createMesh();
        _bfcGuiController.showMeshRefinementDialog();
      }
      setVisible(false);
    }
  }

  /**
   * Parses the angle, then the four bounds, but the bounds only when the domain box is checked.
   * Parsing stops at the first bad field, which gets a message and focus, and the method returns
   * false. For example, angle text " 15 " is trimmed and stored as -15. With the box unchecked,
   * the bounds keep whatever values they last held, and drawGeometry then does not use them.
   */
  public boolean getData() {
    try {
      _angle = -1.0 * (Double.parseDouble(jTextFieldAngleOfAttack.getText().trim()));
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid angle of attack");
      jTextFieldAngleOfAttack.requestFocus();
      return false;
    }
    if (!jCheckBoxBoundingBox.isSelected()) {
      return true;
    }
    try {
      _xmin = Double.parseDouble(jTextFieldXMin.getText().trim());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid number");
      jTextFieldXMin.requestFocus();
      return false;
    }
    try {
      _ymin = Double.parseDouble(jTextFieldYMin.getText().trim());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid number");
      jTextFieldYMin.requestFocus();
      return false;
    }
    try {
      _xmax = Double.parseDouble(jTextFieldXMax.getText().trim());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid number");
      jTextFieldXMax.requestFocus();
      return false;
    }
    try {
      _ymax = Double.parseDouble(jTextFieldYMax.getText().trim());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid number");
      jTextFieldYMax.requestFocus();
      return false;
    }
    return true;
  }

  public void drawGeometry() {
    int n = _x.size();
    int nShape = -1;

    // The rotation overwrites _xc/_yc in place, so they are first restored from _x/_y and each
    // call rotates the file values. The table still shows the unrotated file values.
    for (int i = 0; i < n; i++) {
      _xc[i] = ((Double) _x.get(i)).doubleValue();
      _yc[i] = ((Double) _y.get(i)).doubleValue();
    }
    if (_angle != 0.0) {
      rotateCoordinates();
    }

    nShape++;
    _bfcGuiController.addSpline2D(3, _xc, _yc);
    _bfcGuiController.nameNumberedShape(nShape, "airfoil");

    if (jCheckBoxBoundingBox.isSelected()) {
      nShape++;
      _bfcGuiController.addLine2D(_xmin, _ymin, _xmax, _ymin);
      _bfcGuiController.nameNumberedShape(nShape, "bottom");

      nShape++;
      _bfcGuiController.addLine2D(_xmax, _ymin, _xmax, _ymax);
      _bfcGuiController.nameNumberedShape(nShape, "right");

      nShape++;
      _bfcGuiController.addLine2D(_xmax, _ymax, _xmin, _ymax);
      _bfcGuiController.nameNumberedShape(nShape, "top");

      nShape++;
      _bfcGuiController.addLine2D(_xmin, _ymax, _xmin, _ymin);
      _bfcGuiController.nameNumberedShape(nShape, "left");
    }
    _bfcGuiController.showGeometryOnTop(true);
    _bfcGuiController.showShapeNames(true);
  }

  /**
   * Runs a fixed sequence on the controller, passing every parameter as a string. It initialises a
   * triangle mesh, divides shape 0 into 100 and shapes 1 to 4 into 50 each, then runs two
   * refinement passes. The second pass uses a smaller area threshold (0.02 against 0.1) and a
   * lower neighbour area ratio (1.8 against 2); both passes use aspect ratio 1. The numbered
   * prints on standard output mark progress through the steps.
   */
  public void createMesh() {

    double ad;

    // Generate the mesh
    _bfcGuiController.initializeTriangleMesh("0.00001");

    System.out.println("AirfoilTemplate: #1");
    // Shape numbers here follow the order in which drawGeometry adds shapes, with 0 being the
    // airfoil.
    _bfcGuiController.discretizeShapeNumber(0, "100");
    _bfcGuiController.discretizeShapeNumber(1, "50");
    _bfcGuiController.discretizeShapeNumber(2, "50");
    _bfcGuiController.discretizeShapeNumber(3, "50");
    _bfcGuiController.discretizeShapeNumber(4, "50");
    System.out.println("AirfoilTemplate: #2");

    double th;
    ad = 0.1;
    // Concatenating with an empty string turns the double 0.1 into the text "0.1" the controller
    // takes.
    _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter("" + ad);
    System.out.println("AirfoilTemplate: #3");
    _bfcGuiController.breakCellsBasedOnNeighbourAreaRatio("2");
    _bfcGuiController.breakCellsBasedOnAspectratio("" + 1);
    ad = 0.02;
    th = 1.8;
    _bfcGuiController.breakCellsBasedOnArea("" + ad);
    _bfcGuiController.breakCellsBasedOnNeighbourAreaRatio("" + th);
    _bfcGuiController.breakCellsBasedOnAspectratio("" + 1);

    System.out.println("AirfoilTemplate: #4");
  }

  /**
   * For each named boundary, colours the cells attached to it and then calls locatePair with the
   * same name. The four outer lines are handled only when the domain box is checked, and the
   * airfoil is handled last in every case.
   */
  public void createRegions() {
    if (jCheckBoxBoundingBox.isSelected()) {
      _bfcGuiController.colourCellsAttachedToNamedShape("bottom");
      _bfcGuiController.locatePair("bottom");
      _bfcGuiController.colourCellsAttachedToNamedShape("right");
      _bfcGuiController.locatePair("right");
      _bfcGuiController.colourCellsAttachedToNamedShape("top");
      _bfcGuiController.locatePair("top");
      _bfcGuiController.colourCellsAttachedToNamedShape("left");
      _bfcGuiController.locatePair("left");
    }
    _bfcGuiController.colourCellsAttachedToNamedShape("airfoil");
    _bfcGuiController.locatePair("airfoil");
  }

  /**
   * Rotates every point of _xc/_yc about the origin, not about the airfoil's own centre, by _angle
   * using the standard counterclockwise rotation formulas. Because _angle holds the negated entry,
   * entering 90 gives -90, and point (1, 0) becomes approximately (0, -1). Both xn and yn are
   * computed before either array slot is written, because the second formula still needs the old
   * x.
   */
  public void rotateCoordinates() {
    int n = _xc.length;
    // degrees to radians
    double angle = (_angle * Math.PI) / 180.0;
    for (int i = 0; i < n; i++) {
      double xn = _xc[i] * Math.cos(angle) - _yc[i] * Math.sin(angle);
      double yn = _xc[i] * Math.sin(angle) + _yc[i] * Math.cos(angle);
      _xc[i] = xn;
      _yc[i] = yn;
    }
  }

  /**
   * Hides and disposes the dialog, unlike the title-bar close handled by closeDialog.
   */
  private void grid2da_gui_AirfoilTemplateDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
   * Opens a chooser restricted to single files under a .dat filter; cancelling returns at once,
   * leaving any previously loaded file, table and flag unchanged.
   */
  private void jButtonBrowseActionPerformed(ActionEvent evt) {
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    String path = "";
    filter.addExtension("dat");
    filter.setDescription("Airfoil Shape Data");
    chooser.setFileFilter(filter);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Airfoil Shape Data");
    chooser.setCurrentDirectory(new File(path));
    int returnVal = chooser.showOpenDialog(this);
    if (returnVal != JFileChooser.APPROVE_OPTION) {
      return;
    }
    // A malformed line makes the reader throw, and the exception is caught here, where _fileRead
    // is cleared. By then _x/_y have already been replaced while _xc/_yc still hold
    // the earlier file's points.
    try {
      // The chosen path is shown in the field before reading, so it stays visible even if reading
      // then fails.
      path = chooser.getCurrentDirectory().getAbsolutePath();
      _fileName = chooser.getSelectedFile().getAbsolutePath();
      jTextFieldFileName.setText(_fileName);
      // fillTable and the flag run only when reading returns true; a false return for a missing or
      // unreadable file leaves _fileRead as it was.
      if (readAirfoilShapeFromFile(_fileName)) {
        fillTable();
        _fileRead = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      _fileRead = false;
      JOptionPane.showMessageDialog(this, "Could not read airfoil data from the selected file");
      return;
    }
  }

  /**
   * Replaces _x/_y, then splits each line on comma, space or tab and takes the first two tokens as
   * x and y; any further tokens are ignored. A line such as "0.5, -0.02" yields x 0.5 and y -0.02.
   * A blank line, a single token or an unparsable number raises an unchecked exception that this
   * method does not catch. Missing files and I/O errors print a message and return false. After
   * reading, _xc/_yc are reallocated to the new point count; an empty file gives zero points and
   * still returns true.
   */
  public boolean readAirfoilShapeFromFile(String inFile) {
    _x = new Vector();
    _y = new Vector();
    System.out.println("\n\nReading file data for airfoil shape \n\n");

    double x, y;

    // The try-with-resources closes both readers whether the loop ends normally or throws.
    try (FileReader fileReader = new FileReader(inFile);
        BufferedReader bufferedReader = new BufferedReader(fileReader)) {
      String s = "";

      while ((s = bufferedReader.readLine()) != null) {
        StringTokenizer st = new StringTokenizer(s, ", \t");
        int nToken = st.countTokens();
        String xs = st.nextToken();
        String ys = st.nextToken();
        x = Double.parseDouble(xs);
        y = Double.parseDouble(ys);
        _x.add(new Double(x));
        _y.add(new Double(y));
      }
    } catch (FileNotFoundException e) {
      System.out.println("File not found");
      return false;
    } catch (IOException e) {
      System.out.println("IO error");
      return false;
    }
    int n = _x.size();
    _xc = new double[n];
    _yc = new double[n];
    for (int i = 0; i < n; i++) {
      _xc[i] = ((Double) _x.get(i)).doubleValue();
      _yc[i] = ((Double) _y.get(i)).doubleValue();
    }
    System.out.println("Done reading " + n + " rows of data from file\n\n");
    return true;
  }

  /**
   * Builds a new two-column panel on each call, with headers in row 0 and point i in row i + 1,
   * then swaps it into the scroll pane, so loading a second file replaces the earlier table rather
   * than appending to it. One GridBagConstraints object is reused for every cell, which works
   * because GridBagLayout keeps its own copy of the constraints passed to add.
   */
  public void fillTable() {
    JPanel p0 = new JPanel();
    p0.removeAll();
    int n = _y.size();
    p0.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
    int height = 20;
    int width = 80;
    JLabel j0 = new JLabel("X (m)");
    j0.setPreferredSize(new Dimension(width, height));
    gridBagConstraints0.gridx = 0;
    gridBagConstraints0.gridy = 0;
    gridBagConstraints0.fill = GridBagConstraints.BOTH;
    gridBagConstraints0.insets = new Insets(4, 4, 4, 4);
    j0.setHorizontalAlignment(SwingConstants.CENTER);
    p0.add(j0, gridBagConstraints0);
    j0 = new JLabel("Y (m)");
    j0.setPreferredSize(new Dimension(width, height));
    gridBagConstraints0.gridx = 1;
    gridBagConstraints0.gridy = 0;
    gridBagConstraints0.fill = GridBagConstraints.BOTH;
    gridBagConstraints0.insets = new Insets(4, 4, 4, 4);
    j0.setHorizontalAlignment(SwingConstants.CENTER);
    p0.add(j0, gridBagConstraints0);
    // Field names are 1-based to match the table rows: point 0 gets the names x1 and y1.
    _xT = new JTextField[n];
    _yT = new JTextField[n];
    for (int i = 0; i < n; i++) {
      _xT[i] = new JTextField("", 5);
      _xT[i].setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints0.gridx = 0;
      gridBagConstraints0.gridy = i + 1;
      gridBagConstraints0.fill = GridBagConstraints.BOTH;
      gridBagConstraints0.insets = new Insets(4, 4, 4, 4);
      _xT[i].setName("x" + (i + 1));
      _xT[i].setText("" + ((Double) _x.get(i)).doubleValue());
      _xT[i].setPreferredSize(new Dimension(width, height));
      p0.add(_xT[i], gridBagConstraints0);
      _yT[i] = new JTextField("", 5);
      _yT[i].setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints0.gridx = 1;
      gridBagConstraints0.gridy = i + 1;
      gridBagConstraints0.fill = GridBagConstraints.BOTH;
      gridBagConstraints0.insets = new Insets(4, 4, 4, 4);
      _yT[i].setName("y" + (i + 1));
      _yT[i].setText("" + ((Double) _y.get(i)).doubleValue());
      _yT[i].setPreferredSize(new Dimension(width, height));
      p0.add(_yT[i], gridBagConstraints0);
    }
    p0.validate();
    jTextFieldFileName.setText(_fileName);
    jScrollPaneAirfoilData.setViewportView(p0);
  }

  /**
   * Only hides, so the loaded points and field values remain if the same dialog is shown again.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
  }

  private JButton grid2da_gui_AirfoilTemplateDialog_applyButton;
  private JButton grid2da_gui_AirfoilTemplateDialog_cancelButton;
  private JButton jButtonBrowse;
  private JCheckBox jCheckBoxBoundingBox;
  private JCheckBox jCheckBoxCreateMesh;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel8;
  private JPanel jPanelAirfoilData;
  private JPanel jPanelBoundingBox;
  private JPanel jPanelFileChooser;
  private JScrollPane jScrollPaneAirfoilData;
  private JTextField jTextFieldAngleOfAttack;
  private JTextField jTextFieldFileName;
  private JTextField jTextFieldXMax;
  private JTextField jTextFieldXMin;
  private JTextField jTextFieldYMax;
  private JTextField jTextFieldYMin;
}
