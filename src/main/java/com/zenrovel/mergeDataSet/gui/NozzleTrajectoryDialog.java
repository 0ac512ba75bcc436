/*
 * Collects a nozzle input file, an output directory, an output file name and a region file name.
 * On Apply it converts the nozzle file with NozzleTrajectoryReader into a trajectory file and a
 * region file in that directory. The reader is sized from a record count taken from the same input
 * path, then reads the file, then writes both outputs in that order. Both >> buttons start in, and
 * update, the static MergeDataSetDialog.AuxFilesDirectory, so the last-used folder is shared with
 * any other code using that field. Close and the window close box both hide and dispose the
 * dialog.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.NozzleTrajectoryReader;
import com.zenrovel.utils.FileFilters.NozzleFileFilter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class NozzleTrajectoryDialog extends javax.swing.JDialog {

    /** Creates new form JDialog */
    public NozzleTrajectoryDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Centering uses the packed size. For example, a 500x200 dialog on a 1280x1024 screen is
        // placed at (390, 412).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().
                getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation( (screenSize.width - dialogSize.width) / 2,
                     (screenSize.height - dialogSize.height) / 2);
    }

    /** Creates new form JDialog */
    public NozzleTrajectoryDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().
                getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation( (screenSize.width - dialogSize.width) / 2,
                     (screenSize.height - dialogSize.height) / 2);

    }

    /**
     * Builds a four-row grid in a titled panel, holding the nozzle file, output directory, output
     * file name and region file name. Each row has its label in column 0 and its field in column
     * 1, and the two >> buttons sit in column 2 of rows 0 and 1. The first row sets no gridx or
     * gridy, so GridBagConstraints.RELATIVE places its label, field and button left to right in
     * row 0.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldNozzleFile = new JTextField();
        jButtonChooseFile = new JButton();
        jLabel2 = new JLabel();
        jTextFieldOutputDirectory = new JTextField();
        jButtonOutputDirectory = new JButton();
        jLabel3 = new JLabel();
        jTextFieldOutputFile = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldRegFileName = new JTextField();
        jPanel2 = new JPanel();
        jButtonApply = new JButton();
        jButtonClose = new JButton();
        setTitle("Nozzle Trajectory");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder()," Nozzle Trajectory "));
        jLabel1.setText("Select the Nozzle File");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel1, gridBagConstraints1);

        // The fixed 100x20 size gives column 1 its width. The other text fields have no preset
        // columns, so they stretch to that width through HORIZONTAL fill.
        jTextFieldNozzleFile.setPreferredSize(new Dimension(100,20));
        jTextFieldNozzleFile.setMinimumSize(new Dimension(100,20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldNozzleFile, gridBagConstraints1);

        jButtonChooseFile.setText(">>");
        jButtonChooseFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseFileActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jButtonChooseFile, gridBagConstraints1);

        jLabel2.setText("Select the Output Directory");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldOutputDirectory, gridBagConstraints1);

        jButtonOutputDirectory.setText(">>");
        jButtonOutputDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOutputDirectoryActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jButtonOutputDirectory, gridBagConstraints1);

        jLabel3.setText("Specify file name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldOutputFile, gridBagConstraints1);

        jLabel4.setText("Specify Region File Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel4, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldRegFileName, gridBagConstraints1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        jButtonApply.setText("Apply");
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonApply);

        jButtonClose.setText("Close");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonClose);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    } // initComponents()

    /**
     * Any failure here is printed and shown in an error message, and the dialog stays open after
     * success as well. The user gets no message on success.
     */
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            File f = new File(jTextFieldNozzleFile.getText());
            // A path that is not an existing regular file ends Apply silently. This test uses the
            // text as typed, while the reader calls below get it trimmed.
            if(!f.isFile()){
                return;
            }
            // The output path is whatever fixDirectoryNames returns with the file name appended
            // directly, with no separator inserted here. The region file path below is built the
            // same way.
            String filePath = FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim());
            String fileName = jTextFieldOutputFile.getText().trim();
            filePath+=fileName;
            // The order matters: the reader is created from the record count, filled by
            // readNozzleFile and only then asked to write. If writeFile throws, the region file is
            // not written.
            NozzleTrajectoryReader nt = NozzleTrajectoryReader.makeNozzleTrajectoryReader(
                    NozzleTrajectoryReader.getNumberofRecordsFromFile(jTextFieldNozzleFile.getText().trim()));
            nt.readNozzleFile(jTextFieldNozzleFile.getText().trim());
            nt.writeFile(filePath);
            nt.writeRegionFile(FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim())+
                    jTextFieldRegFileName.getText().trim());
            nt = null;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.toString(), "Nozzle Trajectory",
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    private void jButtonOutputDirectoryActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        // DIRECTORIES_ONLY is a static constant reached through the instance. The chooser returns
        // the folder itself, which is stored both as the field text and as the shared
        // AuxFilesDirectory.
        fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);
        fc.setDialogTitle(" Select the output directory ");
        fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        if(fc.showOpenDialog(this)==fc.APPROVE_OPTION){
            jTextFieldOutputDirectory.setText(fc.getSelectedFile().getAbsolutePath());
            MergeDataSetDialog.AuxFilesDirectory=jTextFieldOutputDirectory.getText();
        }

    }

    /**
     * dispose releases the window's native resources. The instance can still be shown again later,
     * and its field values are kept.
     */
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    private void jButtonChooseFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Starts in the shared folder. On approval it stores the folder that held the chosen file
        // (the chooser's current directory), not the file path, so the next chooser opens there.
        fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        fc.addChoosableFileFilter(new NozzleFileFilter());
        if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
            String fPath = fc.getSelectedFile().getAbsolutePath();
            MergeDataSetDialog.AuxFilesDirectory=fc.getCurrentDirectory().getAbsolutePath();
            jTextFieldNozzleFile.setText(fPath);
        }
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Same teardown as the Close button, so the title-bar close and the button behave alike.
        setVisible(false);
        dispose();
    }
    // Variables declaration - do not modify
    private JButton jButtonApply;
    /**
     * Each widget is assigned in initComponents, which both constructors call first, so the
     * handlers never see these fields null.
     */
    private JButton jButtonChooseFile;
    private JButton jButtonClose;
    private JButton jButtonOutputDirectory;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldNozzleFile;
    private JTextField jTextFieldOutputDirectory;
    private JTextField jTextFieldOutputFile;
    private JTextField jTextFieldRegFileName;
    // End of variables declaration

}
