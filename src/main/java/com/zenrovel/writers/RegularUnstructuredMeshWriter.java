/*
 * Writes the mesh by calling the inherited writeXYZ and then writeCNC, which prints one line per
 * cell from the dataset's corner arrays.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes an unstructured mesh as ".xyz" (vertices) and ".cnc" (one line per cell: the 1-based
 * cell number, then its 1-based corner vertices), as UnstructuredConnectivityReader reads them.
 */
public class RegularUnstructuredMeshWriter extends UnstructuredMeshWriter
{
	/**
	 * Protected rather than private, so subclasses can exist while callers still use the static
	 * methods.
	 */
	protected RegularUnstructuredMeshWriter()
	{
	}

	public static void write(String theURL, DataSet theDataSet)
			throws AcrException, IOException
	{
		// The URL is checked before either file is opened; .xyz is written first and stays on disk
		// even if writeCNC then throws.
		if(null == theURL || theURL.length() < 1) throw new AcrException("UnstructuredMeshWriter: write: Bad URL: "+theURL);
		writeXYZ(theURL, theDataSet);
		writeCNC(theURL, theDataSet);
	}

	protected static void writeCNC(String theURL, DataSet theDataSet)
		throws AcrException, IOException
	{
		if(null == theDataSet || theDataSet.getNFLD() < 1)
			throw new AcrException("RegularUnstructuredMeshWriter: writeCNC: Bad dataset or null.");
		int nfld = theDataSet.getNFLD();
		int[] m2cx = theDataSet.getM2CX();
		int[] m2cc = theDataSet.getM2CC();
		int[] lcrn = theDataSet.getVertexData();
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(theURL+".cnc")));
		for(int m = 0; m < nfld; m++)
		{
			StringBuilder line = new StringBuilder(" "+(m+1));
			for(int v = 0; v < m2cx[m]; v++)
				line.append(" ").append(lcrn[m2cc[m]+v]+1);
			out.println(line);
		}
		out.flush();
		out.close();
		// PrintWriter does not throw on write failures, so checkError after close is the only way
		// an I/O failure is reported.
		if(out.checkError())
			throw new IOException("RegularUnstructuredMeshWriter: writeCNC: Error writing "+theURL+".cnc");
	}
}
