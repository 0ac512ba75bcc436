/*
 * Lets the user type the lower-left and upper-right corners of a rectangle and passes them to the
 * GeometryEditorPanel given to the constructor. The caller uses Show to load the current extents
 * into the four text fields and display the dialog. Apply parses all four fields, sends them to
 * the panel's setBoundingBox and hides the dialog. If any step fails, the dialog stays open and
 * shows the error so the user can correct the text. Cancel only hides the dialog, so the same
 * instance can be shown again, and Show overwrites whatever the fields held.
 */
package com.zenrovel.gridfree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/** A dialog with text fields for minimum and maximum X and Y
* that sets the bounding box of the geometry editor panel
*/
public final class DomainExtentsDialog extends JDialog{
    /**
     * Panel that receives the new extents; it is set once in the constructor and read only by
     * apply, where a null value would raise a NullPointerException that apply's catch block
     * reports.
     */
    private GeometryEditorPanel _gep;

    /**
     * The parent must be a JDialog, and modal decides whether Show blocks until the dialog is
     * hidden; the panel reference is stored before initComponents, which packs and centres the
     * window.
     */
    public DomainExtentsDialog(JDialog parent, GeometryEditorPanel gep, boolean modal) {
        super(parent,modal);
        this._gep = gep;
        initComponents();
    }

