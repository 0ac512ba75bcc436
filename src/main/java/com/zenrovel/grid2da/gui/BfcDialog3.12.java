package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.CartesianGridMaker;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.templates.BackwardFacingStepDialog;
import com.zenrovel.grid2da.templates.Box3dDialog;
import com.zenrovel.grid2da.templates.BoxDialog;
import com.zenrovel.grid2da.templates.CDNozzleDialog;
import com.zenrovel.grid2da.templates.CDNozzleStructuredDialog;
import com.zenrovel.grid2da.templates.ConvergingSection3DDialog;
import com.zenrovel.grid2da.templates.SphereTemplateDialog;
import com.zenrovel.grid2da.templates.UnstructuredBoxDialog;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import com.zenrovel.mergeDataSet.gui.RadialSwirlerGridDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Vector;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

// Dialog that coordinates the 2D grid, the 3D visualizer and the template dialogs.
public final
	class BfcDialog3
	extends JDialog
	implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{

	private DrawPanel _drawPanel;

	private Grid2DController _g;
	private Dialog _parent;

	private AirfoilTemplateDialog _airfoilTemplateDialog;
	private GridGeneratorDialog _gridGeneratorDialog;
	private UnitBlockDialog _unitBlockDialog;
	private ColorChooserDialog _colorChooserDialog;
	private SetTransparencyDialog _setTransparencyDialog;
	/**
	 * This one formatter is shared by every instance and uses the default locale for the
	 * coordinate readouts.
	 */
	private static NumberFormat _nF  = NumberFormat.getInstance();
	private double _centerXforRTheta = 0.0, _centerYforRTheta = 0.0;

  private int _isStructured = 0;
  private int _is2D = 0;

  private boolean _visibility3DSettingsOnOff = true;
  private VisualizationOptions _visualizationOptions;
  private Geometry3DPanel _geometry3DPanel;
  private int _gridMode;

  private int _iverts, _jverts, _kverts;
  private double[] _xc, _yc, _zc;

  public VisualSettings3D _visualSettings3D = new VisualSettings3D(); 
  boolean showGeoInGridMode = false;
  boolean showGeoOnTop = false;

  private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop;
  private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop2;
  private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometry;
  private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometryInGridMode;
  private JCheckBoxMenuItem jCheckBoxMenuItemViewShapeNames;
  private JMenu jMenu3DOptions;
  private JMenuItem jMenuItemInitMesh2D;
  private JPanel jPanelCenter;
  private JRadioButton jRadioButtonMouseMulti;
  private JRadioButton jRadioButtonMouseRotate;
  private JRadioButton jRadioButtonMouseTranslate;
  private JRadioButton jRadioButtonMouseZoom;
  private JTextField jTextFieldRCoordinate;
  private JTextField jTextFieldThetaCoordinate;
  private JTextField jTextFieldXCoordinate;
  private JTextField jTextFieldYCoordinate;

  @Override
  public void addSpline2D(int insertAt, int shapeNumber, 
	  int startPoint,
      int endPoint, double[] xSequence,
      double[] ySequence, double[] controlPtsX, double[] controlPtsY,
      double[] knotSpacings, boolean isClosed)
  {
    try
    {
    // If the controller throws, only the message is printed and the display and dependent dialogs
    // are not refreshed.
    _g.addSpline2D(insertAt,shapeNumber, startPoint, endPoint, 
			 xSequence, ySequence, controlPtsX, controlPtsY,
			 knotSpacings, isClosed);
     _drawPanel.updateDisplayAndPixelTransforms();
   	updateShapeSelectionDialog();
  	updateKeyPointsPropertiesDialog();
    }
    catch (Exception e)
    {
      AcrSystem.err.println(e.getMessage());
    }

  }	
  
@Override
public void addCircularMultiHolesAlongArc2D(double centerX, double centerY,
		                          double radius,
								  double beginAngle, double endAngle, 
								  int numberOfHoles,
								  double holeRadius, double holeSpacing, 
								  double xShift, 
								  double yShift,
								  double tilt1, double tilt2,
								  boolean newShapeName, 
								  int shapeNum, 
								  int ivrtxBeginAngle,
								  int ivrtxAt90AndEndAngles,
								  int ivrtxAtRadiusPlusHoleRadius, 
								  double gradingAtBlockBoundaries, 
								  int axialBlocks, int circumferentialBlocks) 
	  {
	    try
	    {
	    _g.addCircularMultiHolesAlongArc2D(centerX,centerY, radius, beginAngle, endAngle, numberOfHoles,
	    		                         holeRadius,   holeSpacing, xShift, yShift, tilt1, tilt2,
								         newShapeName, shapeNum, ivrtxBeginAngle,
								         ivrtxAt90AndEndAngles, ivrtxAtRadiusPlusHoleRadius, 
								         gradingAtBlockBoundaries, 
								         axialBlocks, circumferentialBlocks); 
	     _drawPanel.updateDisplayAndPixelTransforms();
	   	 updateShapeSelectionDialog();
	  	 updateKeyPointsPropertiesDialog();
	    }
	    catch (Exception e)
	    {
	      AcrSystem.err.println(e.getMessage());
	    }

	  }	  

  public void updateDispay()
  {
    _drawPanel.updateDisplayAndPixelTransforms();
    updateShapeSelectionDialog();
    updateKeyPointsPropertiesDialog();
  }
  public void moveTopologyControlPoint(int p, double dx, double dy)
  {
    _g.moveTopologyControlPoint(p,dx,dy);
    // Each edit recomputes the pixel transforms, since the moved point can change the drawing
    // extents.
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  public void moveGridPoint(int p, double dx, double dy)
  {
    _g.moveGridPoint(p,dx,dy);
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  public void moveGeometryKeyPoint(int p, double dx, double dy)
  {
    _g.moveGeometryKeyPoint(p,dx,dy);
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  @Override
  public void mergeTopologyControlPointAndGeometryKeyPoint(int t, int p)
  {
    _g.mergeTopologyControlPointAndGeometryKeyPoint(t, p);
    _drawPanel.updateDisplayAndPixelTransforms();
  }


  public void mergeTopologyControlPointAndGeometryKeyPoints(double tolerance)
  {
    _g.mergeTopologyControlPointAndGeometryKeyPoints(tolerance);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  public void smoothTopology(int iStart, int iEnd,
                             int jStart, int jEnd, int nIter, double relaxation)
  {
    _g.smoothTopology(iStart, iEnd, jStart, jEnd, nIter, relaxation);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  @Override
  public void smoothAndOrthogonalizeTopology(int iStart,int  iEnd, int jStart,
									   int jEnd, int iterations,
									   double relaxation1, double relaxation2)
  {
	 _g.smoothAndOrthogonalizeTopology(iStart,  iEnd,  jStart,
			                      jEnd,  iterations, relaxation1, relaxation2);
    _drawPanel.updateDisplayAndPixelTransforms();
  }



  @Override
  public void undoSmoothTopology()
  {
	  // A failed undo is only printed, and the display is left as it was.
	  try
	  {
      _g.undoSmoothTopology();
      _drawPanel.updateDisplayAndPixelTransforms();
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }

 


  @Override
  public void generateNewTopology(int iBlocks, int jBlocks)
  {
System.out.println("Topology of "+iBlocks+" * "+jBlocks+" blocks");
    _g.generateNewTopology(iBlocks, jBlocks);
    _drawPanel.updateDisplayAndPixelTransforms();
    // notify dependent dialogs
    _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
    _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
  }



  @Override
  public void punchArcInTopology(double radius, double arcAngle, double degrees,
								 double xShift, double yShift,
                                 double beginAngle, double endAngle, double grading,
								 boolean changeNames, final int iVrtxBeginAngle,
                                 final int iBlocksArc, final int jBlocksDrop,
                                 final int jVrtxBeginAngle,
								 final int iVrtxAtRadiusPlusHoleRadius,
								 final int iBlocksEnd, final int iVrtxAt90AndEndAngles,
								 final int axialBlocks, final int circumferentialBlocks,
								 final boolean forceOrthogonal)
  {
	_g.punchArcInTopology(  radius,   arcAngle,   degrees,
			 xShift,   yShift, beginAngle,  endAngle, grading,
			 changeNames,   iVrtxBeginAngle,  iBlocksArc,  jBlocksDrop,
			 jVrtxBeginAngle, iVrtxAtRadiusPlusHoleRadius, iBlocksEnd,
			 iVrtxAt90AndEndAngles, axialBlocks, circumferentialBlocks,
			 forceOrthogonal);
    _drawPanel.updateDisplayAndPixelTransforms();
   
  }

  @Override
  public void sweepMesh(double p0x, double p0y, double p0z, double p1x,
						double p1y, double p1z, double s, double tiltAngle,
                                 int iStrips,
                                 int jLayers, String matLabelSweep, String matLabelBndry)
                throws AcrException
  {
    // This only builds the 3D mesh and does not refresh any view; an AcrException from the
    // controller reaches the caller.
    _g.initMesh3D(p0x, p0y, p0z, p1x, p1y, p1z, s, tiltAngle, iStrips, jLayers,
                  matLabelSweep, matLabelBndry);
  }

  @Override
  public void extrudeMeshZAxisSpecifiedPlanes(double startZ, double endZ,
            int numLayers, double[] zPlanesInp, int[] zPlanesInpLayers, 
            double[] zPlaneInpWeights)
  {
System.out.println("BfcDialog3: extrudeMeshZAxisSpecifiedPlanes");
	  try
	  {
       _g.extrudeMeshZAxisSpecifiedPlanes(startZ,endZ, numLayers,  
				  zPlanesInp,  zPlanesInpLayers, zPlaneInpWeights);
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  
  }  


@Override
public void sweepGrid(double p0x, double p0y, int iStrips, int jLayers)
{
  // The sweep and extrude methods delegate without redrawing, so the caller must trigger
  // update3DVisualizer to see the result.
  _g.sweepGrid(p0x, p0y, iStrips, jLayers);
}

@Override
public void sweepGrid(double p0x, double p0y, double p0z, double p1x,
					  double p1y, double p1z, int jLayers)
{
  _g.sweepGrid(p0x, p0y, p0z, p1x, p1y, p1z, jLayers);
}

@Override
public void extrudeGridZAxis(double startLen, double endLen,  int numLayers)
{
  _g.extrudeGridZAxis(startLen, endLen, numLayers);
}

@Override
public void extrudeGridZAxisSpecifiedPlanes(double startLen, double endLen, int numLayers,
          double[] zPlanes, int[] zPlanesNumLayers, double[] zPlanesWeights)
{

  _g.extrudeGridZAxisSpecifiedPlanes(startLen, endLen, numLayers, zPlanes, 
                                   zPlanesNumLayers, zPlanesWeights);
}  
  
@Override
public void extrudeGridSpaceCurve(double[] x, double[] y, double[] z, int nPts,
                                  double dz0, double dzN, int nz)
{
  _g.extrudeGridSpaceCurve(x, y, z, nPts, dz0, dzN, nz);
}

@Override
public void extrudeGridRadiallyFromCenter(double Dx_beginR, double Dy_beginR, 
                                  final double R1, final double R2, 
                                  final double Dphi, final int nlayers)
{
_g.extrudeGridRadiallyFromCenter(Dx_beginR,Dy_beginR,R1,R2,Dphi,nlayers);
}  

@Override
public void update3DVisualizer(int gridMode)
{
  // The mode is stored, so later calls to update3DVisualizer() without an argument keep drawing in
  // this mode.
  _gridMode = gridMode;
  update3DVisualizer();
}

private void toggle3DSeetingsDialog()
{
  if (_visibility3DSettingsOnOff)
  {
    _visibility3DSettingsOnOff = false;
    _visualizationOptions.show0(false);
  }
  else
  {
    _visibility3DSettingsOnOff = true;
    _visualizationOptions.show0(true);
  }
}

@Override
public void load3DGeometry()
{
  // When _is2D is 2 nothing is loaded. Otherwise _isStructured picks the grid mode: 0 gives mode 2
  // (structured arrays), 1 or 2 gives mode 0, 3 gives mode 1, and other values do nothing.
  if (_is2D!= 2)
  {
    switch (_isStructured)
    {
    case 0:
      update3DVisualizer(2);
      break;
    case 1:
    case 2:
      update3DVisualizer(0);
      break;
    case 3:
      update3DVisualizer(1);
      break;
    default:
      break;
    }
  }
}
@Override
public void update3DVisualizer()
{
  try 
  {
    // The 3D panel is created lazily, only here and in the overload below. Methods such as
    // setFillMode, setOpaque, setTransparency and resetView dereference it directly, so an
    // update3DVisualizer call must come first.
    if(null==_geometry3DPanel)
    {
     _geometry3DPanel= new Geometry3DPanel(this,_visualSettings3D);
    }

        // Modes 0 and 1 pass the unstructured mesh with that mode as its flag, and mode 2 draws
        // the structured arrays. Any other value draws nothing but still shows the panel.
        switch (_gridMode)
    {
        case 0:
          _geometry3DPanel.update3D(_g.getMesh3D(),0);
          break;
        case 1:
          _geometry3DPanel.update3D(_g.getMesh3D(),1);
          break;
        case 2:
        // The vertex counts and coordinate arrays are refreshed from the current Grid3D right
        // before drawing. If there is no Grid3D, whatever was cached last is drawn, which is null
        // before any structured grid exists.
        get3DInfo_Structured();      	
          _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
          break;
        default:
          break;
    }
    show3DPanel();
  }
  catch (Exception ex) 
  {
    ex.printStackTrace();
  }
}


@Override
public void update3DVisualizer(boolean showPanel)
{
  try 
  {
    if(null==_geometry3DPanel)
    {
     _geometry3DPanel= new Geometry3DPanel(this,_visualSettings3D);
    }

        switch (_gridMode)
    {
        case 0:
          _geometry3DPanel.update3D(_g.getMesh3D(),0);
          break;
        case 1:
          _geometry3DPanel.update3D(_g.getMesh3D(),1);
          break;
        case 2:
        get3DInfo_Structured();      	
          _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
          break;
        default:
          break;
    }
   

    
   // Same as update3DVisualizer() except that switching to the 3D card is optional, so the scene
   // can be refreshed while another card stays visible.
   if(showPanel)show3DPanel();
  }
  catch (Exception ex) 
  {
    ex.printStackTrace();
  }
}

@Override
public void setTetMeshMode()
{
update3DVisualizer(1);
}

@Override
public void setPrismMeshMode()
{
	update3DVisualizer(0);
}


@Override
public void showDrawPanel()
{
  ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter,"drawpanel");
}

@Override
public void show3DPanel()
{

  // 4 is the 3D view mode of the draw panel
  _drawPanel.setMode(4);

  ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter,"3Dpanel");


  // The options panel follows the flag rather than always opening. After
  // synchronizeClosingVisualizerPanel has cleared it, reopening the 3D view keeps the options
  // hidden.
  if(_visibility3DSettingsOnOff)
  {
    _visualizationOptions.show0(true);

  }
  else
  {
    _visualizationOptions.show0(false);

  }
  activate3DComponents();
}

private void activate3DComponents()
{
  try
  {
    jRadioButtonMouseMulti.setEnabled(true);
    jRadioButtonMouseRotate.setEnabled(true);
    jRadioButtonMouseTranslate.setEnabled(true);
    jRadioButtonMouseZoom.setEnabled(true);
    // Multi is selected as the default mouse mode every time the 3D view is entered.
    jRadioButtonMouseMulti.setSelected(true);


    jMenu3DOptions.setEnabled(true);
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}

private void deactivate3DComponents()
{
  jRadioButtonMouseMulti.setEnabled(false);
    jRadioButtonMouseRotate.setEnabled(false);
    jRadioButtonMouseTranslate.setEnabled(false);
    jRadioButtonMouseZoom.setEnabled(false);

  jMenu3DOptions.setEnabled(false);
}

@Override
public void close3DWindow()
{
}
  public void setWorldCoordinatesText(double x, double y)
  {
    jTextFieldXCoordinate.setText(_nF.format(x));
    jTextFieldYCoordinate.setText(_nF.format(y));
    // The r and theta readout is measured from the r-theta center, which starts at (0,0). For
    // example, the point (3,4) shows r = 5 and theta ≈ 53.13; atan2 keeps theta within -180 to 180
    // degrees.
    double dx = x - _centerXforRTheta;
    double dy = y - _centerYforRTheta;
    jTextFieldRCoordinate.setText(_nF.format(Math.sqrt(dx*dx + dy*dy)) );
    jTextFieldThetaCoordinate.setText(_nF.format(Math.toDegrees(Math.atan2(dy,
        dx))));
  }
  @Override
  public int addGeometryKeyPointAtTopologyControlPoint(int t, int p)
  {
    try
    {
    // Returns the new key point from the controller, or -1 if adding it failed; on failure the
    // display is not refreshed.
    int k = _g.addGeometryKeypointAtTopologyControlPoint(t, p);
    _drawPanel.updateDisplayAndPixelTransforms();
    return k;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return -1;
    }
  }
  @Override
  public void unmergeTopologyControlPoint(int p, int k)
  {
    try
    {
      _g.unmergeTopologyControlPoint(p,k);
	  _drawPanel.updateDisplayAndPixelTransforms();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }
  @Override
  public void endWizardFor2DStructuredGrids() throws AcrException
  {
    // YES writes the grid in block format first. If that throws, the exception propagates and the
    // grid generation dialog is not shown.
    final int yesNo =
            JOptionPane.showConfirmDialog(this, "Save Grid in Block Format \n\nfor future resuse? Yes|No?", "Save Grid?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (yesNo == JOptionPane.YES_OPTION)
    {
      writeBlockFormatGrid();
    }
    showGridGenerationDialog();
  }
  @Override
  public void makeCartesianGrid(final Vector xLines, final Vector yLines) throws
      AcrException
  {
    CartesianGridMaker.MakeCartesianGrid(xLines, yLines, this);
  }
  
  public void get3DInfo_Structured() 
  {
    try
    {
      Grid3D grid3D=_g.getGrid3D();
      // A null Grid3D leaves the cached counts and arrays unchanged rather than clearing them.
      if(null!=grid3D)
      {
          _iverts = grid3D.getIverts();
          _jverts = grid3D.getJverts();
          _kverts = grid3D.getKverts();
          _xc = grid3D.getX();
          _yc = grid3D.getY();
          _zc = grid3D.getZ();
      }
    }
    catch (Exception d) 
    {
      d.printStackTrace();
    }
  }
  

@Override
public void showGeometryOnTop(boolean onOff)
	{
		// One flag drives both "view geometry in grid mode" and "geometry on top", so the menu
		// items and draw panel end up in the same state.
		showGeoInGridMode = onOff;
		
		jCheckBoxMenuItemViewGeometryInGridMode.setSelected(showGeoInGridMode);
		_drawPanel.setAlwaysViewGeometry(showGeoInGridMode);
		
		
		// The duplicate menu item is set only when it disagrees, keeping both copies of the option
		// in step.
		if(jCheckBoxMenuItemViewGeometry.isSelected()!= jCheckBoxMenuItemViewGeometryInGridMode.isSelected())
		{
      jCheckBoxMenuItemViewGeometry.setSelected(showGeoInGridMode);
		}
		

		showGeoOnTop = showGeoInGridMode;
		jCheckBoxMenuItemShowGeometryOnTop.setSelected(showGeoOnTop);
		_drawPanel.showGeometryOnTopOfTopology(showGeoOnTop);
		
		if( jCheckBoxMenuItemShowGeometryOnTop2.isSelected()!= jCheckBoxMenuItemShowGeometryOnTop.isSelected())
		{
       jCheckBoxMenuItemShowGeometryOnTop2.setSelected(showGeoOnTop);
		}
	}
	
	@Override
	public void showShapeNames(boolean onOff)
	{
		_drawPanel.showShapeNames(onOff);
		jCheckBoxMenuItemViewShapeNames.setSelected(onOff);
	}	
  
@Override
public void showBox2DDialog()
{
  // A new dialog is built on each call, positioned, then brought to the front.
  BoxDialog boxDialog = new  BoxDialog(_parent, this, false);
  setPanelLocation(boxDialog);
  boxDialog.show();
  boxDialog.toFront();
}
@Override
public void showUnstructuredBox2DDialog()
{
  UnstructuredBoxDialog boxDialog = new  UnstructuredBoxDialog(_parent, this, false);
  setPanelLocation(boxDialog);
  boxDialog.show();
  boxDialog.toFront();
}
@Override
public void showAirfoilDialog()
{
  // The airfoil dialog is one reused instance, so its entries persist between openings. The other
  // template dialogs are built anew on every call.
  setPanelLocation(_airfoilTemplateDialog);
  _airfoilTemplateDialog.show();
  _airfoilTemplateDialog.toFront();
}
@Override
public void showCDNozzleDialog()
{
  CDNozzleDialog cdNozzleDialog = new CDNozzleDialog(_parent, this, false);
  setPanelLocation(cdNozzleDialog);
  cdNozzleDialog.show();
  cdNozzleDialog.toFront();
}
@Override
public void showCDNozzleStructuredDialog()
{
  CDNozzleStructuredDialog cdNozzleStructuredDialog = new CDNozzleStructuredDialog(_parent, this, false);
  setPanelLocation(cdNozzleStructuredDialog);
  cdNozzleStructuredDialog.show();
  cdNozzleStructuredDialog.toFront();
}

@Override
public void showConvergingSectionDalog()
{
  ConvergingSection3DDialog convergingSection3DDialog = new ConvergingSection3DDialog(_parent, this, false);
  setPanelLocation(convergingSection3DDialog);
  convergingSection3DDialog.show();
  convergingSection3DDialog.toFront();
}

@Override
public void showRadialSwirlerGridDialog()
{
  RadialSwirlerGridDialog radialSwirlerGridDialog = new RadialSwirlerGridDialog(_parent, this, false);
  setPanelLocation(radialSwirlerGridDialog);
  radialSwirlerGridDialog.show();
  radialSwirlerGridDialog.toFront();	
}

@Override
public void showSpiralGridDialog()
{
}


@Override
public void showSphereDialog()
{
  SphereTemplateDialog sphereDialog = new SphereTemplateDialog(_parent, this, false);
  setPanelLocation(sphereDialog);
  sphereDialog.show();
  sphereDialog.toFront();
}
@Override
public void showBFStepDialog()
{
  BackwardFacingStepDialog backwardFacingStepDialog = new BackwardFacingStepDialog(_parent, this, false);
  setPanelLocation(backwardFacingStepDialog);
  backwardFacingStepDialog.show();
  backwardFacingStepDialog.toFront();
}


@Override
public void show3DBoxDialog()
{
  Box3dDialog box3dDialog = new Box3dDialog(_parent, this, false);
  setPanelLocation(box3dDialog);
  box3dDialog.show();
  box3dDialog.toFront();
}

@Override
public void setIJUnitBlock(int iNumSpaces, int jNumSpaces)
{
  _g.setIJUnitBlock( iNumSpaces, jNumSpaces );
  // Only a repaint happens here, not a recomputation of pixel transforms.
  _drawPanel.repaint();
}

@Override
public int getMode()
{
 return _drawPanel.getMode(); 
}

	@Override
	public void setFillAndWireFrameMode()
	{
		_geometry3DPanel.setFillAndWireFrameMode();
	}
	@Override
	public void setFillMode()
	{
		_geometry3DPanel.setFillMode();
	}
	@Override
	public void setWireFrameMode()
	{
		_geometry3DPanel.setWireFrameMode();
	}

@Override
public void setTransparency()
{
  // The dialog opens with the current grid mode and both current transparency levels, so it starts
  // from what is displayed.
  _setTransparencyDialog.show(getCurrentGridMode(), getCurrentWireFrameGridTransparencyLevel(), getCurrentFillGridTransparencyLevel() );
}

@Override
public int getCurrentGridMode()
{
  return _geometry3DPanel.getCurrentGridMode();
}
@Override
public float getCurrentWireFrameGridTransparencyLevel()
{
  return _geometry3DPanel.getCurrentWireFrameGridTransparencyLevel();
}	
@Override
public float getCurrentFillGridTransparencyLevel()
{
  return _geometry3DPanel.getCurrentFillGridTransparencyLevel();
}	


@Override
public void setOpaque()
{
  // Grid mode 0 is the wireframe, 1 is the surface and 2 is both. 0 sets full opacity, and the
  // slider is refreshed afterwards so it shows the new level.
  switch (_geometry3DPanel.getCurrentGridMode()) 
  {
    case 0:
      setWireFrameGridTransparency(0.f);
      break;
    case 1:
      setSurfaceGridTransparency(0.f);
      break;
    case 2:
      setWireFrameGridTransparency(0.f);
      setSurfaceGridTransparency(0.f);
      break;
    default:
      break;
  }
  if (_visualizationOptions != null) 
  {
    _visualizationOptions.refreshTransparencySlider();
  }
}
	
@Override
public void setTransparent()
{
  switch (_geometry3DPanel.getCurrentGridMode()) 
  {
    case 0:
      // 0.7 is the fixed transparency level. As in setOpaque, only the layers belonging to the
      // current grid mode are changed.
      setWireFrameGridTransparency(0.7f);
      break;
    case 1:
      setSurfaceGridTransparency(0.7f);
      break;
    case 2:
      setWireFrameGridTransparency(0.7f);
      setSurfaceGridTransparency(0.7f);
      break;
      default: break;
  }
  if (_visualizationOptions != null) 
  {
    _visualizationOptions.refreshTransparencySlider();
  }


}

@Override
public void setColorAdvanced()
{
  // Wireframe mode opens chooser 0; surface and combined modes both open chooser 1. Other modes
  // open nothing.
  switch (_geometry3DPanel.getCurrentGridMode())
  {
    case 0:
      _colorChooserDialog.show(0);
      break;
    case 1:
    case 2:
      _colorChooserDialog.show(1);
      break;
      default: break;
  }
}

@Override
public void setParallelProjection()
{
  _geometry3DPanel.setParallelProjection();
} 

@Override
public void setPerspectiveProjection()
{
_geometry3DPanel.setPerspectiveProjection();
}

@Override
public void synchronizeClosingVisualizerPanel()
{
// Only the flag is cleared here; the next show3DPanel call then hides the options panel.
_visibility3DSettingsOnOff = false;
}

@Override
public void clear2DMesh()
{
  try
  {
  _g.clearMesh2D();	
  _drawPanel.updateDisplayAndPixelTransforms();
  // After the mesh is cleared, initializing it again becomes available.
  jMenuItemInitMesh2D.setEnabled(true);
  }
	catch(Exception e)
	{
		e.printStackTrace();
	}
}



  @Override
  public int getNumberOfTriangles(){
    return _g.getNumberOfTriangles();
  }

  @Override
  public void resetView()
  {

    // 4 is the 3D view mode of the draw panel
    if(_drawPanel.getMode() == 4)
    {
        _geometry3DPanel.resetGrid();
    } 
    else
    {
        _drawPanel.resetView();
    }
  }
  
    /**
   * delete entire project (geometry and grid)
   */
  @Override
  public void clearGeometryAndMesh()
  {

    // Structured projects clear the 2D grid and the 3D regions; unstructured ones clear the 2D
    // mesh. Geometry is removed in both cases.
    if (isStructured()) 
    {
      clear2DGrid();
      
			deleteALLGrid3DRegions();
			if(is3D())deleteALLGrid3DRegions();
    }
    else
    {
		clear2DMesh();
    }

    // vertex
    int item = _g.getKeyPointsVector().size();
    for (int i = 0; i < item; i++) 
		{
			deleteVertex(""+(i+1));
		}
    // shapes
    item = _g.getNumberOfShapes();
    for (int i = 0; i < item; i++)
		{
      deleteShape(i);
		}
	}

  
 
}
