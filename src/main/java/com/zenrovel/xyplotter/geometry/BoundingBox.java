package com.zenrovel.xyplotter.geometry;

public final class BoundingBox{
	private double x_min, y_min;
	private double x_max, y_max;
	
	public BoundingBox(){
		reset();
	}

	/**
     * Grows the box to include the given extents.
     */
	public void adjust(double a_x_min, double a_x_max, double a_y_min, double a_y_max){
		x_min = Math.min(a_x_min, x_min);
		y_min = Math.min(a_y_min, y_min);
		x_max = Math.max(a_x_max, x_max);
		y_max = Math.max(a_y_max, y_max);
	}
    
	/**
     * Grows the box to include the given point.
     */
	public void adjust(double a_x, double a_y){
		x_min = Math.min(x_min, a_x);
		y_min = Math.min(y_min, a_y);
		x_max = Math.max(x_max, a_x);
		y_max = Math.max(y_max, a_y);
	}

	/**
     * Grows the box to include another box.
     */
	public void adjust(BoundingBox bb){	
		x_min = Math.min(bb.x_min, x_min);
		y_min = Math.min(bb.y_min, y_min);
		x_max = Math.max(bb.x_max, x_max);
		y_max = Math.max(bb.y_max, y_max);
	}

	/**
     * Empties the box so that any point adjusts it.
     */
	public void reset(){
		// Min starts at the largest double and max at the most negative, so the first adjust
		// replaces every bound. While empty, the lengths are -Infinity, the midpoints are 0 and
		// getLengthScale is Infinity.
		y_min = x_min = Double.MAX_VALUE;
		y_max = x_max = -Double.MAX_VALUE;
	}

	public double getMaxX(){
		return x_max;
	}

	public double getMaxY(){
		return y_max;
	}

	public double getMinX(){
		return x_min;
	}

	public double getMinY(){
		return y_min;
	}

	public double getXLength(){
		return x_max - x_min;
	}

	public double getYLength(){
		return y_max - y_min;
	}

	public double getMidX(){
		return .5 * (x_max + x_min);
	}

	public double getMidY(){
		return .5 * (y_max + y_min);
	}

	/**
	 * Squared diagonal of the box. For example, a 3 by 4 box gives 25, so getLengthScale gives 5.
	 */
	public double getLengthScaleSquared(){
		double xs = getXLength();
		double ys = getYLength();
		return xs * xs + ys * ys;
	}

	public double getLengthScale(){
		return Math.sqrt(getLengthScaleSquared());
	}

}
