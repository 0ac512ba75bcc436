package com.zenrovel.grid2da.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Holds all of the methods needed to communicate with the GUI.
 */
public interface BfcGuiController  {

  /**
   * Interface fields are implicitly public static final, so these three mode values are shared by
   * every implementation and all callers. They are distinct (0, 1, 2), so compare against the
   * names rather than the bare numbers.
   */
  int PRISM_MODE = 0;
  int TETRA_MODE = 1;
  int GRID_MODE = 2;

  /**
   * Like the two writers below, this declares both AcrException and IOException, so every caller
   * must handle or rethrow both checked types.
   */
  void writeTrianglesInMesh2D (String fileName, String namex, String namey)
    throws AcrException, IOException;
  void writeTetsInMesh3D (String fileName, String namex, String namey)
    throws AcrException, IOException;

  void writePrismsInMesh3D (String fileName, String namex, String namey)
    throws AcrException, IOException;

  /** gets the directory where the aux files are saved.
   * **/
  String getAuxFilesDirectory();

  void setAuxFilesDirectory(String fileName);
  /**
   * This is the only sweep declaring AcrException, so callers must handle it. It takes four (x, y)
   * pairs, two counts, and separate input and output file names.
   */
  void sweepMesh(double x1, double y1,
    double x2, double y2, double x3, double y3,
    double x4, double y4, int ni,
    int nj, String filein, String fileout) throws AcrException;

  /**
   * Sweeps the grid in a specified direction.
   * This method takes in one location
   * and expands in both directions.
   * @param x1
   * @param y1
   * @param ni
   * @param nj
   **/
  void sweepGrid(double x1, double y1, int ni, int nj);

  /**
   * Sweeps the grid in a specified direction.
   * This method takes in two locations
   * and expands the grid in both directions.
   * @param x1
   * @param y1
   * @param z1
   * @param x2
   * @param y2
   * @param z2
   * @param nk
   **/
  void sweepGrid(double x1, double y1, double z1,
    double x2, double y2, double z2, int nk);
  /**
   * Extruding in the Z-axis...
   * @param z1 smallest Z value...
   * @param z2 greatest Z value...
   * @param nk number of divisions...
   */
  void extrudeGridZAxis(double z1, double z2, int nk);
   /**
   * Extruding in the Z-axis...
   * @param z1 smallest Z value...
   * @param z2 greatest Z value...
   * @param nk number of divisions...
   * @param planeZ..
   * @param nkOfPlane..
   * @param stretchingOfPlane..
   */
  void extrudeGridZAxisSpecifiedPlanes(double z1, double z2, int nk,
        double [] planeZ, int [] nkOfPlane, double [] stretchingOfPlane);

  /**
   * This has the same parameter list as extrudeGridZAxisSpecifiedPlanes but is named for the mesh.
   * The three arrays are passed through as given, and any length agreement between them is up to
   * the implementation.
   */
  void extrudeMeshZAxisSpecifiedPlanes(double z1, double z2, int nk,
        double [] planeZ, int [] nkOfPlane, double [] stretchingOfPlane);

  /**
   *Extrudes the grid along a space curve.
   *@param planesX x-coordinates of the planes...
   *@param planesY y-coordinate of the planes...
   *@param planesZ z-coordinate of the planes...
   *@param nVertices number of vertices..
   *@param spacingStart spacing at the top..
   *@param spacingEnd spacing at the bottom...
   *@param layers number of divisions...
   */
  void extrudeGridSpaceCurve(double [] planesX, double [] planesY,
    double [] planesZ,
    int nVertices, double spacingStart, double spacingEnd, int layers);

  /**
   * extrudes the grid radially from the center...
   * @param x like the longitude...
   * @param y like the latitude...
   * @param z the elevation...
   * @param radius radius of cylinder...
   * @param angle angle of swept region in degrees.
   * @param layers number of layers to be created...
   */
  void extrudeGridRadiallyFromCenter(double x, double y, double z,
                                     double radius, double angle,
                                     int layers);


