/*
 * Builds, edits, combines and exports unstructured cell datasets that live in flat arrays. Each
 * cell has a type, a corner count and a side count, and one packed corner list and one neighbour
 * list are addressed by per-cell offsets, alongside vertex coordinates. The static factories fill
 * these arrays from vectors, raw arrays, readers, a triangle soup or another dataset (region
 * extraction, region deletion, appending a list of datasets), derive the remaining mappings in a
 * fixed order, and size _mtype by _nmax last. createNBRS numbers ghost cells on open sides and
 * createExtendedLcrn gives those ghosts corner lists. Regions are carried across through an
 * old-to-new cell map in which any negative entry means the cell was dropped, and the command,
 * file-list and write methods turn the finished dataset into output for the external grid format.
 */
package com.zenrovel.dataset;

import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.writers.HybridUnstructuredMeshWriter;
import com.zenrovel.writers.MeshlessWriter;
import com.zenrovel.writers.RegularUnstructuredMeshWriter;
import com.zenrovel.writers.SplitUnstructuredMeshWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;
import java.util.Map;
import java.util.Vector;

/**
 * The DataSet class which provides the methods and structures for
 * unstructured grid types: regular unstructured, split, hybrid, meshless
 * and patched polyhedral.
 */

public class UnstructuredDataSet extends DataSet2
{
  // Constructor(s) & Basic Methods:
  protected UnstructuredDataSet(int n23d, int istr, int ngeo)
  {
    // The factories below construct through this and fill every array afterwards; the istr values
    // they pass or set are 3 for split, 4 hybrid, 5 meshless and 6 patched polyhedral, and ngeo 0
    // selects the Cartesian path.
    super(n23d, istr, ngeo);
  }

  /**
   * Passes a null split reader, so this form works only for a non-split istr: with istr 3 the full
   * form throws "No split data defined".
   */
  public static DataSet makeDataSet(int n23d, int istr, int ngeo,
                                    ConnectivityReader reader,
                                    UnstructuredCoordinatesReader coordReader)
                                    throws AcrException
  {
    return makeDataSet(n23d, istr, ngeo,
                       reader, coordReader, null);
  }

  /**
   * Builds a 3D grid in which every cell is type 2 with four corners and four sides, and cell k
   * takes its corners from the k-th entry of the four corner vectors; the three coordinate vectors
   * give one position per vertex.
   */
  public static DataSet makeTetrahedralMeshByDiagonalizingStructuredGrid(doubleVector xv, doubleVector yv, doubleVector zv,
                                                                         intVector cvert1, intVector cvert2, intVector cvert3, intVector cvert4
                                                                         )
                                                                         throws AcrException
  {
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(3,4,0);
    int nfld = cvert1.size();
    // An empty cell list is rejected before any array is sized, so none of the create steps ever
    // sees zero cells.
    if(nfld < 1) {
      throw new AcrException("UnstructuredDataSet: makeTetrahedralMeshByDiagonalizingStructuredGrid: Received ZERO cells.");
    }
    theDataSet._nfld = nfld;
    theDataSet._ncrn = xv.size();
    theDataSet._m2tx = new int[nfld];
    theDataSet._m2cx = new int[nfld];
    theDataSet._m2nx = new int[nfld];
    // With a fixed four corners per cell, cell k's corners occupy lcrn[4k] to lcrn[4k+3]; for
    // example, cell 2 uses entries 8 to 11.
    theDataSet._lcrn = new int[4*nfld];

    int m2tx[] = theDataSet._m2tx;
    int m2cx[] = theDataSet._m2cx;
    int m2nx[] = theDataSet._m2nx;
    int lcrn[] = theDataSet._lcrn;
    for(int iCell = 0; iCell < nfld; iCell++) {
      m2tx[iCell] = 2;
      m2cx[iCell] = 4;
      m2nx[iCell] = 4;
      int baseCond = iCell*4;
      lcrn[baseCond + 0] = cvert1.get(iCell);
      lcrn[baseCond + 1] = cvert2.get(iCell);
      lcrn[baseCond + 2] = cvert3.get(iCell);
      lcrn[baseCond + 3] = cvert4.get(iCell);
    } // end for iCell
    theDataSet._lengthLcrn = theDataSet._lcrn.length;
    //
    theDataSet.createM2NC();
    theDataSet.createM2CC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet._xc[0] = xv.getArray();
    theDataSet._xc[1] = yv.getArray();
    theDataSet._xc[2] = zv.getArray();
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    // _mtype gets one entry per real and ghost cell, so it can only be sized after createNBRS has
    // settled _nmax.
    theDataSet._mtype = new int[theDataSet._nmax];
    //
    return theDataSet;
  }

  /**
   * Builds a 3D hybrid grid from one-based type codes and six parallel corner vectors; each cell
   * keeps only as many leading corners as its type needs, so the packed corner list has no gaps.
   */
  public static DataSet makeHybridDataset(intVector cellTypes,
                                          intVector cvert1, intVector cvert2, intVector cvert3,
                                          intVector cvert4, intVector cvert5, intVector cvert6,
                                          doubleVector XC, doubleVector YC, doubleVector ZC)
                                          throws AcrException
  {
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(3,4,0);
    int nfld = cvert1.size();
    theDataSet._nfld = nfld;
    theDataSet._ncrn = XC.size();
    theDataSet._m2tx = new int[nfld];
    theDataSet._m2cx = new int[nfld];
    theDataSet._m2nx = new int[nfld];

    int m2nx[] = theDataSet._m2nx;
    int m2cx[] = theDataSet._m2cx;
    int m2tx[] = theDataSet._m2tx;
    int totalCells = 0;
    // incoming cell types are one based
    for(int iCell = 0; iCell < nfld; iCell++) {
      // Codes are shifted down by one: incoming 3 becomes type 2 (4 corners, 4 sides), 4 becomes 3
      // (5, 5), 5 becomes 4 (6 corners, 5 sides) and 6 becomes 5 (8 corners, 6 sides). Any other
      // code leaves both counts at zero, so that cell contributes no corners.
      m2tx[iCell] = cellTypes.get(iCell)-1;
      if(m2tx[iCell] == 2) {
        m2cx[iCell] = 4;
        m2nx[iCell] = 4;
      } else if(m2tx[iCell] == 3) {
        m2cx[iCell] = 5;
        m2nx[iCell] = 5;
      } else if(m2tx[iCell] == 4) {
        m2cx[iCell] = 6;
        m2nx[iCell] = 5;
      } else if(m2tx[iCell] == 5) {
        m2cx[iCell] = 8;
        m2nx[iCell] = 6;
      }
      // totalCells accumulates corner counts; for example, one-based codes [3, 5] give 4 + 6 = 10
      // entries in the packed list.
      totalCells += m2cx[iCell];
    }
    int cvert[] = new int[totalCells];
    theDataSet._lcrn = new int[totalCells];
    int index = 0;
    for(int iCell = 0; iCell < nfld; iCell++) {
      int m2cx_current = m2cx[iCell];
      int cellVert[] = new int[6];
      cellVert[0] = cvert1.get(iCell);
      cellVert[1] = cvert2.get(iCell);
      cellVert[2] = cvert3.get(iCell);
      cellVert[3] = cvert4.get(iCell);
      cellVert[4] = cvert5.get(iCell);
      cellVert[5] = cvert6.get(iCell);
      // Six corner vectors cannot give the eight corners of an incoming type 6 cell.
      if(m2cx_current > cellVert.length) {
        throw new AcrException("UnstructuredDataSet: makeHybridDataset: cell " + (iCell+1) + " needs "
                               + m2cx_current + " corners, but only six corner vectors are given.");
      }

      // Corners are appended in cell order, so cell k starts at the running index, which is the
      // sum of the corner counts of all cells before it; with codes [3, 6] the first cell passes
      // and the second stops the build, reported as cell 2.
      for(int i = 0; i < m2cx_current; i++) {
        cvert[index+i] = cellVert[i];
      }
      index += m2cx_current;
    }

    theDataSet._lcrn = cvert;
    theDataSet._lengthLcrn = theDataSet._lcrn.length;

    theDataSet.createM2NC();
    theDataSet.createM2CC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet._xc[0] = XC.getArray();
    theDataSet._xc[1] = YC.getArray();
    theDataSet._xc[2] = ZC.getArray();
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    theDataSet._mtype = new int[theDataSet._nmax];

    return theDataSet;
  }


  /**
   * Same build as the other makeHybridDataset, but the type codes are taken as already zero-based
   * and corner i of each cell comes from cvert[i]. cvert must therefore hold at least as many
   * vectors as the largest corner count used, for example eight once any type 5 cell is present.
   */
  public static DataSet makeHybridDataset(intVector m2tx,intVector cvert[],
                                          doubleVector XC, doubleVector YC, doubleVector ZC)
                                          throws AcrException
  {
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(3,4,0);
    int nfld = m2tx.size();
    theDataSet._nfld = nfld;
    theDataSet._ncrn = XC.size();
    theDataSet._m2tx = new int[nfld];
    theDataSet._m2cx = new int[nfld];
    theDataSet._m2nx = new int[nfld];

    int m2nx[] = theDataSet._m2nx;
    int m2cx[] = theDataSet._m2cx;
    int m2tx_current[]= theDataSet._m2tx;
    int totalCells = 0;
    for(int iCell = 0; iCell < nfld; iCell++) {
      m2tx_current[iCell] = m2tx.get(iCell);
      if(m2tx_current[iCell] == 2) {
        m2cx[iCell] = 4;
        m2nx[iCell] = 4;
      } else if(m2tx_current[iCell] == 3) {
        m2cx[iCell] = 5;
        m2nx[iCell] = 5;
      } else if(m2tx_current[iCell] == 4) {
        m2cx[iCell] = 6;
        m2nx[iCell] = 5;
      } else if(m2tx_current[iCell] == 5) {
        m2cx[iCell] = 8;
        m2nx[iCell] = 6;
      }
      totalCells += m2cx[iCell];
    }
    int cvert_1[] = new int[totalCells];
    theDataSet._lcrn = new int[totalCells];
    int index = 0;
    for(int iCell = 0; iCell < nfld; iCell++) {
      int m2cx_current = m2cx[iCell];

      for(int i = 0; i < m2cx_current; i++) {
        // Corner i of cell iCell is read from vector i, so a type 2 cell takes one entry from each
        // of cvert[0] to cvert[3].
        cvert_1[index+i] = cvert[i].get(iCell);
      }
      index += m2cx_current;
    }

    theDataSet._lcrn = cvert_1;
    theDataSet._lengthLcrn = theDataSet._lcrn.length;

    theDataSet.createM2NC();
    theDataSet.createM2CC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet._xc[0] = XC.getArray();
    theDataSet._xc[1] = YC.getArray();
    theDataSet._xc[2] = ZC.getArray();
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    theDataSet._mtype = new int[theDataSet._nmax];

    return theDataSet;
  }


  /**
   * Builds a dataset straight from a type per cell, a packed corner list and coordinate arrays,
   * which are stored as references rather than copied. Corner and side counts come from the
   * per-type tables, so every type value must be a valid index into _T2CX and _T2NX.
   */
  public static DataSet makeDataSet(int n23d, int istr, int ngeo,
                                    int[] m2tx, int[] lcrn,
                                    double[] x, double[] y, double[] z)
                                    throws AcrException {
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(n23d, istr, ngeo);

    theDataSet._nfld  = m2tx.length;
    theDataSet._m2tx  = m2tx;
    theDataSet._lcrn = lcrn;
    theDataSet._ncrn = x.length;
    theDataSet._xc[0] = x;
    theDataSet._xc[1] = y;
    // In 2D the z argument is ignored and a fresh array of _ncrn zeros takes its place.
    if(2 == n23d) {
      double[] oben = new double[theDataSet._ncrn];
      for(int i = 0; i < oben.length; i++) {
        oben[i] = 0.0;
      }
      theDataSet._xc[2] = oben;
    } else {
      theDataSet._xc[2] = z;
    }

    theDataSet._m2cx  = new int[theDataSet._nfld];
    theDataSet._m2nx  = new int[theDataSet._nfld];
    for(int i = 0; i < theDataSet._nfld; i++) {
      int m2tx_current = theDataSet._m2tx[i];
      theDataSet._m2cx[i] = _T2CX[m2tx_current];
      theDataSet._m2nx[i] = _T2NX[m2tx_current];
    } // end for i

    theDataSet._lengthLcrn = theDataSet._lcrn.length;
    //
    theDataSet.createM2CC();
    theDataSet.createM2NC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    theDataSet._mtype = new int[theDataSet._nmax];
    //
    return theDataSet;
  }

