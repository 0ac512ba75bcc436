/*
 * Collects the parameters for reading a surface from a grid file into a 3D grid and passes them to
 * the BfcGuiController. The constructors store the controller and build the form. The browse
 * button fills in the file name and writes the chosen folder back to the controller's
 * auxiliary-files directory. Apply runs getData, which turns the radio buttons into codes 0 to 2
 * and the typed one-based indices into zero-based fields. Only when that succeeds does it call
 * readSurfaceInto3DGrid, reload the 3D geometry and hide the dialog, while Close marks the dialog
 * cancelled and hides it; the getters return the fields captured by the latest getData run.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Hiding the dialog does not clear its fields or text boxes, so a reused instance shows and
 * returns the values from its previous use until getData runs again.
 */
public final class ReadSurfaceInto3DGridDialog
	extends JDialog 
{
    
    /** Creates new form ReadSurfaceInto3DGridDialog passing a parent Frame */
    public ReadSurfaceInto3DGridDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal)
    {
        // The modal flag is fixed here; when it is true, a caller's setVisible(true) blocks until
        // Apply succeeds or Close hides the dialog.
        super(parent, modal);
		init(bfcGuiController);
    }
	
	/** Creates new form ReadSurfaceInto3DGridDialog passing a parent Dialog */
	public ReadSurfaceInto3DGridDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal)
    {
        super(parent, modal);
		init(bfcGuiController);
    }
    
    /**
     * Shared by both constructors. The controller must be stored before the form can be used,
     * because both the browse handler and doApply dereference it; initComponents also packs and
     * centres the dialog.
     */
    private void init(BfcGuiController bfcGuiController)
    {
		_bfcGuiController = bfcGuiController;
		
        //Build the GUI components
        initComponents();
    }
	
	/**
	 * Like the other getters, this returns the value from the most recent getData call; before any
	 * call it holds the Java default, 0 here and null for the file name.
	 */
	public int getSurfaceType()
    {
        return _surfaceType;
    }
    
    public int getSurfaceIndex()
    {
        return _surfaceIndex;
    }
    
	public int getStartU()
    {
        return _startU;
    }
    
	public int getStartV()
    {
        return _startV;
    }
    
    public int getEndU()
    {
        return _endU;
    }
    
    public int getEndV()
    {
        return _endV;
    }
	
	public int getReplaceXY_YZ_ZX()
    {
        return _replaceXY_YZ_ZX;
    }
	
	/**
	 * The start indices in the file are zero-based like the grid indices, so the default text "1"
	 * comes back as 0.
	 */
	public int getStartIinFile()
    {
        return _startIinFile;
    }
	
	public int getStartJinFile()
    {
        return _startJinFile;
    }
	
	/**
	 * Returns the trimmed text of the file-name box as read by getData, which overwrites any path
	 * stored by the browse button; before getData it holds the browsed path or null.
	 */
	public String getFileName()
    {
        return _fileName;
    }
    
	private void initComponents() {//GEN-BEGIN:initComponents
        // Each group makes its three radio buttons mutually exclusive: the first group holds the
        // surface types and the second holds the coordinate pairs.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanel1 = new JPanel();
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton = new JButton();
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jRadioButtonSurfaceTypeI = new JRadioButton();
        jRadioButtonSurfaceTypeJ = new JRadioButton();
        jRadioButtonSurfaceTypeK = new JRadioButton();
        jLabel1 = new JLabel();
        jTextFieldSurfaceIndex = new JTextField();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldStartU = new JTextField();
        jTextFieldStartV = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldEndU = new JTextField();
        jTextFieldEndV = new JTextField();
        jPanel5 = new JPanel();
        jLabel4 = new JLabel();
        jTextFieldStartIinFile = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldStartJinFile = new JTextField();
        jPanel6 = new JPanel();
        jRadioButtonReplaceXY = new JRadioButton();
        jRadioButtonReplaceYZ = new JRadioButton();
        jRadioButtonReplaceZX = new JRadioButton();
        jPanel7 = new JPanel();
        jTextFieldGridFileName = new JTextField();
        jButtonBrowseForGridFile = new JButton();
        GridBagConstraints gridBagConstraints;

        setTitle("Read Surface into 3D Grid");
        // The window-frame close control does not hide the dialog by itself; the Close button does
        // that through doCancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton.setText("Apply");
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton.setName("grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton");
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton);

        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton.setText("Close");
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton.setName("grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton");
        grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton);

        // "South" and "Center" are the BorderLayout constraint strings; a JDialog content pane
        // uses BorderLayout by default, which puts the button bar below the form.
        getContentPane().add(jPanel1, "South");

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(new javax.swing.border.TitledBorder(" Surface Type "));
        // Pre-selecting one button in each group means the else-if chains in getData always find a
        // selected button, because a ButtonGroup keeps exactly one selected once a choice is made.
        jRadioButtonSurfaceTypeI.setSelected(true);
        jRadioButtonSurfaceTypeI.setText("Constant I surface ( replace J and K indices )");
        buttonGroup1.add(jRadioButtonSurfaceTypeI);
        jRadioButtonSurfaceTypeI.setName("jRadioButtonSurfaceTypeI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonSurfaceTypeI, gridBagConstraints);

        jRadioButtonSurfaceTypeJ.setText("Constant J Surface (replace K and I indices )");
        buttonGroup1.add(jRadioButtonSurfaceTypeJ);
        jRadioButtonSurfaceTypeJ.setName("jRadioButtonSurfaceTypeJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonSurfaceTypeJ, gridBagConstraints);

        jRadioButtonSurfaceTypeK.setText("Constant K Surface (replace I and J indices )");
        buttonGroup1.add(jRadioButtonSurfaceTypeK);
        jRadioButtonSurfaceTypeK.setName("jRadioButtonSurfaceTypeK");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonSurfaceTypeK, gridBagConstraints);

        jLabel1.setText("Value = ");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jLabel1, gridBagConstraints);

        // setColumns only sets the preferred width to about three characters; it does not limit
        // how many digits can be typed.
        jTextFieldSurfaceIndex.setColumns(3);
        jTextFieldSurfaceIndex.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldSurfaceIndex.setName("jTextFieldSurfaceIndex");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldSurfaceIndex, gridBagConstraints);

        // With gridx and gridy left at RELATIVE, this panel lands in row 0 of the form, above the
        // panels placed explicitly at rows 1 to 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        jPanel4.setBorder(new javax.swing.border.TitledBorder(" Replace values at Grid Indices "));
        // The From row leaves gridx and gridy at RELATIVE, so the label and its two fields fill
        // columns 0 to 2 of row 0 and line up with the To row's explicit columns 0 to 2.
        jLabel2.setText("From: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jLabel2, gridBagConstraints);

        jTextFieldStartU.setColumns(3);
        jTextFieldStartU.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartU.setName("jTextFieldStartU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jTextFieldStartU, gridBagConstraints);

        jTextFieldStartV.setColumns(3);
        jTextFieldStartV.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartV.setName("jTextFieldStartV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jTextFieldStartV, gridBagConstraints);

        jLabel3.setText(" To: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jLabel3, gridBagConstraints);

        jTextFieldEndU.setColumns(3);
        jTextFieldEndU.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndU.setName("jTextFieldEndU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jTextFieldEndU, gridBagConstraints);

        jTextFieldEndV.setColumns(3);
        jTextFieldEndV.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndV.setName("jTextFieldEndV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jTextFieldEndV, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel2.add(jPanel4, gridBagConstraints);

        jPanel5.setBorder(new javax.swing.border.TitledBorder(" Starting Indices in the File: "));
        jLabel4.setText("I: ");
        jPanel5.add(jLabel4);

        jTextFieldStartIinFile.setColumns(3);
        // A default of "1" lets Apply succeed without editing; getData turns it into index 0.
        jTextFieldStartIinFile.setText("1");
        jTextFieldStartIinFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartIinFile.setName("jTextFieldStartIinFile");
        jPanel5.add(jTextFieldStartIinFile);

        jLabel5.setText(" J: ");
        jPanel5.add(jLabel5);

        jTextFieldStartJinFile.setColumns(3);
        jTextFieldStartJinFile.setText("1");
        jTextFieldStartJinFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartJinFile.setName("jTextFieldStartJinFile");
        jPanel5.add(jTextFieldStartJinFile);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel2.add(jPanel5, gridBagConstraints);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(new javax.swing.border.TitledBorder(" Replace Coordinates "));
        jRadioButtonReplaceXY.setSelected(true);
        jRadioButtonReplaceXY.setText("Replace X and Y coords.");
        buttonGroup2.add(jRadioButtonReplaceXY);
        jRadioButtonReplaceXY.setName("jRadioButtonReplaceXY");
        // Fresh constraints default to RELATIVE, which puts the XY button in row 0, above YZ and
        // ZX at rows 1 and 2.
        jPanel6.add(jRadioButtonReplaceXY, new java.awt.GridBagConstraints());

        jRadioButtonReplaceYZ.setText("Replace Y and Z coords.");
        buttonGroup2.add(jRadioButtonReplaceYZ);
        jRadioButtonReplaceYZ.setName("jRadioButtonReplaceYZ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel6.add(jRadioButtonReplaceYZ, gridBagConstraints);

        jRadioButtonReplaceZX.setText("Replace Z and X coords.");
        buttonGroup2.add(jRadioButtonReplaceZX);
        jRadioButtonReplaceZX.setName("jRadioButtonReplaceZX");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel6.add(jRadioButtonReplaceZX, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel2.add(jPanel6, gridBagConstraints);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBorder(new javax.swing.border.TitledBorder(" Grid File Name: "));
        jTextFieldGridFileName.setColumns(12);
        jTextFieldGridFileName.setName("jTextFieldGridFileName");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // A weightx of 1.0 gives any extra width to the text field, so the browse button keeps its
        // preferred size.
        gridBagConstraints.weightx = 1.0;
        jPanel7.add(jTextFieldGridFileName, gridBagConstraints);

        jButtonBrowseForGridFile.setText(" ... ");
        jButtonBrowseForGridFile.setName("jButtonBrowseForGridFile");
        jButtonBrowseForGridFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForGridFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel7.add(jButtonBrowseForGridFile, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel2.add(jPanel7, gridBagConstraints);

        getContentPane().add(jPanel2, "Center");

        // pack must run before getSize, otherwise the size is still zero and centring is off. For
        // example, a 1280x1024 screen and a 400x300 dialog give a location of (440, 362).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension dialogSize = getSize();
	setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);

    }//GEN-END:initComponents
    
    private void jButtonBrowseForGridFileActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-FIRST:event_jButtonBrowseForGridFileActionPerformed
        
		// A new chooser is built on each click, so its starting folder comes from the controller
		// rather than from a previous chooser.
		JFileChooser fileChooser = new JFileChooser();
		NewFileFilter filter = new NewFileFilter("grd","Block Format Grid files");
		
		fileChooser.setFileFilter( filter );
		fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Choose Grid File...");
		// new File throws NullPointerException on a null path, and this line sits outside the try,
		// so a null directory from the controller propagates to the event thread.
		fileChooser.setCurrentDirectory( new File(_bfcGuiController.getAuxFilesDirectory()) );
		
		// Only the approve path changes anything; cancelling the chooser leaves the stored name,
		// the text box and the controller's directory unchanged.
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
			try
            {
                this._fileName = fileChooser.getSelectedFile().getAbsolutePath();
                
                jTextFieldGridFileName.setText( this._fileName );
                
                // The chooser's current directory is the folder being shown when the user
                // approved, so the next browse, here or through the controller, starts there.
                this._bfcGuiController.setAuxFilesDirectory( fileChooser.getCurrentDirectory().getAbsolutePath() );
            }
			catch (Exception ex)
            {
                // Failures are only printed. Steps that ran before the exception keep their
                // effect, so the text box may already show the new name.
                ex.printStackTrace();
                
            }
			
            
        }
		
	}//GEN-LAST:event_jButtonBrowseForGridFileActionPerformed
    
    private void grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-FIRST:event_grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButtonActionPerformed
        
        // The button handlers only delegate, so the public doCancel and doApply give the same
        // behaviour when called directly.
        doCancel();
        
    }//GEN-LAST:event_grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButtonActionPerformed
    
    private void grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-FIRST:event_grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButtonActionPerformed
        
        doApply();
        
    }//GEN-LAST:event_grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButtonActionPerformed
    
    public void doCancel()
    {
        // The flag is set before hiding, so a modal caller that resumes after setVisible returns
        // sees the cancel already recorded.
        _isCancelled = true;
        
        closeDialog();
    }
	
	public void closeDialog()
    {
        // The dialog is hidden, not disposed, so the instance and its captured values stay
        // available to the getters and for reuse.
        this.setVisible( false );
    }
	
	public void doApply()
    {
        // Each Apply attempt clears the cancel flag, even when getData then fails and the dialog
        // stays open.
        _isCancelled = false;
		
        // When getData returns false the dialog stays open so the user can correct the input; the
        // parse error message has already gone to AcrSystem.err.
        if ( getData() )
        {
            // The argument order places the two file start indices before the coordinate-pair
            // code, which differs from the getter and field order, so any change to this call must
            // match the controller's parameter list.
            _bfcGuiController.readSurfaceInto3DGrid(_surfaceType, _surfaceIndex, _startU, _startV, _endU, _endV, _startIinFile, _startJinFile, _replaceXY_YZ_ZX, _fileName);
            
            // This runs only after readSurfaceInto3DGrid returns; if that call throws, neither the
            // reload nor closeDialog happens and the dialog stays visible.
            this._bfcGuiController.load3DGeometry();
			
            closeDialog();
        }
    }
	
	/**
	 * Copies the form into the fields and reports success. Any exception, typically
	 * NumberFormatException from an empty or non-numeric box, is caught and turned into false, so
	 * callers must check the result before using the getters.
	 */
	public boolean getData()
    {
        try
        {
            // The surface type becomes 0, 1 or 2 for the constant I, J or K surface, matching the
            // order of the radio buttons.
            if (jRadioButtonSurfaceTypeI.isSelected())
            {
                this._surfaceType = 0;
            }
            else if (jRadioButtonSurfaceTypeJ.isSelected())
            {
                this._surfaceType = 1;
            }
            else if (jRadioButtonSurfaceTypeK.isSelected())
            {
                this._surfaceType = 2;
            }
            
            // Each box holds a one-based index that is stored zero-based, so typing "5" stores 4.
            // There is no range check, so "0" stores -1. The parses run in order, so if one fails,
            // the fields before it keep their new values and the later ones keep their old values.
            this._surfaceIndex = Integer.parseInt( jTextFieldSurfaceIndex.getText().trim() )-1;
            this._startU = Integer.parseInt( jTextFieldStartU.getText().trim() )-1;
            this._startV = Integer.parseInt( jTextFieldStartV.getText().trim() )-1;
            this._endU = Integer.parseInt( jTextFieldEndU.getText().trim() )-1;
            this._endV = Integer.parseInt( jTextFieldEndV.getText().trim() )-1;
            this._startIinFile = Integer.parseInt( jTextFieldStartIinFile.getText().trim() )-1;
            this._startJinFile = Integer.parseInt( jTextFieldStartJinFile.getText().trim() )-1;
            
            if (jRadioButtonReplaceXY.isSelected())
            {
                this._replaceXY_YZ_ZX = 0;
            }
            else if (jRadioButtonReplaceYZ.isSelected())
            {
                this._replaceXY_YZ_ZX = 1;
            }
            else if (jRadioButtonReplaceZX.isSelected())
            {
                this._replaceXY_YZ_ZX = 2;
            }
            
            // This replaces the path stored by the browse button with whatever the box holds after
            // trimming. An empty box gives an empty string, and getData still returns true.
            this._fileName = jTextFieldGridFileName.getText().trim();
            
            return true;
        }
        
        catch (Exception ex)
        {
            // For a parse failure the message is the text Integer.parseInt puts in its exception,
            // such as For input string: "abc".
            AcrSystem.err.println( ex.getMessage() );
            return false;
        }
    }
    
	/**
	 * True after Close and false once Apply is pressed; it is written only by doCancel and
	 * doApply.
	 */
	private boolean _isCancelled;
	/**
	 * Set once in init; the browse handler uses it for the starting and remembered directory, and
	 * doApply uses it for the read and the geometry reload.
	 */
	private BfcGuiController _bfcGuiController;
	
	/**
	 * 0, 1 or 2 for a constant I, J or K surface, set by getData from the first radio group.
	 */
	private int _surfaceType;
    private int _surfaceIndex;
    /**
     * The zero-based corners of the index range from the From and To rows; the surface-type labels
     * name which two grid indices these U and V values stand for.
     */
    private int _startU;
    private int _startV;
    private int _endU;
    private int _endV;
	private int _replaceXY_YZ_ZX;// replace xy = 0, replace yz = 1, replace zx = 2
	private int _startIinFile;
	private int _startJinFile;
	
    private String _fileName;
	
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_applyButton;
    private JButton grid2da_gui_ReadSurfaceIntoMesh3DGridDialog_cancelButton;
    private JButton jButtonBrowseForGridFile;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JRadioButton jRadioButtonReplaceXY;
    private JRadioButton jRadioButtonReplaceYZ;
    private JRadioButton jRadioButtonReplaceZX;
    private JRadioButton jRadioButtonSurfaceTypeI;
    private JRadioButton jRadioButtonSurfaceTypeJ;
    private JRadioButton jRadioButtonSurfaceTypeK;
    private JTextField jTextFieldEndU;
    private JTextField jTextFieldEndV;
    private JTextField jTextFieldGridFileName;
    private JTextField jTextFieldStartIinFile;
    private JTextField jTextFieldStartJinFile;
    private JTextField jTextFieldStartU;
    private JTextField jTextFieldStartV;
    private JTextField jTextFieldSurfaceIndex;
    // End of variables declaration//GEN-END:variables
    
}
