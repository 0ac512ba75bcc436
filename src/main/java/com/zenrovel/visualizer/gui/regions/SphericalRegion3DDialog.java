/*
 * Collects a region name, a center point, a radius and a field-elements flag, then on Apply asks
 * the visualizer bean to add a spherical region, select it and write its locate command.
 * initComponents lays out four stacked panels; applyButtonActionPerformed reads and parses the
 * fields and closes the dialog only when every step succeeds. A parse failure, a rejected name or
 * a bean error leaves it open with the user's input in place. Cancel and the window close box both
 * hide and dispose it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog is used to create a Spherical region
 */
public class SphericalRegion3DDialog extends acrDialog {
  private JPanel MainPanel;
  private JPanel RegionPanel;
  private JPanel CenterPanel;
  private JPanel RadiusPanel;
  private JPanel ButtonPanel;
  private JButton applyButton;
  private JButton cancelButton;
  private JButton helpButton;
  private JTextField regionTextField;
  private JLabel nameLabel;
  private JLabel xLabel;
  private JLabel yLabel;
  private JLabel zLabel;
  private JTextField xTextField;
  private JTextField yTextField;
  private JTextField zTextField;
  /**
   * Its state is passed as the third argument of addSphericalRegion.
   */
  private JCheckBox fieldCheckBox;
  private JTextField radiusTextField;
  private JLabel radiusLabel;

  /**
   * helpButton is null until initComponents runs, so it must be built before being assigned to
   * _helpButton, and initHelp follows that assignment.
   */
  public SphericalRegion3DDialog(acrShell parent, boolean modal, VisualizerBean bean) {
    super(parent, parent.getShellBean(), bean, modal);

    this.initComponents();
    this.packSpecial();
    _helpButton = helpButton;
    initHelp("ZLOCA");
  }

