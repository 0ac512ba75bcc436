/*
 * A Swing dialog that gathers a direction, a number of datasets with a starting time and two
 * locations for each, and a start and end boundary coordinate, then assembles them into one
 * multi-line text command. Pressing ENTER in the count field builds a table with that many rows,
 * and Apply reads that table and the coordinate fields. The text goes to a TideCommand, and its
 * generated freeform text is placed in the shell's command panel under "IBC". The table and its
 * scroll pane are state shared by the key handler, Apply and reset: Apply needs them built first
 * for a positive count, and reset removes them. Cancel and a successful Apply both call reset,
 * which clears the inputs and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.TideCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**Tide distance and time table Dialog*/
public class TideDistanceTimeTableDialog extends acrDialog {

	/** Creates new form TideDistanceTimeTableDialog */
	public TideDistanceTimeTableDialog(acrShell shell,
			ShellBean shellBean,
			VisualizerBean visualizerBean,
			boolean modal) {
		// The help button field is assigned only after initComponents has created the button;
		// assigning it earlier would store null.
		super(shell, shellBean, visualizerBean, modal);

		initComponents();
		// initRadios must run after initComponents because it groups the radio buttons created
		// there; the grouping is what makes the four directions mutually exclusive.
		initRadios();

		packSpecial();
		_helpButton = acrShell_TideDistanceTimeTableDialog_helpButton ;
		initHelp("ZTIDE");
	}

