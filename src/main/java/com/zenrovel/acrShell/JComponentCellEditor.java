package com.zenrovel.acrShell;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a table cell that holds a widget (check box, text field, combo box) by handing the
 * widget itself to the table; pairs with JComponentCellRenderer.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

  private Component _component;

  public Component getTableCellEditorComponent(
      JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column ) {
    _component = (Component)value;
    return _component;
  }

  public Object getCellEditorValue() {
    return _component;
  }
}
