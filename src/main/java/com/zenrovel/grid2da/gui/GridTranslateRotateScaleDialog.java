/*
 * Builds a dialog that moves the 2D grid along X or Y and rotates it about the Z axis. It parses
 * numbers from text fields and passes them to the BfcGuiController held in _bgc. Pressing Enter in
 * a text field is routed to its button through doClick, so typing Enter and clicking run the same
 * handler. The translate and rotate handlers parse the field, call the controller, write an "Ok:"
 * or "Error:" line into the read-only status field, and record the value and an operation code in
 * the dialog's fields. The scale row parses and reports its values but starts disabled, and
 * closing only hides the dialog so it can be shown again with its inputs intact.
 */
package com.zenrovel.grid2da.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Translate/rotate/scale 2D grid dialog.
 */
public final class GridTranslateRotateScaleDialog extends JDialog {

    private int _type = 0;
    /**
     * Controller that performs the grid changes; it is assigned once in init and used only inside
     * the translate and rotate handlers.
     */
    private BfcGuiController _bgc;

    /**
     * Last X and Y offsets parsed by the translate handlers. Each is assigned before the
     * controller call, so it holds the new value even if that call then throws.
     */
    private double _xt;
    private double _yt;
    /**
     * Last rotation as typed, in degrees; the radian value passed to the controller is computed
     * locally and not kept.
     */
    private double _angle;
    /**
     * Code of the last operation that finished without an exception: 0 after an X translate, 1
     * after a Y translate, 2 after a rotate. It is assigned only after the controller call and the
     * status update, so a failed attempt leaves the previous code in place.
     */
    private int _action;

    /** Creates a new instance of GridTranslateRotateScaleDialog as Frame. */
    public GridTranslateRotateScaleDialog(java.awt.Frame parent,
            BfcGuiController bgc,
            boolean modal) {

        super(parent, modal);
        // Both constructors defer to init, so the controller is stored and the components exist
        // before the caller can show the dialog.
        init(bgc);
    }

    /** Creates a new instance of GridTranslateRotateScaleDialog as Dialog. */
    public GridTranslateRotateScaleDialog(java.awt.Dialog parent,
            BfcGuiController bgc, boolean modal) {

        super(parent, modal);
        init(bgc);
    }

    /** Stores the controller and builds the components. */
    private void init(BfcGuiController bgc) {

        // The controller is stored before the components are built; nothing here calls a handler
        // during construction, so the controller is first used when the user triggers an action.
        _bgc = bgc;

        initComponents();
    }