  /**
   * Takes the coordinates and the optional user-to-internal vertex map from the coordinate reader,
   * then dispatches on ngeo: 0 builds a Cartesian dataset, and any other value builds a
   * cylindrical one that also takes the theta coordinates.
   */
  public static DataSet makeDataSet(int n23d, int istr, int ngeo,
                                    ConnectivityReader reader,
                                    UnstructuredCoordinatesReader coordReader,
                                    SplitsReader splitReader)
                                    throws AcrException
  {
    DataSet theDataSet = null;

    boolean needMap = coordReader.needMap();
    Map userVertex2acrVertex = coordReader.getUserVertex2acrVertex();
    double[] xc = coordReader.getVertexXCoordinateArray();
    double[] yc = coordReader.getVertexYCoordinateArray();
    double[] zc = coordReader.getVertexZCoordinateArray();

    if(0 == ngeo) {
      theDataSet = makeDataSet(n23d, istr, ngeo, reader,
                               needMap, userVertex2acrVertex,
                               xc, yc, zc, splitReader);
    } else {
      double[] thetac = coordReader.getVertexThetaCoordinateArray();
      theDataSet = makeCylindricalDataSet(n23d, istr, ngeo, reader,
                                        needMap, userVertex2acrVertex,
                                        xc, yc, zc,
                                        thetac, splitReader);
    }
    return theDataSet;

  }//make Data Set

  /**
   * Builds a dataset from a connectivity reader. The type, corner count, corner offset and side
   * count arrays and the corner list all come from the reader, so unlike the array-based factories
   * this path never calls createM2CC.
   */
  public static DataSet makeDataSet(int n23d, int istr, int ngeo,
                                    ConnectivityReader reader,
                                    boolean mapVertices,
                                    Map mapUserVertex2acrVertex,
                                    double[] xc, double[] yc, double[] zc,
                                    SplitsReader splitReader)
                                    throws AcrException
  {
    // The split reader and istr 3 must agree: istr 3 without a reader, or a reader with any other
    // istr, is rejected before anything is built.
    if(3 == istr && null == splitReader) {
      throw new AcrException("No split data defined.");
    }
    if(3 != istr && null != splitReader) {
      throw new AcrException("Split data found for non-split dataset.");
    }
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(n23d, istr, ngeo);
    //
    if (mapVertices)
    {
      theDataSet._mapUserVertex2acrVertex = mapUserVertex2acrVertex;
      theDataSet._isVertexMapperRequired = true;
    }
    if (reader.needMap())
    {
      theDataSet._mapUserCell2acrCell     = reader.getUserCell2acrCell();
      theDataSet._isCellMapperRequired    = true;
    }
    //
    theDataSet._nfld  = reader.getNumberOfCells();
    theDataSet._ncrn  = xc.length;
    //
    theDataSet._m2tx  = reader.getM2TX();
    theDataSet._m2cx  = reader.getM2CX();
    theDataSet._m2cc  = reader.getM2CC();
    theDataSet._m2nx  = reader.getM2NX();
    theDataSet._lcrn  = reader.getLcorn();
    theDataSet._lengthLcrn = theDataSet._lcrn.length;
    //
    if (theDataSet._isVertexMapperRequired)
    {
      // Corners arrive zero-based but the map is keyed by one-based user numbers, so entry 41 is
      // looked up as 42, and if the map returns 17 the entry becomes 17. A user number missing
      // from the map aborts the build.
      for(int i = 0; i < theDataSet._lcrn.length; i++)
      {
        Integer userNum = new Integer(theDataSet._lcrn[i] + 1);
        Integer acrNum = (Integer)theDataSet._mapUserVertex2acrVertex.get(userNum);
        if (null == acrNum)
        {
          throw new AcrException("Error: in makeDataSet while mapping UserVertex "
                                 + userNum + " to acrVertex " + acrNum +
                                 " Required vertex number not found.");
        }
        int goodNum = acrNum.intValue();
        theDataSet._lcrn[i] = goodNum;
      }
    }
    // Take the Split information from the split reader.
    if (null != splitReader || 3 == istr)
    {
      // After the checks at the top, this branch runs exactly when istr is 3 and a reader is
      // present; it loads the record count, total length and the two packed arrays that createNBRS
      // walks.
      theDataSet._nspltm  = splitReader.getNumberOfSplitCells();
      theDataSet._lengthSplit = splitReader.getLengthOfSplitArray();
      theDataSet._split  = splitReader.getSplitData();
      theDataSet._split2 = splitReader.getSplitData2();
    }
    //
    theDataSet.createM2NC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet._xc[0] = xc;
    theDataSet._xc[1] = yc;
    theDataSet._xc[2] = zc;
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    theDataSet._mtype = new int[theDataSet._nmax];
    //
    return theDataSet;

  } // end makeDataset

  /**
   * Follows the same steps as the Cartesian reader-based makeDataSet, including the same split
   * checks and one-based vertex lookup, and additionally stores the theta coordinates in _thetac.
   */
  public static DataSet makeCylindricalDataSet(int n23d, int istr, int ngeo,
                                               ConnectivityReader reader,
                                               boolean mapVertices,
                                               Map mapUserVertex2acrVertex,
                                               double[] xc, double[] yc, double[] zc,
                                               double[] thetac, SplitsReader splitReader)
                                               throws AcrException
  {
    if(3 == istr && null == splitReader) {
      throw new AcrException("No split data defined.");
    }
    if(3 != istr && null != splitReader) {
      throw new AcrException("Split data found for non-split dataset.");
    }
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(n23d, istr, ngeo);
    //
    if (mapVertices) {
      theDataSet._mapUserVertex2acrVertex = mapUserVertex2acrVertex;
      theDataSet._isVertexMapperRequired = true;
    }
    if (reader.needMap()) {
      theDataSet._mapUserCell2acrCell     = reader.getUserCell2acrCell();
      theDataSet._isCellMapperRequired    = true;
    }
    //
    theDataSet._nfld  = reader.getNumberOfCells();
    theDataSet._ncrn  = xc.length;
    //
    theDataSet._m2tx  = reader.getM2TX();
    theDataSet._m2cx  = reader.getM2CX();
    theDataSet._m2cc  = reader.getM2CC();
    theDataSet._m2nx  = reader.getM2NX();
    theDataSet._lcrn  = reader.getLcorn();
    theDataSet._lengthLcrn = theDataSet._lcrn.length;
    //
    if (theDataSet._isVertexMapperRequired)
    {
      // Same lookup as in makeDataSet: entry i holds the user vertex number minus one and is
      // replaced by the mapped value.
      for(int i = 0; i < theDataSet._lcrn.length; i++)
      {
        Integer userNum = new Integer(theDataSet._lcrn[i] + 1);
        Integer acrNum = (Integer)theDataSet._mapUserVertex2acrVertex.get(userNum);
        if (null == acrNum)
        {
          throw new AcrException("Error: in makeDataSet while mapping UserVertex "
                                 + userNum + " to acrVertex " + acrNum +
                                 " Required vertex number not found.");
        }
        int goodNum = acrNum.intValue();
        theDataSet._lcrn[i] = goodNum;
      }
    }
    // Take the Split information from the split reader.
    if (null != splitReader || 3 == istr)
    {
      theDataSet._nspltm  = splitReader.getNumberOfSplitCells();
      theDataSet._lengthSplit = splitReader.getLengthOfSplitArray();
      theDataSet._split  = splitReader.getSplitData();
      theDataSet._split2 = splitReader.getSplitData2();
    }
    //
    theDataSet.createM2NC();
    theDataSet.createNBRS();
    theDataSet.createNFACE();
    theDataSet.createLINK();
    theDataSet._xc[0] = xc;
    theDataSet._xc[1] = yc;
    theDataSet._xc[2] = zc;
    theDataSet._thetac = thetac;
    theDataSet.gXC2XP();
    theDataSet.makeBoundingBox();
    theDataSet._mtype = new int[theDataSet._nmax];
    //
    return theDataSet;

  } // end makeDataset

  /**
   * Builds a dataset with istr 5, switched to 6 below in some cases, directly from a meshless
   * reader. Neighbour, face and corner arrays arrive finished, so createNBRS never runs and no
   * ghost cells are numbered by this class here.
   */
  public static DataSet makeDataSet(int ngeo, MeshlessReader reader)
                                    throws AcrException
  {
    int n23d = reader.getN23D();
    UnstructuredDataSet theDataSet = new UnstructuredDataSet(n23d, 5, ngeo);
    //
    theDataSet._nfld = reader.getNFLD();
    theDataSet._nmax = reader.getNMAX();
    theDataSet._ncrn = reader.getNVERTS();
    theDataSet._links = reader.getLINKS();
    //
    theDataSet._m2tx = (null == reader.getM2TX() ? new int[theDataSet._nfld] : reader.getM2TX());
    theDataSet._m2cx = reader.getM2CX();
    theDataSet._m2nx = reader.getM2NX();
    theDataSet._lcrn = reader.getNCRN();
    theDataSet._nbrs = reader.getNBRS();
    theDataSet._nface = reader.getNFACE();
    theDataSet._lengthLcrn = reader.getLengthNcrn();
    theDataSet._lengthNbrs = reader.getLengthNbrs();
    //
    if (reader.getLengthOfL2VT() > 0)
    {
      theDataSet._l2cx = reader.getL2CX();
      theDataSet._l2vt = reader.getL2VT();
    }

    //
    // If no m2tx record is provided, deduce the type from the connectivity
    // properties.
    //
    int[] m2tx = theDataSet._m2tx;
    int[] m2cx = theDataSet._m2cx;
    int[] m2nx = theDataSet._m2nx;
    int nfld = theDataSet._nfld;
    //
    if (null == reader.getM2TX())
    {
      // 2D rule: 3 corners with 3 sides give type 0, 4 with 4 give type 1, and anything else gives
      // type 6; for example, a cell with 5 corners and 5 sides becomes 6.
      if (2 == n23d)
      {
        for (int i = 0; i < nfld; i++)
        {
          if (3 == m2cx[i] && 3 == m2nx[i])
          {
            m2tx[i] = 0;
          }
          else if (4 == m2cx[i] && 4 == m2nx[i])
          {
            m2tx[i] = 1;
          }
          else
          {
            m2tx[i] = 6;
          }
        }
      }
      else // 3D
      {
        // 3D rule: 6 corners with 5 sides give type 4, 8 with 6 give type 5, and all others give
        // type 7, so a cell with 4 corners and 4 sides also becomes 7 on this path.
        for (int i = 0; i < nfld; i++)
        {
          if (6 == m2cx[i] && 5 == m2nx[i])
          {
            m2tx[i] = 4;
          }
          else if (8 == m2cx[i] && 6 == m2nx[i])
          {
            m2tx[i] = 5;
          }
          else
          {
            m2tx[i] = 7;
          }
        }
      }
    }
    //
    // In 3D, switch to the patched polyhedral type when more than a quarter
    // of the cells have a type below 7 or above 999.
    //
    if (3 == n23d)
    {
      // With nfld 10 the bound nfld/4 is 2 by integer division, so three counted cells are enough
      // to switch the dataset to istr 6.
      int npoly = 0;
      for (int i = 0; i < nfld; i++)
      {
        int cellType = m2tx[i];
        if (cellType < 7 || cellType > 999)
        {
          npoly++;
        }
      }
      //
      if (npoly > nfld/4)
      {
        theDataSet._istr = 6;
      }
    }
    //
    theDataSet.createM2NC();
    theDataSet.createM2CC();
    if (null != theDataSet._l2vt && theDataSet._l2vt.length > 0)
    {
      theDataSet.createL2CC();
    }
    theDataSet.createLINK();
    //

    theDataSet._xc[0] = reader.getXC();
    theDataSet._xc[1] = reader.getYC();
    // 2D datasets get zero-filled z arrays: one entry per vertex for corners and one per cell up
    // to _nmax for positions. The reader's z values are not read in that case.
    theDataSet._xc[2] = (2 == n23d ? new double[theDataSet._ncrn] : reader.getZC());
    //
    theDataSet._x[0] =  reader.getX();
    theDataSet._x[1] =  reader.getY();
    theDataSet._x[2] =  2 == n23d ? new double[theDataSet._nmax] : reader.getZ();
    //
    theDataSet.makeBoundingBox();
    //
    theDataSet._ntriangles = reader.getNumberOfTriangles();
    theDataSet._triangleList = reader.getTriangleList();
    //
    theDataSet._mtype = new int[theDataSet._nmax];
    //
    // Enforce a consistent orientation of faces
    theDataSet.checkOrientationOfL2VT();
    //
    if (!theDataSet.isMeshless() && theDataSet._m2cx.length < theDataSet.getUsableNmax())
    {
      // If the dataset is not meshless and _m2cx has fewer entries than getUsableNmax reports, the
      // ghost cells still lack corner lists, and createExtendedLcrn builds them from the sides of
      // their owner cells.
      theDataSet.createExtendedLcrn();
    }
    //
    return theDataSet;
  }

