package com.zenrovel.hexsplitting;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.utils.intVector;

/**
 * Recovers an analytic surface in a 3D tetrahedral mesh. The surface is an elliptic cylinder or
 * cone along X from startX to endX around the line (y = yc, z = zc); its semi-axes in Y (major)
 * and Z (minor) vary linearly from the start to the end values. Cells whose centroid lies inside
 * are the inner part; the vertices of every face between an inner and an outer cell are moved
 * radially onto the surface (unless already within the tolerance), and those faces become a PAIR
 * region of the given name.
 */
public final class RecoverAnalyticSurfaceForTetMesh {

    public static DataSet recoverSurface(DataSet d, double yc, double zc, double startX, double endX,
                                         double startMajorAxis, double endMajorAxis,
                                         double startMinorAxis, double endMinorAxis,
                                         double tolerance, String regionName) {
        return recover(d, 2, yc, zc, startX, endX, startMajorAxis, endMajorAxis, startMinorAxis,
                       endMinorAxis, tolerance, regionName);
    }

    /**
     * Shared by the tet and hex versions; cellType is the only cell type accepted (2 tet, 5 hex).
     * On any error the input dataset is returned unchanged.
     */
    static DataSet recover(DataSet d, int cellType, double yc, double zc, double startX, double endX,
                           double startMajorAxis, double endMajorAxis,
                           double startMinorAxis, double endMinorAxis,
                           double tolerance, String regionName) {
        try {
            int nfld = d.getNFLD();
            int nv = d.getNumberOfVertices();
            int[] m2tx = d.getM2TX();
            int[] m2cc = d.getM2CC();
            int[] m2nc = d.getM2NC();
            int[] m2nx = d.getM2NX();
            int[] lcrn = d.getVertexData();
            int[] nbrs = d.getNBRS();
            double[] x = d.getXC().clone();
            double[] y = d.getYC().clone();
            double[] z = d.getZC().clone();

            boolean[] inside = new boolean[nfld];
            for (int i = 0; i < nfld; i++) {
                if (cellType != m2tx[i]) {
                    System.out.println("RecoverAnalyticSurface: cell " + (i + 1) + " is of type " + m2tx[i]
                                       + ", expected " + cellType + ". Dataset unchanged.");
                    return d;
                }
                int nc = DataSet._T2CX[cellType];
                double cx = 0, cy = 0, cz = 0;
                for (int j = 0; j < nc; j++) {
                    int v = lcrn[m2cc[i] + j];
                    cx += x[v]; cy += y[v]; cz += z[v];
                }
                double f = ellipse(cx / nc, cy / nc, cz / nc, yc, zc, startX, endX, startMajorAxis,
                                   endMajorAxis, startMinorAxis, endMinorAxis, tolerance);
                inside[i] = f >= 0 && f < 1.0;
            }

            intVector cells = new intVector(nfld);
            intVector sides = new intVector(nfld);
            boolean[] moved = new boolean[nv];
            for (int i = 0; i < nfld; i++) {
                if (!inside[i]) continue;
                for (int j = 0; j < m2nx[i]; j++) {
                    int k = nbrs[m2nc[i] + j];
                    if (k >= nfld || k < 0 || inside[k]) continue;
                    cells.append(i);
                    sides.append(j);
                    int[] face = DataSet._T2FV[cellType][j];
                    for (int f = 0; f < face.length; f++) {
                        int v = lcrn[m2cc[i] + face[f]];
                        if (moved[v]) continue;
                        moved[v] = true;
                        double r2 = ellipse(x[v], y[v], z[v], yc, zc, startX, endX, startMajorAxis,
                                            endMajorAxis, startMinorAxis, endMinorAxis, tolerance);
                        if (r2 <= 0.0) continue;
                        double r = Math.sqrt(r2);
                        if (Math.abs(r - 1.0) <= tolerance) continue;
                        y[v] = yc + (y[v] - yc) / r;
                        z[v] = zc + (z[v] - zc) / r;
                    }
                }
            }
            System.out.println("RecoverAnalyticSurface: " + cells.size() + " faces on the surface.");

            DataSet d1 = UnstructuredDataSet.makeDataSet(3, d.isHybrid() ? 4 : 2, 0, m2tx.clone(),
                                                         lcrn.clone(), x, y, z);
            int[] identity = new int[nfld];
            for (int i = 0; i < nfld; i++) identity[i] = i;
            for (int r = 0; r < d.getNumberOfRegions(); r++) {
                UnstructuredDataSet.TransferRegionToDataSet(d1, d.getRegion(r), identity);
            }
            if (cells.size() > 0) {
                d1.addRegionPair(regionName, cells.getArray(), sides.getArray(), false);
            }
            return d1;
        } catch (Exception e) {
            e.printStackTrace();
            return d;
        }
    }

    /**
     * Squared normalised radius ((y-yc)/a)^2 + ((z-zc)/b)^2 of a point, or -1 when its x lies
     * outside [startX, endX] by more than the tolerance.
     */
    private static double ellipse(double x, double y, double z, double yc, double zc, double startX,
                                  double endX, double startMajorAxis, double endMajorAxis,
                                  double startMinorAxis, double endMinorAxis, double tolerance) {
        double lo = Math.min(startX, endX);
        double hi = Math.max(startX, endX);
        if (x < lo - tolerance || x > hi + tolerance) return -1.0;
        double t = (endX == startX) ? 0.0 : (x - startX) / (endX - startX);
        t = Math.max(0.0, Math.min(1.0, t));
        double a = startMajorAxis + t * (endMajorAxis - startMajorAxis);
        double b = startMinorAxis + t * (endMinorAxis - startMinorAxis);
        return ((y - yc) / a) * ((y - yc) / a) + ((z - zc) / b) * ((z - zc) / b);
    }
}
