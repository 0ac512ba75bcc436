/*
 * Builds a Swing dialog that collects convergence settings for one variable and turns them into a
 * free-form command string. The constructor builds the variable list, lays out three titled
 * panels, and wires the criterion radio buttons so only the chosen criterion's text fields are
 * enabled. On Apply, getConvergenceBased checks the inner-iteration count and the active
 * criterion's fields and builds the keyword part of the command; if any check fails, an error is
 * shown and the dialog stays open. The remaining choices go into a ConvergenceCriteriaCommand. Its
 * generated text goes either to the command panel under "OUC" or into _sandiaConvergenceCommand,
 * depending on _sandiaFlag.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ConvergenceCriteriaCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ConvergenceDialog extends acrDialog {

	// when set, the generated command is kept here instead of going to the command panel
	private boolean _sandiaFlag   =false; 
	/**
	 * Holds the last command generated while _sandiaFlag was true. It starts empty and changes
	 * only through Apply or the setter, so Cancel leaves the previous value in place.
	 */
	private String _sandiaConvergenceCommand = "";
	/**
	 * diffList must be filled before initComponents because the combo box is built from it. For
	 * example, a bean list of {"TEMP","PRES"} gives {"MOMEntum","FLOW","TEMP","PRES"}, and the
	 * combo starts on index 0, MOMEntum.
	 */
	public ConvergenceDialog(acrShell parent,ShellBean bean, 
			VisualizerBean acrParent,boolean modal){
		super(parent,bean,acrParent,modal);
		String[] varList = _bean.getDiffList(); 
		diffList = new String[varList.length+2];
		diffList[0] = "MOMEntum";
		diffList[1] = "FLOW";
		System.arraycopy(varList,0,diffList,2,varList.length);
		initComponents();
		// Set after initComponents, since the Apply button does not exist before it; pressing
		// Enter in any field then runs the Apply handler.
		getRootPane().setDefaultButton(acrShell_ConvergenceDialog_applyButton);
		packSpecial();

		// help button
		_helpButton = acrShell_ConvergenceDialog_helpButton;
		// The help key passed here is the same string given to setName in initComponents.
		initHelp("ZCONV");
	}
	public boolean getSandiaFlag(){
		return _sandiaFlag;
	}
	/**
	 * Must be set before Apply is pressed to take effect; Apply reads the flag at that moment to
	 * choose where the command goes.
	 */
	public void setSandiaFlag(boolean bool){
		_sandiaFlag = bool;
	}
	
	public String getSandiaConvergenceCommand(){
		return _sandiaConvergenceCommand;
	}

	public void setSandiaConvergenceCommand(String convergenceCommand){
		_sandiaConvergenceCommand = convergenceCommand;
	}
	
	/**
	 * Creates every component first, then lays out three panels stacked in MainPanel at gridy 0, 1
	 * and 2 (variable, criteria, fluid phase), with the button row placed south of them.
	 */
	private void initComponents() {

		CenterPanel = new JPanel();
		MainPanel = new JPanel();
		panel1 = new JPanel();
		labelConvergenceVariable = new JLabel();
		comboConvergenceVariable = new JComboBox(diffList);
		checkRefrenceVariable = new JCheckBox();
		jLabelSuggestion01 = new JLabel();
		panel2 = new JPanel();
		labelConvergence = new JLabel();
		radioGlobalResidual = new JRadioButton();
		radioLocalResidual = new JRadioButton();
		radioAbsoluteChange = new JRadioButton();
		textAbsolute = new JTextField();
		labelAbsolutE = new JLabel();
		labelLocalE = new JLabel();
		labelGlobalE = new JLabel();
		labelLocalXref = new JLabel();
		labelAbsoluteXref = new JLabel();
		textAbsoluteXref = new JTextField();
		textLocalResidual = new JTextField();
		textGlobalResidual = new JTextField();
		textLocalXref = new JTextField();
		labelMaximumInnerItrearions = new JLabel();
		textMaximulInnerIterations = new JTextField();
		panel3 = new JPanel();
		labelConvergenceFluidPhase = new JLabel();
		radioFirstFluidPhase = new JRadioButton();
		radioSecondFluidPhase = new JRadioButton();
		radioThirdFluidPhase = new JRadioButton();
		ButtonPanel = new JPanel();
		jPanel6 = new JPanel();
		acrShell_ConvergenceDialog_applyButton = new JButton();
		acrShell_ConvergenceDialog_cancelButton = new JButton();
		acrShell_ConvergenceDialog_helpButton = new JButton();

		setTitle("Convergence");
		setName("ZCONV");
		// Closing the window goes through closeDialog, which also disposes the dialog, unlike
		// Cancel, which only hides it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});

		CenterPanel.setLayout(new BorderLayout());

		CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		MainPanel.setLayout(new GridBagLayout());

		panel1.setLayout(new GridBagLayout());

		panel1.setBorder(new TitledBorder(new EtchedBorder(),
		" Select Variable ", TitledBorder.LEFT,
				TitledBorder.TOP));

		labelConvergenceVariable.setText("Convergence Variable");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(4, 4, 0, 4);
		panel1.add(labelConvergenceVariable, gbc);

		comboConvergenceVariable.setFont(new Font("SansSerif", Font.PLAIN, 11));
		comboConvergenceVariable.setName("comboConvergenceVariable");

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.gridx = 1;
		gbc2.gridy = 0;
		gbc2.fill = GridBagConstraints.VERTICAL;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.insets = new Insets(4, 4, 0, 4);
		panel1.add(comboConvergenceVariable, gbc2);

		checkRefrenceVariable
		.setText("Set as Reference Variable to terminate outer iterations");
		checkRefrenceVariable.setName("checkRefrenceVariable");
		gbc2 = new GridBagConstraints();
		gbc2.gridx = 0;
		gbc2.gridy = 1;
		gbc2.gridwidth = 2;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.weightx = 1.0;
		gbc2.insets = new Insets(2, 4, 0, 4);
		panel1.add(checkRefrenceVariable, gbc2);

		jLabelSuggestion01
		.setText("We suggest using MOMEntum as the REFErence variable");
		gbc2 = new GridBagConstraints();
		gbc2.gridx = 0;
		gbc2.gridy = 2;
		gbc2.gridwidth = 2;
		gbc2.fill = GridBagConstraints.VERTICAL;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.insets = new Insets(0, 4, 4, 4);
		panel1.add(jLabelSuggestion01, gbc2);

		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		MainPanel.add(panel1, gbc);

		panel2.setLayout(new GridBagLayout());

		panel2.setBorder(new TitledBorder(new EtchedBorder(),
		" Convergence Options ", TitledBorder.LEFT,
				TitledBorder.TOP));

		labelConvergence.setText("Convergence Based on :");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A width of 10 lets the heading span every column used in this grid (0 through 5).
		gbc.gridwidth = 10;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(7, 20, 0, 0);
		panel2.add(labelConvergence, gbc);

		// The group makes the three criteria mutually exclusive. Global starts selected, so its
		// field starts enabled while the local and absolute fields are created disabled below,
		// matching what the change handlers would set.
		ButtonGroup buttonGroup = new ButtonGroup();
		radioGlobalResidual.setSelected(true);
		radioGlobalResidual.setText("Global Residual");
		radioGlobalResidual.setName("radioGlobalResidual");
		buttonGroup.add(radioGlobalResidual);
		// A ChangeListener also fires on rollover and press, not only on selection. The handler
		// simply re-reads isSelected, so repeated calls leave the same result.
		radioGlobalResidual.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				radioGlobalResidualStateChanged(e);
			}
		});

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 20, 0, 0);
		panel2.add(radioGlobalResidual, gbc);

		radioLocalResidual.setText("Local Residual");
		radioLocalResidual.setName("radioLocalResidual");
		buttonGroup.add(radioLocalResidual);
		radioLocalResidual.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				radioLocalResidualStateChanged(e);
			}
		});

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 20, 0, 0);
		panel2.add(radioLocalResidual, gbc);

		radioAbsoluteChange.setText("Absolute Change in Variable's Value");
		radioAbsoluteChange.setName("radioAbsoluteChange");
		buttonGroup.add(radioAbsoluteChange);
		radioAbsoluteChange.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				radioAbsoluteChangeStateChanged(e);
			}
		});

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 20, 0, 0);
		panel2.add(radioAbsoluteChange, gbc);

		// In rows 1 to 3, column 2 holds the "e:"/"E:" label, column 3 the tolerance field, column
		// 4 the Xref label and column 5 the Xref field. The global row has no Xref.
		textAbsolute.setColumns(5);
		textAbsolute.setText("0.001");
		textAbsolute.setName("textAbsolute");
		textAbsolute.setMinimumSize(new Dimension(40, 20));
		// Disabled at start because absolute change is not the default criterion;
		// radioAbsoluteChangeStateChanged enables it.
		textAbsolute.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(textAbsolute, gbc);

		labelAbsolutE.setText("e:");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(labelAbsolutE, gbc);

		labelLocalE.setText("E:");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(labelLocalE, gbc);

		labelGlobalE.setText("E:");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(labelGlobalE, gbc);

		labelLocalXref.setText("(***)Xref :");
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(labelLocalXref, gbc);

		labelAbsoluteXref.setText("Xref:");
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(labelAbsoluteXref, gbc);

		textAbsoluteXref.setColumns(5);
		textAbsoluteXref.setText("1.0e-07");
		textAbsoluteXref.setName("textAbsoluteXref");
		textAbsoluteXref.setMinimumSize(new Dimension(40, 20));
		textAbsoluteXref.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(textAbsoluteXref, gbc);

		textLocalResidual.setColumns(5);
		textLocalResidual.setText("0.001");
		textLocalResidual.setName("textLocalResidual");
		textLocalResidual.setMinimumSize(new Dimension(40, 20));
		textLocalResidual.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(textLocalResidual, gbc);

		// Left enabled, unlike the other tolerance fields, because Global Residual is the
		// initially selected criterion.
		textGlobalResidual.setColumns(5);
		textGlobalResidual.setText("1.0E-5");
		textGlobalResidual.setName("textGlobalResidual");
		textGlobalResidual.setMinimumSize(new Dimension(40, 20));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(textGlobalResidual, gbc);

		textLocalXref.setColumns(5);
		textLocalXref.setText("1.0e-07");
		textLocalXref.setName("textLocalXref");
		textLocalXref.setMinimumSize(new Dimension(40, 20));
		textLocalXref.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(textLocalXref, gbc);

		labelMaximumInnerItrearions.setText("Maximum Number of Inner Iterations:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 20, 0, 0);
		panel2.add(labelMaximumInnerItrearions, gbc);

		// Default of 1 inner iteration; getConvergenceBased requires this field to parse as an int
		// whatever criterion is chosen.
		textMaximulInnerIterations.setColumns(5);
		textMaximulInnerIterations.setText("1");
		textMaximulInnerIterations.setName("textMaximulInnerIterations");
		textMaximulInnerIterations.setMinimumSize(new Dimension(40, 20));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 0, 0);
		panel2.add(textMaximulInnerIterations, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		MainPanel.add(panel2, gbc);

		panel3.setLayout(new GridBagLayout());

		panel3.setBorder(new TitledBorder(new EtchedBorder(),
				" Input Specification for Multi-Phase Flow ",
				TitledBorder.LEFT,
				TitledBorder.TOP));

		labelConvergenceFluidPhase
		.setText("Command Specified for Fluid Phase: ");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 10;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(5, 20, 0, 0);
		panel3.add(labelConvergenceFluidPhase, gbc);

		// No phase button is selected initially, so getConvergenceFluidPhase returns null until
		// the user picks one, even in multiphase mode.
		ButtonGroup buttonGroup2 = new ButtonGroup();
		radioFirstFluidPhase.setText("First");
		radioFirstFluidPhase.setName("radioFirstFluidPhase");
		buttonGroup2.add(radioFirstFluidPhase);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 30, 0, 0);
		panel3.add(radioFirstFluidPhase, gbc);

		radioSecondFluidPhase.setText("Second");
		radioSecondFluidPhase.setName("radioSecondFluidPhase");
		buttonGroup2.add(radioSecondFluidPhase);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		panel3.add(radioSecondFluidPhase, gbc);

		radioThirdFluidPhase.setText("Third");
		radioThirdFluidPhase.setName("radioThirdFluidPhase");
		buttonGroup2.add(radioThirdFluidPhase);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		panel3.add(radioThirdFluidPhase, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		MainPanel.add(panel3, gbc);

		CenterPanel.add(MainPanel, BorderLayout.CENTER);

		ButtonPanel.setLayout(new BorderLayout());

		acrShell_ConvergenceDialog_applyButton.setText("Apply");
		acrShell_ConvergenceDialog_applyButton
		.setName("acrShell_ConvergenceDialog_applyButton");
		acrShell_ConvergenceDialog_applyButton
		.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acrShell_ConvergenceDialog_applyButtonActionPerformed(e);
			}
		});

		jPanel6.add(acrShell_ConvergenceDialog_applyButton);

		acrShell_ConvergenceDialog_cancelButton.setText("Cancel");
		acrShell_ConvergenceDialog_cancelButton
		.setName("acrShell_ConvergenceDialog_cancelButton");
		acrShell_ConvergenceDialog_cancelButton
		.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acrShell_ConvergenceDialog_cancelButtonActionPerformed(e);
			}
		});

		jPanel6.add(acrShell_ConvergenceDialog_cancelButton);

		acrShell_ConvergenceDialog_helpButton.setText("Help");
		acrShell_ConvergenceDialog_helpButton
		.setName("acrShell_ConvergenceDialog_helpButton");
		jPanel6.add(acrShell_ConvergenceDialog_helpButton);

		ButtonPanel.add(jPanel6, BorderLayout.EAST);

		CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

		getContentPane().add(CenterPanel, BorderLayout.NORTH);

		// Sizes the window once here; the constructor then calls packSpecial after the default
		// button is set.
		pack();

	}

	/**
	 * Each handler toggles only its own row. When one radio is selected, the group deselects
	 * another, so both listeners fire and together leave only the chosen row's fields enabled.
	 */
	private void radioAbsoluteChangeStateChanged(ChangeEvent e) {
		boolean bool = radioAbsoluteChange.isSelected();
		textAbsoluteXref.setEnabled(bool);
		textAbsolute.setEnabled(bool);
	}

	private void radioLocalResidualStateChanged(ChangeEvent e) {
		boolean bool = radioLocalResidual.isSelected();
		textLocalResidual.setEnabled(bool);
		textLocalXref.setEnabled(bool);
	}

	private void radioGlobalResidualStateChanged(ChangeEvent e) {
		boolean bool = radioGlobalResidual.isSelected();
		textGlobalResidual.setEnabled(bool);

	}

	/**
	 * Only hides the dialog, so typed values remain if it is shown again; no command is produced.
	 */
	private void acrShell_ConvergenceDialog_cancelButtonActionPerformed(
			ActionEvent e) {

		setVisible(false);
	}

	/**
	 * The order matters: validation runs before anything is sent, and the dialog is hidden only
	 * after a command has been delivered to exactly one destination.
	 */
	private void acrShell_ConvergenceDialog_applyButtonActionPerformed(
			ActionEvent e) {

		ConvergenceCriteriaCommand convCc = new ConvergenceCriteriaCommand();
		CommandPanel commandPanel = _bean.getCommandPanel();
		String convgBased = getConvergenceBased();
		// Null means a check failed and an error has already been shown. Returning before
		// setVisible(false) keeps the dialog open so the user can correct the field.
		if (null == convgBased) {
			return;
		}
		convCc.setConvergenceBased(convgBased);
		// The cast holds because the combo is built from a String array, and diffList always has
		// at least two entries, so a selection exists by default.
		convCc.setConvergenceVariable(((String) comboConvergenceVariable
				.getSelectedItem()).trim());
		// May pass null when the flow is not multiphase or no phase button is selected.
		convCc.setConvergenceFluidPhase(getConvergenceFluidPhase());
		if (checkRefrenceVariable.isSelected()) {
			convCc.isReferenceVariable(true);
		} else {
			convCc.isReferenceVariable(false);
		}
		// When the flag is false, the text is handed to the command panel under the "OUC" key;
		// otherwise it is only stored for a caller to read through getSandiaConvergenceCommand.
		if (!_sandiaFlag){
			commandPanel.setCommandText("OUC",convCc.generateFreeformCommand());
		}else{
			setSandiaConvergenceCommand(convCc.generateFreeformCommand());
		}
		setVisible(false);
	}

	/**
	 * Returns the criterion keyword followed by its numbers, or null after showing an error. The
	 * inner-iteration count is checked first, whatever criterion is chosen. The trimmed text as
	 * typed goes into the string, not the parsed value. For example, Global with "1.0E-5" and "1"
	 * gives "GLOBal 1.0E-5 1".
	 */
	private String getConvergenceBased() {
		// This value stays empty only if no criterion radio is selected.
		String s = "";
		//  get max iterations
		String maxIT =textMaximulInnerIterations.getText().trim();
		if(maxIT.length() == 0){
			showErrorMessage("Specify Maximum Inner Iterations");
			return null ;
		}
		// The parse only validates and its value is discarded. Text such as "1.5", "abc" or
		// "3000000000" (beyond int range) throws and is rejected.
		try{
		new Integer(Integer.parseInt(maxIT));
		}catch(Exception e){
		    showErrorMessage("Only Integer Numbers are Allowed For Maximum Inner Iterations");
		    return null;
		}
        // The three checks are separate ifs rather than an else-if chain, but the button group
        // allows only one selection, so only one block assigns s.
        if (radioGlobalResidual.isSelected()) {
            String res = textGlobalResidual.getText().trim();
            if(res.length() == 0){
                showErrorMessage("Specify Global Residual");
                return null ;
            }
            try{
            	// Double.parseDouble also accepts exponent forms such as "1e-5", as well as "NaN"
            	// and "Infinity", so those pass this check.
            	new Double(Double.parseDouble(res));
            	s = "GLOBal "+res+" "+maxIT;	
            }catch(Exception e){
                showErrorMessage("Only Real And Integer Numbers are Allowed For Global Residual");
                return null;
            }
        } 
        if(radioLocalResidual.isSelected()) {
        	String res = textLocalResidual.getText().trim();
            String xRef = textLocalXref.getText().trim();
        	// Both the residual and the Xref are required; if either is blank, the same message is
        	// shown.
        	if(res.length() == 0 ||xRef.length() == 0  ){
            showErrorMessage("Specify All Values For Local Residual");
            return null ;
        }
        try{
        	new Double(Double.parseDouble(res));
        	new Double(Double.parseDouble(xRef));
        	// The argument order is residual, max iterations, then Xref. For example, the defaults
        	// give "LOCAtion 0.001 1 1.0e-07".
        	s = "LOCAtion "+res+" "+maxIT+" " + xRef;	
        }catch(Exception e){
            showErrorMessage("Only Real And Integer Numbers are Allowed For local Residual Values ");
            return null;
        }
        }
        if(radioAbsoluteChange.isSelected()) {
        	String abs = textAbsolute.getText().trim();
            String absXref = textAbsoluteXref.getText().trim();
        	if(abs.length() == 0 ||absXref.length() == 0 ){
                showErrorMessage("Specify All Values For Absolute Change");
                return null ;
            }
            try{
            	new Double(Double.parseDouble(abs));
            	new Double(Double.parseDouble(absXref));
            	// Uses the same layout as the local case. For example, the defaults give
            	// "DIFFerence 0.001 1 1.0e-07".
            	s = "DIFFerence "+abs+" "+maxIT+" "+ absXref;
            }catch(Exception e){
                showErrorMessage("Only Real And Integer Numbers are Allowed For Absolute Change ");
                return null;
            }
        }
		return s ;
	}

	/**
	 * Returns a phase keyword only when Main reports multiphase flow and one of the three buttons
	 * is selected; in every other case it returns null, and that null is passed to the command.
	 */
	private String getConvergenceFluidPhase() {
		String fluidPhase = null;
		if(Main.isMultiphaseFlow()){
			if (radioFirstFluidPhase.isSelected()) {
				fluidPhase = "FIRSt";
			} else if (radioSecondFluidPhase.isSelected()) {
				fluidPhase = "SECOnd";
			} else if (radioThirdFluidPhase.isSelected()) {
				fluidPhase = "THIRd";
			}
		}
		return fluidPhase;
	}
	
	/**
	 * Unlike Cancel, this also releases the window's native resources after hiding it.
	 */
	private void closeDialog(WindowEvent e){
		setVisible(false);
		dispose();
	}

	/**
	 * Empty body, so calls do nothing and never throw; this dialog takes no analytic or tabular
	 * input.
	 */
	public void setAnalyticValue(String s) throws AcrException {
	}

	/**
	 * Empty body like setAnalyticValue; the declared AcrException is never raised here.
	 */
	public void setTabularCommand(String s) throws AcrException {
	}

	private JPanel ButtonPanel;
	private JPanel CenterPanel;
	private JPanel MainPanel;
	private JButton acrShell_ConvergenceDialog_applyButton;
	private JButton acrShell_ConvergenceDialog_cancelButton;
	private JButton acrShell_ConvergenceDialog_helpButton;
	private JCheckBox checkRefrenceVariable;
	private JComboBox comboConvergenceVariable;
	private JLabel jLabelSuggestion01;
	private JPanel jPanel6;
	private JLabel labelAbsolutE;
	private JLabel labelAbsoluteXref;
	private JLabel labelConvergence;
	private JLabel labelConvergenceFluidPhase;
	private JLabel labelConvergenceVariable;
	private JLabel labelGlobalE;
	private JLabel labelLocalE;
	private JLabel labelLocalXref;
	private JLabel labelMaximumInnerItrearions;
	private JPanel panel1;
	private JPanel panel2;
	private JPanel panel3;
	private JRadioButton radioAbsoluteChange;
	private JRadioButton radioFirstFluidPhase;
	private JRadioButton radioGlobalResidual;
	private JRadioButton radioLocalResidual;
	private JRadioButton radioSecondFluidPhase;
	private JRadioButton radioThirdFluidPhase;
	private JTextField textAbsolute;
	private JTextField textAbsoluteXref;
	private JTextField textGlobalResidual;
	private JTextField textLocalResidual;
	private JTextField textLocalXref;
	private JTextField textMaximulInnerIterations;
	/**
	 * Built in the constructor with "MOMEntum" and "FLOW" first, followed by the bean's diff list,
	 * and used as the combo box's model.
	 */
	private String[] diffList;
}
