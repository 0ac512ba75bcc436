/*
 * Loads structured grid coordinates from a line reader into one array per axis. The layout is
 * chosen by the type set beforehand. Block format has an optional dimension line, then all x
 * values, all y values and all z values. PLOT3D adds a leading block-count line, which must be 1,
 * before a block body. Vertex format gives each vertex's x, y and optional z together, and its I,
 * J, K counts must already be set through setIJKVerts. read dispatches on the type and, when the
 * coordinate system is 1, converts cylindrical values to Cartesian afterwards; errors surface as
 * AcrException.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;

public final class StructuredCoordinatesReader
{
	/**
	 * Appended to format errors so the user rechecks dimension, grid type and coordinate system
	 * choices before loading again.
	 */
	private final String MESSAGE = "\n\nPlease make sure that the correct options are selected before loading data,\n"
			+ "such as grid dimensions (2D/3D), grid type, coordinate system etc.";

	protected int _Nblocks;
	protected int _Iverts;
	protected int _Jverts;
	protected int _Kverts;
	protected int _Ndim;	// 2 for 2D; 3 for 3D.
	/**
	 * Layout selector: 0 is block format and also the fallback for any unknown value, 1 is PLOT3D,
	 * 2 is vertex format.
	 */
	protected int _type;
	protected int _nverts;
	/**
	 * A value of 1 marks cylindrical input, which read converts after loading; other values leave
	 * the coordinates as read.
	 */
	protected int _coordinateSystem;
	/**
	 * Only stored and returned here; the actual skipping is done by skipHeaderLines.
	 */
	protected int _headerLines;

	/**
	 * Coordinates as _xc[axis][vertex], allocated by the layout readers with _Ndim rows of _nverts
	 * entries each.
	 */
	protected double[][] _xc;
	/**
	 * Angles kept by the cylindrical conversion; stays null unless read converted a 3D grid.
	 */
	protected double[] _tc;

	public StructuredCoordinatesReader(int ndim)
	{
		this(ndim, 0);
	}

	/**
	 * All fields are reset before the arguments are applied; an ndim of 0 lets readBlockFormat
	 * take the dimension from the token count of the dimension line.
	 */
	public StructuredCoordinatesReader(int ndim, int coordinateSystem)
	{
		_Nblocks = 1;
		_Iverts = 0;
		_Jverts = 0;
		_Kverts = 0;
		_Ndim = 0;
		_type = 0;
		_nverts = 0;
		_coordinateSystem = 0;
		_headerLines = 0;
		_xc = null;
		_tc = null;

		_Ndim = ndim;
		_coordinateSystem = coordinateSystem;
	}

	/**
	 * Drops the coordinate arrays; afterwards getCoordinates and getTC return null and the
	 * per-axis getters throw NullPointerException.
	 */
	public void nullify()
	{
		_xc = null;
		_tc = null;
	}

	public void setToPLOT3D()		{ _type = 1; }
	public void setToVertex()		{ _type = 2; }
	public void setToBlock()		{ _type = 0; }
	public void setTo2D()			{ _Ndim = 2; }
	public void setTo3D()			{ _Ndim = 3; }
	public int  getType()			{ return _type; }
	public int  getDim()			{ return _Ndim; }
	public int  getIVerts()		{ return _Iverts; }
	public int  getJVerts()		{ return _Jverts; }
	public int  getKVerts()		{ return _Kverts; }
	public int  getVerts()			{ return _nverts; }
	/**
	 * These return the live arrays, not copies; getZC needs a 3D grid because _xc has only _Ndim
	 * rows, and all per-axis getters fail before a read has allocated _xc.
	 */
	public double[] getXC()		{ return _xc[0]; }
	public double[] getYC()		{ return _xc[1]; }
	public double[] getZC()		{ return _xc[2]; }
	public double[] getTC()		{ return _tc; }
	public double[][] getCoordinates()		{ return _xc; }
	public int  getCoordinateSystem()	{ return _coordinateSystem; }
	public int  getNumberOfHeaderLines()	{ return _headerLines; }
	public void setNumberOfHeaderLines(int nhlines)	{ _headerLines = nhlines; }
	public void setIJKVerts(int iv, int jv, int kv)
	{
		_Iverts = iv; _Jverts = jv; _Kverts = kv; _nverts = iv * jv * kv;
	}
	/**
	 * I/O failures are printed and rethrown as AcrException carrying the same message.
	 */
	public void read(LineNumberReader lnreader)
			throws AcrException
	{
		try
		{
			switch(getType())
			{
				case 1: readPLOT3DFormat(lnreader); break;
				case 2: _Nblocks = 1; readVertexFormat(lnreader); break;
				case 0: default: _Nblocks = 1; readBlockFormat(lnreader); break;
			}

			if (1 == _coordinateSystem) correctForCylindricalSystem();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			throw new AcrException(ioe.getMessage());
		}
	}


	/**
	 * The first line must hold exactly one token, the block count; only 1 is accepted, after which
	 * the rest of the stream is read as a single block.
	 */
	private void readPLOT3DFormat(LineNumberReader lnreader)
			throws
			AcrException,
			IOException
	{
		StringTokenizer stknzr = null;
		try
		{
			stknzr = new StringTokenizer(lnreader.readLine());
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			throw new AcrException(ioe.getMessage());
		}

		if (1 != stknzr.countTokens())
			throw new AcrException("Possibly Corrupted PLOT3D file: "
				+ "First record should have 1 integer." + MESSAGE);

		try
		{
			int nblocks = Integer.parseInt(stknzr.nextToken());
			if (1 != nblocks) throw new AcrException("MultiBlock: currently not"
					+ " implemented.");

			_Nblocks = nblocks;

			stknzr = null;
			readBlockFormat(lnreader);
		}
		catch (NumberFormatException nfe)
		{
			stknzr = null;
			throw new AcrException("Possibly Corrupted first record in PLOT3D file."
					+ MESSAGE);
		}
	} // End readPLOT3DFormat(LineNumberReader)



	private void readBlockFormat(LineNumberReader lnreader)
		throws AcrException, IOException
	{
		if (_Iverts < 2 || _Jverts < 2)
		{
			StringTokenizer stknzr = new StringTokenizer(lnreader.readLine());
			int ndim = stknzr.countTokens();
			if (0 == _Ndim)
			{
				if (2 == ndim) { _Ndim = 2; }
				else if (3 == ndim) { _Ndim = 3; }
				else throw new AcrException("Possibly Corrupted coordinates file."
					+ MESSAGE);
			}
			else
			{
				if (ndim != _Ndim) throw new AcrException("Possibly Corrupted coordinates "
					+ "file." + MESSAGE);
			}

			try
			{
				_Iverts = Integer.parseInt(stknzr.nextToken());
				_Jverts = Integer.parseInt(stknzr.nextToken());
				if (3 == _Ndim) _Kverts = Integer.parseInt(stknzr.nextToken());
				else _Kverts = 1;
				stknzr = null;
			}
			catch (NumberFormatException nfe)
			{
				throw new AcrException("Possibly Corrupted record in coordinates."
					+ MESSAGE);
			}
		}

		/* Reset to 2D if Kverts < 2, regardless of how the input is setup.
		 */
		if (_Kverts < 2) { _Ndim = 2; System.out.println("PLOT3d: resetting ndim to 2."); }

		// For the example above this gives 1000 entries per axis.
		_nverts = _Iverts * _Jverts * _Kverts;

		_xc = new double[_Ndim][];
		for (int yy=0; yy < _Ndim; ++yy) _xc[yy] = new double[_nverts];


		/* Reading data.
		 */
		StreamTokenizer streader = new StreamTokenizer(lnreader);
		// Characters 0 to 32 separate tokens, and digits, '.', '+', '-' and d, e, f in either case
		// build them, so a value such as 1.5e-3 stays one token for Double.parseDouble.
		streader.resetSyntax();
		streader.whitespaceChars(0,32);
		streader.eolIsSignificant(false);
		streader.slashStarComments(false);
		streader.slashSlashComments(false);

		streader.wordChars(100,100);	/* d */
		streader.wordChars(101,101);	/* e */
		streader.wordChars(102,102);	/* f */
		streader.wordChars(68,68);	/* D */
		streader.wordChars(69,69);	/* E */
		streader.wordChars(70,70);	/* F */
		streader.wordChars(48,57);	/* 0, 1,...,9 */
		streader.wordChars(46,46);	/* . */
		streader.wordChars(45,45);	/* - */
		streader.wordChars(43,43);	/* + */

		// ic counts values read, and max is the total expected; e.g. with 4 vertices in 3D, values
		// 0 to 3 fill x, 4 to 7 fill y, 8 to 11 fill z, and a 13th value raises "Excess
		// Coordinates data", while a short file leaves the remaining entries at 0.0.
		double coord = 0.0f;
		int ic = -1;
		int ys = _nverts;
		int zs = _nverts * 2;
		int ze = _nverts * 3;
		int max = _nverts * _Ndim;

		try
		{
			while(streader.nextToken() != StreamTokenizer.TT_EOF)
			{
				try { coord = Double.parseDouble(streader.sval); }
				catch (NumberFormatException nfe)
				{
					nfe.printStackTrace();
					throw new AcrException("Number Format Exception in input."
						+ MESSAGE);
				}

				if (++ic > max) break;

				if ((ic >= 0) && (ic < ys)) _xc[0][ic] = coord;
				else if ((ic >= ys) && (ic < zs)) _xc[1][ic - ys] = coord;
				else if ((3 == _Ndim) && (ic >= zs) && (ic < ze)) _xc[2][ic - zs] = coord;
				else throw new AcrException("Excess Coordinates data." + MESSAGE);
			}
		}
		finally
		{
			streader = null;
		}
	} // End readBlockFormat(LineNumberReader)


	/**
	 * Reads r from the y row and the angle from the z row in radians, writes r cos t and r sin t
	 * back into those rows and keeps the angle in _tc; e.g. r 2 and t π/2 give y ≈ 0 and z 2. The
	 * loops simply walk all _nverts entries in storage order.
	 */
	private void correctForCylindricalSystem()
	{
		if (2 == _Ndim) return;

		int idx = 0;

		/* r & theta are stored in the y & z ordinates respectively.
		 * (x,r,t) ==> (x,y,z) = (x,rcos(t),rsin(t))
		 * x remains as is; theta is kept in _tc.
		 */
		double tx, ty, tr, tt;
		_tc = new double[_nverts];

		for (int kk=0; kk < _Kverts; ++kk)
			for (int jj=0; jj < _Jverts; ++jj)
				for (int ii=0; ii < _Iverts; ++ii)
				{
					tt = _xc[2][idx];
					tr = _xc[1][idx];
					tx = tr * Math.cos(tt);
					ty = tr * Math.sin(tt);
					_xc[1][idx] = tx;
					_xc[2][idx] = ty;
					_tc[idx] = tt;
					++idx;
				}
	} // end correctForCylindricalSystem()



	/**
	 * Converts in place, with xx holding radii and yy angles in radians, e.g. r 1 and t 0 give (1,
	 * 0); an ndim of 2 leaves both arrays untouched, and iverts*jverts*kverts entries are
	 * converted from index 0.
	 */
	public static void correctForCylindricalSystem(
			int ndim, int iverts, int jverts, int kverts, double[] xx, double[] yy)
	{
		if (2 == ndim) return;

		int idx = 0;

		/* r & theta are stored in xx & yy respectively.
		 * (r,t) ==> (rcos(t),rsin(t))
		 */
		double theta, radius, xt, yt;
		for (int kk=0; kk < kverts; ++kk)
			for (int jj=0; jj < jverts; ++jj)
				for (int ii=0; ii < iverts; ++ii)
				{
					theta = yy[idx];
					radius = xx[idx];
					xt = radius * Math.cos(theta);
					yt = radius * Math.sin(theta);
					xx[idx] = xt;
					yy[idx] = yt;
					++idx;
				}
	} // end correctForCylindricalSystem()


	/**
	 * Relies on the preset I, J, K counts and reads one x, y and optional z group per vertex.
	 */
	private void readVertexFormat(LineNumberReader lnreader)
		throws AcrException, IOException
	{
		_nverts = _Iverts * _Jverts * _Kverts;

		_xc = new double[_Ndim][];
		for (int yy=0; yy < _Ndim; ++yy) _xc[yy] = new double[_nverts];


		/* Reading data.
		 */
		StreamTokenizer streader = new StreamTokenizer(lnreader);
		streader.resetSyntax();
		streader.whitespaceChars(0,32);
		streader.eolIsSignificant(false);
		streader.slashStarComments(false);
		streader.slashSlashComments(false);

		streader.wordChars(100,100);	/* d */
		streader.wordChars(101,101);	/* e */
		streader.wordChars(102,102);	/* f */
		streader.wordChars(68,68);	/* D */
		streader.wordChars(69,69);	/* E */
		streader.wordChars(70,70);	/* F */
		streader.wordChars(48,57);	/* 0, 1,...,9 */
		streader.wordChars(46,46);	/* . */
		streader.wordChars(45,45);	/* - */
		streader.wordChars(43,43);	/* + */


		double xval = 0.0f;
		double yval = 0.0f;
		double zval = 0.0f;
		int ic = -1;
		int stoken = -2;
		// ic is the index of the last stored vertex, so end of input is accepted only once ic
		// reaches max; e.g. 4 vertices need ic 3.
		int max = _nverts - 1;

		try
		{
			while (stoken != StreamTokenizer.TT_EOF)
			{
				try
				{
					stoken = streader.nextToken();
					if (StreamTokenizer.TT_EOF == stoken)
					{
						// End of input before a group is complete is an error only while vertices
						// are still missing; after the last vertex it just ends the loop.
						if (ic < max) throw new AcrException("End of file reading Grid.");
						else break;
					}
					xval = Double.parseDouble(streader.sval);

					stoken = streader.nextToken();
					if (StreamTokenizer.TT_EOF == stoken)
					{
						if (ic < max) throw new AcrException("End of file reading Grid.");
						else break;
					}
					yval = Double.parseDouble(streader.sval);

					if (3 == _Ndim)
					{
						stoken = streader.nextToken();
						if (StreamTokenizer.TT_EOF == stoken)
						{
							if (ic < max) throw new AcrException("End of file reading Grid.");
							else break;
						}
						zval = Double.parseDouble(streader.sval);
					}
				}
				catch (NumberFormatException nfe)
				{
					throw new AcrException("Number Format Exception reading"
						+ " the grid file.");
				}

				// A group beyond _nverts ends the read, so surplus data is ignored rather than
				// rejected.
				if (++ic >= _nverts) break;

				_xc[0][ic] = xval;
				_xc[1][ic] = yval;
				if (3==_Ndim) _xc[2][ic] = zval;
			}
		}
		finally
		{
			streader = null;
		}
	}

	/**
	 * Reads and discards nhlines lines; a zero or negative count reads nothing.
	 */
	public static void skipHeaderLines(LineNumberReader lnreader, int nhlines)
		throws AcrException
	{
		try
		{
			for (int ih=0; ih < nhlines; ++ih) lnreader.readLine();
		}
		catch (IOException ioe)
		{
			throw new AcrException(ioe.getMessage());
		}
	}


} // End of Class.
