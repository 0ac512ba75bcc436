package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.CursorCube;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import java.awt.Color;

import javax.vecmath.Vector3f;

/**
 * Holds one Cursor for the current DataSet. _cursor and _cursorCube are null until setDataSet
 * succeeds, and nullify sets _cursor back to null. Until then, reset and the size, colour and
 * scaling calls throw NullPointerException, and the move calls need _d and _cursorCube too.
 */
public final class Cursor_Manager extends AcrGraphicsBranchGroup
{	
	private Cursor _cursor;
	private DataSet _d;
	private double[] _cursorPositionXYZ;
	private Vector3f _translationPoint = new Vector3f();
	private Acr_J3D_Interface _graphics_interface;
	private int _cellNumber;
	private CursorCube _cursorCube;
	private int _nfld;
	private Transform3d _tr;
	
	public Cursor_Manager( Acr_J3D_Interface	graphics_interface )
	{
		_cursorPositionXYZ = new double[3];
		_tr = graphics_interface.getTransform();
		_graphics_interface = graphics_interface;
	}//end constructor
	
	public void reset()
	{
		_cursor.reset();
	}//end reset method
	
	public void setDataSet( DataSet d )
	{
		// If an AcrException is thrown, the fields assigned before it keep their new values and
		// the Cursor may already have been added as a child.
		try
		{
			_d = d;
			// the cursor of an earlier DataSet is taken out of the scene first
			removeAllChildren();
			_cursor = new Cursor( _graphics_interface );
			_cursor.setDataSet( d );
			_cursorCube = _cursor.getCursorCube();
			// Cells 0 to NFLD-1 are treated as fluid and higher cells as solid; updateCursorColor
			// relies on this.
			_nfld = d.getNFLD();
			addChild( _cursor );
			setInitialCursorPosition();
		}
		catch( AcrException e )
		{
			e.printStackTrace();
		}
	}//end setDataSet method
	
	private void setInitialCursorPosition() throws AcrException
	{
		//put the cursor at the last fluid node
		int nodeNumber = _d.getNFLD() - 1;
		// When NFLD is 0 this is -1, and moveToCell then indexes the coordinate arrays with it.
		moveToCell( nodeNumber );
	}//end setInitialCursorPosition method
	
	public void moveToIJK( int i, int j, int k ) throws AcrException
	{
		if( _d.is2D() )
		{
			// A 2D DataSet has a single layer, so any k the caller passes is replaced by 0.
			k = 0;//set k to zero
		}
		_cellNumber = _d.getNode( i, j, k );
		moveToCell( _cellNumber );
	}//end moveToIJK method
	
	public void moveToCell( int i ) throws AcrException
	{
		// Coordinates are narrowed to float before they are widened back into the double array, so
		// the cursor position carries only float precision.
		_cellNumber = i;
		
		//---------------------------------------------------------
		//get the x,y,z of the cell from the DataSet
		//---------------------------------------------------------
		float x = (float)_d.getX()[_cellNumber];
		float y = (float)_d.getY()[_cellNumber];
		float z = (float)_d.getZ()[_cellNumber];
		
		//-----------------------------------------------------------
		//make an array of doubles to hold the x,y,z values---this is
		//needed since the conventional data of the graphics interface
		//is in this format
		//-----------------------------------------------------------
		double[] xyz = { x, y, z };
		
		//-----------------------------------------------------------
		//convert the DataSet coordinates into Java space, the
		//visualizer's world space; the result is written back
		//into the xyz array
		//-----------------------------------------------------------
		_graphics_interface.translateToJavaSpace( xyz );
		
		//-----------------------------------------------------------
		//the values in the xyz array are now the x,y,z coordinates
		//which can be used in Java space or the visualizer's world
		//space. Call "moveToXYZ" with these values.
		//-----------------------------------------------------------
		this.moveToXYZ( xyz[0], xyz[1], xyz[2] );
		
	}//end moveToCell method
	
	/**
	 * x, y, z are Java-space coordinates. The cube is moved with these values, but
	 * _translationPoint, and therefore getXYZ, ends up holding the DataSet-space position.
	 * _cellNumber is not changed here, so the colour follows whatever cell number was last set.
	 */
	public void moveToXYZ( double x, double y, double z ) throws AcrException
	{
		//-----------------------------------------------------------
		//the x,y,z coordinates lie in Java space; keep the matching
		//DataSet space position in the translation point
		//-----------------------------------------------------------
		
		_translationPoint.x = (float)x;
		_translationPoint.y = (float)y;
		_translationPoint.z = (float)z;
		
		// The translation point is updated before updateCursorInfo, so a getXYZ call made from
		// there sees the new position.
		_graphics_interface.translateToDataSetSpace( _translationPoint );

		//-----------------------------------------------------------
		//move to the correct place
		//-----------------------------------------------------------
		_cursorCube.moveXYZ( x, y, z );
		_graphics_interface.updateCursorInfo();
		
		//color it appropriately
		this.updateCursorColor();
		
	}//end moveToXYZ method
	
