/*
 * Builds a structured 2D grid for a converging-diverging nozzle profile from radii, section
 * lengths and cell counts typed into a Swing form, and hands all geometry, topology and grid work
 * to a BfcGuiController. Input passes through getData, which fills the radii, lengths and the five
 * axial stations in _xLocations, and then through getNumberOfCells, which turns the four section
 * counts and the radial count into the cumulative index arrays _itig and _jtjg. doGeometry chains
 * drawGeometry (ten key points and ten named lines), doTopology (control points pinned to those
 * key points), the algebraic grid, createRegion and the statistics refresh. The kp array and
 * _geometryDone are shared state, and the topology and grid steps rely on key points stored by an
 * earlier drawGeometry. The class also offers geometric-progression cell-size arithmetic
 * (clusterGrid, getMinCellSize, getMinCellSize2, clustering), which logs its steps to standard
 * output.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A panel for creating a structured 2D grid of a converging-diverging nozzle.
 */
public final class StructuredCDNozzlePanel extends JPanel implements StructuredPanelController {

	/**
	 * Owner given to the sweep, clustering and smoothing dialogs; it stays null when the
	 * single-argument constructor is used.
	 */
	Dialog _parent;
	private BfcGuiController _bfcGuiController;
	/**
	 * Step and channel sizes; getArea reads them.
	 */
	private double _stepHeight;
	private double _stepLength;
	private double _channelHeight;
	private double _channelLength;
	/**
	 * Shape count held by the controller before this panel's lines are added; drawGeometry adds
	 * the local counter k to it, so nameNumberedShape addresses the line just created.
	 */
	private int _nshapes;
	/**
	 * Set when drawGeometry succeeds and cleared at the start of a rebuild;
	 * distributeCellsInAxialDirection regenerates the grid, and doGeometry grids, only while it is
	 * true.
	 */
	private boolean _geometryDone = false;
	private int _nelements;
	/**
	 * _ic is the total axial cell count and _jc the radial count; setLabel shows their product as
	 * the element count.
	 */
	private int _ic;
	private int _jc;
	private double _iexpansion, _jexpansion, _rmax, _lscale;
	/**
	 * Controller indices of the ten key points: 0 to 4 lie on the axis from x = 0 outward, and 5
	 * to 9 lie on the wall from the outlet back to the inlet. doTopology relies on this numbering,
	 * and drawGeometry treats a negative index as failure.
	 */
	private int[] kp = new int[10];
	/**
	 * Lengths (inlet, converging, diverging, outlet) and radii (inlet, throat, outlet), filled by
	 * getData.
	 */
	private double _li,_lc,_le,_lout,_ri,_rt,_ro;
	/**
	 * _itig holds cumulative axial cell boundaries [0, n1, n1+n2, n1+n2+n3, total] and _jtjg holds
	 * [0, radial cells]; both go unchanged to doGenerateNewAlgebraicGrid.
	 */
	private int [] _itig, _jtjg;
	/**
	 * x positions of the five section boundaries, filled by getData; the default lengths 10, 5, 5
	 * and 10 give 0, 10, 15, 20, 30.
	 */
	double [] _xLocations;
	/**
	 * Total axial cells; getNumberOfCells sets it, and distributeCellsInAxialDirection then counts
	 * it down as a pool, so it can end at zero.
	 */
	int nCells;
	private ButtonGroup buttonGroupStep;
	private JButton jButton3DOptions;
	private JButton jButtonBack;
	private JButton jButtonCluster;
	private JButton jButtonEllipticSmoothing;
	private JButton jButtonFinish;
	private JButton jButtonRedoMesh;
	private JLabel jLabel13;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel2;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabelBFS;
	private JLabel jLabelConvergingSection;
	private JLabel jLabelDivergingSection;
	private JLabel jLabelInletRadius;
	private JLabel jLabelInletSection;
	private JLabel jLabelLength;
	private JLabel jLabelOutletRadius;
	private JLabel jLabelOutletStraightSection;
	private JLabel jLabelThroatRadius;
	private JLabel jLabelTitle;
	private JPanel jPanel1BackFinish;
	private JPanel jPanelAxialDimensions;
	private JPanel jPanelBFS;
	private JPanel jPanelCenter;
	private JPanel jPanelClustering;
	private JPanel jPanelGeometry;
	private JPanel jPanelMeshGenerator;
	private JPanel jPanelMeshStatistics;
	private JPanel jPanelRadialDimensions;
	private JPanel jPanelRegenerateGeometryAndMesh;
	private JPanel jPanelRegenerateMesh;
	private JPanel jPanelSmoothing;
	private JPanel jPanelTitle;
	private JTextField jTextFieldConvergingSectionLength;
	private JTextField jTextFieldCurrentNumberOfElements;
	private JTextField jTextFieldDivergingSectionLength;
	private JTextField jTextFieldICellsConverging;
	private JTextField jTextFieldICellsExpanding;
	private JTextField jTextFieldICellsInlet;
	private JTextField jTextFieldICellsOutlet;
	private JTextField jTextFieldInletLength;
	private JTextField jTextFieldInletRadius;
	private JTextField jTextFieldJCells;
	private JTextField jTextFieldMaxAspectRatio;
	private JTextField jTextFieldMaxSkewness;
	private JTextField jTextFieldOutletRadius;
	private JTextField jTextFieldOutletStraightSectionLength;
	private JTextField jTextFieldThroatRadius;
	
	public StructuredCDNozzlePanel(BfcGuiController controller) {
		init(controller);
	}
	
	public StructuredCDNozzlePanel(Dialog dialog, BfcGuiController controller) {
		_parent = dialog;
		init(controller);
	}

	/**
	 * Puts the controller into structured 2D mode, builds the widgets, then allocates the index
	 * arrays before any parsing, because getData writes _xLocations and getNumberOfCells writes
	 * _itig and _jtjg. When the default fields parse, the axial counts are redistributed.
	 * _geometryDone is still false at this point, so only the count fields change and no grid is
	 * built.
	 */
	private void init(BfcGuiController controller) {
		_bfcGuiController = controller;
		_bfcGuiController.setStructured(0);
		_bfcGuiController.set2D(2);
		initComponents();
		_itig = new int[5];
		_jtjg = new int [2];
		_xLocations = new double[5];
		if(getData() && getNumberOfCells()) {
			distributeCellsInAxialDirection();
		}
		// The 3D button starts disabled with a hint; it is enabled and given a new tooltip only
		// when Main reports a 3D project.
		jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
		if(Main.is3D()) {
			jButton3DOptions.setEnabled(true);
			jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
		}
	}
	
	/**
	 * Same full rebuild as the Refresh button (geometry, topology, grid, regions) but without the
	 * view reset.
	 */
	public void createDefaultGeometryAndMesh() {		
		doGeometry(true);
	}


