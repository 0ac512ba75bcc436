/*
 * Dialog that adds I, J or K grid lines through a controller. The Add button reads the chosen
 * direction and either the typed line number or every number in a chosen text file, passes each
 * pair to the controller's addGridLine, then asks the controller to refresh its 3D visualizer.
 * getData is the single place where input is turned into the public direction and line fields, and
 * the file path reuses it by writing each number into the text field first. Closing only hides the
 * dialog, so its input survives for the next showing.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class Add3DGridLineDialog extends JDialog 
{
  private JButton jButtonAddLine;
  private JCheckBox jCheckBoxLoadDataFromFile;
  private JButton jButtonClose;
  private ButtonGroup buttonGroup1;
  private JLabel jLabel1;
  private JPanel jPanel2;
  private JRadioButton jRadioButtonAddKLine;
  private JPanel jPanel3;
  private JPanel jPanel1;
  private JRadioButton jRadioButtonAddILine;
  private JRadioButton jRadioButtonAddJLine;
  private JTextField jTextFieldDataFileName;
  private JTextField jTextFieldData;
  private JButton jButtonBrowseForFile;
  private String _fileName;
  /**
   * Last parsed input, written by getData: direction 0 is I, 1 is J, 2 is K.
   */
  public int direction = 0;
  public int line = 0;
  private BfcGuiController _bfcGuiController;
  
  /**
   * Both constructors differ only in owner type and finish in init_0.
   */
  public Add3DGridLineDialog( Frame owner,  BfcGuiController bfcGuiController, boolean modal ) { super( owner, modal ); init_0( bfcGuiController ); }
  public Add3DGridLineDialog( Dialog owner, BfcGuiController bfcGuiController, boolean modal ) { super( owner, modal ); init_0( bfcGuiController ); }
  private void init_0( BfcGuiController bfcGuiController )
  { _bfcGuiController = bfcGuiController;
    initComponents();
    // Pressing Enter anywhere in the dialog triggers Add Grid Line.
    getRootPane().setDefaultButton(jButtonAddLine);
  }
  private void initComponents() 
  {
    buttonGroup1 = new ButtonGroup();
    jPanel1 = new JPanel();
    jButtonAddLine = new JButton();
    jButtonClose = new JButton();
    jPanel2 = new JPanel();
    jRadioButtonAddILine = new JRadioButton();
    jRadioButtonAddJLine = new JRadioButton();
    jRadioButtonAddKLine = new JRadioButton();
    jLabel1 = new JLabel();
    jTextFieldData = new JTextField();
    jPanel3 = new JPanel();
    jCheckBoxLoadDataFromFile = new JCheckBox();
    jTextFieldDataFileName = new JTextField();
    jButtonBrowseForFile = new JButton();

    setTitle("Add Grid Line");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButtonAddLine.setText("Add Grid Line");
    jButtonAddLine.setName("jButtonAddLine");
    jButtonAddLine.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonAddLineActionPerformed(evt);
      }
    });

    jPanel1.add(jButtonAddLine);

    jButtonClose.setText("Close");
    jButtonClose.setName("jButtonClose");
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonCloseActionPerformed(evt);
      }
    });

    jPanel1.add(jButtonClose);

    getContentPane().add(jPanel1, BorderLayout.SOUTH);

    jPanel2.setLayout(new GridBagLayout());

    jRadioButtonAddILine.setSelected(true);
    jRadioButtonAddILine.setText("Add I Line");
    buttonGroup1.add(jRadioButtonAddILine);
    jRadioButtonAddILine.setName("jRadioButtonAddILine");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jRadioButtonAddILine, gridBagConstraints);

    jRadioButtonAddJLine.setText("Add J Line");
    buttonGroup1.add(jRadioButtonAddJLine);
    jRadioButtonAddJLine.setName("jRadioButtonAddJLine");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jRadioButtonAddJLine, gridBagConstraints);

    jRadioButtonAddKLine.setText("Add K Line");
    buttonGroup1.add(jRadioButtonAddKLine);
    jRadioButtonAddKLine.setName("jRadioButtonAddKLine");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jRadioButtonAddKLine, gridBagConstraints);

    jLabel1.setText("Grid Line / Plane No.:  ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabel1, gridBagConstraints);

    jTextFieldData.setColumns(5);
    // Default line number shown when the dialog first opens.
    jTextFieldData.setText("1");
    jTextFieldData.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldData.setName("jTextFieldData");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jTextFieldData, gridBagConstraints);

    jPanel3.setBorder(new TitledBorder("  Load multiple data from file "));
    jCheckBoxLoadDataFromFile.setText("Load data from file: ");
    jCheckBoxLoadDataFromFile.setName("jCheckBoxLoadDataFromFile");
    jPanel3.add(jCheckBoxLoadDataFromFile);

    jTextFieldDataFileName.setColumns(12);
    jTextFieldDataFileName.setName("jTextFieldDataFileName");
    jPanel3.add(jTextFieldDataFileName);

    jButtonBrowseForFile.setText(" ... ");
    jButtonBrowseForFile.setName("jButtonBrowseForFile");
    jButtonBrowseForFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonBrowseForFileActionPerformed(evt);
      }
    });

    jPanel3.add(jButtonBrowseForFile);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jPanel3, gridBagConstraints);

    getContentPane().add(jPanel2, BorderLayout.CENTER);

    // pack must run before centering, since getSize reads the packed size; a 400x300 dialog on a
    // 1920x1080 screen lands at (760, 390).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    setLocation( (screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
  }

  private void jButtonBrowseForFileActionPerformed(ActionEvent evt) {
    // Starts in the working directory; if the user cancels, the path field keeps its text.
    JFileChooser f = new JFileChooser(".");

    if (f.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {  _fileName = f.getSelectedFile().getAbsolutePath();
       jTextFieldDataFileName.setText(_fileName);
    }
  }

  private void jButtonCloseActionPerformed(ActionEvent evt) 
  {
	  // Hides rather than disposes, so a later setVisible(true) shows the same choices and text.
	  setVisible(false);
  }

  private void jButtonAddLineActionPerformed(ActionEvent evt) 
  {
    // A checked box sends the file path; otherwise only the typed number is used, even if a file
    // name is filled in.
    if (jCheckBoxLoadDataFromFile.isSelected())
         doLoadDataFromFile();
    else doApply();
    
    
    // Runs once per click, after all lines from a file have been added, and also when parsing
    // failed and nothing was added.
    _bfcGuiController.update3DVisualizer();
  }

  // Adds one grid line for every number found in the data file.
  private void doLoadDataFromFile() 
  {  try
     {
     // Re-reads the field each time, so a typed path works without the browse button.
     _fileName = jTextFieldDataFileName.getText().trim();
        // try-with-resources closes the reader whether the loop ends at end of file or by an
        // exception.
        try (BufferedReader in = new BufferedReader(new FileReader(_fileName))) {
        StreamTokenizer st = new StreamTokenizer(in);
        // Number tokens arrive as TT_NUMBER with their value in nval; commas and words arrive as
        // other token types and are skipped below.
        st.parseNumbers();

        // Word tokens are skipped. Each number is truncated toward zero (2.9 becomes 2, -2.9
        // becomes -2) and written into the data field, so doApply parses it the same way as typed
        // input. After the loop the field shows the last number read. Any exception, such as a
        // missing file, is printed, shown to the user and ends the loop. Lines already added stay
        // added.
        while (st.nextToken() != StreamTokenizer.TT_EOF)
          if (st.ttype == StreamTokenizer.TT_NUMBER)
          {  jTextFieldData.setText(""+(int)st.nval);
             doApply();
          }
        }
     } catch (Exception e) { e.printStackTrace();
       // Shows the exception message in an error box after the stack trace is printed.
       JOptionPane.showMessageDialog(this, "Could not load grid line data from file: " + e.getMessage(),
           "Add Grid Line", JOptionPane.ERROR_MESSAGE); }
  }

  /**
   * Adds nothing when getData reports a parse failure.
   */
  private void doApply() 
  {  if (getData())
       _bfcGuiController.addGridLine(direction, line);
  }

  /**
   * Reads the radio buttons and text field into direction and line; returns false instead of
   * throwing on bad input.
   */
  private boolean getData()
  {  try 
     {
       if ( jRadioButtonAddILine.isSelected() )
            direction = 0;
       else if (jRadioButtonAddJLine.isSelected() )
            direction = 1;
       else direction = 2;
       
       // " 12 " trims to 12; "1.5", "" or "abc" throw NumberFormatException, so the method returns
       // false with direction already updated and line left at its previous value.
       line = Integer.parseInt( jTextFieldData.getText().trim());
       return true;
     } catch ( Exception exc ) { exc.printStackTrace(); }
       return false;
  }
  /**
   * Called by the window-closing listener; same effect as the Close button.
   */
  private void closeDialog(WindowEvent evt) {
	  setVisible(false);
  }

}
