/*
 * Shows a dialog for choosing built-in matrix solver options and turns the choices into command
 * text. The constructor builds a fixed layout, then fills a table with one row per name from
 * `_bean.getDiffList()`. Each row is a set of live Swing components held in parallel arrays that
 * share an index with `variableList`. A top checkbox enables the X/Y/Z direction boxes. Apply
 * calls `getBuiltinSolverCommand`, which either returns the assembled lines or null after showing
 * an error. A non-null result is wrapped in a `generalPorflowCommand` and handed to the command
 * panel under "SOP", and the dialog is then hidden.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MatrixBuiltinSolverDialog extends acrDialog
{
	private JPanel MainPanel;
	private JCheckBox checkSweepDirectionX;
	private JCheckBox checkSweepDirectionY;
	private JCheckBox checkSweepDirectionZ;
	private JCheckBox checkMatrixSweepDirection;
	private JScrollPane jScrollPane1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel vaiablePanel;
	private JLabel labelSolutionMethodType;
	private JButton acrShell_MatrixBuiltinSolverDialog_applyButton;
	private JButton acrShell_MatrixBuiltinSolverDialog_cancelButton;
	private JButton acrShell_MatrixBuiltinSolverDialog_helpButton;
	private JScrollPane jScrollPane2;
	private JPanel jPanel1;
	private JPanel jPanel4;
	private JPanel ButtonPanel;
	private JPanel CenterPanel;
	
	/**
	 * Field initializers run after the superclass constructor returns, so this reads whatever
	 * `_bean` the superclass stored. The array fixes the row count and the row order for the
	 * table.
	 */
	private String[] variableList = _bean.getDiffList();
	/**
	 * Row count; every per-variable array below is sized to it, and loops over rows stop at it.
	 */
	private int nVar;
	/**
	 * Entry i of each of these arrays belongs to `variableList[i]` and to table row i.
	 */
	private JLabel labelMixedSolverVariable[];
	private JTextField textNumberOfSweeps[];
	private JCheckBox checkMixedSolverVariable[];
	private JRadioButton radioMethodADI[];
	private JRadioButton radioMethodSOR[];
	private JRadioButton radioMethodEXSOR[];
	private ButtonGroup groupSolutionMethod[];

	GridBagConstraints gbc;

/**
 * `initComponents` must run before `setMatrixSolverVariables`, because the latter places the table
 * into `jScrollPane1`, which is created in `initComponents`.
 */
