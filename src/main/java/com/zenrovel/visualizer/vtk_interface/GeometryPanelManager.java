/*
 * Drives a VTK render window embedded in a geometry dialog. It owns the renderer, the renderer's
 * active camera, a headlight with six auxiliary lights, a world-point picker and a large-image
 * source, and builds actor management, camera resets and file export on top of them. Mouse
 * handling takes three steps: a setInteractionModeTo... call picks the mode, setMouseStartPosition
 * and setMouseCurrentPosition record pixels, and move() turns the pixel delta into a camera
 * operation before updateLightsAndRepaint re-aims the lights. render() draws and then copies the
 * camera state into cached fields, which updateCameraPanel passes to the visualizer bean and
 * getCameraSettingsAsString serializes.
 */
package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.GeometryPanelManagerBase;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.beans.PropertyVetoException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vtk.vtkActor;
import vtk.vtkActor2D;
import vtk.vtkActor2DCollection;
import vtk.vtkActorCollection;
import vtk.vtkBMPWriter;
import vtk.vtkCamera;
import vtk.vtkLight;
import vtk.vtkPolyDataMapper;
import vtk.vtkPostScriptWriter;
import vtk.vtkProp;
import vtk.vtkPropCollection;
import vtk.vtkRIBExporter;
import vtk.vtkRenderLargeImage;
import vtk.vtkRenderWindow;
import vtk.vtkRenderer;
import vtk.vtkTIFFWriter;
import vtk.vtkVRMLExporter;
import vtk.vtkVectorText;
import vtk.vtkWorldPointPicker;

/**
 * Most methods that touch the camera or window check _initialized, which the constructor sets only
 * after the VTK objects are wired together.
 */
public final class GeometryPanelManager extends GeometryPanelManagerBase {

	static{
		
	// The native VTK bridge is loaded when the class initializes, before any vtk object can be
	// created. The library name depends on BCanvas.is64bits().
	if(BCanvas.is64bits()) {
			System.loadLibrary("vtkJava32_x64");	
	}else {
			System.loadLibrary("vtkJava32");
	 }
	} 

	/**
	 * Re-entrancy flag for render(), true only while a Render call is in progress.
	 */
	private boolean _isRendering = false;

	private vtkRenderWindow _renWin;

	private vtkRenderer _ren;

	private vtkCamera _cam;

	/* Headlight used for main camera perspective. */
	private vtkLight _light;

	/** Auxiliary lights. */
	private vtkLight[] _additionalLights;

	/**
	 * Finds the world position under a display pixel when the 3D cursor is moved.
	 */
	private vtkWorldPointPicker _picker;

	/**
	 * Re-renders the renderer at a magnification for BMP, PostScript and TIFF export.
	 */
	private vtkRenderLargeImage _renSrc;


	/* geometry panel dialog */
	private GeometryPanel3 _panel;

	/** 0=voided, 1=rotate, 2=translate, 3=zoom, 4=spin, 5=move3dcursor. */
	private int _interactionMode;

	/** True while rotation is disabled. */
	private boolean _rotateOff;

	/** 0=voided, 1=rotate, 2=translate, 3=zoom, 4=spin, 5=move3dcursor. */
	private int _mouseDragMode;
	
	private int _lastX;

	private int _lastY;

	private int _startX;

	/**
	 * Despite the name, the start fields hold the pixel of the previous move() step. move()
	 * overwrites them with the current position after each step, so each call applies only the
	 * delta since the last one.
	 */
	private int _startY;

	private int _currentX;

	private int _currentY;

	private boolean _initialized;

	private Color _bg;

	private Color _fg;

	/**
	 * The snapshot fields below stay null until updateCameraPanel has run with a camera present,
	 * and getCameraSettingsAsString reads them.
	 */
	private double[] _cameraPosition;

	private double[] _cameraFocalPoint;

	private double[] _cameraViewUp;

	private double[] _cameraDirectionOfProjection;

	private double[] _cameraViewPlaneNormal;

	private double[] _cameraClippingRange;

	private double[] _cameraWindowCenter;

	private double[] _cameraObliqueAngles;

	private double _cameraViewAngle;

	private double _cameraParallelScale;

	private double _cameraDistance;

	private double _cameraPhi;

	private double _cameraPsi;

	private boolean _cameraParallelProjection;

	/**
	 * Six values in the order x-min, x-max, y-min, y-max, z-min, z-max. computeVisiblePropBounds
	 * and both resetCameraToDataSet overloads rewrite them.
	 */
	private double[] _cameraBounds;

	/** If true, ignore Z. */
	private boolean _is2D;

	/**
	 * Label actor that reset() adds back after removeAllActors, so a cleared scene still has
	 * something to show.
	 */
	private vtkVectorText _acriVectorText;

	private vtkPolyDataMapper _acriTextMapper;

	private vtkActor _acriTextActor;

	/**
	 * These stay null until HandleLicenseExpiration runs, which happens only when an actor is
	 * added while Main reports expiry.
	 */
	private vtkVectorText _licenseExpiredVectorText;

	private vtkPolyDataMapper _licenseExpiredTextMapper;

	private vtkActor _licenseExpiredTextActor;

