/*
 * Runs a modal or modeless Swing dialog where the user sets how many grid cells go between
 * successive topology lines in the axial (I) and radial (J) directions, and optionally the element
 * count and angle for a 3D sweep. One of the init methods must run after construction: it sizes
 * the line maps and builds one text field per block. The distribute routines, the apply button,
 * the refresh buttons and the Enter handlers turn the typed totals or per-block counts into two
 * cumulative maps (topology line to grid line). They pass those maps to the controller to build an
 * algebraic grid, then cluster it radially, update the regions and sweep it when the program is
 * 3D.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.utils.OutputFormat;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Acts as its own action and focus listener; the focus callbacks keep the two total boxes in step
 * with the per-block fields and highlight the focused block through the controller.
 */
public class SandiaGridDialog2 extends JDialog implements ActionListener, FocusListener {

	/**
	 * Controller that receives every grid request (generation, clustering, region update, sweep,
	 * block highlighting); set once by the constructor and used by almost every method, so it must
	 * not be null.
	 */
	private BfcGuiController _bgc;
	/**
	 * Number of topology lines in each direction; the number of blocks is one less, and the field
	 * arrays and panels are sized from these counts.
	 */
	private int _iTopologyLines;
	private int _jTopologyLines;
	/**
	 * Cumulative maps from topology line index to grid line index, starting at 0 and never
	 * decreasing; the difference between neighbours is the cell count of that block, e.g. [0,3,7]
	 * means 3 cells then 4 cells.
	 */
	private int[] _ITopologyLinesToIGridLines;
	private int[] _JTopologyLinesToJGridLines;
	/**
	 * Line positions after the scaling in fillXY; used for the average cell size in distribution
	 * and for the radial labels.
	 */
	private double[] _xLocations;
	private double[] _yLocations;
	/**
	 * Caller's unscaled position arrays, kept by reference; the clustering methods read their
	 * spacings.
	 */
	private double[] _xLocationsInM;
	private double[] _yLocationsInM;
	/**
	 * Display names of the lines, shown in the block labels; blank strings when the caller
	 * supplies none.
	 */
	private String[] _xLocationNames;
	private String[] _yLocationNames;
	private JButton[] _buttons;
	/**
	 * Per-block radial cell-count fields, in reverse line order: _left[0] is the block between the
	 * last two J lines.
	 */
	private JTextField[] _left;
	private JTextField[] _bottom;
	/**
	 * Read-only boxes showing the sum of the per-block fields; recreated by each init and placed
	 * by the panel builders.
	 */
	private JTextField _totalJCells;
	private JTextField _totalICells;
	/**
	 * Running cell totals; reset by init, getData and updateIJlines, and increased by 5 per block
	 * while the panels are built.
	 */
	private int _iTotal;
	private int _jTotal;
	OutputFormat _of;

	/**
	 * Data set whose _uniformGrid flag picks between the two-line uniform grid and the multi-block
	 * grid; it also receives cell counts, the area factor and the sweep count. Only the
	 * seven-argument init sets it, and the apply, distribute and update paths read it.
	 */
	public SandiaDataSet _sandiaDataSet;
	
	public SandiaDataSet getSandiaDataSet()
	{
		return _sandiaDataSet;
	}

	/**
	 * Builds the Swing components only; the block panels and line maps stay empty until an init
	 * method is called.
	 */
	public SandiaGridDialog2(Frame parent, BfcGuiController bgc, boolean modal) {
		super(parent, modal);
		_bgc = bgc;
		init0();
	}

	public SandiaGridDialog2(Dialog parent, BfcGuiController bgc, boolean modal) {
		super(parent, modal);
		_bgc = bgc;
		init0();
	}

	public void init0()
	{
		initComponents();
	}

	public int [] getITopologyLinesToIGridLines() {
		return _ITopologyLinesToIGridLines;
	}

	public int [] getJTopologyLinesToJGridLines() {
		return _JTopologyLinesToJGridLines;
	}

	/**
	 * Sets up a grid from line positions with blank names: the maps and location arrays are sized
	 * first, because fillXY writes into them and the panel builders read the names and locations.
	 * Each block starts with 5 cells.
	 */
	public void init(int iLines, int jLines, double [] xInM, double [] yInM) {
        _iTopologyLines = iLines;
        _jTopologyLines = jLines; 
		_ITopologyLinesToIGridLines = new int[iLines];
		_JTopologyLinesToJGridLines = new int[jLines];
		_xLocations = new double[iLines];
		_yLocations = new double[jLines];
        _totalICells = new JTextField();
        _totalICells.setName("_totalICells");
        _totalJCells = new JTextField();
        _totalJCells.setName("_totalJCells");
		_iTotal = 0;
        _jTotal = 0;
        fillXY(xInM, yInM);
        _xLocationNames = blankNames(iLines);
        _yLocationNames = blankNames(jLines);
        // One field per block: a 4-by-3 line layout gives 2 radial fields, 3 axial fields and 6
        // buttons.
        _left = new JTextField[ _jTopologyLines-1];
        _bottom = new JTextField[ _iTopologyLines-1];
        _buttons = new JButton[(_iTopologyLines-1)*( _jTopologyLines-1)];
		// The panel builders add the total boxes created just above, so those boxes must exist
		// before this call.
		updateJPanels();
		updateIPanels();
		_bgc.fillIBlocks(0,0);
	}

	/**
	 * Main entry for the grid dialog. With a uniform data set, only the manual check boxes are
	 * disabled and no block panels or maps are built, since createUniformGrid later makes its own
	 * two-line maps. Otherwise it does the same setup as the four-argument init, but uses the
	 * caller's names. In both cases it then sets the sweep section to 3D or 2D defaults.
	 */
	public void init(int iLines, int jLines, double [] xInM, double [] yInM,String [] xNames, String [] yNames,SandiaDataSet sandiaDataSet)
	{
		_sandiaDataSet = sandiaDataSet;
		if(_sandiaDataSet._uniformGrid)
		{
			jCheckBoxManualInAxial.setEnabled(false);
			jCheckBoxManualInRadial.setEnabled(false);
		}
		if( !_sandiaDataSet._uniformGrid) {
	        _iTopologyLines = iLines;
	        _jTopologyLines = jLines; 
			_ITopologyLinesToIGridLines = new int[iLines];
			_JTopologyLinesToJGridLines = new int[jLines];
			_xLocationNames = new String[xNames.length];
			_yLocationNames = new String[yNames.length];
			// The name arrays just allocated are replaced by the caller's arrays themselves, so
			// the labels show whatever those arrays hold when the panels are built.
			_xLocationNames= xNames;
			_yLocationNames= yNames;
			_xLocations = new double[iLines];
			_yLocations = new double[jLines];
			_totalICells = new JTextField();
			_totalJCells = new JTextField();
			_iTotal = 0;
			_jTotal = 0;
			fillXY(xInM, yInM);
			_left = new JTextField [ _jTopologyLines-1];
			_bottom = new JTextField[ _iTopologyLines-1];
			_buttons = new JButton[(_iTopologyLines-1)*( _jTopologyLines-1)];
			
			updateJPanels();
			updateIPanels();
			_bgc.fillIBlocks(0,0);
		} //if not uniformGrid

		// In 3D the sweep fields are enabled with 20 elements over 360.0 degrees; in 2D they are
		// disabled, the count is 1 and the angle is blank.
		if( Main.is3D() ) {
			jTextFieldNumberOfKCells.setEnabled(true);
			jLabel5.setEnabled(true);
			jLabel6.setEnabled(true);
			jTextFieldNumberOfKCells.setText("20");
			jTextFieldSweepAngle.setEnabled(true);
			jTextFieldSweepAngle.setText("360.0");
			jLabel7.setEnabled(true);
		} else {
			jTextFieldNumberOfKCells.setEnabled(false);
			jLabel5.setEnabled(false);
			jLabel6.setEnabled(false);
			jTextFieldNumberOfKCells.setText("1");
			jTextFieldSweepAngle.setEnabled(false);
			jTextFieldSweepAngle.setText("");
			jLabel7.setEnabled(false);
		}
	}

