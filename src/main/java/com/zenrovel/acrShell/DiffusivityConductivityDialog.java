/*
 * Swing dialog that collects conductivity and diffusivity settings and turns them into free-form
 * command text, which it hands to the bean's command panel. Three checkboxes each enable their own
 * group of controls: the general conductivity panel, the skew diffusion tab and the elimination
 * tab. The enabling is done through action and change listeners that share the widget fields.
 * Apply checks that at least one group is ticked and then builds up to three commands in a fixed
 * order: general, skew, elimination. A failed general entry stops the whole Apply. The constructor
 * runs initComponents first, because every later step, such as the default button, the inherited
 * region fields and the help setup, reads fields that method creates.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.ConductivityDiffusivityCommand;
import com.zenrovel.freeForm.porflow.EliminationDiffusionConductionCommand;
import com.zenrovel.freeForm.porflow.generalPorflowCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DiffusivityConductivityDialog extends acrDialog {
	
	
	// Variables declaration - do not modify
	private JPanel  jPanel1;
	private JPanel  centerPanel;
	/**
	 * Titled top panel that holds the general conductivity controls in a GridBag grid. The
	 * checkbox sits in row 0 and the label and field pairs fill rows 1 to 8.
	 */
	private JPanel  panelCheckDissusivity;
	private JLabel  labelGeneralFunctionCondition;
	/**
	 * Items come from _bean.getDependentVariable() at construction. The selection becomes the
	 * command's conduction variable and the radio labels of the functional-form dialog.
	 */
	private JComboBox  comboGeneralFunctionCondition;
	private JCheckBox  checkGeneralDiffusivity;
	private JRadioButton  radioApplyEntireDomain;
	private JRadioButton  radioSubRegion;
	private JLabel  labelInDependentVariable;
	/**
	 * Holds acrGuiVarCollection.independentVar. The selection is passed to the functional-form
	 * dialog as its label text and as its analytic independent variable.
	 */
	private JComboBox  comboIndependentVariable;
	private JLabel  labelDirection;
	/**
	 * Items are fixed when the dialog is built, from direction3D or direction2D. The selection
	 * goes into the command through setDirection.
	 */
	private JComboBox  comboDirection;
	
	// Diffusivity Parameter Values
	private JRadioButton  radioConstant;
	/**
	 * Parsed as a double by getOtherCommand when radioConstant is selected. It is enabled only
	 * while that radio is selected.
	 */
	private JTextField  textConstant;
	
	private JRadioButton  radioGetTabularFile;
	/**
	 * Paired with radioDiffusivityFuncForm, not with the radio declared just above it.
	 * setAnalyticValue writes into it and getOtherCommand reads it as the functional form.
	 */
	private JTextField  textFunctionalForm;
	
	private JRadioButton  radioDiffusivityFuncForm;
	/**
	 * Paired with radioGetTabularFile. It holds the file path, either typed in or filled by the
	 * Browse button, and getOtherCommand quotes that path into the command.
	 */
	private JTextField  textGetTable;
	
    /**
     * Holds two tabs, Skew Diffusion and Elimination of Diffusion, below the general panel.
     */
    private JTabbedPane  jTabbedPane1;
	/**
	 * Filled from _bean.getShortNames(). Its trimmed selection is passed to disableConductionFor
	 * when elimination is ticked.
	 */
	private JComboBox  comboDisableConductivity;
	private JLabel  labelDisableConductivity;
	
	
	private JButton  jButtonBrowse;
	private JPanel  jPanel4;
	private JLabel  jLabel1;
	private JLabel  jLabel2;
	private JLabel  jLabel3;
	private JPanel  jPanel2;
	private JPanel  jPanel3;
	private JButton  acrShell_DiffusivityConductivityDialog_applyButton;
	private JButton  acrShell_DiffusivityConductivityDialog_cancelButton;
	private JButton  acrShell_DiffusivityConductivityDialog_helpButton;
	
	
	// skew diffusion
	private JLabel  labelConductionTitle1;
	/**
	 * Filled from the same short names as comboDisableConductivity. Its trimmed selection is
	 * appended to the skew conduction command.
	 */
	private JComboBox  comboConductivity;
	private JCheckBox  checkSkewDiffusivity;
	
	//elimination diffusion
	private JPanel  panelSkewDiffusion;
	private JPanel  panelEliminationDiffusion;
	private JCheckBox  checkEliminationDiffusion;
	
	/**
	 * Region list for the SubRegion choice. The constructor also stores it in the inherited
	 * _regionVolumeComboBox field. getDomainType reads it only when SubRegion is selected.
	 */
	private JComboBox  diffusivityRegionComboBox;
	
	// End of variables declaration
	
	FunctionalFormDialog panelAnalytic;
	/**
	 * Direction choices start with "All"; the 3D list has 7 entries and the 2D list 4. Main.is3D()
	 * picks one of them once, in initComponents.
	 */
	String[] direction3D={"All","XX","YY","ZZ","XY","YZ","ZX"};
	String[] direction2D={"All","XX","YY","XY"};
	
	/** Creates new form DiffusivityConductivityDialog */
	public DiffusivityConductivityDialog(acrShell shell,
			                             ShellBean bean,
			                             VisualizerBean visualizerBean,
										 boolean modal) {

		// The parent constructor runs first, so _bean is set before initComponents reads dependent
		// variables and short names from it.
		super(shell,bean,visualizerBean,modal);
		// Creates every widget, so it must come before any line below that touches the apply
		// button, the region radio or the help button.
		initComponents();
		
		// Makes Enter in the dialog trigger Apply.
		getRootPane().setDefaultButton(acrShell_DiffusivityConductivityDialog_applyButton);
		packSpecial();
		
		// Points the inherited region fields at this dialog's SubRegion radio and region combo.
		// They are assigned before setRegions runs.
		_regionRadioButton=this.radioSubRegion;
		_regionVolumeComboBox = this.diffusivityRegionComboBox;
		setRegions();
		// The help button gets no listener in initComponents. It is handed to the inherited
		// _helpButton before initHelp is called with this dialog's help key.
		_helpButton=acrShell_DiffusivityConductivityDialog_helpButton;
		initHelp("ZDIFF");
	}
	
	/////////////////////////////////
	// CallBack methods of the acrShell
	/////////////////////////////////


	@Override
	public void setAnalyticValue(String value) throws AcrException {
		// Callback that puts a chosen functional form into textFunctionalForm. getOtherCommand
		// later trims it and checks it is not blank.
		textFunctionalForm.setText(value);
	}
	/**
	 * Does nothing. The tabular value is read from textGetTable when Apply is pressed.
	 */
	@Override
	public void setTabularCommand(String value) throws AcrException {
	}
	
	/////////////////////////////////
	// / CallBack methods for freeFormCommands
	/////////////////////////////////

