/*
 * Builds a terrain-following 3D structured grid from a GTOPO30 elevation tile and writes it as a
 * text grid file. The steps must run in the order `init` uses. `initialize` sets up the UTM grid
 * geometry and the backing data set. `readAndProcessGTOPO30` bins each DEM sample into its nearest
 * grid vertex through `addElevation` and then averages the bins. `interpolateZCoords` stacks the
 * vertical levels between the terrain and `_ztop`. `writeACRiGrid` then writes X, Y and Z blocks.
 * All of these share state through the public fields, and each step reads fields set by the steps
 * before it.
 */
package com.zenrovel.uncommitted;

import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;

/**
 * Read elevation data downloaded from the GTOPO30 DEM and create a grid whose
 * Z coordinates follow the terrain.
 */
public class ReadGTOPO30AndCreateElevation {
    /**
     * Domain bounds in degrees; the minimums come from `setDomainSWCorner`, and the maximums come
     * from converting the UTM north-east corner back to lon/lat.
     */
    public double _minLon, _maxLon, _minLat, _maxLat;
    /**
     * Horizontal cell size in UTM units; `setGridSizeInXY` sets `_dx` and `_dy` both equal to
     * `_dxy`.
     */
    public double _dx, _dy, _dxy;
    // Number of cells along each direction
    public int _nxcells, _nycells, _nzcells;
    // Number of vertices along each direction
    public int _nxverts, _nyverts, _nzverts;
    // Number of nodes along each direction
    public int _nxnodes, _nynodes, _nznodes;
    // Grid extents in UTM coordinates
    public double _xmin, _xmax, _ymin, _ymax;
    /**
     * Binning window, widened by half a cell on every side of the grid extents so each vertex owns
     * a full cell-sized bin.
     */
    public double _xminsearch, _xmaxsearch, _yminsearch, _ymaxsearch;
    /**
     * Reciprocals of the binning window width and height, used by `addElevation` to normalise
     * positions.
     */
    public double _invx, _invy;
    // zmin and zmax define the range of elevation of the grid
    public double _zmin, _zmax;
    /**
     * Flat Z coordinate array indexed i + j*nx + k*nx*ny over vertices, taken from the data set.
     */
    public double[] _zc;
    /**
     * Per-vertex elevation sums and their averages, indexed [i][j] over vertices, not cells.
     */
    public double[][] _sum, _elev;
    /**
     * Averaged elevations truncated to int; these become the ground level of the Z coordinates.
     */
    public int[][] _intElev;
    /**
     * Number of DEM samples accumulated into each vertex bin.
     */
    public int[][] _count;
    /**
     * Running extremes, seeded with sentinels of plus and minus 99999 so the first value replaces
     * them.
     */
    public int _ihMax, _ihMin;
    public double _hMax, _hMin;
    public String _infilename;
    public String _outfilename = "F:\\shared\\client\\site_project\\dummygrid3.grd";
    // Variables relevant to the GTOPO30 DEM file definitions
    public double _dlat = 0.00833333333333d, _dlon = 0.00833333333333d;
    /**
     * Reading starts at `_endLat` and walks south row by row, with longitude stepping east from
     * `_startLon`.
     */
    public double _startLon = 60, _startLat = 00, _endLon = 100, _endLat = 40;
    /**
     * Samples per row and number of rows read from the tile.
     */
    public int _nLon = 4800, _nLat = 6000;
    /**
     * Position of the sample currently being read.
     */
    public double _lat, _lon;
    /**
     * UTM zone of the south-west corner; samples that fall in any other zone are skipped.
     */
    public int _baseZone;
    public double _ztop;
    /**
     * Level fractions from 1 at the ground to 0 at `_ztop`, which `interpolateZCoords` uses as
     * blending weights.
     */
    public double[] _zlevels;

    NumberFormat _nf;
    /**
     * Count of DEM samples that landed inside some vertex bin.
     */
    public int _nprocessed;
    /**
     * Raw per-cell sample values that `writeDiagnostic` prints, up to `_count[i][j]` entries each.
     */
    public double[][][] _allvals;

    public String _outfilename2;
    /**
     * Structured data set that supplies the X, Y and Z coordinate arrays.
     */
    DataSet _d;