public MatrixBuiltinSolverDialog(acrShell shellFrame, ShellBean bean, VisualizerBean visualizerBean, boolean modal)
{
	super(shellFrame, bean, visualizerBean, modal);
	initComponents();
	setMatrixSolverVariables();
	// Pressing Enter anywhere in the dialog fires Apply.
	getRootPane().setDefaultButton(acrShell_MatrixBuiltinSolverDialog_applyButton);
	packSpecial();
	// The help button is handed to the inherited `_helpButton` field before `initHelp` is called
	// with "ZMATR", the same key set as the dialog name.
	_helpButton = acrShell_MatrixBuiltinSolverDialog_helpButton;
	initHelp("ZMATR");
}
private void initComponents() {
		CenterPanel = new JPanel();
		MainPanel = new JPanel();
		jScrollPane2 = new JScrollPane();
		jPanel2 = new JPanel();
		vaiablePanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		checkMatrixSweepDirection = new JCheckBox();
		checkSweepDirectionX = new JCheckBox();
		checkSweepDirectionY = new JCheckBox();
		checkSweepDirectionZ = new JCheckBox();
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		labelSolutionMethodType = new JLabel();
		ButtonPanel = new JPanel();
		jPanel4 = new JPanel();
		acrShell_MatrixBuiltinSolverDialog_applyButton = new JButton();
		acrShell_MatrixBuiltinSolverDialog_cancelButton = new JButton();
		acrShell_MatrixBuiltinSolverDialog_helpButton = new JButton();

		setTitle("Matrix Built in Solver");
		setName("ZMATR");
		// Closing the window both hides and disposes the dialog, whereas Cancel and Apply only
		// hide it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});
		CenterPanel.setLayout(new BorderLayout());
		CenterPanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		CenterPanel.setPreferredSize(new Dimension(450, 407));
		getContentPane().add(CenterPanel, BorderLayout.NORTH);
		CenterPanel.setMinimumSize(new Dimension(435, 347));
		MainPanel.setLayout(new GridLayout(1, 0));
		MainPanel.setPreferredSize(new Dimension(410, 350));
		CenterPanel.add(MainPanel, BorderLayout.CENTER);
		MainPanel.setMinimumSize(new Dimension(410, 290));
		jPanel2.setLayout(new GridBagLayout());
		vaiablePanel.setLayout(new BorderLayout());
		// The variable table's panel sits at grid row 3, below the direction checkboxes (row 1)
		// and the "Solution Method" header panel (row 2), and spans all remaining columns.
		GridBagConstraints gridBagConstraints12;
		gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints12.gridheight = 5;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		jPanel2.add(vaiablePanel, gridBagConstraints12);
		vaiablePanel.setBackground(Color.lightGray);
		vaiablePanel.setPreferredSize(new Dimension(225, 200));
		vaiablePanel.add(jScrollPane1, BorderLayout.CENTER);
		vaiablePanel.setMinimumSize(new Dimension(200, 142));
		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.gridwidth = 5;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new Insets(5, 30, 5, 5);
		jPanel2.add(checkMatrixSweepDirection, gridBagConstraints5);
		checkMatrixSweepDirection.setText("Solution Methods for Individual Variables");
		checkMatrixSweepDirection.setName("checkMatrixSweepDirection");
		// Toggling this box enables or disables the X/Y/Z boxes; see
		// `checkMatrixSweepDirectionActionPerformed`.
		checkMatrixSweepDirection.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				MatrixBuiltinSolverDialog.this.checkMatrixSweepDirectionActionPerformed(evt);
			}
		});
		
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 5;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		jPanel2.add(checkSweepDirectionX, gridBagConstraints1);
		checkSweepDirectionX.setText("X");
		checkSweepDirectionX.setName("checkSweepDirectionX");
		// The direction boxes start disabled and become usable only once the sweep-direction
		// checkbox is ticked.
		checkSweepDirectionX.setEnabled(false);
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 6;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		jPanel2.add(checkSweepDirectionY, gridBagConstraints2);
		checkSweepDirectionY.setText("Y");
		checkSweepDirectionY.setName("checkSweepDirectionY");
		checkSweepDirectionY.setEnabled(false);
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 7;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		jPanel2.add(checkSweepDirectionZ, gridBagConstraints3);
		checkSweepDirectionZ.setText("Z");
		checkSweepDirectionZ.setName("checkSweepDirectionZ");
		checkSweepDirectionZ.setEnabled(false);
		jPanel1.setLayout(new BorderLayout());
		jPanel3.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 3;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.insets = new Insets(5, 20, 5, 70);
		jPanel3.add(labelSolutionMethodType, gridBagConstraints4);
		labelSolutionMethodType.setText("Solution Method");
		labelSolutionMethodType.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel1.add(jPanel3, BorderLayout.EAST);
		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		jPanel2.add(jPanel1, gridBagConstraints6);
		jScrollPane2.setViewportView(jPanel2);
		MainPanel.add(jScrollPane2);
		ButtonPanel.setLayout(new BorderLayout());
		CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);
		acrShell_MatrixBuiltinSolverDialog_applyButton.setText("Apply");
		acrShell_MatrixBuiltinSolverDialog_applyButton.setName("acrShell_MatrixBuiltinSolverDialog_applyButton");
		acrShell_MatrixBuiltinSolverDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed(evt);
			}
		});
		jPanel4.add(acrShell_MatrixBuiltinSolverDialog_applyButton);
		acrShell_MatrixBuiltinSolverDialog_cancelButton.setText("Cancel");
		acrShell_MatrixBuiltinSolverDialog_cancelButton.setName("acrShell_MatrixBuiltinSolverDialog_cancelButton");
		acrShell_MatrixBuiltinSolverDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed(evt);
			}
		});
		jPanel4.add(acrShell_MatrixBuiltinSolverDialog_cancelButton);
		acrShell_MatrixBuiltinSolverDialog_helpButton.setText("Help");
		acrShell_MatrixBuiltinSolverDialog_helpButton.setName("acrShell_MatrixBuiltinSolverDialog_helpButton");
		jPanel4.add(acrShell_MatrixBuiltinSolverDialog_helpButton);
		ButtonPanel.add(jPanel4, BorderLayout.EAST);
		// Sizes the dialog to the components built so far; the constructor later calls
		// `packSpecial` once the table rows exist.
		pack();
}
/**
 * Changes only whether the boxes are enabled, not whether they are ticked. Ticks left on X/Y/Z are
 * harmless while the main box is clear, because `getBuiltinSolverCommand` reads them only when it
 * is selected.
 */
