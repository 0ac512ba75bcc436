/*
 * Builds a dialog that collects output settings and turns them into a free-form output command.
 * The settings are a plane or table, domain or region, boundary printing, column width, print
 * frequency, dependent variables and an output file name. The constructor lays out the widgets
 * through initComponents, hands some of them to inherited region and help handling, and makes
 * Apply the default button. Apply reads each widget through small getter methods that map
 * selections to keyword strings, checks the file name and frequency, and fills a
 * GeneralOptionsCommand. Depending on the sandia flag, the generated text goes to the command
 * panel under "OUC" or is kept for getSandiaOutputCommand.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.GeneralOptionsCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

public class OutputFileDialog extends acrDialog  {
	/**
	 * When true, Apply keeps the generated command in _sandiaOutputCommand instead of sending it
	 * to the command panel; it starts false, so the command panel is the default destination.
	 */
	private boolean _sandiaFlag = false;
	/**
	 * @return _sandiaFlag
	 */
	public boolean getSandiaFlag() {
		return _sandiaFlag;
	}

	public void setSandiaFlag(boolean flag) {
		_sandiaFlag = flag;
	}

	/**
	 * Holds the command text from the last successful Apply made while the sandia flag was set; it
	 * stays the empty string until such an Apply happens, and Cancel or closing the window leaves
	 * it unchanged.
	 */
	private String _sandiaOutputCommand = "";
	/**
	 * @return _sandiaOutputCommand
	 */
	public String getSandiaOutputCommand() {
		return _sandiaOutputCommand;
	}

	public void setSandiaOutputCommand(String command) {
		_sandiaOutputCommand = command;
	}

    /** Creates new form OutputFileDialog */
    public OutputFileDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
    	// initComponents must run after super because it reads the inherited _bean to fill the
    	// variable list, and this class never assigns _bean itself.
    	super(parent, bean, visualizerBean, modal);
        initComponents();
        // Pressing Enter anywhere in the dialog triggers Apply, since the root pane's default
        // button is the Apply button.
        getRootPane().setDefaultButton(acrShell_OutputFileDialog_applyButton);
        packSpecial();
        // The inherited region fields are pointed at this dialog's components only after
        // initComponents has created them and before setRegions is called; note the Region radio
        // goes into _regionRadioButton and the Entire Domain radio into _entireRegionRadioButton.
        _regionRadioButton   = radioOutputOptionsEntireRegion;
        _entireRegionRadioButton = radioOutputOptionsEntireDomain;
        _regionComboBox      = outputOptionRegionComboBox;
        setRegions();
        // The help button is handed over before initHelp, which receives the same "ZOUTP" key that
        // initComponents gave the dialog as its name.
        _helpButton = acrShell_OutputFileDialog_helpButton;
        initHelp("ZOUTP");
    }
    
    /**
     * Creates every widget first, then configures and places them. centerPanel is a single-column
     * GridBagLayout whose rows by gridy are plane (0), output region (1), boundary details (2),
     * format (3), print frequency (4), variable label (5), variable list (6) and file name (7), so
     * a new section needs its own gridy value to avoid sharing a cell.
     */
    private void initComponents() {
        groupOutputOptionPlane = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        centerPanel = new javax.swing.JPanel();
        paneDependentVariables = new javax.swing.JPanel();
        scrollGeneralOptionVariables = new javax.swing.JScrollPane();
        // The list model is taken from the bean's dependent variables once, at construction;
        // nothing in this class rebuilds it, so the list shows the variables the bean held when
        // the dialog was created.
        outputVariablesList = new javax.swing.JList(_bean.getDependentVariable());
        labelSelectDependentVariables = new javax.swing.JLabel();
        planePanel = new javax.swing.JPanel();
        radioXYPlain = new javax.swing.JRadioButton();
        radioXZPlain = new javax.swing.JRadioButton();
        radioYZPlain = new javax.swing.JRadioButton();
        jRadioButtonTable = new javax.swing.JRadioButton();
        outputRegionPanel = new javax.swing.JPanel();
        radioOutputOptionsEntireDomain = new javax.swing.JRadioButton();
        radioOutputOptionsEntireRegion = new javax.swing.JRadioButton();
        outputOptionRegionComboBox = new javax.swing.JComboBox();
        boundaryDetailsPanel = new javax.swing.JPanel();
        radioSetPrintToYes = new javax.swing.JRadioButton();
        radioSetPrintToNo = new javax.swing.JRadioButton();
        printFormatPanel = new javax.swing.JPanel();
        radioPrintColumnTo80 = new javax.swing.JRadioButton();
        radioPrintColumnTo132 = new javax.swing.JRadioButton();
        printFrequencyPanel = new javax.swing.JPanel();
        radioAtTheEndOnly = new javax.swing.JRadioButton();
        radioNumberOfSteps = new javax.swing.JRadioButton();
        textNumberOfSteps = new javax.swing.JTextField();
        radioTimeInterval = new javax.swing.JRadioButton();
        textTimeInterval = new javax.swing.JTextField();
        jPanelOutFileName = new javax.swing.JPanel();
        jLabelOutputFile = new javax.swing.JLabel();
        jTextFieldOutputFile = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        acrShell_OutputFileDialog_applyButton = new javax.swing.JButton();
        acrShell_OutputFileDialog_cancelButton = new javax.swing.JButton();
        acrShell_OutputFileDialog_helpButton = new javax.swing.JButton();

        setTitle("Output File ");
        setName("ZOUTP");
        // Closing the window through its frame hides and disposes the dialog, whereas Cancel and
        // Apply only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setMinimumSize(new java.awt.Dimension(280, 500));
        jPanel1.setLayout(new java.awt.BorderLayout());

        centerPanel.setMinimumSize(new java.awt.Dimension(280, 441));
        centerPanel.setLayout(new java.awt.GridBagLayout());

        paneDependentVariables.setMinimumSize(new java.awt.Dimension(90, 80));
        paneDependentVariables.setPreferredSize(new java.awt.Dimension(203, 125));
        paneDependentVariables.setLayout(new java.awt.BorderLayout());

        scrollGeneralOptionVariables.setPreferredSize(new java.awt.Dimension(203, 1500));

        outputVariablesList.setName("outputVariablesList");
        scrollGeneralOptionVariables.setViewportView(outputVariablesList);

        paneDependentVariables.add(scrollGeneralOptionVariables, java.awt.BorderLayout.CENTER);

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(paneDependentVariables, gridBagConstraints1);

        labelSelectDependentVariables.setText("Select Dependent Variables");

        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(2, 5, 2, 5);
        centerPanel.add(labelSelectDependentVariables, gridBagConstraints2);

        planePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Specify Plane ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        planePanel.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints3;
        // A local group makes XY, XZ, YZ and Table mutually exclusive; XY starts selected, so
        // getOutPutPlain has a choice to report from the start.
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        radioXYPlain.setSelected(true);
        radioXYPlain.setText(" XY ");
        radioXYPlain.setName("radioXYPlain");
        group.add(radioXYPlain);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 5);
        planePanel.add(radioXYPlain, gridBagConstraints3);

        radioXZPlain.setText(" XZ ");
        radioXZPlain.setName("radioXZPlain");
        group.add(radioXZPlain);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);
        planePanel.add(radioXZPlain, gridBagConstraints3);

        radioYZPlain.setText(" YZ ");
        radioYZPlain.setName("radioYZPlain");
        group.add(radioYZPlain);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);
        planePanel.add(radioYZPlain, gridBagConstraints3);

        
        // Table shares the plane group, so choosing it deselects any plane; its item listener
        // fires on both selection and deselection, which lets it toggle the width radios either
        // way.
        group.add(jRadioButtonTable);
        jRadioButtonTable.setText("Table");
        jRadioButtonTable.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonTableItemStateChanged(evt);
            }
        });
        planePanel.add(jRadioButtonTable, new GridBagConstraints());
        
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(planePanel, gridBagConstraints2);

        outputRegionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Output Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        outputRegionPanel.setLayout(new java.awt.GridBagLayout());

        // Entire Domain starts selected and shares a group with Region, so getOutputRegion yields
        // "everywhere" until the user picks Region.
        javax.swing.ButtonGroup group1 = new javax.swing.ButtonGroup();
        radioOutputOptionsEntireDomain.setSelected(true);
        radioOutputOptionsEntireDomain.setText(" Entire Domain ");
        radioOutputOptionsEntireDomain.setName("radioOutputOptionsEntireDomain");
        group1.add(radioOutputOptionsEntireDomain);
        radioOutputOptionsEntireDomain.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioOutputOptionsEntireDomainActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = 10;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(2, 10, 2, 5);
        outputRegionPanel.add(radioOutputOptionsEntireDomain, gridBagConstraints3);

        radioOutputOptionsEntireRegion.setText(" Region ");
        radioOutputOptionsEntireRegion.setName("radioOutputOptionsEntireRegion");
        group1.add(radioOutputOptionsEntireRegion);
        radioOutputOptionsEntireRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioOutputOptionsEntireRegionActionPerformed(evt);
            }
        });
        radioOutputOptionsEntireRegion.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioOutputOptionsEntireRegionStateChanged(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(2, 10, 2, 5);
        outputRegionPanel.add(radioOutputOptionsEntireRegion, gridBagConstraints3);

        outputOptionRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
        outputOptionRegionComboBox.setName("outputOptionRegionComboBox");
        outputOptionRegionComboBox.setMinimumSize(new java.awt.Dimension(80, 25));
        outputOptionRegionComboBox.setEnabled(false);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        outputRegionPanel.add(outputOptionRegionComboBox, gridBagConstraints3);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(outputRegionPanel, gridBagConstraints2);

        boundaryDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, " Print Boundary Details ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        boundaryDetailsPanel.setLayout(new java.awt.GridBagLayout());

        // No is preselected, so getBoundaryDetails returns the empty string unless Yes is picked.
        javax.swing.ButtonGroup group2 = new javax.swing.ButtonGroup();
        radioSetPrintToYes.setText(" Yes ");
        radioSetPrintToYes.setName("radioSetPrintToYes");
        group2.add(radioSetPrintToYes);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 5);
        boundaryDetailsPanel.add(radioSetPrintToYes, gridBagConstraints3);

        radioSetPrintToNo.setSelected(true);
        radioSetPrintToNo.setText(" No ");
        radioSetPrintToNo.setName("radioSetPrintToNo");
        group2.add(radioSetPrintToNo);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 3);
        boundaryDetailsPanel.add(radioSetPrintToNo, gridBagConstraints3);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(boundaryDetailsPanel, gridBagConstraints2);

        printFormatPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Format Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        printFormatPanel.setLayout(new java.awt.GridBagLayout());

        // 132 Column is preselected and maps to "WIDE" in getPrintFormat; this group is ignored
        // whenever Table is the chosen plane.
        javax.swing.ButtonGroup group3 = new javax.swing.ButtonGroup();
        radioPrintColumnTo80.setText(" 80 Column ");
        radioPrintColumnTo80.setName("radioPrintColumnTo80");
        group3.add(radioPrintColumnTo80);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 5);
        printFormatPanel.add(radioPrintColumnTo80, gridBagConstraints3);

        radioPrintColumnTo132.setSelected(true);
        radioPrintColumnTo132.setText(" 132 Column ");
        radioPrintColumnTo132.setName("radioPrintColumnTo132");
        group3.add(radioPrintColumnTo132);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);
        printFormatPanel.add(radioPrintColumnTo132, gridBagConstraints3);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(printFormatPanel, gridBagConstraints2);

        printFrequencyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Print Frequency Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        printFrequencyPanel.setLayout(new java.awt.GridBagLayout());

        // At the End Only is preselected; it has no text field, and getPrintFrequency returns the
        // empty string for it.
        javax.swing.ButtonGroup group4 = new javax.swing.ButtonGroup();
        radioAtTheEndOnly.setSelected(true);
        radioAtTheEndOnly.setText(" At the End Only ");
        radioAtTheEndOnly.setName("radioAtTheEndOnly");
        group4.add(radioAtTheEndOnly);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 10;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 30, 0, 0);
        printFrequencyPanel.add(radioAtTheEndOnly, gridBagConstraints3);

        radioNumberOfSteps.setText(" Number Of Steps ");
        radioNumberOfSteps.setName("radioNumberOfSteps");
        group4.add(radioNumberOfSteps);
        // stateChanged fires for any button model change, such as rollover, arming or pressing,
        // not just selection; the handler only copies the selected state into the field's enabled
        // state, so extra events are harmless, and when the group moves selection elsewhere the
        // field is disabled again.
        radioNumberOfSteps.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioNumberOfStepsStateChanged(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 30, 0, 5);
        printFrequencyPanel.add(radioNumberOfSteps, gridBagConstraints3);

        textNumberOfSteps.setPreferredSize(new java.awt.Dimension(55, 20));
        textNumberOfSteps.setName("textNumberOfSteps");
        textNumberOfSteps.setMinimumSize(new java.awt.Dimension(40, 20));
        // Starts disabled to match its unselected radio; radioNumberOfStepsStateChanged keeps the
        // two in step from then on.
        textNumberOfSteps.setEnabled(false);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 5, 2, 5);
        printFrequencyPanel.add(textNumberOfSteps, gridBagConstraints3);

        radioTimeInterval.setText(" Time Interval ");
        radioTimeInterval.setName("radioTimeInterval");
        group4.add(radioTimeInterval);
        radioTimeInterval.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioTimeIntervalStateChanged(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 30, 0, 5);
        printFrequencyPanel.add(radioTimeInterval, gridBagConstraints3);

        textTimeInterval.setPreferredSize(new java.awt.Dimension(55, 20));
        textTimeInterval.setName("textTimeInterval");
        textTimeInterval.setMinimumSize(new java.awt.Dimension(40, 20));
        // Starts disabled to match its unselected radio; radioTimeIntervalStateChanged keeps the
        // two in step from then on.
        textTimeInterval.setEnabled(false);
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 5, 2, 5);
        printFrequencyPanel.add(textTimeInterval, gridBagConstraints3);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        centerPanel.add(printFrequencyPanel, gridBagConstraints2);

        jLabelOutputFile.setText("Output File Name :");
        jPanelOutFileName.add(jLabelOutputFile);
        jLabelOutputFile.getAccessibleContext().setAccessibleName("Output File Name :");

        jTextFieldOutputFile.setMinimumSize(new java.awt.Dimension(30, 20));
        jTextFieldOutputFile.setPreferredSize(new java.awt.Dimension(130, 20));
        // The default file name is derived once, here: a project name "case1" gives "case1.OUT",
        // an empty project name gives ".OUT", and a null project name falls back to
        // "acrOutFile.OUT".
        String outFile = Main.getProjectName();
        if(outFile!= null) {
        	outFile += ".OUT";
        } else {
        	outFile = "acrOutFile.OUT";
        }
        jTextFieldOutputFile.setText(outFile);
        jPanelOutFileName.add(jTextFieldOutputFile);
        jTextFieldOutputFile.getAccessibleContext().setAccessibleName("Output file name");

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        centerPanel.add(jPanelOutFileName, gridBagConstraints2);

        jPanel1.add(centerPanel, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel2.setMinimumSize(new java.awt.Dimension(195, 40));
        acrShell_OutputFileDialog_applyButton.setText("Apply");
        acrShell_OutputFileDialog_applyButton.setName("acrShell_OutputFileDialog_applyButton");
        acrShell_OutputFileDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_OutputFileDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_OutputFileDialog_applyButton);

        acrShell_OutputFileDialog_cancelButton.setText("Cancel");
        acrShell_OutputFileDialog_cancelButton.setName("acrShell_OutputFileDialog_cancelButton");
        acrShell_OutputFileDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_OutputFileDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_OutputFileDialog_cancelButton);

        acrShell_OutputFileDialog_helpButton.setText("Help");
        acrShell_OutputFileDialog_helpButton.setName("acrShell_OutputFileDialog_helpButton");
        jPanel2.add(acrShell_OutputFileDialog_helpButton);

        jPanel3.add(jPanel2, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        // The whole layout sits in the NORTH of the content pane, and pack then sizes the dialog
        // to the panels' preferred sizes.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        pack();
    }

        private void radioOutputOptionsEntireDomainActionPerformed(ActionEvent evt) {
        }

        private void radioOutputOptionsEntireRegionActionPerformed(ActionEvent evt) {
        }

        /**
         * Cancel only hides the dialog; no command is built and the stored sandia output command
         * keeps its previous value.
         */
        private void acrShell_OutputFileDialog_cancelButtonActionPerformed(ActionEvent evt) {
            setVisible(false);
        }

        /**
         * Plane, region, boundary and format are copied into a fresh command before any check, but
         * nothing leaves this method unless the file name and the print frequency both pass. On
         * either failure an error message has already been shown, the method returns, the command
         * is dropped and the dialog stays open for correction.
         */
        private void acrShell_OutputFileDialog_applyButtonActionPerformed(ActionEvent evt) {
            GeneralOptionsCommand command = new GeneralOptionsCommand();
            CommandPanel commandPanel = _bean.getCommandPanel();
            command.setOutputPlain(getOutPutPlain());
            command.setOutputRegion(getOutputRegion());
            command.setPrintBoundary(getBoundaryDetails());
            command.setPrinFormat(getPrintFormat());
            if (isValidOutFileName()) {
                command.setOutFileName(jTextFieldOutputFile.getText().trim());
                // The empty string is replaced at once; a null result from getPrintFrequency is
                // the signal that it has already reported a bad entry.
                String printFrequency = new String("");
                printFrequency = getPrintFrequency();
                if (printFrequency == null) {
                    return;
                } else {
                    command.setPrintFrequency(printFrequency);
                }
                // Variables are added last, after every check has passed; an empty selection is
                // not rejected and passes the empty string.
                command.setOutputVariables(getVariableList());

                // The sandia flag selects one destination: the command panel under the key "OUC",
                // or the field read by getSandiaOutputCommand; the command text is generated only
                // in the branch taken.
                if(!getSandiaFlag()) {
                	commandPanel.setCommandText("OUC", command.generateFreeformCommand());
                } else {
                	setSandiaOutputCommand(command.generateFreeformCommand());
                }
                // Hides without disposing, so showing the same dialog again presents the user's
                // last choices.
                setVisible(false);
            } else {
                return;
            }
        }

        /**
         * Trims before checking, so a name made only of spaces counts as empty; in that case a
         * modal error dialog is shown and false is returned. Any other non-blank text is accepted
         * as typed, apart from the trimming.
         */
        private boolean isValidOutFileName() {
            String fileName = jTextFieldOutputFile.getText().trim();
            if (fileName.length() < 1 && fileName != null) {
                String tempStr = "Wrong Field : " + jTextFieldOutputFile.getName();
                JOptionPane.showMessageDialog(null, "Field : " + jTextFieldOutputFile.getName() + ".\nEnter valid output file name.", tempStr, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        }

        /**
         * Maps the plane group to a keyword: XY gives "XY", XZ gives "XZ", YZ gives "YZ" and Table
         * gives "TABLE"; if no button in the group were selected, the initial empty string would
         * be returned.
         */
        private String getOutPutPlain() {
        	
            String output_plain = new String();
            if (radioXYPlain.isSelected()) {
                output_plain = "XY";
            } else if (radioXZPlain.isSelected()) {
                output_plain = "XZ";
            } else if (radioYZPlain.isSelected()) {
                output_plain = "YZ";
            } else if (jRadioButtonTable.isSelected()) {
                output_plain = "TABLE";
            }
            return output_plain;
        }

        /**
         * Entire Domain gives "everywhere"; Region gives "ID=" followed by the trimmed combo
         * selection, so a selected item " 3 " yields "ID=3". The cast expects the combo to hold
         * String items.
         */
        private String getOutputRegion() {
            String outputRegion = new String();
            if (radioOutputOptionsEntireDomain.isSelected()) {
                outputRegion = "everywhere";
            } else if (radioOutputOptionsEntireRegion.isSelected()) {
                outputRegion = "ID=" + ((String) outputOptionRegionComboBox.getSelectedItem()).trim();
            }
            return outputRegion;
        }

        /**
         * Table is tested first, so table output carries no width keyword even though one width
         * radio stays selected; otherwise 80 Column gives "NARRow" and 132 Column gives "WIDE",
         * and these mixed-case spellings reach the command unchanged.
         */
        private String getPrintFormat() {
            String printFormat = new String();
            if(jRadioButtonTable.isSelected()) {
                printFormat = "";
        	} else if (radioPrintColumnTo80.isSelected()) {
                printFormat = "NARRow";
            } else if (radioPrintColumnTo132.isSelected()) {
                printFormat = "WIDE";
            }
            return printFormat;
        }

        /**
         * Yes gives "BOUNdary"; No gives the empty string, which the command receives as is.
         */
        private String getBoundaryDetails() {
            String boundaryDetails = new String();
            if (radioSetPrintToYes.isSelected()) {
                boundaryDetails = "BOUNdary";
            }
            return boundaryDetails;
        }
        /** This method assembles the Print Frequency command parameter for the Output
         *  It returns string containing the values selected for the print command.
         */
        private String getPrintFrequency() {
            String printFrequencyString = new String();
            // For Number Of Steps the trimmed text itself is the result, so "25" returns "25".
            // Blank text, or text Integer.parseInt rejects, such as "2.5" or a value beyond the
            // int range, shows a message and returns null.
            if  (radioNumberOfSteps.isSelected()) {
                printFrequencyString = textNumberOfSteps.getText().trim();
                if (printFrequencyString.length() == 0) {
                    showErrorMessage("Specify Number Of Steps");
                    return null;
                } else {
                    try {
                        // The parsed Integer only serves as a check and is discarded; the returned
                        // string is the trimmed text, not a reformatted number, so "007" stays
                        // "007".
                        Integer intValue = new Integer(Integer.parseInt(printFrequencyString));
                    } catch (Exception e) {
                        showErrorMessage("Only Integer Values are Allowed For Number Of Steps");
                        return null;
                    }
                }
            }
            // Time Interval replaces the result with "TIME ", the trimmed text and a trailing
            // space, so " 0.5 " becomes "TIME 0.5 ". Double.parseDouble also accepts forms such as
            // "1e-3", which pass through unchanged.
            if (radioTimeInterval.isSelected()) {
                String timeIntervalString = textTimeInterval.getText().trim();
                if (timeIntervalString.length() == 0) {
                    showErrorMessage("Specify Time Interval");
                    return null;
                } else {
                    try {
                        Double realValue = new Double(Double.parseDouble(timeIntervalString));
                    } catch (Exception e) {
                        showErrorMessage("Only Real And Integer Values are Allowed For Time Interval");
                        return null;
                    }
                }
                printFrequencyString = "TIME " + timeIntervalString + " ";
            }
            // When At the End Only is selected, neither branch runs and the empty string set at
            // the start is returned.
            return printFrequencyString;
        }

    /** This method assembles the Output variables command parameter for the Output 
     *  It returns string containing the list of variables selected
     */
    private String getVariableList() {
        // Each selected value is trimmed and followed by one space, in ascending list index order:
        // selecting "U" and "T" at indexes 0 and 2 gives "U T ". With nothing selected the result
        // is the empty string.
        String variableList = new String("");
        Object[] selectedList = outputVariablesList.getSelectedValues();
        for (int index = 0; index < selectedList.length; index++) {
            variableList += selectedList[index].toString().trim() + " ";
        }
        return variableList;
    }

    private void radioTimeIntervalStateChanged(ChangeEvent evt) {
        // Called on every change of the radio's model, so the field is enabled exactly while Time
        // Interval is selected.
        textTimeInterval.setEnabled(radioTimeInterval.isSelected());
    }

    private void radioNumberOfStepsStateChanged(ChangeEvent evt) {
        // Called on every change of the radio's model, so the field is enabled exactly while
        // Number Of Steps is selected.
        textNumberOfSteps.setEnabled(radioNumberOfSteps.isSelected());
    }

    private void radioOutputOptionsEntireRegionStateChanged(ChangeEvent evt) {
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        // dispose releases the window's native resources after it is hidden.
        dispose();
    }

    /**
     * Disables both width radios while Table is selected and re-enables them once another plane
     * takes over; their selection is left as it was, so the earlier width choice comes back with
     * them.
     */
    private void jRadioButtonTableItemStateChanged(java.awt.event.ItemEvent evt) {
    	if(jRadioButtonTable.isSelected()) {
    		radioPrintColumnTo80.setEnabled(false);
    		radioPrintColumnTo132.setEnabled(false);
    	} else {
            radioPrintColumnTo80.setEnabled(true);
            radioPrintColumnTo132.setEnabled(true);		
    	}
    }
	
    // Variables declaration
    private javax.swing.JButton acrShell_OutputFileDialog_applyButton;
    private javax.swing.JButton acrShell_OutputFileDialog_cancelButton;
    private javax.swing.JButton acrShell_OutputFileDialog_helpButton;
    private javax.swing.JPanel boundaryDetailsPanel;
    private javax.swing.JPanel centerPanel;
    private javax.swing.ButtonGroup groupOutputOptionPlane;
    private javax.swing.JLabel jLabelOutputFile;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelOutFileName;
    private javax.swing.JRadioButton jRadioButtonTable;
    /**
     * Pre-filled with the project-based default from initComponents; its trimmed text becomes the
     * command's output file name on Apply.
     */
    private javax.swing.JTextField jTextFieldOutputFile;
    private javax.swing.JLabel labelSelectDependentVariables;
    private javax.swing.JComboBox outputOptionRegionComboBox;
    private javax.swing.JPanel outputRegionPanel;
    /**
     * Supports multiple selection by default, and every selected entry contributes to
     * getVariableList.
     */
    private javax.swing.JList outputVariablesList;
    private javax.swing.JPanel paneDependentVariables;
    private javax.swing.JPanel planePanel;
    private javax.swing.JPanel printFormatPanel;
    private javax.swing.JPanel printFrequencyPanel;
    private javax.swing.JRadioButton radioAtTheEndOnly;
    private javax.swing.JRadioButton radioNumberOfSteps;
    private javax.swing.JRadioButton radioOutputOptionsEntireDomain;
    private javax.swing.JRadioButton radioOutputOptionsEntireRegion;
    private javax.swing.JRadioButton radioPrintColumnTo80;
    private javax.swing.JRadioButton radioPrintColumnTo132;
    private javax.swing.JRadioButton radioSetPrintToNo;
    private javax.swing.JRadioButton radioSetPrintToYes;
    private javax.swing.JRadioButton radioTimeInterval;
    private javax.swing.JRadioButton radioXYPlain;
    private javax.swing.JRadioButton radioXZPlain;
    private javax.swing.JRadioButton radioYZPlain;
    private javax.swing.JScrollPane scrollGeneralOptionVariables;
    /**
     * Read only when Number Of Steps is selected; its trimmed text must parse as an int.
     */
    private javax.swing.JTextField textNumberOfSteps;
    /**
     * Read only when Time Interval is selected; its trimmed text must parse as a double.
     */
    private javax.swing.JTextField textTimeInterval;
    
}
