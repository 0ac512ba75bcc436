/*
 * Collects a tabulated relation for one fluid phase (S vs Ψ, S vs kr or Ψ vs kr), where it comes
 * from and the region it applies to, and turns these choices into one free-form command line. The
 * constructor builds the Swing widgets, binds the region widgets to fields of the base dialog,
 * then sets up regions, packing and help. Clicking the enter-relation radio asks for a positive
 * data-set count, stores it in noOfDataSets and opens an acrGuiTabularRelationPanel; text later
 * given to setTabularCommand replaces the relation text area. Apply reads the radio groups through
 * the get* helpers, fills a TabularDataCommand, sends its text to the shell's command panel and
 * hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.TabularDataCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * Dialog for specifying tabulated values (S, psi, kr) of a fluid phase.
 */
public class TabularDataDialog  extends acrDialog{

	/**
	 * Count from the last accepted prompt in radioTabularRelationActionPerformed; it stays 0 until
	 * that prompt has succeeded once, and Apply sends whatever it holds, e.g. "7" after the user
	 * typed 7, even if the file route is chosen afterwards.
	 */
	private int noOfDataSets = 0;
	
	/**
	 * Rebuilt on every click of the enter-relation radio, so each click starts a fresh panel and
	 * drops the previous one.
	 */
	private acrGuiTabularRelationPanel panelTabular;

