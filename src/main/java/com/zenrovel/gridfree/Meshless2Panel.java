/*
 * Loads a 2D geometry, places nodes in it through a conforming Delaunay triangulator, and shows
 * the result in one of two card-layout views. Opening a geometry fills _in and builds a fresh _d
 * from its bounding box. After that, clicks, node-spacing requests and point files add nodes to
 * _d. Each change ends in triangulate_and_draw, which refills _out and _vorout, recomputes panel
 * 0's transform and screen point lists, and drops any AcrOutput. The AcrOutput is rebuilt lazily
 * from _in, _out and _vorout when the dataset view is drawn, shown, saved or checked. Each
 * PlotPanel forwards its painting, printing and input events here with its index, which selects
 * the matching entry of _af and _ppSize.
 */
package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.PointOutsideBoundingTriangleException;
import com.zenrovel.utils.TooManyFlipsException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Display and manipulate the data for node placement. This displays two views, one of 
 * the datapoints and the graph and another of the full data set.
 */
public final class Meshless2Panel extends JPanel {
	private Meshless2Dialog _parent;		// parent dialog
	
	// info about drawing and moving parts around.
	private double[] _x0;					// mouse location

	// used to draw the 2D and 3D elements of the visulalizer
	private DatasetPlotterPanel _dpp;

	private PlotPanel[] _pp;				// array holding plot panels for mesh and dataset view		
	/**
	 * Updated only by PlotPanelResized; paintBackground and setupAffineTransform read these cached
	 * sizes rather than querying the panels.
	 */
	private Dimension[] _ppSize;			// array holding sizes of plot panels
	/**
	 * Index 0 maps data to the node view and index 1 to the dataset view; print2 temporarily
	 * replaces an entry with a page mapping and then rebuilds the screen mapping.
	 */
	private AffineTransform[] _af;			// array holding affines for PlotPanels
	private Triangleio2 _in;				// the algorithmic cloud of points (as triangleio) and boundary
	private Triangleio2 _out;				// the output from Triangle for the triangulation
	private Triangleio2 _vorout;			// output data (voronoi) for the triangulation
	
	// the output from the modified triangle
	private AcrOutput _acrOutput;
	/**
	 * Replaced on every geometry open; all node insertion and conforming passes go through it, and
	 * Triangulate.triangulate reads it to refill _out and _vorout.
	 */
	private ConformingDelaunay2D _d;		// the object handling the triangulation functionality

	// variables to show / hide parts of the drawings
	private boolean _showSegments;			// show the segments
	private boolean _showPoints;			// show the points
	private boolean _showTriangulation;		// show the triangulation
	private boolean _showTriangulation1;	// show raw output triangulation
	private boolean _showVoronoi;			// show the Voronoi diagram
	private boolean _showVoronoiPoints;		// show the Voronoi points
	private boolean _showPointLabels;		// show the labels on the points
	private boolean _showVoronoiPointLabels;// show the labels on the voronoi points
	private boolean _showTriangleLabels;		// show the labels on the triangles
	private boolean _showConnectionLabels;	// show the labels on the connection polygons
	private boolean _showFaceLabels;		// show the labels on the voronoi polygons
	private boolean _showNcorn;				// show ncorn data for ACRi output
	private boolean _showNbrs;				// show neighbor connections for ACRi output
	private boolean _showNface;				// show facet data for ACRi output
	private boolean _showNcornLabels;		// show ncorn node numbers with ACRi output
	private boolean _showNbrsLabels;		// show neighbor node numbers with ACRi output
	private boolean _showNfaceLabels;		// shown node numbers making up faces for ACRi output
	private boolean _showTagLabels1;		// shown segment brcs and point brcs for ACRi output
	private boolean _showTagLabels;		// shown point brcs for raw triangle output
	
	private boolean _debugOn;
	
