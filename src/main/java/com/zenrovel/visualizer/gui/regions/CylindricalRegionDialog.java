/*
 * Builds and runs a Swing dialog that defines a circular, cylindrical or annular region on the
 * visualizer bean. The user enters a region name, an outer diameter, an optional inner diameter, a
 * half length, a direction vector and a center given in one of three ways: coordinates, IJK
 * indices or an element number. Pressing Create checks and parses the fields, packs the numbers
 * into one doubleVector in a fixed order, and passes it to the bean with a field-only flag and an
 * input-method code. The bean then selects the new region and writes its locate command. The radio
 * buttons and check boxes share state only through the Swing components, which enable or disable
 * their related text fields.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;


/**
 * Modal or modeless dialog built on acrDialog. The _vBean, _helpButton, initHelp, packSpecial,
 * validateRegionName and showErrorMessage members it uses are not declared here, so they come from
 * its superclass chain.
 */
public final class CylindricalRegionDialog
    extends acrDialog {

  /**
   * Constructor.
   */
  public CylindricalRegionDialog(acrShell parent, boolean modal,
                                 VisualizerBean vbean) {
    // The parent's shell bean and the given visualizer bean go to the superclass, and the later
    // create logic reads the visualizer bean back as _vBean.
    super(parent, parent.getShellBean(), vbean, modal);
    // Must run before the next lines, because createButton and helpButton stay null until
    // initComponents builds them.
    initComponents();
    getRootPane().setDefaultButton(createButton);

    // Sizing happens only after every panel is in the content pane, so the packed size covers the
    // whole layout.
    packSpecial();
    // Hands the locally built Help button to the inherited help mechanism. No ActionListener is
    // added to it in initComponents, so whatever it does on click comes from that inherited field.
    _helpButton = helpButton;
    // Sets the starting help topic. The check box handlers later change the topic when the region
    // shape changes.
    initHelp("ZLOCA");
  }

  /**
   * Lets the shape handlers switch the help topic while the dialog is open, by calling initHelp
   * again with the new topic string.
   */
  public void help(String topic) {
    initHelp(topic);
  }

  /** Initialize the dialog's GUI components. */
  private void initComponents() {
    // Builds every component first and then configures and places each one in order. Several
    // components share three button groups, so all three groups must exist before any button is
    // added to one.
    buttonGroup1 = new ButtonGroup();
    cBoxGroup = new ButtonGroup();
    coordGroup = new ButtonGroup();
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    jPanelRegionName = new JPanel();
    regName4Label = new JLabel();
    regName4TField = new JTextField();
    optionPanel = new JPanel();
    annulusCBox = new JCheckBox();
    cylinderCBox = new JCheckBox();
    locateCenterOfCylinPanel = new JPanel();
    x3Label = new JLabel();
    y3Label = new JLabel();
    z3Label = new JLabel();
    i4Label = new JLabel();
    j4Label = new JLabel();
    k4Label = new JLabel();
    x3TField = new JTextField();
    y3TField = new JTextField();
    z3TField = new JTextField();
    i4TField = new JTextField();
    j4TField = new JTextField();
    k4TField = new JTextField();
    coordsRButton = new JRadioButton();
    ijkRButton = new JRadioButton();
    elemNumRButton = new JRadioButton();
    elemNumTField = new JTextField();
    cylinRegPanel = new JPanel();
    normalVectorPanel1 = new JPanel();
    x4Label = new JLabel();
    y4Label = new JLabel();
    z4Label = new JLabel();
    x4TField = new JTextField();
    y4TField = new JTextField();
    z4TField = new JTextField();
    jPanelCylinderProperties = new JPanel();
    jPanelOuterDiameter = new JPanel();
    diaTField = new JTextField();
    jPanelInnerDiameter = new JPanel();
    jTextFieldInnerDiameter = new JTextField();
    jPanelHalfLength = new JPanel();
    halfLength1TField = new JTextField();
    jPanelElementSelection = new JPanel();
    jRadioButtonFieldOnly = new JRadioButton();
    BottomPanel = new JPanel();
    ButtonPanel = new JPanel();
    createButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();
    // Closing from the window frame does nothing by default. The WindowAdapter below routes it
    // through closeDialog, so the close box and Cancel both hide and dispose the dialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Circular / Cylindrical / Annular Region");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });
    // The outer panel uses BorderLayout with a 10-pixel empty margin: the etched CenterPanel holds
    // the input sections and BottomPanel holds the buttons on the south edge.
    MainPanel.setLayout(new BorderLayout());
    MainPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    CenterPanel.setLayout(new GridBagLayout());
    CenterPanel.setBorder(new EtchedBorder());
    jPanelRegionName.setLayout(new GridBagLayout());
    // The eight-character limit is shown only in the border title. setColumns(8) below sets the
    // preferred width and does not cap the length, so any length check happens in
    // validateRegionName.
    jPanelRegionName.setBorder(new TitledBorder(new EtchedBorder(), "  Max 8 characters  "));
    regName4Label.setHorizontalAlignment(SwingConstants.CENTER);
    regName4Label.setText("Region Name: ");
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    jPanelRegionName.add(regName4Label, gridBagConstraints);
    regName4TField.setColumns(8);
    regName4TField.setName("regName4TField");
    regName4TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gbc11;
    gbc11 = new GridBagConstraints();
    gbc11.gridx = 1;
    gbc11.gridy = 0;
    gbc11.fill = GridBagConstraints.BOTH;
    gbc11.anchor = GridBagConstraints.EAST;
    gbc11.weightx = 0.2;
    gbc11.insets = new Insets(2, 2, 2, 2);
    jPanelRegionName.add(regName4TField, gbc11);
    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    // CenterPanel stacks its sections in one column, gridy 0 to 5: name, shape choice, center,
    // orientation, diameters and half length, and element selection.
    CenterPanel.add(jPanelRegionName, gridBagConstraints1);
    optionPanel.setLayout(new GridBagLayout());
    optionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Circle / Cylinder "));
    annulusCBox.setText("Annulus");
    annulusCBox.setName("annulusCBox");
    // Putting both check boxes into cBoxGroup makes them exclusive like radio buttons. Choosing
    // Annulus deselects Cylinder, and each change fires its own handler.
    cBoxGroup.add(annulusCBox);
    annulusCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        annulusCBoxActionPerformed(e);
      }
    });
    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
    optionPanel.add(annulusCBox, gridBagConstraints2);
    // Cylinder starts selected, which matches the inner-diameter field starting disabled further
    // down.
    cylinderCBox.setSelected(true);
    cylinderCBox.setText("Cylinder");
    cylinderCBox.setName("cylinderCBox");
    cBoxGroup.add(cylinderCBox);
    cylinderCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cylinderCBoxActionPerformed(e);
      }
    });
    GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(2, 5, 2, 5);
    optionPanel.add(cylinderCBox, gridBagConstraints3);
    GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    CenterPanel.add(optionPanel, gridBagConstraints4);
    // The center panel is a grid: column 0 holds the three mode buttons, columns 1, 3 and 5 the
    // labels, and columns 2, 4 and 6 the text fields, with one row per mode.
    locateCenterOfCylinPanel.setLayout(new GridBagLayout());
    locateCenterOfCylinPanel.setBorder(new TitledBorder(new EtchedBorder(), "  Center of Cylinder "));
    x3Label.setText("X=");
    GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(x3Label, gridBagConstraints5);
    y3Label.setText("Y=");
    GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 3;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(y3Label, gridBagConstraints6);
    z3Label.setText("Z=");
    GridBagConstraints gridBagConstraints7;
    gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 5;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(z3Label, gridBagConstraints7);
    i4Label.setText("I=");
    GridBagConstraints gridBagConstraints8;
    gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(i4Label, gridBagConstraints8);
    j4Label.setText("J=");
    GridBagConstraints gridBagConstraints9;
    gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 3;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(j4Label, gridBagConstraints9);
    k4Label.setText("K=");
    GridBagConstraints gridBagConstraints10;
    gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 5;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(k4Label, gridBagConstraints10);
    x3TField.setColumns(5);
    x3TField.setText("0.0");
    x3TField.setHorizontalAlignment(SwingConstants.RIGHT);
    x3TField.setName("x3TField");
    x3TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints11;
    gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(x3TField, gridBagConstraints11);
    y3TField.setColumns(5);
    y3TField.setText("0.0");
    y3TField.setHorizontalAlignment(SwingConstants.RIGHT);
    y3TField.setName("y3TField");
    y3TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints12;
    gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 4;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(y3TField, gridBagConstraints12);
    z3TField.setColumns(5);
    z3TField.setText("0.0");
    z3TField.setHorizontalAlignment(SwingConstants.RIGHT);
    z3TField.setName("z3TField");
    z3TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints13;
    gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 6;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.fill = GridBagConstraints.BOTH;
    gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(z3TField, gridBagConstraints13);
    i4TField.setColumns(5);
    // The IJK fields start at 2 and disabled, since the coordinate mode is selected first.
    // adjustStates enables them only when the IJK button is chosen.
    i4TField.setText("2");
    i4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    i4TField.setName("i4TField");
    i4TField.setMinimumSize(new Dimension(40, 20));
    i4TField.setEnabled(false);
    GridBagConstraints gridBagConstraints14;
    gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(i4TField, gridBagConstraints14);
    j4TField.setColumns(5);
    j4TField.setText("2");
    j4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    j4TField.setName("j4TField");
    j4TField.setMinimumSize(new Dimension(40, 20));
    j4TField.setEnabled(false);
    GridBagConstraints gridBagConstraints15;
    gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 4;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(j4TField, gridBagConstraints15);
    k4TField.setColumns(5);
    k4TField.setText("2");
    k4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    k4TField.setName("k4TField");
    k4TField.setMinimumSize(new Dimension(40, 20));
    k4TField.setEnabled(false);
    GridBagConstraints gridBagConstraints16;
    gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 6;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(k4TField, gridBagConstraints16);
    // Coordinates are the default center mode, so the X, Y and Z fields start enabled and the IJK
    // and element fields start disabled. This matches the state adjustStates would set for this
    // button.
    coordsRButton.setSelected(true);
    coordsRButton.setText(" Coordinates:");
    coordsRButton.setName("coordsRButton");
    coordGroup.add(coordsRButton);
    coordsRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        coordsRButtonActionPerformed(e);
      }
    });
    GridBagConstraints gridBagConstraints17;
    gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(coordsRButton, gridBagConstraints17);
    ijkRButton.setText(" IJK:");
    ijkRButton.setName("ijkRButton");
    coordGroup.add(ijkRButton);
    ijkRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ijkRButtonActionPerformed(e);
      }
    });
    GridBagConstraints gridBagConstraints18;
    gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(ijkRButton, gridBagConstraints18);
    elemNumRButton.setText(" Element Number:");
    elemNumRButton.setName("elemNumRButton");
    coordGroup.add(elemNumRButton);
    elemNumRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        elemNumRButtonActionPerformed(e);
      }
    });
    GridBagConstraints gridBagConstraints19;
    gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 2;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(elemNumRButton, gridBagConstraints19);
    elemNumTField.setColumns(8);
    elemNumTField.setText("1");
    elemNumTField.setHorizontalAlignment(SwingConstants.RIGHT);
    elemNumTField.setName("elemNumTField");
    elemNumTField.setMinimumSize(new Dimension(40, 20));
    elemNumTField.setEnabled(false);
    GridBagConstraints gridBagConstraints20;
    gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 2;
    // The element-number field spans five columns, 2 through 6, so it lines up under the X-to-Z
    // row instead of filling one narrow cell.
    gridBagConstraints20.gridwidth = 5;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
    locateCenterOfCylinPanel.add(elemNumTField, gridBagConstraints20);
    GridBagConstraints gridBagConstraints21;
    gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 2;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    CenterPanel.add(locateCenterOfCylinPanel, gridBagConstraints21);
    // This panel keeps JPanel's default FlowLayout and holds only the inner grid panel, so the
    // three direction fields stay centered under the title.
    cylinRegPanel.setBorder(new TitledBorder(new EtchedBorder(), "  Cylinder Orientation / Direction Cosines  "));
    cylinRegPanel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    normalVectorPanel1.setLayout(new GridBagLayout());
    x4Label.setText("X=");
    GridBagConstraints gridBagConstraints22;
    gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 0;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.anchor = GridBagConstraints.EAST;
    gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(x4Label, gridBagConstraints22);
    y4Label.setText("Y=");
    GridBagConstraints gridBagConstraints23;
    gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 2;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.anchor = GridBagConstraints.EAST;
    gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(y4Label, gridBagConstraints23);
    z4Label.setText("Z=");
    GridBagConstraints gridBagConstraints24;
    gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 4;
    gridBagConstraints24.gridy = 0;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    gridBagConstraints24.anchor = GridBagConstraints.EAST;
    gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(z4Label, gridBagConstraints24);
    x4TField.setColumns(8);
    x4TField.setText("0.0");
    x4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    x4TField.setName("x4TField");
    x4TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints25;
    gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 0;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(x4TField, gridBagConstraints25);
    y4TField.setColumns(8);
    y4TField.setText("0.0");
    y4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    y4TField.setName("y4TField");
    y4TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints26;
    gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 3;
    gridBagConstraints26.gridy = 0;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(y4TField, gridBagConstraints26);
    z4TField.setColumns(8);
    // The default direction is the unit Z vector (0, 0, 1). The create logic reads these three
    // fields as typed and does not normalize them.
    z4TField.setText("1.0");
    z4TField.setHorizontalAlignment(SwingConstants.RIGHT);
    z4TField.setName("z4TField");
    z4TField.setMinimumSize(new Dimension(40, 20));

    GridBagConstraints gbc17;
    gbc17 = new GridBagConstraints();
    gbc17.gridx = 5;
    gbc17.gridy = 0;
    gbc17.fill = GridBagConstraints.BOTH;
    gbc17.anchor = GridBagConstraints.EAST;
    gbc17.insets = new Insets(2, 2, 2, 2);
    normalVectorPanel1.add(z4TField, gbc17);
    cylinRegPanel.add(normalVectorPanel1);
    GridBagConstraints gridBagConstraints27;
    gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 3;
    gridBagConstraints27.fill = GridBagConstraints.BOTH;
    CenterPanel.add(cylinRegPanel, gridBagConstraints27);
    // Outer diameter, inner diameter and half length sit side by side in columns 0 to 2. Each has
    // its own titled sub-panel and an equal weightx of 0.1, so extra width is shared evenly.
    jPanelCylinderProperties.setLayout(new GridBagLayout());
    jPanelOuterDiameter.setBorder(new TitledBorder(new EtchedBorder(), "  Outer Diameter "));
    diaTField.setColumns(8);
    diaTField.setText("1.0");
    diaTField.setHorizontalAlignment(SwingConstants.RIGHT);
    diaTField.setName("diaTField");
    diaTField.setMinimumSize(new Dimension(40, 20));
    jPanelOuterDiameter.add(diaTField);
    GridBagConstraints gridBagConstraints28;
    gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 0;
    gridBagConstraints28.fill = GridBagConstraints.BOTH;
    gridBagConstraints28.weightx = 0.1;
    jPanelCylinderProperties.add(jPanelOuterDiameter, gridBagConstraints28);
    jPanelInnerDiameter.setBorder(new TitledBorder(new EtchedBorder(), "  Inner Diameter  "));
    jTextFieldInnerDiameter.setColumns(8);
    jTextFieldInnerDiameter.setText("0.0");
    jTextFieldInnerDiameter.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldInnerDiameter.setName("jTextFieldInnerDiameter");
    // The inner diameter is editable only after Annulus is chosen. In cylinder mode its text is
    // still parsed but then replaced with 0.0.
    jTextFieldInnerDiameter.setEnabled(false);
    jPanelInnerDiameter.add(jTextFieldInnerDiameter);
    GridBagConstraints gridBagConstraints29;
    gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 0;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    gridBagConstraints29.weightx = 0.1;
    jPanelCylinderProperties.add(jPanelInnerDiameter, gridBagConstraints29);
    jPanelHalfLength.setBorder(new TitledBorder(new EtchedBorder(), "  Half Length  "));
    halfLength1TField.setColumns(8);
    // Default half length text, parsed as the double 1.0E30 on Create.
    halfLength1TField.setText("1.0E+30");
    halfLength1TField.setHorizontalAlignment(SwingConstants.RIGHT);
    halfLength1TField.setName("halfLength1TField");
    halfLength1TField.setMinimumSize(new Dimension(40, 20));
    jPanelHalfLength.add(halfLength1TField);
    GridBagConstraints gridBagConstraints30;
    gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 2;
    gridBagConstraints30.gridy = 0;
    gridBagConstraints30.fill = GridBagConstraints.BOTH;
    gridBagConstraints30.weightx = 0.1;
    jPanelCylinderProperties.add(jPanelHalfLength, gridBagConstraints30);
    GridBagConstraints gridBagConstraints31;
    gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 4;
    gridBagConstraints31.fill = GridBagConstraints.BOTH;
    CenterPanel.add(jPanelCylinderProperties, gridBagConstraints31);
    jPanelElementSelection.setLayout(new GridBagLayout());
    jPanelElementSelection.setBorder(new TitledBorder(new EtchedBorder(), "  Element Selection  "));
    // This button is in no ButtonGroup, so clicking it again deselects it. Its state is read only
    // once, when Create is pressed.
    jRadioButtonFieldOnly.setText("Field Only");
    jRadioButtonFieldOnly.setName("jRadioButtonFieldOnly");
    GridBagConstraints gridBagConstraints32;
    gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 1;
    gridBagConstraints32.fill = GridBagConstraints.BOTH;
    jPanelElementSelection.add(jRadioButtonFieldOnly, gridBagConstraints32);
    GridBagConstraints gridBagConstraints33;
    gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 5;
    gridBagConstraints33.fill = GridBagConstraints.BOTH;
    CenterPanel.add(jPanelElementSelection, gridBagConstraints33);
    MainPanel.add(CenterPanel, BorderLayout.CENTER);
    BottomPanel.setLayout(new BorderLayout());
    createButton.setText("Create");
    createButton.setName("createButton");
    // Create is also the root pane's default button (set in the constructor), so pressing Enter in
    // any field runs the same handler.
    createButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        createButtonActionPerformed(e);
      }
    });
    ButtonPanel.add(createButton);
    cancelButton.setText("Cancel");
    cancelButton.setName("cancelButton");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButtonActionPerformed(e);
      }
    });
    ButtonPanel.add(cancelButton);
    helpButton.setText("Help");
    helpButton.setName("helpButton");
    // Gets only text and a name here. Its click behaviour comes through the constructor, which
    // hands it to the inherited _helpButton.
    ButtonPanel.add(helpButton);
    BottomPanel.add(ButtonPanel, BorderLayout.EAST);
    MainPanel.add(BottomPanel, BorderLayout.SOUTH);
    getContentPane().add(MainPanel, BorderLayout.CENTER);
  }

  /**
   * Component fields built and placed by initComponents. The handlers read the text fields and the
   * selection state of the buttons only when an event fires; nothing is cached between events.
   */
  private JPanel BottomPanel;
  private JButton cancelButton;
  private JPanel ButtonPanel;
  private JPanel CenterPanel;
  private JButton createButton;
  private JButton helpButton;
  private JPanel jPanelCylinderProperties;
  private JPanel jPanelHalfLength;
  private JPanel jPanelInnerDiameter;
  private JPanel jPanelOuterDiameter;
  private JPanel MainPanel;
  private JPanel locateCenterOfCylinPanel;
  private JCheckBox annulusCBox;
  private ButtonGroup cBoxGroup;
  private JCheckBox cylinderCBox;
  private ButtonGroup buttonGroup1;
  private JRadioButton coordsRButton;
  private ButtonGroup coordGroup;
  private JRadioButton ijkRButton;
  private JPanel jPanelRegionName;
  private JRadioButton elemNumRButton;
  private JLabel regName4Label;
  private JTextField regName4TField;
  private JLabel x3Label;
  private JLabel y3Label;
  private JLabel z3Label;
  private JTextField z3TField;
  private JTextField x3TField;
  private JTextField y3TField;
  private JLabel i4Label;
  private JLabel j4Label;
  private JLabel k4Label;
  private JTextField i4TField;
  private JTextField j4TField;
  private JTextField k4TField;
  private JTextField halfLength1TField;
  private JLabel x4Label;
  private JLabel y4Label;
  private JLabel z4Label;
  private JPanel cylinRegPanel;
  private JTextField x4TField;
  private JTextField y4TField;
  private JTextField z4TField;
  private JPanel normalVectorPanel1;
  private JTextField diaTField;
  private JTextField jTextFieldInnerDiameter;
  private JTextField elemNumTField;
  private JPanel optionPanel;
  private JPanel jPanelElementSelection;
  private JRadioButton jRadioButtonFieldOnly;

  /** Closes the dialog. */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
   * Runs when the Cylinder box is clicked. Because of cBoxGroup it ends up selected, which
   * disables the inner diameter and switches the help topic.
   */
  private void cylinderCBoxActionPerformed(ActionEvent e) {
    if (cylinderCBox.isSelected()) {
      jTextFieldInnerDiameter.setEnabled(false);
      help("Regcircle");
    }
  }

  /**
   * Mirror of the cylinder handler: it enables the inner-diameter field so an annulus can take a
   * nonzero inner size, and switches the help topic.
   */
  private void annulusCBoxActionPerformed(ActionEvent e) {
    if (annulusCBox.isSelected()) {
      jTextFieldInnerDiameter.setEnabled(true);
      help("Regann");
    }
  }

  /**
   * Adjust the states of the coordinate fields.
   */
  private void adjustStates() {

    Main.is3D();

    // Exactly one of the three field groups is enabled, according to the selected center-mode
    // button. If no button in the group is selected, no field changes.
    if (coordsRButton.isSelected()) {
      x3TField.setEnabled(true);
      y3TField.setEnabled(true);
      z3TField.setEnabled(true);
      i4TField.setEnabled(false);
      j4TField.setEnabled(false);
      k4TField.setEnabled(false);
      elemNumTField.setEnabled(false);
    }
    else if (ijkRButton.isSelected()) {
      x3TField.setEnabled(false);
      y3TField.setEnabled(false);
      z3TField.setEnabled(false);
      i4TField.setEnabled(true);
      j4TField.setEnabled(true);
      k4TField.setEnabled(true);
      elemNumTField.setEnabled(false);
    }
    else if (elemNumRButton.isSelected()) {
      x3TField.setEnabled(false);
      y3TField.setEnabled(false);
      z3TField.setEnabled(false);
      i4TField.setEnabled(false);
      j4TField.setEnabled(false);
      k4TField.setEnabled(false);
      elemNumTField.setEnabled(true);
    }
  }

  private void elemNumRButtonActionPerformed(ActionEvent e) {
    adjustStates();
  }

  private void coordsRButtonActionPerformed(ActionEvent e) {
    adjustStates();
  }

  /**
   * Reads and checks the inputs, then builds controlList in this order: outer diameter, inner
   * diameter, center data, direction i, j, k, half length. With the defaults (Cylinder,
   * coordinates 0,0,0, direction 0,0,1, diameter 1.0) the list is [1.0, 0.0, 0.0, 0.0, 0.0, 0.0,
   * 0.0, 1.0, 1.0E30] with input method 1. In element mode with element 1 the center part is a
   * single value, giving seven entries. Any validation failure shows an error and leaves the
   * dialog open.
   */
  private void createButtonActionPerformed(ActionEvent e) {

    // Create vector object to store the control parameters for the
    // Annulus command.
    doubleVector controlList = new doubleVector();

    try {
      // The name is trimmed before validation, so leading and trailing spaces never reach the
      // bean. A false result becomes an AcrErrorException handled by the outer catch.
      String regName4 = regName4TField.getText().trim();
      if (!validateRegionName(regName4, true, this)) {
        throw new AcrErrorException("Bad region name.");
      }

      String diameter = diaTField.getText().trim();
      // Blank text is rejected with a specific message before parsing. Non-numeric text gets past
      // this check and fails in parseDouble, which shows the general bad-number message.
      if (null == diameter || diameter.length() < 1) {
        throw new AcrErrorException("Error: creating region: Outer Diameter not specified.");
      }
      double diaTF = Double.parseDouble(diameter);

      // Error Check : Valid Inner Diameter Number Entry.
      String innerDiameter = jTextFieldInnerDiameter.getText().trim();
      if (null == innerDiameter || innerDiameter.length() < 1) {
        throw new AcrErrorException("Error: creating region: Inner Diameter not specified.");
      }
      // The inner diameter is parsed even in cylinder mode, before the override below. Its text
      // must therefore be a number whichever shape is chosen, or Create fails with a bad-number
      // message.
      double innerDiaTF = Double.parseDouble(innerDiameter);

      // Error Check : Valid Half Length Number Entry.
      String halfLength = halfLength1TField.getText().trim();
      if (null == halfLength || halfLength.length() < 1) {
        throw new AcrErrorException("Error: creating region: Half Length not specified.");
      }
      double halfLen = Double.parseDouble(halfLength);

      // Flag for Indicating Field only.
      boolean fieldOnly = false;

      // Only the selected state of the Field Only button reaches the bean, as the fieldOnly flag.
      if (jRadioButtonFieldOnly.isSelected()) {
        int fieldElemType = 2;
        fieldOnly = true;
      }

      // A cylinder always has inner diameter 0.0, whatever the disabled field holds. So a value
      // typed while Annulus was selected is dropped after switching back.
      if (cylinderCBox.isSelected()) {
        innerDiaTF = 0.0;
      }
      // Both diameters go in first, so the bean can expect them at indices 0 and 1 for every
      // center mode.
      controlList.append(diaTF);
      controlList.append(innerDiaTF);

      double x3 = 0.0;
      double y3 = 0.0;

      double z3 = 0.0;

      // I, J, K
      int i4 = 2;
      int j4 = 2;
      int k4 = 2;

      int elmno = 1;

      // 1 = coordinates, 2 = IJK, 3 = element number.
      int inputMethod = 0;


      // The mode buttons decide both how many center values follow and the inputMethod code: 2 for
      // IJK with three values, 3 for element number with one, otherwise 1 for coordinates with
      // three.
      if (ijkRButton.isSelected()) {
        // The IJK mode is refused unless the bean reports a structured grid. The check comes
        // before any IJK text is read, so that text is never parsed on other grids.
        if (!_vBean.isStructured()) {
          throw new AcrErrorException(
              "Error: creating Annular Region. IJK mode valid only on structured grids.");
        }

        inputMethod = 2;

        String i3 = i4TField.getText().trim();
        String j3 = j4TField.getText().trim();
        String k3 = k4TField.getText().trim();

        if ((null == i3) || (null == j3) || (null == k3)) {
          throw new AcrErrorException(
              "Error creating region: I, J, K not properly entered.");
        }

        // Indices are parsed as integers, so text like "2.5" or an empty field throws
        // NumberFormatException and gives the bad-number message.
        i4 = Integer.parseInt(i3);
        j4 = Integer.parseInt(j3);
        k4 = Integer.parseInt(k3);
        controlList.append(i4);
        controlList.append(j4);
        controlList.append(k4);
      }
      else if (elemNumRButton.isSelected()) {
        inputMethod = 3;
        String elmno1 = elemNumTField.getText().trim();

        if (null == elmno1) {
          throw new AcrErrorException(
              "Error creating region: Element number not properly entered.");
        }
        // The element number is parsed with parseDouble, so text such as "12.0" is accepted here,
        // and the value is stored as one double like every other entry.
        controlList.append(Double.parseDouble(elmno1));
      }
      else {
        // The coordinate branch is the fallback when neither IJK nor element number is selected.
        inputMethod = 1;
        String x1 = x3TField.getText().trim();
        String y1 = y3TField.getText().trim();
        String z1 = z3TField.getText().trim();
        if (Main.is3D()) {
          z1 = z3TField.getText().trim();
        }
        if ( (null == x1) || (null == y1) ||
            (Main.is3D() && (null == z1))) {
          throw new AcrErrorException(
              "Error creating region: Coordinates of Center not properly entered.");
        }
        x3 = Double.parseDouble(x1);
        y3 = Double.parseDouble(y1);
        // Z is always parsed and appended, so the list has three center values in this mode even
        // in 2D, and the Z field must then still hold a number.
        z3 = Double.parseDouble(z1);
        controlList.append(x3);
        controlList.append(y3);
        controlList.append(z3);
      }

      double i5 = 0.0;
      double j5 = 0.0;
      double k5 = 1.0;
      // Obtain the cylinder direction vector ( i, j, k ).
      String xText = x4TField.getText().trim();
      String yText = y4TField.getText().trim();
      String zText = z4TField.getText().trim();
      // The direction is read from the three fields whatever the center mode. A zero vector or a
      // vector that is not unit length is passed on unchanged.
      double i = Double.parseDouble(xText);
      double j = Double.parseDouble(yText);
      double k = Double.parseDouble(zText);

      // The direction goes in after the center data and before the half length, so its index
      // depends on the mode: 5 to 7 for coordinates or IJK, 3 to 5 for element number.
      controlList.append(i);
      controlList.append(j);
      controlList.append(k);

      // Define the cylinder half length.
      controlList.append(halfLen);

      // Only the bean calls are in this inner try. If any of them fails, a message box appears and
      // the method returns, so the dialog stays open for corrections.
      try {
        // The bean gets the name, the packed array, the field-only flag and the mode code. The
        // array's length and layout depend on inputMethod, as traced above.
        _vBean.addAnnulusRegion(regName4, controlList.getArray(), fieldOnly, inputMethod);
        _vBean.selectRegion(regName4);
        String command = _vBean.getLocateCommand(regName4);
        // The locate command comes from the bean for the region just added and selected, and is
        // then written out under the "GSP" tag.
        _vBean.writeCommand("GSP", command);
      }
      catch (AcrException ex) {
        ex.printStackTrace();

        // Display the error message.
        JOptionPane.showMessageDialog(this, ex.getMessage());
        return;
      }
      // The dialog closes only after all four bean calls succeed.
      setVisible(false);
      dispose();
    }
    catch (AcrErrorException ex) {
      // Validation failures raised above land here with their own message text and do not close
      // the dialog.
      this.showErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
    catch (NumberFormatException ex) {
      // Covers every parse failure of the diameters, half length, center values and direction with
      // one generic message, whichever field caused it.
      this.showErrorMessage("Error creating region: Bad Number Format. Try again.");
    }
    catch (Exception ex) {
      // Any other runtime failure still reports its message and keeps the dialog open.
      this.showErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
  }

  /**
   * Cancel drops all entered values; nothing is sent to the bean.
   */
  private void cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
   * All three center-mode buttons share adjustStates, so the field enabling always follows
   * whichever button is selected now.
   */
  private void ijkRButtonActionPerformed(ActionEvent e) {
    adjustStates();
  }
}