   /**
    * Creates a collection of circular holes along the arc
    * This method also has multi sizes...
    * @param xc x coordinate of the center
    * @param yc y coordinate of the center
    * @param radius radius of the arc
    * @param alpha1 start angle in degrees..
    * @param alpha2 finish angle in degrees...
    * @param numHoles number of holes...
    * @param smallRadius smaller hole radius..
    * @param largeRadius large hole radius...
    * @param xc_wheel x coordinate of the wheel center..
    * @param yc_wheel y coordinate of the wheel center...
    * @param x_longitude increment in longitude...
    * @param y_latitude increment in latitude...
    * @param flippedI flipped in i?..
    * @param smallRadiusDivisions smallRadius divisions...
    * @param largeRadiusDivisions largeRadius divisions...
    * @param offsetStartForLargeRadius offset Start for Large Radius Hole
    * @param offsetEndForLargeRadius offset End for Large Radius Hole
    * @param filletRadiusOuter
    * @param smallHoleDivisionsParallel
    * @param extraDonutRows
    **/
   void addCircularMultiHolesAlongArc2D(double xc, double yc,
    double  radius, double alpha1,
    double alpha2, int numHoles,
    double smallRadius, double largeRadius,
    double xc_wheel, double yc_wheel,
    double x_longitude, double y_latitude,
   boolean flippedI,
    int smallRadiusDivisions, int largeRadiusDivisions,
    int offsetStartForLargeRadius,
    int offsetEndForLargeRadius,
    double filletRadiusOuter,
    int smallHoleDivisionsParallel, int extraDonutRows);
   /**
    * Adds a shape as a point...
    * @param x x location
    * @param y y location
    */
   void addPointShape(double x, double y);
   /**
    * Adds a Line...
    * @param x1 x-coordinate of start point
    * @param y1 y-coordinate of start point
    * @param x2 x-coordinate of end point
    * @param y2 y-coordinate of end point
    */
   void addLine2D(double x1, double y1, double x2, double y2);
   /**
    * This overload takes two vertex indices rather than coordinates. Java picks it for
    * addLine2D(3, 7), while four int arguments widen to the double version, since only that one
    * has four parameters.
    */
   void addLine2D(int vertex1, int vertex2);
   void addCircularArc2D(double xCenter, double yCenter,
    double x1, double y1,
    double x2, int nPts, double eps,
    double alpha1, double alpha2, double dAlpha, double radius,
    double offsetStartForLargeRadius,
    boolean flippedI,
    int smallRadiusDivisions,
    int largeRadiusDivisions,
    int smallHoleDivisionsParallel,
    int extraDonutRows,
    boolean counterclockwise);
   /** Adds an elliptic Arc or a circle.
    * @param xCenter..
    * @param yCenter..
    * @param a
    * @param b
    * @param alpha1
    * @param alpha2
    */
   void addEllipticArc2D(double xCenter, double yCenter,
    double a, double b,
    double alpha1, double alpha2);
   Spline2D getSplineShape();
   /**
    * The four addSpline2D overloads differ by parameter count and types. The first three start
    * with a size, and the last starts with a degree followed by three point counts. Java resolves
    * among them at compile time by argument list.
    */
   void addSpline2D(int size, double [] controlPoints_X,
      double[] controlPoints_Y);
   /**
    * This differs from the two-array form only by the closed flag.
    */
   void addSpline2D(int size, double [] controlPoints_X,
     double [] controlPoints_Y, boolean isClosed);
   void addSpline2D(int size, double [] controlPoints_X,
     double [] controlPoints_Y,
     double [] knotVector,
     double [] cVector);

   /**
    * The first four ints are the degree and three counts, in this order. Transposing two of them
    * still compiles, because they share a type.
    */
   void addSpline2D(int degree, int outputCurveNumberOfPoints,
     int knotVectorNumberOfPoints,
     int CVectorNumberOfPoints,
     double [] controlPoints_X,
     double [] controlPoints_Y,
     double [] knotVector,
     double [] cVector,
     double [] wVector,
     boolean isRational);

   /** Creates the topology of blocks to make a multiparted grid...
    *@param nBlockX number of blocks along x-axis...
    *@param nBlockY number of blocks along y-axis...
    */
   void generateNewTopology(int nBlockX, int nBlockY);


   /**
    * This has the same signature as generateNewTopology(int, int), so the two can only be told
    * apart by name at the call site.
    */
   void generateNewTopology2(int nBlockX, int nBlockY);