	/** Creates a new instance of TabularDataDialog */
	public TabularDataDialog(acrShell mainFrame, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
		super(mainFrame, bean, visualizerBean, modal);
		// Must run first: the default button, the region bindings and the help button below all
		// read widgets that initComponents creates.
		initComponents ();
		// Swing routes the root pane's Enter key to the default button, so pressing Enter triggers
		// Apply.
		getRootPane().setDefaultButton (acrShell_TabularDataDialog_applyButton);

		
		// Base-dialog region fields are pointed at this dialog's widgets here, before setRegions()
		// is called, so they are set by the time that call runs.
		_regionRadioButton = domainRegionAreaRButton;
		
		_regionComboBox = domainRegionAreaCBox;
		_regionVolumeComboBox = domainRegionVolumeCBox;
		
		_regionDirectionComboBox = domainRegionAreaDirCBox;
		
		_entireRegionComboBox    = domainEntireBoundCBox;
		_entireRegionRadioButton = domainEntireBoundRButton;

		setRegions();
		packSpecial();
		// The help button field is assigned just before initHelp is called with this dialog's help
		// key.
		_helpButton = acrShell_TabularDataDialog_helpButton;
		initHelp("Tabulated");
	} // TabularDataDialog()

	
	/**
	 * Stacks the sections in panel1 top to bottom by gridy: value pair (1), fluid phase (2),
	 * complementary checkbox (3), tabular source (4) and apply-to targets (6); the
	 * Apply/Cancel/Help row goes at the bottom of CenterPanel.
	 */
	private void initComponents () {//GEN-BEGIN:initComponents
		// charsBG picks the value pair and buttonGroupRegion the target; the fluid-phase and
		// tabular-source groups are locals further down, which still work because ButtonGroup.add
		// registers the group on each button's model.
		charsBG = new javax.swing.ButtonGroup();
		buttonGroupRegion = new javax.swing.ButtonGroup();
		CenterPanel = new javax.swing.JPanel();
		panel1 = new javax.swing.JPanel();
		panel2 = new javax.swing.JPanel();
		sVsPsiRB = new javax.swing.JRadioButton();
		sVsKrRB = new javax.swing.JRadioButton();
		psiVsKrRB = new javax.swing.JRadioButton();
		jPanel5 = new javax.swing.JPanel();
		radioFirstFluidPhase = new javax.swing.JRadioButton();
		radioSecondFluidPhase = new javax.swing.JRadioButton();
		radioThirdFluidPhase = new javax.swing.JRadioButton();
		jPanel6 = new javax.swing.JPanel();
		checkComplimentary2ndPhase = new javax.swing.JCheckBox();
		jPanel7 = new javax.swing.JPanel();
		radioTabularRelation = new javax.swing.JRadioButton();
		radioGetTabularFromFile = new javax.swing.JRadioButton();
		textTabularRelationFile = new javax.swing.JTextField();
		jScrollPane1 = new javax.swing.JScrollPane();
		textTabularRelation = new javax.swing.JTextArea();
		jPanel11 = new javax.swing.JPanel();
		entireDomainVolRButton = new javax.swing.JRadioButton();
		domainRegionVolumeRButton = new javax.swing.JRadioButton();
		domainEntireBoundRButton = new javax.swing.JRadioButton();
		domainRegionAreaRButton = new javax.swing.JRadioButton();
		domainRegionAreaDirCBox  = new javax.swing.JComboBox<>();
		// Only the boundary combo is filled at construction, from
		// acrGuiVarCollection.getBoundaryVar(); the other three combos start empty.
		domainEntireBoundCBox    = new javax.swing.JComboBox<>(acrGuiVarCollection.getBoundaryVar());
		domainRegionVolumeCBox   = new javax.swing.JComboBox<>();
		domainRegionAreaCBox     = new javax.swing.JComboBox<>();
		jPanel9 = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		acrShell_TabularDataDialog_applyButton = new javax.swing.JButton();
		acrShell_TabularDataDialog_cancelButton = new javax.swing.JButton();
		acrShell_TabularDataDialog_helpButton = new javax.swing.JButton();

		setTitle("Specify Tabulated Values");
		setName("Portab");
		// Closing the window disposes the dialog, whereas Cancel and Apply only hide it.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		CenterPanel.setLayout(new java.awt.BorderLayout());

		CenterPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		panel1.setLayout(new java.awt.GridBagLayout());

		panel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		panel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Tabulated Values Of ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		// S vs Ψ is the default pair, which getMoisture maps to an empty moisture keyword.
		sVsPsiRB.setSelected(true);
		sVsPsiRB.setText("<html><font face=arial color=black, size=2> S vs. \u03A8 </html>");
		charsBG.add(sVsPsiRB);

		sVsPsiRB.setName("sVsPsiRB");
		panel2.add(sVsPsiRB);

		sVsKrRB.setText("<html><font face=arial color=black, size=2> S vs. k<sub>r</sub></html>");
		charsBG.add(sVsKrRB);

		sVsKrRB.setName("sVsKrRB");
		panel2.add(sVsKrRB);

		psiVsKrRB.setText("<html><font face=arial color=black, size=2> \u03A8 vs. k<sub>r</sub></html>");
		charsBG.add(psiVsKrRB);

		psiVsKrRB.setName("psiVsKrRB");
		panel2.add(psiVsKrRB);

		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();

		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		panel1.add(panel2, gridBagConstraints1);

		jPanel5.setLayout(new java.awt.GridBagLayout());

		jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Fluid Phase Input Specification ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		javax.swing.ButtonGroup radioFluidType = new javax.swing.ButtonGroup();
		// First phase is preselected, so getFluidType yields "FIRSt" if the user changes nothing.
		radioFirstFluidPhase.setSelected(true);
		radioFirstFluidPhase.setLabel("First");

		radioFirstFluidPhase.setName("radioFirstFluidPhase");
		radioFluidType.add(radioFirstFluidPhase);

		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();

		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 0;
		gridBagConstraints24.gridwidth = 2;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints24.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanel5.add(radioFirstFluidPhase, gridBagConstraints24);

		radioSecondFluidPhase.setLabel("Second");

		radioSecondFluidPhase.setName("radioSecondFluidPhase");
		radioFluidType.add(radioSecondFluidPhase);

		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();

		gridBagConstraints25.gridx = 2;
		gridBagConstraints25.gridy = 0;
		gridBagConstraints25.gridwidth = 2;
		gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
		jPanel5.add(radioSecondFluidPhase, gridBagConstraints25);

		radioThirdFluidPhase.setLabel("Third");

		radioThirdFluidPhase.setName("radioThirdFluidPhase");
		radioFluidType.add(radioThirdFluidPhase);

		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();

		gridBagConstraints26.gridx = 4;
		gridBagConstraints26.gridy = 0;
		gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints26.weightx = 1.0;
		jPanel5.add(radioThirdFluidPhase, gridBagConstraints26);

		java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();

		gridBagConstraints56.gridx = 0;
		gridBagConstraints56.gridy = 2;
		gridBagConstraints56.fill = java.awt.GridBagConstraints.BOTH;
		panel1.add(jPanel5, gridBagConstraints56);

		jPanel6.setLayout(new java.awt.GridBagLayout());

		checkComplimentary2ndPhase.setText("<html><font face=arial , size=2>Use Complimentary Function for computation of k<sub>r</sub> for 2<sup>nd</sup> phase</html>");

		checkComplimentary2ndPhase.setName("checkComplimentary2ndPhase");
		// Starts disabled, so the complementary suffix in getFluidType applies only once this box
		// has been enabled and ticked.
		checkComplimentary2ndPhase.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();

		gridBagConstraints49.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints49.weightx = 1.0;
		gridBagConstraints49.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanel6.add(checkComplimentary2ndPhase, gridBagConstraints49);

		java.awt.GridBagConstraints gridBagConstraints69 = new java.awt.GridBagConstraints();

		gridBagConstraints69.gridx = 0;
		gridBagConstraints69.gridy = 3;
		gridBagConstraints69.fill = java.awt.GridBagConstraints.BOTH;
		panel1.add(jPanel6, gridBagConstraints69);

		jPanel7.setLayout(new java.awt.GridBagLayout());

		jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Tabular Value ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		// Neither source radio is preselected, so both inputs start disabled and getTabularType
		// returns an empty string until one is chosen.
		javax.swing.ButtonGroup groupTabularMethods = new javax.swing.ButtonGroup();
		radioTabularRelation.setText("Enter Tabulated relation");

		radioTabularRelation.setName("radioTabularRelation");
		groupTabularMethods.add(radioTabularRelation);

		// The action listener fires on every click, even on an already selected radio, so each
		// click re-runs the data-set prompt; the change listener only toggles the text area.
		radioTabularRelation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioTabularRelationActionPerformed(evt);
			}
		});
		radioTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioTabularRelationStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();

		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.gridwidth = 5;
		gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints22.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanel7.add(radioTabularRelation, gridBagConstraints22);

		radioGetTabularFromFile.setText("Get Table From File");

		radioGetTabularFromFile.setName("radioGetTabularFromFile");
		groupTabularMethods.add(radioGetTabularFromFile);

		radioGetTabularFromFile.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioGetTabularFromFileStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();

		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 1;
		gridBagConstraints23.gridwidth = 5;
		gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints23.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanel7.add(radioGetTabularFromFile, gridBagConstraints23);

		textTabularRelationFile.setPreferredSize(new java.awt.Dimension(55, 20));

		textTabularRelationFile.setName("textTabularRelationFile");
		textTabularRelationFile.setMinimumSize(new java.awt.Dimension(40, 20));
		// Enabled only while the file radio is selected, through
		// radioGetTabularFromFileStateChanged.
		textTabularRelationFile.setEnabled(false);
		textTabularRelationFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				textTabularRelationFileActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();

		gridBagConstraints3.gridx = 5;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
		jPanel7.add(textTabularRelationFile, gridBagConstraints3);

		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setPreferredSize(new java.awt.Dimension(55, 22));
		jScrollPane1.setMinimumSize(new java.awt.Dimension(40, 22));
		textTabularRelation.setName("textTabularRelation");
		textTabularRelation.setEnabled(false);
		jScrollPane1.setViewportView(textTabularRelation);

		java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();

		gridBagConstraints29.gridx = 5;
		gridBagConstraints29.gridy = 0;
		gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints29.weightx = 1.0;
		jPanel7.add(jScrollPane1, gridBagConstraints29);

		java.awt.GridBagConstraints gridBagConstraints79 = new java.awt.GridBagConstraints();

		gridBagConstraints79.gridx = 0;
		gridBagConstraints79.gridy = 4;
		gridBagConstraints79.fill = java.awt.GridBagConstraints.BOTH;
		panel1.add(jPanel7, gridBagConstraints79);

		jPanel11.setLayout(new java.awt.GridBagLayout());

		jPanel11.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		jPanel11.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
		// Entire Domain is preselected, so getApplyToConditions yields "For Entire Domain(Volume)"
		// unless another target is picked.
		entireDomainVolRButton.setSelected(true);
		entireDomainVolRButton.setText(" Entire Domain ");
		buttonGroupRegion.add(entireDomainVolRButton);

		entireDomainVolRButton.setName("entireDomainVolRButton");
		java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();

		gridBagConstraints45.gridx = 0;
		gridBagConstraints45.gridy = 0;
		gridBagConstraints45.gridwidth = 12;
		gridBagConstraints45.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints45.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		gridBagConstraints45.weightx = 1.0;
		jPanel11.add(entireDomainVolRButton, gridBagConstraints45);

		domainRegionVolumeRButton.setText(" Region(Volume) ");
		buttonGroupRegion.add(domainRegionVolumeRButton);

		domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
		// Only the volume radio has a listener here; it enables the volume ID combo when chosen.
		domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				domainRegionVolumeRButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();

		gridBagConstraints46.gridx = 0;
		gridBagConstraints46.gridy = 1;
		gridBagConstraints46.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainRegionVolumeRButton, gridBagConstraints46);

		domainEntireBoundRButton.setText(" Entire Boundary: ");
		buttonGroupRegion.add(domainEntireBoundRButton);

		domainEntireBoundRButton.setName("domainEntireBoundRButton");
		java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();

		gridBagConstraints47.gridx = 0;
		gridBagConstraints47.gridy = 2;
		gridBagConstraints47.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainEntireBoundRButton, gridBagConstraints47);

		domainRegionAreaRButton.setText(" Region (Area): ");
		buttonGroupRegion.add(domainRegionAreaRButton);

		domainRegionAreaRButton.setName("domainRegionAreaRButton");
		java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();

		gridBagConstraints48.gridx = 0;
		gridBagConstraints48.gridy = 3;
		gridBagConstraints48.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainRegionAreaRButton, gridBagConstraints48);

		domainRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));

		domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
		domainRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
		// The direction is appended to an area target only while this combo is enabled and has
		// items.
		domainRegionAreaDirCBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();

		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 3;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainRegionAreaDirCBox, gridBagConstraints9);

		domainEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));

		domainEntireBoundCBox.setName("domainEntireBoundCBox");
		domainEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		domainEntireBoundCBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();

		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainEntireBoundCBox, gridBagConstraints10);

		domainRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(100, 25));

		domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
		domainRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(80, 25));
		domainRegionVolumeCBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();

		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainRegionVolumeCBox, gridBagConstraints11);

		domainRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));

		domainRegionAreaCBox.setName("domainRegionAreaCBox");
		domainRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		domainRegionAreaCBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();

		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		jPanel11.add(domainRegionAreaCBox, gridBagConstraints12);

		java.awt.GridBagConstraints gridBagConstraints80 = new java.awt.GridBagConstraints();

		gridBagConstraints80.gridx = 0;
		gridBagConstraints80.gridy = 6;
		gridBagConstraints80.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints80.insets = new java.awt.Insets(1, 5, 1, 5);
		panel1.add(jPanel11, gridBagConstraints80);

		CenterPanel.add(panel1, java.awt.BorderLayout.CENTER);

		jPanel9.setLayout(new java.awt.BorderLayout());

		acrShell_TabularDataDialog_applyButton.setText("Apply");

		acrShell_TabularDataDialog_applyButton.setName("acrShell_TabularDataDialog_applyButton");
		acrShell_TabularDataDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_TabularDataDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel10.add(acrShell_TabularDataDialog_applyButton);

		acrShell_TabularDataDialog_cancelButton.setText("Cancel");

		acrShell_TabularDataDialog_cancelButton.setName("acrShell_TabularDataDialog_cancelButton");
		acrShell_TabularDataDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_TabularDataDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel10.add(acrShell_TabularDataDialog_cancelButton);

		acrShell_TabularDataDialog_helpButton.setText("Help");

		acrShell_TabularDataDialog_helpButton.setName("acrShell_TabularDataDialog_helpButton");
		jPanel10.add(acrShell_TabularDataDialog_helpButton);

		// Placing the button row at EAST keeps Apply, Cancel and Help right-aligned.
		jPanel9.add(jPanel10, java.awt.BorderLayout.EAST);

		CenterPanel.add(jPanel9, java.awt.BorderLayout.SOUTH);

		getContentPane().add(CenterPanel, java.awt.BorderLayout.CENTER);

		// Sizes the dialog to its preferred layout; the constructor calls packSpecial afterwards.
		pack();
	}//GEN-END:initComponents

	private void domainRegionVolumeRButtonActionPerformed (java.awt.event.ActionEvent evt) {
		domainRegionVolumeCBox.setEnabled(true);
	}

	private void textTabularRelationFileActionPerformed (java.awt.event.ActionEvent evt) {

	}

	/** Closes the dialog */
	private void closeDialog (java.awt.event.WindowEvent evt) {
		// Hiding first and then disposing releases the window's native resources.
		setVisible (false);
		dispose ();
	}

	private void acrShell_TabularDataDialog_cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {
		// Nothing is sent and the widget state is kept, because the dialog is only hidden.
		setVisible(false);
	}

	private void acrShell_TabularDataDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt) {
		/*
		 * Fetches the global instance of the task panel
        */
		CommandPanel taskPane = _bean.getCommandPanel();

		// A new command is built on each Apply, so no values carry over from an earlier Apply.
		TabularDataCommand command = new TabularDataCommand();
            
		// All three values are read before any setter runs, so a null from the file-name check
		// returns before any command text is produced and the dialog stays open.
		String moisture = getMoisture();
		String fluidType = getFluidType();
		String conductionType = getTabularType();
                
        if ((moisture == null) || (fluidType == null) || (conductionType == null)) {
        	return; //getTabularType has already reported the problem
        }

		command.setTabularMoisture(moisture);
		// The count is passed as text, e.g. 4 becomes "4".
		command.setNumberOfTabulatedValues(Integer.toString(noOfDataSets));
		command.setSpecifiedFluidType(fluidType);
		command.setTabulatedType(conductionType);
		// The target string comes from the apply-to radios and combos; see getApplyToConditions
		// for its formats.
		command.setApplyTo(getApplyToConditions());
		/*
		 * Sets the appropriate fields in Command Panel.
        */         
		      
		taskPane.setCommandText("SMP", command.generateFreeformCommand());

		// Reached only after the command text has been delivered; the early return above leaves
		// the dialog visible for correction.
		setVisible (false);
	} // acrShell_TabularDataDialog_applyButtonActionPerformed()

	
	private String getApplyToConditions () {
		// Stays empty if no target radio is selected.
		String applyToString = "";
		
		// Separate ifs rather than else-if, but buttonGroupRegion keeps at most one radio
		// selected, so only one branch assigns.
		if (entireDomainVolRButton.isSelected()) {
			applyToString = "For Entire Domain(Volume)";
		}
		if (domainRegionVolumeRButton.isSelected()) {
			String volumeId = (String)domainRegionVolumeCBox.getSelectedItem();
			// Example: a selected item "  5 " gives "Volume ID=5".
			applyToString = "Volume ID=" + volumeId.trim();
		}
		if (domainEntireBoundRButton.isSelected()) {
			// Here the selected boundary item is appended after one space without trimming.
			applyToString = "For Entire Domain(Area) " + (String)domainEntireBoundCBox.getSelectedItem();
		}
		if (domainRegionAreaRButton.isSelected()) {
			String value = (String)domainRegionAreaCBox.getSelectedItem();
			// Example: item "3" gives "Area ID=3", and an enabled, non-empty direction combo adds
			// a space and its trimmed selection.
			applyToString = "Area ID=" + value.trim();
			if ( domainRegionAreaDirCBox.isEnabled() && (domainRegionAreaDirCBox.getItemCount() > 0) ) {
				applyToString += " " + ((String)domainRegionAreaDirCBox.getSelectedItem()).trim();
			}
		}
		return applyToString;
	} // getApplyToConditions()

	
	private String getMoisture () {
		// The Ψ vs kr pair matches neither branch and leaves this initial empty value.
		String moisture = new String();

		if (sVsKrRB.isSelected()) {
			// The mixed-case keyword is passed to the command verbatim.
			moisture = "CONDuctivity";
		} else if (sVsPsiRB.isSelected()) {
			moisture = "";
		}

		return moisture;
	} // getMoisture()

	private String getFluidType () {
		// Stays empty only if no phase radio is selected.
		String fluidType = new String();

		if (radioFirstFluidPhase.isSelected()) {
			fluidType = "FIRSt";
		} else if (radioSecondFluidPhase.isSelected()) {
			fluidType = "SECOnd";
			// The suffix is added only for the second phase with the box ticked, giving "SECOnd kr
			// from COMPlimentary function".
			if (checkComplimentary2ndPhase.isSelected())
				fluidType += " kr from COMPlimentary function"; 
		} else if (radioThirdFluidPhase.isSelected()) {
			fluidType = "THIRd";
		}

		return fluidType;
	} // getFluidType()

	private String getTabularType () {
		String tabularTypeString = new String();

		if (radioTabularRelation.isSelected()) {
			// The text route returns the trimmed relation even when it is empty, without any
			// message.
			tabularTypeString = textTabularRelation.getText().trim();

		} else if (radioGetTabularFromFile.isSelected()) {
			tabularTypeString = textTabularRelationFile.getText().trim();
			// Only the file route checks for emptiness: it shows a message and returns null, which
			// makes Apply return without sending.
			if (tabularTypeString.equals("")) {
				JOptionPane.showMessageDialog(this, "Enter File Name");
				return null;
			}
		}
		return tabularTypeString;
	} // getTabularType()

	
	private void radioGetTabularFromFileStateChanged (javax.swing.event.ChangeEvent evt) {
		// ChangeListener also fires on rollover and press, but it re-applies the same value, so
		// the field tracks the radio's selection.
		textTabularRelationFile.setEnabled(radioGetTabularFromFile.isSelected());
	}

	
	private void radioTabularRelationStateChanged (javax.swing.event.ChangeEvent evt) {
		// Keeps the relation text area editable exactly while the enter-relation radio is
		// selected.
		textTabularRelation.setEnabled(radioTabularRelation.isSelected());
	}

	
	private void radioTabularRelationActionPerformed (java.awt.event.ActionEvent evt) {
		// The panel is handed this dialog.
		panelTabular = new acrGuiTabularRelationPanel(this);
		// Axis labels follow charsBG; the final else covers the Ψ vs kr pair.
		if (sVsPsiRB.isSelected()) {
			panelTabular.setTabularVariables("S","\u03A8");
		} else if (sVsKrRB.isSelected()) {
			panelTabular.setTabularVariables("S","kr");
		} else {
			panelTabular.setTabularVariables("\u03A8","kr");
		}
		// keep asking until a positive number is entered
		while (true) {
			// Input that is not an integer, including the null returned when the prompt is closed,
			// makes parseInt throw NumberFormatException, and the loop asks again.
			try {
				String dataSets = JOptionPane.showInputDialog (this, "Enter No of data Sets");
				noOfDataSets = Integer.parseInt (dataSets);
				// Only a value above zero ends the loop: "4" breaks out, "0" or "-2" shows the
				// positive-number message, and "abc" shows the numbers-only message.
				if (noOfDataSets > 0)
					break;

				JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");
			} catch (NumberFormatException exception) {
				JOptionPane.showMessageDialog(this,"Enter Number Only");
			}
		}
		// Echoes the accepted count before the entry panel opens.
		JOptionPane.showMessageDialog(this,"noOfDataSets = " + noOfDataSets);
		// The count is set on the panel before showPanel is called.
		panelTabular.setNoOfDataSets(noOfDataSets);
		panelTabular.showPanel();
	} // radioTabularRelationActionPerformed()

	    @Override
	    public void setTabularCommand(String commandOption) throws AcrException {
	        // Replaces the whole relation text; Apply reads it through getTabularType while the
	        // enter-relation radio is selected.
	        textTabularRelation.setText(commandOption);
	 }

	/**
	 * Widget fields are all created in initComponents and stay null until it has run.
	 */
	private javax.swing.ButtonGroup charsBG;
	private javax.swing.ButtonGroup buttonGroupRegion;
	private javax.swing.JPanel CenterPanel;
	private javax.swing.JPanel panel1;
	private javax.swing.JPanel panel2;
	private javax.swing.JRadioButton sVsPsiRB;
	private javax.swing.JRadioButton sVsKrRB;
	private javax.swing.JRadioButton psiVsKrRB;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JRadioButton radioFirstFluidPhase;
	private javax.swing.JRadioButton radioSecondFluidPhase;
	private javax.swing.JRadioButton radioThirdFluidPhase;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JCheckBox checkComplimentary2ndPhase;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JRadioButton radioTabularRelation;
	private javax.swing.JRadioButton radioGetTabularFromFile;
	private javax.swing.JTextField textTabularRelationFile;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextArea textTabularRelation;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JRadioButton domainEntireBoundRButton;
	private javax.swing.JRadioButton domainRegionVolumeRButton;
	private javax.swing.JRadioButton entireDomainVolRButton;
	private javax.swing.JRadioButton domainRegionAreaRButton;
	private javax.swing.JButton acrShell_TabularDataDialog_applyButton;
	/**
	 * getApplyToConditions casts the selected items to String, so these combos must hold String
	 * items.
	 */
	private javax.swing.JComboBox domainRegionAreaCBox;
	private javax.swing.JComboBox domainEntireBoundCBox;
	private javax.swing.JComboBox domainRegionVolumeCBox;
	private javax.swing.JComboBox domainRegionAreaDirCBox;
	private javax.swing.JButton acrShell_TabularDataDialog_cancelButton;
	private javax.swing.JButton acrShell_TabularDataDialog_helpButton;

} // Class TabularDataDialog
