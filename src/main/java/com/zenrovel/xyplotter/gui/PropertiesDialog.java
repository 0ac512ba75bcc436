/*
 * Edits one line of the plot, identified by _index. A colour chosen with the colour button goes to
 * XYPlotDialog.changeColor at once. Apply parses the width field and sends the width together with
 * the dashed setting to setLineStroke, and Close hides the dialog.
 */
package com.zenrovel.xyplotter.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Colour and stroke of the line the user double-clicked; index is the line's place in the plot
 * and (x, y) the clicked pixel.
 */
public class PropertiesDialog extends JDialog
{
	private XYPlotDialog _xyPlot;
	private int _index;
	/**
	 * Starts as black rather than the line's current colour; it is the colour preselected in the
	 * chooser and is updated after each pick.
	 */
	private Color _color = Color.black;

	/**
	 * The default width of 1.0 is what Apply sends if the field is left unchanged.
	 */
	private JTextField _strokeField = new JTextField("1.0", 5);
	private JCheckBox _dashedCheckBox = new JCheckBox("Dashed");

	public PropertiesDialog(Frame parent, XYPlotDialog xyPlot, boolean modal, int index, double x, double y)
	{
		super(parent, modal);
		_xyPlot = xyPlot;
		_index = index;
		initComponents(x, y);
	}

	private void initComponents(double x, double y)
	{
		setTitle("Line Properties");
		// Zero rows lets the grid add rows as needed, two cells per row.
		JPanel center = new JPanel(new GridLayout(0, 2, 5, 5));
		center.setBorder(new TitledBorder(new EtchedBorder(), " Line " + _index + " at (" + x + ", " + y + ") "));
		JButton colorButton = new JButton("Color...");
		colorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Color c = JColorChooser.showDialog(PropertiesDialog.this, "Line Color", _color);
				// The chooser returns null on cancel, so a cancelled pick leaves both the field
				// and the line unchanged.
				if (null != c) {
					_color = c;
					// The colour is applied immediately, without waiting for Apply.
					_xyPlot.changeColor(_index, _color);
				}
			}
		});
		center.add(new JLabel("Color"));
		center.add(colorButton);
		center.add(new JLabel("Line Width"));
		center.add(_strokeField);
		// The empty label fills the left cell so the checkbox sits in the right-hand column.
		center.add(new JLabel(""));
		center.add(_dashedCheckBox);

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
	 * A width that does not parse is printed and nothing changes.
	 */
	void apply()
	{
		try {
			float width = Float.parseFloat(_strokeField.getText().trim());
			// The width and the dashed setting are always sent together in one call.
			_xyPlot.setLineStroke(_index, width, _dashedCheckBox.isSelected());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
