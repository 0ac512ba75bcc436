package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrException;

import java.awt.Color;

import vtk.vtkActor;
import vtk.vtkDataSetMapper;
import vtk.vtkIdList;
import vtk.vtkLODActor;
import vtk.vtkPoints;
import vtk.vtkUnstructuredGrid;

/**
 *      Builds the wireframe and surface vtkActors used to display a Region.
 *
 */
public final class Region_Manager {

   private vtkUnstructuredGrid _ugrid;
   private vtkPoints _points;
   private vtkDataSetMapper _mapperWire;
   private vtkDataSetMapper _mapperSurface;
   private vtkLODActor _surfaceActor;
   private vtkLODActor _wireActor;
   private Acr_Vtk_Interface _iface;
   private Color _color;

   /**
    * Opacities used while the region is drawn transparent. The surface value can be replaced
    * through makeTransparent(true, opacity) and is kept for later calls.
    */
   private float _wireActorOpacity = 0.025f;
   private float _surfaceActorOpacity = 0.2f;

   // VTK cell type for each ACR cell type
   private static final int[] acr2vtk_CellTypes = {
      5,
      9,
      10,
      14,
      13,
      12,
      7,
      -99999};

   // VTK cell type for each side of each ACR cell type
   private static final int[][] acr2vtk_SideTypes = {
      {3, 3, 3},
      {3, 3, 3, 3},
      {5, 5, 5, 5},
      {5, 5, 5, 5, 9},
      {9, 9, 9, 5, 5},
      {9, 9, 9, 9, 9, 9}
   };

   private static final int VTK_POLYGON_TYPE   = 7;


   /**
    * Every VTK object stays null until makeVtkRegion runs. Until then the getters return null, and
    * the visibility, colour and transparency methods throw.
    */
   public Region_Manager(Acr_Vtk_Interface avi) {
      _iface = avi;
      _ugrid = null;
      _points = null;
      _mapperWire = null;
      _mapperSurface = null;
      _surfaceActor = null;
      _wireActor = null;
      _color = null;
   }

   public vtkActor getSurfaceActor() { return _surfaceActor; }
   public vtkActor getWireActor() { return _wireActor; }
   public void showWireFrame(boolean show) { 
      if (show) {
         _wireActor.VisibilityOn();
      } else {
         _wireActor.VisibilityOff();
      }
   }

   void nullify() {
      _iface = null;
      reset();
   }

   /**
    * Releases the grid and points data, then drops all references. A later makeVtkRegion builds
    * fresh objects.
    */
   void reset() {
      if (null != _ugrid) {
         _ugrid.SetReleaseDataFlag(1);
         _ugrid.Reset();
         _ugrid.SetReferenceCount(0);
      }
      _ugrid = null;

      if (null != _points) {
         _points.Reset();
         _points.SetReferenceCount(0);
      }
      _points = null;

      _mapperWire = null;
      _mapperSurface = null;
      _surfaceActor = null;
      _wireActor = null;
      _color = null;
   }

   /**
    *  Based on the region type, it will call either a routine for lists
    *  of cells or one for pairwise regions.
    */
   public void makeVtkRegion( DataSet dSet,
               Region rgn,
               vtkPoints points,
               Color color) throws AcrException {


      // Pair-type regions store (cell, side code) pairs. All other regions store plain cell lists.
      if(rgn.isTypePair() || rgn.isTypePeriodic() || rgn.isTypeMatchedPair()) {
         makeVtkRegionPair(dSet, rgn, points, color);
      } else {
         makeVtkRegionList(dSet, rgn, points, color);
      }
   }