	/**
	 * Builds the VTK pipeline and binds it to the dialog's native window. The renderer is attached
	 * to the window before its active camera is fetched. On platforms other than Windows the
	 * dialog is shown at 2 by 2 pixels before its window handle is read, and it is hidden again
	 * once the handle has been passed to the render window.
	 */
	public GeometryPanelManager(VisualizerBean vBean, String tag) {
		super(vBean);
		_visibility = false;
		_initialized = false;
		_rotateOff = false;
		_mouseDragMode = 0;
		_bg = Color.white;
		_fg = Color.black;

		Frame owner;
		// Without a shell, a bare Frame serves as the dialog owner.
		if (_vBean.isNoShell()) {
			owner = new Frame();
		} else {
			owner = _vBean.getShell();
		}
		_panel = new GeometryPanel3(owner, this, _vBean);
		_renWin = new vtkRenderWindow();
		_renWin.SetGlobalWarningDisplay(0);

		_light = new vtkLight();

		// The auxiliary lights start switched off. They are positioned only by
		// resetCameraToDataSet() and are toggled together by showAdditionalLights.
		_additionalLights = new vtkLight[6];
		for (int l = 0; l < _additionalLights.length; l++) {
			_additionalLights[l] = new vtkLight();
		}

		_picker = new vtkWorldPointPicker();
		_renSrc = new vtkRenderLargeImage();

		// AWT channels run from 0 to 255 and are scaled to VTK's 0 to 1 range, so white gives 1.0
		// for each channel.
		float red = _bg.getRed() / 255.0f;

		float green = _bg.getGreen() / 255.0f;
		float blue = _bg.getBlue() / 255.0f;

		_ren = new vtkRenderer();
		_renWin.AddRenderer(_ren);
		_ren.SetBackground(red, green, blue);
		_ren.AddLight(_light);
		for (int l = 0; l < _additionalLights.length; l++) {
			_ren.AddLight(_additionalLights[l]);
			_additionalLights[l].SwitchOff();
		}
		// Two-sided lighting also lights back faces, which are otherwise dark.
		_ren.SetTwoSidedLighting(1);
		_renWin.SetLineSmoothing(0);
		_renWin.SetDoubleBuffer(1);
		_renWin.SetSwapBuffers(1);

		// Because this is the renderer's active camera, ResetCamera calls on the renderer and
		// direct edits through _cam act on the same object.
		_cam = _ren.GetActiveCamera();
		_cam.SetParallelProjection(0);

		_panel.setPerspectiveProjection();

		if (!Main.isMSWindows()) {
			_panel.setSize(2, 2);
			_panel.setVisible(true);
		}

		// VTK takes the native handle as a string, and concatenating it with the empty string
		// converts it.
		_renWin.SetWindowInfo(""+_panel.getWindowHandle());

		_panel.setVisible(false);

		// Initial unit bounds.
		_cameraBounds = new double[6];
		// A unit cube serves until computeVisiblePropBounds or a dataset reset replaces it.
		_cameraBounds[0] = _cameraBounds[2] = _cameraBounds[4] = 0.0;
		_cameraBounds[1] = _cameraBounds[3] = _cameraBounds[5] = 1.0;

		_is2D = false;

		_initialized = true;

		// With a null tag the label is the fixed default. Otherwise the tag is upper-cased and a
		// suffix is appended, so tag "abc" gives "ABC 6.0".
		String _acriLabel = (null == tag) ? "ACRi" : (tag.toUpperCase() + " 6.0");
	
		

		// Rotation starts disabled, and the no-argument resetCameraToDataSet turns it on only for
		// 3D datasets.
		rotateOff();
		_acriVectorText = new vtkVectorText();
		_acriVectorText.SetText(_acriLabel);

		_acriTextMapper = new vtkPolyDataMapper();
		_acriTextMapper.SetInput(_acriVectorText.GetOutput());

		_acriTextActor = new vtkActor();
		_acriTextActor.SetMapper(_acriTextMapper);
		_acriTextActor.GetProperty().SetColor(0.8f, 0.8f, 0.8f);
		_ren.AddActor(_acriTextActor);
		_acriTextActor.SetVisibility(1);

		// The label is the only actor at this point, so the camera is fitted to it.
		_ren.ResetCamera();
	}

	/**
	 * Returns to the startup scene. All actors, props and 2D actors are dropped, the label is
	 * re-added, perspective is restored and the camera is fitted to the label. The lights are then
	 * re-aimed from the new camera. The auxiliary lights keep their on/off state and their
	 * positions.
	 */
	public void reset() {
		rotateOff();

		_panel.setCursorText("");
		removeAllActors();
		_ren.AddActor(_acriTextActor);
		_acriTextActor.SetVisibility(1);
		

		_cam.SetParallelProjection(0);
		_panel.setPerspectiveProjection();
		_ren.ResetCamera();
		_light.SetPosition(_cam.GetPosition());
		_light.SetFocalPoint(_cam.GetFocalPoint());
		for (int l = 0; l < _additionalLights.length; l++) {
			_additionalLights[l].SetFocalPoint(_cam.GetFocalPoint());
		}
		_panel.repaint();
	}

	/**
	 * Creates the grey text actor only on the first call, because the null check turns later calls
	 * from addActor into no-ops. The camera is reset so the new text is in view.
	 */
	private void HandleLicenseExpiration() {
		if (null == _licenseExpiredVectorText) {
			_licenseExpiredVectorText = new vtkVectorText();
			_licenseExpiredVectorText.SetText("License Expired");

			_licenseExpiredTextMapper = new vtkPolyDataMapper();
			_licenseExpiredTextMapper.SetInput(_licenseExpiredVectorText.GetOutput());

			_licenseExpiredTextActor = new vtkActor();
			_licenseExpiredTextActor.SetMapper(_licenseExpiredTextMapper);
			_licenseExpiredTextActor.GetProperty().SetColor(0.5f, 0.5f, 0.5f);
			_ren.AddActor(_licenseExpiredTextActor);
			_licenseExpiredTextActor.SetVisibility(1);

			_ren.ResetCamera();
		}
	}
	
	
	

	public boolean isVisible() {
		return _visibility;
	}

	public void repaint() {
		_panel.repaint();
	}

	public void toFront() {
		_panel.toFront();
	}

	public void setLocation(int x, int y) {
		_panel.setLocation(x, y);
	}

	/**
	 * Returns null until the constructor has finished or when no camera exists. Otherwise it
	 * stores the serialized camera under Camera.Settings in the given Properties object, or in a
	 * new one when p is null.
	 */
	public java.util.Properties getCameraSettings(java.util.Properties p) {
		if (!_initialized)
			return null;
		if (null == _cam)
			return null;
		if (null == p) {
			p = new java.util.Properties();
		}
		p.setProperty("Camera.Settings", getCameraSettingsAsString());
		return p;
	}

	/**
	 * Serializes the cached snapshot rather than the live camera. The one exception is
	 * ProjectionType, which is read from the camera as 0 or 1. Each section starts with a colon
	 * and a name, and values follow after semicolons, e.g. ":Position;1.0;2.0;3.0:FocalPoint;...".
	 * The snapshot arrays must already have been filled by updateCameraPanel; if they are null,
	 * this method throws NullPointerException.
	 */
	public String getCameraSettingsAsString() {
		return ":Position;" + _cameraPosition[0] + ";" + _cameraPosition[1] + ";" + _cameraPosition[2] + ":FocalPoint;" + _cameraFocalPoint[0] + ";" + _cameraFocalPoint[1] + ";" + _cameraFocalPoint[2] + ":ViewUp;" + _cameraViewUp[0] + ";" + _cameraViewUp[1] + ";" + _cameraViewUp[2] + ":ClippingRange;" + _cameraClippingRange[0] + ";" + _cameraClippingRange[1] + ";:WindowCenter;" + _cameraWindowCenter[0] + ";" + _cameraWindowCenter[1] + ":ObliqueAngles;" + _cameraObliqueAngles[0] + ";" + _cameraObliqueAngles[1] + ":ViewAngle;" + _cameraViewAngle + ":ParallelScale;" + _cameraParallelScale + ":ProjectionType;" + _cam.GetParallelProjection() + ":Distance;" + _cameraDistance;
	}

