package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a hybrid mesh as ".xyz" (vertices) and ".hyb" (one line per cell: the 1-based cell
 * number, the 1-based type, the number of corners and the 1-based corners), as
 * HybridConnectivityReader reads them.
 */
public final class HybridUnstructuredMeshWriter extends UnstructuredMeshWriter
{
	private HybridUnstructuredMeshWriter()
	{
	}

	public static void write(String theURL, DataSet theDataSet)
			throws AcrException, IOException
	{
		if(null == theURL || theURL.length() < 1) throw new AcrException("UnstructuredMeshWriter: write: Bad URL: "+theURL);
		writeXYZ(theURL, theDataSet);
		writeHYB(theURL, theDataSet);
	}

	private static void writeHYB(String theURL, DataSet theDataSet)
		throws AcrException, IOException
	{
		if(null == theDataSet || theDataSet.getNFLD() < 1)
			throw new AcrException("HybridUnstructuredMeshWriter: writeHYB: Bad dataset or null.");
		int nfld = theDataSet.getNFLD();
		int[] m2tx = theDataSet.getM2TX();
		int[] m2cx = theDataSet.getM2CX();
		int[] m2cc = theDataSet.getM2CC();
		int[] lcrn = theDataSet.getVertexData();
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(theURL+".hyb")));
		for(int m = 0; m < nfld; m++)
		{
			StringBuilder line = new StringBuilder(" "+(m+1)+" "+(m2tx[m]+1)+" "+m2cx[m]);
			for(int v = 0; v < m2cx[m]; v++)
				line.append(" ").append(lcrn[m2cc[m]+v]+1);
			out.println(line);
		}
		out.flush();
		out.close();
		if(out.checkError())
			throw new IOException("HybridUnstructuredMeshWriter: writeHYB: Error writing "+theURL+".hyb");
	}
}
