package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class SplitUnstructuredMeshWriter extends RegularUnstructuredMeshWriter
{
	
	//--------------------------------------------------------------------------------->>>>
	
	private static void writeSplits(String theURL, DataSet theDataSet)
		throws AcrException, IOException
	{
		int				numSplits, lengthOfArray, methOfSplits1, methOfSplits2, start, end, count, splitsData;
		int[]			splits, splits2;
		PrintWriter 	out		= null;
		
		numSplits 			= theDataSet.getNumberOfSplitCells();
		lengthOfArray 		= theDataSet.getLengthOfSplitArray();
		splits 				= theDataSet.getSplitData();
		splits2 			= theDataSet.getSplitData2();
		// One count per face of the cell, e.g. dim 3 gives 6 counts.
		methOfSplits1		= theDataSet.getDim()*2; // 4 for 2D, 6 for 3D
				
			
		// Any of these throws before the file is opened, so no ".blk" file is created for a
		// dataset without splits.
		if (
			numSplits < 1 ||
			splits == null ||
			splits2 == null ||
			splits.length < 1 ||
			splits2.length < 1
		) throw new AcrException("SplitUnstructuredMeshWriter: writeSplits: Bad data.");
		
		
		out = new PrintWriter(new BufferedWriter(new FileWriter(theURL+".blk")));
		
		out.println(" "+numSplits+" "+lengthOfArray);
		out.println();	
		start 		= 0;
		
		for(count=0; count<numSplits; ++count)
		{
			
			methOfSplits2 = splits2[count];
			// header entry, per-face counts, then two node lists
			end = start + methOfSplits1 + 2*methOfSplits2;			
			
			// The header entry and all node indices are written one-based; the per-face counts are
			// written as stored.
			out.println(splits[start] + 1);
			
			for(int i=1; i<=methOfSplits1; ++i)
				{
				splitsData = splits[start+i];
				out.print(" "+splitsData);
				}
			out.println();
			//writing first list of nodes
			int k=0;
			for(int nodeCount=1; nodeCount<=methOfSplits1; ++nodeCount)
			{
				
				for(int i=1; i<=splits[start+nodeCount]; ++i)
					{
						k++;
						int offset = start + methOfSplits1;	
						splitsData = splits[offset+k]+1;
						out.print(" "+splitsData);
					}
				
			}
			out.println();
			//writing second list of nodes
			k=0;
			for(int nodeCount=1; nodeCount<=methOfSplits1; ++nodeCount)
			{
				
				for(int i=1; i<=splits[start+nodeCount]; ++i)
					{
						k++;
						int offset = start + methOfSplits1 + methOfSplits2;	
						splitsData = splits[offset+k]+1;
						out.print(" "+splitsData);
					}
				
			}
			out.println();
			
			start = end+1;
		}
		
		out.flush();
		out.close();
		out = null;
		
		return;
	}
	
	//---------------------------------------------------------------------------------<<<<
	
	
	//---------------------------------------------------------------------------------<<<<
	/**
	 *  Class method which takes a dataset and writes
	 *  the unstructured grid with its split cells. No return value.
	 *
	 *  @param theURL The full path specification for the files without the extensions.
	 *  @param theDataSet The dataset to be used for writing the mesh data.
	 */
	public static void write(String theURL, DataSet theDataSet)
			throws AcrException, IOException
	{

		if(null == theURL || theURL.length() < 1) throw new AcrException("UnstructuredMeshWriter: write: Bad URL: "+theURL);

		// Order matters: writeSplits throws on missing split data only after the first two files
		// are already written.
		writeXYZ(theURL, theDataSet);
		writeCNC(theURL, theDataSet);
		writeSplits(theURL, theDataSet);

		return;
	}

	//--------------------------------------------------------------------------------->>>>

}//end class
