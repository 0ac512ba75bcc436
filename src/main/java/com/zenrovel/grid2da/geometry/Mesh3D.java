/*
 * Builds a 3D mesh from a 2D mesh whose cells each have three vertex indices. It copies the 2D
 * vertices into a stack of planes, which are swept about X, Y or an arbitrary axis, extruded
 * uniformly or in graded blocks along Z, or interpolated between given Z surfaces. Each 2D cell
 * joined across two adjacent planes becomes a six-node prism, and each prism is cut into eight
 * tetrahedra that share an added centroid vertex. Every builder fills the plane coordinates first,
 * then calls makePrismConnectivity, makeTetConnectivity and makeTetCoordinates in that order,
 * because the tets index prism corners and the centroids average them. The writers rely on the
 * plane-major vertex layout, with centroids stored last, and on the numbering prism p =
 * layer*cells + cell and tet 8p+k. Rotations and translations edit coordinates in place and push
 * records, so popTransformStack can undo them in reverse.
 */
package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.RegionDataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Stack;

public class Mesh3D {
	/**
	 * Vertex count of the input 2D mesh; also the index stride from one plane to the next.
	 */
	private int _n2dverts;
	/**
	 * Cell count of the input 2D mesh; also the prism stride from one layer of prisms to the next.
	 */
	private int _n2dcells;
	
	/**
	 * Plane vertices plus one centroid per prism; the length of each coordinate array.
	 */
	private int _nverts;
	private int _ncells;
	private int _nPrisms;  
	/**
	 * Number of plane vertices; the first centroid is stored at this index.
	 */
	private int _nvertsPrisms;
	
	/**
	 * Plane j holds indices j*_n2dverts to (j+1)*_n2dverts-1, and the prism centroids follow the
	 * last plane.
	 */
	private double[] _xc;
	private double[] _yc;
	private double[] _zc;
	
	/**
	 * The four vertex indices of each tetrahedron, one array per corner; the fourth corner is
	 * always the centroid of the parent prism.
	 */
	private int[] _nConn0;
	private int[] _nConn1;
	private int[] _nConn2;
	private int[] _nConn3;
	
	/**
	 * Six corner indices per prism: 0-2 on the lower plane and 3-5 on the upper plane, each trio
	 * in the order of the 2D cell's three vertex arrays.
	 */
	private int[][] _iPrism;
	
	/**
	 * Regions of the 2D mesh; the writers repeat each region's cells, and sides for pairs, across
	 * every prism layer.
	 */
	private Mesh2D_Region[] _R;
	
	private int _numberOfPlanes;
	
	/**
	 * Layer index of each prism, filled only by the surface-based builder and written out as
	 * LAYER_ lists.
	 */
	private int[] _cellLayer;
	private int _numberOfLayers;
	
	private Stack _transformStack;
	/**
	 * Set while undoing, so the undo steps are not recorded again.
	 */
	private boolean _isPoppingTransformStack = false;
	
	/**
	 * Builder selector read by init0: 0 sweeps about X, 1 about Y, 2 about an arbitrary axis, 3
	 * extrudes straight and 4 is rejected; init1 stores 5.
	 */
	private int _generationHistory = -1;
	
	private double _thetaStartDegrees = -10;
	private double _thetaEndDegrees = 10;
	private double _startZ = 0;
	private double _endZ = 0;
	
	/**
	 * When set, the top of the last prism layer is reconnected to plane 0, so a full turn closes
	 * on itself.
	 */
	private boolean _mergePeriodic;
	private double  _angleInDegrees;
	
	/**
	 * Region names for the first-layer and last-layer end faces; an empty name makes the writers
	 * use BACK_PERIODIC or FRONT_PERIODIC instead.
	 */
	private String _nameBackFace;
	private String _nameFrontFace;
	
	// quad faces (first three) and triangle faces (last two) of a prism
	public static final int[][] PRISM_FACE_INDICES = {{0, 2, 5, 3}, {0, 3, 4, 1}, {1, 4, 5, 2}, {0, 1, 2}, {3, 5, 4}};
	// two ways of splitting each quad face into two triangles
	public static final int[][][][] PRISM_QUAD_FACE_TRIANGLES = {{{{0, 2, 5}, {0, 5, 3}}, {{0, 3, 4}, {0, 4, 1}},
	        {{1, 4, 5}, {1, 5, 2}}}, {{{0, 2, 3}, {2, 5, 3}}, {{0, 3, 1}, {1, 3, 4}}, {{1, 4, 2}, {2, 4, 5}}}};
	
    public void nullify(){
    }
	