    /**
     * Initialize the values from the current dataset.
     */
    private void initDataset() {
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupDataset = new ButtonGroup();
        jLabel1 = new JLabel();
        jPanelBottom = new JPanel();
        jTextFieldStatus = new JTextField();
        jButtonUndo = new JButton();
        jButtonClose = new JButton();
        jPanelCenter = new JPanel();
        jPanelTranslate = new JPanel();
        jTextFieldTranslateX = new JTextField();
        jButtonTranslateX = new JButton();
        jTextFieldTranslateY = new JTextField();
        jButtonTranslateY = new JButton();
        jPanelRotate = new JPanel();
        jTextFieldRotateZ = new JTextField();
        jButtonRotateZ = new JButton();
        jPanelScale = new JPanel();
        jTextFieldScaleX = new JTextField();
        jButtonScaleX = new JButton();
        jTextFieldScaleY = new JTextField();
        jButtonScaleY = new JButton();

        // The content pane is a grid bag. The title label takes the first free cell (column 0, row
        // 0) through its relative defaults, the center panel goes to row 2 and the bottom bar to
        // row 3. The bottom bar therefore stays below the center panel even though it is added
        // first, and the unused row 1 collapses to nothing.
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1;

        setTitle("Translate, Rotate, Scale Mesh.");
        // Closing the window goes through the listener to closeDialog and then close, which only
        // hides the dialog; DO_NOTHING_ON_CLOSE stops Swing from hiding or disposing it on its
        // own.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabel1.setText("Translate, Rotate, Scale 2D grid");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jLabel1, gridBagConstraints1);

        jPanelBottom.setLayout(new GridBagLayout());

        // The status field is for display only. Each handler that gets past its empty-input check
        // overwrites the whole text with "Ok: ..." or "Error: ...", so only the latest outcome is
        // visible.
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setColumns(14);
        jTextFieldStatus.setText("ok: ");
        jTextFieldStatus.setName("jTextFieldStatus");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        // A weightx of 1.0 lets the status field take all spare width, while the Undo and Close
        // buttons, added with default relative constraints, sit to its right at their preferred
        // size.
        jPanelBottom.add(jTextFieldStatus, gridBagConstraints1);

        jButtonUndo.setText("Undo");
        jButtonUndo.setName("jButtonUndo");
        jButtonUndo.setEnabled(false);
        jButtonUndo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUndoActionPerformed(evt);
            }
        });

        jPanelBottom.add(jButtonUndo, new GridBagConstraints());

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanelBottom.add(jButtonClose, new GridBagConstraints());


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jPanelBottom, gridBagConstraints1);

        jPanelCenter.setLayout(new GridBagLayout());

        jPanelCenter.setPreferredSize(new java.awt.Dimension(364, 250));
        jPanelTranslate.setLayout(new GridBagLayout());

        jPanelTranslate.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), " Translate Dataset "));
        jTextFieldTranslateX.setColumns(5);
        jTextFieldTranslateX.setText("0.0");
        jTextFieldTranslateX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTranslateX.setName("jTextFieldTranslateX");
        // Pressing Enter in this field fires its action event, and the handler turns that into a
        // click on the X button.
        jTextFieldTranslateX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTranslateXActionPerformed(evt);
            }
        });

        // The X field and X button use relative defaults, so they land in row 0, columns 0 and 1.
        // The Y pair is placed explicitly at row 1, which gives a two-by-two block of fields and
        // buttons.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelTranslate.add(jTextFieldTranslateX, gridBagConstraints1);

        jButtonTranslateX.setText("X");
        // The buttons keep a 55 by 21 preferred size and fill only vertically, so they match the
        // row height without widening.
        jButtonTranslateX.setPreferredSize(new java.awt.Dimension(55, 21));
        jButtonTranslateX.setName("jButtonTranslateX");
        jButtonTranslateX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTranslateXActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelTranslate.add(jButtonTranslateX, gridBagConstraints1);

        jTextFieldTranslateY.setColumns(5);
        jTextFieldTranslateY.setText("0.0");
        jTextFieldTranslateY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTranslateY.setName("jTextFieldTranslateY");
        jTextFieldTranslateY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTranslateYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelTranslate.add(jTextFieldTranslateY, gridBagConstraints1);

        jButtonTranslateY.setText("Y");
        jButtonTranslateY.setPreferredSize(new java.awt.Dimension(55, 21));
        jButtonTranslateY.setName("jButtonTranslateY");
        jButtonTranslateY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTranslateYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelTranslate.add(jButtonTranslateY, gridBagConstraints1);


        // The three titled panels are stacked in rows 0, 1 and 2 of the center panel; weightx 1.0
        // with BOTH fill stretches each one to the panel's full width.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCenter.add(jPanelTranslate, gridBagConstraints1);


        jPanelRotate.setLayout(new GridBagLayout());

        jPanelRotate.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), " Rotate Dataset about Z-axis (DEGREES) "));
        jTextFieldRotateZ.setColumns(5);
        jTextFieldRotateZ.setText("0.0");
        jTextFieldRotateZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldRotateZ.setName("jTextFieldRotateZ");
        jTextFieldRotateZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRotateZActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelRotate.add(jTextFieldRotateZ, gridBagConstraints1);

        jButtonRotateZ.setText("Z");
        jButtonRotateZ.setPreferredSize(new java.awt.Dimension(55, 21));
        jButtonRotateZ.setName("jButtonRotateZ");
        jButtonRotateZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRotateZActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelRotate.add(jButtonRotateZ, gridBagConstraints1);


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCenter.add(jPanelRotate, gridBagConstraints1);


        jPanelScale.setLayout(new GridBagLayout());

        jPanelScale.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), " Scale Dataset "));
        jTextFieldScaleX.setColumns(5);
        jTextFieldScaleX.setText("1.0");
        jTextFieldScaleX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldScaleX.setName("jTextFieldScaleX");
        // The scale fields and buttons all start disabled, so the scale controls accept no typing
        // or clicks until they are enabled.
        jTextFieldScaleX.setEnabled(false);
        jTextFieldScaleX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldScaleXActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelScale.add(jTextFieldScaleX, gridBagConstraints1);

        jButtonScaleX.setText("X");
        jButtonScaleX.setPreferredSize(new java.awt.Dimension(55, 21));
        jButtonScaleX.setName("jButtonScaleX");
        jButtonScaleX.setEnabled(false);
        jButtonScaleX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonScaleXActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelScale.add(jButtonScaleX, gridBagConstraints1);

        jTextFieldScaleY.setColumns(5);
        jTextFieldScaleY.setText("1.0");
        jTextFieldScaleY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldScaleY.setName("jTextFieldScaleY");
        jTextFieldScaleY.setEnabled(false);
        jTextFieldScaleY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldScaleYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelScale.add(jTextFieldScaleY, gridBagConstraints1);

        jButtonScaleY.setText("Y");
        jButtonScaleY.setPreferredSize(new java.awt.Dimension(55, 21));
        jButtonScaleY.setName("jButtonScaleY");
        jButtonScaleY.setEnabled(false);
        jButtonScaleY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonScaleYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelScale.add(jButtonScaleY, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCenter.add(jPanelScale, gridBagConstraints1);


        // The center panel has no fill, so it keeps its fixed 364 by 250 preferred size inside the
        // content pane.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jPanelCenter, gridBagConstraints1);


        // pack sizes the window from the preferred sizes set above, including the center panel's
        // fixed 364 by 250.
        pack();
    }//GEN-END:initComponents

    /**
     * Enter in the Y field is forwarded as a programmatic click, so the Y button's handler does
     * the parsing and applying for both input paths; the other field handlers below follow the
     * same pattern.
     */
    private void jTextFieldTranslateYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTranslateYActionPerformed
        jButtonTranslateY.doClick();
    }//GEN-LAST:event_jTextFieldTranslateYActionPerformed

    private void jTextFieldTranslateXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTranslateXActionPerformed
        jButtonTranslateX.doClick();
    }//GEN-LAST:event_jTextFieldTranslateXActionPerformed

    /**
     * Input that is empty before or after trimming makes the handler return without touching the
     * status, so a field holding only spaces does nothing. Otherwise the trimmed text is parsed: "
     * 2.5 " gives 2.5 and the status "Ok: Scaled Y by 2.5". A non-number makes parseDouble throw
     * NumberFormatException; its stack trace is printed and its message goes into the status. No
     * dialog field is updated.
     */
    private void jButtonScaleYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonScaleYActionPerformed
        try {
            String str = jTextFieldScaleY.getText();
            if ((null == str) || (str.length() < 1)) {
                return;
            }

            String scaleYTextField = str.trim();
            if ((null == scaleYTextField) || (scaleYTextField.length() < 1)) {
                return;
            }

            double scale = Double.parseDouble(scaleYTextField);
            String msg = "Scaled Y by " + scale;
            jTextFieldStatus.setText("Ok: " + msg);
        } catch (Exception ex) {
            ex.printStackTrace();
            jTextFieldStatus.setText("Error: " + ex.getMessage());
        }
    }//GEN-LAST:event_jButtonScaleYActionPerformed

    private void jTextFieldScaleYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldScaleYActionPerformed
        jButtonScaleY.doClick();
    }//GEN-LAST:event_jTextFieldScaleYActionPerformed

    /**
     * Follows the same steps as the Y scale handler, reading the X field instead. For example,
     * "abc" replaces the status with "Error: " followed by the parse exception's message.
     */
    private void jButtonScaleXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonScaleXActionPerformed
        try {
            String str = jTextFieldScaleX.getText();
            if ((null == str) || (str.length() < 1)) {
                return;
            }

            String scaleXTextField = str.trim();
            if ((null == scaleXTextField) || (scaleXTextField.length() < 1)) {
                return;
            }

            double scale = Double.parseDouble(scaleXTextField);
            jTextFieldStatus.setText("Ok: Scaled X by " + scale);
        } catch (Exception ex) {
            ex.printStackTrace();
            jTextFieldStatus.setText("Error: " + ex.getMessage());
        }
    }//GEN-LAST:event_jButtonScaleXActionPerformed

    private void jTextFieldScaleXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldScaleXActionPerformed
        jButtonScaleX.doClick();
    }//GEN-LAST:event_jTextFieldScaleXActionPerformed

    /**
     * Parses the angle in degrees from the trimmed field and hands it to the controller as
     * radians; blank input returns with no change to the status. A parse or controller exception
     * puts its message in the status and moves focus back to the field for correction, without
     * printing a stack trace.
     */
    private void jButtonRotateZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRotateZActionPerformed
        try {
            String str = jTextFieldRotateZ.getText().trim();
            if ((null == str) || (str.length() < 1)) {
                return;
            }

            // convert to radians
            _angle = Double.parseDouble(str);
            // Degrees to radians: an entry of 90 becomes 90 * π / 180 ≈ 1.5708. The status below
            // still reports the degree value, "Ok: Rotated about Z by 90.0".
            double thetaa = _angle * Math.PI / 180.0;
            // _angle already holds the new value here, so if this call throws, _angle is updated
            // while _action still names the previous operation.
            _bgc.rotateGrid2D(thetaa);
            jTextFieldStatus.setText("Ok: Rotated about Z by " + _angle);
            _action = 2;
        } catch (Exception ex) {
            jTextFieldStatus.setText("Error: " + ex.getMessage());
            jTextFieldRotateZ.requestFocus();
        }
    }//GEN-LAST:event_jButtonRotateZActionPerformed

    private void jTextFieldRotateZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldRotateZActionPerformed
        jButtonRotateZ.doClick();
    }//GEN-LAST:event_jTextFieldRotateZActionPerformed

    /**
     * Moves the grid along Y only, passing 0.0 for X. An entry of "-3" calls translateGrid2D(0.0,
     * -3.0) and shows "Ok: Translated Y by -3.0". The field keeps its text, so clicking again
     * sends the same offset a second time.
     */
    private void jButtonTranslateYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonTranslateYActionPerformed
        try {
            String str = jTextFieldTranslateY.getText().trim();
            if ((null == str) || (str.length() < 1)) {
                return;
            }

            _yt = Double.parseDouble(str);
            _bgc.translateGrid2D(0.0, _yt);
            jTextFieldStatus.setText("Ok: Translated Y by " + _yt);
            _action = 1;
        } catch (Exception ex) {
            jTextFieldStatus.setText("Error: " + ex.getMessage());
            jTextFieldTranslateY.requestFocus();
        }
    }//GEN-LAST:event_jButtonTranslateYActionPerformed

    /**
     * Mirrors the Y handler with the offset as the first argument, so moving along both axes takes
     * two separate clicks; errors return focus to the X field.
     */
    private void jButtonTranslateXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonTranslateXActionPerformed
        try {
            String str = jTextFieldTranslateX.getText().trim();
            if ((null == str) || (str.length() < 1)) {
                return;
            }

            _xt = Double.parseDouble(str);
            _bgc.translateGrid2D(_xt, 0.0);
            jTextFieldStatus.setText("Ok: Translated X by " + _xt);
            _action = 0;
        } catch (Exception ex) {
            jTextFieldStatus.setText("Error: " + ex.getMessage());
            jTextFieldTranslateX.requestFocus();
        }
    }//GEN-LAST:event_jButtonTranslateXActionPerformed

    private void jButtonUndoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonUndoActionPerformed
    }//GEN-LAST:event_jButtonUndoActionPerformed

    /**
     * The Close button and the window's close box both end in close(), so any change to how the
     * dialog closes belongs there.
     */
    private void jButtonCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        close();
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        close();
    }//GEN-LAST:event_closeDialog

    /**
     * Hides rather than disposes, so the same dialog instance, its controller and the values left
     * in its fields are kept for the next setVisible(true).
     */
    private void close() {
        setVisible(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroupDataset;
    /**
     * Component references assigned in initComponents, which both constructors reach through init;
     * the handlers and the doClick forwards rely on them being set.
     */
    private JButton jButtonClose;
    private JButton jButtonRotateZ;
    private JButton jButtonScaleX;
    private JButton jButtonScaleY;
    private JButton jButtonTranslateX;
    private JButton jButtonTranslateY;
    private JButton jButtonUndo;
    private JLabel jLabel1;
    private JPanel jPanelBottom;
    private JPanel jPanelCenter;
    private JPanel jPanelRotate;
    private JPanel jPanelScale;
    private JPanel jPanelTranslate;
    private JTextField jTextFieldRotateZ;
    private JTextField jTextFieldScaleX;
    private JTextField jTextFieldScaleY;
    private JTextField jTextFieldStatus;
    private JTextField jTextFieldTranslateX;
    private JTextField jTextFieldTranslateY;
    // End of variables declaration//GEN-END:variables
}