	/**
	 * Fills the read-only statistics. Aspect ratio and skewness come from the controller, shown
	 * with exactly two decimals. The element count is _ic times _jc: for example, 60 axial by 15
	 * radial cells shows 900. doGeometry calls this right after doGrid so the figures describe the
	 * new grid.
	 */
	public void setLabel() {
		OutputFormat fmt = new OutputFormat();
		NumberFormat nbf = NumberFormat.getNumberInstance();
		nbf.setMaximumFractionDigits(2);
		nbf.setMinimumFractionDigits(2);
		double maxAspectRatio = _bfcGuiController.findMaxGridAspectRatio();
		jTextFieldMaxAspectRatio.setText(""  + nbf.format(maxAspectRatio));
		double maxSkewness = _bfcGuiController.findMaxGridSkewness();
		jTextFieldMaxSkewness.setText(""  + nbf.format(maxSkewness));
		int elements = _ic * _jc;
		jTextFieldCurrentNumberOfElements.setText("" + elements);
	}

	
	/**
	 * Reshares the total axial cell count among the four sections so cell widths come out close to
	 * uniform, writes the counts into the section fields and replaces _itig with the new
	 * boundaries. It needs _xLocations and _itig already filled by getData and getNumberOfCells.
	 * The radial count is parsed again here; a non-numeric value shows a message and returns
	 * before the distribution, with only _jtjg[0] reset.
	 */
	public void distributeCellsInAxialDirection() {	
		int nsection = _itig.length;
		// The last cumulative boundary is the total cell count, which becomes the pool handed out
		// below.
		nCells = _itig[nsection - 1];
		_jtjg[0] = 0;
		try {
			int jd = Integer.parseInt(jTextFieldJCells.getText().trim());
			_jtjg[1] = jd;
		} catch (NumberFormatException e3) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldJCells.requestFocus();
			return;
		}
		int nums = 5;
		int numj = 2;
		double dxmn;
		int[] idif = new int[nums];
		int [] itmp = new int[nums];
		int [] jtmp = new int[numj];

		int length;
		itmp[0] = 0;
		
		for(int ii = 1; ii < nums; ii++){
			idif[ii] = 0;
		}
		
		//   distribute so all cells have about the same size... if possible
		dxmn= (_xLocations[nums-1] - _xLocations[0])/(nCells-1);
		// dxmn, set just above, is the target width: the whole length over one less than the total
		// cells, so the defaults give 30/59, about 0.508. know[i] marks section i as settled once
		// its width is at most dxmn.
		boolean [] know = new boolean[nums-1];
			
		// Section lengths, taken as differences of consecutive stations.
		double dx[] = new double[nums-1];
			
		for(int i = 0; i < nums-1; i++){
			know[i] = false;
			dx[i] = _xLocations[i+1]-_xLocations[i];
		}
			
		boolean go = true;
		// Round robin: each pass gives one cell to every unsettled section and takes it from the
		// pool, and a section settles when its length over its count drops to dxmn or below.
		// Passes repeat until all sections settle or the pool is empty. With the defaults (lengths
		// 10, 5, 5, 10, pool 60), ten passes give each section 10 cells and settle both 5-long
		// sections at width 0.5. Ten more passes bring the outer sections to 20, settling them and
		// using all 60.
		while(go) {
			for(int i=1; i < nums; i++){
				if( !know[i-1]) {
					// An empty pool sets go false and leaves the pass at once, so later sections
					// keep the counts they had and the outer loop ends.
					if(nCells < 1) { go = false; break;}
					idif[i] = idif[i] + 1;
					nCells = nCells - 1;
					if(dx[i-1]/idif[i] <= dxmn){
						know[i-1] = true;
					}		
				}				
			}
				
			// Another pass runs only if the pool did not run out and some section is still
			// unsettled.
			if(go) {
				go = false;
				for(int i = 0; i < nums-1; i++){
					length = idif[i+1]; 
					if( !know[i] ) {
						go = true;
						break;
					}
				}
			}
		}		
			
		// Prefix sums turn counts into boundaries: counts 20, 10, 10, 20 give 0, 20, 30, 40, 60.
		for(int j = 1; j < nums; j++){
			itmp[j] = itmp[j-1] + idif[j];
		}
			