	/**
	 * Places planes along Z in graded blocks. blk holds the block boundary Z values, and blkelms
	 * and blkrtio give each block's cell count and the ratio between successive cell sizes. NP
	 * must equal one plus the sum of blkelms, because the arrays are sized from NP before any
	 * plane is written.
	 */
	public void extrudeMeshZAxisSpecifiedPlanes(Mesh2D mesh, 
												double zs, double ze, int NP, 
												double blk[], int blkelms[], double blkrtio[] ) throws AcrException{  		
		  System.out.println("Mesh3D: extrudeMeshZAxisSpecifiedPlanes");
		  int i, j, block, elementsInBlock; 
		  double cz,a,ar;
		  double currentZ;
	      double xc[] = null;
	      double yc[] = null;	        
	      double zc[] = null;
	      double xc2D[] = null;
	      double yc2D[] = null;
	      int[] m2E;
	      int[] m2L;
	      int[] m1lv;
	      
	      // Slots 0-5 of the 2D data set are x, y, the three vertex-index arrays and the regions,
	      // cast without checks.
	      Object mesh2dDataSet[] = mesh.getDataSet();		    
	      xc2D = (double[]) mesh2dDataSet[0];
	      yc2D = (double[]) mesh2dDataSet[1];
	      m2E  = (int[]) mesh2dDataSet[2];
	      m2L  = (int[]) mesh2dDataSet[3];
	      m1lv = (int[]) mesh2dDataSet[4];
	      _R = (Mesh2D_Region[]) mesh2dDataSet[5];
	      _transformStack = new Stack();
	      
	      _numberOfPlanes = NP;
	      
	      _nameBackFace = "Back";
	      _nameFrontFace = "Front";
	      
		  _n2dverts = xc2D.length;
		  _n2dcells = m2E.length; 
		  
		  int NT = NP-1;
		  _nPrisms  = _n2dcells*NT;
		  _ncells   = _nPrisms*8;
		  
		  _nvertsPrisms  = _n2dverts*(NP);	
		  _nverts   = _nvertsPrisms + _nPrisms;
		  
		  int blockCount =  blk.length;
		  
		  xc = new double[_nverts];
		  yc = new double[_nverts]; 	        
		  zc = new double[_nverts];
		  int n = 0;
		  
		  //static data text
		  String label = new String("Block Number"+"  "+"Geometric Ratio"+"  "+"Start_Cell_Size"+"     "+"End_Cell_Size"+" \n");
		  String ln = label;
		  
		  // blk has blockCount boundaries, so blocks run 1..blockCount-1 and block b spans
		  // blk[b-1] to blk[b].
		  for (block=1; block<blockCount; block++) {
				System.out.println("**************************************************************************************");
				System.out.println("BLOCK = "+ block);
				ln += "    " + block+ "        ";
		      
		        // Planes in the block including both end planes, which is one more than its cell
		        // count.
		        elementsInBlock = blkelms[block-1]+1;
		        ar = blkrtio[block-1];
				ln += "    " + ar + "        ";
				
		        /* Compute starting cell size for this block */
		        if (ar == 1.0f) cz = (blk[block]-blk[block-1])/(elementsInBlock-1);  
		        else {
		             double er;
		             // Geometric series with N cells, first size cz and ratio r gives length L =
		             // cz*(1-r^N)/(1-r), so cz = (1-r)*L/(1-r^N). Example: L=3, N=2, r=2 gives cz
		             // = (-1*3)/(1-4) = 1, so cells of size 1 and 2 fill the block.
		             a = 1.0 - ar;
		             er = 1.0 - Math.pow(ar, (elementsInBlock-1));
		             // When 1-r is smaller than Float.MIN_VALUE, the series falls back to the
		             // uniform size L/N.
		             if (Math.abs(a) < Float.MIN_VALUE) {
		                 a = 1.0;
		                 er = (double)elementsInBlock-1.0;
		             }
		             cz = (a*(blk[block]-blk[block-1]))/er;   
		        } 
		        currentZ = blk[block-1];
				// For every block after the first, the boundary plane at blk[block-1] was already
				// written as the last plane of the previous block, so writing it again would
				// duplicate a plane.
				if (block > 1) {
		     	// set starting cell: as starting point of the block plus the size of the first cell
		     	// hence, decrease num. elementsInBlock
				currentZ = blk[block-1]+cz;
				elementsInBlock --;
				}
				
				System.out.println("Block = " +  block + " is from " + blk[block-1] + " to " + blk[block]);
				System.out.println("Geometric Ratio = " + ar);	
				System.out.println("Number of Elements in Block = " + (elementsInBlock-1));
				System.out.println("Starting cell size = "+ cz);
				System.out.println("Starting Z coordinate = " + currentZ);		       
				
				
				ln += cz + "          ";
				// Each plane copies every 2D vertex at the current Z, giving the plane-major
				// layout makePrismConnectivity expects. In the first block, planes fall at z0,
				// z0+cz, z0+cz(1+r) and so on, reaching blk[1] up to rounding.
				for (j = 0; j<elementsInBlock; j++){ 
						System.out.println("Current Z = " + currentZ);
							
							for(i = 0; i < _n2dverts; i++){
							    xc[n] = xc2D[i];
								yc[n] = yc2D[i];         
								zc[n] = currentZ;
								n++;
						}
					// grow the cell size, except before the second plane of the first block
				     if (block > 1 || j > 0) cz = cz*ar;
				
				//set the Z coordinate for the next plane	 	
				currentZ = currentZ + cz;
				}
			ln += cz+ "          \n\n";
		  }
		  // Centroid slots stay zero until makeTetCoordinates fills them.
		  _xc = xc;
		  _yc = yc;
		  _zc = zc;
		  
		  makePrismConnectivity(NP, m2E, m2L, m1lv);
		  makeTetConnectivity();
		  makeTetCoordinates();
	  }
	
	
	/**
	 * Unpacks the same six data-set slots as the graded builder and passes them, with the sweep or
	 * extrusion settings, to init0.
	 */
	public void initFromMesh2D(Mesh2D mesh,
	                           double thetaStartDegrees, double thetaEndDegrees,
	                           double p0x, double p0y,
	                           double p1x, double p1y,
	                           double zs, double ze, int NP, int genHist,
	                           String nameBackFace, String nameFrontFace) throws AcrException{
	    Object dataSet[] = mesh.getDataSet();
	    init0((double[]) dataSet[0],
	          (double[]) dataSet[1],
	          (int[]) dataSet[2],
	          (int[]) dataSet[3],
	          (int[]) dataSet[4],
	          (Mesh2D_Region[]) dataSet[5],
	          thetaStartDegrees, thetaEndDegrees,
	          p0x, p0y,
	          p1x, p1y,
	          zs, ze, NP, genHist,
	          nameBackFace, nameFrontFace);	    
	}
	
	/*
	 * Generate 3D from rotating existing 2D
	 */
	public void init0(double[] xc2D, double[] yc2D,
	                  int[] m2E, int[] m2L, int[] m1lv,
	                  Mesh2D_Region[] R2D,
	                  double thetaStartDegrees, double thetaEndDegrees,
	                  double p0x, double p0y,
	                  double p1x, double p1y,
	                  double zs, double ze, int NP, int genHist,
	                  String nameBackFace, String nameFrontFace) throws AcrException{
	    // The writers call length() on these names, so they must not be null.
	    _nameBackFace = nameBackFace;
	    _nameFrontFace = nameFrontFace;
	    _R = R2D;
	    _transformStack = new Stack();
	    
	    _generationHistory = genHist;
	    _numberOfPlanes = NP;
	    
	    // Reset on every call; only the rotational codes 0-2 can turn it back on.
	    _mergePeriodic = false;
	    
	    _thetaStartDegrees = thetaStartDegrees;
	    _thetaEndDegrees   = thetaEndDegrees;
	    _startZ = zs;
	    _endZ   = ze;
	    
	    _angleInDegrees = _thetaEndDegrees - _thetaStartDegrees;
	    if(_generationHistory < 3){
	        /*
	         * We may want to mergePeriodic
	         */
	        if(_angleInDegrees > 359.9){
	            // Any sweep wider than 359.9 degrees, such as -180 to 180, counts as a full turn.
	            // The last plane's vertices are still generated, but no prism refers to them after
	            // the merge.
	            _mergePeriodic = true;
	        }
	    }
	    
	    _n2dverts = xc2D.length;
	    _n2dcells = m2E.length;
	    
	    /*
	     * compute number of prisms and tets
	     */
	    _nPrisms = _n2dcells*(NP-1);
	    // Two tets for each of the three quad faces plus one for each triangle face.
	    _ncells = _nPrisms * 8;
	    
	    
	    /*
	     * compute number of vertices
	     */
	    _nvertsPrisms = _n2dverts * NP;   // number vertices on prism mesh
	    // Example: 100 vertices, 50 cells and NP=11 give 500 prisms, 4000 tets, 1100 plane
	    // vertices and 1600 vertices in all.
	    _nverts = _nvertsPrisms + _nPrisms; // plus centroids
	    if(0 == _generationHistory){
	        rotateAboutX(thetaStartDegrees, thetaEndDegrees, NP, xc2D, yc2D);
            AcrSystem.out.println("Mesh3D: generated by sweep about X-axis: from: "+ _thetaStartDegrees + " to " + _thetaEndDegrees + 
                    " with " + NP + " planes.");	        
	    }else if(1 == _generationHistory){
	        rotateAboutY(thetaStartDegrees, thetaEndDegrees, NP, xc2D, yc2D);
            AcrSystem.out.println("Mesh3D: generated by sweep about Y-axis: from: "+ _thetaStartDegrees + " to " + _thetaEndDegrees + 
                    " with " + NP + " planes.");      	        
	    }else if(2  == _generationHistory){
	        rotateAboutAxis(thetaStartDegrees, thetaEndDegrees, NP, 
	                        xc2D, yc2D, 
	                        p0x, p0y,
	                        p1x, p1y);
            AcrSystem.out.println("Mesh3D: generated by sweep about Arbitrary-axis: from: "+ _thetaStartDegrees + " to " + _thetaEndDegrees + 
                    " with " + NP + " planes.");        
	    }else if(3 == _generationHistory){
	        extrudeInZ(zs, ze, NP, xc2D, yc2D);
            AcrSystem.out.println("Mesh3D: generated by extrusion: from: "+ zs + " to " + ze + 
                    " with " + NP + " planes.");	        
	    }else if(4 == _generationHistory){
	        throw new AcrException("Error: Mesh3D: Radial Extrusion: method not implemented.");	        
	    }else{
	        AcrSystem.err.println("Unknown option generating Mesh3D.");
	    }
	    // Reached after codes 0-3 have filled the coordinates; code 4 has already thrown.
	    makePrismConnectivity(NP, m2E, m2L, m1lv);
	    makeTetConnectivity();
	    makeTetCoordinates();
	}

