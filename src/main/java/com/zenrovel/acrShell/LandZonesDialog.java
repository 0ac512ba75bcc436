/*
 * Shows a small dialog with two ">>" buttons, each opening a sub-dialog: one for fixed land and
 * water zones, one for flooding and draining. Each sub-dialog is created on its first click from
 * the same shell, bean, visualizer bean and modality this dialog was given, then kept and shown
 * again on later clicks. The constructor builds the components, packs, then hands the freshly
 * created Help button to the inherited help support under the "ZLAND" key. The Close button only
 * hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class LandZonesDialog extends acrDialog{

    private JButton acrShell_LandZonesDialog_helpButton;
    /**
     * Null until the first click on the matching ">>" button; after that the same instance is
     * reused, so its state carries over between openings.
     */
    private FixedLandZoneDialog _fixedLandZoneDialog;
    private FloodingDrainingDialog _floodingDrainingDialog;
    /**
     * Kept so that sub-dialogs built later on get the same modality as this one.
     */
    private boolean _isModal;
    
    private JButton jButtonBottomFixedLand;
    private JButton jButtonFloodingDraining;
    private JButton acrShell_LandZonesDialog_cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    
    public LandZonesDialog(acrShell parent, ShellBean b, VisualizerBean vb, boolean modal) {
       super(parent, b, vb, modal);
       initComponents();
	   packSpecial();
	   // Must come after initComponents, because the button field is still null before that method
	   // creates it.
	   _helpButton = acrShell_LandZonesDialog_helpButton;
	   initHelp("ZLAND");
	   // Only read by the button handlers, which can run only after construction has finished, so
	   // setting it last is enough.
	   _isModal=modal;
    }
    
    /**
     * Builds a two-row grid with the labels in column 0 and the ">>" buttons in column 1, plus a
     * right-aligned bar at the bottom holding Close and Help; no action listener is added to Help
     * here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButtonBottomFixedLand = new JButton();
        jLabel2 = new JLabel();
        jButtonFloodingDraining = new JButton();
        jPanel2 = new JPanel();
        acrShell_LandZonesDialog_cancelButton = new JButton();
        acrShell_LandZonesDialog_helpButton = new JButton();
        
        setTitle("Land zones and flooding");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jPanel1.setLayout(new GridBagLayout());
        
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Land zones and flooding"));
        jLabel1.setText("Fixed land and water zones");
        // No gridx or gridy is set, so relative placement puts this label and the next button side
        // by side in row 0.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1, gridBagConstraints1);
        
        jButtonBottomFixedLand.setText(">>");
        jButtonBottomFixedLand.setName("jButtonBottomFixedLand");
        jButtonBottomFixedLand.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBottomFixedLandActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jButtonBottomFixedLand, gridBagConstraints3);
        
        jLabel2.setText("Flooding and draining");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel2, gridBagConstraints4);
        
        jButtonFloodingDraining.setText(">>");
        jButtonFloodingDraining.setName("jButtonFloodingDraining");
        jButtonFloodingDraining.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFloodingDrainingActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jButtonFloodingDraining, gridBagConstraints9);
        
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        // The fixed preferred height of 40 keeps the button bar from growing when the dialog is
        // resized.
        jPanel2.setPreferredSize(new Dimension(147, 40));
        acrShell_LandZonesDialog_cancelButton.setText("Close");
        acrShell_LandZonesDialog_cancelButton.setName("acrShell_LandZonesDialog_cancelButton");
        acrShell_LandZonesDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_LandZonesDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        jPanel2.add(acrShell_LandZonesDialog_cancelButton);
        
        acrShell_LandZonesDialog_helpButton.setText("Help");
        acrShell_LandZonesDialog_helpButton.setName("acrShell_LandZonesDialog_helpButton");
        jPanel2.add(acrShell_LandZonesDialog_helpButton);
        
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        
        // Centers a 460x227 window on the screen; on a 1920x1080 screen the origin is
        // ((1920-460)/2, (1080-227)/2) = (730, 426).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-460)/2, (screenSize.height-227)/2, 460, 227);
    }//GEN-END:initComponents

    /**
     * Hides only; unlike closeDialog it does not dispose the window.
     */
    private void acrShell_LandZonesDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_LandZonesDialog_cancelButtonActionPerformed
       setVisible(false);
    }//GEN-LAST:event_acrShell_LandZonesDialog_cancelButtonActionPerformed

    /**
     * If the constructor throws, the field stays null, so the next click tries to build the
     * sub-dialog again; every exception is printed and swallowed.
     */
    private void jButtonFloodingDrainingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFloodingDrainingActionPerformed
      try{
          if(_floodingDrainingDialog == null)
              _floodingDrainingDialog = new FloodingDrainingDialog(_shell, _bean, _vBean, _isModal);
          _floodingDrainingDialog.show();
        } catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonFloodingDrainingActionPerformed

    private void jButtonBottomFixedLandActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBottomFixedLandActionPerformed
      try{
          if(_fixedLandZoneDialog == null)
              _fixedLandZoneDialog = new FixedLandZoneDialog(_shell, _bean, _vBean, _isModal);
          _fixedLandZoneDialog.show();
        } catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonBottomFixedLandActionPerformed


    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
}
