/*
 * Offers two choices for internal blockages, and each one opens a further dialog. A solid block
 * immersed in fluid is handled by BlockSolidTidalDialog, and removal of a previously specified
 * block is handled by BlockOffDialog. Each child dialog is created on the first click of its ">>"
 * button with the same shell, beans and modal flag as this dialog. The child is then kept in a
 * field and shown again on later clicks. Close hides this dialog, while closing the window hides
 * and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BlockTidalDialog extends acrDialog
{
	private JPanel      jPanel1;
	private JPanel      jPanel2;
	private JPanel      jPanel3;
	private JButton     acrShell_BlockTidalDialog_cancelButton;
	private JButton     acrShell_BlockTidalDialog_helpButton;
	private JButton     jButtonPreviouslySpecified;
	private JButton     jButtonSolidBlock;
	private JLabel      jLabel1;
	private JLabel      jLabel2;
	private BlockOffDialog blockOffDialog;
	private BlockSolidTidalDialog blockSolidTidalDialog;
	/**
	 * Holds the constructor's modal argument so that the child dialogs are built with the same
	 * modality as this one.
	 */
	private boolean _isModal;

	public BlockTidalDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal)
	{
		super(shell, bean, vBean, modal);
		initComponents();
		packSpecial();
		_isModal = modal;
		_helpButton = acrShell_BlockTidalDialog_helpButton;
		initHelp("ZBLOC_tidal");
	}

	private void initComponents()
	{
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();
		jButtonSolidBlock = new JButton();
		jLabel2 = new JLabel();
		jButtonPreviouslySpecified = new JButton();
		jPanel3 = new JPanel();
		acrShell_BlockTidalDialog_cancelButton = new JButton();
		acrShell_BlockTidalDialog_helpButton = new JButton();
		setTitle("Block Tidal Dialog");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog(e);
			}
		});
		jPanel1.setLayout(new BorderLayout());
		// Lays out two rows of a label and a button. Default placement puts the first label and
		// button in row 0, columns 0 and 1, and the explicit constraints put the second pair in
		// row 1, columns 0 and 1.
		jPanel2.setLayout(new GridBagLayout());
		jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Specify Internal Blockages"));
		jLabel1.setText("Solid Block Immersed in Fluid");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jLabel1, gridBagConstraints);
		jButtonSolidBlock.setText(">>");
		jButtonSolidBlock.setName("jButtonSolidBlock");
		jButtonSolidBlock.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButtonSolidBlockActionPerformed(e);
			}
		});
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jButtonSolidBlock, gridBagConstraints1);
		jLabel2.setText("Remove Previously Specified Block");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jLabel2, gridBagConstraints2);
		jButtonPreviouslySpecified.setText(">>");
		jButtonPreviouslySpecified.setName("jButtonPreviouslySpecified");
		jButtonPreviouslySpecified.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButtonPreviouslySpecifiedActionPerformed(e);
			}
		});
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jButtonPreviouslySpecified, gridBagConstraints3);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jPanel3.setPreferredSize(new java.awt.Dimension(147, 40));
		acrShell_BlockTidalDialog_cancelButton.setText("Close");
		acrShell_BlockTidalDialog_cancelButton.setName("acrShell_BlockTidalDialog_cancelButton");
		acrShell_BlockTidalDialog_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				acrShell_BlockTidalDialog_cancelButtonActionPerformed(e);
			}
		});
		jPanel3.add(acrShell_BlockTidalDialog_cancelButton);
		acrShell_BlockTidalDialog_helpButton.setText("Help");
		acrShell_BlockTidalDialog_helpButton.setName("acrShell_BlockTidalDialog_helpButton");
		jPanel3.add(acrShell_BlockTidalDialog_helpButton);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = (int) screenSize.getWidth();
		int height = (int) screenSize.getHeight();
		int dialogWidth = 400;
		int dialogHeight = 300;
		// Centres the 400 by 300 dialog; on a 1920 by 1080 screen the origin is (760, 390).
		setBounds((width - dialogWidth) / 2, (height - dialogHeight) / 2, dialogWidth, dialogHeight);
	}

	private void acrShell_BlockTidalDialog_cancelButtonActionPerformed(ActionEvent e)
	{
		this.setVisible(false);
	}

	/**
	 * The field is assigned only when the constructor returns. If construction throws, the
	 * exception is only printed, the field stays null and the next click tries again. An existing
	 * instance keeps the state it had when it was last hidden.
	 */
	private void jButtonPreviouslySpecifiedActionPerformed(ActionEvent e)
	{
		try
		{
			if(null == blockOffDialog)
			{
				blockOffDialog = new BlockOffDialog(_shell, _bean, _vBean, _isModal);
			}
			this.blockOffDialog.show();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Follows the same create-once-then-show pattern. Because BlockSolidTidalDialog's Cancel only
	 * hides it, unsent flag choices are still set on the next opening.
	 */
	private void jButtonSolidBlockActionPerformed(ActionEvent e)
	{
		try
		{
			if(null == blockSolidTidalDialog)
			{
				blockSolidTidalDialog = new BlockSolidTidalDialog(_shell, _bean, _vBean, _isModal);
			}
			this.blockSolidTidalDialog.show();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Disposes only this dialog; the cached child dialogs are neither hidden nor disposed here.
	 */
	private void closeDialog(WindowEvent e)
	{
		setVisible(false);
		dispose();
	}
}        // BlockTidalDialog class ends here
