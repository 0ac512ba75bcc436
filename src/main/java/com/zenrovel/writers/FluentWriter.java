/*
 * Writes a dataset as an ASCII Fluent-style mesh file in this order: header, dimension, vertex
 * coordinates, cell zones and then face zones, with indices written as 1-based hex. The static
 * fields hold the dataset and its connectivity arrays. write fills them, and
 * checkOrientationOfL2VT reads them, so that method only gives a meaningful answer after write has
 * set them. Cell zones are built per cell group and record which dataset cell sits at each written
 * position. That map is then inverted so face lines can name their cells by written position. Face
 * zones come from side groups first, then from faces of cell groups not yet written, then from
 * every face still left. Overlapping groups stop the write with an error dialog.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class writes in ASCII the data for an unstructured grid to a file
 * satisfying the requirements of the Fluent mesh format.
 */
public final class FluentWriter extends JFrame {

    static boolean[] isFaceRepeat = null;
    static int[] l2go = null;
    /**
     * Dataset currently being written; checkOrientationOfL2VT reads it to tell 2D from 3D.
     */
    static DataSet _d = null;
    /**
     * Face connectivity taken from the dataset in write: for face f, l2cx[f] vertices start at
     * l2vt[l2cc[f]], and link1[f] and link2[f] are its two cells, with -1 for none. For cell c,
     * m2nx[c] face slots start at nface[m2nc[c]], and m2tx[c] is its type code.
     */
    static int[] l2cx, l2cc, l2vt, nface, m2nc, m2nx, m2tx, nbrs, link1, link2;
    /**
     * xc, yc and zc are indexed by vertex; x, y and z are indexed by the cell numbers stored in
     * link1 and link2. zc is only fetched for 3D datasets.
     */
    static double[] xc, yc, zc, x, y, z;
    static boolean[] isGroupWritable;