   /**
    *  This function creates the wireframe and solid vtkActors for a Region
    *  that is a list of cell ids. 
    */
   private void makeVtkRegionList( DataSet dSet,
               Region rgn,
               vtkPoints points,
               Color color) throws AcrException {

      //=======
      // Allocate data sets.
      //=======
      _ugrid = new vtkUnstructuredGrid();
      _mapperWire = new vtkDataSetMapper();
      _mapperSurface = new vtkDataSetMapper();
      _surfaceActor = new vtkLODActor();
      _wireActor = new vtkLODActor();
      _points = new vtkPoints();

      //=========
      //  Get the all the data references from the DataSet.
      //  These are references to the actual data structures --
      //  be sure not to change them.
      //============
      int nDim = dSet.getN23D();
      int LINKS = dSet.getLINKS();
      int[] vertexData  = dSet.getVertexData();
      int[] M2TX        = dSet.getM2TX();
      int[] M2CX        = dSet.getM2CX();
      int[] M2CC        = dSet.getM2CC();
      int NVRT = dSet.getNumberOfVertices();
      int[] M2NX   = dSet.getM2NX();
      int[] M2NC   = dSet.getM2NC();
      dSet.getNBRS();
      int[] NFACE  = dSet.getNFACE();
      dSet.getNFLD();

      //==========
      // Point the cells variable to region's list of cell ids.
      //==========
      int[] cells =  rgn.getCells();
      int[] cells2 = rgn.getCells2();

      //=====================
      // If the region has a second cell list, both lists are combined.
      //=====================
      int numCells = cells.length;
      // Cells from the first list come first, then the second list. With 3 and 2 cells,
      // allCells[3..4] = cells2[0..1].
      int[] allCells = null;
      if ((null != cells2) && (cells2.length > 0)) {
         numCells += cells2.length;
         allCells = new int[numCells];
         for (int i = 0; i < cells.length; i++) {
            allCells[i] = cells[i];
         }
         int k = cells.length;
         // j walks cells2 from 0 while k continues from cells.length.
         for (int j=0; k < numCells; k++) {
            allCells[k] = cells2[j];
            j++;
         }
      } else {
         // No copy is made, so allCells is the region's own array. It is only read below.
         allCells = cells;
      }
      cells2 = null;

      vtkIdList idsList = new vtkIdList();
      // Initial sizes only. SetNumberOfIds resizes the list for each cell.
      idsList.Allocate(8,8);
      // Room for one VTK cell per region cell. Boundary polygons added in 3D grow the grid by 128
      // at a time.
      _ugrid.Allocate(numCells, 128);

      double[] rgnXC = dSet.getXC();
      double[] rgnYC = dSet.getYC();
      double[] rgnZC = dSet.getZC();

      //==========
      // mapFromVtxToPoints[i] = j maps the ith vertex
      // onto the jth entry in the vtkPoints.
      //==========
      int[] mapFromVtxToPoints = new int[NVRT];
      // -1 marks a vertex that is not used by the region. Only vertices given an index become
      // vtkPoints.
      for (int i = 0; i < NVRT; i++) mapFromVtxToPoints[i] = -1;

      //=======
      // Count the number of boundary faces (== number of times a link appears
      // once in the list of cells for each link).
      // linkCount[i] == 1 forms the list of boundary sides or faces
      //=======
      int[] linkCount = null;
      // A link shared by two region cells is counted twice. A count of 1 marks a face on the
      // region's boundary, and only those are drawn as polygons. In 2D linkCount stays null and is
      // never read.
      if (3 == nDim) {
         linkCount = new int[LINKS];
         for (int i=0; i<LINKS; i++) linkCount[i] = 0;

         for (int ic = 0; ic < numCells; ic++) {
            int dsCell = allCells[ic];
            int jNFAC = M2NC[dsCell];
            int numNbrs = M2NX[dsCell];
            for (int j = 0; j < numNbrs; j++) {
               int link = NFACE[jNFAC+j];
               linkCount[link]++;
            }
         }
      }

      //=========================
      // Number the vertices of the cells and, if link vertex data exists,
      // the vertices of the links of the cells.
      //=========================
      int count = 0;
      // Indices are handed out in first-seen order, so count ends as the number of distinct
      // vertices. Two hexahedra sharing a face give 8 + 4 = 12 points.
      for (int ic = 0; ic < numCells; ic++) {
         int dsCell = allCells[ic];
         int numVtx = M2CX[dsCell];
         int currentCCEntry = M2CC[dsCell]; // current, next entry
         for (int j = 0; j < numVtx; j++) {
            int dsVtx = vertexData[currentCCEntry+j];
            if (mapFromVtxToPoints[dsVtx] < 0) {
               mapFromVtxToPoints[dsVtx] = count;
               count++;
            }
         }
      }
      // Link vertices are numbered as well, so the boundary polygons below find every vertex
      // already mapped.
      if (null != dSet.getL2VT()) {
         int[] L2CX = dSet.getL2CX();
         int[] L2CC = dSet.getL2CC();
         int[] L2VT = dSet.getL2VT();
         for (int ic = 0; ic < numCells; ic++) {
            int dsCell = allCells[ic];
            int jNFAC = M2NC[dsCell];
            int numNbrs = M2NX[dsCell];
            for (int j = 0; j < numNbrs; j++) {
               int link = NFACE[jNFAC+j];
               int currentCCEntry = L2CC[link];
               int numVtx = L2CX[link];
               for (int k = 0; k < numVtx; k++) {
                   int dsVtx = L2VT[currentCCEntry+k];
                   if (mapFromVtxToPoints[dsVtx] < 0) {
                       mapFromVtxToPoints[dsVtx] = count;
                       count++;
                   }
               }
            }
         }
      }


      //======
      // Fill the data sets - first the vtkPoints.
      //=====
      _points.SetNumberOfPoints(count);
      for (int i=0; i<NVRT; i++) {
         if (mapFromVtxToPoints[i] > -1) {
            _points.SetPoint(mapFromVtxToPoints[i], rgnXC[i], rgnYC[i], rgnZC[i]);
         }
      }

      for (int ic = 0; ic < numCells; ic++) {
         int dsCell = allCells[ic];

         // Only the last three digits give the cell type. Types above 6 get no volume cell, but in
         // 3D their boundary links are still counted and drawn.
         int acr_type = M2TX[dsCell] % 1000;

         if (acr_type > 6) {  // if general poly or special type > 3
            continue;
         } else {
            int vtk_type = acr2vtk_CellTypes[acr_type];

            int numVtx = M2CX[dsCell];
            int currentCCEntry = M2CC[dsCell]; // current, next entry
            idsList.SetNumberOfIds(numVtx);
            for (int j = 0; j < numVtx; j++) {
               int dsVtx = vertexData[currentCCEntry+j];
               int vtkPt = mapFromVtxToPoints[dsVtx];
               // Cannot trigger while the numbering loop above covers the same cells.
               if (vtkPt < 0) throw new AcrException("ERROR: mapping vertices in Regions_Manager.");
               idsList.SetId(j, mapFromVtxToPoints[dsVtx]);
            }
            _ugrid.InsertNextCell(vtk_type, idsList);
         }
      }

      // If it is a 3D dataSet, then the boundary faces
      // are the vertices at each link.
      if (3 == nDim) {
         if (null != dSet.getL2VT()) {
            int[] L2CX = dSet.getL2CX();
            int[] L2CC = dSet.getL2CC();
            int[] L2VT = dSet.getL2VT();
            for (int i=0; i<LINKS; i++) {
               if (1 != linkCount[i]) continue;
               int numVtx = L2CX[i];
               int currentCCEntry = L2CC[i];
               idsList.SetNumberOfIds(numVtx);
               for (int j = 0; j < numVtx; j++) {
                  int dsVtx = L2VT[currentCCEntry+j];
                  int vtkPt = mapFromVtxToPoints[dsVtx];
                  if (vtkPt < 0) throw new AcrException("Region_Manager: Fatal error mapping vertices.");
                  idsList.SetId(j, vtkPt);
               }
               // Type 7 is a VTK polygon, which accepts any vertex count the link has.
               _ugrid.InsertNextCell(VTK_POLYGON_TYPE,idsList);
            }
         }
      }

      mapFromVtxToPoints = null;
      linkCount = null;
      allCells = null;

      // Frees the unused part of the allocation made above.
      _ugrid.Squeeze();
      _ugrid.SetPoints(_points);
      // Both mappers share one grid. Wireframe and surface differ only in actor properties.
      _mapperWire.SetInput(_ugrid);
      // Scalars are turned off so the actor colour is used.
      _mapperWire.SetScalarVisibility(0);
      _mapperSurface.SetInput(_ugrid);
      _mapperSurface.SetScalarVisibility(0);

      _wireActor.SetMapper(_mapperWire);
      _wireActor.GetProperty().SetColor(0,0,0);
      _wireActor.GetProperty().SetOpacity(1.0);
      _wireActor.GetProperty().SetRepresentationToWireframe();
      // The interface's transform is shared, so the region moves with the rest of the scene.
      _wireActor.SetUserTransform(_iface.getUserTransform());

      _surfaceActor.SetMapper(_mapperSurface);
      // color must not be null. Only the surface actor is tinted; the wireframe stays black.
      setColor(color);
      // 0.95 is the same opaque value makeTransparent(false) restores.
      _surfaceActor.GetProperty().SetOpacity(0.95f);
      _surfaceActor.GetProperty().SetRepresentationToSurface();
      _surfaceActor.SetNumberOfCloudPoints(64);
      _surfaceActor.SetUserTransform(_iface.getUserTransform());

      // Actors are built hidden. The caller must call makeVisible to show them.
      makeInvisible();
      System.gc();

   }

