/*
 * Table cell renderer that shows whatever Swing component is stored in the cell as the cell
 * itself.
 */
package com.zenrovel.acrShell;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JComponentCellRenderer implements TableCellRenderer {
  
  public Component getTableCellRendererComponent( 
      JTable table,
      Object value, 
      boolean isSelected,
      boolean hasFocus,
      int row, 
      int column ) {
    // A non-component value throws ClassCastException.
    return (JComponent)value;
  }
}