  /**
   * Builds the cell neighbour array, patches the split connections, numbers
   * the ghost cells on boundary sides and extends the corner lists to them.
   */
  @Override
  protected void createNBRS()
        throws AcrException
  {
    // Only istr 2 to 4 are accepted; lower values (structured) and higher values (meshless and
    // patched polyhedral) are rejected with the messages below.
    if (_istr < 2) {
        throw new AcrException("Bad call: createNBRS: for structured.");
    }
    if (_istr > 4) {
        throw new AcrException("Bad call: createNBRS: for meshless.");
    }
    // The offset arrays are built on demand, so a caller may invoke createNBRS without creating
    // _m2nc or _m2cc first.
    if (null == _m2nc) {
        createM2NC();
    }
    if (null == _m2cc) {
        createM2CC();
    }
    // The steps below treat any negative _nbrs entry left by createNBRSCore as an unset side.
    createNBRSCore();
    if (3 == _istr)
    {
      // The goal here is to Mangle the neighbour array
      // to reassign the multiple neighbours per cell side to unique cells
      // outside of the polyhedral cell. This simplifies most post-processing.
      // There will be a few ghost cells generated by this process.
      int n23m2 = 2*_n23d;
      // jspf walks the packed split records. Each record is [split cell m, one partner count per
      // side (n23m2 of them), icl partner cells, icl partner sides], so a 3D record with icl 3
      // spans 1 + 6 + 3 + 3 = 13 entries.
      int jspf = 0;
      for(int i = 0; i < _nspltm; i++)
      {
        int m = _split[jspf];
        int nc1 = _m2nc[m];
        int nc2 = nc1 + n23m2;
        int icl = _split2[i];
        // kcl and kface point one entry before the partner cell list and the partner side list,
        // because ii is incremented before each read and so starts at 1.
        int kcl = jspf + n23m2;
        int kface = jspf + n23m2 + icl;
        int ii = 0;
        for(int j = 1; j <= n23m2; j++)
        {
          int nc = nc1 + j - 1;
          int ncl = _split[jspf+j];
          for(int k = 1; k <= ncl; k++)
          {
            ii++;
            int l = _split[kcl+ii];
            int isd = _split[kface+ii];
            // nc3 is the partner's own slot for the side that touches m; it must still be unset,
            // and it is pointed back at m.
            int nc3 = _m2nc[l]+isd;
            if(_nbrs[nc3] > -1)
            {
              throw new AcrException(
                    "NBRS: for cell " + (l+1) + " at side: " +
                    (isd+1) + " is wrong. Corrupted NBRS."
                  );
            }
            _nbrs[nc3] = m;
            // The first partner on side j of m takes m's own slot for that side, and every further
            // partner takes the next slot past m's first n23m2 sides. In 3D, counts [2,1,0,0,0,0]
            // place the partners at nc1+0, nc1+6 and nc1+1.
            if(1 == k)
            {
              if(_nbrs[nc] > -1)
              {
                throw new AcrException(
                      "NBRS: for cell " + (m+1) + " at side: " +
                      (j) + " is wrong. Corrupted NBRS."
                    );
              }
              _nbrs[nc] = l;
            }
            else
            {
              if(_nbrs[nc2] > -1)
              {
                throw new AcrException(
                      "NBRS: for cell " + (m+1) + " at side: " +
                      (j) + " nc2: " + nc2 + " is wrong. Corrupted NBRS."
                    );
              }
              _nbrs[nc2] = l;
              nc2++;
            }
          }
        }
        jspf += n23m2 + 2*icl + 1;
      }
    }
    // number the ghost cells on the boundary sides
    _nmax = _nfld;
    for(int i = 0; i < _lengthNbrs; i++)
    {
      if(0 > _nbrs[i])
      {
        _nbrs[i] = _nmax;
        _nmax++;
      }
    }
    // Ghost cells now exist, so their corner lists can be appended; createExtendedLcrn throws
    // unless _nmax exceeds _nfld, which means at least one open side is required here.
    createExtendedLcrn();
    //
  }

  /**
   * Sets a bit in theSet for each face that joins a split cell m to one of its listed partners and
   * whose second link cell is m. It walks the split records in the same layout as createNBRS and
   * needs _nface and _link to be built already. For any istr other than 3 the set is left
   * untouched.
   */
  @Override
  public void createFace2VertexMapping_Split(BitSet theSet)
    throws AcrException
  {
    BitSet isUsedInFaultList = theSet;
    if (3 == _istr)
    {
      int n23m2 = 2*_n23d;
      int jspf = 0;
      //
      for(int i = 0; i < _nspltm; i++)
      {
        int m = _split[jspf];
        int nc1 = _m2nc[m];
        int icl = _split2[i];
        int kcl = jspf + n23m2;
        int kface = jspf + n23m2 + icl;
        int ii = 0;
        for(int j = 1; j <= n23m2; j++)
        {
          int nc = nc1 + j - 1;
          int ncl = _split[jspf+j];
          for(int k = 1; k <= ncl; k++)
          {
            ii++;
            int l = _split[kcl+ii];
            int isd = _split[kface+ii];
            int nc3 = _m2nc[l] + isd;
            // This is the face number of the partner's side that touches m, read from the same
            // slot that createNBRS patched.
            int faceNumber = _nface[nc3];
            //
            if (m == _link[1][faceNumber])
            {
              isUsedInFaultList.set(faceNumber);
            }
            //
          }
        }
        jspf += n23m2 + 2*icl + 1;
      }
    }
    //
  }

  /**
   * Appends corner lists for ghost cells, where each ghost copies the corners of the owner side it
   * sits on. _m2cx and _m2cc grow from _nfld to _nmax entries, _lcrn grows by the ghost corner
   * total, and the entries of the real cells are copied unchanged.
   */
  @Override
  protected void createExtendedLcrn()
        throws AcrException {
    if (_istr < 2) {
        throw new AcrException("Bad call: createExtendedLcrn: for structured.");
    }
    if (_istr == 5) { // meshless
        throw new AcrException("Bad call: createExtendedLcrn: for meshless.");
    }
    // Requires the ghost numbering from createNBRS: it throws if _nbrs is missing or if there is
    // no ghost cell, that is, when _nmax does not exceed _nfld.
    if (null == _nbrs || _nmax <= _nfld) {
        throw new AcrException("Bad call: createExtendedLcrn: uninitialize nbrs.");
    }
    int loldp = _lengthLcrn;
    int loldcx[] = _m2cx;
    int loldcc[] = _m2cc;
    int oldlcrn[] = _lcrn;
    _m2cx = new int[_nmax];
    _m2cc = new int[_nmax];
    System.arraycopy(loldcx, 0, _m2cx, 0, _nfld);
    System.arraycopy(loldcc, 0, _m2cc, 0, _nfld);
    // count the corners needed by each ghost cell
    for(int i = 0; i < _nfld; i++) {
      int nc1 = _m2nc[i];
      // Only the type modulo 1000 selects the side rules, and only shapes up to 6 are handled;
      // sides of other cells add no ghost corners, so a ghost owned only by such a cell keeps zero
      // corners.
      int ishape = _m2tx[i]%1000;
      if (ishape <= 6) {
          // Shape 6 takes its side count per cell from _m2nx and gives each side two corners;
          // other shapes take their side count and per-side corner counts from _T2NX and _T2NV.
          int max = (6 == ishape) ? _m2nx[i] : _T2NX[ishape];
          for(int k = 0; k < max; k++) {
              int noncell = _nbrs[nc1+k];
              if (noncell >= _nfld) {
                  // Assigning rather than adding the count relies on each ghost appearing on a
                  // single owner side, which is what the numbering in createNBRS produces.
                  int nvtot = 6 == ishape ? 2
                            : _T2NV[ishape][k];
                  _lengthLcrn += nvtot;
                  _m2cx[noncell]  = nvtot;
              }
          }
      }
    }
    _lcrn = new int[_lengthLcrn];
    System.arraycopy(oldlcrn,0,_lcrn,0,loldp);
    // Ghost offsets continue the running sum after the last real cell; if that cell starts at 40
    // with 8 corners and the first ghost has 3 corners, the ghosts start at 48 and 51.
    for (int i = _nfld; i < _nmax; i++) {
        _m2cc[i] = _m2cc[i-1] + _m2cx[i-1];
    }
    // Consistency check.
    if (_m2cc[_nmax-1] + _m2cx[_nmax-1] != _lengthLcrn) {
      throw new AcrException("createExtendedLcrn: Error computing new lengths.");
    }
    // Fill the corner lists of the ghost cells from the sides of their owner cells.
    for (int i = _nfld; i < _nmax; i++) {
        // Counts are reset so they can serve as fill cursors; after the loop each one is back to
        // its full corner count.
        _m2cx[i]  = 0;
    }
    for (int i = 0; i < _nfld; i++) {
      int nc1 = _m2nc[i];
      int ic1 = _m2cc[i];
      int ishape = _m2tx[i]%1000;
      if (ishape <= 6) {
        int max = (6 == ishape) ? _m2nx[i] : _T2NX[ishape];
        for(int k = 0; k < max; k++) {
          int noncell = _nbrs[nc1+k];
          if( noncell < _nfld) {
              continue;
          }
          int nvtot = 6 == ishape ? 2
                    : _T2NV[ishape][k];
          int ic2 = _m2cc[noncell];
          int icx = _m2cx[noncell];
          for(int l = 0; l < nvtot; l++) {
              // For shape 6, side k joins corners k-1 and k, taken cyclically; with 5 sides, side
              // 0 copies the owner's corners 4 and 0. Other shapes use the corner positions listed
              // in _T2FV.
              int ic3 = 6==ishape ? (k+max-1+l)%max
                      : _T2FV[ishape][k][l];
              int iv = _lcrn[ic1+ic3];
              _lcrn[ic2+icx]     = iv;
              icx++;
          }
          _m2cx[noncell]     = icx;
        }
      }
    }
  }

  /***************************************************************************
   * ACT Command string for Grid determination and GRID Reading.
   **************************************************************************/
   @Override
   public String getGridCommand(String fName)
                 throws AcrException {
       // check if meshless: use .1gl file
       // check if polyhedral: use .1gl file
       //       GRID NONE 'F:/RefineRegion/MyRegion.1gl'  ! Nodes = 384 Elements = 348 Faces = 759
       if(isMeshless() || isPatchedPolyhedral()) {
           // Nodes reports _nmax (real plus ghost cells), Elements reports _nfld and Faces reports
           // _links; this form is the only one that trims fName.
           return "GRID NONE "
                  + "'" + fName.trim() + ".1gl'"
                  + "  ! Nodes = "    + _nmax
                  + " Elements = "    + _nfld
                  + " Faces = "       + _links;
       }
       // Other grids only declare their size; for example, 348 cells with _nmax 384 give "GRID
       // UNSTructured 348 cells. NODEs = 384" in 2D.
       if(2 == _n23d) {
           return "GRID UNSTructured "
              + _nfld + " cells."
              + " NODEs = " + _nmax;
      } else {
           return "GRID UNSTructured THREE Dimensional "
              + _nfld + " cells."
              + " NODEs = " + _nmax;
      }
  }

   /**
    * No combined grid-and-explicit-coordinate command is produced for these grids; callers always
    * receive an empty string.
    */
   @Override
   public String getGridAndExplicitCoordinateCommand(String fName)
                 throws AcrException {
       return "";
  }

  /***************************************************************************
   * ACT Command string for Coordinates determination and COORDS Reading.
   **************************************************************************/
  // All Meshless / Polyhedral types use the .1gl format to transfer
  // geometry to ACT and therefore don't need the following command.
  @Override
  public String getCoordinateCommand(String fName)
                 throws AcrException {
      // CONNectivity file='nozzle.cnc'
      // CONNectivity HYBrid file='nozzle.hyb'
      // CONNectivity SPLIt file = 'bent_split.blk'
      if(isMeshless() || isPatchedPolyhedral()) {
         // Null signals that no separate coordinate command exists; getGridAndCoordinateCommand
         // tests the same condition first, so it never appends this null.
         return null;
      }
      // The command is assembled as the connectivity file (.hyb for hybrid, .cnc otherwise), an
      // optional split .blk line, then the coordinate line naming the .xyz file. For a 3D
      // Cartesian non-hybrid grid "g" the result is "CONNectivity file = 'g.cnc'", a newline, then
      // "COORdinates  X Y Z  'g.xyz'". A geometry that is neither cylindrical nor Cartesian gets
      // no axis names.
      String connectivityCmd = "";
      if(isHybrid()) {
          connectivityCmd += "CONNectivity HYBrid file = '" + fName + ".hyb'";
      } else {
          connectivityCmd += "CONNectivity file = '" + fName + ".cnc'";
      }
      if(isSplit())         connectivityCmd += " \nCONNectivity SPLIt file = '" + fName + ".blk'";
      String coordinateCmd = connectivityCmd
              + "\nCOORdinates ";
      if(isCylindrical())   coordinateCmd += " CYLIndrical";
      if(3 == _n23d) {
          if(isCylindrical()) {
              coordinateCmd += " X R THETA ";
          } else if(isCartesian()) {
              coordinateCmd += " X Y Z ";
          }
      } else {
          if(isCylindrical()) {
              coordinateCmd += " X R ";
          } else if(isCartesian()) {
              coordinateCmd += " X Y ";
          }
      }
      return coordinateCmd + " '" + fName + ".xyz'";
  }

