/*
 * Collects per-axis grid coordinate lists, typed or pasted into text areas, and turns them into a
 * structured grid before opening the setup wizard. The constructor fixes the dimension and
 * coordinate system from Main, drops the Z panel in 2D and relabels the Y and Z panels for
 * non-Cartesian systems. Finish calls doCheck, which parses each text area into _xx/_yy/_zz and
 * sets _imax/_jmax/_kmax. Only then does it apply the new-project dialog, hand the arrays to
 * _vBean, write the grid command and show the wizard. Cancel or closing the window hides this
 * dialog and shows _parent again.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Second step of grid setup, reached from a SelectOptionsDialog that is kept hidden while this
 * dialog is up.
 */
public class GridIndividualCoordinatesDialog extends acrDialog
{
  /**
   * Its doApply runs on Finish before any grid is built, so the project exists when the grid
   * commands are written.
   */
  private NewProjectOpenDialog _newPOD;

  /**
   * Either 2 or 3, fixed in the constructor; 2 skips Z parsing and gives a flat single-layer Z
   * axis.
   */
  private int _dim;
  /**
   * 0 for Cartesian, 1 otherwise; passed unchanged to makeStructuredDataset and, when 1, used to
   * relabel the Y and Z panels.
   */
  private int coordSys;
  /**
   * Each is one more than the number of values parsed for its axis, e.g. four X values give _imax
   * 5; _kmax is 1 in 2D.
   */
  private int
  _imax,_jmax,_kmax;

  /**
   * Only set to false in the shown code, since the "Specify Nodes" button is disabled; it is
   * forwarded to makeStructuredDataset.
   */
  private boolean _specifyNodes;

  /**
   * Shown again whenever this dialog closes without finishing, so the user can go back a step.
   */
  private SelectOptionsDialog _parent;

  /**
   * Filled by doCheck, read on Finish, then set to null once _vBean has them.
   */
  private double[]
    _xx,_yy,_zz;

  /** Creates new form GridIndividualCoordinatesDialog */
  public GridIndividualCoordinatesDialog(acrShell theAcrShell, ShellBean shell, VisualizerBean vBean,
    SelectOptionsDialog parent, NewProjectOpenDialog newPOD, boolean modal)
  {
    super(theAcrShell,shell,vBean,modal);
    _parent = parent;
    _newPOD = newPOD;
    // Main is queried once here, so a later change to its mode does not affect an open dialog.
    _dim = Main.is3D() ? 3 : 2;
    coordSys = Main.isCartesian() ? 0 : 1;
    _specifyNodes = false;
    initComponents();
    // The Z panel is removed before pack() so the 2D dialog is sized without it; its text area
    // still exists but doCheck never reads it in 2D.
    if(2 == _dim) {
      jPanelCenter.remove(jPanelZCoordinates);
    }
    // Only the titles change; parsing below is the same, so the Y area holds R values and the Z
    // area holds Theta values.
    if(1 == coordSys) {
      jPanelYCoordinates.setBorder(new TitledBorder(new EtchedBorder()," R Coordinates "));
      jPanelZCoordinates.setBorder(new TitledBorder(new EtchedBorder()," Theta Coordinates "));
    }
    pack();
    // Pressing Enter in the dialog triggers Finish.
    getRootPane().setDefaultButton(acrShell_GridIndividualCoordinatesDialog_applyButton);
    packSpecial();
    // The superclass field must be set before initHelp so the help topic attaches to this button.
    _helpButton = acrShell_GridIndividualCoordinatesDialog_helpButton;
    initHelp("ZGRID");
  }