   /*** assigns(maps) key vertices(Points)
    * and topology vertices together...
    ***/
   void doManuallyMappedTopologyToGeometry();
   /*** Merges all Key and Control Points together.
     * ****/
   void mergeALLKeyAndControlPoints();
   /*****Merges control point and key point together.
    * ****/
   void mergeTopologyControlPointAndGeometryKeyPoint(int indexVertex,
                       int indexPipe);

   /** Creates a new algebraic grid on the geometry.
     ****/
   void doGenerateNewAlgebraicGrid();
   /** Creates a new algebraic grid on the geometry.
     ****/
   void doGenerateNewAlgebraicGrid2();
   /*****Creates new algebraic grid on the geometry.
   * gives the user a choice of number of blocks of i then number of
   * blocks of j.
    * ****/
   void doGenerateNewAlgebraicGrid(int [] numberBlocksI,
            int [] numberBlocksJ);

   /**clears all data regarding to the 2D grid...
         ***/
   void clear2DGrid();
   /**clears all data regarding to the topology..
         */
   void clearTopology();
   /**clears all data regarding to the 2D mesh..
         ***/
   void clear2DMesh();
   /**what it says. Clears all geometry and 2D mesh.
         ***/
   void clearGeometryAndMesh();
   /** what else. gets the number of triangles.
            ***/
   int getNumberOfTriangles();
   /** Does the mapping of topology to geometry..
             ***/
   void mapTopologyToGeometry();
   /** does the manual topology to geometry mapping.
    */
    void doManuallyMappedTopologyToGeometry(boolean allBlocks,
      int blockIMin, int blockIMax, intVector blocks);
   /** reports unmatched edges...only a counter.
      ***/
   void reportUnmatchedTopologyFaces();
   /** undo grid smoothing.
    * **/
   void undoGridSmoothing();
   /** performs grid smoothing.
      ***/
   void doGridSmoothing(boolean smoothBlock,
                        int blockIMin,
                        int blockIMax,
                        int blockJMin,
                        int blockJMax,
                        int numberofblocksiterationsI,
                        double smoothingTolerance,
                        int numberoforthosteps, double orthosmoothingTolerance,
                        double orthoWeightFunction);
   /** Adds a Geometry Key Point to the 2D Grid...
    **/
   int addGeometryKeyPoint(double x, double y);

    /*
     This method punches a full hole into the surface of the 3D grid.
     **/
void punchFullHoleOnSurface(int holeCenterHorizontal_i,
                            int holeCenterHorizontal_j,
                            int holeCenterHorizontal_k,
                            int i0, int j0, int k0, int i1,
                            int j1, int k1, int i2, int j2, int k2, int i3, int j3,
                            int k3, double radius, double Xcenter, double yCenter,
                            double direction, int snayExpansionParameter);

    void doModify3DGrid(int selectOption, double factor, boolean normalizedBlockIndices);


/** This method reads a surface into the already existing 3D grid...
   **/
void readSurfaceInto3DGrid(int blockI,
                            int blockJ,
                            int blockK,
                            int startI,
                            int startJ,
                            int startK,
                            int endI_MAX,
                            int endJ_MAX,
                            int endK_MAX, String fileName);
/**
Smooths and orthogonalizes the topology with the specified orthoWeight.
**/
 void smoothAndOrthogonalizeTopology(int blockXmin, int blockXmax,
                                    int blockYmin,int blockYmax,
                                    int numberOfIterationsOrthogonalize,
                                    double tolerance, double orthoWeight );
 void undoSmoothTopology();


 /**Adds a geometry key point at a topology control point.
        * @param indexVertex vertex you want to add geometry key point from..
        * @param indexPipe edge of topology
        * @return index of the key point
        */
 int addGeometryKeyPointAtTopologyControlPoint(int indexVertex, int indexPipe);
 /**
  * This takes the same (indexVertex, indexPipe) pair as
  * mergeTopologyControlPointAndGeometryKeyPoint and addGeometryKeyPointAtTopologyControlPoint, so
  * one control point is identified the same way across all three.
  */
 void unmergeTopologyControlPoint(int indexVertex, int indexPipe);

 void updateKeyPointsPropertiesDialog();

 /**
  * Adding and removing a smoothing lock take the same four ints, in the order i0, j0, i1, j1.
  */
 void addSmoothingLock(int i0, int j0, int i1, int j1);
 void removeSmoothingLock(int i0, int j0, int i1, int j1);