	/**
	 * Copies the live camera state into the snapshot fields and forwards them to the bean.
	 * render() calls this after every draw attempt, so the bean and the serialized settings follow
	 * the latest view.
	 */
	public void updateCameraPanel() {
		
		if (!_initialized)
			return;
		if (null != _cam) {
			_cameraPosition = _cam.GetPosition();
			_cameraFocalPoint = _cam.GetFocalPoint();
			_cameraViewUp = _cam.GetViewUp();
			_cameraDirectionOfProjection = _cam.GetDirectionOfProjection();

		
			
			_cameraViewPlaneNormal = _cam.GetViewPlaneNormal();
			_cameraClippingRange = _cam.GetClippingRange();
			_cameraWindowCenter = _cam.GetWindowCenter();
			_cameraObliqueAngles = _cam.GetObliqueAngles();
			_cameraViewAngle = _cam.GetViewAngle();
			_cameraParallelScale = _cam.GetParallelScale();
			_cameraParallelProjection = 1 == _cam.GetParallelProjection();
			_cameraDistance = _cam.GetDistance();

		

			_vBean.updateCameraProperties(_cameraPosition, _cameraFocalPoint, _cameraViewUp, _cameraDirectionOfProjection, _cameraViewPlaneNormal, _cameraClippingRange, _cameraWindowCenter, _cameraObliqueAngles, _cameraViewAngle, _cameraParallelScale, _cameraParallelProjection, _cameraDistance);
		}
	}

	/**
	 * Applies a complete camera state of the kind updateCameraPanel sends to the bean. The
	 * projection type is changed only when it differs, but the dialog's projection control is
	 * always synchronized. Focal point and view-up are set before the position, and clipping is
	 * applied last.
	 */
	public void setCameraProperties(double[] p, double[] fp, double[] vu, double[] dop, double[] vpn, double[] clip, double[] center, double[] oa, double viewAngle, double parallelScale, boolean parallelProjection, double distance) {
		if (!_initialized)
			return;

		_cam.SetParallelScale(parallelScale);

		if (parallelProjection) {
			if (1 != _cam.GetParallelProjection()) {
				_cam.SetParallelProjection(1);
			}
			_panel.setParallelProjection();
		} else {
			if (0 != _cam.GetParallelProjection()) {
				_cam.SetParallelProjection(0);
			}
			_panel.setPerspectiveProjection();
		}
		_cam.SetWindowCenter(center[0], center[1]);
		_cam.SetObliqueAngles(oa[0], oa[1]);
		_cam.SetViewAngle(viewAngle);
		_cam.SetFocalPoint(fp);
		_cam.SetViewUp(vu);
		_cam.SetPosition(p);

		
		
		
		
		// The direction of projection and the view-plane normal follow from the position and focal
		// point just set. Re-orthogonalizing keeps view-up perpendicular to that direction.
		_cam.ComputeViewPlaneNormal();
		_cam.OrthogonalizeViewUp();
		_cam.SetClippingRange(clip);

	

		updateLightsAndRepaint();
	}

	public vtkCamera getCamera() {
		return _cam;
	}

	public vtkRenderer getRenderer() {
		return _ren;
	}

	/** Renders the scene when any actor is visible and refreshes the camera properties. */
	public synchronized void render() {
		// A call made while a render is already in progress does no drawing. With no visible
		// actors the window is not rendered at all. In every case the camera snapshot is refreshed
		// afterwards.
		if (!_isRendering && _initialized) {
			_isRendering = true;
			if (_ren.VisibleActorCount() > 0) {
				_renWin.Render();
			}
			_isRendering = false;
		}
		updateCameraPanel();
	}

	/**
	 * A listener's PropertyVetoException propagates before _visibility changes, so a vetoed call
	 * leaves the dialog untouched. Otherwise listeners receive a property change event and the
	 * dialog is shown and repainted, or hidden.
	 */
	public synchronized void setVisibility(boolean flag) throws PropertyVetoException {
		if (null == _panel)
			throw new PropertyVetoException("Panel not initialized exception. Cannot be made visible.", null);

		boolean oldFlag = _visibility;
		vetoableChangeSupport.fireVetoableChange("visibility", new Boolean(oldFlag), new Boolean(flag));
		_visibility = flag;
		propertyChangeSupport.firePropertyChange("visibility", new Boolean(oldFlag), new Boolean(flag));
		if (_visibility) {
			_panel.setVisible(true);
			_panel.repaint();
		} else {
			_panel.setVisible(false);
		}
	}

	/**
	 * Always resizes the dialog, but resizes the render window only once the constructor has
	 * finished. setPanelSize resizes the render window alone.
	 */
	public void setSize(int width, int height) {
		_panel.setSize(width, height);
		if (_initialized) {
			_renWin.SetSize(width, height);
		}
		_panel.repaint();
	}

	/**
	 *  This sets only the VTK canvas.
	 */
	public void setPanelSize(int width, int height) {
		if (_initialized) {
			_renWin.SetSize(width, height);
			_panel.repaint();
		}
	}

	/** Add an actor if it is not already present. */
	public void addActor(vtkActor actor) {
		if (null == _ren)
			return;
		// IsItemPresent returns 0 when the actor is absent, so adding the same actor twice changes
		// nothing.
		if (0 == _ren.GetActors().IsItemPresent(actor)) {
			_ren.AddActor(actor);
		}
		// Expiry is re-checked on every add, but the expiry text actor is created only the first
		// time.
		if (Main.isLicenseExpired()) {
			HandleLicenseExpiration();
		}
		_panel.repaint();
	}

	/** Remove an actor.
		Release the graphics resources reserved by this vtkActor in the 
		rendering context of this actor.
		Failure to call this method when an actor is being deleted 
		can result in memory leaks for certain graphics libraries.  */
	public void removeActor(vtkActor actor) {
		if (null == _ren)
			return;
		// Graphics resources are released only for actors the renderer actually holds. Removing an
		// unknown actor just repaints.
		if (0 != _ren.GetActors().IsItemPresent(actor)) {
			_ren.RemoveActor(actor);
			actor.ReleaseGraphicsResources(_renWin);
		}
		_panel.repaint();
	}

	/** Add an actor2D if it is not already present. */
	public void addActor2D(vtkActor2D actor) {
		if (null == _ren)
			return;
		if (0 == _ren.GetActors2D().IsItemPresent(actor)) {
			_ren.AddActor2D(actor);
		}
		_panel.repaint();
	}

	/** Remove an actor2D.
		Release the graphics resources reserved by this vtkActor in the 
		rendering context of this actor.
		Failure to call this method when an actor is being deleted 
		can result in memory leaks for certain graphics libraries.  */
	public void removeActor2D(vtkActor2D actor) {
		if (null == _ren)
			return;
		if (0 != _ren.GetActors2D().IsItemPresent(actor)) {
			_ren.RemoveActor2D(actor);
			actor.ReleaseGraphicsResources(_renWin);
		}
		_panel.repaint();
	}

