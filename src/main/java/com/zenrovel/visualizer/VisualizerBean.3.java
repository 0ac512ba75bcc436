package com.zenrovel.visualizer;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.readers.ArchiveReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.gui.ArchiveAddOrReplaceDialog;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bridges region creation in the dataset with the GUI panel, and handles archive loading and
 * camera changes for the graphics interface. Each add*Region method runs the same three steps:
 * checkAddRegion on the name, creation in _dataset, then addRegionToPanel with the new region and
 * its id.
 */
public final class VisualizerBean implements AddRegionInterface
{
    /**
     * reference back to shell
     */
    private acrShell _shell;

    /**
     * Dataset for this vBuilder instance
     */
    private DataSet _dataset;

    /**
     * interface between this bean and graphics bean
     */
    private GraphicsInterfaceBase _graphics_interface;

    /**
     * PropertyChangeSupport
     */
    private PropertyChangeSupport _propertySupport;

    /**
     * Do we have an archive loaded, or not
     */
    private boolean _archiveLoaded;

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
        // Closed only after readArchive0 has returned.
        br.close();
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


 }
