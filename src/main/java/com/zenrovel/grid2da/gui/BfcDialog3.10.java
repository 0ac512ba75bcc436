package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Dialog that serves both the 2D and 3D controller interfaces by passing each request to the
 * Grid2DController and then refreshing the draw panel. Most text-taking methods return silently on
 * null or empty input, and most print exceptions instead of passing them on.
 */
public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
   private DrawPanel _drawPanel;
   private JRadioButton jRadioButtonMesh2DMode;
   private JCheckBoxMenuItem jCheckBoxMenuItemSetHideDeadCells;
   private Grid2DController _g;

   @Override
   public String addMesh2DLocateCommandFromString(String string, String string1)
   {
      try
      {
         return _g.addMesh2DLocateCommandFromString(string, string1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

      // An empty string tells the caller that the command failed; the exception is only printed.
      return "";
   }

   @Override
   public String add3DLocateCommandFromString(String commandStr)
   {
      try
      {
         String addLocateCommand = _g.add3DLocateCommandFromString(commandStr);
         _drawPanel.repaint();
         return addLocateCommand;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String makeLocateCOORRegionWithXY(double xMin, double yMin, double xMax, double yMax, String regionName)
   {
      try
      {
         String command = _g.makeLocateCOORRegionWithXY(xMin, yMin, xMax, yMax, regionName);
         _drawPanel.repaint();
         return command;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String makeLocateCOORRegionWithXYZ(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, String regionName)
   {
      try
      {
         String command = _g.makeLocateCOORRegionWithXYZ(xMin, yMin, zMin, xMax, yMax, zMax, regionName);
         _drawPanel.repaint();
         return command;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String createRegionFromCellsInsidePolygon(double[] xArray, double[] yArray, String regionName)
   {
      // This check is not inside a try block, so an exception from the controller reaches the
      // caller.
      if (regionName == null || regionName.length() < 1)
      {
         System.out.println("Region name is " + regionName + ": please enter a name for the region ");
         // A missing name returns the name itself, which is null or empty, instead of a command
         // string.
         return regionName;
      }
      String addLocateCommand = _g.createRegionFromPolygon(xArray, yArray, regionName);
      _drawPanel.repaint();
      return addLocateCommand;
   }

   @Override
   public void locateGrid2DRegionFromIJ(int ll, int mm, int nn, int oo, String regionName)
   {
      try
      {
         if (regionName == null || regionName.length() < 1)
         {
            System.out.println("Region name is " + regionName + ": please enter a name for the region ");
            return;
         }
         _g.makeGrid2DRegionFromIJ(ll, mm, nn, oo, regionName);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DRegionFromIJList(String string, String regionName)
   {
      // Blanks and commas both separate tokens, so "1,2 3,4" gives the pairs (1,2) and (3,4). The
      // indices are passed on exactly as entered.
      StringTokenizer st = new StringTokenizer(string, " ,");
      int num = st.countTokens();
      intVector indI = new intVector();
      intVector indJ = new intVector();
      // An odd count cannot form whole I,J pairs. With an odd count, nothing is parsed and no
      // region is made.
      if (num % 2 == 1)
      {
         JOptionPane.showMessageDialog(this, "Please an even number of IJ's");
         System.out.println("Please an even number of integers");
         return;
      }
      {
         for (int ui = 0; ui < num; ui += 2)
         {
            // Parsing happens outside the try block, so a non-integer token throws
            // NumberFormatException to the caller.
            int I = Integer.parseInt(st.nextToken());
            int J = Integer.parseInt(st.nextToken());
            indI.append(I);
            indJ.append(J);
         }
      }
      try
      {
         _g.makeGrid2DRegionFromIJList(indI, indJ, regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DPairRegion(String string, String regionName)
   {
      // This parses the same way as locateGrid2DRegionFromIJList: pairs split on blanks or commas,
      // and an odd count is rejected.
      StringTokenizer st = new StringTokenizer(string, " ,");
      int num = st.countTokens();
      intVector indI = new intVector();
      intVector indJ = new intVector();
      if (num % 2 == 1)
      {
         JOptionPane.showMessageDialog(this, "Please an even number of IJ's");
         System.out.println("Please an even number of integers");
         return;
      }
      {
         for (int ui = 0; ui < num; ui += 2)
         {
            // A non-integer token is not caught here and reaches the caller.
            int I = Integer.parseInt(st.nextToken());
            int J = Integer.parseInt(st.nextToken());
            indI.append(I);
            indJ.append(J);
         }
      }
      try
      {
         _g.makeGrid2DPairRegion(indI, indJ, regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DRegionFromColoredCells(String regionName)
   {
      try
      {
         _g.makeGrid2DRegionFromColoredCells(regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void deleteALLGrid2DRegions()
   {
      _g.deleteGrid2DRegions();
   }

   @Override
   public void deleteGrid2DRegion(String regionName)
   {
      _g.deleteGrid2DRegion(regionName);
   }

   @Override
   public void deleteALLGrid3DRegions()
   {
      _g.deleteGrid3DRegions();
   }

   @Override
   public void deleteGrid3DRegion(String regionName)
   {
      _g.deleteGrid3DRegion(regionName);
   }

   @Override
   public void viewGrid2DRegion(String regionName)
   {
      _g.viewGrid2DRegion(regionName);
      _drawPanel.repaint();
   }

   @Override
   public void viewGrid2DRegion(String regionName, boolean colorSet)
   {
      _g.viewGrid2DRegion(regionName, colorSet);
      _drawPanel.repaint();
   }

   @Override
   public void unviewGrid2DRegion(String regionName)
   {
      _g.unviewGrid2DRegion(regionName);
      _drawPanel.repaint();
   }

   @Override
   public void locateGrid3DRegionFromIJK(int[] ijkArray, String regionName)
   {
      _g.makeGrid3DRegionFromIJK(ijkArray, regionName);
   }

   @Override
   public void locateGrid3DRegionFromIJKList(intVector gridIndexI, intVector gridIndexJ, intVector gridIndexK, String regionName)
   {
      _g.makeGrid3DRegionFromIJKList(gridIndexI, gridIndexJ, gridIndexK, regionName);
   }

   @Override
   public void colourAllMesh2D()
   {
      _g.ColourAllMesh2D();
   }

   @Override
   public void uncolourAllMesh2D()
   {
      _g.UnColourAllMesh2D();
   }

   @Override
   public String findMaxMinTriangleArea()
   {
      return _g.findMaxMinTriangleArea();
   }

   @Override
   public double[] findMaxMinTriangleArea2()
   {
      return _g.findMaxMinTriangleArea2();
   }

   @Override
   public String findMaxMinAspectRatio()
   {
      return _g.findMaxMinAspectRatio();
   }

   @Override
   public void updateAreaAndAspectRatioDialog()
   {
      // Both area dialogs get the same area text, and only the aspect ratio dialog gets the ratio
      // text. All three dialog fields must be set before this is called.
      String str = findMaxMinTriangleArea();
      String str1 = findMaxMinAspectRatio();
      _breakCellsBasedOnAreaAtCircumcenterDialog.setLabel(str);
      _breakCellsBasedOnAreaDialog.setLabel(str);
      _breakCellsBasedOnAspectratioDialog.setLabel(str1);
   }

   @Override
   public void breakColouredCellsBasedOnAspectratio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // This is the only difference from breakCellsBasedOnAspectratio, which passes false.
         boolean bAtCircumcenter = true;
         _g.BreakCellsBasedOnAspectRatioMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), bAtCircumcenter);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakColouredCellsBasedOnArea(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // This differs from breakCellsBasedOnAreaAtCircumcenter only in the last argument, true
         // here and false there.
         _g.BreakCellsMesh2D(d1, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), true);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAspectratio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         boolean bAtCircumcenter = false;
         _g.BreakCellsBasedOnAspectRatioMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), bAtCircumcenter);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAreaAtCircumcenter(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         _g.BreakCellsMesh2D(d1, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAreaAtCircumcenter2(double maxArea, int minCellIndexId)
   {
      try
      {
         _g.BreakCellsMesh2D_2(maxArea, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false, minCellIndexId);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnNeighbourAreaRatio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         double areaRatio = d1;
         _g.BreakCellsBasedOnAreaRatio(areaRatio, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakEdgesBasedOnLength(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         _g.BreakEdgesMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnArea(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // The second argument is true here. The other BreakCellsMesh2D callers pass false.
         _g.BreakCellsMesh2D(d1, true, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   private BreakCellsBasedOnAreaDialog _breakCellsBasedOnAreaDialog;
   private BreakCellsBasedOnAreaAtCircumCenterDialog _breakCellsBasedOnAreaAtCircumcenterDialog;
   private BreakCellsBasedOnAspectRatioDialog _breakCellsBasedOnAspectratioDialog;
   private JMenuItem jMenuItemInitMesh2D;

   @Override
   public void breakIntoEquilateralTriangles()
   {
      try
      {
         _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(_drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void makeConstrainedToSelectedShape(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Integer.parseInt does not trim, so " 5" fails and goes to the integer-only message
         // below.
         int i1 = Integer.parseInt(string);
         _g.MakeConstrainedToSelectedShapeMesh2D(i1);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter Integer values only ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeAllShapesWithNumberOfPoints(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Integer.parseInt rejects surrounding blanks, unlike Double.parseDouble, so the input is
         // trimmed first. The int argument selects the point-count overload.
         int num = Integer.parseInt(string.trim());
         _g.DiscretizeAllShapesAndAddToMesh2D(num, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeAllShapes(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The double argument selects the length-scale overload of
         // DiscretizeAllShapesAndAddToMesh2D. Changing lambda to an int would call the point-count
         // version instead.
         _g.DiscretizeAllShapesAndAddToMesh2D(lambda, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeSelectedShapeWithLengthScale(String string)
   {
      try
      {

         int selectedShape = _g.getSelectedShape();
         // A negative index means no shape is selected. The selection is checked before the input,
         // so this message appears even when the input is empty.
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The double lambda selects the length-scale overload. discretizeSelectedShape passes an
         // int point count to the same method name.
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, lambda, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeSelectedShape(String numberOfPoints)
   {
      try
      {
         int selectedShape = _g.getSelectedShape();
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == numberOfPoints || numberOfPoints.length() < 1)
         {
            return;
         }
         int numPoints = Integer.parseInt(numberOfPoints);
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, numPoints, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter only Integer values ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void discretizeShapeNumber(int shape, String numberOfPoints)
   {
      try
      {
         // The shape index comes from the caller instead of the current selection, but a negative
         // value gets the same "no shape selected" message.
         int selectedShape = shape;
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == numberOfPoints || numberOfPoints.length() < 1)
         {
            return;
         }
         int numPoints = Integer.parseInt(numberOfPoints);
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, numPoints, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter only Integer values ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void initializeTriangleMesh(String string)
   {
      try
      {
         double minimumAllowedEdgeLength = 1.0e-100;
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The controller mesh is built first, and then the panel is initialised from it.
         _g.initMesh2D(lambda);
         _drawPanel.initMesh2D();

         // Disabling the menu item stops a second initialisation from the menu.
         jMenuItemInitMesh2D.setEnabled(false);
         // doClick fires the radio button's listeners as well as selecting it, so the mode switch
         // runs as if the user had clicked.
         jRadioButtonMesh2DMode.doClick();      //set this to on
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      // These run even when parsing or initialisation threw, because the exception is caught
      // above. An empty input returns before reaching them.
      setStructured(1);
      set2D(2);
   }

   @Override
   public void blockOutsideTriangles()
   {
      try
      {
         _g.BlockTrianglesOutsideAllShapesMesh2d();
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void hideBlockedTriangles()
   {
      try
      {
         _drawPanel.setHideDeadCells(true);
         // This keeps the menu check box in step with the panel's hide state.
         jCheckBoxMenuItemSetHideDeadCells.setSelected(true);
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void projectPatchToPlane(int xtopo, int ytopo, int minALPHA, int maxALPHA, int minBETA, int maxBETA, double thetaTarget)
   {
      try
      {
         _g.project3DSurfaceToThetaPlane(xtopo, ytopo, minALPHA, maxALPHA, minBETA, maxBETA, thetaTarget);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCells3D_Skew(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double thresholdValue = Double.parseDouble(string);
         // There is no repaint here; the user is told to look at the table file instead.
         _g.computeMaxSkewnessForEach3DCell(thresholdValue);
         JOptionPane.showConfirmDialog(this, "Please Check skewness3D.tbl file", "confirmation", JOptionPane.DEFAULT_OPTION);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCells3D_Ar(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double threshold = Double.parseDouble(string);
         _g.mark3DcellsWithHighAspectRatio(threshold);
         JOptionPane.showConfirmDialog(this, "Please Check AspectRatio.tbl file", "confirmation", JOptionPane.DEFAULT_OPTION);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void synchronize_2D(int minK, int maxK, int minL, int maxL)
   {
      try
      {
         synchronizeGrid3DWithGrid2DinZone(minK, maxK, minL, maxL);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void doTransfinite_3D(int minI, int maxI, int minJ, int maxJ, int minK, int maxK)
   {
      try
      {
         doTransfinite3d(minI, maxI, minJ, maxJ, minK, maxK);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCellsSkewed(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double thresholdValue = Double.parseDouble(string);
         _g.mark2DcellsWithThresholdSkewness(thresholdValue);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCellsAspectRatio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double threshold = Double.parseDouble(string);
         _g.mark2DcellsWithHighAspectRatio(threshold);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void doTransfinite(int minI, int maxI, int minJ, int maxJ)
   {
      try
      {
         doTransfinite2d(minI, maxI, minJ, maxJ);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void moveControlPoint(int ii, int jj, double Xnew, double Ynew)
   {

      try
      {
         _g.moveTopologyControlPoint(ii, jj, Xnew, Ynew);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void unMergeAControlPoint(String controlPointthatNeedsToBeUnMerged)
   {

      try
      {
         if (null == controlPointthatNeedsToBeUnMerged)
         {
            return;
         }
         // Parentheses and slashes are also delimiters, so "(3,4)" is read as 3 and 4. Tokens
         // after the second are ignored.
         StringTokenizer st = new StringTokenizer(controlPointthatNeedsToBeUnMerged, " ,;\r\n\t()/");
         if (st.countTokens() < 2)
         {
            return;
         }
         String data1 = st.nextToken().trim();
         // Input is one-based: "(3,4)" unmerges the point at indices 2 and 3.
         int iKeyPt = Integer.parseInt(data1) - 1;
         data1 = st.nextToken().trim();
         int jKeyPt = Integer.parseInt(data1) - 1;
         _g.unmergeTopologyControlPoint(iKeyPt, jKeyPt);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void smoothTopology(String string)
   {
      // This method has no try block, so a malformed number throws NumberFormatException to the
      // caller.
      if (null == string || string.length() < 1)
      {
         return;
      }
      StringTokenizer st = new StringTokenizer(string, " \t\r\n,;:{}[]()/?<>");
      // Missing trailing values keep these defaults. "2 5" gives iStart 1, iEnd 4, jStart and jEnd
      // 999999, one iteration and relax 0.01.
      int iStart = 0,
              iEnd = 0,
              jStart = 999999,
              jEnd = 999999,
              maxIterations = 1;
      double relax = 1.0e-2;
      int tokenCount = st.countTokens();
      if (tokenCount > 0)
      {
         String data1 = st.nextToken();
         iStart = Integer.parseInt(data1) - 1;

      }
      if (tokenCount > 1)
      {
         String data1 = st.nextToken();
         iEnd = Integer.parseInt(data1) - 1;
      }

      if (tokenCount > 2)
      {
         String data1 = st.nextToken();
         jStart = Integer.parseInt(data1) - 1;
      }
      if (tokenCount > 3)
      {
         String data1 = st.nextToken();
         jEnd = Integer.parseInt(data1) - 1;
      }
      if (tokenCount > 4)
      {
         String data1 = st.nextToken();
         // The iteration count and relax factor are used as entered. Only the four index values
         // are shifted down by one.
         maxIterations = Integer.parseInt(data1);
      }
      if (tokenCount > 5)
      {
         String data1 = st.nextToken();
         relax = Double.parseDouble(data1);
      }

      smoothTopology(iStart, iEnd, jStart, jEnd, maxIterations, relax);
   }

   @Override
   public void manuallyMergeKeyAndControlPoints(int iKeyPt, int jKeyPt, int iTopo)
   {
      // There is no try block here, so controller exceptions reach the caller.
      _g.mergeTopologyControlPointAndGeometryKeyPoint(iKeyPt, jKeyPt, iTopo);
      _drawPanel.updateDisplayAndPixelTransforms();
   }

   @Override
   public void addJTopologyLine(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Input is one-based: entering 3 adds the J line at index 2.
         int location = Integer.parseInt(string);
         addTopologyLineAt(false, location - 1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void addITopologyLine(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         int location = Integer.parseInt(string);
         addTopologyLineAt(true, location - 1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void makeRangeOfKeyPointsInvisible(String string)
   {
      try
      {
         if (null == string)
         {
            return;
         }
         String shapeInfo = string.trim();
         if (null == shapeInfo || shapeInfo.length() < 1)
         {
            return;
         }
         StringTokenizer st = new StringTokenizer(shapeInfo, " \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
         int count = st.countTokens();
         // Only "start end" or "start end increment" is accepted.
         if (count < 2 || count > 3)
         {
            JOptionPane.showMessageDialog(this, "Enter 2 or 3 numbers:");
            return;
         }
         // every entered number is shifted down by one
         int ind[] = new int[count];
         int i;
         for (i = 0; i < ind.length; i++)
         {
            String data = st.nextToken();
            int val = Integer.parseInt(data) - 1;
            ind[i] = val;
         }
         int start = ind[0],
                 end = ind[1],
                 inc = 1;
         if (3 == count)
         {
            // The increment is shifted down like the other values, so the user types one more than
            // the step. "1 10 3" gives start 0, end 9 and step 2, hiding 0, 2, 4, 6 and 8. An
            // entered increment of 1 or less becomes a step of 1, so the loop always advances.
            inc = Math.max(1, ind[2]);
         }
         // The end index is included. If end is less than start, nothing is hidden.
         for (i = start; i <= end; i += inc)
         {
            _g.setVertexVisibility(i, false);
         }
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }
}
