/*
 * Owns a Geom2D scene and an XYRenderObject that wraps the scene's display object, and refits the
 * shared normalization whenever the scene's geometry changes. Calls that add or reshape geometry
 * forward to Geom2D, then recompute scale and origin from Geom2D's bounding box and push them to
 * both Geom2D and the render wrapper. Styling, range, intersection and deletion calls only forward
 * and do not refit. XYRenderObject delegates drawing, hit testing and coordinate updates to the
 * wrapped object, and maps device points back to world coordinates through its own transform,
 * scale and origin.
 */
package com.zenrovel.xyplotter.geometry;

import com.zenrovel.utils.doubleVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

public final class XYController {

    /**
     * Multipliers on the fitted scale and offsets added to the box center; the reset values of 1
     * and 0 leave the fit unchanged.
     */
    private double _normalizeScaleFactorX;
    private double _normalizeScaleFactorY;
    private double _displaceOriginX;
    private double _displaceOriginY;
    /**
     * Last scale and origin pushed out by updateNormalizations.
     */
    private double _normalizeScaleX;
    private double _normalizeScaleY;
    private double _normalizeOriginX;
    private double _normalizeOriginY;
    
    private Geom2D _geom2d;
    private Geom2D.GeomDispObject _geom2ddispObject;
    
    private XYRenderObject _rendObject; 
    
    private DisplayObject displayObject;

    public XYController(){
        init1();
    }
    
    public void init1(){
        _geom2d       = new Geom2D(this);
        // The render wrapper holds the same display object that Geom2D made, so both act on the
        // same geometry.
        _geom2ddispObject = _geom2d.makeDisplayObject();
        _rendObject = new XYRenderObject(_geom2ddispObject);
        // No fit is computed here; nothing is normalized until the first call that refits.
        resetNormalizingFactors();
    }

    public XYRenderObject getRenderObject(){
    	return (_rendObject);
    }
    
    

    // get the updated bounding information
    public void updateNormalizations( ){
        // Scale and origin are derived from whatever Geom2D's bounding box covers at this moment.
        BoundingBox bbox = _geom2d.getBoundingBox();

        double originx   = bbox.getMidX()+_displaceOriginX;
        double originy   = bbox.getMidY()+_displaceOriginY;

        double scalex    = 1.0;
        double scaley    = 1.0;

        // The factor 1.2 leaves a 10% margin on each side. With x from 0 to 10: mid 5, range 12,
        // scale 1/6, so 0 maps to -0.833 and 10 maps to 0.833. A zero-length box keeps the unit
        // scale for that direction.
        double rangex    = bbox.getXLength()*1.2;
        double rangey    = bbox.getYLength()*1.2;

        
        scalex    = (rangex > 0 ? 2.0/rangex : scalex) * _normalizeScaleFactorX ;
        scaley    = (rangey > 0 ? 2.0/rangey : scaley) * _normalizeScaleFactorY;

        // The same four values go to both receivers, so the wrapper's normalizedToWorld undoes the
        // normalization that Geom2D applied.
        _geom2d.NormalizeAllDisplayObjects(scalex,scaley,originx,originy);
        
        _rendObject.NormalizeAllDisplayObjects( scalex,scaley,originx,originy);  
        
        _normalizeScaleX = scalex;
        _normalizeScaleY = scaley;
        _normalizeOriginX  = originx;
        _normalizeOriginY  = originy;
        
   }
    
    private void resetNormalizingFactors(){
        _normalizeScaleFactorY = 1.0;
        _normalizeScaleFactorX = 1.0;       
        _displaceOriginY       = 0.0;
        _displaceOriginX       = 0.0;
    }

    
   /**
    * Each geometry change is followed by a refit; the range, intersection, tick, line and deletion
    * calls below do not refit.
    */
   public void addLine2D( double x1,double y1,double x2, double y2){
     _geom2d.addLine2D(x1,y1,x2,y2);
     updateNormalizations( );
   }

   public void addPolyLine2D( doubleVector x, doubleVector y){
       _geom2d.addPolyLine2D(x,y);
       updateNormalizations( );
   }
   
   public DisplayObject makeRenderObject(){
	   // Replaces the wrapper that getRenderObject returns with a new one around the same display
	   // object; it starts with identity transforms and gets scale and origin only at the next
	   // refit.
	   _rendObject = new XYRenderObject( _geom2ddispObject );
	   return (_rendObject);
	   
   }
   
   public void clearAxes(){
       _geom2d.clearAxes();
       updateNormalizations( );
   }
   
   public void setAxes(){
       _geom2d.setAxes();
       updateNormalizations( );
   }
   public void setAxesScaleX(double startX, double endX){
	   _geom2d.setAxesScaleX( startX, endX );
       updateNormalizations( );
   }
   public void setAxesScaleY(double startY, double endY){
	   _geom2d.setAxesScaleY( startY, endY );
       updateNormalizations( );
   }
   
   public void setXRange(int r){
	   _geom2d.setXRange(r);
   }
   
   public void setYRange(int r){
	   _geom2d.setYRange(r);
   }
   
   
   public void setYAxisXIntersection( double intersect){
	   _geom2d.setYAxisXIntersection(intersect);
   }
   public void setXAxisYIntersection( double intersect){
	   _geom2d.setXAxisYIntersection(intersect);	   
   }
   
   public void setXTicks(boolean f){
       _geom2d.setXTicks(f);
   }
   public void setYTicks(boolean f){
       _geom2d.setYTicks(f);
   }
   
