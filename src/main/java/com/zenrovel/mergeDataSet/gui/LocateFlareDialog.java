/*
 * Shows a Swing dialog that collects two circle centres (x, y, z), left and right inner and outer
 * radii, an output directory and a base file name, then passes them on Apply to GTRE.LocateFlare.
 * LocateFlare also receives a PrintWriter on the directory plus base name plus .loc, and the
 * DataSet captured from LoadFromDataSetDialog. Both constructors run initComponents to build and
 * pack the widgets, then init, which pulls in the shared DataSet and directory and centres the
 * window. The directory chooser reads and writes the static MergeDataSetDialog.AuxFilesDirectory,
 * which other dialogs also use. Apply leaves the dialog open; Close or closing the window hides
 * and disposes it.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.GTRE;
import com.zenrovel.readers.FreeFormReader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Each instance reads every input straight from its text fields when Apply is pressed, so nothing
 * typed is validated or stored before then.
 */
public class LocateFlareDialog
    extends JDialog {
    /**
     * DataSet handed to LocateFlare; it is copied from the static LoadFromDataSetDialog._d once in
     * init, so a later reassignment of that static field does not reach an already open dialog.
     */
    private DataSet _d;
    /**
     * Trimmed text of the output directory field, refreshed on every Apply before the output path
     * is built.
     */
    private String _vertexURL;
    private int _type = 2;

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every widget first, then configures and places them; each field must exist
        // before init reads or writes it, which is why the constructors call this before anything
        // else.
        jPanel1 = new JPanel();
        jPanelChooseDirectory = new JPanel();
        jTextFieldOutputDirectory = new JTextField();
        jButtonChooseDirectory = new JButton();
        jLabel2 = new JLabel();
        jPanelChooseBaseFileName = new JPanel();
        jTextFieldBaseFileName = new JTextField();
        jPanel3 = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jTextFieldStartCX = new JTextField();
        jTextFieldStartCY = new JTextField();
        jTextFieldStartCZ = new JTextField();
        jPanel4 = new JPanel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jTextFieldEndCX = new JTextField();
        jTextFieldEndCY = new JTextField();
        jTextFieldEndCZ = new JTextField();
        jPanel6 = new JPanel();
        jLabel15 = new JLabel();
        jTextFieldStartInnerRadius = new JTextField();
        jLabel16 = new JLabel();
        jTextFieldEndInnerRadius = new JTextField();
        jPanel5 = new JPanel();
        jLabel13 = new JLabel();
        jTextFieldStartOuterRadius = new JTextField();
        jLabel14 = new JLabel();
        jTextFieldEndOuterRadius = new JTextField();
        jPanel7 = new JPanel();
        jPanel2 = new JPanel();
        mergeDataSet_gui_LocateFlareDialog_applyButton = new JButton();
        mergeDataSet_gui_LocateFlareDialog_cancelButton = new JButton();

        setTitle("Locate Flare (Tetrahedral)");
        // JDialog only hides itself on close by default; routing windowClosing through closeDialog
        // also disposes it, matching the Close button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // jPanel1 stacks the input panels in one column by gridy: right circle at row 1, outer
        // radius 2, inner radius 3, directory 5, base name 6; row 4 holds nothing, and
        // GridBagLayout gives empty rows no height, so no gap shows.
        jPanel1.setLayout(new GridBagLayout());

        jPanelChooseDirectory.setLayout(new GridBagLayout());

        jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Output Directory "));
        jTextFieldOutputDirectory.setColumns(16);
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // Only the text field takes extra width, so widening the dialog stretches the path box
        // while the chooser button keeps its preferred size.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints1);

        jButtonChooseDirectory.setText("...");
        jButtonChooseDirectory.setName("jButtonChooseDirectory");
        jButtonChooseDirectory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints2);

        jLabel2.setFont(new Font("Dialog", Font.BOLD, 10));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Flare will be written to this directory");
        // Row 1, spanning both columns, so the hint sits under the text field and the button
        // together.
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        jPanelChooseDirectory.add(jLabel2, gridBagConstraints17);


        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(0, 4, 4, 4);
        jPanel1.add(jPanelChooseDirectory, gridBagConstraints5);

        jPanelChooseBaseFileName.setLayout(new GridBagLayout());

        jPanelChooseBaseFileName.setBorder(new TitledBorder(new EtchedBorder(), " Choose Base File Name "));
        jTextFieldBaseFileName.setColumns(16);
        // Default base name; Apply appends .loc to whatever is here, so with this default the file
        // is New_Dataset.loc in the chosen directory.
        jTextFieldBaseFileName.setText("New_Dataset");
        jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        // Column 0 of this panel holds nothing and so has no width; the left inset of 35 pixels is
        // what indents the field.
        gridBagConstraints13.insets = new Insets(4, 35, 4, 4);
        jPanelChooseBaseFileName.add(jTextFieldBaseFileName, gridBagConstraints13);


        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(0, 4, 4, 4);
        jPanel1.add(jPanelChooseBaseFileName, gridBagConstraints6);

        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBorder(new TitledBorder(" Center of Left Circle "));
        jLabel7.setText("X");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        jPanel3.add(jLabel7, gridBagConstraints11);

        jLabel8.setText(" Y ");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 0;
        jPanel3.add(jLabel8, gridBagConstraints12);

        jLabel9.setText("Z");
        GridBagConstraints gridBagConstraints13a = new GridBagConstraints();
        gridBagConstraints13a.gridx = 3;
        gridBagConstraints13a.gridy = 0;
        jPanel3.add(jLabel9, gridBagConstraints13a);


        // The Start fields hold the left circle's centre and feed the first three LocateFlare
        // arguments; the text set here is only initial, and it is parsed afresh on every Apply.
        jTextFieldStartCX.setColumns(6);
        jTextFieldStartCX.setText("177.2184");
        jTextFieldStartCX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartCX.setName("jTextFieldStartCX");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        jPanel3.add(jTextFieldStartCX, gridBagConstraints7);

        jTextFieldStartCY.setColumns(6);
        jTextFieldStartCY.setText("242.3495");
        jTextFieldStartCY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartCY.setName("jTextFieldStartCY");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        jPanel3.add(jTextFieldStartCY, gridBagConstraints8);

        jTextFieldStartCZ.setColumns(6);
        jTextFieldStartCZ.setText("0.0");
        jTextFieldStartCZ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartCZ.setName("jTextFieldStartCZ");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 1;
        jPanel3.add(jTextFieldStartCZ, gridBagConstraints9);

        // No gridx or gridy is set, so the left circle panel uses relative placement instead of an
        // explicit row like the other panels.
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel3, gridBagConstraints10);

        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setBorder(new TitledBorder(" Center of Right Circle "));
        jLabel10.setText("X");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 0;
        jPanel4.add(jLabel10, gridBagConstraints14);

        jLabel11.setText(" Y ");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 0;
        jPanel4.add(jLabel11, gridBagConstraints15);

        jLabel12.setText("Z");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 0;
        jPanel4.add(jLabel12, gridBagConstraints16);


        // The End fields hold the right circle's centre and supply LocateFlare's fourth to sixth
        // arguments.
        jTextFieldEndCX.setColumns(6);
        jTextFieldEndCX.setText("195.387");
        jTextFieldEndCX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndCX.setName("jTextFieldEndCX");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 1;
        jPanel4.add(jTextFieldEndCX, gridBagConstraints18);

        jTextFieldEndCY.setColumns(6);
        jTextFieldEndCY.setText("248.0606");
        jTextFieldEndCY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndCY.setName("jTextFieldEndCY");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 1;
        jPanel4.add(jTextFieldEndCY, gridBagConstraints19);

        jTextFieldEndCZ.setColumns(6);
        jTextFieldEndCZ.setText("0.0");
        jTextFieldEndCZ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndCZ.setName("jTextFieldEndCZ");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 3;
        gridBagConstraints20.gridy = 1;
        jPanel4.add(jTextFieldEndCZ, gridBagConstraints20);


        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel4, gridBagConstraints21);

        // jPanel6 and jPanel5 keep JPanel's default FlowLayout, so label, field, label, field
        // appear in the order they are added and wrap if the panel gets too narrow.
        jPanel6.setBorder(new TitledBorder(" Inner Radius "));

        jLabel15.setText("Left: ");
        jPanel6.add(jLabel15);

        jTextFieldStartInnerRadius.setColumns(6);
        jTextFieldStartInnerRadius.setText("27.9");
        jTextFieldStartInnerRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartInnerRadius.setName("jTextFieldStartInnerRadius");
        jPanel6.add(jTextFieldStartInnerRadius);

        jLabel16.setText("Right: ");
        jPanel6.add(jLabel16);

        jTextFieldEndInnerRadius.setColumns(6);
        jTextFieldEndInnerRadius.setText("50.81");
        jTextFieldEndInnerRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndInnerRadius.setName("jTextFieldEndInnerRadius");
        jPanel6.add(jTextFieldEndInnerRadius);

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel6, gridBagConstraints30);

        // This panel sits above the inner radius panel, and Apply likewise passes the outer radii
        // before the inner ones.
        jPanel5.setBorder(new TitledBorder(" Outer Radius "));

        jLabel13.setText("Left: ");
        jPanel5.add(jLabel13);

        jTextFieldStartOuterRadius.setColumns(6);
        jTextFieldStartOuterRadius.setText("28.9");
        jTextFieldStartOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartOuterRadius.setName("jTextFieldStartOuterRadius");
        jPanel5.add(jTextFieldStartOuterRadius);

        jLabel14.setText("Right: ");
        jPanel5.add(jLabel14);

        jTextFieldEndOuterRadius.setColumns(6);
        jTextFieldEndOuterRadius.setText("51.81");
        jTextFieldEndOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndOuterRadius.setName("jTextFieldEndOuterRadius");
        jPanel5.add(jTextFieldEndOuterRadius);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel5, gridBagConstraints26);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // The button bar goes in the SOUTH region under the inputs; FlowLayout.RIGHT keeps the
        // inner button panel against the right edge when the dialog is wider than the buttons.
        jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanel7.setBorder(new TitledBorder(""));
        jPanel2.setLayout(new GridBagLayout());

        // Apply does not close the dialog, so several runs can follow one another; each writes to
        // the name built from the current directory and base name fields.
        mergeDataSet_gui_LocateFlareDialog_applyButton.setText("Apply");
        mergeDataSet_gui_LocateFlareDialog_applyButton.setName("mergeDataSet_gui_LocateFlareDialog_applyButton");
        mergeDataSet_gui_LocateFlareDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_LocateFlareDialog_applyButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(mergeDataSet_gui_LocateFlareDialog_applyButton, gridBagConstraints3);

        // Hides and disposes the dialog without reading any field; anything Apply wrote has
        // already been closed.
        mergeDataSet_gui_LocateFlareDialog_cancelButton.setText("Close");
        mergeDataSet_gui_LocateFlareDialog_cancelButton.setName("mergeDataSet_gui_LocateFlareDialog_cancelButton");
        mergeDataSet_gui_LocateFlareDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_LocateFlareDialog_cancelButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(mergeDataSet_gui_LocateFlareDialog_cancelButton, gridBagConstraints4);

        jPanel7.add(jPanel2);

        getContentPane().add(jPanel7, BorderLayout.SOUTH);

        // pack sizes the dialog to its contents' preferred size; init relies on that size to
        // centre the window, since before pack getSize reports zero width and height.
        pack();
    }

    /**
     * Builds the output path, opens it, then parses all ten numeric fields and calls LocateFlare
     * with the writer and DataSet. Any exception from opening the file, from parsing (an empty or
     * non-numeric field gives NumberFormatException) or from LocateFlare itself is printed and
     * shown in an error dialog, and the dialog stays open.
     */
    private void mergeDataSet_gui_LocateFlareDialog_applyButtonActionPerformed(ActionEvent evt) {
        // Declared outside the try so the finally block can close it; it stays null when
        // FileWriter throws, hence the null check there.
        PrintWriter pw = null;
        try {
            GTRE tre = new GTRE();

            // No separator is added here, so the text returned by fixDirectoryNames is joined
            // directly to the base name: if it returns /data/ and the base name is run1, the file
            // is /data/run1.loc.
            _vertexURL = jTextFieldOutputDirectory.getText().trim();
            String fileName =
                FreeFormReader.fixDirectoryNames(_vertexURL) + jTextFieldBaseFileName.getText().trim();
            // Opening comes before parsing, and FileWriter creates or empties the named file, so a
            // file with this name exists even when a numeric field then fails to parse.
            pw = new PrintWriter(new FileWriter(fileName + ".loc"));
            // Argument order is left centre x, y, z; right centre x, y, z; left then right outer
            // radius; left then right inner radius; then the writer and the DataSet. Any change to
            // the LocateFlare signature must keep this mapping. Double.parseDouble ignores leading
            // and trailing whitespace itself, so these fields need no trim.
            tre.LocateFlare(Double.parseDouble(jTextFieldStartCX.getText()), Double.parseDouble(jTextFieldStartCY.getText()), Double.parseDouble(jTextFieldStartCZ.getText()), Double.parseDouble(jTextFieldEndCX.getText()), Double.parseDouble(jTextFieldEndCY.getText()), Double.parseDouble(jTextFieldEndCZ.getText()), Double.parseDouble(jTextFieldStartOuterRadius.getText()), Double.parseDouble(jTextFieldEndOuterRadius.getText()), Double.parseDouble(jTextFieldStartInnerRadius.getText()), Double.parseDouble(jTextFieldEndInnerRadius.getText()), pw, _d);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Could not locate flare: " + e, "Locate Flare", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Closing also flushes whatever LocateFlare printed, and it runs on success and
            // failure alike.
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * Same steps as closeDialog: hide, then dispose to release the native window; the directory
     * stored in MergeDataSetDialog.AuxFilesDirectory outlives the dialog.
     */
    private void mergeDataSet_gui_LocateFlareDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    private void jButtonChooseDirectoryActionPerformed(ActionEvent evt) {
        // Create and configure a file chooser dialog.
        JFileChooser jfc = new JFileChooser();
        // Starts browsing at the static MergeDataSetDialog.AuxFilesDirectory, and only folders can
        // be picked.
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfc.setDialogTitle("Choose Output Directory ...");
        jfc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            /*
                     * Set "AuxFilesDirectory" and update message.
                     */
            MergeDataSetDialog.AuxFilesDirectory = jfc.getSelectedFile().getAbsolutePath();
            // On approval the chosen absolute path is written to the shared static field first and
            // then copied into the text field; cancelling the chooser changes neither. Typing a
            // path by hand updates only the text field, never the static field.
            jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        }
    }

    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt) {
        // Reached from the window listener when the user closes the window from its title bar.
        setVisible(false);
        dispose();
    }

    /**
     * Widgets built in initComponents; Apply reads the text fields directly, and the directory
     * field is also written by init and by the chooser.
     */
    private JTextField jTextFieldEndCZ;
    private JTextField jTextFieldEndCY;
    private JTextField jTextFieldEndCX;
    private JLabel jLabel12;
    private JLabel jLabel11;
    private JLabel jLabel10;
    private JPanel jPanel4;
    private JTextField jTextFieldStartCZ;
    private JTextField jTextFieldStartCY;
    private JTextField jTextFieldStartCX;
    private JLabel jLabel9;
    private JLabel jLabel8;
    private JLabel jLabel7;
    private JPanel jPanel3;
    private JTextField jTextFieldEndOuterRadius;
    private JLabel jLabel14;
    private JTextField jTextFieldStartOuterRadius;
    private JLabel jLabel13;
    private JPanel jPanel5;
    private JTextField jTextFieldEndInnerRadius;
    private JLabel jLabel16;
    private JTextField jTextFieldStartInnerRadius;
    private JLabel jLabel15;
    private JPanel jPanel6;
    private JButton jButtonChooseDirectory;
    private JLabel jLabel2;
    private JTextField jTextFieldOutputDirectory;
    private JPanel jPanelChooseDirectory;
    private JTextField jTextFieldBaseFileName;
    private JPanel jPanelChooseBaseFileName;
    private JPanel jPanel7;
    private JPanel jPanel2;
    private JButton mergeDataSet_gui_LocateFlareDialog_cancelButton;
    private JButton mergeDataSet_gui_LocateFlareDialog_applyButton;
    private JPanel jPanel1;

    /**
     * Constructs Dialog.
     */
    public LocateFlareDialog(JDialog dialog, boolean modal) {
        // Builds the dialog owned by another dialog; modal decides whether it blocks input to its
        // owner while shown.
        super(dialog, modal);
        init();
    } /**
     * Constructs Dialog.
     */
    public LocateFlareDialog(Frame frame, boolean modal) {
        // Same as the constructor above, but with a Frame as owner.
        super(frame, modal);
        init();
    }

    /**
     * Initializes dialog.
     */
    private void init() {
        // Must come before the DataSet and directory are assigned, because those lines use widgets
        // it creates, and the centring uses the size it packs. Centring halves the leftover screen
        // space with integer division: on a 1920 by 1080 screen a 400 by 300 dialog is placed at
        // (760, 390).
        initComponents();
        /*
         * Assign the DataSet.
         */
        _d = LoadFromDataSetDialog._d;
        /*
         * Set directory text field.
         */
        jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        // center window
        this.setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width -
                           this.getSize().width) / 2,
                         (Toolkit.getDefaultToolkit().getScreenSize().height -
                          this.getSize().height) / 2);
    }

}