	private CardLayout _cl;					// to show / hide views
	/**
	 * Set to 0 when a geometry is opened and to 1 once an extrusion is accepted; ExtrudeTo3D_2
	 * acts only while it is 1 and resets it to 0 when extrusion yields nothing.
	 */
	private int _type3D;
	private ExtrudeTo3DDialog _extrudeTo3DDialog;
	/**
	 * Starts at 1 and rises by one per loaded points file; that file's nodes are tagged with
	 * _fileNumber + 0x400, so the first file uses 1025.
	 */
	private int _fileNumber;
	private javax.swing.JCheckBox debugOnCheckBox;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JCheckBox showNbrsCheckBox;
	private javax.swing.JCheckBox showNbrsLabelsCheckBox;
	private javax.swing.JCheckBox showNcornCheckBox;
	private javax.swing.JCheckBox showNcornLabelsCheckBox;
	private javax.swing.JCheckBox showNfaceCheckBox;
	private javax.swing.JCheckBox showNfaceLabelsCheckBox;
	private javax.swing.JCheckBox showTagNumbersCheckBox;
	private javax.swing.JCheckBox showTriangulationCheckBox1;
	private javax.swing.JPanel viewDatasetOptionsPanel;

/**
 * Builds the checkbox panel first, because the flags below are copied into those checkboxes, and
 * then the two plot panels. The views start on the node card, and both panel sizes are 0x0 until
 * the first resize event arrives.
 */
public Meshless2Panel(Meshless2Dialog parent) {
	super();
	_parent = parent;
	_fileNumber = 1;
	_debugOn = false;
	_x0 = new double[2];
	initComponents();
	_cl = new CardLayout();
	// Replaces the null layout set in initComponents, so the two views are stacked as cards.
	jPanel1.setLayout(_cl);
	_acrOutput = null;
	
	_showPoints = true;
	_showSegments = true;
	_showVoronoi = false;
	_showVoronoiPoints = false;
	_showTriangulation1 = false;
	_showTriangulation = false;
	_showVoronoiPointLabels = false;
	_showPointLabels = false;
	_showFaceLabels = false;
	_showConnectionLabels = false;
	_showTriangleLabels = false;
	_showNface = true;
	_showNbrs = true;
	_showNcorn = true;
	_showNfaceLabels = false;
	_showNbrsLabels = false;
	_showNcornLabels = false;
	_showTagLabels1 = false;
	_showTagLabels = false;

	// Syncs the dataset checkboxes with the initial flags, because their handlers copy the
	// checkbox state back into the flags.
	this.showNcornCheckBox.setSelected(_showNcorn);
	this.showNbrsCheckBox.setSelected(_showNbrs);
	this.showNfaceCheckBox.setSelected(_showNface);
	this.showNbrsLabelsCheckBox.setSelected(_showNbrsLabels);
	this.showNfaceLabelsCheckBox.setSelected(_showNfaceLabels);
	this.showNcornLabelsCheckBox.setSelected(_showNcornLabels);
	this.showTagNumbersCheckBox.setSelected(_showTagLabels1);
	this.debugOnCheckBox.setSelected(_debugOn);
	
	_dpp = new DatasetPlotterPanel();	
	_pp = new PlotPanel[2];
	
	_pp[0] = new PlotPanel(0);
	_pp[1] = new PlotPanel(1);
	_dpp.add(_pp[1], BorderLayout.CENTER);
	// initComponents placed the options panel east of this panel; it is moved into the dataset
	// card so the options appear only with that view.
	this.remove(viewDatasetOptionsPanel);
	_dpp.add(viewDatasetOptionsPanel, BorderLayout.WEST);
	
	// Card order matters: showDataset uses first() for the node view and last() for the dataset
	// view.
	jPanel1.add(_pp[0], "voronoi");
	jPanel1.add(_dpp, "dataset");
	_cl.first(jPanel1);
		
	_ppSize = new Dimension[_pp.length];
	for(int i = 0; i < _pp.length; i++)
		_ppSize[i] = new Dimension();
	_af = new AffineTransform[_pp.length];
	for(int i = 0; i < _pp.length; i++)
		_af[i] = new AffineTransform();

}
public AcrOutput getAcrOutput() {
	return _acrOutput;
}
/**
 * Lets the current output release its data and then drops the reference. The next drawAcrOutput,
 * showDataset, doSave or isOkToSave call then builds a fresh output from the current
 * triangulation.
 */
public void NullifyOutput() {
	if(null != _acrOutput)
		_acrOutput.Nullify();
	_acrOutput = null;
}
/** This method is called from within the constructor to
 * initialize the form.
 */
private void initComponents() {//GEN-BEGIN:initComponents
		viewDatasetOptionsPanel = new javax.swing.JPanel();
		showNcornCheckBox = new javax.swing.JCheckBox();
		showNbrsCheckBox = new javax.swing.JCheckBox();
		showNfaceCheckBox = new javax.swing.JCheckBox();
		showTriangulationCheckBox1 = new javax.swing.JCheckBox();
		showNcornLabelsCheckBox = new javax.swing.JCheckBox();
		showNbrsLabelsCheckBox = new javax.swing.JCheckBox();
		showNfaceLabelsCheckBox = new javax.swing.JCheckBox();
		showTagNumbersCheckBox = new javax.swing.JCheckBox();
		debugOnCheckBox = new javax.swing.JCheckBox();
		jPanel1 = new javax.swing.JPanel();

		setLayout(new java.awt.BorderLayout());

		setPreferredSize(new java.awt.Dimension(500, 400));
		setMinimumSize(new java.awt.Dimension(500, 400));
		// The twelve rows hold the nine checkboxes added below, leaving three empty slots.
		viewDatasetOptionsPanel.setLayout(new java.awt.GridLayout(12, 1, 1, 1));

		viewDatasetOptionsPanel.setPreferredSize(new java.awt.Dimension(94, 876));
		viewDatasetOptionsPanel.setMinimumSize(new java.awt.Dimension(94, 876));
		showNcornCheckBox.setText("Ncorn");
		showNcornCheckBox.setName("showNcornCheckBox");
		showNcornCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNcornCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNcornCheckBox);

