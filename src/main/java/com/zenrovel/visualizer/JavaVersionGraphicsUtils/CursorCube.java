package com.zenrovel.visualizer.JavaVersionGraphicsUtils;

import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

/**
 * The 3D cursor of the Java3D view: a wire cube centred on the cursor position. Position and size
 * are kept in Java space (the normalised dataset space); the drawn edges are those points passed
 * through the interface's current transform.
 */
public class CursorCube extends BranchGroup
{
	private static final int[][] EDGES = {
		{0, 1}, {2, 3}, {4, 5}, {6, 7},
		{0, 2}, {1, 3}, {4, 6}, {5, 7},
		{0, 4}, {1, 5}, {2, 6}, {3, 7}
	};

	private Acr_J3D_Interface _graphics_interface;
	private Transform3d _tr;
	private double[] _centre = new double[3];
	private double _halfSize;
	private float[] _coordinates = new float[72];
	private float[] _coordinatesToDraw = new float[72];
	private LineArray _lines;
	private ColoringAttributes _coloringAttributes;

	public CursorCube(Acr_J3D_Interface graphics_interface)
	{
		_graphics_interface = graphics_interface;
		_tr = graphics_interface.getTransform();

		_lines = new LineArray(24, GeometryArray.COORDINATES);
		_lines.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
		_coloringAttributes = new ColoringAttributes(new Color3f(1.0f, 0.0f, 0.0f),
				ColoringAttributes.SHADE_FLAT);
		_coloringAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(_coloringAttributes);
		addChild(new Shape3D(_lines, appearance));
	}

	/** Moves the cube's centre to (x, y, z) in Java space. */
	public void moveXYZ(double x, double y, double z)
	{
		_centre[0] = x;
		_centre[1] = y;
		_centre[2] = z;
		build();
	}

	/**
	 * Sets the edge length; size is in dataset units and is turned into Java space with the
	 * interface's normalizing coefficient.
	 */
	public void setCursor(double size)
	{
		float coeff = _graphics_interface.getNormalizingCoeff();
		_halfSize = 0.5 * size / (coeff == 0.0f ? 1.0f : coeff);
		build();
	}

	/** Puts the cube back at the centre of Java space. */
	public void reset0()
	{
		moveXYZ(0.0, 0.0, 0.0);
	}

	public void setColor(Color c)
	{
		_coloringAttributes.setColor(new Color3f(c));
	}

	public void transformCursorForGridTransformation()
	{
		_tr.transform(_coordinates, 0, _coordinatesToDraw, 0, 24);
		_lines.setCoordinates(0, _coordinatesToDraw);
	}

	public void updateForObjectScaling()
	{
		transformCursorForGridTransformation();
	}

	public double[] getXRange()
	{
		return new double[] {_centre[0] - _halfSize, _centre[0] + _halfSize};
	}

	public double[] getYRange()
	{
		return new double[] {_centre[1] - _halfSize, _centre[1] + _halfSize};
	}

	public double[] getZRange()
	{
		return new double[] {_centre[2] - _halfSize, _centre[2] + _halfSize};
	}

	public double getXLength()
	{
		return 2.0 * _halfSize;
	}

	public double getYLength()
	{
		return 2.0 * _halfSize;
	}

	public double getZLength()
	{
		return 2.0 * _halfSize;
	}

	/** Corner k has x at bit 0, y at bit 1, z at bit 2 (0 = low side). */
	private void build()
	{
		int n = 0;
		for (int e = 0; e < EDGES.length; e++) {
			for (int end = 0; end < 2; end++) {
				int k = EDGES[e][end];
				_coordinates[n++] = (float) (_centre[0] + (((k & 1) == 0) ? -_halfSize : _halfSize));
				_coordinates[n++] = (float) (_centre[1] + (((k & 2) == 0) ? -_halfSize : _halfSize));
				_coordinates[n++] = (float) (_centre[2] + (((k & 4) == 0) ? -_halfSize : _halfSize));
			}
		}
		transformCursorForGridTransformation();
	}
}