 //punches arcs into the topology...
 void punchArcInTopology(double xc, double yc, double radius,
                         double alpha1, double alpha2,
                         double dAlpha, double radiusSF, double siFunction,
                         boolean rectangular, int indexModelParameter,
                         int numberOfBlocksZ, int numberOfPlanes,
                         int i0, int j0, int k0, int i1, int j1, int k1,
                         boolean implicitSurface);


 /**
  * Relocates the flare.
  *@param xCenter x location of the flare
  *@param yCenter y location of the flare
  *@param radius flare radius
  *@param modelFileName
  *@param controlPlaneBoundary...
  *@param iMin minimum i...
  *@param jMin minimum j...
  *@param iMax maximum i...
  *@param jMax maximum j...
  *@param soot soot index...
  *@param CO CO index...
  */
  void GTRELocateFlare(double xCenter, double yCenter, double radius,
      double radiusSF,
      double CO0, double MOLE0,double SOOT0, double NO0, double HCN0,
      double aH,
      String modelFileName, int controlPlaneBoundary,
      int iMin, int jMin, int iMax, int jMax, int soot, int CO);

 /**
  * Deletes a grid line based on i, j.
  *@param indexI i
  *@param indexJ j
  */
  void deleteGridLine(int indexI, int indexJ);
 /**
  *adds a grid line based on i, j.
  *@param indexI i
  *@param indexJ j
  */
  void addGridLine(int indexI, int indexJ);

  /**
   * This method redistributes the intermediate points along the arc length.
   *@param blockIMin..block i minimum.
   *@param blockIMax..block i maximum..
   *@param blockJMin..block j minimum...
   *@param blockJMax..block j maximum...
   *@param controlShapeType..either the topology edge or the shape...
   *@param distributionFactor..distribution Factor.
   *@param distanceRatioFactor..1.0 should give an equal distribution
   *between points..
   *@param sheaPenalty ..value for shear penalty...
   *@param isRectangularBlock
   *@param siblingBlock
   */
  void redistributePointsAlongArcLength(int blockIMin,
                          int blockIMax,
                          int blockJMin,
                          int blockJMax,
                          int controlShapeType,
                          double distributionFactor,
                          double distanceRatioFactor,
                          double sheaPenalty,
                          boolean isRectangularBlock,
                          int [] siblingBlock);
   //selects or deselects a shape
   void selectShape(int indexShape);

   /* updates the shape selection dialog
   **/
   void updateShapeSelectionDialog();

   /**
   * deletes a shape...
   **/
   void deleteShape(int indexShape);

  /**
  *un deletes a shape
  **/
  void UnDeleteShape(int indexShape);

  /**
  *un delete all Shapes
  **/
  void UnDeleteAllShapes();

  /**
  *un delete all circular arcs
  **/
  void UnDeleteAllCircularArc2D();

  /**
  *un delete all lines
  **/
  void UnDeleteAllLine2D();

  /**
  *un delete all elliptic arcs
  **/
  void UnDeleteAllEllipticArc2D();

  /**
  * delete all Circular Arc __Shapes
  **/
  void deleteAllCircularArc2D();

  /**
   * The UnDelete counterparts to these bulk deletes are declared above with a capital U. Method
   * names here do not follow one casing rule, so call them exactly as written.
   */
  void deleteAllLine2D();

  void deleteAllEllipticArc2D();

  /**
   * The length threshold is passed as given. Whether a shape of exactly that length counts is left
   * to the implementation.
   */
  void deleteAllShapesWithLengthLessThan(double length);
  void deleteAllShapesWithLengthGreaterThan(double length);
  /**
   * Shape names here are the strings set through nameShape and nameNumberedShape.
   */
  void deleteNamedShapes(String shapeName);
  void UnDeleteNamedShapes(String shapeName);
  void deleteAllUnnamedShapes();
  void UnDeleteAllUnnamedShapes();
  void writePartGrid(boolean all,int blockIMin,int blockIMax,
      int blockJMin,int blockJMax,int blockKMin,int blockKMax,
      String name);
  /**
   * Writes the file in XML format.
   **/
  public void writeXMLFormat();