	public void init(int iLines, int jLines) {
        _iTopologyLines = iLines;
        _jTopologyLines = jLines; 
		_ITopologyLinesToIGridLines = new int[iLines];
		_JTopologyLinesToJGridLines = new int[jLines];
		_xLocations = new double[iLines];
		_yLocations = new double[jLines];
        _left = new JTextField[ _jTopologyLines-1];
        _bottom = new JTextField[ _iTopologyLines-1];
		_totalICells = new JTextField();
		_totalJCells = new JTextField();
		_iTotal = 0;
        _jTotal = 0;
        _buttons = new JButton[(_iTopologyLines-1)*( _jTopologyLines-1)];
		_xLocationNames = blankNames(iLines);
		_yLocationNames = blankNames(jLines);
		updateJPanels();
		updateIPanels();
		getData();
		_bgc.fillIBlocks(0,0);
	}

	/**
	 * Runs the position-less init, then replaces the maps it computed with the caller's arrays;
	 * the block fields still show the default 5s, not the counts the given maps imply.
	 */
	public void init2(int iLines, int jLines, int [] iMap, int [] jMap) {
		init(iLines, jLines);
		_ITopologyLinesToIGridLines = iMap;
		_JTopologyLinesToJGridLines = jMap;
	}

	/**
	 * Returns n empty strings so the label code never meets a null name.
	 */
	private static String[] blankNames(int n) {
		String[] names = new String[n];
		Arrays.fill(names, "");
		return names;
	}

