/*
 * A Swing panel for editing 2D domain geometry, holding an ordered list of shapes whose entry at
 * index 0 must be the external boundary, meaning a shape whose getType() is 0. Shapes come in
 * through addShape, editShape or readGeometry. Each path checks the list, widens the world
 * bounding box, has the inner PlotPanel2 rebuild its pixel-to-world transform, re-projects every
 * shape and repaints. Mouse clicks hit-test the shapes to pick one, which is drawn red, and mouse
 * moves report world coordinates to the parent dialog. saveGeometry writes the boundary as
 * Begin/End text blocks that readGeometry can parse back.
 */
package com.zenrovel.gridfree;

import com.zenrovel.geom.BaseShape;
import com.zenrovel.geom.PolyLine2D;
import com.zenrovel.geom.Polygon2D;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The panel owns the shape list, the bounding box and the selection, and the inner PlotPanel2
 * reads all three directly when it builds its transform and paints.
 */
public final class GeometryEditorPanel extends javax.swing.JPanel {

	// FIELDS ==================================================================
	private Meshless2Dialog		_parent;
	private PlotPanel2 			_pp2;
	private PolygonEditorDialog	_polygonEditorDialog;
	private DomainExtentsDialog	_domainExtentsDialog;
	
	//List of Shapes, where the first element of the list is the external boundary while the rest are interior.
	private Vector				_shapes;	

	//minimum and maximum in world coordinates.
	private double				_minX;
	/**
	 * The box only grows through updateBoundingBox, so it never shrinks when shapes are removed;
	 * setBoundingBox is the only way to make it smaller.
	 */
	private double				_minY;
	private double				_maxX;
	private double				_maxY;
	
    /**
     * Set by setModified and readGeometry and cleared by saveGeometry, so it reports unsaved
     * changes.
     */
    private boolean				_isModified;
	/**
	 * Stays null until the first setModified, so isNewerThan returns false for a panel that has
	 * never been changed, and readGeometry does not update it.
	 */
	private Date				_modificationTime;
	
	/**
	 * Fixed-point format, used by formatDouble for magnitudes from 0.01 to 999.
	 */
	private static NumberFormat	_nF0;
	/**
	 * Scientific format, used by formatDouble for all other magnitudes, including zero.
	 */
	private static NumberFormat	_nF1;
	
	static {
		// Runs when the class loads, so formatDouble can be called before any panel exists.
		createNumberFormats();
	}
	// CONSTRUCTORS -----------------------------------------------------------

	public GeometryEditorPanel(
	  Meshless2Dialog parent
	  )
	{
		super();
		
		_parent = parent;		
		// The BorderLayout has to be in place before the next add, because the CENTER constraint
		// only means something to that layout.
		initComponents();
		_pp2 = new PlotPanel2();
		
		add(_pp2, BorderLayout.CENTER);
		
		_shapes = new Vector();
		
		// The default box spans [-1, 1] on both axes, and because updateBoundingBox only widens
		// it, this square stays inside the domain until setBoundingBox replaces it.
		_minX = _minY = -1.0D;
		_maxX = _maxY =  1.0D;
		
		_isModified = false;
		_modificationTime = null;
		
		// -1 means no shape is selected; the field itself is declared at the end of the class.
		_selectedShape = -1; 
	}

    private static void createNumberFormats() {
        // fixed-point format for moderate values, scientific format otherwise

        _nF0 = NumberFormat.getInstance();
        // getInstance uses the default locale, so the decimal separator in the output depends on
        // the locale.
        _nF0.setMinimumFractionDigits(6);
        _nF0.setMaximumFractionDigits(6);
        _nF0.setMinimumIntegerDigits(1);
        _nF0.setMaximumIntegerDigits(3);
        _nF0.setParseIntegerOnly(false);
        if (_nF0 instanceof DecimalFormat) {
            final DecimalFormat df = (DecimalFormat) _nF0;
            df.setDecimalSeparatorAlwaysShown(true);
            // The pattern fixes six decimals and at most three integer digits, e.g. 12.5 formats
            // as 12.500000.
            df.applyPattern("##0.000000");
        }

        _nF1 = NumberFormat.getInstance();
        _nF1.setMinimumFractionDigits(1);
        _nF1.setMaximumFractionDigits(6);
        _nF1.setMinimumIntegerDigits(1);
        _nF1.setMaximumIntegerDigits(3);
        _nF1.setParseIntegerOnly(false);
        if (_nF1 instanceof DecimalFormat) {
            final DecimalFormat df = (DecimalFormat) _nF1;
            df.setDecimalSeparatorAlwaysShown(true);
            // With three maximum integer digits the exponent is a multiple of three, and at most
            // five significant digits are shown, e.g. 12345 formats as 12.345E3.
            df.applyPattern("##0.0###E0");
        }
    }

