package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog around a JColorChooser. OK and Apply send the chosen color to the controller, either as
 * the wireframe grid color or as the surface grid color, depending on the mode passed to
 * show(int).
 */
public class ColorChooserDialog extends JDialog {

    private Bfc3DGuiController _bgc;

    /**
     * Set only by show(int). It defaults to 0, so a dialog opened through the plain show() applies
     * colors to the wireframe grid. Any value other than 0 or 1 makes OK and Apply send nothing to
     * the controller.
     */
    private int _mode;
    /**
     * These are final ints initialised with constants, so they can serve as case labels in the
     * switches below.
     */
    private final int WIREFRAME_MODE = 0;
    private final int FILL_MODE = 1;

    /**
     * Creates a Color Chooser dialog
     *
     * @param f A Frame parent
     * @param bgc
     * @param b whether the dialog is modal
     */
    public ColorChooserDialog(Frame f, Bfc3DGuiController bgc, boolean b) {
        super(f, b);
        _bgc = bgc;
        initComponents();
    }

    /**
     * Creates a Color Chooser dialog
     *
     * @param d A dialog parent
     * @param bgc
     * @param b whether the dialog is modal
     */
    public ColorChooserDialog(Dialog d, Bfc3DGuiController bgc, boolean b) {
        super(d, b);
        _bgc = bgc;
        initComponents();
    }

    /**
     * Called from constructor to initialize this JDialog's contents
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jColorChooser1 = new JColorChooser();
        jButtonOK = new JButton();
        grid2da_gui_ColorChooserDialog_applyButton = new JButton();
        grid2da_gui_ColorChooserDialog_cancelButton = new JButton();

        setTitle("Choose Color");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // With a null layout, each child appears only where its own setBounds call puts it. The
        // preferred size set below is what pack() uses for the dialog's size.
        jPanel1.setLayout(null);

        jPanel1.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        jPanel1.setPreferredSize(new Dimension(440, 409));
        jPanel1.setMinimumSize(new Dimension(435, 409));
        jColorChooser1.setName("ColorChooser");
        jPanel1.add(jColorChooser1);
        jColorChooser1.setBounds(10, 0, 429, 339);

        jButtonOK.setText("OK");
        jButtonOK.setName("jButtonOK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonOK);
        // The buttons share one row at y=360, below the chooser, which ends at y=339. From left to
        // right they are Apply (x=120), OK (x=200) and Cancel (x=270).
        jButtonOK.setBounds(200, 360, 53, 27);

        grid2da_gui_ColorChooserDialog_applyButton.setText("Apply");
        grid2da_gui_ColorChooserDialog_applyButton.setName("grid2da_gui_ColorChooserDialog_applyButton");
        grid2da_gui_ColorChooserDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColorChooserDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_ColorChooserDialog_applyButton);
        grid2da_gui_ColorChooserDialog_applyButton.setBounds(120, 360, 69, 27);

        grid2da_gui_ColorChooserDialog_cancelButton.setText("Cancel");
        grid2da_gui_ColorChooserDialog_cancelButton.setName("grid2da_gui_ColorChooserDialog_cancelButton");
        grid2da_gui_ColorChooserDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColorChooserDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_ColorChooserDialog_cancelButton);
        grid2da_gui_ColorChooserDialog_cancelButton.setBounds(270, 360, 75, 27);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void grid2da_gui_ColorChooserDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog();
    }

    /**
     * Apply sends the color but leaves the dialog open, so several colors can be tried in turn.
     */
    private void grid2da_gui_ColorChooserDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        switch (_mode) {
            case WIREFRAME_MODE:
                _bgc.setWireFrameGridColor(jColorChooser1.getColor());
                break;
            case FILL_MODE:
                _bgc.setSurfaceGridColor(jColorChooser1.getColor());
                break;
        }
    }

    /**
     * When the User presses OK, the chosen color is applied and the dialog
     * is closed
     *
     * @param evt java.awt.event.ActionEvent
     */
    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {

        // Same dispatch as Apply, followed by closing the dialog.
        switch (_mode) {
            case WIREFRAME_MODE:
                _bgc.setWireFrameGridColor(jColorChooser1.getColor());
                break;
            case FILL_MODE:
                _bgc.setSurfaceGridColor(jColorChooser1.getColor());
                break;
        }

        closeDialog();
    }

    /**
     * When the User selects closing the window from the System or
     * Minimize/Maximize/Close presentation on the application, this method
     * executes.
     *
     * @param evt java.awt.event.WindowEvent
     */
    private void closeDialog(WindowEvent evt) {
        // Hides the dialog and releases its window resources, as the Cancel and OK paths do.
        setVisible(false);
        dispose();
    }

    /**
     * Hides and disposes this dialog.
     *
     * @see #closeDialog(WindowEvent)
     */
    private void closeDialog() {
        setVisible(false);
        dispose();
    }

    /**
     * Does nothing.
     *
     * @param args String array
     */
    public static void main(String args[]) {
    }

    // Variables declaration
    private JPanel jPanel1;
    private JColorChooser jColorChooser1;
    private JButton jButtonOK;
    private JButton grid2da_gui_ColorChooserDialog_applyButton;
    private JButton grid2da_gui_ColorChooserDialog_cancelButton;

    // End of variables declaration

    /**
     * Shows the dialog; the chosen color is applied to the wireframe grid
     * (mode 0) or the surface grid (mode 1).
     */
    public void show(int mode) {
        // The mode must be stored before show(), because show() on a modal dialog blocks until the
        // dialog closes.
        _mode = mode;
        show();
    }
}
