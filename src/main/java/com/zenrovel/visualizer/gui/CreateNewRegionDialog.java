package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * A dialog for creating new regions. The Apply and Cancel buttons are hidden.
 */
public final class CreateNewRegionDialog extends BaseDialog {

    private CreateNewRegionPanel _createNewRegionPanel;

    /**
     * The constructor.
     * @param parent Parent frame.
     * @param modal Is the dialog modal.
     * @param vb VisualizerBean instance.
     */
    public CreateNewRegionDialog(final java.awt.Frame parent, final boolean modal, VisualizerBean vb) {
        super(parent, modal, vb);
        init001();
    }

    /**
     * The constructor.
     * @param parent Parent dialog.
     * @param modal Is the dialog modal.
     * @param vb VisualizerBean instance.
     */
    public CreateNewRegionDialog(final java.awt.Dialog parent, final boolean modal, VisualizerBean vb) {
        super(parent, modal, vb);
        init001();
    }

    /**
     * Shared by both constructors. The panel is built from _vBean, so this must run after super
     * has stored the bean. Apply and Cancel are hidden before packSpecial, so the size is computed
     * without them.
     */
    private void init001() {
        initComponents();
        _createNewRegionPanel = new CreateNewRegionPanel(_vBean);
        setCenterPanel(_createNewRegionPanel);
        makeApplyCancelInvisible();
        packSpecial();
        setupHelp("Createnew");
    }

    /**
     * Forwards to the panel's init. The panel is created in the constructor, so this is valid any
     * time after construction.
     */
    public void init() {
        _createNewRegionPanel.init();
    }

    /**
     * Initialize the components
     */
    private void initComponents() {
        setTitle("Create New Regions");
    }

    @Override
    public void HandleFreeformScript(FreeFormReader freeFormReader) throws AcrException {

    }
}
