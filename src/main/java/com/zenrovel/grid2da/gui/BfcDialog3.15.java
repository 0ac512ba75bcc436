package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JPanel;

public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController {
	//DRAW
	private DrawPanel _drawPanel;//this is the drawingsurface of user interaction
	//BFC
	private Grid2DController _g;//the underlying grid engine holding all grid related objects

	/**
	 * Drawing surface; mouse handlers pick an action from _mode and the enable flags, then convert
	 * pixel points in place through the display space to the world space.
	 */
	public class DrawPanel extends JPanel implements MouseListener, MouseMotionListener, KeyListener, ComponentListener, TransformUpdater{
		//mode
		private int _mode;//the mode index - this decides what action to perform depending on mouse or keyboard events
		//draw engine
		private AffineTransform _afDisplayCoordinatesToPixels;//this is the user defined work region transformed to fit into view window pixel coordinates
		private double[] _xt0 = new double[2];//temp array for saving mouse move location
		private double[] _xt0a = new double[2];//temp array for saving mouse press location
		private double[] _xt1b = new double[2];//temp array
		//drawing
		private Grid2D.GridDisplayObject _doGrid;//for storing grid to be displayed
		private Mesh2D.Mesh2DDisplayObject _doMesh2D;//for storing a 2d mesh to be displayed

		private boolean _viewGeometryOnTopOfTopology=false;
		private boolean _viewTopologyInGridMode=false;
		private boolean _enableMouseDragTopologyControlPoint=true;
		private boolean _enableMouseDragGeometryKeyPoint=false;
		private boolean _enableMouseDragGridPoint=false;
		
		private boolean editFlag=false;		//set while a shape is getting edited after select on Mouse Release
		private boolean isStartPoint=false;	//record if the shpae key pt selected is start pt or endpt
		private int _selectedTopologyControlPoint=-1;
		private int _selectedGridPoint=-1;
		private int _selectedGeometryPoint=-1;
		private int _selectedShape=-1;
		private boolean _showShapeNames=false;

		//Mesh2d mode
		private int _mouseClickMesh2dAction=0;
		private int _mouseClickGrid2dAction=0;
		private int _mouseClickGeometry2dAction=0;
		private boolean _rubberBand=false;//rubber band area selection feature
		private double[] _rubberBandBox = new double[4];//the screen rectangle
		private double[] _rubberBandBoxWorld = new double[8];//the same rectangle but in world units
		private boolean _modeCutShapeWithLine=false;
		private double[] _cutShapesWithLine = new double[4];
		private boolean _modeShapeSelectionOnMouseMove=false;
		private boolean _modeCutShapeWithSelectedShape=false;

		public void mouseMoved(MouseEvent e){//e is a screen pixel coordinate with y pointing down!
			double ptx = e.getX();
			double pty = e.getY();
			_xt0[0]= ptx;
			_xt0[1] = pty;

			showWorldCoordinates(_xt0);
			//the rest is for shape selection on mouse move mode only
			if(_modeShapeSelectionOnMouseMove){
				// Uses the saved pixel values, because _xt0 was already converted to world
				// coordinates.
				selectShape2(ptx,pty);
			}
		}

		public void mousePressed(MouseEvent e){
			int x = e.getX();
			int y = e.getY();

			// Press and drag start share one point here; both copies are turned into display
			// coordinates at the end of the try block.
			_xt1b[0]=_xt0a[0]=x;//click my be same as released box
			_xt1b[1]=_xt0a[1]=y;

			try{
				if(_modeCutShapeWithLine){
					_cutShapesWithLine[0]= x;
					_cutShapesWithLine[1]= y;
				}else if(_enableMouseDragTopologyControlPoint && _mode==1){//topology control point case
					// The selection lookups receive raw pixel coordinates, because the conversion
					// to display coordinates runs only after this chain.
					_selectedTopologyControlPoint = _doGrid.getSelectedTopologyControlPoint(_xt0a[0],_xt0a[1]);
				}else if(_enableMouseDragGridPoint && _mode==2){//grid point case
					_selectedGridPoint = _doGrid.getSelectedGridPoint(_xt0a[0],_xt0a[1]);
				}
				//mesh2d mode
				else if(_mode==3){//MESH_2D

					//rubberband area selection feature
					if(_rubberBand){
						//initial screen rectangle
						_rubberBandBox[0]=_xt1b[0];
						_rubberBandBox[1]=_xt1b[1];
						// The rubber band starts one pixel wide and high, so it is never empty: a
						// press at (100,50) gives the box (100,50)-(101,51).
						_rubberBandBox[2]=_xt1b[0]+1;
						_rubberBandBox[3]=_xt1b[1]+1;
					}
				}

				// If the transform cannot be inverted, the trace is printed and _xt0a and _xt1b
				// stay in pixels.
				pixelToDisplay(_xt0a);
				pixelToDisplay(_xt1b);

			}catch(NoninvertibleTransformException ex){
				ex.printStackTrace();
			}
		}
		public void mouseReleased(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();

			_xt1b[0]=_xt0a[0]=x;//click may be same as released box
			_xt1b[1]=_xt0a[1]=y;
			if(_modeCutShapeWithLine){
				try{
					// Converts both endpoints in place, so the array holds world coordinates after
					// this call; a press overwrites only the first point.
					pixelToWorld(_cutShapesWithLine,2);
					BfcDialog3.this._g.CutShapeWithLine(_cutShapesWithLine[0], _cutShapesWithLine[1], _cutShapesWithLine[2], _cutShapesWithLine[3]);
					this.updateDisplayAndPixelTransforms();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}else if(_enableMouseDragGeometryKeyPoint && _mode==0){

				try{
					pixelToWorld(_xt0a);

					// Editing a key point takes two releases: the first selects the shape and
					// point and sets editFlag, the second moves the point.
					if(!editFlag){
						//record the selected key point and shape
						_selectedGeometryPoint = _doGrid.getSelectedKeyPoint(_xt0a[0],_xt0a[1]);
						_selectedShape = BfcDialog3.this._g.getSelectedShape();

						//if no shape or key point is selected, or the key point is not on the shape, return
						if( (_selectedShape <=-1) || (_selectedGeometryPoint <=-1) || (BfcDialog3.this._g.isKeyPointOnShape(_selectedGeometryPoint, _selectedShape) == false) ){
							System.out.println(" returned ");
							return;
						}
						if(_selectedShape > -1 && _selectedGeometryPoint>-1){
							editFlag = true;
							//check if this point is start point or end point of a shape
							isStartPoint = BfcDialog3.this._g.isStartPoint(_selectedShape, _selectedGeometryPoint);
							System.out.println(" start point is "+isStartPoint);
						}
						BfcDialog3.this._drawPanel.updateDisplayAndPixelTransforms();
					}else if(editFlag){	//at Mouse Release after editing a shape
						System.out.println(" in else ");
						//modify a shape and key pt after selecting a shape and modifying its value
						modifyShape(_selectedShape, _selectedGeometryPoint, isStartPoint, _xt0a[0], _xt0a[1]);
						editFlag = false;
						BfcDialog3.this.updateShapeSelectionDialog();
					}

					System.out.println(" selected geometry key point = "+_selectedGeometryPoint);
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}
		}
		public void showWorldCoordinates(double[] t){
			try{
				// Overwrites t with world coordinates, so mouseMoved's _xt0 no longer holds pixels
				// after this call.
				pixelToWorld(t);
				BfcDialog3.this.setWorldCoordinatesText(t[0], t[1]);
			}catch(NoninvertibleTransformException ex){
				ex.printStackTrace();
			}
		}
		public void pixelToDisplay(double[] t) throws NoninvertibleTransformException{
			// Converts in place, so the caller's pixel values are lost.
			_afDisplayCoordinatesToPixels.inverseTransform(t, 0, t, 0, 1);
		}
		public void pixelToDisplay(double[] t, int numberOfPoints) throws NoninvertibleTransformException{
			// t must hold 2 * numberOfPoints values as x,y pairs.
			_afDisplayCoordinatesToPixels.inverseTransform(t, 0, t, 0, numberOfPoints);
		}
		/**
		 * Two steps, always in this order: the inverse of the pixel transform gives display
		 * coordinates, then the grid display object maps them to world coordinates.
		 */
		public void pixelToWorld(double[] t) throws NoninvertibleTransformException{
			pixelToDisplay(t);
			_doGrid.displayToWorld(t);
		}
		public void pixelToWorld(double[] t, int numberOfPoints) throws NoninvertibleTransformException{
			pixelToDisplay(t,numberOfPoints);
			_doGrid.displayToWorld(t,numberOfPoints);
		}
		//user controls via public methods
		public void showGeometryKeyPoints(boolean s){
			_doGrid.showGeometryKeyPoints(s);
			repaint();
		}
		public void showShapeNames(boolean s){
			this._showShapeNames = s;
			repaint();
		}
		public void showGeometryKeyPointNumbers(boolean s){
			_doGrid.showGeometryKeyPointNumbers(s);
			repaint();
		}
		public void showTopologyControlPointNumbers(boolean s){
			_doGrid.showTopologyControlPointNumbers(s);
			repaint();
		}
		public void enableMouseDragTopologyControlPoint(boolean s){
			_enableMouseDragTopologyControlPoint=s;
		}
		public void enableMouseDragGridPoint(boolean s){
			_enableMouseDragGridPoint=s;
		}
		public void enableMouseDragGeometryKeyPoint(boolean s){
			_enableMouseDragGeometryKeyPoint=s;
		}
		public void showBoundaryTopologyOnly(boolean s){
			_doGrid.showBoundaryTopologyOnly(s);
			repaint();
		}
		public void showMergedControlPointNumbers(boolean s){
			this._doGrid.showMergedControlPointNumbers(s);
			repaint();
		}
		public void setViewIGridLines(boolean s){
			this._doGrid.setViewIGridLines(s);
			repaint();
		}
		public void setViewJGridLines(boolean s){
			this._doGrid.setViewJGridLines(s);
			repaint();
		}
		public void setViewIMappedTopology(boolean s){
			this._doGrid.setViewIMappedTopology(s);
			repaint();
		}
		public void setViewJMappedTopology(boolean s){
			this._doGrid.setViewJMappedTopology(s);
			repaint();
		}
		public void viewGridNumbers(boolean s){
			_doGrid.viewGridNumbers(s);
			repaint();
		}
		public void viewGridIJ(boolean s){
			_doGrid.viewGridIJ(s);
			repaint();
		}
		public void viewGrid2DRegions(boolean s){
			_doGrid.viewGrid2DRegions(s);
			repaint();
		}
		public void viewGridCellsAttachedToNamedShape(boolean s){
			_doGrid.viewCellsAttachedToNamedShapes(s);
			repaint();
		}
		public void showGeometryOnTopOfTopology(boolean s){
			_viewGeometryOnTopOfTopology=s;
			repaint();
		}
		public void showTopologyinGridMode(boolean s){
			_viewTopologyInGridMode=s;
			repaint();
		}
		//mesh2d mode
		public void initMesh2D(){
			updateDisplayAndPixelTransforms();
			repaint();
		}
		/**
		 * Mesh click actions use codes 0 to 9, with 0 as the default.
		 */
		public void setMouseClickToInsertVertex(){
			_mouseClickMesh2dAction=1;
		}
		public void setMouseClickToBlockCell(){
			_mouseClickMesh2dAction=2;
		}
		public void setMouseClickToUnblockCell(){
			_mouseClickMesh2dAction=3;
		}
		public void setMouseClickToBlockCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=4;
		}
		public void setMouseClickToUnBlockCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=5;
		}
		public void setMouseClickToColourCell() {
			_mouseClickMesh2dAction=6;
		}
		public void setMouseClickToUnColourCell() {
			_mouseClickMesh2dAction=7;
		}
		public void setMouseClickToColourCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=8;
		}
		public void setMouseClickToUnColourCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=9;
		}
		public void setMouseClickToDefault(){
			_mouseClickMesh2dAction=0;
		}
		public void setHideDeadCells(boolean ans) {
			_doMesh2D.setHideDeadCells(ans);
		}
		public void setRubberBand(boolean s){
			this._rubberBand=s;
		}

		/**
		 * Grid click actions reuse mesh codes 6 to 9 for colouring, and add 10 for showing cell
		 * IJ.
		 */
		public void setMouseClickToColourCellGrid() {
			_mouseClickGrid2dAction=6;
		}

		public void setMouseClickToUnColourCellGrid() {
			_mouseClickGrid2dAction=7;
		}
		public void setMouseClickToColourCellsByNeighbourPaintingGrid() {
			_mouseClickGrid2dAction=8;
		}
		public void setMouseClickToUnColourCellsByNeighbourPaintingGrid() {
			_mouseClickGrid2dAction=9;
		}
		public void setMouseClickToDefaultGrid() {
			_mouseClickGrid2dAction=0;
		}
		public void setMouseClickToViewGridIJ() {
			_mouseClickGrid2dAction=10;
		}
		public void setMouseClickToDrawNothing(){
			_mouseClickGeometry2dAction=0;
		}
		/**
		 * Geometry click actions: 0 draws nothing, 1 draws a line, 2 draws a spline.
		 */
		public void setMouseClickToDrawLine2D() {
			_mouseClickGeometry2dAction=1;
		}
		public void setMouseClickToDrawSpline2D() {
			_mouseClickGeometry2dAction=2;
		}
		public boolean isRubberBandOn(){
			return this._rubberBand;
		}
		public double[] getRubberBandBox(){
			// Returns the live array in screen pixels, not a copy.
			return _rubberBandBox;
		}
		public double[] getRubberBandBoxWorld(){
			double x0 = _rubberBandBox[0];			double y0 = _rubberBandBox[1];
		    double x1 = _rubberBandBox[2];			double y1 = _rubberBandBox[3];

			// Expands the two stored corners into four corners, in the order (x0,y0), (x1,y0),
			// (x1,y1), (x0,y1), so a rotated mapping still gives the right quadrilateral.
			_rubberBandBoxWorld[0] =x0;	_rubberBandBoxWorld[1] = y0;
			_rubberBandBoxWorld[2] =x1;	_rubberBandBoxWorld[3] = y0;
			_rubberBandBoxWorld[4] =x1;	_rubberBandBoxWorld[5] = y1;
			_rubberBandBoxWorld[6] =x0;	_rubberBandBoxWorld[7] = y1;

			try {
				this.pixelToWorld(_rubberBandBoxWorld, 4);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Always the same array, so each call overwrites the previous result.
			return _rubberBandBoxWorld;
		}
		public void setModeCutShapesWithLine(boolean s){
			_modeCutShapeWithLine=s;
		}
		public void setModeCutShapeWithSelectedShape(boolean s){
			_modeCutShapeWithSelectedShape=s;
		}
		public void showMesh2dVertexNumbers(boolean s){
			_doMesh2D.showVertexNumbers(s);
			repaint();
		}
		public void showMesh2dTriangleNumbers(boolean s) {
			_doMesh2D.showTriangleNumbers(s);
			repaint();
		}
		public void showMesh2dSegments(boolean s){
			_doMesh2D.showSegments(s);
			repaint();
		}
		public void setShapeSelectionModeOnMouseMove(boolean s){
			_modeShapeSelectionOnMouseMove = s;
		}

		public void modifyShape(int shapeId , int keyptId,boolean isStartPt, double x2, double y2){
			BfcDialog3.this._g.modifyShape(shapeId  ,keyptId,isStartPt ,x2   ,y2);
			BfcDialog3.this._drawPanel.updateDisplayAndPixelTransforms();
		}
		public void deleteKeyPoint(int keyPointId){
			// The display object drops the key point only when the controller reports that it
			// deleted it.
			if( BfcDialog3.this._g.deleteKeyPoint(keyPointId)==true){
				this._doGrid.deleteKeyPoint(keyPointId);
				BfcDialog3.this.updateShapeSelectionDialog();
			}
		}
	}//end inner class
}
