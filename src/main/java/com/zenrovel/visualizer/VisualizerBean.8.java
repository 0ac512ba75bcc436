package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.GridAndCoordinatesCommandObject;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.visualizer.gui.CameraPanel;
import com.zenrovel.visualizer.gui.ContoursPanel;
import com.zenrovel.visualizer.gui.Cursor3DPanel;
import com.zenrovel.visualizer.gui.ModifyGridRotateDialog;
import com.zenrovel.visualizer.gui.ModifyGridScaleDialog;
import com.zenrovel.visualizer.gui.RotateDialog;
import com.zenrovel.visualizer.gui.SaveAsImageDialog;
import com.zenrovel.visualizer.gui.ScaleDialog;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Wraps the 3-D graphics modeler. Calls are passed on to the DataSet,
 * the graphics interface or the geometry panel manager, as appropriate.
 */
public final class VisualizerBean implements AddRegionInterface
{
  /** The shell that is holding this bean */
  private acrShell _shell = null;
  /** Whether the modeler has been modified. */
  private boolean _isModified = false;
  /** Panel for changing the camera view */
  private CameraPanel _cameraPanel = null;
  /** Panel for viewing and changing the 3-D cursor's position and state */
  private Cursor3DPanel _cursor3DPanel = null;
  /** The select regions panel */
  private SelectRegionsPanel _selectRegionsPanel = null;
  /** The contours panel */
  private ContoursPanel _contoursPanel = null;
  /** Dialog for changing the 3-D scene's scale (zoom level) */
  private ScaleDialog _scaleDialog = null;
  /** Dialog for changing the 3-D scene's rotation angles (by degrees) */
  private RotateDialog _rotateDialog = null;
  /** Dialog for creating an image of the geometry panel */
  private SaveAsImageDialog _saveAsImageDialog = null;
  /** Dialog for changing grid scales */
  private ModifyGridScaleDialog _modifyGridScaleDialog = null;
  /** Dialog for changing grid rotations */
  private ModifyGridRotateDialog _modifyGridRotateDialog = null;
  /** The current dataset */
  private DataSet _dataset = null;
  /** The panel manager */
  private GeometryPanelManagerBase _geometryPanelManager = null;
  /** The graphics interface */
  private GraphicsInterfaceBase _graphics_interface = null;
  /** When true, script execution stops */
  private volatile boolean _stopScriptExecution = false;
  /** Set if free form scripts are currently running */
  private static volatile boolean _isFreeFormScriptRunning = false;
  /** For synchronization of _isFreeFormScriptRunning */
  private static volatile Object _isFreeFormScriptRunning2 = new Object();
  /** The current graphics mode */
  public final int _graphicsMode;
  /** The 3-D visual settings */
  public VisualSettings3D _visualSettings;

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
        while(true == isFreeFormScriptExecuting())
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
        _shell.setStatus("Starting script execution ...");
        // The flag is static, so it is shared by every VisualizerBean, not only this one.
        synchronized(_isFreeFormScriptRunning2){ _isFreeFormScriptRunning = true;}
        readAndExecuteScript();
        // This line is reached even when a command fails, because readAndExecuteScript and
        // propertyChange catch their own Throwables. If it were skipped, the flag would stay set
        // and every later script would wait forever.
        synchronized(_isFreeFormScriptRunning2){ _isFreeFormScriptRunning = false;}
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
