/*
 * Collects the start and end grid indices of a rectangular block to be treated as land and turns
 * them into a free-form command. The constructor builds the Swing form, then makes the K fields
 * editable only when the model is three-dimensional, as recorded once in _dim. Apply parses and
 * range-checks the fields and formats a range string. It wraps that string in a LandCommand and
 * writes the generated text to the shell's command panel under the "OUC" key before hiding the
 * dialog. Cancel only hides the dialog, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.LandCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Relies on the base dialog for the shell bean (_bean), the _helpButton slot and the packSpecial
 * and initHelp helpers that the constructor calls.
 */
public class FixedLandZoneDialog extends acrDialog {
	private JButton acrShell_FixedLandZoneDialog_applyButton;
	private JButton acrShell_FixedLandZoneDialog_cancelButton;
	private JButton acrShell_FixedLandZoneDialog_helpButton;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JTextField jTextFieldEndI;
	private JTextField jTextFieldEndJ;
	private JTextField jTextFieldEndK;
	private JTextField jTextFieldStartI;
	private JTextField jTextFieldStartJ;
	private JTextField jTextFieldStartK;

	/**
	 * Read once when the instance is created, before the constructor body runs, so initComponents
	 * and the K-field check already see it. A value of 3 selects the K fields and the three-index
	 * command form; any other value selects the two-index form.
	 */
	private int _dim = (Main.is3D()) ? 3 : 2;