    public static void main(String[] args) {

    }

    /**
     * Runs the full pipeline in its required order, then exits the JVM, so nothing can run after
     * it.
     */
    public static void init() {
        ReadGTOPO30AndCreateElevation demelev = new ReadGTOPO30AndCreateElevation();
        demelev.initialize();
        demelev.readAndProcessGTOPO30();
        demelev.interpolateZCoords();
        demelev.writeACRiGrid();
        System.exit(0);
    }

    public double[] getXC(){return _d.getXC();}
    public double[] getYC(){return _d.getYC();}
    public double[] getZC(){return _d.getZC();}
    /**
     * The three getters return node counts, which are cells + 2, not the vertex counts used for
     * output.
     */
    public int getIMAX(){return _nxnodes;}
    public int getJMAX(){return _nynodes;}
    public int getKMAX(){return _nznodes;}

    public void initialize() {
        _nf = NumberFormat.getInstance();
        _nf.setMaximumFractionDigits(3);
        _nf.setMinimumFractionDigits(3);

        // The order here matters: the z levels must be set before `setGridSize`, which derives the
        // vertical cell count from them, and the extents must exist before the data set and search
        // window are built.
        setGridFileName("F:\\shared\\client\\site_project\\site_grid.grd");
        setGridSizeInXY(1500);
        setDomainSWCorner(73.98855, 14.32483);
        setZTop(3000);
        double[] tmp = {1.0, 0.997, 0.99, 0.97, 0.95, 0.90, 0.87, 0.82, 0.77, 0.72, 0.67, 0.62, 0.57, 0.52, 0.47, 0.42, 0.375, 0.30, 0.25, 0.20, 0.15, 0.125, 0.000};
        setZLevels(tmp);
        // With 23 level fractions this gives 22 vertical cells, 23 vertex levels and 24 nodes;
        // horizontally, 15 cells give 16 vertices and 17 nodes.
        setGridSize(15, 15, _zlevels.length - 1);
        getGridExtents();
        getMaxLonLat();

        System.out.println("Wait, creating dummy grid....");
        createDummyGrid();
        System.out.println(".... done creating dummy grid");

        // With 15 cells of 1500 the grid spans 22500 units, so the search window becomes 24000
        // wide.
        setXYSearchParam();
        // Extents are printed divided by 1000, in kilometres for UTM metres.
        System.out.println("Domain is from : (" + _nf.format(_xmin / 1000.) +
                           "," + _nf.format(_ymin / 1000.) + ") to (" +
                           _nf.format(_xmax / 1000.) + "," +
                           _nf.format(_ymax / 1000.) + ")");
        _hMax = -99999;
        _hMin = 99999;
        _ihMax = -99999;
        _ihMin = 99999;
        // Initialize variables
        _infilename = "F:\\shared\\client\\site_project\\gtopo30_data\\E060N40.DEM";
        _sum = new double[_nxverts][_nyverts];
        _elev = new double[_nxverts][_nyverts];
        _count = new int[_nxverts][_nyverts];
        _intElev = new int[_nxverts][_nyverts];
        for (int i = 0; i < _nxverts; i++) {
            for (int j = 0; j < _nyverts; j++) {
                _sum[i][j] = 0.0d;
                _elev[i][j] = 0.0d;
                _count[i][j] = 0;
                _intElev[i][j] = 0;
            }
        }
    }

    /**
     * Builds the structured data set from the node counts and the extents found by
     * `getGridExtents`. On an exception the message is printed and `_d` keeps its previous value.
     */
    public void createDummyGrid() {
        int GridId = 0;
        int GridType = 3;
        int StructureType = 0;
        double RotDX = 1.0;
        double RotDY = 1.0;
        double RotDZ = 1.0;
        double Theta = 1.0;
        double Phi = 1.0;
        double Omega = 1.0;
        double OriginX = 1.0;
        double OriginY = 1.0;
        double OriginZ = 1.0;
        int DancingGrid = 0;
        int ExtraFlag = 0;
        boolean Oriented = false;
        boolean Mirror = false;
        try {
            _d = StructuredDataSet.makeDataSet(GridType, GridId,
                    StructureType, _nxnodes, _nynodes, _nznodes, DancingGrid,
                    _xmin, _ymin, _zmin, _xmax, _ymax, _zmax,
                    Theta, Phi, Omega, RotDX, RotDY, RotDZ, OriginX, OriginY,
                    OriginZ, ExtraFlag, Oriented, Mirror);
        } catch (Exception e) {
            System.out.println("" + e.getMessage());
        }
    }

