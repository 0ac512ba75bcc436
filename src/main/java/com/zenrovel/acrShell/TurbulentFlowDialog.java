package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TypeOfFlowCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**This class depends on the TypeOfFlowCommand class
 */
public class
TurbulentFlowDialog extends acrDialog{
	public
	TurbulentFlowDialog(acrShell parent, ShellBean parentBean, VisualizerBean visualizerBean, boolean modal) {
	    // The _isExpress field initializer runs right after this super call returns, so its value
	    // is already set when initComponents and the Express check below read it.
	    super(parent, parentBean, visualizerBean, modal);

	    // this call will create components
	    initComponents();

	    // make Apply the default button of the rootpane
	    getRootPane().setDefaultButton(acrShell_TurbulentFlowDialog_applyButton);

	    // in an Express init the advanced options are disabled
	    if(_isExpress){
	    	radioHighReKeRNGModel.setEnabled(false);
	    	radioHighReWilCoxKwModel.setEnabled(false);
	    	radioHighReNonLinearQuadraticKeModel.setEnabled(false);
	    	radioHighReNonLinearCubicModel.setEnabled(false);
	    	radioHighReLESModel.setEnabled(false);
	    	// With the Low Re toggle disabled it can never be selected in Express, so the low Re
	    	// models stay disabled for the life of the dialog. k-ε is left enabled as the one High
	    	// Re model Express offers.
	    	radioLowReModels.setEnabled(false);
	    }

		// The note about grayed-out options appears only in Express, where the buttons above are
		// disabled.
		expressMessageLabel.setVisible(_isExpress);

	    // PACK THE COMPONENTS
	    this.packSpecial();

		// set up the help button for this acrDialog
		_helpButton = acrShell_TurbulentFlowDialog_helpButton;
		// This uses the same "ZTURB" key as the setName call in initComponents. The help button is
		// assigned to _helpButton before this call.
		this.initHelp("ZTURB");
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void
	initComponents() {
		// flowGroup pairs Laminar and Turbulent, and hiLowGroup makes High Re and Low Re
		// exclusive. hiReGroup and lowReGroup each keep one model per level.
		this.hiLowGroup = new ButtonGroup();
		this.flowGroup = new ButtonGroup();
		this.hiReGroup = new ButtonGroup();
		this.lowReGroup = new ButtonGroup();

		ControlPanel = new JPanel();
		radioLaminarFlow = new JRadioButton();
		radioTurbulentFlow = new JRadioButton();
		radioHighReModel = new JRadioButton();
		jPanel9 = new JPanel();
		radioHighReKeModel = new JRadioButton();
		radioHighReKeRNGModel = new JRadioButton();
		radioHighReWilCoxKwModel = new JRadioButton();
		radioHighReNonLinearQuadraticKeModel = new JRadioButton();
		radioHighReNonLinearCubicModel = new JRadioButton();
		radioHighReLESModel = new JRadioButton();
		radioLowReModels = new JRadioButton();
		jPanel10 = new JPanel();
		radioLowReYangShinModel = new JRadioButton();
		radioLowReChiensModel = new JRadioButton();
		radioLowReLaunderSharmaModel = new JRadioButton();
		radioLowReSoSarkarModel = new JRadioButton();
		radioLowReShearStressModel = new JRadioButton();
		radioLowReWilCoxKwModel = new JRadioButton();
		radioLowReMenterBlendedKewModel = new JRadioButton();
		jLabel1 = new JLabel();
		expressMessageLabel = new JLabel();
		jPanel3 = new JPanel();
		acrShell_TurbulentFlowDialog_applyButton = new JButton();
		acrShell_TurbulentFlowDialog_cancelButton = new JButton();
		acrShell_TurbulentFlowDialog_helpButton = new JButton();

		setTitle(" Turbulent Flow / Laminar Flow"); //NON-NLS
		setName("ZTURB"); //NON-NLS
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					TurbulentFlowDialog.this.closeDialog(evt);
				}
			});

		// ControlPanel rows are 0 Laminar, 1 Turbulent, 2 High Re toggle, 3 High Re models, 4 Low
		// Re toggle, 5 Low Re models, 6 RNG footnote and 7 Express note. The toggles are indented
		// 40 px and the model panels 80 px to show the nesting.
		ControlPanel.setLayout(new GridBagLayout());

		ControlPanel.setBorder(
			new CompoundBorder(
				new TitledBorder(" Type Of Flow "), //NON-NLS
				new EmptyBorder(new Insets(10, 10, 10, 10))));
		radioLaminarFlow.setText(" Laminar  "); //NON-NLS
		this.flowGroup.add(radioLaminarFlow);
		radioLaminarFlow.setName("radioLaminarFlow"); //NON-NLS
		radioLaminarFlow.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					radioLaminarFlowActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		ControlPanel.add(radioLaminarFlow, gridBagConstraints1);

		radioTurbulentFlow.setSelected(true);
		radioTurbulentFlow.setText(" Turbulent "); //NON-NLS
		this.flowGroup.add(radioTurbulentFlow);
		radioTurbulentFlow.setName("radioTurbulentFlow"); //NON-NLS
		radioTurbulentFlow.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					radioTurbulentFlowActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		ControlPanel.add(radioTurbulentFlow, gridBagConstraints2);

		// This is selected before its change listener is attached, so building the dialog never
		// calls radioHighReModelStateChanged. The High Re panel starts enabled only because its
		// buttons are created enabled.
		radioHighReModel.setSelected(true);
		radioHighReModel.setText(" High Re Models "); //NON-NLS
		this.hiLowGroup.add(radioHighReModel);
		radioHighReModel.setName("radioHighReModel"); //NON-NLS
		// A ChangeListener on a radio button fires on every model change, including rollover,
		// press and enable, not only on selection. The handler reads isSelected each time and only
		// sets enabled flags, so repeated calls do no harm.
		radioHighReModel.addChangeListener(
			new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					radioHighReModelStateChanged(evt);
				}
			});

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(0, 40, 0, 0);
		ControlPanel.add(radioHighReModel, gridBagConstraints3);

		jPanel9.setLayout(new GridBagLayout());

		// One button in each model group starts selected: k-ε here and Yang-Shih in lowReGroup.
		// Each group therefore always holds one selection, and getTypeOfFlow always appends a
		// model keyword for the chosen level.
		radioHighReKeModel.setSelected(true);
		radioHighReKeModel.setText(" k-\u03b5 Model "); //NON-NLS
		this.hiReGroup.add(radioHighReKeModel);
		radioHighReKeModel.setName("radioHighReKeModel"); //NON-NLS
		radioHighReKeModel.setActionCommand(" k-e Model  "); //NON-NLS
		radioHighReKeModel.setMargin(new Insets(2, 2, 2, 0));

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReKeModel, gridBagConstraints4);

		radioHighReKeRNGModel.setText(" k-\u03b5 Model with RNG(*) Approach "); //NON-NLS
		this.hiReGroup.add(radioHighReKeRNGModel);
		radioHighReKeRNGModel.setName("radioHighReKeRNGModel"); //NON-NLS
		radioHighReKeRNGModel.setMargin(new Insets(2, 2, 2, 0));

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReKeRNGModel, gridBagConstraints5);

		radioHighReWilCoxKwModel.setText(" Wilcox's High Re k-\u03c9 Model "); //NON-NLS
		this.hiReGroup.add(radioHighReWilCoxKwModel);
		radioHighReWilCoxKwModel.setName("radioHighReWilCoxKwModel"); //NON-NLS

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReWilCoxKwModel, gridBagConstraints6);

		radioHighReNonLinearQuadraticKeModel.setText(" Non-Linear Quadratic k-\u03b5 Model "); //NON-NLS
		this.hiReGroup.add(radioHighReNonLinearQuadraticKeModel);
		radioHighReNonLinearQuadraticKeModel.setName("radioHighReNonLinearQuadraticKeModel"); //NON-NLS
		radioHighReNonLinearQuadraticKeModel.setMargin(new Insets(2, 2, 2, 0));

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.anchor = GridBagConstraints.EAST;
		gridBagConstraints7.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReNonLinearQuadraticKeModel, gridBagConstraints7);

		radioHighReNonLinearCubicModel.setText(" Non-Linear Cubic k-\u03b5 Model "); //NON-NLS
		this.hiReGroup.add(radioHighReNonLinearCubicModel);
		radioHighReNonLinearCubicModel.setName("radioHighReNonLinearCubicModel"); //NON-NLS
		radioHighReNonLinearCubicModel.setMargin(new Insets(2, 2, 2, 0));

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 4;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.anchor = GridBagConstraints.EAST;
		gridBagConstraints8.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReNonLinearCubicModel, gridBagConstraints8);

		radioHighReLESModel.setText(" Large Eddy Simulation (LES) Model "); //NON-NLS
		this.hiReGroup.add(radioHighReLESModel);
		radioHighReLESModel.setName("radioHighReLESModel"); //NON-NLS

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 5;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.insets = new Insets(2, 0, 0, 0);
		jPanel9.add(radioHighReLESModel, gridBagConstraints9);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 3;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.insets = new Insets(0, 80, 0, 0);
		ControlPanel.add(jPanel9, gridBagConstraints10);

		ButtonGroup group5 = new ButtonGroup();
		radioLowReModels.setText(" Low Re Models "); //NON-NLS
		this.hiLowGroup.add(radioLowReModels);
		radioLowReModels.setName("radioLowReModels"); //NON-NLS
		radioLowReModels.addChangeListener(
			new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					radioLowReModelsStateChanged(evt);
				}
			});

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 4;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.insets = new Insets(0, 40, 0, 0);
		ControlPanel.add(radioLowReModels, gridBagConstraints11);

		jPanel10.setLayout(new GridBagLayout());

		radioLowReYangShinModel.setSelected(true);
		radioLowReYangShinModel.setText(" Yang-Shih Model "); //NON-NLS
		this.lowReGroup.add(radioLowReYangShinModel);
		radioLowReYangShinModel.setName("radioLowReYangShinModel"); //NON-NLS
		// The low Re models start disabled because High Re is the initial choice. Only
		// radioLowReModelsStateChanged enables them, once Low Re Models is selected.
		radioLowReYangShinModel.setEnabled(false);

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReYangShinModel, gridBagConstraints12);

		radioLowReChiensModel.setText(" Chien's Model "); //NON-NLS
		this.lowReGroup.add(radioLowReChiensModel);
		radioLowReChiensModel.setName("radioLowReChiensModel"); //NON-NLS
		radioLowReChiensModel.setEnabled(false);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 1;
		gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReChiensModel, gridBagConstraints13);

		radioLowReLaunderSharmaModel.setText(" Launder-Sharma Model "); //NON-NLS
		this.lowReGroup.add(radioLowReLaunderSharmaModel);
		radioLowReLaunderSharmaModel.setName("radioLowReLaunderSharmaModel"); //NON-NLS
		radioLowReLaunderSharmaModel.setEnabled(false);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReLaunderSharmaModel, gridBagConstraints14);

		radioLowReSoSarkarModel.setText(" So-Sarkar Model "); //NON-NLS
		this.lowReGroup.add(radioLowReSoSarkarModel);
		radioLowReSoSarkarModel.setName("radioLowReSoSarkarModel"); //NON-NLS
		radioLowReSoSarkarModel.setEnabled(false);

		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 3;
		gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints15.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReSoSarkarModel, gridBagConstraints15);

		radioLowReShearStressModel.setText(" Shear Stress Transport (SST) Model "); //NON-NLS
		this.lowReGroup.add(radioLowReShearStressModel);
		radioLowReShearStressModel.setName("radioLowReShearStressModel"); //NON-NLS
		radioLowReShearStressModel.setEnabled(false);

		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 4;
		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReShearStressModel, gridBagConstraints16);

		radioLowReWilCoxKwModel.setText(" Wilcox's Low Re k-\u03c9 Model "); //NON-NLS
		this.lowReGroup.add(radioLowReWilCoxKwModel);
		radioLowReWilCoxKwModel.setName("radioLowReWilCoxKwModel"); //NON-NLS
		radioLowReWilCoxKwModel.setEnabled(false);

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 5;
		gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints17.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReWilCoxKwModel, gridBagConstraints17);

		radioLowReMenterBlendedKewModel.setText(" Menter's Blended k-\u03b5-\u03c9 Model "); //NON-NLS
		this.lowReGroup.add(radioLowReMenterBlendedKewModel);
		radioLowReMenterBlendedKewModel.setName("radioLowReMenterBlendedKewModel"); //NON-NLS
		radioLowReMenterBlendedKewModel.setMargin(new Insets(2, 2, 2, 0));
		radioLowReMenterBlendedKewModel.setEnabled(false);

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 6;
		gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints18.anchor = GridBagConstraints.EAST;
		gridBagConstraints18.insets = new Insets(2, 0, 0, 0);
		jPanel10.add(radioLowReMenterBlendedKewModel, gridBagConstraints18);

		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 5;
		gridBagConstraints19.anchor = GridBagConstraints.WEST;
		gridBagConstraints19.insets = new Insets(0, 80, 0, 0);
		ControlPanel.add(jPanel10, gridBagConstraints19);

		jLabel1.setFont(new Font("Dialog", Font.BOLD, 10));
		jLabel1.setText("(*) ReNormalization Group Enhancements to k-\u03b5 Model"); //NON-NLS

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 6;
		gridBagConstraints20.anchor = GridBagConstraints.WEST;
		gridBagConstraints20.insets = new Insets(5, 0, 0, 0);
		ControlPanel.add(jLabel1, gridBagConstraints20);

		expressMessageLabel.setFont(new Font("Dialog", Font.BOLD, 10));
		expressMessageLabel.setText(
			"The grayed-out options are advanced features that are not available for ANSWER Express."); //NON-NLS

		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 7;
		gridBagConstraints21.anchor = GridBagConstraints.WEST;
		gridBagConstraints21.insets = new Insets(5, 0, 0, 0);
		ControlPanel.add(expressMessageLabel, gridBagConstraints21);

		getContentPane().add(ControlPanel, BorderLayout.CENTER);

		jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

		acrShell_TurbulentFlowDialog_applyButton.setText("Apply"); //NON-NLS
		acrShell_TurbulentFlowDialog_applyButton.setName("acrShell_TurbulentFlowDialog_applyButton"); //NON-NLS
		acrShell_TurbulentFlowDialog_applyButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					acrShell_TurbulentFlowDialog_applyButtonActionPerformed(evt);
				}
			});

		jPanel3.add(acrShell_TurbulentFlowDialog_applyButton);

		acrShell_TurbulentFlowDialog_cancelButton.setText("Cancel"); //NON-NLS
		acrShell_TurbulentFlowDialog_cancelButton.setName("acrShell_TurbulentFlowDialog_cancelButton"); //NON-NLS
		acrShell_TurbulentFlowDialog_cancelButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					acrShell_TurbulentFlowDialog_cancelButtonActionPerformed(evt);
				}
			});

		jPanel3.add(acrShell_TurbulentFlowDialog_cancelButton);

		acrShell_TurbulentFlowDialog_helpButton.setText("Help"); //NON-NLS
		acrShell_TurbulentFlowDialog_helpButton.setName("acrShell_TurbulentFlowDialog_helpButton"); //NON-NLS
		jPanel3.add(acrShell_TurbulentFlowDialog_helpButton);

		getContentPane().add(jPanel3, BorderLayout.SOUTH);

		pack();
	}
	// </editor-fold>//GEN-END:initComponents

	private void
	radioTurbulentFlowActionPerformed(ActionEvent evt){
		// check to see if this was an Express initiation
		if(_isExpress){
			// The action fires on every click, even when the button was already selected, so the
			// selection is checked first.
			if( radioTurbulentFlow.isSelected() ){
				// we know that if there is a state change, that all of the High Re Model
				// bells and whistles are turned off.
				radioHighReModel.setEnabled(true);
				// After a switch back from laminar flow, this restores the only combination
				// Express permits: the High Re toggle with k-ε.
				radioHighReModel.setSelected(true);
				radioHighReKeModel.setEnabled(true);
				radioHighReKeModel.setSelected(true);
			}
		}else{
			if( radioTurbulentFlow.isSelected() ){
				// we know that if there is a state change, that all of the High and Low Re Model
				// bells and whistles are turned off.

				// if the check for Low Re was turned on
				if( radioLowReModels.isSelected() ){
					// make all of the radio buttons in the box sensitive
					radioLowReYangShinModel.setEnabled(true);
					radioLowReChiensModel.setEnabled(true);
					radioLowReLaunderSharmaModel.setEnabled(true);
					radioLowReSoSarkarModel.setEnabled(true);
					radioLowReShearStressModel.setEnabled(true);
					radioLowReWilCoxKwModel.setEnabled(true);
					radioLowReMenterBlendedKewModel.setEnabled(true);
				}
				// if the check for Low Re was turned off
				else if( radioHighReModel.isSelected() ){
					// selectively make all of the boxes sensitive
					radioHighReKeModel.setEnabled(true);
					radioHighReKeRNGModel.setEnabled(true);
					radioHighReWilCoxKwModel.setEnabled(true);
					radioHighReNonLinearQuadraticKeModel.setEnabled(true);
					radioHighReNonLinearCubicModel.setEnabled(true);
					radioHighReLESModel.setEnabled(true);
				}
				// The toggles are enabled after the sub panel. Enabling them fires their change
				// listeners, which set the sub panels again from the current selection.
				radioLowReModels.setEnabled(true);
				radioHighReModel.setEnabled(true);
			}
		}
	}

	private void
	radioLaminarFlowActionPerformed(ActionEvent evt){
		// make sure that this was activated
		if( radioLaminarFlow.isSelected() ){

			// deactivate all of these others
			radioLowReModels.setEnabled(false);
			// Only enabled flags change here. The sub selections stay and come back when Turbulent
			// is chosen again, and getTypeOfFlow returns early for laminar, so they are not sent.
			radioHighReModel.setEnabled(false);
				radioLowReYangShinModel.setEnabled(false);
				radioLowReChiensModel.setEnabled(false);
				radioLowReLaunderSharmaModel.setEnabled(false);
				radioLowReSoSarkarModel.setEnabled(false);
				radioLowReShearStressModel.setEnabled(false);
				radioLowReWilCoxKwModel.setEnabled(false);
				radioLowReMenterBlendedKewModel.setEnabled(false);
				radioHighReKeModel.setEnabled(false);
				radioHighReKeRNGModel.setEnabled(false);
				radioHighReWilCoxKwModel.setEnabled(false);
				radioHighReNonLinearQuadraticKeModel.setEnabled(false);
				radioHighReNonLinearCubicModel.setEnabled(false);
				radioHighReLESModel.setEnabled(false);
		}
	}

	// this function gets invoked when the state of radioHighReModel changes; the radio
	// buttons in it are enabled or disabled to match its selection
	private void
	radioHighReModelStateChanged(ChangeEvent evt) {
		boolean  state = radioHighReModel.isSelected();
		// In Express only k-ε follows the toggle. The advanced High Re models were disabled in the
		// constructor and must stay that way.
		if(_isExpress){
			radioHighReKeModel.setEnabled(state);
		}else{
			radioHighReKeModel.setEnabled(state);
				radioHighReKeRNGModel.setEnabled(state);
				radioHighReWilCoxKwModel.setEnabled(state);
				radioHighReNonLinearQuadraticKeModel.setEnabled(state);
				radioHighReNonLinearCubicModel.setEnabled(state);
				radioHighReLESModel.setEnabled(state);
		}
	}

	// this function gets invoked when the state of radioLowReModels changes; the radio
	// buttons in it are enabled or disabled to match its selection
	private void
	radioLowReModelsStateChanged(ChangeEvent evt) {
		boolean  state = radioLowReModels.isSelected();
		radioLowReYangShinModel.setEnabled(state);
			radioLowReChiensModel.setEnabled(state);
			radioLowReLaunderSharmaModel.setEnabled(state);
			radioLowReSoSarkarModel.setEnabled(state);
			radioLowReShearStressModel.setEnabled(state);
			radioLowReWilCoxKwModel.setEnabled(state);
			radioLowReMenterBlendedKewModel.setEnabled(state);
	}

	/** Closes the dialog */
	private void
	closeDialog(java.awt.event.WindowEvent evt){
		// Closing the window hides and disposes the dialog, while Apply and Cancel only hide it.
		setVisible(false);
		dispose();
	}

	/** Closes the dialog without transmitting anything */
	private void
	acrShell_TurbulentFlowDialog_cancelButtonActionPerformed(ActionEvent evt){
		// This only hides the dialog. Unlike closeDialog it does not dispose, so the selections
		// are still there if the dialog is shown again. Apply ends the same way.
		setVisible(false);
		}

	/** Transmits the text of the selected commands and closes the dialog*/
	private void
	acrShell_TurbulentFlowDialog_applyButtonActionPerformed(ActionEvent evt){
		// get the handle for the _commandPanel from the parent's bean
		CommandPanel _commandPanel = _bean.getCommandPanel();

		// create a TypeOfFlowCommand cmd, that we fill in then retrieve a String cmd.
		TypeOfFlowCommand comm = new TypeOfFlowCommand();

		// this function is used to generate the typeOfFlow string
		this.typeOfFlow = this.getTypeOfFlow();

		comm.setTypeOfFlow( this.typeOfFlow);
		// Hands the generated string to the command panel under the key "NOF".
		_commandPanel.setCommandText("NOF", comm.generateFreeformCommand() );

		setVisible(false);
	}

	/**
	 * Builds the argument for TypeOfFlowCommand from the current selections. hiLowGroup lets only
	 * one of the LOWRe and HRe branches add text, and hiReGroup or lowReGroup lets that branch add
	 * at most one model keyword. For example, Turbulent, High Re and k-ε give "TURBulent model HRe
	 * Ke"; Turbulent, Low Re and SST give "TURBulent model LOWRe SST"; Laminar gives "LAMInar
	 * flow".
	 */
	private String
	getTypeOfFlow(){
	String  tof = new String("");
		// if the check for Laminar Flow was turned on
		if( radioLaminarFlow.isSelected() ){
			return("LAMInar flow");
		}
		// if it wasn't a laminar flow
		else if( radioTurbulentFlow.isSelected() ){
			// then it was a turbulent flow
			tof = "TURBulent model";
			// if the check for Low Re Model was turned on
			if( radioLowReModels.isSelected() ){
				// append "LOWRe" to the command string
				tof += " LOWRe";

				// if the check for Yang Shih was turned on
				if( radioLowReYangShinModel.isSelected() ){
					// append "YSM" to the command string
					tof += " YSM";
					}
				// if the check for Chiens Model was turned on
				if( radioLowReChiensModel.isSelected() ){
					// append "CHIE" to the command string
					tof += " CHIE";
				}
				// if the check for Launder Sharma Model was turned on
				if( radioLowReLaunderSharmaModel.isSelected() ){
					// append "LS" to the command string
					tof += " LS";
				}
				// if the check for SoSarkar was turned on
				if( radioLowReSoSarkarModel.isSelected() ){
					// append "SSA" to the command string
					tof += " SSA";
				}
				// if the check for Shear Stress Transport was turned on
				if( radioLowReShearStressModel.isSelected() ){
					// append "SST" to the command string
					tof += " SST";
				}
				// if the check for Wilcox Low Re k-Omega model was turned on
				if( radioLowReWilCoxKwModel.isSelected() ){
					// append "WILCox" to the command string
					tof += " WILCox";
				}
				// if the check for Menter's Blended k-e - w was turned on
				if( radioLowReMenterBlendedKewModel.isSelected() ){
					// append "MENTer" to the command string
					tof += " MENTer";
				}
			}

			// if the check for High Re Model was turned on
			if( radioHighReModel.isSelected() ){
				// append "HRe" to the command string
				tof += " HRe";
				// if the check for k-e was turned on
				if( radioHighReKeModel.isSelected() ){
					// append "Ke" to the command string
					tof += " Ke";
				}
				// if the check for RNG:ke was turned on
				if( radioHighReKeRNGModel.isSelected() ){
					// append "RNG" to the command string
					tof += " RNG";
				}
				// if the check for Wilcox's High Re k Omega was turned on
				if( radioHighReWilCoxKwModel.isSelected() ){
					// append "WILCox" to the command string
					tof += " WILCox";
				}
				// if the check for the High Re Nonlinear Quadratic k-Epsilon Model was turned on
				if( radioHighReNonLinearQuadraticKeModel.isSelected() ){
					// append " QUADratic" to the command string
					tof += " QUADratic";
				}
				// if the check for the High Re Nonlinear Cubic k-Epsilon Model was turned on
				if( radioHighReNonLinearCubicModel.isSelected() ){
					// append " CUBIc" to the command string
					tof += " CUBIc";
				}
				// if the check for LES was turned on
				if( radioHighReLESModel.isSelected() ){
					// append "LES" to the command string
					tof += " LES";
				}
			}
		}
		// This is empty only if neither flow button is selected. flowGroup starts with Turbulent
		// selected, and a ButtonGroup gives the user no way to clear it, so that does not happen
		// through the dialog.
		return(tof);
	}

	// <editor-fold defaultstate="collapsed" desc=" Variables ">
	// Variables declaration
	private ButtonGroup
		flowGroup,
	hiLowGroup;

	private JButton
		acrShell_TurbulentFlowDialog_applyButton,
		acrShell_TurbulentFlowDialog_cancelButton,
		acrShell_TurbulentFlowDialog_helpButton;

	private JLabel
		expressMessageLabel,
	jLabel1;

	private JPanel
		ControlPanel,
		jPanel10,
		jPanel3,
	jPanel9;

	private JRadioButton
		radioHighReKeModel,
		radioHighReKeRNGModel,
		radioHighReLESModel,
		radioHighReModel,
		radioHighReNonLinearCubicModel,
		radioHighReNonLinearQuadraticKeModel,
		radioHighReWilCoxKwModel,
		radioLaminarFlow,
		radioLowReChiensModel,
		radioLowReLaunderSharmaModel,
		radioLowReMenterBlendedKewModel,
		radioLowReModels,
		radioLowReShearStressModel,
		radioLowReSoSarkarModel,
		radioLowReWilCoxKwModel,
		radioLowReYangShinModel,
	radioTurbulentFlow;

    //  variables used to remember the state
	private String
	typeOfFlow = new String();

	private	javax.swing.ButtonGroup
	hiReGroup, lowReGroup;

	// true if most of the buttons are to be deactivated
	private boolean
	_isExpress = Main.isExpress();

	// End of variables declaration
	// </editor-fold>
}
