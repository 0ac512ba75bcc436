/*
 * Reads a gridless dataset into plain arrays. read tokenizes the file after its title into
 * keyword-led groups, putting header values in one map and section numbers into growable vectors.
 * It then extracts each array with its 1-based numbers shifted to 0-based, checks the lengths and
 * index ranges the header implies, and builds the result through createFromData. Each parse
 * problem becomes an AcrException naming the dataset, with the line number for syntax errors.
 * Instances are made only through read and createFromData.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.IOException;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the gridless (.1gl) dataset: a title line, the header values N23D, NFLD, NMAX, LINKS,
 * NVERTS, LNCRN, LNBRS, [LL2VT], LTRI (as "KEY value" or "KEY = value"), then sections, each a
 * keyword followed by free-format numbers: M2CX, NCRN, [M2TX], M2NX, NBRS, NFAC, [L2CX, L2VT],
 * [NTRI], XC, YC, [ZC], X, Y, [Z]. Vertex, neighbour, face and type numbers are 1-based in the
 * file and 0-based in memory.
 */
public final class MeshlessReader
{
	/**
	 * Keywords that take a single integer value in the header map.
	 */
	private static final String[] HEADER = {"N23D", "NFLD", "NMAX", "LINKS", "NVERTS", "LNCRN", "LNBRS", "LL2VT", "LTRI"};
	/**
	 * Keywords that open integer sections and real sections. Any keyword may appear only once in
	 * the file.
	 */
	private static final String[] INTS = {"M2CX", "NCRN", "M2TX", "M2NX", "NBRS", "NFAC", "L2CX", "L2VT", "NTRI"};
	private static final String[] REALS = {"XC", "YC", "ZC", "X", "Y", "Z"};

	private int _n23d, _nfld, _nmax, _links, _nverts, _ntri;
	private int[] _m2tx, _m2cx, _m2nx, _ncrn, _nbrs, _nface, _tri, _l2cx, _l2vt;
	private double[] _xc, _yc, _zc, _x, _y, _z;

	private MeshlessReader() {}

