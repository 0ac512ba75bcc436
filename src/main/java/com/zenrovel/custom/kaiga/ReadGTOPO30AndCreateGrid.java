/*
 * Builds a regular UTM grid from a south-west longitude/latitude and gives each vertex the mean of
 * the GTOPO30 samples in its cell-sized bin. The constructor stores the settings and converts the
 * corner to get the extents and base zone. It then recovers the north-east corner in degrees,
 * builds the structured DataSet and search window, and allocates per-vertex accumulators. The
 * caller then runs readAndProcessGTOPO30 to bin and average the samples, followed by
 * interpolateZCoords, which writes terrain and intermediate layers into the DataSet's z
 * coordinates.
 */
package com.zenrovel.custom.kaiga;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;
import com.zenrovel.uncommitted.ConvertUTMToLatLong;

import java.awt.BorderLayout;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ReadGTOPO30AndCreateGrid {

	// domain extents in longitude/latitude
	public double _minLon;
	public double _maxLon;
	public double _minLat;
	public double _maxLat;

	// grid in xy
	public double _dx;
	public double _dy;
	public double _dxy;

	// number of cells, vertices and nodes in x, y, z
	public int _nxcells;
	public int _nycells;
	public int _nzcells;

	public int _nxverts;
	public int _nyverts;
	public int _nzverts;
	
	public int _nxnodes;
	public int _nynodes;
	public int _nznodes;
	
	public double _xmin;
	public double _xmax;
	public double _ymin;
	public double _ymax;
	
	public double _xminsearch;
	public double _xmaxsearch;
	public double _yminsearch;
	public double _ymaxsearch;
	public double _invx;
	public double _invy;


	public double _zmin;
	public double _zmax;
	/**
	 * Assigned only in interpolateZCoords, so getZC returns null before that runs.
	 */
	public double[] _zc;
	
	public double[][] _sum;
	public double[][] _elev;
	public int[][] _intElev;

	public int[][] _count;
	public int _ihMax;
	public int _ihMin;
	public double _hMax;
	public double _hMin;
	
	public String _infilename;
	public double _dlat;
	public double _dlon;
	public double _startLon;
	public double _startLat;
	public double _endLon;
	public double _endLat;
	public int _nLon;
	public int _nLat;
	public double _lat;
	public double _lon;
	
	/**
	 * UTM zone of the SW corner; only samples that convert into this zone are binned.
	 */
	public int _baseZone;

	public double _ztop;
	/**
	 * Per-layer weights: 1 puts a layer on the terrain and 0 puts it at _ztop.
	 */
	public double[] _zlevels;
	
	NumberFormat _nf;
	public int _nprocessed;
	private int _percentageDone =0;
	
	DataSet _d;

public ReadGTOPO30AndCreateGrid( String infilename, double dx, double dy, double startLon, double startLat, double ztop, int nx, int ny, int nz, double[] zlevels){

	// The tile is fixed at 4800 columns by 6000 rows of 30 arc-second cells: 60 + 4800*0.0083333 =
	// 100 E, and 40 - 6000*0.0083333 = -10. The negative _dlat walks rows southward.
	_dlat = -0.00833333333333;
	_dlon = 0.00833333333333;
	_startLon = 60.0;
	_startLat = 40.0;
	_endLon = 100.0;
	_endLat = -10.0;
	_nLon = 4800;
	_nLat = 6000;

	// Setters come first because getGridExtents reads the cell counts, spacings and _ztop, and
	// createDummyGrid reads the node counts and extents.
	setGridFileName(infilename);
	setGridSizeInX( dx);
	setGridSizeInY( dy);
	setDomainSWCorner(startLon, startLat);
	setZTop( ztop);
	setZLevels( zlevels);
	setGridSize(nx, ny, nz);

	// The converted start point becomes the SW corner of the domain.
	getGridExtents();
	// Needs _xmax, _ymax and _baseZone from getGridExtents.
	getMaxLonLat();

	createDummyGrid();
	
	
	setXYSearchParam();
	// Allocation comes last because the array sizes are the vertex counts from setGridSize.
	initialize2();
}

public void initialize2(){
	// Sentinels beyond any expected elevation, so the first sample replaces them.
	_hMax = -99999.0;
	_hMin = 99999.0;
	_ihMax = -99999;
	_ihMin = 99999;

	_sum = new double[_nxverts][_nyverts];
	_elev  = new double[_nxverts][_nyverts];
	_count= new int[_nxverts][_nyverts];
	_intElev = new int[_nxverts][_nyverts];
	for( int i=0; i<_nxverts; i++){
		for( int j=0; j<_nyverts; j++){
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

public static void init(){

}

public static void main(String[] args){

}

	public int getPercentage(){
		return _percentageDone;
	}

	public double[] getXC(){
		return _d.getXC();
	}

	public double[] getYC(){
		return _d.getYC();
	}

	public double[] getZC(){
		return _zc;
	}

public int getIMAX(){
	return _nxnodes;
}

public int getJMAX(){
	return _nynodes;
}

public int getKMAX(){
	return _nznodes;
}

public void initialize(){

}

public void createDummyGrid(){
	
	int _n = 3;
	int _i1 = 0;
	int _i2 = 0;
	int _i3 = 0;
	double _i = 1;
	double _j = 1;
	double _k = 1;
	double _x = 1;
	double _y = 1;
	double _z = 1;
	double _xmaxNew = 1;
	double _ymaxNew = 1;
	double _zmaxNew = 1;
	
	int _nsteps = 0;
	boolean _geometry = false;
	boolean _data = false;
	try	{
	// The DataSet is sized by node counts (cells + 2) and the UTM and vertical extents. If this
	// throws, only the message is printed and _d keeps its prior value, null in the constructor.
	_d = StructuredDataSet.makeDataSet(_n, _i1, _i2, _nxnodes, _nynodes, _nznodes, _i3, _xmin, _ymin, _zmin, _xmax, _ymax, _zmax, _x, _y, _z, _i, _j, _k, _xmaxNew, _ymaxNew, _zmaxNew, _nsteps, _geometry, _data);
	}
	catch(Exception ex){
		System.out.println(""+ex.getMessage());
	}
}
public void interpolateZCoords(){
	_zc = _d.getZC();
	
	// kk is a flat index with i varying fastest, then j, then layer; the first nx*ny entries take
	// the truncated mean terrain.
	int kk = 0;
	// top
	for( int jj=0; jj<_nyverts; jj++){
		for( int ii = 0; ii < _nxverts; ii++ ){
			_zc[kk] = _intElev[ii][jj];
			kk++;
		}
	}
	double pp = 1.0;
	pp = pp - 0.0;
	int koHigh = kk;
	// k = 1.._nzverts-2
	for( int qq=1; qq<_nzverts-1; qq++){
		// Reads only entries 1 to _nzverts-2 of _zlevels, and this loop never writes the layer at
		// _nzverts-1.
		double arg = _zlevels[qq];
		double parg = 1.0 - arg;
		int koLow = kk;
		for( int jj=0; jj<_nyverts; jj++){
			for( int ii = 0; ii < _nxverts; ii++ ){
				// koLow marks the start of this layer, so kk-koLow points at the same (i,j) in the
				// terrain layer. Example: terrain 200, _ztop 1000 and weight 0.75 give 150 + 250 =
				// 400.
				_zc[kk] = arg*_zc[kk-koLow] + parg*_ztop;
				kk++;
			}
		}
	}
}
/**
 * Samples are read row by row as big-endian shorts. Lat/lon advance before each read, so the first
 * sample is taken one step in from the start. A read or conversion error skips only that sample;
 * the rest of the row is still read.
 */
public void readAndProcessGTOPO30(){

	// A new converter is made per run, and its zone is read right after each convert3 call.
	ConvertLatLongToUTM _utm = new ConvertLatLongToUTM();
	ConvertUTMToLatLong _rutm = new ConvertUTMToLatLong();
	
	try{
		FileInputStream fstream = new FileInputStream(_infilename);
		DataInputStream din = new DataInputStream( new BufferedInputStream( fstream ) );
		double[] m = {0.0, 0.0};
		int l = 0;
		int k2 = 0;
		_nprocessed = 0;
		double elev = 0.0;
		_lat = _startLat;
		// End of file breaks only the column loop. Each later row then hits end of file on its
		// first read and breaks too, so averaging still runs.
		for(int j=0;j<_nLat;j++){
			_lon = _startLon;
			_lat+=_dlat;
			for(int i=0;i<_nLon;i++){
				_lon +=_dlon;
				try{
				// elevations are stored as 16-bit signed integers
				elev = din.readShort();

				k2 += 2;
				l++;
				m = _utm.convert3(_lat, _lon);
				// Samples from other zones are dropped because their eastings and northings are
				// measured from a different central meridian.
				if( _utm.getZone() == _baseZone ){
					if( addElevation( m[0],m[1],elev)){
						_nprocessed++;
					}
				}
				}
			catch(EOFException e){ System.out.println("End of file reached"); break; }
			catch(IOException ioe)	{ System.out.println ("Error reading data"); }
			catch(Exception ex){ System.out.println("Error : "+ex); }
			}
		// Integer percentage of rows done; for 6000 rows it peaks at 99 inside the loop.
		_percentageDone = 100*j/_nLat;
		}
		din.close();
		// Must follow the last addElevation, since it turns the sums and counts into _elev and
		// _intElev.
		getAverageElevation();
		
	    // need to set min elevation
	    if( _ihMin < -10) _ihMin = -10;
	    }
	    catch( FileNotFoundException ex) { System.out.println( "File not found - #writeDiagnostic"); }
	    catch(Exception ec){ System.out.println( "Class not found - #writeDiagnostic"); }

}

// sums elevations over nx*ny locations per UTM domain

public boolean addElevation( double x, double y, double elev){
	
	double nxverts = (double)_nxverts + 0;
	double nyverts = (double)_nyverts + 0;

	// The search width is _nxverts*_dx, so this is floor((x-_xminsearch)/_dx). Each vertex owns a
	// dx-wide bin centred on it. Flooring sends fractions just below zero to a negative index.
	int ix = (int)Math.floor((x - _xminsearch) *  _invx * (nxverts));
	// y is binned the same way. Example in x: _xmin 500000, _dx 1000 and 10 cells give 11 vertices
	// and a window from 499500 to 510500. Then x 500400 gives floor(900/11000*11) = 0, x 500600
	// gives 1, and x 510600 gives 11, which is rejected.
	int iy = (int)Math.floor((y - _yminsearch) * _invy * (nyverts));
	
	if(  ix < 0 || ix > nxverts-1.0 ){
	    return false;
	}
	
	else if(  iy < 0 || iy > nyverts-1.0 ) {
	    return false;
	}


	// Negative samples count as 0, so neither a mean nor _hMin falls below zero.
	if(elev < 0.0) elev = 0.0;
	if( elev > _hMax) _hMax = elev;
	if( elev < _hMin) _hMin = elev;
	
	_sum[ix][iy] += elev;
	_count[ix][iy]++;
	
	return true;
	
}

/**
 * Empty vertices get 0. The (int) cast truncates toward zero, so 12.9 becomes 12, and
 * _ihMax/_ihMin span the integer grid including those zeros.
 */
public void getAverageElevation(){
	for( int i=0; i<_nxverts; i++){
		for( int j=0; j<_nyverts; j++){
			if( _count[i][j] > 0 )
				_elev[i][j] = _sum[i][j]/((double)_count[i][j]);
			else
				_elev[i][j] = 0.0;
			_intElev[i][j] = (int)_elev[i][j];
			if( _intElev[i][j] > _ihMax){ _ihMax = _intElev[i][j]; }
			if( _intElev[i][j] < _ihMin ){ _ihMin = _intElev[i][j]; }
		}
	}
}

public void setGridSizeInXY( double dxy ){
	_dxy = dxy;
}

public void setGridSizeInX( double dx ){
	_dx = dx;
}

public void setGridSizeInY( double dy ){
	_dy = dy;
}
public void setZLevels( double[] zlevels ){
	_zlevels = zlevels;
}

public void setZTop( double ztop ){
	_ztop = ztop;
}

public void setGridFileName( String infilename ){
	_infilename = infilename;
}

public void setGridSize( int nxcells, int nycells, int nzcells){
	_nxcells = nxcells;
	_nycells = nycells;
	_nzcells = nzcells;
	// Vertices are cells + 1 and nodes are cells + 2, so 10 cells give 11 vertices and 12 nodes.
	_nxverts = _nxcells + 1;
	_nyverts = _nycells + 1;
	_nzverts = _nzcells + 1;
	_nxnodes = _nxcells + 2;
	_nynodes = _nycells + 2;
	_nznodes = _nzcells + 2;
}

public void setDomainSWCorner( double startLon, double startLat ){
	_minLon = startLon;
	_minLat = startLat;
}

public void getGridExtents(){
	double [] m = {0.0, 0.0};
	ConvertLatLongToUTM _utm = new ConvertLatLongToUTM();
	m = _utm.convert3(_minLat, _minLon);
	_xmin = m[0];
	_ymin = m[1];
	// The converted corner is the grid origin, so 10 cells of 1000 m place _xmax 10000 m east of
	// it.
	_xmax = m[0] + _nxcells*_dx;
	_ymax = m[1] + _nycells*_dy;
	_zmin = 0.0;
	_zmax = _ztop;
	// Taken from the convert3 call above.
	_baseZone = _utm.getZone();
}

public void getMaxLonLat(){
	ConvertUTMToLatLong cutmtll = new ConvertUTMToLatLong();
	double [] m = {0.0, 0.0};
	// Uses the zone of the SW corner.
	m = cutmtll.UTMXYToLatLon( _xmax, _ymax, _baseZone, false);
	// The inverse result holds latitude in slot 0 and longitude in slot 1.
	_maxLon = m[1];
	_maxLat = m[0];
}


public void setXYSearchParam(){
	// Half a cell on each side centres every vertex in its bin and makes the window width vertices
	// times spacing, which addElevation depends on.
	_xminsearch = _xmin - _dx*0.5;
	_xmaxsearch = _xmax + _dx*0.5;
	_yminsearch = _ymin - _dy*0.5;
	_ymaxsearch = _ymax + _dy*0.5;
	_invx = 1.0 / (_xmaxsearch - _xminsearch);
	_invy = 1.0 / (_ymaxsearch - _yminsearch);	
}

/**
 * Returns evenly spaced eastings from the converted start point, or northings when xyindex is 1.
 * Example: a 1000 m step and three values from 500000 give 500000, 501000, 502000.
 */
public double[] createXYVertexCoords(double startLon,double startLat,double dCoord, int nCoord, int xyindex) {

	double[] coord = new double[nCoord];
	double [] m;
	ConvertLatLongToUTM _utm = new ConvertLatLongToUTM();
	m = _utm.convert3( startLat, startLon);
	double coordMin = m[0];
	if( xyindex == 1){
		coordMin = m[1];
	}

	for( int i=0; i<nCoord; i++) {
		coord[i] = coordMin + i*dCoord;
	}
	
	return coord;
}
/**
 * Progress bar
 */

	
private void createAndShowGUI() {
	//Create and set up the window.
	JFrame frame = new JFrame("GTOPO30 Progress");

	//Create and set up the content pane.
	JComponent newContentPane = new ProgressBarTest();
	newContentPane.setOpaque(true); //content panes must be opaque
	frame.setContentPane(newContentPane);

	//Display the window.
	frame.pack();
	frame.setVisible(true);
}

/**
 * A non-static inner class, so it is built through a reader instance, as createAndShowGUI does.
 */
public class ProgressBarTest  extends JPanel
{
	private JProgressBar progressBar;

	public ProgressBarTest() {
		super( new BorderLayout() );
		int num = 0;
		// Range 0 to 100 matches getPercentage; the bar starts at 0 with its percentage text
		// shown.
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(num);
		progressBar.setStringPainted(true);
		JPanel panel = new JPanel();
		panel.add(progressBar);
		add(panel, BorderLayout.PAGE_START);
	
		setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
	}
}
}
