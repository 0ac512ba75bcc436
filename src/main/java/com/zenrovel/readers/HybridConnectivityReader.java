/*
 * Parses hybrid connectivity text into the per-cell arrays held by ConnectivityReader. read first
 * tokenizes every record and checks the cell type against its vertex count. When the coordinates
 * reader has a vertex map, it also checks each vertex against that map. Ids, types and vertices
 * are collected in vectors; checkAndCreateMapper then decides whether cell ids need a map, and the
 * arrays are filled in cell-slot order. Any failure is caught, recorded in _exception and
 * _exceptionMessage, and rethrown from finally as one AcrException that names the line and the
 * record.
 */
package com.zenrovel.readers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.CheckAndSkipEOL;

import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.Map;
import java.util.Vector;

/**
 * Reads the hybrid (.hyb) connectivity: one record per cell, "cellId type nverts v1 .. vn", with
 * the 1-based types 1 tri, 2 quad, 3 tet, 4 pyramid, 5 prism, 6 hex.
 */
public class HybridConnectivityReader extends ConnectivityReader
{
	public HybridConnectivityReader(int ndim)
	{
		super(ndim);
	}

	@Override
	public void read(LineNumberReader lnreader, UnstructuredCoordinatesReader ucreader)
			throws AcrException
	{
		StreamTokenizer streader = new StreamTokenizer(lnreader);
		// Letters become whitespace, while digits, '+' and '-' form words, so each number comes
		// back as text in sval and alphabetic text is dropped. End of line is returned as a token
		// of its own.
		streader.resetSyntax();
		streader.whitespaceChars(0,32);
		streader.whitespaceChars(97,122);
		streader.whitespaceChars(65,90);
		streader.eolIsSignificant(true);
		streader.slashStarComments(false);
		streader.slashSlashComments(false);
		streader.wordChars(48,57);	/* 0, 1,...,9 */
		streader.wordChars(43,43);	/* + */
		streader.wordChars(45,45);	/* - */

		Vector cellIds = new Vector(32768, 65536);
		Vector types = new Vector(32768, 65536);
		Vector vertexIds = new Vector(65536, 262144);

		_minVertexNumber = Integer.MAX_VALUE;
		_minUserCellNumber = Integer.MAX_VALUE;
		_maxVertexNumber = Integer.MIN_VALUE;
		_maxUserCellNumber = Integer.MIN_VALUE;

		Map user2local = null;
		// Vertices are checked against the coordinates only when that reader needed a map.
		if (ucreader.needMap()) user2local = ucreader.getUserVertex2acrVertex();

		int lno = 0;
		try
		{
			while(streader.nextToken() != StreamTokenizer.TT_EOF)
			{
				// Tokens without text, such as an end of line, are passed over until the next
				// record starts.
				if (null == streader.sval || StreamTokenizer.TT_EOL == streader.ttype) continue;
				lno = streader.lineno();

				int cellId = Integer.parseInt(streader.sval);
				CheckAndSkipEOL.checkAndSkipEOL(streader);
				// Types are 1-based in the file and stored 0-based. The vertex count must equal
				// DataSet._T2CX for that type, and a type outside that table is rejected.
				int type = Integer.parseInt(streader.sval) - 1;
				CheckAndSkipEOL.checkAndSkipEOL(streader);
				int nverts = Integer.parseInt(streader.sval);
				if (type < 0 || type >= DataSet._T2CX.length || nverts != DataSet._T2CX[type])
					throw new AcrException("bad cell type " + (type+1) + " with " + nverts + " vertices");

				_minUserCellNumber = Math.min(cellId, _minUserCellNumber);
				_maxUserCellNumber = Math.max(cellId, _maxUserCellNumber);

				for (int vv=0; vv < nverts; ++vv)
				{
					CheckAndSkipEOL.checkAndSkipEOL(streader);
					Integer iv = new Integer(streader.sval);
					if (null != user2local && null == user2local.get(iv))
						throw new AcrException("Found vertex not referenced in coordinates data: " + iv);
					_minVertexNumber = Math.min(iv.intValue(), _minVertexNumber);
					_maxVertexNumber = Math.max(iv.intValue(), _maxVertexNumber);
					vertexIds.add(iv);
				}
				CheckAndSkipEOL.skipToEOL(streader);

				cellIds.add(new Integer(cellId));
				types.add(new Integer(type));
				_numberOfCells += 1;
				_vertexDataArrayLength += nverts;
			}

			// A file with no cells is an error rather than an empty mesh.
			if (0 == _numberOfCells) throw new AcrException("no cells");
			checkAndCreateMapper(cellIds);

			_cellType = new int[_numberOfCells];
			_facesPerCell = new int[_numberOfCells];
			_verticesPerCell = new int[_numberOfCells];
			_offsetIntoCell = new int[_numberOfCells];
			_vertexData = new int[_vertexDataArrayLength];

			// Without a map, cell id N goes to slot N-1, so the offsets follow the cell order.
			for (int cc=0; cc < _numberOfCells; ++cc)
			{
				// Example without a map: records with ids 3, 1, 2 fill slots 2, 0, 1. With a map,
				// cells keep their file order.
				int cellIdx = _needMap ? cc : ((Integer )cellIds.elementAt(cc)).intValue() - 1;
				int type = ((Integer )types.elementAt(cc)).intValue();
				_cellType[cellIdx] = type;
				_verticesPerCell[cellIdx] = DataSet._T2CX[type];
				_facesPerCell[cellIdx] = DataSet._T2NX[type];
			}
			// Offsets are prefix sums of the vertex counts in slot order; for example, counts 3,
			// 4, 4 give offsets 0, 3, 7.
			for (int cc=1; cc < _numberOfCells; ++cc)
				_offsetIntoCell[cc] = _offsetIntoCell[cc-1] + _verticesPerCell[cc-1];

			int vidx = 0;
			// vidx walks the vertices in file order while cellIdx places them in their slot, which
			// is why the offsets must be built first. Each vertex is stored as its user id less
			// one.
			for (int cc=0; cc < _numberOfCells; ++cc)
			{
				int cellIdx = _needMap ? cc : ((Integer )cellIds.elementAt(cc)).intValue() - 1;
				int cidx = _offsetIntoCell[cellIdx];
				for (int vv=0; vv < _verticesPerCell[cellIdx]; ++vv)
					_vertexData[cidx+vv] = ((Integer )vertexIds.elementAt(vidx++)).intValue() - 1;
			}
		}
		catch (Exception e)
		{
			// lno is the line where the failing record began. The record number counts only the
			// cells completed before the failure.
			_exception = true;
			_exceptionMessage = e.getMessage() + " at line number: " + lno
				+ " while reading record number: " + (_numberOfCells + 1);
		}
		finally
		{
			// The vectors are emptied whether or not reading failed.
			cellIds.clear();
			types.clear();
			vertexIds.clear();
			if (_exception) throw new AcrException("Exception reading hybrid connectivity.\n" + _exceptionMessage);
		}
	}
}