   /**
    *  This function creates the wireframe and solid vtkActors for a Region
    *  that is a pairwise region (cells array and sides array).
    *  We have to check for faces that can be represented by a Link in a Cell-Link
    *  data structure.
    */
   private void makeVtkRegionPair( DataSet dSet,
               Region rgn,
               vtkPoints points,
               Color color) throws AcrException {

      //=======
      // Allocate data sets.
      //=======
      _ugrid = new vtkUnstructuredGrid();
      _mapperWire = new vtkDataSetMapper();
      _mapperSurface = new vtkDataSetMapper();
      _surfaceActor = new vtkLODActor();
      _wireActor = new vtkLODActor();
      _points = new vtkPoints();


      //=========
      //  Get the needed data references from the DataSet.
      //============
      int[] VTX    = dSet.getVertexData();
      int[] M2TX   = dSet.getM2TX();
      int[] M2CX   = dSet.getM2CX();
      int[] M2CC   = dSet.getM2CC();
      dSet.getM2NX();
      int[] M2NC   = dSet.getM2NC();
      int[] NBRS   = dSet.getNBRS();
      int[] NFACE  = dSet.getNFACE();

      int NVRT = dSet.getNumberOfVertices();
      // t2nv[type][side] is the vertex count of a side. t2fv[type][side][j] is that vertex's
      // position within the cell's vertex list.
      int[][] t2nv = DataSet._T2NV;                 /* sides refer to 2D - based on VTK numbering */
      int[][][] t2fv = DataSet._T2FV;               /* sides refer to 2D - based on VTK numbering */
      int nDim = dSet.getDim();

      dSet.getX();
      dSet.getY();
      dSet.getZ();

      double[] xc = dSet.getXC();
      double[] yc = dSet.getYC();
      double[] zc = dSet.getZC();

      //========================
      //  There can be one to four arrays stored in the region: cells, sides,
      //    cells2 and sides2.  If cells2 is present, the cells and sides
      //    arrays are combined with cells2 and sides2.
      //========================
      int[] allCells = null;
      int[] allSides = null;
      int[] cells = rgn.getCells();
      int[] sides = rgn.getSides();
      int[] cells2 = rgn.getCells2();
      int[] sides2 = rgn.getSides2();

      // cells and sides are parallel: sides[i] is the side code of cells[i]. sides2 must be at
      // least as long as cells2.
      int len1 = cells.length;
      int numCells = len1;
      if ((null != cells2) && (cells2.length > 0)) {
         numCells += cells2.length;
         allCells = new int[numCells];
         allSides = new int[numCells];
         for (int i = 0; i < cells.length; i++) {
            allCells[i] = cells[i];
            allSides[i] = sides[i];
         }
         len1 = cells.length;
         int j = 0;
         for (int k=len1; k < numCells; k++) {
            allCells[k] = cells2[j];
            allSides[k] = sides2[j];
            j++;
         }
      } else {
         allCells = cells;
         allSides = sides;
      }
      cells2 = null;
      sides2 = null;


      //=================
      //  Create vtkPoints - first create a mapping array with all values set to -1.
      //  For each side in the region, every vertex of the side that has not been
      //  numbered yet gets the next vtkPoints index.
      //=================
      int[] mapFromAcrVtxToVtkPoints = new int[NVRT];
      for (int i = 0; i < NVRT; i++) mapFromAcrVtxToVtkPoints[i] = -1;
      int count = 0;

      for (int ic = 0; ic < numCells; ic++) {
         int dsCell = allCells[ic];
         int dsCode = allSides[ic];

         // Skips a pair whose type lies beyond _T2NX or whose side code is not below _T2NX[type].
         // Helper_1 applies the same test, so every vertex it looks up has been numbered.
         int vtx_type = M2TX[dsCell] % 1000;
         if ((vtx_type >= DataSet._T2NX.length) ||
             (dsCode >= DataSet._T2NX[vtx_type])) continue;

         // M2NC[cell] + side code indexes the per-side arrays NBRS and NFACE.
         int NSplus   = M2NC[dsCell] + dsCode;      // current [sides] index
         int NBRSplus = NBRS[NSplus];     // for LINK id, also
         int CCplus   = M2CC[dsCell];   // current [cell] index
         int numVtx   = M2CX[dsCell];
         int numSideVtx = t2nv[vtx_type][dsCode];
         for (int j = 0; j < numSideVtx; j++) {
            int currentNode = VTX[CCplus + t2fv[vtx_type][dsCode][j]];
            if (mapFromAcrVtxToVtkPoints[currentNode] < 0) {
               mapFromAcrVtxToVtkPoints[currentNode] = count;
               count++;
            }
         }

      }

      //===== check for Links
      if (null != dSet.getL2VT()) {
         int[] L2CX = dSet.getL2CX();
         int[] L2CC = dSet.getL2CC();
         int[] L2VT = dSet.getL2VT();

         for (int ic = 0; ic < numCells; ic++) {
            int dsCell = allCells[ic];
            int dsCode = allSides[ic];

            int NSplus   = M2NC[dsCell] + dsCode;        // current index
            int NFACEplus = NFACE[NSplus];
            int numSideVtx   = L2CX[NFACEplus];
            int CCplus = L2CC[NFACEplus];
            for (int j = 0; j < numSideVtx; j++) {
               int dsvtx = L2VT[CCplus+j];
               if (mapFromAcrVtxToVtkPoints[dsvtx] < 0) {
                  mapFromAcrVtxToVtkPoints[dsvtx] = count;
                  count++;
               }
            }

         }
      }

      // create the vtkPoints
      _points.SetNumberOfPoints(count);
      for (int i=0; i<NVRT; i++) {
         int gIndex = mapFromAcrVtxToVtkPoints[i];
         if (gIndex > -1) {
            _points.SetPoint(gIndex, xc[i], yc[i], zc[i]);
         }
      }

      // One VTK cell is inserted per pair, except for pairs helper_1 skips.
      _ugrid.Allocate(numCells, 128);
      // In 3D with link vertex data, each side is drawn from its link as a polygon. Otherwise it
      // is drawn from the cell's side tables.
      if ((3 == nDim) && (null != dSet.getL2VT())) {
         makeVtkRegionPairHelper_2(dSet,
                                  mapFromAcrVtxToVtkPoints,
                                  allCells, allSides, numCells);
      } else {
         makeVtkRegionPairHelper_1(dSet,
                                  mapFromAcrVtxToVtkPoints,
                                  allCells, allSides, numCells);
      }

      mapFromAcrVtxToVtkPoints = null;

      _ugrid.Squeeze();
      _ugrid.SetPoints(_points);
      _mapperWire.SetInput(_ugrid);
      _mapperWire.SetScalarVisibility(0);
      _mapperSurface.SetInput(_ugrid);
      _mapperSurface.SetScalarVisibility(0);

      _wireActor.SetMapper(_mapperWire);
      _wireActor.GetProperty().SetColor(0,0,0);
      _wireActor.GetProperty().SetOpacity(1.0);
      _wireActor.GetProperty().SetRepresentationToWireframe();
      _wireActor.SetUserTransform(_iface.getUserTransform());

      _surfaceActor.SetMapper(_mapperSurface);
      setColor(color);
      _surfaceActor.GetProperty().SetOpacity(0.95f);
      _surfaceActor.GetProperty().SetRepresentationToSurface();
      _surfaceActor.SetUserTransform(_iface.getUserTransform());

      makeInvisible();
   }

