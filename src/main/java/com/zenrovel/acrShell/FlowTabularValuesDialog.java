package com.zenrovel.acrShell;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// Displays MultipleTabular Values.

/**
 *  This generic class constructs a GUI to display several tabular values
 * and sets the formatted and checked values to a reference connector.
 * 
 */
public class FlowTabularValuesDialog extends acrDialog {
	private JPanel _centerPanel;

	private JPanel _buttonPanel;

	private JScrollPane _scrollPane;

	private JLabel[] _variablesLabel;

	private GridBagConstraints _gbc;

	private JButton _finishButton;

	private JButton _cancelButton;

	private JTextField[][] _textField;

	private String[] _variables;

	private int _noOfDataSets;

	private acrDialog _acr;

	/**
	 * Constructor
	 * 
	 * @param acrDlg
	 *            connector to the dialog which calls this dialog
	 * @param parent
	 *            the acrShell
	 * @param modal
	 *            flag for modal or non-modal dialog
	 * @param bean
	 *            connector to the shell bean
	 */
	public FlowTabularValuesDialog(acrDialog acrDlg, acrShell parent, boolean modal, ShellBean bean) {
		// parent must not be null, since its visualizer bean is read here.
		super(parent, bean, parent.getVisualizerBean(), modal);
		this._acr = acrDlg;

		initComponents();
		this.pack();
		// init packs again before the dialog is shown, so the final size comes from the table. The
		// location set from this 400 x 250 size is kept.
		this.setSize(400, 250);
		final Dimension r = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension d = this.getSize();
		this.setLocation((r.width - d.width) / 2, (r.height - d.height) / 2);
	}

	/**
	 * Retrieve the already defined variables
	 * 
	 * @param vars
	 *            array with names of the dependent variables
	 */
	public void setDependentVariables(String[] vars) {
		// Must be called before showDialog; init and the finish handler read vars.length and each
		// name.
		this._variables = vars;
	}

	/**
	 * particularise the dialog. The number of new lines indicates the number of
	 * data sets
	 * 
	 * @param no
	 *            number of data sets
	 */
	public void setNoOfDataSets(int no) {
		// Must be set before showDialog. With 0 only the header is sent on Finish; a negative
		// value makes the array creation in init throw.
		this._noOfDataSets = no;
	}

	/**
	 * just show the dialog
	 */
	public void showDialog() {
		// init builds new components on each call, so earlier entries are not kept. It also adds
		// one more windowClosing listener each time.
		init();
		this.show();
	}

	/**
	 * build the graphical component
	 */
	public void init() {
		this._buttonPanel = new JPanel();
		this._centerPanel = new JPanel();
		this._scrollPane = new JScrollPane();
		this._finishButton = new JButton("Finish");
		this._cancelButton = new JButton("Cancel");

		// Register callbacks
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		this._finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				_finishButtonActionPerformed(event);
			}
		});

		this._cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				_cancelButtonActionPerformed(event);
			}
		});

		// fixed dialog
		this._centerPanel.setLayout(new GridBagLayout());
		this._centerPanel.setBorder(new TitledBorder(new EtchedBorder(), " Enter the Values ", TitledBorder.LEFT,
				TitledBorder.TOP));

		final int len = this._variables.length;
		this._variablesLabel = new JLabel[len];

		// Labels use default constraints, so they are placed one after another in the first row.
		// The table starts at gridy 2.
		for (int i = 0; i < len; i++)// first row of the table -> the
											// variable names
		{
			this._variablesLabel[i] = new JLabel(this._variables[i].trim());
			this._gbc = new GridBagConstraints();
			this._centerPanel.add(this._variablesLabel[i], this._gbc);
		}// end i

		// building the table
		this._textField = new JTextField[len][this._noOfDataSets];

		for (int m = 0; m < len; m++) {
			for (int n = 0; n < this._noOfDataSets; n++) {
				this._gbc = new GridBagConstraints();
				this._textField[m][n] = new JTextField();
				this._textField[m][n].setColumns(5);
				this._gbc.gridx = m;
				this._gbc.gridy = n + 2;
				this._gbc.fill = GridBagConstraints.BOTH;
				this._gbc.insets = new Insets(1, 1, 1, 1);
				this._centerPanel.add(this._textField[m][n], this._gbc);
			}
		}// end m

		// Show Scroll pane
		this._scrollPane.setViewportView(this._centerPanel);

		// Add Scroll pane
		this.getContentPane().add(this._scrollPane, "Center");

		// Make the Finish and Cancel Buttons
		this._buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this._buttonPanel.add(this._finishButton);
		this._buttonPanel.add(this._cancelButton);
		// Add to the dialog
		this.getContentPane().add(this._buttonPanel, "South");
		this.pack();
	}

	/**
	 * defines the tasks of the cancel button
	 * 
	 * @param evt
	 *            calling event
	 */
	public void _cancelButtonActionPerformed(ActionEvent evt) {
		this.setVisible(false);
	}// end action

	/**
	 * defines the tasks of the finish button
	 * 
	 * @param evt
	 *            calling event
	 */
	public void _finishButtonActionPerformed(ActionEvent evt) {
		// build the tabular command string from the data

		String header = "";
		for (int i = 0; i < this._variables.length; i++) {
			header += this._variables[i] + "  ";
		}
		// With variables {"T","U"} the header is "T  U  \n\t".
		String tabularCommand = header + "\n\t";

		if (!validateInputs()) {
			return;
		}

		// Rows are built per data set, which is why the index order is [n][m]. With one set
		// holding 1 and 2 this appends "1     2     \n\t".
		for (int m = 0; m < this._noOfDataSets; m++) {
			for (int n = 0; n < this._variables.length; n++) {
				tabularCommand = tabularCommand + this._textField[n][m].getText().trim() + "     ";
			}
			tabularCommand += "\n\t";
		}
		// set data to the calling dialog
		try {
			// A failure in the calling dialog is only printed, and this dialog still closes.
			this._acr.setTabularCommand(tabularCommand);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// close the dialog
		this.setVisible(false);
		this.dispose();
	}// end action

	/**
	 * checks all data inserted into the text field for their format
	 * 
	 * @return true, if every single data checked positive
	 */
	private boolean validateInputs() {
		try {
			for (int i = 0; i < this._variables.length; i++) {
				for (int m = 0; m < this._noOfDataSets; m++) {
					// Parsed only as a check; the trimmed text is what gets sent. An empty cell
					// fails. Double.parseDouble also accepts forms such as "1e3", "NaN" and
					// "Infinity".
					Double.parseDouble(this._textField[i][m].getText().trim());
				}
			}
		} catch (NumberFormatException numberFormatException) {
			// Stops at the first bad cell and does not move the focus to it.
			JOptionPane.showMessageDialog(this, "only Real or Integer Values Allowed ");
			return (false);
		}
		return (true);
	}

	/**
	 * generates the dialog
	 */
	private void initComponents() {
		this.setTitle(" MultipleTabular Value Dialog ");
		// init registers another windowClosing listener, so closeDialog runs once for each
		// registered listener.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		this.pack();
	}// end init

	/**
	 * closes the dialog window
	 * 
	 * @param event
	 *            calling event
	 */
	private void closeDialog(WindowEvent event) {
		this.setVisible(false);
		this.dispose();
	}// end closeDialog
}
