/*
 * Provides a Swing dialog that builds a named region from one solution variable and a user-entered
 * From/To range. The constructor asks the VisualizerBean for the variable list and fills a combo
 * box with it. Picking a variable shows its stored minimum and maximum in read-only fields. Create
 * runs doChecks, which parses the bounds and the region name into fields, and then hands those
 * fields and the chosen variable name to the bean to add, select and locate the region. The create
 * step relies on the combo listener having set _variableName first; Close and the window's close
 * box both hide and dispose the dialog.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class RegionSolutionVariableDialog extends acrDialog {

	/**
	 * _min and _max hold the From and To bounds parsed by doChecks and are read by the create
	 * handler right after.
	 */
	private Double I1, J1, I2, J2, K1, K2;
	private double _max, _min;

	String _name;
	/**
	 * Set by the combo listener to the selected Variable's name; it stays null until a selection
	 * event fires.
	 */
	String _variableName;

	ShellBean  _bean;
	acrShell _shell;
	VisualizerBean _vBean;

	/**
	 * Flat array covering every archive: the variables of the first archive come first, then those
	 * of the next archive, and so on.
	 */
	private Variable[] _vars;

	/**
	 * _narc counts archives, _ntotalvars is the length of _vars, and _nvars is the integer
	 * quotient of the two.
	 */
	private int _narc;
	private int _nvars;
	private int _ntotalvars;


	/** Creates new form */
	public RegionSolutionVariableDialog(acrShell shell, boolean modal, VisualizerBean vBean) {
		// The shell's own ShellBean is passed up, and the same bean is cached in _bean below.
		super (shell, shell.getShellBean(), vBean, modal);

		_shell = shell;
		_bean  = _shell.getShellBean();

		_vBean = vBean;

		initComponents ();

	    // Makes Enter in any text field act as a click on Create.
	    getRootPane().setDefaultButton(createButton);
		pack ();


		try {
			// With no archives, the constructor returns before the variable array is read, so the
			// combo stays empty and the dialog is not centred.
			if (_vBean.getNumberOfArchives() < 1)
				return;
			

			_narc = _vBean.getNumberOfArchives();
			

			_vars = _vBean.getVariableList();

		}
		catch (AcrException acre) {
			// The dialog still opens, but with Create disabled, so no region can be built without
			// a variable list.
			acre.printStackTrace();
			createButton.setEnabled(false);
			JOptionPane.showMessageDialog(this, "The variable list could not be read.");
			return;
		}

		_ntotalvars = _vars.length;
		// Integer division, so for example 12 variables over 3 archives gives 4 per archive; any
		// remainder variables are not added to the combo.
		_nvars = _ntotalvars/_narc;
		int iarc;

		int ic = 0;
		// ic keeps running across both loops, so it walks _vars in order from 0 to _narc*_nvars-1.
		for (iarc = 0; iarc<_narc; ++iarc) {
			for (int iv=0; iv<_nvars; ++iv) {

				System.out.println("Variable " + (iv+1) + " : " + _vars[ic] ); 
				Variable v = _vars[iv];
				Variable.showRecordNumberInName(true);
			   System.out.println("#1"); 
		      
			   // When the first item goes into the empty combo, Swing selects it and fires an
			   // action event, so the min/max fields are filled before the dialog appears.
			   jComboBoxListOfVariables.addItem( _vars[ic]);
			  
			   System.out.println("#2"); 
				++ic;
			}
		}

		// Center the window
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // The size is read after pack, so the centring uses the dialog's real packed size.
	    Dimension frameSize = this.getSize();
	    setLocation((screenSize.width - frameSize.width) / 2,
	                (screenSize.height - frameSize.height) / 2);

	}

	/**
	 * Builds a grid with four rows. Row 0 holds the variable label and the combo, which spans
	 * columns 1 to 6. Row 1 holds the read-only Min and Max fields, row 2 the region name, and row
	 * 3 the editable From and To fields. A right-aligned button bar sits at the bottom.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		fieldBoundaryBG = new ButtonGroup();
		jPanel1 = new JPanel();
		jLabel9 = new JLabel();
		regionTField = new JTextField();
		x1Label = new JLabel();
		y1Label = new JLabel();
		minTField = new JTextField();
		maxTField = new JTextField();
		jComboBoxListOfVariables = new JComboBox<Variable> ();
		jLabel10 = new JLabel();
		x1Label2 = new JLabel();
		x1Label4 = new JLabel();
		jLabel11 = new JLabel();
		variableMinText = new JTextField();
		variableMaxText = new JTextField();
		jPanel3 = new JPanel();
		createButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();

		setTitle("Create New Region > Solution Variable Range");
		setName("ZLOCA");
		// Sends the window's close box through closeDialog, so it disposes the dialog in the same
		// way as the Close button.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());

		// An outer gap of 5 pixels with no bottom gap, then an etched line, then a 5-pixel inner
		// gap around the grid.
		jPanel1.setBorder(new CompoundBorder( new CompoundBorder(
				new EmptyBorder(new Insets(5, 5, 0, 5)),
				new EtchedBorder()), 
				new EmptyBorder(new Insets(5, 5, 5, 5))));
		
		jLabel9.setText("Region Name: ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(jLabel9, gridBagConstraints);
		
		
		regionTField.setPreferredSize(new Dimension(55, 20));
		regionTField.setName("regionTField");

		regionTField.setMinimumSize(new Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 5, 5, 0);
		jPanel1.add(regionTField, gridBagConstraints);
		
		
	    x1Label.setText("From");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		jPanel1.add(x1Label, gridBagConstraints);

		y1Label.setText( "To");
		y1Label.setHorizontalAlignment( SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		jPanel1.add(y1Label, gridBagConstraints);

		minTField.setHorizontalAlignment( SwingConstants.RIGHT);
		minTField.setPreferredSize(new Dimension(55, 20));
		minTField.setName("x1TField");
		minTField.setMinimumSize(new Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanel1.add(minTField, gridBagConstraints);

		maxTField.setHorizontalAlignment( SwingConstants.RIGHT);
		maxTField.setPreferredSize(new Dimension(55, 20));
		maxTField.setName("y1TField");
		maxTField.setMinimumSize(new Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanel1.add(maxTField, gridBagConstraints);


		// The listener is attached before any items exist, so the first addItem in the constructor
		// already triggers it.
		jComboBoxListOfVariables.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					jComboBoxListOfVariablesActionPerformed(evt);

				}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel1.add(jComboBoxListOfVariables, gridBagConstraints);

		jLabel10.setText("Select Variable");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(jLabel10, gridBagConstraints);

		x1Label2.setText("Max:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 8, 10, 0);
		jPanel1.add(x1Label2, gridBagConstraints);

		x1Label4.setText("Min:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
		jPanel1.add(x1Label4, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(jLabel11, gridBagConstraints);

		//Variable Min Text Field Code
		variableMinText.setEditable(false);
		variableMinText.setColumns(10);
		variableMinText.setHorizontalAlignment(SwingConstants.RIGHT);
		variableMinText.setPreferredSize(new Dimension(110, 20));
		variableMinText.setName("x1TField");
		variableMinText.setMinimumSize(new Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanel1.add(variableMinText, gridBagConstraints);

		//Variable Max Text Field Code
		variableMaxText.setEditable(false);
		variableMaxText.setColumns(10);
		variableMaxText.setHorizontalAlignment(SwingConstants.RIGHT);
		variableMaxText.setPreferredSize(new Dimension(110, 20));
		variableMaxText.setName("y1TField");
		variableMaxText.setMinimumSize(new Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanel1.add(variableMaxText, gridBagConstraints);
		
		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		// Alt+C activates Create, Alt+N activates Close and Alt+H activates Help.
		createButton.setMnemonic('C');
		createButton.setText("Create");
		createButton.setName("createButton");
		createButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				createButtonActionPerformed(evt);
			}
		});

		jPanel3.add(createButton);

		cancelButton.setMnemonic('n');
		cancelButton.setText("Close");
		cancelButton.setName("cancelButton");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		jPanel3.add(cancelButton);

		helpButton.setMnemonic('H');
		helpButton.setText("Help");
		helpButton.setName("helpButton");
		
		jPanel3.add(helpButton);

		getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

		pack();
	}//GEN-END:initComponents

	/**
	 * Takes the selected Variable and stores its name for the create step. It then copies the
	 * variable's MinMax values into the two read-only fields as plain Java double strings, such as
	 * "0.5".
	 */
	private void jComboBoxListOfVariablesActionPerformed(java.awt.event.ActionEvent evt) {
		
		Variable var = (Variable) jComboBoxListOfVariables.getSelectedItem();		
		String v = var.getName();
		_variableName = v;
		String varMinString = "";
		String varMaxString = "";
		System.out.println("" + var.getMinMax().minVal);
		// getMinMax is called once for the console line above and again here; the second result
		// supplies the displayed values.
		Variable.MinMax mm = var.getMinMax();
		// If anything fails here, both strings stay empty, so the two fields are cleared instead
		// of keeping the previous variable's values.
		try {
			//Gets Minimum and Maximum Values for Variable
			double min = mm.minVal;
			double max = mm.maxVal;
			varMinString = "" + min;
			varMaxString = "" + max;
			System.out.println("Setting min,max values for variable " + v);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		variableMinText.setText(varMinString);
		variableMaxText.setText(varMaxString);
	}


	/**
	 * Checks the fields in order: From, then To, then region name. It stops at the first failure,
	 * shows a message, moves focus to that field and returns false. On success it leaves the
	 * parsed values in _min, _max and _name. For example, "1e3" parses to 1000.0, while "abc" or
	 * an empty field fails at the parse.
	 */
	private boolean doChecks () {
        try   {
            _min = Double.parseDouble(minTField.getText().trim());
        } catch (Exception e) {
          JOptionPane.showMessageDialog(this," A 'Number Format Exception' has Occured: Only Real/Integer numbers are " +
                    "allowed.");
          minTField.requestFocus();
          return false;
          }
        try	{
            _max = Double.parseDouble(maxTField.getText().trim());
        } catch (Exception e) {
          JOptionPane.showMessageDialog(this," A 'Number Format Exception' has Occured: Only Real/Integer numbers are " +
                    "allowed.");
          maxTField.requestFocus();
          return false;
          }
        try {
        	_name = regionTField.getText().trim();
        	// After trim the name is never null, so the length test decides: a name of only spaces
        	// becomes "" and is rejected.
        	if (null != _name) {
        		if (_name.length() >= 1)
        			return true;
        	}
        	
            JOptionPane.showMessageDialog(this," An invalid region name has been entered.");
            regionTField.requestFocus();
            return false;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this," An invalid region name has been entered.");
            regionTField.requestFocus();
            return false;
        }
    }
	
    /**
     * Accepts letters, digits and underscore, so 'a', '7' and '_' pass while '-' and ' ' do not.
     */
    private boolean isNameValid(char c) {
        return (Character.isLetterOrDigit(c) || '_' == c);
    }
    
	/**
	 * On success the dialog stays open, so several regions can be created one after another.
	 */
	private void createButtonActionPerformed(java.awt.event.ActionEvent evt) {
		if (! doChecks()) {
			return;  // message already displayed
		}
		// This is the same trimmed text that doChecks stored in _name, so both names passed to the
		// bean are equal.
		String name = regionTField.getText().trim();
		try {
			_vBean.checkAddRegion(name);
			// The region is built from the variable chosen in the combo, with the From value as
			// the lower bound and the To value as the upper bound.
			_vBean.addRegionCellListFromSolutionVariable(_variableName, _name, _min, _max, false );

			// The new region is selected first, and then its locate command is written to the
			// "GSP" target.
			_vBean.selectRegion(name);
			String cmd = _vBean.getLocateCommand(name);
			_vBean.writeCommand("GSP", cmd);
		}
		catch (AcrException acre) {
			// Any AcrException from the four bean calls above ends up here, with a single generic
			// message and no detail.
			JOptionPane.showMessageDialog(this,"Region creation not successful.");
		}
	}

	/**
	 * Hides and disposes the dialog, exactly as closing the window does.
	 */
	private void cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {
		setVisible (false);
		dispose ();
	}

	/** Closes the dialog */
	private void closeDialog (java.awt.event.WindowEvent evt) {
		setVisible (false);
		dispose();
	}


	// Variables declaration - do not modify
	private JPanel jPanel3;
	private JTextField variableMinText;
	private JTextField variableMaxText;
	private JLabel x1Label;
	private JLabel y1Label;
	private JLabel x1Label2;
	private JLabel x1Label4;
	private JLabel jLabel10, jLabel9, jLabel11;
	/**
	 * A raw JComboBox whose items are the Variable objects themselves; the listener casts the
	 * selected item back to Variable.
	 */
	private JComboBox jComboBoxListOfVariables;
	private JPanel jPanel1;
	private ButtonGroup fieldBoundaryBG;
	private JTextField maxTField, minTField, regionTField;
	private JButton createButton, cancelButton, helpButton;
	// End of variables declaration//GEN-END:variables

} // RegionSolutionVariableDialog
