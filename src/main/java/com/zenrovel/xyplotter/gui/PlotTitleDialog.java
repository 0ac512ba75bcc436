/*
 * Shows one text field; Apply passes its text to XYPlotDialog.setPlotTitle, and Close hides the
 * dialog.
 */
package com.zenrovel.xyplotter.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Sets the title drawn above the plot.
 */
public class PlotTitleDialog extends JDialog
{
	private XYPlotDialog _xyPlot;
	/**
	 * Thirty columns wide.
	 */
	private JTextField _titleField = new JTextField(30);

	public PlotTitleDialog(Frame parent, XYPlotDialog xyPlot, boolean modal)
	{
		super(parent, modal);
		_xyPlot = xyPlot;
		initComponents();
	}

	private void initComponents()
	{
		setTitle("Set Title");
		JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		center.setBorder(new TitledBorder(new EtchedBorder(), " Plot Title "));
		center.add(new JLabel("Title"));
		center.add(_titleField);

		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		JButton applyButton = new JButton("Apply");
		JButton closeButton = new JButton("Close");
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The text is passed untrimmed, and an empty field is passed as an empty title.
				_xyPlot.setPlotTitle(_titleField.getText());
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Close only hides the dialog, so it can be reopened with the last text still in
				// the field.
				setVisible(false);
			}
		});
		south.add(applyButton);
		south.add(closeButton);

		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