   public void setXLines(boolean f){
       _geom2d.setXLines(f);
   }
   public void setYLines(boolean f){
       _geom2d.setYLines(f);
   }
   
   public void setName2(String name, float x, float y){
	   this._geom2d.setName2(name, x, y);
       updateNormalizations( );
   }
   
   public void deleteDisplayObject(int index){
       // No refit follows, so scale and origin stay at their last values until the next call that
       // refits.
       _geom2d.deleteDisplayObject(index);
   }
    
    /**
     * extension for rendering of display object
     *
     */
    public class XYRenderObject extends DisplayObject {
    
        private Geom2D.GeomDispObject _gdo;

        
        private AffineTransform _afTemp = new AffineTransform();

        /**
         * Used by displayToNormalized and by the no-argument update; it starts as the identity.
         */
        private AffineTransform _afNormalizedCoordinatesToDisplayCoordinates = new AffineTransform();

        public void NormalizeAllDisplayObjects( double scalex, double scaley, double originx, double originy){
            // Sets the wrapper's own base values, which normalizedToWorld reads, and then
            // normalizes the wrapped object.
            this.normalize0(scalex, scaley, originx, originy);
            _gdo.normalize(scalex, scaley, originx, originy);
        }
    
        public XYRenderObject(Geom2D.GeomDispObject gdo) {
            super();
            _afTemp.setToIdentity();
            _afNormalizedCoordinatesToDisplayCoordinates.setToIdentity();
            _gdo = gdo;
        }
        
        /**
         * draws the wrapped display object
         */
        public void draw(Graphics2D g2) {
        	_gdo.draw(g2);
        }

        /**
         * draws the points of the wrapped display object
         */
        public void drawPoint(Graphics2D g2) {
        	_gdo.drawPoint( g2 );
        }

        // draws the coordinates of the wrapped display object
        public void drawCoordinates(Graphics2D g2){
            _gdo.drawCoordinates(g2);
        }

        // converts coordinates to 'normalized' coordinates
        public void normalize(){
            _gdo.normalize();
        }

        // returning the number of objects to react for hit test response
        public int getNumberOfObjects(){
            return (_gdo.getNumberOfObjects());
        }

        public int hitTest( double x, double y, double x2, double y2, double[] normalized){
            return(_gdo.hitTest( x, y, x2, y2, normalized));
        }

        // converts coordinates to the pixel values of the canvas
        public void updateDisplayCoordinatesToPixels( AffineTransform af_ ){
        	_gdo.updateDisplayCoordinatesToPixels(af_);
        } 

        // converts normalized coordinates to device coordinates
        public void updateNormalizedCoordinatesToDisplay( AffineTransform af_ ){
         
        	_gdo.updateNormalizedCoordinatesToDisplay( af_ );
        }

        public void updateNormalizedCoordinatesToDisplay(  ){
            updateNormalizedCoordinatesToDisplay( _afNormalizedCoordinatesToDisplayCoordinates );
        }


        // converts a device point to a world point
        public void displayToWorld( double dc[]) throws  NoninvertibleTransformException{
            // Device coordinates go to normalized first, and only then to world coordinates; the
            // array is overwritten in place.
            displayToNormalized(dc);
            normalizedToWorld(dc);
        }
    
        // converts a device point to a world point
        public void displayToWorld( double dc[], int num) throws  NoninvertibleTransformException{
            // dc holds interleaved x,y pairs; num points means the first 2*num values are
            // converted.
            displayToNormalized(dc, num);
            normalizedToWorld(dc, num);
        }


        // converts a point in device coordinates to a point in normalized coordinates
        public void displayToNormalized( double dc[]) throws  NoninvertibleTransformException{
            // Converts in place and throws NoninvertibleTransformException when the transform
            // cannot be inverted.
            _afNormalizedCoordinatesToDisplayCoordinates.inverseTransform(dc,0,dc,0,1);
        }

        // converts the device coordinates to normalized coordinates
        public void displayToNormalized( double dc[], int num) throws  NoninvertibleTransformException{
            _afNormalizedCoordinatesToDisplayCoordinates.inverseTransform(dc,0,dc,0,num);
        }

        // converts normalized to real world coordinates
        public void normalizedToWorld( double norm[], int num ){
            for (int i=0;i<num;i++){
                int idx = 2*i;
                // Divides by the scale, then adds the origin. Example: scale 1/6 and origin 5 map
                // 0.833 back to about 10.
                norm[idx] = norm[idx] / _scalex + _originx;
                norm[idx+1] = norm[idx+1]/_scaley + _originy;
            }
        }

        // converts normalized to real world coordinates
        public void normalizedToWorld( double norm[]){
            norm[0] = norm[0]/_scalex + _originx;
            norm[1] = norm[1]/_scaley + _originy;
        }

        public void changeColor( int colorIndex ){
        	_gdo.changeColor(colorIndex);
        }
        
        public void changeColor( int colorIndex, Color color ){
        	_gdo.changeColor(colorIndex, color);
        }
        
        public void drawXLines(){
        	_gdo.drawXLines();
        }
        
        public void setLineStroke(int index, float f, boolean dashedLineFlag){
        		_gdo.setLineStroke(index, f, dashedLineFlag);
        }
        
        public String getStringValue(int idx){
        	return (_gdo.getStringValue(idx));
        }
        
        public void saveAsCsv(String filename){
        	_gdo.saveAsCsv(filename);
        }
    }

}
