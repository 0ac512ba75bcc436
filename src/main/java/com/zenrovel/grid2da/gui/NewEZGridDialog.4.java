package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Dialog that hands each grid and mesh command to the controller _g and then redraws _drawPanel.
 * Methods taking text ignore null or empty input and print exceptions instead of throwing. Methods
 * that change mesh geometry rebuild the panel transforms, and the ones that only mark or colour
 * cells just repaint.
 */
public final class NewEZGridDialog extends JDialog
   implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener {
   private DrawPanel _drawPanel;
   private AffineTransform _afTemp;
   private Grid2DController _g;
   boolean _standalone = true;
	private int returnStatus = 0;
	public void propertyChange( PropertyChangeEvent event ) {
	}
   public void createRegionSurroundingBlock(String src) {
      try	{
         this._g.createRegionSurroundingBlock(src);
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * A status of 1 builds the Mesh2D regions before the dialog is disposed, but only for an
	 * unstructured 2D grid. Listeners learn the outcome only from the "EZGRID" property event,
	 * which is fired after dispose. Because the old value is null, the event is never dropped as
	 * unchanged.
	 */
	private void doClose( int retStatus ) {
		returnStatus = retStatus;
		// 1 means OK, anything else is treated as cancel
		if(!isStructured() && 1 == returnStatus && is2D())
		   createMesh2DRegions();
		this.setVisible( false );
		this.dispose();
	 if(1 == returnStatus)
		  firePropertyChange("EZGRID", null, "OK");
	 else // if cancelled
			firePropertyChange("EZGRID", null, "CANCEL");
	}
   
   public void setStandalone(boolean b) {
      this._standalone = b;
   }
	public Grid2D getGrid2D() {
		return this._g.getGrid2D();
	}
	public Grid3D getGrid3D() {
		return this._g.getGrid3D();
	}
	public Mesh2D getMesh2D() {
		return this._g.getMesh2D();
	}
	public Mesh3D getMesh3D() {
		return this._g.getMesh3D();
	}
	public int getNumberOfShapes() {
		return this._g.getNumberOfShapes();
	}
   
	/**
	 * Sets up the display-to-pixels transformation.
	 * Focus here is on the <em>pixels </em> displayed on screen.
	 **/
	public void setupDisplayToPixelsTransform( int width, int height, AffineTransform transform, boolean fill ) {
	 // Widths or heights below 2 leave the transform exactly as the caller passed it, not reset to
	 // identity.
	 if( 2 > width || 2 > height ) {
		return; }
	 double xScale, yScale;
	 transform.setToIdentity();
	 // the shifting is to provide a border around the display area...
	 _afTemp.setToIdentity();
	 _afTemp.translate( 1., 1. );
	 transform.preConcatenate( _afTemp );
	 // now scale it to fit into the window...
	 _afTemp.setToIdentity();
	 double dWidth = width;
	 double dHeight = height;
	 if( fill ) {
		xScale = dWidth * 0.5;
		yScale = dHeight * 0.5;
	 } else {
		// Without fill both axes use the smaller side, so the aspect ratio is kept. With 400 by
		// 300 both scales are 150, and (1,1) maps to (300,0), leaving the right 100 pixels unused.
		xScale = Math.min( dWidth, dHeight ) * 0.5;
		yScale = Math.min( dWidth, dHeight ) * 0.5;
	 }
	 _afTemp.scale( xScale, -yScale );
	 transform.preConcatenate( _afTemp );
	 // position the display in the canvas
	 _afTemp.setToIdentity();
	 _afTemp.translate( 0., dHeight );
	 transform.preConcatenate( _afTemp );
	}

   /**
    * The number typed in counts from 1, and the controller takes an index from 0, so "3" deletes
    * vertex index 2. Input that is not a number is printed and nothing is deleted.
    */
   public void deleteVertex(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         int ivertexNumber = Integer.parseInt(src)-1;
			this._g.deleteMesh2DVertex(ivertexNumber);
			this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Only marks cells past the threshold and repaints. The mesh itself is left as it is.
    */
   public void calculateAspectRatio(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double aspectRatio = Double.parseDouble(src);
			this._g.markMesh2DcellsWithHighAspectRatio(aspectRatio);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void calculateSkewness(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double skewAmnt = Double.parseDouble(src);
			this._g.markMesh2DcellsWithThresholdSkewness(skewAmnt);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void calculateAreaGreaterThan(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double area = Double.parseDouble(src);
			this._g.markMesh2DcellsWithAreaGreaterThan(area);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void calculateAreaLessThan(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double area = Double.parseDouble(src);
			this._g.markMesh2DcellsWithAreaLessThan(area);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
	public void getDistance( int cellNumber ) {
		this._g.getDistance( cellNumber );
	}
	public void ColourCellGrid2d( int cellNumber ) {
		this._g.ColourCellGrid2d( cellNumber );
	}
	public void ColourCellGrid2d( int cellNumber, int colour ) {
		this._g.ColourCellGrid2d( cellNumber, colour );
	}
   
   /**
    * Turns on the attached-cell view so the newly coloured cells show on the next repaint.
    */
   public void colourCellsAttachedToNamedShape( String src ) {
	 try {
		if( null == src || 1 > src.length() ) { 
		  return;
		}
		this._g.ColourCellsAndVerticesAttachedToNamedShapesMesh2D( src );
		this._drawPanel.viewGridCellsAttachedToNamedShape( true );
		this._drawPanel.repaint();
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	}
   public void colourGrid2DCellsAttachedToNamedShape( String name, boolean regionIsToBeWithinShape, int ORBD, String regionName ) {
	 try {
		if( null == name || 1 > name.length() ) { 
		  return;
		}
		this._g.ColourCellsAttachedToNamedShapes( name, regionIsToBeWithinShape, ORBD, regionName );
		this._drawPanel.repaint();
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	}
   public void locateList( String src ) {
      try {
         if( null == src || 1 > src.length() ) { 
            return;
         }
         this._g.makeMesh2DLocateList(src);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }

   public void locatePair( String src ) {
      try {
         if( null == src || 1 > src.length() ) { 
            return;
         }
         this._g.makeMesh2DLocatePair(src);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * On an exception the returned text is a fixed message, never null. Otherwise it is whatever
	 * the controller returns.
	 */
	public String makeRegionWithXY( double xA, double yA, double xB, double yB, String name ) {
	 try	{
		String error = this._g.makeRegionWithXY( xA, yA, xB, yB, name );
		this._drawPanel.repaint();
		return error;
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	 return "error creating region";
	}
   /**
    * Any exception is printed and an empty string is returned.
    */
   public String add2DLocateCommandFromString(String name) {
      try	{
         String k = this._g.add2DLocateCommandFromString(name);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String addMesh2DLocateCommandFromString(String name, String pointerType) {
      try	{
         return this._g.addMesh2DLocateCommandFromString(name, pointerType);
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String add3DLocateCommandFromString(String name) {
      try	{
         String l = this._g.add3DLocateCommandFromString(name);
			this._drawPanel.repaint();
         return l;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String makeLocateCOORRegionWithXY(double x1, double y1, double x2, double y2, String newRegion) {
      try	{
         String k = this._g.makeLocateCOORRegionWithXY(x1,y1,x2,y2,newRegion);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String makeLocateCOORRegionWithXYZ(double x1, double y1, double z1, double x2, double y2, double z2, String newRegion) {
      try	{
         String k = this._g.makeLocateCOORRegionWithXYZ(x1,y1,z1,x2,y2,z2, newRegion);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
	/**
	 * A missing name is returned unchanged, null or empty, with no region made. Exceptions from
	 * the controller are not caught here.
	 */
	public String createRegionFromCellsInsidePolygon( double[] x, double[] y, String name ) {
	 if( null == name || 1 > name.length() ) {
		System.out.println( "Region name is " + name + ": please enter a name for the region " );
		return name;
	 }
	 String result = this._g.createRegionFromPolygon( x, y, name );
	 this._drawPanel.repaint();
	 return result;
	}
   /**
    * An empty name only prints a message. No repaint follows here, even on success.
    */
   public void locateGrid2DRegionFromIJ(int i1, int j1, int i2, int j2, String name) {
      try	{
         if( null == name || 1 > name.length() ) {
            System.out.println("Region name is " + name + ": please enter a name for the region ");
            return;
         }
         this._g.makeGrid2DRegionFromIJ(i1,j1,i2,j2,name);
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Tokens are split on spaces and commas and paired in order, so "1,2 3,4" gives I = [1,3] and J
    * = [2,4]. ijList must not be null. An empty string gives zero tokens and passes empty vectors
    * on. A bad integer throws NumberFormatException out of this method, because only AcrException
    * is caught.
    */
   public void locateGrid2DRegionFromIJList (String ijList, String name) {
	 StringTokenizer st = new StringTokenizer (ijList," ,");
	 int numToks  = st.countTokens();
	 intVector I = new intVector();
	 intVector J = new intVector();
	 // An odd count would leave the last i without a j, so it is rejected before any parsing.
	 if (numToks%2 == 1) {
		JOptionPane.showMessageDialog(this,"Please an even number of IJ's");
		System.out.println("Please an even number of integers");
		return;
	 }
	 
	 for (int i=0 ; i<numToks;i+=2) {
		double i_d = Integer.parseInt(st.nextToken());
		double j_d = Integer.parseInt(st.nextToken());
		I.append((int)i_d);
		J.append((int)j_d);
	 }
	 
	 try {
      this._g.makeGrid2DRegionFromIJList (I, J, name);

		this._drawPanel.repaint();
	 } catch (AcrException e) {
		e.printStackTrace();
	 }
	}
   /**
    * Parses its list the same way as locateGrid2DRegionFromIJList, and fails the same way on bad
    * or null input.
    */
   public void locateGrid2DPairRegion (String ijList, String name) {
	 StringTokenizer st = new StringTokenizer (ijList," ,");
	 int numToks  = st.countTokens();
	 intVector I = new intVector();
	 intVector J = new intVector();
	 if (numToks%2 == 1) {
		JOptionPane.showMessageDialog(this,"Please an even number of IJ's");
		System.out.println("Please an even number of integers");
		return;
	 }
	 for (int i=0 ; i<numToks ; i+=2) {
		double i_d = Integer.parseInt(st.nextToken());
		double j_d = Integer.parseInt(st.nextToken());
		I.append((int)i_d);
		J.append((int)j_d);
	 }
	 try {
		this._g.makeGrid2DPairRegion (I, J, name);
		this._drawPanel.repaint();
	 } catch (AcrException e) {
		e.printStackTrace();
	 }
	}
	/**
	 * The name is not checked here and is passed straight to the controller.
	 */
	public void locateGrid2DRegionFromColoredCells( String name) {
	 try {
		this._g.makeGrid2DRegionFromColoredCells( name);
			this._drawPanel.repaint();
		} catch (AcrException e) {
		e.printStackTrace();
	 }
   }
   public void deleteALLGrid2DRegions() {
      this._g.deleteGrid2DRegions();
   }
   public void deleteGrid2DRegion(String name) {
      this._g.deleteGrid2DRegion(name);
   }
   public void deleteALLGrid3DRegions() {
      this._g.deleteGrid3DRegions();
   }
   public void deleteGrid3DRegion(String name) {
      this._g.deleteGrid3DRegion(name);
   }
   public void viewGrid2DRegion(String name) {
     this._g.viewGrid2DRegion( name );
     this._drawPanel.repaint();
   }
   
   public void viewGrid2DRegion(String name, boolean toBeViewed ) {
      this._g.viewGrid2DRegion(name, toBeViewed );
		this._drawPanel.repaint();
   }
   public void unviewGrid2DRegion(String name) {
      this._g.unviewGrid2DRegion(name);
		this._drawPanel.repaint();
   }
   
   public void locateGrid3DRegionFromIJK(int[] ijkList, String name) {
      this._g.makeGrid3DRegionFromIJK(ijkList, name);
   }
   public void locateGrid3DRegionFromIJKList(intVector i,intVector j,intVector k, String name) {
      this._g.makeGrid3DRegionFromIJKList(i, j, k, name);
   }
   public void colourAllMesh2D() {
		this._g.ColourAllMesh2D();
	}
	public void uncolourAllMesh2D() {
		this._g.UnColourAllMesh2D();
	}
	public String findMaxMinTriangleArea() {
		return this._g.findMaxMinTriangleArea();
	}
	public double[] findMaxMinTriangleArea2(){
		return this._g.findMaxMinTriangleArea2();
	}
	public String findMaxMinAspectRatio() {
		return this._g.findMaxMinAspectRatio();
	}
	public void updateAreaAndAspectRatioDialog(){
		this.findMaxMinTriangleArea();
		this.findMaxMinAspectRatio();
	}
	/**
	 * Same as breakCellsBasedOnAspectratio except for the last flag, which is true here.
	 */
	public void breakColouredCellsBasedOnAspectratio(String maxARatio) {
		try	{
			if( null == maxARatio || 1 > maxARatio.length() ) {
				return;
			}
			double ar = Double.parseDouble(maxARatio);
			// The rubber-band state and box are read when the call is made, so whatever box is
			// drawn at that moment is passed on.
			this._g.BreakCellsBasedOnAspectRatioMesh2D(ar,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),true);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	/**
	 * Same as breakCellsBasedOnAreaAtCircumcenter except for the last flag, which is true here.
	 */
	public void breakColouredCellsBasedOnArea(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),true);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakCellsBasedOnAspectratio(String maxARatio) {
		try	{
			if( null == maxARatio || 1 > maxARatio.length() ) {
				return;
			}
			double ar = Double.parseDouble(maxARatio);
			this._g.BreakCellsBasedOnAspectRatioMesh2D(ar,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakCellsBasedOnAreaAtCircumcenter(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakCellsBasedOnAreaAtCircumcenter2(double maxA, int verbose) {
		try	{
			this._g.BreakCellsMesh2D_2(maxA,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false,verbose);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
   public void breakCellsBasedOnNeighbourAreaRatio(String newRatio) {
      try	{
			if( null == newRatio || 1 > newRatio.length() ) {
				return;
			}
			double ratio = Double.parseDouble(newRatio);
			this._g.BreakCellsBasedOnAreaRatio(ratio,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   public void breakEdgesBasedOnLength(String maxEdges) {
      try	{
         if( null == maxEdges || 1 > maxEdges.length() ) {
            return;
         }
        double e = Double.parseDouble(maxEdges);
        this._g.BreakEdgesMesh2D(e,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
        this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * Same as breakCellsBasedOnAreaAtCircumcenter except for the second argument, which is true
	 * here.
	 */
	public void breakCellsBasedOnArea(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,true,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakIntoEquilateralTriangles() {
		try {
			this._g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(this._drawPanel.isRubberBandOn(),
																					this._drawPanel.getRubberBandBoxWorld(),
																					false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Throwable t) { t.printStackTrace();}
	}
   /**
    * The value is parsed as an integer despite the parameter name, so "2.5" brings up the
    * integer-only dialog.
    */
   public void makeConstrainedToSelectedShape(String length) {
       try    {
         if( null == length || 1 > length.length() ) {
            return;
         }
         this._g.MakeConstrainedToSelectedShapeMesh2D(Integer.parseInt(length));
         this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(NumberFormatException nf) {
		 JOptionPane.showMessageDialog(null, "Enter Integer values only ");
		 return;
	  }
	   catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Input is trimmed before parsing, so " 12 " is accepted. Any parse failure is only printed.
    */
   public void discretizeAllShapesWithNumberOfPoints(String points) {
      try	{
			if( null == points || 1 > points.length() ) {
				return;
			}
			int numPoints = Integer.parseInt(points.trim());
			this._g.DiscretizeAllShapesAndAddToMesh2D(numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}	
   }
   /**
    * The double argument selects the length-scale overload of DiscretizeAllShapesAndAddToMesh2D.
    * discretizeAllShapesWithNumberOfPoints passes an int and gets the point-count overload.
    */
   public void discretizeAllShapes(String length) {
      try	{
			if( null == length || 1 > length.length() ) {
				return;
			}
			double l = Double.parseDouble(length);
			this._g.DiscretizeAllShapesAndAddToMesh2D(l,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   public void discretizeSelectedShapeWithLengthScale(String length) {
      try	{
			int shapeNumToBreak = _g.getSelectedShape();
			if(shapeNumToBreak < 0){ 
			  JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
			  return;
			}
			if( null == length || 1 > length.length() ) {
				return;
			}
			double l = Double.parseDouble(length);
			this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,l,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Unlike discretizeAllShapesWithNumberOfPoints, the input is not trimmed, so " 12" brings up
    * the integer-only dialog. The selection check runs first, so with no shape selected the
    * warning appears even for empty input.
    */
   public void discretizeSelectedShape(String points) {
      try	{
			int shapeNumToBreak = _g.getSelectedShape();
			if(shapeNumToBreak < 0)
			 { 
				JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
				return;
			 }
			if( null == points || 1 > points.length() ) {
				return;
			}
			int numPoints = Integer.parseInt(points);
			this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
      }
	  
	  catch(NumberFormatException nf) {
		 JOptionPane.showMessageDialog(null, "Enter only Integer values ");
		 return;
	  }
	  
	  catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * Same as discretizeSelectedShape, but the caller supplies the shape number instead of the
	 * current selection.
	 */
	public void discretizeShapeNumber (int shapeNumToBreak, String points) {
	 try	{
		if (shapeNumToBreak < 0) { 
		  JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
			  return;
		}
		if( null == points || 1 > points.length() ) {
		  return;
		}
		int numPoints = Integer.parseInt(points);
		System.out.println("BREAK SHAPE: NewEZGridDialog: Shape#: "+shapeNumToBreak + "; Number of Points: "+numPoints);
		this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
		this._drawPanel.updateDisplayAndPixelTransforms();
	 }
	 
	 catch(NumberFormatException nf) {
		JOptionPane.showMessageDialog(null, "Enter only Integer values ");
		return;
	 }
	 
	 catch(Exception e) { e.printStackTrace();}
	}
   /**
    * Any input that gets past the empty check marks the dialog as unstructured 2D, even if parsing
    * or mesh creation threw. Null or empty input returns first and changes neither flag.
    */
   public void initializeTriangleMesh(String length) {
      double eps = 1.0e-100;
      try	{
         if( null == length || 1 > length.length() ) {
            return;
         }
         double l = Double.parseDouble(length);
		 this._g.initMesh2D(l);
		 this._drawPanel.initMesh2D();
      } catch(Exception e) { e.printStackTrace();}
		this.setStructured(1);
		this.set2D(2);
   }
   public void blockOutsideTriangles() {
      try {
         this._g.BlockTrianglesOutsideAllShapesMesh2d();
         this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void hideBlockedTriangles() {
      try {
         this._drawPanel.setHideDeadCells(true);
      } 
	  catch(Throwable t) { t.printStackTrace();}
   }
   public void projectPatchToPlane(int is, int ie, int js, int je, int ks, int ke, double theta) {
      try {
         this._g.project3DSurfaceToThetaPlane(is,ie,js,je,ks,ke,theta);
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * The confirmation appears only if the computation finished without an exception.
    */
   public void markCells3D_Skew(String skewness){
      try {
         if( null == skewness || 1 > skewness.length() ) {
            return;
         }
         this._g.computeMaxSkewnessForEach3DCell(Double.parseDouble(skewness));
		javax.swing.JOptionPane.showConfirmDialog(this ,"Please Check skewness3D.tbl file","confirmation", JOptionPane.DEFAULT_OPTION);
      } catch(Exception e) { e.printStackTrace();}
   }
   public void markCells3D_Ar(String AR){
      try {
         if( null == AR || 1 > AR.length() ) {
            return;
         }
		 this._g.mark3DcellsWithHighAspectRatio(Double.parseDouble(AR));
		 javax.swing.JOptionPane.showConfirmDialog(this ,"Please Check AspectRatio.tbl file","confirmation", JOptionPane.DEFAULT_OPTION);
      } catch(Exception e) { e.printStackTrace();}
   }
}
