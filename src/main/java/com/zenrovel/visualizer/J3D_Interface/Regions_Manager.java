/*
 * Keeps the 3D surfaces of dataset regions in a Java 3D switch whose child mask shows only the
 * regions marked visible. Each added region becomes a RegionNode. The node unrolls the region's
 * quad cells into a coordinate array and copies it through the graphics interface's transform into
 * a second array. The quad geometry reads that second array by reference and is shared by a filled
 * surface and a wireframe grid-line shape. The _regions list and the switch children share one
 * order, and setVisibilityState rebuilds both the child mask and the list of visible indices that
 * the scale, translate, spin and grid updates walk. setDataSet must run before regions are added,
 * and nullify leaves the manager unusable until setDataSet runs again.
 */
package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.MiniDataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;
import com.zenrovel.visualizer.utils.NormalGenerator;

import java.awt.Color;
import java.util.BitSet;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.Material;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Switch;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

public final class Regions_Manager extends AcrGraphicsSwitch {

	private DataSet _d;
	/**
	 * Region nodes in the same order as this switch's children, so one index addresses both; null
	 * until setDataSet and again after nullify.
	 */
	private Vector _regions;
	/**
	 * Integer indices of the regions that were visible at the last setVisibilityState call; the
	 * transform methods walk only these.
	 */
	private Vector _visibleRegions = new Vector();
	/**
	 * One bit per child position, set when that region is visible; applied as the switch's child
	 * mask.
	 */
	private BitSet _visibility = new BitSet();
	private Color[] _colors;
	private Acr_J3D_Interface _graphics_interface;

	public Regions_Manager(Acr_J3D_Interface ajdi) {
		// CHILD_MASK makes the switch render exactly the children whose bits are set in the mask,
		// so an empty mask hides every region.
		super(Switch.CHILD_MASK);
		// These capabilities let the mask be read and changed, and children be added, read and
		// replaced, while the switch is live.
		setCapability(Switch.ALLOW_SWITCH_READ);
		setCapability(Switch.ALLOW_SWITCH_WRITE);
		setCapability(Switch.ALLOW_CHILDREN_EXTEND);
		setCapability(Switch.ALLOW_CHILDREN_READ);
		setCapability(Switch.ALLOW_CHILDREN_WRITE);
		setChildMask(_visibility);
		_graphics_interface = ajdi;
		_colors = Acr_J3D_Interface.getRegionColors();
	}

	public void setDataSet(DataSet d) {
		_d = d;
		// Starts an empty region list; children already attached to the switch are not removed
		// here.
		_regions = new Vector();
	}

