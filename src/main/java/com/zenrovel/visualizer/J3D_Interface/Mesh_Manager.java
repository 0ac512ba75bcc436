/*
 * Builds and controls a Java 3D quad mesh shown three ways: as a wireframe, as a filled surface,
 * and as a separate outline used during mouse operations. setDataSet takes a flat xyz vertex array
 * and two quad index arrays, and binds the vertex array by reference to two indexed quad arrays.
 * The wireframe and filled shapes share one of these arrays, and the mouse-operation shape uses
 * the other. All three shapes sit under a switch whose child mask, kept in _currentMask, picks
 * which are drawn, and the mode setters only rewrite that mask. setDataSet must run before the
 * other methods, because the shapes, arrays and switch exist only after it.
 */
package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.dataset.DataSet;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.awt.Color;
import java.util.BitSet;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.IndexedGeometryArray;
import javax.media.j3d.IndexedQuadArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Switch;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

public class Mesh_Manager extends AcrGraphicsBranchGroup 
{
	/**
	 * getCurrentMode returns these values, and setMouseOperationMode also uses them as switch bit
	 * positions: 0 is the wireframe shape, 1 the filled shape and 2 the mouse-operation shape.
	 */
	private final int 	WIREFRAME_MODE = 0 , FILL_MODE = 1 , FILL_AND_WIREFRAME_MODE = 2 ;
	
	/**
	 * Java 3D calls this back from updateData on both quad arrays; because their coordinates are
	 * held by reference, Java 3D expects that data to change only inside this callback.
	 */
	private       GeometryUpdater 	_gu;
	private		  int[] 		 	_indices;  
	public 		  int[]  		 	_indicesForMouseOperations;  
	/**
	 * After a mode setter completes, exactly one of these is true, and until then all are false.
	 * Mouse operation mode leaves them unchanged.
	 */
	private	 	  boolean			_WireFrameMode , _FillMode , _FillAndWireFrameMode;  
	private       boolean 	    	_drawBoundryOnMouseOperations = false;
	
	private  	  Color3f			_wireFrameColor = new Color3f(Color.black);
	private 	  Color3f 			_surfaceColor = new Color3f(Color.orange);
	
	private		int _iverts;
	private		int _jverts;
	private		int _kverts;
	
	private 	IndexedQuadArray		_iqa;
	private 	IndexedQuadArray		_iqaMouseOperations;
	
	private		Shape3D					_shapeWireFrame;
	private		Shape3D					_shapeFilled;
	private		Shape3D					_shapeMouseOperations;
	
	private		AcrGraphicsSwitch		_ags;
	private		AcrGraphicsBranchGroup	_bgr;
	
	/**
	 * Bit i shows switch child i. _previousMask holds the mask saved for removeMouseOperationMode;
	 * its initial value is empty, which would hide every shape.
	 */
	private		BitSet _currentMask		= new BitSet(3);
	private		BitSet _previousMask 	= new BitSet(3);
	

	private 	boolean _isStructured;
	private	final	int MAX_CELLS_TO_SHOW	= 2000;
	
	/**
	 * Both quad arrays share this updater, and it must be given here because setDataSet already
	 * calls updateData while building them.
	 */
	public Mesh_Manager(GeometryUpdater gu) 
	{
		_gu = gu;
	}
		
	/**
	 * Stores both index arrays without copying, because the geometry built next reads their
	 * lengths and contents; ds is read only for isStructured. Any exception, a null ds included,
	 * is printed and swallowed, so a failed call can leave the previous mesh on screen.
	 */
	public	void setDataSet(int[] indices, int[] indicesForMouseOperation , float[] verts, DataSet ds) 
	{
		try 
   		{
   			_isStructured = ds.isStructured();
   			
   			//	Save the original indices
   			_indices = indices; 
   			_indicesForMouseOperations = indicesForMouseOperation;
   			
   			setDataSet(verts);
   		}
   		catch(Exception e)
   		{
   			e.printStackTrace();
   		}//	end try-catch
	}//	end setDataSet	
	