	/* Remove all actors from the renderer and actor collection, props, and actors2D.
	 */
	public void removeAllActors() {
		if (null == _ren)
			return;
		int i = 0;
		// Each of the three collections is walked from InitTraversal for the count taken up front,
		// removing items from the renderer. RemoveAllItems then empties the collection itself.
		// Only 3D actors have their graphics resources released.
		vtkActorCollection ac = _ren.GetActors();
		ac.InitTraversal();
		int l = ac.GetNumberOfItems();
		for (i = 0; i < l; i++) {
			vtkActor a = ac.GetNextActor();
			if (null != a) {
				_ren.RemoveActor(a);
				a.ReleaseGraphicsResources(_renWin);
			}
		}
		ac.RemoveAllItems();

		vtkPropCollection pc = _ren.GetProps();
		pc.InitTraversal();
		l = pc.GetNumberOfItems();
		for (i = 0; i < l; i++) {
			vtkProp a = pc.GetNextProp();
			if (null != a) {
				_ren.RemoveProp(a);
			}
		}
		pc.RemoveAllItems();

		vtkActor2DCollection ac2d = _ren.GetActors2D();
		ac2d.InitTraversal();
		l = ac2d.GetNumberOfItems();
		for (i = 0; i < l; i++) {
			vtkActor2D a = ac2d.GetNextActor2D();
			if (null != a) {
				_ren.RemoveActor2D(a);
			}
		}
		ac2d.RemoveAllItems();

	}

	/**
	 * Only the background color reaches VTK, scaled to 0 to 1 as in the constructor. A null
	 * background throws NullPointerException before the renderer changes.
	 */
	public void setWindowColors(Color background, Color foreground) {
		_bg = null;
		_fg = null;
		_bg = background;
		_fg = foreground;
		float red = _bg.getRed() / 255.0f;
		float green = _bg.getGreen() / 255.0f;
		float blue = _bg.getBlue() / 255.0f;
		if (null != _ren)
			_ren.SetBackground(red, green, blue);
		_panel.repaint();
	}

	public boolean isRotateOff() {
		return _rotateOff;
	}

	/**
	 * Sets the flag that move() checks before rotating and keeps the dialog's control in step with
	 * it.
	 */
	public void rotateOff() {
		_rotateOff = true;
		_panel.rotateOff();
	}

	public void rotateOn() {
		_rotateOff = false;
		_panel.rotateOn();
	}

	/**
	 * A non-zero drag mode overrides the mode named by each setInteractionModeTo... call. Zero
	 * lets each of those calls choose its own mode.
	 */
	public void setMouseDragModeOff() {
		_mouseDragMode = 0;
	}

	public void setMouseDragModeToRotate() {
		_mouseDragMode = 1;
	}

	public void setMouseDragModeToTranslate() {
		_mouseDragMode = 2;
	}

	public void setMouseDragModeToZoom() {
		_mouseDragMode = 3;
	}

	public void setMouseDragModeToSpin() {
		_mouseDragMode = 4;
	}

	/**
	 * This is the only drag-mode setter that also sets the interaction mode, so cursor moves take
	 * effect without a separate setInteractionModeTo... call.
	 */
	public void setMouseDragModeToMove3DCursor() {
		_mouseDragMode = 5;
		_interactionMode = 5;
	}

	/**
	 * Ends an interaction. In cursor mode the cursor is placed at the point picked under the last
	 * mouse pixel. y is flipped because AWT counts rows from the top and VTK display coordinates
	 * count from the bottom, so y=100 in a 600-pixel-high window becomes 500. The very low desired
	 * update rate lets VTK render at full quality again.
	 */
	public void setInteractionModeToVoid() throws AcrException {
		if (5 == _interactionMode) {
			moveCursorDisplayCoords(_currentX, _renWin.GetSize()[1] - _currentY);
			_vBean.updateCursorPanel();
		}

		_interactionMode = 0;
		_renWin.SetDesiredUpdateRate(0.0001);
		_panel.repaint();
	}

	public void setInteractionModeToRotate() {
		// Uses rotate unless a drag mode is set; with drag mode 3, for example, this becomes zoom.
		// The high desired update rate lets VTK trade quality for speed while dragging. Cursor
		// mode leaves the rate unchanged.
		_interactionMode = (0 == _mouseDragMode) ? 1 : _mouseDragMode;
		if (5 != _interactionMode) {
			_renWin.SetDesiredUpdateRate((double) 10);
		}

	}

	public void setInteractionModeToTranslate() {
		_interactionMode = (0 == _mouseDragMode) ? 2 : _mouseDragMode;
		if (5 != _interactionMode) {
			_renWin.SetDesiredUpdateRate((double) 10);
		}
	}

	public void setInteractionModeToZoom() {
		_interactionMode = (0 == _mouseDragMode) ? 3 : _mouseDragMode;
		if (5 != _interactionMode) {
			_renWin.SetDesiredUpdateRate((double) 10);
		}
	}

	public void setInteractionModeToSpin() {
		_interactionMode = (0 == _mouseDragMode) ? 4 : _mouseDragMode;
		if (5 != _interactionMode) {
			_renWin.SetDesiredUpdateRate((double) 10);
		}
	}

	/**
	 * Records the press pixel as both start and current position, so a move() right afterwards has
	 * a zero delta. In cursor mode the cursor jumps to the point picked under the press, with y
	 * flipped as in setInteractionModeToVoid.
	 */
	public void setMouseStartPosition(int mouseX, int mouseY) throws AcrException {
		_startX = mouseX;
		_startY = mouseY;
		_currentX = mouseX;
		_currentY = mouseY;
		if (5 == _mouseDragMode || 5 == _interactionMode) {
			moveCursorDisplayCoords(_startX, _renWin.GetSize()[1] - _startY);
		}

	}

	public void setMouseCurrentPosition(int mouseX, int mouseY) {
		_currentX = mouseX;
		_currentY = mouseY;
	}

	/**
	 * The headlight follows the camera's position and focal point. The auxiliary lights keep their
	 * positions and are only re-aimed at the focal point. move, setCameraProperties,
	 * resetCameraToVisibleObjects and both resetCameraToDataSet overloads call this after changing
	 * the camera.
	 */
	public void updateLightsAndRepaint() {
		_light.SetPosition(_cam.GetPosition());
		_light.SetFocalPoint(_cam.GetFocalPoint());

		for (int l = 0; l < _additionalLights.length; l++) {
			_additionalLights[l].SetFocalPoint(_cam.GetFocalPoint());
		}

		_panel.repaint();
	}

