/*
 * Lets the user name a region and enter one or two coordinate windows, each given by lower-left
 * and upper-right corners, with Z only in 3D mode, and then creates that region through the
 * inherited VisualizerBean. Check-box and radio handlers enable the second-window fields and the
 * union, intersection, exclude and NOT controls only while a second window is selected. On Create,
 * the name is validated and the fields are parsed into doubleVectors, while a LOCATE command
 * string is built alongside. Two flags, second window and from-selected-region, then pick one of
 * four helpers, which call the matching bean method, select the new region and write a command
 * under "GSP". Errors from parsing or from the bean are shown to the user and end that Create.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Dialog subclass whose state is the Swing components declared at the end plus dim; every region
 * change goes through the inherited _vBean inside the four do_it helpers.
 */
public class RegionCoordinateWindowDialog extends acrDialog {
  /**
   * True when the program is in 3D mode, read once in the constructor; selectCBoxActionPerformed
   * uses it to decide whether the second window's Z fields may be enabled.
   */
  boolean dim = false;

  /**
   * Order matters: initComponents creates every component, so packSpecial and the setEnabled calls
   * must come after it, and dim must be set before any selectCBox event can read it.
   */
  public RegionCoordinateWindowDialog(acrShell asWin, boolean modal, VisualizerBean acgTabPanel) {
    super(asWin, asWin.getShellBean(), acgTabPanel, modal);
    initComponents();
    packSpecial();
    dim= Main.is3D();
    // In 2D the first window's Z label and both Z fields are disabled, so only X and Y are
    // entered; createButtonActionPerformed also skips reading the Z fields then.
    zFromLabel.setEnabled(dim);
    zFromText.setEnabled(dim);
    zToText.setEnabled(dim);

		// The Help button created in initComponents gets no listener there; it is assigned to the
		// inherited _helpButton before initHelp is called with the help key.
		_helpButton= helpButton;
		initHelp("ZLOCA");
  }