    /**
     * Fills the Z array in place, one horizontal layer of vertices at a time.
     */
    public void interpolateZCoords() {
        double zlev1, zlev2;
        int idx;
        _zc = _d.getZC();
        idx = 0;

        // the first z level holds the terrain elevation
        for (int j = 0; j < _nyverts; j++) {
            for (int i = 0; i < _nxverts; i++) {
                // Level 0 is the averaged terrain, truncated to whole units.
                _zc[idx] = _intElev[i][j];
                idx++;
            }
        }

        zlev1 = 0;
        zlev2 = 1 - zlev1;
        int idx2 = idx;
        System.out.println("\nStarting interpolation for Z coords \n");
        // the remaining levels blend the terrain elevation towards _ztop
        for (int k = 1; k < _nzverts; k++) {
            System.out.println("\n Doing interpolation for Z level " + zlev1);
            zlev1 = _zlevels[k];
            zlev2 = 1 - zlev1;
            // `idx2` is the start of the current layer, so idx - idx2 runs from 0 again and always
            // points back at the terrain value of the same (i, j). Each level therefore blends
            // terrain and top as f*terrain + (1-f)*_ztop. For example, terrain 500 with f = 0.5
            // and `_ztop` 3000 gives 1750.
            idx2 = idx;
            for (int j = 0; j < _nyverts; j++) {
                for (int i = 0; i < _nxverts; i++) {
                    _zc[idx] = zlev1 * _zc[idx -
                                               idx2] + zlev2 * _ztop;
                    System.out.println("Z(" + i + "," + j + "," + k + ") = " +
                                       _zc[idx]);
                    idx++;
                }
            }
            System.out.println("Finished interpolation for Z level " + zlev1 +
                               "\n");
        }
        System.out.println("\nFinished  interpolation for Z coords \n");
    }

    /**
     * Streams the whole DEM tile, converts each sample to UTM and bins those in the base zone. The
     * averages and elevation extremes are ready once it returns.
     */
    public void readAndProcessGTOPO30() {
        ConvertLatLongToUTM tmp = new ConvertLatLongToUTM();
        ConvertUTMToLatLong tmp2 = new ConvertUTMToLatLong();
        String filename = "F:\\shared\\client\\site_project\\latlonxy3.dat";

        System.out.println("\nStarting to process elevation data \n");
        try {
            FileInputStream fin = new FileInputStream(_infilename);
            // `DataInputStream.readShort` reads signed 16-bit big-endian values, one per sample in
            // row-major order.
            DataInputStream in = new DataInputStream(
                    new BufferedInputStream(fin));

            double[] lonLat = new double[2];
            lonLat[0] = 0.0;
            lonLat[1] = 0.0;
            int nread = 0, itot = 0;
            _nprocessed = 0;
            double h = 0;
            _lat = _endLat;
            for (int j = 0; j < _nLat; j++) {
                _lon = _startLon;
                // Latitude and longitude are stepped before each read, so the first sample is
                // tagged `_endLat - _dlat`, `_startLon + _dlon`.
                _lat = _lat - _dlat;
                for (int i = 0; i < _nLon; i++) {
                    _lon = _lon + _dlon;
                    try {
                        h = (in.readShort());
                        nread += 2;
                        itot++;
                        double[] tmpd = tmp.convert3(_lat, _lon);
                        int zone = tmp.getZone();
                        if (zone == _baseZone) {
                            double x = tmpd[0];
                            double y = tmpd[1];

                            // Progress is logged every 100000 samples read, counted over all
                            // samples rather than only those binned.
                            if ((itot + 1) % 100000 == 0) {
                                System.out.println("LonLat = " + _lon + "," +
                                                   _lat + " : (x,y) = " + x +
                                                   "," + y + ") : " + _nprocessed);
                            }
                            boolean ok = addElevation(x, y, h);
                            if (ok) {
                                _nprocessed++;
                            }

                        }
                    } catch (EOFException ex) {
                        // An end-of-file exits only the inner loop over the current row.
                        System.out.println("End of file reached");
                        break;
                    } catch (IOException ex) {
                        // Other read errors are printed and the loop moves on to the next sample.
                        System.out.println("Error reading data");
                    } catch (Exception e) {
                        System.out.println("Error : " + e);
                    }
                }
            }
            in.close();
            System.out.println("\nDone to process elevation data \n");

            System.out.println("\nStarting to average elevation data \n");
            getAverageElevation();
            System.out.println("\nDone averaging elevation data \n");
            // Floors the integer minimum at -10.
            if (_ihMin < -10) {
                _ihMin = -10;
            }

            System.out.println("Grid from : (" + _minLon + "," + _minLat +
                               ") to (" + _maxLon + "," + _maxLat + ")");
            System.out.println("Elevation: Minimum = " + _hMin + ", Maximum = " +
                               _hMax);
            System.out.println("Total Number of values processed for Grid = " +
                               _nprocessed);
        } catch (FileNotFoundException ex) {
            System.out.println("File not found - #writeDiagnostic");
            // A missing DEM file is fatal and rethrown. Any other exception is only printed,
            // leaving the averages unset.
            throw new IllegalStateException("DEM file not found: " + _infilename, ex);
        }
        catch (Exception ex) {
            System.out.println("Class not found - #writeDiagnostic");
        }
    }

