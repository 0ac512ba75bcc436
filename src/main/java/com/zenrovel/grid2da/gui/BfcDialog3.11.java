package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.wizards.SandiaUtils3DDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.intVector;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * Dialog that forwards 2D and 3D grid and geometry commands to the Grid2DController. After a
 * command changes the grid or shapes, it repaints the draw panel or refreshes its transforms.
 */
public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
	private DrawPanel _drawPanel; 
	private Grid2DController _g;
	private ManualMapperTopologyToGeometryDialog _manualMapperTopologyToGeometryDialog;
	private GridGeneratorDialog _gridGeneratorDialog;
	private ReportUnmatchedTopologyFacesDialog _reportUnmatchedTopologyFacesDialog;
	private punchHoleInTopologyDialog _punchHoleInTopologyDialog;
	private ShapeSelectionDialog _shapeSelectionDialog;

	private ProjectPlaneToConicalSurfaceDialog _projectPlaneToConicalSurfaceDialog;

	private SandiaUtilsDialog _sandiaUtilsDialog;
	private SandiaUtils3DDialog _sandiaUtils3DDialog;

	private SandiaGridDialog2 _sandiaGridDialog2;

	private UnitBlockDialog _unitBlockDialog;

	private ViewGrid2DRegionDialog _viewGrid2DRegionDialog;

	// directory last used by the file choosers
	private static String _auxFilesDirectory = ".";
	
	private int _is2D = 0;

	/**
	 * Shape indices used by cutShapeWithSelectedShape; -1 means no shape has been chosen.
	 */
	public int _firstShape = -1;
	public int _secondShape = -1;
	/**
	 * When set, the next block-format 2D save records its file name as the grid to insert back
	 * into a 3D grid.
	 */
	public boolean _secondInstance = false;
	private String _insertFileName = "";
	private JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithSelectedShape;
	
	/**
		 * Method to make visible list of key points
		 * 	enter key points as space, comma, semi colon 
		 */
	@Override
	public void makeKeyPointsVisible (String s)
	{
	try{
		if (null == s)
			return;
		s = s.trim();
		if (null == s)
			return;
		if (s.length() < 1)
			return;
		StringTokenizer st = new StringTokenizer (s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
		int vertexNo = 0;
		int count = st.countTokens();
		for (int i = 0; i < count; ++i){
			// A non-numeric token throws here. Vertices before it are already shown, and the
			// repaint is skipped.
			vertexNo = Integer.parseInt(st.nextToken());
			// Users enter 1-based vertex numbers; the controller takes 0-based indices, so "1,3"
			// shows vertices 0 and 2. A minus sign is not a delimiter, so "-2" reaches the
			// controller as -3.
			--vertexNo;
			_g.setVertexVisibility(vertexNo,true);
		}
		_drawPanel.repaint();
	} //try
	catch (Exception e){
		e.printStackTrace();
	} //catch (Exception e)
	} //makeKeyPointsVisible

	/**
		 * Method to make key points invisible
		 * 	enter key points as space, comma, semi colon 
		 */
	@Override
	public void makeKeyPointsInvisible(String s)
	{
	try{
		if (null == s)
			return;
		s = s.trim();
		if (null == s)
			return;
		if (s.length() < 1)
			return;
		StringTokenizer st = new StringTokenizer (s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
		int vertexNo = 0;
		int count = st.countTokens();
		for (int i = 0; i < count; ++i){
			// A non-numeric token throws here. Vertices before it are already hidden, and the
			// repaint is skipped.
			vertexNo = Integer.parseInt(st.nextToken());
			// Converts the 1-based vertex number the user typed to the 0-based index the
			// controller uses.
			--vertexNo;
			_g.setVertexVisibility(vertexNo,false);
		}
		_drawPanel.repaint();
	} //try
	catch (Exception e){
		e.printStackTrace();
	} //catch (Exception e)
	} //makeKeyPointsInvisible
	

	/**
	 * Names the currently selected shape.
	 */
	@Override
	public void nameShape (String s)
	{
		try{
			int shapeNo = _g.getSelectedShape();
			if (-1 == shapeNo)
				System.out.println("No shape selected.");
			else
			{
				if (null == s)
					return;
				else if (s.length() < 1)
					return;
				else
				{
					// The length check above runs before trimming, so a name of only blanks gets
					// this far and is dropped by the length test below.
					s = s.trim();
					if (null == s)
						return;
					if (s.length() > 0)
					{
						_g.setNameForShape(shapeNo, s);
						_drawPanel.repaint();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public void nameNumberedShape (int shapeNo, String s)
	{
		try{
			// -1 is the "no selection" value that getSelectedShape returns, so it is rejected here
			// too.
			if (-1 == shapeNo)
				System.out.println("No shape selected.");
			else
			{
				if (null == s)
					return;
				else if (s.length() < 1)
					return;
				else
				{
					// The length check above runs before trimming, so a name of only blanks gets
					// this far and is dropped by the length test below.
					s = s.trim();
					if (null == s)
						return;
					if (s.length() > 0)
					{
						_g.setNameForShape(shapeNo, s);
						_drawPanel.repaint();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns only the name part of the complete shape name string.
	 */
	@Override
	public String getShapeName(int shapeNo)
	{
		String name = "";
		String tempStr;
		try{
			tempStr = _g.getShapeAt(shapeNo).getName();
			// If the name string has no "Name:" label, indexOf gives -1, substring throws, and the
			// catch returns "". A colon inside the name cuts it at that colon. The leading space
			// after the label is kept, so "Name: wing" yields " wing".
			tempStr = tempStr.substring(tempStr.indexOf("Name:"));
			tempStr = tempStr.trim();
			StringTokenizer st = new StringTokenizer(tempStr, ":");
			// skip the "Name" label
			st.nextToken();
			if (st.hasMoreTokens())
				name = st.nextToken();
			else
				name = "";
		}
		catch (Exception e)
		{
			name = "";
		}
		
		return name;
	}

	@Override
	public double getShapeLength(int shapeNo)
	{
		double length = 0.0;
		try
		{
			length = _g.getShapeAt(shapeNo).length();
		}
		catch (Exception e)
		{
			// A shape that cannot be read reports a very large length instead of 0, so it never
			// counts as short.
			length = 1.e30;
		}
		
		return length;
	}


	
	@Override
	public void projectPlaneToConicalSurface ()
	{
		// Takes every parameter from the public fields of the projection dialog, so that dialog
		// must be filled in first. Exceptions are not caught.
		_g.projectPlaneToConicalSurface(_projectPlaneToConicalSurfaceDialog.planeNo,
			_projectPlaneToConicalSurfaceDialog.distance,
			_projectPlaneToConicalSurfaceDialog.leftRadius,
			_projectPlaneToConicalSurfaceDialog.rightRadius,
			_projectPlaneToConicalSurfaceDialog.startCx,
			_projectPlaneToConicalSurfaceDialog.startCy,
			_projectPlaneToConicalSurfaceDialog.angleZ,
			_projectPlaneToConicalSurfaceDialog.startUNo,
			_projectPlaneToConicalSurfaceDialog.endUNo,	
			_projectPlaneToConicalSurfaceDialog.startVNo,
			_projectPlaneToConicalSurfaceDialog.endVNo,	
			_projectPlaneToConicalSurfaceDialog.planeType);
	}

	@Override
	public void doUnidirectionalInterpolation3D (final int unitizedParameter,
				final int startUOrigin, final int endUOrigin,
				final int startVOrigin, final int endVOrigin,
				final int recordingDirection, final int direction)
	{
		try{
			_g.doUnidirectionalInterpolation3D(unitizedParameter, startUOrigin, endUOrigin,
				startVOrigin, endVOrigin, recordingDirection, direction);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //doUnidirectionalInterpolation3D
	
	@Override
	public void readPartGrid (final boolean oneToOneCorrespondence,
				final int surfaceGridIFirstPoint, final int surfaceGridILastPoint,
				final int surfaceGridJFirstPoint, final int surfaceGridJLastPoint,
				final int volumeGridICopyFirstPoint, final int volumeGridIPasteFirstPoint,
				final int volumeGridJCopyFirstPoint, final int volumeGridJPasteFirstPoint,
				final int volumeGridKPoint,
				final boolean fromFileSurfaceGrid, final boolean volumeGridRemoveSurfaceGrid,
				final boolean isFormatBinary, final String surfaceGridFileName)
	{
		try{
			_g.readPartGrid(oneToOneCorrespondence, surfaceGridIFirstPoint,
				surfaceGridILastPoint, surfaceGridJFirstPoint, surfaceGridJLastPoint,
				volumeGridICopyFirstPoint, volumeGridIPasteFirstPoint,
				volumeGridJCopyFirstPoint, volumeGridJPasteFirstPoint,
				volumeGridKPoint,
				fromFileSurfaceGrid, volumeGridRemoveSurfaceGrid, isFormatBinary,
				surfaceGridFileName);
			// After parts of a grid are read, the display transforms are refreshed so the view
			// matches the new grid extents.
			_drawPanel.updateDisplayAndPixelTransforms();
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //readPartGrid
	
	@Override
	public void writePartGrid (final boolean isFormatBinary,
				final int volumeGridIFirstPoint, final int volumeGridILastPoint,
				final int volumeGridJFirstPoint, final int volumeGridJLastPoint,
				final int volumeGridKFirstPoint, final int volumeGridKLastPoint,
				String surfaceGridFileName)
	{
		try{
			_g.writePartGrid(isFormatBinary, volumeGridIFirstPoint,
				volumeGridILastPoint, volumeGridJFirstPoint, volumeGridJLastPoint,
				volumeGridKFirstPoint, volumeGridKLastPoint, surfaceGridFileName);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //writePartGrid

	@Override
	public void selectShape (int shapeIndex){
		try{
			_g.selectShape(shapeIndex);
			_drawPanel.repaint();
			// The topology dialog is refilled only while the punch-hole dialog is on screen.
			if (_punchHoleInTopologyDialog.isShowing ())
				fillTopologyDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	
	public void showShapeProperty (int shapeIndex){
		try{
			_g.showShapeProperty(true, shapeIndex);
			_drawPanel.repaint();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void updateShapeSelectionDialog(){
		try{
			int n = _g.getNumberOfShapes();
			// With no shapes the dialog is not re-initialised and keeps its previous list.
			// Otherwise every index is appended, deleted shapes included, each with its deleted
			// flag.
			if( n > 0) {
				_shapeSelectionDialog.init();
			}
			for (int i = 0; i < n; ++i)
				_shapeSelectionDialog.appendShape(_g.isShapeDeleted(i),_g.getShapeAt(i));
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	public void cutShapeWithSelectedShape()
	{
		try{
			// Uses the two shape indices stored in the public fields (-1 when unset). The menu
			// check box and the panel cut mode are cleared only after a successful cut; on failure
			// both stay on.
			_g.cutShapeWithSelectedShape(_firstShape, _secondShape );
			_drawPanel.updateDisplayAndPixelTransforms();
			jCheckBoxMenuItemCutShapeWithSelectedShape.setSelected(false);
			_drawPanel.setModeCutShapeWithSelectedShape (false);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void redistributePointsAlongArcLength (int iLast, int jFirst,
		int jLast, int kUFirst, int kULast, double s0, double s1,
		double percentTotalLength, boolean isReversed, int[] pin){
		try{
			_g.redistributePointsAlongArcLength (iLast, jFirst,
				jLast, kUFirst, kULast, s0, s1,
				percentTotalLength, isReversed, pin);
			_drawPanel.updateDisplayAndPixelTransforms();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Locates the flare; datasetType 0 is a 2d grid, 1 a 3d mesh, 2 prisms (not implemented).
	 */
	@Override
	public void GTRELocateFlare(double i0_x, double i0_y, double i0_z, 
		double i1_x, double i1_y, double i1_z, double surroundingDistance, 
		double artificialMinimumDeltaS, double locateFlarePositionI, 
		double locateFlarePositionJ, String sdfRecordingFileName,
		final int overPointK0, final int overPointK1, final int depthDirStart,
		final int depthDirEnd, final int depthDirDirection, final int lastPoint,
		final int datasetType)
	{
		try{
			// Only the 2D grid variant takes the K range, depth direction and last point. The 3D
			// mesh variant ignores these arguments.
			if (0 == datasetType)
				_g.GTRELocateFlare(i0_x, i0_y, i0_z, i1_x, i1_y, i1_z, 
					surroundingDistance, artificialMinimumDeltaS, locateFlarePositionI, 
					locateFlarePositionJ, sdfRecordingFileName,
					overPointK0, overPointK1, depthDirStart, depthDirEnd, depthDirDirection,
					lastPoint);
			else if (1 == datasetType)
				_g.GTRELocateFlareMesh3D(i0_x, i0_y, i0_z, i1_x, i1_y, i1_z, 
					surroundingDistance, artificialMinimumDeltaS, locateFlarePositionI, 
					locateFlarePositionJ, sdfRecordingFileName);
			else if (2 == datasetType)
				AcrSystem.err.println ("Locate Flare for prisms not implemented.");
			else
				AcrSystem.err.println ("Locate Flare unknown dataset type.");
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void killCells (int startILoc, int endILoc, int startJLoc,
		int endJLoc, boolean wholeRectangle, final intVector pin)
	{
		// There is no try block here, so controller exceptions reach the caller and the repaint is
		// skipped.
		_g.killCells(startILoc, endILoc, startJLoc, endJLoc, wholeRectangle,
			pin);
		_drawPanel.repaint();
	}

	@Override
	public void unKillCells (int startILoc, int endILoc, int startJLoc,
		int endJLoc, boolean wholeRectangle, final intVector pin)
	{
		_g.unKillCells(startILoc, endILoc, startJLoc, endJLoc, wholeRectangle,
			pin);
		_drawPanel.repaint();
	}

	@Override
	public void addSmoothingLock (int startILoc, int endILoc,
		int startJLoc, int endJLoc)
	{
		// There is no try block here, so controller exceptions reach the caller and the repaint is
		// skipped.
		_g.addSmoothingLock(startILoc, endILoc, startJLoc, endJLoc);
		_drawPanel.repaint();
	}
	@Override
	public void removeSmoothingLock (int startILoc, int endILoc,
		int startJLoc, int endJLoc)
	{
		_g.removeSmoothingLock(startILoc, endILoc, startJLoc, endJLoc);
		_drawPanel.repaint();
	}
		
	@Override
	public void readSurfaceInto3DGrid(final int iFirst, final int iLast, final int jFirst,
		final int jLast, final int kFirst, final int kLast, final int direction,
		final int sense, final int direction2DParallel, final String surfaceFileName)
	{
		try{
			_g.readSurfaceInto3DGrid(iFirst, iLast, jFirst, jLast, kFirst, kLast,
				direction, sense, direction2DParallel, surfaceFileName);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //readSurfaceInto3DGrid
	@Override
	public void doModify3DGrid(int modType,double distance, boolean volume) 
	{
		try{
			// The volume flag chooses the 3D mesh modifier; otherwise the structured 3D grid is
			// modified.
			if( volume )
			 	_g.doModifyMesh3D(modType,distance);
			else
				_g.doModify3DGrid(modType,distance);
		}  
		//try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //doModify3DGrid
	
	/**
	 * Punches a full hole on a J surface (selectedPlane 0) or an I surface (selectedPlane 1);
	 * K surfaces are not implemented.
	 */
	@Override
	public void punchFullHoleOnSurface(int given_xplaneY,int given_yplaneX,int given_zplaneZ,
		int minAPunched,int maxAPunched,int minBPunched,int maxBPunched,int minCPunched,int maxCPunched,
		int minDPunched,int maxDPunched,int minEPunched,int maxEPunched,int minFPunched,int maxFPunched,
		double startTPercent,double startMPercent,double endTPercent, double endMPercent,
		final int selectedPlane)
	{
		try
		{
			// Plane 0 uses the X position with the E/F and A/B ranges. Plane 1 uses the Y position
			// with the C/D and E/F ranges. The percentages go to both.
			if (0 == selectedPlane)
				_g.punchFullHoleOnJSurface (given_yplaneX,minEPunched,maxEPunched,minFPunched,maxFPunched,
					minAPunched,maxAPunched,minBPunched,maxBPunched,startTPercent,startMPercent,endTPercent, endMPercent);
			else if (1 == selectedPlane)
				_g.punchFullHoleOnISurface(given_xplaneY,minCPunched,maxCPunched,minDPunched,maxDPunched,
					minEPunched,maxEPunched,minFPunched,maxFPunched,startTPercent,startMPercent,endTPercent, endMPercent);
			else
				AcrSystem.err.println ("punchFullHoleOnKSurface: not implemented.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} 

	/**
	 * 
	 * Add a key point given the x and y locations of a vertex
	 *  
	 */
	@Override
	public int addGeometryKeyPoint(double x, double y)
	{
		try{
			// Returns the controller's result, or -1 if adding the point throws.
			int result =  _g.addGeometryKeyPoint(x,y);
			_drawPanel.updateDisplayAndPixelTransforms();
			return result;
		}
		catch (Exception e){
			e.printStackTrace(); 
			return -1; 
		}
	}
	
	/**
	 * 
	 * Add key points read from a file.
	 *  
	 */
	public int addGeometryKeyPointsFromFile(File file)
	{
		try{
			// Returns the controller's result, or -1 if reading the file throws.
			int result =  _g.addGeometryKeyPointsFromFile(file);
			_drawPanel.updateDisplayAndPixelTransforms();
			return result;
		}
		catch (Exception e){
			e.printStackTrace(); 
			return -1; 
		}
	}
	
	@Override
	public void doGridSmoothing(final boolean forceOrthogonality,
		int startILoc, final int endILoc, final int startJLoc,
		final int endJLoc, final int gaussSeidelOrMapping,
		final double thetaOverRelaxationFactor, final int laplaceParabolic,
		final double alpha, final double gamma)
	{

		// There is no try block here, so a failed smoothing reaches the caller without refreshing
		// the display.
		_g.doGridSmoothing (forceOrthogonality, startILoc, endILoc,
			startJLoc, endJLoc, gaussSeidelOrMapping, thetaOverRelaxationFactor,
			laplaceParabolic, alpha, gamma);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	@Override
	public void undoGridSmoothing()
	{
		_g.undoGridSmoothing();
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	
	public void writeBlockFormatGrid (final String fileName)
	{
		try {
			// Only IOException is caught; any other exception from the writer reaches the caller.
			_g.writeBlockFormatGrid(fileName);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	
	public void writeBlockFormatGrid3D (final String fileName)
	{
		try {
			_g.writeBlockFormatGrid3D(fileName);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	
	public void writeXMLFormat (final String fileName)
	{
		try {
			_g.writeXMLFormat(fileName);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	
	public void writeBlockFormatGrid ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("grd");
		filter.setDescription("Structured Grid Block Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as block formatted file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid(s);

			
			// The directory is remembered only after an approved save, so a cancelled chooser
			// keeps the previous one.
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
			if (_secondInstance) {
				_insertFileName = s;
				System.out.println("\nThe grid saved in file " + _insertFileName +
					" is to be inserted back into a 3d grid\n");
			} 
		} 
	} 

	
	public void writeBlockFormatGrid3D ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("grd");
		filter.setDescription("Structured Grid Block Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as block formatted file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid3D(s);
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
		} 
	} 
	
	/**
	 *  Save as xml formatted geo file
	 */
	@Override
	public void writeXMLFormat ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("geo");
		filter.setDescription("Geo (xml) Format Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as xml formatted geo file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			writeXMLFormat(s);
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
			
		} 
	}

	@Override
	public void doGenerateNewAlgebraicGrid(){
		// The grid generator dialog and the unit block dialog supply the topology-to-grid line
		// mappings, and both build the grid through the same path.
		doGenerateNewAlgebraicGrid(_gridGeneratorDialog.getITopologyLinesToIGridLines(),
			_gridGeneratorDialog.getJTopologyLinesToJGridLines());
	}

	@Override
	public void doGenerateNewAlgebraicGrid2(){
		doGenerateNewAlgebraicGrid(_unitBlockDialog.getITopologyLinesToIGridLines(),
			_unitBlockDialog.getJTopologyLinesToJGridLines());
	}

	@Override
	public void doGenerateNewAlgebraicGrid(final int[]iTopologyLinesToIGridLines,
		final int[] jTopologyLinesToJGridLines){
		_g.doGridAlgebraic(iTopologyLinesToIGridLines,
			jTopologyLinesToJGridLines);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	@Override
	public void deleteFromViewGrid2DRegionDialog(String name){
		_viewGrid2DRegionDialog.deleteItem(name);
	}

	@Override
	public void initSandiaGridDialog(){
			// The 2D and 3D utility dialogs supply the same data, so only the source of the
			// coordinates, names and cell counts changes.
			if (is2D()) {
			_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines()
				,_sandiaUtilsDialog.getXC(),_sandiaUtilsDialog.getYC(),
				_sandiaUtilsDialog.getXNames(),
				_sandiaUtilsDialog.getYNames(),_sandiaUtilsDialog.getSandiaDataSet());
				_sandiaGridDialog2.updateIJlines(_sandiaUtilsDialog.getICells(),
					_sandiaUtilsDialog.getJCells());
			}
			else{
			_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines()
				,_sandiaUtils3DDialog.getXC(),_sandiaUtils3DDialog.getYC(),
				_sandiaUtils3DDialog.getXNames(),
				_sandiaUtils3DDialog.getYNames(),_sandiaUtils3DDialog.getSandiaDataSet());
				_sandiaGridDialog2.updateIJlines(_sandiaUtils3DDialog.getICells(),
					_sandiaUtils3DDialog.getJCells());
			}
			_sandiaGridDialog2.setVisible(true);
			_sandiaGridDialog2.toFront();
	
	}
	@Override
	public void updateSandiaRegions(){
	try {
			// With no regions the method returns before anything is deleted, so the current
			// regions remain.
			if (_g.numberOfRegions() == 0 ){
				System.out.println("Error updating regions. No data available to" +
				" update regions");
				return;
			}
			// The 2D regions are always cleared; the 3D regions are cleared only when _is2D is not
			// 2.
			_g.deleteGrid2DRegions();
			if (_is2D == 2){				
				_sandiaUtilsDialog.createRegions();
			}
			else {
				_g.deleteGrid3DRegions();
				_sandiaUtils3DDialog.createRegions();
			}
			// This is printed only after the regions were rebuilt without an error. Any Throwable
			// is caught and printed.
			System.out.println("Sandia regions updated - bfcdialog3");
		}
		catch (Throwable t)
		{
			t.printStackTrace ();
		}
	}

	@Override
	public void reportUnmatchedTopologyFaces(){
		_reportUnmatchedTopologyFacesDialog.updateInfo(_g.getUnmatchedIFaces(),
			_g.getUnmatchedJFaces());
		_reportUnmatchedTopologyFacesDialog.setVisible(true);
		_reportUnmatchedTopologyFacesDialog.toFront();
	}
	
	@Override
	public void doManuallyMappedTopologyToGeometry(){
	
		// All mapping input is read from the manual mapper dialog at the time of the call.
		boolean isIFace = _manualMapperTopologyToGeometryDialog.isIFace();
		int topologyIFaceNumber = _manualMapperTopologyToGeometryDialog.getINumber();
		int topologyJFaceNumber = _manualMapperTopologyToGeometryDialog.getJNumber();
		intVector pin=_manualMapperTopologyToGeometryDialog.getGeometryVertexData();
		_g.mapTopologyToGeometry(isIFace,topologyIFaceNumber, topologyJFaceNumber, 
			pin);
		
		_drawPanel.repaint();
	}
	
	@Override
	public void doManuallyMappedTopologyToGeometry(final boolean isIFace, 
		int topologyIFaceNumber, int topologyJFaceNumber, 
		final intVector geometryVertexNumberList){
	
		_g.mapTopologyToGeometry(isIFace, topologyIFaceNumber, topologyJFaceNumber, 
			geometryVertexNumberList);
		
		_drawPanel.repaint();
	}
	
	@Override
	public void addPointShape(double x, double y){
		try{
			// After the shape is added, the display is refreshed first, then the shape list and
			// key point dialogs, so both list the new shape.
			_g.addPointShape(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addLine2D (double x0, double y0, double x1, double y1){
		try{
			_g.addLine2D(x0, y0, x1, y1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addLine2D(final int vertexNo0, final int vertexNo1){
		try{
			_g.addLine2D(vertexNo0, vertexNo1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addCircularArc2D (double centerX, double centerY, double radius,
	 double startAngle, double endAngle, int number, double thicknessX, double thicknessY,
	 double fullCircleStartAngle, double fullCircleEndAngle, double baseDistFromPart,
	 double remainingDistFromPart, boolean isClockwise, int stretchingA, int stretchingB, 
	 int stretchingC, int stretchingD, boolean closed){
		try{
			_g.addCircularArc2D(centerX, centerY, radius, startAngle, endAngle,
			number, thicknessX, thicknessY,
			fullCircleStartAngle, fullCircleEndAngle, baseDistFromPart,
			remainingDistFromPart, isClockwise, stretchingA, stretchingB, 
			stretchingC, stretchingD, closed);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
            // Only the message is printed, not the stack trace.
            AcrSystem.err.println (e.getMessage());
		}
	}
	
	
	@Override
	public void addEllipticArc2D (double centerX, double centerY, double radiusX, double radiusY,
		double startAngle, double endAngle) {
		// For example, a start of 30 and an end of 120 pass a span of 90.
		try{
			// the start angle is passed together with the angular span and the end angle
			_g.addEllipticArc2D (centerX, centerY, radiusX, radiusY,
				startAngle, endAngle - startAngle, endAngle);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	 }
	
	
	
	@Override
	public Spline2D getSplineShape(){
		return _g.getSplineShape();
	}
	
	@Override
	public void addSpline2D(int number, final double[]x, final double[] y){
		try{
			_g.addSpline2D(number, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}

	@Override
	public void addSpline2D(int number, final double[]x, final double[] y, 
	 boolean closed){
		try{
			_g.addSpline2D(number, x, y, closed);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}
	
	@Override
	public void addSpline2D(int number, final double[]x, final double[] y, 
	 double [] derivativeEndI, double [] derivativeEndJ
	){
		try{
			_g.addSpline2D(number, x, y, derivativeEndI, 
				derivativeEndJ);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}
	
}
