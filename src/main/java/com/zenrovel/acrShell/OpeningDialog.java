/*
 * Shows a welcome dialog whose content is an OpeningPanel, built with a back-reference to this
 * dialog so the panel can call closeDialog(). Closing by any route asks the shell to close help if
 * it is active, then hides and disposes the window.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class OpeningDialog extends JDialog {
	private acrShell _shell;
	private OpeningPanel _panel;

	public OpeningDialog(Frame parent, boolean modal, acrShell shell) {
		super(parent, modal);
		_shell = shell;
		initComponents();
		
		// The placeholder panel added in initComponents is hidden before the OpeningPanel joins it
		// in the same grid.
		hidePanel.setVisible(false);
		_panel=new OpeningPanel(_shell, this);
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(10, 10, 10, 10);
		centerPanel.add(_panel, gbc_panel);
		pack();

		// Center horizontally, place in the upper part of the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// pack() has already run, so the size is final. Example: a 400 by 300 dialog on a 1920 by
		// 1080 screen goes to x=(1920-400)/2=760 and y=(1080-300)/4=195.
		Dimension frameSize = this.getSize();
		this.setLocation((dim.width - frameSize.width) / 2,
				(dim.height - frameSize.height) / 4);
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	private void initComponents() {
		centerPanel = new JPanel();
		hidePanel = new JPanel();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Welcome to "+Main.getInitialShellTitle());
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				closeDialog(e);
			}
		});

		{
			centerPanel.setLayout(new GridBagLayout());

			GridBagConstraints gbc_hidePanel = new GridBagConstraints();
			gbc_hidePanel.insets = new Insets(10, 10, 10, 10);
			centerPanel.add(hidePanel, gbc_hidePanel);
		}
		getContentPane().add(centerPanel, BorderLayout.CENTER);

	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		closeDialog();
	}
	void closeDialog(){
		_shell.closeHelpIfActive();
		setVisible(false);
		dispose();
	}
	private JPanel centerPanel;
	private JPanel hidePanel;

}
