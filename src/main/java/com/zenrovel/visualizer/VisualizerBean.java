package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.HybridConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.UnstructuredConnectivityReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.readers.UserMindReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.visualizer.gui.CameraPanel;
import com.zenrovel.visualizer.gui.CompactLoadDatasetDialog;
import com.zenrovel.visualizer.gui.ContoursPanel;
import com.zenrovel.visualizer.gui.CreateNewRegionDialog;
import com.zenrovel.visualizer.gui.Cursor3DPanel;
import com.zenrovel.visualizer.gui.CustomColorMapDialog;
import com.zenrovel.visualizer.gui.LoadDatasetDialog;
import com.zenrovel.visualizer.gui.LowMemoryDialog;
import com.zenrovel.visualizer.gui.ModifyGridRotateDialog;
import com.zenrovel.visualizer.gui.ModifyGridScaleDialog;
import com.zenrovel.visualizer.gui.RotateDialog;
import com.zenrovel.visualizer.gui.SaveAsImageDialog;
import com.zenrovel.visualizer.gui.ScaleDialog;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;
import com.zenrovel.visualizer.gui.SlicesPanel;
import com.zenrovel.visualizer.gui.StreamLinesPanel;
import com.zenrovel.visualizer.gui.TextDialog;
import com.zenrovel.visualizer.gui.ThresholdDialog;
import com.zenrovel.visualizer.gui.VectorsPanel;
import com.zenrovel.visualizer.vtk_interface.Acr_Vtk_Interface;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.GridAndCoordinatesCommandObject;
import com.zenrovel.dataset.Variable;
import com.zenrovel.exporters.MergePeriodicBoundaryDialog;
import com.zenrovel.gridfree.AcrOutput;
import com.zenrovel.gridfree.Meshless2Panel;
import com.zenrovel.readers.ArchiveReader;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.gui.ArchiveAddOrReplaceDialog;
import com.zenrovel.visualizer.gui.BaseDialog;
import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Holds the single current DataSet and the graphics interface that draws it, and fires
 * "geometryPanelVisibility" and "NEW_DATASET" property changes. Most public methods lock on the
 * bean, so loading, resetting and drawing do not interleave.
 */
public final class VisualizerBean implements AddRegionInterface
{
	/*****************************************************************************/
	/*****************************************************************************/

	private static NumberFormat _nF = NumberFormat.getInstance() ;

	static {
		_nF.setMinimumFractionDigits( 1 );
		_nF.setMaximumFractionDigits( 6 ) ;
		_nF.setMinimumIntegerDigits( 1 ) ;
		_nF.setMaximumIntegerDigits( 1 ) ;
		_nF.setParseIntegerOnly( false ) ;

		if ( _nF instanceof DecimalFormat ) {
			DecimalFormat decimalFormat = (DecimalFormat) _nF ;
			decimalFormat.setDecimalSeparatorAlwaysShown( true ) ;
			// Shared scientific format with one integer digit and one to six fraction digits, e.g.
			// 12345.678 prints as "1.234568E4" and 0.5 as "5.0E-1". It applies only when the
			// locale gives a DecimalFormat; otherwise just the digit limits above hold.
			decimalFormat.applyPattern( "0.0#####E0" ) ;
		}

		// These static fields are declared below without initializers, so the values set here are
		// the ones kept.
		_isFreeFormScriptRunning2 = new Object() ;
		_isFreeFormScriptRunning  = false ;
	}

	private acrShell _shell ;
	private boolean _isModified ;
	private boolean _isRegionsModified ;
	private int _selectedRegionIndex ;
	private String _selectedRegionName ;
	private String _regionsFile ;

	private CameraPanel _cameraPanel ;
	private Cursor3DPanel _cursor3DPanel ;
	private CreateNewRegionDialog _createNewRegionDialog ;
	private CompactLoadDatasetDialog _compactLoadDatasetDialog ;
	private LoadDatasetDialog _loadDatasetDialog ;
	private SelectRegionsPanel _selectRegionsPanel ;
	private SlicesPanel _slicesPanel ;
	private VectorsPanel _vectorsPanel ;
	private StreamLinesPanel _streamlinesPanel ;
	private ContoursPanel _contoursPanel ;
	private CustomColorMapDialog _customColorMapDialog ;
	private ScaleDialog _scaleDialog ;
	private RotateDialog _rotateDialog ;
	private SaveAsImageDialog _saveAsImageDialog ;
	private ModifyGridScaleDialog _modifyGridScaleDialog ;
	private ModifyGridRotateDialog _modifyGridRotateDialog ;
	private TextDialog _textDialog ;
	private ThresholdDialog _thresholdDialog ;

	private DataSet               _dataset ;
	private GeometryPanelManagerBase _geometryPanelManager ;
	private GraphicsInterfaceBase _graphics_interface ;

	private PropertyChangeSupport _propertySupport ;
	private boolean _geometryPanelVisibility ;
	private boolean _archiveLoaded ;
	private VetoableChangeSupport _vetoableChangeSupport ;

	private boolean _noShell ; //Running without shell
	private PrintWriter _exceptionLog ;

	LowMemoryDialog _lowMemoryDialog ;
	private boolean _ignoreDuplicateRegionException ;
	private boolean _disableFiringRegionsPropertyChange ;

	private volatile boolean _stopScriptExecution ;

	private static volatile boolean _isFreeFormScriptRunning ;

	private static volatile Object _isFreeFormScriptRunning2 ;


	public final int _graphicsMode ;

	public VisualSettings3D _visualSettings ;

	/*****************************************************************************/
	/*****************************************************************************/

