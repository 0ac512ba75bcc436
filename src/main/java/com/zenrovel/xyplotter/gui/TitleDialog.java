/*
 * Lets the user set both axis titles, with one font and one colour shared by the two. The colour
 * button updates a stored colour only when the chooser returns one. Apply builds a Font from the
 * name, style and size fields and sends it with each title text to the plot. The dialog stays open
 * after Apply; only Close hides it.
 */
package com.zenrovel.xyplotter.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Sets the X and Y axis titles, their font and their colour.
 */
public class TitleDialog extends JDialog
{
	private XYPlotDialog _xyPlot;
	/**
	 * Starts black and changes only through the colour chooser, so Apply without choosing uses
	 * black.
	 */
	private Color _color = Color.black;

	private JTextField _xTitleField = new JTextField(20);
	private JTextField _yTitleField = new JTextField(20);
	/**
	 * Defaults are family "Dialog" at size 12, so Apply works before anything is typed.
	 */
	private JTextField _fontField = new JTextField("Dialog", 10);
	/**
	 * The item strings are matched exactly in apply(), so renaming one here means changing that
	 * check too.
	 */
	private JComboBox _styleBox = new JComboBox(new String[] {"PLAIN", "BOLD", "ITALIC"});
	private JTextField _sizeField = new JTextField("12", 4);
	private JButton _colorButton = new JButton("Color...");

	public TitleDialog(Frame parent, XYPlotDialog xyPlot, boolean modal)
	{
		super(parent, modal);
		_xyPlot = xyPlot;
		initComponents();
	}

	private void initComponents()
	{
		setTitle("Set Axis Titles");
		// Zero rows with two columns lets the grid grow as needed, putting each label beside its
		// control: six pairs give six rows.
		JPanel center = new JPanel(new GridLayout(0, 2, 5, 5));
		center.setBorder(new TitledBorder(new EtchedBorder(), " Axis Titles "));
		center.add(new JLabel("X Axis Title"));
		center.add(_xTitleField);
		center.add(new JLabel("Y Axis Title"));
		center.add(_yTitleField);
		center.add(new JLabel("Font"));
		center.add(_fontField);
		center.add(new JLabel("Style"));
		center.add(_styleBox);
		center.add(new JLabel("Size"));
		center.add(_sizeField);
		center.add(new JLabel("Color"));
		center.add(_colorButton);
		_colorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Color c = JColorChooser.showDialog(TitleDialog.this, "Title Color", _color);
				// The chooser returns null on cancel, so the earlier colour is kept.
				if (null != c) _color = c;
			}
		});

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
	 * A size that does not parse is printed and nothing changes.
	 */
	void apply()
	{
		try {
			// Any item other than BOLD or ITALIC falls through to PLAIN.
			int style = Font.PLAIN;
			if ("BOLD".equals(_styleBox.getSelectedItem())) style = Font.BOLD;
			if ("ITALIC".equals(_styleBox.getSelectedItem())) style = Font.ITALIC;
			// The family name is trimmed but the title texts below are not, so spaces around a
			// title are kept.
			Font f = new Font(_fontField.getText().trim(), style, Integer.parseInt(_sizeField.getText().trim()));
			// Both axes get the same Font object and colour; the Y title is set only if the X call
			// did not throw.
			_xyPlot.setXAxisTitle(_xTitleField.getText(), f, _color);
			_xyPlot.setYAxisTitle(_yTitleField.getText(), f, _color);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
