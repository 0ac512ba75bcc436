/*
 * Collects three output paths for a 2D triangle mesh (connectivity, coordinates and regions) and
 * hands them to the controller, which does the writing. Each path has a text field with a default
 * bare file name and a browse button. The browse button opens a file chooser in the controller's
 * shared aux-files directory and stores the chosen directory back there. Apply trims the three
 * fields and calls writeTrianglesInMesh2D. On success the dialog hides; on any Throwable the
 * message goes to the Messages area and the dialog stays open. Close and the window's close box
 * only hide the dialog, so field values survive a later setVisible(true).
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

/** This dialog writes Triangles in a 2D mesh to file. 
 */
public final class WriteMesh2dDialog extends JDialog {

    /**
     * Read by every browse handler, which gets and sets the aux-files directory, and by
     * writeFiles. initComponents never reads it; only the listeners it registers do, and only when
     * clicked.
     */
    private BfcGuiController _bfcGuiController;

    /**
     * Creates new form WriteMesh2dDialog
     */
    public WriteMesh2dDialog(java.awt.Frame parent, BfcGuiController bfcGuiController, boolean modal) {

        // With modal true, a caller's setVisible(true) blocks until closeDialog hides the dialog.
        // Construction itself only builds and packs the components and does not show them.
        super(parent, modal);
        _bfcGuiController = bfcGuiController;
        initComponents();

    }

