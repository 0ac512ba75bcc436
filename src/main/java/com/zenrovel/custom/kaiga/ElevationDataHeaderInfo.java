/*
 * Reads an elevation grid's header once, at construction, and derives its longitude/latitude
 * extents, row and column counts and cell spacing in degrees. A file type of 0 parses a
 * keyword-value GTOPO30 header, and any other value parses a fixed-line Surfer header. The
 * grid-size getters turn degree spacing into metres. If the file is missing or unreadable, the
 * error is only printed and the fields stay at zero. Any other parse failure throws for GTOPO30
 * and ends the process for Surfer.
 */
package com.zenrovel.custom.kaiga;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.StringTokenizer;

public class ElevationDataHeaderInfo {
	
	private double _minLat;
	private double _minLon;
	private double _maxLat;
	private double _maxLon;
	private double _dLon;
	private double _dLat;
	private double _dx;
	private double _dy;
	private int _nLon; 
	private int _nLat;
	
	private String _sminLat;
	private String _sminLon;
	private String _smaxLat;
	private String _smaxLon;
	
	private String _sdx;
	private String _sdy;
	
	private String _headerFile;
	private int _fileType;
	
	public ElevationDataHeaderInfo( String headerFile, int fileType){
		_headerFile = headerFile;
		_fileType = fileType;
		if( _fileType == 0){
			readGTOPO30Header();
		}
		else{
			readSurferGridHeader();
		}
	}
	
	private void readGTOPO30Header(){
		String line = "";
		try{
			File fd = new File( _headerFile);
			System.out.println("File declaration is OK! : "+fd.getAbsoluteFile());
			BufferedReader first = new BufferedReader(new FileReader(fd.getAbsoluteFile()));
			StringTokenizer st;
			int minVal = -1;
			double val = -1.0;
			while( (line = first.readLine()) != null ){
				
				// Keys match by prefix of the first token. An empty line has no token, so
				// nextToken throws and the generic handler reports a parse error.
				st = new StringTokenizer( line, ", \t");
				String firstToken = st.nextToken();
				// A later line with the same key overwrites the earlier value, and a key that
				// never appears leaves its field at zero for the extent arithmetic below.
				if( firstToken.startsWith("NROWS")){
					_nLat = Integer.parseInt(st.nextToken());
				}
				if( firstToken.startsWith("NCOLS")){
					_nLon = Integer.parseInt(st.nextToken());
				}
				if( firstToken.startsWith("ULXMAP")){
					_minLon =Double.parseDouble( st.nextToken());
				}
				if( firstToken.startsWith("ULYMAP")){
					_maxLat = Double.parseDouble( st.nextToken());
				}
				if( firstToken.startsWith("XDIM")){
					_dLon = Double.parseDouble( st.nextToken());
				}
				if( firstToken.startsWith("YDIM")){
					_dLat = Double.parseDouble( st.nextToken());
				}
			}

			// ULXMAP and ULYMAP are taken as the centre of the upper-left cell, so half a cell
			// moves them to the outer edge. Example: ULXMAP 20.0041667, XDIM 0.0083333 and NCOLS
			// 4800 give a min lon of 20.0 and a max lon of 20.0 + 4799*0.0083333 ≈ 59.9917.
			_minLon = _minLon - _dLon/2.0;
			_maxLon = _minLon + (_nLon-1)*_dLon;

			_maxLat = _maxLat + _dLat/2.0;
			// Rows run south from the top edge, so the minimum latitude subtracts rows.
			_minLat = _maxLat - (_nLat-1)*_dLat;
			
			first.close();
		}
		catch( FileNotFoundException ex){
			System.out.println("File not found - #readGTOPO30Header");
			ex.printStackTrace();
		}
		catch( IOException ex){
			System.out.println("IO error - #readGTOPO30Header");
			ex.printStackTrace();
		}
		catch( Exception ecnf){
			System.out.println("Class not found - #readGTOPO30Header");
			ecnf.printStackTrace();
			// The caller gets the parse failure with the file name, rather than a header of zeros.
			throw new IllegalArgumentException("Cannot parse header file: " + _headerFile, ecnf);
		}
		
	}
	
	private void readSurferGridHeader(){
			String line = "";
			try{
				File from = new File( _headerFile);
				System.out.println("File declaration is OK! : "+from.getAbsoluteFile());
				BufferedReader fromf = new BufferedReader(new FileReader(from.getAbsoluteFile()));
				StringTokenizer st;
				// the first line is skipped
				line = fromf.readLine();
				// Line two holds the column count and then the row count, split on commas, spaces
				// or tabs.
				line = fromf.readLine();
			    st = new StringTokenizer( line, ", \t");
			    _nLon = Integer.parseInt(st.nextToken());
			    _nLat = Integer.parseInt(st.nextToken());
			    // Line three holds the longitude range, min then max; line four holds the latitude
			    // range.
			    line = fromf.readLine();
			    System.out.println("#4");
			    st = new StringTokenizer( line, ", \t");
			    _minLon = Double.parseDouble(st.nextToken());
			    _maxLon = Double.parseDouble(st.nextToken());
			    line = fromf.readLine();
			    System.out.println("#5");
			    st = new StringTokenizer( line, ", \t");
			    _minLat = Double.parseDouble(st.nextToken());
			    _maxLat = Double.parseDouble(st.nextToken());
				// Spacing is range over intervals: 101 columns spanning 0 to 10 give 0.1. This
				// needs at least two columns and two rows.
				_dLon = ( _maxLon- _minLon)/(_nLon-1);
				_dLat = ( _maxLat - _minLat )/(_nLat-1);
				fromf.close();
			}
			catch( FileNotFoundException ex){
				System.out.println("File not found - #readSurferGridHeader");
				ex.printStackTrace();
			}
			catch( IOException ex){
				System.out.println("IO error - #readSurferGridHeader");
				ex.printStackTrace();
			}
			catch( Exception ecnf){
				System.out.println("Class not found - #readSurferGridHeader");
				ecnf.printStackTrace();
				// A malformed header, or a missing line that leaves line null, stops the JVM here
				// with status 0.
				System.exit(0);
			}
	}
	
	public double getMinLat(){
		return _minLat;
	}
	
	public double getMaxLat(){
		return _maxLat;
	}
	
	public double getMinLon(){
		return _minLon;
	}
	
	public double getMaxLon(){
		return _maxLon;
	}

	public double getGridSizeX(){
		// GTOPO30 spacing is fixed at 925 m. Surfer spacing uses 111297.748 m per degree, so
		// 0.0083333 degrees gives about 927.5 m. The result is also kept in _dx.
		_dx = 925.0;
		if( _fileType==1){
			_dx = 111297.74799999999*_dLon;
		}
		return _dx;
	}
	
	public double getGridSizeY(){
		_dy = 925.0;
		if( _fileType==1){
			_dy = 111297.74799999999*_dLat;
		}
		
		return _dy;
	}

	public String getMinLatString(){
		return ""+_minLat;
	}
	
	public String getMaxLatString(){
		return ""+_maxLat;
	}
	
	public String getMinLonString(){
		return ""+_minLon;
	}
	
	public String getMaxLonString(){
		return ""+_maxLon;
	}
	
	public String getGridSizeString(){
		_dx = 925.0;
		_dy = 925.0;
		if( _fileType==1){
			_dx = 111297.74799999999*_dLon;
			_dy = 111297.74799999999*_dLat;
		}
		// Rounds to whole metres with the default locale's grouping, giving "925m by 925m" for
		// GTOPO30.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		return ""+nf.format(_dx)+"m by "+nf.format(_dy)+"m";
	}
}