private void checkMatrixSweepDirectionActionPerformed(ActionEvent evt)
{
	boolean status = checkMatrixSweepDirection.isSelected();
	checkSweepDirectionX.setEnabled(status);
	checkSweepDirectionY.setEnabled(status);
	checkSweepDirectionZ.setEnabled(status);
}
private void acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed(ActionEvent evt)
{
	setVisible(false);
}
private void acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed(ActionEvent evt)
{
	CommandPanel commandPanel = _bean.getCommandPanel();
	generalPorflowCommand cmd = new generalPorflowCommand();
	// This initial value is overwritten on the next line.
	String com = new String("");
	com = getBuiltinSolverCommand();
	// Null means validation failed and an error was already shown, so the dialog stays open for
	// correction.
	if (com == null)
		return;
	cmd.setCommand(com);
	// The generated text is stored on the command panel under the "SOP" key; an empty string is
	// still sent when nothing is selected.
	commandPanel.setCommandText("SOP", cmd.generateFreeformCommand());
	setVisible(false);
}
private void closeDialog(WindowEvent evt) {
	setVisible(false);
	dispose();

}
public static void main(String [] arg)
{
}
/**
 * Builds an nVar-by-6 table whose cells hold the row components themselves, so that clicks and
 * edits act directly on the objects that `getBuiltinSolverCommand` later reads.
 */