		// The new array replaces _itig, so later grid calls use the redistributed boundaries.
		_itig = itmp;
		updateCells(idif);
		// With geometry already drawn, the grid is regenerated from the new boundaries and the
		// regions are rebuilt; doTopology is not run again here.
		if(_geometryDone) {
			_bfcGuiController.doGenerateNewAlgebraicGrid(_itig, _jtjg);
			createRegion();
		}
	}

	
	/**
	 * idif[0] is an unused leading slot, so entries 1 to 4 go to the inlet, converging, diverging
	 * and outlet count fields.
	 */
	private void updateCells(int [] idif) {
		jTextFieldICellsInlet.setText("" + idif[1]);
		jTextFieldICellsConverging.setText(""  + idif[2]);
		jTextFieldICellsExpanding.setText(""  + idif[3]);
		jTextFieldICellsOutlet.setText(""  + idif[4]);
	}

	
	/**
	 * Builds the form from top to bottom: title; Geometry box with the nozzle picture, radial and
	 * axial dimension boxes and the radial cell count; the Refresh, Smooth and Cluster rows; grid
	 * statistics; and the 3D, Back and Finish buttons. Pressing Enter acts only in the three
	 * radius fields, where it clicks Refresh; edits to lengths and cell counts take effect on the
	 * next Refresh.
	 */
	private void initComponents() {
		buttonGroupStep = new ButtonGroup();
		jPanelTitle = new JPanel();
		jLabelTitle = new JLabel();
		jPanelCenter = new JPanel();
		jPanelGeometry = new JPanel();
		jPanelBFS = new JPanel();
		jLabelBFS = new JLabel();
		jPanelRadialDimensions = new JPanel();
		jLabelThroatRadius = new JLabel();
		jTextFieldThroatRadius = new JTextField();
		jTextFieldInletRadius = new JTextField();
		jLabelInletRadius = new JLabel();
		jLabelOutletRadius = new JLabel();
		jTextFieldOutletRadius = new JTextField();
		jPanelRegenerateGeometryAndMesh = new JPanel();
		jLabel13 = new JLabel();
		jTextFieldJCells = new JTextField();
		jPanelAxialDimensions = new JPanel();
		jLabelInletSection = new JLabel();
		jLabelConvergingSection = new JLabel();
		jLabelDivergingSection = new JLabel();
		jLabelOutletStraightSection = new JLabel();
		jTextFieldInletLength = new JTextField();
		jTextFieldConvergingSectionLength = new JTextField();
		jTextFieldDivergingSectionLength = new JTextField();
		jTextFieldOutletStraightSectionLength = new JTextField();
		jTextFieldICellsInlet = new JTextField();
		jTextFieldICellsConverging = new JTextField();
		jTextFieldICellsExpanding = new JTextField();
		jTextFieldICellsOutlet = new JTextField();
		jLabelLength = new JLabel();
		jLabel2 = new JLabel();
		jPanelMeshGenerator = new JPanel();
		jPanelRegenerateMesh = new JPanel();
		jLabel16 = new JLabel();
		jButtonRedoMesh = new JButton();
		jPanelSmoothing = new JPanel();
		jLabel19 = new JLabel();
		jButtonEllipticSmoothing = new JButton();
		jPanelClustering = new JPanel();
		jLabel20 = new JLabel();
		jButtonCluster = new JButton();
		jPanelMeshStatistics = new JPanel();
		jLabel17 = new JLabel();
		jTextFieldMaxAspectRatio = new JTextField();
		jLabel21 = new JLabel();
		jTextFieldCurrentNumberOfElements = new JTextField();
		jLabel18 = new JLabel();
		jTextFieldMaxSkewness = new JTextField();
		jPanel1BackFinish = new JPanel();
		jButton3DOptions = new JButton();
		jButtonBack = new JButton();
		jButtonFinish = new JButton();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setPreferredSize(new Dimension(465, 620));
		jPanelTitle.setPreferredSize(new Dimension(240, 26));
		jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelTitle.setText("CD Nozzle" + " :  Structured Grid");
		jPanelTitle.add(jLabelTitle);
		add(jPanelTitle);

		jPanelCenter.setLayout(new GridBagLayout());
		jPanelCenter.setPreferredSize(new Dimension(440, 767));
		jPanelGeometry.setLayout(new GridBagLayout());
		jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), "  Geometry  ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11)));
		jPanelGeometry.setPreferredSize(new Dimension(460, 382));
		jLabelBFS.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/CDnozzle.jpg")));
		jPanelBFS.add(jLabelBFS);
		GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.ipady = 2;
		gridBagConstraints32.anchor = GridBagConstraints.WEST;
		gridBagConstraints32.insets = new Insets(0, 0, 6, 0);
		jPanelGeometry.add(jPanelBFS, gridBagConstraints32);

		jPanelRadialDimensions.setLayout(new GridBagLayout());
		jPanelRadialDimensions.setBorder(new TitledBorder(null, "Radial Dimensions", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
		jPanelRadialDimensions.setPreferredSize(new Dimension(200, 130));
		jLabelThroatRadius.setText("Throat Radius (Rt)");
		GridBagConstraints gridBagConstraints245 = new GridBagConstraints();
		gridBagConstraints245.gridx = 1;
		gridBagConstraints245.gridy = 1;
		gridBagConstraints245.anchor = GridBagConstraints.EAST;
		gridBagConstraints245.insets = new Insets(6, 0, 5, 3);
		jPanelRadialDimensions.add(jLabelThroatRadius, gridBagConstraints245);

		jTextFieldThroatRadius.setColumns(5);
		jTextFieldThroatRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		// Default radii: throat 5, with inlet and outlet 10 set below.
		jTextFieldThroatRadius.setText("5.0");
		jTextFieldThroatRadius.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextFieldThroatRadiusActionPerformed(evt);
			}
		});
		jTextFieldThroatRadius.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				jTextFieldThroatRadiusFocusLost(evt);
			}
		});

		GridBagConstraints gridBagConstraints246 = new GridBagConstraints();
		gridBagConstraints246.gridx = 2;
		gridBagConstraints246.gridy = 1;
		gridBagConstraints246.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints246.insets = new Insets(6, 0, 0, 8);
		jPanelRadialDimensions.add(jTextFieldThroatRadius, gridBagConstraints246);

		jTextFieldInletRadius.setColumns(5);
		jTextFieldInletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldInletRadius.setText("10.0");
		jTextFieldInletRadius.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextFieldInletRadiusActionPerformed(evt);
			}
		});
		jTextFieldInletRadius.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				jTextFieldInletRadiusFocusLost(evt);
			}
		});
		GridBagConstraints gridBagConstraints247 = new GridBagConstraints();
		gridBagConstraints247.gridx = 2;
		gridBagConstraints247.gridy = 0;
		gridBagConstraints247.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints247.insets = new Insets(4, 0, 5, 8);
		jPanelRadialDimensions.add(jTextFieldInletRadius, gridBagConstraints247);

		jLabelInletRadius.setText("Inlet Radius (Ri)");
		GridBagConstraints gridBagConstraints248 = new GridBagConstraints();
		gridBagConstraints248.gridx = 1;
		gridBagConstraints248.gridy = 0;
		gridBagConstraints248.anchor = GridBagConstraints.EAST;
		gridBagConstraints248.insets = new Insets(4, 0, 5, 3);
		jPanelRadialDimensions.add(jLabelInletRadius, gridBagConstraints248);

		jLabelOutletRadius.setText("Outlet Radius (Ro)");
		GridBagConstraints gridBagConstraints249 = new GridBagConstraints();
		gridBagConstraints249.gridx = 1;
		gridBagConstraints249.gridy = 2;
		gridBagConstraints249.anchor = GridBagConstraints.EAST;
		gridBagConstraints249.insets = new Insets(4, 0, 5, 3);
		jPanelRadialDimensions.add(jLabelOutletRadius, gridBagConstraints249);

		jTextFieldOutletRadius.setColumns(5);
		jTextFieldOutletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldOutletRadius.setText("10.0");
		jTextFieldOutletRadius.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextFieldOutletRadiusActionPerformed(evt);
			}
		});
		jTextFieldOutletRadius.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				jTextFieldOutletRadiusFocusLost(evt);
			}
		});
		GridBagConstraints gridBagConstraints250 = new GridBagConstraints();
		gridBagConstraints250.gridx = 2;
		gridBagConstraints250.gridy = 2;
		gridBagConstraints250.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints250.insets = new Insets(4, 0, 5, 8);
		jPanelRadialDimensions.add(jTextFieldOutletRadius, gridBagConstraints250);

		GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx = 1;
		gridBagConstraints33.gridy = 0;
		gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints33.insets = new Insets(8, 5, 8, 0);
		jPanelGeometry.add(jPanelRadialDimensions, gridBagConstraints33);

		jLabel13.setText("Enter number of elements in Radial direction   :  ");
		jPanelRegenerateGeometryAndMesh.add(jLabel13);

		// Default radial count 15; verifyGridData later requires at least 2.
		jTextFieldJCells.setText("15");
		jTextFieldJCells.setPreferredSize(new Dimension(39, 20));
		jPanelRegenerateGeometryAndMesh.add(jTextFieldJCells);

		GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
		gridBagConstraints34.gridx = 0;
		gridBagConstraints34.gridy = 1;
		gridBagConstraints34.gridwidth = 2;
		gridBagConstraints34.insets = new Insets(8, 0, 0, 0);
		jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints34);

		jPanelAxialDimensions.setLayout(new GridBagLayout());
		jPanelAxialDimensions.setBorder(new TitledBorder(null, "Axial Dimensions", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
		jPanelAxialDimensions.setPreferredSize(new Dimension(300, 130));
		jLabelInletSection.setText("Inlet Section (Li)");
		GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
		gridBagConstraints35.gridx = 0;
		gridBagConstraints35.gridy = 1;
		gridBagConstraints35.anchor = GridBagConstraints.EAST;
		gridBagConstraints35.insets = new Insets(4, 0, 5, 3);
		jPanelAxialDimensions.add(jLabelInletSection, gridBagConstraints35);

		jLabelConvergingSection.setText("Converging Section (Lc)");
		GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
		gridBagConstraints36.gridx = 0;
		gridBagConstraints36.gridy = 2;
		gridBagConstraints36.anchor = GridBagConstraints.EAST;
		gridBagConstraints36.insets = new Insets(4, 0, 5, 3);
		jPanelAxialDimensions.add(jLabelConvergingSection, gridBagConstraints36);

		jLabelDivergingSection.setText("Diverging Section (Le)");
		GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
		gridBagConstraints37.gridx = 0;
		gridBagConstraints37.gridy = 3;
		gridBagConstraints37.anchor = GridBagConstraints.EAST;
		gridBagConstraints37.insets = new Insets(4, 0, 5, 3);
		jPanelAxialDimensions.add(jLabelDivergingSection, gridBagConstraints37);

		jLabelOutletStraightSection.setText("Outlet Straight Section (Lo)");
		GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
		gridBagConstraints38.gridx = 0;
		gridBagConstraints38.gridy = 4;
		gridBagConstraints38.anchor = GridBagConstraints.EAST;
		gridBagConstraints38.insets = new Insets(4, 0, 15, 3);
		jPanelAxialDimensions.add(jLabelOutletStraightSection, gridBagConstraints38);

		// The default lengths 10, 5, 5, 10 and counts 20, 10, 10, 20 all give width 0.5, so the
		// redistribution run by init yields the same counts.
		jTextFieldInletLength.setText("10.0");
		jTextFieldInletLength.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 1;
		gridBagConstraints39.gridy = 1;
		gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
		jPanelAxialDimensions.add(jTextFieldInletLength, gridBagConstraints39);

		jTextFieldConvergingSectionLength.setText("5.0");
		jTextFieldConvergingSectionLength.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
		gridBagConstraints40.gridx = 1;
		gridBagConstraints40.gridy = 2;
		gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
		jPanelAxialDimensions.add(jTextFieldConvergingSectionLength, gridBagConstraints40);

		jTextFieldDivergingSectionLength.setText("5.0");
		jTextFieldDivergingSectionLength.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.gridx = 1;
		gridBagConstraints41.gridy = 3;
		gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
		jPanelAxialDimensions.add(jTextFieldDivergingSectionLength, gridBagConstraints41);

		jTextFieldOutletStraightSectionLength.setText("10.0");
		jTextFieldOutletStraightSectionLength.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.gridx = 1;
		gridBagConstraints42.gridy = 4;
		gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints42.insets = new Insets(0, 0, 15, 0);
		jPanelAxialDimensions.add(jTextFieldOutletStraightSectionLength, gridBagConstraints42);
		
		jTextFieldICellsInlet.setText("20");
		jTextFieldICellsInlet.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
		gridBagConstraints55.gridx = 2;
		gridBagConstraints55.gridy = 1;
		gridBagConstraints55.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints55.insets = new Insets(0, 4, 0, 0);
		jPanelAxialDimensions.add(jTextFieldICellsInlet, gridBagConstraints55);

		jTextFieldICellsConverging.setText("10");
		jTextFieldICellsConverging.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
		gridBagConstraints56.gridx = 2;
		gridBagConstraints56.gridy = 2;
		gridBagConstraints56.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints56.insets = new Insets(0, 4, 0, 0);
		jPanelAxialDimensions.add(jTextFieldICellsConverging, gridBagConstraints56);

		jTextFieldICellsExpanding.setText("10");
		jTextFieldICellsExpanding.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
		gridBagConstraints57.gridx = 2;
		gridBagConstraints57.gridy = 3;
		gridBagConstraints57.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints57.insets = new Insets(0, 4, 0, 0);
		jPanelAxialDimensions.add(jTextFieldICellsExpanding, gridBagConstraints57);

		jTextFieldICellsOutlet.setText("20");
		jTextFieldICellsOutlet.setPreferredSize(new Dimension(49, 20));
		GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
		gridBagConstraints58.gridx = 2;
		gridBagConstraints58.gridy = 4;
		gridBagConstraints58.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints58.insets = new Insets(0, 4, 15, 0);
		jPanelAxialDimensions.add(jTextFieldICellsOutlet, gridBagConstraints58);


		jLabelLength.setText("Length");
		GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
		gridBagConstraints44.gridx = 1;
		gridBagConstraints44.gridy = 0;
		gridBagConstraints44.fill = GridBagConstraints.HORIZONTAL;
		jPanelAxialDimensions.add(jLabelLength, gridBagConstraints44);
		
		jLabel2.setText("Cells");
		GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
		gridBagConstraints45.gridx = 2;
		gridBagConstraints45.gridy = 0;
		gridBagConstraints45.insets = new Insets(0, 4, 0, 10);
		jPanelAxialDimensions.add(jLabel2, gridBagConstraints45);
		
		GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 2;
		gridBagConstraints43.gridwidth = 2;
		gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints43.insets = new Insets(8, 5, 8, 5);
		jPanelGeometry.add(jPanelAxialDimensions, gridBagConstraints43);


		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		jPanelCenter.add(jPanelGeometry, gridBagConstraints4);

		jPanelMeshGenerator.setLayout(new GridBagLayout());
		jPanelRegenerateMesh.setLayout(new BorderLayout());
		jLabel16.setText("  Click here to redo only the Grid =>  ");
		jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

		jButtonRedoMesh.setText("Refresh");
		jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
		jButtonRedoMesh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRedoMeshActionPerformed(evt);
			}
		});
		jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);
		GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
		gridBagConstraints59.gridx = 0;
		gridBagConstraints59.gridy = 6;
		gridBagConstraints59.fill = GridBagConstraints.BOTH;
		gridBagConstraints59.insets = new Insets(4, 0, 4, 0);
		jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints59);
		
		jPanelSmoothing.setLayout(new BorderLayout());
		jLabel19.setText("  Click here for smoothing options =>  ");
		jPanelSmoothing.add(jLabel19, BorderLayout.WEST);
		jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
		jButtonEllipticSmoothing.setText("Smooth");
		jButtonEllipticSmoothing.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonEllipticSmoothingActionPerformed(evt);
			}
		});
		jPanelSmoothing.add(jButtonEllipticSmoothing, BorderLayout.EAST);
		GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
		gridBagConstraints52.gridx = 0;
		gridBagConstraints52.gridy = 7;
		gridBagConstraints52.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints52.insets = new Insets(4, 0, 4, 0);
		jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints52);

		jPanelClustering.setLayout(new BorderLayout());
		jLabel20.setText("  Click here for clustering options =>  ");
		jPanelClustering.add(jLabel20, BorderLayout.WEST);
		jButtonCluster.setToolTipText("Click this for clustering options");
		jButtonCluster.setText(" Cluster");
		jButtonCluster.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonClusterActionPerformed(evt);
			}
		});
		jPanelClustering.add(jButtonCluster, BorderLayout.EAST);
		GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
		gridBagConstraints60.gridx = 0;
		gridBagConstraints60.gridy = 8;
		gridBagConstraints60.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints60.insets = new Insets(4, 0, 4, 0);
		jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints60);


		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		jPanelCenter.add(jPanelMeshGenerator, gridBagConstraints5);


		jPanelMeshStatistics.setLayout(new GridBagLayout());
		jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11)));
		jLabel17.setText("  max. aspect ratio:  ");
		jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.anchor = GridBagConstraints.EAST;
		gridBagConstraints8.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jLabel17, gridBagConstraints8);

		// The statistics fields are read-only; after construction only setLabel writes them.
		jTextFieldMaxAspectRatio.setEditable(false);
		jTextFieldMaxAspectRatio.setColumns(9);
		jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
		jTextFieldMaxAspectRatio.setText("0.0");
		jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 3;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints9);

		jLabel21.setText("Actual Number Of Elements:  ");
		jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = GridBagConstraints.EAST;
		gridBagConstraints10.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jLabel21, gridBagConstraints10);

		jTextFieldCurrentNumberOfElements.setEditable(false);
		jTextFieldCurrentNumberOfElements.setColumns(9);
		jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
		jTextFieldCurrentNumberOfElements.setText("0");
		jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
		gridBagConstraints65.gridx = 1;
		gridBagConstraints65.gridy = 0;
		gridBagConstraints65.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints65.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints65);

		jLabel18.setText("max. skewness:    ");
		jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.EAST;
		gridBagConstraints11.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jLabel18, gridBagConstraints11);

		jTextFieldMaxSkewness.setEditable(false);
		jTextFieldMaxSkewness.setColumns(9);
		jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
		jTextFieldMaxSkewness.setText("0.0");
		jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.insets = new Insets(2, 0, 4, 0);
		jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints12);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
		jPanelCenter.add(jPanelMeshStatistics, gridBagConstraints14);
		add(jPanelCenter);

		jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
		jPanel1BackFinish.setPreferredSize(new Dimension(250, 28));
		jButton3DOptions.setText("Extrude / Rotate to 3D");
		// Disabled here; init enables it for 3D projects.
		jButton3DOptions.setEnabled(false);
		jButton3DOptions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton3DOptionsActionPerformed(evt);
			}
		});
		jPanel1BackFinish.add(jButton3DOptions);
		jButtonBack.setText("<   Back");
		jButtonBack.setToolTipText("");
		jButtonBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonBackActionPerformed(evt);
			}
		});
		jPanel1BackFinish.add(jButtonBack);
		jButtonFinish.setToolTipText("");
		jButtonFinish.setText("Finish");
		jButtonFinish.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonFinishActionPerformed(evt);
			}
		});
		jPanel1BackFinish.add(jButtonFinish);
		add(jPanel1BackFinish);

	}//GEN-END:initComponents

	private void jTextFieldThroatRadiusFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldThroatRadiusFocusLost
	}//GEN-LAST:event_jTextFieldThroatRadiusFocusLost
	
	private void jTextFieldOutletRadiusFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldOutletRadiusFocusLost
	}//GEN-LAST:event_jTextFieldOutletRadiusFocusLost
	
	private void jTextFieldInletRadiusFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldInletRadiusFocusLost
	}//GEN-LAST:event_jTextFieldInletRadiusFocusLost
	
	/**
	 * Hands the controller to the extrude/sweep dialog owned by _parent; the 2D grid is not
	 * changed here.
	 */
	private void jButton3DOptionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
		SweepDialog dialog = new SweepDialog(_parent, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
	}//GEN-LAST:event_jButton3DOptionsActionPerformed
	
	private void jButtonClusterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
		// The dialog receives this panel and the controller; afterwards the controller is asked to
		// show 2D grid numbers.
		ClusteringDialog dialog = new ClusteringDialog(_parent,this, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}//GEN-LAST:event_jButtonClusterActionPerformed
	
	private void jButtonEllipticSmoothingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
		// Same pattern as the clustering button, but for the elliptic smoothing dialog.
		EllipticSmoothDialog dialog = new EllipticSmoothDialog(_parent,this, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed
	
	/**
	 * In a 3D project, Finish is refused while the controller still reports a 2D grid, and a
	 * message points to the 3D and Back buttons.
	 */
	private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
		if(Main.is3D())	{
			if(_bfcGuiController.is2D()) {
				JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n" +
						"grid has been created. Click on '3D options' to create\n" +
						"a 3D grid or click 'Back' to change project dimension");
				return;
			}
		}
		// When both the project and the grid are 3D, two 3D regions named back and front are
		// located. Their index arrays differ only in entries 2 and 5, which are set to 999 for
		// front.
		if(Main.is3D()	&& _bfcGuiController.is3D()){
			int [] itk = {1,1,1,999,999,1};
			String msg = "back";
			_bfcGuiController.locateGrid3DRegionFromIJK(itk, msg);
			itk[2] = 999;
			itk[5] = 999;
			msg = "front";
			_bfcGuiController.locateGrid3DRegionFromIJK(itk, msg);
		}
		// The controller's OK action then runs, in every case that passed the 3D check.
		_bfcGuiController.okButtonAction();
	}//GEN-LAST:event_jButtonFinishActionPerformed
	
	private void jButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
		//Delete the geometry and mesh depending on the response
		if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,"This will delete the geometry and mesh.\n" +
				"Do you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION)) {
			_bfcGuiController.cancelMeshAndGoBackToTemplates();
		}
	}//GEN-LAST:event_jButtonBackActionPerformed
	
	/**
	 * Full rebuild (reRun true), then the drawing view is shown and reset; the radius fields reach
	 * this through doClick.
	 */
	private void jButtonRedoMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
		doGeometry(true);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.resetView();
	}//GEN-LAST:event_jButtonRedoMeshActionPerformed
	
	private void jTextFieldOutletRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldOutletRadiusActionPerformed
		jButtonRedoMesh.doClick();
	}//GEN-LAST:event_jTextFieldOutletRadiusActionPerformed
	
	private void jTextFieldInletRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldInletRadiusActionPerformed
		jButtonRedoMesh.doClick();
	}//GEN-LAST:event_jTextFieldInletRadiusActionPerformed
	
	private void jTextFieldThroatRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldThroatRadiusActionPerformed
		jButtonRedoMesh.doClick();
	}//GEN-LAST:event_jTextFieldThroatRadiusActionPerformed
	
	/**
	 * Do the geometry creation or refining based on the regenerate flag
	 * @param reRun true to clear and redraw the geometry before gridding
	 */
	public void doGeometry(boolean reRun) {
		// Parses the geometry, then the cell counts; each shows its own message on failure and
		// stops the rebuild. drawGeometry parses both again.
		if(! getData() || ! getNumberOfCells()) return;
		//verify the grid data before creating geometry
		//if the verification fails return
		if(! verifyGridData()) return;

		// A rebuild clears the controller's geometry and mesh, records the shape count before new
		// lines are added and marks the geometry missing, so a failed draw leaves _geometryDone
		// false.
		if(reRun) { //re-Build the GRID
			_bfcGuiController.clearGeometryAndMesh();
			_nshapes = _bfcGuiController.getNumberOfShapes();
			_geometryDone = false;
			if(! drawGeometry()) return;
			_geometryDone = true;
		} 
		
		// With reRun false after a clear, gridding is refused until geometry exists again.
		if(! _geometryDone) {
			JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click " +
					"  \nRegenerate button before refining the grid" );
			return;
		}


		// The wait cursor is set on the root of this panel and reset on the root of jPanelCenter,
		// which sits inside this panel, so both calls reach the same top-level window.
		SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
		doGrid();
		SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// Statistics are refreshed after the grid exists, then the controller is returned to 2D
		// grid mode.
		setLabel();
		_geometryDone = true;
		_bfcGuiController.set2D(2);
		_bfcGuiController.setGrid2DMode();
	}
	
	/**
	 * Draws the geometry only based on the geometry data and the number of cells.
	 * Returns false if error occurs
	 * @return true if the geometry was drawn
	 */
	public boolean drawGeometry(){
		// Inputs are parsed again so the drawing uses the current field values. The bounding box
		// is tightened and the shape count taken before any key point is added.
		if(getData() && getNumberOfCells()){
			_bfcGuiController.tightenBoundingBox();
			_nshapes = _bfcGuiController.getNumberOfShapes();
			
			int k = 0;	
			
			// Axial stations: the outlet end is the total length, the throat is Li + Lc and the
			// diverging end is the total minus Lo; the defaults give 30, 15 and 20.
			double xTopBot = _li + _le + _lc + _lout;
			double xInletConverg = _li + _lc;
			double xDiverg = xTopBot - _lout;

			
			// Axis points 0 to 4 lie on y = 0 at the five stations. Wall points 5 to 9 run from
			// the outlet back to the inlet at heights Ro, Ro, Rt, Ri, Ri. The wall is therefore
			// flat at Ri through the inlet section, tapers to Rt, widens to Ro and stays flat to
			// the outlet.
			kp[0] = _bfcGuiController.addGeometryKeyPoint(0.0, 0.0);
			kp[1] = _bfcGuiController.addGeometryKeyPoint(_li, 0.0);
			kp[2] = _bfcGuiController.addGeometryKeyPoint(xInletConverg, 0.0);
			kp[3] = _bfcGuiController.addGeometryKeyPoint(xDiverg, 0.0);
			kp[4] = _bfcGuiController.addGeometryKeyPoint(xTopBot, 0.0);
			kp[5] = _bfcGuiController.addGeometryKeyPoint(xTopBot, _ro);
			kp[6] = _bfcGuiController.addGeometryKeyPoint(xDiverg, _ro);
			kp[7] = _bfcGuiController.addGeometryKeyPoint(xInletConverg, _rt);
			kp[8] = _bfcGuiController.addGeometryKeyPoint(_li, _ri);
			kp[9] = _bfcGuiController.addGeometryKeyPoint(0.0, _ri);

			// Each index is printed; a negative one aborts with a message, leaving the points
			// added so far in the controller.
			for(int p = 0; p < kp.length; p++){
				System.out.println("Key Point " + (p+1) + " : " + kp[p]);
				if(kp[p] < 0){
					JOptionPane.showMessageDialog(this, "Error drawing geometry.");
					return false;
				}
			}
		
			// Ten lines are added in a fixed order, and each is named right after creation as
			// shape _nshapes + k: inlet, outlet, four axis segments, four top segments.
			// createRegion finds the boundaries by these names.
			_bfcGuiController.addLine2D(kp[0],kp[9]);
			String shapeName = "inlet";
			_bfcGuiController.nameNumberedShape(k + _nshapes, shapeName);
			k = k + 1;

			
			_bfcGuiController.addLine2D(kp[4],kp[5]);
			shapeName = "outlet";
			_bfcGuiController.nameNumberedShape(k + _nshapes, shapeName);
			k = k + 1;
			
			_bfcGuiController.addLine2D(kp[0], kp[1]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "axis");
			k = k + 1;
			
			_bfcGuiController.addLine2D(kp[1], kp[2]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "axis");
			k = k + 1;
			
			_bfcGuiController.addLine2D(kp[2], kp[3]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "axis");
			k = k + 1;
			
			_bfcGuiController.addLine2D(kp[3], kp[4]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "axis");
			k = k + 1;

			_bfcGuiController.addLine2D(kp[9], kp[8]);
			shapeName = "top";
			_bfcGuiController.nameNumberedShape(k + _nshapes, shapeName);
			k = k + 1;

			_bfcGuiController.addLine2D(kp[8], kp[7]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "top");
			k = k + 1;

			_bfcGuiController.addLine2D(kp[7], kp[6]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "top");
			k = k + 1;

			_bfcGuiController.addLine2D(kp[6], kp[5]);
			_bfcGuiController.nameNumberedShape(k + _nshapes, "top");
			k = k + 1;
		
			// Merge and relative tolerances scale with the total length: 1e-8 times 30 gives 3e-7
			// for the defaults.
			_geometryDone = true;
			_bfcGuiController.mergeKeyPointsWithTolerance(1.e-8 * xTopBot);
			_bfcGuiController.setRelativeTolerance(1.e-8 * xTopBot);
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the number of cells in each section and along J, validates them
	 * and returns true if successful
	 */
	public boolean getNumberOfCells() {

		// ii walks _itig and jj walks _jtjg; slot 0 of each is the fixed origin 0.
		int ii = 0;
		int jj = 0;		
		_itig[jj] = 0;
		_jtjg[jj++] = 0;
	
		// Each section count must be an integer of at least 1 and is added to the previous
		// boundary, making _itig cumulative: 20, 10, 10, 20 give 0, 20, 30, 40, 60. The first bad
		// field gets focus and ends parsing, and later slots keep their old values.
		try {
			int id = Integer.parseInt(jTextFieldICellsInlet.getText().trim());
			if(id < 1) {
				JOptionPane.showMessageDialog(this, "Enter valid number of cells");
				jTextFieldICellsInlet.requestFocus();
				return false;
			} else {
				_itig[ii+1] = _itig[ii] + id;
				ii++;
			}
		} catch (NumberFormatException e1) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldICellsInlet.requestFocus();

			return false;
		}
		
		try {
			int id = Integer.parseInt(jTextFieldICellsConverging.getText().trim());
			if(id < 1) {
				JOptionPane.showMessageDialog(this, "Enter valid number of cells");
				jTextFieldICellsConverging.requestFocus();
				return false;
			} else {
				_itig[ii+1] = _itig[ii] + id;
				ii++;
			}
		} catch (NumberFormatException e1) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldICellsConverging.requestFocus();

			return false;
		}
		
		try {
			int id = Integer.parseInt(jTextFieldICellsExpanding.getText().trim());
			if(id < 1) {
				JOptionPane.showMessageDialog(this, "Enter valid number of cells");
				jTextFieldICellsExpanding.requestFocus();
				return false;
			} else {
				_itig[ii+1] = _itig[ii] + id;
				ii++;
			}
		} catch (NumberFormatException e1) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldICellsExpanding.requestFocus();

			return false;
		}
		
		try {
			int id = Integer.parseInt(jTextFieldICellsOutlet.getText().trim());
			if(id < 1) {
				JOptionPane.showMessageDialog(this, "Enter valid number of cells");
				jTextFieldICellsOutlet.requestFocus();
				return false;
			} else {
				_itig[ii+1] = _itig[ii] + id;
				ii++;
			}
		} catch (NumberFormatException e1) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldICellsOutlet.requestFocus();

			return false;
		}

		// _jc takes the parsed value before the range check, so a value below 1 is still stored
		// when false is returned.
		try {
			int jd = Integer.parseInt(jTextFieldJCells.getText().trim());
			_jc = jd;
			if(jd < 1){
				JOptionPane.showMessageDialog(this, "Enter valid number of cells");
				jTextFieldJCells.requestFocus();
				return false;
			} else {
				_jtjg[jj++] = jd;
			}
		} catch (NumberFormatException e2) {
			JOptionPane.showMessageDialog(this, "Enter valid number of cells");
			jTextFieldJCells.requestFocus();
			return false;
		}
		
		// ii is 4 here, so _ic and nCells both become the total axial count.
		_ic = _itig[ii];
        nCells = _itig[ii];
		return true;
		
		

	}
	
	/**
	 * Needs kp from an earlier drawGeometry. Builds the topology, then the algebraic grid from
	 * _itig and _jtjg, then the named boundary regions.
	 */
	public void doGrid(){
		doTopology();
		if (_itig == null) {
			System.out.println("Array itig is null.");
			return;
		}
		if (_jtjg == null) {
			System.out.println("Array itig is null.");
			return;
		}

        _bfcGuiController.doGenerateNewAlgebraicGrid(_itig, _jtjg);
		createRegion();
	}
	
	/**
	 * Generates the topology corresponding to the current number of zones:
	 */
	public void doTopology(){
		// Control points (i, j), with i from 0 to 4 along x and j 0 on the axis and 1 on the wall,
		// are merged with the matching key points: axis kp[0] to kp[4] and wall kp[9] down to
		// kp[5]. As a result, i follows the section boundaries held in _itig.
		_bfcGuiController.generateNewTopology(4, 1);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(0,0, kp[0]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(1,0, kp[1]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(2,0, kp[2]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(3,0, kp[3]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(4,0, kp[4]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(0,1, kp[9]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(1,1, kp[8]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(2,1, kp[7]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(3,1, kp[6]);				
		_bfcGuiController.manuallyMergeKeyAndControlPoints(4,1, kp[5]);				
		// Mapping to geometry runs only after all ten merges.
		_bfcGuiController.mapTopologyToGeometry();
	}
	
	/**
	 * Reads the radial count again; a parse exception or a value below 2 fails with a message and
	 * focus on that field.
	 */
	public boolean verifyGridData(){
		try {
			_jc = Integer.parseInt(jTextFieldJCells.getText().trim());
		} catch (Exception e1){
			JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
			jTextFieldJCells.requestFocus();
			return false;
		}
		if(_jc <= 1) {
			JOptionPane.showMessageDialog(this, "Number of elements along J\nmust be atleast 2.");		
			jTextFieldJCells.requestFocus();
			return false;
		}
		return true;
	}
	
	/**
	 * Reads the geometry data from the text fields validates them and returns
	 * true if successful
	 * @return true if the data is valid
	 */
	public boolean getData() {
		// Seven fields are read in order: inlet, throat and outlet radius, then inlet, converging,
		// diverging and outlet length. Each must parse and be strictly positive. The first failure
		// shows a message, focuses the field and returns false, leaving later fields unread while
		// earlier values stay stored.
		try {
			_ri = Double.parseDouble(jTextFieldInletRadius.getText().trim());
			if(_ri <= 0.0){
				JOptionPane.showMessageDialog(this, "Inlet radius must be greater than zero.");
				jTextFieldInletRadius.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid inlet radius");
			jTextFieldInletRadius.requestFocus();
			return false;
		}
		
		try {
			_rt = Double.parseDouble(jTextFieldThroatRadius.getText().trim());
			if(_rt <= 0.0){
				JOptionPane.showMessageDialog(this, "Throat radius must be greater than zero.");
				jTextFieldThroatRadius.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid throat radius");
			jTextFieldThroatRadius.requestFocus();
			return false;
		}
		
		try {
			_ro = Double.parseDouble(jTextFieldOutletRadius.getText().trim());
			if(_ro <= 0.0){
				JOptionPane.showMessageDialog(this, "Outlet radius must be greater than zero.");
				jTextFieldOutletRadius.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid outlet radius");
			jTextFieldOutletRadius.requestFocus();
			return false;
		}
		
		try {
			_li = Double.parseDouble(jTextFieldInletLength.getText().trim());
			if(_li <= 0.0){
				JOptionPane.showMessageDialog(this, "Inlet section length must be greater than zero.");
				jTextFieldInletLength.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid inlet section length");
			jTextFieldInletLength.requestFocus();
			return false;
		}
		
		try {
			_lc = Double.parseDouble(jTextFieldConvergingSectionLength.getText().trim());
			if(_lc <= 0.0){
				JOptionPane.showMessageDialog(this, "Converging section length must be greater than zero.");
				jTextFieldConvergingSectionLength.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid convergent section length");
			jTextFieldConvergingSectionLength.requestFocus();
			return false;
		}
		
		try {
			_le = Double.parseDouble(jTextFieldDivergingSectionLength.getText().trim());
			if(_le <= 0.0){
				JOptionPane.showMessageDialog(this, "Diverging section length must be greater than zero.");
				jTextFieldDivergingSectionLength.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid divergent section length");
			jTextFieldDivergingSectionLength.requestFocus();
			return false;
		}	
		
		try {
			_lout = Double.parseDouble(jTextFieldOutletStraightSectionLength.getText().trim());
			if(_lout <= 0.0){
				JOptionPane.showMessageDialog(this, "Outlet section length must be greater than zero.");
				jTextFieldOutletStraightSectionLength.requestFocus();
				return false;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter valid outlet section length");
			jTextFieldOutletStraightSectionLength.requestFocus();
			return false;
		}

		// The five stations are stored only after all seven values pass. They feed
		// distributeCellsInAxialDirection, while drawGeometry recomputes the same sums itself.
		double xTopBot = _li + _le + _lc + _lout;
		double xInletConverg = _li + _lc;
		double xDiverg = xTopBot - _lout;
		_xLocations[0] = 0;
		_xLocations[1] = _li;
		_xLocations[2] = xInletConverg;
		_xLocations[3] = xDiverg;
		_xLocations[4] = xTopBot;

		return true;		
	}
	


	
	/**
	 * Rebuilds four numbered boundary regions: INLET 1, OUTLET 2, AXIS 3 and TOP 4. Each is
	 * located from an I/J index range and coloured from the cells attached to the shape of the
	 * same lower-case name drawn by drawGeometry. Existing 2D regions are deleted first.
	 */
	public void createRegion() {
		_bfcGuiController.deleteALLGrid2DRegions();
		String region = "INLET";
		_bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1, 999, region );
		String base = "inlet";
		int regionNum = 1;
		// The colouring option is the region name followed by _boundary.
		String option = region + "_boundary";
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape(base, true, regionNum, option);	
		
		
		region = "OUTLET";
		_bfcGuiController.locateGrid2DRegionFromIJ(999, 1, 999, 999, region );
		base = "outlet";
		regionNum = 2;
		option = region + "_boundary";
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape(base, true, regionNum, option);
				
		region = "AXIS";
		_bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 999, 1, region );
		base = "axis";
		regionNum = 3;
		option = region + "_boundary";
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape(base, true, regionNum, option);
		
		region = "TOP";
		_bfcGuiController.locateGrid2DRegionFromIJ(1,999, 999, 999, region );
		base = "top";
		regionNum = 4;
		option = region + "_boundary";
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape(base, true, regionNum, option);

		// Colouring is cleared once all four regions are set.
		_bfcGuiController.uncolourAllGrid2D();
	}
	
	/**
	 * Returns the channel area minus the step area
	 * @return cavityArea
	 */
	public double  getArea() {
		// Channel rectangle minus step rectangle.
		double cavityArea = (_channelHeight*_channelLength) -(_stepHeight*_stepLength) ;
		return cavityArea;
	}
	
	/**
	 * Plans clustering toward index j + 1 for two runs with ratio rc: j cells over length d before
	 * it and k cells over length e after it. The finer smallest cell of the two runs is the common
	 * minimum, and clustering picks how many cells per side stay geometric under cap rd. The plan
	 * comes back as text, and id, which needs at least two slots, receives the geometric range.
	 * For j = 10, k = 10 and 6 geometric cells per side, id is 5 and 17.
	 */
	public String clusterGrid(int[] id, double d, double e, int j, int k, double rc, double rd, String direction) { 

		String info = "";
		int nd = j;
		int nc = k; 
		double l0 = d; 
		double ld = e;
		double minCell1[] = new double[2];
		double minCell2[] = new double[2];

		minCell1 = getMinCellSize(l0, nd, rc);
		minCell2 = getMinCellSize(ld, nc, rc);

		// Slot 1 of getMinCellSize is the smallest cell for any ratio, so deltaMin is the finest
		// cell either run would have.
		double deltaMin = Math.min(minCell1[1] , minCell2[1] );

		// Determine the max number of cells for the geometric progression region of exp
		int  nd1=  clustering(nd, deltaMin, l0, rc, rd);


		// Determine the max number of cells for the geometric progression region of exp
		int  nc1=  clustering(nc, deltaMin, ld, rc, rd);


		info += "\n\n" + direction + "==================================================\n\n";

		info += "1. Cluster from 1 to " + (j + 1) + " geometrically with contraction ratio = " +  (1/rc) + "\n";
		info += "2. Do uniform from 1 to " + (j + 1 - nd1) + "\n";
		info += "3. Cluster from " + (j + 1) + " to " + (j + 1 + k) + " geometrically with expansion ratio = " +  rc + "\n";
		info += "4. Do uniform from " + (j + 1 + nc1) + "to " + (j + 1 + k) + "\n";


		info += "\n\nEnd of " + direction + "==================================================\n\n";

		// These bounds match steps 2 and 4 of the report: uniform below id[0] and above id[1].
		id[0] = j + 1 - nd1;
		id[1] = j + 1 + nc1;
		return info;

	}

	/**
	 * Solves length = dx0 (1 - r^n) / (1 - r) for the first cell dx0. Slot 0 holds the first cell
	 * and slot 1 the smallest: dx0 r^(n-1) when r < 1, otherwise dx0. Example: length 10, n 3, r
	 * 0.5 gives dx0 = 5/0.875 ≈ 5.714 and a last cell ≈ 1.429, summing to 10. With r 2, dx0 = 10/7
	 * ≈ 1.429 fills both slots.
	 */
	public double[] getMinCellSize(double length, int nc, double r) {
		double [] deltaCell = new double[2];

		double r0 = (1 - r);
		double rxc = (1 - Math.pow(r,nc));

		// A ratio of 1 makes both factors zero, so the uniform case is used: n cells of length/n.
		if (Math.abs(r0) < Float.MIN_VALUE){
			r0 = 1;
			rxc = nc;
		}
		double dx0 = length * r0 / rxc;
		System.out.println("Min cell size       = " + dx0 + "\n");
		double dxc = dx0;
		if (r < 1){
			dxc = dx0*Math.pow(r,nc-1);		

			System.out.println("Oops! Max cell size       = " + (dx0));
			System.out.println("      Min cell size       = " + dxc + "\n");
		}
		deltaCell[0] = dx0 ;
		deltaCell[1] = dxc ;

		return deltaCell;
	}

	/**
	 * Tries each split of nt = ni1 + nc1 cells into ni and nc, with ni running from ni1 to nt - 1.
	 * For each split it computes r^nc / r^ni and keeps the one whose value over d/dxMin is nearest
	 * 1, returning that ni. Example: ni1 2, nc1 2, r 2 and d/dxMin 2. ni 2 gives 1/2, off by 0.5;
	 * ni 3 gives 0.125, off by 0.875; so 2 is returned. With nc1 0 no split is tried and ni1 comes
	 * back.
	 */
	public int getMinCellSize2(double dxMin, int ni1, double d, int nc1, double r) {
		int num1 = ni1;
		int num2 = nc1;

		int nt = ni1 + nc1;
		double bestRatio = 1.e30;
		double min = 1.e30;
		double req = d/dxMin;
		int current = ni1;
		for (int iter = ni1; iter < nt; iter++) {
			int ni = iter;
			int nc = nt - iter;
			double den = Math.pow(r,nc);
			double num = Math.pow(r,ni);
			// When r^nc falls below Float.MIN_VALUE, the ratio is taken as 1 over nt - iter - 1
			// instead.
			if (Math.abs(den) < Float.MIN_VALUE) {
				den = 1.0;
				num = nt-iter -1;
			}
			double rat = den/num;
			double diff = Math.abs(rat/req - 1.0);
			if(diff < min) {
				min = diff;
				bestRatio = rat/req;
				current = iter;
			}
			System.out.println("  " + ni + "   " + nc + "  : ratio = " + bestRatio + ", min = " + diff + " ; current = " + current );
		}
		num1 = current;
		num2 = nt - current;

		System.out.println("\nOptimal = " + num1 + "   " + num2 + "  : ratio = " + bestRatio + " ; current = " + current );
		return num1;

	}
	
	// Determine the number of cells based on the max cell size ratio
	public int clustering(int ny, double dxMin, double dy, double cellGrowthRate, double maxRatio) {

		// Returns how many cells can grow geometrically from the finest width dxMin, at the growth
		// rate or its inverse if below 1, so that the other cells share the rest of dy uniformly
		// at no more than maxRatio times dxMin. The first guess is the whole part of
		// log(maxRatio)/log(rate): rate 1.2 and maxRatio 10 give 12. When that guess is at least
		// ny, every cell is geometric and ny is returned.
		double maxCellSizeRatio = maxRatio;
		int ny0 = 0;
		int  currentCell = 0; 
		int maxRatioExceeded = (int)( Math.log(maxRatio)/Math.log(cellGrowthRate)) + 1 ; 
		System.out.println("Total Cells         = " + ny) ;
		System.out.println("geometric ratio     = " + cellGrowthRate);
		System.out.println("Max cell size ratio = " + maxRatio);
		System.out.println("Max cell size ratio exceeded at k = " + maxRatioExceeded);

		currentCell = maxRatioExceeded - 1;
		// maxRatio is inverted to at least 1 only after the first guess, for the uniform-width
		// test below.
		if( maxRatio < 1.){
			maxRatio = 1./maxRatio;
		}
		if (currentCell >= ny){
			currentCell = ny;
			// This running total is only printed.
			double ytotal = 0.;
			double dx = dxMin;
			double r = cellGrowthRate;
			if (cellGrowthRate < 1){
				r  = 1./cellGrowthRate;
			} 
			for (int j = 0; j < ny; j++) {
				ytotal = ytotal + dx;
				dx = dx*r;
			}
			System.out.println("\nAll is fine: total length = " + ytotal) ;
		} else 	  if (currentCell < ny) {
			System.out.println("\nAll is not fine " + "\n\n");

			boolean looking;
			looking = true;
			// Lowers the geometric count one step at a time until the uniform remainder fits; it
			// can reach 0. Example: ny 20, dxMin 0.1, dy 10, rate 1.2, maxRatio 10. Twelve
			// geometric cells take 0.1(1.2^12 - 1)/0.2 ≈ 3.958. The other 8 share 6.042 at 0.755
			// each, a ratio of 7.55 ≤ 10, so 12 is returned.
			while(looking && (currentCell > 0)){
				ny0 = currentCell ;
				double r = (cellGrowthRate < 1) ? 1./cellGrowthRate : cellGrowthRate;
				double r0 = (1 - r);
				double rxd = (1 - Math.pow(r,ny0));

				System.out.println("\nr = " + r + "; k= " + ny0 + "; r0 = " + r0 + "; rxd = " + rxd);

				// dx0 is the geometric-series length of ny0 cells starting at dxMin; the loop
				// below recomputes the same sum only for logging.
				double dx0 = dxMin * rxd / r0;
				double ytotal = 0.;
				double dx = dxMin;
				double rc = cellGrowthRate;
				if (cellGrowthRate < 1){
					rc  = 1./cellGrowthRate;
				} 
				for (int j = 0; j < ny0; j++) {
					ytotal += dx;
					System.out.println("Cell No: " + (j+1) + " : Total = " + ytotal + "; dx = " + dx);
					dx *= rc;
				}
				double left = dy - dx0;
				// The number of cells left
				int cellLeft = ny - ny0;

				// The cell size of the uniform cells
				double dxf = left/cellLeft;

				// The cell size ratio of the uniform cells
				double cellRatio1 = dxf/ dxMin;

				// A uniform width still over the cap means too much length is left over, so one
				// fewer geometric cell is tried.
				if (cellRatio1 > maxRatio){
					currentCell--;
				} else {
					looking = false;
				}
				System.out.println("\nGeometric clustering for (cells)  = " + currentCell);
				System.out.println("\nGeometric clustering for (length) = " + dx0);
				System.out.println("Min cell size                       = " + dxMin + "\n");
				System.out.println("Uniform for                         = " + left);
				System.out.println("Cell size for uniform               = " + dxf);
				System.out.println("Cell size ratio                     = " + cellRatio1 + "\n\n");
			}
		}

		return currentCell;
	}	
}
