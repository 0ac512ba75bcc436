/*
 * Builds a Swing dialog that collects a storage coefficient, the region it applies to and an
 * optional tabular data source, then turns them into a free-form storage command written to the
 * shell's command panel. The main constructor runs the inherited setup first, builds the widgets
 * in initComponents, then hands the region controls and help button to inherited fields. Listeners
 * keep each text field, combo and browse button enabled only while its radio button is selected.
 * Apply reads the widgets, asks getCommand for the tabular part, which may stop the apply with an
 * error, and passes the text that StorageCommand generates to the command panel before hiding.
 * Picking the tabular relation radio also prompts for a positive data-set count and opens a
 * tabular relation panel.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.StorageCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The _bean field read here is not declared in this class, so it comes from acrDialog and must be
 * set before initComponents runs.
 */
public class StorageFormFluidDialog extends acrDialog {

    /** Dialog for specifying storage form fluid values */
    public StorageFormFluidDialog(acrShell parent, ShellBean shellBean, VisualizerBean visBean, boolean  modal) {

        // super must run first because initComponents reads _bean to fill the independent-variable
        // combo.
        super(parent, shellBean, visBean, modal);
        
	
	// Every widget field is null until this call, so all the wiring below has to come after it.
	initComponents();
	

        // The region radio and combo are only created in initComponents, so these assignments to
        // the inherited fields must follow it and come before setRegions is called.
        _regionRadioButton = regionRadioButton;
        _regionVolumeComboBox = regionComboBox;
        setRegions();

	// Pressing Enter anywhere in the dialog then fires Apply.
	getRootPane().setDefaultButton(acrShell_StorageFormFluidDialog_applyButton);

        packSpecial();
                  
        // The help button gets no listener in initComponents; it is handed to the inherited
        // _helpButton before initHelp is called with the topic key.
        _helpButton = acrShell_StorageFormFluidDialog_helpButton;
        initHelp("ZSTORans");
	
    }

    /**
     * Builds only the widgets and skips the region setup, the default button and the help wiring
     * done by the other constructor.
     */
    public StorageFormFluidDialog() {
        initComponents();
    }

    public void setAnalyticValue(String command) throws AcrException 
    {
        
    }
    /**
     * Fills the relation text area that getCommand returns trimmed when the relation radio is
     * selected; it does not select that radio or enable the area.
     */
    public void setTabularCommand(String command) throws AcrException
    {
        textTabularRelation.setText(command);
    }

