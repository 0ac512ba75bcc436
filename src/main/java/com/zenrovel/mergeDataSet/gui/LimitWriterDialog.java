/*
 * Lets the user pick a save file and an output file, then on Apply reads the save file with
 * ArchiveReader and writes the limits of the archive's last field record as text lines. The two
 * "..." buttons fill the path fields through a file chooser that starts in, and updates, the
 * shared MergeDataSetDialog.AuxFilesDirectory. Results and errors go to a read-only status field.
 * Close only hides the dialog, so its fields keep their text for the next showing.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.ArchiveReader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Reads a save file and writes one LIMIT command per real variable of its last record, with the
 * minimum and maximum values found there.
 */
public class LimitWriterDialog extends JDialog {

    /** Creates new form LimitWriterDialog */
    public LimitWriterDialog(Frame parent, boolean modal) {
        // initComponents must run first: it ends with pack(), and the centring below uses the
        // packed size, so without it getSize() would be zero and the dialog's corner, not its
        // centre, would sit at screen centre.
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    /** Creates new form LimitWriterDialog */
    public LimitWriterDialog(JDialog parent, boolean modal) {
        // Same build and centring as the Frame constructor, for a dialog owner.
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void initComponents() {
        jTextFieldSaveFile = new JTextField(24);
        jTextFieldOutputFile = new JTextField(24);
        jTextFieldStatus = new JTextField(30);
        setTitle("Limit Value Writer");

        JPanel jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Limit Value Writer "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0; c.gridy = 0;
        jPanel1.add(new JLabel("Save File"), c);
        c.gridx = 1;
        jTextFieldSaveFile.setName("jTextFieldSaveFile");
        jPanel1.add(jTextFieldSaveFile, c);
        c.gridx = 2;
        JButton jButtonSaveFile = new JButton("...");
        jButtonSaveFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseFile(jTextFieldSaveFile, false);
            }
        });
        jPanel1.add(jButtonSaveFile, c);
        c.gridx = 0; c.gridy = 1;
        jPanel1.add(new JLabel("Output File"), c);
        c.gridx = 1;
        jTextFieldOutputFile.setName("jTextFieldOutputFile");
        jPanel1.add(jTextFieldOutputFile, c);
        c.gridx = 2;
        JButton jButtonOutputFile = new JButton("...");
        jButtonOutputFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseFile(jTextFieldOutputFile, true);
            }
        });
        jPanel1.add(jButtonOutputFile, c);
        // A gridwidth of 3 makes the status field span the label, text and button columns of the
        // rows above.
        c.gridx = 0; c.gridy = 2; c.gridwidth = 3;
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        jPanel1.add(jTextFieldStatus, c);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Apply");
        applyButton.setName("mergeDataSet_gui_LimitWriterDialog_applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(applyButton);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        jPanel2.add(closeButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The save flag picks a save or an open chooser. On approval the field gets the absolute path,
     * and the shared directory becomes the one the chooser was showing, so the next chooser that
     * reads AuxFilesDirectory opens there.
     */
    private void chooseFile(JTextField field, boolean save) {
        JFileChooser chooser = new JFileChooser(MergeDataSetDialog.AuxFilesDirectory);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int ret = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        if (ret == JFileChooser.APPROVE_OPTION) {
            field.setText(chooser.getSelectedFile().getAbsolutePath());
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getPath();
        }
    }

    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        String saveFile = jTextFieldSaveFile.getText().trim();
        String outFile = jTextFieldOutputFile.getText().trim();
        // The save file must exist, but the output path is only checked to be non-empty;
        // FileWriter later replaces the contents of an existing output file.
        if (!MergeDataSetDialog.doesFileExist(saveFile) || outFile.length() < 1) {
            jTextFieldStatus.setText("ERROR: choose a save file and an output file.");
            return;
        }
        try {
            BufferedReader in = new BufferedReader(new FileReader(saveFile));
            Archive arch;
            try {
                arch = ArchiveReader.read(in);
            } finally {
                in.close();
            }
            // Only the last field record is used; with three records, index 2 is read.
            FieldRecord fr = arch.getFieldRecord(arch.getNumberOfFieldRecords() - 1);
            PrintWriter out = new PrintWriter(new FileWriter(outFile));
            int n = 0;
            for (int i = 0; i < fr.getNumberOfVariables(); i++) {
                Variable v = fr.getVariable(i);
                // Variables that are not real are skipped and are not counted in n.
                if (!v.isReal()) continue;
                Variable.MinMax mm = v.getMinMax();
                // Names are trimmed and values use Java's default string conversion; a variable
                // named " T " gives a line beginning "LIMIT T MINIMUM ".
                out.println("LIMIT " + v.getName().trim() + " MINIMUM " + mm.minVal + " MAXIMUM " + mm.maxVal);
                n++;
            }
            out.close();
            // The count covers real variables only, and only the output file's name, not its
            // folder, is shown.
            jTextFieldStatus.setText(n + " limits written to " + new File(outFile).getName());
        } catch (Exception e) {
            e.printStackTrace();
            jTextFieldStatus.setText("Error writing limits: " + e.getMessage());
        }
    }

    private JTextField jTextFieldSaveFile;
    private JTextField jTextFieldOutputFile;
    private JTextField jTextFieldStatus;
}
