/*
 * Builds a layered 3D mesh by stacking a 2D base grid between soil surfaces read from XYZ point
 * files. Each surface file listed in the layers file is triangulated and stored with its z values,
 * and the average z of consecutive surfaces sets how many cell planes each layer gets. The base
 * grid vertices are then given a z on every surface, and intermediate planes are placed by linear
 * interpolation between the two bounding surfaces. Each 2D cell is extruded into one 3D cell per
 * plane gap, and the grid is written together with per-layer regions and bottom and top face
 * lists. The steps share state through instance fields, so they must run in the order doIt uses.
 */
package com.zenrovel.custom.BRNSProjects;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.grid2da.geometry.Surface3DObject;
import com.zenrovel.gridfree.Delaunay2D;
import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class SoilLayersMeshGenerator {

    public SoilLayersMeshGenerator() {
    }

    /**
     * Expects four arguments: input folder, layers file name, base grid name and output folder.
     * The paths are joined by plain concatenation, so folder arguments need a trailing separator.
     */
    public static void main(String[] arg) {

        SoilLayersMeshGenerator ob = new SoilLayersMeshGenerator();
        if (arg.length < 4) {
            System.out.println("Usage: <infolder> <layersfilename> <base grid file name> <outfolder>");
            System.out.println("Input File Format: 1st line is header.\n" +
                    "                   Subsequent lines contain one XYZ triplet per line,\n" +
                    "                   the values separated by space or comma");
            return;
        }
        // The base grid's XYZ, CNC and LOC files share this prefix and sit in the input folder.
        String base = arg[0] + arg[2];
        ob.initialize(arg[0], arg[1], null, base + ".xyz", base + ".cnc", base + ".loc", ob._dataset2DType, arg[3]);
        // The process exit status is 0 when doIt succeeds and 1 otherwise.
        System.exit(ob.doIt() ? 0 : 1);
    }

    public String _infolder;
    public String _layersFilename;
    public String _propertiesFile;
    public String _infilename;
    public String _basegridFilename;
    public String _outfolder = "";
    public String _outfilename = "test3d";

    Delaunay2D _d2d;
    int[] _node0, _node1, _node2;
    double[] _triangleX, _triangleY;
    doubleVector _xVector;
    doubleVector _yVector;
    doubleVector _zVector;
    int[] _randomMapper;
    double _tolerance;
    public double _xmin, _xmax, _ymin, _ymax;
    public int _ndata = 0;
    Vector<Surface3DObject> _surfaces;
    doubleVector _surfaceAvg, _surfaceMin, _surfaceMax;
    /**
     * Input points below this z are dropped while reading, and getAverageNearCurrentPoint keeps
     * growing its search square until the average exceeds it.
     */
    double _upperBoundZ = 3000.0;
    double _lowerBoundZ = -1500.0;
    DataSet _dataset2D;
    String _basegridXYZ, _basegridCNC, _basegridLOC;
    protected int _nverts2d = -1;
    protected int _nfld2d = -1;
    protected int _dataset2DType = 2;
    DataSet _dataset3D;
    protected int _nverts3d = -1;
    protected int _nfld3d = -1;
    protected int _kcells = -1;
    protected int _kverts = -1;
    protected int _kmax = -1;
    protected double _zmin = 0.0;
    protected double _zmax = 1000.0;
    protected double _dz = 0.0;
    /**
     * This is the target vertical cell size: a layer whose average thickness is t gets 1 + floor(t
     * / _zCellSize) cells, with a minimum of 1.
     */
    double _zCellSize = 1.0;
    doubleVector _cellSizes;
    intVector _numberOfCellsInZ;
    int _totalNumberOfCellsInZ;
    /**
     * Holds one z per base-grid vertex per surface, stored surface by surface, so the z for
     * surface s and vertex i is at s * _nverts2d + i.
     */
    double[] _masterZCoords;
    /**
     * These three arrays are indexed by K plane and give the two surfaces that bound the plane and
     * the interpolation weight toward the upper one.
     */
    int[] _lowerSurface;
    int[] _upperSurface;
    double[] _interpolationRatio;
    /**
     * Holds the 3D vertex coordinates plane by plane, so vertex i of plane k is at k * _nverts2d +
     * i.
     */
    public double[] _x3, _y3, _z3;
    int _nverts = 3;
    int _elementType = 1;
    int _m2tx3d = 4;
    protected final int _dim = 3;
    protected final int _datasetType = 4;
    protected final int _coordinateSystem = 0;

    /**
     * Initialize the class with the following parameters:
     *
     * @param infolder           - input folder of the layers file
     * @param layersFilename     - file listing, one per line, the XYZ file of each surface
     * @param propertiesFile     - name of the properties file
     * @param basegridXYZ        - XYZ file of the base (2D) grid
     * @param basegridCNC        - CNC file of the base (2D) grid
     * @param basegridLOC        - LOC file of the base (2D) grid
     * @param dataset2DType      - type of the base data set
     * @param outfolder          - folder where output is to be written
     */
    public void initialize(
        String infolder,
        String layersFilename,
        String propertiesFile,
        String basegridXYZ,
        String basegridCNC,
        String basegridLOC,
        int dataset2DType,
        String outfolder) {
        _surfaces = new Vector<Surface3DObject>();
        _infolder = infolder;
        _layersFilename = layersFilename;
        _propertiesFile = propertiesFile;
        _basegridXYZ = basegridXYZ;
        _basegridCNC = basegridCNC;
        _basegridLOC = basegridLOC;
        _dataset2DType = dataset2DType;
        _outfolder = outfolder;
        _surfaceAvg = new doubleVector();
        _surfaceMin = new doubleVector();
        _surfaceMax = new doubleVector();

        // 3D element type follows the type of the 2D base grid
        if (0 == _dataset2DType) {
            _m2tx3d = 5;
        } else {
            _m2tx3d = 4;
        }
    }

    /**
     * The order matters. Surfaces must be read before the cell counts are computed, and the base
     * grid must be loaded before master z values are computed. Extrusion resets the K counts that
     * writeRegions relies on, and region creation needs the written 3D dataset.
     */
    public boolean doIt() {
        System.out.println("com.zenrovel.custom.BRNSProjects.SoilLayersMeshGenerator.");
        readSoilSurfaceData();
        // With no surfaces there is nothing to interpolate, so the run stops before the base grid
        // is loaded.
        if (_surfaces.isEmpty()) return false;
        calculateNumberOfCellsInEachLayer();
        // Compute z coord. for each vertex of the base grid, on each layer
        try {
            loadBaseGrid();
            computeMasterZCoords();
            _dataset3D = extrudeGridZAxis();
            _dataset3D.write(this._outfolder + this._outfilename);
            addRegions();
            writeRegions();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("ERROR creating grid. Done.");
            return false;
        }
        System.out.println("Done.");
        return true;
    }

    /**
     * Each non-blank line of the layers file names one surface, and the surfaces are stored in
     * file order. The cell counts treat that order as bottom to top, so a later surface with a
     * lower average gives a one-cell layer.
     */
    public void readSoilSurfaceData() {
        String line = "";
        try {
            File file = new File(_infolder + _layersFilename); // input
            try (BufferedReader ifile = new BufferedReader(new FileReader(file.getAbsoluteFile()))) {

            int counter = 0;
            while ((line = ifile.readLine()) != null) {
                // Reinitialize stuff first
                _d2d = null;
                // Fresh vectors are created for each surface, so every Surface3DObject already
                // built keeps its own z data and mapper.
                _zVector = new doubleVector();
                _randomMapper = null;
                // read the next file with XYZ data for this layer/surafce
                StringTokenizer sf = new StringTokenizer(line, ", \t");
                // Only the first token of each line is used as the surface file name. Blank lines
                // are skipped.
                if (sf.countTokens() < 1) {
                    continue;
                }
                // The surface file is opened by this name as given, without the input folder
                // prefix.
                _infilename = sf.nextToken().trim();
                counter++;
                System.out.println("***************************************************");
                System.out.println("Reading XYZ data for Surface#" + counter);
                // A null result from a missing file makes the stats line below throw, and the
                // generic handler then exits the process.
                double[] avgMinMax3 = readXYZForOneSurface(_infilename);
                System.out.println("Stats for Surface# " + counter + ": Avg = " + avgMinMax3[0] + "; Min = " + avgMinMax3[1] + "; Max = " + avgMinMax3[2]);
                // Compute Delaunay2D
                _d2d = doDelaunay2D(_xmin, _xmax, _ymin, _ymax, _xVector, _yVector);
                if (null == _randomMapper) {
                    System.out.println("Empty array randomMapper. Exit.");
                    System.exit(1);
                }
                // Generate Surface3D object from this Delaunay
                System.out.println("Layer " + counter + ": Creating Surface 3D Object. Wait...\n");
                Surface3DObject surface = new Surface3DObject(
                    _d2d,
                    _zVector,
                    _randomMapper);
                if (null == surface) {
                    System.out.println("Empty array surface3DObject. Exit.");
                    System.exit(1);
                }
                _surfaces.add(surface);
                _surfaceAvg.append(avgMinMax3[0]);
                _surfaceMin.append(avgMinMax3[1]);
                _surfaceMax.append(avgMinMax3[2]);
                System.out.println("End of generating Surface3D for Surface# " + counter);

            }
            System.out.println("***************************************************");
            System.out.println("Number of layers for grid  = " + _surfaces.size());
            // These counts are provisional; extrudeGridZAxis recomputes them from the total number
            // of cells in Z.
            _kverts = _surfaces.size();
            _kmax = _kverts + 1;
            _kcells = _kverts - 1;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            System.out.println("File not found - #getNUmberOfLayers");
            return;
        } catch (IOException e) {
            System.out.println("IO error - #getNumberOfLayers");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Class not found - #getNumberOfLayers");
            System.exit(1);
        }
    }

    /**
     * Returns the average, minimum and maximum z of the kept points, and fills the shared x, y and
     * z vectors and the bounding-box fields as a side effect. The first line is always treated as
     * a header.
     */
    public double[] readXYZForOneSurface(String filename) {
        String line = "";
        double[] zAvgMinMax = new double[3];
        try {
            File file = new File(filename); // input
            try (BufferedReader ifile = new BufferedReader(new FileReader(file.getAbsoluteFile()))) {
            // Understand the format of input data
            line = ifile.readLine();
            // skip header line for now
            StringTokenizer sf = new StringTokenizer(line, ", \t");
            // Read the "real data points" - text data in XYZ format
            _ndata = 0;
            double z;
            double zAvg = 0.0;
            double zMin = Double.POSITIVE_INFINITY;
            double zMax = Double.NEGATIVE_INFINITY;
            _xmin = 1E30;
            _xmax = -1E30;
            _ymin = 1E30;
            _ymax = -1E30;
            _zmin = 1E30;
            _zmax = -1E30;
            _xVector = new doubleVector();
            _yVector = new doubleVector();
            _zVector = new doubleVector();

            while ((line = ifile.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line, ", \t");
                // Lines with fewer than three tokens are skipped; tokens after the third are
                // ignored.
                if (st.countTokens() < 3) {
                    continue;
                }
                double x = Double.parseDouble(st.nextToken());
                double y = Double.parseDouble(st.nextToken());
                z = Double.parseDouble(st.nextToken());
                // Filtered points do not affect the bounds, the average or _ndata.
                if (z < _lowerBoundZ) {
                    continue;
                }
                _xVector.append(x);
                if (x < _xmin) _xmin = x;
                if (x > _xmax) _xmax = x;
                _yVector.append(y);
                if (y < _ymin) _ymin = y;
                if (y > _ymax) _ymax = y;
                _zVector.append(z);
                if (z < _zmin) {_zmin = z; zMin = z;}
                if (z > _zmax) {_zmax = z; zMax = z;}
                ++_ndata;
                // For example, for z values 10, 20 and 30 the average goes 10, then 10/2 + 20/2 =
                // 15, then 15·2/3 + 30/3 = 20.
                if (1 == _ndata) {
                    zAvg = z;
                } else {
                    // running average over the _ndata points read so far
                    zAvg = ((zAvg * (_ndata - 1)) / _ndata + (z / _ndata));
                }
            }
            // If no point survives, the result is an average of 0, a minimum of +∞ and a maximum
            // of −∞.
            zAvgMinMax[0] = zAvg;
            zAvgMinMax[1] = zMin;
            zAvgMinMax[2] = zMax;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            System.out.println("File not found - #readXYZ");
            return null;
        } catch (IOException e) {
            System.out.println("IO error - #readXYZ");
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Class not found - #readXYZ");
            System.exit(1);
        }
        return zAvgMinMax;
    }

    /**
     * Creates Delaunay2D object, for a set of random points
     *
     * @param xmin    - minimum X coordinate of set of random points
     * @param xmax    - maximum X coordinate of set of random points
     * @param ymin    - minimum Y coordinate of set of random points
     * @param ymax    - maximum Y coordinate of set of random points
     * @param xVector - vector of X coordinates of the set of random points
     * @param yVector - vector of Y coordinates of the set of random points
     * @return d2d    - pointer to Delaunay2D object
     */
    public Delaunay2D doDelaunay2D(double xmin, double xmax, double ymin, double ymax, doubleVector xVector, doubleVector yVector) {
        int count = 0;
        // The point count is taken from _ndata and not from the vector sizes, so this relies on
        // the vectors filled by the last readXYZForOneSurface call.
        int numberOfDataPoints = _ndata;
        double xyrat = 2.0;
        double deltaX = (xmax - xmin);
        double deltaY = (ymax - ymin);
        // The triangulation box extends twice the data extent beyond each side. For example, x
        // from 0 to 100 gives a box from −200 to 300.
        Delaunay2D d2d = new Delaunay2D(
            xmin - xyrat * deltaX,
            xmax + xyrat * deltaX,
            ymin - xyrat * deltaY,
            ymax + xyrat * deltaY);
        double tolerance = 1.0e-20;
        _tolerance = tolerance;
        d2d.setTolerance(tolerance);
        // Points are inserted in shuffled order, and the mapper is kept in _randomMapper so the
        // Surface3DObject can relate nodes back to the input order.
        _randomMapper = Delaunay2D.shufflePoints(numberOfDataPoints, _randomMapper);
        for (int i = 0; i < numberOfDataPoints; i++) {
            double x;
            double y;
            try {
                x = xVector.get(_randomMapper[i]);
                y = yVector.get(_randomMapper[i]);
                d2d.AddNode(x, y);
                count++;
                System.out.println("x = " + x + ", y = " + y);

            } catch (Exception ex) {
                ex.printStackTrace();
                System.exit(1);
            }
        }
        // createIV2M is called only after every node has been added.
        d2d.createIV2M();
        System.out.println("Number of triangles = " + d2d.getTriangleNodes0().length);
        return d2d;
    }

    /**
     * Any load failure ends the process. On success the vertex and cell counts used for all later
     * array sizes are recorded.
     */
    public void loadBaseGrid() {
        try {
            this._dataset2D = DatasetLoadUtilities.create2DDataSet(_basegridXYZ, _basegridCNC, _basegridLOC, _dataset2DType);
            _nfld2d = _dataset2D.getNFLD();
            _nverts2d = _dataset2D.getNumberOfVertices();
            System.out.println("base 2D grid: Nverts = " + _nverts2d + "; nfld = " + _nfld2d);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Error Loading Base Grid. Stopped.");
            System.exit(1);
        }
    }

    public void calculateNumberOfCellsInEachLayer() {
        System.out.println("*****************Calculating Number of Cells in Each Layer*****************");
        double currentAvg = -9999.0;
        double previousAvg = -9999.0;
        double thickness = -9999.0;
        _cellSizes = new doubleVector();
        _numberOfCellsInZ = new intVector();
        int cells = 0;
        int totalNumberOfCellsInZ = 0;
        for (int si = 0; si< _surfaces.size(); si++) {
            currentAvg = _surfaceAvg.get(si);
            // Layer thickness is the difference between the average z of surface si and that of
            // the surface before it; surface 0 only sets the starting average.
            thickness = currentAvg - previousAvg;
            if (si == 0) {
                System.out.println("Average Z for surface# " + si + ": " + currentAvg);
            } else {
                // For example, averages 100 and 103.7 give a thickness of 3.7, which truncates to
                // 3, so the layer gets 4 cells. A thickness of 0 or less gives 1 cell.
                cells = 1+Math.max((int) (thickness / _zCellSize), 0);
                _cellSizes.append(thickness);
                _numberOfCellsInZ.append(cells);
                totalNumberOfCellsInZ += cells;
                System.out.println("Average Z for surface# " + si + ": " + currentAvg + "; Thickness = " + thickness +"; # of cells = "+cells);
            }
            previousAvg = currentAvg;
        }
        _totalNumberOfCellsInZ = totalNumberOfCellsInZ;
        // Generate Mapping that will be used for interpolating to generate master coord.s
        int size = _totalNumberOfCellsInZ+1;
        _lowerSurface = new int[size];
        _upperSurface = new int[size];
        _interpolationRatio = new double[size];
        int lower = 0;
        int upper = 1;
        int k = 0;
        _lowerSurface[k] = lower;
        _upperSurface[k] = upper;
        _interpolationRatio[k] = 0.0;
        System.out.println("For layer 0, K plane "+k+": Lower = "+lower+", upper = "+upper+", int.ratio = "+ _interpolationRatio[k]);
        ++k;
        for (int i=0; i< _surfaces.size()-1;i++) {
            int cellNumber = _numberOfCellsInZ.get(i);
            for (int j=0; j<cellNumber; j++) {
                double ratio = 1.0/cellNumber;
                _lowerSurface[k] = lower;
                _upperSurface[k] = upper;
                // For example, layers of 2 and 3 cells give the planes (0,1,0), (0,1,0.5),
                // (0,1,1), (1,2,1/3), (1,2,2/3) and (1,2,1). The last plane of a layer therefore
                // sits on the next surface.
                _interpolationRatio[k] = ratio*(j+1);
                System.out.println("For layer 0, K plane "+k+": Lower = "+lower+", upper = "+upper+", int.ratio = "+ _interpolationRatio[k]);
                ++k;
            }
            ++lower;
            ++upper;
        }
        System.out.println("Total number of cells in Z = " + totalNumberOfCellsInZ);
        System.out.println("*****************End of Calculating Number of Cells in Each Layer*****************");
    }

    /**
     * Requires loadBaseGrid to have run, because the array size and the vertex coordinates come
     * from the base grid.
     */
    public void computeMasterZCoords() {
        int numberOfSurfaces = _surfaces.size();
        _masterZCoords = new double[_nverts2d*_surfaces.size()];
        try {
            double[] xc = _dataset2D.getXC();
            double[] yc = _dataset2D.getYC();
            Surface3DObject surface;
            int m=0;
            for (int si = 0; si< numberOfSurfaces; si++) {
                System.out.println("computerMasterCoords: surface "+(si+1));
                surface = _surfaces.get(si);
                for (int i = 0; i<_nverts2d; i++) {
                    // A vertex outside a surface's triangulation gets −9999 from getZOnSurface,
                    // and the −5000 check below reports it.
                    double z = getZOnSurface(xc[i], yc[i],  surface);
                    // Bad values are only logged here; extrudeGridZAxis stops the run later if a
                    // NaN reaches the 3D coordinates.
                    if (z < -5000) {
                        System.out.println("Incorrect z: "+z);
                    }
                    if (Double.isNaN(z)) {
                        System.out.println("NAN: z["+i+"] = "+z);
                    }
                    _masterZCoords[m] = z;
                    ++m;
                }
                System.out.println("********************************************************");
            }
            // The Z coords for each node on each surface has been computed at this point
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("ERROR: Generating Master Z coordinates.");
            System.exit(1);
        }
    }

    /**
     * Interpolates z at (x, y) from the surface's triangulation nodes and z values by least
     * squares. If interpolation throws, the initial −9999 is returned, and a NaN result ends the
     * process.
     */
    public double getZOnSurface(double x, double y, Surface3DObject surface) {
        Delaunay2D d2d = surface.getD2D();
        doubleVector zVector = surface.getZ();
        double[] z = zVector.getArray();
        double zp = -9999.0;
        try {
            zp = d2d.TestInterpolateDataWithLeastSquares(x, y, z);
        } catch (Exception ex) {
            System.out.println("getZOnSurface: Point ("+x+","+y+") is outside current triangulation.");
            if (Double.isNaN(zp)) {
                System.out.println("getZOnSurface: NAN: z["+x+","+y+"] = "+zp);
            }
            return zp;
        }
        if (Double.isNaN(zp)) {
            System.out.println("getZOnSurface: z["+x+","+y+"] = "+zp);
            System.exit(1);
        }
        return zp;
    }
    // Average surface z within a square around the point, enlarged in steps of 250 until the average exceeds the lower z bound
    public double getAverageNearCurrentPoint(double x, double y, Surface3DObject surface) {
        double avg = -9999.0;
        double[] x1 = new double[4];
        double[] y1 = new double[4];
        boolean done = false;
        double delta = 0.0;
        double step = 250.0;
        while ( ! done) {
            delta = delta+step;
            // The corners run (x−d, y−d), (x+d, y−d), (x+d, y+d), (x−d, y+d), so the half-width d
            // grows by 250 on each pass: 250, 500, 750, and so on.
            x1[3] = x - delta;
            x1[2] = x + delta;
            x1[0] = x - delta;
            x1[1] = x + delta;
            y1[3] = y + delta;
            y1[2] = y + delta;
            y1[0] = y - delta;
            y1[1] = y - delta;
            avg = getSurfaceAverageZWithinPolygon(surface, x1, y1);
            if (avg > _lowerBoundZ) {
                done = true;
            }
        }
        return avg;
    }

    /**
     * Returns −9999 if the polygon arrays are null or of unequal length. Otherwise it returns the
     * mean z of the triangulation nodes that the polygon test accepts.
     */
    public double getSurfaceAverageZWithinPolygon(Surface3DObject surface, double[] xC, double[] yC) {
        double avg = -9999.0;
        if (null == xC || null == yC) {
            System.out.println("Error: Polygon definition incomplete.");
            return avg;
        }
        if (xC.length != yC.length) {
            System.out.println("Error: Polygon definition incomplete.");
            return avg;
        }
        doubleVector zVector = surface.getZ();
        doubleVector xvp = new doubleVector();
        Delaunay2D d2d = surface.getD2D();
        double[] nodesX = d2d.getNodesX();
        double[] nodesY = d2d.getNodesY();

        int nNodes = nodesX.length;
        double x, y, z, avgZ;
        double sumZ = 0.0;
        int nPointsWithinPolygon = 0;
        // The first three nodes are not data points
        for (int i = 3; i< nNodes; i++) {
             x = nodesX[i];
             y = nodesY[i];
             z = zVector.get(i-3);
             // A node counts when GeometryUtilities.pointInPolygon returns −1 or more, with
             // tolerance 1e-6.
             if (GeometryUtilities.pointInPolygon(x, y, xC, yC, 1.0e-6) >= -1) {
                 sumZ =  sumZ+z;
                 nPointsWithinPolygon++;
             }
        }
        // With no accepted node this is 0.0/0 in double arithmetic, so the result is NaN.
        avgZ = sumZ/nPointsWithinPolygon;
        return avgZ;
    }

    // extruding base grid along z-axis

    public DataSet extrudeGridZAxis() {
        DataSet extrudedDataset = null;
        try {
            // The K counts are reset from the cell mapping: kcells planes gaps, kcells + 1 vertex
            // planes, and as many 3D cells as 2D cells times layers of cells.
            this._kcells = this._totalNumberOfCellsInZ;
            this._kverts = this._kcells+1;
            this._kmax = this._kverts+1;
            this._nfld3d = _nfld2d*_kcells;
            this._nverts3d = _nverts2d*_kverts;
            this._x3 = new double[_nverts3d];
            this._y3 = new double[_nverts3d];
            this._z3 = new double[_nverts3d];
            for (int i=0;i< _nverts3d;i++){
                this._z3[i] = 0.0;
            }
            double[] xc = _dataset2D.getXC();
            double[] yc = _dataset2D.getYC();
            double zMin = _zmin;
            // generate 3D grid, 1 plane at a time
            int m = 0;
            // Vertex planes are filled in K order, so each plane copies the base-grid x and y and
            // only z changes.
            for (int k=0;k<_kverts; k++) {
                System.out.println("3D Grid: Creating K-plane "+(k+1)+" of "+_kverts);
                int ls = this._lowerSurface[k];
                int us = this._upperSurface[k];
                double ratio = this._interpolationRatio[k];
                double zk;
                ls = ls*_nverts2d;
                us = us*_nverts2d;
                for (int i=0; i<this._nverts2d; i++) {
                    this._x3[m] = xc[i];
                    this._y3[m] = yc[i];
                    double zbottom = this._masterZCoords[ls+i];
                    double ztop = this._masterZCoords[us+i];
                    // For example, bottom 100, top 110 and ratio 0.25 give z = 102.5.
                    zk = (1.0-ratio)*zbottom+ratio*ztop;
                    if (Double.isNaN(zk)) {
                        System.out.println("K-plane: "+(k+1)+": zl = "+zbottom+", zu = "+ztop+", ratio = "+ratio);
                    }
                    this._z3[m] = zk;
                    ++m;
                }
            }
            // A single NaN coordinate ends the process, so no grid is built from incomplete
            // surfaces.
            for (int i=0;i<_nverts3d; i++) {
                if (Double.isNaN(_z3[i])) {
                    System.out.println("NAN: Z["+i+"] = "+_z3[i]);
                    System.exit(1);
                }
            }
            // Define Connectivity for 3D dataset

            intVector c2m = new intVector();
            int[] m2tx = new int[_nfld3d];
            int nc = 0;
            int type = -1;
            int m2cxnc;
            int m2cc;
            int[] vertexData = _dataset2D.getVertexData();
            int[] m2cx = _dataset2D.getM2CX();
            int[] m2cc2 = _dataset2D.getM2CC();
            int[] m2tx2 = _dataset2D.getM2TX();
            // Cells are produced layer by layer, so cell i of layer k gets index k * _nfld2d + i.
            // addRegions and writeRegions depend on this numbering.
            for (int k=0; k<_kcells; k++) {
                System.out.println("3D Grid: Connectivity for layer "+(k+1)+" of "+_kcells);
                for (int i=0; i<_nfld2d; i++) {
                    // 2D type 0 maps to 3D type 4 and type 1 maps to type 5; any other type
                    // becomes −1.
                    type = m2tx2[i];
                    if (0 == type) {
                        type = 4;
                    } else if (1 == type) {
                        type = 5;
                    } else {
                        type = -1;
                    }
                    m2tx[nc] = type;
                    nc++;
                    m2cxnc = m2cx[i];
                    m2cc = m2cc2[i];
                    // Each 2D cell's vertex list is written once on plane k and again on plane
                    // k+1. For example, triangle (3,7,9) in layer 2 with 100 base vertices becomes
                    // 203, 207, 209, 303, 307, 309.
                    for (int j=0; j<m2cxnc; j++) {
                        int n = vertexData[m2cc+j];
                        c2m.append(k*_nverts2d+n);
                    }
                    for (int j=0; j<m2cxnc; j++) {
                        int n = vertexData[m2cc+j];
                        c2m.append((k+1)*_nverts2d+n);
                    }
                }
            }
            extrudedDataset = UnstructuredDataSet.makeDataSet(_dim,
                                                              _datasetType,
                                                              _coordinateSystem,
                                                              m2tx,
                                                              c2m.getArray(),
                                                              _x3,
                                                              _y3,
                                                              _z3);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Error extruding grid to 3D. Done.");
        }
        // Returns null if any step throws, and the write call in doIt then fails and the run
        // reports an error.
        return extrudedDataset;
    }



    // Write 3D grid

    public void writeXYZ() {
        // Writes one line per 3D vertex: its 1-based index followed by x, y and z, separated by
        // two spaces.
        try {
            String filename = _outfolder + _outfilename + ".xyz";
            System.out.println("Writing xyz to file: '"+filename+"'");
            PrintWriter pw = new PrintWriter(new FileWriter(filename));
            double x[] = _dataset3D.getXC();
            double y[] = _dataset3D.getYC();
            double z[] = _dataset3D.getZC();
            int nverts = x.length;
            for (int i = 0; i<nverts; i++) {
                pw.println(""+(i+1)+"  "+x[i]+"  "+y[i]+"  "+z[i]);
            }
            pw.flush();
            pw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addRegions() {
        // One region is added per layer of cells, which is one fewer than the number of surfaces.
        int numberOfSurfaces = _surfaces.size()-1;
        int mstart = 0;
        int mend = 0;
        for (int i = 0; i<numberOfSurfaces; i++) {
            // add regions per layer
            mend = mstart+(_numberOfCellsInZ.get(i)*_nfld2d)-1;
            String name = "Layer_"+(i+1);
            try {
                int[] selectionList = new int[3];
                selectionList[0] = mstart;
                selectionList[1] = mend;
                selectionList[2] = 1;
                System.out.println("Region: Layer "+(i+1)+": NFLD = "+_dataset3D.getNFLD()+": mstart = "+mstart+", mend = "+mend);
                _dataset3D.addRegionCellListSequence(name, selectionList, true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mstart = mend+1;
        }
        try {
            intVector w = new intVector();
            // Cells with negative volume are collected by 1-based index, unlike the 0-based layer
            // ranges. The NEGVOL region is added only when at least one such cell exists.
            for (int i = 0; i<_dataset3D.getNFLD(); i++) {
                if (_dataset3D.cellVolume(i) < 0.0) {
                    w.append(i+1);
                }
            }
            if (w.size() > 0) {
                _dataset3D.addRegionCellList("NEGVOL", w.getArray(), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the LOC file. It contains a BOTTOM list of the first layer of cells with 4, then a
     * TOP list of the last layer of cells with 5, then every locate command the dataset holds.
     */
    public void writeRegions() {
        try {
            String[] lc = null;
            try {
                lc = _dataset3D.getAllLocateCommands();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //  add surface keywords
            String filename = _outfolder + _outfilename + ".loc";
            System.out.println("Writing regions to file: '"+filename+"'");
            PrintWriter pw = new PrintWriter(new FileWriter(filename));

            // _kverts is the vertex-plane count set by extrudeGridZAxis, so this must run after
            // extrusion.
            int kmax = _kverts;
            int nc = _nfld2d;
            pw.println("LOCAte PAIR ID=BOTTOM  ");
            for (int i = 0; i<nc; i++) {
                pw.print ((i+1)+",4 ");
            }
            pw.println();
            pw.println("LOCAte PAIR ID=TOP  ");
            // The offset is _nfld2d·(kcells − 1), the first cell of the top layer. For example, 50
            // 2D cells and 5 layers of cells give TOP cells 201–250.
            int offset = nc*(kmax-2);
            for (int i = 0; i<nc; i++) {
                pw.print ((i+offset+1)+",5 ");
            }
            pw.println();

            // If reading the locate commands failed, only the BOTTOM and TOP lists are written.
            if (null != lc && lc.length > 0) {
                System.out.println("Number of regions = " + lc.length);
                for (int i = 0; i < lc.length; i++) {
                    pw.println(lc[i]);
                }
            }
            pw.flush();
            pw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
