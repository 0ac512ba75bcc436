/*
 * Shows a small dialog in which the user types an area criterion; Apply trims that text, stores it
 * in _data, passes it to the controller's breakCellsBasedOnAreaAtCircumcenter, and then asks the
 * controller to refresh its area and aspect-ratio dialog. Both constructors go through init, which
 * stores the controller before building the widgets, so _bgc is set before any button can fire.
 * setLabel puts a range string, either from the controller's findMaxMinTriangleArea or one the
 * caller supplies, between the prompt and the input field. Close and the window's close box only
 * hide the dialog, so the same instance, with its typed text, can be shown again.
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

public class BreakCellsBasedOnAreaAtCircumCenterDialog extends JDialog
{
  private BfcGuiController _bgc;
  /**
   * Takes the owner window and the modality; this and the Dialog-owner constructor both end in
   * init, so they build the same dialog.
   */
  public BreakCellsBasedOnAreaAtCircumCenterDialog(Frame parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }
    
  public BreakCellsBasedOnAreaAtCircumCenterDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc)
  {  
    this._bgc = bgc;
    initComponents();
    // Making Apply the default button lets Enter pressed in the text field take the same path as
    // clicking Apply.
    getRootPane().setDefaultButton(grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton);
  }
  
  /**
   * Fetches a fresh range text from the controller on every call, so it should be called again
   * after cells are broken for the label to match the current grid.
   */
  public void setLabel() 
  {
    String rangeString = _bgc.findMaxMinTriangleArea();
    jLabelBreakCellsBasedOnAreaAtCircumCenter1.setText(rangeString);
  }
  public void setLabel(String rangeString) 
  {
    jLabelBreakCellsBasedOnAreaAtCircumCenter1.setText(rangeString);
  }
  private void initComponents()
  {
    jPanel1 = new JPanel();
    jLabelBreakCellsBasedOnAreaAtCircumCenter = new JLabel();
    jTextFieldBreakCellsBasedOnAreaAtCircumCenter = new JTextField();
    jLabelBreakCellsBasedOnAreaAtCircumCenter1 = new JLabel();
    jPanel2 = new JPanel();
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton = new JButton();
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel = new JButton();

    setTitle("Break Cells Based on Area at Circumcenter");
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder("Break cells based on Area (At CircumCenter)"));
    jPanel1.setPreferredSize(new Dimension(424, 120));
    // This first constraint leaves gridx and gridy at their relative defaults, so the prompt lands
    // in row 0, above the range label in row 1 and the input field in row 2.
    jLabelBreakCellsBasedOnAreaAtCircumCenter.setText("Enter area criterion to break cells at circum centers");
    GridBagConstraints gridBagConstraints1;

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelBreakCellsBasedOnAreaAtCircumCenter, gridBagConstraints1);

    jTextFieldBreakCellsBasedOnAreaAtCircumCenter.setName("jTextFieldBreakCellsBasedOnAreaAtCircumCenter");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldBreakCellsBasedOnAreaAtCircumCenter, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelBreakCellsBasedOnAreaAtCircumCenter1, gridBagConstraints1);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton.setText("Apply");
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton.setName("grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton");
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton);

    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel.setText("Close");
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel.setName("grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel");
    grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancelActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // pack must run first, because getSize is zero before it and the centring below would then put
    // the dialog's corner, not its middle, at screen centre; a 1920x1080 screen and a 440x200
    // dialog give a location of (740, 440).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancelActionPerformed(ActionEvent evt)
  {
    setVisible(false);
  }

  private void grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    // An exception from either controller call is printed to standard error and goes no further,
    // so the dialog stays open; if breaking cells throws, the refresh is skipped.
    try{
      breakCellsBasedOnAreaAtCircumcenter();
      _bgc.updateAreaAndAspectRatioDialog();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);

  }

  public void breakCellsBasedOnAreaAtCircumcenter() 
  {
    // _data is assigned before the controller call, so it keeps the text even if that call throws;
    // surrounding spaces are trimmed, and an empty field sends an empty string.
    _data = jTextFieldBreakCellsBasedOnAreaAtCircumCenter.getText().trim();
    _bgc.breakCellsBasedOnAreaAtCircumcenter(_data);
  }

  /**
   * Public; holds the last trimmed criterion sent to the controller and stays null until Apply has
   * run once.
   */
  public String _data;

  private JButton grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_applyButton;
  private JButton grid2da_gui_BreakCellsBasedOnAreaAtCircumCenterDialog_cancel;
  private JLabel jLabelBreakCellsBasedOnAreaAtCircumCenter;
  private JLabel jLabelBreakCellsBasedOnAreaAtCircumCenter1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldBreakCellsBasedOnAreaAtCircumCenter;

}