	/** Applies the current drag interaction to the camera. */
	public void move() {

		// The horizontal pixel delta becomes azimuth and the vertical delta becomes elevation, at
		// one degree per pixel. For example, dragging from x=100 to x=105 gives Azimuth(-5). While
		// rotation is off nothing turns, but the lights are still refreshed below.
		if (1 == _interactionMode && !_rotateOff) {
			_cam.Azimuth(_startX - _currentX);
			_cam.Elevation(_currentY - _startY);
			_startX = _currentX;
			_startY = _currentY;
			_cam.OrthogonalizeViewUp();
		} else if (2 == _interactionMode) {
			// Pans the view. The focal point is projected to display space to get its depth. The
			// window center, shifted by the mouse delta, is then unprojected at that same depth.
			// Half of the difference from the focal point is added to both the focal point and the
			// position, so the view slides without changing its direction.
			double[] DPoint = new double[3];
			double[] FPoint = _cam.GetFocalPoint();
			double[] PPoint = _cam.GetPosition();

			_ren.SetWorldPoint(FPoint[0], FPoint[1], FPoint[2], 1.0);
			_ren.WorldToDisplay();
			double focalDepth = _ren.GetDisplayPoint()[2];

			double APoint0 = 0.5 * _renWin.GetSize()[0] + _currentX - _startX;
			double APoint1 = 0.5 * _renWin.GetSize()[1] + _startY - _currentY;
			_startX = _currentX;
			_startY = _currentY;
			DPoint[0] = APoint0;
			DPoint[1] = APoint1;
			DPoint[2] = focalDepth;
			_ren.SetDisplayPoint(DPoint);
			_ren.DisplayToWorld();
			double[] RPoint = _ren.GetWorldPoint();
			// DisplayToWorld yields homogeneous coordinates, and dividing by w gives the Cartesian
			// point. The division is skipped when w is zero.
			if (RPoint[3] != 0.0) {
				RPoint[0] = RPoint[0] / RPoint[3];
				RPoint[1] = RPoint[1] / RPoint[3];
				RPoint[2] = RPoint[2] / RPoint[3];
			}
			RPoint[0] = 0.5 * (FPoint[0] - RPoint[0]);
			RPoint[1] = 0.5 * (FPoint[1] - RPoint[1]);
			RPoint[2] = 0.5 * (FPoint[2] - RPoint[2]);

			FPoint[0] = RPoint[0] + FPoint[0];
			FPoint[1] = RPoint[1] + FPoint[1];
			FPoint[2] = RPoint[2] + FPoint[2];

			_cam.SetFocalPoint(FPoint[0], FPoint[1], FPoint[2]);

			PPoint[0] = RPoint[0] + PPoint[0];
			PPoint[1] = RPoint[1] + PPoint[1];
			PPoint[2] = RPoint[2] + PPoint[2];
			_cam.SetPosition(PPoint[0], PPoint[1], PPoint[2]);
		} else if (3 == _interactionMode) {
			// The zoom compounds at 0.2% per pixel of vertical motion: 100 pixels down gives
			// 1.002^100, about 1.22, and 100 pixels up gives about 0.82. The factor is clamped to
			// the range 1e-8 to 1e8.
			double zoomFactor = Math.min(100E6, Math.max(1.0E-8, Math.pow(1.002, (_currentY - _startY))));
			_startX = _currentX;
			_startY = _currentY;
			_cam.Zoom(zoomFactor);
		} else if (4 == _interactionMode) {
			// The spin angle is the change, in degrees, of the mouse's polar angle about the
			// renderer's center. Moving from (cx+10, cy) to (cx, cy+10) takes the angle from 0 to
			// 90 degrees, which gives Roll(-90).
			double dx = 0.5 * _ren.GetSize()[0];
			double dy = 0.5 * _ren.GetSize()[1];
			double spinAngle = (Math.toDegrees(Math.atan2((_startY - dy), (_startX - dx)) - Math.atan2((_currentY - dy), (_currentX - dx))));
			_startX = _currentX;
			_startY = _currentY;
			_cam.Roll(spinAngle);
			_cam.OrthogonalizeViewUp();
		} else if (5 == _interactionMode) {
			// Cursor drags re-pick at every step and update only the coordinate text. Any
			// Throwable from the pick is caught and ignored, and the light refresh below still
			// runs.
			double x = (double) _currentX;
			double y = (double) (_renWin.GetSize()[1] - _currentY);
			try {
				moveCursorDisplayCoords0(x, y);
			} catch (Throwable t) {
			}
		}

		updateLightsAndRepaint();
	}

	/*
	 * Like moveCursorDisplayCoords, but builds the cursor text straight from the
	 * picked position.
	 */
	private void moveCursorDisplayCoords0(double x, double y) throws AcrException {
		// Picks at display depth 0 and moves the bean's cursor to the picked world point. It shows
		// only that point's coordinates, with no element or scalar data and no repaint of its own.
		_picker.Pick(x, y, 0.0, _ren);
		double p[] = _picker.GetPickPosition();
		_vBean.cursorMoveToTransformed(p);
		updateCursorInfo_0(p[0], p[1], p[2]);
	}

	/**
	 * Uses the same pick as moveCursorDisplayCoords0, but rebuilds the full cursor text from the
	 * bean's state and repaints. It runs at the start and end of a drag.
	 */
	private void moveCursorDisplayCoords(double x, double y) throws AcrException {
		_picker.Pick(x, y, 0.0, _ren);
		double p[] = _picker.GetPickPosition();
		_vBean.cursorMoveToTransformed(p);
		updateCursorInfo();
		_panel.repaint();
	}

	/**
	 * Reads only the first three entries of pnt and returns the renderer's view point after
	 * WorldToView.
	 */
	public double[] WorldToView(double[] pnt) {
		_ren.SetWorldPoint(pnt[0], pnt[1], pnt[2], 1.0);
		_ren.WorldToView();
		return _ren.GetViewPoint();
	}

	/**
	 * Returns the renderer's four-component homogeneous world point exactly as ViewToWorld leaves
	 * it.
	 */
	public double[] ViewToWorld(double[] pnt) {
		_ren.SetViewPoint(pnt[0], pnt[1], pnt[2]);
		_ren.ViewToWorld();
		return _ren.GetWorldPoint();
	}


	
	/**
	 * Formats each coordinate with _nF and omits Z for 2D data, giving text like "X: 1 :: Y: 2".
	 */
	private void updateCursorInfo_0(double x, double y, double z) {
		String cursorText = "X: " + _nF.format(x) + " :: Y: " + _nF.format(y);
		if (!_is2D)
			cursorText += " :: Z: " + _nF.format(z);
		_panel.setCursorText(cursorText);
	}

	

