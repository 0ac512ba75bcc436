/*
 * Parses an unstructured connectivity listing into the flat arrays inherited from
 * ConnectivityReader: per-cell type, face count, vertex count and offset, plus a zero-based vertex
 * list. Each record holds a cell id followed by 8 vertex ids in 3D or 4 in 2D. Records are first
 * gathered in two vectors, with vertex ids checked against the coordinates reader's user-to-local
 * map when that reader needs one. The arrays are then sized and filled, and any failure becomes
 * one AcrException naming the line and record.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.CheckAndSkipEOL;

import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.Map;
import java.util.Vector;

public class UnstructuredConnectivityReader extends ConnectivityReader
{
	private final String MESSAGE = "\n\nPlease make sure that the correct options are selected before loading data,\n"
			+ "such as grid dimensions (2D/3D), grid type, coordinate system etc.";

	public UnstructuredConnectivityReader(int ndim)
	{
		super(ndim);
	} // end Constructor(int)


	@Override
	public void read(LineNumberReader lnreader, UnstructuredCoordinatesReader ucreader)
			throws AcrException
	{
		StreamTokenizer streader = new StreamTokenizer(lnreader);
		streader.resetSyntax();

		// NOTE: letters are skipped as whitespace
		streader.whitespaceChars(0,32);
		streader.whitespaceChars(97,122);
		streader.whitespaceChars(65,90);

		streader.eolIsSignificant(true);
		streader.slashStarComments(false);
		streader.slashSlashComments(false);

		streader.wordChars(48,57);	/* 0, 1,...,9 */
		streader.wordChars(43,43);	/* + */

		Vector cellIds = new Vector(32768, 65536);

		Vector vertexIds = new Vector(65536, 262144);

		// Extremes start at the opposite limits so the first record sets them.
		_minVertexNumber = Integer.MAX_VALUE;
		_minUserCellNumber = Integer.MAX_VALUE;
		_maxVertexNumber = Integer.MIN_VALUE;
		_maxUserCellNumber = Integer.MIN_VALUE;

		Map user2local = null;
		if (ucreader.needMap()) user2local = ucreader.getUserVertex2acrVertex();

		int[] vids = new int[8];
		int vidx = 0;
		int vstart = 0;
		int cellId = 0;

		int verticesPerCell = (3 == _dim ? 8 : 4);

		int lno = 0;

		try
		{
			while(streader.nextToken() != StreamTokenizer.TT_EOF)
			{
				// Tokens with no string value, such as line ends, are passed over here, so blank
				// lines are harmless.
				if (null == streader.sval || null == streader.sval.trim()) continue;

				if (StreamTokenizer.TT_EOL != streader.ttype)
				{
					// Remembers the line of the cell id so error messages can point to it.
					lno = streader.lineno();

					cellId = Integer.parseInt(streader.sval);

					_minUserCellNumber = Math.min(cellId, _minUserCellNumber);
					_maxUserCellNumber = Math.max(cellId, _maxUserCellNumber);

					for (int vv=0; vv < verticesPerCell; ++vv)
					{
						CheckAndSkipEOL.checkAndSkipEOL(streader);

						vstart = Integer.parseInt(streader.sval);
						vids[vv] = vstart;

						_minVertexNumber = Math.min(vstart, _minVertexNumber);
						_maxVertexNumber = Math.max(vstart, _maxVertexNumber);
					}

					CheckAndSkipEOL.skipToEOL(streader);

					cellIds.add(new Integer(cellId));

					for (int vv=0; vv < verticesPerCell; ++vv)
					{
						Integer iv = new Integer(vids[vv]);

						// The lookup only checks that the vertex appears in the coordinates data;
						// the raw user number is what gets stored.
						if (ucreader.needMap())
						{
							Integer ret = (Integer )user2local.get(iv);
							if (null == ret)
								throw new AcrException("Error: reading connectivity. Found"
									+ " vertex not referenced in coordinates data: "
									+ iv + " at line number: " + lno);
						}

						vertexIds.add(iv);
					}

					_numberOfCells += 1;
					_vertexDataArrayLength += verticesPerCell;
				}
			}

			// Each record adds verticesPerCell to the length, so the total must equal the cell
			// count times that figure.
			if (verticesPerCell*_numberOfCells != _vertexDataArrayLength)
				throw new AcrException("Error: Consistency check failed reading connectivity.");

			checkAndCreateMapper(cellIds);


			_cellType = new int[_numberOfCells];
			_facesPerCell = new int[_numberOfCells];
			_verticesPerCell = new int[_numberOfCells];
			_offsetIntoCell = new int[_numberOfCells];
			_vertexData = new int[_vertexDataArrayLength];

			int facesPerCell = (3 == _dim ? 6 : 4);
			int cellType = 3 == _dim ? 5 : 1; // HEXAHEDRON else QUAD
			for (int cc=0; cc < _numberOfCells; ++cc)
			{
				_verticesPerCell[cc] = verticesPerCell;
				_facesPerCell[cc] = facesPerCell;
				_cellType[cc] = cellType;
			}

			// With no records the arrays have length 0 and this assignment fails, which the
			// handler below reports as an error.
			_offsetIntoCell[0] = 0;

			// Offsets are prefix sums of vertex counts, e.g. 0, 8, 16 for hexahedra.
			for (int cc=1; cc < _numberOfCells; ++cc)
				_offsetIntoCell[cc] = _offsetIntoCell[cc-1] + _verticesPerCell[cc-1];

			int cidx = 0;
			int cellIdx = 0;
			vidx = 0;
			for (int cc=0; cc < _numberOfCells; ++cc)
			{
				// Without a map, a cell goes to the slot given by its user id minus one, so ids
				// must run from 1 to the cell count; e.g. cell id 3 in 3D fills entries 16 to 23.
				// Vertex ids are made zero-based by subtracting 1.
				if (_needMap) cellIdx = cc;
				else cellIdx = ((Integer )cellIds.elementAt(cc)).intValue() - 1;
				cidx = _offsetIntoCell[cellIdx];

				for (int vv=0; vv < verticesPerCell; ++vv)
				{
					int vertId = ((Integer )vertexIds.elementAt(vidx)).intValue() - 1;
					++vidx;
					_vertexData[cidx+vv] = vertId;
				}
			}
		}
		catch (Exception e)
		{
			// Every failure ends here, including the AcrException for an unmapped vertex; its own
			// text only reaches the stack trace, and the stored message reports lno and the record
			// being read.
			e.printStackTrace();
			_exception = true;
			_exceptionMessage = "Error at line number: " + lno
				+ " while reading record number: " + ( _numberOfCells + 1) + MESSAGE;
		}
		finally
		{
			// The vectors are emptied on both paths before any stored error is rethrown.
			cellIds.clear();
			cellIds = null;

			vertexIds.clear();
			vertexIds = null;

			if (_exception) throw new AcrException("Exception reading connectivity.\n" + _exceptionMessage);
		}

	} // end read()

} // end