	private void updateCursorColor() throws AcrException
	{
		//-----------------------------
		//adjust the color of the cursor
		//-----------------------------
		if( _cellNumber < 0 )
		{//assign color for background color
			// A negative cell number means the cursor is over background. The cursor is white when
			// getBackgroundColor returns 0 and black otherwise.
			if( _graphics_interface.getBackgroundColor() == 0 )
			{
				this.setCursorColor( new Color( 1.0f, 1.0f, 1.0f ) );
			}
			else
			{
				this.setCursorColor( new Color( 0.0f, 0.0f, 0.0f ) );
			}
		}//end if cursor on background
		else if( _cellNumber < _nfld )
		{//assign color for fluid cell
			// Fluid cells are red; cells at NFLD and above take the solid colour, blue.
			this.setCursorColor( new Color( 1.0f, 0.0f, 0.0f ) );
		}//end else if cursor on fluid cell
		else
		{//assign color for solid cell
			this.setCursorColor( new Color( 0.0f, 0.0f, 1.0f ) );
		}//end else cursor on solid cell

	}//end private updateCursorColor method
	
	public void updateForGridTransformation()
	{
		_cursorCube.transformCursorForGridTransformation();
	}//end updateForGridTransformation method
	
	/**
	 * The same array is returned on every call and overwritten by the next one, so callers that
	 * keep it must copy it.
	 */
	public double[] getXYZ() throws AcrException
	{
		_cursorPositionXYZ[0] = (double)_translationPoint.x;
		_cursorPositionXYZ[1] = (double)_translationPoint.y;
		_cursorPositionXYZ[2] = (double)_translationPoint.z;
		return _cursorPositionXYZ;
	}//end getXYZ method
	
	public double[] getXRange()
	{
		return _cursorCube.getXRange();
	}//end getXRange method
	
	public double[] getYRange()
	{
		return _cursorCube.getYRange();
	}//end getYRange method
	
	public double[] getZRange()
	{
		return _cursorCube.getZRange();
	}//end getZRange method
	
	public int getCellNumber() throws AcrException
	{
		return _cellNumber;
	}//end getCellNumber method
	
	public void setCursorSize( double size ) throws AcrException
	{
		_cursor.setScaleSize( size );
	}//end setCursorSize method
	
	public double getCursorSize() throws AcrException
	{
		return _cursor.getCursorSize();
	}//end getCursorSize method
	
	public void setCellNumber( int cellNumber )
	{
		_cellNumber = cellNumber;
	}//end method
	
	public void setCursorColor( Color c )
	{
		_cursor.setColor( c );
	}//end setCursorColor method
	
	/**
	 * For an unstructured DataSet, ijk is left unchanged; exceptions are printed, not thrown.
	 */
	public void getCursorIJK( int[] ijk )
	{
		try
		{
			if( _d.isStructured() )
			{
				_d.getNodeIJK( _cellNumber, ijk );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}//end getCursorIJK method

	/**
	 * After this, every method that reaches _cursor throws NullPointerException until setDataSet
	 * runs again.
	 */
	public void nullify()
	{
		//all we do is set _cursor null---that should
		//result in a "disconnect" of the Cursor object
		//graph structure
		_cursor = null;
	}//end nullify method
	
	///////////////////////////////////////////////////////////////
	//
	//           Update the cursor for object scaling
	//
	///////////////////////////////////////////////////////////////
	public void updateForObjectScaling()
	{
		_cursor.updateForObjectScaling();
	}//end updateForObjectScaling method
	
	public class Cursor extends AcrGraphicsNode
	{
		private DataSet _d;
		/**
		 * At first this is a fraction of the longest DataSet length. After setScaleSize it holds
		 * the absolute cursor size. Example: a longest length of 30 gives a size of about 1.0.
		 */
		private float _scale = 0.033333335f;
		public CursorCube _cursor;	
		private Transform3d _tr;
		private Acr_J3D_Interface _graphics_interface;
		
		public Cursor( Acr_J3D_Interface graphics_interface )
		{//constructor
			// lets Cursor_Manager.setDataSet remove this cursor from the live scene
			setCapability( ALLOW_DETACH );
			_tr = graphics_interface.getTransform();
			_graphics_interface = graphics_interface;
		}//end constructor
		
		public CursorCube getCursorCube()
		{
			return _cursor;
		}//end getCursorCube method
		
		public void reset()
		{
			_cursor.reset0();
		}//end reset method
		
		//update the cursor for object scaling
		public void updateForObjectScaling()
		{
			_cursor.updateForObjectScaling();
		}//end updateForObjectScaling method
		
		public void setColor( Color c )
		{
			_cursor.setColor( c );
		}//end setColor method
		
		public void setDataSet( DataSet d )
		{
			_cursor = null;
			
			_d = d;
			double len = ( Math.max( Math.max( _d.getLengthX(), _d.getLengthY() ), _d.getLengthZ() ) * _scale );

			_cursor = new CursorCube( _graphics_interface );
			
			// This must follow creation of the cube, because setScaleSize calls into _cursor.
			this.setScaleSize( len );
			
			this.addChild( _cursor );
			
		}//end setDataSet method
		
		public double getXLength()
		{
			return _cursor.getXLength();
		}//end getXLength method
		
		public double getYLength()
		{
			return _cursor.getYLength();
		}//end getYLength method
		
		public double getZLength()
		{
			return _cursor.getZLength();
		}//end getZLength method
		
		public void setScaleSize( double scale )
		{
			// The size is stored as a float, so getCursorSize returns a float-rounded value.
			_scale = (float)scale;
			_cursor.setCursor( scale );
		}//end setScaleSize method
		
		public double getCursorSize() throws AcrException
		{
			return (double)_scale;
		}//end getCursorSize method
		
	}//end class

}//end main class
