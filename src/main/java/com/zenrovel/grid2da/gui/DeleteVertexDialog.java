/*
 * Shows one text field for a vertex number and passes the trimmed text to the BfcGuiController's
 * deleteVertex when Apply or Enter is used. The dialog does no parsing itself; the controller
 * receives the string as typed. Any exception it throws during a button press is printed, and the
 * dialog stays open for further entries. Close and the window's close control both just hide the
 * dialog, so it keeps its text and can be shown again.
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
 * Dialog to get input of vertex number to delete.
 */
public class DeleteVertexDialog extends JDialog {

  // The BfcGuiController to work with
  private BfcGuiController _bgc;
  /**
   * Holds the last trimmed text sent to the controller. It is set before the call, so it changes
   * even when the controller then throws.
   */
  public String _data;

  /**
   * Creates new blank DeleteVertex Dialog with specified parent.
   */
  public DeleteVertexDialog( Frame parent, BfcGuiController bgc, boolean modal ) {
    super( parent, modal );
    init( bgc );
  }


  /**
   * Creates new blank DeleteVertex Dialog with specified parent.
   */
  public DeleteVertexDialog( Dialog parent, BfcGuiController bgc, boolean modal ) {
    super( parent, modal );
    init( bgc );
  }


  /**
   * Initializes this dialog.
   */
  private void init( BfcGuiController bgc ) {
    _bgc = bgc;
    initComponents();
    // Making Apply the default button lets Enter in the text field run a deletion, since that
    // field has no action listener of its own.
    getRootPane().setDefaultButton( grid2da_gui_DeleteVertexDialog_applyButton );
  } // end init


  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel1 = new JPanel();
    jLabelDeleteVertex = new JLabel();
    jTextFieldDeleteVertex = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_DeleteVertexDialog_applyButton = new JButton();
    grid2da_gui_DeleteVertexDialog_cancelButton = new JButton();

    setTitle( "Delete Vertex Dialog" );
    // Routes the title-bar close to closeDialog, which hides rather than disposes the dialog.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout( new GridBagLayout() );

    jPanel1.setBorder( new TitledBorder( "Delete Vertex" ) );
    jLabelDeleteVertex.setText( "Enter vertex number to delete :" );
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
    jPanel1.add( jLabelDeleteVertex, gridBagConstraints );

    jTextFieldDeleteVertex.setName( "jTextFieldDeleteVertex" ); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
    jPanel1.add( jTextFieldDeleteVertex, gridBagConstraints );

    getContentPane().add( jPanel1, BorderLayout.CENTER );

    jPanel2.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    grid2da_gui_DeleteVertexDialog_applyButton.setText( "Apply" );
    grid2da_gui_DeleteVertexDialog_applyButton.setName( "grid2da_gui_DeleteVertexDialog_applyButton" ); // NOI18N
    grid2da_gui_DeleteVertexDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DeleteVertexDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add( grid2da_gui_DeleteVertexDialog_applyButton );

    grid2da_gui_DeleteVertexDialog_cancelButton.setText( "Close" );
    grid2da_gui_DeleteVertexDialog_cancelButton.setName( "grid2da_gui_DeleteVertexDialog_cancelButton" ); // NOI18N
    grid2da_gui_DeleteVertexDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DeleteVertexDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add( grid2da_gui_DeleteVertexDialog_cancelButton );

    getContentPane().add( jPanel2, BorderLayout.SOUTH );

    // pack runs first so getSize below returns the laid-out size used for centering.
    pack();

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    // For example, a 1280 by 800 screen and a 300 by 150 dialog place it at (490, 325).
    setLocation( ( d.width - size.width ) / 2, ( d.height - size.height) / 2 );
  }// </editor-fold>//GEN-END:initComponents

  private void grid2da_gui_DeleteVertexDialog_cancelButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DeleteVertexDialog_cancelButtonActionPerformed
    // Hides only; the dialog and its typed value remain for the next setVisible(true).
    setVisible( false );
  }//GEN-LAST:event_grid2da_gui_DeleteVertexDialog_cancelButtonActionPerformed

  private void grid2da_gui_DeleteVertexDialog_applyButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DeleteVertexDialog_applyButtonActionPerformed
    // The dialog is not hidden after success, so several vertices can be deleted in turn.
    try {
      deleteVertex();
    } catch ( Exception e ) {
      // A controller exception is only printed to the error stream; the user sees no message and
      // the dialog stays open.
      e.printStackTrace();
    }
  }//GEN-LAST:event_grid2da_gui_DeleteVertexDialog_applyButtonActionPerformed

  /**
   * Deletes the vertex entered in the text field.
   */
  public void deleteVertex() {
      // Called directly, this method has no catch, so controller exceptions reach the caller.
      // Trimming drops spaces around the typed number.
      _data = jTextFieldDeleteVertex.getText().trim();
      _bgc.deleteVertex( _data );
  }

  /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
          // Same effect as the Close button: the window is hidden, not disposed.
          setVisible(false);
          }//GEN-LAST:event_closeDialog

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton grid2da_gui_DeleteVertexDialog_applyButton;
  private JButton grid2da_gui_DeleteVertexDialog_cancelButton;
  private JLabel jLabelDeleteVertex;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldDeleteVertex;
  // End of variables declaration//GEN-END:variables

}
