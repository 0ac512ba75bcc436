package com.zenrovel.grid2da.geometry;

/**
 * <b>Mesh2D_Region</b> is a class to hold regions on the <B>Mesh2D</B> object.
 * If region is of type LIST then <B>{@code _isPair}</B> flag will be false.
 * This class has methods to manage two type of regions on Mesh.
 * One, a group for Cells and other, a group of Cell-Sides.
 * @param _name          Name of this Region
 * @param _isPair        boolean say that this region use it in Paired form or in a List
 * @param cells                 indices of Cells
 * @param sides             indices of Cell Sides
 */
final
public class Mesh2D_Region {
  public  String _name;
  public  boolean _isPair;
  public  int[]  cells;
  public  int[]  sides;
  public  boolean _isString = false;
  public  String _locateCommand;
  
  public Mesh2D_Region(){}
  
  /**
   * Creates an copy of <B>{@code this}</B> after applying mapping.
   * @param mapping int[] of map of cell index
   * @return copy of this after applying mapping.
   */
  public
  Mesh2D_Region copyUnderMapping(int[] mapping){
	  Mesh2D_Region r = new Mesh2D_Region();
	  
	  r._name = this._name;
	  r._isPair = this._isPair;
	  r.sides = this.sides; /* sides are shared, not remapped */
	  // Every stored cell index must be a valid position in mapping, or the copy throws
	  // ArrayIndexOutOfBoundsException. cells must be non-null, so a copy cannot be made after
	  // nullify.
	  r.cells = new int[this.cells.length];
	  
	  int c;
	  for(int i = 0; i < this.cells.length; i++){
		  c = mapping[this.cells[i]];
		  r.cells[i]  = c;
	  }
	  r._isString = this._isString;
	  r._locateCommand = this._locateCommand;
	  return r;
  }

  /**
   * Nullifies this Mesh2D_Region. <br>
   * Drops the references to the name, cells and sides.
   */
  public void nullify(){
	  // _isPair, _isString and _locateCommand are left as they are.
	  this._name = null;
	  this.cells = null;
	  this.sides = null;
  }

  /**
   * This method is different from getName().
   * @return the region name combined with Region type information.
   */
  public
  String getTypeAndName(){
	  // The String flag wins over _isPair.
	  if(_isString) return this._name + " :type = String";
	  return this._name + " :type = " + (this._isPair ? ("PAIR") : ("LIST"));
  }
	
  
	
}
