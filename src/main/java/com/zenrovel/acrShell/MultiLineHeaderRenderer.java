/*
 * Renders table header cells as a one-column list, one row per line of the header value, so that a
 * header like "Mass\nFlow" shows as two centered rows. The same instance is returned for every
 * header cell and is refilled on each call.
 */
package com.zenrovel.acrShell;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MultiLineHeaderRenderer extends JList
                                     implements TableCellRenderer
{
  /**
   * Takes its colours and border from the look-and-feel table header settings so that it matches
   * ordinary headers.
   */
  public MultiLineHeaderRenderer()
  {
    setOpaque (true);
    setForeground (UIManager.getColor ("TableHeader.foreground"));
    setBackground(UIManager.getColor ("TableHeader.background"));
    setBorder (UIManager.getBorder ("TableHeader.cellBorder"));

    // The default list renderer is a JLabel, so it can be cast and centered both ways.
    final ListCellRenderer renderer = this.getCellRenderer();
    ((JLabel)renderer).setHorizontalAlignment(SwingConstants.CENTER);
    ((JLabel)renderer).setVerticalAlignment(SwingConstants.CENTER);
    this.setCellRenderer(renderer);
  }

  public Component getTableCellRendererComponent (JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column)
  {
    // The font is taken from the table on each call, since one instance serves headers of any
    // table.
    setFont (table.getFont());
    // A null value becomes empty text and yields an empty list.
    String str = (value == null) ? "" : value.toString();
    final BufferedReader br = new BufferedReader (new StringReader (str));
    final Vector v = new Vector();

    try
    {
      // readLine splits at "\n", "\r" or "\r\n" and drops the terminators; the checked IOException
      // it declares must be caught even though the source is an in-memory string.
      while (((str = br.readLine()) != null))
      {
        v.addElement (str);
      }
    }
    catch (final IOException ex)
    {
      ex.printStackTrace();
    }

    setListData (v);
    return this;
  }
}
