package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

/**
 * Draws the 12 edges of the bounding box of the current data set. The 8 corners come in
 * the order of Acr_J3d_Interface.setOutlineCoordinates (x fastest, then z, then y).
 */
public final class Outline_Manager extends AcrGraphicsNode
{
    // corner pairs of the x, y and z edges
    private static final int[] _EDGES = { 0, 1, 2, 3, 4, 5, 6, 7,
                                          0, 4, 1, 5, 2, 6, 3, 7,
                                          0, 2, 1, 3, 4, 6, 5, 7 };

    private float[] _corners;
    private float[] _lineCoordinates = new float[_EDGES.length * 3];
    private LineArray _lines;

    /**
     * The interface transforms the corners itself before each update, so neither the
     * updater nor the transform is needed here.
     */
    public Outline_Manager(final GeometryUpdater gu, final Transform3d tr)
    {
    }

    /**
     * The corner array is kept by reference: update() redraws from its current values.
     */
    public void setDataSet(final float[] corners)
    {
        _corners = corners;
        reset0();
        copyEdges();
        _lines = new LineArray(_EDGES.length, GeometryArray.COORDINATES | GeometryArray.BY_REFERENCE);
        _lines.setCapability(GeometryArray.ALLOW_REF_DATA_READ);
        _lines.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
        _lines.setCoordRefFloat(_lineCoordinates);

        Appearance appearance = new Appearance();
        appearance.setColoringAttributes(new ColoringAttributes(new Color3f(0.3f, 0.3f, 0.3f), ColoringAttributes.SHADE_FLAT));
        BranchGroup bg = new BranchGroup();
        bg.setCapability(BranchGroup.ALLOW_DETACH);
        bg.addChild(new Shape3D(_lines, appearance));
        addChild(bg);
    }

    public void update()
    {
        if (null == _lines) return;
        _lines.updateData(new GeometryUpdater() {
            public void updateData(javax.media.j3d.Geometry geometry) {
                copyEdges();
            }
        });
    }

    private void copyEdges()
    {
        for (int e = 0; e < _EDGES.length; e++) {
            _lineCoordinates[3 * e] = _corners[3 * _EDGES[e]];
            _lineCoordinates[3 * e + 1] = _corners[3 * _EDGES[e] + 1];
            _lineCoordinates[3 * e + 2] = _corners[3 * _EDGES[e] + 2];
        }
    }
}
