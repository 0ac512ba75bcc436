package com.zenrovel.grid2da.geometry;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;

import java.util.ArrayList;

/**
 * Provides a class to compute the prism mesh of effusion holes from a 2D triangulated dataset
 * (template of the hole openings) between two parallel wall surfaces.
 */
public final class EffusionHoles {

    // members

    /** The template dataset. */
    private DataSet _templateDataSet;

    /** List of surfaces defined for the dataset. */
    private ArrayList _surfaces;

    /** The generated mesh. */
    private Mesh3D _mesh3d;

    // constructors & methods

    /**
     * Builds the mesh for the holes with the given layer distribution.
     *
     * @param cellsOnLayer The number of cell layers between each pair of surfaces.
     */
    public void makeMesh3D(intVector cellsOnLayer) throws AcrException {

        double[] s = _templateDataSet.getXC();
        double[] n = _templateDataSet.getYC();

        int nc = _templateDataSet.getNumberOfCells();
        int[] f1 = new int[nc];
        int[] f2 = new int[nc];
        int[] f3 = new int[nc];

        for (int i = 0; i < nc; i++) {
            if (0 != _templateDataSet.getM2TX()[i])
                throw new AcrException("Needs purely triangular dataset.");
            else {
                int offset = _templateDataSet.getM2CC()[i];

                f1[i] = _templateDataSet.getVertexData()[offset + 0];
                f2[i] = _templateDataSet.getVertexData()[offset + 1];
                f3[i] = _templateDataSet.getVertexData()[offset + 2];
            }
        }

        Mesh2D_Region[] regions = Mesh2D.getMesh2DRegionArrayFromDataSet(_templateDataSet);

        _mesh3d.init1(s, n, f1, f2, f3, _surfaces, cellsOnLayer, regions, "BACK", "FRONT");
    }

    /**
     * Returns the <code>Mesh3D</code> instance (or null) from the last call to <code>makeMesh3D()</code>.
     */
    public Mesh3D getMesh3D() throws AcrException {
        return _mesh3d;
    }

    /**
     * Sets the template dataset; surfaces added before are discarded.
     *
     * @param t The 2D template dataset.
     */
    public void setTemplateDataSet(DataSet t) throws AcrException {
        if (t.is3D())
            throw new AcrException("Template DataSet must be 2D.");
        else {
            _templateDataSet = t;
            _surfaces = new ArrayList();
            _mesh3d = new Mesh3D();
        }
    }

    /**
     * Adds the two wall surfaces the holes pass through. The inner wall lies at the distance of the
     * hole line from the sweep axis, projected to the middle of the swept sector
     * ((startY - sweepAxisY) * cos(sweepAngle/2)); the outer wall lies the gap above it.
     *
     * @param startY     Y of the start of the hole line.
     * @param sweepAxisY Y of the horizontal plane holding the sweep axis.
     * @param sweepAngle Sector angle of the swept wall, in degrees.
     * @param gap        Distance between the two surfaces.
     */
    public void addEffusionHoles(double startY, double sweepAxisY, double sweepAngle, double gap) throws AcrException {
        int nv = _templateDataSet.getNumberOfVertices();
        double inner = (startY - sweepAxisY) * Math.cos(Math.toRadians(sweepAngle / 2.0));
        double[] z0 = new double[nv];
        double[] z1 = new double[nv];
        for (int i = 0; i < nv; i++) {
            z0[i] = inner;
            z1[i] = inner + gap;
        }
        _surfaces.add(z0);
        _surfaces.add(z1);

        System.out.println("Added effusion hole surfaces.");
    }
}
