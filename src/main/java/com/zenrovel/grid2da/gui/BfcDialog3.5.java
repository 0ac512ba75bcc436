package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.Miracle;
import com.zenrovel.grid2da.wizards.SandiaUtils3DDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Reader;
import java.util.StringTokenizer;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Menu handler dialog for 2D grid, geometry and 3D views. It serves as the controller that the
 * child dialogs receive as "this". Some child dialogs are created lazily in their handlers; the
 * others are used directly and must already be set before their menu item fires.
 */
public final class BfcDialog3 extends JDialog
    implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController {
  private DrawPanel _drawPanel;
  private Grid2DController _g;
  private Dialog _parent;
  private CreatePolyLineFromFileDialog _createPolyLineFromFileDialog;
  private AirfoilTemplateDialog _airfoilTemplateDialog;
  private ExtrudeDialog _extrudeDialog;
  private ModifyGrid3DPartDialog _modifyGrid3DPartDialog;
  private punchHoleInTopologyDialog _punchHoleInTopologyDialog;
  private SandiaUtilsDialog _sandiaUtilsDialog;
  private SandiaUtils3DDialog _sandiaUtils3DDialog;
  private SandiaGridDialog2 _sandiaGridDialog2;
  private SplineDialog _splineDialog;
  private CreateSplineFromFileDialog _createSplineFromFileDialog;
  private ExtrudeMesh2DTo3D _extrude2DTo3D;
  private ExtractLocateListFromGrid2DColouredCellsDialog
      _extractLocateListFromGrid2DColouredCellsDialog;
  private ColourGrid2DCellsAttachedToNamedShapeDialog
      _colourGrid2DCellsAttachedToNamedShapeDialog;
  private SetGrid2DTransparencyDialog _setGrid2DTransparencyDialog;
  private UnitBlockDialog _unitBlockDialog;
  private ViewGrid2DRegionDialog _viewGrid2DRegionDialog;
  private DeleteGrid2DRegionDialog _deleteGrid2DRegionDialog;
  private GridTranslateRotateScaleDialog _gridTranslateRotateScaleDialog;
  private Convert2DGridToGeometry _convert2DGridToGeometry;
  private DiscretizeShapesDialog _discretizeShapesDialog;
  private BreakCellsBasedOnAreaRatioDialog _breakCellsBasedOnAreaRatioDialog;
  private LineThicknessInputDialog _lineThicknessInputDialog;
  private ColorChooserDialog _colorChooserDialog;

  /**
   * Static, so the last directory chosen in any file chooser is shared by every instance. The "."
   * default is the working directory.
   */
  private static String _auxFilesDirectory = ".";

  /**
   * Only the value 2 is tested here: jRadioButton3dMeshActionPerformed skips loading 3D geometry
   * when it is 2.
   */
  private int _is2D = 0;
  private VisualizationOptions _visualizationOptions;
  private Geometry3DPanel _geometry3DPanel;

  private void jMenuItemRunBshScriptActionPerformed(ActionEvent e) {
    BshGUIDialog dlg=new BshGUIDialog(this._parent,this,false);
    dlg.setVisible(true);
  }

   public void runBeanShellScript() {
    try {
        JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("bsh");
    filter.setDescription("BeanShell Script File");
    chooser.addChoosableFileFilter(filter);
    chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose BeanShell Script File ...");
    chooser.setApproveButtonText("Select");
    chooser.setApproveButtonMnemonic('S');
    chooser.setCurrentDirectory(new File(_auxFilesDirectory));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      String selectedFileName = chooser.getSelectedFile().getAbsolutePath();
      // The directory is stored before the script runs, so it is remembered even when the script
      // fails.
      _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
      runBeanShellScript(selectedFileName);
    }
  } catch (Throwable ex) {
    ex.printStackTrace();
  }
   }

   /**
    * Script errors, including Errors, are caught and printed only. Callers get no indication of
    * failure.
    */
   public void runBeanShellScript(String filename) {
     try {
       Miracle.Bsh_Interpreter.source(filename);
     } catch (Throwable ex) {
       ex.printStackTrace();
     }
   }

   public void runBeanShellScript(Reader r){
     try{
       Miracle.Bsh_Interpreter.eval(r);
     }catch (Throwable ex) {
       ex.printStackTrace();
     }
   }

  /**
   * Both extrude dialogs are reused between openings, so the structured/unstructured flag is set
   * on every call before showing. This handler always sets unstructured.
   */
  private void jMenuItemExtrudeMesh2DTo3DActionPerformed(ActionEvent e) {
	  setExtrude2DMeshTo3DToUnstructured(true);
	  showExtrudeMesh2DTo3DDialog();
  }
  public void setExtrude2DMeshTo3DToUnstructured(boolean isUnstructured){
      _extrude2DTo3D.setUnstructured(isUnstructured);
  }
  public void showExtrudeMesh2DTo3DDialog() {
	    _extrude2DTo3D.setVisible(true);
	    _extrude2DTo3D.toFront();
  }

  private void jMenuItemAddToGeometryActionPerformed(ActionEvent e) {
    // Created on first use and reused afterwards, so its state persists between openings.
    if (null == _convert2DGridToGeometry) {
      _convert2DGridToGeometry = new Convert2DGridToGeometry(this, this, false);
    }
    _convert2DGridToGeometry.setVisible(true);

  }

  private void jCheckBoxMenuItemMesh2DViewGrid2DActionPerformed(ActionEvent e) {
    _drawPanel.setViewGrid2DinMesh2DMode(jCheckBoxMenuItemMesh2DViewGrid2D.isSelected());

  }

  private void jMenuItemAddKeypointsVerticesAttachedToSelectedShapeActionPerformed(ActionEvent e) {
    try {
      // The pixel transforms are refreshed only when adding the key points did not throw.
      _g.Mesh2DAddKeypointsVerticesAttachedToSelectedShape();
      _drawPanel.updateDisplayAndPixelTransforms();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jRadioButton3dMeshActionPerformed(ActionEvent e) {
    // Loads 3D geometry on every selection unless _is2D is 2. The options dialog is shown only if
    // it already exists.
    if (_is2D != 2) {
        load3DGeometry();
        if (_visualizationOptions != null) {
            _visualizationOptions.show0(true);
        } else {
            System.out.println("Visualization dialog is not initialized.");
        }
    }
  }

  private void jMenuItemAddPolyLineActionPerformed(ActionEvent e) {
	  _createPolyLineFromFileDialog.setVisible(true);
	  _createPolyLineFromFileDialog.toFront();
  }

  private void jMenuSplineOptionsActionPerformed(ActionEvent e) {
  }

  private void jMenuItemGrid3DModifyPartActionPerformed(ActionEvent e) {
    // Created on first use. The controller is attached only at creation and is not updated
    // afterwards.
    if (null == _modifyGrid3DPartDialog) {
      _modifyGrid3DPartDialog = new ModifyGrid3DPartDialog(this, this, false);
      _modifyGrid3DPartDialog.setController(_g);
    }
    _modifyGrid3DPartDialog.show();
    _modifyGrid3DPartDialog.toFront();
  }

  private void jMenuItemAddKeyPointsFromFileActionPerformed(ActionEvent e) {
    try {
      JFileChooser chooser = new JFileChooser();
      NewFileFilter filter = new NewFileFilter();

      // create and set filter to filechooser...
      filter.addExtension("xy");
      filter.setDescription("File of X,Y geometry key points.");
      chooser.setFileFilter(filter);

      chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
      chooser.setDialogTitle("Choose x,y coordinates file ...");

      chooser.setCurrentDirectory(new File(_auxFilesDirectory));

      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        File selectedFile = chooser.getSelectedFile();
        addGeometryKeyPointsFromFile(selectedFile);
        // Stored only after the key points were added without an exception. A failure leaves the
        // previous directory in place.
        _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  private void jMenuArbitraryCrossSectionActionPerformed(ActionEvent e) {
	  show3DBoxDialog();
  }


  /**
   * The plain extrude always opens in structured mode (false). The 2D-to-3D handler uses true.
   */
  private void jMenuItemExtrudeTo3DActionPerformed(ActionEvent e) {
	  setExtrudeDialogToUnstructured(false);
	  showExtrudeDialog();
  }
  public void setExtrudeDialogToUnstructured(boolean isUnstructured){
      _extrudeDialog.setUnstructured(isUnstructured);
  }

  public void showExtrudeDialog() {
      _extrudeDialog.setVisible(true);
      _extrudeDialog.toFront();
  }

  private void jMenuItemDeleteKeyPointActionPerformed(ActionEvent e) {
    String keyPointNumberString = JOptionPane.showInputDialog(null,
        " Enter the Key Point number to Delete ",
        " Key Point Number ", JOptionPane.WARNING_MESSAGE);
    int keyPointNumber = Integer.parseInt(keyPointNumberString);
    _drawPanel.deleteKeyPoint(keyPointNumber);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  private void jCheckBoxMenuItemMoveKeyPointActionPerformed(ActionEvent e) {
    _drawPanel.enableMouseDragGeometryKeyPoint(jCheckBoxMenuItemMoveKeyPoint.
                                               isSelected());
  }

  private void setPanelLocation(javax.swing.JDialog panel) {
  }
  private void setPanelLocation2(javax.swing.JDialog panel){
  }


private void jMenuItemSplineFromFileActionPerformed(ActionEvent e) {
	// Table components are removed on every opening, before show.
	_createSplineFromFileDialog.removeTableComponents();
	_createSplineFromFileDialog.show();
	_createSplineFromFileDialog.toFront();
}

  private void jMenuItemAddSplineActionPerformed(ActionEvent e) {
    _splineDialog.show();
    _splineDialog.toFront();
  }

  private void jMenuItemDiscretizeAndNameShapesActionPerformed(ActionEvent e) {
	  // init runs on every opening, before the dialog becomes visible.
	  _discretizeShapesDialog.init();
	  _discretizeShapesDialog.setVisible(true);
	  _discretizeShapesDialog.toFront();
  }

  /**
   * With no selected shape (-1), the dialog is shown with whatever data it already holds.
   */
  private void fillTopologyDialog() {
    // parse the punch hole data and fill in the topology dialog...
    if (_g.getSelectedShape() == -1) {
      _punchHoleInTopologyDialog.setVisible(true);
      _punchHoleInTopologyDialog.toFront();
      return;
    }
    String str = _g.getData();
    String[] results = new String[6];

    // A null data string leaves the dialog's earlier data in place. Otherwise the string is split
    // on both ',' and ':' into at most six slots, and unused slots stay null. StringTokenizer
    // skips empty tokens, so "1,2::3" gives results[0..2] = "1","2","3" and results[3..5] = null.
    if (null != str) {
      int tokenCount = 0;
      StringTokenizer st = new StringTokenizer(str, ",:");
      while (st.hasMoreTokens()) {
        results[tokenCount++] = st.nextToken();
      }
      _punchHoleInTopologyDialog.setData(results);
    }
    _punchHoleInTopologyDialog.setVisible(true);
    _punchHoleInTopologyDialog.toFront();
  }

  private void jMenuItemBreakFieldCellsOnAreaRatioActionPerformed(ActionEvent
      e) {
	  _breakCellsBasedOnAreaRatioDialog.setVisible(true);
	  _breakCellsBasedOnAreaRatioDialog.toFront();

  }

  private void jMenuItemCreateAirfoilRegionsActionPerformed(ActionEvent e) {
    _airfoilTemplateDialog.createRegions();

  }

  /**
   * The vertex number is entered counting from 1 and passed counting from 0: entering 1 requests
   * index 0.
   */
  private void jMenuItemGetDistanceActionPerformed(ActionEvent e) {
    String indexString = JOptionPane.showInputDialog(this,
                                                     "Enter vertex number");
    int ind = Integer.parseInt(indexString);
    getDistance(ind - 1);
  }

  private void jCheckBoxMenuItemCutShapeWithSelectedShapeActionPerformed(
      ActionEvent e) {
    _drawPanel.
        setModeCutShapeWithSelectedShape(
        jCheckBoxMenuItemCutShapeWithSelectedShape.isSelected());
  }

  private void jMenuItemTransformGridActionPerformed(ActionEvent e) {
    if (null == _gridTranslateRotateScaleDialog) {
      _gridTranslateRotateScaleDialog =
          new GridTranslateRotateScaleDialog(_parent, this, false);
    }

    _gridTranslateRotateScaleDialog.setVisible(true);
    _gridTranslateRotateScaleDialog.toFront();

  }

  /**
   * The pixel transforms are recomputed after the grid moves so the display matches the new
   * coordinates.
   */
  @Override
  public void translateGrid2D(double u, double v){
    _g.translate(u,v);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  /**
   * Same as translation: transforms are refreshed after the rotation.
   */
  @Override
  public void rotateGrid2D(double angle){
    _g.rotate(angle);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

 /**
  * The click mode is switched to cell-IJ viewing before the view toggle is applied.
  */
 private void jCheckBoxMenuItemViewCellIJActionPerformed(ActionEvent e) {
   _drawPanel.setMouseClickToViewGridIJ();
   _drawPanel.viewGridIJ(jCheckBoxMenuItemViewCellIJ.isSelected());
 }

 private void jMenuItemAirfoilTemplateActionPerformed(ActionEvent e) {
   _airfoilTemplateDialog.setVisible(true);
   _airfoilTemplateDialog.toFront();

 }

 private void jMenuItemSandiaGridDialogActionPerformed(ActionEvent e) {
   _sandiaGridDialog2.setVisible(true);
   _sandiaGridDialog2.toFront();
 }

 private void jMenuItemGrid2DDeleteRegionActionPerformed(ActionEvent e) {
   String[] regions = null;
   regions = _g.getGrid2DRegionNames();
   // Both a null and an empty region list produce the message. The view handler below tests only
   // the length.
   if (null == regions || regions.length <= 0) {
     JOptionPane.showMessageDialog(this, "Zero regions found. ");
     System.out.println("Zero regions found. ");
   } else {
     _deleteGrid2DRegionDialog.init(regions);
     _deleteGrid2DRegionDialog.setVisible(true);
     _deleteGrid2DRegionDialog.toFront();
   }
 }

  private void jMenuTransparencyGridActionPerformed(ActionEvent e) {

  }


  /**
   * Mouse mode numbers as used by these radio buttons and the menu items below: 0 multi, 1
   * translate, 2 rotate, 3 zoom/scale.
   */
  private void jRadioButtonMouseRotateActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(2);
  }

  private void jRadioButtonMouseZoomActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(3);
  }

  private void jRadioButtonMouseMultiActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(0);
  }

  private void jMenuAppearanceActionPerformed(ActionEvent e) {

  }

  private void jRadioButtonMouseTranslateActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(1);
  }



 private void jMenuItemViewGrid2DRegionActionPerformed(ActionEvent e) {
   String[] regions = null;
   regions = _g.getGrid2DRegionNames();
   if (regions.length > 0) {
     _viewGrid2DRegionDialog.init(regions);
     _viewGrid2DRegionDialog.setVisible(true);
     _viewGrid2DRegionDialog.toFront();
   } else {
     JOptionPane.showMessageDialog(this, "Zero regions found.");
     System.out.println("Zero regions found.");
   }
 }

  private void jMenuItemTrans2ActionPerformed(ActionEvent e) {
    _unitBlockDialog.setVisible(true);
    _unitBlockDialog.toFront();
   _drawPanel.repaint();

  }

  /**
   * Preconditions: at least one region must exist, and the 2D wizard must have been opened,
   * because _sandiaUtilsDialog is only assigned in doSandiaSolutionMiningWizard.
   */
  private void jMenuItemWizardUpdateSandiaRegionsActionPerformed(ActionEvent e) {
    try{
      if(_g.numberOfRegions()==0){
        System.out.println("Error updating regions. No data available to update regions");
        return;
      }
      // delete all regions...
      _g.deleteGrid2DRegions();
      // create the regions...
      _sandiaUtilsDialog.createRegions();
    }catch(Throwable ex){
      ex.printStackTrace();
    }
  }

  private void jMenuItemSetGrid2DTransparencyActionPerformed(ActionEvent e) {
    _setGrid2DTransparencyDialog.setVisible(true);
    _setGrid2DTransparencyDialog.toFront();
    _drawPanel.repaint();
  }




 private void jRadioButtonMenuItemGrid2DMouseClickDefaultActionPerformed(ActionEvent e) {
   handleRadioButtonMenuItemMouseClickGrid2D();
 }


  private void jMenuGrid3DProjectTransformOptionsActionPerformed(ActionEvent e) {

  }

  /**
   * Prism is applied only when the current mesh mode is 1. The tetra handler acts only when it is
   * 0.
   */
  private void jMenuItemMesh3DOptionsPrismActionPerformed(ActionEvent e) {
    if (_geometry3DPanel.getCurrentMeshMode() == 1)
      setPrismMeshMode();
  }

  private void jMenuItemMesh3DOptionTetraActionPerformed(ActionEvent e) {
    if (_geometry3DPanel.getCurrentMeshMode() == 0)
      setTetMeshMode();
  }

  private void jMenuItemVisibilityOutlineActionPerformed(ActionEvent e) {
    _geometry3DPanel.setOutlineVisibility();
  }

  private void jMenuItemVisibilityGridActionPerformed(ActionEvent e) {
    _geometry3DPanel.setGridVisibility();
  }

  private void jMenuItemResetViewActionPerformed(ActionEvent e) {
    _geometry3DPanel.resetGrid();
  }

  private void jMenuItemScaleModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(3);
  }

  private void jMenuItemRotateModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(2);
  }

  private void jMenuItemTranslateModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(1);
  }

  private void jMenuItemMultiModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(0);
  }

  private void jMenuItemSetLineThicknessActionPerformed(ActionEvent e) {
    _lineThicknessInputDialog.show();
  }

  private void jMenuItemPerspectiveActionPerformed(ActionEvent e) {
    setPerspectiveProjection();
  }

  private void jMenuItemOrthogonalActionPerformed(ActionEvent e) {
    setParallelProjection();
  }

  private void jMenuItemSetTransparencyActionPerformed(ActionEvent e) {
    setTransparency();
  }

  private void jMenuItemSetTransparentActionPerformed(ActionEvent e) {
    setTransparent();
  }

  private void jMenuItemSetOpaqueActionPerformed(ActionEvent e) {
    setOpaque();
  }

  /**
   * Argument 1 selects the surface colour. The wireframe handler passes 0.
   */
  private void jMenuItemGridColorSurfaceActionPerformed(ActionEvent e) {
      _colorChooserDialog.show(1);
  }

  private void jMenuItemGridColorWireFrameActionPerformed(ActionEvent e) {
      _colorChooserDialog.show(0);
  }

  private void jMenuItemBothActionPerformed(ActionEvent e) {
     setFillAndWireFrameMode();
  }

  private void jMenuItemFilledSurfaceActionPerformed(ActionEvent e) {
    setFillMode();
  }

  private void jMenuItemWireFrameActionPerformed(ActionEvent e) {
    setWireFrameMode();
  }

  private void jMenuItemGrid2DColorCellsAttachedToNamedShapeActionPerformed(ActionEvent e) {
    _colourGrid2DCellsAttachedToNamedShapeDialog.setVisible(true);
    _colourGrid2DCellsAttachedToNamedShapeDialog.toFront();
    _drawPanel.repaint();
  }

  private void jMenuItemGrid2DUnColorAllCellsActionPerformed(ActionEvent e) {
    _g.UnColourAllGrid2D();
    // Uncolouring also turns off the last-created-region view before the repaint.
    _drawPanel._doGrid.viewLastCreatedRegion(false);
    _drawPanel.repaint();
  }

  private void jMenuItemGrid2DExtractLocateListActionPerformed(ActionEvent e) {
    _extractLocateListFromGrid2DColouredCellsDialog.setVisible(true);
    _extractLocateListFromGrid2DColouredCellsDialog.toFront();

  }

  private void jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPaintingActionPerformed(
      ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }

  private void jRadioButtonMenuItemGrid2DUnColourCellsByMouseDragActionPerformed(
      ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();

  }

  private void jRadioButtonMenuItemGrid2DColourCellsByNeighbourPaintingActionPerformed(ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }

  private void jRadioButtonMenuItemGrid2DColourCellsByMouseDragActionPerformed(ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }
  private void jCheckBoxMenuItemViewGrid2DRegionsActionPerformed(ActionEvent e) {
    _drawPanel.viewGrid2DRegions(jCheckBoxMenuItemViewGrid2DRegions.isSelected());
  }

  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithSelectedShape;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewGrid2D;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemMoveKeyPoint;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewCellIJ;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewGrid2DRegions;
  private javax.swing.JRadioButtonMenuItem
      jRadioButtonMenuItemGrid2DColourCellsByMouseDrag;
  private javax.swing.JRadioButtonMenuItem
      jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting;
  private javax.swing.JRadioButtonMenuItem
      jRadioButtonMenuItemGrid2DMouseClickDefault;
  private javax.swing.JRadioButtonMenuItem
      jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag;
  private javax.swing.JRadioButtonMenuItem
      jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting;

  /**
   * The radio items are checked in this fixed order and the first selected one wins. If none is
   * selected, the draw panel's click mode is left unchanged. All five grid-2D radio handlers route
   * here.
   */
  private void handleRadioButtonMenuItemMouseClickGrid2D() {
    if (jRadioButtonMenuItemGrid2DColourCellsByMouseDrag.isSelected()) {
      _drawPanel.setMouseClickToColourCellGrid();
    } else if (jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting.isSelected()) {
      _drawPanel.setMouseClickToColourCellsByNeighbourPaintingGrid();
    } else if (jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag.isSelected()) {
      _drawPanel.setMouseClickToUnColourCellGrid();
    } else if (jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting.isSelected()) {
      _drawPanel.setMouseClickToUnColourCellsByNeighbourPaintingGrid();
    } else if (jRadioButtonMenuItemGrid2DMouseClickDefault.isSelected()) {
      _drawPanel.setMouseClickToDefaultGrid();
    }

  }

  private void jMenuItemWizardSandiaActionPerformed(ActionEvent e) {
    doSandiaSolutionMiningWizard();
  }

  /**
   * Opens the Sandia solution mining wizard, the 3D one for 3D grids and the 2D one otherwise.
   */
  public void doSandiaSolutionMiningWizard() {
    try {
      if (is3D()) {
        // Each call builds a new wizard dialog and replaces the field. Later region updates use
        // the most recently opened 2D one.
        _sandiaUtils3DDialog = new SandiaUtils3DDialog(this._parent, false, this);
        _sandiaUtils3DDialog.setVisible(true);
      } else {
        _sandiaUtilsDialog = new SandiaUtilsDialog(this._parent, false, this);
        _sandiaUtilsDialog.setVisible(true);
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  private void jMenuItemWriteGrid2DRegionsActionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();

    // create and set filter to filechooser...
    filter.addExtension("loc");
    filter.setDescription("Locate Command for Structured Grid Regions.");
    chooser.setFileFilter(filter);

    chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose loc file ...");

    chooser.setCurrentDirectory(new File(_auxFilesDirectory));

    // This is a save dialog, so the chosen file may not exist yet.
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      try {
        File selectedFile = chooser.getSelectedFile();
        String selectedFileName = selectedFile.getAbsolutePath();
        writeGrid2DRegions(selectedFileName);
        // Stored only after the write succeeds. A failed write prints the exception and keeps the
        // previous directory.
        _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