   private void makeVtkRegionPairHelper_1(DataSet dSet,
                                          int[] mapFromAcrVtxToVtkPoints,
                                          int[] allCells,
                                          int[] allSides,
                                          int numSides) {

      int[] VTX    = dSet.getVertexData();
      int[] M2TX   = dSet.getM2TX();
      int[] M2CX   = dSet.getM2CX();
      int[] M2CC   = dSet.getM2CC();
      dSet.getM2NX();
      int[] M2NC   = dSet.getM2NC();
      int[] NBRS   = dSet.getNBRS();
      dSet.getNumberOfVertices();

      int[][] t2nv = DataSet._T2NV;                 /* sides refer to 2D - based on VTK numbering */
      int[][][] t2fv = DataSet._T2FV;               /* sides refer to 2D - based on VTK numbering */

      vtkIdList idsList = new vtkIdList();
      idsList.Allocate(4,8);

      /*
       *   Insert one vtk cell for each side, using the side's vertices.
       */
      for(int ic=0; ic<numSides; ic++) {
         int dsCell = allCells[ic];
         int dsCode = allSides[ic];

         int vtx_type = M2TX[dsCell] % 1000;

         int NSplus   = M2NC[dsCell] + dsCode;
         int NBRSplus = NBRS[NSplus];
         int CCplus   = M2CC[dsCell];
         int numVtx = M2CX[dsCell];

         if ((vtx_type >= DataSet._T2NX.length) || (dsCode >= DataSet._T2NX[vtx_type])) continue;

         int numSideVtx = t2nv[vtx_type][dsCode];
         // Gives a line in 2D, and a triangle or quad in 3D.
         int vtk_type = acr2vtk_SideTypes[vtx_type][dsCode];

         idsList.SetNumberOfIds(numSideVtx);
         for (int j = 0; j < numSideVtx; j++) {
            int currentNode =
               VTX[CCplus + t2fv[vtx_type][dsCode][j]];
            idsList.SetId(j, mapFromAcrVtxToVtkPoints[currentNode]);
         }
         _ugrid.InsertNextCell(vtk_type, idsList);
      }
      idsList = null;
   }


