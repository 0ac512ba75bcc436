package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A named selection of cells (or cell/side pairs) in a DataSet, built by the static makeRegion*
 * factories. It can reproduce the LOCAte command that would recreate it. Stored cell and side
 * indices are 0-based, and they are written out 1-based.
 */
public class Region implements Comparable {

	/**
	 * Dimensionality, 2 or 3. It selects the 2D or 3D layout of _ijk in getIJKCommand.
	 */
	protected int _n23d;
	protected int _nitems;
	protected int _type;

	protected String _name;
	protected DataSet _parentDataset;
	protected double _llcX,_llcY,_llcZ;
	protected double _urcX,_urcY,_urcZ;

	/**
	 * Set only for IJK windows. It holds the adjusted 1-based window as
	 * [iStart,jStart,iEnd,jEnd(,iSkip,jSkip)] in 2D or
	 * [iStart,jStart,kStart,iEnd,jEnd,kEnd(,iSkip,jSkip,kSkip)] in 3D.
	 */
	private int[] _ijk;

	protected int[] _cells;
	/**
	 * Parallel to _cells. Entry i is the side of cell _cells[i].
	 */
	protected int[] _sides;

	protected int[] _cells2;
	protected int[] _sides2;

	private String _correlatedData;
	private String _stationData;
	/**
	 * 0 by default, 1 after setFluidOnly, 2 after setSolidOnly.
	 */
	private int _iFluidOrSolid;

	protected String _fileName;

	/**
	 * Each consecutive minus/plus pair shares its position order with the codes returned by
	 * getDirection for X, Y and Z.
	 */
	public static final String[] _directionString3DCartesian = {
		"X-","X+",
		"Y-","Y+",
		"Z-","Z+"
	};

	public static final String[] _directionString2DCartesian = {
		"X-","X+",
		"Y-","Y+"
	};

	public static final String[] _directionString3DCylindrical = {
		"X-", "X+",
		"Y-", "Y+",
		"Z-", "Z+",
		"R-", "R+",
		"THETA-", "THETA+"
	};
	public static final String[] _directionString2DCylindrical = {
		"X-", "X+",
		"Y-", "Y+",
		"R-", "R+"
	};



	protected Region(int n23d, int type, String Region_name) {
		_name = makeValidName(Region_name);
		_type = type;
		_n23d = n23d;
		_correlatedData = null;
		_stationData = null;
		_fileName = null;
		_iFluidOrSolid = 0;
	}


	
	/**
	 * Trims, upper-cases and cuts the name to at most 32 characters, so "  inlet " becomes
	 * "INLET". All name comparisons go through this.
	 */
	public static String makeValidName(String name) {
		int nametruelength = name.trim().length();
		int shorterof = Math.min(32, nametruelength);
		return name.trim().toUpperCase().substring(0, shorterof);
	}

	/**
	 * Use with IJK Windows. Returns an int representing the direction:
	 * Numbering scheme:
	 *           Cartesian            Cylindrical
	 * X_MINUS =     0;
	 * X_PLUS =      1;
	 * Y_MINUS =     2;       R_MINUS =     2;
	 * Y_PLUS =      3;       R_PLUS =      3;
	 * Z_MINUS =     4;       THETA_MINUS = 4;
	 * Z_PLUS =      5;       THETA_PLUS =  5;

	 * Throws RegionException for an unknown direction.
	 */
	public static int getDirection(String str) throws RegionException {
		// Matching is by prefix and ignores case, so "x-face" gives 0. R and THETA share the codes
		// of Y and Z.
		int rval;
		String token = str.toUpperCase();
		if (token.startsWith("X-")) {
			rval = 0;
		}
		else if (token.startsWith("X+")) {
			rval = 1;
		}
		else if (token.startsWith("Y-") || token.startsWith("R-")) {
			rval = 2;
		}
		else if (token.startsWith("Y+") || token.startsWith("R+")) {
			rval = 3;
		}
		else if (token.startsWith("Z-") || token.startsWith("THETA-")) {
			rval = 4;
		}
		else if (token.startsWith("Z+") || token.startsWith("THETA+")) {
			rval = 5;
		}
		else {
			throw new RegionException("Error in getDirection: " + token, true);
		}
		return rval;
	}


	public Region DeepClone(DataSet pds, Region clone) {
		return DeepClone(pds, clone, _name);
	}

	/**
	 * When an existing clone is passed, its own name, type and dimensionality are kept; name is
	 * used only when a new Region is created. The arrays are copied, so later in-place edits do
	 * not reach the clone.
	 */
	public Region DeepClone(DataSet pds, Region clone, String name) {
		if (null == clone) {
			clone = new Region(_n23d, _type, name);
		}
		clone._nitems = _nitems;
		clone._parentDataset = pds;
		clone._llcX = _llcX;
		clone._llcY = _llcY;
		clone._llcZ = _llcZ;
		clone._urcX = _urcX;
		clone._urcY = _urcY;
		clone._urcZ = _urcZ;

		clone._fileName = _fileName;
		clone._correlatedData = _correlatedData;
		clone._stationData = _stationData;

		if (null != _ijk) {
			clone._ijk = new int[_ijk.length];
			System.arraycopy(_ijk, 0, clone._ijk, 0, _ijk.length);
		}
		if (null != _cells) {
			clone._cells = new int[_cells.length];
			System.arraycopy(_cells, 0, clone._cells, 0, _cells.length);
		}
		if (null != _sides) {
			clone._sides = new int[_sides.length];
			System.arraycopy(_sides, 0, clone._sides, 0, _sides.length);
		}
		if (null != _cells2) {
			clone._cells2 = new int[_cells2.length];
			System.arraycopy(_cells2, 0, clone._cells2, 0, _cells2.length);
		}
		if (null != _sides2) {
			clone._sides2 = new int[_sides2.length];
			System.arraycopy(_sides2, 0, clone._sides2, 0, _sides2.length);
		}
		clone._iFluidOrSolid = _iFluidOrSolid;
		return clone;
	}

