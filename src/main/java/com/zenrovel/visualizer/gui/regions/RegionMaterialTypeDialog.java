/*
 * Dialog that collects a material type ID, a scope (the entire domain, or a named region with an
 * optional direction) and a field-elements-only flag. Apply validates the ID, builds a
 * MaterialCommand and writes its freeform text to the shell's command panel under "GSP". The radio
 * buttons and region combo listeners enable or disable the region, direction and Direction-box
 * controls, using Region.isTypePair() on the region looked up by name. Close and the window's
 * close button both re-enable the inherited direction combo and hide the dialog without disposing
 * it. The three-argument constructor points the inherited _region* references at this dialog's own
 * widgets.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.CommandPanel;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.Region;
import com.zenrovel.freeForm.porflow.MaterialCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Uses fields inherited from acrDialog (_bean, _vBean, _helpButton and the _region* references),
 * which the handlers below read.
 */
public class RegionMaterialTypeDialog extends acrDialog 
{
    /**
     * Read by Apply only when the Direction box is ticked and both that box and this combo are
     * enabled.
     */
    private JComboBox jComboBoxRegionDir;
    /**
     * Holds region names; each handler resolves the selected name with
     * _vBean.getDataSet().getRegion.
     */
    private JComboBox jComboBoxRegions;
    /**
     * Shares buttonGroup1 with jRadioButtonRegion, so exactly one scope is selected; this one
     * starts selected.
     */
    private JRadioButton jRadioButtonEntireDomain;
    private JRadioButton jRadioButtonRegion;
    /**
     * The "Direction" box; handlers enable it only for a selected region whose isTypePair() is
     * false.
     */
    private JCheckBox jCheckBox1;       
    private JLabel typeIDLabel;
    private JButton createButton;
    private JButton cancelButton;
    private JPanel jPanel1;
    private JPanel matlTypePanel;
    private JTextField typeTextField;
    private JCheckBox fieldCheckBox;        
    private JPanel jPanel2; 
    private JPanel jPanel3;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton helpButton;

    
    /**
     * Builds the widgets only; it does not assign the inherited _region* references that the Close
     * and window-closing handlers call.
     */
    public RegionMaterialTypeDialog()
    {
    	initComponents();   
   		// Guard needed because setSelectedIndex(0) on an empty JComboBox throws
   		// IllegalArgumentException.
   		if (jComboBoxRegions.getItemCount() > 0)
   			jComboBoxRegions.setSelectedIndex(0);
    }

    
    public RegionMaterialTypeDialog(acrShell parent, boolean modal, VisualizerBean vb)
	{
		
		super( parent, parent.getShellBean(), vb, modal );
		
		initComponents();

		// The size read for placement below comes from this packed layout.
		pack();
		
		setRegions();
		// Hands this dialog's widgets to the inherited references; the entire-region pair is set
		// to null, as the Entire Domain choice here is a radio button that is not handed over.
		_regionRadioButton = jRadioButtonRegion;
		_regionComboBox = jComboBoxRegions;
		_regionDirectionComboBox = jComboBoxRegionDir;
		_entireRegionComboBox = null;
		_entireRegionRadioButton = null;
		
		setRegions();
		
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension ds = this.getSize();
	
		// x is random in [0, 0.4 × (screen width − dialog width − 5)) and y in [0, shell height −
		// 5); e.g. a 1920-pixel screen and 400-pixel dialog give x below 606.
		this.setLocation((int)(Math.random()*0.4*(dim.width-ds.width-5)),(int)(Math.random()*(Main.getShell().getShellHeight()-5)));
		
		
		// initComponents attaches no listener to the Help button; it is handed to the inherited
		// _helpButton before initHelp runs.
		_helpButton = this.helpButton;
		
  		this.initHelp("ZLOCA");
 	}


	/**
	 * Does nothing; Apply builds the command only from this dialog's own controls, as does
	 * setTabularCommand below.
	 */
	public void setAnalyticValue(String valueString) throws AcrException
	{
	}     


	public void setTabularCommand(String value) throws AcrException
	{
	}     
	

	
	/**
	 * Modal error box parented on this dialog, so it appears over it and blocks until dismissed.
	 */
	protected void showErrorMessage(String msg)
	{
		JOptionPane.showMessageDialog
			(
				this, 
				msg,
				"Error", 
				JOptionPane.ERROR_MESSAGE
			);
	}


