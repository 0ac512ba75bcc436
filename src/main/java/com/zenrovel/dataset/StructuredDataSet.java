package com.zenrovel.dataset;

import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import com.zenrovel.writers.StructuredMeshWriter;

import java.io.IOException;

/**
 * This class encapsulates all information about a Structured Dataset.
 */
public final class StructuredDataSet extends DataSet2 {
  // -1 => not set, 1 => uniform, 2 => geometric ratio, 3 => cubic clustering, 100 => explicit nodes
  private int _isUniformOrGeometricRatioCartesianGrid = -1;
  /**
   * These limits are only set, and only read, when _isUniformOrGeometricRatioCartesianGrid is 1 or
   * 2.
   */
  private double _cartesianXmin = 0.0;
  private double _cartesianXmax = 1.0;
  private double _cartesianYmin = 0.0;
  private double _cartesianYmax = 1.0;
  private double _cartesianZmin = 0.0;
  private double _cartesianZmax = 1.0;
  /**
   * The ratios are written out only when the flag is 2.
   */
  private double _geometricRatioX = 1.0;
  private double _geometricRatioY = 1.0;
  private double _geometricRatioZ = 1.0;


  /**
   * Base Constructor for a Structured DataSet.
   *
   * @param n23d the physical dimension of the dataset.
   * @param ngeo the type (0, 1 or 2) of coordinate systems.
   * @param nx   the number of points in the I direction.
   * @param ny   the number of points in the J direction.
   * @param nz   the number of points in the K direction. Ignored if n23d = 2.
   */
  protected StructuredDataSet(int n23d, int ngeo, int nx, int ny, int nz) {
    super(n23d, 0, ngeo);

    _imax = nx;
    _jmax = ny;
    _kmax = (n23d == 2) ? 1 : nz;
    _nmax = _imax * _jmax * _kmax; // note that this is always total number of points
    // _ncrn counts vertices, one fewer than points per direction; _nfld counts field points, two
    // fewer. For nx = 5, ny = 4 in 2D: _nmax = 20, _ncrn = 12, _nfld = 6.
    _ncrn = (_imax - 1) * (_jmax - 1) * ((n23d == 2) ? 1 : (_kmax - 1));
    _nfld = (_imax - 2) * (_jmax - 2) * ((n23d == 2) ? 1 : (_kmax - 2));

    // Every field point gets type code 1 in 2D and 5 in 3D. The joined dataset below uses the same
    // codes.
    int index, nType = (n23d == 2) ? 1 : 5;
    _m2tx = new int[_nfld];
    for (index = 0; index < _nfld; index++)
      _m2tx[index] = nType;
  }

  /**
   * Computes the usable Nmax for a structure dataset. This is Nmax minus the number of edge and
   * corner points.
   *
   * @return the usable Nmax for the grid.
   */
  public int getUsableNmax() {
    int sizeI, sizeJ, sizeK, nuse;

    sizeI = _imax - 2;
    sizeJ = _jmax - 2;
    sizeK = (_n23d == 2) ? 1 : _kmax - 2;

    // In 2D this subtracts the 4 corners. In 3D it subtracts 4 + 4*(sizeI+sizeJ+sizeK+1) = 8
    // corners plus the 12 edge lines. Example 3D 5 x 4 x 4: 80 - 4 - 4*(3+2+2+1) = 44 = 12 field +
    // 32 face points.
    nuse = _nmax - 4 - (_n23d - 2) * 4 * (sizeI + sizeJ + sizeK + 1);

    return nuse;
  }

  /**
   * Create a Structured dataset class from a Coordinate File.
   *
   * @param n23d   the phyisical dimension of the dataset
   * @param nt1    unused
   * @param ngeo   the primary coordinate system
   * @param reader the reader which contains all the coordinate information.
   * @return a Structured dataset.
   */
  static public DataSet makeDataSet(int n23d, int nt1, int ngeo, StructuredCoordinatesReader reader)
          throws AcrException {
    int nx, ny, nz = 1;
    double[] xc, yc, zc = null, tc = null;

    // The reader counts vertices; adding 1 gives the point counts the constructor expects.
    nx = reader.getIVerts() + 1;
    ny = reader.getJVerts() + 1;
    if (3 == n23d)
      nz = reader.getKVerts() + 1;
    xc = reader.getXC();
    yc = reader.getYC();
    if (3 == n23d)
      zc = reader.getZC();
    if (1 == ngeo)
      tc = reader.getTC();

    // Only ngeo 1 carries per-vertex angles from the reader.
    if (1 == ngeo) {
      return makeCylindricalDataSet(n23d, nt1, ngeo, xc, yc, zc, tc, nx, ny, nz);
    } // end if
    else {
      return makeDataSet(n23d, nt1, ngeo, xc, yc, zc, nx, ny, nz);
    } // end else
  }


  /**
   * Create a Structured dataset class from vertex coordinates.
   *
   * @param n23d the phyisical dimension of the dataset
   * @param nt1  unused
   * @param ngeo the primary coordinate system
   * @param xc   the x coordinates (in ngeo coord system) for the vertices
   * @param yc   the y coordinates (in ngeo coord system) for the vertices
   * @param zc   the z coordinates (in ngeo coord system) for the vertices
   * @param nx   the number of points in the I direction
   * @param ny   the number of points in the J direction
   * @param nz   the number of points in the K direction
   * @return a Structured dataset
   * @throws AcrException
   */
  static public DataSet makeDataSet(int n23d, int nt1, int ngeo, double[] xc, double[] yc,
                                    double[] zc, int nx, int ny, int nz) throws AcrException {
    int ijkReal;

    // In 2D nz is forced to 1, so ijkReal drops the K factor.
    if (n23d != 3)
      nz = 1;
    ijkReal = (nx - 1) * (ny - 1) * ((n23d == 3) ? (nz - 1) : 1);

    // create an empty dataset. No other preparation is needed.
    StructuredDataSet dataSet = new StructuredDataSet(n23d, ngeo, nx, ny, nz);
    // The topology is built from the sizes alone, before any coordinate is set.
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    // create vertex coords
    dataSet._xc[0] = xc;
    // The caller's arrays are kept by reference. The 2D z array is sized ijkReal, one value per
    // vertex.
    dataSet._xc[1] = yc;
    if (n23d == 2) {
      dataSet._xc[2] = new double[ijkReal];
      for (int i = 0; i < ijkReal; i++)
        dataSet._xc[2][i] = 0.0;
    } // end if
    else {
      dataSet._xc[2] = zc;
    } // end else

    dataSet.gXC2XP();
    dataSet.makeBoundingBox();

    // One material type per point, all 0 until setMaterialType changes them, indexed by m.
    dataSet._mtype = new int[dataSet._nmax];

    return dataSet;
  }

