/*
 * Collects smoothing settings for a grid and hands them to BfcGuiController, either to smooth and
 * orthogonalize a chosen index range or to undo the last smoothing. Pressing Smooth runs getData,
 * which parses the text fields into private fields. A full-grid choice becomes the range 0 to
 * Integer.MAX_VALUE, and a subset's 1-based entries become 0-based. The controller is called only
 * if all parsing succeeds. The dialog stays open after Smooth and Undo so runs can be repeated.
 * Only the Close button hides it, because the window's own close control is set to do nothing.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Dialog to run Orthogonalize Grid application
 * 
 */
public final class SmoothAndOrthogonalizeTopologyDialog extends JDialog
{
    /**
     * Set to true only by Close and reset to false by Smooth and Undo, so it tells whether the
     * last button pressed was Close.
     */
    private boolean _isCancelled = false;
        
    /**
     * The four range bounds are 0-based and are written only by getData; until getData first
     * succeeds they hold 0.
     */
    private int    _startI;
    private int    _endI;
    private int    _startJ;
    private int    _endJ;
        
    /**
     * Like the other numeric settings, these hold the values from the last successful getData and
     * are 0 before that.
     */
    private double    _weightOrtho; //!< weight to the orthogonal terms from the application  
    private double    _relaxationParameter; //!< relaxation parameter to apply to the correction terms 
    private int    _noOfIterations;
        
    /**
     * Shared by both constructors; every Smooth and Undo request goes to this controller.
     */
    private BfcGuiController _bfcGuiController;
    
    private ButtonGroup buttonGroup1;
    private JButton jButtonClose;
    private JButton jButtonSmooth;
    private JButton jButtonUndoSmoothing;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JRadioButton jRadioButtonSmoothEntireGrid;
    private JRadioButton jRadioButtonSmoothFromToIndices;
    private JTextField jTextFieldEndI;
    private JTextField jTextFieldEndJ;
    private JTextField jTextFieldIterations;
    private JTextField jTextFieldRelaxationFactor;
    private JTextField jTextFieldStartI;
    private JTextField jTextFieldStartJ;
    private JTextField jTextFieldWeightOrtho;

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param bfcGuiController
	 * @param modal
	 */
	public SmoothAndOrthogonalizeTopologyDialog(Frame parent
			, BfcGuiController bfcGuiController
			, boolean modal)
    {
        // Both constructors differ only in the owner type, Frame or Dialog, and then share
        // initData.
        super(parent, modal);
        initData(bfcGuiController) ;
    }

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param bfcGuiController
	 * @param modal
	 */
    public SmoothAndOrthogonalizeTopologyDialog(Dialog parent
    		, BfcGuiController bfcGuiController
    		, boolean modal)
    {
        super(parent, modal);
        initData(bfcGuiController) ;
    }
    
    /**
     * Initialize the data members and components
     */
    private void initData(BfcGuiController bfcGuiController)
    {
    	_bfcGuiController = bfcGuiController ;
  
        // The default button must be set after initComponents, because jButtonSmooth is still null
        // before it runs; afterwards, pressing Enter triggers Smooth.
        initComponents() ;
        
        this.getRootPane().setDefaultButton(this.jButtonSmooth) ;
    }
    
    private void initComponents()
    {
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jButtonUndoSmoothing = new JButton();
        jButtonSmooth = new JButton();
        jButtonClose = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jRadioButtonSmoothFromToIndices = new JRadioButton();
        jLabel1 = new JLabel();
        jTextFieldStartI = new JTextField();
        jTextFieldStartJ = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldEndI = new JTextField();
        jTextFieldEndJ = new JTextField();
        jRadioButtonSmoothEntireGrid = new JRadioButton();
        jLabel3 = new JLabel();
        jTextFieldIterations = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldRelaxationFactor = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldWeightOrtho = new JTextField();

        setTitle("Smooth and Orthogonalize Topology");
        // With no window listener added, the title-bar close does nothing, so the Close button is
        // the only way to hide the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButtonUndoSmoothing.setText("Undo");
        jButtonUndoSmoothing.setName("jButtonUndoSmoothing");
        jButtonUndoSmoothing.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonUndoSmoothingActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonUndoSmoothing);