	/**This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		buttonGroupDirection = new ButtonGroup();
		buttonGroupFunctionType = new ButtonGroup();
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jRadioButtonDirWest = new JRadioButton();
		jRadioButtonDirEast = new JRadioButton();
		jRadioButtonDirNorth = new JRadioButton();
		jRadioButtonDirSouth = new JRadioButton();
		jPanel2 = new JPanel();
		jLabel3 = new JLabel();
		jTextFieldNumberOfDatasets = new JTextField();
		jPanel4 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		jLabel4 = new JLabel();
		jTextFieldStartCoordinate = new JTextField();
		jLabel5 = new JLabel();
		jTextFieldEndCoordinate = new JTextField();
		jPanel5 = new JPanel();
		acrShell_TideDistanceTimeTableDialog_applyButton = new JButton();
		acrShell_TideDistanceTimeTableDialog_cancelButton = new JButton();
		acrShell_TideDistanceTimeTableDialog_helpButton = new JButton();
		jPanel6 = new JPanel();
		jLabel6 = new JLabel();
		// The content pane is a single GridBag column ordered by gridy: 0 direction, 1 hint label,
		// 2 dataset count, 3 table host, 4 coordinates, 5 buttons, so the hint panel added last
		// still appears second.
		getContentPane().setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints1;

		setTitle("Tide through time and height table");
		// Closing the window hides and disposes the dialog without calling reset, so typed values
		// are not cleared on this path.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});


		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		jLabel1.setText("Direction");
		jPanel1.add(jLabel1);

		// West starts selected, so once the group is formed one direction is always chosen.
		jRadioButtonDirWest.setSelected(true);
		jRadioButtonDirWest.setText("West");
		jRadioButtonDirWest.setName("jRadioButtonDirWest");
		jPanel1.add(jRadioButtonDirWest);

		jRadioButtonDirEast.setText("East");
		jRadioButtonDirEast.setName("jRadioButtonDirEast");
		jPanel1.add(jRadioButtonDirEast);

		jRadioButtonDirNorth.setText("North");
		jRadioButtonDirNorth.setName("jRadioButtonDirNorth");
		jPanel1.add(jRadioButtonDirNorth);

		jRadioButtonDirSouth.setText("South");
		jRadioButtonDirSouth.setName("jRadioButtonDirSouth");
		jPanel1.add(jRadioButtonDirSouth);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		getContentPane().add(jPanel1, gridBagConstraints1);

		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

		jLabel3.setText("Number of datasets");
		jPanel2.add(jLabel3);

		jTextFieldNumberOfDatasets.setColumns(5);
		// With the default "0", Apply can run without a table and takes the zero-datasets path.
		jTextFieldNumberOfDatasets.setText("0");
		jTextFieldNumberOfDatasets.setName("jTextFieldNumberOfDatasets");
		jTextFieldNumberOfDatasets.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					jTextFieldNumberOfDatasetsActionPerformed(evt);
				}
			});

		// The key listener, not the action listener, does the work: ENTER here rebuilds the
		// dataset table.
		jTextFieldNumberOfDatasets.addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent evt) {
					jTextFieldNumberOfDatasetsKeyPressed(evt);
				}
			});

		jPanel2.add(jTextFieldNumberOfDatasets);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		getContentPane().add(jPanel2, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		// jPanel4 starts empty; the key handler later adds the scroll pane holding the table to
		// it.
		getContentPane().add(jPanel4, gridBagConstraints1);

		jLabel2.setText("Grid coordinates on the boundary for linear interpolation      ");
		jPanel3.add(jLabel2);

		jLabel4.setText("Start");
		jPanel3.add(jLabel4);

		jTextFieldStartCoordinate.setColumns(5);
		jTextFieldStartCoordinate.setName("jTextFieldStartCoordinate");
		jPanel3.add(jTextFieldStartCoordinate);

		jLabel5.setText("   End");
		jPanel3.add(jLabel5);

		jTextFieldEndCoordinate.setColumns(5);
		jTextFieldEndCoordinate.setName("jTextFieldEndCoordinate");
		jPanel3.add(jTextFieldEndCoordinate);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		getContentPane().add(jPanel3, gridBagConstraints1);

		jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jPanel5.setPreferredSize(new Dimension(217, 40));
		jPanel5.setMinimumSize(new Dimension(217, 10));
		acrShell_TideDistanceTimeTableDialog_applyButton.setText("Apply");
		acrShell_TideDistanceTimeTableDialog_applyButton.setName(
				"acrShell_TideDistanceTimeTableDialog_applyButton");
		acrShell_TideDistanceTimeTableDialog_applyButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					acrShell_TideDistanceTimeTableDialog_applyButtonActionPerformed(evt);
				}
			});

		jPanel5.add(acrShell_TideDistanceTimeTableDialog_applyButton);

		acrShell_TideDistanceTimeTableDialog_cancelButton.setText("Cancel");
		acrShell_TideDistanceTimeTableDialog_cancelButton.setName(
				"acrShell_TideDistanceTimeTableDialog_cancelButton");
		acrShell_TideDistanceTimeTableDialog_cancelButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					acrShell_TideDistanceTimeTableDialog_cancelButtonActionPerformed(evt);
				}
			});

		jPanel5.add(acrShell_TideDistanceTimeTableDialog_cancelButton);

		acrShell_TideDistanceTimeTableDialog_helpButton.setText("Help");
		acrShell_TideDistanceTimeTableDialog_helpButton.setName(
				"acrShell_TideDistanceTimeTableDialog_helpButton");
		jPanel5.add(acrShell_TideDistanceTimeTableDialog_helpButton);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		getContentPane().add(jPanel5, gridBagConstraints1);

		jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT));

		jLabel6.setText("Press ENTER key after typing the values, in the boxes appear");
		jLabel6.setForeground(new Color(255, 51, 51));
		jLabel6.setFont(new Font("Verdana", Font.BOLD, 11));
		jPanel6.add(jLabel6);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		getContentPane().add(jPanel6, gridBagConstraints1);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers a 700x500 window on the screen; for example a 1920x1080 screen gives x = 610, y
		// = 290.
		setBounds((screenSize.width - 700) / 2, (screenSize.height - 500) / 2 , 700, 500);
	}

	private void acrShell_TideDistanceTimeTableDialog_cancelButtonActionPerformed(
			ActionEvent evt) {
		// Discards the typed values and the table; reset also hides the dialog.
		reset();
		setVisible(false);
	}

	private void acrShell_TideDistanceTimeTableDialog_applyButtonActionPerformed(
			ActionEvent evt) {
		try {
			TideCommand command = new TideCommand();
			CommandPanel panel = _bean.getCommandPanel() ;

			// The checks run in order and a later match overwrites an earlier one, but grouping
			// allows only one selected button.
			String direction = "";
			if (jRadioButtonDirEast.isSelected()) {
				direction = " EAST ";
			}
			if (jRadioButtonDirNorth.isSelected()) {
				direction = " NORTH ";
			}
			if (jRadioButtonDirSouth.isSelected()) {
				direction = " SOUTH ";
			}
			if (jRadioButtonDirWest.isSelected()) {
				direction = " WEST ";
			}
			// For example East with count "3" gives " EAST : LINEar function of Distance and Time:
			// 3sets: ", with no space before "sets".
			String functionType = direction + ": LINEar function of Distance and Time: " + jTextFieldNumberOfDatasets.getText().trim() + "sets: ";

			String randomCommand = functionType + " \n ";

			// A non-integer or empty count throws NumberFormatException, which the outer handler
			// reports as "Only integer can be allowed"; after reset the count field is empty, so
			// it must be retyped.
			int sets = new Integer( jTextFieldNumberOfDatasets.getText().trim()).intValue();

			// Zero only informs and continues; the row loop then runs no times and the command
			// carries no data rows.
			if ( sets == 0 )
				JOptionPane.showMessageDialog ( null, "By default, Zero will be assigned to Distance & Time. Please Enter Proper Values ", "Information", JOptionPane.INFORMATION_MESSAGE) ;

			// A positive count needs a table with at least that many rows; the table may have more
			// rows if the count was lowered without pressing ENTER again. A negative count passes
			// this check and, like zero, adds no rows.
			if ( sets > 0 && ( null == jTable || sets > jTable.getRowCount() ) ) {
				JOptionPane.showMessageDialog(null, "Enter Number of datasets and press enter to enter dataset values in table", "Error...", JOptionPane.ERROR_MESSAGE);
				jTextFieldNumberOfDatasets.requestFocus();
				return;
			}

			try {
				// Each row contributes columns 1 to 3, skipping the set number in column 0. For
				// example cells "0", "1.5", "2" build ",0.0,1.5,2.0", which becomes
				// "(0.0,1.5,2.0)".
				for (int i=0;i<sets;i++){
					String value = "";
					for (int j=1;j<=3;j++) {
						float dValue = 0;
						Object obj = jTable.getValueAt(i,j);
						// Object can be "Float" or "String". Use the "valueOf"
						// method to be sure it satisfies the constructor needed.
						
						dValue = new Float( String.valueOf( obj ).trim() ).floatValue();
						value = value + "," + dValue;
					}   
					// Dropping the first character removes the leading comma; the inner loop
					// always runs three times, so value is never empty here.
					value = value.substring(1);
					value = "(" + value + ")";
					randomCommand +="\n    " + value;
				}
			} catch ( NumberFormatException nfe ) {
				// One unparsable cell aborts the whole Apply, so no partial command is produced
				// and the dialog stays open.
				JOptionPane.showMessageDialog ( null, "Number format error! Please fill all fields", "Error..", JOptionPane.ERROR_MESSAGE) ;
				jTable.requestFocus() ;
				return;
			}
			String start = "";
			String end = "";
			try {
				// Both coordinates must parse as floats. If either one fails, an error is shown
				// and no command is sent.
				start = new Float ( jTextFieldStartCoordinate.getText().trim() ).toString();
				end = new Float ( jTextFieldEndCoordinate.getText().trim() ).toString();

				start = new Float (start).toString();
				end = new Float ( end ).toString();
				// For example start "3" and end "7" append "\n    at (3.0, 7.0 ) ".
				randomCommand += "\n    at (" + start + ", " + end + " ) ";

			} catch ( NumberFormatException nfe ) {
				JOptionPane.showMessageDialog ( null, "Enter proper real values for 'start' and 'end' fields", "error..", JOptionPane.ERROR_MESSAGE) ;
				jTextFieldStartCoordinate.requestFocus();
				return;
			}

			// This step is reached only when every parse has succeeded; each error path returns
			// earlier with the dialog still open.
			command.setCommand(randomCommand);

			panel.setCommandText( "IBC", command.generateFreeformCommand() ) ;
			// reset hides the dialog, so it closes only after a command has been delivered.
			reset() ;

		} catch ( NumberFormatException nfe ) {
			JOptionPane.showMessageDialog ( null, "Only integer can be allowed", "Error...", JOptionPane.ERROR_MESSAGE);
			jTextFieldNumberOfDatasets.requestFocus() ;
		} catch ( Exception e )   {
			// Any other failure is only printed, and the dialog stays open with its input.
			e.printStackTrace ();
		}
	}

	private void jTextFieldNumberOfDatasetsKeyPressed(KeyEvent evt) {
		try {
			if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

				// Unlike Apply, the text is not trimmed here, so a count with surrounding spaces
				// goes to the error dialog.
				int numberOfRows = Integer.parseInt(jTextFieldNumberOfDatasets.getText());

				//Remove the previous table when the number of datasets is entered again
				if ( null != jTable) {
					jPanel4.remove(scrollPane);
					jPanel4.remove(jTable);
					repaint();
					show();
				}

				String[] header = new String[] { "Set No.", "Starting time",
						"First location", "Second location"};
				// The table holds Strings in a default model, which is why Apply converts each
				// cell through String.valueOf before parsing.
				String[][] tableData = new String[numberOfRows][4];
				scrollPane = new JScrollPane(
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

				scrollPane.setPreferredSize(new Dimension(400, 100));
				jTable = new JTable(tableData, header);
				jTable.setName("Enter number of values");
				jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				jPanel4.add(scrollPane);
				scrollPane.setViewportView(jTable);
				scrollPane.setVisible(true);
				jTable.setColumnSelectionAllowed(false);
				jTable.setRowSelectionAllowed(false);
				jTable.setCellSelectionEnabled(true);

				//Number the sets in the first column and fill the
				//other columns with zeroes
				for(int i=0;i<numberOfRows;i++){
					for ( int j = 0; j < 4; j++) {
						if ( j == 0)
							jTable.setValueAt(String.valueOf(i + 1), i, j);
						else
							jTable.setValueAt("0", i, j);
					}
				}
				scrollPane.repaint();
				jTable.repaint();
				// The dialog is resized to 600x400 and shown again so the layout includes the new
				// table.
				setSize(new Dimension(600, 400));
				show();

			}
		} catch (NumberFormatException  nfe ) {
			JOptionPane.showMessageDialog(null, "Enter proper number of data sets", "Error..", JOptionPane.ERROR_MESSAGE);
			jTextFieldNumberOfDatasets.requestFocus();
		} catch (Exception e)
		{
			e.printStackTrace ();
		}
	}

	private void jTextFieldNumberOfDatasetsActionPerformed(ActionEvent evt) {
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * The buttons are added to the group once; the group then keeps at most one direction
	 * selected.
	 */
	public void initRadios() {
		buttonGroupDirection.add(jRadioButtonDirEast);
		buttonGroupDirection.add(jRadioButtonDirNorth);
		buttonGroupDirection.add(jRadioButtonDirSouth);
		buttonGroupDirection.add(jRadioButtonDirWest);
	}

