package com.zenrovel.grid2da.gui;

import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.utils.AcrSystem;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController {

  private DrawPanel _drawPanel;
  private AffineTransform _afTemp;
  private Grid2DController _g;
  private MeshRefinementDialog _mrd;

  private Line2Dwith2EndPoints _line2Dwith2EndPointsDialog;
  private CircularArc2DInputDialog _circularArc2DInputDialog;
  private GenerateNewTopologyDialog _generateNewTopologyDialog;
  private GridGeneratorDialog _gridGeneratorDialog;
  private EllipticSmoothDialog _ellipticSmoothDialog;
  private SandiaUtilsDialog _sandiaUtilsDialog;
  private SandiaGridDialog2 _sandiaGridDialog2;
  private SmoothTopologyDialog _smoothTopologyDialog;
  private UnitBlockDialog _unitBlockDialog;
  private BoxWith4PointsDialog _boxWith4PointsDialog;
  /**
   * Static, so the last used directory is shared by every instance of this dialog. It starts at
   * the working directory.
   */
  private static String _auxFilesDirectory = ".";
  private Geometry3DPanel _geometry3DPanel;

  public int _sandiaPhase;
  public SandiaDataSet _sandiaDataSet = new SandiaDataSet();
  public boolean _isSandia = false;

  public boolean _secondInstance = false;
  private BfcGuiController _bgc;
  private String _insertFileName = "";

  boolean _standalone = true;
  private JButton cancelButton;
  private JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragTopologyControlPoint;
  private JMenu jMenuGTRE;
  private JMenuItem jMenuItemExit;
  private JMenuItem jMenuItemLocateFlare;
  private JPanel jPanelCenter;
  private JRadioButton jRadioButtonGridMode;
  private JRadioButton jRadioButtonTopologyMode;
  private JButton okButton;
  // 1 when the dialog was closed with OK, 0 otherwise
  private int returnStatus = 0;

  /**
   * The loaded file sets the topology line counts and lists, so both line dialogs are refreshed
   * after the read. The last directory is remembered only if everything succeeds, but the display
   * is always refreshed, even when the chooser is cancelled.
   */
  private void jMenuItemLoadActionPerformed(ActionEvent evt) {
    JFileChooser fc = new JFileChooser();
    javax.swing.filechooser.FileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter("geo", "ACRi files");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Choose geo File...");
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        _g.readGeoFile(f.getAbsolutePath());
        // update limits of Topology Line dialogs...
        _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
        _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());

        // update drop down lists
        _gridGeneratorDialog.updateIJlines(_g.getTopologyIlineArray(), _g.getTopologyJlineArray());
        _unitBlockDialog.updateIJlines(_g.getTopologyIlineArray(), _g.getTopologyJlineArray());
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  private void jMenuItemSaveActionPerformed(ActionEvent evt) {
    writeXMLFormat();
  }

  private void jMenuItemBoxActionPerformed(ActionEvent evt) {
    _boxWith4PointsDialog.setVisible(true);
    _boxWith4PointsDialog.toFront();
  }

  private void jCheckBoxMenuItemEnableMouseDragTopologyControlPointActionPerformed(ActionEvent evt) {
    _drawPanel.enableMouseDragTopologyControlPoint(jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.isSelected());
  }

  private void jMenuItemSmoothTopologyActionPerformed(ActionEvent evt) {
    _smoothTopologyDialog.setVisible(true);
    _smoothTopologyDialog.toFront();
  }

  private void jMenuItemMergeALLKeyAndCtrlPtsActionPerformed(ActionEvent evt) {
    mergeALLKeyAndControlPoints();
  }

  @Override
  public void mergeALLKeyAndControlPoints() {

    // The merge tolerance follows the zoom: it is the world width covered by two screen pixels.
    // pixelToWorld writes its result back into the array, so the x value is read out before the
    // array is reused for the origin. Only x is used, and abs keeps the tolerance positive
    // whichever way the x axis runs.
    try {
      double[] pixelHor = new double[2];
      pixelHor[1] = pixelHor[0] = 2.0; // two pixels
      _drawPanel.pixelToWorld(pixelHor);

      double x1 = pixelHor[0];

      pixelHor[1] = pixelHor[0] = 0.0; // origin
      _drawPanel.pixelToWorld(pixelHor);

      double x2 = pixelHor[0];

      // tolerance is the world width of two pixels
      double eps = Math.abs(x1 - x2);

      _g.mergeTopologyControlPointAndGeometryKeyPoints(eps);
      _drawPanel.updateDisplayAndPixelTransforms();
    } catch (Exception ie) {
      ie.printStackTrace();
    }
  }

  private void jMenuItemNewTopologyActionPerformed(ActionEvent evt) {
    doGenerateNewTopology();
  }

  /**
   * The dialog is opened and the draw panel is also switched to topology mode, so the new topology
   * can be seen.
   */
  public void doGenerateNewTopology() {
    _generateNewTopologyDialog.setVisible(true);
    _generateNewTopologyDialog.toFront();
    jRadioButtonTopologyMode.setSelected(true);
    _drawPanel.setMode(1); // topology mode
  }

  private void jMenuItemSmooth2DGridActionPerformed(ActionEvent evt) {
    showEllipticSmoothingDialog();
  }

  public void showEllipticSmoothingDialog() {
    _ellipticSmoothDialog.setVisible(true);
    _ellipticSmoothDialog.toFront();
  }

  private void jMenuItemCheck2DGridActionPerformed(ActionEvent evt) {
    AcrSystem.out.println(_g.checkGrid());
  }

  private void jMenuItemTransfiniteInterpolationActionPerformed(ActionEvent evt) {
    showGridGenerationDialog();
    jRadioButtonGridMode.setSelected(true);
    _drawPanel.setMode(2); // grid mode
  }

  @Override
  public void showGridGenerationDialog() {
    _gridGeneratorDialog.setVisible(true);
    _gridGeneratorDialog.toFront();
  }

  @Override
  public void showMeshRefinementDialog() {
    // The first call builds the dialog's contents, and later calls only refill its panel.
    if (!_mrd._isInit) {
      _mrd.init();
    } else {
      _mrd.fillPanel();
    }
    setPanelLocation(_mrd);
    _mrd.show();
    _mrd.toFront();
  }

  @Override
  public void setRelativeTolerance(double eps) {
    _g.setRelativeTolerance(eps);
  }

  /**
   * The input dialog returns null on cancel, and then nothing is merged. Text that does not parse
   * as a number is only printed as a stack trace.
   */
  public void mergeKeyPointsWithTolerance() {
    String input = JOptionPane.showInputDialog(this, "Merge Duplicate Points: Enter Tolerance", "merge", JOptionPane.WARNING_MESSAGE);

    if (null == input || input.length() < 1) {
      return;
    }

    try {
      double eps = Double.parseDouble(input.trim());
      mergeKeyPointsWithTolerance(eps);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void mergeKeyPointsWithTolerance(double eps) {
    _g.mergeDuplicateGeometryKeyPoints(eps);
    _drawPanel.repaint();
    updateShapeSelectionDialog();
  }

  private void jButtonResetViewActionPerformed(ActionEvent evt) {
    // Mode 4 shows the 3D panel, so its own view is reset rather than the 2D draw panel's.
    if(_drawPanel.getMode() == 4) { // 3D view mode
      _geometry3DPanel.resetGrid();
    }
    else {
      _drawPanel.resetView();
    }
  }

  /**
   * style is passed through to the DXF reader unchanged. The display and the shape list are
   * refreshed even when nothing was loaded.
   */
  public void loadGeometryFromDXF(boolean style) {
    JFileChooser fc = new JFileChooser();
    com.zenrovel.utils.FileFilters.NewFileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter();
    filter.addExtension("dxf");
    filter.setDescription("AutoCad DXF files");
    fc.setFileFilter(filter);
    fc.setDialogTitle("Choose DXF File...");
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(f));
        _g.readDXFGeometry(reader, style);
        reader.close();
        reader = null;
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    _drawPanel.updateDisplayAndPixelTransforms();
    updateShapeSelectionDialog();
  }

  private void jMenuItemCircularArcActionPerformed(ActionEvent evt) {
    _circularArc2DInputDialog.setVisible(true);
    _circularArc2DInputDialog.toFront();
  }

  private void jMenuItemExitActionPerformed(ActionEvent evt) {
    exit();
  }

  private void jMenuItemLineTwoEndPointsActionPerformed(ActionEvent evt) {
    _line2Dwith2EndPointsDialog.setVisible(true);
    _line2Dwith2EndPointsDialog.toFront();
  }

  private void jRadioButtonGridModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(2); // grid mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  private void jRadioButtonTopologyModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(1); // topology mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  private void jRadioButtonGeometryModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(0); // geometry mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  /**
   * The whole JVM ends only on Yes. Any other answer keeps the application running.
   */
  private void exit() {
    try {
      if (JOptionPane.showConfirmDialog(this, "Do you really want to Exit and close this application? ", "Confirm Exit", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
        System.exit(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The data set is copied from the Sandia grid dialog before doClose, so listeners already see it
   * when the OK event fires. A missing 3D grid or mesh is only reported, and the confirmation is
   * still asked.
   */
  @Override
  public void okButtonAction() {

    if (is3D()) {
      if (isStructured()) {
        if (null == getGrid3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
        }
      } else {
        if (null == getMesh3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
        }
      }
    }

    int status = -1;
    if (isStructured()) {
      status = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    } else {
      status = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    }

    if (status == JOptionPane.YES_OPTION) {
      setSandiaDataSet();
      doClose(1);
    }

  }

  private void okButtonActionPerformed(ActionEvent evt) {
    int status = -1;

    // In a second instance, an empty _insertFileName means the grid was not saved. Answering No
    // stays in the dialog. With a name set, the surface is inserted into the 3D grid and the
    // dialog is closed.
    if (_secondInstance == true) {
      if ("".equals(_insertFileName)) {
        if (JOptionPane.showConfirmDialog(this, "You have not saved the grid. Do you want to continue? ", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
          return;
        }
      } else {
        System.out.println("BFC: _secondInstance = " + _secondInstance);
        System.out.println("BFC: filename  = " + _insertFileName);
        _bgc.insertSurfaceInto3DGrid(_insertFileName);
        setVisible(false);
        dispose();
        doClose(1);

      }

    }

    // The shell's 2D/3D mode is set here, before the confirmation, so it changes even when the
    // user then answers No.
    if (is3D()) {
      com.zenrovel.acrShell.Main.set3D();
      if (isStructured()) {
        if (null == getGrid3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
        }
      } else {
        if (null == getMesh3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
        }
      }
    } else {
      com.zenrovel.acrShell.Main.set2D();
    }



    if (isStructured()) {
      status = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    } else {
      status = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(1);
    }

  }

  @Override
  public void setInsertFileName(String S) {
    System.out.println("BFC: _secondInstance = " + _secondInstance);
    _insertFileName = S;
    System.out.println("BFC: filename  = " + _insertFileName);
  }

  public void setSandiaDataSet() {
    _sandiaDataSet = _sandiaGridDialog2.getSandiaDataSet();
    setInletOutletOilBlanketIJ();
  }

  public int getSandiaPhase() {
    return _sandiaPhase;
  }

  public double getSandiaInnerPipeInnerRadius() {
    return _sandiaUtilsDialog.getInnerPipeInnerRadius();
  }

  public SandiaDataSet getSandiaDataSet() {
    return _sandiaDataSet;
  }

  /**
   * Fills the 1-based inlet and outlet I-J cells for each phase from the data set's coordinates.
   * The _inlet, _outlet, _swapInletOutlet and I/J arrays must each hold at least _numberOfPhases
   * entries. ij is shared and overwritten by every lookup, so it is copied out straight after each
   * call.
   */
  @Override
  public void setInletOutletOilBlanketIJ() {

    int nphase = _sandiaDataSet._numberOfPhases;
    double x, y;
    int[] ij = new int[2];
    // set INLET for each phase
    for (int k = 0; k < nphase; k++) {
      x = _sandiaDataSet._inlet[k];
      // y is innerPipeInnerRadius, or the middle between the pipes when inlet and outlet are swapped
      y = _sandiaDataSet._innerPipeInnerRadius;
      if (_sandiaDataSet._swapInletOutlet[k]) {
        y = (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius) / 2.0;
      }

      // find its corresponding I-J index
      _g.findCellContainingPointInGrid2D(x + 0.050800000000000005, y, ij);
      _sandiaDataSet._inletI[k] = ij[0] + 1;
      _sandiaDataSet._inletJ[k] = ij[1] + 1;

      // set OUTLET for each phase
      x = _sandiaDataSet._outlet[k];
      // y is the middle between the pipes, or innerPipeInnerRadius when inlet and outlet are swapped
      y = (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius) / 2.0;
      if (_sandiaDataSet._swapInletOutlet[k]) {
        y = _sandiaDataSet._innerPipeInnerRadius;
      }
      _g.findCellContainingPointInGrid2D(x + 0.050800000000000005, y, ij);
      _sandiaDataSet._outletI[k] = ij[0] + 1;
      _sandiaDataSet._outletJ[k] = ij[1] + 1;
    }

  }

  /**
   * _isSandia is cleared whichever answer is given. Only Yes closes the dialog, with status 0.
   */
  @Override
  public void cancelButtonAction() {
    int status = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    if (_isSandia) {
      _isSandia = false;
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(0);
    }

  }

  private void cancelButtonActionPerformed(ActionEvent evt) {

    int status = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    if (_isSandia) {
      _isSandia = false;
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(0);
    }

  }

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent evt) {
    // When embedded, closing the window goes through the Cancel button so it asks the same
    // confirmation. When standalone, it asks whether to exit the application.
    if (_standalone) {
      exit();
    } else {
      cancelButton.doClick();
    }
  }

  private void jMenuItemReadStructuredGridWithBoundaryActionPerformed(ActionEvent evt) {
    JFileChooser fc = new JFileChooser();
    com.zenrovel.utils.FileFilters.NewFileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter();
    filter.addExtension("grd");
    filter.setDescription("2D Structured Grid file");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Choose 2D Structured Grid file...");
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        readAndEmbedStructuredGrid(f);
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void jMenuItemReadDatasetWithBoundaryActionPerformed(ActionEvent evt) {
  }

  private void jMenuArbitraryPolygon2DActionPerformed(ActionEvent evt) {
    showUnstructuredBox2DDialog();
  }

  /**
   * The dialog is hidden and disposed before listeners are told. The old value is null, so the
   * BFCDIALOG event fires on every close, carrying "OK" for status 1 and "CANCEL" otherwise.
   */
  private void doClose(int retStatus) {
    returnStatus = retStatus;
    setVisible(false);
    dispose();
    if (1 == returnStatus) {
      firePropertyChange("BFCDIALOG", null, "OK");
    } else {
      firePropertyChange("BFCDIALOG", null, "CANCEL");
    }
  }

  /**
   * In standalone mode OK and Cancel are disabled and Exit is the only way out. When embedded, it
   * is the other way round.
   */
  public void setStandalone(boolean b) {
    _standalone = b;
    if (_standalone) {
      okButton.setEnabled(false);
      cancelButton.setEnabled(false);
      jMenuItemExit.setEnabled(true);
    } else {
      okButton.setEnabled(true);
      cancelButton.setEnabled(true);
      jMenuItemExit.setEnabled(false);
    }
  }

  public void setGTRESpecific(boolean b) {
    if (b) {
      jMenuGTRE.setText("GTRE");
      jMenuItemLocateFlare.setText("Locate Flare");
    } else {
      jMenuGTRE.setText("Misc");
      jMenuItemLocateFlare.setText("Locate CONE");
    }
  }

  public Grid2D getGrid2D() {
    return _g.getGrid2D();
  }

  public Grid3D getGrid3D() {
    return _g.getGrid3D();
  }

  public Mesh2D getMesh2D() {
    return _g.getMesh2D();
  }

  public Mesh3D getMesh3D() {
    return _g.getMesh3D();
  }

  @Override
  public int getNumberOfShapes() {
    return _g.getNumberOfShapes();
  }

  /**
   * Builds the map from display coordinates, where the visible square runs from -1 to 1, to
   * pixels. Each preConcatenate applies after the steps already in the transform, so the order is
   * shift, then scale with a y flip, then move down by the height. Example with 200x100 pixels and
   * no stretch: min is 100, so display (1,1) goes to (2,2), then to (100,-100), then to (100,0).
   * With stretch the scale is (100,-50), so (1,1) ends at (200,0). A panel narrower or shorter
   * than 2 pixels leaves the transform unchanged.
   */
  public void setupDisplayToPixelsTransform(int pixelWidth, int pixelHeight, AffineTransform afDisplayToPixels, boolean stretch) {
    if (pixelWidth < 2 || pixelHeight < 2) {
      return;
    }

    afDisplayToPixels.setToIdentity();

    _afTemp.setToIdentity();
    _afTemp.translate(1.0, 1.0);
    afDisplayToPixels.preConcatenate(_afTemp);

    _afTemp.setToIdentity();
    double min = Math.min(pixelWidth, pixelHeight);
    if (stretch) {
      _afTemp.scale(pixelWidth * 0.5, -pixelHeight * 0.5);
    } else {
      _afTemp.scale(min * 0.5, -min * 0.5);
    }
    afDisplayToPixels.preConcatenate(_afTemp);

    _afTemp.setToIdentity();
    _afTemp.translate(0.0, pixelHeight);
    afDisplayToPixels.preConcatenate(_afTemp);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
  }

  @Override
  public void deleteVertex(String sindex) {
    try {
      if (null == sindex || sindex.length() < 1) {
        return;
      }
      // The user enters a 1-based vertex number, and the grid takes it 1 lower.
      int index = Integer.parseInt(sindex) - 1;
      _g.deleteMesh2DVertex(index);
      _drawPanel.updateDisplayAndPixelTransforms();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAspectRatio(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithHighAspectRatio(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateSkewness(String skew) {
    try {
      if (null == skew || skew.length() < 1) {
        return;
      }
      double a = Double.parseDouble(skew);
      _g.markMesh2DcellsWithThresholdSkewness(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAreaGreaterThan(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithAreaGreaterThan(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAreaLessThan(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithAreaLessThan(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void getDistance(int choice) {
    _g.getDistance(choice);
  }

  @Override
  public void ColourCellGrid2d(int choice) {
    _g.ColourCellGrid2d(choice);
  }

  @Override
  public void ColourCellGrid2d(int choice, int value) {
    _g.ColourCellGrid2d(choice, value);

  }

  @Override
  public void colourCellsAttachedToNamedShape(String name) {
    try {
      if (null == name || name.length() < 1) {
        return;
      }
      _g.ColourCellsAndVerticesAttachedToNamedShapesMesh2D(name);

      _drawPanel.viewGridCellsAttachedToNamedShape(true);
      _drawPanel.repaint();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void colourGrid2DCellsAttachedToNamedShape(String name, boolean inherit, int value,
          String operation) {
    try {
      if (null == name || name.length() < 1) {
        return;
      }
      _g.ColourCellsAttachedToNamedShapes(name, inherit, value, operation);
      _drawPanel.repaint();


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void locateList(String locateList) {
    try {
      if (null == locateList || locateList.length() < 1) {
        return;
      }
      _g.makeMesh2DLocateList(locateList);

      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void locatePair(String locatePair) {
    try {
      if (null == locatePair || locatePair.length() < 1) {
        return;
      }
      _g.makeMesh2DLocatePair(locatePair);

      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String makeRegionWithXY(double x1, double y1, double x2, double y2, String command) {
    try {
      String response = _g.makeRegionWithXY(x1, y1, x2, y2, command);
      _drawPanel.repaint();
      return response;
    } catch (Exception e) {
      e.printStackTrace();
      return "error creating region";
    }
  }

  @Override
  public String add2DLocateCommandFromString(String locateStr) {
    try {
      String response = _g.add2DLocateCommandFromString(locateStr);
      _drawPanel.repaint();
      return response;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

}
