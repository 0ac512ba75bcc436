/*
 * Swing dialog for choosing a region of the visualizer bean's data set. On its first tab it shows
 * the region's type, sets the region's palette colour and toggles transparency for that region,
 * for all regions or for the mesh. On its second tab it edits each region's visibility in a
 * two-column table. initPage fills the region combo box and the table model from the bean, and
 * every event handler stays inert until it finishes. The _disableUpdate and
 * _disableColorComboBoxUpdate flags mute the combo-box listeners while the panel changes their
 * selection itself, so a displayed value is not written back to the bean. HandleFreeformScript
 * applies the same operations from a parsed script, either to one named region or to all regions,
 * and then repaints.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.GraphicsInterfaceBase;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Dialog built on BaseDialog that reaches the visualizer through the inherited _vBean field; all
 * region operations are delegated to that bean, and the panel only mirrors its state.
 */
public final class SelectRegionsPanel extends BaseDialog
{
    

    /**
     * Constructor for a dialog owner; both constructors pass straight to BaseDialog and then run
     * the same init001 setup, so they build identical panels.
     */
    public SelectRegionsPanel( Dialog parent		      ,
                                boolean modal	      ,
                                VisualizerBean vBean )
    {
        super( parent, modal, vBean );
	init001();
    }

	
    /**
     * Constructor for a frame owner, otherwise identical to the dialog-owner constructor.
     */
    public SelectRegionsPanel( Frame parent		      ,
                                boolean modal	      ,
                                VisualizerBean vBean )
    {
        super( parent, modal, vBean );
	init001();
    }

    /**
     * One-time setup shared by both constructors. It builds the widgets, loads the colour names
     * and installs the table model; region data is loaded later by initPage.
     */
    private void init001()
    {	
        initComponents();
       
	
	// The names are added in palette order, so a combo-box index is also an index into
	// getRegionColors, which colorComboBoxActionPerformed and findIndexOfColor both rely on;
	// colorNames must have at least colors.length entries or the loop throws.
	Color[]  colors          = GraphicsInterfaceBase.getRegionColors();
	String[] colorNames	 = GraphicsInterfaceBase.getRegionColorNames();
	
	for( int i = 0 ; i < colors.length ; i++ )
	    colorComboBox.addItem( colorNames[i] );  	
		
	// Flags start cleared and _initialized false, so no handler reaches the bean until initPage
	// has loaded the regions.
	_initialized	 = false;
	_disableColorComboBoxUpdate = false;	
		  _disableUpdate   = false;
		  
		  
		  // The single table model lives for the life of the dialog; initPage clears and refills
		  // it rather than replacing it, so the table never needs to be re-bound.
		  _regionsVisibilityModel = new RegionsVisibilityModel();
		  
		  jTableRegions.setModel( _regionsVisibilityModel );
	
	this.makeApplyCancelInvisible();		
	
	this.packSpecial();
	
	this.setupHelp( "Selreg" );
    }


