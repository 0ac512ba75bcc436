/*
 * Collects the settings of one precipitation reaction in a dialog and turns them into a free-form
 * command that is handed to the shell's command panel under the key "SMP". The constructor builds
 * the layout, fills the region and species lists from the two beans, and then hides the
 * species-based solubility list because constant solubility is the starting mode. Three radio
 * buttons pick a mode; each one swaps which solubility input is shown and whether the molar
 * variable field is enabled. The species lists are chained: choosing a precipitated species
 * rebuilds the produced list, and that in turn rebuilds the solubility species list, each without
 * the species already chosen. Apply runs validateData first and builds and sends the command only
 * when it returns true.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.PrecipitationCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * _helpButton, initHelp, showErrorMessage and _shell are not declared here, so they are inherited
 * members used through acrDialog.
 */
public class PrecipitationDialog extends acrDialog
{
	/**
	 * Supplies the species names for all three species lists and the command panel that receives
	 * the generated command.
	 */
	ShellBean _bean;
    /**
     * Read only in initCombos, for the number and names of regions offered in the subregion list.
     */
    VisualizerBean _vBean;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton acrShell_PrecfipitationDialogPorflow_helpButton;
    private javax.swing.JButton acrShell_PrecipitationDialogPorflow_applyButton;
    private javax.swing.JButton acrShell_PrecipitationDialogPorflow_cancelButton;
    private javax.swing.JCheckBox jCheckBoxSubRegion;
    /**
     * Occupies the same grid cell as jTextFieldSolubilityLimit; it is visible only in variable
     * solubility mode, and the other modes show the text field there instead.
     */
    private javax.swing.JComboBox jComboBoxSolubilityLimitSpec;
    private javax.swing.JComboBox jComboBoxSpecParticipated;
    private javax.swing.JComboBox jComboBoxSpecProduced;
    private javax.swing.JComboBox jComboBoxSubregion;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JTextField jTextFieldFreequency;
    /**
     * Enabled only in element mode; the radio handlers for the other two modes disable it again,
     * and it also starts out disabled.
     */
    private javax.swing.JTextField jTextFieldMolarConcen;
    private javax.swing.JTextField jTextFieldPrecRate;
    private javax.swing.JTextField jTextFieldSolubilityLimit;

