package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.intVector;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.StringTokenizer;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Dialog that carries out grid-editing requests through the BfcGuiController and
 * Bfc3DGuiController interfaces. Most methods pass the request to _g and then refresh _drawPanel.
 * They print any exception and return, so a failed request leaves the dialog open and does not
 * roll back a partly applied change.
 */
public final class NewEZGridDialog
    extends JDialog
    implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener
{
	private DrawPanel _drawPanel;
	private Grid2DController _g;

	@Override
    public void synchronize_2D (int iStart, int iEnd, int jStart, int jEnd)
	{
		try {
			synchronizeGrid3DWithGrid2DinZone(iStart, iEnd, jStart, jEnd);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void doTransfinite_3D (int iA, int iB, int jA, int jB, int kA, int kB)
	{
		try {
			doTransfinite3d(iA, iB, jA, jB, kA, kB);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	private SandiaUtilsDialog _sandiaUtilsDialog;
	private SandiaGridDialog2 _sandiaGridDialog2;

	@Override
    public void markCellsSkewed (String s)
	{
		try {
			if ( null == s || s.length() < 1) return;
			double f = Double.parseDouble(s);
			_g.mark2DcellsWithThresholdSkewness(f);
			_drawPanel.repaint();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void markCellsAspectRatio (String s)
	{
		try {
			if ( null == s || s.length() < 1 ) return;
			double f = Double.parseDouble(s);
			_g.mark2DcellsWithHighAspectRatio(f);
			_drawPanel.repaint();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * This field is static, so every instance of the dialog shares it. It starts at the working
	 * directory and is set to the last directory used in a successful save.
	 */
	private static String _auxFilesDirectory = ".";

	@Override
    public void doTransfinite (int i0, int i1, int j0, int j1)
	{
		try {
			doTransfinite2d(i0, i1, j0, j1);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void moveControlPoint (int i1, int j1, double x, double y)
	{
		try {
			_g.moveTopologyControlPoint(i1, j1, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void unMergeAControlPoint (String s)
	{
		try {
			if ( null == s ) return;
			// Needs at least two numbers: the key point first, then the control point, both
			// 1-based. Any tokens after those are ignored.
			StringTokenizer st = new StringTokenizer(s, " ,;\r\n\t()/");
			if ( st.countTokens() < 2 ) return;
			int keyPointIndex = Integer.parseInt(st.nextToken().trim())-1;
			int controlPointIndex = Integer.parseInt(st.nextToken().trim())-1;
			_g.unmergeTopologyControlPoint(keyPointIndex, controlPointIndex);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads up to six tokens: index, iStart, iEnd, jStart, iter and percent. For example, "3 2 10"
	 * gives index=2, iStart=1, iEnd=9, with jStart=999999, iter=1 and percent=0.01 left at their
	 * defaults.
	 */
	@Override
    public void smoothTopology (String jStartString)
	{
		// Unlike the other string handlers, this one has no try block, so a token that is not a
		// number throws out to the caller.
		if ( null == jStartString || jStartString.length() < 1 ) return;
		StringTokenizer st = new StringTokenizer(jStartString, " \t\r\n,;:{}[]()/?<>");
		int iStart, iEnd, jStart=999999, iter=1, nTokens, index=0;
		double percent = 0.01;

		iStart = 0;
		iEnd = 999999;

		// 1-based indices from the user; values not given keep their defaults
		nTokens = st.countTokens();
		if ( nTokens > 0 ) index = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 1 ) iStart = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 2 ) iEnd   = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 3 ) jStart = Integer.parseInt(st.nextToken()) - 1;
		// Only the first four values are shifted from 1-based. The iteration count and the percent
		// are used as entered.
		if ( nTokens > 4 ) iter   = Integer.parseInt(st.nextToken());
		if ( nTokens > 5 ) percent   = Double.parseDouble(st.nextToken());

		smoothTopology(index, iStart, iEnd, jStart, iter, percent);
	}

	@Override
    public void manuallyMergeKeyAndControlPoints (int iControl, int jControl, int keyPointIndex)
	{
		_g.mergeTopologyControlPointAndGeometryKeyPoint(iControl, jControl, keyPointIndex);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	@Override
    public void addJTopologyLine (String index)
	{
		try {
			if ( null == index || index.length() < 1 ) return;
			addTopologyLineAt(false, Integer.parseInt(index)-1);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void addITopologyLine (String index)
	{
		try {
			if ( null == index || index.length() < 1 ) return;
			addTopologyLineAt(true, Integer.parseInt(index)-1);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void makeRangeOfKeyPointsInvisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			int start, finish, step=1;
			// Any count other than 2 or 3 only shows the message and changes nothing.
			if ( nTokens < 2 || nTokens > 3 ) {
				JOptionPane.showMessageDialog(this, "Enter 2 or 3 numbers:");
				return;
			}
			start = Integer.parseInt(st.nextToken()) - 1;
			finish = Integer.parseInt(st.nextToken()) - 1;
			if ( 3 == nTokens ) {
				// The step is also reduced by one and then raised to at least 1. For example, "1
				// 10 3" hides 0,2,4,6,8, and a step of 1 or 2 gives 1. If start is greater than
				// finish, nothing is hidden.
				step = Integer.parseInt(st.nextToken()) - 1;
				step = Math.max(1, step);
			}
			for ( int i = start; i <= finish; i += step) {
				_g.setVertexVisibility(i, false);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void makeKeyPointsVisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			// Tokens are applied one at a time. If a token fails to parse, the ones before it are
			// already applied and the repaint is skipped.
			for ( int i = 0; i < nTokens; i++ ) {
				int v = Integer.parseInt(st.nextToken()) - 1;
				_g.setVertexVisibility(v, true);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void makeKeyPointsInvisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			for ( int i = 0; i < nTokens; i++ ) {
				int v = Integer.parseInt(st.nextToken()) - 1;
				_g.setVertexVisibility(v, false);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void nameShape (String s)
	{
		try {
			// -1 means no shape is selected. The name is trimmed, and a blank name leaves the
			// shape unchanged.
			int selectedShapeIndex = _g.getSelectedShape();
			if ( -1 == selectedShapeIndex ) {
				System.out.println("No shape selected.");
				return;
			}
			if ( null == s || s.length() <= 0 ) return;
			s = s.trim();
			if ( null == s || s.length() <= 0 ) return;
			_g.setNameForShape(selectedShapeIndex, s);
			_drawPanel.repaint();
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
    public void nameNumberedShape (int selectedShapeIndex, String s)
	{
		try {
			if ( -1 ==selectedShapeIndex ) {
				System.out.println("No shape selected.");
				return;
			}
			if ( null == s || s.length() <= 0 ) return;
			s = s.trim();
			if ( null == s || s.length() <= 0 ) return;
			_g.setNameForShape(selectedShapeIndex, s);
			_drawPanel.repaint();
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
    public String getShapeName(int index)
	{
		try {
			// Returns the text after "Name:" up to the next colon, without trimming. For example,
			// "Id:3 Name:wall" gives "wall". If there is no "Name:" or the name is null, the
			// exception path returns "".
			String s = _g.getShapeAt(index).getName();
			s = s.substring(s.indexOf("Name:")).trim();
			StringTokenizer st = new StringTokenizer(s,":");
			st.nextToken();
			if ( st.hasMoreTokens() ) return st.nextToken();
			return "";
		} catch (Exception ex ) {
			return "";
		}
	}

	@Override
    public double getShapeLength (int index)
	{
		try {
			return _g.getShapeAt(index).length();
		} catch (Exception ex) {
			// Any failure, such as a bad index, returns 1.e30 instead of throwing.
			return 1.e30;
		}
	}

	@Override
    public void projectPlaneToConicalSurface ()
	{
	}

	@Override
    public void doUnidirectionalInterpolation3D (int i1, int i2, int j1, int j2, int k1, int k2, int direction)
	{
		try {
			_g.doUnidirectionalInterpolation3D(i1, i2,j1, j2, k1, k2, direction);
		} catch (Exception whatever) {
			whatever.printStackTrace();
		}
	}

	@Override
    public void readPartGrid(boolean mesh, int i1, int i2, int j1, int j2, int k1, int k2,
			               int i, int j, int k, boolean reorder, boolean uniform, boolean isSurface, String fileName)
	{
		try {
			_g.readPartGrid(mesh, i1, i2, j1, j2, k1, k2, i, j, k, reorder, uniform, isSurface, fileName);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void writePartGrid (boolean mesh, int i1, int i2, int j1, int j2, int k1, int k2, String fileName)
	{
		try {
			_g.writePartGrid(mesh, i1, i2, j1, j2, k1, k2, fileName);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void selectShape (int index)
	{
		try {
			_g.selectShape(index);
			_drawPanel.repaint();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	public void showShapeProperty (int index)
	{
		try {
			_g.showShapeProperty(true, index);
			_drawPanel.repaint();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void updateShapeSelectionDialog()
	{
	}

	public int _firstShape = -1;
	public int _secondShape = -1;
	public boolean _secondInstance = false;
	private String _insertFileName = "";

	public void cutShapeWithSelectedShape ()
	{
		try {
			// _firstShape and _secondShape start at -1. The cut mode is switched off only when the
			// cut succeeds; on an exception it stays on.
			_g.cutShapeWithSelectedShape( _firstShape, _secondShape);
			_drawPanel.updateDisplayAndPixelTransforms();
			_drawPanel.setModeCutShapeWithSelectedShape(false);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void redistributePointsAlongArcLength
	(
		int i1, int i2, int j1, int j2, int nIterations,
		double changeEnds, double param1, double param2, boolean move, int[] adjacentIK
	)
	{
		try {
			_g.redistributePointsAlongArcLength(i1, i2, j1, j2, nIterations, changeEnds, param1, param2, move, adjacentIK);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
    public void GTRELocateFlare
	(
		double x0, double y0, double z0, double x1, double y1, double z1,
		double x2, double y2, double z2, double z3, String fileName,
		int iStart, int iEnd, int jStart, int jEnd, int kStart, int kEnd, int inputGridType
	)
	{
		try {
			// 0 uses the index ranges. 1 uses only the points and the file, so the ranges are
			// ignored. 2 and any other value only print a message.
			if ( 0 == inputGridType ) {
				_g.GTRELocateFlare(x0,y0,z0,x1,y1,z1,x2,y2,z2,z3,fileName,iStart,iEnd,jStart,jEnd,kStart,kEnd);
			} else if ( 1 == inputGridType ) {
				_g.GTRELocateFlareMesh3D(x0,y0,z0,x1,y1,z1,x2,y2,z2,z3,fileName);
			} else if ( 2 == inputGridType ) {
				AcrSystem.err.println("Locate Flare for prisms not implemented.");
			} else {
				AcrSystem.err.println("Locate Flare unknown dataset type.");
			}
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void killCells(int i1, int i2, int j1, int j2, boolean displayKilledCellsAsUserIsKillingThem, intVector ij )
	{
		// No try block here, so exceptions from _g reach the caller and the repaint is skipped.
		_g.killCells(i1, i2, j1, j2, displayKilledCellsAsUserIsKillingThem, ij);
		_drawPanel.repaint();
	}

	@Override
    public void unKillCells(int i1, int i2, int j1, int j2, boolean displayUnkilledCellsAsUserIsUnkillingThem, intVector ij)
	{
		_g.unKillCells(i1, i2, j1, j2, displayUnkilledCellsAsUserIsUnkillingThem, ij);
		_drawPanel.repaint();
	}

	@Override
    public void addSmoothingLock(int i, int j, int begin, int end )
	{
		_g.addSmoothingLock(i,j,begin,end);
		_drawPanel.repaint();
	}

	@Override
    public void removeSmoothingLock(int i, int j, int begin, int end )
	{
		_g.removeSmoothingLock(i,j,begin,end);
		_drawPanel.repaint();
	}

	@Override
    public void readSurfaceInto3DGrid(int i1, int i2, int j1, int j2, int k1, int k2, int plane, int iRev, int jRev, String name)
	{
		try {
			_g.readSurfaceInto3DGrid(i1, i2, j1, j2, k1, k2, plane, iRev, jRev, name);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void doModify3DGrid(int iPlane, double sign, boolean isMesh )
	{
		try {
			if (isMesh) _g.doModifyMesh3D(iPlane, sign);
			else _g.doModify3DGrid(iPlane, sign);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void punchFullHoleOnSurface(int plane, int side1, int side2, int side3, int side4, int left1A, int right1A,
											   int left2B, int right2B, int left3C, int right3C, int direction,
											   int iRev, int jRev, int kRev, double holeParam1, double holeParam2,
											   double holeParam3, double holeParam4, int surface3D)
	{
		try {
			// 0 sends plane-independent side and hole data to the J-surface routine, and 1 sends
			// plane and the B/C bounds to the I-surface routine. Each routine ignores the
			// arguments it does not take, and any other value only prints a message.
			if ( 0 == surface3D ) {
				_g.punchFullHoleOnJSurface(side1, direction, iRev, jRev, kRev, side3, side4, left1A, right1A,
						holeParam1, holeParam2, holeParam3, holeParam4);
			} else if ( 1 == surface3D ) {
				_g.punchFullHoleOnISurface(plane, left2B, right2B, left3C, right3C, direction, iRev, jRev, kRev,
						holeParam1, holeParam2, holeParam3, holeParam4);
			}
			else AcrSystem.err.println("punchFullHoleOnKSurface: not implemented.");
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public int addGeometryKeyPoint (double x, double y)
	{
		try {
			// Returns the new key point's index, or -1 if adding it failed.
			int v = _g.addGeometryKeyPoint(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			return v;
		} catch (Exception got) {
			got.printStackTrace();
		}
		return -1;
	}

	@Override
    public void doGridSmoothing(boolean useThetaLinesSmallConstantOne,
			int wt0Linear1Quadratic2LinearWithTightnessControllingTension3Monotonic4RegulatedTension5Spring6TensionSpline,
			int iStart,
			int iEnd,
			int jStart,
			int jEnd, double weight1, int iterations, double weight2, double smallNumber)
	{
		_g.doGridSmoothing(useThetaLinesSmallConstantOne,wt0Linear1Quadratic2LinearWithTightnessControllingTension3Monotonic4RegulatedTension5Spring6TensionSpline,
				iStart, iEnd, jStart, jEnd, weight1, iterations, weight2, smallNumber);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	@Override
    public void undoGridSmoothing()
	{
		_g.undoGridSmoothing();
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	public void writeBlockFormatGrid (String name)
	{
		try {
			_g.writeBlockFormatGrid(name);
		} catch (java.io.IOException e ) {
			e.printStackTrace();
		}
	}
	public void writeBlockFormatGrid3D (String name)
	{
		try {
			_g.writeBlockFormatGrid3D(name);
		} catch (java.io.IOException e ) {
			e.printStackTrace();
		}
	}
	public void writeXMLFormat (String name)
	{
		try {
			_g.writeXMLFormat(name);
		} catch (java.io.IOException e ) {
			e.printStackTrace();
		}
	}


	public void writeBlockFormatGrid()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("grd");
		grd.setDescription("Structured Grid Block Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as block formatted file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			// writeBlockFormatGrid(String) catches its own IOException. As a result, the directory
			// and _insertFileName are updated even when the write fails.
			String s = chooser.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid(s);
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
			// Only in a second instance is the path kept, for inserting back into the 3D grid.
			if ( _secondInstance ) {
				_insertFileName = s;
				System.out.println("\nThe grid saved in file "+_insertFileName+" is to be inserted back into a 3d grid\n");
			}
		}
	}
	public void writeBlockFormatGrid3D()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("grd");
		grd.setDescription("Structured Grid Block Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as block formatted file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			String s = chooser.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid3D(s);
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		}
	}
	@Override
    public void writeXMLFormat()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("geo");
		grd.setDescription("Geo (xml) Format Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as xml formatted geo file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			String s = chooser.getSelectedFile().getAbsolutePath();
			writeXMLFormat(s);
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		}
	}

	@Override
    public void doGenerateNewAlgebraicGrid()
	{
	}

	@Override
    public void doGenerateNewAlgebraicGrid2()
	{
	}

	@Override
    public void doGenerateNewAlgebraicGrid(int[] iClose, int[] jClose)
	{
		_g.doGridAlgebraic(iClose, jClose);
	}

	@Override
    public void deleteFromViewGrid2DRegionDialog(String s)
	{
	}

	@Override
    public void initSandiaGridDialog()
	{
		// init must run before updateIJlines, and both before the dialog is shown, so it opens
		// with current data. The I/J line counts come from _g and the rest from
		// _sandiaUtilsDialog.
		_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines(),
								_sandiaUtilsDialog.getXC(), _sandiaUtilsDialog.getYC(),
								_sandiaUtilsDialog.getXNames(), _sandiaUtilsDialog.getYNames(), _sandiaUtilsDialog.getSandiaDataSet());
		_sandiaGridDialog2.updateIJlines(_sandiaUtilsDialog.getICells(),_sandiaUtilsDialog.getJCells());
		_sandiaGridDialog2.setVisible(true);
		_sandiaGridDialog2.toFront();
	}

	@Override
    public void updateSandiaRegions()
	{
		try {
			// With no regions there is nothing to rebuild, so existing data is left as is.
			// Otherwise all regions are deleted before createRegions rebuilds them.
			if ( _g.numberOfRegions() == 0 ) {
				System.out.println("Error updating regions. No data available to update regions");
				return;
			}
			_g.deleteGrid2DRegions();
			_sandiaUtilsDialog.createRegions();
			System.out.println("Sandia regions updated - bfcdialog3");
		} catch (Throwable caught) {
			caught.printStackTrace();
		}
	}

	@Override
    public void reportUnmatchedTopologyFaces()
	{
	}

	@Override
    public void doManuallyMappedTopologyToGeometry ()
	{
	}

	@Override
    public void doManuallyMappedTopologyToGeometry (boolean mightDropI, int iClose, int jClose, intVector ijNow)
	{
		_g.mapTopologyToGeometry(mightDropI, iClose, jClose, ijNow);
		_drawPanel.repaint();
	}

	@Override
    public void addPointShape (double x, double y )
	{
		try {
			_g.addPointShape(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addLine2D (double x0, double y0, double x1, double y1 )
	{
		try {
			_g.addLine2D(x0, y0, x1, y1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addLine2D ( int v0, int v1)
	{
		try {
			_g.addLine2D(v0, v1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addCircularArc2D
	(
		double x, double y, double r,
		double startAngle, double endAngle, int n,
		double x0, double y0, double x1, double y1, double x2, double y2, boolean flatten,
		int iClose, int i0, int i1, int jClose, boolean arcLengthSpacing
	)
	{

		try {
			_g.addCircularArc2D(x, y, r, startAngle, endAngle, n, x0, y0, x1, y1, x2, y2, flatten, iClose, i0, i1, jClose, arcLengthSpacing);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			// Shape-adding errors print only the message, without a stack trace. If the add fails,
			// the display and the dialogs are not updated.
			AcrSystem.err.println(ex.getMessage());
		}
	}
	@Override
    public void addEllipticArc2D(double x, double y, double rx, double ry, double startPhi, double endPhi)
	{
		try {
			// The span argument is the end angle minus the start angle. For example, 30 to 120
			// gives 90.
			_g.addEllipticArc2D(x, y, rx, ry, startPhi, endPhi-startPhi, endPhi);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}
	@Override
    public Spline2D getSplineShape()
	{
		return _g.getSplineShape();
	}
	@Override
    public void addSpline2D(int n, double x[], double y[])
	{
		try {
			_g.addSpline2D(n, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}
	@Override
    public void addSpline2D(int n, double x[], double y[], boolean flattened)
	{
		try {
			_g.addSpline2D(n, x, y, flattened);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}

}