  /**
   * For the other grids, index 0 is the .xyz file, index 1 the .cnc or .hyb connectivity file and,
   * for split grids only, index 2 the .blk file, matching the names used in getCoordinateCommand.
   */
  @Override
  public String[] getGridFilesList(String fName)
                   throws  AcrException {
      // always returns a non-null String array.
      // It holds only the .1gl file for meshless / patched polyhedral modes.
      String[] grid = null;
      if(isMeshless() || isPatchedPolyhedral()) {
          grid = new String[1];
      } else {
          grid = isSplit() ? new String[3] : new String[2];
      }
      //
      if(isMeshless() || isPatchedPolyhedral()) {
          grid = new String[1];
          grid[0] = fName + ".1gl";
          return grid;
      }
      if(isHybrid()) {
          grid[1] = fName + ".hyb";
      } else {
          grid[1] = fName + ".cnc";
      }
      grid[0] = fName + ".xyz";
      if(isSplit()) grid[2] = fName + ".blk";
      return grid;
  }

  /**
   * Meshless and patched polyhedral grids need only the GRID line; all other grids get the GRID
   * line, a newline, and then the connectivity and coordinate commands.
   */
  @Override
  public String getGridAndCoordinateCommand(String fName)
      throws AcrException {
    if (isMeshless() || isPatchedPolyhedral()) return getGridCommand(fName);
    //
    return getGridCommand(fName) + "\n" + getCoordinateCommand(fName);
   }
  /***************************************************************************
   * Grid Writing Routines
   **************************************************************************/
   @Override
   public void write(String fName)
               throws AcrException, IOException {
       // Type codes 2 to 6 each select a writer, with 5 and 6 sharing one; any other code throws
       // before anything is written.
       switch(getDataSetType()) {
           case 2: RegularUnstructuredMeshWriter.write(fName,this);
           break;
           case 3: SplitUnstructuredMeshWriter.write(fName,this);
           break;
           case 4: HybridUnstructuredMeshWriter.write(fName,this);
           break;
           case 5:
           case 6: MeshlessWriter.write(fName,this);
           break;
           default: throw new AcrException("UnstructuredDataSet: write: Unknown type of mesh.");
       }
   }

  /**
   * Treats each run of nine floats as one triangle (x, y, z of three vertices). Vertices are not
   * shared, so 2 triangles give 6 vertices and corner i is vertex i. Floats beyond the last full
   * group of nine are ignored, and every cell gets type 0 with 3 corners and 3 sides.
   */
  public static DataSet makeDataSetFromTriangles(float[] vrtxs)
                        throws AcrException {
     int nelements = vrtxs.length/9;
     UnstructuredDataSet theDataSet = new UnstructuredDataSet(3,4,0);
     //
     theDataSet._nfld = nelements;
     theDataSet._ncrn = 3*nelements;
     theDataSet._m2tx = new int[nelements];
     theDataSet._m2cx = new int[nelements];
     theDataSet._m2nx = new int[nelements];
     theDataSet._lcrn = new int[3*nelements];
     theDataSet._lengthLcrn = theDataSet._lcrn.length;
     //
     for (int i = 0; i < nelements; i++) {
          theDataSet._m2tx[i] = 0;
          theDataSet._m2cx[i] = 3;
          theDataSet._m2nx[i] = 3;
     }
     for (int i = 0; i < 3*nelements; i++) {
          theDataSet._lcrn[i] = i;
     }
     theDataSet.createM2NC();
     theDataSet.createM2CC();
     theDataSet.createNBRS();
     theDataSet.createNFACE();
     theDataSet.createLINK();

     theDataSet._xc[0] = new double[3*nelements];
     theDataSet._xc[1] = new double[3*nelements];
     theDataSet._xc[2] = new double[3*nelements];
     //
     for (int i = 0; i < 3*nelements; i++) {
          // Vertex i reads floats 3i to 3i+2; for example, vertex 4 (second triangle, second
          // corner) reads vrtxs[12], vrtxs[13] and vrtxs[14].
          theDataSet._xc[0][i] = vrtxs[3*i+0];
          theDataSet._xc[1][i] = vrtxs[3*i+1];
          theDataSet._xc[2][i] = vrtxs[3*i+2];
     }
     theDataSet.makeBoundingBox();
     theDataSet.gXC2XP();
     theDataSet._mtype = new int[theDataSet._nmax];
     return theDataSet;
  }

