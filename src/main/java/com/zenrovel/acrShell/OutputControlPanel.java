package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard step and Edit-menu panel for output control: print, write, statistics, save and screen
 * output, with diagnostics, flux balance, history, output file, debug and particle tracking
 * behind "Advanced ...".
 */
public class OutputControlPanel extends acrGuiPanel
{
	private VisualizerBean _vBean;
	private acrShell _shell;
	private JPanel centerPanel;
	private int _rows;

	public OutputControlPanel(acrShell shell, ShellBean bean, VisualizerBean vBean)
	{
		super(bean);
		_shell = shell;
		_vBean = vBean;
		initComponents();
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());
		setName("OutputControl");

		JPanel northPanel = new JPanel(new GridBagLayout());
		northPanel.add(new JLabel("OUTPUT CONTROL OPTIONS"), new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));

		centerPanel = new JPanel(new GridBagLayout());
		addRow("Print Options for Selected Variables", "printButton", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new PrintDialog(_shell, _bean, _vBean, false));
			}
		});
		addRow("Write Options", "writeButton", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new WriteDialog(_shell, _bean, _vBean, false));
			}
		});
		addRow("Statistics", "statisticsButton", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new StatisticsDialog(_shell, _bean, _vBean, false));
			}
		});
		addRow("Save Solution File", "saveSolutionButton", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new SolutionFileOptionDialog(_shell, _bean, _vBean, false));
			}
		});
		addRow("Screen Display", "screenButton", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new ScreenDialog(_shell, _bean, _vBean, false));
			}
		});

		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton advancedButton = new JButton("Advanced ...");
		advancedButton.setName("advancedButton");
		advancedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showDialog(new OutputControlPanel_Advanced(_shell, _bean, _vBean, false));
			}
		});
		southPanel.add(advancedButton);

		JPanel jPanel1 = new JPanel(new BorderLayout());
		jPanel1.add(northPanel, BorderLayout.NORTH);
		jPanel1.add(centerPanel, BorderLayout.CENTER);
		add(jPanel1, BorderLayout.NORTH);
		add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Adds a label and its ">>" button as the next row.
	 */
	private void addRow(String label, String buttonName, ActionListener action)
	{
		JButton button = new JButton(">>");
		button.setName(buttonName);
		button.addActionListener(action);
		centerPanel.add(new JLabel(label), new GridBagConstraints(0, _rows, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		centerPanel.add(button, new GridBagConstraints(1, _rows, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
		_rows++;
	}

	private void showDialog(acrDialog dialog)
	{
		try {
			_bean.setCurrentDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}
}