  /**
   * killCells and unKillCells have identical parameter lists, so the same block range, flag and
   * intVector can be passed to each.
   */
  void killCells(int blockIMin, int blockIMax, int blockJMin,
      int blockJMax, boolean KILL_INTERNAL_CELLS,intVector numberOfBlocks);
  void unKillCells(int blockIMin, int blockIMax, int blockJMin,
      int blockJMax, boolean KILL_INTERNAL_CELLS,intVector numberOfBlocks);
  /**
   * Ten int arguments sit between the first and last booleans. Their order matters, because a
   * transposed pair still compiles.
   */
  void readPartGrid(boolean all, int init, int iter,int fixInit,
       int fixIter,int jnitBlock,int jterBlock,int blockIMax,int blockJMax,
       int blockKMax, boolean readBlockIPlus, boolean readBlockJPlus,
       boolean readBlockKPlus,String tempBlockFile);

/**
* Does smoothing for individual patches..
* **/
void doUnidirectionalInterpolation3D(int blockIMin,int blockIMax,
    int blockJMin,int blockJMax,int blockKMin,int blockKMax,
    int numberOfIterations);
/**
* Projects all keypoints onto a conical surface..
* **/
void projectPlaneToConicalSurface();
/**
 * Merges all to keypoint with respect to tolerance...
 **/
void mergeKeyPointsWithTolerance(double tolerance);
/**
 * Sets the relative tolerance...
 **/
void setRelativeTolerance(double tolerance);
/**
* Sets the name of the selected shape...
**/
void nameShape(String name);
/**
* Colours all unused 2D mesh elements...
**/
void colourAllMesh2D();
/**
* Uncolours all unused 2D mesh elements...
**/
void uncolourAllMesh2D();
/**
*Uncolours all grid 2D...
**/
void uncolourAllGrid2D();
/**
* Names one shape
**/
void nameNumberedShape(int numberShape, String name);
/**
* Makes all keypoints visible
**/
void makeKeyPointsVisible(String keyPointsVisible);
/**
* Makes all keypoints invisible
**/
void makeKeyPointsInvisible(String keyPointsInvisible);
/**
* Makes a range of keypoints invisible
**/
void makeRangeOfKeyPointsInvisible(String keyPointsInvisible);
/**
* Adds an I-TopologyLine
**/
void addITopologyLine(String iPlusTopologyLine);
/**
* Adds a J-topology Line
**/
void addJTopologyLine(String jPlusTopologyLine);
/**
* does a manual merge keypoints..
**/
void manuallyMergeKeyAndControlPoints(int vertexID, int blockIMin, int blockIMax);
/**
* smoothes the topology with uniform weights...
**/
void smoothTopology(String stringIteration);
/**
 * Unmerges a control point
 **/
void unMergeAControlPoint(String stringBlockIJ);
/**
 * moves a control point
 **/
void moveControlPoint(int indexI, int j, double dx, double dy);

/**
 * Does the transfinite interpolation
 **/
void doTransfinite(int blockIMin, int blockIMax, int blockJMin, int blockJMax);
/**
 * project 3D patch to plane
 **/
void projectPatchToPlane(int blockIMin, int blockIMax, int blockJMin, int blockJMax, int blockKMin, int blockKMax, double distance);

/**
 * Marks the cells with worst aspect ratio...
 **/
void markCellsAspectRatio(String stringWorstAspectRatio);
/**
 * Marks the cells that are skewed...
 **/
void markCellsSkewed(String stringSkewedCells);
// these methods are for 3D
/**
*Does a transfinite.
**/
void doTransfinite_3D(int blockIMin, int blockIMax, int blockJMin,
    int blockJMax,int blockKMin, int blockKMax);
/**
* synchronize...
**/
void synchronize_2D(int iMin, int iMax, int jMin, int jMax);
/**
* marks cells with worst aspect ratio...
**/
void markCells3D_Ar(String markCellsString);
/**
* marks cells that are skewed.
**/

void markCells3D_Skew(String markCellsString);
// end 3D


/**
* Initializes the triangle mesh...
**/
void initializeTriangleMesh(String meshCommandsDiscretizeAndAreaConstraints);
/**
* Discretizes a Shape by a number...
**/
void discretizeShapeNumber(int selectedShapeIndex, String numberDiscretization);
/**
*Discretizes Selected Shape with Delta L
**/
void discretizeSelectedShape(String deltaL);
/**
*Discretizes Selected Shape length scales...
**/
void discretizeSelectedShapeWithLengthScale(String lengthScale);
/**
* Discretizes all shapes with DeltaL
**/
void discretizeAllShapes(String deltaL);
/**
*Discretizes All Shapes with a number...
**/
void discretizeAllShapesWithNumberOfPoints(String numberPoints);
/**
*Constrains the selected shape with an area constraint
**/

void makeConstrainedToSelectedShape(String areaConstraint);
/**
*breaks cells based on area
**/
void breakCellsBasedOnArea(String maximumArea);
/**
* breaks exterior edges
**/
void breakEdgesBasedOnLength(String maximumLength);
/**
*breaks cells based on area at circumcenter...
***/
void breakCellsBasedOnAreaAtCircumcenter(String maximumArea);
/**
*breaks cells based on area at circumcenter...
 int parameter adjusts how triangle breaks in
   line/region based breaks...
**/
void breakCellsBasedOnAreaAtCircumcenter2(double maxArea, int parameter);
/**
*break Cells based on no neighbour area ratio
**/
void breakCellsBasedOnNeighbourAreaRatio(String lines_parameter);
/**
*break cells based on no aspectRatio...
**/
void breakCellsBasedOnAspectratio(String lines_parameter);
/**
* breaks colured cells based on area...
**/
void breakColouredCellsBasedOnArea(String areaConstraint);
/**
* breaks colured cells based on aspect ratio..
**/
void breakColouredCellsBasedOnAspectratio(String aspectRatioConstraint);
/**
* Breaks into Equilateral Triangles...
**/
void breakIntoEquilateralTriangles();
/**
*finds max/min triangle area...
**/
String findMaxMinTriangleArea();
/**
*finds max.min triangle area...grids...
**/
double[] findMaxMinTriangleArea2();
/**
* finds the max/min area aspect ratios...
**/

String findMaxMinAspectRatio();
/**
* finds max.min aspect ratios..for grids...
**/
double[] findMaxMinAspectRatio2();
/**
* finds the maximum mesh skewness...
**/
double findMaxMeshSkewness();
/**
* finds the maximum Grid skewness...
**/
double findMaxGridSkewness();
/**
* finds the maximum grid aspect ratio...
**/
double findMaxGridAspectRatio();
/**
* Updates the area and aspect ratio dialog...for mesh...
**/
void updateAreaAndAspectRatioDialog();
/********************************************/

/**
 * Locate command interpreter
 * **/
 void locatePair(String pair);
 void locateList(String list);
 void locateGrid2DRegionFromIJ(int iMin, int iMax, int jMin, int jMax, String regionName);
 void locateGrid2DRegionFromIJList(String iL, String jL);
 void locateGrid2DRegionFromColoredCells(String RegionName);
 void locateGrid2DPairRegion(String iP, String jP);
 /**
  * IJK bounds arrive packed in one int array here, whereas the list form below takes three
  * separate intVector lists plus the region name.
  */
 void locateGrid3DRegionFromIJK(int [] inputArr, String regionName);
 void locateGrid3DRegionFromIJKList
 (intVector iList, intVector jList, intVector kList,String regionName);
/**
*finds triangles with second method connected with shape region.
**/
void colourCellsAttachedToNamedShape(String regionNumber);
//connects region and shape
void colourGrid2DCellsAttachedToNamedShape(String shapeName, boolean allBlocks,
      int indexBlocks, String regionName);

/**
* colour cells
**/
void ColourCellGrid2d(int pointNumber);
/**
 * One int selects the overload taking a point number, and two ints select the one taking an (i, j)
 * pair. Swapping the call's arity silently changes the meaning of the arguments.
 */
void ColourCellGrid2d(int indexI, int indexJ);


/**
 * Transparency is a float here, matching the float levels in Bfc3DGuiController.
 */
void setGrid2DTransparency(float transparent);

/**
 * These calculations take raw strings, so parsing and rejecting bad text is left to the
 * implementation. AspectRatioDialog passes its trimmed text field straight to
 * calculateAspectRatio.
 */
void calculateAreaLessThan(String stringAreaLimit);
void calculateAreaGreaterThan(String stringAreaLimit);
void calculateSkewness(String stringSkewnessLimit);
/**
 * Called from AspectRatioDialog on every Apply press, with the same string also kept in that
 * dialog's _data field.
 */
void calculateAspectRatio(String stringAspectRatio);
void deleteVertex(String stringVertexNumber);
/**
* shows grid generation dialog
**/
void showGridGenerationDialog();
/**
* shows mesh refinement dialog
**/
void showMeshRefinementDialog();
/**
 * Three update3DVisualizer overloads exist: no argument, an int box type, and a boolean wire-frame
 * flag. A literal int or boolean picks between the last two.
 */
void update3DVisualizer();

void update3DVisualizer(int newBoxType);

/** Updates the visualizer according to "wire frame only" or "simple shading" **/
public void update3DVisualizer(boolean isWireFrameOnly);

void load3DGeometry();
void close3DWindow();
/**
 * This declares AcrException, so ending the wizard can fail and callers must handle it.
 */
void endWizardFor2DStructuredGrids()
    throws AcrException;

// locate commands for the Locate Dialog:
/**
* makes a cartesian grid given the x and y axes
**/
void makeCartesianGrid(Vector vecX, Vector vecY)
    throws AcrException;