	void setFluidOnly() {
		_iFluidOrSolid = 1;
	}
	void setSolidOnly() {
		_iFluidOrSolid = 2;
	}
	void setFluidOrSolid(int i) {
		_iFluidOrSolid = i;
	}


	// This shallow clone will duplicate a region, but use the references
	// to the arrays instead of cloning them.
	public Region ShallowClone(DataSet pds, Region clone) {
		return ShallowClone(pds, clone, _name);
	}

	/**
	 * The clone shares the five arrays with this region, so writing into an element of one shows
	 * in the other.
	 */
	public Region ShallowClone(DataSet pds, Region clone, String name) {
		if (null == clone) {
			clone = new Region(_n23d, _type, name);
		}
		clone._nitems = _nitems;
		clone._parentDataset = pds;
		clone._llcX = _llcX;
		clone._llcY = _llcY;
		clone._llcZ = _llcZ;
		clone._urcX = _urcX;
		clone._urcY = _urcY;
		clone._urcZ = _urcZ;

		clone._fileName = _fileName;
		clone._correlatedData = _correlatedData;
		clone._stationData = _stationData;

		clone._ijk = _ijk;
		clone._cells = _cells;
		clone._sides = _sides;
		clone._cells2 = _cells2;
		clone._sides2 = _sides2;

		clone._iFluidOrSolid = _iFluidOrSolid;
		return clone;
	}


	/**
	 * The array is stored without copying and sets _nitems. _sides and the second arrays are left
	 * as they were.
	 */
	void modifyListData(int[] cells) throws AcrException {
		if (null == cells || cells.length < 1) {
			throw new AcrException("Bad data for Region.setData.");
		}
		_cells = cells;
		_nitems = cells.length;
	}
	
	void modifyListData(int[] cells, int[] cells2) throws AcrException {
		if (null == cells || cells.length < 1 || cells.length != cells2.length) {
			throw new AcrException("Bad data for Region.setData.");
		}
		_cells = cells;
		_cells2 = cells2;
		_nitems = cells.length;
	}

	void modifyPairData(int[] cells, int[] sides) throws AcrException {
		if (null == cells || null == sides || cells.length < 1 || cells.length != sides.length) {
			throw new AcrException("Bad data for Region.setData.");
		}
		_cells = cells;
		_sides = sides;
		_nitems = cells.length;
	}

	void modifyPairData(int[] cells, int[] sides, int[] cells2, int[] sides2) throws AcrException {
		if (null == cells || null == sides || cells.length < 1 || cells.length != sides.length) {
			throw new AcrException("Bad data for Region.setData.");
		}
		if (null == cells2 || null == sides2 || cells2.length < 1 || cells2.length != sides2.length || cells.length != cells2.length) {
			throw new AcrException("Bad data for Region.setData.");
		}
		_cells = cells;
		_sides = sides;
		_cells2 = cells2;
		_sides2 = sides2;
		_nitems = cells.length;
	}


	/** Create the lower left corner and upper right corner
	 * of the rectangular box defined by the given locate
	 * data and the dataset data.
	 */
	void makeBoundingBox() throws RegionException {
		try {
			int i;
			double[] bb = new double[6];

			// bb holds {minX,maxX,minY,maxY,minZ,maxZ}. It starts inverted so the first cell's box
			// replaces it. With no cells or no dataset the corners stay at +/-Double.MAX_VALUE, so
			// llc is greater than urc.
			bb[0] = bb[2] = bb[4] = Double.MAX_VALUE;
			bb[1] = bb[3] = bb[5] = - Double.MAX_VALUE;

			if (null != _cells) {
				if (null != _parentDataset) {
					for (i=0;i<_cells.length;i++) {
						int icell = _cells[i];
						_parentDataset.getCellBoundingBox(icell,bb);
					}
				}
			}

			if (null != _cells2) {
				if (null != _parentDataset) {
					for (i=0;i<_cells.length;i++) {
						int icell = _cells2[i];
						_parentDataset.getCellBoundingBox(icell,bb);
					}
				}
			}
			_llcX = bb[0];
			_urcX = bb[1];

			_llcY = bb[2];
			_urcY = bb[3];

			_llcZ = bb[4];
			_urcZ = bb[5];

		} catch (Exception e) {
			e.printStackTrace();
			throw new RegionException("Error creating region: " + e.getMessage(), getReportLocateCommand(_name));
		}
	}



	/**
	 * Sets all members to null. Make sure any lists are removed from GUI
	 * menus before nullify is called - else utilities that use the list
	 * will get a NullPointerException.
	 */
	public void nullify() {
		_parentDataset = null;
		_name = null;
		_ijk = null;
		_cells = null;
		_sides = null;
		_cells2 = null;
		_sides2 = null;
		_stationData = null;
		_correlatedData = null;
	}

	/**
	 * Returns true only if the ID string is an exact match. Otherwise false.
	 */
	public boolean matchName(String input_name) {
		input_name = makeValidName(input_name);
		return input_name.equals(_name);
	}

	/**
	 * Returns a copy of the name of the region.
	 */
	public String getName() {
		// Throws after nullify, because _name is then null.
		return new String(_name);
	}

	/**
	 * Returns a copy of the name of the region.
	 */
	public String toString() {
		return getName();
	}

