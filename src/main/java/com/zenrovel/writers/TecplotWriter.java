package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 *  Class to write a dataset and field data into a Tecplot format file.
 *  Constructor is private so this is a pure static class.
 *
 */
public final class TecplotWriter
{
	/**
	 *  Maps each element type to its eight node slots.
	 */
	public static final int[][] VERTEX_MAPPER = new int[][]
                        		{{0, 1, 2, 0, 0, 0, 0, 0},
                        		 {0, 1, 2, 3, 0, 0, 0, 0},
                        		 {0, 1, 2, 2, 3, 3, 3, 3},	// note the repeated indices
                        		 {0, 1, 2, 3, 4, 4, 4, 4},	// note the repeated indices
                        		 {0, 1, 2, 2, 3, 4, 5, 5},	// note the repeated indices
                        		 {0, 1, 2, 3, 4, 5, 6, 7}};

	/**
	 *  Default constructor <br>
	 *
	 */
    private TecplotWriter()
    {		
    }

	//-----------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------
	/**
	 *  Class method to write a Tecplot file for a Grid/Field combination. <br>
	 *
	 *   @param theGrid DataSet object containing the structured or unstructured grid.
	 *   @param theFieldRec FieldRecord object containing the field data.
	 *   @param theOutputURL The output file path (including the file name).
	 *   @param theTitle The title for the data
	 *   @throws AcrException
	 *   @throws IOException
	 */
	public static void write(DataSet theGrid, FieldRecord theFieldRec,
							final String theOutputURL, final String theTitle)
		throws AcrException, IOException
	{
		// Opens the file, delegates, then closes it, also when the write throws.
		PrintWriter			out2				= null;

		out2 = new PrintWriter(new FileWriter(theOutputURL));
		
		try
		{
			write(theGrid, theFieldRec, out2, theTitle);
		}
		finally
		{
			out2.close();
		}
		out2 = null;

		return;
	}

	//-----------------------------------------------------------------------------------
	/**
	 *  Class method to write a Tecplot file for a Grid/Field combination. <br>
	 *
	 *   @param theGrid DataSet object containing the structured or unstructured grid.
	 *   @param theFieldRec FieldRecord object containing the field data.
	 *   @param theOutputStream PrintWriter object to do the actual writing
	 *   @param theTitle The title for the data
	 *   @throws AcrException
	 *   @throws IOException
	 */
	public static void write(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theOutputStream,
								final String theTitle)
		throws AcrException, IOException
	{
		// Flushes but never closes the stream; the caller owns it. The title is quoted as given.
		PrintWriter	out = theOutputStream;

		out.println("TITLE = \""+theTitle+"\"");

		if(theGrid.isStructured())
		{
			writeStructured(theGrid, theFieldRec, out);
		}
		else
		{
			writeUnstructured(theGrid, theFieldRec, out);
		}

		out.flush();

		return;
	}

	//-----------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------
	private static void writeStructured(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theStream)
		throws AcrException, IOException
	{
		Variable	v		= null;
		String		name	= null;
		int			nmax, n, ifld, mm;
		double[]	fptr;

		writeVariablesHeader(theGrid, theFieldRec, theStream);

		int imax = theGrid.getImax();
		int jmax = theGrid.getJmax();
		int kmax = theGrid.getKmax();

		nmax = theGrid.getNMAX();

		// Block layout: the X, Y and Z node blocks, then one block per accepted variable, each
		// nmax values long.
		theStream.println("ZONE F=BLOCK I="+imax+" J="+jmax+" K="+kmax);

		writeStructured_XYZ(theGrid, theFieldRec, theStream);	// write the XYZ mesh node values.

		for(ifld=0; ifld < theFieldRec.getNumberOfVariables(); ++ifld)
		{
			v = theFieldRec.getVariable(ifld);			// get the variable.
			// The name is padded then cut to exactly four characters, e.g. "pressure" becomes
			// "PRES".
			name = new String(v.getName().toUpperCase()+"    ").substring(0,4); // ensure uppercase.

			// This acceptance test must stay identical to the ones in writeVariablesHeader and
			// writeUnstructuredData. Otherwise the VARIABLES list and the data blocks disagree in
			// count.
			if(v.length() == nmax && v.isReal()  &&
			   !name.equals("X   ") && !name.equals("Y   ") && !name.equals("Z   "))
			{
				fptr = v.getArray();		// get a reference to the data.

				for(n=0; n < nmax; ++n)
				{
					// Values are taken in node order n, mapped through np2m to the storage index.
					mm = theGrid.np2m(n);

					theStream.print(" "+ fptr[mm]);
					// Lines wrap after every seventh value.
					if((n+1)%7 == 0) theStream.println();
				}
				theStream.println();
			}
		}

		return;
	}

