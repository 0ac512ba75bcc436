package com.zenrovel.grid2da.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import com.zenrovel.utils.HtmlBrowserPanel;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public final class BfcDialog3 extends JDialog
        implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
   /**
    * Shared by every instance and replaced each time a dialog is built, so the latest dialog's
    * size is what all of them see.
    */
   private static Dimension _drawpanelSize;

   private DrawPanel _drawPanel;
   private boolean _xyIndependent;
   private AffineTransform _afTemp;
   private Grid2DController _g;
   private TemplateChooserDialog _tcd;
   private Dialog _parent;
   private HtmlBrowserPanel _helpPanel;
   private LineThicknessInputDialog _lineThicknessInputDialog;
   private ColorChooserDialog _colorChooserDialog;
   private SetTransparencyDialog _setTransparencyDialog;
   /**
    * Shared by all instances and set up once in the static block below.
    */
   private static NumberFormat _nF = NumberFormat.getInstance();
   private Geometry3DPanel _geometry3DPanel;
   private BfcGuiController _bgc;
   public  VisualSettings3D _visualSettings3D = new VisualSettings3D();

   static
   {
      _nF.setMinimumFractionDigits(1);
      _nF.setMaximumFractionDigits(4);
      _nF.setMinimumIntegerDigits(1);
      _nF.setMaximumIntegerDigits(1);
      _nF.setParseIntegerOnly(false);
      // The pattern is applied only when the platform hands back a DecimalFormat; any other
      // NumberFormat keeps just the digit limits set above.
      if (_nF instanceof DecimalFormat)
      {
         DecimalFormat dF = (DecimalFormat)_nF;
         dF.setDecimalSeparatorAlwaysShown(true);
         // Scientific notation with one integer digit and one to four fraction digits, so
         // 12345.678 prints as "1.2346E4" and 0.5 as "5.0E-1".
         dF.applyPattern("0.0###E0");
      }
      // Makes popup menus heavyweight for the whole JVM, so they are drawn above heavyweight
      // components such as a 3D canvas rather than hidden behind them.
      JPopupMenu.setDefaultLightWeightPopupEnabled(false);
   }


   public BfcDialog3(Frame parent, boolean modal)
   {
      super(parent, modal);
      // With a Frame owner, this dialog itself becomes the owner of the line thickness, colour and
      // transparency dialogs.
      _parent = this;
      System.out.println("Please wait. Initializing ...");
      init0();
      System.out.println("Done ...");
   }

   public BfcDialog3(Dialog parent, BfcGuiController bfcController, boolean modal)
   {
      super(parent, modal);
      System.out.println("dialog");
      // With a Dialog owner, the line thickness, colour and transparency dialogs are owned by that
      // dialog instead of by this one.
      _parent = parent;
      _bgc = bfcController;
      init0();
   }


   /**
    * Shared setup for both constructors; the steps run in order because each uses what the one
    * before it created.
    */
   private void init0()
   {
      _afTemp = new AffineTransform();
      _xyIndependent = false;
      _g = new Grid2DController(this);
      Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();

      _drawpanelSize = new Dimension(new Dimension(256, 256));

      _drawPanel = new DrawPanel();
      _drawPanel.setPreferredSize(_drawpanelSize);
      _drawPanel.setMinimumSize(new Dimension(256, 256));
   
      _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
 
      _helpPanel = new HtmlBrowserPanel();
      _helpPanel.setPreferredSize(_drawpanelSize);
      _helpPanel.setMinimumSize(new Dimension(256, 256));
      // jPanelCenter is created here, so the panels can only be added after this call.
      initComponents();
      // These card names must match the names passed to CardLayout.show to switch between the
      // panels.
      jPanelCenter.add("drawpanel", _drawPanel);
      jPanelCenter.add("helppanel", _helpPanel);
      jPanelCenter.add("3Dpanel", _geometry3DPanel);
      ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
      // pack realises the components, but the size it picks is replaced by the setSize call below.
      pack();

      sd = Toolkit.getDefaultToolkit().getScreenSize();
      // fit the dialog inside the capture rectangle, leaving an 8 pixel margin
      Rectangle captureRect = new Rectangle();
      Main.getCaptureRectangle(captureRect);
      System.out.println("Desired Width : " + (int) captureRect.getWidth() + " Desire Height :" + (int) captureRect.getHeight());
      // For a 1024 x 768 capture rectangle at (0, 0), the dialog is placed at (8, 8) with a size
      // of 1008 x 752.
      setLocation((int) captureRect.getX() + 8, (int) captureRect.getY() + 8);
      setSize((int) captureRect.getWidth() - 16, (int) captureRect.getHeight() - 16);

      _drawPanel.setMode(0);
      // If the help page cannot be loaded, the error is ignored and the help panel stays blank.
      try
      {
         _helpPanel.setPage(getClass().getResource("/com/zenrovel/grid2da/help/index.html"));
      }
      catch (Throwable t)
      {
      }
      // Runs last, once the draw panel, 3D panel and layout already exist.
      initDialogs();
      init3DDialogs();
   }


   /**
    * Shows the template chooser and brings it to the front, but only while EZGrid mode is on; that
    * mode is on by default.
    */
   public void initEZGrid()
   {
      if (_ezGridMode)
      {
         setPanelLocation(_tcd);
         _tcd.show();
         _tcd.toFront();
      }
   }


   public void setEZGridMode(boolean flag)
   {
      _ezGridMode = flag;
   }

   @Override
   public void setIUnitBlock(int jb)
   {
      _g.setIUnitBlock(jb);
   }

   /**
    * Repaints straight away so the change to the block shows on the draw panel.
    */
   @Override
   public void setJUnitBlock(int jb)
   {
      _g.setJUnitBlock(jb);
      _drawPanel.repaint();
   }

   @Override
   public void setIUnitBlock(int ib, boolean set)
   {
      _g.setIUnitBlock(ib, set);
      _drawPanel.repaint();
   }

   @Override
   public void setJUnitBlock(int jb, boolean set)
   {
      _g.setJUnitBlock(jb, set);
      _drawPanel.repaint();
   }

   /**
    * Fills the blocks on the controller first, then repaints so the new blocks appear.
    */
   @Override
   public void fillIBlocks(int jb, int method)
   {
      _g.fillIBlocks(jb, method);
      _drawPanel.repaint();
   }

   @Override
   public void fillJBlocks(int jb, int method)
   {
      _g.fillJBlocks(jb, method);
      _drawPanel.repaint();
   }

   /**
    * sets the x direction to be periodic
    */
   @Override
   public void setPeriodicInX(boolean periodic)
   {
      // This only stores the flag; it takes effect where isPeriodicInX is read.
      _periodicInX = periodic;
   }

   public boolean isPeriodicInX()
   {
      return _periodicInX;
   }

   /**
    * sets the y direction to be periodic
    */
   @Override
   public void setPeriodicInY(boolean periodic)
   {
      _periodicInY = periodic;
   }

   public boolean isPeriodicInY()
   {
      return _periodicInY;
   }

   /**
    * sets the z direction to be periodic
    */
   @Override
   public void setPeriodicInZ(boolean periodic)
   {
      _periodicInZ = periodic;
   }

   public boolean isPeriodicInZ()
   {
      return _periodicInZ;
   }

   @Override
   public void setBlockRegion(boolean blockRegion)
   {
      _blockRegion = blockRegion;
   }

   @Override
    public void setBlockRegionName(String blockRegionName)
   {
      _blockRegionName = blockRegionName;
   }

   /**
    * Returns whether a block region has been requested, not the name of the region.
    */
   public boolean addBlockCommand()
   {
      return _blockRegion;
   }

   public String getBlockRegion()
   {
      return _blockRegionName;
   }

   @Override
   public void setDeleteRegion(boolean deleteRegion)
   {
      _deleteRegion = deleteRegion;
   }

   @Override
   public void setDeleteRegionName(String deleteRegionName)
   {
      _deleteRegionName = deleteRegionName;
   }

       public boolean deleteRegion()
    {
        return _deleteRegion;
    }

    public String getDeleteRegion()
    {
        return _deleteRegionName;
    }

    @Override
    public void  setStructuredAndOrthogonal(boolean structuredAndOrthogonalGrid) {
        _structuredAndOrthogonalGrid = structuredAndOrthogonalGrid;
    }

    public boolean isStructuredAndOrthogonalGrid() {
	return _structuredAndOrthogonalGrid;
    }

   /**
    * These dialogs are created without being modal and are owned by _parent, which depends on the
    * constructor that was used.
    */
   private void init3DDialogs()
   {
      _lineThicknessInputDialog = new LineThicknessInputDialog(_parent, this, false);
      _colorChooserDialog = new ColorChooserDialog(_parent, this, false);
      _setTransparencyDialog = new SetTransparencyDialog(_parent, this, false);
   }

    /**
     * Starts out true, so initEZGrid shows the template chooser unless setEZGridMode(false) is
     * called first.
     */
    boolean _ezGridMode = true;
    public boolean _periodicInX = false;
    public boolean _periodicInY = false;
    public boolean _periodicInZ = false;

    /**
     * These public fields are also reachable through the setters and getters above, which do
     * nothing except read or write them.
     */
    public boolean _blockRegion = false;
    public boolean _deleteRegion = false;
    public String _blockRegionName = "";
    public String _deleteRegionName = "";
    public boolean _structuredAndOrthogonalGrid = false;

    private JMenuItem jMenuItemMesh2DSkewness;
    private JMenuItem jMenuItemMesh3DOptionTetra;
    private JMenuItem jMenuItemMesh3DOptionsPrism;
    private JMenuItem jMenuItemMoveTopologyControlPoint;
    private JMenuItem jMenuItemMultiHoles;
    private JMenuItem jMenuItemMultiMode;
    private JMenuItem jMenuItemNameSelectedShape;
    private JMenuItem jMenuItemNewTopology;
    private JMenuItem jMenuItemNewTopologyFromFile;
    private JMenuItem jMenuItemOrthogonal;
    private JMenuItem jMenuItemPerspective;
    private JMenuItem jMenuItemPopTransformStack;
    private JMenuItem jMenuItemPopTransformStackMesh3D;
    private JMenuItem jMenuItemProjectPlaneToCone;
    private JMenuItem jMenuItemProjectionPatchToPlane;
    private JMenuItem jMenuItemPunchHole;
    private JMenuItem jMenuItemPunchHoleOrArc;
    private JMenuItem jMenuItemReadDatasetWithBoundary;
    private JMenuItem jMenuItemReadStructuredGridWithBoundary;
    private JMenuItem jMenuItemReportUnmatchedTopologyFaces;
    private JMenuItem jMenuItemResetView;
    private JMenuItem jMenuItemRotateMode;
    private JMenuItem jMenuItemRunBshScript;
    private JMenuItem jMenuItemSandiaGridDialog;
    private JMenuItem jMenuItemSave;
    private JMenuItem jMenuItemScaleMode;
    private JMenuItem jMenuItemSelectShape;
    private JMenuItem jMenuItemSetGrid2DTransparency;
    private JMenuItem jMenuItemSetLineThickness;
    private JMenuItem jMenuItemSetOpaque;
    private JMenuItem jMenuItemSetTransparency;
    private JMenuItem jMenuItemSetTransparent;
    private JMenuItem jMenuItemSmooth2DGrid;
    private JMenuItem jMenuItemSmoothAndOrthogonalizeTopology;
    private JMenuItem jMenuItemSmoothTopology;
    private JMenuItem jMenuItemSplineFromFile;
    private JMenuItem jMenuItemSweepExtrudeMesh2D;
    private JMenuItem jMenuItemSweepTo3D;
    private JMenuItem jMenuItemSynchronize3DGridTo2DGrid;
    private JMenuItem jMenuItemTrans2;
    private JMenuItem jMenuItemTransfinite2D;
    private JMenuItem jMenuItemTransfiniteInterpolation;
    private JMenuItem jMenuItemTransformGrid;
    private JMenuItem jMenuItemTransformMesh3D;
    private JMenuItem jMenuItemTranslateMode;
    private JMenuItem jMenuItemTranslateRotateScale3DGrid;
    private JMenuItem jMenuItemUnKillCells;
    private JMenuItem jMenuItemUndoSmoothTopology;
    private JMenuItem jMenuItemUndoTopologyChange;
    private JMenuItem jMenuItemUnidirectionalInterpolation;
    private JMenuItem jMenuItemUnmergeAll;
    private JMenuItem jMenuItemUnmergeTopologyCtrlPt;
    private JMenuItem jMenuItemViewGrid2DRegion;
    private JMenuItem jMenuItemVisibilityGrid;
    private JMenuItem jMenuItemVisibilityOutline;
    private JMenuItem jMenuItemWireFrame;
    private JMenuItem jMenuItemWizardSandia;
    private JMenuItem jMenuItemWizardUpdateSandiaRegions;
    private JMenuItem jMenuItemWrite3DGridBlockFormat;
    private JMenuItem jMenuItemWrite3DGridSectionInXMLFormat;
    private JMenuItem jMenuItemWriteGeometryInAnsysFormat;
    private JMenuItem jMenuItemWriteGrid2DRegions;
    private JMenuItem jMenuItemWriteGridBlockFormat;
    private JMenuItem jMenuItemWriteKilledCells;
    private JMenuItem jMenuItemWritePartGrid;
    private JMenuItem jMenuItemWriteTetsInMesh3D;
    private JMenuItem jMenuItemWriteTrianglesInMesh2d;
    private JMenuItem jMenuItemdoTransfinite3d;
    private JMenu jMenuMesh2DAddKeypoints;
    private JMenu jMenuMesh2DEditOptions;
    private JMenu jMenuMesh2DMouseModes;
    private JMenu jMenuMesh2DViewOptions;
    private JMenu jMenuMesh3DOptions;
    private JMenu jMenuMode;
    private JMenu jMenuMousMode;
    private JMenu jMenuQuality;
    private JMenu jMenuQuality3D;
    private JMenu jMenuRegion;
    private JMenu jMenuSplineOptions;
    private JMenu jMenuTetMesh3D;
    private JMenu jMenuTopology;
    private JMenu jMenuTopologyEditingOptions;
    private JMenu jMenuTopologyMergingOptions;
    private JMenu jMenuTopologySmoothingOptions;
    private JMenu jMenuTopologyViewOptions;
    private JMenu jMenuTransparency;
    private JMenu jMenuTransparencyGrid;
    private JMenu jMenuTriMesh2D;
    private JMenu jMenuView;
    private JMenu jMenuVisibility;
    private JMenu jMenuWizards;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelCenter;
    private JPanel jPanelTop;
    private JRadioButton jRadioButton3dMesh;
    private JRadioButton jRadioButtonGeometryMode;
    private JRadioButton jRadioButtonGridMode;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DMouseClickDefault;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickDefault;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickInsertVertex;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickUnBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemUnBlockCellsByNeighbourPainting;
    private JRadioButton jRadioButtonMesh2DMode;
    private JRadioButton jRadioButtonMouseMulti;
    private JRadioButton jRadioButtonMouseRotate;
    private JRadioButton jRadioButtonMouseTranslate;
    private JRadioButton jRadioButtonMouseZoom;
    private JRadioButton jRadioButtonShowHelp;
    private JRadioButton jRadioButtonTopologyMode;
    private JSeparator jSeparator1;
    private JSeparator jSeparator10;
    private JSeparator jSeparator12;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator16;
    private JSeparator jSeparator7;
    private JSeparator jSeparator9;
    private JTextField jTextFieldRCoordinate;
    private JTextField jTextFieldThetaCoordinate;
    private JTextField jTextFieldXCoordinate;
    private JTextField jTextFieldYCoordinate;
    private JButton okButton;
    private int returnStatus = 0;
}
