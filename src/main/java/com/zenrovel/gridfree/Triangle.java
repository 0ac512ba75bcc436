package com.zenrovel.gridfree;

import java.awt.Polygon;

/**
 * This class extends the <code>java.awt.Polygon</code> class
 * and is used to cache a single Triangle of a <code>ConformingDelaunay2D</code> object;
 */
public final class Triangle extends Polygon{
/**
 * Constructor that has no arguments.
 */
	public Triangle(){
		// Always three vertices. setPoint indices run from 0 to 2.
		super(new int[3], new int[3], 3);
	}

/**
 * This method is used to update the coordinates.
 */
	public void setPoint(int i, int x, int y){
		xpoints[i] = x;
		ypoints[i] = y;
		invalidate();
	}

/**
 * This method returns the x-coordinate of the centroid of the triangle and is
 * used for rendering text.
 */
	public int getCentroidX(){
		// Summed in double to avoid int overflow, then truncated. For example, 0, 1 and 3 give 1.
		return (int)(((double)xpoints[0] + (double)xpoints[1] + (double)xpoints[2]) / 3.0);
	}

/**
 * This method returns the y-coordinate of the centroid of the triangle and is
 * used for rendering text.
 */
	public int getCentroidY(){
		return (int)(((double)ypoints[0] + (double)ypoints[1] + (double)ypoints[2]) / 3.0);
	}

}
