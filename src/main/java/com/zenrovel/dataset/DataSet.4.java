package com.zenrovel.dataset;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import java.io.IOException;
import java.util.Vector;

/**
 * Base class for unstructured/hybrid mesh data. The structured IJK accessors and
 * periodic-direction methods throw here.
 */
public abstract class DataSet implements AddRegionInterface {

	//---  protected variables:
	protected int _n23d;
    protected int _nmax;			// total number of cells
    protected int _nfld;			// number of field cells
    protected int _ncrn;			// total number of corners

    //---  Various mapping/connectivity information
    protected int _iv2mx[];		               // -- Node -> Cell map
    /**
     * _iv2mx[v] gives the count and _iv2mc[v] the start offset of vertex v's cells within _iv2m.
     */
    protected int _iv2mc[];	
    protected int _iv2m[];

    protected int _l2vt[];
    /**
     * _m2nx[c] gives the count and _m2nc[c] the start offset of cell c's neighbours within _nbrs.
     * Entries at or above _nfld are boundary nodes.
     */
    protected int []_m2nx;
    protected int []_m2nc;
    protected int []_nbrs;
    protected int []_mapBoundaryNodesToAttachedCells;
    
    /**
     * _xc is [3][_ncrn] vertex coordinates, and _x is [3][_nmax] cell centres.
     */
    protected double _xc[][];
    protected double _x[][];
    
    protected double _xcf[][];             // Face coordinates;

    protected Vector _regions;

    @Override
    public abstract int addMaterialTypeRegion(String name, int materialType, boolean flag) throws RegionException;

    @Override
    public abstract int addSurfaceRegion(String name, double[] values, boolean flag1, boolean flag2) throws RegionException;

    @Override
    public abstract int addRegionStation(String name, double[] location) throws RegionException;

    @Override
    public abstract int addRegionMatched(String name, String[] matches, boolean flag) throws RegionException;

    @Override
    public abstract int addRegionMatchedList(String name, intVector cells) throws RegionException;

    @Override
    public abstract int addRegionMatchedList(String name, intVector cells, intVector sides) throws RegionException;

    public abstract int addRegionMatchedList(String name, int[] list1, int[] list2, int[] list3, int[] list4) throws RegionException;

    @Override
    public abstract int addRegionCorrelated(String name, String region1, String region2) throws RegionException;

    @Override
    public abstract int addReassignedRegion(String name, String oldName, boolean flag) throws RegionException;

    @Override
    public abstract int addUnspecifiedRegion(String name, boolean flag) throws RegionException;

    public abstract int addRegionsDifferencePair(String name, Region region1, Region region2, boolean flag) throws RegionException;

    @Override
    public abstract int addConeRegion(String name, double[] values, boolean flag1, boolean flag2) throws RegionException;

    @Override
    public abstract int addRegionPairFromVertexListAndSpecifiedRegion(String name, int[] vertices, int count, String regionName)
            throws RegionException;

	public double[] getCellNbrsBoundingBox(int cell) throws AcrException {
		
		if (cell < 0 || cell > _nfld) {
			throw new AcrException("Cell number out of range.");
		}
		
		int nrs = _m2nx[cell];
		if (nrs <= 0) {
			throw new AcrException("Cell has no connections.");
		}
		
		int start_nb = _m2nc[cell];
		
		double[] boundingBox = getCellBoundingBox(cell, null);
		
		int n;
		for (int k=0;k<nrs;k++) {
			n = _nbrs[start_nb + k];
			// Neighbour indices at or above _nfld are boundary nodes and are skipped.
			if (n < this._nfld) getCellBoundingBox(n, boundingBox);
			
		}
		
		return boundingBox;	
	}