    /**
     * Maps (x, y) to the nearest vertex bin and adds the elevation to it. It returns false, adding
     * nothing, when the point falls outside the grid. Because the window is nverts*dx wide, the
     * index equals floor((x - xmin)/dx + 0.5). For example, with dx 1500, x = xmin + 2000 gives
     * floor(1.83) = 1, the vertex at 1500.
     */
    public boolean addElevation(double x, double y, double elevation) {
        // Accumulate the elevation into the cell containing (x, y)
        double nxnodesf, nynodesf;
        int ii = _nxverts + 0, i, j, jj = _nyverts + 0;

        nxnodesf = ii;
        nynodesf = jj;
        i = (int) Math.floor((x - _xminsearch) * _invx * nxnodesf);
        j = (int) Math.floor((y - _yminsearch) * _invy * nynodesf);

        // Rejects indices outside 0 .. nverts-1, which keeps the array writes below in bounds.
        if (i < 0 || i > nxnodesf - 1.d) {
            return false;
        }

        if (j < 0 || j > nynodesf - 1.d) {
            return false;
        }

        // Negative elevations are stored as 0 before the extremes and sums are updated.
        if (elevation < 0) {
            elevation = 0;
        }
        if (elevation > _hMax) {
            _hMax = elevation;
        }
        if (elevation < _hMin) {
            _hMin = elevation;
        }
        _sum[i][j] += elevation;
        _count[i][j] += 1;
        return true;
    }

    /**
     * Averages each vertex bin. A bin with no samples gets elevation 0. The int copy truncates
     * toward zero, so 812.7 becomes 812.
     */
    public void getAverageElevation() {
        // Compute average elevation in each cell
        for (int i = 0; i < _nxverts; i++) {
            for (int j = 0; j < _nyverts; j++) {
                if (_count[i][j] > 0) {
                    _elev[i][j] = _sum[i][j] / _count[i][j];
                    _intElev[i][j] = (int) _elev[i][j];
                }
                else {
                    _elev[i][j] = 0;
                    _intElev[i][j] = 0;
                }
                // Integer extremes include the zero-filled empty bins.
                if (_intElev[i][j] > _ihMax) {
                    _ihMax = _intElev[i][j];
                }
                if (_intElev[i][j] < _ihMin) {
                    _ihMin = _intElev[i][j];
                }

            }
        }
    }

    public void setGridSizeInXY(double nxy) {
        _dxy = nxy;
        _dx = _dxy;
        _dy = _dxy;
    }

    public void setZLevels(double[] zlvl) {
        _zlevels = zlvl;
    }

    public void setZTop(double ztop) {
        _ztop = ztop;
    }