  private void initComponents() {
    MainPanel = new JPanel();
    RegionPanel = new JPanel();
    nameLabel = new JLabel();
    regionTextField = new JTextField();
    CenterPanel = new JPanel();
    xLabel = new JLabel();
    yLabel = new JLabel();
    zLabel = new JLabel();
    xTextField = new JTextField();
    yTextField = new JTextField();
    zTextField = new JTextField();
    RadiusPanel = new JPanel();
    fieldCheckBox = new JCheckBox();
    radiusTextField = new JTextField();
    radiusLabel = new JLabel();
    ButtonPanel = new JPanel();
    applyButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    GridBagConstraints gridBagConstraints;
    setTitle(" Spherical Region Dialog  ");
    this.addWindowListener(
      new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent evt) {
          closeDialog(evt);
        }
      });

    MainPanel.setLayout(new GridBagLayout());

    RegionPanel.setLayout(new GridBagLayout());

    // The eight-character limit is only border text; Apply hands the name to validateRegionName
    // for checking.
    RegionPanel.setBorder(
      new TitledBorder(
        new EtchedBorder(),
        " Max 8 Characters ",
        TitledBorder.LEFT,
        TitledBorder.CENTER));
    nameLabel.setText("Region Name");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.insets = new Insets(2, 2, 2, 5);
    RegionPanel.add(nameLabel, gridBagConstraints);

    regionTextField.setColumns(12);
    regionTextField.setName("regionTextField");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
    RegionPanel.add(regionTextField, gridBagConstraints);

    // MainPanel stacks its panels in column 0: RegionPanel takes the first row by default
    // placement, then CenterPanel at row 1, RadiusPanel at row 2 and ButtonPanel at row 3.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    MainPanel.add(RegionPanel, gridBagConstraints);

    CenterPanel.setLayout(new GridBagLayout());

    CenterPanel.setBorder(
      new TitledBorder(
        new EtchedBorder(),
        " Center Coordinates ",
        TitledBorder.LEFT,
        TitledBorder.CENTER));
    // CenterPanel row 0 alternates label and field: X at column 0 with its field at 1, Y at 2 with
    // its field at 3, Z at 4 with its field at 5.
    xLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    xLabel.setText("X");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(xLabel, gridBagConstraints);

    yLabel.setText("Y");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(yLabel, gridBagConstraints);

    zLabel.setText("Z");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(zLabel, gridBagConstraints);

    xTextField.setColumns(8);
    xTextField.setName("xTextField");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(xTextField, gridBagConstraints);

    yTextField.setColumns(8);
    yTextField.setName("yTextField");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(yTextField, gridBagConstraints);

    zTextField.setColumns(8);
    zTextField.setName("zTextField");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(zTextField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    MainPanel.add(CenterPanel, gridBagConstraints);

    RadiusPanel.setLayout(new GridBagLayout());

    RadiusPanel.setBorder(
      new TitledBorder(
        new EtchedBorder(),
        " Enter Radius ",
        TitledBorder.LEFT,
        TitledBorder.CENTER));
    fieldCheckBox.setText("Field Elements Only");
    fieldCheckBox.setName("fieldCheckBox");
    // Placed in row 1 under the Radius label and field of row 0, spanning both columns.
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    RadiusPanel.add(fieldCheckBox, gridBagConstraints);

    radiusTextField.setColumns(8);
    radiusTextField.setName("radiusTextField");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    RadiusPanel.add(radiusTextField, gridBagConstraints);

    radiusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    radiusLabel.setText("Radius");
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    RadiusPanel.add(radiusLabel, gridBagConstraints);

    // Unlike the other panels, RadiusPanel is added with no insets.
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    MainPanel.add(RadiusPanel, gridBagConstraints);

    ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    applyButton.setText("Apply");
    applyButton.setName("applyButton");
    applyButton.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          applyButtonActionPerformed(evt);
        }
      });

    ButtonPanel.add(applyButton);

    cancelButton.setText("Cancel");
    cancelButton.setName("cancelButton");
    cancelButton.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          cancelButtonActionPerformed(evt);
        }
      });

    ButtonPanel.add(cancelButton);

    helpButton.setText("Help");
    helpButton.setName("helpButton");

    // No listener is attached here; the button reaches the base class through _helpButton in the
    // constructor.
    ButtonPanel.add(helpButton);

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    MainPanel.add(ButtonPanel, gridBagConstraints);

    getContentPane().add(MainPanel, "Center");

    pack();
  }

  /**
   * Builds a four-element vector from the fields, checks the name, then adds, selects and writes
   * the region through _vBean. For example, fields 1, 2.5, -3 and 4 give a vector of 1.0, 2.5,
   * -3.0 and 4.0.
   */
  private void applyButtonActionPerformed(ActionEvent evt) {
    doubleVector dvec = new doubleVector();
    String regName = regionTextField.getText().trim();
    String xString = xTextField.getText().trim();
    String yString = yTextField.getText().trim();
    String zString = zTextField.getText().trim();
    String rString = radiusTextField.getText().trim();
    boolean fieldonly = false;

    if (fieldCheckBox.isSelected()) {
      fieldonly = true;
    }

    // Zero defaults only satisfy definite assignment; any parse failure returns before they could
    // be used.
    double pX = 0., pY = 0., pZ = 0., rad = 0.;

    // All four values are parsed before anything is stored, so one bad field, including an empty
    // one that Double.parseDouble rejects, stops the apply before any region is added.
    try {
      pX = Double.parseDouble(xString);
      pY = Double.parseDouble(yString);
      pZ = Double.parseDouble(zString);
      rad = Double.parseDouble(rString);
    } catch (Exception e) {
      showErrorMessage(" Enter Double Values only ");
      e.printStackTrace();
      return;
    }

    // The append order sets the layout addSphericalRegion receives: center x, y and z, then the
    // radius at index 3.
    dvec.append(pX);
    dvec.append(pY);
    dvec.append(pZ);
    dvec.append(rad);

    // Checked only after the numbers parse, so numeric errors are reported first; a failed check
    // returns with the dialog still open.
    if (!this.validateRegionName(regName, true, this))
      return;

    // All four bean calls share this handler, so an AcrException from any of them shows the same
    // duplicate-name message.
    try {
      _vBean.addSphericalRegion(regName, dvec.getArray(), fieldonly);
      _vBean.selectRegion(regName);

      String cmnd = _vBean.getLocateCommand(regName);
      // Written under the key GSP once the region has been added and selected.
      _vBean.writeCommand("GSP", cmnd);
    } catch (AcrException ace) {
      JOptionPane.showMessageDialog(this, " Region Name already Exists ");
      return;
    }

    // Reached only on success, so every error path above leaves the dialog open.
    this.setVisible(false);
    this.dispose();
  }

  /**
   * Hides and disposes. ShapeBasedDialog makes a new instance on each ">>", so this one is
   * not shown again from there.
   */
  private void cancelButtonActionPerformed(ActionEvent evt) {
    this.setVisible(false);
    this.dispose();
  }

  /**
   * Closing the window disposes the dialog, as Cancel does.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }
}
