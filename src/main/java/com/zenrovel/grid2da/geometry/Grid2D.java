/*
 * Holds one structured two-dimensional grid as row-major vertex arrays _x and _y, with vertex
 * (i,j) at i + j*_iverts. The grid is built in one of two ways: by reading block-format or XML
 * data, or by first mapping topology faces to geometry shapes (mapTopologyToGeometry) and then
 * sampling each face and filling each patch by transfinite interpolation (doGridAlgebraic), so the
 * mapping must run first. Each cell is keyed by its corner vertex with the largest i and j, and
 * that key indexes the shared per-cell state: the _dead bit set, the quality-mark bit sets and the
 * _regionColour bytes. Quality checks, cell killing and colouring, named regions written as LOCAte
 * commands, smoothing and point redistribution all work on these arrays, with a one-level undo
 * snapshot in _oldX/_oldY. The inner LoadXMLData reads back XML in the element layout that
 * writeXMLFormat uses. The inner GridDisplayObject draws the grid from float buffers it derives in
 * three stages: normalized, display and pixel coordinates.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.geom.Polygon2D;
import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.readers.BfcHandlerImpl;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.EllipticSmoother;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.TransfiniteInterpolator;
import com.zenrovel.utils.byteVector;
import com.zenrovel.utils.intVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * 2D Grid.
 */
public final class Grid2D  {
        
   /**
    * The geometry supplies the shapes and the topology supplies the control points;
    * mapTopologyToGeometry and doGridAlgebraic read both, and makeDisplayObject builds display
    * objects from both.
    */
   private Geometry2D     _geometry2D;
   private Topology2D     _topology2D;
   /**
    * Every GridDisplayObject made by makeDisplayObject is kept here so clear2DGrid and
    * NormalizeAllDisplayObjects can reach each one.
    */
   private Vector         _displayObjectsVector;
   /**
    * Used only to format the coordinates in the COORdinates command built by
    * makeLocateCOORRegionWithXY.
    */
   OutputFormat           _of = new OutputFormat();
   
    /**
     * Observer registration and notification pass straight through to this private Observable.
     */
    private Observable    _observable;

    /**
     * One face per pair of neighbouring topology points along j. With ilines by jlines topology
     * points there are ilines*(jlines-1) entries, and the face between points (i,j) and (i,j+1)
     * sits at i + ilines*j.
     */
    private Side2D[]      _iFaces;
    /**
     * One face per pair of neighbouring topology points along i: ilines-1 entries per topology row
     * over jlines rows, with the face between points (i,j) and (i+1,j) at i + (ilines-1)*j.
     */
    private Side2D[]      _jFaces;   
    /**
     * Entry n gives the grid index of topology line n. The last entry plus one is the vertex count
     * in that direction, so {0,10,20} means 21 vertices with topology lines at 0, 10 and 20.
     */
    private int[]         _iTopologyFaceToGridMapper;
    private int[]         _jTopologyFaceToGridMapper;    
    
    /**
     * Vertex counts along i and j. Every flat index in this class is i + j*_iverts, so these
     * counts must change together with _x and _y.
     */
    private int           _iverts;
    private int           _jverts;
    /**
     * Vertex coordinates in row-major order with i running fastest: with _iverts 5, vertex (2,3)
     * is at 17.
     */
    private double[]      _x;  
    private double[]      _y;
    /**
     * One int per vertex, handed to the smoother. doGridSmoothing zeroes it before each pass and
     * then sets 1 at locked vertices, dead-cell keys and the chosen topology vertices.
     */
    private int[]         _flag;
    
    /**
     * Snapshot taken by doTransfinite2d, doGridSmoothing and redistributePointsAlongArcLength
     * before they write. undoGridSmoothing copies it back, so only the latest such change can be
     * undone.
     */
    private double[]      _oldX; // for undo
    private double[]      _oldY;
    /**
     * Locked vertices by flat index. doGridSmoothing turns each set bit into a 1 in _flag, and the
     * display draws each one as a small circle.
     */
    private BitSet        _lock;
    /**
     * Dead cells, one bit at each cell's key vertex (i,j), whose corners run from (i-1,j-1) to
     * (i,j).
     */
    private BitSet        _dead;
    /**
     * Results of the skewness check, stored at cell keys. Null means no check has run since the
     * grid last changed; the display paints marks only while the set exists.
     */
    private BitSet         _markCellsWithSkewness;
    /**
     * Filled by both the aspect ratio check and the grid size ratio check, at cell keys. It is
     * nulled together with _markCellsWithSkewness whenever the coordinates change.
     */
    private BitSet         _markCellsWithHighAspectRatio;
    /**
     * Scratch vectors shared by the skewness methods, so those methods must not run on two threads
     * at once.
     */
    private double[]       _wrk0 = new double[2];
    private double[]       _wrk1 = new double[2];
    private double[]       _wrk2 = new double[2];
    
    /**
     * One byte per flat vertex index, 1 for a coloured cell at its key. The colouring code sizes
     * it to _iverts*_jverts on first use when it is empty.
     */
    private byteVector     _regionColour; // colour flag per cell
    /**
     * Vertices found within the geometry tolerance of a named shape.
     * ColourCellsAttachedToNamedShapes sets it and
     * createGrid2DRegionFromColouredCellsAndNamedShape reads it, so that method needs it set
     * first.
     */
    private BitSet         _cv; // attached vertices
    /**
     * Grid2D_Region objects in creation order. The display colours each region by its position,
     * and fillLastRegion uses the last one.
     */
    public Vector         _regionsVector;
    /**
     * Counts colour changes made by the colouring methods; the neighbour-painting entry points
     * reset it and print it.
     */
    private int           _numberOfColouredCells;
    
// view options //
    private int _cellI = 1;
    /**
     * Vertex labelled by drawGridIJ, set through viewGridIJ. It starts at (1,1), which is drawn as
     * "(2,2)".
     */
    private int _cellJ = 1;
    
    /**
     * @param g
     * @param t
     */
    public Grid2D(Geometry2D g, Topology2D t){
        // No coordinates exist yet: _x, _y and the bit sets stay null until read2DGrid,
        // doGridAlgebraic or an XML load fills them.
        _geometry2D = g;
        _topology2D = t;        
        _observable = new Observable();
        _displayObjectsVector = new Vector();  
        _regionsVector = new Vector();
	_regionColour = new byteVector();
	_numberOfColouredCells = 0;        
    }

    public void nullify(){
                        
        // Releases everything, including the geometry, topology, regions and display objects. The
        // region and colour vectors become null, so methods that touch them throw
        // NullPointerException afterwards; this has to be the last call on the object.
        _iFaces = null;
        _jFaces = null;        
        _iTopologyFaceToGridMapper = null;
        _jTopologyFaceToGridMapper = null;        
        _x = null;  
        _y = null;
        _flag = null;        
        _oldX = null;
        _oldY = null;
        _lock = null;
	_dead = null;  
	_markCellsWithHighAspectRatio = null;
	_markCellsWithSkewness = null;
        _wrk0 = null;
        _wrk1 = null;
        _wrk2 = null;
	_regionColour.clear();
	_regionColour = null;                       
        _cv = null;   
        _regionsVector.removeAllElements();  
        _regionsVector = null;                              
        _geometry2D = null;
        _topology2D = null;        
        _displayObjectsVector.removeAllElements();            
        _displayObjectsVector = null; 
        _observable = null;
    }      

    /**
     * @return i vertices
     */
    public int getIverts(){return _iverts;}
    
    /**
     * @return j vertices
     */
    public int getJverts(){return _jverts;}        
    
    /**
     * @return x coordinates
     */
    public double[] getX(){return _x;}
    
    /**
     * @return y coordinates
     */
    public double[] getY(){return _y;}    
    
    /**
     * @return specific X coordinate
     */
    public double getX(int index){return _x[index];}
    
    /**
     * @param index
     * @return specific y coordinate
     */    
    public double getY(int index){return _y[index];}
    /**
     * Looks the vertex up through getVertex with no bounds check, so an i outside 0.._iverts-1
     * reads a vertex of a neighbouring row.
     */
    public double getX(int i, int j){return getX(getVertex(i, j));}
    public double getY(int i, int j){return getY(getVertex(i, j));}    
    
    /**
     * @return _dead
     */
    public BitSet getDeadCells(){return _dead;}
    
     /**
      * Sets ij to 999999 first, so a miss leaves a recognisable value, then lets getCell scan
      * every cell. On a hit, ij holds the 1-based lowest-corner indices, which equal the cell's
      * 0-based key.
      */
     public boolean findCellContainingPoint(double x, double y, int[] ij){
        ij[0] = 999999;
        ij[1] = 999999;
        return getCell(getX(), getY(), x, y, _iverts, ij);
    }
    
    /**
     * finds i index  in grid holding X coordinate
     * @param x
     * @return i
     */
    public int findIContainingPoint(double x){
        // Scans the flattened x array with step 1. getIndex returns j+1 for the first j with x[j]
        // <= x < x[j+1], so 1.5 in 0,1,2 gives 2. The result is 999999 below the first stored
        // value or above the last.
        int rc = 999999;
        double[] coords = getX();
        int jverts = coords.length;
        if(x < coords[0]) return rc;
        if(x > coords[jverts-1]) return rc;        
        int index = getIndex(coords, x, 1);
        return index;
    }
    
    /**
     * Finds j index in grid holding y coordinate
     * @param y
     * @return j
     */   
    public int findJContainingPoint(double y){
        // Steps down column 0 with stride _iverts. The first row j with y(0,j) <= y < y(0,j+1)
        // gives index (j+1)*_iverts, so the result is j+1. The result is 999999 outside the first
        // and last stored y.
        int rc = 999999;
        double[] coords = getY();
        double diff = y - coords[0];
        int jverts = coords.length;
        if(y < coords[0]) return rc;
        if(y > coords[jverts-1]) return rc;
        int index = getIndex(coords, y, _iverts);
        rc = index / _iverts;
        return rc;
    }
 
    /**
     * False only when coordinates exist but no faces are mapped, as after read2DGrid on a fresh
     * object. True when faces exist and also when there are no coordinates at all.
     */
    public boolean exist2DGrid(){
        boolean rc = true;
        if(null == _iFaces){
            if(null != _x){
                rc = false;
            }
        }
        return rc;
    }
    
    /**
     * Moves grid point to x,y
     * @param index
     * @param x
     * @param y
     */    
    public void moveGridPoint(int index, double x, double y){
        // Writes the point directly: no undo snapshot is taken and quality marks are left as they
        // were.
        if(null == _x) return;
        _x[index] = x;
        _y[index] = y;        
        
    }

    /**
     * Clear 2D data
     */    
    public void clear2DGrid(){
        // Drops the coordinates, faces and per-cell bit sets while keeping _iverts, _jverts, the
        // regions and the colours. It then tells each display object to drop its cached buffers so
        // nothing draws the old grid.
        _iFaces = null;
        _jFaces = null;                        
        _x = null;
        _y = null;
        _lock = null;
	_dead = null;  
	_markCellsWithHighAspectRatio = null;
	_markCellsWithSkewness = null;    
      int size = _displayObjectsVector.size();
      for(int i=0; i<size; i++){
	((Grid2D.GridDisplayObject)_displayObjectsVector.get(i)).clearGrid();
      }
        // Only asks the JVM to collect the released arrays; nothing depends on it.
        System.gc();
    }
    
    /**
     * Reads 2D grid from file fileName. Data is in grid coordinates.
     * @param fileName
     * @throws IOException
     * @throws AcrException
     */
    public void read2DGrid(String fileName)
        throws IOException, AcrException{
        // Replaces the whole grid with the file's block of 2D coordinates. Faces and topology
        // mappers are not touched, so exist2DGrid reports false afterwards unless faces had
        // already been mapped.
        System.out.println("Inside Grid2D.read2DGrid");
        LineNumberReader lnr = new LineNumberReader(
            new FileReader(fileName));
        StructuredCoordinatesReader s = 
            new StructuredCoordinatesReader(2); // 2 dimensions 
        s.setToBlock();
        try{
            s.read(lnr);
        }finally{
            lnr.close();
        }
        lnr = null;    
        _iverts = s.getIVerts();
        _jverts = s.getJVerts();
        _x = s.getXC();
        _y = s.getYC();  
        // Fresh lock and dead sets sized to the new vertex count with every bit clear, so locks
        // and killed cells from a previous grid never carry over.
        _lock = new BitSet(_iverts*_jverts);
        for(int i=0; i<_iverts*_jverts; i++){
            _lock.clear(i);
        }  
   _dead = new BitSet(_iverts*_jverts);
        for(int i=0; i<_iverts*_jverts; i++){
            _dead.clear(i);
        } 
	// A zeroed flag array of the new size. _oldX is not rebuilt here; the undo-taking methods
	// resize it on demand.
	_flag = new int[_iverts*_jverts];	  
        AcrSystem.out.println("Loaded 2D coords. from " + fileName);
        s = null;
    }    
   
    /**
     * Reads part grid from fileName into grid2D
     * @param sI
     * @param sJ
     * @param sK
     * @param eI
     * @param eJ
     * @param eK
     * @param fsI
     * @param fsJ
     * @param fsK
     * @param X
     * @param Y
     * @param Z
     * @param fileName
     * @throws java.io.IOException
     * @throws com.zenrovel.utils.AcrException
     */     
    public void readPartGrid(int sI, int sJ, int sK, 
                             int eI, int eJ, int eK,
                             int fsI, int fsJ, int fsK, 
                             boolean X, boolean Y, boolean Z,
                             String fileName) 
        throws IOException, AcrException{
        // Clamps the target box to the current grid and the file start to 0. The current grid must
        // already exist, because _x and _y are written in place.
        int startI = Math.max(0, sI);
        int startJ = Math.max(0, sJ);
        int endI = Math.min(_iverts-1, eI);
        int endJ = Math.min(_jverts-1, eJ);
        int start_i = Math.max(0, fsI);
        int start_j = Math.max(0, fsJ); 
        LineNumberReader lnr = new LineNumberReader(
            new FileReader(fileName));
        StructuredCoordinatesReader s = 
            new StructuredCoordinatesReader(2); // 2 dimensions 
        s.setToBlock();
        try{
            s.read(lnr);
        }finally{
            lnr.close();
        }
        lnr = null;    
        int iverts = s.getIVerts();
        int jverts = s.getJVerts();        
        double[] xc = s.getXC();
        double[] yc = s.getYC(); 
        int indexi = 0;
        int indexj = 0;
        int i,j;
        // Shrinks the box so the file window fits. With _iverts 10, startI 2, eI 9, a 5-wide file
        // and start_i 1, endi = min(9, 2+5-1-1) = 5, so grid columns 2..5 receive file columns
        // 1..4.
        int endi = Math.min(endI, startI + iverts - 1 - start_i);
        int endj = Math.min(endJ, startJ + jverts - 1 - start_j);
        int vertex;
        int from;
        for(j = startJ; j <= endj; j++){
            for(i = startI; i <= endi; i++){
                indexi  = start_i + i - startI;
                indexj  = start_j + j - startJ;
                // from indexes the file grid with the file's own width iverts, while vertex uses
                // the current width _iverts, so grids of different sizes map cell for cell.
                from = indexi + indexj * iverts;
                vertex  = i + j * _iverts;
                
                // X and Y choose which coordinate is replaced; the other coordinate keeps its
                // current value.
                if(X){_x[vertex]  = xc[from];}
                if(Y){_y[vertex] = yc[from];}                
            }
        }
        // The report shows 1-based indices.
        String seq = "";
        if(X) seq = seq + "X ";
        if(Y) seq = seq + "Y ";
        seq = seq + " from (" + (startI+1) + "," + (startJ+1) + ")";
        seq = seq + " to (" + (endi+1) + "," + (endj+1) + ") ";
        s = null;
        AcrSystem.out.println("Grid3d: replaced coordinates: " + seq);            
        AcrSystem.out.println("   starting in file: (" + (start_i + 1) + "," + (start_j+1) + ")");
    }


    public void mark2DcellsWithThresholdSkewness(double skewness){
        // Needs mapped faces and coordinates; otherwise it returns silently.
        if(null == _iFaces) return;
     
        if(null == _x) return;
        // The bit set is reused and cleared, so only this run's marks remain.
        if(null == _markCellsWithSkewness){
            _markCellsWithSkewness = new BitSet();
        }
        for(int i = 0; i < _iverts*_jverts; i++){
                _markCellsWithSkewness.clear(i);
        }
    
        // The threshold is the sine of |skewness| taken in degrees: 30 gives 0.5.
        double cosTheta = Math.sin(Math.abs(Math.toRadians(skewness)));
        double theta = 0;
        int vertex;
        double lf = 0.0;
    
        // Visits each cell key; dead cells are skipped and stay unmarked.
        for(int j = 1; j < _jverts; j++){        
            for(int i = 1; i < _iverts; i++){ 
	        vertex = getVertex(i, j);
	        if(_dead.get(vertex)) continue;
	        // For each of the four neighbours, the unit vector from this cell's centroid to the
	        // neighbour's centroid is compared with the unit normal of the shared face. Neighbours
	        // past the boundary resolve to boundary edge midpoints through findCellCentroid.
	        findCellCentroid(_wrk0, i, j);
	        findCellCentroid(_wrk1, i-1, j);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        // The 1e-10 floor keeps coincident centroids from dividing by zero.
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        // The face at i-1, between vertices (i-1,j-1) and (i-1,j), is the one shared with the
	        // neighbour on the i-1 side.
	        findFaceNormal(_wrk2, i-1, j, true);
	        // 1 - |cos| of the angle between the two directions: 0 when the centroid line is
	        // parallel to the normal, 1 when perpendicular. With threshold 0.5, a 60 degree angle
	        // gives 1 - 0.5 = 0.5 and marks the cell.
	        theta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        if(theta >= cosTheta){_markCellsWithSkewness.set(vertex);}            
    
	        // Neighbour at i+1 through the face at i, between (i,j-1) and (i,j); at i = _iverts-1
	        // this neighbour is the boundary edge midpoint.
	        findCellCentroid(_wrk1, i+1, j);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j, true);
	        theta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        if(theta >= cosTheta){_markCellsWithSkewness.set(vertex);}
    
	        // Neighbour at j-1 through the face between (i-1,j-1) and (i,j-1); the false flag
	        // selects the j-face normal.
	        findCellCentroid(_wrk1, i, j-1);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j-1, false);
	        theta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        if(theta >= cosTheta){_markCellsWithSkewness.set(vertex);}        
    
	        // Neighbour at j+1 through the face between (i-1,j) and (i,j).
	        findCellCentroid(_wrk1, i, j+1);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j, false);
	        theta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        if(theta >= cosTheta){_markCellsWithSkewness.set(vertex);} 
    	    }
        }
        // Counts marked keys for the report; nothing is printed when none are marked.
        int count = 0;
        for(int j = 1; j < _jverts; j++){
	    for(int i = 1; i < _iverts; i++){        
	        vertex = getVertex(i, j);
	        if(_markCellsWithSkewness.get(vertex)){count++;}
	    }
        }
        if(count > 0){
            AcrSystem.out.println(
                count + " cells are skewed greater than " +
                skewness);
        }        

    }
    
    public double findMaxSkewness(){
        // Uses the same per-face measure as mark2DcellsWithThresholdSkewness but keeps the largest
        // value over live cells and marks nothing. It still clears any earlier skewness marks, and
        // returns 0 without faces or coordinates.
        if(null == _iFaces) return 0.000;
     
        if(null == _x) return 0.000;
        if(null == _markCellsWithSkewness){
            _markCellsWithSkewness = new BitSet();
        }
        for(int i = 0; i < _iverts*_jverts; i++){
                _markCellsWithSkewness.clear(i);
        }
 
        
        double cosTheta = 0;
        double maxcosTheta = 0;
        
        int vertex;
        double lf = 0.0;
    
        for(int j = 1; j < _jverts; j++){        
            for(int i = 1; i < _iverts; i++){ 
	        vertex = getVertex(i, j);
	        if(_dead.get(vertex)) continue;
	        findCellCentroid(_wrk0, i, j);
	        findCellCentroid(_wrk1, i-1, j);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i-1, j, true);
                cosTheta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        // Keeps the largest 1 - |cos| seen over all four faces of every live cell.
	        if(cosTheta > maxcosTheta){  
                    maxcosTheta = cosTheta;
                   }                  
	        findCellCentroid(_wrk1, i+1, j);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j, true);
                cosTheta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
	        if(cosTheta > maxcosTheta){
                  maxcosTheta = cosTheta;             
	        }
    
	        findCellCentroid(_wrk1, i, j-1);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j-1, false);
                cosTheta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);     
 	        if(cosTheta > maxcosTheta){  
                 maxcosTheta = cosTheta; 
		}       
    
	        findCellCentroid(_wrk1, i, j+1);
	        _wrk1[0] -= _wrk0[0];
	        _wrk1[1] -= _wrk0[1];
	        lf = Math.max(1.e-10,
	            Math.sqrt(_wrk1[0]*_wrk1[0] + _wrk1[1]*_wrk1[1]));
	        _wrk1[0] /= lf;
	        _wrk1[1] /= lf;
	        findFaceNormal(_wrk2, i, j, false);
                 cosTheta = 1.0 - Math.abs(_wrk1[0]*_wrk2[0] + _wrk1[1]*_wrk2[1]);
		 if(cosTheta > maxcosTheta){ 
                    maxcosTheta = cosTheta;
                 }
    	    }
        }
    
        // Converted with asin to degrees, the inverse of the marking threshold: a largest value of
        // 0.5 gives 30.
        return Math.toDegrees(Math.asin(maxcosTheta));

    }    