	/**
	 * Returns an int representing the type of region:
	 * 1  LIST
	 * 2  LIST FIELD
	 * 3  PAIR
	 * 4  CORRelated
	 * 5  MATChed
	 * 6  WINDOW
	 * 7  WINDOW FIELD
	 * 8  STATion
	 */
	public int getType() {
		return _type;
	}

	public int[] getCells() {
		return _cells;
	}

	public int[] getSides() {
		return _sides;
	}

	public int[] getCells2() {
		return _cells2;
	}

	public int[] getSides2() {
		return _sides2;
	}


	/**
	 * Returns the number of cells in a LIST, FIELD, or WINDOW region, or the
	 * number of pairs in a PAIR region.
	 */
	public int getNumberOfItems() {
		return _nitems;
	}


	/**
	 * Returns the LOCAte keyword for the type of this region.
	 */
	public String getTypeAsString() throws RegionException {
		String rval;
		switch (_type) {
			case 1:
			rval = "LIST";
			break;

			case 2:
			rval = "LIST FIELD";
			break;

			case 3:
			rval = "PAIR";
			break;

			case 4:
			rval = "CORRelated";
			break;

			case 5:
			rval = "MATChed";
			break;

			case 6:
			rval = "WINDOW";
			break;

			case 7:
			rval = "WINDOW FIELD";
			break;

			case 8:
			rval = "STATion";
			break;

			default:
			throw new RegionException("Untyped Region: " + _name, getReportLocateCommand(_name));
		}
		return rval;
	}

	public boolean isFieldOnly() {
		// Types 2 and 7 are the FIELD variants of LIST and WINDOW.
		return (2 == _type || 7 == _type);
	}



	/**
	 * Construction of a direction-sensitive locate command should check
	 * this method first for a null return.
	 */
	public String[] getDirectionStrings() throws RegionException {
		String[] sarray;
		// Only IJK windows (6, 7) return direction names. They need a non-null _parentDataset.
		switch (_type) {
			case 1:
			sarray = null;
			break;

			case 2:
			sarray = null;
			break;

			case 3:
			sarray = null;
			break;

			case 4:
			sarray = null;
			break;

			case 5:
			sarray = null;
			break;

			case 6:
			case 7:
			if (_parentDataset.is3D()) {
				if (_parentDataset.isCylindrical()) {
					sarray = _directionString3DCylindrical;
				}
				else if (_parentDataset.isCartesian()) {
					sarray = _directionString3DCartesian;
				}
				else {
					sarray = null;
				}
			}
			else {
				if (_parentDataset.isCylindrical()) {
					sarray = _directionString2DCylindrical;
				}
				else if (_parentDataset.isCartesian()) {
					sarray = _directionString2DCartesian;
				}
				else {
					sarray = null;
				}
			}
			break;

			case 8:
			sarray = null;
			break;

			default:
			throw new RegionException("Untyped Region: " + _name, getReportLocateCommand(_name));
		}
		return sarray;
	}



	/**
	 * Construction of a direction-sensitive locate command should check
	 * this method first for a null return.
	 */
	public String[] getDirectionStringsForStructured() throws RegionException {
		String[] sarray;
		// Unlike getDirectionStrings, plain lists (1, 2) also get direction names here.
		switch (_type) {
			case 1:
			case 2:
			case 6:
			case 7:
			if (_parentDataset.is3D()) {
				if (_parentDataset.isCylindrical()) {
					sarray = _directionString3DCylindrical;
				}
				else if (_parentDataset.isCartesian()) {
					sarray = _directionString3DCartesian;
				}
				else {
					sarray = null;
				}
			}
			else {
				if (_parentDataset.isCylindrical()) {
					sarray = _directionString2DCylindrical;
				}
				else if (_parentDataset.isCartesian()) {
					sarray = _directionString2DCartesian;
				}
				else {
					sarray = null;
				}
			}
			break;

			case 3:
			case 4:
			case 5:

			case 8:
			sarray = null;
			break;

			default:
			throw new RegionException("Untyped Region: " + _name, getReportLocateCommand(_name));
		}
		return sarray;
	}


	/**
	 * 
	 * @param isCartesian true for Cartesian, false for cylindrical
	 * @param is3D true for 3D, false for 2D
	 * @return String[] containing directionstrings.
	 */
	public static String[] getDirectionStringsForIJKWindow(boolean isCartesian, boolean is3D) {
		// Any non-Cartesian flag is treated as cylindrical. The instance methods return null for a
		// dataset that is neither.
		String[] sarray;
			if (is3D) {
				if (isCartesian) {
					sarray = _directionString3DCartesian;
				}
				else {
					sarray = _directionString3DCylindrical;
				}
			}
			else {
				if (isCartesian) {
					sarray = _directionString2DCartesian;
				}
				else {
					sarray = _directionString2DCylindrical;
				}
		}
		return sarray;
	}

	public boolean isTypePair() {
		return 3 == _type;
	}

	public boolean isTypeList() {
		// Windows count as lists. This lets them be correlated and combined with lists in set
		// operations.
		return 1 == _type || 2 == _type || 6 == _type || 7 == _type;
	}

	public boolean isTypeCorrelatedCells() {
		return 4 == _type;
	}

	public boolean isTypeMatchedPair() {
		return 5 == _type;
	}

	public boolean isTypeStation() {
		return 8 == _type;
	}

	public boolean isTypeInjection() {
		return false;
	}

	public boolean isTypeIJKWindow() {
		return 6 == _type || 7 == _type;
	}