	/**
	 * Element numbers are shown 1-based, so cell index 0 appears as "Element: 1". A negative index
	 * skips both the element and the scalar parts. The scalar reading is added only when an
	 * archive is loaded and the scalar name is non-null.
	 */
	public void updateCursorInfo() throws AcrException {
		double[] p = _vBean.getCursorXYZ();
		String cursorText = "X: " + _nF.format(p[0]) + " :: Y: " + _nF.format(p[1]);
		if (!_is2D)
			cursorText += " :: Z: " + _nF.format(p[2]);
		int cellIndex = _vBean.getCursorCell();
		if (cellIndex > -1) {
			cursorText += " :: Element: " + (cellIndex + 1);
			if (_vBean.isArchiveLoaded()) {
				String s = _vBean.getCursorScalarName();
				double readingD = _vBean.getCursorScalarValue();
				if (null != s) {
					cursorText += " :: " + s + ": " + _nF.format(readingD);
				}
			}
		}
		_panel.setCursorText(cursorText);
	}

	/**
	 * Affects only whether the cursor text includes Z. Both resetCameraToDataSet overloads
	 * overwrite the flag from the dataset.
	 */
	public void set2D() {
		_is2D = true;
	}

	public void set3D() {
		_is2D = false;
	}

	/** Resets the camera to the minimum bounding box enclosing the VTK props
		and then resets that volume to the dataset volume. */
	public void resetCamera() throws AcrException {
		// With visible actors, the renderer first fits them. The dataset reset then replaces that
		// view when a dataset is loaded; otherwise it returns and the first fit stays.
		if (!_initialized)
			return;

		if (_ren.VisibleActorCount() > 0) {
			_ren.ResetCamera();
		}
		resetCameraToDataSet();
	}

	/** Resets the camera to the bounding box enclosing the visible VTK props. */
	public void resetCameraToVisibleObjects() {
		// Falls back to the renderer's own fit when nothing is visible. Otherwise the camera fits
		// the box from computeVisiblePropBounds, unless its diagonal is under 1e-6. The clipping
		// range becomes 1% and 400% of the diagonal, so a diagonal of 10 gives 0.1 to 40.
		if (!_initialized || _ren.VisibleActorCount() < 1) {
			_ren.ResetCamera();
		} else {
			double vd = computeVisiblePropBounds();
			double vx = 0.5 * (_cameraBounds[0] + _cameraBounds[1]);
			double vy = 0.5 * (_cameraBounds[2] + _cameraBounds[3]);
			double vz = 0.5 * (_cameraBounds[5] + _cameraBounds[4]);

			// View angle and parallel scale are reset first, so ResetCamera computes the distance
			// from a known 30-degree angle.
			_cam.SetViewAngle(30.0);
			_cam.SetParallelScale(1.0);
			if (vd < 1.0e-6) {
				_ren.ResetCamera();
			} else {
				_ren.ResetCamera(_cameraBounds[0], _cameraBounds[1], _cameraBounds[2], _cameraBounds[3], _cameraBounds[4], _cameraBounds[5]);
			}
			_cam.SetClippingRange(1.0e-2 * vd, 4.0 * vd);
		}
		updateLightsAndRepaint();
	}

	/** Computes the bounds of the visible props and returns the 
	    		volume diagonal. */
	public double computeVisiblePropBounds() {
		// Returns 0 without touching the bounds when uninitialized or when the renderer holds no
		// actors. Otherwise it takes the union of the x, y and z ranges of the visible actors and
		// returns that box's diagonal. It then replaces _cameraBounds with a cube centered on the
		// box whose half-side is 0.26 times the diagonal. A 3 by 4 by 0 box has a diagonal of 5,
		// so the cube extends 1.3 on each side of its center.
		if (!_initialized)
			return 0.0;

		vtkActorCollection ac = _ren.GetActors();
		ac.InitTraversal();
		int l = ac.GetNumberOfItems();
		if (l < 1)
			return 0.0;

		// These sentinels make the first visible actor's ranges replace them through min and max.
		_cameraBounds[0] = Double.MAX_VALUE;
		_cameraBounds[1] = -Double.MAX_VALUE;
		_cameraBounds[2] = Double.MAX_VALUE;
		_cameraBounds[3] = -Double.MAX_VALUE;
		_cameraBounds[4] = Double.MAX_VALUE;
		_cameraBounds[5] = -Double.MAX_VALUE;

		for (int i = 0; i < l; i++) {
			vtkActor a = ac.GetNextActor();

			if (null != a && a.GetVisibility() != 0) {
				double j[] = a.GetXRange();
				double k[] = a.GetYRange();
				double m[] = a.GetZRange();
				_cameraBounds[0] = Math.min(_cameraBounds[0], j[0]);
				_cameraBounds[2] = Math.min(_cameraBounds[2], k[0]);
				_cameraBounds[4] = Math.min(_cameraBounds[4], m[0]);
				_cameraBounds[1] = Math.max(_cameraBounds[1], j[1]);
				_cameraBounds[3] = Math.max(_cameraBounds[3], k[1]);
				_cameraBounds[5] = Math.max(_cameraBounds[5], m[1]);
			}
		}

		double vd = 0.0;
		double lX = _cameraBounds[1] - _cameraBounds[0];
		double lY = _cameraBounds[3] - _cameraBounds[2];
		double lZ = _cameraBounds[5] - _cameraBounds[4];
		vd = Math.sqrt(lX * lX + lY * lY + lZ * lZ);
		double vx = 0.5 * (_cameraBounds[1] + _cameraBounds[0]);
		double vy = 0.5 * (_cameraBounds[3] + _cameraBounds[2]);
		double vz = 0.5 * (_cameraBounds[5] + _cameraBounds[4]);

		// Calculate new bounds, these are +/- 26% of diagonal of data volume.
		double halfExtent = 0.26 * vd;
		_cameraBounds[0] = vx - halfExtent;
		_cameraBounds[1] = vx + halfExtent;
		_cameraBounds[2] = vy - halfExtent;
		_cameraBounds[3] = vy + halfExtent;
		_cameraBounds[4] = vz - halfExtent;
		_cameraBounds[5] = vz + halfExtent;
		return vd;
	}