        jButtonSmooth.setText("Smooth");
        jButtonSmooth.setName("jButtonSmooth");
        jButtonSmooth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonSmoothActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonSmooth);

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBorder(new EtchedBorder());
        jRadioButtonSmoothFromToIndices.setText("Smooth grid subset");
        // Both radio buttons join buttonGroup1, so selecting one deselects the other.
        buttonGroup1.add(jRadioButtonSmoothFromToIndices);
        jRadioButtonSmoothFromToIndices.setName("jRadioButtonSmoothFromToIndices");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonSmoothFromToIndices, gridBagConstraints1);
        jLabel1.setText("From Indices: ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        jPanel3.add(jLabel1, gridBagConstraints2);
        jTextFieldStartI.setColumns(3);
        // Defaults are shown 1-based: start 1 here becomes index 0 in getData.
        jTextFieldStartI.setText("1");
        jTextFieldStartI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartI.setName("jTextFieldStartI");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldStartI, gridBagConstraints3);
        jTextFieldStartJ.setColumns(3);
        jTextFieldStartJ.setText("1");
        jTextFieldStartJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartJ.setName("jTextFieldStartJ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldStartJ, gridBagConstraints4);
        jLabel2.setText("To Indices: ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        jPanel3.add(jLabel2, gridBagConstraints5);
        jTextFieldEndI.setColumns(3);
        // With the default end of 999, subset mode sends end index 998 to the controller.
        jTextFieldEndI.setText("999");
        jTextFieldEndI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndI.setName("jTextFieldEndI");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldEndI, gridBagConstraints6);
        jTextFieldEndJ.setColumns(3);
        jTextFieldEndJ.setText("999");
        jTextFieldEndJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndJ.setName("jTextFieldEndJ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldEndJ, gridBagConstraints7);
        // Full-grid mode is preselected, so the index fields are ignored unless the user switches
        // to the subset option.
        jRadioButtonSmoothEntireGrid.setSelected(true);
        jRadioButtonSmoothEntireGrid.setText("Smooth entire grid");
        buttonGroup1.add(jRadioButtonSmoothEntireGrid);
        jRadioButtonSmoothEntireGrid.setName("jRadioButtonSmoothEntireGrid");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.gridwidth = 3;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonSmoothEntireGrid, gridBagConstraints8);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        // The bordered range panel sits at row 0 of jPanel2 and spans both of its columns, above
        // the three label and field rows.
        jPanel2.add(jPanel3, gridBagConstraints9);
        jLabel3.setText("Iterations: ");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel3, gridBagConstraints10);
        jTextFieldIterations.setColumns(4);
        jTextFieldIterations.setText("10");
        jTextFieldIterations.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldIterations.setName("jTextFieldIterations");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldIterations, gridBagConstraints11);
        jLabel4.setText("Under relaxation factor: ");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel4, gridBagConstraints12);
        jTextFieldRelaxationFactor.setColumns(3);
        jTextFieldRelaxationFactor.setText("0.01");
        jTextFieldRelaxationFactor.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRelaxationFactor.setName("jTextFieldRelaxationFactor");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldRelaxationFactor, gridBagConstraints13);
        jLabel5.setText("Weight for Orthogonality: ");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel5, gridBagConstraints14);
        jTextFieldWeightOrtho.setColumns(8);
        jTextFieldWeightOrtho.setText("0.001");
        jTextFieldWeightOrtho.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldWeightOrtho.setName("jTextFieldWeightOrtho");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldWeightOrtho, gridBagConstraints15);
        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        // pack must run before getSize so the centring uses the real size; for example, a
        // 1920x1080 screen and a 400x300 dialog give location (760, 390).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }

    
    private void jButtonUndoSmoothingActionPerformed(ActionEvent evt)
    {
    	// Undo reads no fields, so it works even when the text fields hold invalid input.
    	_isCancelled = false ;
		_bfcGuiController.undoSmoothTopology() ;
    }    
    
    private void jButtonCloseActionPerformed(ActionEvent evt)
    {
    	_isCancelled = true ;
    	// The dialog is hidden rather than disposed, so its fields and getters keep their last
    	// values for the caller.
    	this.setVisible(false) ;
    }
    
    private void jButtonSmoothActionPerformed(ActionEvent evt)
    {
    	_isCancelled = false ;
    	// If getData fails, nothing is sent to the controller; the parse error has already been
    	// printed.
    	if (this.getData())
    	{
    		_bfcGuiController.smoothAndOrthogonalizeTopology( _startI, _startJ, _endI, _endJ, _noOfIterations, this.getRelaxationParameter(), _weightOrtho ) ;
    	}
    }
    
    /**
     * Returns true and refreshes every stored setting when all needed fields parse, and returns
     * false on the first field that cannot be parsed.
     */
    public boolean getData()
    {
		try 
		{
			// If neither radio button were selected, both branches would be skipped and the range
			// fields would keep their previous values.
			if ( jRadioButtonSmoothEntireGrid.isSelected() )
			{
				_startI = 0 ;
				_startJ = 0 ;
				_endI = Integer.MAX_VALUE ;
				_endJ = Integer.MAX_VALUE ;
			}
			else if ( jRadioButtonSmoothFromToIndices.isSelected() )
			{
				// Each entry is converted from 1-based to 0-based: "5" becomes 4, and "0" becomes
				// -1. No range check is done here, so a start above the end is passed on as
				// entered.
				_startI = (Integer.parseInt(jTextFieldStartI.getText().trim())-1) ;
				_endI   = (Integer.parseInt(jTextFieldEndI.getText().trim())-1) ;
				_startJ = (Integer.parseInt(jTextFieldStartJ.getText().trim())-1) ;
				_endJ   = (Integer.parseInt(jTextFieldEndJ.getText().trim())-1) ;
			}
			
			// Fields are parsed in order and stored one by one. If a later field fails, for
			// example iterations "abc", the values parsed before it are already overwritten even
			// though the method returns false.
			_relaxationParameter = Double.parseDouble( jTextFieldRelaxationFactor.getText().trim() ) ;
			_noOfIterations = Integer.parseInt( jTextFieldIterations.getText().trim() ) ;
			_weightOrtho = Double.parseDouble( jTextFieldWeightOrtho.getText().trim() ) ;
			
			return true ;
		} 
		catch (Exception e)
		{
			// The catch covers any exception from the parsing above, including
			// NumberFormatException; only its message is printed through AcrSystem.out, with no
			// dialog shown to the user.
			AcrSystem.out.println( e.getMessage() ) ;
			return false ;
		}
    }
    
	/**
	 * @return the int _startI
	 */
	public int getStartI() 
	{
		// Like the other getters, this returns the value from the last successful getData, or from
		// a partial one whose parse failed later.
		return _startI;
	}

	/**
	 * @return the int _endI
	 */
	public int getEndI() 
	{
		return _endI;
	}

	/**
	 * @return the int _startJ
	 */
	public int getStartJ() 
	{
		return _startJ;
	}

	/**
	 * @return the int _endJ
	 */
	public int getEndJ() 
	{
		return _endJ;
	}
	
	/**
	 * Holds the under-relaxation factor typed into the dialog; the default text is "0.01".
	 */
	public double getRelaxationParameter()
	{
		return _relaxationParameter;
	}
	
	/**
	 * The iteration count is parsed as an int with no sign check; the default text is "10".
	 */
	public int getNoOfIterations()
	{
		return _noOfIterations;
	}
	
	/**
	 * The orthogonality weight sent as the last controller argument; the default text is "0.001".
	 */
	public double getWeightOrtho()
	{
		return _weightOrtho;
	}
	
}
