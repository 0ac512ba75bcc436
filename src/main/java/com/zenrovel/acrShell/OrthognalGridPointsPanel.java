/*
 * Builds a Swing panel where the user gives grid point coordinates along three axes, either typed
 * as comma-separated values or as one file path per axis. The constructor calls initComponents to
 * create and lay out every widget, then hides the third-axis rows when Main.is3D() is false and
 * relabels the second and third axes as R and Theta when Main.isCylindrical() is true. A single
 * radio button decides which inputs are enabled: typed-value fields start enabled and file inputs
 * start disabled. Each "...." button opens a file chooser in Main's aux-files directory; on
 * approval it writes the chosen path into its field and stores the chooser's directory back in
 * Main, so the next chooser for any axis opens there.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Every widget field is created in initComponents, so all of them stay null until the constructor
 * has called it.
 */
public class OrthognalGridPointsPanel extends acrGuiPanel {

  private JPanel CenterPanel;
  private JPanel MainPanel;
  /**
   * This button is not put in a ButtonGroup, so clicking it again deselects it and switches the
   * panel back to typed-coordinate mode.
   */
  private JRadioButton fileRadioButton;
  private JLabel jLabel1;
  private JLabel xCoordinateLabel;
  /**
   * Holds the typed first-axis values; it is enabled whenever file mode is off.
   */
  private JTextField xCoordinateText;
  private JButton xFileButton;
  private JLabel xFileLabel;
  /**
   * Holds the chosen first-axis file path; the chooser fills it, and the user can also edit it by
   * hand while it is enabled.
   */
  private JTextField xFileText;
  private JLabel yCoordinateLabel;
  private JTextField yCoordinateText;
  private JButton yFileButton;
  private JLabel yFileLabel;
  private JTextField yFileText;
  private JLabel zCoordinateLabel;
  private JTextField zCoordinateText;
  private JButton zFileButton;
  private JLabel zFileLabel;
  private JTextField zFileText;
  
  /**
   * The visibility and label calls must come after initComponents, because before it the fields
   * are null and each call would throw a NullPointerException.
   */
  public OrthognalGridPointsPanel() {
    super();
    initComponents();
    // Hiding the components is enough to drop the rows, because GridBagLayout skips invisible
    // components when it sizes rows, so rows 4 and 8 collapse in 2D mode.
    zCoordinateLabel.setVisible(Main.is3D());
    zCoordinateText.setVisible(Main.is3D());
    zFileLabel.setVisible(Main.is3D());
    zFileText.setVisible(Main.is3D());
    zFileButton.setVisible(Main.is3D());
    // Only the second and third axes are relabelled, while the first keeps its X text; the chooser
    // titles in yFileButtonActionPerformed and zFileButtonActionPerformed follow the same mapping.
    // In 2D cylindrical mode the Theta labels are set but stay hidden.
    if(Main.isCylindrical()){
        yCoordinateLabel.setText("R Coordinates");
        zCoordinateLabel.setText("Theta Coordinates");
        yFileLabel.setText("R Coordinates");
        zFileLabel.setText("Theta Coordinates");    
    }
  }

  /**
   * CenterPanel holds every input on one grid. MainPanel wraps it with default constraints (no
   * fill, no weight, centered anchor), so CenterPanel keeps its preferred size and sits centered
   * instead of stretching across the BorderLayout center.
   */
  private void initComponents(){

    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    jLabel1 = new JLabel();
    xCoordinateLabel = new JLabel();
    xCoordinateText = new JTextField();
    yCoordinateLabel = new JLabel();
    yCoordinateText = new JTextField();
    zCoordinateLabel = new JLabel();
    zCoordinateText = new JTextField();
    fileRadioButton = new JRadioButton();
    xFileText = new JTextField();
    xFileButton = new JButton();
    xFileLabel = new JLabel();
    yFileLabel = new JLabel();
    yFileText = new JTextField();
    yFileButton = new JButton();
    zFileLabel = new JLabel();
    zFileText = new JTextField();
    zFileButton = new JButton();
    // The variable gets a fresh GridBagConstraints before each add, so settings such as gridwidth
    // or anchor never carry over from one component to the next.
    GridBagConstraints gridBagConstraints;

    setLayout(new java.awt.BorderLayout());

    MainPanel.setLayout(new GridBagLayout());

    CenterPanel.setLayout(new GridBagLayout());

    // Grid rows: 1 holds the radio button, 2 to 4 hold a file label, field and button per axis, 5
    // holds the delimiter hint, and 6 to 8 hold a typed label and field per axis. So the file
    // section appears above the typed section even though it is built later.
    CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Enter Coordinates ", TitledBorder.LEFT, TitledBorder.TOP));
    jLabel1.setText("Seperate Values with ',' as a delimiter");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    // Spanning two columns lets the hint sit across both the label column and the text column.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(jLabel1, gridBagConstraints);

    xCoordinateLabel.setText("X Coordinates ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(xCoordinateLabel, gridBagConstraints);

    // Eight columns set the preferred width of the typed fields, which also widens column 1.
    // yFileText and zFileText set no column count and get their width from fill BOTH in that
    // column.
    xCoordinateText.setColumns(8);
    xCoordinateText.setName("xCoordinateText");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(xCoordinateText, gridBagConstraints);

    yCoordinateLabel.setText("Y Coordinates ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(yCoordinateLabel, gridBagConstraints);

    yCoordinateText.setColumns(8);
    yCoordinateText.setName("yCoordinateText");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(yCoordinateText, gridBagConstraints);

    zCoordinateLabel.setText("Z Coordinates");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(zCoordinateLabel, gridBagConstraints);

    zCoordinateText.setColumns(8);
    zCoordinateText.setName("zCoordinateText");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 5, 2);
    CenterPanel.add(zCoordinateText, gridBagConstraints);

    fileRadioButton.setText("File");
    fileRadioButton.setName("fileRadioButton");
    // Each listener only forwards to a private handler, so the behaviour lives in the named
    // methods below.
    fileRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fileRadioButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    CenterPanel.add(fileRadioButton, gridBagConstraints);

    xFileText.setColumns(6);
    xFileText.setName("xFileText");
    // File inputs start disabled to match the radio button's initial unselected state;
    // fileRadioButtonActionPerformed keeps the two in step after that.
    xFileText.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(xFileText, gridBagConstraints);

    xFileButton.setText("....");
    xFileButton.setName("xFileButton");
    xFileButton.setEnabled(false);
    xFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        xFileButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(xFileButton, gridBagConstraints);

    xFileLabel.setText("X Coordinates File");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    // The 25-pixel left inset indents the file labels under the radio button in row 1.
    gridBagConstraints.insets = new Insets(2, 25, 2, 2);
    CenterPanel.add(xFileLabel, gridBagConstraints);

    yFileLabel.setText("Y Coordinates File");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 25, 2, 2);
    CenterPanel.add(yFileLabel, gridBagConstraints);

    yFileText.setName("yFileText");
    yFileText.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(yFileText, gridBagConstraints);

    yFileButton.setText("....");
    yFileButton.setName("yFileButton");
    yFileButton.setEnabled(false);
    yFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        yFileButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(yFileButton, gridBagConstraints);

    zFileLabel.setText("Z Coordinates File");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 25, 2, 2);
    CenterPanel.add(zFileLabel, gridBagConstraints);