    /**
     * Reloads the region list and visibility table from the bean. _initialized is cleared first
     * because removeAllItems and addItem fire regionsCBoxActionPerformed, and without the guard
     * adding the first name would select that region in the bean.
     */
    public void initPage()
    { 
	_initialized			= false;
        _disableColorComboBoxUpdate = false;
	regionsCBox.removeAllItems();
		
	_regionsVisibilityModel.clear();
	

	try
	{
	    // With no regions the method returns with _initialized still false, so every button and
	    // combo handler keeps doing nothing.
	    int nRegs = this._vBean.getNumberOfRegions();
	    
	    if( nRegs < 1 ) return;
	    
	    DataSet ds = this._vBean.getDataSet();
	    
	    // Regions are added in bean index order, so combo entry i and table row i both stand for
	    // region i; the table's setValueAt passes the row number straight to showRegion on that
	    // basis.
	    for( int i = 0 ; i < nRegs ; i++ )
	    {
		Region r = ds.getRegion(i);
		
		regionsCBox.addItem( r.getName() );
		
                boolean visibility = this._vBean.getRegionVisibility( i );

		_regionsVisibilityModel.addRegion( r.getName(), visibility );
	    }	
            
            // A failure while reading the current selection is swallowed here so the page still
            // becomes usable; only errors in the loading loop above leave _initialized false.
            try
            {
                //
                // update the region combo-box
                //
		        int selRegInd = this._vBean.getSelectedRegionIndex();
		
		        // Only an index inside 0..nRegs-1 is restored; for example, -1 (nothing selected)
		        // or an index beyond the freshly loaded list leaves the combo on its first entry.
		        if( selRegInd > -1 && selRegInd < nRegs )
		        {
		            // Deferred to the event thread, so it runs after this method has set
		            // _initialized. SetSelectedItem raises _disableUpdate, so restoring the bean's
		            // own selection does not call selectRegion0 again.
		            SwingUtilities.invokeLater( new SetSelectedItem( this._vBean.getSelectedRegionName() ) );
		        }
            } catch(Exception e){}
		
		
	    // Set last so handlers act only once the combo box and table are fully populated.
	    _initialized = true;
	}
	catch(Exception e) { e.printStackTrace(); }
    }
    

    /**
     * Public refresh of the visibility column from the bean, for callers that changed region
     * visibility outside this dialog.
     */
    public void updateRegionsVisibility()
    {
            _regionsVisibilityModel.updateRegionsVisibility(_vBean);
    }
    

   /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jTabbedPane2 = new javax.swing.JTabbedPane();
        centerPanel0 = new javax.swing.JPanel();
        panel1 = new javax.swing.JPanel();
        selectRegionsLabel = new javax.swing.JLabel();
        typeLabel = new javax.swing.JLabel();
        colorLabel = new javax.swing.JLabel();
        colorComboBox = new javax.swing.JComboBox();
        typeTField = new javax.swing.JTextField();
        regionsCBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jButtonMakeSelectedRegionTransparent = new javax.swing.JButton();
        jButtonMakeSelectedRegionOpaque = new javax.swing.JButton();
        jButtonMakeAllRegionsTransparent = new javax.swing.JButton();
        jButtonMakeAllRegionsOpaque = new javax.swing.JButton();
        jButtonMakeMeshTransparent = new javax.swing.JButton();
        jButtonMakeMeshOpaque = new javax.swing.JButton();
        centerPanel1 = new javax.swing.JPanel();
        scrollMultiple = new javax.swing.JScrollPane();
        jTableRegions = new javax.swing.JTable();

        setTitle("Select Region");
        jTabbedPane2.setName("jTabbedPane2");
        centerPanel0.setLayout(new java.awt.GridBagLayout());

        panel1.setLayout(new java.awt.GridBagLayout());

        // The selection panel is a two-column grid: labels in column 0 and the region combo, type
        // field and colour combo in column 1, on rows 0, 1 and 2.
        panel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Region Selection Options "));
        selectRegionsLabel.setText("Select Region:");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(selectRegionsLabel, gridBagConstraints1);

        typeLabel.setText("Type:");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(typeLabel, gridBagConstraints2);

        colorLabel.setText("Set Color:");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(colorLabel, gridBagConstraints3);

        colorComboBox.setName("colorComboBox");
        colorComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                colorComboBoxActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(colorComboBox, gridBagConstraints4);

        // Read-only; filled with the bean's type text whenever a region becomes selected.
        typeTField.setEditable(false);
        typeTField.setColumns(8);
        typeTField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        typeTField.setName("typeTField");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(typeTField, gridBagConstraints5);

        regionsCBox.setName("regionsCBox");
        regionsCBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                regionsCBoxActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
        panel1.add(regionsCBox, gridBagConstraints6);

        // Layout of the first tab: the selection panel on top, the note about hiding other regions
        // below it, and the transparency buttons in row 2.
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        centerPanel0.add(panel1, gridBagConstraints7);

