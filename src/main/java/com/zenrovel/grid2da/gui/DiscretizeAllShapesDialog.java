/*
 * Reads one length scale as text and hands it, trimmed, to the BfcGuiController's
 * discretizeAllShapes. Apply or Enter runs the request. On success the dialog hides; if the
 * controller throws, the exception is printed and the dialog stays open with the entered value so
 * it can be corrected. No parsing happens in the dialog, so the controller gets the string as
 * typed. Close and the window's close control both only hide the dialog.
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
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog to get input of the length scale used to discretize all shapes.
 */
public class DiscretizeAllShapesDialog extends JDialog {

  // The BfcGuiController to work with
  private BfcGuiController _bgc;
  /**
   * Holds the last trimmed text sent to the controller. It is set before the call, so it changes
   * even when that call throws.
   */
  public String _data;

  /**
   * Creates new blank DiscretizeAllShapes Dialog with specified parent.
   */
  public DiscretizeAllShapesDialog( Frame parent, BfcGuiController bgc, boolean modal ) {
    super( parent, modal );
    init( bgc );
  }


  /**
   * Creates new blank DiscretizeAllShapes Dialog with specified parent.
   */
  public DiscretizeAllShapesDialog( Dialog parent, BfcGuiController bgc, boolean modal ) {
    super( parent, modal );
    init( bgc );
  }


  /**
   * Initializes this dialog.
   */
  private void init( BfcGuiController bgc ) {
    _bgc = bgc;
    initComponents();
    // Making Apply the default button lets Enter in the text field submit the value, since that
    // field has no action listener of its own.
    getRootPane().setDefaultButton( grid2da_gui_DiscretizeAllShapesDialog_applyButton );
  } // end init


  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel1 = new JPanel();
    jLabelDiscretizeAllShape = new JLabel();
    jTextFieldDiscretizeAllShape = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_DiscretizeAllShapesDialog_applyButton = new JButton();
    grid2da_gui_DiscretizeAllShapesDialog_cancelButton = new JButton();

    setTitle( "Discretize All Shapes" );
    // Routes the title-bar close to closeDialog, which hides rather than disposes the dialog.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout( new GridBagLayout() );

    jPanel1.setBorder( new TitledBorder( "Discretize ALL shape" ) );
    jLabelDiscretizeAllShape.setText( "Enter lenght scale to discretize ALL shapes" );
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
    jPanel1.add( jLabelDiscretizeAllShape, gridBagConstraints );

    jTextFieldDiscretizeAllShape.setName( "jTextFieldDiscretizeAllShape" ); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
    jPanel1.add( jTextFieldDiscretizeAllShape, gridBagConstraints );

    getContentPane().add( jPanel1, BorderLayout.CENTER );

    jPanel2.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    grid2da_gui_DiscretizeAllShapesDialog_applyButton.setText( "Apply" );
    grid2da_gui_DiscretizeAllShapesDialog_applyButton.setName( "grid2da_gui_DiscretizeAllShapesDialog_applyButton" ); // NOI18N
    grid2da_gui_DiscretizeAllShapesDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DiscretizeAllShapesDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add( grid2da_gui_DiscretizeAllShapesDialog_applyButton );

    grid2da_gui_DiscretizeAllShapesDialog_cancelButton.setText( "Close" );
    grid2da_gui_DiscretizeAllShapesDialog_cancelButton.setName( "grid2da_gui_DiscretizeAllShapesDialog_cancelButton" ); // NOI18N
    grid2da_gui_DiscretizeAllShapesDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DiscretizeAllShapesDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add( grid2da_gui_DiscretizeAllShapesDialog_cancelButton );

    getContentPane().add( jPanel2, BorderLayout.SOUTH );

    // pack runs first so getSize below returns the laid-out size used for centering.
    pack();

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    // For example, a 1280 by 800 screen and a 400 by 150 dialog place it at (440, 325).
    setLocation( ( d.width - size.width ) / 2, ( d.height - size.height) / 2 );
  }// </editor-fold>//GEN-END:initComponents

  private void grid2da_gui_DiscretizeAllShapesDialog_cancelButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DiscretizeAllShapesDialog_cancelButtonActionPerformed
    // Hides without calling the controller; the typed text stays for the next showing.
    setVisible( false );
  }//GEN-LAST:event_grid2da_gui_DiscretizeAllShapesDialog_cancelButtonActionPerformed

  private void grid2da_gui_DiscretizeAllShapesDialog_applyButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DiscretizeAllShapesDialog_applyButtonActionPerformed
    try {
      discretizeAllShapes();
      // Reached only when discretizeAllShapes returns normally. An exception jumps straight to the
      // catch, so a failed request leaves the dialog visible.
      setVisible( false );
    } catch ( Exception e ) {
      // The failure goes only to the error stream; nothing is shown in the dialog.
      e.printStackTrace();
    }
  }//GEN-LAST:event_grid2da_gui_DiscretizeAllShapesDialog_applyButtonActionPerformed

  /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
          // Same effect as the Close button.
          setVisible(false);
          }//GEN-LAST:event_closeDialog

  /**
   * Discretizes all shapes with the entered length scale.
   */
  public void discretizeAllShapes() {
      // Empty text is passed on as an empty string; any check of the value is up to the
      // controller. Called directly, this method lets controller exceptions reach the caller.
      _data = jTextFieldDiscretizeAllShape.getText().trim();
      _bgc.discretizeAllShapes( _data );
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton grid2da_gui_DiscretizeAllShapesDialog_applyButton;
  private JButton grid2da_gui_DiscretizeAllShapesDialog_cancelButton;
  private JLabel jLabelDiscretizeAllShape;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldDiscretizeAllShape;
  // End of variables declaration//GEN-END:variables

}
