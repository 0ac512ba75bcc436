/*
 * Shows a Swing dialog that builds a new region from one region of the dataset held in
 * LoadFromDataSetDialog._d and writes that region's locate command to a ".loc" file. Both
 * constructors run init, which builds the widgets, fills the region combo box from the shared
 * dataset and seeds the output directory from the shared MergeDataSetDialog.AuxFilesDirectory. On
 * Write, the handler checks the directory and name fields, builds the file path and picks an
 * operation from the radio buttons. The chosen operation adds the new region to the dataset and
 * then calls writeLocateCommand. Choosing a directory with "..." updates the shared
 * AuxFilesDirectory, so later dialogs start from it.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class AdjustRegionDialog extends JDialog
{
    private int     _type = 0;
    /**
     * Reference to LoadFromDataSetDialog._d taken once in initDataset; it stays null if no dataset
     * was loaded then, and the Write and combo handlers test for that before using it.
     */
    private DataSet _d;

    private JButton jButtonChooseDirectory;
    private JComboBox jComboBoxRegions;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelChooseDirectory;
    private JPanel jPanelChooseRegion;
    private JPanel jPanelChooseRegionName;
    private JPanel jPanelOperation;
    private JRadioButton jRadioButtonMakeListFromPair;
    private JRadioButton jRadioButtonMakePairFromListExternalBoundary;
    private JTextField jTextFieldNewRegionsFileName;
    private JTextField jTextFieldOutputDirectory;
    private JTextField jTextFieldRegionType;
    private JTextField jTextFieldStatus;
    private JButton mergeDataSet_gui_AdjustRegionDialog_applyButton;
    private JButton mergeDataSet_gui_AdjustRegionDialog_cancelButton;
    private ButtonGroup buttonGroup1;


    /**
     * The two constructors differ only in the owner type, a dialog here and a frame below; both
     * defer all setup to init.
     */
    public AdjustRegionDialog(
        JDialog parent,
        boolean modal
    ) {
        super( parent, modal );
        
        this.init();
    } // CTOR



    public AdjustRegionDialog(
        java.awt.Frame parent,
        boolean modal
    ) {
        super( parent, modal );

        this.init();
    } // CTOR



    /**
     * The order matters: initComponents creates the combo box that initDataset fills, and it ends
     * with pack, so getSize is the real size when the dialog is centred. Example: a
     * 1920-pixel-wide screen and a 400-pixel-wide dialog give x = (1920 - 400) / 2 = 760.
     */
    private void init ()
    {
        this.initComponents();

        this.initDataset();
        
        this.jTextFieldOutputDirectory.setText( MergeDataSetDialog.AuxFilesDirectory );
        
        this.setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -this.getSize().width) / 2,   
        (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height -this.getSize().height) / 2);
    } // init( )



    /**
     * Adds each dataset region to the combo box in dataset order, so a selected combo index equals
     * the dataset region index, which the Write and combo handlers rely on. _d is set before any
     * item is added, so the combo listener can already read it. Any exception is only printed,
     * leaving the combo box empty or partly filled.
     */
    public void initDataset()
    {
    	try
    	{
    		this._d = LoadFromDataSetDialog._d;
    		if(_d == null){
    			JOptionPane.showMessageDialog(null, "Dataset is not loaded. Please load Dataset.", "Error..", JOptionPane.ERROR_MESSAGE);
    		}
    		else{            
    			for ( int i = 0; i < _d.getNumberOfRegions(); i++ )
    			{
    				this.jComboBoxRegions.addItem( _d.getRegion( i ));
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    } // initDataSet( )

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jTextFieldStatus = new JTextField();
        mergeDataSet_gui_AdjustRegionDialog_applyButton = new JButton();
        mergeDataSet_gui_AdjustRegionDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jPanelChooseRegion = new JPanel();
        jComboBoxRegions = new JComboBox();
        jLabel1 = new JLabel();
        jTextFieldRegionType = new JTextField();
        jPanelChooseDirectory = new JPanel();
        jTextFieldOutputDirectory = new JTextField();
        jButtonChooseDirectory = new JButton();
        jPanelChooseRegionName = new JPanel();
        jTextFieldNewRegionsFileName = new JTextField();
        jPanelOperation = new JPanel();
        jRadioButtonMakeListFromPair = new JRadioButton();
        jRadioButtonMakePairFromListExternalBoundary = new JRadioButton();

        setTitle("Adjust / Modify Region Dialog");
        // The window's close button does nothing; only the Close button hides the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new GridBagLayout());

        jTextFieldStatus.setColumns(16);
        jTextFieldStatus.setEditable(false);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
        gridBagConstraints1.weightx = 1.0;
        jPanel1.add(jTextFieldStatus, gridBagConstraints1);

        mergeDataSet_gui_AdjustRegionDialog_applyButton.setText("Write");
        mergeDataSet_gui_AdjustRegionDialog_applyButton.setName("mergeDataSet_gui_AdjustRegionDialog_applyButton");
        mergeDataSet_gui_AdjustRegionDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mergeDataSet_gui_AdjustRegionDialog_applyButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(mergeDataSet_gui_AdjustRegionDialog_applyButton, gridBagConstraints2);

        mergeDataSet_gui_AdjustRegionDialog_cancelButton.setText("Close");
        mergeDataSet_gui_AdjustRegionDialog_cancelButton.setName("mergeDataSet_gui_AdjustRegionDialog_cancelButton");
        mergeDataSet_gui_AdjustRegionDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mergeDataSet_gui_AdjustRegionDialog_cancelButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(mergeDataSet_gui_AdjustRegionDialog_cancelButton, gridBagConstraints3);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel2.setLayout(new GridBagLayout());

        jPanelChooseRegion.setLayout(new GridBagLayout());

        jPanelChooseRegion.setBorder(new TitledBorder(new EtchedBorder(), " Choose Region "));
        jComboBoxRegions.setName("jComboBoxRegions");
        jComboBoxRegions.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBoxRegionsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraints4);

        jLabel1.setText("Type: ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jLabel1, gridBagConstraints5);

        jTextFieldRegionType.setEditable(false);
        jTextFieldRegionType.setColumns(6);
        // Placeholder shown until a combo selection replaces it with the selected region's real
        // type.
        jTextFieldRegionType.setText("PAIR");
        jTextFieldRegionType.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRegionType.setName("jTextFieldRegionType");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        jPanelChooseRegion.add(jTextFieldRegionType, gridBagConstraints6);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jPanelChooseRegion, gridBagConstraints7);

        jPanelChooseDirectory.setLayout(new GridBagLayout());

        jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Output Directory "));
        jTextFieldOutputDirectory.setColumns(16);
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.insets = new Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints8);

        jButtonChooseDirectory.setText("...");
        jButtonChooseDirectory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(0, 4, 4, 4);
        jPanel2.add(jPanelChooseDirectory, gridBagConstraints10);

        jPanelChooseRegionName.setLayout(new GridBagLayout());

        jPanelChooseRegionName.setBorder(new TitledBorder(new EtchedBorder(), " Choose New Region Name "));
        jTextFieldNewRegionsFileName.setColumns(16);
        // Default name, used both as the new region's name and as the base of the ".loc" file
        // name.
        jTextFieldNewRegionsFileName.setText("NEW_RGN");
        jTextFieldNewRegionsFileName.setName("jTextFieldNewRegionsFileName");
        jTextFieldNewRegionsFileName.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldNewRegionsFileNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(4, 35, 4, 4);
        jPanelChooseRegionName.add(jTextFieldNewRegionsFileName, gridBagConstraints11);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(0, 4, 4, 4);
        jPanel2.add(jPanelChooseRegionName, gridBagConstraints12);

        jPanelOperation.setLayout(new GridBagLayout());

        jPanelOperation.setBorder(new TitledBorder(new EtchedBorder(), " Region Operation "));
        // Starts with the LIST operation selected; the button group keeps exactly one of the two
        // radio buttons selected.
        jRadioButtonMakeListFromPair.setSelected(true);
        jRadioButtonMakeListFromPair.setText("make LIST from PAIR");
        buttonGroup1.add(jRadioButtonMakeListFromPair);
        jRadioButtonMakeListFromPair.setName("jRadioButtonMakeListFromPair");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        jPanelOperation.add(jRadioButtonMakeListFromPair, gridBagConstraints13);

        jRadioButtonMakePairFromListExternalBoundary.setText("make PAIR from LIST (external boundary)");
        buttonGroup1.add(jRadioButtonMakePairFromListExternalBoundary);
        jRadioButtonMakePairFromListExternalBoundary.setName("jRadioButtonMakePairFromListExternalBoundary");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        jPanelOperation.add(jRadioButtonMakePairFromListExternalBoundary, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(0, 4, 4, 4);
        jPanel2.add(jPanelOperation, gridBagConstraints15);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Pressing Enter in the name field does nothing; the name is read only when Write is pressed.
     */
    private void jTextFieldNewRegionsFileNameActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldNewRegionsFileNameActionPerformed

    }//GEN-LAST:event_jTextFieldNewRegionsFileNameActionPerformed

    /**
     * Lets the user pick a directory, starting at the shared AuxFilesDirectory. Only an approved
     * choice changes anything: it overwrites the shared static and the text field, while
     * cancelling leaves both as they were.
     */
    private void jButtonChooseDirectoryActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed

        JFileChooser chooser = new JFileChooser();
        
        chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        chooser.setDialogTitle( "Choose Directory ..." );
        chooser.setCurrentDirectory( new File( MergeDataSetDialog.AuxFilesDirectory ));

        int n = chooser.showOpenDialog(this);
        if (n == JFileChooser.APPROVE_OPTION)
        {
            MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
            this.jTextFieldOutputDirectory.setText(  MergeDataSetDialog.AuxFilesDirectory );
        }
    }//GEN-LAST:event_jButtonChooseDirectoryActionPerformed

    /**
     * Validates input, then runs the selected operation for the selected region. Each early return
     * and each caught exception leaves its message in the status field, so the user always sees
     * why nothing was written.
     */
    private void mergeDataSet_gui_AdjustRegionDialog_applyButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_mergeDataSet_gui_AdjustRegionDialog_applyButtonActionPerformed
        
        try
        {
            if ( null == this._d )
            {
                AcrSystem.err.println( "No dataset loaded.");
                this.jTextFieldStatus.setText( "No dataset loaded.");
                return;
            }
            
            // Whitespace is trimmed, so a field holding only spaces counts as empty and is
            // rejected.
            String dirName  = this.jTextFieldOutputDirectory.getText().trim();
            if( null == dirName || dirName.length()  < 1 )
            {
                this.jTextFieldStatus.setText( "ERROR: in directory name.") ;
                return;
            }

            String regionName  = this.jTextFieldNewRegionsFileName.getText().trim();
            if( null == regionName || regionName.length()  < 1 )
            {
                this.jTextFieldStatus.setText( "ERROR: in region name.") ;
                return;
            }

            // The path is whatever FreeFormReader.fixDirectoryNames returns for the directory,
            // followed by the region name and ".loc"; a name of NEW_RGN gives a file ending in
            // NEW_RGN.loc.
            String filePathAndName = FreeFormReader.fixDirectoryNames( dirName ) + regionName + ".loc" ;
            // Valid as a dataset index because initDataset added every region in order; it is -1
            // when the combo box is empty.
            int    regionIndex = this.jComboBoxRegions.getSelectedIndex( );
            
            // If both radio buttons were somehow deselected, neither branch runs and the success
            // message below would still be shown.
            if( this.jRadioButtonMakePairFromListExternalBoundary.isSelected( ))
            {
                this.makePairFromListExternalBoundary( this._d, regionIndex, regionName, filePathAndName );
            }
            else if( this.jRadioButtonMakeListFromPair.isSelected( ))
            {
                this.makeListFromPair( this._d, regionIndex, regionName, filePathAndName );
            }
            
            // Reached only when the chosen operation returned without throwing.
            this.jTextFieldStatus.setText( "successfully written.");
        } // try
        catch (Exception e)
        {
            e.printStackTrace();
            // The type checks in the two operations throw AcrException, so a wrong region type
            // shows up here with its message.
            this.jTextFieldStatus.setText( "Error creating dataset: " + e.getMessage( ));
        }
    }//GEN-LAST:event_mergeDataSet_gui_AdjustRegionDialog_applyButtonActionPerformed


    /**
     * Accepts PAIR, periodic and matched-pair regions. It merges both cell arrays into one LIST
     * region, adds it to the dataset, then writes its locate command. A null cell array counts as
     * empty; if both are empty it throws before the dataset is touched.
     */
    static private void makeListFromPair(
        DataSet d,
        int    regionIndex,
        String regionName,
        String filePathAndName
    ) throws com.zenrovel.utils.AcrException, java.io.IOException
    {
        Region region = d.getRegion( regionIndex );
        if ( region.isTypePair() == false
          && region.isTypePeriodic() == false
          && region.isTypeMatchedPair() == false )
        {
            throw new com.zenrovel.utils.AcrException( "Bad region type: not PAIR." );
        }

        int cellsOne[] = region.getCells();
        int cellsTwo[] = region.getCells2();

        // Sizes the list for both arrays together. Example: 3 cells in getCells and 2 in getCells2
        // give a 5-entry list.
        int totalCells = ((cellsOne != null) ? cellsOne.length : 0)
                      + ((cellsTwo != null) ? cellsTwo.length : 0);

        if( totalCells < 1 ) 
        {
            throw new com.zenrovel.utils.AcrException("No data for region");
        }

        int cellList[] = new int[totalCells];

        int nListItems = 0;
        if( cellsOne != null ) 
        {
            // The loop advances nListItems along with iii, so the second loop continues where the
            // first stopped. Example: cells {4,7} and cells2 {7,9} give {4,7,7,9}.
            for( int iii = 0; iii < cellsOne.length; ++iii, ++nListItems )
            {
                cellList[nListItems] = cellsOne[iii];
            }
        }

        if( cellsTwo != null )
        {
            for( int iii = 0; iii < cellsTwo.length; ++iii, ++nListItems )
            {
                cellList[nListItems] = cellsTwo[iii];
            }
        }

        // Both flags are passed unchanged to DataSet.addRegionCellList. A cell that appears in
        // both arrays is still listed twice in cellList at this point.
        boolean removeDuplicates = false;
        boolean addCurrentRegion = false;

        // The index returned for the new region is the one written by writeLocateCommand.
        int newRegionIndex = d.addRegionCellList( regionName, cellList, addCurrentRegion, removeDuplicates );

        writeLocateCommand( d, newRegionIndex, filePathAndName );
    } // makeListFromPair( )


    /**
     * Accepts LIST regions only; any other type throws. Every side of a listed cell whose
     * neighbour is not in the list, or is no cell (the domain boundary), becomes a face of the new
     * PAIR region.
     */
    static private void makePairFromListExternalBoundary(
        DataSet d,
        int    regionIndex,
        String regionName,
        String filePathAndName
    ) throws com.zenrovel.utils.AcrException, java.io.IOException
    {
        Region region = d.getRegion( regionIndex );
        if ( region.isTypeList() == false )
        {
            throw new com.zenrovel.utils.AcrException( "Bad region type: not LIST." );
        }

        // Every cell id in the list must be in 0..nfld-1, since inList is sized nfld. For each
        // cell, m2nx[cell] bounds its side loop and m2nc[cell] is the offset of its first entry in
        // nbrs.
        int nfld = d.getNFLD();
        int m2nx[] = d.getM2NX(), m2nc[] = d.getM2NC(), nbrs[] = d.getNBRS();
        boolean inList[] = new boolean[nfld];
        // Marks list membership first, so each neighbour test below costs one array lookup.
        for ( int cell : region.getCells() ) inList[cell] = true;

        // cells and sides are parallel: entry i of each together names one face (cell, side) of
        // the new PAIR region.
        intVector cells = new intVector(), sides = new intVector();
        for ( int cell : region.getCells() )
        {
            for ( int side = 0; side < m2nx[cell]; ++side )
            {
                // Example: if m2nx[5] = 4 and m2nc[5] = 20, cell 5's neighbours are nbrs[20] to
                // nbrs[23]. If nbrs[22] is -1, or a cell not in the list, face (5, 2) is recorded.
                int neighbour = nbrs[m2nc[cell] + side];
                // A neighbour outside 0..nfld-1 is treated as the domain edge. The range check
                // also keeps the inList lookup in bounds.
                if ( neighbour < 0 || neighbour >= nfld || inList[neighbour] == false )
                {
                    // A cell listed twice in the region is visited twice, so its outer faces are
                    // appended twice.
                    cells.append( cell );
                    sides.append( side );
                }
            }
        }

        // The region is added to the dataset before the file is opened, as in makeListFromPair.
        int newRegionIndex = d.addRegionPair( regionName, cells.getArray(), sides.getArray(), false );

        writeLocateCommand( d, newRegionIndex, filePathAndName );
    } // makePairFromListExternalBoundary( )


    /**
     * Creates or overwrites the file at filePathAndName with one line: the dataset's locate
     * command for the given region. A missing directory makes the FileWriter constructor throw
     * IOException, which the Write handler reports.
     */
    static private void writeLocateCommand(
        DataSet d,
        int    newRegionIndex,
        String filePathAndName
    ) throws com.zenrovel.utils.AcrException, java.io.IOException
    {
        java.io.PrintWriter printWriter = new java.io.PrintWriter( new java.io.FileWriter( filePathAndName ));

        printWriter.println( d.getLocateCommand( newRegionIndex ));

        printWriter.flush();
        printWriter.close();
        printWriter = null;
    } // writeLocateCommand( )



    /**
     * Only hides the dialog, so its fields and selections remain if the same instance is shown
     * again.
     */
    private void mergeDataSet_gui_AdjustRegionDialog_cancelButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_mergeDataSet_gui_AdjustRegionDialog_cancelButtonActionPerformed
    	setVisible(false);
    }//GEN-LAST:event_mergeDataSet_gui_AdjustRegionDialog_cancelButtonActionPerformed

    /**
     * Shows the type of the newly selected region in the read-only type field. The lookup uses the
     * combo index as the dataset index, matching the fill order in initDataset.
     */
    private void jComboBoxRegionsActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jComboBoxRegionsActionPerformed
       
        // When there is no dataset or it has no regions, the handler skips the lookup and logs "No
        // regions ..." instead.
        if( null != this._d && this._d.getNumberOfRegions( ) >= 1 )
		{
			try
			{
				String strRegionType = this._d.getRegion( this.jComboBoxRegions.getSelectedIndex()).getTypeAsString();
				this.jTextFieldRegionType.setText( strRegionType );
			} // try
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Skips the "No regions" log, which is meant only for the case where the guard above
			// fails.
			return;
		} // if _d has regions

		AcrSystem.err.println( "No regions ..." );
    }//GEN-LAST:event_jComboBoxRegionsActionPerformed



    /**
    * @param args the command line arguments
    */
    public static void main (String args[])
    {
        // Opens the dialog non-modally under a new, never-shown frame. The dataset comes from
        // LoadFromDataSetDialog._d, so without a loaded dataset the error box appears and the
        // region list stays empty.
        new AdjustRegionDialog(new javax.swing.JFrame(), false).show();
    } // main( )


} // class AdjustRegionDialog