	//-----------------------------------------------------------------------------------
	private static void writeStructured_XYZ(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theStream)
		throws AcrException, IOException
	{
		int i, j, k, m, n;

		int imax = theGrid.getImax();
		int jmax = theGrid.getJmax();
		int kmax = theGrid.getKmax();

		for(k=0; k<kmax; k++)
			for(j=0; j<jmax; j++)
				for(i=0; i<imax; i++)
				{
					// Nodes are visited i fastest, then j, then k. The line wrap is keyed on the
					// node number n rather than on a running count.
					n = theGrid.getNP(i, j, k);
					m = theGrid.np2m(n);

					theStream.print(" "+theGrid.getX()[m]);
					if((n+1)%7 == 0) theStream.println();
				}
		theStream.println();

		for(k=0; k<kmax; k++)
			for(j=0; j<jmax; j++)
				for(i=0; i<imax; i++)
				{
					n = theGrid.getNP(i, j, k);
					m = theGrid.np2m(n);

					theStream.print(" "+theGrid.getY()[m]);
					if((n+1)%7 == 0) theStream.println();
				}
		theStream.println();

		for(k=0; k<kmax; k++)
			for(j=0; j<jmax; j++)
				for(i=0; i<imax; i++)
				{
					n = theGrid.getNP(i, j, k);
					m = theGrid.np2m(n);

					theStream.print(" "+theGrid.getZ()[m]);
					if((n+1)%7 == 0) theStream.println();
				}

		theStream.println();
		theStream.println();

		return;
	}

	//-----------------------------------------------------------------------------------
	private static void writeUnstructured(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theStream)
		throws AcrException, IOException
	{
		StringBuffer	sb = null;
		String			elementType = null;
		int				nelems;
		int				nverts;

		writeVariablesHeader(theGrid, theFieldRec, theStream);

		nelems = theGrid.getNFLD();
		nverts = theGrid.getNumberOfVertices();
		sb = null;

		if(theGrid.is2D())
		{
			elementType = "QUADRILATERAL";
		}
		else
		{
			elementType = "BRICK";
		}

		// N is the vertex count and E is the number of cells (NFLD). Node data, then field data,
		// then connectivity follow in writeUnstructuredData.
		theStream.println("ZONE F=FEBLOCK N="+nverts+" E="+nelems+" ET="+elementType);

		writeUnstructuredData(theGrid, theFieldRec, theStream);

		return;
	}

	//-----------------------------------------------------------------------------------
	private static void writeVariablesHeader(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theStream)
		throws AcrException, IOException
	{
		Variable	v		= null;
		String		name	= null;
		int			ifld, nmax;

		// X, Y and Z always lead the list, so accepted field variables start at the fourth column.
		theStream.print("VARIABLES = \"X\",\"Y\",\"Z\"");     // write the mesh variable locations.

		nmax = theGrid.getNMAX();

		for(ifld=0; ifld < theFieldRec.getNumberOfVariables(); ++ifld)
		{
			v = theFieldRec.getVariable(ifld);			// get the variable.
			name = new String(v.getName().toUpperCase()+"    ").substring(0,4); // ensure uppercase.

			if(v.length() == nmax && v.isReal()  &&
			   !name.equals("X   ") && !name.equals("Y   ") && !name.equals("Z   "))
			{
				theStream.print(",\"");
				theStream.print(name.trim());
				theStream.print("\"");
			}
		}

		theStream.println();

		return;
	}

