/*
 * Holds the display settings of a 3D view: the current transform, wireframe and surface
 * transparency and colour, draw mode, mouse mode, visibility flags, projection and background. The
 * constructor fills in defaults through init, and callers read or replace each setting through
 * public fields or getter/setter pairs. Initial translation and scale are kept per axis and
 * combined into a fresh transform by getInitialTransform.
 */
package com.zenrovel.visualizer.JavaVersionGraphicsUtils;

import javax.vecmath.Color3f;

public final class VisualSettings3D 
{
  /**
   * Starts as an empty Transform3d, not the initial transform, which getInitialTransform builds
   * separately.
   */
  public Transform3d _tr = new Transform3d();
  public float _transparencyWireFrame;
  public float _transparencySurface;
  /**
   * Expected to be one of the three draw-mode constants, but setMode stores any int.
   */
  public int _mode;
  public Color3f _wireFrameColor;
  public Color3f _surfaceColor;
  /**
   * Expected to be one of the MOUSE_MODE_ constants.
   */
  public int _mouseMode;
  public boolean _gridVisibility;
  public boolean _outlineVisibility;
  public boolean _rulerVisibility;
  public boolean _cursorVisibility;
  public boolean _regionVisibility;
  public boolean _textVisibility;
  /**
   * Holds ORTHOGONAL_VIEW or PERSPECTIVE_VIEW.
   */
  public int _view;
  /**
   * Holds BLACK_BACKGROUND or WHITE_BACKGROUND as an int code, not a colour.
   */
  public int _backgroundColor;

  public double _translateInitialX;
  public double _translateInitialY;
  public double _translateInitialZ;
  public double _scaleInitialX;
  public double _scaleInitialY;
  public double _scaleInitialZ;

  
  /**
   * Values repeat across groups: 0 means wireframe mode, multi mouse mode, orthogonal view and
   * black background. Compare each int field only with its own group's constants.
   */
  public static final int WIREFRAME_MODE           = 0;
  public static final int FILL_MODE                = 1; 
  public static final int FILL_AND_WIREFRAME_MODE  = 2;  
  public static final int MOUSE_MODE_MULTI         = 0; 
  public static final int MOUSE_MODE_TRANSLATE     = 1;   
  public static final int MOUSE_MODE_ROTATE        = 2;
  public static final int MOUSE_MODE_SCALE         = 3;
  public static final int MOUSE_MODE_SPIN          = 4;
  public static final int MOUSE_MODE_CURSOR        = 5;
  public static final int MOUSE_MODE_BOXZOOM       = 6;
  public static final int ORTHOGONAL_VIEW          = 0;
  public static final int PERSPECTIVE_VIEW         = 1;
  public static final int BLACK_BACKGROUND         = 0;
  public static final int WHITE_BACKGROUND         = 1;
  
  public VisualSettings3D() 
  {
    init();
  }

  /**
    * Initialize settings
   */
  private void init() 
  {
   // default values for initial translation and scale
   _translateInitialX = -0.25;
   _translateInitialY = -0.25;
   _translateInitialZ = -0.25;
   _scaleInitialX = 1.3;
   _scaleInitialY = 1.3;
   _scaleInitialZ = 1.3;
   setTransparencyWireFrame( 0.0f );
   setTransparencySurface( 0.7f );
   // By default only the wireframe is drawn, in black, under perspective projection on a white
   // background.
   setMode( WIREFRAME_MODE );
   setView( PERSPECTIVE_VIEW );
   setWireFrameColor( new Color3f( 0.0f, 0.0f, 0.0f ));
   setSurfaceColor( new Color3f( 0.8f, 0.8f, 1.0f ));
   setMouseMode( MOUSE_MODE_MULTI );
   setGridVisibility( true );
   setOutlineVisibility( true );
   setRulerVisibility( true );
   // The region flag is the only visibility flag that starts off.
   setRegionVisibility( false );
   setCursorVisibility( true );
   setTextVisibility( true );
   setBackgroundColor( WHITE_BACKGROUND );
  }

  /**
   * Both getters build a new array on each call, so editing the result leaves the stored fields
   * unchanged.
   */
  public double[] getInitialScale() { return new double [] { _scaleInitialX, _scaleInitialY, _scaleInitialZ }; }
  public double[] getInitialTranslation() { return new double [] { _translateInitialX, _translateInitialY, _translateInitialZ }; }
  /**
   * A new transform holding the initial translation followed by the initial scale.
   */
  public Transform3d getInitialTransform()
  {
    // A new transform is built on each call, so _tr is not touched. With the defaults, translate
    // receives -0.25 on each axis and scaleAdvanced0 receives three zero floats and {1.3,1.3,1.3}.
    Transform3d tr = new Transform3d();
    tr.translate( _translateInitialX, _translateInitialY, _translateInitialZ );
    tr.scaleAdvanced0( 0.0f, 0.0f, 0.0f, getInitialScale() );
    return tr;
  }

  /**
   * Stores the reference, so later changes the caller makes to tr show through getTransform.
   */
  public void setTransform( Transform3d tr ) { _tr = tr; }
  public void setTransparencySurface( float transparency ) { _transparencySurface = transparency; }
  public void setTransparencyWireFrame( float transparency ) { _transparencyWireFrame = transparency; }
  public void setMode( int mode ) { _mode = mode; }
  /**
   * Colours are kept by reference, as with the transform.
   */
  public void setWireFrameColor( Color3f wireFrameColor ) { _wireFrameColor = wireFrameColor; }
  public void setSurfaceColor( Color3f surfaceColor ) { _surfaceColor = surfaceColor; }
  public void setMouseMode( int mouse_mode ) { _mouseMode = mouse_mode; }
  public void setGridVisibility( boolean gridVisible ) { _gridVisibility = gridVisible; }
  public void setOutlineVisibility( boolean outlineVisible ) { _outlineVisibility = outlineVisible; }
  public void setRulerVisibility( boolean rulerVisible ) { _rulerVisibility = rulerVisible; }
  public void setRegionVisibility( boolean regionVisible ) { _regionVisibility = regionVisible; }
  public void setCursorVisibility( boolean cursorVisible ) { _cursorVisibility = cursorVisible; }
  public void setTextVisibility( boolean textVisible ) { _textVisibility = textVisible; }
  
  /**
   * Returns the stored object itself, so changes made to it alter these settings.
   */
  public Transform3d getTransform() { return _tr; }
  public float getTransparencyWireFrame() { return _transparencyWireFrame; }
  public float getTransparencySurface() { return _transparencySurface; }
  public int getMode() { return _mode; }
  public Color3f getWireFrameColor() { return _wireFrameColor; }
  public Color3f getSurfaceColor() { return _surfaceColor; }
  public int getMouseMode() { return _mouseMode; }
  public boolean getGridVisibility() { return _gridVisibility; }
  public boolean getOutlineVisibility() { return _outlineVisibility; }
  public boolean getRulerVisibility() { return _rulerVisibility; }
  public boolean getRegionVisibility() { return _regionVisibility; }
  public boolean getCursorVisibility() { return _cursorVisibility; }
  public boolean getTextVisibility() { return _textVisibility; }
  
  /**
   * No range check is made; an int matching neither view constant is kept as given.
   */
  public void setView(int view) {
    _view = view;
  }
  

  public int getView() {
    return _view;
  }
  public int getBackgroundColor() { return _backgroundColor; }
  public void setBackgroundColor(int color) { _backgroundColor = color; }

}
