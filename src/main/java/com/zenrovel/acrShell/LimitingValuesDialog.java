/*
 * Lets the user pick limiting minimum and maximum values for each dependent variable the bean
 * reports, laid out as a three-column table of live components: a checkbox, a minimum field and a
 * maximum field. Ticking a checkbox enables that row's two fields. Apply checks the ticked rows,
 * builds one "LIMIT value of ..." line per row, and wraps the lines through
 * LimitFieldVariableCommand. With the flag off, the result goes into the command panel as "SOP"
 * text; with it on, it is kept for retrieval through getSandiaLimitingValuesCommand. The
 * constructor must call initComponents before initLimitFieldVariables, because the table is put
 * into the scroll pane that initComponents creates.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.LimitFieldVariableCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class LimitingValuesDialog extends acrDialog{

	private javax.swing.JLabel labelLimitingValueFieldVariable;
	private JPanel CenterPanel;
	private JPanel jPanel2;
	private JButton acrShell_LimitingValuesDialog_helpButton;
	private JButton acrShell_LimitingValuesDialog_cancelButton;
	private JButton acrShell_LimitingValuesDialog_applyButton;
	private JPanel panelLimitVariableButton;
    private JPanel mainLimitVariablePanel;
	private JTable table;
	private JScrollPane scrollLimitVariable;
    private JPanel jPanel1;

	/**
	 * These four arrays run in parallel: index i always refers to limitVariableList[i] and to
	 * table row i.
	 */
	private JCheckBox[] checkFixVariableValue; 
	private JTextField[] textFixVariableMaximumValue;
	private JTextField[] textFixVariableMinimumValue;
	private JLabel[] labelFixVariableName;

	
	/**
	 * Field initializers run right after the superclass constructor returns, so the inherited
	 * _bean must already be set by then; a null array here makes the next line throw
	 * NullPointerException.
	 */
	private String[] limitVariableList = _bean.getDependentVariable();
	int noOfVariables = limitVariableList.length;
	int noOfIterations;
	
	
	/**
	 * When true, Apply stores the generated command in _sandiaLimitingValuesCommand instead of
	 * sending it to the command panel.
	 */
	private boolean _sandiaFlag = false;
	/**
	 * Stays empty until Apply succeeds while the flag is set.
	 */
	private String _sandiaLimitingValuesCommand="";
	
	public boolean getSandiaFlag(){
       return _sandiaFlag;         
	}
    public void setSandiaFlag(boolean s){
       _sandiaFlag = s;            
	}
    public String getSandiaLimitingValuesCommand(){
       return _sandiaLimitingValuesCommand;         
	}
    public void setSandiaLimitingValuesCommand(String s){
       _sandiaLimitingValuesCommand = s;            
	}

		
	public LimitingValuesDialog(acrShell parent, ShellBean b, VisualizerBean vb, boolean modal) {
        super(parent, b, vb, modal);
        initComponents();
        initLimitFieldVariables();
        // Pressing Enter anywhere in the dialog triggers Apply, which can only work once
        // initComponents has created the button.
        getRootPane().setDefaultButton(acrShell_LimitingValuesDialog_applyButton);
        packSpecial();
		_helpButton = acrShell_LimitingValuesDialog_helpButton;
		initHelp("ZLIMI");
	 }
	 /**
	  * Builds the frame of the dialog and leaves the scroll pane empty; initLimitFieldVariables
	  * fills it later.
	  */
	 private void initComponents() {
		 CenterPanel = new JPanel();
         jPanel1 = new JPanel();
         mainLimitVariablePanel = new JPanel();
         scrollLimitVariable = new JScrollPane();
         labelLimitingValueFieldVariable = new JLabel();
         panelLimitVariableButton = new JPanel();
         jPanel2 = new JPanel();
         acrShell_LimitingValuesDialog_applyButton = new JButton();
         acrShell_LimitingValuesDialog_cancelButton = new JButton();
         acrShell_LimitingValuesDialog_helpButton = new JButton();

         setTitle("Limiting Value");
         setName("ZLIMI");
         addWindowListener(new WindowAdapter() {
             public void windowClosing(WindowEvent evt) {
                 closeDialog(evt);
             }
         });

         CenterPanel.setLayout(new BorderLayout());

         CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

         jPanel1.setLayout(new GridBagLayout());

         jPanel1.setMinimumSize(new Dimension(376, 320));


         mainLimitVariablePanel.setLayout(new BorderLayout());

         mainLimitVariablePanel.setMinimumSize(new Dimension(120, 220));
         mainLimitVariablePanel.setPreferredSize(new Dimension(175, 250));

         mainLimitVariablePanel.add(scrollLimitVariable, BorderLayout.CENTER);

         // The table panel starts at row 3, spans every remaining column and five rows, and fills
         // its cell; the title label above it sits in row 0.
         GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
         gridBagConstraints1.gridx = 0;
         gridBagConstraints1.gridy = 3;
         gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints1.gridheight = 5;
         gridBagConstraints1.fill = GridBagConstraints.BOTH;
         jPanel1.add(mainLimitVariablePanel, gridBagConstraints1);

         labelLimitingValueFieldVariable.setHorizontalAlignment(SwingConstants.CENTER);
         labelLimitingValueFieldVariable.setText("Limiting Values For Field Variables");
         GridBagConstraints gridBagConstraintsLabelLimitingValueFieldVariable = new GridBagConstraints();
         gridBagConstraintsLabelLimitingValueFieldVariable.gridx = 1;
         gridBagConstraintsLabelLimitingValueFieldVariable.gridy = 0;
         gridBagConstraintsLabelLimitingValueFieldVariable.gridwidth = 10;
         gridBagConstraintsLabelLimitingValueFieldVariable.fill = GridBagConstraints.BOTH;
         gridBagConstraintsLabelLimitingValueFieldVariable.anchor = GridBagConstraints.NORTH;
         gridBagConstraintsLabelLimitingValueFieldVariable.weightx = 1.0;
         gridBagConstraintsLabelLimitingValueFieldVariable.insets = new Insets(10, 10, 20, 0);
         jPanel1.add(labelLimitingValueFieldVariable, gridBagConstraintsLabelLimitingValueFieldVariable);


         CenterPanel.add(jPanel1, BorderLayout.CENTER);

         panelLimitVariableButton.setLayout(new BorderLayout());

         acrShell_LimitingValuesDialog_applyButton.setText("Apply");
         acrShell_LimitingValuesDialog_applyButton.setName("acrShell_LimitingValuesDialog_applyButton");
         acrShell_LimitingValuesDialog_applyButton.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 acrShell_LimitingValuesDialog_applyButtonActionPerformed(evt);
             }
         });

         jPanel2.add(acrShell_LimitingValuesDialog_applyButton);

         acrShell_LimitingValuesDialog_cancelButton.setText("Cancel");
         acrShell_LimitingValuesDialog_cancelButton.setName("acrShell_LimitingValuesDialog_cancelButton");
         acrShell_LimitingValuesDialog_cancelButton.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 acrShell_LimitingValuesDialog_cancelButtonActionPerformed(evt);
             }
         });

         jPanel2.add(acrShell_LimitingValuesDialog_cancelButton);

         acrShell_LimitingValuesDialog_helpButton.setText("Help");
         acrShell_LimitingValuesDialog_helpButton.setName("acrShell_LimitingValuesDialog_helpButton");
         jPanel2.add(acrShell_LimitingValuesDialog_helpButton);

         panelLimitVariableButton.add(jPanel2, BorderLayout.EAST);

         CenterPanel.add(panelLimitVariableButton, BorderLayout.SOUTH);

         // Placed NORTH, the whole panel keeps its preferred height instead of stretching with the
         // window.
         getContentPane().add(CenterPanel, BorderLayout.NORTH);

         // Sizes the dialog before the table exists; the constructor calls packSpecial again once
         // the table is in place.
         pack();

     }
		/**
		 * Only hides, so checkbox states and typed values stay in the components and show up again
		 * next time.
		 */
		private void acrShell_LimitingValuesDialog_cancelButtonActionPerformed(ActionEvent evt) {
			setVisible(false);
		}
	private void acrShell_LimitingValuesDialog_applyButtonActionPerformed(ActionEvent evt) {
		LimitFieldVariableCommand limitFieldVariable = new LimitFieldVariableCommand();
		CommandPanel commandPanel = _bean.getCommandPanel();
		String freeFormData = new String("");
		String limitVariableCommand = getLimitVariableCommand();
		// A null result means validation failed and an error was already shown, so the dialog
		// stays open for correction.
		if(limitVariableCommand==null)return;
		// Builds the text a second time from the same fields; with no ticked rows the text is
		// empty, and it is still passed on.
		limitFieldVariable.setLimitFieldVariable(getLimitVariableCommand());
		if(!getSandiaFlag())
		     commandPanel.setCommandText("SOP",limitFieldVariable.generateFreeformCommand());
		else
		     setSandiaLimitingValuesCommand(limitFieldVariable.generateFreeformCommand());
		setVisible(false);				
	}
	/**
	 * Walks the rows in order and skips unticked ones; a ticked row with an empty field, or a
	 * field Double.valueOf cannot parse, shows an error and returns null. For example, ticked row
	 * "TEMP" with min "0" and max "10" adds "\nLIMIT value of TEMP; min: 0; max: 10", and with no
	 * ticked rows the result is "".
	 */
	private String getLimitVariableCommand(){
		String limitVariable = new String("");		
		double maximumLimitValue; 		
		double minimumLimitValue;
		for(int i=0;i<noOfVariables;i++){
			if(checkFixVariableValue[i].isSelected()){
				String min = (textFixVariableMinimumValue[i].getText()).trim();
				String max = (textFixVariableMaximumValue[i].getText()).trim();				
				if(min.length()==0 || max.length()==0){
					showErrorMessage("Specify Minimum and Maximum Values For Selected Variables");
					return null;
				}							
				// The parsed doubles serve only as a check: the trimmed text is what gets
				// appended, so an input such as "1e3" or "2.5d" passes and appears unchanged.
				try{
					maximumLimitValue = (Double.valueOf(max)).doubleValue();
					minimumLimitValue = (Double.valueOf(min)).doubleValue();							
				}
				catch(Exception e){
					showErrorMessage("Only Real And Integer Minimum And Maximum Values are " +
							"Accepted For Selected Limit Variables");
					return null ;
				}					
				limitVariable+="\nLIMIT value of "+limitVariableList[i].trim()+"; min: "
				+min+"; max: "+max;
			}							
		}
		return limitVariable;
	}
	/**
	 * Creates one checkbox, one minimum field, one maximum field and one label per variable, puts
	 * the components into the table cells, and registers renderer, editor and header renderer.
	 */
	private void initLimitFieldVariables() {
		// When a column has no renderer or editor of its own and its class is Object, the runtime
		// class of the cell value picks the default. JTable searches superclasses for defaults, so
		// a JCheckBox or JTextField value reaches the JComponent entries registered below.
		JTable table = new JTable(noOfVariables, 3) {
			public TableCellRenderer getCellRenderer(int row,  int column) {
			    TableCellRenderer tmp = getColumnModel().getColumn(column).getCellRenderer();
			    if (tmp == null) {
				//  Get the preferred renderer for the specified data type
				    Class type = getColumnClass(column);
				    // A null cell keeps the Object type and so gets the table's ordinary Object
				    // renderer.
				    if (type.equals(Object.class)
					   && getValueAt(row, column) != null)
					     type = getValueAt(row,column).getClass();
				    tmp = getDefaultRenderer(type);
			    }
			    return tmp;
			}
			public TableCellEditor getCellEditor(int row,  int column) {
			    TableCellEditor tmp = getColumnModel().getColumn(column).getCellEditor();
			    if (tmp == null) {
				//  Get the preferred editor for the specified data type
				    Class type = getColumnClass(column);
				    if (type.equals(Object.class)
					   && getValueAt(row, column) != null)
					    type = getValueAt(row,column).getClass();
				    tmp = getDefaultEditor(type);
			    }
			    return tmp;
			}
		};
		
		checkFixVariableValue = new JCheckBox[noOfVariables];
		textFixVariableMaximumValue = new JTextField[noOfVariables]; 
		textFixVariableMinimumValue = new JTextField[noOfVariables];
		labelFixVariableName = new JLabel[noOfVariables];

		for(int i=0;i<noOfVariables;i++){
			    // The checkbox shows the untrimmed name, while its action command is the trimmed
			    // name that LimitNumberCBoxActionPerformed matches against.
			    checkFixVariableValue[i] = new JCheckBox(limitVariableList[i]);
			    checkFixVariableValue[i].setName("checkFixVariableValue"+i+"");
			    checkFixVariableValue[i].setActionCommand(limitVariableList[i].trim());
				checkFixVariableValue[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
					    LimitNumberCBoxActionPerformed(evt);
					}
				});
			    textFixVariableMaximumValue[i] = new JTextField();				
			    textFixVariableMinimumValue[i] = new JTextField();
			    textFixVariableMaximumValue[i].setName("textFixVariableMaximumValue"+i+"");
			    textFixVariableMinimumValue[i].setName("textFixVariableMinimumValue"+i+"");
			    // Rows start with 0.0 and 1.0 and stay disabled until their checkbox is ticked.
			    textFixVariableMinimumValue[i].setText("0.0");
			    textFixVariableMaximumValue[i].setText("1.0");
			    textFixVariableMaximumValue[i].setEnabled(false);
			    textFixVariableMinimumValue[i].setEnabled(false);
			    labelFixVariableName[i]=new JLabel(limitVariableList[i]);
			    labelFixVariableName[i].setEnabled(false);
		}
	
			// In each loop, i, k and initialRow move in step, so row r holds variable r: checkbox
			// in column 0, minimum in column 1, maximum in column 2.
			int i=0;
			for (int k = 0, initialRow=0; k < noOfVariables; k++, initialRow++){
				table.setValueAt(checkFixVariableValue[i], initialRow, 0);
				i++;
			}	
		
			i=0;
			for (int k = 0, initialRow=0; k < noOfVariables; k++, initialRow++){
				labelFixVariableName[i].setFont(new Font("Sans Serif", Font.PLAIN, 11));
				i++;
			}
			i=0;
			for (int k = 0, initialRow=0; k < noOfVariables; k++, initialRow++){				
				textFixVariableMinimumValue[i].setMinimumSize(new Dimension(40,20));	
				textFixVariableMinimumValue[i].setPreferredSize(new Dimension(55,20));
				table.setValueAt(textFixVariableMinimumValue[i], initialRow, 1);
				i++;
			}	
			i=0;			
			for (int k = 0, initialRow=0; k < noOfVariables; k++, initialRow++){
				textFixVariableMaximumValue[i].setMinimumSize(new Dimension(40,20));				
				textFixVariableMaximumValue[i].setPreferredSize(new Dimension(55,20));
				table.setValueAt(textFixVariableMaximumValue[i], initialRow, 2);
				i++;			
			}	
			
			table.getColumnModel().getColumn(0).setHeaderValue("Variable");
		    table.getColumnModel().getColumn(1).setHeaderValue("Minimum\nLimit");
		    table.getColumnModel().getColumn(2).setHeaderValue("Maximum\nLimit");
			// Registered under JComponent.class, so the overridden lookup above finds them through
			// the superclass search for any component stored in a cell.
			table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
			table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
		    //  Add a header renderer to each TableColumn to display multiple lines
			MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
	    
			Enumeration enumeration = table.getColumnModel().getColumns();
			while (enumeration.hasMoreElements()) {
				((TableColumn)enumeration.nextElement()).setHeaderRenderer(headerRenderer);
			}    
			// Only here does the table enter the dialog, inside the scroll pane created in
			// initComponents.
			scrollLimitVariable.setViewportView(table);
	
		}	
		/**
		 * Finds the row whose action command matches case-insensitively, taking the first match;
		 * if names differ only in case, the first such row always wins. With no match, index ends
		 * at noOfVariables and the guard skips the update. Otherwise the row's label and both
		 * fields follow the checkbox, so ticking row 2 enables its minimum and maximum fields.
		 */
		private void LimitNumberCBoxActionPerformed(ActionEvent evt) {
			String ac = evt.getActionCommand();
			int index;
			for(index=0;index<noOfVariables;index++){
				if(checkFixVariableValue[index].getActionCommand().trim().equalsIgnoreCase(ac.trim()))
					break;
				}
			if(index>=0 && index<noOfVariables){
				boolean state = checkFixVariableValue[index].isSelected();
				labelFixVariableName[index].setEnabled(state);
				textFixVariableMinimumValue[index].setEnabled(state);
				textFixVariableMaximumValue[index].setEnabled(state);
			}
		}
		
		/**
		 * Unlike Cancel, closing the window also disposes it.
		 */
		private void closeDialog(WindowEvent evt) {
			setVisible(false);
			dispose();
		}
}
