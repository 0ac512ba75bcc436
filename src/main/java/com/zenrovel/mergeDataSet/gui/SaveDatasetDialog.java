/*
 * Holds a DataSet handed in by the owning MergeDataSetDialog through setDataSet. On Apply it
 * passes that dataset, with an output folder and a base file name, to GeometryUtilities.dumpFiles.
 * The folder field starts from the shared MergeDataSetDialog.AuxFilesDirectory, and its directory
 * chooser also updates that shared value. Apply refuses to run until a dataset is set and both
 * fields are non-empty, and it reports the outcome in a read-only status field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.GeometryUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Writes the dataset handed over by setDataSet, with its locate commands, under a chosen directory
 * and base file name.
 */
public class SaveDatasetDialog extends JDialog {

    /**
     * Null until setDataSet is called; while it is null, Apply only shows "No dataset loaded.".
     */
    private DataSet _d = null;

    /** Creates new form SaveDatasetDialog */
    public SaveDatasetDialog(MergeDataSetDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    /**
     * Stores the reference it is given; passing null returns the dialog to the no-dataset state.
     */
    public void setDataSet(DataSet d) {
        _d = d;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        // Read once when the dialog is built; later changes to AuxFilesDirectory reach this field
        // only through the chooser button.
        jTextFieldOutputDirectory = new JTextField(MergeDataSetDialog.AuxFilesDirectory, 24);
        jTextFieldBaseFileName = new JTextField("New_Dataset", 24);
        jTextFieldStatus = new JTextField(30);
        jButtonChooseDirectory = new JButton("...");
        setTitle("Save Dataset");

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Save Dataset "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0; c.gridy = 0;
        jPanel1.add(new JLabel("Output Directory"), c);
        c.gridx = 1;
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        jPanel1.add(jTextFieldOutputDirectory, c);
        c.gridx = 2;
        jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonChooseDirectory, c);
        c.gridx = 0; c.gridy = 1;
        jPanel1.add(new JLabel("Base File Name"), c);
        c.gridx = 1;
        jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
        jPanel1.add(jTextFieldBaseFileName, c);
        c.gridx = 0; c.gridy = 2; c.gridwidth = 3;
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        jPanel1.add(jTextFieldStatus, c);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Apply");
        applyButton.setName("mergeDataSet_gui_SaveDatasetDialog_applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(applyButton);
        JButton cancelButton = new JButton("Close");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        jPanel2.add(cancelButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileDialog = new JFileChooser();
        fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileDialog.setDialogTitle("Choose Directory ...");
        fileDialog.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        if (fileDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Uses the selected File's toString, which is the path as the chooser holds it, where
            // the other dialogs store getAbsolutePath.
            jTextFieldOutputDirectory.setText(fileDialog.getSelectedFile().toString());
            // The shared directory becomes the folder the chooser was showing, so later choosers
            // that read AuxFilesDirectory open there.
            MergeDataSetDialog.AuxFilesDirectory = fileDialog.getCurrentDirectory().getPath();
        }
    }

    /**
     * Writes the grid files and, when the dataset has regions, the .loc file of the same base name.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (null == _d) {
            jTextFieldStatus.setText("No dataset loaded.");
            return;
        }
        String dirName = jTextFieldOutputDirectory.getText().trim();
        String baseFileName = jTextFieldBaseFileName.getText().trim();
        // Both values are trimmed first, so blanks count as empty; whether the folder exists is
        // left to dumpFiles.
        if (dirName.length() < 1 || baseFileName.length() < 1) {
            jTextFieldStatus.setText("ERROR: in directory or file name.");
            return;
        }
        // Nothing is caught here; the status line below is set only after dumpFiles returns
        // normally.
        GeometryUtilities.dumpFiles(_d, dirName, baseFileName);
        // The parts are joined with the platform separator, e.g. folder "/data" and base
        // "New_Dataset" give "Dataset written to /data/New_Dataset". The message names the base
        // path, not each file written.
        jTextFieldStatus.setText("Dataset written to " + dirName + File.separator + baseFileName);
    }

    private JPanel jPanel1;
    private JTextField jTextFieldOutputDirectory;
    private JTextField jTextFieldBaseFileName;
    private JTextField jTextFieldStatus;
    private JButton jButtonChooseDirectory;
}
