/*
 * A Swing dialog that collects three output file names (connectivity, coordinates, regions) and a
 * prisms-or-tets choice, then hands them to the shared BfcGuiController to write a 3D mesh. Each
 * "..." button opens a file chooser in the controller's auxiliary-files directory. It puts the
 * chosen absolute path into its text field and stores the chooser's directory back on the
 * controller, so the next browse from any button starts there. Apply trims the three fields, calls
 * the prism or tet writer, and hides the dialog only if no Throwable escapes; otherwise the
 * message appears in the messages area and the dialog stays open. Close and the window close box
 * only hide the dialog.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 
* Dialog for writing a mesh3d file.
*
 */
public final class WriteMesh3dDialog extends javax.swing.JDialog {

   /**Creates new form*/
   public WriteMesh3dDialog(java.awt.Frame parent, BfcGuiController bfcGuiController,
         boolean modal) {
      // Owner frame and modality go to JDialog; the controller is kept for the browse and Apply
      // handlers, which use it without a null check.
      super(parent, modal);
      _bfcGuiController = bfcGuiController;
      initComponents();
   }

   /** Creates new form */
   public WriteMesh3dDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController,
         boolean modal) {
      // Same as the Frame constructor, but owned by another dialog so it can be opened from within
      // one.
      super(parent, modal);
      _bfcGuiController = bfcGuiController;
      initComponents();
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   private void initComponents()
   {
      // One variable is reused, but each add gets a fresh GridBagConstraints object, so settings
      // such as gridy or weighty from an earlier component never carry over to the next.
      java.awt.GridBagConstraints gridBagConstraints;

      jPanel1 = new javax.swing.JPanel();
      jLabel1 = new javax.swing.JLabel();
      jPanel2 = new javax.swing.JPanel();
      grid2da_gui_WriteMesh3dDialog_applyButton = new javax.swing.JButton();
      grid2da_gui_WriteMesh3dDialog_cancelButton = new javax.swing.JButton();
      jPanel3 = new javax.swing.JPanel();
      jPanel4 = new javax.swing.JPanel();
      jTextFieldConnectivityFileName = new javax.swing.JTextField();
      jButtonBrowseForConnectivityFile = new javax.swing.JButton();
      jPanel5 = new javax.swing.JPanel();
      jTextFieldCoordinatesFile = new javax.swing.JTextField();
      jButtonBrowseForCoordinatesFile = new javax.swing.JButton();
      jCheckBoxWritePrisms = new javax.swing.JCheckBox();
      jPanel7 = new javax.swing.JPanel();
      jTextFieldRegionsFile = new javax.swing.JTextField();
      jButtonBrowseForRegionsFile = new javax.swing.JButton();
      jPanel6 = new javax.swing.JPanel();
      jTextAreaMessages = new javax.swing.JTextArea();

      setTitle("Write 2D Triangles to file");
      // With DO_NOTHING_ON_CLOSE the close box does nothing by itself; the listener below routes
      // it to closeDialog, which hides rather than disposes, so the same instance and its field
      // contents can be shown again.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            closeDialog(evt);
         }
      });

      jLabel1.setText("Write 3D mesh of Tets");
      jPanel1.add(jLabel1);

      getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

      jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

      grid2da_gui_WriteMesh3dDialog_applyButton.setText("Apply");
      // Component names are set so widgets can be found through getName; they do not affect layout
      // or behaviour.
      grid2da_gui_WriteMesh3dDialog_applyButton.setName("grid2da_gui_WriteMesh3dDialog_applyButton");
      grid2da_gui_WriteMesh3dDialog_applyButton
            .addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                  grid2da_gui_WriteMesh3dDialog_applyButtonActionPerformed(evt);
               }
            });

      jPanel2.add(grid2da_gui_WriteMesh3dDialog_applyButton);

      grid2da_gui_WriteMesh3dDialog_cancelButton.setText("Close");
      grid2da_gui_WriteMesh3dDialog_cancelButton.setName("grid2da_gui_WriteMesh3dDialog_cancelButton");
      grid2da_gui_WriteMesh3dDialog_cancelButton
            .addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                  grid2da_gui_WriteMesh3dDialog_cancelButtonActionPerformed(evt);
               }
            });

      jPanel2.add(grid2da_gui_WriteMesh3dDialog_cancelButton);

      getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

      // The centre grid stacks four rows in column 0: connectivity (row 0 by the default RELATIVE
      // placement of the first add), coordinates (row 1), regions (row 2) and messages (row 3).
      jPanel3.setLayout(new java.awt.GridBagLayout());

      jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.X_AXIS));

      // BoxLayout along X puts the text field and browse button side by side; the text field's
      // unbounded maximum width lets it take the spare space.
      jPanel4.setBorder(new javax.swing.border.TitledBorder("  Connectivity File "));
      jTextFieldConnectivityFileName.setColumns(24);
      // The default is a bare relative name, not an absolute path; browsing replaces it with an
      // absolute path.
      jTextFieldConnectivityFileName.setText("Connectivity.hyb");
      jTextFieldConnectivityFileName.setName("jTextFieldConnectivityFileName");
      jPanel4.add(jTextFieldConnectivityFileName);

      jButtonBrowseForConnectivityFile.setToolTipText("Browse for connectivity file");
      jButtonBrowseForConnectivityFile.setText("...");
      jButtonBrowseForConnectivityFile.setName("jButtonBrowseForConnectivityFile");
      jButtonBrowseForConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonBrowseForConnectivityFileActionPerformed(evt);
         }
      });

      jPanel4.add(jButtonBrowseForConnectivityFile);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      jPanel3.add(jPanel4, gridBagConstraints);

      // This panel uses GridBagLayout rather than BoxLayout so the prisms checkbox can sit on a
      // row beneath the text field.
      jPanel5.setLayout(new java.awt.GridBagLayout());

      jPanel5.setBorder(new javax.swing.border.TitledBorder(" Coordinates File "));
      jTextFieldCoordinatesFile.setColumns(24);
      jTextFieldCoordinatesFile.setText("Coordinates.xyz");
      jTextFieldCoordinatesFile.setName("jTextFieldCoordinatesFile");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      jPanel5.add(jTextFieldCoordinatesFile, gridBagConstraints);

      jButtonBrowseForCoordinatesFile.setToolTipText("Browse For Coordinates File");
      jButtonBrowseForCoordinatesFile.setText("...");
      jButtonBrowseForCoordinatesFile.setName("jButtonBrowseForCoordinatesFile");
      jButtonBrowseForCoordinatesFile.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonBrowseForCoordinatesFileActionPerformed(evt);
         }
      });

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      jPanel5.add(jButtonBrowseForCoordinatesFile, gridBagConstraints);

      // Ticked by default, so Apply writes prisms unless the user clears it; cleared, the tet
      // writer is called instead.
      jCheckBoxWritePrisms.setSelected(true);
      jCheckBoxWritePrisms.setText("Write Prisms");
      jCheckBoxWritePrisms.setName("jCheckBoxWritePrisms");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      // Rows 1 to 4 hold nothing and GridBagLayout gives empty rows no height, so gridy 5 still
      // puts the checkbox directly under the text field in column 0.
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      jPanel5.add(jCheckBoxWritePrisms, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      jPanel3.add(jPanel5, gridBagConstraints);

      jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.X_AXIS));

      jPanel7.setBorder(new javax.swing.border.TitledBorder(" Regions File "));
      jTextFieldRegionsFile.setColumns(24);
      jTextFieldRegionsFile.setText("Regions.loc");
      jTextFieldRegionsFile.setName("jTextFieldRegionsFile");
      jPanel7.add(jTextFieldRegionsFile);

      jButtonBrowseForRegionsFile.setToolTipText("Browse for regions file.");
      jButtonBrowseForRegionsFile.setText("...");
      jButtonBrowseForRegionsFile.setName("jButtonBrowseForRegionsFile");
      jButtonBrowseForRegionsFile.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonBrowseForRegionsFileActionPerformed(evt);
         }
      });

      jPanel7.add(jButtonBrowseForRegionsFile);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      jPanel3.add(jPanel7, gridBagConstraints);

      jPanel6.setLayout(new java.awt.GridBagLayout());

      jPanel6.setBorder(new javax.swing.border.TitledBorder(" Messages "));
      // Read-only and wrapping at word boundaries; it only ever shows the failure message set by
      // writeFiles.
      jTextAreaMessages.setWrapStyleWord(true);
      jTextAreaMessages.setLineWrap(true);
      jTextAreaMessages.setEditable(false);
      jTextAreaMessages.setColumns(24);
      jTextAreaMessages.setRows(4);
      jTextAreaMessages.setName("jTextAreaMessages");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      jPanel6.add(jTextAreaMessages, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      // Only this row has a non-zero weighty, so when the dialog is resized taller the extra
      // height goes to the messages area.
      gridBagConstraints.weighty = 0.5;
      jPanel3.add(jPanel6, gridBagConstraints);

      getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

      // pack sizes the dialog to its components' preferred sizes but does not show it; the caller
      // must still call setVisible(true).
      pack();
   }

   /**
    * Lets the user pick the regions file; the filter offers files with the loc extension and
    * directories cannot be selected.
    */
   private void jButtonBrowseForRegionsFileActionPerformed(java.awt.event.ActionEvent evt) {
      try {
         final JFileChooser fileChooser = new JFileChooser();
         NewFileFilter fileFilter = new NewFileFilter();
         fileFilter.addExtension("loc");
         fileFilter.setDescription("Regions file.");
         fileChooser.setFileFilter(fileFilter);
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fileChooser.setDialogTitle("Write regions to file ...");
         // The start directory is shared through the controller by all three browse handlers.
         fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));

         // If the chooser is cancelled or closed, the field and the stored directory stay
         // unchanged.
         if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The absolute path is stored so the field no longer depends on the working directory.
            String fullFileName = fileChooser.getSelectedFile().getAbsolutePath();
            jTextFieldRegionsFile.setText(fullFileName);

            // Saving the chooser's final directory makes the next browse, from this or either
            // other button, open where the user last was.
            _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory()
                  .getAbsolutePath());
         }
      }
      catch (Exception e) {
         // Any exception only prints a stack trace; the dialog stays open and nothing is reported
         // in the messages area.
         e.printStackTrace();
      }
   }

   /**
    * Same steps as the regions browse, but for the coordinates field with the xyz extension.
    */
   private void jButtonBrowseForCoordinatesFileActionPerformed(java.awt.event.ActionEvent evt) {
      try {
         final JFileChooser fileChooser = new JFileChooser();
         NewFileFilter fileFilter = new NewFileFilter();
         fileFilter.addExtension("xyz");
         fileFilter.setDescription("Coordinates file.");
         fileChooser.setFileFilter(fileFilter);
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fileChooser.setDialogTitle("Write coordinates to file ...");
         fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));

         if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String fullFileName = fileChooser.getSelectedFile().getAbsolutePath();
            jTextFieldCoordinatesFile.setText(fullFileName);

            _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory()
                  .getAbsolutePath());
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same steps as the regions browse, but for the connectivity field with the hyb extension.
    */
   private void jButtonBrowseForConnectivityFileActionPerformed(java.awt.event.ActionEvent evt) {
      try {
         final JFileChooser fileChooser = new JFileChooser();
         NewFileFilter fileFilter = new NewFileFilter();
         fileFilter.addExtension("hyb");
         fileFilter.setDescription("Hybrid Connectivity file.");
         fileChooser.setFileFilter(fileFilter);
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fileChooser.setDialogTitle("Write hybrid connectivity to file ...");
         fileChooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));

         if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String fullFileName = fileChooser.getSelectedFile().getAbsolutePath();
            jTextFieldConnectivityFileName.setText(fullFileName);

            _bfcGuiController.setAuxFilesDirectory(fileChooser.getCurrentDirectory()
                  .getAbsolutePath());
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   /** cancel */
   private void grid2da_gui_WriteMesh3dDialog_cancelButtonActionPerformed(
         java.awt.event.ActionEvent evt) {
      // Hides without writing anything; typed names survive until the dialog is shown again.
      closeDialog();
   }

   /** apply */
   private void grid2da_gui_WriteMesh3dDialog_applyButtonActionPerformed(
         java.awt.event.ActionEvent evt) {
      // Closing only on success keeps the dialog open after a failure, with the error shown, so
      // the user can correct the names and press Apply again.
      boolean bSuccess = writeFiles();
      if (bSuccess) {
         closeDialog();
      }
   }

   /** Closes the dialog */
   private void closeDialog(java.awt.event.WindowEvent evt) {
      // Window-close path; the event itself is ignored.
      closeDialog();
   }

   private void closeDialog() {
      // Hiding, not disposing, keeps the instance reusable; for a modal dialog this also returns
      // control to the code that called setVisible(true).
      setVisible(false);
   }

   /**
    * Trims each name, so "  Coordinates.xyz " is passed as "Coordinates.xyz"; empty fields pass
    * through as empty strings because nothing is checked here. Returns true when the chosen writer
    * returns normally and false when it throws.
    */
   private boolean writeFiles() {
      try {
         String connectivityFileName = jTextFieldConnectivityFileName.getText().trim();
         String coordinatesFileName = jTextFieldCoordinatesFile.getText().trim();
         String regionsFileName = jTextFieldRegionsFile.getText().trim();

         // Both writers take the same three names in the same order: connectivity, coordinates,
         // regions.
         if (jCheckBoxWritePrisms.isSelected()) {
            _bfcGuiController.writePrismsInMesh3D(connectivityFileName, coordinatesFileName, 
                  regionsFileName);
         }
         else {
            _bfcGuiController.writeTetsInMesh3D(connectivityFileName, coordinatesFileName, 
                  regionsFileName);
         }

         return true; // true == success
      }
      catch (Throwable e) {
         // Replaces any earlier text, so only the latest failure is shown.
         jTextAreaMessages.setText(e.getMessage());
         return false; // false == failure
      }
   } // end writeFiles()

   /**
    * Components created once in initComponents and read by the handlers below.
    */
   private JLabel jLabel1;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JPanel jPanel3;

   private JButton grid2da_gui_WriteMesh3dDialog_applyButton;
   private JButton grid2da_gui_WriteMesh3dDialog_cancelButton;

   private JPanel jPanel4;
   private JTextField jTextFieldConnectivityFileName;
   private JButton jButtonBrowseForConnectivityFile;

   private JPanel jPanel5;
   private JTextField jTextFieldCoordinatesFile;
   private JButton jButtonBrowseForCoordinatesFile;
   private JCheckBox jCheckBoxWritePrisms;

   private JPanel jPanel6;
   private JTextArea jTextAreaMessages;

   private JPanel jPanel7;
   private JTextField jTextFieldRegionsFile;
   private JButton jButtonBrowseForRegionsFile;

   /**
    * Set by the constructor; supplies and stores the auxiliary-files directory and performs both
    * mesh writes.
    */
   private BfcGuiController _bfcGuiController;
}
