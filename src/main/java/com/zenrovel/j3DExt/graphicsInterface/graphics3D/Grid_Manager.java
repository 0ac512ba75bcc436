package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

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

/**
 * Sets up the 3D grid. Provides methods for manipulating the grid.
 */
public class Grid_Manager extends AcrGraphicsBranchGroup
{
    private final int WIREFRAME_MODE = 0;
    private final int FILL_MODE = 1;
    private final int FILL_AND_WIREFRAME_MODE = 2;

    public final int MAX_CELLS_TO_DRAW = 20000;

    private final int STRUCTURED_GRID = 0;
    private final int TRIANGLE_GRID = 1;
    private final int PRISM_GRID = 2;
    private final int TETRAHEDRAL_GRID = 3;

    private GeometryUpdater _gu;

    private int _indices[];
    public  int _indicesForMouseOperations[];
    private boolean _WireFrameMode;
    private boolean _FillMode;
    private boolean _FillAndWireFrameMode;

    // make this configurable
    private boolean _drawBoundryOnMouseOperations = false;

    private Color3f  _wireFrameColor = new Color3f(Color.black);
    private Color3f  _surfaceColor   = new Color3f(Color.orange);

    private int _iverts, _jverts, _kverts;

    private IndexedQuadArray _iqa;
    private IndexedQuadArray _iqaMouseOperations;

    private Shape3D  _shapeWireFrame;
    private Shape3D  _shapeFilled;
    private Shape3D _shapeMouseOperations;

    private AcrGraphicsSwitch _ags;
    private AcrGraphicsBranchGroup _bgr;

    private BitSet _currentMask = new BitSet(3);
    private BitSet _previousMask = new BitSet(3);

    private int _gridType;


    /**
     * Constructor
     * @param gu GeometryUpdater instance to use if UPDATE_DATA
     *           capabilities are to be set.
     */
    public Grid_Manager(GeometryUpdater gu)
    {
        // save the geometry updater for later use
        _gu = gu;
    }

    /**
     * Initialization function that sets up the geometry and Appearance objects
     * for use by the grid.
     * @param iverts Number of vertices in the I direction.
     * @param jverts Number of vertices in the J direction.
     * @param kverts Number of vertices in the K direction.
     * @param coords Coordinate array for the grid.
     */
    public void setGrid(int iverts, int jverts, int kverts, float[] coords)
    {
        try
        {
            // Clears the previous grid's branch so the branch added by setGrid(coords) replaces it
            // rather than sitting beside it. setGrid(coords) called directly does not clear.
            removeAllChildren();
            
            // Dimensions and type must be set before setGrid(coords), which sizes the geometry and
            // builds the compact indices from them. coords must hold the six-block compact layout,
            // three floats per point.
            _iverts = iverts;
            _jverts = jverts;
            _kverts = kverts;

            _gridType = STRUCTURED_GRID;
            
            setGrid(coords);
        }
        catch(Exception ex)
        {
            // Failures are printed and swallowed, which can leave this group with no children.
            ex.printStackTrace();
        }
    }

    /**
     * Initialization function that sets up the geometry and Appearance objects
     * for use by the grid.
     * @param indices           Array of indices that correspond to the coordinates array provided
     * @param indicesForMouseOperations Array comprising the indices to use for mouse gesture operations like rubberbanding, mouse local measurements. <br>
     * Due to the slowness of drawing overlapping planes these indices are reduced and represent only a fraction of the current grid.
     * @param coords Coordinate array for the grid.
     * @param gridType          Type of grid. 0 : structured volumetric grid 1 : Triangle 2 : Prism 3 : Tetrahedral.<br>
     * Note 0 types are handled special. They don't require the set of indices.
     */
    public void setGrid(int[] indices, int[] indicesForMouseOperations, float[] coords, int gridType)
    {
        try
        {
            removeAllChildren();

            // Any gridType other than 0 uses the given index arrays as they are. A gridType of 0
            // ignores them and rebuilds both from the dimensions of the last structured setGrid
            // call.
            _gridType = gridType;

            // Both arrays are kept by reference. They must be set before setGrid(coords), which
            // sizes the non-structured geometries from their lengths.
            _indices = indices;
            _indicesForMouseOperations = indicesForMouseOperations;

            setGrid(coords);            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * @param coords Coordinate array for the grid.
     */
    public void setGrid(float[] coords)
    {
    	// start by setting up the grid
        _iqa = CreateGeometry(coords);
        initGeometry(coords, _iqa);

        // The wireframe and filled shapes share _iqa and differ only in Appearance, so one
        // updateGrid refreshes both.
        _shapeWireFrame = createShape3D();
        _shapeWireFrame.setAppearance(setGridAppearance());
        _shapeWireFrame.setGeometry(_iqa);
        initWireFrameAppearance();

        _shapeFilled = createShape3D();
        _shapeFilled.setAppearance(setGridAppearance());
        _shapeFilled.setGeometry(_iqa);
        initFilledAppearance();

        // Now setup the mouse operations geometry
        _iqaMouseOperations = CreateGeometryForMouseOperations(coords);
        // Both geometries reference the same coords array but are refreshed separately, by
        // updateGrid and updateGridForMouseOperations.
        initGeometryForMouseOperations(coords, _iqaMouseOperations);

        _shapeMouseOperations = createShape3D();
        _shapeMouseOperations.setAppearance(setGridAppearance());
        _shapeMouseOperations.setGeometry(_iqaMouseOperations);
        initMouseOperationModeAppearance();


        // Default mode is WireFrame
        _ags = new AcrGraphicsSwitch(3, _currentMask);
        // Under CHILD_MASK the Switch renders exactly the children whose bits are set in the child
        // mask. The three addChild calls below must stay in this order: child 0 is the wireframe
        // shape, child 1 the filled shape and child 2 the mouse operations shape. These match bit
        // indices WIREFRAME_MODE, FILL_MODE and FILL_AND_WIREFRAME_MODE.
        _ags.setWhichChild(Switch.CHILD_MASK);
        // Add Wire Frame and Fill geometries to the group
        // even though we display a Mouse operations geometry
        // As soon as the mouse operation is over we switch
        // back and the other geometries need to be
        // already in the list of Switch children
        _ags.addChild(_shapeWireFrame);
        _ags.addChild(_shapeFilled);
        _ags.addChild(_shapeMouseOperations);

        _bgr = new AcrGraphicsBranchGroup();
        _bgr.addChild(_ags);

        addChild(_bgr);

        // Every setGrid call returns the display to wireframe, whatever mode was active before.
        setWireFrameMode();
    }

    /**
     * Creates the Appearance used by the grid shapes.
     */
    private Appearance setGridAppearance()
    {
        // Each shape gets its own Appearance from a separate call, so changing the wireframe's
        // colour, width or transparency leaves the other shapes alone. Capabilities must be set
        // before the shapes go live; without them, live reads and writes throw
        // CapabilityNotSetException.
        Appearance appearance = new Appearance();

        appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
        appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
        appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);
        appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
        appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);
        appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
        appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
        appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
        appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
        appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);