        jLabel1.setText("* Selection will make all other regions invisible");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        centerPanel0.add(jLabel1, gridBagConstraints11);

        // Buttons form a 2x3 grid: selected region, all regions and mesh on rows 0 to 2, with
        // "transparent" on the left and "opaque" on the right.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Transparency Options "));
        jButtonMakeSelectedRegionTransparent.setText("Make Region Transparent");
        jButtonMakeSelectedRegionTransparent.setName("jButtonMakeSelectedRegionTransparent");
        jButtonMakeSelectedRegionTransparent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeSelectedRegionTransparentActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeSelectedRegionTransparent, gridBagConstraints8);

        jButtonMakeSelectedRegionOpaque.setText("Make Region Opaque");
        jButtonMakeSelectedRegionOpaque.setName("jButtonMakeSelectedRegionOpaque");
        jButtonMakeSelectedRegionOpaque.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeSelectedRegionOpaqueActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeSelectedRegionOpaque, gridBagConstraints9);

        jButtonMakeAllRegionsTransparent.setToolTipText("Make All regions transparent");
        jButtonMakeAllRegionsTransparent.setText("Make ALL Transparent");
        jButtonMakeAllRegionsTransparent.setName("jButtonMakeAllRegionsTransparent");
        jButtonMakeAllRegionsTransparent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeAllRegionsTransparentActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeAllRegionsTransparent, gridBagConstraints13);

        jButtonMakeAllRegionsOpaque.setToolTipText("Make ALL Regions Opaque");
        jButtonMakeAllRegionsOpaque.setText("Make ALL Opaque");
        jButtonMakeAllRegionsOpaque.setName("jButtonMakeAllRegionsOpaque");
        jButtonMakeAllRegionsOpaque.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeAllRegionsOpaqueActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeAllRegionsOpaque, gridBagConstraints14);

        jButtonMakeMeshTransparent.setText("Make Mesh Transparent");
        jButtonMakeMeshTransparent.setName("jButtonMakeMeshTransparent");
        jButtonMakeMeshTransparent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeMeshTransparentActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeMeshTransparent, gridBagConstraints15);

        jButtonMakeMeshOpaque.setText("Make Mesh Opaque");
        jButtonMakeMeshOpaque.setName("jButtonMakeMeshOpaque");
        jButtonMakeMeshOpaque.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonMakeMeshOpaqueActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanel1.add(jButtonMakeMeshOpaque, gridBagConstraints16);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(8, 2, 2, 2);
        centerPanel0.add(jPanel1, gridBagConstraints10);

        jTabbedPane2.addTab("Selection", null, centerPanel0, "");

        // Second tab: the visibility table fills a scroll pane whose preferred viewport is 256 by
        // 256 pixels.
        centerPanel1.setLayout(new java.awt.BorderLayout());

        jTableRegions.setPreferredScrollableViewportSize(new java.awt.Dimension(256, 256));
        scrollMultiple.setViewportView(jTableRegions);

        centerPanel1.add(scrollMultiple, java.awt.BorderLayout.CENTER);

        jTabbedPane2.addTab("Visibility", null, centerPanel1, "");

        getContentPane().add(jTabbedPane2, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents
    
    /**
     * Makes the mesh opaque. Like every button handler it does nothing before initPage completes,
     * and it prints bean errors instead of propagating them, so the dialog stays open and usable.
     */
    private void jButtonMakeMeshOpaqueActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeMeshOpaqueActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeMeshOpaqueActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    this._vBean.makeMeshTransparent( false );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeMeshOpaqueActionPerformed

    /**
     * Makes the mesh transparent through the same bean call with true.
     */
    private void jButtonMakeMeshTransparentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeMeshTransparentActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeMeshTransparentActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    this._vBean.makeMeshTransparent( true );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeMeshTransparentActionPerformed

    /**
     * Turns transparency off for every region at once.
     */
    private void jButtonMakeAllRegionsOpaqueActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeAllRegionsOpaqueActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeAllRegionsOpaqueActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    this._vBean.makeAllRegionsTransparent( false );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeAllRegionsOpaqueActionPerformed

    /**
     * Turns transparency on for every region at once.
     */
    private void jButtonMakeAllRegionsTransparentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeAllRegionsTransparentActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeAllRegionsTransparentActionPerformed
        if( !_initialized ) return;

	try
	{
	    this._vBean.makeAllRegionsTransparent( true );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeAllRegionsTransparentActionPerformed

    /**
     * Acts on the name currently shown in the region combo; _initialized is only true after at
     * least one name was added, and the first added name becomes the selection.
     */
    private void jButtonMakeSelectedRegionOpaqueActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeSelectedRegionOpaqueActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeSelectedRegionOpaqueActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    String selRegName = (String)regionsCBox.getSelectedItem();
	    
	    this._vBean.makeRegionTransparent( selRegName, false );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeSelectedRegionOpaqueActionPerformed

    /**
     * Same as the opaque handler but passes true, making the selected region transparent.
     */
    private void jButtonMakeSelectedRegionTransparentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMakeSelectedRegionTransparentActionPerformed
    {//GEN-HEADEREND:event_jButtonMakeSelectedRegionTransparentActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    String selRegName = (String)regionsCBox.getSelectedItem();
	    
	    this._vBean.makeRegionTransparent( selRegName, true );
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }//GEN-LAST:event_jButtonMakeSelectedRegionTransparentActionPerformed

    /**
     * Writes the chosen palette colour to the selected region. It returns while the panel itself
     * is setting the combo to show a region's current colour, so displaying a colour never writes
     * it back.
     */
    private void colorComboBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_colorComboBoxActionPerformed
    {//GEN-HEADEREND:event_colorComboBoxActionPerformed
	if( !_initialized || _disableColorComboBoxUpdate ) return;

	try
	{
	    // The index maps straight into getRegionColors because the names were added in palette
	    // order; an index of -1 (no selection) makes the array access throw, and that error is
	    // caught and printed.
	    int ind = colorComboBox.getSelectedIndex();
		    
	    
	    String regName		    = (String)regionsCBox.getSelectedItem();
	    
	    int				colorsNumber = GraphicsInterfaceBase.getRegionColors().length;
	    Color			color	     = 
				GraphicsInterfaceBase.getRegionColors()[ind]; 
	    
	    this._vBean.setRegionColor( regName, color );
	}
	catch(Exception e){ e.printStackTrace(); }

    }//GEN-LAST:event_colorComboBoxActionPerformed

    /**
     * User picked a region. It is selected in the bean, then the table, type field and colour
     * combo are refreshed to match it.
     */
    private void regionsCBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_regionsCBoxActionPerformed
    {//GEN-HEADEREND:event_regionsCBoxActionPerformed
	if( !_initialized ) return;
	
	try
	{
	    String regionName = (String)regionsCBox.getSelectedItem();

	    // Raised by SetSelectedItem while it sets the combo itself, so a selection that came from
	    // the bean is not sent back to it.
	    if( !_disableUpdate )
	    {	
		this._vBean.selectRegion0( regionName, this );
		
                // update regions visibility table
		_regionsVisibilityModel.updateRegionsVisibility( _vBean );
		
		// Mutes the colour handler while the combo is set to the region's current colour; the
		// inner catch lets the flag be cleared below even if a lookup fails.
		_disableColorComboBoxUpdate = true;
		
		try
		{
		    this.typeTField.setText( this._vBean.getRegionTypeAsString( regionName ) );		
		
		    // A colour outside the palette gives -1 from findIndexOfColor, which leaves the colour
		    // combo with no selection.
		    this.colorComboBox.setSelectedIndex(
			findIndexOfColor( this._vBean.getRegionColor( regionName )) );
		} catch(Exception ex){}
		
		_disableColorComboBoxUpdate = false;
	    }
	}
	catch(Exception e) { e.printStackTrace(); }

    }//GEN-LAST:event_regionsCBoxActionPerformed


    
    
    /**
     * Lets outside code show a region as selected without selecting it again in the bean. It does
     * nothing before initPage completes, and the work is queued on the Swing event thread.
     */
    public void setSelectedRegion( String regName )
    {
	if( !_initialized ) return;
	
	try
	{
	    SwingUtilities.invokeLater( new SetSelectedItem( regName ) );
	}
	catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Event-thread task that moves the region combo to a given name and mirrors that region's
     * type, colour and the visibility table, with both listener flags raised so neither handler
     * calls back into the bean.
     */
    private class SetSelectedItem implements Runnable
    {
	
	SetSelectedItem( String name )
	{   
	    _name = name; 
	}
	
	public void run()
	{   
	    _disableUpdate = true;
	
	    // Sets the model directly. The resulting action event reaches regionsCBoxActionPerformed,
	    // which skips the bean call because _disableUpdate is true.
	    regionsCBox.getModel().setSelectedItem( _name );
	
	    _disableColorComboBoxUpdate = true;
	
	    try 
	    {
		typeTField.setText( _vBean.getRegionTypeAsString( _name ) );		
	    
		colorComboBox.setSelectedIndex(
			findIndexOfColor( _vBean.getRegionColor( _name )) );
	    }
	    catch(Exception e) {}
            
	    // Both flags are cleared on the normal path; a lookup failure in the try above is
	    // swallowed, so the colour flag is still reset.
	    _disableColorComboBoxUpdate = false;
            
            // update regions visibility table
            _regionsVisibilityModel.updateRegionsVisibility( _vBean );
            	
	    _disableUpdate = false;

	    // The name is released once applied; running the same instance again would pass null to
	    // the bean.
	    _name = null; 
	}
	
	private String _name;
    }
    
    /**
     * Applies one parsed script command. The last region token found picks the target: for
     * example, tokens R1 then R2 act on R2. With no region token, the command applies to all
     * regions. Keywords are tested in a fixed order, so only the first matching branch runs. Bean
     * errors propagate to the caller as AcrException and skip the final repaint.
     */
    public void HandleFreeformScript( FreeFormReader ffr ) throws AcrException
    {
        String regionName = null;

	ffr.initTraversal();
	while( ffr.hasNextToken() )
	{
	    FreeFormReader.token k = ffr.nextToken();
            
	    if( k instanceof FreeFormReader.regionToken )
            {   regionName = k.toString(); }
	}
	
	if( null != regionName )
	{
	    // Transparency comes first. "OFF " makes the region opaque; otherwise a number v sets
	    // transparence to 1 - v, so 0.25 gives 0.75; with no number the region is made fully
	    // transparent.
	    if( ffr.exist8( "TRANSPAR" ) > 0 )
	    {
		if( ffr.exist( "OFF " ) > 0 )
	            this._vBean.makeRegionTransparent( regionName, false );
		else
		{
	            doubleVector val  = ffr.getDoubleVector();
	
	            if( null != val && val.size() > 0 )
	            {
	    	        float transparence = (float)( 1. - val.get(0) ); 
	    
			this._vBean.makeRegionTransparent( regionName, transparence );
	            }
		    else
			this._vBean.makeRegionTransparent( regionName, true );
	        }
	    }
	    else if( ffr.exist8( "VISIBLE " ) > 0 )
	    {
		// Visibility changes also refresh the table so its checkbox column matches the bean.
		this._vBean.showRegion( true, regionName );

                _regionsVisibilityModel.updateRegionsVisibility( _vBean );
            }
	    else if( ffr.exist8( "INVISIBL" ) > 0 )
	    {
		this._vBean.showRegion( false, regionName );

                _regionsVisibilityModel.updateRegionsVisibility( _vBean );
			
	    }
	    else if( ( ffr.exist8( "COLOR   " ) > 0 ||
		       ffr.exist8( "COLOUR  " ) > 0    ) )
	    {
	    
	    }
 	    else if( ffr.exist8( "SELECT  " ) > 0 )
	    {
	    	// Unlike the combo handler, this uses the bean's selectRegion, and the combo box is
	    	// not updated here.
	    	this._vBean.selectRegion( regionName );
            }
	}
	else
	{
	    // No region named: the same transparency rules are applied to every region, and VISIBLE or
	    // INVISIBL shows or hides all of them.
	    if( ffr.exist8( "TRANSPAR" ) > 0 )
	    {
		if( ffr.exist( "OFF " ) > 0 )
	            this._vBean.makeAllRegionsTransparent( false );
		else
		{
	            doubleVector val  = ffr.getDoubleVector();
	
	            if( null != val && val.size() > 0 )
	            {
	    	        float transparence = (float)( 1. - val.get(0) ); 
	    
			this._vBean.makeAllRegionsTransparent( transparence );
	            }
		    else
	                this._vBean.makeAllRegionsTransparent( true );
		}
	    }
	    else if( ffr.exist8( "VISIBLE " ) > 0 )
	    {
		this._vBean.showRegions( true );
	    }
	    else if( ffr.exist8( "INVISIBL" ) > 0 )
	    {
		this._vBean.showRegions( false );
	    }
	}
	
	// Runs after every command that did not throw, including one that matched no keyword.
	this._vBean.repaint();
    }
    
    /**
     * Linear search by equals through the region palette. It returns the first matching index, or
     * -1 when the colour is not in the palette. c must be non-null; a null throws, and callers
     * catch that.
     */
    private int findIndexOfColor( Color c )
    {
	Color[] cols = GraphicsInterfaceBase.getRegionColors();
	
	for( int i = 0 ; i < cols.length ; i++ )
	{
	    if( c.equals( cols[i] ) )
		return i;
	}
	
	return -1;
    }

    /**
     * Table model holding two parallel vectors, where row i is region i in bean order. Column 0 is
     * the read-only name; column 1 is an editable Boolean, which JTable shows as a checkbox.
     */
    private class RegionsVisibilityModel extends AbstractTableModel 
    {
        
        public RegionsVisibilityModel()
        {
            _names      = new Vector();
            _visibility = new Vector();
        }
         
        /**
         * Sends a rows-deleted event only when there were rows, since an empty model would give
         * the invalid range 0..-1.
         */
        public void clear()
        {
            int  size = _names.size();
            
            _names.clear();
            _visibility.clear();
            
            if( size > 0 )
                fireTableRowsDeleted( 0, size - 1 );
        }
        
        /**
         * Appends one row and reports it at the old size; for example, adding a third region
         * reports rows 2..2.
         */
        public void addRegion( String name, boolean visibility )
        {
            int size = _names.size();
            
            _names.add( name );
            _visibility.add( new Boolean( visibility ) );
            
            fireTableRowsInserted( size, size );
        }
        
        /**
         * Indexes outside 0..size-1 are ignored.
         */
        public void setRegionVisibility( int i, boolean visibility )
        {
            int size = _names.size();
            
            if( i < 0 ||i >= size ) return;
            
            _visibility.setElementAt( new Boolean( visibility ), i );
            
            fireTableRowsInserted( i, i );
        }
        
        /**
         * Reads each region's visibility from the panel's own bean by index. The model must
         * already hold at least as many rows as the bean has regions, since setElementAt on a
         * missing row throws and only AcrException is caught here.
         */
        public void updateRegionsVisibility( VisualizerBean vBean )
        {
            try
            {
                int nRegs = SelectRegionsPanel.this._vBean.getNumberOfRegions();
            
                for( int i = 0 ; i < nRegs ; i++ )
                {   
                    boolean visibility = SelectRegionsPanel.this._vBean.getRegionVisibility( i );
                
                    _visibility.setElementAt( new Boolean( visibility ), i );
                } 
                
                fireTableRowsUpdated( 0, nRegs - 1 );
            }
            catch(AcrException e) { e.printStackTrace(); }
        }
        
        /**
         * Column 0 gives the name, column 1 the Boolean visibility, and any other column null.
         */
        public Object getValueAt( int row, int col )
        {   
            String name       = (String)_names.elementAt( row );
            Boolean visibility = (Boolean)_visibility.elementAt( row );
            
            if( 0 == col )
                return name;
            else if( 1 == col )
                return visibility;
            
            return null;
        }
        
        public int getRowCount   () 
        { return _names.size(); }
        
        public int getColumnCount() 
        { return 2; }
        
        /**
         * Declaring Boolean for column 1 is what makes JTable draw and edit that column as a
         * checkbox.
         */
        public Class getColumnClass( int col )   
        { 
            if( 0 == col ) 
                return String.class;
            else if( 1 == col )
                return Boolean.class;
            else
                return null;
        }

        public String getColumnName( int col )
        {
            if( 0 == col ) 
                return "Region Name";
            else if( 1 == col )
                return "Visibility";
            else 
                return "NONE";
        }
        
        /**
         * Only the visibility column can be edited; names stay fixed.
         */
        public boolean isCellEditable( int row, int col ) 
        { 
            if( 0 == col ) 
                return false;
            else if( 1 == col )
                return true;
            else
                return false;
        }
        

        /**
         * User toggled a checkbox. The row is stored first, then the region with the same index is
         * shown or hidden in the bean; if the bean call fails, the error is printed and the table
         * keeps the new value.
         */
        public void setValueAt( Object value, int row, int col )
        {
            try
            {
                Boolean b = (Boolean)value;
                
                _visibility.setElementAt( b, row );
                
		SelectRegionsPanel.this._vBean.showRegion( b.booleanValue(), row );
            }
            catch( Exception e ){ e.printStackTrace(); }
        }    
    
        private Vector _names;
        private Vector _visibility;
    }
    
    
    
    
    /**
     * Holds an object with a display key; toString returns the key's text, so the key must be
     * non-null.
     */
    private class Pair
    {
	public Object object;
	public Object key;
	
	public String toString(){ return key.toString(); }
    }
    
    
    /**
     * Gate for every handler; true only after initPage has loaded at least one region.
     */
    private boolean _initialized;
    /**
     * True while SetSelectedItem sets the region combo, so regionsCBoxActionPerformed skips
     * selecting the region in the bean.
     */
    private boolean _disableUpdate;
    /**
     * True while the panel sets the colour combo to show a region's colour, so
     * colorComboBoxActionPerformed does not write it back.
     */
    private boolean _disableColorComboBoxUpdate;
    
    private RegionsVisibilityModel _regionsVisibilityModel;
    
    //GEN-BEGIN:variables
    private javax.swing.JPanel centerPanel0;
    private javax.swing.JPanel centerPanel1;
    /**
     * Entries are palette names in getRegionColors order.
     */
    private javax.swing.JComboBox colorComboBox;
    private javax.swing.JLabel colorLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jButtonMakeAllRegionsOpaque;
    private javax.swing.JButton jButtonMakeAllRegionsTransparent;
    private javax.swing.JButton jButtonMakeMeshOpaque;
    private javax.swing.JButton jButtonMakeMeshTransparent;
    private javax.swing.JButton jButtonMakeSelectedRegionOpaque;
    private javax.swing.JButton jButtonMakeSelectedRegionTransparent;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JTable jTableRegions;
    private javax.swing.JPanel panel1;
    /**
     * Entries are region names in bean index order, reloaded by initPage.
     */
    private javax.swing.JComboBox regionsCBox;
    private javax.swing.JScrollPane scrollMultiple;
    private javax.swing.JLabel selectRegionsLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JTextField typeTField;
    //GEN-END:variables

}
