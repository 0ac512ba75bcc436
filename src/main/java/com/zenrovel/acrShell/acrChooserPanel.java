/*
 * A base panel used as a wizard step or Edit-menu page: a centred title, a grid that subclasses
 * fill through addRow, and an "Advanced ..." button at the bottom. Each ">>" button and the
 * Advanced button pass a freshly built dialog to showDialog. showDialog registers that dialog as
 * the bean's current dialog and shows it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard step and Edit-menu panel of rows "label >>", each opening one command dialog, with
 * "Advanced ..." opening the panel's _Advanced dialog.
 */
public class acrChooserPanel extends acrGuiPanel
{
	protected VisualizerBean _vBean;
	protected acrShell _shell;
	private JPanel centerPanel;
	/**
	 * Next free grid row for addRow, starting at 0.
	 */
	private int _rows;

	protected acrChooserPanel(acrShell shell, ShellBean bean, VisualizerBean vBean, String name, String title,
			Supplier<acrDialog> advanced)
	{
		super(bean);
		_shell = shell;
		_vBean = vBean;
		setLayout(new BorderLayout());
		setName(name);

		JPanel northPanel = new JPanel(new GridBagLayout());
		northPanel.add(new JLabel(title), new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));

		centerPanel = new JPanel(new GridBagLayout());

		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton advancedButton = new JButton("Advanced ...");
		advancedButton.setName("advancedButton");
		// The advanced supplier is called on each press, so every press opens a new dialog.
		advancedButton.addActionListener(evt -> showDialog(advanced.get()));
		southPanel.add(advancedButton);

		JPanel jPanel1 = new JPanel(new BorderLayout());
		jPanel1.add(northPanel, BorderLayout.NORTH);
		jPanel1.add(centerPanel, BorderLayout.CENTER);
		// Title and grid are added together at NORTH, so the rows stay at the top while the
		// Advanced button sits at the bottom edge.
		add(jPanel1, BorderLayout.NORTH);
		add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Adds a label and its ">>" button, which opens the dialog the factory builds, as the next row.
	 */
	protected void addRow(String label, String buttonName, Supplier<acrDialog> factory)
	{
		JButton button = new JButton(">>");
		button.setName(buttonName);
		// Unlike the row buttons in acrChooserDialog, this path does not call dispose2 after
		// showing.
		button.addActionListener(evt -> showDialog(factory.get()));
		centerPanel.add(new JLabel(label), new GridBagConstraints(0, _rows, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		centerPanel.add(button, new GridBagConstraints(1, _rows, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
		_rows++;
	}

	private void showDialog(acrDialog dialog)
	{
		try {
			// If registering the current dialog fails, the trace is printed and the dialog is
			// still shown.
			_bean.setCurrentDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}
}