	public static MeshlessReader read(LineNumberReader lnr) throws AcrException
	{
		Map header = new HashMap();
		Map sections = new HashMap();
		String key = null;
		try
		{
			// The first line is skipped as the title, whatever it holds.
			lnr.readLine(); // title
			String line;
			while (null != (line = lnr.readLine()))
			{
				// Splitting on blanks and '=' makes "NFLD 10" and "NFLD = 10" read alike. A token
				// starting with a letter is a keyword and switches where later numbers go, so a
				// section may span many lines.
				String[] tokens = line.trim().split("[\\s=]+");
				for (int t = 0; t < tokens.length; t++)
				{
					String tok = tokens[t];
					if (tok.length() == 0) continue;
					if (Character.isLetter(tok.charAt(0)))
					{
						// Keywords match in any letter case.
						key = tok.toUpperCase();
						if (indexOf(HEADER, key) < 0 && indexOf(INTS, key) < 0 && indexOf(REALS, key) < 0)
							throw new AcrException("unknown keyword " + tok);
						if (header.containsKey(key) || sections.containsKey(key))
							throw new AcrException("keyword repeated " + tok);
						// A section gets an empty vector as soon as its keyword appears, so a
						// keyword with no numbers gives an empty array rather than a missing
						// section.
						if (indexOf(INTS, key) >= 0) sections.put(key, new intVector());
						if (indexOf(REALS, key) >= 0) sections.put(key, new doubleVector());
						continue;
					}
					if (null == key) throw new AcrException("number before any keyword: " + tok);
					if (indexOf(HEADER, key) >= 0)
					{
						// A header keyword takes exactly one number: a second number is an error,
						// and none leaves the keyword missing.
						if (header.containsKey(key)) throw new AcrException("too many values for " + key);
						header.put(key, new Integer(Integer.parseInt(tok)));
					}
					else if (indexOf(INTS, key) >= 0)
						((intVector) sections.get(key)).append(Integer.parseInt(tok));
					else
						((doubleVector) sections.get(key)).append(Double.parseDouble(tok));
				}
			}
		}
		catch (NumberFormatException e)
		{
			throw new AcrException("Error reading gridless dataset: bad number " + e.getMessage()
					+ " at line number: " + lnr.getLineNumber());
		}
		catch (AcrException e)
		{
			throw new AcrException("Error reading gridless dataset: " + e.getMessage()
					+ " at line number: " + lnr.getLineNumber());
		}
		catch (IOException e)
		{
			throw new AcrException("Error reading gridless dataset: " + e.getMessage());
		}

		// Required header values throw when absent; LTRI is optional and reads as 0.
		int n23d = headerValue(header, "N23D", true);
		if (2 != n23d && 3 != n23d) throw new AcrException("Error reading gridless dataset: N23D must be 2 or 3.");
		int nfld = headerValue(header, "NFLD", true);
		int nmax = headerValue(header, "NMAX", true);
		int links = headerValue(header, "LINKS", true);
		int nverts = headerValue(header, "NVERTS", true);
		int ntri = headerValue(header, "LTRI", false);

		// The last argument is subtracted from each value, so counts (M2CX, M2NX, L2CX) stay as
		// written and indices drop by one; for example, NCRN value 1 becomes vertex 0.
		int[] m2cx = ints(sections, "M2CX", true, 0);
		int[] m2nx = ints(sections, "M2NX", true, 0);
		int[] m2tx = ints(sections, "M2TX", false, 1);
		int[] ncrn = ints(sections, "NCRN", true, 1);
		int[] nbrs = ints(sections, "NBRS", true, 1);
		int[] nface = ints(sections, "NFAC", true, 1);
		int[] l2cx = ints(sections, "L2CX", false, 0);
		int[] l2vt = ints(sections, "L2VT", false, 1);
		int[] tri = ints(sections, "NTRI", false, 1);
		double[] xc = reals(sections, "XC", true);
		double[] yc = reals(sections, "YC", true);
		// ZC and Z are required only in 3D. In 2D they are read if present, but their lengths are
		// not checked.
		double[] zc = reals(sections, "ZC", 3 == n23d);
		double[] x = reals(sections, "X", true);
		double[] y = reals(sections, "Y", true);
		double[] z = reals(sections, "Z", 3 == n23d);

		checkLength("M2CX", m2cx, nfld);
		checkLength("M2NX", m2nx, nfld);
		if (null != m2tx) checkLength("M2TX", m2tx, nfld);
		// NCRN holds M2CX[i] entries per cell, and NBRS and NFAC hold M2NX[i] entries per cell, so
		// their lengths are the sums; for example, M2CX 3, 4 needs 7 NCRN values.
		checkLength("NCRN", ncrn, sum(m2cx));
		checkLength("NBRS", nbrs, sum(m2nx));
		checkLength("NFAC", nface, sum(m2nx));
		checkLength("XC", xc, nverts);
		checkLength("YC", yc, nverts);
		checkLength("X", x, nmax);
		checkLength("Y", y, nmax);
		if (3 == n23d)
		{
			checkLength("ZC", zc, nverts);
			checkLength("Z", z, nmax);
		}
		// The L2VT length is checked only when L2CX is also given.
		if (null != l2cx && null != l2vt) checkLength("L2VT", l2vt, sum(l2cx));
		// Ranges are checked after the shift, so NCRN values as written must lie in 1..NVERTS and
		// NBRS values in 1..NMAX.
		checkRange("NCRN", ncrn, nverts);
		checkRange("NBRS", nbrs, nmax);
		if (null != l2vt) checkRange("L2VT", l2vt, nverts);
		// Without an NTRI section, the count is set to 0 whatever LTRI said. Otherwise NTRI must
		// hold LTRI times 3 numbers in 2D or times 6 in 3D; for example, LTRI 5 in 3D needs 30.
		if (null == tri) ntri = 0;
		else checkLength("NTRI", tri, ntri * (2 == n23d ? 3 : 6));

		MeshlessReader reader = createFromData(n23d, nfld, nmax, links, nverts, ntri, m2cx, m2nx, ncrn, nbrs,
				nface, tri, xc, yc, zc, x, y, z, l2cx, l2vt);
		// M2TX is set after createFromData because that method has no parameter for it.
		reader._m2tx = m2tx;
		return reader;
	}