  /**
   * Creates and lays out all components: the region-name panel, the two coordinate grids, the
   * combination panel and the element-selection panel, stacked top to bottom in CenterPanel, with
   * the Create/Close/Help row below. It also sets the starting enabled and selected states that
   * the event handlers later change.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    combinationGroup= new javax.swing.ButtonGroup();
    optionGroup= new javax.swing.ButtonGroup();
    MainPanel= new javax.swing.JPanel();
    CenterPanel= new javax.swing.JPanel();
    RegionPanel= new javax.swing.JPanel();
    regionLabel= new javax.swing.JLabel();
    regionText= new javax.swing.JTextField();
    CoordPanel= new javax.swing.JPanel();
    fromLabel= new javax.swing.JLabel();
    toLabel= new javax.swing.JLabel();
    xFromLabel= new javax.swing.JLabel();
    xFromText= new javax.swing.JTextField();
    yFromLabel= new javax.swing.JLabel();
    yFromText= new javax.swing.JTextField();
    zFromLabel= new javax.swing.JLabel();
    zFromText= new javax.swing.JTextField();
    xToText= new javax.swing.JTextField();
    yToText= new javax.swing.JTextField();
    zToText= new javax.swing.JTextField();
    selectCBox= new javax.swing.JCheckBox();
    SecondWindowPanel= new javax.swing.JPanel();
    jLabel9= new javax.swing.JLabel();
    zFromText1= new javax.swing.JTextField();
    xToText1= new javax.swing.JTextField();
    jLabel10= new javax.swing.JLabel();
    yFromText1= new javax.swing.JTextField();
    yToText1= new javax.swing.JTextField();
    xFromText1= new javax.swing.JTextField();
    zToText1= new javax.swing.JTextField();
    OptionPanel= new javax.swing.JPanel();
    intersectionRButton= new javax.swing.JRadioButton();
    excludeCBox= new javax.swing.JCheckBox();
    unionRButton= new javax.swing.JRadioButton();
    notCBox= new javax.swing.JCheckBox();
    FieldPanel= new javax.swing.JPanel();
    fieldRButton= new javax.swing.JRadioButton();
    boundaryRButton= new javax.swing.JRadioButton();
    allRButton= new javax.swing.JRadioButton();
    jCheckBoxMovingSubregion= new javax.swing.JCheckBox();
    jCheckBoxFromSelectedRegionOnly= new javax.swing.JCheckBox();
    ButtonPanel= new javax.swing.JPanel();
    createButton= new javax.swing.JButton();
    cancelButton= new javax.swing.JButton();
    helpButton= new javax.swing.JButton();

    setTitle("Region Coordinate Window Dialog ");
    // Closing from the window frame goes through closeDialog.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    }
    );

    MainPanel.setLayout(new java.awt.GridBagLayout());

    CenterPanel.setLayout(new java.awt.GridBagLayout());

    RegionPanel.setLayout(new java.awt.GridBagLayout());

    // The border states a 32-character limit, but this class does no length check itself;
    // regionText is only trimmed before validateRegionName receives it.
    RegionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Max 32 characters "));
    regionLabel.setText("Region Name");

    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.insets= new java.awt.Insets(2, 2, 2, 2);
    RegionPanel.add(regionLabel, gridBagConstraints1);

    regionText.setColumns(16);
    regionText.setName("regionText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets= new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints1.anchor= java.awt.GridBagConstraints.EAST;
    RegionPanel.add(regionText, gridBagConstraints1);

    java.awt.GridBagConstraints gridBagConstraints2;
    gridBagConstraints2= new java.awt.GridBagConstraints();
    gridBagConstraints2.fill= java.awt.GridBagConstraints.BOTH;
    CenterPanel.add(RegionPanel, gridBagConstraints2);

    CoordPanel.setLayout(new java.awt.GridBagLayout());

    // CoordPanel grid: row 0 holds the X, Y and Z headers in columns 1 to 3, row 1 the lower-left
    // fields, row 2 the upper-right fields, and row 3 the second-window check box spanning columns
    // 1 and 2.
    CoordPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " First Window Coordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    fromLabel.setText("Lower Left:");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    CoordPanel.add(fromLabel, gridBagConstraints1);

    toLabel.setText("Upper Right:");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    CoordPanel.add(toLabel, gridBagConstraints1);

    xFromLabel.setText("X");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 0;
    CoordPanel.add(xFromLabel, gridBagConstraints1);

    xFromText.setColumns(8);
    xFromText.setName("xFromText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 1;
    CoordPanel.add(xFromText, gridBagConstraints1);

    yFromLabel.setText("Y");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 2;
    gridBagConstraints1.gridy= 0;
    CoordPanel.add(yFromLabel, gridBagConstraints1);

    yFromText.setColumns(8);
    yFromText.setName("yFromText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 2;
    gridBagConstraints1.gridy= 1;
    CoordPanel.add(yFromText, gridBagConstraints1);

    zFromLabel.setText("Z");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 3;
    gridBagConstraints1.gridy= 0;
    CoordPanel.add(zFromLabel, gridBagConstraints1);

    zFromText.setColumns(8);
    zFromText.setName("zFromText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 3;
    gridBagConstraints1.gridy= 1;
    CoordPanel.add(zFromText, gridBagConstraints1);

    xToText.setColumns(8);
    xToText.setName("xToText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 2;
    CoordPanel.add(xToText, gridBagConstraints1);

    yToText.setColumns(8);
    yToText.setName("yToText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 2;
    gridBagConstraints1.gridy= 2;
    CoordPanel.add(yToText, gridBagConstraints1);

    zToText.setColumns(8);
    zToText.setName("zToText");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 3;
    gridBagConstraints1.gridy= 2;
    CoordPanel.add(zToText, gridBagConstraints1);

    selectCBox.setText("Select Second Window ");
    selectCBox.setName("selectCBox");
    // Toggling this box is what enables or disables the whole second-window and combination
    // section.
    selectCBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        selectCBoxActionPerformed(evt);
      }
    });

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 3;
    gridBagConstraints1.gridwidth= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets= new java.awt.Insets(5, 5, 5, 5);
    CoordPanel.add(selectCBox, gridBagConstraints1);

    gridBagConstraints2= new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx= 0;
    gridBagConstraints2.gridy= 1;
    gridBagConstraints2.fill= java.awt.GridBagConstraints.BOTH;
    CenterPanel.add(CoordPanel, gridBagConstraints2);

    SecondWindowPanel.setLayout(new java.awt.GridBagLayout());

    // Uses the same row and column positions as CoordPanel but has no header row; all six fields
    // start disabled and are enabled by selectCBoxActionPerformed, the Z pair only when dim is
    // true.
    SecondWindowPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Second Window Coordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    jLabel9.setText("Upper Right:");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    SecondWindowPanel.add(jLabel9, gridBagConstraints1);

    zFromText1.setColumns(8);
    zFromText1.setName("zFromText1");
    zFromText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 3;
    gridBagConstraints1.gridy= 1;
    SecondWindowPanel.add(zFromText1, gridBagConstraints1);

    xToText1.setColumns(8);
    xToText1.setName("xToText1");
    xToText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 2;
    SecondWindowPanel.add(xToText1, gridBagConstraints1);

    jLabel10.setText("Lower Left:");

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    SecondWindowPanel.add(jLabel10, gridBagConstraints1);

    yFromText1.setColumns(8);
    yFromText1.setName("yFromText1");
    yFromText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 2;
    gridBagConstraints1.gridy= 1;
    SecondWindowPanel.add(yFromText1, gridBagConstraints1);

    yToText1.setColumns(8);
    yToText1.setName("yToText1");
    yToText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 2;
    gridBagConstraints1.gridy= 2;
    SecondWindowPanel.add(yToText1, gridBagConstraints1);

    xFromText1.setColumns(8);
    xFromText1.setName("xFromText1");
    xFromText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 1;
    SecondWindowPanel.add(xFromText1, gridBagConstraints1);

    zToText1.setColumns(8);
    zToText1.setName("zToText1");
    zToText1.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 3;
    gridBagConstraints1.gridy= 2;
    SecondWindowPanel.add(zToText1, gridBagConstraints1);

    gridBagConstraints2= new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx= 0;
    gridBagConstraints2.gridy= 2;
    gridBagConstraints2.fill= java.awt.GridBagConstraints.BOTH;
    CenterPanel.add(SecondWindowPanel, gridBagConstraints2);

    OptionPanel.setLayout(new java.awt.GridBagLayout());

    // Union and Intersection share combinationGroup, so exactly one is selected, with Union as the
    // default; all four controls in this panel start disabled until a second window is chosen.
    OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Combination of First & Second Window\n", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    intersectionRButton.setText("Intersection ");
    combinationGroup.add(intersectionRButton);
    intersectionRButton.setName("intersectionRButton");
    intersectionRButton.setEnabled(false);
    intersectionRButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        intersectionRButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    OptionPanel.add(intersectionRButton, gridBagConstraints1);

    excludeCBox.setText("EXCLude");
    excludeCBox.setName("excludeCBox");
    excludeCBox.setEnabled(false);
    excludeCBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        excludeCBoxActionPerformed(evt);
      }
    });

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 3;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    OptionPanel.add(excludeCBox, gridBagConstraints1);

    unionRButton.setSelected(true);
    unionRButton.setText("Union");
    combinationGroup.add(unionRButton);
    unionRButton.setName("unionRButton");
    unionRButton.setEnabled(false);
    unionRButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        unionRButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    OptionPanel.add(unionRButton, gridBagConstraints1);

    // notCBox has no listener of its own; the union, intersection and exclude handlers set whether
    // it is enabled, and Create reads its value only when Intersection is selected.
    notCBox.setText("NOT / Difference");
    notCBox.setName("notCBox");
    notCBox.setEnabled(false);
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    OptionPanel.add(notCBox, gridBagConstraints1);

    gridBagConstraints2= new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx= 0;
    gridBagConstraints2.gridy= 3;
    gridBagConstraints2.fill= java.awt.GridBagConstraints.BOTH;
    CenterPanel.add(OptionPanel, gridBagConstraints2);

    FieldPanel.setLayout(new java.awt.GridBagLayout());

    // All, Field and Boundary share optionGroup; All Elements is the default and adds neither a
    // keyword nor a flag.
    FieldPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Option ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    fieldRButton.setText("Field Elements Only");
    optionGroup.add(fieldRButton);
    fieldRButton.setName("fieldRButton");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 0;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    FieldPanel.add(fieldRButton, gridBagConstraints1);

    boundaryRButton.setText("Boundary (generate locate pair)");
    optionGroup.add(boundaryRButton);
    boundaryRButton.setName("boundaryRButton");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.gridwidth= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    FieldPanel.add(boundaryRButton, gridBagConstraints1);

    allRButton.setSelected(true);
    allRButton.setText("All Elements");
    optionGroup.add(allRButton);
    allRButton.setName("allRButton");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 0;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    FieldPanel.add(allRButton, gridBagConstraints1);

    // Moving Region only adds the MOVIng keyword to the command string built in
    // createButtonActionPerformed; it is not passed to any bean call.
    jCheckBoxMovingSubregion.setText(" Moving Region");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    FieldPanel.add(jCheckBoxMovingSubregion, gridBagConstraints1);

    // When ticked, createButtonActionPerformed hands off to the two from-selected-region helpers
    // instead of do_it and do_it2.
    jCheckBoxFromSelectedRegionOnly.setText("From Selected Region Only");
    jCheckBoxFromSelectedRegionOnly.setToolTipText("Select cells from within selected region only");
    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 1;
    gridBagConstraints1.gridy= 2;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.anchor= java.awt.GridBagConstraints.WEST;
    FieldPanel.add(jCheckBoxFromSelectedRegionOnly, gridBagConstraints1);

    gridBagConstraints2= new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx= 0;
    gridBagConstraints2.gridy= 4;
    gridBagConstraints2.fill= java.awt.GridBagConstraints.BOTH;
    CenterPanel.add(FieldPanel, gridBagConstraints2);

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets= new java.awt.Insets(2, 2, 2, 2);
    MainPanel.add(CenterPanel, gridBagConstraints1);

    // Buttons are right-aligned in a FlowLayout row placed in MainPanel at gridy 1, under
    // CenterPanel.
    ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    createButton.setText("Create");
    createButton.setName("createButton");
    createButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        createButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(createButton);

    cancelButton.setText("Close");
    cancelButton.setName("cancelButton");
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(cancelButton);

    helpButton.setText("Help");
    helpButton.setName("helpButton");
    ButtonPanel.add(helpButton);

    gridBagConstraints1= new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx= 0;
    gridBagConstraints1.gridy= 1;
    gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets= new java.awt.Insets(2, 2, 2, 2);
    MainPanel.add(ButtonPanel, gridBagConstraints1);

    getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

    // pack sizes the dialog here; the constructor then calls packSpecial after initComponents
    // returns.
    pack();
  }//GEN-END:initComponents

  /**
   * Exclude disables NOT and clears it. Unticking Exclude offers NOT again while Intersection is
   * selected.
   */
  private void excludeCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_excludeCBoxActionPerformed
    // Example: with Intersection selected and NOT ticked, ticking Exclude clears and disables NOT;
    // unticking Exclude enables NOT again but leaves it unticked.
    if (excludeCBox.isSelected())
      notCBox.setSelected(false);
    notCBox.setEnabled(!excludeCBox.isSelected() && intersectionRButton.isSelected());
  }//GEN-LAST:event_excludeCBoxActionPerformed

  private void unionRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_unionRButtonActionPerformed
    // Union has no NOT form, so the box is disabled; any tick it still holds is ignored because
    // Create reads notCBox only under Intersection.
    notCBox.setEnabled(false);
  }//GEN-LAST:event_unionRButtonActionPerformed

  private void intersectionRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_intersectionRButtonActionPerformed
    // Choosing Intersection makes NOT available again.
    notCBox.setEnabled(true);
  }//GEN-LAST:event_intersectionRButtonActionPerformed

  /**
   * Enables or disables the second-window fields and combination controls as one block, with the
   * second window's Z fields following dim. Unticking clears neither the second window's text nor
   * the combination choices; Create ignores them by checking selectCBox. notCBox is not changed
   * here.
   */
  private void selectCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectCBoxActionPerformed
    if (selectCBox.isSelected()) {
      xFromText1.setEnabled(true);
      yFromText1.setEnabled(true);
      zFromText1.setEnabled(dim);
      xToText1.setEnabled(true);
      yToText1.setEnabled(true);
      zToText1.setEnabled(dim);
      unionRButton.setEnabled(true);
      intersectionRButton.setEnabled(true);
      excludeCBox.setEnabled(true);
      boundaryRButton.setEnabled(true);

      // Ticking the second window moves the choice from Boundary to All Elements; Boundary can
      // still be chosen again afterwards, and do_it2 and its from-selected-region counterpart
      // handle it.
      if (boundaryRButton.isSelected())
        allRButton.setSelected(true);

    } else {
      xFromText1.setEnabled(false);
      yFromText1.setEnabled(false);
      zFromText1.setEnabled(false);
      xToText1.setEnabled(false);
      yToText1.setEnabled(false);
      zToText1.setEnabled(false);
      unionRButton.setEnabled(false);
      intersectionRButton.setEnabled(false);
      excludeCBox.setEnabled(false);
      boundaryRButton.setEnabled(true);

    }
  }//GEN-LAST:event_selectCBoxActionPerformed

  /**
   * Close hides and disposes the dialog, as the window-close path in closeDialog does.
   */
  private void cancelButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_cancelButtonActionPerformed
    setVisible(false);
    dispose();
  }// GEN-LAST:event_cancelButtonActionPerformed

  /**
   * Validates the name, parses the windows, builds the LOCATE text and hands off to one helper.
   * Example in 2D with name R1, first window 1,2 to 3,4 and All Elements: command becomes "LOCATE
   * with COORDINATES ID=R1 (1.0,2.0) to (3.0,4.0) " and do_it receives window1 holding 1.0, 2.0,
   * 3.0, 4.0.
   */
  private void createButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_createButtonActionPerformed
    String command= "LOCATE with COORDINATES ID=";
    String regionName= regionText.getText().trim();
    // When validateRegionName returns false, nothing is parsed, created or written.
    if (!validateRegionName(regionName, true, this))
      return;
    command+= regionName;

    command+= " ";

    doubleVector window1= new doubleVector();
    doubleVector window2= new doubleVector();
    // The flags start false and are set only after parsing succeeds; the helpers receive them as
    // arguments, while command carries the same choices as text.
    boolean boolSelect= selectCBox.isSelected();
    boolean boolFieldOnly= false;
    boolean boolBoundaryOnly= false;
    boolean boolIntersection= false;
    boolean boolExclude= false;
    boolean boolNot= false;
    // Z handling here reads Main.is3D again instead of the dim field set in the constructor.
    boolean is3D= Main.is3D();
    try {
      // first window
      window1.append(Double.parseDouble(xFromText.getText().trim()));
      window1.append(Double.parseDouble(yFromText.getText().trim()));
      double x1_From= Double.parseDouble(xFromText.getText().trim());
      double y1_From= Double.parseDouble(yFromText.getText().trim());
      // Z defaults to 0 in 2D, but windowString leaves Z out when is3D is false, so this default
      // never appears in the command.
      double z1_From= 0d;
      if (is3D) {
        window1.append(Double.parseDouble(zFromText.getText().trim()));
        z1_From= Double.parseDouble(zFromText.getText().trim());
      }

      window1.append(Double.parseDouble(xToText.getText().trim()));
      window1.append(Double.parseDouble(yToText.getText().trim()));
      double x1_To= Double.parseDouble(xToText.getText().trim());
      double y1_To= Double.parseDouble(yToText.getText().trim());
      double z1_To= 0d;
      if (is3D) {
        window1.append(Double.parseDouble(zToText.getText().trim()));
        z1_To= Double.parseDouble(zToText.getText().trim());
      }

      // The window text follows directly after the region name and its trailing space.
      command+= windowString(x1_From, y1_From, z1_From, x1_To, y1_To, z1_To, is3D);

      // These stay 0 when no second window is selected; they are then neither appended nor passed
      // on, since window2 remains empty and only the two-window helpers receive it.
      double x2_From= 0d;
      double y2_From= 0d;
      double z2_From= 0d;
      double x2_To= 0d;
      double y2_To= 0d;
      double z2_To= 0d;

      if (boolSelect) {
        // second window
        window2.append(Double.parseDouble(xFromText1.getText().trim()));
        window2.append(Double.parseDouble(yFromText1.getText().trim()));
        x2_From= Double.parseDouble(xFromText1.getText().trim());
        y2_From= Double.parseDouble(yFromText1.getText().trim());
        if (is3D) {
          window2.append(Double.parseDouble(zFromText1.getText().trim()));
          z2_From= Double.parseDouble(zFromText1.getText().trim());
        }

        window2.append(Double.parseDouble(xToText1.getText().trim()));
        window2.append(Double.parseDouble(yToText1.getText().trim()));
        x2_To= Double.parseDouble(xToText1.getText().trim());
        y2_To= Double.parseDouble(yToText1.getText().trim());
        if (is3D) {
          window2.append(Double.parseDouble(zToText1.getText().trim()));
          z2_To= Double.parseDouble(zToText1.getText().trim());
        }

        // Example: with a second window 5,6 to 7,8 in 2D, the command grows by "and (5.0,6.0) to
        // (7.0,8.0) " after the first window's trailing space.
        command+= "and ";
        command+= windowString(x2_From, y2_From, z2_From, x2_To, y2_To, z2_To, is3D);
      }

    } catch (Exception e) {
      // Any exception in the try block, such as one from a blank or non-numeric field, lands here
      // before any flag is set or bean call is made, so no region is created; the first bad field
      // stops the parsing of the rest.
      showErrorMessage(" only Double Values are allowed ");
      e.printStackTrace();
      return;
    }

    // Field and Boundary belong to one button group, so boolFieldOnly and boolBoundaryOnly are
    // never both true and at most one "only" keyword is appended.
    if (fieldRButton.isSelected()) {
      boolFieldOnly= true;
      command+= "only FIELD ";
    }

    if (boundaryRButton.isSelected()) {
      boolBoundaryOnly= true;
      command+= "only BOUNDary ";
    }

    // Combination options are read only when a second window is selected, because their controls
    // keep their state while disabled; without the boolSelect test, an earlier Intersection choice
    // would reach a single-window command.
    if (boolSelect && intersectionRButton.isSelected()) {
      boolIntersection= true;
      command+= "INTErsection ";
      // NOT is added only under Intersection; under Union, boolIntersection and boolNot both stay
      // false when passed to the bean.
      if (notCBox.isSelected()) {
        boolNot= true;
        command+= "NOT ";
      }
    }

    // Exclude does not depend on the Union/Intersection choice, so EXCLude can follow either one.
    if (boolSelect && excludeCBox.isSelected()) {
      boolExclude= true;
      command+= "EXCLude ";
    }
    if (jCheckBoxMovingSubregion.isSelected())
      command+= "MOVIng ";

    // From Selected Region Only picks the from-selected-region pair and a selected second window
    // picks the two-window variant within each pair; only do_it and do_it2 receive the command
    // built above.
    if (jCheckBoxFromSelectedRegionOnly.isSelected()) {
      if (boolSelect)
        do_it2_from_selected_region(regionName, window1, window2, boolFieldOnly, boolBoundaryOnly, boolIntersection, boolNot, boolExclude);
      else
        do_it_from_selected_region(regionName, window1, boolFieldOnly, boolBoundaryOnly);
    } else {
      if (boolSelect)
        do_it2(regionName, window1, window2, boolFieldOnly, boolBoundaryOnly, boolIntersection, boolNot, boolExclude, command);
      else
        do_it(regionName, window1, boolFieldOnly, boolBoundaryOnly, command);
    }

  }// GEN-LAST:event_createButtonActionPerformed

  /**
   * Single-window path: Boundary builds a region pair from the box, otherwise a cell list with
   * boolFieldOnly passed through. selectRegion and writeCommand share the try, so an AcrException
   * while adding the region skips both and only shows its message.
   */
  private void do_it(String regionName, doubleVector window1, boolean boolFieldOnly, boolean boolBoundaryOnly, String command) {
    try {
      if (boolBoundaryOnly) {
        _vBean.addRegionPairFromBoundingBox(regionName, window1.getArray());
      } else {
        _vBean.addRegionCellListFromBoundingBox(regionName, window1.getArray(), boolFieldOnly);
      }
      _vBean.selectRegion(regionName);
      _vBean.writeCommand("GSP", command);
    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }

  /**
   * Two-window path with the same structure as do_it; boolIntersection false means union, and
   * boolNot and boolExclude go to the bean unchanged. In Boundary mode boolFieldOnly is not passed
   * on.
   */
  private void do_it2(String regionName, doubleVector window1, doubleVector window2,
          boolean boolFieldOnly, boolean boolBoundaryOnly,
          boolean boolIntersection, boolean boolNot, boolean boolExclude, String command) {
    try {
      if (boolBoundaryOnly)
        _vBean.addCoordinateWindowBoundaryRegion(regionName, window1.getArray(), window2.getArray(), boolIntersection, boolNot, boolExclude);
      else
        _vBean.addCoordinateWindowRegion(regionName, window1.getArray(), window2.getArray(), boolFieldOnly, boolIntersection, boolNot, boolExclude);
      _vBean.selectRegion(regionName);
      _vBean.writeCommand("GSP", command);
    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }

  /**
   * Like do_it but through the bean's AndSelectedRegion methods; the command written is fetched
   * back from the bean by region name, so that lookup must come after the add call has succeeded.
   */
  private void do_it_from_selected_region(String regionName, doubleVector window1, boolean boolFieldOnly, boolean boolBoundaryOnly) {

    try {
      if (boolBoundaryOnly) {
        _vBean.addRegionPairFromBoundingBoxAndSelectedRegion(regionName, window1.getArray());
      } else {
        _vBean.addRegionCellListFromBoundingBoxAndSelectedRegion(regionName, window1.getArray(), boolFieldOnly);
      }
      _vBean.selectRegion(regionName);
      // print out the real locate command
      String command= _vBean.getLocateCommand(regionName);
      _vBean.writeCommand("GSP", command);

    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }

  /**
   * Two-window counterpart of do_it_from_selected_region; it takes no command argument and writes
   * whatever getLocateCommand returns for the new region.
   */
  private void do_it2_from_selected_region(String regionName, doubleVector window1, doubleVector window2,
          boolean boolFieldOnly, boolean boolBoundaryOnly,
          boolean boolIntersection, boolean boolNot, boolean boolExclude) {

    try {
      if (boolBoundaryOnly)
        _vBean.addCoordinateWindowBoundaryRegionFromSelectedRegion(regionName, window1.getArray(), window2.getArray(), boolIntersection, boolNot, boolExclude);
      else
        _vBean.addCoordinateWindowRegionFromSelectedRegion(regionName, window1.getArray(), window2.getArray(), boolFieldOnly, boolIntersection, boolNot, boolExclude);
      _vBean.selectRegion(regionName);

      // print out the real locate command

      String command= _vBean.getLocateCommand(regionName);
      _vBean.writeCommand("GSP", command);

    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }

  /**
   * Formats one window as corner "to" corner with a trailing space, adding Z only when is3D;
   * doubles use Java's default conversion, so 1 prints as 1.0. Example in 3D: 1,2,5 to 3,4,6 gives
   * "(1.0,2.0,5.0) to (3.0,4.0,6.0) ". The returned text begins with the opening parenthesis.
   */
  private String windowString(double x1_From, double y1_From, double z1_From, double x1_To, double y1_To, double z1_To, boolean is3D) {

    String command= " from";
    command= ("(" + x1_From + "," + y1_From);
    if (is3D)
      command+= ("," + z1_From);
    command+= ") to ";
    command+= ("(" + x1_To + "," + y1_To);
    if (is3D)
      command+= ("," + z1_To);
    command+= ") ";

    return command;
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_closeDialog
    // Hidden and then disposed, so closing from the window frame releases the dialog's resources,
    // as the Close button does.
    setVisible(false);
    dispose();
  }// GEN-LAST:event_closeDialog

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JPanel ButtonPanel;
  /**
   * Holds the five section panels stacked in one column.
   */
  private javax.swing.JPanel CenterPanel;
  private javax.swing.JPanel CoordPanel;
  private javax.swing.JPanel FieldPanel;
  private javax.swing.JPanel MainPanel;
  private javax.swing.JPanel OptionPanel;
  private javax.swing.JPanel RegionPanel;
  private javax.swing.JPanel SecondWindowPanel;
  private javax.swing.JRadioButton allRButton;
  private javax.swing.JRadioButton boundaryRButton;
  private javax.swing.JButton cancelButton;
  /**
   * Groups Union and Intersection; Create reads the choice only through intersectionRButton.
   */
  private javax.swing.ButtonGroup combinationGroup;
  private javax.swing.JButton createButton;
  private javax.swing.JCheckBox excludeCBox;
  private javax.swing.JRadioButton fieldRButton;
  private javax.swing.JLabel fromLabel;
  private javax.swing.JButton helpButton;
  private javax.swing.JRadioButton intersectionRButton;
  private javax.swing.JCheckBox jCheckBoxFromSelectedRegionOnly;
  private javax.swing.JCheckBox jCheckBoxMovingSubregion;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JCheckBox notCBox;
  /**
   * Groups All, Field and Boundary; Create reads only fieldRButton and boundaryRButton.
   */
  private javax.swing.ButtonGroup optionGroup;
  private javax.swing.JLabel regionLabel;
  private javax.swing.JTextField regionText;
  /**
   * Master switch for the second window: its state decides whether window2 is parsed, whether the
   * combination keywords are added and whether the two-window helpers run.
   */
  private javax.swing.JCheckBox selectCBox;
  private javax.swing.JLabel toLabel;
  private javax.swing.JRadioButton unionRButton;
  private javax.swing.JLabel xFromLabel;
  private javax.swing.JTextField xFromText;
  /**
   * The fields ending in 1 belong to the second window; they are parsed only while selectCBox is
   * ticked, in the same order as the first window.
   */
  private javax.swing.JTextField xFromText1;
  private javax.swing.JTextField xToText;
  private javax.swing.JTextField xToText1;
  private javax.swing.JLabel yFromLabel;
  private javax.swing.JTextField yFromText;
  private javax.swing.JTextField yFromText1;
  private javax.swing.JTextField yToText;
  private javax.swing.JTextField yToText1;
  private javax.swing.JLabel zFromLabel;
  /**
   * Z fields are parsed only when Main.is3D is true; otherwise their text is never read.
   */
  private javax.swing.JTextField zFromText;
  private javax.swing.JTextField zFromText1;
  private javax.swing.JTextField zToText;
  private javax.swing.JTextField zToText1;
  // End of variables declaration//GEN-END:variables

}