	//-----------------------------------------------------------------------------------
	private static void writeUnstructuredData(DataSet theGrid, FieldRecord theFieldRec, PrintWriter theStream)
		throws AcrException, IOException
	{
		Variable	v		= null;
		String		name	= null;
		int			ifld, n, cc, nverts, nelems, nmax;
		int[]		eNodes	= new int[8];
		double[]	xc, yc, zc;
		double[]	fptr, fptr2, vertexValues;
		StringBuffer sb = null;

		nverts = theGrid.getNumberOfVertices();

		xc = theGrid.getXC();		// the vertex coordinates for unstructured.
		yc = theGrid.getYC();
		zc = theGrid.getZC();

		System.out.println("\nTecplotWriter #1: NFLD = "+theGrid.getNFLD()+", nverts = "+theGrid.getNumberOfVertices());

		// The wrap counter restarts at each coordinate block, and no line break is printed between
		// the X, Y and Z blocks.
		for(n=0; n < nverts; ++n)
		{
			theStream.print(" "+xc[n]);
			if((n+1)%7 == 0) theStream.println();
		}

		for(n=0; n < nverts; ++n)
		{
			theStream.print(" "+yc[n]);
			if((n+1)%7 == 0) theStream.println();
		}

		for(n=0; n < nverts; ++n)
		{
			theStream.print(" "+zc[n]);
			if((n+1)%7 == 0) theStream.println();
		}

		theStream.println();

		// -- Write the field data for each variable. --

		fptr2 = new double[nverts];

		nmax = theGrid.getNMAX();

		System.out.println("\nTecplotWriter #2: NFLD = "+theGrid.getNFLD()+", nverts = "+theGrid.getNumberOfVertices());

		for(ifld=0; ifld < theFieldRec.getNumberOfVariables(); ++ifld)
		{
			v = theFieldRec.getVariable(ifld);			// get the variable.
			name = new String(v.getName().toUpperCase()+"    ").substring(0,4); // ensure uppercase.

			if(v.length() == nmax && v.isReal()  &&
			   !name.equals("X   ") && !name.equals("Y   ") && !name.equals("Z   "))
			{
				fptr = v.getArray();			// get a reference to the data array.

				// interpoloate variable from centers to vertices.
				vertexValues = theGrid.interpolateVariableToVertices(fptr, fptr2);

				for(n=0; n < nverts; ++n)
				{
					theStream.print(" "+vertexValues[n]);
					if((n+1)%7 == 0) theStream.println();
				}

				theStream.println();
			}
		}

		System.out.println("\nTecplotWriter #3: NFLD = "+theGrid.getNFLD()+", nverts = "+theGrid.getNumberOfVertices());

		nelems = theGrid.getNFLD();

		int[] m2cx 	= theGrid.getM2CX();
		int[] m2cc 	= theGrid.getM2CC();		// cell connectivity (m2) array index.
		int[] m2tx	= theGrid.getM2TX();		// mesh element type index.
		int	cellIndex, cellType, nodeRef;
		int[] vertData = theGrid.getVertexData();

		for(int e=0; e < nelems; ++e)
		{
			// Only the remainder mod 1000 selects the VERTEX_MAPPER row, e.g. 1003 selects row 3.
			// A remainder of 6 or more would fall outside the table.
			cellType  = m2tx[e] % 1000;
			cellIndex = m2cc[e];
			cc        = m2cx[e];

			for(int i=0; i<8; i++)		// get the element node indices.
			{
				nodeRef = VERTEX_MAPPER[cellType][i];			// use nodeRef to handle repeated nodes
				// cellIndex is the start of this cell's node list in vertData. The mapper chooses
				// which of those nodes fills each of the eight slots.
				eNodes[i] = vertData[cellIndex+nodeRef];	// for triangles, quads, hexahedra
			}

			for(int i=0; i<(theGrid.is2D() ? 4 : 8); i++)
			{
				// Every element is written with four node numbers in 2D and eight in 3D,
				// converted to one-based.
				sb = new StringBuffer().append(eNodes[i]+1).append(" ");	// one based for tecplot
				theStream.print(sb.toString()); sb = null;
			}

			theStream.println();
		}

		return;
	}

	//-----------------------------------------------------------------------------------

}//end class