	/*
	 * Generate 3D By extruding 2D surface...
	 */
	public void init1(double[] xc2D, double[] yc2D,
                  int[] m2E, int[] m2L, int[] m1lv,
                  ArrayList surfaces, intVector npz,
                  Mesh2D_Region[] R2D, String nameBackFace, String nameFrontFace) throws AcrException{
	    // All counts below are derived from npz before any coordinate is written.
	    _nameBackFace = nameBackFace;
        _nameFrontFace = nameFrontFace;
        _R = R2D;
        _transformStack = new Stack();
        
        // Code 5 lies outside init0's dispatch, and merging stays off, so this mesh never closes
        // periodically.
        _generationHistory = 5;
        _mergePeriodic = false;

        // set the number of planes
        _numberOfPlanes = 1;
        // One plane per prism layer plus a closing plane: npz {4, 2} gives 1+4+2 = 7 planes and 6
        // prism layers.
        for(int i = 0; i < npz.size(); i++){
           int np = npz.get(i);
           _numberOfPlanes += np;
        }
        
        _n2dverts = xc2D.length;
        _n2dcells = m2E.length;
        
        /*
         * compute number of prisms and tets
         */
        _nPrisms = _n2dcells*(_numberOfPlanes-1);
        _cellLayer = new int[_nPrisms];
        _ncells = _nPrisms * 8;
        
        /*
         * compute number of vertices
         */
        _nvertsPrisms = _n2dverts * _numberOfPlanes;   // number vertices on prism mesh
        _nverts = _nvertsPrisms + _nPrisms; // plus centroids

        // surfaces must hold npz.size()+1 arrays, each giving a Z value for every 2D vertex.
        extrudeInZbySurfaces(surfaces, npz, xc2D, yc2D);
        AcrSystem.out.println("Mesh3D: generated by extrusion: via surfaces.");

        makePrismConnectivity(_numberOfPlanes, m2E, m2L, m1lv);
        makeTetConnectivity();
        makeTetCoordinates();
    }
	
	/**
	 * For each layer i, planes are placed by per-vertex linear interpolation between surface i
	 * below and surface i+1 above. Layer tags are written in the same layer-major prism order that
	 * makePrismConnectivity produces.
	 */
	private void extrudeInZbySurfaces(ArrayList surfaces, intVector npz, double[] xc2D, double[] yc2D) throws AcrException{
	    int n;
	    double[] xc = new double[_nverts];
	    double[] yc = new double[_nverts];
	    double[] zc = new double[_nverts];
	    double[] zs = null;  // lower z-surface of the layer
	    double[] ze = null;  // upper z-surface of the layer
	    double ddz;
	    double pz;
	    //
	    int ns = 0;
	    int vn = 0; // vertex number
	    int cn = 0; // cell number
	    
	    _numberOfLayers = surfaces.size()-1;
	    
    	for(int i = 0; i < (surfaces.size()-1); i++){   // layers are stacked in Z between consecutive surfaces
    	    zs = (double[])(surfaces.get(i));
    	    ze = (double[])(surfaces.get(i+1));
    	    
    	    /*
    	     * Build the prisms
    	     */
    	    int planesInThisLayer = npz.get(i);
    	    
    	    /*
    	     * The last layer also gets the plane on its upper surface;
    	     * otherwise that plane is the first plane of the next layer.
    	     */
    	    if(surfaces.size()-2 == i){
                planesInThisLayer++;
            }	 
    	   
    	    
    	    for(int k = 0; k < planesInThisLayer; k++){
    	        // The fraction uses npz.get(i), not planesInThisLayer. With npz=4 the planes sit
    	        // at 0, 0.25, 0.5 and 0.75, and the last layer's extra plane lands at exactly 1,
    	        // on the top surface.
    	        pz = (double)(k)/npz.get(i);
    	        ddz = (1 - pz);
    	    	for(n = 0; n < _n2dverts; n++){
    	            xc[vn] = xc2D[n];
    	            yc[vn] = yc2D[n];
    	            // Interpolating per vertex lets each plane follow the shape of its bounding
    	            // surfaces instead of staying flat.
    	            zc[vn] = pz*ze[n]+ddz*zs[n];
    	            vn++;
    	        }
                ns++;    	        
    	    }
    	    /*
    	     * build the cellLayer numbers...
    	     */
    	    for(int k = 0; k < npz.get(i); k++){
        	    for(n = 0; n < _n2dcells; n++){
        	        _cellLayer[cn] = i;
        	        cn++;
        	    }
    	    }
    	}
    	// Mismatched inputs surface here. With npz {4, 2} but only two surfaces, a single layer of
    	// 5 planes is built against the 7 expected, and this throws.
    	if(vn != _nvertsPrisms){
    	    System.err.println("No. of overall planes: "+ _numberOfPlanes);
    	    System.err.println("N = " + vn + " NvertsPrisms: " + _nvertsPrisms + " n2dverts: " + _n2dverts);
    	    throw new AcrException("nvertsPrisms not consistent.");
    	}
    	if(cn != _nPrisms){
            System.err.println("M = " + cn + " NPrisms: " + _nPrisms);
            throw new AcrException("cell Layer array not consistent.");
    	}
        _xc = xc;
        _yc = yc;
        _zc = zc;
	}
	
