/*
 * Lets the user set a minimum water depth for flooding and draining and sends it to the shell as a
 * land free-form command. A checkbox only toggles whether the depth field, preset to 0.001, can be
 * edited. Apply checks that the depth parses as a number, builds the option text, wraps it in a
 * LandCommand and writes the generated command to the command panel under "OUC" before hiding.
 * Cancel only hides the dialog, and closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.LandCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Uses the inherited _bean, _helpButton, packSpecial and initHelp from the base dialog.
 */
public class FloodingDrainingDialog extends acrDialog {
	private JButton acrShell_FloodingDrainingnDialog_applyButton;
	private JButton acrShell_FloodingDrainingnDialog_cancelButton;
	private JButton acrShell_FloodingDrainingnDialog_helpButton;
	private JCheckBox jCheckBoxMinimumWaterDepth;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JTextField jTextFieldMinimumWaterDepth;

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
	public FloodingDrainingDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) {
		super(parent, bean, visBean, modal);
		// Must run first, since the help button that the constructor stores in _helpButton is null
		// until it is created here.
		initComponents();
		// apply special settings
		packSpecial();
		// set help button for generic help function
		_helpButton = acrShell_FloodingDrainingnDialog_helpButton;
		// set topic for help function
		initHelp("Land");
	}

	/**
	 * builds the graphical components
	 */
	private void initComponents() {

		this.jPanel1 = new JPanel();
		this.jCheckBoxMinimumWaterDepth = new JCheckBox();
		this.jTextFieldMinimumWaterDepth = new JTextField();
		this.jPanel2 = new JPanel();
		this.acrShell_FloodingDrainingnDialog_applyButton = new JButton();
		this.acrShell_FloodingDrainingnDialog_cancelButton = new JButton();
		this.acrShell_FloodingDrainingnDialog_helpButton = new JButton();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		this.jPanel1.setLayout(new GridBagLayout());

		this.jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Flooding and draining", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial",
				Font.BOLD, 12)));
		this.jPanel1.setMinimumSize(new Dimension(176, 30));
		this.jPanel1.setPreferredSize(new Dimension(286, 40));
		this.jCheckBoxMinimumWaterDepth.setText("Minimum water depth");
		this.jCheckBoxMinimumWaterDepth.setName("jCheckBoxMinimumWaterDepth");
		this.jCheckBoxMinimumWaterDepth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jCheckBoxMinimumWaterDepthActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jCheckBoxMinimumWaterDepth, gridBagConstraints1);

		// Read-only until the checkbox is ticked; the preset "0.001" is what Apply sends if the
		// user never edits it.
		this.jTextFieldMinimumWaterDepth.setEditable(false);
		this.jTextFieldMinimumWaterDepth.setColumns(10);
		this.jTextFieldMinimumWaterDepth.setText("0.001");
		this.jTextFieldMinimumWaterDepth.setName("jTextFieldMinimumWaterDepth");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
		this.jPanel1.add(this.jTextFieldMinimumWaterDepth, gridBagConstraints2);

		// These string constraints are BorderLayout positions: the depth panel goes in the centre
		// and the button row (jPanel2) at the bottom.
		getContentPane().add(this.jPanel1, "Center");

		this.jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

		this.jPanel2.setPreferredSize(new Dimension(217, 40));
		this.jPanel2.setMinimumSize(new Dimension(217, 10));
		this.acrShell_FloodingDrainingnDialog_applyButton.setText("Apply");
		this.acrShell_FloodingDrainingnDialog_applyButton.setName("acrShell_FloodingDrainingnDialog_applyButton");
		this.acrShell_FloodingDrainingnDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_FloodingDrainingnDialog_applyButtonActionPerformed(evt);
			}
		});

		this.jPanel2.add(this.acrShell_FloodingDrainingnDialog_applyButton);

		this.acrShell_FloodingDrainingnDialog_cancelButton.setText("Cancel");
		this.acrShell_FloodingDrainingnDialog_cancelButton.setName("acrShell_FloodingDrainingnDialog_cancelButton");
		this.acrShell_FloodingDrainingnDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Only hides the dialog without writing a command; unlike closeDialog it does not
				// dispose it.
				setVisible(false);
			}
		});

		this.jPanel2.add(this.acrShell_FloodingDrainingnDialog_cancelButton);

		this.acrShell_FloodingDrainingnDialog_helpButton.setText("Help");
		this.acrShell_FloodingDrainingnDialog_helpButton.setName("acrShell_FloodingDrainingnDialog_helpButton");

		// No listener is attached here; the constructor hands this button to the base class as
		// _helpButton.
		this.jPanel2.add(this.acrShell_FloodingDrainingnDialog_helpButton);

		getContentPane().add(this.jPanel2, "South");

		final Dimension r = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 451 x 271 window. On a 1280 x 1024 screen the origin is ((1280-451)/2,
		// (1024-271)/2) = (414, 376) after integer division.
		this.setBounds((r.width - 451) / 2, (r.height - 271) / 2, 451, 271);
	}

	/**
	 * actionPerformed of apply button
	 * 
	 * @param evt
	 *            calling event
	 */
	private void acrShell_FloodingDrainingnDialog_applyButtonActionPerformed(ActionEvent evt) {
		try {
			LandCommand _command = new LandCommand();
			CommandPanel _command_panel = this._bean.getCommandPanel();
			// Starts empty and receives only the flooding option, so the LandCommand carries just
			// that clause.
			String cmd = "";
			// The depth text must parse as a number and is then sent as typed, whether or not the
			// checkbox is ticked. The default gives " with FLOOding option: Minimum Depth = 0.001".
			Double.parseDouble(this.jTextFieldMinimumWaterDepth.getText().trim());
			cmd += " with FLOOding option: Minimum Depth = " + this.jTextFieldMinimumWaterDepth.getText().trim();
			_command.setCommand(cmd);
			// Hides only after the command reaches the panel, so any failure before this point
			// leaves the dialog open with its input intact.
			_command_panel.setCommandText("OUC", _command.generateFreeformCommand());
			this.setVisible(false);
		} catch (NumberFormatException numberException) {
			// Reached when the depth is empty or not a number, e.g. "abc"; decimals such as 0.01
			// parse and never land here.
			JOptionPane.showMessageDialog(null, "Only integer can be allowed", "Error...", JOptionPane.ERROR_MESSAGE);
		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * actionPerformed of JCheckboxMinimumWaterDepth
	 * 
	 * @param evt
	 *            calling event
	 */
	private void jCheckBoxMinimumWaterDepthActionPerformed(ActionEvent evt) {
		try {
			// Only editability changes. Unticking keeps whatever was typed, and the text is simply
			// blocked from further editing.
			if (this.jCheckBoxMinimumWaterDepth.isSelected()) {
				this.jTextFieldMinimumWaterDepth.setEditable(true);
			} else {
				this.jTextFieldMinimumWaterDepth.setEditable(false);
			}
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
		// The close box both hides and disposes the dialog, whereas Cancel only hides it.
		this.setVisible(false);
		this.dispose();
	}

}
