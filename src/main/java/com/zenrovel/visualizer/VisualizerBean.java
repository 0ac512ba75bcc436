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
	   		region.saveDataInFile( Main.getProjectDirectory(), "temp0_" + i + ".rgn" ) ;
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
   		pw.close();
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
		coordinatesReader.read( coordinatesStream, coordinateFormat ) ;
		coordinatesStream = null ;
		
		connectivitiesStream = null ;
		connectivitiesReader = null ;
		hybridConnectivitiesReader = null ;
		connectivitiesStream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( connectivitiesFilename ) ;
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

}