		showNbrsCheckBox.setText("Nbrs");
		showNbrsCheckBox.setName("showNbrsCheckBox");
		showNbrsCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNbrsCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNbrsCheckBox);

		showNfaceCheckBox.setText("Nface");
		showNfaceCheckBox.setName("showNfaceCheckBox");
		showNfaceCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNfaceCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNfaceCheckBox);

		showTriangulationCheckBox1.setText("Triangulation");
		showTriangulationCheckBox1.setName("showTriangulationCheckBox1");
		showTriangulationCheckBox1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showTriangulationCheckBox1ActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showTriangulationCheckBox1);

		showNcornLabelsCheckBox.setText("Ncorn Labels");
		showNcornLabelsCheckBox.setName("showNcornLabelsCheckBox");
		showNcornLabelsCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNcornLabelsCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNcornLabelsCheckBox);

		showNbrsLabelsCheckBox.setText("Nbrs Labels");
		showNbrsLabelsCheckBox.setName("showNbrsLabelsCheckBox");
		showNbrsLabelsCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNbrsLabelsCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNbrsLabelsCheckBox);

		showNfaceLabelsCheckBox.setText("Nface Labels");
		showNfaceLabelsCheckBox.setName("showNfaceLabelsCheckBox");
		showNfaceLabelsCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showNfaceLabelsCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showNfaceLabelsCheckBox);

		showTagNumbersCheckBox.setText("Tags");
		showTagNumbersCheckBox.setName("showTagNumbersCheckBox");
		showTagNumbersCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showTagNumbersCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(showTagNumbersCheckBox);

		debugOnCheckBox.setText("Debug");
		debugOnCheckBox.setName("debugOnCheckBox");
		debugOnCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				debugOnCheckBoxActionPerformed(evt);
			}
		});

		viewDatasetOptionsPanel.add(debugOnCheckBox);

		add(viewDatasetOptionsPanel, java.awt.BorderLayout.EAST);

		// Temporary null layout; the constructor installs a CardLayout on this panel right after
		// initComponents returns.
		jPanel1.setLayout(null);

		add(jPanel1, java.awt.BorderLayout.CENTER);

	}//GEN-END:initComponents

	/**
	 * Like the other dataset checkbox handlers, this copies the box state into its flag and
	 * repaints only the dataset view.
	 */
	private void showTagNumbersCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showTagNumbersCheckBoxActionPerformed
		_showTagLabels1 = showTagNumbersCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showTagNumbersCheckBoxActionPerformed

	private void showTriangulationCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showTriangulationCheckBox1ActionPerformed
		_showTriangulation1 = showTriangulationCheckBox1.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showTriangulationCheckBox1ActionPerformed

	/**
	 * The debug switch is set on the AcrOutput class rather than on _acrOutput, so it works even
	 * when no output exists yet.
	 */
	private void debugOnCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_debugOnCheckBoxActionPerformed
		_debugOn = debugOnCheckBox.isSelected();
		if(_debugOn)
			AcrOutput.setDebugOn();
		else
			AcrOutput.setDebugOff();
	}//GEN-LAST:event_debugOnCheckBoxActionPerformed

	private void showNfaceLabelsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNfaceLabelsCheckBoxActionPerformed
		_showNfaceLabels = showNfaceLabelsCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNfaceLabelsCheckBoxActionPerformed

	private void showNbrsLabelsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNbrsLabelsCheckBoxActionPerformed
		_showNbrsLabels = showNbrsLabelsCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNbrsLabelsCheckBoxActionPerformed

	private void showNcornLabelsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNcornLabelsCheckBoxActionPerformed
		_showNcornLabels = showNcornLabelsCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNcornLabelsCheckBoxActionPerformed

	private void showNfaceCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNfaceCheckBoxActionPerformed
		_showNface = showNfaceCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNfaceCheckBoxActionPerformed

	private void showNbrsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNbrsCheckBoxActionPerformed
		_showNbrs = showNbrsCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNbrsCheckBoxActionPerformed

	private void showNcornCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showNcornCheckBoxActionPerformed
		_showNcorn = showNcornCheckBox.isSelected();
		_pp[1].repaint();
	}//GEN-LAST:event_showNcornCheckBoxActionPerformed
/**
 * The public show methods drive the node view's flags and repaint only _pp[0]; the dataset view's
 * flags come from the checkboxes.
 */
public void showTagNumbers(boolean showNodal) {
	_showTagLabels = showNodal;
	_pp[0].repaint();
}
public void showFaceNumbers(boolean showFaceNumbers) {
	_showFaceLabels = showFaceNumbers;
	_pp[0].repaint();
}
public boolean isFacenumbersShowing() {
	return _showFaceLabels;
}
public void showConnectionNumbers(boolean show) {
	_showConnectionLabels = show;
	_pp[0].repaint();
}
public boolean isConnectionnumbersShowing() {
	return _showConnectionLabels;
}
public void showTriangleNumbers(boolean show) {
	_showTriangleLabels = show;
	_pp[0].repaint();
}
public boolean isTrianglenumbersShowing() {
	return _showTriangleLabels;
}
public void showVertexNumbers(boolean show) {
	_showVoronoiPointLabels = show;
	_pp[0].repaint();
}
public boolean isVertexnumbersShowing() {
	return _showVoronoiPointLabels;
}
public void showNodeNumbers(boolean show) {
	_showPointLabels = show;
	_pp[0].repaint();
}
public boolean isNodenumbersShowing() {
	return _showPointLabels;
}
public void showVertices(boolean show) {
	_showVoronoiPoints = show;
	_pp[0].repaint();
}
public boolean isVerticesShowing() {
	return _showVoronoiPoints;
}
/**                                    
 * Show or hide the tesselation (also known as the voronoi diagram)
 */
public void showTesselation(boolean showTesselation) {
	_showVoronoi = showTesselation;
	_pp[0].repaint();
}
public boolean isTesselationShowing() {
	return _showVoronoi;
}
public void showConnections(boolean show) {
	_showTriangulation = show;
	_pp[0].repaint();
}
public boolean isConnectionsShowing() {
	return _showTriangulation;
}
public void showNodes(boolean showNodes) {
	_showPoints = showNodes;
	_pp[0].repaint();
}
public boolean isNodesShowing() {
	return _showPoints;
}
public void showBoundaries(boolean showBoundaries) {
	_showSegments = showBoundaries;
	_pp[0].repaint();
}
public boolean isBoundariesShowing() {
	return _showSegments;
}
/**
 * Prints the given plot panel onto a single page.
 */
