package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Replaces the topology with a new one of the given number of blocks in I and J.
 */
public final class GenerateNewTopologyDialog extends InputDialog
{
  private JTextField _iBlocks, _jBlocks;

  public GenerateNewTopologyDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "New Topology");
    _iBlocks = addField("Blocks in I: ", "1");
    _jBlocks = addField("Blocks in J: ", "1");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.generateNewTopology(intOf(_iBlocks), intOf(_jBlocks));
      }
    });
    finish();
  }
}