	public static String formatDouble(
	  double d
	  )
	{
	  double t = Math.abs(d);
	  // Examples: 1500 and 0.005 both take the scientific branch, while 0.5 takes the fixed branch
	  // and gives 0.500000.
	  if (t > 999D || t < 0.01D) {
	    return _nF1.format(d);
	  } else {
	    return _nF0.format(d);
	  }
	}

	private void initComponents() {
		
		this.setLayout(new BorderLayout());
		
	}

	/**
	 * Passes no shape to the shared editor dialog; the polygon path always passes mode 0.
	 */
	public void showPolygonEditorDialog(JDialog parent) {
		showPolygonEditorDialog_edit(parent, null);
	}
	/**
	 * Same as above, except that the polyline path always passes mode 1.
	 */
	public void showPolyLineEditorDialog(JDialog parent) {
		showPolyLineEditorDialog_edit(parent, null);
	}

	/**
	 * The dialog is created once and then shared by polygons and polylines, so the parent argument
	 * only matters on the first call.
	 */
	public void showPolygonEditorDialog_edit(JDialog parent, Polygon2D shape) {
		if( null == _polygonEditorDialog )
			_polygonEditorDialog = new PolygonEditorDialog(parent, this, false);
		_polygonEditorDialog.Show(shape, 0);
		
	}
	public void showPolyLineEditorDialog_edit(JDialog parent, PolyLine2D shape) {
		if( null == _polygonEditorDialog )
			_polygonEditorDialog = new PolygonEditorDialog(parent, this, false);
		_polygonEditorDialog.Show(shape, 1);
		
	}
	
	/**
	 * Created lazily, like the editor dialog, and always opened with the current extents.
	 */
	public void showDomainExtentsDialog(JDialog parent) {
		if( null == _domainExtentsDialog )
			_domainExtentsDialog = new DomainExtentsDialog(parent, this, false);
		_domainExtentsDialog.Show(_minX, _minY, _maxX, _maxY);
		
	}
	/**
	 * The shape is validated before insertion, so a rejected shape never enters the list.
	 * setSelectedShape(-1) then resets every shape's color to white.
	 */
	public void addShape(BaseShape s) throws AcrException {
		
		checkShapes(s); //this method makes sure there is at most one external boundary.
		_shapes.add(s);
		
		updateAllShapes();
		setSelectedShape(-1);
		_pp2.repaint();
		
		setModified();
	}

	/**
	 * This does not touch the list; it only checks the whole list again. That check reads element
	 * 0, so the list must be non-empty.
	 */
	public void editShape(BaseShape s) throws AcrException {
		
		checkShapes(); //this method checks to make sure the external boundary is the first inserted shape so far.
		//Panel needs only to be updated
		
		updateAllShapes();
		setSelectedShape(-1);
		_pp2.repaint();
		
		setModified();
	}
	/**
	 * Rejects a candidate of type 0 whenever the list already holds any shape of type 0, whatever
	 * its position.
	 */
	private void checkShapes(BaseShape c) throws AcrException {
		
		final int n = _shapes.size();
		boolean gotOne = false;
		
		for(int i=0; i<n; i++) {		
			final BaseShape shape = (BaseShape) _shapes.elementAt(i);
			if( shape.getType() == 0 ) gotOne = true;
		}
		
		if( c.getType() == 0 ) {
			
			if( gotOne ) { 
				throw new AcrException("Exactly one external boundary is required. Detected more than one. Error.");
			}
		}
		
		//OBS> When this method is invoked there is no check to make sure that the external boundary is the first inserted shape
	}
	
