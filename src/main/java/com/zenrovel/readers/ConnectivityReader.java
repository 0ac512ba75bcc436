package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;

import java.io.LineNumberReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Base of the cell connectivity readers: the per-cell arrays that UnstructuredDataSet takes, and
 * the map from user cell ids to 0-based cells when the ids in the file are not 1..N.
 */
public abstract class ConnectivityReader
{
	protected int _dim;
	protected int _numberOfCells;
	protected int _vertexDataArrayLength;
	protected int _minVertexNumber, _maxVertexNumber;
	protected int _minUserCellNumber, _maxUserCellNumber;
	protected boolean _exception;
	protected boolean _needMap;
	protected String _exceptionMessage;

	protected int[] _cellType;        // 0-based cell type
	protected int[] _facesPerCell;
	protected int[] _verticesPerCell;
	protected int[] _offsetIntoCell;
	protected int[] _vertexData;      // user vertex ids less one

	protected Map _mapUserCell2acrCell;

	public ConnectivityReader(int dim)
	{
		_dim = dim;
		_numberOfCells = 0;
		_vertexDataArrayLength = 0;
		_exception = false;
		_needMap = false;
	}

	public abstract void read(LineNumberReader lnreader, UnstructuredCoordinatesReader ucreader)
			throws AcrException;

	/**
	 * Cells keep their file order; when the ids do not run from 1 to the cell count, a map from
	 * user id to 0-based cell is built.
	 */
	protected void checkAndCreateMapper(Vector cellIds) throws AcrException
	{
		_needMap = !(_minUserCellNumber == 1 && _maxUserCellNumber == _numberOfCells);
		_mapUserCell2acrCell = new TreeMap();
		for (int i = 0; i < cellIds.size(); ++i)
		{
			if (null != _mapUserCell2acrCell.put(cellIds.elementAt(i), new Integer(i)))
				throw new AcrException("Error: reading connectivity. Cell id repeated: " + cellIds.elementAt(i));
		}
		if (!_needMap) _mapUserCell2acrCell = null;
	}

	public int getNumberOfCells() { return _numberOfCells; }
	public int getNFLD() { return _numberOfCells; }
	public boolean needMap() { return _needMap; }
	public Map getUserCell2acrCell() { return _mapUserCell2acrCell; }
	public int[] getM2TX() { return _cellType; }
	public int[] getM2CX() { return _verticesPerCell; }
	public int[] getM2CC() { return _offsetIntoCell; }
	public int[] getM2NX() { return _facesPerCell; }
	public int[] getLcorn() { return _vertexData; }
}
