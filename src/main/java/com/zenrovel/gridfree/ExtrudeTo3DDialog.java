/*
 * Collects a starting Z, an ending Z and a plane count for extruding to 3D, and holds them for the
 * caller. Both constructors run init, which sets the defaults 0, 1 and 42 and writes them into the
 * fields. The caller shows the dialog, then checks wasCancelled before reading the getters. Apply
 * parses the three fields in order, then hides and disposes the dialog; a parse error shows a
 * message and keeps the dialog open. Cancel and closing the window set the cancelled flag.
 */
package com.zenrovel.gridfree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public final class ExtrudeTo3DDialog extends JDialog {
    /**
     * Starts false; it becomes true after Cancel, closing the window or a failed Apply, and a
     * later successful Apply resets it to false.
     */
    private boolean _wasCancelled;
    private double _startZ, _endZ;
    private int _numberOfPlanes;

    /** Creates new form ExtrudeTo3DDialog */
    public ExtrudeTo3DDialog(Frame parent, boolean modal) {
        super(parent, modal);
        init();
    }
    public ExtrudeTo3DDialog(JDialog parent, boolean modal){
        super(parent,modal);
        init();
    }
    /**
     * Runs after initComponents, so the values written here take precedence over the text set
     * there. The default button makes Enter in any field trigger Apply.
     */
    private void init(){
        initComponents();
        getRootPane().setDefaultButton(gridfree_ExtrudeTo3DDialog_applyButton);
        _startZ = 0;
        _endZ = 1.;
        // The plane count default lives here and in initComponents; this assignment wins because
        // init rewrites the field text afterwards.
        _numberOfPlanes = 42;
        _wasCancelled = false;
        jTextFieldStartingZCoordinate.setText(""+_startZ);
        jTextFieldEndingZCoordinate.setText(""+_endZ);
        jTextFieldNumberOfPlanes.setText(""+_numberOfPlanes);
    }
    public boolean wasCancelled(){return _wasCancelled;}
    public double getStartZ(){return _startZ;}
    public double getEndZ(){return _endZ;}
    public int getNumberOfPlanes(){return _numberOfPlanes;}

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jTextFieldStartingZCoordinate = new JTextField();
        jPanel3 = new JPanel();
        jTextFieldEndingZCoordinate = new JTextField();
        jPanel4 = new JPanel();
        jTextFieldNumberOfPlanes = new JTextField();
        jPanel5 = new JPanel();
        gridfree_ExtrudeTo3DDialog_applyButton = new JButton();
        gridfree_ExtrudeTo3DDialog_cancelButton = new JButton();

        setTitle("Extrude to 3D.");
        // Closing through the window frame counts as Cancel, then disposes the dialog.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // windowClosing fires before DISPOSE_ON_CLOSE disposes the dialog, so the flag is set
        // before the caller resumes.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                _wasCancelled = true;
            }
        });
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder("Starting Z Coordinate"));
        jTextFieldStartingZCoordinate.setColumns(12);
        jTextFieldStartingZCoordinate.setText("0.0");
        jTextFieldStartingZCoordinate.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartingZCoordinate.setName("jTextFieldStartingZCoordinate");
        jPanel2.add(jTextFieldStartingZCoordinate);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel2, gridBagConstraints1);

        jPanel3.setBorder(new TitledBorder("Ending Z Coordinate"));
        jTextFieldEndingZCoordinate.setColumns(12);
        jTextFieldEndingZCoordinate.setText("1.0");
        jTextFieldEndingZCoordinate.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndingZCoordinate.setName("jTextFieldEndingZCoordinate");
        jPanel3.add(jTextFieldEndingZCoordinate);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel3, gridBagConstraints2);

        jPanel4.setBorder(new TitledBorder("Number of Planes"));
        jTextFieldNumberOfPlanes.setColumns(4);
        jTextFieldNumberOfPlanes.setText("42");
        jTextFieldNumberOfPlanes.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfPlanes.setName("jTextFieldNumberOfPlanes");
        jPanel4.add(jTextFieldNumberOfPlanes);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel4, gridBagConstraints3);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));

        gridfree_ExtrudeTo3DDialog_applyButton.setText("Apply");
        gridfree_ExtrudeTo3DDialog_applyButton.setName("gridfree_ExtrudeTo3DDialog_applyButton");
        gridfree_ExtrudeTo3DDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridfree_ExtrudeTo3DDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel5.add(gridfree_ExtrudeTo3DDialog_applyButton);

        gridfree_ExtrudeTo3DDialog_cancelButton.setText("Cancel");
        gridfree_ExtrudeTo3DDialog_cancelButton.setName("gridfree_ExtrudeTo3DDialog_cancelButton");
        gridfree_ExtrudeTo3DDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridfree_ExtrudeTo3DDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel5.add(gridfree_ExtrudeTo3DDialog_cancelButton);

        getContentPane().add(jPanel5, BorderLayout.SOUTH);

        // Packs before reading the size, then centres the dialog on the screen with integer
        // division.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2);
    }//GEN-END:initComponents

    private void gridfree_ExtrudeTo3DDialog_cancelButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_gridfree_ExtrudeTo3DDialog_cancelButtonActionPerformed
        _wasCancelled = true;
        // hide removes the dialog from the screen and dispose frees its native window; the plain
        // Java fields stay readable through the getters.
        this.hide();
        this.dispose();
    }//GEN-LAST:event_gridfree_ExtrudeTo3DDialog_cancelButtonActionPerformed

    /**
     * Each parse can throw, and earlier assignments are not rolled back: if start Z parses but end
     * Z does not, _startZ holds the new value while _endZ and _numberOfPlanes keep their old ones,
     * with _wasCancelled set to true.
     */
    private void gridfree_ExtrudeTo3DDialog_applyButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_gridfree_ExtrudeTo3DDialog_applyButtonActionPerformed
        try{
            _startZ = Double.parseDouble(jTextFieldStartingZCoordinate.getText().trim());
            _endZ = Double.parseDouble(jTextFieldEndingZCoordinate.getText().trim());
            // Integer.parseInt accepts only whole numbers, so an entry of 42.0 fails here; any
            // integer is accepted, including 0 or a negative number.
            _numberOfPlanes = Integer.parseInt(jTextFieldNumberOfPlanes.getText().trim());
            this.hide();
            this.dispose();
            _wasCancelled = false;
        }catch(Exception ex){
            // Shows the prefix followed by the parser's text, for example: Error getting data for
            // 3D extrude: For input string: "x".
            JOptionPane.showMessageDialog(this, "Error getting data for 3D extrude: "+ex.getMessage() );
            _wasCancelled = true;
        }
    }//GEN-LAST:event_gridfree_ExtrudeTo3DDialog_applyButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton gridfree_ExtrudeTo3DDialog_applyButton;
    private JButton gridfree_ExtrudeTo3DDialog_cancelButton;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel1;
    private JTextField jTextFieldEndingZCoordinate;
    private JTextField jTextFieldStartingZCoordinate;
    private JTextField jTextFieldNumberOfPlanes;
    private JPanel jPanel4;
    private JPanel jPanel5;
    // End of variables declaration//GEN-END:variables

}
