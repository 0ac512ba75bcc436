/*
 * Builds and edits a 2D triangle mesh held in a ConstrainedDelaunay2D, taking points from
 * coordinate files, datasets, geometry key points, shape sampling and refinement passes.
 * Per-triangle state (dead bits, region colour bytes, mark bits) and per-node colour bits sit
 * beside the triangulation. After a batch of insertions, updateDeadCells extends that state to the
 * new triangle count and drops all stored regions. Flood fills and selection methods edit the dead
 * and colour state, which then becomes LOCAte regions that writeDataSet or getDataSet emit, with
 * triangles renumbered through a shared output map. Non-leaf triangles and triangles touching the
 * three leading nodes are left out of counts, quality measures and output, and dead triangles out
 * of most of them; the inner display object turns node positions into pixel arrays and draws the
 * mesh with that state.
 */
package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.readers.BfcHandlerImpl;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.gridfree.ConstrainedDelaunay2D;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.byteVector;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class Mesh2D
{
	/**
	 * Display objects made by makeDisplayObject; NormalizeAllDisplayObjects walks this list, so a
	 * display object built any other way is not renormalized with the others.
	 */
	private Vector _displayObjectsVector;
	/**
	 * Observer support is delegated to this private Observable rather than inherited; the public
	 * observer methods near the end of the class forward to it.
	 */
	private Observable _observable;
	/**
	 * Triangulation whose node, triangle, neighbour and circumcentre vectors every method here
	 * reads directly, so indices in the bit sets and byte vector below are its triangle and node
	 * numbers.
	 */
	private ConstrainedDelaunay2D _cd;
	private BitSet _lock;
	/**
	 * One bit per triangle index; a set bit means the triangle is killed and is left out of
	 * counts, refinement, quality scans and written output.
	 */
	private BitSet _dead;
	/**
	 * Set by the mark2Dcells methods, which first clear each index they visit; resetMark and
	 * updateDeadCells (for new triangles) also clear bits.
	 */
	private BitSet _markCells; // for drawing, to highlight a subset of all cells of the mesh
	// Note: SOME DATA POINTS TO NODE NUMBERS IN _cd
	private intVector _segment0;
	/**
	 * With _segment0, parallel lists of node indices: entry i is the edge from _segment0[i] to
	 * _segment1[i]. ExtractBoundarySegments rebuilds them, and isPointInsideDiametralCircle and
	 * draw read them.
	 */
	private intVector _segment1;
	/**
	 * Values in use: 0 uncoloured, 1 set by the painting, ColourTriangle and ColourAll methods,
	 * and 2, which draw fills pink; any non-zero value counts as coloured in isTriangleColoured.
	 */
	private byteVector _regionColour; // one colour for each triangle
	/**
	 * One bit per node index, set for nodes found on a named shape; makeLocatePair uses these bits
	 * to decide which triangle sides become region items, and draw circles the set nodes.
	 */
	private BitSet _colouredVertices;
	/**
	 * Regions come from makeLocateList, makeLocatePair, createRegionSurroundingBlock and
	 * addMesh2DLocateCommandFromString; clearRegions empties the list, and updateDeadCells calls
	 * it, so any node insertion discards all regions made so far.
	 */
	private Vector _regionsVector; // of Mesh2D_Region objects
	/**
	 * Triangle index to zero-based output element number, or -1 for a triangle that is not
	 * written. writeConnectivity and getDataSet rebuild it, and writeRegions reads it, so regions
	 * can only be written after connectivity.
	 */
	private int[] _mapTrianglesToOutputTriangles;
	private BitSet _boundaryVertices;
	
	/**
	 * Scratch vectors reused by isPointWithinRubberBandBox on each call; each call overwrites what
	 * the previous one stored.
	 */
	private doubleVector _wrk0X;
	private doubleVector _wrk0Y;
	/**
	 * Scratch endpoint lists that MakeConstrainedToShape fills and hands to AddSegments.
	 */
	private intVector _wrkSeg0;
	private intVector _wrkSeg1;
	
	// see getDistance and ColourCellsAndVerticesAttachedToNamedShapes
	public int _shapeNumber;
	
	// set once the mesh has been initialised from a geometry
	public boolean _isMesh2D;
		
	/**
	 * Starts with an empty triangulation over the square from -1 to 1 in both axes. The list and
	 * vector fields are created here, so clear and append work on them before any geometry is
	 * loaded.
	 */
	public
	Mesh2D()
	{
		_shapeNumber = 0;
		_isMesh2D = false;
		//
		//
		_observable = new Observable();
		_displayObjectsVector = new Vector();
		//
		_cd = new ConstrainedDelaunay2D(-1.0, 1.0, -1.0, 1.0);
		// 
		_segment0 = new intVector();
		_segment1 = new intVector();
		_regionsVector = new Vector();
		_regionColour = new byteVector();
		//
		_wrk0X = new doubleVector(4);
		_wrk0Y = new doubleVector(4);
		_wrkSeg0 = new intVector(10);
		_wrkSeg1 = new intVector(10);
		_markCells = new BitSet();
	}

	/**
	 * Drops the triangulation, lists and bit sets. No method recreates these fields (init only
	 * clears them), so the object cannot be used again after this call.
	 */
	public void
	nullify()
	{
		_observable = null;
		//
		_displayObjectsVector.clear();
		_displayObjectsVector = null;
		//
		_cd = null;
		_segment0.clear();
		_segment1.clear();
		_regionsVector.clear();
		_regionColour.clear();
		//
		_segment0 = null;
		_segment1 = null;
		_regionsVector = null;
		_regionColour = null;
		_markCells = null;
		_mapTrianglesToOutputTriangles = null;
		_dead = null;
		_lock = null;
	}
	
	/**
	 * Returns the field itself, not a copy, so a caller setting or clearing bits changes which
	 * triangles every method here treats as killed.
	 */
	public BitSet
	getDead()
	{
		return _dead;
	}
	
	/**
	 * Exposes the triangulation directly; nodes added through it bypass updateDeadCells, so the
	 * colour and dead state stay sized for the old triangle count until the next insertion made
	 * through this class.
	 */
	public
	ConstrainedDelaunay2D
	getConstrainedDelaunay2D()
	{return _cd;}
	
	
	
	/**
	 * Re-initialises the triangulation over the default square and discards the regions; colours,
	 * dead bits and marks are not touched here.
	 */
	public void
	clearMesh()
	{
		_cd.init(-1.0, 1.0, -1.0, 1.0);
		clearRegions();
	}
	
	/**
	 * Chooses a reader from the file name's suffix, compared in lower case, so "mesh.GRD" counts
	 * as grd. Names ending in grd are read as structured grids, names ending in sav are refused
	 * with an AcrException, and every other name is read as unstructured two-dimensional points.
	 */
	public void readCoordinates(String fileName) throws AcrException, IOException
	{
		String name = fileName.toLowerCase();
		if( name.endsWith("grd") )
		{ readCoordinatesFromGRDFile(fileName); }
		else if( name.endsWith("sav") )
		{ throw new AcrException("Reading from SAVE files not yet supported. Please contact ACRi."); }
		else
		{ readCoordinatesFromXYZFile(fileName); }
	}
	
	/**
	 * Reads unstructured two-dimensional points with the coordinate reader and hands both
	 * coordinate arrays to insertCoordinates, which inserts them in shuffled order and skips
	 * duplicates.
	 */
	public void
	readCoordinatesFromXYZFile(String fileName)
	throws AcrException, IOException
	{
		UnstructuredCoordinatesReader r = new UnstructuredCoordinatesReader(2);
		LineNumberReader lineNumberReader = GetLineNumberReader.getLineNumberReaderFromFile(fileName);
		
		r.read(lineNumberReader, 0);
		
		insertCoordinates(r.getVertexXCoordinateArray(), r.getVertexYCoordinateArray());
		
		r = null;
		lineNumberReader.close();
		lineNumberReader = null;
	}

	public void
	readAndEmbedStructuredGrid(String fileName, Geometry2D geometry) throws AcrException, IOException
	{
		//
		// Read the structured grid
		StructuredCoordinatesReader r = new StructuredCoordinatesReader(2);
		LineNumberReader lineNumberReader = GetLineNumberReader.getLineNumberReaderFromFile(fileName);
		r.read(lineNumberReader);
		//
		// Setup the geometry as an overlaid structured grid: convert cells to lines.
		int iVerts = r.getIVerts();
		int jVerts = r.getJVerts();
		double[] xc = r.getXC();
		double[] yc = r.getYC();
		//
		// Embed IRHO = 1 and IRHO = iVerts planes
		for( int i = 0; i < iVerts; i += (iVerts-1))
		{
			// The outer loop steps by iVerts-1, so i takes only 0 and iVerts-1, the two sides that
			// run along J. With iVerts = 4 and jVerts = 3, side i = 0 gives edges between offsets
			// 0-4 and 4-8, and side i = 3 gives 3-7 and 7-11.
			for( int j = 1; j < jVerts; j++)
			{
				// Edge from point (i, j-1) to point (i, j), the next point along J on the same
				// side.
				int offset0 = i + (j-1)*iVerts;
				int offset1 = i + j*iVerts;
				//
				double x0 = xc[offset0];
				double y0 = yc[offset0];
				double x1 = xc[offset1];
				double y1 = yc[offset1];
				// A segment the geometry rejects is printed and skipped; the other segments and
				// the final point insertion still go ahead.
				try {
					geometry.addLine2D(x0, y0, x1, y1);
				} catch ( AcrGeometryException e )
				{ System.err.println("addLine2d: Error: "+e.getMessage()); }
			}
		}
		// Embed JETA = 1 and JETA = jVerts planes
		for( int j = 0; j < jVerts; j += (jVerts-1))
		{
			// The same scheme for the two sides j = 0 and j = jVerts-1 that run along I; in the 4
			// by 3 example they give edges 0-1, 1-2, 2-3 and 8-9, 9-10, 10-11.
			for( int i = 1; i < iVerts; i++)
			{
				int offset0 = i-1 + j*iVerts;
				int offset1 = i + j*iVerts;			
				//
				double x0 = xc[offset0];
				double y0 = yc[offset0];
				double x1 = xc[offset1];
				double y1 = yc[offset1];
				try {
					geometry.addLine2D(x0, y0, x1, y1);
				} catch ( AcrGeometryException e )
				{ System.err.println("addLine2d: Error: "+e.getMessage()); }
			}
		}
		//
		insertCoordinates(xc, yc);
	}
	
	/**
	 * Copies a dataset's boundary into the geometry as lines and then inserts every dataset vertex
	 * as a node. A cell with a face whose neighbour index is NFLD or higher sends its whole
	 * outline, not only that face, and it does so once for each such face, so a corner cell with
	 * two boundary faces sends its edges twice.
	 */
	public void
	readAndEmbedDataset(DataSet dataSet, Geometry2D geometry)
	{
		int NFLD = dataSet.getNFLD();
		dataSet.getNumberOfVertices();
		int[] m2NX = dataSet.getM2NX();
		int[] m2NC = dataSet.getM2NC();
		int[] nbrs = dataSet.getNBRS();
		int[] m2TX = dataSet.getM2TX();
		int[] m2CX = dataSet.getM2CX();
		int[] m2CC = dataSet.getM2CC();
		int[] vData = dataSet.getVertexData();
		dataSet.getNFACE();
		double[] xc = dataSet.getXC();
		double[] yc = dataSet.getYC();
		
		//
		// Embed all cells in 2D Geometry
		for( int icell = 0; icell < NFLD; icell++ )
		{
			// Per-cell lookups: m2NC gives the start in the neighbour array, m2NX the number of
			// faces looped over, m2CX the vertex count used for polygons and m2CC the start in the
			// vertex list.
			int type = m2TX[icell];
			int off_NBRS = m2NC[icell];
			int off_Nbs = m2NX[icell];
			int nVerts = m2CX[icell];
			int off_vData = m2CC[icell];
			//
			// For each face, check for neighbours
			for( int iface = 0; iface < off_Nbs; iface++ )
			{
				int nbr = nbrs[off_NBRS+iface];
				if( nbr >= NFLD ) // is boundary
				{
					// handle face lines only
					if( type == 0 ) // is Triangle
					{
						int v0 = vData[off_vData + 0];
						int v1 = vData[off_vData + 1];
						int v2 = vData[off_vData + 2];
						//
						double x0 = xc[v0];
						double x1 = xc[v1];
						double x2 = xc[v2];
						double y0 = yc[v0];
						double y1 = yc[v1];
						double y2 = yc[v2];
						//
						try {
							// Three edges closing the triangle back on its first vertex; if one
							// addLine2D throws, the remaining edges of this cell are skipped for
							// this boundary face.
							geometry.addLine2D(x0, y0, x1, y1);
							geometry.addLine2D(x1, y1, x2, y2);
							geometry.addLine2D(x2, y2, x0, y0);
						} catch (AcrGeometryException e) {
							System.err.println("Error inserting segments");
						}
					}
					else if( type == 1 ) // is quad
					{
						int v0 = vData[off_vData + 0];
						int v1 = vData[off_vData + 1];
						int v2 = vData[off_vData + 2];
						int v3 = vData[off_vData + 3];
						//
						double x0 = xc[v0];
						double x1 = xc[v1];
						double x2 = xc[v2];
						double x3 = xc[v3];
						double y0 = yc[v0];
						double y1 = yc[v1];
						double y2 = yc[v2];
						double y3 = yc[v3];
						//
						try {
							geometry.addLine2D(x0, y0, x1, y1);
							geometry.addLine2D(x1, y1, x2, y2);
							geometry.addLine2D(x2, y2, x3, y3);
							geometry.addLine2D(x3, y3, x0, y0);
						} catch (AcrGeometryException e) {
							System.err.println("Error inserting segments");
						}
					}
					else if( type == 6 ) // is polygonal
					{
						// Edge k joins vertex k to vertex k+1 and the last wraps back to vertex 0,
						// so a five-vertex cell gives 0-1, 1-2, 2-3, 3-4 and 4-0.
						int numFaces = nVerts;
						//
						for( int iface2 = 0; iface2 < numFaces; iface2++ )
						{			
							int v0, v1;
							if( iface2 == numFaces-1 )
							{
								v0 = vData[off_vData + iface2];
								v1 = vData[off_vData + 0];
							}
							else
							{
								v0 = vData[off_vData + iface2];
								v1 = vData[off_vData + iface2+1];
							}
							//
							double x0 = xc[v0];
							double x1 = xc[v1];
							double y0 = yc[v0];
							double y1 = yc[v1];
							//
							try {
								geometry.addLine2D(x0, y0, x1, y1);
							} catch (AcrGeometryException e) {
								System.err.println("Error inserting segments");
							}
						}
					}
				}					
			}
		}
		//
		insertCoordinates(xc, yc);
	}
	
	
	
	/**
	 * Reads a structured grid file and passes the reader to the overload below, which inserts the
	 * points; unlike readAndEmbedStructuredGrid, no boundary lines are added to any geometry.
	 */
	public void
	readCoordinatesFromGRDFile(String fileName)
	throws AcrException, IOException
	{
		StructuredCoordinatesReader r = new StructuredCoordinatesReader(2);
		LineNumberReader lineNumberReader = GetLineNumberReader.getLineNumberReaderFromFile(fileName);
		
		r.read(lineNumberReader);
		
		readCoordinatesFromGRDFile(r);
		
		r = null;
		lineNumberReader.close();
		lineNumberReader = null;
	}
	
	
	/**
	* Use coordinates in grid object to initialize _cd. The vertices of the grid must
	* be arranged in the linear vectors in the I first J second format!
	*
	*@param r -	An object of type StructuredCoordinatesReader containing the
	*			IJK dimension and the coordinates.
	*
	*/
	public void
	readCoordinatesFromGRDFile(StructuredCoordinatesReader r)
	{
		insertCoordinates(r.getXC(), r.getYC());
		
		r = null;
	}
	
	/**
	* Read or store coordinates to memory in the form of doubles.
	*
	*@param	xc -	array of x coordinates.
	*
	*@param yc -	array of y coordinates.	
	*/
	public void
	insertCoordinates(double[] xc, double[] yc)
	{
		ConstrainedDelaunay2D cd = _cd;
		// indices[i] chooses which input point goes in at step i, so the points reach AddNode in a
		// different order from the arrays.
		int[] indices = ConstrainedDelaunay2D.shufflePoints(xc.length, null);
		
		int n;
		for( int i=0; i < xc.length; i++ )
		{
			n = indices[i]; // used to randomize the insertion sequence geometrically
			// A duplicate point is dropped without a message; other failures are printed and the
			// loop carries on, so one bad point does not stop the rest.
			try {
				_cd.AddNode(xc[n], yc[n]);
			} catch (DuplicatePointException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Extends the per-triangle state for the triangles just created and discards all stored
		// regions.
		updateDeadCells();
	}
	
	public void
	clearRegions()
	{
		// Calls nullify on each stored region before emptying the list.
		for( int i = 0; i < _regionsVector.size(); i++ )
		{((Mesh2D_Region)_regionsVector.get(i)).nullify();}
		_regionsVector.clear();
	}
		
	/**
	 * Removes nodes by rebuilding: it reads the current node coordinates, re-initialises the
	 * triangulation over the padded geometry box, and re-inserts every node not selected for
	 * removal. rubberBandType 2 removes the nodes inside the rubber-band quadrilateral, 1 removes
	 * nodes within the geometry tolerance of bs2d, and any other value removes the single node
	 * whose zero-based user number is vertexNumberToDelete.
	 */
	public void
	deleteVertex(int rubberBandType, int vertexNumberToDelete, BasicShape2D bs2d, Geometry2D g2d, double[] rubberBandVertices)
	throws AcrException
	{
		double[] nodesX = _cd.getNodesX();
		double[] nodesY = _cd.getNodesY();
		
		// Read before init and applied again after it, so the rebuilt triangulation keeps the
		// previous minimum length scale.
		double mls =  _cd.getMinimumLengthScale();
		
		BoundingBox bb2d = g2d.getBoundingBox();
		double length = bb2d.getLengthScale();
		// The triangulation box is the geometry box widened on every side by 0.1% of its length
		// scale; a length scale of 10 moves each side out by 0.01.
		double xmin = bb2d.getMinX() - length*0.001;
		double ymin = bb2d.getMinY() - length*0.001;
		double xmax = bb2d.getMaxX() + length*0.001;
		double ymax = bb2d.getMaxY() + length*0.001;
		_cd.init(xmin, xmax, ymin, ymax);

		double tolerance = g2d.getRelativeTolerance();
		_cd.setTolerance(tolerance);

		_cd.setMinimumLengthScale(mls);

		// All lists are emptied and the dead, colour and boundary sets recreated, so a deletion
		// also discards killed cells, colours, segments and regions.
		_segment0.clear();
		_segment1.clear();

		_regionColour.clear();
		_colouredVertices = new BitSet();
		_regionsVector.clear();
		_dead = new BitSet();
		_boundaryVertices = new BitSet();
		
		// lock is filled for every node index, but insertion starts at 3, so the three leading
		// nodes are never re-inserted through this loop whatever their lock bit.
		if( 2 == rubberBandType )
		{
			BitSet lock = new BitSet();
			for( int i = 0; i < nodesX.length; i++ )
			{
				if( isPointWithinRubberBandBox(nodesX[i], nodesY[i], rubberBandVertices) )
				{lock.set(i);}
				else
				{lock.clear(i);}
			}
			
			for( int i = 3; i < nodesX.length; i++ )
			{
				if( !lock.get(i) )
				try {
					_cd.AddNode(nodesX[i], nodesY[i]);
				} catch (DuplicatePointException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			lock = null;
		}
		else if( 1 == rubberBandType )
		{
			BitSet lock = new BitSet();
			
			for( int i = 0; i < nodesX.length; i++ )
			{
				// A node is dropped when the absolute value of its distance to bs2d is at most the
				// geometry's relative tolerance.
				if( Math.abs(bs2d.distanceToPoint(nodesX[i], nodesY[i])) <= tolerance)
				{lock.set(i);}
				else
				{lock.clear(i);}
			}
			for( int i = 3; i < nodesX.length; i++ )
			{
				if( !lock.get(i) )
				try {
					_cd.AddNode(nodesX[i], nodesY[i]);
				} catch (DuplicatePointException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			lock = null;
		}
		else
		{
			for( int i = 3; i < nodesX.length; i++ )
			{
				// User numbering starts after the three leading nodes: node index i is vertex i-3,
				// so vertexNumberToDelete 0 removes node 3 and a number beyond the node count
				// removes nothing.
				if( i-3 != vertexNumberToDelete  )
				{
					try {
						_cd.AddNode(nodesX[i], nodesY[i]);
					} catch (DuplicatePointException e) {
					} catch (Exception e) {
						e.printStackTrace();
						System.err.println("Error while adding node: "+(i+1)+" x: "+nodesX[i]+" y: "+nodesY[i]);
					}
				}
			}
		}
		
		updateDeadCells(); // sets all cells to alive
	}

	/**
	 * Inserts the geometry key points in shuffled order, keeping only those whose merge-map entry
	 * is their own index and which are visible, then extends the per-triangle state.
	 */
	public void
	AddAllGeometryKeyPoints(Geometry2D g2d)
	{
		int numVertices = g2d.getNumberOfKeyPoints();
		intVector mergeMap = g2d.getKeyPointMergeMap();
		Vertex2DVector vVector = g2d.getKeyPointsVector();
		Vertex2D v;
		
		ConstrainedDelaunay2D cd = _cd;
		int[] indices = ConstrainedDelaunay2D.shufflePoints(numVertices, null);
		
		int vertexNumber;
		for( int i = 0; i < numVertices; i++ )
		{
			vertexNumber = indices[i];
			// only visible and unique vertices
			if(  vertexNumber == mergeMap.get(vertexNumber)  && g2d.isVertexVisible(vertexNumber) )
			{
				// Duplicates are skipped silently and any other failure is printed, so one bad key
				// point does not stop the rest.
				try {
					v = vVector.get(vertexNumber);
					_cd.AddNode(v.x, v.y);
				} catch (DuplicatePointException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		updateDeadCells();
}

/**
 * Inserts the two key points that bs2d lists at positions 0 and 1, then extends the per-triangle
 * state.
 */
public void
AddGeometryKeyPointsOfShape(Geometry2D g2d, int shapeNumber)
{
	
	g2d.getKeyPointMergeMap();
	Vertex2DVector vVector = g2d.getKeyPointsVector();
	Vertex2D v;
	int keypoint;
	BasicShape2D bs2d = g2d.getShapeAt(shapeNumber);
	// Only positions 0 and 1 are read, whatever other key points the shape has.
	for( int i = 0; i < 2; i++)
	{
		keypoint = bs2d.getKeyPointAt(i);
		try {
			v = vVector.get(keypoint);
			_cd.AddNode(v.x, v.y);
		} catch (DuplicatePointException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	updateDeadCells();
}

/**
 * Prepares an empty triangulation sized to the geometry and fills it with the geometry's key
 * points. The order matters: box, tolerance and minimum length scale are set before any AddNode,
 * and the lists and bit sets exist before AddAllGeometryKeyPoints runs updateDeadCells.
 */
public void
init(Geometry2D g2d, double minimumLengthScale)
{
			
		// The box is padded by 0.1% of the length scale on each side, the same padding
		// deleteVertex uses, so a rebuild keeps the same box.
		BoundingBox bb2d = g2d.getBoundingBox();
		double length = bb2d.getLengthScale();
		double xmin = bb2d.getMinX() - length*0.001;
		double ymin = bb2d.getMinY() - length*0.001;
		double xmax = bb2d.getMaxX() + length*0.001;
		double ymax = bb2d.getMaxY() + length*0.001;
		_cd.init(xmin, xmax, ymin, ymax);
		double relativeTolerance = g2d.getRelativeTolerance();
		AcrSystem.out.println("Setting tolerance in Delaunay: "+relativeTolerance);
		_cd.setTolerance(relativeTolerance);		
		_cd.setMinimumLengthScale(minimumLengthScale);
		AcrSystem.out.println("Setting Minimum Length scale in Delaunay: "+minimumLengthScale);
		
		_segment0.clear();
		_segment1.clear();

		_regionColour.clear();
		_colouredVertices = new BitSet();
		_regionsVector.clear();
		_boundaryVertices = new BitSet();
		_dead = new BitSet();
		
		// Set before nodes are added and never cleared by any method here.
		_isMesh2D = true;
				
		// Initialize
		AddAllGeometryKeyPoints(g2d);
	
}
	
	/**
	 * Brings the triangle and node state up to the current size of _cd after nodes were added. It
	 * clears dead, coloured and mark bits from the old triangle count onward, which is the size of
	 * _regionColour, so triangles that were already there keep their state. It appends one
	 * uncoloured byte to _regionColour for each new triangle and drops every stored region. It
	 * dereferences _dead and _colouredVertices, which the constructor leaves null, so init or
	 * deleteVertex must run before any method that inserts nodes.
	 */
	private void
	updateDeadCells()
	{
		// _regionColour holds one byte for each triangle of the previous call, so the new
		// triangles start at its size. Insertion appends triangles and keeps the old numbers.
		int n = _cd.getTriangleNodesVector0().size();
		// set Dead cells to alive
		for( int i = _regionColour.size(); i < n; i++ )
		{
			_dead.clear(i);
			_colouredVertices.clear(i);
			_markCells.clear(i);
		}
		// uncolour newly added vertices past the last coloured one
		int m =  _cd.getNodesVectorX().size();
		for( int i = _colouredVertices.length(); i < m; i++ )
		{ _colouredVertices.clear(i); }
		// add triangle colours for newly added triangles
		for( int i = _regionColour.size(); i < n; i++ )
		{ _regionColour.append((byte)0); }
		
		clearRegions();		
	}

	/**
	 * Unlike the batch methods, any exception from AddNode reaches the caller here, and
	 * updateDeadCells then does not run for this call.
	 */
	public void
	AddVertex(double x, double y) throws AcrException
	{
		_cd.AddNode( x, y );	
		updateDeadCells(); // sets new cells to alive, updates regions etc..
	}
	
	/**
	 * rubberBandVertices holds four corners as x0, y0, x1, y1, x2, y2, x3, y3, so it needs at
	 * least eight entries. The corners are copied into the shared scratch vectors and tested with
	 * the triangulation's tolerance; only a pointInPolygon result of 1 counts as inside, and any
	 * other result returns false.
	 */
	public boolean
	isPointWithinRubberBandBox(double x, double y, double[] rubberBandVertices)
	{
		_wrk0X.clear();
		_wrk0Y.clear();
		_wrk0X.append(rubberBandVertices[0]);
		_wrk0X.append(rubberBandVertices[2]);
		_wrk0X.append(rubberBandVertices[4]);
		_wrk0X.append(rubberBandVertices[6]);
		//
		_wrk0Y.append(rubberBandVertices[1]);
		_wrk0Y.append(rubberBandVertices[3]);
		_wrk0Y.append(rubberBandVertices[5]);
		_wrk0Y.append(rubberBandVertices[7]);
		//
		if(1 == GeometryUtilities.pointInPolygon(x, y, _wrk0X, _wrk0Y,_cd.getTolerance()) )
		{return true;}
		return false;
	}

	/**
	 * Places numberOfPoints points at equal arc-length steps strictly between the two ends of bs2d
	 * and inserts them in shuffled order, each tagged with shapeNumber+1. With length 10 and 4
	 * points the spacing is 10/5 = 2, giving distances 2, 4, 6 and 8, so the shape's end points
	 * are never produced.
	 */
	public void
	AddVerticesByDiscretizingShapeWithNumberOfPoints(BasicShape2D bs2d, int shapeNumber, int numberOfPoints, boolean useRubberBand, double[] rubberBandVertices, Object[] xyCoordinateArray) throws AcrException
	{
		System.out.println("BREAK SHAPE: Mesh2D: Shape#: "+shapeNumber+"; Number of Points: "+numberOfPoints);
		double totalLength = bs2d.length();
		double spacing = totalLength / (numberOfPoints + 1);
		double distance = spacing;
		// discretize the shape
		double[] xArray = new double[numberOfPoints];
		double[] yArray = new double[numberOfPoints];
		for( int i = 0; i < numberOfPoints; i++ )
		{
			// A point the shape cannot evaluate keeps its default (0, 0) in the arrays and is
			// still offered for insertion below.
			try {
				xArray[i] = bs2d.X(distance);
				yArray[i] = bs2d.Y(distance);
			} catch ( AcrGeometryException e)
			{ AcrSystem.out.println("Error discretizing shape: "+e.getMessage()); }
			distance += spacing;
		}
		
		ConstrainedDelaunay2D cd = _cd;
		int[] indices = ConstrainedDelaunay2D.shufflePoints(numberOfPoints, null);
		
		double x;
		double y;
		int vertexNumber;
		int numberOfPointsAdded = 0;
		for( int i = 0; i < numberOfPoints; i++ )
		{
			try {
				vertexNumber = indices[i]; // used to randomize the insertion sequence geometrically
				x = xArray[vertexNumber];
				y = yArray[vertexNumber];
				// BOUNDARY vertices get a shape number
				if( !useRubberBand || isPointWithinRubberBandBox(x, y, rubberBandVertices) )
				{
					// Counted before AddNode, so a point rejected as a duplicate still appears in
					// the printed total.
					numberOfPointsAdded++;
					// The tag is shapeNumber+1, so shape 0 is tagged 1 and the tag 0 that the
					// refinement methods pass stays distinct from every shape.
					_cd.AddNode(x, y, shapeNumber+1);
				}
			} catch (DuplicatePointException e) {
			} 
		}
		System.out.println("BREAK SHAPE: Mesh2D: Number of Points added on Shape: "+numberOfPointsAdded);
		updateDeadCells(); // sets new cells to alive, updates regions etc..

		// Slots 0 and 1 receive the full unshuffled arrays, including the points the rubber band
		// kept out of the mesh.
		if( null != xyCoordinateArray && xyCoordinateArray.length > 1 )
		{
			xyCoordinateArray[0] = xArray;
			xyCoordinateArray[1] = yArray;
		}
	}

	/**
	 * Like the method above, but the point count is (int)(length/lengthScale). Length 10 with
	 * scale 3 gives 3 points at spacing 10/4 = 2.5, placed at 2.5, 5 and 7.5; a shape shorter than
	 * lengthScale gives no points, and only updateDeadCells runs.
	 */
	public void
	AddVerticesByDiscretizingShapeWithLengthScale(BasicShape2D bs2d, int shapeNumber, double lengthScale, boolean useRubberBand, double[] rubberBandVertices, Object[] xyCoordinateArray) throws AcrException
	{
		System.out.println("MESH2D: DISCRETIZE SHAPE WITH LENGTH SCALE");
		double totalLength = bs2d.length();
		// The cast truncates, so 10/3 = 3.33 becomes 3 and the real spacing is larger than
		// lengthScale.
		int numberOfPoints = (int)(totalLength/lengthScale);
		double spacing = totalLength / (numberOfPoints + 1 );
		double distance = spacing;
		// discretize the shape
		double[] xArray = new double[numberOfPoints];
		double[] yArray = new double[numberOfPoints];
		for( int i = 0; i < numberOfPoints; i++ )
		{
			try {
				xArray[i] = bs2d.X(distance);
				yArray[i] = bs2d.Y(distance);
			} catch ( AcrGeometryException e)
			{ AcrSystem.out.println("Error discretizing shape: "+e.getMessage()); }
			
			distance += spacing;
		}
		
		ConstrainedDelaunay2D cd = _cd;
		int[] indices = ConstrainedDelaunay2D.shufflePoints(numberOfPoints, null);
		
		double x;
		double y;
		int vertexNumber;
		for( int i = 0; i < numberOfPoints; i++ )
		{
			try {
				vertexNumber = indices[i]; // used to randomize the insertion sequence geometrically
				x = xArray[vertexNumber];
				y = yArray[vertexNumber];
				// BOUNDARY vertices get a shape number
				if( !useRubberBand || isPointWithinRubberBandBox(x, y, rubberBandVertices) )
				{_cd.AddNode(x, y, shapeNumber+1);}
			} catch (DuplicatePointException e) {
			} 
		}
		
		updateDeadCells(); // sets new cells to alive, updates regions etc..
		if( null != xyCoordinateArray && xyCoordinateArray.length > 1 )
		{
			xyCoordinateArray[0] = xArray;
			xyCoordinateArray[1] = yArray;
		}
	}
	
	/**
	 * Splits long edges of live triangles at their midpoints. An edge qualifies when it is longer
	 * than pixelDimension, the triangle across it is live and has a higher index, and the midpoint
	 * lies inside the triangulation box, inside the rubber band when one is used, and outside
	 * every diametral circle of the stored boundary segments.
	 */
	public void
	BreakEdges(double pixelDimension, boolean useRubberBand, double[] rubberBandVertices) throws AcrException
	{
		double x0,y0,x1,y1,x2,y2,xm,ym;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		// Read once, so triangles created by insertions during this pass are not visited; new
		// edges are only considered on a later call.
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		int addedPoints = 0;
		// Lengths are compared squared, so no square root is taken; pixelDimension 0.1 gives a
		// threshold of 0.01.
		double leastLengthSquared = pixelDimension*pixelDimension;
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				// Triangles that use any of the three leading nodes lie outside the real mesh and
				// are skipped, as are dead triangles.
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
				
				//
				// from NodesX
				x0 = nodesX.get(vertex0);
				y0 = nodesY.get(vertex0);
				x1 = nodesX.get(vertex1);
				y1 = nodesY.get(vertex1);
				x2 = nodesX.get(vertex2);
				y2 = nodesY.get(vertex2);
				
				//
				int tNbr0 = tNbrs0.get(i);
				int tNbr1 = tNbrs1.get(i);
				int tNbr2 = tNbrs2.get(i);
					
					// Neighbour 0 lies across the edge from vertex 0 to vertex 2. Requiring tNbr0
					// > i handles each shared edge once, from its lower-numbered triangle, and
					// also excludes the negative value that marks a missing neighbour.
					if( tNbr0 > i && !_dead.get(tNbr0) )
					{
						if( (((x2-x0)*(x2-x0)+(y2-y0)*(y2-y0)) > leastLengthSquared ))
						{
							xm = 0.5*(x0+x2);
							ym = 0.5*(y0+y2);
							
							if (!_cd.isPointOutsideBoundingBox(xm, ym))
							{
								try {
								
									// continue here moves on to the next triangle, so once one
									// midpoint of triangle i is filtered out its remaining edges
									// are not tried in this pass.
									if( useRubberBand && !isPointWithinRubberBandBox(xm, ym, rubberBandVertices) )
									{continue;}
									
									else if( isPointInsideDiametralCircle(xm, ym) )
									{continue;}
									
									_cd.AddNode(xm, ym, 0);
									addedPoints++;
										
								} catch (DuplicatePointException e) {
								} 			
							}
						}
					}
					
					// Neighbour 1 lies across the edge from vertex 0 to vertex 1.
					if( tNbr1 > i && !_dead.get(tNbr1) )
					{
						if( (((x1-x0)*(x1-x0)+(y1-y0)*(y1-y0)) > leastLengthSquared ))
						{
							xm = 0.5*(x0+x1);
							ym = 0.5*(y0+y1);
							
							if (!_cd.isPointOutsideBoundingBox(xm, ym))
							{
								try {
							
									if( useRubberBand && !isPointWithinRubberBandBox(xm, ym, rubberBandVertices) )
									{continue;}
									
									else if( isPointInsideDiametralCircle(xm, ym) )
									{continue;}
									
								_cd.AddNode(xm, ym, 0);
									addedPoints++;
								} catch (DuplicatePointException e) {
								} 		
							}
						}
					}
					
					// Neighbour 2 lies across the edge from vertex 1 to vertex 2.
					if( tNbr2 > i && !_dead.get(tNbr2) )
					{
						if( (((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2)) > leastLengthSquared ))
						{
							xm = 0.5*(x2+x1);
							ym = 0.5*(y2+y1);
							
							if (_cd.isPointOutsideBoundingBox(xm, ym)) { continue; }
							
							try {
						
								if( (useRubberBand && !isPointWithinRubberBandBox(xm, ym, rubberBandVertices)) ||
									(isPointInsideDiametralCircle(xm, ym)) ){ continue; }
								
							_cd.AddNode(xm, ym, 0);
								addedPoints++;
							} catch (DuplicatePointException e) {
							} 		
						}
					}						
				}
			}
		}
		
		updateDeadCells(); // sets new cells to alive, updates regions etc..
	}
	/**
	 * Adds one point inside each live triangle whose area exceeds pixelArea and whose three
	 * neighbours are not dead. method true uses the centroid; false uses the circumcentre, which
	 * is skipped when it falls outside the triangulation box. Returns the number of points AddNode
	 * accepted.
	 */
	public int
	BreakCells(double pixelArea, boolean method, boolean useRubberBand, double[] rubberBandVertices, boolean useRegion) throws AcrException
	{
		double x0,y0,x1,y1,x2,y2,cx,cy,area;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		int addedCenters = 0;		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
				
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) )
					{
				
						//
						// from NodesX
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);
						
						// pixelArea is an area, not a length: with pixelArea 0.5, a right triangle
						// with legs 1 and 1 (area 0.5) is kept, while one with legs 1 and 2 (area
						// 1) is split.
						area = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
						if( area > pixelArea )
						{
							if( method )
							{
								cx = (x0+x1+x2)/3.0;
								cy = (y0+y1+y2)/3.0;
								
								try {
							
									// Filters in order: outside the rubber band when one is used;
									// without useRegion, inside a boundary segment's diametral
									// circle; with useRegion, the triangle is not coloured. Any of
									// them skips this triangle's point.
									if( useRubberBand && !isPointWithinRubberBandBox(cx, cy, rubberBandVertices) )
									{continue;}
									
									else if( !useRegion && isPointInsideDiametralCircle(cx, cy) )
									{continue;}
									
									else if ( useRegion && !isTriangleColoured(i) )
									{continue;}
									
									// Counted only after AddNode returns, so duplicates are not
									// included in the returned count.
									_cd.AddNode(cx, cy, 0);
									addedCenters++;
								} catch (DuplicatePointException e) {
								} 	
							}
							else
							{
						
								// The circumcentre vectors are indexed by triangle number, like
								// the node index vectors.
								cx = _cd.getCircumCentersX().get(i);
								cy = _cd.getCircumCentersY().get(i);
								
								if (_cd.isPointOutsideBoundingBox(cx, cy)) { continue; }
								
								try {
							
									if( useRubberBand && !isPointWithinRubberBandBox(cx, cy, rubberBandVertices) )
									{continue;}
									
									else if( !useRegion && isPointInsideDiametralCircle(cx, cy) )
									{continue;}
									
									else if ( useRegion && !isTriangleColoured(i) )
									{continue;}
									
									_cd.AddNode(cx, cy, 0);
									addedCenters++;
								} catch (DuplicatePointException e) {
								} 			
							}				
						}
					}
				}
			}
		}
		
		updateDeadCells(); // sets new cells to alive, updates regions etc..
		return addedCenters;
	}	
	/**
	 * Adds a point in each live triangle whose area is at least ratio times the area of one of its
	 * neighbours, so the larger cell of a sharp size jump is split. Point choice, filters and the
	 * returned count follow BreakCells.
	 */
	public int
	BreakCellsBasedOnAreaRatio(double ratio, boolean method, boolean useRubberBand, double[] rubberBandVertices, boolean useRegion) throws AcrException
	{
		double x0,y0,x1,y1,x2,y2,cx,cy,area;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		int addedCenters = 0;		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
				
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) )
					{
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);
						
						area = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
						
						// A non-leaf neighbour gets 1e30, which makes its quotient negligible. A
						// leaf neighbour whose three node indices are all 3 or below keeps the
						// default 1, so its quotient is the plain area.
						double area0 = 1;
						if( !_cd.IsLeafTriangle(tNbr0) )
						{area0 = 1.0e30;}
						else
						{
							int nv0 = ia0.get(tNbr0);
							int nv1 = ia1.get(tNbr0);
							int nv2 = ia2.get(tNbr0);
						
							if( nv0 > 3 || nv1 > 3 || nv2 > 3 )
							{
								area0 = GeometryUtilities.getTriangleArea(nodesX.get(nv0), nodesY.get(nv0),
										nodesX.get(nv1), nodesY.get(nv1), nodesX.get(nv2), nodesY.get(nv2));
							}
						}
						
						double area1 = 1;
						if( !_cd.IsLeafTriangle(tNbr1) )
						{area1 = 1.0e30;}
						else
						{
							int nv0 = ia0.get(tNbr1);
							int nv1 = ia1.get(tNbr1);
							int nv2 = ia2.get(tNbr1);
						
							if( nv0 > 3 || nv1 > 3 || nv2 > 3 )
							{
								area1 = GeometryUtilities.getTriangleArea(nodesX.get(nv0), nodesY.get(nv0),
										nodesX.get(nv1), nodesY.get(nv1), nodesX.get(nv2), nodesY.get(nv2));
							}
						}
						
						double area2 = 1;
						if( !_cd.IsLeafTriangle(tNbr2) )
						{area2 = 1.0e30;}
						else
						{
							int nv0 = ia0.get(tNbr2);
							int nv1 = ia1.get(tNbr2);
							int nv2 = ia2.get(tNbr2);
						
							if( nv0 > 3 || nv1 > 3 || nv2 > 3 )
							{
								area2 = GeometryUtilities.getTriangleArea(nodesX.get(nv0), nodesY.get(nv0),
										nodesX.get(nv1), nodesY.get(nv1), nodesX.get(nv2), nodesY.get(nv2));
							}
						}						
			
						// Example: area 8 with neighbour areas 2, 10 and 1e30 and ratio 3 gives
						// quotients 4, 0.8 and almost 0; since 4 >= 3, the triangle is split.
						if( (area / area0 >= ratio) || (area / area1 >= ratio) || (area / area2 >= ratio) ) 
						{
							if( method )
							{
								cx = (x0+x1+x2)/3.0;
								cy = (y0+y1+y2)/3.0;
								
								try {
							
									if( useRubberBand && !isPointWithinRubberBandBox(cx, cy, rubberBandVertices) )
									{continue;}
									
									else if( !useRegion && isPointInsideDiametralCircle(cx, cy) )
									{continue;}
									
									else if ( useRegion && !isTriangleColoured(i) )
									{continue;}
									
									_cd.AddNode(cx, cy, 0);
									addedCenters++;
								} catch (DuplicatePointException e) {
								} 	
							}
							else
							{
						
								cx = _cd.getCircumCentersX().get(i);
								cy = _cd.getCircumCentersY().get(i);
								
								if (_cd.isPointOutsideBoundingBox(cx, cy)) { continue; }
								
								try {
							
									if( useRubberBand && !isPointWithinRubberBandBox(cx, cy, rubberBandVertices) )
									{continue;}
									
									else if( !useRegion && isPointInsideDiametralCircle(cx, cy) )
									{continue;}
									
									else if ( useRegion && !isTriangleColoured(i) )
									{continue;}
									
									_cd.AddNode(cx, cy, 0);
									addedCenters++;
								} catch (DuplicatePointException e) {
								} 			
							}				
						}
					}
				}
			}
		}
		
		updateDeadCells(); // sets new cells to alive, updates regions etc..
		return addedCenters;
	}	
	
	/**
	 * Inserts the circumcentre of each live triangle whose shortest edge is short compared with
	 * its circumradius. testRatio is |ratio|, inverted when above 1 and then squared, so ratio 2
	 * and ratio 0.5 both give 0.25 and select triangles whose shortest edge is below half the
	 * circumradius. Neighbours are not checked here, and the returned count covers accepted
	 * insertions.
	 */
	public int
	BreakCellsBasedOnAspectRatio(double ratio, boolean useRubberBand, double[] rubberBandVertices, boolean useRegion) throws AcrException
	{
		double x0,y0,x1,y1,x2,y2,r2,R2,cx,cy;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		_cd.getTriangleNbrsVector0();
		_cd.getTriangleNbrsVector1();
		_cd.getTriangleNbrsVector2();
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		
		double testRatio = Math.abs(ratio);
		if( testRatio > 1. )
		{testRatio = 1. / testRatio;}
		testRatio = testRatio * testRatio;
		
		int addedCenters = 0;		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					
					x0 = nodesX.get(vertex0);
					y0 = nodesY.get(vertex0);
					x1 = nodesX.get(vertex1);
					y1 = nodesY.get(vertex1);
					x2 = nodesX.get(vertex2);
					y2 = nodesY.get(vertex2);

					// compare the shortest edge with the circumscribed circle of the cell
					
					cx = circleCentersX.get(i);
					cy = circleCentersY.get(i);
					// r2 is the squared circumradius, measured from vertex 0 to the circumcentre;
					// R2 becomes the squared shortest of the three edges.
					r2 = (x0-cx)*(x0-cx) + (y0-cy)*(y0-cy);
					R2 =  Math.min( (x2-x0)*(x2-x0) + (y2-y0)*(y2-y0), (x1-x0)*(x1-x0) + (y1-y0)*(y1-y0) );
					R2 = Math.min( R2, (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) );
							
					if( R2 < testRatio*r2 )
					{
						// The circumcentre of a thin triangle can lie far outside it; one outside
						// the triangulation box is skipped.
						if (_cd.isPointOutsideBoundingBox(cx, cy)) { continue; }
						
						try {
						
							if( useRubberBand && !isPointWithinRubberBandBox(cx, cy, rubberBandVertices) )
							{continue;}
							
							else if( !useRegion && isPointInsideDiametralCircle(cx, cy) )
							{continue;}
							
							else if ( useRegion && !isTriangleColoured(i) )
							{continue;}
							
							_cd.AddNode(cx, cy, 0);
							addedCenters++;
						} catch (DuplicatePointException e) {
						} 			
					}				
				}
			}
		}
		
		updateDeadCells(); // sets new cells to alive, updates regions etc..
		return addedCenters;
	}	
	
	/**
	 * Returns text with the smallest and largest area among live leaf triangles whose neighbours
	 * are all live. The result is an empty string when the largest area is below 1e-10, which
	 * includes the case where no triangle qualifies and the maximum stays 0.
	 */
	public String
	findMinMaxTriangleArea()
	{
		double x0,y0,x1,y1,x2,y2,area;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		double minArea = 1.0e30;
		double maxArea = 0.0;
		
		int[] a = tNbrs0.getArray();
		Arrays.sort(a);
		int maxNbr = a[a.length-1];
		int minNbr = a[0];
		
		for( int i = 0; i < size; i++ )
		{
	
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
				
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) )
					{
				
						//
						// from NodesX
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);
						
						area = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
						
						if( area < minArea )
						{
							minArea = area;
						}
						
						if( area > maxArea )
						{ maxArea = area; }
					}
				}
			}
		}
		OutputFormat of = new OutputFormat();
		
		if (maxArea < 1e-10)
		{return "";}
		String s = "(Element Area: min = "+of.format(minArea)+" and max = "+of.format(maxArea)+")";
		System.out.println(""+s);
		return s;

	}	
	/**
	 * Uses the same selection as findMinMaxTriangleArea and also requires all three neighbour
	 * indices to be non-negative. Returns {min, max}; when no triangle qualifies it returns {1e30,
	 * 0}.
	 */
	public double[]
	findMinMaxTriangleArea2()
	{
		double x0,y0,x1,y1,x2,y2,area;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		double minArea = 1.0e30;
		double maxArea = 0.0;
		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
					
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) && tNbr0 >= 0 && tNbr1 >= 0 && tNbr2 >= 0 )
					{
						//
						// from NodesX
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);
						
						//
						area = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
						if( area < minArea )
						{minArea = area;}
	
						if( area > maxArea )
						{ maxArea = area; }						
					}
				}
			}
		}
		OutputFormat of = new OutputFormat();
		String s = "min area = "+of.format(minArea)+" and max area = "+of.format(maxArea);
		System.out.println(""+s);
		double[] r = new double[2];
		r[0] = minArea;
		r[1] = maxArea;
		return r;

	}
	
	
	/**
	 * Counts leaf triangles that are live and use none of the three leading nodes;
	 * writeConnectivity writes exactly the triangles this filter accepts.
	 */
	public int
	getNumberOfTriangles()
	{
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int size = ia0.size();
		
		int count = 0;
		for( int i = 0; i < ia0.size(); i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				int vertex0 = ia0.get(i);
				int vertex1 = ia1.get(i);
				int vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Reports extremes of a shape measure over live triangles whose three neighbours exist and are
	 * live. For each triangle, ar is R2/r2, the squared shortest edge over the squared
	 * circumradius, inverted when below 1 so that it is at least 1; an equilateral triangle has
	 * edges sqrt(3) times its circumradius and gives 3.
	 */
	public String
	findMinMaxAspectRatio()
	{
		double x0,y0,x1,y1,x2,y2,r2,R2,cx,cy;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		double maxRatio = 0.0;
		double minRatio = 1.0e30;
		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
					
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) && tNbr0 >= 0 && tNbr1 >= 0 && tNbr2 >= 0 )
					{
						//
						// from NodesX
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);

						// compare the shortest edge with the circumscribed circle of the cell
						
						cx = circleCentersX.get(i);
						cy = circleCentersY.get(i);
						r2 = (x0-cx)*(x0-cx) + (y0-cy)*(y0-cy);
						R2 =  Math.min( (x2-x0)*(x2-x0) + (y2-y0)*(y2-y0), (x1-x0)*(x1-x0) + (y1-y0)*(y1-y0) );
						R2 = Math.min( R2, (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) );
						
						// The entry tests compare the uninverted R2/r2 with the stored extreme,
						// while the value stored is the inverted ar.
						if( R2 < minRatio*r2 )
						{
							double ar = R2/r2;
							if ( ar < 1.0 )
							{ ar = 1.0/ar; }
							if( ar < minRatio )
							{ double j=ar; }
							minRatio = ar;
						}
						
						if( R2 > maxRatio*r2 )
						{
							double ar = R2 / r2;
							if ( ar < 1.0 )
							{ ar = 1.0 /ar; }
							if( ar > maxRatio )
							{ double k=ar; }
							
							maxRatio = ar;
						}
					}
				}
			}
		}
		OutputFormat of = new OutputFormat();
		// An empty string is returned when minRatio stays above 1000, which is the case when no
		// triangle qualifies and the 1e30 start value remains.
		if( minRatio > 1000 )
		{return "";}
		String s = "(Aspect Ratio(AR): min = "+of.format(minRatio)+" and max = "+of.format(maxRatio)+")";
		System.out.println(""+s);
		return s;
	}
	
	/**
	 * Performs the same computation as findMinMaxAspectRatio but returns {min, max} without the
	 * empty-result rule; with no qualifying triangle it gives {1e30, 0}.
	 */
	public double[]
	findMinMaxAspectRatio2()
	{
		double x0,y0,x1,y1,x2,y2,r2,R2,cx,cy;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		double maxRatio = 0.0;
		double minRatio = 1.0e30;
		
		for( int i = 0; i < size; i++ )
		{
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
					
					if( !_dead.get(tNbr0)  && !_dead.get(tNbr1) && !_dead.get(tNbr2) && tNbr0 >= 0 && tNbr1 >= 0 && tNbr2 >= 0 )
					{
						//
						// from NodesX
						x0 = nodesX.get(vertex0);
						y0 = nodesY.get(vertex0);
						x1 = nodesX.get(vertex1);
						y1 = nodesY.get(vertex1);
						x2 = nodesX.get(vertex2);
						y2 = nodesY.get(vertex2);
	
						// compare the shortest edge with the circumscribed circle of the cell
						
						cx = circleCentersX.get(i);
						cy = circleCentersY.get(i);
						r2 = (x0-cx)*(x0-cx) + (y0-cy)*(y0-cy);
						R2 =  Math.min( (x2-x0)*(x2-x0) + (y2-y0)*(y2-y0), (x1-x0)*(x1-x0) + (y1-y0)*(y1-y0) );
						R2 = Math.min( R2, (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) );
						
						if( R2 < minRatio*r2 )
						{
							double ar = R2/r2;
							if ( ar < 1.0 )
							{ ar = 1.0/ar; }
							if( ar < minRatio )
							{ double j=ar; }
							minRatio = ar;
						}
						
						if( R2 > maxRatio*r2 )
						{
							double ar = R2 / r2;
							if ( ar < 1.0 )
							{ ar = 1.0 /ar; }
							if( ar > maxRatio )
							{ double k=ar; }
							
							maxRatio = ar;
						}
					}
				}
			}
		}
		OutputFormat of = new OutputFormat();
		String s = "Aspect Ratio(AR): min = "+of.format(minRatio)+" and max = "+of.format(maxRatio);
		System.out.println(""+s);
		double[] r = new double[2];
		r[0] = minRatio;
		r[1] = maxRatio;
		return r;

	}	
	
	/**
	 * For each face of a live triangle, skewness is 1 - |d·n|. Here d is the unit vector from this
	 * centroid to the neighbour's centroid, and n is the face's unit normal. The value is 0 when
	 * the centroids line up with the normal and 1 when d runs along the face. Lengths are clamped
	 * at 1e-10 so that coincident centroids do not divide by zero. All marks are cleared along the
	 * way, and the angle extremes are printed through findMinMaxAngle. The largest value is
	 * returned as asin of it in degrees, the angle mark2DcellsWithThresholdSkewness takes.
	 */
	public double
	findMaxSkewness()
	{
		int vertex0, vertex1, vertex2;
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		int size = ia0.size();
		
		double[] centroid = new double[2];
		double[] dir = new double[2];
		double[] norm = new double[2];
		
		double maxSkewness = 0.0;
		
		for( int i = 0; i < size; i++ )
		{
			_markCells.clear(i);
			if( _cd.IsLeafTriangle(i) )
			{
				vertex0 = ia0.get(i);
				vertex1 = ia1.get(i);
				vertex2 = ia2.get(i);
				
				if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
				{
					int tNbr0 = tNbrs0.get(i);
					int tNbr1 = tNbrs1.get(i);
					int tNbr2 = tNbrs2.get(i);
					
					// The neighbour's centroid is written into dir and this triangle's centroid
					// subtracted, leaving the centre-to-centre vector across the face.
					this.findCellCentroid(centroid, i);
					//
					this.findCellCentroid(dir, tNbr0);
					dir[0] -= centroid[0]; dir[1] -= centroid[1];
					//normalize
					double len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
					dir[0] /= len; dir[1] /= len;
					
					// Face 0 is the edge from vertex 0 to vertex 2, the edge neighbour 0 lies
					// across, so the normal and the direction refer to the same face.
					this.findFaceNormal(norm, i, 0);
					double skewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					if( skewness > maxSkewness )
					{
						maxSkewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					}
					//
					this.findCellCentroid(dir, tNbr1);
					dir[0] -= centroid[0]; dir[1] -= centroid[1];
					//normalize
					len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
					dir[0] /= len; dir[1] /= len;
					
					this.findFaceNormal(norm, i, 1);
					skewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					if( skewness > maxSkewness )
					{
						maxSkewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					}
					//
					this.findCellCentroid(dir, tNbr2);
					dir[0] -= centroid[0]; dir[1] -= centroid[1];
					//normalize
					len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
					dir[0] /= len; dir[1] /= len;
					
					this.findFaceNormal(norm, i, 2);
					skewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					if( skewness > maxSkewness )
					{
						maxSkewness = 1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1]);
					}
				}
			}
		}
		
		findMinMaxAngle();
		maxSkewness = Math.toDegrees( Math.asin( maxSkewness ) );
		return maxSkewness;

	}
	/**
	 * Prints the smallest and largest interior angle, in degrees, over live leaf triangles that
	 * avoid the leading nodes, with a line each time a new extreme and its triangle index appear.
	 * Two angles come from acos and the third is 180 minus their sum: a right isosceles triangle
	 * gives 90 and 45, leaving 45.
	 */
	public void
	findMinMaxAngle()
	{
		System.out.println("*****************************\nInside FindMinMaxAngle\n*****************************\n");
		double x0,y0,x1,y1,x2,y2;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		double maxAngle = 0.0;
		double minAngle = 1.0e30;
		
		int eleNo = -1;
		int eleNoMax = -1;
		for( int i = 0; i < size; i++ )
		{
			// Unlike the area and ratio scans, neighbours are not checked, so triangles on the
			// mesh edge are included.
			if( !_cd.IsLeafTriangle(i) || _dead.get(i) )
			{continue;}
			
			vertex0 = ia0.get(i); vertex1 = ia1.get(i); vertex2 = ia2.get(i);
				
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 )
			{
				x0 = nodesX.get(vertex0); y0 = nodesY.get(vertex0);
				x1 = nodesX.get(vertex1); y1 = nodesY.get(vertex1);
				x2 = nodesX.get(vertex2); y2 = nodesY.get(vertex2);
	
				double angle0 = angleBetweenLines(x1-x0, y1-y0, x2-x0, y2-y0) * 180.0 / Math.PI;
				double angle1 = angleBetweenLines(x0-x1, y0-y1, x2-x1, y2-y1) * 180.0 / Math.PI;
				double angle2 = 180.0 - (angle0+angle1);
				
				double e = Math.min(angle0, Math.min(angle1, angle2) );
				double f = Math.max(angle0, Math.max(angle1, angle2) );
				if( e < minAngle )
				{ minAngle = e; eleNo = i; System.out.println("New Min angle = "+minAngle+" for element number = "+eleNo); }
				if( f > maxAngle )
				{ maxAngle = f; eleNoMax = i; System.out.println("New Max angle = "+maxAngle+" for element number = "+eleNoMax); } 
			}
		}
		OutputFormat of = new OutputFormat();
		String s = "(Angle: min = "+of.format(minAngle);
		System.out.println("*****************************\n"+s+"\n*****************************\n");
		s = "(Angle: max = "+of.format(maxAngle);
		System.out.println("*****************************\n"+s+"\n*****************************\n");

	}
	
	/**
	 * Runs the same scan as findMinMaxAngle but keeps only the largest angle and the triangle it
	 * belongs to, printing each new maximum.
	 */
	public void
	findMaxAngle()
	{
		System.out.println("*****************************\nInside FindMaxAngle\n*****************************\n");
		double x0,y0,x1,y1,x2,y2;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		double maxAngle = 0.0;
		
		int eleNo = -1;
		for( int i = 0; i < size; i++ )
		{
			if( !_cd.IsLeafTriangle(i) || _dead.get(i) )
			{continue;}
			
			vertex0 = ia0.get(i); vertex1 = ia1.get(i); vertex2 = ia2.get(i);
				
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 )
			{
				x0 = nodesX.get(vertex0); y0 = nodesY.get(vertex0);
				x1 = nodesX.get(vertex1); y1 = nodesY.get(vertex1);
				x2 = nodesX.get(vertex2); y2 = nodesY.get(vertex2);
	
				double angle0 = 180.0 * angleBetweenLines(x1-x0, y1-y0, x2-x0, y2-y0) / Math.PI;
				double angle1 = 180.0 * angleBetweenLines(x0-x1, y0-y1, x2-x1, y2-y1) / Math.PI;
				double angle2 = 180.0 - (angle0+angle1);
				double f = Math.max(angle0, Math.max(angle1, angle2) );
				
				if( f > maxAngle )
				{ maxAngle = f; eleNo = i; System.out.println("New Max angle = "+maxAngle+" for element number = "+eleNo); } 
			}
		}
		OutputFormat of = new OutputFormat();
		String s = "(Angle: max = "+of.format(maxAngle);
		System.out.println("*****************************\n"+s+"\n*****************************\n");

	}	
	/**
	 * Returns the angle in radians, between 0 and pi, from acos of the normalized dot product; (1,
	 * 0) and (0, 1) give pi/2. A zero-length vector makes the quotient 0/0 and the result NaN.
	 */
	public double
	angleBetweenLines( double ax, double ay, double bx, double by)
	{
		double angle = 0.0;
		
		angle = Math.acos( (ax*bx + ay*by) / ( Math.sqrt(ax*ax+ay*ay)*Math.sqrt(bx*bx + by*by) ) );
		
		return angle;		
	}
	/**
	 * Marks every live leaf triangle that has a face whose skewness, computed as in
	 * findMaxSkewness, is at least the sine of the threshold angle. The threshold is in degrees
	 * and its sign is ignored: 30 or -30 gives 0.5, so one face whose centre-to-centre direction
	 * lies 60 degrees or more off the face normal marks the triangle.
	 */
	public void
	mark2DcellsWithThresholdSkewness( double threshold )
	{
		// TRIANGLES
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		
		int size = ia0.size();
		
		double sinTheta = Math.sin( Math.abs(Math.toRadians(threshold)) );
		
		double[] centroid = new double[2];
		double[] dir = new double[2];
		double[] norm = new double[2];
		
		int cellCount = 0;
		for( int i = 0; i < size; i++ )
		{
			// Cleared for every index first, so the marks shown afterwards come from this test
			// alone.
			_markCells.clear(i);
			
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			int vertex0 = ia0.get(i);
			int vertex1 = ia1.get(i);
			int vertex2 = ia2.get(i);
			
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
			{
				int tNbr0 = tNbrs0.get(i);
				int tNbr1 = tNbrs1.get(i);
				int tNbr2 = tNbrs2.get(i);
				
				this.findCellCentroid(centroid, i);
				//
				this.findCellCentroid(dir, tNbr0);
				dir[0] -= centroid[0]; dir[1] -= centroid[1];
				//normalize
				double len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
				dir[0] /= len; dir[1] /= len;
				
				this.findFaceNormal(norm, i, 0);
				if( (1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1])) >= sinTheta )
				{_markCells.set(i);}
				//
				this.findCellCentroid(dir, tNbr1);
				dir[0] -= centroid[0]; dir[1] -= centroid[1];
				//normalize
				len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
				dir[0] /= len; dir[1] /= len;
				
				this.findFaceNormal(norm, i, 1);
				if( (1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1])) >= sinTheta )
				{_markCells.set(i);}
				//
				this.findCellCentroid(dir, tNbr2);
				dir[0] -= centroid[0]; dir[1] -= centroid[1];
				//normalize
				len = Math.max(1e-10, Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]));
				dir[0] /= len; dir[1] /= len;
				
				this.findFaceNormal(norm, i, 2);
				if( (1.0-Math.abs(dir[0]*norm[0]+dir[1]*norm[1])) >= sinTheta )
				{_markCells.set(i);}

				if( _markCells.get(i) )
				{ cellCount++ ; }			
			}
		}
		AcrSystem.out.println("mark2Dcells with skewness > "+threshold+" :: "+cellCount);	
	}
	
	/**
	 * Writes the vertex average of triangle cellNumber into centroid[0] and centroid[1]. It does
	 * not check leaf, dead or leading-node status, so it yields a point for any stored triangle
	 * index.
	 */
	private void
	findCellCentroid(double[] centroid, int cellNumber)
	{
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int vertex0 = ia0.get(cellNumber);
		int vertex1 = ia1.get(cellNumber);
		int vertex2 = ia2.get(cellNumber);
		
		double x0 = xNode.get(vertex0);
		double y0 = yNode.get(vertex0);
		double x1 = xNode.get(vertex1);
		double y1 = yNode.get(vertex1);
		double x2 = xNode.get(vertex2);
		double y2 = yNode.get(vertex2);
		double cx = (x0+x1+x2)/3.0;
		double cy = (y0+y1+y2)/3.0;
		//
		centroid[0] = cx;
		centroid[1] = cy;
	}
	
	/**
	 * Writes a unit normal of one edge: face 0 is vertex 0 to 2, face 1 is vertex 0 to 1, face 2
	 * is vertex 1 to 2, the same pairing as the neighbour vectors. The edge vector is turned by 90
	 * degrees, one way for face 0 and the other for faces 1 and 2; callers take the absolute dot
	 * product, so only the normal's line matters. Any other face value leaves norm unchanged.
	 */
	private void 
	findFaceNormal(double[] norm, int cell, int face)
	{
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int vertex0 = ia0.get(cell);
		int vertex1 = ia1.get(cell);
		int vertex2 = ia2.get(cell);
		
		double x0 = xNode.get(vertex0);
		double y0 = yNode.get(vertex0);
		double x1 = xNode.get(vertex1);
		double y1 = yNode.get(vertex1);
		double x2 = xNode.get(vertex2);
		double y2 = yNode.get(vertex2);
		
		double dx,dy, len;
		// unit normal of the chosen face
		if( 0 == face )
		{
			dx = x2-x0;
			dy = y2-y0;
			len = Math.max(1e-10, Math.sqrt(dx*dx+dy*dy));
			norm[0] = -dy/len; norm[1] = dx/len;
		}
		else if( 1 == face )
		{
			dx = x1-x0;
			dy = y1-y0;
			len = Math.max(1e-10, Math.sqrt(dx*dx+dy*dy));
			norm[0] = dy/len; norm[1] = -dx/len;
		}
		else if( 2 == face )
		{
			dx = x2-x1;
			dy = y2-y1;
			len = Math.max(1e-10, Math.sqrt(dx*dx+dy*dy));
			norm[0] = dy/len; norm[1] = -dx/len;
		}
	}
	
	/**
	 * Marks live leaf triangles whose circumradius divided by shortest edge exceeds the threshold.
	 * The threshold's sign is dropped and values below 1 are inverted, so 0.5 and 2 both mean 2.
	 * An equilateral triangle has a ratio of 1/sqrt(3), about 0.58, so it is never marked.
	 */
	public void
	mark2DcellsWithHighAspectRatio( double aspectRatio )
	{
		// TRIANGLES
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int size = ia0.size();
		
		doubleVector circleCentersX = _cd.getCircumCentersX();
		doubleVector circleCentersY = _cd.getCircumCentersY();
		
		double testRatio = Math.abs(aspectRatio);
		if( testRatio < 1. )
		{testRatio = 1. / testRatio;}
		
		int cellCount = 0;
		for( int i = 0; i < size; i++ )
		{
			_markCells.clear(i);
			
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			int vertex0 = ia0.get(i);
			int vertex1 = ia1.get(i);
			int vertex2 = ia2.get(i);
			
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
			{
				
				double x0 = xNode.get(vertex0);
				double y0 = yNode.get(vertex0);
				double x1 = xNode.get(vertex1);
				double y1 = yNode.get(vertex1);
				double x2 = xNode.get(vertex2);
				double y2 = yNode.get(vertex2);
				// compare the shortest edge with the circumscribed circle of the cell
				double cx = circleCentersX.get(i);
				double cy = circleCentersY.get(i);
						
				double r2 = (x0-cx)*(x0-cx) + (y0-cy)*(y0-cy);
				double R2 = Math.min( (x2-x0)*(x2-x0) + (y2-y0)*(y2-y0), (x1-x0)*(x1-x0) + (y1-y0)*(y1-y0) );
				R2 = Math.min( R2, (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) );
				// Compares lengths rather than squares, by taking the square root of r2/R2;
				// BreakCellsBasedOnAspectRatio compares the squared values instead.
				double R = Math.sqrt( Math.abs(r2/R2) );
				
				if( R > testRatio )
				{
					_markCells.set(i);
					cellCount++ ; 					
				}
			}
		}
		AcrSystem.out.println("mark2Dcells with AR > "+testRatio+" :: "+cellCount);	
	}
	
	// *** Attention to units...
	public void
	mark2DcellsWithAreaGreaterThan(double area)
	{
		// TRIANGLES
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int size = ia0.size();
		int cellCount = 0;
		for( int i = 0; i < size; i++ )
		{
			_markCells.clear(i);
			
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			int vertex0 = ia0.get(i);
			int vertex1 = ia1.get(i);
			int vertex2 = ia2.get(i);
			
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
			{
				double x0 = xNode.get(vertex0);
				double y0 = yNode.get(vertex0);
				double x1 = xNode.get(vertex1);
				double y1 = yNode.get(vertex1);
				double x2 = xNode.get(vertex2);
				double y2 = yNode.get(vertex2);
				
				// Uses >=, while mark2DcellsWithAreaLessThan uses a strict <, so a triangle of
				// exactly the given area is marked by this method only.
				if( GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2) >= area )
				{
					_markCells.set(i);
					cellCount++ ; 					
				}
			}
		}
		AcrSystem.out.println("mark2Dcells with area > "+area+" :: "+cellCount);	
	}	
	// *** Attention to units...
	public void
	mark2DcellsWithAreaLessThan(double area)
	{
		// TRIANGLES
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int size = ia0.size();
		int cellCount = 0;
		for( int i = 0; i < size; i++ )
		{
			_markCells.clear(i);
			
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			int vertex0 = ia0.get(i);
			int vertex1 = ia1.get(i);
			int vertex2 = ia2.get(i);
			
			if( vertex0 >= 3 && vertex1 >= 3 && vertex2 >= 3 && !_dead.get(i) )
			{
				double x0 = xNode.get(vertex0);
				double y0 = yNode.get(vertex0);
				double x1 = xNode.get(vertex1);
				double y1 = yNode.get(vertex1);
				double x2 = xNode.get(vertex2);
				double y2 = yNode.get(vertex2);
				
				// Marks live leaf triangles whose area is strictly below area, clearing every
				// other mark as it goes.
				if( GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2) < area )
				{
					_markCells.set(i);
					cellCount++ ; 					
				}
			}
		}
		AcrSystem.out.println("mark2Dcells with area < "+area+" :: "+cellCount);	
	}
	
	
	// This one is a bit of a Kludge, but it should work
	// Note the handling of this particular mark array is a bit of a Kludge as well. See resetMark().
	public void
	mark2DcellsWithOverlap()
	{
		// Clears every mark before the triangulation's overlap check runs, so no earlier criterion
		// stays highlighted.
		resetMark();
		_cd.CheckOverlappingTriangles();
	}
	
	private void
	resetMark()
	{
		for( int i = 0; i < _cd.getTriangleNodesVector0().size(); i++ )
		{_markCells.clear(i);}
	}
	
	public void
	write2DKilledCellsAsLocateList(PrintWriter pw) throws IOException, AcrException
	{}

	public String
	check2DGrid()
	{
		return null;
	}
	
	//
	public void
	write2DMesh(PrintWriter pwCOORDINATES, PrintWriter pwCONNECTIVITY) throws AcrException, IOException
	{}
	
	/**
	 * Kills each listed triangle through BlockTriangle, which ignores indices outside the current
	 * triangle range.
	 */
	public void
	killCells(intVector v)
	{
		for( int i = 0; i < v.size(); i++)
		{this.BlockTriangle(v.get(i));}
	}
	
	/**
	 * Revives each listed triangle through UnblockTriangle, with the same range check.
	 */
	public void
	unKillCells(intVector v)
	{
		for( int i = 0; i < v.size(); i++)
		{this.UnblockTriangle(v.get(i));}
	}
	
	/**
	 * Only negative or out-of-range indices are ignored; the leaf status of the triangle is not
	 * checked.
	 */
	public void
	BlockTriangle(int n)
	{
		if(n < 0 || n >= _cd.getTriangleNodesVector0().size() )
		{return;}
		_dead.set(n);
	}
	
	public void
	UnblockTriangle(int n)
	{
		if(n < 0 || n >= _cd.getTriangleNodesVector0().size() )
		{return;}
		_dead.clear(n);
	}
	
	/**
	 * Finds the triangle under (x, y) and kills it together with every triangle reachable from it
	 * through leaf neighbours without crossing a geometry shape. Nothing happens when no triangle
	 * contains the point.
	 */
	public void
	killCellsByNeighbourPainting(double x, double y, Geometry2D g2d)
	{		
		int n = findTriangleContainingPoint(x, y);
		System.out.println("triangle no. = "+n);
		
		if(n < 0 )
		{return;}
		killCellsByNeighbourPaintingHelper(n, true, g2d);
	}
	
	/**
	 * Revives the triangle under (x, y) and every dead triangle reachable from it without crossing
	 * a shape; findTriangleContainingPoint includes dead triangles, so the fill can start in one.
	 */
	public void
	UnKillCellsByNeighbourPainting(double x, double y, Geometry2D g2d)
	{
		int n = findTriangleContainingPoint(x, y);
		if(n < 0 )
		{return;}
		killCellsByNeighbourPaintingHelper(n, false, g2d);
	}
	
	/**
	 * Recursive flood fill. It stops at non-leaf triangles and at triangles already in the target
	 * state, which also keeps the recursion from revisiting a cell. method true kills and false
	 * revives.
	 */
	private void
	killCellsByNeighbourPaintingHelper(int n, boolean method, Geometry2D g2d)
	{
		if( !_cd.IsLeafTriangle(n) )
		{return;}

		if( method )
		{
			if( _dead.get(n) )
			{return;}
			_dead.set(n);
		}
		else
		{
			if( !_dead.get(n) )
			{return;}
			_dead.clear(n);
		}
		int tNbr0 = _cd.getTriangleNbrsVector0().get(n);
		int tNbr1 = _cd.getTriangleNbrsVector1().get(n);
		int tNbr2 = _cd.getTriangleNbrsVector2().get(n);
		
		// A neighbour value of -1 means no triangle lies across that edge.
		if( tNbr0 > -1 && _cd.IsLeafTriangle(tNbr0) )
		{
			// check that there is no shape separating these two cells
			if( !doesShapeSeparateTriangles(n, tNbr0, g2d) )
			{killCellsByNeighbourPaintingHelper(tNbr0, method, g2d);}
		}
		if( tNbr1 > -1 && _cd.IsLeafTriangle(tNbr1) )
		{
			// check that there is no shape separating these two cells
			if( !doesShapeSeparateTriangles(n, tNbr1, g2d) )
			{killCellsByNeighbourPaintingHelper(tNbr1, method, g2d);}
		}
		if( tNbr2 > -1 && _cd.IsLeafTriangle(tNbr2) )
		{
			// check that there is no shape separating these two cells
			if( !doesShapeSeparateTriangles(n, tNbr2, g2d) )
			{killCellsByNeighbourPaintingHelper(tNbr2, method, g2d);}
		}
	}
	
	/**
	 * Two triangles count as separated when the segment joining their centroids is cut by some
	 * non-deleted shape of g2d; the first cutting shape ends the search.
	 */
	public boolean
	doesShapeSeparateTriangles(int a, int b, Geometry2D g2d)
	{
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		
		double xa1, xa2, xa3, xb1, xb2, xb3, ya1, ya2, ya3, yb1, yb2, yb3, ca_x, cb_x, ca_y, cb_y;
		int vertexA1 = ia0.get(a); int vertexA2 = ia1.get(a); int vertexA3 = ia2.get(a);
		int vertexB1 = ia0.get(b); int vertexB2 = ia1.get(b); int vertexB3 = ia2.get(b);
		
		xa1 = nodesX.get(vertexA1); ya1 = nodesY.get(vertexA1); 
		xa2 = nodesX.get(vertexA2); ya2 = nodesY.get(vertexA2); 
		xa3 = nodesX.get(vertexA3); ya3 = nodesY.get(vertexA3); 
		xb1 = nodesX.get(vertexB1); yb1 = nodesY.get(vertexB1); 
		xb2 = nodesX.get(vertexB2); yb2 = nodesY.get(vertexB2); 
		xb3 = nodesX.get(vertexB3); yb3 = nodesY.get(vertexB3);
		
		ca_x = (xa1+xa2+xa3)/3.0; ca_y = (ya1+ya2+ya3)/3.0;
		cb_x = (xb1+xb2+xb3)/3.0; cb_y = (yb1+yb2+yb3)/3.0;
		
		for( int s = 0; s < g2d.getNumberOfShapes(); s++ )
		{
			if( !g2d.isShapeDeleted(s) && g2d.getShapeAt(s).cutsLineSegment(null, ca_x, ca_y, cb_x, cb_y) )
			{return true;}
		}
		return false;
	}

	/**
	 * Casts four segments from the triangle's centroid and counts how many are cut by some
	 * non-deleted shape; only when all four are cut is the triangle treated as inside. The reach
	 * is twice the geometry's length scale: for centroid (1, 2) and length scale 5 the end points
	 * are (11, 0), (-9, 0), (0, 12) and (0, -8).
	 */
	public boolean
	isTriangleOutsideAllShapes(int triangle, Geometry2D g2d)
	{
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		
		double x1, x2, x3, y1, y2, y3, cx, cy, caE_x, caE_y;
		int vertexE1 = ia0.get(triangle);
		int vertexE2 = ia1.get(triangle);
		int vertexE3 = ia2.get(triangle);

		x1 = nodesX.get(vertexE1); y1 = nodesY.get(vertexE1); 
		x2 = nodesX.get(vertexE2); y2 = nodesY.get(vertexE2); 
		x3 = nodesX.get(vertexE3); y3 = nodesY.get(vertexE3); 
		cx = (x1+x2+x3)/3.0; cy = (y1+y2+y3)/3.0;
		
		// count the directions from the centroid in which some shape is crossed
		int numberOfHits = 0;

		double caD1 = 0.0;
		double caD2 = 0.0;
		double length = 2.0*g2d.getBoundingBox().getLengthScale();
		
		caE_x = cx + length;
		caE_y = 0.0;
		for( int s = 0; s < g2d.getNumberOfShapes(); s++ )
		{
			if( !g2d.isShapeDeleted(s) && g2d.getShapeAt(s).cutsLineSegment(null, cx, cy, caE_x, caE_y) )
			{
				// One cutting shape is enough for a direction; break skips the remaining shapes.
				++numberOfHits;
				break;
			}
		}
		
		caE_x = cx - length;
		caE_y = 0.0;
		for( int s = 0; s < g2d.getNumberOfShapes(); s++ )
		{
			if( !g2d.isShapeDeleted(s) && g2d.getShapeAt(s).cutsLineSegment(null, cx, cy, caE_x, caE_y) )
			{
				++numberOfHits;
				break;
			}
		}
		
		caE_x = 0.0;
		caE_y = cy + length;
		for( int s = 0; s < g2d.getNumberOfShapes(); s++ )
		{
			if( !g2d.isShapeDeleted(s) && g2d.getShapeAt(s).cutsLineSegment(null, cx, cy, caE_x, caE_y) )
			{
				++numberOfHits;
				break;
			}
		}
		
		caE_x = 0.0;
		caE_y = cy - length;
		for( int s = 0; s < g2d.getNumberOfShapes(); s++ )
		{
			if( !g2d.isShapeDeleted(s) && g2d.getShapeAt(s).cutsLineSegment(null, cx, cy, caE_x, caE_y) )
			{
				++numberOfHits;
				break;
			}
		}
		
		return ( 4 == numberOfHits ? false : true);
		
	}
	
	/**
	 * Kills each live leaf triangle that isTriangleOutsideAllShapes reports as outside. Triangles
	 * touching a leading node are passed over and are not marked dead.
	 */
	public void
	BlockTrianglesOutsideAllShapes(Geometry2D g2d)
	{
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int size = ia0.size();
		for( int t = 0; t < size; t++ )
		{
			if( !_cd.IsLeafTriangle(t) )
			{	continue;}
			
			int vertex1 = ia0.get(t);
			int vertex2 = ia1.get(t);
			int vertex3 = ia2.get(t);
			
			// Already dead triangles are skipped, so repeated calls do not run the four ray tests
			// again.
			if( vertex1 < 3 || vertex2 < 3 || vertex3 < 3 || _dead.get(t) )	
			{continue;}
			
			else if( this.isTriangleOutsideAllShapes(t, g2d) )
			{_dead.set(t);}
		}
	}
	
	/**
	 * For each live leaf triangle that is far from equilateral, inserts the apex of the
	 * equilateral triangle built on its shortest edge, on the side of that edge facing the
	 * centroid. A triangle is left alone when its shortest squared edge exceeds a quarter of its
	 * longest, that is when the shortest edge is more than half the longest; edges 1 and 3 give 1
	 * against 2.25, so the triangle is processed.
	 */
	public void
	BreakTrianglesIntoEquilateralTrianglesAtShortestEdge(boolean useRubberBand, double[] rubberBandVertices, boolean restrictToRegion)
	{
		double x0,y0,x1,y1,x2,y2,cx,cy;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		intVector tNbrs0 = _cd.getTriangleNbrsVector0();
		intVector tNbrs1 = _cd.getTriangleNbrsVector1();
		intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
		
		double[] p = new double[4]; // exit points
		_cd.getTolerance();
		int addedPoints = 0;
		// TRIANGLES
		for( int i = 0; i < size; i++ )
		{
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			vertex0 = ia0.get(i);
			vertex1 = ia1.get(i);
			vertex2 = ia2.get(i);
			
			if( vertex0 < 3 || vertex1 < 3 || vertex2 < 3 || _dead.get(i) )
			{continue;}
			
			int tNbr0 = tNbrs0.get(i);
			int tNbr1 = tNbrs1.get(i);
			int tNbr2 = tNbrs2.get(i);
			
			//
			// from NodesX
			x0 = nodesX.get(vertex0);
			y0 = nodesY.get(vertex0);
			x1 = nodesX.get(vertex1);
			y1 = nodesY.get(vertex1);
			x2 = nodesX.get(vertex2);
			y2 = nodesY.get(vertex2);
			
			//
			cx = (x0+x1+x2)/3;  // centroid of triangle
			cy = (y0+y1+y2)/3;
			//
			double w01 = (x1-x0)*(x1-x0)+(y1-y0)*(y1-y0);
			double w12 = (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2);
			double w02 = (x2-x0)*(x2-x0)+(y2-y0)*(y2-y0);
			
			if(	( Math.min(Math.min(w01, w02), w12) > 0.25*Math.max(Math.max(w02, w12), w01) )  ) 
			{continue;}
			
			// INTERSECT TWO CIRCLES of same radius around two vertices
			double xi1 = 0.0, xi2 = 0.0;
			double radius;
			// Strict comparisons pick the shortest edge; when two edges tie for shortest, no
			// branch matches and the triangle is skipped.
			if(	  ( w02 < w12)  &&  (w02 < w01))
			{
				
				// The radius is the edge length scaled by sqrt(1 + 1e-6), so an edge of length 1
				// uses a radius of about 1.0000005.
				radius = Math.sqrt( w02 + 1e-06*w02 ); // to escape degeneracies
				// IntersectCircles fills p with two points, (p[0], p[1]) and (p[2], p[3]); any
				// return other than 1 skips the triangle. The two candidates mirror each other
				// across the edge, and the one nearer the centroid lies on the triangle's own
				// side.
				if( Geometry2D.IntersectCircles(p, x0, y0, radius, x2, y2, radius) == 1 )
				{
					double xi, yi;
					
					if( (p[0]-cx)*(p[0]-cx)+(p[1]-cy)*(p[1]-cy) <  (p[2]-cx)*(p[2]-cx)+(p[3]-cy)*(p[3]-cy)   )
					{
						xi = p[0];
						yi = p[1];
					}
					else
					{
						xi = p[2];
						yi = p[3];
					}
					
					try {	
							// With restrictToRegion the coloured-triangle test takes the place of
							// the diametral-circle test; the rubber-band test applies in both
							// cases.
							if( (useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices)) ||	(!restrictToRegion && isPointInsideDiametralCircle(xi, yi)) || ( restrictToRegion && !isTriangleColoured(i)) )
							{continue;}
					
						_cd.AddNode(xi, yi, 0);
						addedPoints++;
					} catch ( DuplicatePointException e)
					{
					}catch( Throwable t )
					{
						// Any other throwable is printed and the loop goes on to the next
						// triangle.
						t.printStackTrace();
					}
				}	
			}
			else if(  (w01 < w02)   &&   (w01 < w12))
			{
				
				radius = Math.sqrt( w01 + 1e-06*w01 );
				if( Geometry2D.IntersectCircles(p, x0, y0, radius, x1, y1, radius) == 1 
				) 
				{
					double xi, yi;
					
					if( (p[0]-cx)*(p[0]-cx)+(p[1]-cy)*(p[1]-cy) <  (p[2]-cx)*(p[2]-cx)+(p[3]-cy)*(p[3]-cy)   )
					{
						xi = p[0];
						yi = p[1];
					}
					else
					{
						xi = p[2];
						yi = p[3];
					}
					
					try {
						if( (useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices)) ||	(!restrictToRegion && isPointInsideDiametralCircle(xi, yi)) || ( restrictToRegion && !isTriangleColoured(i)) )
						{continue;}
					
						_cd.AddNode(xi, yi, 0);
						addedPoints++;
					} catch ( DuplicatePointException e)
					{
					} catch( Throwable t )
					{
						t.printStackTrace();
					}
				}
			}	
			else if( (w12 < w02 )   &&  (w12 < w01)  )
			{
				radius = Math.sqrt( w12 + 1e-06*w12 );
				if( Geometry2D.IntersectCircles(p, x2, y2, radius, x1, y1, radius) == 1
				) 
				{
					double xi, yi;
					
					if( (p[0]-cx)*(p[0]-cx)+(p[1]-cy)*(p[1]-cy) <  (p[2]-cx)*(p[2]-cx)+(p[3]-cy)*(p[3]-cy)   )
					{
						xi = p[0];
						yi = p[1];
					}
					else
					{
						xi = p[2];
						yi = p[3];
					}
					
					try {
						if( (useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices)) || (!restrictToRegion && isPointInsideDiametralCircle(xi, yi)) || (restrictToRegion && !isTriangleColoured(i)) )
						{continue;}
					
						_cd.AddNode(xi, yi, 0);
						addedPoints++;
					} catch ( DuplicatePointException e)
					{
					}catch( Throwable t )
					{
						t.printStackTrace();
					}
				}
			}			
		}

		System.out.println("\n");
		updateDeadCells(); 
	}

	/**
	 * Inserts every point where bs2d crosses an edge of a live leaf triangle, tagged
	 * shapeNumber+1, so the shape's path is traced by mesh nodes. p has room for two crossings per
	 * edge, and duplicates of existing nodes are dropped without a message.
	 */
	public void
	MakeConformingToShape(BasicShape2D bs2d, int shapeNumber, boolean useRubberBand, double[] rubberBandVertices)
	throws AcrException
	{
		double x0,y0,x1,y1,x2,y2;
		int vertex0, vertex1, vertex2;
		doubleVector nodesX = _cd.getNodesVectorX();
		doubleVector nodesY = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
				
		double[] p = new double[4]; // exit points
		
		int nPoints = 0;
		_cd.getTolerance();
		
		for( int i = 0; i < size; i++ )
		{
			if( !_cd.IsLeafTriangle(i) )
			{continue;}
			
			vertex0 = ia0.get(i);
			vertex1 = ia1.get(i);
			vertex2 = ia2.get(i);
			
			if( vertex0 < 3 || vertex1 < 3 || vertex2 < 3 || _dead.get(i) )
			{continue;}

			//
			// from NodesX
			x0 = nodesX.get(vertex0);
			y0 = nodesY.get(vertex0);
			x1 = nodesX.get(vertex1);
			y1 = nodesY.get(vertex1);
			x2 = nodesX.get(vertex2);
			y2 = nodesY.get(vertex2);
			
			// Get intersection of the bs2d segments and every thing else
			
			
			// side no. 1
			nPoints = 0;
			// Side 1 is the edge from vertex 2 to vertex 0; cutsLineSegment2 returns the number of
			// crossing points it wrote into p.
			nPoints = bs2d.cutsLineSegment2(p, x2, y2, x0, y0);
			if( nPoints > 0 )			
			{for( int k = 0; k < nPoints; k++)
				{
					try {
					double xi = p[2*k]; double yi = p[2*k+1];
					if( useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices) )
					{continue;}
					_cd.AddNode(xi, yi, shapeNumber+1);
					} catch ( DuplicatePointException e){}
				}
			}
			
			// side no. 2
			nPoints = bs2d.cutsLineSegment2(p, x0, y0, x1, y1);
			
			if( nPoints > 0 )			
			{
				for( int k = 0; k < nPoints; k++)
				{
					try 
					{
						double xi = p[2*k]; double yi = p[2*k+1];
						if( useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices) )
						{continue;}
						_cd.AddNode(xi, yi, shapeNumber+1);
					} catch ( DuplicatePointException e){}
				}
			}
			
			
			// side no. 3
			nPoints = bs2d.cutsLineSegment2(p, x1, y1, x2, y2);
			if( nPoints > 0 )			
			{for( int k = 0; k < nPoints; k++)
				{
					try {
					double xi = p[2*k]; double yi = p[2*k+1];
					if( useRubberBand && !isPointWithinRubberBandBox(xi, yi, rubberBandVertices) )
					{continue;}
					_cd.AddNode(xi, yi, shapeNumber+1);
					} catch ( DuplicatePointException e){}
				}
			}			
		}
		updateDeadCells();
	}
	
	/**
	 * Replaces all constrained segments with a polyline along bs2d: nPoints samples from start to
	 * end, both included, are inserted in shuffled order, consecutive samples are joined into
	 * segments, and the triangulation is made to respect them. With length 8 and 5 points the step
	 * is 2, samples sit at 0, 2, 4, 6 and 8, and four segments result.
	 */
	public void
	MakeConstrainedToShape(BasicShape2D bs2d, int nPoints )
	throws AcrErrorException
	{
		_wrkSeg0.clear();
		_wrkSeg1.clear();
		_cd.clearSegments();
		//
		// Discretize the shape
		double uIncrement = bs2d.length() / ((double)nPoints-1.0);
		// The start of the shape is sampled, and after nPoints-1 steps of uIncrement the last
		// sample reaches the full length.
		double u = 0.0;
		
		double[] xShape = new double[nPoints];
		double[] yShape = new double[nPoints];
		int[] iShape = new int[nPoints]; // index of nodesvector node belonging to shape
		int nodesVectorIndexWorking;  // index in the nodesVector registry
		//
		// discretize the shape
		for( int i = 0; i < nPoints; i++ )
		{
			try {
				xShape[i] = bs2d.X(u);
				yShape[i] = bs2d.Y(u);
			} catch ( AcrGeometryException e)
			{ AcrSystem.out.println("Error discretizing shape: "+e.getMessage()); }
			
			u += uIncrement;
		}
		
		// Numbers given to AddSegments start at the current node count minus three and rise by one
		// for each accepted node; a duplicate takes the number carried by the exception instead.
		nodesVectorIndexWorking = _cd.getNodesVectorX().size()-3;
		
		int n;
		// add the points, but check for non-duplication
		ConstrainedDelaunay2D cd = _cd;
		int[] indices = ConstrainedDelaunay2D.shufflePoints(nPoints, null);
		
		for( int i = 0; i < nPoints; i++ )
		{
			n = indices[i]; // used to randomize the insertion sequence geometrically
			try {
				_cd.AddNode(xShape[n], yShape[n], 0);
				// nodesVectorIndexWorking is a number indexing nodesVector registry
				// (xShape, yShape) is numbered from 0..nPoints-1  
				iShape[n] = nodesVectorIndexWorking;
				nodesVectorIndexWorking += 1; // for this new point a registry entry will be created
			} catch (DuplicatePointException e) {
				// iShape[n] was created on first addition
				iShape[n] = e.DuplicatePoint;
			} catch (Exception e) {
				// After any other failure iShape[n] keeps its default 0.
				e.printStackTrace();
			}
		}
		
		// NOW THAT ALL POINTS ARE ADDED: DO STRIP SEGMENTS
		for( int i = 0; i < iShape.length-1; i++ )
		{ _wrkSeg0.append(iShape[i]); }
		for( int i = 1; i < iShape.length; i++ )
		{ _wrkSeg1.append(iShape[i]); }
		
		// With fewer than two samples no segment exists, so the method returns after clearing the
		// old segments and without calling updateDeadCells.
		if( _wrkSeg0.size() < 1 )
		{return;}
		//
		_cd.AddSegments(_wrkSeg0, _wrkSeg1);
		// EnforceConstrained runs only after every segment has been registered.
		_cd.EnforceConstrained();
		updateDeadCells(); // sets new cells to alive, updates regions etc..
		//
	}	
	/**
	 * Insertion sort: orders follower ascending and repeats each move on leader, so pairs stay
	 * together; set takes the value first and the index second. Equal values keep their order
	 * because only strictly larger ones shift. follower {3, 1, 2} with leader {10, 20, 30} ends as
	 * {1, 2, 3} with {20, 30, 10}.
	 */
	public static void
	Sort(intVector leader, doubleVector follower)
	{
		int n, i, a;
		double vInsert;
		for(  i = 1; i < follower.size(); i++ )
		{
			vInsert = follower.get(i);
			a = leader.get(i);
			n = i-1;
			while( n > -1 && follower.get(n) > vInsert )
			{
				follower.set(follower.get(n), n+1);
				leader.set(leader.get(n), n+1);
				n -= 1;
			}
			follower.set(vInsert, n+1);
			leader.set(a, n+1);
		}
	}	
	
	/**
	 * Rebuilds _segment0 and _segment1 as the edges that separate the kept mesh from the rest. An
	 * edge of a leaf triangle is stored when no triangle lies across it, when this triangle is
	 * eliminated (dead or touching a leading node) and the one across is live and not eliminated,
	 * or when a shape separates the two centroids; an edge with an endpoint among the leading
	 * nodes is never stored.
	 */
	public void
	ExtractBoundarySegments(Geometry2D g2d)
	{
		_cd.getNodesVectorX();
		_cd.getNodesVectorY();
		
		
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		intVector trNbrs0 = _cd.getTriangleNbrsVector0();
		intVector trNbrs1 = _cd.getTriangleNbrsVector1();
		intVector trNbrs2 = _cd.getTriangleNbrsVector2();
		
		int size = ia0.size();
		int eliminated;
		
		double[] p = new double[4]; // exit points
		
		_cd.getTolerance();
		_segment0.clear();
		_segment1.clear();
		for( int t = 0; t < size; t++ )
		{
			if( !_cd.IsLeafTriangle(t) )
			{	continue;}
			
			int vertex1 = ia0.get(t);
			int vertex2 = ia1.get(t);
			int vertex3 = ia2.get(t);
			
			// 1 when the triangle is dead or uses a leading node; such a triangle contributes the
			// edges it shares with the kept mesh.
			eliminated = ( vertex1 < 3 || vertex2 < 3 || vertex3 < 3 || _dead.get(t) ? 1 : 0 );
			
			// Face-neighbours
			int tNbr1 = trNbrs0.get(t);
			int tNbr2 = trNbrs1.get(t);
			int tNbr3 = trNbrs2.get(t);
			
			// Neighbour 0 lies across the edge from vertex 2 to vertex 0. tNbr1 < 0 is tested
			// first, so _dead is never read with a negative index.
			if( (tNbr1 < 0 || (eliminated !=0  && !_dead.get(tNbr1) && !isLeafTriangleEliminated(tNbr1) ) || doesShapeSeparateTriangles(t, tNbr1, g2d)   )    && vertex3 > 2 && vertex1 > 2  )
			{ 
				_segment0.append(vertex3); 
				_segment1.append(vertex1);
			}
			if( (tNbr2 < 0 || (eliminated !=0  && !_dead.get(tNbr2) && !isLeafTriangleEliminated(tNbr2) ) || doesShapeSeparateTriangles(t, tNbr2, g2d) )    && vertex1 > 2 && vertex2 > 2  )
			{ 
				_segment0.append(vertex1); 
				_segment1.append(vertex2); 
			}
			// An edge a shape separates is met from both of its triangles and can be stored twice;
			// an edge between live and dead triangles is stored only from the dead side.
			if( (tNbr3 < 0 || (eliminated !=0  && !_dead.get(tNbr3) && !isLeafTriangleEliminated(tNbr3) ) || doesShapeSeparateTriangles(t, tNbr3, g2d)  )    && vertex2 > 2 && vertex3 > 2  )
			{
				_segment0.append(vertex2); 
				_segment1.append(vertex3); 
			}
			
			 
		}
		System.out.println(""+_segment0.size()+" segments.");
	}

	/**
	 * True when (x, y) lies strictly inside a circle whose diameter is one of the stored segments;
	 * with no segments stored it is always false, so the refinement filters only act after
	 * ExtractBoundarySegments. For the segment (0, 0) to (2, 0), the centre is (1, 0) and the
	 * radius 1, so (1, 0.5) is inside and (1, 1) is not.
	 */
	public boolean
	isPointInsideDiametralCircle(double  x, double y)
	{
		doubleVector xNode = _cd.getNodesVectorX();
		doubleVector yNode = _cd.getNodesVectorY();
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		int size = ia0.size();
		
		double xx1,xx2,yy1,yy2;
		double cx, cy;
		for( int i=0; i < _segment0.size(); i++)
		{
			int n1 = _segment0.get(i);
			int n2 = _segment1.get(i);
		
			xx1 = xNode.get(n1); yy1 = yNode.get(n1);
			xx2 = xNode.get(n2); yy2 = yNode.get(n2);
			cx = 0.5*(xx1+xx2);
			cy = 0.5*(yy1+yy2);
			// Both sides are squared distances, so no square root is needed; a point exactly on
			// the circle counts as outside.
			if( (x-cx)*(x-cx)+(y-cy)*(y-cy) < (xx1-cx)*(xx1-cx)+(yy1-cy)*(yy1-cy) )
			{return true;}
		}
		return false;
	}
	
	/**
	 * Tests only whether the triangle uses one of the three leading nodes; leaf and dead status
	 * are not checked.
	 */
	public boolean
	isLeafTriangleEliminated(int t)
	{
		intVector ia0 = _cd.getTriangleNodesVector0();
		intVector ia1 = _cd.getTriangleNodesVector1();
		intVector ia2 = _cd.getTriangleNodesVector2();
		
		int n1 = ia0.get(t);
		int n2 = ia1.get(t);
		int n3 = ia2.get(t);
		if( n1 < 3 || n2 < 3 || n3 < 3 )
		{return true;}
		
		return false;
	}
	
	// methods delegating to Observable
	
	public void
	addObserver(Observer arg)
	{_observable.addObserver(arg);}
	public int
	countObservers()
	{return _observable.countObservers();}
	public void
	deleteObserver(Observer arg)
	{_observable.deleteObserver(arg);}
	public boolean
	hasChanged()
	{return _observable.hasChanged();}
	public void
	notifyObservers()
		{_observable.notifyObservers();}
		public void
		notifyObservers(Object arg)
		{_observable.notifyObservers(arg);}
		
		/**
		 * Creates a display object bound to this mesh and keeps it in _displayObjectsVector, where
		 * NormalizeAllDisplayObjects reaches it.
		 */
		public Mesh2DDisplayObject
		makeDisplayObject(TransformUpdater updater)
		{
			Mesh2DDisplayObject m2ddo = new Mesh2DDisplayObject(updater);
			_displayObjectsVector.add(m2ddo);
			return m2ddo;
		}
		
		/**
		 * Also creates the geometry's display object and links it, so checkZoom on this display
		 * object can consult the geometry view first.
		 */
		public Mesh2DDisplayObject
		makeDisplayObject(Geometry2D g2d, TransformUpdater updater)
		{
			Geometry2D.GeometryDisplayObject g2ddo = g2d.makeDisplayObject(updater);
			Mesh2DDisplayObject m2ddo = new Mesh2DDisplayObject(g2ddo, updater);
			_displayObjectsVector.add(m2ddo);
			return m2ddo;
		}
		
		/**
		 * Passes the same normalization box to every registered display object, keeping all views
		 * of this mesh aligned.
		 */
		public void
		NormalizeAllDisplayObjects(double xMin, double yMin, double xMax, double yMax)
		{
			int size = _displayObjectsVector.size();
			for( int i=0; i < size; i++ )
			{
				((Mesh2DDisplayObject)_displayObjectsVector.get(i)).normalize(xMin, yMin, xMax, yMax);
			}
		}
		/**
		 * Prints the node count without the three leading nodes and returns the number of live
		 * leaf triangles that use none of them; writeConnectivity and getDataSet use it to refuse
		 * an empty mesh and to size arrays.
		 */
		public int
		countTriangles()
		{
			AcrSystem.out.println("No. of vertices: "+(_cd.getNodesVectorX().size()-3));
			intVector ia0 = _cd.getTriangleNodesVector0();
			intVector ia1 = _cd.getTriangleNodesVector1();
			intVector ia2 = _cd.getTriangleNodesVector2(); 
			int ntr = 0;
			// TRIANGLES
			for( int i = 0; i < ia0.size(); i++ )
			{
				if( _cd.IsLeafTriangle(i) )
				{
					int n1 = ia0.get(i);
					int n2 = ia1.get(i);
					int n3 = ia2.get(i);
					if( n1 < 3 || n2 < 3 || n3 < 3 || _dead.get(i) )	
					{continue;}
					++ntr;
				}
			}
			AcrSystem.out.println("No. of Triangles: "+ntr);
			return ntr;
		}
		
		/**
		 * The order matters: writeConnectivity rebuilds _mapTrianglesToOutputTriangles, and
		 * writeRegions then uses it to renumber region cells.
		 */
		public void
		writeDataSet(PrintWriter pwC, PrintWriter pwV, PrintWriter pwRegions) throws AcrException, IOException
		{
			writeCoordinates(pwV);
			writeConnectivity(pwC);
			writeRegions(pwRegions);
		}
		
		/**
		 * Writes one block per region, each followed by a blank line. A string region is copied
		 * verbatim, a pair region lists one-based cell,side items, and a list region lists
		 * one-based cells, so triangle 12 mapped to output 4 on side 0 prints 5,1. A triangle that
		 * was not written maps to -1 and so prints as 0.
		 */
		public void
		writeRegions(PrintWriter pwRegions) throws AcrException, IOException
		{
			for( int j = 0; j < _regionsVector.size(); j++ )
			{
				Mesh2D_Region r = (Mesh2D_Region)_regionsVector.get(j);
				if( r._isString )
				{
					pwRegions.print(r._locateCommand); pwRegions.println(); pwRegions.println();
				}
				else if( r._isPair )
				{
					pwRegions.print("LOCAte PAIR ID="+r._name+" ");
					for( int k = 0; k < r.cells.length; k++)
					{
						int newIndex = _mapTrianglesToOutputTriangles[r.cells[k]];
						pwRegions.print(""+(newIndex+1) + "," +(r.sides[k]+1)+" ");
					}
					pwRegions.println();
					pwRegions.println();
				}
				else
				{
					pwRegions.print("LOCAte LIST ID="+r._name+" ");
					for( int k = 0; k < r.cells.length; k++)
					{
						int newIndex = _mapTrianglesToOutputTriangles[r.cells[k]];
						pwRegions.print(""+(newIndex+1) + " ");
					}				
					pwRegions.println();
					pwRegions.println();
				}
			}
		}
		/**
		 * Writes one line per node after the three leading ones, numbered from 1, so node index 3
		 * becomes vertex 1. Fewer than three nodes raise an exception, and exactly three write
		 * nothing.
		 */
		public void
		writeCoordinates(PrintWriter pwV) throws AcrException, IOException
		{
			doubleVector xNode = _cd.getNodesVectorX();
			doubleVector yNode = _cd.getNodesVectorY();
			
			if( xNode.size() < 3 ) 
			{	throw new AcrException("writeCoordinates: nothing to write.");}   
			
			for( int i = 3; i < xNode.size(); i++ )
			{
				pwV.println(""+(i-2)+" "+xNode.get(i)+" "+yNode.get(i));
			}
			AcrSystem.out.println("Wrote "+(xNode.size()-3)+" vertices.");
		}
		
		public void
		writeConnectivity(PrintWriter pwC) throws AcrException, IOException	
		{
			if( countTriangles() < 1 ) 
			{	
				throw new AcrException("writeConnectivity: nothing to write.");
			}   
			
			intVector ia0 = _cd.getTriangleNodesVector0();
			intVector ia1 = _cd.getTriangleNodesVector1();
			intVector ia2 = _cd.getTriangleNodesVector2(); 
			_mapTrianglesToOutputTriangles = new int[ia0.size()];
			// find mapping
			int nTriangles = 0;
			
			// TRIANGLES
			for( int i = 0; i < ia0.size(); i++ )
			{
				// Every index starts at -1, so triangles that are not written stay unmapped.
				_mapTrianglesToOutputTriangles[i] = -1;
				if( _cd.IsLeafTriangle(i) )
				{
					int n1 = ia0.get(i);
					int n2 = ia1.get(i);
					int n3 = ia2.get(i);
					if( n1 < 3 || n2 < 3 || n3 < 3 || _dead.get(i) )	
					{continue;}
					_mapTrianglesToOutputTriangles[i] = nTriangles;
					++nTriangles;
					pwC.println(""+nTriangles+" 1 3 "+ (n1-2)+" "+(n2-2)+" "+(n3-2));
				}
			}
			AcrSystem.out.println("Wrote "+nTriangles);
		}	
		
		/**
		 * Returns {x, y, c0, c1, c2, regions} for the live mesh. The coordinates leave out the
		 * three leading nodes and the vertex indices are zero-based, so node 3 is vertex 0 here,
		 * while the written files call it 1. A string region leaves a null slot in the region
		 * array; every other region is copied through the freshly built triangle map.
		 */
		Object[]
		getDataSet() throws AcrException
		{
			int ntr = countTriangles();
			if( ntr < 1 ) 
			{	
				throw new AcrException("Connectivity: nothing to get.");
			}   
			intVector ia0 = _cd.getTriangleNodesVector0();
			intVector ia1 = _cd.getTriangleNodesVector1();
			intVector ia2 = _cd.getTriangleNodesVector2(); 
			doubleVector xNode = _cd.getNodesVectorX();
			doubleVector yNode = _cd.getNodesVectorY();
			
			
			if( xNode.size()<3 )
			{	throw new AcrException("writeCoordinates: nothing to write.");}
			int[] c0 = new int[ntr];
			int[] c1 = new int[ntr];
			int[] c2 = new int[ntr];
			// find mapping
			_mapTrianglesToOutputTriangles = new int[ia0.size()];
			int nTriangles = 0;
			
			// TRIANGLES
			for( int i = 0; i < ia0.size(); i++ )
			{
				_mapTrianglesToOutputTriangles[i] = -1; // default mapping to write
				if( _cd.IsLeafTriangle(i) )
				{
					int n1 = ia0.get(i);
					int n2 = ia1.get(i);
					int n3 = ia2.get(i);
					if( n1 < 3 || n2 < 3 || n3 < 3 || _dead.get(i) )	
					{continue;}
					// Subtracting 3 makes these indices point straight into xc and yc below, which
					// also start after the leading nodes.
					c0[nTriangles] = n1-3;
					c1[nTriangles] = n2-3;
					c2[nTriangles] = n3-3;
					_mapTrianglesToOutputTriangles[i] = nTriangles;
					++nTriangles;
				}
			}

			double[] xc = new double[xNode.size() - 3];
			double[] yc = new double[yNode.size() - 3];
			for( int i = 3; i < xNode.size(); i++ )
			{
				xc[i-3] = xNode.get(i);
				yc[i-3] = yNode.get(i);
			}
			//
			Mesh2D_Region[] ra = new Mesh2D_Region[_regionsVector.size()];
			for( int j = 0; j < ra.length; j++ )
			{
				// The slot for a string region stays null because such regions only carry a
				// command text and no cells.
				Mesh2D_Region r = (Mesh2D_Region)_regionsVector.get(j);
				if( r._isString )
				{ }
				else
				{ra[j] = r.copyUnderMapping(_mapTrianglesToOutputTriangles);}
			}				
			
			Object[] oa =
			new Object[]
							 {xc,yc,c0,c1,c2,ra};
			return oa;
		}
		

		//	read/write Interface
		public class LoadXMLData extends BfcHandlerImpl
		{
			public LoadXMLData()
			{super();}
						}
						
						public LoadXMLData
						getLoadXMLData()
						{
							return new LoadXMLData();
						}
						
						/**
						 * Scans leaf triangles in index order and returns the first one whose
						 * point-in-triangle test, using the triangulation's tolerance, gives 1.
						 * Dead triangles are included, and a test that throws counts as no hit.
						 * Returns -1 when no triangle contains the point or fewer than two
						 * triangles exist.
						 */
						public int
						findTriangleContainingPoint(double x, double y)
						{
							doubleVector xNode = _cd.getNodesVectorX();
							doubleVector yNode = _cd.getNodesVectorY();
							intVector ia0 = _cd.getTriangleNodesVector0();
							intVector ia1 = _cd.getTriangleNodesVector1();
							intVector ia2 = _cd.getTriangleNodesVector2();	
							int size = ia0.size();
							// With fewer than two stored triangles the scan is skipped and -1
							// returned.
							if( size < 2 )	
							{return -1;}
							
							double x0,x1,x2,y0,y1,y2;
							int n1, n2, n3;
							double ltol = _cd.getTolerance();
							for( int i = 0; i < size; i++ )
							{
								if( _cd.IsLeafTriangle(i) )
								{
									n1 = ia0.get(i);
									n2 = ia1.get(i);
									n3 = ia2.get(i);
									if( n1 < 3 || n2 < 3 || n3 < 3 )	
									{continue;}
									
									x0 = xNode.get(n1);
									y0 = yNode.get(n1);
									x1 = xNode.get(n2);
									y1 = yNode.get(n2);
									x2 = xNode.get(n3);
									y2 = yNode.get(n3);
									
									try {
									if( 1 == GeometryUtilities.Test_Point_In_Triangle(x0, y0, x1, y1, x2, y2, x, y, ltol) )
									{return i;}
									} catch ( Throwable t) { 
										// triangle is degenerate
									}
								}
							}
							return -1; // failure
						}

						/**
						 * Sets the triangle's colour byte to 1; negative indices and indices at or
						 * past the triangle count are ignored.
						 */
						public void
						ColourTriangle(int n)
						{
							if(n < 0 || n >= _cd.getTriangleNodesVector0().size() )
							{return;}
							_regionColour.set( (byte)1, n);
						}
						
						/**
						 * Sets the triangle's colour byte back to 0, with the same range check as
						 * ColourTriangle.
						 */
						public void
						UnColourTriangle(int n)
						{
							if(n < 0 || n >= _cd.getTriangleNodesVector0().size() )
							{return;}
							_regionColour.set( (byte)0, n);
						}
						
						/**
						 * Flood-colours from the triangle under (x, y), stopping at shapes and at
						 * triangles already coloured.
						 */
						public void
						ColourCellsByNeighbourPainting(double x, double y, Geometry2D g2d, boolean isRubberBand, double[] rubberBandVertices  )
						{		
							int n = findTriangleContainingPoint(x, y);
							if(n < 0 )
							{return;}
							ColourCellsByNeighbourPaintingHelper(n, true, g2d);
						}
						
						/**
						 * Flood-uncolours from the triangle under (x, y), stopping at shapes and
						 * at triangles already uncoloured.
						 */
						public void
						UnColourCellsByNeighbourPainting(double x, double y, Geometry2D g2d, boolean isRubberBand, double[] rubberBandVertices  )
						{		
							int n = findTriangleContainingPoint(x, y);
							if(n < 0 )
							{return;}
							ColourCellsByNeighbourPaintingHelper(n, false, g2d);
						}
						
						/**
						 * Any non-zero byte counts as coloured, so values 1 and 2 both return
						 * true.
						 */
						public boolean
						isTriangleColoured(int tr)
						{
							return (0 != (int)_regionColour.get(tr) ? true : false);
						}
						
						/**
						 * Recursive flood fill on the colour bytes, built like the kill helper:
						 * the already-in-state check both prevents revisits and bounds the
						 * recursion, and shapes between centroids stop it.
						 */
						private void
						ColourCellsByNeighbourPaintingHelper(int n, boolean method, Geometry2D g2d)
						{
							if( !_cd.IsLeafTriangle(n) )
							{return;}

							if( method )
							{
								// Dont colour an already coloured cell
								if( 0 != (int)_regionColour.get(n) )
								{return;}
								_regionColour.set( (byte)1, n);
							}
							else
							{
								// Dont UnColour an already UnColoured cell
								if( 0 == (int)_regionColour.get(n) )
								{return;}
								_regionColour.set( (byte)0, n);						
							}
							
							// Dont go through a boundary
							int tNbr0 = _cd.getTriangleNbrsVector0().get(n);
							int tNbr1 = _cd.getTriangleNbrsVector1().get(n);
							int tNbr2 = _cd.getTriangleNbrsVector2().get(n);
							
							if( tNbr0 > -1 && _cd.IsLeafTriangle(tNbr0) )
							{
								// Dont recurse over cells if  shape separates them
								if( !doesShapeSeparateTriangles(n, tNbr0, g2d) )
								{ColourCellsByNeighbourPaintingHelper(tNbr0, method, g2d);}
							}
							if( tNbr1 > -1 && _cd.IsLeafTriangle(tNbr1) )
							{
								// Dont recurse over cells if  shape separates them
								if( !doesShapeSeparateTriangles(n, tNbr1, g2d) )
								{ColourCellsByNeighbourPaintingHelper(tNbr1, method, g2d);}
							}
							if( tNbr2 > -1 && _cd.IsLeafTriangle(tNbr2) )
							{
								// Dont recurse over cells if  shape separates them
								if( !doesShapeSeparateTriangles(n, tNbr2, g2d) )
								{ColourCellsByNeighbourPaintingHelper(tNbr2, method, g2d);}
							}
						}
						
						/**
						 * Colours every triangle index, leaf or not, and then sets the vertex
						 * colour bits.
						 */
						public void
						ColourAll()
						{
							for( int i = 0; i < _regionColour.size(); i++ )
							{ _regionColour.set((byte)1, i); }
							
							ColourAllVertices();
						}
						
						/**
						 * Runs up to BitSet.size(), the set's bit capacity, which is a multiple of
						 * 64 rather than the node count.
						 */
						private void
						ColourAllVertices()
						{
							for( int i = 0; i < _colouredVertices.size(); i++ )
							{ _colouredVertices.set(i); }
						}
						
						/**
						 * Uncolours every triangle index and clears the vertex colour bits.
						 */
						public void
						UnColourAll()
						{
							for( int i = 0; i < _regionColour.size(); i++ )
							{ _regionColour.set((byte)0, i); }
							
							UnColourAllVertices();
						}

						/**
						 * Like ColourAllVertices, bounded by the bit capacity rather than the node
						 * count.
						 */
						private void
						UnColourAllVertices()
						{
							for( int i = 0; i < _colouredVertices.size(); i++ )
							{ _colouredVertices.clear(i); }
						}
						
						// prints the distance of a vertex to the shape last picked by name
						public void
						getDistance(int vertexNumber, Geometry2D g2d)
						{
							int n;
							double x, y;
							BasicShape2D shape = g2d.getShapeAt(_shapeNumber);
							doubleVector xNode = _cd.getNodesVectorX();
							doubleVector yNode = _cd.getNodesVectorY();
							
							// vertexNumber is zero-based after the leading nodes, and _shapeNumber
							// must already hold a shape index valid in g2d.
							n = vertexNumber+3; // skip the 3 fixed corners
							x = xNode.get(n);
							y = yNode.get(n);
							
							double distance = shape.distanceToPoint(x, y);
							System.out.println("Vertex Number : " + (n+1) + ", Shape Number = " + _shapeNumber + " , distance from (" + x + "," + y + ") = " + distance );
						}
						
						/**
						 * Colours the nodes lying on every non-deleted shape whose region name
						 * equals name, ignoring surrounding spaces, and then colours each live
						 * leaf triangle with at least two such nodes, the triangles makeLocatePair
						 * can turn into sides. Vertex colours are cleared first, but triangle
						 * colours from earlier painting are kept.
						 */
						public void
						ColourCellsAndVerticesAttachedToNamedShapes(String name, Geometry2D g2d)
						{
							UnColourAllVertices();
							
							// colour vertices on shape matching name
							double x,y;
							
							BasicShape2D shape;
							doubleVector xNode;
							doubleVector yNode;
							int vertex1, vertex2, vertex3;
							double nodeToleranceSquared;
							int vertexCount = 0;
							// loop over all shapes in geometry
							for( int i = 0; i < g2d.getNumberOfShapes(); i++ )
							{
								if( g2d.isShapeDeleted(i) )
								{continue;}
								// read the shape
								shape = g2d.getShapeAt(i);
								
								// When several shapes match, each colours its nodes and
								// _shapeNumber ends on the last matching one.
								if( !shape.getNameForRegion().trim().equals(name.trim() ) )
								{continue;}
								
								_shapeNumber = i;  // to use for the  distance of a vertex to this shape.
										
								// colour vertices on this shape
								xNode = _cd.getNodesVectorX();
								yNode = _cd.getNodesVectorY();

								// use some tolerance relative to the size of the triangulation
								double[] areas = this.findMinMaxTriangleArea2(); // 0: min area, 1: max area
								// The tolerance is 1e-6 times the square root of the smallest
								// qualifying area, so a smallest area of 4 gives 2e-6; with no
								// qualifying triangle the 1e30 start value gives 1e9.
								nodeToleranceSquared = 1e-6*Math.sqrt(areas[0]);
								System.out.println("Tolerance from minmax tri area = "+nodeToleranceSquared);
								
								// loop over all points
								for( int j = 3; j < xNode.size(); j++ )
								{
									x = xNode.get(j);
									y = yNode.get(j);
							
									if( Math.abs(shape.distanceToPoint(x, y)) <= nodeToleranceSquared)
									{
										_colouredVertices.set(j);
										++vertexCount;
									}
								}
							} 
							System.out.println("Coloured "+vertexCount+" vertices.");
							
							// Fewer than two coloured nodes cannot form an edge, so no triangle is
							// coloured.
							if( vertexCount < 2 )
							{return;}
							
							// dont colour cells that do not have two or more vertices in common with the shape
							
							// TRIANGLES
							intVector ia0 = _cd.getTriangleNodesVector0();
							intVector ia1 = _cd.getTriangleNodesVector1();
							intVector ia2 = _cd.getTriangleNodesVector2();	
							System.out.println("No. of triangles = "+ia0.size());
							
							int edgeVertexCount;
							for( int t = 0; t < ia0.size(); t++ )
							{
								if( _cd.IsLeafTriangle(t) )
								{
									vertex1 = ia0.get(t);
									vertex2 = ia1.get(t);
									vertex3 = ia2.get(t);
									if( vertex1 < 3 || vertex2 < 3 || vertex3 < 3 || _dead.get(t) )
									{continue;}
									
									edgeVertexCount = 0;
									if( _colouredVertices.get(vertex1) )
									{++edgeVertexCount;}
									if( _colouredVertices.get(vertex2) )
									{++edgeVertexCount;}
									if( _colouredVertices.get(vertex3) )
									{++edgeVertexCount;}
									
									// Two or three coloured nodes colour the triangle; a triangle
									// touching the shape at a single node is left alone.
									if( edgeVertexCount > 1 )
									{
										_regionColour.set( (byte)1, t);
									}
								}
							}
						}
						
						/**
						 * Turns the coloured leaf triangles into a LOCAte LIST region and then
						 * uncolours everything. The name is cleaned by Region.makeValidName and
						 * must not end up empty. Dead triangles are not excluded here. Returns an
						 * empty string and creates no region when nothing is coloured.
						 */
						public String
						makeLocateList(String name) throws AcrException
						{
							name = Region.makeValidName(name);
							if(null == name || name.length() < 1 || name.equals("") )
							{
								throw new AcrException("Region name is not proper.");
							}
							
							// TRIANGLES
							int size = _regionColour.size();
							int triangleCount = 0;
							// The first pass counts to size the array; the second fills it in the
							// same index order.
							for( int i = 0; i < size; i++ )
							{
								if( _cd.IsLeafTriangle(i) && (0 < (int)_regionColour.get(i)) )
								{ ++triangleCount; }
							}
							 
							if( triangleCount < 1 )
							{return "";}
							
							int cells[] = new int[triangleCount];

							int cellNumber = 0;
							for( int i = 0; i < size; i++ )
							{
								if( _cd.IsLeafTriangle(i) && (0 < (int)_regionColour.get(i)) )
								{
									cells[cellNumber] = i;
									++cellNumber;
								}
							}
							//
							Mesh2D_Region r2d = new Mesh2D_Region();
							r2d._name = name;
							r2d._isPair = false;
							r2d.cells = cells;
							r2d.sides = null;
							_regionsVector.add(r2d);
							UnColourAll();
							return "LOCAte LIST ID="+name+" "+triangleCount+" cells.";
						}
						
						/**
						 * Builds a pair region from the sides of live leaf triangles that face a
						 * dead triangle: each such side becomes one (cell, side) item, side 0, 1
						 * or 2 naming the neighbour slot. Returns a comment string and adds no
						 * region when no dead leaf triangle exists.
						 */
						public String
						createRegionSurroundingBlock(String name) throws AcrException
						{
							name = Region.makeValidName(name);
							if(null == name || name.length() < 1 || name.equals("") )
							{
								throw new AcrException("Region name is not proper.");
							}
							
							intVector tNbrs0 = _cd.getTriangleNbrsVector0();
							intVector tNbrs1 = _cd.getTriangleNbrsVector1();
							intVector tNbrs2 = _cd.getTriangleNbrsVector2(); 
							
							
							// TRIANGLES
							int size = _cd.getTriangleNodesVector0().size();
							int totalCount = 0;
							intVector cells = new intVector();
							intVector sides = new intVector();
							
							// dont proceed if no dead cells exist
							int deadSize = 0;
							for( int t = 0; t < _dead.size(); t++ )
							{ 
								if( _dead.get(t) && _cd.IsLeafTriangle(t) )
								{ ++deadSize; }
							}
							System.out.println("createRegionSurroundingBlock: No. of dead cells: "+deadSize);
							
							if( deadSize < 1 ) 
							{ return "// No Region "; }
							
							// Count and add live cells at the edge
							for( int t = 0; t < size; t++ )
							{
								if( _cd.IsLeafTriangle(t) && !_dead.get(t) )
								{
									int tNbr0 = tNbrs0.get(t);
									int tNbr1 = tNbrs1.get(t);
									int tNbr2 = tNbrs2.get(t);
									// A live triangle bordering two dead neighbours contributes
									// two items, one per side.
									if( tNbr0 > -1 && _dead.get(tNbr0) )
									{++totalCount; cells.append(t); sides.append(0);}
									if( tNbr1 > -1 && _dead.get(tNbr1) )
									{++totalCount; cells.append(t); sides.append(1);}
									if( tNbr2 > -1 && _dead.get(tNbr2) )
									{++totalCount; cells.append(t); sides.append(2);}
									
								}
							}
							//
							Mesh2D_Region r2d = new Mesh2D_Region();
							r2d._name = name;
							r2d._isPair = true; r2d.cells = cells.getArray(); r2d.sides = sides.getArray();
							_regionsVector.add(r2d);
							System.out.println("Region Airfoil_Surface created: number of cells/sides: "+totalCount);
							
							return "LOCAte PAIR ID="+name+" "+totalCount+" items.";
						}

						/**
						 * Builds a pair region from the coloured, live leaf triangles: each side
						 * whose two end nodes are both coloured becomes one item. Side 0 is vertex
						 * 2 to 0, side 1 is vertex 0 to 1 and side 2 is vertex 1 to 2, the same
						 * numbering as the neighbour slots, so a triangle with all three nodes
						 * coloured gives three items.
						 */
						public String
						makeLocatePair(String name) throws AcrException
						{
							name = Region.makeValidName(name);
							if(null == name || name.length() < 1 || name.equals("") )
							{
								throw new AcrException("Region name is not proper.");
							}
							
							// TRIANGLES
							intVector ia0 = _cd.getTriangleNodesVector0();
							intVector ia1 = _cd.getTriangleNodesVector1();
							intVector ia2 = _cd.getTriangleNodesVector2();		
							int size = ia0.size();
							
							// Count and add edges
							int vertex1, vertex2, vertex3;
							int totalCount = 0;
							boolean vertex1Coloured, vertex2Coloured, vertex3Coloured;
							for( int t = 0; t < size; t++ )
							{
								if( _cd.IsLeafTriangle(t) && (0 < (int)_regionColour.get(t)) && !_dead.get(t) )
								{
									vertex1 = ia0.get(t);
									vertex2 = ia1.get(t);
									vertex3 = ia2.get(t);
									
									vertex1Coloured = _colouredVertices.get(vertex1);
									vertex2Coloured = _colouredVertices.get(vertex2);
									vertex3Coloured = _colouredVertices.get(vertex3);
									
									// The count pass must apply the same tests in the same order
									// as the fill pass below, because the arrays are sized from
									// it.
									if( vertex3Coloured && vertex1Coloured )
									{++totalCount;}
									
									if( vertex1Coloured && vertex2Coloured )
									{++totalCount;}
									
									if( vertex2Coloured && vertex3Coloured )
									{++totalCount;}
								}
							}
							if( totalCount < 1 )
							{return "";}
							
							int cells[] = new int[totalCount];
							int sides[] = new int[totalCount];
							int k = 0;

							for( int t = 0; t < size; t++ )
							{
								if( _cd.IsLeafTriangle(t) && (0 < (int)_regionColour.get(t)) && !_dead.get(t) )
								{
									vertex1 = ia0.get(t);
									vertex2 = ia1.get(t);
									vertex3 = ia2.get(t);
									
									vertex1Coloured = _colouredVertices.get(vertex1);
									vertex2Coloured = _colouredVertices.get(vertex2);
									vertex3Coloured = _colouredVertices.get(vertex3);
									
									if( vertex3Coloured && vertex1Coloured )
									{cells[k] = t; sides[k] = 0; ++k;}
									
									if( vertex1Coloured && vertex2Coloured )
									{cells[k] = t; sides[k] = 1; ++k;}
									
									if( vertex2Coloured && vertex3Coloured )
									{cells[k] = t; sides[k] = 2; ++k;}
								}
							}			
							//
							Mesh2D_Region r2d = new Mesh2D_Region();
							r2d._name = name;
							r2d._isPair = true; r2d.cells = cells; r2d.sides = sides;
							_regionsVector.add(r2d);
							// Clearing all colours leaves the next selection starting from
							// nothing.
							UnColourAll();
							return "LOCAte PAIR ID="+name+" "+totalCount+" items.";

						}

						/**
						 * Stores a ready-made command as a string region; writeRegions copies it
						 * verbatim, and getDataSet leaves a null slot for it.
						 */
						public String
						addMesh2DLocateCommandFromString(String name, String locateCommand) throws AcrException
						{
							name = Region.makeValidName(name);
							if(null == name || name.length() < 1 || name.equals("") )
							{
								throw new AcrException("Region name is not proper.");
							}
							
							Mesh2D_Region r2d = new Mesh2D_Region();
							r2d._name = name;
							r2d._isString = true; r2d._locateCommand = locateCommand;
							_regionsVector.add(r2d);
							return locateCommand;
						}
						
						/**
						 * Prints each region's type and name to both output streams, or a single
						 * notice when there are none.
						 */
						public void
						ListRegions()
						{
							if( null == _regionsVector || _regionsVector.size() < 1 )
							{
								AcrSystem.out.println("No regions.");
								System.out.println("No regions.");
								return;
							}
							
							String s;
							for( int i = 0; i < _regionsVector.size(); i++ )
							{
								if( null == _regionsVector.get(i) )
								{
									AcrSystem.out.println("WARNING: NULL region.");
									System.out.println("WARNING: NULL region.");
								}
								s = ((Mesh2D_Region)_regionsVector.get(i)).getTypeAndName();
								AcrSystem.out.println(s);
								System.out.println(s);
							}
						}
						
						/**
						 * Opens the file, writes through the PrintWriter overload, then flushes
						 * and closes it.
						 */
						public static void
						write2DDataSetAsGeo(String acrMesh2DFileToWrite, DataSet dataSet, Region region)
						throws AcrException, IOException
						{
							if( dataSet.is3D() )
							{throw new AcrException("3D dataset not valid.");}	
							
							PrintWriter pw = new PrintWriter(new FileWriter(acrMesh2DFileToWrite));
							write2DDataSetAsGeo(pw, dataSet, region);
							pw.flush();
							pw.close(); pw = null;
						}
						/**
						 * Writes a geometry file whose lines are the edges of the chosen cells, or
						 * of all cells when region is null. A cell with k vertices gives k lines,
						 * the first from the last vertex to vertex 0 and then 0 to 1, 1 to 2 and
						 * so on, so a four-vertex cell gives 3-0, 0-1, 1-2 and 2-3. An edge shared
						 * by two cells is added once from each cell.
						 */
						public static void
						write2DDataSetAsGeo(PrintWriter pw, DataSet dataSet, Region region)
						throws AcrException, IOException
						{
							if( dataSet.is3D() )
							{throw new AcrException("3D dataset not valid.");}	
							
							int[] cells;
							
							if( null == region )
							{
								cells = new int[dataSet.getNFLD()];
								for( int i = 0; i < cells.length; i++ )
								{cells[i] = i;}
							}
							else
							{ cells = region.getCells(); }
														
								double[] xCo = dataSet.getXC();
								double[] yCo = dataSet.getYC();
								int[] m2CX = dataSet.getM2CX();
								int[] m2CC = dataSet.getM2CC();
								int[] vertexData = dataSet.getVertexData();
								
								Geometry2D g2d = new Geometry2D();
								
								for( int k=0; k < cells.length; k++ )
								{
									int lp1 = cells[k];
									int off_m2CX = m2CX[lp1];
									int off_m2CC = m2CC[lp1];
									
									for( int i = 0; i < off_m2CX; i++ )
									{
										int i1,i2;
										// i1 and i2 are consecutive vertex positions, with
										// position 0 paired to the last so the outline closes.
										if( 0 == i )
										{
											i1 = i;
											i2 = off_m2CX-1;
										}
										else
										{
											i1 = i;
											i2 = i-1;
										}
										int i1Offset = vertexData[off_m2CC+i1];
										int i2Offset = vertexData[off_m2CC+i2];
										
										double x1 = xCo[i1Offset];
										double y1 = yCo[i1Offset];
										double x2 = xCo[i2Offset];
										double y2 = yCo[i2Offset];
										
										try {
										g2d.addLine2D(x2, y2, x1, y1);
										} catch ( AcrGeometryException e )
										{e.printStackTrace();}
									}
								}
								// determine initial clipping transform by fitting to the domain

								BoundingBox bb2d = g2d.getBoundingBox();
								// The controller block stores the box centre as the origin and 2
								// divided by the length scale as the scale, so a length scale of 4
								// writes 0.5.
								double normalizedOriginX = bb2d.getMidX() + 0.0;
								double normalizedOriginY = bb2d.getMidY() + 0.0;
								
								double lengthScale = bb2d.getLengthScale();
								double normalizedHalfLengthX = 2.0 / lengthScale * 1.0;
								double normalizedHalfLengthY = 2.0 / lengthScale * 1.0;;
								
								pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
								pw.println();
								pw.println("<acrStructuredGrid2D>");
								
								
								pw.println("    <Grid2DController>");
								pw.println("        <normalizeScaleFactorX>1.0</normalizeScaleFactorX>");
								pw.println("        <normalizeScaleFactorY>1.0</normalizeScaleFactorY>");
								pw.println("        <displaceOriginX>0.0</displaceOriginX>");
								pw.println("        <displaceOriginY>0.0</displaceOriginY>");
								pw.println("        <normalizeScaleX>"+normalizedHalfLengthX+"</normalizeScaleX>");
								pw.println("        <normalizeScaleY>"+normalizedHalfLengthY+"</normalizeScaleY>");
								pw.println("        <normalizeOriginX>"+normalizedOriginX+"</normalizeOriginX>");
								pw.println("        <normalizeOriginY>"+normalizedOriginY+"</normalizeOriginY>");
								pw.println("    </Grid2DController>");
								pw.println();
								
								g2d.writeXMLFormat(pw);
								
								pw.println();
								pw.println("</acrStructuredGrid2D>");
						}
						
		/**
		 * Adds a geometry key point at each mesh node within the geometry's relative tolerance of
		 * bs2d. The loop starts at node 0, so the three leading nodes are tested as well.
		 */
		public void
		AddKeypointsVerticesAttachedToSelectedShape(BasicShape2D bs2d, Geometry2D g2d)
		throws AcrException, AcrGeometryException
		{
			double[] nodesX = _cd.getNodesX();
			double[] nodesY = _cd.getNodesY();
			
			BoundingBox bb2d = g2d.getBoundingBox();
			double length = bb2d.getLengthScale();
			double xmin = bb2d.getMinX() - length*0.001;
			double ymin = bb2d.getMinY() - length*0.001;
			double xmax = bb2d.getMaxX() + length*0.001;
			double ymax = bb2d.getMaxY() + length*0.001;

			double relativeTolerance = g2d.getRelativeTolerance();
			
			double distance;
			double x, y;
			for( int i = 0; i < nodesX.length; i++ )
			{
				x = nodesX[i];
				y = nodesY[i];
				distance = Math.abs(bs2d.distanceToPoint(x, y));
				if( distance <= relativeTolerance)
				{g2d.addKeyPoint(x, y);}
			}
		}
		
		/**
		 * Converts a dataset's regions to Mesh2D_Region objects, leaving out correlated-cell,
		 * matched-pair and periodic regions; cells and sides are taken from the dataset, and the
		 * pair flag follows isTypePair. Returns null when the dataset has no regions and an empty
		 * array when every region is filtered out.
		 */
		public static Mesh2D_Region[]
		getMesh2DRegionArrayFromDataSet(DataSet dataSet)
		throws AcrException
		{
			if( dataSet.getNumberOfRegions() < 1 )
			{return null;}
			
			Region dataSetRegion;
			int count = 0;
			for( int i = 0; i < dataSet.getNumberOfRegions(); i++ )
			{
				dataSetRegion = dataSet.getRegion(i);
				// The first pass counts the kept regions so the array can be sized; the second
				// repeats the same test when filling it.
				if( !dataSetRegion.isTypeCorrelatedCells() &&
								!dataSetRegion.isTypeMatchedPair() &&
								!dataSetRegion.isTypePeriodic() )
				{++count;}
			}
			
			Mesh2D_Region[] r2D = new Mesh2D_Region[count];
			int k = 0;
			
			Mesh2D_Region mesh2DRegion;
			for( int i = 0; i < dataSet.getNumberOfRegions(); i++ )
			{
				dataSetRegion = dataSet.getRegion(i);
				if( !dataSetRegion.isTypeCorrelatedCells() &&
								!dataSetRegion.isTypeMatchedPair() &&
								!dataSetRegion.isTypePeriodic() )
			{
					mesh2DRegion = new Mesh2D_Region();
					mesh2DRegion._name = dataSetRegion.getName();
					mesh2DRegion.cells = dataSetRegion.getCells();
					mesh2DRegion.sides = dataSetRegion.getSides();
					if( dataSetRegion.isTypePair() )
					{mesh2DRegion._isPair = true;}
					else
					{mesh2DRegion._isPair = false;}
					r2D[k] = mesh2DRegion;
					++k;
				}
			}
			return r2D;
		}

	//---------
		public 
		class Mesh2DDisplayObject 
		extends DisplayObject
		{
			/**
			 * One view of the mesh. Node positions go from world to normalized in
			 * doNormalizedTriangulation, then to display through the accumulated matrix, then to
			 * pixels through a transform the updater supplies; draw reads only the pixel array.
			 * After each view change the updater is asked to redo the pixel step.
			 */
			private TransformUpdater	_updater;
			
			/**
			 * _afTemp holds each incremental view change, and the matrix below accumulates them,
			 * so resetView can rebuild display coordinates from the normalized ones.
			 */
			private AffineTransform _afTemp;
			private AffineTransform _afNormalizedCoordinatesToDisplayCoordinates;
			private Geometry2D.GeometryDisplayObject _geometryDisplayObject;
			
			// ---------- coordinate systems ---------- //
			private  float[] _normalizedCoordinates;
			/** coordinates in the view coordinate system, altered by op: view transform */
			private  float[] _displayCoordinates;
			/** coordinates in pixel units, altered by op: view scale */
			private  float[] _pixelCoordinates;
			
			// ---------- drawing variables ---------- //
			
			// for speed, these variables are allocated at class level for reuse within methods
			private int xPoints[] = new int[3];
			private int yPoints[] = new int[3];
			
			// Graphics state to draw with
			private boolean _hideDeadCells = false;
			//
			private boolean _showVertexNumbers = false;
			private boolean _showTriangleNumbers = false;
			private boolean _showSegments = false;
			//
			private Color vertexColor = Color.blue;
			private Color cellColor = Color.magenta;
			private Color deadColor = Color.lightGray;
			private Color segmentColor = Color.cyan;
			/**
			 * An alpha of 64 out of 255 makes the fill of colour-1 triangles mostly transparent.
			 */
			private Color regionColor = new Color(0,255,0,64);
			private Color regionColor0 = Color.pink;
			private Color markColor = Color.red;
			
			/**
			 * Both transforms start as identity, so display coordinates equal normalized ones
			 * until the view changes.
			 */
			public
			Mesh2DDisplayObject(TransformUpdater updater)
			{
				super();
				_updater = updater;
				_afTemp = new AffineTransform();
				_afNormalizedCoordinatesToDisplayCoordinates
							= new AffineTransform();
				_afTemp.setToIdentity();
				_afNormalizedCoordinatesToDisplayCoordinates.setToIdentity();
			}
			
			/**
			 * Keeps the geometry's display object, which checkZoom consults before this one.
			 */
			public
			Mesh2DDisplayObject(Geometry2D.GeometryDisplayObject gDO, TransformUpdater updater)
			{
				super();
				_updater = updater;
				_geometryDisplayObject = gDO;
				_afTemp = new AffineTransform();
				_afNormalizedCoordinatesToDisplayCoordinates
							= new AffineTransform();
				_afTemp.setToIdentity();
				_afNormalizedCoordinatesToDisplayCoordinates.setToIdentity();
			}
			
			public void
			drawName(Graphics2D gc) {}
			
			/**
			 * Recomputes normalized coordinates from the current nodes; the display and pixel
			 * arrays change only through the update methods.
			 */
			public void
			normalize()
			{
				doNormalizedTriangulation();
			}
			
			//
			// draws dataset
			public void
			draw(Graphics2D gc)
			{
				// Draws, in order, optional vertex numbers, every leaf triangle outline (filled
				// when dead or coloured), marks, optional triangle numbers, optional segments and
				// the coloured vertices, then restores the caller's colour. Nothing is drawn until
				// pixel coordinates exist.
				if( null == _pixelCoordinates || null == _cd )
				{return;}
				
				intVector ia0 = _cd.getTriangleNodesVector0();
				intVector ia1 = _cd.getTriangleNodesVector1();
				intVector ia2 = _cd.getTriangleNodesVector2(); 
				
				int n1, n2, n3;
				
				int size = ia0.size();
				int nCountOfTriangles = 0;
				Color col = gc.getColor();
				
				// **** DRAW GRID
				int n = 0;
				if( _showVertexNumbers )
				{
					// draw Numbers
					gc.setColor(vertexColor);
					for( int i = 3; i < _cd.getNodesVectorX().size(); i++ )
					{
						n = 2*i;
						gc.drawString(""+(i-2), _pixelCoordinates[n],	_pixelCoordinates[n+1] );
					}
				}
				
				// draw triangles
				gc.setColor(cellColor);
				for( int i = 0; i < size; i++ )
				{
					if( !_cd.IsLeafTriangle(i) )
					{continue;}
					
					// Colour precedence: dead over region value 1 over value 2 over the plain cell
					// colour; hidden dead cells are skipped before any colour is set.
					if( _hideDeadCells && _dead.get(i) )
					{continue;}
					else if( _dead.get(i) )
					{gc.setColor(deadColor);}
					else if( 1 == _regionColour.get(i) )
					{
						gc.setColor(regionColor);
					}
					else if( 2 == _regionColour.get(i) )
					{
						gc.setColor(regionColor0);
					}
					else
					{gc.setColor(cellColor);}
					// retrieve the data
					n1 = ia0.get(i);
					n2 = ia1.get(i);
					n3 = ia2.get(i);
					// Triangles that touch a leading node are not drawn.
					if( n1 < 3 || n2 < 3 || n3 < 3 )
					{continue;}
					xPoints[0] = (int)_pixelCoordinates[n1*2];
					xPoints[1] = (int)_pixelCoordinates[n2*2];
					xPoints[2] = (int)_pixelCoordinates[n3*2];
					
					yPoints[0] = (int)_pixelCoordinates[(n1*2)+1];
					yPoints[1] = (int)_pixelCoordinates[(n2*2)+1];
					yPoints[2] = (int)_pixelCoordinates[(n3*2)+1];
					
					// The outline is always drawn in the chosen colour; the fills below use the
					// same colour, so a dead or coloured triangle appears solid.
					gc.drawPolygon(xPoints, yPoints, 3);
					// highlight dead cells
					if( _dead.get(i) )
					{
						gc.fillPolygon(xPoints, yPoints, 3);
					}
					else if( 1 == _regionColour.get(i) )
					{gc.fillPolygon(xPoints, yPoints, 3);}
					else if( 2 == _regionColour.get(i) )
					{gc.fillPolygon(xPoints, yPoints, 3);}
					//
					if(!_dead.get(i) && _markCells.get(i) )
					{
						// A 4 by 4 red dot at the pixel centroid shows a marked live triangle; the
						// colour stays red for the next triangle until it is reset.
						gc.setColor(markColor);
						gc.fillOval((int)( (xPoints[0]+xPoints[1]+xPoints[2])/3.0F),
									(int)( (yPoints[0]+yPoints[1]+yPoints[2])/3.0F),
										4,4);
					}
					
					// Only live, drawn triangles are numbered, in index order, so the labels match
					// the element numbers writeConnectivity prints.
					if( _showTriangleNumbers && !_dead.get(i))
					{
						int x0 = (int)( (xPoints[0]+xPoints[1]+xPoints[2])/3.0F );
						int y0 = (int)( (yPoints[0]+yPoints[1]+yPoints[2])/3.0F );
						
						gc.drawString(""+(nCountOfTriangles+1), x0, y0);
						++nCountOfTriangles;
					}
				}
				
				if( _showSegments )
				{
					gc.setColor(segmentColor);
					for( int i=0; i < _segment0.size(); i++)
					{
						n1 = _segment0.get(i);
						n2 = _segment1.get(i);
						gc.drawLine( (int)(_pixelCoordinates[2*n1]),
								(int)(_pixelCoordinates[2*n1+1]),
								(int)(_pixelCoordinates[2*n2]),
								(int)(_pixelCoordinates[2*n2+1])
								);
					}
				}
				
				// draw vertices
				gc.setColor(vertexColor);
				// Only coloured vertices get a small circle; uncoloured nodes are shown only
				// through the triangle outlines.
				for( int i = 3; i < _cd.getNodesVectorX().size(); i++ )
				{
					if( _colouredVertices.get(i) )
					{
						n = 2*i;
						gc.drawOval( (int)_pixelCoordinates[n],	(int)_pixelCoordinates[n+1], 2,2 );
					}
				}
				
				gc.setColor(col);
			}
			
			
			// ---------- normalization ---------- //

			public void
			update0(Observable observale, Object arg) {}

			/**
			 * Applies an incremental transform to the display coordinates in place; callers also
			 * pre-concatenate it onto the accumulated matrix so the two stay in step. The whole
			 * buffer is transformed, spare room included.
			 */
			public void
			updateDisplayCoordinates(AffineTransform afTransform)
			{
				if( null == _pixelCoordinates ) 
				{return;}
				afTransform.transform(_displayCoordinates, 0,
								_displayCoordinates, 0, _displayCoordinates.length/2);
			}
			
			/**
			 * Maps display coordinates to pixel coordinates with a transform supplied from
			 * outside, overwriting the pixel array.
			 */
			public void
			updateDisplayCoordinatesToPixels(AffineTransform afTransform)
			{
				if( null == _pixelCoordinates ) 
				{return;}
				afTransform.transform(_displayCoordinates, 0,
								_pixelCoordinates, 0, _pixelCoordinates.length/2);
			}
			
			/**
			 * Rebuilds display coordinates from normalized ones using the given matrix instead of
			 * applying an increment.
			 */
			public void
			updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform extraMatrix)
			{
				if( null == _pixelCoordinates ) 
				{return;}
				extraMatrix.transform(_normalizedCoordinates, 0,
								_displayCoordinates, 0, _displayCoordinates.length/2);
			}
			
			/**
			 * Returns to identity and recomputes display, then pixel coordinates.
			 */
			public void
			resetView()
			{
				_afNormalizedCoordinatesToDisplayCoordinates.setToIdentity();
				updateNormalizedCoordinatesToDisplayCoordinates();
				_updater.updatePixelTransform();
			}
			
			/**
			 * Recomputes display coordinates with the accumulated matrix, undoing any drift from
			 * incremental updates.
			 */
			public void
			updateNormalizedCoordinatesToDisplayCoordinates()
			{
				updateNormalizedCoordinatesToDisplayCoordinates(_afNormalizedCoordinatesToDisplayCoordinates);
			}
			
			/**
			 * Fewer than five nodes, that is fewer than two after the three leading ones, leaves
			 * the arrays unchanged. The arrays are allocated at twice the needed size and
			 * reallocated only when the node count outgrows that: 100 nodes allocate 400 floats,
			 * enough for up to 200 nodes. Each node is shifted by the origin and multiplied by the
			 * scale inherited from DisplayObject.
			 */
			private void
			doNormalizedTriangulation()
			{
				if( null == _cd ||  _cd.getNodesVectorX().size() < 5 )
				{ return; }
				
				int npts = _cd.getNodesVectorX().size();
				doubleVector vX = _cd.getNodesVectorX();
				doubleVector vY = _cd.getNodesVectorY();
				// (re)allocate the array that stores the coordinates
				if( null == _normalizedCoordinates || _normalizedCoordinates.length < 2*npts )
				{
					// allocate memory for coordinates (before clipping): 2 coordinates per point
					_normalizedCoordinates = new float[2*npts*2];
					_displayCoordinates = new float[2*npts*2];
					_pixelCoordinates = new float[2*npts*2];
				}
				//
				int n;
				double x, y;
				for( int i = 0; i < npts; i++ )
				{
					n = 2*i;
					x = vX.get(i);
					y = vY.get(i);
					//
					_normalizedCoordinates[n]   = (float)( (x - _originx ) * _scalex );
					// Node i occupies entries 2i and 2i+1, which draw reads back with the same
					// layout.
					_normalizedCoordinates[n+1] = (float)( (y - _originy ) * _scaley );
				}
			}
			
			//
			// data view transforming
			
			public void
			translate(double[] ptA, double[] ptB)
			{
				// Shifts the view by ptB minus ptA in display units.
				double xTrans = ptB[0] - ptA[0];
				double yTrans = ptB[1] - ptA[1];
				_afTemp.setTransform(1., 0., 0., 1., xTrans, yTrans);
				_afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
				updateDisplayCoordinates(_afTemp);
				_updater.updatePixelTransform();
			}
			
			/**
			 * Scales about ptAnchor by 4 raised to ptA.y minus ptB.y: a drag of 0.5 doubles the
			 * view and -0.5 halves it. The offset (1 - factor) times the anchor keeps the anchor
			 * fixed, since factor*a + (1 - factor)*a = a. With isOnlyZoomIn set, only drags with
			 * dy below 0, which give a factor below 1, are applied.
			 */
			public void
			zoom(double[] ptA, double [] ptB, double[] ptAnchor, boolean isOnlyZoomIn)
			{
				double dy = ptA[1]-ptB[1];
				double factor = Math.pow(4.0, dy);
				double shift = 1.0-factor;
				if( !isOnlyZoomIn )
				{
					_afTemp.setTransform(factor, 0., 0., factor, shift*ptAnchor[0], shift*ptAnchor[1]);
					_afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
					updateDisplayCoordinates(_afTemp);
					_updater.updatePixelTransform();
				}
				else if( dy < 0.0  )
				{
					_afTemp.setTransform(factor, 0., 0., factor, shift*ptAnchor[0], shift*ptAnchor[1]);
					_afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
					updateDisplayCoordinates(_afTemp);
					_updater.updatePixelTransform();				
				}
			}
			
			
			/**
			 * Pixel coordinates at or beyond this magnitude make checkZoom refuse further scaling.
			 */
			private final double
			MAX_PIXEL_COORDINATE_VALUE = 100000.0;
			public boolean
			checkZoom() // this is really only needed when I zoom by arrow key, because there is no outer limit
			{
				// The geometry view is asked first and a refusal there ends the check; a refusal
				// here also resets _afTemp to identity.
				boolean goodToGoGeometry = _geometryDisplayObject.checkZoom();
				if( false == goodToGoGeometry )
				{ return false; }
				if( null == _pixelCoordinates )
				{return goodToGoGeometry;}
				
				for( int i=0; i < _pixelCoordinates.length; i++ )
				{
					if( Math.abs(_pixelCoordinates[i]) >= MAX_PIXEL_COORDINATE_VALUE )
					{_afTemp.setToIdentity(); return false;}
				}
				return true;
			}
			
			/**
			 * Scales about the display origin only when checkZoom allows it; the return value is
			 * true either way.
			 */
			public boolean
			zoom(double zoomFactor, double zoomFactor2)
			{
				if( checkZoom() )
				{
					_afTemp.setToScale(zoomFactor, zoomFactor2);
					_afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
					updateDisplayCoordinates(_afTemp);
					_updater.updatePixelTransform();
				}
				return true;
			}
			
			/**
			 * Rotates about the display origin by the difference of the polar angles of ptB and
			 * ptA, so ptA (1, 0) and ptB (0, 1) give 90 degrees. setTransform takes m00, m10, m01,
			 * m11, so the matrix rows are (cos, -sin) and (sin, cos).
			 */
			public void
			spin(double[] ptA, double [] ptB, double[] ptAnchor)
			{
				double angle = Math.atan2(ptB[1], ptB[0]) - Math.atan2(ptA[1], ptA[0]);
				double cosO = Math.cos(angle);
				double sinO = Math.sin(angle);
				_afTemp.setTransform(cosO,sinO,-sinO,cosO, 0., 0.);
				_afNormalizedCoordinatesToDisplayCoordinates.preConcatenate(_afTemp);
				updateDisplayCoordinates(_afTemp);
				_updater.updatePixelTransform();
			}

			// ----------data transforms from device into world --------- //
			
			public void
			displayToWorld(double[] displayPt) throws NoninvertibleTransformException
			{
				// Undoes the two steps in reverse order, first the accumulated view matrix and
				// then the normalization, changing displayPt in place.
				displayToNormalized(displayPt);
				normalizedToWorld(displayPt);
			}
			
			/**
			 * Throws when the accumulated matrix cannot be inverted; the point is overwritten in
			 * place.
			 */
			public void
			displayToNormalized(double[] displayPt) throws NoninvertibleTransformException
			{ _afNormalizedCoordinatesToDisplayCoordinates.inverseTransform(displayPt, 0, displayPt, 0, 1);	}
			
			public void
			normalizedToWorld(double[] normalizedPt)
			{
				// Inverse of the normalization in doNormalizedTriangulation: divide by the scale,
				// then add the origin back.
				normalizedPt[0] = normalizedPt[0] / _scalex + _originx;
				normalizedPt[1] = normalizedPt[1] / _scaley + _originy; 
			}
			
			public void
			setHideDeadCells(boolean w) { _hideDeadCells = w; }

			public void
			showTriangleNumbers(boolean w) { _showTriangleNumbers = w; }
			
			public void
			showVertexNumbers(boolean w) {	_showVertexNumbers = w;	}
			
			public void
			showSegments(boolean w) {	_showSegments = w;	}


		}

}