	/**
	 * Wraps arrays that are already 0-based; zc, z, l2cx and l2vt are null in 2D.
	 */
	public static MeshlessReader createFromData(int n23d, int nfld, int nmax, int links, int nverts, int ntri,
			int[] m2cx, int[] m2nx, int[] ncrn, int[] nbrs, int[] nface, int[] tri,
			double[] xc, double[] yc, double[] zc, double[] x, double[] y, double[] z,
			int[] l2cx, int[] l2vt)
	{
		// No checks are made here, and the arrays are stored by reference. M2TX stays null unless
		// it is set afterwards.
		MeshlessReader r = new MeshlessReader();
		r._n23d = n23d;
		r._nfld = nfld;
		r._nmax = nmax;
		r._links = links;
		r._nverts = nverts;
		r._ntri = ntri;
		r._m2cx = m2cx;
		r._m2nx = m2nx;
		r._ncrn = ncrn;
		r._nbrs = nbrs;
		r._nface = nface;
		r._tri = tri;
		r._xc = xc;
		r._yc = yc;
		r._zc = zc;
		r._x = x;
		r._y = y;
		r._z = z;
		r._l2cx = l2cx;
		r._l2vt = l2vt;
		return r;
	}

	private static int indexOf(String[] list, String key)
	{
		for (int i = 0; i < list.length; i++)
			if (list[i].equals(key)) return i;
		return -1;
	}

	private static int headerValue(Map header, String key, boolean required) throws AcrException
	{
		Integer v = (Integer) header.get(key);
		if (null == v)
		{
			if (required) throw new AcrException("Error reading gridless dataset: missing " + key);
			// A missing optional value reads as 0.
			return 0;
		}
		return v.intValue();
	}

	private static int[] ints(Map sections, String key, boolean required, int base) throws AcrException
	{
		intVector v = (intVector) sections.get(key);
		if (null == v)
		{
			if (required) throw new AcrException("Error reading gridless dataset: missing section " + key);
			return null;
		}
		int[] a = new int[v.size()];
		// For example, base 1 turns file value 5 into 4.
		for (int i = 0; i < a.length; i++) a[i] = v.get(i) - base;
		return a;
	}

	private static double[] reals(Map sections, String key, boolean required) throws AcrException
	{
		doubleVector v = (doubleVector) sections.get(key);
		if (null == v)
		{
			if (required) throw new AcrException("Error reading gridless dataset: missing section " + key);
			return null;
		}
		double[] a = new double[v.size()];
		for (int i = 0; i < a.length; i++) a[i] = v.get(i);
		return a;
	}

	private static int sum(int[] a)
	{
		int s = 0;
		for (int i = 0; i < a.length; i++) s += a[i];
		return s;
	}

	private static void checkLength(String key, int[] a, int n) throws AcrException
	{
		if (a.length != n)
			throw new AcrException("Error reading gridless dataset: " + key + " has " + a.length + " values, expected " + n);
	}

	private static void checkLength(String key, double[] a, int n) throws AcrException
	{
		if (a.length != n)
			throw new AcrException("Error reading gridless dataset: " + key + " has " + a.length + " values, expected " + n);
	}

	private static void checkRange(String key, int[] a, int n) throws AcrException
	{
		for (int i = 0; i < a.length; i++)
			if (a[i] < 0 || a[i] >= n)
				throw new AcrException("Error reading gridless dataset: " + key + " value " + (a[i] + 1) + " not in 1.." + n);
	}

	/**
	 * After nullify, every array getter returns null and each length getter returns 0, while the
	 * scalar counts are kept.
	 */
	public void nullify()
	{
		_m2tx = _m2cx = _m2nx = _ncrn = _nbrs = _nface = _tri = _l2cx = _l2vt = null;
		_xc = _yc = _zc = _x = _y = _z = null;
	}

	public int getN23D() { return _n23d; }
	public int getNFLD() { return _nfld; }
	public int getNMAX() { return _nmax; }
	public int getNVERTS() { return _nverts; }
	public int getLINKS() { return _links; }
	public int[] getM2TX() { return _m2tx; }
	public int[] getM2CX() { return _m2cx; }
	public int[] getM2NX() { return _m2nx; }
	public int[] getNCRN() { return _ncrn; }
	public int[] getNBRS() { return _nbrs; }
	public int[] getNFACE() { return _nface; }
	public int getLengthNcrn() { return null == _ncrn ? 0 : _ncrn.length; }
	public int getLengthNbrs() { return null == _nbrs ? 0 : _nbrs.length; }
	public int getLengthOfL2VT() { return null == _l2vt ? 0 : _l2vt.length; }
	public int[] getL2CX() { return _l2cx; }
	public int[] getL2VT() { return _l2vt; }
	public int getNumberOfTriangles() { return _ntri; }
	public int[] getTriangleList() { return _tri; }
	public double[] getXC() { return _xc; }
	public double[] getYC() { return _yc; }
	public double[] getZC() { return _zc; }
	public double[] getX() { return _x; }
	public double[] getY() { return _y; }
	public double[] getZ() { return _z; }
}