public int print2(int j, Graphics2D g, PageFormat format, int pageIndex) {
	// The whole plot fits on one page, so any page index other than 0 ends the job.
	if(0 != pageIndex)
		return Printable.NO_SUCH_PAGE;
	Graphics2D g2d = g;
	double width = format.getImageableWidth();
	double height = format.getImageableHeight();
	double x = format.getImageableX();
	double y = format.getImageableY();
	// Printing needs a loaded geometry, and the dataset view also needs a generated output.
	if((null == _in) || ((1 == j) && (null == _acrOutput)))
		return Printable.NO_SUCH_PAGE;
		
	// The page mapping flips y about the bottom of the imageable area, so y' = y + height - py.
	// With y = 72 and height = 648, data y 0 lands at 720, the area's bottom edge.
	_af[j].setToIdentity();
	//	map onto the imageable area with the y axis pointing up
	_af[j].translate(x, y + height);	
	_af[j].scale(1, -1);
	
	_in.setupTransform(width, height, _af[j]);

	// Only the node view caches screen point lists; they are rebuilt here in page coordinates for
	// drawPointList.
	if(0 == j)
		computePointLists(_af[j]);

	//	draw the plot, then restore the screen transform
	paint2(j, g2d);
	// Restores the screen transform, which for panel 0 also recomputes the point lists back in
	// screen coordinates after printing.
	setupAffineTransform(j);
	return Printable.PAGE_EXISTS;
}
/**
 * Draw order sets the stacking: background, then boundaries, then triangulation, then Voronoi on
 * top. Each view needs its own data: _in for view 0, an AcrOutput for view 1.
 */
public void paint2(int j, Graphics2D g) {
	//	paint background
	paintBackground(j, g);
	
	//	get the graphics ready
	setupGraphics(g);

	if((0 == j) && (null != _in)) {
		//	draw the boundaries
		drawInputGeometry(g, _af[j]);
	
		//		draw the Delaunay triangulation
		drawDelaunayTriangulation(g, _af[j]);
	
		//		draw the Voronoi diagram
		drawVoronoiDiagram(g, _af[j]);
	}
	else if((1 == j) && (null != _acrOutput))
		drawAcrOutput(g, _af[j]);
} 	
/**
 * Uses the cached size from the last resize, so nothing is filled before that event has arrived.
 */
public void paintBackground(int j, Graphics2D g) {
	//	now we paint the background buffer
	Dimension size = _ppSize[j];
	int width = (int) size.getWidth();
	int height = (int) size.getHeight();
	//	set all to white
	g.setColor(Color.white);
	g.fillRect(0, 0, width, height);
}
/**
 * Caches the new size before rebuilding the transform, because setupAffineTransform reads _ppSize
 * rather than the panel.
 */
public void PlotPanelResized(int j, ComponentEvent e) {
	_pp[j].getSize(_ppSize[j]);
	setupAffineTransform(j);
}
public void setupAffineTransforms() {
	for(int i = 0; i < _af.length; i++)
		setupAffineTransform(i);
}
/**
 * The base mapping flips y so data y grows upward. With a height of 400, y 0 maps to pixel 399 and
 * y 399 maps to pixel 0. _in.setupTransform then gets the panel size and this same transform
 * object.
 */
public void setupAffineTransform(int j) {
	_af[j].setToIdentity();
	_af[j].translate(0, _ppSize[j].getHeight() - 1);
	_af[j].scale(1, -1);

	if((0 == j) && (null != _in)) {		// for first plot panel (point distribution)
		Dimension size = _ppSize[0];
		double plotPanelWidth = size.getWidth();
		double plotPanelHeight = size.getHeight();
		_in.setupTransform(plotPanelWidth, plotPanelHeight, _af[0]);
		// drawPointList and drawPointLabels take no transform, so they depend on these lists
		// having been computed with the current _af[0].
		computePointLists(_af[0]);
	}
	else if((1 == j) && (null != _acrOutput)) {
		Dimension size = _ppSize[1];
		double plotPanelWidth = size.getWidth();
		double plotPanelHeight = size.getHeight();
		// The dataset view is fitted to the extent of the input geometry as well, but it keeps no
		// cached point lists.
		_in.setupTransform(plotPanelWidth, plotPanelHeight, _af[1]);
	}
}
public void PlotPanelMouseReleased(int j, MouseEvent e) {
}
public void PlotPanelMousePressed(int j, MouseEvent e) {
}
/**
 * In view 0 the coordinates go to the parent dialog through trackMouse. In view 1 they are
 * inverted here and shown in the dataset status line.
 */
public void PlotPanelMouseMoved(int j, MouseEvent e) {
	if(0 == j)	{
		_x0[0] = e.getX();
		_x0[1] = e.getY();
		trackMouse(_x0);
	}
	else if(1 == j) {
		try {
			_x0[0] = e.getX();
			_x0[1] = e.getY();
			_af[j].inverseTransform(_x0, 0 , _x0, 0, 1);
		}
		catch(NoninvertibleTransformException ex) {
			ex.printStackTrace();
		}
		_dpp.setStatus("X: " + GeometryEditorPanel.formatDouble(_x0[0]) + " Y: " + GeometryEditorPanel.formatDouble(_x0[1]));
	}
}
public void PlotPanelMouseDragged(int j, MouseEvent e) {
}
/**
 * Only a click in the node view adds a node; clicks in the dataset view are ignored.
 */
public void PlotPanelMouseClicked(int j, MouseEvent e) {
	if(0 == j) {	// for first plot panel (point distribution)
		_x0[0] = e.getX();
		_x0[1] = e.getY();
		addInputPoint(_x0);
	}
}
public void PlotPanelKeyTyped(int i,KeyEvent e) {
}
public void PlotPanelKeyReleased(int j, KeyEvent e) {
}
public void PlotPanelKeyPressed(int j, KeyEvent e) {
}
/**
 * Runs a conforming pass and then an acute-triangle pass with false. Failures are only printed, so
 * the caller still triangulates whatever state _d is left in.
 */
public void eliminateOutsidePoints() {
	if(null == _d)
		return;
	try {
		_d.makeAllConforming();
	}
	catch (AcrException ex) {
		ex.printStackTrace();
	}

	try {
		_d.makeTrianglesAcute(false);
	}
	catch(AcrErrorException ex) {
		ex.printStackTrace();
	}
}
/**
 * Runs the acute pass with true, then retriangulates. triangulate_and_draw itself repeats the
 * conforming and acute(false) passes before triangulating.
 */