    /**
     * Lays out matlTypePanel as a grid: Region radio and region combo on row 1, Direction box and
     * direction combo on row 2, the type ID label and field on row 3, and the field-only box
     * spanning both columns on row 4; the buttons sit at the bottom right.
     */
    private void initComponents() 
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        matlTypePanel = new javax.swing.JPanel();
        typeIDLabel = new javax.swing.JLabel();
        typeTextField = new javax.swing.JTextField();
        fieldCheckBox = new javax.swing.JCheckBox();
        jComboBoxRegions = new javax.swing.JComboBox();
        jComboBoxRegionDir = new javax.swing.JComboBox();
        jRadioButtonEntireDomain = new javax.swing.JRadioButton();
        jRadioButtonRegion = new javax.swing.JRadioButton();
        jCheckBox1 = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        createButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        helpButton = new javax.swing.JButton();

        // Closing goes through closeDialog instead of the default action, so the window is hidden,
        // not disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Material Type");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        matlTypePanel.setLayout(new java.awt.GridBagLayout());

        matlTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Material Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        typeIDLabel.setText("Material Type ID ");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(typeIDLabel, gridBagConstraints1);

        typeTextField.setColumns(12);
        typeTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        typeTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        typeTextField.setName("typeTextField");
        typeTextField.setMinimumSize(new java.awt.Dimension(40, 20));
        typeTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeTextFieldActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(typeTextField, gridBagConstraints2);

        fieldCheckBox.setText("Field Elements Only");
        fieldCheckBox.setName("fieldCheckBox");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(fieldCheckBox, gridBagConstraints5);

