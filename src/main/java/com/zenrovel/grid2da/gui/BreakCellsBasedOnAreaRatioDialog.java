/*
 * Offers a dialog for entering an area-ratio criterion between neighbouring cells; Apply trims the
 * text, keeps it in _data and passes it to the controller's breakCellsBasedOnNeighbourAreaRatio.
 * The panel holds just a prompt and one input field, with no range label and no setLabel methods.
 * Apply makes that single controller call and, here, requests no refresh of another dialog.
 * Closing hides the window rather than disposing it, so it can be shown again with its text
 * intact.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class BreakCellsBasedOnAreaRatioDialog extends JDialog
{
  private BfcGuiController _bgc;
  /**
   * Both constructors pass the owner and modality to JDialog and then init, giving one shared
   * setup for Frame and Dialog owners.
   */
  public BreakCellsBasedOnAreaRatioDialog(Frame parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }
    
  public BreakCellsBasedOnAreaRatioDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc)
  {
    this._bgc = bgc;
    initComponents();
    // The default button makes Enter in the ratio field trigger Apply.
    getRootPane().setDefaultButton(grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton);
  }
  
  private void initComponents()
  {
    jPanel1 = new JPanel();
    jLabelBreakCellsBasedOnAreaAtCircumCenter = new JLabel();
    jTextFieldBreakCellsBasedOnAreaRatio = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton = new JButton();
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel = new JButton();

    setTitle("Break Cells Based on Area Ratio");
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());

    // No preferred size is set on this panel, so pack sizes it from the prompt and field alone.
    jPanel1.setBorder(new TitledBorder("Break cells based on Area Ratio of Neighbouring Cells"));
    jLabelBreakCellsBasedOnAreaAtCircumCenter.setText("Enter area ratio criterion to break cells at circum centers");
    // Left at relative gridx and gridy, the prompt takes row 0; the field is placed directly below
    // in row 1.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelBreakCellsBasedOnAreaAtCircumCenter, gridBagConstraints1);

    jTextFieldBreakCellsBasedOnAreaRatio.setName("jTextFieldBreakCellsBasedOnAreaRatio");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldBreakCellsBasedOnAreaRatio, gridBagConstraints1);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton.setText("Apply");
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton.setName("grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton");
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton);

    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel.setText("Close");
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel.setName("grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel");
    grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancelActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // pack has to come before getSize, or the size read is zero; the offsets then centre the
    // dialog, e.g. a screen height of 900 and a dialog height of 150 give y = 375.
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancelActionPerformed(ActionEvent evt)
  {
    setVisible(false);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    // An exception from the controller is printed to standard error and does not propagate, so the
    // dialog remains open for another try.
    try{
      breakCellsBasedOnAreaRatio();
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);

  }
  public void breakCellsBasedOnAreaRatio() 
  {
    // Trimmed text is stored in _data before the controller call, so it survives a failing call;
    // an empty field sends an empty string.
    _data = jTextFieldBreakCellsBasedOnAreaRatio.getText().trim();
    _bgc.breakCellsBasedOnNeighbourAreaRatio(_data);
  }
  
  /**
   * Public; the last trimmed ratio criterion passed to the controller, null until Apply first
   * runs.
   */
  public String _data;

  private JButton grid2da_gui_BreakCellsBasedOnAreaRatioDialog_applyButton;
  private JButton grid2da_gui_BreakCellsBasedOnAreaRatioDialog_cancel;
  private JLabel jLabelBreakCellsBasedOnAreaAtCircumCenter;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldBreakCellsBasedOnAreaRatio;

}
