/*
 * Builds an adaptive mesh refinement command from a variable, a numeric threshold and a case name,
 * and passes it to the shell's writeCommand. The constructor builds the widgets and makes Apply
 * the Enter-key default. It then sizes the window through packSpecial and ties the help button to
 * the ZADAP topic. The Apply handler checks the two text fields before it writes the command and
 * hides the dialog. Cancel only hides the dialog, so the same instance can be shown again, while
 * closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * This is the dialog box for writing an ADAP command into the shell.
 * The dialog prompts the user for a variable name, a criterion value,
 * and a casename.
 *
 */

public class AdaptiveDialog extends acrDialog
{
	public AdaptiveDialog(acrShell shell, ShellBean bean, VisualizerBean vis, boolean modality)
	{
		super(shell, bean, vis, modality) ;
		initComponents() ;
		// Must follow initComponents, because the button does not exist before it.
		this.getRootPane().setDefaultButton(acrShell_AdaptiveDialog_applyButton) ;
		packSpecial() ;  // method from acrDialog
		// The help button gets no action listener here; it is handed to the base class through
		// _helpButton before initHelp runs.
		this._helpButton = this.acrShell_AdaptiveDialog_helpButton ;
		this.initHelp("ZADAP") ;
	}

	//=========================================================================

	private void initComponents()
	{                          
		CentrePanel = new JPanel();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel2 = new JLabel();
		// The list comes from the bean's dependent variables. Because the box is made editable
		// below, getSelectedItem can also return text the user typed that is not in the list.
		varComboB = new JComboBox( _bean.getDependentVariable() );
		jLabel1 = new JLabel();
		critTF = new JTextField();
		jPanel4 = new JPanel();
		jLabel3 = new JLabel();
		nameTF = new JTextField();
		jPanel5 = new JPanel();
		jLabel4 = new JLabel();
		ButtonPanel = new JPanel();
		jPanel3 = new JPanel();
		acrShell_AdaptiveDialog_applyButton = new JButton();
		acrShell_AdaptiveDialog_cancelButton = new JButton();
		acrShell_AdaptiveDialog_helpButton = new JButton();


		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Adaptive Mesh Refinement");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		CentrePanel.setLayout(new BorderLayout());
		CentrePanel.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
		jPanel1.setLayout(new BorderLayout());
		jPanel1.setBorder(new EtchedBorder());
		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel2.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		jLabel2.setText("Refine grid elements where ");
		jPanel2.add(jLabel2);
		varComboB.setEditable(true);
		varComboB.setName("varComboB");
		jPanel2.add(varComboB);
		jLabel1.setText(" is greater than ");
		jPanel2.add(jLabel1);
		critTF.setColumns(5);
		critTF.setName("critTF");
		jPanel2.add(critTF);
		jPanel1.add(jPanel2, BorderLayout.NORTH);
		jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));
		jLabel3.setText("Casename for relevant files to be created: ");
		jPanel4.add(jLabel3);
		nameTF.setColumns(8);
		nameTF.setName("nameTF");
		jPanel4.add(nameTF);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel5.setLayout(new GridBagLayout());
		jPanel5.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		jLabel4.setText("NOTE: This is an advanced command and is available only under a consulting agreement with ACRi.");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jPanel5.add(jLabel4, gridBagConstraints1);
		jPanel1.add(jPanel5, BorderLayout.SOUTH);
		CentrePanel.add(jPanel1, BorderLayout.CENTER);
		ButtonPanel.setLayout(new BorderLayout());
		acrShell_AdaptiveDialog_applyButton.setText("Apply");
		acrShell_AdaptiveDialog_applyButton.setName("acrShell_AdaptiveDialog_applyButton");
		acrShell_AdaptiveDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_AdaptiveDialog_applyButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_AdaptiveDialog_applyButton);
		acrShell_AdaptiveDialog_cancelButton.setText("Cancel");
		acrShell_AdaptiveDialog_cancelButton.setName("acrShell_AdaptiveDialog_cancelButton");
		acrShell_AdaptiveDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_AdaptiveDialog_cancelButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_AdaptiveDialog_cancelButton);
		acrShell_AdaptiveDialog_helpButton.setText("Help");
		acrShell_AdaptiveDialog_helpButton.setName("acrShell_AdaptiveDialog_helpButton");
		jPanel3.add(acrShell_AdaptiveDialog_helpButton);
		ButtonPanel.add(jPanel3, BorderLayout.EAST);
		CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);
		getContentPane().add(CentrePanel, BorderLayout.CENTER);
		pack();
	}

	private void acrShell_AdaptiveDialog_applyButtonActionPerformed(ActionEvent evt) {
		String var = (String)varComboB.getSelectedItem() ;
		double criterion ;
		try {
			// A blank or non-numeric entry fails here. parseDouble ignores surrounding whitespace
			// and accepts forms such as 1e-3.
			criterion = Double.parseDouble( critTF.getText() ) ;
		} catch (NumberFormatException ex) {
			_shell.showErrorMessage("Criterion must be a real number.") ;
			return ;
		}
		String casename = nameTF.getText() ;
		// Only an empty string is rejected; a name made only of spaces gets through.
		if ( casename.length() == 0 ) {
			_shell.showErrorMessage("A valid case name must be entered.") ;
			return ;
		}
		// Example: variable TEMP, criterion 3 and case run1 write "ADAPtive mesh wherever TEMP
		// exceeds 3.0 casename= 'run1'" under "ALS". The number is re-printed from the parsed
		// double, which is why 3 becomes 3.0.
		_shell.writeCommand("ALS", "ADAPtive"
		                    + " mesh wherever " + var
		                    + " exceeds " + criterion
		                    + " casename= '" + casename + "'" ) ;
		// Reached only after a successful write, so on either error the dialog stays open with the
		// user's entries intact.
		this.setVisible(false) ;
	}

	private void acrShell_AdaptiveDialog_cancelButtonActionPerformed(ActionEvent evt) {
		this.setVisible(false) ;
	}

	/**
	 * Unlike Apply and Cancel, which only hide the dialog, the window-close path also disposes it.
	 */
	private void closeDialog(WindowEvent evt) {
		this.setVisible(false) ;
		this.dispose() ;
	}

	// Variables declaration
	private JPanel ButtonPanel;
	private JPanel CentrePanel;
	private JButton acrShell_AdaptiveDialog_applyButton;
	private JButton acrShell_AdaptiveDialog_cancelButton;
	private JButton acrShell_AdaptiveDialog_helpButton;
	private JTextField critTF;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JTextField nameTF;
	private JComboBox varComboB;

	// End of variables declaration

}
