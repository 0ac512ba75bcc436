/*
 * Collects a shape name, an optional region name and one of four panes, then asks the
 * BfcGuiController to colour the cells attached to that shape. Ticking the checkbox enables the
 * region label and field, and every click copies the current shape name into the region field.
 * Apply reads all four inputs, converts the pane choice to a 1-based number, calls
 * colourGrid2DCellsAttachedToNamedShape, and then clears the checkbox. Close and the window close
 * box only hide the dialog, so its field contents are still there when it is reused.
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ColourGrid2DCellsAttachedToNamedShapeDialog extends JDialog {

    /**
     * Set once in init; every Apply is forwarded to it.
     */
    private BfcGuiController _bgc;
    /**
     * Holds the trimmed shape name from the last Apply and stays null until Apply first runs; it
     * is public, so callers can read it afterwards.
     */
    public String _data;

    /**
     * Frame-parented twin of the Dialog constructor below; b sets modality.
     */
    public ColourGrid2DCellsAttachedToNamedShapeDialog(Frame f, BfcGuiController bgc, boolean b) {
        super(f, b);
        init(bgc);
    }

    /**
     * Creates new form ColourGrid2DCellsAttachedToNamedShapeDialog
     *
     * @param d Dialog parent
     * @param bgc
     * @param b whether the dialog is modal
     */
    public ColourGrid2DCellsAttachedToNamedShapeDialog(Dialog d, BfcGuiController bgc, boolean b) {
        super(d, b);
        init(bgc);
    }

    /**
     * The Apply button only exists after initComponents runs, so the default-button call must come
     * after it.
     */
    private void init(BfcGuiController bgc) {
        _bgc = bgc;
        initComponents();

        //This will cause the Apply button to be the active button,
        //i.e. the button which would get pressed if a user presses
        //the ENTER key.
        getRootPane().setDefaultButton(grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton);

    }

    /**
     * Called from constructor to initialize this JDialog's contents
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1ColourCellsAttachedToNamedShape = new JLabel();
        jTextFieldColourCellsAttachedToNamedShape = new JTextField();
        jLabel2LocatePairName = new JLabel();
        jCheckBoxExtractPair = new JCheckBox();
        jTextFieldLocatePairName = new JTextField();
        jLabel2ColourCellsAttachedToNamedShape = new JLabel();
        jComboBox1 = new JComboBox();
        jPanel2 = new JPanel();
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton = new JButton();
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton = new JButton();

        setTitle("Colour Cells Attached to the Named Shape");

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Colour cells attached to named shape"));
        jLabel1ColourCellsAttachedToNamedShape.setText("This will colour cells and vertices attached to named shape.");
        // With gridx and gridy left at RELATIVE, this description goes in the first row; the rows
        // below follow gridy 1 to 5 regardless of the order in which components are added.
        GridBagConstraints cons = new GridBagConstraints();
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1ColourCellsAttachedToNamedShape, cons);

        jTextFieldColourCellsAttachedToNamedShape.setName("jTextFieldColourCellsAttachedToNamedShape");
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 2;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldColourCellsAttachedToNamedShape, cons);

        jLabel2LocatePairName.setText("Enter region name:");
        // The region prompt starts disabled and its field starts read-only, and the two stay that
        // way until the checkbox handler changes them.
        jLabel2LocatePairName.setEnabled(false);
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 4;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel2LocatePairName, cons);

        jCheckBoxExtractPair.setText("Extract Locate Pair");
        jCheckBoxExtractPair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxExtractPairActionPerformed(evt);
            }
        });
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 3;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jCheckBoxExtractPair, cons);

        jTextFieldLocatePairName.setEditable(false);
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 5;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldLocatePairName, cons);

        jLabel2ColourCellsAttachedToNamedShape.setText("Enter shape name:");
        cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel2ColourCellsAttachedToNamedShape, cons);
 
        // The order of these names fixes the number sent to the controller: X- is 1, X+ is 2, Y-
        // is 3 and Y+ is 4.
        String[] paneNames = {"X-", "X+", "Y-", "Y+"};
        jComboBox1.setModel(new DefaultComboBoxModel(paneNames));

        // Column 1 is used only in row 5, which puts the pane selector beside the region name
        // field; the combo box stays enabled whether or not the checkbox is ticked.
        cons = new java.awt.GridBagConstraints();
        cons.gridx = 1;
        cons.gridy = 5;
        cons.fill = java.awt.GridBagConstraints.BOTH;
        cons.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jComboBox1, cons);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton.setText("Apply");
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton.setName("grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton");
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton);

        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton.setText("Close");
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton.setName("grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton");
        grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();

        //Center window
        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Centres on screen after pack; for example, a 1080-pixel-high screen and a 300-pixel-high
        // dialog give y = (1080 - 300) / 2 = 390.
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }

    private void jCheckBoxExtractPairActionPerformed(java.awt.event.ActionEvent evt) {
        // The region label and the field's editability track the tick state on every click.
        jLabel2LocatePairName.setEnabled(jCheckBoxExtractPair.isSelected());
        jTextFieldLocatePairName.setEditable(jCheckBoxExtractPair.isSelected());
        // The shape name is copied on unticking as well as on ticking, so any region name typed
        // earlier is overwritten; for example, a shape field holding " wall " puts "wall" into the
        // region field.
        jTextFieldLocatePairName.setText(jTextFieldColourCellsAttachedToNamedShape.getText().trim());
    }

    private void grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides without disposing, so all inputs are kept for the next showing.
        setVisible(false);
    }

    private void grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A controller failure is printed and swallowed, so the line below still runs.
        try {
            colourCellsAttachedToNamedShape();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checkbox is cleared after every Apply, whether or not it succeeded. setSelected does
        // not fire the action listener, so the region label and field keep their current enabled
        // and editable state.
        jCheckBoxExtractPair.setSelected(false);
    }

    /**
     * Mirrors the Close button: the close box only hides the dialog.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
    }

    // Variables declaration
    private JComboBox jComboBox1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_applyButton;
    private JButton grid2da_gui_ColourGrid2DCellsAttachedToNamedShapeDialog_cancelButton;
    private JLabel jLabel1ColourCellsAttachedToNamedShape;
    private JLabel jLabel2ColourCellsAttachedToNamedShape;
    private JTextField jTextFieldColourCellsAttachedToNamedShape;
    private JCheckBox jCheckBoxExtractPair;
    private JTextField jTextFieldLocatePairName;
    private JLabel jLabel2LocatePairName;
    // End of variables declaration

    public void colourCellsAttachedToNamedShape() {
        _data = jTextFieldColourCellsAttachedToNamedShape.getText().trim();
        // The region name is read even when the checkbox is unticked; the controller receives it
        // together with a false flag.
        String locatePairName = jTextFieldLocatePairName.getText().trim();
        boolean extractRegionFlag = jCheckBoxExtractPair.isSelected();
        // the controller expects a 1-based index
        int paneIndex = jComboBox1.getSelectedIndex();
        // Turns the combo's 0-based index into the controller's numbering; for example, choosing
        // Y- gives index 2, which is sent as 3.
        paneIndex++;
        _bgc.colourGrid2DCellsAttachedToNamedShape(_data, extractRegionFlag, paneIndex, locatePairName);
    }
}