	/**
	 * The count is cleared to "" rather than "0", and any error here is printed instead of thrown,
	 * so Cancel and Apply still finish.
	 */
	public void reset() {
		try {
			jTextFieldEndCoordinate.setText("");
			jTextFieldNumberOfDatasets.setText("");
			jTextFieldStartCoordinate.setText("");
			if (jTable != null ) {
				jPanel4.remove(scrollPane);
				jPanel4.remove(jTable);
				// Setting jTable to null is what both Apply and the key handler test to decide
				// whether a table exists, so the next positive count asks for a new one.
				jTable = null;
				jPanel4.repaint();
			}
			repaint();
			setVisible(false);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	//Variables declaration
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel jLabel3;
	/**
	 * Package-visible and null until ENTER is pressed in the count field; each ENTER replaces both
	 * this and scrollPane.
	 */
	JTable jTable;
	JScrollPane scrollPane ;
	private JRadioButton jRadioButtonDirWest;

	private JTextField jTextFieldNumberOfDatasets;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JButton acrShell_TideDistanceTimeTableDialog_applyButton;
	private JButton acrShell_TideDistanceTimeTableDialog_cancelButton;

	private JPanel jPanel3;
	private JLabel jLabel2;
	private JLabel jLabel4;
	private JTextField jTextFieldStartCoordinate;
	private JLabel jLabel5;
	private JTextField jTextFieldEndCoordinate;

	private ButtonGroup buttonGroupDirection;
	private ButtonGroup buttonGroupFunctionType;


	private JLabel jLabel1;
	private JRadioButton jRadioButtonDirEast;
	private JRadioButton jRadioButtonDirNorth;
	private JRadioButton jRadioButtonDirSouth;
	private JButton acrShell_TideDistanceTimeTableDialog_helpButton;
	private JPanel jPanel6;
	private JLabel jLabel6;
	//End of variables declaration

}
