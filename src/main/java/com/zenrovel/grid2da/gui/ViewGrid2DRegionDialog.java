package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JComboBox;

/**
 * Lists the Grid2D regions by name; View colours the selected region, UnView clears it.
 */
public final class ViewGrid2DRegionDialog extends InputDialog
{
  private JComboBox<String> _regions = new JComboBox<>();

  public ViewGrid2DRegionDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "View Grid2D Region");
    addRow("Region: ", _regions);
    addButton("View", new Action() {
      public void run() {
        if (null != _regions.getSelectedItem())
          _bfcGuiController.viewGrid2DRegion((String) _regions.getSelectedItem(), true);
      }
    });
    addButton("UnView", new Action() {
      public void run() {
        if (null != _regions.getSelectedItem())
          _bfcGuiController.unviewGrid2DRegion((String) _regions.getSelectedItem());
      }
    });
    finish();
  }

  /** Replaces the list with the given names. */
  public void init(String[] nameList)
  {
    _regions.removeAllItems();
    for (int i = 0; i < nameList.length; i++) {
      _regions.addItem(nameList[i]);
    }
    pack();
  }

  /** Drops a region that was deleted. */
  public void deleteItem(String name)
  {
    _regions.removeItem(name);
  }
}
