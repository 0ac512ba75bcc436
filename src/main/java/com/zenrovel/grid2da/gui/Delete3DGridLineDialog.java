/*
 * Collects a grid direction (I, J or K) and a one-based line number, converts them to a zero-based
 * pair and passes them to the controller's deleteGridLine. The pair comes either from the single
 * number typed in the data field or, when the file box is ticked, from each number found in a
 * chosen text file. For a file, every number is written into the data field and run through the
 * same doApply/getData path as a typed value, so one radio-button direction applies to the whole
 * file. The dialog only hides itself and keeps its state between uses.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class Delete3DGridLineDialog extends JDialog {

    /**
     * Zero-based direction from the last getData call: 0 for I, 1 for J, 2 for K; public so
     * callers can read the last values passed to the controller.
     */
    public int direction = 0;
    /**
     * Zero-based line index from the last getData call, i.e. the typed number minus one; it keeps
     * its old value when parsing fails.
     */
    public int line      = 0;

    /** Creates new form Delete3DGridLineDialog */
    public Delete3DGridLineDialog(java.awt.Frame parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        initDialog(bgc);
    }
    public Delete3DGridLineDialog(java.awt.Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        initDialog(bgc);
    }

    private void initDialog(BfcGuiController bgc) {

        _bfcGuiController = bgc;
        initComponents();
        // Pressing Enter anywhere in the dialog triggers the apply button, which honours the
        // load-from-file check box.
        this.getRootPane().setDefaultButton(grid2da_gui_Delete3DGridLineDialog_applyButton);

    }


    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        grid2da_gui_Delete3DGridLineDialog_applyButton = new JButton();
        grid2da_gui_Delete3DGridLineDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jRadioButtonDeleteILine = new JRadioButton();
        jRadioButtonDeleteJLine = new JRadioButton();
        jRadioButtonDeleteKLine = new JRadioButton();
        jLabel1 = new JLabel();
        jTextFieldData = new JTextField();
        jPanel3 = new JPanel();
        jCheckBoxLoadDataFromFile = new JCheckBox();
        jTextFieldDataFileName = new JTextField();
        jButtonBrowseForFile = new JButton();

        setTitle("Delete Grid Line");
        // The window's close button does nothing; the dialog can only be left through the Close
        // button, which hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_Delete3DGridLineDialog_applyButton.setText("Delete Grid Line");
        grid2da_gui_Delete3DGridLineDialog_applyButton.setName("grid2da_gui_Delete3DGridLineDialog_applyButton");
        grid2da_gui_Delete3DGridLineDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Delete3DGridLineDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_Delete3DGridLineDialog_applyButton);

        grid2da_gui_Delete3DGridLineDialog_cancelButton.setText("Close");
        grid2da_gui_Delete3DGridLineDialog_cancelButton.setName("grid2da_gui_Delete3DGridLineDialog_cancelButton");
        grid2da_gui_Delete3DGridLineDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Delete3DGridLineDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_Delete3DGridLineDialog_cancelButton);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel2.setLayout(new GridBagLayout());

        jRadioButtonDeleteILine.setSelected(true);
        jRadioButtonDeleteILine.setText("Delete I Line");
        buttonGroup1.add(jRadioButtonDeleteILine);
        jRadioButtonDeleteILine.setName("jRadioButtonDeleteILine");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jRadioButtonDeleteILine, gridBagConstraints1);

        jRadioButtonDeleteJLine.setText("Delete J Line");
        buttonGroup1.add(jRadioButtonDeleteJLine);
        jRadioButtonDeleteJLine.setName("jRadioButtonDeleteJLine");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jRadioButtonDeleteJLine, gridBagConstraints1);

        jRadioButtonDeleteKLine.setText("Delete K Line");
        buttonGroup1.add(jRadioButtonDeleteKLine);
        jRadioButtonDeleteKLine.setName("jRadioButtonDeleteKLine");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jRadioButtonDeleteKLine, gridBagConstraints1);

        jLabel1.setText("Grid Line / Plane No.:  ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel1, gridBagConstraints1);

        jTextFieldData.setColumns(5);
        // The default value 1 is the first line, which getData turns into index 0.
        jTextFieldData.setText("1");
        jTextFieldData.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldData.setName("jTextFieldData");
        // Enter in this field calls doApply directly, so it deletes the single typed line even
        // when the load-from-file box is ticked.
        jTextFieldData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldDataActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldData, gridBagConstraints1);

        jPanel3.setBorder(new TitledBorder("  Load multiple data from file "));
        jCheckBoxLoadDataFromFile.setText("Load data from file: ");
        jCheckBoxLoadDataFromFile.setName("jCheckBoxLoadDataFromFile");
        jPanel3.add(jCheckBoxLoadDataFromFile);

        jTextFieldDataFileName.setColumns(12);
        jTextFieldDataFileName.setName("jTextFieldDataFileName");
        jPanel3.add(jTextFieldDataFileName);

        jButtonBrowseForFile.setText(" ... ");
        jButtonBrowseForFile.setName("jButtonBrowseForFile");
        jButtonBrowseForFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForFileActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonBrowseForFile);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel3, gridBagConstraints1);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centres the packed dialog on the screen; this must follow pack() so getSize returns the
        // real size.
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }


    private void jButtonBrowseForFileActionPerformed(ActionEvent evt) {

        // The chooser starts in the current working directory.
        JFileChooser fileChooser = new JFileChooser(".");
        int returnVal = fileChooser.showOpenDialog(Delete3DGridLineDialog.this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            // The chosen path only fills the text field; doLoadDataFromFile reads the name back
            // from the field, so a path edited by hand wins over the chosen one.
            _fileName = fileChooser.getSelectedFile().getAbsolutePath();
            jTextFieldDataFileName.setText(_fileName);
        }

    }

    private void jTextFieldDataActionPerformed(ActionEvent evt) {
        doApply();
    }

    private void grid2da_gui_Delete3DGridLineDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides rather than disposes, so the direction, number and file name are kept for the next
        // time the dialog is shown.
        setVisible(false);
    }

    private void grid2da_gui_Delete3DGridLineDialog_applyButtonActionPerformed(ActionEvent evt) {

        // The check box decides between running the whole file and deleting the one line typed in
        // the data field.
        if (jCheckBoxLoadDataFromFile.isSelected()) {
            doLoadDataFromFile();
        }
        else {
            doApply();
        }

    }

    private void doLoadDataFromFile()
    {
        BufferedReader fileReader = null;
        try
        {
            // An empty or wrong name makes the FileReader throw, which the catch below reports
            // without deleting anything.
            _fileName = jTextFieldDataFileName.getText().trim();
            fileReader = new BufferedReader(new FileReader(_fileName));
            StreamTokenizer st = new StreamTokenizer(fileReader);
            // Only numeric tokens are acted on; words and other symbols in the file are read and
            // skipped.
            st.parseNumbers();
            while (st.nextToken() !=  StreamTokenizer.TT_EOF)
            {
                if (st.ttype == StreamTokenizer.TT_NUMBER) {
                    // nval is a double and the cast truncates it: a token 4.7 becomes "4", which
                    // getData turns into line index 3. The field is left showing the last number
                    // read.
                    jTextFieldData.setText("" + (int) st.nval);
                    doApply();
                }
            }
        }
        catch (Exception ioe)
        {
            ioe.printStackTrace();
            JOptionPane.showMessageDialog(this, "Could not load grid line data from file: " + ioe.getMessage(),
                "Delete Grid Line", JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            // Runs on every path, including the early return in the catch, so the file is closed
            // whether or not reading succeeded.
            if (fileReader != null) {
                try {
                    fileReader.close();
                }
                catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void doApply() {
        // The controller is only called when the typed number parsed; otherwise nothing is deleted
        // and only a stack trace is printed.
        if (getData()) {
            _bfcGuiController.deleteGridLine(direction, line);
        }
    }


    private boolean getData() {
        try {

            // The direction is read again on every call, so while a file is processed it follows
            // whichever radio button is selected at that moment.
            if (jRadioButtonDeleteILine.isSelected()) {
                direction = 0;
            }
            else if (jRadioButtonDeleteJLine.isSelected()) {
                direction = 1;
            }
            else { // jRadioButtonDeleteKLine.isSelected()
                direction = 2;
            }

            // Converts the one-based number shown to the user to a zero-based index, e.g. "3"
            // gives 2. A value like "0" gives -1 and is passed on unchanged.
            line = Integer.parseInt(jTextFieldData.getText().trim())-1;
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private BfcGuiController _bfcGuiController;
    private String _fileName;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton grid2da_gui_Delete3DGridLineDialog_applyButton;
    private javax.swing.JButton grid2da_gui_Delete3DGridLineDialog_cancelButton;
    private javax.swing.JButton jButtonBrowseForFile;
    private javax.swing.JCheckBox jCheckBoxLoadDataFromFile;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton jRadioButtonDeleteILine;
    private javax.swing.JRadioButton jRadioButtonDeleteJLine;
    private javax.swing.JRadioButton jRadioButtonDeleteKLine;
    private javax.swing.JTextField jTextFieldData;
    private javax.swing.JTextField jTextFieldDataFileName;

}