public void makeBoundaryTrianglesAcute() {
	if(null == _d)
		return;
	try {
		_d.makeAllConforming();
	}
	catch (AcrException ex) {
		ex.printStackTrace();
	}

	try {
		_d.makeTrianglesAcute(true);
	}
	catch(AcrErrorException ex) {
		ex.printStackTrace();
	}

	triangulate_and_draw();
}
/**
 * Fresh output containers are created on each run, so stale triangles or Voronoi edges never mix
 * with new ones. Without a loaded geometry nothing happens.
 */
public void triangulate_and_draw() {
	if(null == _in)
		return;
	_out = new Triangleio2();
	_vorout = new Triangleio2();
	try {
		eliminateOutsidePoints();
		Triangulate.triangulate(_d, _in, _out, _vorout);	// triangulate and draw the stuff!
		// Rebuilds panel 0's transform and point lists against the new _out and _vorout before the
		// repaint.
		setupAffineTransform(0);
		_pp[0].repaint();
	}
	catch(AcrErrorException ex) {
		ex.printStackTrace();
	}
	// Runs even when triangulation failed, so the dataset view is always rebuilt from the latest
	// node set.
	NullifyOutput();
}
/**
 * Adds a node at the given screen location if it lies inside the domain.
 * The array is overwritten with the transformed coordinates.
 */
public void addInputPoint(double[] d) {
	if(null == _in)
		return;
	
	try {
		// Converts the click from pixels to data coordinates in place, using the transform last
		// built for the node view.
		_af[0].inverseTransform(d, 0, d, 0, 1);
		// Points outside the domain are dropped silently; an accepted node triggers a full
		// retriangulation and redraw.
		if(_d.isPointInsideDomain(d[0], d[1])) {
			try {
				_d.AddConformingNode(d[0], d[1], 0, 0, 0);
				triangulate_and_draw();
			}
			catch (AcrException ex) {
				ex.printStackTrace();
			}
		}
	}
	catch(NoninvertibleTransformException ex) {
		ex.printStackTrace();
	}
}
/**
 * Parses the geometry, then builds a new triangulator sized to it. Boundary segments and nodes are
 * added and made conforming, and the result is triangulated. _in is replaced before the
 * triangulator is built, so if a later step throws, _in already holds the new geometry.
 */
public void doOpen(Reader nod) throws AcrException, java.io.IOException {
	_type3D = 0;
	Triangleio2 doc = new Triangleio2();
	_parent.setStatus("Reading nodes ...");
	doc.readGeometryFromReader(nod);		// read the file
	_in = doc;
	
	// The box entries are read as xmax, ymax, xmin, ymin, dx, dy. Each bound is pulled inward by
	// 0.1% of the extent: with xmax 10, xmin 0 and dx 10, the limits become 9.99 and 0.01.
	double[] result = _in.getBoundingBox();
	double dx = result[4];
	double dy = result[5];
	double xmax = result[0] - .001 * dx;
	double ymax = result[1] - .001 * dy;
	double xmin = result[2] + .001 * dx;
	double ymin = result[3] + .001 * dy;


	// The old triangulator is released before the new one is built.
	if(null != _d) {
		_d.nullify();
		_d = null;
		System.gc();
	}

	_d = new ConformingDelaunay2D(xmax, xmin, ymax, ymin);	// get the triangulator ready
	try {
		_parent.setStatus("Adding boundary segments and nodes ...");
		_in.AddSegmentsAndNodes(_d);
		_parent.setStatus("Finished adding boundary segments and nodes.");
		_d.makeAllConforming();

		_parent.setStatus("Preparing to draw nodes.");
		triangulate_and_draw();
	}
	catch(TooManyFlipsException ex) {
		// The user sees advice, and the exception still reaches the caller.
		JOptionPane.showMessageDialog(this, "There was a problem generating the initial node distribution. \n" + "Please try again by reducing the number of nodes on the boundary.");
		throw ex;
	}
	catch (AcrException ex) {
		ex.printStackTrace();
		throw ex;
	}

	_parent.setStatus("Ready.");

}
/**
 * Asks for an average spacing, turns it into a maximum triangle area, and refines the mesh to meet
 * it. A cancelled dialog, text that does not parse, zero, negative values or NaN leave the mesh
 * unchanged.
 */
