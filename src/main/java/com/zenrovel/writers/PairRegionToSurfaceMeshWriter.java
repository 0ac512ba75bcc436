package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.RegionDataSet;
import com.zenrovel.utils.AcrException;

import java.io.PrintWriter;

/**
 * Writes the faces of a PAIR region of a 3D dataset as a surface mesh: a line with the vertex and
 * face counts, one line "id x y z" per vertex, then one line "id n v1 .. vn" per face, all
 * numbers 1-based. Only the vertices the faces use are written.
 */
public final class PairRegionToSurfaceMeshWriter
{
	private PairRegionToSurfaceMeshWriter()
	{
	}

	public static void write(DataSet d, PrintWriter out, String regionName) throws AcrException
	{
		RegionDataSet s = RegionDataSet.makeRegionDataSetFromRegionPair(d, null == regionName ? null : d.getRegion(regionName));
		int nverts = s.getNumberOfVertices();
		int nfaces = s.getNFLD();
		double[] xc = s.getXC(), yc = s.getYC(), zc = s.getZC();
		int[] m2cx = s.getM2CX(), m2cc = s.getM2CC(), lcrn = s.getVertexData();
		out.println(nverts + " " + nfaces);
		for (int i = 0; i < nverts; i++)
			out.println((i + 1) + " " + xc[i] + " " + yc[i] + " " + zc[i]);
		for (int k = 0; k < nfaces; k++)
		{
			StringBuilder line = new StringBuilder().append(k + 1).append(" ").append(m2cx[k]);
			for (int v = 0; v < m2cx[k]; v++) line.append(" ").append(lcrn[m2cc[k] + v] + 1);
			out.println(line);
		}
		out.flush();
		out.close();
	}
}
