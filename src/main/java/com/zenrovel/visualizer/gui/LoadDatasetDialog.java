/*
 * Wraps a LoadDatasetPanel in the shared BaseDialog frame, titled for loading new geometry data.
 * Both constructors run the same setup, which leaves the dialog hidden and hides its close button.
 * apply hides the dialog only when the panel's doLoad returns true. cancel hides the dialog and
 * clears the panel's fields, and freeform scripts are passed straight to the panel.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;
import java.awt.Frame;


/**
 * The Load Geometry Dialog Contains the load geometry dialog functionality
 *
 */
public final class LoadDatasetDialog extends BaseDialog
{
    private LoadDatasetPanel _loadDatasetPanel;

    
    /**
     * Creates a new instance of LoadDatasetDialog
    **/
    public LoadDatasetDialog(Frame parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);
        init001();
    }

    public LoadDatasetDialog(Dialog parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);
        init001();
    }


    private void init001()
    {
        initComponents();
        _loadDatasetPanel = new LoadDatasetPanel(_vBean);
        setCenterPanel(_loadDatasetPanel);
        packSpecial();
        setupHelp("Loaddata");
        hideCloseButton(true);
        setVisible(false);
    }
    

    private void initComponents()
    {
        setTitle("Load New Geometry Data ...");
    }
    
    
    protected boolean apply()
    {
        // If the load fails, the dialog stays visible and keeps the entered values.
        final boolean doLoad = _loadDatasetPanel.doLoad();
        if (doLoad)
        {
            setVisible(false);
        }
        return doLoad;
    }


    protected void cancel()
    {
        setVisible(false);
        _loadDatasetPanel.clearAllFields();
    }
    
    
    public void HandleFreeformScript(FreeFormReader ffr) throws AcrException
    {
         _loadDatasetPanel.HandleFreeformScript(ffr);
    }
}