   private void makeVtkRegionPairHelper_2(DataSet dSet,
                                          int[] mapFromAcrVtxToVtkPoints,
                                          int[] allCells,
                                          int[] allSides,
                                          int numSides) {

      int[] M2NC   = dSet.getM2NC();
      int[] NFACE  = dSet.getNFACE();
      int[] L2CX   = dSet.getL2CX();
      int[] L2CC   = dSet.getL2CC();
      int[] L2VT   = dSet.getL2VT();

      vtkIdList idsList = new vtkIdList();
      idsList.Allocate(4,8);

      for(int ic=0; ic<numSides; ic++) {
         int dsCell = allCells[ic];
         int dsCode = allSides[ic];

         int NSplus   = M2NC[dsCell] + dsCode;
         int NFACEplus = NFACE[NSplus];
         int CCplus   = L2CC[NFACEplus];
         int numSideVtx = L2CX[NFACEplus];

         idsList.SetNumberOfIds(numSideVtx);
         for (int j = 0; j < numSideVtx; j++) {
            // A link's vertices sit contiguously in L2VT starting at L2CC[link].
            int currentNode = L2VT[CCplus++];
            idsList.SetId(j, mapFromAcrVtxToVtkPoints[currentNode]);
         }
         _ugrid.InsertNextCell(VTK_POLYGON_TYPE, idsList);
      }
      idsList = null;
   }


