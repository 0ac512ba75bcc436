package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.gui.CameraPanel;
import com.zenrovel.visualizer.gui.CompactLoadDatasetDialog;
import com.zenrovel.visualizer.gui.ContoursPanel;
import com.zenrovel.visualizer.gui.CreateNewRegionDialog;
import com.zenrovel.visualizer.gui.Cursor3DPanel;
import com.zenrovel.visualizer.gui.CustomColorMapDialog;
import com.zenrovel.visualizer.gui.LoadDatasetDialog;
import com.zenrovel.visualizer.gui.RotateDialog;
import com.zenrovel.visualizer.gui.ScaleDialog;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;
import com.zenrovel.visualizer.gui.SlicesPanel;
import com.zenrovel.visualizer.gui.StreamLinesPanel;
import com.zenrovel.visualizer.gui.TextDialog;
import com.zenrovel.visualizer.gui.ThresholdDialog;
import com.zenrovel.visualizer.gui.VectorsPanel;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeSupport;

import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * VisualizerBean works with the _graphics_interface to display a DataSet
 * and manages the dialogs and panels used to control the view.
 */
public final class VisualizerBean implements AddRegionInterface
{

//------------------------------------------------------------------------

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
    private TextDialog _textDialog;
    private ThresholdDialog _thresholdDialog;

    private DataSet _dataset;
    private GeometryPanelManagerBase _geometryPanelManager;
    private GraphicsInterfaceBase _graphics_interface;
    private acrShell _shell;

    private PropertyChangeSupport _propertySupport;

    private boolean _archiveLoaded;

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

}