    zFileText.setName("zFileText");
    zFileText.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(zFileText, gridBagConstraints);

    zFileButton.setText("....");
    zFileButton.setName("zFileButton");
    zFileButton.setEnabled(false);
    zFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        zFileButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(zFileButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    // Uses default constraints, the centering described for initComponents.
    MainPanel.add(CenterPanel, gridBagConstraints);

    add(MainPanel, BorderLayout.CENTER);
  }

  /**
   * The dialog title depends on isCylindrical, matching the Theta and Z labels set in the
   * constructor.
   */
  private void zFileButtonActionPerformed(ActionEvent evt){
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if(Main.isCylindrical())
      chooser.setDialogTitle("Select Theta Coordinates File");
    else
      chooser.setDialogTitle("Select Z Coordinates File");
    String s = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(s));
    // Cancel or an error leaves both the text field and the stored directory as they were.
    if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      zFileText.setText(chooser.getSelectedFile().toString());
      // This saves the directory the chooser was showing at approval, not the file path, so later
      // choosers for any axis open in that folder.
      s = chooser.getCurrentDirectory().getPath();
      Main.setAuxFilesDirectory(s);
    }
  }
  /**
   * Works like zFileButtonActionPerformed but titles the dialog R or Y and fills yFileText.
   */
  private void yFileButtonActionPerformed(ActionEvent evt){
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if(Main.isCylindrical())
      chooser.setDialogTitle("Select R Coordinates File");
    else
      chooser.setDialogTitle("Select Y Coordinates File");
    String s = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(s));
    if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      yFileText.setText(chooser.getSelectedFile().toString());
      s = chooser.getCurrentDirectory().getPath();
      Main.setAuxFilesDirectory(s);
    }
  }
  /**
   * The title is fixed because cylindrical mode keeps the first axis labelled X.
   */
  private void xFileButtonActionPerformed(ActionEvent evt){
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Select X Coordinates File");
    String s = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(s));
    if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      // File.toString returns the same path string as getPath, which goes into the field
      // unchanged.
      xFileText.setText(chooser.getSelectedFile().toString());
      s = chooser.getCurrentDirectory().getPath();
      Main.setAuxFilesDirectory(s);
    }
  }
  /**
   * Reads the button's state after the click, so selecting it gives file mode and deselecting it
   * gives typed mode. Both branches set all nine widgets, including hidden z widgets in 2D mode,
   * so each mode leaves a complete state. Text in the disabled fields is kept, not cleared.
   */
  private void fileRadioButtonActionPerformed(ActionEvent evt) {
    if(fileRadioButton.isSelected()){
      xFileText.setEnabled(true);
      yFileText.setEnabled(true);
      zFileText.setEnabled(true);
      xFileButton.setEnabled(true);
      yFileButton.setEnabled(true);
      zFileButton.setEnabled(true);
      xCoordinateText.setEnabled(false);
      yCoordinateText.setEnabled(false);
      zCoordinateText.setEnabled(false);
    }else{
      xFileText.setEnabled(false);
      yFileText.setEnabled(false);
      zFileText.setEnabled(false);
      xFileButton.setEnabled(false);
      yFileButton.setEnabled(false);
      zFileButton.setEnabled(false);
      xCoordinateText.setEnabled(true);
      yCoordinateText.setEnabled(true);
      zCoordinateText.setEnabled(true);
    }
  }
}
