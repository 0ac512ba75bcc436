package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class PolyhedralPatchedDataSet2 extends UnstructuredDataSet {

  //
  // instance variables
  //
  protected intVector[] _lcrnV; // array of intVector representing the LCRN
  // array
  protected intVector[] _nbrsV; // array of intVector representing the NBRS
  // array
  protected intVector[] _nfaceV; // array of intVector representing the NFACE
  // array
  protected ArrayList _l2vtV; // push_back implementation of L2VT array
  protected doubleVector _xcV; // push_back implementation of X[0]
  protected doubleVector _ycV; // push_back implementation of X[1]
  protected doubleVector _zcV; // push_back implementation of X[2]
  protected doubleVector _xpV; // push_back implementation of internal XP
  protected doubleVector _ypV; // push_back implementation of internal YP
  protected doubleVector _zpV; // push_back implementation of internal ZP
  protected doubleVector _xpVB; // push_back implementation of boundary
  // (ghost) XP, YP, ZP
  protected doubleVector _ypVB; //
  protected doubleVector _zpVB; //

  protected doubleVector _xpOriginalBoundary, _ypOriginalBoundary, _zpOriginalBoundary;
  protected ArrayList _originalBoundaryNodes;

  protected TreeSet _listOfPatchedCellsAndSides = new TreeSet();

  /**
   * Only the ghost coordinate vectors are created here. The factory method assigns the others.
   */
  protected PolyhedralPatchedDataSet2(int n23d, int ngeo) {
    super(n23d, 6, ngeo);
    _xpVB = new doubleVector();
    _ypVB = new doubleVector();
    _zpVB = new doubleVector();
  }

  //
  // accessors
  //

  public ArrayList getL2VT_V() {
    return _l2vtV;
  }

  public ArrayList getOriginalBoundaryNodes() {
    return _originalBoundaryNodes;
  }

  public doubleVector getXPOriginalBoundary() {
    return _xpOriginalBoundary;
  }

  public doubleVector getYPOriginalBoundary() {
    return _ypOriginalBoundary;
  }

  public doubleVector getZPOriginalBoundary() {
    return _zpOriginalBoundary;
  }

  /**
   * Builds a dataset whose mesh is held in growable per-cell and per-face vectors. The
   * face-to-vertex arrays of the source are rebuilt first when they are missing or do not match
   * its face count.
   */
  static public PolyhedralPatchedDataSet2 makePolyhedralPatchedDataSet2(DataSet ds)
                                                                            throws AcrException {
    if (null == ds._l2cx || ds._l2cx.length != ds._links) {
      ds.createFace2VertexMapping();
    }
    PolyhedralPatchedDataSet2 pds = new PolyhedralPatchedDataSet2(ds._n23d, ds._ngeo);

    // loop to copy the mesh

    int NODES = ds.getNumberOfNodes();
    int CELLS = ds.getNumberOfCells();
    int VERTS = ds.getNumberOfVertices();
    int LINKS = ds.getLINKS();
    ArrayList l2vtV = new ArrayList(LINKS);
    intVector lcrnV[] = new intVector[CELLS];
    intVector nbrsV[] = new intVector[CELLS];
    intVector nfaceV[] = new intVector[CELLS];

    doubleVector xpV = new doubleVector(NODES);
    doubleVector ypV = new doubleVector(NODES);
    doubleVector zpV = new doubleVector(NODES);

    doubleVector xcV = new doubleVector(VERTS);
    doubleVector ycV = new doubleVector(VERTS);
    doubleVector zcV = new doubleVector(VERTS);

    // These sizes are only starting capacities, based on the node count minus the cell count. The
    // vectors grow as needed.
    doubleVector _xpOriginalBoundary = new doubleVector(NODES - CELLS + 1);
    doubleVector _ypOriginalBoundary = new doubleVector(NODES - CELLS + 1);
    doubleVector _zpOriginalBoundary = new doubleVector(NODES - CELLS + 1);
    ArrayList _originalBoundaryNodes = new ArrayList((NODES - CELLS + 1));

    int lcrnStart;
    int lcrnCount;
    int nbrStart;
    int nbrCount;

    for (int m = 0; m < CELLS; m++) {
      lcrnCount = ds._m2cx[m];
      lcrnStart = ds._m2cc[m];
      nbrCount = ds._m2nx[m];
      nbrStart = ds._m2nc[m];

      lcrnV[m] = new intVector(lcrnCount);
      for (int k = 0; k < lcrnCount; k++) {
        lcrnV[m].append(ds._lcrn[lcrnStart + k]);
      }// end for

      nbrsV[m] = new intVector(nbrCount);
      nfaceV[m] = new intVector(nbrCount);
      int _mb;
      for (int k = 0; k < nbrCount; k++) {
        _mb = ds._nbrs[nbrStart + k];
        // Duplicate neighbours and faces are only reported here; copying goes on regardless.
        for (int _k = 0; _k < nbrsV[m].size(); _k++) {
          if (nbrsV[m].get(_k) == _mb) {
            System.err.println("duplicate nbrs: cell " + (m + 1) + " nbr: " + (_mb + 1));
          }
        }
        nbrsV[m].append(_mb);
        for (int _k = 0; _k < nfaceV[m].size(); _k++) {
          if (nfaceV[m].get(_k) == ds._nface[nbrStart + k]) {
            System.err.println("duplicate L: cell " + (m + 1) + " nbr: " + (_mb + 1) + " L "
                               + (ds._nface[nbrStart + k] + 1));
          }
        }
        nfaceV[m].append(ds._nface[nbrStart + k]);

        // A neighbour index at or above CELLS is a ghost node, so this side lies on the boundary.
        // The record holds {cell, side, flat side position, ghost index}. The coordinates are
        // stored at the same list position i so they can be restored later.
        if (_mb >= CELLS) {
          int[] tmp = {m, k, nbrStart + k, _mb};
          _originalBoundaryNodes.add(tmp);
          _xpOriginalBoundary.append(ds._x[0][_mb]);
          _ypOriginalBoundary.append(ds._x[1][_mb]);
          _zpOriginalBoundary.append(ds._x[2][_mb]);
        }

      }// end for

      xpV.append(ds._x[0][m]);
      ypV.append(ds._x[1][m]);
      zpV.append(ds._x[2][m]);
    }// end for

    for (int n = 0; n < VERTS; n++) {
      xcV.append(ds._xc[0][n]);
      ycV.append(ds._xc[1][n]);
      zcV.append(ds._xc[2][n]);
    }// end for

    int l2vtStart, l2vtCount;
    for (int k = 0; k < LINKS; k++) {
      l2vtCount = ds._l2cx[k];
      l2vtStart = ds._l2cc[k];

      intVector newElement = new intVector(l2vtCount);
      for (int m = 0; m < l2vtCount; m++) {
        newElement.append(ds._l2vt[l2vtStart + m]);
      }
      l2vtV.add(newElement);
    }// end for

    Vector pdsRegions = new Vector(ds.getNumberOfRegions());
    for (int k = 0; k < ds.getNumberOfRegions(); k++) {
      pdsRegions.add(ds.getRegion(k).DeepClone(pds, null));
    }
    pds._regions = pdsRegions;

    pds._l2vtV = l2vtV;

    pds._originalBoundaryNodes = _originalBoundaryNodes;
    pds._xpOriginalBoundary = _xpOriginalBoundary;
    pds._ypOriginalBoundary = _ypOriginalBoundary;
    pds._zpOriginalBoundary = _zpOriginalBoundary;

    pds._xpV = xpV;
    pds._ypV = ypV;
    pds._zpV = zpV;
    // copy also boundary points
    for (int i = 0; i < _xpOriginalBoundary.size(); i++) {
      pds._xpVB.append(_xpOriginalBoundary.get(i));
      pds._ypVB.append(_ypOriginalBoundary.get(i));
      pds._zpVB.append(_zpOriginalBoundary.get(i));
    }

    pds._xcV = xcV;
    pds._ycV = ycV;
    pds._zcV = zcV;
    pds._lcrnV = lcrnV;
    pds._nbrsV = nbrsV;
    pds._nfaceV = nfaceV;
    pds._nfld = CELLS;
    pds._ncrn = ds._ncrn;
    pds._links = ds._links;
    pds._m2tx = ds._m2tx;
    pds._mtype = ds._mtype;

    return pds;

  }

  /** uses l2vtV to prepare the l2cx, l2cc and l2vt members
   */
  @Override
  public void createFace2VertexMapping() throws AcrException {
    // The flat face arrays are built from _l2vtV, so its size must equal _links.
    if (_links != _l2vtV.size()) {
      throw new AcrException("Error compacting PD: LINKS != l2vtV.size()");
    }

    _l2cx = new int[_links];
    _l2cc = new int[_links];
    int counter = 0;
    for (int m = 0; m < _links; m++) {
      _l2cx[m] = ((intVector)_l2vtV.get(m)).size();
      counter += _l2cx[m];
    }
    _l2vt = new int[counter];

    counter = 0; //reuse variable
    for (int m = 0; m < _links; m++) {
      intVector vectortmp = (intVector)_l2vtV.get(m);
      for (int k = 0; k < vectortmp.size(); k++) {
        _l2vt[counter] = vectortmp.get(k);
        counter++;
      }
    }

    // set startArrayLocations correctly
    _l2cc[0] = 0;
    // _l2cc holds the start positions. Example: face sizes 3, 4, 3 give starts 0, 3, 7 and a _l2vt
    // of length 10.
    for (int m = 1; m < _links; m++) {
      _l2cc[m] = _l2cc[m - 1] + _l2cx[m - 1];
    }

  }

  /** creates LCRN, NBRS, NFACE, LINK, l2cx, m2cx, m2nx, m2cc, m2nc etc. from
   * LCRN_V, NBRS_V, NFACE_V and L2VT_V.
   */
  public void compact() throws AcrException {
    // logic to create M2CC: vector to array
    // 1. set m2cx
    _m2cx = new int[_nfld];
    // The count arrays and flat arrays are filled first. The face-to-vertex arrays built by
    // createFace2VertexMapping are read below when ghost coordinates are averaged.
    for (int m = 0; m < _nfld; m++) {
      _m2cx[m] = _lcrnV[m].size();
    }// end for-1

    // logic to create LCRN: vector to array
    // 3. create LCRN (array)
    _lcrn = convertIntVectorArrayToIntArray(_lcrnV);
    _lengthLcrn = _lcrn.length;

    // logic to create NBRS and NFACE: vector to array
    // 2. set m2nx
    _m2nx = new int[_nfld];
    for (int m = 0; m < _nfld; m++) {
      _m2nx[m] = _nbrsV[m].size();
    }// end for-1

    // 3. create NBRS and NFACE (array)
    _nbrs = convertIntVectorArrayToIntArray(_nbrsV);
    _nface = convertIntVectorArrayToIntArray(_nfaceV);
    _lengthNbrs = _nbrs.length;

    createFace2VertexMapping();
    createM2CC();
    createM2NC();
    createLINK();

    // Set NCRN
    _ncrn = _xcV.size();

    // logic to create _xc[]: vector to array
    _xc[0] = _xcV.getArray();
    _xc[1] = _ycV.getArray();
    _xc[2] = _zcV.getArray();

    // logic to create _x[]: vector to array
    _nmax = _nfld;
    // One ghost slot is added for each side whose neighbour lies beyond the cells. Example: 10
    // cells with 4 such sides give _nmax = 14.
    for (int i = 0; i < _nbrs.length; i++) {
      if (_nbrs[i] >= _nfld) {
        _nmax++;
      }
    }
    // _x index levels: 0:X, 1:Y, 2:Z 

    // create _xpVB, _ypVB, _zpVB
    // Correct assumption used for filling in _xpVB, _ypVB and _zpVB, the following:
    // As patch adds new ghost points, these new points are just added to the end
    // of the existing arrays; therefore _xpVB, _ypVB, _zpVB will store the coordinates
    // on ALL bc faces, the internal and the new faces, in a sequential order.
    // This way simplifies things, since one array is needed only for storing all coordinates.
    _xpVB.clear();
    _ypVB.clear();
    _zpVB.clear();

    int counter = 0;
    // Each ghost coordinate starts as the average of its face vertices. Example: a triangle with x
    // = 0, 3, 6 gives XP = 3. A face with no vertices leaves the ghost at the origin.
    for (int m = 0; m < _nfld; m++) {
      for (int k = 0; k < _m2nx[m]; k++) {
        if (_nbrs[counter] >= _nfld) {
          int Lb = _nface[counter];
          int noc = _l2cx[Lb];
          int cstart = _l2cc[Lb];
          double XP = 0.0, YP = 0.0, ZP = 0.0;
          for (int n = 0; n < noc; n++) {
            int nd = _l2vt[cstart + n];
            XP += _xc[0][nd];
            YP += _xc[1][nd];
            ZP += _xc[2][nd];
          }// end for
          if (noc > 0) {
            XP /= (double)noc;
            YP /= (double)noc;
            ZP /= (double)noc;
          }
          _xpVB.append(XP);
          _ypVB.append(YP);
          _zpVB.append(ZP);
        }// end if
        counter++;
      }// end for-k
    } // end for-m


    // find boundary coord of original NODES from original mesh
    double sumdx = 0, sumdy = 0, sumdz = 0;
    int countPatched = 0;
    OrderedPair op = new OrderedPair();

    // For original boundary faces that no patch has touched, the ghost gets back its coordinate
    // from the source mesh in place of the centroid. Faces in _listOfPatchedCellsAndSides keep the
    // centroid.
    for (int i = 0; i < _originalBoundaryNodes.size(); i++) {
      int[] tmp = (int[])_originalBoundaryNodes.get(i);
      int _m = tmp[0];
      int _k = tmp[1];
      int _L = tmp[2];

      // The set entries are (cell, side) pairs, which later patches do not shift.
      if (!this._listOfPatchedCellsAndSides.contains(new OrderedPair(_m, _k))) {
        int neighbour = _nbrsV[_m].get(_k);

        if (neighbour >= _nfld) {
          double XP = _xpOriginalBoundary.get(i);
          double YP = _ypOriginalBoundary.get(i);
          double ZP = _zpOriginalBoundary.get(i);

          // This relies on ghost numbers running from _nfld upward in the same cell-then-side
          // order used for the appends above. Only then is neighbour - _nfld the position of this
          // ghost's centroid.
          sumdx += Math.abs(XP - _xpVB.get(neighbour - _nfld));
          sumdy += Math.abs(YP - _ypVB.get(neighbour - _nfld));
          sumdz += Math.abs(ZP - _zpVB.get(neighbour - _nfld));

          _xpVB.set(XP, neighbour - _nfld);
          _ypVB.set(YP, neighbour - _nfld);
          _zpVB.set(ZP, neighbour - _nfld);
          countPatched++;
        }// end if
      }// end if

    } // end for-i, original boundary nodes




    // create _x 2D array Ghost Points
    _x[0] = new double[_nmax];
    _x[1] = new double[_nmax];
    _x[2] = new double[_nmax];
    _xpV.copyInto(_x[0]);
    _ypV.copyInto(_x[1]);
    _zpV.copyInto(_x[2]);
    int _icount = 0;
    for (int m = _nfld; m < _nmax; m++) {
      _x[0][m] = _xpVB.get(_icount);
      _x[1][m] = _ypVB.get(_icount);
      _x[2][m] = _zpVB.get(_icount);
      _icount++;
    }// end for-m

    makeBoundingBox();

    super.checkOrientationOfL2VT();

  }// end compact

  /**Patches this polyhedral patched dataset with respect to a pair of regions.
   * 
   * @param strRegion0 Name of first region to be patched.
   * @param strRegion1 Name of second region to be patched.
   * @throws AcrException Error during patching.
   */
  public void patch(String strRegion0, String strRegion1, int indexFlag,
                    double[] forcingVectorOrNormalVector_in, boolean flipNormal,
                    double epsilon1, double epsilon2, boolean onlyComputePolys)
        throws AcrException {
    // Both regions must be of pair type, or an exception is thrown. Every step of the patch
    // depends on the order below.
    System.out.println("#1: PD.Patch: Entered patch.");
    Region _Region0 = this.getRegion(strRegion0);
    Region _Region1 = this.getRegion(strRegion1);

    if (_Region0.isTypePair() && _Region1.isTypePair()) {
      System.out.println("#2: PD.Patch: Compacting. Wait...");
      // This runs first so that the flat arrays (_m2nc, _nbrs, _nface) match the vectors. Flat
      // side positions and the list of deleted faces are taken from them.
      compact();
      // extract Region faces

      Region patchableRegion0 = makePatchableRegionPair(_Region0, "RT00");
      Region patchableRegion1 = makePatchableRegionPair(_Region1, "RT11");
      // check if empty
      if (null == patchableRegion0 || null == patchableRegion1) {
        System.out.println("#3: PD.Patch: Nothing to patch. Returning.");
        return;
      }

      System.out.println("#3: PD.Patch: Created Patchable regions.");

      // check the cells and faces of the region pairs for duplicates

      java.util.BitSet visited0 = new java.util.BitSet();
      for (int i = 0; i < this._nfld; i++) {
        visited0.clear(i);
      }
      java.util.BitSet visited00 = new java.util.BitSet();
      for (int i = 0; i < this._nfld; i++) {
        visited00.clear(i);
      }
      java.util.BitSet _visited0 = new java.util.BitSet();
      int flag = 0;
      // check duplication of faces and cells
      for (int i = 0; i < this._nbrs.length; i++) {
        _visited0.clear(i);
      }

      int[] patchableRegion0m = patchableRegion0.getCells();
      int[] patchableRegion0k = patchableRegion0.getSides();
      int[] patchableRegion1m = patchableRegion1.getCells();
      int[] patchableRegion1k = patchableRegion1.getSides();
      // check Region 0
      int _faceIndex;
      // _visited0 is not reset between the two regions. A side listed in both regions therefore
      // counts as a duplicate. A cell repeated within one region only gives a warning, but the
      // same cell appearing in both regions aborts the patch.
      for (int j = 0; j < patchableRegion0m.length; j++) {
        int _cell = patchableRegion0m[j];
        int _side = patchableRegion0k[j];

        _faceIndex = this._m2nc[_cell] + _side;

        if (_visited0.get(_faceIndex)) {
          System.err.println("In region 1: duplication: cell: " + (_cell + 1) + " side: "
                             + (_side + 1));
          flag = 1;
        }
        _visited0.set(_faceIndex);

        if (visited00.get(_cell)) {
          System.err.println("In Region 1: element duplicated. cell: " + (_cell + 1)
                             + " Region 1 may not patch.");
        }
        visited00.set(_cell);
        visited0.set(_cell);
      }
      // check Region 1
      for (int i = 0; i < this._nfld; i++) {
        visited00.clear(i);
      }
      for (int j = 0; j < patchableRegion1m.length; j++) {
        int _cell = patchableRegion1m[j];
        int _side = patchableRegion1k[j];

        _faceIndex = this._m2nc[_cell] + _side;

        if (_visited0.get(_faceIndex)) {
          System.err.println("In region 2: duplication: cell: " + (_cell + 1) + " side: "
                             + (_side + 1));
          flag = 1;
        }
        _visited0.set(_faceIndex);

        if (visited00.get(_cell)) {
          System.err.println("In Region 2: element duplicated. cell: " + (_cell + 1)
                             + " Region 2 may not patch.");
        }
        visited00.set(_cell);

        if (visited0.get(_cell)) {
          System.err.println("Attempt to patch same cell in both regions: cell: " + (_cell + 1));
          flag = 1;
        }
      }

      if (flag != 0) {
        throw new AcrException(
            "ERROR in patching: Duplicate faces / cells in one or both regions.");
      }
      System.out.println("#4: PD.Patch: Done checking duplicated faces in regions.");

      // These counts are taken before any face or vertex is added.
      int oldLINKS = _links;
      int oldNCRN = _ncrn;
      RegionDataSet rds0 = RegionDataSet.makeRegionDataSetFromRegionPair(this,
                                                                         patchableRegion0);
      RegionDataSet rds1 = RegionDataSet.makeRegionDataSetFromRegionPair(this,
                                                                         patchableRegion1);
      System.out.println("#5: PD.Patch: Done creating region datasets.");
      PolyhedralPatchedDataSet pds = PolyhedralPatchedDataSet.makeDataSet(rds0, rds1, indexFlag,
                                                                          flipNormal, epsilon1,
                                                                          epsilon2,
                                                                          forcingVectorOrNormalVector_in);
      System.out.println("#6: PD.Patch: Done basic patching.");

      // get data
      java.lang.Object[] rgo = pds.getInterface();
      ArrayList polys = (ArrayList)rgo[0];
      double[] xc = (double[])rgo[1];
      double[] yc = (double[])rgo[2];
      double[] zc = (double[])rgo[3];
      int[] faceRecoveryFlag0 = (int[])rgo[4];
      int[] faceRecoveryFlag1 = (int[])rgo[5];
      pds.nullify();

      // When only the polygons are wanted, the mesh is left compacted but otherwise unchanged.
      if (onlyComputePolys) {
        return;
      }

      if (polys.size() == 0) {
        // no matching polygons were found, nothing to patch
        return;
      }
      ////////////////////////////////////////////////////////////////////////////////////////
      // recover NbrsNolder and NfaceOldNolder from nbrs and nface at patchable faces
      ArrayList[] NcToPoly = makeNcToPoly(polys, patchableRegion0, patchableRegion1,
                                          faceRecoveryFlag0, faceRecoveryFlag1);

      System.out.println("#7: PD.Patch: Done makeNcToPoly.");

      addToPatchedFacesList(patchableRegion0, patchableRegion1, NcToPoly);

      System.out.println("#8: PD.Patch: Done addToPatchedFacesList.");

      // consistency check for NcToPoly and face recovery flag arrays.
      checkNcToPolyAndFaceRecovery(NcToPoly, patchableRegion0, patchableRegion1,
                                   faceRecoveryFlag0, faceRecoveryFlag1);

      System.out.println("#9: PD.Patch: Done facerecovery.");

      // recover nbrs and nface in cells that match with those in new faces.
      Map OrderedPairMap = patchNbrsAndNface(NcToPoly, patchableRegion0, patchableRegion1);

      System.out.println("#10: PD.Patch: Done nbrs,nface.");

      // patch l2vt with new polys
      int[] facesToDelete = makeListOfDeletedFaces(patchableRegion0, patchableRegion1, NcToPoly);

      System.out.println("#11: PD.Patch: Done makeNcToPoly.");

      // The polygon faces were already given numbers oldLINKS + polygon index in
      // patchNbrsAndNface, which ran while _links still held the old count. That matches linkIndex
      // = iNode + firstNewLink in addPolyIndicesToXcAndL2VT. Raising _links only here lets the
      // checks below walk old and new faces together. Example: with 100 old faces and 3 polygons,
      // the new faces are 100..102 and _links becomes 103.
      this._links += polys.size();

      java.util.BitSet bsLins = checkConsistencyOfUnusedAndDeletedFaces(facesToDelete, polys,
                                                                        oldLINKS);

      System.out.println("#12: PD.Patch: Done consistencychecks.");

      addPolyIndicesToXcAndL2VT(polys, xc, yc, zc, oldLINKS, oldNCRN);

      // adjust for kept faces
      adjustNfaceAndL2vt(bsLins);

      // 6. sort & update NFACE, NBRS such that the first time a face is encountered has a smaller numeric value.   
      ReNumberFaces();

      System.out.println("#7: PD.Patch: Done renumberfaces.");

      // 7. for all boundary cells, update _xp, _yp, _zp
      updateBoundaryCoordinates();

      System.out.println("#7: PD.Patch: Done boundarycoordinates.");

      // 8. set the right orientation of faces.
      checkOrientationOfL2VT(true);

      // update regions
      updateRegions(OrderedPairMap);

      System.out.println("#7: PD.Patch: Done updateregions.");

      rds0.nullify();
      rds1.nullify();
      java.lang.System.gc();
    } else {
      throw new AcrException("Regions are not of type pair.");
    }
  } //end patch


  // Renumber faces and store the information in the array newFaceNumbering[].
  // For each cell m, for each side k: If NBRS[m,k] > m, newNaceNumber[m,k]=next;next++.
  // If NBRS[m,k] < m, newNaceNumber[m,k] = newNFaceNumber[NBRS[m,k], all k's s.t. NBRS[m,k]=m).
  // After going through all cells in this way, rename NFACE items accordingly.
  protected void ReNumberFaces() throws AcrException {

    intVector newNFACE_V[] = new intVector[_nfaceV.length];
    int m = 0;
    int _MB = 0;
    int _NFACE = 0;
    for (; m < _nfld; m++) {
      int mx = _nfaceV[m].size();
      newNFACE_V[m] = new intVector(mx);
      int kNewL;
      int _k = 0;
      for (; _k < mx; _k++) {
        _MB = _nbrsV[m].get(_k);
        // Ghosts are always numbered above every cell, so a boundary side always gets a new face
        // number. An internal face gets its number from the lower-numbered cell and is copied to
        // the other side.
        if (_MB > m) {
          newNFACE_V[m].append(_NFACE);
          _NFACE++;
        } else {
          int mb = _nfaceV[_MB].size();
          // find out which item of nbrs has value m;
          kNewL = 0;
          int _n = 0;
          for (_n = 0; _n < mb; _n++) {
            if (m == _nbrsV[_MB].get(_n)) {
              kNewL++; // count every k where this is encountered.
              newNFACE_V[m].set(newNFACE_V[_MB].get(_n), _k);
            }
          }
          // Exactly one reciprocal side is required. Zero or several means the neighbour lists
          // disagree.
          if (0 == kNewL) {
            throw new AcrException("Error: unable to find matching neighbor for cell: " + (m + 1)
                                   + " on side: " + (_k + 1) + " Corrupted nbrs:");
          }
          if (1 < kNewL) {
            throw new AcrException("Error: Found multiple neighbors for cell: " + (m + 1)
                                   + " on side: " + (_k + 1) + " Corrupted nbrs:");
          }
        }// end if (MB > m) .. else.. 
      }// end for_k
    }// end for_m

    // Each face must be numbered exactly once, so the count must equal _links.
    if (_NFACE != _links) {
      throw new AcrException("Error: inconsistency in links, while redoing face numbering.");
    }

    // now rename l2vtV
    ArrayList newL2vtV = new ArrayList(_l2vtV.size());

    java.util.BitSet checkOldLContainer = new java.util.BitSet();
    java.util.BitSet checkNewLContainer = new java.util.BitSet();
    for (int k = 0; k < _l2vtV.size(); k++) {
      newL2vtV.add(null);
      checkOldLContainer.clear(k);
      checkNewLContainer.clear(k);
    }

    // The list at old index oldL is moved to index newL. The vertex lists themselves are not
    // rebuilt. Reusing an old or new number throws.
    for (m = 0; m < _nfld; m++) {
      int mx = _nfaceV[m].size();
      for (int k = 0; k < mx; k++) {
        _MB = _nbrsV[m].get(k);
        if (_MB > m) { // only the ones greater than m
          int oldL = _nfaceV[m].get(k);
          int newL = newNFACE_V[m].get(k);

          if (checkOldLContainer.get(oldL)) {
            throw new AcrException("Error: check Old L already touched. L = " + (oldL + 1));
          }
          if (checkNewLContainer.get(newL)) {
            throw new AcrException("Error: check New L already touched. L = " + (newL + 1));
          }

          newL2vtV.set(newL, (intVector)_l2vtV.get(oldL));

          checkOldLContainer.set(oldL);
          checkNewLContainer.set(newL);
        }// end if (MB > m) 
      }// end for_k
    }// end for_m
    // end renaming _l2vtV

    // relieve old data
    _l2vtV.clear();
    _l2vtV = null;

    // destroy nfaceV
    for (m = 0; m < _nfld; m++) {
      _nfaceV[m].destroy();
      _nfaceV[m] = null;
    }
    _nfaceV = null;

    // invoke garbage collection
    java.lang.System.gc();

    _nfaceV = newNFACE_V;
    _l2vtV = newL2vtV;

  }// end ReNumberFaces

  /**
   * Each pair region is rebuilt with its original (cell, side) entries. After each split side come
   * the extra sides added for it; entry 0 of a map value is the original pair and is skipped.
   */
  protected void updateRegions(java.util.Map orderedPairMap) throws AcrException {
    int[] regionsMArray, regionsKArray;
    intVector regionsM = new intVector(_nfld / 8);
    intVector regionsK = new intVector(_nfld / 8);

    Region region;
    OrderedPair op = new OrderedPair();
    OrderedPair[] tmpOP;
    int _m, _k;

    for (int i = 0; i < this._regions.size(); i++) {
      region = (Region)this._regions.get(i);
      if (region.isTypePair()) {
        // clear cells and sides
        regionsM.clear();
        regionsK.clear();

        regionsMArray = region.getCells();
        regionsKArray = region.getSides();
        for (int j = 0; j < regionsMArray.length; j++) {
          _m = regionsMArray[j];
          _k = regionsKArray[j];
          regionsM.append(_m);
          regionsK.append(_k);

          // add the extra faces created for this cell and side by patching
          op.data0 = _m;
          op.data1 = _k;
          if (orderedPairMap.containsKey(op)) {
            tmpOP = (OrderedPair[])orderedPairMap.get(op);
            for (int t = 1; t < tmpOP.length; t++) {
              int tmpo = tmpOP[t].data0;
              int tmpk = tmpOP[t].data1;
              regionsM.append(tmpo);
              regionsK.append(tmpk);
            }
          }

        }
        region.modifyPairData(regionsM.getArray(), regionsK.getArray());
      }// end if (region.isTypePair())
    }// end for (int i = 0; i < this._regions.size(); i++)
  }// end updateRegions

  /**
   * Records the (cell, side) pairs that received at least one polygon. The set is never cleared,
   * so entries from earlier patches stay. From then on compact and updateBoundaryCoordinates keep
   * the centroid for those sides.
   */
  protected void addToPatchedFacesList(Region _Region0, Region _Region1, ArrayList[] NcToPoly)
      throws AcrException {
    // extract Region0 faces
    int[] patchableRegion0m = _Region0.getCells();
    int[] patchableRegion0k = _Region0.getSides();
    // extract Region1 faces
    int[] patchableRegion1m = _Region1.getCells();
    int[] patchableRegion1k = _Region1.getSides();

    int _cell, _side, _faceIndex;
    for (int j = 0; j < patchableRegion0m.length; j++) {
      _cell = patchableRegion0m[j];
      _side = patchableRegion0k[j];

      _faceIndex = this._m2nc[_cell] + _side;

      if (null != NcToPoly[_faceIndex]) {
        this._listOfPatchedCellsAndSides.add(new OrderedPair(_cell, _side));
      }
    }//end for region0

    for (int j = 0; j < patchableRegion1m.length; j++) {
      _cell = patchableRegion1m[j];
      _side = patchableRegion1k[j];

      _faceIndex = this._m2nc[_cell] + _side;

      if (null != NcToPoly[_faceIndex]) {
        this._listOfPatchedCellsAndSides.add(new OrderedPair(_cell, _side));
      }
    }//end for region1

  }// end addToPatchedFacesList

  // update _xpVB, .. for all faces of internal cells laying on boundary.
  protected void updateBoundaryCoordinates() throws AcrException {
    // clear boundary coordinates for update later on.
    _xpVB.clear();
    _ypVB.clear();
    _zpVB.clear();

    // This rebuilds the ghost coordinates from the per-cell vectors, as compact does. Face
    // centroids are computed first, then original ghost positions are restored for sides that were
    // not patched.
    int m = 0;
    int _nfld = this._nfld;
    for (; m < _nfld; m++) {
      int mx = this._nbrsV[m].size();
      for (int k = 0; k < mx; k++) {
        int MB = this._nbrsV[m].get(k);
        if (MB >= _nfld) {
          int rightL = this._nfaceV[m].get(k);
          intVector loc2glbFaceVertex = (intVector)_l2vtV.get(rightL);
          int noc = loc2glbFaceVertex.size();
          double XP = 0.0, YP = 0.0, ZP = 0.0;
          for (int n = 0; n < noc; n++) {
            int nd = loc2glbFaceVertex.get(n);
            XP += _xcV.get(nd);
            YP += _ycV.get(nd);
            ZP += _zcV.get(nd);
          }// end for
          if (noc > 0) {
            XP /= (double)noc;
            YP /= (double)noc;
            ZP /= (double)noc;
          }
          _xpVB.append(XP);
          _ypVB.append(YP);
          _zpVB.append(ZP);
        }// end if
      }// end for_k
    } // end for_m

    // find boundary coord of original nodes from original mesh
    OrderedPair op = new OrderedPair();
    int _m, _k, _L;
    for (int i = 0; i < this._originalBoundaryNodes.size(); i++) {
      int[] tmp = (int[])this._originalBoundaryNodes.get(i);
      _m = tmp[0];
      _k = tmp[1];
      _L = tmp[2];

      if (!this._listOfPatchedCellsAndSides.contains(new OrderedPair(_m, _k))) {
        int neighbour = this._nbrsV[_m].get(_k);
        if (neighbour >= _nfld) {
          double XP = this._xpOriginalBoundary.get(i);
          double YP = this._ypOriginalBoundary.get(i);
          double ZP = this._zpOriginalBoundary.get(i);
          this._xpVB.set(XP, neighbour - _nfld);
          this._ypVB.set(YP, neighbour - _nfld);
          this._zpVB.set(ZP, neighbour - _nfld);
        }
      }//end if

    } // end for-i, original boundary nodes

  }//end updateBoundaryCoordinates


  /**
   * Each face is visited once, from its lower cell; ghosts are always above every cell. n is the
   * sum of the fan cross products from vertex 0. r runs from the cell centre to the neighbour or
   * ghost.
   */
  protected void checkOrientationOfL2VT(boolean reverseIfIncorrect) throws AcrException {
    int m, k;
    double[] r = new double[3];
    double[] rp = new double[3];
    double[] s = new double[3];
    double[] sp = new double[3];
    double[] n = new double[3];
    for (m = 0; m < _nfld; m++) {
      int mx = this._nbrsV[m].size();
      for (k = 0; k < mx; k++) {
        int mb = this._nbrsV[m].get(k);

        if (mb >= m) {
          r[0] = ((mb < _nfld) ? _xpV.get(mb) : _xpVB.get(mb - _nfld))
                 - _xpV.get(m);
          r[1] = ((mb < _nfld) ? _ypV.get(mb) : _ypVB.get(mb - _nfld))
                 - _ypV.get(m);
          r[2] = ((mb < _nfld) ? _zpV.get(mb) : _zpVB.get(mb - _nfld))
                 - _zpV.get(m);
          int L = this._nfaceV[m].get(k);
          intVector l2vtComp1 = (intVector)_l2vtV.get(L);
          int lxComp1 = l2vtComp1.size();
          // A face with fewer than three vertices cannot give a normal and aborts the check.
          if (lxComp1 < 3) {
            throw new AcrException("Bad L: " + (L + 1) + " incomplete face.");
          }
          int nd1Comp1 = l2vtComp1.get(0);
          n[2] = n[1] = n[0] = 0;
          for (int j = 1; j < l2vtComp1.size() - 1; j++) {
            int nd2Comp1 = l2vtComp1.get(j);
            int nd3Comp1 = l2vtComp1.get(j + 1);

            s[0] = (_xcV.get(nd2Comp1) - _xcV.get(nd1Comp1));
            s[1] = (_ycV.get(nd2Comp1) - _ycV.get(nd1Comp1));
            s[2] = (_zcV.get(nd2Comp1) - _zcV.get(nd1Comp1));

            sp[0] = (_xcV.get(nd3Comp1) - _xcV.get(nd1Comp1));
            sp[1] = (_ycV.get(nd3Comp1) - _ycV.get(nd1Comp1));
            sp[2] = (_zcV.get(nd3Comp1) - _zcV.get(nd1Comp1));

            double[] cross = GeometryUtilities.computeCrossProduct(s, sp, rp);

            n[0] += cross[0];
            n[1] += cross[1];
            n[2] += cross[2];
          }// end for_j
          double dp = GeometryUtilities.computeDotProduct(r, n);
          // A negative product reverses the vertex order in place of the old list. A zero product
          // leaves the order unchanged.
          if (reverseIfIncorrect && dp < 0) {
            intVector newl2vt = new intVector(lxComp1);
            for (int n1 = lxComp1 - 1; n1 >= 0; n1--) {
              newl2vt.append(l2vtComp1.get(n1));
            }
            _l2vtV.set(L, newl2vt);
            l2vtComp1.destroy();
            l2vtComp1 = null;
          }
        }// end if mb >= m

      }// end for_k   
    }// end for_m
  }

  /**
   * Kept faces are renumbered from 0 in their old order, and dropped faces map to -1. Example:
   * kept faces {0, 2, 3} out of 4 give the map [0, -1, 1, 2] and _links = 3. A size mismatch is
   * only reported.
   */
  protected void adjustNfaceAndL2vt(BitSet bsLinks) throws AcrException {
    int[] mapOldFaces2NewFaces;
    int tlinks = this._links;
    if (bsLinks.length() != tlinks) {
      System.err.println("Links inconsistency while compacting.");
    }
    if (this._l2vtV.size() != tlinks) {
      System.err.println("Links inconsistency with l2vt.");
    }

    int newL = 0;
    mapOldFaces2NewFaces = new int[tlinks];

    for (int r = 0; r < tlinks; r++) {
      if (bsLinks.get(r) == true) {
        mapOldFaces2NewFaces[r] = newL;
        newL++;
      } else {
        // invalid face
        mapOldFaces2NewFaces[r] = -1;
      }
    }

    // rename nface
    int m = 0;
    for (; m < this._nfld; m++) {
      intVector nfc = this._nfaceV[m];
      for (int j = 0; j < nfc.size(); j++) {
        // rename the faces
        nfc.set(mapOldFaces2NewFaces[nfc.get(j)], j);
      }
    }

    // rename l2vt
    ArrayList n2vtArraList = new ArrayList(newL);
    intVector tmpNewL2VT;
    for (int lo = 0; lo < tlinks; lo++) {
      tmpNewL2VT = (intVector)this._l2vtV.get(lo);
      if (bsLinks.get(lo) == true) {
        n2vtArraList.add(tmpNewL2VT);
      } else {
        tmpNewL2VT.destroy();
        tmpNewL2VT = null;
      }
    }

    this._l2vtV.clear();
    this._l2vtV = n2vtArraList;
    this._links = newL;

  }

  // you should have added polys by now to l2vt
  // _links is already Initialized
  protected BitSet addPolyIndicesToXcAndL2VT(ArrayList polys, double[] xc, double[] yc, double[] zc,
                                             int firstNewLink, int NODES) throws AcrException {

    // New vertices are appended after the existing ones. Polygon indices are local to xc, so they
    // are offset by the old vertex count.
    int noOfNodes2Add = xc.length;
    int oldNodesNr = _xcV.size();
    // Add the node list for the patched elements.
    double posX, posY, posZ;
    for (int j = 0; j < noOfNodes2Add; j++) {
      posX = xc[j];
      posY = yc[j];
      posZ = zc[j];
      // add it
      _xcV.append(posX);
      _ycV.append(posY);
      _zcV.append(posZ);
    }// end for
    this._ncrn = _xcV.size(); // set NCRN

    // Add l2vt for the patched elements.
    // add empty elements
    for (int n = 0; n < polys.size(); n++) {
      _l2vtV.add(null);
    }// end for

    for (int iNode = 0; iNode < polys.size(); iNode++) {
      DinuPolygon dp = (DinuPolygon)polys.get(iNode);
      int fr0 = dp.getFlag1();
      int fr1 = dp.getFlag2();

      int[] indices = dp.getIndices();

      int linkIndex = iNode + firstNewLink;
      intVector loc2glbFaceVertex = new intVector(indices.length);
      for (int j = 0; j < indices.length; j++) {
        loc2glbFaceVertex.append(indices[j] + oldNodesNr);
      }

      _l2vtV.set(linkIndex, loc2glbFaceVertex);

    }// end for iNode

    int numberOfNullItems = 0;
    for (int i = 0; i < _l2vtV.size(); i++) {
      if (null == _l2vtV.get(i)) {
        numberOfNullItems++;
      }
    }

    java.util.BitSet all = new java.util.BitSet();
    for (int r = 0; r < _ncrn; r++) {
      all.clear(r);
    }

    for (int re = 0; re < _nfld; re++) {
      intVector dp = _lcrnV[re];
      for (int rr = 0; rr < dp.size(); rr++) {
        all.set(dp.get(rr));
      }
    }

    // _links must already include the polygons. Slot firstNewLink + i holds polygon i, and any
    // slot left empty throws below.
    for (int re = 0; re < _links; re++) {
      if (null != _l2vtV.get(re)) {
        intVector dp = (intVector)_l2vtV.get(re);
        for (int rr = 0; rr < dp.size(); rr++) {
          all.set(dp.get(rr));
        }
      }
    }
    int howMany = 0;
    for (int r = 0; r < all.length(); r++) {
      if (all.get(r) == true)
        howMany++;
    }

    if (numberOfNullItems > 0) {
      throw new AcrException("NULL l2v items present: " + numberOfNullItems);
    }
    if (_l2vtV.size() != _links) {
      throw new AcrException("L2vt.size() != LINKS.");
    }

    return all;
  }// end add polys

  /**
   * Returns the set of face numbers still referenced by some cell side. The number in use must
   * equal _links minus the deleted faces, and no deleted face may still be referenced.
   */
  protected BitSet checkConsistencyOfUnusedAndDeletedFaces(int[] facesToDelete, ArrayList polys,
                                                           int oldLinks) throws AcrException {
    int oldl;
    java.util.BitSet checkNfaceContainer = new java.util.BitSet();
    for (oldl = 0; oldl < this._links; oldl++) {
      checkNfaceContainer.clear(oldl);
    }

    // get number of used faces + max face number used.
    int oldLNrMax = 0;
    for (int m = 0; m < this._nfld; m++) {
      int mx = this._nfaceV[m].size();
      for (int k = 0; k < mx; k++) {
        int L = this._nfaceV[m].get(k);
        checkNfaceContainer.set(L);
        if (L > oldLNrMax) {
          oldLNrMax = L;
        }
      }
    }
    int numberOfActiveFaces = 0;
    for (oldl = 0; oldl < this._links; oldl++) {
      if (checkNfaceContainer.get(oldl))
        numberOfActiveFaces++;
    }

    boolean flag = false;
    if (numberOfActiveFaces != (this._links - facesToDelete.length)) {
      System.err.println("NumberOfUsedFaces does not match.");
      flag = true;
    }

    for (int k = 0; k < facesToDelete.length; k++) {
      int deletedFaceNumber = facesToDelete[k];
      if (checkNfaceContainer.get(deletedFaceNumber)) {
        System.err.println("Deleted face " + (deletedFaceNumber + 1) + " is used.");
        flag = true;
      }
    }
    if (flag) {
      throw new AcrException("Consistency check for faces failed.");
    }

    return checkNfaceContainer;
  }

  /**
   * Keeps only the sides whose neighbour is a ghost. Returns null when none remain.
   */
  protected Region makePatchableRegionPair(Region region, String _name) throws AcrException {
    // get min and max area
    double[] Area_out;
    double maxA = -1e300;
    double minA = 1e300;
    int _cellsk, _sidesk;
    int[] cellsk = region.getCells();
    int[] sidesk = region.getSides();
    Area_out = new double[4];
    for (int k = 0; k < cellsk.length; k++) {
      _cellsk = cellsk[k];
      _sidesk = sidesk[k];
      this.calculateFaceArea(Area_out, _cellsk, _sidesk);
      if (Area_out[3] < minA)
        minA = Area_out[3];
      if (Area_out[3] > maxA)
        maxA = Area_out[3];
    }// end for_k

    intVector tmpVector0 = new intVector(cellsk.length);
    intVector tmpVector1 = new intVector(cellsk.length);
    // keep only the faces on the boundary
    for (int k = 0; k < cellsk.length; k++) {
      int cell = cellsk[k];
      int side = sidesk[k];
      int mb = this._nbrsV[cell].get(side);
      if (mb >= this._nfld) {
        tmpVector0.append(cell);
        tmpVector1.append(side);
      }
    }
    // now elementary compaction is done
    // if no elements are left, then don't patch

    if (tmpVector0.size() < 1) {
      System.out.println("Cannot patch: Region: " + region.getName()
                         + " has 0 cells after compaction.");
      return null;
    }

    Region newRegion = Region.makeRegionPair(_n23d, _name, this, tmpVector0.getArray(),
                                             tmpVector1.getArray(), false);

    tmpVector0.destroy();
    tmpVector1.destroy();
    tmpVector0 = null;
    tmpVector1 = null;

    return newRegion;

  }// end makePatchableRegionPair

  /**
   * The first polygon on a side replaces that side's neighbour and face. Further polygons are
   * appended as new sides of the same cell, and 1000 is added to that cell's _m2tx entry. The map
   * sends the original pair to the original pair plus the new pairs.
   */
  protected Map patchNbrsAndNface(ArrayList[] NcToPoly, Region Region0, Region Region1)
      throws AcrException {
    // extract Region0 faces
    int[] m0 = Region0.getCells();
    int[] k0 = Region0.getSides();
    // extract Region1 faces
    int[] m1 = Region1.getCells();
    int[] k1 = Region1.getSides();

    TreeMap OrderedPairMap = new TreeMap();

    int _cell, _side, _faceIndex;
    for (int j = 0; j < m0.length; j++) {
      _cell = m0[j];
      _side = k0[j];

      _faceIndex = this._m2nc[_cell] + _side;

      if (null != NcToPoly[_faceIndex]) {

        int[] tmp = (int[])NcToPoly[_faceIndex].get(0);

        int cell1 = tmp[0];
        int newFaceIndex = tmp[2];

        // update and patch neighbours and faces

        this._nbrsV[_cell].set(cell1, _side);

        // _links is still the count from before patching, so polygon p gets face number _links +
        // p. That is the slot addPolyIndicesToXcAndL2VT later fills for it. This call must stay
        // before _links is raised in patch().
        this._nfaceV[_cell].set((newFaceIndex + this._links), _side);

        // save new neighbour
        OrderedPair op0 = new OrderedPair(_cell, _side);
        OrderedPair oPairs[] = new OrderedPair[NcToPoly[_faceIndex].size()];
        oPairs[0] = new OrderedPair(_cell, _side);
        for (int dCounter = 1; dCounter < NcToPoly[_faceIndex].size(); dCounter++) {
          tmp = (int[])NcToPoly[_faceIndex].get(dCounter);
          cell1 = tmp[0];
          newFaceIndex = tmp[2];
          this._nbrsV[_cell].append(cell1);
          this._nfaceV[_cell].append(newFaceIndex + this._links);
          // create new ordered pair for these
          oPairs[dCounter] = new OrderedPair(_cell, (this._nbrsV[_cell].size() - 1));
        }
        if (NcToPoly[_faceIndex].size() > 1) {
          this._m2tx[_cell] += 1000;
          OrderedPairMap.put(op0, oPairs);
        }

      }
    }//end for region0

    for (int j = 0; j < m1.length; j++) {
      _cell = m1[j];
      _side = k1[j];

      _faceIndex = this._m2nc[_cell] + _side;

      if (null != NcToPoly[_faceIndex]) {
        int[] tmp = (int[])NcToPoly[_faceIndex].get(0);

        int cell1 = tmp[0];
        int newFaceIndex = tmp[2];

        // update and patch neighbours and faces

        this._nbrsV[_cell].set(cell1, _side);

        this._nfaceV[_cell].set((newFaceIndex + this._links), _side);

        // save new neighbour
        OrderedPair op0 = new OrderedPair(_cell, _side);
        OrderedPair oPairs[] = new OrderedPair[NcToPoly[_faceIndex].size()];
        oPairs[0] = new OrderedPair(_cell, _side);
        for (int dCounter = 1; dCounter < NcToPoly[_faceIndex].size(); dCounter++) {
          tmp = (int[])NcToPoly[_faceIndex].get(dCounter);
          cell1 = tmp[0];
          newFaceIndex = tmp[2];
          this._nbrsV[_cell].append(cell1);
          this._nfaceV[_cell].append(newFaceIndex + this._links);
          // create new ordered pair for these
          oPairs[dCounter] = new OrderedPair(_cell, (this._nbrsV[_cell].size() - 1));
        }
        if (NcToPoly[_faceIndex].size() > 1) {
          this._m2tx[_cell] += 1000;
          OrderedPairMap.put(op0, oPairs);
        }

      }
    }//end for region1

    // now reset mapping
    int m = 0;
    int mb = 0;
    int k = 0;

    int nmax = this._nfld;

    // go through the array and create all other nodes
    // _x, _xp, _yp, _zp are set up in compact
    int r2;
    // renumber all cells that are on boundary
    for (m = 0; m < this._nfld; m++) {
      r2 = this._nbrsV[m].size();
      for (k = 0; k < r2; k++) {
        mb = this._nbrsV[m].get(k);
        if (mb < 0 || mb >= this._nfld) {
          // Every neighbour outside the cell range, including the -1 left by an unmatched polygon,
          // gets a fresh ghost number counted upward from _nfld in cell-then-side order.
          // updateBoundaryCoordinates appends ghost coordinates in that same order, so ghost g
          // sits at position g - _nfld.
          this._nbrsV[m].set(nmax, k);
          nmax++;
        }
      }
    }// end for_m

    // set NMAX correctly
    this._nmax = nmax;

    // error checking block
    int L, L0;
    int tmpVar0, tmpVar1, tmpVar2;
    int k2;
    boolean failBIT = false;
    // Every internal neighbour must list this cell exactly once, and on the same face number.
    for (m = 0; m < this._nfld; m++) {
      int mx = this._nbrsV[m].size();
      for (k = 0; k < mx; k++) {
        mb = this._nbrsV[m].get(k);
        if (mb >= this._nfld) {
          continue;
        }
        L = _nfaceV[m].get(k);

        k2 = mb;

        // find out which item of nbrs has value m;
        tmpVar0 = _nbrsV[k2].size();

        tmpVar1 = 0;
        tmpVar2 = 0;
        for (int i = 0; i < tmpVar0; i++) {
          if (m == _nbrsV[k2].get(i)) {
            tmpVar1++; // count every k where this is encountered.
            // compute L at k2 to verify that nfaces match
            L0 = _nfaceV[k2].get(i);
            if (L == L0) {
              tmpVar2++;
            }
          }
        }

        if (1 != tmpVar1) {
          System.err.println("Error matching nbrs. m = " + (m + 1) + " k = " + (k + 1) + " mb = "
                             + (k2 + 1) + " match: " + tmpVar1);
          failBIT = true;
        }
        if (1 != tmpVar2) {
          System.err.println("Error matching nface. m = " + (m + 1) + " k = " + (k + 1) + " mb = "
                             + (k2 + 1) + " matchL: " + tmpVar2);
          failBIT = true;
        }
      }//end for_k   
    }// end for_m
    if (failBIT)
      throw new AcrException("Error patching nbrs.");

    return OrderedPairMap;

  }//end patchNbrsAndNface

  /**
   * This reads _nface and _m2nc as compact left them, so it gives the face numbers from before
   * patchNbrsAndNface changed the vectors. The result is sorted ascending.
   */
  protected int[] makeListOfDeletedFaces(Region _Region0, Region _Region1, ArrayList[] NcToPoly)
      throws AcrException {
    intVector deletedFaces = new intVector((_Region0.getCells().length + _Region1.getCells().length));
    int _m, _k, _L;
    // extract Region0 faces
    for (int i = 0; i < _Region0.getCells().length; i++) {
      _m = _Region0.getCells()[i];
      _k = _Region0.getSides()[i];
      int _faceIndex = this._m2nc[_m] + _k;
      if (null != NcToPoly[_faceIndex]) {
        _L = this._nface[_faceIndex];
        deletedFaces.append(_L);
      }
    }
    // extract Region1 faces
    for (int i = 0; i < _Region1.getCells().length; i++) {
      _m = _Region1.getCells()[i];
      _k = _Region1.getSides()[i];
      int _faceIndex = this._m2nc[_m] + _k;
      if (null != NcToPoly[_faceIndex]) {
        _L = this._nface[_faceIndex];
        deletedFaces.append(_L);
      }
    }//end for region1
    int[] out = deletedFaces.getArray();
    Arrays.sort(out);
    deletedFaces.destroy();
    deletedFaces = null;
    return out;
  }

  // returns number of errors
  protected int checkNcToPolyAndFaceRecovery(ArrayList[] NcToPoly, Region Region0, Region Region1,
                                             int[] faceRecoveryFlag0, int[] faceRecoveryFlag1)
      throws AcrException {
    // A side with no polygon must carry recovery flag 1. A side with flag 1 that does have
    // polygons must have exactly one.
    int errorCOunter = 0;
    int _m, _k;
    // extract Region0
    int[] m0 = Region0.getCells();
    int[] k0 = Region0.getSides();
    // extract Region1
    int[] m1 = Region1.getCells();
    int[] k1 = Region1.getSides();
    int nocr0 = m0.length;
    int nocr1 = m1.length;
    if (nocr0 != faceRecoveryFlag0.length) {
      throw new AcrException("Cells0.length != faceRecoveryFlag1.length");
    }
    if (nocr1 != faceRecoveryFlag1.length) {
      throw new AcrException("Cells1.length != faceRecoveryFlag2.length");
    }

    // extract Region0 faces
    for (int i = 0; i < Region0.getCells().length; i++) {
      _m = Region0.getCells()[i];
      _k = Region0.getSides()[i];
      int _faceIndex = this._m2nc[_m] + _k;
      if (null == NcToPoly[_faceIndex] && 1 != faceRecoveryFlag0[i]
          || null != NcToPoly[_faceIndex] && 1 == faceRecoveryFlag0[i]
          && 1 != NcToPoly[_faceIndex].size()) {
        errorCOunter++;
        System.err.println("Inconsistent face recovery flag for region 1 at position " + (i + 1));
      }
    }

    // extract Region1 faces
    for (int i = 0; i < Region1.getCells().length; i++) {
      _m = Region1.getCells()[i];
      _k = Region1.getSides()[i];
      int _faceIndex = this._m2nc[_m] + _k;
      if (null == NcToPoly[_faceIndex] && 1 != faceRecoveryFlag1[i]
          || null != NcToPoly[_faceIndex] && 1 == faceRecoveryFlag1[i]
          && 1 != NcToPoly[_faceIndex].size()) {

        errorCOunter++;
        System.err.println("Inconsistent face recovery flag for region 2 at position " + (i + 1));
      }
    }
    if (errorCOunter > 0) {
      throw new AcrException(
          "Inconsistency between faceRecoveryFlag and number of polys.");
    }

    return errorCOunter;
  }

  /**
   * This is indexed by flat side position. Each entry lists {opposite cell, opposite side, polygon
   * index}, with -1 where a polygon touches only one region. Any exception ends in a printed stack
   * trace and an AcrException.
   */
  protected ArrayList[] makeNcToPoly(ArrayList polys, Region Region0, Region Region1,
                                     int[] faceRecoveryFlag0, int[] faceRecoveryFlag1)
      throws AcrException {
    // extract Region0 faces
    int[] m0 = Region0.getCells();
    int[] k0 = Region0.getSides();
    // extract Region1 faces
    int[] m1 = Region1.getCells();
    int[] k1 = Region1.getSides();

    ArrayList[] NcToPoly = new ArrayList[_nbrs.length];

    // mark all items in this array
    java.util.BitSet nc = new java.util.BitSet();
    for (int r = 0; r < _nbrs.length; r++) {
      nc.clear(r);
    }

    try {
      for (int i = 0; i < polys.size(); i++) {
        DinuPolygon dp = (DinuPolygon)polys.get(i);
        int fr0 = dp.getFlag1();
        int fr1 = dp.getFlag2();
        int _m0 = -1, _k0 = -1, _faceIndex0 = -1, _m1 = -1, _k1 = -1, _faceIndex1 = -1;
        if (fr0 > -1) {
          _m0 = m0[fr0];
          _k0 = k0[fr0];
          _faceIndex0 = this._m2nc[_m0] + _k0;
        }
        if (fr1 > -1) {
          _m1 = m1[fr1];
          _k1 = k1[fr1];
          _faceIndex1 = this._m2nc[_m1] + _k1;
        }
        // now fill in NcToPoly
        if (fr0 > -1) {
          if (null == NcToPoly[_faceIndex0]) {
            NcToPoly[_faceIndex0] = new ArrayList(6);
          }
          // fill in mb, kb, polyIndex
          int[] tmpInt = {_m1, _k1, i};
          NcToPoly[_faceIndex0].add(tmpInt);

          nc.set(_faceIndex0);
        }
        if (fr1 > -1) {
          if (null == NcToPoly[_faceIndex1]) {
            NcToPoly[_faceIndex1] = new ArrayList(6);
          }
          // fill in ma, ka, polyIndex
          int[] tmpInt2 = {_m0, _k0, i};
          NcToPoly[_faceIndex1].add(tmpInt2);
          nc.set(_faceIndex1);
        }
        if (dp.getIndices().length < 3) {
          System.err.println("Err: DinuPolygon " + (i + 1) + " is invalid.");
        }

      }// end for_i
      // check for items used or not used data
      checkNcUsedFlag(nc, Region0, Region1, faceRecoveryFlag0, faceRecoveryFlag1);
    } catch (Exception e) {
      e.printStackTrace();
      throw new AcrException("Error building NcToPoly: " + e);
    }

    return NcToPoly;
  }// end makeNcToPoly

  /** checks that every face of both regions is either used by a polygon or flagged
   * as recovered.
   * 
   * @param nc faces used by the polygons
   * @param Region0 first region pair
   * @param Region1 second region pair
   * @param faceRecoveryFlag0 face recovery flags of the first region
   * @param faceRecoveryFlag1 face recovery flags of the second region
   */
  protected int checkNcUsedFlag(BitSet nc, Region Region0, Region Region1,
                                int[] faceRecoveryFlag0, int[] faceRecoveryFlag1)
      throws AcrException {
    // extract Region0
    int[] m0 = Region0.getCells();
    int[] k0 = Region0.getSides();
    // extract Region1
    int[] m1 = Region1.getCells();
    int[] k1 = Region1.getSides();
    int _m0, _k0, _m1, _k1;

    // Every region side must either be used by a polygon or carry recovery flag 1.
    int numOfFaults = 0;
    int numOfAssumptions = 0;
    // extract Region0 faces
    for (int i = 0; i < m0.length; i++) {
      _m0 = m0[i];
      _k0 = k0[i];
      if (nc.get(this._m2nc[_m0] + _k0) == false && faceRecoveryFlag0[i] != 1) {
        System.err.println("checkNcUsedFlag: unused nc in Region 1: " + (_m0 + 1) + "," + (_k0 + 1));
        numOfFaults++;
      } else {
        numOfAssumptions++;
      }
    }// end for region0

    // extract Region1 faces
    for (int i = 0; i < m1.length; i++) {
      _m1 = m1[i];
      _k1 = k1[i];
      if (nc.get(this._m2nc[_m1] + _k1) == false && faceRecoveryFlag1[i] != 1) {
        System.err.println("checkNcUsedFlag: unused nc in Region 2: " + (_m1 + 1) + "," + (_k1 + 1));
        numOfFaults++;
      } else {
        numOfAssumptions++;
      }
    }// end for region1
    if (numOfFaults > 0) {
      throw new AcrException("Error: consistency check for unused NC fails.");
    }
    if (numOfAssumptions != (m0.length + m1.length)) {
      throw new AcrException("Error: consistency check for USED NC fails.");
    }

    return numOfFaults;
  }

  /**
   * The vectors are joined in array order. An empty array gives an empty result.
   */
  public static int[] convertIntVectorArrayToIntArray(intVector[] iV) throws AcrException {
    int[] tmpInt = null;
    int tmpLength = 0;
    for (int i = 0; i < iV.length; i++) {
      tmpLength += iV[i].size();
    }
    tmpInt = new int[tmpLength];
    int counter = 0;
    for (int i = 0; i < iV.length; i++) {
      for (int j = 0; j < iV[i].size(); j++) {
        tmpInt[counter] = iV[i].get(j);
        counter++;
      }
    }
    if (counter != tmpLength) {
      throw new AcrException("Error converting intVector[] to int[].");
    }

    return tmpInt;

  }// end convertIntVectorArrayToIntArray

  /**
   * Writes to Polys_data.txt in the working directory, listing only polygons that touch both
   * regions. Region positions are printed 0-based and cells and sides 1-based. An IOException is
   * only printed.
   */
  public void WritePolysToFile(ArrayList polys, Region _Region0, Region _Region1) throws AcrException {
    try {
      PrintWriter out = new PrintWriter(new FileWriter("Polys_data.txt"));
      out.println("Poly  index0 index1 m1 k1 m2 k2");

      // extract Region0 faces
      int[] m0 = _Region0.getCells();
      int[] k0 = _Region0.getSides();
      // extract Region1 faces
      int[] m1 = _Region1.getCells();
      int[] k1 = _Region1.getSides();

      for (int i = 0; i < polys.size(); i++) {
        DinuPolygon dp = (DinuPolygon)polys.get(i);
        int fr0 = dp.getFlag1();
        int fr1 = dp.getFlag2();
        int _m0 = -2, _k0 = -2, _m1 = -2, _k1 = -2;
        if (fr0 > -1) {
          _m0 = m0[fr0];
          _k0 = k0[fr0];
        }
        if (fr1 > -1) {
          _m1 = m1[fr1];
          _k1 = k1[fr1];
        }

        if (fr0 > -1 && fr1 > -1) {
          out.println("" + (i + 1) + " " + fr0 + " " + fr1 + " " + (_m0 + 1) + " " + (_k0 + 1)
                      + " " + (_m1 + 1) + " " + (_k1 + 1));
        }
      }
      // flush the output destination to insure that all
      // data is rendered.
      out.flush();
      // close the stream
      out.close();
      out = null;
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }//end WritePolysToFile

  /**
   * A RegionException from either difference region is printed and does not stop the other.
   */
  protected void updateRegions2(Region Region0, Region Region1) throws AcrException {
    // pair Region0
    String newRegionName;

    if (Region0.isTypePair()) {
      newRegionName = Region0.getName().trim() + "_PATCHED_UNIQUE";
      try {
        addRegionsDifferencePair(newRegionName, Region0, Region1, false);
      } catch (RegionException ex) {
        System.out.println(ex.getMessage());
      }
    }

    // pair Region1
    if (Region1.isTypePair()) {
      newRegionName = Region1.getName().trim() + "_PATCHED_UNIQUE";
      try {
        addRegionsDifferencePair(newRegionName, Region1, Region0, false);
      } catch (RegionException ex) {
        System.out.println(ex.getMessage());
      }
    }
  }


}