	/**
	 * Sweeps about the line through (p0x, p0y) and (p1x, p1y). The 2D points are shifted so p0 is
	 * the origin and the axis lies on +x, swept about X as rotateAboutX does, then rotated back by
	 * the axis angle and shifted by p0. Those last steps go through the unrecorded helpers, so
	 * popTransformStack never undoes them.
	 */
	private void rotateAboutAxis(double thetaStartDegrees, double thetaEndDegrees,
	        int NP, double[] xc2D, double[] yc2D,
	        double p0x, double p0y,
	        double p1x, double p1y) throws AcrException{
	    int i, j, n;
	    double a;
	    double x, y;
	    double[] ncoordsx = new double[xc2D.length];
	    double[] ncoordsy = new double[yc2D.length];
	    
	    // first: shift by (-p0) and rotate the axis direction p1 - p0 onto +x
	    a = Math.atan2((p1y-p0y),(p1x-p0x));
	    double ca = Math.cos(-a);
	    double sa = Math.sin(-a);
	    
	    for(j = 0; j < xc2D.length; j++){
	        x = xc2D[j]-p0x;
	        y = yc2D[j]-p0y;
	        
	        ncoordsx[j] = x*ca-y*sa;
	        ncoordsy[j] = x*sa+y*ca;
	    }
	    // now the 2D mesh coords are rotated to be along +x, on the x-y plane.
	    
	    double t0;
	    double t1;
	    double dt;
	   
	    
	    t0 = Math.toRadians(thetaStartDegrees);	    	    
	    t1 = Math.toRadians(thetaEndDegrees);
	    
	    // Plane j sits at t0 + j*dt, so the first plane is at the start angle and the last at the
	    // end angle.
	    dt = (t1 - t0)/(NP-1);
	    
	    // x values don't change with the planes...
	    // rotate and build planes about the x axis
        double[] xc = new double[_nverts];
        double[] yc = new double[_nverts];	        
        double[] zc = new double[_nverts];
	    
        n = 0;
        // The point (x, y, 0) rotated about X by t becomes (x, y cos t, y sin t).
        for(j = 0; j < NP; j++){
            double st = Math.sin(t0);
            double ct = Math.cos(t0);
            for(i = 0; i < _n2dverts; i++){
                xc[n] = ncoordsx[i];
                yc[n] = ncoordsy[i]*ct;
                zc[n] = ncoordsy[i]*st;
                n++; 
            }
            t0 += dt;
        }
        if(n != _nvertsPrisms){
            throw new AcrException("nvertsPrisms not consistent.");
        }
        // The back-transforms run over all _nverts entries, so the still-zero centroid slots move
        // to p0 as well; makeTetCoordinates overwrites them afterwards.
        _xc = xc;
        _yc = yc;
        _zc = zc;
        
        // rotation that brings the x axis back onto the sweep axis
        double rz = a;
        
        // Rotate about Z by positive (rz)
        doRotateZ_withoutFuss(rz);
        
        // Translate in X, in Y
        doTranslateX_withoutFuss(p0x);
        
        doTranslateY_withoutFuss(p0y);	    
	}
	
	/**
	 * Fills each slot _nvertsPrisms+i with the mean of prism i's six corners, the same index
	 * makeTetConnectivity uses as the shared apex. It reads _iPrism, so it must run after
	 * makePrismConnectivity.
	 */
	private void makeTetCoordinates() throws AcrException{
        /* now append _nPrisms centroids */
        double x, y, z;
        int i, j, n, m;
        // 
        n = _nvertsPrisms;
        for(i = 0; i < _nPrisms; i++){
            // add prism centroids...
            x = 0;
            y = 0;
            z = 0;
            for(j = 0; j < 6; j++){
                m = _iPrism[i][j];
                x += _xc[m];
                y += _yc[m];
                z += _zc[m];
            }
            // divide by 6 to get centroid
            x /= 6.0;
            y /= 6.0;
            z /= 6.0;						                
            _xc[n] = x;
            _yc[n] = y;
            _zc[n] = z;
            n++;
        }
        if(n != _nverts){
            throw new AcrException("prism centroids not consistent.");
        }
	}
	
	/**
	 * The point (x, y, 0) rotated by t becomes (x, y cos t, y sin t). Example: -10 to 10 degrees
	 * with NP=3 places planes at -10, 0 and 10 degrees.
	 */
	private void rotateAboutX(double thetaStartDegrees, double thetaEndDegrees, 
	        int NP, double[] xc2D, double[] yc2D) throws AcrException{
	    double t0;
	    double t1;
	    double dt;
	    
	    t0 = Math.toRadians(thetaStartDegrees);	    	    
	    t1 = Math.toRadians(thetaEndDegrees);
	    
	    dt = (t1 - t0)/(NP-1);
	    
	    // x values don't change with the planes...
	    // rotate and build planes about the x axis
	    int n = 0;
        double[] xc = new double[_nverts];
        double[] yc = new double[_nverts];	        
        double[] zc = new double[_nverts];
	    
        for(int j = 0; j < NP; j++){
            double st = Math.sin(t0);
            double ct = Math.cos(t0);
            for(int i = 0; i < _n2dverts; i++){
                xc[n] = xc2D[i];
                yc[n] = yc2D[i]*ct;
                zc[n] = yc2D[i]*st;
                n++; 
            }
            t0 += dt;
        }
        if(n != _nvertsPrisms){
            throw new AcrException("nvertsPrisms not consistent.");
        }
        _xc = xc;
        _yc = yc;
        _zc = zc;

	}
	
	/**
	 * The point (x, y, 0) rotated by t becomes (x cos t, y, -x sin t), the same sense as
	 * doRotateY.
	 */
	private void rotateAboutY(double thetaStartDegrees, double thetaEndDegrees, 
	        int NP, double[] xc2D, double[] yc2D) throws AcrException{
	    double t0;
	    double t1;
	    double dt;
	    
	    t0 = Math.toRadians(thetaStartDegrees);	    	    
	    t1 = Math.toRadians(thetaEndDegrees);
	    
	    dt = (t1 - t0)/(NP-1);
	    
	    // y values don't change with the planes...
	    // rotate and build planes about the y axis
	    int n = 0;
        double[] xc = new double[_nverts];
        double[] yc = new double[_nverts];	        
        double[] zc = new double[_nverts];
	    
        for(int j = 0; j < NP; j++){
            double st = Math.sin(t0);
            double ct = Math.cos(t0);
            for(int i = 0; i < _n2dverts; i++){
                xc[n] = xc2D[i]*ct;
                yc[n] = yc2D[i];
                zc[n] = -xc2D[i]*st;
                n++; 
            }
            t0 += dt;
        }
        if(n != _nvertsPrisms){
            throw new AcrException("nvertsPrisms not consistent.");
        }
        _xc = xc;
        _yc = yc;
        _zc = zc;

	}
	
	/**
	 * Uniform spacing: NP=5 puts planes at zs plus 0, 1/4, 1/2, 3/4 and all of the span, up to
	 * rounding.
	 */
	private void extrudeInZ(double zs, double ze, int NP, double[] xc2D, double[] yc2D) throws AcrException{
	    double dz;
	    double pz;
	        
	    dz = (ze - zs)/(NP-1);
	    pz = zs;
	        
	    int n = 0;
        double[] xc = new double[_nverts];
        double[] yc = new double[_nverts];
        double[] zc = new double[_nverts];
	    
        for(int j = 0; j < NP; j++){
            for(int i = 0; i < _n2dverts; i++){
                xc[n] = xc2D[i];
                yc[n] = yc2D[i];
                zc[n] = pz;
                n++; 
            }
            pz += dz;
        }
        if(n != _nvertsPrisms){
            throw new AcrException("nvertsPrisms not consistent.");
        }
        _xc = xc;
        _yc = yc;
        _zc = zc;

	}
	
