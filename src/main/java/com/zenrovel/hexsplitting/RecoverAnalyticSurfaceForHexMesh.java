package com.zenrovel.hexsplitting;

import com.zenrovel.dataset.DataSet;

/**
 * Recovers an analytic surface in a 3D hexahedral mesh; the surface and the result are those of
 * RecoverAnalyticSurfaceForTetMesh, with hexahedra in place of tetrahedra.
 */
public final class RecoverAnalyticSurfaceForHexMesh {

    public static DataSet recoverSurface(DataSet d, double yc, double zc, double startX, double endX,
                                         double startMajorAxis, double endMajorAxis,
                                         double startMinorAxis, double endMinorAxis,
                                         double tolerance, String regionName) {
        return RecoverAnalyticSurfaceForTetMesh.recover(d, 5, yc, zc, startX, endX, startMajorAxis,
                                                        endMajorAxis, startMinorAxis, endMinorAxis,
                                                        tolerance, regionName);
    }
}