private void  initComponents() {//GEN-BEGIN:initComponents
		jPanel1=new JPanel();
		centerPanel=new JPanel();
        panelCheckDissusivity = new JPanel();
		labelGeneralFunctionCondition = new JLabel();
  		// Building the combo from the bean's array fixes its items at construction, so it will not
  		// pick up later changes to the bean.
  		comboGeneralFunctionCondition=new JComboBox<Object>(_bean.getDependentVariable());
		checkGeneralDiffusivity = new JCheckBox();
		radioApplyEntireDomain = new JRadioButton();
		radioSubRegion = new JRadioButton();
		labelInDependentVariable = new JLabel();
		comboIndependentVariable = new JComboBox<Object>(acrGuiVarCollection.independentVar);
		labelDirection = new JLabel();
		// 3D mode gives seven direction choices and 2D mode gives four, all chosen once here.
		comboDirection = new JComboBox<Object>(Main.is3D()?direction3D:direction2D);
		
		// Diffusivity Parameter Values
		radioConstant = new JRadioButton();
		textConstant = new JTextField();
		
		radioGetTabularFile = new JRadioButton();
		textFunctionalForm = new JTextField();
		
		radioDiffusivityFuncForm = new JRadioButton();
		textGetTable = new JTextField();
		
        jTabbedPane1 = new JTabbedPane();
		// Both this combo and comboConductivity list the bean's short names as they stand when the
		// dialog is built.
		comboDisableConductivity=new JComboBox<Object>(_bean.getShortNames());
		labelDisableConductivity = new JLabel();
		
		
        jButtonBrowse = new JButton();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_DiffusivityConductivityDialog_applyButton = new JButton();
        acrShell_DiffusivityConductivityDialog_cancelButton = new JButton();
        acrShell_DiffusivityConductivityDialog_helpButton = new JButton();
		
		// skew diffusion
		labelConductionTitle1 = new JLabel();
		comboConductivity=new JComboBox<>(_bean.getShortNames());
		checkSkewDiffusivity = new JCheckBox();
		
		//elimination diffusion
		panelSkewDiffusion  = new JPanel();
		panelEliminationDiffusion   = new JPanel();
		checkEliminationDiffusion = new JCheckBox();
		
		diffusivityRegionComboBox = new JComboBox<>();
		
		// Closing the window disposes the dialog, while Cancel and Apply only hide it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    setTitle(" Diffusivity / Conductivity ");
		setName("Porcon");
		// closeDialog is empty, so closing from the window frame writes no command.
		addWindowListener(new WindowAdapter() {
			public void  windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new BorderLayout());

		jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		centerPanel.setLayout(new BorderLayout());

		centerPanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		
        panelCheckDissusivity.setLayout(new GridBagLayout());

        panelCheckDissusivity.setBorder(new TitledBorder(new EtchedBorder(), "Conductivity / Diffusivity", 
                                TitledBorder.LEFT, TitledBorder.TOP));
		labelGeneralFunctionCondition.setText("Specify Conductivity For");
		// Most controls start disabled. Only the three checkboxes and the buttons are live until a
		// checkbox's listener enables its group.
		labelGeneralFunctionCondition.setEnabled(false);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 30, 0, 0);
		panelCheckDissusivity.add(labelGeneralFunctionCondition, gridBagConstraints);

		comboGeneralFunctionCondition.setPreferredSize(new Dimension(100, 25));
		comboGeneralFunctionCondition.setName("comboGeneralFunctionCondition");
    	comboGeneralFunctionCondition.setMinimumSize(new Dimension(77, 25));
		comboGeneralFunctionCondition.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
	
		panelCheckDissusivity.add(comboGeneralFunctionCondition, gridBagConstraints);

		checkGeneralDiffusivity.setText(" Specify Conductivity / Diffusivity");
		checkGeneralDiffusivity.setName("checkGeneralDiffusivity");
		checkGeneralDiffusivity.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				checkGeneralDiffusivityActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		panelCheckDissusivity.add(checkGeneralDiffusivity, gridBagConstraints);

		// Entire Domain starts selected. getDomainType therefore yields the entire-domain clause
		// unless the user switches to SubRegion.
		radioApplyEntireDomain.setSelected(true);
		radioApplyEntireDomain.setText("Entire Domain");
		radioApplyEntireDomain.setName("radioApplyEntireDomain");
		radioApplyEntireDomain.setEnabled(false);
		radioApplyEntireDomain.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				radioApplyEntireDomainActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(radioApplyEntireDomain, gridBagConstraints);

		radioSubRegion.setText("SubRegion");
		// The shared group makes the two domain radios exclusive. Clicking a selected radio does
		// not clear the group.
		ButtonGroup buttonGrp0 = new ButtonGroup();
		buttonGrp0.add(radioApplyEntireDomain);
		buttonGrp0.add(radioSubRegion);
		radioSubRegion.setName("radioSubRegion");
		radioSubRegion.setEnabled(false);
		radioSubRegion.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				radioSubRegionActionPerformed(evt);
			}
		});

		// The change listener also fires when SubRegion is deselected because Entire Domain was
		// picked. The region combo therefore follows the selection from either side.
		radioSubRegion.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				radioSubRegionStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(radioSubRegion, gridBagConstraints);

		labelInDependentVariable.setText("Select IndendendentVariable");
		labelInDependentVariable.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 30, 0, 0);
		panelCheckDissusivity.add(labelInDependentVariable, gridBagConstraints);

		comboIndependentVariable.setPreferredSize(new Dimension(100, 25));
		comboIndependentVariable.setName("comboIndependentVariable");
    	comboIndependentVariable.setMinimumSize(new Dimension(77, 25));
		comboIndependentVariable.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		panelCheckDissusivity.add(comboIndependentVariable, gridBagConstraints);

		labelDirection.setText("In Direction");
		labelDirection.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(labelDirection, gridBagConstraints);

		comboDirection.setPreferredSize(new Dimension(100, 25));
		comboDirection.setName("comboDirection");
    	comboDirection.setMinimumSize(new Dimension(77, 25));
		comboDirection.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panelCheckDissusivity.add(comboDirection, gridBagConstraints);

		// No value radio is selected at the start. Until the user picks one, getOtherCommand falls
		// through to its last branch and Apply stops.
		ButtonGroup buttonGrpDiff = new ButtonGroup();
		radioConstant.setText("Constant");
		radioConstant.setName("radioConstant");
		radioConstant.setEnabled(false);
        buttonGrpDiff.add(radioConstant);
		radioConstant.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				radioConstantActionPerformed(evt);
			}
		});

		radioConstant.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				radioConstantStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(radioConstant, gridBagConstraints);

		textConstant.setColumns(10);
		textConstant.setName("textConstant");
		textConstant.setMinimumSize(new Dimension(40, 20));
		textConstant.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 0, 0);
		panelCheckDissusivity.add(textConstant, gridBagConstraints);


		radioGetTabularFile.setText("Get Table From File");
		radioGetTabularFile.setName("radioGetTabularFile");
		radioGetTabularFile.setEnabled(false);
		buttonGrpDiff.add(radioGetTabularFile);
		
		// This radio has only a change listener. Selecting it enables the file field and the
		// Browse button, with no extra action.
		radioGetTabularFile.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				radioGetTabularFileStateChanged(evt);
			}
		});
		
		// The file radio goes in row 8 and the functional-form radio in row 7. Each shares its row
		// with its own text field.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(radioGetTabularFile, gridBagConstraints);
		
		textFunctionalForm.setColumns(10);
		textFunctionalForm.setName("textFunctionalForm");
		textFunctionalForm.setMinimumSize(new Dimension(40, 20));
		textFunctionalForm.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		// Row 7, column 1, beside radioDiffusivityFuncForm, which is the radio that enables this
		// field.
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 0, 0);
		panelCheckDissusivity.add(textFunctionalForm, gridBagConstraints);
		
		radioDiffusivityFuncForm.setText("Choose Functional Form");
		radioDiffusivityFuncForm.setName("radioDiffusivityFuncForm");
		radioDiffusivityFuncForm.setEnabled(false);
		buttonGrpDiff.add(radioDiffusivityFuncForm);
		radioDiffusivityFuncForm.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				radioDiffusivityFuncFormActionPerformed(evt);
			}
		});
		
		radioDiffusivityFuncForm.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				radioDiffusivityFuncFormStateChanged(evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		panelCheckDissusivity.add(radioDiffusivityFuncForm, gridBagConstraints);
		
		textGetTable.setColumns(10);
		textGetTable.setName("textGetTable");
		textGetTable.setMinimumSize(new Dimension(40, 20));
		textGetTable.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 0, 0, 0);
		panelCheckDissusivity.add(textGetTable, gridBagConstraints);
		
		
		// Placed in row 3, column 1, beside the SubRegion radio. It stays disabled until SubRegion
		// is selected while the general group is enabled.
		diffusivityRegionComboBox.setPreferredSize(new Dimension(100, 25));
		diffusivityRegionComboBox.setName("diffusivityRegionComboBox");
    	diffusivityRegionComboBox.setMinimumSize(new Dimension(77, 25));
		diffusivityRegionComboBox.setEnabled(false);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panelCheckDissusivity.add(diffusivityRegionComboBox, gridBagConstraints);

		jButtonBrowse.setText("Browse");
		jButtonBrowse.setEnabled(false);
		jButtonBrowse.addActionListener(new ActionListener() {
			public void  actionPerformed(ActionEvent evt) {
				jButtonBrowseActionPerformed(evt);
			}
		});
		
		// Column 2, row 8, to the right of the file field. It is enabled together with that field.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		panelCheckDissusivity.add(jButtonBrowse, gridBagConstraints);

		centerPanel.add(panelCheckDissusivity, BorderLayout.NORTH);

		jTabbedPane1.setName("jTabbedPane1");


		panelSkewDiffusion.setLayout(new GridBagLayout());

		panelSkewDiffusion.setBorder(new TitledBorder(new EtchedBorder(), " Skew Diffusion ", 
		                        TitledBorder.LEFT, TitledBorder.TOP));
		
        labelConductionTitle1.setText("Include skew terms for: ");
		labelConductionTitle1.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 30, 0, 0);
		panelSkewDiffusion.add(labelConductionTitle1, gridBagConstraints);

		comboConductivity.setName("comboConductivity");
		comboConductivity.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		panelSkewDiffusion.add(comboConductivity, gridBagConstraints);

		checkSkewDiffusivity.setText(" Include Skew (Secondary) Diffusion Terms ");
		checkSkewDiffusivity.setName("checkSkewDiffusivity");
		// A change listener rather than an action listener, so setting the checkbox from code also
		// updates the label and combo.
		checkSkewDiffusivity.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				checkSkewDiffusivityStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		panelSkewDiffusion.add(checkSkewDiffusivity, gridBagConstraints);

		// The title inside the tab panel and the tab label are set separately.
		jTabbedPane1.addTab("Skew Diffusion", panelSkewDiffusion);

		panelEliminationDiffusion.setLayout(new GridBagLayout());

		panelEliminationDiffusion.setBorder(new TitledBorder(new EtchedBorder(), 
		                          " Elimination of Diffusion ", TitledBorder.LEFT, TitledBorder.TOP));
		
		comboDisableConductivity.setName("comboDisableConductivity");
		comboDisableConductivity.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(20, 0, 0, 0);
		panelEliminationDiffusion.add(comboDisableConductivity, gridBagConstraints);

		labelDisableConductivity.setText("Eliminate Diffusion terms for ");
		labelDisableConductivity.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(20, 30, 0, 0);
		panelEliminationDiffusion.add(labelDisableConductivity, gridBagConstraints);

		checkEliminationDiffusion.setText(" Eliminate Diffusion Terms ");
		checkEliminationDiffusion.setName("checkEliminationDiffusion");
		checkEliminationDiffusion.addChangeListener(new ChangeListener() {
			public void  stateChanged(ChangeEvent evt) {
				checkEliminationDiffusionStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		panelEliminationDiffusion.add(checkEliminationDiffusion, gridBagConstraints);

		jTabbedPane1.addTab("Elimination of Diffusion", panelEliminationDiffusion);
        
		// The general panel sits at the north of centerPanel and the tabs at the south. The note
		// panel below them is added to jPanel1's center.
		centerPanel.add(jTabbedPane1, BorderLayout.SOUTH);
        
		jPanel1.add(centerPanel, BorderLayout.NORTH);

        jPanel4.setLayout(new GridBagLayout());

        // The note border nests empty, titled and empty borders, which gives padding both outside
        // and inside the NOTE title.
        jPanel4.setBorder(new CompoundBorder(new CompoundBorder(new EmptyBorder(new Insets(1, 1, 1, 1)), 
                                   new TitledBorder(" NOTE ")), 
                                   	new EmptyBorder(new Insets(3, 3, 3, 3))));
        jLabel1.setText("CONDUCTION and DIFFUSION use the same command");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel4.add(jLabel1, gridBagConstraints);
		
        jLabel2.setText("syntax and equations, as they are equivalent except ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel4.add(jLabel2, gridBagConstraints);
		
        jLabel3.setText("one is for heat transfer, and other for mass transfer.");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel4.add(jLabel3, gridBagConstraints);
		
        jPanel1.add(jPanel4, BorderLayout.CENTER);
		
        jPanel2.setLayout(new BorderLayout());

        acrShell_DiffusivityConductivityDialog_applyButton.setText("Apply");
        acrShell_DiffusivityConductivityDialog_applyButton.setName("acrShell_DiffusivityConductivityDialog_applyButton");
        acrShell_DiffusivityConductivityDialog_applyButton.addActionListener(new ActionListener() {
            public void  actionPerformed(ActionEvent evt) {
                acrShell_DiffusivityConductivityDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DiffusivityConductivityDialog_applyButton);

        acrShell_DiffusivityConductivityDialog_cancelButton.setText("Cancel");
        acrShell_DiffusivityConductivityDialog_cancelButton.setName("acrShell_DiffusivityConductivityDialog_cancelButton");
        acrShell_DiffusivityConductivityDialog_cancelButton.addActionListener(new ActionListener() {
            public void  actionPerformed(ActionEvent evt) {
                acrShell_DiffusivityConductivityDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DiffusivityConductivityDialog_cancelButton);

        acrShell_DiffusivityConductivityDialog_helpButton.setText("Help");
        acrShell_DiffusivityConductivityDialog_helpButton.setName("acrShell_DiffusivityConductivityDialog_helpButton");
        // No action listener is added here. The constructor passes this button to _helpButton and
        // initHelp.
        jPanel3.add(acrShell_DiffusivityConductivityDialog_helpButton);

        jPanel2.add(jPanel3, BorderLayout.EAST);

        jPanel1.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog to the laid-out components. The constructor then calls packSpecial on
        // top of this.
        pack();
    }//GEN-END:initComponents

    /**
     * Opens a file chooser with this dialog as parent and writes the chosen path into
     * textGetTable.
     */
    private void  jButtonBrowseActionPerformed(ActionEvent evt){//GEN-FIRST:event_jButtonBrowseActionPerformed
        JFileChooser selectFile = new JFileChooser();
        selectFile.setDialogTitle("Select File");
        int action = selectFile.showOpenDialog(this);
        // Only an approved choice changes the field. Cancelling the chooser keeps whatever path
        // was there before.
        if (action == JFileChooser.APPROVE_OPTION) 
        	textGetTable.setText(selectFile.getSelectedFile().toString());
    }//GEN-LAST:event_jButtonBrowseActionPerformed

    /**
     * Disables the region combo. The SubRegion change listener does the same, so either path
     * leaves the combo off.
     */
    private void  radioApplyEntireDomainActionPerformed(ActionEvent evt){//GEN-FIRST:event_radioApplyEntireDomainActionPerformed
		diffusivityRegionComboBox.setEnabled(false);
    }//GEN-LAST:event_radioApplyEntireDomainActionPerformed

    private void  radioConstantActionPerformed(ActionEvent evt){//GEN-FIRST:event_radioConstantActionPerformed
    }//GEN-LAST:event_radioConstantActionPerformed

    /**
     * One flag from the checkbox drives the whole general group. The value text fields are not set
     * directly here; they follow their radios' listeners.
     */
    private void  checkGeneralDiffusivityActionPerformed(ActionEvent evt){//GEN-FIRST:event_checkGeneralDiffusivityActionPerformed
        boolean  setFields=checkGeneralDiffusivity.isSelected();

        labelGeneralFunctionCondition.setEnabled(setFields);
        comboGeneralFunctionCondition.setEnabled(setFields);
        radioApplyEntireDomain.setEnabled(setFields);
        radioSubRegion.setEnabled(setFields);
        // This line must follow radioSubRegion.setEnabled. Changing a button's enabled state fires
        // its change listener, which re-enables the combo from the selection alone; this line then
        // applies the checkbox as well.
        diffusivityRegionComboBox.setEnabled(setFields && radioSubRegion.isSelected());
        labelInDependentVariable.setEnabled(setFields);
        comboIndependentVariable.setEnabled(setFields);
        labelDirection.setEnabled(setFields);
        comboDirection.setEnabled(setFields);

        // Disabling or enabling these radios also fires their change listeners, which set each
        // paired text field from its radio's selection.
        radioConstant.setEnabled(setFields);
        radioGetTabularFile.setEnabled(setFields);
		radioDiffusivityFuncForm.setEnabled(setFields);
    }//GEN-LAST:event_checkGeneralDiffusivityActionPerformed

    /**
     * Only hides the dialog. No command is written, and the fields keep their values for the next
     * time it is shown.
     */
    private void  acrShell_DiffusivityConductivityDialog_cancelButtonActionPerformed(ActionEvent evt){//GEN-FIRST:event_acrShell_DiffusivityConductivityDialog_cancelButtonActionPerformed
		this.setVisible(false);
    }//GEN-LAST:event_acrShell_DiffusivityConductivityDialog_cancelButtonActionPerformed

    /**
     * Enables the elimination label and combo exactly while the checkbox is ticked.
     */
    private void  checkEliminationDiffusionStateChanged(ChangeEvent evt){//GEN-FIRST:event_checkEliminationDiffusionStateChanged
        boolean  setFields=checkEliminationDiffusion.isSelected();

        comboDisableConductivity.setEnabled(setFields);
        labelDisableConductivity.setEnabled(setFields);
    }//GEN-LAST:event_checkEliminationDiffusionStateChanged

    /**
     * Enables the skew label and combo exactly while the checkbox is ticked.
     */
    private void  checkSkewDiffusivityStateChanged(ChangeEvent evt){//GEN-FIRST:event_checkSkewDiffusivityStateChanged
        boolean  setFields=checkSkewDiffusivity.isSelected();
		labelConductionTitle1.setEnabled(setFields);
		comboConductivity.setEnabled(setFields);
    }//GEN-LAST:event_checkSkewDiffusivityStateChanged

    /**
     * Both the file field and Browse follow this radio's selection, so deselecting it through the
     * group disables them again.
     */
    private void  radioGetTabularFileStateChanged(ChangeEvent evt){//GEN-FIRST:event_radioGetTabularFileStateChanged
        textGetTable.setEnabled(radioGetTabularFile.isSelected());
        jButtonBrowse.setEnabled(radioGetTabularFile.isSelected());
	}//GEN-LAST:event_radioGetTabularFileStateChanged
	
	/**
	 * Enables the functional-form field only while its radio is selected.
	 */
	private void  radioDiffusivityFuncFormStateChanged(ChangeEvent evt){//GEN-FIRST:event_radioDiffusivityFuncFormStateChanged
        textFunctionalForm.setEnabled(radioDiffusivityFuncForm.isSelected());
	}//GEN-LAST:event_radioDiffusivityFuncFormStateChanged
	
	/**
	 * Each click builds a new FunctionalFormDialog owned by this dialog and replaces
	 * panelAnalytic. The new dialog is seeded with the selected dependent and independent
	 * variables, which are cast to String.
	 */
	private void  radioDiffusivityFuncFormActionPerformed(ActionEvent evt){//GEN-FIRST:event_radioDiffusivityFuncFormActionPerformed
		panelAnalytic=new FunctionalFormDialog(this);
		panelAnalytic.setRadioLabels((String)comboGeneralFunctionCondition.getSelectedItem());
		panelAnalytic.setLabelText((String)comboIndependentVariable.getSelectedItem());
		panelAnalytic.setAnalyticIndependentVariable((String)comboIndependentVariable.getSelectedItem());
		// Shows the functional-form dialog. The form text arrives back through setAnalyticValue
		// into textFunctionalForm.
		panelAnalytic.show();
		
	}//GEN-LAST:event_radioDiffusivityFuncFormActionPerformed

    /**
     * textConstant is editable only while Constant is the selected value option.
     */
    private void  radioConstantStateChanged(ChangeEvent evt){//GEN-FIRST:event_radioConstantStateChanged
		textConstant.setEnabled(radioConstant.isSelected());
	}//GEN-LAST:event_radioConstantStateChanged

    /**
     * Enables the region combo on a click. The change listener below also covers deselection.
     */
    private void  radioSubRegionActionPerformed(ActionEvent evt){//GEN-FIRST:event_radioSubRegionActionPerformed
		 diffusivityRegionComboBox.setEnabled(true);
    }//GEN-LAST:event_radioSubRegionActionPerformed

    /**
     * Fires on every model change of the radio, such as selection, deselection or a change in its
     * enabled state. It sets the combo from the selection alone.
     */
    private void  radioSubRegionStateChanged(ChangeEvent evt){//GEN-FIRST:event_radioSubRegionStateChanged
		boolean enabled=radioSubRegion.isSelected();
		diffusivityRegionComboBox.setEnabled(enabled);
    }//GEN-LAST:event_radioSubRegionStateChanged

    /**
     * Validates the choices and writes commands in this order: general, then skew, then
     * elimination.
     */
    private void  acrShell_DiffusivityConductivityDialog_applyButtonActionPerformed(ActionEvent evt){//GEN-FIRST:event_acrShell_DiffusivityConductivityDialog_applyButtonActionPerformed
		if (!checkGeneralDiffusivity.isSelected() &&
	        !checkSkewDiffusivity.isSelected()     &&
	        !checkEliminationDiffusion.isSelected())
		{	        
	        _shell.showErrorMessage("None of the options are selected");
	        return;
		}
						
		// A false result means the value entry was incomplete. Apply returns before skew or
		// elimination is written and leaves the dialog open for correction.
		if (checkGeneralDiffusivity.isSelected() && 
			!setDiffusivityGeneralCommand()) return;

		// Skew and elimination have no validation of their own. When ticked, their commands are
		// written after the general one.
		if (checkSkewDiffusivity.isSelected())
			setSkewDiffusivityCommand();

		if (checkEliminationDiffusion.isSelected())
			setEliminationDiffusivityCommand();

		// The dialog is hidden only after every selected command has been handed to the command
		// panel.
		this.setVisible(false);		
    }//GEN-LAST:event_acrShell_DiffusivityConductivityDialog_applyButtonActionPerformed

    /** Window-closing handler; does nothing, closing follows the default close operation. */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    }//GEN-LAST:event_closeDialog
    
    /**
     * Fills a ConductivityDiffusivityCommand with the variable, direction, domain and value
     * clause, then gives the generated text to the command panel. Example: Constant "2.5" with
     * Entire Domain gives a domain of "for entire domain" and a value of "constant value of 2.5".
     * The method returns false without touching the panel when the value clause is null.
     */
    private boolean setDiffusivityGeneralCommand()  {
		// set the command in CommandPanel
		CommandPanel panel = _bean.getCommandPanel();
		// The command is built before the value is checked. If validation fails it is simply
		// dropped.
		ConductivityDiffusivityCommand command =new ConductivityDiffusivityCommand();
		command.setConductionVariable((String)comboGeneralFunctionCondition.getSelectedItem());
		command.setDirection(	(String)comboDirection.getSelectedItem());
		command.setDomain(getDomainType());
		String other=getOtherCommand();
		// getOtherCommand has already shown its own message, so the method only reports failure
		// here.
		if(other==null) return false;  // incomplete entry
		command.setOtherCommand(other);
		
		// The section label defaults to "SMP" and is replaced according to the lowercased
		// application-name prefix. For example, "TIDxyz" becomes "tidxyz", which starts with "tid"
		// and gives "SSP".
		String start="SMP";
		if (Main.getApplication().toLowerCase().startsWith("ans")) start="NOF";
		if (Main.getApplication().toLowerCase().startsWith("tid")) start="SSP";
		
		panel.setCommandText(start,command.generateFreeformCommand());
		return true;
    }
    
    /**
     * Writes one skew conduction line for the selected short name, using the same start-label
     * choice as the general command.
     */
    private void setSkewDiffusivityCommand()
    {
	    // set the command in CommandPanel
	    CommandPanel panel = _bean.getCommandPanel();
	    generalPorflowCommand command =new generalPorflowCommand();
	    // The text starts with a newline and the trimmed selection. For example, a selection of "
	    // C " gives "\nCONDuction skew C".
	    command.setCommand("\nCONDuction skew "+((String)comboConductivity.getSelectedItem()).trim());
	    
	    String start="SMP";
	    if (Main.getApplication().toLowerCase().startsWith("ans")) start="NOF";
	    if (Main.getApplication().toLowerCase().startsWith("tid")) start="SSP";
	    panel.setCommandText(start,command.generateFreeformCommand());
    }
    
    /**
     * Writes an elimination command for the selected short name. Its start label depends only on
     * the "ans" prefix.
     */
    private void setEliminationDiffusivityCommand()
    {
	    EliminationDiffusionConductionCommand command =new EliminationDiffusionConductionCommand();
	    // set the command in CommandPanel
	    CommandPanel panel = _bean.getCommandPanel();
	    // The short name is trimmed before being passed on, as in the skew command.
	    command.disableConductionFor(((String)comboDisableConductivity.getSelectedItem()).trim());
	    
	    // Only the "ans" prefix changes the label here. Any other application name keeps "SMP".
	    String start="SMP";
	    if (Main.getApplication().toLowerCase().startsWith("ans")) start="NOF";
	    panel.setCommandText(start,command.generateFreeformCommand());
    }
    
    /**
     * Turns the domain radios into the domain clause of the general command.
     */
    private String getDomainType() {
        String domainType=new String();
        // Entire Domain is checked first. The radios share a group, so at most one branch can
        // apply.
        if (radioApplyEntireDomain.isSelected()) { domainType="for entire domain"; }
 	       else if (radioSubRegion.isSelected()) {
 	    	   // The region combo's selection is trimmed and appended. For example, "3 " gives "in
 	    	   // region ID=3".
 	    	   domainType="in region ID="+((String)diffusivityRegionComboBox.getSelectedItem()).trim();
 	       }
        // The initial value comes back only when neither domain radio is selected.
        return domainType;
    }
	
	/**
	 * Builds the value clause of the conductivity command from whichever value radio is selected.
	 * It returns null when no value radio is selected, when the functional form is blank, when the
	 * constant does not parse as a double, or when the file name is blank. The caller treats null
	 * as an incomplete entry and
	 * stops Apply.
	 */
	private String getOtherCommand() {

        // Stays null on every failure path, which is how setDiffusivityGeneralCommand detects an
        // incomplete entry.
        String val=null;
        if (radioDiffusivityFuncForm.isSelected() ) 
		{
			String form=textFunctionalForm.getText().trim();
			// A form that is blank after trimming is rejected with a message and null is returned.
			if(form.length()<=0) {
				JOptionPane.showMessageDialog(null,"Please choose a functional form");
				return val;
			}
			val="in_functional_form "+form; 
		}
		else if (radioConstant.isSelected()) {
			try {
				// The text is parsed and then printed back through Double's string form. For
				// example, "5" becomes "constant value of 5.0" and "1e3" becomes "constant value
				// of 1000.0".
				double val2=Double.parseDouble(textConstant.getText().trim());
        		// Text that does not parse jumps to the catch block below, which shows a message
        		// and returns null.
        		val="constant value of "+val2; 
			}
			catch (NumberFormatException numEx) {
				JOptionPane.showMessageDialog(null,"Please enter proper numeric value");
	        	return val; 
			}
		}
		else if (radioGetTabularFile.isSelected()) {
        	// Whatever path is in the field after trimming is used. The file is not opened or
        	// checked for existence here.
        	String val2=textGetTable.getText().trim();
        	if(val2.length()<=0) {
				JOptionPane.showMessageDialog(null,"Please give proper file name");
				// Moves focus back to the empty file field so the user can type a path straight
				// away.
				textGetTable.requestFocus();
				return val;
			}
			// The path is wrapped in single quotes. For example, "data.tbl" becomes "in file
			// 'data.tbl'".
			val="in file '"+val2+"'";
		}
		else {
			// No value option is selected, so a message is shown and val stays null. The message
			// dialogs use a null parent rather than this dialog.
			JOptionPane.showMessageDialog(null,"Please select a conductivity / diffusivity value option");
		}
    	// Returns the clause on success, or null from the final else branch.
    	return val;
    }
}
