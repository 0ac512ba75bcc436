/*
 * Dialog that takes one Coriolis coefficient as text and turns it into a freeform command.
 * Pressing Enter in the field and pressing Apply run the same steps. They wrap the trimmed text in
 * a CoriolisCommand, generate its freeform text and place it in the shell bean's command panel
 * under "IBC". Neither path checks that the text is a number, and neither closes the dialog.
 * Cancel and the close handler call setVisible(false) without disposing, so the same instance and
 * its typed value can be shown again.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.CoriolisCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CoriolisDialog extends acrDialog {

	private JButton acrShell_CoriolisDialog_applyButton;
	private JButton acrShell_CoriolisDialog_cancelButton;
	private JButton acrShell_CoriolisDialog_helpButton;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JTextField jTextFieldCoriolis;

	/**
	 * Components are created first, and packSpecial then runs on the finished layout. The Help
	 * button gets no listener in initComponents. It is handed to the inherited _helpButton field
	 * before initHelp is called with this dialog's key.
	 */
	public CoriolisDialog(acrShell shell, ShellBean bean, VisualizerBean vbean, boolean modal) {
		super(shell, bean, vbean, modal);
		initComponents();
		packSpecial();

		_helpButton = acrShell_CoriolisDialog_helpButton;
		initHelp("ZCORI");
	}

	private void initComponents() {// GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jTextFieldCoriolis = new JTextField();
		jPanel2 = new JPanel();
		acrShell_CoriolisDialog_applyButton = new JButton();
		acrShell_CoriolisDialog_cancelButton = new JButton();
		acrShell_CoriolisDialog_helpButton = new JButton();
		// jPanel1 >> Center
		// jPanel2 >> South

		setTitle("Coriolis");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setBorder(new TitledBorder(
				new EtchedBorder(), "Coriolis coefficient", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Arial", Font.BOLD, 12)));
		jLabel1.setText("Coriolis coefficient ");
		GridBagConstraints grid0 = new GridBagConstraints();
		grid0.fill = GridBagConstraints.BOTH;
		grid0.insets = new Insets(3, 3, 3, 3);
		jPanel1.add(jLabel1, grid0);

		jTextFieldCoriolis.setColumns(10);
		// The field starts at 0.0 and keeps whatever was typed between hide and show, since the
		// dialog is hidden rather than rebuilt.
		jTextFieldCoriolis.setText("0.0");
		jTextFieldCoriolis.setName("jTextFieldCoriolis");
		jTextFieldCoriolis
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jTextFieldCoriolisActionPerformed(evt);
					}
				});
		// Enter is caught through keyPressed and submits the same command as Apply, so the value
		// can be confirmed from the keyboard without the dialog closing.
		jTextFieldCoriolis
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyPressed(java.awt.event.KeyEvent evt) {
						jTextFieldCoriolisKeyPressed(evt);
					}
				});
		GridBagConstraints grid1 = new GridBagConstraints();
		grid1.fill = GridBagConstraints.BOTH;
		grid1.insets = new Insets(3, 3, 3, 3);
		jPanel1.add(jTextFieldCoriolis, grid1);

		getContentPane().add(jPanel1, "Center");

		jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jPanel2.setMinimumSize(new Dimension(217, 10));
		jPanel2.setPreferredSize(new Dimension(217, 40));
		acrShell_CoriolisDialog_applyButton.setText("Apply");
		acrShell_CoriolisDialog_applyButton
				.setName("acrShell_CoriolisDialog_applyButton");
		acrShell_CoriolisDialog_applyButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_CoriolisDialog_applyButtonActionPerformed(evt);
					}
				});
		jPanel2.add(acrShell_CoriolisDialog_applyButton);

		acrShell_CoriolisDialog_cancelButton.setText("Cancel");
		acrShell_CoriolisDialog_cancelButton
				.setName("acrShell_CoriolisDialog_cancelButton");
		acrShell_CoriolisDialog_cancelButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_CoriolisDialog_cancelButtonActionPerformed(evt);
					}
				});
		jPanel2.add(acrShell_CoriolisDialog_cancelButton);

		acrShell_CoriolisDialog_helpButton.setText("Help");
		acrShell_CoriolisDialog_helpButton
				.setName("acrShell_CoriolisDialog_helpButton");
		jPanel2.add(acrShell_CoriolisDialog_helpButton);

		getContentPane().add(jPanel2, "South");

		// Centres a 400 by 200 window on the screen. On a 1920 by 1080 screen the origin is
		// ((1920-400)/2, (1080-200)/2) = (760, 440).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 400) / 2, (screenSize.height - 200) / 2,
				400, 200);
	} // GEN-END:initComponents

	/**
	 * Acts only on the Enter key; other keys pass through untouched. Any Throwable while building
	 * or sending the command is printed to standard error and swallowed, so the dialog stays open
	 * with the text unchanged.
	 */
	private void jTextFieldCoriolisKeyPressed(java.awt.event.KeyEvent evt) {
		try {
			if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
				// Create coriolis command
				CoriolisCommand comm = new CoriolisCommand();
				CommandPanel commPanel = _bean.getCommandPanel();
				String commText = "";

				// The trimmed field text is appended after " Coefficient " without parsing. Input
				// "  1.5 " becomes " Coefficient 1.5", and non-numeric text is passed on as typed.
				comm.setCommand(" Coefficient "
						+ jTextFieldCoriolis.getText().trim());

				commPanel.setCommandText("IBC", comm.generateFreeformCommand());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void acrShell_CoriolisDialog_cancelButtonActionPerformed(
			java.awt.event.ActionEvent evt) { // GEN-FIRST:event_acrShell_CoriolisDialog_cancelButtonActionPerformed
		setVisible(false);
	}

	private void jTextFieldCoriolisActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_jTextFieldCoriolisActionPerformed
	}

	/**
	 * Same steps as the Enter handler. The dialog remains visible afterwards, so the value can be
	 * changed and applied again.
	 */
	private void acrShell_CoriolisDialog_applyButtonActionPerformed(
			java.awt.event.ActionEvent evt) { // GEN-FIRST:event_acrShell_CoriolisDialog_applyButtonActionPerformed
		try {
			// Create coriolis command
			CoriolisCommand comm = new CoriolisCommand();
			CommandPanel commPanel = _bean.getCommandPanel();
			String commText = "";

			comm.setCommand(" Coefficient "
					+ jTextFieldCoriolis.getText().trim());

			commPanel.setCommandText("IBC", comm.generateFreeformCommand());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) { // GEN-FIRST:event_closeDialog
		// Hides without disposing, so the components and typed value remain for the next show.
		setVisible(false);
	} // GEN-LAST:event_closeDialog
}