    /**
     * The order of steps matters: initCombos needs the combos created by initComponents, and
     * hiding the solubility combo afterwards matches the constant solubility button, which is
     * selected from the start. The help button must exist before it is handed to _helpButton and
     * initHelp.
     */
    public PrecipitationDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super( parent, bean , vBean, modal);
        _bean = bean;
        _vBean = vBean;
        initComponents();
        initCombos();
        jComboBoxSolubilityLimitSpec.setVisible(false);
        _helpButton = acrShell_PrecfipitationDialogPorflow_helpButton;
        initHelp("ZPREC");
    }

    public void initCombos()
    {
    	// Any exception is printed and the remaining steps are skipped. For example, an empty
    	// species array leaves the participated list with no selection, so toString throws, and
    	// the dialog still opens with partly filled lists.
    	try{
    		
    	int regions = _vBean.getNumberOfRegions();
    	// Region names are added in index order, from 0 to getNumberOfRegions() minus 1; zero
    	// regions leaves the subregion list empty.
    	for(int i=0;i<regions;i++)
    	{
    		jComboBoxSubregion.addItem(_vBean.getRegionName(i));
    	}
    	
    	String[] speciesNames = _bean.getSpeciesNames();    	
    	// Adding the first species to the empty participated list selects it, and that selection
    	// fires jComboBoxSpecParticipatedActionPerformed. That handler is what fills the produced
    	// and solubility lists, so the removals below have items to act on.
    	for(int j=0;j<speciesNames.length;j++)
    	{
    		jComboBoxSpecParticipated.addItem(speciesNames[j]);
    	}
    	// Removes the selected precipitated species from the produced list. A species therefore
    	// cannot turn into itself. The solubility list then loses both chosen species.
    	jComboBoxSpecProduced.removeItem(jComboBoxSpecParticipated.getSelectedItem().toString()); 
    	jComboBoxSolubilityLimitSpec.removeItem(jComboBoxSpecParticipated.getSelectedItem().toString());
    	jComboBoxSolubilityLimitSpec.removeItem(jComboBoxSpecProduced.getSelectedItem().toString());
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    private void initComponents()
    {
    	buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        acrShell_PrecipitationDialogPorflow_applyButton = new javax.swing.JButton();
        acrShell_PrecipitationDialogPorflow_cancelButton = new javax.swing.JButton();
        acrShell_PrecfipitationDialogPorflow_helpButton = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jComboBoxSubregion = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldPrecRate = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jComboBoxSpecParticipated = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jComboBoxSpecProduced = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldFreequency = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldSolubilityLimit = new javax.swing.JTextField();
        jComboBoxSolubilityLimitSpec = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldMolarConcen = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jCheckBoxSubRegion = new javax.swing.JCheckBox();
        
        // Closing the window disposes the dialog, while Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        jPanel2.setLayout(new java.awt.GridBagLayout());
        
        jPanel2.setBorder(new javax.swing.border.EtchedBorder());
        // Constant solubility starts selected. Because all three buttons share buttonGroup1,
        // exactly one mode is selected at any time, and the apply method relies on this to build a
        // single command.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Constant Solubility");
        buttonGroup1.add(jRadioButton1);
        
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jRadioButton1, gridBagConstraints1);

        jRadioButton2.setText("Variable Solubility");
        buttonGroup1.add(jRadioButton2);
        
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jRadioButton2, gridBagConstraints3);

        jRadioButton3.setText("Variable Solubity in Element mode");
        
        buttonGroup1.add(jRadioButton3);
        
        jRadioButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });

        // Radio buttons 1 and 2 use the default relative position and sit side by side in row 0;
        // this one is placed alone in row 1.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jRadioButton3, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // jPanel1 stacks three rows: the mode panel in row 0, the form panel in row 1 and the
        // button bar in row 2.
        jPanel1.add(jPanel2, gridBagConstraints5);

        jPanel8.setLayout(new java.awt.BorderLayout());
        
        acrShell_PrecipitationDialogPorflow_applyButton.setText("Apply");
        acrShell_PrecipitationDialogPorflow_applyButton.setName("acrShell_ProblemDialogPorflow_applyButton");
              
        acrShell_PrecipitationDialogPorflow_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrecipitationDialogPorflow_applyButtonActionPerformed(evt);
            }
        });
        jPanel9.add(acrShell_PrecipitationDialogPorflow_applyButton);

        acrShell_PrecipitationDialogPorflow_cancelButton.setText("Cancel");
        acrShell_PrecipitationDialogPorflow_cancelButton.setName("acrShell_ProblemDialogPorflow_cancelButton");
        
        acrShell_PrecipitationDialogPorflow_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrecipitationDialogPorflow_cancelButtonActionPerformed(evt);
            }
        });
        jPanel9.add(acrShell_PrecipitationDialogPorflow_cancelButton);

        acrShell_PrecfipitationDialogPorflow_helpButton.setText("Help");
        acrShell_PrecfipitationDialogPorflow_helpButton.setName("acrShell_ProblemDialogPorflow_helpButton");
        // No listener is added here; the constructor passes this button to _helpButton before it
        // calls initHelp.
        jPanel9.add(acrShell_PrecfipitationDialogPorflow_helpButton);

        jPanel8.add(jPanel9, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jPanel8, gridBagConstraints6);

        // In the form panel, labels are in column 1 and inputs in column 2. The rows are:
        // subregion in row 0, rate identifier in 1, precipitated and produced species in 2 and 3,
        // the molar variable text in 4 and 5, frequency in 6, solubility in 7, and a trailing
        // label in 8.
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(new javax.swing.border.EtchedBorder());
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jComboBoxSubregion, gridBagConstraints8);

        jLabel2.setText("Precipitation reaction rate identifier");
        
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel2, gridBagConstraints9);

        jTextFieldPrecRate.setColumns(5);
        
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jTextFieldPrecRate, gridBagConstraints10);

        jLabel3.setText("Species precipitated");
               
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel3, gridBagConstraints11);

        jComboBoxSpecParticipated.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSpecParticipatedActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jComboBoxSpecParticipated, gridBagConstraints12);

        jLabel4.setText("Species produced by precipitation");
        
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel4, gridBagConstraints13);

        jComboBoxSpecProduced.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSpecProducedActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jComboBoxSpecProduced, gridBagConstraints14);

        jLabel5.setText("Freequency");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 6;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel5, gridBagConstraints15);

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 6;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jTextFieldFreequency, gridBagConstraints16);

        jLabel6.setText("Solubility limit for the species");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 7;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel6, gridBagConstraints17);

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 7;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jTextFieldSolubilityLimit, gridBagConstraints18);

        // Same cell (2,7) as the solubility text field. The mode handlers keep only one of the two
        // visible, so they never show together.
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 2;
        gridBagConstraints27.gridy = 7;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jComboBoxSolubilityLimitSpec, gridBagConstraints27);

        // jLabel8, jLabel7 and jLabel9 read as a single sentence over rows 4, 5 and 8. They are
        // enabled, and jLabel9 gets its text, only in element mode.
        jLabel7.setText("concentrations of all the species");
        jLabel7.setEnabled(false);        
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 5;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel7, gridBagConstraints19);

        jTextFieldMolarConcen.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 5;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jTextFieldMolarConcen, gridBagConstraints20);

        jLabel8.setText("Identifier represents some of molar -");
        jLabel8.setEnabled(false);
       
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel8, gridBagConstraints21);

        // A fixed preferred size keeps row 8 from collapsing while jLabel9 has no text. pack runs
        // only once, so the space for the text that element mode sets later is reserved now.
        jLabel9.setPreferredSize(new java.awt.Dimension(212, 16));
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 8;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jLabel9, gridBagConstraints22);

        // The box starts checked, so the subregion list starts enabled and a region ID is appended
        // to the command by default.
        jCheckBoxSubRegion.setSelected(true);
        jCheckBoxSubRegion.setText("Sub region");
        
        jCheckBoxSubRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSubRegionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel3.add(jCheckBoxSubRegion, gridBagConstraints23);

        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jPanel3, gridBagConstraints24);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

	private void jCheckBoxSubRegionActionPerformed(java.awt.event.ActionEvent evt)
	{
		// While the box is unchecked the list is disabled, and the apply method leaves out the ":
		// ID = ..." suffix.
		jComboBoxSubregion.setEnabled(jCheckBoxSubRegion.isSelected());
	}

	private void acrShell_PrecipitationDialogPorflow_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The dialog is only hidden, not disposed, so the typed values remain if this same
		// instance is shown again.
		setVisible(false);
	}

	/**
	 * Switches to element mode: the molar variable field and its labels are enabled, and the
	 * numeric solubility field is shown in place of the species list.
	 */
	private void jRadioButton3ActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(jRadioButton3.isSelected())
		{
			jTextFieldMolarConcen.setEnabled(true);
	        jLabel7.setEnabled(true);
	        jLabel8.setEnabled(true);
	        jLabel9.setText("in its pure element form");
	        jTextFieldSolubilityLimit.setVisible(true);
	        jComboBoxSolubilityLimitSpec.setVisible(false);
	        
			int val = JOptionPane.showConfirmDialog(null , "In this mode we need to define a variable( Identifier ) as sum of all species concentrations using\n" +
					"  SET SUM - if species concentrations expressed in moles \n" + 
					"  SET LINEAR - if species concentrations expressed in mass units\n"+
					"If you have already defined the variable click 'OK' or click 'CANCEL' \nSee Porflow manual for more details","check..",JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
			// Only an explicit CANCEL hides the dialog. Closing the confirmation window returns
			// CLOSED_OPTION, so it leaves this dialog open in element mode.
			if(val == JOptionPane.CANCEL_OPTION)
			{
				setVisible(false);
			}
		}
	}
	
	/**
	 * Validates the input, builds one command line for the selected mode, optionally appends the
	 * region, and passes the result through PrecipitationCommand to the command panel. Any
	 * exception from these steps is printed, and the dialog then stays open.
	 */
	private void acrShell_PrecipitationDialogPorflow_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		try{
			boolean formValid = validateData();
			if(!formValid)
			{
				// Invalid input returns early with the dialog still visible; validateData has
				// already shown the message and moved focus to the field at fault.
				return;
			}
			
			String commandStr = "";
			PrecipitationCommand precipitationCommand = new PrecipitationCommand();
            CommandPanel cp = _bean.getCommandPanel();
						
			// The identifier and the species names are upper-cased, while frequency and solubility
			// are only trimmed and are kept as typed.
			String name = jTextFieldPrecRate.getText().toUpperCase().trim();
			String partSpec = jComboBoxSpecParticipated.getSelectedItem().toString().toUpperCase().trim();
			String prodSpec = jComboBoxSpecProduced.getSelectedItem().toString().toUpperCase().trim();
			// The solubility species list can have no selection, for example when it is hidden or
			// empty, so a null selection becomes "" instead of throwing.
			String solubilitySpec = jComboBoxSolubilityLimitSpec.getSelectedItem() == null ? "" : jComboBoxSolubilityLimitSpec.getSelectedItem().toString().toUpperCase().trim();
			String solubilityLimit = jTextFieldSolubilityLimit.getText().trim();
			String freequency = jTextFieldFreequency.getText().trim();
			
			if(jRadioButton1.isSelected())
			{				
				 // Example: rate "r1", species A to B, frequency 5 and solubility 0.1 give
				 // "reaction R1 from A to B with Frequency = 5, Solubility = 0.1".
				 commandStr = commandStr+ "reaction "+name+" from "+ partSpec+" to "+prodSpec+" with Frequency = "+freequency+", Solubility = "+solubilityLimit;
			}
			if(jRadioButton2.isSelected())
			{
				 commandStr = commandStr+ "reaction "+name+" from "+ partSpec+" to "+prodSpec+" with Solubility defined by = "+solubilitySpec+", and frequency = "+freequency;
			}
			if(jRadioButton3.isSelected())
			{
				String molarVariable = jTextFieldMolarConcen.getText().trim();
				// Example: identifier R1, A to B, molar variable SUMC, frequency 5 and Csat 0.2
				// give "ELEMent form R1 from A to B with molar variable = SUMC frequency = 5  Csat
				// = 0.2".
				commandStr = commandStr+ "ELEMent form "+name+" from "+ partSpec+" to "+prodSpec+" with molar variable = "+ molarVariable
								+" frequency = "+freequency+"  Csat = "+solubilityLimit;
			}
			// The region name is appended as shown in the list, without upper-casing. For example,
			// region ZONE2 adds ": ID = ZONE2" to the end of the line.
			if(jCheckBoxSubRegion.isSelected())
			{
				commandStr = commandStr+": ID = "+jComboBoxSubregion.getSelectedItem().toString().trim();
			}						
			precipitationCommand.setPrecipitationCommand(commandStr);
			// The generated text is stored under "SMP", and the dialog is hidden only after this
			// call succeeds.
			cp.setCommandText("SMP",precipitationCommand.generateFreeformCommand());
			setVisible(false);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the checks in a fixed order. At the first failure it shows a message, moves focus to
	 * the field at fault and returns false. Fields that belong to a mode other than the selected
	 * one are not checked.
	 */
	public boolean validateData()
	{
		PrecipitationCommand precipitationCommand = new PrecipitationCommand();
        CommandPanel cp = _bean.getCommandPanel();
		String name = jTextFieldPrecRate.getText().toUpperCase().trim();
		String partSpec = jComboBoxSpecParticipated.getSelectedItem().toString().toUpperCase().trim();
		String prodSpec = jComboBoxSpecProduced.getSelectedItem().toString().toUpperCase().trim();
		String solubilitySpec = jComboBoxSolubilityLimitSpec.getSelectedItem() == null ? "" : jComboBoxSolubilityLimitSpec.getSelectedItem().toString().toUpperCase().trim();
		String solubilityLimit = jTextFieldSolubilityLimit.getText().trim();
		
		// This check can come before the empty check because isCommand returns false for any name
		// shorter than four characters, including "".
		if(isCommand(name))
		{
			showErrorMessage("Variable name must not be a PORFLOW Command. Give another name");
			jTextFieldPrecRate.requestFocus();
			return false;
		}
		if(name.trim().length()<=0)
		{
			showErrorMessage("Enter proper variable name");
			jTextFieldPrecRate.requestFocus();
			return false;
		}
		else if(Character.isDigit(name.trim().charAt(0)))
		{
			showErrorMessage("Variable name cannot be digit");
			jTextFieldPrecRate.requestFocus();
			return false;
		}
		
		try{
			// Integer.parseInt rejects "2.5" and an empty field, and both lead to the "proper
			// integer" message; "0" or "-3" parse but fail the positive check.
			double value1 = (Integer.parseInt(jTextFieldFreequency.getText().trim()));
			if(value1<=0)
			{
				showErrorMessage("Enter positive integer value for 'Frequency' ");
				jTextFieldFreequency.requestFocus();
				return false;
			}
			
		}catch(NumberFormatException ne)
		{
			showErrorMessage("Enter proper integer value for 'Frequency' ");
			jTextFieldFreequency.requestFocus();
			return false;
		}
		
		// Constant mode parses the solubility only to check its format. Any double is accepted
		// here, including negative values and forms such as "1e-3".
		if(jRadioButton1.isSelected())
		{
			try{
				double value1 = Double.parseDouble(solubilityLimit);
			}catch(NumberFormatException ne)
			{
				showErrorMessage(" Enter proper numeric value for 'Solubility' ");
				jTextFieldSolubilityLimit.requestFocus();
				return false;
			}
		}
		// With only two species, for example A and B, both are removed from the solubility list.
		// That leaves it empty, so variable mode cannot pass this check.
		if(jRadioButton2.isSelected() && solubilitySpec.length()<=0)
		{
			showErrorMessage("Select a species for 'Solubility' ");
			jComboBoxSolubilityLimitSpec.requestFocus();
			return false;
		}
		// Element mode requires a numeric Csat and a molar variable that obeys the same naming
		// rules as the rate identifier.
		if(jRadioButton3.isSelected())
		{
			String molarVariable = jTextFieldMolarConcen.getText().trim();
			try{
				double value1 = Double.parseDouble(solubilityLimit);
			}catch(NumberFormatException ne)
			{
				showErrorMessage(" Enter proper numeric value for 'Solubility' ");
				jTextFieldSolubilityLimit.requestFocus();
				return false;
			}
			
			if(isCommand(molarVariable))
			{
				showErrorMessage("Variable name must not be a PORFLOW Command. Give another name");
				jTextFieldMolarConcen.requestFocus();
				return false;
			}
			
			if(molarVariable.trim().length()<=0)
			{
				showErrorMessage("Enter proper variable name");
				jTextFieldMolarConcen.requestFocus();
				return false;
			}else if(Character.isDigit(molarVariable.trim().charAt(0)))
			{
				showErrorMessage("Variable name cannot be digit");
				jTextFieldMolarConcen.requestFocus();
				return false;
			}
			// The comparison ignores case, so "sumc" is rejected when the rate identifier is
			// "SUMC".
			if(molarVariable.trim().equalsIgnoreCase(name.trim()))
			{
				showErrorMessage("Variable names can'nt be same.");
				jTextFieldMolarConcen.requestFocus();
				return false;
			}
		}
		
		return true;
	}
	
	// A name clashes with a command when its first four characters start any command name.
	public boolean isCommand(String commandName)
    {
        // Both sides are upper-cased, so case does not matter. For example, "temperature" is cut
        // to "TEMP" and clashes only if some command starts with TEMP. A command name shorter than
        // four characters can never match a four-character prefix.
        String[] all_cmds = _shell.getCommandsInAlphabeticalOrder();
        if(commandName.length() >= 4)
        {
        	commandName = commandName.substring(0,4).toUpperCase();

            for(int i=0; i<all_cmds.length; i++)
            {
              if(all_cmds[i].toUpperCase().startsWith(commandName))
            	  return true;
            }
        }
        return false;
    }
	
	/**
	 * Rebuilds the solubility species list from the full species array, and then removes both
	 * currently chosen species from it. It also removes the precipitated species from the produced
	 * list, so a species cannot be listed as its own product.
	 */
	private void jComboBoxSpecProducedActionPerformed(java.awt.event.ActionEvent evt)
	{
		try{
			jComboBoxSolubilityLimitSpec.removeAllItems();
			String[] speciesNames = _bean.getSpeciesNames();    	
	    	for(int j=0;j<speciesNames.length;j++)
	    	{
	    		jComboBoxSolubilityLimitSpec.addItem(speciesNames[j]);
	    	}
	    	jComboBoxSolubilityLimitSpec.removeItem(jComboBoxSpecProduced.getSelectedItem());
	    	jComboBoxSolubilityLimitSpec.removeItem(jComboBoxSpecParticipated.getSelectedItem());
	    	jComboBoxSpecProduced.removeItem(jComboBoxSpecParticipated.getSelectedItem());
		}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}

	/**
	 * Refills the produced list with every species and then calls the produced handler directly.
	 * That call recomputes both exclusions for the newly chosen precipitated species.
	 */
	private void jComboBoxSpecParticipatedActionPerformed(java.awt.event.ActionEvent evt)
	{
		try{
			
		jComboBoxSpecProduced.removeAllItems();
		String[] speciesNames = _bean.getSpeciesNames();    	
    	for(int j=0;j<speciesNames.length;j++)
    	{
    		jComboBoxSpecProduced.addItem(speciesNames[j]);
    	}
    	jComboBoxSpecProducedActionPerformed(evt);
    	
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Variable mode shows the species list in place of the numeric solubility field and disables
	 * the element mode inputs and text.
	 */
	private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(jRadioButton2.isSelected()){
        jTextFieldSolubilityLimit.setVisible(false);
        jComboBoxSolubilityLimitSpec.setVisible(true);
        jTextFieldMolarConcen.setEnabled(false);
        jLabel9.setText("");
        jLabel7.setEnabled(false);
        jLabel8.setEnabled(false);
		}
	}
	
	/**
	 * Constant mode shows the numeric solubility field again and disables the element mode inputs
	 * and text, in the same way as the variable mode handler.
	 */
	private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(jRadioButton1.isSelected()){
        jTextFieldSolubilityLimit.setVisible(true);
        jComboBoxSolubilityLimitSpec.setVisible(false);
        jTextFieldMolarConcen.setEnabled(false);
        jLabel9.setText("");
        jLabel7.setEnabled(false);
        jLabel8.setEnabled(false);
		}
	}
	
	/**
	 * Hides the dialog and then releases its window resources when the window is closed from its
	 * frame.
	 */
	private void closeDialog(java.awt.event.WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }
}
