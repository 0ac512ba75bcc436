/*
 * Base for drawable items that keep a scale and origin for mapping their coordinates; subclasses
 * supply drawing, normalization and the three coordinate-update stages, while hit testing defaults
 * to no hit.
 */
package com.zenrovel.grid2da.graphics2d;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.Observable;

public abstract class DisplayObject 
{  protected double _scalex;
   protected double _scaley;
   protected double _originx;
   protected double _originy;
   
   /**
    * Identity mapping until normalize or normalize0 sets other values: scale 1, origin 0.
    */
   protected DisplayObject( )
   { _scaley  = 1;
     _scalex  = 1;
     _originx = 0;
     _originy = 0;
   }
   
   public abstract void draw( Graphics2D gc );
   public abstract void drawName( Graphics2D gc );
   
   // Default: nothing is hit.
   public int hitTest(final double x, final double y, final double toleranceX, final double toleranceY, final double[] coordinateData){ return -1; }
   
   /**
    * Stores the mapping first so the subclass normalize() already sees the new scale and origin.
    */
   public void normalize( final double scalex, final double scaley, final double originx, final double originy )
   { normalize0(scalex, scaley, originx, originy); normalize(); }
   
   /**
    * Stores only, without calling normalize().
    */
   public void normalize0( final double scalex, final double scaley, final double originx, final double originy )
   { _scalex = scalex;
     _scaley = scaley;
     _originx = originx;
     _originy = originy;
   }
   
   public abstract void normalize();
   public abstract void update0(Observable observable, Object object);
   public abstract void updateNormalizedCoordinatesToDisplayCoordinates(final AffineTransform transform);	  
   public abstract void updateDisplayCoordinates(final AffineTransform transform);	  
   public abstract void updateDisplayCoordinatesToPixels(final AffineTransform transform);
}