    /**
     * These return a String. Among the three, only the mesh variant declares AcrException, and it
     * also needs a region name.
     */
    public String add2DLocateCommandFromString(String newLocateCommand);

    public String add3DLocateCommandFromString(String newLocateCommand);
    public String addMesh2DLocateCommandFromString(String newLocateCommand,String meshRegionName)
        throws AcrException;


/** create a locate command region */
String makeRegionWithXY(double minX, double minY,
                                   double maxX, double maxY, String name);

 /**
  * Both the 2D and 3D forms take all minimum coordinates before all maximum ones, then the region
  * name.
  */
 String makeLocateCOORRegionWithXY(double minX, double minY,
                                         double maxX, double maxY, String name);
 String makeLocateCOORRegionWithXYZ(double minX, double minY, double minZ,
                                          double maxX, double maxY, double maxZ, String name);

 /**
  * polyX and polyY together describe one polygon, one coordinate array each.
  */
 String createRegionFromCellsInsidePolygon(double [] polyX, double [] polyY, String regionName);

/** delete a locate command region */
void deleteGrid2DRegion(String name);

/**
 * There are separate delete-all methods for 2D and 3D regions, so clearing one kind leaves the
 * other untouched.
 */
void deleteALLGrid2DRegions();

void deleteGrid3DRegion(String name);

void deleteALLGrid3DRegions();

void viewGrid2DRegion(String name);

void unviewGrid2DRegion(String name);

/**
 * With the boolean flag, this overload is chosen over viewGrid2DRegion(String).
 */
void viewGrid2DRegion(String name,boolean showOnlyMesh);

void deleteFromViewGrid2DRegionDialog(String name);

/** translate the grid by specified delta's */
void translateGrid2D(double dx, double dy);

/** rotate grid by specified angle */
void rotateGrid2D(double degrees);

void setIUnitBlock(int x);

void setJUnitBlock(int y);

void setIUnitBlock(int x, boolean unit);

void setJUnitBlock(int y, boolean unit);

void setIJUnitBlock(int i,int j);

/**
 * fillIBlocks and fillJBlocks each take a pair of indices along one direction.
 */
void fillIBlocks(int i1, int i2);

void fillJBlocks(int j1, int j2);

void initSandiaGridDialog();

void updateSandiaRegions();

void setInletOutletOilBlanketIJ();