	public VisualizerBean ( acrShell shell )
	{
		_shell = shell ;
		// _noShell is true only when the bean is built without a shell.
		_noShell = (_shell == null) ;

		// Read once; 1 selects Java3D here and in makeGraphicsMesh, and any other value selects
		// VTK, so both places always match.
		_graphicsMode = Main.getGraphicsMode() ;

		_geometryPanelVisibility = false ;
		_dataset          = null ;
		_archiveLoaded    = false ;
		_graphics_interface = null ;
		_selectedRegionName = null ;
		// -1 means no region is selected.
		_selectedRegionIndex = -1 ;

		_vetoableChangeSupport = new VetoableChangeSupport( this ) ;
		_propertySupport       = new PropertyChangeSupport( this ) ;

		_visualSettings = new VisualSettings3D() ;

		String applicationName = Main.getApplication() ;

		if ( _graphicsMode == 1 )
			_geometryPanelManager = Acr_J3D_Interface.makeGeometryPanelManager( this, applicationName ) ;
		else
			_geometryPanelManager = Acr_Vtk_Interface.makeGeometryPanelManager( this, applicationName ) ;

		// Keeps the bean's visibility flag in step when the panel itself is shown or hidden.
		_geometryPanelManager.addPropertyChangeListener( new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent e )
			{
				HandleGeometryPanelPropertyChange( e ) ;
			}
		});

		_exceptionLog = null ;
		_isModified = false ;
		_isRegionsModified = false ;
		_regionsFile = null ;

		_ignoreDuplicateRegionException = false ;

		_stopScriptExecution = false ;
	}
	
	public void initDialogs()
	{
		// Needs a non-null shell; all these dialogs are owned by its commands dialog.
		_scaleDialog  = new ScaleDialog( _shell.getCommandsDialog(), false, this ) ;
		_rotateDialog = new RotateDialog( _shell.getCommandsDialog(), false, this ) ;
		_cursor3DPanel = new Cursor3DPanel( _shell.getCommandsDialog(), false, this ) ;
		_cursor3DPanel.reset( true ) ;
		_cameraPanel = new CameraPanel( _shell.getCommandsDialog(), false, this ) ;
		_textDialog = new TextDialog( _shell.getCommandsDialog(), false, this ) ;
		_thresholdDialog = new ThresholdDialog( _shell.getCommandsDialog(), false, this );
	}

	/**
	 * Every caller gets the same instance, and this lock covers only the return, not later format
	 * or parse calls on it.
	 */
	public static synchronized NumberFormat getRealNumberFormat()
	{
		return _nF ;
	}

	public synchronized boolean isNoShell()
	{
		return _noShell ;
	}

	public synchronized acrShell getShell()
	{
		return _shell ;
	}

	public synchronized void setGeometryPanelLocation( int xLoc, int yLoc )
	{
		_geometryPanelManager.setLocation( xLoc, yLoc ) ;
	}

	public synchronized void setGeometryPanelSize( int width, int height )
	{
		_geometryPanelManager.setSize( width, height ) ;
	}

	public synchronized void addPropertyChangeListener( PropertyChangeListener l )
	{
		_propertySupport.addPropertyChangeListener( l ) ;
	}

	public synchronized void removePropertyChangeListener( PropertyChangeListener l )
	{
		_propertySupport.removePropertyChangeListener( l ) ;
	}

	public synchronized void addVetoableChangeListener( VetoableChangeListener l )
	{
		_vetoableChangeSupport.addVetoableChangeListener( l ) ;
	}

	public synchronized void removeVetoableChangeListener( VetoableChangeListener l )
	{
		_vetoableChangeSupport.removeVetoableChangeListener( l ) ;
	}

	public synchronized boolean isGeometryPanelVisibility()
	{
		return _geometryPanelVisibility ;
	}

	public synchronized boolean isGeometryPanelVisible()
	{
		return _geometryPanelVisibility ;
	}

	public synchronized boolean isArchiveLoaded()
	{
		return _archiveLoaded ;
	}

	public synchronized boolean isDatasetLoaded()
	{
		return (_dataset != null) ;
	}

	public synchronized void setGeometryPanelVisibility( boolean newValue ) throws PropertyVetoException
	{
		boolean oldValue = _geometryPanelVisibility ;

		// A veto throws before anything changes, so the panel and the flag keep their old state.
		// PropertyChangeSupport skips the later event when old and new are equal.
		_vetoableChangeSupport.fireVetoableChange( "geometryPanelVisibility", new Boolean( oldValue ), new Boolean( newValue ) ) ;

		_geometryPanelManager.setVisibility( newValue ) ;
		_geometryPanelManager.toFront() ;
		_geometryPanelVisibility = newValue ;

		_propertySupport.firePropertyChange( "geometryPanelVisibility", new Boolean( oldValue ), new Boolean( newValue ) ) ;
	}

	/**
	 * The panel has already changed, so there is no veto check here; the flag follows the window
	 * and the change is re-fired under the bean's property name. This runs from the panel's
	 * listener without the bean's lock.
	 */
	private void HandleGeometryPanelPropertyChange( PropertyChangeEvent e )
	{
		if ( e.getPropertyName().equals( "visibility" ) ) {
			boolean b = ( (Boolean) e.getNewValue() ).booleanValue() ;

			_geometryPanelVisibility = b ;
			_propertySupport.firePropertyChange( "geometryPanelVisibility", (Boolean) e.getOldValue(), e.getNewValue() ) ;
		}
	}

	/**
	 * Order matters: display toggles run only while a graphics interface exists, the camera is
	 * reset before the interface is released, and the dataset is released before the interface.
	 * Dialogs are hidden only if they were created.
	 */
	public synchronized void reset() throws AcrException
	{
		if ( null != _graphics_interface ) {
			showMesh( true ) ;
			showRegions( true ) ;
			showOutline( true ) ;
			showRuler( true ) ;
			setCursorVisibility( true ) ;
			setScale( 1.0, 1.0, 1.0 ) ;
			showContours( false ) ;
			showVectors( false ) ;
			showSlices( false ) ;
			showStreamlines( false ) ;
		}

		initVisualSettings() ;

		// Relies on a graphics interface existing whenever a dataset is loaded, since
		// makeGraphicsMesh creates both together.
		if ( null != _dataset )
			_graphics_interface.resetCameraToDataSet( 0 ) ;

		_geometryPanelManager.reset() ;

		if ( null != _dataset )
			_dataset.nullify() ;
		_dataset = null ;

		if ( null != _graphics_interface ) {
			_graphics_interface.nullify() ;
			_graphics_interface = null ;
		}

		if ( null != _cameraPanel )
			_cameraPanel.hide() ;

		if ( null != _contoursPanel )
			_contoursPanel.hide() ;

		if ( null != _customColorMapDialog )
			_customColorMapDialog.hide() ;

		if ( null != _createNewRegionDialog )
			_createNewRegionDialog.hide() ;

		if ( null != _cursor3DPanel ) {
			_cursor3DPanel.reset( false ) ;
			_cursor3DPanel.hide() ;
		}

		if ( null != _scaleDialog )
			_scaleDialog.hide() ;

		if ( null != _rotateDialog )
			_rotateDialog.hide() ;

		if ( null != _selectRegionsPanel )
			_selectRegionsPanel.hide() ;

		if ( null != _slicesPanel )
			_slicesPanel.hide() ;

		if ( null != _vectorsPanel )
			_vectorsPanel.hide() ;

		if ( null != _streamlinesPanel )
			_streamlinesPanel.hide() ;

		// Errors while closing the log are ignored, and the field is cleared either way.
		if ( null != _exceptionLog ) {
			try {
				_exceptionLog.flush() ;
				_exceptionLog.close() ;
			} catch ( Exception e ) {
			}
			_exceptionLog = null ;
		}
		
		_regionsFile = null ;

		// Asks for collection after the large mesh references are dropped.
		System.gc() ;
	}

	/**
	 * Releases the old dataset and graphics interface before a new one is assigned, and clears the
	 * archive flag.
	 */
	private void preMakeDataset() throws AcrException
	{
		if ( null != _dataset )
			_dataset.nullify() ;
		_dataset = null ;
		_archiveLoaded = false ;
		_selectedRegionIndex = -1 ;
		_selectedRegionName = null ;

		if ( null != _graphics_interface ) {
			_graphics_interface.nullify() ;
			_graphics_interface = null ;
		}
	}

	/**
	 * Needs _dataset set. The panel manager is switched to 2D or 3D and to cylindrical or
	 * Cartesian before the graphics interface is built over it.
	 */
	private void makeGraphicsMesh() throws AcrException, IOException
	{
		if ( _dataset.getDim() == 2 )
			_geometryPanelManager.set2D() ;
		else
			_geometryPanelManager.set3D() ;

		if ( _dataset.isCylindrical() )
			_geometryPanelManager.setCylindrical() ;
		else
			_geometryPanelManager.setCartesian() ;

		_isRegionsModified = true ;

		if ( _graphicsMode == 1 )
			_graphics_interface = new Acr_J3D_Interface( this, _geometryPanelManager ) ;
		else
			_graphics_interface = new Acr_Vtk_Interface( this, _geometryPanelManager ) ;

		_graphics_interface.makeGraphicsMesh( _dataset ) ;
		
		// A veto on showing the panel is ignored; the mesh stays built and NEW_DATASET is still
		// fired.
		try {
			setGeometryPanelVisibility( true ) ;
		} catch ( PropertyVetoException pve ) {
		}

		
		/*
 		*	For PropertyChange observers.
 		*/
		_propertySupport.firePropertyChange( "NEW_DATASET", null, _dataset ) ;


        initLoadMesh();
		_graphics_interface.resetCameraToDataSet() ;

		if ( Main.isLicenseExpired() ) {
			_graphics_interface.resetCameraToDataSet( 0 ) ; //reset rotation and scale
			_graphics_interface.resetCameraToVisibleObjects() ; //now move the camera to object
		}

		repaint() ; //repaint for sizable and correct size objects.
		System.gc() ;
	}

	/**
	 * Takes the given dataset as is, without calling preMakeDataset.
	 */
	public synchronized void loadTetrahedralDataSet( DataSet dataSet ) throws AcrException, IOException
	{
		_dataset = dataSet ;
		makeGraphicsMesh() ;
	}

	/**
	 * Branch order decides the reader: archive first (structured type 0 only), then meshless, then
	 * connectivity with or without splits, else structured. If Guess fails, the user is asked to
	 * correct it first.
	 */
	public synchronized void makeDataset( int dim, int dataType, int dataFormat, String coordinatesFilename, String connectivitiesFilename, String splitsFilename ) throws AcrException, IOException
	{
		UserMindReader dataSetMind = new UserMindReader() ;
		boolean ok = dataSetMind.Guess( dim, dataType, dataFormat, coordinatesFilename, connectivitiesFilename, splitsFilename ) ;

		if ( ! ok )
			dataSetMind.AskForCorrection() ;

		dataSetMind.getDim() ;
		int type = dataSetMind.getDatasetType() ;
		dataSetMind.getVertexDataFormat() ;
		boolean isArchiveFile = dataSetMind.isArchive() ;
		boolean isMeshless = dataSetMind.isMeshless() ;
		dataSetMind.getCoordinateSystem() ;


		if ( isArchiveFile ) {
			
			// The current dataset is released before the type check, so when the exception is
			// thrown no dataset remains loaded.
			preMakeDataset() ;

			if ( 0 != type )
				throw new AcrException( "Unsupported: Loading unstructured mesh from Save/Solution file." ) ;

			_dataset = StructuredDataSet.makeDataSet( dataSetMind.getArchive() ) ;

			makeGraphicsMesh() ;
		} else if ( isMeshless ) {
			
			makeUnstructuredDataset( dataFormat, coordinatesFilename ) ;
		} else if ( null != connectivitiesFilename ) {

			if ( null != splitsFilename ) {
				makeUnstructuredDataset( dim, dataType, dataFormat, coordinatesFilename, 0, connectivitiesFilename, 0, splitsFilename ) ;
			} else {
				makeUnstructuredDataset( dim, dataType, dataFormat, coordinatesFilename, 0, connectivitiesFilename, 0 ) ;
			}
		} else {
			
			makeStructuredDataset( dim, dataType, dataFormat, coordinatesFilename, 0 ) ;
		}

		dataSetMind = null ;
	}

	/**
	 * The mesh is built and shown twice: regions are read against the structured mesh, then
	 * periodic boundaries are joined and the graphics rebuilt.
	 */
	public synchronized void makeUnstructuredDataSetFromStructuredDataset2( int imax, int jmax, int kmax, double[] xccord, double[] yccord, double[] zccord, int periodicType1, int periodicType2, int periodicType3, String regionsFile )
	                        throws AcrException, IOException
	{
		preMakeDataset() ;

		_dataset = StructuredDataSet.makeDataSet( imax, jmax, kmax, xccord, yccord, zccord, periodicType1, periodicType2, periodicType3 ) ;

		makeGraphicsMesh() ;
	
		readRegionsFile( regionsFile ) ;

		_dataset = _dataset.makeDataSetByJoiningPeriodicBoundary( 0, 0.000001 ) ;

		makeGraphicsMesh() ;

	}

	public synchronized void makeUnstructuredDataSetFromStructuredDataset( String datasetName, DataSet dataset )
	                        throws AcrException, IOException
	{
		preMakeDataset() ;

		_dataset = dataset ;

		int numRegions = getNumberOfRegions() ;

		for ( int i = 0; i < numRegions; ++i ) {
	   		Region region = _dataset.getRegion( i ) ;
	   		String regionID = region.getName() ;
		}

		makeGraphicsMesh() ;
	}

	/**
	 * On any failure building or writing the reduced dataset, the current _dataset is returned
	 * unchanged. Otherwise the graphics are rebuilt from temp0.xyz and temp0.hyb as hybrid type 4,
	 * and the returned object is newDataset, not the reloaded _dataset.
	 */
	public synchronized DataSet makeUnstructuredDataSetByDeletingRegion( String regionID, DataSet dataset )
	                        throws AcrException, IOException
	{
        DataSet newDataset = null;
		try {
			newDataset = UnstructuredDataSet.makeDataSetByDeletingRegionList( dataset, regionID ) ;

			newDataset.write( "temp0" ) ;

		} catch ( Exception e ) {
			e.printStackTrace();
			return _dataset ;
		}

        int dim = 2 ;

		// The dimension comes from Main.is3D, not from the given dataset.
		if ( Main.is3D() )
		    dim = 3 ;
		
		makeUnstructuredDataset( dim, 4, 0, "temp0.xyz", 0, "temp0.hyb", 0 ) ;
		
		String[] locateCommands = newDataset.getAllLocateCommands();
		// The .loc file is created and read even when there are no locate commands, in which case
		// it is empty.
		File f = File.createTempFile( "temp0", ".loc", new File( Main.getProjectDirectory() ) ) ;
		if ( locateCommands.length > 0 ) {
		    PrintWriter pw = new PrintWriter( new FileWriter( f.getAbsolutePath() ) ) ;
		    for ( int ii=0; ii < locateCommands.length; ii++ )
	            		pw.println( locateCommands[ ii ] ) ;
		    pw.flush();
		    pw.close();
        
		}
		readRegionsFile( f.getAbsolutePath() ) ;

		return newDataset ;
	}

	// saves the data of each region of the current dataset and reads regions from a temporary file
	public synchronized void makeRegionForHybridGrid() throws AcrException, IOException
	{
		int numRegions = getNumberOfRegions() ;
		for ( int i = 0; i < numRegions; ++i ) {
	   		Region region = _dataset.getRegion( i ) ;

	   		File f = File.createTempFile( "temp0", ".rgn", new File( Main.getProjectDirectory() ) ) ;
	   		region.saveDataInFile( Main.getProjectDirectory(), f.getName() ) ;
	   		readRegionsFile( f.getAbsolutePath() ) ;

		}
	}
	
	// writes a LOCAte LIST command for each region of the given dataset and for their union, then reads them as regions
	public synchronized void makeRegionForHybridGrid( DataSet tempDataSet ) throws AcrException, IOException
	{
		int numRegions = tempDataSet.getNumberOfRegions() ;
		File f = File.createTempFile( "temp0", ".rgn", new File( Main.getProjectDirectory() ) ) ;
		String filename = f.getAbsolutePath() ;
		PrintWriter pw = new PrintWriter( new FileWriter( filename ) ) ;
		try {
		ArrayList allRegionNames = new ArrayList();
		for ( int i = 0; i < numRegions; ++i ) {
	   		Region region = tempDataSet.getRegion( i ) ;
	   		int[] cells = region.getCells() ;
	   		pw.print( "LOCAte LIST ID=" + region.getName() + " " ) ;
	   		allRegionNames.add( region.getName() ) ;
	   		for ( int jj=0; jj<cells.length; jj++ )
		   		pw.print( "" + cells[ jj ]  + " ");
	   		pw.println();
	   		pw.println();
		}
		// This adds the "ALLVANES" union to the caller's dataset, which is then expected at index
		// numRegions, after the existing regions.
		tempDataSet.addRegionsUnionList( "ALLVANES", allRegionNames, true ) ;
   		Region region = tempDataSet.getRegion( numRegions ) ;
   		int[] cells = region.getCells() ;
   		pw.print( "LOCAte LIST ID=" + region.getName() + " " ) ;
   		allRegionNames.add( region.getName() ) ;
   		for ( int jj=0; jj<cells.length; jj++ )
	   		pw.print( "" + cells[ jj ]  + " ");

   		
   		pw.flush();
		} finally {
   		pw.close();
		}
   		readRegionsFile( filename ) ;
	}

	/**
	 * The file is parsed before preMakeDataset, so a read failure leaves the current dataset and
	 * graphics in place.
	 */
	public synchronized void makeUnstructuredDataset( int dim, String meshlessFilename )
	                                           throws AcrException, IOException
	{
		LineNumberReader meshlessStream = null ;
		MeshlessReader meshlessReader = null ;
		
		meshlessStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( meshlessFilename ) ;
		meshlessReader = MeshlessReader.read( meshlessStream ) ;

		meshlessStream = null ;
		preMakeDataset() ;

		_dataset = UnstructuredDataSet.makeDataSet( dim, meshlessReader ) ;

		makeGraphicsMesh() ;

		meshlessReader.nullify() ;
		meshlessReader = null ;
	}

	public synchronized void makeUnstructuredDataset( int dim, int dataType, int coordinateFormat, String coordinatesFilename, int coordinatesOption, String connectivitiesFilename, int connectivitiesOption )
		                                       throws AcrException, IOException
	{
		// Both files are read and the type is checked before preMakeDataset, so bad input or an
		// unsupported type keeps the current dataset.
		LineNumberReader coordinatesStream = null ;
		UnstructuredCoordinatesReader coordinatesReader = null ;
		LineNumberReader connectivitiesStream = null ;
		UnstructuredConnectivityReader connectivitiesReader = null ;
		HybridConnectivityReader hybridConnectivitiesReader = null ;
		
		coordinatesStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( coordinatesFilename ) ;
		coordinatesReader = new UnstructuredCoordinatesReader( dim ) ;
		try {
			coordinatesReader.read( coordinatesStream, coordinateFormat ) ;
		} finally {
			coordinatesStream.close() ;
		}
		coordinatesStream = null ;
		
		connectivitiesStream = null ;
		connectivitiesReader = null ;
		hybridConnectivitiesReader = null ;
		connectivitiesStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( connectivitiesFilename ) ;
		try {
		// 2 selects the UnstructuredConnectivityReader and 4 the HybridConnectivityReader; any
		// other type throws before anything is released.
		switch ( dataType ) {
			case 2:
				connectivitiesReader = new UnstructuredConnectivityReader( dim ) ;
				connectivitiesReader.read( connectivitiesStream, coordinatesReader ) ;
				break;

			case 4:
				hybridConnectivitiesReader = new HybridConnectivityReader( dim ) ;
				hybridConnectivitiesReader.read( connectivitiesStream, coordinatesReader ) ;
				break ;
			default:
				throw new AcrException( "Unsupported dataset type." ) ;
		}
		} finally {
			connectivitiesStream.close() ;
		}
		connectivitiesStream = null ;

		preMakeDataset() ;

		// Exactly one of the two readers is non-null here, and the conditional passes that one.
		_dataset = UnstructuredDataSet.makeDataSet( dim, dataType, coordinateFormat, 
				connectivitiesReader != null ?
				(ConnectivityReader) 
				connectivitiesReader :
				(ConnectivityReader)
				hybridConnectivitiesReader,
				coordinatesReader ) ;

		makeGraphicsMesh() ;
		connectivitiesReader = null ;
		coordinatesReader = null ;
	}

	public synchronized void makeUnstructuredDataset( int dim, int dataType, int coordinateFormat, String coordinatesFilename, int coordinatesOption, String connectivitiesFilename, int connectivitiesOption, String splitsFilename )
		                                       throws AcrException, IOException
	{
		LineNumberReader coordinatesStream = null ;
		UnstructuredCoordinatesReader coordinatesReader = null ;
		LineNumberReader connectivitiesStream = null ;
		LineNumberReader splitsStream = null ;
		UnstructuredConnectivityReader connectivitiesReader = null ;
		SplitsReader splitsReader = null ;
		
		coordinatesStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( coordinatesFilename ) ;
		coordinatesReader = new UnstructuredCoordinatesReader( dim ) ;
		coordinatesReader.read( coordinatesStream, coordinateFormat ) ;
		coordinatesStream = null ;
		connectivitiesStream = null ;
		splitsStream = null;
		connectivitiesReader = null ;
		splitsReader = null ;
		connectivitiesStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( connectivitiesFilename ) ;
		splitsStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( splitsFilename ) ;
		// Only type 3 is accepted with a splits file.
		if ( 3 == dataType ) {
			connectivitiesReader = new UnstructuredConnectivityReader( dim ) ;
			splitsReader = new SplitsReader( dim ) ;
		}
		else
			throw new AcrException( "Unsupported dataset type." ) ;

		connectivitiesReader.read( connectivitiesStream, coordinatesReader ) ;

		// The splits reader takes the connectivity reader, so connectivity must be read first.
		splitsReader.read( splitsStream, connectivitiesReader ) ;

		splitsStream = null;
		connectivitiesStream = null ;

		preMakeDataset() ;

		_dataset = UnstructuredDataSet.makeDataSet( dim, dataType, coordinateFormat, connectivitiesReader, coordinatesReader, splitsReader ) ;

		makeGraphicsMesh() ;

		connectivitiesReader = null ;
		splitsReader = null ;
		coordinatesReader = null ;
	}


  /**
   * make Unstructured DataSet from meshless solver output and
   * add the PAIR and LIST regions it carries.
   *
   * Note: the output held by panel m is nullified (mem released)
   * after the dataset is initialized.
   */
  public synchronized void makeUnstructuredDataset(int probeTypeButton,
		  Meshless2Panel m) throws AcrException, IOException
  {
		// This check runs before preMakeDataset, so missing solver output leaves the current
		// dataset untouched.
		final AcrOutput acrOutput = m.getAcrOutput();
		if (null == acrOutput) {
		  throw new AcrException("Error obtaining gridless data.");
		}
		
		// preMakeDataset runs before _dataset is replaced, and makeGraphicsMesh runs after it, so
		// the mesh is built from the new dataset.
		preMakeDataset();
		_dataset = UnstructuredDataSet.makeDataSet(probeTypeButton, 
																acrOutput.getReader());
		makeGraphicsMesh();

		// ********************
		// Add regions from meshless
		// ********************
		Vector locates = null;
		if (acrOutput.is3D())
		{
		  locates = acrOutput.getOutput3D().getLocates();
		} else {
		  locates = acrOutput.getLocates();
		}

		if (null != locates && locates.size() > 0)
		{
		  for (int i = 0; i < locates.size(); i++)
		  {
			// Each locate is expected to be [type String, name String, intVector]. Entries of any
			// other shape are skipped without error.
			Vector locate = (Vector) locates.elementAt(i);
			if (locate.elementAt(0) instanceof String)
			{
			  String type = (String) locate.elementAt(0);
			  if (type.equals("PAIR"))
			  {
				// ------------- PAIR:
				if (locate.elementAt(1) instanceof String)
				{
				  String pairName = (String) locate.elementAt(1);
				  if (locate.elementAt(2) instanceof intVector)
				  {
					intVector pairFaces = (intVector) locate.elementAt(2);
					// Pairs and lists with fewer than two entries are skipped and no command is
					// written for them.
					if (pairFaces.size() > 1)
					{
					  // Only the PAIR locate command is passed through divideLongerLines; the LIST
					  // one is written as it is.
					  addRegionPair(pairName, pairFaces);
					  // divide up long lines if necessary
					  this.writeCommand("GSP", this.divideLongerLines(getLocateCommand(pairName)));
					}
				  }
				}
			  } else if (type.equals("LIST")) {
				// ------------- LIST: (just like PAIR)
				if (locate.elementAt(1) instanceof String)
				{
				  String listName = (String) locate.elementAt(1);
				  if (locate.elementAt(2) instanceof intVector)
				  {
					intVector listCells = (intVector) locate.elementAt(2);
					if (listCells.size() > 1)
					{
					  addRegionCellList(listName, listCells.getArray(), false);
					  this.writeCommand("GSP", getLocateCommand(listName));
					}
				  }
				}
			  }
			}
		  }
		}

		// Output is released only after the loop, because the locates are read from acrOutput. If
		// an exception is thrown earlier, the output is kept.
		m.NullifyOutput();
  }

  /** make Structured DataSet from a coordinates file */
  public synchronized void makeStructuredDataset(int probeTypeButton, 
												 int meshAcross,
												 int meshVertical,
												 String meshFile,
												 int singularVerticalFaces)
		  throws AcrException, IOException
  {
		// The file is read fully before preMakeDataset, so a read error leaves the current dataset
		// in place.
		final LineNumberReader fileReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(meshFile);
		StructuredCoordinatesReader structReader = new StructuredCoordinatesReader(probeTypeButton, meshVertical);
		try {
			structReader.read(fileReader);
		} finally {
			fileReader.close();
		}

		preMakeDataset();
		_dataset = StructuredDataSet.makeDataSet(probeTypeButton, 
															   meshAcross, 
															   meshVertical, 
															   structReader);
		makeGraphicsMesh();
		structReader = null;
  }

  /** Make Structured Dataset with Pre-formed Inputs as Parameters */
  public synchronized void makeStructuredDataset(int iMAX, int jMAX, int kMAX, 
												 int xoffset, int yoffset, int dataoffset,
												 double[] xValue,
												 double[] yValue,
												 double[] dataValue,
												 boolean checkAutoRotate) 
	  throws AcrException, IOException
  {
	preMakeDataset();
	_dataset = StructuredDataSet.makeDataSet(iMAX, jMAX, kMAX, 
													   xoffset, yoffset, dataoffset,
													   xValue, yValue, dataValue,
													   checkAutoRotate);
	makeGraphicsMesh();
  }

  /** Make Structured Dataset with Pre-formed Inputs (from panel or file) */
  public synchronized void makeStructuredDataset(int probeTypeButton, 
												 int i, int j, int k,
												 int im, int jm, int km,													 
												 final double xmin, final double xmax,
												 final double ymin, final double ymax,
												 final double zmin, final double zmax,
												 final double xRatio, final double yRatio, final double zRatio,
												 final double v1, final double v2, final double v3, 
												 final double v4, final double v5, final double v6, 
												 int fileFormat,
												 boolean checkRedimension,
												 boolean checkAutoRotate) 
		  throws AcrException, IOException
  {
		System.out.println("visualizerBean.makeStructuredDataSet: xRatio = " 
						   + xRatio);
		System.out.println("visualizerBean.makeStructuredDataSet: yRatio = " 
						   + yRatio);
		preMakeDataset();
		_dataset = StructuredDataSet.makeDataSet(probeTypeButton, 
											i, j, k, 
											im, jm, km,
											xmin, xmax,
											ymin, ymax, 
											zmin, zmax, 
											xRatio, yRatio, zRatio,
											v1, v2, v3, v4, v5, v6,
											fileFormat,
											checkRedimension,
											checkAutoRotate);
		makeGraphicsMesh();
  }

  /** Make Structured Dataset with X, Y, Z in separate xyz arrays
   *  and with the given offsets. */
  public synchronized void makeStructuredDataset(int iMAX, int jMAX, int kMAX, 
												 double xValue[], double yValue[], double zValue[], 
												 int xoffset, int yoffset, int zoffset)
	throws AcrException, IOException
  {
	preMakeDataset();
	_dataset = StructuredDataSet.makeDataSet(iMAX, jMAX, kMAX,
											 xValue, yValue, zValue, 
											 xoffset, yoffset, zoffset);
	makeGraphicsMesh();
  }

  /**
   * Make Cylindrical Structured Dataset with Pre-formed Inputs
   */
  public synchronized void makeCylindricalStructuredDataset(int iMAX, int jMAX, int kMAX,
        double[] xValue, double[] yValue, double[] zValue, double[] rValue,
        int iOffset, int jOffset, int kOffset)
        throws  AcrException, IOException
  {

	preMakeDataset();
	_dataset = StructuredDataSet.makeCylindricalDataSet(iMAX, jMAX, kMAX,
											 xValue, yValue, zValue, rValue,
											 iOffset, jOffset, kOffset);
	makeGraphicsMesh();

  }

  public synchronized void makeSandia3DStructuredDataset(int iMAX, int jMAX, int kMAX,
		double[] xValue, double[] yValue, double[] zValue, double[] rValue,
		int iOffset, int jOffset, int kOffset)
	throws  AcrException, IOException
  {
	preMakeDataset();
	_dataset = StructuredDataSet.makeSandia3DDataSet(iMAX, jMAX, kMAX,
											 xValue, yValue, zValue, rValue, 
											 iOffset, jOffset, kOffset);
	makeGraphicsMesh();
  }

  // ***** Inquiry methods (Defaults) for UI

  public synchronized int getContoursVisibilityState()
  	throws AcrException
  {
	return (_graphics_interface.getContoursVisibilityState());
  }

  public synchronized boolean getContoursVisibility()
  {
		return (_graphics_interface.getContoursVisibility());
  }
  public synchronized boolean getVectorsVisibility()
  {
		return (_graphics_interface.getVectorsVisibility());
  }
  public synchronized boolean getStreamlinesVisibility()
  {
		return (_graphics_interface.getStreamlinesVisibility());
  }
  public synchronized boolean getSlicesVisibility()
  {
		return (_graphics_interface.getSlicesVisibility());
  }
  public synchronized boolean getMeshVisibility()
  {
		return (_graphics_interface.getMeshVisibility());
  }
  public synchronized boolean getOutlineVisibility()
  {
		return (_graphics_interface.getOutlineVisibility());
  }
  public synchronized boolean getRulerVisibility()
  {
		return (_graphics_interface.getRulerVisibility());
  }
  public synchronized boolean getRegionsVisibility()
    throws AcrException
  {
		return (_graphics_interface.getRegionsVisibility());
  }

  public synchronized boolean getContourLegendVisibility()
	throws AcrException
  {
  return (_graphics_interface.getScalarBarVisibility());
  }

  public synchronized boolean isContoursTransparent()
	throws AcrException
  {
	return _graphics_interface.isContoursTransparent();
  }

  public synchronized boolean isVectorsTransparent()
	throws AcrException
  {
	return _graphics_interface.isVectorsTransparent();
  }

  // ***** Methods for automatic default region entry after mesh load

  public void makeDefaultRegionsForStructuredDataset2D()
  	throws AcrException
  {
		String regionName = "";
		
		// This needs a loaded dataset. A default name that already exists throws RegionException
		// unless duplicates are ignored, and regions added before that point are kept.
		final DataSet ds = _dataset;
		final int iMAX = ds.getImax();
		final int jMAX = ds.getJmax();

		// ***** XMIN BOUNDARY
		int[] ijkWindow = new int[4];
		// The 2D window is [iMin, jMin, iMax, jMax]. With iMAX=10 and jMAX=5, XMAXIMUM is
		// [10,1,10,5]. The pair face numbers are XMIN=1, XMAX=2, YMIN=3 and YMAX=4.
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = 1;
		ijkWindow[3] = jMAX;
		regionName = "XMINIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "XMINIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 1);

		// ***** YMIN BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = iMAX;
		ijkWindow[3] = 1;
		regionName = "YMINIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "YMINIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 3);

		// ***** XMAX BOUNDARY
		ijkWindow[0] = iMAX;
		ijkWindow[1] = 1;
		ijkWindow[2] = iMAX;
		ijkWindow[3] = jMAX;
		regionName = "XMAXIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "XMAXIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 2);

		// ***** YMAX BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = jMAX;
		ijkWindow[2] = iMAX;
		ijkWindow[3] = jMAX;
		regionName = "YMAXIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "YMAXIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 4);

		// Commands are written only after all regions exist, in the same order they were added.
		writeCommand("GSP", getLocateCommand("XMINIMUM"));
		writeCommand("GSP", getLocateCommand("XMINIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("YMINIMUM"));
		writeCommand("GSP", getLocateCommand("YMINIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("XMAXIMUM"));
		writeCommand("GSP", getLocateCommand("XMAXIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("YMAXIMUM"));
		writeCommand("GSP", getLocateCommand("YMAXIMUM_BOUNDARY"));
  }

  public void makeDefaultRegionsForStructuredDataset3D()
		  throws AcrException
  {
		String regionName = "";

		final DataSet ds = _dataset;
		final int iMAX = ds.getImax();
		final int jMAX = ds.getJmax();
		final int kMAX = ds.getKmax();

		// ***** XMIN BOUNDARY
		int[] ijkWindow = new int[6];
		// The 3D window is [iMin, jMin, kMin, iMax, jMax, kMax]. Z faces use pair numbers 5 (ZMIN)
		// and 6 (ZMAX).
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = 1;
		ijkWindow[3] = 1;
		ijkWindow[4] = jMAX;
		ijkWindow[5] = kMAX;
		regionName = "XMINIMUM";
		System.out.println("XM");
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "XMINIMUM_BOUNDARY";
		System.out.println("XM_PAIR");
		addRegionIJKWindowAsPair(regionName, ijkWindow, 1);

		// ***** YMIN BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = 1;
		ijkWindow[3] = iMAX;
		ijkWindow[4] = 1;
		ijkWindow[5] = kMAX;
		regionName = "YMINIMUM";
		System.out.println("YM");
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "YMINIMUM_BOUNDARY";
		System.out.println("YM_PAIR");
		addRegionIJKWindowAsPair(regionName, ijkWindow, 3);

		// ***** ZMIN BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = 1;
		ijkWindow[3] = iMAX;
		ijkWindow[4] = jMAX;
		ijkWindow[5] = 1;
		regionName = "ZMINIMUM";
		System.out.println("ZM");
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "ZMINIMUM_BOUNDARY";
		System.out.println("ZM_PAIR");
		addRegionIJKWindowAsPair(regionName, ijkWindow, 5);

		// ***** XMAX BOUNDARY
		ijkWindow[0] = iMAX;
		ijkWindow[1] = 1;
		ijkWindow[2] = 1;
		ijkWindow[3] = iMAX;
		ijkWindow[4] = jMAX;
		ijkWindow[5] = kMAX;
		regionName = "XMAXIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "XMAXIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 2);

		// ***** YMAX BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = jMAX;
		ijkWindow[2] = 1;
		ijkWindow[3] = iMAX;
		ijkWindow[4] = jMAX;
		ijkWindow[5] = kMAX;
		regionName = "YMAXIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "YMAXIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 4);

		// ***** ZMAX BOUNDARY
		ijkWindow[0] = 1;
		ijkWindow[1] = 1;
		ijkWindow[2] = kMAX;
		ijkWindow[3] = iMAX;
		ijkWindow[4] = jMAX;
		ijkWindow[5] = kMAX;
		regionName = "ZMAXIMUM";
		addRegionIJKWindow(regionName, ijkWindow, false);
		regionName = "ZMAXIMUM_BOUNDARY";
		addRegionIJKWindowAsPair(regionName, ijkWindow, 6);

		writeCommand("GSP", getLocateCommand("XMINIMUM"));
		writeCommand("GSP", getLocateCommand("XMINIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("YMINIMUM"));
		writeCommand("GSP", getLocateCommand("YMINIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("ZMINIMUM"));
		writeCommand("GSP", getLocateCommand("ZMINIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("XMAXIMUM"));
		writeCommand("GSP", getLocateCommand("XMAXIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("YMAXIMUM"));
		writeCommand("GSP", getLocateCommand("YMAXIMUM_BOUNDARY"));
		writeCommand("GSP", getLocateCommand("ZMAXIMUM"));
		writeCommand("GSP", getLocateCommand("ZMAXIMUM_BOUNDARY"));
  }

  /**
   * load from filename the Region definitions, in the same format
   * as generated by SAVE REGIONS or SAVE_REGION commands.
   * Regions whose names already exist are skipped.
   * <p>
   * Throws AcrException if no mesh is loaded.
   */
  public synchronized void readRegionsFile(String regionsFile) throws AcrException
  {
		try {
		  FreeFormReader ffReader = new FreeFormReader();
		  // The region count before reading shows whether any region was added.
		  int offset = getNumberOfRegions();
		  // This throws AcrException when no mesh is loaded, before any flag is changed.
		  makeRegionsReader(ffReader);
		  try {
			// While these flags are set, each added region skips selection and events, and a name
			// that already exists is skipped instead of thrown. The inner finally clears them even
			// when the read fails.
			_disableFiringRegionsPropertyChange = true;
			_ignoreDuplicateRegionException = true;
			// Only AcrException from the read is swallowed, so regions read before the error are
			// kept. Any other exception reaches the outer catch and is rethrown as an AcrException
			// carrying only the message.
			ffReader.read(regionsFile);
		  } catch (AcrException error) {
			// read errors are only reported; the regions read so far are kept
			error.printStackTrace();
		  } finally {
			// Since we set this property, make sure it gets reset:
			_disableFiringRegionsPropertyChange = false;
			_ignoreDuplicateRegionException = false;
		  }
		  int newOffset = getNumberOfRegions();
		  Object newRegion = null;
		  // One selection and one NEW_REGION event cover the whole batch. With 3 regions before
		  // and 2 read, newOffset is 5 and index 4 is selected. Because both event values are
		  // null, PropertyChangeSupport still fires the event.
		  if (newOffset - offset >= 1)
		  {
			// select the last region read
			selectRegion(newOffset - 1);
			_propertySupport.firePropertyChange(
			  "NEW_REGION",
			  null,
			  newRegion);
		  }
		} catch (Exception error) {
		  error.printStackTrace();
		  throw new AcrException(error.getMessage());
		} finally {
		  // The flags are cleared again here so they are reset even when the reader setup or the
		  // selection throws.
		  _disableFiringRegionsPropertyChange = false;
		  _ignoreDuplicateRegionException = false;
		}
  }

  /**
   * load from a String containing the Region definitions, in the
   * same format as generated by SAVE REGIONS or SAVE_REGION
   * commands and accepted by readRegionsFile().
   */
  public synchronized void readRegionsFromString(String regionsString) throws AcrException
  {
		try {
		  FreeFormReader ffReader = new FreeFormReader();
		  // when reading from a String instead of file, relative
		  // paths are resolved against the project directory:
		  ffReader.setBaseURLPrefix(Main.getProjectDirectory());
		  int offset = getNumberOfRegions();
		  makeRegionsReader(ffReader);

		  // Convert string to LineNumberReader for input to ffReader:
		  LineNumberReader reader = new LineNumberReader(
			 new StringReader(regionsString));
		  try
		  {
			// Only event firing is suppressed here. _ignoreDuplicateRegionException stays false,
			// so a name that already exists is not skipped, unlike in readRegionsFile.
			_disableFiringRegionsPropertyChange = true;
			ffReader.read(reader);
		  } catch (AcrException error) {
			error.printStackTrace();
		  } finally {
			_disableFiringRegionsPropertyChange = false;
		  }
		  int newOffset = getNumberOfRegions();
		  Object newRegion = null;
		  if (newOffset - offset >= 1)
		  {
			// select the last region read
			selectRegion(newOffset - 1);
			_propertySupport.firePropertyChange(
			  "NEW_REGION",
			  null,
			  newRegion);
		  }
		  reader.close();
		  reader = null;
		} catch (Exception error) {
		  error.printStackTrace();
		  throw new AcrException(error.getMessage());
		} finally {
		  _disableFiringRegionsPropertyChange = false;
		  _ignoreDuplicateRegionException = false;
		}
  }

  public synchronized void writeCommand(String key, String[] commandString)
  {
		// Each string is written as a separate command under the same key.
		for (int i = 0; i < commandString.length; i++)
		{
		  String c = commandString[i];
		  writeCommand(key, c);
		}
  }

  /**
   * Strings longer than 128 characters are split at the first space at or after index 100. That
   * space is dropped, and the rest goes on a new line indented by five spaces, split again the
   * same way. For example, a 300-character line with spaces breaks near 100 and then near 200. A
   * line with no space after index 100 is returned unchanged.
   */
  public String divideLongerLines(String inString)
  {
	String outString = "";
	if (inString.length() > 128) {
	  int i = inString.indexOf(" ", 100);
	  if (i != -1) {
		outString += inString.substring(0, i)
		  + "\n     "
		  + this.divideLongerLines(inString.substring(i + 1));
	  } else {
		outString += inString;
	  }
	} else {
	  outString = inString;
	}
	return outString;
  }

  /**
   * Write a command to _shell, unless isNoShell() is true or
   * Main.isVisualizerMode() is true
   */
  public synchronized void writeCommand(String key, String commandString)
  {
		// When there is no shell or visualizer mode is on, nothing is written, but regions are
		// still added.
		if (!this.isNoShell() && !Main.isVisualizerMode())
		{
		  _shell.writeCommand(key, commandString);
		}
  }

  // in-bean convenience utilities

  private RegionsReader makeRegionsReader(FreeFormReader ffReader)
		  throws AcrException
  {
		if (null == _dataset)
		{
		throw new AcrException(
		  "vBean: ERROR: readFreeForm: Dataset NOT loaded.");
		}
		if (null == ffReader)
		{
			  throw new AcrException(
				"vBean: ERROR: readFreeForm: Bad FreeFormReader.");
		}
		RegionsReader rReader = new RegionsReader(this,
			ffReader,
			Main.is3D(),
			this.isStructured());
		return rReader;
  }

  /**
   * The order is: graphics region first, then initLoadRegion, then the modified flag, then the
   * selection and event (unless suppressed), then the save. An AcrException from the graphics step
   * becomes a RegionException. A failing save is only printed, and the region stays added. The
   * given index is returned as it is.
   */
  private int addRegionToPanel(Region r, int index)
		  throws RegionException
  {
		try {
		  _graphics_interface.makeGraphicsRegion(r, index);
		  initLoadRegion();
		  _isRegionsModified = true;

		  if (!_disableFiringRegionsPropertyChange)
		  {
			selectRegion(index);
			_propertySupport.firePropertyChange(
			  "NEW_REGION",
			  null,
			  r);
		  }

		  try {
			this.doSaveRegion(r);
		  } catch (Exception error) {
			error.printStackTrace();
		  }
		} catch (AcrException error) {
		  throw new RegionException(error.getMessage(), false);
		}

		// ***** return index of the added region
		return index;
  }

  /**
   * This returns false only for an existing name while duplicates are ignored. It throws when no
   * mesh is loaded or when a duplicate is not ignored. Callers return -1 on false without touching
   * the dataset.
   */
  public synchronized boolean checkAddRegion(String name)
	throws RegionException
  {
		if (null == _dataset)
		{
		  throw new RegionException("vBean: ERROR: checkAddRegion: Mesh NOT loaded.",
			Region.getReportLocateCommand(name));
		} else if (null != _dataset.getRegion(name)) {
		  // Check that name does not already exist:
		  if (this._ignoreDuplicateRegionException)
		  {
			// Don't add if already exists:
			return false;
		  } else {
			throw new RegionException("vBean: ERROR: checkAddRegion: Region "
										+ name
										+ " already exists.",
			  Region.getReportLocateCommand(name));
		  }
		}
		// all OK
		return true;
  }

  // For structured only.
  @Override
  public synchronized int addPeriodicDirection(int direction)
	  throws AcrException
  {
	// Periodic regions bypass checkAddRegion, so duplicate names are left for the dataset to
	// handle.
	if (! isStructured())
	{
	  throw new AcrException("PERIodic {X,Y,Z} command only allowed for structured datasets.");
	}
	int index = _dataset.addPeriodicDirection(direction);
	Region r = _dataset.getRegion(index);
	addRegionToPanel(r, index);
	return index;
  }

  // For structured only.
  @Override
  public synchronized int addPeriodicDirection(int direction,
		double epsilon) throws AcrException
  {
		if (! isStructured())
		{
		  throw new AcrException("PERIodic {X,Y,Z} command only allowed for structured datasets.");
		}
		int index = _dataset.addPeriodicDirection(direction, epsilon);
		Region r = _dataset.getRegion(index);
		addRegionToPanel(r, index);
		return index;
  }

  @Override
  public synchronized int addPeriodicFromFile(final String filename, 
		final String iloc) throws AcrException, IOException
  {
		int index = _dataset.addPeriodicFromFile(filename, iloc);
		Region r = _dataset.getRegion(index);
		addRegionToPanel(r, index);
		return index;
  }

  @Override
  public synchronized int addPeriodicFromFile(final String filename, 
											  final String iloc,
											  double epsilon) 
		  throws AcrException, IOException
  {
		int index = _dataset.addPeriodicFromFile(filename, iloc, epsilon);
		Region r = _dataset.getRegion(index);
		addRegionToPanel(r, index);
		return index;
  }

  /**
   * Construct a cyclic periodic boundary in the dataset from two
   * regions ("left" and "right") and add every region created
   * to the graphics.
   * @param epsTol
   * @param leftRegion
   * @param rightRegion
   * @param create
   * @param type
   * @return the indices reported by the dataset; -1 where no
   * region was created.
   */
  public synchronized int[] createCyclicPeriodicBoundary(double epsTol,
				String leftRegion, String rightRegion, boolean create, String type)
			throws AcrInfoException, AcrErrorException, RegionException, AcrException
  {
		int[] indices = _dataset.createCyclicPeriodicBoundary(epsTol, 
					leftRegion, rightRegion, create, type);
		for (int i = 0; i < indices.length; i++) {
		  int index = indices[i];
		  // An index of -1 is returned to the caller but never shown.
		  if (index > -1) {
			  // an index of -1 means no region was created for it
			  Region r = _dataset.getRegion(index);
			  addRegionToPanel(r, index);
		  }
		}
		return indices;
  }

  @Override
  public synchronized int addRegionCellList(String locateName,
		int[] fids, boolean isFaceNode) throws RegionException
  {
		// A result of -1 means the name already existed and was skipped; callers must check for
		// it.
		if (! checkAddRegion(locateName))
		{
		  return -1;
		}
		int index = _dataset.addRegionCellList(locateName, fids, isFaceNode);
		Region r = _dataset.getRegion(index);
		return addRegionToPanel(r, index);
  }

  public synchronized int addRegionCellListFromSolutionVariable(int solutionSet,
		int variable, String symName, String locateName, 
		double minimum, double maximum, boolean isFaceNode) 
		throws AcrException, RegionException
  {
	if (! checkAddRegion(locateName))
	{
	  return -1;
	}
	int index = _dataset.addRegionCellListFromSolutionVariable(solutionSet, variable,
															   symName, locateName, 
															   minimum, maximum, isFaceNode);
	Region r = _dataset.getRegion(index);
	return addRegionToPanel(r, index);
  }

  public synchronized int addRegionCellListFromSolutionVariable(
		String symName, String locateName, 
		double minimum, double maximum, boolean isFaceNode) 
		throws AcrException, RegionException
  {
	if (! checkAddRegion(locateName))
	{
	  return -1;
	}
	int index = _dataset.addRegionCellListFromSolutionVariable(
		symName, locateName, minimum, maximum, isFaceNode);
	Region r = _dataset.getRegion(index);
	return addRegionToPanel(r, index);
  }

  @Override
  public synchronized int addRegionCellListSequence(String locateName, int[] boundaries,
		boolean isFaceNode, boolean isForward)
		throws RegionException
  {
		if (! checkAddRegion(locateName))
		{
		  return -1;
		}
		int index = _dataset.addRegionCellListSequence(locateName, boundaries, isFaceNode, isForward);
		Region r = _dataset.getRegion(index);
		return addRegionToPanel(r, index);
  }


    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addCircularRegion(final String name, final double[] listOfNodes,
		final boolean resetGridQualityArchive, final int necessaryNodes) throws RegionException 
	{
		// The dataset is touched only after checkAddRegion accepts the name. A rejected name
		// leaves the dataset and the panel unchanged. A RegionException from the dataset
		// propagates before anything reaches the panel.
		if (checkAddRegion(name)) {
			int id = _dataset.addCircularRegion(name, listOfNodes, 
				resetGridQualityArchive, necessaryNodes);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		// -1 is the "not added" value for every add method in this class. Any other result is what
		// addRegionToPanel returns for the new region.
		return -1;
    }

	/**
	 * Add spherical region
	 * @return -1 if the region was not added
	 * @throws RegionException
	 */
	@Override
	public synchronized int addSphericalRegion(String name, double[] props, boolean resetGridQualityArchive)
			throws RegionException {
		if (checkAddRegion(name)) {
			int id = _dataset.addSphericalRegion(name, props,
					resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}

    /**
	 * Pass-along method, just call region on dataset
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addCoordinateListRegion(final String name, 
								   final double[] listOfNodes,
								   boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addCoordinateListRegion(name, listOfNodes,
				resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

	/**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addAnnulusRegion(final String name, final double[] listOfNodes,
		final boolean resetGridQualityArchive, final int necessaryNodes) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addAnnulusRegion(name, listOfNodes, 
				resetGridQualityArchive, necessaryNodes);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addPolygonRegion(final String name, final double[] triangles,
	    final boolean checkConvexity, boolean resetGridQualityArchive, boolean parsePolygons) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addPolygonRegion(name, triangles, checkConvexity,
				resetGridQualityArchive, parsePolygons);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionsUnion(final String name, final String surface1,
	    final String surface2, final boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionsUnion(name, surface1, surface2,
				resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
     * Follows the same guard, create and publish sequence as the interface methods. regionNames is
     * passed to the dataset without being read here.
     */
    public synchronized int addRegionsUnionList(final String name, final ArrayList regionNames,
			final boolean resetGridQualityArchive) throws RegionException {

		if (checkAddRegion(name)) {
			int id = _dataset.addRegionsUnionList(name, regionNames, resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}


    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionsIntersection(final String name, final String surface1,
	    final String surface2, final boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionsIntersection(name, surface1, surface2, resetGridQualityArchive);
	
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionsDifference(final String name, final String surface1, 
	    final String surface2, final boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionsDifference(name, surface1, surface2,
				resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public int addRegionsIntersectionNot(final String name, final String r1, final String r2,
	    final boolean resetGridQualityArchive) throws RegionException 
	{
		// Same sequence as the other region methods.
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionsIntersectionNot(name, r1, r2, resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addConeRegion(final String name, final double[] points,
		final boolean resetGridQualityArchive, boolean parsePolygons) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addConeRegion(name, points, resetGridQualityArchive,
				parsePolygons);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    @Override
    public synchronized int addMaterialTypeRegion(final String name, 
						  final int matid, 
						  final boolean resetGridQualityArchive) throws RegionException
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addMaterialTypeRegion(name, matid,
				resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * Pass-along method, just call region on dataset
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addSurfaceRegion(final String name, final double[] listOfNodes,
	    final boolean checkConvexity, final boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addSurfaceRegion(name, listOfNodes, checkConvexity,
				resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * Add the requested region
	 *
	 * @param name name of region to be added
	 * @exception RegionException issue creating new region object
	 */
	@Override
	public synchronized int addRegionStation(final String name, final double[] stationNumber)
			throws RegionException
    {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionStation(name, stationNumber);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

     /**
	 * Add the requested region
	 *
	 * @param name name of region to be added
	 * @exception RegionException issue creating new region object
	 */
    @Override
    public synchronized int addRegionMatchedList(String name, intVector seedsCSV) throws RegionException 
    {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionMatchedList(name, seedsCSV);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * Add the requested region
	 *
	 * @param name name of region to be added
	 * @exception RegionException issue creating new region object
	 */
    @Override
    public synchronized int addRegionMatchedList(String name, intVector seeds1CSV, 
						 intVector seeds2CSV) throws RegionException 
    {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionMatchedList(name, seeds1CSV, seeds2CSV);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

     /**
	 * Add the requested region
	 *
	 * @param name name of region to be added
	 * @exception RegionException issue creating new region object
	 */
    @Override
    public synchronized int addRegionMatched(String name, String regions[], final boolean makePairs) 
	throws RegionException {

		if (checkAddRegion(name)) {
			int id = _dataset.addRegionMatched(name, regions, makePairs);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    @Override
    public synchronized int addRegionCorrelated(final String name, 
			String tuse1, String tuse2) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionCorrelated(name, tuse1, tuse2);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

     /**
	 * Add the requested region
	 *
	 * @param name name of region to be added
	 * @exception RegionException issue creating new region object
	 */
    @Override
    public synchronized int addReassignedRegion(final String name,
	    final String seed1, final boolean checkSurface) throws RegionException 
	{ 
		if (checkAddRegion(name)) {
			int id = _dataset.addReassignedRegion(name, seed1, checkSurface);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


    /**
	 * Add requested region
	 * @param name name of region to add
	 * @exception RegionException issue adding new region
	 */
    @Override
    public synchronized int addUnspecifiedRegion(final String name,
	    final boolean resetGridQualityArchive) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addUnspecifiedRegion(name, resetGridQualityArchive);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}

    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addCoordinateWindowRegion(final String name,
	    final double[] minimums, final double[] maximums,
	    final boolean extractInside, final boolean extractOutside,
	    final boolean relocateRegCen, final boolean language) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addCoordinateWindowRegion(name, minimums,
				maximums, extractInside, extractOutside, relocateRegCen,
				language);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


    @Override
    public synchronized int addCoordinateWindowBoundaryRegion(final String name,
	    final double[] minimums, final double[] maximums,
	    final boolean extractInside, final boolean removeOverlap,
	    final boolean removeUnused) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addCoordinateWindowBoundaryRegion(name, minimums,
				maximums, extractInside, removeOverlap, removeUnused);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


    /**
	 * add the requested region, using the currently selected region
	 *
	 * @param name name of region that is added
	 * @exception RegionException regionexception
	 */
	public synchronized int addCoordinateWindowRegionFromSelectedRegion(final String name,
	    final double[] minimums, final double[] maximums, 
	    final boolean extractInside, final boolean extractOutside,
	    final boolean relocateRegCen, final boolean language) throws RegionException  
    {
		if (checkAddRegion(name)) {
			// The selected region index is read after the name check, so it reflects the selection
			// at the moment the region is built.
			int id = _dataset.addCoordinateWindowRegionFromSelectedRegion(name,
				minimums, maximums, extractInside, extractOutside,
				relocateRegCen, language, getSelectedRegionIndex2());
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

	/**
	 * add the requested region, using the currently selected region
	 *
	 * @param name name of region that is added
	 * @exception RegionException regionexception
	 */
	public synchronized int addCoordinateWindowBoundaryRegionFromSelectedRegion(final String name,
	    final double[] mins, final double[] maxes, 
	    final boolean extractInside, final boolean removeOverlap,
	    final boolean removeUnused) throws RegionException  
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addCoordinateWindowBoundaryRegionFromSelectedRegion(
					name, mins, maxes, extractInside, removeOverlap, removeUnused,
					getSelectedRegionIndex2());
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}

     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionPair(final String name,
	    final intVector listOfNodes) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPair(name, listOfNodes);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

	/**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
	@Override
	public synchronized int addRegionPair(final String name, final int[] vertdiae,
			final int[] elemdiae, final boolean reducePairs) throws RegionException {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPair(name, vertdiae, elemdiae, reducePairs);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}

     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionCellListFromBoundingBox(final String name,
	    final double[] listOfNodes, boolean nodeOnly) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionCellListFromBoundingBox(name, listOfNodes,
				 nodeOnly);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionPairFromBoundingBox(final String name, final double[] props) 
		throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairFromBoundingBox(name, props);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

	/**
     * Add requested region
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    public synchronized int addRegionCellListFromBoundingBoxAndSelectedRegion(final String name,
	    final double[] locs, boolean nodeOnly) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionCellListFromBoundingBoxAndSelectedRegion(name,
				 locs, nodeOnly, getSelectedRegionIndex2());
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

   /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    public synchronized int addRegionPairFromBoundingBoxAndSelectedRegion(final String name,
	    final double[] props) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairFromBoundingBoxAndSelectedRegion(
                name, props, getSelectedRegionIndex2());
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }




    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionPairFromVertexList(String name,int[] verts, int precision) throws RegionException {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairFromVertexList(name, verts, precision);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }
	
	/**
	 * @param name name of region
	 */
	@Override
	public synchronized int addRegionPairFromVertexSequence(String name, 
					int[] verts, int elemdiae) throws RegionException {
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairFromVertexSequence(name, verts, elemdiae);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

      /**
	 * @param name name of region that is added
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionPairFromVertexListAndSpecifiedRegion(final String name,
	    final int[] verts, final int precision, String props) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairFromVertexListAndSpecifiedRegion(name, verts, precision, props);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionIJKWindow(final String name, final int[] listOfNumbers,
	    final boolean showDeleted) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionIJKWindow(name, listOfNumbers, showDeleted);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    /**
	 * Add the requested region
	 * @param key name of region to be built
	 * @exception RegionException
	 */
	@Override
	public synchronized int addRegionIJKWindowAsPair(final String key, final int[] props,
			final int subRegType) throws RegionException {
		if (checkAddRegion(key)) {
			int id = _dataset.addRegionIJKWindowAsPair(key, props, subRegType);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
	}

    /**
	 * @param name name of region
	 * @param listOfNumbers list of cells
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionIJKList(final String name,
	    final intVector listOfNumbers) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionIJKList(name, listOfNumbers);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

    @Override
    public synchronized int addRegionPairByCommonSurface(final String name, 
			final String props1,
			final String props2) throws RegionException
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionPairByCommonSurface(name, props1, props2);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


    /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionUnique(String name, String seed, boolean ids) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionUnique(name, seed, ids);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }

     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionFluidOrSolid(final String name,
	    final String env, final int precision, boolean normalOnly) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionFluidOrSolid(name, env, precision, normalOnly);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }


     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionInjection(String name,
	    String injKey, double[] vals) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionInjection(name,injKey,vals);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;
    }
	

     /**
	 * @param name name of region
	 * @exception RegionException regionexception
	 */
    @Override
    public synchronized int addRegionComplimentary(String name,
	    String seed) throws RegionException 
	{
		if (checkAddRegion(name)) {
			int id = _dataset.addRegionComplimentary(name,seed);
			return addRegionToPanel(_dataset.getRegion(id), id);
		}
		return -1;

    }




    /**
	 * send allocateVariable command to acrShell
	 * @exception AcrException acrException
	 */
    @Override
    public synchronized void addAllocateVariableCommand(final String varname)
	    throws AcrException 
	{
		// Forwards to the shell unchanged; no dataset or panel state is touched here.
		_shell.addAllocateVariableCommand(varname);
    }


    /**
	 * read archive file and put into the dataset in this vbean
	 * If replace is true and a shell is present, an existing single archive will be deleted.
	 * @exception AcrException acrException
	 */
	public synchronized void readArchive2(final String archivefile, boolean replace) throws AcrException, IOException 
	{
		// The dataset check comes first, so without a dataset the archive file is never opened or
		// parsed.
		if (null == _dataset) {
			throw new AcrException("vBean: ERROR: readArchive: Dataset NOT loaded.");
		}

		// build the archive from the file
        BufferedReader br = GetLineNumberReader
                .getLineNumberReaderFromFileOrURL(archivefile);
        // Parsing happens before any visibility change. If the file cannot be read or parsed, the
        // exception leaves contours, vectors, slices and streamlines as they were.
        Archive archive;
        try {
            archive = ArchiveReader.read(br);
        } finally {
            br.close();
        }

		// turn off the visibility of the existing arrays
        if (getContoursVisibility()) {
            showContours(false);
        }
        if (getVectorsVisibility()) {
            showVectors(false);
        }
        if (getSlicesVisibility()) {
            showSlices(false);
        }
        if (getStreamlinesVisibility()) {
            showStreamlines(false);
        }
		// Scrap previous archives
		if (_dataset.getNumberOfArchives() == 1 && null != _shell && replace) {
			// Removal needs all three conditions: exactly one archive, a shell, and replace set.
			// With one archive and replace true the count goes 1 to 0, then back to 1 after the
			// add. With two archives nothing is removed, and the count becomes 3.
			_dataset.removeArchive(0);
		}

		// put the archive into the dataset
		_dataset.addArchive(archive, false);

		// see if this is the first archive read
		// if none, then set up the graphics interface and make post-processing dataset
		if (!_archiveLoaded) {
			// hide the regions
			try {
				// A failure while hiding regions is printed and ignored, so the post-processing
				// dataset is still built on the first load.
				showRegions(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs only on the first successful load. Later archives reuse the post-processing
			// dataset made here.
			_graphics_interface.makePostprocessingDataSet(_dataset);
		}
		// Set only after makePostprocessingDataSet returns. If that call throws, the flag stays
		// false and the next load tries the setup again.
		_archiveLoaded = true;

		// The old value is null, so PropertyChangeSupport does not suppress the event as
		// "unchanged". Listeners receive it on every load, before initLoadArchive runs.
		_propertySupport.firePropertyChange("NEW_ARCHIVE", null, archive);

		initLoadArchive();

	}

    /**
     * Same steps as readArchive2. Here the add-or-replace choice comes from
     * checkArchiveAddOrReplace instead of a parameter.
     */
    public synchronized void readArchive(final String archivefile) throws AcrException, IOException {

        if (null == _dataset) {
            throw new AcrException("vBean: ERROR: readArchive: Dataset NOT loaded.");
        }

        // build the archive from the file
        BufferedReader br = GetLineNumberReader
                .getLineNumberReaderFromFileOrURL(archivefile);

        // The reader is parsed fully before any display state changes. A parse error therefore
        // leaves the current view as it was.
        try {
        Archive archive = ArchiveReader.read(br);

        // turn off the visibility of the existing arrays
        if (getContoursVisibility()) {
            showContours(false);
        }
        if (getVectorsVisibility()) {
            showVectors(false);
        }
        if (getSlicesVisibility()) {
            showSlices(false);
        }
        if (getStreamlinesVisibility()) {
            showStreamlines(false);
        }

        // Visibility is switched off before the archive is added, so no layer stays shown across
        // the switch.
        readArchive0(archive);
        } finally {
            // Closed after readArchive0 has returned, or when any step before it throws.
            br.close();
        }
    }

	/**
	 * Shared tail of archive loading: decide on replace, add, first-load setup, notify, then
	 * initLoadArchive.
	 */
	private void readArchive0(Archive arch) throws AcrException {

		// Must run before addArchive. The dialog is offered only when the count is exactly 1.
		// After the new archive is added the count would be 2, and the choice would never be
		// offered.
		checkArchiveAddOrReplace();
		_dataset.addArchive(arch, false);

		// see if this is the first archive read
		// if none, then set up the graphics interface and make post-processing dataset
		if (!_archiveLoaded) {
			// hide the regions
			try {
				showRegions(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			_graphics_interface.makePostprocessingDataSet(_dataset);
		}
		// Stays false if the first-load setup above throws, so that setup runs again on the next
		// load.
		_archiveLoaded = true;

		// A null old value means the event is never filtered as "no change".
		_propertySupport.firePropertyChange("NEW_ARCHIVE", null, arch);

		initLoadArchive();
	}

	/**
	 * Check whether we're supposed to replace an existing archive and, if so,
	 * do that
	 * @throws AcrException
	 */
	private void checkArchiveAddOrReplace() throws AcrException {
		// Check with user for appending vs replacing existing archive(s)
		if (_dataset.getNumberOfArchives() == 1 && null != _shell) {
			// Shown only with exactly one archive and a shell present. With zero archives, two or
			// more, or no shell, the new archive is simply appended.
			ArchiveAddOrReplaceDialog aard = new ArchiveAddOrReplaceDialog(
					_shell.getCommandsDialog(), true);
			aard.show();
			// Only index 0 is removed. That is the whole archive list in this branch, because the
			// count was checked to be 1.
			if (aard.isOptionReplace()) // Get rid of existing archive(s)
				_dataset.removeArchive(0);
			aard = null;
		}
	}


    /**
	 * This is how the user changes the camera
	 * @param degreesViewField the view angle in degrees
	 * @param orthographic true: use orthographic projection, false: use
	 * perspective projection
	 */
    public synchronized void setCameraProperties(final double[] cameraValues1,
	    final double[] cameraValues2, final double[] cameraValues3,
	    final double[] cameraValues4, final double[] cameraValues5,
	    final double[] cameraValues6, final double[] cameraValues7,
	    final double[] cameraValues8,
	    final double degreesViewField, final double degreesCameraRotation,
	    final boolean orthographic, final double zoomRatio) {
		// Any exception from the graphics interface is printed and swallowed, so callers are never
		// told that the camera change failed.
		try { //relay change to vgi
			_graphics_interface.setCameraProperties(cameraValues1, cameraValues2,
				cameraValues3, cameraValues4, cameraValues5, cameraValues6,
				cameraValues7, cameraValues8,
				degreesViewField, degreesCameraRotation,
				orthographic, zoomRatio);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Unlike the overload above, this one neither synchronizes nor catches. Exceptions from the
	 * graphics interface reach the caller.
	 */
	public void setCameraProperties(String[] cameraPropsToSet) {
		_graphics_interface.setCameraProperties(cameraPropsToSet);
	}

          
	/** Passes the camera settings on to the camera panel.
	 * @param position The current position of the camera.
	 * @param focalPoint The location of the focal point.
	 * @param viewUp The up vector.
	 * @param clippingRange The clipping range (near, far).
	 * @param rotation The center of rotation.
	 * @param translation The translation (x, y, z).
	 * @param scale The scale (x, y, z).
	 * @param offset The offset.
	 * @param zoom The current zoom setting.
	 */
	public void updateCameraProperties(double[] position, double[] focalPoint, double[] viewUp, double[] clippingRange, double[] rotation,
			                           double[] translation, double[] scale, double[] offset,
			                           double zoom, double nearClip, boolean perspective, double farClip)
	{
		// The last three arguments run nearClip, perspective, farClip, with the flag between the
		// two clip values. They are passed on in the same order, so this signature and the camera
		// panel's must change together. _cameraPanel must already be set.
		_cameraPanel.updateCameraProperties(position, focalPoint, viewUp, clippingRange, rotation, translation,
				                            scale, offset, zoom, nearClip, perspective, farClip);
	}

	/** Set the slice visibility.
	 * @param flag True for visible, false for invisible.
	 * @throws AcrException
	 */
	public synchronized void showSlices(boolean flag) throws AcrException
	{
		int totalNumberOfSlices 	= _graphics_interface.getTotalNumberOfSlices();
		// With no slices there is nothing to show or hide, so the method returns before touching
		// the engine, repainting or firing any event.
		if (totalNumberOfSlices < 1)
			return; // do nothing
		getSlicesVisibility();
		_graphics_interface.showSlices(flag);
		repaint();
		// The old and new values are fixed constants, not read from the engine, so an event fires
		// on every call, even when visibility did not change. Visible and invisible use different
		// property names, so a listener must watch both names to follow the state.
		if (flag)
			_propertySupport.firePropertyChange("SLICES_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("SLICES_INVISIBLE", true, false);
	}

	/** Set the contours transparency.
	 * @param flag True to set transparent, false to set opaque.
	 */
	public synchronized void setContoursTransparent(boolean flag)
	{
		// Any failure is caught and printed; the caller cannot tell that transparency was not
		// applied. No property change event is fired for transparency.
		try
		{
			_graphics_interface.setContoursTransparent(flag);
			repaint();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * Set the contour legend visibility.
	 * @param flag True for visible, false for invisible.
	 */
	public synchronized void showContourLegend(boolean flag)
	{
		try
		{
		    // Both arguments are Booleans, so when the requested visibility equals the current
		    // one, PropertyChangeSupport sees equal non-null values and fires no event. A change
		    // from false to true fires CONTOUR_LEGEND_VISIBLE with old false, new true.
		    boolean oldSetting = _graphics_interface.getScalarBarVisibility();
		    _graphics_interface.showScalarBar(flag);
			repaint();
			// The property name depends on the new setting, while the values still carry the real
			// old and new states.
			if (flag)
				_propertySupport.firePropertyChange("CONTOUR_LEGEND_VISIBLE", oldSetting, flag);
			else
				_propertySupport.firePropertyChange("CONTOUR_LEGEND_INVISIBLE", oldSetting, flag);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Use surface for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursSurface() throws AcrException
	{
		_graphics_interface.showContoursSurface();
		repaint();
		// Two events fire: first the drawing style, then CONTOURS_VISIBLE, because choosing a
		// style also makes the contours visible. Their values are always false then true, so both
		// are always delivered. The wireframe and flood variants follow the same order.
		_propertySupport.firePropertyChange("CONTOURS_SURFACE", false, true);
	    _propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}
	/**
	 * Use wireframe for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursWireframe() throws AcrException
	{
		_graphics_interface.showContoursWireframe();
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_WIREFRAME", false, true);
		_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}
	/**
	 * Use flood for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursFlood() throws AcrException
	{
		_graphics_interface.showContoursFlood();
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_FLOOD", false, true);
		_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}


    /**
     * Sets the visibility of the domain's flood contour surface, if there is
     * one.
     * @param flag true for visible, false for invisible.
     * @throws AcrException
     */
      public synchronized void setDomainFloodVisible(boolean flag) throws AcrException {
          _graphics_interface.setDomainFloodVisible(flag);
      }

    /**
     * Is domain flood visible?
     * @return true if it is, false if not.
     * @throws AcrException
     */
      public synchronized boolean isDomainFloodVisible() throws AcrException {
          return _graphics_interface.isDomainFloodOn();
      }


    /**
     * Turn contours visibility on or off.
     *
     * @param flag The new contours visibility setting.
     */
	public synchronized void showContours(boolean flag) throws AcrException
	{
	    getContoursVisibility();
		_graphics_interface.showContours(flag);
		// Unlike showSlices and showVectors, no repaint is requested here.
		if (flag)
		{
			_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
		}
		else
		{
			_propertySupport.firePropertyChange("CONTOURS_INVISIBLE", true, false);
		}
	}
	/**
	 * Set the variable for contours, and calls the updateCursorInfo() method.
	 * @param varname Name of the variable.
	 * @throws AcrException
	 */
	public synchronized void setContourVariable(String varname) throws AcrException
	{
		_graphics_interface.setContourVariable(getDataSet(), varname);
		// The cursor readout must be refreshed after the variable changes so it reports the new
		// variable's values.
		_graphics_interface.updateCursorInfo();
		// The old value is null, so the event fires on every call, even when the same name is set
		// again.
		_propertySupport.firePropertyChange("CONTOURS_VARIABLE", null, varname);
	}
	/**
	 * Sets the variable for contours, and calls the updateCursorInfo() method.
	 * @param v Variable whose name is to be set.
	 * @throws AcrException
	 */
	public synchronized void setContourVariable(Variable v) throws AcrException
	{
		_graphics_interface.setContourVariable(v);
		_graphics_interface.updateCursorInfo();
		// The name is read from v only after the engine call, so a failing engine call fires no
		// event.
		_propertySupport.firePropertyChange("CONTOURS_VARIABLE", null, v.getName());
	}

	/**
	 * Set the color map for contours to grayscale.
	 */
	public synchronized void setContoursGrayscale()
	{
		try
		{
			_graphics_interface.setContoursGrayscale();
			repaint();
			// Old and new are both null, and PropertyChangeSupport only suppresses an event when
			// the values are equal and non-null, so this event fires on every successful call. If
			// the engine call throws, the repaint and the event are both skipped.
			_propertySupport.firePropertyChange("CONTOURS_GRAYSCALE", null, null);
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * Set the custom colormap for contours.
	 * @param cvals Colormap interpolation values.
	 * @param isLog flag for linear(false) or log(true) interpolation.
	 * @param isRainbow the values are rainbow colors(true) or grayscale(false).
	 * @throws AcrException
	 */
	public synchronized void setCustomColorMap(doubleVector cvals,
	                                           boolean isLog, boolean isRainbow)
										throws AcrException
	{
		// Every exception, including AcrException, is caught and printed here, so a caller never
		// receives one despite the throws clause. On failure, no repaint or event follows.
		try {
			_graphics_interface.setCustomColorMap(cvals, isLog, isRainbow);
			repaint();
			_propertySupport.firePropertyChange("CUSTOM_COLORMAP", null, null);
		}
		catch(Exception e) {	e.printStackTrace(); }
	}

	/**
	 * Set the colormap to reverse rainbow.
	 * @param flag True for reverse rainbow, false for rainbow.
	 * @throws AcrException
	 */
	public synchronized void setColorMapToReverseRainbow(boolean flag) throws AcrException
	{
		try {
			// No property change event is fired for reversing the colour map, so listeners that
			// track the CONTOURS_* colour maps are not told of it.
			_graphics_interface.setColorMapToReverseRainbow(flag);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap to reverse grayscale.
	 * @param flag True for reverse grayscale, false for grayscale.
	 * @throws AcrException
	 */
	public synchronized void setColorMapToReverseGrayscale(boolean flag) throws AcrException
	{
		try {
			_graphics_interface.setColorMapToReverseGrayscale(flag);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to rainbow.
	 */
	public synchronized void setContoursRainbow()
	{
		try
		{
			_graphics_interface.setContoursRainbow();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_RAINBOW", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to logarithmic rainbow.
	 */
	public synchronized void setContoursLogRainbow()
	{
		try
		{
			_graphics_interface.setContoursLogRainbow();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_LOG_RAINBOW", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to logarithmic grayscale.
	 */
	public synchronized void setContoursLogGrayscale()
	{
		try
		{
			_graphics_interface.setContoursLogGrayscale();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_LOG_GRAYSCALE", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to a custom colormap.
	 */
	public synchronized void setContoursCustomColorMap()
	{
		try
		{
			_graphics_interface.setContoursCustomColorMap();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_CUSTOM_COLORMAP", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Get the contours values.
	 * @return The contours values as a vector.
	 * @throws AcrException
	 */
	public synchronized doubleVector getContourValues() throws AcrException
	{
		return _graphics_interface.getContourValues();
	}

	/**
	 * Gets the number of contour values/intervals set.
	 * @return number of contours
	 * @throws AcrException
	 */
  	public synchronized int getNumberOfContours() throws AcrException
  	{
      	    return _graphics_interface.getNumberOfContours();
      	}

	/**
	 * Sets the contours equally spaced.
	 * @param numberOfContours
	 * @param min Contour minimum value.
	 * @param max Contour maximum value.
	 * @param doLog Use a log scale or linear scale.
	 * @throws AcrException
	 */
	public synchronized void setContourValues(int numberOfContours,
											double min, double max, int doLog)
						throws AcrException
	{
		// Precondition: the graphics interface must exist. Without it the caller gets an
		// AcrException with a message instead of a NullPointerException, and no repaint or event
		// happens.
		if (_graphics_interface == null)
			throw new AcrException("vBean: setContourValues: graphics_interface not initialized.");
		_graphics_interface.setContourValues(numberOfContours,min,max,doLog);
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_VALUES", null, null);
	}

	/**
	 * Sets the contour values.
	 * @param cvals
	 * @throws AcrException
	 */
	public synchronized void setContourValues(doubleVector cvals)
							throws AcrException
	{
		if (_graphics_interface == null)
			throw new AcrException("vBean: setContourValues: graphics_interface not initialized.");
		_graphics_interface.setContourValues(cvals);
		// The repaint comes before the event, so listeners reading the picture see the new contour
		// values.
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_VALUES", null, null);
	}

	/**
	 * Gets the minimum of the scalar range as seen by the scalar legend.
	 * @return Minimum scalar value.
	 * @throws AcrException
	 */
	public synchronized double getScalarRangeMin() throws AcrException
	{
		return _graphics_interface.getScalarRangeMin();
	}
	/**
	 * Gets maximum scalar value.
	 * @return Maximum value of a scalar field.
	 * @throws AcrException
	 */
	public synchronized double getScalarRangeMax() throws AcrException
	{
		return _graphics_interface.getScalarRangeMax();
	}
	/**
	 * Gets minimum and maximum scalar values in the scalar legend.
	 * @return Array containing the min/max values.
	 * @throws AcrException
	 */
	public synchronized double[] getScalarRangeLocalMinMax() throws AcrException
	{
		return _graphics_interface.getScalarRangeLocalMinMax();
	}
	/**
	 * Get the minimum value for the current scalar variable in the entire
	 * domain. This is not necessarily the same as the scalar minimum in the
	 * scalar legend.
	 * @return Minimum value for the current scalar variable in the entire domain.
	 * @throws AcrException
	 */
	public synchronized double getGlobalScalarRangeMin() throws AcrException
	{
		return _graphics_interface.getGlobalScalarRangeMin();
	}
	/**
	 * Get the maximum value for the current scalar variable in the entire
	 * domain. This is not necessarily the same as the scalar maximum in the
	 * scalar legend.
	 * @return Maximum value for the current scalar in the entire domain.
	 * @throws AcrException
	 */
	public synchronized double getGlobalScalarRangeMax() throws AcrException
	{
		return _graphics_interface.getGlobalScalarRangeMax();
	}
	/**
	 * Set the scalar range
	 * @param fmin
	 * @param fmax
	 */
	public synchronized void setScalarRange(double fmin, double fmax) 
	{
	    try 
	    {
            // Only the range used for the colour legend changes. The global minimum and maximum
            // for the variable are reported separately by getGlobalScalarRangeMin and
            // getGlobalScalarRangeMax.
            _graphics_interface.setScalarRange(fmin, fmax);
            repaint();
            // Null old and new values make this event fire on every successful call, even if the
            // range is unchanged.
            _propertySupport.firePropertyChange("SCALAR_RANGE", null, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * This method is not synchronized, unlike most methods here, so it does not wait for the
	 * bean's lock held by a concurrent update. Engine errors propagate as AcrException.
	 */
	public boolean isScalarColourMapMaximized() throws AcrException {
	    return  _graphics_interface.isColourMapMaximized();

	}

	/**
	 * Not synchronized either. Failures are caught and printed, and no property change event is
	 * fired for this setting.
	 */
	public void setScalarColourMapMaximized(boolean isMaximized) {
	    try {
            _graphics_interface.setColourMapMaximized(isMaximized);
            repaint();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	// B E G I N     V E C T O R     M E T H O D     I N T E R F A C E    //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	/**
	 * Get the max vector length.
	 * @throws AcrException
	 */
	public synchronized double getVectorMax() throws AcrException
	{
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: getVectorMax: graphics_interface not initialized.");
		}
		return _graphics_interface.getVectorMax();
	}

	/**	Set the vector visibility.
	 *  @param flag True for visible, false for invisible.
	 *  @throws AcrException
	 */
	public synchronized void showVectors(boolean flag)
								throws AcrException
	{
		getVectorsVisibility();
		_graphics_interface.showVectors(flag);
		repaint();
		if (flag)
			_propertySupport.firePropertyChange("VECTORS_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("VECTORS_INVISIBLE", true, false);
	}


	/**
	 * Set the vector variables.
	 * @param x_comp X component of the vector field.
	 * @param y_comp Y component of the vector field.
	 * @param z_comp Z component of the vector field.
	 * @throws AcrException
	 */
	public synchronized void setVectorVariables(String x_comp, String y_comp,
											String z_comp)
									throws AcrException
	{
		// Same precondition as setContourValues: without a graphics interface the caller gets an
		// AcrException and nothing is repainted.
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: setVectorVariables: graphics_interface not initialized.");
		}
		_graphics_interface.setVectors(getDataSet(), x_comp, y_comp, z_comp);
		repaint();

		// Streamlines follow the vector field, so their panel is refreshed only after the new
		// vectors are in place. The panel is optional; when none is attached, the refresh is
		// skipped. No property change event is fired for new vector variables.
		if(null != this._streamlinesPanel )
		{
		    _streamlinesPanel.refreshStreamlineProperties();
		}


	}
   	/**
   	 *  Set the vector variables.
	 * @param x_comp X component of the vector field.
	 * @param y_comp Y component of the vector field.
	 * @param z_comp Z component of the vector field.
	 * @throws AcrException
     */
	public synchronized void setVectorVariables(Variable x_comp, Variable y_comp,
											Variable z_comp)
									throws AcrException
	{
	    if (_graphics_interface == null)
	    {
			throw new AcrException(
            "vBean: setVectorVariables: graphics_interface not initialized.");
	    }
	  	
		// The Variable overload passes getDim() to the engine, while the String overload passes
		// getDataSet() so the engine can look the names up. Keep each overload paired with the
		// lookup it uses.
		_graphics_interface.setVectors(getDim(), x_comp, y_comp, z_comp);
		repaint();
	
		if(null != this._streamlinesPanel )
        {
            _streamlinesPanel.refreshStreamlineProperties();
        }
	}

	/**
	 * Set the scale factor for vectors.
	 * @param value Scale factor for vectors.
	 */
	public synchronized void setVectorScaleFactor(double value)
	{
		try
		{
			// A missing graphics interface makes this a silent no-op rather than an error, unlike
			// the getters in this section, which throw AcrException.
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorScaleFactor(value);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the vector arrowhead size.
	 * @param w Width of the arrowhead.
	 * @param h Height of the arrowhead.
	 */
	public synchronized void setVectorArrowHeadSize(double w, double h)
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorArrowHeadSize(w,h);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Get the scale factor for vectors.
	 * @return Scale factor for vectors.
	 * @throws AcrException
	 */
	public synchronized double getVectorScaleFactor() throws AcrException
	{
		// Vector getters throw rather than return a default when the graphics interface is
		// missing, so callers cannot mistake an absent engine for a zero value.
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: getVectorScaleFactor: graphics_interface not initialized.");
		}
		return _graphics_interface.getVectorScaleFactor();
	}

	/**
	 * Set the colors for vectors to grayscale.
	 */
	public synchronized void setVectorGrayscale()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorGrayscale();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to rainbow.
	 */
	public synchronized void setVectorRainbow()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorRainbow();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the colors for vectors to log grayscale.
	 */
	public synchronized void setVectorLogGrayscale()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorLogGrayscale();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to log rainbow.
	 */
	public synchronized void setVectorLogRainbow()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorLogRainbow();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to custom colormap.
	 */
	public synchronized void setVectorCustomColorMap()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorCustomColorMap();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Colour the vectors according to the value of the scalar variable
	 * at that point.
	 */
	public synchronized void setVectorToColorByScalar() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    // Colour mode and scale mode are set by separate calls, so changing one leaves the
		    // other as it was.
		    _graphics_interface.setVectorColorModeToColorByScalar();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Colour the vectors according to the value of the vector parameter at
	 * that point.
	 */
	public synchronized void setVectorToColorByVectorMagnitude() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorColorModeToColorByVector();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Colour the vectors using the foreground color.
	 */
	public synchronized void setVectorColorToForegroundColor() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorColorToForegroundColor();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Scale the vectors according to the value of the vector parameter at
	 * that point.
	 */
	public synchronized void setVectorScaleModeToScaleByVector() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeToScaleByVector();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Scale the vectors according to the value of the scalar variable at that
	 * point.
	 */
	public synchronized void setVectorScaleModeToScaleByScalar() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeToScaleByScalar();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Do not scale the vectors.
	 */
	public synchronized void setVectorScaleModeOff() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeOff();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Set the vector transparency.
	 * @param flag True for transparent vectors, false for opaque vectors.
	 */
	public synchronized void setVectorsTransparent(boolean flag)
	{
		try {
			// There is no null check on the graphics interface here. Without one, the
			// NullPointerException is caught below and printed, so the call quietly does nothing.
			_graphics_interface.setVectorsTransparent(flag);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//        B E G I N     S T R E A M L I N E   M E T H O D S           //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	/**
	 * Default streamline initialization.
	 */
	public synchronized void streamlinesDefaultInit() {
		try {
		    // Failures are printed and swallowed. No repaint follows, so the new defaults appear
		    // on the next redraw.
		    _graphics_interface.streamlinesDefaultInit();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Show or hide the streamlines.
	 * @param flag Show (true) or Hide(false).
	 * @throws AcrException
	 */
	public synchronized void showStreamlines(boolean flag)
								throws AcrException
	{
		getStreamlinesVisibility();
		// The engine state changes before the repaint, and the event fires last, so listeners see
		// the updated picture state.
		_graphics_interface.showStreamlines(flag);
		repaint();
		if (flag)
			_propertySupport.firePropertyChange("STREAMLINES_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("STREAMLINES_INVISIBLE", true, false);
	}

	/**
	 * Add a point for a streamline.
	 * @param x X coordinate.
	 * @param y Y coordinate.
	 * @param z Z coordinate.
	 * @throws AcrException
	 */
	public synchronized void addStreamlinePoint(double x, double y, double z)
								throws AcrException
	{
	    // Unlike the streamline setters, errors here propagate to the caller as AcrException, and
	    // nothing is repainted on failure.
	    _graphics_interface.addStreamlinePoint(x, y, z);
	    repaint();
	}

	/**
	 * Enable a point for a streamline.
	 * @param ind The index of the point to enable.
	 * @throws AcrException
	 */
	public synchronized void enableStreamlinePoint(int ind)
								throws AcrException
	{
	    // The index is passed straight to the engine; this method does no range check of its own.
	    _graphics_interface.enableStreamlinePoint(ind);
	    repaint();
	}

	/**
	 * Disable a point for a streamline.
	 * @param ind The index of the point to disable.
	 * @throws AcrException
	 */
	public synchronized void disableStreamlinePoint(int ind)
								throws AcrException
	{
	    _graphics_interface.disableStreamlinePoint(ind);
	   	repaint();
	}

	/**
	 * Set the streamline tranparency.
	 * @param trans Transparent (true) or opaque (false).
	 */
	public synchronized void setStreamlineTransparent(boolean trans) {
		try {
		    _graphics_interface.setStreamlineTransparent(trans);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Streamline transparent?
	 * @return True (streamlines are transparent) or false (streamlines
	 * are not transparent, i.e., opaque).
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineTransparent() throws AcrException
	{
		return _graphics_interface.isStreamlineTransparent();
	}

	/**
	 * Get the maximum propagation time for streamlines.
	 * @return Maximum propagation time for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineMaximumPropagationTime() throws AcrException
	{
		return _graphics_interface.getStreamlineMaximumPropagationTime();
	}

	/** Set the maximum propagation time.
	 * @param time Maximum propagation time for streamlines.
	 */
	public synchronized void setStreamlineMaximumPropagationTime(double time) {
		try {
			// Streamline setters assume the graphics interface exists. A missing one gives a
			// NullPointerException that is caught and printed, so the setting is silently lost.
			_graphics_interface.setStreamlineMaximumPropagationTime(time);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Use both directions for streamline integration?
	 * @return True if using both directions.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionBoth() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionBoth();
	}

	/**
	 * Use forward direction for streamline integration?
	 * @return True if using forward direction.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionForward() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionForward();
	}

	/**
	 * Use backward direction for streamline integration?
	 * @return True if using backward direction.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionBackward() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionBackward();
	}

	/**
	 * Get the direction for streamlines.
	 * @return The direction for streamlines.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineIntegrationDirection() throws AcrException
	{
		return _graphics_interface.getStreamlineIntegrationDirection();
	}

	/**
	 * Set the direction for streamline integration to be both.
	 */
	public synchronized void setStreamlineIntegrationDirectionBoth() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionBoth();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the direction for streamline integration to be forward.
	 */
	public synchronized void setStreamlineIntegrationDirectionForward() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionForward();
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}

	/**
	 * Set the direction for streamline integration to be backward.
	 */
	public synchronized void setStreamlineIntegrationDirectionBackward() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionBackward();
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Set the terminal speed for streamlines.
	 * @param speed Terminal speed for streamlines.
	 */
	public synchronized void setStreamlineTerminalSpeed(double speed) {
		try {
		    _graphics_interface.setStreamlineTerminalSpeed(speed);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Get the terminal speed for streamlines.
	 * @return Terminal speed for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineTerminalSpeed() throws AcrException
	{
		return _graphics_interface.getStreamlineTerminalSpeed();
	}

	/**
	 * Set the step length for streamlines.
	 * @param len Step length for streamlines.
	 */
	public synchronized void setStreamlineStepLength(double len) {
		try {
		    _graphics_interface.setStreamlineStepLength(len);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Get the step length for streamlines.
	 * @return Step length for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineStepLength() throws AcrException
	{
		return _graphics_interface.getStreamlineStepLength();
	}

	/**
	 * Set the integration step length for streamlines.
	 * @param len Integration step length for streamlines.
	 */
	public synchronized void setStreamlineIntegrationStepLength(double len) {
		try {
		    _graphics_interface.setStreamlineIntegrationStepLength(len);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Get the integration step length for streamlines.
	 * @return Integration step length for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineIntegrationStepLength()
								throws AcrException
	{
		return _graphics_interface.getStreamlineIntegrationStepLength();
	}

	/**
	 * Set the color for streamlines as constant.
	 */
	public synchronized void setStreamlineColorConstant() {
		try {
		    _graphics_interface.setStreamlineColorConstant();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the color for streamlines to a Java Color.
	 * @param col Java Color object.
	 */
	public synchronized void setStreamlineColorConstant(Color col) {
		try {
		    // Three overloads set a constant streamline colour: the engine default, a
		    // java.awt.Color, or separate red, green and blue floats. Each one repaints only if
		    // the engine call succeeds.
		    _graphics_interface.setStreamlineColorConstant(col);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the color for streamlines as three floats.
	 * @param r Red.
	 * @param g Green.
	 * @param b Blue.
	 */
	public synchronized void setStreamlineColorConstant(float r, float g,
	                                                    float b) {
		try {
		    _graphics_interface.setStreamlineColorConstant(r, g, b);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}

	/**
	 * Set the streamline color mode to be by scalar value at this point.
	 */
	public synchronized void setStreamlineColorToColorByScalar(){
		try {
		    _graphics_interface.setStreamlineColorToColorByScalar();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the streamline color mode to be by vector magnitude at this point.
	 */
	public synchronized void setStreamlineColorToColorByVectorMagnitude() {
		try {
		    _graphics_interface.setStreamlineColorToColorByVectorMagnitude();
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

    	/**
	 * Is the streamline color mode constant?
	 * @return True if the streamline color mode is constant.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorConstant() throws AcrException
        {
		return _graphics_interface.isStreamlineColorConstant();
	}

	/**
	 * Is the streamline color mode to be by scalar?
	 * @return True if the mode is color by scalar.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorToColorByScalar() throws AcrException
	{
		return _graphics_interface.isStreamlineColorToColorByScalar();
	}

	/**
	 * Is the streamline color mode to be by vector?
	 * @return True if the mode is color by vector.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorToColorByVectorMagnitude()
								throws AcrException
	{
		return _graphics_interface.isStreamlineColorToColorByVectorMagnitude();
	}

	/**
	 * Get the streamline color mode.
	 * @return Color mode settings.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineColorMode() throws AcrException
	{
		// Returns the engine's colour-mode code. The boolean queries above give the same
		// information one mode at a time.
		return _graphics_interface.getStreamlineColorMode();
	}


	/** Set the mode for the source of streamline initial starting points to
	 * seed points.
	 */
	public synchronized void setStreamlineModeSeedPoints() {
		try {
		    _graphics_interface.setStreamlineModeSeedPoints();
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}
	/** Set the mode for the source of streamline initial starting points to a
	 * rake.
	 */
	public synchronized void setStreamlineModeRake() {
		try {
		    _graphics_interface.setStreamlineModeRake();
			repaint();
		}
		catch(Exception e) { 	e.printStackTrace();    }
	}
	/**
	 * Initial streamline starting points generated from seed points?
	 * @return True if initial points are defined by seed points.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineModeSeedPoints() throws AcrException
	{
		return _graphics_interface.isStreamlineModeSeedPoints();
	}

	/**
	 * Initial streamline starting points generated from a rake?
	 * @return True if initial points are defined by a rake.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineModeRake() throws AcrException
	{
		return _graphics_interface.isStreamlineModeRake();
	}

	/**
	 * Get the streamline source mode.
	 * @return Source mode for streamlines.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineModeSource() throws AcrException
	{
		// Returns the engine's source-mode code. Its values are defined by the engine, not by this
		// bean.
		return _graphics_interface.getStreamlineModeSource();
	}

	/**
	 * Sets the streamline rake.
	 * @param num_seeds Number of seeds.
	 * @param x1 X1 coordinate.
	 * @param y1 Y1 coordinate.
	 * @param z1 Z1 coordinate.
	 * @param x2 X2 coordinate.
	 * @param y2 Y2 coordinate.
	 * @param z2 Z2 coordinate.
	 */
	public synchronized void setStreamlineRake(int num_seeds,
	                                           double x1, double y1, double z1,
										       double x2, double y2, double z2) {
		try {
		    // The rake is given by two end points and a seed count. The values go to the engine
		    // unchecked, so a zero or negative seed count is handled, or rejected, only there.
		    _graphics_interface.setStreamlineRake(
							num_seeds, x1,y1,z1, x2,y2,z2);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}


	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//        E N D     S T R E A M L I N E   M E T H O D S               //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////


    // Visualization Control Methods
    public synchronized void setStreamlineScalarRange(float min, float max) {
	// Failures from the graphics interface are printed and swallowed, so the caller gets no
	// exception. repaint is skipped because it follows the failing call. The other streamline
	// setters behave the same way.
	try {
	    _graphics_interface.setStreamlineScalarRange(min, max);
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineRainbow() {
	try {
	    _graphics_interface.setStreamlineRainbow();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineGrayscale() {
	try {
	    _graphics_interface.setStreamlineGrayscale();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineLogRainbow() {
	try {
	    _graphics_interface.setStreamlineLogRainbow();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineLogGrayscale() {
	try {
	    _graphics_interface.setStreamlineLogGrayscale();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineCustomColorMap() {
	try {
	    _graphics_interface.setStreamlineCustomColorMap();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void showMesh(boolean visible) throws AcrException {
      this.getMeshVisibility();
      _graphics_interface.showMesh(visible);
      this.repaint();
      if (visible) {
        // The fixed old/new pair always differs, so an event is sent on every call, even if the
        // mesh was already in that state.
        _propertySupport.firePropertyChange("MESH_VISIBLE", false, true);
      } else {
        _propertySupport.firePropertyChange("MESH_INVISIBLE", true, false);
      }
    }
    
    public synchronized void makeMeshTransparent(boolean transp) throws AcrException {
      _graphics_interface.makeMeshTransparent(transp);
    }
    
    public synchronized void showOutline(boolean visible) throws AcrException {
      // This is read before showOutline so the event can carry the old state.
      boolean prev_vis = this.getOutlineVisibility();
      _graphics_interface.showOutline(visible);
      this.repaint();
      if (visible) {
        // Boolean firePropertyChange sends nothing when prev_vis equals visible. The property name
        // follows the new state.
        _propertySupport.firePropertyChange("OUTLINE_VISIBLE", prev_vis, visible);
      } else {
        _propertySupport.firePropertyChange("OUTLINE_INVISIBLE", prev_vis, visible);
      }
    }
    
    public synchronized void showRuler(boolean visible) throws AcrException {
      boolean prev_vis = this.getRulerVisibility();
      _graphics_interface.showRuler(visible);
      this.repaint();
      if (visible) {
        _propertySupport.firePropertyChange("RULER_VISIBLE", prev_vis, visible);
      } else {
        _propertySupport.firePropertyChange("RULER_INVISIBLE", prev_vis, visible);
      }
    }
    
    // Regions Methods
    public synchronized void showRegions(boolean visible) throws AcrException {
      this.getRegionsVisibility();
      _graphics_interface.setRegionsVisibility(visible);
      // when the regions are turned on, reselect the last selected region
      if (visible && (_selectedRegionIndex > -1) && (_selectedRegionIndex < this.getNumberOfRegions())) {
        _graphics_interface.selectRegionByIndex(_selectedRegionIndex);
        if (null != _selectRegionsPanel) {
          _selectRegionsPanel.updateRegionsVisibility();
          }
        }
      this.repaint();

      if (null != _selectRegionsPanel) {
        _selectRegionsPanel.updateRegionsVisibility();
        }

      if (visible) {
        // Fixed old/new pairs make these events fire on every call, whatever the previous
        // visibility was.
        _propertySupport.firePropertyChange("REGION_VISIBLE", false, true);
      } else {
        _propertySupport.firePropertyChange("REGION_INVISIBLE", true, false);
      }
    }
    
    public synchronized void showRegion(boolean visible, int region) throws AcrException {
      this.getRegionsVisibility();
      _graphics_interface.setRegionVisibility(visible, region);
      this.repaint();
    }
    
    public synchronized void showRegion(boolean visible, String region) throws AcrException {
        // getRegionIndex returns a negative value for an unknown name. Each name-based overload
        // turns that into an AcrException before reaching the graphics interface.
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	showRegion(visible, i);
    }
    
    public synchronized void showRegionWireFrame(boolean wireframeIsVisible, int region) throws AcrException {
      _graphics_interface.showRegionWireFrame(wireframeIsVisible, region);
      this.repaint();
    }
    
    public synchronized void showRegionWireFrame(boolean wireframeIsVisible, String region) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	showRegionWireFrame(wireframeIsVisible, i);
    }
    
    public synchronized boolean getRegionVisibility(int region) throws AcrException {
      return _graphics_interface.getRegionVisibility(region);
    }

    public synchronized Color getRegionColor(int region) throws AcrException {
      return _graphics_interface.getRegionColor(region);
    }
    
    public synchronized Color getRegionColor(String region) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	return _graphics_interface.getRegionColor(i);
    }

    /*
     * Set the color of a particular region.
     * @param region Region index as an int where first region's index is 0
     */
    public synchronized void setRegionColor(int region, Color col) throws AcrException {
      _graphics_interface.setRegionColor(region, col);
    }
    
    public synchronized void setRegionColor(String region, Color col) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	_graphics_interface.setRegionColor(i, col);
    }
    
    public synchronized void makeRegionTransparent(int region, boolean transp) throws AcrException {
      _graphics_interface.makeRegionTransparent(region, transp);
    }
    
    public synchronized void makeRegionTransparent(String region, boolean transp) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
        _graphics_interface.makeRegionTransparent(i, transp);
    }
    
    public synchronized void makeAllRegionsTransparent(boolean transp) throws AcrException {
      _graphics_interface.makeAllRegionsTransparent(transp);
    }
    
    public synchronized void makeRegionTransparent(int region, float transp) throws AcrException {
      _graphics_interface.makeRegionTransparent(region, transp);
    }
    
    public synchronized void makeRegionTransparent(String region, float transp) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
        _graphics_interface.makeRegionTransparent(i, transp);
    }

    
    public synchronized void makeAllRegionsTransparent(float transp) throws AcrException {
      _graphics_interface.makeAllRegionsTransparent(transp);
    }

    /*
     * Get the DataSet object associated with the gridfile loaded.
     */
    public synchronized DataSet getDataSet() throws AcrException {
	if( _dataset != null)
	{
	    return _dataset;
	}
	else
	{
            throw new AcrException("vBean: ERROR: getDataSet: Dataset NOT loaded.");
	}
    }

    public synchronized boolean existDataSet() {
      return (_dataset != null);
    }

    /*
     * Get the dimension of the mesh -- 2D/3D.
     */
    public synchronized int getDim() throws AcrException
    {
	if( _dataset != null) {
	    return _dataset.getDim();
        } else {
            throw new AcrException("vBean: ERROR: getDim: Dataset NOT loaded.");
        }
    }

    /*
     * Get the number of regions defined for the mesh.
     */
    public synchronized int getNumberOfRegions() throws AcrException {
        // This goes through getDataSet, so a missing grid throws AcrException before the dataset
        // is used.
        return this.getDataSet().getNumberOfRegions();
    }

    /*
     * Get a region's name
     * @param index Integer the region index (0-based)
     */
    public synchronized String getRegionName(int index) throws AcrException {
        return this.getDataSet().getRegion(index).getName();
    }

    /*
     * Get list of all locate-ids defined for the mesh.
     */
    public synchronized String[] getLocateIDs() throws AcrException {
        return getDataSet().getLocateIDs();
    }

    /*
     * Get list of locate-ids defined for a 
     * a unstructured mesh: PAIR, WINDOW
     */
    public synchronized String[] getLocateIDs_B()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_B: Mesh NOT loaded.");
      }
      // The null check above comes first so that a missing mesh is reported as AcrErrorException
      // rather than the plain AcrException that isStructured would throw. Structured meshes get
      // the wider _S list instead.
      if (this.isStructured()) {
          return this.getLocateIDs_S();
          }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();
      String str;

      // count
      for (int i = 0; i < max; i++) {
          // This pass only sizes the array, and the second pass fills it. Both must apply exactly
          // the same prefix tests, or the fill would overrun or leave null slots.
          str = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // Type names are matched by prefix after upper-casing. Names come out in region-index
          // order.
          if ((str.startsWith("PAIR")) || (str.startsWith("WINDOW"))){
              num++;
          }
      }
      // Having no matching region is signalled by AcrInfoException, not by an empty array. The _S
      // and _M lists do the same, while _SO returns null.
      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_B: No such regions");
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          str = tmp_region.getTypeAsString().toUpperCase();
          if ((str.startsWith("PAIR")) || (str.startsWith("WINDOW"))){
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * a structured mesh: Pair, Window, List, Stations
     */
    public synchronized String[] getLocateIDs_S()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_S: Mesh NOT loaded.");
          }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();

      // count
      for (int i = 0; i < max; i++) {
          String tmp = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // STAT is a prefix, so any type name beginning with it matches. The count chain here and
          // the fill chain below must list the same prefixes.
          if (tmp.startsWith("PAIR")) {
            num++;
          } else if (tmp.startsWith("WINDOW")) {
            num++;
          } else if (tmp.startsWith("LIST")) {
            num++;
          } else if (tmp.startsWith("STAT")) {
            num++;
          }
      }

      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_S: No such regions");
        }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          String tmp = tmp_region.getTypeAsString().toUpperCase();
          if (tmp.startsWith("PAIR")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("WINDOW")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("LIST")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("STAT")) {
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * a structured mesh: Window, List, Stations
     */
    public synchronized String[] getLocateIDs_SO() 
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_SO: Mesh NOT loaded.");
      }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();

      // count
      for (int i = 0; i < max; i++) {
          String tmp = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          if (tmp.startsWith("WINDOW")) {
            num++;
          } else if (tmp.startsWith("LIST")) {
            num++;
          } else if (tmp.startsWith("STAT")) {
            num++;
          }
      }

      if (0 == num) {
        // Unlike the other locate-id lists, having no match yields null instead of an exception,
        // so callers must check for it.
        return null;
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          String tmp = tmp_region.getTypeAsString().toUpperCase();
          if (tmp.startsWith("WINDOW")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("LIST")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("STAT")) {
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * mesh: MATCHING, CORRESPONDING
     */
    public synchronized String[] getLocateIDs_M()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_B: Mesh NOT loaded.");
      }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();
      String str;

      // count
      for (int i = 0; i < max; i++) {
          str = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // MATC and CORR are prefixes tested against the upper-cased type name.
          if ((str.startsWith("MATC")) || (str.startsWith("CORR"))) {
              num++;
          }
      }
      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_M: No such regions");
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          str = tmp_region.getTypeAsString().toUpperCase();
          if ((str.startsWith("MATC")) || (str.startsWith("CORR"))){
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

    /*
     * Get list of directions for locate-ids defined for a mesh.
     */
    public synchronized String[] getDirectionStrings(String regionName) throws AcrException {
      if (null == _dataset) {
          throw new AcrException("vBean: ERROR: getDirectionStrings: Mesh NOT loaded.");
      }
      if ((null == regionName) || ("" == regionName)) {
        throw new AcrException("vBean: ERROR: getDirectionStrings: No such region: " + regionName);
      }
      return _dataset.getDirectionStrings(regionName);
    }

    /*
     * Select a region (by index) to be active for display/other operations.
     */
    public synchronized int selectRegion(int regionIndex) throws AcrException {
      // This resolves the index to a name and goes through the named path, so validation, the
      // panel update and event firing are shared.
      return this.selectRegion(_dataset.getRegion(regionIndex).getName());
      }

    /*
     * Method for selecting a region from the panels, where a property change is fired
     * for SELECTED_REGION, and a synchronized change occurs for all the registered views.
     */
    public synchronized int selectRegion(String regionName) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // make sure the select regions panel is not null
      if (null == _selectRegionsPanel) {
        // The next line dereferences _selectRegionsPanel, so the panel made here must be stored
        // in it.
        _selectRegionsPanel = this.makeSelectRegionsPanel();
        _selectRegionsPanel.initPage();
      }
      _selectRegionsPanel.setSelectedRegion(regionName);
      // With a null old value, PropertyChangeSupport always fires, even if the same region is
      // selected again.
      _propertySupport.firePropertyChange("SELECTED_REGION", null, regionName);
      return regionIndex;
    }
    
    /*
     * Method for selecting a region (by name) from the given panel. The panel
     * is passed as the old value of the property change, and the select
     * regions panel is not updated here.
     */
    public synchronized int selectRegion0(String regionName, SelectRegionsPanel panel) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // Passing a null panel makes the event fire unconditionally, as in selectRegion(String).
      _propertySupport.firePropertyChange("SELECTED_REGION", panel, regionName);
      return regionIndex;
    }
    
    /*
     * Method for selecting a region (by name), when an "anonymous" source is passed
     * with it, which will lead to a broadcast to the parties.
     */
    public synchronized int selectRegion(String regionName, Object source) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // make sure the select regions panel is not null
      if (null == _selectRegionsPanel) {
        _selectRegionsPanel = this.makeSelectRegionsPanel();
        _selectRegionsPanel.initPage();
      }
      _selectRegionsPanel.setSelectedRegion(regionName);
      // PropertyChangeSupport suppresses the event when source and regionName are both non-null
      // and equal, for example when the name string itself is passed as source.
      _propertySupport.firePropertyChange("SELECTED_REGION", source, regionName);
      return regionIndex;
    }

    // The core selection of the region
    private int selectRegion0a(String regionName) throws AcrException {
      // check if the dataset is not loaded
      if(_dataset == null) {
          // This method takes no lock itself. It is only called from the synchronized selectRegion
          // methods, which already hold this bean's monitor, and the nested synchronized calls
          // re-enter that same monitor.
          throw new AcrException("No grid is loaded to do this operation.");
      }
      if ((null == regionName) || ("" == regionName)) {
        throw new AcrException("No such region: " + regionName);
      }
      int regionIndex = _dataset.getRegionIndex(regionName);
      if (0 > regionIndex) {
        throw new AcrException("Region " + regionName + " does not exist.");
      }
      // The checks above run before any field changes, so a failed lookup leaves the previous
      // selection intact. Both fields are set before showRegions(true) below, because showRegions
      // reselects by _selectedRegionIndex.
      _selectedRegionName = regionName;
      _selectedRegionIndex = regionIndex;
      _graphics_interface.selectRegionByIndex(regionIndex);

      // we must also send this information to the region page of the cursor3DPanel
      _cursor3DPanel.initPageSelectRegion(_dataset.getRegion(_selectedRegionIndex));
      
      // This is always called with true here, so selecting a region also turns all regions on and
      // fires REGION_VISIBLE.
      this.showRegions(true);
      return regionIndex;
    }

    /*
     * Get index of the current active-region.
     */
    public synchronized int getSelectedRegionFromRegionsPanel() throws AcrException
    {
	return (this.getSelectedRegionIndex());
    }

    /*
     * Delete the selected region: from the view and the dataset, and from the panels that list
     * the regions. REGION_DELETED carries its name as the old value, and then the region now at
     * its index (or the last one) is selected; with none left, nothing is selected.
     */
    public synchronized void deleteSelectedRegion() throws AcrException {
      if (null == _dataset) {
        throw new AcrException("No grid is loaded to do this operation.");
      }
      int index = _selectedRegionIndex;
      String name = _dataset.getRegion(index).getName();
      // The view goes first, by index, as addRegionToPanel put the region there; the dataset then
      // drops it by name, so both lists shift the regions after it down one index.
      _graphics_interface.deleteGraphicsRegion(index);
      _dataset.deleteRegion(name);
      _selectedRegionIndex = -1;
      _selectedRegionName = null;
      _isRegionsModified = true;
      initLoadRegion();
      _propertySupport.firePropertyChange("REGION_DELETED", name, null);

      int remaining = _dataset.getNumberOfRegions();
      if (remaining > 0) {
        this.selectRegion(Math.min(index, remaining - 1));
      } else {
        if (null != _cursor3DPanel) {
          _cursor3DPanel.initPageSelectRegion(null);
        }
        this.repaint();
      }
    }

    /*
     * Get the ACR type of a region as String.
     */
    public synchronized String getRegionTypeAsString(String regionName) throws AcrException {
        if(_dataset == null) {
          throw new AcrException("No grid is loaded to do this operation.");
        }
        if ((null == regionName) || ("" == regionName)) {
          throw new AcrException("No such region: " + regionName);
        }
        int regionIndex = _dataset.getRegionIndex(regionName);
        if (0 > regionIndex) {
          throw new AcrException("Region " + regionName + " does not exist.");
        }
        return this.getRegionTypeAsString(regionIndex);
    }

    /*
     * Get the ACR type of a region as String.
     */
    public synchronized String getRegionTypeAsString(int regionIndex) throws AcrException {
        if(_dataset == null) {
          throw new AcrException("No grid is loaded to do this operation.");
        }
        // Only the lower bound is checked here. An index past the last region is left to
        // getRegion.
        if (0 > regionIndex) {
          throw new AcrException("Region " + regionIndex + " does not exist.");
        }
	return _dataset.getRegion(regionIndex).getTypeAsString();
    }

    /*
     * Unsynchronized access to the selected region index.
     */
    private int getSelectedRegionIndex2() {
        return _selectedRegionIndex;
    }

    /*
     * Get the index of the region selected for display/processing.
     * @return Return the selected region index. -1 for no such region.
     */
    public synchronized int getSelectedRegionIndex() throws AcrException {
        return _selectedRegionIndex;
    }

    /*
     * Get the name of the selected region.
     * @return Return the selected region name.
     * @exception AcrException if no region is selected
     */
    public synchronized String getSelectedRegionName() throws AcrException {
        // The index and the name are only set together in selectRegion0a, so a non-negative index
        // means the name is set too.
        if (0 > _selectedRegionIndex) {
          throw new AcrException("No regions selected");
        }
        return _selectedRegionName;
    }

    /*
     * Get the total number of archives for the currently loaded dataset.
     */
    public synchronized int getNumberOfArchives() throws AcrException {
        return this.getDataSet().getNumberOfArchives();
    }

    /*
     * Get the list of all variables for the grid.
     * No multiple dataset support.
     */
    public synchronized Variable[] getVariableList() throws AcrException {
        return getDataSet().getVariableList();
    }

    /*
     * Get a set of variable names for the index range.
     */
    public synchronized String[] getVariableList(int indexFirst, int indexLast) throws AcrException {
        return getDataSet().getVariableList(indexFirst, indexLast);
    }

    /*
     * Remove the archive at the given index.
     */
    public synchronized void removeArchive(int index) throws AcrException {
        this.getDataSet().removeArchive(index);
    }

    /*
     * Test if the loaded grid is structured or not
     * @return true/false as appropriate
     */
    public synchronized boolean isStructured() throws AcrException {
        if(_dataset != null)
        {
            return _dataset.isStructured();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Test if the loaded grid is UNstructured or not
     * @return true/false as appropriate
     */
    public synchronized boolean isUnstructured() throws AcrException 
    {
        if(_dataset != null)
        {
            return _dataset.isUnstructured();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Test if a grid is loaded.
     * @return true if loaded; throws otherwise
     */
    public synchronized boolean isInitialized() throws AcrException {
      // This never returns false. A missing grid is reported by exception, so the method works as
      // a precondition check.
      if(_dataset != null) {
        return true;
      } else {
        throw new AcrException("No grid is loaded to do this operation.");
      }
    }

    /*
     * Function to check if the loaded grid is hybrid.
     * @return Bool as appropriate. True, if the grid is hybrid. 
     */
    public synchronized boolean isHybrid() throws AcrException {
        if(_dataset != null) {
          return _dataset.isHybrid();
        } else {
          throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Returns true if the grid has been modified.
     * False if the grid has not been initialized, or has been
     * initialized, but no changes have been made.
     * @return boolean true if modified, eles false.
     */
    public synchronized boolean isGridModified() throws AcrException
    {
        // Without a grid this returns false instead of throwing, unlike most queries here.
        if(_dataset == null)
          return false;
        return _isModified;
    }

    /*
     * Returns true if the regions have been modified.
     * False if the grid has not been initialized, or has been
     * initialized, but no changes have been made to the regions.
     * @return boolean true if modified, eles false.
     */
    public synchronized boolean isRegionsModified() throws AcrException
    {
        if(_dataset == null)
          return false;
        // With no regions, false is returned even if a flag is set. Otherwise a grid modification
        // also counts as a region modification.
        if (_dataset.getNumberOfRegions() < 1)
          return false;
        return (_isModified || _isRegionsModified);
    }

    /*
     * Check if the grid-file uses split or non-split boundary 
     * cartesian-coord data.
     * @return True, if the grid-file contains split-cartesian coords.
     */

    public synchronized boolean isSplitConnectivity() throws AcrException
    {
        if(_dataset != null)
        {
            return _dataset.isSplit();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Get the grid command corresponding to the grid-file as a string. 
     * The grid-title must be supplied.
     * @param gridTitle String. The title-of-case to be included within quotes
     * @return grid command as a string.
     */
    public synchronized String getGridCommand(String gridTitle) throws AcrException
    {
        // The title is checked before the grid, so a null title is reported even when no grid is
        // loaded.
        if(gridTitle == null)
        {
            throw new AcrException("Dataset title not supplied.");
        }
        if(_dataset != null)
        {
            return _dataset.getGridCommand(gridTitle);
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }
    /*
     * Get the coordinate command corresponding to the grid-file as 
     * a string. The grid-title to be supplied.
     * @param gridTitle String. gridTitle.
     * @return coordinate command as a string.
     */
    public synchronized String getCoordinateCommand(String gridTitle) 
                                        throws AcrException
    {
        if(gridTitle == null)
        {
            throw new AcrException("Dataset title not supplied.");
        }
        if(_dataset != null)
        {
            return _dataset.getCoordinateCommand(gridTitle);
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /* 
     * Returns the Locate Command for the specified region
     * @param region Region the region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(Region region) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(region);
    }
     
    /* 
     * Returns the Locate Command for the specified region
     * @param idx the index or number of the region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(int idx) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(idx);
    }
 
    /* 
     * Returns the Locate Command for the specified region
     * @param regionName String name of region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(String regionName) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(regionName);
    }
 
    /* 
     * Returns the Locate Commands for all of the regions
     * @return Array of locate commands as Strings
     */
    public synchronized String[] getAllLocateCommands() 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getAllLocateCommands();
    }
 

    /*
     * Get the title of the loaded grid. 
     * Title is defined in the grid-file for the loaded case
     * @return Return the title of the grid-case.
     */
    public synchronized String getCaseName() throws AcrException
    {
        if(_dataset != null)
        {
            return _dataset.getTitle();
        }
        else
        {
            throw new AcrException("Dataset NOT loaded.");
        }
    }
    
    /*
     * Set the title of the loaded grid.
     * @param title, the new title
     */
    public synchronized void setCaseName(String title) throws AcrException
    {
        if(_dataset != null)
        {
            _dataset.setTitle(title);
        }
        else
        {
            throw new AcrException("Dataset NOT loaded.");
        }
    }

    public synchronized boolean isModified()  throws AcrException
    {
        // This reads the flag without checking whether a grid is loaded.
        return (_isModified);
    }

  /*
   * Resolve the name for a region from the supplied names;
   * without a name, one is generated from the region count.
   */
  public synchronized String getRegionName(Vector vnames)
    throws RegionException {
    String name = null;
    // Exactly one name is used as it is. With no name, one is generated from the current region
    // count, so 5 regions gives "-LOC5". Two or more names throw RegionException.
    if (1 == vnames.size()) {
      name = (String) vnames.elementAt(0);
    } else if (0 == vnames.size()) {
      int num = _dataset.getNumberOfRegions();
      name = "-LOC" + num;
    } else {
      throw new RegionException("Multiple Names defined for region.",
                                               true);
    }
    return name;
  }

  /*
   * Fills sphere as double[3]={r,theta,phi}, angles in degrees
   * @param origin As double[3]
   * @param cart As double[3]
   */
  public static void CartesianToSpherical(double[] sphere,
                                          double[] origin,
                                          double[] cart)
    throws AcrException
  {
    // Place ray in coordinates as if origin is 0,0,0
    double x = cart[0]-origin[0];
    // All three arrays are accessed at indices 0 to 2, so each needs a length of at least 3.
    double y = cart[1]-origin[1];
    double z = cart[2]-origin[2];
    // Get r,theta,phi
    double r, theta, phi;
    // When cart equals origin, r is 0 and atan2(0,0) gives 0, so both angles come out as 0.
    r = Math.sqrt(x*x + y*y + z*z);

double r2 = Math.sqrt(x*x + y*y);

    theta = Math.atan2(y,x);
    theta = Math.toDegrees(theta);

    // phi is the elevation above the xy-plane, not the angle from the z axis. Because atan2 takes
    // the planar distance r2, phi stays in [-90, 90] degrees before the shift below. Example: cart
    // (1,0,-1) at origin (0,0,0) gives r2 = 1 and phi = -45.
    phi = Math.atan2(z,r2);
    phi = Math.toDegrees(phi);

    // Keep angles in the range [0-360)
    if (theta < 0) {
      // atan2 yields (-180, 180], so adding 360 once is enough to land in [0, 360). Example: cart
      // (0,-1,0) at origin (0,0,0) gives -90, stored as 270.
      theta += 360;
      }
    if (phi < 0) {
      // Negative elevations wrap to the top of the range, so the example's -45 is stored as 315.
      // Results therefore lie in [0, 90] or [270, 360), never strictly between 90 and 270.
      phi += 360;
      }
    sphere[0] = r;
    sphere[1] = theta;
    sphere[2] = phi;
  }


//------------------------------------------------------------------------

    static public void SphericalToCartesian(double[] xyz,
                                            double[] origin,
                                            double[] rpz) throws AcrException
    {

        // rpz holds radius, azimuth in degrees around the z axis, and elevation in degrees above
        // the xy-plane; the result is shifted by origin and written into xyz. All three arrays
        // need at least three elements. For example, r=2, a=0, z=60 gives rcos=1, so xyz is origin
        // plus (1, 0, 1.732).
        double r = rpz[0];
        double a = Math.toRadians(rpz[1]);
        double z = Math.toRadians(rpz[2]);
        // rcos is the radius projected onto the xy-plane. It is split between x and y by the
        // azimuth, while z takes the elevation part r*sin(z).
        double rcos = r * Math.cos(z);
        xyz[0] = rcos * Math.cos(a) + origin[0];
        xyz[1] = rcos * Math.sin(a) + origin[1];
        xyz[2] = r * Math.sin(z) + origin[2];
    }

//------------------------------------------------------------------------

    public synchronized void repaint()
    {
        // Repaint failures are printed and not thrown, so callers continue after a failed redraw.
        try
        {
            _graphics_interface.repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public synchronized String toString()
    {
        return "VISUALIZER_BEAN";
    }

//------------------------------------------------------------------------

    private void initLoadMesh() throws AcrException
    {
        // With no project name the dataset title falls back to "Visualizer".
        String project = Main.getProjectName();
        if (null == project)
            _dataset.setTitle("Visualizer");
        else
            _dataset.setTitle(project);

        // The region dialog is created on the first mesh load and only reinitialised on later
        // loads.
        if (null == _createNewRegionDialog)
            _createNewRegionDialog = makeCreateNewRegionDialog();
        else
            _createNewRegionDialog.init();

        if (null != _selectRegionsPanel)
        {
            _selectRegionsPanel.initPage();
        }

        // These three are used without a null check, unlike the lazily created panels below. They
        // must already exist before a mesh is loaded.
        _cursor3DPanel.initPage();
        _scaleDialog.initPage();
        _rotateDialog.initPage();

        if (null != _slicesPanel)
        {
            // A new mesh detaches the slices panel from the graphics interface. Only
            // initLoadArchive reattaches it, so slices stay inactive until an archive is loaded.
            _slicesPanel.setManager(null);
            _slicesPanel.initSlicesPanelRegions();
        }

        // A dimension of 2 selects the 2D camera. Any other value gets the 3D camera.
        if (getDim() == 2)
            _cameraPanel.set2D();
        else
            _cameraPanel.set3D();

        if (null != _contoursPanel)
            _contoursPanel.initPage();

        if (null != _customColorMapDialog)
            _customColorMapDialog.initPage();

        if (null != _vectorsPanel)
            _vectorsPanel.initPage();

        // Here the streamlines panel is reset with initPage0. The full initPage runs only once an
        // archive is loaded.
        if (null != _streamlinesPanel)
            _streamlinesPanel.initPage0();

        _geometryPanelManager.setGeometryPanelDefaults();
    }

//------------------------------------------------------------------------

    private void initLoadRegion()
    {
        // Loading regions creates the region selection panel on first use. Unlike
        // showSelectRegionsPanel, it reinitialises the panel on every load.
        if (null == _selectRegionsPanel)
        {
            _selectRegionsPanel = makeSelectRegionsPanel();
        }
        _selectRegionsPanel.initPage();

        if (null != _slicesPanel)
        {
            _slicesPanel.initSlicesPanelRegions();
        }
    }

//------------------------------------------------------------------------

    private void initLoadArchive()
    {
        try
        {
            // All archive-dependent panels are created first and initialised afterwards. Any
            // exception is printed and swallowed, so everything after the failing step is skipped,
            // including the archive-loaded notifications at the end.
            if (null == _contoursPanel)
            {
                _contoursPanel = makeContoursPanel();
            }
            if (null == _customColorMapDialog)
            {
                _customColorMapDialog = makeCustomColorMapDialog();
            }
            if (null == _vectorsPanel)
            {
                _vectorsPanel = makeVectorsPanel();
            }
            if (null == _streamlinesPanel)
            {
                _streamlinesPanel = makeStreamlinesPanel();
            }
            if (null == _slicesPanel)
            {
                _slicesPanel = makeSlicesPanel();
            }

            _contoursPanel.initPage();
            _customColorMapDialog.initPage();
            _vectorsPanel.initPage();
            _streamlinesPanel.initPage();
            _slicesPanel.initPage();
            // This is the only shown place where the slices panel is attached to the graphics
            // interface after a mesh load has detached it.
            _slicesPanel.setManager(_graphics_interface);

            // The graphics interface and cursor panel are told about the archive only after every
            // panel has been initialised.
            _graphics_interface.setArchiveLoaded();
            _cursor3DPanel.setArchiveLoaded();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void showCompactLoadDatasetDialog(int mode)
    {
        if (null == _compactLoadDatasetDialog)
        {
            _compactLoadDatasetDialog = makeCompactLoadDatasetDialog();
        }

        // Mode 0 shows the solution file page and mode 1 the regions file page. Any other mode
        // still creates the dialog but shows nothing.
        switch (mode)
        {

        case 0:
            _compactLoadDatasetDialog.showLoadSolutionFile();
            break;
        case 1:
            _compactLoadDatasetDialog.showLoadRegionsFile();
            break;
        default:
            break;

        }
    }

//------------------------------------------------------------------------

    public synchronized void showLoadDatasetDialog()
    {
        createLoadDatasetDialog();
        _loadDatasetDialog.show();
    }

//------------------------------------------------------------------------

    /**
     * Create LoadDatasetDialog on demand.
     */
    private void createLoadDatasetDialog()
    {
        if (null == _loadDatasetDialog)
        {
            _loadDatasetDialog = makeLoadDatasetDialog();
        }
    }

//------------------------------------------------------------------------

    public synchronized void showCreateNewRegionDialog()
    {
        if (null == _dataset) return;

        if (null == _createNewRegionDialog)
        {
            _createNewRegionDialog = makeCreateNewRegionDialog();
        }
        _createNewRegionDialog.init();
        _createNewRegionDialog.show();
    }

//------------------------------------------------------------------------

    public synchronized void showCameraPanel()
    {
        _cameraPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showSelectRegionsPanel()
    {
        try
        { // check getNumberOfRegions works
            // The panel opens only when the region count can be read and is at least 1. Otherwise
            // the call returns silently.
            int nregions = getNumberOfRegions();
            if (nregions < 1) return;
        } catch (AcrException e)
        {
            return;
        }

        if (null == _selectRegionsPanel)
        {
            _selectRegionsPanel = makeSelectRegionsPanel();
            // initPage runs only when the panel is first created. Later shows keep the page state
            // as it is until a region load reinitialises it.
            _selectRegionsPanel.initPage();
        }
        _selectRegionsPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showContoursPanel()
    {
        // Archive-dependent panels stay closed until an archive is loaded. The call then returns
        // without any message.
        if (!_archiveLoaded) return;

        if (null == _contoursPanel)
        {
            _contoursPanel = makeContoursPanel();
            _contoursPanel.initPage();
        }
        _contoursPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showTextPanel()
    {
        if (null == _textDialog)
        {
            _textDialog = makeTextDialog();
        }
        _textDialog.show();
    }

//------------------------------------------------------------------------

    public synchronized void showPlayBackDialog()
    {
        System.err.println("Recording/Playback not implemented.");
    }

//------------------------------------------------------------------------

    public synchronized void showThresholdPanel()
    {
        if (null == _thresholdDialog)
        {
            _thresholdDialog = makeThresholdDialog();
        }
        _thresholdDialog.show();
    }

//------------------------------------------------------------------------

    public synchronized void showCustomColorMapDialog()
    {
        if (!_archiveLoaded) return;

        if (null == _customColorMapDialog)
        {
            _customColorMapDialog = makeCustomColorMapDialog();
            _customColorMapDialog.initPage();
        }
        _customColorMapDialog.show();
    }

//------------------------------------------------------------------------

    public synchronized void showVectorsPanel()
    {
        if (!_archiveLoaded) return;

        if (null == _vectorsPanel)
        {
            _vectorsPanel = makeVectorsPanel();
            _vectorsPanel.initPage();
        }
        _vectorsPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showStreamlinesPanel()
    {
        if (!_archiveLoaded) return;

        if (null == _streamlinesPanel)
        {
            _streamlinesPanel = makeStreamlinesPanel();
            _streamlinesPanel.initPage();
        }
        _streamlinesPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showSlicesPanel(int page)
    {
        if (!_archiveLoaded) return;

        if (null == _slicesPanel)
        {
            _slicesPanel = makeSlicesPanel();
            _slicesPanel.initPage();
            if (_archiveLoaded)
                _slicesPanel.setManager(_graphics_interface);
        }

        // A page of -1 or less keeps whichever tab is current.
        if (page > -1)
            _slicesPanel.setTab(page);

        _slicesPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void showCursorPanel()
    {
        _cursor3DPanel.show();
    }

//------------------------------------------------------------------------

    public synchronized void updateCursorPanel()
    {
        try
        {
            // A cursor panel update failure is printed and swallowed.
            _cursor3DPanel.update();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized CompactLoadDatasetDialog makeCompactLoadDatasetDialog()
    {
        // Every make method builds a new, non-modal dialog owned by the shell's commands dialog,
        // so _shell must be set. Callers cache the result in a field to reuse it.
        CompactLoadDatasetDialog dialog = new CompactLoadDatasetDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized LoadDatasetDialog makeLoadDatasetDialog()
    {
        LoadDatasetDialog dialog = new LoadDatasetDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized CreateNewRegionDialog makeCreateNewRegionDialog()
    {
        CreateNewRegionDialog dialog = new CreateNewRegionDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized SelectRegionsPanel makeSelectRegionsPanel()
    {
        SelectRegionsPanel dialog = new SelectRegionsPanel(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized ContoursPanel makeContoursPanel()
    {
        ContoursPanel dialog = new ContoursPanel(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized TextDialog makeTextDialog()
    {
        TextDialog dialog = new TextDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized ThresholdDialog makeThresholdDialog()
    {
        ThresholdDialog dialog = new ThresholdDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized CustomColorMapDialog makeCustomColorMapDialog()
    {
        CustomColorMapDialog dialog = new CustomColorMapDialog(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized VectorsPanel makeVectorsPanel()
    {
        VectorsPanel dialog = new VectorsPanel(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized StreamLinesPanel makeStreamlinesPanel()
    {
        StreamLinesPanel dialog = new StreamLinesPanel(
            _shell.getCommandsDialog(),
            false,
            this);
        // initPage0 runs before setSizeToPreferredSize, so the size is taken after the page has
        // been filled.
        dialog.initPage0();
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized SlicesPanel makeSlicesPanel()
    {
        SlicesPanel dialog = new SlicesPanel(
            _shell.getCommandsDialog(),
            false,
            this);
        dialog.setSizeToPreferredSize();
        return dialog;
    }

//------------------------------------------------------------------------

    public synchronized void resetCamera() throws AcrException
    {
        _graphics_interface.resetCamera();
    }

//------------------------------------------------------------------------

    public synchronized void resetCameraToVisibleObjects()
    {
        try
        {
            // Like most graphics calls in this class, failures here are printed rather than passed
            // to the caller.
            _graphics_interface.resetCameraToVisibleObjects();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setWindowColors(Color colorTop, Color bottomColor)
    {
        try
        {
            _graphics_interface.setWindowColors(colorTop, bottomColor);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized boolean isRotateOff() throws AcrException
    {
        return _graphics_interface.isRotateOff();
    }

//------------------------------------------------------------------------

    public synchronized void rotateOff()
    {
        try
        {
            _graphics_interface.rotateOff();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void rotateOn()
    {
        try
        {
            _graphics_interface.rotateOn();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeDefault()
    {
        try
        {
            _graphics_interface.setMouseDragModeDefault();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeToRotate()
    {
        try
        {
            _graphics_interface.setMouseDragModeToRotate();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeToTranslate()
    {
        try
        {
            _graphics_interface.setMouseDragModeToTranslate();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeToZoom()
    {
        try
        {
            _graphics_interface.setMouseDragModeToZoom();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeToSpin()
    {
        try
        {
            _graphics_interface.setMouseDragModeToSpin();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized void setMouseDragModeToMove3DCursor()
    {
        try
        {
            _graphics_interface.setMouseDragModeToMove3DCursor();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------

    public synchronized int getShellHeight()
    {
        // -1 signals that there is no shell.
        if (isNoShell()) return -1;
        return _shell.getShellHeight();
    }

//------------------------------------------------------------------------

    public synchronized int getShell_Y_Location()
    {
        if (isNoShell()) return -1;
        // Gives one pixel above the shell's top edge on screen, or -1 when there is no shell.
        return _shell.getLocationOnScreen().y - 1;
    }

//------------------------------------------------------------------------
// Help

    public synchronized HelpBroker getHelpBroker()
    {
        // Without a shell there is no help broker or help set, so null is returned.
        if (isNoShell()) return null;
        return _shell.getHelpBroker();
    }

    public synchronized HelpSet getHelpSet()
    {
        if (isNoShell()) return null;
        return _shell.getHelpSet();
    }

    public synchronized boolean enableHelpKey(Component component,
                                              String helpId)
    {
        if (isNoShell()) return false;
        // Throwable is caught so that any failure in the help system becomes a false return
        // instead of reaching the caller.
        try
        {
            _shell.getHelpBroker().enableHelpKey(component,
                                                 helpId,
                                                 _shell.getHelpSet());
            return true;
        } catch (Throwable e)
        {
            e.printStackTrace();
            return false;
        }
    }

//------------------------------------------------------------------------

    public synchronized boolean enableHelpOnButton(Component component,
                                                   String helpId)
    {
        if (isNoShell()) return false;
        try
        {
            _shell.getHelpBroker().enableHelpOnButton(component,
                                                      helpId,
                                                      _shell.getHelpSet());
            return true;
        } catch (Throwable e)
        {
            e.printStackTrace();
            return false;
        }
    }

//------------------------------------------------------------------------
// Cursor

    public synchronized boolean getCursorVisibility()
    {
        return _graphics_interface.getCursorVisibility();
    }

    public synchronized void setCursorVisibility(boolean b)
    {

        try
        {
            // The old value is read before the change so the event carries the before and after
            // states. PropertyChangeSupport fires nothing when they are equal.
            boolean oldValue = getCursorVisibility();
            _graphics_interface.showCursor(b);
            // The event name depends on the new state. Listeners must watch both CURSOR_VISIBLE
            // and CURSOR_INVISIBLE.
            if (b)
            {
                _propertySupport.firePropertyChange(
                    "CURSOR_VISIBLE", oldValue, b);
            } else
            {
                _propertySupport.firePropertyChange(
                    "CURSOR_INVISIBLE", oldValue, b);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void cursorMoveToTransformed(double[] xyz)
        throws AcrException
    {

        _graphics_interface.cursorMoveToTransformed(xyz);
    }

    public synchronized void cursorMoveTo(int cell) throws AcrException
    {
        _graphics_interface.cursorMoveTo(cell);
    }

    public synchronized void cursorMoveTo(double x, double y, double z)
        throws AcrException
    {
        _graphics_interface.cursorMoveTo(x, y, z);
    }

    public synchronized void cursorMoveTo(double[] xyz) throws AcrException
    {
        _graphics_interface.cursorMoveTo(xyz);
    }

    public synchronized void cursorMoveTo(int i, int j, int k)
        throws AcrException
    {
        _graphics_interface.cursorMoveTo(i, j, k);
    }

    public synchronized String getCursorString()
    {
        // The cursor description is whatever the graphics interface's toString returns.
        return _graphics_interface.toString();
    }

    public synchronized double[] getCursorXYZ() throws AcrException
    {
        return _graphics_interface.getCursorXYZ();
    }

    public synchronized int getCursorCell() throws AcrException
    {
        return _graphics_interface.getCursorCell();
    }

    public synchronized void getCursorIJK(int[] ijk) throws AcrException
    {
        _graphics_interface.getCursorIJK(ijk);
    }

    public synchronized double getCursorScalarValue() throws AcrException
    {
        return _graphics_interface.getCursorScalarValue();
    }

    public synchronized String getCursorScalarName() throws AcrException
    {
        return _graphics_interface.getCursorScalarName();
    }

    public synchronized void setCursorSize(double d)
    {
        try
        {
            _graphics_interface.setCursorSize(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized double getCursorSize() throws AcrException
    {
        return _graphics_interface.getCursorSize();
    }

    public synchronized void setCursorColorToMagenta()
    {
        try
        {
            _graphics_interface.setCursorColorToMagenta();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void setCursorColorToGreen()
    {
        try
        {
            _graphics_interface.setCursorColorToGreen();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

//------------------------------------------------------------------------
// SCALING

    public synchronized void setScale(double sx, double sy, double sz)
        throws AcrException
    {
        // Factors below 1.0e-10 are rejected, which covers zero and negatives. sz is checked only
        // for 3D data. For example, sx=0 throws, while a 2D dataset with sz=0 is accepted.
        if (sx < 1.0e-10 || sy < 1.0e-10
            || (getDim() == 3 && sz < 1.0e-10)
            )
            throw new AcrException(
                "vBean: ERROR: setScale: Bad scaling factors. " +
                    "scale factors should be > 0");

        // setScale goes through the scale dialog so its fields follow the new values. setScale2
        // applies the scale straight to the graphics interface.
        _scaleDialog.setScaleWithUpdate(sx, sy, sz);
    }

    public synchronized void setScale2(double sx, double sy, double sz)
        throws AcrException
    {
        if (sx < 1.0e-10 || sy < 1.0e-10
            || (getDim() == 3 && sz < 1.0e-10)
            )
            throw new AcrException(
                "vBean: ERROR: setScale: Bad scaling factors. " +
                    "scale factors should be > 0");

        // The scale is applied only when a graphics interface exists, but repaint is requested
        // either way.
        if (null != _graphics_interface)
        {
            _graphics_interface.setScale(sx, sy, sz, _dataset);
        }
        repaint();
    }

    public synchronized double[] getScale() throws AcrException
    {
        // Unlike most accessors here, a missing graphics interface is reported as an AcrException
        // rather than a NullPointerException.
        if (null == _graphics_interface)
            throw new AcrException(
                "vBean: ERROR: getScale: Scaling data not available.");
        return _graphics_interface.getScale();
    }

    public synchronized void showScalePanel()
    {
        // Without a dataset and graphics interface the panel is not shown, and the call returns
        // silently.
        if (null == _dataset || null == _graphics_interface)
            return;
        _scaleDialog.show();
    }

    public synchronized void resetScaleXYZPanel()
    {
        if (null == _dataset || null == _graphics_interface)
            return;
        // The dialog is reset first, then the bean's own object scale.
        _scaleDialog.resetObjectScale();
        this.resetObjectScale();
    }

//------------------------------------------------------------------------
// rotations

    public synchronized void rotateX(double a)
    {
        try
        {
            // Rotation is silently skipped until both a dataset and a graphics interface exist.
            // Each applied rotation is followed by a repaint.
            if (null == _dataset || null == _graphics_interface)
                return;
            _graphics_interface.rotateX(a, _dataset);
            repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void rotateY(double a)
    {
        try
        {
            if (null == _dataset || null == _graphics_interface)
                return;
            _graphics_interface.rotateY(a, _dataset);
            repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void rotateZ(double a)
    {
        try
        {
            if (null == _dataset || null == _graphics_interface)
                return;
            _graphics_interface.rotateZ(a, _dataset);
            repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void resetRotations()
    {
        try
        {
            if (null == _dataset || null == _graphics_interface)
                return;
            _graphics_interface.resetRotations(_dataset);
            repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void resetRotateXYZPanel()
    {
        try
        {
            // This does the same reset as resetRotations. It is kept as the entry point for the
            // rotate panel.
            if (null == _dataset || null == _graphics_interface)
                return;
            _graphics_interface.resetRotations(_dataset);
            repaint();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void showRotatePanel()
    {
        if (null == _dataset || null == _graphics_interface)
            return;
        _rotateDialog.show();
    }

//------------------------------------------------------------------------
// Visualization Quality

    public synchronized void resetCamera(int face) throws AcrException
    {
        // Unlike resetCamera(), this resets the camera to the dataset, viewed from the given face.
        _graphics_interface.resetCameraToDataSet(face);
    }


	public synchronized void saveGeometryAsImage()
	{
		createSaveAsImageDialogIfNeeded();
		prepareGeometryPanelForPrinting();
		String projectDirectory = Main.getProjectDirectory();
		_saveAsImageDialog.setProjectPrefix(projectDirectory);
		// The geometry panel is prepared before the dialog is shown and restored after show()
		// returns.
		_saveAsImageDialog.show();
		prepareGeometryPanelAfterPrinting();
	}

	public synchronized void setGeometryWindowToFront()
	{
		try
		{
			_graphics_interface.setGeometryWindowToFront();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public synchronized void saveGeometryAsImage_2(String fileName, int width, int height) throws AcrException
	{
		_graphics_interface.saveGeometryAsImage_2(fileName, width, height);
	}

	private void createSaveAsImageDialogIfNeeded()
	{
		if (_saveAsImageDialog == null)
		{
			// Created once on first use and reused. Its owner is the shell's commands dialog.
			_saveAsImageDialog = new SaveAsImageDialog(_shell.getCommandsDialog(), true, this);
		}
	}

	public synchronized void printImage()
	{
		saveGeometryAsImage();
	}

	public synchronized void prepareGeometryPanelForPrinting()
	{
		if (_graphics_interface == null) return;
	}

	public synchronized void prepareGeometryPanelAfterPrinting()
	{
		if (_graphics_interface == null) return;
	}

	public synchronized Properties getCameraSettings(Properties properties) throws AcrException
	{
		return _graphics_interface.getCameraSettings(properties);
	}

	public synchronized String getCameraSettingsAsString() throws AcrException
	{
		return _graphics_interface.getCameraSettingsAsString();
	}

	public synchronized void setCameraSettings(String settings)
	{
		_cameraPanel.setCameraSettings(settings);
	}

	public synchronized void setPerspectiveProjection()
	{
		_cameraPanel.setPerspectiveProjection();
	}

	public synchronized void setOrthographicProjection()
	{
		_cameraPanel.setOrthographicProjection();
	}

	public synchronized void saveSlices(Properties properties) throws AcrException, IOException
	{
		if (_slicesPanel != null)
		{
			_slicesPanel.saveSlices(properties);
		}
	}

	public synchronized void loadSlice(String slice) throws AcrException, IOException
	{
		if (_slicesPanel != null)
		{
			_slicesPanel.loadSlice(slice);
		}
	}

	public synchronized Properties saveGeometrySettings(Properties properties) throws AcrException, IOException
	{
		// A null argument gets a fresh Properties. The result is whatever getCameraSettings
		// returns, with the slices added to it.
		if (properties == null)
		{
			properties = new Properties();
		}
		Properties cameraSettings = getCameraSettings(properties);
		saveSlices(cameraSettings);
		double[] scale = _graphics_interface.getScale();
		// Requires a loaded dataset.
		if (getDataSet().is3D())
		{
			// Stored as "x;y;z". A 2D dataset stores 1.0 for z, so a scale of 2 and 3 is saved as
			// "2.0;3.0;1.0".
			cameraSettings.setProperty("Geometry.Scale", "" + scale[0] + ";" + scale[1] + ";" + scale[2]);
		}
		else
		{
			cameraSettings.setProperty("Geometry.Scale", "" + scale[0] + ";" + scale[1] + ";1.0");
		}
		return cameraSettings;
	}

	public synchronized void saveGeometrySettings(String fileName) throws AcrException, IOException
	{
		Properties properties = saveGeometrySettings((Properties) null);
		if (properties == null) return;

		FileOutputStream fos = new FileOutputStream(fileName);
		properties.store(fos, "Geometry Settings");
		fos.flush();
		fos.close();
	}

	public synchronized Properties loadGeometrySettings(String fileName) throws AcrException, IOException
	{
		FileInputStream fis = new FileInputStream(fileName);
		Properties properties = new Properties();
		properties.load(fis);
		fis.close();

		Enumeration keys = properties.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String value = properties.getProperty(key);
			// Keys are matched case-insensitively and values are upper-cased before being applied.
			// The camera, slice and scale setters must therefore accept upper-case text.
			// Properties enumerates in hash order, so the three kinds of settings are applied in
			// no fixed order.
			String upperKey = key.toUpperCase().trim();
			String upperValue = value.toUpperCase().trim();
			if (upperKey.equals("CAMERA.SETTINGS"))
			{
				setCameraSettings(upperValue);
				continue;
			}
			if (upperKey.startsWith("SLICE."))
			{
				loadSlice(upperValue);
				continue;
			}
			if (upperKey.equalsIgnoreCase("Geometry.Scale"))
			{
				setGeometryScale(upperValue);
			}
		}
		return properties;
	}

	public synchronized void setGeometryScale(String scale) throws AcrException
	{
		_scaleDialog.setScaleFromString(scale);
	}

	public synchronized void doSave(boolean saveSettings) throws AcrException, IOException
	{
		// Returns silently when getDoSavePrefix finds no shell, visualizer mode, no dataset or a
		// blank prefix.
		String prefix = getDoSavePrefix();
		if (prefix == null || prefix.length() < 1 || prefix.trim().length() < 1) return;

		// The grid is written only when it has changed since the last save.
		if (_isModified)
		{
			saveGrid(prefix);
		}
		if (saveSettings)
		{
			// Settings go next to the grid, e.g. prefix "proj" writes "proj.agm".
			saveGeometrySettings(prefix + ".agm");
		}
	}

	private void doSaveRegion(Region region, String directory) throws AcrException, IOException
	{
		// Only large regions are written; other regions are left untouched.
		if (region.isLargeRegion())
		{
			region.saveDataInFile(directory, null);
		}
	}

	public synchronized void doSaveRegion(Region region) throws AcrException, IOException
	{
		// The prefix check only gates saving; the region itself is written into the project
		// directory.
		if (getDoSavePrefix() == null) return;

		String projectDirectory = Main.getProjectDirectory();
		if (projectDirectory == null) return;

		doSaveRegion(region, projectDirectory);
	}

	public synchronized void saveGrid() throws AcrException, IOException
	{
		String prefix = getDoSavePrefix();
		if (prefix == null || prefix.length() < 1 || prefix.trim().length() < 1) return;

		saveGrid(prefix);
	}

	public synchronized void saveGrid(String prefix) throws AcrException, IOException
	{
		// The literal string "null" is rejected as well as null or empty text. _isModified is
		// cleared only after write returns, so a failed write leaves the grid marked as modified.
		if (prefix != null && !"null".equals(prefix) && prefix.length() >= 1)
		{
			getDataSet().write(prefix);
			_isModified = false;
			_shell.setStatus("Saved grid to " + prefix);
			return;
		}
		System.err.println("vBean: saveGrid: bad directory: " + prefix);
	}

	/**
	 * Returns the project prefix used for saving, or null when running without a shell,
	 * in visualizer mode, without a dataset or without a usable prefix.
	 **/
	private String getDoSavePrefix()
	{
		if (isNoShell() || Main.isVisualizerMode()) return null;
		if (!existDataSet()) return null;

		String prefix = Main.getProjectProperty("project.prefix");
		if (prefix != null && prefix.length() >= 1 && prefix.trim().length() >= 1)
		{
			return prefix;
		}
		return null;
	}

	public synchronized String getGridAndCoordinateCommand() throws AcrException
	{
		String projectName = Main.getProjectName();
		return getDataSet().getGridAndCoordinateCommand(projectName);
	}

	public synchronized String getGridAndExplicitCoordinateCommand() throws AcrException
	{
		String projectName = Main.getProjectName();
		return getDataSet().getGridAndExplicitCoordinateCommand(projectName);
	}

	public synchronized void setGridFileNames() throws AcrException
	{
		// Unlike getDoSavePrefix, this ignores shell and visualizer mode and throws instead of
		// returning quietly.
		String prefix = Main.getProjectProperty("project.prefix");
		if (prefix != null && prefix.length() >= 1 && prefix.trim().length() >= 1)
		{
			Main.setDatasetType(getDataSet().getDataSetType());
			Main.setGridFileNames(getDataSet().getGridFilesList(prefix));
			return;
		}
		throw new AcrException("Cannot set grid file names.");
	}

	public void updateTheme()
	{
		// The panel manager is always called. The dialogs and panels below may still be null and
		// are then skipped.
		_geometryPanelManager.updateThemeOfPanel();
		updateTheme(_cameraPanel);
		updateTheme(_cursor3DPanel);
		updateTheme(_createNewRegionDialog);
		updateTheme(_compactLoadDatasetDialog);
		updateTheme(_loadDatasetDialog);
		updateTheme(_selectRegionsPanel);
		updateTheme(_slicesPanel);
		updateTheme(_vectorsPanel);
		updateTheme(_streamlinesPanel);
		updateTheme(_contoursPanel);
		updateTheme(_scaleDialog);
		updateTheme(_rotateDialog);
		updateTheme(_saveAsImageDialog);
	}

	private void updateTheme(BaseDialog dialog)
	{
		// Throwable is caught so a failure in one dialog does not stop the remaining theme
		// updates.
		try
		{
			if (dialog == null) return;
			GeometryPanelManagerBase.updateTheme(dialog);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public void mergePeriodicBoundaryAndWriteUnstructuredDataSet()
	{
		new MergePeriodicBoundaryDialog(_shell, _shell.getShellBean(), this, false, _dataset).show();
	}

	/**
	 * These overloads open a reader and pass it on; they do not close it themselves.
	 */
	public void runScript(File file) throws IOException, AcrException { runScript(new LineNumberReader(new FileReader(file))); }
	public void runScript(String fileName) throws IOException, AcrException { runScript(new LineNumberReader(new FileReader(fileName))); }
	/**
	 * The stop flag is cleared before start(), so an earlier stop request cannot cancel the new
	 * run. The thread is returned so callers can join or monitor it.
	 */
	public Thread runScript(LineNumberReader fileReader)
	{
		ScriptRunner scriptRunner = new ScriptRunner(fileReader);
		
		Thread t = new Thread(scriptRunner);
		// Minimum priority keeps the user interface responsive while a script runs.
		t.setPriority(Thread.MIN_PRIORITY);
        _stopScriptExecution = false;
		t.start();
		
		return t;
	}
	
	public void stopScriptExecution()
	{
		_stopScriptExecution = true;
	}
	
	public boolean isFreeFormScriptExecuting()
	{
		synchronized(_isFreeFormScriptRunning2)
		{ 
			// Reads the static flag under the shared lock, so every bean sees the same running
			// state.
			return _isFreeFormScriptRunning; 
		}
	}

	/** 
	 * Handle the freeform script to open or close a project, or to append the locate commands of all regions to a file
	 **/
	private void HandleProjectFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		// invokeAndWait blocks the script thread until the event thread has run this. It must not
		// be called from the event thread itself, where Swing throws an Error. Every Throwable is
		// caught and printed inside run(), so a failing command does not stop the rest of the
		// script.
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					// Keywords are padded to eight characters for exist8. OPEN is tested first, so
					// it wins over CLOSE or WRITE on the same line.
					if (ffr.exist8("OPEN    ") > 0)
					{
						String projectFileName = ffr.getQuotedString();
						if (projectFileName == null || projectFileName.length() < 1) 
						{
							System.err.println("ERROR: Cannot open project: " + projectFileName);	
							return;
						}
						_shell.openProjectNoQuestions(projectFileName);
					}
					else if (ffr.exist8("CLOSE   ") > 0)
					{
						_shell.closeProjectNoQuestions();
					}
					else if (ffr.exist8("WRITE   ") > 0 && (ffr.exist8("REGIONS ") > 0 || ffr.exist("LOCA") > 0))
					{
						// Nothing is written when there are no regions, no file name or no locate
						// commands.
						if (getNumberOfRegions() < 1) return;

						String regionsLocateFileName = ffr.getQuotedString();
						if (regionsLocateFileName == null || regionsLocateFileName.length() < 1) 
						{
							return;
						}
						
						String[] locateCommands = getAllLocateCommands();
						if (locateCommands == null || locateCommands.length < 1) return;

						File file =  new File(regionsLocateFileName);
						if (!file.exists())
						{
							file.createNewFile();
						}
						// The file is opened in append mode, so repeated runs add to it. Each run
						// writes the project name, then every command followed by a blank line.
						// Two commands give 1 + 2 × 2 = 5 lines.
						FileOutputStream fos = new FileOutputStream(file.getAbsolutePath(), true);
						PrintWriter pw = new PrintWriter(fos);		
						pw.println(Main.getProjectName());
						for (int i = 0; i < locateCommands.length; i++)
						{
							pw.println(locateCommands[i]);
							pw.println();
						}
						pw.flush();				
						pw.close();
						fos.close();
					}
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script for additional lights
	 **/
	private void HandleLightsFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					// Tokens are padded to four characters for exist. ON is tested before OFF.
					if (ffr.exist("ON  ") > 0)
					{
						_shell.showAdditionalLights(true);
					}
					else if (ffr.exist("OFF ") > 0)
					{
						_shell.showAdditionalLights(false);
					}
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleThresholdFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					_thresholdDialog.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleTextFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					_textDialog.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script.
	 **/
	private void HandleContoursFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		// Returns without running anything when the panel, dataset or archive is missing, so such
		// script lines are silently ignored.
		if (_contoursPanel == null || !isDatasetLoaded() || !isArchiveLoaded()) return;
								
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					_contoursPanel.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}
	
	/** 
	 * Handle the freeform script for the custom color map.
	 **/
	private void HandleColorMapFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		if (_contoursPanel == null || !isDatasetLoaded() || !isArchiveLoaded()) return;
								
		// The dialog is created before the handoff, so the Runnable always sees a non-null field.
		if (_customColorMapDialog == null) _customColorMapDialog = makeCustomColorMapDialog();
		
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try 
				{
					_customColorMapDialog.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}
	
	/** 
	 * Handle the freeform script for vectors.
	 **/
	private void HandleVectorsFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		if (_vectorsPanel == null || !isDatasetLoaded() || !isArchiveLoaded()) return;			
								
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					_vectorsPanel.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleSlicesFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		if (_slicesPanel == null || !isDatasetLoaded() || !isArchiveLoaded()) return;
								
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					_slicesPanel.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleLoadDatasetFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					// Created inside the event-thread task, so the dialog is built on the Swing
					// thread.
					createLoadDatasetDialog();
					_loadDatasetDialog.HandleFreeformScript(ffr);
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleMeshFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					// Toggles only when the state differs. INVISIBL is tested first, so hiding
					// wins if both keywords appear.
					if (ffr.exist8("INVISIBL") > 0 && getMeshVisibility())
					{
						showMesh(false);
					} 
					else if (ffr.exist8("VISIBLE ") > 0 && !getMeshVisibility())
					{
						showMesh(true);
					} 
					
					// Transparency is handled independently of visibility. Any transparency
					// keyword without OFF turns it on.
					if (ffr.exist8("TRANSPARE") > 0)
					{
						if (ffr.exist("OFF ") > 0) 
						{
							makeMeshTransparent(false);
						}
						else	// set explicit on
						{
							makeMeshTransparent(true);
						}
					}
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleOutlineFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					if (ffr.exist8("INVISIBL") > 0 && getOutlineVisibility())
					{
						showOutline(false);
					} 
					else if (ffr.exist8("VISIBLE ") > 0 && !getOutlineVisibility())
					{
						showOutline(true);
					} 
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script 
	 **/
	private void HandleRulerFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					if (ffr.exist8("INVISIBL") > 0 && getRulerVisibility())
					{
						showRuler(false);
					} 
					else if (ffr.exist8("VISIBLE ") > 0 && !getRulerVisibility())
					{
						showRuler(true);
					} 
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	/** 
	 * Handle the freeform script for the contour legend.
	 **/
	private void HandleLegendFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
	{
		SwingUtilities.invokeAndWait(new Runnable() 
		{
			public void run() 
			{
				try
				{
					if (ffr.exist8("INVISIBL") > 0 && getContourLegendVisibility())
					{
						showContourLegend(false);
					} 
					else if (ffr.exist8("VISIBLE ") > 0 && !getContourLegendVisibility())
					{
						showContourLegend(true);
					} 
				}
				catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}


  /**
   * Save the current image of the geometry panel, using the parameters
   * of the freeform command.
   */
  private void HandleSaveAsImageFreeformScript(final FreeFormReader freeFormReader) throws AcrException, InterruptedException, InvocationTargetException
  {
    // invokeAndWait runs the work on the Swing event thread and blocks the script thread until it
    // is done, so commands take effect in script order. Throwable is caught inside the Runnable,
    // so a failing command is printed and the script continues. Without this catch, the failure
    // would surface as InvocationTargetException.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          // The dialog is created on first use and must exist before its handler is called.
          createSaveAsImageDialogIfNeeded();
          // The geometry panel is prepared before the image is written and restored afterwards.
          prepareGeometryPanelForPrinting();
          _saveAsImageDialog.HandleFreeformScript(freeFormReader);
          prepareGeometryPanelAfterPrinting();
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Send the contents of the parameters to the cursor panel.
   */
  private void HandleCursorFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
  {
    // This follows the same pattern as the image command. If _cursor3DPanel is null, the resulting
    // exception is caught and printed, and the command has no effect.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          _cursor3DPanel.HandleFreeformScript(ffr);
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Send the contents of the parameters to the camera panel.
   */
  private void HandleCameraFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
  {
    // This runs on the event thread and waits. A null _cameraPanel leads to a printed exception
    // and no change.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          _cameraPanel.HandleFreeformScript(ffr);
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Send the contents of the parameters to the scale panel.
   */
  private void HandleScaleFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
  {
    // This runs on the event thread and waits. A null _scaleDialog leads to a printed exception
    // and no change.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          _scaleDialog.HandleFreeformScript(ffr);
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Send the contents of the parameters to the rotation panel.
   */
  private void HandleRotateFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
  {
    // This runs on the event thread and waits. A null _rotateDialog leads to a printed exception
    // and no change.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          _rotateDialog.HandleFreeformScript(ffr);
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Send the contents of the parameters to the select regions panel.
   */
  private void HandleRegionFreeformScript(final FreeFormReader ffr) throws AcrException, InterruptedException, InvocationTargetException
  {
    // This runs on the event thread and waits. A null _selectRegionsPanel leads to a printed
    // exception and no change.
    SwingUtilities.invokeAndWait(new Runnable(){
      public void run()
      {
        try
        {
          _selectRegionsPanel.HandleFreeformScript(ffr);
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    });
  }

  /**
   * Sets the current dataset from grid and coordinate commands.
   * @param commands The grid and coordinate commands.
   * @throws AcrErrorException
   * @throws AcrInfoException
   * @throws AcrException
   * @throws java.io.IOException
   * @see GridAndCoordinatesCommandObject#makeDataSet
   */
  public synchronized void makeDatasetFromGridAndCoordinateCommands(String commands) throws AcrErrorException, AcrInfoException, AcrException, IOException
  {
    GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
    //First, parse the contents of commands.
    reader.read(commands);
    //Now, interpret the contents of commands.
    GridAndCoordinatesCommandObject gco = reader.gco;
    // When no dataset is produced, the current dataset and its graphics stay as they were.
    DataSet dataSet = gco.makeDataSet();
    if(null != dataSet)
    {
      // This is called while _dataset still refers to the old dataset, before it is replaced.
      preMakeDataset();
      _dataset = dataSet;
      //Create the 3-D objects that correspond to this _dataset.
      makeGraphicsMesh();
    }
    // This releases the parser's state once the dataset has been taken from it.
    reader.nullify();
    reader = null;
    gco.nullify();
    gco = null;
  }

  /**
   * Save the grid commands to a file in a background thread.
   * @see #saveGrid
   */
  public void saveGridInBackground()
  {
    Thread saveGridThread = new Thread(new Runnable(){
      public void run()
      {
        try
        {
          saveGrid();
        }
        catch(Throwable t)
        {
          t.printStackTrace();
        }
      }
    },"Grid Writer");
    // The thread is non-daemon, so the JVM waits for the write to finish instead of exiting part
    // way through it. Failures are only printed; the caller is not told.
    saveGridThread.setDaemon(false);
    // Minimum priority keeps the write behind interactive work.
    saveGridThread.setPriority(Thread.MIN_PRIORITY);
    saveGridThread.start();
  }

  /**
   * Whether the contours panel's wireframe button is selected.
   * @return false if there is no contours panel.
   */
  public boolean isWireFrameButtonSelected()
  {
    if(_contoursPanel != null)
    {
      return _contoursPanel.isWireFrameButtonSelected();
    }
    return false;
  }

  /**
   * Gets the scalar value at the contour level.
   * @param contourLevel The contour level.
   * @return The contour value
   * @throws AcrException
   */
  public String getContourValue(final int contourLevel) throws AcrException
  {
    return _graphics_interface.getContourValue(contourLevel);
  }

  /**
   * Get the cell number at the spatial coordinate (x,y)
   * @param x The x coordinate
   * @param y The y coordinate
   * @return The cell number at (x,y), or Integer.MIN_VALUE if there is no graphics interface
   * @throws AcrException
   */
  public synchronized int searchCellNumber(final double x, final double y) throws AcrException
  {
    if(_graphics_interface == null)
    {
      return Integer.MIN_VALUE;
    }
    else
    {
      return _graphics_interface.searchCellNumber(x,y);
    }
  }

  /**
   * Get the cell number at the spatial coordinate (x,y,z)
   * @param x The x coordinate
   * @param y The y coordinate
   * @param z The z coordinate (ignored for a 2-D dataset)
   * @return The cell number at (x,y,z), or Integer.MIN_VALUE if there is no graphics interface
   * @throws AcrException
   */
  public synchronized int searchCellNumber(final double x, final double y, final double z) throws AcrException
  {
    if(_graphics_interface == null)
    {
      return Integer.MIN_VALUE;
    }
    // With no dataset, dim is -1, which takes the 3-D branch.
    final int dim = (null != _dataset) ? _dataset.getDim() : -1;
    if(2 == dim)//2-D
    {
      // For a 2-D dataset, z is ignored.
      return _graphics_interface.searchCellNumber(x,y);
    }
    else//3-D
    {
      return _graphics_interface.searchCellNumber(x,y,z);
    }
  }

  /**
   * Gets the 3-D cursor's cell number in the current mesh.
   * @return The 3-D cursor's cell number, or 0 if there is no graphics interface.
   */
  public synchronized int getCursorCellNumber() throws AcrException
  {
    if(null != _graphics_interface)
    {
      return _graphics_interface.getCursorCellNumber();
    }
    else
    {
      // This fallback is 0, unlike the Integer.MIN_VALUE that searchCellNumber returns, so callers
      // cannot test both with the same sentinel.
      return 0;
    }
  }

  /**
   * Whether the contours panel's isosurface button is selected.
   * @return false if there is no contours panel.
   */
  public boolean isIsosurfaceButtonSelected()
  {
    if(_contoursPanel != null)
    {
      return _contoursPanel.isIsosurfaceButtonSelected();
    }
    return false;
  }

  /**
   * Whether the contours panel's flood button is selected.
   * @return false if there is no contours panel.
   */
  public boolean isFloodButtonSelected()
  {
    if(_contoursPanel != null)
    {
      return _contoursPanel.isFloodButtonSelected();
    }
    return false;
  }

  /**
   * Gets the 3-D visual settings.
   * @return The 3-D visual settings
   */
  public VisualSettings3D getVisualSettings()
  {
    return _visualSettings;
  }

  /**
   * Gets the graphics interface.
   * @return The graphics interface
   */
  public GraphicsInterfaceBase getGraphicsInterface()
  {
    return _graphics_interface;
  }

  /**
   * Initialize the visual settings.
   */
  private void initVisualSettings()
  {
    _visualSettings = new VisualSettings3D();
  }

  /**
   * Reset our focus, based upon the visible objects.
   */
  public void setFocusVisible()
  {
    // This assumes the graphics interface exists; without one, it throws NullPointerException.
    _graphics_interface.resetCameraToVisibleObjects();
  }

  /**
   * Reset the objects scale to match the domain of the grid.
   */
  public void resetObjectScale()
  {
    // The scale is reset from the current dataset's domain.
    _graphics_interface.resetObjectScale(_dataset);
  }

  /**
   * Gets the current graphics mode.
   */
  public int getGraphicsMode()
  {
    return _graphicsMode;
  }

  /**
   * Gets the dialog that contains the geometry panel.
   */
  public JDialog getGeometryWindow001()
  {
    return _geometryPanelManager.getGeometryWindow001();
  }

  /**
   * Tells the shell that the geometry panel was maximized or restored.
   */
  public void actionGeometryPanelMaximized(final boolean maximize)
  {
    _shell.actionGeometryPanelMaximized(maximize);
  }


  /**
   * Sets the view to the XY plane.
   */
  public void setViewToXY() throws AcrException
  {
    // The plane codes passed to resetCamera are 0 for XY, 1 for YZ and 2 for XZ.
    resetCamera(0);
  }

  /**
   * Sets the view to the YZ plane.
   */
  public void setViewToYZ() throws AcrException
  {
    resetCamera(1);
  }

  /**
   * Sets the view to the XZ plane.
   */
  public void setViewToXZ() throws AcrException
  {
    resetCamera(2);
  }

  /**
   * Rebuilds the meshes, based upon the operation.
   * @param dim x, y or z
   * @param mult Multiply by this
   * @param add First multiply, then add this
   */
  public void doModifyGridScaleAndAdd(final int dim, final double mult, final double add) throws AcrException
  {
    //Update our private dataset.
    _dataset.doModifyGridScaleAndAdd(dim,mult,add);
    //Update the graphics.
    _graphics_interface.doModifyGridScaleAndAdd(dim,mult,add);
    // The dataset and the graphics were given the same arguments just above, so both hold the same
    // coordinates. With mult 2 and add 1, a coordinate of 3 becomes 3*2+1 = 7.
    repaint();
    //Flag our visualizer bean as modified.
    _isModified = true;
    // Both the bean's flag and the shell's flag are set, so the shell also sees the unsaved
    // change.
    _shell.setModified(true);
  }

  /**
   * Rebuilds the meshes, based upon the rotation.
   * @param type The first rotation parameter
   * @param dummy The second rotation parameter
   * @param newCtr0 The first coordinate of the center of rotation
   * @param newCtr1 The second coordinate of the center of rotation
   */
  public void doAcrRotateDegrees(final int type, final int dummy, final double newCtr0, final double newCtr1) throws AcrException
  {
    //Update our private dataset.
    _dataset.doAcrRotateDegrees(type,dummy,newCtr0,newCtr1);
    //Update the graphics.
    _graphics_interface.doAcrRotateDegrees(type,dummy,newCtr0,newCtr1);
    // The dataset and the graphics were rotated with the same arguments, so both stay in step
    // before the repaint.
    repaint();
    //Flag our visualizer bean as modified.
    _isModified = true;
    // As with scaling, both the bean and the shell are marked modified.
    _shell.setModified(true);
  }

  /**
   * Post a dialog that allows modifying the degrees of rotation of each mesh.
   */
  public void showModifyGridRotateDialog()
  {
    if(null == _modifyGridRotateDialog)
    {
      // The dialog is built once, owned by the commands dialog, and the same instance is shown on
      // every later call.
      _modifyGridRotateDialog = new ModifyGridRotateDialog(_shell.getCommandsDialog(),false,this);
    }
    _modifyGridRotateDialog.show();
  }

  /**
   * Post a dialog that allows modifying the scaling of each mesh.
   */
  public void showModifyGridScaleDialog()
  {
    if(null == _modifyGridScaleDialog)
    {
      // The dialog is built once, owned by the commands dialog, and the same instance is shown on
      // every later call.
      _modifyGridScaleDialog = new ModifyGridScaleDialog(_shell.getCommandsDialog(),false,this);
    }
    _modifyGridScaleDialog.show();
  }

  /**
   * Gets the contours panel.
   * @return The contours panel.
   */
  public ContoursPanel getContoursPanel()
  {
    return _contoursPanel;
  }


  /**
   * Get a String[] of available font faces.
   */
  public synchronized String[] getTextAvailableFontFaces() throws AcrException
  {
    return _graphics_interface.getTextAvailableFontFaces();
  }

  /**
   * Get the total number of text strings.
   */
  public synchronized int getNumberOfTextStrings() throws AcrException
  {
    return _graphics_interface.getNumberOfTextStrings();
  }

  /**
   * Set the number of text strings.
   */
  public synchronized void setNumberOfTextStrings(final int number) throws AcrException
  {
    _graphics_interface.setNumberOfTextStrings(number);
  }

  /**
   * Is the i'th text visible?
   * @param i The i'th text
   * @return true if the i'th text is visible
   * @throws AcrException
   */
  public synchronized boolean isTextVisible(final int i) throws AcrException
  {
    return _graphics_interface.isTextVisible(i);
  }

  /**
   * Set the visibility of the i'th text string.
   * @param i The i'th text
   * @param b visibility for the i'th text
   * @throws AcrException
   */
  public synchronized void setTextVisible(final int i, final boolean b) throws AcrException
  {
    _graphics_interface.setTextVisible(i,b);
    // Text changes repaint at once. The threshold methods below leave repainting to the caller.
    repaint();
  }

  /**
   * Is the text visible.
   * @return true if the text is visible
   * @throws AcrException
   */
  public synchronized boolean isTextVisible() throws AcrException
  {
    return _graphics_interface.isTextVisible();
  }

  /**
   * Set the visibility for all text.
   */
  public synchronized void setTextVisible(final boolean b) throws AcrException
  {
    _graphics_interface.setTextVisible(b);
    repaint();
  }

  /**
   * Add a text string with default settings.
   * @param theText The text string.
   */
  public synchronized void addText(final String theText) throws AcrException
  {
    _graphics_interface.addText(theText);
    repaint();
  }

  /**
   * Add a text string.
   * @param theText The text string.
   * @param fontFaceName The font face name, as a string.
   * @param fontSize The font size.
   * @param isBold Is the text bold?
   * @param isItalics Is the text in Italics?
   * @param textColor The text color.
   * @param positionX The position for the text's x location.
   * @param positionY The position for the text's y location.
   */
  public synchronized void addText(final String theText, final String fontFaceName, final int fontSize, final boolean isBold, final boolean isItalics, final Color textColor, final int positionX, final int positionY) throws AcrException
  {
    _graphics_interface.addText(theText, fontFaceName, fontSize, isBold, isItalics, textColor, positionX, positionY);
    repaint();
  }

  /**
   * Set the text color for the i'th text string.
   * @param i The i'th text string.
   * @param color The text color.
   */
  public synchronized void setTextColor(final int i, final Color color) throws AcrException
  {
    _graphics_interface.setTextColor(i,color);
    repaint();
  }

  /**
   * Set the text bold for the i'th text string.
   * @param i The i'th text string.
   * @param isBold Set the text as bold?
   */
  public synchronized void setTextBold(final int i, final boolean isBold) throws AcrException
  {
    _graphics_interface.setTextBold(i,isBold);
    repaint();
  }

  /**
   * Set the text italics for the i'th text string.
   * @param i The i'th text string.
   * @param isItalics Set the text in italics?
   */
  public synchronized void setTextItalics(final int i, final boolean isItalics) throws AcrException
  {
    _graphics_interface.setTextItalics(i,isItalics);
    repaint();
  }

  /**
   * Set the text font face for the i'th text string.
   * @param i The i'th text string.
   * @param fontFaceName The font face name, as a string.
   */
  public synchronized void setTextFontFace(final int i, final String fontFaceName) throws AcrException
  {
    _graphics_interface.setTextFontFace(i,fontFaceName);
    repaint();
  }

  /**
   * Set the text font face size for the i'th text string.
   * @param i The i'th text string.
   * @param fontFaceSize The font face size.
   */
  public synchronized void setTextFontSize(final int i, final int fontFaceSize) throws AcrException
  {
    _graphics_interface.setTextFontSize(i,fontFaceSize);
    repaint();
  }

  /**
   * Set the text position for the i'th text string.
   * @param i The i'th text string.
   * @param x The x position.
   * @param y The y position.
   */
  public synchronized void setTextPosition(final int i, final int x, final int y) throws AcrException
  {
    _graphics_interface.setTextPosition(i,x,y);
    repaint();
  }

  public synchronized void setTextPosition(final int i, final double x, final double y) throws AcrException
  {
    _graphics_interface.setTextPosition(i,x,y);
    repaint();
  }

  /**
   * Set the text for the i'th text string.
   * @param i The i'th text string.
   * @param textString The i'th text string.
   */
  public synchronized void setTextString(final int i, final String textString) throws AcrException
  {
    _graphics_interface.setTextString(i,textString);
    repaint();
  }

  /**
   * Gets the time of the contour variable.
   */
  public synchronized double getContourVariableTime() throws AcrException
  {
    return _graphics_interface.getContourVariableTime();
  }

  /**
   * This is passed to the panel manager, not the graphics interface, and no repaint is requested
   * here.
   */
  public synchronized void showAdditionalLights(final boolean showAdditionalLights) throws AcrException
  {
    _geometryPanelManager.showAdditionalLights(showAdditionalLights);
  }

  /**
   * Add simple (float) threshold geometry.
   * @param start The start float value.
   * @param end The end float value.
   */
  public synchronized void addThreshold(final float start, final float end) throws AcrException
  {
    // This method does not repaint.
    _graphics_interface.addThreshold(start,end);
  }

  /**
   * Add simple (float) threshold geometry.
   * @param start The start float value
   * @param end The end float value
   * @param color The threshold's color
   */
  public synchronized void addThreshold(final float start, final float end, final Color color) throws AcrException
  {
    _graphics_interface.addThreshold(start,end,color);
  }

  /**
   * Add simple (float) threshold geometry.
   * @param start The start float value
   * @param end The end float value
   * @param color The threshold's color
   * @param opacity The threshold's opacity
   */
  public synchronized void addThreshold(final float start, final float end, final Color color, final float opacity) throws AcrException
  {
    _graphics_interface.addThreshold(start,end,color,opacity);
  }

  /**
   * Get the number of visual thresholds.
   * @return Then number of visual thresholds.
   */
  public synchronized int getNumberOfThresholds()
  {
    return _graphics_interface.getNumberOfThresholds();
  }

  /**
   * Set threshold values.
   * @param i The i'th threshold
   * @param start The start value
   * @param end The end value
   */
  public synchronized void setThreshold(final int i, final float start, final float end) throws AcrException
  {
    _graphics_interface.setThreshold(i,start,end);
  }

  /**
   * Set threshold values.
   * @param i The i'th threshold
   * @param start The start value
   * @param end The end value
   * @param color The threshold's color
   */
  public synchronized void setThreshold(final int i, final float start, final float end, final Color color) throws AcrException
  {
    _graphics_interface.setThreshold(i,start,end,color);
  }

  /**
   * Set threshold values.
   * @param i The i'th threshold
   * @param start The start value
   * @param end The end value
   * @param color The threshold's color
   * @param opacity The threshold's opacity
   */
  public synchronized void setThreshold(final int i, final float start, final float end, final Color color, final float opacity) throws AcrException
  {
    _graphics_interface.setThreshold(i,start,end,color,opacity);
  }

  /**
   * Set a threshold's color. This depends upon a call to repaint() to take effect.
   * @see #setThresholdOpacity
   * @see #setThresholdVisibility(int,boolean)
   * @see #setThresholdVisibility(boolean)
   * @param i The i'th threshold
   * @param color The threshold's color
   */
  public synchronized void setThresholdColor(final int i, final Color color) throws AcrException
  {
    _graphics_interface.setThresholdColor(i,color);
  }

  /**
   * Set a threshold's opacity. This depends upon a call to repaint() to take effect.
   * @see #setThresholdColor(int,Color)
   * @see #setThresholdVisibility(int,boolean)
   * @see #setThresholdVisibility(boolean)
   * @param i The i'th threshold
   * @param opacity The threshold's opacity
   */
  public synchronized void setThresholdOpacity(final int i, final float opacity) throws AcrException
  {
    _graphics_interface.setThresholdOpacity(i,opacity);
  }

  /**
   * Set the visibility of a particular threshold. This depends upon a call to repaint() to take effect.
   * @see #setThresholdColor(int,Color)
   * @see #setThresholdOpacity
   * @see #setThresholdVisibility(boolean)
   * @param i The threshold
   * @param toggle The visibility of this threshold
   */
  public synchronized void setThresholdVisibility(final int i, final boolean toggle) throws AcrException
  {
    _graphics_interface.setThresholdVisibility(i,toggle);
  }

  /**
   * Set the visibility of all thresholds. This depends upon a call to repaint() to take effect.
   * @see #setThresholdColor(int,Color)
   * @see #setThresholdOpacity
   * @see #setThresholdVisibility(int,boolean)
   * @param toggle The visibility of all thresholds
   */
  public synchronized void setThresholdVisibility(final boolean toggle) throws AcrException
  {
    _graphics_interface.setThresholdVisibility(toggle);
  }

  /**
   * Maximize or un-maximize the 3-D graphics panel.
   * @param theToggle True to maximize, false to unmaximize.
   */
  public synchronized void maximizeGeometryPanel(boolean theToggle) throws AcrException
  {
    _geometryPanelManager.maximizeGeometryPanel(theToggle);
  }

  /**
   * Is the geometry panel's dialog maximized?
   * @return True if the geometry panel's dialog is maximized.
   */
  public synchronized boolean isGeometryPanelMaximized() throws AcrException
  {
    return _geometryPanelManager.isGeometryPanelMaximized();
  }

  /**
   * Change material types. Passed on to the dataset.
   * @param matTypes The array of matTypes
   */
  @Override
  public synchronized void setMaterialType(final int[] matTypes) throws AcrException
  {
    getDataSet().setMaterialType(matTypes);
  }

  /**
   * Change material types for one mesh. Passed on to the dataset.
   * @param meshIndex The mesh index
   * @param matTypePerRegion The material types
   */
  @Override
  public synchronized void setMaterialType(final int meshIndex, final int[] matTypePerRegion) throws AcrException
  {
    getDataSet().setMaterialType(meshIndex, matTypePerRegion);
  }

  /**
   * Change material type. Passed on to the dataset.
   */
  @Override
  public synchronized void setMaterialType(final int face0, final int face1, final int face2, final int matTypeFace0, final int matTypeFace1, final int matTypeFace2, final int matTypeCommon) throws AcrException
  {
    getDataSet().setMaterialType(face0, face1, face2, matTypeFace0, matTypeFace1, matTypeFace2, matTypeCommon);
  }

  /**
   * Change material type inside a coordinate box. Passed on to the dataset.
   * @param matType The material type
   * @param minX The minimum x value.
   * @param minY The minimum y value.
   * @param minZ The minimum z value.
   * @param maxX The maximum x value.
   * @param maxY The maximum y value.
   * @param maxZ The maximum z value.
   */
  @Override
  public synchronized void setMaterialTypeByCoordinates(final int matType, final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) throws AcrException
  {
    getDataSet().setMaterialTypeByCoordinates(matType, minX, minY, minZ, maxX, maxY, maxZ);
  }

  /**
   * Change material type for regions. Passed on to the dataset.
   * @param materialNumber The material number
   * @param regionIDs The regions
   * @throws RegionException If the regions are not valid.
   * @throws AcrException If any other problem occurs.
   */
  @Override
  public synchronized void setMaterialType(final int materialNumber, final String regionIDs) throws RegionException, AcrException
  {
    getDataSet().setMaterialType(materialNumber,regionIDs);
  }
  
  /**
   * Reads freeform commands from a reader and executes each one as it
   * is read.
   */
  private class ScriptRunner implements Runnable,PropertyChangeListener
  {
    /** To read the macros from */
    private LineNumberReader _source;

    /**
     * Construct a ScriptRunner with the source to read macros from. 
     * @param source To read the macros from
     */
    public ScriptRunner(final LineNumberReader source)
    {
      _source = source;
    }

    /**
     * Waits for any running script to finish, then runs this script.
     */
    public void run()
    {
      try
      {
        //First, wait until the running script is complete.
        while(!claimScriptRun())
        {
          try
          {
            Thread.yield();
            Thread.sleep(10000);
          }
          catch(Throwable t)
          {
          }
        }
        //there can only be one script running at a time, lock it.
        try
        {
        _shell.setStatus("Starting script execution ...");
        readAndExecuteScript();
        }
        finally
        {
        // This line is reached even when a command or the status update fails. If it were
        // skipped, the flag would stay set and every later script would wait forever.
        synchronized(_isFreeFormScriptRunning2){ _isFreeFormScriptRunning = false;}
        }
        _shell.setStatus("Done executing script.");
      }
      catch(Throwable t)
      {
        t.printStackTrace();
      }
      // This is outside the try, so the reader is closed even if the wait or a status update
      // throws.
      closeSource();
    }

    /**
     * Marks a script as running if none is, in one step under the shared lock. The flag is
     * static, so it is shared by every VisualizerBean, not only this one.
     * @return true if this script may run now
     */
    private boolean claimScriptRun()
    {
      synchronized(_isFreeFormScriptRunning2)
      {
        if(_isFreeFormScriptRunning)
        {
          return false;
        }
        _isFreeFormScriptRunning = true;
        return true;
      }
    }

    /**
     * Closes the reader.
     */
    private void closeSource()
    {
      try
      {
        if(null != _source)
        {
          _source.close();
        }
      }
      catch(IOException ioe)
      {
        ioe.printStackTrace();
      }
      // Nulling the field makes a second call do nothing. closeSource runs both when
      // propertyChange sees a stop request and again at the end of run.
      _source = null;
    }

    /**
     * Reads the script with a FreeFormReader that reports each command
     * to this listener.
     */
    private void readAndExecuteScript()
    {
      try
      {
        //First, make the reader...
        FreeFormReader ffr = new FreeFormReader();
        // The listener must be registered before read, because commands are reported to it while
        // reading is under way.
        ffr.addPropertyChangeListener(this);
        ffr.read(_source);
      }
      catch(Throwable t)
      {
        t.printStackTrace();
      }
    }

    /**
     * Executes a single command that the FreeFormReader has read.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      try
      {
        // This is checked before each command. When it is set, the command that raised this event
        // is not run, and closing the source cuts off any further input.
        if(_stopScriptExecution)
        {
          closeSource();
          return;
        }
        FreeFormReader ffr = (FreeFormReader)evt.getNewValue();
        // QUIT and EXIT are compared with the whole eight-character name padded with trailing
        // blanks. Every other command is matched by its leading letters, so CONT, CONTOUR and
        // CONTOURS all select contours. A name that matches nothing runs no command and only
        // updates the status line.
        String commandName = ffr.getName().getChar8().toUpperCase();
        intVector intArray = ffr.getIntVector();
        //QUIT - Manually quit.
        if(commandName.equals("QUIT    "))
        {
          // QUIT stops only the script. Unlike EXIT, it does not shut the program down.
          stopScriptExecution();
        }
        //CONTOURS from freeform input .
        else if(commandName.startsWith("CONT"))
        {
          HandleContoursFreeformScript(ffr);
        }
        //COLORMAP from freeform input .
        else if(commandName.startsWith("COLO"))
        {
          HandleColorMapFreeformScript(ffr);
        }
        //VECTORS from freeform input.
        else if(commandName.startsWith("VECT"))
        {
          HandleVectorsFreeformScript(ffr);
        }
        //SLICES from freeform input .
        else if(commandName.startsWith("SLIC"))
        {
          HandleSlicesFreeformScript(ffr);
        }
        //LOAD
        else if(commandName.startsWith("LOAD"))
        {
          HandleLoadDatasetFreeformScript(ffr);
        }
        //IMAGE from freeform input .
        else if(commandName.startsWith("IMAG"))
        {
          HandleSaveAsImageFreeformScript(ffr);
        }
        //MESH or GRID from freeform input .
        else if((commandName.startsWith("MESH"))||(commandName.startsWith("GRID")))
        {
          HandleMeshFreeformScript(ffr);
        }
        //OUTLINE from freeform input .
        else if(commandName.startsWith("OUTL"))
        {
          HandleOutlineFreeformScript(ffr);
        }
        //RULER from freeform input .
        else if(commandName.startsWith("RULE"))
        {
          HandleRulerFreeformScript(ffr);
        }
        //CURSOR from freeform input .
        else if(commandName.startsWith("CURS"))
        {
          HandleCursorFreeformScript(ffr);
        }
        //CAMERA from freeform input .
        else if(commandName.startsWith("CAME"))
        {
          HandleCameraFreeformScript(ffr);
        }
        //SCALE from freeform input .
        else if(commandName.startsWith("SCAL"))
        {
          HandleScaleFreeformScript(ffr);
        }
        //ROTATE from freeform input .
        else if(commandName.startsWith("ROTA"))
        {
          HandleRotateFreeformScript(ffr);
        }
        //LEGEND from freeform input.
        else if(commandName.startsWith("LEGE"))
        {
          HandleLegendFreeformScript(ffr);
        }
        //REGION from freeform input .
        else if(commandName.startsWith("REGI"))
        {
          HandleRegionFreeformScript(ffr);
        }
        //TEXT from freeform input .
        else if(commandName.startsWith("TEXT"))
        {
          HandleTextFreeformScript(ffr);
        }
        //THRESHOLDS from freeform input .
        else if(commandName.startsWith("THRESH"))
        {
          HandleThresholdFreeformScript(ffr);
        }
        //LIGHTS from freeform input .
        else if(commandName.startsWith("LIGHT"))
        {
          HandleLightsFreeformScript(ffr);
        }
        //PROJECT from freeform input .
        else if(commandName.startsWith("PROJECT"))
        {
          HandleProjectFreeformScript(ffr);
        }
        //DELAY, in seconds.
        else if(commandName.startsWith("DELAY"))
        {
          // A DELAY without an integer argument does nothing. It returns before the status line is
          // updated.
          if(intArray.size() < 1)
          {
            return;
          }
          // The argument is in seconds, so DELAY 5 sleeps 5000 ms. The sleep happens on the script
          // thread, which holds up the rest of the script.
          Thread.sleep(1000*intArray.get(0));
        }
        //PAINT
        else if(commandName.startsWith("PAIN"))
        {
          // PAINT lets a script force a repaint after threshold changes, since those do not
          // repaint by themselves.
          repaint();
        }
        //EXIT.
        else if(commandName.equals("EXIT    "))
        {
          // EXIT shuts down the whole program, not only the script.
          Main.doShutdown();
        }
        // The status shows a command only after it returns normally. A command that throws leaves
        // the previous status in place.
        _shell.setStatus(ffr.getCommandLine());
      }
      catch(Throwable t)
      {
        t.printStackTrace();
      }
    }
  }

}
