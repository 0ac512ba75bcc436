package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.exporters.MergePeriodicBoundaryDialog;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.gui.BaseDialog;
import com.zenrovel.visualizer.gui.CameraPanel;
import com.zenrovel.visualizer.gui.CompactLoadDatasetDialog;
import com.zenrovel.visualizer.gui.ContoursPanel;
import com.zenrovel.visualizer.gui.CreateNewRegionDialog;
import com.zenrovel.visualizer.gui.Cursor3DPanel;
import com.zenrovel.visualizer.gui.CustomColorMapDialog;
import com.zenrovel.visualizer.gui.LoadDatasetDialog;
import com.zenrovel.visualizer.gui.RotateDialog;
import com.zenrovel.visualizer.gui.SaveAsImageDialog;
import com.zenrovel.visualizer.gui.ScaleDialog;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;
import com.zenrovel.visualizer.gui.SlicesPanel;
import com.zenrovel.visualizer.gui.StreamLinesPanel;
import com.zenrovel.visualizer.gui.TextDialog;
import com.zenrovel.visualizer.gui.ThresholdDialog;
import com.zenrovel.visualizer.gui.VectorsPanel;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Properties;
import javax.swing.SwingUtilities;

/**
 * Bridges the shell and the geometry graphics. Public methods synchronize on the bean. Script
 * handlers hand their work to the Swing event thread with invokeAndWait and block until it
 * finishes.
 */
public final class VisualizerBean implements AddRegionInterface
{
	private acrShell _shell;
	private boolean _isModified;
	private CameraPanel _cameraPanel;
	private Cursor3DPanel _cursor3DPanel;
	private CreateNewRegionDialog _createNewRegionDialog;
	private CompactLoadDatasetDialog _compactLoadDatasetDialog;
	private LoadDatasetDialog _loadDatasetDialog;
	private SelectRegionsPanel _selectRegionsPanel;
	private SlicesPanel _slicesPanel;
	private VectorsPanel _vectorsPanel;
	private StreamLinesPanel _streamlinesPanel;
	private ContoursPanel _contoursPanel;
	private CustomColorMapDialog _customColorMapDialog;
	private ScaleDialog _scaleDialog;
	private RotateDialog _rotateDialog;
	private SaveAsImageDialog _saveAsImageDialog;
	private TextDialog _textDialog;
	private ThresholdDialog _thresholdDialog;
	private DataSet _dataset;
	private GeometryPanelManagerBase _geometryPanelManager;
	private GraphicsInterfaceBase _graphics_interface;
	/**
	 * Written by stopScriptExecution from one thread and read by the thread running the script, so
	 * it is volatile.
	 */
	private volatile boolean _stopScriptExecution;
	private static volatile boolean _isFreeFormScriptRunning;
	/**
	 * Used as the lock in isFreeFormScriptExecuting. It must be non-null before that call, because
	 * synchronizing on null throws NullPointerException.
	 */
	private static volatile Object _isFreeFormScriptRunning2;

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

}
