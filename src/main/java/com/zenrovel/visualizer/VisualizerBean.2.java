package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.gridfree.AcrOutput;
import com.zenrovel.gridfree.Meshless2Panel;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Vector;

/**
 * The bean adds regions to the dataset and mirrors each one in the graphics. Every add goes
 * through checkAddRegion, then the dataset, then addRegionToPanel, which returns the dataset
 * index.
 */
public final class VisualizerBean implements AddRegionInterface
{
  // ----- private constants and variables

  // Reference to the Dataset
  private DataSet _dataset;

  // This is the interface to the 3D graphics
  private GraphicsInterfaceBase _graphics_interface;

  // For supporting bound properties in the bean
  private PropertyChangeSupport _propertySupport;

  // true = regions whose names already exist are silently skipped
  // instead of raising a RegionException (default = false):
  private boolean _ignoreDuplicateRegionException;

  // true = calls to addRegion... don't select the region or call
  // firePropertyChange(), but only update _graphics_interface.
  // This allows a bunch of regions to be loaded very quickly.
  // (default = false)
  private boolean _disableFiringRegionsPropertyChange;

  // For referencing the acrShell
  private acrShell _shell;

  // set once a region has been added to the graphics
  private boolean _isRegionsModified;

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
		structReader.read(fileReader);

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

}