	/**
	 * The node is always appended at the end, while index only picks the mask bit to clear and the
	 * palette slot. Any exception is printed and swallowed, so a failure after the list append
	 * leaves a list entry with no matching switch child.
	 */
	public void addRegion(Region r, int index) throws AcrErrorException {
		try {			
			RegionNode region = new RegionNode(_graphics_interface);
			// The new node starts hidden: its _visible flag is false and its mask bit is cleared.
			_visibility.clear(index);
			region.setDataSet(_d);
			region.setRegion(r);
			_regions.add(region);
			// Builds the geometry now, so the ranges and the surface appearance exist before the
			// colour is applied below.
			if (!region.isGraphicsInitialised()) {
				region.initGraphics();
			}
			
			// The palette repeats every _colors.length regions. For example, with 8 colours,
			// index 9 gives 9 % 8 = 1.
			region.setRegionColor(_colors[index%_colors.length]);
			addChild(region);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unions the x ranges of visible regions only, e.g. [0,2] and [1,5] give [0,5]. The ranges
	 * come from the region's coordinates before translation to Java space. With nothing visible
	 * the result stays {Double.MAX_VALUE, -Double.MAX_VALUE}, so callers see min greater than max.
	 */
	public double[] getRegionsXRange() {
		double[] ret = new double[2];
		ret[0] = Double.MAX_VALUE;
		ret[1] = -Double.MAX_VALUE;
		for (int i = 0; i < _regions.size(); i++) {
			RegionNode region = (RegionNode) _regions.get(i);
			if (region.isVisible()) {
				double[] xrange = region.getXRange();
				ret[0] = Math.min(ret[0], xrange[0]);
				ret[1] = Math.max(ret[1], xrange[1]);
			}
		}
		return ret;
	}

	/**
	 * Same union as getRegionsXRange, for the y axis.
	 */
	public double[] getRegionsYRange() {
		double[] ret = new double[2];
		ret[0] = Double.MAX_VALUE;
		ret[1] = -Double.MAX_VALUE;
		for (int i = 0; i < _regions.size(); i++) {
			RegionNode region = (RegionNode) _regions.get(i);
			if (region.isVisible()) {
				double[] yrange = region.getYRange();
				ret[0] = Math.min(ret[0], yrange[0]);
				ret[1] = Math.max(ret[1], yrange[1]);
			}
		}
		return ret;
	}

	/**
	 * Same union as getRegionsXRange, for the z axis.
	 */
	public double[] getRegionsZRange() {
		double[] ret = new double[2];
		ret[0] = Double.MAX_VALUE;
		ret[1] = -Double.MAX_VALUE;
		for (int i = 0; i < _regions.size(); i++) {
			RegionNode region = (RegionNode) _regions.get(i);
			if (region.isVisible()) {
				double[] zrange = region.getZRange();
				ret[0] = Math.min(ret[0], zrange[0]);
				ret[1] = Math.max(ret[1], zrange[1]);
			}
		}
		return ret;
	}

	/**
	 * Removes the scene child and the list entry at the same index to keep them aligned, then
	 * rebuilds the child mask so the regions after it keep their visibility at their new
	 * positions. An index past the end returns null.
	 */
	public String deleteRegionWithConfirmation(int index) {
		if (index >= _regions.size()) {
			return null;
		}
		removeChild(index);
		// The node is read before removeElementAt so its name can still be returned.
		RegionNode rn = (RegionNode) _regions.get(index);
		_regions.removeElementAt(index);
		setVisibilityState();
		return rn.getRegionName();
	}

	/**
	 * Indices past the end are ignored. Building graphics first gives setVisible coordinates to
	 * retransform, and setVisibilityState then updates the mask and the visible-index list used by
	 * the transform methods.
	 */
	public void showRegion(int index, boolean show) throws AcrErrorException {
		if (index >= _regions.size()) {
			return;
		}
		RegionNode region = (RegionNode) _regions.elementAt(index);
		if (!region.isGraphicsInitialised()) {
			region.initGraphics();
		}
		region.setVisible(show);
		setVisibilityState();
	}

	/**
	 * Each showRegion call already rebuilds the mask, so the final setVisibilityState repeats the
	 * last rebuild; an empty list returns at once.
	 */
	public void showAllRegions(boolean flag) throws AcrErrorException {
		int numRegions = _regions.size();
		if(numRegions < 1) {
			return;
		}
		RegionNode rn;
		for (int i = 0; i < numRegions; i++) {
			rn = (RegionNode) _regions.elementAt(i);
			this.showRegion(i, flag);
		}
		this.setVisibilityState();
	}

	/**
	 * Detaches the grid-line branch of each visible region, so only the filled surfaces stay drawn
	 * until removeMouseOperationMode reattaches them.
	 */
	public void setMouseOperationMode() {
		int numRegions = _regions.size();
		RegionNode region;
		for (int i = 0; i < numRegions; i++) {
			region = (RegionNode) _regions.elementAt(i);
			if (region.isVisible()) {
				region.getBranchGroupGridLines().detach();
			}
		}
	}

	/**
	 * Child 0 is the group built by getRegionShape and added by initGraphics; the numChildren
	 * check skips regions whose graphics were never built.
	 */
	public void removeMouseOperationMode() {
		int numRegions = _regions.size();
		RegionNode region;
		for (int i = 0; i < numRegions; i++) {
			region = (RegionNode) _regions.elementAt(i);
			if (region.isVisible() && region.numChildren() > 0) {
				((AcrGraphicsBranchGroup) region.getChild(0)).addChild(region.getBranchGroupGridLines());
			} 
		}
	}

	/**
	 * An index past the end reports hidden instead of throwing.
	 */
	public boolean getRegionVisibility(int index) {
		if (index >= _regions.size()) {
			return false;
		}
		RegionNode region = (RegionNode) _regions.elementAt(index);
		return region.isVisible();
	}

	/**
	 * Builds graphics first so the surface appearance exists to receive the colour; the color3D
	 * argument is not read.
	 */
	public void setRegionColor(int index, Color c, boolean color3D) {
		if (index >= _regions.size()) {
			return;
		}
		RegionNode region = (RegionNode) _regions.elementAt(index);
		if (!region.isGraphicsInitialised()) {
			region.initGraphics(); 
		}
		region.setRegionColor(c);
	}
           
	/**
	 * Scans every region without stopping, so with duplicate names the last match wins; returns
	 * null when no name matches.
	 */
	public Color getRegionColor(String regionName) {
		RegionNode rn;
		Color c = null;
		for (int i = 0; i < _regions.size(); i++) {
			rn = (RegionNode)_regions.elementAt(i);
			if(rn.getRegionName().equals(regionName))
				c = rn.getColor();
		}
		return c;
	}
	
	/**
	 * Unlike the index-checked methods, elementAt throws for an index past the end.
	 */
	public String getRegionName(int index) {
		RegionNode rn = (RegionNode) _regions.elementAt(index);
		return rn.getRegionName();
	}
	
	public Color getRegionColor(int index) {
		RegionNode rn = null;
		rn = (RegionNode) _regions.elementAt(index);
		return rn.getColor();
	}
   
	/**
	 * Hidden regions are skipped, so a region shown later keeps whatever transparency it had
	 * before.
	 */
	public void makeAllRegionTransparent(boolean isTransparent) {
		for (int i = 0; i < _regions.size(); i++) {
			RegionNode region = (RegionNode) _regions.elementAt(i);
			if (region.isVisible()) {
				if(isTransparent)
					region.makeRegionTransparent();
				else
					region.makeRegionOpaque();
			}
		}
	}
   
	/**
	 * A hidden region is left unchanged, and an index past the end throws.
	 */
	public void makeRegionTransparent(int index, boolean isTransparent) {
		RegionNode region = (RegionNode) _regions.elementAt(index);
		if (region.isVisible()) {
			if(isTransparent)
				region.makeRegionTransparent();
			else
				region.makeRegionOpaque();
		}
	}

	/**
	 * Applied to every region, visible or not; nodes without built graphics ignore it.
	 */
	public void setRegionGridLineColor(Color color){
		for (int i = 0; i < _regions.size(); i++) {
			RegionNode region = (RegionNode) _regions.elementAt(i);
			region.setRegionGridLineColor(color);
		}
	}
   
	/**
	 * Rebuilds the mask from scratch, with bit ii for list position ii. For example, if positions
	 * 0 and 2 of three are visible, the bits are {0,2} and _visibleRegions is [0,2]. Must run
	 * after any change to a node's visible flag or to the list order, because the transform
	 * methods read the stored indices.
	 */
	public void setVisibilityState() {
		RegionNode rn;
		_visibleRegions.clear();
		_visibility.clear();
		int count = _regions.size();
		for (int ii = 0; ii < count; ii++) {
			rn = (RegionNode) _regions.elementAt(ii);
			if (rn.isVisible()) {
				_visibility.set(ii);
				_visibleRegions.add(new Integer(ii));
			} else {
				_visibility.clear(ii);
			}
		}
		setChildMask(_visibility);
	}
   
	/**
	 * Every region, visible or not, refetches the current transform and recomputes its drawn
	 * coordinates.
	 */
	public void reset() {
		RegionNode rn;
		int numRegions = _regions.size();
		for (int i = 0; i < numRegions; i++) {
			rn = (RegionNode) _regions.elementAt(i);
			rn.reset();
		}
      
	}
	
	/**
	 * Recomputes the drawn coordinates of the regions listed in _visibleRegions; scale, translate
	 * and spin below do exactly the same.
	 */
	public void updateForGridTransformation() {
		for (int i = 0; i < _visibleRegions.size(); i++) {
			((RegionNode) _regions.elementAt(((Integer) _visibleRegions.elementAt(i)).intValue())).transformToParent();
		}
	}
	
	public void scale() {
		for (int i = 0; i < _visibleRegions.size(); i++) {
			((RegionNode) _regions.elementAt(((Integer) _visibleRegions.elementAt(i)).intValue())).transformToParent();
		}
	}
   
	public void translate() {
		for (int i = 0; i < _visibleRegions.size(); i++) {
			((RegionNode) _regions.elementAt(((Integer) _visibleRegions.elementAt(i)).intValue())).transformToParent();
		}
	}

	public void spin() {
		for (int i = 0; i < _visibleRegions.size(); i++) {
			((RegionNode) _regions.elementAt(((Integer) _visibleRegions.elementAt(i)).intValue())).transformToParent();
		}
	}

	/**
	 * Clears each node's arrays and then drops the list; any later call that reads _regions throws
	 * until setDataSet creates a new one.
	 */
	public void nullify() {
		for(int i=0;i<_regions.size();i++){
			((RegionNode) _regions.get(i)).nullify();
		}
		_regions = null;
	}

	/**
	 * Branch group for one region. It holds one group with the filled surface and a detachable
	 * group with the grid lines, and both shapes draw the same quad geometry.
	 */
	public class RegionNode extends AcrGraphicsBranchGroup {
		private DataSet _d;
		private Region _region;
		private Color _color;
		private double[] _xRange = null;
		private double[] _yRange = null;
		private double[] _zRange = null;
		private boolean _visible = false;
		private Acr_J3D_Interface _graphics_interface;
		/**
		 * Transformed coordinates, one xyz triple per quad corner; the geometry reads this array
		 * by reference, so rewriting it moves the drawn shape.
		 */
		private float[] _regionCoordinatesToDraw; 
		/**
		 * Untransformed corner coordinates in Java space; transformToParent always reads from
		 * here, so repeated transforms do not compound.
		 */
		private float[] _regionCoordinates; 
		private Transform3d _tr;
		private Shape3D _regionShape;
		private Shape3D _regionShapeForGridLines;
		private QuadArray regionGeometry;
		private GeometryUpdater _gu;
		private Color _currentGridLineColor; //grid line color depends on the background color
		public AcrGraphicsBranchGroup _brRegionShapeGridLines;

		public AcrGraphicsBranchGroup getBranchGroupGridLines() {
			return _brRegionShapeGridLines;
		}

		public RegionNode(Acr_J3D_Interface ajdi) {
		
			_xRange = new double[2];
			_yRange = new double[2];
			_zRange = new double[2];
			_graphics_interface = ajdi;
			_tr = _graphics_interface.getTransform();
			// The interface is cast to GeometryUpdater, so it must implement that interface or
			// construction throws ClassCastException.
			_gu = (GeometryUpdater)ajdi;
			
			// A background colour value of 0 gets white grid lines; any other value gets black.
			if (_graphics_interface.getBackgroundColor() == 0)
				_currentGridLineColor = Color.white;
			else
				_currentGridLineColor = Color.black;

		}

		/**
		 * Read and write capabilities let the appearance and geometry be changed after the shape
		 * is live.
		 */
		private Shape3D createShape3D() {
			Shape3D shape =  new Shape3D();
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
			shape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
			shape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
			return shape;
		}

		public boolean isVisible() {
			return _visible;
		}

		/**
		 * Re-transforms only once graphics exist, because _regionCoordinates is null until
		 * getRegionShape runs.
		 */
		public void setVisible(boolean b) throws AcrErrorException {
			_visible = b;
			if (_tr != null && _regionCoordinates != null) {
				reset();
      	}
		}
      
		/**
		 * Refetches the transform before applying it, so a transform object replaced on the
		 * interface is picked up.
		 */
		public void reset() {
			resetTransform();
			transformToParent();
		}
      
		public void setDataSet(DataSet d) {
			_d = d;
		}
 
		public String getRegionName() {
			return _region.getName();
		}

		public void nullify() {
			_xRange = null;
			_yRange = null;
			_zRange = null;
			_regionCoordinatesToDraw = null;
			_regionCoordinates = null;
			_regionShape = null;
			_regionShapeForGridLines = null;
			regionGeometry = null;
			_gu = null;
			_brRegionShapeGridLines = null;
		}

		public Region getRegion() {
			return _region;
		}

		public void setRegion(Region r) throws AcrErrorException {
			_region = r;
		}

		/**
		 * True once getRegionShape has created the surface shape, even if a later step of that
		 * build failed.
		 */
		public boolean isGraphicsInitialised() {
			return _regionShape != null;
		}

		/**
		 * Exceptions are printed and swallowed; if the build fails, no child is added.
		 */
		public void initGraphics() {
			try {
				addChild(getRegionShape());

			} catch(Exception e) {
				e.printStackTrace();
			} 
		}

		/**
		 * The colour is stored even before graphics exist, but only an existing surface is
		 * recoloured; a later build does not apply the stored colour.
		 */
		public void setRegionColor(Color c) {
			try {
				_color = c; 
				if (_regionShape != null) {
					_regionShape.getAppearance().getColoringAttributes().setColor(new Color3f(_color));
				}
			} catch(Exception e) {
				e.printStackTrace();
			} 

		}

		public Color getColor(){
			return _color;
		}
		

		/**
		 * Builds the region's scene subtree from the dataset and returns it unattached;
		 * initGraphics adds it as this node's child.
		 */
		private AcrGraphicsBranchGroup getRegionShape() throws AcrErrorException {
			AcrGraphicsBranchGroup regionGroup = new AcrGraphicsBranchGroup();
			AcrGraphicsBranchGroup regionShapeGroup = new AcrGraphicsBranchGroup();
			_brRegionShapeGridLines = new AcrGraphicsBranchGroup();
			MiniDataSet min;
			float[] normals;
			_regionShape = null;
			_regionShapeForGridLines = null;
			regionGeometry = null;
			_regionCoordinates = null;
			_regionCoordinatesToDraw = null;
			// Extracts the region's cells; 2D data gets a third coordinate so every vertex has
			// xyz.
			min = MiniDataSet.makeGraphicsRegion(_d, _region,false);
			if (_d.is2D()) {
				min.Expand2DCoordinatesTo3D();
			}
			// One triple per connectivity entry, because each quad corner is stored separately
			// rather than shared.
			_regionCoordinates = new float[min.Cell2VertexConnectivity.length * 3];
			_regionCoordinatesToDraw = new float[min.Cell2VertexConnectivity.length * 3]; 

			int index, indexOrig;
			for (int j = 0; j < min.Cell2VertexConnectivity.length; j++) {
				index = j * 3;
				// Connectivity entry j names a vertex whose xyz is copied to slots 3j..3j+2. For
				// example, if entry 1 is vertex 5, Coordinates[15..17] go to slots 3..5 of both
				// arrays.
				indexOrig = min.Cell2VertexConnectivity[j] * 3;        
				_regionCoordinates[index+0] = min.Coordinates[indexOrig + 0];
				_regionCoordinates[index+1] = min.Coordinates[indexOrig + 1];
				_regionCoordinates[index+2] = min.Coordinates[indexOrig + 2];

				_regionCoordinatesToDraw[index+0] = min.Coordinates[indexOrig + 0];
				_regionCoordinatesToDraw[index+1] = min.Coordinates[indexOrig + 1];
				_regionCoordinatesToDraw[index+2] = min.Coordinates[indexOrig + 2];

			}
			
			getMaxX(_regionCoordinates);
			getMaxY(_regionCoordinates);
			getMaxZ(_regionCoordinates);
			_graphics_interface.getNormalizingCoeff(); 
			// Both arrays are converted to Java space in place; the drawn one is then overwritten
			// by the transform below.
			_graphics_interface.translateToJavaSpace(_regionCoordinates); 
			_graphics_interface.translateToJavaSpace(_regionCoordinatesToDraw);
			// The vertex count is length/3; the source array is left untouched so later transforms
			// start from it.
			_tr.transform(_regionCoordinates,0,_regionCoordinatesToDraw,0,_regionCoordinates.length/3);
			// Normals come from the untransformed coordinates, and transformToParent does not
			// recompute them.
			normals = NormalGenerator.generateNormalsForQuad(_regionCoordinates);
			// BY_REFERENCE makes the geometry read _regionCoordinatesToDraw directly. A
			// QuadArray's vertex count must be a multiple of 4, which holds when the connectivity
			// lists four corners per cell.
			regionGeometry = new QuadArray(_regionCoordinatesToDraw.length/3, QuadArray.COORDINATES | QuadArray.NORMALS | GeometryArray.BY_REFERENCE);
			// These capabilities allow the by-reference coordinates to be updated through
			// updateData while the geometry is live.
			regionGeometry.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
			regionGeometry.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
			regionGeometry.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
			regionGeometry.setCapability(GeometryArray.ALLOW_REF_DATA_READ);
			regionGeometry.setCapability(GeometryArray.ALLOW_NORMAL_READ);
			regionGeometry.setCapability(GeometryArray.ALLOW_NORMAL_WRITE);
			regionGeometry.setCoordRefFloat(_regionCoordinatesToDraw);
			regionGeometry.setNormalRefFloat(normals);
			_regionShape =  createShape3D();
			_regionShape.addGeometry(regionGeometry);
			_regionShape.setAppearance(initRegionAppearanceSurface()); //set appearance
			_regionShapeForGridLines = createShape3D();
			// The grid lines use the same geometry object, so one updateData call moves the
			// surface and the wireframe together.
			_regionShapeForGridLines.addGeometry(regionGeometry);
			_regionShapeForGridLines.setAppearance(initRegionAppearanceGridLines()); //set appearance for grid lines on top of surface
			regionShapeGroup.addChild(_regionShape);
			_brRegionShapeGridLines.addChild(_regionShapeForGridLines);
			// Ranges use min.Coordinates, the region's coordinates before Java-space translation,
			// so this must run before min.nullify.
			setCoordinateRanges(min.Coordinates);

			min.nullify();
			min = null;
			System.gc();
			regionGroup.addChild(regionShapeGroup);
			// The grid lines are this group's second child; removeMouseOperationMode reattaches
			// them here after a detach.
			regionGroup.addChild(_brRegionShapeGridLines);
			return regionGroup;
		}
 
		/**
		 * Reads every third value from index 0, the x of each corner, and returns the largest. An
		 * empty array throws at coordinates[0], before the try.
		 */
		private float getMaxX(float[] coordinates){
			int arrsize = 0;
			float max = coordinates[0];
			try{
				for(int i = 0; i< coordinates.length/3; i++){	
					arrsize = i*3;
					max = coordinates[arrsize] > max ? coordinates[arrsize] : max;
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			return max;
		}
		
		/**
		 * Same scan as getMaxX, starting at offset 1 for y.
		 */
		private float getMaxY(float[] coordinates){
			int arrsize = 0;
			float max = coordinates[1];
			try{
				for(int i = 0; i < coordinates.length/3; i++){	
					arrsize = i*3 + 1;
					max = coordinates[arrsize] > max ? coordinates[arrsize] : max;
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			return max;
		}
		
		/**
		 * Same scan as getMaxX, starting at offset 2 for z.
		 */
		private float getMaxZ(float[] coordinates){
			int arrsize = 0;
			float max = coordinates[2];
			try{
				for(int i = 0; i < coordinates.length/3; i++){	
					arrsize = i*3+2;
					max = coordinates[arrsize] > max ? coordinates[arrsize] : max;
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			return max;
		}

		/**
		 * Java 3D transparency runs from 0 (opaque) to 1 (invisible): 0.8 makes the surface faint
		 * and 0.92 makes the grid lines fainter still. Nothing happens before graphics exist.
		 */
		public void makeRegionTransparent(){
			if(isGraphicsInitialised()){
				_regionShape.getAppearance().getTransparencyAttributes().setTransparency(0.8f);
				_regionShapeForGridLines.getAppearance().getTransparencyAttributes().setTransparency(0.92f);
			}
		}
		
		/**
		 * Both shapes go to 0.1, which differs from the initial 0.05 surface and 0.0 grid-line
		 * values, so the starting look is not restored.
		 */
		public void makeRegionOpaque(){
			if(isGraphicsInitialised()){
				_regionShape.getAppearance().getTransparencyAttributes().setTransparency(0.1f);
				_regionShapeForGridLines.getAppearance().getTransparencyAttributes().setTransparency(0.1f);
			}
		}

		/**
		 * Per-axis min and max over xyz triples; with no vertices each range stays {MAX_VALUE,
		 * -MAX_VALUE}. For example, vertices (0,1,2) and (3,-1,2) give x [0,3], y [-1,1] and z
		 * [2,2].
		 */
		private void setCoordinateRanges(float[] fa) {
			int num = fa.length / 3;
			_xRange = new double[2];
			_yRange = new double[2];
			_zRange = new double[2];

			double x, y, z;
			_xRange[0] = Double.MAX_VALUE;
			_xRange[1] = -Double.MAX_VALUE;
			_yRange[0] = Double.MAX_VALUE;
			_yRange[1] = -Double.MAX_VALUE;
			_zRange[0] = Double.MAX_VALUE;
			_zRange[1] = -Double.MAX_VALUE;
			for (int i = 0; i < num; i++) {
				int ind = i * 3;
				x = (double) fa[ind + 0];
				y = (double) fa[ind + 1];
				z = (double) fa[ind + 2];
				_xRange[0] = Math.min(_xRange[0], x);
				_xRange[1] = Math.max(_xRange[1], x);
				_yRange[0] = Math.min(_yRange[0], y);
				_yRange[1] = Math.max(_yRange[1], y);
				_zRange[0] = Math.min(_zRange[0], z);
				_zRange[1] = Math.max(_zRange[1], z);
			}
		}
		
		public double[] getXRange() {
			return _xRange;
		}

		public double[] getYRange() {
			return _yRange;
		}
      
                /**
                 * Ignored until graphics exist; _currentGridLineColor is updated only when the
                 * colour is actually applied.
                 */
                public void setRegionGridLineColor(Color color){
                    if(_regionShapeForGridLines != null) {
                 	   _regionShapeForGridLines.getAppearance().getColoringAttributes().setColor(new Color3f(color));
                       _currentGridLineColor = color;
                    }
                }
      
		public double[] getZRange() {
			return _zRange;
		}

		/**
		 * Filled quads with no face culling, so both sides show. The colouring and transparency
		 * attributes are writable so setRegionColor and the transparency methods can change them
		 * later. The surface starts at transparency 0.05.
		 */
		private Appearance initRegionAppearanceSurface() {
			Appearance appearance = new Appearance();
			appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
		
			PolygonAttributes pAttribs = new PolygonAttributes();
			pAttribs.setPolygonMode(PolygonAttributes.POLYGON_FILL);
			pAttribs.setCullFace(PolygonAttributes.CULL_NONE);
			appearance.setPolygonAttributes(pAttribs);
			
			Material material = new Material();
			material.setCapability(Material.ALLOW_COMPONENT_READ);
			material.setCapability(Material.ALLOW_COMPONENT_WRITE);
			material.setDiffuseColor(new Color3f(1.0f,1.0f,1.0f));
			material.setShininess(128.0f);
			
			ColoringAttributes ca = new ColoringAttributes(); //use this for surface
			ca.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			ca.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
			ca.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
			appearance.setColoringAttributes(ca);
			
			TransparencyAttributes tra = new TransparencyAttributes();
			tra.setTransparency(0.05f);
			tra.setTransparencyMode(TransparencyAttributes.FASTEST);
			tra.setCapability(TransparencyAttributes.ALLOW_VALUE_READ);
			tra.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
			appearance.setTransparencyAttributes(tra);
			
			PointAttributes pa = new PointAttributes();
			pa.setPointAntialiasingEnable(true);
			pa.setPointSize(4.0f);
			appearance.setPointAttributes(pa);
			
			return appearance;
		
		}
        /**
         * POLYGON_LINE draws only the quad edges of the shared geometry, giving the wireframe; its
         * colour starts from _currentGridLineColor and it starts fully opaque.
         */
        private Appearance initRegionAppearanceGridLines() {
			Appearance appearance = new Appearance();
			appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
			appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);
			appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
		
			PolygonAttributes pAttribs = new PolygonAttributes();
			pAttribs.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			pAttribs.setCullFace(PolygonAttributes.CULL_NONE);
			appearance.setPolygonAttributes(pAttribs);
			
			ColoringAttributes ca = new ColoringAttributes();
			ca.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			ca.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
			ca.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
			ca.setColor(new Color3f(_currentGridLineColor));
			appearance.setColoringAttributes(ca);
			
			Material material = new Material();
			material.setCapability(Material.ALLOW_COMPONENT_READ);
			material.setCapability(Material.ALLOW_COMPONENT_WRITE);
			material.setDiffuseColor(new Color3f(1.0f,1.0f,1.0f));
			material.setShininess(128.0f);
			
			
			TransparencyAttributes tra = new TransparencyAttributes();
			tra.setTransparency(0.0f);
			tra.setTransparencyMode(TransparencyAttributes.FASTEST);
			tra.setCapability(TransparencyAttributes.ALLOW_VALUE_READ);
			tra.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
			appearance.setTransparencyAttributes(tra);
		
			return appearance;
		
		}

      /**
       * Rewrites the drawn array from the source through the current transform. updateData then
       * has Java 3D call the updater, which is how by-reference data of live geometry may be
       * changed. Skipped until graphics exist.
       */
      public void transformToParent() {
         if(_regionShape != null) {
            _tr.transform(_regionCoordinates,0,_regionCoordinatesToDraw,0,_regionCoordinates.length/3);
            regionGeometry.updateData(_gu);
         }
      }

      /**
       * Only refetches the transform; the drawn coordinates change on the next transformToParent.
       */
      public void resetTransform() {
         _tr = _graphics_interface.getTransform();
      }
	}
}
