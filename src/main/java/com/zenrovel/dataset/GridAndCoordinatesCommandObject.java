/*
 * Builds a mesh dataset from parsed grid, coordinate, geometry and connectivity settings. The
 * non-static inner classes Grid, Coor and Geom all read and overwrite the outer x, y, z and theta
 * arrays, so the order in which their methods run decides the final coordinates. Each Coor slot
 * made by AddCoordinateCommand fills these arrays through doit, then Geom methods scale, rotate,
 * swap or convert them in place. makeDataSet then takes the arrays (structured grids), or reads
 * coordinate, connectivity and split files (unstructured grids), or reads a meshless file, and
 * returns the resulting DataSet. nullify drops every reference once the dataset exists.
 */
package com.zenrovel.dataset;

import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.HybridConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.readers.UnstructuredConnectivityReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.IOUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * Inner classes are non-static on purpose: Grid, Coor and Geom use the enclosing object's grid
 * sizes, flags, scale/add and coordinate arrays directly.
 */
public final class GridAndCoordinatesCommandObject {
	// Global information
	public boolean isCylindrical = false;
	/**
	 * When set, z holds angles in degrees; convertToCartesian and the structured branch of
	 * makeDataSet convert them to radians and clear this flag so no second conversion happens.
	 */
	public boolean isCylindricalAnglesInDegrees = false;
	/**
	 * Set by Coor paths that load cylindrical data; the 3D structured branch of makeDataSet runs
	 * the cylindrical-to-Cartesian correction once and then clears it.
	 */
	public boolean correctForCylindricalCoordinates = false;
	public boolean doScaling = false;
	/**
	 * scale and add are applied by Coor.doScalingCoor as value*scale + add; resetScaling restores
	 * the identity pair 1.0 and 0.0.
	 */
	public double scale = 1.0;
	public double add = 0.0;
	public Grid grid = null;
	/**
	 * Up to three coordinate commands, filled in order by AddCoordinateCommand;
	 * getUnstructuredCoordinatesFileName reads only slot 0.
	 */
	public Coor [] coor = null;
	public Geom geom = null;
	public Connectivity connectivity = null;
	// data
	public int numberOfCoordinateCommands = 0;
	/**
	 * Shared vertex arrays in i-fastest order, so vertex (i,j,k) sits at index i + mverts*(j +
	 * nverts*k), where mverts = imax-1 and nverts = jmax-1.
	 */
	public double [] x = null;
	public double [] y = null;
	public double [] z = null;
	public double [] theta = null;  // only used for cylindrical
	/** Constructor. */
	public GridAndCoordinatesCommandObject() {
		grid = new Grid();
		// All three slots start empty; AddCoordinateCommand creates the Coor objects.
		coor = new Coor[3];
		geom = new Geom();
		connectivity = new Connectivity();
	}
	/** Set all data to null -- use after done -- use this to save memory. */
	public void nullify() {
		grid = null;
		geom = null;
		connectivity = null;
		// Each Coor's own data arrays are released before its slot is cleared, so nothing in the
		// command objects keeps them alive.
		if ((null != coor) && (coor.length > 0)) {
			for (int i = 0; i < coor.length; i++) {
				if (null != coor[i]) coor[i].nullify();
				coor[i] = null;
			}
		}
		coor = null;
		x = null;
		y = null;
		z = null;
		theta = null;
	}
	/**
	 * Converts every element in place; the caller's array is changed, not copied.
	 */
	public static void convertDegreesToRadians(double[]x) {
		for (int i = 0; i < x.length; i++) {
			x[i] = Math.toRadians(x[i]);
		}
	}
	/**
	 * Plain holder for unstructured connectivity settings; makeDataSet checks isHybrid before
	 * isSplit, so hybrid wins when both are set.
	 */
	public class Connectivity {
		public boolean isHybrid = false;
		public boolean isSplit = false; 
		public String fileName = null;
		public String splitFileName = null;
		/** Constructor. */
		public Connectivity() {
			super();
		}
	}
	public class Grid {
		// GRID command -- base input
		public int gridType = -1;
		public boolean isPlot3D = false;
		public String fileName = null;
		public int elements = -1;
		public int nodes = -1;
		/**
		 * Each max is one more than the vertex count in that direction: every loop in this class
		 * uses imax-1, jmax-1 and kmax-1 vertices.
		 */
		public int imax = -1;
		public int jmax = -1;
		public int kmax = -1;
		// Derived
		public boolean isUnstructured3D = false; // generally when read in -- 2d or 3d?
		// Plot3D
		public boolean isPlot3DUnformatted = false;
		public boolean isPlot3DNoIblank = false;
		/** Constructor. */
		public Grid() {
			super();
		}
		/**
		 * Only for structured, non-Plot3D grids: replaces x, y and z with a uniform lattice
		 * spanning [0,1] in each used direction.
		 */
		public void createDefaultCoordinatesForStructured() {
			if (0 != gridType) return;
			if (isPlot3D) return;
			// uniform unit-spaced coordinates, allocated here.
			int mverts = imax - 1;
			int nverts = jmax - 1;
			int pverts = Math.max(1, kmax - 1);
			int size = mverts * nverts * pverts;
			x = new double[size];
			y = new double[size];
			z = new double[size];
			// z is spread over [0,1] only when kmax > 2. Otherwise zfactor is 0 and every plane
			// sits at z=0.
			boolean is3dPlus = (kmax > 2);
			// Example: imax = 4 gives mverts = 3 and xfactor = 0.5, so x runs 0, 0.5, 1 along each
			// row; kmax = 2 gives pverts = 1 and all z = 0.
			double xfactor = 1.0/(mverts - 1);
			double yfactor = 1.0/(nverts - 1);
			double zfactor = (is3dPlus)? 1.0/(pverts - 1) : 0.0;
			double zvalue = 0.0;
			double yvalue = 0.0;
			int count = 0;
			// Loop nesting (k outer, i inner) produces the same i-fastest order every other method
			// in this class assumes.
			for (int k = 0; k < pverts; k++) {
				zvalue = k * zfactor;
				for (int j = 0; j < nverts; j++) {
					yvalue = j * yfactor;
					for (int i = 0; i < mverts; i++) {
						x[count] = i * xfactor;
						y[count] = yvalue;
						z[count] = zvalue;
						count++;
					}
				}
			}
			return;
		}
	}
	public class Geom {
		/** Constructor.*/
		public Geom() {
			super();
		}
		/** Implement the Scaling and translation. */
		public void processScale(int dir, double scale, double add) throws AcrErrorException {
			// do it now -- otherwise would need a separate scaling array.
			double[] data = x;
			// dir 0, 1 and 2 pick x, y and z; any other value leaves the x default in place.
			if (0 == dir) {
				data = x;
			}
			else if (1 == dir) {
				data = y;
			}
			else if (2 == dir) {
				data = z;
			}
			// A null array means no coordinate command has filled that direction yet, so a
			// GEOMetry command came before its COORdinate data.
			if (null == data) throw new AcrErrorException("GridAndCoordinatesCommand: Bad Sequence of COORdinate and GEOMetry commands. Error.");
			int msize = data.length;
			for (int i = 0; i < msize; i++) {
				data[i] = data[i]*scale + add;
			}
			return;
		}
		/** Implement the Rotation. */
		public void processRotate(int dirA, int dirB, double angleInDegrees, double angleOffsetDegrees) throws AcrErrorException {
			double[] dataA = x;
			double[] dataB = y;
			if (0 == dirA) {
				dataA = x;
			}
			else if (1 == dirA) {
				dataA = y;
			}
			else if (2 == dirA) {
				dataA = z;
			}
			if (0 == dirB) {
				dataB = x;
			}
			else if (1 == dirB) {
				dataB = y;
			}
			else if (2 == dirB) {
				dataB = z;
			}
			if ((null == dataA) || (null == dataB)) 
				throw new AcrErrorException("GridAndCoordinatesCommand: Bad Sequence of COORdinate and GEOMetry commands. Error.");
			// Rotate now.
			com.zenrovel.dataset.DataSet.doAcrRotateDegrees(dataA, dataB, angleInDegrees, angleOffsetDegrees);
			return;
		}
		/** Swap. */
		public void processExchange(int dirA, int dirB) throws AcrErrorException {
			double[] dataA = x;
			double[] dataB = y;
			if (0 == dirA) {
				dataA = x;
			}
			else if (1 == dirA) {
				dataA = y;
			}
			else if (2 == dirA) {
				dataA = z;
			}
			if (0 == dirB) {
				dataB = x;
			}
			else if (1 == dirB) {
				dataB = y;
			}
			else if (2 == dirB) {
				dataB = z;
			}
			if ((null == dataA) || (null == dataB)) 
				throw new AcrErrorException("GridAndCoordinatesCommand: Bad Sequence of COORdinate and GEOMetry commands. Error.");
			int msize = dataA.length;
			double work;
			// Swap now.
			for (int i = 0; i < msize; i++) {
				work = dataA[i];
				dataA[i] = dataB[i];
				dataB[i] = work;
			}
			return;
		}
		/** Process Cylinder command.*/
		public void processCylinder(double radius, double initialAngleDegrees, double finalAngleDegrees) throws AcrErrorException {
			// Overwrites x and y with a polar sector: angle varies with i, radius with j, and
			// every k plane repeats the same layout; z is left as it was.
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? (grid.kmax - 1) : 1; // allow 2d
			int size = mverts * nverts * pverts;
			x = new double[size];
			y = new double[size];
			double[] rarray = new double[nverts];
			double[] tarray = new double[mverts];
			// setup theta -- used in reverse order below.
			double initialAngleRadians = Math.toRadians(initialAngleDegrees);
			double finalAngleRadians = Math.toRadians(finalAngleDegrees);
			// finalAngleDegrees acts as a sweep added to the start angle. Example: imax = 5, start
			// 0, final 90 gives a step of 30 degrees and angles 0, 30, 60, 90.
			double deltaRadians = finalAngleRadians/(mverts - 1);
			for (int i = 0; i < mverts; i++) {
				tarray[i] = initialAngleRadians + (i * deltaRadians);
			}
			// setup array of radius.
			double length = radius;
			// Radius rises linearly from 0 at j = 0 to the given radius at j = nverts-1; jmax = 3
			// gives radii 0 and radius.
			double factor = length/(nverts - 1);
			for (int j = 0; j < nverts; j++) {
				rarray[j] = j * factor; 
			}
			double xdata, ydata;
			double cosValue, sinValue;
			double theta, radius2;
			int lindex = -1;
			for (int k = 0; k < pverts; k++) {
				for (int j = 0; j < nverts; j++) {
					for (int i = 0; i < mverts; i++) {
						// rotated -- see comment with 'tarray' above.
						theta = tarray[mverts - 1 - i];
						cosValue = Math.cos(theta);
						sinValue = Math.sin(theta);
						radius2 = rarray[j];
						xdata = radius2 * cosValue; // cylinder
						ydata = radius2 * sinValue; // cylinder
						lindex++;
						x[lindex] = xdata;
						y[lindex] = ydata;
					}
				}
			}
			return;
		}
		/** Process Annulus command.*/
		public void processAnnulus(double rmajor, double rminor, double offset, double initialAngleDegrees, double finalAngleDegrees) throws AcrErrorException {
			// Overwrites x and y with an annular sector: the inner edge is a circle of radius
			// rminor about the origin and the outer edge a circle of radius rmajor centred at
			// (offset, 0).
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? (grid.kmax - 1) : 1; // allow 2d
			int size = mverts * nverts * pverts;
			x = new double[size];
			y = new double[size];
			double initialAngleRadians = Math.toRadians(initialAngleDegrees);
			double deltaRadians = Math.toRadians(finalAngleDegrees) * (1.0/(mverts - 1));
			double smallestRadius = rminor;
			double factor2 = 1.0/(nverts - 1);
			double delta = (rmajor - smallestRadius)*factor2;
			double rangle, radius, radius2;
			double cosValue, sinValue, checkvalue;
			double xdata, ydata;
			double xoffset = 0.0;
			double yoffset = 0.0;
			int lindex = -1;
			for (int k = 0; k < pverts; k++) {
				for (int j = 0; j < nverts; j++) {
					radius2 = j * factor2;
					for (int i = 0; i < mverts; i++) {
						rangle = initialAngleRadians + ((mverts - 1 - i) * deltaRadians);
						sinValue = Math.sin(rangle);
						cosValue = Math.cos(rangle);
						// distance to the offset outer circle along this angle
						checkvalue = offset * sinValue;
						// Distance from the origin along this ray to the offset outer circle:
						// offset*cos + sqrt(rmajor^2 - (offset*sin)^2), with the square root's
						// argument clamped at 0. With offset 0 this is simply rmajor.
						checkvalue = (offset * cosValue) + Math.sqrt(Math.max(0.0, (rmajor*rmajor) - (checkvalue * checkvalue)));
						// Linear blend from rminor at j = 0 to the outer-circle distance at j =
						// nverts-1; e.g. rminor 1, outer 3, halfway along j gives radius 2.
						radius = smallestRadius + (checkvalue - smallestRadius)*radius2;
						// now add on the radius to get the location
						xdata = xoffset + radius * cosValue;
						ydata = yoffset + radius * sinValue;
						lindex++;
						x[lindex] = xdata;
						y[lindex] = ydata;
					}
				}
			}
			return;
		}
		/** Convert cylindrical (radius, theta) to Cartesian. */
		public void convertToCartesian() throws AcrErrorException {
			// Inverse of convertToRadial: reads radius from y and angle from z, then writes y =
			// r*cos and z = r*sin; x is untouched.
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? (grid.kmax - 1) : 1; // allow 2d
			int size = mverts * nverts * pverts;
			// The radius is held in y and theta in z.
			if (isCylindricalAnglesInDegrees) {
				convertDegreesToRadians(z);
				isCylindricalAnglesInDegrees = false;
			}
			double xdata, zdata;
			double cosValue, sinValue;
			double radius, theta;
			int count = -1;
			for (int k = 0; k < pverts; k++) {
				for (int j = 0; j < nverts; j++) {
					for (int i = 0; i < mverts; i++) {
						count++;
						// The tiny 1e-20 added to the radius keeps it from being exactly zero.
						radius = y[count] + 1.e-20; // note, the vector coordinate is in y.
						theta = z[count];
						cosValue = Math.cos(theta);
						sinValue = Math.sin(theta);
						xdata = radius * cosValue;
						zdata = radius * sinValue; 
						y[count] = xdata;
						z[count] = zdata;
					}
				}
			}
			// Coordinates are now Cartesian, so later code must no longer treat them as
			// cylindrical.
			isCylindrical = false;
			return;
		}
		/** Convert the Cartesian to Radial. */
		public void convertToRadial() throws AcrErrorException {
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? (grid.kmax - 1) : 1; // allow 2d
			int size = mverts * nverts * pverts;
			double ydata, radius, theta;
			int count = -1;
			for (int k = 0; k < pverts; k++) {
				for (int j = 0; j < nverts; j++) {
					for (int i = 0; i < mverts; i++) {
						count++;
						// Polar form of the (y, z) pair: radius = sqrt(y^2 + z^2), angle =
						// atan2(z, y). Example y = 0, z = 1 gives radius 1 and angle pi/2; the
						// 1e-20 keeps y from being exactly zero.
						ydata = y[count] + 1.e-20;
						radius = Math.sqrt((ydata*ydata) + (z[count]*z[count]));
						theta = Math.atan2(z[count], ydata);
						y[count] = radius;
						z[count] = theta;
					}
				}
			}
			// Marks the arrays as radius/angle so convertToCartesian and the cylindrical dataset
			// builders treat them that way.
			isCylindrical = true;
			return;
		}
	}
	/**
	 * One COORdinate command; doit fills one or all of x, y and z from a file, corner points, a
	 * range or explicit values.
	 */
	public class Coor {
		public boolean isNodes = false;
		public boolean isFileBlockFormat = false; // block-format coordinate file.
		public String fileName = null;
		/**
		 * Bit mask: 1 selects x, 2 y, 4 z; where more than one bit is set, x is checked first,
		 * then y, then z.
		 */
		public byte dir = 0;
		public boolean isPlanes = false;   // if "Planes", I, J, or K, and range (min, max)
		public int numberOfHeaderLines = 0; // number of lines to skip for a coordinate file.
		public String ijk = null; // either "range" or an integer
		public int mode = -1; // 0 or 1: range (uses 'data' below for the min/max + optional ratio),
		                       // 2: corners, 3: individual coordinates
		public boolean isVertexFlag = false;
		public double[] data = null;
		public int[] idata = null;  // used for planes commands.
		/** Empty constructor. */
		public Coor() {
			super();
		}
		public void nullify() {
			data = null;
			idata = null;
		}
		/** Process coordinate command. */
		public void doit() throws AcrException {
			// Precedence runs vertex flag, block file, any other file name, then modes 2, 0/1 and
			// 3; any other mode leaves the arrays unchanged.
			if (isVertexFlag) {
				// raw vertices
				doit_vertices();
			}
			else if (isFileBlockFormat) {
				doit_block();
			}
			else if (null != fileName) {  // vertices + header lines + free format.
				doit_vertices2();
			}
			else if (2 == mode) {
				// corners mode
				doit_corners();
			}
			else if ((0 == mode) || (1 == mode)) {
				doit_range_minmax();
			}
			else if (3 == mode) {
				doit_individual_coordinates();
			}
			return;
		}
		public void doit_vertices() throws AcrException {
			if (!doesFileExist(fileName)) throw new AcrException("COORdinate command: Bad file: " + fileName);
			LineNumberReader lines = null;
			try {
				lines = new LineNumberReader(new FileReader(fileName));
				// We know that this is fully free-format -- just give to unstructured coordinates reader.
				int coorSystem = (isCylindrical)? 1 : 0;
				UnstructuredCoordinatesReader coordinatesReader = new UnstructuredCoordinatesReader(getDim());
				coordinatesReader.read(lines, coorSystem);
				// obtain data
				x = coordinatesReader.getVertexXCoordinateArray();
				y = coordinatesReader.getVertexYCoordinateArray();
				z = coordinatesReader.getVertexZCoordinateArray();
				coordinatesReader.nullify(); coordinatesReader = null;
				IOUtilities.closeQuietly(lines);
				lines = null;
				// Cylindrical vertices are loaded as read; the Cartesian conversion is put off
				// until makeDataSet sees this flag.
				if (isCylindrical) correctForCylindricalCoordinates = true; 
			}
			catch (FileNotFoundException e) {
				throw new AcrException(e.getMessage());
			}
			finally {
				IOUtilities.closeQuietly(lines);
			}
			return;
		}
		public void doit_vertices2() throws AcrException {
			if (!doesFileExist(fileName)) throw new AcrException("COORdinate command: Bad file: " + fileName);
			LineNumberReader lines = null;
			try {
				lines = new LineNumberReader(new FileReader(fileName));
				// At present, only Vertices are supported -- no nodes.
				StructuredCoordinatesReader coordinatesReader = new StructuredCoordinatesReader(getDim(), (isCylindrical)? 1 : 0);
				// Vertex counts are handed to the reader up front; a 2D grid uses one k plane
				// whatever kmax holds.
				coordinatesReader.setIJKVerts(grid.imax - 1, grid.jmax - 1, (2 == getDim())? 1 : grid.kmax - 1);
				coordinatesReader.setToVertex();
				// need to skip header for this case
				if (0 < numberOfCoordinateCommands) {
					StructuredCoordinatesReader.skipHeaderLines(lines, numberOfHeaderLines);
				}
				coordinatesReader.read(lines);
				x = coordinatesReader.getXC();
				y = coordinatesReader.getYC();
				if (3 == getDim()) {
					z = coordinatesReader.getZC();
				}
				else {
					// 2D files carry no z column, so z becomes an all-zero array as long as x,
					// keeping all three arrays the same size.
					z = new double[x.length];
					for (int i = 0; i < z.length; i++) {
						z[i] = 0.0;
					}
				}
				if (isCylindrical) {
					theta = coordinatesReader.getTC();
				}
				coordinatesReader.nullify(); coordinatesReader = null;
				IOUtilities.closeQuietly(lines);
				lines = null;
			}
			catch (FileNotFoundException e) {
				throw new AcrException(e.getMessage());
			}
			finally {
				IOUtilities.closeQuietly(lines);
			}
			return;
		}
		public void doit_block() throws AcrException {
			if (!doesFileExist(fileName)) throw new AcrException("COORdinate command: Bad file: " + fileName);
			LineNumberReader lines = null;
			try {
				lines = new LineNumberReader(new FileReader(fileName));
				// At present, only Vertices are supported -- no nodes.
				StructuredCoordinatesReader coordinatesReader = new StructuredCoordinatesReader(getDim(), (isCylindrical)? 1 : 0);
				coordinatesReader.setIJKVerts(grid.imax - 1, grid.jmax - 1, (2 == getDim())? 1 : grid.kmax - 1);
				coordinatesReader.setToBlock();
				// need to skip header for this case
				if (0 < numberOfCoordinateCommands) {
					StructuredCoordinatesReader.skipHeaderLines(lines, numberOfHeaderLines);
				}
				coordinatesReader.read(lines);
				x = coordinatesReader.getXC();
				y = coordinatesReader.getYC();
				if (3 == getDim()) {
					z = coordinatesReader.getZC();
				}
				else {
					z = new double[x.length];
					for (int i = 0; i < z.length; i++) {
						z[i] = 0.0;
					}
				}
				if (isCylindrical) {
					theta = coordinatesReader.getTC();
				}
				coordinatesReader.nullify(); coordinatesReader = null;
				IOUtilities.closeQuietly(lines);
				lines = null;
			}
			catch (FileNotFoundException e) {
				throw new AcrException(e.getMessage());
			}
			finally {
				IOUtilities.closeQuietly(lines);
			}
			
			return;
		}
		/** Convert the corners format.
		 *  for 2d, the corners are ordered (0,0), (1,0), (0,1), (1,1) in index space.
		 */
		public void doit_corners() throws AcrException {
			int dim = getDim();
			// Needs 4 corners times dim values in 2D (8) and 8 corners times 3 values in 3D (24).
			if ((null == data) || (data.length < (4*((3==dim)?2:1)*dim))) {
				throw new AcrException("COORdinate command: Not enough data.");
			}
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? (grid.kmax - 1) : 1; // allow 2d
			int size = mverts * nverts * pverts;
			x = new double[size];
			y = new double[size];
			z = new double[size];
			double x1, x2, x3, x4, x5, x6, x7, x8, y1, y2, y3, y4, y5, y6, y7, y8;
			double z1, z2, z3, z4, z5, z6, z7, z8;
			if (2 == dim) {
				x1 = data[0];
				y1 = data[1];
				x2 = data[2];
				y2 = data[3];
				x3 = data[4];
				y3 = data[5];
				x4 = data[6];
				y4 = data[7];
				// 2D corners are given as (x, y) pairs; z is passed as 0 for each corner and the z
				// array is then set to zero.
				corners_2d(x, y, z, mverts, nverts, x1, y1, 0.0, x2, y2, 0.0, x3, y3, 0.0, x4, y4, 0.0);
				for (int i = 0; i < size; i++) {
					z[i] = 0.0;
				}
			}
			else {
				x1 = data[0];
				y1 = data[1];
				z1 = data[2];
				x2 = data[3];
				y2 = data[4];
				z2 = data[5];
				x3 = data[6];
				y3 = data[7];
				z3 = data[8];
				x4 = data[9];
				y4 = data[10];
				z4 = data[11];
				x5 = data[12];
				y5 = data[13];
				z5 = data[14];
				x6 = data[15];
				y6 = data[16];
				z6 = data[17];
				x7 = data[18];
				y7 = data[19];
				z7 = data[20];
				x8 = data[21];
				y8 = data[22];
				z8 = data[23];
				corners_3d(x, y, z, mverts, nverts, pverts, x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4, x5, y5, z5, x6, y6, z6, x7, y7, z7, x8, y8, z8);
				// convert from p-r back to x,y,z (cartesian)
				if (isCylindrical) correctForCylindricalCoordinates = true; 
			}	
			
			return;
		}
		/** Apply individual coordinates. */
		public void doit_individual_coordinates() throws AcrException {
			if (null == data) throw new AcrException("COORdinate command: Not enough data.");
			// Vertex count along the single direction chosen by dir.
			int msize = getMvertsFromDirection(); 
			double [] useData = null;
			if (isNodes) {
				// Node values (msize+1 of them) become msize vertex values; the node array is
				// dropped afterwards.
				useData = makeVerticesFromNodes(msize, data);
				data = null; // removes the array data, too.
			}
			else {
				if (data.length != msize) throw new AcrException("COORdinate command: mismatch in data.");
				useData = data;
			}
			// scaling
			doScalingCoor(useData, msize);
			ExpandCoordinatesToBlock(useData);
			if (isCylindrical) correctForCylindricalCoordinates = true;
			useData = null;
		}
		/** Convert range min-max-ratio format. */
		public void doit_range_minmax() throws AcrException {
			if (null == data) throw new AcrException("COORdinate command: Not enough data.");
			int msize = getMvertsFromDirection(); 
			// Node-based ranges generate one more point than there are vertices, which
			// makeVerticesFromNodes then reduces back to msize.
			int npoints = (isNodes)? msize + 1 : msize;
			double [] useData = null;
			if (1 == mode) {
				if ((null == data) || (data.length < 2)) throw new AcrException("COORdinate command: Not enough data.");
				// Mode 1 takes start data[0], end data[1] and an optional third value (default
				// 1.0) passed as the ratio.
				useData = StructuredDataSet.makeStretchedCartesianDistributionGeometricRatio(data[0], data[1], npoints, (data.length > 2)? data[2] : 1.0);
			}
			else if (0 == mode) {
				if ((null == data) || (data.length < 1)) throw new AcrException("COORdinate command: Not enough data.");
				// Mode 0 starts at 0 and takes the end from data[0], with an optional second value
				// (default 1.0) passed as the ratio.
				useData = StructuredDataSet.makeStretchedCartesianDistributionGeometricRatio(0., data[0], npoints, (data.length > 1)? data[1] : 1.0);
			}
			if (isNodes) {
				useData = makeVerticesFromNodes(msize, useData);
			}
			// scaling
			doScalingCoor(useData, msize);
			ExpandCoordinatesToBlock(useData);
			if (isCylindrical) correctForCylindricalCoordinates = true;
			useData = null;
		}
		/**
		 * Applies the outer scale and add to the first size entries in place. Example: scale 2,
		 * add 1 maps 3 to 7.
		 */
		public void doScalingCoor(double [] useData, int size) {
			for (int i = 0; i < size; i++) {
				useData[i] = (scale * useData[i]) + add;
			}
		}
		public double [] makeVerticesFromNodes(int msize, double [] useData) throws AcrException {
			// used only if Nodes are deduced....
			double[] data2 = null;
			// Requires exactly msize+1 nodes. Example: msize 3, nodes 0, 1, 2, 3 give vertices 0,
			// 1.5, 3; the end values are kept and interior vertex i is the mean of nodes i and
			// i+1.
			if (useData.length != (msize + 1)) throw new AcrException("COORdinate command: mismatch in data.");
			// array copy shift
			data2 = new double[msize];
			int icount = msize - 1;
			data2[0] = useData[0];
			data2[icount] = useData[icount + 1];
			for (int i = 1; i < msize - 1; i++) {
				data2[i] = .5 * (useData[i] + useData[i + 1]);
			}
			return data2;
		}
		public boolean isX() { return (1 == (dir & 1)); }
		public boolean isY() { return (2 == (dir & 2)); }
		public boolean isZ() { return (4 == (dir & 4)); }
		public int getMvertsFromDirection() {
			// If no direction bit is set, 3 is returned as the count.
			int msize = 3;
			if (isX()) {
				msize = grid.imax - 1;
			}
			else if (isY()) {
				msize = grid.jmax - 1;
			}
			else if (isZ()) {
				msize = grid.kmax - 1;
			}
			return msize;
		}
		public void ExpandCoordinatesToBlock(double [] data) {
			// first, determine dimensions;
			int mverts = grid.imax - 1;
			int nverts = grid.jmax - 1;
			int pverts = (3 == getDim())? Math.max(1, grid.kmax - 1) : 1; // allow 2d
			double[] data2 = new double[mverts*nverts*pverts];
			// expand
			int count = 0;
			if (isX()) {
				for (int k = 0; k < pverts; k++) {
					for (int j = 0; j < nverts; j++) {
						for (int i = 0; i < mverts; i++) {
							data2[count] = data[i];
							count++;
						}
					}
				}
				x = data2;
			}
			else if (isY()) {
				for (int k = 0; k < pverts; k++) {
					for (int j = 0; j < nverts; j++) {
						for (int i = 0; i < mverts; i++) {
							data2[count] = data[j];
							count++;
						}
					}
				}
				y = data2;
			}
			else if (isZ()) {
				for (int k = 0; k < pverts; k++) {
					for (int j = 0; j < nverts; j++) {
						for (int i = 0; i < mverts; i++) {
							data2[count] = data[k];
							count++;
						}
					}
				}
				z = data2;
			}
			return;
		}
	}
	public int getDim() {
		// kmax of 2 still counts as 2D, because it holds only one vertex plane; the unstructured
		// flag forces 3D whatever kmax is.
		return (grid.kmax > 2 || grid.isUnstructured3D)? 3 : 2;
	}
	public boolean isGridless() {
		return (2 == grid.gridType);
	}
	public boolean isHybrid() {
		return connectivity.isHybrid;
	}
	public boolean isSplit() {
		return connectivity.isSplit;
	}
	public boolean isUnstructured() {
		return (1 == grid.gridType);
	}
	public String getConnectivityFileName() {
		return connectivity.fileName;
	}
	public String getSplitFileName() {
		return connectivity.splitFileName;
	}
	public String getUnstructuredCoordinatesFileName() throws AcrErrorException {
		// Only unstructured grids have a coordinate file name in slot 0.
		if ((0 == grid.gridType) || (2 == grid.gridType)) // we should not have called this one. Logic error.
			throw new AcrErrorException("GCO: Bad call for structured/gridless type.");
		// Slot 0 must have been created by AddCoordinateCommand and given a file name before this
		// is called.
		if (null == coor[0].fileName) throw new AcrErrorException("COOR: Bad coordinate command for unstructured.");
		return coor[0].fileName;
	}
	public void resetScaling() {
		doScaling = false;
		scale = 1.0;
		add = 0.0;
	}
	public void AddCoordinateCommand() throws AcrErrorException {
		// Three slots exist, so the fourth call fails before it can index past the array.
		if ((numberOfCoordinateCommands > 2))
			throw new AcrErrorException("Error: Cannot have more than 3 coordinate commands.");
		coor[numberOfCoordinateCommands] = new Coor();
		numberOfCoordinateCommands++;
	}
	/** Utility to check for a file matching the string name. */
	public static boolean doesFileExist(String testFileName) {
		boolean state = false;
		// Null, empty and blank names count as missing; otherwise the path must name a readable
		// regular file, not a directory.
		if ((null != testFileName) && (testFileName.length() >= 1) && (testFileName.trim().length() >= 1)) {
			File file1 = new File(testFileName);
			if (file1.exists() && file1.isFile() && file1.canRead()) {
				state = true;
			}
		}
		return state;
	}
	/** This unstructured is rectilinear -- 2D. */
	public static void corners_2d(double[]xa, double[]ya, double[]za, int mverts, int nverts,
			double x1, double y1, double z1, double x2, double y2, double z2, double x3, double y3, double z3, double x4, double y4, double z4) throws AcrException {
		// four points -- use isoparametric to generate rectilinear interpolation, pro tem
		//   		y
		//		        3----------4
		//			    |			 |
		//			    |    c     |
		//        ----|    .     |-----------x
		//     	        |			 |
		//			    1----------2
		double dxi = 1.0/(mverts - 1);
		double deta = 1.0/(nverts - 1);
		int meshCount = -1;
		double xi, eta;
		// Fills the grid row by row with xi and eta each running 0 to 1 and i fastest, matching
		// the shared array layout.
		for (int j = 0; j < nverts; j++) {
			eta = j * deta;
			for (int i = 0; i < mverts; i++) {
				xi = i * dxi;
				xa[++meshCount] = isoparametric_quad(x1, x2, x3, x4, xi, eta);
				ya[meshCount] = isoparametric_quad(y1, y2, y3, y4, xi, eta);
				za[meshCount] = isoparametric_quad(z1, z2, z3, z4, xi, eta);
			}
		}
		return;
	}
	public static double isoparametric_quad(double x1, double x2, double x3, double x4, double xi, double eta) {
		double x1a, x2a, x3a, x4a, scale1;
		x1a = 1.0 - xi;
		x2a = xi;
		x3a = 1.0 - eta;
		x4a = eta;
		// Bilinear blend: corner 1 at (0,0), 2 at (1,0), 3 at (0,1), 4 at (1,1). At xi = eta = 0.5
		// each weight is 0.25, giving the average of the four corners.
		scale1 = x1a*x3a*x1 + x2a*x3a*x2 + x1a*x4a*x3 + x2a*x4a*x4;
		return scale1;
	}
	public static void corners_3d(double[]xa, double[]ya, double[]za, int mverts, int nverts, int pverts,
			double x1, double y1, double z1, double x2, double y2, double z2, double x3, double y3, double z3, double x4, double y4, double z4,
			double x5, double y5, double z5, double x6, double y6, double z6, double x7, double y7, double z7, double x8, double y8, double z8) throws AcrException {
		//    7-----8
		// 	 /|    /|
		//  5-----6 |
		//  | 3---|-4   y
		//  |/    |/    |
		//  1-----2     ----x
		double dxi = 1.0/(mverts - 1);
		double deta = 1.0/(nverts - 1);
		// zeta runs 0 to 1 across the k planes, so corners 1 to 4 form the k = 0 face and corners
		// 5 to 8 the last face.
		double dzeta = 1.0/(pverts - 1);
		int meshCount = -1;
		double xi, eta, zeta;
		for (int k = 0; k < pverts; k++) {
			zeta = k *dzeta;
			for (int j = 0; j < nverts; j++) {
				eta = j * deta;
				for (int i = 0; i < mverts; i++) {
					xi = i * dxi;
					xa[++meshCount] = isoparametric_hex(x1, x2, x3, x4, x5, x6, x7, x8, xi, eta, zeta);
					ya[meshCount] = isoparametric_hex(y1, y2, y3, y4, y5, y6, y7, y8, xi, eta, zeta);
					za[meshCount] = isoparametric_hex(z1, z2, z3, z4, z5, z6, z7, z8, xi, eta, zeta);
				}
			}
		}
		return;
	}
	public static double isoparametric_hex(double x1, double x2, double x3, double x4, double x5, double x6, double x7, double x8, double xi, double eta, double zeta) {
		double x1a, x3a, x5a, scale1;
		x1a = 1.0 - xi;
		x3a = 1.0 - eta;
		x5a = 1.0 - zeta;
		// Trilinear blend: each corner's weight is the product of xi or 1-xi, eta or 1-eta and
		// zeta or 1-zeta for its position; at the cube centre all eight weights are 0.125.
		scale1 = x1a*x3a*x5a*x1 + xi*x3a*x5a*x2 + x1a*eta*x5a*x3 + xi*eta*x5a*x4
				+ x1a*x3a*zeta*x5 + xi*x3a*zeta*x6 + x1a*eta*zeta*x7 + xi*eta*zeta*x8;
		return scale1;
	}
	public DataSet makeDataSet() throws AcrException, IOException {
		// A GRID command must have set gridType; Plot3D files are then handled on their own before
		// the type switch.
		if (grid.gridType < 0) throw new AcrException("GRID command not present. Fatal error in input file.");
		int gridType = grid.gridType;
		DataSet ds = null;
		if (grid.isPlot3D) {
			return makePlot3D();
		}
		int dim = getDim();
		// Coordinate-system code passed to the readers and dataset builders: 0 Cartesian, 1
		// cylindrical.
		int coordinates = (0);
		if (isCylindrical) coordinates = (1);
		switch (gridType) {
			case 1 :
				// unstructured.
				String connectivitybName = getConnectivityFileName();
				String coordinatesName = getUnstructuredCoordinatesFileName();
				// Each unstructured branch reads the coordinates first, because the connectivity
				// reader is handed the filled coordinate reader.
				if (isHybrid()) {
					// hybrid
					int datasetType = (4);                        // hybrid
					LineNumberReader coordinatesLines = null;
					coordinatesLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(coordinatesName);
					ConnectivityReader cr = null;
					UnstructuredCoordinatesReader ucr = new UnstructuredCoordinatesReader(dim);
					// The reader is closed even when reading fails; the exception still reaches
					// the caller.
					try { ucr.read(coordinatesLines, coordinates); } finally { IOUtilities.closeQuietly(coordinatesLines); }
					coordinatesLines = null;
					LineNumberReader connectivityLines = null;
					connectivityLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(connectivitybName);
					switch (datasetType) {
						case (2) :
							cr = new UnstructuredConnectivityReader(dim);
							break;
						case (4) :
							cr = new HybridConnectivityReader(dim);
							break;
						default :
							throw new AcrException("Unsupported dataset type.");
					}
					try { cr.read(connectivityLines, ucr); } finally { IOUtilities.closeQuietly(connectivityLines); }
					connectivityLines = null;
					ds = UnstructuredDataSet.makeDataSet(dim, datasetType, coordinates, cr, ucr);
					cr = null;
					ucr = null;
				}
				else if (isSplit()) {
					String splitsname = getSplitFileName();
					int datasetType = (3);                        // split
					LineNumberReader coordinatesLines = null;
					coordinatesLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(coordinatesName);
					UnstructuredConnectivityReader cr = null;
					UnstructuredCoordinatesReader ucr = new UnstructuredCoordinatesReader(dim);
					try { ucr.read(coordinatesLines, coordinates); } finally { IOUtilities.closeQuietly(coordinatesLines); }
					coordinatesLines = null;
					LineNumberReader connectivityLines = null;
					connectivityLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(connectivitybName);
					LineNumberReader splitLines = null;
					splitLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(splitsname);
					// The split reader reads after the connectivity reader and takes that reader
					// as input, so this order is needed.
					if (3 == datasetType) {
						cr = new UnstructuredConnectivityReader(dim);
						SplitsReader sr = new SplitsReader(dim);
						try {
							cr.read(connectivityLines, ucr);
							sr.read(splitLines, cr);
						}
						finally {
							IOUtilities.closeQuietly(connectivityLines);
							IOUtilities.closeQuietly(splitLines);
						}
						splitLines = null;
						connectivityLines = null;
						ds = UnstructuredDataSet.makeDataSet(dim, datasetType, coordinates, cr, ucr, sr);
						sr = null;
					}
					else {
						throw new AcrException("Unsupported dataset type.");
					}
					cr = null;
					ucr = null;
				}
				else {
					// Full connectivity -- tris and polygons and mixed, too -- no splits
					int datasetType = (2);                        // Full connectivity -- same as SK_Format type 'unstructured_connectivity'
					LineNumberReader coordinatesLines = null;
					coordinatesLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(coordinatesName);
					ConnectivityReader cr = null;
					UnstructuredCoordinatesReader ucr = new UnstructuredCoordinatesReader(dim);
					try { ucr.read(coordinatesLines, coordinates); } finally { IOUtilities.closeQuietly(coordinatesLines); }
					coordinatesLines = null;
					LineNumberReader connectivityLines = null;
					connectivityLines = GetLineNumberReader.getLineNumberReaderFromFileOrURL(connectivitybName);
					switch (datasetType) {
						case (2) :
							cr = new UnstructuredConnectivityReader(dim);
							break;
						case (4) :
							cr = new HybridConnectivityReader(dim);
							break;
						default :
							throw new AcrException("Unsupported dataset type.");
					}
					try { cr.read(connectivityLines, ucr); } finally { IOUtilities.closeQuietly(connectivityLines); }
					connectivityLines = null;
					ds = UnstructuredDataSet.makeDataSet(dim, datasetType, coordinates, cr, ucr);
					cr = null;
					ucr = null;
				}
				break;
			case 0 :
				// Structured.
				grid.kmax = Math.max(grid.kmax, 1);  // 2D grids get a kmax of at least 1
				if ((3 == dim) && (1 == coordinates)) {
					int mverts = grid.imax - 1;
					int nverts = grid.jmax - 1;
					int pverts = grid.kmax - 1;
					// convert from degrees to radians, if there is an existing z + cylir command
					if (isCylindricalAnglesInDegrees) {
						convertDegreesToRadians(z);
						isCylindricalAnglesInDegrees = false;
					}
					// Runs the deferred cylindrical correction set by the Coor paths on y and z,
					// then clears the flag so it happens only once.
					if (correctForCylindricalCoordinates) {
						// Convert from angle and rad in y,z to  x, y rect
						StructuredCoordinatesReader.correctForCylindricalSystem(dim, mverts, nverts, pverts, y, z);
						correctForCylindricalCoordinates = false;
					}
				}
				// Cartesian grids go to makeDataSet; cylindrical grids also pass theta to
				// makeCylindricalDataSet.
				if (0 == coordinates) {
					ds = StructuredDataSet.makeDataSet(dim, (0), (coordinates), x, y, z, grid.imax, grid.jmax, grid.kmax);
				}
				else {
					ds = StructuredDataSet.makeCylindricalDataSet(dim, (0), (coordinates), x, y, z, theta, grid.imax, grid.jmax, grid.kmax);
				}
				break;
			case 2 :{
				// meshless
				String fileName = grid.fileName;
				LineNumberReader lnr = null;
				lnr = GetLineNumberReader.getLineNumberReaderFromFileOrURL(fileName);
				MeshlessReader reader = null;
				// Meshless points come from the GRID file name itself, not from a coordinate
				// command.
				try { reader = MeshlessReader.read(lnr); } finally { IOUtilities.closeQuietly(lnr); }
				lnr = null;
				ds = UnstructuredDataSet.makeDataSet(coordinates, reader);
				reader = null;
			}
			break;
			// Any other gridType yields a null DataSet.
			default :
				break;
		}
		return ds;
	}
	private DataSet makePlot3D() throws AcrException {
		// Let's first build the reader, and let the reader retain info and obtain necessary info, too...
		try {
			LineNumberReader lnr = new LineNumberReader(new FileReader(grid.fileName));
			// Sizes start at zero; the reader works out the dimension and vertex counts from the
			// file itself.
			StructuredCoordinatesReader reader = new StructuredCoordinatesReader((0));
			reader.setToPLOT3D();
			reader.setIJKVerts(0, 0, 0); // Just set to zero. Let Reader method determn.
			// An error about excess coordinate data is ignored and the data already read is kept;
			// every other reader error is rethrown.
			try{reader.read(lnr);} catch(AcrException ex){if (!ex.getMessage().startsWith("Excess Coordinates data")) throw ex;} finally {IOUtilities.closeQuietly(lnr);}
			// get sizes from the reader.
			int dim = reader.getDim();
			double [] xc = reader.getXC();
			double [] yc = reader.getYC();
			double [] zc = null;
			// The grid maxima are rebuilt from the reader's vertex counts so later getDim and grid
			// users see the file's sizes; 2D sets kmax to 1.
			grid.imax = reader.getIVerts() + 1;
			grid.jmax = reader.getJVerts() + 1;
			if (3 == dim) {
				grid.kmax = reader.getKVerts() + 1;
				zc = reader.getZC();
			}
			else
				grid.kmax = 1;
			DataSet ds = null;
			// A positive coordinate system from the file means cylindrical data, so the reader's
			// theta is stored in the shared field and passed on.
			if ((reader.getCoordinateSystem() > 0)) {
				theta = reader.getTC();
				ds = StructuredDataSet.makeCylindricalDataSet(dim, (0), (0), xc, yc, zc, theta, grid.imax, grid.jmax, grid.kmax);
			}
			else {
				ds = StructuredDataSet.makeDataSet(dim, (0), (0), xc, yc, zc, grid.imax, grid.jmax, grid.kmax);
			}
			return ds;
		}
		catch(Throwable thr) {thr.printStackTrace(); throw new AcrException(thr.getMessage());}
		
	}
}
