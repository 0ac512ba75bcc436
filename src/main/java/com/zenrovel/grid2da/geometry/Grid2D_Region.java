/*
 * Holds one named grid region, given either by I,J,K bounds and index lists of cells and sides or,
 * when _isCoor is set, by start and end coordinates with a text form in _locateCoor. The copy
 * constructor copies scalars but shares the five intVector lists with its source, so edits to a
 * list show in both objects. getTypeAndName reports the coordinate text for coordinate regions,
 * otherwise the name and whether it is a list.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.utils.intVector;

public class Grid2D_Region {
	public String _name;
	public boolean _isList;
	/**
	 * I, J, K indices which define region
	 */
	public intVector _i;
	public intVector _j;
	public intVector _k;
	/**
	 * Cell indeces that define region
	 */
	public intVector _cells; 
	/**
	 * Side elements that defines region 
	 */
	public intVector _sides; 
	
	/**
	 * bounding box range of I, J, K indices 
	 */
	public int _startI;
	public int _startJ;
	public int _startK;
	public int _endI;
	public int _endJ;
	public int _endK;
	public boolean _view = false;
	/**
	 * Whether the region is given by coordinates instead of an I,J,K range. 
	 */
	public boolean _isCoor = false;
	public double _startX;
	public double _startY;
	public double _startZ;
	public double _endX;
	public double _endY;
	public double _endZ;
	public String _locateCoor = "";
	public int _regionType = 0;
	public Grid2D_Region() {
		_i = new intVector();
		_j = new intVector();
		_k = new intVector();
		_cells = new intVector();
		_sides = new intVector();
		_view = false;
	}
	public Grid2D_Region(Grid2D_Region a_grid_region) {
		_name = a_grid_region._name;
		_isList = a_grid_region._isList;
		_i = a_grid_region._i;
		_j = a_grid_region._j;
		_k = a_grid_region._k;
		_startI = a_grid_region._startI;
		_startJ = a_grid_region._startJ;
		_endI = a_grid_region._endI; ;
		_endJ = a_grid_region._endJ;
		_startK = a_grid_region._startK;
		_endK = a_grid_region._endK;
		_isCoor = a_grid_region._isCoor;
		_startX = a_grid_region._startX;
		_startY = a_grid_region._startY;
		_startZ = a_grid_region._startZ;
		_endX = a_grid_region._endX;
		_endY = a_grid_region._endY;
		_endZ = a_grid_region._endZ;
		_locateCoor = a_grid_region._locateCoor;
		_regionType = a_grid_region._regionType;
		_view = false;
		_cells = a_grid_region._cells;
		_sides = a_grid_region._sides;
	}

	public void nullify() {
		_name = null;
		_i = _j = _k = null;
		_startI = _startJ = _endI = _endJ = 0;
		_view = false;
	}
	public String getTypeAndName() {
		return (_isCoor? _locateCoor : ( _name + " :type = " + (_isList?"LOCATE LIST":"LOCATE") )  );
	}
}