    public void setGridFileName(String gornm) {
        _outfilename = gornm;
    }

    /**
     * Vertices are cells + 1 and nodes are cells + 2 in each direction; for example, 15 cells give
     * 16 vertices and 17 nodes.
     */
    public void setGridSize(int nx, int ny, int nz) {
        _nxcells = nx;
        _nycells = ny;
        _nzcells = nz;
        _nxverts = _nxcells + 1;
        _nyverts = _nycells + 1;
        _nzverts = _nzcells + 1;
        _nxnodes = _nxcells + 2;
        _nynodes = _nycells + 2;
        _nznodes = _nzcells + 2;
    }

    public void setDomainSWCorner(double minLon, double minLat) {
        _minLon = minLon;
        _minLat = minLat;
    }

    /**
     * Converts the south-west corner to UTM and extends it by cells*size. For example, 15*1500
     * gives `_xmax` = `_xmin` + 22500. The zone of that corner becomes the base zone for binning.
     */
    public void getGridExtents() {
        double[] lonLat = new double[2];
        lonLat[0] = 0.d;
        lonLat[1] = 0.d;
        ConvertLatLongToUTM coord = new ConvertLatLongToUTM();
        // get utm coordinate of southwest corner
        double[] UV = coord.convert3(_minLat, _minLon);

        // `convert3` takes (lat, lon) and returns x in [0] and y in [1], as used throughout this
        // class.
        _xmin = UV[0];
        _ymin = UV[1];
        _xmax = _xmin + _nxcells * _dx;
        _ymax = _ymin + _nycells * _dy;
        _zmin = 0.0;
        _zmax = _ztop;
        _baseZone = coord.getZone();
    }

    public void getMaxLonLat() {
        ConvertUTMToLatLong coord = new ConvertUTMToLatLong();
        double[] lonLat = new double[2];
        lonLat[0] = 0.d;
        lonLat[1] = 0.d;
        // The returned array holds latitude in [0] and longitude in [1].
        lonLat = coord.UTMXYToLatLon(_xmax, _ymax, _baseZone, false);
        _maxLon = lonLat[1];
        _maxLat = lonLat[0];
    }

    public void setXYSearchParam() {
        // Extends the extents by half a cell on each side, so a vertex on the grid edge still owns
        // a full-width bin.
        _xminsearch = _xmin - _dxy * 0.5d;
        _xmaxsearch = _xmax + _dxy * 0.5d;
        _yminsearch = _ymin - _dxy * 0.5d;
        _ymaxsearch = _ymax + _dxy * 0.5d;
        _invx = 1.0d / (_xmaxsearch - _xminsearch);
        _invy = 1.0d / (_ymaxsearch - _yminsearch);
    }

    /**
     * Writes a header of vertex counts, then the X block, the Y block and the Z block, each
     * ordered i fastest, then j, then k. Values wrap to a new line after every sixth value within
     * each block.
     */
    public void writeACRiGrid() {
        int n = 0 ;
        System.out.println("\nStarting to write elevation data to file \n");
        try {
            String filename = _outfilename;
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(filename)));

            _nf.setMaximumFractionDigits(6);
            _nf.setMinimumFractionDigits(6);
            // Write file here
            out.println("" + _nxverts + " " + _nyverts + " " + _nzverts);
            // X and Y come straight from the data set, indexed by the same running counter as the
            // vertex loops; Z comes from `_zc` after interpolation.
            double[] xc = _d.getXC();
            double[] yc = _d.getYC();

            for (int k = 0; k < _nzverts; k++) {
                System.out.println("X: Written "+ k * 100.0 / (3.0 * (_nzverts - 1)) +
                                   "% to file");
                for (int j = 0; j < _nyverts; j++) {
                    for (int i = 0; i < _nxverts; i++) {
                        
                        out.print(" " + xc[n]);
                        n++;
                        if (n%6 == 0) {
                            out.println();
                        }
                    }
                }
            }
            // Ends any partial line so the next block starts on a fresh line.
            out.println() ;
            
            System.out.println("") ;
            