	/**
	 * Prism n = j*Ne + i joins 2D cell i between plane j and plane j+1. Adding j*_n2dverts to a 2D
	 * vertex index addresses its copy on plane j, because the planes are stored one after another.
	 */
	private void makePrismConnectivity(int NP, 
	        int[] m2E, int[] m2L, int[] m1lv) throws AcrException{
		    /* Compute prism connectivity */
		    int Ne = _n2dcells;
		    int NT = NP-1;
		    
		    int[][] prisms = new int[_nPrisms][6];
		    
		    int n = 0;
		    for(int j = 0; j < NT; j++){
		        for(int i = 0; i < Ne; i++){
		            //bottom
		            prisms[n][0] = m2E[i]     + j*_n2dverts;
		            prisms[n][1] = m2L[i]     + j*_n2dverts;
		            prisms[n][2] = m1lv[i] + j*_n2dverts;
		            //top
		            prisms[n][3] = m2E[i]     + (j+1)*_n2dverts;
		            prisms[n][4] = m2L[i]     + (j+1)*_n2dverts;
		            prisms[n][5] = m1lv[i] + (j+1)*_n2dverts;
		            n++;
		        }
		    }
			if(n != _nPrisms){
				throw new AcrException("nPrisms not consistent.");
			}
			if(_mergePeriodic){
			    /*
			     * Merge the top of the last layer of prisms with the
			     * zeroth plane, for a full 2 pi rotation.
			     */
                n = Ne*(NP-2);
                for(int i = 0; i < Ne; i++){
                    //top
                    prisms[n][3] = m2E[i];
                    prisms[n][4] = m2L[i];
                    prisms[n][5] = m1lv[i];
                    n++;
                }
                
                if(n != _nPrisms){
                    throw new AcrException("nPrisms not consistent for mergePeriodic.");
                }
			}
            _iPrism = prisms;
	}

	/**
	 * Prism i yields tets 8i..8i+7, all with the centroid as fourth node. Tets 8i+2k and 8i+2k+1
	 * come from quad face k (k = 0..2), 8i+6 from the lower triangle and 8i+7 from the upper
	 * triangle, taken in reversed order. writeRegions relies on this local numbering.
	 */
	private void makeTetConnectivity() throws AcrException{
	    int[] tetsPrism = new int[6];
	    int[] tetsQuad = new int[4];
	    int[] currentQuadTets = new int[6];
	    
	    int[][] tets = new int[_ncells][4];
	    int i, j, n, m;
	    
	    n = 0;
	    for(i = 0; i < _nPrisms; i++){
	        //centroid
	        m = _nvertsPrisms + i;
	        
	        // collect the prism corner nodes...
	        for(j = 0; j < 6; j++){
		        tetsPrism[j] = _iPrism[i][j];
	        }
	        // generate tets on the three quads
	        for(j = 0; j < 3; j++){
	            // deal with the quad face. set the 4th node to the centroid position
	            tets[n][3] = m;
	            tetsQuad[0] = _iPrism[i][PRISM_FACE_INDICES[j][0]];
	            tetsQuad[1] = _iPrism[i][PRISM_FACE_INDICES[j][1]];
	            tetsQuad[2] = _iPrism[i][PRISM_FACE_INDICES[j][2]];
	            tetsQuad[3] = _iPrism[i][PRISM_FACE_INDICES[j][3]];
	            // Fills currentQuadTets with two triangles of three nodes each that together cover
	            // the quad.
	            findTetIndices(currentQuadTets, tetsQuad, tetsPrism, j);
	            
	            tets[n][0] = currentQuadTets[0];
	            tets[n][1] = currentQuadTets[1];
	            tets[n][2] = currentQuadTets[2];
	            n++;
	            
	            tets[n][3] = m;
	            tets[n][0] = currentQuadTets[3];
	            tets[n][1] = currentQuadTets[4];
	            tets[n][2] = currentQuadTets[5];
	            n++;
	            
	        }
	        
	        //bottom and top tris
	      
	        //  bottom
	        tets[n][3] = m;
	        tets[n][0] = _iPrism[i][0];
	        tets[n][1] = _iPrism[i][1];
	        tets[n][2] = _iPrism[i][2];
	        n++;
	        	        
	        //  top
	        tets[n][3] = m;
	        tets[n][0] = _iPrism[i][3];
	        tets[n][1] = _iPrism[i][5];
	        tets[n][2] = _iPrism[i][4];
	        n++;
	    }
	    if(n != _ncells){
	        throw new AcrException("No. of Tets not consistent.");
	    }
	    
	    // copy the local data to the arrays
	    _nConn0 = new int[_ncells];
	    _nConn1 = new int[_ncells];
	    _nConn2 = new int[_ncells];
	    _nConn3 = new int[_ncells];
	    for(i = 0; i < _ncells; i++){
	        _nConn0[i] = tets[i][0];
	        _nConn1[i] = tets[i][1];
	        _nConn2[i] = tets[i][2];
	        _nConn3[i] = tets[i][3];
	    }
	    tets = null;
	}
	
	/**
	 * Splits quad face j along the diagonal through the quad's highest global vertex index. The
	 * choice depends only on the four shared indices, so two prisms sharing a quad face split it
	 * the same way and their tets meet face to face. Positions 0 and 2 of each face list are
	 * opposite corners, so a maximum at 0 or 2 selects split 0; otherwise split 1 is used.
	 */
	private static void findTetIndices(int[] triIndices, int[] quadNodes, int prismNodes[], int j) throws AcrException{
	    int index;
	    int max;
	    int jm;
	    int i;
	    // Starts below every index, so the first node always replaces it; on a tie the earlier
	    // position wins.
	    max=-Integer.MAX_VALUE;
	    jm=-1;
	    // split the quad along the diagonal through its highest node
	    for(i = 0; i < 4; i++){
	        if(quadNodes[i] > max){
	            max = quadNodes[i];
	            jm = i;
	        }
	    }
	    index = 1;
	    if(0 == jm || 2 == jm){
	        index = 0;
	    }
	    for(int k = 0; k < 2; k++){
	        int tm = k * 3;
		    for(int m = 0; m < 3; m++){
		        triIndices[tm+m] = prismNodes[PRISM_QUAD_FACE_TRIANGLES[index][j][k][m]];
		    }	        
	    }
	}
	
	public void writeDataSet(PrintWriter cWriter, PrintWriter pWriter, PrintWriter rWriter)throws AcrException, IOException{
		writeCoordinates(pWriter);
		writeConnectivity(cWriter);
		writeRegions(rWriter);
	}
	
	/**
	 * One line per vertex, "index x y z" with a 1-based index, centroids included.
	 */
	public void writeCoordinates(PrintWriter pWriter)throws AcrException, IOException{
		for(int i = 0; i < _xc.length; i++){
			pWriter.println(""+(i+1)+" "+_xc[i]+" "+_yc[i]+" "+_zc[i]);
		}
		pWriter.flush();
	}
	
	/**
	 * One line per tet: the 1-based tet number, the fixed tokens 3 and 4, then the four 1-based
	 * vertex indices.
	 */
	public void writeConnectivity(PrintWriter cWriter)throws AcrException, IOException{
		for(int i = 0; i < _nConn0.length; i++){
			cWriter.println(""+ (i+1) +" 3 4 " + (_nConn0[i]+1) + " " + (_nConn1[i]+1) +
					 " " + (_nConn2[i]+1) + " " +(_nConn3[i]+1));
		}
		cWriter.flush();
	}
	