    /**
     * Shows a modal error box with this dialog as owner; getCommand calls it before returning
     * null.
     */
    protected void showErrorMessage(String message)
    {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Lays out the coefficient combo in row 0, the Apply To panel in row 1, the
     * independent-variable combo in row 2 and the Other Conditions panel in row 3, with Apply,
     * Cancel and Help at the bottom right.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        panelFormFluid = new javax.swing.JPanel();
        // The short names from _bean are read once here, so later changes in the bean are not
        // reflected in this combo.
        comboStorageIndependentVariable = new javax.swing.JComboBox<String>(_bean.getShortNames());
        labelIndependentVariable = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        // The coefficient choices come from a static array shared with other dialogs, and Apply
        // sends the chosen entry trimmed.
        comboStorageCoefficient = new javax.swing.JComboBox<String>(acrGuiVarCollection.flowInjectionFixedVariables);
        jPanel4 = new javax.swing.JPanel();
        entireRadioButton = new javax.swing.JRadioButton();
        regionRadioButton = new javax.swing.JRadioButton();
        regionComboBox = new javax.swing.JComboBox<String>();
        jPanel5 = new javax.swing.JPanel();
        radioGetTabularFile = new javax.swing.JRadioButton();
        radioTabularRelation = new javax.swing.JRadioButton();
        textGetTable = new javax.swing.JTextField();
        buttonBrowseStorageFluidTabularFileButton = new javax.swing.JButton();
        scrollTabularRelation = new javax.swing.JScrollPane();
        textTabularRelation = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        acrShell_StorageFormFluidDialog_applyButton = new javax.swing.JButton();
        acrShell_StorageFormFluidDialog_cancelButton = new javax.swing.JButton();
        acrShell_StorageFormFluidDialog_helpButton = new javax.swing.JButton();

        setTitle("Specify Storage Form Fluid Values.....");
        setName("Porstor");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        panelFormFluid.setLayout(new java.awt.GridBagLayout());

        panelFormFluid.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Storage Form Fluid ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        comboStorageIndependentVariable.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        comboStorageIndependentVariable.setPreferredSize(new java.awt.Dimension(80, 25));
        comboStorageIndependentVariable.setName("comboStorageIndependentVariable");
        comboStorageIndependentVariable.setMinimumSize(new java.awt.Dimension(80, 25));
        comboStorageIndependentVariable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboStorageIndependentVariableActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(10, 0, 0, 0);
        panelFormFluid.add(comboStorageIndependentVariable, gridBagConstraints11);

        labelIndependentVariable.setText("Select Independent Variable");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(10, 10, 0, 0);
        panelFormFluid.add(labelIndependentVariable, gridBagConstraints10);

        jLabel2.setText("Specify Storage Coefficient For :");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(10, 10, 0, 0);
        panelFormFluid.add(jLabel2, gridBagConstraints6);

        comboStorageCoefficient.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        comboStorageCoefficient.setPreferredSize(new java.awt.Dimension(80, 25));
        comboStorageCoefficient.setName("comboStorageCoefficient");
        comboStorageCoefficient.setMinimumSize(new java.awt.Dimension(80, 25));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new java.awt.Insets(10, 10, 0, 0);
        panelFormFluid.add(comboStorageCoefficient, gridBagConstraints7);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        java.awt.GridBagConstraints gridBagConstraints11GridBagConstraints22 = new java.awt.GridBagConstraints();

        // The group makes Entire Boundary and SubRegion exclusive; Entire starts selected, which
        // matches the region combo starting disabled.
        javax.swing.ButtonGroup regionGroup = new javax.swing.ButtonGroup();
        regionGroup.add(entireRadioButton);
        regionGroup.add(regionRadioButton);
        entireRadioButton.setSelected(true);
        entireRadioButton.setText(" Entire Boundary ");
        entireRadioButton.setName("entireRadioButton");
        entireRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                entireRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints11GridBagConstraints22.gridx = 0;
        gridBagConstraints11GridBagConstraints22.gridy = 0;
        gridBagConstraints11GridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11GridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(entireRadioButton, gridBagConstraints11GridBagConstraints22);

        java.awt.GridBagConstraints gridBagConstraints12GridBagConstraints22 = new java.awt.GridBagConstraints();
        regionRadioButton.setText(" SubRegion ");
        regionRadioButton.setName("regionRadioButton");
        regionRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints12GridBagConstraints22.gridx = 0;
        gridBagConstraints12GridBagConstraints22.gridy = 1;
        gridBagConstraints12GridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12GridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(regionRadioButton, gridBagConstraints12GridBagConstraints22);

        java.awt.GridBagConstraints gridBagConstraints132 = new java.awt.GridBagConstraints();
        regionComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        regionComboBox.setName("regionComboBox");
        // Stays disabled until the SubRegion radio is clicked, so a region can only be picked in
        // that mode.
        regionComboBox.setEnabled(false);
        gridBagConstraints132.gridx = 1;
        gridBagConstraints132.gridy = 1;
        gridBagConstraints132.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints132.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints132.weightx = 1.0;
        gridBagConstraints132.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel4.add(regionComboBox, gridBagConstraints132);

        java.awt.GridBagConstraints gridBagConstraints11GridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints11GridBagConstraints52.gridx = 0;
        gridBagConstraints11GridBagConstraints52.gridy = 1;
        gridBagConstraints11GridBagConstraints52.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints11GridBagConstraints52.fill = java.awt.GridBagConstraints.BOTH;
        // REMAINDER makes the Apply To panel span every column of the form panel.
        panelFormFluid.add(jPanel4, gridBagConstraints11GridBagConstraints52);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Neither tabular radio starts selected, so Apply adds no functional command unless the
        // user picks one.
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        radioGetTabularFile.setText(" GetTableFrom File (*) ");
        radioGetTabularFile.setName("radioGetTabularFile");
        group.add(radioGetTabularFile);
        // A change listener is used because it also fires when this radio is deselected through
        // the group, which disables the file field and browse button again.
        radioGetTabularFile.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioGetTabularFileStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel5.add(radioGetTabularFile, gridBagConstraints9);

        radioTabularRelation.setText(" Enter TabularRelation ");
        radioTabularRelation.setName("radioTabularRelation");
        group.add(radioTabularRelation);
        radioTabularRelation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioTabularRelationActionPerformed(evt);
            }
        });
        // This radio has two listeners: the change listener toggles the text area on every
        // selection change, while the action listener fires only on a user click and runs the
        // data-set prompt.
        radioTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioTabularRelationStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel5.add(radioTabularRelation, gridBagConstraints8);

        // The file field starts disabled and is enabled only while the file radio is selected; its
        // text is what getCommand quotes.
        textGetTable.setPreferredSize(new java.awt.Dimension(55, 20));
        textGetTable.setName("textGetTable");
        textGetTable.setMinimumSize(new java.awt.Dimension(40, 20));
        textGetTable.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints10GridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints10GridBagConstraints2.gridx = 1;
        gridBagConstraints10GridBagConstraints2.gridy = 1;
        gridBagConstraints10GridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel5.add(textGetTable, gridBagConstraints10GridBagConstraints2);

        buttonBrowseStorageFluidTabularFileButton.setText(">>>");
        buttonBrowseStorageFluidTabularFileButton.setPreferredSize(new java.awt.Dimension(55, 20));
        buttonBrowseStorageFluidTabularFileButton.setName("buttonBrowseStorageFluidTabularFileButton");
        buttonBrowseStorageFluidTabularFileButton.setMinimumSize(new java.awt.Dimension(55, 20));
        buttonBrowseStorageFluidTabularFileButton.setEnabled(false);
        buttonBrowseStorageFluidTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonBrowseStorageFluidTabularFileButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11GridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints11GridBagConstraints3.gridx = 2;
        gridBagConstraints11GridBagConstraints3.gridy = 1;
        gridBagConstraints11GridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints11GridBagConstraints3.weightx = 1.0;
        gridBagConstraints11GridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel5.add(buttonBrowseStorageFluidTabularFileButton, gridBagConstraints11GridBagConstraints3);

        // With no horizontal scroll bar, long lines in the relation area cannot be scrolled
        // sideways.
        scrollTabularRelation.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollTabularRelation.setMinimumSize(new java.awt.Dimension(3, 20));
        textTabularRelation.setName("textTabularRelation");
        // Disabled until the relation radio is selected, matching the file field's behaviour.
        textTabularRelation.setEnabled(false);
        textTabularRelation.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                textTabularRelationCaretUpdate(evt);
            }
        });

        scrollTabularRelation.setViewportView(textTabularRelation);

        java.awt.GridBagConstraints gridBagConstraints10GridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints10GridBagConstraints3.gridx = 1;
        gridBagConstraints10GridBagConstraints3.gridy = 0;
        gridBagConstraints10GridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10GridBagConstraints3.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel5.add(scrollTabularRelation, gridBagConstraints10GridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints11GridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints11GridBagConstraints6.gridx = 0;
        gridBagConstraints11GridBagConstraints6.gridy = 3;
        gridBagConstraints11GridBagConstraints6.gridwidth = 2;
        gridBagConstraints11GridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        // gridwidth 2 lets the Other Conditions panel span both the label and combo columns.
        panelFormFluid.add(jPanel5, gridBagConstraints11GridBagConstraints6);

        jPanel1.add(panelFormFluid, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        acrShell_StorageFormFluidDialog_applyButton.setText("Apply");
        acrShell_StorageFormFluidDialog_applyButton.setName("acrShell_StorageFormFluidDialog_applyButton");
        acrShell_StorageFormFluidDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_StorageFormFluidDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_StorageFormFluidDialog_applyButton);

        acrShell_StorageFormFluidDialog_cancelButton.setText("Cancel");
        acrShell_StorageFormFluidDialog_cancelButton.setName("acrShell_StorageFormFluidDialog_cancelButton");
        acrShell_StorageFormFluidDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_StorageFormFluidDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_StorageFormFluidDialog_cancelButton);

        acrShell_StorageFormFluidDialog_helpButton.setText("Help");
        acrShell_StorageFormFluidDialog_helpButton.setName("acrShell_StorageFormFluidDialog_helpButton");
        jPanel3.add(acrShell_StorageFormFluidDialog_helpButton);

        jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its contents; the main constructor then calls packSpecial after the
        // region setup.
        pack();
    }//GEN-END:initComponents

    /**
     * Action events come only from user clicks, so calling setSelected in code does not change the
     * combo's enabled state.
     */
    private void regionRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regionRadioButtonActionPerformed
        regionComboBox.setEnabled(true);
    }//GEN-LAST:event_regionRadioButtonActionPerformed

    private void entireRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_entireRadioButtonActionPerformed
        regionComboBox.setEnabled(false);
    }//GEN-LAST:event_entireRadioButtonActionPerformed

    /**
     * Both controls follow the radio's current state, so they turn off as soon as the other
     * tabular radio is chosen.
     */
    private void radioGetTabularFileStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioGetTabularFileStateChanged
        textGetTable.setEnabled(radioGetTabularFile.isSelected());
        buttonBrowseStorageFluidTabularFileButton.setEnabled(radioGetTabularFile.isSelected());
    }//GEN-LAST:event_radioGetTabularFileStateChanged

    private void radioTabularRelationStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioTabularRelationStateChanged
        textTabularRelation.setEnabled(radioTabularRelation.isSelected());
    }//GEN-LAST:event_radioTabularRelationStateChanged

    private void textTabularRelationCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_textTabularRelationCaretUpdate
        // Caret moves made while the area lacks focus are pushed back to position 0, so the text
        // area shows its beginning after setTabularCommand fills it, while typing is left alone.
        if (!textTabularRelation.isFocusOwner())
            textTabularRelation.setCaretPosition(0);
    }//GEN-LAST:event_textTabularRelationCaretUpdate

    private void buttonBrowseStorageFluidTabularFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonBrowseStorageFluidTabularFileButtonActionPerformed

	// A fresh chooser is built on each click, so its starting folder comes from the stored
	// aux-files directory rather than from an earlier chooser.
	JFileChooser chooser = new JFileChooser();
	NewFileFilter filter = new NewFileFilter();
	filter.addExtension("tbl");
	// Only files ending in tbl are offered, and the description is the application name in upper
	// case followed by Tabular Files.
	filter.setDescription(Main.getApplication().toUpperCase() +  " Tabular Files");
	chooser.setFileFilter(filter);

	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	chooser.setDialogTitle("Choose Tabular File to Read From ...");

	// The chooser opens in the stored aux-files directory.
	String start = Main.getAuxFilesDirectory();
	chooser.setCurrentDirectory(new File(start));


	// If the user cancels, the path field and the stored directory are left unchanged.
	if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
	    // The full path goes into the field, which getCommand later wraps in quotes.
	    textGetTable.setText(chooser.getSelectedFile().toString());
	    // Saving the chooser's folder makes the next browse start where this one ended.
	    Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
	}

    }//GEN-LAST:event_buttonBrowseStorageFluidTabularFileButtonActionPerformed

    /**
     * Hides the dialog without writing anything to the command panel; the widgets keep their
     * values if this instance is shown again.
     */
    private void acrShell_StorageFormFluidDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_StorageFormFluidDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_StorageFormFluidDialog_cancelButtonActionPerformed

    private void radioTabularRelationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioTabularRelationActionPerformed

        // A new panel replaces any earlier one on each click, so entries made in an earlier panel
        // are not carried over.
        panelTabular = new acrGuiTabularRelationPanel((acrDialog)this);
        // The panel's two tabular variables are fixed to CSolid and CLiquid.
        panelTabular.setTabularVariables("CSolid", "CLiquid");

	String number = null;
	int iNumber = 0;

	// Loops until the user enters a positive integer or cancels; for example "abc" or a value too
	// large for an int hits the integer message, "0" or "-2" hits the positive message, and "5"
	// leaves the loop with iNumber 5.
	while (true) {
	    number = JOptionPane.showInputDialog(
		     this,
		     "Enter No of data Sets");
		
	    if (number != null && number.length() > 0) {
		try {
		    // This parse only checks the format; its result is discarded and the number is parsed
		    // again below.
		    new Integer(Integer.parseInt(number));
		} catch (NumberFormatException e) {
		    JOptionPane.showMessageDialog(
			this,
			"Only Integer numbers are allowed as Number of Data Sets");
		    continue;
		}
		iNumber = Integer.valueOf(number).intValue();
		if (iNumber <= 0) {
		    JOptionPane.showMessageDialog(
			    this,
			    "Enter Positive Number of Data Sets");
		    continue;
		} else {
		    break;
		}
	    } else {
		// A cancelled or empty prompt leaves the relation radio selected and returns without
		// opening the panel.
		radioTabularRelation.setSelected(true);
		return;
	    }
	} // end while

	// The count has to be set before showPanel so the panel is built with that many data sets.
	panelTabular.setNoOfDataSets(iNumber);
	panelTabular.showPanel();

    }//GEN-LAST:event_radioTabularRelationActionPerformed

    private void comboStorageIndependentVariableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboStorageIndependentVariableActionPerformed
        // Fires on each selection change and stores the chosen name in the field.
        independentVariable = (String) comboStorageIndependentVariable.getSelectedItem();
    }//GEN-LAST:event_comboStorageIndependentVariableActionPerformed

    private void acrShell_StorageFormFluidDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_StorageFormFluidDialog_applyButtonActionPerformed
       
        // A new StorageCommand is built on every Apply, so nothing from an earlier Apply carries
        // over.
        CommandPanel commandPanel = _bean.getCommandPanel();
        StorageCommand storageCommand = new StorageCommand();
        storageCommand.setStorageCoefficient((((String) comboStorageCoefficient.getSelectedItem()).trim()));
	if (entireRadioButton.isSelected()) {
            // An empty region string means the command applies to the entire boundary.
            storageCommand.setStorageRegion(""); 
        } else if (regionRadioButton.isSelected()) {
	    // With region 3 selected the region text becomes "for region ID=3".
	    storageCommand.setStorageRegion("for region ID=" + ((String) regionComboBox.getSelectedItem()).trim()); 
        }

	// The specification mode is always CONCentration, whatever the other choices are.
	storageCommand.setSpecificationMode("CONCentration");
        // The functional command is added only when one of the two tabular radios is selected.
        if( radioGetTabularFile.isSelected() || radioTabularRelation.isSelected())  {
            String command = getCommand();
	    // A null from getCommand means an error was already shown, so Apply stops here; nothing is
	    // written and the dialog stays open.
	    if(command == null) return;
            storageCommand.setFunctionalCommand(command);
	}

	// The generated command text is stored under the SMP key, and the dialog hides only after that
	// succeeds.
	commandPanel.setCommandText("SMP", storageCommand.generateFreeformCommand());

        setVisible(false);
    }//GEN-LAST:event_acrShell_StorageFormFluidDialog_applyButtonActionPerformed

    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    }//GEN-LAST:event_closeDialog

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens a bare modal acrDialog on a new frame; show blocks until that dialog is closed.
        acrDialog dialog = new acrDialog(new javax.swing.JFrame(), true);
        dialog.show(); 
    }