	/**
	 * Index 0 must be of type 0, or the method throws. Shapes after it are then scanned for
	 * further type-0 entries.
	 */
	private void checkShapes() throws AcrException {
		
		final int n = _shapes.size();
		boolean gotOne = false;
		
		BaseShape shapei = (BaseShape) _shapes.elementAt(0);
		if( shapei.getType() != 0 ) { 
			throw new AcrException("The first shape must be the external boundary.");
		}
		
		for(int i=1; i<n; i++) {		
			shapei = (BaseShape) _shapes.elementAt(i);
			if( shapei.getType() == 0 ) { 
				if( gotOne ) {
					throw new AcrException("Exactly one external boundary is required. Detected more than one. Error.");
				}
				gotOne = true;
			}
		}		
	}

	/**
	 * Each shape's own box is refreshed before it widens the panel box, and the whole box has to
	 * be final before setupTransform reads it; re-projection comes last because it uses the new
	 * transform.
	 */
	public void updateAllShapes() {
		
		//Compute new bounding box
		final int n = _shapes.size();
		for(int i=0; i<n; i++) {
			final BaseShape shapei = (BaseShape) _shapes.elementAt(i);
			shapei.updateBoundingBox();
			updateBoundingBox(shapei);
		}
		
		_pp2.setupTransform(); //set up AffineTransform _transform
		updateAllShapes0();
	}
		