	public boolean isTypeCompatibleForSetOperations(Region compareTo) {
		if (isTypePair() && compareTo.isTypePair()) {
			return true;
		}
		else if (isTypeList() && compareTo.isTypeList()) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isTypePeriodic() {
		return false;
	}

	public boolean isTypeRotationallyPeriodic() {
		return false;
	}

	public double getTheta() {
		return 0.0;
	}

	public String getFileName() {
		return _fileName;
	}

	public boolean isSaved() {
		return null != _fileName;
	}

	public boolean isLargeRegion() {
		boolean rval = false;
		// More than 11 items makes a region large, so 12 items is large and 11 is not. Stations
		// and windows are never large because their command does not list cells.
		if (_nitems > 11 && ! isTypeStation() && !isTypeIJKWindow()) {
			rval = true;
		}
		return rval;
	}


	/**
	 * Builds the LOCAte command to create the Region.
	 *
	 * @throws RegionException For an untyped Region.
	 */
	public String getCommand() throws RegionException {
		// Reads _cells before the switch, so every type needs a non-null _cells. The size is a
		// guess of about 10 characters per written number.
		int capacity = _cells.length * 10;
		if (null != _sides) {
			capacity += (_sides.length * 10);
		}
		if (null != _cells2) {
			capacity += (_cells2.length*10);
		}
		if (null != _sides2) {
			capacity += (_sides2.length*10);
		}
		StringBuffer sb = new StringBuffer(capacity);
		sb.append("LOCAte ID=" + _name + " ");
		switch (_type) {
			case 1:
			case 2:
			sb.append(getTypeAsString() + " ");
			// A region already written by saveDataInFile is referenced by file name and count
			// instead of listing every cell.
			if (isSaved() && isLargeRegion()) {
				sb.append(" '" + _fileName + "' " + _nitems + " items.");
			}
			else {
				for (int i=0;i<_cells.length;i++) {
					// The int addition happens before the string concatenation, so cell 4 is
					// written as "5 ".
					sb.append(_cells[i]+1 + " ");
				}
			}
			break;

			case 3:
			sb.append(getTypeAsString() + " ");
			if (isSaved() && isLargeRegion()) {
				sb.append(" '" + _fileName + "' " + _nitems + " items.");
			}
			else {
				for (int i=0;i<_cells.length;i++) {
					// The side needs its own parentheses; without them "+1" would be appended as
					// text.
					sb.append(_cells[i]+1 + " " + (_sides[i]+1) + " ");
				}
			}
			break;

			case 4:
			// _correlatedData is a string set up in makeRegionCorrelated:
			// _correlatedData = " ID=" + region1_name + " ID=" + region2_name + " ";
			sb.delete(0, sb.length());
			// _correlatedData already holds " ID=<first> ID=<second> " from makeRegionCorrelated.
			sb.append("LOCAte CORRelated " + _correlatedData + " ID=" + _name + " ");
			break;

			case 5:
			sb.append(getTypeAsString() + " ");
			if (isSaved() && isLargeRegion()) {
				sb.append(" '" + _fileName + "' " + _nitems + " items.");
			}
			else {
				for (int i=0;i<_cells.length;i++) {
					sb.append(_cells[i]+1 + " " + (_sides[i]+1) + " ");
					sb.append(_cells2[i]+1 + " " + (_sides2[i]+1) + " ");
				}
			}
			break;

			case 6:
			sb.append(getIJKCommand());
			break;

			case 7:
			sb.append(" FIELD " + getIJKCommand());
			break;

			case 8:
			sb.append(getTypeAsString() + " " + _stationData + " ");
			break;

			default:
			// For any _type outside 1..8, getTypeAsString throws first, so the caller sees its
			// "Untyped Region" message.
			throw new RegionException("Unimplemented type " + getTypeAsString(), getReportLocateCommand(_name));
		}
		return sb.toString();
	}


	/**
	 * Writes the 1-based region data to a file and remembers the file name.<p>
	 *
	 * Only saves the data if the region is large.<p>
	 *
	 * @param directory Where to put the saved files (if the region is large).
	 * @param fileName The name of the file; defaults to the region name plus ".loc".
	 * @throws RegionException For a periodic region.
	 * @throws IOException If the file cannot be written.
	 */
	public void saveDataInFile(String directory, String fileName) throws RegionException, IOException {
		// Small regions are never written and _fileName stays unset, so getCommand keeps listing
		// their cells inline.
		if (!isLargeRegion()) {
			return;
		}
		if (isTypePeriodic()) {
			throw new RegionException("Wrong call, saveDataInFile for PERIodic type.", false);
		}
		FileWriter fw = null;
		File file = null;
		PrintWriter pw = null;
		// Only the bare file name is kept in _fileName, never the directory.
		if (null == fileName || fileName.length() < 1) {
			fileName = _name.trim() + ".loc";
		}
		if (null != directory && directory.length() > 0) {
			file = new File(directory, fileName);
		}
		else {
			file = new File(fileName);
		}
		fw = new FileWriter(file);
		pw = new PrintWriter( fw );
		pw.print(" ");
		// Windows pass isTypeList but never reach here, since they are never large.
		if (isTypeList()) {
			for (int i=0;i<_cells.length;i++) {
				int cell = _cells[i];
				pw.print((cell+1) + " ");
				// With the break after i = 13, 26, ..., the first line holds 14 cells and later
				// lines 13. Pairs break every 11 and matched items every 7.
				if (i > 0 && i % 13 == 0) {
					pw.println();
				}
			}
		}
		else if (isTypePair()) {
			for (int i=0;i<_cells.length;i++) {
				int cell = _cells[i];
				int side = _sides[i];
				pw.print((cell+1) + " " + (side+1) + " ");
				if (i > 0 && i % 11 == 0) {
					pw.println();
				}
			}
		}
		else if (isTypeMatchedPair()) {
			for (int i=0;i<_cells.length;i++) {
				int cell = _cells[i];
				int side = _sides[i];
				int cell2 = _cells2[i];
				int side2 = _sides2[i];
				pw.print((cell+1) + " " + (side+1) + " " + (cell2+1) + " " + (side2+1) + " ");
				if (i > 0 && i % 7 == 0) {
					pw.println();
				}
			}
		}
		else if (isTypeCorrelatedCells()) {
			for (int i=0;i<_cells.length;i++) {
				int cell = _cells[i];
				int cell2 = _cells2[i];
				pw.print((cell+1) + " " + (cell2+1) + " ");
				if (i > 0 && i % 11 == 0) {
					pw.println();
				}
			}
		}
		pw.println();
		pw.flush();
		pw.close();
		if (pw.checkError()) {
			throw new IOException("Error writing file " + file);
		}
		pw = null;
		fw = null;
		// Set last, so a failed write leaves the region unsaved.
		_fileName = fileName;
	}


	/**
	 * A structured grid is required, since a window is specified in IJK...
	 */
	private String getIJKCommand() {
		String command;
		// The optional interval is written only when some skip exceeds 1. A sum of exactly 2 (2D)
		// or 3 (3D) means all skips are 1.
		int baseLength = (2 == _n23d ? 4 : 6);
		if (2 == _n23d) {
			command = " from (" + _ijk[0] + "," + _ijk[1] + ") to (" + _ijk[2] + "," + _ijk[3] + ")";
			if (_ijk.length > baseLength) {
				if (_ijk[4] + _ijk[5] > 2) {
					command = command + " with interval (" + _ijk[4] + "," + _ijk[5] + ")";
				}
			}
		}
		else { // 3D
			command = " from (" + _ijk[0] + "," + _ijk[1] + "," + _ijk[2] + ") to (" + _ijk[3] + "," + _ijk[4] + "," + _ijk[5] + ")";
			if (_ijk.length > baseLength) {
				if (_ijk[6] + _ijk[7] + _ijk[8] > 3) {
					command = command + " with interval (" + _ijk[6] + "," + _ijk[7] + "," + _ijk[8] + ")";
				}
			}
		}
		return command;
	}



	/**
	 * Makes a new IJK Window region.
	 * The given indices are 1-based; the stored cells are 0-based.
	 */
	public static Region makeRegionWindow(int n, String id, StructuredDataSet dataset, int[] ijk, boolean isField) throws RegionException {

		int kMax = 1;
		int jMax = 1;
		int iMax = 1;

		try {
			iMax = dataset.getImax();
			jMax = dataset.getJmax();
			kMax = dataset.getKmax();
		} catch (AcrException e) {
			throw new RegionException(e.getMessage(), Region.getReportLocateCommand(id));
		}

		int kStart=0;
		int kSkip=1;
		int kEnd=0;
		int jStart,jSkip,jEnd,iStart,iSkip,iEnd;
		
		// Take care of any non-fatal errors or semi-defaults
		if (2 == n) {
			// Check ijk array
			if (null == ijk || ijk.length < 2) { // Fatal!! Need at least two, and better four...
				throw new RegionException("Error creating IJK region: " + id + " Not enough data.", Region.getReportLocateCommand(id));
			}
			// Fewer than four values is taken as a single point, and it is used as both start and
			// end.
			if (ijk.length < 4) { // User gave us one point?
				int[] nijk = ijk; // we need to create a copy to hold the data
				ijk = new int[4];
				ijk[0] = nijk[0];
				ijk[1] = nijk[1];
				ijk[2] = nijk[0];
				ijk[3] = nijk[1];
			}
			iStart = ijk[0];
			jStart = ijk[1];
			kStart = 1;
			iEnd = ijk[2];
			jEnd = ijk[3];
			kEnd = 1;
			if (ijk.length > 4) {
				iSkip = ijk[4];
				jSkip = ijk[5];
			}
			else {
				iSkip = 1;
				jSkip = 1;
			}
			kSkip = 1;
		}
		else { // 3D
			// Check ijk array
			if (null == ijk || ijk.length < 3) { // Fatal!! Need at least three, and better six...
				throw new RegionException("Error creating IJK region: " + id + " Not enough data.", Region.getReportLocateCommand(id));
			}
			if (ijk.length < 6) { // User gave us one point?
				int[] nijk = ijk; // we need to create a copy to hold the data
				ijk = new int[6];
				ijk[0] = nijk[0];
				ijk[1] = nijk[1];
				ijk[2] = nijk[2];
				ijk[3] = nijk[0];
				ijk[4] = nijk[1];
				ijk[5] = nijk[2];
			}
			iStart = ijk[0];
			jStart = ijk[1];
			kStart = ijk[2];
			iEnd = ijk[3];
			jEnd = ijk[4];
			kEnd = ijk[5];
			if (ijk.length > 6) {
				iSkip = ijk[6];
				jSkip = ijk[7];
				kSkip = ijk[8];
			}
			else {
				iSkip = 1;
				jSkip = 1;
				kSkip = 1;
			}
		}

		// Check for fatal errors
		if (iStart < 1 || jStart < 1 || kStart < 1) {
			throw new RegionException("Error creating IJK region: " + id + " Starting index out of bounds.", Region.getReportLocateCommand(id));
		}

		// Transfer semi fatal errors into warnings - just change the parameters
		if (3 == n && kStart > kMax) {
			kStart = kMax;
		}
		if (3 == n && kEnd > kMax) {
			kEnd = kMax;
		}
		if (jStart > jMax) {
			jStart = jMax;
		}
		if (jEnd > jMax) {
			jEnd = jMax;
		}
		if (iStart > iMax) {
			iStart = iMax;
		}
		if (iEnd > iMax) {
			iEnd = iMax;
		}
		// Checked before looping, since a skip of 0 would never advance the loops.
		if (iSkip < 1 || jSkip < 1 || kSkip < 1) {
			throw new RegionException("Error creating IJK region: " + id + " Skip index less than unity.", Region.getReportLocateCommand(id));
		}



		// Adjust for InLet or OutLet boundaries
		if (3 == n && 1 == kStart) { kStart = 2; }
		if (3 == n && kMax == kStart) { kStart = kMax-1; }
		if (3 == n && 1 == kEnd) { kEnd = 2; }
		if (3 == n && kMax == kEnd) { kEnd = kMax-1; }
		if (1 == jStart) { jStart = 2; }
		if (jMax == jStart) { jStart = jMax-1; }
		if (1 == jEnd) { jEnd = 2; }
		if (jMax == jEnd) { jEnd = jMax-1; }
		if (1 == iStart) { iStart = 2; }
		if (iMax == iStart) { iStart = iMax-1; }
		if (1 == iEnd) { iEnd = 2; }
		if (iMax == iEnd) { iEnd = iMax-1; }



		// Collect the nodes of the window in k, j, i order
		int id_counter = 0;
		intVector iV = new intVector(dataset.getNFLD());
		int idxi=0;
		int idxj=0;
		int idxk=0;
		int tmp=0;
		// The i index varies fastest, so cells are stored in k, j, i order.
		for (int k = kStart;k<=kEnd;k+=kSkip) {
			for (int j = jStart;j<=jEnd;j+=jSkip) {
				for (int i = iStart;i<=iEnd;i+=iSkip) {
					// Convert from 1-based to 0-based for this method call.
					idxi = i-1;
					idxj = j-1;
					idxk = k-1;
					try {
						tmp = dataset.getNode(idxi, idxj, idxk);
					} catch (AcrException e) {
						throw new RegionException(e.getMessage(), Region.getReportLocateCommand(id));
					}
					iV.append(tmp);
					id_counter++;
				}
			}
		}

		// This happens when an adjusted start lies past its end, for example iStart 5 and iEnd 3.
		if (id_counter < 1) {
			throw new RegionException("Error creating IJK region: " + id + " Indices generate no data.", Region.getReportLocateCommand(id));
		}



		// We created from the ranges given, now we need to create the indices array, so we have a
		// record of how this Region was created.

		int ijkArraySize;
		if (2 == n) {
			ijkArraySize = 4;
		}
		else {
			ijkArraySize = 6;
		}
		// In 2D kSkip is always 1, so this sum test matches the iSkip+jSkip > 2 test below.
		if ((iSkip+jSkip+kSkip) > 3) {
			if (2 == n) {
				ijkArraySize += 2;
			}
			else {
				ijkArraySize += 3;
			}
		}
		int[] myijk = new int[ijkArraySize];

		// The record holds the clamped and shifted indices rather than the caller's, so getCommand
		// reproduces the window actually built.
		myijk[0] = iStart;
		myijk[1] = jStart;
		if (2 == n) {
			myijk[2] = iEnd;
			myijk[3] = jEnd;
			if ((iSkip+jSkip) > 2) {
				myijk[4] = iSkip;
				myijk[5] = jSkip;
			}
		}
		else {
			myijk[2] = kStart;
			myijk[3] = iEnd;
			myijk[4] = jEnd;
			myijk[5] = kEnd;
			if ((iSkip+jSkip+kSkip) > 3) {
				myijk[6] = iSkip;
				myijk[7] = jSkip;
				myijk[8] = kSkip;
			}
		}

		// Now construct the actual Region
		Region rval;
		if (isField) {
			rval = new Region(n, 7, id);
		}
		else {
			rval = new Region(n, 6, id);
		}
		rval._ijk = myijk;
		rval._cells = iV.getArray();
		rval._nitems = iV.size();
		rval._parentDataset = dataset;
		rval._sides = null;
		rval._cells2 = null;
		rval._sides2 = null;
		rval.makeBoundingBox();
		return rval;
	}




	/**
	 * Makes a new LIST item.<p>
	 *
	 * Regions use 0-based addressing; 1-based input is converted when isOneBased is set.
	 * 
	 * @throws RegionException
	 */
	public static Region makeRegionCellList(int n, String id, DataSet dataset, int[] cellData, boolean isField, boolean isOneBased) throws RegionException {
		
		// cellData is converted in place and stored without copying, so the caller's array ends up
		// 0-based.
		if (cellData.length < 1) {
			throw new RegionException("Error creating list. " + id + " No data.", Region.getReportLocateCommand(id));
		}
		// Convert the data to zero based
		// Error check the data
		if (isOneBased) {
			if (dataset.isCellMapperRequired()) {
				// The mapper relates the given cell number to the location in the arrays
				// where it is stored. A cell missing from the mapper is an error.
				Map cellMapper = dataset.getCellMapper();
				Integer cell_integer;
				for (int i=0;i<cellData.length;i++) {
					cell_integer  = (Integer) cellMapper.get(new Integer(cellData[i]));
					if (null == cell_integer) {
						throw new RegionException("ERROR creating region of type LIST " + id + " Required Cell not found.", Region.getReportLocateCommand(id));
					}
					// The mapper's value is stored as it stands, without subtracting one.
					cellData[i] = cell_integer.intValue();
				}
			}
			else {
				// Without a mapper the given cell number is the data location.
				for (int i = 0;i<cellData.length;i++) {
					// Valid 1-based input runs from 1 to getNFLD(). When isOneBased is false the
					// data is not checked at all.
					if (cellData[i] < 1 || cellData[i] > dataset.getNFLD()) {
						throw new RegionException("ERROR: creating region of type LIST " + id + " Data out of bounds. Node = " + cellData[i], Region.getReportLocateCommand(id));
					}
					cellData[i] = cellData[i] - 1;
				}
			}
		}
		Region rval;
		if (isField) {
			rval = new Region(n, 2, id);
		}
		else {
			rval = new Region(n, 1, id);
		}
		rval._cells = cellData;
		rval._nitems = cellData.length;
		rval._parentDataset = dataset;
		rval._sides = null;
		rval._cells2 = null;
		rval._sides2 = null;
		rval.makeBoundingBox();
		return rval;
	}



	/**
	 * Makes a new PAIR item.<p>
	 *
	 * Regions use 0-based addressing; 1-based input is converted when isOneBased is set.
	 * 
	 * @throws RegionException
	 */
	public static Region makeRegionPair(int n, String id, DataSet dataset, int[] data_cell, int[] data_side, boolean isOneBased) throws RegionException {
		
		if (data_cell.length < 1) {
			throw new RegionException("Error creating PAIR. " + id + " No data.", Region.getReportLocateCommand(id));
		}
		// The side array must pair one-to-one with the cell array. Both are converted in place and
		// kept.
		if (data_cell.length != data_side.length) {
			throw new RegionException("makeRegionPair: Array lengths not equal. Need ordered pairs. Region: " + id, Region.getReportLocateCommand(id));
		}
		// Convert the data to zero based
		// Error check the data
		if (isOneBased) {
			if (dataset.isCellMapperRequired()) {
				// The mapper relates the given cell number to the location in the arrays
				// where it is stored. A cell missing from the mapper is an error.
				Map cellMapper = dataset.getCellMapper();
				Integer cell_integer;
				for (int i=0;i<data_cell.length;i++) {
					cell_integer  = (Integer) cellMapper.get(new Integer(data_cell[i]));
					if (null == cell_integer) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Required Cell not found.", Region.getReportLocateCommand(id));
					}
					data_cell[i] = cell_integer.intValue();
					data_side[i] = data_side[i] - 1;
					// A 1-based side must lie in 1..getM2NX()[cell], so a side of 0 becomes -1 and
					// is rejected.
					if (data_side[i] < 0 || data_side[i] >= dataset.getM2NX()[data_cell[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cell[i] + " Side = " + data_side[i], Region.getReportLocateCommand(id));
					}
				}
			}
			else {
				// Without a mapper the given cell number is the data location.
				for (int i = 0;i<data_cell.length;i++) {
					data_cell[i] = data_cell[i] - 1;
					data_side[i] = data_side[i] - 1;
					if (data_cell[i] < 0 || data_cell[i] >= dataset.getNFLD()) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Cell data out of bounds. Cell = " + data_cell[i], Region.getReportLocateCommand(id));
					}
					if (data_side[i] < 0 || data_side[i] >= dataset.getM2NX()[data_cell[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cell[i] + " Side = " + data_side[i], Region.getReportLocateCommand(id));
					}
				}
			}
		}
		Region rval = new Region(n, 3, id);
		rval._cells = data_cell;
		rval._nitems = data_cell.length;
		rval._parentDataset = dataset;
		rval._sides = data_side;
		rval._cells2 = null;
		rval._sides2 = null;
		rval.makeBoundingBox();
		return rval;
	}


	/**
	 * Makes a new CORRelated region from two list regions with the same number of items.
	 */
	public static Region makeRegionCorrelated(int n, String id, DataSet pds, Region rid1, Region rid2) throws RegionException {

		// Only list-type regions can be correlated.
		if (!rid1.isTypeList() || !rid2.isTypeList()) {
			throw new RegionException("ERROR: creating region of type CORRelated. Component regions ID=" + rid1.getName() + " and ID=" + rid2.getName() + " are not compatible for Region ID=" + id, Region.getReportLocateCommand(id));
		}
		if (rid1.getNumberOfItems() != rid2.getNumberOfItems()) {
			throw new RegionException("ERROR: creating region of type CORRelated. Component regions ID=" + rid1.getName() + " and ID=" + rid2.getName() + " do not have the same number of data items for Region ID=" + id, Region.getReportLocateCommand(id));
		}
		Region rval = new Region(n, 4, id);
		// The cell arrays of both component regions are shared, not copied. _sides and _sides2
		// stay null.
		rval._cells = rid1.getCells();
		rval._nitems = rid1.getNumberOfItems();
		rval._parentDataset = pds;
		rval._sides = null;
		rval._cells2 = rid2.getCells();
		rval._sides2 = null;
		rval.makeBoundingBox();
		// getCommand rebuilds the CORRelated command from this string instead of from the cells.
		rval._correlatedData = " ID=" + rid1.getName() + " ID=" + rid2.getName() + " ";
		return rval;
	}


	/**
	 * Makes a new MATCHED_PAIR item.<p>
	 *
	 * Regions use 0-based addressing; 1-based input is converted when isOneBased is set.
	 * 
	 * @throws RegionException
	 */
	public static Region makeRegionMatchedList(int n, String id, DataSet dataset, int[] data_cells, int[] data_sides, int[] data_cells2, int[] data_sides2, boolean isOneBased) throws RegionException {

		if (null == data_cells || null == data_sides || null == data_cells2 || null == data_sides2) {
			throw new RegionException("ERROR: making region of type Matched List. ID=" + id + ". No data.", false);
		}
		int nitems = data_cells.length;
		if (nitems < 1 || data_sides.length != nitems || data_cells2.length != nitems || data_sides2.length != nitems) {
			throw new RegionException("ERROR: making region, Matched List. ID=" + id + " Items not of same length.", false);
		}
		// Convert the data to zero based
		// Error check the data
		if (isOneBased) {
			if (dataset.isCellMapperRequired()) {
				// The mapper relates the given cell number to the location in the arrays
				// where it is stored. A cell missing from the mapper is an error.
				Map cellMapper = dataset.getCellMapper();
				Integer cell_integer;
				// All four arrays are converted in place and each entry is checked as a cell/side
				// pair, first for the first pair and then for the second.
				for (int i=0;i<data_cells.length;i++) {
					// First side
					cell_integer  = (Integer) cellMapper.get(new Integer(data_cells[i]));
					if (null == cell_integer) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Required Cell not found.", Region.getReportLocateCommand(id));
					}
					data_cells[i] = cell_integer.intValue();
					data_sides[i] = data_sides[i] - 1;
					if (data_sides[i] < 0 || data_sides[i] >= dataset.getM2NX()[data_cells[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cells[i] + " Side = " + data_sides[i], Region.getReportLocateCommand(id));
					}

					// Second side
					cell_integer  = (Integer) cellMapper.get(new Integer(data_cells2[i]));
					if (null == cell_integer) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Required Cell not found.", Region.getReportLocateCommand(id));
					}
					data_cells2[i] = cell_integer.intValue();
					data_sides2[i] = data_sides2[i] - 1;
					if (data_sides2[i] < 0 || data_sides2[i] >= dataset.getM2NX()[data_cells2[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cells[i] + " Side = " + data_sides[i], Region.getReportLocateCommand(id));
					}
				}
			}
			else {
				// Without a mapper the given cell number is the data location.
				for (int i = 0;i<data_cells.length;i++) {
					data_cells[i] = data_cells[i] - 1;
					data_sides[i] = data_sides[i] - 1;
					data_cells2[i] = data_cells2[i] - 1;
					data_sides2[i] = data_sides2[i] - 1;
					if (data_cells[i] < 0 || data_cells[i] >= dataset.getNFLD()) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Cell data out of bounds. Cell = " + data_cells[i], Region.getReportLocateCommand(id));
					}
					if (data_sides[i] < 0 || data_sides[i] >= dataset.getM2NX()[data_cells[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cells[i] + " Side = " + data_sides[i], Region.getReportLocateCommand(id));
					}
					if (data_cells2[i] < 0 || data_cells2[i] >= dataset.getNFLD()) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Cell data out of bounds. Cell = " + data_cells2[i], Region.getReportLocateCommand(id));
					}
					if (data_sides2[i] < 0 || data_sides2[i] >= dataset.getM2NX()[data_cells2[i]]) {
						throw new RegionException("ERROR: creating region of type PAIR " + id + " Side data out of bounds. Cell = " + data_cells2[i] + " Side = " + data_sides2[i], Region.getReportLocateCommand(id));
					}
				}
			}
		}
		Region rval = new Region(n, 5, id);
		rval._cells = data_cells;
		rval._nitems = data_cells.length;
		rval._parentDataset = dataset;
		rval._sides = data_sides;
		rval._cells2 = data_cells2;
		rval._sides2 = data_sides2;
		rval.makeBoundingBox();
		return rval;
	}