   /**
    * Needs the actors built by makeVtkRegion.
    */
   public void makeTransparent(boolean makeTransparent) {
      if (makeTransparent) {
         _wireActor.GetProperty().SetOpacity(_wireActorOpacity);
         _surfaceActor.GetProperty().SetOpacity(_surfaceActorOpacity);
      } else {
         _wireActor.GetProperty().SetOpacity(1.0);
         _surfaceActor.GetProperty().SetOpacity(0.95f);
      }
   }

   /**
    * The opacity is stored only when making transparent. The opaque case ignores it.
    */
   public void makeTransparent(boolean makeTransparent, float opacity)  {
      if (makeTransparent) {
         _surfaceActorOpacity = opacity;
      }
      makeTransparent(makeTransparent);
   }

   public void setColor(Color newColor) {
      _color = newColor;
      // Maps channels 0..255 by dividing by 255, so 255 gives 1.0.
      float r = (float)newColor.getRed()/255f;
      float g = (float)newColor.getGreen()/255f;
      float b = (float)newColor.getBlue()/255f;
      _surfaceActor.GetProperty().SetColor(r,g,b);
   }

   public Color getColor() { return _color; }

   public void makeInvisible() {
      _surfaceActor.SetVisibility(0);
      _wireActor.SetVisibility(0);
   }

   public void makeVisible() {
      _surfaceActor.SetVisibility(1);
      _wireActor.SetVisibility(1);
   }

   /**
    * Reports the surface actor only.
    */
   public boolean isVisible() {
      return (1 == _surfaceActor.GetVisibility());
   }

   vtkUnstructuredGrid getUGrid() { return _ugrid; }

}
