/*
 * Shows four labelled number fields. Apply parses all four and passes them to
 * XYPlotDialog.addLine2D, then clears and resets the plot axes, while Close only hides the dialog.
 */
package com.zenrovel.xyplotter.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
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
 * Adds a straight line from (x1,y1) to (x2,y2) to the plot.
 */
public class AddLineDialog extends JDialog
{
	private XYPlotDialog _xyPlot;
	/**
	 * The fields are ordered X1, Y1, X2, Y2, and this order is passed on unchanged to addLine2D.
	 */
	private JTextField[] _fields = new JTextField[4];

	public AddLineDialog(Frame parent, XYPlotDialog xyPlot, boolean modal)
	{
		super(parent, modal);
		_xyPlot = xyPlot;
		initComponents();
	}

	private void initComponents()
	{
		setTitle("Add Line");
		String[] labels = {"X1", "Y1", "X2", "Y2"};
		// With 2 rows of 4 cells, each row holds two label-field pairs, so the start point sits on
		// the first row and the end point on the second.
		JPanel center = new JPanel(new GridLayout(2, 4, 5, 5));
		center.setBorder(new TitledBorder(new EtchedBorder(), " Start and End Points "));
		for (int i = 0; i < 4; i++) {
			_fields[i] = new JTextField(8);
			center.add(new JLabel(labels[i]));
			center.add(_fields[i]);
		}

		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		JButton applyButton = new JButton("Apply");
		JButton closeButton = new JButton("Close");
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				apply();
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Close only hides the dialog, so it can be shown again with the typed values
				// still in place.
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

	/**
	 * All four values are parsed before the line is added, so a bad entry adds nothing; the error
	 * is printed.
	 */
	void apply()
	{
		try {
			double[] v = new double[4];
			for (int i = 0; i < 4; i++) {
				// Surrounding spaces are trimmed; an empty or non-numeric field throws
				// NumberFormatException, which is caught below before anything is added.
				v[i] = Double.parseDouble(_fields[i].getText().trim());
			}
			_xyPlot.addLine2D(v[0], v[1], v[2], v[3]);
			// The axes are cleared and set only after the line has been added.
			_xyPlot.clearAxes();
			_xyPlot.setAxes();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
