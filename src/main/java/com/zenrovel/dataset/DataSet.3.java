package com.zenrovel.dataset;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Mesh store with cell, face and corner topology held in flat index arrays. Cell numbers are
 * 0-based, and the check and area methods reach faces through _m2nc, _nbrs and _nface.
 */
public abstract class DataSet implements AddRegionInterface {
    protected int           _n23d;    /* 2 or 3 for dimensionality */
    protected int           _nmax;    /* dimension size of main arrays */
    /**
     * Neighbor numbers at or above this count are treated as ghost cells by gXC2XP.
     */
    protected int           _nfld;    /* total number of inner cells */ 
    protected int           _ncrn;    // total number of corner nodes
    protected int           _links;   /* total number of links */ 

    // various cell layouts and topology definitions
    protected int           _m2tx[];  /* optional cell topology index */
    protected int           _m2cx[];  /* optional number corner nodes in cell */
    protected int           _m2cc[];  /* optional first corner node in cell */
    /**
     * The corners of cell m are _lcrn[_m2cc[m]] through _lcrn[_m2cc[m] + _m2cx[m] - 1].
     */
    protected int           _lcrn[];  /* optional list of corner nodes */

    // various cell faces and topology definitions
    protected int           _l2cx[];  /* optional number of corners on face */
    protected int           _l2cc[];  /* optional first corner on face */
    /**
     * The corners of face l are the _l2cx[l] entries starting at _l2vt[_l2cc[l]]. Their order sets
     * the face normal direction.
     */
    protected int           _l2vt[];  // optional list of corner vertecies on face

    // mutlti face neighbor definition
    protected int           _m2nx[];  /* optional number of neighboring cells */
    protected int           _m2nc[];  /* optional first neighbor cell number */
    protected int           _nbrs[];  /* list of neighbor cell numbers */
    /**
     * Parallel to _nbrs: slot _m2nc[m] + side gives both the neighbor cell and the face between
     * the two cells.
     */
    protected int           _nface[]; /* list of actual neighbor links */

    /** Use either LINKS or NBRS/NFACE */
    protected int           _link[][]; /* 2 by links list of neighor cell numbers */

    // coordinate arrays. xc - corner nodes, x - cell centers
    protected double        _xc[][];  /* x,y,z  array for corner locations */
    /**
     * Indexed [axis][cell]. Ghost cells take indices from _nfld up, below _nmax.
     */
    protected double        _x[][];   /* x,y,z array for cell center locations */

    // coordinate system limits
    protected double        _llcX, _llcY, _llcZ;  /* lower left  corner */
    protected double        _urcX, _urcY, _urcZ;  /* upper right corner */

    // number of vertices on each face, per cell topology
    public static final int _T2NV[][] = {
        {2,2,2,0,0,0},
        {2,2,2,2,0,0},
        {3,3,3,3,0,0},
        {3,3,3,3,4,0},
        {4,4,4,3,3,0},
        {4,4,4,4,4,4}
    };

    /**
     * Cleared at the start of each checkCellVolumes call and turned into a region only when not
     * empty.
     */
    protected intVector _badVolumeCells = new intVector();

    /**
     * comprehensive check on orientation
     */
    public void checkOrientationOfL2VT() throws AcrException {
        // Needs _m2nx, _m2nc, _nbrs, _nface, _l2cx, _l2cc, _x and _xc filled. Most problems are
        // only printed, but a face with too few corners throws.
        int cc, cn, fc, i, l, m, v, v0, v1, v2;
        double dot = 0.0;
        double cell[] = new double[3];
        double l2[] = new double[3];
        double p1[] = new double[3];
        double p2[] = new double[3];
        double mv[] = new double[3];
        double face[] = new double[3];

        if (null == _l2vt) {
            System.err.println("Cannot checkOrientationOfL2VT: L2vt not defined.");
            return;
        }

        // count how often each face is used by the cells.
        int count[] = new int[_links];
        for (i = 0; i < _links; i++) {
            count[i] = 0;
        }
        // Every _nface entry must be a face index below _links, or the count throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < _nfld; i++) {
            cn = _m2nx[i] ;
            cc = _m2nc[i] ;
            for (v = 0; v < cn; v++) {
                l = _nface[cc + v] ;
                count[l] ++;
            }
        }
        // A count of one is accepted, which is what a face reached from only one inner cell gives.
        // Zero means an orphan face, and more than two means three or more cells claim it.
        for (i = 0; i < _links; i++) {
            if (0 == count[i]) {
                System.err.println("ERROR: face: " + (i + 1) +
                    " is not used. LINKS: " + _links);
            } else if (count[i] > 2) {
                System.err.println("ERROR: face: " + (i + 1) +
                    " is multiply connected.");
            }
        }

