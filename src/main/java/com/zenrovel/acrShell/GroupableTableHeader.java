package com.zenrovel.acrShell;

import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that shows each column group's name above the headers of its columns.
 */
public class GroupableTableHeader extends JTableHeader {

  public GroupableTableHeader(TableColumnModel model) {
    super(model);
    setReorderingAllowed(false);
  }

  /**
   * Puts the group's name on a first header line of each of its columns.
   */
  public void addColumnGroup(ColumnGroup group) {
    Vector columns = group.getColumns();
    for (int i = 0; i < columns.size(); i++) {
      TableColumn column = (TableColumn)columns.elementAt(i);
      column.setHeaderValue("<html><center>" + group.getText() + "<br>" + column.getHeaderValue() + "</center></html>");
    }
    resizeAndRepaint();
  }
}
