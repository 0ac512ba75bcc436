/*
 * A Swing dialog that collects the definition of a circular or annular 2D region and registers it
 * with the VisualizerBean. The user enters a region name, picks Circle or Annulus, and places the
 * centre by X/Y coordinates, by I/J indices, or by an element number. The user also gives the
 * diameters and can tick a field-elements-only flag. The radio-button handlers enable only the
 * inputs for the chosen centre mode, and the shape handlers show or hide the inner diameter and
 * switch the help topic. On Create, the values are packed into a doubleVector and handed with a
 * mode code to addAnnulusRegion. The region is then selected, its locate command is written, and
 * the dialog is disposed.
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class Circular2DRegionDialog extends acrDialog
{
    private JPanel RegionPanel;
    private JTextField regionNameText;
    private JLabel jLabel1;
    private JPanel OptionsPanel;
    /**
     * Circle and Annulus are check boxes, but both sit in cBoxGroup, so at most one is on at a
     * time; Circle starts selected.
     */
    private JCheckBox circleCBox;
    private JCheckBox annulusCBox;
    private JPanel CoordinatesPanel;
    /**
     * Centre coordinates. Create reads only X and Y; the Z field is shown only when Main.is3D()
     * and its value is never parsed.
     */
    private JTextField x5TField;
    private JTextField y5TField;
    private JTextField z5TField;
    private JTextField i5TField;
    private JTextField j5TField;
    private JTextField k5TField;
    private JRadioButton annularCoordsRButton;
    private JRadioButton annularijkRButton;
    private JRadioButton elementRButton;
    /**
     * Element number for element mode; Create parses it as a double and stores it in a single
     * slot.
     */
    private JTextField elementTField;
    private JPanel DiameterPanel;
    /**
     * When ticked, Create passes true as the field-only flag to addAnnulusRegion.
     */
    private JCheckBox field5CBox;
    private JLabel innerDiaLabel;
    /**
     * Visible only while Annulus is selected; it starts with the text "0.0", so an annulus with an
     * untouched inner field gets an inner diameter of zero.
     */
    private JTextField innerDiaTField;
    private JLabel outerDiaLabel;
    private JTextField outerDiaTField;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Makes the Circle and Annulus check boxes mutually exclusive.
     */
    private ButtonGroup cBoxGroup;
    /**
     * Makes the three centre-mode radio buttons mutually exclusive; Create tests them in the order
     * coordinates, IJK, element.
     */
    private ButtonGroup coordsGroup;
    private JPanel jPanel7;
    private JButton createButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JLabel x5Label;
    private JLabel y5Label;
    private JLabel z5Label;
    private JLabel i5Label;
    private JLabel j5Label;
    private JLabel k5Label;

public Circular2DRegionDialog(acrShell parent, boolean modal, VisualizerBean vBean)
{
  // The dialog's shell bean comes from the parent shell, and vBean becomes the _vBean that Create
  // uses.
  super(parent, parent.getShellBean(), vBean, modal);

  initComponents();
  // The Z and K inputs are hidden rather than removed on a 2D run, so the grid layout keeps the
  // same columns in both cases.
  z5Label.setVisible(Main.is3D());
  z5TField.setVisible(Main.is3D());
  k5Label.setVisible(Main.is3D());
  k5TField.setVisible(Main.is3D());

  // Pressing Enter anywhere in the dialog presses Create, except in a text field that has its own
  // action listener.
  getRootPane().setDefaultButton(createButton);
  packSpecial();
  // The Help button is stored in the inherited field before initHelp is called with the default
  // topic.
  _helpButton = helpButton;
  initHelp("ZLOCA");  // default help when dialog opens

  //setup annulus
  innerDiaLabel.setVisible(false);
  innerDiaTField.setVisible(false);

}

/**
 * Switches the help topic; the shape handlers call it with a topic for each shape.
 */
public void help(String helpStr)
{
  initHelp(helpStr);
}