  /**
   * Create a cylindrical Structured dataset class from vertex coordinates and thetas.
   */
  static public DataSet makeCylindricalDataSet(int n23d, int nt1, int ngeo, double[] xc,
                                               double[] yc, double[] zc, double tc[], int nx, int ny, int nz) throws AcrException {
    int ijkReal;

    if (n23d != 3)
      nz = 1;
    ijkReal = (nx - 1) * (ny - 1) * ((n23d == 3) ? (nz - 1) : 1);

    // create an empty dataset. No other preparation is needed.
    StructuredDataSet dataSet = new StructuredDataSet(n23d, ngeo, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    // create vertex coords
    dataSet._xc[0] = xc;
    dataSet._xc[1] = yc;
    if (n23d == 2) {
      dataSet._xc[2] = new double[ijkReal];
      for (int i = 0; i < ijkReal; i++)
        dataSet._xc[2][i] = 0.0;
    } // end if
    else {
      dataSet._xc[2] = zc;
    } // end else
    dataSet._thetac = tc;

    dataSet.gXC2XP();
    dataSet.makeBoundingBox();

    dataSet._mtype = new int[dataSet._nmax];

    return dataSet;
  }

  /**
   * Same as a Cylindrical mesh.
   */
  static public DataSet makeSandia3DDataSet(int n23d, int nt1, int ngeo, double[] xc, double[] yc,
                                            double[] zc, double[] tc, int nx, int ny, int nz) throws AcrException {
    int ijkReal;

    if (n23d != 3)
      nz = 1;
    ijkReal = (nx - 1) * (ny - 1) * ((n23d == 3) ? (nz - 1) : 1);

    // create an empty dataset. No other preparation is needed.
    StructuredDataSet dataSet = new StructuredDataSet(n23d, ngeo, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    // create vertex coords
    dataSet._xc[0] = xc;
    dataSet._xc[1] = yc;
    if (n23d == 2) {
      dataSet._xc[2] = new double[ijkReal];
      for (int i = 0; i < ijkReal; i++)
        dataSet._xc[2][i] = 0.0;
    } // end if
    else {
      dataSet._xc[2] = zc;
    } // end else
    // The angles are kept by reference, as the coordinates are.
    dataSet._thetac = tc;

    dataSet.gXC2XP();
    dataSet.makeBoundingBox();

    dataSet._mtype = new int[dataSet._nmax];

    dataSet.makeBoundingBox();

    return dataSet;
  }

  /**
   * Create a Structured dataset from one-dimensional x, y and z coordinate lists.
   *
   * @param n23d        the phyisical dimension of the dataset
   * @param nt1         unused
   * @param ngeo        the primary coordinate system
   * @param nodesOption must be false; the NODES option is not implemented
   * @return a StructuredDataSet
   * @throws AcrException
   */
  public static DataSet makeDataSet(int n23d, int nt1, int ngeo, int nx, int ny, int nz, double[] xs,
                                    double[] ys, double[] zs, boolean nodesOption) throws AcrException {


    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    } // end if
    else {

      int node, i, ilen, j, jlen, k, klen;


      if (n23d == 2)
        nz = 1; // some protections


      ilen = nx - 1;
      jlen = ny - 1;
      klen = (n23d == 3) ? nz - 1 : 1;

      // create an empty dataset. No other preparation is needed.
      StructuredDataSet dataSet = new StructuredDataSet(n23d, ngeo, nx, ny, nz);
      dataSet.createNCORN();
      dataSet.createNBRS();
      dataSet.createNFACE();
      dataSet.createLINK();

      int ncrn = ilen * jlen * klen;

      double[] px = new double[ncrn];
      double[] py = new double[ncrn];
      double[] pz = new double[ncrn];

      node = -1;
      // Tensor product: vertex (i,j,k) takes xs[i], ys[j], zs[k]. So xs needs nx - 1 values, ys ny
      // - 1 and, in 3D, zs nz - 1. In 2D zs[0] is still read, so zs must hold at least one value.
      for (k = 0; k < klen; k++) {
        for (j = 0; j < jlen; j++) {
          for (i = 0; i < ilen; i++) {
            node++;
            px[node] = xs[i];
            py[node] = ys[j];
            pz[node] = zs[k];
          }
        }
      }

      dataSet._xc[0] = px;
      dataSet._xc[1] = py;
      if (n23d == 2) {
        dataSet._xc[2] = new double[ncrn];
        for (i = 0; i < ncrn; i++)
          dataSet._xc[2][i] = 0.0;
      } // end if
      else {
        dataSet._xc[2] = pz;
      } // end else


      dataSet.gXC2XP();
      dataSet.makeBoundingBox();

      dataSet._mtype = new int[dataSet._nmax];
      // 100 marks explicit node lists, so getCoordinateCommandExplicit writes the lists rather
      // than MIN/MAX.
      dataSet._isUniformOrGeometricRatioCartesianGrid = 100;

      return dataSet;
    }
  }

  /**
   * Create a Structured dataset class from scratch. The x, y and z values are generated in a
   * Cartesian index space and then transformed according to the coordinate system and shape.
   *
   * @param dim        the phyisical dimension of the dataset
   * @param extra      unused
   * @param coords     the primary coordinate system (0 = Cartesian, 1 = Cylindrical).
   * @param nx         the number of points in the I direction.
   * @param ny         the number of points in the J direction.
   * @param nz         the number of points in the K direction. Ignored if dim = 2.
   * @param stretchl   the type of stretching function (0 = uniform distribution, 1 = geometric
   *                   ratio, 2 = cubic clustering stretching function).
   * @param _xSMIN     the minimum in the x direction
   * @param _ySMIN     the minimum in the y direction
   * @param _zSMIN     the minimum in the z direction. Ignored if dim = 2.
   * @param _xSMAX     the maximum in the x direction
   * @param _ySMAX     the maximum in the y direction
   * @param _zSMAX     the maximum in the z direction. Ignored if dim = 2.
   * @param geometricRatioXDirection     the geometric stretching ratio, k, in X direction between two successive
   *                                     intervals = dx(l+1) = k*dx(l). The ratio is clamped to [0.01, 10].
   * @param geometricRatioYDirectionCart the geometric stretching ratio in Y direction.
   * @param gvtratio   the geometric stretching ratio in Z direction.
   * @param _xSS1      the start spacing in x
   * @param _ySS1      the start spacing in y
   * @param zSS1       the start spacing in z. Ignored if dim = 2.
   * @param _xSS2      the end spacing in x
   * @param _ySS2      the end spacing in y
   * @param _zSS2      the end spacing in z. Ignored if dim = 2.
   * @param shape      Indicates whether a rectangular (XY or XYZ), cylindrical (R Theta Z) or
   *                   spherical distribution is needed (< 1 = rectangular, 1 = cylindrical,
   *                   2 = spherical)
   * @return a Structured dataset
   */
  public static DataSet makeDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                    int stretchl, double _xSMIN, double _ySMIN, double _zSMIN, double _xSMAX,
                                    double _ySMAX, double _zSMAX, double geometricRatioXDirection,
                                    double geometricRatioYDirectionCart, double gvtratio, double _xSS1, double _ySS1,
                                    double zSS1, double _xSS2, double _ySS2, double _zSS2, int shape,
                                    boolean nodesOption, boolean angles1Deg)
          throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    } // end if

    else {

      int node, i, ilen, j, jlen, k, klen;

      int _dim = dim;

      // In 2D the z limits are zeroed, so every z distribution collapses to the single value 0.
      if (_dim == 2) {
        nz = 1; // some protections
        _zSMIN = 0.0; // some protections
        _zSMAX = 0.0; // some protections
      }

      // ilen, jlen and klen are vertex counts, one fewer than the points per direction.
      ilen = nx - 1;
      jlen = ny - 1;
      klen = (_dim == 3) ? nz - 1 : 1;

      // create an empty dataset. No other preparation is needed.
      StructuredDataSet dataSet = new StructuredDataSet(_dim, coords, nx, ny, nz);
      dataSet.createNCORN();
      dataSet.createNBRS();
      dataSet.createNFACE();
      dataSet.createLINK();

      int ncrn = ilen * jlen * klen;

      StructuredDataSet cdset = dataSet;


      // generate the array of coordinates. First get the 3 linear arrays.

      double[] px = new double[ncrn];
      double[] py = new double[ncrn];
      double[] pz = new double[ncrn];
      double[] ptheta = new double[ncrn];

      double[][] grid;

      // Whatever the stretching, grid[0..2] hold one value per vertex along I, J and K.
      if (stretchl == 0) {

        grid = makeUniformCartesianGrid(_xSMIN, _xSMAX, _ySMIN, _ySMAX, _zSMIN, _zSMAX, ilen, jlen, klen,
                _dim);

        // Remember the limits of a rectangular uniform grid for the MIN/MAX coordinate command.
        if (shape < 1 && coords == 0) {
          cdset._isUniformOrGeometricRatioCartesianGrid = 1;
          cdset._cartesianXmin = _xSMIN;
          cdset._cartesianXmax = _xSMAX;
          cdset._cartesianYmin = _ySMIN;
          cdset._cartesianYmax = _ySMAX;
          cdset._cartesianZmin = _zSMIN;
          cdset._cartesianZmax = _zSMAX;
        }
      }

      else if (stretchl == 1) {
        System.out.println("StructuredDataSet.makeDataSet: xRatio = " + geometricRatioXDirection);
        System.out.println("StructuredDataSet.makeDataSet: yRatio = " + geometricRatioYDirectionCart);

        grid = makeStretchedCartesianGridGeometricRatio(_xSMIN, _xSMAX, _ySMIN, _ySMAX, _zSMIN, _zSMAX, ilen,
                jlen, klen, _dim, geometricRatioXDirection, geometricRatioYDirectionCart, gvtratio);

        // Remember the limits and ratios of a rectangular geometric-ratio grid.
        if (shape < 1 && coords == 0) {
          cdset._isUniformOrGeometricRatioCartesianGrid = 2;
          cdset._cartesianXmin = _xSMIN;
          cdset._cartesianXmax = _xSMAX;
          cdset._cartesianYmin = _ySMIN;
          cdset._cartesianYmax = _ySMAX;
          cdset._cartesianZmin = _zSMIN;
          cdset._cartesianZmax = _zSMAX;

          cdset._geometricRatioX = geometricRatioXDirection;
          cdset._geometricRatioY = geometricRatioYDirectionCart;
          cdset._geometricRatioZ = gvtratio;
        }
      }

      else if (stretchl == 2) {

        grid = makeStretchedCartesianGridCubicClustering(_xSMIN, _xSMAX, _ySMIN, _ySMAX, _zSMIN, _zSMAX,
                ilen, jlen, klen, _dim, _xSS1, _ySS1, zSS1, _xSS2, _ySS2, _zSS2);

        // Flag 3 records a cubic grid, so getCoordinateCommandExplicit lists coordinates instead
        // of MIN/MAX, which cannot express the clustering.
        if (shape < 1 && coords == 0) {
          cdset._isUniformOrGeometricRatioCartesianGrid = 3; // Not a uniform or geometric stretch
        }

      } // end stretching options.
      else {
        throw new AcrException("ERROR: creating Structured Grid. Unsupported StretchFunctionType.");
      }


      if (coords == 1)

      {
        // Cylindrical: grid[0] is the axial X, grid[1] the radius and grid[2] the angle of each K
        // layer. In 2D the angle is 0, so Y is the radius and Z is 0.
        double[] x = grid[2]; // nz's
        double[] y = grid[1]; // ny's
        double[] z = grid[0]; // nx's
        node = -1;
        for (k = 0; k < klen; k++) {
          // The angle is converted once per K layer. ptheta holds radians when angles1Deg is set
          // and the given values otherwise.
          double theta = (_dim == 2) ? 0.0 : ((angles1Deg) ? Math.toRadians(x[k]) : x[k]);
          for (j = 0; j < jlen; j++) {
            // Y = r cos(theta), Z = r sin(theta); e.g. r = 2 at 90 degrees gives Y close to 0 and
            // Z = 2.
            double tempr = y[j] * Math.cos(theta);
            double zz = y[j] * Math.sin(theta);
            for (i = 0; i < ilen; i++) {
              node++;
              px[node] = z[i];
              py[node] = tempr;
              pz[node] = (_dim == 2) ? 0.0 : zz;
              ptheta[node] = theta;
            }
          }
        }
      } // end if
      else if (coords == 0)

      {
        if (shape < 1) {
          double[] x = grid[0]; // nx's
          double[] y = grid[1]; // ny's
          double[] z = grid[2]; // nz's
          node = -1;
          for (k = 0; k < klen; k++) {
            for (j = 0; j < jlen; j++) {
              for (i = 0; i < ilen; i++) {
                node++;
                px[node] = x[i];
                py[node] = y[j];
                pz[node] = (_dim == 2) ? 0.0 : z[k];
              }
            }
          }
        } // end if
        else if (shape == 1) {
          // Polar about Z: grid[0] holds the angles, grid[1] the radii and grid[2] the Z levels.
          double[] x = grid[2]; // nz's
          double[] y = grid[1]; // ny's
          double[] z = grid[0]; // nx's
          node = -1;
          for (k = 0; k < klen; k++) {
            for (j = 0; j < jlen; j++) {
              for (i = 0; i < ilen; i++) {
                // The sectorial distribution along the theta direction has to be flipped
                // to get the correct right handed rotation.
                int ithetaFlipped = ilen - 1 - i;
                double xx, yy, theta;
                // With ilen = 5, i = 0..4 reads angle entries 4, 3, 2, 1, 0.
                theta = (angles1Deg) ? Math.toRadians(z[ithetaFlipped]) : z[ithetaFlipped];
                xx = y[j] * Math.cos(theta);
                yy = y[j] * Math.sin(theta);
                node++;
                px[node] = xx;
                py[node] = yy;
                pz[node] = (_dim == 2) ? 0.0 : x[k];
              }
            }
          }

        } // end else if
        else if (shape == 2) {
          // Spherical, with phi measured from +Z: x = r sin(phi) cos(theta), y = r sin(phi)
          // sin(theta), z = r cos(phi).
          double[] x = grid[0]; // radii
          double[] y = grid[1]; // thetas
          double[] z = grid[2]; // phis


          node = -1;
          for (k = 0; k < klen; k++) {
            double rsinPhi, rcosPhi;
            double phi = (angles1Deg) ? Math.toRadians(z[k]) : z[k];
            rsinPhi = Math.sin(phi);
            rcosPhi = Math.cos(phi);
            for (j = 0; j < jlen; j++) {
              double rsinPhicosTheta, rsinPhisinTheta, theta;
              theta = (angles1Deg) ? Math.toRadians(y[j]) : y[j];
              rsinPhicosTheta = rsinPhi * Math.cos(theta);
              rsinPhisinTheta = rsinPhi * Math.sin(theta);
              for (i = 0; i < ilen; i++) {
                node++;
                px[node] = x[i] * rsinPhicosTheta;
                py[node] = x[i] * rsinPhisinTheta;
                pz[node] = x[i] * rcosPhi;
              }
            }
          }

        } else {
          throw new AcrException("StructuredDataSet: Unsupported Shape.");
        }
      } else {
        throw new AcrException("StructuredDataSet: Unsupported Coordinate System.");
      }

      cdset._xc[0] = px;
      cdset._xc[1] = py;
      // In 2D the zero array replaces pz for every shape.
      if (_dim == 2) {
        cdset._xc[2] = new double[ncrn];
        for (int ii = 0; ii < ncrn; ii++)
          cdset._xc[2][ii] = 0.0;
      } // end
      else {
        cdset._xc[2] = pz;
      } // end else
      // Only the cylindrical system keeps per-vertex angles; every other system clears _thetac.
      if (coords == 1) {
        cdset._thetac = ptheta;
      } else {
        cdset._thetac = null;
      }

      cdset.gXC2XP();
      cdset.makeBoundingBox();

      cdset._mtype = new int[cdset._nmax];

      return cdset;
    }
  }

  /**
   * Generates a Structured Dataset from an existing Archive in memory---when reloading from a
   * RESTART file. Only the mesh and coordinate information is loaded; no flow variables are
   * actually loaded.
   *
   * @param archive the archive to create this dataset from.
   * @return a mesh based on the archive.
   */
  public static DataSet makeDataSet(Archive archive) throws AcrException {
    StructuredDataSet dataSet;
    double[] cxa, cya, cza;


    if (!archive.isStructured()) {
      throw new AcrException("Wrong call: makeDataSet for Structured Grid.");
    }

    int nx = archive.getImax();
    int ny = archive.getJmax();
    int nz = archive.getKmax();
    int ngeo = archive.getNgeo();
    int n23d = archive.getDim();

    // Fewer than 3 points in a direction leaves no field points, since _nfld would be 0 or
    // negative.
    if (nx < 3 || ny < 3 || (n23d == 3 && nz < 3)) {
      throw new AcrException("Bad dimensions for structured grid in SAVE file.");
    }

    dataSet = new StructuredDataSet(n23d, ngeo, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    // Coordinates come from the first record
    cxa = archive.getFieldRecord(0).getVariable("XC  ").getArray();
    cya = archive.getFieldRecord(0).getVariable("YC  ").getArray();
    cza = archive.getFieldRecord(0).getVariable("ZC  ").getArray();

    // In 2D the ZC record is read but replaced by zeros.
    int ns = dataSet.getNumberOfVertices();
    dataSet._xc[0] = cxa;
    dataSet._xc[1] = cya;
    if (n23d == 2) {
      dataSet._xc[2] = new double[ns];
      for (int i = 0; i < ns; i++)
        dataSet._xc[2][i] = 0.0;
    } // end if
    else {
      dataSet._xc[2] = cza;
    } // end else

    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];

    return dataSet;

  }

  public int getImax() throws AcrException {
    return _imax;
  }

  public int getJmax() throws AcrException {
    return _jmax;
  }

  public int getKmax() throws AcrException {
    return _kmax;
  }

  /**
   * Return the index of a node (or position) in the flow-variable array. Array index starts at 0.
   *
   * @param np the point index in the original node order of the geometric array
   * @return location of the np point in the flow-variable array
   */
  public int np2m(int np) throws AcrException {
    return _np2m[np];
  } // end method

  /**
   * Return the full (point) position of an element in the geometric arrays given its location in
   * the flow-variable array. Array index starts at 0.
   *
   * @param m the point index in the reordered node (flow-variable array)
   * @return position of the m point in the original node order in the geometric array
   */
  public int m2np(int m) throws AcrException {
    return _m2np[m];
  } // end method

  /**
   * Returns the index of a node in the flow-variable array, given the 0-based I,J,K indices for
   * the point.
   *
   * @param i the i index of a point
   * @param j the j index of a point
   * @param k the k index of a point
   * @return the m position of the point
   */
  public int getNode(int i, int j, int k) throws AcrException {

    return np2m(getNP(i, j, k));
  }

  /**
   * Returns the index of a node (or position) in the geometric array, given the 0-based I,J,K
   * indices for the point.
   *
   * @param i the i index of a point
   * @param j the j index of a point
   * @param k the k index of a point
   * @return the NP location
   */
  public int getNP(int i, int j, int k) throws AcrException {
    int np;

    if (i < 0 || i >= _imax)
      throw new AcrException("i index out of bounds: getNP.");
    else if (j < 0 || j >= _jmax)
      throw new AcrException("j index out of bounds: getNP.");
    else if (k < 0 || k >= _kmax)
      throw new AcrException("k index out of bounds: getNP.");

    np = (_jmax * k + j) * _imax + i;

    return np;
  }

  /**
   * Returns the index of a vertex in the vertex array, given the 0-based I,J,K indices of the
   * vertex.
   *
   * @param i the i index of a vertex
   * @param j the j index of a vertex
   * @param k the k index of a vertex
   * @return the Vertex index
   */
  public int getVertex(int i, int j, int k) throws AcrException {
    int np, limi, limj, limk;

    limi = _imax - 1;
    limj = _jmax - 1;
    limk = ((_n23d == 2) ? 1 : (_kmax - 1));

    if (i < 0 || i >= limi)
      throw new AcrException("i index out of bounds: getVertex.");
    else if (j < 0 || j >= limj)
      throw new AcrException("j index out of bounds: getVertex.");
    else if (k < 0 || k >= limk)
      throw new AcrException("k index out of bounds: getVertex.");

    // Same numbering over vertices. Example: imax = 5, jmax = 4 gives limi = 4, limj = 3, so
    // (1,2,0) maps to (3*0 + 2)*4 + 1 = 9.
    np = (limj * k + j) * limi + i;

    return np;
  }

  // Same as getVertex, without bounds checks.
  private int getVertex2(int i, int j, int k) {
    int np, limi, limj;

    limi = _imax - 1;
    limj = _jmax - 1;

    // Has no bounds check; createNCORN keeps its indices within the vertex grid.
    np = (limj * k + j) * limi + i;

    return np;
  }

  /**
   * Returns the index of a vertex in a structured vertex array of the given dimensions.
   *
   * @param i    the i index of a point
   * @param j    the j index of a point
   * @param k    the k index of a point
   * @param imax the i dimension of the structured array to be indexed
   * @param jmax the j dimension of the structured array to be indexed
   * @param kmax the k dimension of the structured array to be indexed
   * @return the Vertex index
   */
  public static int getVertex3(int i, int j, int k, int imax, int jmax, int kmax) {
    int np;

    np = (jmax * k + j) * imax + i;

    return np;
  }

  /**
   * Returns the index of a vertex in a structured vertex array of the given dimensions, wrapping
   * each index cyclically.
   *
   * @param i    the I index of a point
   * @param j    the J index of a point
   * @param k    the K index of a point
   * @param imax the i dimension of the structured array to be indexed
   * @param jmax the j dimension of the structured array to be indexed
   * @param kmax the k dimension of the structured array to be indexed
   * @return the Vertex index
   */
  public static int getVertex3Cyclic(int i, int j, int k, int imax, int jmax, int kmax) {
    int np, ii, jj, kk;

    // Each index wraps at its dimension, so i = imax maps to 0. Indices must be non-negative,
    // since Java's % keeps the sign of the dividend.
    ii = i % imax;
    jj = j % jmax;
    kk = k % kmax;

    np = (jmax * kk + jj) * imax + ii;

    return np;
  }

  /**
   * Given a NP or node-Position index into the _xc[] coordinate arrays, this method will return
   * back the (i,j,k) location of the point.
   *
   * @param np  the ordinal index of the node in the geometric array.
   * @param ijk the array into which to place the (i,j,k) locations; a new one is created if it is
   *            null or too short.
   * @return the integer array of (i,j,k) values.
   */
  public int[] np2ijk(int np, int[] ijk) throws AcrException {
    int n1, n3, n9;

    if (np < 0 || np >= _nmax)
      throw new AcrException("NP out of bounds: np2ijk.");

    if (2 == _n23d) {
      n9 = 0;
      n3 = np / _imax;
      n1 = np - n3 * _imax;
    } // end if
    else {
      // Inverse of getNP. Example: imax = 5, jmax = 4, np = 47 gives k = 2, j = (47 - 40)/5 = 1, i
      // = 47 - 9*5 = 2.
      n9 = np / (_imax * _jmax);
      n3 = (np - n9 * _imax * _jmax) / _imax;
      n1 = np - (n3 + n9 * _jmax) * _imax;
    } // end else

    // A caller array of length 3 or more is overwritten and returned; otherwise a new one is made.
    if (null == ijk || ijk.length < 3)
      ijk = new int[3];

    ijk[0] = n1;
    ijk[1] = n3;
    ijk[2] = n9;

    return ijk;
  }

  /**
   * Given a NP or node-Position index into the _xc[] coordinate arrays, this method will return
   * back the (i,j,k) location of the point.
   *
   * @param np  the ordinal index of the node in the geometric array.
   * @param ijk the object into which to place the (i,j,k) locations; created if null.
   * @return the (i,j,k) values.
   */
  public IJK np2ijk(int np, IJK ijk) throws AcrException {
    int i, j, k;

    if (np < 0 || np >= _nmax)
      throw new AcrException("NP out of bounds: np2ijk.");

    if (2 == _n23d) {
      k = 0;
      j = np / _imax;
      i = np - j * _imax;
    } else {
      k = np / (_imax * _jmax);
      j = (np - k * _imax * _jmax) / _imax;
      i = np - (j + k * _jmax) * _imax;
    } // end if

    if (null == ijk)
      ijk = new IJK(i, j, k);
    else {
      ijk.i = i;
      ijk.j = j;
      ijk.k = k;
    }

    return ijk;
  }

  /**
   * Return the 0-based I,J,K location of a node.
   *
   * @param node the "m" position of the node
   * @param ijk  the object into which to place the result
   * @return the I,J,K location.
   */
  public IJK getNodeIJK(int node, IJK ijk) throws AcrException {

    return np2ijk(m2np(node), ijk);
  }

  /**
   * Return the 0-based I,J,K location of a node.
   *
   * @param node        the "m" position of the node
   * @param ijkPosition the array into which to place the result
   * @return the I,J,K location as an array of size 3.
   */
  public int[] getNodeIJK(int node, int[] ijkPosition) throws AcrException {

    return np2ijk(m2np(node), ijkPosition);
  }


  /**
   * Computes the np2m/m2np mappings and the neighbour arrays. The field points come first; then
   * the points of the -I, +I, -J, +J (and -K, +K) faces; then the edge lines (3D only); finally the
   * corner points.
   */
  protected void createNBRS() throws AcrException {
    int ii, jj, kk, n2, n3, nf, nfld1, klen, jlen, ilen, mmax, n3D, np, m, pI;


    ilen = _imax - 2;
    jlen = _jmax - 2;
    klen = (_n23d == 2) ? 1 : (_kmax - 2);
    nfld1 = _nfld;

    // 2 neighbours in each direction
    mmax = 2 * _n23d;
    int usableNmax = getUsableNmax();
    // Every field point has exactly mmax neighbour slots: 4 in 2D, 6 in 3D.
    _m2nx = new int[nfld1];
    for (ii = 0; ii < nfld1; ii++)
      _m2nx[ii] = mmax;


    _m2nc = new int[nfld1];
    _m2nc[0] = 0;
    // _m2nc[ii] is where point ii's slots start. With fixed counts it equals ii * mmax, e.g. 12
    // for ii = 3 in 2D.
    for (ii = 1; ii < nfld1; ii++) {
      _m2nc[ii] = _m2nc[ii - 1] + _m2nx[ii - 1];
    }

    n3D = (_n23d == 3) ? 1 : 0;
    // Initialize the mapping array
    _np2m = new int[_nmax];
    _m2np = new int[_nmax]; // note this array stores the NP in the geometric array.

    // the field points
    for (kk = 0; kk < klen; kk++) {
      // Field points get m = 0.._nfld-1 in I-fastest order over the interior. Index 0 and the last
      // index in each direction are skipped. In 2D the K index is always 0.
      n2 = (n3D == 1) ? (kk + 1) : 0;
      for (jj = 0; jj < jlen; jj++) {
        n3 = jj + 1;
        for (ii = 0; ii < ilen; ii++) {
          np = (_jmax * n2 + n3) * _imax + (ii + 1); // index of the field location in terms of
          // cartesian addresses
          m = (jlen * kk + jj) * ilen + ii; // index of the field location in the flow-variable array
          _np2m[np] = m;
          _m2np[m] = np;
        } // end the i-loop
      }
    }

    nf = nfld1;
    // The _start* fields record the first m of each face block, in the order -X, +X, -Y, +Y, -Z,
    // +Z. For a 2D 5 x 4 grid: -X is 6..7, +X is 8..9, -Y is 10..12, +Y is 13..15, and the corners
    // are 16..19.
    _startXminus = nfld1;

    // -X face
    pI = 0;
    for (kk = 0; kk < klen; kk++) {
      n2 = (n3D == 1) ? (kk + 1) : 0;
      for (jj = 0; jj < jlen; jj++) {
        // Face loops cover only the interior of each face; edge lines and corners are numbered
        // later. This keeps every face point below usableNmax.
        np = (_jmax * n2 + (jj + 1)) * _imax + pI;
        _np2m[np] = nf;
        _m2np[nf] = np;
        nf++;
      }
    }


    // Now do this for +X end...
    _startXplus = nf;
    pI = _imax - 1;
    for (kk = 0; kk < klen; kk++) {
      n2 = (n3D == 1) ? (kk + 1) : 0;
      for (jj = 0; jj < jlen; jj++) {
        np = (_jmax * n2 + (jj + 1)) * _imax + pI;
        _np2m[np] = nf;
        _m2np[nf] = np;
        nf++;
      }
    }


    // Now do this for -Y end...
    _startYminus = nf;
    pI = 0;
    for (kk = 0; kk < klen; kk++) {
      n2 = (n3D == 1) ? (kk + 1) : 0;
      for (ii = 0; ii < ilen; ii++) {
        np = (_jmax * n2 + pI) * _imax + (ii + 1);
        _np2m[np] = nf;
        _m2np[nf] = np;
        nf++;
      }
    }// end kk

    // Now do this for +Y end...
    _startYplus = nf;
    pI = _jmax - 1;
    for (kk = 0; kk < klen; kk++) {
      n2 = (n3D == 1) ? (kk + 1) : 0;
      for (ii = 0; ii < ilen; ii++) {
        np = (_jmax * n2 + pI) * _imax + (ii + 1);
        _np2m[np] = nf;
        _m2np[nf] = np;
        nf++;
      }
    }// end kk

    if (n3D == 1) {
      // First do this for -Z end...
      _startZminus = nf;
      pI = 0;
      for (jj = 0; jj < jlen; jj++) {
        n3 = jj + 1;
        for (ii = 0; ii < ilen; ii++) {
          np = (_jmax * pI + n3) * _imax + (ii + 1);
          _np2m[np] = nf;
          _m2np[nf] = np;
          nf++;
        }
      } // end jj

      // Now do this for +Z end...
      _startZplus = nf;
      pI = _kmax - 1;
      for (jj = 0; jj < jlen; jj++) {
        n3 = jj + 1;
        for (ii = 0; ii < ilen; ii++) {
          np = (_jmax * pI + n3) * _imax + (ii + 1);
          _np2m[np] = nf;
          _m2np[nf] = np;
          nf++;
        }
      } // end jj
    } // end if (n3D == 1)


    // At this point every field and face point must have its m. Edge and corner points are then
    // numbered from usableNmax up to _nmax.
    if (nf != usableNmax)
      throw new AcrException("Error: np2m. nmax0 consistency. StructuredDataSet.");


    if (n3D == 1) {
      // Edge lines running in the I direction
      for (kk = 0; kk < _kmax; kk = kk + _kmax - 1) {
        // Steps of _kmax-1 and _jmax-1 visit only the first and the last index, so this block
        // covers the four edge lines parallel to I. A step of 0 would never end, so these loops
        // need _kmax and _jmax above 1.
        for (jj = 0; jj < _jmax; jj = jj + _jmax - 1) {
          for (ii = 0; ii < ilen; ii++) {
            np = (_jmax * kk + jj) * _imax + (ii + 1);
            _np2m[np] = nf;
            _m2np[nf] = np;
            nf++;
          } // end i-loop
        } // end j-loop
      } // end k-loop

      // Edge lines running in the J direction
      for (kk = 0; kk < _kmax; kk = kk + _kmax - 1) {
        for (ii = 0; ii < _imax; ii = ii + _imax - 1) {
          for (jj = 0; jj < jlen; jj++) {
            np = (_jmax * kk + (jj + 1)) * _imax + ii;
            _np2m[np] = nf;
            _m2np[nf] = np;
            nf++;
          } // end j-loop
        } // end i-loop
      } // end k-loop

      // Edge lines running in the K direction
      for (jj = 0; jj < _jmax; jj = jj + _jmax - 1) {
        for (ii = 0; ii < _imax; ii = ii + _imax - 1) {
          for (kk = 0; kk < klen; kk++) {
            np = (_jmax * (kk + 1) + jj) * _imax + ii;
            _np2m[np] = nf;
            _m2np[nf] = np;
            nf++;
          } // end k-loop
        } // end i-loop
      } // end j-loop
    } // end if (n3D == 1)

    // Finally...do the corner points of the K = 0 plane
    kk = 0;
    np = (_jmax * kk + 0) * _imax + 0;
    _np2m[np] = nf;
    _m2np[nf] = np;
    nf++;

    np = (_jmax * kk + 0) * _imax + (_imax - 1);
    _np2m[np] = nf;
    _m2np[nf] = np;
    nf++;

    np = (_jmax * kk + (_jmax - 1)) * _imax + 0;
    _np2m[np] = nf;
    _m2np[nf] = np;
    nf++;

    np = (_jmax * kk + (_jmax - 1)) * _imax + (_imax - 1);
    _np2m[np] = nf;
    _m2np[nf] = np;
    nf++;

    if (n3D == 1) {
      // the corner points of the K = _kmax - 1 plane
      kk = _kmax - 1;
      np = (_jmax * kk + 0) * _imax + 0;
      _np2m[np] = nf;
      _m2np[nf] = np;
      nf++;

      np = (_jmax * kk + 0) * _imax + (_imax - 1);
      _np2m[np] = nf;
      _m2np[nf] = np;
      nf++;

      np = (_jmax * kk + (_jmax - 1)) * _imax + 0;
      _np2m[np] = nf;
      _m2np[nf] = np;
      nf++;

      np = (_jmax * kk + (_jmax - 1)) * _imax + (_imax - 1);
      _np2m[np] = nf;
      _m2np[nf] = np;
      nf++;
    } // end if

    // Every point must receive exactly one m. A mismatch means a count or a loop bound above
    // disagrees with _nmax.
    if (nf != _nmax) {
      throw new AcrException("ERROR: nmax consistency: computing np2m. StructuredDataSet.");
    } // end if


    // One slot per neighbour direction for each field point; boundary points own no slots.
    _lengthNbrs = _nfld * mmax;

    // _nmax is zeroed while the core neighbour table is built
    int nmax2 = _nmax;
    _nmax = 0;
    createNBRSCore();
    // Restored here, before the unset-slot pass below, because getUsableNmax() derives its count
    // from _nmax. Anything createNBRSCore reads from _nmax sees 0.
    _nmax = nmax2;


    // Neighbour slots left unset get the boundary m indices in order
    int nmax0 = nfld1;

    // Slots that createNBRSCore left negative point outside the field. They are numbered from
    // _nfld upward, one direction at a time (outer loop), and field point by field point within a
    // direction (inner loop).
    for (nf = 0; nf < mmax; nf++) {
      for (ii = 0; ii < nfld1; ii++) {
        int slot = _m2nc[ii] + nf;
        if (0 > _nbrs[slot]) {
          _nbrs[slot] = nmax0;
          nmax0++;
        } // end if
      } // end nfld
    } // end mmax

    // The filled slots must number exactly the face points, usableNmax - _nfld. Any other count
    // means the core table and the face blocks disagree.
    if (nmax0 != getUsableNmax())
      throw new AcrException("Error assessing usable Nmax. createNBRS. StructuredDataSet.");

  }



  /**
   * Builds the LCRN/M2CX/M2CC arrays for the entire field, including face, edge and corner nodes.
   */
  protected void createNCORN() throws AcrException {
    int ii, jj, kk, n3D, vLenI, vLenJ, vLenK, ilen, jlen, klen, ncornDim, ncornFace, cCounter;

    vLenI = _imax - 1;
    vLenJ = _jmax - 1;
    vLenK = (_n23d == 2) ? 1 : (_kmax - 1);
    ncornDim = (_n23d == 2) ? 4 : 8; // number of vertices per cell

    ilen = _imax - 2; // the number of field points in the i direction...ditto for others...
    jlen = _jmax - 2;
    klen = (_n23d == 2) ? 1 : (_kmax - 2);

    int usableNmax = getUsableNmax();
    int nBoundary = usableNmax - _nfld;
    ncornFace = ncornDim / 2; // number of vertices per face
    // Face points on the I, J and K faces. For 5 x 4 x 4: 2*2*2 + 3*2*2 + 2*3*2 = 32, which equals
    // usableNmax - _nfld = 44 - 12.
    int nFacePoints = jlen * klen * 2 + ilen * klen * 2 + (_n23d - 2) * (2 * ilen * jlen);
    // Twelve edge lines in 3D, four in each direction. For 5 x 4 x 4: 4*(3+2+2) = 28. In 2D the
    // factor (_n23d - 2) makes this 0.
    int nEdgePoints = 4 * (ilen + jlen + klen) * (_n23d - 2);
    int nCornerPoints = 4 + (_n23d - 2) * 4;

    if (nFacePoints != nBoundary || _nfld + nFacePoints != usableNmax)
      throw new AcrException("Consistency check in StructuredDataSet failed.");

    // The _lcrn layout gives 4 or 8 vertices per field point, 2 or 4 per face point, 2 per edge
    // point and 1 per corner. For a 3D 5 x 4 x 4 grid: 12*8 + 32*4 + 28*2 + 8*1 = 288.
    _lengthLcrn = _nfld * ncornDim + nBoundary * ncornFace + nEdgePoints * 2 + nCornerPoints * 1;
    _lcrn = new int[_lengthLcrn];

    if (_nfld + nFacePoints + nEdgePoints + nCornerPoints != _nmax)
      throw new AcrException("Consistency check in StructuredDataSet failed.");

    // Vertex counts follow the m order built by createNBRS: field points, then faces, then edges,
    // then corners.
    _m2cx = new int[_nmax];
    for (ii = 0; ii < _nfld; ii++)
      _m2cx[ii] = ncornDim;
    for (ii = _nfld; ii < usableNmax; ii++)
      _m2cx[ii] = ncornFace;
    for (ii = usableNmax; ii < nEdgePoints + usableNmax; ii++)
      _m2cx[ii] = 2; // edge points have two vertices
    for (ii = nEdgePoints + usableNmax; ii < _nmax; ii++)
      _m2cx[ii] = 1; // corner points have one vertex

    _m2cc = new int[_nmax];
    _m2cc[0] = 0;
    // Prefix sum: _m2cc[m] is where point m's vertices start in _lcrn. The last start plus the
    // last count must equal _lengthLcrn.
    for (ii = 1; ii < _nmax; ii++)
      _m2cc[ii] = _m2cx[ii - 1] + _m2cc[ii - 1];
    if (_m2cc[_nmax - 1] + _m2cx[_nmax - 1] != _lengthLcrn)
      throw new AcrException("Error computing m2cc in StructuredDataSet.");

    n3D = (_n23d == 3) ? 1 : 0;
    cCounter = 0;

    for (kk = 0; kk < klen; kk++) {
      for (jj = 0; jj < jlen; jj++) {
        for (ii = 0; ii < ilen; ii++) {
          // A field cell's vertices run around its K plane as (i,j), (i+1,j), (i+1,j+1), (i,j+1).
          // In 3D the same four follow on plane k+1.
          _lcrn[cCounter++] = getVertex2(ii, jj, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj + 1, kk);
          _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);
          if (n3D == 1) {
            _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
            _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk + 1);
            _lcrn[cCounter++] = getVertex2(ii + 1, jj + 1, kk + 1);
            _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk + 1);
          } // end is n3d == 1
        } // ii
      } // jj
    } // kk; all the interior points are done now


    // the -I face
    ii = 0;
    // The -I face uses vertex column 0. In 2D each face point has only the two vertices (j) and
    // (j+1).
    for (kk = 0; kk < klen; kk++) {
      for (jj = 0; jj < jlen; jj++) {
        _lcrn[cCounter++] = getVertex2(ii, jj, kk);
        _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);
        if (n3D == 1) {
          _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk + 1);
          _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
        }

      } // jj loop
    } // kk loop

    // the +I face
    ii = vLenI - 1;
    for (kk = 0; kk < klen; kk++) {
      for (jj = 0; jj < jlen; jj++) {
        _lcrn[cCounter++] = getVertex2(ii, jj, kk);
        if (n3D == 1) {
          _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
          _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk + 1);
        }
        _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);

      } // jj
    } // kk
    // Done +I

    // the -J face
    jj = 0;
    for (kk = 0; kk < klen; kk++) {
      for (ii = 0; ii < ilen; ii++) {
        // -J and +J likewise run in opposite senses. In 2D both reduce to (i, i+1).
        _lcrn[cCounter++] = getVertex2(ii, jj, kk);
        if (n3D == 1) {
          _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk + 1);
        }
        _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);

      } // ii
    } // kk
    // Done -J

    // the +J face
    jj = vLenJ - 1;
    for (kk = 0; kk < klen; kk++) {
      for (ii = 0; ii < ilen; ii++) {
        _lcrn[cCounter++] = getVertex2(ii, jj, kk);
        _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);
        if (n3D == 1) {
          _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk + 1);
          _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
        }

      } // ii
    } // kk
    // Done +J


    if (n3D == 1) {
      // the -K face
      kk = 0;
      for (jj = 0; jj < jlen; jj++) {
        for (ii = 0; ii < ilen; ii++) {
          _lcrn[cCounter++] = getVertex2(ii, jj, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj + 1, kk);
          _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);

        } // ii
      } // jj

      // the +K face
      kk = vLenK - 1;
      for (jj = 0; jj < jlen; jj++) {
        for (ii = 0; ii < ilen; ii++) {
          _lcrn[cCounter++] = getVertex2(ii, jj, kk);
          _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj + 1, kk);
          _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);

        } // ii
      } // jj
    } // end if

    if (n3D == 1) {
      // edges running in the I direction
      for (kk = 0; kk < vLenK; kk = kk + vLenK - 1) {
        // Only vertex layers 0 and vLenK-1, and columns 0 and vLenJ-1, are visited, giving the
        // four edge lines parallel to I.
        for (jj = 0; jj < vLenJ; jj = jj + vLenJ - 1) {
          for (ii = 0; ii < ilen; ii++) {
            _lcrn[cCounter++] = getVertex2(ii, jj, kk);
            _lcrn[cCounter++] = getVertex2(ii + 1, jj, kk);
          }
        }
      }
      // edges running in the J direction
      for (kk = 0; kk < vLenK; kk = kk + vLenK - 1) {
        for (ii = 0; ii < vLenI; ii = ii + vLenI - 1) {
          for (jj = 0; jj < jlen; jj++) {
            _lcrn[cCounter++] = getVertex2(ii, jj, kk);
            _lcrn[cCounter++] = getVertex2(ii, jj + 1, kk);
          }
        }
      }
      // edges running in the K direction
      for (jj = 0; jj < vLenJ; jj = jj + vLenJ - 1) {
        for (ii = 0; ii < vLenI; ii = ii + vLenI - 1) {
          for (kk = 0; kk < klen; kk++) {
            _lcrn[cCounter++] = getVertex2(ii, jj, kk);
            _lcrn[cCounter++] = getVertex2(ii, jj, kk + 1);
          }
        }
      }
    } // end if

    // corner points...there are 4 to do in 2D...for 3D, there are 8
    kk = 0;
    _lcrn[cCounter++] = getVertex2(0, 0, kk);
    _lcrn[cCounter++] = getVertex2(vLenI - 1, 0, kk);
    _lcrn[cCounter++] = getVertex2(0, vLenJ - 1, kk);
    _lcrn[cCounter++] = getVertex2(vLenI - 1, vLenJ - 1, kk);

    if (n3D == 1) {
      kk = vLenK - 1;
      _lcrn[cCounter++] = getVertex2(0, 0, kk);
      _lcrn[cCounter++] = getVertex2(vLenI - 1, 0, kk);
      _lcrn[cCounter++] = getVertex2(0, vLenJ - 1, kk);
      _lcrn[cCounter++] = getVertex2(vLenI - 1, vLenJ - 1, kk);
    } // end if

    // The fill must land exactly on the precomputed length; otherwise the counts and the loops
    // disagree.
    if (cCounter != _lengthLcrn)
      throw new AcrException("Error in lengthLcrn: StructuredDataSet.");
    for (int ii7 = 0; ii7 < _lcrn.length; ii7++) {
      // Every entry must be a vertex index below _ncrn. The message reports a 1-based position.
      if (_lcrn[ii7] >= _ncrn) {
        throw new AcrException("StructuredGrid: Error constructing _lcrn at index: " + (ii7 + 1));
      } // end if
    } // end for
  }


  /**
   * Creates a logically-shaped region from an IJK window. For details on how the flags are added,
   * see Region.makeRegionWindow(...).
   *
   * @param desc     a key for the Region
   * @param window   the indexing for the window.
   * @param faceMode determines how this window is to be processed.
   * @return index of the added region.
   */
  public int addRegionIJKWindow(String desc, int[] window, boolean faceMode) throws RegionException {
    Region region = Region.makeRegionWindow(_n23d, desc, this, window, faceMode);
    if (null == region)
      throw new RegionException("ERROR: creating region: " + desc, false);
    else
      return addRegion(region);

  }

  /**
   * Creates a pair region from the cells of an IJK window, all with the given boundary side.
   *
   * @param desc     a key for the Region
   * @param window   the indexing for the window.
   * @param faceMode the 1-based side of the cells.
   * @return index of the added region.
   */
  public int addRegionIJKWindowAsPair(String desc, int[] window, int faceMode)
          throws RegionException {
    Region rReg = Region.makeRegionWindow(_n23d, desc, this, window, true);
    if (null == rReg)
      throw new RegionException("ERROR: creating region: " + desc, false);

    // Now make the companion Pair region
    int[] cells = rReg.getCells();
    // Every cell of the window gets the same side. faceMode is 1-based and stored 0-based, so 1
    // becomes 0.
    int[] boundaries = new int[cells.length];
    for (int i2 = 0; i2 < boundaries.length; i2++)
      boundaries[i2] = faceMode - 1; // 0-based side

    int index = addRegionPair(desc, rReg.getCells(), boundaries, false);
    return index;
  }

  /**
   * Adds a cell list region from a list of 1-based I,J(,K) triples.
   *
   * @param desc
   * @param ijkWindow
   * @return the index of the added region.
   * @throws RegionException
   */
  public int addRegionIJKList(String desc, intVector ijkWindow) throws RegionException {

    int tlen, ijkOffset, ii, node;

    // Entries come in groups of two in 2D and three in 3D, each 1-based.
    ijkOffset = _n23d;
    tlen = ijkWindow.size();
    if (tlen < ijkOffset)
      throw new RegionException("No data for region LIST IJK " + desc,
              Region.getReportLocateCommand(desc));

    intVector cFaces = new intVector(_nfld);
    // indices are numbered from 1.
    try {
      for (ii = 0; ii < tlen; ii = ii + ijkOffset) {
        // getNode returns m indices and may return boundary points. An index out of range raises
        // AcrException, which is rethrown below with the region name.
        node = getNode(ijkWindow.get(ii) - 1, ijkWindow.get(ii + 1) - 1,
                2 == _n23d ? 0 : ijkWindow.get(ii + 2) - 1);
        cFaces.append(node);
      } // end ii loop
    } catch (AcrException ex) {
      throw new RegionException(ex.getMessage() + " Region: " + desc,
              Region.getReportLocateCommand(desc));
    }


    if (cFaces.size() < 1)
      throw new RegionException("No data for region LIST " + desc,
              Region.getReportLocateCommand(desc));


    return addRegionCellList(desc, cFaces.getArray(), false, false);

  }

  /**
   * Adds a cell list based on the value of a solution variable.
   *
   * @param solutionVariable the variable that we want to base the search criterion on.
   * @param desc             a string description
   * @param minc             the minimum criterion
   * @param maxc             the maximum criterion
   * @param faceMode         true if it's to be a face-list.
   * @return index of the added region.
   */
  public int addRegionCellListFromSolutionVariable(Variable solutionVariable, String desc,
                                                   double minc, double maxc, boolean faceMode)
          throws AcrException, RegionException {

    intVector cFaces;
    int ii, jj, kk;

    if (getNumberOfArchives() < 1)
      throw new AcrException("addRegionCellListFromSolutionVariable: Error: No solution loaded.");

    // Archives flagged as reordered for structured grids go to the base class.
    if (getArchive(getNumberOfArchives() - 1).isVariableReorderedForStructuredGrid())
      return super.addRegionCellListFromSolutionVariable(solutionVariable, desc, minc, maxc,
              faceMode);
    else {
      cFaces = new intVector(solutionVariable.length() / 2);

      // A variable with exactly _nfld values is taken as field-ordered, so its index n is the
      // field m.
      if (solutionVariable.length() == _nfld) {
        System.out.println("Handling NFLD long variable.");
        int sizeK = (2 == _n23d) ? 1 : _kmax - 2;
        int n = 0;
        for (kk = 0; kk < sizeK; kk++) {
          for (jj = 0; jj < _jmax - 2; jj++) {
            for (ii = 0; ii < _imax - 2; ii++) {
              double var = solutionVariable.getDoubleValue(n);
              // The product is non-negative exactly when var lies between the two limits, ends
              // included. Example: limits 1 and 3 accept 2 (1*1) and reject 4 (3*-1). Swapped
              // limits select the same range.
              if ((var - minc) * (maxc - var) >= 0.0) {
                cFaces.append(n);
              }
              n++;
            }
          }
        }
      } else {
        // Find all field cells that meet the criterion
        for (int i = 0; i < _nmax; i++) {
          // Otherwise the variable is read in point (np) order over _nmax values. Only points
          // mapped into the field are kept, recorded by m.
          int m = _np2m[i];
          if (m < _nfld) {
            double var = solutionVariable.getDoubleValue(i);

            if ((var - minc) * (maxc - var) >= 0.0) {
              cFaces.append(m);
            } // end if
          }
        } // end for
      }

      if (cFaces.size() < 1) {
        throw new AcrException("No data to create region: " + desc);
      }

      int index = addRegionCellList(desc, cFaces.getArray(), faceMode, false);
      cFaces.destroy();
      return index;
    }

  }


  /**
   * Adds an annulus region centred at the node given by the I,J indices in parameters[2..3].
   */
  protected int addAnnulusRegionIJK2D(String desc, double[] parameters, boolean faceFill)
          throws RegionException {

    try {
      double xInner = 0.0;
      double yInner = 0.0;
      double tol = 1.0e-10;
      double dir = 0.0;

      int nodePosition = getNode((int) parameters[2] - 1, (int) parameters[3] - 1, 0);

      double centerX = getX()[nodePosition];
      double centerY = getY()[nodePosition];

      // parameters[0] and [1] are halved to give the inner and outer radius.
      return addAnnulusRegionXYZ2D(desc, 0.5 * parameters[0], 0.5 * parameters[1], centerX, centerY,
              faceFill);

    } // end try
    catch (AcrException e) {
      RegionException err = new RegionException(e.getMessage(), false);
      throw err;

    } // end catch
  }

  /**
   * Adds an annulus region centred at the node given by the I,J,K indices in parameters[2..4],
   * with the axis in parameters[5..7] and the length in parameters[8].
   */
  protected int addAnnulusRegionIJK3D(String desc, double[] parameters, boolean faceFill)
          throws RegionException {

    try {
      double xInner = 0.0;
      double yInner = 0.0;
      double tol = 1.0e-10;
      double dir = 0.0;
      double len, xOrigin, yOrigin, zOrigin, vecAxialX, vecAxialY, vecAxialZ;

      int nodePosition =
              getNode((int) parameters[2] - 1, (int) parameters[3] - 1, (int) parameters[4] - 1);

      xOrigin = getX()[nodePosition];
      yOrigin = getY()[nodePosition];
      zOrigin = getZ()[nodePosition];
      vecAxialX = parameters[5];
      vecAxialY = parameters[6];
      vecAxialZ = parameters[7];
      len = parameters[8];

      // parameters[0] and [1] are halved here too; parameters[5..7] give the axis and
      // parameters[8] the length.
      return addAnnulusRegionXYZ3D(desc, 0.5 * parameters[0], /* Inner radius */
              0.5 * parameters[1], /* Radius */
              xOrigin, yOrigin, zOrigin, vecAxialX,
              vecAxialY, vecAxialZ, len, faceFill);

    } // end try
    catch (AcrException e) {
      RegionException err = new RegionException(e.getMessage(), false);
      throw err;

    } // end catch
  }


  /**
   * Get an array of strings that represent commands to create faces corresponding to all outer
   * edges.
   */
  public String[] getDirectionStrings(String desc) throws RegionException {

    Region reg = getRegion(desc);

    return reg.getDirectionStringsForStructured();
  }


  /**
   * Produces a canonical GRID command for this StructuredDataSet.
   *
   * @param key unused.
   * @return the resulting command.
   */
  public String getGridCommand(String key) throws AcrException {

    if (_imax < 3 || _jmax < 3 || (3 == _n23d && _kmax < 3))
      throw new AcrException("Corrupted Structured Dataset.");

    String command;
    // Example: GRID  5 by 4 by 3.
    if (3 == _n23d)
      command = "GRID  " + _imax + " by " + _jmax + " by " + _kmax;
    else
      command = "GRID  " + _imax + " by " + _jmax;

    return command;
  }


  /**
   * Produces a COORdinates command that reads the coordinates from a grid file.
   *
   * @param key a keyword with which to identify the resulting coordinate file.
   * @return the resulting command.
   */
  public String getCoordinateCommand(String key) throws AcrException {

    if (_imax < 3 || _jmax < 3 || (3 == _n23d && _kmax < 3))
      throw new AcrException("Corrupted Structured Dataset.");

    String text = "COORdinates ";
    if (this.isCylindrical())
      text = text + "CYLIndrical";

    if (3 == _n23d) {
      if (this.isCylindrical())
        text = text + " X R THETA ";
      else if (this.isCartesian())
        text = text + " X Y Z ";
    } else {
      if (this.isCylindrical())
        text = text + " X R ";
      else if (this.isCartesian())
        text = text + " X Y ";
    }

    // Example, 3D Cartesian, key "run": COORdinates  X Y Z  BLOCk 1 'run.grd'. A system that is
    // neither cylindrical nor Cartesian gets no axis names.
    text = text + " BLOCk 1 '" + key + ".grd'";
    return text;
  }

  /**
   * This method is only to be called for Cartesian grids that are uniform or geometric ratio
   * stretched.
   *
   * @return A command for grid generation.
   */
  private String getCoordinateCommandMinMax() throws AcrException {

    // Only flags 1 (uniform) and 2 (geometric ratio) carry stored limits.
    if (_isUniformOrGeometricRatioCartesianGrid < 1 || _isUniformOrGeometricRatioCartesianGrid > 2)
      throw new AcrException(
              "StructuredDataSet: Bad call to getCoordinateCommandMinMax. Contact helpdesk@support.example");

    // Example: X from 0 to 2 with ratio 1.1 gives "COORdinates X  RANGe = 2.0 RATIO is 1.1".
    String text = "COORdinates " + "X ";
    // A minimum of exactly 0.0 selects the shorter RANGe form.
    if (0.0 == _cartesianXmin) {
      text = text + " RANGe = " + _cartesianXmax;
      if (_isUniformOrGeometricRatioCartesianGrid == 2)
        text = text + " RATIO is " + _geometricRatioX;
    } else {
      text = text + " MIN = " + _cartesianXmin + " MAX = " + _cartesianXmax;
      if (_isUniformOrGeometricRatioCartesianGrid == 2)
        text = text + " RATIO is " + _geometricRatioX;
    }

    text = text + "\n" + "COORdinates Y ";
    if (0.0 == _cartesianYmin) {
      text = text + " RANGe = " + _cartesianYmax;
      if (_isUniformOrGeometricRatioCartesianGrid == 2)
        text = text + " RATIO is " + _geometricRatioY;
    } else {
      text = text + " MIN = " + _cartesianYmin + " MAX = " + _cartesianYmax;
      if (_isUniformOrGeometricRatioCartesianGrid == 2)
        text = text + " RATIO is " + _geometricRatioY;
    }

    if (3 == _n23d) {
      text = text + "\n" + "COORdinates Z ";
      if (0.0 == _cartesianZmin) {
        text = text + " RANGe = " + _cartesianZmax;
        if (_isUniformOrGeometricRatioCartesianGrid == 2)
          text = text + " RATIO is " + _geometricRatioZ;
      } else {
        text = text + " MIN = " + _cartesianZmin + " MAX = " + _cartesianZmax;
        if (_isUniformOrGeometricRatioCartesianGrid == 2)
          text = text + " RATIO is " + _geometricRatioZ;
      }
    }

    return text;
  }

  /**
   * Produces COORdinates commands listing the coordinates explicitly along each axis, or the
   * MIN/MAX form for uniform and geometric ratio Cartesian grids.
   *
   * @return the resulting command.
   */
  public String getCoordinateCommandExplicit() throws AcrException {

    if (_imax < 3 || _jmax < 3 || (3 == _n23d && _kmax < 3))
      throw new AcrException("Corrupted Structured Dataset.");

    // Only flags 1 and 2 can be written as MIN/MAX. Cubic grids (3) and explicit node lists (100)
    // fall through to the listing.
    if (isCartesian() && _isUniformOrGeometricRatioCartesianGrid > 0
            && _isUniformOrGeometricRatioCartesianGrid < 3)
      return getCoordinateCommandMinMax();

    // Only one vertex line per axis is read: x at j = k = 0; y every offset values (i = 0); z
    // every offset*(jmax-1) values. The listing therefore reproduces the grid only when each
    // coordinate depends on its own index alone.
    int offset = _imax - 1;
    int up = _jmax - 1;

    double[] x = this._xc[0];
    double[] y = this._xc[1];

    String text = "COORdinates " + " X ";
    text = text + "\n";
    // each value is right-aligned in a field; 8 values per line
    String s;
    for (int i = 0; i < offset; i++) {
      s = x[i] + " ";
      // Each value plus its trailing blank is left-padded to at least 9 characters, e.g. "0.5 "
      // gains five blanks. Longer values are not shortened.
      for (int j = s.length() + 1; j < 10; j++) {
        s = " " + s;
      }
      text = text + s;
      // A line break follows every eighth value.
      if ((i + 1) % 8 == 0)
        text = text + "\n";
    }
    text = text + "\n";
    text = text + "COORdinates ";
    // The second axis is labelled R for any non-Cartesian system.
    if (0 == this._ngeo)
      text = text + " Y ";
    else
      text = text + " R ";

    text = text + "\n";
    for (int i = 0; i < up; i++) {
      s = y[i * offset] + " ";
      for (int j = s.length() + 1; j < 10; j++) {
        s = " " + s;
      }
      text = text + s;
      if ((i + 1) % 8 == 0)
        text = text + "\n";
    }

    if (3 == _n23d) {
      text = text + "\n";
      text = text + "COORdinates ";
      text = text + " Z ";

      text = text + "\n";
      up = _kmax - 1;
      x = this._xc[2];
      for (int i = 0; i < up; i++) {
        s = x[i * (offset * (_jmax - 1))] + " ";
        for (int j = s.length() + 1; j < 10; j++) {
          s = " " + s;
        }
        text = text + s;
        if ((i + 1) % 8 == 0)
          text = text + "\n";
      }
    }


    return text;
  }


  /**
   * Returns a list of grid files to be created to represent the DataSet: the key with ".grd"
   * appended to it.
   *
   * @param key a key prefix which ties all grid files.
   */
  public String[] getGridFilesList(String key) throws AcrException {
    String[] gridFiles = new String[1];
    gridFiles[0] = key + ".grd";
    return gridFiles;
  }

  /**
   * Get Grid and coordinates together with '\n' in between.
   *
   * @param key the prefix for coordinate file to be written.
   * @return the resulting string
   */
  public String getGridAndCoordinateCommand(String key) throws AcrException {
    return getGridCommand(key) + "\n" + getCoordinateCommand(key);
  }

  /**
   * Get Grid and explicit coordinates together with '\n' in between.
   *
   * @param key the prefix for coordinate file to be written.
   * @return the resulting string
   */
  public String getGridAndExplicitCoordinateCommand(String key) throws AcrException {
    return getGridCommand(key) + "\n" + getCoordinateCommandExplicit();
  }

  /**
   * Writes the dataset to the grid file outputPrefix + ".grd".
   *
   * @param outputPrefix the filenames prefix (without extension) to write to.
   * @throws IOException
   */
  public void write(String outputPrefix) throws AcrException, IOException {

    String filename = outputPrefix + ".grd";

    // The grid file is outputPrefix with ".grd" appended.
    StructuredMeshWriter grdWriter = new StructuredMeshWriter(this, filename);
    grdWriter.write();
  }



  /**
   * Adds an archive to this StructuredDataSet and reorders its variables.
   *
   * @param ar the archive to add
   * @return the index of the archive
   * @throws AcrException
   */
  public int addArchive(Archive ar) throws AcrException {

    // Archives without a header are added without any size check.
    if (ar.isHeaderPresent()) {
      // Check to determine if the Archive we are adding is compatible with this one.
      if (ar.getNmax() != _nmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Nmax");
      else if (ar.getNfld() != _nfld)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Nfld");
      else if (ar.getDim() != _n23d)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Dim");
      else if (ar.getImax() != _imax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Imax");
      else if (ar.getJmax() != _jmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Jmax");
      else if (ar.getKmax() != _kmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Kmax");
      else if (!ar.isStructured())
        throw new AcrException(
                "ERROR: Archive/Solution does not match current mesh. Reason Unstructructured dataset in Archive.");
    }

    ar.setParent(this);
    // The archive is handed _np2m, the point-to-m map, to reorder its variables.
    ar.ReOrderVariablesForStructuredGrids(_np2m);
    _archives.add(ar);

    return _archives.size() - 1;
  }

  /**
   * Version that allows adding the archive with or without reordering its variables.
   *
   * @param ar
   * @param reOrder
   * @return the index of the archive
   * @throws AcrException
   */
  public int addArchive(Archive ar, boolean reOrder) throws AcrException {
    if (ar.isHeaderPresent()) {
      // Check to determine if the Archive we are adding is compatible with this one.
      if (ar.getNmax() != _nmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Nmax");
      else if (ar.getNfld() != _nfld)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Nfld");
      else if (ar.getDim() != _n23d)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Dim");
      else if (ar.getImax() != _imax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Imax");
      else if (ar.getJmax() != _jmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Jmax");
      else if (ar.getKmax() != _kmax)
        throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason Kmax");
      else if (!ar.isStructured())
        throw new AcrException(
                "ERROR: Archive/Solution does not match current mesh. Reason Unstructructured dataset in Archive.");
    }

    ar.setParent(this);

    // With reOrder false the variables are left in their stored order.
    if (reOrder) {
      ar.ReOrderVariablesForStructuredGrids(_np2m);
    }
    _archives.add(ar);

    return _archives.size() - 1;
  }


  // Various algorithms to generate the X,Y,and Z coordinates.

  /**
   * Returns the X,Y and Z coordinate values for a Cartesian Uniform grid.
   */
  private static double[][] makeUniformCartesianGrid(double xMIN, double xMAX, double yMIN,
                                                     double yMAX, double zMIN, double zMAX, int iVerts, int j, int k, int n23d)
          throws AcrException {
    double[][] grid = new double[3][];

    grid[0] = makeUniformCartesianDistribution(xMIN, xMAX, iVerts);
    grid[1] = makeUniformCartesianDistribution(yMIN, yMAX, j);
    grid[2] = makeUniformCartesianDistribution(zMIN, zMAX, k);

    return grid;
  }

  /**
   * Returns a uniform distribution of ISIZE values from SMIN to SMAX.
   */
  public static double[] makeUniformCartesianDistribution(double SMIN, double SMAX, int ISIZE) {
    double[] vector;
    double diff, width;
    int index, jSize, iSize;
    // ISIZE of 1 or less yields the single value SMIN. Otherwise the step is (SMAX - SMIN)/(ISIZE
    // - 1); e.g. 0..1 with ISIZE 5 gives 0, 0.25, 0.5, 0.75, 1.
    jSize = Math.max(ISIZE, 1);
    iSize = Math.max(ISIZE - 1, 1);
    vector = new double[jSize];
    diff = (SMAX - SMIN);
    width = diff / (double) (iSize);
    for (index = 0; index < jSize; index++) {
      vector[index] = (width * index) + SMIN;
    }

    return vector;
  }

  /**
   * Returns the X,Y and Z coordinate values for a Cartesian geometric ratio stretched grid.
   */
  private static double[][] makeStretchedCartesianGridGeometricRatio(double xMIN, double xMAX,
                                                                     double yMIN, double yMAX, double zMIN, double zMAX, int iVerts, int j, int k, int n23d,
                                                                     double xRatio, double yRatio, double zRatio) throws AcrException {

    double[][] grid = new double[3][];

    System.out.println(
            "StructuredDataSet.makeStretchedCartesianGridGeometricRatio: xRatio = " + xRatio);
    System.out.println(
            "StructuredDataSet.makeStretchedCartesianGridGeometricRatio: yRatio = " + yRatio);
    grid[0] = makeStretchedCartesianDistributionGeometricRatio(xMIN, xMAX, iVerts, xRatio);
    grid[1] = makeStretchedCartesianDistributionGeometricRatio(yMIN, yMAX, j, yRatio);
    grid[2] = makeStretchedCartesianDistributionGeometricRatio(zMIN, zMAX, k, zRatio);

    return grid;
  }


  /**
   * Returns a vector of location values for a stretched (geometric ratio) Cartesian grid.
   */
  public static double[] makeStretchedCartesianDistributionGeometricRatio(double SMIN, double SMAX,
                                                                           int ISIZE, double RATIO) throws AcrException {

    // A ratio of 0 is allowed here and then clamped up to 0.01.
    if (RATIO < 0) {
      throw new AcrException(
              "makeStretchedCartesianDistributionGeometricRatio: Bad geometric ratio < 0");
    }

    System.out.println(
            "StructuredDataSet.makeStretchedCartesianDistributionGeometricRatio: Ratio = " + RATIO);
    // clamp the ratio to [0.01, 10]
    double ratio = Math.min(Math.max(RATIO, 0.01), 10.0);

    double[] vector;
    double numerator, denominator, offset;
    int jSize, iSize;

    jSize = Math.max(ISIZE, 1);
    iSize = Math.max(ISIZE - 1, 1);

    vector = new double[jSize];

    // First interval = L(1 - r)/(1 - r^n), so the n intervals sum to L. Example: L = 1, n = 3, r =
    // 2 gives 1/7, so the points are 0, 1/7, 3/7, 1.
    numerator = 1.0 - ratio;
    denominator = 1.0 - Math.pow(ratio, iSize);
    if (Math.abs(numerator) < Float.MIN_VALUE) { // ratio of 1: uniform spacing
      numerator = 1.0;
      denominator = iSize;
    } // end if

    // the first interval, so that the geometric series sums to SMAX - SMIN
    offset = (SMAX - SMIN) * numerator / denominator;

    vector[0] = SMIN;
    // Each interval is the previous one times ratio. The last point reaches SMAX up to rounding.
    for (int i = 1; i < jSize; i++) {
      vector[i] = vector[i - 1] + offset;
      offset *= ratio;
    } // end for i

    return vector;
  }


  /**
   * Returns the X,Y and Z coordinate values for a stretched (cubic clustering) grid.
   *
   * @return an array of size 3 (for x, y and z directions), each of which is a vector
   */
  private static double[][] makeStretchedCartesianGridCubicClustering(double xMIN, double xMAX,
                                                                       double yMIN, double yMAX, double zMIN, double zMAX, int iVerts, int j, int k, int n23d,
                                                                       double xSS1, double ySS1, double zSS1, double xSS2, double ySS2, double zSS2) throws AcrException {

    double[][] grid = new double[3][];
    grid[0] = new double[iVerts];
    grid[1] = new double[j];
    grid[2] = new double[k];
    double[] vectorX = grid[0];
    double[] vectorY = grid[1];
    double[] vectorZ = grid[2];

    double base, base1, base2, base3, base4;
    double[] constants;


    // Begin X:
    constants = getCubicPolynomialCoefficients(iVerts, xMIN, xMAX, xSS1, xSS2);
    // Each point is xMIN + s(t) with t = i/(iVerts-1). The end points are assigned exactly, so
    // rounding in the cubic cannot move them.
    base = 1.0 / (double) (iVerts - 1);
    base1 = constants[0];
    base2 = constants[1];
    base3 = constants[2];

    vectorX[0] = xMIN;
    for (int i = 1; i < iVerts - 1; i++) {
      base4 = i * base;
      vectorX[i] = xMIN + (((base1 * base4 + base2) * base4 + base3) * base4);
    }
    vectorX[iVerts - 1] = xMAX;

    // Check to see if stretch routine made negative dx's during the distribution.
    for (int i = 1; i < iVerts - 1; i++) {
      // A negative product means two neighbouring intervals have opposite signs, so the points
      // fold back. Coincident points give 0 and pass this check.
      if ((vectorX[i] - vectorX[i - 1]) * (vectorX[i + 1] - vectorX[i]) < 0.0) {
        throw new AcrException(
                "Error: Cubic clustering: Crossing X coords. Reduce X startSpacing and/or endSpacings.");
      }

    }

    // Begin y.
    constants = getCubicPolynomialCoefficients(j, yMIN, yMAX, ySS1, ySS2);
    base = 1.0 / (double) (j - 1);
    base1 = constants[0];
    base2 = constants[1];
    base3 = constants[2];

    vectorY[0] = yMIN;
    for (int i = 1; i < j - 1; i++) {
      base4 = i * base;
      vectorY[i] = yMIN + (((base1 * base4 + base2) * base4 + base3) * base4);
    }
    vectorY[j - 1] = yMAX;

    // Check to see if stretch routine made negative dy's during the distribution.
    for (int i = 1; i < j - 1; i++) {
      if ((vectorY[i] - vectorY[i - 1]) * (vectorY[i + 1] - vectorY[i]) < 0.0) {
        throw new AcrException(
                "Error: Cubic clustering: Crossing Y coords. Reduce Y startSpacing and/or endSpacings.");
      }

    }

    // Begin Z.
    if (n23d == 2) {
      vectorZ[0] = 0.0; // for 2D, it is arbitrary.
    } // end if
    else {

      constants = getCubicPolynomialCoefficients(k, zMIN, zMAX, zSS1, zSS2);
      base = 1.0 / (double) (k - 1);
      base1 = constants[0];
      base2 = constants[1];
      base3 = constants[2];

      vectorZ[0] = zMIN;
      for (int i = 1; i < k - 1; i++) {
        base4 = i * base;
        vectorZ[i] = zMIN + (((base1 * base4 + base2) * base4 + base3) * base4);
      }
      vectorZ[k - 1] = zMAX;


      // Check to see if stretch routine made negative dz's during the distribution.
      for (int i = 1; i < k - 1; i++) {
        if ((vectorZ[i] - vectorZ[i - 1]) * (vectorZ[i + 1] - vectorZ[i]) < 0.0) {
          throw new AcrException(
                  "Error: Cubic clustering: Crossing Z coords. Reduce Z startSpacing and/or endSpacings.");
        }

      }
    } // end else for the 2d|3d

    return grid;
  }


  /**
   * Solves for the coefficients a, b, c of the cubic s(t) = ((a t + b) t + c) t whose first
   * interval equals SS1 and last interval equals SS2. Returns {a, b, c, determinant}.
   */
  private static double[] getCubicPolynomialCoefficients(int num, double xMIN, double xMAX, double SS1,
                                                         double SS2) {

    // delta is the parameter step, 1/(num-1). xSS1 and xSS2 turn the two end spacings into the
    // conditions s(delta) = SS1 and s(1 - delta) = ss - SS2.
    double delta = 1.0 / (double) (num - 1);
    double ss = (xMAX - xMIN);
    double xSS1 = SS1 / delta;
    double xSS2 = (xMAX - xMIN - SS2) / (1.0 - delta);

    // The two conditions, after using s(1) = ss, become a 2 x 2 linear system in a and b, solved
    // here by Cramer's rule. DET works out to -delta(1-delta)(1-2delta), which is 0 for num = 2 or
    // 3. Finite coefficients therefore need num >= 4.
    double DET = DET2(1.0 - delta * delta, 1.0 - delta, delta * (2.0 - delta), delta);
    double a1 = DET2(ss - xSS1, 1.0 - delta, ss - xSS2, delta) / DET;
    double b1 = DET2(1.0 - delta * delta, ss - xSS1, delta * (2.0 - delta), ss - xSS2) / DET;
    // c follows from s(1) = a + b + c = ss, so the last point reaches xMAX; s(0) = 0 holds by the
    // form of the cubic.
    double c1 = ss - a1 - b1;
    return new double[]{a1, b1, c1, DET};
  }



  /**
   * Determinant of the 2x2 matrix [[a11, a12], [a21, a22]].
   */
  private static double DET2(double a11, double a12, double a21, double a22) {
    return (a11 * a22 - a12 * a21);
  }



  /**
   * Adds a periodic boundary in the given direction.
   */
  public int addPeriodicDirection(int dir) throws AcrException {

    int[] cells;
    int[] sides;
    int[] cells2;
    int[] sides2;

    Object[] getCanBe4 = new Object[4];
    // getCanBe4 comes back as {cells, sides, paired cells, paired sides}.
    makePeriodicCellsAndSides(getCanBe4, dir);
    cells = (int[]) getCanBe4[0];
    sides = (int[]) getCanBe4[1];
    cells2 = (int[]) getCanBe4[2];
    sides2 = (int[]) getCanBe4[3];

    Periodic per = Periodic.makePeriodicBoundary(_n23d, this, cells, sides, cells2,
            sides2, dir);

    _regions.add(per);

    return _regions.size() - 1;
  }

  /**
   * Adds a periodic boundary in the given direction with a tolerance, and saves it to the file
   * PERIODIC.per.
   */
  public int addPeriodicDirection(int dir, double tol) throws AcrException {

    int[] cells;
    int[] sides;
    int[] cells2;
    int[] sides2;

    Object[] getCanBe4 = new Object[4];
    makePeriodicCellsAndSides(getCanBe4, dir);
    cells = (int[]) getCanBe4[0];
    sides = (int[]) getCanBe4[1];
    cells2 = (int[]) getCanBe4[2];
    sides2 = (int[]) getCanBe4[3];

    Periodic per = Periodic.makePeriodicBoundary(_n23d, this, cells, sides, cells2,
            sides2, tol, dir);

    _regions.add(per);

    try {
      // The file is written in the working directory. A write failure is printed and the region
      // stays added.
      per.saveDataInFile(null, "PERIODIC.per");
    } catch (IOException ex) {
      ex.printStackTrace();
    }

    return _regions.size() - 1;

  }

  /**
   * Populates the object[4] with cells, sides, paired cells and paired sides required to create a
   * Periodic object.
   */
  protected void makePeriodicCellsAndSides(Object[] getCanBe4, int dir) throws AcrException {

    int[] cells;
    int[] sides;
    int[] pairedCells;
    int[] pairedSides;


    int sizeI, sizeJ, sizeK;
    int sizeX, n1, n2, n3, n;
    int upLim;


    sizeI = _imax - 2;
    sizeJ = _jmax - 2;
    sizeK = ((2 == _n23d) ? 1 : (_kmax - 2));

    // sizeX is the number of field points on one face normal to dir.
    if (0 == dir) {
      sizeX = sizeJ * sizeK;
    } else if (1 == dir) {
      sizeX = sizeI * sizeK;
    } else if (2 == dir) {
      if (2 == _n23d)
        throw new AcrException("Periodic in Z cannot be applied to 2D datasets.");
      sizeX = sizeI * sizeJ;
    } else
      throw new AcrException("PERIOdic: unknown direction supplied.");


    // Initialize the arrays
    cells = new int[sizeX];
    sides = new int[sizeX];
    pairedCells = new int[sizeX];
    pairedSides = new int[sizeX];


    // First the X or I direction
    if (0 == dir) {
      n = 0;
      upLim = sizeI - 1;
      for (n2 = 0; n2 < sizeK; n2++) {
        for (n3 = 0; n3 < sizeJ; n3++) {
          // Field numbering matches createNBRS, m = (sizeJ*k + j)*sizeI + i. Sides are 0-based:
          // 0/1 are -I/+I, 2/3 are -J/+J, 4/5 are -K/+K. Example: sizeI = 3, sizeJ = 2 pairs m 0
          // with 2 and m 3 with 5.
          cells[n] = (sizeJ * n2 + n3) * sizeI + 0;
          sides[n] = 0;

          pairedCells[n] = (sizeJ * n2 + n3) * sizeI + upLim;
          pairedSides[n] = 1;
          n++;
        }
      }
    }

    // Now do the Y or J direction...
    else if (1 == dir) {
      n = 0;
      upLim = sizeJ - 1;
      for (n2 = 0; n2 < sizeK; n2++) {
        for (n1 = 0; n1 < sizeI; n1++) {
          cells[n] = (sizeJ * n2 + 0) * sizeI + n1;
          sides[n] = 2;

          pairedCells[n] = (sizeJ * n2 + upLim) * sizeI + n1;
          pairedSides[n] = 3;
          n++;
        }
      }
    }

    // Now do the Z or K direction...
    else if (2 == dir) {
      n = 0;
      upLim = sizeK - 1;
      for (n3 = 0; n3 < sizeJ; n3++) {
        for (n1 = 0; n1 < sizeI; n1++) {
          cells[n] = (sizeJ * 0 + n3) * sizeI + n1;
          sides[n] = 4;

          pairedCells[n] = (sizeJ * upLim + n3) * sizeI + n1;
          pairedSides[n] = 5;
          n++;
        }
      }
    }

    getCanBe4[0] = cells;
    getCanBe4[1] = sides;
    getCanBe4[2] = pairedCells;
    getCanBe4[3] = pairedSides;

  }


  public int getNumberOfPostprocessingElements() {
    // Elements join neighbouring points, so the count is (imax-1)(jmax-1), times (kmax-1) in 3D,
    // which equals _ncrn.
    int num = (_imax - 1) * (_jmax - 1) * (_n23d == 3 ? (_kmax - 1) : 1);
    return num;
  }

  /**
   * Gets an array of the nodes of every postprocessing element (4 per element in 2D, 8 in 3D).
   * The array is cached after it is first built.
   *
   * @return a cached array of integers that define all elements for this dataset, or null on
   * error.
   */
  public int[] getPostprocessingMesh() {

    // Built once and cached. After a failure nothing is cached, so the next call tries again.
    if (null == _triangleList) {

      int limI = _imax - 1;
      int limJ = _jmax - 1;
      int limK = (_n23d == 3) ? _kmax - 1 : 1;

      int cLen = (_n23d == 3 ? 8 : 4) * limI * limJ * limK;
      int[] tList = new int[cLen];

      int ptr = 0;
      int i, j, k;
      try {
        for (k = 0; k < limK; k++) {
          for (j = 0; j < limJ; j++) {
            for (i = 0; i < limI; i++) {
              // Entries are m indices from getNode, so the list indexes flow-variable arrays.
              tList[ptr++] = getNode(i, j, k);
              tList[ptr++] = getNode(i + 1, j, k);
              tList[ptr++] = getNode(i + 1, j + 1, k);
              tList[ptr++] = getNode(i, j + 1, k);
              if (_n23d == 3) {
                tList[ptr++] = getNode(i, j, k + 1);
                tList[ptr++] = getNode(i + 1, j, k + 1);
                tList[ptr++] = getNode(i + 1, j + 1, k + 1);
                tList[ptr++] = getNode(i, j + 1, k + 1);
              } // end if

            } // end for i
          } // end for j
        } // end for k
      } catch (AcrException e) {
        e.printStackTrace();
        return null;

      } // end catch

      _triangleList = tList;
    } // end if

    return _triangleList;
  }

  /**
   * Produces a 2D Cartesian DataSet from a k-plane of vertices of this dataset. Only the
   * coordinates are copied.
   *
   * @param pos k position where the slice is to be taken from the original dataset.
   * @return the 2D dataset.
   */
  public DataSet make3Dto2DDataSet(int pos) throws AcrException {

    // create an empty dataset.
    int dim = 2;
    int ngeo = 0;
    // pos selects a vertex plane and must lie in 0.._kmax-2.
    int ix = (_imax - 1);
    int jx = (_jmax - 1);
    int kx = 1;
    StructuredDataSet cdSet =
            new StructuredDataSet(dim, ngeo, _imax, _jmax, kx);
    cdSet.createNCORN();
    cdSet.createNBRS();
    cdSet.createNFACE();
    cdSet.createLINK();

    int len = ix * jx;
    int i, j, k, count;

    // Only X and Y are copied; Z is set to zero and no angles are copied, since ngeo is 0.
    cdSet._xc[0] = new double[len];
    cdSet._xc[1] = new double[len];
    cdSet._xc[2] = new double[len];

    count = 0;
    for (j = 0; j < jx; j++) {
      for (i = 0; i < ix; i++) {
        k = (jx * pos + j) * ix + i; // vertex index in the k = pos plane
        cdSet._xc[0][count] = this._xc[0][k];
        cdSet._xc[1][count] = this._xc[1][k];
        count++;
      }
    }

    for (i = 0; i < len; i++)
      cdSet._xc[2][i] = 0.0;

    cdSet.gXC2XP();
    cdSet.makeBoundingBox();
    cdSet._mtype = new int[cdSet._nmax];

    return cdSet;
  }

  /**
   * Creates an unstructured dataset by joining two periodic boundaries and removing the duplicate
   * vertices on the positive side.
   *
   * @param dir       the direction in which it is being done.
   * @param tolerance the allowed relative mismatch between the joined vertices.
   * @return the joined dataset.
   */

  public DataSet makeDataSetByJoiningPeriodicBoundary(int dir, double tolerance)
          throws AcrException {

    if (0 > dir || 2 < dir)
      throw new AcrException(
              "makeDataSetByJoiningPeriodicBoundary: Bad argument: dir = " + dir);

    if (2 == _n23d && 2 == dir)
      throw new AcrException(
              "makeDataSetByJoiningPeriodicBoundary: cannot take K direction for 2D dataset.");


    int limI = _imax - 1;
    int limJ = _jmax - 1;
    int limK = (3 == _n23d) ? (_kmax - 1) : 1;

    int maxI = _imax - 2;
    int maxJ = _jmax - 2;
    int maxK = (3 == _n23d) ? (_kmax - 2) : 1;

    int ncrn = -_ncrn;
    int facePos;
    // facePos is the number of vertices on one face normal to dir. Example 2D: limI = 4, limJ = 3,
    // dir 0 gives facePos = 3 and newcrn = 12 - 3 = 9.
    if (1 == dir)
      facePos = limI * limK;
    else if (0 == dir)
      facePos = limJ * limK;
    else
      facePos = limI * limJ;
    int newcrn = _ncrn - facePos;

    int posI = -1, posJ = -1, posK = -1;
    double totalDiff = 0;
    int i, j, k;
    int neLimI, neLimJ, neLimK;

    int cCell;


    /*
     * Sum the distances between matching vertices on the two ends and set up the vertex limits
     * of the joined grid, which has one layer less in the given direction.
     */

    if (0 == dir) {
      // The joined grid drops the last vertex layer in dir. Its cells reach the first layer again
      // through cyclic indexing.
      neLimI = limI - 1;
      neLimJ = limJ;
      neLimK = limK;

      for (k = 0; k < limK; k++) {
        for (j = 0; j < limJ; j++) {
          posI = (limJ * k + j) * limI + 0;
          // Vertex column 0 is compared with column maxI = limI - 1, the last one.
          cCell = (limJ * k + j) * limI + maxI;

          totalDiff += Math.abs(this._xc[0][cCell] - this._xc[0][posI])
                  + Math.abs(this._xc[1][cCell] - this._xc[1][posI])
                  + Math.abs(this._xc[2][cCell] - this._xc[2][posI]);
        }

      } // kk

    } // I- direction

    else if (1 == dir) {
      neLimI = limI;
      neLimJ = limJ - 1;
      neLimK = limK;

      for (k = 0; k < limK; k++) {
        for (i = 0; i < limI; i++) {
          posI = (limJ * k + 0) * limI + i;
          cCell = (limJ * k + maxJ) * limI + i;

          totalDiff += Math.abs(this._xc[0][cCell] - this._xc[0][posI])
                  + Math.abs(this._xc[1][cCell] - this._xc[1][posI])
                  + Math.abs(this._xc[2][cCell] - this._xc[2][posI]);
        }
      }

    } // J-direction

    else {
      neLimI = limI;
      neLimJ = limJ;
      neLimK = limK - 1;

      for (j = 0; j < limJ; j++) {
        for (i = 0; i < limI; i++) {
          posI = (limJ * 0 + j) * limI + i;
          cCell = (limJ * maxK + j) * limI + i;

          totalDiff += Math.abs(this._xc[0][cCell] - this._xc[0][posI])
                  + Math.abs(this._xc[1][cCell] - this._xc[1][posI])
                  + Math.abs(this._xc[2][cCell] - this._xc[2][posI]);
        }
      }

    } // K direction



    // The absolute differences are summed over all face pairs and divided by the summed extents.
    // The measure therefore grows with the number of face vertices, not only with the mismatch per
    // vertex.
    double relativeError = totalDiff / (this.getLengthX() + this.getLengthY() + this.getLengthZ());

    if (relativeError > tolerance)
      throw new AcrException(
              "makeDataSetByJoiningPeriodicBoundary: Error merging vertices within tolerance: error level = "
                      + relativeError + " : " + tolerance);


    double[] newxc = new double[newcrn];
    double[] newyc = new double[newcrn];
    double[] newzc = new double[newcrn];
    int n3D = (3 == _n23d) ? 1 : 0;
    int ncornDim = (n3D != 0) ? 8 : 4;
    int[] newLcrn = new int[this._nfld * ncornDim];

    int ii, jj, kk, cPos, cell;

    // copy the vertices that remain
    cell = 0;
    for (kk = 0; kk < neLimK; kk++) {
      for (jj = 0; jj < neLimJ; jj++) {
        for (ii = 0; ii < neLimI; ii++) {
          cCell = (limJ * kk + jj) * limI + ii;
          newxc[cell] = this._xc[0][cCell];
          newyc[cell] = this._xc[1][cCell];
          newzc[cell] = this._xc[2][cCell];
          cell++;
        } // ii
      } // jj
    } // kk

    // Now construct the lcrn array, wrapping the last layer onto the first
    cPos = 0;
    // Cells keep their field order. getVertex3Cyclic maps an index equal to neLim* back to 0, so
    // the last cell layer uses the first layer's vertices; e.g. with neLimI = 3, ii + 1 = 3
    // becomes 0.
    for (kk = 0; kk < maxK; kk++) {
      for (jj = 0; jj < maxJ; jj++) {
        for (ii = 0; ii < maxI; ii++) {

          newLcrn[cPos++] = getVertex3Cyclic(ii, jj, kk, neLimI, neLimJ, neLimK);
          newLcrn[cPos++] = getVertex3Cyclic(ii + 1, jj, kk, neLimI, neLimJ, neLimK);
          newLcrn[cPos++] = getVertex3Cyclic(ii + 1, jj + 1, kk, neLimI, neLimJ, neLimK);
          newLcrn[cPos++] = getVertex3Cyclic(ii, jj + 1, kk, neLimI, neLimJ, neLimK);

          if (n3D != 0) {
            newLcrn[cPos++] = getVertex3Cyclic(ii, jj, kk + 1, neLimI, neLimJ, neLimK);
            newLcrn[cPos++] = getVertex3Cyclic(ii + 1, jj, kk + 1, neLimI, neLimJ, neLimK);
            newLcrn[cPos++] = getVertex3Cyclic(ii + 1, jj + 1, kk + 1, neLimI, neLimJ, neLimK);
            newLcrn[cPos++] = getVertex3Cyclic(ii, jj + 1, kk + 1, neLimI, neLimJ, neLimK);

          } // end if 3D
        } // ii
      } // jj
    } // kk; all the interior points are done now




    DataSet dataSet = new UnstructuredDataSet(this.getDim(), 4, this.getCoordinateSystem());

    dataSet._nfld = this._nfld; // same number
    dataSet._ncrn = newcrn;
    dataSet._m2tx = new int[_nfld];
    dataSet._m2cx = new int[_nfld];
    dataSet._m2nx = new int[_nfld];

    for (int pl = 0; pl < _nfld; pl++) {
      // Same type codes as the structured constructor, with 6 or 4 neighbours per field cell.
      dataSet._m2tx[pl] = (n3D != 0) ? (5) : (1);
      dataSet._m2cx[pl] = (n3D != 0) ? (8) : (4);
      dataSet._m2nx[pl] = (n3D != 0) ? (6) : (4);
    } // end pl

    dataSet._lcrn = newLcrn;
    dataSet._lengthLcrn = dataSet._lcrn.length;

    // These run after the per-cell counts and _lcrn are set, since the offsets are sums of those
    // counts.
    dataSet.createM2CC();
    dataSet.createM2NC();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    // Set up dataset parameters
    dataSet._xc[0] = newxc;
    dataSet._xc[1] = newyc;
    dataSet._xc[2] = newzc;

    // Copy over the thetas...if they exist...
    if (isCylindrical()) {
      double[] newtc = new double[newcrn];
      cPos = 0;
      for (kk = 0; kk < neLimK; kk++) {
        for (jj = 0; jj < neLimJ; jj++) {
          for (ii = 0; ii < neLimI; ii++) {
            cCell = (limJ * kk + jj) * limI + ii;
            newtc[cPos++] = this._thetac[cCell];
          } // ii
        } // jj
      } // kk

      dataSet._thetac = newtc;

    } // end if iscylindrical

    dataSet.gXC2XP();
    // The extent is taken over rather than recomputed. The dropped layer matched the kept one
    // within tolerance.
    dataSet._llcX = this._llcX;
    dataSet._llcY = this._llcY;
    dataSet._llcZ = this._llcZ;
    dataSet._urcX = this._urcX;
    dataSet._urcY = this._urcY;
    dataSet._urcZ = this._urcZ;

    // Copy over the material Types
    dataSet._mtype = this._mtype;


    // field cells keep their numbers
    int[] cellMap = new int[this._nfld];
    // Identity map: field cells keep their numbers in the joined dataset.
    for (int tk = 0; tk < this._nfld; tk++)
      cellMap[tk] = tk;


    // Now transfer all the regions
    for (int tk = 0; tk < this.getNumberOfRegions(); tk++) {
      try {
        // A region that fails to transfer is printed and skipped; the others are still
        // transferred.
        UnstructuredDataSet.TransferRegionToDataSet(dataSet, this.getRegion(tk), cellMap);
      } catch (Exception rEx) {
        rEx.printStackTrace();
      }
    }

    return dataSet;
  }


  /**
   * Creates a swirler grid of blades spiralling along Z, then straightens the intermediate K
   * layers onto the radius of the bottom layer.
   */
  public static DataSet makeNewSwirlerDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                              int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                              double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                              double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                              boolean anglesInDegrees, double pitch, int numberOfBlades, double bladeThickness)
          throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }

    int nTheta = nx - 1;
    // Each blade adds one blade interval plus nTheta passage intervals, and one more vertex closes
    // the ring. Example: nx = 5 and 3 blades gives nTheta = 4 and ilen = 16 vertices, so the
    // dataset is built with 17 points in I.
    int ilen = (nTheta + 1) * numberOfBlades + 1;
    int jlen = ny - 1;
    int klen = nz - 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, ilen + 1, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    double[][] grid = makeSpiralCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, nTheta, jlen, klen, dim,
            numberOfBlades, bladeThickness, ilen);
    // Distributions come back as angles, radii and Z levels, in that index order.
    double[] zs = grid[2];
    double[] rs = grid[1];
    double[] thetas = grid[0];

    int node = -1;
    // rotation per K layer
    double twistPerLayer = (anglesInDegrees ? Math.toRadians(360.0) : 2.0 * Math.PI)
            * ((zMax - zMin) / pitch) / (klen - 1);
    // One full turn per pitch of axial length, spread over klen - 1 layers. Both angle branches
    // give 2 pi, so the twist is in radians. Example: length 2, pitch 4 and klen = 11 give pi/10
    // per layer.
    for (int k = 0; k < klen; k++) {
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          // Angles are read in reverse, matching the flipped sectorial order used for shape 1.
          int ithetaFlipped = ilen - 1 - i;
          double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
          double xx = rs[j] * Math.cos(theta + k * twistPerLayer);
          double yy = rs[j] * Math.sin(theta + k * twistPerLayer);
          node++;
          px[node] = xx;
          py[node] = yy;
          pz[node] = (dim == 2) ? 0.0 : zs[k];
        }
      }
    }

    // place the intermediate layers on the straight line between bottom and top, scaled to the
    // bottom radius
    for (int i = 0; i < ilen; i++) {
      for (int j = 0; j < jlen; j++) {
        // bottom is the vertex on layer k = 0 and top the same (i,j) on layer klen - 1. Both keep
        // their twisted positions.
        int bottom = j * ilen + i;
        int top = (jlen * (klen - 1) + j) * ilen + i;
        double x0 = px[bottom];
        double dx = (px[top] - x0) / (klen - 1);
        double y0 = py[bottom];
        double dy = (py[top] - y0) / (klen - 1);
        double r0 = Math.sqrt(x0 * x0 + y0 * y0);
        int nv2 = bottom;
        for (int k = 1; k < klen - 1; k++) {
          nv2 += ilen * jlen;
          System.out.print("          k = " + k + "; nv2 = " + nv2 + "; ");
          double xLine = x0 + k * dx;
          double yLine = y0 + k * dy;
          double rLine = Math.sqrt(xLine * xLine + yLine * yLine);
          // Points on the straight bottom-to-top chord are pushed out to the bottom radius r0.
          // This needs a chord that avoids the axis, where rLine would be 0.
          px[nv2] = xLine * r0 / rLine;
          py[nv2] = yLine * r0 / rLine;
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    return dataSet;
  }

  /**
   * Creates a grid of blades spiralling along Z.
   */
  public static DataSet makeSpiralDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                          int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                          double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                          double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                          boolean anglesInDegrees, double pitch, int numberOfBlades, double bladeThickness)
          throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }

    int nTheta = nx - 1;
    int ilen = (nTheta + 1) * numberOfBlades + 1;
    int jlen = ny - 1;
    int klen = nz - 1;

    // Same counting as makeNewSwirlerDataSet, without the straightening pass.
    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, ilen + 1, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    double[][] grid = makeSpiralCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, nTheta, jlen, klen, dim,
            numberOfBlades, bladeThickness, ilen);
    double[] zs = grid[2];
    double[] rs = grid[1];
    double[] thetas = grid[0];

    int node = -1;
    // rotation per K layer
    double twistPerLayer = (anglesInDegrees ? Math.toRadians(360.0) : 2.0 * Math.PI)
            * ((zMax - zMin) / pitch) / (klen - 1);
    for (int k = 0; k < klen; k++) {
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          int ithetaFlipped = ilen - 1 - i;
          double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
          double xx = rs[j] * Math.cos(theta + k * twistPerLayer);
          double yy = rs[j] * Math.sin(theta + k * twistPerLayer);
          node++;
          px[node] = xx;
          py[node] = yy;
          pz[node] = (dim == 2) ? 0.0 : zs[k];
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    return dataSet;
  }

  /**
   * Returns the theta (degrees), radius and z distributions for a bladed spiral grid. Each blade
   * occupies one theta interval followed by nTheta passage intervals.
   */
  private static double[][] makeSpiralCartesianGrid(double xMIN, double xMAX, double yMIN, double yMAX,
                                                    double zMIN, double zMAX, int nTheta, int j, int k, int n23d,
                                                    int numberOfBlades, double bladeThickness, int iVerts)
          throws AcrException {
    double[][] grid = new double[3][];
    grid[0] = new double[iVerts];
    grid[1] = new double[j];
    grid[2] = new double[k];

    // Blade thickness is an arc length at the inner radius yMIN. The ring is shared between blades
    // and passages so the steps add up to 360. Example: yMIN = 1, thickness 0.1, 4 blades, nTheta
    // = 4 gives bladeAngle 5.73 and passageAngle 21.07; 4*5.73 + 16*21.07 = 360.
    double passageAngle = 360.0 * (2.0 * Math.PI * yMIN - numberOfBlades * bladeThickness)
            / (2.0 * Math.PI * yMIN) / numberOfBlades / nTheta;
    double dr = (yMAX - yMIN) / (j - 1);
    // In 2D there is a single Z level, so the spacing is 0 and zMIN is used.
    double dz = n23d == 3 ? (zMAX - zMIN) / (k - 1) : 0.0;
    double bladeAngle = 360.0 * bladeThickness / (2.0 * Math.PI * yMIN);

    int n = 0;
    for (int blade = 0; blade < numberOfBlades; blade++) {
      if (n == 0) {
        grid[0][n] = xMIN + bladeAngle;
      } else {
        grid[0][n] = grid[0][n - 1] + bladeAngle;
      }
      n++;
      for (int t = 0; t < nTheta; t++) {
        grid[0][n] = grid[0][n - 1] + passageAngle;
        n++;
      }
    }
    // The entry before this one is xMIN + 360. This last entry, xMIN + bladeAngle, is one blade
    // step further, taken modulo 360.
    grid[0][n] = xMIN + bladeAngle;

    for (int jj = 0; jj < j; jj++) {
      grid[1][jj] = dr * jj + yMIN;
    }
    for (int kk = 0; kk < k; kk++) {
      grid[2][kk] = dz * kk + zMIN;
    }
    return grid;
  }

  /**
   * Creates a radial swirler grid: a plain radial hub region up to nInner radial points, then
   * vanes twisted by twistAngle between the inner and outer radii.
   */
  public static DataSet makeRadialSwirlerDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                                 int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                                 double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                                 double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                                 boolean anglesInDegrees, int numberOfVanes, double vaneThickness, double twistAngle,
                                                 int nInner, int nVaneCells) throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }

    int nTheta = nx - 1;
    // The first vane has nVaneCells + 1 angle entries and every later vane nVaneCells, each
    // followed by nTheta passage entries. In total: (nTheta + nVaneCells) * vanes + 1 = ilen.
    int ilen = (nTheta + nVaneCells) * numberOfVanes + 1;
    int jlen = ny - 1;
    int klen = nz - 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, ilen + 1, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    double[][] grid = makeRadialSwirlerCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, nTheta, jlen, klen,
            dim, numberOfVanes, vaneThickness, ilen, twistAngle, nInner, nVaneCells);
    double[] zs = grid[2];
    double[] rs = grid[1];
    double[] thetas = grid[0];

    int node = -1;
    // twistAngle is always taken in degrees, whatever anglesInDegrees says.
    double twistStep = twistAngle * Math.PI / (180.0 * (jlen - 1 - nInner));
    for (int k = 0; k < klen; k++) {
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          int ithetaFlipped = ilen - 1 - i;
          double vaneSpan = vaneThickness * (1.0 / rs[nInner] - 1.0 / rs[jlen - 1]);
          double thetaShift;
          if (ithetaFlipped % (nTheta + 1) == 0) {
            thetaShift = vaneThickness * (1.0 / rs[nInner] - 1.0 / rs[jlen - 1]) / nVaneCells;
          } else {
            thetaShift = vaneSpan / (nTheta - 1);
          }
          if (ithetaFlipped % (nTheta + 1) == 0) {
            thetaShift = 0.0;
          }
          double xx;
          double yy;
          if (j < nInner) {
            double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
            xx = rs[j] * Math.cos(theta);
            yy = rs[j] * Math.sin(theta);
          } else {
            double rIn = yMin;
            double rOut = yMax;
            double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
            double xIn = rIn * Math.cos(theta);
            double yIn = rIn * Math.sin(theta);
            // (jlen - nInner - 1) * twistStep is exactly twistAngle in radians, so the outer end
            // of each vane line is rotated by the full twist.
            double thetaOut = (jlen - nInner - 1) * twistStep
                    + (anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped]);
            double xOut = rOut * Math.cos(thetaOut + thetaShift);
            double yOut = rOut * Math.sin(thetaOut + thetaShift);
            // The fraction runs from 0 at j = nInner (on the inner radius yMin) to 1 at j = jlen -
            // 1 (on yMax).
            xx = xIn + (double) (j - nInner) / (jlen - nInner - 1) * (xOut - xIn);
            yy = yIn + (double) (j - nInner) / (jlen - nInner - 1) * (yOut - yIn);
          }
          node++;
          px[node] = xx;
          py[node] = yy;
          pz[node] = (dim == 2) ? 0.0 : zs[k];
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    return dataSet;
  }

  /**
   * Returns the theta, radius and z distributions for a radial swirler grid.
   */
  private static double[][] makeRadialSwirlerCartesianGrid(double xMIN, double xMAX, double yMIN, double yMAX,
                                                           double zMIN, double zMAX, int nTheta, int j, int k, int n23d,
                                                           int numberOfVanes, double vaneThickness, int iVerts, double twistAngle,
                                                           int nInner, int nVaneCells) throws AcrException {
    double[][] grid = new double[3][];
    grid[0] = new double[iVerts];
    grid[1] = new double[j];
    grid[2] = new double[k];

    double totalVaneThickness = numberOfVanes * vaneThickness;
    double thetaRange = xMAX - xMIN;
    double passageAngle = thetaRange * (2.0 * Math.PI * yMIN - totalVaneThickness)
            / (2.0 * Math.PI * yMIN) / numberOfVanes / nTheta;
    double dr = (yMAX - yMIN) / (j - nInner);
    // The hub radii run from 0 up to exactly yMIN at jj = nInner - 1, which needs nInner >= 2.
    double drInner = yMIN / (nInner - 1);
    // Outer radial steps: j - nInner intervals from yMIN to yMAX.
    double dz = n23d == 3 ? (zMAX - zMIN) / (k - 1) : 0.0;
    double vaneAngle = thetaRange * vaneThickness / (2.0 * Math.PI * yMIN) / nVaneCells;

    int n = 0;
    for (int vane = 0; vane < numberOfVanes; vane++) {
      if (n == 0) {
        for (int v = 0; v <= nVaneCells; v++) {
          grid[0][n] = xMIN + v * vaneAngle;
          n++;
        }
      } else {
        for (int v = 0; v < nVaneCells; v++) {
          grid[0][n] = grid[0][n - 1] + vaneAngle;
          n++;
        }
      }
      for (int t = 0; t < nTheta; t++) {
        grid[0][n] = grid[0][n - 1] + passageAngle;
        n++;
      }
    }

    // Example: yMIN = 1, yMAX = 3, j = 6, nInner = 3 gives radii 0, 0.5, 1, then 1.667, 2.333, 3.
    for (int jj = 0; jj < j; jj++) {
      if (jj < nInner) {
        grid[1][jj] = drInner * jj;
      } else {
        grid[1][jj] = dr * (jj - nInner + 1) + yMIN;
      }
    }
    for (int kk = 0; kk < k; kk++) {
      grid[2][kk] = dz * kk + zMIN;
    }
    return grid;
  }

  /**
   * Creates a cylindrical section whose radius shrinks linearly along K down to outletRadius. The
   * grid is also written to the file "temp.grd".
   */
  public static DataSet makeConvergingSectionDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                                     int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                                     double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                                     double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                                     boolean anglesInDegrees, double outletRadius) throws AcrException, IOException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }

    int ilen = nx - 1;
    int jlen = ny - 1;
    int klen = (dim == 3) ? nz - 1 : 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    double[][] grid = makeUniformCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim);
    double[] zs = grid[2];
    double[] rs = grid[1];
    double[] thetas = grid[0];

    int node = -1;
    // Radius scales linearly from 1 at k = 0 to outletRadius/yMax at the last layer. Example: yMax
    // = 2, outlet 1, klen = 5 gives scales 1, 0.875, 0.75, 0.625, 0.5.
    double contraction = 1.0 - outletRadius / yMax;
    for (int k = 0; k < klen; k++) {
      double scale = 1.0 - contraction * ((klen > 1) ? (double) k / (klen - 1) : 0.0);
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          int ithetaFlipped = ilen - 1 - i;
          double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
          double r = rs[j] * scale;
          double xx = r * Math.cos(theta);
          double yy = r * Math.sin(theta);
          node++;
          px[node] = xx;
          py[node] = yy;
          pz[node] = (dim == 2) ? 0.0 : zs[k];
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    // Writes temp.grd in the working directory, replacing any file of that name.
    dataSet.write("temp");
    return dataSet;
  }

  /**
   * Creates a box made of stacked sections; within each section the X,Y distributions are
   * interpolated linearly between its bottom and top outlines. The grid is also written to the
   * file "temp.grd".
   */
  public static DataSet make3DBoxDataSet(int dim, int extra, int coords, int nx, int ny, int[] sectionCells,
                                         int stretchl, double[] xMins, double[] yMins, double[] zLevels, double[] xMaxs,
                                         double[] yMaxs, double xRatio, double yRatio, double zRatio, double xSS1, double ySS1,
                                         double zSS1, double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                         boolean anglesInDegrees, int nz, int numberOfSections) throws AcrException, IOException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }
    // zLevels needs numberOfSections entries, one per outline.
    double zTop = zLevels[zLevels.length - 1];
    if (dim == 2) {
      nz = 1;
    }

    int ilen = nx - 1;
    int jlen = ny - 1;
    int klen = (dim == 3) ? nz - 1 : 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    int node = -1;
    for (int s = 0; s < numberOfSections - 1; s++) {
      double xMinLo = xMins[s];
      double xMinHi = xMins[s + 1];
      double xMaxLo = xMaxs[s];
      double xMaxHi = xMaxs[s + 1];
      double yMinLo = yMins[s];
      double yMinHi = yMins[s + 1];
      double yMaxLo = yMaxs[s];
      double yMaxHi = yMaxs[s + 1];
      double zLo = zLevels[s];
      double zHi = zLevels[s + 1];
      // nLayer is the number of vertex layers in section s, one more than its cells.
      int nLayer = sectionCells[s] + 2 - 1;

      double[][] bottom;
      double[][] top;
      if (stretchl == 0) {
        bottom = makeUniformCartesianGrid(xMinLo, xMaxLo, yMinLo, yMaxLo, zLo, zHi, ilen, jlen, nLayer, dim);
        top = makeUniformCartesianGrid(xMinHi, xMaxHi, yMinHi, yMaxHi, zLo, zHi, ilen, jlen, nLayer, dim);
      } else if (stretchl == 1) {
        bottom = makeStretchedCartesianGridGeometricRatio(xMinLo, xMaxLo, yMinLo, yMaxLo, zLo, zHi, ilen, jlen,
                nLayer, dim, xRatio, yRatio, zRatio);
        top = makeStretchedCartesianGridGeometricRatio(xMinHi, xMaxHi, yMinHi, yMaxHi, zLo, zHi, ilen, jlen,
                nLayer, dim, xRatio, yRatio, zRatio);
      } else if (stretchl == 2) {
        bottom = makeStretchedCartesianGridCubicClustering(xMinLo, xMaxLo, yMinLo, yMaxLo, zLo, zHi, ilen, jlen,
                nLayer, dim, xSS1, ySS1, zSS1, xSS2, ySS2, zSS2);
        top = makeStretchedCartesianGridCubicClustering(xMinHi, xMaxHi, yMinHi, yMaxHi, zLo, zHi, ilen, jlen,
                nLayer, dim, xSS1, ySS1, zSS1, xSS2, ySS2, zSS2);
      } else {
        throw new AcrException("ERROR: creating Structured Grid. Unsupported StretchFunctionType.");
      }

      double[] bx = bottom[0];
      double[] by = bottom[1];
      double[] bz = bottom[2];
      double[] tx = top[0];
      double[] ty = top[1];

      // the first layer of later sections is the last layer of the previous one
      int kStart = 0;
      if (s > 0) {
        kStart = 1;
      }
      // Later sections skip their first layer. The total is 1 + the sum of sectionCells, which
      // must equal klen (nz - 1) to fill px exactly.
      for (int k = kStart; k < nLayer; k++) {
        // f goes from 0 at the section's bottom outline to 1 at its top. Z comes from the bottom
        // grid alone.
        double f = (double) k / (nLayer - 1);
        for (int j = 0; j < jlen; j++) {
          for (int i = 0; i < ilen; i++) {
            node++;
            px[node] = bx[i] + (tx[i] - bx[i]) * f;
            py[node] = by[j] + (ty[j] - by[j]) * f;
            pz[node] = (dim == 2) ? 0.0 : bz[k];
          }
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    dataSet.write("temp");
    return dataSet;
  }

  /**
   * Creates a box whose X,Y distributions are interpolated linearly along K between the bottom
   * rectangle (xMin..xMax, yMin..yMax) and the top rectangle.
   */
  public static DataSet makeRectangularBoxDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                                  int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                                  double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                                  double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                                  boolean anglesInDegrees, double topXMin, double topXMax, double topYMin, double topYMax)
          throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }
    if (dim == 2) {
      nz = 1;
      zMin = 0.0;
      zMax = 0.0;
    }

    int ilen = nx - 1;
    int jlen = ny - 1;
    int klen = (dim == 3) ? nz - 1 : 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];

    double[][] bottom;
    double[][] top;
    if (stretchl == 0) {
      bottom = makeUniformCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim);
      top = makeUniformCartesianGrid(topXMin, topXMax, topYMin, topYMax, zMin, zMax, ilen, jlen, klen, dim);
    } else if (stretchl == 1) {
      bottom = makeStretchedCartesianGridGeometricRatio(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim,
              xRatio, yRatio, zRatio);
      top = makeStretchedCartesianGridGeometricRatio(topXMin, topXMax, topYMin, topYMax, zMin, zMax, ilen, jlen,
              klen, dim, xRatio, yRatio, zRatio);
    } else if (stretchl == 2) {
      bottom = makeStretchedCartesianGridCubicClustering(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim,
              xSS1, ySS1, zSS1, xSS2, ySS2, zSS2);
      top = makeStretchedCartesianGridCubicClustering(topXMin, topXMax, topYMin, topYMax, zMin, zMax, ilen, jlen,
              klen, dim, xSS1, ySS1, zSS1, xSS2, ySS2, zSS2);
    } else {
      throw new AcrException("ERROR: creating Structured Grid. Unsupported StretchFunctionType.");
    }

    double[] bx = bottom[0];
    double[] by = bottom[1];
    double[] bz = bottom[2];
    double[] tx = top[0];
    double[] ty = top[1];

    int node = -1;
    for (int k = 0; k < klen; k++) {
      // f goes from 0 on the bottom rectangle to 1 on the top one. Z values come from the bottom
      // grid only.
      double f = (klen > 1) ? (double) k / (klen - 1) : 0.0;
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          node++;
          px[node] = bx[i] + (tx[i] - bx[i]) * f;
          py[node] = by[j] + (ty[j] - by[j]) * f;
          pz[node] = (dim == 2) ? 0.0 : bz[k];
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    return dataSet;
  }

  /**
   * Creates an O-type grid around an airfoil: the first J line follows the airfoil spline, the
   * outer J line is a circle, and the lines in between are spaced by the geometric ratio.
   * Returns null if the spline cannot be evaluated.
   */
  public static DataSet makeStructuredOTypeAirfoilDataSet(int dim, int extra, int coords, int nx, int ny, int nz,
                                                          int stretchl, double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
                                                          double xRatio, double yRatio, double zRatio, double xSS1, double ySS1, double zSS1,
                                                          double xSS2, double ySS2, double zSS2, int shape, boolean nodesOption,
                                                          boolean anglesInDegrees, Spline2D airfoilSpline, double radialRatio)
          throws AcrException {

    if (nodesOption) {
      throw new AcrException("StructuredDataSet: NODES option not implemented.");
    }
    if (dim == 2) {
      nz = 1;
      zMin = 0.0;
      zMax = 0.0;
    }

    int ilen = nx - 1;
    int jlen = ny - 1;
    int klen = (dim == 3) ? nz - 1 : 1;

    StructuredDataSet dataSet = new StructuredDataSet(dim, coords, nx, ny, nz);
    dataSet.createNCORN();
    dataSet.createNBRS();
    dataSet.createNFACE();
    dataSet.createLINK();

    int ncrn = ilen * jlen * klen;
    double[] px = new double[ncrn];
    double[] py = new double[ncrn];
    double[] pz = new double[ncrn];
    double[] ptheta = new double[ncrn];

    double[][] grid;
    if (stretchl == 0) {
      grid = makeUniformCartesianGrid(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim);
    } else if (stretchl == 1) {
      grid = makeStretchedCartesianGridGeometricRatio(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim,
              xRatio, yRatio, zRatio);
    } else if (stretchl == 2) {
      grid = makeStretchedCartesianGridCubicClustering(xMin, xMax, yMin, yMax, zMin, zMax, ilen, jlen, klen, dim,
              xSS1, ySS1, zSS1, xSS2, ySS2, zSS2);
    } else {
      throw new AcrException("ERROR: creating Structured Grid. Unsupported StretchFunctionType.");
    }

    // Only the Cartesian system with shape 1 is built; anything else is rejected after the grid is
    // made.
    if (coords != 0) {
      throw new AcrException("StructuredDataSet: Unsupported Coordinate System.");
    }
    if (shape != 1) {
      throw new AcrException("StructuredDataSet: Unsupported Shape.");
    }

    double[] zs = grid[2];
    double[] rs = grid[1];
    double[] thetas = grid[0];

    // start from a cylindrical grid
    int node = -1;
    for (int k = 0; k < klen; k++) {
      for (int j = 0; j < jlen; j++) {
        for (int i = 0; i < ilen; i++) {
          int ithetaFlipped = ilen - 1 - i;
          double theta = anglesInDegrees ? Math.toRadians(thetas[ithetaFlipped]) : thetas[ithetaFlipped];
          double xx = rs[j] * Math.cos(theta);
          double yy = rs[j] * Math.sin(theta);
          node++;
          px[node] = xx;
          py[node] = yy;
          pz[node] = (dim == 2) ? 0.0 : zs[k];
        }
      }
    }

    // place the first J line on the airfoil
    node = -1;
    // Arc length is split into ilen - 1 equal steps. i = 0 takes the spline end (s = length) and i
    // = ilen - 1 takes s = 0.
    double length = airfoilSpline.length();
    double ds = length / (ilen - 1);
    for (int i = 0; i < ilen; i++) {
      double s = length - i * ds;
      node++;
      try {
        // Only the first J line of the K = 0 layer is placed on the airfoil.
        px[node] = airfoilSpline.X(s);
        py[node] = airfoilSpline.Y(s);
      } catch (Exception e) {
        // Any spline failure yields null rather than a partial dataset.
        return null;
      }
    }

    // distribute the intermediate J lines geometrically between the airfoil and the outer circle
    double ratio = radialRatio;
    for (int i = 0; i < ilen; i++) {
      int inner = i;
      double x0 = px[inner];
      double y0 = py[inner];
      int outer = (jlen - 1) * ilen + i;
      double x1 = px[outer];
      double y1 = py[outer];
      double numerator = 1.0 - ratio;
      // The first step is span*(1 - r)/(1 - r^(jlen-1)), so the steps reach the outer circle.
      // Example: 4 intervals with r = 2 put points at 1/15, 3/15 and 7/15 of the span.
      double denominator = 1.0 - Math.pow(ratio, jlen - 1);
      if (Math.abs(numerator) < Float.MIN_VALUE) { // ratio of 1: uniform spacing
        numerator = 1.0;
        denominator = jlen - 1;
      } // end if
      double dx = (x1 - x0) * numerator / denominator;
      double dy = (y1 - y0) * numerator / denominator;
      for (int j = 1; j < jlen - 1; j++) {
        int index = j * ilen + i;
        try {
          px[index] = x0 + dx;
          py[index] = y0 + dy;
          x0 = px[index];
          y0 = py[index];
          dx *= ratio;
          dy *= ratio;
        } catch (Exception e) {
          return null;
        }
      }
    }

    dataSet._xc[0] = px;
    dataSet._xc[1] = py;
    if (dim == 2) {
      dataSet._xc[2] = new double[ncrn];
      for (int ii = 0; ii < ncrn; ii++)
        dataSet._xc[2][ii] = 0.0;
    } else {
      dataSet._xc[2] = pz;
    }
    if (coords == 1) {
      dataSet._thetac = ptheta;
    } else {
      dataSet._thetac = null;
    }
    dataSet.gXC2XP();
    dataSet.makeBoundingBox();
    dataSet._mtype = new int[dataSet._nmax];
    return dataSet;
  }

  /**
   * Sets the material type of every node from an array ordered by I, then J, then K.
   */
  public void setMaterialType(int[] types) throws AcrException {
    int kEnd = (2 == _n23d) ? 1 : _kmax;
    int n = 0;
    for (int k = 1; k <= kEnd; k++) {
      for (int j = 1; j <= _jmax; j++) {
        for (int i = 1; i <= _imax; i++) {
          int node = getNode(i - 1, j - 1, k - 1);
          _mtype[node] = types[n];
          n++;
        }
      }
    }
  }

  /**
   * Sets the material type of all nodes in a 1-based, inclusive I,J,K window, clipped to the
   * grid.
   */
  public void setMaterialType(int type, int iMin, int jMin, int kMin, int iMax, int jMax, int kMax)
          throws AcrException {
    int kStart;
    int kEnd;
    if (2 == _n23d) {
      kStart = 1;
      kEnd = 1;
    } else {
      kStart = Math.max(kMin, 1);
      kEnd = Math.min(kMax, _kmax);
    }
    // The window is clipped to the grid. An inverted window sets nothing, and in 2D the K limits
    // are ignored.
    int iStart = Math.max(iMin, 1);
    int iEnd = Math.min(iMax, _imax);
    int jStart = Math.max(jMin, 1);
    int jEnd = Math.min(jMax, _jmax);
    for (int k = kStart; k <= kEnd; k++) {
      for (int j = jStart; j <= jEnd; j++) {
        for (int i = iStart; i <= iEnd; i++) {
          int node = getNode(i - 1, j - 1, k - 1);
          _mtype[node] = type;
        }
      }
    }
  }

  public void convertAllPeriodicRegionsToType3() throws AcrException {
    for (int i = 0; i < _regions.size(); i++) {
      Region region = (Region) _regions.elementAt(i);
      // Only regions reporting themselves periodic are cast and converted.
      if (region.isTypePeriodic()) {
        ((Periodic) region).convertToType3();
      }
    }
  }
}
