package com.zenrovel.xyplotter.gui;

/**
 * Axis calls the scale and CSV dialogs make on the plot; XYPlotDialog implements them.
 */
public interface xyInterface
{
	public void clearAxes();

	public void setAxesScaleX(double xi, double xf);

	public void setAxesScaleY(double yi, double yf);

	public void setXRange(int xRange);

	public void setYRange(int yRange);

	public void setXAxisYIntersection(double xIntersection);

	public void setYAxisXIntersection(double yIntersection);
}
