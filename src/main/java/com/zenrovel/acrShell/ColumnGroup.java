package com.zenrovel.acrShell;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * A named group of adjacent table columns, shown above their own headers by
 * GroupableTableHeader.
 */
public class ColumnGroup {

  private String _text;
  private Vector _columns = new Vector();

  public ColumnGroup(String text) {
    _text = text;
  }

  public void add(TableColumn column) {
    _columns.addElement(column);
  }

  public String getText() {
    return _text;
  }

  public Vector getColumns() {
    return _columns;
  }
}