  int getMode();
  /**
   * Interface methods are implicitly public and abstract. The explicit public on some declarations
   * here changes nothing, and an implementation must declare every method public either way.
   */
  public void setViewAxisIndependent(boolean newValue);

  /**
   * The single-argument overload takes the surface file name. The two-argument one takes an output
   * file name and an InsertSurfaceData holding the remaining settings.
   */
  public void insertSurfaceInto3DGrid(String surfaceFileName);

  public void insertSurfaceInto3DGrid(String outputFileName, InsertSurfaceData params);

  /** Set the file used by <code>insertSurfaceInto3DGrid</code> **/
  public void setInsertFileName(String surfaceFileName);

  /**
   * Performs the OK button action.
   */
  public void okButtonAction();
  /**
   * Performs the cancel button action.
   */
  public void cancelButtonAction();
  /**
   * Get a distance between two points.
   * @param J index.
   */
  public void getDistance(int J);
  /**
   * Get a number of shapes.
   */
  public int getNumberOfShapes();
 /**
  * Get a shape's name
  * @param I index.
  */
  public String getShapeName(int I);
 /**
  * Get a shape's length
  * @param I index.
  */
  public double getShapeLength(int I);
  /** move the blue geometry to the top ot the z-order **/
  void showGeometryOnTop(boolean showGeonTop);

