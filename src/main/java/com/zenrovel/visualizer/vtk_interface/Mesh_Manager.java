/*
 * Converts a DataSet's vertex coordinates and cell connectivity into a VTK unstructured grid, and
 * builds three hidden props over it: a black wireframe actor, a cube-axes ruler attached to that
 * actor, and a separate axis outline colored per axis. makeVtkMesh fills the grid and `_points`
 * through makeDefaultMesh, then wires the mapper, wire actor and ruler. makeOutline builds its own
 * grid from the data set's bounding box. Both methods apply the user transform of the
 * Acr_Vtk_Interface given to the constructor. The make*Visible methods only toggle visibility, and
 * nullify releases the VTK objects and clears every field, so later calls find them null.
 */
package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import vtk.vtkActor;
import vtk.vtkDataSetMapper;
import vtk.vtkIdList;
import vtk.vtkLODActor;
import vtk.vtkLookupTable;
import vtk.vtkMMRCubeAxesActor2D;
import vtk.vtkPoints;
import vtk.vtkScalars;
import vtk.vtkUnstructuredGrid;

/**
 * Mesh_Manager provides a means to create, manage, and destroy the VTK data structures
 * for a ACRi data set.
 *
 */
public final class Mesh_Manager
{
    /**
     * Holds the axis lines and arrow triangles built by makeOutline, kept apart from the mesh grid
     * so the two can be shown independently.
     */
    private vtkUnstructuredGrid          _outline;
    private vtkPoints                    _outlinePoints;
    private vtkScalars                   _outlineScalars;
    private vtkDataSetMapper             _outlineMapper;
    /**
     * Three colors indexed by the outline scalars: 0 for x lines, 1 for y lines, 2 for z lines.
     */
    private vtkLookupTable               _outlineLookupTable;
    private vtkActor                     _outlineActor;

    /**
     * Given the wire actor as its prop in makeVtkMesh, so it is laid out against that actor.
     */
    private vtkMMRCubeAxesActor2D        _ruler;
    /**
     * Receives the field cells and, for 3D sets, the boundary faces; its points are the same
     * `_points` object that updatePoints rewrites.
     */
    private vtkUnstructuredGrid          _ugrid;
    private vtkPoints                    _points;
    private vtkDataSetMapper             _mapper;
    /**
     * Level-of-detail actor that draws `_ugrid` through `_mapper` as a wireframe.
     */
    private vtkLODActor                  _wireActor;
    /**
     * Used only for its user transform, which every actor and the ruler share so they move
     * together.
     */
    private Acr_Vtk_Interface            _iface;

    // Cell type translator array. Used to translate an ACRi cell type
    // to a VTK cell type.
    private static final int[] acr2vtk_CellTypes =
        {
            Mesh_Manager.VTK_TRIANGLE_TYPE, 
            Mesh_Manager.VTK_QUAD_TYPE, 
            Mesh_Manager.VTK_TETRA_TYPE,
            Mesh_Manager.VTK_PYRAMID_TYPE, 
            Mesh_Manager.VTK_WEDGE_TYPE, 
            Mesh_Manager.VTK_HEXAHEDRON_TYPE, 
            Mesh_Manager.VTK_POLYGON_TYPE,
            -99999 // Blank Cell Type
        };

    /**
     * Row index follows acr2vtk_CellTypes for indices 0 to 5, and each entry is the VTK type of
     * one side, so a row's length is that cell's side count; e.g. row 3 (pyramid) holds four
     * triangles and then one quad.
     */
    private static final int [][] acr2vtk_SideTypes =
        {
            {Mesh_Manager.VTK_LINE_TYPE, Mesh_Manager.VTK_LINE_TYPE, Mesh_Manager.VTK_LINE_TYPE},                                       // 3 Sides VTK_TRIANGLE_TYPE
            {Mesh_Manager.VTK_LINE_TYPE, Mesh_Manager.VTK_LINE_TYPE, Mesh_Manager.VTK_LINE_TYPE, Mesh_Manager.VTK_LINE_TYPE},                        // 4 Sides VTK_QUAD_TYPE
            {Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE},            // 4 Sides VTK_TETRA_TYPE
            {Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_QUAD_TYPE}, // 5 Sides VTK_PYRAMID_TYPE
            {Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE, Mesh_Manager.VTK_TRIANGLE_TYPE},                                 // 5 Sides VTK_WEDGE_TYPE
            {Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE, Mesh_Manager.VTK_QUAD_TYPE}// 6 Sides VTK_HEXAHEDRON_TYPE
        };


