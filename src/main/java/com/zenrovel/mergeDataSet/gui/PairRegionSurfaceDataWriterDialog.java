/*
 * Writes one pair-type region of the dataset held in LoadFromDataSetDialog._d to a ".fac" file
 * through PairRegionToSurfaceMeshWriter. Construction builds the Swing components and then fills
 * the region list and output directory from two static fields that other dialogs share: the loaded
 * dataset and MergeDataSetDialog.AuxFilesDirectory. The Write button checks that a dataset, a
 * directory and a base name are present. It joins the directory and base name, opens "<path>.fac"
 * and passes the dataset, that writer and the selected region name to the mesh writer. The result
 * is reported in the status field. The directory chooser updates both the text field and the
 * shared static directory, so other dialogs that read AuxFilesDirectory see the new choice.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.writers.PairRegionToSurfaceMeshWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public final class PairRegionSurfaceDataWriterDialog extends javax.swing.JDialog{
	
	private javax.swing.ButtonGroup buttonGroupDattaset;
	/**
	 * Dataset taken from LoadFromDataSetDialog._d when the dialog is built. The Write handler
	 * refuses to run while it is null.
	 */
	private DataSet _d;
	private boolean _isInitializing;
	/**
	 * Starts true, which matches the check box's initial selection. It is refreshed from the check
	 * box each time Write is pressed.
	 */
	private boolean _eliminateUnusedVertices=true;
    
    /** Creates the dialog centred on the screen. */
    public PairRegionSurfaceDataWriterDialog(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        // initComponents must run before initDataset, because initDataset fills the combo box and
        // directory field created there. Centring comes last so that getSize returns the packed
        // size. For example, a 1920x1080 screen and a 400x300 dialog give the location (760, 390).
        initComponents();
        initDataset();
		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = toolkit.getScreenSize();
    	setLocation((screenSize.width-getSize().width)/2,(screenSize.height-getSize().height)/2);
    }

    /** Creates the dialog centred on the screen. */
    public PairRegionSurfaceDataWriterDialog(javax.swing.JFrame parent, boolean modal) {
        super(parent, modal);
        // Same order as the other constructor: create the components, fill them from the shared
        // dataset, then centre using the packed size.
        initComponents();
        initDataset();
		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = toolkit.getScreenSize();
    	setLocation((screenSize.width-getSize().width)/2,(screenSize.height-getSize().height)/2);
    }

	/**
	 * Lists only the regions whose isTypePair is true, by name and in dataset order. The combo box
	 * therefore holds names, not Region objects. If the shared dataset is null, the first
	 * getNumberOfRegions call throws. The catch below swallows that, leaving the combo box empty
	 * and the directory field unset.
	 */
	private void initDataset(){
		try{
			_d = LoadFromDataSetDialog._d;

			// Clearing first means a second call does not add each pair region twice.
			jComboBoxRegions.removeAllItems();
			for( int i=0; i<_d.getNumberOfRegions(); i++){
				Region region = _d.getRegion(i);
				if( region.isTypePair() ){
					jComboBoxRegions.addItem(region.getName());
				}
			}
			 
			// Seeds the output directory from the directory shared with the merge dialog.
			jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		}catch(Exception e){
			// Failures are only printed, so the dialog still opens and Write reports the empty
			// state later.
			e.printStackTrace();	
		}
	}

    /**
     * Builds two panels. The south panel holds a stretching status field and the Write and Close
     * buttons. The centre panel stacks three titled panels at grid rows 2, 3 and 4: region choice,
     * output directory and base file name.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupDattaset = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jTextFieldStatus = new javax.swing.JTextField();
        mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton = new javax.swing.JButton();
        mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanelChooseRegion = new javax.swing.JPanel();
        jComboBoxRegions = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jCheckBoxEliminateUnusedVertices = new javax.swing.JCheckBox();
        jPanelChooseDirectory = new javax.swing.JPanel();
        jTextFieldOutputDirectory = new javax.swing.JTextField();
        jButtonChooseDirectory = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jPanelChooseBaseFileName = new javax.swing.JPanel();
        jTextFieldBaseFileName = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();

        setTitle("New Dataset From Region");
        // The window's close button does nothing here. No window listener is added in this class,
        // so the Close button, which calls setVisible(false), is how the dialog is hidden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jTextFieldStatus.setColumns(16);
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        // weightx 1.0 gives the status field all spare width, so the two buttons keep their
        // preferred sizes.
        gridBagConstraints1.weightx = 1.0;
        jPanel1.add(jTextFieldStatus, gridBagConstraints1);

        mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.setText("Write");
        mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.setName("mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton");
        mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel1.add(mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton, gridBagConstraints3);

        mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.setText("Close");
        mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.setName("mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton");
        mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.insets = new java.awt.Insets(0, 0, 4, 5);
        jPanel1.add(mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton, gridBagConstraints4);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanelChooseRegion.setLayout(new java.awt.GridBagLayout());

        jPanelChooseRegion.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Region "));
        jComboBoxRegions.setName("jComboBoxRegions");
        jComboBoxRegions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxRegionsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraints7);

        jLabel1.setText("The elements in this region will form the new mesh.");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jLabel1, gridBagConstraints8);

        // Selected by default to match the field's initial value of true. The value is copied into
        // the field on each Write.
        jCheckBoxEliminateUnusedVertices.setSelected(true);
        jCheckBoxEliminateUnusedVertices.setText("Eliminate Unused Vertices");
        jCheckBoxEliminateUnusedVertices.setName("jCheckBoxEliminateUnusedVertices");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jCheckBoxEliminateUnusedVertices, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jPanelChooseRegion, gridBagConstraints9);

        jPanelChooseDirectory.setLayout(new java.awt.GridBagLayout());

        jPanelChooseDirectory.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Output Directory "));
        jTextFieldOutputDirectory.setColumns(16);
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints10);

        jButtonChooseDirectory.setText("...");
        jButtonChooseDirectory.setName("jButtonChooseDirectory");
        jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints11);

        jLabel2.setText("New mesh will be written to this directory.");
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelChooseDirectory.add(jLabel2, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanel2.add(jPanelChooseDirectory, gridBagConstraints12);

        jPanelChooseBaseFileName.setLayout(new java.awt.GridBagLayout());

        jPanelChooseBaseFileName.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Base File Name "));
        jTextFieldBaseFileName.setColumns(16);
        // Default prefix. With it, Write targets "<directory>New_Dataset.fac" after the directory
        // passes through fixDirectoryNames.
        jTextFieldBaseFileName.setText("New_Dataset");
        jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(4, 35, 4, 4);
        jPanelChooseBaseFileName.add(jTextFieldBaseFileName, gridBagConstraints2);

        jLabel3.setText("New connectivity, coordinates, regions files will have this prefix");
        jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.gridwidth = 3;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseBaseFileName.add(jLabel3, gridBagConstraints13);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanel2.add(jPanelChooseBaseFileName, gridBagConstraints14);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // Packing sets the size that the constructors then use to centre the dialog.
        pack();
    }//GEN-END:initComponents

    private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
        javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
        // Only directories can be picked. The chooser opens at the shared directory.
        fc.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        fc.setDialogTitle("Choose Directory ...");
        fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        int option = fc.showOpenDialog(this);
        if (option == javax.swing.JFileChooser.APPROVE_OPTION) {
            // The text field gets the selected directory. The shared AuxFilesDirectory gets the
            // chooser's current directory, which can be the parent of the selection, and the next
            // chooser opens there. Cancelling leaves both unchanged.
            jTextFieldOutputDirectory.setText(fc.getSelectedFile().toString());
            MergeDataSetDialog.AuxFilesDirectory = fc.getCurrentDirectory().getPath();
        }
    }//GEN-LAST:event_jButtonChooseDirectoryActionPerformed

    private void mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed
    	// The checks run in order: dataset, directory, then file name. Each failure sets the
    	// status and returns before any file is opened.
    	if( null == _d ){
			AcrSystem.err.println( "No dataset loaded." );
			jTextFieldStatus.setText("No dataset loaded.");
			return;
		}
		
		String directory = jTextFieldOutputDirectory.getText().trim();
		if( null == directory || directory.length()<1 ){
			jTextFieldStatus.setText("ERROR: in directory name.");
			return;
		}
		String filename = jTextFieldBaseFileName.getText().trim();
		if( null == filename || filename.length()<1 ){
			jTextFieldStatus.setText("ERROR: in file name.");
			return;
		}
		
		// The cleaned directory string is joined directly to the base name, and ".fac" is added
		// when the file is opened.
		String fullPath = FreeFormReader.fixDirectoryNames( directory )+filename;
		
		// The combo box holds region names, so the cast to String matches the items added in
		// initDataset. It is null when no pair region was listed.
		String surfaceRegion = (String) jComboBoxRegions.getSelectedItem();
		_eliminateUnusedVertices = jCheckBoxEliminateUnusedVertices.isSelected();
		
		PrintWriter p;
		try{
			// FileWriter creates or truncates the target. If the directory does not exist it
			// throws, and the catch below shows "Error creating dataset.".
			p = new PrintWriter( new FileWriter(fullPath +".fac") );
		
			// The mesh writer receives the whole dataset plus the region name and selects the
			// region itself.
			PairRegionToSurfaceMeshWriter.write(_d, p, surfaceRegion);

			jTextFieldStatus.setText("successfully written.");
		}catch(Exception e){
			e.printStackTrace();
			jTextFieldStatus.setText("Error creating dataset.");
		}
    }//GEN-LAST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed

    private void mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed
        // Hides the dialog without disposing it, so the fields keep their values if it is shown
        // again.
        setVisible(false);
    }//GEN-LAST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed
    
    /**
     * Selecting a region triggers no work; the selection is read only when Write is pressed.
     */
    private void jComboBoxRegionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRegionsActionPerformed
    }//GEN-LAST:event_jComboBoxRegionsActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonChooseDirectory;
    private javax.swing.JCheckBox jCheckBoxEliminateUnusedVertices;
    private javax.swing.JComboBox jComboBoxRegions;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelChooseBaseFileName;
    private javax.swing.JPanel jPanelChooseDirectory;
    private javax.swing.JPanel jPanelChooseRegion;
    private javax.swing.JTextField jTextFieldBaseFileName;
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JTextField jTextFieldStatus;
    private javax.swing.JButton mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton;
    private javax.swing.JButton mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton;
    // End of variables declaration//GEN-END:variables
    
}
