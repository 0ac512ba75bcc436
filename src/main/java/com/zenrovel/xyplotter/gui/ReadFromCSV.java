/*
 * Shows a dialog where the user picks a CSV file, then reads it into the plot. The Browse button
 * fills the path field, and Load passes the trimmed path to load(). load() parses each row's
 * column pairs into x and y vectors, gives each pair with at least two points to the plot as a
 * polyline, and then clears and resets the axes. A failed load is printed and the dialog stays
 * open; a successful one hides it.
 */
package com.zenrovel.xyplotter.gui;

import com.zenrovel.utils.doubleVector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Loads lines from a CSV file. Columns go in pairs, X then Y, one pair per line, as "Save as
 * .csv" writes them; rows whose pair is not two numbers (titles, blanks) are skipped.
 */
public class ReadFromCSV extends JDialog
{
	/**
	 * Axis calls go through this interface; polylines and the final setAxes go to the plot.
	 */
	private xyInterface _xyInterface;
	private XYPlotDialog _xyPlot;
	/**
	 * Holds the path, typed in or filled by Browse; the Load handler trims it before use.
	 */
	private JTextField _fileField = new JTextField(30);

	public ReadFromCSV(xyInterface xyface, XYPlotDialog xyPlot, boolean modal)
	{
		// The plot is also the owner window, so it must be a Frame subclass or this cast throws.
		super((Frame) xyPlot, modal);
		_xyInterface = xyface;
		_xyPlot = xyPlot;
		initComponents();
	}

	private void initComponents()
	{
		setTitle("Load from CSV file");
		JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		center.setBorder(new TitledBorder(new EtchedBorder(), " CSV File "));
		JButton browseButton = new JButton("Browse...");
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser jFC = new JFileChooser();
				jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
				if (jFC.showOpenDialog(ReadFromCSV.this) == JFileChooser.APPROVE_OPTION) {
					// A cancelled chooser leaves the field as it was.
					_fileField.setText(jFC.getSelectedFile().getAbsolutePath());
				}
			}
		});
		center.add(new JLabel("File"));
		center.add(_fileField);
		center.add(browseButton);

		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		JButton loadButton = new JButton("Load");
		JButton closeButton = new JButton("Close");
		loadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					load(_fileField.getText().trim());
					// Runs only if load() returned normally, so after an IOException the dialog
					// stays open for another try.
					setVisible(false);
				}
				catch (Exception e) {
					// A missing file makes the FileReader constructor throw, and it ends up here.
					e.printStackTrace();
				}
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});
		south.add(loadButton);
		south.add(closeButton);

		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Adds one polyline per column pair that holds at least two points, then rebuilds the axes.
	 */
	public void load(String fileName) throws IOException
	{
		// Parallel lists of vectors, one pair per column pair: index k holds the points from
		// columns 2k and 2k+1.
		ArrayList xs = new ArrayList();
		ArrayList ys = new ArrayList();
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				// The -1 limit keeps trailing empty fields, so "1,2,," gives four fields: pair 1
				// is then tried, fails to parse and is skipped for that row only.
				String[] fields = line.split(",", -1);
				// Only whole pairs are read: a row "1,2,3" gives k=0 only, and the odd third
				// column is ignored.
				for (int k = 0; 2 * k + 1 < fields.length; k++) {
					// Grows both lists together, so a pair first seen on a later row still gets
					// its vectors at index k.
					while (xs.size() <= k) {
						xs.add(new doubleVector());
						ys.add(new doubleVector());
					}
					try {
						double x = Double.parseDouble(fields[2 * k].trim());
						// Both values are parsed before either is appended, so a row where only x
						// parses adds nothing, and x and y always stay the same length.
						double y = Double.parseDouble(fields[2 * k + 1].trim());
						((doubleVector) xs.get(k)).append(x);
						((doubleVector) ys.get(k)).append(y);
					}
					catch (NumberFormatException e) {
						// not a point
					}
				}
			}
		}
		finally {
			// Closed in finally, so the reader is released even when readLine throws; parse errors
			// never reach here because they are caught per pair.
			br.close();
		}
		// A pair whose columns never held a full number pair, or held only one, ends with size 0
		// or 1 and is not plotted.
		for (int k = 0; k < xs.size(); k++) {
			doubleVector x = (doubleVector) xs.get(k);
			if (x.size() > 1) {
				_xyPlot.addPolyLine2D(x, (doubleVector) ys.get(k));
			}
		}
		// Clearing through the interface comes before the plot's setAxes, after every polyline has
		// been added.
		_xyInterface.clearAxes();
		_xyPlot.setAxes();
	}
}