    /**
     * Numbers match VTK's cell type codes; they are compile-time constants, which lets the static
     * arrays above use them before they are declared.
     */
    public static final int VTK_EMPTY_CELLTYPE = 0;
    public static final int VTK_VERTEX_TYPE = 1;
    public static final int VTK_POLY_VERTEX_TYPE = 2;
    public static final int VTK_LINE_TYPE = 3;
    public static final int VTK_POLY_LINE_TYPE = 4;
    public static final int VTK_TRIANGLE_TYPE = 5;
    public static final int VTK_TRIANGLE_STRIP_TYPE = 6;
    public static final int VTK_POLYGON_TYPE = 7;
    public static final int VTK_PIXEL_TYPE = 8;
    public static final int VTK_QUAD_TYPE = 9;
    public static final int VTK_TETRA_TYPE = 10;
    public static final int VTK_VOXEL_TYPE = 11;
    public static final int VTK_HEXAHEDRON_TYPE = 12;
    public static final int VTK_WEDGE_TYPE = 13;
    public static final int VTK_PYRAMID_TYPE = 14;
    public static final int VTK_PARAMETRIC_CURVE_TYPE = 51;
    public static final int VTK_PARAMETRIC_SURFACE_TYPE = 52;

    /**
     *
     * Constructor
     */
    public Mesh_Manager(Acr_Vtk_Interface avi)
    {
        // Only creates empty VTK objects; nothing is connected until makeVtkMesh or makeOutline
        // runs.
        _iface = avi;
        // construct the various elements
        _ugrid              = new vtkUnstructuredGrid();
        _points             = new vtkPoints();
        _mapper             = new vtkDataSetMapper();
        _wireActor          = new vtkLODActor();
        _outline            = new vtkUnstructuredGrid();
        _outlinePoints      = new vtkPoints();
        _outlineScalars     = new vtkScalars();
        _outlineMapper      = new vtkDataSetMapper();
        _outlineLookupTable = new vtkLookupTable();
        _outlineActor       = new vtkActor();

        // Build the ruler actor
        _ruler = new vtkMMRCubeAxesActor2D();
    }

    /**
     * Returns the grid that `_mapper` renders after makeVtkMesh, so changes made to it show in the
     * wireframe.
     */
    public vtkUnstructuredGrid getUgrid() {
        return _ugrid;
    }

    public vtkActor getWireActor() {
        return _wireActor;
    }

     public vtkActor getOutlineActor() {
        return _outlineActor;
    }

    public vtkMMRCubeAxesActor2D getRuler() {
        return _ruler;
    }

    /**
     * Returns the point set shared by `_ugrid`; updatePoints rewrites it in place.
     */
    public vtkPoints getPoints() {
        return _points;
    }

    /**
     * Releases the mesh grid, points, mapper and wire actor through VTK calls before dropping
     * them; the outline objects and ruler are only dereferenced.
     */
    void nullify() {
        _iface = null;

        if(null != _ugrid) {
            // Marks the grid's data for release and empties its cells before its VTK reference
            // count is forced to zero.
            _ugrid.SetReleaseDataFlag(1);
            _ugrid.Reset();
            _ugrid.SetReferenceCount(0);
        }
        _ugrid = null;

        if(null != _points) {
            // Shrinks the point set to zero entries and resets it, so no coordinates stay held.
            _points.SetNumberOfPoints(0);
            _points.SetReferenceCount(0);
            _points.Reset();
        }
        _points = null;


        if(null != _mapper) {
            // Squeezes the mapper's input array before its reference count is forced to zero.
            _mapper.SqueezeInputArray();
            _mapper.SetReferenceCount(0);
        }
        _mapper = null;

        if(null != _wireActor) {
           _wireActor.SetReferenceCount(0);
        }
        _wireActor = null;

        _outline = null;
        _outlinePoints = null;
        _outlineScalars = null;
        _outlineMapper = null;
        _outlineLookupTable = null;
        _outlineActor = null;
        _ruler = null;
    }

