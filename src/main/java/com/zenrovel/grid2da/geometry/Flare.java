package com.zenrovel.grid2da.geometry;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;

import java.util.ArrayList;

/**
 * Provides a class to compute the mesh for populating a flare domain from a 2D dataset (template).
 */
public final class Flare {
    
    // members
    
    /** The template dataset. */
    private DataSet _templateDataSet;
    
    /** List of surfaces defined for the dataset. */
    private ArrayList _surfaces;
    
    /** The generated mesh. */
    private Mesh3D _mesh3d;
    
    /** The number of layers for the mesh (set). */
    private intVector _cellLayers;
    
    // constructors & methods
    
    /**
     * Builds the mesh for the Flare with the given layer distribution.
     *
     * @param cellsOnLayer This says how to distribute the layers between the related surfaces.
     */
    public void makeMesh3D(intVector cellsOnLayer) throws AcrException {
        
        // setTemplateDataSet() must run first. s and n are the template vertex x and y
        // coordinates.
        double[] s = _templateDataSet.getXC();
        double[] n = _templateDataSet.getYC();
        
        int nc = _templateDataSet.getNumberOfCells();
        int[] f1 = new int[nc];
        int[] f2 = new int[nc];
        int[] f3 = new int[nc];
        
        for (int i = 0; i < nc; i++) {
            // A single cell with a nonzero getM2TX() entry rejects the whole dataset before any
            // mesh work starts.
            if (0 != _templateDataSet.getM2TX()[i])
                throw new AcrException("Needs purely triangular dataset.");
            else {
                // Each cell's three vertex indices sit consecutively in getVertexData(), starting
                // at this offset.
                int offset = _templateDataSet.getM2CC()[i];
                
                f1[i] = _templateDataSet.getVertexData()[offset + 0];
                f2[i] = _templateDataSet.getVertexData()[offset + 1];
                f3[i] = _templateDataSet.getVertexData()[offset + 2];
            }
        }
        
        // do the mesh gen...
        
        Mesh2D_Region[] regions = Mesh2D.getMesh2DRegionArrayFromDataSet(_templateDataSet);
        
        // Surfaces are passed in the order they were added.
        _mesh3d.init1(s, n, f1, f2, f3, _surfaces, cellsOnLayer, regions, "BACK", "FRONT");
        
        // Recorded only after init1 returns; if it throws, the previous value stays.
        _cellLayers = cellsOnLayer;
    }
    
    /**
     * Returns the <code>Mesh3D</code> instance (or null).  Retains the generation from the last call to <code>makeMesh3D()</code>.
     *
     * @return The <code>Mesh3D</code> or null.
     */
    public Mesh3D getMesh3D() throws AcrException {
        return _mesh3d;
    }
    
    /**
     * Sets the template dataset.
     *
     * @param t The 2D template dataset.
     */
    public void setTemplateDataSet(DataSet t) throws AcrException {
        // t must be non-null. Any previously added surfaces and the previous mesh are discarded,
        // so surfaces must be added after this call.
        if (t.is3D())
            throw new AcrException("Template DataSet must be 2D.");
        else {
            
            // init the template and clear control arrays to defaults (none)
            
            _templateDataSet = t;
            _surfaces = new ArrayList();
            _mesh3d = new Mesh3D();
        }
    }
    
    /**
     * Adds a planar surface of constant height.
     *
     * @param height The "rise" of the plane at those X-Y cells from the template.
     */
    public void addPlaneSurface(double height) throws AcrException {
        
        // One height per template vertex.
        int nv = _templateDataSet.getNumberOfVertices();
        double[] z = new double[nv];
        
        for (int i = 0; i < nv; i++) {
            z[i] = height;
        }
        
        // The order of calls sets the order of surfaces given to the mesh.
        _surfaces.add(z);
        
        System.out.println("Added plane surface.");
    }
    
    /**
     * Adds a conical surface projected from the template.  The surface value varies linearly with
     * the distance from (cx, cy) between the inner and outer radius and is constant outside that range.
     * @param vert The surface value inside the inner radius.
     * @param vertHeight The surface value outside the outer radius.
     * @param irad The inner radius.
     * @param orad The outer radius.
     * @param cx The x coordinate of the cone axis.
     * @param cy The y coordinate of the cone axis.
     */
    public void addConeSurface(double vert, double vertHeight, double irad, double orad, double cx, double cy) throws
        AcrException {
        
        int nv = _templateDataSet.getNumberOfVertices();
        double[] x = _templateDataSet.getXC();
        double[] y = _templateDataSet.getYC();
        
        // Slope per unit radius. Example: vert 0, vertHeight 10, irad 1 and orad 3 give p = 5, so
        // a vertex at distance 2 gets 5.
        double p = (vertHeight - vert) / (orad - irad);
        
        double[] z = new double[nv];
        for (int i = 0; i < nv; i++) {
            double cr = Math.sqrt((x[i] - cx) * (x[i] - cx) + (y[i] - cy) * (y[i] - cy));
            
            double u = 0.0;
            
            // A vertex exactly at irad or orad falls into the linear branch, which also yields
            // vert or vertHeight there.
            if (cr < irad)
                u = vert;
            else if (cr > orad)
                u = vertHeight;
            else {
                u = p * (cr - irad) + vert;
            }
            
            z[i] = u;
        }
        
        _surfaces.add(z);
        
        System.out.println("Added cone surface.");
    }
    
}