public void doInsertNodes() {
	String nodeSpacing;

	if(null == _in)
		return;

	nodeSpacing = javax.swing.JOptionPane.showInputDialog(this, "Please enter desired average distance between points: ");
	if(null == nodeSpacing)
		return;
	double nodeDistance = 0;
	try {
		nodeDistance = Double.parseDouble(nodeSpacing);
	}
	catch(NumberFormatException ex) {
	    javax.swing.JOptionPane.showMessageDialog(this, "Bad number format. Try again.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
		return;
	}
	// Written as a negated comparison so that NaN, for which every comparison is false, is
	// rejected along with zero and negatives.
	if(!(nodeDistance > 0))
		return;
	
	// Half the square of the spacing, the area of a right triangle with two legs of that length: a
	// spacing of 2 gives a maximum area of 2.0.
	double maxArea = 0.5 * nodeDistance * nodeDistance;
	try {
		_d.setMaxTriangleArea(maxArea);
		_d.makeAllConforming();
		triangulate_and_draw();
	}
	catch (AcrException ex) {
		ex.printStackTrace();
		_parent.setStatus("Error inserting nodes.");
		return;
	}
	_parent.setStatus("Successfully inserted nodes based on distance.");
}
/**
 * Always builds a new output from the current _in, _out and _vorout and writes its summary into
 * the dataset text area. Any exception is printed and ignored. The 3D extrusion step is then
 * attempted whether or not building succeeded.
 */
public void createAcrOutput() {
	try {
		_acrOutput = AcrOutput.createOutput(_in, _out, _vorout);
		if(null == _acrOutput) {
			_dpp.writeText("No dataset available.");
		}
		else
			_dpp.writeText(_acrOutput.toString());
		setupAffineTransform(1);
		_pp[1].repaint();
	}
	catch(Exception ex) {
		ex.printStackTrace();
	}
	ExtrudeTo3D_2();
}
/**
 * Recomputes the cached screen positions of input, triangulation and Voronoi points for the given
 * transform; all three containers must exist.
 */
public void computePointLists(AffineTransform af) {
	_in.computePointList(af);
	_out.computePointList(af);
	_vorout.computePointList(af);
}
/**
 * Overwrites the array with data coordinates and passes them to the parent dialog for display.
 */
public void trackMouse(double[] ds) {
	try {
		
		_af[0].inverseTransform(ds, 0 , ds, 0, 1);

		double x = ds[0];
		double y = ds[1];

		_parent.setXYValues(x, y);
	}
	catch(NoninvertibleTransformException ex) {
		ex.printStackTrace();
	}
}
public void setupGraphics(Graphics2D g) {
}
/**
 * Builds the output on first draw, so opening the dataset view is enough to create it. Each
 * enabled layer is drawn in its own color, and labels share their layer's color.
 */
public void drawAcrOutput(Graphics2D g, AffineTransform af) {
	if(null == _acrOutput) {
		createAcrOutput();
	}
	if(null == _acrOutput)
		return;
		
	if(_showNcorn) {
		g.setPaint(Color.blue);
		_acrOutput.drawNcorn(g, af);
	}
	if(_showNcornLabels) {
		g.setPaint(Color.blue);
		_acrOutput.drawNcornLabels(g, af);
	}
	if(_showNbrs) {
		g.setPaint(Color.red);
		_acrOutput.drawNbrs(g, af);
	}
	if(_showNbrsLabels) {
		g.setPaint(Color.red);
		_acrOutput.drawNbrsLabels(g, af);
	}
	if(_showNface) {
		g.setPaint(Color.magenta);
		_acrOutput.drawNface(g, af);
	}
	if(_showNfaceLabels) {
		g.setPaint(Color.magenta);
		_acrOutput.drawNfaceLabels(g, af);
	}
	if(_showTriangulation1) {
		g.setPaint(Color.green);
		_acrOutput.drawTriangles(g, af);
	}
	
}
/**
 * Only the boundary segments of the input are drawn here; its points are drawn from _out.
 */
public void drawInputGeometry(Graphics2D g, AffineTransform af) {
	if(null == _in)
		return;
	if(_showSegments) {
		g.setPaint(Color.black);
		_in.drawSegmentList(g, af);
	}
}
/**
 * Points and point labels come from the cached lists, while edges, edge labels and triangle labels
 * are mapped through af at draw time.
 */
public void drawDelaunayTriangulation(Graphics2D g, AffineTransform af) {
	if(null == _out)
		return;
	if(_showPoints) {
		g.setPaint(Color.black);
		_out.drawPointList(g);
	}
	if(_showTriangulation) {
		g.setPaint(Color.red);
		_out.drawEdgeList(g, af);
	}
	if(_showPointLabels) {
		g.setPaint(Color.red);
		_out.drawPointLabels(g);
	}
	if(_showTagLabels) {
		g.setPaint(Color.orange);
		_out.drawPointMarkerLabels(g);
	}
	if(_showConnectionLabels) {
		g.setPaint(Color.gray);
		_out.drawEdgeLabels(g, af);
	}
	if(_showTriangleLabels) {
		g.setPaint(Color.black);
		_out.drawTriangleLabels(g, af);
	}
}
/**
 * Draws only the layers whose flags are set, in the fixed order edges, points, point labels, face
 * labels.
 */
public void drawVoronoiDiagram(Graphics2D g, AffineTransform af) {
	if(null == _vorout)
		return;
	if(_showVoronoi) {
		g.setPaint(Color.blue);
		_vorout.drawEdgeList(g, af);
	}
	if(_showVoronoiPoints) {
		g.setPaint(Color.darkGray);
		_vorout.drawPointList(g);
	}
	if(_showVoronoiPointLabels) {
		g.setPaint(Color.blue);
		_vorout.drawPointLabels(g);
	}
	if(_showFaceLabels) {
		g.setPaint(Color.gray);
		_vorout.drawEdgeLabels(g, af);
	}

}
/**
 * Builds the output first if none exists. It returns false and tells the user whenever there is no
 * output or writing fails.
 */
public boolean doSave(String outFile) {
	if(null == _acrOutput) {
		createAcrOutput();
	}
	if((null == _acrOutput) || !_acrOutput.writeOutput(outFile)) {
	    javax.swing.JOptionPane.showMessageDialog(this, "There was an error writing the Gridless Data.");
	    return false;
	}
	return true;
}
/**
 * Starts in the shared auxiliary directory and offers only .geo files. The directory is remembered
 * only after the open succeeds, because an exception from doOpen skips that line.
 */
public void doOpen() throws AcrException, java.io.IOException {
	JFileChooser chooser;

	chooser = new JFileChooser();
	NewFileFilter filter = new NewFileFilter();
	filter.addExtension("geo");
	filter.setDescription("Gridless geometry files");
	chooser.setFileFilter(filter);
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	chooser.setDialogTitle("Choose Gridless Geometry File...");
	String findir = com.zenrovel.acrShell.Main.getAuxFilesDirectory();
	chooser.setCurrentDirectory(new File(findir));
	int returnVal = chooser.showOpenDialog(this);
	if(returnVal == JFileChooser.APPROVE_OPTION) {
		doOpen(chooser.getSelectedFile().toString());
		com.zenrovel.acrShell.Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
	}
}
/**
 * Like doOpen, this starts in the auxiliary directory and saves the new directory only if loading
 * completes without an exception.
 */
public void doLoadPointsFromFile() throws java.io.IOException, AcrException {
	JFileChooser chooser;

	chooser = new JFileChooser();
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	chooser.setDialogTitle("Read Node Coordinates and Attribute ...");
	String findir = com.zenrovel.acrShell.Main.getAuxFilesDirectory();
	chooser.setCurrentDirectory(new File(findir));
	int returnVal = chooser.showOpenDialog(this);
	if(returnVal == JFileChooser.APPROVE_OPTION) {
		doLoadPointsFromFile(chooser.getSelectedFile().toString());
		com.zenrovel.acrShell.Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
	}
}
/**
 * Reads x/y node coordinates from the file and tags the nodes with a marker
 * derived from the file number, registered under the file name.
 */
public void doLoadPointsFromFile(String fileName) throws java.io.IOException, AcrException {
	// Loads nodes from every line whose first two tokens parse as numbers; tokens after the second
	// are ignored.
	BufferedReader geom = new BufferedReader(new FileReader(fileName));
	try {
	String line = geom.readLine();
	while (null != line) {
		// Many punctuation characters count as separators, so for example "3.5;(4.0)" still yields
		// the tokens 3.5 and 4.0.
		StringTokenizer geomst = new StringTokenizer(line, " \t\r\n"+";:{}[]()|/&<>_*%$#@!~`^*\\");
		if(geomst.countTokens() > 1) {
			String strX = geomst.nextToken();
			String strY = geomst.nextToken();
			try {
				double x = Double.parseDouble(strX.trim());
				double y = Double.parseDouble(strY.trim());
				// Each node is added with the file's marker, so nodes from different files stay
				// distinguishable.
				_d.AddNode(x, y, 0, _fileNumber + 0x400, 0);
			}
			catch (NumberFormatException | DuplicatePointException | PointOutsideBoundingTriangleException ex) {
				// A line that is not a coordinate pair, a node already in place or one outside the
				// domain's box is skipped; any other error ends the load.
			}
		}
		line = geom.readLine();
	}
	}
	finally {
		// The file is closed even when an error other than the three skipped ones ends the load
		// early.
		geom.close();
	}
	geom = null;
	triangulate_and_draw();
	// The marker is registered under the file name with the file number appended. For example,
	// "pts.txt" loaded as file 1 becomes "pts.txt1", and its first token, "pts", is mapped to
	// 1025.
	String newBRC = new File(fileName).getName();
	if(null == newBRC)
		return;
	newBRC = newBRC.trim();
	if(null == newBRC)
		return;
	newBRC += _fileNumber;
	StringTokenizer nameTokens = new StringTokenizer(newBRC, " \r\n\t"+"/[](){}<>.-+=|?*&^%$#@!~,;:`\\\"");
	// Only the text before the first separator is used as the key, so "pts.txt1" is stored as
	// "pts" and the number is lost.
	_in._mapStringToInt2.put(nameTokens.nextToken(), new Integer(_fileNumber + 0x400));
	_fileNumber++;
	_parent.setStatus("Successfully loaded nodes from file. " + newBRC);
}
/**
 * The reader is closed whether parsing succeeds or throws.
 */
public void doOpen(String fileName) throws AcrException, java.io.IOException {
	BufferedReader reader = new BufferedReader(new java.io.FileReader(fileName));
	try {
		doOpen(reader);
	}
	finally {
		reader.close();
	}
	reader = null;
}
/**
 * Prints the node view only; PlotPanel.print routes through print2 with index 0.
 */
public void doPrint()
{
    PrinterJob PJ = PrinterJob.getPrinterJob();
    PJ.setPrintable(_pp[0]);
    if(PJ.printDialog())
    {
	    try {
		    PJ.print();
	    }
		catch(PrinterException ex) {
			ex.printStackTrace();
		}
    }
}
/**
 * Switching to the dataset card builds the output if none exists before repainting it.
 */
public void showDataset(boolean show) {
	if(show) {
		_cl.last(jPanel1);
		if(null == _acrOutput)
			createAcrOutput();
		_pp[1].repaint();
	}
	else
		_cl.first(jPanel1);
}
/**
 * if there are at least 9 points, and we have a domain defined, and a node placement, then we can generate an output file
 * @return boolean
 */
public boolean isOkToSave() {
	if(null == _in)
		return false;
	// Counts the external boundary's vertices plus its discretized points, or zero when there is
	// no external boundary.
	int numberOfBoundaryPoints = 
		(null == _in._externalBoundary) ?
			0 : 
			(_in._externalBoundary.getNumberOfVertices() + 
			_in._externalBoundary.getNumberOfDiscretizedPoints());
	// For example, 5 input points plus 4 boundary vertices give 9, which passes.
	if(_in.numberofpoints + numberOfBoundaryPoints < 9)
		return false;
	if(_out.numberoftriangles < 3)
		return false;
	if(_vorout.numberofedges < 3)
		return false;
	// The output is rebuilt on every check, and the check still fails if the new output reports
	// fewer than one NFLD.
	createAcrOutput();
	if(null == _acrOutput)
		return false;
	if(_acrOutput.getNFLD() < 1)
		return false;
	return true;
}
/**
 * Asks for the extrusion range and, unless cancelled, marks the state as extruded and rebuilds the
 * output. The extrusion itself runs inside createAcrOutput through ExtrudeTo3D_2. The dialog is
 * created once and reused, so its values persist between calls.
 */
public void ExtrudeTo3D()	{
	if(null == _extrudeTo3DDialog)	
		_extrudeTo3DDialog = new ExtrudeTo3DDialog(_parent, true);
	_extrudeTo3DDialog.show();
	if(_extrudeTo3DDialog.wasCancelled())
		return;
	_type3D = 1;		// regular extrusion
	createAcrOutput();
	if(null == _acrOutput)	
		JOptionPane.showMessageDialog(this, "Error creating 3D dataset. No 2D dataset. Please insert more points and try again.");
	else
		_parent.setStatus("Successfully extruded to 3D.");
}
/**
 * Extrudes the current output between the dialog's start and end z over its plane count. It does
 * nothing until the dialog exists, _type3D is 1 and an output exists. A null result resets
 * _type3D, so later rebuilds skip extrusion.
 */
private void ExtrudeTo3D_2()	{
	if(null == _extrudeTo3DDialog)
		return;
	if(1 != _type3D)
		return;
	if(null == _acrOutput)
		return;
	AcrOutput3D acrOutput3D = null;
	try {
		acrOutput3D = _acrOutput.ExtrudeTo3D(_extrudeTo3DDialog.getStartZ(), _extrudeTo3DDialog.getEndZ(), _extrudeTo3DDialog.getNumberOfPlanes());
		_type3D = 1;
	}
	catch (AcrException ex) {
	    ex.printStackTrace();
	}
	if(null == acrOutput3D) {
		JOptionPane.showMessageDialog(this, "Error creating 3D dataset. Please insert more points and try again.");
		_type3D = 0;
	}
}
/**
 * Holds the dataset plot, with a status line along the bottom for cursor coordinates and a summary
 * area along the top. The outer constructor adds the plot in the center and the options on the
 * left.
 */
public class DatasetPlotterPanel extends JPanel {
	private javax.swing.JTextField jTextField1;
	private javax.swing.JTextArea jTextArea1;
/**
 * DatasetPlotterPanel constructor comment.
 */
public DatasetPlotterPanel() {
	super();
	initComponents();
}
private void initComponents() {//GEN-BEGIN:initComponents
		jTextField1 = new javax.swing.JTextField();
		jTextArea1 = new javax.swing.JTextArea();

		setLayout(new java.awt.BorderLayout());

		setPreferredSize(new java.awt.Dimension(500, 400));
		setMinimumSize(new java.awt.Dimension(500, 400));
		jTextField1.setEditable(false);
		jTextField1.setColumns(24);
		add(jTextField1, java.awt.BorderLayout.SOUTH);

		jTextArea1.setEditable(false);
		jTextArea1.setColumns(24);
		jTextArea1.setRows(2);
		jTextArea1.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		jTextArea1.setBorder(new javax.swing.border.TitledBorder("Dataset Properties"));
		jTextArea1.setMinimumSize(new java.awt.Dimension(24, 17));
		add(jTextArea1, java.awt.BorderLayout.NORTH);

	}//GEN-END:initComponents

public void setStatus(String str) {
	jTextField1.setText(str);
}
public void writeText(String str) {
	jTextArea1.setText(str);
}
} // end DatasetPlotterPanel inner class
/**
 * Plot panel that forwards painting, printing and input events to the
 * enclosing Meshless2Panel together with its own index.
 */
public class PlotPanel extends JPanel implements Printable, MouseListener, MouseMotionListener, ComponentListener, KeyListener {
	/**
	 * Picks which entries of _af and _ppSize, and which drawing branch, the outer methods use for
	 * this panel.
	 */
	private int _myIndex;
	public PlotPanel(int index) {
		_myIndex = index;
		initComponents();
		setCursor(new java.awt.Cursor(java.awt.Cursor.CROSSHAIR_CURSOR));
	}
private void initComponents() {//GEN-BEGIN:initComponents
	setLayout(null);
	
	// Double buffering is switched off, so each paint goes straight to the screen.
	setDoubleBuffered(false);
	addMouseListener(this);
	addMouseMotionListener(this);
	addKeyListener(this);
	addComponentListener(this);
}
/**
 * Replaces the default painting entirely; paint2 fills its own background from the cached size.
 */
public void paint(Graphics g) {
	Graphics2D g2d = (Graphics2D) g;
	paint2(_myIndex, g2d);
}
/**
 * Printing uses the same index, so printing view 0 uses its own page mapping in print2.
 */
public int print(Graphics g, PageFormat format, int pageIndex) {
	return 	print2(_myIndex, (Graphics2D) g, format, pageIndex);
}
public void mouseDragged(MouseEvent e) {
	PlotPanelMouseDragged(_myIndex, e);
}
public void mouseExited(MouseEvent e) {
}
public void mouseReleased(MouseEvent e) {
	PlotPanelMouseReleased(_myIndex, e);
}
public void mouseMoved(MouseEvent e) {
	PlotPanelMouseMoved(_myIndex, e);
}
public void mousePressed(MouseEvent e) {
	PlotPanelMousePressed(_myIndex, e);
}
public void mouseClicked(MouseEvent e) {
	PlotPanelMouseClicked(_myIndex, e);
}
public void mouseEntered(MouseEvent e) {
}
public void componentResized(ComponentEvent e) {
	PlotPanelResized(_myIndex, e);
}
public void componentHidden(ComponentEvent e) {
}
public void componentMoved(ComponentEvent e) {
}
public void componentShown(ComponentEvent e) {
}
public void keyTyped(KeyEvent e) {
	PlotPanelKeyTyped(_myIndex, e);
}
public void keyReleased(KeyEvent e) {
	PlotPanelKeyReleased(_myIndex, e);
}
public void keyPressed(KeyEvent e) {
	PlotPanelKeyPressed(_myIndex, e);
}
} // end PlotPanel inner class
}
