/*
 * Collects a layers file, the three files of a 2D base grid, a grid type and an output folder,
 * then runs SoilLayersMeshGenerator once for each Apply press. Each text field has a browse button
 * that fills it from a file chooser, and the chooser shows only directories for the output folder.
 * Apply checks the layers file and the output folder, passes every path and the type index to the
 * generator's initialize and then doIt, and reports the result in the read-only status field.
 */
package com.zenrovel.custom.BRNSProjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Front end to SoilLayersMeshGenerator: a layers file (one surface XYZ file per line) and a 2D
 * base grid give a 3D grid written as test3d in the output folder.
 */
public class CreateGridUsingSoilLayerDetailsDialog extends JDialog {

    /**
     * The generator receives the selected index, not the label, so the position of each entry
     * matters.
     */
    private static final String[] TYPES = { "Structured", "Unstructured", "Polyhedral", "Gridless" };

    public CreateGridUsingSoilLayerDetailsDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centres the dialog on the screen; initComponents has already packed it, so getSize is
        // real. For a 1920x1080 screen and a 600x400 dialog the location is (660, 340).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void initComponents() {
        setTitle("Create Grid Using Soil Layer Details");
        String[] labels = { "Layers File", "Base Grid Coordinates (.xyz)", "Base Grid Connectivity (.cnc)",
                            "Base Grid Regions (.loc)", "Output Folder" };
        String[] names = { "jTextFieldLayersFile", "jTextFieldBaseXYZ", "jTextFieldBaseCNC",
                           "jTextFieldBaseLOC", "jTextFieldOutputFolder" };
        // Same order as labels and names; only the last row, the output folder, opens a directory
        // chooser.
        final boolean[] directories = { false, false, false, false, true };
        _fields = new JTextField[labels.length];
        JPanel jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Soil Layers "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        for (int i = 0; i < labels.length; i++) {
            // The anonymous listener needs an unchanging copy of the loop index to know which
            // field and mode it serves.
            final int row = i;
            c.gridx = 0; c.gridy = i;
            jPanel1.add(new JLabel(labels[i]), c);
            c.gridx = 1;
            _fields[i] = new JTextField(28);
            _fields[i].setName(names[i]);
            jPanel1.add(_fields[i], c);
            c.gridx = 2;
            JButton browse = new JButton("...");
            browse.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    choose(_fields[row], directories[row]);
                }
            });
            jPanel1.add(browse, c);
        }
        c.gridx = 0; c.gridy = labels.length;
        jPanel1.add(new JLabel("Base Grid Type"), c);
        c.gridx = 1;
        _typeComboBox = new JComboBox(TYPES);
        // Starts on Polyhedral, index 2.
        _typeComboBox.setSelectedIndex(2);
        _typeComboBox.setName("jComboBoxBaseGridType");
        jPanel1.add(_typeComboBox, c);
        c.gridx = 0; c.gridy = labels.length + 1; c.gridwidth = 3;
        _status = new JTextField(30);
        _status.setEditable(false);
        _status.setName("jTextFieldStatus");
        jPanel1.add(_status, c);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Apply");
        applyButton.setName("custom_BRNSProjects_CreateGridUsingSoilLayerDetailsDialog_applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(applyButton);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Only hides the dialog, so the entries are still there if it is shown again.
                setVisible(false);
            }
        });
        jPanel2.add(closeButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    private void choose(JTextField field, boolean directory) {
        // The chooser starts from whatever the field holds; cancelling leaves the field unchanged.
        JFileChooser chooser = new JFileChooser(field.getText().trim());
        chooser.setFileSelectionMode(directory ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            field.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * The generator reads the layers file from its folder plus its name, and writes the grid to the
     * output folder plus its own file name, so both folders are passed ending with a separator.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        File layers = new File(_fields[0].getText().trim());
        String outFolder = _fields[4].getText().trim();
        // The layers file must exist as a regular file. The output folder is only checked for
        // being non-empty, and the three base grid paths are not checked here.
        if (!layers.isFile() || outFolder.length() < 1) {
            _status.setText("ERROR: choose a layers file and an output folder.");
            return;
        }
        // For example, out becomes out/ on a system whose separator is a slash.
        if (!outFolder.endsWith(File.separator)) outFolder += File.separator;
        SoilLayersMeshGenerator generator = new SoilLayersMeshGenerator();
        // getAbsoluteFile makes getParent work for a bare name such as layers.txt: it gives the
        // working directory instead of null.
        generator.initialize(layers.getAbsoluteFile().getParent() + File.separator, layers.getName(), null,
                             _fields[1].getText().trim(), _fields[2].getText().trim(), _fields[3].getText().trim(),
                             _typeComboBox.getSelectedIndex(), outFolder);
        // _outfilename is read only after doIt has run.
        if (generator.doIt())
            _status.setText("Grid written to " + outFolder + generator._outfilename);
        else
            _status.setText("ERROR creating grid; see the console.");
    }

    private JTextField[] _fields;
    private JComboBox _typeComboBox;
    private JTextField _status;
}
