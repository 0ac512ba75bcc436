package com.zenrovel.custom.kaiga;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.gridfree.Delaunay2D;
import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;
import com.zenrovel.uncommitted.ConvertUTMToLatLong;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.doubleVector;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ReadSurferDataTriangulateAndCreateGrid {
	// Triangulates the Surfer data points with the Delaunay class and then
	// linearly interpolates the elevations onto the grid from the containing triangle.
	
	Delaunay2D _d2d;
	
	int _node0[]; 
	int _node1[];
	int _node2[];
	double _triangleX[]; 
	double _triangleY[];
	double _gridX[];
	double _gridY[];
	doubleVector _surferXVector; 
	doubleVector _surferYVector; 
	double _surferX[]; 
	double _surferY[]; 
	doubleVector _elevationsVector; 
	double _elevations[]; 
	double _tolerance;
	
	int _randomMapper[];
	
	// Minimum Longitudes and latitudes
	public double _minLon;
	public double _maxLon;
	public double _minLat;
	public double _maxLat;
	
	//-- Grid Variables
	public double	_dx;
	public double	_dy;
	public double	_dxy;
	public int		_nxcells; 
	public int		_nycells;
	public int		_nzcells;

	public int		_nxverts; 
	public int		_nyverts;
	public int		_nzverts;	

	public int		_nxnodes; 
	public int		_nynodes;
	public int		_nznodes;

	public double	_xmin;
	public double	_xmax;
	public double	_ymin;
	public double	_ymax;
	
	public double	_xminsearch;
	public double	_xmaxsearch;
	public double	_yminsearch;
	public double	_ymaxsearch;

	public double	_invx;
	public double	_invy;

	public double	_zmin;
	public double	_zmax;
	public double	_zc[];		//-- Z co-ords at grid center
	public double	_zcartesian[];		//-- Z co-ords at grid center
	public double	_znodes[][];		//-- Z co-ords at grid center
	public double	_sum[][];			//-- accumulator for summing elevations
	public double	_elev[][];			//-- average elevation
	public int		_intElev[][];		//-- integer elevations
	public int		_count[][];			//-- number of points grabbed

	public int		_ihMax;
	public int		_ihMin;
	public double	_hMax;
	public double	_hMin;

	public String	_infilename = "F:\\shared\\site_project\\input_data\\test.grd";

	public boolean 	_isBodyFitted = true;
	
	// Stores the number of grid size in Lat and Lon of Surfer File
	public double	_dlat, _dlon;
	public double	_startLon, _startLat, _endLon, _endLat; 
	public int 		_nLon, _nLat;
	public double	_lat, _lon;
	public int 		_baseZone;
	public double	_surferData[];
	
	// Height of the top of the grid
	public double _ztop;
	public double 	_zlevels[];
	
	NumberFormat _nf;
	public int _nprocessed;
	
	DataSet _d;

	public ReadSurferDataTriangulateAndCreateGrid(
											String fileName, 
											double dx, 
											double dy, 
											double regionMinLongitude, 
											double regionMinLatitude, 
											double upperHeightAboveBar, 
											int NX, 
											int NY,
											int NZ,
											double zLevels[]
											) {
		//--
		setGridFileName(fileName);
		setGridSizeInX(dx);
		setGridSizeInY(dy);
		
		//--
		setDomainSWCorner(regionMinLongitude, regionMinLatitude);
		// _ztop must be set before getGridExtents copies it into _zmax.
		setZTop(upperHeightAboveBar);
		
		setZLevels(zLevels);
		// Sizes must be set before getGridExtents, createDummyGrid and initialize2, all of which
		// read the cell and vertex counts.
		setGridSize(NX,NY,NZ);
		//-- load XYZ limits
		getGridExtents();
		//-- Defines the maximum longitudes and latitudes
		getMaxLonLat();
		
		//-- create grid nodes
		createDummyGrid();
		
		//-- search 
		setXYSearchParam();

		////////////////////////////
		// initialization of parameters
	    initialize2();
	    
		//-- Create Delaunay triangulation with super-triangle big enough to hold entire dataset
	    _d2d = new Delaunay2D(-2*_xmin, 2*_xmax, -2*_ymin, 2*_ymax);
	    
	    double tolerance = 1.0e-20;
	    _tolerance = tolerance;
	    
	    _d2d.setTolerance(tolerance);
	    System.out.println("Tolerance = "+_d2d.getTolerance());
	    // getSurferGridParameters appends to this vector, so it can only run after construction.
	    _elevationsVector = new doubleVector();
	}
		  
//-- init method
	public void initialize2() {
		int i, j;

		// These sentinels ensure the first real elevation replaces them.
		_hMax = -99999.0;
		_hMin =  99999.0;
		_ihMax = -99999;
		_ihMin =  99999;

		_sum = new double[_nxverts][];
		_elev = new double[_nxverts][];
		_count = new int[_nxverts][];
		_intElev = new int[_nxverts][];
		for (i = 0; i < _nxverts; i++) {
			_sum[i] = new double[_nyverts];
			_elev[i] = new double[_nyverts];
			_count[i] = new int[_nyverts];
			_intElev[i] = new int[_nyverts];
		}

		for (i = 0; i < _nxverts; i++) {
			for (j = 0; j < _nyverts; j++) {
				_sum[i][j] = 0.0;
				_elev[i][j] = 0.0;
				_count[i][j] = 0;
				_intElev[i][j] = 0;
			}
		}
		
		_nf = NumberFormat.getInstance();
		_nf.setMaximumFractionDigits(3);
		_nf.setMinimumFractionDigits(3);
	}

	public static void main(String argv[]){    
	}

	public static void init(){    
	}

	
	public double[] getXC () {
		return _d.getXC();
	}
	
	public double[] getYC () {
		return _d.getYC();
	}
	
	public double[] getZC () {
		
		
		// Returns the terrain-following heights when body fitted, otherwise the flat Cartesian
		// ones.
		if(_isBodyFitted)
			return _zc;
		else
			return _zcartesian;
	}
	
	public double[] getBottomSurfaceZ () {
		int	ndims = 3;
		
		DataSet d;
		try {
			d = StructuredDataSet.makeDataSet(ndims, 0, 0, _d.getX(),_d.getYC(),_zc,
								   _nxnodes,_nynodes,_nznodes);
			System.out.println("DummyGrid: NFLD = "+d.getNFLD()+", NMAX = "+d.getNMAX());
			return d.getZ();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when makeDataSet throws.
		return null;
	}

	
	public int getIMAX () {
		return _nxnodes;
	}

	public int getJMAX () {
		return _nynodes;
	}
	
	public int getKMAX () {
		return _nznodes;
	}
	
	public void initialize() {
	}
	
	//-- getSurferGridParameters ------------------------------
	//-- reads header and elevation data of the Surfer grid file
	public void getSurferGridParameters() {
		double z;
		int j;
		String token = "" ;
		
		StringTokenizer st;
		BufferedReader in = null;
		try {
			File infile = new File(_infilename);
			in = new BufferedReader(new FileReader(infile.getAbsoluteFile()));

			////////////////
			String str 	= in.readLine();// STRING_SURFER
			
			// Line 2 holds the counts, line 3 the longitude range and line 4 the latitude range.
			// Line 5 is read and ignored.
			str = in.readLine();
			st = new StringTokenizer(str,", \t");
			
			_nLon	= Integer.parseInt(st.nextToken());
			_nLat	= Integer.parseInt(st.nextToken());

			str = in.readLine();
			st = new StringTokenizer(str,", \t");
			_startLon	= Double.parseDouble(st.nextToken());
			_endLon	= Double.parseDouble(st.nextToken());
			
			str = in.readLine();
			st = new StringTokenizer(str,", \t");
			_startLat	= Double.parseDouble(st.nextToken());
			_endLat	= Double.parseDouble(st.nextToken());

			str = in.readLine();	// Assumes that the max and min of data is in this line
			
			// Spacing counts both end samples, so 11 columns from 74.0 to 75.0 give 0.1. A single
			// column divides by zero.
			_dlon = (_endLon - _startLon)/(_nLon-1);
			_dlat = (_endLat - _startLat)/(_nLat-1);
			_surferData = new double [_nLat*_nLon];
			
			int k	= 0;
			while ( (str = in.readLine()) != null) {
				st = new StringTokenizer(str,", \t");
				
				
				int jmax = st.countTokens();
				// Blank lines are skipped.
				if(jmax < 1) continue;
				
				// Values are stored in file order. More than _nLon*_nLat values overflow
				// _surferData, and that exception reaches the last catch, which exits.
				for (j=0; j<jmax; j++) {
					z	= Double.parseDouble(st.nextToken());
					if(z < 0) z = 0;		// negative elevations are clipped to zero
					_surferData[k++] = z;
					_elevationsVector.append(z);
				}
			}
			// Assign elevations
			_elevations = _elevationsVector.getArray();

			double startPoint [] = {0,0};
			double endPoint[] = {0,0};
			
			ConvertLatLongToUTM cutm = new ConvertLatLongToUTM();
			startPoint = cutm.convert3(_startLat, _startLon);
			endPoint  = cutm.convert3(_endLat, _endLon);
		}	catch (FileNotFoundException e) {
			System.out.println ("File not found - #getSurferGridParameters");
		}
		catch (IOException e) {
			System.out.println ("IO error - #getSurferGridParameters");
		} 
		catch (Exception e) {
			System.out.println ("Class not found - #getSurferGridParameters");
			System.exit(0);
		}
		finally {
			IOUtilities.closeQuietly(in);
		}
	}
	
	public void createDummyGrid() {
		int	ksize	= 0,		// data format
			ndims	= 3;	// no of dimensions
		int	iopt 	= 0,              // value center
		  initmax	= 0;	
		// spacing, origin and point values of the sample grid
		double	dx	= 1.0,
		  dy	= 1.0,
		  dz	= 1.0,
		  x   = 1.0,
		  y	= 1.0,
		  z	= 1.0,
		  ox	= 1.0,
		  oy	= 1.0,
		  oz	= 1.0;
		boolean periodici 	= false,
		  periodicj 	= false;
		
		try {
			_d = StructuredDataSet.makeDataSet(ndims, ksize, iopt, _nxnodes, _nynodes, _nznodes, initmax,  
					   _xmin, _ymin, _zmin, _xmax, _ymax, _zmax,
					   dx, dy, dz,
					   ox, oy, oz, 
					   x, y, z,
					   0, periodici, periodicj);
			
			_gridX = _d.getXC();
			_gridY = _d.getYC();
			_zcartesian = _d.getZC();
		} catch(Exception e) {
			// On failure, _d, _gridX and _gridY stay unset.
			System.out.println(""+e.getMessage() );
		}
	}

	public void interpolateZCoords() {
		int ij, i;
		double dom_delta, delta;
		
		i = 0;
		
		// Counts one full horizontal level, so i starts at the first point of level 1 and level 0
		// is kept as given.
		for (int j=0; j<_nyverts; j++) {
			for (int n=0; n<_nxverts; n++) {
				i++;
			}
		}
		
		ij = i;
		dom_delta = 1.0 - 0.0;
		// Levels 0 and _nzverts-1 are not rewritten. _zlevels needs at least _nzverts-1 entries.
		for (int k = 1; k < _nzverts-1; k++) {
			// DEFINES Z VALUES OF GRID IN GROWING SIGMA COORDINATES
			delta =  _zlevels[k];
			double delta2 = _zlevels[k];
			// offset from this level back to the bottom level
			int levelStart = i;
			
			for (int j=0; j<_nyverts; j++) {
				for (int n=0; n<_nxverts; n++) {
					// Blends the bottom height toward _ztop. For example, delta 0.25, bottom 100
					// and top 500 give 0.25*100 + 0.75*500 = 400.
					_zc[i]			= delta * _zc[i - levelStart] 			 + (1.0 - delta2) * _ztop;
					_zcartesian[i]	= delta * _zcartesian[i - levelStart] 	 + (1.0 - delta2) * _ztop;
					i++;
				}
			}
		}

	}
	
	public void calculateZNodes() {
	}
	
	public void doDelaunay2D() {
		System.out.println("");

	    Delaunay2D d2d;
	    int		n;
	    int		icount = 0;
	    double	x, y;

	    ConvertLatLongToUTM cutmtg = new ConvertLatLongToUTM();
	    ConvertUTMToLatLong cutmtg1 = new ConvertUTMToLatLong();
	    double xy[] = {0,0};
	    
	        _lat = _startLat;
	        n = 0;
	        
			_surferXVector = new doubleVector();
			_surferYVector = new doubleVector();
			try {
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("surfer_output.dat")));

				for(int ii = 0; ii < _nLat; ii++) {
					_lon = _startLon;
					// Latitude and longitude advance after each conversion, so the first
					// converted sample is (_startLat, _startLon).
					for(int jj = 0; jj < _nLon; jj++) {
						double xyUTM[] = cutmtg.convert3(_lat, _lon);
						pw.println("("+ii+","+jj+"): Latlon = ("+_lon+","+_lat+"): XY = ("+xyUTM[0]+","+xyUTM[1]+")");
		                // Only samples in the UTM zone of the SW corner are kept, so all
		                // triangulated coordinates share one projection. n counts the kept
		                // samples.
		                if(cutmtg.getZone() == _baseZone) {
							x = xyUTM[0];
							y = xyUTM[1];
							
		                	_surferXVector.append(x);
		                	_surferYVector.append(y);
		                	_elevations[n] = _surferData[ii*_nLon + jj];
		                	n++;
		                }
						_lon += _dlon;
					}
					_lat += _dlat;
				}
				pw.flush();
				pw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        System.out.println("Number of items added - "+n);
	        
            d2d = _d2d;
            
            // Randomly shuffle the points before adding them to the triangulation
			_randomMapper = Delaunay2D.shufflePoints(n, _randomMapper);
			
			shufflePoints(n);
			
			int j1 = 0;
	        while (j1 < n) {
	        	try {
	        		x = _surferX[j1];
	        		y = _surferY[j1];
	        		d2d.AddNode(x,y);
	        		icount++;
	        		
					// Logs at icount 999, 1999 and so on.
					if( (icount + 1) % 1000 ==  0 ) {
						String iMessage = "Added point (" + x + "," + y + ")" ;
						String cMessage= "count = " + icount ;
						String timeMessage = " vertices: Number of triangles = "+d2d.getTriangleNodes0().length;
						System.out.println(iMessage + ": " + cMessage+timeMessage);
					}
					
				}
	            catch(Exception e) {
	              e.printStackTrace();
	              // An AddNode failure abandons the triangulation, and the node and triangle
	              // arrays are then left unset.
	              return;
	            }
	            
	            
	            j1++;
	          }

	          _node0 = d2d.getTriangleNodes0();
	          _node1 = d2d.getTriangleNodes1();
	          _node2 = d2d.getTriangleNodes2();
	          _triangleX = d2d.getNodesX();
	          _triangleY = d2d.getNodesY();
	          
	          int nNodes = _triangleX.length;
	            
	          int  numberOfTriangles = _node0.length;
	            
	          System.out.println("Number of triangles = "+numberOfTriangles);
	}
	
	/**
	 * Reorders the kept points and their elevations by _randomMapper. The temporary arrays are
	 * needed because _elevations is rewritten in place, and a direct copy would read entries that
	 * were already overwritten.
	 */
	public void shufflePoints(int n) {
		double px[] = new double [n];
		double py[] = new double [n];
		double z[]	= new double [n];
		int j = -1;
		
		_surferX = new double[n];
		_surferY = new double[n];
		
		for(int i = 0; i < n; i++) {
			j = _randomMapper[i];
			px[i] = _surferXVector.get(j);
			py[i] = _surferYVector.get(j);
			z [i] = _elevations[j];
		}
		
		//bring back the x and y
		for(int i = 0; i < n; i++) {
			_surferX[i] = px[i];
			_surferY[i] = py[i];
			_elevations[i] = z[i];
		}
		
		_surferXVector.destroy();
		_surferYVector.destroy();
		_elevationsVector.destroy();
	}
	
	public void getzc() {
		int nz = _zcartesian.length;
		_zc = new double[nz];
		for(int i = 0; i < nz; i++) {
			_zc[i] = _zcartesian[i];
		}
	}
	
	//-------------------------------------
	//-- readAndProcessSurferGrid --------------------------
	public void readAndProcessSurferGrid() {
		// Triangulation must run first because it fills the node and triangle arrays and reorders
		// _elevations.
		doDelaunay2D();
		
		//********* interpolates the grid points *********
		_nprocessed = 0;

		double x, y;
		double x1, x2, y1, y2;

		double interpolatedValue = 0;
		
		int count = 0;

		// _zc starts as a copy of the Cartesian levels. A grid point that finds no leaf triangle
		// therefore keeps its flat-grid height.
		getzc();
		// interpolates for the first level
		for (int j = 0; j < _nyverts; j++) {
			for (int i = 0; i < _nxverts; i++) {
				// Extract the point from the grid
				x = _gridX[count];
				y = _gridY[count];
				
				int [] triangleNumber = new int [3];
				int [] jWithin = new int [3];
				// numberFound stays -1 when LocateContainingTriangles throws, so the point keeps
				// its Cartesian height.
				int numberFound = -1;
				try {
					// Locate the triangles that contain the point
					numberFound = _d2d.LocateContainingTriangles(triangleNumber, jWithin, x, y);
				} catch(Exception ex) {
				}
				if(numberFound > 0) {
					int t1 = triangleNumber[0];
					if(_d2d.IsLeafTriangle(t1)) {
						// Get the node numbers of the triangle points
						int i0 = _node0[t1];
						int i1 = _node1[t1];
						int i2 = _node2[t1];
						
						// Nodes 0 to 2 belong to the super-triangle and carry no elevation. A
						// point in a triangle touching one of them keeps its Cartesian height.
						if(i0 < 3 || i1 < 3 || i2 < 3) {
							System.out.println("Domain Min/Max = ("+_xmin+","+_ymin+") to ("+_xmax+","+_ymax+")");
							System.out.println("ERROR! For ("+x+","+y+"): Node less than 3: n0 = "+i0+", n1 = "+i1+" and n2 = "+i2);
							count++;
							continue;
						}
						
						x1 = _triangleX[i0];
						y1 = _triangleY[i0];
						
						x2 = _triangleX[i1];
						y2 = _triangleY[i1];

						double x3 = _triangleX[i2];
						double y3 = _triangleY[i2];
						
						// Subtract 3 because the first 3 nodes are the vertices of 
						// the super-triangle and are not part of the original set of points
						double h1 = _elevations[i0 - 3];
						double h2 = _elevations[i1 - 3];
						double h3 = _elevations[i2 - 3];
						
						// Interpolate a value for the point (x,y)
						double zc = TriangleInterpolation(x1, y1, h1, x2, y2, h2, x3, y3, h3, x, y, _tolerance);
						_zc[count] = zc;

					}
				}
				count++;
			}
		}

	}

	/**
	 * Calculates the plane containing the specified node points and then returns the value of the height at (x,y)
	 * @param x1
	 * @param y1
	 * @param h1
	 * @param x2
	 * @param y2
	 * @param h2
	 * @param x3
	 * @param y3
	 * @param h3
	 * @param x
	 * @param y
	 * @param tolerance
	 * @return
	 */
	public double TriangleInterpolation(double x1, double y1, double h1, double x2, double y2, double h2, double x3, double y3, double h3, double x, double y, double tolerance) {
		double m1= x2 - x1; 
		double m2= y2 - y1;
		double m3= h2 - h1;
		double n1= x3 - x1;
		double n2= y3 - y1;
		double n3= h3 - h1;
		// Two vectors in the plane are (m1,m2,m3) and (n1,n2,n3)
		
		double vectorProduct = m1*n2 - n1*m2;
		if(Math.abs(vectorProduct) < tolerance) {
			// The three nodes are in the same line and this will not be a valid triangle
			// Use the average of the three heights
			double zc = (h1 + h2 + h3)/3;
			return zc;
		}
		
		// Slopes of the plane in x and y
		double dhdx = (m3*n2 - m2*n3)/vectorProduct;
		double dhdy = (m1*n3 - n1*m3)/vectorProduct;
		return dhdx*(x - x1) + dhdy*(y - y1) + h1;
	}
	
	public boolean addElevation(double xPoint, double yPoint, double elevation) {
	    double ihfloat;
	    int ix, iy;

		ihfloat = 0;

	    // Bins the point by its fraction of the search box. With width 1000 and _nxverts 11, a
	    // point 500 in gives 5.5, which is cell 5. A point exactly on the max edge gives _nxverts
	    // and is rejected below. ihfloat is 0, so it leaves the counts unchanged.
	    ix = (int)( (xPoint - _xminsearch)*_invx*(double)(_nxverts+(int)ihfloat) );
	    iy = (int)( (yPoint - _yminsearch)*_invy*(double)(_nyverts+(int)ihfloat) );

	    if( ix < 0 || ix > (_nxverts+(int)ihfloat)-1 ) return false;
	    if( iy < 0 || iy > (_nyverts+(int)ihfloat)-1 ) return false;

	    // Negative elevations are clipped to zero, as the file reader does.
	    if(elevation < 0)
	    	elevation = 0;
	    
	    if (elevation > _hMax) _hMax = elevation;
	    if (elevation < _hMin) _hMin = elevation;

	    _sum[ix][iy] += elevation;
	    _count[ix][iy] ++;

	    return true;
	}
	
	public void getAverageElevation() {
		/* get average elevation */
		int	countZero = 0;

		for (int i=0; i<_nxverts; i++) {
			for (int j=0; j<_nyverts; j++) {
				if (_count[i][j] > 0) {
					_elev[i][j] = _sum[i][j] / (double)_count[i][j];
					_intElev[i][j] = (int) _elev[i][j];
				} else {
					countZero++;
					// Empty cells get the sentinel -999. That value also feeds _ihMin, so any
					// empty cell makes _ihMin -999.
					_elev[i][j] = -999.0;
					_intElev[i][j] = -999;
				}
				if (_intElev[i][j] > _ihMax) _ihMax = _intElev[i][j];
				if (_intElev[i][j] < _ihMin) _ihMin = _intElev[i][j];
			} //-- next j
		} //-- next i
	}
	
	public void setBodyFitted(boolean isBodyFitted) {
		_isBodyFitted = isBodyFitted;
	}
	
	public boolean isBodyFitted() {
		return _isBodyFitted;
	}
	
	public void setGridSizeInXY(double dxy) {
		_dxy = dxy;
	}
	
	public void setGridSizeInX(double dx) {
		_dx = dx;
	}

	public void setGridSizeInY(double dy) {
		_dy = dy;
	}
	
	public void setZLevels(double [] zlevels) {
		_zlevels = zlevels;
	}
	
	public void setZTop(double ztop) {
		_ztop = ztop;
	}
	public void setGridFileName(String gridFileName) {
		_infilename = gridFileName;
	}
	
	/**
	 * Sets the number of grid cells in each direction
	 * @param nx
	 * @param ny
	 * @param nz
	 */
	public void setGridSize(int nx, int ny, int nz) {
		_nxcells = nx;
		_nycells = ny;
		_nzcells = nz;
		
		// Vertices are one more than cells and nodes two more, so 10 cells give 11 vertices and 12
		// nodes.
		_nxverts = _nxcells + 1;
		_nyverts = _nycells + 1;
		_nzverts = _nzcells + 1;
		
		_nxnodes = _nxcells + 2;
		_nynodes = _nycells + 2;
		_nznodes = _nzcells + 2;
	}
	
	/**
	 * Sets the Lat Longs of domain's SW Corner
	 * @param minLon
	 * @param minLat
	 */
	public void setDomainSWCorner(double minLon, double minLat) {
		_minLon = minLon;
		_minLat = minLat;
	}
	
	/**
	 * Determines the grid extents based on the SW corner of the grid
	 */
	public void getGridExtents() {
		double [] utm = {0,0};
		ConvertLatLongToUTM cltutm = new ConvertLatLongToUTM();
		utm = cltutm.convert3(_minLat, _minLon);
		
		// The SW-corner position is the lower-left corner of the box. For example, 100 cells of 50
		// span 5000 east and north of it. _zmax copies _ztop, so setZTop must run first.
		_xmin = utm[0];
		_ymin = utm[1];
		
		_xmax = utm[0] + _nxcells * _dx;
		_ymax = utm[1] + _nycells * _dy;
		
		_zmin = 0;
		_zmax = _ztop;
		
		// doDelaunay2D drops samples outside this zone.
		_baseZone = cltutm.getZone();
	}
	
	/**
	 * Calculates the maximum longitude and latitude
	 */
	public void getMaxLonLat() {
		ConvertUTMToLatLong cutmtll = new ConvertUTMToLatLong();
		double [] ll = {0,0};
		ll = cutmtll.UTMXYToLatLon(_xmax, _ymax, _baseZone, false);
		_maxLon = ll[1];
		_maxLat = ll[0];
	}
	
	public void setXYSearchParam() {
		// Pads the box by half of _dxy on each side. When called from the constructor, _dxy is
		// still 0, so the search box equals the grid extents.
		_xminsearch = _xmin - _dxy * 0.5;
		_xmaxsearch = _xmax + _dxy * 0.5;

		_yminsearch = _ymin - _dxy * 0.5;
		_ymaxsearch = _ymax + _dxy * 0.5;

		// addElevation uses these inverses. A zero-width box makes them infinite.
		_invx = 1.0 / (_xmaxsearch - _xminsearch);
		_invy = 1.0 / (_ymaxsearch - _yminsearch);
	}
	
	/**
	 * Creates evenly spaced UTM vertex coordinates starting at the given lat-lon
	 * @param minLon
	 * @param minLat
	 * @param dXY spacing
	 * @param count number of coordinates
	 * @param xy 1 for y coordinates, otherwise x coordinates
	 */
	public double [] createXYVertexCoords(double minLon, double minLat, double dXY, int count, int xy) {
		double coords[] = new double [count];
		
		double [] utm = {0,0};
		ConvertLatLongToUTM convertLL = new ConvertLatLongToUTM();
		utm = convertLL.convert3(minLat, minLon);
		
		double x0 = utm[0];
		if(xy == 1) {
			x0 = utm[1];
		}
		for(int i = 0; i < count; i++) {
			// For example, origin 500000 with dXY 100 gives 500000, 500100 and so on.
			coords[i] = x0 + i*dXY;
		}
		
		return coords;
	}
	
	  /**
	   * Create a progress bar panel and display it in a frame.
	   */
	  private void createAndShowGUI() {
	    JFrame frame = new JFrame("GTOPO30 Progress");

	    JComponent newContentPane = new ReadSurferDataTriangulateAndCreateGrid.ProgressBarTest();
	    newContentPane.setOpaque(true); // content panes must be opaque
	    frame.setContentPane(newContentPane);

	    // Display the window.
	    frame.pack();
	    frame.setVisible(true);
	  }
	  
	  public class ProgressBarTest extends JPanel {

	  private JProgressBar progressBar;

	  public ProgressBarTest() {
	    super(new BorderLayout());
	    progressBar = new JProgressBar(0, 100);
	    progressBar.setValue(0);
	    progressBar.setStringPainted(true);

	    JPanel panel = new JPanel();
	    panel.add(progressBar);
	    add(panel, BorderLayout.CENTER);

	    this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	  }
	}



}