	public void writePrismDataSet(PrintWriter cWriter, PrintWriter pWriter, PrintWriter rWriter)throws AcrException, IOException{
		writeCoordinates(pWriter);
		writePrismConnectivity(cWriter);
		writePrismRegions(rWriter);
	}
	
	/**
	 * Same layout for prisms, with fixed tokens 5 and 6 and six corners.
	 */
	public void writePrismConnectivity(PrintWriter cWriter)throws AcrException, IOException{
		for(int i = 0; i < _nPrisms; i++){
			cWriter.println(""+ (i+1) +" 5 6 " + (_iPrism[i][0]+1) + " " + (_iPrism[i][1]+1) +
					 " " + (_iPrism[i][2]+1) + " " +(_iPrism[i][3]+1)+" "+(_iPrism[i][4]+1)+" "+(_iPrism[i][5]+1));
		}
		cWriter.flush();
	}
	
	/**
	 * Each region covers every prism layer, and prism n = cell + nt*_n2dcells owns tets 8n..8n+7.
	 * A pair entry for side k lists the two tets built from quad face k, each followed by ",4",
	 * and sides outside 0-2 add nothing. A list entry names all eight tets.
	 */
	public void writeRegions(PrintWriter rWriter)throws AcrException, IOException{
	    Mesh2D_Region R_cell;
		if (_R != null) {
		    for(int rr = 0; rr < _R.length; rr++){
		        R_cell = _R[rr];
			
				if (R_cell._isPair) {
				    rWriter.print("LOCAte PAIR ID="+R_cell._name+" ");
				    for(int nt = 0; nt < _numberOfPlanes-1 ; nt++){
					    for(int i = 0; i < R_cell.cells.length; i++) { // each prism is split into 8 tets
					        
					        int n = R_cell.cells[i] + nt*_n2dcells;
					        
					        int j = n*8;
					        int k = R_cell.sides[i];
					        // Example: cell 5, side 1, layer 2 and 100 cells per layer give n =
					        // 205 and j = 1640, written as "1643,4 1644,4".
					        if (k == 0) {
					            rWriter.print(""+(j+1+0)+",4 "+(j+1+1)+",4 ");      
					        } else if (k == 1) {
					            rWriter.print(""+(j+1+2)+",4 "+(j+1+3)+",4 ");						   
					        } else if (k == 2) {
					            rWriter.print(""+(j+1+4)+",4 "+(j+1+5)+",4 ");
					        }
					    }
				    }
				}
				else {
				    rWriter.print("LOCAte LIST ID="+R_cell._name+" ");
				    for(int nt = 0; nt < _numberOfPlanes-1 ; nt++){
				        for(int i = 0; i < R_cell.cells.length; i++){
				            int n = R_cell.cells[i] + nt*_n2dcells;
				            int j = n*8;
				            for(int k = 0; k < 8; k++){
				                rWriter.print(""+((j+1)+k)+" ");
				            }   
				        }
				    }
				}
				
				rWriter.println();
				rWriter.println();
			}
		    
		}
		// The back face is the lower-triangle tet 8n+6 of each first-layer prism; the front face
		// is the upper-triangle tet 8n+7 of each last-layer prism.
		if(_nameBackFace.length()==0){
			rWriter.println("LOCAte PAIR ID=BACK_PERIODIC  ");
		}else{
			rWriter.println("LOCAte PAIR ID="+_nameBackFace);
		}
		for(int i = 0; i < _n2dcells; i++){
			int n = i*8;
			rWriter.print(""+(n+1+6)+",4 ");
		}
		rWriter.println();

		if(_nameFrontFace.length()==0){
			rWriter.println("LOCAte PAIR ID=FRONT_PERIODIC  ");
		}else{
			rWriter.println("LOCAte PAIR ID="+_nameFrontFace);
		}
		// The last layer starts at prism _n2dcells*(planes-2). With 100 cells and 11 planes that
		// is 900, so the first front tet is number 7208.
		int ntOffsetFront = _n2dcells*(_numberOfPlanes-2);
		for (int i = 0; i<_n2dcells; i++) {	
			int n = (i + ntOffsetFront)*8;
			rWriter.print(""+(n+1+7)+",4 ");  // starting from 1, and 4 is surface normal direction
		}
		rWriter.println();
		rWriter.flush();
	}
	
	/**
	 * Writes the same regions on prisms: prism cell + layer*_n2dcells is written 1-based, and a
	 * pair side is written as side+1. The end faces use side 4 for the first layer and side 5 for
	 * the last.
	 */
	public void writePrismRegions(PrintWriter rWriter)throws AcrException, IOException{
	    Mesh2D_Region R_cell;
		if (_R != null) {
		    for(int rr = 0; rr < _R.length; rr++){
		        R_cell = _R[rr];
		        // Null region entries are skipped here.
		        if(null != R_cell){
				if (R_cell._isPair) {
				    rWriter.print("LOCAte PAIR ID="+R_cell._name+" ");
				    for(int nt = 0; nt < _numberOfPlanes-1 ; nt++){
				        int jOffset = nt*_n2dcells;
					    for(int i = 0; i < R_cell.cells.length; i++) {
					        int j = R_cell.cells[i] + jOffset;
					        rWriter.print(""+(j+1)+","+(R_cell.sides[i]+1)+" "); // cell and side, starting from 1
					    }
				    }
				}
				else {
				    rWriter.print("LOCAte LIST ID="+R_cell._name+" ");
				    System.out.println("LOCAte LIST ID="+R_cell._name+" ");
				    System.out.println("Number of planes ="+_numberOfPlanes+" ");
				    System.out.println("Number of cells in 2D ="+_n2dcells+" ");
				    for(int nt = 0; nt < _numberOfPlanes-1 ; nt++){
				        int  jOffset = nt*_n2dcells;
				        for(int i = 0; i < R_cell.cells.length; i++) {
				            int j = R_cell.cells[i] +jOffset;
				            rWriter.print(""+((j+1))+" "); // starting from 1
				        }
				    }
				}
				rWriter.println();
				rWriter.println();
			}
		   }
		}
		
		if(_nameBackFace.length()==0){
			rWriter.println("LOCAte PAIR ID=BACK_PERIODIC  ");
		}else{
			rWriter.println("LOCAte PAIR ID="+_nameBackFace);
		}
		for (int i = 0; i<_n2dcells; i++) {
			rWriter.print(""+(i+1)+",4 ");  // starting from 1, and 4 is surface normal direction
		}
		rWriter.println();

		if(_nameFrontFace.length()==0){
			rWriter.println("LOCAte PAIR ID=FRONT_PERIODIC  ");
		}else{
			rWriter.println("LOCAte PAIR ID="+_nameFrontFace);
		}
		int ntOffsetFront = _n2dcells*(_numberOfPlanes-2);
		for (int i = 0; i<_n2dcells; i++) {	
			int j = i + ntOffsetFront;
			rWriter.print(""+(j+1)+",5 ");  // starting from 1, and 5 is surface normal direction
		}
		rWriter.println();
		
		/*
		 * Write the layer markers if any
		 */
		if(null != _cellLayer){
		    // Tags are written only when there is exactly one per prism. Each LAYER_n list holds
		    // the 1-based prisms of that layer, each followed by a comma.
		    if(_cellLayer.length == _nPrisms){
		        for(int layer = 0; layer < _numberOfLayers; layer++){
    		        rWriter.println("LOCAte LIST ID=LAYER_"+layer+" ");
        		    for(int i = 0; i < _nPrisms; i++){
        		        if(layer == _cellLayer[i]){
        		            int j = i+1;
        		            rWriter.print(""+j+","); // starting from 1
        		        }
        		    }
    		        rWriter.println();
    		        rWriter.println();
    		    }            
		    }
		}
		
		rWriter.flush();
	}
	
	
	