private void setMatrixSolverVariables()
{
	nVar = variableList.length;
	// renderer and editor are chosen by the class of the component stored in each cell
	JTable table = new JTable(nVar, 6)
	{
		// A `JTable` built from row and column counts reports `Object.class` for every column, so
		// the cell's own class is used instead. For example, a `JCheckBox` cell asks
		// `getDefaultRenderer(JCheckBox.class)`. `JTable` walks up the superclasses until it finds
		// an entry, reaching the `JComponent` renderer registered below.
		public TableCellRenderer getCellRenderer(int row, int column)
		{
			TableCellRenderer renderer =
				getColumnModel().getColumn(column).getCellRenderer();
			if (renderer == null)
			{
				Class c = getColumnClass(column);
				if (c.equals(Object.class) && getValueAt(row, column) != null)
				{
					c = getValueAt(row, column).getClass();
				}
				renderer = getDefaultRenderer(c);
			}
			return renderer;
		}

		// Uses the same class lookup as the renderer, so a `JTextField` or `JRadioButton` cell
		// resolves to the `JComponentCellEditor` registered for `JComponent`.
		public TableCellEditor getCellEditor(int row, int column)
		{
			TableCellEditor editor =
				getColumnModel().getColumn(column).getCellEditor();
			if (editor == null)
			{
				Class c = getColumnClass(column);
				if (c.equals(Object.class) && getValueAt(row, column) != null)
				{
					c = getValueAt(row, column).getClass();
				}
				editor = getDefaultEditor(c);
			}
			return editor;
		}
	};
	// One shared header renderer instance is put on all six columns; the "Number of sweeps" header
	// text contains a line break.
	MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
	Enumeration en = table.getColumnModel().getColumns();
	while (en.hasMoreElements())
	{
		((TableColumn) en.nextElement()).setHeaderRenderer(renderer);
	}
	checkMixedSolverVariable = new JCheckBox[nVar];
	labelMixedSolverVariable = new JLabel[nVar];
	textNumberOfSweeps = new JTextField[nVar];
	radioMethodADI = new JRadioButton[nVar];
	radioMethodSOR = new JRadioButton[nVar];
	radioMethodEXSOR = new JRadioButton[nVar];
	groupSolutionMethod = new ButtonGroup[nVar];
	
	// `row` and `i` advance together and are always equal.
	for (int i = 0, row = 0; i < nVar; i++, row++)
	{
		//define Variable Check Box
		checkMixedSolverVariable[i] = new JCheckBox();
		checkMixedSolverVariable[i].setName("checkMixedSolverVariable" + i + "");
		// This call replaces the name set on the previous line, so the checkbox ends up named
		// after its variable.
		checkMixedSolverVariable[i].setName(variableList[i]);
		checkMixedSolverVariable[i].setHorizontalAlignment(SwingConstants.CENTER);
		// The variable name doubles as the action command, which lets the single shared handler
		// find which row was clicked.
		checkMixedSolverVariable[i].setActionCommand(variableList[i]);
		checkMixedSolverVariable[i].addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							checkMixedSolverVariableActionPerformed(e);
						}
					});
		//Matrix Variable label
		labelMixedSolverVariable[i] = new JLabel(variableList[i]);
		labelMixedSolverVariable[i].setHorizontalAlignment(SwingConstants.CENTER);
		// The label, the sweep field and the radios stay disabled until the row's Define box is
		// ticked.
		labelMixedSolverVariable[i].setEnabled(false);		
		//Number of Sweep Text Box
		textNumberOfSweeps[i] = new JTextField();
		textNumberOfSweeps[i].setName("textNumberOfSweeps" + i + "");	
		textNumberOfSweeps[i].setHorizontalAlignment(SwingConstants.CENTER);
		textNumberOfSweeps[i].setEnabled(false);
		// The default is 3 sweeps for a variable named "P", compared after trimming and ignoring
		// case, and 1 sweep for every other name.
		if((variableList[i].toString().trim()).equalsIgnoreCase("P"))
		{
			textNumberOfSweeps[i].setText("3");
		}
		else
		{
			textNumberOfSweeps[i].setText("1");
		}
		//ADI Radio
		radioMethodADI[i] = new JRadioButton();
		radioMethodADI[i].setName("radioMethodADI" + i + "");
		radioMethodADI[i].setHorizontalAlignment(SwingConstants.CENTER);
		radioMethodADI[i].setEnabled(false);
		// ADI starts selected. When the row's `ButtonGroup` is formed later, a button that is
		// already selected becomes the group's selection.
		radioMethodADI[i].setSelected(true);
		//SOR Radio
		radioMethodSOR[i] = new JRadioButton();
		radioMethodSOR[i].setName("radioMethodSOR" + i + "");
		radioMethodSOR[i].setHorizontalAlignment(SwingConstants.CENTER);
		radioMethodSOR[i].setEnabled(false);
		//EXSOR Radio
		radioMethodEXSOR[i] = new JRadioButton();
		radioMethodEXSOR[i].setName("radioMethodEXSOR" + i + "");
		radioMethodEXSOR[i].setHorizontalAlignment(SwingConstants.CENTER);
		radioMethodEXSOR[i].setEnabled(false);
		//order the sequence of buttons
		table.setValueAt(checkMixedSolverVariable[i], row, 0);
		table.setValueAt(labelMixedSolverVariable[i], row, 1);
		table.setValueAt(textNumberOfSweeps[i], row, 2);
		table.setValueAt(radioMethodADI[i], row, 3);
		table.setValueAt(radioMethodSOR[i], row, 4);
		table.setValueAt(radioMethodEXSOR[i], row, 5);
	}
	table.getColumnModel().getColumn(0).setHeaderValue("Define");
	table.getColumnModel().getColumn(1).setHeaderValue("Variable");
	table.getColumnModel().getColumn(2).setHeaderValue("Number of \nsweeps");
	table.getColumnModel().getColumn(3).setHeaderValue("ADI");
	table.getColumnModel().getColumn(4).setHeaderValue("SOR");
	table.getColumnModel().getColumn(5).setHeaderValue("EXSOR");
	
	// Every stored cell value is a `JComponent` subclass, so these two registrations cover every
	// cell through the superclass lookup described above.
	table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
	table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
	
	jScrollPane1.setViewportView(table);
	
	//button group for table connection
	for(int i = 0; i < nVar; i++)
	{
		groupSolutionMethod[i] = new ButtonGroup();
		groupSolutionMethod[i].add(radioMethodADI[i]);
		groupSolutionMethod[i].add(radioMethodSOR[i]);
		groupSolutionMethod[i].add(radioMethodEXSOR[i]);
	}	

}
/**
 * Finds the row by comparing the trimmed action command with each variable name, ignoring case.
 * With names {"U","P"} and command "p", the loop stops at i = 1. With no match, i ends at nVar and
 * nothing changes. With duplicate names, the first matching row is used.
 */