        // if 2D simply check each link
        if (_n23d == 2) {
            if (_links > 0) {
                return;
            }
            for (l = 0; l < _links; l++) {
                cc = _link[0][l] ;
                cn = _link[1][l] ;
                l2[0] = _x[0][cn] - _x[0][cc];
                l2[1] = _x[1][cn] - _x[1][cc];
                if (_l2cx[l] != 2) {
                    throw new AcrException("Bad L: " + (l + 1) +" bad face.");
                }
                v0 = _l2cc[l] ;
                v1 = _l2vt[v0];
                v2 = _l2vt[v0 + 1];
                p1[0] = _xc[0][v2] - _xc[0][v1];
                p1[1] = _xc[1][v2] - _xc[1][v1];
                if (Det2x2(l2[0], p1[1], l2[1], p1[0]) < 0.0) {
                    System.err.println("Error: Face " + (l + 1) +
                                       " is bad. Cells: " + (cc + 1) +
                                       " and " + (cn + 1));
                }
            }
            return;
        }

        for (m = 0; m < _nfld; m++) {
            cn = _m2nx[m] ;
            cc = _m2nc[m] ;
            for (i = 0; i < cn; i++) {
                v = cc + i;
                cell[0] = _x[0][_nbrs[v]];
                cell[1] = _x[1][_nbrs[v]];
                cell[2] = _x[2][_nbrs[v]];
                // Each interior face is seen twice, once from each cell. Only the visit from the
                // lower-numbered cell is checked, so l2 always points from the lower to the higher
                // cell number. A neighbor numbered at or above _nfld is never visited as m, so
                // those faces are always checked from the inner cell.
                if (_nbrs[v] < m) {
                    continue;
                }
                l2[0] = cell[0] - _x[0][m];
                l2[1] = cell[1] - _x[1][m];
                l2[2] = cell[2] - _x[2][m];
                l = _nface[v];

                // A face needs at least three corners to have a normal. This throws rather than
                // skips, so one bad face stops the whole check.
                if (_l2cx[l] < 3) {
                    throw new AcrException("Bad L: " + (l + 1) +
                                           " incomplete face.");
                }

                fc = _l2cc[l] ;
                if (fc >= _l2vt.length) {
                    System.err.println("Corrupted l2cc at: " + (l + 1));
                }

                v0 = _l2vt[fc] ;
                // The sum restarts for every face, since values left from the previous face would
                // skew the direction test.
                face[2] = 0.0;
                face[1] = 0.0;
                face[0] = 0.0;
                boolean convex = true;
                // Fans the face from its first corner; the summed cross products are twice the
                // face area vector. For a unit square in the XY plane listed counter-clockwise,
                // each of the two triangles gives (0,0,1), so face becomes (0,0,2).
                for (v = 1; v < (_l2cx[l] - 1); v++) {
                    v1 = _l2vt[fc + v] ;
                    v2 = _l2vt[fc + v + 1] ;

                    /* vectors from the first face corner to the next two corners */
                    p1[0] = _xc[0][v1] - _xc[0][v0];
                    p1[1] = _xc[1][v1] - _xc[1][v0];
                    p1[2] = _xc[2][v1] - _xc[2][v0];
                    p2[0] = _xc[0][v2] - _xc[0][v0];
                    p2[1] = _xc[1][v2] - _xc[1][v0];
                    p2[2] = _xc[2][v2] - _xc[2][v0];

                    /* compute the orientation */
                    mv= GeometryUtilities.computeCrossProduct(p1, p2, mv);
                    face[0] += mv[0] ;
                    face[1] += mv[1] ;
                    face[2] += mv[2] ;
                    dot = GeometryUtilities.computeDotProduct(l2, mv);
                    // A single fan triangle whose own normal points against the cell-to-cell
                    // direction marks the face as non convex or folded, even when the total normal
                    // is correct.
                    if (dot < 0.0) {
                        convex = false;
                    }
                }
                dot = GeometryUtilities.computeDotProduct(l2, face);

                // convention must be outward normal
                if (dot < 0.0) {
                    System.err.println("Reversed face: " + (l + 1) +
                        " cell: " + (m + 1) + " side: " + (i + 1) + " " + cn +
                        " sides.");
                }
                if (!convex) {
                    System.err.println("Non convex face: " + (l + 1) +
                        " cell: " + (m + 1) + " side: " + (i + 1));
                }
            }
        }
    }

    /**
     * calculate total area for a region - must be of pair type.
     * double(4) is return object with x, y, z, and magnitude components.
     */
    public double[] calculateRegionPairArea(double[] result, Region r)
        throws AcrException {
        int cells[], sides[], i;

        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        // A caller's array is added to, not cleared, so passing the same array for two regions
        // accumulates both. Only a missing or short array is replaced, and the returned array may
        // then differ from the argument.
        if (null == result || result.length < 4) {
            result = new double[4];
            result[3] = 0.0;
            result[2] = 0.0;
            result[1] = 0.0;
            result[0] = 0.0;
        }
        cells = r.getCells();
        sides = r.getSides();
        // cells and sides are parallel: sides[i] is the side of cells[i] that lies on the region.
        for (i = 0; i < cells.length; i++) {
            calculateFaceArea(result, cells[i], sides[i]);
        }
        return result;
    }
    
    /**
     * Sums signed face fluxes over a PAIR region. flux is indexed by face number and must hold at
     * least _links entries.
     */
    public double calculateRegionMassFlow(Region r, double flux[])
        throws AcrException {
        int cells[], sides[], i;
        int cell, side, v, face;
        double flux1 = 0.0;
        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        cells = r.getCells();
        sides = r.getSides();
        for (i = 0; i < cells.length; i++) {
            cell = cells[i];
            side = sides[i];
            v = _m2nc[cell] + side;
            face = _nface[v];
            // Stored fluxes are signed along the face's _link[0] cell. When the region cell is the
            // other side the sign is flipped, so every term is measured from the region's cells.
            if (_link[0][face] != cell) {
                flux1 = flux1 - flux[face];
            } else {
                flux1 = flux1 + flux[face];
            }
        }
        System.out.println("\n");
        return flux1;
    }
    
    /**
     * Returns {total, sum of negative fluxes, sum of positive fluxes}. If writing the file throws,
     * the trace is printed and the sums gathered up to that point are returned.
     */
    public double[] calculateRegionMassFlowNew(Region r,
            double vx[], double vy[], double vz[], String fileName)
            throws AcrException {
        int cells[], sides[], i;
        int cell, side, v, face;
        int closestcell;
        double total1 = 0.0;
        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        // this is a list of the boundary cells in the region.
        cells = r.getCells();
        // this tells you which side of this cell is the boundary.
        sides = r.getSides();
        double tot = 0.0;
        double pos = 0.0;
        double neg = 0.0;
        // open a data file and write out the velocities for these cells.
        try {
            fileName = "fluxdata.txt";
            System.out.println("flux file name = '" + fileName + "'");
            PrintWriter fout = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            for (i = 0; i < cells.length; i++) {
                cell = cells[i];
                side = sides[i];
                // A fresh zeroed array is made for each face because calculateFaceArea adds into
                // it.
                double area[] = new double[4];
                // find the indices for getting the area and velocity components.
                v = _m2nc[cell] + side;
                face = _nface[v];
                // the neighbor of this cell across the given side.
                closestcell = _nbrs[v];
                // get the area components for this face.
                calculateFaceArea(area, cell, side);
                // Uses the velocity of the neighbor across the side, not of the region cell. When
                // the side is a boundary, vx, vy and vz must therefore also cover ghost cell
                // numbers at or above _nfld.
                double flux1 = vx[closestcell] * area[0] + vy[closestcell] * area[1] + vz[closestcell] * area[2];
                if (flux1 < 0.0) {
                    neg = neg + flux1;
                } else {
                    pos = pos + flux1;
                }
                tot = tot + flux1;
                // write out the velocities in this region.
                fout.println(""+(cell+1) + "  " + vx[closestcell] + " " + vy[closestcell] + " " + vz[closestcell] + " " +
                                 area[0] + " " + area[1] + " " + area[2]);
            }
            fout.flush();
            fout.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("\n");
        double[] sum = new double[3];
        sum[0] = tot;
        sum[1] = neg;
        sum[2] = pos;

        return sum;
    }
    


    /**
     * sum the area vectors for one cell and one side.
     */
    public void calculateFaceArea( double area[], int cell, int iside)
        throws AcrException {
        int v, l, v0, v1, v2;
        int link;
        int imx;
        double x0, y0, z0, length;
        double dx1, dy1, dz1, dx2, dy2, dz2, x, y, z;
        double orientation;

        // The area is added to, not overwritten, so the caller must zero it before the first face.
        // A short array is rejected, not resized.
        if ((null == area) || (area.length < 4)) {
            throw new AcrException("calculateFaceArea: need initialized double[4].");
        }
        if (null == _l2vt) {
            createFace2VertexMapping();
        }
        link = _m2nc[cell] + iside;
        l = _nface[link] ;

        // determine the orientaion of the area vector.
        if (_nbrs[ link] >  cell) {
            orientation = 1.0;
        }
        else {
            orientation = -1.0;
        }
        if (_l2cx[l] < 3) {
            throw new AcrException("Bad L: " + (l + 1) + " incomplete face.");
        }
        v0 = _l2cc[l] ;
        imx = _l2cx[l] ;
        v = _l2vt[v0];
        x0 = _xc[0][v];
        y0 = _xc[1][v];
        z0 = _xc[2][v];
        // Fans the face into triangles from its first corner, so a face of n corners gives n - 2
        // triangles. The face index l is overwritten here; only v0 and imx are needed from now on.
        for (l = 1; l < imx - 1; l++) {
            v1 = _l2vt[v0 + l] ;
            v2 = _l2vt[v0 + l + 1] ;
            dx1 = _xc[0][v1] - x0;
            dy1 = _xc[1][v1] - y0;
            dz1 = _xc[2][v1] - z0;
            dx2 = _xc[0][v2] - x0;
            dy2 = _xc[1][v2] - y0;
            dz2 = _xc[2][v2] - z0;

            x = dy1 * dz2 - dy2 * dz1;
            y = -(dx1 * dz2 - dx2 * dz1);
            z = dx1 * dy2 - dx2 * dy1;

            // Half the cross product is the triangle's area vector. A flat square of side 2 in the
            // XY plane splits into two triangles of length 2 each, so area[3] grows by 4 and
            // area[2] by plus or minus 4.
            x *= (0.5* orientation) ;
            y *= (0.5* orientation) ;
            z *= (0.5* orientation) ;

            length = Math.sqrt(x * x + y * y + z * z);
            area[0] += x ;
            area[1] += y ;
            area[2] += z ;
            // area[3] sums the triangle magnitudes. This equals the length of the summed vector
            // only for a flat convex face; a warped face makes it larger.
            area[3] += length ;
        }
    }

    /**
     * Dispatches on is3D(). BAD_CELL_VOLUMES is added with both flags false, and only when the
     * list is not empty.
     */
    public void checkCellVolumes() throws AcrException {
        _badVolumeCells.clear();
        if (is3D()) {
            checkCellVolumes3D();
        } else {
            checkCellVolumes2D();
        }
        if (_badVolumeCells.size() > 0) {
            System.err.println("checkCellVolumes: " + _badVolumeCells.size() +
                               " cells have negative volumes.");
            addRegionCellList("BAD_CELL_VOLUMES", _badVolumeCells.getArray(),
                              false, false);
        }
    }

    public void checkCellVolumes2D() throws AcrException {
        double volume;

        for (int m = 0; m < _nfld; m++) {
            volume = cellVolumeHelper(m);
            // Zero counts as bad, so degenerate cells are reported along with inverted ones.
            if (volume <= 0.0) {
            	System.err.println("checkCellVolume: cell: " + (m + 1) + 
            			" bad. Cell volume = " + volume);
            }
        }
    }

    public void checkCellVolumes3D() throws AcrException {
        double p1[] = new double[3];
        double p2[] = new double[3];
        double cross[] = new double[3];
        int imx;
        int cell_imx;
        int cell_loc;
        int v0;
        double x0, y0, z0;
        int c1, c2, l;
        int nbr;
        int cc;
        double volume_check;
        double volume_2;
        double vx_o, vy_o, vz_o;

        if (null == _l2vt) {
            System.err.println("Cannot checkCellVolumes: L2vt not defined.");
            return;
        }
        for (int m = 0; m < _nfld; m++) {
            imx = _m2nx[m] ;
            cell_loc = _m2nc[m] ;
            vx_o = 0.0;
            vy_o = 0.0;
            vz_o = 0.0;
            for (int i = 0; i < imx; i++) {
                cell_imx = cell_loc + i;
                nbr = _nbrs[ cell_imx] ;
                l = _nface[ cell_imx] ;
                if (_l2cx[l] < 3) {
                    throw new AcrException("Bad L: " + (l + 1) +
                                           " incomplete face.");
                }
                cc = _l2cc[l] ;
                v0 = _l2vt[cc] ;
                x0 = _xc[0][v0];
                y0 = _xc[1][v0];
                z0 = _xc[2][v0];
                double orientation;
                // A face has one stored normal that both of its cells share, so the sign is
                // flipped for the higher-numbered cell. This relies on the normal pointing out of
                // the lower-numbered cell.
                if (nbr > m) {
                    orientation = 1.0;
                }
                else {
                    orientation = -1.0;
                }
                for (int v = 1; v < (_l2cx[l] - 1); v++) {
                    c1 = _l2vt[cc + v] ;
                    c2 = _l2vt[cc + v + 1] ;

                    /* vectors from the first face corner to the next two corners */
                    p1[0] = _xc[0][c1] - x0;
                    p1[1] = _xc[1][c1] - y0;
                    p1[2] = _xc[2][c1] - z0;
                    p2[0] = _xc[0][c2] - x0;
                    p2[1] = _xc[1][c2] - y0;
                    p2[2] = _xc[2][c2] - z0;

                    double mv[] = GeometryUtilities.computeCrossProduct(p1, p2,
                        cross);
                    // The triangle centroid makes the integral of this linear term exact on each
                    // flat fan triangle, and half the cross product is that triangle's area
                    // vector.
                    double xx = (x0 + _xc[0][c1] + _xc[0][c2]) / 3.0 -
                        _x[0][m];
                    double yy = (y0 + _xc[1][c1] + _xc[1][c2]) / 3.0 -
                        _x[1][m];
                    double zz = (z0 + _xc[2][c1] + _xc[2][c2]) / 3.0 -
                        _x[2][m];
                    vx_o += (mv[0] * xx) * 0.5 * orientation;
                    vy_o += (mv[1] * yy) * 0.5 * orientation;
                    vz_o += (mv[2] * zz) * 0.5 * orientation;
                }
            }
            // Each sum is one component of the divergence theorem, V = integral of (x - xc) . n dA
            // over the closed surface, so vx_o, vy_o and vz_o should each equal the cell volume.
            // For a unit cube centred on its cell center, the faces x = +0.5 and x = -0.5 each add
            // 0.5 to vx_o, giving 1.0.
            volume_check = (Math.abs(vx_o) + Math.abs(vy_o) +
                            Math.abs(vz_o)) / 3.0;
            volume_2 = cellVolumeHelper(m);
            // A cell is reported when any component is under 1.0e-30 (zero or inverted), when
            // cellVolumeHelper differs from the averaged flux volume by more than 10 percent, or
            // when any single component differs from that average by more than 1 percent. The
            // short-circuit or rules out volume_check < 1.0e-30 before any division, so it never
            // divides by zero.
            if (volume_2 < 1.0e-30 ||
                volume_check < 1.0e-30 ||
                vx_o < 1.0e-30 ||
                vy_o < 1.0e-30 ||
                vz_o < 1.0e-30 ||
                Math.abs(volume_check - volume_2) / volume_check > 0.1 ||
                Math.abs(vx_o - volume_check) / volume_check > 0.01 ||
                Math.abs(vy_o - volume_check) / volume_check > 0.01 ||
                Math.abs(vz_o - volume_check) / volume_check > 0.01) {
                System.err.println("m: " + (m + 1) +
                                   " v: " + volume_check +
                                   " vx " + vx_o +
                                   " vy " + vy_o +
                                   " vz " + vz_o +
                                   " v2: " + volume_2);
            }
        }
    }


    /**
     * calculate the cell centers from the corner nodes. m2cc must be computed.
     */
    protected void gXC2XP() throws AcrException {
        int nconn, i, c, conn, p;

        for (i = 0; i < 3; i++) {
            // All three coordinate rows are replaced with fresh zeroed arrays of _nmax. Any
            // earlier centers are lost, and _nmax must also cover ghost cell numbers.
            _x[i] = new double[_nmax];
        }
        for (i = 0; i < _m2cx.length; i++) {
            conn = _m2cc[i] ;
            nconn = _m2cx[i] ;
            _x[0][i] = 0.0;
            _x[1][i] = 0.0;
            _x[2][i] = 0.0;
            if (0 == nconn) {
                continue;
            }
            for (c = 0; c < nconn; c++) {
                p = _lcrn[conn + c] ;
                _x[0][i] += _xc[0][p];
                _x[1][i] += _xc[1][p];
                _x[2][i] += _xc[2][p];
            }
            // The center is the plain mean of the corner nodes, not the volume centroid: corners
            // (0,0), (2,0), (2,2), (0,2) give (1,1). A cell with no corners stays at the origin.
            double scale = 1.0 / ((double) nconn);
            _x[0][i] *= scale;
            _x[1][i] *= scale;
            _x[2][i] *= scale;
        }
        // need to calculate meshless ghost cell centers
        // locate ghost links and average the correct corner nodes
        // NOTE: this treats the ghost cells only for regular cells.
        if (_m2cx.length == _nfld ) {
            for (i = 0; i < _nfld; i++) {
                conn = _m2cc[i] ;
                nconn = _m2cx[i] ;
                int nvxl  = _m2nx[i] ; /* number of neighbors */
                int nvcl  = _m2nc[i] ;
                for (int k = 0; k < nvxl; k++) {
                    int c2 = _nbrs[ nvcl + k] ;
                    if (c2 < _nfld ) {
                        continue ; /* an internal link, do nothing */
                    }
                    int t2 = _m2tx[ i] ;
                    if (t2 > 6) {
                        throw new AcrException("gXC2XP: not valid for meshless.");
                    }
                    // Side k of a cell of topology t2 has _T2NV[t2][k] vertices, so the neighbor
                    // order in _nbrs must follow the topology's face order. A ghost center is the
                    // mean of the corners of the face it shares with the inner cell.
                    int tcn = _T2NV[t2][k];
                    for (int sn = 0; sn < tcn; sn++) {
                        int sn2 = _T2FV[t2][k][sn];
                        p = _lcrn[conn + sn2] ;
                        _x[0][c2] += _xc[0][p];
                        _x[1][c2] += _xc[1][p];
                        _x[2][c2] += _xc[2][p];
                    }
                    double scale = 1.0 / ((double) tcn);
                    _x[0][c2] *= scale;
                    _x[1][c2] *= scale;
                    _x[2][c2] *= scale;
                }
            }
        }
    }

    protected void makeBoundingBox() {
        double llcx, llcy, llcz;
        double urcx, urcy, urcz;

        urcx = -Double.MAX_VALUE;
        urcy = -Double.MAX_VALUE;
        urcz = -Double.MAX_VALUE;
        llcx = Double.MAX_VALUE;
        llcy = Double.MAX_VALUE;
        llcz = Double.MAX_VALUE;
        for (int i = 0; i < _ncrn; i++) {
            llcx = Math.min(llcx, _xc[0][i]);
            llcy = Math.min(llcy, _xc[1][i]);
            llcz = Math.min(llcz, _xc[2][i]);
            urcx = Math.max(urcx, _xc[0][i]);
            urcy = Math.max(urcy, _xc[1][i]);
            urcz = Math.max(urcz, _xc[2][i]);
        }
        // Merges into the existing limits, so the box only ever grows. If the fields still hold
        // Java's default 0.0, the origin is always inside. With no corners, the sentinels leave
        // the limits unchanged.
        _llcX = Math.min(_llcX, llcx);
        _llcY = Math.min(_llcY, llcy);
        _llcZ = Math.min(_llcZ, llcz);
        _urcX = Math.max(_urcX, urcx);
        _urcY = Math.max(_urcY, urcy);
        _urcZ = Math.max(_urcZ, urcz);
    }

    /**
     * get the coordinates of a bounding box around a cell - guaranteed to
     * include the cell
     * @params cell - the cell to find the bounding box for [0:nfld].
     * @params bbox - an array to use for the results double(6):
     *        min x, max x, min y, max y, min z, max z.
     */
    public double[] getCellBoundingBox(int cell, double[] bbox)
        throws AcrException {
        int nfaces;
        int firstCorner;
        int n;
        int corner;
        double[] xcoords, ycoords, zcoords;

        if (cell < 0 || cell > _nfld) {
            throw new AcrException("Cell number out of range.");
        }
        nfaces = _m2cx[cell];
        if (nfaces <= 0) {
            throw new AcrException("Cell has no connections.");
        }
        if (null == _m2cc) {
            throw new AcrException("M2CC is not computed.");
        }
        firstCorner = _m2cc[cell];
        xcoords = _xc[0];
        ycoords = _xc[1];
        zcoords = _xc[2];

        // initialize the result if necessary
        if (null == bbox) {
            bbox = new double[6];
            // Only a newly made array is seeded with inverted limits, so that the first corner
            // sets every bound.
            bbox[4] = bbox[2] = bbox[0] = Double.MAX_VALUE;
            bbox[5] = bbox[3] = bbox[1] = -Double.MAX_VALUE;
        }
        // _m2cx holds a number of corners, so nfaces counts corners here. A caller's bbox is
        // widened, not reset, so reusing one array over several cells gives their combined box.
        for (n = 0; n < nfaces; n++) {
            corner = _lcrn[firstCorner + n];
            bbox[0] = Math.min(bbox[0], xcoords[corner]);
            bbox[1] = Math.max(bbox[1], xcoords[corner]);
            bbox[2] = Math.min(bbox[2], ycoords[corner]);
            bbox[3] = Math.max(bbox[3], ycoords[corner]);
            bbox[4] = Math.min(bbox[4], zcoords[corner]);
            bbox[5] = Math.max(bbox[5], zcoords[corner]);
        }
        return bbox;
    }

    /**
     * Add a circular region of points on a plane within the region
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params coordsRadius - 3 coordinates of center and radius
     * @params append - if true, append to existing regions, otherwise replace
     * @params orientation - plane orientation 1 - XY, 2 - YZ, 3 - ZX
     */
    @Override
    public abstract int addCircularRegion(String name, 
            double[] coordsRadius,
            boolean append, 
            int orientation) throws RegionException;

    /**
     * Add a spherical region of points within the region
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params coordsRadius - 4 coordinates of x,y,z and radius
     * @params append - if true, append to existing regions, otherwise replace
     */
    @Override
    public abstract int addSphericalRegion(String name, 
            double[] coordsRadius,
            boolean append) throws RegionException;

    /**
     * Add a region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - namge of the pairs boundary region
     * @params xyz - must be a coordinate list array [3 X N]
     * @params append - if true, append to existing regions, otherwise replace
     * @return the size of the new region, zero if nothing found
     */
    @Override
    public abstract int addCoordinateListRegion(String name, 
            double[]xyz, 
            boolean append) throws RegionException;

    /**
     * 2D helper routine - slow search algorithm.
     */
    protected int getClosestCell2D(double x, double y) {
        double dx;
        double dy;
        double nearestDistance = Float.MAX_VALUE;
        double d;
        int x1;

        int i = -1;
        for (x1 = 0; x1 < _nfld; x1++) {
            dx = _x[0][x1];
            dy = _x[1][x1];
            d = (dx - x) * (dx - x) + (dy - y) * (dy - y);
            // Distances are compared squared. Because of <=, a tie goes to the later cell. -1 is
            // returned when there are no inner cells or every distance exceeds Float.MAX_VALUE.
            // Only inner cells are searched.
            if (d <= nearestDistance) {
                nearestDistance = d;
                i = x1;
            }
        }
        return i;
    }

    /**
     * 3D helper routine - slow search algorithm.
     */
    protected int getClosestCell3D(double x, double y, double z) {
        double dx;
        double dy;
        double nearestDistance = Float.MAX_VALUE;
        double d;
        double dz;
        int x1;

        int nearestCell = -1;
        for (x1 = 0; x1 < _nfld; x1++) {
            dx = _x[0][x1];
            dy = _x[1][x1];
            dz = _x[2][x1];
            d = (dx - x) * (dx - x) + (dy - y) * (dy - y) +
                (dz - z) * (dz - z);
            // Same rules as the 2D search: squared distances, ties to the later cell, and -1 when
            // nothing is found.
            if (d <= nearestDistance) {
                nearestDistance = d;
                nearestCell = x1;
            }
        }
        return nearestCell;
    }

    /**
     * Add a cube box region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params lowerXYZ - coordinates of lower near corner
     * @params upperXYZ - coordinates of upper far corner
     * @params inclusiveUL - if true then upper is included in selection
     * @params inclusiveL - if true then lower is included in selection
     * @params invert - if true then points inside window are "inverted"
     */
    @Override
    public abstract int addCoordinateWindowRegion(String name,
            double[] lowerXYZ,
            double[] upperXYZ,
            boolean inclusiveUL,
            boolean inclusiveL,
            boolean inclusiveZ,
            boolean invert) throws RegionException;

    /**
     * Similar to addCordinateWindowRegion,  but segregates the action for each Min-Max set (for X, Y, and Z),
     * so that the boundary traversal is near the adjoining fluid faces.
     * Add a cube box region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params lowerXYZ - coordinates of lower near corner
     * @params upperXYZ - coordinates of upper far corner
     * @params inclusiveUL - if true then upper is included in selection
     * @params inclusiveL - if true then lower is included in selection
     */
    @Override
    public abstract int addCoordinateWindowBoundaryRegion(String name,
            double[] lowerXYZ,
            double[] upperXYZ,
            boolean inclusiveUL,
            boolean inclusiveL,
            boolean inclusiveZ) throws RegionException;

    /**
     * given two region arrays 1 to N where N is the size of the dataset
     * return an intVector of elements not in either list.
     */
    protected intVector exclude(int[] array1, int[] array2) {
        intVector ivec = new intVector();
        int[] flags = new int[_nfld];

        for (int i = 0; i < _nfld; i++) {
            flags[i] = 0;
        }
        for (int i = 0; i < array1.length; i++) {
            // Entries are used directly as 0-based cell indices, so each must lie in 0 to _nfld -
            // 1. Duplicates in either list do no harm, and the result comes out in ascending
            // order.
            flags[array1[i]]++;
        }
        for (int i = 0; i < array2.length; i++) {
            flags[array2[i]]++;
        }
        for (int i = 0; i < _nfld; i++) {
            if (flags[i] == 0) {
                ivec.append(i);
            }
        }
        return ivec;
    }

    /**
     * Add an annular region using 8 parameters:
     * XYZ origin, XYZ radial direction, center radius, inner/outer distance
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params parameters - coordinates of origin, radial direction, radius,
     *        inner/outer band distance
     * @params append - if true, then append to existing region, else replace
     * @params orientation - plane orientation 1 - XY, 2 - YZ, 3 - ZX
     */
    @Override
    public abstract int addAnnulusRegion(String name,
            double[] parameters,
            boolean append,
            int orientation) throws RegionException;

    /**
     * Add a closed polygon region of points listed as an origin plus list of
     * vertecies of vertecies, or as vertex list (Dimension must be 3).
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params vertecies - list of origin, vertecies
     * @params append - if true, then append to existing region, else replace
     * @params inclusive - if true, then include points on boundary line
     * @params validate - if true demand that DataSet is contained in plane
     */
    @Override
    public abstract int addPolygonRegion(String name,
            double[] vertecies,
            boolean append,
            boolean inclusive,
            boolean validate) throws RegionException;

    /**
     * Test if a point is relative a plane formed by the plane orgin and 2
     * vectors. Use a right-hand coordinate system and the right-hand rule.
     * @params o - the plane origin
     * @params a, b the vectors defining the plane surface
     * @params p - the testpoint
     * @return true if point is above the normal plane
     */
    public static boolean isInsidePlane(double[] o, double[] a, double[] b,
            double[] p, int orientation) {
        double pa[] = new double[3];
        double pb[] = new double[3];
        double pp[] = new double[3];

        for (int n = 0; n < 3; n++) {
            pp[n] = p[n] - o[n];
            pa[n] = a[n] - o[n];
            pb[n] = b[n] - o[n];
        }
// note the orientation must be changed if switching to a LHS
        double d = pp[0] * pa[1] * pb[2] + /*     i            */
            pp[1] * pa[2] * pb[0] + /*       j          */
            pp[2] * pa[0] * pb[1] - /*         k        */
            pp[2] * pa[1] * pb[0] - /*         k        */
            pp[0] * pa[2] * pb[1] - /*     i            */
            pp[1] * pa[0] * pb[2]; /*       j          */

        // d is the scalar triple product (p - o) . ((a - o) x (b - o)). a and b are points, not
        // directions, since o is subtracted from them. The result is true only when p lies
        // strictly on the side the normal points to: o at the origin, a = (1,0,0), b = (0,1,0), p
        // = (0,0,1) gives d = 1. Points on the plane give false.
        if (d > 0.0) {
            return true;
        }
        return false;
    }

    /**
     * Add a region that is the union of two other regions to the database.
     * The resulting region is the simple sum of the two and doesn't remove
     * duplicate cells.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsUnion(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the union of 1 to many other regions to the database.
     * The resulting region is the simple sum of all and doesn't remove
     * duplicate cells.
     * ArrayList of objects implementing AddRegionInterface
     * @params name - name of the resulting region
     * @params regionList - the ArrayList of regions to sum into one
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsUnionList(String name,
            ArrayList regionList,
            boolean append) throws RegionException;

    /**
     * Add a region that is the union of two regions to the database.
     * The resulting region is the simple sum of the two and doesn't remove
     * duplicate cells.
     * @params name - name of the resulting region
     * @params firstRegion - the first region of pairs
     * @params secondRegion - the second region of pairs
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsUnionPair(String name,
            Region firstRegion,
            Region secondRegion,
            boolean append) throws RegionException;

    public abstract int addRegionsUnionListPair(String name,
            ArrayList regionList,
            boolean append) throws RegionException;

    /**
     * Add a region that is the intersection of two other regions to the
     * database.
     * The resulting region is the intersection of the two.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsIntersection(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the intersection of two other regions to the
     * database.
     * The resulting region is the intersection of the two.
     * @params name - name of the resulting region
     * @params firstRegion - the First region of pairs
     * @params secondRegion - the second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsIntersectionPair(String name,
            Region firstRegion,
            Region secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the difference of two other regions to the database.
     * The resulting region is formed of cells
     * from one region but not the other.
     * @params name - name of the resulting region
     * @params minuend - the minuend region of pairs
     * @params subtrahend - the subtrahend region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsDifference(String name,
            String minuend,
            String subtrahend,
            boolean append) throws RegionException;

    /**
     * Add a region that is the exclusive or (XOR) of two other regions to the
     * database.
     * The resulting region is formed of cells from one region but not the
     * other
     * and cells in the other region but not the first.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsIntersectionNot(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;


}