	/**
	 * Rebuilds the radial panel from scratch: a header row, a Total row, then one label and one
	 * field per J block, listed from the last block down to the first.
	 */
	public void updateJPanels() {
		jPanelJBlocks.removeAll();
        // Two columns and _jTopologyLines+2 rows: the header and Total rows plus the
        // _jTopologyLines-1 block rows.
        jPanelJBlocks.setLayout(new GridLayout(_jTopologyLines+2,2));

		int index = 0;
		final int WIDTH = 60;
		final int HEIGHT = 20;

		JLabel tempLabel = new JLabel("");
		tempLabel.setText("Block");
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );
		jPanelJBlocks.add( tempLabel );
		tempLabel = new JLabel("");
		tempLabel.setText("# of cells in radial direction");
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );
		jPanelJBlocks.add( tempLabel );

		String s="Total";
		tempLabel = new JLabel("");
		tempLabel.setText(s);
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );

		jPanelJBlocks.add( tempLabel );
		_totalJCells.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		_totalJCells.addFocusListener(this);
		_totalJCells.setHorizontalAlignment(JTextField.RIGHT);
		// The total is written before the loop adds 5 per block, so it shows _jTotal as it stood
		// on entry; the focus listeners later recompute it from the fields.
		_totalJCells.setText( ""+_jTotal);
		_totalJCells.setEditable(false);
		jPanelJBlocks.add( _totalJCells);

		for(int j=0; j<_jTopologyLines-1; j++) {

			 tempLabel = new JLabel("");
			tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
			tempLabel.setHorizontalAlignment( JLabel.CENTER );
			jPanelJBlocks.add( tempLabel );

			// Row j shows the name of line _jTopologyLines-j-2; with 4 lines, row 0 shows name[2]
			// and row 2 shows name[0], which matches the reversed order of _left.
			String gotohTN = _yLocationNames[_jTopologyLines-j-2];
			String gotohR = "" + _yLocations[_jTopologyLines-j-2] +" to "+ _yLocations[_jTopologyLines-j-1];
			tempLabel.setText(gotohTN);
			tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
			tempLabel.setHorizontalAlignment( JLabel.CENTER );

			jPanelJBlocks.add( tempLabel );

			_left[j] = new JTextField();
			_left[j].setName("_left"+j+"");
			_left[j].setPreferredSize(new Dimension(WIDTH,HEIGHT));
			// The second setName replaces the first, so the field is named "l"+j; focusGained
			// matches fields to blocks by this name.
			_left[j].setName("l" + j);
			_left[j].addFocusListener(this);
			_left[j].setHorizontalAlignment(JTextField.RIGHT);
			// Default of 5 cells per block; editing stays off until the radial manual check box is
			// ticked.
			_left[j].setText("5");
			_left[j].setEditable(false);
			_jTotal = _jTotal+5; //for computing jTotal

			jPanelJBlocks.add( _left[j]);


		}
		jPanelJBlocks.validate();
	}

	/**
	 * Rebuilds the axial panel the same way as the radial one, but in line order, labelling each
	 * block "name[i] to name[i+1]".
	 */
	public void updateIPanels() {
		jPanelIBlocks.removeAll();
        jPanelIBlocks.setLayout(new GridLayout(_iTopologyLines+2,2));

		int index = 0;
		final int WIDTH = 60;
		final int HEIGHT = 20;

		JLabel tempLabel = new JLabel("");
		tempLabel.setText("Block");
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );
		jPanelIBlocks.add( tempLabel );
		tempLabel = new JLabel("");
		tempLabel.setText("# of cells in axial direction");
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );
		jPanelIBlocks.add( tempLabel );

		String s="Total";
		tempLabel = new JLabel("");
		tempLabel.setText(s);
		tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		tempLabel.setHorizontalAlignment( JLabel.CENTER );

		jPanelIBlocks.add( tempLabel );
		_totalICells.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		_totalICells.addFocusListener(this);
		_totalICells.setHorizontalAlignment(JTextField.RIGHT);
		_totalICells.setText( ""+_iTotal);
		_totalICells.setEditable(false);
		jPanelIBlocks.add( _totalICells);

		for(int i=0; i<_iTopologyLines-1; i++) {

			 tempLabel = new JLabel("");

			String gotohTN = _xLocationNames[i];
			String gotohR = "" + _xLocationNames[i] +" to "+ _xLocationNames[i+1];
			tempLabel.setText(gotohR);

			tempLabel.setPreferredSize(new Dimension(WIDTH,HEIGHT));
			tempLabel.setHorizontalAlignment( JLabel.CENTER );
			jPanelIBlocks.add( tempLabel );

			_bottom[i] = new JTextField();
			_bottom[i].setName("_bottom"+i+"");
			_bottom[i].setPreferredSize(new Dimension(WIDTH,HEIGHT));
			// Final name is "r"+i, which focusGained uses to find the block.
			_bottom[i].setName("r" + i);
			_bottom[i].addFocusListener(this);
			_bottom[i].setHorizontalAlignment(JTextField.RIGHT);
			_bottom[i].setText("5");
			_bottom[i].setEditable(false); 
			_iTotal = _iTotal+5; //for computing iTotal
			jPanelIBlocks.add( _bottom[i] );
		}
		jPanelIBlocks.validate();
	}

	/**
	 * Shows the given maps in the fields and totals. For a uniform grid it only writes the sums of
	 * the array entries into the two distribute fields; for the two-entry maps [0,n] built by
	 * createUniformGrid, that sum equals n. Otherwise it stores the maps and writes each block's
	 * difference into its field. Null arrays or arrays shorter than 2 change nothing.
	 */
	public void updateIJlines(int [] _iLines,int _jLines[])
	{
		if( _sandiaDataSet._uniformGrid )
		{
			if (null == _iLines || null == _jLines)
				return;
			if (_iLines.length < 2 || _jLines.length < 2)
				return;
			
			_iTotal = 0;
			_jTotal = 0;
			
			for (int i = 0; i < _iLines.length; i++)
			{
				_iTotal += _iLines[i];
			} 
			
			jTextFieldDistributeCellsInI.setText(""+_iTotal);
			
			for (int j = 0; j < _jLines.length; j++)
			{
				_jTotal += _jLines[j];
			}
		
			jTextFieldDistributeCellsInJ.setText(""+_jTotal);
		}
		else
		{
			if (null == _iLines || null == _jLines)
				return;
			if (_iLines.length < 2 || _jLines.length < 2)
				return;
			// Keeps the caller's array itself, not a copy.
			_ITopologyLinesToIGridLines = _iLines;
			int i = 0, j = 0;
			for (i = 0; i < _ITopologyLinesToIGridLines.length; i++) {
				System.out.println("Iline[ " + i + "] = "
						+ _ITopologyLinesToIGridLines[i]);
			}
			_iTotal = 0;
			_jTotal = 0;
			for (i = 0; i < _ITopologyLinesToIGridLines.length - 1; i++) {
				// Each axial field gets the gap between neighbouring entries: the map [0,1,3,5]
				// shows 1, 2 and 2, with a total of 5. The array must have no more than
				// _iTopologyLines entries, or _bottom runs out.
				_bottom[i]
						.setText((_ITopologyLinesToIGridLines[i + 1] - _ITopologyLinesToIGridLines[i])
								+ "");
				_iTotal = _iTotal + _ITopologyLinesToIGridLines[i + 1]
						- _ITopologyLinesToIGridLines[i];
			}
			_totalICells.setText("" + _iTotal);
			jTextFieldDistributeCellsInI.setText("" + _iTotal);
			_JTopologyLinesToJGridLines = _jLines;
			for (j = 0; j < _JTopologyLinesToJGridLines.length; j++) {
				System.out.println("Jline[ " + j + "] = "
						+ _JTopologyLinesToJGridLines[j]);
			}
			for (j = 0; j < _JTopologyLinesToJGridLines.length - 1; j++) {
				// The radial fields fill in reverse: the difference between J entries 0 and 1 goes
				// into the last field, which is the bottom row of the panel.
				_left[_JTopologyLinesToJGridLines.length - 2 - j]
						.setText((_JTopologyLinesToJGridLines[j + 1] - _JTopologyLinesToJGridLines[j])
								+ "");
				_jTotal = _jTotal + _JTopologyLinesToJGridLines[j + 1]
						- _JTopologyLinesToJGridLines[j];
			}
			_totalJCells.setText("" + _jTotal);
			jTextFieldDistributeCellsInJ.setText("" + _jTotal);
		}
	}

	/**
	 * Stores the unscaled arrays and fills the scaled location arrays, which must already be sized
	 * to the line counts. x is divided by 0.3048, so 0.3048 becomes 1.0; y is multiplied by
	 * 12.0/0.3048, so 0.3048 becomes 12.0.
	 */
	public void fillXY(double [] xInM,double [] yInM) {
		this._xLocationsInM=xInM;
		this._yLocationsInM=yInM;
		int i;
		for(i=0; i<_iTopologyLines; i++) {
			_xLocations[i] = xInM[i] *1.0/0.3048;
		}
		for(i=0; i<_jTopologyLines; i++) {
			_yLocations[i] = yInM[i]*12.0/0.3048;
		}
		// Only the last y position is divided back by 12.0, so a last value of 0.3048 ends as 1.0
		// while the others keep the larger scale.
		_yLocations[_jTopologyLines-1] = _yLocations[_jTopologyLines-1]/12.0;
	}

	/**
	 * Rebuilds both maps from the text in the block fields as running sums, updates the totals and
	 * the distribute fields, and returns true. Any exception, such as non-numeric text or maps not
	 * yet sized, is printed and yields false; the entries written before the failure stay in
	 * place.
	 */
	public boolean getData() {
		try {
			_iTotal = 0;
			_jTotal = 0;

			int iLines = _ITopologyLinesToIGridLines.length;
			int jLines = _JTopologyLinesToJGridLines.length;
			// Entries are written into the existing arrays, so their length (the line count)
			// decides how many fields are read, e.g. _bottom texts "3","4" give [0,3,7].
			_ITopologyLinesToIGridLines[0] = 0;
			for (int i = 1; i < iLines; i++) {
				_ITopologyLinesToIGridLines[i] = _ITopologyLinesToIGridLines[i - 1]
						+ Integer.parseInt(_bottom[i - 1].getText().trim());
				_iTotal = _iTotal + _ITopologyLinesToIGridLines[i]
						- _ITopologyLinesToIGridLines[i - 1];
			}
			_totalICells.setText("" + _iTotal);
			 jTextFieldDistributeCellsInI.setText("" + _iTotal);
			_JTopologyLinesToJGridLines[0] = 0;
			for (int j = 1; j < jLines; j++) {
				// The radial fields are read in reverse to match their display order: J entry 1
				// comes from the last field.
				_JTopologyLinesToJGridLines[j] = _JTopologyLinesToJGridLines[j - 1]
						+ Integer.parseInt(_left[jLines - 1 - j].getText()
								.trim());
				_jTotal = _jTotal + _JTopologyLinesToJGridLines[j]
						- _JTopologyLinesToJGridLines[j - 1];
			}
			_totalJCells.setText("" + _jTotal);
			 jTextFieldDistributeCellsInJ.setText("" + _jTotal);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}


	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jPanelIBlocks = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jButtonRefreshAxialGrid = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jTextFieldDistributeCellsInI = new javax.swing.JTextField();
        jButtonDistributeCellsInI = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jCheckBoxManualInAxial = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanelJBlocks = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jButtonRefreshRadialGrid = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        jButtonDistributeCellsInJ = new javax.swing.JButton();
        jTextFieldDistributeCellsInJ = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jCheckBoxManualInRadial = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        grid2da_gui_SandiaGridDialog2_applyButton = new javax.swing.JButton();
        grid2da_gui_SandiaGridDialog2_cancelButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldNumberOfKCells = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldSweepAngle = new javax.swing.JTextField();

        // The refresh buttons start disabled and the sweep fields start disabled; the check box
        // handlers and the seven-argument init enable them.
        setTitle("Northfield Grid Generator");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridLayout(1, 0));

        jPanel1.setPreferredSize(new java.awt.Dimension(300, 100));
        jPanel1.setMinimumSize(new java.awt.Dimension(604, 225));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Distribute elements in axial direction"));
        jPanel5.setPreferredSize(new java.awt.Dimension(300, 150));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(300, 100));
        jPanelIBlocks.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "No. of elements in specified radial block in axial dirn."));
        jScrollPane4.setViewportView(jPanelIBlocks);

        jPanel5.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setPreferredSize(new java.awt.Dimension(363, 30));
        jButtonRefreshAxialGrid.setText("Refresh Grid");
        jButtonRefreshAxialGrid.setPreferredSize(new java.awt.Dimension(275, 20));
        jButtonRefreshAxialGrid.setName("jButtonRefreshAxialGrid");
        jButtonRefreshAxialGrid.setMinimumSize(new java.awt.Dimension(150, 27));
        jButtonRefreshAxialGrid.setEnabled(false);
        jButtonRefreshAxialGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefreshAxialGridActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.ipadx = -53;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel6.add(jButtonRefreshAxialGrid, gridBagConstraints14);

        jPanel5.add(jPanel6, java.awt.BorderLayout.SOUTH);

        jPanel9.setLayout(new java.awt.GridBagLayout());

        jPanel9.setPreferredSize(new java.awt.Dimension(363, 100));
        jTextFieldDistributeCellsInI.setColumns(4);
        jTextFieldDistributeCellsInI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldDistributeCellsInI.setPreferredSize(new java.awt.Dimension(44, 20));
        jTextFieldDistributeCellsInI.setName("jTextFieldDistributeCellsInI");
        jTextFieldDistributeCellsInI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldDistributeCellsInIKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(jTextFieldDistributeCellsInI, gridBagConstraints9);

        jButtonDistributeCellsInI.setText("Distribute Elements");
        jButtonDistributeCellsInI.setPreferredSize(new java.awt.Dimension(250, 20));
        jButtonDistributeCellsInI.setName("jButtonDistributeCellsInI");
        jButtonDistributeCellsInI.setMinimumSize(new java.awt.Dimension(150, 27));
        jButtonDistributeCellsInI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDistributeCellsInIActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.ipadx = -53;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(jButtonDistributeCellsInI, gridBagConstraints10);

        jLabel3.setText("  The default number of elements is shown above.");
        java.awt.GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel9.add(jLabel3, gridBagConstraints11);

        jLabel4.setText("Please enter the total  number of cells and hit enter.");
        java.awt.GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel9.add(jLabel4, gridBagConstraints12);

        jCheckBoxManualInAxial.setText("Manual distribution");
        jCheckBoxManualInAxial.setName("jCheckBoxManualInAxial");
        jCheckBoxManualInAxial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxManualInAxialActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.gridwidth = 2;
        jPanel9.add(jCheckBoxManualInAxial, gridBagConstraints13);

        jPanel5.add(jPanel9, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel5);

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Distribute elements in radial direction"));
        jPanel4.setPreferredSize(new java.awt.Dimension(400, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(300, 100));
        jPanelJBlocks.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "No. of elements in specified axial block in radial dirn."));
        jScrollPane3.setViewportView(jPanelJBlocks);
        jPanelJBlocks.getAccessibleContext().setAccessibleName("Middle");

        jPanel4.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jPanel7.setPreferredSize(new java.awt.Dimension(385, 30));
        jPanel7.setMinimumSize(new java.awt.Dimension(50, 20));
        jButtonRefreshRadialGrid.setText("Refresh Grid");
        jButtonRefreshRadialGrid.setPreferredSize(new java.awt.Dimension(275, 20));
        jButtonRefreshRadialGrid.setName("jButtonRefreshRadialGrid");
        jButtonRefreshRadialGrid.setMinimumSize(new java.awt.Dimension(150, 27));
        jButtonRefreshRadialGrid.setEnabled(false);
        jButtonRefreshRadialGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefreshRadialGridActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel7.add(jButtonRefreshRadialGrid, gridBagConstraints1);

        jPanel4.add(jPanel7, java.awt.BorderLayout.SOUTH);

        jPanel8.setLayout(new java.awt.GridBagLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(385, 100));
        jPanel8.setMinimumSize(new java.awt.Dimension(50, 20));
        jButtonDistributeCellsInJ.setText("Distribute Elements");
        jButtonDistributeCellsInJ.setPreferredSize(new java.awt.Dimension(100, 20));
        jButtonDistributeCellsInJ.setName("jButtonDistributeCellsInJ");
        jButtonDistributeCellsInJ.setMinimumSize(new java.awt.Dimension(100, 15));
        jButtonDistributeCellsInJ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDistributeCellsInJActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(jButtonDistributeCellsInJ, gridBagConstraints2);

        jTextFieldDistributeCellsInJ.setColumns(4);
        jTextFieldDistributeCellsInJ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldDistributeCellsInJ.setPreferredSize(new java.awt.Dimension(44, 20));
        jTextFieldDistributeCellsInJ.setName("jTextFieldDistributeCellsInJ");
        jTextFieldDistributeCellsInJ.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldDistributeCellsInJKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(jTextFieldDistributeCellsInJ, gridBagConstraints15);

        jLabel1.setText("  The default number of elements is shown above.");
        java.awt.GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.gridwidth = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel8.add(jLabel1, gridBagConstraints16);

        jLabel2.setText("Please enter the total  number of cells and hit enter.");
        java.awt.GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel8.add(jLabel2, gridBagConstraints17);

        jCheckBoxManualInRadial.setText("Manual distribution");
        jCheckBoxManualInRadial.setName("jCheckBoxManualInRadial");
        jCheckBoxManualInRadial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxManualInRadialActionPerformed(evt);
            }
        });
        jCheckBoxManualInRadial.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCheckBoxManualInRadialStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.gridwidth = 2;
        jPanel8.add(jCheckBoxManualInRadial, gridBagConstraints3);

        jPanel4.add(jPanel8, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel4);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jPanel3.setPreferredSize(new java.awt.Dimension(50, 50));
        grid2da_gui_SandiaGridDialog2_applyButton.setText("Done with Grid");
        grid2da_gui_SandiaGridDialog2_applyButton.setPreferredSize(new java.awt.Dimension(149, 27));
        grid2da_gui_SandiaGridDialog2_applyButton.setName("grid2da_gui_SandiaGridDialog2_applyButton");
        grid2da_gui_SandiaGridDialog2_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SandiaGridDialog2_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(grid2da_gui_SandiaGridDialog2_applyButton);

        grid2da_gui_SandiaGridDialog2_cancelButton.setText("Cancel");
        grid2da_gui_SandiaGridDialog2_cancelButton.setName("grid2da_gui_SandiaGridDialog2_cancelButton");
        grid2da_gui_SandiaGridDialog2_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SandiaGridDialog2_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(grid2da_gui_SandiaGridDialog2_cancelButton);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Number of Elements in Sweep Direction (only for 3D)"));
        jPanel2.setPreferredSize(new java.awt.Dimension(278, 120));
        jLabel5.setText("Number of elements in sweep direction");
        jLabel5.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        jPanel2.add(jLabel5, gridBagConstraints4);

        jTextFieldNumberOfKCells.setColumns(4);
        jTextFieldNumberOfKCells.setText("1");
        jTextFieldNumberOfKCells.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfKCells.setEnabled(false);
        jTextFieldNumberOfKCells.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldNumberOfKCellsKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new java.awt.Insets(0, 3, 0, 21);
        jPanel2.add(jTextFieldNumberOfKCells, gridBagConstraints5);

        jLabel6.setText("<html><center>This is applicable only for 3D grids. By default, a 3D<br> grid for 360 degrees is generated with 20 Elements in the sweep direction.<br>This section does not apply to 2D grids.</center></html>");
        jLabel6.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        java.awt.GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridwidth = 5;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(0, 0, 11, 0);
        jPanel2.add(jLabel6, gridBagConstraints6);

        jLabel7.setText("Angle of Sweep (in degrees)");
        jLabel7.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 3;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new java.awt.Insets(0, 21, 0, 0);
        jPanel2.add(jLabel7, gridBagConstraints7);

        jTextFieldSweepAngle.setColumns(4);
        jTextFieldSweepAngle.setText("360.0");
        jTextFieldSweepAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldSweepAngle.setEnabled(false);
        jTextFieldSweepAngle.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldSweepAngleKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 4;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new java.awt.Insets(0, 3, 0, 0);
        jPanel2.add(jTextFieldSweepAngle, gridBagConstraints8);

        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 660 by 502 window; on a 1920 by 1080 screen it lands at (630, 289).
        setBounds((screenSize.width-660)/2, (screenSize.height-502)/2, 660, 502);
    }//GEN-END:initComponents

    /**
     * On Enter, and only when both sweep fields are non-empty, redistributes the cells in both
     * directions and updates the regions, then sweeps if the element count is at least 3. A lower
     * count or non-numeric count shows an error and resets the field to 20. The distribution has
     * already run before the count is checked.
     */
    private void jTextFieldSweepAngleKeyPressed (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSweepAngleKeyPressed
    
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if ((jTextFieldNumberOfKCells.getText().trim().length() != 0) && (jTextFieldSweepAngle.getText().trim().length() != 0)) {
               try {
                    distributeCellsInAxialandRadial();
                    _bgc.updateSandiaRegions();
                    if (Integer.parseInt(jTextFieldNumberOfKCells.getText().trim()) >= 3 ) {
                      doSweepGrid();
                    } else {
                      JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
                      jTextFieldNumberOfKCells.setText("20");
                      jTextFieldNumberOfKCells.requestFocus();
                    }
               } catch (NumberFormatException e) {
                  JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
                  jTextFieldNumberOfKCells.setText("20");                 
                  jTextFieldNumberOfKCells.requestFocus();

               }
            }
      }
    }//GEN-LAST:event_jTextFieldSweepAngleKeyPressed

    /**
     * Same flow as the angle handler, triggered from the element-count field; an empty field does
     * nothing.
     */
    private void jTextFieldNumberOfKCellsKeyPressed (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfKCellsKeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (jTextFieldNumberOfKCells.getText().trim().length() == 0)
                return; 

            try {
                 distributeCellsInAxialandRadial();
                 _bgc.updateSandiaRegions();
                 if ( Integer.parseInt(jTextFieldNumberOfKCells.getText().trim()) >= 3 ) {
                    doSweepGrid();
                 } else {
                    JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
                    jTextFieldNumberOfKCells.setText("20"); 
                    jTextFieldNumberOfKCells.requestFocus();
                 }
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
                jTextFieldNumberOfKCells.setText("20");
                jTextFieldNumberOfKCells.requestFocus();
            }
        }
    }//GEN-LAST:event_jTextFieldNumberOfKCellsKeyPressed

    /**
     * Enter in the axial total field runs the same path as the axial Distribute button.
     */
    private void jTextFieldDistributeCellsInIKeyPressed (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldDistributeCellsInIKeyPressed
        //pressing enter to distribute for i-cells
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
           distributeCellsInI();
        }
    }//GEN-LAST:event_jTextFieldDistributeCellsInIKeyPressed

    private void jTextFieldDistributeCellsInJKeyPressed (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldDistributeCellsInJKeyPressed
        //pressing enter to distribute for j-cells
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            distributeCellsInJ();
        }

    }//GEN-LAST:event_jTextFieldDistributeCellsInJKeyPressed

    /**
     * Ticking the box makes every axial block field editable and enables the axial refresh;
     * unticking locks them again.
     */
    private void jCheckBoxManualInAxialActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxManualInAxialActionPerformed
        boolean flg = jCheckBoxManualInAxial.isSelected();
        for(int i=0; i<_iTopologyLines-1; i++) {
        	_bottom[i].setEditable(flg);
        }
         jButtonRefreshAxialGrid.setEnabled(flg);
        
    }//GEN-LAST:event_jCheckBoxManualInAxialActionPerformed

    /**
     * Same toggle for the radial block fields and the radial refresh button.
     */
    private void jCheckBoxManualInRadialActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxManualInRadialActionPerformed
        boolean flg = jCheckBoxManualInRadial.isSelected();
        for(int j=0; j<_jTopologyLines-1; j++) {
        	_left[j].setEditable(flg);
        }
        jButtonRefreshRadialGrid.setEnabled(flg);
    }//GEN-LAST:event_jCheckBoxManualInRadialActionPerformed

    /**
     * Left empty; the toggling is done by the action listener.
     */
    private void jCheckBoxManualInRadialStateChanged (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jCheckBoxManualInRadialStateChanged
    }//GEN-LAST:event_jCheckBoxManualInRadialStateChanged

    private void jButtonDistributeCellsInJActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDistributeCellsInJActionPerformed
        //generating new grid with distribution
        distributeCellsInJ();

    }//GEN-LAST:event_jButtonDistributeCellsInJActionPerformed

    /**
     * Cancelling is left entirely to the controller; the dialog does not hide itself here.
     */
    private void grid2da_gui_SandiaGridDialog2_cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SandiaGridDialog2_cancelButtonActionPerformed
        this._bgc.cancelButtonAction();
    }//GEN-LAST:event_grid2da_gui_SandiaGridDialog2_cancelButtonActionPerformed

    private void jButtonDistributeCellsInIActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDistributeCellsInIActionPerformed
        //generating new grid with distribution
        distributeCellsInI();
        
    }//GEN-LAST:event_jButtonDistributeCellsInIActionPerformed

    /**
     * For a multi-block grid the typed block counts must parse before anything is built; for a
     * uniform grid this check is skipped. After the build the controller's OK action runs, even if
     * the sweep step reported bad input.
     */
    private void grid2da_gui_SandiaGridDialog2_applyButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SandiaGridDialog2_applyButtonActionPerformed
    	if( !_sandiaDataSet._uniformGrid && !getData() ) {
    		JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    	doApply();
    	this._bgc.okButtonAction();
    }//GEN-LAST:event_grid2da_gui_SandiaGridDialog2_applyButtonActionPerformed
    
    /**
     * Builds the grid from the current inputs. Uniform: the two-line grid from the total fields.
     * Multi-block: the maps from the block fields, then generation, radial clustering and the
     * region update. Each path ends with the sweep, which does nothing in 2D. Invalid block text
     * in the multi-block path makes this a no-op.
     */
    public void doApply()
    {
    	if( _sandiaDataSet._uniformGrid)
        {
    		createUniformGrid();
            _bgc.updateSandiaRegions();
            System.out.println("Northfield regions updated");
            doSweepGrid();	
        }
        else
        {
        	if(getData() )
            {
                _bgc.doGenerateNewAlgebraicGrid(_ITopologyLinesToIGridLines,_JTopologyLinesToJGridLines);
                clusterInRadialDirection();
                _bgc.updateSandiaRegions();
                System.out.println("Northfield regions updated");
                doSweepGrid();
            }
        }
    }
    
    /**
     * Validates the axial total (empty does nothing; below 1 or non-numeric shows an error, clears
     * the field and refocuses), then redistributes both directions from both total fields, updates
     * the regions and sweeps.
     */
    public void distributeCellsInI()
    {
        if (jTextFieldDistributeCellsInI.getText().trim().length() == 0)
            return;
        try {
           if (Integer.parseInt(jTextFieldDistributeCellsInI.getText().trim()) < 1) {
              JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
              jTextFieldDistributeCellsInI.setText(""); 
              jTextFieldDistributeCellsInI.requestFocus();
              return;
           }
           distributeCellsInAxialandRadial();
           _bgc.updateSandiaRegions();
           System.out.println("Northfield regions updated");
           doSweepGrid();
       } catch (NumberFormatException e) {
          JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
          jTextFieldDistributeCellsInI.setText(""); 
          jTextFieldDistributeCellsInI.requestFocus();
       }
    }
    
    /**
     * Same validation for the radial total field, followed by the same full redistribution of both
     * directions.
     */
    public void distributeCellsInJ()
    {
        if (jTextFieldDistributeCellsInJ.getText().trim().length() == 0)
            return;
	     try {
           if (Integer.parseInt(jTextFieldDistributeCellsInJ.getText().trim()) < 1) {
              JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
              jTextFieldDistributeCellsInJ.setText("");
              jTextFieldDistributeCellsInJ.requestFocus();
              return;
           }
           distributeCellsInAxialandRadial();
           _bgc.updateSandiaRegions();
           System.out.println("Northfield regions updated");
           doSweepGrid();
       } catch (NumberFormatException e) {
          JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
          jTextFieldDistributeCellsInJ.setText("");                 
          jTextFieldDistributeCellsInJ.requestFocus(); 
       }
    }
    
    public void distributeCellsInAxialandRadial()
    {
    	if( _sandiaDataSet._uniformGrid)
        {
    		createUniformGrid();
            _bgc.updateSandiaRegions();
            System.out.println("Northfield regions updated");
            doSweepGrid();	
        }
        else
        {
            // Fallback totals if a field does not parse: 100 per direction in 2D, 50 in 3D; the
            // error is shown but the method carries on with the fallback.
            int iCells = 100;
            int jCells = 100;
	     if( Main.is3D() ) {
	        iCells = 50;
		    jCells = 50;
     	}
           try {
              iCells = Integer.parseInt(jTextFieldDistributeCellsInI.getText().trim());
            } catch (NumberFormatException e) {
              JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
              jTextFieldDistributeCellsInI.setText("");
              jTextFieldDistributeCellsInI.requestFocus();
            }

            try {
              jCells = Integer.parseInt(jTextFieldDistributeCellsInJ.getText().trim());
            } catch (NumberFormatException e) {
              JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
              jTextFieldDistributeCellsInJ.setText("");
              jTextFieldDistributeCellsInJ.requestFocus();
            }

            final int iMinCutLocationID_FixedCellsPerPlane = 50;
            
            int iCellsToDistribute = iCells;
            
            int iLinesManyCutsPlane, jLinesManyCutsPlane;
            iLinesManyCutsPlane =  _xLocations.length;
            jLinesManyCutsPlane =  _yLocations.length;
           //distribute cells in I lines
	    //at least one cell for each distinct value and redistribute the rest
		   int []  iCellsManyCutsPlane = new int[iLinesManyCutsPlane];
		   int []  iLinesToGridLines = new int[iLinesManyCutsPlane];
           int []  jLinesToGridLines = new int[jLinesManyCutsPlane];
                   
		   iLinesToGridLines[0] = 0;
		   for(int i=1; i < iLinesManyCutsPlane; i++) {
			  iCellsManyCutsPlane[i] = 0;
		   } 

		   double dAverageCellsSize;
		     dAverageCellsSize = ( _xLocations[ iLinesManyCutsPlane-1] - _xLocations[ 1]) / (iCells-1);
		   System.out.println("Avg. cell size in x-direction = "+dAverageCellsSize/1.0+"m");
		   // A gap is locked once it stops receiving cells; its width is kept for the per-cell
		   // size test.
		   boolean [] flgOfLockingGaps =  new boolean[iLinesManyCutsPlane-1];
		   double [] gapBetweenPlanes =  new double[iLinesManyCutsPlane-1];
		   for(int i=0; i < iLinesManyCutsPlane-1; i++) {
			   flgOfLockingGaps[i] = false;
			   gapBetweenPlanes[i] = _xLocations[i+1] -  _xLocations[i];
		   } 
		    boolean flgNotLockedCellsInY = true;//go again through xGaps
			// Each pass hands one cell to every unlocked gap, from left to right, until the cells
			// run out or every gap after the first is locked.
			while(flgNotLockedCellsInY) {
			 for(int i=1; i<iLinesManyCutsPlane; i++) {
			  if(flgOfLockingGaps[i-1] == false) {
			  //guarantee one cell per gap
				if( iCellsToDistribute < 1 ) {
				 flgNotLockedCellsInY = false;
				 break;
				}
				iCellsManyCutsPlane[i] += 1; //add cells

                // The first gap is locked as soon as it has a cell, so it always ends with exactly
                // one.
                if(iCellsManyCutsPlane[1] > 0) {
				 flgOfLockingGaps[0] = true;
                }

				iCellsToDistribute--;
				
	     	   // A gap locks once its width per cell is no more than the target size; with the
	     	   // example, the gap of width 1 locks at 2 cells (0.5 <= 0.75).
	     	   if( gapBetweenPlanes[i-1]/iCellsManyCutsPlane[i]
		    		    <= dAverageCellsSize) {
		    		    flgOfLockingGaps[i-1] = true;
		    	   }
			  
			  }// if gap is open
			 } // for plane i  
			 // Another pass is needed if any gap from index 1 to the last is still unlocked.
			 if(flgNotLockedCellsInY) {
				 for( int i = 1; i < iLinesManyCutsPlane-1; i++) { // exclude last cell
						 int cellsInGap = iCellsManyCutsPlane[i];
						 flgNotLockedCellsInY = false;
						 if( !flgOfLockingGaps[i]) {
							 flgNotLockedCellsInY = true;
							 break;
						 }
				 }//for
			 }// if not distributed
		   }// while not locked all 
	       // Running sums give the map. The example ends with gap counts 1, 2, 2 and the map
	       // [0,1,3,5]. Cells left over once every gap is locked are not placed, so the last entry
	       // can be below the typed total.
	       for(int i=1; i<iLinesManyCutsPlane; i++) {
	               iLinesToGridLines[i] = iLinesToGridLines[i-1] + iCellsManyCutsPlane[i];
		   }

		   //Radially distribute
		   final int NonSpecifiedPlanes = 2;
		   
		   //distribute radial cells
		   int jCellsManyCutsPlane = jCells;
		   // A radial total smaller than the number of J lines returns here: nothing is stored or
		   // generated, and the axial map just computed is dropped.
		   if( jCellsManyCutsPlane < jLinesManyCutsPlane)
			   return;
		   jLinesToGridLines[0] = 0;
		   // One cell per gap for every gap except the last two; the loop needs at least 3 J
		   // lines, because the next steps index length-3.
		   for(int j=1; j< jLinesManyCutsPlane-NonSpecifiedPlanes; j++) {
		   jLinesToGridLines[j] = jLinesToGridLines[j-1]+ 1;
		   }
           // The second-to-last gap gets 2 cells when the data set's _constantCavern flag is set,
           // otherwise 1. With 5 lines and a total of 40, the map is [0,1,2,4,40] or [0,1,2,3,40].
           if( _sandiaDataSet._constantCavern) {
		      jLinesToGridLines[ jLinesToGridLines.length-2] = jLinesToGridLines[ jLinesToGridLines.length-3] + 2;
              System.out.println("Borehole present");
           } else {
             jLinesToGridLines[ jLinesToGridLines.length-2] = jLinesToGridLines[ jLinesToGridLines.length-3] + 1;
             System.out.println("Borehole is not present");
           }

		   // The last gap takes every remaining cell, so the last entry always equals the typed
		   // radial total.
		   jLinesToGridLines[ jLinesToGridLines.length-1] = jCellsManyCutsPlane;
		 
		
           _ITopologyLinesToIGridLines = iLinesToGridLines;
		   _JTopologyLinesToJGridLines = jLinesToGridLines;

		   // The order matters: clustering reads the maps just stored, and updateIJlines writes
		   // them back into the fields.
		   _bgc.doGenerateNewAlgebraicGrid(_ITopologyLinesToIGridLines,_JTopologyLinesToJGridLines);
	       clusterInRadialDirection();
           updateIJlines(iLinesToGridLines,jLinesToGridLines);
        }
    }
    
    /**
     * Builds a grid with a single block in each direction: the maps are [0,iCells] and [0,jCells].
     * A total that does not parse shows an error and falls back to 100 (2D) or 50 (3D). The counts
     * are also recorded in the data set.
     */
    public void createUniformGrid()
    {
    	int iCells = 100;
        int jCells = 100;
        if( Main.is3D() ) {
           iCells = 50;
           jCells = 50;
        }
        try {
           iCells = Integer.parseInt(jTextFieldDistributeCellsInI.getText().trim());
         } catch (NumberFormatException e) {
           JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
           jTextFieldDistributeCellsInI.setText("");
           jTextFieldDistributeCellsInI.requestFocus();
         }

         try {
           jCells = Integer.parseInt(jTextFieldDistributeCellsInJ.getText().trim());
         } catch (NumberFormatException e) {
           JOptionPane.showMessageDialog(this, " Invalid Number Entered "," Error ",JOptionPane.ERROR_MESSAGE);
           jTextFieldDistributeCellsInJ.setText("");
           jTextFieldDistributeCellsInJ.requestFocus();
         }

         int iLinesManyCutsPlane, jLinesManyCutsPlane;
         iLinesManyCutsPlane =  2;
         jLinesManyCutsPlane =  2;
		 int []  iCellsManyCutsPlane = new int[iLinesManyCutsPlane];
		 int []  iLinesToGridLines = new int[iLinesManyCutsPlane];
         int []  jLinesToGridLines = new int[jLinesManyCutsPlane];            
		
		 iLinesToGridLines[0] = 0;
		 jLinesToGridLines[0] = 0;
		 iLinesToGridLines[iLinesToGridLines.length-1] = iCells;
		 jLinesToGridLines[jLinesToGridLines.length-1] = jCells;		 
		
		_bgc.doGenerateNewAlgebraicGrid(iLinesToGridLines,jLinesToGridLines);
		// The data set keeps the cell counts actually used, including a fallback value.
		_sandiaDataSet._iCells = iCells;
		_sandiaDataSet._jCells = jCells;
        _ITopologyLinesToIGridLines = iLinesToGridLines;
        _JTopologyLinesToJGridLines = jLinesToGridLines;
	}

	/**
	 * Asks the controller to redistribute the points of the last radial block, starting at the
	 * grid line where that block begins. The factor dL is the per-cell size of the second-to-last
	 * gap divided by that of the last gap. It uses unscaled positions, so at least 3 J lines are
	 * needed.
	 */
	public void clusterInRadialDirection() {
		int id = 2;
		int SubBlock = 1;
		int iLinesManyCutsPlane =  this._xLocations.length;
		int jLinesManyCutsPlane =  this._yLocations.length;
		int idir = 2;
		int ids = _JTopologyLinesToJGridLines[ jLinesManyCutsPlane-2] ;
		int ide = 999;
		double avc = 0.0;
        boolean flgInterpolateHydraulicsOnly = true;
        int [] iMinStatus_iMaxStatus_iSkewStatus = new int[3];
        iMinStatus_iMaxStatus_iSkewStatus[0] = 0;
        iMinStatus_iMaxStatus_iSkewStatus[1] = 999;
        iMinStatus_iMaxStatus_iSkewStatus[2] = 1;

		// Example: y ending 2.0, 3.0, 13.0 with a J map ending 3, 4, 40 gives jCells1 = 1 and
		// jCells2 = 36, so dL = (1.0/1)/(10.0/36) = 3.6.
		double dY_LatestSize = _yLocationsInM[jLinesManyCutsPlane-2] - _yLocationsInM[jLinesManyCutsPlane-3];
		double dX_RightMostSize = _yLocationsInM[jLinesManyCutsPlane-1] - _yLocationsInM[jLinesManyCutsPlane-2];
        int jCells1 = _JTopologyLinesToJGridLines[jLinesManyCutsPlane-2]  -  _JTopologyLinesToJGridLines[jLinesManyCutsPlane-3];
        int jCells2 = _JTopologyLinesToJGridLines[jLinesManyCutsPlane-1]  -  _JTopologyLinesToJGridLines[jLinesManyCutsPlane-2];
		double dL = (dY_LatestSize   /  jCells1 )/
                   	(dX_RightMostSize  / jCells2);
        double dS=1;		
        _bgc.redistributePointsAlongArcLength(id, SubBlock, ids, ide, idir,
		                avc,dL, dS,flgInterpolateHydraulicsOnly, iMinStatus_iMaxStatus_iSkewStatus);
	}

    public void clusterInAxialDirection() {
            int id = 1;
		    int SubBlock = 1;
		    int iLinesManyCutsPlane =  this._xLocations.length;
		    int jLinesManyCutsPlane =  this._yLocations.length;
		    int idir = 2;
		    double avc = 0.0;
            boolean flgInterpolateHydraulicsOnly = true;
            int [] iMinStatus_iMaxStatus_iSkewStatus = new int[3];
            iMinStatus_iMaxStatus_iSkewStatus[0] = 0;
            iMinStatus_iMaxStatus_iSkewStatus[1] = 999;
            iMinStatus_iMaxStatus_iSkewStatus[2] = 1;

            double [] dLList = new double [iLinesManyCutsPlane];
            double [] dSList = new double [iLinesManyCutsPlane];
            dLList[0]= 1.0;

		    for ( int i = 1; i < iLinesManyCutsPlane-1; i++) {
			   double dX_LeftMostSize = _xLocationsInM[i] - _xLocationsInM[i-1];
		       double dX_RightMostSize = _xLocationsInM[i+1] - _xLocationsInM[i];
               int iCells1 = _ITopologyLinesToIGridLines[i]  -  _ITopologyLinesToIGridLines[i-1];
               int iCells2 = _ITopologyLinesToIGridLines[i+1]  -  _ITopologyLinesToIGridLines[i];
		       double dL1 = (dX_LeftMostSize  / iCells1 );
		       double dL2 = (dX_RightMostSize  / iCells2);
               // Left cells larger: the left block (grid lines map[i-1] to map[i]) is
               // redistributed. Example: x = [0,2,3] and map [0,2,6] give 1.0 versus 0.25, so dL =
               // 0.25 and the start factor dLList[0] is 1.0.
               if( dL1 > dL2 ) {
                   int ids = _ITopologyLinesToIGridLines[i-1] ;
                   int ide = _ITopologyLinesToIGridLines[i];
                   double dL = dL2/dL1;

                    double dLLeft = dLList[i-1];
                    dSList[i-1] = dL2/dL1;
                    dLList[i] = 1.0;
                   

                   _bgc.redistributePointsAlongArcLength(id, SubBlock, ids, ide, idir,
		                avc, dLLeft,dL, flgInterpolateHydraulicsOnly, iMinStatus_iMaxStatus_iSkewStatus);
               } else if ( dL2 > dL1) {
                   int ids = _ITopologyLinesToIGridLines[i] ;
                   int ide = _ITopologyLinesToIGridLines[i+1];
                   double dLLeft = 1.0;
                   dLList[i] = dL1/dL2;
                   dSList[i-1] = 1.0;

                   double dL = dL1/dL2;		                
                   _bgc.redistributePointsAlongArcLength(id, SubBlock, ids, ide, idir,
		                avc, dL,dLLeft, flgInterpolateHydraulicsOnly, iMinStatus_iMaxStatus_iSkewStatus);


               }


		    }
	}
    
	/**
	 * Refreshing rebuilds the whole grid from the current inputs, the same way as the apply path
	 * minus the controller's OK action.
	 */
	private void jButtonRefreshRadialGridActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefreshRadialGridActionPerformed
        doApply();
	}//GEN-LAST:event_jButtonRefreshRadialGridActionPerformed

	private void jButtonRefreshAxialGridActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefreshAxialGridActionPerformed
		doApply();
	}//GEN-LAST:event_jButtonRefreshAxialGridActionPerformed
	
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window hides and disposes the dialog without telling the controller.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    /* general Grid generation for sweep direction */
    public boolean doSweepGrid() {

       // In 2D there is nothing to sweep, so this reports success at once.
       if ( Main.is2D() ) {
         return true;
       }

       int kCells = 0;

       try {
         kCells = Integer.parseInt(jTextFieldNumberOfKCells.getText().trim());
         // At least 2 elements are required here; the Enter handlers in the sweep section require
         // at least 3 before calling this.
         if (kCells < 2) {
             JOptionPane.showMessageDialog(this, 
                 "Number of Elements in Sweep Direction must be atleast 2 "," Error ",JOptionPane.ERROR_MESSAGE);
             return false;
         }
       } catch ( Exception e) {
           JOptionPane.showMessageDialog(this, "Invalid Number of Elements Entered "," Error ",JOptionPane.ERROR_MESSAGE);
           return false;
       }

       double sweepAngle = 360.0;
       try {
         sweepAngle = Double.parseDouble(jTextFieldSweepAngle.getText().trim());
         // The angle must lie between 0.0 and 360.0, both ends included; text that does not parse
         // fails with its own message.
         if ( sweepAngle < 0.0 || sweepAngle > 360) {
             JOptionPane.showMessageDialog(this, 
                 "Sweep Angle must be between 0.0 and 360.0 "," Error ",JOptionPane.ERROR_MESSAGE);
             return false;
         }
       } catch ( Exception e ) {
           JOptionPane.showMessageDialog(this, "Invalid Sweep Angle "," Error ",JOptionPane.ERROR_MESSAGE);
           return false;
       }
       
       System.gc();    
       
       
       // The last argument is one more than the element count, e.g. 20 elements pass 21.
       _bgc.sweepGrid(0.0,sweepAngle,0.0, -1.e-6 ,1.0,-1.e-6, kCells+1);
       // Stores the share of a full turn: 90 degrees gives 0.25.
       _sandiaDataSet._areaFactor = sweepAngle/360.0;
       _sandiaDataSet._kCells = kCells;
       _bgc.set2D(3);   
       BfcGuiController bfc2 = _bgc;
       _bgc.update3DVisualizer( 2 );
       
       // Memory figures are divided by 1048576 (2^20) to show megabytes.
       System.out.println( "Total Memory = " + (double) Runtime.getRuntime().totalMemory()/1048576.0 + " mb"); 
       System.out.println( "Free Memory = " + (double) Runtime.getRuntime().freeMemory()/1048576.0 + " mb"); 
       
       return true;
    }

 
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton grid2da_gui_SandiaGridDialog2_applyButton;
    private javax.swing.JButton grid2da_gui_SandiaGridDialog2_cancelButton;
    private javax.swing.JButton jButtonDistributeCellsInI;
    private javax.swing.JButton jButtonDistributeCellsInJ;
    private javax.swing.JButton jButtonRefreshAxialGrid;
    private javax.swing.JButton jButtonRefreshRadialGrid;
    private javax.swing.JCheckBox jCheckBoxManualInAxial;
    private javax.swing.JCheckBox jCheckBoxManualInRadial;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelIBlocks;
    private javax.swing.JPanel jPanelJBlocks;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTextField jTextFieldDistributeCellsInI;
    private javax.swing.JTextField jTextFieldDistributeCellsInJ;
    private javax.swing.JTextField jTextFieldNumberOfKCells;
    private javax.swing.JTextField jTextFieldSweepAngle;
    // End of variables declaration//GEN-END:variables




	public void actionPerformed(ActionEvent evt) {
		// Reads the source button's action command as two comma-separated integers into a local
		// pair; a command without exactly two tokens returns at once. The source must be a
		// JButton, or the cast throws.
		JButton b= (JButton) evt.getSource();
		String s=b.getActionCommand();
		StringTokenizer st =new StringTokenizer(s,",");
		int n[]=new int[2];
		int i=0;
		if(st.countTokens()!=2) return;
		while(st.hasMoreTokens()){
			n[i++]=Integer.parseInt(st.nextToken());
		}
	}

	/**
	 * When a block field gains focus, the controller highlights that block and fills its cell
	 * range. The range runs from the grid line after the block's start to the block's end line.
	 * Both totals are then recomputed from the field texts.
	 */
	public void focusGained(FocusEvent evt) {
		JTextField tf =(JTextField) evt.getSource();
		for(int j=0; j<_jTopologyLines-1; j++) {
			if(tf.getName() == _left[j].getName()) {
				this._bgc.setJUnitBlock(_jTopologyLines-j-2,true);
				// Radial field j maps back to block _jTopologyLines-j-2: with 4 lines, field 0 is
				// block 2, covering cells J[2]+1 through J[3].
				int cStart = this._JTopologyLinesToJGridLines[ _jTopologyLines-j-2] +1;
				int cEnd = this._JTopologyLinesToJGridLines[ _jTopologyLines-j-1];
                
				this._bgc.fillJBlocks(cStart, cEnd);
			}
		}
		for(int i=0; i<_iTopologyLines-1; i++) {
			if(tf.getName() == _bottom[i].getName()) {
				this._bgc.setIUnitBlock(i+1,true);
				// Axial field i covers cells I[i]+1 through I[i+1]; the controller is given block
				// number i+1.
				int cStart = this._ITopologyLinesToIGridLines[ i] +1;
				int cEnd = this._ITopologyLinesToIGridLines[ i+1];
				this._bgc.fillIBlocks(cStart, cEnd);
			}
		}

		// Totals are summed from the field texts; a non-numeric entry makes parseInt throw out of
		// the listener, leaving the totals unchanged.
		int tIL = 0;
		for(int i=0; i<_iTopologyLines -1; i++) {
			tIL += Integer.parseInt(this._bottom[i].getText().trim());
		}
		this._totalICells.setText(""+ tIL);

		int tJL = 0;
		for(int j=0; j<_jTopologyLines -1; j++) {
			tJL += Integer.parseInt(this._left[j].getText().trim());
		}
		this._totalJCells.setText(""+ tJL);
	}

	/**
	 * On leaving any listened field, both totals are recomputed from the block fields, so typed
	 * changes show in the Total boxes.
	 */
	public void focusLost(FocusEvent evt) {
			int tIL = 0;
			for(int i=0; i<_iTopologyLines -1; i++) {
				tIL += Integer.parseInt(this._bottom[i].getText().trim());
			}
			this._totalICells.setText(""+ tIL);

			int tJL = 0;
			for(int j=0; j<_jTopologyLines -1; j++) {
				tJL += Integer.parseInt(this._left[j].getText().trim());
			}
			this._totalJCells.setText(""+ tJL);

	}


}