    /**
     * Only structured meshes have IJK extents, so this and the following IJK methods always throw
     * here.
     */
    public int getImax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getImax");
    }

    public int getJmax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getJmax");
    }

    public int getKmax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getKmax");
    }

    public int getNode(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNode");
    }

    public int getNP(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNP");
    }

    public int getVertex(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getVertex");
    }

    public IJK np2ijk(int np, IJK ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: np2ijk");
    }

    public IJK getNodeIJK(int node, IJK ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNodeIJK");
    }

    public int[] np2ijk(int np, int[] ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: np2ijk");
    }

    public int[] getNodeIJK(int node, int[] ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNodeIJK");
    }

    public int getUsableNmax() {
        return _nmax;
    }

    public abstract String getGridCommand(String name) throws AcrException;

    public abstract String getCoordinateCommand(String name) throws AcrException;

    public abstract String[] getGridFilesList(String name) throws AcrException;

    public abstract String getGridAndCoordinateCommand(String name) throws AcrException;

    public abstract String getGridAndExplicitCoordinateCommand(String name) throws AcrException;

    public abstract void write(String fileName) throws AcrException, IOException;

    // ---- periodicity constraints:

    @Override
	public int addPeriodicDirection(int direction) throws AcrException   {
    	throw new AcrException("PERIODIC: direction not supported for unstructured meshes.");
    }

    @Override
	public int addPeriodicDirection(int direction, double angle) throws AcrException {
    	throw new AcrException("PERIODIC: direction not supported for unstructured meshes.");
    }

    public abstract int makePeriodicBoundary(int[] cells1, int[] sides1, int[] cells2, int[] sides2) throws AcrException;

    public abstract int makePeriodicBoundary(int[] cells1, int[] sides1, int[] cells2, int[] sides2, double angle) throws AcrException;

    @Override
    public abstract int addPeriodicFromFile(String name, String fileName) throws AcrException, IOException;

    @Override
    public abstract int addPeriodicFromFile(String name, String fileName, double angle) throws AcrException, IOException;

	/**
	 * Matches the faces of two pair regions by the distance of their boundary nodes
	 * and creates a periodic boundary from them. Faces left over in the larger region
	 * are collected into a new pair region. Returns the index of the periodic region
	 * and the index of the new pair region (-1 if none was created).
	 */
	public int[] createCyclicPeriodicBoundary(double angle, String side1, String side2,
										boolean allowUnequal, String newPairName) 
	throws AcrInfoException, AcrErrorException, RegionException {
	
		
		Region r1,r2;
		int nr1,nr2;
		int[] cells1;
		int[] faces1;
		int[] cells2;
		int[] faces2;

	    // first retrieve the matched corresponding faces from all surfaces:
		r1 = getRegion(side1);
		r2 = getRegion(side2);
		
		if ((!r1.isTypePair() || !r2.isTypePair())) {
			throw new AcrErrorException("ERROR creating PERIOdic boundary. Input regions have to be of type PAIR.");
		}
		
		
		nr1 = r1.getNumberOfItems();
		nr2 = r2.getNumberOfItems();
        // Equal, non-empty regions are required unless allowUnequal is set. With allowUnequal set,
        // even empty regions pass.
        if ((nr1 >= 1) && (nr1 == nr2) ||
        allowUnequal ) {
        	//- Condition is OK
        } else {
            throw new AcrInfoException("Unequally sized regions. Cannot create PERIodic boundary.");
        }
        
		
		int swap;
		
        if (nr2 < nr1) {
        	swap = 1;
        } else {
        	swap = 0;
        }

        // - the smaller region is matched against the larger one
        if (nr1 <= nr2) {
        	cells1 = r1.getCells(); faces1 = r1.getSides();
        	cells2 = r2.getCells(); faces2 = r2.getSides();
        } else {
        	cells1 = r2.getCells(); faces1 = r2.getSides();
        	cells2 = r1.getCells(); faces2 = r1.getSides();        	
        }
        
        int nr3 = Math.min(nr1,nr2);
        int nr4 = Math.max(nr1,nr2);	
        int[] cells3	= new int[nr3];
        int[] faces3	= new int[nr3];
        int[] flag2		= new int[nr4];
        
        
        int c1,f1,n1,n2,c2,f2;
        double x1,z1,x2,z2;
        int k2;
        
        int ifound;
        
        double dx,dr;
        double ds2,ds2min;
        
        for (int i=0;i<nr4;i++) {
        	flag2[i] = 0;
        }
    
        // Greedy matching: each face of the smaller region takes the nearest still-unused face of
        // the larger one. Earlier faces get first pick, so the result depends on the order of
        // faces in the regions. At step i there are nr4-i unused faces left, so ifound is set
        // whenever the distances are finite.
        for (int i=0;i<nr3;i++) {
        	c1		= cells1[i];
        	f1		= faces1[i];
        	n1		= _m2nc[c1]+f1;
        	
        	// The neighbour slot across side f1 holds that face's boundary node, and its position
        	// is what gets compared.
        	n1		= _nbrs[n1];
        	
        	x1		= getX()[n1];
        	z1		= r(n1);
        	
        	// find the matching face to i in region 2:
        	ifound		= -1;
        	ds2min		= Double.MAX_VALUE;
        	for (int j=0;j<nr4;j++) {
        		k2	= j;
        		if (0 == flag2[k2]) {
                	c2		= cells2[k2];
                	f2		= faces2[k2];
                	n2		= _m2nc[c2]+f2;
                	
                	// if double-nodes are used: take the neighbor to the origin node;
                	n2		= _nbrs[n2];
                	
                	x2		= getX()[n2];
                	z2		= r(n2);
                	
                	dx		= x2-x1;
                	dr		= z2-z1;
                	// This is the squared distance in the getX()/r() plane. The square root is not
                	// needed to pick the minimum.
                	ds2		= dx*dx+dr*dr;
    
	                if (ds2 < ds2min) {
	                	ds2min	= ds2;
	                	ifound	= j;
	                }
        		}
	        }
    
        	flag2[ifound]++;
            cells3[i]   = cells2[ifound];
            faces3[i]   = faces2[ifound];
            
        }

    
        // - check if all have been assigned a periodic entry
        int ierr;
        ierr		= 0;
        for (int i=0;i<flag2.length;i++) {
        	if (0 == flag2[i]) {
        		ierr++;
        	}
        }
    
        // Each pass marks a distinct entry, so exactly nr4-nr3 entries stay unmarked. Any other
        // count means the matching went wrong.
        if (ierr != nr4-nr3) {
            throw new AcrErrorException("Error creating PERIodic. Cannot collect left over pairs.");
        }
    
        //------- collect the left-overs for a Pair-Region and add to _regions:
        int npair = -1;
        int   icnt;
        int[] cells,faces;
        int   newIndex;
        
        cells	= null;
        faces	= null;
    
        if (ierr > 0) {
            cells		= new int[ierr];
            faces		= new int[ierr];
            icnt		= 0;
            for (int i=0;i<flag2.length;i++) {
                if (0 == flag2[i]) {
                    cells[icnt] = cells2[i];
                    faces[icnt] = faces2[i];
                    icnt++;
                }
            }
        }
    
        Periodic periodic = null;
        // When the regions are swapped, cells3 holds faces of side1. Either way, side1's faces are
        // passed first and side2's second.
        if (swap == 1) {
            periodic = Periodic.makePeriodicBoundary(this._n23d, this, cells3,faces3,cells1,faces1, angle,3);
        } else {
            periodic = Periodic.makePeriodicBoundary(this._n23d, this, cells1,faces1,cells3,faces3, angle,3);
        }
        
        
        // The periodic boundary is added before the pair region, so newIndex refers to it.
        _regions.add(periodic);	
        newIndex = _regions.size()-1; 
        
        if (ierr > 0) {         
            npair = addRegionPair(newPairName, cells, faces, false);
        }


    	// npair stays -1 when every face of the larger region was matched.
    	return new int[] {newIndex, npair} ;      
	}
	
	public static int pointInPolygon(double xp, double yp, double xp2[], double yp2[], double eps) {
		
		// An empty polygon has no crossings and gives -2.
		int n = xp2.length;
		
	    int intersect1 = 0;
	    int intersect2 = 0;

	    double lx,ly,lxp1,lyp1;
	    
	    for (int i = 0; i < n; i++) {

	        int j = (i+1) % n;

	        lx		= xp2[i]-xp;
	        ly 		= yp2[i]-yp;

	        lxp1 	= xp2[j]-xp;
	        lyp1 	= yp2[j]-yp;

	        if (Math.abs(lx) < eps && Math.abs(ly) < eps) {
	        	return 0;
	        }
	        
	        if (Math.abs(lxp1) < eps && Math.abs(lyp1) < eps) {
	        	return 0;
	        }
	        
	        // The sign tests are strict, so an edge end lying exactly on y=0 counts as below for
	        // cant1 and as above for cant2.
	        boolean cant1 = (ly > 0.0) != (lyp1 > 0.0);
	        boolean cant2 =	(ly < 0.0) != (lyp1< 0.0);
	        
	        // This branch is only entered on a sign change, so lyp1-ly in the division is never
	        // zero.
	        if ((cant1 || cant2)) {
	        	
	        	//- calculate the x-coordinate of the intersection of the line with y=0:
	        	double yzero = (lx*lyp1-lxp1*ly)/(lyp1-ly);

	        	if (cant1 && yzero > 0.0) {        	
	        		intersect1++;
	        	}

	        	if (cant2  && yzero < 0.0) {        	
	        		intersect2++;
	        	}
	        }
	        
	    }
	    
	    // Two rays are counted, one toward +x (intersect1) and one toward -x (intersect2).
	    // Different parities mean the point lies on an edge (-1), both odd means inside (1), and
	    // both even means outside (-2). A point within eps of a vertex has already returned 0.
	    // Example: for the square with corners (±1,±1), the point (0,0) gets one crossing each
	    // way, so the result is 1.
	    if ((intersect1%2) != (intersect2%2)) {
	      return -1;
	    } else if ((intersect1%2)==1) {
	      return 1;
	    } else {
	      return -2;
	    }
	  }    
	
	public double[] interpolateVariableToVertices(double[] q2cc, double[] q2vt) {
		
		//- allocate the return array if necessary:
		if (null == q2vt || q2vt.length != this._ncrn) {
			q2vt = new double[this._ncrn];
		}
		
		// The vertex-to-cell map is built on first use and kept for later calls.
		if (null == this._iv2m) {

			_iv2mx 	= new int[_ncrn];
			_iv2mc 	= new int[_ncrn];
			
			try {
				_iv2m 	= this.createIV2M_2(_iv2mc,_iv2mx);
			} catch (AcrException e) {
				e.printStackTrace();
			}
		}
		
		int nc,start_c;
		
		int nn;
		double xc,yc,zc;
		double x,y,z;
		double dx,dy,dz,dl2,rl,val;
		
		double sumQ;
		double sumEee;
		
		// inverse squared distance weighting of the surrounding cell values
		for (int i=0;i<this._ncrn;i++) {
			nc		= _iv2mx[i];
			start_c	= _iv2mc[i];
			sumQ	= 0.0;
			sumEee	= 0.0;
			
			// _xc holds vertex coordinates indexed by corner. _x holds cell centres, and q2cc
			// holds one value per cell.
			xc	= _xc[0][i];
			yc  = _xc[1][i];
			zc  = _xc[2][i];
			for (int k=0;k<nc;k++) {
				nn = _iv2m[start_c+k];
				x	= _x[0][nn];
				y	= _x[1][nn];
				z	= _x[2][nn];
				dx = x-xc;
				dy = y-yc;
				dz = z-zc;
				
				dl2 = dx*dx+dy*dy+dz*dz;
				
				// The tiny offset avoids a division by zero when a cell centre coincides with the
				// vertex. Example: centres at distance 1 and 2 with values 10 and 40 get weights 1
				// and 0.25, giving (10+10)/1.25 = 16.
				rl = 1.0/(dl2+1.0e-20);
				sumQ += rl;
				sumEee += rl*q2cc[nn];
			
			}
			
			// A vertex with no attached cells gets 0.
			if (nc < 1) {
				val = .0;
			} else {
				val = sumEee / sumQ;
			}
			
			q2vt[i] = val;
		}
		
		return q2vt;
	}


