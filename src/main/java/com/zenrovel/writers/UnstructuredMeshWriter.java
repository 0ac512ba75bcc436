/*
 * Shared static helpers for writers of unstructured meshes. The base write and writeCNC always
 * throw, so a subclass supplies its own static write that calls writeXYZ, writeCNC and any further
 * steps, as SplitUnstructuredMeshWriter does. writeXYZ creates theURL plus ".xyz" with one line
 * per vertex.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public abstract class UnstructuredMeshWriter
{
	//--------------------------------------------------------------------------------->>>>
	/**
	 * Null Constructor
	 */
	protected UnstructuredMeshWriter()
	{
	}
	
	//---------------------------------------------------------------------------------<<<<
	
	
	//---------------------------------------------------------------------------------<<<<
	/**
	 *  Class method which takes a dataset and writes
	 *  the unstructured grid. No return value.
	 *  Base class should fail.
	 *
	 *  @param theURL The full path specification for the files without the extensions.
	 *  @param theDataSet The dataset to be used for writing the mesh data.
	 */
	public static void write(String theURL, DataSet theDataSet)
			throws AcrException, IOException
	{

		// Static methods are hidden rather than overridden, so any call made through this class
		// name reaches this throw.
		throw new AcrException("UnstructuredMeshWriter: write: Bad call in base class.");
	}

	//---------------------------------------------------------------------------------<<<<
	
	
	//--------------------------------------------------------------------------------->>>>
	
	protected static void writeXYZ(String theURL, DataSet theDataSet)
		throws AcrException, IOException
	{
		PrintWriter 	out		= null;
		int dim;
		int				numberOfVertices;
		double[]		xc, yc, zc ;
		
		// The check comes before the file is opened, so a null or empty dataset leaves no .xyz
		// file behind.
		if(null == theDataSet || theDataSet.getNumberOfVertices() < 1)
			throw new AcrException("UnstructuredMeshWriter: writeXYZ: Bad dataset or null.");

		out = new PrintWriter(new BufferedWriter(new FileWriter(theURL+".xyz")));
			
		dim = theDataSet.getDim();
		numberOfVertices = theDataSet.getNumberOfVertices();
					
		xc = theDataSet.getXC();
		yc = theDataSet.getYC();
		zc = theDataSet.getZC();
			
		// Each line holds the one-based vertex number, x and y, plus z only in 3D; vertex 0 prints
		// as " 1 x y z".
		if (theDataSet.getCoordinateSystem() == 0)
		{	
			for(int i = 0; i < numberOfVertices; i++)
			{
				out.println(" "+(i+1)+" "+xc[i]+" "+yc[i]+(3 == dim ? " "+zc[i]+"" : ""));
			}
		}
		else
		{
			System.out.println("Unstructured Mesh Writer: coordinate system = "+theDataSet.getCoordinateSystem());
			System.out.println("Unstructured Mesh Writer: Coordinate System is : "+((theDataSet.getCoordinateSystem() > 0) ? "cylindrical" : "cartesian"));
			
			
			// For any non-zero coordinate system the third column is getTC() and the second is
			// rebuilt from rc(i), so the Cartesian y array is not written.
			zc = theDataSet.getTC();
			
			yc = new double[numberOfVertices];	//yc = r
			
			for (int i =0; i< numberOfVertices ; i++)
			{
				yc[i] = theDataSet.rc(i);
			}
			
			for(int i = 0; i < numberOfVertices; i++)
			{	
				out.println(" "+(i+1)+" "+xc[i]+" "+yc[i]+(3 == dim ? " "+zc[i]+"" : ""));
			}
		}
			
		out.flush();
		out.close();
		out = null;
		
		return;
	}
	
	//---------------------------------------------------------------------------------<<<<
	

	//---------------------------------------------------------------------------------<<<<
	
	protected static void writeCNC(String theURL, DataSet theDataSet)
		throws AcrException, IOException
	{

		// A subclass whose write calls writeCNC needs its own static writeCNC; otherwise the call
		// ends here.
		throw new AcrException("UnstructuredMeshWriter: writeCNC: Bad call in base class.");
	}
	
	//---------------------------------------------------------------------------------<<<<


}//end class
