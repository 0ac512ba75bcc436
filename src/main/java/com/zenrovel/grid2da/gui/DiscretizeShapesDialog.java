package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * One row per shape: its number, name, length and the number of boundary points to put on it.
 * Apply names every shape whose name cell is filled and discretizes every shape whose points
 * cell is filled.
 */
public final class DiscretizeShapesDialog extends InputDialog
{
  private DefaultTableModel _model = new DefaultTableModel(new Object[] { "Shape", "Name", "Length", "Points" }, 0) {
    public boolean isCellEditable(int row, int column) {
      return column == 1 || column == 3;
    }
  };
  private JTable _table = new JTable(_model);

  public DiscretizeShapesDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Discretize and Name Shapes");
    JScrollPane scroll = new JScrollPane(_table);
    scroll.setPreferredSize(new java.awt.Dimension(420, 200));
    addRow(null, scroll);
    addButton("Apply", new Action() {
      public void run() {
        if (_table.isEditing()) _table.getCellEditor().stopCellEditing();
        for (int row = 0; row < _model.getRowCount(); row++) {
          int shape = ((Integer) _model.getValueAt(row, 0)).intValue() - 1;
          String name = String.valueOf(_model.getValueAt(row, 1)).trim();
          String points = String.valueOf(_model.getValueAt(row, 3)).trim();
          if (name.length() > 0) _bfcGuiController.nameNumberedShape(shape, name);
          if (points.length() > 0) _bfcGuiController.discretizeShapeNumber(shape, points);
        }
      }
    });
    finish();
  }

  /** Fills the table from the shapes of the geometry. */
  public void init()
  {
    _model.setRowCount(0);
    int n = _bfcGuiController.getNumberOfShapes();
    for (int i = 0; i < n; i++) {
      _model.addRow(new Object[] { Integer.valueOf(i + 1), _bfcGuiController.getShapeName(i).trim(),
          Double.valueOf(_bfcGuiController.getShapeLength(i)), "" });
    }
  }
}