//	----- create object that maps from boundary nodes to the only attached Cell
    
    public void makeBoundaryNodeToAttachedCell() throws AcrException { 

	    // The array is indexed by boundary node minus _nfld. When a boundary node touches several
	    // cells, the highest cell index wins.
	    _mapBoundaryNodesToAttachedCells = new int[_nmax-_nfld+1];
	    int nn;
	    int ncnt;
	    int m1;
	    
	    for (int m0=0;m0<_nfld;m0++) {
    		ncnt = _m2nc[m0];
    		nn = _m2nx[m0];
        	for (int i=0;i<nn;i++) {
        		m1 = _nbrs[ncnt+i];
        		// Neighbour indices at or above _nfld are boundary nodes, not cells.
        		if (m1 >= _nfld) {
    				_mapBoundaryNodesToAttachedCells[m1-_nfld] = m0;
        		}
        	}
	    }

	}
	public int[] getMapBoundaryNodesToAttachedCells() {
		return _mapBoundaryNodesToAttachedCells;
	}
	public DataSet make3Dto2DDataSet(int j) throws AcrException {
		throw new AcrException("ERROR: make3Dto2DDataSet: Not implemented for this type of DataSet.");
	}
	
	public DataSet makeDataSetByJoiningPeriodicBoundary(int n1,double eps) throws AcrException {
		throw new AcrException("ERROR: makeDataSetByJoiningPeriodicBoundary: Not implemented for this type of DataSet.");		
	}
    
	private static double[] computeLengths(int[] n1, int[] n2, double[] x, double[] y, double[] z) {
	
		double xi,yi,zi,xj,yj,zj,dx,dy,dz,dl;
		double[] ll = new double[n1.length];
		
		for (int i=0;i<n1.length;i++) {
			xi	=	x[n1[i]];
			yi	=	y[n1[i]];
			zi	=	z[n1[i]];
			xj	=	x[n2[i]];
			yj	=	y[n2[i]];
			zj	=	z[n2[i]];
			
			dx	= xi-xj;
			dy	= yi-yj;
			dz	= zi-zj;
			
			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
			ll[i] = dl;
		}
		return ll;
	}
	
	public static double[] computeSkewness(DataSet solu) throws AcrException {
		
    	// The face-to-vertex map is built on first use.
    	if (null == solu._l2vt) {
    		solu.createFace2VertexMapping();
    	}
    	
    	int nc=solu.getNFLD();
		double[] xx	= solu.getXC();
		double[] yy	= solu.getYC();
		double[] zz	= solu.getZC();
		
		double[] x		= solu.getX();
		double[] y	 	= solu.getY();
		double[] z	 	= solu.getZ();
		
		int[] m2tx		= solu.getM2TX();
		
		int nlink		= solu.getLINKS();
		int l2cx[]		= solu.getL2CX();
        int l2cc[]		= solu.getL2CC();
        int l2vt[]		= solu.getL2VT();
        
        int link1[]		= solu.getLINK1();
        int link2[]		= solu.getLINK2();		
		
		int i1,i2;
		
		int nface,nc2,nc1;
		int n0;
		double[] aaa;
	    double[] rl1,rl2;
	    
	    double dx,dy,dz,dl;
	    
        double[] dx2,dy2,dz2;
        double[] norm,l12;
        double skewness;
        
        boolean keep1,keep2;
        
        doubleVector[] skewnessVectors 	= new doubleVector[nc];
		double[] skewness_Node			= new double[nc];
		
        // For 2D sets the returned array is all zeros.
        if (solu.is2D()) {
        	System.out.println("DataSet: 2D: skewness not computed.");
        	return skewness_Node;
        }
        
		for (int i=0;i<nc;i++) {
			skewnessVectors[i] 	= new doubleVector();
		}		
		
        for (int i=0;i<nlink;i++) {
	    	i1=link1[i];
	    	i2=link2[i];
	    	
	    	// Only links between two field cells are measured; links to boundary nodes are
	    	// skipped.
	    	keep1 = (i1<nc);
	    	keep2 = (i2<nc);
	    	
	    	if (keep1 && keep2) {

				nface	= l2cx[i];
        	
	        	n0		= l2cc[i];
	        	
	        	dx2 = new double[nface];
	        	dy2 = new double[nface];
	        	dz2 = new double[nface];
	        	
	    		aaa = new double[3];
	    		
	        	for (int k=0;k<nface;k++) {
	        	
		        	nc2=l2vt[n0+k];
				
	    			aaa[0] 	= xx[nc2];
	    			aaa[1] 	= yy[nc2];
	    			aaa[2] 	= zz[nc2];
	    	        
	    			dx2[k] = aaa[0];
	    			dy2[k] = aaa[1];
	    			dz2[k] = aaa[2];
	        	}	
	    		
	    		// face normal from the first three face vertices
	    		double[] a1 = {dx2[2]-dx2[0],dy2[2]-dy2[0],dz2[2]-dz2[0]};
	    		double[] a2 = {dx2[1]-dx2[0],dy2[1]-dy2[0],dz2[1]-dz2[0]};
	    		// Only the first three vertices are used, so each face needs at least three, and a
	    		// non-planar face is measured by that triangle alone.
	    		norm = GeometryUtilities.computeCrossProduct(a2,a1);	
	    		
	    		rl1 = norm;
	    		
				nc1=i1;
				nc2=i2;
	    	
				dx	= x[nc2]-x[nc1];
				dy	= y[nc2]-y[nc1];
				dz	= z[nc2]-z[nc1];
    	
				l12 = new double[3];
				l12[0]=dx; l12[1]=dy; l12[2]=dz;
	    	
	    		rl2 = l12;
	    		
	    		dl = GeometryUtilities.lengthOfVector(rl1);
	    		dl = GeometryUtilities.lengthOfVector(rl2);
	    		skewness = GeometryUtilities.computeDotProduct(rl2,rl1);
	    		
	    		// Turning the normal to point along the link keeps the angle below within 0 to 90
	    		// degrees.
	    		if (skewness < 0.0) {
	    			norm[0] *= -1.0;
	    			norm[1] *= -1.0;
	    			norm[2] *= -1.0;
	    			skewness = GeometryUtilities.computeDotProduct(rl2,norm);
	    		}
	    		
	    		// angle between the cell connection line and the face normal
	    		skewness = Math.abs(Math.atan2(GeometryUtilities.lengthOfVector(
	    				GeometryUtilities.computeCrossProduct(l12, norm)), skewness));	
			
				skewnessVectors[i1].append(skewness);
				skewnessVectors[i2].append(skewness);
	    	}
        }
    		
        double maxAngle;
        for (int i=0;i<nc;i++) {
        	// A cell with no field-cell links keeps -Double.MAX_VALUE here, which becomes
        	// -Infinity after toDegrees.
        	maxAngle = -Double.MAX_VALUE;
        	for (int k=0;k<skewnessVectors[i].size();k++) {
        		maxAngle = Math.max(maxAngle, skewnessVectors[i].get(k));
        	}
        	// This is the largest angle over the cell's links, in degrees. An angle of 0 means the
        	// link is parallel to the face normal.
        	skewness_Node[i] = Math.toDegrees(maxAngle);
        }
        
        return skewness_Node;		
	}

	public static double[] computeAspectRatio(DataSet solu,double[] aspect_Node) throws AcrException {
	
    	double sqr2	= Math.sqrt(2.0);
	    double sqr3	= Math.sqrt(3.0);	

	    double fac;
	    // An _n23d of 2 selects the 2D factor; any other value is treated as 3D.
	    if (2 == solu._n23d) {
	    	fac = sqr2;
	    } else {
	    	fac = sqr3;
	    }
	    
    	int nc=solu.getNFLD();
    	int nlink = solu.getLINKS();		

    	int[] m2cc = solu.getM2CC();
    	int[] m2cx = solu.getM2CX();
    	int[] c2nx = solu.getVertexData();
    	int[] m2nx = solu.getM2NX();
    	int[] m2nc = solu.getM2NC();
    	int[] nface = solu.getNFACE();
    	
		double[] xx	= solu.getXC();
		double[] yy	= solu.getYC();
		double[] zz	= solu.getZC();
		
		double[] x		= solu.getX();
		double[] y	 	= solu.getY();
		double[] z	 	= solu.getZ();
    	
		// The outer _xcf array must already exist; only its rows are created here when missing.
		if (null == solu._xcf[0]) {
			solu.createXCF();
		}
		
		double[] xf	= solu._xcf[0];
		double[] yf	= solu._xcf[1];
		double[] zf	= solu._xcf[2];
		
		// A new array is made when aspect_Node is null or has the wrong length, so callers must
		// use the returned array.
		if (null == aspect_Node || aspect_Node.length != solu._nfld) {
			aspect_Node = new double[nc];
		}
		
    	int n0nc,nc2,nf2;
    	double dx,dy,dz,dl;
    	double dl_min,dl_max;
    	double aspect;
    	for (int i=0;i<nc;i++) {

    		dl_min 	= Double.MAX_VALUE;
    		dl_max	= -Double.MAX_VALUE;
    		
    		//- distances from the cell center to its vertices:
    		n0nc 	= m2cc[i];
    		for (int k=0;k<m2cx[i];k++) {
    			nc2=c2nx[n0nc+k];

    			// xx/yy/zz are vertex coordinates reached through c2nx, and x/y/z are cell
    			// centres.
    			dx	= xx[nc2]-x[i];
    			dy	= yy[nc2]-y[i];
    			dz	= zz[nc2]-z[i];
    			
    			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
    			dl_min 		= Math.min(dl,dl_min);
    			dl_max		= Math.max(dl,dl_max);
    			
    		}
    		
    		//- now go through all the faces:
    		n0nc = m2nc[i];
    		for (int k=0;k<m2nx[i];k++) {
    			nf2=nface[n0nc+k];

    			dx	= xf[nf2]-x[i];
    			dy	= yf[nf2]-y[i];
    			dz	= zf[nf2]-z[i];
	    			
    			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
    			dl_min 		= Math.min(dl,dl_min);
    			dl_max		= Math.max(dl,dl_max);
	    		    			
    		}	    		
    		
    		// The added constant is the smallest positive float value, which keeps a zero minimum
    		// from causing a division by zero.
    		aspect = dl_max/(dl_min+1.401298464324817E-45);
    		// Dividing by fac makes a square (2D) or cube (3D) score 1. For a unit cube, the
    		// vertex distance 0.866 over the face distance 0.5 gives 1.732, and dividing by
    		// sqrt(3) gives 1. Results never drop below 1, even for a cell with no vertices or
    		// faces.
    		aspect_Node[i] = Math.max(1.0,aspect/fac);
    	}

		
        return aspect_Node;		
	}
    
	public static double[] computeCellVolumeRatio(DataSet solu,double[] volRatio_Node) throws AcrException {
		
    	int nc=solu.getNFLD();

    	int[] m2cc = solu.getM2CC();
    	int[] m2cx = solu.getM2CX();
    	int[] m2tx = solu.getM2TX();
    	int[] m2nx = solu.getM2NX();
    	int[] m2nc = solu.getM2NC();
    	int[] nbr = solu.getNBRS();
		
		int[] c2nx = solu.getVertexData();
	    double[] xx	= solu.getXC();
	    double[] yy	= solu.getYC();
	    double[] zz	= solu.getZC();
		
		if (null == volRatio_Node || volRatio_Node.length != solu._nfld) {
			volRatio_Node = new double[nc];
		}
		
    	int n0nc,nc2,n0nc2;
    	int type,type2;
    	double vol1,vol2;
    	double volRatio;
	
    	for (int i=0;i<nc;i++) {
    		type 	= m2tx[i];
    		n0nc = m2cc[i];

    		vol1 = solu.cellVolume(i);
    		// Such cells are reported with a 1-based number and skipped. Their entry stays 0 in a
    		// new array, or keeps its old value in a reused one.
    		if (vol1 < 1.0E-100) {
    			System.err.println("Cell "+(i+1)+ " has small or negative volume: "+vol1);
    			continue;
    		}
    		
			//- now go through all the neighbors:
    		int nx = m2nx[i];
    		n0nc   = m2nc[i];
    		volRatio = 1.0;
    		double volRatio2;
    		for (int k=0;k<nx;k++) {
    			nc2=nbr[n0nc+k];
    			// Boundary nodes (index at or above nc) have no volume and are skipped.
    			if (nc2 < nc) {
        	    	type2 		= m2tx[nc2];
        	    	n0nc2		= m2cc[nc2];    	    		
            		vol2 = solu.cellVolume(nc2);
            		volRatio2 = Math.abs(vol2)/vol1;
    				// This gives the smaller volume over the larger, within (0,1]. Example:
    				// volumes 2 and 8 give 8/2 = 4, inverted to 0.25. The cell keeps its smallest
    				// ratio over all field neighbours, or 1 if it has none.
    				if (volRatio2 > 1.0) volRatio2 = 1.0/volRatio2;	    					
    				volRatio = Math.min(volRatio, volRatio2);  				
    			
    			}
    		}
    		volRatio_Node[i] = volRatio;
    	}
    		
		
        return volRatio_Node;		
	}
    
	public void doRotateX(double angle) {
    	// Vertices and cell centres are moved together so they stay consistent, and the bounding
    	// box is rebuilt afterwards.
    	doRotateX(_xc,_xc,_ncrn,angle);
    	doRotateX(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	public void doRotateY(double angle) {
    	doRotateY(_xc,_xc,_ncrn,angle);
    	doRotateY(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	public void doRotateZ(double angle) {
    	doRotateZ(_xc,_xc,_ncrn,angle);
    	doRotateZ(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	
	public void doTranslateX(double dx_trans) {
    	doTranslateX(_xc,_xc,_ncrn,dx_trans);
    	doTranslateX(_x,_x,_nmax,dx_trans);
    	makeBoundingBox();
	}
	public void doTranslateY(double dy_trans) {
    	doTranslateY(_xc,_xc,_ncrn,dy_trans);
    	doTranslateY(_x,_x,_nmax,dy_trans);
    	makeBoundingBox();
	}	
	public void doTranslateZ(double dz_trans) {
    	doTranslateZ(_xc,_xc,_ncrn,dz_trans);
    	doTranslateZ(_x,_x,_nmax,dz_trans);
    	makeBoundingBox();
	}

	public void doScaleX(double scaleX) {
    	doScaleX(_xc,_xc,_ncrn,scaleX);
    	doScaleX(_x,_x,_nmax,scaleX);
    	makeBoundingBox();
	}
	public void doScaleY(double scaleY) {
    	doScaleY(_xc,_xc,_ncrn,scaleY);
    	doScaleY(_x,_x,_nmax,scaleY);
    	makeBoundingBox();
	}
	public void doScaleZ(double scaleZ) {
    	doScaleZ(_xc,_xc,_ncrn,scaleZ);
    	doScaleZ(_x,_x,_nmax,scaleZ);
    	makeBoundingBox();
	}
	
	// rotates the coordinates of x about the x-axis and stores them in xNew
	public static  void doRotateX(double[][] xNew,double[][] x,int nmax,double angle) {
    	int i;
    	double yold,zold;
    	double cx;
    	double sx;
    	
    	// The angle is given in degrees.
    	angle	= Math.toRadians(angle);
    	sx	= Math.sin(angle);
    	cx	= Math.cos(angle);
    	
    	// xNew may be the same array as x, because both old components are read before either is
    	// written. Row 0 of xNew is never written. Example: 90 degrees takes (y,z)=(1,0) to (0,1).
    	for (i=0;i<nmax;i++) {
    		yold	= x[1][i];
    		zold	= x[2][i];
    		xNew[1][i]	= yold*cx-zold*sx;
    		xNew[2][i]	= yold*sx+zold*cx;
    	}
	}

}