  /**
   * Builds a single GridBag column: options in row 0, instructions in row 1, then the X, Y and Z
   * panels in rows 2 to 4, with the buttons in a south panel.
   */
  private void initComponents() {

    buttonGroup1 = new ButtonGroup();
    jPanelCenter = new JPanel();
    jPanelTypeOptions = new JPanel();
    jRadioButtonSpecifyVertices = new JRadioButton();
    jRadioButtonSpecifyNodes = new JRadioButton();
    jPanelInstructions = new JPanel();
    jTextAreaInstructions = new JTextArea();
    jPanelXCoordinates = new JPanel();
    jScrollPaneXCoordinates = new JScrollPane();
    jTextAreaXCoordinates = new JTextArea();
    jPanelYCoordinates = new JPanel();
    jScrollPaneYCoordinates = new JScrollPane();
    jTextAreaYCoordinates = new JTextArea();
    jPanelZCoordinates = new JPanel();
    jScrollPaneZCoordinates = new JScrollPane();
    jTextAreaZCoordinates = new JTextArea();
    jPanelSouth = new JPanel();
    acrShell_GridIndividualCoordinatesDialog_applyButton = new JButton();
    acrShell_GridIndividualCoordinatesDialog_cancelButton = new JButton();
    acrShell_GridIndividualCoordinatesDialog_helpButton = new JButton();

    setTitle("Individual Coordinates");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanelCenter.setLayout(new GridBagLayout());

    jPanelTypeOptions.setBorder(new TitledBorder(new EtchedBorder()," Options "));
    jRadioButtonSpecifyVertices.setSelected(true);
    jRadioButtonSpecifyVertices.setText("Specify Vertices");
    buttonGroup1.add(jRadioButtonSpecifyVertices);
    jRadioButtonSpecifyVertices.setName("jRadioButtonSpecifyVertices");
    jRadioButtonSpecifyVertices.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonSpecifyVerticesActionPerformed(evt);
      }
    });

    jPanelTypeOptions.add(jRadioButtonSpecifyVertices);

    jRadioButtonSpecifyNodes.setText("Specify Nodes");
    buttonGroup1.add(jRadioButtonSpecifyNodes);
    jRadioButtonSpecifyNodes.setName("jRadioButtonSpecifyNodes");
    // Disabled, so "Specify Vertices" is the only selectable option and _specifyNodes stays false.
    jRadioButtonSpecifyNodes.setEnabled(false);
    jRadioButtonSpecifyNodes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonSpecifyNodesActionPerformed(evt);
      }
    });

    jPanelTypeOptions.add(jRadioButtonSpecifyNodes);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanelCenter.add(jPanelTypeOptions, gridBagConstraints1);

    jPanelInstructions.setLayout(new GridLayout(1, 0));

    jPanelInstructions.setBorder(new TitledBorder(new EtchedBorder()," Instructions "));
    jTextAreaInstructions.setWrapStyleWord(true);
    jTextAreaInstructions.setLineWrap(true);
    jTextAreaInstructions.setEditable(false);
    jTextAreaInstructions.setColumns(24);
    jTextAreaInstructions.setRows(3);
    jTextAreaInstructions.setFont(new Font("Dialog", Font.PLAIN, 11));
    // The tokenizer in doCheck accepts more separators than listed here, so the text understates
    // what input works.
    jTextAreaInstructions.setText("Type values or Copy & Paste values in the text areas below.  Separate values by spaces, commas or semicolons. \n");
    jTextAreaInstructions.setBackground(Color.lightGray);
    jPanelInstructions.add(jTextAreaInstructions);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanelCenter.add(jPanelInstructions, gridBagConstraints2);

    jPanelXCoordinates.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jPanelXCoordinates.setBorder(new TitledBorder(new EtchedBorder()," X Coordinates "));
    // Keeps each scroll pane from collapsing below a usable size when the dialog is packed
    // tightly.
    jScrollPaneXCoordinates.setMinimumSize(new Dimension(264, 51));
    jTextAreaXCoordinates.setWrapStyleWord(true);
    jTextAreaXCoordinates.setLineWrap(true);
    jTextAreaXCoordinates.setColumns(24);
    jTextAreaXCoordinates.setRows(3);
    jTextAreaXCoordinates.setName("jTextAreaXCoordinates");
    jScrollPaneXCoordinates.setViewportView(jTextAreaXCoordinates);

    jPanelXCoordinates.add(jScrollPaneXCoordinates);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    jPanelCenter.add(jPanelXCoordinates, gridBagConstraints3);

    jPanelYCoordinates.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jPanelYCoordinates.setBorder(new TitledBorder(new EtchedBorder()," Y Coordinates "));
    jScrollPaneYCoordinates.setMinimumSize(new Dimension(264, 51));
    jTextAreaYCoordinates.setWrapStyleWord(true);
    jTextAreaYCoordinates.setLineWrap(true);
    jTextAreaYCoordinates.setColumns(24);
    jTextAreaYCoordinates.setRows(3);
    jTextAreaYCoordinates.setName("jTextAreaYCoordinates");
    jScrollPaneYCoordinates.setViewportView(jTextAreaYCoordinates);

    jPanelYCoordinates.add(jScrollPaneYCoordinates);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 3;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    jPanelCenter.add(jPanelYCoordinates, gridBagConstraints4);

    jPanelZCoordinates.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jPanelZCoordinates.setBorder(new TitledBorder(new EtchedBorder()," Z Coordinates "));
    jScrollPaneZCoordinates.setMinimumSize(new Dimension(264, 51));
    jTextAreaZCoordinates.setWrapStyleWord(true);
    jTextAreaZCoordinates.setLineWrap(true);
    jTextAreaZCoordinates.setColumns(24);
    jTextAreaZCoordinates.setRows(3);
    jTextAreaZCoordinates.setName("jTextAreaZCoordinates");
    jScrollPaneZCoordinates.setViewportView(jTextAreaZCoordinates);

    jPanelZCoordinates.add(jScrollPaneZCoordinates);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 4;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanelCenter.add(jPanelZCoordinates, gridBagConstraints5);

    getContentPane().add(jPanelCenter, BorderLayout.CENTER);

    jPanelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));

    // Labelled Finish because this dialog ends the grid step and moves on to the wizard.
    acrShell_GridIndividualCoordinatesDialog_applyButton.setText("Finish");
    acrShell_GridIndividualCoordinatesDialog_applyButton.setName("acrShell_GridIndividualCoordinatesDialog_applyButton");
    acrShell_GridIndividualCoordinatesDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_GridIndividualCoordinatesDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanelSouth.add(acrShell_GridIndividualCoordinatesDialog_applyButton);

    acrShell_GridIndividualCoordinatesDialog_cancelButton.setText("Cancel");
    acrShell_GridIndividualCoordinatesDialog_cancelButton.setName("acrShell_GridIndividualCoordinatesDialog_cancelButton");
    acrShell_GridIndividualCoordinatesDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_GridIndividualCoordinatesDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanelSouth.add(acrShell_GridIndividualCoordinatesDialog_cancelButton);

    // No listener is added here; the button is handed to the superclass through _helpButton in the
    // constructor.
    acrShell_GridIndividualCoordinatesDialog_helpButton.setText("Help");
    acrShell_GridIndividualCoordinatesDialog_helpButton.setName("acrShell_GridIndividualCoordinatesDialog_helpButton");
    jPanelSouth.add(acrShell_GridIndividualCoordinatesDialog_helpButton);

    getContentPane().add(jPanelSouth, BorderLayout.SOUTH);

  }

  private void jRadioButtonSpecifyNodesActionPerformed(ActionEvent evt) {
    
  }

  private void jRadioButtonSpecifyVerticesActionPerformed(ActionEvent evt) {
    
  }

  /**
   * Hides this dialog before reshowing _parent, then disposes it, so a fresh instance is needed to
   * return here.
   */
  private void acrShell_GridIndividualCoordinatesDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
    _parent.setVisible(true);
    dispose();
  }

  /**
   * Runs the whole hand-off: validate, create the project, build the grid, record commands, then
   * close and open the wizard.
   */
  private void acrShell_GridIndividualCoordinatesDialog_applyButtonActionPerformed(ActionEvent evt) {
    // On bad input doCheck has already shown a message; the dialog stays open with the text intact
    // for correction.
    if (!doCheck()) return;

    // creates the grid from the entered vertices
    try{
      // Status text is set before the steps that may take time, so the user sees progress while
      // they run.
      _shell.setStatus("Initializing Problem Setup Wizard ...");

      // create project (if any)
      _newPOD.doApply();
      // first make grid
      _vBean.makeStructuredDataset(_dim, 0, coordSys, _imax, _jmax, _kmax, _xx, _yy, _zz, _specifyNodes);
      // and write grid commands
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      // Runs after the grid command is written, so file names follow the grid just built.
      _vBean.setGridFileNames();
    }
    catch (Exception ex){
      // Any failure in the try block lands here; the dialog stays open and the arrays are kept, so
      // Finish can be pressed again.
      _shell.showErrorMessage("ERROR: generating grid. " + ex.getMessage());
      return;
    }
    // Restores the normal cursor before the dialog closes and the background save starts.
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    setVisible(false);
    dispose();
    // save grid in the background
    _vBean.saveGridInBackground();
    // The wizard opens only after this dialog is disposed, so the two are never visible together.
    _shell.showWizardEntryDialog();
    _shell.setStatus("Problem Setup Wizard Initialized.");
    // Drops this dialog's references; _vBean received the arrays in makeStructuredDataset above.
    _xx=null; _yy=null; _zz=null; // free memory
  }

  //------------------
  // error checking   
  private boolean doCheck() {
    // read x coords
    try {
      // Each axis goes through the same steps: reject empty text, trim, reject whitespace-only
      // text, split into tokens, require at least three, then parse every token as a double.
      String input = jTextAreaXCoordinates.getText();
      // The raw length test catches an empty area; the test after trim catches one holding only
      // spaces.
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for X Coordinates.");
        return false;
      }
      input = input.trim();
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for X Coordinates.");
        return false;
      }
      // Spaces, tabs, commas, semicolons and many punctuation marks split tokens, so "0, 1; 2 (3)"
      // yields four values; '-', '+', '.' and letters are not separators, so "-1.5e2" stays one
      // token.
      StringTokenizer st = new StringTokenizer(input, " \t,;:=()[]{}*&^%$#@!~|/?<>\\");
      int count = st.countTokens();
      // Fewer than three values is refused before any field is touched, so the previous _imax and
      // _xx survive.
      if (count < 3) {
        JOptionPane.showMessageDialog(this, "Insufficient data for X Coordinates. Need at least 3 vertices.");
        return false;
      }
      // E.g. "0 1 2 3" gives count 4, a four-element _xx and _imax 5.
      _imax = 1 + count;
      _xx = new double[count];
      for (int i = 0; i < count; i++) {
        // A non-numeric token throws NumberFormatException, caught below; by then _imax and part
        // of _xx are already overwritten, but the next doCheck rebuilds them.
        double value = Double.parseDouble(st.nextToken().trim());
        _xx[i] = value;
      }
    }
    catch (Exception ex) {
      // The trace goes to standard error and the user only sees the short message.
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, "Problem reading X Coordinates. Please check and try again.");
      return false;
    }

    // read y coords
    try {
      String input = jTextAreaYCoordinates.getText();
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for Y Coordinates.");
        return false;
      }
      input = input.trim();
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for Y Coordinates.");
        return false;
      }
      StringTokenizer st = new StringTokenizer(input, " \t,;:=()[]{}*&^%$#@!~|/?<>\\");
      int count = st.countTokens();
      if (count < 3) {
        JOptionPane.showMessageDialog(this, "Insufficient data for Y Coordinates. Need at least 3 vertices.");
        return false;
      }
      // Same rule as X: e.g. three Y values give _jmax 4.
      _jmax = 1 + count;
      _yy = new double[count];
      for (int i = 0; i < count; i++) {
        double value = Double.parseDouble(st.nextToken().trim());
        _yy[i] = value;
      }
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Problem reading Y Coordinates. Please check and try again.");
      ex.printStackTrace();
      return false;
    }

    // read z coords
    if (2 == _dim) {
      // In 2D the Z axis is one layer at 0.0, so _kmax is 1 and the Z text area is ignored.
      _kmax = 1;
      _zz = new double[1];
      _zz[0] = 0.0;
      return true;
    }
    // Reached only in 3D, with X and Y already parsed and stored.
    try {
      String input = jTextAreaZCoordinates.getText();
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for Z Coordinates.");
        return false;
      }
      input = input.trim();
      if (null == input || input.length() < 1) {
        JOptionPane.showMessageDialog(this, "No data for Z Coordinates.");
        return false;
      }
      StringTokenizer st = new StringTokenizer(input, " \t,;:=()[]{}*&^%$#@!~|/?<>\\");
      int count = st.countTokens();
      if (count < 3) {
        JOptionPane.showMessageDialog(this, "Insufficient data for Z Coordinates. Need at least 3 vertices.");
        return false;
      }
      // Same rule as X and Y: e.g. five Z values give _kmax 6.
      _kmax = 1 + count;
      _zz = new double[count];
      for (int i = 0; i < count; i++) {
        double value = Double.parseDouble(st.nextToken().trim());
        _zz[i] = value;
      }
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Problem reading Z Coordinates. Please check and try again.");
      ex.printStackTrace();
      return false;
    }
    // True only when every axis needed for _dim has been parsed and all size and array fields are
    // set.
    return true;
  }

  /**
   * Does the same as Cancel so that closing the window also returns to _parent.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    _parent.setVisible(true);
    dispose();
  }



  // Variables declaration - do not modify
  private ButtonGroup buttonGroup1;
  /**
   * The Z panel is added in initComponents and later removed from this panel in 2D.
   */
  private JPanel jPanelCenter;
  private JPanel jPanelInstructions;
  private JPanel jPanelSouth;
  private JPanel jPanelTypeOptions;
  private JPanel jPanelXCoordinates;
  private JPanel jPanelYCoordinates;
  private JPanel jPanelZCoordinates;
  private JRadioButton jRadioButtonSpecifyNodes;
  private JRadioButton jRadioButtonSpecifyVertices;
  private JScrollPane jScrollPaneXCoordinates;
  private JScrollPane jScrollPaneYCoordinates;
  private JScrollPane jScrollPaneZCoordinates;
  private JTextArea jTextAreaInstructions;
  private JTextArea jTextAreaXCoordinates;
  private JTextArea jTextAreaYCoordinates;
  private JTextArea jTextAreaZCoordinates;
  private JButton acrShell_GridIndividualCoordinatesDialog_applyButton;
  private JButton acrShell_GridIndividualCoordinatesDialog_cancelButton;
  private JButton acrShell_GridIndividualCoordinatesDialog_helpButton;
  // End of variables declaration
}