    /**
     * Writes unstructured grid to mesh file
     *
     * @param fileName output file name without the ".msh" extension
     * @param d the dataset to write
     * @throws IOException if the file cannot be written
     */
    public static void write(String fileName, DataSet d) throws IOException, RegionException, AcrException {
        _d = d;

        // The dataset must hold at least one vertex; a null or empty dataset throws before any
        // file is created.
        if (null == d || d.getNumberOfVertices() < 1) {
            throw new AcrException("FluentWriter: write: Bad dataset or null.");
        }

        // The ".msh" suffix is always appended, and FileWriter replaces an existing file of that
        // name.
        PrintWriter outputStream = new PrintWriter(new BufferedWriter(new FileWriter(fileName + ".msh")));
        try {

        outputStream.println("(0 Exported Fluent mesh file from CFD-Studio)");
        outputStream.println();

        //write dimension
        outputStream.println("(0 \"Dimension\")");
        // Section 2 carries the dimension, which the coordinate loops below expect to be 2 or 3.
        outputStream.println("(2 " + _d.getN23D() + ")");
        outputStream.println();

        //write node details
        outputStream.println("(0 \"List of vertex\")");
        // The zone 0 line declares the full vertex range 1..N in hex, for example 1..12c for 300
        // vertices. The next line opens zone 1, which holds the same range followed by the
        // coordinates.
        outputStream.println("(10 (0 " + Integer.toHexString(1) + " " + Integer.toHexString(_d.getNumberOfVertices()) + " 1 " + _d.getN23D() + "))");

        outputStream.println("(10 (" + Integer.toHexString(1) + " " + Integer.toHexString(1) + " " + Integer.toHexString(_d.getNumberOfVertices()) + " 1 " + _d.getN23D() + ")(");
        //write nodal cd's
        xc = _d.getXC();
        yc = _d.getYC();

        // In 3D each vertex line holds x y z; in 2D only x y. Any other dimension value writes no
        // coordinate lines at all.
        if (_d.getN23D() == 3) {
            zc = _d.getZC();
            for (int i = 0; i < _d.getNumberOfVertices(); i++) {
                outputStream.println(xc[i] + " " + yc[i] + " " + zc[i]);
            }
        }
        if (_d.getN23D() == 2) {
            for (int i = 0; i < _d.getNumberOfVertices(); i++) {
                outputStream.println(xc[i] + " " + yc[i]);
            }
        }
        outputStream.println("))");
        outputStream.println();
        int tmp_region = 20;

        /**
         *
         * Write geometric connectivity
         *
         */

        // set up acr geometric connectivity commands
        if (_d.isStructured() || _d.isHybrid() || null == _d.getL2VT()) {
            // Structured and hybrid datasets, and any dataset without L2VT yet, build the
            // face-to-vertex mapping first, because the L2CX, L2CC and L2VT arrays fetched below
            // come from it.
            _d.createFace2VertexMapping();
        }

        // These three arrays are only valid once the face-to-vertex mapping exists, which is why
        // they are fetched after the call above.
        l2cx = _d.getL2CX();
        l2cc = _d.getL2CC();
        l2vt = _d.getL2VT();

        nface = _d.getNFACE();
        m2nc = _d.getM2NC();
        m2nx = _d.getM2NX();
        m2tx = _d.getM2TX();
        nbrs = _d.getNBRS();
        link1 = _d.getLINK1();
        link2 = _d.getLINK2();
        x = _d.getX();
        y = _d.getY();
        z = _d.getZ();

        /* Write external and interior regions */
        int LTOTR = _d.getNumberOfRegions();
        // NFLD counts cells and LINKS counts faces; the working arrays below are sized by these
        // two values.
        int NFLD = _d.getNFLD();
        int LINKS = _d.getLINKS();
        int L = 0;
        // For each region, 0 marks a cell group (no sides) and 1 marks a face group.
        int[] mtypg = new int[LTOTR]; // type of group
        // Marks each face already placed in a face zone. The three face passes share it, so a face
        // taken by an earlier pass is skipped by the cell-group and remainder passes.
        int[] icell = new int[LINKS];
        byte[] l3icell = new byte[LINKS];
        // Marks each cell already placed in a cell zone, so the remainder zone can gather the
        // unmarked cells.
        byte[] cmapCell = new byte[NFLD];
        int[] revcmap = new int[LINKS];
        // Maps written cell position (0-based) to dataset cell index until it is inverted before
        // the faces are written.
        int[] cmap = new int[NFLD];
        // Counts the cell groups; its value (0, 1 or more) selects how cell zones are laid out.
        int iclw = 0;
        int iend = 0;
        boolean[] isGroupWritten = new boolean[LTOTR];

        outputStream.println("(0 \"Cells Detail\")");
        // Zone 0 of section 12 declares the total cell count before any real cell zone.
        outputStream.println("(12 (0 " + Integer.toHexString(1) + " " + Integer.toHexString(NFLD) + " 0))");
        for (int jr = 0; jr < LTOTR; jr++) {
            if (null == _d.getRegion(jr).getSides()) {
                //group with nodes and/or cells
                mtypg[jr] = 0;
                int icel = 1;
                iclw++;
            } else {
                //group with faces
                mtypg[jr] = 1;
            }
        }

        int nnn = 0;
        int iacum = 0;
        // Zone ids start at 11 and go up by one for every cell and face zone written, so no two
        // zones share an id.
        int section = 11;

        System.out.println("No of cells in Mesh : " + NFLD);
        // With no cell groups, one zone covers cells 1..NFLD and cmap is the identity. In 3D only
        // the header with element type 7 is written. In 2D the header uses type 0 and is followed
        // by each cell's converted type.
        if (iclw == 0) {
            iacum++;
            iend = iacum + NFLD - 1;
            if (_d.is3D()) {
                outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 7))");
                section++;
                int k = iacum;
                for (int i = 0; i < NFLD; i++) {
                    int cellId = i;
                    cmap[k - 1] = cellId;
                    k++;
                }
            }
            if (_d.is2D()) {
                outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 0)(");
                section++;
                int k = iacum;
                for (int i = 0; i < NFLD; i++) {
                    int cellId = i;
                    int cellType = acr2fluentcellType(m2tx[cellId]);
                    outputStream.print(cellType + " ");
                    cmap[k - 1] = cellId;
                    k++;
                    // Breaks the line after every tenth type entry (i = 9, 19, ...).
                    if (i % 10 == 9) {
                        outputStream.println();
                    }
                }
                outputStream.println();
                outputStream.print("))");
            }
            outputStream.println();

        } else if (iclw == 1) {

            cmap = new int[NFLD];
            for (int jr = 0; jr < LTOTR; jr++) {
                if (mtypg[jr] == 0) {
                    Region group2 = _d.getRegion(jr);
                    int[] elements2 = group2.getCells();
                    int nnm2 = elements2.length;
                    // iacum..iend is the running 1-based range. iend is still 0 here, so the first
                    // zone starts at 1.
                    iacum = iend + 1;
                    iend = iacum + nnm2 - 1;
                    if (_d.is3D()) {
                        outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 7))");
                        section++;
                        int k = iacum;
                        for (int i = 0; i < nnm2; i++) {
                            int cellId = elements2[i];
                            cmap[k - 1] = cellId;
                            k++;
                            cmapCell[cellId] = 1;
                        }
                    }
                    if (_d.is2D()) {
                        outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 0)(");
                        section++;
                        int k = iacum;
                        for (int i = 0; i < nnm2; i++) {
                            int cellId = elements2[i];
                            int cellType = m2tx[cellId];
                            cmap[k - 1] = cellId;
                            k++;
                            cmapCell[cellId] = 1;
                            cellType = acr2fluentcellType(cellType);
                            outputStream.print(cellType + " ");
                            if (i % 10 == 9) {
                                outputStream.println();
                            }
                        }
                        outputStream.println();
                        outputStream.print("))");
                    }

                    outputStream.println();
                }
            }
            int inn = 0;
            // The remainder zone, written only when cells are left over, ends at NFLD. For example,
            // NFLD = 100 and a 40-cell group give zones 1..28 and 29..64 in hex.
            if (iend < NFLD) {
            // nnn counts the leftover cells, so inn always comes out equal to NFLD.
            nnn = NFLD - iend;
            iacum = iend;
            iacum++;
            inn = iacum + nnn - 1;
            if (_d.is3D()) {
                outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(inn) + " 1 7))");
                section++;
                int k = iacum;
                // Leftover cells are taken in ascending dataset index, filling positions from
                // iacum onward.
                for (int i = 0; i < NFLD; i++) {
                    if (cmapCell[i] == 0) {
                        int cellId = i;
                        cmap[k - 1] = cellId;
                        k++;
                        cmapCell[cellId] = 1;

                    }
                }
            }
            if (_d.is2D()) {
                outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(inn) + " 1 0)(");
                section++;
                int k = iacum;
                for (int i = 0; i < NFLD; i++) {
                    if (cmapCell[i] == 0) {
                        int cellId = i;
                        int cellType = m2tx[cellId];
                        cmap[k - 1] = cellId;
                        k++;
                        cmapCell[cellId] = 1;
                        cellType = acr2fluentcellType(cellType);
                        outputStream.print(cellType + " ");
                        // Here the break follows the dataset index i, not the count of entries
                        // printed, so lines in this zone can hold different numbers of entries.
                        if (i % 10 == 9) {
                            outputStream.println();
                        }

                    }
                }
                outputStream.println();
                outputStream.print("))");
                outputStream.println();
            }
            }
        }

        else if (iclw > 1) {
            cmap = new int[NFLD];
            int cloop = 0;
            boolean found = false;
            for (int jr = 0; jr < LTOTR; jr++) {
                if (mtypg[jr] == 0) { // cell type group
                    Region group2 = _d.getRegion(jr);
                    int[] elements2 = group2.getCells();
                    int nnm2 = elements2.length;
                    iacum = iend + 1;
                    iend = iacum + nnm2 - 1;
                    int k = iacum;
                    for (int i = 0; i < nnm2; i++) {
                        int cellId = elements2[i];
                        cmap[k - 1] = cellId;
                        k++;
                        cmapCell[cellId] = 1;
                    }
                    for (int cloop1 = 0; cloop1 < LTOTR; cloop1++) {
                        // Groups already written are skipped, because each was compared with this
                        // group when it was processed.
                        if (cloop1 != jr && mtypg[cloop1] == 0 && isGroupWritten[cloop1] == false) {
                            Region group21 = _d.getRegion(cloop1);
                            int[] elements21 = group21.getCells();
                            for (int i = 0; i < elements21.length; i++) {
                                int cellId = elements21[i];
                                if (cmapCell[cellId] == 1) {
                                    String problemGroups = "Group intersection : Group " + group2.getName() + " intersecting with " + group21.getName() + ".\nPlease remove of the group and try again.";
                                    System.out.println("Group " + group2.getName() + " intersecting with " + group21.getName());
                                    JOptionPane.showMessageDialog(null, problemGroups, "Error:Could not write fluent file", JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                        }
                    }
                    // Once marked as written, this group is left out of the overlap checks of the
                    // groups after it.
                    isGroupWritten[jr] = true;
                    // In 3D only the zone header is written. The 2D branch also lists each cell's
                    // converted type, in the group's own order.
                    if (_d.is3D()) {
                        outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 7))");
                        section++;
                    }
                    if (_d.is2D()) {
                        outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 1 0)(");
                        section++;
                        for (int i = 0; i < nnm2; i++) {
                            int cellId = elements2[i];
                            int cellType = m2tx[cellId];
                            cellType = acr2fluentcellType(cellType);
                            outputStream.print(cellType + " ");
                            if (i % 10 == 9) {
                                outputStream.println();
                            }
                        }
                        outputStream.println();
                        outputStream.print("))");
                    }
                    outputStream.println();
                }
            }
            int inn = 0;
            if (iend < NFLD) {
                nnn = NFLD - iend;
                iacum = iend;
                iacum++;
                inn = iacum + nnn - 1;
                // k continues from iacum so leftover cells take the positions just after the last
                // group zone.
                int k = iacum;
                if (_d.is3D()) {
                    outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(inn) + " 1 7))");
                    section++;
                    for (int i = 0; i < NFLD; i++) {
                        if (cmapCell[i] == 0) {
                            int cellId = i;
                            cmap[k - 1] = cellId;
                            k++;

                        }
                    }
                }
                if (_d.is2D()) {
                    outputStream.println("(12 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(inn) + " 1 0)(");
                    section++;
                    for (int i = 0; i < NFLD; i++) {
                        if (cmapCell[i] == 0) {
                            int cellId = i;
                            cmap[k - 1] = cellId;
                            k++;
                            int cellType = m2tx[cellId];
                            cellType = acr2fluentcellType(cellType);
                            outputStream.print(cellType + " ");
                            if (i % 10 == 9) {
                                outputStream.println();
                            }

                        }
                    }
                    outputStream.println();
                    outputStream.print("))");
                    outputStream.println();
                }
            }
        }

        // Face lines need the written position of each dataset cell.
        int[] cellPos = new int[NFLD];
        // Inverts position-to-cell into cell-to-position; for example, cmap {2,0,1} becomes
        // {1,2,0}. This relies on every slot of cmap holding a distinct cell; a slot never filled
        // stays 0.
        for (int i = 0; i < NFLD; i++) {
            cellPos[cmap[i]] = i;
        }
        cmap = cellPos;

        /**
         *
         * Write link information
         *
         */
        outputStream.println("(13 (0 " + Integer.toHexString(1) + " " + Integer.toHexString(LINKS) + " 0 ))");
        int jrr = 0;
        // Face numbering restarts at 1 for the face zones.
        iend = 0;

        /* Write face groups */
        for (int jr = 0; jr < LTOTR; jr++) {
            // Face groups are written first. Each entry pairs a cell with a local side, and the
            // global face is nface[m2nc[cell] + side]. For example, cell 4 with m2nc[4] = 20 and
            // side 2 gives nface[22].
            if (mtypg[jr] == 1) {
                Region group0 = _d.getRegion(jr);
                int[] elements0 = group0.getSides();
                int[] elements1 = group0.getCells();
                int jit = elements0.length;
                iacum = iend + 1;
                iend = iacum + jit - 1;
                for (int j = 0; j < jit; j++) {
                    int l3 = elements1[j];
                    int l2 = elements0[j];
                    int ic2n = m2nc[l3] + l2;
                    int n1a = nface[ic2n];
                    // The group's faces are marked before the overlap check, so any other
                    // unwritten face group that uses one of them is caught.
                    icell[n1a] = 1;
                }

                // Same overlap rule as for cell groups: a face shared with another unwritten face
                // group stops the write after an error dialog.
                for (int cloop1 = 0; cloop1 < LTOTR; cloop1++) {
                    if (cloop1 != jr && mtypg[cloop1] == 1 && isGroupWritten[cloop1] == false) {
                        Region group21 = _d.getRegion(cloop1);
                        int[] elements01 = group21.getSides();
                        int[] elements11 = group21.getCells();
                        int jit1 = elements01.length;
                        for (int j = 0; j < jit1; j++) {
                            int l3 = elements11[j];
                            int l2 = elements01[j];
                            int ic2n = m2nc[l3] + l2;
                            int n1a = nface[ic2n];
                            if (icell[n1a] == 1) {
                                String problemGroups = "Group intersection : Group " + group0.getName() + " intersecting with " + group21.getName() + ".\nPlease remove one of the group and try again.";
                                System.out.println("Group " + group0.getName() + "(" + jr + ") intersecting with " + group21.getName() + "(" + cloop1 + ")");
                                JOptionPane.showMessageDialog(null, problemGroups, "Error:Could not write fluent file", JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                        }
                    }
                }

                isGroupWritten[jr] = true;

                // Zone header with type value 3 for this side group, covering iacum..iend in hex.
                outputStream.println("(13 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 3 0)(");
                section++;
                for (int j = 0; j < jit; j++) {
                    int l3 = elements1[j];
                    int l2 = elements0[j];
                    int ic2n = m2nc[l3] + l2;
                    int n1a = nface[ic2n];
                    // lx is the face's vertex count, printed in decimal before the hex vertex
                    // list.
                    int lx = l2cx[n1a];
                    int l1 = link1[n1a];
                    int l2b = link2[n1a];
                    // After the inversion, cmap gives the written position of a cell; adding 1
                    // below makes it 1-based.
                    int cellId1 = cmap[l1];
                    // A missing neighbour (-1), or a neighbour index at or past NFLD, becomes -1,
                    // which is written as cell 0 in the file.
                    int cellId2 = (l2b == -1 || l2b >= NFLD) ? -1 : cmap[l2b];

                    outputStream.print(lx + " ");
                    boolean isAsymetric = false;
                    // The orientation test decides whether the vertex list is printed in stored
                    // order or reversed.
                    boolean value = FluentWriter.checkOrientationOfL2VT(n1a, l1, l2b);
                    if (value == false) {
                        for (int k = 0; k < lx; k++) {
                            int cellId = l2cc[n1a] + k;
                            outputStream.print(Integer.toHexString(l2vt[cellId] + 1) + " ");
                        }
                    } else {

                        // Reversed order runs from the face's last vertex slot, l2cc + lx - 1,
                        // down to its first, l2cc.
                        int ktemp = (l2cc[n1a] + lx - 1);
                        int llx = l2cc[n1a];
                        for (int k = ktemp; k >= llx; k--) // reverse
                        {
                            outputStream.print(Integer.toHexString(l2vt[k] + 1) + " ");
                        }
                    }

                    // A cellId2 of -1 is printed as 0.
                    outputStream.print(Integer.toHexString(cellId1 + 1) + " " + Integer.toHexString(cellId2 + 1));
                    outputStream.println();
                }
                outputStream.println("))");
            }

        } //int jr = 0; jr < LTOTR; jr++)

        // For each cell group, the faces of its cells not yet marked are collected in cell order.
        // Marking each face on first sight keeps a face shared by two cells of the group from
        // being collected twice, and skips faces already in a side group.
        for (int jr = 0; jr < LTOTR; jr++) {
            if (mtypg[jr] == 0) {
                Region group2 = _d.getRegion(jr);
                int elements2[] = group2.getCells();
                intVector cellLinks = new intVector();
                for (int cell : elements2) {
                    int nn = m2nx[cell];
                    int in = m2nc[cell];
                    for (int ii = 0; ii < nn; ii++) {
                        int il = nface[in + ii];
                        if (icell[il] == 0) {
                            icell[il] = 1;
                            cellLinks.append(il);
                        }
                    }
                }
                int size = cellLinks.size();
                iacum = iend + 1;
                iend = iacum + size - 1;
                // A zone is written only while its start still lies within the face count.
                if (iacum <= LINKS) {
                    outputStream.println("(13 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(iend) + " 0 0)(");
                    section++;
                    for (int j = 0; j < size; j++) {
                        int n1a = cellLinks.get(j);
                        icell[n1a] = 1;
                        int lx = l2cx[n1a];
                        int l1 = link1[n1a];
                        int l2b = link2[n1a];
                        int cellId1 = cmap[l1];
                        int cellId2 = (l2b == -1 || l2b >= NFLD) ? -1 : cmap[l2b];

                        outputStream.print(lx + " ");
                        boolean isAsymetric = false;
                        boolean value = FluentWriter.checkOrientationOfL2VT(n1a, l1, l2b);
                        if (value == false) {
                            for (int k = 0; k < lx; k++) {
                                int cellId = l2cc[n1a] + k;
                                outputStream.print(Integer.toHexString(l2vt[cellId] + 1) + " ");
                            }
                        } else {

                            int ktemp = (l2cc[n1a] + lx - 1);
                            int llx = l2cc[n1a];
                            for (int k = ktemp; k >= llx; k--) // reverse
                            {
                                outputStream.print(Integer.toHexString(l2vt[k] + 1) + " ");
                            }
                        }

                        outputStream.print(Integer.toHexString(cellId1 + 1) + " " + Integer.toHexString(cellId2 + 1));
                        outputStream.println();
                    }
                    outputStream.println("))");
                }
            }

        } // for (int jr = 0; jr < LTOTR; jr++)

        // Every face still unmarked goes into a final zone ending at LINKS. For example, LINKS =
        // 500 and iend = 450 give the range 1c3..1f4.
        if (iend < LINKS) {
            iacum = iend + 1;
            int inn = iacum + (LINKS - iacum);

            outputStream.println("(13 (" + section + " " + Integer.toHexString(iacum) + " " + Integer.toHexString(inn) + " 3 0)(");
            section++;
            // Remaining faces are written in ascending face index.
            for (int jj = 0; jj < LINKS; jj++) {
                if (icell[jj] == 0) {
                    int n1a = jj;
                    icell[n1a] = 1;
                    int lx = l2cx[n1a];
                    int l1 = link1[n1a];
                    int l2b = link2[n1a];
                    int cellId1 = cmap[l1];
                    int cellId2 = (l2b == -1 || l2b >= NFLD) ? -1 : cmap[l2b];
                    outputStream.print(lx + " ");
                    boolean isAsymetric = false;
                    boolean value = FluentWriter.checkOrientationOfL2VT(n1a, l1, l2b);
                    if (value == false) {
                        for (int k1 = 0; k1 < lx; k1++) {
                            int cellIndice = l2cc[n1a] + k1;
                            outputStream.print(Integer.toHexString(l2vt[cellIndice] + 1) + " ");
                        }
                    } else {

                        int ktemp = (l2cc[n1a] + lx - 1);
                        int llx = l2cc[n1a];
                        for (int k1 = ktemp; k1 >= llx; k1--) // reverse
                        {
                            outputStream.print(Integer.toHexString(l2vt[k1] + 1) + " ");
                        }
                    }

                    outputStream.print(Integer.toHexString(cellId1 + 1) + " " + Integer.toHexString(cellId2 + 1));
                    outputStream.println();
                }

            }
            outputStream.println("))");
        }

        // The buffer is flushed only on this path. The stream is closed on every path, including
        // the early returns after an overlap.
        outputStream.flush();
        System.out.println("Grid is writen successfully.");
        } finally {
            outputStream.close();
        }

    }

    /**
     * Converts the dataset's cell type code to the value written in 2D cell zones: 0, 1, 2, 3, 5
     * and 9 become 1, 3, 2, 5, 4 and 7. Any other code yields -1.
     */
    private static int acr2fluentcellType(int acrCellType) {
        int cellType = -1;
        switch (acrCellType) {
            case 0:
                cellType = 1;
                break;
            case 1:
                cellType = 3;
                break;
            case 2:
                cellType = 2;
                break;
            case 3:
                cellType = 5;
                break;
            case 5:
                cellType = 4;
                break;
            case 9:
                cellType = 7;
                break;
        }
        return cellType;

    }

    /**
     * Called to evaluate the orientation of the vertices of a face in l2vt
     * relative to the vector pointing from the minus cell (or the face
     * centroid) to the plus cell.
     *
     * @param l3 face index
     * @param l1 indice associated with cell plus of the face
     * @param l2b indice associated with cell minus of the face, or -1
     * @throws AcrException if the face has fewer than three vertices
     * @return true if the vertex order of the face has to be reversed.
     */
    public static boolean checkOrientationOfL2VT(int l3, int l1, int l2b) throws AcrException {

        // Without a face-to-vertex list, the stored order is kept.
        if (null == l2vt) {
            System.out.println("Cannot checkOrientationOfL2VT: L2vt not defined.");
            return false;
        }

        // 2D faces are never reversed.
        if (_d.is2D()) {
            return false;
        }

        // TODO : Memory optimization is needed  - allocation on every call is not efficient

        double[] R = new double[3];
        double[] x1 = new double[3];
        double[] x2 = new double[3];
        double[] rt = new double[3];
        double[] vn = new double[3];

        boolean bReversed = false;
        // l2c is the face index; icc is where its vertices start in l2vt, and lx is how many there
        // are.
        int l2c = l3;

        int icc = l2cc[l2c];
        int lx = l2cx[l2c];
        int i2;

        //set up vector from here to center of owner cell
        R[0] = 0.0;
        R[1] = 0.0;
        R[2] = 0.0;

        // With two cells, R points from the minus cell to the plus cell. On a boundary face, R
        // points from the mean of the face's vertices to the plus cell. For example, a unit square
        // face centred at (0.5,0.5,0) with the cell at (0.5,0.5,1) gives R = (0,0,1).
        if (l2b != -1) {
            R[0] = x[l1] - x[l2b];
            R[1] = y[l1] - y[l2b];
            R[2] = z[l1] - z[l2b];
        } else if (l2b == -1) {
            double xp = 0.0, yp = 0.0, zp = 0.0;
            int n2 = l2cx[l2c];
            for (int j = 0; j < l2cx[l2c]; j++) {
                int nodeId = l2vt[icc + j];
                xp += xc[nodeId];
                yp += yc[nodeId];
                zp += zc[nodeId];
            }
            R[0] = x[l1] - (xp / n2);
            R[1] = y[l1] - (yp / n2);
            R[2] = z[l1] - (zp / n2);
        }

        // Faces with fewer than three vertices throw. In write, the exception propagates and the
        // finally block still closes the file.
        if (lx < 3) {
            throw new AcrException("Bad L: " + (l2c + 1) + " incomplete face.");
        }
        //use first node (in clockwise or counterclockwise)
        int i3 = l2vt[icc];
        vn[2] = 0.0;
        vn[1] = 0.0;
        vn[0] = 0.0;
        for (int i = 1; i < l2cx[l2c] - 1; i++) {
            i2 = l2vt[icc + i];
            int i3b = l2vt[icc + i + 1];
            //Compute vectors along the edges from node 1 and compute cross product
            x1[0] = xc[i2] - xc[i3];
            x1[1] = yc[i2] - yc[i3];
            x1[2] = zc[i2] - zc[i3];
            x2[0] = xc[i3b] - xc[i3];
            x2[1] = yc[i3b] - yc[i3];
            x2[2] = zc[i3b] - zc[i3];
            double[] _n = GeometryUtilities.computeCrossProduct(x1, x2, rt);
            vn[0] += _n[0];
            vn[1] += _n[1];
            vn[2] += _n[2];
            rt = _n;
            double dotProduct = GeometryUtilities.computeDotProduct(R, rt);
        }

        // Only a negative dot product between R and the summed normal asks for reversal; zero or
        // positive keeps the stored order.
        if (GeometryUtilities.computeDotProduct(R, vn) < 0.0) {
            bReversed = true;
        }

        return bReversed;
    }

}