	/**
	 * Finds the closest cell center to the given X,Y,Z coordinates, and
	 * returns a Station Region in the required cell.
	 * 
	 * @throws RegionException
	 */
	public static Region makeRegionStation(int n, String id, DataSet dataset, double[] xyz) throws RegionException {
		if (null == xyz || xyz.length < n) {
			throw new RegionException("ERROR: creating region of type station. ID=" + id + " Not enough data.", false);
		}
		double x = xyz[0];
		double y = xyz[1];
		double z;
		if (2 == n) {
			z = 0.0;
		}
		else {
			z = xyz[2];
		}
		// Look through all the cells in a brute force search
		int iMin = -1;
		// Squared distances are compared, so no square root is needed. With getNFLD() of 0, iMin
		// stays -1.
		double mindist = Float.MAX_VALUE;
		double xx,yy,zz,dist2;
		for (int i=0;i<dataset.getNFLD();i++) {
			xx = dataset.getX()[i];
			yy = dataset.getY()[i];
			zz = dataset.getZ()[i];
			dist2 = (xx-x)*(xx-x)+(yy-y)*(yy-y)+(zz-z)*(zz-z);
			// Using <= means that on a tie the cell with the highest index wins.
			if (dist2 <= mindist) {
				mindist = dist2;
				iMin = i;
			}
		}
		// Now we have the cell ID of the Station Region - the rest just builds the Region object
		Region rval = new Region(n, 8, id);
		// Our station list contains only one item, kept in a 1-member array
		rval._cells = new int[] { iMin };
		rval._nitems = 1;
		rval._parentDataset = dataset;
		rval._sides = null;
		rval._cells2 = null;
		rval._sides2 = null;
		rval.makeBoundingBox();
		// Keep the coordinates given by the user for the LOCAte command.
		rval._stationData = " " + x + " " + y + " ";
		if (3 == n) {
			rval._stationData = rval._stationData + z + " ";
		}
		return rval;
	}



	
	public static boolean getReportLocateCommand(String name) {
		// True when the name is null or does not start with a letter. It is passed as the second
		// RegionException argument by every factory.
		boolean rval = (name != null && name.length() > 0 && Character.isLetter(name.charAt(0)) ? false : true);
		return rval;
	}
	
	public int compareTo(Object other) {
		Region region = (Region)other;
		// Names are already upper-cased by makeValidName, so ignoring case only matters for names
		// set some other way.
		return _name.compareToIgnoreCase(region._name);
	}
	
	protected void rename(String name) {
		// Goes through makeValidName so matchName and compareTo keep working after a rename.
		_name = makeValidName(name);
	}

}
