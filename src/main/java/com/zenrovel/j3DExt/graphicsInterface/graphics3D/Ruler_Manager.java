/*
 * Creates one ruler builder per axis for a data set and forwards color and rotation requests to
 * them. setDataSet replaces all three builders on every call and feeds each one the normalized
 * outline, the raw outline values and the parent transform before initRuler builds its scene
 * content. setRulerColor and rotateRuler act on builders made there, so setDataSet must run first;
 * rotateRuler reaches the X ruler only. The GeometryUpdater given to the constructor is shared by
 * every builder.
 */
package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import com.zenrovel.j3DExt.graphicsInterface.graphics3D.ruler.XRulerBuilder;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.ruler.YRulerBuilder;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.ruler.ZRulerBuilder;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryUpdater;
import javax.vecmath.Color3f;

/**
 * Manages the X, Y and Z rulers of the current data set
 * 
 */
public final class Ruler_Manager extends AcrGraphicsNode
{

    //root for rulers
    private javax.media.j3d.BranchGroup _rulerGroup;
    private XRulerBuilder _xRuler;
    private YRulerBuilder _yRuler;
    private ZRulerBuilder _zRuler;

    private javax.media.j3d.GeometryUpdater _gu;

    
    private Transform3d _tr;
    
    public Ruler_Manager(final GeometryUpdater gu)
    {
        _gu = gu;
        initRulerGroup();
    }
    
    public void setRulerColor(final Color3f color) {
    	_xRuler.setRulerColor(color);
    	_yRuler.setRulerColor(color);
    	_zRuler.setRulerColor(color);
    }
    
    /**
     * Builds the root group only once; later calls leave an existing group unchanged. Its
     * capabilities let children be read, replaced and added, and let the group be detached, while
     * it is live.
     */
    private void initRulerGroup()
    {
        if (_rulerGroup == null)
        {
            _rulerGroup = new javax.media.j3d.BranchGroup();
            _rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
            _rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
            _rulerGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
            _rulerGroup.setCapability(BranchGroup.ALLOW_DETACH);
        }
    }
    
    public void setDataSet(final float[] datasetOutline, final float[] normalizedDatasetOutline, final Transform3d tf)
    {
        _xRuler = new XRulerBuilder(_gu);
        _yRuler = new YRulerBuilder(_gu);
        _zRuler = new ZRulerBuilder(_gu);

        // Order matters: data values must be set before initRuler, as they feed the marker labels
        // and locations.
        _xRuler.setNormalizedRulerOutline(normalizedDatasetOutline);
        // initRuler reads these raw values, so they must be set before it runs.
        _xRuler.setDataValues(datasetOutline);
        _xRuler.setParentTransform(tf);
        _xRuler.initRuler();

        
        _yRuler.setNormalizedRulerOutline(normalizedDatasetOutline);
        _yRuler.setDataValues(datasetOutline);
        _yRuler.setParentTransform(tf);
        _yRuler.initRuler();

        
        _zRuler.setNormalizedRulerOutline(normalizedDatasetOutline);
        _zRuler.setDataValues(datasetOutline);
        _zRuler.setParentTransform(tf);
        _zRuler.initRuler();
        
    }

    /**
     * Wraps the given group in a new detachable parent so the pair can be removed from a live
     * scene as one unit. The given group must not already have a parent, or addChild throws.
     */
    private BranchGroup attach(final BranchGroup bg) {
    	final BranchGroup bgCopy = new BranchGroup();
    	bgCopy.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
    	bgCopy.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
    	bgCopy.setCapability(BranchGroup.ALLOW_DETACH);

        bgCopy.addChild(bg);
    	return bgCopy;
    }
    
    public void rotateRuler() {
    	_xRuler.rotateRuler();
    }
}