/**
 * Builds the layout: region name, shape choice, centre input (coordinates, IJK or element number),
 * diameters, and the button row.
 */
private void initComponents()//GEN-BEGIN:initComponents
  {
    // Grouping the check boxes and radio buttons here is what gives them single-choice behaviour;
    // without the groups, both shapes or several centre modes could be on at once.
    cBoxGroup = new ButtonGroup();
    coordsGroup = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    RegionPanel = new JPanel();
    jLabel1 = new JLabel();
    regionNameText = new JTextField();
    OptionsPanel = new JPanel();
    circleCBox = new JCheckBox();
    annulusCBox = new JCheckBox();
    CoordinatesPanel = new JPanel();
    x5Label = new JLabel();
    y5Label = new JLabel();
    z5Label = new JLabel();
    i5Label = new JLabel();
    j5Label = new JLabel();
    k5Label = new JLabel();
    x5TField = new JTextField();
    y5TField = new JTextField();
    z5TField = new JTextField();
    i5TField = new JTextField();
    j5TField = new JTextField();
    k5TField = new JTextField();
    annularCoordsRButton = new JRadioButton();
    annularijkRButton = new JRadioButton();
    elementRButton = new JRadioButton();
    elementTField = new JTextField();
    DiameterPanel = new JPanel();
    innerDiaLabel = new JLabel();
    field5CBox = new JCheckBox();
    innerDiaTField = new JTextField();
    outerDiaLabel = new JLabel();
    outerDiaTField = new JTextField();
    jPanel7 = new JPanel();
    createButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    setTitle(" Circular/Annulus 2D ");
    // Closing the window with the title-bar control goes through closeDialog, which hides and
    // disposes the dialog without creating anything.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());

    jPanel2.setLayout(new GridBagLayout());

    RegionPanel.setLayout(new GridBagLayout());

    // The border text states the eight-character limit; the code here does not enforce it, and
    // Create leaves the name check to validateRegionName.
    RegionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Max 8 Characters ", TitledBorder.LEFT, TitledBorder.TOP));
    jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 11));
    jLabel1.setText("Region Name: ");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    RegionPanel.add(jLabel1, gridBagConstraints);

    regionNameText.setFont(new Font("SansSerif", Font.PLAIN, 11));
    regionNameText.setPreferredSize(new Dimension(55, 20));
    regionNameText.setName("regionNameText");
    regionNameText.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
    RegionPanel.add(regionNameText, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(RegionPanel, gridBagConstraints2);

    OptionsPanel.setLayout(new GridBagLayout());

    OptionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Circle/Annulus ", TitledBorder.LEFT, TitledBorder.TOP));
    circleCBox.setSelected(true);
    circleCBox.setText("Circle");
    circleCBox.setName("circleCBox");
    cBoxGroup.add(circleCBox);
    circleCBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        circleCBoxActionPerformed(evt);
      }
    });

    // Circle and Annulus sit side by side in the first row of the options panel, in relative grid
    // positions.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.insets = new Insets(2, 6, 2, 6);
    OptionsPanel.add(circleCBox, gridBagConstraints3);

    annulusCBox.setText("Annulus");
    annulusCBox.setName("annulusCBox");
    cBoxGroup.add(annulusCBox);
    annulusCBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        annulusCBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets = new Insets(2, 6, 2, 6);
    OptionsPanel.add(annulusCBox, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanel2.add(OptionsPanel, gridBagConstraints5);

    CoordinatesPanel.setLayout(new GridBagLayout());

    // Coordinates panel grid: column 0 holds the mode radio buttons, and columns 1 to 6 hold
    // label/field pairs. Row 0 holds X, Y and Z, row 1 holds I, J and K, and row 2 holds the
    // element number.
    CoordinatesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Coordinates ", TitledBorder.LEFT, TitledBorder.TOP));
    CoordinatesPanel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    x5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    x5Label.setText("X=");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(x5Label, gridBagConstraints6);

    y5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    y5Label.setText("Y=");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 3;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(y5Label, gridBagConstraints7);

    z5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    z5Label.setText("Z=");
    // Z starts disabled even though coordinates mode is selected; only the coordinates radio
    // handler enables it.
    z5Label.setEnabled(false);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 5;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(z5Label, gridBagConstraints8);

    i5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    i5Label.setText("I=");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(i5Label, gridBagConstraints9);

    j5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    j5Label.setText("J=");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 3;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(j5Label, gridBagConstraints10);

    k5Label.setFont(new Font("SansSerif", Font.PLAIN, 11));
    k5Label.setText("K=");
    k5Label.setEnabled(false);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 5;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.anchor = GridBagConstraints.EAST;
    CoordinatesPanel.add(k5Label, gridBagConstraints11);

    x5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    x5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    x5TField.setPreferredSize(new Dimension(55, 20));
    x5TField.setName("x5TField");
    x5TField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 2;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.insets = new Insets(0, 5, 0, 5);
    CoordinatesPanel.add(x5TField, gridBagConstraints12);

    y5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    y5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    y5TField.setPreferredSize(new Dimension(55, 20));
    y5TField.setName("y5TField");
    y5TField.setMinimumSize(new Dimension(40, 20));
    y5TField.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        y5TFieldActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 4;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.insets = new Insets(0, 5, 0, 5);
    CoordinatesPanel.add(y5TField, gridBagConstraints13);

    z5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    z5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    z5TField.setPreferredSize(new Dimension(55, 20));
    z5TField.setName("z5TField");
    z5TField.setMinimumSize(new Dimension(40, 20));
    z5TField.setEnabled(false);
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 6;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.anchor = GridBagConstraints.EAST;
    gridBagConstraints14.insets = new Insets(0, 5, 0, 0);
    CoordinatesPanel.add(z5TField, gridBagConstraints14);

    i5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    i5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    i5TField.setPreferredSize(new Dimension(55, 20));
    i5TField.setName("i5TField");
    i5TField.setMinimumSize(new Dimension(40, 20));
    // I, J and K start disabled because coordinates mode is the initial selection;
    // annularijkRButtonActionPerformed enables them.
    i5TField.setEnabled(false);
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 2;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.insets = new Insets(0, 5, 0, 5);
    CoordinatesPanel.add(i5TField, gridBagConstraints15);

    j5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    j5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    j5TField.setPreferredSize(new Dimension(55, 20));
    j5TField.setName("j5TField");
    j5TField.setMinimumSize(new Dimension(40, 20));
    j5TField.setEnabled(false);
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 4;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.insets = new Insets(0, 5, 0, 5);
    CoordinatesPanel.add(j5TField, gridBagConstraints16);

    k5TField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    k5TField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    k5TField.setPreferredSize(new Dimension(55, 20));
    k5TField.setName("k5TField");
    k5TField.setMinimumSize(new Dimension(40, 20));
    k5TField.setEnabled(false);
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 6;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.anchor = GridBagConstraints.EAST;
    gridBagConstraints17.insets = new Insets(0, 5, 0, 0);
    CoordinatesPanel.add(k5TField, gridBagConstraints17);

    // Coordinates mode is the default centre mode, which matches X and Y being the only centre
    // fields enabled at start.
    annularCoordsRButton.setSelected(true);
    annularCoordsRButton.setFont(new Font("SansSerif", Font.PLAIN, 11));
    annularCoordsRButton.setText("Use Coordinates:");
    annularCoordsRButton.setName("annularCoordsRButton");
    coordsGroup.add(annularCoordsRButton);
    annularCoordsRButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        annularCoordsRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 0;
    gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    CoordinatesPanel.add(annularCoordsRButton, gridBagConstraints18);

    annularijkRButton.setFont(new Font("SansSerif", Font.PLAIN, 11));
    annularijkRButton.setText("Use IJK:");
    annularijkRButton.setName("annularijkRButton");
    coordsGroup.add(annularijkRButton);
    annularijkRButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        annularijkRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints19.anchor = GridBagConstraints.WEST;
    CoordinatesPanel.add(annularijkRButton, gridBagConstraints19);

    elementRButton.setFont(new Font("SansSerif", Font.PLAIN, 11));
    elementRButton.setText("Use Element Number:");
    elementRButton.setName("elementRButton");
    coordsGroup.add(elementRButton);
    elementRButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        elementRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 2;
    CoordinatesPanel.add(elementRButton, gridBagConstraints20);

    elementTField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // Disabled text in the element field is drawn in white.
    elementTField.setDisabledTextColor(Color.white);
    elementTField.setPreferredSize(new Dimension(55, 20));
    elementTField.setName("elementTField");
    elementTField.setMinimumSize(new Dimension(40, 20));
    elementTField.setEnabled(false);
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 2;
    gridBagConstraints21.gridy = 2;
    CoordinatesPanel.add(elementTField, gridBagConstraints21);

    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(CoordinatesPanel, gridBagConstraints22);

    DiameterPanel.setLayout(new GridBagLayout());

    // Diameter panel grid: row 0 holds the outer label and field in columns 0 to 1 and the inner
    // label and field in columns 2 to 3. Row 1 holds the field-only check box spanning columns 1
    // and 2.
    DiameterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Diameter ", TitledBorder.LEFT, TitledBorder.TOP));
    innerDiaLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    innerDiaLabel.setText("Inner Diameter:");
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 2;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.anchor = GridBagConstraints.WEST;
    gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
    DiameterPanel.add(innerDiaLabel, gridBagConstraints23);

    field5CBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
    field5CBox.setText("Field Elements Only");
    field5CBox.setName("field5CBox");
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 1;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.gridwidth = 2;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
    DiameterPanel.add(field5CBox, gridBagConstraints24);

    innerDiaTField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    innerDiaTField.setText("0.0");
    innerDiaTField.setPreferredSize(new Dimension(55, 20));
    innerDiaTField.setName("innerDiaTField");
    innerDiaTField.setMinimumSize(new Dimension(40, 20));
    // This listener does nothing, but having it means Enter in the inner diameter field is
    // delivered here.
    innerDiaTField.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        innerDiaTFieldActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 3;
    gridBagConstraints25.gridy = 0;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.anchor = GridBagConstraints.EAST;
    gridBagConstraints25.insets = new Insets(2, 2, 2, 2);
    DiameterPanel.add(innerDiaTField, gridBagConstraints25);

    outerDiaLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    outerDiaLabel.setText("Outer Diameter:");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 0;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.anchor = GridBagConstraints.WEST;
    gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
    DiameterPanel.add(outerDiaLabel, gridBagConstraints26);

    outerDiaTField.setFont(new Font("SansSerif", Font.PLAIN, 11));
    outerDiaTField.setPreferredSize(new Dimension(55, 20));
    outerDiaTField.setName("outerDiaTField");
    outerDiaTField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 0;
    gridBagConstraints27.fill = GridBagConstraints.BOTH;
    gridBagConstraints27.anchor = GridBagConstraints.EAST;
    gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
    DiameterPanel.add(outerDiaTField, gridBagConstraints27);

    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 3;
    gridBagConstraints28.fill = GridBagConstraints.BOTH;
    gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(DiameterPanel, gridBagConstraints28);

    // jPanel2 stacks the name, shape, coordinates and diameter panels in rows 0 to 3, and jPanel1
    // puts that stack above the button row.
    jPanel1.add(jPanel2, new GridBagConstraints());

    jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

    createButton.setText("Create");
    createButton.setName("createButton");
    createButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        createButtonActionPerformed(evt);
      }
    });

    jPanel7.add(createButton);

    cancelButton.setText("Cancel");
    cancelButton.setName("cancelButton");
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        cancelButtonActionPerformed(evt);
      }
    });

    jPanel7.add(cancelButton);

    // No action listener is added to Help here; the button is passed to the superclass through
    // _helpButton in the constructor.
    helpButton.setText("Help");
    helpButton.setName("helpButton");
    jPanel7.add(helpButton);

    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 1;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    jPanel1.add(jPanel7, gridBagConstraints29);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    // Sizes the window to the generated layout; the constructor later calls packSpecial after the
    // Z and K visibility has been set.
    pack();
  }//GEN-END:initComponents

  /**
   * Switches to IJK mode: enables I, J and K and disables X, Y, Z and the element number, so only
   * the active mode's inputs can be edited.
   */
  private void annularijkRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_annularijkRButtonActionPerformed
  {
    // The action fires on selection, so the test is normally true; it keeps the enable and disable
    // step tied to the selected state.
    if (annularijkRButton.isSelected())
    {
      i5TField.setEnabled(true);
      j5TField.setEnabled(true);
      k5TField.setEnabled(true);

      x5TField.setEnabled(false);
      y5TField.setEnabled(false);
      z5TField.setEnabled(false);

      elementTField.setEnabled(false);
    }
  }//GEN-LAST:event_annularijkRButtonActionPerformed

  /**
   * Switches back to coordinates mode: enables X, Y and Z and disables the IJK and element inputs.
   * This is the only place that enables Z, even on a 2D run where Z is hidden.
   */
  private void annularCoordsRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_annularCoordsRButtonActionPerformed
  {
    if (annularCoordsRButton.isSelected())
    {
      x5TField.setEnabled(true);

      y5TField.setEnabled(true);

      z5TField.setEnabled(true);

      elementTField.setEnabled(false);

      i5TField.setEnabled(false);
      j5TField.setEnabled(false);
      k5TField.setEnabled(false);
    }
  }//GEN-LAST:event_annularCoordsRButtonActionPerformed

  /**
   * Switches to element mode: only the element number field stays enabled.
   */
  private void elementRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_elementRButtonActionPerformed
  {
    if (elementRButton.isSelected())
    {
      elementTField.setEnabled(true);

      x5TField.setEnabled(false);
      y5TField.setEnabled(false);
      z5TField.setEnabled(false);

      i5TField.setEnabled(false);
      j5TField.setEnabled(false);
      k5TField.setEnabled(false);
    }
  }//GEN-LAST:event_elementRButtonActionPerformed

  /**
   * Builds the region definition and registers it. On bad input it shows a message and returns
   * with the dialog still open; the dialog closes only after addAnnulusRegion and the follow-up
   * calls succeed.
   */
  private void createButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_createButtonActionPerformed
  {
    String regionName = null;
    boolean field5Only = false;
    int coordsMode = 0;

    doubleVector defData = new doubleVector();

    // The name is trimmed before validation, so "  R1 " is checked and stored as "R1".
    regionName = regionNameText.getText().trim();
    // Nothing is created when the name fails validation.
    if (!validateRegionName(regionName, true, this))
    {
      return;
    }

    try
    {
      if (annulusCBox.isSelected())
      {
        // Example: Annulus with outer 10 and inner 4 and centre X=1.5, Y=2 gives [10.0, 4.0, 1.5,
        // 2.0] with coordsMode 1. An empty or non-numeric field makes parseDouble throw, which
        // lands in the catch below.
        defData.append(Double.parseDouble(outerDiaTField.getText().trim()));
        defData.append(Double.parseDouble(innerDiaTField.getText().trim()));
      }
      else if (circleCBox.isSelected())
      {
        defData.append(Double.parseDouble(outerDiaTField.getText().trim()));
        // A circle is sent as an annulus whose inner diameter is 0.0, whatever text the hidden
        // inner field still holds.
        defData.append(0.0);
      }

      // coordsMode: 1 = coordinates, 2 = IJK, 3 = element number
      if (annularCoordsRButton.isSelected())
      {
        defData.append(Double.parseDouble(x5TField.getText().trim()));
        defData.append(Double.parseDouble(y5TField.getText().trim()));
        coordsMode = 1;
      }
      else if (annularijkRButton.isSelected())
      {
        // IJK placement is accepted only when the bean reports a structured grid; otherwise the
        // whole create step stops with an exception.
        if (_vBean.isStructured())
        {
          defData.append(Double.parseDouble(i5TField.getText().trim()));
          defData.append(Double.parseDouble(j5TField.getText().trim()));
          coordsMode = 2;
        }
        else
        {
          throw new AcrErrorException("Error: creating Annular Region."
          + " IJK mode valid only on structured grids.");
        }
      }
      else if (elementRButton.isSelected())
      {
        // Example: Circle with outer diameter 6 and element 37 gives [6.0, 0.0, 37.0] with
        // coordsMode 3.
        defData.append(Double.parseDouble(elementTField.getText().trim()));
        coordsMode = 3;
      }
    }
    catch (Exception ex)
    {
      // Any failure while reading the inputs shows the same prompt, prints the stack trace and
      // keeps the dialog open so the user can correct the values.
      showErrorMessage("Enter  ALL INPUT Values");
      ex.printStackTrace();
      return;
    }

    if (field5CBox.isSelected())
    {
      field5Only = true;
    }

    try
    {
      // Region creation comes first because selectRegion and getLocateCommand both look the region
      // up by the name just registered.
      _vBean.addAnnulusRegion(regionName, defData.getArray(), field5Only, coordsMode);

      _vBean.selectRegion(regionName);

      String command = _vBean.getLocateCommand(regionName);

      // The locate command text comes from the bean and is written under the "GSP" key.
      _vBean.writeCommand("GSP", command);
    }
    catch (AcrException ex)
    {
      // Errors reported by the bean are shown with their own message, and the dialog stays open.
      javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage());
      return;
    }
    // Reached only when creation, selection and command writing all succeeded.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_createButtonActionPerformed

  /**
   * Selecting Annulus shows the inner diameter input and switches help to the annulus topic;
   * deselecting is handled by the Circle handler, since the two share a group.
   */
  private void annulusCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_annulusCBoxActionPerformed
  {
    if (annulusCBox.isSelected())
    {
      innerDiaLabel.setVisible(true);
      innerDiaTField.setVisible(true);

      help("Regann");//Reg. of type Annulus
    }
  }//GEN-LAST:event_annulusCBoxActionPerformed

  /**
   * Selecting Circle hides the inner diameter input again and switches help to the circle topic.
   * Any text already typed in the inner field is kept but ignored by Create.
   */
  private void circleCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_circleCBoxActionPerformed
  {
    if (circleCBox.isSelected())
    {
      innerDiaLabel.setVisible(false);
      innerDiaTField.setVisible(false);

      help("Regcircle");//Reg. of type Circle
    }
  }//GEN-LAST:event_circleCBoxActionPerformed

  /**
   * Cancel hides and disposes the dialog, as closing the window through closeDialog does.
   */
  private void cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
  {
    setVisible(false);
    dispose();
  }//GEN-LAST:event_cancelButtonActionPerformed

  /**
   * Empty handler that receives Enter in the inner diameter field.
   */
  private void innerDiaTFieldActionPerformed(ActionEvent evt)//GEN-FIRST:event_innerDiaTFieldActionPerformed
  {

  }//GEN-LAST:event_innerDiaTFieldActionPerformed

  /**
   * Empty handler that receives Enter in the Y coordinate field.
   */
  private void y5TFieldActionPerformed(ActionEvent evt)//GEN-FIRST:event_y5TFieldActionPerformed
  {
  }//GEN-LAST:event_y5TFieldActionPerformed

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
    // Same hide-then-dispose sequence as Cancel, so closing the window never creates a region.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog
}