	/**
	 * Codes 0-2 rotate about Z, Y and X by degrees, and codes 3-5 translate along X, Y and Z; any
	 * other code does nothing. These are the same codes the transform records store.
	 */
	public void doModify3DMesh(int doWhat, double dby){
	    if(0 == doWhat){
	        doRotateZ(dby);
	    }else  if(1 == doWhat){
	        doRotateY(dby);
	    }else  if(2 == doWhat){
	        doRotateX(dby);
	    }else  if(3 == doWhat){
	        doTranslateX(dby);
	    }else  if(4 == doWhat){
	        doTranslateY(dby);
	    }else  if(5 == doWhat){
	        doTranslateZ(dby);
	    }
	}
	
	/**
	 * Rotates every vertex, centroids included, by the right-hand rule: (0, 1, 0) turned by 90
	 * degrees goes to (0, 0, 1).
	 */
	public void doRotateX(double degrees){
	    // rotate about x by positive (degrees)
	    double t = Math.toRadians(degrees);
	    double s = Math.sin(t);
	    double c = Math.cos(t);
	    double y;
	    double z;
	    for(int i = 0; i < _nverts; i++){
	        y = _yc[i];
	        z = _zc[i];
	        _yc[i] = y*c-z*s;
	        _zc[i] = y*s+z*c;
	    }
	    AcrSystem.out.println("Performed Rotate X: " + degrees);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(2, degrees));
	    }
	}
	
	/**
	 * Right-hand rotation about Y: (1, 0, 0) turned by 90 degrees goes to (0, 0, -1).
	 */
	public void doRotateY(double degrees){
	    // rotate about y by positive (degrees)
	    double t = Math.toRadians(degrees);
	    double s = Math.sin(t);
	    double c = Math.cos(t);
	    double x;
	    double z;
	    for(int i = 0; i < _nverts; i++){
	        x = _xc[i];
	        z = _zc[i];
	        _xc[i] = x*c+z*s;
	        _zc[i] = -x*s+z*c;
	    }
	    AcrSystem.out.println("Performed Rotate Y: " + degrees);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(1, degrees));
	    }	    
	}
	
	/**
	 * Converts to radians for the helper but logs and records degrees, so the undo negates the
	 * same value.
	 */
	public void doRotateZ(double degrees){
        // rotate about z by positive (degrees)
	    double t = Math.toRadians(degrees);

	    doRotateZ_withoutFuss(t);
	    AcrSystem.out.println("Performed Rotate Z: " + degrees);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(0, degrees));
	    }	    
	}
	
	/**
	 * Takes radians, unlike the recorded methods, and neither logs nor records the change.
	 */
	public void doRotateZ_withoutFuss(double t){
        // rotate about z by positive (radians)
	    double s = Math.sin(t);
	    double c = Math.cos(t);
	    double x;
	    double y;
	    for(int i = 0; i < _nverts; i++){
	        x = _xc[i];
	        y = _yc[i];
	        _xc[i] = x*c- y*s;
	        _yc[i] = x*s+y*c;
	    }
	}
	
	public void doTranslateX(double shiftBy){
        doTranslateX_withoutFuss(shiftBy);
	    AcrSystem.out.println("Performed Translate X: " + shiftBy);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(3, shiftBy));
	    }	    
	}
	
	public void doTranslateX_withoutFuss(double shiftBy){
        for(int i = 0; i < _nverts; i++){
            _xc[i] += shiftBy;
        }
	}
	
	public void doTranslateY(double shiftBy){
        doTranslateY_withoutFuss(shiftBy);
        AcrSystem.out.println("Performed Translate Y: " + shiftBy);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(4, shiftBy));
	    }	    
	}
	
	public void doTranslateY_withoutFuss(double shiftBy){
        for(int i = 0; i < _nverts; i++){
            _yc[i] += shiftBy;
        }
    }
	
	public void doTranslateZ(double shiftBy){
        for(int i = 0; i < _nverts; i++){
            _zc[i] += shiftBy;
        }
        AcrSystem.out.println("Performed Translate Z: " + shiftBy);
	    if(!_isPoppingTransformStack){
	        _transformStack.push(new TransformRecorder(5, shiftBy));
	    }	    
	}
	
	/**
	 * Pops records newest first and applies each with its value negated. A rotation by -t about
	 * the same axis or a shift by -d cancels one step, so reverse order restores the state before
	 * the first recorded transform, up to rounding. The flag keeps these undo steps off the stack,
	 * which would otherwise refill as fast as it drains.
	 */
	public void popTransformStack(){
	    _isPoppingTransformStack = true;
	    try{
            TransformRecorder tr;
		    while(!_transformStack.isEmpty()){
		        tr = (TransformRecorder)_transformStack.pop();
		        double dby = -tr.value;		        
		        int doWhat = tr.type;
		        
		        // Unwind the stack, undoing the transformations in reverse order
		        if(2 == doWhat){
		            // rotate about x by negative (degrees)
		            doRotateX(dby);
		        }else if(1 == doWhat){
		            // Y
		            doRotateY(dby);
		        }else if(0 == doWhat){
		            // Z
		            doRotateZ(dby);
		        }else if(3 == doWhat){
		            //transLateX
		            doTranslateX(dby);
		        }else if(4 == doWhat){
		            // transLateY
		            doTranslateY(dby);
		        }else if(5 == doWhat){
		            // transLateZ
		            doTranslateZ(dby);
		        }else{
		            AcrSystem.err.println("ERROR popping transform: unknown type :" + doWhat);
		        }
		    }	             
	    }catch(Throwable T){
            // Any failure is printed and ends the loop, leaving unpopped records on the stack; the
            // flag is still cleared below.
            T.printStackTrace();
	    }
		_isPoppingTransformStack = false;	    
	}
	
	/**
	 * Packs corner k of tet i at 4*i+k, then hands that array and the coordinate arrays to
	 * UnstructuredDataSet.
	 */
	public DataSet makeTetDataset()throws AcrException{
	    DataSet set;
        int nelm = _ncells;
        int numDims = 3;
        int surface = 0;
        int[] cellType = new int[nelm];
        int[] m2CC =     new int[nelm*4];
        
        int m;
        m = 0;
        for(int i = 0; i < nelm; i++){
            cellType[i] = 2; // tet
            m2CC[m+0] = _nConn0[i];
            m2CC[m+1] = _nConn1[i];
            m2CC[m+2] = _nConn2[i];
            m2CC[m+3] = _nConn3[i];
            m += 4;
        }
        set = UnstructuredDataSet.makeDataSet(numDims,
                                                   4,
                                                   surface,
                                                   cellType,
                                                   m2CC,
                                                   _xc, _yc, _zc);
        /*
         * Free up local memory
         */
        cellType = null;
        m2CC = null;
        System.gc();

	    return set;
	}
	
	/**
	 * Same packing for prisms, with corner k of prism i at 6*i+k, taken from _iPrism.
	 */
	public DataSet makePrismDataset()throws AcrException{
	    DataSet set;
        int nelm = _nPrisms;
        int numDims = 3;
        int surface = 0;
        int[] cellType = new int[nelm];
        int[] m2CC =     new int[nelm*6];
        
        int i, k, m;
        m = 0;
        for(i = 0; i < nelm; i++){
            cellType[i] = 4; // prism
            for(k = 0; k < 6; k++){
                m2CC[m+k] = _iPrism[i][k];
            }
            m += 6;
        }
        set = UnstructuredDataSet.makeDataSet(numDims,
                                                   4,
                                                   surface,
                                                   cellType,
                                                   m2CC,
                                                   _xc, _yc, _zc);
        /*
         * Free up local memory
         */
        cellType = null;
        m2CC = null;
        System.gc();

	    return set;
	}
	
	/**
	 * Closes the file in finally, so it is closed even when writing throws.
	 */
	public static void write3DDataSetAsGeo(String fileName,
	        DataSet set,
	        Region region,
	        int surfaceType) throws AcrException, IOException{
	    if(set.is2D()){
	        throw new AcrException("2D dataset not valid.");
	    }
	    PrintWriter pWriter = new PrintWriter(new FileWriter(fileName));
	    try{
	        write3DDataSetAsGeo(pWriter, set, region, surfaceType);

	        pWriter.flush();
	    }finally{
	        pWriter.close();
	    }
	    pWriter = null;
	}
	
	/**
	 * Extracts the faces of a pair region and projects them onto two chosen coordinate axes. Every
	 * face is outlined as closed line segments in a Geometry2D curve, which is written as XML
	 * after normalization settings taken from its bounding box.
	 */
	public static void write3DDataSetAsGeo(PrintWriter pWriter,
	                                       DataSet set,
			                               Region region,
			                               int surfaceType) throws AcrException, IOException{
	    if(set.is2D()){
	        throw new AcrException("2D dataset not valid.");
	    }
	    if(null == region){
	        throw new AcrException("Need valid region of type PAIR");
	    }
	    RegionDataSet rset = RegionDataSet.makeRegionDataSetFromRegionPair(set, region);
	    
	    double[] xc;
	    double[] yc;
	    // Axes as (first, second): 0 (x, y), 1 (y, z), 2 (z, x), 3 (y, x), 4 (z, y), 5 (x, z).
	    if(0 == surfaceType){
	        xc = rset.getXC();
	        yc = rset.getYC();
	    }else if(1 == surfaceType){
	        xc = rset.getYC();
	        yc = rset.getZC();
	    }else if(2 == surfaceType){
	        xc = rset.getZC();
	        yc = rset.getXC();
	    }else if(3 == surfaceType){
	        xc = rset.getYC();
	        yc = rset.getXC();
	    }else if(4 == surfaceType){
	        xc = rset.getZC();
	        yc = rset.getYC();
	    }else if(5 == surfaceType){
	        xc = rset.getXC();
	        yc = rset.getZC();
	    }else{
	        throw new AcrException("Bad value for surfaceType: " + surfaceType);
	    }

        //get the mesh into the geometry
	    /*
	     *  First make a curve out of the mesh...
	     *  First get the m2C* from the dataset...
	     */
	    int[] m2CX = rset.getM2CX();
	    int[] m2CC = rset.getM2CC();
	    int[] m2CV = rset.getVertexData();	    
	    
	    Geometry2D curve = new Geometry2D();
		// Face n has m2CX[n] vertices stored from m2CV[m2CC[n]] onward. Each segment joins the
		// previous vertex to the current one, with vertex 0 joined back from the last, so a
		// triangle a, b, c gives c-a, a-b and b-c.
		for(int n = 0;  n < rset.getNFLD(); n++){
		    int nvert = m2CX[n];
		    int nstart = m2CC[n];
		    for(int i = 0; i < nvert; i++){
		        int j;
                if(0 == i){
                    j = nvert-1;
                }else{
                    j = i-1;
                }
            	int va = m2CV[nstart+j];
            	int vb = m2CV[nstart+i];
            	double xa = xc[va];
            	double ya = yc[va];
            	double xb = xc[vb];
            	double yb = yc[vb];            	
				// A rejected segment is printed and skipped, so the outline can have a gap.
				try{
					curve.addLine2D(xa, ya, xb, yb);
				}catch(AcrGeometryException G){
					G.printStackTrace();
				}
		    }	            
		}
		BoundingBox bb = curve.getBoundingBox();
		
		double flipSign = 1.0;
		
	    double displaceOriginX = 0;
	    double displaceOriginY = 0;
	    
	    // The displacements are zero, so the normalization origin is the bounding-box midpoint.
	    double normalizeOriginX = bb.getMidX()+displaceOriginX;
	    double normalizeOriginY = bb.getMidY()+displaceOriginY;
	    
	    double lengthScale = bb.getLengthScale();
	    
	    // Two divided by the box length scale, for example 0.2 for a length scale of 10; flipSign
	    // and both scale factors stay at 1.
	    double normalizeScaleX = (2.0/lengthScale)*flipSign;
	    double normalizeScaleY = (2.0/lengthScale)*flipSign;
	    
	    double normalizeScaleFactorX = 1.0;
	    double normalizeScaleFactorY = 1.0;	    
	    
	    pWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		pWriter.println();
	    pWriter.println("<acrStructuredGrid2D>");

	    pWriter.println("    <Grid2DController>");
	    
	    pWriter.println("        <normalizeScaleFactorX>"+normalizeScaleFactorX+"</normalizeScaleFactorX>");
	    pWriter.println("        <normalizeScaleFactorY>"+normalizeScaleFactorY+"</normalizeScaleFactorY>");
	    pWriter.println("        <displaceOriginX>"+displaceOriginX+"</displaceOriginX>");
	    pWriter.println("        <displaceOriginY>"+displaceOriginY+"</displaceOriginY>");
	    pWriter.println("        <normalizeScaleX>"+normalizeScaleX+"</normalizeScaleX>");
	    pWriter.println("        <normalizeScaleY>"+normalizeScaleY+"</normalizeScaleY>");
	    pWriter.println("        <normalizeOriginX>"+normalizeOriginX+"</normalizeOriginX>");
	    pWriter.println("        <normalizeOriginY>"+normalizeOriginY+"</normalizeOriginY>");

	    pWriter.println("    </Grid2DController>");
	    pWriter.println();
	    curve.writeXMLFormat(pWriter);
	    pWriter.println();
	    pWriter.println("</acrStructuredGrid2D>");
	}
	
}
