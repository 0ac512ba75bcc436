/*
 * Shows a read-only four-column table that the controller fills through fillTable. Refresh only
 * asks the controller to update the dialog, so the rows change only when fillTable is called
 * again. The geometry data itself is never edited here.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.utils.intVector;

import java.awt.Dialog;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the geometry key points: number, x, y and the key point it is merged into (numbers
 * from 1).
 */
public final class GeometryPropertiesDialog extends InputDialog
{
  /**
   * Overriding isCellEditable keeps every cell read-only.
   */
  private DefaultTableModel _model = new DefaultTableModel(new Object[] { "Key Point", "X", "Y", "Merged To" }, 0) {
    public boolean isCellEditable(int row, int column) {
      return false;
    }
  };

  public GeometryPropertiesDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Geometry Key Points");
    JScrollPane scroll = new JScrollPane(new JTable(_model));
    scroll.setPreferredSize(new java.awt.Dimension(420, 240));
    addRow(null, scroll);
    addButton("Refresh", new Action() {
      public void run() {
        _bfcGuiController.updateKeyPointsPropertiesDialog();
      }
    });
    finish();
  }

  public void fillTable(Vertex2DVector keyPoints, intVector mergeMap)
  {
    // Clearing the old rows first makes each call rebuild the whole table, so a shorter key point
    // list leaves no stale rows.
    _model.setRowCount(0);
    for (int i = 0; i < keyPoints.size(); i++) {
      // A missing map, or a point past the end of the map, counts as merged to itself. For
      // example, mergeMap {0, 0, 2} gives Merged To 1, 1, 3.
      int merged = (null != mergeMap && i < mergeMap.size()) ? mergeMap.get(i) + 1 : i + 1;
      _model.addRow(new Object[] { Integer.valueOf(i + 1), Double.valueOf(keyPoints.get(i).x),
          Double.valueOf(keyPoints.get(i).y), Integer.valueOf(merged) });
    }
  }
}
