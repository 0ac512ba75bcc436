/*
 * Builds a table with one row for each name in the bean's differencing list, and each row offers
 * Hybrid, Condif and Quick radio buttons grouped so that one per row is chosen, with Hybrid at the
 * start. The table model holds the Swing components themselves, and overridden renderer and editor
 * lookups pass each cell to the handlers registered for JComponent. On Apply, the names of the
 * rows set to Quick are joined, and only if there is at least one are they given to a
 * DiscretizationSchemeCommand whose free-form text goes to the command panel under "SOP". Cancel
 * hides the dialog; closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.DiscretizationSchemeCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DiscritizationSchemeDialog extends acrDialog
{
	/**
	 * Row count of the table and length of every per-row array; it is set from the name list
	 * before any array is built.
	 */
	private int noOfVariables;
	/**
	 * Field initializers run after the acrDialog constructor returns, so _bean is already set when
	 * this list is read.
	 */
	private String[] diffVariablesList = _bean.getDiffList();
	private JTable table;
	private JPanel jPanel3;
	private JScrollPane scrollDiscritizeVariables;
	JLabel[] labelVariableName;
	JLabel labelPanelName;
	JLabel labelEquationVariable;
	JLabel labelEquationHybrid;
	JLabel labelEquationCondif;
    JLabel labelEquationQuick;
    /**
     * These arrays and DiscritizeGroup are indexed by row in the same order as diffVariablesList,
     * so index i always refers to the same variable.
     */
    JRadioButton[] buttonHybrid;
    JRadioButton[] buttonCondif;
    JRadioButton[] buttonQuick;
    ButtonGroup[] DiscritizeGroup;
	private JPanel jPanel5;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JButton acrShell_DiscritizationSchemeDialog_applyButton;	
	private JButton acrShell_DiscritizationSchemeDialog_cancelButton;	
	private JButton acrShell_DiscritizationSchemeDialog_helpButton;	
	GridBagLayout g1;
	GridBagConstraints gbc;
	
	
	/** Creates the dialog and fills the table of variables */
	public DiscritizationSchemeDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) 
	{
		// noOfVariables must be set before layoutComponents, which sizes every per-row array and
		// the table from it.
		super(parent, bean, visualizerBean, modal);
		noOfVariables = diffVariablesList.length;
		initComponents();
		layoutComponents();
		getRootPane().setDefaultButton(acrShell_DiscritizationSchemeDialog_applyButton);	
		packSpecial();
		_helpButton = acrShell_DiscritizationSchemeDialog_helpButton;
		initHelp("Discschm");
	}
	
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPanel5 = new JPanel();
		jPanel3 = new JPanel();
		scrollDiscritizeVariables = new JScrollPane();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		acrShell_DiscritizationSchemeDialog_applyButton = new JButton();
		acrShell_DiscritizationSchemeDialog_cancelButton = new JButton();
		acrShell_DiscritizationSchemeDialog_helpButton = new JButton();
		
		setTitle("Discritization");
		setName("ZINTE");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		}
		);
		
		jPanel5.setLayout(new BorderLayout());
		
		jPanel5.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		jPanel3.setLayout(new GridLayout(1, 1));
		
		jPanel3.setBackground(Color.lightGray);
		// The scroll area gets a preferred height of 400 and can shrink to 150, so long variable
		// lists scroll instead of growing the dialog.
		jPanel3.setPreferredSize(new Dimension(120, 400));
		jPanel3.setMinimumSize(new Dimension(120, 150));
		scrollDiscritizeVariables.setBackground(Color.lightGray);
		
		jPanel3.add(scrollDiscritizeVariables);
		jPanel5.add(jPanel3, BorderLayout.CENTER);
		
		jPanel2.setLayout(new BorderLayout());
		
		acrShell_DiscritizationSchemeDialog_applyButton.setText("Apply");
		acrShell_DiscritizationSchemeDialog_applyButton.setName("acrShell_DiscritizationSchemeDialog_applyButton");
		acrShell_DiscritizationSchemeDialog_applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_DiscritizationSchemeDialog_applyButtonActionPerformed(evt);
			}
		}
		);
		
		jPanel4.add(acrShell_DiscritizationSchemeDialog_applyButton);
		
		acrShell_DiscritizationSchemeDialog_cancelButton.setText("Cancel");
		acrShell_DiscritizationSchemeDialog_cancelButton.setName("acrShell_DiscritizationSchemeDialog_cancelButton");
		acrShell_DiscritizationSchemeDialog_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_DiscritizationSchemeDialog_cancelButtonActionPerformed(evt);
			}
		}
		);
		
		jPanel4.add(acrShell_DiscritizationSchemeDialog_cancelButton);
		
		acrShell_DiscritizationSchemeDialog_helpButton.setText("Help");
		acrShell_DiscritizationSchemeDialog_helpButton.setName("acrShell_DiscritizationSchemeDialog_helpButton");
		jPanel4.add(acrShell_DiscritizationSchemeDialog_helpButton);
		
		jPanel2.add(jPanel4, BorderLayout.EAST);
		
		jPanel5.add(jPanel2, BorderLayout.SOUTH);
		
		getContentPane().add(jPanel5, BorderLayout.CENTER);
		
		pack();
		
	}//GEN-END:initComponents
	
	/**
	 * Only hides the dialog; the radio selections stay as they were if the same instance is shown
	 * again.
	 */
	private void acrShell_DiscritizationSchemeDialog_cancelButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_acrShell_DiscritizationSchemeDialog_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DiscritizationSchemeDialog_cancelButtonActionPerformed
		setVisible(false);
	}//GEN-LAST:event_acrShell_DiscritizationSchemeDialog_cancelButtonActionPerformed
	
	/**
	 * Sends a command only when at least one row is Quick; otherwise the command panel is left as
	 * it was. The dialog hides either way.
	 */
	private void acrShell_DiscritizationSchemeDialog_applyButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_acrShell_DiscritizationSchemeDialog_applyButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DiscritizationSchemeDialog_applyButtonActionPerformed
		DiscretizationSchemeCommand discritizationSchemeCommand = new DiscretizationSchemeCommand();
		CommandPanel acrCommandPanel = _bean.getCommandPanel();
		// This local String hides the field array of the same name; getQuickSlection still reads
		// the field.
		String diffVariablesList = getQuickSlection();
		if(diffVariablesList.length()!=0)
		{
			discritizationSchemeCommand.setDiscretizationList(diffVariablesList);
			acrCommandPanel.setCommandText("SOP", discritizationSchemeCommand.generateFreeformCommand());
		}
		setVisible(false);
	}//GEN-LAST:event_acrShell_DiscritizationSchemeDialog_applyButtonActionPerformed

	/**
	 * Joins the names of the Quick rows in list order, each after a space: with "U" and "V" both
	 * set to Quick the result is " U V". With none set, the result is empty.
	 */
	private String getQuickSlection()
	{
		String ret = new String();
		for(int i=0; i<noOfVariables; i++)
		{
			if(buttonQuick[i].isSelected())
				ret = ret + " " + diffVariablesList[i];
		}
		return ret;
	}
	
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		// Unlike Cancel, this path also disposes the dialog.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
	}
	
	/**
	 * Builds a table of noOfVariables rows and four columns (name, Hybrid, Condif, Quick), fills
	 * each cell with a component, and installs it in the scroll pane made in initComponents.
	 */
	private void layoutComponents()
	{
		/*
		 * Table whose cells are rendered and edited by the class of the value they hold.
		 */
		final JTable table = new JTable(noOfVariables, 4)
		{
			// A column with its own renderer keeps it. Otherwise, for an Object column, which is
			// what the default model reports, the class of the cell value is used; a null cell
			// falls back to the Object renderer.
			public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column)
			{
				TableCellRenderer tmpRenderer = null;
				TableColumn tableColumn = getColumnModel().getColumn(column);
				tmpRenderer = tableColumn.getCellRenderer();
				if (tmpRenderer == null)
				{
					Class columnClass = getColumnClass(column);
					if (columnClass.equals(Object.class))
					{
						Object tmpObj = getValueAt(row, column);
						if (tmpObj != null)
							columnClass = getValueAt(row, column).getClass();
					}
					// JTable walks up the superclasses when it looks up a default renderer, so
					// JLabel and JRadioButton values reach the JComponent renderer registered
					// below.
					tmpRenderer = getDefaultRenderer(columnClass);
				}
				return tmpRenderer;
			}
			
			// Uses the same lookup as getCellRenderer, so the radio buttons are edited, and so
			// clickable, through the JComponent editor.
			public javax.swing.table.TableCellEditor getCellEditor(int row, int column)
			{
				TableCellEditor tmpEditor = null;
				TableColumn tableColumn = getColumnModel().getColumn(column);
				tmpEditor = tableColumn.getCellEditor();
				if (tmpEditor == null)
				{
					Class columnClass = getColumnClass(column);
					if (columnClass.equals(Object.class))
					{
						Object tmpObj = getValueAt(row, column);
						if (tmpObj != null)
							columnClass = getValueAt(row, column).getClass();
					}
					tmpEditor = getDefaultEditor(columnClass);
				}
				return tmpEditor;
			}
		};
		g1 = new GridBagLayout();
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
        buttonHybrid = new JRadioButton[noOfVariables];
        buttonCondif = new JRadioButton[noOfVariables];
        buttonQuick = new JRadioButton[noOfVariables];
        labelVariableName = new JLabel[noOfVariables];
		DiscritizeGroup = new ButtonGroup[noOfVariables];
		for(int i=0;i<noOfVariables;i++)
		{
			labelVariableName[i] = new JLabel(diffVariablesList[i]);
			labelVariableName[i].setFont(new Font("Sans Serif", Font.PLAIN, 11));
			labelVariableName[i].setHorizontalAlignment(SwingConstants.CENTER);
		}
		for(int i=0;i<noOfVariables;i++)
		{
			buttonHybrid[i] = new JRadioButton();
			// Each row starts on Hybrid, and adding it to its group later keeps it as the group's
			// selection.
			buttonHybrid[i].setSelected(true);
			buttonHybrid[i].setFont(new Font("Sans Serif", Font.PLAIN, 11));
			buttonHybrid[i].setHorizontalAlignment(SwingConstants.CENTER);
		}
		for(int i=0;i<noOfVariables;i++)
		{
			buttonCondif[i] = new JRadioButton();
			// Condif buttons are created disabled, so a row can be switched only between Hybrid
			// and Quick.
			buttonCondif[i].setEnabled(false);
			buttonCondif[i].setFont(new Font("Sans Serif", Font.PLAIN, 11));
			buttonCondif[i].setHorizontalAlignment(SwingConstants.CENTER);
			gbc.gridx = 2;
			gbc.gridy = i;
			gbc.insets = new Insets(5, 20, 5, 5);
		}
		for(int i=0;i<noOfVariables;i++)
		{
			buttonQuick[i] = new JRadioButton();
			buttonQuick[i].setFont(new Font("Sans Serif", Font.PLAIN, 11));
			buttonQuick[i].setHorizontalAlignment(SwingConstants.CENTER);
		}
		for(int i=0;i<noOfVariables;i++)
		{
			// One group per row: choosing Quick clears Hybrid in that row only, and the rows stay
			// independent.
			DiscritizeGroup[i] = new ButtonGroup();
			DiscritizeGroup[i].add(buttonHybrid[i]);
			DiscritizeGroup[i].add(buttonCondif[i]);
			DiscritizeGroup[i].add(buttonQuick[i]);
		}
		for(int i=0;i<noOfVariables;i++)
		{
			// Each cell holds the component itself rather than a plain value; the renderer and
			// editor lookups above depend on this.
			table.setValueAt(labelVariableName[i], i, 0);
			table.setValueAt(buttonHybrid[i], i, 1);
			table.setValueAt(buttonCondif[i], i, 2);
			table.setValueAt(buttonQuick[i], i, 3);
		}
		table.setName("table");
		table.getColumnModel().getColumn(0).setHeaderValue("Variable");
		table.getColumnModel().getColumn(1).setHeaderValue("Hybrid");
		table.getColumnModel().getColumn(2).setHeaderValue("Condif");
		table.getColumnModel().getColumn(3).setHeaderValue("Quick");
		// Registered under JComponent, so the superclass walk in JTable finds these for every
		// component cell.
		table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
		table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
		scrollDiscritizeVariables.setViewportView(table);
	}
}
