/*
 * Shows a small menu of five labelled ">>" buttons, each opening one wall-related sub-dialog:
 * walls at undefined outer boundaries, boundary conditions at walls, individual wall locations,
 * opening a segment of a wall, and drilling a hole in a wall. Each sub-dialog is created non-modal
 * on its first click, with this dialog's shell, bean and visualizer bean, then kept in a field and
 * reused on later clicks. Before showing a sub-dialog, the handler registers it as the bean's
 * current dialog; if that throws, the stack trace is printed and the sub-dialog is shown anyway.
 * Close only hides this menu, while the window-close event hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class WallOptionDialog extends acrDialog
{
  /**
   * Each sub-dialog field stays null until its button is first pressed, so there is at most one
   * instance of each kind per WallOptionDialog.
   */
  private WallsAtUndefinedBoundaryDialog _wallsUndefinedDialog;
  private WallsAtBoundaryDialog _wallsAtBoundaryDialog;
  private WallsAtIndividualLocationDialog _wallsAtIndividualLocationDialog;
  private WallsPreviouslySpecifiedDialog _wallsSpecifiedDialog;
  private WallDrilledHoleDialog _wallsDrillDialog;

  /**
   * Same construction order as the other dialogs: build the widgets, packSpecial(), store the help
   * button, then initHelp with the "ZWALL" key.
   */
  public WallOptionDialog(acrShell p_shell, ShellBean bean, VisualizerBean p_vBean, boolean modal)
  {
    super(p_shell, bean, p_vBean, modal);
    initComponents();
    packSpecial();
    _helpButton = acrShell_WallOptionDialog_helpButton;
    initHelp("ZWALL");
  }

  /**
   * MainPanel stacks CenterPanel (row 0) above BottomPanel (row 1); CenterPanel is a five-row grid
   * with the label in column 0 and its ">>" button in column 1.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    outerLabel = new JLabel();
    outerButton = new JButton();
    boundaryLabel = new JLabel();
    boundaryButton = new JButton();
    individualLabel = new JLabel();
    individualButton = new JButton();
    segmentLabel = new JLabel();
    segmentButton = new JButton();
    drillLabel = new JLabel();
    drillButton = new JButton();
    BottomPanel = new JPanel();
    acrShell_WallOptionDialog_cancelButton = new JButton();
    acrShell_WallOptionDialog_helpButton = new JButton();
    
    setTitle(" Wall Options ");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });
    
    MainPanel.setLayout(new GridBagLayout());
    
    CenterPanel.setLayout(new GridBagLayout());
    
    CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Wall Options ", TitledBorder.LEFT, TitledBorder.TOP)); 
    outerLabel.setText("Walls At Undefined Outer Boundaries");
    // No gridx or gridy is set, so relative placement puts this label at column 0 of row 0 and the
    // next button beside it at column 1.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
    CenterPanel.add(outerLabel, gridBagConstraints1);
    
    outerButton.setText(">>");
    outerButton.setName("outerButton"); 
    outerButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        outerButtonActionPerformed(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(outerButton, gridBagConstraints2);
    
    boundaryLabel.setText("Boundary Conditions At Walls");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(2, 5, 2, 2);
    CenterPanel.add(boundaryLabel, gridBagConstraints3);
    
    boundaryButton.setText(">>");
    boundaryButton.setName("boundaryButton"); 
    boundaryButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        boundaryButtonActionPerformed(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(boundaryButton, gridBagConstraints4);    
    
    // This label sets no fill or anchor, so it takes the GridBagConstraints defaults of no fill
    // and centred anchoring.
    individualLabel.setText("Individual Wall Location and Boundary Conditions");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.insets = new Insets(2, 5, 2, 2);
    CenterPanel.add(individualLabel, gridBagConstraints5);
    
    individualButton.setText(">>");
    individualButton.setName("individualButton"); 
    individualButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        individualButtonActionPerformed(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(individualButton, gridBagConstraints6);
    
    segmentLabel.setText("Open a Segment of Specified Wall");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 3;
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new Insets(2, 5, 2, 2);
    CenterPanel.add(segmentLabel, gridBagConstraints7);
    
    segmentButton.setText(">>");
    segmentButton.setName("segmentButton"); 
    segmentButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        segmentButtonActionPerformed(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 3;
    gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(segmentButton, gridBagConstraints8);
    
    drillLabel.setText("Drill a Hole in Specified Wall");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 4;
    gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new Insets(2, 5, 2, 2);
    CenterPanel.add(drillLabel, gridBagConstraints9);
    
    drillButton.setText(">>");
    drillButton.setName("drillButton"); 
    drillButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        drillButtonActionPerformed(evt);
      }
    });
    
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 4;
    gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
    CenterPanel.add(drillButton, gridBagConstraints10);
    
    // Default relative placement puts CenterPanel in row 0 of MainPanel.
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new Insets(1, 5, 1, 5);
    MainPanel.add(CenterPanel, gridBagConstraints11);
    
    // Right-aligns the Close and Help buttons.
    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    // Shown as "Close"; its handler only hides this dialog and leaves any open sub-dialogs as they
    // are.
    acrShell_WallOptionDialog_cancelButton.setText("Close");
    acrShell_WallOptionDialog_cancelButton.setName("acrShell_WallOptionDialog_cancelButton"); 
    acrShell_WallOptionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WallOptionDialog_cancelButtonActionPerformed(evt);
      }
    });
    
    BottomPanel.add(acrShell_WallOptionDialog_cancelButton);
    
    acrShell_WallOptionDialog_helpButton.setText("Help");
    acrShell_WallOptionDialog_helpButton.setName("acrShell_WallOptionDialog_helpButton"); 
    BottomPanel.add(acrShell_WallOptionDialog_helpButton);
    
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new Insets(1, 5, 1, 5);
    MainPanel.add(BottomPanel, gridBagConstraints12);
    
    getContentPane().add(MainPanel, BorderLayout.CENTER);
    
    pack();
  }//GEN-END:initComponents
 
  /**
   * The drill-hole dialog is built once and reused, so values entered in it persist between
   * openings.
   */
  private void drillButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_drillButtonActionPerformed
    if (null == _wallsDrillDialog) {
      _wallsDrillDialog = new WallDrilledHoleDialog(_shell, _bean, _vBean, false);
    }
    try {
      // Registration failure is only printed; the dialog below is still shown.
      _bean.setCurrentDialog(_wallsDrillDialog);
    } catch (Exception e) {
      e.printStackTrace();
    } 
      
    // show() makes the dialog visible; since it is non-modal, this handler returns at once and
    // this menu stays usable.
    _wallsDrillDialog.show();
  } // end of drillButtonActionPerformed
  //////////////////////////////////////////
  private void segmentButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_segmentButtonActionPerformed
    // The segment option reuses the previously-specified-walls dialog, created on first use.
    if (null == _wallsSpecifiedDialog) {
      _wallsSpecifiedDialog = new WallsPreviouslySpecifiedDialog(_shell, _bean, _vBean, false);
    }
    try {
     // This dialog becomes the bean's current dialog before it appears.
     _bean.setCurrentDialog(_wallsSpecifiedDialog);
    } catch (Exception e) {
      e.printStackTrace();
    } 
    _wallsSpecifiedDialog.show();
  } // end of segmentButtonActionPerformed
  //////////////////////////////////////////
  private void individualButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_individualButtonActionPerformed
    // Created on first click only; later clicks bring back the same instance.
    if (null == _wallsAtIndividualLocationDialog) {
      _wallsAtIndividualLocationDialog = new WallsAtIndividualLocationDialog(_shell, _bean, _vBean, false);
    }
    try {
    // Any exception from registration is printed and otherwise ignored.
    _bean.setCurrentDialog(_wallsAtIndividualLocationDialog);
    } catch (Exception e) {
      e.printStackTrace();
    }
    _wallsAtIndividualLocationDialog.show();
  } // end of individualButtonActionPerformed
  //////////////////////////////////////////
  private void boundaryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_boundaryButtonActionPerformed
    // The boundary-conditions option gets its own lazily created, non-modal dialog.
    if (null == _wallsAtBoundaryDialog) {
      _wallsAtBoundaryDialog = new WallsAtBoundaryDialog(_shell, _bean, _vBean, false);
    }
    try {
    _bean.setCurrentDialog(_wallsAtBoundaryDialog);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Each click calls show() again on the cached instance.
    _wallsAtBoundaryDialog.show();

  } // end of boundaryButtonActionPerformed
  //////////////////////////////////////////
  private void acrShell_WallOptionDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_WallOptionDialog_cancelButtonActionPerformed
    // Hides without disposing, so the cached sub-dialogs survive until this dialog is shown again.
    this.setVisible(false); 
  }//GEN-LAST:event_acrShell_WallOptionDialog_cancelButtonActionPerformed

  //////////////////////////////////////////
  private void outerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outerButtonActionPerformed
    // The undefined-outer-boundary dialog is created on first click and reused afterwards.
    if (null == _wallsUndefinedDialog) {
      _wallsUndefinedDialog = new WallsAtUndefinedBoundaryDialog(_shell, _bean, _vBean, false);
    }
   try {   	
      // Registered as current before being shown, the same as the other four handlers.
      _bean.setCurrentDialog(_wallsUndefinedDialog);
    } catch (Exception e) {
      e.printStackTrace();
    }
    _wallsUndefinedDialog.show();
  }//GEN-LAST:event_outerButtonActionPerformed

  //////////////////////////////////////////
  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Hides and then disposes the window; the cached sub-dialog references are not cleared here.
    this.setVisible(false); 
    // Releases this window's native resources after it has been hidden.
    this.dispose();   
  }//GEN-LAST:event_closeDialog
  
  // Variables declaration - do not modify
  private JLabel outerLabel;
  private JLabel drillLabel;
  private JLabel segmentLabel;
  private JLabel individualLabel;
  private JLabel boundaryLabel;
  private JButton drillButton;
  private JButton boundaryButton;
  private JButton individualButton;
  private JButton outerButton;
  private JButton segmentButton;
  private JPanel CenterPanel;
  private JButton acrShell_WallOptionDialog_helpButton;
  private JPanel BottomPanel;
  private JPanel MainPanel;
  private JButton acrShell_WallOptionDialog_cancelButton;
  // End of variables declaration//GEN-END:variables
  
}
