/*
 * A three-tab Swing dialog that turns the user's debug choices into text commands passed to
 * _shell.writeCommand with the "OUC" argument. The constructor builds the widgets, wires the
 * inherited help and region fields, and makes Apply the default button. Change and action
 * listeners keep dependent controls enabled only while their parent choice is selected. On Apply,
 * one doModeN method runs for the visible tab; on Apply ALL, all three run in tab order. Each
 * doModeN validates its inputs, shows an error and returns false on bad input, and the dialog is
 * hidden only when every method it ran returned true.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JList;
import javax.swing.event.ChangeEvent;

public class DebugDialog extends acrDialog {
  /**
   * A field initializer runs after the superclass constructor returns and before the constructor
   * body, so this reads whatever the superclass left in the inherited _bean. It must stay ahead of
   * initComponents, which builds the variable list from it.
   */
  private String[] varList = _bean.getDependentVariable();
  /**
   * The body is empty, so a call changes nothing in this dialog and never throws the declared
   * AcrException.
   */
  public void setAnalyticValue(String x) throws AcrException{}
  /**
   * The body is empty, like setAnalyticValue, so the argument is ignored.
   */
  public void setTabularCommand(String x) throws AcrException{}


  public DebugDialog(acrShell frame,ShellBean bean,VisualizerBean vbean, boolean modal) {
	 super(frame,bean,vbean,modal);
	 initComponents();
	 // Pressing Enter anywhere in the dialog fires Apply, which acts only on the tab currently
	 // shown.
	 getRootPane().setDefaultButton( acrShell_DebugDialog_applyButton );
	 packSpecial();
	 // Both inherited region fields are assigned before setRegions() is called, so that call sees
	 // this dialog's own radio button and combo box.
	 _regionRadioButton = initialRegionVolRButton;
	 _regionVolumeComboBox = regionComboB;
	 setRegions();
	 _helpButton = acrShell_DebugDialog_helpButton;
	 // Uses the same "ZDEBU" key that initComponents passes to setName.
	 initHelp("ZDEBU");
  }

  /**
   * Tab order sets the indices that the Apply handler tests: Geometry is 0, Numerical Errors is 1
   * and Matrix Coefficients is 2. Reordering the addTab calls changes which doModeN runs on Apply.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        tabs = new javax.swing.JTabbedPane();
        mode1Panel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        geoRB = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        mode2Panel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        centerPanel = new javax.swing.JPanel();
        labelDependentVariable = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // The list model holds varList as it was at construction time. If varList is empty,
        // nothing can be selected, and doMode2 then always reports that a variable must be chosen.
        debugVariablesList = new JList(varList);
        fileDebugOutputLabel = new javax.swing.JLabel();
        textDebugFileName = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        regionComboB = new javax.swing.JComboBox();
        initialRegionVolRButton = new javax.swing.JRadioButton();
        initialEntireDomainRButton = new javax.swing.JRadioButton();
        jPanel8 = new javax.swing.JPanel();
        endRB = new javax.swing.JRadioButton();
        perRB = new javax.swing.JRadioButton();
        stepRB = new javax.swing.JRadioButton();
        timeRB = new javax.swing.JRadioButton();
        stepTF = new javax.swing.JTextField();
        timeTF = new javax.swing.JTextField();
        mode3Panel = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jPanel41 = new javax.swing.JPanel();
        matrixCB = new javax.swing.JCheckBox();
        matrixTF = new javax.swing.JTextField();
        buttonsPanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        acrShell_DebugDialog_applyAllButton = new javax.swing.JButton();
        acrShell_DebugDialog_applyButton = new javax.swing.JButton();
        acrShell_DebugDialog_cancelButton = new javax.swing.JButton();
        acrShell_DebugDialog_helpButton = new javax.swing.JButton();

        setTitle("Debug ...");
        setName("ZDEBU");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        tabs.setName("tabs");
        tabs.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabsStateChanged(evt);
            }
        });

        mode1Panel.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel4.setLayout(new java.awt.GridBagLayout());

        geoRB.setText(" Do NOT perform validity check for geometry and grid input (*) ");
        geoRB.setName("geoRB");
        jPanel4.add(geoRB, new java.awt.GridBagConstraints());

        jLabel1.setText("* This check is always performed by default");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
        jPanel4.add(jLabel1, gridBagConstraints1);

        jPanel1.add(jPanel4);

        mode1Panel.add(jPanel1, java.awt.BorderLayout.NORTH);

        tabs.addTab("Geometry", null, mode1Panel, "");

        mode2Panel.setLayout(new java.awt.BorderLayout());

        mode2Panel.setMinimumSize(new java.awt.Dimension(290, 239));
        centerPanel.setLayout(new java.awt.GridBagLayout());

        labelDependentVariable.setText("Select dependent variable : ");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        centerPanel.add(labelDependentVariable, gridBagConstraints2);

        // With single selection at most one value is ever selected, so getSelectedValue in doMode2
        // reads the user's whole choice.
        debugVariablesList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        debugVariablesList.setName("debugVariablesList");
        jScrollPane2.setViewportView(debugVariablesList);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        centerPanel.add(jScrollPane2, gridBagConstraints3);

        fileDebugOutputLabel.setText("File name for debug output : ");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        centerPanel.add(fileDebugOutputLabel, gridBagConstraints4);

        // The default file name comes from the project name, for example project "pipe" gives
        // "pipe.dbg". When Main.getProjectName() returns null, the fixed name "acrDEBUG.dbg" is
        // used instead.
        textDebugFileName.setText(Main.getProjectName() !=null ? Main.getProjectName()+".dbg" : "acrDEBUG.dbg");
        textDebugFileName.setPreferredSize(new java.awt.Dimension(70, 21));
        textDebugFileName.setName("textDebugFileName");
        textDebugFileName.setMinimumSize(new java.awt.Dimension(50, 21));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        centerPanel.add(textDebugFileName, gridBagConstraints5);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBorder(new javax.swing.border.TitledBorder(" Apply to "));
        regionComboB.setPreferredSize(new java.awt.Dimension(100, 25));
        regionComboB.setName("regionComboB");
        regionComboB.setMinimumSize(new java.awt.Dimension(80, 25));
        // The combo box starts disabled because "Entire Domain" is the preselected button in the
        // same group. It is enabled only through initialRegionVolRButtonStateChanged.
        regionComboB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel7.add(regionComboB, gridBagConstraints6);

        initialRegionVolRButton.setText(" Region : ");
        // buttonGroup1 makes "Region" and "Entire Domain" mutually exclusive, so selecting one
        // fires the other's state change.
        buttonGroup1.add(initialRegionVolRButton);
        initialRegionVolRButton.setName("initialRegionVolRButton");
        initialRegionVolRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialRegionVolRButtonActionPerformed(evt);
            }
        });
        initialRegionVolRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints7.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel7.add(initialRegionVolRButton, gridBagConstraints7);

        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        buttonGroup1.add(initialEntireDomainRButton);
        initialEntireDomainRButton.setName("initialEntireDomainRButton");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel7.add(initialEntireDomainRButton, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        centerPanel.add(jPanel7, gridBagConstraints9);

        jPanel8.setLayout(new java.awt.GridBagLayout());

        jPanel8.setBorder(new javax.swing.border.TitledBorder(" Frequency "));
        // endRB and perRB share buttonGroup2. Choosing endRB deselects perRB, and
        // perRBStateChanged then disables the whole periodic sub-group.
        endRB.setSelected(true);
        endRB.setText(" Output only at the end of simulations ");
        buttonGroup2.add(endRB);
        endRB.setName("endRB");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel8.add(endRB, gridBagConstraints10);

        perRB.setText(" Output periodically : ");
        buttonGroup2.add(perRB);
        perRB.setName("perRB");
        perRB.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                perRBStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints11.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel8.add(perRB, gridBagConstraints11);

        // stepRB starts selected but disabled. Once perRB is chosen, step-count output is the
        // default, and stepTF becomes editable without any further click.
        stepRB.setSelected(true);
        stepRB.setText(" After every step number multiple of : ");
        // buttonGroup3 pairs stepRB with timeRB. Selecting timeRB deselects stepRB, which fires
        // stepRBStateChanged, so that single listener updates both text fields.
        buttonGroup3.add(stepRB);
        stepRB.setName("stepRB");
        stepRB.setEnabled(false);
        stepRB.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                stepRBStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(0, 50, 0, 0);
        jPanel8.add(stepRB, gridBagConstraints12);

        timeRB.setText(" After every time interval of : ");
        buttonGroup3.add(timeRB);
        timeRB.setName("timeRB");
        timeRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints13.insets = new java.awt.Insets(0, 50, 0, 0);
        jPanel8.add(timeRB, gridBagConstraints13);

        stepTF.setColumns(8);
        stepTF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        stepTF.setName("stepTF");
        stepTF.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        jPanel8.add(stepTF, gridBagConstraints14);

        timeTF.setColumns(8);
        timeTF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        timeTF.setName("timeTF");
        timeTF.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        jPanel8.add(timeTF, gridBagConstraints15);

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        centerPanel.add(jPanel8, gridBagConstraints16);

        jPanel3.add(centerPanel);

        mode2Panel.add(jPanel3, java.awt.BorderLayout.CENTER);

        tabs.addTab("Numerical Errors", null, mode2Panel, "");

        mode3Panel.setLayout(new java.awt.BorderLayout());

        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel41.setLayout(new java.awt.GridBagLayout());

        matrixCB.setText(" Debug Matrix Information at computational step: ");
        matrixCB.setName("matrixCB");
        matrixCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                matrixCBActionPerformed(evt);
            }
        });

        jPanel41.add(matrixCB, new java.awt.GridBagConstraints());

        matrixTF.setColumns(5);
        matrixTF.setName("matrixTF");
        // Starts disabled to match the unchecked matrixCB. matrixCBActionPerformed enables it.
        matrixTF.setEnabled(false);
        jPanel41.add(matrixTF, new java.awt.GridBagConstraints());

        jPanel11.add(jPanel41);

        mode3Panel.add(jPanel11, java.awt.BorderLayout.NORTH);

        tabs.addTab("Matrix Coefficients", null, mode3Panel, "");

        getContentPane().add(tabs, java.awt.BorderLayout.CENTER);

        buttonsPanel.setLayout(new java.awt.BorderLayout());

        acrShell_DebugDialog_applyAllButton.setText("Apply ALL");
        acrShell_DebugDialog_applyAllButton.setName("acrShell_DebugDialog_applyAllButton");
        // The Apply ALL button is created disabled.
        acrShell_DebugDialog_applyAllButton.setEnabled(false);
        acrShell_DebugDialog_applyAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DebugDialog_applyAllButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_DebugDialog_applyAllButton);

        acrShell_DebugDialog_applyButton.setToolTipText("");
        acrShell_DebugDialog_applyButton.setText("Apply");
        acrShell_DebugDialog_applyButton.setName("acrShell_DebugDialog_applyButton");
        acrShell_DebugDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DebugDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_DebugDialog_applyButton);

        acrShell_DebugDialog_cancelButton.setToolTipText("");
        acrShell_DebugDialog_cancelButton.setText("Cancel");
        acrShell_DebugDialog_cancelButton.setName("acrShell_DebugDialog_cancelButton");
        acrShell_DebugDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DebugDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_DebugDialog_cancelButton);

        acrShell_DebugDialog_helpButton.setText("Help");
        acrShell_DebugDialog_helpButton.setName("acrShell_DebugDialog_helpButton");
        // No action listener is attached here. The button is handed to the inherited _helpButton
        // in the constructor before initHelp is called.
        jPanel2.add(acrShell_DebugDialog_helpButton);

        buttonsPanel.add(jPanel2, java.awt.BorderLayout.EAST);

        getContentPane().add(buttonsPanel, java.awt.BorderLayout.SOUTH);

        // pack() sizes the dialog from the preferred sizes set above. The constructor then calls
        // packSpecial() after initComponents returns.
        pack();
    }//GEN-END:initComponents

  private void tabsStateChanged(ChangeEvent evt) {//GEN-FIRST:event_tabsStateChanged
  }//GEN-LAST:event_tabsStateChanged

  /**
   * Runs the three modes in tab order and stops at the first that returns false. Commands already
   * written by earlier modes stay written, so a bad file name on the second tab still leaves the
   * geometry command sent.
   */
  private void acrShell_DebugDialog_applyAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DebugDialog_applyAllButtonActionPerformed
	 if (!doMode1()) return;
	 if (!doMode2()) return;
	 if (!doMode3()) return;

	 // The dialog is hidden only after all three modes succeed. On any failure it stays open so
	 // the user can correct the highlighted field.
	 this.setVisible(false);
  }//GEN-LAST:event_acrShell_DebugDialog_applyAllButtonActionPerformed

  private void stepRBStateChanged(ChangeEvent evt) {//GEN-FIRST:event_stepRBStateChanged
	 // Both fields are set here because this listener also fires when a timeRB click deselects
	 // stepRB. Each field follows its own radio button.
	 stepTF.setEnabled(stepRB.isSelected());
	 timeTF.setEnabled(timeRB.isSelected());
  }//GEN-LAST:event_stepRBStateChanged

  private void initialRegionVolRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonStateChanged
	 // ChangeListener fires for both selection and deselection, so the combo box is enabled
	 // exactly while "Region" is selected.
	 regionComboB.setEnabled(initialRegionVolRButton.isSelected());	 
  }//GEN-LAST:event_initialRegionVolRButtonStateChanged

  private void perRBStateChanged(ChangeEvent evt) {//GEN-FIRST:event_perRBStateChanged
	 // Example: with perRB selected and stepRB chosen, stepTF becomes enabled and timeTF stays
	 // disabled. Selecting endRB deselects perRB and disables all four controls.
	 boolean sel = perRB.isSelected();
	 // Swing's default button model notifies change listeners when setEnabled is called, so this
	 // can run stepRBStateChanged, which enables stepTF from stepRB's selection alone. The two
	 // field updates below therefore must come after it to reapply the perRB condition.
	 stepRB.setEnabled(sel);
	 timeRB.setEnabled(sel);
	 stepTF.setEnabled(sel && stepRB.isSelected());
	 timeTF.setEnabled(sel && timeRB.isSelected());
  }//GEN-LAST:event_perRBStateChanged

  private void initialRegionVolRButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonActionPerformed
  }//GEN-LAST:event_initialRegionVolRButtonActionPerformed

  private void matrixCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_matrixCBActionPerformed
	 // An action event fires only on user clicks, which toggle the box, so the field follows the
	 // checkbox.
	 matrixTF.setEnabled(matrixCB.isSelected());
  }//GEN-LAST:event_matrixCBActionPerformed
 
    private void acrShell_DebugDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DebugDialog_cancelButtonActionPerformed
	 // Only hides the dialog and does not dispose it, unlike closeDialog. All field contents
	 // survive if this same instance is shown again.
	 setVisible(false);
	 
    }//GEN-LAST:event_acrShell_DebugDialog_cancelButtonActionPerformed

  private boolean doMode1() {
	 // A command is sent only when the box is checked; leaving it unchecked writes nothing. This
	 // mode has no invalid input, so it always returns true.
	 if (geoRB.isSelected()) {
	 	_shell.writeCommand("OUC","DEBUg GEOMetry OFF");
	 }
	 return true;
  }	 

  private boolean doMode2() {
	 String var;
	 try {
		// With no selection, getSelectedValue returns null and toString throws the
		// NullPointerException caught below. That exception serves as the empty-selection check.
		var = debugVariablesList.getSelectedValue().toString().trim();
	 }catch (NullPointerException npe){
		showErrorMessage("A variable must be selected from the list of dependent variables");
		return false;
	 }

	 // After trimming, a name made only of spaces counts as empty and is rejected.
	 String fileName = textDebugFileName.getText().trim();
	 if (fileName.length() == 0) {
		showErrorMessage("A valid file name must be entered");
		textDebugFileName.selectAll();
		return false;
	 }

	 String region;
	 if (initialRegionVolRButton.isSelected()) {
		// Produces text such as "ID=" followed by the combo box item's toString, for example
		// "ID=3" when the item is 3.
		region = "ID=" + regionComboB.getSelectedItem().toString();
	 } else {
		region = "entire domain";
	 }
	 
	 // Output happens only at the end unless perRB is selected. In that case the step or time
	 // value is parsed, and the step field is used whenever stepRB is selected.
	 boolean at_end = !perRB.isSelected();
	 String step = "";
	 if (!at_end) {
		if (stepRB.isSelected()) {
		  int fre;
		  try {
			 // The text is not trimmed, so Integer.parseInt rejects input with spaces, such as "
			 // 10", as well as empty input. Zero and negative numbers are accepted as they are.
			 fre = Integer.parseInt(stepTF.getText());
		  }catch (NumberFormatException nfe){
			 showErrorMessage("An integer value should be entered for step interval");
			 stepTF.selectAll();
			 return false;
		  }
		  step = fre + " step frequency";
		}else{
		  double time;
		  try {
			 // Double.parseDouble accepts forms such as "1e3". The command then carries Java's
			 // rendering of the value, here "1000.0 TIME interval".
			 time = Double.parseDouble(timeTF.getText());
		  }catch (NumberFormatException nfe){
			 showErrorMessage("A real value should be entered for time interval");
			 timeTF.selectAll();
			 return false;				
		  }
		  step = time + " TIME interval";
		}
	 }
  	 // Example: variable U, file pipe.dbg, entire domain, every 10 steps gives "DEBUG U to file
  	 // 'pipe.dbg' entire domain 10 step frequency". With output only at the end, the text ends
  	 // after "entire domain " with a trailing space.
  	 String command = "DEBUG " + var + " to file '" + fileName + "' " + region + " " + (at_end ? "" : step);
	 _shell.writeCommand("OUC", command);
	 return true;
  }

  private boolean doMode3() {
	 // Nothing is validated or sent when the box is unchecked, and the method returns true, so
	 // Apply ALL moves past this tab.
	 if (matrixCB.isSelected()) {
		int stepNum;
		try {
			// Like the step field, the text is parsed without trimming, so surrounding spaces
			// cause the error path.
			stepNum = Integer.parseInt(matrixTF.getText());
		} catch (NumberFormatException nfe) {
			showErrorMessage("An integer value should be entered for step number of matrix coefficients output");
			matrixTF.selectAll();
			return false;
		}
		// The label and a separate " " are joined, so step 5 gives "DEBUG MATRix coefficients at
		// step:  5" with two spaces before the number.
		String command = "DEBUG MATRix coefficients at step: " + " " + stepNum;
		_shell.writeCommand("OUC", command);
    }
    return true;
  }

  private void acrShell_DebugDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DebugDialog_applyButtonActionPerformed
	 // Only the mode for the visible tab runs. Any index other than 0 or 1 falls through to the
	 // matrix tab, which is index 2.
	 if (tabs.getSelectedIndex() == 0) {
		if (!doMode1()) return;
	 	
	 } else if (tabs.getSelectedIndex() == 1) {
		if (!doMode2()) return;
	 } else {
	   if (!doMode3()) return;
	 }	  
	 
	 // Reached only when the chosen mode returns true. After a validation failure, the dialog
	 // stays open.
	 this.setVisible(false);
  }//GEN-LAST:event_acrShell_DebugDialog_applyButtonActionPerformed

  /**
   * Joins every selected value's trimmed text, each followed by one space, so selections "U" and
   * "V" give "U V ". With single selection this is at most one name plus a space, and no selection
   * gives an empty string.
   */
  private String getDebugVariables() {
	 String var = new String("");
	 Object[] values = debugVariablesList.getSelectedValues();
	 for(int i=0; i < values.length; i++) {
		String v = values[i].toString().trim();
		var += v + " ";
	 }
	 return var;
  }

  
  /**
   * Bound to the window-close event. Unlike Cancel, it also disposes the dialog and releases its
   * native window resources.
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
	 setVisible(false);
	 dispose();
  }//GEN-LAST:event_closeDialog
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton acrShell_DebugDialog_applyAllButton;
  private javax.swing.JButton acrShell_DebugDialog_applyButton;
  private javax.swing.JButton acrShell_DebugDialog_cancelButton;
  private javax.swing.JButton acrShell_DebugDialog_helpButton;
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.ButtonGroup buttonGroup3;
  private javax.swing.JPanel buttonsPanel;
  private javax.swing.JPanel centerPanel;
  /**
   * Filled from varList when initComponents runs, and read by doMode2 and getDebugVariables.
   */
  private javax.swing.JList debugVariablesList;
  private javax.swing.JRadioButton endRB;
  private javax.swing.JLabel fileDebugOutputLabel;
  private javax.swing.JCheckBox geoRB;
  private javax.swing.JRadioButton initialEntireDomainRButton;
  private javax.swing.JRadioButton initialRegionVolRButton;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel11;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel41;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JLabel labelDependentVariable;
  private javax.swing.JCheckBox matrixCB;
  private javax.swing.JTextField matrixTF;
  private javax.swing.JPanel mode1Panel;
  private javax.swing.JPanel mode2Panel;
  private javax.swing.JPanel mode3Panel;
  private javax.swing.JRadioButton perRB;
  private javax.swing.JComboBox regionComboB;
  private javax.swing.JRadioButton stepRB;
  private javax.swing.JTextField stepTF;
  /**
   * The tab indices of this pane select which doModeN runs when Apply is pressed.
   */
  private javax.swing.JTabbedPane tabs;
  private javax.swing.JTextField textDebugFileName;
  private javax.swing.JRadioButton timeRB;
  private javax.swing.JTextField timeTF;
  // End of variables declaration//GEN-END:variables
  
}
