/*
 * Collects a shape name from the user and passes it to the BfcGuiController so that cells attached
 * to that shape get coloured. Both constructors hand off to init, which builds the components
 * through initComponents and then makes Apply the default button, so pressing Enter in the text
 * field runs the same path as clicking Apply. Apply trims the field into the public _data field
 * and calls the controller. The Close button and the window close box only hide the dialog, so the
 * same instance can be shown again with its earlier text still in place.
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
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ColourCellsAttachedToNamedShapeDialog extends JDialog {

    /**
     * Set once in init and used by every Apply; the dialog keeps no colouring state of its own.
     */
    private BfcGuiController _bgc;
    /**
     * Holds the trimmed shape name sent by the most recent Apply and stays null until Apply first
     * runs; it is public, so other code can read what was last submitted.
     */
    public String _data;

    /**
     * Frame-parented twin of the Dialog constructor below; b sets modality.
     */
    public ColourCellsAttachedToNamedShapeDialog(Frame f, BfcGuiController bgc, boolean b) {
        super(f, b);
        init(bgc);
    }

    /**
     * Creates new form ColourCellsAttachedToNamedShapeDialog
     *
     * @param d Dialog parent
     * @param bgc
     * @param b whether the dialog is modal
     */
    public ColourCellsAttachedToNamedShapeDialog(Dialog d, BfcGuiController bgc, boolean b) {
        super(d, b);
        init(bgc);
    }

    /**
     * The default button can only be set after initComponents, because the Apply button field is
     * still null before then.
     */
    private void init(BfcGuiController bgc){
        _bgc = bgc;
        initComponents();

        //This will cause the Apply button to be the active button,
        //i.e. the button which would get pressed if a user presses
        //the ENTER key.
        getRootPane().setDefaultButton(grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton);

    }

    /**
     * Called from constructor to initialize this JDialog's contents
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1ColourCellsAttachedToNamedShape = new JLabel();
        jTextFieldColourCellsAttachedToNamedShape = new JTextField();
        jLabel2ColourCellsAttachedToNamedShape = new JLabel();
        jPanel2 = new JPanel();
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton = new JButton();
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton = new JButton();

        setTitle("Colour Cells Attached to the Named Shape");

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Colour cells attached to named shape"));
        jLabel1ColourCellsAttachedToNamedShape.setText("This will colour triangles and vertices attached to named shape.");
        // gridx and gridy are left at their RELATIVE defaults here, so this description label
        // takes the first row above the gridy 1 and gridy 2 components added later.
        GridBagConstraints cons = new GridBagConstraints();
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1ColourCellsAttachedToNamedShape, cons);

        jTextFieldColourCellsAttachedToNamedShape.setName("jTextFieldColourCellsAttachedToNamedShape");
        // The text field is added before its prompt label, but gridy 2 still places it below the
        // "Enter shape name:" label at gridy 1.
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 2;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldColourCellsAttachedToNamedShape, cons);

        jLabel2ColourCellsAttachedToNamedShape.setText("Enter shape name:");
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel2ColourCellsAttachedToNamedShape, cons);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton.setText("Apply");
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton.setName("grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton");
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton);

        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton.setText("Close");
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton.setName("grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton");
        grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // pack must come before the centring below, because getSize only returns the laid-out size
        // after packing.
        pack();

        //Center window
        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Centres the dialog on the screen; for example, a 1920-pixel-wide screen and a
        // 500-pixel-wide dialog give x = (1920 - 500) / 2 = 710.
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }

    private void grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides without disposing, so the typed shape name remains when the dialog is shown again.
        setVisible(false);
    }

    private void grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A failure in the controller call is printed and swallowed, and the dialog stays open so
        // the user can correct the name and press Apply again.
        try {
            colourCellsAttachedToNamedShape();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the Close button: the close box only hides the dialog.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
    }

    // Variables declaration
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_applyButton;
    private JButton grid2da_gui_ColourCellsAttachedToNamedShapeShapeDialog_cancelButton;
    private JLabel jLabel1ColourCellsAttachedToNamedShape;
    private JLabel jLabel2ColourCellsAttachedToNamedShape;
    private JTextField jTextFieldColourCellsAttachedToNamedShape;
    // End of variables declaration

    public void colourCellsAttachedToNamedShape() {
        // Leading and trailing spaces are removed, so "  wall " is sent as "wall", and a field
        // holding only spaces is sent as an empty string without further checks.
        _data = jTextFieldColourCellsAttachedToNamedShape.getText().trim();
        _bgc.colourCellsAttachedToNamedShape(_data);
    }
}
