package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog Class to Define a Conical Surface to Wrap the Grid
 */
public class ProjectPlaneToConicalSurfaceDialog extends JDialog
{
  // Constructor
  public ProjectPlaneToConicalSurfaceDialog(Frame parent, BfcGuiController _bfcGuiController, boolean modal)
  {
    // With modal true, input to other windows is blocked while the dialog is shown; init holds the
    // shared setup so both owner types get the same form.
    super(parent, modal);
    
    init(_bfcGuiController);
  }
  
  /**
   * Same as the Frame constructor, but for a dialog owned by another dialog.
   */
  public ProjectPlaneToConicalSurfaceDialog(Dialog parent, BfcGuiController _bfcGuiController, boolean modal)
  {
    super(parent, modal);
    
    init(_bfcGuiController);
  }
  
  // Initializes the controller and dialog GUI elements
  private void init(BfcGuiController _bfcGuiController)
  {
    this._bfcGuiController = _bfcGuiController;
    
    // Builds every widget and ends with pack(), so the dialog's first size comes from the
    // components' preferred sizes.
    initComponents();
  } // End init()
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {//GEN-BEGIN:initComponents
    // buttonGroup1 makes the three plane radio buttons mutually exclusive, so exactly one plane is
    // selected at a time.
    buttonGroup1 = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    jLabel7 = new JLabel();
    jLabel8 = new JLabel();
    jLabel9 = new JLabel();
    jTextFieldStartCX = new JTextField();
    jTextFieldStartCY = new JTextField();
    jTextFieldStartCZ = new JTextField();
    jPanel4 = new JPanel();
    jLabel10 = new JLabel();
    jLabel11 = new JLabel();
    jLabel12 = new JLabel();
    jTextFieldEndCX = new JTextField();
    jTextFieldEndCY = new JTextField();
    jTextFieldEndCZ = new JTextField();
    jPanel6 = new JPanel();
    jLabel15 = new JLabel();
    jTextFieldLeftRadius = new JTextField();
    jPanel5 = new JPanel();
    jLabel14 = new JLabel();
    jTextFieldRightRadius = new JTextField();
    jPanel2 = new JPanel();
    jLabel1 = new JLabel();
    jRadioButtonIPlane = new JRadioButton();
    jRadioButtonJPlane = new JRadioButton();
    jRadioButtonKPlane = new JRadioButton();
    jTextFieldPlaneNo = new JTextField();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jTextFieldUStart = new JTextField();
    jTextFieldVStart = new JTextField();
    jLabel4 = new JLabel();
    jTextFieldUEnd = new JTextField();
    jTextFieldVEnd = new JTextField();
    uLabel = new JLabel();
    vLabel = new JLabel();
    jPanel7 = new JPanel();
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton = new JButton();
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton = new JButton();
    
    setTitle("Project Plane to a Conical Surface");
    // Closing the window from its title bar goes through closeDialog, which hides the dialog just
    // as the Close button does.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      { 
        closeDialog(evt);
      }
    }
    );
    
    // jPanel1 is a two by two grid: the left circle center at column 0 row 0, the right center at
    // column 1 row 0, the left radius at column 0 row 1 and the right radius at column 1 row 1.
    jPanel1.setLayout(new GridBagLayout());
    
    jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Surface Definition Parameters"));
    jPanel3.setLayout(new GridBagLayout());
    
    jPanel3.setBorder(new TitledBorder(" Center of Left Circle "));
    // Inside each center panel, row 0 holds the X, Y and Z headings and row 1 the matching fields,
    // both starting at column 1, so column 0 stays empty.
    jLabel7.setText("X");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 0;
    jPanel3.add(jLabel7, gridBagConstraints10);
    
    jLabel8.setText(" Y ");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 0;
    jPanel3.add(jLabel8, gridBagConstraints11);
    
    jLabel9.setText("Z");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 3;
    gridBagConstraints12.gridy = 0;
    jPanel3.add(jLabel9, gridBagConstraints12);
    
    jTextFieldStartCX.setColumns(6);
    // The center and radius fields start filled in, so Apply can run on these values without
    // typing; getData parses them as doubles after trimming spaces.
    jTextFieldStartCX.setText("138.7782");
    jTextFieldStartCX.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldStartCX.setName("jTextFieldStartCX");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 1;
    jPanel3.add(jTextFieldStartCX, gridBagConstraints13);
    
    jTextFieldStartCY.setColumns(6);
    jTextFieldStartCY.setText("232.4747");
    jTextFieldStartCY.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldStartCY.setName("jTextFieldStartCY");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 1;
    jPanel3.add(jTextFieldStartCY, gridBagConstraints14);
    
    jTextFieldStartCZ.setColumns(6);
    jTextFieldStartCZ.setText("0.0");
    jTextFieldStartCZ.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldStartCZ.setName("jTextFieldStartCZ");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 3;
    gridBagConstraints15.gridy = 1;
    jPanel3.add(jTextFieldStartCZ, gridBagConstraints15);
    
    // No gridx or gridy is set here, so the relative default places this first panel at column 0
    // row 0; the insets leave a 4 pixel margin on every side.
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jPanel3, gridBagConstraints16);
    
    jPanel4.setLayout(new GridBagLayout());
    
    jPanel4.setBorder(new TitledBorder(" Center of Right Circle "));
    jLabel10.setText("X");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 0;
    jPanel4.add(jLabel10, gridBagConstraints17);
    
    jLabel11.setText(" Y ");
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 2;
    gridBagConstraints18.gridy = 0;
    jPanel4.add(jLabel11, gridBagConstraints18);
    
    jLabel12.setText("Z");
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 3;
    gridBagConstraints19.gridy = 0;
    jPanel4.add(jLabel12, gridBagConstraints19);
    
    jTextFieldEndCX.setColumns(6);
    jTextFieldEndCX.setText("165.6132");
    jTextFieldEndCX.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldEndCX.setName("jTextFieldEndCX");
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 1;
    jPanel4.add(jTextFieldEndCX, gridBagConstraints20);
    
    jTextFieldEndCY.setColumns(6);
    jTextFieldEndCY.setText("238.7182");
    jTextFieldEndCY.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldEndCY.setName("jTextFieldEndCY");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 2;
    gridBagConstraints21.gridy = 1;
    jPanel4.add(jTextFieldEndCY, gridBagConstraints21);
    
    jTextFieldEndCZ.setColumns(6);
    jTextFieldEndCZ.setText("0.0");
    jTextFieldEndCZ.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldEndCZ.setName("jTextFieldEndCZ");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 3;
    gridBagConstraints22.gridy = 1;
    jPanel4.add(jTextFieldEndCZ, gridBagConstraints22);
    
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new Insets(4, 4, 4, 4);
    // Placed at column 1 row 0, to the right of the left circle center.
    jPanel1.add(jPanel4, gridBagConstraints23);
    
    // jPanel6 keeps the default FlowLayout of JPanel, so its label and field sit side by side on
    // one line.
    jPanel6.setBorder(new TitledBorder(" Left Circle Radius "));
    jLabel15.setText("Left  Circle Radius");
    jPanel6.add(jLabel15);
    
    jTextFieldLeftRadius.setColumns(6);
    jTextFieldLeftRadius.setText("52.25");
    jTextFieldLeftRadius.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldLeftRadius.setName("jTextFieldLeftRadius");
    jPanel6.add(jTextFieldLeftRadius);
    
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    gridBagConstraints24.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jPanel6, gridBagConstraints24);
    
    jPanel5.setBorder(new TitledBorder(" Right Circle Radius "));
    jLabel14.setText("Right Circle Radius");
    jPanel5.add(jLabel14);
    
    jTextFieldRightRadius.setColumns(6);
    jTextFieldRightRadius.setText("52.26");
    jTextFieldRightRadius.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldRightRadius.setName("jTextFieldRightRadius");
    jPanel5.add(jTextFieldRightRadius);
    
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 1;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jPanel5, gridBagConstraints25);
    
    // The surface parameters fill the CENTER region, the plane selection goes NORTH and the
    // buttons go SOUTH.
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    
    jPanel2.setLayout(new GridBagLayout());
    
    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Select the Plane "));
    // Fixed minimum and preferred sizes keep the plane panel from shrinking or growing to fit its
    // contents when the dialog is packed.
    jPanel2.setMinimumSize(new Dimension(292, 150));
    jPanel2.setPreferredSize(new Dimension(292, 180));
    // Plane panel rows: 0 is this heading, 1 the three radio buttons in columns 0 to 2, 2 the
    // plane number, 3 the two index headings, 4 the From fields and 5 the To fields.
    jLabel1.setText("Select the Plane");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 0;
    gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel1, gridBagConstraints26);
    
    jRadioButtonIPlane.setSelected(true);
    jRadioButtonIPlane.setText("I Plane");
    buttonGroup1.add(jRadioButtonIPlane);
    jRadioButtonIPlane.setName("jRadioButtonIPlane");
    // Each radio listener only forwards to its handler, which sets planeType and the two column
    // headings.
    jRadioButtonIPlane.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jRadioButtonIPlaneActionPerformed(evt);
      }
    }
    );
    
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 1;
    gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jRadioButtonIPlane, gridBagConstraints27);
    
    jRadioButtonJPlane.setText("J Plane");
    buttonGroup1.add(jRadioButtonJPlane);
    jRadioButtonJPlane.setName("jRadioButtonJPlane");
    jRadioButtonJPlane.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jRadioButtonJPlaneActionPerformed(evt);
      }
    }
    );
    
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 1;
    gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jRadioButtonJPlane, gridBagConstraints28);
    
    jRadioButtonKPlane.setText("K Plane");
    buttonGroup1.add(jRadioButtonKPlane);
    jRadioButtonKPlane.setName("jRadioButtonKPlane");
    jRadioButtonKPlane.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jRadioButtonKPlaneActionPerformed(evt);
      }
    }
    );
    
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 2;
    gridBagConstraints29.gridy = 1;
    gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints29.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jRadioButtonKPlane, gridBagConstraints29);
    
    // The plane number and the four range fields start empty; getData parses them with
    // Integer.parseInt, so pressing Apply with any of them blank throws a NumberFormatException
    // and the controller is not called.
    jTextFieldPlaneNo.setName("jTextFieldPlaneNo");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 1;
    gridBagConstraints30.gridy = 2;
    gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints30.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextFieldPlaneNo, gridBagConstraints30);
    
    jLabel2.setText("Enter the Plane No ");
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 2;
    gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel2, gridBagConstraints31);
    
    jLabel3.setText("From");
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 4;
    gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints32.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel3, gridBagConstraints32);
    
    jTextFieldUStart.setName("jTextFieldUStart");
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 1;
    gridBagConstraints33.gridy = 4;
    gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints33.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextFieldUStart, gridBagConstraints33);
    
    jTextFieldVStart.setName("jTextFieldVStart");
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 2;
    gridBagConstraints34.gridy = 4;
    gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints34.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextFieldVStart, gridBagConstraints34);
    
    jLabel4.setText("To");
    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 5;
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints35.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel4, gridBagConstraints35);
    
    jTextFieldUEnd.setName("jTextFieldUEnd");
    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 1;
    gridBagConstraints36.gridy = 5;
    gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextFieldUEnd, gridBagConstraints36);
    
    jTextFieldVEnd.setName("jTextFieldVEnd");
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 2;
    gridBagConstraints37.gridy = 5;
    gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextFieldVEnd, gridBagConstraints37);
    
    // uLabel and vLabel head the From and To columns; the radio handlers rename them to the two
    // indices that vary within the chosen plane.
    uLabel.setText("J");
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 1;
    gridBagConstraints38.gridy = 3;
    gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(uLabel, gridBagConstraints38);
    
    vLabel.setText("K");
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 2;
    gridBagConstraints39.gridy = 3;
    gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(vLabel, gridBagConstraints39);
    
    getContentPane().add(jPanel2, BorderLayout.NORTH);
    
    // A right aligned FlowLayout packs the Apply and Close buttons against the right edge of the
    // bottom strip.
    jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton.setText("Apply");
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton.setName("grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton");
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButtonActionPerformed(evt);
      }
    }
    );
    
    jPanel7.add(grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton);
    
    // Close only hides the dialog; anything already applied through the controller is left as it
    // is.
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton.setText("Close");
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton.setName("grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton");
    grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButtonActionPerformed(evt);
      }
    }
    );
    
    jPanel7.add(grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton);
    
    getContentPane().add(jPanel7, BorderLayout.SOUTH);
    
    // pack must come after every component is added, or the computed size would miss the later
    // panels.
    pack();
  }//GEN-END:initComponents
  
  private void jRadioButtonKPlaneActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonKPlaneActionPerformed
  {//GEN-HEADEREND:event_jRadioButtonKPlaneActionPerformed
    // Each handler acts only when its button ends up selected.
    if(jRadioButtonKPlane.isSelected())
    {
      planeType = 2;
      uLabel.setText("I    ");
      vLabel.setText("J    ");
    }
  }//GEN-LAST:event_jRadioButtonKPlaneActionPerformed
  
  /**
   * J plane sets planeType 1, so the columns become K then I.
   */
  private void jRadioButtonJPlaneActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonJPlaneActionPerformed
  {//GEN-HEADEREND:event_jRadioButtonJPlaneActionPerformed
    if(jRadioButtonJPlane.isSelected())
    {
      planeType = 1;
      uLabel.setText("K   ");
      vLabel.setText("I   ");
    }
  }//GEN-LAST:event_jRadioButtonJPlaneActionPerformed
  
  private void jRadioButtonIPlaneActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonIPlaneActionPerformed
  {//GEN-HEADEREND:event_jRadioButtonIPlaneActionPerformed
    if(jRadioButtonIPlane.isSelected())
    {
      planeType = 0;
      uLabel.setText("J  ");
      vLabel.setText("K  ");
    }
  }//GEN-LAST:event_jRadioButtonIPlaneActionPerformed
  
  /**
   * getData must run before the controller calls so the public fields hold the current form
   * values; if parsing throws, neither the projection nor the view refresh runs.
   */
  private void grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButtonActionPerformed
  {//GEN-HEADEREND:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButtonActionPerformed
    if(0 == planeType)
    {
      getData();
      _bfcGuiController.projectPlaneToConicalSurface();
      _bfcGuiController.update3DVisualizer();
    }
    else
    {
      // Reached for planeType 1 or 2: nothing is parsed and the public fields keep whatever an
      // earlier Apply left in them.
      AcrSystem.out.println(" Not implemented ");
      // A null parent centers the notice on the screen rather than on this dialog.
      JOptionPane.showMessageDialog(null,"Not Yet Implemented ","Not Implemented",JOptionPane.INFORMATION_MESSAGE);
    }
  }//GEN-LAST:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButtonActionPerformed
  
  private void grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButtonActionPerformed
  {//GEN-HEADEREND:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButtonActionPerformed
    // Hiding rather than disposing keeps the instance, its typed text and its public fields, so
    // setVisible(true) shows the same state again.
    setVisible(false);
  }//GEN-LAST:event_grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButtonActionPerformed
  
  /** Closes the dialog */
  private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
  {//GEN-HEADEREND:event_closeDialog
    // Same effect as the Close button.
    setVisible(false);
  }//GEN-LAST:event_closeDialog
  
  /**
   * Each field is trimmed, so surrounding spaces are allowed, then parsed in order; a blank or
   * non-numeric entry throws NumberFormatException, leaving fields before it updated and fields
   * after it unchanged.
   */
  public void getData()
  {
    startCx = Double.parseDouble(jTextFieldStartCX.getText().trim());
    startCy = Double.parseDouble(jTextFieldStartCY.getText().trim());
    endCx = Double.parseDouble(jTextFieldEndCX.getText().trim());
    endCy = Double.parseDouble(jTextFieldEndCY.getText().trim());
    leftRadius = Double.parseDouble(jTextFieldLeftRadius.getText().trim());
    rightRadius = Double.parseDouble(jTextFieldRightRadius.getText().trim());
    // Only the X and Y differences between the two centers go into the derived values below.
    double deltaX = endCx - startCx;
    double deltaY = endCy - startCy;
    
    planeNo = Integer.parseInt(jTextFieldPlaneNo.getText().trim());
    startUNo = Integer.parseInt(jTextFieldUStart.getText().trim());
    endUNo = Integer.parseInt(jTextFieldUEnd.getText().trim());
    startVNo = Integer.parseInt(jTextFieldVStart.getText().trim());
    endVNo = Integer.parseInt(jTextFieldVEnd.getText().trim());
    
    // With the default centers, deltaX is 165.6132 minus 138.7782, or 26.835, and deltaY is
    // 238.7182 minus 232.4747, or 6.2435, so distance is the square root of about 759.10, roughly
    // 27.55.
    distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    // atan2 picks the correct quadrant and handles deltaX of zero, giving a result from minus 180
    // to 180 degrees; the default centers give about 13.1 degrees, and identical centers give 0
    // with a distance of 0.
    angleZ   = Math.toDegrees(Math.atan2(deltaY, deltaX));
  }
  
  //Data Members
  public double startCx;
  public double startCy;
  public double startCz;
  public double endCx;
  public double endCy;
  public double endCz;
  public double leftRadius;
  public double rightRadius;
  /**
   * distance and angleZ are never typed in; getData derives them from the two centers each time it
   * runs.
   */
  public double distance;
  public double angleZ;
  public int planeType = 0;
  /**
   * The plane number and index range are parsed as ints without any check against grid size or
   * sign.
   */
  public int planeNo;
  /**
   * Start and end indices are stored as entered, so nothing here requires a start to be less than
   * its end.
   */
  public int startUNo;
  public int endUNo;
  public int startVNo;
  public int endVNo;
  
  // Controller
  private BfcGuiController _bfcGuiController;
  
  //Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup1;
  /**
   * The Apply button runs the projection only for planeType 0, and the Close button hides the
   * dialog.
   */
  private JButton grid2da_gui_ProjectPlaneToConicalSurfaceDialog_applyButton;
  private JButton grid2da_gui_ProjectPlaneToConicalSurfaceDialog_cancelButton;
  private JLabel jLabel1;
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel12;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JRadioButton jRadioButtonIPlane;
  private JRadioButton jRadioButtonJPlane;
  private JRadioButton jRadioButtonKPlane;
  private JTextField jTextFieldEndCX;
  private JTextField jTextFieldEndCY;
  private JTextField jTextFieldEndCZ;
  private JTextField jTextFieldLeftRadius;
  private JTextField jTextFieldPlaneNo;
  private JTextField jTextFieldRightRadius;
  private JTextField jTextFieldStartCX;
  private JTextField jTextFieldStartCY;
  private JTextField jTextFieldStartCZ;
  private JTextField jTextFieldUEnd;
  private JTextField jTextFieldUStart;
  private JTextField jTextFieldVEnd;
  private JTextField jTextFieldVStart;
  /**
   * These heading labels are the only widgets whose text changes after construction, through the
   * three radio handlers.
   */
  private JLabel uLabel;
  private JLabel vLabel;
  //End of variables declaration//GEN-END:variables
  
}