	//This method assumes that the bounding box has not changed, just (possibly) 
	//the shape's (boundary's) size and location.
	public void updateAllShapes0() {
		// When one shape fails, an error dialog is shown and the loop carries on with the
		// remaining shapes.
		final int n = _shapes.size();
		
		for(int i=0; i<n; i++) {
			final BaseShape shapei = (BaseShape) _shapes.elementAt(i);
			try {
				shapei.updateTransformedShape(_pp2._transform);

			} catch(NoninvertibleTransformException nte) {
				nte.printStackTrace();
				JOptionPane.showMessageDialog(this, nte.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}		
	}
	
	/**
	 * Only ever widens the box, e.g. a current minX of -1 and a shape minX of -3 give -3, while a
	 * shape minX of 0 leaves -1.
	 */
	void updateBoundingBox(BaseShape currentShape ) {
		
		_minX = Math.min(_minX, currentShape.getMinX());
		_minY = Math.min(_minY, currentShape.getMinY());
		_maxX = Math.max(_maxX, currentShape.getMaxX());
		_maxY = Math.max(_maxY, currentShape.getMaxY());
	}
	
	public double getMinX() { return _minX; }
	public double getMaxX() { return _maxX; }
	public double getMinY() { return _minY; }
	public double getMaxY() { return _maxY; }
	public void setBoundingBox(double minX,double minY,double maxX,double maxY) {
		
		// Degenerate or inverted ranges are ignored silently, e.g. minX 2 with maxX 1 gives a
		// width of -1, so nothing changes. An accepted box may still be widened again by
		// updateAllShapes to contain existing shapes.
		if( (maxX - minX) < 1.0e-50D) return;
		if( (maxY - minY) < 1.0e-50D) return;
		
		_minX = minX;
		_maxX = maxX;
		_minY = minY;
		_maxY = maxY;
		
		updateAllShapes();
		_pp2.repaint();
	}
	
	public String saveGeometryAsString() throws IOException, AcrException {

		// Returns null rather than an empty string when there is nothing to save.
		if( _shapes.size() < 1 ) return null;
		
		//Initial buffer capacity of 64KB
		final StringWriter sw = new StringWriter(65536);
		saveGeometry( sw );
		sw.flush();
		
		final String geomText = sw.toString();
		sw.close();
		return geomText;
	}

	public void saveGeometryToFile(String fileName) throws IOException, AcrException {
		
		// FileWriter creates or truncates the file, so with no shapes the file is left empty.
		final BufferedWriter f = new BufferedWriter ( new FileWriter( fileName ) );
		saveGeometry( f );
		f.flush();
		f.close();
	}
	
	/**
	 * Only the first ExternalBoundary block is read. If the Begin marker is never found, nothing
	 * is added, but the view is still refreshed and the panel is still flagged as modified.
	 */
	public void readGeometry(Reader reader) throws IOException, AcrException {
		
		final StreamTokenizer st = IOUtilities.makeStreamTokenizer(reader);
		
		if(    IOUtilities.searchForSingleToken("Begin", st)
        	   && IOUtilities.searchForSingleToken("ExternalBoundary", st) ) {
		
			ExternalBoundary boundary = new ExternalBoundary();
			boundary.read(st);
			if(   IOUtilities.searchForSingleToken("End", st)
				         && IOUtilities.searchForSingleToken("ExternalBoundary", st) ) {
				
				//everything is OK
			
				if( _shapes.size() > 0 ) {
					System.out.println("External Boundary is being replaced.");
					// The boundary always lives at index 0, so a read boundary replaces whatever
					// is there.
					_shapes.set(0, boundary);
				}else
					_shapes.add(boundary);
				
								
			} else throw new AcrException("Bad formed data.");
		}

		updateAllShapes();
		_pp2.repaint();
		
		_isModified = true;
	}
	
	/**
	 * Writes the shape at index 0 only, followed by Holes, Zones and Interfaces sections that
	 * always declare a count of zero.
	 */
	public void saveGeometry(Writer w) throws IOException, AcrException {
		//Be sure to flush the writer at the end !!!
 
		if( _shapes.size() < 1 ) return;
		
		final PrintWriter pw = new PrintWriter( w );
		
		//First element is always the external boundary
		final BaseShape extBod = (BaseShape) _shapes.elementAt(0);
		pw.println("Begin ExternalBoundary");
		extBod.save(pw);
		pw.println("End ExternalBoundary");
		
		pw.println("Begin Holes"); pw.println("    NumberOfHoles 0"); pw.println("End Holes");
		pw.println("Begin Zones"); pw.println("    NumberOfZones 0"); pw.println("End Zones");
		pw.println("Begin Interfaces"); pw.println("    NumberOfInterfaces 0"); pw.println("End Interfaces");		
		
		// Flushing the PrintWriter pushes its buffer into w, but closing w is left to the caller.
		pw.flush();
		_isModified = false;
	}
	
	public boolean isModified() {
		return _isModified;
	}
	
	public int getNumberOfShapes() {
		return _shapes.size();
	}
	
	void setModified() {
		
		_modificationTime = Calendar.getInstance().getTime();
		_isModified = true;
	}
	
	/**
	 * Compares the last setModified time against d, e.g. a change made after d returns true.
	 */
	public boolean isNewerThan(Date d) { //Helper to check if it's changed or not.
		
		if( null == _modificationTime ) return false;
		
		return _modificationTime.compareTo(d) > 0;
	}
	
	//---------------Informational Methods--------------------------
	public void setSelectedShape(int selectedShape) {
		
		// An out-of-range index, such as 5 in a list of 3 shapes, is treated like -1, which means
		// no selection.
		if( null == _shapes || _shapes.size() < 1 )
			_selectedShape = -1;
		else{
			if( selectedShape >= 0 && selectedShape < _shapes.size() )	
				_selectedShape = selectedShape;
			else
				_selectedShape = -1;
		}
		
		// now we just update the colors
		if( null == _shapes || _shapes.size() < 1 ) return;
		
		final int size = _shapes.size();
		int i;
		
		// All shapes are reset to white first, so at most one shape is red at any time.
		for(i = 0; i < size; ++i){
			BaseShape shape = (BaseShape) _shapes.elementAt(i);
			shape.setColor( Color.white );
		}
		
		if( _selectedShape > -1 ) {
			BaseShape shape = (BaseShape) _shapes.elementAt(_selectedShape);
			shape.setColor( Color.red );
		}
		
		_pp2.repaint();
	}

	public void deleteSelectedShape() {
		
		if( _shapes.size() < 1 ){
			JOptionPane.showMessageDialog(this, "No shapes to edit.", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// The selection is cleared whether the answer is yes or no. The bounding box and the
		// transform are not recomputed after a deletion.
		if( _selectedShape >= 0 && 
		    _selectedShape < _shapes.size() ) {
			
			BaseShape shape = (BaseShape) _shapes.elementAt(_selectedShape);
			String name = shape.getName();
			int ans = JOptionPane.showConfirmDialog(this, "Do you really want to delete " + name + "?", "Delete Shape", JOptionPane.YES_NO_OPTION);
			if( ans == JOptionPane.YES_OPTION ) {
				_shapes.removeElementAt(_selectedShape);
				setModified();
			}
			
			setSelectedShape(-1);
			_pp2.repaint();
			
		} else {
			JOptionPane.showMessageDialog(this, "Please select a shape by clicking on any of its control points.",  "Select", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * The shape's type string picks the editor mode, and other types open nothing.
	 */
	public void editSelectedShape() {

		if( _shapes.size() < 1 ){
			JOptionPane.showMessageDialog(this, "No shapes to edit.", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		if( _selectedShape >= 0 && _selectedShape < _shapes.size() ) {
			
			BaseShape shape = (BaseShape) _shapes.elementAt(_selectedShape);
			if( shape.getTypeAsString().equals("POLYGON2D") ) {
				showPolygonEditorDialog_edit(_parent, (Polygon2D) shape );
			} else if( shape.getTypeAsString().equals("POLYLINE2D") ) {
				showPolyLineEditorDialog_edit(_parent, (PolyLine2D) shape );
			}
			
		} else {
			
			JOptionPane.showMessageDialog(this, "Please select a shape by clicking on any of its control points.",  "Select", JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	
	public String getSelectedItem() {
		
		// Returns four spaces rather than an empty string when nothing is selected.
		if( _shapes.size() < 1 || _selectedShape < 0 || _selectedShape >= _shapes.size() ) {
			return "    ";
		}
		
		BaseShape shape = (BaseShape) _shapes.elementAt(_selectedShape);
		return shape.getName();
	}

	//Returns null when there are no shapes; otherwise clones of the shapes, reusing "out" when it is large enough.
	public BaseShape[] getShapes(BaseShape[] out) {

		// Example: with three shapes and an out array of length 5, elements 0 to 2 get clones, and
		// elements 3 and 4 are set to null.
		if( null == _shapes || _shapes.size() < 1) return null;
		
		if( null == out || out.length < _shapes.size() )
			out = new BaseShape[ _shapes.size() ];
		
		for(int i=0; i<_shapes.size(); i++)
			out[i] = (BaseShape) ((BaseShape) _shapes.elementAt(i)).clone();
		
		//set remaining values to null
		for(int i = _shapes.size(); i<out.length; i++)
			out[i] = null;
		
		return out;
	}

	/**
	 * Draws the shapes and turns mouse events into selection changes and coordinate readouts,
	 * using the outer panel's shapes and bounding box directly.
	 */
	class PlotPanel2 extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, KeyListener {

		/**
		 * Maps panel pixels to world coordinates, and shapes are projected with it through
		 * updateTransformedShape.
		 */
		AffineTransform		_transform;
		/**
		 * Cached panel size, refreshed in paint and componentResized; it is 0 by 0 until one of
		 * those runs, and setupTransform uses its height.
		 */
		Dimension			_size;
		/**
		 * A scratch buffer reused on every mouse move.
		 */
		double[]			_xy;
		
		PlotPanel2() {
			
			super();
			
			initComponents();
			
			_transform = new AffineTransform();
			_size = new Dimension();
			_xy = new double[2];
			
			setFont(new Font("SansSerif", Font.BOLD, 12));
		}
		
		/**
		 * Lets the panel take keyboard focus, which mouseClicked requests.
		 */
		public boolean isFocusTraversable() { return true; }
		
		void initComponents() {
			
			setBackground(Color.black);
			setForeground(Color.white);
			setLayout(null);
			setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
			
			addMouseListener(this);
			addMouseMotionListener(this);
			addComponentListener(this);
			addKeyListener(this);
		}

		public void mouseExited(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {}

		/**
		 * Hit-testing uses pixel coordinates and follows list order, so the first shape hit wins
		 * and the external boundary takes precedence over shapes that overlap it.
		 */
		public void mouseClicked(MouseEvent e) { 
			
			requestFocus();
			
			if( null == _shapes ) return;
			
			Point2D.Float pt = new Point2D.Float(e.getX(), e.getY());
			
			int hit;
			for(int i=0; i<_shapes.size(); i++) {
				BaseShape shape = (BaseShape) _shapes.elementAt(i);
				hit = shape.hitTest( pt );				
				
				if( hit > -1 ){
					setSelectedShape(i);
					return;
				}
			}
			
			setSelectedShape(-1);
		}
		public void mouseEntered(MouseEvent e) { 

		}
		public void mouseDragged(MouseEvent e) { 
			
		}

		/**
		 * Converts the pixel in place to world coordinates and passes them to the parent dialog.
		 */
		public void mouseMoved(MouseEvent e) {
		
			_xy[0] = e.getX();
			_xy[1] = e.getY();
			_transform.transform(_xy, 0, _xy, 0, 1);
			_parent.setXYValues(_xy[0], _xy[1]);
		}
		
		public void componentShown(ComponentEvent e) {}
		public void componentMoved(ComponentEvent e) { }
		/**
		 * The transform depends on the panel height, so each resize rebuilds it and re-projects
		 * every shape.
		 */
		public void componentResized(ComponentEvent e) { 
			
			_size = getSize(_size);
			setupTransform();
			updateAllShapes0();
		}
		public void componentHidden(ComponentEvent e) {}
		
		public void keyPressed(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {
			
			e.getKeyCode();
			
		}
		public void keyTyped(KeyEvent e) {}		
		/**
		 * Example with the default box on a 1920×1080 screen: dx is 2, offX is -1.4 and the scale
		 * is 2/540, so pixel x = 0 maps to world x -1.4, and 540 pixels span the 2-unit domain.
		 */
		public void setupTransform() {
			
			_transform.setToIdentity();	
			
			// The clamp keeps both the aspect ratio and the scales finite when the box is flat.
			double dx = Math.max(_maxX - _minX, 1.0E-50D);
			double dy = Math.max(_maxY - _minY, 1.0E-50D);
			
			final double maxLength = Math.max(dx, dy);
			final double offFactor = 0.2D;      // 20% margin
			
			final double offX = _minX - (offFactor * dx);
			final double offY = _minY - (offFactor * dy);
			
			//Translate to the corner of the domain including the margin
			_transform.translate(offX, offY);
			
			// The scale comes from the screen size, not the panel size, so the domain fills about
			// half the screen's shorter side whatever size the panel has.
			final Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
			
			final double halfHeight = size.getHeight() * 0.5D;
			final double halfWidth  = size.getWidth() * 0.5D;
			
			final double halfMin   = Math.min(halfHeight, halfWidth);
			
			final double scaleX = dx / halfWidth;
			final double scaleY = dy / halfHeight;
			final double scaleZ = maxLength / halfMin;
			
			final double aspect = dy/dx;
			
			// Example: dx 10 and dy 1 give an aspect of 0.1, so each axis is scaled to half the
			// screen on its own; between 0.25 and 4 one uniform scale keeps shapes undistorted.
			if( aspect < 0.25 || aspect > 4.0 ) // extreme aspect ratio, scale each axis separately
				_transform.scale(scaleX, - scaleY);
			else {
				_transform.scale(scaleZ, - scaleZ);
			}
			
			
			// Together with the negative y scale this flips the axis, so pixel row height-1 maps
			// to world y offY, which is the bottom of the margin.
			_transform.translate(0, -_size.getHeight() + 1);
		}
		
		/**
		 * Every shape is cleared and redrawn on each paint, so shapes must already be re-projected
		 * before repaint is called.
		 */
		public void paint(Graphics g) {
		
			final Graphics2D g2 = (Graphics2D) g;
			
			g2.setBackground(this.getBackground());
			g2.setColor(this.getForeground());
			g2.setFont(this.getFont());
			
			_size = getSize(_size);
			
			g2.clearRect(0, 0, (int) _size.getWidth(), (int) _size.getHeight());
			
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			
			final int size = _shapes.size();
			for(int i=0; i<size; i++) {
				
				final BaseShape shape = (BaseShape) _shapes.elementAt(i);
                shape.draw(g2);
			}
			
			// The selected shape is drawn a second time so its red outline sits on top of any
			// shape it overlaps.
			if( _selectedShape > -1 ){
				BaseShape shape = (BaseShape) _shapes.elementAt(_selectedShape);
				shape.draw(g2);
			}
		}

	}
	
	/**
	 * Either -1 or a valid index into _shapes, because it is only assigned through the constructor
	 * and setSelectedShape.
	 */
	private int					_selectedShape;

}
