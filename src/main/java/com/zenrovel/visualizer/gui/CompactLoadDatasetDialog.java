package com.zenrovel.visualizer.gui;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;


/**
 * Small load dialog that asks for only a solution file or only a regions file; the page shown
 * is chosen by showLoadSolutionFile or showLoadRegionsFile.
 */
public final class CompactLoadDatasetDialog extends BaseDialog
{
    private CompactLoadDatasetPanel _compactLoadDatasetPanel;


    public CompactLoadDatasetDialog(Dialog parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);
        setTitle("Load Dataset");
        _compactLoadDatasetPanel = new CompactLoadDatasetPanel(_vBean, this);
        setCenterPanel(_compactLoadDatasetPanel);
        packSpecial();
        setupHelp("Loaddata");
        hideCloseButton(true);
        setVisible(false);
    }


    public void showLoadSolutionFile()
    {
        _compactLoadDatasetPanel.showLoadSolutionFile();
        pack();
        setVisible(true);
    }


    public void showLoadRegionsFile()
    {
        _compactLoadDatasetPanel.showLoadRegionsFile();
        pack();
        setVisible(true);
    }


    /**
     * Hides the dialog only when the load succeeds.
     */
    protected boolean apply()
    {
        final boolean doLoad = _compactLoadDatasetPanel.doLoad();
        if (doLoad)
        {
            setVisible(false);
        }
        return doLoad;
    }


    /**
     * Called by the panel once a file is chosen, so the choice is loaded at once.
     */
    public void apply2()
    {
        apply();
    }
}