    /**
     * Builds two titled panels stacked in jPanel2, with the lower-left corner in row 0 and the
     * upper-right corner in row 1, plus a right-aligned button row along the south edge.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        jTextFieldMinX = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldMinY = new JTextField();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jTextFieldMaxX = new JTextField();
        jLabel7 = new JLabel();
        jTextFieldMaxY = new JTextField();
        jPanel4 = new JPanel();
        gridfree_DomainExtendsDialog_applyButton = new JButton();
        gridfree_DomainExtendsDialog_cancelButton = new JButton();

        setTitle("Domain Extents");
        setName("domainextentsdialog");

        jPanel2.setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Coordinates of Lower Left Corner"));

        jLabel3.setText("minimum X:");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(8,8,8,8);
        jPanel1.add(jLabel3, gridBagConstraints1);

        // Twelve columns set the field's preferred width, and right alignment keeps the decimal
        // values lined up between rows.
        jTextFieldMinX.setColumns(12);
        jTextFieldMinX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMinX.setName("jTextFieldMinX");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(8,8,8,8);
        jPanel1.add(jTextFieldMinX, gridBagConstraints2);

        jLabel4.setText("minimum Y:");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(8,8,8,8);
        jPanel1.add(jLabel4, gridBagConstraints3);

        jTextFieldMinY.setColumns(12);
        jTextFieldMinY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMinY.setName("jTextFieldMinY");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        gridBagConstraints4.insets = new Insets(8,8,8,8);
        jPanel1.add(jTextFieldMinY, gridBagConstraints4);

        // gridx and gridy are left at their RELATIVE defaults, so this first child lands in cell
        // 0,0 above jPanel3, which is placed explicitly at row 1.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(2,4,2,4);
        jPanel2.add(jPanel1, gridBagConstraints5);

        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBorder(new TitledBorder("Coordinates of Upper Right Corner"));

        jLabel6.setText("maximum X:");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(8,8,8,8);
        jPanel3.add(jLabel6, gridBagConstraints6);

        jTextFieldMaxX.setColumns(12);
        jTextFieldMaxX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMaxX.setName("jTextFieldMaxX");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.insets = new Insets(8,8,8,8);
        jPanel3.add(jTextFieldMaxX, gridBagConstraints7);

        jLabel7.setText("maximum Y:");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(8,8,8,8);
        jPanel3.add(jLabel7, gridBagConstraints8);

        jTextFieldMaxY.setColumns(12);
        jTextFieldMaxY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMaxY.setName("jTextFieldMaxY");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.insets = new Insets(8,8,8,8);
        jPanel3.add(jTextFieldMaxY, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(2,4,2,4);
        jPanel2.add(jPanel3, gridBagConstraints10);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT,4,2));

        gridfree_DomainExtendsDialog_applyButton.setToolTipText("Sets a new bounding box for the domain.");
        gridfree_DomainExtendsDialog_applyButton.setText("Apply");
        gridfree_DomainExtendsDialog_applyButton.setName("gridfree_DomainExtendsDialog_applyButton");
        gridfree_DomainExtendsDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridfree_DomainExtendsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(gridfree_DomainExtendsDialog_applyButton);

        gridfree_DomainExtendsDialog_cancelButton.setText("Cancel");
        gridfree_DomainExtendsDialog_cancelButton.setName("gridfree_DomainExtendsDialog_cancelButton");
        gridfree_DomainExtendsDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridfree_DomainExtendsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(gridfree_DomainExtendsDialog_cancelButton);

        getContentPane().add(jPanel4, BorderLayout.SOUTH);

        // pack must run first because getSize is only meaningful after layout; for example, a
        // 1920x1080 screen and a 400x300 dialog give the location (760, 390).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2);
    }//GEN-END:initComponents

    /**
     * Hides without disposing, so the typed text survives until the next Show replaces it.
     */
    private void gridfree_DomainExtendsDialog_cancelButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_gridfree_DomainExtendsDialog_cancelButtonActionPerformed
        close();
    }//GEN-LAST:event_gridfree_DomainExtendsDialog_cancelButtonActionPerformed

    private void gridfree_DomainExtendsDialog_applyButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_gridfree_DomainExtendsDialog_applyButtonActionPerformed
        apply();
    }//GEN-LAST:event_gridfree_DomainExtendsDialog_applyButtonActionPerformed

    /** Displays the dialogue with the current extents in the text fields.  */
    public void Show(double minX, double minY, double maxX, double maxY) {
        // String concatenation uses Double.toString, so a value such as 1e7 appears as "1.0E7",
        // which parseDouble in apply reads back to the same double.
        jTextFieldMaxX.setText(""+maxX);
        jTextFieldMaxY.setText(""+maxY);
        jTextFieldMinX.setText(""+minX);
        jTextFieldMinY.setText(""+minY);
        // Same effect as setVisible(true); when the dialog is modal, Show returns only after apply
        // succeeds or the dialog is closed.
        show();
    }
    /**
     * All four values are parsed before setBoundingBox is called, so one bad field leaves the
     * panel untouched. trim allows surrounding spaces, and an empty field throws a
     * NumberFormatException.
     */
    public void apply(){
        try{
            double maxX = Double.parseDouble(jTextFieldMaxX.getText().trim());
            double maxY = Double.parseDouble(jTextFieldMaxY.getText().trim());
            double minX = Double.parseDouble(jTextFieldMinX.getText().trim());
            double minY = Double.parseDouble(jTextFieldMinY.getText().trim());
            // Arguments go in the order minX, minY, maxX, maxY, which differs from the order the
            // fields were parsed in.
            _gep.setBoundingBox(minX,minY,maxX,maxY);
            // The dialog is hidden only after the panel accepts the box, so a failure keeps the
            // user's entries on screen.
            setVisible(false);
        }catch(Exception ex){ex.printStackTrace();
            // Any exception is reported here, including one thrown by setBoundingBox; for a
            // non-numeric entry the message reads like: For input string: "abc".
            JOptionPane.showMessageDialog(this,
                     ex.getMessage(), "Error",
                     JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Public counterpart of the Cancel button; it only hides the dialog, so the instance can be
     * reused.
     */
    public void close(){
        setVisible(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton gridfree_DomainExtendsDialog_applyButton;
    private JButton gridfree_DomainExtendsDialog_cancelButton;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel1;
    /**
     * The four text fields are the only components whose state apply reads back; the labels and
     * panels serve only the layout.
     */
    private JTextField jTextFieldMaxX;
    private JTextField jTextFieldMinY;
    private JTextField jTextFieldMaxY;
    private JTextField jTextFieldMinX;
    private JLabel jLabel7;
    private JPanel jPanel4;
    // End of variables declaration//GEN-END:variables

}
