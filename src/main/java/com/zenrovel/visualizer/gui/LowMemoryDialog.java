/*
 * Shows a fixed warning that the JVM is low on memory, with a title label, a wrapped read-only
 * text area and an OK button. Both constructors build the same layout through init001. Pressing OK
 * and closing the window each hide and dispose the dialog, which releases the native window after
 * each showing.
 */
package com.zenrovel.visualizer.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.SwingConstants;

public final class LowMemoryDialog extends javax.swing.JDialog
{
    /** Creates new form LowMemoryDialog */
    public LowMemoryDialog (java.awt.Frame parent, boolean modal) {
        super (parent, modal);
        init001 ();
    }
    
    public LowMemoryDialog (java.awt.Dialog parent, boolean modal) {
        super (parent, modal);
        init001 ();
    }
    
    
    private void init001 ()
    {
        // Showing and then hiding realizes the window once, so later showings use the packed
        // layout. A modal dialog is not shown here, as setVisible(true) would not return until
        // it has been hidden; pack() in initComponents has already realized it.
        initComponents ();
        if (!isModal ())
        {
            setVisible (true);
            setVisible (false);
        }
    }
    
    
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        jLabel1 = new javax.swing.JLabel ();
        jPanel1 = new javax.swing.JPanel ();
        jButtonOk = new javax.swing.JButton ();
        jPanel2 = new javax.swing.JPanel ();
        jTextArea1 = new javax.swing.JTextArea ();

        setTitle ("Low Memory");
        // JDialog's default close operation only hides the window; this listener also disposes it,
        // matching the OK button.
        addWindowListener (new java.awt.event.WindowAdapter ()
        {
            public void windowClosing (java.awt.event.WindowEvent evt)
            {
                closeDialog (evt);
            }
        }
        );

        jLabel1.setText ("Low Memory Warning");
        jLabel1.setHorizontalAlignment (SwingConstants.CENTER);
        getContentPane ().add (jLabel1, BorderLayout.NORTH);

        // Right alignment places the OK button at the lower-right corner.
        jPanel1.setLayout (new java.awt.FlowLayout (FlowLayout.RIGHT));

        jButtonOk.setText ("Ok");
        jButtonOk.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                jButtonOkActionPerformed (evt);
            }
        }
        );

        jPanel1.add (jButtonOk);

        getContentPane ().add (jPanel1, BorderLayout.SOUTH);

        // Word wrapping with 24 columns and 8 rows fixes the text area's preferred size, which
        // pack uses. jPanel2 keeps its default FlowLayout, so the area stays at that size instead
        // of stretching to the dialog's width.
        jTextArea1.setWrapStyleWord (true);
        jTextArea1.setLineWrap (true);
        jTextArea1.setEditable (false);
        jTextArea1.setColumns (24);
        jTextArea1.setRows (8);
        jTextArea1.setText ("The Java Virtual Machine (jvm) is running low on free memory. Please save your work, exit, and restart the jvm with a larger memory size. (It is not possible to do this from within the application.)");
        jTextArea1.setBackground(Color.lightGray);
        jPanel2.add (jTextArea1);

        getContentPane ().add (jPanel2, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above; init001 relies on this having run.
        pack ();
    }
    //GEN-END:initComponents
    
    private void jButtonOkActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonOkActionPerformed
    {
        // dispose releases the native window. The instance can still be shown again, in which case
        // AWT recreates those resources.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_jButtonOkActionPerformed
    
    /** Closes the dialog */
    private void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // Same teardown as the OK button, so both ways out leave the dialog in the same state.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    
}
