package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.CardLayout;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;

/**
 * Main grid-editing window. It hosts the 2D draw panel and a help card in a CardLayout, and owns
 * one instance of each tool dialog. Menu handlers show those dialogs, and the dialogs call back
 * through the BfcGuiController and Bfc3DGuiController methods to change the grid.
 */
public final class BfcDialog3 extends javax.swing.JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController {

    // RELATED TO DRAWING
    private DrawPanel _drawPanel;
    /**
     * Every grid operation is delegated to this controller. The handlers here only gather input,
     * call it, and refresh the view afterwards.
     */
    private Grid2DController _g;

    // RELATED TO DIALOGS
    private EllipticArc2DInputDialog _ellipticArc2DInputDialog;
    private GridGeneratorDialog _gridGeneratorDialog;
    private AddRemoveGridSmoothingLockDialog _addRemoveGridSmoothingLockDialog;
    private punchHoleInTopologyDialog _punchHoleInTopologyDialog;
    private GTRELocateFlareDialog _gtreLocateFlareDialog;
    private DeleteGridLineDialog _deleteGridLineDialog;
    private AddGridLineDialog _addGridLineDialog;
    private ClusteringDialog _clusteringDialog;
    private WritePartGridDialog _writePartGridDialog;
    private ShapeSelectionDialog _shapeSelectionDialog;
    private KillCellsDialog _killCellsDialog;
    private ReadPartGridDialog _readPartGridDialog;
    private HelpDialog _helpDialog;
    private UnidirectionalInterpolation3DDialog _unidirectionalInterpolation3DDialog;
    private NameShapeDialog _nameShapeDialog;
    private Transfinite2DArbitraryDialog _transfinite2DArbitraryDialog;
    private AspectRatio2DDialog _aspectRatio2DDialog;
    private Skewness2DDialog _skewness2DDialog;
    private UnitBlockDialog _unitBlockDialog;
    private SychronizeWith2DGridDialog _sychronizeWith2DGridDDialog;
    private AspectRatio3DDialog _aspectRatio3DDialog;
    private Skewness3DDialog _skewness3DDialog;
    private ProjectionOfPatchToPlaneDialog _projectionOfPatchToPlaneDialog;
    private InitDialog _initDialog;
    private DiscretizeSlelectedShapeDialog _discretizeSlelectedShapeDialog;
    private DiscretizeSelectedShapeWithLenghtScaleDialog _discretizeSelectedShapeWithLenghtScaleDialog;
    private DiscretizeAllShapesDialog _discretizeAllShapesDialog;
    private BreakCellsBasedOnAreaDialog _breakCellsBasedOnAreaDialog;

    /**
     * This field is static, so all instances share it and each file chooser starts in the last
     * folder used. It starts at the working directory. It is changed only after a chosen file has
     * been handled without an exception escaping to the handler.
     */
    private static String _auxFilesDirectory = ".";

    /**
     * Center used for R-theta work. It stays at the origin until the set-center button parses two
     * numbers.
     */
    private double _centerXforRTheta = 0.0, _centerYforRTheta = 0.0;

    private JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragGridPoint;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop2;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewShapeNames;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewTopologyInGridMode;
    private JMenuItem jMenuItemInitMesh2D;
    private JPanel jPanelCenter;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickDefault;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickInsertVertex;
    private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItemMouseClickUnBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemUnBlockCellsByNeighbourPainting;
    private JRadioButton jRadioButtonTopologyMode;

    /**
     * The label is refreshed before the dialog is shown, so the dialog opens with current text
     * rather than whatever was there when it was last closed.
     */
    private void jMenuItemBreakFieldCellsOnAreaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemBreakFieldCellsOnAreaActionPerformed