	/** Resets the camera to the DataSet volume and an extra 30%. */
	public void resetCameraToDataSet() throws AcrException {

		if (!_initialized || !_vBean.isDatasetLoaded())
			return;

		DataSet ds = _vBean.getDataSet();
		_is2D = ds.is2D();

		double LLCx = ds.getLLCx();
		double LLCy = ds.getLLCy();
		double LLCz = ds.getLLCz();
		double URCx = ds.getURCx();
		double URCy = ds.getURCy();
		double URCz = ds.getURCz();

		double[] scale = _vBean.getScale();
		double scaleX = scale[0];
		double scaleY = scale[1];
		double scaleZ = scale[2];

		double cLengthX = ds.getLengthX() * scaleX;
		double cLengthY = ds.getLengthY() * scaleY;
		double cLengthZ = ds.getLengthZ() * scaleZ;
		double cX = ds.getMidX();
		double cY = ds.getMidY();
		double cZ = ds.getMidZ();

		double diagonal = Math.sqrt(cLengthX * cLengthX + cLengthY * cLengthY + cLengthZ * cLengthZ);
		double dd = 0.0;
		_cam.SetParallelScale(1.0);
		_cam.SetViewAngle(30.0);

		if (_cam.GetParallelProjection() == 0) {
			// In perspective, the distance dd makes the diagonal fit a 30-degree view angle: dd =
			// 0.5*d/tan(15 degrees), about 1.87*d, so d=10 gives about 18.7. In parallel
			// projection dd stays 0. The max call raises dd to at least the diagonal in both
			// cases.
			dd = 0.5 * diagonal / Math.tan(Math.toRadians(0.5 * _cam.GetViewAngle()));
		}
		dd = Math.max(dd, diagonal);

		_cam.SetFocalPoint(cX, cY, cZ);
		// 2D data is viewed from +Z with Y up. 3D data is viewed from the (+X, -Y, +Z) corner with
		// Z up. 2D data also disables rotation.
		if (_is2D) {
			_cam.SetViewUp(0.0, 1.0, 0.0);
		} else {
			_cam.SetViewUp(0.0, 0.0, 1.0);
		}
		double px = (_is2D) ? cX : cX + dd;
		double py = (_is2D) ? cY : cY - dd;
		double pz = cZ + dd;

		_cam.SetPosition(px, py, pz);
		_cam.ComputeViewPlaneNormal();
		_cam.OrthogonalizeViewUp();
		if (_is2D) {
			rotateOff();
		} else {
			rotateOn();
		}

		// ResetCamera fits a cube centered on the midpoint with a half-side of 0.3 times the
		// diagonal. It keeps the direction set above but chooses its own distance, so the position
		// above fixes only the view direction.
		double halfExtent = 0.3 * diagonal;

		_cameraBounds[0] = cX - halfExtent;
		_cameraBounds[1] = cX + halfExtent;
		_cameraBounds[2] = cY - halfExtent;
		_cameraBounds[3] = cY + halfExtent;
		_cameraBounds[4] = cZ - halfExtent;
		_cameraBounds[5] = cZ + halfExtent;

		_ren.ResetCamera(_cameraBounds[0], _cameraBounds[1], _cameraBounds[2], _cameraBounds[3], _cameraBounds[4], _cameraBounds[5]);
		// Replaces the clipping range ResetCamera chose with near at 1% and far at 400% of dd.
		_cam.SetClippingRange(1.0e-2 * dd, 4.0 * dd);

		// Place the auxiliary lights on each axis around the dataset center.
		_additionalLights[0].SetPosition(cX, cY, cZ - diagonal);
		// Each light sits one diagonal from the center, and the lights shine only after
		// showAdditionalLights has switched them on.
		_additionalLights[1].SetPosition(cX, cY, cZ + diagonal);
		_additionalLights[2].SetPosition(cX, cY - diagonal, cZ);
		_additionalLights[3].SetPosition(cX, cY + diagonal, cZ);
		_additionalLights[4].SetPosition(cX - diagonal, cY, cZ);
		_additionalLights[5].SetPosition(cX + diagonal, cY, cZ);

		updateLightsAndRepaint();
	}

	/**
	 * Fits the camera in the same way as resetCameraToDataSet() without an argument, but for 3D
	 * data the view direction comes from viewOption. Option 0 looks down from +Z with Y up, 1
	 * looks from +X with Z up, and 2 from -Y with Z up. Options 3 to 5 look from diagonal corners
	 * with Z up, and 6 to 8 from the same corners with Y up. Any other value matches option 4. 2D
	 * data ignores viewOption. This overload reads the dataset without testing isDatasetLoaded, so
	 * a dataset must be loaded. The auxiliary lights keep their positions.
	 */
	public void resetCameraToDataSet(int viewOption) throws AcrException {
		if (!_initialized)
			return;

		DataSet ds = _vBean.getDataSet();
		_is2D = ds.is2D();

		double LLCx = ds.getLLCx();
		double LLCy = ds.getLLCy();
		double LLCz = ds.getLLCz();
		double URCx = ds.getURCx();
		double URCy = ds.getURCy();
		double URCz = ds.getURCz();

		double[] scale = _vBean.getScale();
		double scaleX = scale[0];
		double scaleY = scale[1];
		double scaleZ = scale[2];

		double cLengthX = ds.getLengthX() * scaleX;
		double cLengthY = ds.getLengthY() * scaleY;
		double cLengthZ = ds.getLengthZ() * scaleZ;
		double cX = ds.getMidX();
		double cY = ds.getMidY();
		double cZ = ds.getMidZ();

		double diagonal = Math.sqrt(cLengthX * cLengthX + cLengthY * cLengthY + cLengthZ * cLengthZ);
		double dd = 0.0;
		_cam.SetParallelScale(1.0);
		_cam.SetViewAngle(30.0);

		if (_cam.GetParallelProjection() == 0) {
			dd = 0.5 * diagonal / Math.tan(Math.toRadians(0.5 * _cam.GetViewAngle()));
		}
		dd = Math.max(dd, diagonal);

		_cam.SetFocalPoint(cX, cY, cZ);

		double vux, vuy, vuz;
		double px, py, pz;
		if (_is2D) {
			px = cX; // Front View
			py = cY;
			pz = cZ + dd;
			vux = 0.0;
			vuy = 1.0;
			vuz = 0.0;
		} else {
			if (0 == viewOption) {
				px = cX;
				py = cY;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 1.0;
				vuz = 0.0;
			} else if (1 == viewOption) {
				px = cX + dd;
				py = cY;
				pz = cZ;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			} else if (2 == viewOption) {
				px = cX;
				py = cY - dd;
				pz = cZ;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			} else if (3 == viewOption) {
				px = cX + dd; // Isometric Views 
				py = cY + dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			} else if (4 == viewOption) {
				px = cX + dd; // Isometric Views 
				py = cY - dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			} else if (5 == viewOption) {
				px = cX - dd; // Isometric Views 
				py = cY - dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			} else if (6 == viewOption) {
				px = cX + dd; // Isometric Views 
				py = cY + dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 1.0;
				vuz = 0.0;
			} else if (7 == viewOption) {
				px = cX + dd; // Isometric Views 
				py = cY - dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 1.0;
				vuz = 0.0;
			} else if (8 == viewOption) {
				px = cX - dd; // Isometric Views 
				py = cY - dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 1.0;
				vuz = 0.0;
			} else {
				px = cX + dd; // default to 3d isometric view option 4
				py = cY - dd;
				pz = cZ + dd;
				vux = 0.0;
				vuy = 0.0;
				vuz = 1.0;
			}

		} // 3D   
		_cam.SetViewUp(vux, vuy, vuz);
		_cam.SetPosition(px, py, pz);
		_cam.ComputeViewPlaneNormal();
		_cam.OrthogonalizeViewUp();

		if (_is2D) {
			rotateOff();
		} else {
			rotateOn();
		}

		double halfExtent = 0.3 * diagonal;

		_cameraBounds[0] = cX - halfExtent;
		_cameraBounds[1] = cX + halfExtent;
		_cameraBounds[2] = cY - halfExtent;
		_cameraBounds[3] = cY + halfExtent;
		_cameraBounds[4] = cZ - halfExtent;
		_cameraBounds[5] = cZ + halfExtent;

		_ren.ResetCamera(_cameraBounds[0], _cameraBounds[1], _cameraBounds[2], _cameraBounds[3], _cameraBounds[4], _cameraBounds[5]);
		_cam.SetClippingRange(1.0e-2 * dd, 4.0 * dd);

		updateLightsAndRepaint();
	}

