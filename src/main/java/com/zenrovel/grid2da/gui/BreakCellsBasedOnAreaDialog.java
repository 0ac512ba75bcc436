/*
 * Builds a dialog that collects an area criterion as text and, on Apply, sends the trimmed text to
 * the controller's breakCellsBasedOnArea and then has the controller refresh its area and
 * aspect-ratio dialog. init stores the controller before the widgets exist, so the listeners
 * always find _bgc set. A second label, filled by setLabel from the controller's
 * findMaxMinTriangleArea or from a caller's string, sits between the prompt and the field. Closing
 * only hides the window, leaving the instance and its field contents ready for reuse.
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

public class BreakCellsBasedOnAreaDialog extends JDialog
{
  private BfcGuiController _bgc;
  /**
   * Owner can be a Frame or, in the next constructor, a Dialog; both hand the controller to init
   * so the setup is shared.
   */
  public BreakCellsBasedOnAreaDialog(Frame parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }
    
  public BreakCellsBasedOnAreaDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc)
  {
    this._bgc = bgc;
    initComponents();
    // With Apply as the root pane's default button, pressing Enter in the field applies the
    // criterion.
    getRootPane().setDefaultButton(grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton);
  }

  /**
   * Asks the controller for the current triangle-area range each time, so the label reflects the
   * grid as it is when this is called.
   */
  public void setLabel() 
  {
    String rangeString = _bgc.findMaxMinTriangleArea();
    jLabelBreakCellsBasedOnArea1.setText(rangeString);
  }
  /**
   * Lets a caller that already has the range text set it without another controller query.
   */
  public void setLabel(String rangeString) 
  {
    jLabelBreakCellsBasedOnArea1.setText(rangeString);
  }
  private void initComponents()
  {
    jPanel1 = new JPanel();
    jLabelBreakCellsBasedOnArea = new JLabel();
    jTextFieldBreakCellsBasedOnArea = new JTextField();
    jLabelBreakCellsBasedOnArea1 = new JLabel();
    jPanel2 = new JPanel();
    grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton = new JButton();
    grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton = new JButton();

    setTitle("Break cells based on area");
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder("Break cells based on area"));
    jPanel1.setPreferredSize(new Dimension(420, 120));
    jLabelBreakCellsBasedOnArea.setText("Enter area criterion to break cells");
    GridBagConstraints gridBagConstraints1;

    // No gridx or gridy here, so the prompt takes the first cell, row 0; the field goes to row 2
    // and the range label to row 1, putting the range between them.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelBreakCellsBasedOnArea, gridBagConstraints1);

    jTextFieldBreakCellsBasedOnArea.setName("jTextFieldBreakCellsBasedOnArea");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldBreakCellsBasedOnArea, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelBreakCellsBasedOnArea1, gridBagConstraints1);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton.setText("Apply");
    grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton.setName("grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton");
    grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton);

    grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton.setText("Close");
    grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton.setName("grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton");
    grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // Sizing comes from pack, which must precede getSize; the dialog is then centred by halving
    // the spare screen space, e.g. a 1366-pixel-wide screen and a 436-pixel dialog give x = 465.
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButtonActionPerformed(ActionEvent evt)
  {
    setVisible(false);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    // Any exception thrown while breaking cells or refreshing is printed to standard error and
    // stops there; a failure in the first call means the refresh does not run.
    try{
      breakCellsBasedOnArea();
      _bgc.updateAreaAndAspectRatioDialog();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);

  }

  public void breakCellsBasedOnArea() 
  {
    // The text is trimmed before use and saved in _data ahead of the controller call, so _data
    // reflects the last attempt even when that call throws.
    _data = jTextFieldBreakCellsBasedOnArea.getText().trim();
    _bgc.breakCellsBasedOnArea(_data);
  }

  /**
   * Public field with the most recent trimmed criterion; null before the first Apply.
   */
  public String _data;

  private JButton grid2da_gui_BreakCellsBasedOnAreaDialog_applyButton;
  private JButton grid2da_gui_BreakCellsBasedOnAreaDialog_cancelButton;
  private JLabel jLabelBreakCellsBasedOnArea;
  private JLabel jLabelBreakCellsBasedOnArea1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldBreakCellsBasedOnArea;

}
