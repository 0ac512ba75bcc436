/*
 * Collects a polyMesh input folder, an output folder and a case name. On Apply it creates an
 * OpenFoamFilesReader, reads the input folder with it and writes the result to the output folder
 * under the case name. The folder fields are filled through directory choosers that start in, and
 * update, the shared MergeDataSetDialog.AuxFilesDirectory, which also seeds the output field when
 * the dialog is built. Validation only checks that all three fields are non-empty. Success or the
 * exception message goes to the read-only status field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.readers.OpenFoamFilesReader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Converts an OpenFOAM polyMesh folder (points, faces, owner, neighbour, boundary) into a dataset
 * with OpenFoamFilesReader, written to an output folder under a case name.
 */
public class OpenFOAMReaderDialog extends JDialog {

    /** Creates new form OpenFOAMReaderDialog */
    public OpenFOAMReaderDialog(JDialog parent, boolean modal) {
        // The dialog is built and packed first, so the centring below uses its real size.
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void initComponents() {
        jTextFieldPolyMeshDirectory = new JTextField(24);
        // The output default is read from AuxFilesDirectory once, here, so later changes to that
        // value reach this field only through its chooser button.
        jTextFieldOutputDirectory = new JTextField(MergeDataSetDialog.AuxFilesDirectory, 24);
        // "New_Case" is only a default; any non-empty trimmed name is accepted.
        jTextFieldCaseName = new JTextField("New_Case", 24);
        jTextFieldStatus = new JTextField(30);
        setTitle("Import from OpenFOAM");

        JPanel jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " OpenFOAM polyMesh "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0; c.gridy = 0;
        jPanel1.add(new JLabel("polyMesh Directory"), c);
        c.gridx = 1;
        jTextFieldPolyMeshDirectory.setName("jTextFieldPolyMeshDirectory");
        jPanel1.add(jTextFieldPolyMeshDirectory, c);
        c.gridx = 2;
        JButton jButtonPolyMesh = new JButton("...");
        jButtonPolyMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseDirectory(jTextFieldPolyMeshDirectory);
            }
        });
        jPanel1.add(jButtonPolyMesh, c);
        c.gridx = 0; c.gridy = 1;
        jPanel1.add(new JLabel("Output Directory"), c);
        c.gridx = 1;
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        jPanel1.add(jTextFieldOutputDirectory, c);
        c.gridx = 2;
        JButton jButtonOutput = new JButton("...");
        jButtonOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseDirectory(jTextFieldOutputDirectory);
            }
        });
        jPanel1.add(jButtonOutput, c);
        c.gridx = 0; c.gridy = 2;
        jPanel1.add(new JLabel("Case Name"), c);
        c.gridx = 1;
        jTextFieldCaseName.setName("jTextFieldCaseName");
        jPanel1.add(jTextFieldCaseName, c);
        c.gridx = 0; c.gridy = 3; c.gridwidth = 3;
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        jPanel1.add(jTextFieldStatus, c);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Apply");
        applyButton.setName("mergeDataSet_gui_OpenFOAMReaderDialog_applyButton");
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
     * Only directories can be chosen. The field gets the chosen folder's absolute path, and the
     * shared directory becomes the one the chooser was showing.
     */
    private void chooseDirectory(JTextField field) {
        JFileChooser chooser = new JFileChooser(MergeDataSetDialog.AuxFilesDirectory);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            field.setText(chooser.getSelectedFile().getAbsolutePath());
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getPath();
        }
    }

    /**
     * The output path is handed to the writer ending with a separator, as OpenFoamFilesReader.main
     * does.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        String inDir = jTextFieldPolyMeshDirectory.getText().trim();
        String outDir = jTextFieldOutputDirectory.getText().trim();
        String caseName = jTextFieldCaseName.getText().trim();
        // Because of the trims above, whitespace-only entries count as empty; whether the folders
        // exist is not checked here.
        if (inDir.length() < 1 || outDir.length() < 1 || caseName.length() < 1) {
            jTextFieldStatus.setText("ERROR: in directory or case name.");
            return;
        }
        // On Unix-like systems "/data/out" becomes "/data/out/", while "/data/out/" is left as it
        // is, so this step adds no second separator.
        if (!outDir.endsWith(java.io.File.separator)) outDir += java.io.File.separator;
        try {
            // A fresh reader is made for each Apply, so nothing read on an earlier click carries
            // into this one.
            OpenFoamFilesReader ofReader = new OpenFoamFilesReader();
            // If readOpenFoamData throws, writeToFile is skipped and the status field shows the
            // error instead.
            ofReader.readOpenFoamData(inDir);
            ofReader.writeToFile(outDir, caseName);
            // The status shows the separator-terminated folder, e.g. "Dataset New_Case written to
            // /data/out/".
            jTextFieldStatus.setText("Dataset " + caseName + " written to " + outDir);
        } catch (Exception e) {
            e.printStackTrace();
            jTextFieldStatus.setText("Error reading OpenFOAM files: " + e.getMessage());
        }
    }

    private JTextField jTextFieldPolyMeshDirectory;
    private JTextField jTextFieldOutputDirectory;
    private JTextField jTextFieldCaseName;
    private JTextField jTextFieldStatus;
}
