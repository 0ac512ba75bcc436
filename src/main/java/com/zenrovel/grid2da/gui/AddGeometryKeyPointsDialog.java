/*
 * Dialog for adding 2D key points to a geometry through a controller. Each press of Add Key Point
 * parses the X and Y fields and, when both are numbers, calls the controller's addPointShape; the
 * dialog stays open so several points can be added in a row. The last accepted coordinates and
 * whether Close was pressed stay readable afterwards through the public getters.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class AddGeometryKeyPointsDialog extends JDialog 
{
  private JLabel jLabelX;
  private JPanel jPanel2;
  private JTextField jTextFieldX;
  private JPanel jPanel1;
  private JButton grid2da_gui_AddGeometryKeyPointsDialog_cancelButton;
  private JButton grid2da_gui_AddGeometryKeyPointsDialog_applyButton;
  private JTextField jTextFieldY;
  private JLabel jLabelY;
  /**
   * True only after doCancel; each doApply sets it back to false, even if that apply then fails to
   * parse.
   */
  private boolean _isCancelled = false;
  /**
   * Last successfully parsed coordinates; getData writes both together, so they always come from
   * the same apply.
   */
  private double _X = 0;
  private double _Y = 0;
  private BfcGuiController _bfcGuiController; 
  
  /**
   * Both constructors differ only in owner type and finish in init_0, which stores the controller
   * before any button can fire.
   */
  public AddGeometryKeyPointsDialog( Frame  owner, BfcGuiController bfcGuiController, boolean modal ) { super(owner,modal); init_0( bfcGuiController ); }
  public AddGeometryKeyPointsDialog( Dialog owner, BfcGuiController bfcGuiController, boolean modal ) { super(owner,modal); init_0( bfcGuiController ); }
  
  /**
   * Makes Enter trigger Add Key Point.
   */
  private void init_0( BfcGuiController bfcGuiController ) { _bfcGuiController=bfcGuiController; initComponents(); getRootPane().setDefaultButton(grid2da_gui_AddGeometryKeyPointsDialog_applyButton); }
  
  public boolean isCancelled(){ return _isCancelled; }
  
  /**
   * Returns the last accepted value, or 0 if no apply has succeeded yet.
   */
  public double getXCoordinate(){ return _X; }
  
  public double getYCoordinate(){ return _Y; }
  
  private void initComponents() 
  {
    jPanel1 = new JPanel();
    grid2da_gui_AddGeometryKeyPointsDialog_applyButton = new JButton();
    grid2da_gui_AddGeometryKeyPointsDialog_cancelButton = new JButton();
    jPanel2 = new JPanel();
    jLabelX = new JLabel();
    jLabelY = new JLabel();
    jTextFieldX = new JTextField();
    jTextFieldY = new JTextField();
    setTitle("Add Geometry Key Points");
    // The window's close button does nothing: no window listener is added, so only Close
    // (doCancel) hides the dialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
    grid2da_gui_AddGeometryKeyPointsDialog_applyButton.setText("Add Key Point");
    grid2da_gui_AddGeometryKeyPointsDialog_applyButton.setName("grid2da_gui_AddGeometryKeyPointsDialog_applyButton");
    grid2da_gui_AddGeometryKeyPointsDialog_applyButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent evt) {grid2da_gui_AddGeometryKeyPointsDialog_applyButtonActionPerformed(evt);}});
    jPanel1.add(grid2da_gui_AddGeometryKeyPointsDialog_applyButton);
    grid2da_gui_AddGeometryKeyPointsDialog_cancelButton.setText("Close");
    grid2da_gui_AddGeometryKeyPointsDialog_cancelButton.setName("grid2da_gui_AddGeometryKeyPointsDialog_cancelButton");
    grid2da_gui_AddGeometryKeyPointsDialog_cancelButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent evt) {grid2da_gui_AddGeometryKeyPointsDialog_cancelButtonActionPerformed(evt);}});
    jPanel1.add(grid2da_gui_AddGeometryKeyPointsDialog_cancelButton);
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel2.setLayout(new GridBagLayout());
    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "  Add new key point / vertex to Geometry "));
    jLabelX.setText("X");
    jLabelX.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel2.add(jLabelX, gridBagConstraints);
    jLabelY.setText("Y");
    jLabelY.setHorizontalAlignment(SwingConstants.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabelY, gridBagConstraints);
    jTextFieldX.setColumns(6);
    // The padding spaces are harmless because getData trims before parsing.
    jTextFieldX.setText(" 0.0 ");
    jTextFieldX.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldX.setName("jTextFieldX");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jTextFieldX, gridBagConstraints);
    jTextFieldY.setColumns(6);
    jTextFieldY.setText("0.0");
    jTextFieldY.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldY.setName("jTextFieldY");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add(jTextFieldY, gridBagConstraints);
    getContentPane().add(jPanel2, BorderLayout.CENTER);
    pack();
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
	// Centers the packed dialog; for example a 300x150 dialog on a 1280x1024 screen goes to (490,
	// 437).
	this.setLocation( (screenSize.width-dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2 );
  }

  private void grid2da_gui_AddGeometryKeyPointsDialog_cancelButtonActionPerformed(ActionEvent evt) {
    doCancel();
  }

  private void grid2da_gui_AddGeometryKeyPointsDialog_applyButtonActionPerformed(ActionEvent evt) {
    doApply();
  }

  /**
   * The flag is set before hiding, so a caller whose modal setVisible(true) returns already sees
   * isCancelled true.
   */
  public void doCancel() {
    _isCancelled = true;
    closeDialog();
  }

  /**
   * Hides only; the fields keep their text for the next showing.
   */
  public void closeDialog() {
    setVisible(false);
  }

  /**
   * Resets the cancel flag before parsing, so isCancelled reports false after any Add press.
   */
  public void doApply() 
  { _isCancelled = false;
    if ( getData( ) )
       _bfcGuiController.addPointShape( _X, _Y );
  }

  /**
   * Parses both fields into locals first, so with X "2.5" and Y "abc" the exception comes before
   * assignment and _X, _Y keep their previous values; the message goes to AcrSystem.err and false
   * is returned.
   */
  public boolean getData( ) 
  { try 
    {  double x = Double.parseDouble( jTextFieldX.getText().trim() );
       double y = Double.parseDouble( jTextFieldY.getText().trim() );
       _X=x; _Y=y;
       return true;
      
    } catch ( Exception e ){ AcrSystem.err.println( e.getMessage() ); }
      return false;
  }
}