private void checkMixedSolverVariableActionPerformed(ActionEvent evt)
{
	String varName = evt.getActionCommand().trim();
	int i = 0;
	while (i < nVar && !variableList[i].trim().equalsIgnoreCase(varName))
	{
		i++;
	}
	// The check `i >= 0` always holds, so only the upper bound decides.
	if (i >= 0 && i < nVar)
	{
		boolean state = checkMixedSolverVariable[i].isSelected();
		labelMixedSolverVariable[i].setEnabled(state);
		textNumberOfSweeps[i].setEnabled(state);
		radioMethodADI[i].setEnabled(state);
		radioMethodSOR[i].setEnabled(state);
		radioMethodEXSOR[i].setEnabled(state);
	}
}
/**
 * Each selected part adds a line that starts with "\n". If nothing is selected, the result is the
 * empty string, not null. For example, with X and Z ticked the direction line is "\nMatrix Sweep
 * in Direction(s) X Z"; with no direction ticked it is just "\nMatrix Sweep in Direction(s)".
 */
private String getBuiltinSolverCommand()
{
	String com = new String("");
	if (checkMatrixSweepDirection.isSelected())
	{
		com =
			"\nMatrix Sweep in Direction(s)"
				+ ((checkSweepDirectionX.isSelected()) ? " X" : "")
				+ ((checkSweepDirectionY.isSelected()) ? " Y" : "")
				+ ((checkSweepDirectionZ.isSelected()) ? " Z" : "");
	}
	// Rows are checked in table order, and the first invalid row ends the whole build with null.
	for (int i = 0; i < nVar; i++)
	{
		if (checkMixedSolverVariable[i].isSelected())
		{
			String field = new String(textNumberOfSweeps[i].getText().trim());
			// A blank or whitespace-only sweep field on a ticked row shows an error and aborts the
			// build.
			if (field.length() == 0)
			{
				showErrorMessage(
					"Specify Sweep Value For Selected Matrix Variables");
				return null;
			}
			try
			{
				// The parse is used only for validation. "2.5", "abc" and values beyond the int
				// range are rejected, while "-2" or "007" pass. The trimmed text as typed, not the
				// parsed number, is what goes into the command.
				Integer integer = new Integer(Integer.parseInt(field));
			}
			catch (Exception e)
			{
				showErrorMessage(
					"Only "
						+ " Integer Sweep Values are Accepted"
						+ " For Selected Matrix Variables");
				return null;
			}
			// A ticked row "P" with 3 sweeps and SOR chosen appends "\nMATRix P sweep 3 times
			// using method: SOR ". The variable name comes from the row label, which holds
			// `variableList[i]`.
			com =
				com
					+ "\nMATRix "
					+ labelMixedSolverVariable[i].getText().trim()
					+ " sweep "
					+ textNumberOfSweeps[i].getText().trim()
					+ " times using method:"
					+ ((radioMethodADI[i].isSelected()) ? " ADI " : "")
					+ ((radioMethodSOR[i].isSelected()) ? " SOR " : "")
					+ ((radioMethodEXSOR[i].isSelected()) ? " Expilicit SOR "
					: "");
		}
	}
	return com;
}
}