  void showShapeNames(boolean showShapeLabels);

  // these are shape generation wizards....
  void showBox2DDialog();

  void showUnstructuredBox2DDialog();

  void showAirfoilDialog();

  void showCDNozzleDialog();

  void showCDNozzleStructuredDialog();

  void showConvergingSectionDalog();

  void showRadialSwirlerGridDialog();

  void showSpiralGridDialog();

  void showSphereDialog();
 /**short cut for bf step**/
  void showBFStepDialog();
 /**short cut for box3d**/
  void show3DBoxDialog();
  /**load a 3D grid
   * @param fileName full path to 3D grid file.
  **/
  public void load3DGrid(String fileName);
  /**load a 2D grid
   * @param fileName full path  to a 2D grid file.
  **/
  public void load2DGrid(String fileName);

  /**
   * This method is used to set the data structured
   * grid mode from the gui visualizer.
   *@param dataMode of the fileMenuToolbar
  */
  public void setStructured(int dataMode);

  /**
   * This method is used to set the data to 2D
   * from the gui visualizer.
   *@param dataMode of the fileMenuToolbar
  */
  public void set2D(int dataMode);

  void blockOutsideTriangles();

  void hideBlockedTriangles();

  /**
   * Method for setting the DataSet for visualizing a grid 2D.
   */
  public void setDataSet(DataSet newDataSet);

  /**
   * Method for setting the DataSet2 for visualizing a grid 2D.
   */
  public void setDataSet2(DataSet newDataSet);


  void resetView();

  void cancelMeshAndGoBackToTemplates();

  void tightenBoundingBox();

  void blockMesh2DCells(double x, double y);

  /**
   * These four setters switch the working mode between topology, geometry, 2D grid and 2D mesh.
   * Each takes no arguments.
   */
  void setTopologyMode();

  void setGeometryMode();

  void setGrid2DMode();

  void setMesh2DMode();

  Vertex2DVector getTopologyControlPointsVector();

  boolean existsGrid2D();

  void setRubberBand(boolean newRubberBand);
  /**
   * method to determine if a 3D grid is bad.
   * @return true if the error in grid is detected, false -
   * otherwise.
  */
  public boolean isGridBad();
  /** show grid node numbers of 2D grid */
  void showGrid2DNumbers(boolean doShowNodeNumbers);

  /** check for 2D */
  public boolean is2D();

  /** check for 3D */
  public boolean is3D();

  void showDrawPanel();

  void show3DPanel();

  void createMesh2DRegions();

  void createRegionSurroundingBlock(String regionName);

  /**
   * Periodicity is set per axis by three separate calls, so each axis keeps its own flag.
   */
  void setPeriodicInX(boolean periodicInX);

  void setPeriodicInY(boolean periodicInY);

  void setPeriodicInZ(boolean periodicInZ);

  /**
   * Blocking and deleting a region each use two setters, one for the flag and one for the region
   * name, and the two are set independently.
   */
  void setBlockRegion(boolean isBlocked);

  void setBlockRegionName(String regionName);

  void setDeleteRegion(boolean isDeleted);

  void setDeleteRegionName(String regionName);

  void setDrawPanelViews();

  void setStructuredAndOrthogonal(boolean structuredAndOrthogonal);

  /**
   * This declares both AcrException and AcrGeometryException, so callers must handle two checked
   * types. Like the UnDelete methods, its name starts with a capital letter.
   */
  void Grid2DAddGridAsGeometry(int numberOfI, int numberOfJ, int baseIndex,
      int indexBlocks, boolean includeKeyPoints)
      throws AcrException, AcrGeometryException;

  /**
   * Embeds a 2D structured grid read from a file into the current one.
   *
   * @param inFile the file holding the grid.
   */
  void readAndEmbedStructuredGrid(File inFile);

  /**
   * Reads and embeds a general dataset to be viewed as a grid.
   *
   * @param newNodesDataSet the DataSet holding the coordinates
   * of the geometry that we want to keep, and optionally
   * any connectivity information that goes with it.
   */
  void readAndEmbedDataset(DataSet newNodesDataSet);
} // BfcGuiController.java
