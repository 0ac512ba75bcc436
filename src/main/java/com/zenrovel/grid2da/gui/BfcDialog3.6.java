package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Modeless mesh editing dialog. Menu handlers pass work to the Grid2DController and then refresh
 * the DrawPanel. Handlers that change vertices, cells or coordinates call
 * updateDisplayAndPixelTransforms, while those that only change visibility or marking call
 * repaint. Exceptions in handlers are printed to standard error and never shown to the user.
 */
public final class BfcDialog3
    extends JDialog
    implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
    private DrawPanel _drawPanel;
    private Grid2DController _g;
    private Modify3DGridDialog _modify3DGridDialog = null;
    private GTRELocateFlareDialog _gtreLocateFlareDialog;
    private Add3DGridLineDialog _add3DGridLineDialog;
    private MultiHoleInputDialog _multiHoleInputDialog;
    private ProjectPlaneToConicalSurfaceDialog _projectPlaneToConicalSurfaceDialog;
    private MakeKeyPointsVisibleDialog _makeKeyPointsVisibleDialog;
    private MakeKeyPointsInvisibleDialog _makeKeyPointsInvisibleDialog;
    private MakeRangeOfKeyPointsInvisibleDialog _makeRangeOfKeyPointsInvisibleDialog;
    private Grid2DRegionsFromIJDialog _grid2DRegionsFromIJDialog;
    private Grid2DRegionsFromIJListDialog _grid2DRegionsFromIJListDialog;
    private MakeConstrainedToSelectedShapeDialog _makeConstrainedToSelectedShape;
    private BreakEdgesBasedOnLenghtDialog _breakEdgesBasedOnLineDialog;
    private BreakCellsBasedOnAreaAtCircumCenterDialog
            _breakCellsBasedOnAreaAtCircumcenterDialog;
    private BreakCellsBasedOnAspectRatioDialog _breakCellsBasedOnAspectratioDialog;
    private BreakColouredCellsBasedOnAreaDialog _breakColouredCellsBasedOnAreaDialog;
    private BreakColouredCellsBasedOnAspectRatioDialog
            _breakColouredCellsBasedOnAspectRatioDialog;
    private ExtractLocatePairFromColouredCellsAndShapeNameDialog
            _locatePairDialog;
    private ExtractLocateListFromColouredCellsDialog _locateListDialog;
    private ColourCellsAttachedToNamedShapeDialog
            _colourCellsAttachedToNamedShapeDialog;
    private AreaLessThanDialog _areaLessThanDialog;
    private AreaGreaterThanDialog _areaGreaterThanDialog;
    private SkewnessDialog _skewnessDialog;
    private AspectRatioDialog _aspectRatioDialog;
    private DeleteVertexDialog _deleteVertexDialog;
    /**
     * Shared by every instance because it is static. It starts at the process working directory
     * and afterwards holds the folder of the last file accepted in a chooser, so each chooser
     * opens where the user last picked a file.
     */
    private static String _auxFilesDirectory = ".";

    private JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithLine;
    private JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewSegments;
    private JCheckBoxMenuItem jCheckBoxMenuItemRubberBand;
    private JCheckBoxMenuItem jCheckBoxMenuItemSetHideDeadCells;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop2;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometry;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometryInGridMode;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DTriangleNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DVertexNumbers;
    private JCheckBox jCheckBoxViewAxisIndependent;


    private void jMenuItemGrid2DRegionListIJActionPerformed(ActionEvent e)
    {
        // Each sub-dialog is one reused instance. setVisible shows it again with its earlier
        // state, and toFront raises it if it is already open behind this window.
        _grid2DRegionsFromIJListDialog.setVisible(true);
        _grid2DRegionsFromIJListDialog.toFront();

    }

    private void jMenuItemGrid2DRegionWindowIJActionPerformed(ActionEvent e)
    {
        _grid2DRegionsFromIJDialog.setVisible(true);
        _grid2DRegionsFromIJDialog.toFront();

    }

    private void jCheckBoxMenuItemShowGeometryOnTop2ActionPerformed(ActionEvent e)
    {
        _drawPanel.showGeometryOnTopOfTopology(jCheckBoxMenuItemShowGeometryOnTop2.
            isSelected());
        // Keeps the twin menu item in step. Calling setSelected on a Swing menu item does not fire
        // an ActionEvent, so updating the other item cannot trigger its handler again.
        if (jCheckBoxMenuItemShowGeometryOnTop.isSelected() !=
            jCheckBoxMenuItemShowGeometryOnTop2.isSelected()
            )
        {
            jCheckBoxMenuItemShowGeometryOnTop.setSelected(
                jCheckBoxMenuItemShowGeometryOnTop2.isSelected());
        }

    }

    private void jCheckBoxMenuItemViewGeometryActionPerformed(ActionEvent e)
    {
        _drawPanel.setAlwaysViewGeometry(jCheckBoxMenuItemViewGeometry.isSelected());
        // Only this direction of the sync is done here: choosing View Geometry copies its state
        // onto the grid-mode item.
        if (jCheckBoxMenuItemViewGeometryInGridMode.isSelected() !=
            jCheckBoxMenuItemViewGeometry.isSelected() )
        {
            jCheckBoxMenuItemViewGeometryInGridMode.setSelected(
                jCheckBoxMenuItemViewGeometry.isSelected());
        }

    }

    private void jMenuItemMapControlPointToKeyPointActionPerformed(ActionEvent e)
    {
        try
        {
            JFileChooser chooser = new JFileChooser();
            // Only files can be chosen, so the controller always receives a file path, never a
            // directory.
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setDialogTitle("Map Topology Control Points to KeyPoints ...");
            chooser.setCurrentDirectory(new File(_auxFilesDirectory));
            int returnVal = chooser.showOpenDialog(BfcDialog3.this);
            String FileName;
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                FileName = chooser.getSelectedFile().getAbsolutePath();
                // The folder is stored before the mapping call, so it is remembered even when the
                // mapping throws. The mesh loader below stores it only after a successful read.
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                _g.mapTopologyControlPointsToKeyPoints(FileName);
                _drawPanel.updateDisplayAndPixelTransforms();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteLinesActionPerformed(ActionEvent e)
    {

        deleteGridLineMenu();
    }

    private void jMenuItemAddLineActionPerformed(ActionEvent e)
    {
        _add3DGridLineDialog.setVisible(true);
        _add3DGridLineDialog.toFront();

    }

    private void jMenuItemProjectPlaneToConeActionPerformed(ActionEvent e)
    {
        _projectPlaneToConicalSurfaceDialog.setVisible(true);
        _projectPlaneToConicalSurfaceDialog.toFront();

    }

    private void jCheckBoxViewAxisIndependentActionPerformed(ActionEvent e)
    {
        setViewAxisIndependent(jCheckBoxViewAxisIndependent.isSelected());

    }

    @Override
    public void setViewAxisIndependent(boolean viewAxisIndependent)
    {
        // Catches Throwable, so errors as well as exceptions are printed and the dialog keeps
        // running. The redraw is skipped if the controller call fails.
        try
        {
            _g.setViewAxisIndependent(viewAxisIndependent);
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShapeActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Only visibility changes, so a repaint is enough and the display transforms are not
            // recomputed.
            _g.setUnattachedVerticesInvisible();
            _drawPanel.repaint();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeRangeOfKeyPointsInvisibleActionPerformed(ActionEvent e)
    {
        _makeRangeOfKeyPointsInvisibleDialog.setVisible(true);
        _makeRangeOfKeyPointsInvisibleDialog.toFront();

    }

    private void jMenuItemMultiHolesActionPerformed(ActionEvent e)
    {
        _multiHoleInputDialog.setVisible(true);
        _multiHoleInputDialog.toFront();

    }

    private void jMenuItemLoadMesh2DCoordinatesFromFileActionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("xyz");
        filter.setDescription("2D Unstructured Coordinates file");
        // .xyz files are the default filter and .grd is offered as an extra one. Both are sent to
        // the same reader.
        chooser.setFileFilter(filter);

        NewFileFilter filter1 = new NewFileFilter();
        filter1.addExtension("grd");
        filter1.setDescription("2D Structured grid file");
        chooser.addChoosableFileFilter(filter1);

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose 2D Structured / Unstructured Coordinates file...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));
        int returnVal = chooser.showOpenDialog(BfcDialog3.this);
        File file;
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            try
            {
                file = chooser.getSelectedFile();
                _g.readMesh2DCoordinates(file.getAbsolutePath());
                _drawPanel.updateDisplayAndPixelTransforms();
                // The folder is stored only after the read and redraw succeed, so a file that
                // fails to load does not move the default folder.
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }

    private void jMenuItemMesh2DListRegionsActionPerformed(ActionEvent e)
    {
        try
        {
            _g.ListMesh2DRegions();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemBreakColouredTrianglesIntoEquilateralTrianglesActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Same call as the uncoloured menu item below, except the last argument is true. The
            // rubber band box is passed even when the band is off, together with the flag that
            // says whether it applies.
            _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(
                _drawPanel.isRubberBandOn(),
                _drawPanel.getRubberBandBoxWorld(),
                true
                );
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemBreakColouredFieldCellsOnAspectRatioActionPerformed(
        ActionEvent e)
    {

        _breakColouredCellsBasedOnAspectRatioDialog.setVisible(true);
        _breakColouredCellsBasedOnAspectRatioDialog.toFront();

    }

    private void jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenterActionPerformed(
        ActionEvent e)
    {
        _breakColouredCellsBasedOnAreaDialog.setVisible(true);
        _breakColouredCellsBasedOnAreaDialog.toFront();

    }

    private void jMenuItemMakeAllKeyPointsVisibleActionPerformed(ActionEvent e)
    {

        try
        {
            // Option type 0 is YES_NO_OPTION and a result of 0 is YES_OPTION, so only Yes changes
            // the key points. The panel is repainted whichever answer is given.
            if (JOptionPane.showConfirmDialog(this,
                                              "Are you SURE you want to make all Key Points VISIBLE? YES/No?",
                                              "Confirm", 0)
                == 0)
            {
                _g.setAllVerticesVisible();
            }
            _drawPanel.repaint();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeKeyPointsInvisibleActionPerformed(ActionEvent e)
    {
        _makeKeyPointsInvisibleDialog.setVisible(true);
        _makeKeyPointsInvisibleDialog.toFront();
    }


    private void jMenuItemMakeKeyPointsVisibleActionPerformed(ActionEvent e)
    {

        _makeKeyPointsVisibleDialog.setVisible(true);
        _makeKeyPointsVisibleDialog.toFront();
    }

    private void jMenuItemCutSelectedShapeAgainstAllOtherShapesActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.CutSelectedShapeWithAllLines();
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMesh2DOverlapActionPerformed(ActionEvent e)
    {
        try
        {
            _g.markMesh2DcellsWithOverlap();
            _drawPanel.repaint();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMesh2DAspectRatioActionPerformed(ActionEvent e)
    {

        _aspectRatioDialog.setVisible(true);
        _aspectRatioDialog.toFront();

    }

    private void jMenuItemMesh2DSkewnessActionPerformed(ActionEvent e)
    {

        _skewnessDialog.setVisible(true);
        _skewnessDialog.toFront();
    }

    private void jMenuItemMesh2DAreaGreaterThanActionPerformed(ActionEvent e)
    {

        _areaGreaterThanDialog.setVisible(true);
        _areaGreaterThanDialog.toFront();
    }

    private void jMenuItemMesh2DAreaLessThanActionPerformed(ActionEvent e)
    {

        _areaLessThanDialog.setVisible(true);
        _areaLessThanDialog.toFront();
    }


    private void jMenuItemLocateFlareMesh3DActionPerformed(ActionEvent e)
    {
        // The mesh kind is set before showing, so the dialog opens in tetrahedral mode rather than
        // keeping the mode from an earlier use.
        _gtreLocateFlareDialog.setTetrahedralMesh();
        _gtreLocateFlareDialog.setVisible(true);
        _gtreLocateFlareDialog.toFront();

    }


    private void jMenuItemBlockTrianglesOutsideAllShapesMesh2dActionPerformed(
        ActionEvent e)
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


    private void jMenuItemMesh2DClearRegionsActionPerformed(ActionEvent e)
    {
        try
        {
            // Option type 0 is YES_NO_OPTION and only a result of 0 (Yes) clears the regions. No
            // redraw follows here.
            if (JOptionPane.showConfirmDialog(this,
                                              "This will delete/clear all the regions. Proceed? Yes|No?",
                                              "Clear Regions", 0)
                == 0)
            {
                _g.clearMesh2DRegions();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteMesh2DVerticesInRubberBandActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.deleteMesh2DVerticesInRubberBand(_drawPanel.isRubberBandOn(),
                                                _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemAddAllKeyPointsToMesh2DActionPerformed(ActionEvent e)
    {
        try
        {
            _g.addAllGeometryKeyPointsToMesh2D();
            _drawPanel.updateDisplayAndPixelTransforms();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2DActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.deleteMesh2DVerticesAttachedToSelectedShape();
            _drawPanel.updateDisplayAndPixelTransforms();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteMesh2DVertexActionPerformed(ActionEvent e)
    {
        _deleteVertexDialog.setVisible(true);
        _deleteVertexDialog.toFront();
    }

    private void jMenuItemPopTransformStackMesh3DActionPerformed(ActionEvent e)
    {
        try
        {
            _g.popTransformStackMesh3D();
            update3DVisualizer();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jMenuItemTransformMesh3DActionPerformed(
        ActionEvent e)
    {
        // The unstructured flag must be set before the dialog appears. The 3D view is refreshed as
        // soon as setVisible returns.
        _modify3DGridDialog.setUnstructured(true);
        _modify3DGridDialog.setVisible(true);
        _modify3DGridDialog.toFront();
        update3DVisualizer();
    }


    private void jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        // All colour, uncolour, block and unblock radio items share one handler that takes no
        // argument, so the chosen mode is not passed from the event.
        handleRadioButtonMenuItemMouseClickMesh2D();
    }

    private void jRadioButtonMenuItemMesh2DUnColourCellsByMouseDragActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jRadioButtonMenuItemMesh2DColourCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();
    }

    private void jRadioButtonMenuItemMesh2DColourCellsByMouseDragActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jMenuItemMesh2DColorCellsAttachedToNamedShapeActionPerformed(
        ActionEvent e)
    {
        _colourCellsAttachedToNamedShapeDialog.setVisible(true);
        _colourCellsAttachedToNamedShapeDialog.toFront();

    }

    private void jMenuItemMesh2DExtractLocateListActionPerformed(ActionEvent e)
    {
        _locateListDialog.setVisible(true);
        _locateListDialog.toFront();
    }

    private void jMenuItemMesh2DExtractLocatePairActionPerformed(ActionEvent e)
    {
        _locatePairDialog.setVisible(true);
        _locatePairDialog.toFront();
    }

    private void jMenuItemMesh2DRefreshBoundarySegmentsActionPerformed(ActionEvent e)
    {
        try
        {
            // No redraw follows, so the display updates only on the next repaint.
            _g.RefreshMesh2dBoundarySegments();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemMesh2DViewSegmentsActionPerformed(ActionEvent e)
    {
        _drawPanel.showMesh2dSegments(jCheckBoxMenuItemMesh2DViewSegments.isSelected());

    }

    private void formKeyReleased(KeyEvent e)
    {
        if ( (e.getKeyChar() == 's' || e.getKeyChar() == 'S') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            // Releasing Alt+S ends selection on mouse move.
            _drawPanel.setShapeSelectionModeOnMouseMove(false);
        }

    }

    /**
     * Alt+S held down turns on shape selection as the mouse moves, and formKeyReleased turns it
     * off again. The mode therefore lasts only while the keys are held.
     */
    private void formKeyPressed(KeyEvent e)
    {
        if ( (e.getKeyChar() == 's' || e.getKeyChar() == 'S') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            _drawPanel.setShapeSelectionModeOnMouseMove(true);
        }

    }

    /**
     * Alt+D deletes the selected shape. Any failure is swallowed with no stack trace, so a
     * shortcut that does nothing leaves no output.
     */
    private void formKeyTyped(KeyEvent e)
    {
        if ( (e.getKeyChar() == 'd' || e.getKeyChar() == 'D') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            try
            {

                int shapeSelected = _g.getSelectedShape();
                // A shape index of -1 means nothing is selected. In that case the key press is
                // ignored without a message.
                if (shapeSelected > -1)
                {
                    deleteShape(shapeSelected);
                }
            }
            catch (Exception ex)
            {
                // do nothing
            }

        }

    }

    private void jCheckBoxMenuItemViewMesh2DTriangleNumbersActionPerformed(
        ActionEvent e)
    {
        _drawPanel.showMesh2dTriangleNumbers(
            jCheckBoxMenuItemViewMesh2DTriangleNumbers.isSelected());

    }

    private void jCheckBoxMenuItemViewMesh2DVertexNumbersActionPerformed(ActionEvent e)
    {
        _drawPanel.showMesh2dVertexNumbers(
            jCheckBoxMenuItemViewMesh2DVertexNumbers.isSelected());

    }

    private void jMenuItemMakeConstrainedNumberOfPointsActionPerformed(
        ActionEvent e)
    {
        _makeConstrainedToSelectedShape.setVisible(true);
        _makeConstrainedToSelectedShape.toFront();
    }

    private void jCheckBoxMenuItemCutShapeWithLineActionPerformed(ActionEvent e)
    {
        _drawPanel.setModeCutShapesWithLine(jCheckBoxMenuItemCutShapeWithLine.
                                            isSelected());

    }

    private void jMenuItemWriteTetsInMesh3DActionPerformed(ActionEvent e)
    {
        // A new dialog is built on every use. This instance is passed both as owner and as the
        // controller whose writeTetsInMesh3D it calls back.
        new WriteMesh3dDialog(this, this, false).show();

    }

    private void jMenuItemSweepExtrudeMesh2DActionPerformed(ActionEvent e)
    {
        // The sweep dialog is switched to unstructured input before it is shown.
        setSweepDialogToUnstructured(true);
        showSweepDialog();

    }

    private void jMenuItemWriteTrianglesInMesh2dActionPerformed(ActionEvent e)
    {
        // A new dialog is built on every use. This instance serves as owner and as the controller
        // for writeTrianglesInMesh2D.
        new WriteMesh2dDialog(this, this, false).show();

    }

    /**
     * Unlike the menu handlers, the write methods let AcrException and IOException reach the
     * calling dialog, which can then report the failure.
     */
    @Override
    public void writeTrianglesInMesh2D(String fileName,
                                       String plotDataFileName,
                                       String mesh2DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writeTrianglesInMesh2D(fileName,
                                  plotDataFileName,
                                  mesh2DCoordinatesFileName);

    }

    @Override
    public void writeTetsInMesh3D(String fileName,
                                  String plotDataFileName,
                                  String mesh3DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writeTetsInMesh3D(fileName,
                             plotDataFileName,
                             mesh3DCoordinatesFileName);

    }

    @Override
    public void writePrismsInMesh3D(String fileName,
                                    String plotDataFileName,
                                    String mesh3DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writePrismsInMesh3D(fileName,
                               plotDataFileName,
                               mesh3DCoordinatesFileName);

    }


    private void jMenuItemMakeConformingActionPerformed(ActionEvent e)
    {
        try
        {
            _g.MakeConformingToAllShapesMesh2D(_drawPanel.isRubberBandOn(),
                                               _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeConformingToSelectedShapeActionPerformed(ActionEvent e)
    {
        try
        {
            // A negative index means no shape is selected. The user is told how to select one, and
            // the mesh is left untouched.
            int shapeSelected = _g.getSelectedShape();
            if (shapeSelected < 0)
            {
                JOptionPane.showMessageDialog(
                    this,
                    "No shape selected.\nPlease select shape by double clicking on it.");
                return;
            }

            _g.MakeConformingToShapeMesh2D(shapeSelected,
                                           _drawPanel.isRubberBandOn(),
                                           _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemRubberBandActionPerformed(ActionEvent e)
    {
        // The mode is set before repainting so the band is drawn or removed at once.
        _drawPanel.setRubberBand(jCheckBoxMenuItemRubberBand.isSelected());
        _drawPanel.repaint();
    }

    private void jMenuItemBreakFieldCellsOnAspectRatioActionPerformed(ActionEvent e)
    {
        // The label is refreshed before the dialog is shown, so it is current when the user sees
        // it.
        _breakCellsBasedOnAspectratioDialog.setLabel();
        _breakCellsBasedOnAspectratioDialog.setVisible(true);
        _breakCellsBasedOnAspectratioDialog.toFront();

    }


    private void jMenuItemBreakTrianglesIntoEquilateralTrianglesActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Same call as the coloured variant above, except the last argument is false.
            _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(
                _drawPanel.isRubberBandOn(),
                _drawPanel.getRubberBandBoxWorld(),
                false
                );
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemSetHideDeadCellsActionPerformed(ActionEvent e)
    {
        try
        {
            _drawPanel.setHideDeadCells(jCheckBoxMenuItemSetHideDeadCells.isSelected());

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jRadioButtonMenuItemUnBlockCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jMenuItemBeakFieldCellsOnAreaAtCircumCenterActionPerformed(
        ActionEvent e)
    {
        // The label is refreshed before showing, as for the aspect ratio dialog.
        _breakCellsBasedOnAreaAtCircumcenterDialog.setLabel();
        _breakCellsBasedOnAreaAtCircumcenterDialog.setVisible(true);
        _breakCellsBasedOnAreaAtCircumcenterDialog.toFront();

    }

    private void jMenuItemBreakEdgesBasedOnLengthScaleActionPerformed(ActionEvent e)
    {
        _breakEdgesBasedOnLineDialog.setVisible(true);
        _breakEdgesBasedOnLineDialog.toFront();
    }
}
