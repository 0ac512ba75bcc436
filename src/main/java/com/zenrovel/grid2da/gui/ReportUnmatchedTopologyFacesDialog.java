package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Lists the topology I and J faces that are not mapped to geometry.
 */
public final class ReportUnmatchedTopologyFacesDialog extends InputDialog
{
  private JTextArea _iFaces = new JTextArea(4, 30), _jFaces = new JTextArea(4, 30);

  public ReportUnmatchedTopologyFacesDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Unmatched Topology Faces");
    // Read-only, so the report can be copied but not edited.
    _iFaces.setEditable(false);
    _jFaces.setEditable(false);
    addRow("I Faces: ", new JScrollPane(_iFaces));
    addRow("J Faces: ", new JScrollPane(_jFaces));
    addButton("Refresh", new Action() {
      public void run() {
        _bfcGuiController.reportUnmatchedTopologyFaces();
      }
    });
    finish();
  }

  /**
   * Replaces both texts whole, so each report overwrites the last one instead of adding to it.
   */
  public void updateInfo(String iFaces, String jFaces)
  {
    _iFaces.setText(iFaces);
    _jFaces.setText(jFaces);
  }
}
