/*
 * Abstract base for anything the plotter draws. Each instance carries a scale and an origin, line
 * and text colours and a font, and subclasses supply drawing, hit testing and the two coordinate
 * updates. normalize with four arguments first stores the values through normalize0 and then calls
 * the subclass's normalize(), so that step always sees the new values.
 */
package com.zenrovel.xyplotter.geometry;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public abstract class DisplayObject
{
    /**
     * The scale defaults to 1 and the origin to 0, as set in the constructor, so normalize()
     * before any normalize0 call uses an identity mapping.
     */
    protected double _scalex ;
    protected double _scaley ;
    protected double _originx ;
    protected double _originy ;

    protected Color lineColor = Color.black;

    protected Color textColor = Color.white;

    protected Font _font ;

    protected DisplayObject()
    {  
        _scalex = 1.0 ;
        _scaley = 1.0 ;
        _originx = 0.0 ;
        _originy = 0.0 ;
    }

    public abstract void draw(Graphics2D g) ;
    public abstract void drawPoint(Graphics2D g) ;
    public abstract void drawCoordinates(Graphics2D g2d) ;
    public abstract void updateDisplayCoordinatesToPixels(AffineTransform tr) ;
    public abstract void updateNormalizedCoordinatesToDisplay(AffineTransform tr) ;

    public void setLineColor(Color lineColor) {
    	this.lineColor = lineColor;
    }

    public void setTextColor(Color textColor) {
    	this.textColor = textColor;
    }

    public Color getLineColor() {
    	return lineColor;
    }

    public Color getTextColor() {
    	return textColor;
    }
    
    public Font getFont ()
    {
        return _font ;
    }

    public void setFont (Font f)
    {
        _font = f ;
    }
    /**
     * The default never reports a hit. GeomDispObject treats a child as hit only when this returns
     * exactly 1.
     */
    public int hitTest(double mx, double my, double vx, double vy, double []p) {
    	return -1;
    }

    public abstract void normalize() ;
    
    /**
     * The order matters: normalize0 must run first, because normalize() reads _scalex, _scaley,
     * _originx and _originy.
     */
    public void normalize(double scalex, double scaley, double originx, double originy)
    {
        normalize0(scalex, scaley, originx, originy);
        normalize();
    }
    public void normalize0(double scalex, double scaley, double originx, double originy)
    {
        _scalex = scalex;
        _scaley = scaley;
        _originx = originx;
        _originy = originy;
    }
}