        // Starts disabled because Entire Domain starts selected; the Region radio handler enables
        // it.
        jComboBoxRegions.setEnabled(false);
        jComboBoxRegions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxRegionsActionPerformed(evt);
            }
        });
        // The item listener also fires on programmatic selection changes, so the Direction box
        // follows the selected region however it changes.
        jComboBoxRegions.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxRegionsItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(jComboBoxRegions, gridBagConstraints8);

        jComboBoxRegionDir.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(jComboBoxRegionDir, gridBagConstraints9);

        jRadioButtonEntireDomain.setSelected(true);
        jRadioButtonEntireDomain.setText("Entire Domain");
        buttonGroup1.add(jRadioButtonEntireDomain);
        jRadioButtonEntireDomain.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonEntireDomainActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(jRadioButtonEntireDomain, gridBagConstraints13);

        jRadioButtonRegion.setText("Region");
        buttonGroup1.add(jRadioButtonRegion);
        jRadioButtonRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRegionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(jRadioButtonRegion, gridBagConstraints15);

        jCheckBox1.setText("Direction");
        // Stays disabled until a region scope with a non-type-pair region is chosen.
        jCheckBox1.setEnabled(false);
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(3, 3, 3, 3);
        matlTypePanel.add(jCheckBox1, gridBagConstraints16);

        jPanel1.add(matlTypePanel, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        createButton.setText("Apply");
        createButton.setName("createButton");
        createButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        jPanel3.add(createButton);

        cancelButton.setText("Close");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        jPanel3.add(helpButton);

        jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Fires for both the deselected and the newly selected item; each time it re-reads the current
     * selection. Any exception, including a failed lookup, is printed and the box keeps its
     * previous state.
     */
    private void jComboBoxRegionsItemStateChanged(ItemEvent evt) 
    {
    	try
    	{
    		Region region = _vBean.getDataSet().getRegion((String)jComboBoxRegions.getSelectedItem());
    		jCheckBox1.setEnabled(!region.isTypePair());
    	}
    	catch(Exception exception)
   		{
   			exception.printStackTrace();
   		}
	}


    /**
     * With the three-argument constructor both references name the same combo, so this enables or
     * disables the direction combo to match the tick.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
    	_regionDirectionComboBox.setEnabled(jCheckBox1.isSelected());
    	jComboBoxRegionDir.setEnabled(jCheckBox1.isSelected());

    }

    /**
     * Acts only when the button becomes selected: it enables both combos, then lets the type-pair
     * test decide the Direction box and direction combo. The direction combo can therefore be
     * enabled while the box is unticked; Apply still needs the tick.
     */
    private void jRadioButtonRegionActionPerformed(ActionEvent evt) 
    {
    	try
    	{
      		boolean bState = jRadioButtonRegion.isSelected();
    		if (bState) 
    		{
    		    jComboBoxRegionDir.setEnabled(bState);
    		    jComboBoxRegions.setEnabled(bState);
    			Region region = _vBean.getDataSet().getRegion((String)jComboBoxRegions.getSelectedItem());
    			jCheckBox1.setEnabled(!region.isTypePair());
    			jComboBoxRegionDir.setEnabled(!region.isTypePair());
    			_regionDirectionComboBox.setEnabled(!region.isTypePair());
    		}
    	}
    	catch(Exception exception)
   		{
   			exception.printStackTrace();
   		}

    }

    /**
     * Disables the three region controls but leaves the Direction tick as is; Apply ignores it
     * because the region branch is not taken.
     */
    private void jRadioButtonEntireDomainActionPerformed(ActionEvent evt) {
	
		boolean bState = jRadioButtonEntireDomain.isSelected();
		if (bState) 
		{
		    jComboBoxRegionDir.setEnabled(!bState);
		    jComboBoxRegions.setEnabled(!bState); 
		    jCheckBox1.setEnabled(!bState); 
		}


    }

    /**
     * Same type-pair check as the item listener, run when the user picks from the combo.
     */
    private void jComboBoxRegionsActionPerformed(ActionEvent evt) {
    	try
    	{
    		Region region = _vBean.getDataSet().getRegion((String)jComboBoxRegions.getSelectedItem());
    		jCheckBox1.setEnabled(!region.isTypePair());
    	}
    	catch(Exception exception)
   		{
   			exception.printStackTrace();
   		}

    }

    private void typeTextFieldActionPerformed(ActionEvent evt) {
	
    }
    
	/**
	 * The dialog is only hidden, so reopening it shows the previous inputs.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
	
		_regionDirectionComboBox.setEnabled(true);
		this.setVisible(false);

	}
	
	/**
	 * Flow: parse the trimmed ID, accept 0 to 100 inclusive, set the scope, set the field flag,
	 * then write the text. For example "  42 " gives 42, while "-1", "101" and "4.5" each show an
	 * error, focus the field and return.
	 */
	private void createButtonActionPerformed(ActionEvent vt) {
	    // Any exception while building the command is printed and shown to the user. No command
	    // text is set.
	    try
	    {
		    // The command panel is fetched before validation, so an early return leaves its text
		    // untouched.
		    MaterialCommand mcommand = new MaterialCommand();
		    CommandPanel commandPanel = _bean.getCommandPanel();
			int typeID = 0;	
			try
			{
			    typeID = (Integer.parseInt((typeTextField.getText()).trim()));
			    if(typeID < 0)
			    {
			    	showErrorMessage("Material type index can't be negative");
			    	typeTextField.requestFocus();
			    	return;
			    }
			    if(typeID> 100)
			    {
			    	showErrorMessage("Use ALLOcate MATErial command if more than 100 "+
			    	"material types are required.");
			    	typeTextField.requestFocus();
			    	return;	
			    }
			    		    
			}
			catch (NumberFormatException nfe)
			{
				showErrorMessage("Enter proper integer value for Material type ");
				typeTextField.requestFocus();
				return;
			}
		//Material type and entire domain
		if(jRadioButtonEntireDomain.isSelected())
		{
		    // set material type ID of current assigned value
   	 		mcommand.setMaterialType(typeID);
		}
		else	
		{
		//Material type and other than entire domain
		    // use the selected region
		    String  regionName =(jComboBoxRegions.getSelectedItem()).toString();
			// set material type ID of current assigned value
   	 		mcommand.setMaterialType(typeID);
   	 		// The region is the selected combo item's string form; an empty region combo makes
   	 		// getSelectedItem null, and the resulting exception reaches the outer catch.
   	 		mcommand.setRegion(regionName);
   	 		// All three conditions are required: ticked, enabled (region not a type pair) and
   	 		// combo enabled. For a type-pair region the box is disabled, so no sub-region is set
   	 		// even if it was ticked earlier.
   	 		if (jCheckBox1.isSelected() && jCheckBox1.isEnabled() && jComboBoxRegionDir.isEnabled()){
   	 		    String  subRegion =(jComboBoxRegionDir.getSelectedItem()).toString();
   	 			mcommand.setSubRegion(subRegion);
   	 		}
		}
		//check for field only option
		mcommand.setField(fieldCheckBox.isSelected());
		//add material command to text area
   	 	commandPanel.setCommandText("GSP",mcommand.generateFreeformCommand());
						
		} 
		catch(Exception exception)
		{
		    // The stack trace is printed for diagnosis, while the user sees a generic message.
		    exception.printStackTrace();
		    showErrorMessage("Material command could not be created. Check the region selection and input values.");
		}

	}

    /** Re-enables the region direction combo box when the window is closing */
    private void closeDialog(java.awt.event.WindowEvent evt) 
    {
    	_regionDirectionComboBox.setEnabled(true);
    	// Same two steps as the Close button, so both ways of closing leave the dialog in the same
    	// state.
    	this.setVisible(false);
    }

}
