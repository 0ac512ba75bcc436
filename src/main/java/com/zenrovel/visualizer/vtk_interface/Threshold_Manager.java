package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.utils.AcrException;

import java.awt.Color;
import java.util.Vector;

import vtk.vtkActor;
import vtk.vtkDataSetMapper;
import vtk.vtkLODActor;
import vtk.vtkPointSet;
import vtk.vtkThreshold;

/**
 * Threshold_Manager handles a set of thresholds.
 */

public final class Threshold_Manager
{
    //==================================================================
    //Private Fields
    //==================================================================
    private Acr_Vtk_Interface _iface;
    /**
     * Holds Threshold objects; the position is the index used by the setters and getActor, and
     * entries are never removed.
     */
    private java.util.Vector _thresholds;
    private vtkPointSet _dSet;

    //==================================================================
    //Ctor
    //==================================================================
    public Threshold_Manager(final Acr_Vtk_Interface avi)
    {
	super();
        _iface = avi;
        _thresholds = new java.util.Vector();
        // addThreshold throws until setInput supplies a dataset.
        _dSet = null;
    }

    public void nullify()
    {
    }

    /**
     * Set the pointset which will be used in all thresholds.
     * @param dataSet  point set
     */
    public void setInput(final vtkPointSet dataSet)
    {
        _dSet = dataSet;
        // Pushes the new dataset into every existing threshold and re-executes each one.
        update();
    }

    /**
     * Add a threshold to the set of thresholds being managed.
     * @param min   minimum value for the threshold
     * @param max   maximum value for the threshold
     * @return reference to the new threshold
     * @throws AcrException  input dataset has not been defined
     */
    public Threshold addThreshold(final float min, final float max)
    throws AcrException
    {
        // throw an exception if there is no dataset input
        if(null==_dSet)
            throw new AcrException("Threshold: no input dataset.");

        // The Threshold constructor reads _dSet, so it must be set before this point; setInput
        // below repeats it.
        Threshold tobj = new Threshold();
        tobj.setInput(_dSet);
        _thresholds.add(tobj);
        // ThresholdBetween also re-attaches the manager's dataset and marks the filter modified.
        tobj.ThresholdBetween(min,max);
        return tobj;
    }

    /**
     * Add a threshold to the set of thresholds being managed, change
     * its color.
     * @param min        minimum value for the threshold
     * @param max        maximum value for the threshold
     * @param color      threshold color
     * @return reference to the new threshold
     * @throws AcrException  input dataset has not been defined
     */
    public Threshold addThreshold(final float min, final float max,
				  final java.awt.Color color)
	throws AcrException
    {
        Threshold tobj = addThreshold(min,max);
        tobj.setColor(color);
        return tobj;
    }

    /**
     * Add a threshold to the set of thresholds being managed, change
     * its color and opacity.
     * @param min        minimum value for the threshold
     * @param max        maximum value for the threshold
     * @param color      threshold color
     * @param opac       threshold opacity (0-1)
     * @return reference to the new threshold
     * @throws AcrException  input dataset has not been defined
     */
    public Threshold addThreshold(final float min, final float max,
				  final java.awt.Color color, final float opac)
	throws AcrException
    {
        Threshold tobj = addThreshold(min,max,color);
        tobj.setOpacity(opac);
        return tobj;
    }

    public int getNumberOfThresholds()
    {return _thresholds.size();}

    /**
     * Change the threshold bounds.
     * @param i     index of threshold to change
     * @param min   minimum value for the threshold
     * @param max   maximum value for the threshold
     * @return reference to the threshold
     */
    public Threshold setThreshold(final int i, final float min, final float max)
	throws AcrException
    {
        Threshold tobj = (Threshold)_thresholds.get(i);
        tobj.ThresholdBetween(min,max);
        return tobj;
    }

    /**
     * Change the threshold bounds and color.
     * @param i          index of threshold to change
     * @param min        minimum value for the threshold
     * @param max        maximum value for the threshold
     * @param color      threshold color
     * @return reference to the threshold
     */
    public Threshold setThreshold(final int i, final float min, final float max, final java.awt.Color color)
	throws AcrException
    {
        Threshold tobj = setThreshold(i,min,max);
        tobj.setColor(color);
        return tobj;
    }

    /**
     * Change the threshold bounds, color, and opacity.
     * @param i          index of threshold to change
     * @param min        minimum value for the threshold
     * @param max        maximum value for the threshold
     * @param color      threshold color
     * @param opac       threshold opacity (0-1)
     * @return reference to the threshold
     */
    public Threshold setThreshold(final int i, final float min, final float max,
				  final java.awt.Color color, final float opac)
	throws AcrException
    {
        Threshold tobj = setThreshold(i,min,max,color);
        tobj.setOpacity(opac);
        return tobj;
    }

