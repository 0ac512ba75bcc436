/*
 * Builds a read-only table model with one row per dependent variable from the ShellBean. Each row
 * holds a centred label for the variable and four centred checkboxes, one per diagnostic column.
 * getColumnClass reports JLabel for the first column and JCheckBox for the rest, so JTable picks
 * its renderers by those classes.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.ShellBean;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/* DiagTableModel is a subclass of AbstractTableModel. For simplicity, it
 * handles data in Object[][] format.
 */
class DiagTableModel extends AbstractTableModel {
	/**
	 * Supplies the variable names when the model is constructed.
	 */
	private ShellBean _bean;
	private JLabel[] labelDiagnosticVariable;
	private JCheckBox[] checkCalculatedValue,
						checkChangeOfPreviousValue,
						 checkNormalizedFlux,
						 checkMatrixResidual;
	
	/**
	 * Row and column layout matches __columns: the label sits at index 0 and the checkboxes at
	 * indices 1 to 4.
	 */
	Object[][] __rows; 
	private String[] __columns = {"Variable",
								  "Calculated\nValue",
								  "Change\nof\nVariable\nfrom\nPrevious\nValue",
								  "Normalized\nFlux\nBalance\nDisparity ",
								  "Matrix\nResidual" };
    /**
     * Row order follows getDependentVariable. An empty array gives a table with no rows.
     */
    DiagTableModel(ShellBean bean) {
    	_bean = bean;
		String[] dependentVariable = _bean.getDependentVariable();
    	int length = dependentVariable.length;
    	labelDiagnosticVariable = new JLabel[length];
    	checkCalculatedValue = new JCheckBox[length];
    	checkChangeOfPreviousValue = new JCheckBox[length];
    	checkNormalizedFlux = new JCheckBox[length];
    	checkMatrixResidual = new JCheckBox[length];
    	for (int i=0; i<length; i++) {
    		
    		labelDiagnosticVariable[i] = new JLabel(dependentVariable[i]);
    		labelDiagnosticVariable[i].setHorizontalAlignment(SwingConstants.CENTER);
    		
    		checkCalculatedValue[i] = new JCheckBox();
    		// Each checkbox's name joins its column prefix to its row index, for example
    		// "checkCalculatedValue0".
    		checkCalculatedValue[i].setName("checkCalculatedValue"+i+"");
    		checkCalculatedValue[i].setHorizontalAlignment(SwingConstants.CENTER);
    		
    		checkChangeOfPreviousValue[i] = new JCheckBox();
    		checkChangeOfPreviousValue[i].setName("checkChangeOfPreviousValue"+i+"");
    		checkChangeOfPreviousValue[i].setHorizontalAlignment(SwingConstants.CENTER);
    		
    		checkNormalizedFlux[i] = new JCheckBox();
    		checkNormalizedFlux[i].setName("checkNormalizedFlux"+i+"");
    		checkNormalizedFlux[i].setHorizontalAlignment(SwingConstants.CENTER);
    		
    		checkMatrixResidual[i] = new JCheckBox();
    		checkMatrixResidual[i].setName("checkMatrixResidual"+i+"");
    		checkMatrixResidual[i].setHorizontalAlignment(SwingConstants.CENTER);
    	}
    	
    	// The width of 5 must match the length of __columns, or getValueAt will index past a row.
    	__rows = new Object[length][5];
    	for (int i=0; i<length; i++) {
        	__rows[i][0] = labelDiagnosticVariable[i];
        	__rows[i][1] = checkCalculatedValue[i];
        	__rows[i][2] = checkChangeOfPreviousValue[i];
        	__rows[i][3] = checkNormalizedFlux[i];
        	__rows[i][4] = checkMatrixResidual[i];
    	}
    }

    public String getColumnName(int column) { return __columns[column]; }
    public int getRowCount() { return __rows.length; }
    public int getColumnCount() { return __columns.length;}
    public Object getValueAt(int row, int column) { return __rows[row][column]; }
    /**
     * No cell is editable through this model, so JTable never starts an editor on the checkboxes.
     */
    public boolean isCellEditable(int row, int column)
        { return false; }
    /**
     * The class returned by super is always overwritten: column 0 reports JLabel and every other
     * column reports JCheckBox.
     */
    public Class getColumnClass(int column)
    { Class c = super.getColumnClass(column);
      if (column==0) { c=JLabel.class;}
      else {c=JCheckBox.class;}
      return c;
    }
    
}