	/**
	 * Each call replaces the whole mesh: the old branch group is detached, a new one with a fresh
	 * switch is added, and the view returns to wireframe mode whatever mode was active.
	 */
	private	void setDataSet(float[] verts) 
	{
		//	Wireframe grid
		_iqa = CreateGeometry(verts);
		// Binds the coordinates and index list, then derives normals from them, so _indices must
		// already hold the quad list.
		initGeometry(verts , _iqa);
		_shapeWireFrame = createShape3D();
		_shapeWireFrame.setAppearance(setGridAppearance());
		_shapeWireFrame.setGeometry(_iqa);
		initWireFrameAppearance();
		
		//	Filled grid
		_shapeFilled = createShape3D();
		// A separate Appearance per shape lets the filled and wireframe shapes differ in polygon
		// mode, colour and transparency while drawing the same _iqa.
		_shapeFilled.setAppearance(setGridAppearance());
		_shapeFilled.setGeometry(_iqa);
		initFilledAppearance();
		
		//	Mouse Operations
		_iqaMouseOperations = CreateGeometryForMouseOperations(verts);
		initGeometryForMouseOperations(verts , _iqaMouseOperations);
		_shapeMouseOperations = createShape3D();
		_shapeMouseOperations.setAppearance(setGridAppearance());
		_shapeMouseOperations.setGeometry(_iqaMouseOperations);
		initMouseOperationModeAppearance();
		
		
		// The order in which children are added must match the mask bits: wireframe 0, filled 1,
		// mouse-operation 2.
		_ags = new AcrGraphicsSwitch(3 , _currentMask);
		_ags.setWhichChild(Switch.CHILD_MASK);
		_ags.addChild(_shapeWireFrame);
		_ags.addChild(_shapeFilled);
		_ags.addChild(_shapeMouseOperations);
		
		// Removing the old group stops repeated loads from stacking meshes in the scene.
		if(_bgr != null)
			_bgr.detach();
		_bgr = new AcrGraphicsBranchGroup();
		_bgr.addChild(_ags);
		addChild(_bgr);
		
		setWireFrameMode();
	}

   	/**
   	 * The capability bits let colour, polygon mode, line width and transparency change after the
   	 * scene is live, which the mode and colour setters rely on. Every call builds new attribute
   	 * objects, so no two shapes share them.
   	 */
   	private Appearance setGridAppearance()
   	{
   		Appearance app = new Appearance();
   		app.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
   		app.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
   		
   		app.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
   		app.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ); 
   		
