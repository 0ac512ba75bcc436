/*
 * Builds a Swing panel with two titled groups, decay rates and sources, where each option is a
 * caption on the left and a ">>" button on the right. The constructor keeps the shell, the
 * ShellBean and the VisualizerBean, builds the layout, and hides the nozzle row when
 * Main.isPORFLOW() is true. Each button handler follows the same steps. It creates its dialog on
 * the first click and keeps it in a field, so later clicks reopen the same instance with whatever
 * it holds. It then registers that dialog with the shared ShellBean through setCurrentDialog and
 * shows it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.event.ActionEvent;

public class SourceSinkPanel extends acrGuiPanel {

	/**
	 * Visualizer bean handed unchanged as the third argument to every dialog this panel creates.
	 */
	private VisualizerBean _vBean;
	/**
	 * Shared ShellBean: passed to every dialog, and told which dialog is current just before that
	 * dialog is shown.
	 */
	private ShellBean _bean;
	/**
	 * Owning shell, passed as the first constructor argument to every dialog.
	 */
	private acrShell _shell;
	/**
	 * This and the dialog fields below stay null until their button is first clicked; after that
	 * each holds one instance for the life of the panel, so its entries survive closing and
	 * reopening.
	 */
	private DirectLinearDecayDialog directLinearDecayDialog;
	private DragTypeDecayDialog dragTypeDecayDialog;
	private DirectInjectionDialog directInjectionDialog;
	private FlowInjectionFixedVariableDialog flowInjectionFixedVariableDialog;
	/**
	 * Opened by the two-row "Fixed Variable Values and Computed Momentum Components" entry, not by
	 * flowInjectionButton.
	 */
	private FlowInjectionFixedVariableValuesandComputedMomentumDialog flowInjectionFixedVariableComputedMomentumDialog;
	private FlowInjectionMultipleDialog flowInjectionMultipleDialog;
	private SourceUserDefinedChemicalReactionDialog sourceUserDefinedChemicalReactionDialog;
	private SolubilityChemicalSpeciesDialog solubilityChemicalSpeciesDialog;
	private NozzleDialog nozzleDialog;

	/**
	 * Creates new form SourceSinkPanel
	 */
	public SourceSinkPanel(acrShell  shell, ShellBean bean,  VisualizerBean beanVisualizer) {
		// The three references are stored before initComponents runs, but no dialog is built until
		// a button is clicked, so nothing reads them during construction.
		_shell = shell;
		_bean = bean;
		_vBean = beanVisualizer;
		// Must run before the PORFLOW check below, because nozzleLabel and nozzleButton are only
		// created here; hiding them earlier would throw a NullPointerException.
		initComponents();
		// The nozzle injection entry is not offered in PORFLOW
		if (Main.isPORFLOW()){
			// Hiding both the caption and its button removes the whole row, so a PORFLOW user
			// never reaches nozzleButtonActionPerformed.
			nozzleLabel.setVisible(false);
			nozzleButton.setVisible(false);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Every component is created first and laid out afterwards, so any later step may refer to
		// any field.
		jPanel1 = new javax.swing.JPanel();
		centerPanel = new javax.swing.JPanel();
		jPanel16 = new javax.swing.JPanel();
		jPanel17 = new javax.swing.JPanel();
		jLabel18 = new javax.swing.JLabel();
		jLabel19 = new javax.swing.JLabel();
		jPanel18 = new javax.swing.JPanel();
		jButton18 = new javax.swing.JButton();
		jButton19 = new javax.swing.JButton();
		jPanel5 = new javax.swing.JPanel();
		jPanel8 = new javax.swing.JPanel();
		directInjectionLabel = new javax.swing.JLabel();
		flowInjectionLabel = new javax.swing.JLabel();
		flowTabularInjectionLabel = new javax.swing.JLabel();
		solubilityLabel = new javax.swing.JLabel();
		sourceLabel = new javax.swing.JLabel();
		nozzleLabel = new javax.swing.JLabel();
		flowVariableMomentumLabel = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		jPanel9 = new javax.swing.JPanel();
		solubilityButton = new javax.swing.JButton();
		flowInjectionButton = new javax.swing.JButton();
		sourceButton = new javax.swing.JButton();
		flowTabularInjectionButton = new javax.swing.JButton();
		directInjectionButton = new javax.swing.JButton();
		nozzleButton = new javax.swing.JButton();
		flowInjectionFixedVariableComputedMomentumButton = new javax.swing.JButton();
		northPanel = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();

		setLayout(new java.awt.BorderLayout());

		setName("Soursink");
		// Disabling a Swing container does not disable the components inside it, so the ">>"
		// buttons still respond to clicks.
		setEnabled(false);
		jPanel1.setLayout(new java.awt.BorderLayout());

		// Leaves a 10-pixel margin on each of the four sides around the whole form.
		jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		centerPanel.setLayout(new java.awt.GridBagLayout());

		jPanel16.setLayout(new java.awt.BorderLayout());

		jPanel16.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Decay Rates "));
		jPanel17.setLayout(new java.awt.GridBagLayout());

		jLabel18.setText("Direct Linear Decay");
		// Captions are 241 pixels wide by default and at most 281, with a fixed 25-pixel height.
		// That matches the buttons' 25-pixel height, so with 2-pixel top and bottom insets on both
		// sides each row is 25 + 2 + 2 = 29 pixels tall in the label column and in the button
		// column.
		jLabel18.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel18.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel18.setPreferredSize(new java.awt.Dimension(241, 25));
		// This first constraint sets no gridx or gridy, so it keeps the RELATIVE default; being
		// the first component added, the label lands in cell (0, 0).
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel17.add(jLabel18, gridBagConstraints1);

		jLabel19.setText("Drag Type of Decay");
		jLabel19.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel19.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel19.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel17.add(jLabel19, gridBagConstraints1);

		// Captions sit on the WEST side and buttons on the EAST side of a BorderLayout, so any
		// extra width opens up between the two columns rather than stretching either one.
		jPanel16.add(jPanel17, java.awt.BorderLayout.WEST);

		jPanel18.setLayout(new java.awt.GridBagLayout());

		// The decay buttons are 50 by 25 by default, may shrink to 47 and grow to 55 wide. Their
		// height stays 25 so they line up with the 25-pixel captions.
		jButton18.setText(">>");
		jButton18.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton18.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton18.setName("jButton18");
		jButton18.setMinimumSize(new java.awt.Dimension(47, 25));
		// The anonymous listener only forwards to jButton18ActionPerformed, which opens the Direct
		// Linear Decay dialog; jButton19 below does the same for Drag Type of Decay.
		jButton18.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton18ActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		// Buttons are anchored EAST with no side insets, so they sit flush against the right edge
		// of their column.
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints3.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel18.add(jButton18, gridBagConstraints3);

		jButton19.setText(">>");
		jButton19.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton19.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton19.setName("jButton19");
		jButton19.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton19.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton19ActionPerformed(evt);
			}
		});

		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints3.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel18.add(jButton19, gridBagConstraints3);

		jPanel16.add(jPanel18, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints gridBagConstraints2;
		// Within centerPanel the decay group takes row 0 and the sources group row 1. HORIZONTAL
		// fill makes each group as wide as the widest one, so both groups' button columns end at
		// the same right edge.
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(1, 5, 1, 5);
		centerPanel.add(jPanel16, gridBagConstraints2);

		jPanel5.setLayout(new java.awt.BorderLayout());

		jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Sources "));
		jPanel8.setLayout(new java.awt.GridBagLayout());

		directInjectionLabel.setText("Direct Injection or WithDrawal");
		directInjectionLabel.setMaximumSize(new java.awt.Dimension(281, 25));
		directInjectionLabel.setMinimumSize(new java.awt.Dimension(241, 25));
		directInjectionLabel.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(directInjectionLabel, gridBagConstraints1);

		// The tooltip repeats the caption so that text clipped at the 241 to 281 pixel width can
		// still be read in full.
		flowInjectionLabel.setText("Flow Injection with Fixed Variable Values");
		flowInjectionLabel.setToolTipText("Flow Injection with Fixed Variable Values");
		flowInjectionLabel.setMaximumSize(new java.awt.Dimension(281, 25));
		flowInjectionLabel.setMinimumSize(new java.awt.Dimension(241, 25));
		flowInjectionLabel.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(flowInjectionLabel, gridBagConstraints1);

		flowTabularInjectionLabel.setText("Flow Injection with Multiple Tabular Functions");
		flowTabularInjectionLabel.setToolTipText("Flow Injection with Multiple Tabular Functions");
		flowTabularInjectionLabel.setMaximumSize(new java.awt.Dimension(281, 25));
		flowTabularInjectionLabel.setMinimumSize(new java.awt.Dimension(241, 25));
		flowTabularInjectionLabel.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		// The caption rows go directInjection 0, flowInjection 1, momentum caption 2 and 3,
		// tabular 4, source 5, solubility 6, nozzle 7. They are added out of order, so the gridy
		// value, not the order of the calls, fixes the row.
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(flowTabularInjectionLabel, gridBagConstraints1);

		solubilityLabel.setText("Solubility-Limited Source for Chemical Species");
		solubilityLabel.setToolTipText("Solubility-Limited Source for Chemical Species");
		solubilityLabel.setMaximumSize(new java.awt.Dimension(281, 25));
		solubilityLabel.setMinimumSize(new java.awt.Dimension(241, 25));
		solubilityLabel.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(solubilityLabel, gridBagConstraints1);

		sourceLabel.setText("Source Terms for User-Defined Chemical Reactions");
		sourceLabel.setToolTipText("Source Terms for User-Defined Chemical Reactions");
		sourceLabel.setMaximumSize(new java.awt.Dimension(281, 25));
		sourceLabel.setMinimumSize(new java.awt.Dimension(241, 25));
		sourceLabel.setPreferredSize(new java.awt.Dimension(241, 25));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(sourceLabel, gridBagConstraints1);

		// No size limits and no fill are set here, so this caption takes its text's natural width
		// rather than the 241-pixel width of the captions above.
		nozzleLabel.setText("Injection of Droplets through Nozzle");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 7;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(nozzleLabel, gridBagConstraints1);

		// The momentum caption is split across two labels, this one in row 2 and jLabel1 in row 3,
		// because it is too long for one line. Neither label has a fixed size, so their heights
		// come from the font.
		flowVariableMomentumLabel.setText("Flow Injection with Fixed Variable Values and ");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(flowVariableMomentumLabel, gridBagConstraints1);

		jLabel1.setText("Computed Momentum Components");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel8.add(jLabel1, gridBagConstraints1);
		jPanel5.add(jPanel8, java.awt.BorderLayout.WEST);

		// The button column has its own GridBagLayout, separate from the caption column, so the
		// two grids only line up by matching heights. It has one row fewer: the single momentum
		// button at row 2 faces two caption rows, so from the tabular button on each button's
		// gridy is one lower than its caption's. For example, the tabular caption is in row 4 and
		// its button in row 3.
		jPanel9.setLayout(new java.awt.GridBagLayout());

		solubilityButton.setText(">>");
		solubilityButton.setPreferredSize(new java.awt.Dimension(50, 25));
		solubilityButton.setMaximumSize(new java.awt.Dimension(55, 25));
		solubilityButton.setName("solubilityButton");
		solubilityButton.setMinimumSize(new java.awt.Dimension(47, 25));
		solubilityButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				solubilityButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 5;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(solubilityButton, gridBagConstraints4);

		flowInjectionButton.setText(">>");
		flowInjectionButton.setPreferredSize(new java.awt.Dimension(50, 25));
		flowInjectionButton.setMaximumSize(new java.awt.Dimension(55, 25));
		flowInjectionButton.setName("flowInjectionButton");
		flowInjectionButton.setMinimumSize(new java.awt.Dimension(47, 25));
		flowInjectionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				flowInjectionButtonActionPerformed(evt);
			}
		});

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(flowInjectionButton, gridBagConstraints4);

		sourceButton.setText(">>");
		sourceButton.setPreferredSize(new java.awt.Dimension(50, 25));
		sourceButton.setMaximumSize(new java.awt.Dimension(55, 25));
		sourceButton.setName("sourceButton");
		sourceButton.setMinimumSize(new java.awt.Dimension(47, 25));
		sourceButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				sourceButtonActionPerformed(evt);
			}
		});

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(sourceButton, gridBagConstraints4);

		flowTabularInjectionButton.setText(">>");
		flowTabularInjectionButton.setPreferredSize(new java.awt.Dimension(50, 25));
		flowTabularInjectionButton.setMaximumSize(new java.awt.Dimension(55, 25));
		flowTabularInjectionButton.setName("flowTabularInjectionButton");
		flowTabularInjectionButton.setMinimumSize(new java.awt.Dimension(47, 25));
		flowTabularInjectionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				flowTabularInjectionButtonActionPerformed(evt);
			}
		});

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 3;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(flowTabularInjectionButton, gridBagConstraints4);

		directInjectionButton.setText(">>");
		directInjectionButton.setPreferredSize(new java.awt.Dimension(50, 25));
		directInjectionButton.setMaximumSize(new java.awt.Dimension(55, 25));
		directInjectionButton.setName("directInjectionButton");
		directInjectionButton.setMinimumSize(new java.awt.Dimension(47, 25));
		directInjectionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				directInjectionButtonActionPerformed(evt);
			}
		});

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(directInjectionButton, gridBagConstraints4);

		nozzleButton.setText(">>");
		nozzleButton.setPreferredSize(new java.awt.Dimension(50, 25));
		nozzleButton.setMaximumSize(new java.awt.Dimension(55, 25));
		nozzleButton.setName("nozzleButton");
		nozzleButton.setMinimumSize(new java.awt.Dimension(47, 25));
		nozzleButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nozzleButtonActionPerformed(evt);
			}
		});

		// Only the cell is set for the nozzle button, so it keeps the default CENTER anchor and
		// zero insets, unlike the other buttons, which are anchored EAST with 2-pixel vertical
		// insets.
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 6;
		jPanel9.add(nozzleButton, gridBagConstraints4);

		flowInjectionFixedVariableComputedMomentumButton.setText(">>");
		// A 40-pixel height lets this one button stand beside both caption lines; no minimum or
		// maximum size is set for it.
		flowInjectionFixedVariableComputedMomentumButton.setPreferredSize(new java.awt.Dimension(50, 40));
		flowInjectionFixedVariableComputedMomentumButton.setName("flowInjectionFixedVariableComputedMomentumButton");

		flowInjectionFixedVariableComputedMomentumButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				flowInjectionFixedVariableComputedMomentumButtonActionPerformed(evt);
			}
		});

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		// VERTICAL fill lets the button stretch to the full row height if the row becomes taller
		// than 40 plus its 4 pixels of insets.
		gridBagConstraints4.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel9.add(flowInjectionFixedVariableComputedMomentumButton, gridBagConstraints4);

		jPanel5.add(jPanel9, java.awt.BorderLayout.EAST);

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(1, 5, 1, 5);
		centerPanel.add(jPanel5, gridBagConstraints2);

		jPanel1.add(centerPanel, java.awt.BorderLayout.CENTER);

		northPanel.setLayout(new java.awt.GridBagLayout());
		// The title sits alone in a GridBagLayout with default constraints, which centres it
		// horizontally, with 10 pixels above and below.
		jLabel2.setText("SOURCE & SINK SPECIFICATIONS");
		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
		northPanel.add(jLabel2, gridBagConstraints);
		jPanel1.add(northPanel, java.awt.BorderLayout.NORTH);
		// jPanel1 is placed NORTH in this panel's BorderLayout, so the form keeps its preferred
		// height at the top and the space below it stays empty instead of stretching the groups.
		add(jPanel1, java.awt.BorderLayout.NORTH);
	}//GEN-END:initComponents

	/**
	 * Opens the dialog for flow injection with fixed variable values and computed momentum. Like
	 * every handler below, it builds the dialog on first use and then reuses the same instance.
	 */
	private void flowInjectionFixedVariableComputedMomentumButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_flowInjectionFixedVariableComputedMomentumButtonActionPerformed
		// The null check is what keeps one instance per dialog type; without it each click would
		// build a new dialog and lose what was entered before.
		if (null == flowInjectionFixedVariableComputedMomentumDialog )
		{
			// Every dialog gets the same three shared objects and false as its last argument, so
			// each one edits the same ShellBean state.
			flowInjectionFixedVariableComputedMomentumDialog = new FlowInjectionFixedVariableValuesandComputedMomentumDialog(_shell,_bean, _vBean, false);
		}         
		// setCurrentDialog is wrapped in a try block, so if it throws, the stack trace is printed
		// and the dialog is still shown below, even though the bean may not record it as current.
		try {
			_bean.setCurrentDialog(flowInjectionFixedVariableComputedMomentumDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		// show() makes the dialog visible; whether the handler waits here for it to close depends
		// on how the dialog itself is set up.
		flowInjectionFixedVariableComputedMomentumDialog.show();                                                                                                             
	}//GEN-LAST:event_flowInjectionFixedVariableComputedMomentumButtonActionPerformed

	/**
	 * Opens the nozzle droplet-injection dialog. It is only reachable where the nozzle row is
	 * visible, that is, when Main.isPORFLOW() is false.
	 */
	private void nozzleButtonActionPerformed(ActionEvent evt) {                                             
		if (null == nozzleDialog )
		{
			nozzleDialog = new NozzleDialog(_shell,_bean, _vBean, false);
		}         
		try {
			// Registering before show() means the bean already names this dialog as current when
			// it appears.
			_bean.setCurrentDialog(nozzleDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		nozzleDialog.show();  
	}                                            


	/**
	 * Opens the solubility-limited chemical species source dialog, following the same build-once,
	 * register, show steps.
	 */
	private void solubilityButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_solubilityButtonActionPerformed
		if (null == solubilityChemicalSpeciesDialog )
		{
			solubilityChemicalSpeciesDialog = new SolubilityChemicalSpeciesDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(solubilityChemicalSpeciesDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		solubilityChemicalSpeciesDialog.show();                                                                                                                  
	}//GEN-LAST:event_solubilityButtonActionPerformed

	/**
	 * Opens the dialog for source terms of user-defined chemical reactions; its field stays null
	 * until this first click.
	 */
	private void sourceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sourceButtonActionPerformed
		if (null == sourceUserDefinedChemicalReactionDialog )
		{
			sourceUserDefinedChemicalReactionDialog = new SourceUserDefinedChemicalReactionDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(sourceUserDefinedChemicalReactionDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		sourceUserDefinedChemicalReactionDialog.show();                                                                                                           
	}//GEN-LAST:event_sourceButtonActionPerformed

	/**
	 * Opens the flow injection dialog with multiple tabular functions; the handler is tied to the
	 * button whose caption is in row 4 and whose button is in row 3.
	 */
	private void flowTabularInjectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_flowTabularInjectionButtonActionPerformed
		if (null == flowInjectionMultipleDialog )
		{
			flowInjectionMultipleDialog = new FlowInjectionMultipleDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(flowInjectionMultipleDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		flowInjectionMultipleDialog.show();                                                                                                                 
	}//GEN-LAST:event_flowTabularInjectionButtonActionPerformed

	/**
	 * Opens the flow injection dialog with fixed variable values; this differs from the
	 * computed-momentum handler above, which has its own field and dialog class.
	 */
	private void flowInjectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_flowInjectionButtonActionPerformed
		if (null == flowInjectionFixedVariableDialog )
		{
			flowInjectionFixedVariableDialog = new FlowInjectionFixedVariableDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(flowInjectionFixedVariableDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		flowInjectionFixedVariableDialog.show(); 
	}

    /**
     * Opens the direct injection or withdrawal dialog, the first entry in the sources group.
     */
    private void directInjectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_directInjectionButtonActionPerformed
		if (null == directInjectionDialog )
		{
			directInjectionDialog = new DirectInjectionDialog(_shell,_bean, _vBean, false);
		}         
		// A failure here is printed and then ignored; the dialog still opens on the next line.
		try {
			_bean.setCurrentDialog(directInjectionDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		directInjectionDialog.show();
    }//GEN-LAST:event_directInjectionButtonActionPerformed

    /**
     * jButton19 is the second decay row; this opens the Drag Type of Decay dialog and caches it in
     * dragTypeDecayDialog.
     */
    private void jButton19ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton19ActionPerformed
		if (null == dragTypeDecayDialog )
		{
			dragTypeDecayDialog = new DragTypeDecayDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(dragTypeDecayDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		dragTypeDecayDialog.show();
    }//GEN-LAST:event_jButton19ActionPerformed

    /**
     * jButton18 is the first decay row; this opens the Direct Linear Decay dialog and caches it in
     * directLinearDecayDialog.
     */
    private void jButton18ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton18ActionPerformed
		if (null == directLinearDecayDialog )
		{
			directLinearDecayDialog = new DirectLinearDecayDialog(_shell,_bean, _vBean, false);
		}         
		try {
			_bean.setCurrentDialog(directLinearDecayDialog);
		} 		catch (Exception e)
		{
			e.printStackTrace();
		}
		directLinearDecayDialog.show();
		
    }//GEN-LAST:event_jButton18ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel centerPanel;
    /**
     * The component fields below are assigned only in initComponents, which the constructor calls,
     * so they are non-null once the panel exists.
     */
    private javax.swing.JButton directInjectionButton;
    private javax.swing.JLabel directInjectionLabel;
    private javax.swing.JButton flowInjectionButton;
    /**
     * The only source button that is 40 pixels tall, so that it faces both lines of the momentum
     * caption.
     */
    private javax.swing.JButton flowInjectionFixedVariableComputedMomentumButton;
    private javax.swing.JLabel flowInjectionLabel;
    private javax.swing.JButton flowTabularInjectionButton;
    private javax.swing.JLabel flowTabularInjectionLabel;
    /**
     * First half of the two-line momentum caption; jLabel1 holds the second half in the row below.
     */
    private javax.swing.JLabel flowVariableMomentumLabel;
    /**
     * Decay group button for Direct Linear Decay; the name does not say so, so the link is only
     * visible in the listener set in initComponents.
     */
    private javax.swing.JButton jButton18;
    private javax.swing.JButton jButton19;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    /**
     * The "SOURCE & SINK SPECIFICATIONS" title in northPanel.
     */
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel northPanel;
    /**
     * Together with nozzleLabel, hidden by the constructor when Main.isPORFLOW() is true, which
     * removes the nozzle row entirely.
     */
    private javax.swing.JButton nozzleButton;
    private javax.swing.JLabel nozzleLabel;
    private javax.swing.JButton solubilityButton;
    private javax.swing.JLabel solubilityLabel;
    private javax.swing.JButton sourceButton;
    private javax.swing.JLabel sourceLabel;
    // End of variables declaration//GEN-END:variables

}