  /**
   * Returns a new dataset without the cells of the named region. Surviving cells keep their
   * relative order, all vertices and coordinates are kept, split records are renumbered and
   * pruned, and the other regions are carried over through the same cell map.
   */
  public static DataSet makeDataSetByDeletingRegionList(DataSet inputDataset, String theRegionName)
                        throws AcrException {
      // Inputs with istr above 4 are rejected; the result is rebuilt as istr 3 or 4 through
      // createNBRS.
      if(inputDataset._istr > 4) {
        throw new AcrException("Poly cells: not supported for region delete at this time.");
      }
      Region region = inputDataset.getRegion(theRegionName);
      int nfld = inputDataset.getNFLD();
      int[] cells = new int[nfld];
      for(int i = 0; i < nfld; i++) cells[i] = 0;
      int[] region_cells = region.getCells();
      for(int iTemp = 0; iTemp < region_cells.length; iTemp++) {
          // Cells in either of the region's lists are flagged -1; a cell listed twice is still
          // deleted only once, because the count below counts flags rather than list entries.
          cells[region_cells[iTemp]] = -1;
      }
      int[] region_cells2 = region.getCells2();
      if(null != region_cells2 && region_cells2.length > 0) {
          for(int iTemp = 0; iTemp < region_cells2.length; iTemp++) {
              cells[region_cells2[iTemp]] = -1;
          }
      }
      // build array of mapped cell numbers or -1 if deleted.
      // find out how many to delete...
      int nDeleted = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] < 0) nDeleted++;
      }
      int newNfld = nfld - nDeleted;
      if(newNfld < 1) {
          throw new AcrException("No cells left after deletion.");
      }
      // build new fixed length arrays:
      int[] m2tx = new int[newNfld];
      int[] m2cx = new int[newNfld];
      int[] m2nx = new int[newNfld];
      int icount = 0;
      int iCount2 = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1)  {
              m2tx[icount] = inputDataset._m2tx[i];
              m2nx[icount] = inputDataset._m2nx[i];
              m2cx[icount] = inputDataset._m2cx[i];
              iCount2 += m2cx[icount];
              // cells becomes the old-to-new map, where kept cells get consecutive numbers and
              // deleted ones stay -1; for example, 5 cells with region {1, 3} give [0, -1, 1, -1,
              // 2].
              cells[i] = icount; // list of cell mappings
              icount++;
          }
      }
      if(icount != newNfld) throw new AcrException("Err: Consistency check of new Nfld fails.");
      int[] lcrn = new int[iCount2];
      int ickb = 0;
      icount = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) {
              // Each kept cell's corners are copied from its old offset, so the new list is packed
              // in the new cell order; vertex numbers stay unchanged because every vertex is kept.
              int m2cc = inputDataset._m2cc[i];
              int max = m2cx[icount];
              for(int j = 0; j < max; j++) {
                  lcrn[ickb] = inputDataset._lcrn[m2cc+j];
                  ickb++;
              }
              icount++;
          }
      }
      if(ickb != iCount2) throw new AcrException("Err: Consistency check of new Lcrn fails.");
      // Now map the split information to the new array
      intVector splv = new intVector();  // new split list
      intVector spl2 = new intVector();  // new split2 list
      int newNSplit  = 0;
      // Each record of a kept split cell is unpacked into side counts, partner cells and partner
      // sides. Its partners are mapped to new numbers, deleted partners are removed from the side
      // counts, and the record is appended again in the same layout. Records of deleted split
      // cells are skipped.
      if(inputDataset.isSplit()) {
          int n23m2 = 2*inputDataset._n23d;
          int jspf  = 0;
          // For all Split records
          for(int mm = 0; mm < inputDataset._nspltm; mm++) {
              int m = inputDataset._split[jspf];   // m is the fault: old cell number
              int nsp   = inputDataset._split2[mm];// old split2 (number of partners/cell)
              if(cells[m] >= 0) {                  // skip deleted split cells
                  newNSplit++;
                  int m2nsx[] = new int[n23m2];        // temp array with nsplit counts
                  int m2nsi[] = new int[nsp];          // temp array CELLS on foreside
                  int m2nsh[] = new int[nsp];          // temp array SIDES on foreside
                  // read information from old split array
                  int nc = jspf + 1;
                  for(int j = 0; j < n23m2; j++) {
                      m2nsx[j] = inputDataset._split[nc];
                      nc++;
                  }
                  for(int j = 0; j < nsp; j++) {
                      m2nsi[j] = inputDataset._split[nc];
                      nc++;
                  }
                  for(int j = 0; j < nsp; j++) {
                      m2nsh[j] = inputDataset._split[nc];
                      nc++;
                  }
                  // map the CELLS to the new numbering, disallow links via deleted cells
                  nc = 0;
                  int newCount = 0;
                  for(int j = 0; j < n23m2; j++) {
                      int nsxj = m2nsx[j];
                      int nsx_new = m2nsx[j];
                      for(int l = 0; l < nsxj; l++) {
                          // Partners are renumbered in place in the order the side counts list
                          // them; counts [2,1,...] with partners [7, 9, 4], where 9 is deleted,
                          // leave counts [1,1,...] and partners [new 7, new 4].
                          m2nsi[nc] = cells[m2nsi[nc]];
                          if(m2nsi[nc] < 0) {
                              nsx_new--;
                              m2nsh[nc] = -1; // flag it as deleted
                          }
                          nc++;
                      }
                      m2nsx[j] = nsx_new;
                      newCount += nsx_new;
                  }
                  // build new split & split2 arrays for this record
                  splv.append(cells[m] + 0);
                  for(int j = 0; j < n23m2; j++) {
                      splv.append(m2nsx[j]);
                  }
                  int counter = 0;
                  for(int j = 0; j < nsp; j++) {
                      if(m2nsi[j] > -1) {
                          splv.append(m2nsi[j]+0);
                          counter++;
                      }
                  }
                  int counter2 = 0;
                  for(int j = 0; j < nsp; j++) {
                      if(m2nsi[j] > -1) {
                          splv.append(m2nsh[j]+0);
                          counter2++;
                      }
                  }
                  if(counter == newCount && counter2 == newCount) spl2.append(newCount);
              }
              //
              jspf += n23m2 + 2*nsp + 1;
          } // end for mm
      } // end if inputDataset.isSplit()
      // A regular (istr 2) input comes back as istr 4, and split inputs stay 3. _ncrn and the
      // coordinate arrays are the input's own, since no vertex is removed.
      UnstructuredDataSet outputDataset = new UnstructuredDataSet(inputDataset._n23d, inputDataset.isSplit() ? 3 : 4,inputDataset._ngeo);
      outputDataset._nfld    = newNfld;
      outputDataset._ncrn    = inputDataset._ncrn;
      outputDataset._m2tx    = m2tx;
      outputDataset._m2cx    = m2cx;
      outputDataset._m2nx    = m2nx;
      outputDataset._lcrn    = lcrn;
      outputDataset._lengthLcrn = outputDataset._lcrn.length;
      //
      if(inputDataset.isSplit()) {
          outputDataset._nspltm = newNSplit;
          outputDataset._nspltl = inputDataset._nspltl;
          outputDataset._split  = splv.getArray();
          outputDataset._split2 = spl2.getArray();
          outputDataset._lengthSplit = outputDataset._split.length;
      }
      //
      outputDataset.createM2NC();
      outputDataset.createM2CC();
      outputDataset.createNBRS();
      outputDataset.createNFACE();
      outputDataset.createLINK();
      outputDataset._xc[0] = inputDataset._xc[0];
      outputDataset._xc[1] = inputDataset._xc[1];
      outputDataset._xc[2] = inputDataset._xc[2];
      outputDataset.gXC2XP();
      outputDataset.makeBoundingBox();
      outputDataset._mtype = new int[outputDataset._nmax];
      // Get the region list and map the cells; regions left empty are dropped.
      int nregions = inputDataset.getNumberOfRegions();
      for (int i = 0; i < nregions; i++) {
          Region tempRegion = inputDataset.getRegion(i);
          // A region that fails to transfer is printed and skipped, so the remaining regions still
          // transfer and the dataset is still returned.
          try {
              UnstructuredDataSet.TransferRegionToDataSet(outputDataset,tempRegion,cells);
          } catch (Exception e) { e.printStackTrace();};
      }
      return outputDataset;
  }

  /**
   * Concatenates the datasets in theList: cells, corner lists and vertices are appended in list
   * order with offsets, and each dataset's regions are carried over through its own cell map. The
   * first element is the reference, so an empty list fails at get(0), and every element must share
   * its dimension and geometry. In 3D the result takes the highest istr found (at least 4); above
   * 4, the polyhedral mappings are appended rather than rebuilt.
   */
  public static DataSet makeDataSetByAppendingDataSetList(Vector theList)
                        throws AcrException {
      // Check for consistency of types
      DataSet dS0   = (DataSet)theList.get(0);
      int maxType   = 4;
      int isCylin   = dS0._ngeo;
      int mapn23D   = dS0._n23d;
      for(int i = 0; i < theList.size(); i++) {
          DataSet ds = (DataSet)theList.get(i);
          // check 2D 3D
          if(ds._n23d != mapn23D) throw new AcrException("Error datasets have different 2D/3D properties.");
          // check cylinderical grids
          if(ds._ngeo != isCylin) throw new AcrException("Error datasets have different Cartesian/Cylindrical properties.");
          // in 3D keep the highest grid type
          if(3 == mapn23D) maxType = Math.max(maxType,ds._istr);
      }
      // Convert all periodic regions to type 3 to facilitate combining the grids.
      // This is a permanent conversion.
      for(int i = 0; i < theList.size(); i++) {
          DataSet ds = (DataSet)theList.get(i);
          ds.convertAllPeriodicRegionsToType3();
      }
      if(maxType > 4 && 3 == mapn23D) {
          System.out.println("Warning: converting all to polyhedral dataset.");
          System.out.println("Warning:     Patching is required.");
          for(int i = 0; i < theList.size(); i++) {
              DataSet ds = (DataSet)theList.get(i);
              // Inputs without face vertex lists get them built now, because the polyhedral append
              // below copies _l2vt from every dataset.
              if(null == ds._l2vt) ds.createFace2VertexMapping();
          }
      }
      // First get the lengths of all the arrays for efficient appends
      int nelements = dS0.getNumberOfCells();
      int nverts    = dS0.getNumberOfVertices();
      int nregions  = dS0.getNumberOfRegions();
      int m2cxLen   = dS0._lengthLcrn;
      int nlinks    = dS0.getLINKS();
      int newNMAX   = dS0.getUsableNmax();
      int nbrsLen   = dS0._lengthNbrs;
      int l2vtLen   = 0;
      if(maxType> 4 && 3 == mapn23D) {
          l2vtLen   = dS0._l2vt.length;
      }
      //
      for(int i = 1; i < theList.size(); i++) {
          DataSet ds = (DataSet)theList.get(i);
          nelements += ds.getNumberOfCells();
          nverts    += ds.getNumberOfVertices();
          nregions  += ds.getNumberOfRegions();
          m2cxLen   += ds._lengthLcrn;
          nbrsLen   += ds._lengthNbrs;
          nlinks    += ds.getLINKS();
          newNMAX   += ds.getUsableNmax();
          if(maxType > 4 && 3 == mapn23D) {
              l2vtLen   += ds._l2vt.length;
          }
      }
      // Allocate arrays of output type
      int[] cType   = new int[nelements];
      int[] men     = new int[nelements];
      int[] nod     = new int[nelements];
      int[] lcrn    = new int[m2cxLen];
      double[] xnodes = new double[nverts];
      double[] ynodes = new double[nverts];
      double[] znodes = new double[nverts];
      int[][] cellMap = new int[theList.size()][];
      // If required, the extended mapping arrays are used to resolve
      // the full polyhedral mappings for all cells.
      int[] nbrs_Append       = null;
      int[] nface_Append      = null;
      int[] linkA1_Append     = null;
      int[] linkA2_Append     = null;
      int[] l2cx_Append       = null;
      int[] l2vt_Append       = null;
      double[] xp_Append      = null;
      double[] yp_Append      = null;
      double[] zp_Append      = null;
      //
      int nfld         = 0;
      int xnodesCount  = 0;
      int lengthLcrn   = 0;
      int vertexOffset = 0;
      int cellOffset   = 0;
      for(int i = 0; i < theList.size(); i++) {
          DataSet ds = (DataSet)theList.get(i);
          // cellMap[i] covers the real and ghost cells of dataset i. Its entries start at
          // -99999999, so a cell that is never mapped stays negative, which
          // TransferRegionToDataSet treats as dropped.
          cellMap[i] = new int[ds.getUsableNmax()];
          int [] cMap = cellMap[i]; // use a local pointer to the new array
          // Initialize the new cellMap pointing to an invalid destination
          for(int l = 0; l < ds.getUsableNmax(); l++) {
              cMap[l] = -99999999;
          }
          // Map cells from old to new dataset
          for(int k = 0; k < ds.getNumberOfCells(); k++) {
              cType[nfld]= ds._m2tx[k];
              men[nfld]  = ds._m2cx[k];
              nod[nfld]  = ds._m2nx[k];
              cMap[k]    = nfld;
              int maxV   = ds._m2cx[k];
              int sidePtr= ds._m2cc[k];
              for(int v = 0; v < maxV; v++) {
                  // Vertex numbers are shifted by the vertex counts of the earlier datasets; if
                  // the first dataset has 100 vertices, vertex 5 of the second becomes 105.
                  lcrn[lengthLcrn] = ds._lcrn[sidePtr+v] + vertexOffset;
                  lengthLcrn++;
              }
              nfld ++;
          }
          // Set vertices
          for(int v = 0; v < ds.getNumberOfVertices(); v++) {
              xnodes[xnodesCount]  = ds._xc[0][v];
              ynodes[xnodesCount]  = ds._xc[1][v];
              znodes[xnodesCount]  = ds._xc[2][v];
              xnodesCount ++;
          }
          vertexOffset += ds.getNumberOfVertices();
          cellOffset   += ds.getNumberOfCells();
          // Both running offsets must equal the counts actually written; a mismatch means a
          // dataset's reported sizes disagree with its arrays.
          if(vertexOffset != xnodesCount) throw new AcrException("Consistency check fails for vertex != vertexOffset");
          if(cellOffset != nfld) throw new AcrException("Consistency check fails for cell != cellOffset");
      }
      //
      // If needed, build the polyhedral mappings (neighbours, faces, ghost
      // cells and centroids) of the combined dataset.
      //
      if(maxType > 4 && 3 == mapn23D) {
          nbrs_Append       = new int[nbrsLen];
          nface_Append      = new int[nbrsLen];
          linkA1_Append     = new int[nlinks];
          linkA2_Append     = new int[nlinks];
          l2cx_Append       = new int[nlinks];
          l2vt_Append       = new int[l2vtLen];
          xp_Append         = new double[newNMAX];
          yp_Append         = new double[newNMAX];
          zp_Append         = new double[newNMAX];
          int[][] linkMap   = new int[theList.size()][];
          int[][] vertexMap = new int[theList.size()][];
          // consecutive numbering of links and vertices over all datasets
          int linkCount   = 0;
          int vertexCount = 0;
          for(int i = 0; i < theList.size(); i++) {
              DataSet ds = (DataSet)theList.get(i);
              vertexMap[i] = new int[ds.getNumberOfVertices()];
              for(int v = 0; v < ds.getNumberOfVertices(); v++) {
                  vertexMap[i][v] = vertexCount;
                  vertexCount++;
              }
              linkMap[i] = new int[ds.getLINKS()];
              for(int l = 0; l < ds.getLINKS(); l++) {
                  linkMap[i][l] = linkCount;
                  linkCount++;
              }
          }
          // map neighbours of real cells and the faces; ghosts are marked -1
          int nbrsCount = 0;
          for(int i = 0; i < theList.size(); i++) {
              DataSet ds = (DataSet)theList.get(i);
              int ncell = ds.getNFLD();
              int lengthOfNbrs = ds.getLengthOfNbrs();
              for(int k = 0; k < lengthOfNbrs; k++) {
                  int nbr = ds._nbrs[k];
                  // Real neighbours are mapped now; ghost neighbours are left at -1 because ghost
                  // numbers are only handed out once every real cell has its place.
                  if(nbr < ncell) {
                      nbrs_Append[nbrsCount] = cellMap[i][nbr];
                  } else {
                      nbrs_Append[nbrsCount] = -1;
                  }
                  int faceInDS = ds._nface[k];
                  nface_Append[nbrsCount] = linkMap[i][faceInDS];
                  nbrsCount++;
              }
          }
          if(nbrs_Append.length != nbrsCount) {
              throw new AcrException("ERROR: consistency check of nbrs.length failed during appending at [1].");
          }
          // number the ghost cells after all real cells
          nbrsCount = 0;
          // Ghosts are numbered after the real cells of all datasets, so with 300 real cells in
          // total the first ghost met is 300. Each ghost slot must still be -1 and its cellMap
          // entry unset, so a ghost reached from two sides throws.
          int ghostCell = nelements;
          for(int i = 0; i < theList.size(); i++) {
              DataSet ds = (DataSet)theList.get(i);
              int ncell = ds.getNFLD();
              int lengthOfNbrs = ds.getLengthOfNbrs();
              for(int k = 0; k < lengthOfNbrs; k++) {
                  int nbr = ds._nbrs[k];
                  int newNbr = nbrs_Append[nbrsCount];
                  if(nbr >= ncell) {
                      if(newNbr >= 0) {
                          throw new AcrException("ERROR: consistency check for nbrs failed while appending.");
                      }
                      if(cellMap[i][nbr] >= 0) {
                          throw new AcrException("ERROR: check for cell mapping failed.");
                      }
                      nbrs_Append[nbrsCount] = ghostCell;
                      cellMap[i][nbr] = ghostCell;
                      ghostCell++;
                  }
                  nbrsCount++;
              }
          }
          if(nbrs_Append.length != nbrsCount) {
              throw new AcrException("ERROR: consistency check of nbrs.length failed during appending at [2].");
          }
          // Throws unless the summed getUsableNmax values equal the real cells plus the ghosts
          // just numbered.
          if(newNMAX != ghostCell) {
              throw new AcrException("ERROR: consistency check of newNMAX failed during appending.");
          }
          // links, face vertex lists and centroids
          int l2vtCount = 0;
          for(int i = 0; i < theList.size(); i++) {
              DataSet ds = (DataSet)theList.get(i);
              int links = ds.getLINKS();
              int usableNmax = ds.getUsableNmax();
              int l2vtLength = ds._l2vt.length;
              for(int k = 0; k < links; k++) {
                  int cell1 = ds.getLINK1()[k];
                  int cell2 = ds.getLINK2()[k];
                  int newLink = linkMap[i][k];
                  int newCell1 = cellMap[i][cell1];
                  int newCell2 = cellMap[i][cell2];
                  // Both link cells need a mapping, ghosts included; the numbering pass above
                  // provides it for ghosts reached through _nbrs.
                  if(newCell1 < 0 || newCell2 < 0 || newLink < 0) {
                      throw new AcrException("ERROR: constructing links / l2cx while appending.");
                  }
                  linkA1_Append[newLink] = newCell1;
                  linkA2_Append[newLink] = newCell2;
                  l2cx_Append[newLink]   = ds._l2cx[k];
              }
              for(int k = 0; k < l2vtLength; k++) {
                  int vertexNumber = ds._l2vt[k];
                  l2vt_Append[l2vtCount] = vertexMap[i][vertexNumber];
                  l2vtCount++;
              }
              // Cell positions, ghosts included, are moved to their new numbers through cellMap.
              for(int k = 0; k < usableNmax; k++) {
                  int newCell = cellMap[i][k];
                  xp_Append[newCell] = ds.getX()[k];
                  yp_Append[newCell] = ds.getY()[k];
                  zp_Append[newCell] = ds.getZ()[k];
              }
          }
          if(l2vt_Append.length != l2vtCount) {
              throw new AcrException("ERROR: consistency check of l2vtPointer failed during appending.");
          }
          linkMap = null;
          vertexMap = null;
          System.gc();
      } // end condition for integration assuming all are polyhedral
      // Create the dataset
      UnstructuredDataSet theDataSet = new UnstructuredDataSet(mapn23D,maxType,isCylin);
      theDataSet._nfld  = nfld;
      theDataSet._ncrn  = nverts;
      theDataSet._m2tx  = cType;
      theDataSet._m2cx  = men;
      theDataSet._m2nx  = nod;
      theDataSet._lcrn  = lcrn;
      theDataSet._lengthLcrn = theDataSet._lcrn.length;
      //
      // Finish building the DataSet
      theDataSet._xc[0] = xnodes;
      theDataSet._xc[1] = ynodes;
      theDataSet._xc[2] = znodes;
      theDataSet.createM2NC();
      theDataSet.createM2CC();

      // In the polyhedral case the appended arrays are installed as they are and only the face
      // offsets and orientation are derived; otherwise neighbours, faces, links and cell positions
      // are rebuilt from the merged corner lists.
      if(maxType> 4 && 3 == mapn23D) {
          theDataSet._nbrs        = nbrs_Append;
          theDataSet._nface       = nface_Append;
          theDataSet._link[0]     = linkA1_Append;
          theDataSet._link[1]     = linkA2_Append;
          theDataSet._l2cx        = l2cx_Append;
          theDataSet._l2vt        = l2vt_Append;
          theDataSet._nmax        = newNMAX;
          theDataSet._lengthNbrs  = nbrsLen;
          theDataSet._links       = nlinks;
          theDataSet._x[0]        = xp_Append;
          theDataSet._x[1]        = yp_Append;
          theDataSet._x[2]        = zp_Append;
          theDataSet.createL2CC();
          theDataSet.checkOrientationOfL2VT();
      } else {
          theDataSet.createNBRS();
          theDataSet.createNFACE();
          theDataSet.createLINK();
          theDataSet.gXC2XP();
      }
      theDataSet.makeBoundingBox();
      theDataSet._mtype = new int[theDataSet._nmax];
      // Get the region lists and map the cells; regions left empty are dropped.
      for(int i = 0; i < theList.size(); i++) {
        DataSet ds = (DataSet)theList.get(i);
        nregions  = ds.getNumberOfRegions();
        for (int j = 0; j < nregions; j++) {
            Region tempRegion = ds.getRegion(j);
            try {
                // Each region is mapped with the cell map of the dataset it came from, so its
                // cells follow that dataset's offset.
                TransferRegionToDataSet(theDataSet,tempRegion,cellMap[i]);
            } catch (Exception e) { e.printStackTrace();};
        }
      }
      cellMap = null;
      System.gc();
      return theDataSet;
  }

  /**
   * Adds to ds a copy of tempRegion with its cells renumbered through cellMap, where any entry
   * below 0 drops that cell. List and pair regions keep a cell if it maps; matched-pair and
   * periodic regions keep an entry only when both of its cells map. A region with nothing left is
   * not added, and a region type with no branch here adds nothing.
   */
  public static void TransferRegionToDataSet(DataSet ds, Region tempRegion, int[] cellMap)
                        throws AcrException {
      if(tempRegion.isTypeList()) {
          int cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              // if region lies in the deleted range, don't append it
              if(cellMap[tempRegion.getCells()[i]] > -1) cnt ++;
          }
          if(cnt < 1) {
              return;
          }
          int[] cells = new int[cnt];
          cnt = 0;

          for(int i = 0; i < tempRegion.getCells().length; i++) {
              int c = cellMap[tempRegion.getCells()[i]];
              if(c > -1) {
                  cells[cnt] = c;
                  cnt ++;
              }
          }
          // The region keeps its name and field-only flag, and its cells keep their order.
          ds.addRegionCellList(tempRegion.getName(),cells,tempRegion.isFieldOnly(),false);
      } else if(tempRegion.isTypeCorrelatedCells()) { // correlated cells
          // check for deleted regions
          int cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              int a  = cellMap[tempRegion.getCells()[i]];
              int a2 = cellMap[tempRegion.getCells2()[i]];
              if(a > -1 && a2 > -1) cnt ++;
          }
          if(cnt < 1) {
              return;
          }
          int[] cells = new int[cnt];
          int[] cells2= new int[cnt];
          cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              int a  = cellMap[tempRegion.getCells()[i]];
              int a2 = cellMap[tempRegion.getCells2()[i]];
              if(a > -1 && a2 > -1) {
                  cells[cnt]  = a;
                  cells2[cnt] = a2;
                  cnt ++;
              }
          }
          throw new AcrException("Correlated region: method not implemented.");
      } else if(tempRegion.isTypeStation()) {
          throw new AcrException("region Station: method not implemented.");
      } else if(tempRegion.isTypePair()) {
          int cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              // if region lies in the deleted range, don't append it
              if(cellMap[tempRegion.getCells()[i]] > -1) cnt ++;
          }
          if(cnt < 1) {
              return;
          }
          int[] cells = new int[cnt];
          int[] cells2= new int[cnt];
          cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              int a  = cellMap[tempRegion.getCells()[i]];
              if(a > -1) {
                  cells[cnt]  = a;
                  // Pair sides are copied as they are; only the cell numbers change.
                  cells2[cnt] = tempRegion.getSides()[i];
                  cnt ++;
              }
          }
          ds.addRegionPair(tempRegion.getName(),cells,cells2,false);
      } else if(tempRegion.isTypeMatchedPair() || tempRegion.isTypePeriodic()) {
          int cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              // if region lies in the deleted range, don't append it
              int a  = cellMap[tempRegion.getCells()[i]];
              int a2 = cellMap[tempRegion.getCells2()[i]];
              if(a > -1 && a2 > -1) cnt ++;
          }
          if(cnt < 1) {
              return;
          }
          int[] cells  = new int[cnt];
          int[] cells2 = new int[cnt];
          int[] cells_sides  = new int[cnt];
          int[] cells2_sides = new int[cnt];
          cnt = 0;
          for(int i = 0; i < tempRegion.getCells().length; i++) {
              int a  = cellMap[tempRegion.getCells()[i]];
              int a2 = cellMap[tempRegion.getCells2()[i]];
              if(a > -1 && a2 > -1) {
                  cells[cnt]  = a;
                  cells2[cnt] = a2;
                  cells_sides[cnt]  = tempRegion.getSides()[i];
                  cells2_sides[cnt]  = tempRegion.getSides2()[i];
                  cnt ++;
              }
          }
          if(tempRegion.isTypeMatchedPair()) {
              ds.addRegionMatchedList(tempRegion.getName(),cells,cells_sides,cells2,cells2_sides);
          } else if(tempRegion.isTypePeriodic()) {
              if(tempRegion.isTypeRotationallyPeriodic()) {
                  // Periodic regions are rebuilt through makePeriodicBoundary, which receives the
                  // stored angle for the rotational kind.
                  ds.makePeriodicBoundary(cells,cells_sides,cells2,cells2_sides,tempRegion.getTheta());
              } else {
                  ds.makePeriodicBoundary(cells,cells_sides,cells2,cells2_sides);
              }
          }
      }
  }

  //
  public static DataSet makeDataSetFromRegion(DataSet inputDataset, String theRegionName, boolean keepVertices) throws AcrException {
      // Dispatches on grid kind. 2D split grids and 2D grids with istr above 4 are rejected; 3D
      // split grids and 3D grids with istr above 4 go to the polyhedral extraction, and the rest
      // (istr up to 4) go to the hybrid one. The split test comes first, so a 3D split grid never
      // reaches the hybrid path despite its istr of 3.
      DataSet outputDataset = null;
      if(inputDataset._istr > 4 && inputDataset.is2D()) {
        throw new AcrException("2D Grid is not supported. For Gridless, only 3D gird can be used.");
      }
      if(inputDataset.isSplit() && inputDataset.is2D()) {
        throw new AcrException("2D Split Grid is not supported.");
      }
      if(inputDataset.isSplit() && inputDataset.is3D()) {
        outputDataset = makeDataSetFromRegion_3DPolyhedral(inputDataset, theRegionName, keepVertices);
      } else if(inputDataset._istr <= 4 ) {
        outputDataset = makeDataSetFromRegion_hybrid(inputDataset, theRegionName, keepVertices);
      } else if(inputDataset._istr > 4 && inputDataset.is3D()) {
        outputDataset = makeDataSetFromRegion_3DPolyhedral(inputDataset, theRegionName, keepVertices);
      }
      return outputDataset;
  }

  /**
   * Returns a dataset holding only the named region's cells, rebuilt with createNBRS so that cut
   * sides become ghost cells, with survivors in their original relative order. When keepVertices
   * is true only the vertices the survivors use are kept; when false the input's vertex arrays are
   * kept whole.
   */
  public static DataSet makeDataSetFromRegion_hybrid(DataSet inputDataset, String theRegionName, boolean keepVertices)
                        throws AcrException {
      Region region = inputDataset.getRegion(theRegionName);
      int nfld = inputDataset.getNFLD();
      int[] cells = new int[nfld];
      for(int i = 0; i < nfld; i++) cells[i] = -1;
      int[] region_cells = region.getCells();
      for(int iTemp = 0; iTemp < region_cells.length; iTemp++) {
          // Marking uses the list position, but only the sign matters, because the positions are
          // overwritten below with consecutive new numbers in old cell order.
          cells[region_cells[iTemp]] = iTemp;
      }
      int[] region_cells2 = region.getCells2();
      if(null != region_cells2 && region_cells2.length > 0) {
          for(int iTemp = 0; iTemp < region_cells2.length; iTemp++) {
              cells[region_cells2[iTemp]] = iTemp + region_cells.length;
          }
      }
      // build array of mapped cell numbers or -1 if not in the region.
      // count the cells in the region...
      int nMapped = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) nMapped++;
      }
      if(nMapped < 1) {
          throw new AcrException("No cells left in region.");
      }
      int newNfld = nMapped;
      // build new fixed length arrays:
      int[] m2tx = new int[newNfld];
      int[] m2cx = new int[newNfld];
      int[] m2nx = new int[newNfld];
      int icount = 0;
      int iCount2 = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1)  {
              m2tx[icount] = inputDataset._m2tx[i];
              m2nx[icount] = inputDataset._m2nx[i];
              m2cx[icount] = inputDataset._m2cx[i];
              iCount2 += m2cx[icount];
              cells[i] = icount; // list of cell mappings
              icount++;
          }
      }
      if(icount != newNfld) throw new AcrException("Err: Consistency check of new Nfld fails.");
      int[] lcrn = new int[iCount2];
      int ickb = 0;
      icount = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) {
              int m2cc = inputDataset._m2cc[i];
              int max = m2cx[icount];
              for(int j = 0; j < max; j++) {
                  lcrn[ickb] = inputDataset._lcrn[m2cc+j];
                  ickb++;
              }
              icount++;
          }
      }
      if(ickb != iCount2) throw new AcrException("Err: Consistency check of new Lcrn fails.");
      // All split cells must be kept
      if(inputDataset.isSplit()) {
          int n23m2 = 2*inputDataset._n23d;
          int jspf  = 0;
          // For all Split records
          for(int mm = 0; mm < inputDataset._nspltm; mm++) {
              int m = inputDataset._split[jspf];   // m is the fault: old cell number
              // Every split cell must be kept, since the split records are reused unchanged; a
              // dropped split cell throws.
              if(cells[m] < 0) throw new AcrException("ERROR: Split cells should not be deleted.");
              jspf += n23m2 + 2*inputDataset._split2[mm] + 1;
          } // end for mm
      } // end if inputDataset.isSplit()
      // Remap the vertices...
      int ncrn = inputDataset._ncrn;
      double[][] xc = inputDataset._xc;
      // Vertices are numbered in order of first use by the kept cells; corners reading 7, 3, 7, 9
      // map 7 to 0, 3 to 1 and 9 to 2.
      if(keepVertices) {
          ncrn = 0;
          xc = new double[3][];
          // mask with -1 to indicate not in list
          int[] vertices = new int[inputDataset._ncrn];
          for(int i = 0; i < vertices.length; i++) vertices[i] = -1;
          // Map out which ones we want to keep and build mapping vector
          for(int i = 0; i < nfld; i++) {
              int newCellMap = cells[i];
              if(newCellMap < 0) continue; // no mapping for that cell
              int m2cc = inputDataset._m2cc[i];
              int max = m2cx[newCellMap];
              for(int j = 0; j < max; j++) {
                  int lcrn_Indexed = inputDataset._lcrn[j+m2cc];
                  if(vertices[lcrn_Indexed] < 0) { // in first time
                      vertices[lcrn_Indexed] = ncrn;
                      ncrn ++;
                  }
              }
          }
          // Create the new vectors
          double newxc[] = new double[ncrn];
          double newyc[] = new double[ncrn];
          double newzc[] = new double[ncrn];
          for(int i = 0; i < inputDataset._ncrn; i++) {
              int lcrn_Indexed = vertices[i];
              if(lcrn_Indexed > -1) {
                  newxc[lcrn_Indexed] = inputDataset._xc[0][i];
                  newyc[lcrn_Indexed] = inputDataset._xc[1][i];
                  newzc[lcrn_Indexed] = inputDataset._xc[2][i];
              }
          }
          xc[0] = newxc;
          xc[1] = newyc;
          xc[2] = newzc;
          //
          // remap the lcrn vector to the new vertices Mask
          for(int i = 0; i < lcrn.length; i++) {
              int lcrn_Indexed = lcrn[i];
              // Every corner of a kept cell was marked above, so a negative map entry here means
              // the data is inconsistent.
              if(vertices[lcrn_Indexed] < 0) throw new AcrException("Err: Consistency check failed in mapNewVerts2Old");
              else {
                  lcrn[i] = vertices[lcrn_Indexed];
              }
          }
      }
      // Split inputs stay istr 3 and all others become 4; the split arrays below are assigned, not
      // copied.
      int istrReg = inputDataset.isSplit() ? 3 : 4;
      UnstructuredDataSet outputDataset = new UnstructuredDataSet(inputDataset._n23d, istrReg, inputDataset._ngeo);
      outputDataset._nfld       = newNfld;
      outputDataset._ncrn       = ncrn;
      outputDataset._m2tx       = m2tx;
      outputDataset._m2cx       = m2cx;
      outputDataset._m2nx       = m2nx;
      outputDataset._lcrn       = lcrn;
      outputDataset._lengthLcrn = outputDataset._lcrn.length;
      //
      if(inputDataset.isSplit()) {
          outputDataset._nspltm = inputDataset._nspltm;
          outputDataset._nspltl = inputDataset._nspltl;
          outputDataset._lengthSplit = inputDataset._lengthSplit;
          outputDataset._split  = inputDataset._split;
          outputDataset._split2 = inputDataset._split2;
      }
      //
      outputDataset.createM2NC();
      outputDataset.createM2CC();
      outputDataset.createNBRS();
      outputDataset.createNFACE();
      outputDataset.createLINK();
      // _xc is replaced as a whole array of three, holding either the input's coordinates or the
      // compacted ones.
      outputDataset._xc = xc;
      outputDataset.gXC2XP();
      outputDataset.makeBoundingBox();
      outputDataset._mtype = new int[outputDataset._nmax];
      // Get the region list and map the cells; regions left empty are dropped.
      int nregions = inputDataset.getNumberOfRegions();
      for (int i = 0; i < nregions; i++) {
          Region tempRegion = inputDataset.getRegion(i);
          try {
              UnstructuredDataSet.TransferRegionToDataSet(outputDataset,tempRegion,cells);
          } catch (Exception e) { e.printStackTrace();};
      }
      return outputDataset;
   }

  /**
   * Extracts a region from a 3D face-based grid without rebuilding neighbours. Faces and vertices
   * are renumbered in order of first use, and neighbours outside the region become new ghost cells
   * placed at the centroid of the shared face. Links are then redirected, each face is oriented
   * from cell to neighbour, and the result gets istr 5 for meshless input and 6 otherwise.
   */
  public static DataSet makeDataSetFromRegion_3DPolyhedral(DataSet inputDataset, String theRegionName, boolean keepVertices)
                        throws AcrException {
      // Split inputs get face vertex lists built first, which changes the input dataset; the face
      // walk below needs _l2vt, _l2cx and _l2cc.
      if(inputDataset.isSplit()) inputDataset.createFace2VertexMapping();
      Region region = inputDataset.getRegion(theRegionName);
      int nfld = inputDataset.getNFLD();
      int[] cells = new int[nfld];
      // Entire list cells has -1 for non mapped cells
      for(int i = 0; i < nfld; i++) cells[i] = -1;
      int[] region_cells = region.getCells();
      for(int iTemp = 0; iTemp < region_cells.length; iTemp++) {
          cells[region_cells[iTemp]] = iTemp;
      }
      int[] region_cells2 = region.getCells2();
      if(null != region_cells2 && region_cells2.length > 0) {
          for(int iTemp = 0; iTemp < region_cells2.length; iTemp++) {
              cells[region_cells2[iTemp]] = iTemp + region_cells.length;
          }
      }
      // count the cells in the region...
      int nMapped = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) nMapped++;
      }
      if(nMapped < 1) {
          throw new AcrException("No cells left in region.");
      }
      int newNfld = nMapped;
      // build new fixed length arrays:
      int[] m2tx = new int[newNfld];
      int[] m2cx = new int[newNfld];
      int[] m2nx = new int[newNfld];
      int[] m2cc = new int[newNfld];
      // Do Links
      int nLinks  = inputDataset._links;
      int nVertices= inputDataset._xc[0].length;
      int[] linkCells = new int[nLinks]; // mapping from old to new links
      int[] vertexCells = new int[nVertices]; // mapping from old to new vertices
      for(int i = 0; i < nLinks; i++) linkCells[i] = -1;
      for(int i = 0; i < nVertices; i++) vertexCells[i] = -1;
      // First pass: map the cells, the faces they use and the vertices of these faces
      int icount = 0;
      int lcrnLength = 0;
      int m2ccCount = 0;
      int linkCnt = 0;
      int vertexCnt = 0;
      int nbrsLength = 0;
      int l2vtCnt = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1)  {
              m2tx[icount] = inputDataset._m2tx[i];
              m2nx[icount] = inputDataset._m2nx[i];
              m2cx[icount] = inputDataset._m2cx[i];
              m2cc[icount] = m2ccCount;
              m2ccCount += inputDataset._m2cx[i];
              lcrnLength += m2cx[icount];
              cells[i] = icount; // list of cell mappings
              icount++;

              int nsides = inputDataset._m2nx[i];
              int m2ncOld = inputDataset._m2nc[i];
              for(int j = 0; j < nsides; j++) {
                nbrsLength++;
                int nLink = inputDataset._nface[m2ncOld+j];
                // A face shared by two kept cells is numbered only at its first use, and each
                // vertex is numbered the first time any kept face lists it; l2vtCnt sums the
                // vertex entries of the distinct faces.
                if(linkCells[nLink] == -1) {
                   linkCells[nLink] = linkCnt;
                   linkCnt ++;
                   // faces have variable number of vertices we need to extract and map:
                   int nverts = inputDataset._l2cx[nLink];
                   int l2cc_L2vt = inputDataset._l2cc[nLink];
                   for(int l = 0; l < nverts; l++) {
                      int iv = inputDataset._l2vt[l2cc_L2vt+l];
                      if(vertexCells[iv] == -1) {
                          vertexCells[iv] = vertexCnt;
                          vertexCnt ++;
                      }
                      l2vtCnt ++;
                   }
                }
              }
          }
      }
      if(icount != newNfld) throw new AcrException("Err: Consistency check of new Nfld fails.");
      //
      int[] lcrn = new int[lcrnLength];
      int ickb = 0;
      icount = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) {
              int m2cc_lcrn = inputDataset._m2cc[i];
              int max = m2cx[icount];
              for(int j = 0; j < max; j++) {
                  // Corners are translated with the vertex numbering built from the face lists.
                  lcrn[ickb] = vertexCells[inputDataset._lcrn[m2cc_lcrn+j]];
                  ickb++;
              }
              icount++;
          }
      }
      if(ickb != lcrnLength) throw new AcrException("Err: Consistency check of new Lcrn fails.");
      //
      // Faces and (old) neighbours of the kept cells
      int[] nface   = new int[nbrsLength];
      int[] nbrs    = new int[nbrsLength];
      int[] m2nc    = new int[newNfld];
      m2nc[0] = 0;
      int[] nsidesOfCell = new int[newNfld];
      int nc1 = 0;
      icount = 0;
      for(int i = 0; i < nfld; i++) {
          if(cells[i] > -1) {
            int nbx = inputDataset._m2nx[i];
            nsidesOfCell[icount] = nbx;
            icount++;
            int nc0 = inputDataset._m2nc[i];
            for(int j = 0; j < nbx; j++) {
              int nLink = inputDataset._nface[nc0+j];
              // nbrs holds the old neighbour numbers for now; they are replaced once the ghost
              // count is known.
              nbrs[nc1]   = inputDataset._nbrs[nc0+j];
              nface[nc1]  = linkCells[nLink];
              nc1 ++;
            }
          }
      }
      for(int i = 0; i < m2nc.length; i++) {
          if(i == 0) {
              m2nc[i] = 0;
          } else {
              // Side offsets are prefix sums of the side counts; counts [4, 6, 5] give offsets [0,
              // 4, 10].
              m2nc[i] = m2nc[i-1] + nsidesOfCell[i-1];
          }
      }
      //
      // Face vertex lists and links of the kept faces
      int[] l2cx  = new int[linkCnt];
      int[] l2vt  = new int[l2vtCnt];
      int[] l2cc  = new int[linkCnt];
      l2cc[0] = 0;
      int[] link0 = new int[linkCnt];
      int[] link1 = new int[linkCnt];
      int ilink = 0;
      int il2vt = 0;
      for(int l = 0; l < nLinks; l++) {
          if(linkCells[l] > -1) {
              int nverts = inputDataset._l2cx[l];
              l2cx[ilink] = nverts;
              int l2ccOld = inputDataset._l2cc[l];
              for(int j = 0; j < nverts; j++) {
                  l2vt[il2vt] = vertexCells[inputDataset._l2vt[l2ccOld+j]];
                  il2vt++;
              }
              // Link cells keep the input numbering here, which the ghost count below depends on;
              // they are renumbered after the neighbours.
              link0[ilink] = inputDataset._link[0][l];
              link1[ilink] = inputDataset._link[1][l];
              ilink++;
          }
      }
      for(int i = 0; i < l2cc.length; i++) {
          if(i == 0) {
              l2cc[i] = 0;
          } else {
              // Face vertex offsets are prefix sums of the face vertex counts, built the same way
              // as m2nc.
              l2cc[i] = l2cc[i-1] + l2cx[i-1];
          }
      }
      //
      // Vertex coordinates
      double[] xc = new double[vertexCnt];
      double[] yc = new double[vertexCnt];
      double[] zc = new double[vertexCnt];
      for(int i = 0; i < nVertices; i++) {
          if(vertexCells[i] > -1) {
              int nv = vertexCells[i];
              xc[nv] = inputDataset._xc[0][i];
              yc[nv] = inputDataset._xc[1][i];
              zc[nv] = inputDataset._xc[2][i];
          }
      }
      // New NMAX: the kept cells plus one ghost per boundary link or link to a cell outside the region
      int newNmax = newNfld;
      for(int i = 0; i < link1.length; i++) {
          // A kept face counts one ghost when its second cell is an input ghost or either of its
          // cells lies outside the region; 40 kept cells with 12 such faces give newNmax 52.
          if(link1[i] >= inputDataset._nfld || cells[link1[i]] < 0 || cells[link0[i]] < 0) {
              newNmax++;
          }
      }
      double[] xp = new double[newNmax];
      double[] yp = new double[newNmax];
      double[] zp = new double[newNmax];
      // Centroids of the kept cells as the average of their vertices
      for(int i = 0; i < newNfld; i++) {
          int base = m2cc[i];
          int ncx = m2cx[i];
          xp[i] = 0.0;
          yp[i] = 0.0;
          zp[i] = 0.0;
          if(0 != ncx) {
              for(int j = 0; j < ncx; j++) {
                  int iv = lcrn[base+j];
                  xp[i] += xc[iv];
                  yp[i] += yc[iv];
                  zp[i] += zc[iv];
              }
              // A kept cell's position is the plain mean of its corner coordinates, so corners at
              // x = 0, 1, 0, 0 give x 0.25; a cell with no corners stays at the origin.
              double d = 1.0/ncx;
              xp[i] *= d;
              yp[i] *= d;
              zp[i] *= d;
          }
      }
      // Renumber the neighbours; ghost cells get new numbers after the kept cells
      int[] ghostLink = new int[linkCnt];
      for(int l = 0; l < nLinks; l++) {
          if(linkCells[l] > -1) ghostLink[linkCells[l]] = l;
      }
      int ghost = newNfld;
      for(int i = 0; i < nbrs.length; i++) {
          int nbr = nbrs[i];
          // Any side facing an input ghost or a cell outside the region gets the next ghost number
          // from newNfld on, positioned at the mean of that face's vertices in the input
          // coordinates.
          if(nbr >= inputDataset._nfld || cells[nbr] < 0) {
              int iLink = ghostLink[nface[i]];
              int owner = inputDataset._link[0][iLink];
              int nsd = inputDataset._m2nx[owner];
              int ncOwner = inputDataset._m2nc[owner];
              for(int j = 0; j < nsd; j++) {
                  int face = inputDataset._nface[ncOwner+j];
                  if(face == iLink) {
                      xp[ghost] = 0.0;
                      yp[ghost] = 0.0;
                      zp[ghost] = 0.0;
                      int nv = inputDataset._l2cx[face];
                      int l2ccFace = inputDataset._l2cc[face];
                      if(0 != nv) {
                          for(int l = 0; l < nv; l++) {
                              int iv = inputDataset._l2vt[l2ccFace+l];
                              xp[ghost] += inputDataset._xc[0][iv];
                              yp[ghost] += inputDataset._xc[1][iv];
                              zp[ghost] += inputDataset._xc[2][iv];
                          }
                          double d = 1.0/nv;
                          xp[ghost] *= d;
                          yp[ghost] *= d;
                          zp[ghost] *= d;
                      }
                  }
              }
              nbrs[i] = ghost;
              ghost++;
          } else {
              nbrs[i] = cells[nbr];
          }
      }
      // Renumber the link cells; each face is set from its lower-numbered cell
      for(int i = 0; i < newNfld; i++) {
          for(int j = 0; j < m2nx[i]; j++) {
              int sd = m2nc[i] + j;
              if(nbrs[sd] > i) {
                  link0[nface[sd]] = i;
                  link1[nface[sd]] = nbrs[sd];
              }
          }
      }
      // Check the use count of every face
      int nLinksNew = link0.length;
      int[] faceUse = new int[nLinksNew];
      for(int i = 0; i < newNfld; i++) {
          int nsd = m2nx[i];
          int base = m2nc[i];
          for(int j = 0; j < nsd; j++) {
              faceUse[nface[base+j]]++;
          }
      }
      // Problems are only printed to standard error; the extraction continues regardless.
      for(int i = 0; i < nLinksNew; i++) {
          if(0 == faceUse[i]) {
              System.err.println("ERROR: face: " + (i+1) + " is not used. LINKS: " + nLinksNew);
          } else if(faceUse[i] > 2) {
              System.err.println("ERROR: face: " + (i+1) + " is multiply connected.");
          }
      }
      // Orient the faces from a cell towards its neighbour, and report non convex faces
      double[] dcell  = new double[3];
      double[] edge1  = new double[3];
      double[] edge2  = new double[3];
      double[] cross  = new double[3];
      double[] normal = new double[3];
      // For each side whose neighbour is not lower than the cell, the face normal, summed over fan
      // triangles from the face's first vertex, is compared with the vector from this cell's
      // position to the neighbour's.
      for(int i = 0; i < newNfld; i++) {
          int nsd = m2nx[i];
          int base = m2nc[i];
          for(int j = 0; j < nsd; j++) {
              int side = base + j;
              int nbr = nbrs[side];
              if(nbr >= i) {
                  dcell[0] = xp[nbr] - xp[i];
                  dcell[1] = yp[nbr] - yp[i];
                  dcell[2] = zp[nbr] - zp[i];
                  int face = nface[side];
                  // With fewer than three vertices no triangle can be formed to give a normal, so
                  // the extraction stops.
                  if(l2cx[face] < 3) {
                      throw new AcrException("Bad L: " + (face+1) + " incomplete face.");
                  }
                  int fstart = l2cc[face];
                  int v0 = l2vt[fstart];
                  normal[2] = 0.0;
                  normal[1] = 0.0;
                  normal[0] = 0.0;
                  int convex = 1;
                  // The fan triangles are (v0, v_l, v_l+1) for l from 1 to count minus 2, so a
                  // four-vertex face gives two triangles.
                  for(int l = 1; l < l2cx[face]-1; l++) {
                      int v1 = l2vt[fstart+l];
                      int v2 = l2vt[fstart+l+1];
                      edge1[0] = xc[v1] - xc[v0];
                      edge1[1] = yc[v1] - yc[v0];
                      edge1[2] = zc[v1] - zc[v0];
                      edge2[0] = xc[v2] - xc[v0];
                      edge2[1] = yc[v2] - yc[v0];
                      edge2[2] = zc[v2] - zc[v0];
                      double[] area = GeometryUtilities.computeCrossProduct(edge1, edge2, cross);
                      normal[0] += area[0];
                      normal[1] += area[1];
                      normal[2] += area[2];
                      // If any single fan triangle faces against the cell-to-neighbour direction,
                      // the face is marked non-convex; this is only reported.
                      if(GeometryUtilities.computeDotProduct(dcell, area) < 0.0) {
                          convex = 0;
                      }
                  }
                  // A summed normal that points back toward the cell reverses the face's vertex
                  // order in l2vt, so the face then faces the neighbour.
                  if(GeometryUtilities.computeDotProduct(dcell, normal) < 0.0) {
                      System.err.println("Reversed face: " + (face+1) + " cell: " + (i+1) + " side: " + (j+1)
                              + " " + nsd + " sides.");
                      int start = l2cc[face];
                      int nv = l2cx[face];
                      intVector reversed = new intVector();
                      for(int l = 0; l < nv; l++) {
                          reversed.append(l2vt[start+l]);
                      }
                      reversed.reverse();
                      for(int l = 0; l < nv; l++) {
                          l2vt[start+l] = reversed.get(l);
                      }
                  }
                  if(convex == 0) {
                      System.err.println("Non convex face: " + (face+1) + " cell: " + (i+1) + " side: "
                              + (j+1));
                  }
              }
          }
      }
      //
      UnstructuredDataSet outputDataset = new UnstructuredDataSet(inputDataset._n23d, inputDataset.isMeshless() ? 5 : 6, inputDataset._ngeo);
      outputDataset._nfld = newNfld;
      outputDataset._nmax = newNmax;
      outputDataset._links = link0.length;
      outputDataset._ncrn = vertexCnt;
      outputDataset._m2tx = m2tx;
      outputDataset._m2cx = m2cx;
      outputDataset._m2nx = m2nx;
      outputDataset._m2cc = m2cc;
      //
      outputDataset._lcrn = lcrn;
      outputDataset._lengthLcrn = outputDataset._lcrn.length;
      //
      outputDataset._nface  = nface;
      outputDataset._l2cx   = l2cx;
      outputDataset._l2vt   = l2vt;
      outputDataset._l2cc   = l2cc;
      outputDataset._m2nc   = m2nc;
      outputDataset._nbrs   = nbrs;
      outputDataset._link[0]= link0;
      outputDataset._link[1]= link1;
      //
      if(inputDataset.isSplit()) {
          outputDataset._nspltm = inputDataset._nspltm;
          outputDataset._nspltl = inputDataset._nspltl;
          outputDataset._lengthSplit = inputDataset._lengthSplit;
          outputDataset._split  = inputDataset._split;
          outputDataset._split2 = inputDataset._split2;
      }
      //
      // vertices
      outputDataset._xc[0] = xc;
      outputDataset._xc[1] = yc;
      outputDataset._xc[2] = zc;
      // centroids
      outputDataset._x[0]  = xp;
      outputDataset._x[1]  = yp;
      outputDataset._x[2]  = zp;
      //
      outputDataset.makeBoundingBox();
      outputDataset._mtype = new int[outputDataset._nmax];
      // Get the region list and map the cells; regions left empty are dropped.
      int nregions = inputDataset.getNumberOfRegions();
      for (int i = 0; i < nregions; i++) {
          Region tempRegion = inputDataset.getRegion(i);
          try {
              TransferRegionToDataSet(outputDataset, tempRegion, cells);
          } catch (Exception e) { e.printStackTrace();};
      }
      //
      return outputDataset;
   }

   /**
    * Writes one line per real cell: "LOCATE LIST ID=C<n>_NBRS " followed by the one-based numbers
    * of its real neighbours, with ghosts left out. With _nfld 10 and cell 0's neighbours [3, 12,
    * 5] the line reads "LOCATE LIST ID=C1_NBRS 4  6  ". Any exception is printed, not thrown.
    */
   public void writeNBRSToFile(String filePath, String aFileName)
   {
     String csv_file = filePath + aFileName;
     String heading = "LOCATE LIST ID=";

     try
     {
       // The file is aFileName inside directory filePath, and FileWriter replaces its contents if
       // it already exists.
       PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(new File(filePath, aFileName))));

       for(int i = 0; i < _nfld; i++)
       {
         int m2nc = _m2nc[i];
         int max = _m2nx[i];
         pw.print(heading + "C" + (i+1) + "_NBRS " );
         for(int j = 0; j < max; j++)
         {
           int l = _nbrs[m2nc+j];
           if(l < _nfld)
             pw.print((l+1) + "  " );
         }
         pw.println();
       }

       pw.flush();
       pw.close();
       pw = null;
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
     return;

   }//writeNBRSToFile

   /**
    * Drops vertices that no face uses. It counts uses over the face vertex lists, numbers the used
    * vertices in order, rewrites _l2vt and _lcrn of this dataset in place, and returns a new
    * dataset that shares the remaining arrays but has compacted coordinates. It returns null when
    * every vertex is used.
    */
   @Override
   public UnstructuredDataSet EliminateUnusedVertices()
                 throws AcrException
   {
     // The new dataset's istr is raised to at least 2.
     int istr = Math.max(2,_istr);
     int ngeo = _ngeo;
     int n23d = _n23d;
     //
     int[] use = new int[_ncrn];
     for (int i = 0; i < _ncrn; i++)
     {
       use[i] = 0;
     }
     //
     if (istr > 4 && 3 == n23d || null != _l2vt)
     {
       ;
     }
     else
     {
       // Face vertex lists are built unless they already exist or the grid is 3D with istr above
       // 4; the condition groups as (istr > 4 && 3D) || lists present.
       createFace2VertexMapping();
     }
     //
     for (int i = 0; i < _links; i++)
     {
       int ncx = _l2cx[i];
       // In 2D only faces of exactly two vertices are accepted, and vertex use is counted from face
       // vertices alone.
       if (2 == n23d && 2 != ncx)
       {
           throw new AcrException(
               "Bad L: " + (i+1) + " bad face."
               );
       }
       // Each listing of a vertex in any face adds one use; only whether the count is positive
       // matters afterwards.
       int l2vt = _l2cc[i];
       for (int j = 0; j < ncx; j++)
       {
         int iv = _l2vt[l2vt + j];
         use[iv] += 1;
       }
     }
     //
     int[] map = new int[_ncrn];
     for (int i = 0; i < _ncrn; i++)
     {
         map[i] = -1;
     }
     int mvr = 0;
     for (int i = 0; i < _ncrn; i++)
     {
         if(use[i]>0)
         {
            map[i] = mvr;
            mvr++;
         }
     }
     //
     if (mvr == _ncrn)
     {
         // Null, rather than this dataset, signals that nothing was removed, so callers must check
         // for it.
         return null;
     }
     //
     System.out.println("Unused vertices: " + (_ncrn - mvr));
     //
     double[] xt_new = new double[mvr];
     double[] yt_new = new double[mvr];
     double[] zt_new = new double[mvr];
     for (int i = 0; i < _ncrn; i++)
     {
         int mi = map[i];
         if(mi > -1)
         {
             xt_new[mi] = _xc[0][i];
             yt_new[mi] = _xc[1][i];
             zt_new[mi] = _xc[2][i];
         }
     }
     //
     for (int i = 0; i < _l2vt.length; i++)
     {
         // These renumberings change this dataset's own arrays, which the returned dataset then
         // shares; vertices used as [yes, no, yes] map to [0, -1, 1].
         int iv = map[_l2vt[i]];
         _l2vt[i] = iv;
     }
     //
     for (int i = 0; i < _lcrn.length; i++)
     {
         int iv = map[_lcrn[i]];
         _lcrn[i] = iv;
     }
     // Only the coordinates and _ncrn are new; every other array, _mtype included, is the same
     // array object as in this dataset.
     UnstructuredDataSet theDataSet = new UnstructuredDataSet(n23d, istr, ngeo);
     theDataSet._nfld = _nfld;
     theDataSet._ncrn = mvr;
     theDataSet._m2tx = _m2tx;
     theDataSet._m2cx = _m2cx;
     theDataSet._m2nx = _m2nx;
     theDataSet._lcrn = _lcrn;
     theDataSet._lengthLcrn = _lengthLcrn;
     theDataSet._xc[0] = xt_new;
     theDataSet._xc[1] = yt_new;
     theDataSet._xc[2] = zt_new;
     theDataSet._m2nc = _m2nc;
     theDataSet._m2cc = _m2cc;
     theDataSet._nbrs = _nbrs;
     theDataSet._nface = _nface;
     theDataSet._link[0] = _link[0];
     theDataSet._link[1] = _link[1];
     theDataSet._l2cx = _l2cx;
     theDataSet._l2vt = _l2vt;
     theDataSet._nmax = _nmax;
     theDataSet._lengthNbrs = _lengthNbrs;
     theDataSet._links = _links;
     theDataSet._x[0] = _x[0];
     theDataSet._x[1] = _x[1];
     theDataSet._x[2] = _x[2];
     theDataSet._l2cc = _l2cc;
     theDataSet.makeBoundingBox();
     theDataSet._mtype = _mtype;
     //
     int[] tempArray = new int[_nfld];
       // Cells are not renumbered, so regions are transferred through the identity map.
       for(int i = 0; i < tempArray.length; i++) tempArray[i] = i;
       // Get the region list and map the cells.
       int nregions = getNumberOfRegions();
       for (int i = 0; i < nregions; i++) {
         Region tempRegion = getRegion(i);
         try {
             UnstructuredDataSet.TransferRegionToDataSet(theDataSet, tempRegion, tempArray);
         } catch (Exception e) { e.printStackTrace();};
       }
     //
     use = null;
     map = null;
     tempArray = null;
     xt_new = null;
     yt_new = null;
     zt_new = null;
     System.gc();
     return theDataSet;
  }
}
