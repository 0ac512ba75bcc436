/*
 * Builds a read-only table model for choosing diagnostics per dependent variable. It has one row
 * per name from the shell bean, each holding a label and four check boxes for the four diagnostic
 * kinds. The cells hold the Swing components themselves, so getValueAt returns widgets, and
 * getColumnClass reports JLabel or JCheckBox so a renderer can draw them.
 */
package com.zenrovel.acrShell;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
 * This class defines the Diagnostic table model.
 */
class DiagTableModel extends AbstractTableModel {

   /**
    * Source of the dependent-variable names; read once in the constructor, so later changes to the
    * bean's list do not reach this model.
    */
   private ShellBean _bean;

   private JLabel labelDiagnosticVariable[];

   private JCheckBox checkCalculatedValue[];

   private JCheckBox checkChangeOfPreviousValue[];

   private JCheckBox checkNormalizedFlux[];

   private JCheckBox checkMatrixResidual[];

   /**
    * Grid of components, one row per variable and five columns in header order; getRowCount and
    * getValueAt read it directly.
    */
   Object[][] __rows;

   /**
    * Headers contain newlines to break them over several lines; the count of five must match the
    * width of __rows.
    */
   private String[] columns = {"Variable", "Calculated\nValue", "Change\nof\nVariable\nfrom\nPrevious\nValue",
                               "Normalized\nFlux\nBalance\nDisparity ", "Matrix\nResidual"};

   /**
    * Example: three dependent variables give three labels, twelve check boxes and a 3 by 5 __rows.
    * An empty list gives a table with headers and no rows.
    */
   DiagTableModel(ShellBean bean) {
      _bean = bean;
      String[] dependentVariable = _bean.getDependentVariable();
      int numberofDependentVariable = dependentVariable.length;
      labelDiagnosticVariable = new JLabel[numberofDependentVariable];
      checkCalculatedValue = new JCheckBox[numberofDependentVariable];
      checkChangeOfPreviousValue = new JCheckBox[numberofDependentVariable];
      checkNormalizedFlux = new JCheckBox[numberofDependentVariable];
      checkMatrixResidual = new JCheckBox[numberofDependentVariable];

      for (int rowCount = 0; rowCount < numberofDependentVariable; rowCount++) {
         labelDiagnosticVariable[rowCount] = new JLabel(dependentVariable[rowCount]);
         labelDiagnosticVariable[rowCount].setHorizontalAlignment(JLabel.CENTER);

         checkCalculatedValue[rowCount] = new JCheckBox();
         checkCalculatedValue[rowCount].setHorizontalAlignment(JLabel.CENTER);

         checkChangeOfPreviousValue[rowCount] = new JCheckBox();
         checkChangeOfPreviousValue[rowCount].setHorizontalAlignment(JLabel.CENTER);

         checkNormalizedFlux[rowCount] = new JCheckBox();
         checkNormalizedFlux[rowCount].setHorizontalAlignment(JLabel.CENTER);

         checkMatrixResidual[rowCount] = new JCheckBox();
         checkMatrixResidual[rowCount].setHorizontalAlignment(JLabel.CENTER);
      }
      __rows = new Object[numberofDependentVariable][5];
      //-- Set up the table
      for (int rowCount = 0; rowCount < numberofDependentVariable; rowCount++) {
         __rows[rowCount][0] = labelDiagnosticVariable[rowCount];
         __rows[rowCount][1] = checkCalculatedValue[rowCount];
         __rows[rowCount][2] = checkChangeOfPreviousValue[rowCount];
         __rows[rowCount][3] = checkNormalizedFlux[rowCount];
         __rows[rowCount][4] = checkMatrixResidual[rowCount];
      }
   }

   public String getColumnName(int col) {
      return columns[col];
   }

   public int getRowCount() {
      return __rows.length;
   }

   public int getColumnCount() {
      return columns.length;
   }

   public Object getValueAt(int row, int col) {
      return __rows[row][col];
   }

   /**
    * No cell is editable, so the table starts no cell editor for the check boxes; their state is
    * held in the component arrays.
    */
   public boolean isCellEditable(int row, int col) {
      return false;
   }

   /**
    * This method will return appropriate Class for JCheckBox or JLabel.
    */
   public Class getColumnClass(int col) {
      // The superclass result is discarded; the class is chosen from the column index alone.
      super.getColumnClass(col);
      Class returnClass = null;
      if (col == 0) {
         returnClass = JLabel.class;
      } else {
         returnClass = JCheckBox.class;
      }
      return returnClass;
   }
}
