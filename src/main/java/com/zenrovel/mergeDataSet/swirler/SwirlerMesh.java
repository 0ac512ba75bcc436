package com.zenrovel.mergeDataSet.swirler;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;

/**
 * Builds the hexahedral mesh of an axial swirler: the annulus between the inner and outer radius,
 * along an axis through (xc, yc, zc) lying in the X-Y plane at the inclination angle to X, cut
 * into one passage per vane. Each vane takes the arc of its thickness at the inner radius. The
 * vane angle to the axis grows linearly from (vaneAngle - turnAngle) at the inlet to vaneAngle at
 * the outlet, and the passages turn about the axis to follow it at the mean radius.
 */
public final class SwirlerMesh {

    /**
     * @param xPoints points across each passage (theta), yPoints along the radius, zPoints along
     *                the axis
     * @return the dataset with PAIR regions inletName (axial start faces) and outletName (axial end
     *         faces) and the cell list cellName, or null on error
     */
    public static DataSet generateSwirlerMesh(double vaneThickness, double swirlerLength,
                                              double innerRadius, double outerRadius,
                                              double vaneAngle, double turnAngle,
                                              int noOfVanes, int xPoints, int yPoints, int zPoints,
                                              double xc, double yc, double zc, double angleOfInclination,
                                              String inletName, String outletName, String cellName) {
        try {
            int ni = xPoints, nj = yPoints, nk = zPoints;
            double vaneArc = vaneThickness / innerRadius;
            double passageArc = 2.0 * Math.PI / noOfVanes - vaneArc;
            double rMean = 0.5 * (innerRadius + outerRadius);
            double inc = Math.toRadians(angleOfInclination);
            double[] axis = { Math.cos(inc), Math.sin(inc), 0.0 };
            double[] e1 = { -Math.sin(inc), Math.cos(inc), 0.0 };
            double[] e2 = { 0.0, 0.0, 1.0 };

            // turning of the passage about the axis at each axial station (trapezoid rule)
            double[] s = new double[nk];
            double[] phi = new double[nk];
            for (int k = 0; k < nk; k++) {
                s[k] = swirlerLength * k / (nk - 1);
                if (k > 0) {
                    double a0 = Math.toRadians(vaneAngle - turnAngle + turnAngle * s[k - 1] / swirlerLength);
                    double a1 = Math.toRadians(vaneAngle - turnAngle + turnAngle * s[k] / swirlerLength);
                    phi[k] = phi[k - 1] + 0.5 * (Math.tan(a0) + Math.tan(a1)) * (s[k] - s[k - 1]) / rMean;
                }
            }

            int perPassage = ni * nj * nk;
            int nverts = perPassage * noOfVanes;
            double[] x = new double[nverts];
            double[] y = new double[nverts];
            double[] z = new double[nverts];
            for (int p = 0; p < noOfVanes; p++) {
                for (int k = 0; k < nk; k++) {
                    for (int j = 0; j < nj; j++) {
                        double r = innerRadius + (outerRadius - innerRadius) * j / (nj - 1);
                        for (int i = 0; i < ni; i++) {
                            double theta = p * 2.0 * Math.PI / noOfVanes + 0.5 * vaneArc
                                           + passageArc * i / (ni - 1) + phi[k];
                            int v = p * perPassage + (k * nj + j) * ni + i;
                            double c = r * Math.cos(theta), sn = r * Math.sin(theta);
                            x[v] = xc + s[k] * axis[0] + c * e1[0] + sn * e2[0];
                            y[v] = yc + s[k] * axis[1] + c * e1[1] + sn * e2[1];
                            z[v] = zc + s[k] * axis[2] + c * e1[2] + sn * e2[2];
                        }
                    }
                }
            }

            int cellsPerPassage = (ni - 1) * (nj - 1) * (nk - 1);
            int ncells = cellsPerPassage * noOfVanes;
            int[] m2tx = new int[ncells];
            int[] lcrn = new int[8 * ncells];
            int[] inletCells = new int[(ni - 1) * (nj - 1) * noOfVanes];
            int[] outletCells = new int[inletCells.length];
            int[] allCells = new int[ncells];
            int n = 0, nin = 0, nout = 0;
            for (int p = 0; p < noOfVanes; p++) {
                for (int k = 0; k < nk - 1; k++) {
                    for (int j = 0; j < nj - 1; j++) {
                        for (int i = 0; i < ni - 1; i++) {
                            int v0 = p * perPassage + (k * nj + j) * ni + i;
                            int up = ni * nj;
                            // radial before angular, so each ring turns positively about the axis
                            int[] corners = { v0, v0 + ni, v0 + ni + 1, v0 + 1,
                                              v0 + up, v0 + up + ni, v0 + up + ni + 1, v0 + up + 1 };
                            m2tx[n] = 5;
                            System.arraycopy(corners, 0, lcrn, 8 * n, 8);
                            allCells[n] = n;
                            if (0 == k) inletCells[nin++] = n;
                            if (nk - 2 == k) outletCells[nout++] = n;
                            n++;
                        }
                    }
                }
            }

            DataSet d = UnstructuredDataSet.makeDataSet(3, 4, 0, m2tx, lcrn, x, y, z);
            int[] inletSides = new int[nin];
            int[] outletSides = new int[nout];
            java.util.Arrays.fill(inletSides, 4);
            java.util.Arrays.fill(outletSides, 5);
            d.addRegionPair(inletName, inletCells, inletSides, false);
            d.addRegionPair(outletName, outletCells, outletSides, false);
            d.addRegionCellList(cellName, allCells, false, false);
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
