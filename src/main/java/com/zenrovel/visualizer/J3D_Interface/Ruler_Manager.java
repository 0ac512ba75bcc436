/*
 * Builds an x-axis ruler from data values and a normalized outline, hangs it under a detachable
 * branch group, and forwards rotate, translate, scale and transform calls to it. setDataSet must
 * run before the other methods, because the ruler builder is created there.
 */
package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.visualizer.J3D_Interface.ruler.XRulerBuilder;
import com.zenrovel.visualizer.J3D_Interface.ruler.YRulerBuilder;
import com.zenrovel.visualizer.J3D_Interface.ruler.ZRulerBuilder;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import java.awt.Color;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryUpdater;
import javax.vecmath.Color3f;

public final class  Ruler_Manager extends AcrGraphicsNode {
	
	/**
	 * A detachable holder, so setDataSet can swap the ruler while the scene is live.
	 */
	private BranchGroup _rulerGroup;       

	private XRulerBuilder _xRuler;
	private YRulerBuilder _yRuler;
	private ZRulerBuilder _zRuler;
	
	private GeometryUpdater _gu;
	private Transform3d _tr;
	public Acr_J3D_Interface _graphics_interface;
	
	public Ruler_Manager(GeometryUpdater updater, Acr_J3D_Interface graphicsInterface) {
		_gu = updater;
		_graphics_interface = graphicsInterface;
		initRulerGroup();
	}
	
	public void setRulerColor(Color3f c) {
		_xRuler.setRulerColor(c);	
	}
	
	private void initRulerGroup() {
		if (_rulerGroup == null) {
			_rulerGroup = new BranchGroup();
			_rulerGroup.setCapability(BranchGroup.ALLOW_DETACH);
			_rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			_rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			_rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		} 
	}

	/**
	 * Rebuilds the ruler on each call: the old group is detached and emptied, the new ruler is
	 * wrapped and re-added, and it is coloured blue after initRuler.
	 */
	public void setDataSet(float[] values, float[] outline, Transform3d tr) {
		
		_xRuler = new XRulerBuilder(_gu, _graphics_interface);
		
		_xRuler.setNormalizedRulerOutline(outline);
		_xRuler.setDataValues(values);
		_xRuler.setParentTransform(tr);
		_xRuler.initRuler();
		
		_rulerGroup.detach();
		_rulerGroup.removeAllChildren();
		_rulerGroup.addChild(attach(_xRuler));
		addChild(_rulerGroup);
		
		setRulerColor(new Color3f(Color.blue));
		
	}
	
	/**
	 * Wraps the ruler in a branch group that can later be detached and have its children changed.
	 */
	private BranchGroup attach(BranchGroup bg) {
		BranchGroup wrapper = new BranchGroup();
		wrapper.setCapability(BranchGroup.ALLOW_DETACH);
		wrapper.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		wrapper.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		wrapper.addChild(bg);
		return wrapper;
	}
	
	public void doRotate(float x, float y, float z, double sgn, double deg) {
		_xRuler.rotateRuler(x, y, z, sgn, deg);
	}
	
	public void transformRuler() {
		_xRuler.transformRuler();	
	}
	
	public void doTranslate(double x, double y, double z) {
		_xRuler.translateRuler(x, y, z);
	}
	
	public void doScale(float x, float y, float z, double scaleBy) {
		_xRuler.scaleRuler(x, y, z, scaleBy);
	}
	
	/**
	 * Drops the builders; later calls that use the x ruler throw until setDataSet runs again.
	 */
	public void nullify() {
		_xRuler = null;
		_yRuler = null;
		_zRuler = null;
	}
	
	
}