//GEN-BEGIN:variables
    private javax.swing.JButton acrShell_StorageFormFluidDialog_applyButton;
    private javax.swing.JButton acrShell_StorageFormFluidDialog_cancelButton;
    private javax.swing.JButton acrShell_StorageFormFluidDialog_helpButton;
    private javax.swing.JButton buttonBrowseStorageFluidTabularFileButton;
    private javax.swing.JComboBox comboStorageCoefficient;
    private javax.swing.JComboBox comboStorageIndependentVariable;
    private javax.swing.JRadioButton entireRadioButton;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel labelIndependentVariable;
    private javax.swing.JPanel panelFormFluid;
    private javax.swing.JRadioButton radioGetTabularFile;
    private javax.swing.JRadioButton radioTabularRelation;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JScrollPane scrollTabularRelation;
    private javax.swing.JTextField textGetTable;
    private javax.swing.JTextArea textTabularRelation;
    // End of variables declaration//GEN-END:variables
    private String storageCoefficient;
    /**
     * Holds the last name picked in the independent-variable combo and is null until the user
     * picks one.
     */
    private String independentVariable;
    private String domain;
    /**
     * Replaced each time the user clicks the tabular relation radio; stays null until then.
     */
    private acrGuiTabularRelationPanel panelTabular = null;
    
    /**
     * Returns the functional-command text for the selected tabular source, or null after showing
     * an error when that source is blank.
     */
    private String getCommand() {

        // If neither tabular radio is selected, the empty string is returned unchanged.
        String command = new String();

        if(radioGetTabularFile.isSelected()) {
            String sFileName = textGetTable.getText().trim();
            // Because the text is trimmed first, a field holding only spaces counts as empty.
            if(sFileName == null || sFileName.length() == 0) {
                showErrorMessage("Specify or Browse "  + "Tabular File");
                return null;
            } else {
                // A file named stor.tbl yields the command text in file 'stor.tbl'.
                command = "in file " + "'" + sFileName + "'";
            }
        } else if(radioTabularRelation.isSelected()) {
            String text = textTabularRelation.getText().trim();
            if(text == null || text.length() == 0) {
                showErrorMessage("Specify "  + " Tabular Relation");
                return null;
            } else {
                // The relation text is passed on trimmed but otherwise exactly as typed or as set
                // by setTabularCommand.
                command = text;
            }
        }
        return command;
    }
}