        try
        {
            // ***********J3D_POLYGON_ATTRIBUTES****************
            PolygonAttributes polygonAttributes = new PolygonAttributes();

            // cull_none in order to see both side of the quads
            polygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);

            // Let's add a bunch of capabilities to the polygon attributes

            polygonAttributes.setCapability(PolygonAttributes.ALLOW_CULL_FACE_READ);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_CULL_FACE_WRITE);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_NORMAL_FLIP_READ);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_NORMAL_FLIP_WRITE);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_MODE_READ);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_MODE_WRITE);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_OFFSET_READ);
            polygonAttributes.setCapability(PolygonAttributes.ALLOW_OFFSET_WRITE);

            // *****J3D_POINT_ATTRIBUTES*****************
            PointAttributes pointAttributes = new PointAttributes();
            // *****J3D_COLORING_ATTRIBUTES******
            ColoringAttributes coloringAttributes = new ColoringAttributes();
            // Let's add a bunch of capabilities to the coloring attributes

            coloringAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
            coloringAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);

            coloringAttributes.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

            // *****J3D_LINE_ATTRIBUTES************
            LineAttributes lineAttributes = new LineAttributes();
            // setLineWidth is the only later change to line attributes, so only this capability is
            // set.
            lineAttributes.setCapability(LineAttributes.ALLOW_WIDTH_WRITE);

            // *****J3D_TRANSPARENCY_ATTRIBUTES*****
            float testTransparencyLevel = 0.0f;
            // Starts fully opaque at 0.0. ALLOW_VALUE_WRITE lets the transparency setters change
            // the value on the live shape.
            TransparencyAttributes transparencyAttributes = new
                TransparencyAttributes(TransparencyAttributes.FASTEST, testTransparencyLevel);

            transparencyAttributes.setCapability(TransparencyAttributes.ALLOW_VALUE_READ);
            transparencyAttributes.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);

            Material theMaterial = new Material();

            float ambientCoefficients[] = new float[3];
            ambientCoefficients[0] = 0.4f; // nTSR
            ambientCoefficients[1] = 0.6f; // nTSG
            ambientCoefficients[2] = 0.5f; // nTSB
            theMaterial.setAmbientColor(ambientCoefficients[0], ambientCoefficients[1], ambientCoefficients[2]);

            float emissiveCoefficients[] = new float[3];
            emissiveCoefficients[0] = 0.0f;
            emissiveCoefficients[1] = 0.0f;
            emissiveCoefficients[2] = 0.0f;
            theMaterial.setEmissiveColor(emissiveCoefficients[0], emissiveCoefficients[1], emissiveCoefficients[2]);

            float diffuseCoefficients[] = new float[3];
            diffuseCoefficients[0] = 0.3f;
            diffuseCoefficients[1] = 0.0f;
            diffuseCoefficients[2] = 0.3f;
            theMaterial.setDiffuseColor(diffuseCoefficients[0], diffuseCoefficients[1], diffuseCoefficients[2]);

            float specularCoefficients[] = new float[3];
            specularCoefficients[0] = 1.0f;
            specularCoefficients[1] = 1.0f;
            specularCoefficients[2] = 1.0f;
            theMaterial.setSpecularColor(specularCoefficients[0], specularCoefficients[1], specularCoefficients[2]);

            float shininess = 20.0f;
            theMaterial.setShininess(shininess);

            theMaterial.setColorTarget(Material.AMBIENT_AND_DIFFUSE);

            appearance.setTransparencyAttributes(transparencyAttributes);
            appearance.setPolygonAttributes(polygonAttributes);
            appearance.setLineAttributes(lineAttributes);
            appearance.setColoringAttributes(coloringAttributes);
            appearance.setPointAttributes(pointAttributes);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return appearance;
    }

    private void initWireFrameAppearance()
    {
        // POLYGON_LINE draws only quad edges. _wireFrameColor is read here, so a colour set
        // through setWireFrameColor is applied again when setGrid builds new shapes.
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
        // The mouse shape takes the wireframe colour only here. A later setWireFrameColor changes
        // the wireframe shape alone, and setLineWidth does not touch this shape.
        _shapeMouseOperations.getAppearance().getColoringAttributes().setColor(_wireFrameColor);
    }

    /**
     * Creates the indices of the six boundary planes of the structured grid
     * from the full coordinates array.
     */
    private void createIndices()
    {
        try
        {
            _indices = new int[ 2*4* ( (_iverts-1) * (_jverts-1) +
                                       (_jverts-1) * (_kverts-1) +
                                       (_iverts-1) * (_kverts-1) ) ];

            // This first loop is creating the first K plane as a quadrilateral looping through I and J
            // This K plane is at index 0 and we have I * J points for this first plane

            int offset = 0;
            int j = 0;
            for(j = 0; j < _jverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {	
                	// the base index is something like "j * iverts + i" omitting the k times (iverts*jverts)
                	// because we are computing that very plane
                    int idx = j * _iverts + i;
                    _indices[offset + 0] = idx;
                    _indices[offset + 1] = idx + 1;
                    _indices[offset + 2] = idx + (_iverts + 1);
                    _indices[offset + 3] = idx + (_iverts);
                    offset += 4;
                }
            }

            // We now create the second K plane counting through I and J
            // This K plane is at index _kverts - 1  and we have I * J points

            int baseIndex = _iverts * _jverts * (_kverts - 1);
            for(j = 0; j < _jverts - 1; j++)
            {
            	// the base index is something like "j * iverts + i" plus the offset of the last K plane
                for(int i = 0; i < _iverts - 1; i++)
                {
                    int idx = j * _iverts + i;
                    _indices[offset + 0] = baseIndex + (idx + (_iverts));
                    _indices[offset + 1] = baseIndex + (idx + (_iverts + 1));
                    _indices[offset + 2] = baseIndex + (idx + 1);
                    _indices[offset + 3] = baseIndex + (idx);
                    offset += 4;
                }
            }

            // We now create the first J plane counting through I and K
            for(j = 0; j < _jverts - 1; j++)
            {
            	// the base index here is slightly different
            	// since it also depends on *jverts
            	// the index formula is baseIdx = k*iverts*jverts + j*iverts
                for(int k = 0; k < _kverts - 1; k++)
                {
                	int idx = _iverts * _jverts * k + _iverts * j;
                    _indices[offset + 0] = idx;
                    _indices[offset + 1] = idx + _iverts * _jverts;
                    _indices[offset + 2] = idx + _iverts * _jverts + _iverts;
                    _indices[offset + 3] = idx + _iverts;
                    offset += 4;
                }
            }

            // We now create the second J plane  counting through I and K
            for(j = 0; j < _jverts - 1; j++)
            {
                for(int k = 0; k < _kverts - 1; k++)
                {
                	// same as above but adding iverts-1 to reach the end
                	// of the plane because this is a quadrilateral so
                	// we need to offset the base index to reach the top plane
                	int idx = _iverts * _jverts * k + _iverts * j + _iverts - 1;
                    _indices[offset + 0] = idx + _iverts;
                    _indices[offset + 1] = idx + _iverts * _jverts + _iverts;
                    _indices[offset + 2] = idx + _iverts * _jverts;
                    _indices[offset + 3] = idx;
                    offset += 4;
                }
            }

            // We now create the first I plane  counting through J and K
            for(j = 0; j < _kverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {
                	int idx = _iverts * _jverts * j + i;
                    _indices[offset + 0] = idx;
                    _indices[offset + 1] = idx + 1;
                    _indices[offset + 2] = idx + _iverts * _jverts + 1;
                    _indices[offset + 3] = idx + _iverts * _jverts;
                    offset += 4;
                }
            }

            // We now create the second I plane counting through J and K
            for(j = 0; j < _kverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {
                	// same as above but adding jverts to reach the end
                	// of the plane - this is a quadrilateral
                	int idx = _iverts * _jverts * j + _iverts * (_jverts - 1) + i;
                    _indices[offset + 0] = idx + _iverts * _jverts;
                    _indices[offset + 1] = idx + _iverts * _jverts + 1;
                    _indices[offset + 2] = idx + 1;
                    _indices[offset + 3] = idx;
                    offset += 4;
                }
            }
        }
        catch(Exception eee)
        {
            eee.printStackTrace();
        }
    }

    /**
     * Updates the grid following a change of coordinates array.
     */
    public void updateGrid()
    {
        // Call after changing values in the coords array passed to setGrid. _iqa is null before
        // setGrid, and this method does not catch the resulting exception.
        _iqa.updateData(_gu);
    }
    public void updateGridForMouseOperations()
    {
        _iqaMouseOperations.updateData(_gu);
    }

    /**
     * Creates the grid geometry with the capabilities required by the GeometryUpdater.
     */
    private IndexedQuadArray CreateGeometry(float[] coords)
    {
        IndexedQuadArray iqa = null;
        if(_gridType == STRUCTURED_GRID)
        {
            // This count must equal the length of the array built by createIndicesCompact, because
            // initGeometry passes that whole array to setCoordinateIndices from index 0.
            // IndexedQuadArray rejects a count below 4 or not a multiple of 4. The formula is
            // always a multiple of 8, and it is 0 when two dimensions are 1. coords.length/3 must
            // reach 2*(iverts*jverts + jverts*kverts + iverts*kverts), or the highest index falls
            // outside the vertices.
            iqa = new IndexedQuadArray(coords.length/3,
                                       IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE | IndexedQuadArray.NORMALS,
                                       2 * 4 * ((_iverts-1) * (_jverts - 1) + (_jverts-1) * (_kverts-1) + (_iverts-1) * (_kverts-1) ) );
        }
        else
        {
            // For other grid types _indices must already be set. Its length must be a positive
            // multiple of 4, and every entry must be below coords.length/3.
            iqa = new IndexedQuadArray(coords.length/3,
                                       IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE | IndexedQuadArray.NORMALS,
                                       _indices.length);
        }

        // Vertices
        iqa.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
        iqa.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
        // updateGrid calls updateData on the live geometry, which needs ALLOW_REF_DATA_WRITE and
        // the BY_REFERENCE format chosen above.
        iqa.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
        iqa.setCapability(GeometryArray.ALLOW_REF_DATA_READ);

        // Indices
        iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_READ);
        iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_WRITE);

        // Normals
        iqa.setCapability(GeometryArray.ALLOW_NORMAL_READ);
        iqa.setCapability(GeometryArray.ALLOW_NORMAL_WRITE);
        iqa.setCapability(IndexedGeometryArray.ALLOW_NORMAL_INDEX_WRITE);
        iqa.setCapability(IndexedGeometryArray.ALLOW_NORMAL_INDEX_WRITE);

        // On a geometry that is not yet live, updateData invokes _gu at once. The updater
        // therefore sees this array before initGeometry has set its coordinate reference and
        // indices.
        iqa.updateData(_gu);

        return iqa;
    }

    /**
     * Creates the mouse operations geometry with the capabilities required by the GeometryUpdater.
     */
    private IndexedQuadArray CreateGeometryForMouseOperations(float[] coords)
    {
        IndexedQuadArray iqa = null;
        if(_gridType == STRUCTURED_GRID)
        {
            // make this configurable
            if(_drawBoundryOnMouseOperations)
            {
                // The extra 24 indices are the six four-corner outlines written by
                // setBoundaryLineIndicesCompact. This must match vizLine in
                // createIndicesForMouseOperationsCompact.
                iqa = new IndexedQuadArray(coords.length/3,
                                           IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE,
                                           4  * getNoOfCellsToDrawForMouseOperations() + 24);
            }
            else
            {
                // getNoOfCellsToDrawForMouseOperations repeats the float arithmetic of
                // createIndicesForMouseOperationsCompact, so this size equals the index array
                // built there; change both together. A count of 0 makes this constructor throw.
                // The format has no NORMALS, because this geometry is drawn as lines and never
                // gets generateNormals.
                iqa = new IndexedQuadArray(coords.length/3,
                                           IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE,
                                           4  * getNoOfCellsToDrawForMouseOperations());
            }
        }
        else
        {
            iqa = new IndexedQuadArray(coords.length/3,
                                       IndexedQuadArray.COORDINATES | IndexedQuadArray.BY_REFERENCE,
                                       _indicesForMouseOperations.length);
        }

        // Vertices
        iqa.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
        iqa.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
        iqa.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
        iqa.setCapability(GeometryArray.ALLOW_REF_DATA_READ);

        // Indices
        iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_READ);
        iqa.setCapability(IndexedGeometryArray.ALLOW_COORDINATE_INDEX_WRITE);

        iqa.updateData(_gu);        

        return iqa;
    }

    /**
     * Initialization function that sets the coordinates reference, creates the indices and generates the normals.
     *
     * @param coords Array reference of coordinates.
     * @param iga    IndexedGeometryArray for which to initialize.
     */
    private void initGeometry(float[] coords, IndexedGeometryArray iga)
    {
        // The coordinate reference and indices must be set before generateNormals, which reads
        // both from iga.
        iga.setCoordRefFloat(coords);
        if(_gridType == STRUCTURED_GRID)
        {
            // For structured grids _indices is rebuilt here from the dimensions; for other types
            // the array given to setGrid is used unchanged.
            createIndicesCompact();
        }
        iga.setCoordinateIndices(0, _indices);
        // Generate the normals
        generateNormals(iga);
    }

    /**
     * Initialization function that sets the coordinates reference and creates the indices.
     *
     * @param coords Array reference of coordinates.
     * @param iga    IndexedGeometryArray for which to initialize.
     */
    private void initGeometryForMouseOperations(float[] coords, IndexedGeometryArray iga)
    {
        iga.setCoordRefFloat(coords);
        if(_gridType == STRUCTURED_GRID)
        {
              createIndicesForMouseOperationsCompact();
        }
        
        iga.setCoordinateIndices(0, _indicesForMouseOperations);
    }

    /**
     * Create the Shape3D object.
     */
    private Shape3D createShape3D()
    {
        Shape3D shp = new Shape3D();

        shp.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
        shp.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
        shp.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        shp.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

        return shp;
    }

    /**
     * Sets the grid in wire frame mode.
     */
    public void setWireFrameMode()
    {
        try
        {
            _currentMask.set(WIREFRAME_MODE);
            _currentMask.clear(FILL_MODE);
            _currentMask.clear(FILL_AND_WIREFRAME_MODE);

            _ags.setChildMask(_currentMask);

            // The flags are set after setChildMask, so if that call throws they still describe the
            // previous mode.
            _WireFrameMode = true;
            _FillMode = false;
            _FillAndWireFrameMode = false;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the grid in fill mode.
     */
    public void setFillMode()
    {
        try
        {
            _currentMask.clear(WIREFRAME_MODE);
            _currentMask.set(FILL_MODE);
            _currentMask.clear(FILL_AND_WIREFRAME_MODE);

            _ags.setChildMask(_currentMask);

            _WireFrameMode = false;
            _FillMode = true;
            _FillAndWireFrameMode = false;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the grid in wire frame and fill mode.
     */
    public void setFillAndWireFrameMode()
    {
        try
        {
            _currentMask.set(WIREFRAME_MODE);
            _currentMask.set(FILL_MODE);
            // Bit 2 selects child 2, the mouse operations shape, not a combined shape. Wireframe
            // plus fill is shown by bits 0 and 1 together, so bit 2 stays clear here.
            _currentMask.clear(FILL_AND_WIREFRAME_MODE);

            _ags.setChildMask(_currentMask);

            _WireFrameMode = false;
            _FillMode = false;
            _FillAndWireFrameMode = true;

            System.gc();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the width of the lines in the grid.
     * @param width Width of the lines.
     */
    public void setLineWidth(float width)
    {
        try
        {
            // Only the wireframe shape's width changes. Calls made before setGrid hit a null
            // shape; the error is printed and ignored.
            _shapeWireFrame.getAppearance().getLineAttributes().setLineWidth(width);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the color of the lines in the grid when in Wire Frame mode.
     * @param color
     */
    public void setWireFrameColor(Color3f color)
    {
        try
        {
            _shapeWireFrame.getAppearance().getColoringAttributes().setColor(color);
            // Stored after the live change, so the next setGrid applies this colour again.
            _wireFrameColor = color;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the color of the surface in the grid when in Filled mode.
     * @param color
     */
    public void setSurfaceColor(Color3f color)
    {
        try
        {
            _shapeFilled.getAppearance().getColoringAttributes().setColor(color);
            // Stored so the next setGrid applies this colour again.
            _surfaceColor = color;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the transparency of the Wire Frame.
    * @param transparency Value between 0.0 (min) - 1.0 (max).
     */
    public void setWireFrameGridTransparency(float transparency)
    {
        try
        {
            _shapeWireFrame.getAppearance().getTransparencyAttributes().setTransparency(transparency);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

  /**
   * Sets the transparency of the Filled Grid.
   * @param transparency Value between 0.0 (min) - 1.0 (max).
   */
  public void setSurfaceGridTransparency(float transparency)
  {
    try
    {
      _shapeFilled.getAppearance().getTransparencyAttributes().setTransparency(transparency);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

    /**
     * Obtains the current display mode of the grid.
     * @return 0 = Wire Frame Mode
     *         1 = Filled Mode
     *         2 = Filled and Wire Frame Mode
     *         -1 = none of the above.
     */
    public int getCurrentMode()
    {
        // Reads the flags, not the child mask, so a mouse operation in progress is not reported.
        // -1 is returned only if no mode setter has completed, for example before setGrid.
        if(_WireFrameMode == true)
        {
            return WIREFRAME_MODE;
        }
        if(_FillMode == true)
        {
            return FILL_MODE;
        }
        if(_FillAndWireFrameMode == true)
        {
            return FILL_AND_WIREFRAME_MODE;
        }

        return -1;
    }

    /**
     * Obtains the transparency level of the Wire Frame in [0, 100].
     * Returns -1.0f if the transparency is negative.
     */
    public float getCurrentWireFrameGridTransparencyLevel()
    {
        float level = 0.0f;

        try
        {
            // If the lookup throws, for example before setGrid, level stays 0 and 0 is returned. A
            // transparency of 0.25 is reported as 25.
            level = _shapeWireFrame.getAppearance().getTransparencyAttributes().getTransparency();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        if(level >= 0.0f)
        {
            level *= 100;
        }
        else
        {
            level = -1;
        }

        return level;
    }

  /**
   * Obtains the transparency level of the Filled Grid in [0, 100].
   * Returns -1.0f if the transparency is negative.
   */
  public float getCurrentFillGridTransparencyLevel()
  {
    float level = 0.0f;

    try
    {
      // Same behaviour as the wireframe getter: a failed lookup reports 0.
      level = _shapeFilled.getAppearance().getTransparencyAttributes().getTransparency();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    if(level >= 0.0f)
    {
      level *= 100;
    }
    else
    {
      level = -1;
    }

    return level;
  }


    /**
     * Creates a collection of faces drawn randomly in the model to use for any mouse gesture including but not limited to
     * RUBBERBANDING
     */
    private void createIndicesForMouseOperations()
    {
        try
        {
            int noOfCells = (_iverts - 1) * (_kverts - 1) * (_jverts - 1);
            int IJLowFaceCount = (_iverts - 1) * (_jverts - 1);
            int IJHighFaceCount = (_iverts - 1) * (_jverts - 1);
            int JKLowFaceCount = (_kverts - 1) * (_jverts - 1);
            int JKHighFaceCount = (_kverts - 1) * (_jverts - 1);
            int KILowFaceCount = (_kverts - 1) * (_iverts - 1);
            int KIHighFaceCount = (_kverts - 1) * (_iverts - 1);

            // We just need a fraction of those faces
            IJLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJLowFaceCount);
            IJHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJHighFaceCount);
            JKLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKLowFaceCount);
            JKHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKHighFaceCount);
            KILowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KILowFaceCount);
            KIHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KIHighFaceCount);

            int totalCount = IJLowFaceCount + IJHighFaceCount + JKLowFaceCount + JKHighFaceCount + KILowFaceCount + KIHighFaceCount;

            _indicesForMouseOperations = new int[4 * totalCount]; //  We are creating a IQA geometry

            int nbi = _iverts - 1;

            int nbj = _jverts - 1;

            int nbk = _kverts - 1;
            int offset = 0;
   
            for (int v = 0; v < IJLowFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int rb = (int)(Math.random() * nbj);

                int origin = _iverts * rb + ra;

                _indicesForMouseOperations[offset + 0] = origin + (_iverts);
                _indicesForMouseOperations[offset + 1] = origin + (_iverts + 1);
                _indicesForMouseOperations[offset + 2] = origin + 1;
                _indicesForMouseOperations[offset + 3] = origin;

                offset += 4;
            }
            for (int v = 0; v < IJHighFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int rb = (int)(Math.random() * nbj);

                int baseIndex = _iverts * _jverts * (_kverts - 1);
                int idx = baseIndex + _iverts * rb + ra;
                _indicesForMouseOperations[offset + 0] = idx;
                _indicesForMouseOperations[offset + 1] = idx + 1;
                _indicesForMouseOperations[offset + 2] = idx + (_iverts + 1);
                _indicesForMouseOperations[offset + 3] = idx + _iverts;

                offset += 4;
            }
            for (int v = 0; v < JKLowFaceCount; v++)
            {
                int rc = (int)(Math.random() * nbk);
                int rd = (int)(Math.random() * nbj);

                int origin = _iverts * _jverts * rc + _iverts * rd;

                _indicesForMouseOperations[offset + 0] = origin;
                _indicesForMouseOperations[offset + 1] = origin + _iverts * _jverts;
                _indicesForMouseOperations[offset + 2] = origin + _iverts * _jverts + _iverts;
                _indicesForMouseOperations[offset + 3] = origin + _iverts;

                offset += 4;
            }
            for (int v = 0; v < JKHighFaceCount; v++)
            {
                int rc = (int)(Math.random() * nbk);
                int rd = (int)(Math.random() * nbj);

                int origin = _iverts * _jverts * rc + _iverts * rd + _iverts - 1;

                _indicesForMouseOperations[offset + 0] = origin + _iverts;
                _indicesForMouseOperations[offset + 1] = origin + _iverts * _jverts + _iverts;
                _indicesForMouseOperations[offset + 2] = origin + _iverts * _jverts;
                _indicesForMouseOperations[offset + 3] = origin;

                offset += 4;
            }
            for (int v = 0; v < KILowFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int re = (int)(Math.random() * nbk);

                int origin = _iverts * _jverts * re + ra;

                _indicesForMouseOperations[offset + 0] = origin;
                _indicesForMouseOperations[offset + 1] = origin + 1;
                _indicesForMouseOperations[offset + 2] = origin + _iverts * _jverts + 1;
                _indicesForMouseOperations[offset + 3] = origin + _iverts * _jverts;

                offset += 4;
            }
            for (int v = 0; v < KIHighFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int re = (int)(Math.random() * nbk);

                int baseIndex = _iverts * _jverts * re + _iverts * (_jverts - 1);
                int idx = baseIndex + ra;
                _indicesForMouseOperations[offset + 0] = idx + _iverts * _jverts;
                _indicesForMouseOperations[offset + 1] = idx + _iverts * _jverts + 1;
                _indicesForMouseOperations[offset + 2] = idx + 1;
                _indicesForMouseOperations[offset + 3] = idx;

                offset += 4;
            }
        }
        catch(Exception eee)
        {
            eee.printStackTrace();
        }
    }

    /**
     * Sets the grid in a mouse op mode.
     */
    public void setMouseOperationMode()
    {
        try
        {
            // Keeps the mask that was in effect before the gesture so removeMouseOperationMode can
            // restore it.
            _previousMask = _ags.getChildMask();
            _currentMask.clear(WIREFRAME_MODE);
            _currentMask.clear(FILL_MODE);
            // Only child 2 stays visible during the gesture, so the full boundary is swapped for
            // the reduced one. The mode flags are left untouched, so getCurrentMode still reports
            // the mode that was active before the gesture.
            _currentMask.set(FILL_AND_WIREFRAME_MODE);

            _ags.setChildMask(_currentMask);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the grid out of a mouse op mode.
     */
    public void removeMouseOperationMode()
    {
        // Update and setChildMask
        this.updateGrid();
        // If setMouseOperationMode was never called, _previousMask is still the empty BitSet
        // created with the object, and every child is hidden. After this assignment both mask
        // fields refer to the same BitSet, so later mode setters also change _previousMask until
        // the next setMouseOperationMode replaces it.
        _currentMask = _previousMask;
        _ags.setChildMask(_currentMask);
    }

    /**
     * Getter for the indicesForMouseOperation array of indices.
     * @return The integer array of indices - possible null.
     */
    public int[] getIndicesForMouseOperation()
    {
        return _indicesForMouseOperations;
    }

    /**
     * Gets the max number of cells to draw when in mouse operations.
     */
    public int getMaxCellsToDrawForMouseOperations()
    {
        return MAX_CELLS_TO_DRAW;
    }

    /**
     * Gets the number of cells to draw when entering a mouse operation like
     * a mouse rubberband.
     */
    private int getNoOfCellsToDrawForMouseOperations()
    {
        // Each plane's face count is scaled by MAX_CELLS_TO_DRAW divided by the cell count, then
        // truncated. Example: iverts=jverts=kverts=41 gives 64000 cells and a ratio of 0.3125.
        // Each plane's 1600 faces scale to 500, so 3000 faces and 12000 indices in all. With fewer
        // cells than MAX_CELLS_TO_DRAW the ratio exceeds 1, and a plane gets more picks than it
        // has faces. A dimension of 1 makes the cell count 0 and the ratio infinite. Infinity
        // times a face count casts to Integer.MAX_VALUE, and Infinity times 0 is NaN, which casts
        // to 0, so every dimension must be at least 2.
        int noOfCells = (_iverts - 1) * (_kverts - 1) * (_jverts - 1);
        int IJLowFaceCount = (_iverts - 1) * (_jverts - 1);
        int IJHighFaceCount = (_iverts - 1) * (_jverts - 1);
        int JKLowFaceCount = (_kverts - 1) * (_jverts - 1);
        int JKHighFaceCount = (_kverts - 1) * (_jverts - 1);
        int KILowFaceCount = (_kverts - 1) * (_iverts - 1);
        int KIHighFaceCount = (_kverts - 1) * (_iverts - 1);

        // We just need a fraction of those faces
        IJLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJLowFaceCount);
        IJHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJHighFaceCount);
        JKLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKLowFaceCount);
        JKHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKHighFaceCount);
        KILowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KILowFaceCount);
        KIHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KIHighFaceCount);

        return IJLowFaceCount + IJHighFaceCount + JKLowFaceCount + JKHighFaceCount + KILowFaceCount + KIHighFaceCount;
    }

    /**
     * Creates the indices of the six boundary planes, each plane using its own
     * consecutive block of vertices in the coordinates array.
     */
    private void createIndicesCompact()
    {
        // Compact layout: coords hold six consecutive blocks, one per boundary plane, not the full
        // lattice. The blocks are K-low and K-high (iverts*jverts points each, i fastest), J-low
        // and J-high (jverts*kverts points each, k fastest), and I-low and I-high (iverts*kverts
        // points each, i fastest). A plane of n by m points gives (n-1)*(m-1) quads of 4 indices.
        // Example: iverts=3, jverts=4, kverts=5 gives blocks starting at 0, 12, 24, 44, 64 and 79,
        // 94 vertices in all, and 8*(6+12+8) = 208 indices, i.e. 52 quads.
        _indices = new int[ 2*4* ( (_iverts-1) * (_jverts-1) +
                                 (_jverts-1) * (_kverts-1) +
                                 (_iverts-1) * (_kverts-1) ) ];

        int offset = 0;
        int baseIndex = 0;

        try
        {
            // This first loop is creating the first K plane as a quadrilateral looping through I and J
            // This K plane is at index 0 and we have I * J points for this first plane
            for(int j = 0; j < _jverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {
                    int idx = j * _iverts + i;
                    _indices[offset + 0] = idx;
                    _indices[offset + 1] = idx + 1;
                    _indices[offset + 2] = idx + (_iverts + 1);
                    _indices[offset + 3] = idx + (_iverts);
                    offset += 4;
                }
            }

            // We now create the second K plane counting through I and J
            baseIndex = _iverts * _jverts;
            for(int j = 0; j < _jverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {
                    int idx = j * _iverts + i;
                    // The second plane of each pair lists its corners in the reverse order of the
                    // first. The two opposite planes therefore have opposite winding, and the
                    // generated normals point opposite ways.
                    _indices[offset + 0] = baseIndex + (idx + (_iverts));
                    _indices[offset + 1] = baseIndex + (idx + (_iverts + 1));
                    _indices[offset + 2] = baseIndex + (idx + 1);
                    _indices[offset + 3] = baseIndex + (idx);
                    offset += 4;
                }
            }

            // We now create the first J plane counting through J and K
            baseIndex = 2 * _iverts * _jverts;
            for(int j = 0; j < _jverts - 1; j++)
            {
                for(int k = 0; k < _kverts - 1; k++)
                {
                    // Rows in the J blocks are kverts long, so the next row starts at idx +
                    // _kverts, not idx + _iverts.
                    int idx = j * _kverts + k;
                    _indices[offset + 0] = baseIndex + (idx + (_kverts));
                    _indices[offset + 1] = baseIndex + (idx + (_kverts + 1));
                    _indices[offset + 2] = baseIndex + (idx + 1);
                    _indices[offset + 3] = baseIndex + (idx);
                    offset += 4;
                }
            }

            // We now create the second J plane  counting through J and K
            baseIndex = 2 * _iverts * _jverts + _kverts * _jverts;
            for(int j = 0; j < _jverts - 1; j++)
            {
                for(int k = 0; k < _kverts - 1; k++)
                {
                    int idx = j * _kverts + k;
                    _indices[offset + 0] = baseIndex + (idx);
                    _indices[offset + 1] = baseIndex + (idx + 1);
                    _indices[offset + 2] = baseIndex + (idx + (_kverts + 1));
                    _indices[offset + 3] = baseIndex + (idx + (_kverts));
                    offset += 4;
                }
            }

            // We now create the first I plane  counting through I and K
            baseIndex = 2 * _iverts * _jverts + 2 * _kverts * _jverts;
            for(int j = 0; j < _kverts - 1; j++)
            {
                for(int i = 0; i < _iverts - 1; i++)
                {
                    int idx = j * _iverts + i;
                    _indices[offset + 0] = baseIndex + (idx + (_iverts));
                    _indices[offset + 1] = baseIndex + (idx + (_iverts + 1));
                    _indices[offset + 2] = baseIndex + (idx + 1);
                    _indices[offset + 3] = baseIndex + (idx);
                    offset += 4;
                }
            }

            // We now create the second I plane counting through I and K
            baseIndex = 2 * _iverts * _jverts + 2 * _kverts * _jverts + _iverts * _kverts;
            for(int j = 0; j < _kverts - 1; j++)
            {
                for(int k = 0; k < _iverts - 1; k++)
                {
                    // Here k steps along I, from 0 to iverts-2, despite its name.
                    int idx = j * _iverts + k;

                    _indices[offset + 0] = baseIndex + (idx);
                    _indices[offset + 1] = baseIndex + (idx + 1);
                    _indices[offset + 2] = baseIndex + (idx + (_iverts + 1));
                    _indices[offset + 3] = baseIndex + (idx + (_iverts));
                    offset += 4;
                }
            }
        }
        catch(Exception eee)
        {
            eee.printStackTrace();
        }
    }

    /**
     * Creates a random subset of the compact boundary plane faces to draw
     * during mouse operations.
     */
    private void createIndicesForMouseOperationsCompact()
    {
        try
        {
            // Same scaling as getNoOfCellsToDrawForMouseOperations, which already fixed the
            // geometry's index count; the two must stay identical.
            int noOfCells = (_iverts - 1) * (_kverts - 1) * (_jverts - 1);
            int IJLowFaceCount = (_iverts - 1) * (_jverts - 1);
            int IJHighFaceCount = (_iverts - 1) * (_jverts - 1);
            int JKLowFaceCount = (_kverts - 1) * (_jverts - 1);
            int JKHighFaceCount = (_kverts - 1) * (_jverts - 1);
            int KILowFaceCount = (_kverts - 1) * (_iverts - 1);
            int KIHighFaceCount = (_kverts - 1) * (_iverts - 1);

            // We just need a fraction of those faces
            IJLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJLowFaceCount);
            IJHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)IJHighFaceCount);
            JKLowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKLowFaceCount);
            JKHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)JKHighFaceCount);
            KILowFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KILowFaceCount);
            KIHighFaceCount = (int) (((float)MAX_CELLS_TO_DRAW / noOfCells) * (float)KIHighFaceCount);

            int totalCount = IJLowFaceCount + IJHighFaceCount + JKLowFaceCount + JKHighFaceCount + KILowFaceCount + KIHighFaceCount;
            int vizLine = 0;

            if(_drawBoundryOnMouseOperations)
            {
                vizLine = 24;
                // 24 indices, four corners for each of the six blocks.
                _indicesForMouseOperations = new int[4 * totalCount + vizLine]; //  We are creating a IQA geometry
            }
            else
            {
             _indicesForMouseOperations = new int[4 * totalCount + vizLine]; //  We are creating a IQA geometry
            }
            int offset = 0;
            int nbi = _iverts - 1;
            int nbj = _jverts - 1;
            int nbk = _kverts - 1;

            // Faces are picked at random, and repeats are allowed. Math.random() is in [0,1), so
            // ra runs 0..nbi-1 and rb 0..nbj-1, which keeps j + _iverts + 1 inside the block. Each
            // call produces a different subset.
            for(int v = 0; v < IJLowFaceCount; v++)
            {
                // Select a random I
                int ra = (int)(Math.random() * nbi);
                // Select a random J
                int rb = (int)(Math.random() * nbj);
                // Gives us a unique I and J
                int j = _iverts * rb + ra;
                _indicesForMouseOperations[offset + 0] = j + _iverts;
                _indicesForMouseOperations[offset + 1] = j + (_iverts + 1);
                _indicesForMouseOperations[offset + 2] = j + 1;
                _indicesForMouseOperations[offset + 3] = j;
                offset += 4;
            }

            for(int v = 0; v < IJHighFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int rb = (int)(Math.random() * nbj);
                int j = _iverts * _jverts + _iverts * rb + ra;

                _indicesForMouseOperations[offset + 0] = j;
                _indicesForMouseOperations[offset + 1] = j + 1;
                _indicesForMouseOperations[offset + 2] = j + (_iverts + 1);
                _indicesForMouseOperations[offset + 3] = j + (_iverts);
                offset += 4;
            }

            for(int v = 0; v < JKLowFaceCount; v++)
            {
                int rc = (int)(Math.random() * nbk);
                int rd = (int)(Math.random() * nbj);
                // J blocks use kverts as their row length, matching createIndicesCompact.
                int j = 2 * _iverts * _jverts + _kverts * rd + rc;

                _indicesForMouseOperations[offset + 0] = j + (_kverts);
                _indicesForMouseOperations[offset + 1] = j + (_kverts + 1);
                _indicesForMouseOperations[offset + 2] = j + 1;
                _indicesForMouseOperations[offset + 3] = j;
                offset += 4;
            }

            for(int v = 0; v < JKHighFaceCount; v++)
            {
                int rc = (int)(Math.random() * nbk);
                int rd = (int)(Math.random() * nbj);
                int j = 2 * _iverts * _jverts + _kverts * _jverts + _kverts * rd + rc;

                _indicesForMouseOperations[offset + 0] = j + (_kverts);
                _indicesForMouseOperations[offset + 1] = j + (_kverts + 1);
                _indicesForMouseOperations[offset + 2] = j + 1;
                _indicesForMouseOperations[offset + 3] = j;

                offset += 4;
            }

            for(int v = 0; v < KILowFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int re = (int)(Math.random() * nbk);
                int j = 2 * _iverts * _jverts + 2 * _kverts * _jverts + _iverts * re + ra;

                _indicesForMouseOperations[offset + 0] = j + (_iverts);
                _indicesForMouseOperations[offset + 1] = j + (_iverts + 1);
                _indicesForMouseOperations[offset + 2] = j + 1;
                _indicesForMouseOperations[offset + 3] = j;
                offset += 4;
            }

            for(int v = 0; v < KIHighFaceCount; v++)
            {
                int ra = (int)(Math.random() * nbi);
                int re = (int)(Math.random() * nbk);
                int j = 2 * _iverts * _jverts + 2 * _kverts * _jverts + _iverts * _kverts + _iverts * re + ra;

                _indicesForMouseOperations[offset + 0] = j;
                _indicesForMouseOperations[offset + 1] = j + 1;
                _indicesForMouseOperations[offset + 2] = j + (_iverts + 1);
                _indicesForMouseOperations[offset + 3] = j + (_iverts);

                offset += 4;
            }

            if(_drawBoundryOnMouseOperations)
            {
                setBoundaryLineIndicesCompact(offset);
            }
        }
        catch(Exception eee)
        {
            eee.printStackTrace();
        }
    }

    /**
     * Utility method to create the bounding lines of the 3D Grid for the Mouse Operations.
     * @param offset Array offset where to insert.
     */
    private void setBoundaryLineIndicesCompact(int offset)
    {
        _indicesForMouseOperations[offset++] = 0;
        _indicesForMouseOperations[offset++] = (_iverts-1);
        _indicesForMouseOperations[offset++] = _iverts*_jverts-1;
        _indicesForMouseOperations[offset++] = _iverts*(_jverts-1);

        int baseOffset = _iverts*_jverts;
        _indicesForMouseOperations[offset++] = baseOffset+0;
        _indicesForMouseOperations[offset++] = baseOffset+(_iverts-1);
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*_jverts-1;
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*(_jverts-1);

        baseOffset += _iverts*_jverts;
        _indicesForMouseOperations[offset++] = baseOffset+0;
        _indicesForMouseOperations[offset++] = baseOffset+(_kverts-1);
        _indicesForMouseOperations[offset++] = baseOffset+_kverts*_jverts-1;
        _indicesForMouseOperations[offset++] = baseOffset+_kverts*(_jverts-1);

        baseOffset += _kverts*_jverts;
        _indicesForMouseOperations[offset++] = baseOffset+0;
        _indicesForMouseOperations[offset++] = baseOffset+(_kverts-1);
        _indicesForMouseOperations[offset++] = baseOffset+_kverts*_jverts-1;
        _indicesForMouseOperations[offset++] = baseOffset+_kverts*(_jverts-1);

        baseOffset += _kverts*_jverts;
        _indicesForMouseOperations[offset++] = baseOffset+0;
        _indicesForMouseOperations[offset++] = baseOffset+(_iverts-1);
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*_kverts-1;
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*(_kverts-1);

        baseOffset += _iverts*_kverts;
        _indicesForMouseOperations[offset++] = baseOffset+0;
        _indicesForMouseOperations[offset++] = baseOffset+(_iverts-1);
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*_kverts-1;
        _indicesForMouseOperations[offset++] = baseOffset+_iverts*(_kverts-1);
    }

    /**
     * A method responsible for setting the Normals for the Geometry. <br>
     * This is required for proper interactive lighting support.
     */
    private void generateNormals(IndexedGeometryArray iga)
    {        
        // GeometryInfo takes its quads from iga's current coordinates and indices.
        GeometryInfo gi = new GeometryInfo(iga);        

        NormalGenerator ng = new NormalGenerator();
        ng.generateNormals(gi);

        // Needs the NORMALS format set in CreateGeometry. The generator returns each quad a,b,c,d as
        // the triangles a,b,c and a,c,d, so entries 0, 1, 2 and 5 of each six normal indices
        // belong to the quad's corners.
        int[] triangleNormalIndices = gi.getNormalIndices();
        int[] normalIndices = new int[triangleNormalIndices.length / 6 * 4];
        for (int q = 0, t = 0; q < normalIndices.length; q += 4, t += 6)
        {
            normalIndices[q] = triangleNormalIndices[t];
            normalIndices[q + 1] = triangleNormalIndices[t + 1];
            normalIndices[q + 2] = triangleNormalIndices[t + 2];
            normalIndices[q + 3] = triangleNormalIndices[t + 5];
        }
        iga.setNormalRef3f(gi.getNormals());
        iga.setNormalIndices(0, normalIndices);
    }

}