    /**
     * Converts Acrsys mesh into the vtk structure using the default mesh
     * conversion, then sets up the wireframe actor and the ruler.
     *
     * @param dataSet The dataset to convert
     * @throws com.zenrovel.utils.AcrException Exception encountered during conversion
     */
    public void makeVtkMesh(DataSet dataSet) throws AcrException
    {
        dataSet.getDataSetType();

        // Fills `_ugrid` and `_points` first so the mapper gets a populated grid as input.
        makeDefaultMesh(dataSet);

        _mapper.SetInput(_ugrid);
        // Scalar coloring is off so the mesh draws in the actor's own color rather than by data
        // values.
        _mapper.SetScalarVisibility(0);

        // Set up the "wireframe" style actor.
        _wireActor.SetMapper(_mapper);
        // Black at 0.8 opacity; makeTransparent(false) restores this same 0.8.
        _wireActor.GetProperty().SetColor(0.0, 0.0, 0.0);
        _wireActor.GetProperty().SetOpacity(0.8f);
        _wireActor.GetProperty().SetRepresentationToWireframe();
        // Not pickable and hidden until makeVisible is called.
        _wireActor.SetPickable(0);
        _wireActor.SetVisibility(0);
        // Same transform as the outline and ruler, so the wireframe stays aligned with them.
        _wireActor.SetUserTransform(_iface.getUserTransform());

        // Set ruler props
        _ruler.SetFlyModeToOuterEdges();
        // Plain black labels, scaled by 1.2, with no corner offset.
        _ruler.BoldOff();
        _ruler.ItalicOff();
        _ruler.GetProperty().SetColor(0.0, 0.0, 0.0);
        // Binds the ruler to the wire actor configured just above.
        _ruler.SetProp(_wireActor);
        _ruler.SetFontFactor(1.2f);
        _ruler.SetCornerOffset(0.0);
        // Uses the interface's transform so the ruler tracks the transformed mesh.
        _ruler.SetUserTransform(_iface.getUserTransform());

        // Do not show the y axis on 2d problems. Yes. I know the axis
        // is still called the "YAxis".
        if (dataSet.is3D()) {
            // Hides the vertical axis for data sets that are not 3D, as the comment above
            // explains.
            _ruler.YAxisVisibilityOn();
        } else {
            _ruler.YAxisVisibilityOff();
        }
        // Ruler starts hidden; makeRulerVisible shows it.
        _ruler.SetVisibility(0);
    }

    /**
     * Make the mesh opacity. This only effects the Wireframe inside.
     * This gives a kind of transparent effect and allows the view
     * of data behind the mess.
     * @param transparent Whether or not to make the wireframe appear transparent or not
     */
    public void makeTransparent(boolean transparent) {
        // Opacity 0.1 lets data behind the wireframe show through; 0.8 matches the value set in
        // makeVtkMesh.
        if(transparent) {
            _wireActor.GetProperty().SetOpacity(0.1f);
        } else {
            _wireActor.GetProperty().SetOpacity(0.8f);
        }
    }

