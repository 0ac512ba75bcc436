/*
 * Turns a dataset into keyed sections of a plain text file: integer sections for cell corners,
 * types, neighbour and face links, optional face-vertex lists and triangles, then real sections
 * for vertex and cell-point coordinates. write reads every array from the DataSet, sums the
 * per-cell corner and neighbour counts for the header, and fills one reused intVector per section
 * before handing it to writeInts. writeInts adds an offset of 0 for counts and 1 for indices, and
 * writeReals prints coordinates. The first line is taken from the header of the 2D gridless writer
 * through title.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.gridfree.AcrOutput;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Writes a gridless or polyhedral dataset to "<file>.1gl", in the layout MeshlessReader reads:
 * title, header values, then the M2CX, NCRN, M2TX, M2NX, NBRS, NFAC, [L2CX, L2VT], [NTRI],
 * XC, YC, [ZC], X, Y, [Z] sections. Vertex, neighbour, face and type numbers are written 1-based.
 */
public final class MeshlessWriter
{
	private MeshlessWriter()
	{
	}

	public static void write(String theURL, DataSet d) throws AcrException, IOException
	{
		if(null == d || d.getNFLD() < 1)
			throw new AcrException("MeshlessWriter: write: Bad dataset or null.");
		int n23d = d.getDim();
		int nfld = d.getNFLD();
		int nmax = d.getNMAX();
		int[] m2tx = d.getM2TX();
		int[] m2cx = d.getM2CX();
		int[] m2cc = d.getM2CC();
		int[] lcrn = d.getVertexData();
		int[] m2nx = d.getM2NX();
		int[] m2nc = d.getM2NC();
		int[] nbrs = d.getNBRS();
		int[] nface = d.getNFACE();
		int[] l2cx = d.getL2CX();
		int[] l2vt = d.getL2VT();
		// With no postprocessing mesh, ntri is 0, so LTRI reads 0 and the NTRI section below is
		// left out.
		int ntri = null == d.getPostprocessingMesh() ? 0 : d.getNumberOfPostprocessingElements();
		// These totals are the lengths of the NCRN and NBRS sections; for example, cells with 3
		// and 4 corners give LNCRN 7.
		int lncrn = 0, lnbrs = 0;
		for (int m = 0; m < nfld; m++)
		{
			lncrn += m2cx[m];
			lnbrs += m2nx[m];
		}

		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(theURL + ".1gl")));
		out.println(title());
		out.println("N23D   " + n23d);
		out.println("NFLD   " + nfld);
		out.println("NMAX   " + nmax);
		out.println("LINKS  " + d.getLINKS());
		out.println("NVERTS " + d.getNumberOfVertices());
		out.println("LNCRN  " + lncrn);
		out.println("LNBRS  " + lnbrs);
		// The LL2VT line is written only when both face arrays exist, which is the same test that
		// guards the L2CX and L2VT sections.
		if (null != l2vt && null != l2cx) out.println("LL2VT  " + l2vt.length);
		out.println("LTRI   " + ntri);

		// One vector is reused for every section, so it must be cleared before each fill or the
		// previous section's values would be written again.
		intVector v = new intVector(nfld);
		for (int m = 0; m < nfld; m++) v.append(m2cx[m]);
		// Offset 0 because these are counts, not indices.
		writeInts(out, "M2CX", v, 0);
		v.clear();
		for (int m = 0; m < nfld; m++)
			for (int k = 0; k < m2cx[m]; k++) v.append(lcrn[m2cc[m] + k]);
		writeInts(out, "NCRN", v, 1);
		v.clear();
		for (int m = 0; m < nfld; m++) v.append(m2tx[m]);
		writeInts(out, "M2TX", v, 1);
		v.clear();
		for (int m = 0; m < nfld; m++) v.append(m2nx[m]);
		writeInts(out, "M2NX", v, 0);
		v.clear();
		for (int m = 0; m < nfld; m++)
			for (int k = 0; k < m2nx[m]; k++) v.append(nbrs[m2nc[m] + k]);
		writeInts(out, "NBRS", v, 1);
		v.clear();
		for (int m = 0; m < nfld; m++)
			for (int k = 0; k < m2nx[m]; k++) v.append(nface[m2nc[m] + k]);
		writeInts(out, "NFAC", v, 1);
		if (null != l2vt && null != l2cx)
		{
			writeInts(out, "L2CX", new intVector(l2cx), 0);
			writeInts(out, "L2VT", new intVector(l2vt), 1);
		}
		if (ntri > 0)
		{
			int[] tri = d.getPostprocessingMesh();
			v.clear();
			// Each element takes 3 ints in 2D and 6 in 3D; for example, ntri 2 in 3D copies
			// tri[0..11].
			for (int i = 0; i < ntri * (2 == n23d ? 3 : 6); i++) v.append(tri[i]);
			writeInts(out, "NTRI", v, 1);
		}
		// Vertex coordinates are sized by the vertex count, while the cell-point X, Y and Z arrays
		// below are sized by nmax.
		writeReals(out, "XC", d.getXC(), d.getNumberOfVertices());
		writeReals(out, "YC", d.getYC(), d.getNumberOfVertices());
		if (3 == n23d) writeReals(out, "ZC", d.getZC(), d.getNumberOfVertices());
		writeReals(out, "X", d.getX(), nmax);
		writeReals(out, "Y", d.getY(), nmax);
		if (3 == n23d) writeReals(out, "Z", d.getZ(), nmax);
		out.flush();
		out.close();
	}

	/** The title line of the 2D gridless writer, which UserMindReader recognises. */
	private static String title() throws IOException
	{
		StringWriter sw = new StringWriter();
		// A throwaway header is written into a StringWriter, and only its first line is kept as
		// the title.
		AcrOutput.writeHeader(new PrintWriter(sw), 2, 0, 0, 0, 0, 0, new intVector[0], new intVector[0], 0);
		return new BufferedReader(new StringReader(sw.toString())).readLine();
	}

	private static void writeInts(PrintWriter out, String key, intVector v, int offset)
	{
		out.println(key);
		for (int i = 0; i < v.size(); i++)
		{
			// The offset is added only when printing, so the stored values stay zero-based.
			out.print((v.get(i) + offset) + " ");
			// A line break follows every tenth value (i = 9, 19, ...), and the println after the
			// loop ends the last partial line.
			if (9 == i % 10) out.println();
		}
		out.println();
	}

	private static void writeReals(PrintWriter out, String key, double[] a, int n)
	{
		out.println(key);
		for (int i = 0; i < n; i++)
		{
			out.print(a[i] + " ");
			// Real values are written seven to a line.
			if (6 == i % 7) out.println();
		}
		out.println();
	}
}
