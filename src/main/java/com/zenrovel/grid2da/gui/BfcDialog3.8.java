package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Main BFC grid dialog. It forwards geometry, topology and grid commands to a Grid2DController and
 * redraws the DrawPanel afterwards. Most menu handlers just show a subdialog and bring it to the
 * front.
 */
public final class BfcDialog3
extends JDialog
implements java.beans.PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
	private DrawPanel _drawPanel;
	private Grid2DController _g;
	private Dialog _parent;

	private AddGeometryKeyPointsDialog _addGeometryKeyPointsDialog;
	private ManualMapperTopologyToGeometryDialog _manualMapperTopologyToGeometryDialog;
	private GridGeneratorDialog _gridGeneratorDialog;
	private SweepDialog _sweepDialog;
	private PunchFullHoleDialog _punchFullHoleDialog;
	private Modify3DGridDialog _modify3DGridDialog;
	private ReadSurfaceInto3DGridDialog _readSurfaceInto3DGridDialog;
	private SmoothAndOrthogonalizeTopologyDialog _smoothAndOrthogonalizeTopologyDialog;
	private GeometryPropertiesDialog _geometryPropertiesDialog;
	private AddGeometryKeypointAtTopologyControlPointDialog _addGeometryKeypointAtTopologyControlPointDialog;
	private MergeDuplicateKeyPointsDialog _mergeDuplicateKeyPointsDialog;
	private AddILineDialog _addILineDialog;
	private AddJLineDialog _addJLineDialog;
	private MannualMergeKeyAndControlPointsDialog _mannualMergeKeyAndControlPointsDialog;
	private UnmergeAControlPointDialog _unmergeAControlPointDialog;
	private MoveAControlPointDialog _moveAControlPointDialog;
	private UnitBlockDialog _unitBlockDialog;
	private Transfinite3DInterpolationDialog _transfinite3DInterpolationDialog;
	public boolean _secondInstance = false;

	private InsertSurfaceData _surfaceData;
	private String _insertFileName = "";

	private JButton cancelButton;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewBoundaryTopologyOnly;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewCtrlPtNumbers;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometry;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometryInGridMode;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewGridNumbers;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewIGridLines;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewJGridLines;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPointNumbers;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPoints;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesI;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesJ;
	private JCheckBoxMenuItem jCheckBoxMenuItemViewMergedCtrlPtNumbers;
	private JRadioButton jRadioButtonGridMode;
	private JButton okButton;

	private void jMenuItemAddGeometryKeyPointAtTopologyIJLocationActionPerformed(ActionEvent e ) {
		_addGeometryKeypointAtTopologyControlPointDialog.setVisible(true);
		_addGeometryKeypointAtTopologyControlPointDialog.toFront();
	}

	private void jMenuItemUndoSmoothTopologyActionPerformed(ActionEvent evt) {
		undoSmoothTopology();
	}

	/**
	 * The table is refreshed before the dialog is shown, so it reflects the current key points.
	 */
	private void jMenuItemKeyPointPropertiesActionPerformed(ActionEvent evt) {
		updateKeyPointsPropertiesDialog();
		_geometryPropertiesDialog.setVisible(true);
		_geometryPropertiesDialog.toFront();
	}

	@Override
	public void updateKeyPointsPropertiesDialog(){
		Vertex2DVector keyPointsVector = _g.getKeyPointsVector();
		if(null == keyPointsVector || keyPointsVector.size() < 1) return;
		intVector keyPointMergeMap = _g.getKeyPointMergeMap();
		_geometryPropertiesDialog.fillTable(keyPointsVector, keyPointMergeMap);
	}

	@Override
	public void load3DGrid(String fileName) {
		try {
			_g.read3DGrid(fileName);
			File f = new File(fileName);
			load3DGeometry();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void load2DGrid(String fileName) {
		try {
			_g.read2DGrid(fileName);
			File f = new File(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the surface file in a second BFC dialog
	 * @param fileName
	 */
	private void loadSurfaceInNewBFC(String fileName) {
		// Builds a separate BfcDialog3 for the saved section. It is flagged as the second
		// instance, and its OK and Cancel buttons are enabled before it is shown.
		boolean makeItVisibleToParent = false;
		BfcDialog3 bfcDialog = new BfcDialog3(_parent, this, makeItVisibleToParent);
		bfcDialog._secondInstance = true;
		bfcDialog.okButton.setEnabled(true);
		bfcDialog.cancelButton.setEnabled(true);
		// The geometry file must be read before the grid generator is initialised, because init
		// and updateIJlines take their counts and arrays from the topology that readGeoFile
		// produced.
		bfcDialog._g.readGeoFile(fileName);
		bfcDialog._gridGeneratorDialog.init(bfcDialog._g.getTopologyIlines(), bfcDialog._g.getTopologyJlines());
		bfcDialog._gridGeneratorDialog.updateIJlines(bfcDialog._g.getTopologyIlineArray(), bfcDialog._g.getTopologyJlineArray());
		// Recomputes the pixel transforms after loading, so the new window is fitted to the
		// geometry it has just read.
		bfcDialog._drawPanel.updateDisplayAndPixelTransforms();
		bfcDialog.setVisible(true);
		bfcDialog.toFront();
	}

	@Override
	public void insertSurfaceInto3DGrid(String fileName) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
		_insertFileName = fileName;
		System.out.println("BFC: FileName = " + _insertFileName);

		String msg;
		msg = "Inserting surface from file " + fileName + "\n";
		msg += "from (" + _surfaceData._startU + "," + _surfaceData._startV;
		msg += ") to (" + _surfaceData._endU + "," + _surfaceData._endV+ ")\n";
		String surface = "i";
		// Surface type 0 maps to "i" and 1 maps to "j". Any other value, including negative ones,
		// is reported as "k".
		if (_surfaceData._surfaceType == 0) surface = "i";
		else if (_surfaceData._surfaceType == 1) surface = "j";
		else surface = "k";
		msg += surface + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
		int res = JOptionPane.showConfirmDialog(this, msg,  "Insert Surface?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		// Only an explicit Yes inserts the surface. No, or closing the confirmation box, leaves
		// the grid untouched.
		if(res == JOptionPane.YES_OPTION) { 
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
									_surfaceData._startU, _surfaceData._startV, _surfaceData._endU, _surfaceData._endV,
									0, 0, _surfaceData._coordinatesXY_YZ_ZX, fileName);
		}

	}

	/**
	 * Inserts the surface from the given file into the 3D grid
	 */
	@Override
	public void insertSurfaceInto3DGrid(String fileName, InsertSurfaceData data) {

		System.out.println("BFC: _secondInstance = " + _secondInstance);
		_insertFileName = fileName;
		System.out.println("BFC: FileName = " + _insertFileName);
		// Stored before the message is built so that later calls to the one-argument overload
		// reuse the same surface data.
		_surfaceData = data;

		String msg;
		msg = "Inserting surface from file " + fileName + "\n";
		msg += "from (" + _surfaceData._startU + "," + _surfaceData._startV;
		msg += ") to (" + _surfaceData._endU + "," + _surfaceData._endV+ ")\n";
		String surface = "i";
		if (_surfaceData._surfaceType == 0) surface = "i";
		else if (_surfaceData._surfaceType == 1) surface = "j";
		else surface = "k";
		msg += surface + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
		int res = JOptionPane.showConfirmDialog(this, msg,  "Insert Surface?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if(res == JOptionPane.YES_OPTION) { 
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
									_surfaceData._startU, _surfaceData._startV, _surfaceData._endU, _surfaceData._endV,
									0, 0, _surfaceData._coordinatesXY_YZ_ZX, fileName);
		}
	}

	@Override
	public void Grid2DAddGridAsGeometry (int startI, int endI, int startJ, int endJ, boolean do_index) throws AcrException, AcrGeometryException{

		_g.Grid2DAddGridAsGeometry(startI, endI, startJ, endJ, do_index);
		_drawPanel.updateDisplayAndPixelTransforms();

	}

	private void jMenuItemWrite3DGridSectionInXMLFormatActionPerformed(ActionEvent evt) {
		Save3DGridSectionInXMLFormatDialog saveGridDialog = 
			new Save3DGridSectionInXMLFormatDialog(_parent, this, true);
		saveGridDialog.show();
		// The section is written only when the save dialog was not cancelled. On cancel, nothing
		// is written and no window opens.
		if(saveGridDialog.isCancelled()) return;
		try {
			_g.write3DGridSectionInXMLFormat(saveGridDialog.getFileName(), saveGridDialog.getSurfaceType(), saveGridDialog.getSurfaceIndex(),
									saveGridDialog.getStartU(), saveGridDialog.getStartV(), saveGridDialog.getEndU(), saveGridDialog.getEndV(),
									saveGridDialog.getCoordinatesXY_YZ_ZX());
			// _surfaceData is set on this dialog before the new window opens. The one-argument
			// insertSurfaceInto3DGrid reads it from here.
			if (saveGridDialog.isOpenInNewWindow()){
				_surfaceData = new InsertSurfaceData(saveGridDialog.getFileName(), saveGridDialog.getSurfaceType(), saveGridDialog.getSurfaceIndex(),
									saveGridDialog.getStartU(), saveGridDialog.getStartV(), saveGridDialog.getEndU(), saveGridDialog.getEndV(),
									saveGridDialog.getCoordinatesXY_YZ_ZX());
				loadSurfaceInNewBFC(saveGridDialog.getFileName());
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jMenuItemLoadSurfaceFromFileActionPerformed(ActionEvent evt) {
		_readSurfaceInto3DGridDialog.setVisible(true);
		_readSurfaceInto3DGridDialog.toFront();
	}

	private void jMenuItemMoveTopologyControlPointActionPerformed(ActionEvent evt) {
		_moveAControlPointDialog.setVisible(true);
		_moveAControlPointDialog.toFront();
	}

	private void jMenuItemUnmergeTopologyCtrlPtActionPerformed(ActionEvent evt) {
		_unmergeAControlPointDialog.setVisible(true);
		_unmergeAControlPointDialog.toFront();
	}

	private void jMenuItemManuallyMergeKeyPointsAndControlPointsActionPerformed(ActionEvent evt) {
		_mannualMergeKeyAndControlPointsDialog.setVisible(true);
		_mannualMergeKeyAndControlPointsDialog.toFront();
	}

	/**
	 * After an undo the topology line counts may change, so both the grid generator and the unit
	 * block dialog are re-initialised from the current counts.
	 */
	private void jMenuItemUndoTopologyChangeActionPerformed(ActionEvent evt) {
		try{
                _g.undoTopologyChange();
                _drawPanel.updateDisplayAndPixelTransforms();
                _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}


	private void jMenuItemSmoothAndOrthogonalizeTopologyActionPerformed(ActionEvent evt) {
		_smoothAndOrthogonalizeTopologyDialog.setVisible(true);
		_smoothAndOrthogonalizeTopologyDialog.toFront();
	}

	private void jMenuItemAddTopologyJLineActionPerformed(ActionEvent evt) {
		_addJLineDialog.setVisible(true);
		_addJLineDialog.toFront();
	}

	private void jMenuItemAddTopologyILineActionPerformed(ActionEvent evt) {
		_addILineDialog.setVisible(true);
		_addILineDialog.toFront();
	}

	public void addTopologyLineAt(boolean iDirection, int lineNumber){		
		_g.addTopologyLineAt(iDirection, lineNumber);
		_drawPanel.updateDisplayAndPixelTransforms();
		_gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
	}

	/**
	 * The shared modify dialog is reset to structured mode on every open from this menu, because
	 * other callers may set it to unstructured.
	 */
	private void jMenuItemTranslateRotateScale3DGridActionPerformed(ActionEvent evt) {
		_modify3DGridDialog.setUnstructured(false);
		_modify3DGridDialog.setVisible(true);
		_modify3DGridDialog.toFront();
	}

	private void jMenuItemdoTransfinite3dActionPerformed(ActionEvent evt) {
		_transfinite3DInterpolationDialog.setVisible(true);
		_transfinite3DInterpolationDialog.toFront();	
	}

    public void doTransfinite3d(int lowNodei, int highNodei, int lowNodej, int highNodej, int lowNodek, int highNodek) {

        _g.doTransfinite3d(lowNodei, highNodei, lowNodej, highNodej, lowNodek, highNodek);
    }

	/**
	 * Redraws after the 2D interpolation so the panel shows the changed node positions.
	 */
	public void doTransfinite2d(int lowNodei, int highNodei, int lowNodej, int highNodej) {

		_g.doTransfinite2d(lowNodei, highNodei, lowNodej, highNodej);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	private void jCheckBoxMenuItemViewGridNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.viewGridNumbers(jCheckBoxMenuItemViewGridNumbers.isSelected());
	}

	private void jMenuItemWrite3DGridBlockFormatActionPerformed(ActionEvent evt) {
		writeBlockFormatGrid3D();
	}

	private void jMenuItemPunchHoleActionPerformed(ActionEvent evt) {
		doPunchFullHoleOnSurface();
	}

	public void doPunchFullHoleOnSurface(){
		_punchFullHoleDialog.setVisible(true);
		_punchFullHoleDialog.toFront();
	}

	private void jCheckBoxMenuItemViewJGridLinesActionPerformed(ActionEvent evt) {
		_drawPanel.setViewJGridLines(jCheckBoxMenuItemViewJGridLines.isSelected());
	}

	private void jCheckBoxMenuItemViewIGridLinesActionPerformed(ActionEvent evt) {
		_drawPanel.setViewIGridLines(jCheckBoxMenuItemViewIGridLines.isSelected());
	}

	private void jCheckBoxMenuItemViewMappedTopologyFacesJActionPerformed(ActionEvent evt) {
		_drawPanel.setViewJMappedTopology(jCheckBoxMenuItemViewMappedTopologyFacesJ.isSelected());
	}

	private void jCheckBoxMenuItemViewMappedTopologyFacesIActionPerformed(ActionEvent evt) {
		_drawPanel.setViewIMappedTopology(jCheckBoxMenuItemViewMappedTopologyFacesI.isSelected());
	}

	private void jMenuItemClear2DGridActionPerformed(ActionEvent evt) {
		try {
			int res = JOptionPane.showConfirmDialog(this, "Do you really want to clear the grid? ",  "Confirm grid delete", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if(res == JOptionPane.YES_OPTION) {
				clear2DGrid();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clear2DGrid() {
		_g.clear2DGrid();
		_drawPanel.repaint();
	}

	private void jMenuItemReportUnmatchedTopologyFacesActionPerformed(ActionEvent evt) {
		reportUnmatchedTopologyFaces();
	}

	private void jMenuItemManuallyMapUnmappedTopologyActionPerformed(ActionEvent evt) {
		doManuallyMapUnmappedTopologyToGeometry();
	}

	public void doManuallyMapUnmappedTopologyToGeometry(){
		_manualMapperTopologyToGeometryDialog.setVisible(true);
		_manualMapperTopologyToGeometryDialog.toFront();
	}

	private void jCheckBoxMenuItemViewGeometryInGridModeActionPerformed(ActionEvent evt) {
		_drawPanel.setAlwaysViewGeometry(jCheckBoxMenuItemViewGeometryInGridMode.isSelected());
		// Keeps the general View Geometry item in step with the grid-mode item. It is only changed
		// when the two differ.
		if(jCheckBoxMenuItemViewGeometry.isSelected() != jCheckBoxMenuItemViewGeometryInGridMode.isSelected())
			jCheckBoxMenuItemViewGeometry.setSelected(jCheckBoxMenuItemViewGeometryInGridMode.isSelected());
	}

	private void jMenuItemMapTopologyToGeometryActionPerformed(ActionEvent evt) {
		mapTopologyToGeometry();
	}

	/**
	 * Catches Throwable, so even Errors from mapping are printed and do not propagate to the
	 * caller.
	 */
	@Override
	public void mapTopologyToGeometry(){
		try{
			_g.mapTopologyToGeometry();
			// Calling setSelected on a Swing radio button fires no ActionEvent, so the draw panel
			// mode is also set explicitly below.
			jRadioButtonGridMode.setSelected(true);
			// switch the draw panel to grid mode
			_drawPanel.setMode(2);
			_drawPanel.repaint();
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}

	private void jCheckBoxMenuItemViewMergedCtrlPtNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showMergedControlPointNumbers(jCheckBoxMenuItemViewMergedCtrlPtNumbers.isSelected());
	}

	private void jCheckBoxMenuItemViewCtrlPtNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showTopologyControlPointNumbers(jCheckBoxMenuItemViewCtrlPtNumbers.isSelected());
	}

	private void jCheckBoxMenuItemViewBoundaryTopologyOnlyActionPerformed(ActionEvent evt) {
		_drawPanel.showBoundaryTopologyOnly(jCheckBoxMenuItemViewBoundaryTopologyOnly.isSelected());
	}

	private void jCheckBoxMenuItemViewKeyPointNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showGeometryKeyPointNumbers(jCheckBoxMenuItemViewKeyPointNumbers.isSelected());
	}

	@Override
	public void deleteAllUnnamedShapes(){
		try {
			_g.deleteAllUnnamedShapes();
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllUnnamedShapes(){
		try {
			_g.UnDeleteAllUnnamedShapes();
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteNamedShapes(String name){
		try {
			_g.deleteNamedShapes(name);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteNamedShapes(String name){
		try {
			_g.UnDeleteNamedShapes(name);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllShapesWithLengthLessThan(double minLength){
		try {
			_g.deleteAllShapesWithLengthLessThan(minLength);
			// After each bulk or named delete or undelete, the shape selection is reset to -1
			// before the repaint.
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllShapesWithLengthGreaterThan(double maxLength){
		try {
			_g.deleteAllShapesWithLengthGreaterThan(maxLength);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void deleteShape(int index) {
		try {
			index = _g.getSelectedShape();
			_g.deleteShape(index);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllLine2D() {
		try {
			_g.deleteAllLine2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllCircularArc2D() {
		try {
			_g.deleteAllCircularArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllEllipticArc2D() {
		try {
			_g.deleteAllEllipticArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteShape(int index) {
		try {
			int selectedShape = _g.getSelectedShape();
			_g.UnDeleteShape(selectedShape);
			_g.selectShape(index);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllShapes() {
		try {
			_g.UnDeleteAllShapes();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllLine2D() {
		try {
			_g.UnDeleteAllLine2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllCircularArc2D() {
		try {
			_g.UnDeleteAllCircularArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllEllipticArc2D() {
		try {
			_g.UnDeleteAllEllipticArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jMenuItemAddKeyPointActionPerformed(ActionEvent evt) {
		addKeyPoint();
	}

	/**
	 * Shows the key point dialog, then refreshes the properties table and prints the bounding box.
	 */
	public void addKeyPoint(){
		System.out.println("Adding key point");
		_addGeometryKeyPointsDialog.setVisible(true);
		_addGeometryKeyPointsDialog.toFront();
		updateKeyPointsPropertiesDialog();
		_g.printBoundingBox();
	}

	private void jMenuItemMergeDuplicateKeyPointsActionPerformed(ActionEvent evt) {
		_mergeDuplicateKeyPointsDialog.setVisible(true);
		_mergeDuplicateKeyPointsDialog.toFront();
	}

	private void jCheckBoxMenuItemViewKeyPointsActionPerformed(ActionEvent evt) {
		_drawPanel.showGeometryKeyPoints(jCheckBoxMenuItemViewKeyPoints.isSelected());
	}

	private void jMenuItemWriteGridBlockFormatActionPerformed(ActionEvent evt) {
		writeBlockFormatGrid();
	}

	private void jMenuItemLoadGeometryFromDXFActionPerformed(ActionEvent evt) {
		loadGeometryFromDXF(false);
	}

	private void jMenuItemSweepTo3DActionPerformed(ActionEvent evt) {
		// The sweep dialog is set back to structured before showing, because
		// setSweepDialogToUnstructured is public and may have left it unstructured.
		setSweepDialogToUnstructured(false);
		showSweepDialog();
	}
	public void setSweepDialogToUnstructured(boolean unstructured){
		_sweepDialog.setUnstructured(unstructured);
	}

	public void showSweepDialog(){
		_sweepDialog.setVisible(true);
		_sweepDialog.toFront();
	}

	private void jMenuItemCheckTopologyActionPerformed(ActionEvent evt){
		// Prints the result of checkTopology to AcrSystem.out rather than showing it in the GUI.
		AcrSystem.out.println(_g.checkTopology());
	}
}
