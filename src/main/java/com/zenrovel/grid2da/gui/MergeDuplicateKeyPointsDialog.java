package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * User interface dialog for merging duplicate key points.
 */
public class MergeDuplicateKeyPointsDialog extends JDialog {

	// Reference to the controller
	private BfcGuiController _bfcGuiController;

	// User entered tolerance
	public double _tolerance;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            parent frame
	 * @param bfcGuiController
	 *            Instance of Controller <b>BfcGuiController</b>
	 * @param modal
	 *            whether the dialog is modal
	 */
	public MergeDuplicateKeyPointsDialog(Frame parent,
			BfcGuiController bfcGuiController, boolean modal) {
		// Merge The Duplicate Key Points
		super(parent, modal);
		// Both constructors finish in initialize, so the controller reference is set before any
		// button can act on it.
		initialize(bfcGuiController);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            parent dialog
	 * @param bfcGuiController
	 *            Instance of Controller <b>BfcGuiController</b>
	 * @param modal
	 *            whether the dialog is modal
	 */
	public MergeDuplicateKeyPointsDialog(Dialog parent,
			BfcGuiController bfcGuiController, boolean modal) {
		// Merge The Duplicate Key Points
		super(parent, modal);
		initialize(bfcGuiController);
	}

	/**
	 * Initializes this dialog with current reference to Controller.
	 * 
	 * @param bfcGuiController
	 *            Instance of Controller <b>BfcGuiController</b>
	 */
	private void initialize(BfcGuiController bfcGuiController) {
		this._bfcGuiController = bfcGuiController;
		initComponents();
		jTextFieldTolerance.requestFocus();
		// Enter pressed anywhere in the dialog, including in the tolerance field, fires Apply
		// through the default button.
		getRootPane().setDefaultButton(
				grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton);

	}

	/** This method is called from within the constructor to create the form. */
	private void initComponents() {// GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jTextFieldTolerance = new JTextField();
		jPanel2 = new JPanel();
		grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton = new JButton();
		grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton = new JButton();

		setTitle("Merge Duplicate Key Points");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new TitledBorder("Merge Duplicate Points"));
		jPanel1.setPreferredSize(new Dimension(300, 100));
		jLabel1.setText("Enter Tolerance:");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel1.add(jLabel1, gridBagConstraints);

		// This is the default shown on first open. Double.parseDouble accepts this exponent form,
		// giving 0.000001.
		jTextFieldTolerance.setText("1.0E-06");
		jTextFieldTolerance.setPreferredSize(new Dimension(100, 20));
		jTextFieldTolerance
				.setName("jTextFieldTolerance");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel1.add(jTextFieldTolerance, gridBagConstraints);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jPanel2.setPreferredSize(new Dimension(135, 40));
		grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton
				.setText("Apply");
		grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton
				.setName("grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton");
		grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed(evt);
					}
				});

		jPanel2
				.add(grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton);

		grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton
				.setText("Close");
		grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton
				.setName("grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton");
		grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed(evt);
					}
				});


		jPanel2
				.add(grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton);

		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		// pack must run before getSize, or the size used for centring is not final. For example, a
		// dialog 300 wide on a screen 1920 wide lands at x = 810.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}// GEN-END:initComponents

	private void grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed(
			ActionEvent evt) {
		// Close clears the field and resets the public _tolerance to 0.0. On reopening the field
		// is empty, so Apply asks for a value instead of reusing the old one.
		jTextFieldTolerance.setText("");
		_tolerance = 0.0;
		setVisible(false);
	} // Close the dialog

	private void grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed(
			ActionEvent evt) {
		try {
			mergeKeyPoints();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/** Closes and sets the visibility of dialog false. */
	private void closeDialog(WindowEvent evt) {
		// The title-bar close only hides the dialog. Unlike Close, it keeps the entered text and
		// _tolerance.
		setVisible(false);
	}

	/**
	 * Function for calling the function in controller which merges duplicate
	 * key points with tolerance value
	 */
	public void mergeKeyPoints() {
		// The controller is called only after a number has been parsed; on invalid input nothing
		// is merged.
		if (getData()) {
			_bfcGuiController.mergeKeyPointsWithTolerance(_tolerance);
		}
	}

	/**
	 * Function for getting the value for tolerance
	 * 
	 * @return Boolean value for entering proper data to this dialog.
	 */
	private boolean getData() {
		String strValue;
		strValue = jTextFieldTolerance.getText().trim();
		try {
			// Empty input gets its own message, separate from unparsable input. In both failure
			// cases _tolerance keeps its previous value and focus returns to the field.
			if (0 == strValue.length()) {
				JOptionPane.showMessageDialog(null,
						"Please Enter the value for the Tolerance");
				jTextFieldTolerance.requestFocus();
				return false;
			}

			_tolerance = Double.parseDouble(strValue);

		} catch (NumberFormatException nfe) {
			jTextFieldTolerance.requestFocus();
			JOptionPane
					.showMessageDialog(
							null,
							" Please Enter the Proper double value for Tolerance ");
			return false;
		}

		return true;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton;
	private JButton grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JTextField jTextFieldTolerance;
	// End of variables declaration//GEN-END:variables
}