    /**
     * Builds a colored axis frame around the data set's bounding box, giving every cell its own
     * fresh points, so shared corners are repeated. In 2D it draws four rectangle edges, with the
     * x and y axes extended past the box, plus two arrow triangles. In 3D it adds four edges on
     * the far z face, four vertical edges (one extended as the z axis) and a z arrow. Each point's
     * scalar (0, 1 or 2) selects red, green or blue from the lookup table. The outline starts
     * hidden.
     */
    public void makeOutline(DataSet dataSet) throws AcrException {
        // 2D uses 4 lines of 2 points plus 2 triangles of 3 points, giving 14; 3D adds 8 lines and
        // 1 triangle, 16 + 3 more, giving 33.
        int numberOfPoints = (dataSet.is3D()) ? 33 : 14;
        _outlinePoints.SetNumberOfPoints(numberOfPoints);
        _outlineScalars.SetNumberOfScalars(numberOfPoints);
        float llx = (float)dataSet.getLLCx();
        float lly = (float)dataSet.getLLCy();
        float llz = (float)dataSet.getLLCz();
        float urx = (float)dataSet.getURCx();
        float ury = (float)dataSet.getURCy();
        float urz = (float)dataSet.getURCz();
        // d is 5% of the largest box extent; e.g. box 0..100 by 0..40 gives d = 5, so the x axis
        // line ends at 105, its arrow tip reaches 110, and s = 1 sets the arrow's half-width. A
        // zero-size box gives d = 0 and collapses the arrows.
        float d = Math.max(Math.max(0.05f * (urx - llx), 0.05f * (ury - lly)), 0.05f * (urz - llz));
        // axis lines reach past the bounding box, arrow tips start there
        float urxOffset = urx + d;
        float uryOffset = ury + d;
        float urzOffset = urz + d;
        float s = 0.2f * d; // make the arrow tips a tad smaller
        // Per-point scalars that pick the axis color through the lookup table.
        float v0 = 0.f;
        float v1 = 1.f;
        float v2 = 2.f;

        // pointId hands out consecutive ids, one per inserted point, so it ends equal to
        // numberOfPoints.
        int pointId = 0, vertex[] = new int[3];
        vtkIdList ids = new vtkIdList();
        // Room for up to three ids, enough for a line or a triangle.
        ids.Allocate(3, 8);

        // x axis
        ids.SetNumberOfIds(2);

        // line
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        // Cells refer to point ids only; the coordinates are attached to `_outline` after all
        // points are inserted.
        _outline.InsertNextCell(VTK_LINE_TYPE,	ids);
        _outlinePoints.InsertPoint(vertex[0], llx, lly, llz);
        // The x axis runs along the bottom edge and is extended by d.
        _outlinePoints.InsertPoint(vertex[1], urxOffset, lly, llz);
        _outlineScalars.InsertScalar(vertex[0], v0);
        _outlineScalars.InsertScalar(vertex[1], v0);

        // line 2
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        _outline.InsertNextCell(VTK_LINE_TYPE, ids);
        // Top edge, parallel to the x axis, ending at urx without the extension.
        _outlinePoints.InsertPoint(vertex[0], llx, ury, llz);
        _outlinePoints.InsertPoint(vertex[1], urx, ury, llz);
        _outlineScalars.InsertScalar(vertex[0], v0);
        _outlineScalars.InsertScalar(vertex[1], v0);

        // y axis
        ids.SetNumberOfIds(2);

        // line
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        _outline.InsertNextCell(VTK_LINE_TYPE, ids);
        _outlinePoints.InsertPoint(vertex[0], llx, lly, llz);
        // The y axis runs up the left edge and is extended by d.
        _outlinePoints.InsertPoint(vertex[1], llx, uryOffset, llz);
        _outlineScalars.InsertScalar(vertex[0], v1);
        _outlineScalars.InsertScalar(vertex[1], v1);

        // line 2
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        _outline.InsertNextCell(VTK_LINE_TYPE, ids);
        // Right edge, parallel to the y axis.
        _outlinePoints.InsertPoint(vertex[0], urx, lly, llz);
        _outlinePoints.InsertPoint(vertex[1], urx, ury, llz);
        _outlineScalars.InsertScalar(vertex[0], v1);
        _outlineScalars.InsertScalar(vertex[1], v1);

        // arrow tips
        ids.SetNumberOfIds(3);

        //x
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        vertex[2] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        ids.SetId(2, vertex[2]);
        _outline.InsertNextCell(VTK_TRIANGLE_TYPE, ids);
        // Arrow base sits at the end of the x axis, spanning lly ± s, with its tip one d further
        // out.
        _outlinePoints.InsertPoint(vertex[0], urxOffset, lly+s, llz);
        _outlinePoints.InsertPoint(vertex[1], urxOffset, lly-s, llz);
        _outlinePoints.InsertPoint(vertex[2], urxOffset+d, lly, llz);
        _outlineScalars.InsertScalar(vertex[0], v0);
        _outlineScalars.InsertScalar(vertex[1], v0);
        _outlineScalars.InsertScalar(vertex[2], v0);

        //y
        vertex[0] = pointId++;
        vertex[1] = pointId++;
        vertex[2] = pointId++;
        ids.SetId(0, vertex[0]);
        ids.SetId(1, vertex[1]);
        ids.SetId(2, vertex[2]);
        _outline.InsertNextCell(VTK_TRIANGLE_TYPE, ids);
        // Same arrow shape on the y axis, with its base across x and its tip above.
        _outlinePoints.InsertPoint(vertex[0], llx+s, uryOffset, llz);
        _outlinePoints.InsertPoint(vertex[1], llx-s, uryOffset, llz);
        _outlinePoints.InsertPoint(vertex[2], llx, uryOffset+d, llz);
        _outlineScalars.InsertScalar(vertex[0], v1);
        _outlineScalars.InsertScalar(vertex[1], v1);
        _outlineScalars.InsertScalar(vertex[2], v1);

        // Back to two ids for the 3D lines; the 2D path skips the block and leaves the extra ids
        // unused.
        ids.SetNumberOfIds(2);
        if (dataSet.is3D()) {

            // z axis
            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            // The two x-direction edges of the far z face.
            _outlinePoints.InsertPoint(vertex[0], llx, lly, urz);
            _outlinePoints.InsertPoint(vertex[1], urx, lly, urz);
            _outlineScalars.InsertScalar(vertex[0], v0);
            _outlineScalars.InsertScalar(vertex[1], v0);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], llx, ury, urz);
            _outlinePoints.InsertPoint(vertex[1], urx, ury, urz);
            _outlineScalars.InsertScalar(vertex[0], v0);
            _outlineScalars.InsertScalar(vertex[1], v0);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            // The two y-direction edges of the far z face.
            _outlinePoints.InsertPoint(vertex[0], llx, lly, urz);
            _outlinePoints.InsertPoint(vertex[1], llx, ury, urz);
            _outlineScalars.InsertScalar(vertex[0], v1);
            _outlineScalars.InsertScalar(vertex[1], v1);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], urx, lly, urz);
            _outlinePoints.InsertPoint(vertex[1], urx, ury, urz);
            _outlineScalars.InsertScalar(vertex[0], v1);
            _outlineScalars.InsertScalar(vertex[1], v1);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], llx, lly, llz);
            // The z axis, from the origin corner to urz + d; the three edges after it join the
            // near and far faces without extension.
            _outlinePoints.InsertPoint(vertex[1], llx, lly, urzOffset);
            _outlineScalars.InsertScalar(vertex[0], v2);
            _outlineScalars.InsertScalar(vertex[1], v2);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], urx, lly, llz);
            _outlinePoints.InsertPoint(vertex[1], urx, lly, urz);
            _outlineScalars.InsertScalar(vertex[0], v2);
            _outlineScalars.InsertScalar(vertex[1], v2);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], urx, ury, llz);
            _outlinePoints.InsertPoint(vertex[1], urx, ury, urz);
            _outlineScalars.InsertScalar(vertex[0], v2);
            _outlineScalars.InsertScalar(vertex[1], v2);

            // line
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            _outline.InsertNextCell(VTK_LINE_TYPE, ids);
            _outlinePoints.InsertPoint(vertex[0], llx, ury, llz);
            _outlinePoints.InsertPoint(vertex[1], llx, ury, urz);
            _outlineScalars.InsertScalar(vertex[0], v2);
            _outlineScalars.InsertScalar(vertex[1], v2);

            // z
            ids.SetNumberOfIds(3);
            vertex[0] = pointId++;
            vertex[1] = pointId++;
            vertex[2] = pointId++;
            ids.SetId(0, vertex[0]);
            ids.SetId(1, vertex[1]);
            ids.SetId(2, vertex[2]);
            _outline.InsertNextCell(VTK_TRIANGLE_TYPE, ids);
            // z arrow lies in the y-z plane at the end of the z axis.
            _outlinePoints.InsertPoint(vertex[0], llx, lly+s, urzOffset);
            _outlinePoints.InsertPoint(vertex[1], llx, lly-s, urzOffset);
            _outlinePoints.InsertPoint(vertex[2], llx, lly, urzOffset+d);
            _outlineScalars.InsertScalar(vertex[0], v2);
            _outlineScalars.InsertScalar(vertex[1], v2);
            _outlineScalars.InsertScalar(vertex[2], v2);
        }

        // Setup lookup table
        _outlineLookupTable.SetNumberOfColors(3);
        // Build runs before SetTableValue so the three entries set below replace its generated
        // colors: red, green and blue, fully opaque.
        _outlineLookupTable.Build();
        _outlineLookupTable.SetTableValue(0, 1.0, 0.0, 0.0, 1.0);
        _outlineLookupTable.SetTableValue(1, 0.0, 1.0, 0.0, 1.0);
        _outlineLookupTable.SetTableValue(2, 0.0, 0.0, 1.0, 1.0);

        // Setup vtk data
        _outline.SetPoints(_outlinePoints);
        _outline.GetPointData().SetScalars(_outlineScalars);
        _outlineMapper.SetInput(_outline);
        _outlineMapper.SetLookupTable(_outlineLookupTable);
        _outlineMapper.SetScalarVisibility(1);
        // A scalar range of 0 to 2 maps each scalar value exactly onto one of the three table
        // entries.
        _outlineMapper.SetScalarRange(v0, v2);
        _outlineActor.SetMapper(_outlineMapper);
        _outlineActor.SetPickable(0);
        // Hidden until makeOutlineVisible; it uses the shared user transform.
        _outlineActor.SetVisibility(0);
        _outlineActor.SetUserTransform(_iface.getUserTransform());

        ids = null;
    }

    /**
     * Update the actual vtk mesh points according to the points stored in the dataSet
     * @param dataSet The dataset holding the point coordinates
     * @throws com.zenrovel.utils.AcrException If the dataset is gridless (type 5)
     */
    public void updatePoints(DataSet dataSet) throws AcrException {
        // Type 5 is rejected; any other type has its coordinates rewritten in place.
        if (5 == dataSet.getDataSetType())
            throw new AcrException("Update vtk points not yet implemented for gridless dataset.");
        else
            updateVtkPointsForDefaultMesh(dataSet);
    }

    /**
     * Copies NPT coordinates into `_points`; each of XC, YC and ZC must hold at least NPT values.
     */
    private void updateVtkPointsForDefaultMesh(DataSet dataSet) throws AcrException {
        int NPT = dataSet.getNumberOfVertices();
        double[] XC = dataSet.getXC();
        double[] YC = dataSet.getYC();
        double[] ZC = dataSet.getZC();

        _points.SetNumberOfPoints(NPT);

            for (int i = 0; i < NPT; i++) {
            _points.SetPoint(i, XC[i], YC[i], ZC[i]);
        }
            // Marks the points changed so VTK redraws the grid that shares them on the next
            // render.
            _points.Modified();
    }

    /**
     * Using fields vertex data converts default mesh to vtk format
     *
     * @param dataSet The dataset to convert
     * @throws AcrException Acr exception
     */
    private void makeDefaultMesh(DataSet dataSet) throws AcrException
    {
        int i, nextVertex, NPT, NFLD, N23D, CSYS, dataSetType, usableNmax;

        int type;
        int[] vertexData;
        int[] M2TX, M2CX, M2CC, M2NX, M2NC;
        double[] XC, YC, ZC;
        int[] faceVertexData;
        int[] NBRS, NFACE, L2CX, L2CC;

        // NFLD counts the field cells; N23D selects whether boundary faces are added.
        NPT         = dataSet.getNumberOfVertices();
        NFLD        = dataSet.getNFLD();
        N23D        = dataSet.getN23D();
        CSYS        = dataSet.getCoordinateSystem();
        dataSetType = dataSet.getDataSetType();
        vertexData  = dataSet.getVertexData();

        M2TX = dataSet.getM2TX();
        M2CX = dataSet.getM2CX();
        M2CC = dataSet.getM2CC();

        XC = dataSet.getXC();
        YC = dataSet.getYC();
        ZC = dataSet.getZC();

        // Make vtk vtk_Points from ACR coordinates
        updateVtkPointsForDefaultMesh(dataSet);

        // Make vtk vtk_IdLists / cells from ACR Fields
        vtkIdList cellPointIds = new vtkIdList();
        // Eight ids fit a hexahedron; SetNumberOfIds resizes the list for larger polygons.
        cellPointIds.Allocate(8, 8);
        // Sizes the cell storage by the length of M2CX, which covers the fields and any boundary
        // sides stored after them.
        _ugrid.Allocate(M2CX.length, 256);

        // For field i, M2TX gives its type, M2CX its vertex count and M2CC its offset into
        // vertexData.
        for (i = 0; i < NFLD; i++)
        {
            // this ensures all custom AcrSys cell types are eliminated.
            // Only standard cell types should ever be entered into vtk.
            type=M2TX[i] % 1000;

            if(type > 6)
                continue;

            int cellType        = acr2vtk_CellTypes[type];
            int vertexCount     = M2CX[i];
            int vertexOffset    = M2CC[i];

            // E.g. M2CX 4 with M2CC 12 makes a cell from vertexData[12] through vertexData[15].
            cellPointIds.SetNumberOfIds(vertexCount);
            for (int k = 0; k < vertexCount; k++)
                cellPointIds.SetId(k, vertexData[vertexOffset+ k] );

            _ugrid.InsertNextCell(cellType, cellPointIds);
        }

        // An assumption is made here that sides will contain a maximum of
        // 4 nodes. If that ever changes this area needs to be rewritten
        if(N23D == 3)
        {
            // Boundary faces are taken from the face vertex data (L2VT) as polygons
            if(null != dataSet.getL2VT()) {
                // The field grid is complete here; only 3D sets continue on to add boundary faces.
                int NBF             = dataSet.getNMAX()-NFLD;
                M2NX             = dataSet.getM2NX();
                M2NC             = dataSet.getM2NC();

                NBRS           = dataSet.getNBRS();
                NFACE           = dataSet.getNFACE();
                L2CX             = dataSet.getL2CX();
                L2CC             = dataSet.getL2CC();
                faceVertexData           = dataSet.getL2VT();

                int face, numNbrs, nbr, attachmentNum, start, side;
                // The loop variable walks the fields. Field `side` has M2NX[side] neighbours,
                // starting at NBRS[M2NC[side]]; a neighbour index below NFLD is another field, so
                // only boundary neighbours yield a face. That face's L2VT vertices, found through
                // L2CX and L2CC, become a polygon.
                for(side=0; side < NFLD; side++) {
                    numNbrs=M2NX[side];
                    start=M2NC[side];
                    for(attachmentNum=0; attachmentNum<numNbrs; attachmentNum++) {
                        nextVertex = start + attachmentNum;
                        nbr = NBRS[nextVertex];
                        if(nbr < NFLD) continue;
                        face = NFACE[nextVertex];

                        int vertexCount     = L2CX[face];
                        int vertexOffset    = L2CC[face];

                        cellPointIds.SetNumberOfIds(vertexCount);
                        for (int k = 0; k < vertexCount; k++)
                            cellPointIds.SetId(k, faceVertexData[vertexOffset+ k] );

                        _ugrid.InsertNextCell(VTK_POLYGON_TYPE, cellPointIds);
                    }
                }
            }
            // Otherwise the boundary sides are stored after the fields
            // within the M2CX arrays.
            else if ((M2CX.length > NFLD))
            {
                // Sides NFLD through usableNmax - 1 are read from the same M2CX, M2CC and
                // vertexData arrays; four vertices make a quad (index 1), and any other count is
                // typed as a triangle (index 0).
                usableNmax = dataSet.getUsableNmax();
                for (i = NFLD; i < usableNmax; i++)
                {
                    int vertexCount     = M2CX[i];
                    int type2            = (vertexCount == 4) ? 1 : 0;
                    int cellType        = acr2vtk_CellTypes[type2];
                    int vertexOffset    = M2CC[i];

                    cellPointIds.SetNumberOfIds(vertexCount);
                    for (int k = 0; k < vertexCount; k++)
                        cellPointIds.SetId(k, vertexData[vertexOffset + k]);

                    _ugrid.InsertNextCell(cellType, cellPointIds);
                }
            }
        }
        // Points are attached after the cells; since `_points` is shared, later updatePoints calls
        // move this grid.
        _ugrid.SetPoints(_points);
        cellPointIds = null;
    } // makeDefaultMesh()

    /**
     * Toggles only the wireframe; the outline and ruler have their own methods.
     */
    public void makeVisible() {
        _wireActor.SetVisibility(1);
    }

    public void makeInvisible() {
        _wireActor.SetVisibility(0);
    }

    /**
     * Shows the axis frame; it has no effect until makeOutline has set its mapper.
     */
    public void makeOutlineVisible() {
        _outlineActor.SetVisibility(1);
    }

    public void makeOutlineInvisible() {
        _outlineActor.SetVisibility(0);
    }

    /**
     * Ruler visibility is independent of the wireframe it is attached to.
     */
    public void makeRulerVisible() {
        _ruler.SetVisibility(1);
    }

    public void makeRulerInvisible() {
        _ruler.SetVisibility(0);
    }
} // class Mesh_Manager