// find cells with high aspect ratio using perimeter and area
    public void mark2DcellsWithHighAspectRatio(double ar){
	// Marks cells whose measure, perimeter squared over 16 times area, falls outside a band around
	// 1. A square gives 16/16 = 1 and a 2 by 1 rectangle gives 36/32 = 1.125.
	if(null == _iFaces) return;
	if(null == _x) return;
	if(null == _markCellsWithHighAspectRatio){
	  _markCellsWithHighAspectRatio = new BitSet();
	}
	for(int i = 0; i < _iverts*_jverts; i++){
	  _markCellsWithHighAspectRatio.clear(i);
	}
	// The band runs between |ar| and its reciprocal: ar 2 gives max 2 and min 0.5. When |ar| is at
	// or below 1e-10, 5 stands in for the reciprocal, giving max 5 and min |ar|.
	double aspectRatio  = Math.abs(ar);
	if(aspectRatio > 1.0e-10){
	  aspectRatio = 1.0/aspectRatio;
	}else{
	  aspectRatio = 5.0;
	}
	double  max_aspectRatio = Math.max(Math.abs(ar), aspectRatio);
	double  min_aspectRatio = Math.min(Math.abs(ar), aspectRatio);
	double x1,y1,x2,y2, x3,y3, x4,y4,area;
	int celli, amphi, airb, diag;
	double perimeter = 0;
    for(int j = 1; j < _jverts; j++){
      for(int i = 1; i < _iverts; i++){     
        celli  = getVertex(i, j);
	// The four corners of the cell at key (i,j): celli is (i,j), airb is (i-1,j), amphi is (i,j-1)
	// and diag is (i-1,j-1).
	if(_dead.get(celli)) continue;
	airb   = getVertex(i-1, j);
	amphi  = getVertex(i, j-1);
	diag   = getVertex(i-1, j-1);
	x1 = _x[celli];
	y1 = _y[celli];

	x2 = _x[airb];
	y2 = _y[airb];

	x3 = _x[amphi];
	y3 = _y[amphi];

	x4 = _x[diag];
	y4 = _y[diag];
	// Sum of the four edge lengths around the cell.
	perimeter =  Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2)) + 
		     Math.sqrt((x1-x3)*(x1-x3) + (y1-y3)*(y1-y3)) +
		     Math.sqrt((x4-x2)*(x4-x2) + (y4-y2)*(y4-y2)) + 
		     Math.sqrt((x4-x3)*(x4-x3) + (y4-y3)*(y4-y3)) ;

	// Shoelace area over the order (i,j), (i-1,j), (i-1,j-1), (i,j-1). It is positive when those
	// corners run counterclockwise, as they do when x grows with i and y grows with j.
	area =  0.5 * (x1*y2 + x2*y4 + x4*y3 + x3*y1 - (x2*y1 + x4*y2 + x3*y4 + x1*y3));

	// perimeter squared over 16 times area
	area = 0.0625 * (perimeter * perimeter/area);

	// Both bounds are inclusive: a value equal to max or min marks the cell. A negative area from
	// reversed corners gives a negative value, which falls at or below min.
	if(area >= max_aspectRatio || area <= min_aspectRatio){

	    _markCellsWithHighAspectRatio.set(celli);
	}

    }
    }

     // Counts keys marked by this run for the report.
     int count = 0;
     for(int j = 1; j < _jverts; j++){
	 for(int i = 1; i < _iverts; i++){
	     celli  = getVertex(i, j);
	     if(_markCellsWithHighAspectRatio.get(celli)){count++;}
	 }
     }
     if(count > 0){
	 AcrSystem.out.println(
		   count + " cells have AR > " +
		   ar);
     }

}


public double findMaxAspectRatio(){
	// Returns the largest perimeter-squared-over-16-area value over live cells without marking
	// any, although it clears the shared mark set. Returns 0 without faces or coordinates.
	if(null == _iFaces) return 0.000;
	if(null == _x) return 0.000;
	if(null == _markCellsWithHighAspectRatio){
	  _markCellsWithHighAspectRatio = new BitSet();
	}
	for(int i = 0; i < _iverts*_jverts; i++){
	  _markCellsWithHighAspectRatio.clear(i);
	}
	double maxAspectRatio = 0.0;
	double aspectRatio  = 0.0;
	double x1,y1,x2,y2, x3,y3, x4,y4,area;
	int celli, amphi, airb, diag;
	double perimeter = 0;
    for(int j = 1; j < _jverts; j++){
      for(int i = 1; i < _iverts; i++){     
        celli  = getVertex(i, j);
	if(_dead.get(celli)) continue;
	airb   = getVertex(i-1, j);
	amphi  = getVertex(i, j-1);
	diag   = getVertex(i-1, j-1);
	x1 = _x[celli];
	y1 = _y[celli];

	x2 = _x[airb];
	y2 = _y[airb];

	x3 = _x[amphi];
	y3 = _y[amphi];

	x4 = _x[diag];
	y4 = _y[diag];
	perimeter =  Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2)) + 
		     Math.sqrt((x1-x3)*(x1-x3) + (y1-y3)*(y1-y3)) +
		     Math.sqrt((x4-x2)*(x4-x2) + (y4-y2)*(y4-y2)) + 
		     Math.sqrt((x4-x3)*(x4-x3) + (y4-y3)*(y4-y3)) ;

	area =  0.5 * (x1*y2 + x2*y4 + x4*y3 + x3*y1 - (x2*y1 + x4*y2 + x3*y4 + x1*y3));
	aspectRatio = 0.0625 * (perimeter * perimeter/area);

	// Values above 1 replace the maximum when they are larger; values below 1 take the second
	// branch, where the test uses their reciprocal.
	if(aspectRatio > 1.0 && maxAspectRatio < aspectRatio){
          maxAspectRatio = aspectRatio;
	}else if(aspectRatio < 1.0 && maxAspectRatio < 1.0/aspectRatio){
           maxAspectRatio = aspectRatio;
	}

    }
    }

     return maxAspectRatio;
}

public void mark2DcellsWithHighGridSizeRatio(double ar){
       int celli, amphi, aml;
	// At each interior vertex, compares the two j-direction edge lengths that meet there and marks
	// the vertex on the longer side. The results go into the same set the aspect ratio check uses.
	if(null == _iFaces) return;
	if(null == _x) return;
	if(null == _markCellsWithHighAspectRatio){
	  _markCellsWithHighAspectRatio = new BitSet();
	}
	for(int i = 0; i < _iverts*_jverts; i++){
	  _markCellsWithHighAspectRatio.clear(i);
	}

	// The threshold is max(|ar|, 1): ar 1.5 gives 1.5, and ar 0.5 gives 1.
	double  max_aspectRatio = Math.max(Math.abs(ar), 1.0);
	double  min_aspectRatio = Math.min(Math.abs(ar), 1.0);
	double x1,y1, x2,y2, x3,y3, ratio;
    for(int i = 1; i < _iverts; i++){
      // j runs from 1 to _jverts-2 because both (i,j-1) and (i,j+1) are needed.
      for(int j = 1; j < _jverts-1; j++){     
        celli  = getVertex(i, j);
	if(_dead.get(celli)) continue;
	amphi  = getVertex(i, j-1);
	aml    = getVertex(i, j+1);
	x1 = _x[celli];
	y1 = _y[celli];

	x2 = _x[amphi];
	y2 = _y[amphi];

	x3 = _x[aml];
	y3 = _y[aml];

	// Length to (i,j-1) divided by length to (i,j+1): edges of 3 and 1 give 3, edges of 1 and 3
	// give 0.333.
	ratio = Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2))/
		Math.sqrt((x1-x3)*(x1-x3) + (y1-y3)*(y1-y3));
	// With threshold 1.5, a ratio of 3 marks key (i,j), while a ratio of 0.333, at or below 1/1.5,
	// marks key (i,j+1) instead. Dead keys are never marked.
	if(ratio >= max_aspectRatio){
	  if(!_dead.get(celli)){_markCellsWithHighAspectRatio.set(celli);}
	}else if(ratio <= 1.0/max_aspectRatio){
	  if(!_dead.get(aml)){_markCellsWithHighAspectRatio.set(aml);}
	}
    }
    }

     // Counts live marked keys over rows 1 to _jverts-1, so marks set at (i,j+1) on the last row
     // are counted too.
     int count = 0;
     for(int i = 1; i < _iverts; i++){
	 for(int j = 1; j < _jverts; j++){
	     celli  = getVertex(i, j);
	     if(!_dead.get(celli)){
	       if(_markCellsWithHighAspectRatio.get(celli)){
		 count++;
	       }
	     }
	 }
     }

     if(count > 0){
	 AcrSystem.out.println(
		   count + " cells have grid ratio > " +
		    ar);
     }

}

/**
 * 
 * @param normal
 * @param i
 * @param j
 * @param iFace
 */
public void findFaceNormal(double[] normal, int i, int j, boolean iFace){
        
        // Unit normal of one grid edge, with a 1e-10 floor against a zero-length edge. The sign
        // follows the edge direction; the skewness checks cancel it by taking |cos|.
        int llce, llcne, llcns;
        // i-face: the edge from (i,j-1) to (i,j) with direction (dx,dy) gives normal (dy,-dx), so
        // an edge pointing along +y gives (1,0).
        if(iFace){
            llcns = getVertex(i, j-1);
            llce  = getVertex(i, j);
            normal[1] = _x[llcns] - _x[llce];
            normal[0] = _y[llce] - _y[llcns];
            double lf = Math.max(1.e-10,                
            Math.sqrt(normal[0]*normal[0] + normal[1]*normal[1]));
            normal[0] /= lf;
            normal[1] /= lf;
        }else{
            // j-face: the edge from (i-1,j) to (i,j) gives normal (-dy,dx), so an edge pointing
            // along +x gives (0,1).
            llcne = getVertex(i-1, j);
            llce  = getVertex(i, j);
            normal[1] = _x[llce] - _x[llcne];
            normal[0] = _y[llcne] - _y[llce];
            double lf = Math.max(1.e-10,                            
            Math.sqrt(normal[0]*normal[0] + normal[1]*normal[1]));
            normal[0] /= lf;
            normal[1] /= lf;
        }
    }
/**
 * 
 * @param c
 * @param i
 * @param j
 */    
public void findCellCentroid(double[] c, int i, int j){
        // The cell key (i,j) may lie one step outside the grid, as the skewness neighbours do. ic
        // and jc clamp it, and the resulting indices are then clamped into the arrays.
        int ic = Math.max(Math.min(i,_iverts-1),0);
        int jc = Math.max(Math.min(j,_jverts-1),0);
        int llce = getVertex(ic, jc);
        if(llce < 0){
            llce = 0;
        }else if(llce > _x.length-1){
            llce = _x.length-1;
        }
        // Inside the key range, the centroid is the average of the four corners.
        if(i > 0 && i < _iverts){
            if(j > 0 && j < _jverts){
                int llcne = getVertex(i-1, j);
                int llcns = getVertex(i, j-1);
                int llce2 = getVertex(i-1, j-1);
                c[0] = 0.25*(_x[llce] + _x[llcne] +  _x[llcns] + _x[llce2]);
                c[1] = 0.25*(_y[llce] + _y[llcne] +  _y[llcns] + _y[llce2]);
                return;
            }
            // outside in j: midpoint of the boundary edge
            int llcw = getVertex(ic-1, jc);
            // For i in range but j outside, the result is the midpoint of the edge between
            // (ic-1,jc) and (ic,jc); with j = 0 that is the j = 0 edge of cell (i,1).
            if(llcw < 0){
                llcw = 0;
            }else if(llcw > _x.length-1){
                llcw = _x.length-1;
            }
            c[0] = 0.5*(_x[llce] + _x[llcw]);
            c[1] = 0.5*(_y[llce] + _y[llcw]);
            return;
        }
        // outside in i: midpoint of the boundary edge
        int llcs = getVertex(ic, jc-1);
        // For i outside, the result is the midpoint of the edge between (ic,jc-1) and (ic,jc). i =
        // 0 gives the i = 0 edge of cell (1,j), and i = _iverts gives the edge on the last column.
        if(llcs < 0){
            llcs = 0;
        }else if(llcs > _x.length-1){
            llcs = _x.length-1;
        }
        c[0] = 0.5*(_x[llce] + _x[llcs]);
        c[1] = 0.5*(_y[llce] + _y[llcs]);
    }
 
public void initFromXML(Side2D[] ifaces, 
                        Side2D[] jfaces,
                        int[] iTopologyFaceToGridMapper,
                        int[] jTopologyFaceToGridMapper,
                        int iverts,
                        int jverts,
                        double[] x,
                        double[] y,
                        int[] flag){           
}
    
 /**
  * These getters return the stored mapper arrays themselves, not copies.
  */
 public int[] getTopologyIlineArray(){return _iTopologyFaceToGridMapper;}
 public int[] getTopologyJlineArray(){return _jTopologyFaceToGridMapper;}

    /**
     * Does algebraic grid.
     * @param iTopologyFaceToGridMapper
     * @param jTopologyFaceToGridMapper
     */   