            // The counter restarts for each block, so both indexing and line wrapping begin again
            // at zero.
            n = 0 ;
            for (int k=0;k<_nzverts;k++) {
                System.out.println("Y: Written "+ (k+_nzverts) * 100.0 / (3.0 * (_nzverts - 1)) +
                "% to file");
                for (int j = 0; j < _nyverts; j++) {
                    for (int i = 0; i < _nxverts; i++) {
                        
                        out.print(" " + yc[n]);
                        n++;
                        if (n%6 == 0) {
                            out.println();
                        }
                    }
                }
            }
            out.println() ;
            
            System.out.println("") ;
            
            n = 0 ;
            for (int k=0;k<_nzverts;k++) {
                System.out.println("Z: Written "+ (k+2*_nzverts) * 100.0 / (3.0 * (_nzverts - 1)) +
                "% to file");
                for (int j = 0; j < _nyverts; j++) {
                    for (int i = 0; i < _nxverts; i++) {
                        
                        out.print(" " + _zc[n]);
                        n++;
                        if (n%6 == 0) {
                            out.println();
                        }
                    }
                }
            }

            System.out.println("");
            System.out.println(
                    "\nDone writing elevation data to file \n");

            out.flush();
            out.close();
        } catch (FileNotFoundException ex) {
            System.out.println("File not found - #writeSurferDSAA");
        } catch (IOException ex) {
            System.out.println("IO error - #writeSurferDSAA");
        } catch (Exception ex) {
            System.out.println("Class not found - #writeSurferDSAA");
        }
    }

    /**
     * Writes one section per horizontal cell, giving its bounds in kilometres, its raw samples
     * from `_allvals` (eight per line, counted across all cells), the sample count and the
     * average. It loops over cells, not vertices.
     */
    public void writeDiagnostic() {

        int n = 0;

        try {
            String filename = _outfilename2;
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(filename)));

            _nf.setMaximumFractionDigits(6);
            _nf.setMinimumFractionDigits(6);
            // Write file here
            out.println("Diagnostic File ");
            out.println("" + _nxcells + " " + _nycells + "\n");
            for (int j = 0; j < _nycells; j++) {
                for (int i = 0; i < _nxcells; i++) {
                    // Cell bounds are taken from the grid origin plus i or i+1 cell widths.
                    double xmin = (_xmin + i * _dx) / 1000.;
                    double ymin = (_ymin + j * _dy) / 1000.;
                    double xmax = (_xmin + (i + 1) * _dx) / 1000.;
                    double ymax = (_ymin + (j + 1) * _dy) / 1000.;
                    out.println("For Grid Cell between (" + xmin + "," + ymin +
                                ") to (" + xmax + "," + ymax + ")");
                    for (int k = 0; k < _count[i][j]; k++) {
                        out.print(_allvals[i][j][k] + " ");
                        n++;
                        if (n % 8 == 0) {
                            out.println();
                        }
                    }
                    out.println("\nNumber of values in this cell = " +
                                _count[i][j]);
                    out.println("Average elevation for this cell = " + _elev[i][j]);
                    out.println("\n\n");

                }
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException ex) {
            System.out.println("File not found - #writeDiagnostic");
        } catch (IOException ex) {
            System.out.println("IO error - #writeDiagnostic");
        } catch (Exception ex) {
            System.out.println("Class not found - #writeDiagnostic");
        }
    }
    
    /**
     * Returns `nCoordNodes` evenly spaced coordinates starting at the UTM position of the given
     * lon/lat. They use y when `nTmp` is 1 and x otherwise. For example, start x 400000 with step
     * 1500 and 3 nodes gives 400000, 401500, 403000.
     */
    public double[] createXYVertexCoords(double lonStart, double latStart,
                                     double dCoord, int nCoordNodes, int nTmp) {
        double[] xyVerts = new double[nCoordNodes];
        ConvertLatLongToUTM tmp = new ConvertLatLongToUTM();
        double[] UV = tmp.convert3(latStart, lonStart);
        double x = UV[0];
        double y = UV[1];
        double xy = x;
        if (nTmp == 1) {
            xy = y;
        }
        for (int k = 0; k < nCoordNodes; k++) {
            xyVerts[k] = xy + (double) k * dCoord;
        }
        return (xyVerts);
    }

}