	/** Restores the geometry panel defaults. */
	public void setGeometryPanelDefaults() {
		_panel.setDefaults();
	}

	void showCameraPanel() {
		_vBean.showCameraPanel();
	}

	void showScalePanel() {
		_vBean.showScalePanel();
	}

	void showRotatePanel() {
		_vBean.showRotatePanel();
	}

	/**
	 * An interrupt during the pause is caught and ignored.
	 */
	private void sleep(int millisec) {
		try {
			Thread.sleep(millisec);
		} catch (Exception e) {
		}
	}

	/** Snapshot the geometry panel to disk.  Supports:
	    .BMP, .TIF, .PS, .WRL, .RIB <br>
	    @param fileName
	    @param fileType bmp=1, vrml=2, rib=3, ps=4, tiff=any other value 
	    @param magnification This only applies to BMP, TIFF, and PS.  */
	public void saveGeometryAsImage(String fileName, int fileType, int magnification) throws AcrException {
		try {
			_panel.toFront();

			if (_ren.VisibleActorCount() > 0) {
				_renWin.Render();
			}

			sleep(10);

			int mag = 1;
			if (magnification > 0)
				mag = magnification;
			_renSrc.SetInput(_ren);
			_renSrc.SetMagnification(mag);
			// Marks the large-image source as changed, so its output is regenerated even when its
			// input and magnification are the same as before.
			_renSrc.Modified();
			_ren.Render();
			_ren.RenderOverlay();

			switch (fileType) {
			case 1:
				vtkBMPWriter imageWriter1 = new vtkBMPWriter();
				imageWriter1.SetFileName(fileName);
				imageWriter1.SetInput(_renSrc.GetOutput());
				imageWriter1.Write();
				imageWriter1 = null;
				System.out.println("Wrote image to: " + fileName);
				break;

			
			case 2:
				vtkVRMLExporter exporter2 = new vtkVRMLExporter();
				exporter2.SetFileName(fileName);
				exporter2.SetInput(_renWin);
				exporter2.Write();
				exporter2 = null;
				System.out.println("Wrote to: " + fileName);
				break;

			case 3:
				vtkRIBExporter exporter3 = new vtkRIBExporter();
				// RIB warnings are silenced while writing, and the previous warning setting is
				// restored afterwards.
				int ribWarning = exporter3.GetGlobalWarningDisplay();
				exporter3.SetGlobalWarningDisplay(0);
				// The RIB exporter takes a prefix and builds the output name from it, rather than
				// using fileName as given.
				exporter3.SetFilePrefix(fileName);
				exporter3.SetInput(_renWin);
				exporter3.Write();
				exporter3.SetGlobalWarningDisplay(ribWarning);
				exporter3 = null;
				System.out.println("Wrote to: " + fileName);
				break;

			case 4:
				vtkPostScriptWriter imageWriter4 = new vtkPostScriptWriter();
				imageWriter4.SetFileName(fileName);
				imageWriter4.SetInput(_renSrc.GetOutput());
				imageWriter4.Write();
				imageWriter4 = null;
				System.out.println("Wrote image to: " + fileName);
				break;

			default:
				vtkTIFFWriter imageWriter0 = new vtkTIFFWriter();
				imageWriter0.SetFileName(fileName);
				imageWriter0.SetInput(_renSrc.GetOutput());
				imageWriter0.Write();
				imageWriter0 = null;
				System.out.println("Wrote image to: " + fileName);
			}

		} catch (Throwable t) {
			t.printStackTrace();
			throw new AcrException(t.getMessage());
		}
	}

	public Dimension getSize() {
		return _panel.getSize();
	}

	public Point getLocation() {
		return _panel.getLocation();
	}

	public void updateThemeOfPanel() {
		updateTheme(_panel);
	}

	public void setCartesian() {

		this._panel.setTitle("Geometry Panel");

	}

	public void setCylindrical() {

		this._panel.setTitle("Geometry Panel: Radial Coordinates ");

	}

	public void setPerspectiveProjection() {
		_vBean.setPerspectiveProjection();
	}

	public void setOrthographicProjection() {
		_vBean.setOrthographicProjection();
	}

	public void warnNoClose() {
		JOptionPane.showMessageDialog(_panel, "The Geometry Panel cannot be closed in this manner", "Warning", JOptionPane.WARNING_MESSAGE);
	}

	public JDialog getGeometryWindow001() {
		return _panel;
	}

	/**
	 * Switches all six auxiliary lights together and repaints. Their positions come from the
	 * no-argument resetCameraToDataSet.
	 */
	public void showAdditionalLights(boolean showEm) {
		if (showEm) {
			for (int i = 0; i < _additionalLights.length; i++) {
				_additionalLights[i].SwitchOn();
			}
		} else {
			for (int i = 0; i < _additionalLights.length; i++) {
				_additionalLights[i].SwitchOff();
			}
		}
		repaint();
	}
	
	public void maximizeGeometryPanel(boolean flag) {
		if(flag){
			_panel.maximizeGeometryWindow();
		} else {
			_panel.unMaximizeGeometryWindow();
		}
	}
	
	public boolean isGeometryPanelMaximized() throws AcrException {
		return _panel.isGeometryWindowMaximized();
	}


}