public void doGridAlgebraic(int[] iTopologyFaceToGridMapper,
	int[] jTopologyFaceToGridMapper){
    // Needs _iFaces and _jFaces from mapTopologyToGeometry, plus the mapper arrays. A failure such
    // as missing faces is caught at the end and printed, leaving the grid partly written.
    System.out.println("Inside Grid2D.doGridAlgebraic");
    int topologyILines = iTopologyFaceToGridMapper.length;
    int topologyJLines = jTopologyFaceToGridMapper.length;
    _iTopologyFaceToGridMapper = iTopologyFaceToGridMapper;
    _jTopologyFaceToGridMapper = jTopologyFaceToGridMapper; 
    // Vertex counts come from the last mapper entries: {0,8,16} gives 17.
    int iVerts = 
	iTopologyFaceToGridMapper[topologyILines-1]+1;
    int jVerts =
	jTopologyFaceToGridMapper[topologyJLines-1]+1;
	
	int startI = 0;
	int endI = 0;
        int startJ = 0;
        int endJ = 0;
       
        int vertexFrom;
        int vertexTo; int npoints;double sn;
        int oldCP;
        double dx, dy, state;
        double startX = 0.0;
        double startY = 0.0;
        double endX   = 0.0;
        double endY   = 0.0;
        double len;// len of dir
        int vert, fromGridIndex;
	// Arrays are reallocated only when they are missing or the size changes, and only then are
	// locks and dead cells reset. A grid of the same size keeps them and is overwritten in place.
	if(null == _x || null == _y || 
	    iVerts != _iverts || jVerts != _jverts){
	 _x = new double[jVerts*iVerts];
        _y = new double[jVerts*iVerts];
        _oldX = new double[jVerts*iVerts];
        _oldY = new double[jVerts*iVerts];	
	 _flag = new int[jVerts*iVerts];
	
        _iverts = iVerts;
        _jverts = jVerts;
        _lock = new BitSet(iVerts*jVerts);
	for(int i=0; i<iVerts*jVerts; i++){
	  _lock.clear(i);
	}
	_dead = new BitSet(iVerts*jVerts);
	// Colours are sized here only when the colour vector is still empty; an existing vector keeps
	// its length.
	if(_regionColour.size() == 0){
	  for(int i=0; i<_iverts*_jverts; i++){
	      _regionColour.append((byte)0);
	  }	
	}
	for(int i=0; i<iVerts*jVerts; i++){
	  _dead.clear(i);
	}
	 
        }
        try{
            double ds;
        // I lines //
        for(int j = 0; j < topologyJLines-1; j++){
            // First pass: the faces between topology points (i,j) and (i,j+1), each spread over
            // grid rows jMapper[j] to jMapper[j+1] along column iMapper[i]. Here startI and endI
            // hold those row positions and startJ holds the column.
            for(int i = 0; i < topologyILines; i++){ 
                // Same layout as _iFaces: i + ilines*j.
                fromGridIndex = i+j*topologyILines;
                Side2D side2D   = _iFaces[fromGridIndex];    
                    startI   = jTopologyFaceToGridMapper[j];
                    endI     = jTopologyFaceToGridMapper[j+1];
                    startJ   = iTopologyFaceToGridMapper[i];
                    npoints  = (endI-startI);
                
                // A face with no shape becomes a straight line between its two topology control
                // points.
                if(!side2D.hasAnyShape()){
                    // straight line ///
                    vertexFrom = _topology2D.getVertex2(i, j);
                    vertexTo   = _topology2D.getVertex2(i, j+1);
                    startX = _topology2D.getControlPoint(vertexFrom).x;
                    startY = _topology2D.getControlPoint(vertexFrom).y;
                    endX = _topology2D.getControlPoint(vertexTo).x;
                    endY = _topology2D.getControlPoint(vertexTo).y;
                    // The 1e-100 floor stops a zero-length face from dividing by zero.
                    len = Math.max(1e-100,Math.sqrt((endX-startX)*(endX-startX) +
                        (endY-startY)*(endY-startY)));
                    // Even spacing: a length of 10 over 4 intervals puts points at 0, 2.5, 5, 7.5
                    // and 10 along the line.
                    sn = len/npoints;
                    dx = (endX-startX)/len;
                    dy = (endY-startY)/len;
                    for(int k = 0; k <= npoints; k++){
                        state = k*sn;
                        // Row startI+k of column startJ.
                        vert = startJ + (startI+k)*_iverts;
                        _x[vert] = startX + dx*state;
                        _y[vert] = startY + dy*state;
                    }
                }else{
                     // A shaped face is sampled at equal steps of its length, state = k*sn for k
                     // from 0 to npoints, through side2D.X and side2D.Y.
                     sn = Math.max(1.e-100, side2D.length())/npoints;
                    for(int k = 0; k <= npoints; k++){
                        state = k*sn;
                        vert = startJ + (startI+k)*_iverts;
			    
                        // A failing sample is printed and that coordinate keeps its previous
                        // value; the loop carries on.
                        try{
                            ds = side2D.X(state);
                            _x[vert] = ds;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        try{
                            ds = side2D.Y(state);
                            _y[vert] = ds;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
// J Lines //
        for(int j = 0; j < topologyJLines; j++){
            // Second pass: the faces between (i,j) and (i+1,j), spread over columns iMapper[i] to
            // iMapper[i+1] along row jMapper[j].
            for(int i = 0; i < topologyILines-1; i++){ 
                fromGridIndex = i + (topologyILines-1)*j;
                Side2D side2D   = _jFaces[fromGridIndex];                
                startI   = iTopologyFaceToGridMapper[i];
                endI     = iTopologyFaceToGridMapper[i+1];
                startJ   = jTopologyFaceToGridMapper[j];
                npoints  =  (endI - startI);
		
                if(!side2D.hasAnyShape()){
                    // straight line ///
		    
                    vertexFrom = _topology2D.getVertex2(i, j);
                    vertexTo   = _topology2D.getVertex2(i+1, j);             
                    startX = _topology2D.getControlPoint(vertexFrom).x;
                    startY = _topology2D.getControlPoint(vertexFrom).y;
                    endX = _topology2D.getControlPoint(vertexTo).x;
                    endY = _topology2D.getControlPoint(vertexTo).y;
		    
                    len = Math.max(1e-100,Math.sqrt((endX-startX)*(endX-startX) +
                        (endY-startY)*(endY-startY)));
                    sn = len/npoints;
                    dx = (endX-startX)/len;
                    dy = (endY-startY)/len;
		    
                    for(int k = 0; k <= npoints; k++){
                        state = k*sn;
                        // Column startI+k of row startJ.
                        vert = (startI + k) + startJ*_iverts;
                        _x[vert] = startX + dx*state;
                        _y[vert] = startY + dy*state;
                    }
                }else{
                     sn = Math.max(1.e-100, side2D.length())/npoints;
                    for(int k = 0; k <= npoints; k++){
			                // curved, spline or arc ////
                        state = k*sn;
                        vert = (startI+k) + startJ*_iverts;
                        try{
                            ds = side2D.X(state);
                            _x[vert] = ds;
                        }catch(Exception e){
                            e.printStackTrace();
                        }		
                        try{
                            ds = side2D.Y(state);
                            _y[vert] = ds;
				
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
	
     // put in anchor points for corner points
	for(int j = 0; j < topologyJLines; j++){
            // Runs after both passes so that every corner shared by several faces takes its
            // control point exactly, whatever the sampled faces ended on.
            for(int i = 0; i < topologyILines; i++){  
		startI = iTopologyFaceToGridMapper[i];
		startJ = jTopologyFaceToGridMapper[j];                
		oldCP = _topology2D.getVertex2(i,j);
		vert = startI + startJ*_iverts;
		_x[vert] = _topology2D.getControlPoint(oldCP).x;
		_y[vert] = _topology2D.getControlPoint(oldCP).y;
	    }
	}      
        // interior of patches   /////////////////////////////
        for(int j = 0; j < topologyJLines-1; j++){
            // Fills each patch interior from its four boundary lines, which are complete by this
            // point.
            for(int i = 0; i < topologyILines-1; i++){ 
                startI = iTopologyFaceToGridMapper[i];
                startJ = jTopologyFaceToGridMapper[j];
                endI = iTopologyFaceToGridMapper[i+1];
                endJ = jTopologyFaceToGridMapper[j+1];
                TransfiniteInterpolator.doTransfinite2d(_x, _y, startI, startJ, 
                    endI, endJ, _iverts, false);        
            }
        }
        
	AcrSystem.out.println("Generated algebraic grid.");
	// Quality marks referred to the old coordinates, so they are dropped.
	_markCellsWithSkewness = null;
	_markCellsWithHighAspectRatio = null;
	} catch (Exception e){
	    e.printStackTrace();
	}
    }  

    /**
     * delete k'th I line.
     * @param k
     */
     public void doDeleteILine(int k){
        // Removes column kn, clamped into 0.._iverts-1. Only _x, _y and _iverts are rebuilt here.
        int kn = Math.min(Math.max(0,k), _iverts-1);
        int iold = _iverts;
        double[] xold = _x;
        double[] yold = _y;
        _iverts--;
        _x = new double[_iverts*_jverts];
        _y = new double[_iverts*_jverts];
        for(int j = 0; j < _jverts; j++){
            for(int i = 0; i < iold; i++){
                if(kn == i) continue;
                int t  = 
                    (i < kn) ? i:i-1;
                // Columns after kn shift down by one: with 5 columns and k = 2, old columns
                // 0,1,3,4 become 0,1,2,3.
                int n  = t  + j*_iverts;
                int m  = i  + j*iold;
                _x[n] = xold[m];
                _y[n] = yold[m];
            }
        }
        xold = null;
        yold = null;
 	// Only a request to collect the old arrays.
 	System.gc();       
    }
    /**
     * delete k'th J line.
     * @param k
     */
    public void doDeleteJLine(int k){
        // Removes row kn, clamped into 0.._jverts-1. Later rows shift down by one and the row
        // width stays _iverts.
        int kn = Math.min(Math.max(0,k), _jverts-1);
        int jold = _jverts;
        double[] xold = _x;
        double[] yold = _y;
        _jverts--;
        _x = new double[_iverts*_jverts];
        _y = new double[_iverts*_jverts];
        for(int j = 0; j < jold; j++){
            if(kn == j) continue;
            for(int i = 0; i < _iverts; i++){
                int t  = (j < kn) ? j:j-1;
                int m  = i  + j*_iverts;
                int n  = i  + t*_iverts;
                _x[n] = xold[m];
                _y[n] = yold[m];
            }
        }
        xold = null;
        yold = null;
	System.gc();        
    }
    /**
     * Adds an I line at k, midway between its neighbours.
     * @param k
     */
    public void doAddILine(int k){
        // Inserts a column at kn, clamped into 1..old _iverts-1 so that an old column exists on
        // each side.
        int kn = Math.min(Math.max(1,k), _iverts-1);
        int iold = _iverts;
        double[] xold = _x;
        double[] yold = _y;
        _iverts++;
        _x = new double[_iverts*_jverts];
        _y = new double[_iverts*_jverts];
        for(int j = 0; j < _jverts; j++){
            for(int i = 0; i < _iverts; i++){
                // Old columns before kn keep their index and later ones move up one. With 4 old
                // columns and k = 2, new columns 0,1 take old 0,1 and new columns 3,4 take old
                // 2,3.
                if(kn == i) continue;
                int t  = 
                    (i < kn) ? i:i-1;
                int n  = i  + j*_iverts;
                int m  = t  + j*iold;
                _x[n] = xold[m];
                _y[n] = yold[m];
            }
            // The new column is the midpoint of old columns kn-1 and kn in this row.
            int middle = (kn-1) + j*iold;
            int right  = (kn) + j*iold;
            int t = kn + j*_iverts;
            _x[t] = 0.5*(xold[middle] + xold[right]);
            _y[t] = 0.5*(yold[middle] + yold[right]);
        }
        xold = null;
        yold = null;
 	System.gc();        
    }
    /**
     * Adds a J line at k, midway between its neighbours.
     * @param k
     */
    public void doAddJLine(int k){
        // Inserts a row at kn, clamped into 1..old _jverts-1; old rows from kn onward move up one.
        int kn = Math.min(Math.max(1,k), _jverts-1);
        int jold = _jverts;
        double[] xold = _x;
        double[] yold = _y;
        _jverts++;
        _x = new double[_iverts*_jverts];
        _y = new double[_iverts*_jverts];
        for(int j = 0; j < _jverts; j++){
            if(kn == j) continue;
            for(int i = 0; i < _iverts; i++){
                int t  = (j < kn) ? j:j-1;
                int m  = i  + t*_iverts;
                int n  = i  + j*_iverts;
                _x[n] = xold[m];
                _y[n] = yold[m];
            }
        }        
        // Fills the new row with midpoints of old rows kn-1 and kn; the width _iverts is the same
        // in both grids.
        for(int i = 0; i < _iverts; i++){
            int middle = i + (kn-1)*_iverts;
            int right  = i + (kn)*_iverts;
            int t = i + kn*_iverts;
            _x[t] = 0.5*(xold[middle] + xold[right]);
            _y[t] = 0.5*(yold[middle] + yold[right]);
        }
        xold = null;
        yold = null;
 	System.gc();        
    }

public void writeKilledCellsAsLocateList(PrintWriter pw) throws IOException, AcrException{
            // Writes nothing without a dead set. Each dead key (i,j) is printed as i+1,j+1, with
            // one output line per row of keys.
            if(null == _dead) return;
            pw.println("LOCAte ID=KILLED LIST IJK ");            
	    int vertex;
	    for(int j = 1; j < _jverts; j++){
                for(int i = 1; i  < _iverts; i++){   
		  vertex = getVertex(i, j);
		  if(_dead.get(vertex)) pw.print(" " + (i+1) + "," + (j+1));	    
		}
                pw.println();
	    }
	    pw.println();
	}

/**
 * The key of a cell given by its number counted from 1, as pair regions store it.
 */
private int pairCellKey(int cell){
    // With _iverts 5 there are four cells per row: cell 1 gives 6, vertex (1,1); cell 4 gives 9,
    // vertex (4,1); cell 5 gives 11, vertex (1,2).
    return cell + _iverts + (cell-1)/(_iverts-1);
}

public void writeGrid2DRegions(PrintWriter pw) throws IOException, AcrException{
            Grid2D_Region region;
	    int  cc, cn, vertex;
	    // Writes each region as one command followed by two blank lines, in creation order.
	    for(int i = 0; i < _regionsVector.size(); i++){
	          region  = (Grid2D_Region)_regionsVector.get(i);
		  // Coordinate regions carry their finished command text.
		  if(region._isCoor){
		    pw.print(region._locateCoor);
		    pw.println();
		    pw.println();
		  }else{
                  // Pair regions print each cell number with its side code; cells whose key is
                  // dead are left out.
                  if(region._regionType == 1){
                      pw.print("LOCAte ID=" + region._name + " PAIR ");
                      for(int j = 0; j < region._cells.size(); j++){
                          cc = region._cells.get(j);
                          cn = region._sides.get(j);
			  // cc is a cell number from 1, and _dead is indexed by the cell's key.
			  if(!_dead.get(pairCellKey(cc))){pw.print(" " + cc + " " + cn);}
                      }
                      pw.println();
                      pw.println();
		  }
                  // List regions hold 0-based keys and print them 1-based, skipping entries
                  // outside the grid and dead keys.
                  if(region._regionType == 0 && region._isList){
                      pw.print("LOCAte ID=" + region._name + " LIST IJK");
                      for(int j = 0; j < region._i.size(); j++){
                          cc = region._i.get(j);
                          cn = region._j.get(j);
			  vertex = getVertex(cc,cn);
			  if(cc < _iverts && cn < _jverts){
			    if(!_dead.get(vertex)){ pw.print(" " + (cc+1) + "," + (cn+1));}
			  }
                      }
                      pw.println();
                      pw.println();
                  }
                  // Box regions print the start plus 1 and the end as stored, matching the text
                  // createGrid2DRegionFromIJ returns.
                  if(region._regionType == 0 && !region._isList){
                         pw.print("LOCAte ID=" + region._name + " ");
                         pw.print(" ( " + 
                         (region._startI + 1) + "," + 
                         (region._startJ + 1) + "," + 
                         (region._endI + 0) + "," + 
                         (region._endJ + 0) + ",  )");
                      pw.println();
                      pw.println();
                  }
		}
	    }
	}  
    /**
     * Checks grid and reports bad cells.
     * @return report
     */
    public String checkGrid(){
        // Splits each cell into two triangles at its (i,j) corner and lists the cell when either
        // triangle's cross product is at or below 1e-50, that is, clockwise or degenerate.
        if(null == _x) return " No Grid ";
        int count = 0;        
        StringBuffer sb = new StringBuffer(10*1024);
        sb.append("Bad cell list: \r\n");
        double AA,BB;
        int c, n, e, ne;
        double xc,xn,xe,xne;
        double yc,yn,ye,yne;
        for(int j=0; j <_jverts-1; j++){
            for(int i = 0; i <_iverts-1; i++){
                
	        // Corners of the cell whose lowest indices are (i,j): n is (i+1,j), ne is (i+1,j+1)
	        // and e is (i,j+1).
	        c  = getVertex(i, j);
		n  = getVertex(i+1, j);
		ne = getVertex(i+1,j+1);
		e  = getVertex(i, j+1);

                xc = _x[c];
                yc = _y[c];
                xn = _x[n] - xc;
                yn = _y[n] - yc;
                xne = _x[ne] - xc;
                yne = _y[ne] - yc;
                xe = _x[e] - xc;
                ye = _y[e] - yc;                
                
                // A unit square gives AA = 1*1 - 1*0 = 1 and BB = 1*1 - 0*1 = 1; mirroring the
                // grid in x makes both -1.
                AA = crossProduct(xn,yn,
                                  xne,yne); 
                BB = crossProduct(xne,yne,
                                  xe,ye);

                // Reports the cell's lowest corner, 1-based.
                if(AA <= 1.e-50 || BB <= 1.e-50){
                    sb.append(" (" + (i+1) + "," + (j+1) + ") ");
                    count++;

                }
            }
        }
        // When no cell fails, or every cell fails, the collected list is replaced by a single
        // summary. The all-bad text covers a grid with mirrored orientation, where every cross
        // product is negative.
        if(count < 1){
             sb.delete(0,sb.length());
             sb.append(" 2D grid: No bad cells.");
        }else if(count >= (_iverts-1)*(_jverts-1)){
            sb.delete(0,sb.length());
            sb.append(" 2D grid: ALL cells are BAD. 2D Grid may be reversed.");
        }
        else{
             sb.append("\r\n 2D grid: Totally: " + count + " bad cells.");
        }
                   
        return sb.toString();        
    }

    public boolean isGridBad(){
      // Same triangle test as checkGrid. Returns true when there is no grid or at least one cell
      // fails, and prints the count in that case.
      if(null == _x) return true;
      int count = 0;
      double AA,BB;
      int c, n, e, ne;
      double xc,xn,xe,xne;
      double yc,yn,ye,yne;
      for(int j=0; j <_jverts-1; j++){
	for(int i = 0; i <_iverts-1; i++){
                
	  c  = getVertex(i, j);
	  n  = getVertex(i+1, j);
	  ne = getVertex(i+1,j+1);
	  e  = getVertex(i, j+1);
                                
                xc = _x[c];
                yc = _y[c];
                xn = _x[n] - xc;
                yn = _y[n] - yc;
                xne = _x[ne] - xc;
                yne = _y[ne] - yc;
                xe = _x[e] - xc;
                ye = _y[e] - yc;                                
                AA = crossProduct(xn,yn,
                                  xne,yne); 
                BB = crossProduct(xne,yne,
                                  xe,ye);
                
                if(AA <= 1.e-50 || BB <= 1.e-50){
                    count++;

                }
            }
        }
	
        if(count > 0){
                System.out.println(
                    "\r\n 2D grid: Totally: " + count + " bad cells.");
        }else{
	  return false;
	}
        
        return true;
    }
    /**
     * crossProduct
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public static double crossProduct(double x1, double y1,     
                                          double x2, double y2){
       // z component of the 2D cross product: (1,0) by (0,1) gives 1, and the reverse order gives
       // -1.
       return x1*y2 - x2*y1;  
    }
    
    /**
     * @param i
     * @param j
     * @return index of vertex i,j in the single dimension arrays
     */
    public int getVertex(int i, int j){
	  // Row-major flat index with no bounds check. Callers that pass i-1 or j-1 at 0 get negative
	  // or wrapped indices and must test them.
	  return (i+j*_iverts);
	}
    
    public int getCellNumber(int i, int j){
	// 0-based cell number for the cell whose lowest corner is (i,j), with _iverts-1 cells per row.
	return (i + j*(_iverts-1));
        
    }
    
    /**
     * Writes 2D Grid in BLOCK format.
     * @param fileName
     * @throws IOException
     */
    public void writeBlockFormatGrid(String fileName)
        throws IOException {
        // Writes the whole grid; when no grid exists it prints a message and creates no file.
        if(null == _x){
            AcrSystem.err.println("No 2D Grid defined.");
            return;
        }       
        PrintWriter pw = 
            new PrintWriter(
            new FileWriter(fileName));
        writeBlockFormatGrid(0, 0, _iverts-1, _jverts-1, pw);
        pw.flush();
        pw.close();
        pw = null;
    }   
    
    /**
     * Writes part of the grid to fileName.
     * @param i1
     * @param j1
     * @param k1
     * @param i2
     * @param j2
     * @param k2
     * @param fileName
     * @throws IOException
     */
public void writePartGrid(int i1, int j1, int k1,
                              int i2, int j2, int k2, String fileName)
        throws IOException {
        // Only the i and j bounds are passed on for this 2D grid.
        if(null == _x){
            AcrSystem.err.println("No 2D Grid defined.");
            return;
        }       
        PrintWriter pw = 
            new PrintWriter(
            new FileWriter(fileName));
        writeBlockFormatGrid(i1, j1, i2, j2, pw);
        pw.flush();
        pw.close();
        pw = null;
    }

public void writeBlockFormatGrid(int i1, int j1, int i2, int j2,
        PrintWriter pw) throws IOException{        
        if(null == _x){
            AcrSystem.err.println("No 2D Grid.");
            return;
        }        
        // Inclusive 0-based bounds, each clamped into the grid.
        int startI = Math.min(Math.max(i1,0),_iverts-1);
        int startJ = Math.min(Math.max(j1,0),_jverts-1);
        int endI   = Math.min(Math.max(i2,0),_iverts-1);
        int endJ   = Math.min(Math.max(j2,0),_jverts-1);

            // Header: the point counts along i and along j.
            pw.println("" + (endI-startI+1) + " " + (endJ-startJ+1));
            pw.println();            
            int count = 1;
           
            // All x values row by row, then all y values. Within a row a line break follows every
            // 11th value and the row's end, so a 25-point row breaks after values 11, 22 and 25.
            for(int j = startJ; j <= endJ; j++){
                for(int i = startI; i <= endI; i++){
                    int index = i + j*_iverts;
                    pw.print(_x[index] + " ");
                    if( 0 == count%11) pw.println();
                    count++;

                }
                pw.println();
                // The count restarts for each row, so breaks are counted within each row.
                count = 1;
            }
            pw.println();
            pw.println();
            count = 1;
            for(int j = startJ; j <= endJ; j++){
                for(int i = startI; i <= endI; i++){
                    int index = i + j*_iverts;
                    pw.print(_y[index] + " ");
                    if(0 == count%11) pw.println();
                    count++;
                }
                pw.println();
                count = 1;
            }
            pw.println();
            
	    // The message shows the range 1-based.
	    AcrSystem.out.println("Wrote 2D Grid from " + 
               "(" + (startI+1) + "," + (startJ+1) + ") " +
	       "To (" + (endI+1) + "," + (endJ+1) + ") ");
    } 
    
public String getUnmatchedIFaces(){
        StringBuffer sb = new StringBuffer(128);
        sb.append("Unmatched I Faces: ");
        // Lists, 1-based, the faces that are null or carry no shape; unshaped faces are the ones
        // doGridAlgebraic draws as straight lines.
        int iTopologyFaceToGridMapperLines = _topology2D.getIlines();
        int jTopologyFaceToGridMapperLines = _topology2D.getJlines();
        for(int j = 0; j < jTopologyFaceToGridMapperLines-1; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines; i++){
                int index = i + iTopologyFaceToGridMapperLines*j;
                try{
                    Side2D side2D   = _iFaces[index]; 
		    if(null == side2D){
		      sb.append("(" + (i+1) + "," + (j+1)+ ") ");
		      continue;
		    }
                    if(!side2D.hasAnyShape()){
                        // mark iFace
                        sb.append("(" + (i+1) + "," + (j+1)+ ") ");
                    }
                }catch(Exception ejs){
                    // A missing face array or an index past its end is printed, and the scan goes
                    // on.
                    ejs.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
    
    public String getUnmatchedJFaces(){
        StringBuffer sb = new StringBuffer(128);
        sb.append("Unmatched J Faces: ");
        int iTopologyFaceToGridMapperLines = _topology2D.getIlines();
        int jTopologyFaceToGridMapperLines = _topology2D.getJlines();
        for(int j = 0; j < jTopologyFaceToGridMapperLines; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines-1; i++){
                
		// Same layout as _jFaces: ilines-1 entries per row.
		int index = i + (iTopologyFaceToGridMapperLines-1)*j;
                try{
                    Side2D side2D   = _jFaces[index];
		    if(null == side2D){
		      sb.append("(" + (i+1) + "," + (j+1) + ") ");
		      continue;
		    }
                    if(!side2D.hasAnyShape()){
                        // mark jFace
                        sb.append("(" + (i+1) + "," + (j+1) + ") ");
                    }
                }catch(Exception ejs){
                    ejs.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
    /**
     * check if shape is used in this grid object
     * @param s
     * @return rc
     */
    public boolean isShapeUsed(BasicShape2D s){
        // False without faces; otherwise true as soon as any face reports using the shape.
        if(null == _iFaces || null == _jFaces) return false;
        if(_iFaces.length < 1 || _jFaces.length < 1) return false;
        for(int i = 0; i < _iFaces.length; i++){
            Side2D t = _iFaces[i];
            if(t.isShapeUsed(s)) return true;
        }
        for(int i = 0; i < _jFaces.length; i++){
            Side2D t = _jFaces[i];
            if(t.isShapeUsed(s)) return true;
        }
        return false;       
    }

public void mapTopologyToGeometry(){
        // Rebuilds every face from the current topology: each face is refilled with the geometry
        // shape or shapes whose end points match its two merged control points.
        int iTopologyFaceToGridMapperLines = _topology2D.getIlines();
        int jTopologyFaceToGridMapperLines = _topology2D.getJlines();
	    int startI, endI, t;
	    Side2D side2D;
        // Face arrays are reallocated only when missing or sized for another topology; otherwise
        // the existing Side2D objects are reused.
        if(null == _iFaces ||         
        _iFaces.length != (jTopologyFaceToGridMapperLines-1) * iTopologyFaceToGridMapperLines ||
        null ==_jFaces ||
        _jFaces.length !=  jTopologyFaceToGridMapperLines* (iTopologyFaceToGridMapperLines-1)
        ){
                      
        _iFaces = new Side2D[(jTopologyFaceToGridMapperLines-1) * iTopologyFaceToGridMapperLines];
        _jFaces = new Side2D[jTopologyFaceToGridMapperLines * (iTopologyFaceToGridMapperLines-1)];        
        for(int j = 0; j < jTopologyFaceToGridMapperLines-1; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines; i++){
                _iFaces[i+iTopologyFaceToGridMapperLines*j] = new Side2D();
            }
        }        
        for(int j = 0; j < jTopologyFaceToGridMapperLines; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines-1; i++){                
                _jFaces[i + (iTopologyFaceToGridMapperLines-1)*j] = new Side2D();
            }
        }
	}
        for(int j = 0; j < jTopologyFaceToGridMapperLines-1; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines; i++){               
                    startI = _topology2D.getMergeControlPointAt(i,j); 
		    endI = _topology2D.getMergeControlPointAt(i,j+1);
                     side2D = _iFaces[i+iTopologyFaceToGridMapperLines*j];
		     // init runs on each face before its shapes are looked up again.
		     side2D.init();
                     // A shape running from start to end is added as is, and a shape running from
                     // end to start is added with the flip flag set. Failing both, the geometry
                     // looks for two shapes that join the two points.
                     t = _geometry2D.FindShapeWithEndPoints(startI,endI);
                    if(t>-1){
                        side2D.addShape(_geometry2D.getShapeAt(t), false,t);                        
                    } else {
			t = _geometry2D.FindShapeWithEndPoints(endI,
			  startI);
			if(t > -1){
			  side2D.addShape(_geometry2D.getShapeAt(t), true,t);
			}else{                        
				_geometry2D.findTwoShapesWithEndPoints(side2D,startI,endI);
			} 
                    }                
            }
        }
       
        // Same matching for the faces between (i,j) and (i+1,j).
        for(int j = 0; j < jTopologyFaceToGridMapperLines; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines-1; i++){                
                    startI = _topology2D.getMergeControlPointAt(i,j); 
                    endI = _topology2D.getMergeControlPointAt(i+1,j);
                     side2D = 
                     _jFaces[i + (iTopologyFaceToGridMapperLines-1)*j]; 
		     side2D.init();
                               t = _geometry2D.FindShapeWithEndPoints(startI,endI);                  
                       if(t>-1){                                                    
                                side2D.addShape(_geometry2D.getShapeAt(t), false,t);
                       } else{
			      t = _geometry2D.FindShapeWithEndPoints(endI,startI);
			      if(t>-1){
				side2D.addShape(_geometry2D.getShapeAt(t), true,t);
			      }else{
                       _geometry2D.findTwoShapesWithEndPoints(side2D,startI,endI);
			}
              }
            }
        }
	// The faces changed, so old quality marks are dropped.
	_markCellsWithSkewness = null;
	_markCellsWithHighAspectRatio = null;
    }
    
    /**
     * Map side to shape in _geometry2D
     * @param isIFace
     * @param i
     * @param j
     * @param cps
     */    
    public void mapTopologyToGeometry(boolean isIFace, int i, int j, intVector cps){
	// Maps one face to a chain of shapes: each consecutive pair of control points in cps must
	// match one shape in either direction. With cps {3,7,9}, np is 2 and the pairs (3,7) and (7,9)
	// are looked up.
	int np = cps.size()-1;
	int t, start,end;
	int i2 = i;
	int j2 = j;
	  int iTopologyFaceToGridMapperLines = _topology2D.getIlines();
	  int jTopologyFaceToGridMapperLines = _topology2D.getJlines();
	 Side2D side2D;                                                
	// The index layouts match _iFaces and _jFaces.
	if(isIFace){
	  side2D = _iFaces[i2+iTopologyFaceToGridMapperLines*j2]; 
	}else{
	  side2D = _jFaces[i2+(iTopologyFaceToGridMapperLines-1)*j2]; 
	}
	side2D.init();
	for(int c = 0; c < np; c++){
	    start = cps.get(c);
	    end   = cps.get(c+1);
	    t = _geometry2D.FindShapeWithEndPoints(start, end);
                       if(t>-1){                                                    
                                side2D.addShape(_geometry2D.getShapeAt(t), false,t);
                       } else{
			 t = _geometry2D.FindShapeWithEndPoints(end, start);
			 if(t > -1){
			   side2D.addShape(_geometry2D.getShapeAt(t), 
			     true,t);
			 }else{
			   // On the first unmatched pair, the face keeps the shapes added so far and the
			   // method returns without clearing the quality marks.
			   AcrSystem.out.println("Error: Side2d at " + (i2+1)+
			     " " + (j2+1)+ " unmatched to shape." );
			   return;
			 }
	     }
    }
	_markCellsWithSkewness = null;
	_markCellsWithHighAspectRatio = null;
    }


    /**
     * Takes a list of ints and  paints them as dead.
     */  
public void killCells(intVector cc){
    // Cell numbers are 0-based and row-major with _iverts-1 cells per row. Each is clamped into
    // 0..kmax and then turned into a key.
    if(null == _dead) return;
    int kmax = (_iverts-1)*(_jverts-1)-1;
    int kv   = _iverts-1;
    int km, t;
    for(int k =0; k < cc.size(); k++){
        km = cc.get(k);
        km = Math.min(kmax,Math.max(0,km));
        // With _iverts 5, kv is 4: number 5 gives t = 1 and key (5-4+1, 2) = (2,2), number 0 gives
        // (1,1), and -3 is clamped to 0.
        t = km/kv;
        _dead.set(getVertex((km-t*kv+1),(t+1)));
    }
}
/**
 * Paint cells blank . Use values that in range 1 through iverts and jverts.
 * @param iStart
 * @param jStart
 * @param iEnd
 * @param jEnd
 */  
    public void killCells(int iStart, int jStart, int iEnd, int jEnd){
    // Takes a box of keys, inclusive, with each bound clamped into 1..n-1, so a box reaching past
    // the edge shrinks to the grid.
    if(null == _dead) return;
    iStart = Math.min(Math.max(iStart,1),_iverts-1); 
    iEnd = Math.min(Math.max(iEnd,1),_iverts-1); 
    jStart = Math.min(Math.max(jStart,1),_jverts-1); 
    jEnd = Math.min(Math.max(jEnd,1),_jverts-1); 
    int icell;
    for(int j = jStart; j <= jEnd; j++){
      for(int i = iStart; i <= iEnd; i++){
        icell = getVertex(i,j);
        _dead.set(icell);
      }
    }
}
 /**
 * UnPaint cells blank . Use values that in range 1 through iverts and jverts.
 * @param iStart
 * @param jStart
 * @param iEnd
 * @param jEnd
 */ 
public void unKillCells(int iStart, int jStart, int iEnd, int jEnd){
    // Clears the same clamped key box that killCells sets.
    if(null == _dead) return;
    iStart = Math.min(Math.max(iStart,1),_iverts-1); 
    iEnd = Math.min(Math.max(iEnd,1),_iverts-1); 
    jStart = Math.min(Math.max(jStart,1),_jverts-1); 
    jEnd = Math.min(Math.max(jEnd,1),_jverts-1); 
    int icell;
    for(int j = jStart; j <= jEnd; j++){
      for(int i = iStart; i <= iEnd; i++){
        icell = getVertex(i,j);
	_dead.clear(icell);
      }
    }
}
    /**
     * Takes a list of ints and  paints them as alive
     */
public void unKillCells(intVector cc){
    // Same number-to-key conversion as killCells(intVector).
    if(null == _dead) return;
    int kmax = (_iverts-1)*(_jverts-1)-1;
    int kv   = _iverts-1;
    int km, t;
    for(int k =0; k < cc.size(); k++){
        km = cc.get(k);
        km = Math.min(kmax,Math.max(0,km));
        t = km/kv;
        _dead.clear(getVertex((km-t*kv+1),(t+1)));
    }
    
}

  /** Colour a cell */
    public void ColourCell(int i){
                  
	       // Raw flat index with no bounds check; the counter grows even when the cell was already
	       // coloured.
	       _regionColour.set((byte)1, i);
	       _numberOfColouredCells++;
 
    }
    /** Colour a cell by grid number. */
    public void ColourCell(int i, int j){
      // Accepts i from 0 to _iverts and j from 0 to _jverts, then colours the flat index of (i,j).
      if((i < 0) || (i > _iverts)){ return;}
      if((j < 0) || (j > _jverts)){ return;}
      i = getVertex(i, j);
	       _regionColour.set((byte)1, i);
	       
	       _numberOfColouredCells++;
 
    }
    
    /** View a cell . */
    public void viewGridIJ(int i, int j){
      // Same range test as ColourCell; this only moves the drawGridIJ label.
      if((i < 0) || (i > _iverts)){ return;}
      if((j < 0) || (j > _jverts)){ return;}
            _cellI = i;
	    _cellJ = j;
    }
    
 
public void ColourCellsByNeighbourPainting(double x, double y, Geometry2D g){
     int [] ij;
     ij = new int [2];
    // Locates the cell under (x,y) and requires an interior key before flood filling from it. The
    // counter is reset so the report counts this fill only.
    if(!findCellContainingPoint(x,y,ij)){
	return;
    }
    int i = ij[0];
    int j = ij[1];
    
    if(i < 1 || i > _iverts-1){
      return; // sides are excluded
    }
    
    if(j < 1 || j > _jverts-1){
      return; // sides are excluded
    }
    _numberOfColouredCells=0;
    ColourCellsByNeighbourPaintingHelper(i,j,true,g);
   System.out.println("Neighbour painting done: " + _numberOfColouredCells + " cells coloured ");
 
}

public void UnColourCellsByNeighbourPainting(double x, double y, Geometry2D g){
     int [] ij;
     ij = new int [2];
    // Same entry checks as the colouring fill, with the fill set to uncolour.
    if(!findCellContainingPoint(x,y,ij)){
	return;
    }
    int i = ij[0];
    int j = ij[1];
	
    if(i < 1 || i > _iverts-1){
      return; // sides are excluded
    }
    
    if(j < 1 || j > _jverts-1){
      return; // sides are excluded
    }
    _numberOfColouredCells=0;
    ColourCellsByNeighbourPaintingHelper(i,j,false,g);
   System.out.println("Neighbour painting done: " + _numberOfColouredCells + " cells uncoloured ");
 
}
   /** Discard cell from grid*/  
public void blockCellGrid2D(int i, int j){
      // Sets the dead bit at the flat index of (i,j) after the same range test that ColourCell
      // uses.
      if((i < 0) || (i > _iverts)){ return;}
      if((j < 0) || (j > _jverts)){ return;}
      i = getVertex(i, j);
	       _dead.set(i);
 
    }
  /** unblock cell from grid*/  
public void unblockCellGrid2D(int i, int j){
      if((i < 0) || (i > _iverts)){ return;}
      if((j < 0) || (j > _jverts)){ return;}
      i = getVertex(i, j);
	       _dead.clear(i);
 
    }
  
  
  /** Blockout out  i pairs cell from grid*/
public void fillIBlocks(int i1, int i2){
      // Clears every dead bit, then kills the keys in columns i1..i2 over rows 1.._jverts-1; i1
      // and i2 are used as given.
      if(null == _dead) return;
      // block in single index
      int j1 = 1;
      int j2 = _jverts-1;
      // length() is one past the highest set bit, so the loop covers every set bit.
      int t  = _dead.length();
      for(int i=0; i < t; i++){
	  _dead.clear(i);
      }     
      for(int j = j1; j <= j2; j++){
	for(int i = i1; i <= i2; i++){
	  t = getVertex(i,j);
	  _dead.set(t);
	}
      }
 
    }
    
  /** Blockout out  j pairs cell from grid*/
public void fillJBlocks(int j1, int j2){
      // Clears every dead bit, then kills the keys in rows j1..j2 over columns 1.._iverts-1.
      if(null == _dead) return;
      // block in single index
      int i1 = 1;
      int i2 = _iverts-1;
      int t  = _dead.length();
      for(int i=0; i < t; i++){
	  _dead.clear(i);
      }     
      for(int j = j1; j <= j2; j++){
	for(int i = i1; i <= i2; i++){
	  t = getVertex(i,j);
	  _dead.set(t);
	}
      }
 
    }    
  /** unColour a cell by grid number. */
    public void UnColourCell(int i, int j){
      // The counter drops even when the cell was not coloured.
      if((i < 0) || (i > _iverts)){ return;}
      if((j < 0) || (j > _jverts)){ return;}
	       _regionColour.set((byte)0, getVertex(i, j));
	       
	       _numberOfColouredCells--;
	       
 
    }
    /** is cell coloured?  */
    public boolean isCellColoured(int i, int j){
      boolean rc = false;
      // Reads the colour at the flat index of (i,j) with no range test.
      if(0 != _regionColour.get(getVertex(i,j))){
	rc = true;
      }
      return rc;
    }
public void UnColourAll(){
    // Writes 0 into each colour byte and resets the counter.
    for(int i=0; i< _regionColour.size(); i++){
      _regionColour.set((byte)0,i);
    }
     _numberOfColouredCells = 0; 
}	    

	  /**
	   * Queue-based flood fill. It stops at boundary rows and columns, at cells already in the
	   * target state, and at neighbours cut off by a shape. Uncolouring also increments the
	   * counter, so the counter always means cells changed.
	   */
	  private int ColourCellsByNeighbourPaintingHelper(int i, int j, boolean action, Geometry2D g){
	      int c,n,s,e,w;
	      // The two vectors form a queue of keys: q walks forward while neighbours are appended
	      // and nothing is removed, so the loop ends once q passes the last appended entry.
	      intVector qi = new intVector();
	      intVector qj = new intVector();
	      qi.append(i);
	      qj.append(j);
	      for(int q = 0; q < qi.size(); q++){
	       i = qi.get(q);
	       j = qj.get(q);

	       // Rows and columns 0, and positions past the last key, are dropped here, so neighbours
	       // can be queued without checks.
	       if(i < 1 || i >= _iverts){
		continue; // sides are excluded
	       }
	       if(j < 1 || j >= _jverts){
		continue; // sides are excluded
	       }
	       // The colour vector is sized on first use.
	       if(_regionColour.size() == 0){
		  for(int k=0; k<_iverts*_jverts; k++){
		      _regionColour.append((byte)0);
		  }	
		}
	       c  = getVertex(i, j);
	       if((c <0) || (c > _regionColour.size()-1)){
		  continue; // out of range
	       }
           // s and n step in i, and w and e step in j. The range tests keep the indices inside the
           // colour vector, and each queued cell's own bounds test excludes the grid sides.
           s = c - 1;
	       n = c + 1;
	       w = c - _iverts;
	       e = c + _iverts;
	       if(action){
		// A cell already in the target state stops the spread there; this also ends revisits of
		// cells that were queued twice.
		if(_regionColour.get(c)!= 0){
		  continue; // already coloured
		}
		_regionColour.set((byte)1, c);
		_numberOfColouredCells++;
	       }else{
		 if(_regionColour.get(c) == 0){
		  continue; // already uncoloured
		}
		_regionColour.set((byte)0, c);
		_numberOfColouredCells++;
	       }
	       // A neighbour is queued unless a shape crosses the segment between the two centroids.
	       if(s > -1 && s < _iverts*_jverts){
		 if(!doesShapeSeparateCells(i,j,i-1,j,g)){qi.append(i-1); qj.append(j);}
	       }
	       if(n > -1 && n < _iverts*_jverts){
	          if(!doesShapeSeparateCells(i,j,i+1,j,g)){qi.append(i+1); qj.append(j);}
	       }
	       if(w > -1 && w < _iverts*_jverts){
		 if(!doesShapeSeparateCells(i,j,i,j-1,g)){qi.append(i); qj.append(j-1);}
	       }
	       if(e > -1 && e< _iverts*_jverts){
		 if(!doesShapeSeparateCells(i,j,i,j+1,g)){qi.append(i); qj.append(j+1);}
	       }
	      }
	       	// Returns the running counter, which includes earlier changes unless the caller reset
	       	// it.
	       	return(_numberOfColouredCells);
	  }
	  
public boolean doesShapeSeparateCells(int i1, int j1, int i2, int j2, Geometry2D g){
    // True when any non-deleted shape cuts the segment joining the two cells' centroids.
    boolean rc= false;
    double[] c,  c2;
    c = new double[2];
    c2 = new double[2];
    // see if a shape crosses the centroids of the two cells
    findCellCentroid(c,i1,j1);
    // Keys on or past the edge resolve to boundary edge midpoints in findCellCentroid, so a
    // segment toward an excluded cell still has end points.
    findCellCentroid(c2,i2,j2);
    double x1 = c[0];
    double y1 = c[1];
    double x2 = c2[0];
    double y2 = c2[1];

    int np = g.getNumberOfShapes();
    BasicShape2D S = null;
    // Stops at the first shape that cuts the segment.
    for(int k=0; k < np; k++){
      if(!g.isShapeDeleted(k)){
	S = g.getShapeAt(k);
	rc = S.cutsLineSegment(null,x1,y1,x2,y2);
	if(rc){
	  return rc;
	}
      }
    }
    return rc;

}	  

    /**
     * Colour cells attached to  named shapes
     * @param name shape name
     * @param  regionName region to be set
     */
public void ColourCellsAttachedToNamedShapes(String name, 
                                             boolean ifEZGridAutoCreateRegion,
                                             String regionName, 
                                             int    egRegionOrientation,
                                             Geometry2D g){
                                                 
	   int i2;
           // Colours are sized on first use.
           if(0 == _regionColour.size()){
	      for(int i=0; i<_iverts*_jverts; i++){
		  _regionColour.append( (byte)0);
	      }	
           }
             if(null != _cv){
	      _cv = null;
	   }	
	   // _cv is rebuilt from scratch on each call.
	   _cv = new BitSet(_iverts*_jverts); // for attached vertices         
      int ns = g.getNumberOfShapes();
      int idebug = 0;
      BasicShape2D s;
      for(int i=0; i<ns; i++){
          if(!g.isShapeDeleted(i)){
             s = g.getShapeAt(i);
	      // Shapes match by region name, with both sides trimmed and case counting.
	      if(s.getNameForRegion().trim().equals(name.trim())){
		 // A vertex is attached when its absolute distance to the shape is within the geometry
		 // tolerance. A vertex near several matching shapes is counted once per shape in the
		 // printed total.
		 double tolerance = g.TOL();
		   for(int j   = 0; j < _jverts; j++){
		       for(i2 = 0; i2 < _iverts; i2++){
		          int llce = getVertex(i2,j);		              
			      double d = Math.abs(s.distanceToPoint(getX(llce),getY(llce)));
			      if(d <= tolerance){		          
				  _cv.set(
				      llce); 
				      idebug++;
			      }
		       }
		   }     
		  
	      }
          }
      }
      System.out.println("" + regionName + ": Number of coloured vertices = " + idebug);
      // Fewer than two attached vertices cannot form an edge, so colouring stops here.
      if(idebug < 2){
        return;
      }
    
       int c = 0;
       int llce, llcne, llcns, llce2; 
	     int iii = _y.length;
	   for(int j   = 0; j < _jverts; j++){
	      for(i2 = 0; i2 < _iverts; i2++){
	     
		 // Each vertex is treated as a cell key with corners (i2,j), (i2-1,j), (i2-1,j-1) and
		 // (i2,j-1). The key is coloured when at least one side of that cell has both ends
		 // attached.
		 llce = getVertex(i2,j);
		     llcne = getVertex(i2-1,j);
		     llcns = getVertex(i2-1,j-1);		              
		     llce2 = getVertex(i2,j-1);
		     // Flat index 0 has no cell.
		     if(llce == 0) continue; // first vertex is skipped
		   
			// In row 0, the two j-1 corners come out negative and are replaced by the row-0
			// corners.
			if((llcns < 0) && (llce2 < 0)) {llcns = llcne; llce2 = llce;}
			if((llcne < 0) && (llcns < 0)) {llcne  = llce; llcns = llce2;}
			
			// A corner that is still negative skips the key.
			if(llce >= 0 && llcne >= 0 && llcns >= 0 && llce2 >= 0){
                
			} else{
			    continue;
			}     
			idebug = 0;                
		   
			 boolean blce, bllcne, bllcns, bllce2;
		     blce = _cv.get(llce);
		     bllcne = _cv.get(llcne);
		     bllcns = _cv.get(llcns);
		     bllce2 = _cv.get(llce2);                  
		     if(blce && bllcne) idebug++;  
		     if(bllcne && bllcns) idebug++;  
		     if(bllcns && bllce2) idebug++;
		     if(bllce2 && blce) idebug++;                                        
		      // Each key reaching this point is cleared first, so it is coloured only when this
		      // run finds an attached side.
		      _regionColour.set((byte)0, llce);
			if(idebug > 0){
			 _regionColour.set((byte)1, llce);
			  c++;
			}
	      }
	   }
	 // test neighbours i
	    int m,n;
	    // Where two i-neighbours are both coloured, orientation 1 uncolours the lower-i one and
	    // orientation 2 the higher-i one; other orientations leave both coloured.
	    for(int j   = 0; j < _jverts; j++){
	      for(i2 = 0; i2 < _iverts; i2++){
		  m = getVertex(i2,j);
		  n = getVertex(i2+1,j);
		  if(i2 < _iverts-1){
		    if(_regionColour.get(m)==1 && 
                       _regionColour.get(n)==1){
			if(egRegionOrientation == 1){
                _regionColour.set((byte)0, m);  
                c--;
		      }
		      if(egRegionOrientation == 2){
                _regionColour.set((byte)0, n);
                c--;
		      }
		    }
		  }
	      }
	    }
	 // test neighbours j
	    for(int j   = 0; j < _jverts; j++){
	      // Same thinning along j: orientation 3 uncolours the lower-j key and orientation 4 the
	      // higher-j key.
	      for(i2 = 0; i2 < _iverts; i2++){
		  m = getVertex(i2,j); 
		  n = getVertex(i2,j+1); 
		  if(j < _jverts-1){
		    if(_regionColour.get(m)==1 && _regionColour.get(n)==1){
			if(egRegionOrientation == 3){
			    _regionColour.set((byte)0, m);
			     c--;
			}
			if(egRegionOrientation == 4){
			    _regionColour.set((byte)0, n);
			     c--;
			}
		    }
		  }
	      }
	    }
	  
	   // Region creation reads _cv and the orientation, not the colours just set.
	   if(ifEZGridAutoCreateRegion){
	      createGrid2DRegionFromColouredCellsAndNamedShape(regionName,egRegionOrientation);
	   }
	   System.out.println("Coloured " + c + " cells attached to the shape " + name);
        
    }
   
    /**
     * Create region from coloured cells.
     * @param name of region to be created
     */
	public String createGrid2DRegionFromColouredCellsAndNamedShape(
	    String name, int egRegionOrientation){
            String rs = "";
            String field =
                name+
                "                                                ";
            // The name is padded, cut to 32 characters and trimmed, so a longer name is truncated
            // and duplicate checks compare the cut name.
            field = field.substring(0,32);                          
            rs = field.trim();
	      
	      int celli;
	      intVector u = new intVector();
	      intVector v = new intVector();
	      int side = 0;
	      int llce2, amphi, llcne; 
	      int iii = _y.length;
	       // First pass: counts attached sides of every key, whatever the orientation, to decide
	       // whether any region is possible.
	       for(int j   = 0; j < _jverts; j++){
		  for(int i = 0; i < _iverts; i++){
		     celli = getVertex(i,j);
		     llcne = getVertex(i-1,j);
		     llce2 = getVertex(i-1,j-1);
		     amphi = getVertex(i,j-1);
		      // Keys whose corners fall outside the arrays are skipped.
		      if(celli > iii || llcne > iii || llce2 > iii || amphi > iii){ continue;}
		      if(celli < 0 || llcne < 0 || llce2 < 0 || amphi < 0){ continue;} 
		      boolean blce   = _cv.get(celli);
		      boolean bllcne = _cv.get(llcne);
		      boolean bllcns = _cv.get(llce2);
		      boolean bllce2 = _cv.get(amphi);                  
		     if(blce && bllcne) side++;  
		     if(bllcne && bllcns) side++;  
		     if(bllcns && bllce2) side++;
		     if(bllce2 && blce) side++;                  
		  }
	      }
	         
	      // With no attached side anywhere, no region is created.
	      if(side < 1){
		return "No items found - no region created ";
	      }
	      // Names are compared case-insensitively against existing regions.
	      for(int k =0; k< _regionsVector.size(); k++){
		  if(rs.equalsIgnoreCase(((Grid2D_Region)_regionsVector.get(k))._name)){
		      return "Duplicate region name - region not created. Enter unique region name";
		  }
	      }
	      side = 0;
              int cell;
	      for(int j   = 0; j < _jverts; j++){
		  for(int i = 0; i < _iverts; i++){
		    // 1-based cell number of key (i,j), the numbering that pairCellKey inverts: with
		    // _iverts 5, key (1,2) gives 5.
		    cell = (j-1)*(_iverts-1) + i;
		    celli = getVertex(i,j);
		    llcne = getVertex(i-1,j);
		    llce2 = getVertex(i-1,j-1);
		    amphi = getVertex(i,j-1);
		    if(celli > iii || llcne > iii || llce2 > iii || amphi > iii){ continue;}
		    if(celli < 0 || llcne < 0 || llce2 < 0 || amphi < 0){ continue;}  
		     boolean blce   = _cv.get(celli);
		    boolean bllcne = _cv.get(llcne);
		    boolean bllcns = _cv.get(llce2);
		    boolean bllce2 = _cv.get(amphi);                  
		    // Side codes: 4 for the edge (i-1,j)-(i,j), 1 for (i-1,j-1)-(i-1,j), 3 for
		    // (i-1,j-1)-(i,j-1) and 2 for (i,j-1)-(i,j). Only sides of the requested orientation
		    // are recorded, each with its cell number.
		    if(blce && bllcne && egRegionOrientation == 4)  {
			u.append(cell); v.append(4); side++;
		    }                  
		    if(bllcne && bllcns && egRegionOrientation == 1) {
			u.append(cell); v.append(1); side++;
		    }  
		    if(bllcns && bllce2 && egRegionOrientation == 3) {
			u.append(cell); v.append(3); side++;
		    }
		    if(bllce2 && blce && egRegionOrientation == 2)   {
			u.append(cell); v.append(2); side++;
		    }                                        
		    
		  }
	      }
	      // Stored as a pair region, _regionType 1, which writeGrid2DRegions prints as LOCAte ...
	      // PAIR.
	      Grid2D_Region gr = new Grid2D_Region();
	      gr._name = rs;
	      gr._sides = v;
	      gr._cells = u;
	      gr._isList = false;
	      gr._regionType = 1;
	      _regionsVector.add(gr);
             return "LOCATE ID=" + name + " " + "PAIR ";
  	}  
 
 public String createGrid2DPairRegion(intVector u, intVector v, String name){
            // Stores the given cell and side vectors as a pair region after the same 32-character
            // name cut. There is no duplicate-name or emptiness check here.
            String rs = "";
            String field =
                name+
                "                                                ";
            field = field.substring(0,32);                          
            rs = field.trim();
            Grid2D_Region gr = new Grid2D_Region();
	      gr._name = rs;
	      gr._sides = v;
	      gr._cells = u;
	      gr._isList = false;
	      gr._regionType = 1;
	      _regionsVector.add(gr);
             return "LOCATE ID=" + name + " " + "PAIR ";           
    }
/**
     * Transfinite interpolation over a block of the grid.
     * @param iBegin
     * @param jBegin
     * @param iEnd
     * @param jEnd
     */
     public  void doTransfinite2d(
                      int iBegin, 
                      int jBegin,
                      int iEnd, 
                      int jEnd){
        // Nothing happens without a grid.
        if(null == _x) return; // no grid
	// The undo buffers are resized if the grid size changed, then filled with the current
	// coordinates.
	if(null == _oldX || _oldX.length !=
	  _x.length){
	      _oldX = new double[_x.length];
	      _oldY = new double[_y.length];
    	}
	System.arraycopy(_x, 0, _oldX, 0, _x.length);
	System.arraycopy(_y, 0, _oldY, 0, _y.length);	
        // The begins are raised to 0 and the ends lowered to the last index.
        iBegin = Math.max(iBegin,0);
        iEnd   = Math.min(iEnd,_iverts-1);
        jBegin = Math.max(jBegin,0);
        jEnd   = Math.min(jEnd,_jverts-1);                
        TransfiniteInterpolator.doTransfinite2d(_x, _y, 
                  iBegin, jBegin, iEnd, jEnd, _iverts, true);
    }
    public String makeRegionWithXY(double x1, double x2,
	                           double y1, double y2, 
	                           String name){
            // Turns two world points into a box of keys and creates a box region. A point outside
            // the grid leaves 999999, which createGrid2DRegionFromIJ clamps to the grid edge.
            int start[] = new int[2];
	    findCellContainingPoint(x1,y1,start);
            int i1 = start[0];
            int j1 = start[1];            
	    findCellContainingPoint(x2,y2,start);
	    // Adds one to the end so that, written as end+0, it lines up with the start written as
	    // start+1: keys (2,3) and (5,6) print as 3,4 and 6,7.
	    int i2 = start[0]+1;
	    int j2 = start[1]+1;	    
            try {
            String s = createGrid2DRegionFromIJ(i1,j1,i2,j2,name);
            return s;
            }catch(Exception e){
                e.printStackTrace();
            }
        return "Error creating region";
    }

    public String add2DLocateCommandFromString(String locstring){
            // Stores the text as a coordinate region with an empty name; writeGrid2DRegions prints
            // it verbatim.
            Grid2D_Region gr = new Grid2D_Region();
            gr._name = "";
            gr._isList = false;
            gr._isCoor = true;
            gr._locateCoor = locstring;
            _regionsVector.add(gr);
            return locstring;
        }

	public String makeLocateCOORRegionWithXY(double x1, double x2, double y1, double y2, String name){
            int start[] = new int[2];
            boolean foundCell1 = false;
            boolean foundCell2 = false;
	    foundCell1 = findCellContainingPoint(x1,y1,start);
            int i1 = start[0];
            int j1 = start[1];            
	    foundCell2 = findCellContainingPoint(x2,y2,start);
	    int i2 = start[0]+1;
	    int j2 = start[1]+1;	    
	     // A region is made only when both points lie in cells. The cell indices found are not
	     // stored, only the four coordinates and the command text.
	     if(foundCell1 && foundCell2){
		    String field  = name + "                                                ";
		    field  =          field.substring(0,32);  
		    String rs = field.trim();
		    Grid2D_Region r = new Grid2D_Region();
		    r._name = rs;
		    r._isList = false;
		    r._isCoor = true;
		    r._startX =  x1;
		    r._startY =  y1;
		    r._endX   =  x2;
		    r._endY   =  y2;
		    String s = "";
		    // Pads the name to 24 characters in the command: a 4-character name gets 20 spaces,
		    // and a name of 24 or more characters gets none.
		    int padd = 24-rs.length();
		    for(int jj=0; jj< padd; jj++){
			s = s +" ";
		    } 
		    s = "LOCAte ID=" + rs + s+ " COORdinates ";
		    s = s + "from ("  + _of.format(x1) + "," + _of.format(y1) + ") to "; 
		    s  = s + "(" + _of.format(x2) + "," + _of.format(y2) + ")";
		    r._locateCoor = s;
		    _regionsVector.add(r);
		    return s;          
	    }
        
        return "Error creating region";
    }
	
public String createRegionFromCellsInsidePolygon(double[] px, double[] py, String name){
    // find cells inside of these points //
			String regionName = name+"                                                ";                
			// The region name is cut to 32 characters and trimmed, as elsewhere.
			regionName = regionName.substring(0,32);                          
			regionName = regionName.trim();            	
    intVector iRegion = new intVector();
    intVector jRegion = new intVector();
    double x[] = new double[1];
    double y[] = new double [1];
    x[0] = 0;
    y[0] = 0;
    // Tests each cell's corner average against the polygon with tolerance 1e-6. Every result other
    // than -2 counts as inside, and the key (i+1,j+1) is stored.
    for(int i=0; i < _iverts-1; i++){
	for(int j=0; j < _jverts-1; j++){
		x[0]= 0.25* (getX(i,j)+getX(i+1,j)+getX(i,j+1)+getX(i+1,j+1));
		y[0]= 0.25* (getY(i,j)+getY(i+1,j)+getY(i,j+1)+getY(i+1,j+1));
		if(GeometryUtilities.pointInPolygon(x[0],y[0],px,py,1.e-6) != -2){iRegion.append( i+1); jRegion.append( j+1);}
	     }
	 }
    // The list method makes the region and its message is returned; a duplicate name or an empty
    // list returns its refusal text instead.
    String answer = createGrid2DRegionFromIJList(
                            iRegion,
                            jRegion,
			    name);
    String answer2 = "LOCAte ID=" + regionName + " IJK " + "'" +regionName + ".loc' " + iRegion.size() + " items.";
    return answer;
}	    
		     
// Add a LOCATE/IJK region where startI, endI, startJ, endJ are given
    public String createGrid2DRegionFromIJ( 
            int startIb, int startJb, int endIb, int endJb, 
            String name)
	    throws AcrException{
	// Keys are clamped into 1.._iverts and 1.._jverts.
	int startI = Math.min(Math.max(startIb,1),_iverts);
	int startJ = Math.min(Math.max(startJb,1),_jverts);
	int endI = Math.min(Math.max(endIb,1),_iverts);
	int endJ = Math.min(Math.max(endJb,1),_jverts);
	String rs = "";
	String field =
	    name+
	    "                                                ";
	field = field.substring(0,32);                          
	rs = field.trim();
	    
		      // Case-insensitive duplicate check on the cut name.
		      for(int i=0; i< _regionsVector.size(); i++){
			  if(rs.equalsIgnoreCase(((Grid2D_Region)_regionsVector.get(i))._name)){
			      return "Duplicate region name - " + rs + " - region not created. Enter unique region name - ";
			  }
		      }
		  
		  Grid2D_Region gr = new Grid2D_Region();
			   gr._name = rs;
			   gr._isList = false;
			   gr._startI = startI;
			   gr._startJ = startJ;
			   gr._endI = endI;
			   gr._endJ = endJ;	    
		      _regionsVector.add(gr);
	// The start is printed plus 1 and the end as stored: a start of 2 and an end of 5 give 3 and
	// 5.
	return "LOCATE ID=" + gr._name + " " +
		   "( " + (gr._startI + 1) + "," +
		   (gr._startJ + 1) + "," +
		   (gr._endI + 0) + "," +
		   (gr._endJ + 0) + ",  )";
	       
	     
    }    
    
// List of IJ pairs characterises region
    public String createGrid2DRegionFromIJList(
                            intVector i_,
                            intVector j_,
                            String name){
        String rs = "";
        String field =
            name+
            "                                                ";
        field = field.substring(0,32);                          
        rs = field.trim();
	      
        // Duplicate names are refused before the emptiness check.
        for(int k =0; k< _regionsVector.size(); k++){
            if(rs.equalsIgnoreCase(((Grid2D_Region)_regionsVector.get(k))._name)){
                return "Duplicate region name - region not created. Enter unique region name";
            }
        }
        Grid2D_Region gr = new Grid2D_Region();
        gr._name = rs;
        int np = i_.size();
        if(0 == np){
            return "Zero cells entered - no region created";
        }
        // The caller's vectors are stored, not copied, so later changes to them change the region.
        gr._i = i_;
        gr._j = j_;
        gr._isList = true;
	_regionsVector.add(gr);
        return  "LOCATE ID=" + name + " " + "LIST ";

  	}    
public String createGrid2DRegionColoredCells(String name){
    String s = name;
    String rs = "";
    String field =
	name+
	"                                                ";
    field = field.substring(0,32);
    rs = field.trim();
    intVector i_ = new intVector();
    intVector j_ = new intVector();
    int mmax = 0;
    // Counts coloured bytes first, so nothing is created when none are set.
    for(int m=0; m < _regionColour.size(); m++){
	if(_regionColour.get(m) >0){mmax++;}
    }

    if(mmax < 1){
	return "Zero cells found - no region created ";
    }

    for(int k =0; k< _regionsVector.size(); k++){
	if(rs.equalsIgnoreCase(((Grid2D_Region)_regionsVector.get(k))._name)){
	    return "Duplicate region name - region not created. Enter unique region name";
	}
    }

    mmax = 0;
    int mij;
    int mi;
    int mj;
    // Index 0 is skipped. Each coloured index m becomes (m-1)%_iverts + 1 and m/_iverts, each
    // clamped: with _iverts 5, m = 12, which is key (2,2), gives (2,2).
    for(int m=1; m < _regionColour.size(); m++){
	if(_regionColour.get(m)==1){
	    mij = m;
	    mi  = (mij-1)%_iverts;
	    mj  = mij/_iverts;
	    mi = Math.min(Math.max(mi+1,1),_iverts);
	    mj = Math.min(Math.max(mj,1),_jverts);
	    i_.append(mi);
	    j_.append(mj);
	    mmax++;
	}
    }

    Grid2D_Region gr = new Grid2D_Region();
    gr._name = rs;
    gr._i = i_;
    gr._j = j_;
    gr._isList = true;
    _regionsVector.add(gr);
    s  = "LOCATE ID=" + name + " " + "LIST ";
    // Colours are cleared once the region is recorded.
    UnColourAll();
    return  s;

}    

public void ListRegions(){
	System.out.println( " \n \n **************Listing Region name and type*****************************************");		  
	    String s;
	    // Lists the regions to standard output; an empty set prints a notice.
	    if(null == _regionsVector || _regionsVector.size() < 1){
	        AcrSystem.out.println("No regions.");
		System.out.println("No regions.");
		System.out.println( " **************End of Listing Regions*****************************************");
	        System.out.println( "\n \n");	    
		return;
	    }	    
	    for(int i = 0; i < _regionsVector.size(); i++){
		if(null == _regionsVector.get(i)) {
		  AcrSystem.out.println("WARNING: NULL region.");
		  System.out.println("WARNING: NULL region.");
		}
		
                s = ((Grid2D_Region)_regionsVector.get(i)).getTypeAndName();
			System.out.println(s);	
			System.out.println("\n");	    
	    } 
	    System.out.println(" **************End of Listing Regions*****************************************");
	    System.out.println("\n \n");	  
	}

public String[] getRegionNames(){
	    // Returns null, not an empty array, when there are no regions.
	    if(null == _regionsVector || _regionsVector.size() < 1){ 
	        return null;}	    
	    String[] rn = new String[_regionsVector.size()];
	    for(int i = 0; i < _regionsVector.size(); i++){
                rn[i] = ((Grid2D_Region)_regionsVector.get(i))._name;
	    } 
	return rn;
}  

 public int numberOfRegions(){return _regionsVector.size();}
      
  public void deleteAllGrid2DRegions(){
		// Removes every region and clears all colours.
		System.out.println("No. of regions = " + _regionsVector.size());
		_regionsVector.removeAllElements();
		System.out.println("All regions deleted: No. of regions = " + _regionsVector.size() + "\n\n");
		UnColourAll();
		
	}

public void deleteGrid2DRegion(String name){
    Grid2D_Region gr;
    String f;
   // Removes the first case-insensitive match and clears all colours.
   for(int i =0; i < _regionsVector.size(); i++){
	gr  = (Grid2D_Region)_regionsVector.get(i);
	f = gr._name;
	if(f.equalsIgnoreCase(name)){
	  _regionsVector.removeElementAt(i);
	  System.out.println("Deleted region " + f);
	  UnColourAll();
	  return;
      }
    }
    System.out.println("Region "  + name + " not found. No region was deleted");
  }

  public void viewGrid2DRegion(String name){
    // label regions in painting point color//
      Grid2D_Region r;
    // Adds the region's cells to the current colouring without clearing any others.
    for(int i=0; i< _regionsVector.size(); i++){
      r  = (Grid2D_Region)_regionsVector.get(i);
      String f = r._name;
      if(f.equalsIgnoreCase(name)){
        colorGrid2DRegion(r);
        return;
      }
    }
    System.out.println("Region with name " + name +" not found");
  }      

  public void viewGrid2DRegion(String name, boolean view){
        // label regions in colour
      Grid2D_Region r;
    for(int i=0; i< _regionsVector.size(); i++){
      r  = (Grid2D_Region)_regionsVector.get(i);
      String f = r._name;
      if(f.equalsIgnoreCase(name)){
	// Sets the region's view flag and recolours all viewed regions from scratch.
	r._view = view;
	colorGrid2DRegions();
        return;
      }
    }
    System.out.println("Region with name " + name +" not found");
  }

public void unviewGrid2DRegion(String name){
      Grid2D_Region r;
    // Clears only this region's cells; cells it shares with other regions lose their colour too.
    for(int i=0; i< _regionsVector.size(); i++){
      r  = (Grid2D_Region)_regionsVector.get(i);
      String f = r._name;
      if(f.equalsIgnoreCase(name)){
        uncolorGrid2DRegion(r);
        return;
      }
    }
    System.out.println("Region with name " + name +" not found");
}   

public void colorGrid2DRegions(){
    Grid2D_Region region;
    // Starts from a clean colouring and adds every region whose view flag is set.
    UnColourAll();
    if(_regionsVector.size() == 0) return;
    for(int m=0; m < _regionsVector.size(); m++){
      region = (Grid2D_Region)_regionsVector.get(m);
      if(region._view){
        colorGrid2DRegion(region);
	
      }  
   }
}

public void colorGrid2DRegion(Grid2D_Region gr){
	    // label region in painting point colour

	    int minI,maxI,minJ,maxJ;
	    // Coordinate regions find the keys of the cells holding the two stored points.
	    if(gr._isCoor){
		double x1, y1, x2, y2;
		int[] IJKb = new int[2];
		int[] IJKe = new int[2];
		x1  = gr._startX;
		y1  = gr._startY;
		
		x2  = gr._endX;
		y2  = gr._endY;
		findCellContainingPoint(
		     x1,y1,IJKb);
		findCellContainingPoint(
		     x2,y2,IJKe);
		     
		  // 4 corner points //
		  minI = IJKb[0] + 0;
		  minJ = IJKb[1] + 0;
		  // The loops run from the first key to the second key inclusive: keys (2,3) and (4,5)
		  // give i from 2 to 4 and j from 3 to 5.
		  maxI = IJKe[0] + 1;
		  maxJ = IJKe[1] + 1;
		  for(int i2= minI; i2 < maxI; i2++){
		    for(int j2 = minJ; j2 < maxJ; j2++){
		      int llc = getVertex(i2,j2);
		      _regionColour.set((byte)1, llc);
		    }
		  }
	    }
	    // List regions colour each stored key.
	    if(gr._isList){
			int size = gr._i.size();
			for(int i = 0; i < size; i++){
                       int llc = getVertex(gr._i.get(i), gr._j.get(i));
			_regionColour.set((byte)1, llc);
			}
	    } else{
		  int llc;
		  // Box regions colour keys from the start up to the end minus 1.
		  minI = gr._startI;
		  minJ = gr._startJ;
		  maxI = gr._endI;
		  maxJ = gr._endJ;
		  for(int i2= minI; i2 < maxI; i2++){
		    for(int j2 = minJ; j2 < maxJ; j2++){
		     llc = getVertex(i2,j2);
		      _regionColour.set((byte)1, llc);
		    }
		  }
	      }
	}

public void uncolorGrid2DRegion(Grid2D_Region gr){
	    // clear region painting colour

	    int minI,maxI,minJ,maxJ;
	    // Mirror of colorGrid2DRegion that writes 0 instead of 1.
	    if(gr._isCoor){
		double x1, y1, x2, y2;
		int[] IJKb = new int[2];
		int[] IJKe = new int[2];
		x1  = gr._startX;
		y1  = gr._startY;
		
		x2  = gr._endX;
		y2  = gr._endY;
		findCellContainingPoint(
		     x1,y1,IJKb);
		findCellContainingPoint(
		     x2,y2,IJKe);
		     
		  // 4 corner points //
		  minI = IJKb[0] + 0;
		  minJ = IJKb[1] + 0;
		  maxI = IJKe[0] + 1;
		  maxJ = IJKe[1] + 1;
		  for(int i2= minI; i2 < maxI; i2++){
		    for(int j2 = minJ; j2 < maxJ; j2++){
		      int llc = getVertex(i2,j2);
		      _regionColour.set((byte)0, llc);
		    }
		  }
			
	    }
	    if(gr._isList){
			int size = gr._i.size();
			for(int i = 0; i < size; i++){
                       int llc = getVertex(gr._i.get(i), gr._j.get(i));
			_regionColour.set((byte)0, llc);
			}
	    } else{
		  int llc;
		  minI = gr._startI;
		  minJ = gr._startJ;
		  maxI = gr._endI;
		  maxJ = gr._endJ;
		  for(int i2= minI; i2 < maxI; i2++){
		    for(int j2 = minJ; j2 < maxJ; j2++){
		     llc = getVertex(i2,j2);
		      _regionColour.set((byte)0, llc);
		    }
		  }
	      }
	}
    
public void doGridSmoothing(
        boolean bGridSelection,
        int istart,int iend,int jstart,int jend,
        int grid2dLinesOption,
        double smsi,
        int nsmsw,// iterations
        double tolerance,
        double parameter         
        ){
      // Snapshots the grid for undo, rebuilds _flag, then smooths the selected box; without a grid
      // it does nothing.
      if(null == _x) return;
	if(null == _oldX || _oldX.length !=
	  _x.length){
	      _oldX = new double[_x.length];
	      _oldY = new double[_y.length];
    	}
	System.arraycopy(_x, 0, _oldX, 0, _x.length);
	System.arraycopy(_y, 0, _oldY, 0, _y.length);
	// _flag is rebuilt when its size no longer matches the grid, as after a line is added or
	// deleted.
	if(_flag.length != _x.length){
	    System.err.println("Warning: doGridSmoothing: flag length != x length");
	    _flag = new int[_x.length];
	}
	for(int i2=0; i2< _flag.length; i2++){
	  _flag[i2] = 0;
	}      
       
	// Locked vertices and dead-cell keys get 1.
	for(int i2=0; i2< _flag.length; i2++){
	  if(_lock.get(i2) || _dead.get(i2)){_flag[i2] = 1;}
	}    
	// Option 0 flags the vertices where topology lines cross; options 0 and 1 both need the mapper
	// arrays set.
	if(0 == grid2dLinesOption){
	    for(int j = 0; j < _jTopologyFaceToGridMapper.length; j++){
		for(int i = 0; i < _iTopologyFaceToGridMapper.length; i++){
		   int llc = getVertex(
			_iTopologyFaceToGridMapper[i],
			_jTopologyFaceToGridMapper[j]);
		  _flag[llc] = 1;
                }
	      }    
        } else if(1 == grid2dLinesOption){
	  // Option 1 flags every vertex on each topology line, in both directions.
	  for(int j = 0; j < _jTopologyFaceToGridMapper.length; j++){
	    int i2m = _jTopologyFaceToGridMapper
		           [j];
				  for(int i = 0; i < _iverts; i++){
					    int llc = getVertex(i,i2m);
					   _flag[llc] = 1;
				  }
		 }
	    for(int i = 0; i < _iTopologyFaceToGridMapper.length; i++){
	       int j2m = _iTopologyFaceToGridMapper
			   [i];
		   for(int j = 0; j < _jverts; j++){
		    int llc = getVertex(j2m,j);
		     _flag[llc] = 1;
		  }
	    }
       }
        // Without a selection the whole grid is smoothed; a selection is clamped into the grid.
        int i1 = Math.max(bGridSelection ? istart:0,0);
        int i2 = Math.min(bGridSelection ? iend:_iverts-1,_iverts-1);
        int j1 = Math.max(bGridSelection ? jstart:0,0);
        int j2 = Math.min(bGridSelection ? jend:_jverts-1,_jverts-1);
	AcrSystem.out.println("startI " + i1 + " endI " + i2 +  " startj " + j1 + " endj " + j2);
        // smsi, nsmsw and parameter pass straight to the smoother along with _flag.
        EllipticSmoother.doEllipticSmoothing(
                    _x,
                    _y,
                    i1,
                    i2, 
                    j1,
                    j2,
                    smsi,
                    nsmsw,
                    parameter,
                    _iverts,
                    _flag);
	// The coordinates changed, so quality marks are dropped.
	_markCellsWithSkewness = null;
	_markCellsWithHighAspectRatio = null;
    }
 public void addSmoothingLock(int i1, int j1, int i2, int j2){

// Locks a vertex box clamped into 1..n-1 in each direction, so vertices in row or column 0 cannot
// be locked here.
if(null == _lock) return;
    i1 = Math.min(Math.max(i1,1),_iverts-1); 
    i2 = Math.min(Math.max(i2,1),_iverts-1); 
    j1 = Math.min(Math.max(j1,1),_jverts-1); 
    j2 = Math.min(Math.max(j2,1),_jverts-1); 
    int icell;
    for(int j = j1; j <= j2; j++){
      for(int i = i1; i <= i2; i++){
        icell = getVertex(i,j);
	_lock.set(icell);
      }
    }
}

 public void removeSmoothingLock(int i1, int j1, int i2, int j2){

// Unlocks the same clamped box.
if(null == _lock) return;
    i1 = Math.min(Math.max(i1,1),_iverts-1); 
    i2 = Math.min(Math.max(i2,1),_iverts-1); 
    j1 = Math.min(Math.max(j1,1),_jverts-1); 
    j2 = Math.min(Math.max(j2,1),_jverts-1); 
    int icell;
    for(int j = j1; j <= j2; j++){
      for(int i = i1; i <= i2; i++){
        icell = getVertex(i,j);
	_lock.clear(icell);
      }
    }
}

public void undoGridSmoothing(){
    if(null == _x) return;
      // Restores the last snapshot. Calling it again restores the same coordinates, because the
      // snapshot is not consumed.
      if(null == _oldX){
	  AcrSystem.out.println("Cannot undo.");
	  return;
      }
      System.arraycopy(_oldX, 0, _x, 0, _oldX.length);
      System.arraycopy(_oldY, 0, _y, 0, _oldY.length);	
      _markCellsWithSkewness = null;
	_markCellsWithHighAspectRatio = null;
    }	

public void redistributePointsAlongArcLength(
	int dir,int l, int i1,int i2,
	int distype,
	double geomRatio,
	double leftSpacing,double rightSpacing,
        boolean multiple, 
        int[] lrs){
	    if(multiple){
		int a = Math.min(lrs[0], lrs[1]);
		int b = Math.max(lrs[0], lrs[1]);
		int c = Math.max(1,Math.abs(lrs[2]));
		int d1 = Math.max(_iverts, _jverts);
		int d2 = 0;
		while(a < b){
		  redistributePointsAlongArcLength(
		    dir,a,i1,i2,distype,geomRatio,leftSpacing, rightSpacing);
		  a = a + c;
                // Stops after at most max(_iverts,_jverts)+1 lines.
                d2++;
                if(d2 > d1) return;
		}
	    }else{
		redistributePointsAlongArcLength(
		  dir,l,i1,i2,distype,geomRatio,leftSpacing, rightSpacing);
	    }
}                                    
    public void redistributePointsAlongArcLength(
	int dir,
	int l,
	int i1,
	int i2,
	int distype,
	double geomRatio,
	double leftSpacing,
	double rightSpacing){
	    double dx,dy, uniform1, sn, scale,uniform2, x1;
	    // Needs at least two points and a grid.
	    if(i2 <= i1) return;
	    if(null == _x) return;
	    int index1, index2;
	    // dir 1 runs along i on row l, and any other dir runs along j on column l. Both the line
	    // number and the range are clamped into the grid.
	    if(1 == dir){        
		// i running
		l = Math.max(0,Math.min((_jverts-1),l));
		i1=  Math.max(0,Math.min((_iverts-1),i1));
		i2=  Math.max(0,Math.min((_iverts-1),i2));     
		index1 = l;
	    }else{
	       // j running
		l = Math.max(0,Math.min((_iverts-1),l));
		i1=  Math.max(0,Math.min((_jverts-1),i1));
		i2=  Math.max(0,Math.min((_jverts-1),i2));     
		index1 = l;	
	    } 
	   // Copies the line's points into xu and yu.
	   int np = i2-i1 +1;
	   double[]  xu = new double[np];
	   double[]  yu = new double[np];
	   double[]  arcLength = new double[np];
	   if(1 == dir){
	     index2 = i1;
	     for (int j = i1; j <= i2; j++) {
	       xu[j - index2] = _x[getVertex(j,index1)];
	       yu[j - index2] = _y[getVertex(j,index1)];
	     }
	   }else{
	     index2 = i1;
	     for (int j = i1; j <= i2; j++) {
	       xu[j - index2] = _x[getVertex(index1,j)];
	       yu[j - index2] = _y[getVertex(index1,j)];
	     }	  
	   }
	   arcLength[0] = 0.0;
	   // Cumulative chord length; sn, the last entry, is the length of the whole line.
	   for (int i = 1; i < np; i++) {
	     dx = xu[i] - xu[i - 1];
	     dy = yu[i] - yu[i - 1];
	     arcLength[i] = arcLength[i - 1] + Math.sqrt(dx * dx + dy * dy);
	   }
	   double[]  xx = new double[np];
	   double[]  yy = new double[np];
	     sn = arcLength[np - 1];
	     xx[0] = 0.0;
	     // Geometric spacing: the first step is sn(1-r)/(1-r^(np-1)) and each next step is r times
	     // the last. With sn 7, np 4 and r 2, the steps are 1, 2 and 4, giving positions 0, 1, 3
	     // and 7.
	     if(1 == distype){
		 //
		 // Generate geometric progression
		 //
		 
		 uniform1 = 1.0 - geomRatio;
		 scale = 1.0 - Math.pow(geomRatio, (np - 1));
		 
		 // For r within Float.MIN_VALUE of 1 the formula would divide 0 by 0, so even spacing
		 // sn/(np-1) is used instead.
		 if (Math.abs(uniform1) < Float.MIN_VALUE) {
		 // checks to see if ratio is close to one.  if so a uniform orientation 
		 // is used
		     uniform1 = 1.0;
		     scale = np-1;
		 }
		 
		 // The first step length, for example 7*(-1)/(-7) = 1 in the case above.
		 scale = (sn * uniform1) / scale;
		 
		 for (int i = 1; i < np - 1; i++) {
		   xx[i] = xx[i - 1] + scale;
		   scale *= geomRatio;
		 }
		 
	     }else if(2 == distype){
		 //
		 // Generate cubic equation
		 //
		 uniform2 = 1.0 / (np - 1);
		 // Cubic spacing: positions follow ((v2 t + v3) t + v4) t for t = i/(np-1). leftSpacing
		 // and rightSpacing are given as multiples of the even spacing sn/(np-1).
		 uniform1 = sn / (np - 1);
		 
		   
		    x1 = sn - 0.0;
		       double leftSpacingWorld = uniform1 * leftSpacing;
		       double rightSpacingWorld = uniform1 * rightSpacing;
		       leftSpacingWorld  /= uniform2;
		       rightSpacingWorld = (x1 - rightSpacingWorld) / (1 - uniform2);
		       // get the a,b,c, of the cubic	     
		       
		       double v1 = Grid2D.DET2 (1 - uniform2*uniform2,(1 - uniform2),uniform2*(2 - uniform2),(uniform2));
		     
		       // v2 and v3 come from a 2 by 2 system solved by Cramer's rule, with each
		       // determinant divided by v1.
		       double v2 = Grid2D.DET2 ((x1 - leftSpacingWorld),(1 - uniform2), (x1 - rightSpacingWorld),uniform2) / v1;
		       double v3 = Grid2D.DET2 ((1 - uniform2*uniform2),(x1 - leftSpacingWorld), (uniform2*(2. - uniform2)),(x1 - rightSpacingWorld))  / v1;
		       // v4 makes the cubic reach sn at t = 1, since v2 + v3 + v4 = x1 = sn.
		       double v4 =  x1 - v2 - v3;
		       
		       for (int i = 1; i < np - 1; i++) {
			 double t = i * uniform2;
			
			 xx[i] = (( v2 * t + v3) * t + v4) * t;
		       }
		       
		    
	      }else{
		  //
		  // Generate linear progression
		  //
		  
		  uniform1 = sn / (np - 1);
		  
		  // Any other distype gives even spacing sn/(np-1).
		  for (int i = 1; i < np - 1; i++) 
		  {
		    xx[i] = xx[i - 1] + uniform1;
		  }
		  
	     }
	     
	     // In every case the last position is set to the full length.
	     xx[np - 1] = sn;
	     
	     
	     for (int i = 1; i < np; i++) 
	     {
	       // Positions must rise strictly; otherwise nothing is changed, and the method reports
	       // and returns.
	       if (xx[i] <= xx[i - 1]) {
		   String answer = "Corruption while clustering. Cannot cluster.";
		   AcrSystem.err.println(answer);
		 return;
	       }
	     }
	     //
	     // Create new points along the arc length
	     //
	     
	     xx[0] = xu[0];
	     // The end points keep their coordinates exactly.
	     xx[np - 1] = xu[np - 1];
	     yy[0] = yu[0];
	     yy[np - 1] = yu[np - 1];
	     
	     for (int i = 1; i < np-1; i++) {
	       double position = xx[i];
	       // Each interior target arc length is turned back into x and y by linear interpolation
	       // along the old polyline.
	       xx[i] = Grid2D.LookupTable(arcLength, xu, position);
	       yy[i] = Grid2D.LookupTable(arcLength, 
		   yu, position);
	     }
	     
	     //
	     // put new points back into place
	     //
	     
	     if(null == _oldX || _oldX.length !=
		_x.length){
		    _oldX = new double[_x.length];
		    _oldY = new double[_y.length];
	      }
	      // The undo snapshot is taken only once the new points are known to be valid.
	      System.arraycopy(_x, 0, _oldX, 0, _x.length);
	      System.arraycopy(_y, 0, _oldY, 0, _y.length);
	      
	     if(1 == dir){
	       index2 = i1;
	       // Only the interior points i1+1..i2-1 are written back.
	       for (int j = i1 + 1; j < i2; j++) {
		 _x[getVertex(j,index1)] = xx[j - i1];
		 _y[getVertex(j,index1)] = yy[j - i1];		 
	       }
	     }else{
	       index2 = i1;
	       for (int j = i1 + 1; j < i2; j++) {
		  _x[getVertex(index1,j)] = xx[j - i1];
		  _y[getVertex(index1,j)] = yy[j - i1];		 
	       }	  
	     }
	     if(1 == distype){
                     AcrSystem.out.println("Performed Geometric Ratio redistribution of points.: line #" + index1);
	     }else if(2 == distype){
                      AcrSystem.out.println("Performed Cubic redistribution of points.: line #" + index1);
	     }else{
                     AcrSystem.out.println("Performed uniform redistribution of points.: line #" + index1);
	     }
	    
      } 	    
 /**
  * 2 by 2 determinant: DET2(1,2,3,4) = 1*4 - 2*3 = -2.
  */
 public static double DET2(double a,double b,double c,double d){ return (a*d - b*c);}
 
public static double LookupTable(
	double[] xu,double[] aa,double xx_i)
       {
	 // Linear interpolation in the first segment of xu that contains xx_i: xu {0,2,5}, aa
	 // {10,20,50} and 3.5 give 20 + 10*1.5 = 35. A value outside xu prints a message and returns
	 // aa[0].
	 int np = xu.length;
	 int j;
	 double rc = aa[0];
	for (j = 0; j < np - 1; j++) 
	  {
	    if (xx_i >= xu[j] && xx_i <= xu[j + 1]) {
	      double qq = (aa[j + 1] - aa[j]) / (xu[j + 1]- xu[j]);
	      rc = aa[j] + qq * (xx_i - xu[j]);
	      return rc;
	    }
	  } 
	String answer2 = "Table Lookup failed.";
        AcrSystem.err.println(answer2);        
	return rc;
	
    }		

    public int getIndex(double[] coordinates,
			double test,
			int increment){
	// Linear scan with the given step. Returns j+increment for the first j with coordinates[j] <=
	// test < coordinates[j+increment], and 99999999 otherwise.
	int np = coordinates.length;
	int index  = 99999999;
	for(int j=0; j< np-increment; j+= increment){
	    if(test >= coordinates[j] &&
	       test < coordinates[j+increment]){
		index = j+increment;
		return index;
	    }
	}
	return index;
    } 

    public boolean getCell(
            double[] x,
            double[] y, 
            double xt, 
            double yt, 
            int stride,
            int[] ij){
        // Brute-force scan of every cell. x, y and stride describe the arrays, while the loop
        // bounds and getVertex use this grid's own sizes.
        boolean rc = false;
	int iLines = _iverts;
	int jLines = _jverts;
	int index;
	
    for(int j=0; j < jLines-1; j++){
        for(int i = 0; i < iLines-1; i++){
	    index = getVertex(i,j);                
            // Corners in order around the cell: (i,j), (i+1,j), (i+1,j+1), (i,j+1).
            double[] xx = new double[4];
            double[] yy = new double[4];
	    xx[0] = x[index];
	    xx[1] = x[index+1];
	    xx[2] = x[index+stride+1];
	    xx[3] = x[index+stride];
	
	    yy[0] = y[index];
	    yy[1] = y[index+1];
	    yy[2] = y[index+stride+1];
	    yy[3] = y[index+stride];	
            Polygon2D poly2D = new Polygon2D();
            poly2D.clear();
            poly2D.addPoint(xx[0],yy[0],0);
            poly2D.addPoint(xx[1],yy[1],1);
            poly2D.addPoint(xx[3],yy[3],2);
            poly2D.addPoint(xx[2],yy[2],3);
	    // Answers of -1, 0 and 1 count as a hit.
	    int answer = GeometryUtilities.pointInPolygon(xt, yt, xx, yy, 1.e-8);	  
          if(answer == -1 || answer == 0 || answer == 1){ 
	      // ij receives i+1 and j+1 of the lowest corner, which is the cell's key: with stride 5
	      // and index 7, ij is (3,2).
	      ij[0] = ( index)%stride+1; 
	      ij[1] = ( index)/stride+1;
              return true;
	  }

        }
    }

        return rc;
    }
     
     public void translateGridPoint(double x, double y){
        // Moves every vertex by (x,y); no undo snapshot is taken.
        for(int i = 0; i < _x.length; i++){
            translateGridPoint(i,x, y);
        }
    }
    
    /**
     * Translates point index by x,y
     * @param index
     * @param x
     * @param y
     */
    public void translateGridPoint(int index, double x, double y){
        // No bounds check: index must lie within the arrays.
        _x[index] += x;
        _y[index] += y;     
    }
    
    public void rotateGridPoint(double t){
        // Rotates every vertex about the origin by t radians, with no undo snapshot.
        for(int i = 0; i < _x.length; i++){
            rotateGridPoint(i, t);
        }
    }
    
public void rotateGridPoint(int index, double t){
        // Both new values are computed before either is stored: t = pi/2 takes (1,0) to (0,1).
        double x = _x[index]*Math.cos(t) - _y[index]*Math.sin(t);
        double y = _x[index]*Math.sin(t) + _y[index]*Math.cos(t);
        _x[index] = x;
        _y[index] = y;        
    }
/**
     * Imports 2d Grid into Geometry  
     * @param startIb
     * @param startJb
     * @param endIb
     * @param endJb
     * @param bLinesFlag lines if true, key points otherwise
     * @param g Geometry
     * @throws AcrException
     * @throws AcrGeometryException
     */
public void Grid2DAddGridAsGeometry(int startIb,int startJb,
            int endIb,int endJb,
            boolean bLinesFlag,
            Geometry2D g) 
            throws AcrException, AcrGeometryException{     
        // Only the lower bounds are raised to 0 and the upper bounds lowered to the last index.
        startIb = Math.max(0,startIb);
        startJb = Math.max(0,startJb);
	      endIb = Math.min(endIb,_iverts-1);
        endJb = Math.min(endJb,_jverts-1);   
	         if(bLinesFlag){
		 // Line mode adds one line per grid edge in the box: first the edges along j for each
		 // column i, then the edges along i for each row j.
		 for(int j = startJb; j < endJb;j++){
               for(int i = startIb; i <=endIb; i++){
                           g.addLine2D(getX(i,j),
			     getY(i,j),
                                getX(i,j+1),
                                getY(i,j+1));
                  }    
		} 
		for(int j = startJb; j <=endJb;j++){
		 for(int i = startIb; i < endIb; i++){
                   g.addLine2D(getX(i,j),
		     getY(i,j),
                       getX(i+1,j),
                        getY(i+1,j));
                  }    
		} 
	     }else{ 
	      // Otherwise every vertex in the box becomes a key point.
	      for(int j = startJb; j <=endJb;j++){
               for(int i = startIb; i <=endIb; i++){
                    g.addKeyPoint(
                    getX(i,j),
              	    getY(i,j));
               }    
	        }     
	     }
}
    
  /**
     * Linear extruded grid in z
     * @param zMin
     * @param zMax
     * @param nz
     * @param option
     * @return Grid3D
     */
   public Grid3D sweepGrid(double zMin, double zMax, int nz, int option){
       // Hands the coordinates, sizes, z range, option and dead set to Sweep and returns its 3D
       // grid.
       return Sweep.sweep(_x, 
                          _y,
                          zMin,
                          zMax,
                          nz,
                          _iverts,
                          _jverts,
			  option,
			  _dead);
   }
    
    /**
     * Curved sweep 
     * @param x1
     * @param y1
     * @param z1
     * @param x2
     * @param y2
     * @param z2
     * @param nz
     * @return Grid3D
     */
   public Grid3D sweepGrid(double x1, double y1, double z1,
                           double x2, double y2, double z2,
			   int nz){
       // Hands the coordinates, the two end points, the sizes and the dead set to Sweep.
       return Sweep.sweep(_x, _y, x1,y1,z1,x2,y2,z2,_iverts,
			  _jverts, nz, _dead);
    }  
	      /**
     * Extrudes grid along the z axis
     * @param z1 starting z coord
     * @param z2 ending z coord 
     * @param nzSlices number of planes in the z direction
     * @return extruded grid
     */  
   public Grid3D extrudeGridZAxis( double z1, double z2, int nzSlices)
       {
        // Hands the coordinates, z range, slice count, sizes and dead set to Sweep.
        return Sweep.extrudeGridZAxis(_x, 
	                              _y, 
				      z1, 
				      z2, 
				      _iverts, 
				      _jverts, 
				      nzSlices,
				      _dead);
    }
    /**
     * Extrudes grid along the z axis with specified planes
     * @param z1 starting z coord
     * @param z2 ending z coord 
     * @param nzSlices number of planes in the z direction
     * @param zs array of z positions
     * @param zslices counts of planes
     * @param grading grading number
     * @return extruded grid
     */     
   public Grid3D extrudeGridZAxisSpecifiedPlanes( double z1, double z2, int nzSlices,
                                               double[] zs, int[] zslices, double[] grading)
       {
        // Same as extrudeGridZAxis, with the plane positions, counts and grading passed through.
        return Sweep.extrudeGridZAxisSpecifiedPlanes(_x, 
	                              _y, 
				      z1, 
				      z2, 
				      _iverts, 
				      _jverts, 
				      nzSlices,
				      _dead,
				      zs,zslices,grading);
    }  
    /**
     * Extrudes grid along a space curve
     * @param x1 	Xs
     * @param y1 	Ys
     * @param z1 	Zs
     * @param npts Number of points in path
     * @param startParam
     * @param endParam
     * @param nSlices Number of slices to divide expansion into
     * @return extruded grid 
     */  
public Grid3D extrudeGridSpaceCurve(double[] x1, double[] y1, double[] z1, 
	                                   int npts,
	                                   double startParam, double endParam, int nSlices){
	// Hands the path points and parameter range, with the grid and dead set, to Sweep.
	return 
	Sweep.extrudeGridSpaceCurve(_x, _y, x1, y1, z1,
	                            npts,
				    startParam, 
	                            endParam,
				    _iverts, _jverts,
				    nSlices,_dead);
}
    /**
     * extrudeGridRadiallyFromCenter
     * @param x1
     * @param y1
     * @param z1
     * @param startAngle
     * @param endAngle
     * @param nSlices
     * @return Grid3D
     */   
   public Grid3D extrudeGridRadiallyFromCenter( 
                           double x1, 
			   double y1,
			   double z1, 
                           double startAngle, 
			   double endAngle, 
                           int nSlices)
    {
        // Hands the centre, angle range, slice count, grid and dead set to Sweep.
        return Sweep.extrudeGridRadiallyFromCenter(_x,
	                                          _y,
					          x1,
					          y1,
					          z1,
					          startAngle,
					          endAngle,
					          _iverts,
					          _jverts,
					          nSlices,
						  _dead);
    } 
//GUI////////////////////////////////////////////////////////////////////
public void addObserver(Observer o){_observable.addObserver(o);}

/**
 * Observer methods forward to the private Observable.
 */
public int countObservers(){ return _observable.countObservers();}

public void deleteObserver(Observer o){_observable.deleteObserver(o);}

public boolean hasChanged(){return _observable.hasChanged();}

public void notifyObservers(){_observable.notifyObservers();}

public void notifyObservers(Object arg){_observable.notifyObservers(arg);}

public GridDisplayObject makeDisplayObject(
                TransformUpdater updater){
                // Builds the geometry and topology display objects first so the grid display
                // object can wrap both and forward view changes to them.
                Geometry2D.GeometryDisplayObject gdo = 
                    _geometry2D.makeDisplayObject(updater);
                Topology2D.TopologyDisplayObject tdo =
                    _topology2D.makeDisplayObject(updater);
                GridDisplayObject gddo = 
                    new GridDisplayObject(
                    updater,
                    gdo, tdo);
                // Kept so clear2DGrid and NormalizeAllDisplayObjects can reach it.
                _displayObjectsVector.add(gddo);
                return gddo;
    }
    
    public void NormalizeAllDisplayObjects(
        double minx,
        double maxx,
        double miny,
        double maxy){
        // Each display object recomputes its normalized buffers for the new bounds.
        int size = _displayObjectsVector.size();
      for(int i=0; i<size; i++){
	((Grid2D.GridDisplayObject)_displayObjectsVector.get(i)).
	    normalize(minx, maxx, miny, maxy);
      }  
    }    

 public void readDXFGeometry(
        BufferedReader br, 
        boolean hasColors) 
        throws AcrGeometryException, IOException{
        // Only the geometry is handed the reader.
        _geometry2D.readDXFGeometry(br, hasColors);
    }

public void writeXMLFormat(PrintWriter pw) throws IOException{
        // Without faces nothing at all is written, not even the grid coordinates.
        if(null == _iFaces) return;
        pw.println("<Grid2D>");
        pw.println("    <iFaces>");
        pw.println("        <size>" + _iFaces.length + "</size>");
        pw.println("        <objectdata>");
        for(int i=0; i<_iFaces.length; i++){
            _iFaces[i].writeXMLFormat(pw);
        }
        pw.println("        </objectdata>");
        pw.println("    </iFaces>");
        pw.println("    <jFaces>");
        pw.println("        <size>" + _jFaces.length + "</size>");
        pw.println("        <objectdata>");
        for(int i=0; i<_jFaces.length; i++){
            _jFaces[i].writeXMLFormat(pw);
        }
        pw.println("        </objectdata>");
        pw.println("    </jFaces>");
        // Mappers, sizes, coordinates, flags and bit sets are written only when the i mapper
        // exists, as after doGridAlgebraic or a load.
        if(null != _iTopologyFaceToGridMapper){
            pw.println("    <iTopologyFaceToGridMapper>");
            pw.println("        <size>" + _iTopologyFaceToGridMapper.length + "</size>");
            pw.println("        <intdata>");
            for(int i=0; i<_iTopologyFaceToGridMapper.length; i++){
                pw.println(_iTopologyFaceToGridMapper[i]);
            }
            pw.println("        </intdata>");
            pw.println("    </iTopologyFaceToGridMapper>");
            pw.println("    <jTopologyFaceToGridMapper>");
            pw.println("        <size>" + _jTopologyFaceToGridMapper.length + "</size>");
            pw.println("        <intdata>");
            for(int i=0; i<_jTopologyFaceToGridMapper.length; i++){
                pw.println(_jTopologyFaceToGridMapper[i]);
            }
            pw.println("        </intdata>");
            pw.println("    </jTopologyFaceToGridMapper>");
            pw.println("    <iverts>"
                      + _iverts
                      + "</iverts>");   
            pw.println("    <jverts>"
                      + _jverts
                      + "</jverts>"); 
            pw.println("    <x>");
            pw.println("        <size>" + _x.length + "</size>");
            pw.println("        <doubledata>");
            for(int i=0; i<_x.length; i++){
                pw.println(_x[i]);
            }
            pw.println("        </doubledata>");
            pw.println("    </x>");   
            pw.println("    <y>");
            pw.println("        <size>" + _y.length + "</size>");
            pw.println("        <doubledata>");
            for(int i=0; i<_y.length; i++){
                pw.println(_y[i]);
            }
            pw.println("        </doubledata>");
            pw.println("    </y>");   
            pw.println("    <flag>");
            pw.println("        <size>" + _flag.length + "</size>");
            pw.println("        <intdata>");
            for(int i=0; i<_flag.length; i++){
                pw.println(_flag[i]);
            }
            pw.println("        </intdata>");
            pw.println("    </flag>");   
	     // BitSet.size() is the allocated capacity, a multiple of 64 bits, so 30 vertices write 64
	     // digits; the extra bits read back as clear.
	     if(null != _lock){
              pw.println("    <lock>");
              pw.println("        <size>" + _lock.size() + "</size>");
              pw.println("        <intdata>");
              for(int i=0; i<_lock.size(); i++){
                pw.print((_lock.get(i) ? " " + 1 : " " + 0));
              }
	      pw.println();
              pw.println("        </intdata>");
              pw.println("    </lock>");   
	    }  
	  if(null != _dead){
              pw.println("    <dead>");
              pw.println("        <size>" + _dead.size() + "</size>");
              pw.println("        <intdata>");
              for(int i=0; i<_dead.size(); i++){
                pw.print((_dead.get(i) ? " " + 1 : " " + 0));
              }
	      pw.println();
              pw.println("        </intdata>");
              pw.println("    </dead>");   
	    }			            
        }
        pw.println("</Grid2D>");
    }
    
    /**
     * Each call returns a fresh handler bound to this grid.
     */
    public LoadXMLData getLoadXMLData(){return new LoadXMLData();}

public class LoadXMLData extends BfcHandlerImpl{
         /**
          * These flags mark which element is open, so the shared size and data handlers know where
          * content belongs. A section's size must arrive before its data, because the size handler
          * allocates the arrays.
          */
         private boolean _iTopologyFaceToGridMapperflag = false;
        private boolean _jTopologyFaceToGridMapperflag = false;
        private boolean _xflag = false;
        private boolean _yflag = false;
        private boolean _iFacesflag = false;
        private boolean _jFacesflag = false;
        private boolean _flag1 = false;
        private boolean _side2Dflag = false;
	private boolean _lockFlag = false;
	private boolean _deadFlag = false;
        /**
         * Sizes read from size elements, used later to allocate the mapper and flag arrays.
         */
        private int _xsize;
        private int _ysize;
        private int _iFacessize;
        private int _jFacessize;
        private int _iTopologyFaceToGridMappersize;
        private int _jTopologyFaceToGridMappersize;
        private int _flag1size;
        /**
         * Shape count, indices and flips collected for the Side2D being read; end_Side2D turns
         * them into a face.
         */
        private int _side2DNumberOfShapes;
        private int _side2DShapeIndices[];
        private boolean _side2DShapeFlip[];
        /**
         * Next free slot in _iFaces or _jFaces.
         */
        private int _iFaceIndex;
        private int _jFaceIndex;
        
public void start_iFaces(AttributeList a) throws SAXException{
    // Opening the face list restarts the slot counter and drops the quality marks.
    _iFacesflag = true;
    _iFaceIndex = 0;     
    _markCellsWithSkewness = null;
    _markCellsWithHighAspectRatio = null;
}
public void start_lock(AttributeList a) throws SAXException{
    _lockFlag = true;
   
}
public void end_lock() throws SAXException{
  _lockFlag = false;
}
public void start_dead(AttributeList a) throws SAXException{
    _deadFlag = true;
   
}
public void end_dead() throws SAXException{
  _deadFlag = false;
}
public void end_iFaces() throws SAXException{
    _iFacesflag = false;
}       
        
public void start_jFaces(AttributeList a) throws SAXException{
    // Opening the j face list restarts its slot counter.
    _jFacesflag = true;
    _jFaceIndex = 0;
}
public void end_jFaces() throws SAXException{
    _jFacesflag = false;
}              
public void start_objectdata(AttributeList a) throws SAXException{
    
}
public void end_objectdata() throws SAXException{
    
}        

        
public void start_Side2D(AttributeList a) throws SAXException{
    _side2Dflag = true;
    // A new face starts with zero shapes, so a face without a count element adds none.
    _side2DNumberOfShapes = 0;
}
public void end_Side2D() throws SAXException{
    // Builds the face from the collected shape indices and flips and stores it in the next slot of
    // whichever face list is open. A face read outside both lists is built and discarded.
    Side2D s = new Side2D();
    for(int i=0; i<_side2DNumberOfShapes; i++){
          int t               = _side2DShapeIndices[i];
          s.addShape(_geometry2D.getShapeAt(t), _side2DShapeFlip[i],t);                                                                                                          
    }      
    // i faces take precedence when both flags are somehow set.
    if(_iFacesflag){
        _iFaces[_iFaceIndex] = s;
        _iFaceIndex++;
    } else if(_jFacesflag){
        _jFaces[_jFaceIndex] = s;
        _jFaceIndex++;
    }    
    _side2Dflag = false;
}
public void start_iTopologyFaceToGridMapper(AttributeList a) throws SAXException{
    _iTopologyFaceToGridMapperflag = true;
}
public void end_iTopologyFaceToGridMapper() throws SAXException{
    _iTopologyFaceToGridMapperflag = false;
}
public void start_jTopologyFaceToGridMapper(AttributeList a) throws SAXException{
    _jTopologyFaceToGridMapperflag = true;
}
public void end_jTopologyFaceToGridMapper() throws SAXException{
    _jTopologyFaceToGridMapperflag = false;
}  
public void handle_iverts(String content, AttributeList a) throws SAXException{
    // Vertex counts are written straight into the grid.
    _iverts = Integer.parseInt(content.trim());
}     
public void handle_jverts(String content, AttributeList a) throws SAXException{
    _jverts = Integer.parseInt(content.trim());
}      
     
public void handle_doubledata(String content, AttributeList a) throws SAXException{
    // Tokens split on commas, whitespace, colons and semicolons fill _x or _y from index 0;
    // handle_size must have allocated the array first.
    java.util.StringTokenizer st = 
        new java.util.StringTokenizer(
            content,
            ", \n\r\t:;");
    int i;
    if(_xflag){
        i = 0;
        while(st.hasMoreTokens()){
            _x[i] = Double.parseDouble(st.nextToken());
            i++;
        }
    }else if(_yflag){
        i = 0;
        while(st.hasMoreTokens()){
            _y[i] = Double.parseDouble(st.nextToken());
            i++;
        }
    }
}
           
public void handle_intdata(String content, AttributeList a) throws SAXException{
    java.util.StringTokenizer st = 
        new java.util.StringTokenizer(
            content,
            ", \r\n\t;:");
    int i;
    // Mapper arrays are allocated here with the size read earlier, then filled in token order.
    if(_iTopologyFaceToGridMapperflag){
        _iTopologyFaceToGridMapper = new int[_iTopologyFaceToGridMappersize];
        i = 0;
        while(st.hasMoreTokens()){
            _iTopologyFaceToGridMapper[i] = Integer.parseInt(st.nextToken());
            i++;
        }
    } else if(_jTopologyFaceToGridMapperflag){
        _jTopologyFaceToGridMapper = new int[_jTopologyFaceToGridMappersize];
        i = 0;
        while(st.hasMoreTokens()){
            _jTopologyFaceToGridMapper[i] = Integer.parseInt(st.nextToken());
            i++;
        }
    } else if(_flag1){
        // The flag array is allocated from its size element and filled in order.
        _flag = new int[_flag1size];
        i = 0;
        while(st.hasMoreElements()){
            _flag[i] = Integer.parseInt(st.nextToken());   
            i++;
        }
    } 
    else if(_lockFlag){
        // Lock and dead bits: a token of 1 sets the bit and any other number clears it, in token
        // order.
        i = 0;
        while(st.hasMoreElements()){
          if(1 == Integer.parseInt(st.nextToken())){
	    _lock.set(i);
	  }else{
	  
	    _lock.clear(i);
	  }   
	  i++;    
        }
    }
    else if(_deadFlag){
        i = 0;
        while(st.hasMoreElements()){
          if(1 == Integer.parseInt(st.nextToken())){
	    _dead.set(i);
	  }else{
	    _dead.clear(i);
	  }   
	  i++;    
        }
    }
}                        
             

public void handle_size(String content, AttributeList a) throws SAXException{
    // An x size allocates _x and fresh, empty lock and dead sets. A y size allocates _y and
    // creates the sets only if no x section came first.
    if(_xflag){
        _xsize = Integer.parseInt(content.trim());
        _x = new double[_xsize];
        _lock = new BitSet();	
        for(int i=0; i< _xsize; i++){
          _lock.clear(i);
        }
	_dead = new BitSet();
        for(int i=0; i< _xsize; i++){
          _dead.clear(i);
        }
    }else if(_yflag){
        _ysize = Integer.parseInt(content.trim());
        _y = new double[_ysize];
	if(null == _lock){
	 _lock = new BitSet();	
	  for(int i=0; i< _xsize; i++){
	    _lock.clear(i);
	  }
	  _dead = new BitSet();
	  for(int i=0; i< _xsize; i++){
	    _dead.clear(i);
	  }
        }
    }else if(_iFacesflag){
        // Face-list sizes allocate empty face arrays for end_Side2D to fill.
        _iFacessize = Integer.parseInt(content.trim());
        _iFaces = new Side2D[_iFacessize];
    }else if(_jFacesflag){
       _jFacessize = Integer.parseInt(content.trim());
       _jFaces = new Side2D[_jFacessize];
    }else if(_iTopologyFaceToGridMapperflag){
      _iTopologyFaceToGridMappersize = Integer.parseInt(content.trim());
    }  
    else if(_jTopologyFaceToGridMapperflag){
      _jTopologyFaceToGridMappersize = Integer.parseInt(content.trim());
    }
    else if(_flag1){
      _flag1size = Integer.parseInt(content.trim());
    }
    else if(_lockFlag){
      // A lock or dead size replaces the set with an empty one, discarding the sets made by the x
      // size.
      _lock = new BitSet();
      int iii = Integer.parseInt(content.trim());
      for(int i=0; i< iii; i++){
        _lock.clear(i);
      }
    }
    else if(_deadFlag){
      _dead = new BitSet();
      int iii = Integer.parseInt(content.trim());
      for(int i=0; i< iii; i++){
        _dead.clear(i);
      }
    }
       
}

public void handle_NumberOfShapes(String content, AttributeList a) throws SAXException{
    _side2DNumberOfShapes = Integer.parseInt(content.trim());
    // A zero count keeps the previous arrays, and end_Side2D then reads none of them.
    if(0 == _side2DNumberOfShapes) return;
    _side2DShapeIndices = new int[_side2DNumberOfShapes];
    _side2DShapeFlip    = new boolean[_side2DNumberOfShapes];
}
public void handle_ShapeIndices(String content, AttributeList a) throws SAXException{
    java.util.StringTokenizer st = 
        new java.util.StringTokenizer(
            content,
            ", \r\t\n;:");
    int i = 0;
    int t;
    while(st.hasMoreTokens()){
        t = Integer.parseInt(st.nextToken());
        // Indices fill the array allocated from the shape count, in order.
        _side2DShapeIndices[i] = t;
        i++;
    }
}

public void handle_flip(String content, AttributeList a) throws SAXException{
    java.util.StringTokenizer st = 
        new java.util.StringTokenizer(
            content,
            ", \r\t\n;:");
    int i = 0;
    int t;
    while(st.hasMoreTokens()){
        t = Integer.parseInt(st.nextToken());
        _side2DShapeFlip[i] = (0 != t); // false if t == 0
        i++; 
    }
}

public void start_flag(AttributeList a) throws SAXException{
    // Marks the flag section open for handle_size and handle_intdata.
    _flag1 = true;
}
public void end_flag() throws SAXException{
    _flag1 = false;
}

    
public void start_x(AttributeList a) throws SAXException{
    // Marks the x section open for handle_size and handle_doubledata.
    _xflag = true;
}
public void end_x() throws SAXException{
    _xflag = false;
}        

public void start_y(AttributeList a) throws SAXException{
    _yflag = true;
}
public void end_y() throws SAXException{
    _yflag = false;
}            
                
}
     
public class GridDisplayObject extends DisplayObject{
        /**
         * The updater is asked to refresh the pixel transform after each view change.
         */
        private TransformUpdater    _c; // current transform  
        private Geometry2D.GeometryDisplayObject  _gdo;
        private Topology2D.TopologyDisplayObject  _tdo;
        /**
         * Scratch transform for one view step.
         */
        private AffineTransform     _afTemp; 
        /**
         * Cumulative normalized-to-display transform. Each view step is pre-concatenated here and
         * also applied to _xd, so the two stay in agreement.
         */
        private AffineTransform     _afNormalizedCoordinatesToDisplayCoordinates;
        private boolean _viewJGridLines = true;
        private boolean _viewIGridLines = true;
	private boolean _viewJMappedTopology = true;
        private boolean _viewIMappedTopology = true;
	private boolean _viewGridNumbers = false;
	private boolean _viewGridIJ = false;
	private boolean _viewGrid2DRegions = false;
	private boolean _colourNamedShapes = false;
	private boolean _viewLastRegion;
	/**
	 * Three float buffers of x,y pairs, with vertex k at 2k and 2k+1: _xn from world coordinates,
	 * _xd after the view transform and _xp after the pixel transform.
	 */
	private float[]             _xn = null;   // normalized grid coordinates
        private float[]             _xd = null;      // display grid coordinates
	/**
	 * Alpha for region and colour fills; setGrid2DTransparency stores 1 minus its argument.
	 */
	private float      _transparency = 0.5F;

        private float[]             _xp = null;          // pixel grid coordinates    
        /**
         * Reused polygon corner buffers for cell fills.
         */
        private int[] _xPoly0 = new int[4];
	private int[] _yPoly0 = new int[4];
        /**
         * Region fill colours, cycled by region position.
         */
        Color [] colors = { Color.red, Color.blue, Color.green, Color.yellow, 
	  Color.magenta, Color.gray, Color.black    
        };

        public GridDisplayObject(
                        TransformUpdater updater, 
                        Geometry2D.GeometryDisplayObject gdo,
                        Topology2D.TopologyDisplayObject tdo 
                        ){
            // Both transforms start as identity.
            _c = updater;   
            _gdo = gdo;
            _tdo = tdo;
            _afTemp = new AffineTransform();
            _afNormalizedCoordinatesToDisplayCoordinates = 
                new AffineTransform();  
            _afTemp.setToIdentity();        
            _afNormalizedCoordinatesToDisplayCoordinates.setToIdentity();
        }

public void clearGrid(){
	// Drops the buffers so each drawing routine returns early until doNormalizedGrid runs again.
	_xn = null;    
        _xd = null;                  
        _xp = null;    
}

        public void setViewIGridLines(boolean flag){
            _viewIGridLines = flag;
        }

        public void setViewJGridLines(boolean flag){
            _viewJGridLines = flag;
        }        

        public void setViewIMappedTopology(boolean flag){
            _viewIMappedTopology = flag;
        }

        public void setViewJMappedTopology(boolean flag){
            _viewJMappedTopology = flag;
        }  

	public void viewGridNumbers(boolean flag){
	  _viewGridNumbers = flag;
	}  
	
	public void viewGridIJ(boolean flag){
	  _viewGridIJ = flag;
	} 
	
	public void viewGrid2DRegions(boolean flag){
	  _viewGrid2DRegions= flag;
	} 
	public void viewLastCreatedRegion(boolean flag){  
	  _viewLastRegion= flag;
	}
	public void viewCellsAttachedToNamedShapes(boolean flag){
	  _colourNamedShapes = flag;
	}  
	/**
	 * setGrid2DTransparency(0.25) gives alpha 0.75.
	 */
	public void setGrid2DTransparency( float f){ _transparency = 1.0F - f;}  

	public void resetView(){
            // Resets the accumulated view, rebuilds the display buffers from the normalized ones
            // and asks for a new pixel transform.
            _afNormalizedCoordinatesToDisplayCoordinates. setToIdentity();   
            updateNormalizedCoordinatesToDisplayCoordinates(); 
            _c.updatePixelTransform();
        }
	
        public void draw(Graphics2D g){
	    // Later layers paint over earlier ones: dead cells, grid lines, mapped faces, labels,
	    // regions, coloured cells, quality marks and locked points. The caller's colour is
	    // restored at the end.
	    Color c = g.getColor(); // save
             int ilines, jlines;
            ilines = _topology2D.getIlines();
            jlines = _topology2D.getJlines(); 
		
		// Dead cells are shaded only while some grid lines are shown.
		if(null != Grid2D.this._dead){
		  if(_viewJGridLines || _viewIGridLines) fillDeadCells(g);
		}
		if(_viewJGridLines) drawJGridLines(g);
		if(_viewIGridLines) drawIGridLines(g);
		if(_viewIMappedTopology) drawIFaces(g,ilines,jlines);
		if(_viewJMappedTopology) drawJFaces(g,ilines,jlines);
		if(null != Grid2D.this._regionsVector && _viewGridNumbers) drawGridNumbers(g);
		if(_viewGridIJ) drawGridIJ(g);
		// The region view turns off the last-region flag and fills every region.
		if(_viewGrid2DRegions&&(_viewJGridLines || _viewIGridLines)) {_viewLastRegion = false; fillRegions(g);}
		if(null != Grid2D.this._regionColour && (_viewJGridLines || _viewIGridLines)) colorCells(g);
		if(_colourNamedShapes) colorCells(g);
		// Marks are drawn whenever a check has left its set in place.
		if(null != Grid2D.this._markCellsWithSkewness) markCellsWithSkewness(g);
		if(null != Grid2D.this._markCellsWithHighAspectRatio) markCellsWithHighAspectRatio(g);
		if(null != _lock) drawLockedPoints(g);
            g.setColor(c); // restore          
        }
        public void drawName(Graphics2D g){
            _gdo.drawName(g);
        }  
	
    private void fillDeadCells(Graphics2D g){
      // Fills each dead cell gray at alpha 0.5.
      if(null == _xp) return;
      float[] af = null; 
      Color c = Color.gray; 
      af = c.getColorComponents(c.getColorSpace(),af); 
      c = new Color(Color.blue.getColorSpace(), af, 0.5F);
      g.setColor(c);
      int indexc  = 0;
      int indexn  = 0;
      int indexne = 0;
      int indexe  = 0;
      int k;
      for(int j = 1; j < Grid2D.this._jverts; j++){
        for(int i = 1; i < Grid2D.this._iverts; i++){
          // Corners of key k, in order around the cell: k, k-1, k-_iverts-1 and k-_iverts, each
          // doubled to its x position in _xp.
          k = i + j * Grid2D.this._iverts;
	  if(Grid2D.this._dead.get(k)){
	    indexc  = k - 1;
	    indexn  = k - Grid2D.this._iverts;
	    indexne = indexn - 1;
	    indexe  = k;
	    indexc *= 2; 
	    indexn *= 2; 
	    indexne*= 2; 
	    indexe *= 2;
	    _xPoly0[0] = (int)_xp[indexe];
	    _yPoly0[0] = (int)_xp[indexe + 1]; 
	    _xPoly0[1] = (int)_xp[indexc]; 
	    _yPoly0[1] = (int)_xp[indexc + 1];
	    _xPoly0[2] = (int)_xp[indexne];
	    _yPoly0[2] = (int)_xp[indexne + 1];
	    _xPoly0[3] = (int)_xp[indexn];
	    _yPoly0[3] = (int)_xp[indexn + 1];
	    g.fillPolygon(_xPoly0, _yPoly0, 4);
	   }
        }
      }
    }

  private void fillLastRegion(Graphics2D g){
      // Clears the colours, then draws the newest region in the first colour: pair regions by
      // their sides, list regions cell by cell, and box regions from start to end inclusive.
      UnColourAll();
       Color c = colors[0];
       float[] af = null; 
       af = c.getColorComponents(c.getColorSpace(),af); 
       c = new Color(colors[0].getColorSpace(), af, _transparency);
       int regionsSize = Grid2D.this._regionsVector.size();
       if(regionsSize < 1) return;
       Grid2D_Region reg = new Grid2D_Region((Grid2D_Region)Grid2D.this._regionsVector.elementAt(regionsSize-1));
       boolean isList = reg._isList;
       String rn = reg._name;
       // Pair regions are drawn side by side and the method ends there.
       if(reg._regionType == 1){          
           for(int i=0; i< reg._cells.size(); i++){
	     colorSide(reg._cells.get(i), reg._sides.get(i), c, g);
           }  
	   return;            
       }           
       if(isList){
          for(int i2 = 0; i2 < reg._i.size(); i2++){
            fillCell(reg._i.get(i2), reg._j.get(i2), c, g);         
          }
       }else{
           int iStart = reg._startI;
	   int jStart = reg._startJ;
           int iEnd   = reg._endI;
	   int jEnd   = reg._endJ;
	   for(int j2 = jStart; j2 <= jEnd; j2++){
	     for(int i3 = iStart; i3 <= iEnd; i3++){
	       fillCell(i3,j2,c,g);
	     }
	   }
       }
  }

   private void fillRegions(Graphics2D g){
     // Calls UnColourAll on every draw, clearing the model's _regionColour as a side effect, and
     // then draws each region in its colour.
     if(null == _xp) return; 
      Grid2D_Region r;
      UnColourAll();  
         int i2,i3,j2;
       for(int i = 0; i < Grid2D.this._regionsVector.size(); i++){
           i2 = i;
           // Colours cycle by region index: the eighth region, index 7, uses red again.
           i3 = i%colors.length;
           Color c = colors[i3];
           float[] af = null; 
           af = c.getColorComponents(c.getColorSpace(),af); 
           c = new Color(colors[i3].getColorSpace(), af, _transparency);
           // Works on a copy of each region.
           r = new Grid2D_Region((Grid2D_Region)Grid2D.this._regionsVector.elementAt(i2));
           boolean isList = r._isList;
           String rn = r._name;
           if(r._regionType == 1){
            System.out.println("viewing pair region " + rn);
              for(int j=0; j< r._cells.size(); j++){
                 colorSide(r._cells.get(j), r._sides.get(j), c, g);
              }              
           }else{ 
               if(isList){
		for(int j = 0; j < r._i.size(); j++){
		    fillCell(r._i.get(j), r._j.get(j), c, g);               
		}
            }else{
               // Box regions fill keys from the start to the end minus 1, the same cells
               // colorGrid2DRegion colours.
               int iStart = (r._startI);
		       int jStart = (r._startJ);
		       int iEnd   = (r._endI)-1;
		       int jEnd   = (r._endJ)-1;
		       for( j2 = jStart; j2 <= jEnd; j2++){
			 for(i3 = iStart; i3 <= iEnd; i3++){
			   fillCell(i3,j2,c,g);
		       }
	       }
	    }
	   }
	}
    }    
    
    private void colorCells(Graphics2D g){
      // Fills every coloured key in the first colour at the current alpha.
      if(null == _xp) return;
      float[] af = null; 
      Color c = colors[0];
      af = c.getColorComponents(colors[0].getColorSpace(),af); 
      c = new Color(colors[0].getColorSpace(), af, _transparency);
      g.setColor(c);
      int indexc  = 0;
      int indexn  = 0;
      int indexne = 0;
      int indexe  = 0;
      int k;
      for(int j = 1; j < Grid2D.this._jverts; j++){
        for(int i = 1; i < Grid2D.this._iverts; i++){
	  k = i + j * Grid2D.this._iverts;
	  // Keys beyond the colour vector are ignored.
	  if(k < Grid2D.this._regionColour.size()){
           if(0 != Grid2D.this._regionColour.get(k)){      
	    indexc  = k - 1;
	    indexn  = k - Grid2D.this._iverts;
	    indexne = indexn - 1;
	    indexe  = k;
	    indexc *= 2; 
	    indexn *= 2; 
	    indexne*= 2; 
	    indexe *= 2;
	    _xPoly0[0] = (int)_xp[indexe];
	    _yPoly0[0] = (int)_xp[indexe + 1]; 
	    _xPoly0[1] = (int)_xp[indexc]; 
	    _yPoly0[1] = (int)_xp[indexc + 1];
	    _xPoly0[2] = (int)_xp[indexne];
	    _yPoly0[2] = (int)_xp[indexne + 1];
	    _xPoly0[3] = (int)_xp[indexn];
	    _yPoly0[3] = (int)_xp[indexn + 1];
	    g.fillPolygon(_xPoly0, _yPoly0, 4);
           }
         }
        }
      }
    }
    
    /** colors cell i,j.  */
    private void fillCell(
	    int i, int j, Color c, Graphics2D g){  
      // Fills the cell at key (i,j) with no range test.
      if(null == _xp) return;
      g.setColor(c);
      int indexc  = 0;
      int indexn  = 0;
      int indexne = 0;
      int indexe  = 0;
      int k;
          k = i + j * Grid2D.this._iverts;
	    indexc  = k - 1;
	    indexn  = k - Grid2D.this._iverts;
	    indexne = indexn - 1;
	    indexe  = k;
	    indexc *= 2; 
	    indexn *= 2; 
	    indexne *= 2; 
	    indexe *= 2;
	    _xPoly0[0] = (int)_xp[indexe];
	    _yPoly0[0] = (int)_xp[indexe + 1]; 
	    _xPoly0[1] = (int)_xp[indexc]; 
	    _yPoly0[1] = (int)_xp[indexc + 1];
	    _xPoly0[2] = (int)_xp[indexne];
	    _yPoly0[2] = (int)_xp[indexne + 1];
	    _xPoly0[3] = (int)_xp[indexn];
	    _yPoly0[3] = (int)_xp[indexn + 1];
	    g.fillPolygon(_xPoly0, _yPoly0, 4);
      
    }	  
	  
    /** outline cell side in colour Color c.  */
    private void colorSide(
	    int cell, int side, Color c, Graphics2D g){  
      // Draws the requested side, then fills the whole cell in the same colour, so the fill also
      // covers the line.
      if(null == _xp) return;
      g.setColor(c);
      // cell is a pair region's cell number, 1 for the cell at key (1,1); indexe is its key.
      int indexe  = pairCellKey(cell);
      int indexc  = indexe - 1;
      int indexn  = indexe - Grid2D.this._iverts;
      int indexne = indexn - 1;
       
	    indexc *= 2; 
	    indexn *= 2; 
	    indexne *= 2;
	    indexe *= 2;
	    
	    _xPoly0[0] = (int)_xp[indexe];
	    _yPoly0[0] = (int)_xp[indexe + 1]; 
	    _xPoly0[1] = (int)_xp[indexc]; 
	    _yPoly0[1] = (int)_xp[indexc + 1];
	    _xPoly0[2] = (int)_xp[indexne];
	    _yPoly0[2] = (int)_xp[indexne + 1];
	    _xPoly0[3] = (int)_xp[indexn];
	    _yPoly0[3] = (int)_xp[indexn + 1];
	    // Sides 1 to 4 are the edges at i-1, i, j-1 and j, matching the codes that
	    // createGrid2DRegionFromColouredCellsAndNamedShape records; any other code draws no line.
	    switch(side){
	      case 1:
		g.drawLine(_xPoly0[1],_yPoly0[1],_xPoly0[2],_yPoly0[2]);
		break;
	      case 2:
		g.drawLine(_xPoly0[3],_yPoly0[3],_xPoly0[0],_yPoly0[0]);
		break;
	      case 3:
	        g.drawLine(_xPoly0[2],_yPoly0[2],_xPoly0[3],_yPoly0[3]);
		break;
	      case 4:
		g.drawLine(_xPoly0[1],_yPoly0[1],_xPoly0[0],_yPoly0[0]);
		break;
	      default:
		break;
	    }
	    g.fillPolygon(_xPoly0, _yPoly0, 4);
     
      
    } 
    // see lock and unlock commands

    private void drawLockedPoints( Graphics2D g){
        // Draws a 2 by 2 pixel circle at each locked vertex.
        if(null == _xp) return; // no grid to display
	 g.setColor(Color.gray);
         int k, n;
	 for(int j = 0; j < Grid2D.this._jverts; j++){
            for(int i = 0; i < Grid2D.this._iverts; i++){
              k = i  + j*Grid2D.this._iverts; 
              if(!Grid2D.this._lock.get(k)) continue; // not locked 
              n =  2*k;
              g.drawOval(
                          (int)_xp[n],
                          (int)_xp[n+1],
                          2,2);            
            }
	 } 
    }

    // paint the cells marked by the skewness check
    private void markCellsWithSkewness(Graphics2D g){
              // Draws a 4 by 4 red square whose corner is the pixel average of each marked cell's
              // four corners.
              g.setColor(Color.red);
	      int i,j,indexc,indexw,indexs,indexsw;
              i = j = indexc = indexw = indexs = indexsw = 0;
	      for(j = 1; j < Grid2D.this._jverts; j++){        
		for(i = 1; i < Grid2D.this._iverts; i++){ 
		     indexc  = i + j*Grid2D.this._iverts;
		     if(Grid2D.this._markCellsWithSkewness.get(indexc)){
		       indexw  = indexc - 1;
		       indexs  = indexc - Grid2D.this._iverts;
		       indexsw = indexs - 1;
		    
		       indexc  *= 2; 
		       indexs  *= 2;
		       indexw  *= 2;
		       indexsw *= 2;
		    
		       // The average of the four corner pixel positions, truncated to int.
		       g.fillRect(
                          (int)(0.25*(_xp[indexc]+ 
					 _xp[indexw] + 
					 _xp[indexs] + 
					 _xp[indexsw])),
                          (int)(0.25*(_xp[indexc+1] + 
					 _xp[indexw+1] + 
					 _xp[indexs+1] + 
					 _xp[indexsw+1])),
			 4,4);
                       }
	      }
          }

    }
    // paint the cells marked by the aspect ratio check
    private void markCellsWithHighAspectRatio(Graphics2D g){
              // Same drawing as the skewness marks, in pink, for the aspect ratio set.
              g.setColor(Color.pink);
	      int i,j,indexc,indexw,indexs,indexsw;
              i = j = indexc = indexw = indexs = indexsw = 0;
	      for(j = 1; j < Grid2D.this._jverts; j++){        
		for(i = 1; i < Grid2D.this._iverts; i++){ 
		     indexc  = i + j*Grid2D.this._iverts;
		     if(Grid2D.this._markCellsWithHighAspectRatio.get(indexc)){
		       indexw  = indexc - 1;
		       indexs  = indexc - Grid2D.this._iverts;
		       indexsw = indexs - 1;
		    
		       indexc  *= 2; 
		       indexs  *= 2;
		       indexw  *= 2;
		       indexsw *= 2;
		    
		       g.fillRect(
                          (int)(0.25*(_xp[indexc]+ 
					 _xp[indexw] + 
					 _xp[indexs] + 
					 _xp[indexsw])),
                          (int)(0.25*(_xp[indexc+1] + 
					 _xp[indexw+1] + 
					 _xp[indexs+1] + 
					 _xp[indexsw+1])),
			 4,4);
                       }
	      }
          }

    }  

        public void drawGridNumbers(Graphics2D g){
            // Labels every vertex, 1-based, at its pixel position.
            if(null == _xp) return;
            g.setColor(Color.blue);                
            for(int j=0; j< Grid2D.this._jverts; j++){
                for(int i=0; i<Grid2D.this._iverts; i++){ 
                    int k = 2*(i + j*Grid2D.this._iverts);
                    g.drawString(
                        "(" + (i+1) + "," + (j+1) + ")",
                        (int)_xp[k],(int)_xp[k+1]);
                }
            }
            
        }

        public void drawGridIJ(Graphics2D g){
	    // Labels the vertex set by viewGridIJ, showing the 0-based indices plus 1.
	    int ii = Grid2D.this._cellI;
	    int jj = Grid2D.this._cellJ;
            if(ii > Grid2D.this._iverts) return;
	    if(jj > Grid2D.this._jverts) return;
            if(null == _xp) return;
            g.setColor(Color.blue);                
       
                    int k = 2*(ii + jj*Grid2D.this._iverts);
                    g.drawString(
                        "(" + (ii+1) + "," + (jj+1) + ")",
                        (int)_xp[k],(int)_xp[k+1]);
            
            
        } 
    
    public void drawIGridLines(Graphics2D g){
            // Segments from (i,j) to (i,j+1), the lines of constant i.
            if(null == _xp) return;
            g.setColor(Color.magenta);
            for(int j=0; j< Grid2D.this._jverts-1; j++){
                for(int i=0; i<Grid2D.this._iverts; i++){ 
                    int k1 = 2*(i + j*Grid2D.this._iverts);
                    int k2 = 2*(i + (j+1)*Grid2D.this._iverts);
                    g.drawLine(
                        (int)_xp[k1],
                        (int)_xp[k1+1],
                        (int)_xp[k2],
                        (int) _xp[k2+1]);
                }                
            }
    } 
    
    public void drawJGridLines(Graphics2D g){
            // Segments from (i,j) to (i+1,j), the lines of constant j.
            if(null == _xp) return;
            g.setColor(Color.orange);
            for(int j=0; j< Grid2D.this._jverts; j++){
                for(int i=0; i<Grid2D.this._iverts-1; i++){ 
                    int k1 = 2*(i + j*Grid2D.this._iverts);
                    int k2 = 2*((i+1) + j*Grid2D.this._iverts);
                    g.drawLine(
                        (int)_xp[k1],
                        (int)_xp[k1+1],
                        (int)_xp[k2],
                        (int) _xp[k2+1]);
                }                
            }
       
    }

public void drawIFaces(Graphics2D g,int iTopologyFaceToGridMapperLines,
            int jTopologyFaceToGridMapperLines){
        // Each face draws itself; a failing face is printed and drawing goes on.
        if(null == Grid2D.this._iFaces) return;
        g.setColor(Color.red);    
        for(int j = 0; j < jTopologyFaceToGridMapperLines-1; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines; i++){ 
                int index = i+iTopologyFaceToGridMapperLines*j;
                try{
                    
                    Side2D side2D   = Grid2D.this._iFaces[index];
                    if(null != side2D){
                        side2D.draw(g);
                    }
                    
                }catch(Exception ejs){
                    ejs.printStackTrace();
                }
            }
        }
    }
    
 public void drawJFaces(Graphics2D g,int iTopologyFaceToGridMapperLines,
            int jTopologyFaceToGridMapperLines){
        // Same drawing for the j faces, in blue.
        if(null == Grid2D.this._jFaces) return;
        g.setColor(Color.blue);        
        for(int j = 0; j < jTopologyFaceToGridMapperLines; j++){
            for(int i = 0; i < iTopologyFaceToGridMapperLines-1; i++){
                int index = i + (iTopologyFaceToGridMapperLines-1)*j;
                try{
                    Side2D side2D   = Grid2D.this._jFaces[index];
                    if(null != side2D){
                        side2D.draw(g);
                    }
                    
                }catch(Exception ejs){
                    ejs.printStackTrace();
                }
            }
        }
    }

        public void drawTopology(Graphics2D g){ _tdo.draw(g);}

        public void drawGeometry(Graphics2D g){_gdo.draw(g);}

	  public void normalize(double minx, double maxx,
				    double miny, double maxy){
	      // Normalizes the sub-objects to the bounds, then recomputes _xn; the display and pixel
	      // buffers follow through the transform calls.
	      normalize0(minx, maxx, miny, maxy);
	      _tdo.normalize(minx, maxx, miny, maxy);
	      _gdo.normalize(minx, maxx, miny, maxy);   
	      doNormalizedGrid();   
	    }   
        public void normalize(){
	  _tdo.normalize();
	  _gdo.normalize();   
	  doNormalizedGrid(); 
	}  

public void doNormalizedGrid(){
	    // The buffers are reallocated when the vertex count changes; only _xn is filled here.
	    if(null == _x) return; 
	    int np = Grid2D.this._iverts*Grid2D.this._jverts*2;
	    if(null == _xn || _xn.length != np){
		_xn = new float[np];     
		_xd = new float[np];          
		_xp = new float[np];    
	    }
	    int index = 0;
	    for(int j1=0; j1 < Grid2D.this._jverts; j1++){
		for(int i1= 0; i1 < Grid2D.this._iverts; i1++){
		    index = i1+j1*Grid2D.this._iverts;
		    index *= 2;
		    // Normalized x = (world x - _originx) * _scalex, and likewise for y; normalizedToWorld
		    // inverts this.
		    _xn[index]   = (float)((Grid2D.this._x[i1+j1*Grid2D.this._iverts]-_originx)*_scalex);
		    _xn[index+1] = (float)((Grid2D.this._y[i1+j1*Grid2D.this._iverts]-_originy)*_scaley);
		}
	    }
       }

        public void update0(
            Observable t, Object arg){
            _tdo.update0( t,  arg);   
            _gdo.update0( t,  arg);              
        }

          public void updateDisplayCoordinatesToPixels(AffineTransform af){
	      _tdo.updateDisplayCoordinatesToPixels(af);
	      _gdo.updateDisplayCoordinatesToPixels(af);            
	      doDisplayGridToPixelGrid(af); 
	  }
	  
public void doDisplayGridToPixelGrid(AffineTransform af){          
	  if(null == _xd) return;
	  // The count is in points, each an x,y pair.
	  af.transform(_xd, 0, _xp, 0, Grid2D.this._iverts*Grid2D.this._jverts); 
      }    

        public void updateDisplayCoordinates(AffineTransform af){
	    _tdo.updateDisplayCoordinates( af);            
	    _gdo.updateDisplayCoordinates( af);
	    
	    updateDisplayGridInPlace(af);
           
       }

       public void updateDisplayGridInPlace(AffineTransform af){          
       if(null == _xd) return;
       // Applies one view step to _xd in place.
       af.transform(_xd, 0, _xd, 0, Grid2D.this._iverts*Grid2D.this._jverts); 
	}    

        public void updateNormalizedCoordinatesToDisplayCoordinates(
                AffineTransform af){
	    _tdo.updateNormalizedCoordinatesToDisplayCoordinates(af);
	    _gdo.updateNormalizedCoordinatesToDisplayCoordinates(af); 
             doNormalizedGridToDisplayGrid(af);                 
        } 

        public void updateNormalizedCoordinatesToDisplayCoordinates(){
            updateNormalizedCoordinatesToDisplayCoordinates(
	      _afNormalizedCoordinatesToDisplayCoordinates);
        }

	 public void doNormalizedGridToDisplayGrid(AffineTransform af){          
	    if(null == _xd) return;
	    // Rebuilds _xd from _xn with the full transform.
	    af.transform(_xn, 0, _xd, 0, Grid2D.this._iverts*Grid2D.this._jverts);
		
	}  
	
public void showGeometryKeyPoints(boolean flag){_gdo.showKeyPoints(flag);}

public void showGeometryKeyPointNumbers(boolean flag){_gdo.showKeyPointNumbers(flag);}

public void    translate   (double[] cxy, double[] lxy){
            // Translation by the difference between two display points.
            double dx = lxy[0] - cxy[0];                
            double dy = lxy[1] - cxy[1];
            _afTemp.setTransform(1,0,0,1,dx,dy);
            _afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
            updateDisplayCoordinates(_afTemp);     
            _c.updatePixelTransform();
}

public void zoom(double[] start, double[] end, double[] center, boolean zoomInOnly){
        // Factor f = 4^(start y - end y): a drag of 0.5 doubles the scale and a drag of -0.5
        // halves it.
        double t = start[1] - end[1];
        double f = Math.pow(4.0,t); // zoom out allowed
        double one =( 1 - f );
        if(!zoomInOnly){
          // Scales about the centre: x' = f x + (1-f) cx, so the centre stays put. With f 2 and
          // centre (1,1), (2,1) goes to (3,1).
          _afTemp.setTransform(f,0,0,f,one*center[0], 
            one*center[1]);
           _afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
           updateDisplayCoordinates(_afTemp); 
	    _c.updatePixelTransform();  
        }else{
          // With zoomInOnly set, only a negative t, where f is below 1, is applied.
          if( t < 0){
	    _afTemp.setTransform(f,0,0,f,one*center[0], 
		one*center[1]);
	   _afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
	    updateDisplayCoordinates(_afTemp); 
	    _c.updatePixelTransform();             
	  }
        }	
}

public    boolean checkZoom(){
	// False when the geometry display refuses, or when any pixel coordinate reaches 1e5 in
	// magnitude. True otherwise, including when there are no pixel buffers.
	boolean rc = false;  
	rc = _gdo.checkZoom();
	if(false == rc){return rc;} 
	if(null == _xp) return rc;
	// now check the pixel  grid   
	for(int i=0; i< _xp.length; i++){
	  if(Math.abs(_xp[i]) >= 1.e+5F){
	      _afTemp.setToIdentity();  
	      return false;
	  }
	}    
	return rc;
  }

public boolean zoom(double zx, double zy){
    if(checkZoom()){  
       // Scales about the display origin; the return value is true whether or not checkZoom
       // allowed the step.
       _afTemp.setToScale(zx,zy);     
       _afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);                   
       updateDisplayCoordinates(_afTemp);                  
       _c.updatePixelTransform();
    }    
    return true;
}

public void spin(double[] start, double[] end, double[] center){
    // Angle between the directions from the display origin to start and to end: (1,0) to (0,1)
    // gives pi/2.
    double t = (Math.atan2(end[1],end[0]) - 
       Math.atan2(start[1],start[0]));
            double cost = Math.cos(t);
            double sint = Math.sin(t);
            // AffineTransform takes m00, m10, m01, m11, so this matrix is a rotation by t about
            // the display origin.
            _afTemp.setTransform(
                cost, sint,
                -sint,cost,
                0,0);
            _afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
            updateDisplayCoordinates(_afTemp);                  
            _c.updatePixelTransform();
}

        // TOPOLOGY commands //
public void showTopologyControlPointNumbers(boolean flag){_tdo.showTopologyControlPointNumbers(flag);}	

public void setEZGridMode(boolean orientationOption){_tdo.setEZGridMode(orientationOption);} 

public void showTopologyCoordinates(){}

public void displayToWorld(double[] p) throws NoninvertibleTransformException{
            // Undoes the view transform first, then the normalization.
            displayToNormalized(p);
            normalizedToWorld(p);
        }  

 public void displayToWorld(double[] p, int np) throws NoninvertibleTransformException{  	
	  displayToNormalized(p,np);
	 normalizedToWorld(p,np);
} 

public void displayToNormalized(double[] p) throws NoninvertibleTransformException{
      // Throws when the accumulated view transform cannot be inverted.
      _afNormalizedCoordinatesToDisplayCoordinates.inverseTransform(p,0,p,0,1);
}  

public void displayToNormalized(double[] p, int np) throws NoninvertibleTransformException{       
        _afNormalizedCoordinatesToDisplayCoordinates.inverseTransform(p,0,p,0,np);
}	  

public void normalizedToWorld(double[] p){
            p[0] = p[0]/_scalex + _originx;
            p[1] = p[1]/_scaley + _originy;
  }	   

 public void normalizedToWorld(double[] p, int np){
             for(int i=0; i< np; i++){
		 p[2*i]   = p[2*i]/_scalex   + _originx;
		 p[2*i+1] = p[2*i+1]/_scaley + _originy;
	      }
}	

  public int getSelectedTopologyControlPoint(double x, double y){
           return _tdo.getSelectedTopologyControlPoint(x,y);
  }

public int getSelectedKeyPoint(double x, double y){
           return _gdo.getSelectedKeyPoint(x,y);
} 

public void showBoundaryTopologyOnly(boolean flag){ _tdo.showBoundaryTopologyOnly(flag);}		

public void showMergedControlPointNumbers(boolean flag){ _tdo.showMergedControlPointNumbers(flag);}

public int getSelectedGridPoint(double x, double y){
	// Finds the nearest vertex in pixel space by squared distance. A vertex counts only below 8,
	// so one 2 pixels off in both x and y, giving 8, is a miss and returns -1.
	if(null == Grid2D.this._x ||
	  null == _xp) return -1;
	int rc = -1;
	double mind = Float.MAX_VALUE;
	int n = Grid2D.this._x.length; 
	double d, f;
	for(int i=0; i< n ; i++){
	  f = _xp[2*i];   f -= x; f *= f;
	  d = f;  
	  f = _xp[2*i+1]; f -= y; f *= f; 
	  d += f;
	  if(d < mind){
	    mind = d; rc = i;
	  }
	}
	
	if(mind < 8.0){
	  return rc;
	}
	return -1;
}
         
     public int hitTest(
	double x, 
	double y, 
	double tolx, 
	double toly, 
	double[] wrk0){
             int rc = _gdo.hitTest(
	 x, y, tolx, toly, wrk0);
             return rc;
        }

public void deleteKeyPoint(int index){
            _gdo.deleteKeyPoint(index);
        }

  public void nullify(){
    // Also nullifies the geometry and topology display objects.
    _c = null; 
    _gdo.nullify(); 
    _gdo = null;  
    _tdo.nullify();  
    _tdo = null; 
    _afTemp = null; 
    _afNormalizedCoordinatesToDisplayCoordinates = null;  
    _xn = null;  
    _xd = null; 
    _xp = null;    
    _xPoly0 = null;  
    _yPoly0 = null;  
  }
}// end GridDisplayObject         
}
