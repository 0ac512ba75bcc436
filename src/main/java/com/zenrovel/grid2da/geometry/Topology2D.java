/*
 * Keeps a structured grid of 2D control points stored row by row, with vertex (i,j) at index i +
 * j*_ilines. Alongside the points it keeps a merge map that ties each point to a key point of a
 * Geometry2D, or to -1 when the point is free. Two snapshot sets support undo: one for the last
 * grid rebuild or line insertion, one for the last smoothing call. Editing methods (init, line
 * insertion, point moves, arc punching, Laplacian or elliptic smoothing, key-point merging) change
 * _cp and _mergeCp. They then push the change into every TopologyDisplayObject made by
 * makeDisplayObject, rebuilding its caches with update() or refreshing one point. Each display
 * object caches normalized, display and pixel float coordinates, and callers must apply the
 * transform steps before draw reads the pixel cache. LoadXMLData reads the layout that
 * writeXMLFormat writes, straight into the enclosing topology's fields.
 */
package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.readers.BfcHandlerImpl;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Topology2D holds the control points of a structured 2D topology and
 * their merging with the key points of a {@link Geometry2D}.
 */
public final class Topology2D
{

//
// Data - Private
//
/** 
 * The number of vertices in the I (horizontal) direction.
 */
private int _ilines=2;

/** 
 * The number of vertices in the J (vertical) direction. 
 */
private int _jlines=2;

/**
 * Vector of control points in 2D vertex format. 
 */
private Vertex2D[] _cp=null;

/**
 * A vector of points which match control points with the geometric
 * model {@link Geometry2D}. 
 */
private int[]      _mergeCp=null;

/**
 * Vector of control points used for undo feature. 
 */
private Vertex2D[] _oldCp=null;

/**
 * A vector of points which match control points with the geometric
 * model {@link Geometry2D} used when undoing.  
 */
private int[]      _oldMergeCp=null;

/** 
 * The number of vertices in the I (horizontal) direction
 * before previous change for use in the undo procedure. 
 */
private int _oldILines=2;

/** 
 * The number of vertices in the J (vertical) direction
 * before previous change for use in the undo procedure. 
 */
private int _oldJLines=2;

/**
 * OLd topology for undoing the point smoothing.
 */
private Vertex2D[] _oldSmoothCp=null;

/**
 * Used key map of key points to control points.
 */
private BitSet _usedKeyPoints;

/** 
 * Vector holding all the display objects associated. 
 */
private Vector _displayObjectsVector;

/**
 * Vertices locked against smoothing.
 */
private boolean[] _lock;

/** 
 * Observable delegate for the observers of this topology.
 */
private Observable _observable;

/**
 * The i unit block = 0,1,...i-1
 */

private int _iUnitBlock;
/**
 * The J unit block = 0,1,...j-1
 */
private int _jUnitBlock;

/**
 * For showing horizontal ublocks
 */
public boolean _showHorizontalBlocks = false;
/**
 * For showing vertical blocks
 */
public  boolean _showVerticalBlocks = false;
/**
 * The ij unit block = 0,1,...i-1,j-1
 */
private int[] _ij;



//
// Constructor
//
/**
 * Constructor.
 */
public Topology2D()
{
    // Only notifyObservers(Object) is overridden. java.util.Observable's no-argument
    // notifyObservers forwards to it with a null argument, so both public notify methods below
    // raise the changed flag before any observer runs.
    _observable = new Observable()
    {
        public void notifyObservers( Object arg )
        {
            setChanged();
            super.notifyObservers( arg );
        }
    };
    _displayObjectsVector = new Vector();
    _usedKeyPoints = new BitSet();
    _ij = new int[2];
    _ij[0] = 1;
    _ij[1] = 0;
}

//
// Members
//

public void nullify()
{
    // Drops the arrays and helpers so they can be reclaimed. Afterwards updateDisplayObjectsVector
    // and the display-object helpers return early on the null _cp, but addObserver,
    // makeDisplayObject and the other observer calls would throw NullPointerException.
    _cp = null;
    _mergeCp = null;
    _oldCp = null;
    _oldMergeCp = null;
    _oldSmoothCp = null;
    _usedKeyPoints = null;
    _lock = null;
    _ij = null;
    _observable = null;
    _displayObjectsVector.clear();
    _displayObjectsVector = null;
}

/**
 * Grows an empty BoundingBox over every control point. _cp must already exist, as it does after
 * init or an XML load, or this throws NullPointerException.
 */
public BoundingBox getBoundingBox()
{
    BoundingBox bounding = new BoundingBox();
    int length = _cp.length;
    for ( int i=0; i < length; i++ )
        bounding.adjust( this._cp[i].x, this._cp[i].y );
    return bounding;
}

/**
 * Set the i unit block
 */
public void setIUnitBlock(int iBlock) {
    _iUnitBlock = iBlock;
}
/**
 * Set the j unit block
 */
public void setJUnitBlock(int jBlock) {
    _jUnitBlock = jBlock;
}

/**
 * Set the i unit block
 */
public void setIUnitBlock(int iBlock,  boolean vertical) {
    _iUnitBlock = iBlock;
    _showVerticalBlocks = vertical;
}

/**
 * Set the j unit block
 */
public void setJUnitBlock(int jBlock,  boolean horizontal) {
    // The J block index pairs with the horizontal-block flag because colourHorizontalBlocks fills
    // the row of cells between J lines j and j+1.
    _jUnitBlock = jBlock;
    _showHorizontalBlocks = horizontal;
}
/**
 * Set the ij unit block
 */
public void setIJUnitBlock(int iBlock, int jBlock) {
    _ij[0] = iBlock;
    _ij[1] = jBlock;
}

/**
 * return the ij block array
 */
public int[] getIJUnitBlock() {
    // Returns the live array, so writing into it changes the stored pair without going through
    // setIJUnitBlock.
    return _ij;
}

public int getIUnitBlock() { return _iUnitBlock;};

public int getJUnitBlock() { return _jUnitBlock;};
/**
 * Update data from oldData backup member vector for undo.
 */
public void undo()
{
    // Restores the snapshot taken by the last init, initEZTopology or addTopologyLineAt. The _old*
    // fields are left untouched, so undo does not toggle: a second call reinstalls the same saved
    // state. Until one of those methods has run, _oldCp is null and only the message is printed.
    if ( null == _oldCp )
    {
        AcrSystem.out.println("Topology: nothing to undo.");
        return;
    }
    this._ilines=_oldILines;
    this._jlines=_oldJLines;
    // The saved arrays are reinstalled by reference, not copied. Later in-place edits of the
    // restored vertices therefore also change what a repeated undo would restore.
    this._cp=_oldCp;
    this._mergeCp=_oldMergeCp;
    // _cp may have another size now, so the smoothing undo buffer must be rebuilt.
    initCopyForUndoSmoothTopology();
    updateDisplayObjectsVector();
}

/**
 * Initialize vectors by creating 1 brick using a bounding box and an
 * indication about the number of vertices in I and J directions.
 *
 * @see BoundingBox
 */
public void init( BoundingBox boundingBox, int ilines, int jlines )
{
    // Snapshots the current state for undo before replacing it. The arrays are kept by reference,
    // and new Vertex2D objects are built below, so the rebuild does not touch the saved vertices.
    _oldILines = this._ilines;
    _oldJLines = this._jlines;
    _oldCp = this._cp;
    _oldMergeCp = this._mergeCp;
    this._ilines = ilines;
    this._jlines = jlines;
    // The double loop below fills k in row-major order, so vertex (i,j) lands at index i +
    // j*ilines, the layout getVertex2 assumes.
    int size = ilines * jlines;
    this._cp = new Vertex2D[ size ];

    double startX = boundingBox.getMinX();
    double endX = boundingBox.getMaxX();
    double startY = boundingBox.getMinY();
    double endY = boundingBox.getMaxY();
    double distX = boundingBox.getXLength();
    double distY = boundingBox.getYLength();
    // ilines and jlines must be at least 2, because the spacing divides the box size by the number
    // of gaps between lines. Example: a box from x=0 to x=10 with ilines=6 gives ddistX=2 and
    // columns at 0, 2, 4, 6, 8 and 10.
    double ddistX = distX / ( ilines -1 );
    double ddistY = distY / ( jlines -1 );
    int k = 0;
    for ( int j =0; j < jlines; j++ )
        for ( int i=0; i< ilines; i++, k++)
        {
            this._cp[k] = new Vertex2D( startX + i * ddistX, startY + j * ddistY);
        }
        // -1 in the merge map marks a control point tied to no key point, so every point of a
        // fresh grid starts unmerged.
        _mergeCp = new int[ size ];
        for ( int ii = 0; ii < size; ii++ )
            _mergeCp[ii] = -1;

        // The smoothing undo buffer is reallocated because the point count may have changed;
        // copyForUndoSmoothTopology relies on it having exactly the length of _cp.
        initCopyForUndoSmoothTopology();
        // Display objects resize their caches for the new point count and recompute normalized
        // coordinates.
        updateDisplayObjectsVector(); 
}

/**
 * Initialize vectors by creating 1 brick using a bounding box and an
 * indication about the number of vertices in I and J directions.
 *
 * @see BoundingBox
 */
public void initEZTopology( BoundingBox boundingBox, int ilines, int jlines )
{
    // Builds the same evenly spaced single-block grid as init, with the same undo snapshot, merge
    // reset, smoothing-buffer rebuild and display refresh. ilines and jlines must again be at
    // least 2.
    _oldILines = this._ilines;
    _oldJLines = this._jlines;
    _oldCp = this._cp;
    _oldMergeCp = this._mergeCp;
    this._ilines = ilines;
    this._jlines = jlines;
    int size = ilines * jlines;
    this._cp = new Vertex2D[ size ];

    double startX = boundingBox.getMinX();
    double endX = boundingBox.getMaxX();
    double startY = boundingBox.getMinY();
    double endY = boundingBox.getMaxY();
    double distX = boundingBox.getXLength();
    double distY = boundingBox.getYLength();
    double ddistX = distX / ( ilines -1 );
    double ddistY = distY / ( jlines -1 );
    int k = 0;
    for ( int j =0; j < jlines; j++ )
        for ( int i=0; i< ilines; i++, k++)
        {
            this._cp[k] = new Vertex2D( startX + i * ddistX, startY + j * ddistY);
        }
        _mergeCp = new int[ size ];
        for ( int ii = 0; ii < size; ii++ )
            _mergeCp[ii] = -1;

        initCopyForUndoSmoothTopology();
        updateDisplayObjectsVector(); 
}

/**
 * Initialization for smooth topology for undo feature.
 */
private void initCopyForUndoSmoothTopology()
{
    // Allocates fresh deep copies, so later in-place smoothing of _cp cannot alter the buffer. It
    // has to be rebuilt whenever _cp is replaced by an array of a different size.
    _oldSmoothCp = new Vertex2D[_cp.length];
    for ( int i =0; i < _cp.length; i++ )
    {
        _oldSmoothCp[i] = _cp[i].copy();
    }
}

/**
 * Copy control points in a backup buffer used to undo smoothing, i.e. all
 * points are copied.
 */
private void copyForUndoSmoothTopology()
{
    // Copies into the existing Vertex2D objects instead of allocating, so _oldSmoothCp must match
    // _cp in length. Every method in this class that replaces _cp calls
    // initCopyForUndoSmoothTopology first to keep that true.
    for (int i = 0; i < _cp.length; i++ )
        _oldSmoothCp[i].copyFrom( _cp[i] );
}

/**
 * Unmerge all control points. 
 */
public void unmergeAllControlPoints()
{
    // Returns quietly when no merge map exists yet. Only the map changes: the coordinates stay
    // where a merge put them, and display objects are not refreshed.
    if ( null == _mergeCp ) return;
    for ( int i = 0; i < _cp.length; i++ )
        _mergeCp[i] = -1;
}

/**
 * Punch a hole by splitting the 4 I lines and the 4 J lines with arc and block boundaries.
 */
 public void punchArc( double xcenter, double ycenter, double a, double b,
     double top, double bottom, double left, double right,
     boolean blocks,
     int arc_plane,
     int block1_left, int block1_right, int block2_left, int block2_right,
     int block1_bottom, int block1_top, int block2_bottom, int block2_top,
     boolean smoothing )
 {
     // Angles arrive in degrees and are turned into radians for Math.cos and Math.sin. A point at
     // angle t is placed at (xcenter + b cos t, ycenter + a sin t), so b is the semi-axis along x
     // and a the semi-axis along y.
     double topRad = Math.toRadians(top);
     double bottomRad = Math.toRadians(bottom);
     double leftRad = Math.toRadians(left);
     double rightRad = Math.toRadians(right);
     // _lock is indexed like _cp and reused when it is large enough. It is cleared so that only
     // the vertices placed below are held fixed during the final smoothing pass.
     if ( null == _lock || _lock.length < _mergeCp.length )
         _lock = new boolean[ _mergeCp.length ];
     for ( int i=0; i < _lock.length; i++ )
         _lock[i] = false;
     if ( blocks )
     {
         // Along each vertical edge the fraction (j-block1_top)/(block2_bottom-block1_top) runs
         // from 0 to 1, so block2_bottom must exceed block1_top. Column block2_left sweeps from
         // the top angle to the bottom angle, and column block1_right from the right angle to the
         // left angle.
         for ( int j=block1_top; j <= block2_bottom; j++ )
         {
             int vertexIndex = getVertex2( block2_left, j );
             _cp[vertexIndex].x = xcenter + b * Math.cos( topRad + (j-block1_top)*( bottomRad-topRad)/(block2_bottom-block1_top) );
             _cp[vertexIndex].y = ycenter + a * Math.sin( topRad + (j-block1_top)*( bottomRad-topRad)/(block2_bottom-block1_top) );
             // Each placed point is unmerged and locked, so the smoothing at the end keeps it on
             // the ellipse.
             _mergeCp[vertexIndex] = -1;
             _lock[ vertexIndex ] = true;
             vertexIndex = getVertex2( block1_right, j );
             _cp[vertexIndex].x = xcenter + b * Math.cos( rightRad + (j-block1_top)*( leftRad-rightRad)/(block2_bottom-block1_top) );
             _cp[vertexIndex].y = ycenter + a * Math.sin( rightRad + (j-block1_top)*( leftRad-rightRad)/(block2_bottom-block1_top) );
             _mergeCp[vertexIndex] = -1;
             _lock[ vertexIndex ] = true;
         }
         // diff is the angle swept from the right angle to the top angle, kept positive by adding
         // a full turn when needed. Example: right=300 and top=30 degrees give rightRad > topRad,
         // so diff = 360+30-300 = 90 degrees (in radians) instead of -270.
         double diff = rightRad > topRad ? 2.0 * Math.PI + topRad - rightRad : topRad - rightRad;
         for ( int i = block1_right; i <= block2_left; i++ )
         {
             int vertexIndex = getVertex2( i, block1_top );
             _cp[vertexIndex].x = xcenter + b * Math.cos( rightRad + (i-block1_right)*( diff )/(block2_left-block1_right) );
             _cp[vertexIndex].y = ycenter + a * Math.sin( rightRad + (i-block1_right)*( diff )/(block2_left-block1_right) );
             _mergeCp[vertexIndex] = -1;
             _lock[ vertexIndex ] = true;
             vertexIndex = getVertex2( i, block2_bottom );
             _cp[vertexIndex].x = xcenter + b * Math.cos( leftRad + (i-block1_right)*( bottomRad-leftRad)/(block2_left-block1_right) );
             _cp[vertexIndex].y = ycenter + a * Math.sin( leftRad + (i-block1_right)*( bottomRad-leftRad)/(block2_left-block1_right) );
             _mergeCp[vertexIndex] = -1;
             _lock[ vertexIndex ] = true;
         }
         System.out.println("I: " + block1_left + " " + block1_right + " " + block2_left + " " + block2_right);
 	 System.out.println("J: " + block1_bottom + " " + block1_top + " " + block2_bottom + " " + block2_top);
	 System.out.println("Ilines: " + _ilines);	
         // Each call fills the points strictly inside one of the nine sub-blocks from that
         // sub-block's four edges, the middle one included. Edges not laid on the ellipse keep
         // their current grid positions.
         Topology2D.doTransfinite2D( this._cp, block1_left, block1_bottom, block1_right, block1_top, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block1_right, block1_bottom, block2_left, block1_top, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block2_left, block1_bottom, block2_right, block1_top, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block1_left, block1_top, block1_right, block2_bottom, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block1_right, block1_top, block2_left, block2_bottom, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block2_left, block1_top, block2_right, block2_bottom, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block1_left, block2_bottom, block1_right, block2_top, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block1_right, block2_bottom, block2_left, block2_top, this._ilines );
         Topology2D.doTransfinite2D( this._cp, block2_left, block2_bottom, block2_right, block2_top, this._ilines );
         // The smoothed range stops one line short of the outer lines of the region. With 100
         // sweeps, omega 0.8 and beta 0, it relaxes the free interior points, while locked ellipse
         // points and merged points stay fixed.
         if ( smoothing )
             smoothAndOrthogonalizeTopology( block1_left+1, block1_bottom+1, block2_right-1, block2_top-1, 100, 0.8, 0, _lock );
     }
     else if ( 0 == arc_plane )
     {
         double diff = rightRad > topRad ? 2.0 * Math.PI + topRad - rightRad : topRad - rightRad;
         for ( int i=block1_left; i <= block1_right; i++ )
         {
             int vertexIndex = getVertex2(i,block1_top);
             _cp[vertexIndex].x = xcenter + b * Math.cos(rightRad + (i-block1_left)*(diff)/(block1_right-block1_left));
             _cp[vertexIndex].y = ycenter + a * Math.sin(rightRad + (i-block1_left)*(diff)/(block1_right-block1_left));
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
             vertexIndex = getVertex2(i,block2_bottom);
             _cp[vertexIndex].x = xcenter + b * Math.cos( leftRad + (i-block1_left)*(bottomRad-leftRad)/(block1_right-block1_left));
             _cp[vertexIndex].y = ycenter + a * Math.sin( leftRad + (i-block1_left)*(bottomRad-leftRad)/(block1_right-block1_left));
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block1_top; j <= block2_bottom; j++)
         {
             int vertexIndex = getVertex2(block1_right,j);
             _cp[vertexIndex].x = xcenter + b * Math.cos(topRad+(j-block1_top)*(bottomRad-topRad)/(block2_bottom-block1_top));
             _cp[vertexIndex].y = ycenter + a * Math.sin(topRad+(j-block1_top)*(bottomRad-topRad)/(block2_bottom-block1_top));
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         
         // Recompute extremeties at intersections betwee horizontal lines and 4 arcs
         double leftX = xcenter + b * Math.cos( leftRad );
         double leftY = ycenter + a * Math.sin( leftRad );
         double rightX = xcenter + b * Math.cos( rightRad );
         double rightY = ycenter + a * Math.sin( rightRad );
         // The corner points of column block1_left on the lowest and highest J lines of the region
         // are not moved; they anchor the straight pieces built next.
         double lowerX = _cp[getVertex2(block1_left,block1_bottom)].x;
         double lowerY = _cp[getVertex2(block1_left,block1_bottom)].y;
         double upperX = _cp[getVertex2(block1_left,block2_top)].x;
         double upperY = _cp[getVertex2(block1_left,block2_top)].y;
         // Column block1_left becomes three straight pieces: lower corner to the right-angle point
         // (reached at j = block1_top), a chord from the right-angle point to the left-angle
         // point, then the left-angle point to the upper corner. Example: block1_bottom=0 and
         // block1_top=4 put j=2 halfway along the first piece.
         for ( int j=block1_bottom; j < block1_top; j++ )
         {
             int vertexIndex = getVertex2(block1_left,j);
             _cp[vertexIndex].x = lowerX + (j-block1_bottom)*(rightX-lowerX)/(block1_top-block1_bottom);
             _cp[vertexIndex].y = lowerY + (j-block1_bottom)*(rightY-lowerY)/(block1_top-block1_bottom);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block2_bottom+1; j < block2_top; j++ )
         {
             int vertexIndex = getVertex2(block1_left,j);
             _cp[vertexIndex].x = leftX + (j-block2_bottom)*(upperX-leftX)/(block2_top-block2_bottom);
             _cp[vertexIndex].y = leftY + (j-block2_bottom)*(upperY-leftY)/(block2_top-block2_bottom);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block1_top; j <= block2_bottom; j++ )
         {
             int vertexIndex = getVertex2(block1_left,j);
             _cp[vertexIndex].x = rightX + (j-block1_top)*(leftX-rightX)/(block2_bottom-block1_top);
             _cp[vertexIndex].y = rightY + (j-block1_top)*(leftY-rightY)/(block2_bottom-block1_top);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         // Smoothing stops at column block2_left-1 here, so columns from block2_left onward are
         // not moved by it.
         if ( smoothing )
             smoothAndOrthogonalizeTopology( block1_left+1, block1_bottom+1, block2_left-1, block2_top-1, 100, 0.8, 0, _lock );
     }
     else if ( 1 == arc_plane )
     {
         double diff = rightRad > topRad ? 2.0 * Math.PI + topRad - rightRad : topRad - rightRad;
         for ( int i=block1_right; i <= block2_left; i++ )
         {
             int vertexIndex=getVertex2(i,block1_top);
             _cp[vertexIndex].x = xcenter + b * Math.cos(rightRad + (i-block1_right)*(diff)/(block2_left-block1_right));
             _cp[vertexIndex].y = ycenter + a * Math.sin(rightRad + (i-block1_right)*(diff)/(block2_left-block1_right));
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
             vertexIndex = getVertex2(i,block2_bottom);
             _cp[vertexIndex].x = xcenter + b * Math.cos( leftRad + (i-block1_right)*(bottomRad-leftRad)/(block2_left-block1_right));
             _cp[vertexIndex].y = ycenter + a * Math.sin( leftRad + (i-block1_right)*(bottomRad-leftRad)/(block2_left-block1_right));
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block1_top; j <= block2_bottom; j++ )
         {
             int vertexIndex = getVertex2(block1_right,j);
             _cp[vertexIndex].x = xcenter + b * Math.cos( rightRad + (j-block1_top)*(leftRad-rightRad)/(block2_bottom-block1_top) );
             _cp[vertexIndex].y = ycenter + a * Math.sin( rightRad + (j-block1_top)*(leftRad-rightRad)/(block2_bottom-block1_top) );
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         
         // Recompute extremeties at intersections betwee horizontal lines and 4 arcs
         double topX = xcenter + b * Math.cos( topRad );
         double topY = ycenter + a * Math.sin( topRad );
         double bottomX = xcenter + b * Math.cos( bottomRad );
         double bottomY = ycenter + a * Math.sin( bottomRad );
         double lowerX = _cp[getVertex2(block2_left,block1_bottom)].x;
         double lowerY = _cp[getVertex2(block2_left,block1_bottom)].y;
         double upperX = _cp[getVertex2(block2_left,block2_top)].x;
         double upperY = _cp[getVertex2(block2_left,block2_top)].y;
         // As in case 0, column block2_left runs straight from its lower corner to the top-angle
         // point, then down the chord to the bottom-angle point, then to its upper corner.
         // block1_top must exceed block1_bottom and block2_top must exceed block2_bottom.
         for ( int j=block1_bottom; j < block1_top; j++ )
         {
             int vertexIndex = getVertex2(block2_left,j);
             _cp[vertexIndex].x = lowerX + (j-block1_bottom)*(topX-lowerX)/(block1_top-block1_bottom);
             _cp[vertexIndex].y = lowerY + (j-block1_bottom)*(topY-lowerY)/(block1_top-block1_bottom);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block2_bottom+1; j < block2_top; j++ )
         {
             int vertexIndex = getVertex2(block2_left,j);
             _cp[vertexIndex].x = bottomX + (j-block2_bottom)*(upperX-bottomX)/(block2_top-block2_bottom);
             _cp[vertexIndex].y = bottomY + (j-block2_bottom)*(upperY-bottomY)/(block2_top-block2_bottom);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         for ( int j=block1_top; j <= block2_bottom; j++ )
         {
             int vertexIndex = getVertex2(block2_left,j);
             _cp[vertexIndex].x = topX + (j-block1_top)*(bottomX-topX)/(block2_bottom-block1_top);
             _cp[vertexIndex].y = topY + (j-block1_top)*(bottomY-topY)/(block2_bottom-block1_top);
             _mergeCp[vertexIndex] = -1;
             _lock[vertexIndex] = true;
         }
         if ( smoothing )
             smoothAndOrthogonalizeTopology( block1_left+1, block1_bottom+1, block2_left-1, block2_top-1, 100, 0.8, 0, _lock );
     }
     else AcrSystem.err.println("punchArc: option not implemented.");
 }
    
//
// Other utilities
//
public void addTopologyLineAt( boolean iDirection, int position )
{
    if ( iDirection )
    {
        if ( position < 0 ) return;
        if ( position > this._ilines - 2 ) return;
        // The previous arrays become the undo snapshot. Their Vertex2D objects are copied by
        // reference into the new array, so old and new arrays share them and only the layout
        // differs.
        this._oldILines = _ilines;
        this._oldJLines = _jlines;
        this._oldCp = _cp;
        this._oldMergeCp = _mergeCp;
        int oldILines = this._ilines;
        this._ilines++;
        Vertex2D[] oldCp = this._cp;
        int[] oldMergeCp = this._mergeCp;
        int size = this._ilines * this._jlines;
        this._cp = new Vertex2D[size];
        this._mergeCp = new int[size];
        // Columns 0..position keep their i. The row stride changes from oldILines to _ilines, so
        // the old and new indices are recomputed for each row.
        for ( int j=0; j < this._jlines; j++ )
            for ( int i=0; i < position+1; i++)
            {
                int cpId = i + j * this._ilines;
                int oldCpId = i + j * oldILines;
                this._cp[cpId] = oldCp[oldCpId];
                this._mergeCp[cpId] = oldMergeCp[oldCpId];
            }
        // Columns after the gap take old column i-1. Example: going from 3 to 4 columns with
        // position 0 maps old columns 1 and 2 to new columns 2 and 3, leaving column 1 free.
        for ( int j = 0; j < this._jlines; j++ )
            for (int i = position+2; i < this._ilines; i++ )
            {
                int cpId = i + j * this._ilines;
                int oldCpId = i - 1 + j * oldILines;
                this._cp[cpId] = oldCp[oldCpId];
                this._mergeCp[cpId] = oldMergeCp[oldCpId];
            }
        // In each row the new column is the midpoint of its left and right neighbours and starts
        // unmerged, so the grid shape looks unchanged until points are moved.
        for ( int j=0; j < this._jlines; j++ )
        {
            int cpId = position+1+j*this._ilines;
            this._mergeCp[cpId] = -1;
            double x = .5 * ( this._cp[cpId-1].x + this._cp[cpId+1].x );
            double y = .5 * ( this._cp[cpId-1].y + this._cp[cpId+1].y );
            this._cp[cpId] = new Vertex2D(x,y);
        }
    }
    else
    {
        if ( position < 0 ) return;
        if ( position > this._jlines - 2 ) return;
        this._oldILines = _ilines;
        this._oldJLines = _jlines;
        this._oldCp = _cp;
        this._oldMergeCp = _mergeCp;
        int oldJLines = this._jlines;
        this._jlines++;
        Vertex2D[] oldCp = this._cp;
        int[] oldMergeCp = this._mergeCp;
        int size = this._ilines * this._jlines;
        this._cp = new Vertex2D[size];
        this._mergeCp = new int[size];
        // Rows are contiguous runs of _ilines entries, and the row length does not change. Rows up
        // to position therefore copy at the same index, and later rows shift by exactly one row of
        // _ilines entries.
        for ( int j=0; j < position+1; j++ )
            for ( int i=0; i < this._ilines; i++ )
            {
                int cpId = i + j * this._ilines;
                this._cp[cpId] = oldCp[cpId];
                this._mergeCp[cpId] = oldMergeCp[cpId];
            }
        for ( int j=position+2; j < this._jlines; j++ )
            for ( int i=0; i < this._ilines; i++ )
            {
                int cpId = i + j * this._ilines;
                int oldCpId = cpId - this._ilines;
                this._cp[cpId] = oldCp[oldCpId];
                this._mergeCp[cpId] = oldMergeCp[oldCpId];
            }
        // Each point of the new row is the midpoint of the points directly below and above it, and
        // starts unmerged.
        for ( int i=0; i < this._ilines; i++ )
        {
            int cpId = i+(position+1)*this._ilines;
            int cpId1 = cpId - this._ilines;
            int cpId2 = cpId + this._ilines;
            this._mergeCp[cpId] = -1;
            double x = .5 * ( this._cp[cpId1].x + this._cp[cpId2].x );
            double y = .5 * ( this._cp[cpId1].y + this._cp[cpId2].y );
            this._cp[cpId] = new Vertex2D(x,y);
        }
    }

    // The point count changed, so the smoothing buffer is rebuilt before display objects resize
    // their caches.
    initCopyForUndoSmoothTopology();
    updateDisplayObjectsVector();
}

/**
 * Return MergeCp[k]
 */
public int getMergeControlPointAt( int i, int j )
{
    // No range check here. With ilines=4, (4,0) gives index 4 and reads the entry of (0,1);
    // indices past the end throw ArrayIndexOutOfBoundsException.
    int k = getVertex2(i,j);
    return _mergeCp[k];
}

/**
 * Get a safe version of a copy for the merge control point map.
 */
public int[] getMergeControlPoints()
{
    // Returns a copy, unlike getMergedMap, which hands out the live array.
    int[] out = new int[_mergeCp.length];
    System.arraycopy(_mergeCp,0,out,0,out.length);
    return out;
}

/**
 * Make an update to all the display objects. 
 */
public void updateDisplayObjectsVector()
{
    // Each display object grows its caches if the point count rose and recomputes normalized
    // coordinates. The display and pixel caches change only when the caller applies the
    // transforms.
    if ( null == _cp ) return;
    for ( int k = 0, m = _displayObjectsVector.size(); k < m; k++ )
        ((TopologyDisplayObject)_displayObjectsVector.get(k)).update();
}

/**
 * Moves one point of the topology.
 */
public void moveControlPoint( int i, int j, double newX, double newY )
{
   // Same row-major index as getVertex2, and unlike unmergeControlPoint there is no range check.
   int k = getVertex2(i, j);
   moveControlPoint( k, newX, newY );
}

/**
 * Moves one point of the topology.
 */
public void moveControlPoint( int k, double newX, double newY )
{
    // Only the coordinates change. A merged point moved here keeps its key point number in the
    // merge map. Display objects refresh just this point's normalized coordinates.
    this._cp[k].x = newX;
    this._cp[k].y = newY;
    UpdateControlPointForAllDisplayObjects( k );
}

/**
 * Moves all point of the topology.
 */
public void translateControlPoint( double newX, double newY )
{
    // newX and newY are offsets added to every point, not a target position; each point's display
    // cache entry is refreshed as it moves.
    for ( int i = 0; i < this._cp.length; i++ )
        translateControlPoint( i, newX, newY );
}

/**
 * Moves one point of the topology.
 */
public void translateControlPoint( int k, double newX, double newY )
{
    this._cp[k].x += newX;
    this._cp[k].y += newY;
    UpdateControlPointForAllDisplayObjects( k );
}

/**
 * Moves all point of the topology.
 */
public void rotateControlPoint( double theta )
{
    // Rotates every point about the origin (0,0), not about the grid's centre; theta is in
    // radians.
    for ( int i = 0; i < this._cp.length; i++ )
        rotateControlPoint( i, theta );
}

/**
 * Moves one point of the topology.
 */
public void rotateControlPoint( int k, double theta )
{
    // Both new coordinates are computed before either is stored, so newY still uses the old x.
    // Example: (1,0) with theta = pi/2 becomes (0,1) up to rounding.
    double newX = this._cp[k].x * Math.cos(theta) - this._cp[k].y * Math.sin(theta);
    double newY = this._cp[k].x * Math.sin(theta) + this._cp[k].y * Math.cos(theta);
    this._cp[k].x = newX;
    this._cp[k].y = newY;
    UpdateControlPointForAllDisplayObjects( k );
}

/**
 * Get control point at a location.
 */
public Vertex2D getControlPoint( int i, int j )
{
    int k = getVertex2(i, j);
    return getControlPoint( k );
}

/**
 * Get control point at a location.
 */
public Vertex2D getControlPoint( int k )
{
    // Returns the live vertex. Changing its fields moves the point without refreshing display
    // objects or the merge map.
    return _cp[k];
}

/**
 * Unmerge a control point.
 */
public void unmergeControlPoint( int i, int j )
{
    // Out-of-range indices return quietly here, unlike the other (i,j) methods. The point keeps
    // its coordinates; only its merge entry is reset.
    if ( i < 0 || i >= this._ilines ) return;
    if ( j < 0 || j >= this._jlines ) return;
    int k=i+j*this._ilines;
    this._mergeCp[k]= -1;
    UpdateControlPointForAllDisplayObjects( k );
}

/**
 * Computes the merge action.
 */
public void mergeControlPointAndKeyPoint( int i, int j, int keyNum, Vertex2D aVertex )
{
    int k = getVertex2(i, j);
    mergeControlPointAndKeyPoint( k, keyNum, aVertex );
}

/**
 * Computes the merge action.
 */
public void mergeControlPointAndKeyPoint( int k, int keyNum, Vertex2D aVertex )
{
    // The control point takes the key point's coordinates (aVertex itself is not stored) and
    // records keyNum in the merge map. Smoothing then skips the point, because its entry is
    // non-negative.
    _cp[k].x = aVertex.x;
    _cp[k].y = aVertex.y;
    _mergeCp[k] = keyNum;
    UpdateControlPointForAllDisplayObjects( k );
}

//
// Topology access and queries
//
/**
 * Get the map of merged topology vertices to geometry vertices. 
 */
public int[] getMergedMap()
{
    // Live array: a caller's edits change the merge state directly. getMergeControlPoints returns
    // a copy instead.
    return _mergeCp;
}
/** 
 * Return the number of vertices in the I (horizontal) direction. 
 */
public int getIlines() { return _ilines; }

/** 
 * Return the number of vertices in the J (vertical) direction. 
 */
public int getJlines() { return _jlines; }

/**
 * Undo the smoothing of control points in the topology.
 */
public void undoSmoothTopology()
{
    // Restores the positions saved by the last smoothing call, or by the last grid rebuild if no
    // smoothing has run since. The buffer is not refreshed here, so calling this twice gives the
    // same result. Values are copied in place, so references obtained from getControlPoint stay
    // valid.
    for(int i=0; i< _cp.length; i++ )
        _cp[i].copyFrom( _oldSmoothCp[i] );
    updateDisplayObjectsVector();
}

/**
 * Recomputes the stretching of J lines from a Vertex Vector. This method is used
 * to update topology from point moves. It moves a line of points 
 * on a predefined I-J block of vertices.
 */ 
public void smoothTopology( int i1, int j1, int i2, int j2, int steps, double lambda )
{
    // No lock scheme is passed, so only merged points are held fixed.
    smoothTopology( i1, j1, i2, j2, steps, lambda, null );
}

/**
 * Recomputes the smoothing of the I and J lines by moving the
 * block of points ([i1,j1],[i2,j2]) towards the average of their neighbours.
 *
 * @param lockScheme locking scheme if not null;
 */
public void smoothTopology( int i1, int j1, int i2, int j2, int steps, double lambda, boolean[] lockScheme )
{
    // Clamping to 1.._ilines-2 and 1.._jlines-2 keeps every visited point off the outer boundary,
    // so all four neighbours exist and the boundary never moves. Example: with ilines=5, i1=0
    // clamps to 1 and i2=10 to 3.
    int i1b = Math.max(1,Math.min(i1,_ilines-2));
    int i2b = Math.max(1,Math.min(i2,_ilines-2));
    int j1b = Math.max(1,Math.min(j1,_jlines-2));
    int j2b = Math.max(1,Math.min(j2,_jlines-2));

    // The undo snapshot is taken once, before all sweeps, so undoSmoothTopology reverts the whole
    // call. Display objects are not refreshed by this method.
    copyForUndoSmoothTopology();
    // Smth the curve
    for ( int iter = 0; iter < steps; iter++ )
    {
        // Points are updated in place while sweeping, so later points in a sweep already see their
        // neighbours' new positions. If the clamped start exceeds the clamped end, the loop does
        // nothing.
        for ( int j = j1b; j <= j2b; j++ )
            for ( int i = i1b; i <= i2b; i++ )
            {
                int vertex = getVertex2(i,j);
                // lockScheme is indexed like _cp. A locked point, or a merged point with an entry
                // of 0 or more, keeps its position.
                if ( (null != lockScheme) && lockScheme[vertex] )
                    continue;
                if ( _mergeCp[vertex] < 0 )
                {
                    int vertex1 = getVertex2(i-1,j);
                    int vertex2 = getVertex2(i+1,j);
                    int vertex3 = getVertex2(i,j-1);
                    int vertex4 = getVertex2(i,j+1);
                    // Each free point moves a fraction lambda toward the average of its four
                    // neighbours. Example: neighbours at x = 0, 2, 1 and 1 average to 1, so with
                    // lambda = 0.5 a point at x = 3 moves to 2.
                    double x = 0.25 * ( _cp[vertex1].x + _cp[vertex2].x + _cp[vertex3].x + _cp[vertex4].x );
                    double y = 0.25 * ( _cp[vertex1].y + _cp[vertex2].y + _cp[vertex3].y + _cp[vertex4].y );
                    _cp[vertex].x = ( 1.0 - lambda ) * _cp[vertex].x + lambda * x;
                    _cp[vertex].y = ( 1.0 - lambda ) * _cp[vertex].y + lambda * y;
                }
            }
    }
}

/**
 * Recomputes the stretching/smoothing/deviation of the I and J lines.
 * It moves a block of points of this topology
 * by <em>smoothing and orthogonalizing with option</em> this block
 * ([i1,j1],[i2,j2]).
 */
public void smoothAndOrthogonalizeTopology( int i1, int j1, int i2, int j2, int ntimes, double coeff, double beta )
{ 
    smoothAndOrthogonalizeTopology( i1, j1, i2, j2, ntimes, coeff, beta, null );
}

/**
 * Recomputes the stretching/smoothing/deviation of the I and J lines.
 * It moves a block of points of this topology
 * by <em>smoothing and orthogonalizing with option</em> this block
 * ([i1,j1],[i2,j2]).
 *
 * @param lockScheme locking scheme if not null;
 */
public void smoothAndOrthogonalizeTopology( int iMin, int jMin, int iMax, int jMax, int ntimes, double omega, double beta ,
                boolean[] lockScheme )
{ 
    // Same clamping as smoothTopology: only interior points are candidates, and the outer lines
    // stay put.
    final int iStart = Math.max(1,Math.min(iMin,_ilines-2));
    final int iEnd = Math.max(1,Math.min(iMax,_ilines-2));
    final int jStart = Math.max(1,Math.min(jMin,_jlines-2));
    final int jEnd = Math.max(1,Math.min(jMax,_jlines-2));

    // One undo snapshot for the whole call, taken before any point moves.
    copyForUndoSmoothTopology();

    // Orthogonalize and smooth
    for ( int iter = 0; iter < ntimes; iter++ )
    {
        for ( int j = jStart; j <= jEnd ; j++ )
            for ( int i = iStart; i <= iEnd; i++ )
            {
                final int id = getVertex2(i,j);
                if ( (null != lockScheme) && lockScheme[id])
                    continue;
                // Merged points are left where the merge placed them.
                if ( _mergeCp[id] >= 0 ) continue;
                // Neighbour indices used for the derivatives
                final int im1j = getVertex2(i-1,j);
                final int ip1j = getVertex2(i+1,j);
                final int ijm1 = getVertex2(i,j-1);
                final int ijp1 = getVertex2(i,j+1);
	        final int ip1jp1 = getVertex2(i+1,j+1);
		final int im1jp1 = getVertex2(i-1,j+1);
		final int ip1jm1 = getVertex2(i+1,j-1);
		final int im1jm1 = getVertex2(i-1,j-1);

                // Central differences: xi and yi along I, xj and yj along J, and xij and yij as
                // the mixed difference from the four diagonal neighbours.
                final double xi = 0.5*( _cp[ip1j].x-_cp[im1j].x );
                final double yi = 0.5*( _cp[ip1j].y-_cp[im1j].y );
                final double xj = 0.5*( _cp[ijp1].x-_cp[ijm1].x );
                final double yj = 0.5*( _cp[ijp1].y-_cp[ijm1].y );
                final double xij= 0.25*( _cp[ip1jp1].x + _cp[im1jm1].x - _cp[ip1jm1].x - _cp[im1jp1].x );
                final double yij= 0.25*( _cp[ip1jp1].y + _cp[im1jm1].y - _cp[ip1jm1].y - _cp[im1jp1].y );

                // a is the Jacobian of the local cell mapping, and the coefficients below divide
                // by its cube. Neighbours that make a zero give infinite or NaN values, so cells
                // around the smoothed region must stay non-degenerate.
                final double a = xi*yj - xj*yi;
                final double a3=a*a*a;
                final double ai=xi*xi + xj*xj;
                final double aj=xi*yi + xj*yj;
                final double aij=yi*yi + yj*yj;
                final double ai11=(xj*xj + yj*yj)/a3;
                final double ai12=(xi*xj + yi*yj)/a3;
                final double ai22=(xi*xi + yi*yi)/a3;
                final double bi11=-aj*ai11;
                final double bi12=2.*aj*ai12;
                final double bi22=-aj*ai22;
                final double bj11=aij*ai11;
                final double bj12=-2.*aij*ai12;
                final double bj22=aij*ai22;
                final double cij11=ai*ai11;
                final double cij12=-2.*ai*ai12;
                final double cij22=ai*ai22;
                final double dij11=xj*yj;
                final double dij12=xi*yj+xj*yi;
                final double eij11=xi*yi;
                final double eij12=2.*(xi*xj+2.*xi*yj);
                final double eji12=2.*(2.*xi*xj+yi*yj);
                final double fij11=xj*xj;
                final double f22=yj*yj;
                final double g11=xi*xi;
                final double g22=yi*yi;
                // beta blends the extra derivative products into the base coefficients; with beta
                // 0, as punchArc passes, only the Jacobian-scaled terms remain.
                final double ddij11=bi11+beta*dij11;
                final double ddij12=bi12+beta*dij12;
                final double ddij13=bi22+beta*eij11;
                final double ddij21=bj11+beta*fij11;
                final double ddij22=bj12+beta*eji12;
                final double ddij23=bj22+beta*g11;
                final double ddij31=cij11+beta*f22;
                final double ddij32=cij12+beta*eij12;
                final double ddij33=cij22+beta*g22;
                // The new position solves a 2 by 2 linear system. Its matrix is built from the
                // adij terms, and its right-hand side bdij from neighbour sums and the mixed
                // differences.
                final double adij11=2.*(ddij21+ddij23);
                final double adij12=2.*(ddij11+ddij13);
                final double adij21=2.*(ddij11+ddij13);
                final double adij22=2.*(ddij31+ddij33);
                final double bdij11=ddij21*(_cp[ip1j].x+_cp[im1j].x) +
                        ddij23*(_cp[ijp1].x+_cp[ijm1].x) +
                        ddij11*(_cp[ip1j].y+_cp[im1j].y) +
                        ddij13*(_cp[ijp1].y+_cp[ijm1].y) +
                        ddij22*xij + ddij12*yij;
                final double bdij21=ddij11*(_cp[ip1j].x+_cp[im1j].x) +
                        ddij13*(_cp[ijp1].x+_cp[ijm1].x) +
                        ddij31*(_cp[ip1j].y+_cp[im1j].y) +
                        ddij33*(_cp[ijp1].y+_cp[ijm1].y) +
                        ddij12*xij + ddij32*yij;
                // Cramer's rule: dx and dy are ratios of determinants over det, so a zero det also
                // yields infinite or NaN positions.
                final double det=adij11*adij22 - adij21*adij12;
                final double dx=(bdij11*adij22 - bdij21*adij12)/det;
                final double dy=(adij11*bdij21 - adij21*bdij11)/det;

                // Update point
                final double xtmp = omega * dx + ( 1.0 - omega ) * _cp[id].x; 
                // omega relaxes the step: 1 takes the solved point, and 0.8 keeps 20 percent of
                // the old position. Example: an old x of 1.0 and a solved x of 2.0 with omega 0.8
                // give 1.8.
                final double ytmp = omega * dy + ( 1.0 - omega ) * _cp[id].y; 
                _cp[id].x = xtmp;
                _cp[id].y = ytmp;
            }
        }
}

/**
 * Add an observer to topology.
 */
public void addObserver( Observer o )
{
    _observable.addObserver( o );
}

/**
 * How many observers?
 */
public int countObservers()
{
    return _observable.countObservers();
}

/**
 * Delete observer.
 */
public void deleteObserver( Observer o )
{
    _observable.deleteObserver( o );
}

/**
 * Has topology been modified since last notification?
 */
public boolean hasChanged()
{
    // setChanged is called only inside the overridden notifyObservers, and java.util.Observable
    // clears the flag before calling its observers, so a check made outside a notification reads
    // false.
    return _observable.hasChanged();
}

/**
 * Notify all observers unconditionnally.
 */
public void notifyObservers()
{
    // java.util.Observable sends nothing unless hasChanged() is true, so _observable is a subclass
    // that raises that flag through setChanged() before each notification.
    _observable.notifyObservers();
}

/**
 * Notify all observers unconditionnally with an object argument.
 */
public void notifyObservers( Object arg )
{
    _observable.notifyObservers( arg );
}

public TopologyDisplayObject makeDisplayObject( TransformUpdater updater )
{
    // The new object is registered before it is returned, so later grid changes reach it. Its
    // caches stay null until update() runs, for example through updateDisplayObjectsVector, and
    // drawing must wait for that.
    TopologyDisplayObject ddo = new TopologyDisplayObject( updater );
    _displayObjectsVector.add( ddo );
    return ddo;
}

public void NormalizeAllDisplayObjects( double originx, double originy, double scalex, double scaley )
{
    if ( null == this._cp ) return;
    // The four-argument normalize is not declared in TopologyDisplayObject, so this call resolves
    // to DisplayObject's version.
    for ( int k = 0, m = _displayObjectsVector.size(); k < m; k++ )
        ((TopologyDisplayObject)_displayObjectsVector.get(k)).normalize(originx, originy, scalex, scaley);
}

public void UpdateControlPointForAllDisplayObjects( int k )
{
    // Refreshes only point k's normalized coordinates in each display object. The caches must
    // already have been sized by update(), or this throws NullPointerException.
    if ( null == this._cp ) return;
    for ( int m = 0, size = _displayObjectsVector.size(); m < size; m++ )
        ((TopologyDisplayObject)_displayObjectsVector.get(m)).UpdateControlPoint( k );
}

/**
 * Get Vertex2 global index from i and j.
 */
public int getVertex2( int i, int j )
{
    // Row-major index: (i,j) maps to i + j*_ilines. Example: with ilines=4, (2,1) gives 6.
    return i + j * this._ilines;
}

public static int getVertex2(int i, int j, int ilines)
{
    return i + j * ilines;
}

public static int getVertex2Cyclic(int i, int j, int ilines, int jlines)
{
    // Wraps indices at or beyond the line counts. Java's % keeps the sign, so only non-negative i
    // and j wrap. Example: with ilines=4 and jlines=3, (5,3) maps to (1,0), index 1.
    return ( i % ilines) + (j % jlines) * ilines;
}

/**
 * Get i and j from Vertex2 global index.
 */
public static void vertex2ij(int[] ij, int k, int ilines)
{
    // Inverse of getVertex2: with ilines=4, k=6 gives j=1 and i=2.
    int j = k / ilines;
    int i = k - j * ilines;
    ij[0] = i;
    ij[1] = j;
}

/**
 * Check the validity of the grid topology.
 */
public String checkTopology()
{
    StringBuffer out = new StringBuffer();
    // The diagonal from (i,j) to (i+1,j+1) splits each cell into two triangles. Both must have
    // positive area when taken counter-clockwise, which the two cross products below test.
    for ( int j = 0; j < _jlines-1; j++ )
        for ( int i = 0; i < _ilines-1; i++ )
        {
            int v1 = getVertex2(  i  , j );
            int v2 = getVertex2( i+1 , j );
            int v3 = getVertex2( i+1 , j+1 );
            int v4 = getVertex2(  i  , j+1 );
            // First do a translate of origin
            double xo = _cp[v1].x;
            double yo = _cp[v1].y;
            double ax = _cp[v2].x - xo;
            double ay = _cp[v2].y - yo;
            double bx = _cp[v3].x - xo;
            double by = _cp[v3].y - yo;
            double cx = _cp[v4].x - xo;
            double cy = _cp[v4].y - yo;
            // Cross products
            double p1 = Topology2D.crossProduct( ax, ay, bx, by ); 
            double p2 = Topology2D.crossProduct( bx, by, cx, cy ); 
            // A unit square gives a=(1,0), b=(1,1) and c=(0,1), so p1 = 1 and p2 = 1 and the cell
            // passes. Folded or flipped cells make a product 1e-50 or less. Reported indices are
            // 1-based, and an empty result means every cell passed.
            if ( p1 <= 1.e-50 || p2 <= 1e-50 )
                out.append("cell " + (i+1) + " " + (j+1) + " is bad.");
        }
    return out.toString();
}

public static double crossProduct(double ax, double ay, double bx, double by )
{
    // The z component of the 2D cross product, which is positive when b lies counter-clockwise
    // from a.
    return ax * by - bx * ay;
}

/**
 * Merge the control point and key points geometry. This function
 * can be computationally expensive.
 */
public void mergeControlPointAndKeyPoints( Geometry2D geometry, double tolerance )
{
    // Clears every merge first, so this rebuilds the whole map rather than adding to it.
    if ( null == _cp ) return;
    for ( int i = 0; i < _cp.length; i++ )
        _mergeCp[i] = -1;
    Vertex2DVector keyPoints = geometry.getKeyPointsVector();
    intVector keyPointsMergeMap = geometry.getKeyPointMergeMap();
    // The used-key bits are reset only for indices below the current key point count.
    for ( int i = 0; i < keyPoints.size(); i++ )
        _usedKeyPoints.clear(i);
    // Distances are compared squared, so no square roots are needed. Example: tolerance 0.1 gives
    // 0.01; a key point 0.08 away (0.0064) merges, and one 0.12 away (0.0144) does not.
    double sqtolerance = tolerance * tolerance;
    for ( int i = 0; i < _cp.length; i++ )
    {
        Vertex2D cp = _cp[i];
        double best = Float.MAX_VALUE;
        Vertex2D found = null;
        int foundNum = -1;
        for ( int j = 0; j < keyPoints.size(); j++ )
        {
            // Only key points that are their own entry in the geometry's merge map take part, and
            // a key point taken by an earlier control point is skipped. Control points are served
            // in index order, so the lower index claims a shared nearest key point.
            if (keyPointsMergeMap.get(j) != j ) continue;
            if ( _usedKeyPoints.get(j) ) continue;
            Vertex2D keyPoint = keyPoints.get(j);
            double newx = keyPoint.x - cp.x;
            double newy = keyPoint.y - cp.y;
            double distance = newx * newx + newy * newy;
            if ( distance < best ) 
            {
                best = distance;
                found = keyPoint;
                foundNum = j;
            }
        }
        // A key point is marked used only when a merge happens; if the nearest one is beyond
        // tolerance, it stays free for later control points. With no eligible key point, best
        // stays at Float.MAX_VALUE and nothing merges.
        if ( best <= sqtolerance )
        {
            mergeControlPointAndKeyPoint( i, foundNum, found );
            _usedKeyPoints.set(foundNum);
        }
    }
}

/**
 * Write out topology information in XML format.
 */
public void writeXMLFormat( PrintWriter out ) throws IOException
{
    // Nothing is written before a grid exists. Each size element precedes its data, the order
    // LoadXMLData needs in order to allocate. Points go out one "x y" pair per line, and merge
    // entries one per line.
    if ( null == _cp ) return;
    System.out.println("Inside topology2d: writexmlformat");
    out.println("<Topology2D>");
    out.println("    <ilines>"+_ilines+"</ilines>");
    out.println("    <jlines>"+_jlines+"</jlines>");
    out.println("    <cp>");
    out.println("<size>"+_cp.length+"</size>");
    out.println("<doubledata>");
    for (int i =0; i < _cp.length; i++)
    {
       out.println(_cp[i].x+" "+_cp[i].y);
    }
    out.println("</doubledata>");
    out.println("    </cp>");
    out.println("    <mergecp>");
    out.println("<size>"+_mergeCp.length+"</size>");
    out.println("<intdata>");
    for (int i =0; i < _mergeCp.length; i++)
    {
       out.println(_mergeCp[i]);
    }
    out.println("</intdata>");
    out.println("    </mergecp>");
    out.println("</Topology2D>");
    System.out.println("Inside topology2d: writexmlformat done");
}

/**
 * Create a handler for reading this topology from XML.
 */
public LoadXMLData getLoadXMLData()
{
    return new LoadXMLData();
}

/**
 * A class that encapsulates a XML BFC handler for Topology2D. 
 * Uses the {@link com.zenrovel.grid2da.readers.BfcHandlerImpl} SAX1 model for a definition.
 *
 * @see com.zenrovel.grid2da.readers.BfcHandlerImpl
 */
public class LoadXMLData extends BfcHandlerImpl
{
  /**
   * These flags tell the shared size, doubledata and intdata handlers whether parsing is inside cp
   * or inside mergecp.
   */
  private boolean _cpflag=false;
  private boolean _mergecpflag=false;;
  private int _cpsize;
  private int _mergecpsize;
  /**
   * When false, merge entries in the file are ignored, and the points keep the all -1 map set when
   * they were read.
   */
  private boolean _doMergeCp = true;
  
  public void setMergeCp( boolean doMergeCp )
  {
    _doMergeCp = doMergeCp;
  }

  public void handle_ilines(String text, AttributeList _attrs) throws SAXException
  { 
    // As an inner class, the handler writes parsed values straight into the enclosing topology's
    // fields, without taking an undo snapshot.
    _ilines = Integer.parseInt(text.trim());
  }

    public void handle_jlines(String text, AttributeList _attrs) throws SAXException
  { 
    _jlines = Integer.parseInt(text.trim());
  }

   public void start_mergecp(AttributeList _attrs) throws SAXException
  { 
    _mergecpflag=true;
  }

   public void end_mergecp() throws SAXException
  {
      _mergecpflag=false;   
  }

     public void start_cp(AttributeList _attrs) throws SAXException
  { 
    _cpflag = true;
  }

     public void end_cp() throws SAXException
  {
      _cpflag = false;   
  }

   public void handle_doubledata(String text, AttributeList _attrs) throws SAXException
  { 
    // _cpsize must already hold the size read inside cp, since the array is allocated from it.
    // Tokens are read in x,y pairs, so an odd count throws NoSuchElementException, and more pairs
    // than _cpsize throws ArrayIndexOutOfBoundsException.
    if (_cpflag)
    {
      double x1,y1;
      StringTokenizer st = new StringTokenizer(text,", \r\n\t;:");
      _cp  = new Vertex2D[_cpsize];
      int i=0;
      while (st.hasMoreTokens()) {
       x1 = Double.parseDouble(st.nextToken());
       y1 = Double.parseDouble(st.nextToken());
       _cp[i] =  new Vertex2D(x1, y1);
       i++;
      }
      // Reading the points resets the merge map to all -1. mergecp must therefore come after cp
      // for its entries to survive, which is the order writeXMLFormat uses.
      _mergeCp = new int[_cpsize];
      for ( int ii = 0; ii < _mergeCp.length; ii++ )
         _mergeCp[ii] = -1;
      initCopyForUndoSmoothTopology();
      updateDisplayObjectsVector();
    }
  }

   public void handle_intdata(String text, AttributeList _attrs) throws SAXException
  { 
    if ( _mergecpflag && _doMergeCp ) 
    {
      // The existing map is reused when its length already matches the declared size.
      if (( null == _mergeCp ) || (_mergeCp.length != _mergecpsize)) 
          _mergeCp = new int[_mergecpsize];
      StringTokenizer st = new StringTokenizer(text,", \r\n\t;:");
      int i=0;
      while (st.hasMoreTokens()) {
       _mergeCp[i] = Integer.parseInt(st.nextToken());
       i++;
      }
      updateDisplayObjectsVector();
    }
  }

   public void handle_size(String text, AttributeList _attrs) throws SAXException
  { 
     // Inside mergecp with merge loading off, the size falls through to the cp branch, which only
     // applies while _cpflag is set.
     if (_mergecpflag  && _doMergeCp ) _mergecpsize = Integer.parseInt(text.trim());
     else if (_cpflag)  _cpsize = Integer.parseInt(text.trim());
   }
}

/**
 * Display object associated with this topology.
 */
public class TopologyDisplayObject extends DisplayObject
{
/**
 * Reference to updater for transform AffineTransform from the camera. 
 */
private TransformUpdater _updater;

/**
 * Cache for normalized coodinates, i.e. rendered with respect to a 
 * bounding box origin and scale. 
 */
private float[] _normalizedCoordinates;

/**
 * Cache for displayed coordinates, i.e. rendered in arbitrary reference 
 * system. 
 */
private float[] _displayCoordinates;

/**
 * Cache for pixel coordinates, i.e. scaled according to zoom parameter. 
 */
private float[] _pixelCoordinates;

/**
 * Boolean for showing numbers on non-merged control points. 
 */
private boolean _showTopologyControlPointNumbers = false;

/**
 * Boolean for forcing showing only the shell of the topology and not 
 * all nodes inside.
 */
private boolean _showBoundaryTopologyOnly = false;

/**
 * Boolean for showing numbers with a different colour on merged
 * control points.
 */
private boolean _showMergedControlPointNumbers = false;

/**
 * Colour for showing numbers on merged
 * control points.
 */
private Color _mergeNumbersColor = null;

/**
 * _isEZGrid switches the grid lines to red and unmerged labels to letter-number form.
 */
private boolean _isEZGrid = false;

/**
 * Base character codes for the labels; only _upperCase is read by this class.
 */
private int _upperCase = 'A';
private int _lowerCase = 'a';

//
// Constructor
//
/** 
 * Constructor for a topology display object overseen by the
 * given transform updater.
 */
public TopologyDisplayObject( TransformUpdater updater )
{
    _updater = updater;
    _mergeNumbersColor = Color.green;
}

//
// Members
//
/**
 * Gets the pixel point selected in mouse coordinates.
 *
 * @param x horizontal coordinate (pixel).
 * @param y vertical coordinate (pixel).
 */
public int getSelectedTopologyControlPoint( double x, double y )
{
    // Returns -1 until update() has allocated the pixel cache.
    if ( null == _pixelCoordinates ) return -1;
    double mindistance2 = Float.MAX_VALUE;
    int minIndex = -1;
    int n = Topology2D.this._cp.length;
    for ( int i = 0; i < n; i++ )
    {
        int i2 = 2*i;
        double dx = _pixelCoordinates[i2] - x;
        double dy = _pixelCoordinates[i2+1] - y;
        double distance2 = dx * dx + dy * dy;
        if ( distance2 < mindistance2 ) 
        {
            mindistance2 = distance2;
            minIndex = i;
        }
    }
    // The tolerance is compared with the squared distance, so a point is picked within about 2.83
    // pixels. Example: a click 2 pixels across and 2 down (8) misses, while 2 across and 1 down
    // (5) hits.
    double tolerance = 8.0;
    if ( mindistance2 < tolerance ) return minIndex;
    return -1;
}

public void UpdateControlPoint( int i )
{
    // Only the normalized cache changes. The display and pixel caches keep the old position until
    // the transform updates run again. The origin and scale are the same as in normalize().
    int i2 = 2 * i;
    Vertex2D p = Topology2D.this._cp[i];
    this._normalizedCoordinates[i2] = (float) ((p.x - _originx) * _scalex);
    this._normalizedCoordinates[i2+1] = (float) ((p.y - _originy) * _scaley);
}

/**
 * Draw display object.
 */
public void draw( Graphics2D g2 )
{
    // Draws nothing before a grid exists. Block highlights are painted after the grid lines and
    // markers, so they cover them half-transparently.
    if ( null == Topology2D.this._cp ) return;
    if ( _showBoundaryTopologyOnly ) drawBoundaryOnly(g2);
         else drawAll(g2);

    if (( Topology2D.this._showHorizontalBlocks ) ) {
      System.out.println("Show horizontal blocks = " + Topology2D.this._showHorizontalBlocks);
      colourHorizontalBlocks(g2);
    }
    if (( Topology2D.this._showVerticalBlocks ) ) {
      System.out.println("Show vertical blocks = " + Topology2D.this._showVerticalBlocks);
      colourVerticalBlocks(g2);
    }
}

public void drawOutLine( Graphics2D g2 )
{
g2.setColor(Color.blue);
int[] ij = Topology2D.this.getIJUnitBlock();
int i = ij[0]; int j = ij[1];
System.out.println(" in outline i = " + i + " j = " + j);

for ( int ii = 0; ii < Topology2D.this._ilines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  ii  , j );
  int index2 = Topology2D.this.getVertex2(  ii+1  , j );
  int k1 = 2 * index1;
  int k2 = 2 * index2;
  g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
}
for ( int ii = 0; ii < Topology2D.this._ilines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  ii  , j+1 );
  int index2 = Topology2D.this.getVertex2(  ii+1  , j+1 );
  int k1 = 2 * index1;
  int k2 = 2 * index2;
  g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
}
// J-lines
g2.setColor(Color.red);
for ( int ii = 0; ii < Topology2D.this._jlines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  i  , ii  );
  int index2 = Topology2D.this.getVertex2(  i  , ii+1  );
  int k1 = 2 * index1;
  int k2 = 2 * index2;
  g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
}
for ( int ii = 0; ii < Topology2D.this._jlines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  i-1  , ii  );
  int index2 = Topology2D.this.getVertex2(  i-1  , ii+1  );
  int k1 = 2 * index1;
  int k2 = 2 * index2;
  g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
}

}

public void drawOutLine2( Graphics2D g2 )
{
float[] components=null;
Color color = Color.blue;
// The fill takes the chosen colour's components but builds the Color in Color.blue's colour space
// with alpha 0.5. Both are sRGB for these constants, so the fill is that colour at half opacity.
float[] colorComponents = color.getColorComponents(color.getColorSpace(), components);
g2.setColor( new Color(Color.blue.getColorSpace(), colorComponents, 0.5f ));
int[] ij = Topology2D.this.getIJUnitBlock();
int i = ij[0]; int j = ij[1];
System.out.println(" in outline i = " + i + " j = " + j);
int[] x = new int[4];
int[] y = new int[4];
// Fills each cell of the band between J lines j and j+1 as a quad, with corners in the order
// (ii,j), (ii+1,j), (ii+1,j+1), (ii,j+1).
for ( int ii = 0; ii < Topology2D.this._ilines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  ii  , j );
  int index2 = Topology2D.this.getVertex2(  ii+1  , j );    
  int index3 = Topology2D.this.getVertex2(  ii+1  , j+1 );
  int index4 = Topology2D.this.getVertex2(  ii  , j+1 );  

  int k1 = 2 * index1;
  int k2 = 2 * index2;
  int k3 = 2 * index3;
  int k4 = 2 * index4;
x[0] = (int) this._pixelCoordinates[k1];   
y[0] = (int) this._pixelCoordinates[k1+1];  
x[1] = (int) this._pixelCoordinates[k2];  
y[1] = (int) this._pixelCoordinates[k2+1];
x[2] = (int) this._pixelCoordinates[k3];   
y[2] = (int) this._pixelCoordinates[k3+1];  
x[3] = (int) this._pixelCoordinates[k4]; 
y[3] = (int) this._pixelCoordinates[k4+1];
  g2.fillPolygon(x, y, 4);
}

// J-lines
color = Color.red;
colorComponents = color.getColorComponents(color.getColorSpace(), components);
g2.setColor( new Color(Color.blue.getColorSpace(), colorComponents, 0.5f ));
for ( int jj = 0; jj < Topology2D.this._jlines-1; jj++ )
{
  int index1 = Topology2D.this.getVertex2(  i-1  , jj  );
  int index2 = Topology2D.this.getVertex2(  i  , jj  );    
  int index3 = Topology2D.this.getVertex2(  i  , jj+1 );
  int index4 = Topology2D.this.getVertex2(  i-1  , jj+1 );  

  int k1 = 2 * index1;
  int k2 = 2 * index2;
  int k3 = 2 * index3;
  int k4 = 2 * index4;
x[0] = (int) this._pixelCoordinates[k1];   
y[0] = (int) this._pixelCoordinates[k1+1];  
x[1] = (int) this._pixelCoordinates[k2];  
y[1] = (int) this._pixelCoordinates[k2+1];
x[2] = (int) this._pixelCoordinates[k3];   
y[2] = (int) this._pixelCoordinates[k3+1];  
x[3] = (int) this._pixelCoordinates[k4]; 
y[3] = (int) this._pixelCoordinates[k4+1];
  g2.fillPolygon(x, y, 4);
}

}

public void colourHorizontalBlocks( Graphics2D g2 )
{
float[] components=null;
Color color = Color.blue;
float[] colorComponents = color.getColorComponents(color.getColorSpace(), components);
g2.setColor( new Color(Color.blue.getColorSpace(), colorComponents, 0.5f ));
Topology2D.this.getIJUnitBlock();
// The row comes from setJUnitBlock, not from the IJ pair, and must lie in 0..jlines-2.
int j = Topology2D.this.getJUnitBlock();
System.out.println(" in colour horizontal blocks : j = " + j);
int[] x = new int[4];
int[] y = new int[4];
for ( int ii = 0; ii < Topology2D.this._ilines-1; ii++ )
{
  int index1 = Topology2D.this.getVertex2(  ii  , j );
  int index2 = Topology2D.this.getVertex2(  ii+1  , j );    
  int index3 = Topology2D.this.getVertex2(  ii+1  , j+1 );
  int index4 = Topology2D.this.getVertex2(  ii  , j+1 );  

  int k1 = 2 * index1;
  int k2 = 2 * index2;
  int k3 = 2 * index3;
  int k4 = 2 * index4;
x[0] = (int) this._pixelCoordinates[k1];   
y[0] = (int) this._pixelCoordinates[k1+1];  
x[1] = (int) this._pixelCoordinates[k2];  
y[1] = (int) this._pixelCoordinates[k2+1];
x[2] = (int) this._pixelCoordinates[k3];   
y[2] = (int) this._pixelCoordinates[k3+1];  
x[3] = (int) this._pixelCoordinates[k4]; 
y[3] = (int) this._pixelCoordinates[k4+1];
  g2.fillPolygon(x, y, 4);
}
}

public void colourVerticalBlocks( Graphics2D g2 )
{
int i = Topology2D.this.getIUnitBlock();
System.out.println(" in colour vertical blocks : i = " + i);
int[] x = new int[4];
int[] y = new int[4];
float[] components=null;
Color color = Color.red;
float[] colorComponents = color.getColorComponents(color.getColorSpace(), components);
g2.setColor( new Color(Color.blue.getColorSpace(), colorComponents, 0.5f ));
for ( int jj = 0; jj < Topology2D.this._jlines-1; jj++ )
{
  int index1 = Topology2D.this.getVertex2(  i-1  , jj  );
  int index2 = Topology2D.this.getVertex2(  i  , jj  );    
  int index3 = Topology2D.this.getVertex2(  i  , jj+1 );
  int index4 = Topology2D.this.getVertex2(  i-1  , jj+1 );  

  int k1 = 2 * index1;
  int k2 = 2 * index2;
  int k3 = 2 * index3;
  int k4 = 2 * index4;
x[0] = (int) this._pixelCoordinates[k1];   
y[0] = (int) this._pixelCoordinates[k1+1];  
x[1] = (int) this._pixelCoordinates[k2];  
y[1] = (int) this._pixelCoordinates[k2+1];
x[2] = (int) this._pixelCoordinates[k3];   
y[2] = (int) this._pixelCoordinates[k3+1];  
x[3] = (int) this._pixelCoordinates[k4]; 
y[3] = (int) this._pixelCoordinates[k4+1];
  g2.fillPolygon(x, y, 4);
}
}
/**
 * Topologies draw no name.
 */
public void drawName( Graphics2D _g2 )
{
}

/**
 * Draw the "blocks" boundary of the topology. 
 */
private void drawBoundaryOnly( Graphics2D _g2 )
{
    _g2.setColor( Color.cyan );
    if ( _isEZGrid )       
        _g2.setColor( Color.red );

    // I-lines (trust laziness)
    for ( int j =0; j < Topology2D.this._jlines; j+=Topology2D.this._jlines-1)
        for ( int i = 0; i < Topology2D.this._ilines-1; i++ )
        {
            int index1 = Topology2D.this.getVertex2(i,j);
            int index2 = Topology2D.this.getVertex2(i+1,j);    
            int k1 = 2 * index1;
            int k2 = 2 * index2;
            _g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
                    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
        }
    // J-lines
    _g2.setColor( Color.yellow );    
    if ( _isEZGrid )       
        _g2.setColor( Color.red );
    for ( int i =0; i < Topology2D.this._ilines; i+=Topology2D.this._ilines-1)
        for ( int j = 0; j < Topology2D.this._jlines-1; j++ )
        {
            int index1 = Topology2D.this.getVertex2(i,j);
            int index2 = Topology2D.this.getVertex2(i,j+1);
            int k1 = 2 * index1;
            int k2 = 2 * index2;
            _g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
                    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
        }

    // Draw boundary control points: square if not merged, circle if merged
    // Fast variant: go twice
    for ( int j = 0; j < Topology2D.this._jlines; j+=Topology2D.this._jlines-1)
        for ( int i = 0; i < Topology2D.this._ilines; i++ )
        {
            // Markers are an outline square for an unmerged point and a filled circle for a merged
            // one. The first pass covers the bottom and top rows and the second the left and right
            // columns, so corner markers are drawn twice.
            int controlIndex = Topology2D.this.getVertex2(i,j);
            int k1 = 2 * controlIndex;
            int x = (int) this._pixelCoordinates[k1];
            int y = (int) this._pixelCoordinates[k1+1];
            if (Topology2D.this._mergeCp[controlIndex] < 0 )
                _g2.drawRect( x - 4, y - 4, 8, 8 );
            else
                _g2.fillOval( x - 4, y - 4, 8, 8 );
        }
    for ( int j = 0; j < Topology2D.this._jlines; j+= 1)
        for ( int i = 0; i < Topology2D.this._ilines; i+=Topology2D.this._ilines-1 )
        {
            int controlIndex = Topology2D.this.getVertex2(i,j);
            int k1 = 2 * controlIndex;
            int x = (int) this._pixelCoordinates[k1];
            int y = (int) this._pixelCoordinates[k1+1];
            if (Topology2D.this._mergeCp[controlIndex] < 0 )
                _g2.drawRect( x - 4, y - 4, 8, 8 );
            else
                _g2.fillOval( x - 4, y - 4, 8, 8 );
        }
    // Labels are 1-based (i,j) pairs. A merged point is labelled only when merged numbers are
    // shown, in _mergeNumbersColor, and the previous colour is restored afterwards.
    if ( _showTopologyControlPointNumbers )
    {
        if ( !_isEZGrid )
        {
            for ( int j = 0; j < Topology2D.this._jlines; j+=Topology2D.this._jlines-1)
                for ( int i = 0; i < Topology2D.this._ilines; i++ )
                {
                    int controlIndex = Topology2D.this.getVertex2(i,j);
                    int k1 = 2 * controlIndex;
                    int x = (int) this._pixelCoordinates[k1];
                    int y = (int) this._pixelCoordinates[k1+1];
                    if (Topology2D.this._mergeCp[controlIndex] < 0 )
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                    else if ( _showMergedControlPointNumbers )
                    {
                        Color oldColor = _g2.getColor();
                        _g2.setColor( _mergeNumbersColor );
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                        _g2.setColor( oldColor );
                    }
                }
        }
        else
        {
            // In EZ-grid mode only the left and right columns are labelled, with a row letter and
            // a 1-based column number.
            for ( int j = 0; j < Topology2D.this._jlines; j+= 1)
                for ( int i = 0; i < Topology2D.this._ilines; i+=Topology2D.this._ilines -1 )
                {
                    int controlIndex = Topology2D.this.getVertex2(i,j);
                    int k1 = 2 * controlIndex;
                    int x = (int) this._pixelCoordinates[k1];
                    int y = (int) this._pixelCoordinates[k1+1];
                    if (Topology2D.this._mergeCp[controlIndex] < 0 )
                    {
                        String sLetter = "";
                        // Row index to letters: 0..25 give A..Z, and from 26 on a leading letter
                        // counts the groups of 26. Example: j=27 gives prefix A and remainder 1,
                        // so the point at i=4 is labelled AB5.
                        int letterIndex = j;
                        if ( letterIndex >= 26 )
                        {
                            sLetter = ""+ (char)(_upperCase+(letterIndex/26)-1 );
                        }
                        letterIndex = letterIndex - 26*(letterIndex/26);
                        sLetter = sLetter + (char)(_upperCase+letterIndex) + (i+1);
                        _g2.drawString( sLetter, x - 16, y - 6 );
                    }
                    else if ( _showMergedControlPointNumbers )
                    {
                        Color oldColor = _g2.getColor();
                        _g2.setColor( _mergeNumbersColor );
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                        _g2.setColor( oldColor );
                    }
                }
        }
    }
}

/**
 * Draw the representation of the topology. 
 */
private void drawAll( Graphics2D _g2 )
{
    // Same colours, markers and labels as drawBoundaryOnly, but over every line and every point.
    _g2.setColor( Color.cyan );
    if ( _isEZGrid )
        _g2.setColor( Color.red );
    // I-lines (trust laziness)
    for ( int j =0; j < Topology2D.this._jlines; j++ )
        for ( int i = 0; i < Topology2D.this._ilines-1; i++ )
        {
            int index1 = Topology2D.this.getVertex2(i,j);
            int index2 = Topology2D.this.getVertex2(i+1,j);    
            int k1 = 2 * index1;
            int k2 = 2 * index2;
            _g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
                    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
        }
    // J-lines
    _g2.setColor( Color.yellow );
    if ( _isEZGrid )
        _g2.setColor( Color.red );
    for ( int i = 0; i < Topology2D.this._ilines; i++ )
        for ( int j = 0; j < Topology2D.this._jlines-1; j++ )
        {
            int index1 = Topology2D.this.getVertex2(i,j);
            int index2 = Topology2D.this.getVertex2(i,j+1);
            int k1 = 2 * index1;
            int k2 = 2 * index2;
            _g2.drawLine( (int) this._pixelCoordinates[k1], (int) this._pixelCoordinates[k1+1],
                    (int) this._pixelCoordinates[k2], (int) this._pixelCoordinates[k2+1] );
        }

    // Draw control point
    // Fast variant 1 square for non-merged control points
    // 1 circle for merged  control points
    for ( int j = 0; j < Topology2D.this._jlines; j++ )
        for ( int i = 0; i < Topology2D.this._ilines; i++ )
        {
            int controlIndex = Topology2D.this.getVertex2(i,j);
            int k1 = 2 * controlIndex;
            int x = (int) this._pixelCoordinates[k1];
            int y = (int) this._pixelCoordinates[k1+1];
            if (Topology2D.this._mergeCp[controlIndex] < 0 )
                _g2.drawRect( x - 4, y - 4, 8, 8 );
            else
                _g2.fillOval( x - 4, y - 4, 8, 8 );
        }
    if ( _showTopologyControlPointNumbers )
    {
        if ( !_isEZGrid )
        {
            for ( int j = 0; j < Topology2D.this._jlines; j++ )
                for ( int i = 0; i < Topology2D.this._ilines; i++ )
                {
                    int controlIndex = Topology2D.this.getVertex2(i,j);
                    int k1 = 2 * controlIndex;
                    int x = (int) this._pixelCoordinates[k1];
                    int y = (int) this._pixelCoordinates[k1+1];
                    if (Topology2D.this._mergeCp[controlIndex] < 0 )
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                    else if ( _showMergedControlPointNumbers )
                    {
                        Color oldColor = _g2.getColor();
                        _g2.setColor( _mergeNumbersColor );
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                        _g2.setColor( oldColor );
                    }
                }
        }
        else
        {
            // Here EZ-grid labels cover every unmerged point, not just the side columns.
            for ( int j = 0; j < Topology2D.this._jlines; j+= 1)
                for ( int i = 0; i < Topology2D.this._ilines; i+=1 )
                {
                    int controlIndex = Topology2D.this.getVertex2(i,j);
                    int k1 = 2 * controlIndex;
                    int x = (int) this._pixelCoordinates[k1];
                    int y = (int) this._pixelCoordinates[k1+1];
                    if (Topology2D.this._mergeCp[controlIndex] < 0 )
                    {
                        String sLetter = "";
                        int letterIndex = j;
                        if ( letterIndex >= 26 )
                        {
                            sLetter = ""+ (char)(_upperCase+(letterIndex/26)-1 );
                        }
                        letterIndex = letterIndex - 26*(letterIndex/26);
                        sLetter = sLetter + (char)(_upperCase+letterIndex) + (i+1);
                        _g2.drawString( sLetter, x - 16, y - 6 );
                    }
                    else if ( _showMergedControlPointNumbers )
                    {
                        Color oldColor = _g2.getColor();
                        _g2.setColor( _mergeNumbersColor );
                        _g2.drawString( "("+(i+1)+","+(j+1)+")", x - 16, y - 6 );
                        _g2.setColor( oldColor );
                    }
                }
        }
    }
} 

/**
 * Computes the normalized coordinates from the maximum and
 * minimum of the analysis bounding box. The normalized coordinates
 * are defined as the coordinates of full view on the bounding box.
 */
public void normalize()
{
    // Maps each point by (p - origin) * scale into interleaved pairs, x at 2k and y at 2k+1, using
    // DisplayObject's origin and scale fields. Example: origin 10 and scale 0.5 map x = 14 to 2.
    // update() must have allocated the cache first.
    if ( null == Topology2D.this._cp ) return;
    for ( int i=0, n=Topology2D.this._cp.length; i < n; i++ )
    {
        int i2 = 2 * i;
        Vertex2D p = Topology2D.this._cp[i];
        this._normalizedCoordinates[i2] = (float) ((p.x-_originx)*_scalex);
        this._normalizedCoordinates[i2+1] = (float) ((p.y-_originy)*_scaley);
    }
}

/**
 * Update the display object given an observable and an argument.
 * 
 * @param o Observable 
 * @param arg Argument
 */
public void update0( Observable o, Object arg )
{
}

/**
 * Traslate and zoomn from pixel coordinates viewer. 
 */
public void updateDisplayCoordinatesToPixels( AffineTransform transform )
{
    // The pixel cache is the display cache with the view transform applied, both holding
    // _cp.length points. Nothing happens before update() has allocated the caches.
    if ( null == _displayCoordinates ) return;
    transform.transform( _displayCoordinates, 0,  
            _pixelCoordinates, 0, Topology2D.this._cp.length );
} 

/**
 * Update function called when modifying view and want to update the
 * display coordinates in world coordinates. This update is done independently 
 * of the observable update machinery.
 */
public void updateDisplayCoordinates( AffineTransform transform )
{
    // Applies the transform to the display cache in place.
    if ( null == _displayCoordinates ) return;
    transform.transform( _displayCoordinates, 0,  
            _displayCoordinates, 0, Topology2D.this._cp.length );
} 

/**
 * Update function called when modifying view and want to update the
 * display coordinates. This update is done independently 
 * of the observable update machinery. 
 */
public void updateNormalizedCoordinatesToDisplayCoordinates( AffineTransform transform )
{
    // Maps normalized coordinates into the display cache. The null test checks the display cache,
    // which update() allocates together with the other two.
    if ( null == _displayCoordinates ) return;
    transform.transform( _normalizedCoordinates, 0,  
            _displayCoordinates, 0, Topology2D.this._cp.length );
} 

/**
 * Enables/disable to show node numbers. 
 */ 
public void showTopologyControlPointNumbers( boolean status )
{
    _showTopologyControlPointNumbers = status;
}

/**
 * Update this display object because of an exterior event, i.e. pixel buffer changed.
 */
public void update()
{
    // Caches are reallocated only when too short; after a shrink they keep their old length, and
    // the unused tail is ignored because loops and transforms use _cp.length. Reallocation drops
    // display and pixel values, so the transforms must run again before drawing.
    int n = 2 * Topology2D.this._cp.length;
    if (( null == _normalizedCoordinates ) || 
        ( _normalizedCoordinates.length < n ))
    {
        _normalizedCoordinates = new float[n];
        _displayCoordinates = new float[n];
        _pixelCoordinates = new float[n];
    }
    normalize();
}

/**
 * Show only the boundary topology and not the entire thing. 
 */
public void showBoundaryTopologyOnly( boolean status )
{
    _showBoundaryTopologyOnly = status;
}

/**
 * Show numbers on merged control points. 
 */
public void showMergedControlPointNumbers( boolean status )
{
    _showMergedControlPointNumbers = status;
}

public void setEZGridMode( boolean status )
{
  _isEZGrid = status;
}

/**
 * free the allocated memory for the object.
 */
public void nullify()
{
    // Drops the caches; a later update() reallocates them, because it tests for null.
    _updater = null;
    _displayCoordinates = null;
    _normalizedCoordinates = null;
    _pixelCoordinates = null;
}

}