    /**
     * Creates new form WriteMesh2dDialog
     */
    public WriteMesh2dDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController, boolean modal) {

        // Same steps as the Frame overload, so the dialog can also be owned by another dialog.
        super(parent, modal);
        _bfcGuiController = bfcGuiController;
        initComponents();

    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // All components are created before any layout. The content pane is BorderLayout: the
        // title label is NORTH, the buttons are SOUTH and the form is CENTER.
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        grid2da_gui_WriteMesh2dDialog_applyButton = new javax.swing.JButton();
        grid2da_gui_WriteMesh2dDialog_cancelButton = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jTextFieldConnectivityFileName = new javax.swing.JTextField();
        jButtonBrowseForConnectivityFile = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jTextFieldCoordinatesFile = new javax.swing.JTextField();
        jButtonBrowseForCoordinatesFile = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jTextFieldRegionsFile = new javax.swing.JTextField();
        jButtonBrowseForRegionsFile = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jTextAreaMessages = new javax.swing.JTextArea();

        setTitle("Write 2D Triangles to file");
        // Closing the window does nothing by default, and the listener routes it to closeDialog.
        // The close box therefore hides the dialog exactly as the Close button does, and never
        // disposes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabel1.setText("Write 2D mesh of Triangles");
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
        // Right alignment keeps Apply and Close together at the bottom-right edge.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_WriteMesh2dDialog_applyButton.setText("Apply");
        grid2da_gui_WriteMesh2dDialog_applyButton.setName("grid2da_gui_WriteMesh2dDialog_applyButton"); // NOI18N
        grid2da_gui_WriteMesh2dDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_WriteMesh2dDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_WriteMesh2dDialog_applyButton);

        grid2da_gui_WriteMesh2dDialog_cancelButton.setText("Close");
        grid2da_gui_WriteMesh2dDialog_cancelButton.setName("grid2da_gui_WriteMesh2dDialog_cancelButton"); // NOI18N
        grid2da_gui_WriteMesh2dDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_WriteMesh2dDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_WriteMesh2dDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        // Stacks the three file rows and the Messages panel in one column, at rows 0 to 3.
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));

        jPanel4.setBorder(new javax.swing.border.TitledBorder("  Connectivity File "));
        jTextFieldConnectivityFileName.setColumns(24);
        // If the user never browses, this bare name reaches the controller unchanged when Apply is
        // pressed.
        jTextFieldConnectivityFileName.setText("Connectivity.hyb");
        jTextFieldConnectivityFileName.setName("jTextFieldConnectivityFileName"); // NOI18N
        jPanel4.add(jTextFieldConnectivityFileName);

        jButtonBrowseForConnectivityFile.setToolTipText("Browse for connectivity file");
        jButtonBrowseForConnectivityFile.setText("...");
        jButtonBrowseForConnectivityFile.setName("jButtonBrowseForConnectivityFile"); // NOI18N
        jButtonBrowseForConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForConnectivityFileActionPerformed(evt);
            }
        });

        jPanel4.add(jButtonBrowseForConnectivityFile);

        // gridx and gridy stay RELATIVE here, and as the first component this panel lands at row
        // 0. HORIZONTAL fill with weightx 1 lets the row stretch with the dialog width.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel3.add(jPanel4, gridBagConstraints1);

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.X_AXIS));

        jPanel5.setBorder(new javax.swing.border.TitledBorder(" Coordinates File "));
        jTextFieldCoordinatesFile.setColumns(24);
        jTextFieldCoordinatesFile.setText("Coordinates.xyz");
        jTextFieldCoordinatesFile.setName("jTextFieldCoordinatesFile"); // NOI18N
        jPanel5.add(jTextFieldCoordinatesFile);

        jButtonBrowseForCoordinatesFile.setToolTipText("Browse For Coordinates File");
        jButtonBrowseForCoordinatesFile.setText("...");
        jButtonBrowseForCoordinatesFile.setName("jButtonBrowseForCoordinatesFile"); // NOI18N
        jButtonBrowseForCoordinatesFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForCoordinatesFileActionPerformed(evt);
            }
        });

        jPanel5.add(jButtonBrowseForCoordinatesFile);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        jPanel3.add(jPanel5, gridBagConstraints2);

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.X_AXIS));

        jPanel7.setBorder(new javax.swing.border.TitledBorder(" Regions File "));
        jTextFieldRegionsFile.setColumns(24);
        jTextFieldRegionsFile.setText("Regions.loc");
        jTextFieldRegionsFile.setName("jTextFieldRegionsFile"); // NOI18N
        jPanel7.add(jTextFieldRegionsFile);

        jButtonBrowseForRegionsFile.setToolTipText("Browse for regions file.");
        jButtonBrowseForRegionsFile.setText("...");
        jButtonBrowseForRegionsFile.setName("jButtonBrowseForRegionsFile"); // NOI18N
        jButtonBrowseForRegionsFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForRegionsFileActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonBrowseForRegionsFile);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 1.0;
        jPanel3.add(jPanel7, gridBagConstraints5);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(new javax.swing.border.TitledBorder(" Messages "));
        jTextAreaMessages.setWrapStyleWord(true);
        jTextAreaMessages.setLineWrap(true);
        // Read-only for the user; in this class only writeFiles puts text here, and only after a
        // failed write.
        jTextAreaMessages.setEditable(false);
        jTextAreaMessages.setColumns(24);
        jTextAreaMessages.setRows(4);
        jTextAreaMessages.setName("jTextAreaMessages"); // NOI18N
        // The area is the only child of its panel, so any positive weight lets it take all the
        // panel's spare space.
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 0.1;
        gridBagConstraints3.weighty = 0.1;
        jPanel6.add(jTextAreaMessages, gridBagConstraints3);


        // The file rows have weighty 0, so this row gets all the extra height when the dialog is
        // enlarged.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 0.5;
        jPanel3.add(jPanel6, gridBagConstraints4);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from preferred sizes, which are set mainly by the 24-column fields and
        // the 4-row message area.
        pack();
    }

    /**
     * Only APPROVE_OPTION changes state. On cancel or an exception, both the text field and the
     * aux directory keep their old values.
     */
    private void jButtonBrowseForRegionsFileActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JFileChooser fileChooser = new JFileChooser();
            NewFileFilter fileFilter = new NewFileFilter();

            fileFilter.addExtension("loc");
            fileFilter.setDescription("Regions file.");
            fileChooser.setFileFilter(fileFilter);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle("Write regions to file ...");

            // Starting from the controller's shared directory means each browse button opens where
            // the last successful choice was made.
            fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));
            int returnVal = fileChooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // The absolute path replaces the field text, and the chooser's current directory
                // becomes the new aux directory. For example, picking /data/run1/Regions.loc puts
                // that full path in the field and stores /data/run1.
                String regionsFile = fileChooser.getSelectedFile().getAbsolutePath();
                jTextFieldRegionsFile.setText(regionsFile);

                // Initialize directory for subsequent aux files operations.

                _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getAbsolutePath());
            }

        } catch (Exception e) {
            // Failures are only printed to the error stream; nothing appears in the Messages area.
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the regions browse handler, but it filters on xyz and fills the coordinates
     * field.
     */
    private void jButtonBrowseForCoordinatesFileActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JFileChooser fileChooser = new JFileChooser();
            NewFileFilter fileFilter = new NewFileFilter();

            fileFilter.addExtension("xyz");
            fileFilter.setDescription("Coordinates file.");
            fileChooser.setFileFilter(fileFilter);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle("Write coordinates to file ...");

            fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));
            int returnVal = fileChooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String coordinatesFile = fileChooser.getSelectedFile().getAbsolutePath();
                jTextFieldCoordinatesFile.setText(coordinatesFile);

                // Initialize directory for subsequent aux files operations.

                _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the regions browse handler, but it filters on hyb and fills the connectivity
     * field.
     */
    private void jButtonBrowseForConnectivityFileActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JFileChooser fileChooser = new JFileChooser();
            NewFileFilter fileFilter = new NewFileFilter();

            fileFilter.addExtension("hyb");
            fileFilter.setDescription("Hybrid Connectivity file.");
            fileChooser.setFileFilter(fileFilter);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle("Write hybrid connectivity to file ...");

            fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));
            int returnVal = fileChooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String connectivityFile = fileChooser.getSelectedFile().getAbsolutePath();
                jTextFieldConnectivityFileName.setText(connectivityFile);

                // Initialize directory for subsequent aux files operations.

                _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the dialog without writing anything, and the typed paths are kept for the next
     * showing.
     */
    private void grid2da_gui_WriteMesh2dDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog();
    }

    /**
     * The dialog closes only when writeFiles reports success, so the error message stays visible
     * beside the fields so they can be corrected and retried.
     */
    private void grid2da_gui_WriteMesh2dDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (writeFiles()) {
            closeDialog();
        }

    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Adapter that lets the window-closing event share the single hide path.
        closeDialog();
    }

    /**
     * Hiding rather than disposing keeps the components and their contents for reuse. For a modal
     * dialog, hiding returns control to the code that showed it.
     */
    private void closeDialog() {
        setVisible(false);
    }

    /**
     * Returns true only if the controller call completes without throwing. It returns false after
     * showing the failure, which the Apply handler uses to decide whether to close.
     */
    private boolean writeFiles() {

        try {

            // Trimming drops surrounding whitespace; a blank field reaches the controller as an
            // empty string, since nothing here checks it.
            String connectivityFile = jTextFieldConnectivityFileName.getText().trim();
            String coordinatesFile = jTextFieldCoordinatesFile.getText().trim();
            String regionsFile = jTextFieldRegionsFile.getText().trim();

            // One call receives all three paths; the work of writing each file happens inside the
            // controller.
            _bfcGuiController.writeTrianglesInMesh2D(connectivityFile, coordinatesFile, regionsFile);

            return true;

        } catch (Throwable t) {
            // The catch covers Throwable, so Errors land here too. A null message clears the area
            // instead of showing text.
            jTextAreaMessages.setText(t.getMessage());
            return false;
        }

    }

    /**
     * Component fields are all assigned in initComponents, so each is non-null once either
     * constructor returns.
     */
    private javax.swing.JButton grid2da_gui_WriteMesh2dDialog_applyButton;
    private javax.swing.JButton grid2da_gui_WriteMesh2dDialog_cancelButton;
    private javax.swing.JButton jButtonBrowseForConnectivityFile;
    private javax.swing.JButton jButtonBrowseForCoordinatesFile;
    private javax.swing.JButton jButtonBrowseForRegionsFile;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JTextArea jTextAreaMessages;
    private javax.swing.JTextField jTextFieldConnectivityFileName;
    private javax.swing.JTextField jTextFieldCoordinatesFile;
    private javax.swing.JTextField jTextFieldRegionsFile;
}
