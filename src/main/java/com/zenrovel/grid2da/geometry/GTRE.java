/*
 * Selects the cells of a 3D grid or mesh that touch a hollow, linearly tapering cone laid along
 * the segment from a start point to an end point, and writes them as LOCAte text records to a
 * PrintWriter. Each path first flags vertices. A vertex is tested only if its projection on the
 * axis falls within the segment; it is flagged when its distance from the axis is at most the
 * outer radius and, separately, when it is at least the inner radius, both radii interpolated
 * along the axis. Cells are then chosen from their vertices' flags. Overloads taking a file name
 * open the file, delegate and close it, while the Mesh3D overload converts the mesh to a
 * tetrahedral DataSet for the DataSet path, which also writes face pairs bordering the chosen
 * cells.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;

public final class GTRE
{
	/**
	 * Opens fileName for writing, replacing any existing content, and runs the PrintWriter
	 * overload over the given inclusive vertex-index range of grid before closing the file.
	 */
	@SuppressWarnings("unused")
	public void LocateFlare(
		final double startX,
		final double startY,
		final double startZ,
		final double endX,
		final double endY,
		final double endZ,
		final double startRadius,
		final double endRadius,
		final double startInner,
		final double endInner,
		final String fileName,
		Grid3D grid,
		int a_startIMin,
		int a_startJMin,
		int a_startKMin,
		int a_startIMax,
		int a_startJMax,
		int a_startKMax
	) throws IOException
	{
		
		PrintWriter output = new PrintWriter(new FileWriter(fileName));
		LocateFlare(
			startX, startY, startZ, endX, endY, endZ, 
			startRadius, endRadius, startInner, endInner, 
			output,
			grid,
			a_startIMin, a_startJMin, a_startKMin,
			a_startIMax, a_startJMax, a_startKMax
		);
		output.close();
		output = null;
	}

	public void LocateFlare(
		final double startX,
		final double startY,
		final double startZ,
		final double endX,
		final double endY,
		final double endZ,
		final double startRadius,
		final double endRadius,
		final double startInner,
		final double endInner,
		PrintWriter output,
		Grid3D grid,
		int a_startIMin,
		int a_startJMin,
		int a_startKMin,
		int a_startIMax,
		int a_startJMax,
		int a_startKMax
	) throws IOException
	{
		final int iVerts = grid.getIverts();
		final int jVerts = grid.getJverts();
		final int kVerts = grid.getKverts();
		// Clamps each bound into [0, verts-1]; e.g. a_startIMax = 500 with iVerts = 40 gives 39.
		// If a min ends above its max, the vertex loops run zero times and no vertex is flagged.
		final int startIMin = Math.min(Math.max(0, a_startIMin), iVerts-1);
		final int startIMax = Math.min(Math.max(0, a_startIMax), iVerts-1);
		final int startJMin = Math.min(Math.max(0, a_startJMin), jVerts-1);
		final int startJMax = Math.min(Math.max(0, a_startJMax), jVerts-1);
		final int startKMin = Math.min(Math.max(0, a_startKMin), kVerts-1);
		final int startKMax = Math.min(Math.max(0, a_startKMax), kVerts-1);
			
		AcrSystem.out.println("LOCAting FLARE within (" 
			+(startIMin+1)+"," + (startJMin+1)+"," + (startKMin+1)
			+") to (" + (startIMax+1)+"," + (startJMax+1)+"," + (startKMax+1)+")."
		);

		final double delX = endX - startX;
		final double delY = endY - startY;
		final double delZ = endZ - startZ;
		final double len = Math.sqrt( delX*delX + delY*delY + delZ*delZ );
		// A zero-length axis cannot be normalised, so the method returns before writing anything
		// to output.
		if(len <1e-100)
		{
			AcrSystem.err.println("Error in data for Locate CONE. Length too small.");
			return;
		}
		// Unit axis vector; with it, tOnLen below is the distance along the axis from the start
		// point.
		final double xLen = delX / len;
		final double yLen = delY / len;
		final double zLen = delZ / len;
		// radial rate of change (per 1 unit of length):
		final double radRoC = (endRadius - startRadius) / len;
		// Both radii change linearly with tOnLen: radii 2 to 4 over len 10 give radRoC 0.2, so
		// rOuter is 3 at tOnLen 5.
		final double innerRoC = (endInner - startInner) / len;
			
		final int vertsTotal = iVerts * jVerts * kVerts;
		// Vertices are stored with i fastest, then j, then k, so a vertex's index is i + j*iVerts
		// + k*iVerts*jVerts.
		final int vertsPerK = iVerts * jVerts;
		// pairCained marks vertices with rad <= rOuter and pairCainedIn those with rad >= rInner;
		// vertices projecting before the start or past the end stay unmarked in both.
		final BitSet pairCained = new BitSet();
		final BitSet pairCainedIn = new BitSet();
		for(int i = 0; i < vertsTotal; ++i)
		{
			pairCained.clear(i);
			pairCainedIn.clear(i);
		}
		
		int indexK, indexJK, vertIndex;
		double sx, sy, sz, xt, yt, zt, tOnLen, rOuter, rInner, xr, yr, zr, rad;
		for(int k = startKMin; k <= startKMax; ++k)
		{
			indexK = k*vertsPerK;
			for(int j = startJMin; j <= startJMax; ++j)
			{
				indexJK = j*iVerts+indexK;
				for(int i = startIMin; i <= startIMax; ++i)
				{
					vertIndex = i+indexJK;
					sx = grid.X(vertIndex);
					sy = grid.Y(vertIndex);
					sz = grid.Z(vertIndex);
	
					xt = sx - startX;
					yt = sy - startY;
					zt = sz - startZ;
					// Example: start (0,0,0), end (0,0,10), vertex (1,0,5) gives tOnLen 5 and
					// perpendicular offset (1,0,0), so rad is 1, inside rOuter 3 for radii 2 to 4.
					tOnLen = xt*xLen + yt* yLen + zt*zLen;
					if( tOnLen >= 0.0 && tOnLen <= len )
					{
						rOuter = radRoC * tOnLen + startRadius;
						rInner = innerRoC * tOnLen + startInner;
						// Subtracting the axial part leaves the perpendicular offset, whose length
						// is the distance from the axis.
						xr = xt - tOnLen * xLen;
						yr = yt - tOnLen * yLen;
						zr = zt - tOnLen * zLen;
						rad = Math.sqrt(xr*xr + yr*yr +zr*zr);
						if(rad <= rOuter)
						{
							pairCained.set(vertIndex);
						}
						if(rad >= rInner)
						{
							pairCainedIn.set(vertIndex);
						}
					}
				}
			}
		}
		
		output.print("LOCAte LIST IJK ID=FLARE  ");
		// gCellOrliTot counts listed cells; cellOrlilnOnALine counts entries on the current output
		// line and forces a line break after every ten.
		int gCellOrliTot = 0;
		int cellOrlilnOnALine = 1;
		int cellIndex, c000, cStrideI, cStrideJ, cStrideIJ, cStrideK, cStrideIK, cStrideJK, cStrideIJK;
		// Records listed cells by cellIndex so the matched-list pass below can read them back.
		final BitSet cellOrlictive = new BitSet();
		for(int k = 1; k < kVerts; ++k)
		{
			for(int j = 1; j < jVerts; ++j)
			{
				for(int i = 1; i < iVerts; ++i)
				{
					// Each cell is keyed by its highest-index corner vertex and the other seven
					// corners are reached by stepping back one in i, j and k; with iVerts 4 and
					// jVerts 3, i=j=k=1 gives 17 and corners 17, 16, 13, 12, 5, 4, 1, 0.
					cellIndex = i + j*iVerts + k*vertsPerK;
					cellOrlictive.clear(cellIndex);
					
					c000 = cellIndex;
					cStrideI = c000 -1;
					cStrideJ = c000 - iVerts;
					cStrideIJ = cStrideJ - 1;
					cStrideK = c000 - vertsPerK;
					cStrideIK = cStrideK - 1;;
					cStrideJK = cStrideK - iVerts;
					cStrideIJK = cStrideJK - 1;
					
					// CRITERIA: At least one vertex must be within the rOuter radius.
					int iChain2 = 0;
					if(pairCained.get(c000))iChain2++;
					if(pairCained.get(cStrideI))iChain2++;
					if(pairCained.get(cStrideJ))iChain2++;
					if(pairCained.get(cStrideIJ))iChain2++;
					if(pairCained.get(cStrideK))iChain2++;
					if(pairCained.get(cStrideIK))iChain2++;
					if(pairCained.get(cStrideJK))iChain2++;
					if(pairCained.get(cStrideIJK))iChain2++;
					if(0 != iChain2)
					{
						int iChainIn = 0;
						
						// CRITERIA: At least one vertex must be outside the rInner radius.
						if(pairCainedIn.get(c000))iChainIn++;
						if(pairCainedIn.get(cStrideI))iChainIn++;
						if(pairCainedIn.get(cStrideJ))iChainIn++;
						if(pairCainedIn.get(cStrideIJ))iChainIn++;
						if(pairCainedIn.get(cStrideK))iChainIn++;
						if(pairCainedIn.get(cStrideIK))iChainIn++;
						if(pairCainedIn.get(cStrideJK))iChainIn++;
						if(pairCainedIn.get(cStrideIJK))iChainIn++;
						if(0 != iChainIn)
						{
							// CRITERIA: All 8 vertices must be between the rOuter radius and the rInner radius.
							if(8 == iChainIn && 8 == iChain2)
							{
								output.print(" " + (i+1) + "," + (j+1) + "," + (k+1));
								cellOrlilnOnALine++;
								if(10 < cellOrlilnOnALine)
								{
									output.println();
									cellOrlilnOnALine = 1;
								}
								gCellOrliTot++;
								cellOrlictive.set(cellIndex);
							}

							// Otherwise the cell straddles the rOuter or the rInner radius.
							else if(iChainIn < 8 || iChain2 < 8)
							{
								output.print(" " + (i+1) + "," + (j+1) + "," + (k+1));
								cellOrlilnOnALine++;
								if(10 < cellOrlilnOnALine)
								{
									output.println();
									cellOrlilnOnALine = 1;
								}
								gCellOrliTot++;
								cellOrlictive.set(cellIndex);
							}
						}
					}
				}
			}
		}
		AcrSystem.out.println("locate flare: " + gCellOrliTot + " cells.");
		
		output.flush();
		// Starts at -1 so that after each increment gCellOrliTot2+1 is the 1-based number of the
		// cell in loop order, counting on across rows and planes.
		int gCellOrliTot2 = -1;
		
		output.println();
		output.println("LOCAte MATChed LIST ID=FLAREMAT  ");
		for(int k = 1; k < kVerts; ++k)
		{
			for(int j = 1; j < jVerts; ++j)
			{
				// Vertex index i = 0 is never marked, so cellIndex+1 at the last i and cStrideI at
				// i = 1 always read false; runs therefore end at each row. runStart is the 1-based
				// number of the inactive cell just before the open run, or 0 when the run began at
				// the row's first cell; a run that touches either end of its row has no cell on
				// that side, so no pair is written for it.
				int runStart = 0;
				for(int i = 1; i < iVerts; ++i)
				{
					++gCellOrliTot2;
					cellIndex = i + j*iVerts + k*vertsPerK;
					cStrideI = cellIndex - 1;
					// Going from active to non-active
					if(0 < runStart && cellOrlictive.get(cStrideI) && !cellOrlictive.get(cellIndex))
					{
						// The pair joins side 2 of the inactive cell just before the run to side 1
						// of the first inactive cell after it.
						output.println("    " + runStart + ",2 :     " + (gCellOrliTot2+1) + ",1 ");
					}
					// Going from non-active to active
					if(!cellOrlictive.get(cellIndex) && cellOrlictive.get((cellIndex+1)))
					{
						// Holds the number of this inactive cell when the next cell starts a run;
						// a later run in the same row overwrites it.
						runStart = gCellOrliTot2+1;
					}
				}
			}
		}
		// Flushes but does not close output; the file-name overload closes it.
		output.flush();
		output = null;
	}
	

	/**
	 * Opens fileName for writing and routes the mesh through the Mesh3D PrintWriter overload, then
	 * closes the file.
	 */
	public void LocateFlare(
		final double startX,
		final double startY,
		final double startZ,
		final double endX,
		final double endY,
		final double endZ,
		final double startRadius,
		final double endRadius,
		final double startInner,
		final double endInner,
		final String fileName,
		Mesh3D mesh
	) throws IOException, AcrException
	{
		
		PrintWriter output = new PrintWriter(new FileWriter(fileName));
		LocateFlare(
			startX, startY, startZ, endX, endY, endZ, 
			startRadius, endRadius, startInner, endInner, 
			output, 
			mesh
		);
		output.close();
		output = null;
	}
	public void LocateFlare(
		final double startX,
		final double startY,
		final double startZ,
		final double  endX,
		final double  endY,
		final double  endZ,
		final double startRadius,
		final double endRadius,
		final double startInner,
		final double endInner,
		PrintWriter output,
		Mesh3D mesh
	) throws IOException, AcrException
	{
		// The tetrahedral DataSet is built here and nullified once the DataSet overload returns,
		// so it lives only for this call.
		DataSet dataSet = mesh.makeTetDataset();	
		LocateFlare(
			startX,  startY,  startZ,  endX,  endY,  endZ ,
			 startRadius,  endRadius, startInner, endInner, 
			output, 
			dataSet
		);
		dataSet.nullify(); dataSet = null;
		System.gc();
	}

	/**
	 * Tests every DataSet vertex with no index range, lists chosen cells by 1-based cell number,
	 * then writes two LOCAte PAIR sections of cell,side entries for unchosen cells next to chosen
	 * ones.
	 */
	public void LocateFlare(
		final double startX,
		final double startY,
		final double startZ,
		final double endX,
		final double endY,
		final double endZ,
		final double startRadius,
		final double endRadius,
		final double startInner,
		final double endInner,
		PrintWriter output,
		DataSet dataSet
	) throws IOException, AcrException
	{
		final double delX = endX - startX;
		final double delY = endY - startY;
		final double delZ = endZ - startZ;
		final double len = Math.sqrt( delX*delX + delY*delY + delZ*delZ );
		if(len <1e-100)
		{
			AcrSystem.err.println("Error in data for Locate CONE. Length too small.");
			return;
		}
		final double xLen = delX / len;
		final double yLen = delY / len;
		final double zLen = delZ / len;
		// radial rate of change (per 1 unit of length):
		final double radRoC = (endRadius - startRadius) / len;
		final double innerRoC = (endInner - startInner) / len;
			
		final BitSet pairCained = new BitSet();
		final BitSet pairCainedIn = new BitSet();

		final int nv = dataSet.getNumberOfVertices();
		final int nc = dataSet.getNumberOfCells();
		for(int i = 0; i < nv; ++i)
		{
			pairCained.clear(i);
			pairCainedIn.clear(i);
		}
		
		double sx, sy, sz, xt, yt, zt, tOnLen, rOuter, rInner, xr, yr, zr, rad;
		for(int i = 0; i<nv; ++i)
		{
			sx = dataSet.getXC()[i];
			sy = dataSet.getYC()[i];
			sz = dataSet.getZC()[i];

			xt = sx - startX;
			yt = sy - startY;
			zt = sz - startZ;
			tOnLen = xt*xLen + yt* yLen + zt*zLen;
			if( tOnLen >= 0.0 && tOnLen <= len )
			{
				rOuter = radRoC * tOnLen + startRadius;
				rInner = innerRoC * tOnLen + startInner;
				xr = xt - tOnLen * xLen;
				yr = yt - tOnLen * yLen;
				zr = zt - tOnLen * zLen;
				rad = Math.sqrt(xr*xr + yr*yr +zr*zr);
				if(rad <= rOuter)
				{
					pairCained.set(i);
				}
				if(rad >= rInner)
				{
					pairCainedIn.set(i);
				}
			}
		}
		
		output.print("LOCAte LIST ID=FLARE  ");
		int gCellOrliTot = 0, iChain, cellIndex;
		final BitSet cellIsFlare = new BitSet();
		
		int cellOrlilnOnALine = 1;
		int cellTotal;
		int cellOffset;
		for(int k=0; k<nc; ++k)
		{
			// M2CC gives the offset and M2CX the count of cell k's vertices within getVertexData;
			// those vertex numbers index the two BitSets.
			cellOffset = dataSet.getM2CC()[k];
			cellTotal = dataSet.getM2CX()[k];
			cellIsFlare.clear(k);
			
			// CRITERIA: At least one vertex must be within the rOuter radius.
			iChain = 0;
			for(int i=0; i<cellTotal; ++i)
			{
				cellIndex = dataSet.getVertexData()[cellOffset+i];
				if(pairCained.get(cellIndex))iChain++;
			}
			if(iChain > 0)
			{
				iChain = 0;
				
				// CRITERIA: At least one vertex must be outside the rInner radius.
				for(int i=0; i<cellTotal; ++i)
				{
					cellIndex = dataSet.getVertexData()[cellOffset+i];
					if(pairCainedIn.get(cellIndex))iChain++;
				}
				// Unlike the grid path there is no all-corners test: one vertex within rOuter plus
				// one at or beyond rInner is enough to list the cell.
				if(iChain > 0)
				{
					{
						output.print(" " + (k+1));
						cellOrlilnOnALine++;
						if(10 < cellOrlilnOnALine)
						{
							output.println();
							cellOrlilnOnALine = 1;
						}
						gCellOrliTot++;
						cellIsFlare.set(k);
					}
				}
			}
		}
		AcrSystem.out.println("locate flare: " + gCellOrliTot + " cells.");

		output.println();
		//
		// Faces between flare cells and non-flare cells lying entirely outside the rOuter radius
		//
		output.println();
		output.println("LOCAte PAIR ID=FLRABOVE ");
		int gFaceTot = 0;
		int nbr, noff;
		cellOrlilnOnALine = 1;
		for(int k=0; k<nc; ++k)
		{
			cellOffset = dataSet.getM2CC()[k];
			cellTotal = dataSet.getM2CX()[k];
			// M2NC and M2NX give the offset and count of cell k's neighbours within getNBRS; the
			// written side number is the neighbour's 1-based position in that list.
			noff = dataSet.getM2NC()[k];
			nbr = dataSet.getM2NX()[k];
			
			// CRITERIA: Complete cell must be outside the rOuter radius.
			iChain = 0;
			for(int i=0; i<cellTotal; ++i)
			{
				cellIndex = dataSet.getVertexData()[cellOffset+i];
				if(pairCained.get(cellIndex))iChain++;
			}
			// A vertex also counts as unflagged when its projection falls off the segment, so
			// cells beyond either end qualify here too.
			if(0 == iChain)
			{
				if(!cellIsFlare.get(k))
				{
					for(int i=0; i<nbr; ++i)
					{
						cellIndex = dataSet.getNBRS()[noff+i];
						// Neighbour values of nc or more are not cell numbers and are skipped
						// before indexing cellIsFlare.
						if(cellIndex < nc)
						{
							if(cellIsFlare.get(cellIndex))
							{
								output.print(" " + (k+1) + "," + (i+1));
								cellOrlilnOnALine++;
								if(10 < cellOrlilnOnALine)
								{
									output.println();
									cellOrlilnOnALine = 1;
								}
								gFaceTot++;
							}
						}
					}
				}
			}
		}
		AcrSystem.out.println("locate flare from above: " + gFaceTot + " pairs.");

		//
		// Faces between flare cells and non-flare cells lying entirely inside the rInner radius
		//
		output.println();
		output.println();
		output.println("LOCAte PAIR ID=FLRBELOW ");
		gFaceTot = 0;
		cellOrlilnOnALine = 1;
		for(int k=0; k<nc; ++k)
		{
			cellOffset = dataSet.getM2CC()[k];
			cellTotal = dataSet.getM2CX()[k];
			noff = dataSet.getM2NC()[k];
			nbr = dataSet.getM2NX()[k];
			
			// CRITERIA: Complete cell must be inside the rInner radius.
			iChain = 0;
			for(int i=0; i<cellTotal; ++i)
			{
				cellIndex = dataSet.getVertexData()[cellOffset+i];
				if(pairCainedIn.get(cellIndex))iChain++;
			}
			// Zero means no vertex is at or beyond rInner, which also holds for cells whose
			// vertices all project off the segment, so such cells can appear in both pair lists.
			if(0 == iChain)
			{
				if(!cellIsFlare.get(k))
				{
					for(int i=0; i<nbr; ++i)
					{
						cellIndex = dataSet.getNBRS()[noff+i];
						if(cellIndex < nc)
						{
							if(cellIsFlare.get(cellIndex))
							{
								output.print(" " + (k+1) + "," + (i+1));
								cellOrlilnOnALine++;
								if(10 < cellOrlilnOnALine)
								{
									output.println();
									cellOrlilnOnALine = 1;
								}
								gFaceTot++;
							}
						}
					}
				}
			}
		}
		AcrSystem.out.println("locate flare from below: " + gFaceTot + " pairs.");

		output.flush();
	}
	
	public void LocateEllipticConeSurface(
		final double[] a_startXList,
		final double[] a_startYList,
		final double[] a_startZList,
		final double[] a_endXList,
		final double[] a_endYList,
		final double[] a_endZList,
		final double[] a_startRadiusList,
		final double[] a_endRadiusList,
		final double[] a_startInnerList,
		final double[] a_endInnerList,
		final int a_noseIndex,
		PrintWriter output,
		Grid3D grid,
		final int a_startIMin,
		final int a_startJMin,
		final int a_startKMin,
		final int a_startIMax,
		final int a_startJMax,
		final int a_startKMax
	) throws IOException
	{
	}

	/**
	 * Opens fileName for writing and passes all arrays and the index range to
	 * LocateEllipticConeSurface, then closes the file.
	 */
	public void LocateAtomizerStem(
		final double[] a_startXList,
		final double[] a_startYList,
		final double[] a_startZList,
		final double[] a_endXList,
		final double[] a_endYList,
		final double[] a_endZList,
		final double[] a_startRadiusList,
		final double[] a_endRadiusList,
		final double[] a_startInnerList,
		final double[] a_endInnerList,
		final int a_noseIndex,
		final String fileName,
		Grid3D grid,
		final int a_startIMin,
		final int a_startJMin,
		final int a_startKMin,
		final int a_startIMax,
		final int a_startJMax,
		final int a_startKMax
	) throws IOException
	{
		
		PrintWriter output = new PrintWriter(new FileWriter(fileName));
		LocateEllipticConeSurface(
			a_startXList,
			a_startYList,
			a_startZList,
			a_endXList,
			a_endYList,
			a_endZList,
			a_startRadiusList,
			a_endRadiusList,
			a_startInnerList,
			a_endInnerList,
			a_noseIndex,
			output,
			grid,
			a_startIMin,
			a_startJMin,
			a_startKMin,
			a_startIMax,
			a_startJMax,
			a_startKMax
		);
		output.close();
		output = null;
	}	
}