	/**
	 * Constructs a new dialog
	 * 
	 * @param parent
	 *            links to the parent frame
	 * @param bean
	 *            links to the shell bean
	 * @param visBean
	 *            links to the visualizer bean
	 * @param modal
	 *            modality of the dialog
	 */
	public FixedLandZoneDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) {
		super(parent, bean, visBean, modal);
		// Must run first: it creates the help button assigned below and the K fields enabled at
		// the end, which are null until then.
		initComponents();
		// apply special settings
		packSpecial();
		// set help button for generic help function
		_helpButton = acrShell_FixedLandZoneDialog_helpButton;
		// _helpButton is assigned before this call, so the base class already refers to this
		// dialog's button when the "ZLAND" topic is set.
		initHelp("ZLAND");
		// set K - data, items are disabled in 2D mode
		if (this._dim == 3) {
			this.jTextFieldEndK.setEditable(true);
			this.jTextFieldStartK.setEditable(true);
		}
	}

	/**
	 * builds the graphical components
	 */
	private void initComponents() {
		this.jPanel2 = new JPanel();
		this.jPanel1 = new JPanel();
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel5 = new JLabel();
		this.jLabel6 = new JLabel();
		this.jTextFieldStartI = new JTextField();
		this.jTextFieldStartJ = new JTextField();
		this.jTextFieldStartK = new JTextField();
		this.jTextFieldEndI = new JTextField();
		this.jTextFieldEndJ = new JTextField();
		this.jTextFieldEndK = new JTextField();
		this.jPanel3 = new JPanel();
		this.jLabel7 = new JLabel();
		this.jPanel4 = new JPanel();
		this.acrShell_FixedLandZoneDialog_applyButton = new JButton();
		this.acrShell_FixedLandZoneDialog_cancelButton = new JButton();
		this.acrShell_FixedLandZoneDialog_helpButton = new JButton();

		// The content pane holds two cells: the input panel (jPanel2) in the first default
		// position and the button row (jPanel4) at column 0, row 1 below it.
		getContentPane().setLayout(new GridBagLayout());

		setTitle("Fixed land and water zones");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		this.jPanel2.setLayout(new BorderLayout());

		this.jPanel1.setLayout(new GridBagLayout());

		// jPanel1 forms a grid. Row 1 carries the I, J and K headers in columns 1 to 3, column 0
		// carries the Start and End labels in rows 2 and 3, and the six text fields fill the cells
		// between.
		this.jLabel1.setText("I");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jLabel1, gridBagConstraints1);

		this.jLabel2.setText("J");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jLabel2, gridBagConstraints2);

		this.jLabel3.setText("K");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 3;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jLabel3, gridBagConstraints3);

		this.jLabel5.setText("Start");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints5.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jLabel5, gridBagConstraints5);

		this.jLabel6.setText("End");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints6.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jLabel6, gridBagConstraints6);

		this.jTextFieldStartI.setColumns(5);
		this.jTextFieldStartI.setName("jTextFieldStartI");
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldStartI, gridBagConstraints8);

		this.jTextFieldStartJ.setColumns(5);
		this.jTextFieldStartJ.setName("jTextFieldStartJ");
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldStartJ, gridBagConstraints10);

		// Starts read-only; the constructor makes it editable only when _dim is 3.
		this.jTextFieldStartK.setEditable(false);
		this.jTextFieldStartK.setColumns(5);
		this.jTextFieldStartK.setName("jTextFieldStartK");
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 3;
		gridBagConstraints12.gridy = 2;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldStartK, gridBagConstraints12);

		this.jTextFieldEndI.setColumns(5);
		this.jTextFieldEndI.setName("jTextFieldEndI");
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 1;
		gridBagConstraints14.gridy = 3;
		gridBagConstraints14.fill = GridBagConstraints.BOTH;
		gridBagConstraints14.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldEndI, gridBagConstraints14);

		this.jTextFieldEndJ.setColumns(5);
		this.jTextFieldEndJ.setName("jTextFieldEndJ");
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 2;
		gridBagConstraints16.gridy = 3;
		gridBagConstraints16.fill = GridBagConstraints.BOTH;
		gridBagConstraints16.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldEndJ, gridBagConstraints16);

		// Same 3D-only rule as the start K field.
		this.jTextFieldEndK.setEditable(false);
		this.jTextFieldEndK.setColumns(5);
		this.jTextFieldEndK.setName("jTextFieldEndK");
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 3;
		gridBagConstraints18.gridy = 3;
		gridBagConstraints18.fill = GridBagConstraints.BOTH;
		gridBagConstraints18.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldEndK, gridBagConstraints18);

		this.jPanel2.add(this.jPanel1, "Center");

		this.jLabel7.setText("Rectangular subdomain treated as land");
		this.jPanel3.add(this.jLabel7);

		this.jPanel2.add(this.jPanel3, "North");

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints20.insets = new Insets(3, 3, 3, 3);
		getContentPane().add(this.jPanel2, gridBagConstraints20);

		this.jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

		this.jPanel4.setMinimumSize(new Dimension(217, 10));
		this.jPanel4.setPreferredSize(new Dimension(217, 40));
		this.acrShell_FixedLandZoneDialog_applyButton.setText("Apply");
		this.acrShell_FixedLandZoneDialog_applyButton.setName("acrShell_FixedLandZoneDialog_applyButton");
		this.acrShell_FixedLandZoneDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_FixedLandZoneDialog_applyButtonActionPerformed(evt);
			}
		});

		this.jPanel4.add(this.acrShell_FixedLandZoneDialog_applyButton);

		this.acrShell_FixedLandZoneDialog_cancelButton.setText("Cancel");
		this.acrShell_FixedLandZoneDialog_cancelButton.setName("acrShell_FixedLandZoneDialog_cancelButton");
		this.acrShell_FixedLandZoneDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_FixedLandZoneDialog_cancelButtonActionPerformed(evt);
			}
		});

		this.jPanel4.add(this.acrShell_FixedLandZoneDialog_cancelButton);

		this.acrShell_FixedLandZoneDialog_helpButton.setText("Help");
		// No listener is attached here; the constructor hands this button to the base class as
		// _helpButton.
		this.acrShell_FixedLandZoneDialog_helpButton.setName("acrShell_FixedLandZoneDialog_helpButton");

		this.jPanel4.add(this.acrShell_FixedLandZoneDialog_helpButton);

		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 1;
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		gridBagConstraints22.insets = new Insets(3, 3, 3, 3);
		getContentPane().add(this.jPanel4, gridBagConstraints22);

		final Dimension r = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 465 x 297 window on the screen. On a 1920 x 1080 screen the origin is
		// ((1920-465)/2, (1080-297)/2) = (727, 391), because integer division drops the half
		// pixel.
		this.setBounds((r.width - 465) / 2, (r.height - 297) / 2, 465, 297);
	}

	/**
	 * actionPerformed of cancel button close dialog
	 * 
	 * @param evt
	 *            calling event
	 */
	private void acrShell_FixedLandZoneDialog_cancelButtonActionPerformed(ActionEvent evt) {
		// Only hides the dialog and writes no command, unlike closeDialog, which also disposes it.
		this.setVisible(false);
	}

	/**
	 * actionPerformed of apply button
	 * 
	 * @param evt
	 *            calling event
	 */
	private void acrShell_FixedLandZoneDialog_applyButtonActionPerformed(ActionEvent evt) {
		try {
			int _endK = 0;
			int _startK = 0;
			int _startI = Integer.parseInt(this.jTextFieldStartI.getText().trim());
			int _startJ = Integer.parseInt(this.jTextFieldStartJ.getText().trim());
			int _endI = Integer.parseInt(this.jTextFieldEndI.getText().trim());
			int _endJ = Integer.parseInt(this.jTextFieldEndJ.getText().trim());
			if (this._dim == 3) {
				_endK = Integer.parseInt(this.jTextFieldEndK.getText().trim());
				_startK = Integer.parseInt(this.jTextFieldStartK.getText().trim());
				if (_endK <= 0 || _startK <= 0) {
					JOptionPane.showMessageDialog(null, "Enter positive integers only", "Error...",
							JOptionPane.ERROR_MESSAGE);
					this.jTextFieldStartK.requestFocus();
					return;
				}
			}
			if ((_endI <= 0) || (_startI <= 0) || (_endJ <= 0) || (_startJ <= 0)) {
				JOptionPane.showMessageDialog(null, "Enter positive integers only", "Error...",
						JOptionPane.ERROR_MESSAGE);
				this.jTextFieldStartI.requestFocus();
				return;
			}
			LandCommand _command = new LandCommand();
			CommandPanel _command_panel = this._bean.getCommandPanel();
			// compose grid block range string
			String cmd = " from ( " + _startI + " , " + _startJ + " ) to ( " + _endI + ", " + _endJ + " ) ";
			// In 3D the string is rebuilt with the K indices: start (1, 2, 3) and end (10, 20, 5)
			// give " from ( 1 , 2 , 3 ) to ( 10, 20 ,5 ) ".
			if (this._dim == 3) {
				cmd = " from ( " + _startI + " , " + _startJ + " , " + _startK + " ) to ( " + _endI + ", " + _endJ
						+ " ," + _endK + " ) ";
			}
			_command.setCommand(cmd);

			// The generated free-form text goes to the shell's command panel under the "OUC" key.
			// The dialog hides only after this succeeds, so a failure here leaves it open.
			_command_panel.setCommandText("OUC", _command.generateFreeformCommand());
			this.setVisible(false);
		} catch (NumberFormatException numberException) {
			JOptionPane.showMessageDialog(null, "Only integer can be allowed", "Error...", JOptionPane.ERROR_MESSAGE);
		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * close dialog without any tasks
	 * 
	 * @param evt
	 *            event which calls this method
	 */
	private void closeDialog(WindowEvent evt) {
		// Unlike Cancel, the window's close box also disposes the dialog, releasing its native
		// window resources.
		this.setVisible(false);
		this.dispose();
	}

}
