package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

/**
 * Draws the dataset outline: pairs of points of the outline array, one line per pair. The array
 * is drawn by reference; the interface writes the transformed points into it and then calls
 * update().
 */
public final class Outline_Manager extends AcrGraphicsNode
{
	private Acr_J3D_Interface _graphics_interface;
	private Transform3d _tr;
	private LineArray _lines;

	public Outline_Manager(Acr_J3D_Interface graphics_interface, Transform3d tr)
	{
		_graphics_interface = graphics_interface;
		_tr = tr;
	}

	/**
	 * Replaces any previous outline with the lines of the given coordinates.
	 */
	public void setDataSet(float[] coordinatesToDraw)
	{
		reset0();
		_lines = new LineArray(coordinatesToDraw.length / 3,
				GeometryArray.COORDINATES | GeometryArray.BY_REFERENCE);
		_lines.setCapability(GeometryArray.ALLOW_REF_DATA_READ);
		_lines.setCapability(GeometryArray.ALLOW_REF_DATA_WRITE);
		_lines.setCoordRefFloat(coordinatesToDraw);

		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(new Color3f(0.0f, 0.0f, 0.0f),
				ColoringAttributes.SHADE_FLAT));
		Shape3D shape = new Shape3D(_lines, appearance);

		AcrGraphicsNode node = new AcrGraphicsNode();
		node.setCapability(ALLOW_DETACH);
		node.addChild(shape);
		addChild(node);
	}

	/**
	 * Redraws the outline from its coordinate array.
	 */
	public void update()
	{
		if (null == _lines) return;
		_lines.updateData(_graphics_interface);
	}

	public void nullify()
	{
		reset0();
		_lines = null;
	}
}