    public void setThresholdColor(final int i, final java.awt.Color color)
	throws AcrException
    {
        Threshold tobj = (Threshold)_thresholds.get(i);
        tobj.setColor(color);
    }

    public void setThresholdOpacity(final int i, final float opac)
	throws AcrException
    {
        Threshold tobj = (Threshold)_thresholds.get(i);
        tobj.setOpacity(opac);
    }

    public void setVisibility(final int i, final boolean b)
	throws AcrException
    {
        Threshold tobj = (Threshold)_thresholds.get(i);
        tobj.setVisibility(b);
    }

    public void setVisibility(final boolean b) throws AcrException
    {
        Threshold tobj;
        // Hiding uses VisibilityOff, which leaves each threshold's flag untouched, so a later show
        // restores only thresholds marked visible.
        for(int i=0; i < _thresholds.size(); i++) {
            tobj = (Threshold)_thresholds.get(i);
            // when showing, only turn on thresholds marked visible
            if(b) {
                if(tobj.isVisible())
                    tobj.setVisibility(b);
            }
            else
                tobj.VisibilityOff();
        }
    }

    public void update()
    {
        Threshold tobj;
        for(int i=0; i < _thresholds.size(); i++) {
            tobj = (Threshold)_thresholds.get(i);
            tobj.setInput(_dSet);
            // Runs each filter now so its output matches the new dataset.
            tobj._threshold.Update();
        }
    }

    // actor of the most recently added threshold
    public vtkActor getActor() throws AcrException
    {
	int i;

	// An empty list throws here rather than reading index -1.
	if (_thresholds.size() < 1) {
	    throw new AcrException ("No thresholds defined.");
	}

	i = _thresholds.size() - 1;
	return ((Threshold)_thresholds.get (i))._actor;
    }

    public vtkActor getActor(int i) throws AcrException
    {
	// An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
	return ((Threshold)_thresholds.get (i))._actor;
    }

    //Class to handle the threshold objects
    public class Threshold
    {
	vtkLODActor _actor;
        vtkDataSetMapper _mapper;
        vtkThreshold _threshold;
        boolean visibility;

        public Threshold()
        {
            super();
            _threshold = new vtkThreshold();
            _mapper = new vtkDataSetMapper();
            _actor = new vtkLODActor();

            // Values are tested per cell, so the dataset's cell scalars drive the selection.
            _threshold.SetAttributeModeToUseCellData();
            // Defaults are range 0 to 1, red, opacity 0.95 and visible; addThreshold sets the real
            // range right after.
            _threshold.ThresholdBetween(0,1);
            // Reads the enclosing manager's current dataset, so a Threshold can only be created
            // through a manager instance.
            _threshold.SetInput(_dSet);
            _actor.SetMapper(_mapper);
            _mapper.SetInput(_threshold.GetOutput());
            _actor.GetProperty().SetRepresentationToSurface();
            _actor.GetProperty().SetColor(1,0,0);
            _actor.GetProperty().SetOpacity(0.95f);
            _actor.SetNumberOfCloudPoints(64);
            // Uses the same user transform as the interface, so thresholds line up with the other
            // actors.
            _actor.SetUserTransform(_iface.getUserTransform());
            // Scalar colouring is off so that the property colour is what shows.
            _mapper.SetScalarVisibility(0);
            visibility = true;
            _actor.VisibilityOn();
	}

        public void setColor(final float red,
			     final float green,
			     final float blue)
        {
            _actor.GetProperty().SetColor(red,green,blue);
        }

        public void setColor(final java.awt.Color color)
        {
            // Channels are divided by 255: 255 gives 1.0.
            final float f = 1/255f; // reciprocal
            setColor(f*color.getRed(),f*color.getGreen(),f*color.getBlue());
        }

        public void setOpacity(final float opac)
        {
            _actor.GetProperty().SetOpacity(opac);
        }

        public void setInput(final vtkPointSet dSet)
        { _threshold.SetInput(dSet); }

        public boolean isVisible()
        {return visibility;}

        public void setVisibility(final boolean b)
        {
            visibility = b;
            if(b)
                _actor.VisibilityOn();
            else
                _actor.VisibilityOff();
        }

        public void VisibilityOff()
        { _actor.VisibilityOff(); }

        public void ThresholdBetween(final float min, final float max)
        {
            _threshold.ThresholdBetween(min,max);
            // Every call resets the input to the manager's dataset, replacing any input given
            // through setInput.
            _threshold.SetInput(_dSet);
            _actor.SetMapper(_mapper);
            // Marks the filter stale so the next update re-runs with the new bounds.
            _threshold.Modified();
            _mapper.SetInput(_threshold.GetOutput());
        }
    }
}