/**
 * Do a transfinite interpolation between a quad.
 */
public static void doTransfinite2D( Vertex2D[] CP, int Umin, int Vmin, int Umax, int Vmax, int DIMU )
{
    // Coons-patch interpolation: each interior point is the sum of the linear blends between
    // opposite edges, minus the bilinear blend of the four corners, so the edges are reproduced
    // exactly. Only points strictly inside [Umin,Umax] x [Vmin,Vmax] are written, and DIMU is the
    // row length.
    double du = Umax-Umin;
    double dv = Vmax-Vmin;
    for ( int v = Vmin+1; v < Vmax; v++ )
        for ( int u = Umin+1; u < Umax; u++ )
        {
            double U = (u-Umin)/du;
            double OneMinU = 1.0 - U;
            double V = (v-Vmin)/dv;
            double OneMinV = 1.0 - V;
            // The corners v1..v4 do not depend on u or v. v5 and v6 are the top and bottom edge
            // points in column u, and v7 and v8 the right and left edge points in row v.
            int v1 = Umax + Vmax * DIMU;
            int v2 = Umax + Vmin * DIMU;
            int v3 = Umin + Vmax * DIMU;
            int v4 = Umin + Vmin * DIMU;
            int v5 = u + Vmax * DIMU;
            int v6 = u + Vmin * DIMU;
            int v7 = Umax + v * DIMU;
            int v8 = Umin + v * DIMU;
            int vv = u + v * DIMU;

            // Example with a unit square and straight edges at U = V = 0.5: the edge blends give
            // 0.5 + 0.5 = 1, the corner term gives 0.5, so x = 0.5 as expected.
            CP[vv].x = OneMinU * CP[v8].x + U * CP[v7].x + OneMinV * CP[v6].x + V * CP[v5].x
                    - OneMinU * OneMinV * CP[v4].x - OneMinU * V * CP[v3].x - U * OneMinV * CP[v2].x - U * V * CP[v1].x;
            CP[vv].y = OneMinU * CP[v8].y + U * CP[v7].y + OneMinV * CP[v6].y + V * CP[v5].y
                    - OneMinU * OneMinV * CP[v4].y - OneMinU * V * CP[v3].y - U * OneMinV * CP[v2].y - U * V * CP[v1].y;
        }
    return;
}

}
