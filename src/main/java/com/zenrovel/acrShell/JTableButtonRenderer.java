/*
 * Renders a table cell by returning the cell value itself when it is already a Swing component,
 * and otherwise hands the cell to the renderer given at construction.
 */
package com.zenrovel.acrShell;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class JTableButtonRenderer implements TableCellRenderer { 
 private TableCellRenderer __defaultRenderer; 
 
 public JTableButtonRenderer(TableCellRenderer renderer){
  __defaultRenderer = renderer;
 }
 
   public Component getTableCellRendererComponent(JTable table, 
         Object value, boolean isSelected, boolean hasFocus, int row, int column){
        // A stored component paints as-is, so buttons or fields kept in the model show up directly
        // in the cell.
        if(value instanceof Component)
   return (Component)value;
        return __defaultRenderer.getTableCellRendererComponent( 
   table, value, isSelected, hasFocus, row, column); 
   } 
}