   		app.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
   		app.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);
   		
   		app.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
   		app.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);
   		
   		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
   		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
   		
   		try
   		{
	   		PolygonAttributes disableCulling = new PolygonAttributes();
	   		// With culling off, quads draw from both sides whichever way their corners wind.
	   		disableCulling.setCullFace(PolygonAttributes.CULL_NONE);
			disableCulling.setCapability(PolygonAttributes.ALLOW_MODE_WRITE);
			disableCulling.setCapability(PolygonAttributes.ALLOW_MODE_READ);
			disableCulling.setCapability(PolygonAttributes.ALLOW_CULL_FACE_WRITE);
			disableCulling.setCapability(PolygonAttributes.ALLOW_CULL_FACE_READ);
			disableCulling.setCapability(PolygonAttributes.ALLOW_NORMAL_FLIP_WRITE);
			disableCulling.setCapability(PolygonAttributes.ALLOW_NORMAL_FLIP_READ);
			disableCulling.setCapability(PolygonAttributes.ALLOW_OFFSET_WRITE);
			disableCulling.setCapability(PolygonAttributes.ALLOW_OFFSET_READ);
			
			PointAttributes pa = new PointAttributes();
			ColoringAttributes ca = new ColoringAttributes();
		   	ca.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		   	ca.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			ca.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
			
		   	LineAttributes la = new LineAttributes();
		   	// Only width writes are allowed, which is all setLineWidth needs.
		   	la.setCapability(LineAttributes.ALLOW_WIDTH_WRITE);
			
		   	// Starts fully opaque at 0.0, and the transparency setters change this value in place.
		   	TransparencyAttributes transpAttr = new TransparencyAttributes(TransparencyAttributes.FASTEST , 0.0f);
		   	transpAttr.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
		   	transpAttr.setCapability(TransparencyAttributes.ALLOW_VALUE_READ);
		   	
			Material mat = new Material(); 
		   
		   	mat.setAmbientColor(0.4f , 0.6f , 0.5f);
		    mat.setEmissiveColor(0.0f , 0.0f , 0.0f);
		    mat.setDiffuseColor(0.3f , 0.0f , 0.3f);
		    mat.setSpecularColor(1.0f , 1.0f , 1.0f);
		    mat.setShininess(20.0f);
		    mat.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
		    
		    
			app.setTransparencyAttributes(transpAttr);
		   	app.setPolygonAttributes(disableCulling);
		   	app.setLineAttributes(la);
		   	app.setColoringAttributes(ca);
		   	app.setPointAttributes(pa);
		   	
   	    }
   	    catch(Exception e)
   	    {
   	    	e.printStackTrace();
   	    }
        return app;
    }//	end setGridAppearance

    private void initWireFrameAppearance()
    {
    	// POLYGON_LINE draws only the quad edges, so the shared geometry appears as a grid.
    	_shapeWireFrame.getAppearance().getPolygonAttributes().setPolygonMode(PolygonAttributes.POLYGON_LINE);
    	_shapeWireFrame.getAppearance().getColoringAttributes().setColor(_wireFrameColor);
    }
    
    private void initFilledAppearance()
    {
    	_shapeFilled.getAppearance().getPolygonAttributes().setPolygonMode(PolygonAttributes.POLYGON_FILL);
    	_shapeFilled.getAppearance().getColoringAttributes().setColor(_surfaceColor);
    }
 
    private void initMouseOperationModeAppearance()
    {
    	_shapeMouseOperations.getAppearance().getPolygonAttributes().setPolygonMode(PolygonAttributes.POLYGON_LINE);
    	_shapeMouseOperations.getAppearance().getColoringAttributes().setColor(_wireFrameColor);
    }
    
    //	Update the grid geometry
    public void updateGrid()
    {
    	// Refreshes the wireframe and filled shapes together because they share _iqa; Java 3D
    	// hands this array to _gu.
    	_iqa.updateData(_gu);
    }
    
    public void updateGridForMouseOperations()
    {
    	_iqaMouseOperations.updateData(_gu);
    }
    
    private IndexedQuadArray CreateGeometry(float[] verts)
    {
		// Each xyz triple is one vertex, so 12 floats give 4 vertices. The index count is
		// _indices.length, which a quad array requires to be a multiple of 4.
		int count = verts.length / 3;
		
		// With BY_REFERENCE, the array reads the caller's float[] directly rather than a copy.
		IndexedQuadArray iqa = new IndexedQuadArray(count , IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE | IndexedQuadArray.NORMALS , _indices.length);
		iqa.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
		iqa.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		iqa.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
		iqa.setCapability(GeometryArray.ALLOW_REF_DATA_READ);
		iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_WRITE);
		iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_READ);
		
		iqa.setCapability(GeometryArray.ALLOW_NORMAL_WRITE);
		iqa.setCapability(GeometryArray.ALLOW_NORMAL_READ);
		iqa.setCapability(IndexedGeometryArray.ALLOW_NORMAL_INDEX_WRITE);
		 
		iqa.updateData(_gu);
        return iqa;
    }	
    
    private IndexedQuadArray CreateGeometryForMouseOperations(float[] verts)
    {
    	IndexedQuadArray iqa = null;
		// The NORMALS flag is left out because the outline is drawn only as lines.
		iqa = new IndexedQuadArray(verts.length / 3 , IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE , _indicesForMouseOperations.length);
		iqa.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
		iqa.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		iqa.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
		iqa.setCapability(GeometryArray.ALLOW_REF_DATA_READ);
		iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_WRITE);
		iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_READ);
    	iqa.updateData(_gu);
        return iqa;
    }
    
    private void initGeometry(float[] verts  , IndexedGeometryArray iqa)
    {
    	iqa.setCoordRefFloat(verts);
		iqa.setCoordinateIndices(0, _indices);
    	// GeometryInfo reads the coordinates and indices just set, so this call has to come after
    	// them.
    	generateNormals(iqa); 
    }
    
    private void initGeometryForMouseOperations(float[] verts , IndexedGeometryArray iqa)
    {
    	iqa.setCoordRefFloat(verts);
		iqa.setCoordinateIndices(0, _indicesForMouseOperations);
    }
    
    private Shape3D createShape3D()
    {
        Shape3D shape = new Shape3D();
        shape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
        shape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
        shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        return shape;
    }
    
    public	void	setWireFrameMode()
	{
    	try
    	{
    		// Only bit 0 is set, which hides both the filled surface and the mouse-operation
    		// outline.
    		_currentMask.set(0);
    		_currentMask.clear(1);
    		_currentMask.clear(2);
    		_ags.setChildMask(_currentMask);
	    	
	    	_WireFrameMode = true;
	    	_FillMode = false;
	    	_FillAndWireFrameMode = false;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}
    
	public	void	setFillMode()
	{
		try
		{
			_currentMask.clear(0);
			_currentMask.set(1);
			_currentMask.clear(2);
			_ags.setChildMask(_currentMask);
			
			_WireFrameMode = false;
			_FillMode = true;
			_FillAndWireFrameMode = false;
		}	
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public	void	setFillAndWireFrameMode()
	{
		try
		{
			// Bits 0 and 1 are shown together; both shapes draw the same _iqa, so the grid lines
			// trace the filled quads' edges.
			_currentMask.set(0);
			_currentMask.set(1);
			_currentMask.clear(2);
			_ags.setChildMask(_currentMask);

			_WireFrameMode = false;
			_FillMode = false;
			_FillAndWireFrameMode = true;
			
			System.gc(); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setLineWidth(float lineWidth) 
	{
		try
		{
			// Only the wireframe shape changes; the mouse-operation outline keeps its own width.
			_shapeWireFrame.getAppearance().getLineAttributes().setLineWidth(lineWidth);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setWireFrameColor(Color3f c) 
	{
		try
		{
			_shapeWireFrame.getAppearance().getColoringAttributes().setColor(c);
			_shapeMouseOperations.getAppearance().getColoringAttributes().setColor(c);
			// The colour is stored only after both shapes accept it, and initWireFrameAppearance
			// reapplies it on the next setDataSet. Before the first setDataSet the shapes are
			// null, so the exception is printed and the field stays unchanged.
			_wireFrameColor = c;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setSurfaceColor(Color3f surfaceColor) 
	{
		try
		{
			_shapeFilled.getAppearance().getColoringAttributes().setColor(surfaceColor);
			// initFilledAppearance reapplies this colour when setDataSet rebuilds the mesh.
			_surfaceColor = surfaceColor;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param transparency - How 'Transparent' should the Object be ( 0.0f = Opaque , 1.0f = totally transparent )	
	 */
	public void setWireFrameGridTransparency(float transparency)
	{
		try
		{
			_shapeWireFrame.getAppearance().getTransparencyAttributes().setTransparency(transparency);
			// setSurfaceGridTransparency also writes the outline's transparency, so the outline
			// keeps whichever of the two values was set last.
			_shapeMouseOperations.getAppearance().getTransparencyAttributes().setTransparency(transparency);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param transparency - How 'Transparent' should the Object be ( 0.0f = Opaque , 1.0f = totally transparent )	
	 */
	public void setSurfaceGridTransparency(float transparency)
	{
		try
		{
			_shapeFilled.getAppearance().getTransparencyAttributes().setTransparency(transparency);
			// The mouse-operation outline takes this value as well, replacing any wireframe
			// transparency it had.
			_shapeMouseOperations.getAppearance().getTransparencyAttributes().setTransparency(transparency);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Mouse operation mode does not touch the flags, so during it this reports the mode that was
	 * active before it began.
	 */
	public int	getCurrentMode()
	{
		if(_WireFrameMode)
			return WIREFRAME_MODE;
		
		if(_FillMode)
			return FILL_MODE;
		
		if(_FillAndWireFrameMode)
			return FILL_AND_WIREFRAME_MODE;
		
		// Reached only when no mode setter has set a flag, for example before setDataSet.
		return -1;
	}//	end getCurrentMode
	
	/**
	 * 
	 * @return	Return the current transparency of the 'Wireframe' polygons in percent
	 */
	public float getCurrentWireFrameGridTransparencyLevel()
	{
		float toReturn = 0.0f;
		try
		{
			toReturn = _shapeWireFrame.getAppearance().getTransparencyAttributes().getTransparency();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Scales the 0–1 fraction to a percentage, so 0.25 gives 25.0. If the read fails, toReturn
		// stays 0.0 and 0 is returned.
		return toReturn >= 0.0f ? toReturn * 100.0f : -1.0f;	
	}
	
	/**
	 * 
	 * @return	Return the current transparency of the 'Filled' polygons in percent
	 */
	public float getCurrentFillGridTransparencyLevel()
	{
		float toReturn = 0.0f;
		try
		{
			toReturn = _shapeFilled.getAppearance().getTransparencyAttributes().getTransparency();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Scaled the same way: 0.6 gives 60.0, and a failed read gives 0.
		return toReturn >= 0.0f ? toReturn * 100.0f : -1.0f;  
	}
	
	public	void	setMouseOperationMode()
	{
		try
		{
			// A second call made before removeMouseOperationMode saves the mouse-only mask
			// instead, so calls to the two methods should alternate.
			_previousMask = _ags.getChildMask(); //preserve the current state
			_currentMask.clear(WIREFRAME_MODE);
			_currentMask.clear(FILL_MODE);
			// FILL_AND_WIREFRAME_MODE serves here as bit 2, the mouse-operation shape, which is
			// then drawn alone.
			_currentMask.set(FILL_AND_WIREFRAME_MODE);
			_ags.setChildMask(_currentMask);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public	void removeMouseOperationMode()
	{
		//	Refresh the grid geometry before restoring the previous mask
		updateGrid();
		// If setMouseOperationMode never ran, this restores the initial empty mask and hides every
		// shape. From here on, _currentMask is the saved BitSet object, and later mode setters
		// edit it in place.
		_currentMask = _previousMask;
		_ags.setChildMask(_currentMask);

	}
	
	
	public int[]	getIndicesForMouseOperation()
	{
		// Returns the stored array itself, not a copy: the same object that was passed to
		// setDataSet.
		return _indicesForMouseOperations;
	}
	
	/**
	 * 
	 * @param index - Position in the mouse operation index array where the boundary indices start
	 */
	private void setBoundaryLineIndicesCompact(int index)
	{
		int offset = 0;
		
		// I Lines
		_indicesForMouseOperations[index++] = 0;						_indicesForMouseOperations[index++] = _iverts - 1; 					_indicesForMouseOperations[index++] = _iverts * _jverts - 1;		_indicesForMouseOperations[index++] = _iverts * (_jverts - 1); 
		offset = _iverts * _jverts;
		_indicesForMouseOperations[index++] = offset;				_indicesForMouseOperations[index++] = _iverts - 1 + offset; 			_indicesForMouseOperations[index++] = _iverts * _jverts - 1 + offset;	_indicesForMouseOperations[index++] = _iverts * (_jverts - 1) + offset; 

		// J Lines
		offset = 2 * _iverts * _jverts;
		_indicesForMouseOperations[index++] = offset;				_indicesForMouseOperations[index++] = _kverts - 1 + offset; 			_indicesForMouseOperations[index++] = _kverts * _jverts - 1 + offset;	_indicesForMouseOperations[index++] = _kverts * (_jverts - 1) + offset; 
		offset = 2 * _iverts * _jverts + _kverts * _jverts;
		_indicesForMouseOperations[index++] = offset;				_indicesForMouseOperations[index++] = _kverts - 1 + offset; 			_indicesForMouseOperations[index++] = _kverts * _jverts - 1 + offset;	_indicesForMouseOperations[index++] = _kverts * (_jverts - 1) + offset; 
		
		// K Lines
		offset = 2 * _iverts * _jverts + 2 * _kverts * _jverts;
		_indicesForMouseOperations[index++] = offset;				_indicesForMouseOperations[index++] = _iverts - 1 + offset; 			_indicesForMouseOperations[index++] = _iverts * _kverts - 1 + offset;	_indicesForMouseOperations[index++] = _iverts * (_kverts - 1) + offset;
		offset = 2 * _iverts * _jverts + 2 * _kverts * _jverts + _iverts * _kverts;
		_indicesForMouseOperations[index++] = offset;				_indicesForMouseOperations[index++] = _iverts - 1 + offset; 			_indicesForMouseOperations[index++] = _iverts * _kverts - 1 + offset;	_indicesForMouseOperations[index++] = _iverts * (_kverts - 1) + offset;
	}

	private void generateNormals(IndexedGeometryArray iqa)
	{
		//Get the normals...
		GeometryInfo gInfo = new GeometryInfo(iqa); 
		NormalGenerator ng = new NormalGenerator();
		// GeometryInfo holds the quads in its own form, and NormalGenerator fills in its normals
		// and normal indices.
		ng.generateNormals(gInfo);
		Vector3f[] vertexNormals = gInfo.getNormals();
		
		// The normals are bound by reference, which matches the BY_REFERENCE flag on the array.
		iqa.setNormalRef3f(vertexNormals);
		// The generator returns each quad a,b,c,d as the triangles a,b,c and a,c,d, so entries 0,
		// 1, 2 and 5 of each six normal indices belong to the quad's corners.
		int[] triangleNormalIndices = gInfo.getNormalIndices();
		// Every six triangle indices become four quad indices, so 2 quads give 12 entries and 8
		// results. Integer division drops any trailing partial group.
		int[] normalIndices = new int[triangleNormalIndices.length / 6 * 4];
		for (int q = 0, t = 0; q < normalIndices.length; q += 4, t += 6)
		{
			normalIndices[q] = triangleNormalIndices[t];
			normalIndices[q + 1] = triangleNormalIndices[t + 1];
			normalIndices[q + 2] = triangleNormalIndices[t + 2];
			// For t = 6, the second quad takes entries 6, 7, 8 and 11, skipping 9 and 10, which
			// repeat corners a and c.
			normalIndices[q + 3] = triangleNormalIndices[t + 5];
		}
		// The normal indices are written apart from the coordinate indices, which remain _indices.
		iqa.setNormalIndices(0 , normalIndices);
	}
	
	public void setWhiteBackground()
	{
		// Going through setWireFrameColor changes both line shapes and the stored colour, so the
		// black lines survive a reload.
		this.setWireFrameColor(new Color3f(0.0f , 0.0f , 0.0f));
	}
	
	public void setBlackBackground()
	{
		// White lines, applied the same way as in setWhiteBackground.
		setWireFrameColor(new Color3f(1.0f , 1.0f , 1.0f));
	}
	
	public void clear() 
	{
	}
	
	
	public int getMaxCellsToDraw()
	{
		// A fixed limit of 2000 cells, to be applied by callers.
		return MAX_CELLS_TO_SHOW;
	}
	
	public void nullify()
	{
		// Only drops references. Afterwards the try-wrapped setters print a NullPointerException
		// and updateGrid throws one, until setDataSet builds a new mesh.
		_indices  = null;
	  	_indicesForMouseOperations = null;
	  	_iqa = null;
	  	_iqaMouseOperations = null;
	  	_shapeWireFrame = null;
	  	_shapeFilled = null;
	  	_shapeMouseOperations = null;
	  	_ags = null;
	  	_bgr = null;
	}

}	//	end Mesh_Manager