        _breakCellsBasedOnAreaDialog.setLabel();
        _breakCellsBasedOnAreaDialog.setVisible(true);
        _breakCellsBasedOnAreaDialog.toFront();


    }//GEN-LAST:event_jMenuItemBreakFieldCellsOnAreaActionPerformed

    /**
     * All mouse-click radio items go to one handler, which reads the whole group's selection state
     * rather than the item that fired.
     */
    private void jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed

    private void jRadioButtonMenuItemMouseClickDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickDefaultActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickDefaultActionPerformed

    private void jRadioButtonMenuItemMouseClickBlockCellActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickBlockCellActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickBlockCellActionPerformed

    private void jRadioButtonMenuItemMouseClickInsertVertexActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickInsertVertexActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickInsertVertexActionPerformed

    /**
     * Init is re-enabled only after the clear and the view refresh both succeed. If clearMesh2D
     * throws, the menu item keeps its previous state.
     */
    private void jMenuItemClearMesh2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemClearMesh2DActionPerformed
        try {
            _g.clearMesh2D();
            _drawPanel.updateDisplayAndPixelTransforms();
            jMenuItemInitMesh2D.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_jMenuItemClearMesh2DActionPerformed

    /**
     * Pushes the selected mouse-click mode to the draw panel. The checks run in a fixed order and
     * the first selected item wins. If none of these items is selected, the draw panel's current
     * mode is left unchanged.
     */
    private void handleRadioButtonMenuItemMouseClickMesh2D() {
        if (jRadioButtonMenuItemMouseClickDefault.isSelected()) {
            _drawPanel.setMouseClickToDefault();
        } else if (jRadioButtonMenuItemMouseClickInsertVertex.isSelected()) {
            _drawPanel.setMouseClickToInsertVertex();
        } else if (jRadioButtonMenuItemMouseClickBlockCell.isSelected()) {
            _drawPanel.setMouseClickToBlockCell();

        } else if (jRadioButtonMenuItemMouseClickUnBlockCell.isSelected()) {
            _drawPanel.setMouseClickToUnblockCell();

        } else if (jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToBlockCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemUnBlockCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToUnBlockCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemMesh2DColourCellsByMouseDrag.isSelected()) {
            _drawPanel.setMouseClickToColourCell();

        } else if (jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToColourCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag.isSelected()) {
            _drawPanel.setMouseClickToUnColourCell();

        } else if (jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToUnColourCellsByNeighbourPainting();

        }

    }

    private void jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed

        _discretizeAllShapesDialog.setVisible(true);
        _discretizeAllShapesDialog.toFront();


    }//GEN-LAST:event_jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed

    private void jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed

        _discretizeSelectedShapeWithLenghtScaleDialog.setVisible(true);
        _discretizeSelectedShapeWithLenghtScaleDialog.toFront();



    }//GEN-LAST:event_jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed

    private void jMenuItemDiscretizeSelectedShapeActionPerformed(java.awt.event.ActionEvent evt) {

        _discretizeSlelectedShapeDialog.setVisible(true);
        _discretizeSlelectedShapeDialog.toFront();


    }

    private void jMenuItemInitMesh2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemInitMesh2DActionPerformed
        _initDialog.setVisible(true);
        _initDialog.toFront();
    }//GEN-LAST:event_jMenuItemInitMesh2DActionPerformed

    /**
     * The mode is set on the draw panel before its card is shown, and 3D components are turned off
     * because this view is 2D only.
     */
    private void jRadioButtonMesh2DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMesh2DModeActionPerformed
        _drawPanel.setMode(3);
        ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");

        this.deactivate3DComponents();
    }//GEN-LAST:event_jRadioButtonMesh2DModeActionPerformed

    private void jMenuItemNameSelectedShapeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNameSelectedShapeActionPerformed

        _nameShapeDialog.setVisible(true);
        _nameShapeDialog.toFront();

    }//GEN-LAST:event_jMenuItemNameSelectedShapeActionPerformed

    private void jCheckBoxMenuItemViewShapeNamesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemViewShapeNamesActionPerformed

        _drawPanel.showShapeNames(jCheckBoxMenuItemViewShapeNames.isSelected());

    }//GEN-LAST:event_jCheckBoxMenuItemViewShapeNamesActionPerformed

    private void jMenuItemUnidirectionalInterpolationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnidirectionalInterpolationActionPerformed

        _unidirectionalInterpolation3DDialog.setVisible(true);
        _unidirectionalInterpolation3DDialog.toFront();


    }//GEN-LAST:event_jMenuItemUnidirectionalInterpolationActionPerformed

    /**
     * Loads a .geo topology file. The steps run in order: load, re-init the dialogs that depend on
     * topology line counts, remember the folder, refit the view, then switch to topology mode.
     * Cancelling changes nothing. Any exception is printed, and the steps after the failing one
     * are skipped.
     */
    private void jMenuItemNewTopologyFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNewTopologyFromFileActionPerformed


        try {

            JFileChooser chooser = new JFileChooser();
            NewFileFilter filter = new NewFileFilter();
            filter.addExtension("geo");
            filter.setDescription("Geo (Topology) file.");
            chooser.setFileFilter(filter);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            chooser.setDialogTitle("Load Topology from file ...");
            chooser.setCurrentDirectory(new File(_auxFilesDirectory));

            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {


                String filename = chooser.getSelectedFile().getAbsolutePath();


                _g.loadNewTopologyFromFile(filename);

                // These dialogs must be re-initialised after the load, because the I/J line counts
                // come from the topology just read.
                _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());



                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

                _drawPanel.updateDisplayAndPixelTransforms();

                // Calling setSelected does not fire the button's action event, so the draw panel
                // mode has to be set explicitly on the next line.
                jRadioButtonTopologyMode.setSelected(true);
                _drawPanel.setMode(1);

            }


        } catch (Exception ioe) {
            ioe.printStackTrace();

        }

    }//GEN-LAST:event_jMenuItemNewTopologyFromFileActionPerformed

    /**
     * Showing the help card hides the draw panel, so 3D components are switched off as they are in
     * 2D mode.
     */
    private void jRadioButtonShowHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonShowHelpActionPerformed


        ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "helppanel");
        this.deactivate3DComponents();
    }//GEN-LAST:event_jRadioButtonShowHelpActionPerformed

    /**
     * Reads an R-theta center from the user. Cancel, blank input or fewer than two tokens leave
     * the center unchanged. Tokens after the second are ignored. Parse errors are swallowed
     * silently. If only the second number fails to parse, X is already updated while Y keeps its
     * old value.
     */
    private void jButtonSetCenterActionPerformed(java.awt.event.ActionEvent evt) {

        try {

            String response = JOptionPane.showInputDialog(this, "Enter x and y coords. for center (separated by spaces or comma): ", "X and Y coordinates", JOptionPane.INFORMATION_MESSAGE);

            if (null == response || response.length() < 1) {
                return;
            }

            String resp = response.trim();

            if (null == resp || resp.length() < 1) {
                return;
            }

            // Space, comma, semicolon, colon, tab and newline all count as separators. For
            // example, "1.5, -2" gives x = 1.5 and y = -2, and "3" alone is ignored.
            StringTokenizer words =
                    new StringTokenizer(resp, " ,;:\t\n\r");

            if (words.countTokens() < 2) {
                return;
            }

            _centerXforRTheta = Double.parseDouble(words.nextToken());
            _centerYforRTheta = Double.parseDouble(words.nextToken());



        } catch (Exception e) {
        }
    }

    private void jMenuItemWriteGeometryInAnsysFormatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWriteGeometryInAnsysFormatActionPerformed

        try {
            writeGeometryInAnsysFormat();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }//GEN-LAST:event_jMenuItemWriteGeometryInAnsysFormatActionPerformed

    /**
     * The grid is flipped before the 3D view is refreshed. If the flip throws, the visualizer is
     * not refreshed.
     */
    private void jMenuItemFlipGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemFlipGridActionPerformed

        try {
            _g.flip3DGrid();
            update3DVisualizer();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }//GEN-LAST:event_jMenuItemFlipGridActionPerformed

    private void jMenuItemContentsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemContentsActionPerformed

        _helpDialog.setVisible(true);

        _helpDialog.toFront();



    }//GEN-LAST:event_jMenuItemContentsActionPerformed

    private void jMenuItemProjectionPatchToPlaneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemProjectionPatchToPlaneActionPerformed

        _projectionOfPatchToPlaneDialog.setVisible(true);

        _projectionOfPatchToPlaneDialog.toFront();


    }//GEN-LAST:event_jMenuItemProjectionPatchToPlaneActionPerformed

    private void jMenuItemLoadPart2DGridFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoadPart2DGridFromFileActionPerformed


        doShowReadPartGridDialog(false);

    }//GEN-LAST:event_jMenuItemLoadPart2DGridFromFileActionPerformed

    private void jMenuItemLoadPart3DGridFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoadPart3DGridFromFileActionPerformed


        doShowReadPartGridDialog(true);
    }//GEN-LAST:event_jMenuItemLoadPart3DGridFromFileActionPerformed

    /**
     * One read dialog serves both 2D and 3D part grids, and the flag switches its mode. The dialog
     * is made visible first and then set to 2D or 3D, so its mode is set after it has been shown.
     */
    private void doShowReadPartGridDialog(boolean is3D) {

        _readPartGridDialog.setVisible(true);

        if (is3D) {
            _readPartGridDialog.set3D();
        } else {
            _readPartGridDialog.set2D();
        }
        _readPartGridDialog.toFront();
    }

    /**
     * Cancelling the save dialog writes nothing and leaves the remembered folder alone.
     */
    private void jMenuItemWriteKilledCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWriteKilledCellsActionPerformed

        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("loc");
        filter.setDescription("Locate Command for KILLED cells.");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose loc file ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {

                String filename = chooser.getSelectedFile().getAbsolutePath();

                // This call catches and prints its own exceptions, so the folder on the next line
                // is remembered even when the write fails.
                this.writeKilledCellsAsLocateList(filename);

                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }//GEN-LAST:event_jMenuItemWriteKilledCellsActionPerformed

    /**
     * Shows a save dialog and writes the geometry as Ansys commands. Errors from the write are
     * printed here and not rethrown. The folder is remembered only if the write returns normally.
     * Cancelling does nothing.
     */
    public void writeGeometryInAnsysFormat() throws AcrException, IOException {

        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("ansys");
        filter.setDescription("Ansys file.");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Save Geometry As Ansys commands ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));

        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                String filename = chooser.getSelectedFile().getAbsolutePath();
                _g.writeGeometryInAnsysFormat(filename);
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }

    /**
     * Failures are printed and not rethrown, so callers cannot tell whether the file was written.
     */
    public void writeKilledCellsAsLocateList(String fileName) {

        try {
            _g.writeKilledCellsAsLocateList(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like the killed-cells writer, this prints errors instead of passing them on to the caller.
     */
    public void writeGrid2DRegions(String fileName) {

        try {
            _g.writeGrid2DRegions(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads a 2D structured .grd file and then refits the view, so the new extents are on screen.
     * On a read error the view and the folder stay as they were.
     */
    private void jMenuItemLoad2DCoordinatesFromFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("grd");
        filter.setDescription("2D Structured Grid Block Files");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose 2D Structured Grid File...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                File selected = chooser.getSelectedFile();
                String filename = selected.getAbsolutePath();
                _g.read2DGrid(filename);

                _drawPanel.updateDisplayAndPixelTransforms();

                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }
    }

    /**
     * Kill and un-kill share one dialog, so both menu items open the same window.
     */
    private void jMenuItemUnKillCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnKillCellsActionPerformed



        _killCellsDialog.setVisible(true);

        _killCellsDialog.toFront();


    }//GEN-LAST:event_jMenuItemUnKillCellsActionPerformed

    private void jMenuItemKillCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemKillCellsActionPerformed

        _killCellsDialog.setVisible(true);
        _killCellsDialog.toFront();
    }//GEN-LAST:event_jMenuItemKillCellsActionPerformed

    private void jMenuItemSynchronize3DGridTo2DGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSynchronize3DGridTo2DGridActionPerformed

        _sychronizeWith2DGridDDialog.setVisible(true);
        _sychronizeWith2DGridDDialog.toFront();
    }//GEN-LAST:event_jMenuItemSynchronize3DGridTo2DGridActionPerformed

    /**
     * Passes the zone indices straight to the controller. Nothing is caught here, so exceptions
     * reach the calling dialog.
     */
    public void synchronizeGrid3DWithGrid2DinZone(int fromIlineIntersectionOfZone, int fromJlineIntersectionOfZone, int fromKlineIntersectionOfZone, int ICoordinate) {

        _g.synchronizeGrid3DWithGrid2DinZone(fromIlineIntersectionOfZone, fromJlineIntersectionOfZone, fromKlineIntersectionOfZone, ICoordinate);

    }

    private void jMenuItemTransfinite2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemTransfinite2DActionPerformed

        _transfinite2DArbitraryDialog.setVisible(true);
        _transfinite2DArbitraryDialog.toFront();


    }//GEN-LAST:event_jMenuItemTransfinite2DActionPerformed

    private void jMenuItemWritePartGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWritePartGridActionPerformed

        _writePartGridDialog.setVisible(true);
        _writePartGridDialog.toFront();

    }//GEN-LAST:event_jMenuItemWritePartGridActionPerformed

    private void jMenuItemSelectShapeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSelectShapeActionPerformed

        _shapeSelectionDialog.setVisible(true);
        _shapeSelectionDialog.toFront();


    }//GEN-LAST:event_jMenuItemSelectShapeActionPerformed

    private void jMenuItemClusterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemClusterActionPerformed


        _clusteringDialog.setVisible(true);
        _clusteringDialog.toFront();


    }//GEN-LAST:event_jMenuItemClusterActionPerformed

    private void jMenuItemAddGridLineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemAddGridLineActionPerformed

        this.addGridLineMenu();


    }//GEN-LAST:event_jMenuItemAddGridLineActionPerformed

    private void jMenuItemDeleteGridLineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDeleteGridLineActionPerformed

        this.deleteGridLineMenu();


    }//GEN-LAST:event_jMenuItemDeleteGridLineActionPerformed

    public void deleteGridLineMenu() {

        _deleteGridLineDialog.setVisible(true);
        _deleteGridLineDialog.toFront();

    }

    // direction: 0 = I line, 1 = J line, 2 = K line
    @Override
    public void deleteGridLine(int direction, int lineNumber) {
        try {

            if (0 == direction) {
                _g.doDeleteILine(lineNumber);


            } else if (1 == direction) {
                _g.doDeleteJLine(lineNumber);


            } else if (2 == direction) {
                _g.doDeleteKLine(lineNumber);

            }

            _drawPanel.updateDisplayAndPixelTransforms();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addGridLineMenu() {

        _addGridLineDialog.setVisible(true);
        _addGridLineDialog.toFront();

    }

    // direction: 0 = I line, 1 = J line, 2 = K line
    @Override
    public void addGridLine(int direction, int lineNumber) {
        try {

            if (0 == direction) {
                _g.doAddILine(lineNumber);


            } else if (1 == direction) {
                _g.doAddJLine(lineNumber);


            } else if (2 == direction) {
                _g.doAddKLine(lineNumber);

            }

            _drawPanel.updateDisplayAndPixelTransforms();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jMenuItemMark3DCellsSkewnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark3DCellsSkewnessActionPerformed

        _skewness3DDialog.setVisible(true);
        _skewness3DDialog.toFront();
    }//GEN-LAST:event_jMenuItemMark3DCellsSkewnessActionPerformed

    private void jMenuItemMark3DCellsAspectRatioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark3DCellsAspectRatioActionPerformed

        _aspectRatio3DDialog.setVisible(true);
        _aspectRatio3DDialog.toFront();
    }//GEN-LAST:event_jMenuItemMark3DCellsAspectRatioActionPerformed

    /**
     * The flare dialog is put into hexa-mesh mode before it is shown, so it opens already in that
     * mode.
     */
    private void jMenuItemLocateFlareActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLocateFlareActionPerformed


        _gtreLocateFlareDialog.setHexaMesh();
        _gtreLocateFlareDialog.setVisible(true);
        _gtreLocateFlareDialog.toFront();
    }//GEN-LAST:event_jMenuItemLocateFlareActionPerformed

    /**
     * The transform is popped before the 3D view is redrawn. On failure the view is not redrawn.
     */
    private void jMenuItemPopTransformStackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemPopTransformStackActionPerformed

        try {

            _g.popTransformStack();

            update3DVisualizer();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }//GEN-LAST:event_jMenuItemPopTransformStackActionPerformed

    private void jMenuItemPunchHoleOrArcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemPunchHoleOrArcActionPerformed

        _punchHoleInTopologyDialog.setVisible(true);
        _punchHoleInTopologyDialog.toFront();
    }//GEN-LAST:event_jMenuItemPunchHoleOrArcActionPerformed

    /**
     * Only a repaint follows, because unmerging control points does not change the display
     * transforms.
     */
    private void jMenuItemUnmergeAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnmergeAllActionPerformed

        try {
            _g.unmergeAllTopologyControlPoints();

            _drawPanel.repaint();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItemUnmergeAllActionPerformed

    private void jMenuItemEllipticArcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEllipticArcActionPerformed

        _ellipticArc2DInputDialog.setVisible(true);
        _ellipticArc2DInputDialog.toFront();

    }//GEN-LAST:event_jMenuItemEllipticArcActionPerformed

    private void jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed

        _drawPanel.enableMouseDragGridPoint(jCheckBoxMenuItemEnableMouseDragGridPoint.isSelected());
    }//GEN-LAST:event_jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed

    /**
     * The folder is remembered as soon as read3DGrid succeeds and before load3DGeometry runs. A
     * failure while loading the geometry therefore still leaves the new folder remembered.
     */
    private void jMenuItemLoad3DCoordinatesFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoad3DCoordinatesFromFileActionPerformed
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("grd");
        filter.setDescription("3D Structured Grid Block Files");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose 3D Structured Grid File...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                File selected = chooser.getSelectedFile();
                String filename = selected.getAbsolutePath();
                _g.read3DGrid(filename);               
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                load3DGeometry();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }//GEN-LAST:event_jMenuItemLoad3DCoordinatesFromFileActionPerformed

    private void jMenuItemLockGridPointsWhileSmoothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLockGridPointsWhileSmoothingActionPerformed


        _addRemoveGridSmoothingLockDialog.setVisible(true);
        _addRemoveGridSmoothingLockDialog.toFront();


    }//GEN-LAST:event_jMenuItemLockGridPointsWhileSmoothingActionPerformed

    private void jCheckBoxMenuItemViewTopologyInGridModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemViewTopologyInGridModeActionPerformed

        _drawPanel.showTopologyinGridMode(jCheckBoxMenuItemViewTopologyInGridMode.isSelected());
    }//GEN-LAST:event_jCheckBoxMenuItemViewTopologyInGridModeActionPerformed

    private void jMenuItemMark2DCellsSmoothnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsSmoothnessActionPerformed
    }//GEN-LAST:event_jMenuItemMark2DCellsSmoothnessActionPerformed

    private void jMenuItemMark2DCellsSkewnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsSkewnessActionPerformed

        _skewness2DDialog.setVisible(true);
        _skewness2DDialog.toFront();

    }//GEN-LAST:event_jMenuItemMark2DCellsSkewnessActionPerformed

    private void jMenuItemMark2DCellsAspectRatioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsAspectRatioActionPerformed

        _aspectRatio2DDialog.setVisible(true);
        _aspectRatio2DDialog.toFront();

    }//GEN-LAST:event_jMenuItemMark2DCellsAspectRatioActionPerformed



    /**
     * The draw panel follows only this item's state. The mirror item is updated after that, and
     * only when it differs. Its setSelected call changes the state without firing its own action
     * handler.
     */
    private void jCheckBoxMenuItemShowGeometryOnTopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemShowGeometryOnTopActionPerformed


        _drawPanel.showGeometryOnTopOfTopology(jCheckBoxMenuItemShowGeometryOnTop.isSelected());

        // keep the second "show geometry on top" check box in step with this one
        if (jCheckBoxMenuItemShowGeometryOnTop2.isSelected() != jCheckBoxMenuItemShowGeometryOnTop.isSelected()) {



            jCheckBoxMenuItemShowGeometryOnTop2.setSelected(jCheckBoxMenuItemShowGeometryOnTop.isSelected());
        }

    }//GEN-LAST:event_jCheckBoxMenuItemShowGeometryOnTopActionPerformed

}
