package com.zenrovel.acrShell;

import java.awt.Component;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Main window subclass that builds the toolbars, status area and menu bar. It also derives the
 * setup wizard from the Edit menu and exposes the JavaHelp broker and help set.
 */
public class acrShell_2 extends acrShell {

    @Override
    public void initWizard() {
        // The wizard list is taken from the Edit menu as built in initComponents. Adding, removing
        // or reordering Edit entries there can therefore change which steps the wizard offers, and
        // what the fixed panel numbers 4 to 7 below refer to.
        _wizardVector = getMenuItems();
        this.setupWizard();
        // Runs after setupWizard and before the labels are read from _wizardVector, so whatever
        // this call changes in that vector also shows up in _wizardItems. Outside ANSWER mode it
        // is skipped and the air-quality entry stays in the list.
        if (Main.isANSWER())
            removeAirQualityMenuItem();

        if (_wizardVector != null)  // will not be null NOW but could be if not present later
        {
            int nMenuItems = _wizardVector.size();
            // One label per entry, in the same order as _wizardVector, so label i and entry i
            // describe the same step. An empty vector gives an array of length 0 and the loop does
            // not run.
            _wizardItems = new String[nMenuItems];
            for (int i = 0; i < nMenuItems; i++) {
                // Every element has to be a JMenuItem; a JMenu also passes, since it extends
                // JMenuItem. A JSeparator from the Edit menu reaching this list would make the
                // cast throw ClassCastException.
                JMenuItem menuItem = (JMenuItem) _wizardVector.elementAt(i);
                // Three leading spaces go in front of each menu text. For example, "Nature of
                // Flow" becomes "   Nature of Flow".
                _wizardItems[i] = "   " + menuItem.getText();
            }
        }

        // Runs after _wizardItems is filled, and the panel removals below run after it. The labels
        // are therefore taken from the list as it stands after the air-quality step, and the panel
        // sequence is trimmed only afterwards.
        convertMenuItems2Panels();
        // Panels are removed by position, from 7 down to 4, and only in ANSWER mode, so outside
        // that mode the full sequence stays. If removing one panel closes the gap behind it, going
        // from the highest number down keeps each smaller number pointing at the panel it named
        // before any removal. In that case removing 4 first would shift what 5, 6 and 7 refer to.
        // Keep any new removal in the same descending order.
        if (Main.isANSWER() && !Main.isSinkEnabled())
            removePanelFromWizSequence(7);
        if (Main.isANSWER() && !Main.isAerosolEnabled())
            removePanelFromWizSequence(6);
        if (Main.isANSWER() && !Main.isHotFlowEnabled())
            removePanelFromWizSequence(5);
        // Panel 4 goes when flow is off, or when hot flow and turbulence are both off. With flow
        // on it survives if either of the other two is on. For example, flow on, hot flow off and
        // turbulent on keeps panel 4, while the check above has already taken out panel 5. Flow on
        // with hot flow and turbulent both off removes panels 5 and 4.
        if (Main.isANSWER() && (!Main.isFlowEnabled() ||
                (!Main.isHotFlowEnabled() && !Main.isTurbulent())))
            removePanelFromWizSequence(4);

        // The dialog gets the vector and the labels only after every ANSWER-mode adjustment above
        // has run, so those steps have to stay ahead of this line.
        _wizardDialog = new WizardDialog(this, false, this, shellBean, visualizerBean, _wizardVector, _wizardItems);
        // show() makes the dialog visible, with the same effect as setVisible(true).
        _wizardDialog.show();
    }

    /**
     * Collects the Edit menu's entries into a new Vector on every call. The capacity of 64 is only
     * the starting size; the Vector grows past it as needed. Removing entries from the returned
     * Vector leaves the menu itself unchanged.
     */
    public Vector getMenuItems() {
        Vector menuVector = new Vector(64);
        this.getSubMenuItems(menuVector, editMenu);
        return menuVector;
    }

    /**
     * Returns hb as stored; it is null if hb was never assigned.
     */
    @Override
    public HelpBroker getHelpBroker() {
        return hb;
    }

    /**
     * Returns hs as stored; it is null if hs was never assigned.
     */
    @Override
    public HelpSet getHelpSet() {
        return hs;
    }

    // enable context help for "component" w/ tag "helpID" w/in help file.
    @Override
    public boolean enableHelpKey(Component component, String helpID) {
        // Catches Throwable rather than only Exception. A failure inside JavaHelp, a null hb, or a
        // class that cannot be loaded is printed and reported on the status line instead of
        // reaching the caller. The caller learns of it only through the false result.
        try {
            hb.enableHelpKey(component, helpID, hs);
            return true;
        } catch (Throwable t) {
            // The stack trace goes to standard error, and a short message naming helpID goes to
            // the status line.
            t.printStackTrace();
            setStatus("An exception has occurred while enabling help for " + helpID);
            return false;
        }
    }

    @Override
    public boolean enableHelpOnButton(Component component, String helpID) {
        // HelpBroker.enableHelpOnButton accepts only a javax.swing.AbstractButton or a
        // java.awt.Button. Any other component makes it throw IllegalArgumentException, which is
        // caught below and becomes a false return plus a status message.
        try {
            hb.enableHelpOnButton(component, helpID, hs);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            setStatus("An exception has occurred while enabling help for " + helpID);
            return false;
        }
    }

    /**
     * Creates every toolbar control, the status area and the whole menu bar, wires each control to
     * its handler method and sizes the frame. Controls appear in the order of their add calls, not
     * in the order they are created at the top.
     */
    private void initComponents() {
        ColorThemeRadioGroup = new javax.swing.ButtonGroup();
        ToolBarPanel = new javax.swing.JPanel();
        FileToolBar = new javax.swing.JToolBar();
        newButton = new javax.swing.JButton();
        openButton = new javax.swing.JButton();
        visButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        newRegionButton = new javax.swing.JButton();
        loadArchiveButton = new javax.swing.JButton();
        RuntimeToolBar = new javax.swing.JToolBar();
        runButton = new javax.swing.JButton();
        visibilityToolbar = new javax.swing.JToolBar();
        gridToggleButton = new javax.swing.JToggleButton();
        outLineToggleButton = new javax.swing.JToggleButton();
        rulerToggleButton = new javax.swing.JToggleButton();
        cursorToggleButton = new javax.swing.JToggleButton();
        regionToggleButton = new javax.swing.JToggleButton();
        regionsComboBox = new javax.swing.JComboBox();
        contourToggleButton = new javax.swing.JToggleButton();
        vectorToggleButton = new javax.swing.JToggleButton();
        legendToggleButton = new javax.swing.JToggleButton();
        slicesToggleButton = new javax.swing.JToggleButton();
        streamlinesToggleButton = new javax.swing.JToggleButton();
        auxToolBar = new javax.swing.JToolBar();
        jButtonCreateSlices = new javax.swing.JButton();
        statusPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        statusTArea = new javax.swing.JTextArea();
        jPanel3 = new javax.swing.JPanel();
        // _commandsAlpha must already hold the command list when this line runs. The drop-down is
        // filled from it at construction, and a null value makes the constructor throw
        // NullPointerException.
        commandsCBox = new javax.swing.JComboBox(_commandsAlpha);
        CfdMenuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        newItem = new javax.swing.JMenuItem();
        openItem = new javax.swing.JMenuItem();
        closeitem = new javax.swing.JMenuItem();
        jMenuItemCopyProject = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JSeparator();
        loadCommandsItem = new javax.swing.JMenuItem();
        jSeparator10 = new javax.swing.JSeparator();
        saveItem = new javax.swing.JMenuItem();
        viewProjectFilesMenuItem = new javax.swing.JMenuItem();
        separator1 = new javax.swing.JSeparator();
        printItem = new javax.swing.JMenuItem();
        saveGeomAsImageItem = new javax.swing.JMenuItem();
        separator5 = new javax.swing.JSeparator();
        sampleProjectsItem = new javax.swing.JMenuItem();
        recentProjectsItem = new javax.swing.JMenuItem();
        jSeparator11 = new javax.swing.JSeparator();
        jInstallLicense = new javax.swing.JMenuItem();
        jSeparator15 = new javax.swing.JSeparator();
        exitMenuItem = new javax.swing.JMenuItem();
        editMenu = new javax.swing.JMenu();
        modifyGridMenu = new javax.swing.JMenu();
        modifyGridUnitsMenu = new javax.swing.JMenu();
        modifyGridUnits_mm_2_metres_Item = new javax.swing.JMenuItem();
        modifyGridUnits_metres_2_mm_Item = new javax.swing.JMenuItem();
        modifyGridUnits_in_to_feet_Item = new javax.swing.JMenuItem();
        modifyGridUnits_feet_to_in_Item = new javax.swing.JMenuItem();
        modifyGridUnits_inches_2_metres_Item = new javax.swing.JMenuItem();
        modifyGridUnits_metres_2_inches_Item = new javax.swing.JMenuItem();
        modifyGridScaleItem = new javax.swing.JMenuItem();
        modifyGridRotateItem = new javax.swing.JMenuItem();
        jSeparator13 = new javax.swing.JSeparator();
        createRegionItem = new javax.swing.JMenuItem();
        deleteRegionItem = new javax.swing.JMenuItem();
        separator6 = new javax.swing.JSeparator();
        boundaryTypesItem = new javax.swing.JMenuItem();
        separator7 = new javax.swing.JSeparator();
        conditionsItem = new javax.swing.JMenuItem();
        airqualityItem = new javax.swing.JMenuItem();
        separator8 = new javax.swing.JSeparator();
        fluidPropItem = new javax.swing.JMenuItem();
        nofItem = new javax.swing.JMenuItem();
        tidalCommandsItem = new javax.swing.JMenuItem();
        computationalSchemes = new javax.swing.JMenuItem();
        chemReacItem = new javax.swing.JMenuItem();
        smpItem = new javax.swing.JMenuItem();
        aerosolDynamics = new javax.swing.JMenuItem();
        separator9 = new javax.swing.JSeparator();
        sspItem = new javax.swing.JMenuItem();
        separator10 = new javax.swing.JSeparator();
        outputOptionsItem = new javax.swing.JMenuItem();
        operControlItem = new javax.swing.JMenuItem();
        separator11 = new javax.swing.JSeparator();
        runtimeItem = new javax.swing.JMenuItem();
        runMenu = new javax.swing.JMenu();
        runItem = new javax.swing.JMenuItem();
        jMenuItemRunExternal = new javax.swing.JMenuItem();
        jMenuItemRunFreeFormScript = new javax.swing.JMenuItem();
        jMenuItemStopFreeFormScript = new javax.swing.JMenuItem();
        jMenuItemRunBshScript = new javax.swing.JMenuItem();
        visualizeMenu = new javax.swing.JMenu();
        loadNewDataItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        loadSolutionItem = new javax.swing.JMenuItem();
        loadRegionItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        cameraItem = new javax.swing.JMenuItem();
        scaleItem = new javax.swing.JMenuItem();
        cursorItem = new javax.swing.JMenuItem();
        jSeparator8 = new javax.swing.JSeparator();
        newRegionItem = new javax.swing.JMenuItem();
        selectRegionItem = new javax.swing.JMenuItem();
        jSeparator9 = new javax.swing.JSeparator();
        contourItem = new javax.swing.JMenuItem();
        vectorItem = new javax.swing.JMenuItem();
        streamlinesItem = new javax.swing.JMenuItem();
        sliceItem = new javax.swing.JMenuItem();
        textDialogItem = new javax.swing.JMenuItem();
        viewMenu = new javax.swing.JMenu();
        viewGridCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewRegionsCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewOutlineCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewRulerCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewCursorCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewContoursCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewVectorsCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewLegendCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewSlicesCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewStreamlinesCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        viewConsoleCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        jSeparator14 = new javax.swing.JSeparator();
        viewLightsCheckBoxMenuItem = new javax.swing.JCheckBoxMenuItem();
        optionsMenu = new javax.swing.JMenu();
        themesMenu = new javax.swing.JMenu();
        defaultRBItem = new javax.swing.JRadioButtonMenuItem();
        sandStoneRBItem = new javax.swing.JRadioButtonMenuItem();
        contrastItem = new javax.swing.JRadioButtonMenuItem();
        customSettingsItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        loadGeomSettingsItem = new javax.swing.JMenuItem();
        saveGeomSettingsItem = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JSeparator();
        jMenuItemConfigureSolver = new javax.swing.JMenuItem();
        jMenuItemRecordOrPlayback = new javax.swing.JMenuItem();
        utilitiesJMenu = new javax.swing.JMenu();
        exporterMenu = new javax.swing.JMenu();
        jMenuItemAcriToVtk = new javax.swing.JMenuItem();
        jMenuItemAcriToTechPlot = new javax.swing.JMenuItem();
        importersMenu = new javax.swing.JMenu();
        jSeparator16 = new javax.swing.JSeparator();
        fluentMenuItem = new javax.swing.JMenuItem();
        ansysMenuItem = new javax.swing.JMenuItem();
        jMenuItemIdeasToAcri = new javax.swing.JMenuItem();
        jSeparator17 = new javax.swing.JSeparator();
        jMenuGrid = new javax.swing.JMenu();
        jMenuQualityCheck = new javax.swing.JMenu();
        jMenuItemCheckGridQuality = new javax.swing.JMenuItem();
        jMenuItemSortBasedUponAspectRatio = new javax.swing.JMenuItem();
        jMenuItemCutSurface = new javax.swing.JMenuItem();
        converter3Dto2DMenuItem1 = new javax.swing.JMenuItem();
        jMenuItemConvertToTetmesh = new javax.swing.JMenuItem();
        jMenu1Regions = new javax.swing.JMenu();
        jMenuItemWriteRegionAsDataset = new javax.swing.JMenuItem();
        jMenuItemWritePairRegionAsSurfaceMesh = new javax.swing.JMenuItem();
        jMenuItemWriteRegionAsGeoFile = new javax.swing.JMenuItem();
        jMenuItemCreateMatchedRegion = new javax.swing.JMenuItem();
        jMenuItemAdjustRegion = new javax.swing.JMenuItem();
        jMenuItemCalculateArea = new javax.swing.JMenuItem();
        jMenuItemNewDatasetByDeletingRegion = new javax.swing.JMenuItem();
        jMenuItemMakeDataSetByMergingPeriodicSurfaces = new javax.swing.JMenuItem();
        jMenuSolution = new javax.swing.JMenu();
        jMenuItemTransferSolution = new javax.swing.JMenuItem();
        jMenuItemSaveFileCompactor = new javax.swing.JMenuItem();
        jMenuItemLimitValueWriter = new javax.swing.JMenuItem();
        jMenuItemCalculateMass = new javax.swing.JMenuItem();
        jMenuSpacialOption = new javax.swing.JMenu();
        jMenuGasTurbina = new javax.swing.JMenu();
        jMenuItemCreateAxialSwirler = new javax.swing.JMenuItem();
        jMenuItemCreateRadialSwirler = new javax.swing.JMenuItem();
        jMenuItemCreateFlare = new javax.swing.JMenuItem();
        jMenuItemFlareStairStepped = new javax.swing.JMenuItem();
        jMenuItemCreateSpiralGrid = new javax.swing.JMenuItem();
        jMenuItemNozzleTrajectory = new javax.swing.JMenuItem();
        jMenuItemCreateEffusionHoles = new javax.swing.JMenuItem();
        jMenuItemNewSwirlerGrid = new javax.swing.JMenuItem();
        jMenuSolutionMining = new javax.swing.JMenu();
        jMenuItemCavernHeightReader = new javax.swing.JMenuItem();
        jMenuItemCavernAxialDistanceReader = new javax.swing.JMenuItem();
        jMenuItemCavernAxialDistanceReaderMultiSaveFile = new javax.swing.JMenuItem();
        jMenuItemCellVolumeReader = new javax.swing.JMenuItem();
        jMenuItemStartRunMergeUtilities = new javax.swing.JMenuItem();
        jMenuItemRunMiracle = new javax.swing.JMenuItem();
        jMenuCustom = new javax.swing.JMenu();
        jMenuItemSolutionMiningUtilities = new javax.swing.JMenuItem();
        jMenuItemTidalUtils = new javax.swing.JMenuItem();
        jMenuItemGridFromSoillayerData = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        contentsMenuItem = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        jMenuItemHelpFAQ = new javax.swing.JMenuItem();
        jSeparator12 = new javax.swing.JSeparator();
        acrTutorialMenuItem = new javax.swing.JMenuItem();
        bugReport = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        aboutMenuItem = new javax.swing.JMenuItem();

        // Closing the window does nothing by itself; the windowClosing handler below calls
        // exitForm, and that method decides what happens. Switching to EXIT_ON_CLOSE or
        // DISPOSE_ON_CLOSE would make the frame act on its own besides calling exitForm.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("CFDStudio");
        setIconImage(java.awt.Toolkit.getDefaultToolkit().createImage(getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif")));
        // Only windowDeactivated and windowClosing are forwarded; the other WindowAdapter methods
        // stay empty.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowDeactivated(java.awt.event.WindowEvent evt) {
                formWindowDeactivated(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // FlowLayout.LEFT lines the four toolbars up from the left. It wraps them onto another row
        // when the frame is narrower than their total width.
        ToolBarPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        FileToolBar.setName("FileToolBar");
        // getResource returns null when an image is not on the class path, and new ImageIcon with
        // a null URL throws NullPointerException. Every image path used below must therefore
        // exist, or building the window fails at that line.
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/new.gif")));
        newButton.setToolTipText("New project ... [Ctrl-N]");
        // Preferred, maximum and minimum are all 23x23, so the toolbar can neither stretch nor
        // squeeze the icon button. The same three sizes are repeated for every icon button below.
        // Setting only one of them would let the layout resize the button.
        newButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newButton.setName("newButton");
        newButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Each anonymous listener only forwards the event to the named handler method, so the
        // control's behaviour lives in that method. Each control gets exactly one such listener
        // here.
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });

        // Toolbar buttons appear in add order: new, open, load geometry, save, new region, load
        // solution.
        FileToolBar.add(newButton);

        openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/Open16.gif")));
        openButton.setToolTipText("Open existing project... [Ctrl-O]");
        openButton.setPreferredSize(new java.awt.Dimension(23, 23));
        openButton.setMaximumSize(new java.awt.Dimension(23, 23));
        openButton.setName("openButton");
        openButton.setMinimumSize(new java.awt.Dimension(23, 23));
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });

        FileToolBar.add(openButton);

        visButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/class.gif")));
        visButton.setToolTipText("Load New Geometry Data ... [Ctrl+Shift-L]");
        visButton.setPreferredSize(new java.awt.Dimension(23, 23));
        visButton.setMaximumSize(new java.awt.Dimension(23, 23));
        visButton.setName("visButton");
        visButton.setMinimumSize(new java.awt.Dimension(23, 23));
        visButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visButtonActionPerformed(evt);
            }
        });

        FileToolBar.add(visButton);

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/save.gif")));
        saveButton.setToolTipText("Save project ... [Ctrl-S]");
        saveButton.setPreferredSize(new java.awt.Dimension(23, 23));
        saveButton.setMaximumSize(new java.awt.Dimension(23, 23));
        saveButton.setName("saveButton");
        saveButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Starts disabled, and nothing in this method turns it back on, so it stays off until
        // other code enables it. The same holds for every control here that is created with
        // setEnabled(false).
        saveButton.setEnabled(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        FileToolBar.add(saveButton);

        newRegionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/palette_draw.gif")));
        newRegionButton.setToolTipText("Create New Region...[Ctrl+Alt-N]");
        newRegionButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newRegionButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newRegionButton.setName("newRegionButton");
        newRegionButton.setMinimumSize(new java.awt.Dimension(23, 23));
        newRegionButton.setEnabled(false);
        newRegionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRegionButtonActionPerformed(evt);
            }
        });

        FileToolBar.add(newRegionButton);

        loadArchiveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/sourceOptions.gif")));
        loadArchiveButton.setToolTipText("Load Solution File(s) for the Active Project ...");
        loadArchiveButton.setPreferredSize(new java.awt.Dimension(23, 23));
        loadArchiveButton.setMaximumSize(new java.awt.Dimension(23, 23));
        loadArchiveButton.setName("loadArchiveButtonloadArchiveButtonloadArchiveButtonloadArchiveButtonloadArchiveButton");
        loadArchiveButton.setMinimumSize(new java.awt.Dimension(23, 23));
        loadArchiveButton.setEnabled(false);
        loadArchiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadArchiveButtonActionPerformed(evt);
            }
        });

        FileToolBar.add(loadArchiveButton);

        ToolBarPanel.add(FileToolBar);

        RuntimeToolBar.setName("RuntimeToolBar");
        runButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/execute.gif")));
        runButton.setToolTipText("Run Project ... [F5]");
        runButton.setPreferredSize(new java.awt.Dimension(23, 23));
        runButton.setMaximumSize(new java.awt.Dimension(23, 23));
        runButton.setName("runButton");
        runButton.setMinimumSize(new java.awt.Dimension(23, 23));
        runButton.setEnabled(false);
        runButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runButtonActionPerformed(evt);
            }
        });

        RuntimeToolBar.add(runButton);

        ToolBarPanel.add(RuntimeToolBar);

        visibilityToolbar.setToolTipText("Visibility Options");
        visibilityToolbar.setName("visibilityToolbar");
        gridToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/grid_1.gif")));
        gridToggleButton.setToolTipText("Toggle Grid Visibility ");
        // Grid, outline, ruler, cursor and region toggles start selected, while contours, vectors,
        // legend, slices and streamlines start unselected. The View menu check items start in the
        // same pattern. The two sets are separate button models, and nothing here keeps them in
        // step.
        gridToggleButton.setSelected(true);
        gridToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        // setSelectedIcon supplies the image shown while the toggle is selected, so each toggle
        // carries two images, and both paths must resolve.
        gridToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/gridselected.gif")));
        gridToggleButton.setName("gridToggleButton");
        gridToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setEnabled(false);
        gridToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gridToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(gridToggleButton);

        outLineToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/outline.gif")));
        outLineToggleButton.setToolTipText("Toggle Outline Visibility");
        outLineToggleButton.setSelected(true);
        outLineToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/outlineselected.gif")));
        outLineToggleButton.setName("outLineToggleButton");
        outLineToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setEnabled(false);
        outLineToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outLineToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(outLineToggleButton);

        rulerToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/ruler.gif")));
        rulerToggleButton.setToolTipText("Toggle Ruler Visibility");
        rulerToggleButton.setSelected(true);
        rulerToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/rulerselected.gif")));
        rulerToggleButton.setName("rulerToggleButton");
        rulerToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setEnabled(false);
        rulerToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rulerToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(rulerToggleButton);

        cursorToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/cursor.gif")));
        cursorToggleButton.setToolTipText("Toggle Cursor Visibility");
        cursorToggleButton.setSelected(true);
        cursorToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/cursorselected.gif")));
        cursorToggleButton.setName("cursorToggleButton");
        cursorToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setEnabled(false);
        cursorToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cursorToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(cursorToggleButton);

        regionToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/region.gif")));
        regionToggleButton.setToolTipText("Toggle Regions Visibility");
        regionToggleButton.setSelected(true);
        regionToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/regionselected.gif")));
        regionToggleButton.setName("regionToggleButton");
        regionToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setEnabled(false);
        regionToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(regionToggleButton);

        // The region list starts empty and disabled. Its handler fires on each selection change
        // once entries exist.
        regionsComboBox.setToolTipText("Select Region ...");
        regionsComboBox.setName("regionsComboBox");
        regionsComboBox.setEnabled(false);
        regionsComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionsComboBoxActionPerformed(evt);
            }
        });

        visibilityToolbar.add(regionsComboBox);

        contourToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/contour.gif")));
        contourToggleButton.setToolTipText("Toggle Contours Visibility");
        contourToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/contourselected.gif")));
        contourToggleButton.setName("contourToggleButton");
        contourToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setEnabled(false);
        contourToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contourToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(contourToggleButton);

        vectorToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/vector.gif")));
        vectorToggleButton.setToolTipText("Toggle Vectors Visibility");
        vectorToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/vectorSelected.gif")));
        vectorToggleButton.setName("vectorToggleButton");
        vectorToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setEnabled(false);
        vectorToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vectorToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(vectorToggleButton);

        legendToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/legend.gif")));
        legendToggleButton.setToolTipText("Toggle Legend Visibility");
        legendToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/legendselected.gif")));
        legendToggleButton.setName("legendToggleButton");
        legendToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setEnabled(false);
        legendToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                legendToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(legendToggleButton);

        slicesToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/slices_off.jpg")));
        slicesToggleButton.setToolTipText("Toggle Slices Visibility");
        // Style 0 is Font.PLAIN. These two toggles get an 11-point Dialog font, which only shows
        // if they are given text.
        slicesToggleButton.setFont(new java.awt.Font("Dialog", 0, 11));
        slicesToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        slicesToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        slicesToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/slices_on.jpg")));
        slicesToggleButton.setName("slicesToggleButton");
        slicesToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        slicesToggleButton.setEnabled(false);
        slicesToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                slicesToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(slicesToggleButton);

        streamlinesToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/streamlines.gif")));
        streamlinesToggleButton.setToolTipText("Toggle Streamlines Visibility");
        streamlinesToggleButton.setFont(new java.awt.Font("Dialog", 0, 11));
        streamlinesToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        streamlinesToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        streamlinesToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/streamlinesSelected.gif")));
        streamlinesToggleButton.setName("streamlinesToggleButton");
        streamlinesToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        streamlinesToggleButton.setEnabled(false);
        streamlinesToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                streamlinesToggleButtonActionPerformed(evt);
            }
        });

        visibilityToolbar.add(streamlinesToggleButton);

        ToolBarPanel.add(visibilityToolbar);

        auxToolBar.setName("auxToolBar");
        // This is the only toolbar control with text rather than an icon, and it has no fixed
        // size, so its width follows the label.
        jButtonCreateSlices.setText("Create Slices");
        jButtonCreateSlices.setName("jButtonCreateSlices");
        jButtonCreateSlices.setEnabled(false);
        jButtonCreateSlices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateSlicesActionPerformed(evt);
            }
        });

        auxToolBar.add(jButtonCreateSlices);

        ToolBarPanel.add(auxToolBar);

        // The toolbar panel takes the NORTH slot and the status panel takes CENTER. The status
        // panel therefore gets all the space left over when the frame is resized.
        getContentPane().add(ToolBarPanel, java.awt.BorderLayout.NORTH);

        // Preferred and minimum heights of 39 leave room for the two-row text area inside the
        // scroll pane. Since the panel sits in CENTER, it is stretched to the frame's width
        // anyway.
        statusPanel.setPreferredSize(new java.awt.Dimension(173, 39));
        statusPanel.setMinimumSize(new java.awt.Dimension(158, 39));
        statusPanel.setLayout(new java.awt.BorderLayout());

        // The small preferred size keeps the status strip short when the frame is packed. In the
        // CENTER of the status panel the scroll pane still widens with the panel.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(33, 36));
        jScrollPane1.setAutoscrolls(true);
        // Long messages wrap at word boundaries rather than mid-word. With two rows, anything
        // beyond about two lines needs the scroll pane.
        statusTArea.setWrapStyleWord(true);
        statusTArea.setLineWrap(true);
        statusTArea.setRows(2);
        // Courier, style 0 (plain), 11 points, so status text lines up in fixed-width columns.
        statusTArea.setFont(new java.awt.Font("Courier", 0, 11));
        statusTArea.setText(__RB.getString(">Ready"));
        statusTArea.setName("statusTArea");
        jScrollPane1.setViewportView(statusTArea);

        statusPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // Shows up to 25 entries at once before the drop-down list scrolls.
        commandsCBox.setMaximumRowCount(25);
        commandsCBox.setToolTipText("Pull down to Reach All Commands in Alphabetical Order");
        commandsCBox.setName("commandsCBox");
        commandsCBox.setEnabled(false);
        commandsCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commandsCBoxActionPerformed(evt);
            }
        });

        jPanel3.add(commandsCBox);

        // WEST puts the command list to the left of the status text, which fills CENTER.
        statusPanel.add(jPanel3, java.awt.BorderLayout.WEST);

        getContentPane().add(statusPanel, java.awt.BorderLayout.CENTER);

        CfdMenuBar.setName("CfdMenuBar");
        fileMenu.setMnemonic('F');
        fileMenu.setText(__RB.getString("File"));
        fileMenu.setName("fileMenu");
        // getKeyStroke(int, int) takes a key code and a modifier mask. Here 78 is VK_N and 2 is
        // CTRL_MASK, giving Ctrl-N as the toolbar tooltip states. The masks used below are 1
        // Shift, 2 Ctrl and 8 Alt, summed for combinations, with 0 for a bare key.
        newItem.setAccelerator(KeyStroke.getKeyStroke(78, 2));
        newItem.setMnemonic('N');
        newItem.setText("New Project");
        newItem.setToolTipText(__RB.getString("Open_a_New_Project"));
        newItem.setName("newItem");
        newItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newItemActionPerformed(evt);
            }
        });

        fileMenu.add(newItem);

        openItem.setMnemonic('O');
        // 79 with mask 2 is Ctrl-O, the shortcut named in the open button's tooltip.
        openItem.setAccelerator(KeyStroke.getKeyStroke(79, 2));
        openItem.setText("Open Project");
        openItem.setName("openItem");
        openItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openItemActionPerformed(evt);
            }
        });

        fileMenu.add(openItem);

        closeitem.setMnemonic('C');
        // 67 with mask 8 is Alt-C. The mnemonic C works only while the File menu is open; the
        // accelerator works anywhere in the window.
        closeitem.setAccelerator(KeyStroke.getKeyStroke(67, 8));
        closeitem.setText("Close Project");
        closeitem.setName("closeitem");
        closeitem.setEnabled(false);
        closeitem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeitemActionPerformed(evt);
            }
        });

        fileMenu.add(closeitem);

        jMenuItemCopyProject.setToolTipText("Copy an existing project to a new name and folder.");
        jMenuItemCopyProject.setText("Copy Project");
        jMenuItemCopyProject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCopyProjectActionPerformed(evt);
            }
        });

        fileMenu.add(jMenuItemCopyProject);

        jSeparator6.setName("jSeparator6");
        fileMenu.add(jSeparator6);

        loadCommandsItem.setMnemonic('L');
        // 76 with mask 8 is Alt-L.
        loadCommandsItem.setAccelerator(KeyStroke.getKeyStroke(76, 8));
        loadCommandsItem.setText("Load Commands File");
        loadCommandsItem.setName("loadCommandsItem");
        loadCommandsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadCommandsItemActionPerformed(evt);
            }
        });

        fileMenu.add(loadCommandsItem);

        jSeparator10.setName("jSeparator10");
        fileMenu.add(jSeparator10);

        saveItem.setToolTipText("Save Project");
        saveItem.setMnemonic('S');
        // 83 with mask 2 is Ctrl-S, matching the save button's tooltip.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(83, 2));
        saveItem.setText("Save Project");
        saveItem.setName("saveItem");
        saveItem.setEnabled(false);
        saveItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveItemActionPerformed(evt);
            }
        });

        fileMenu.add(saveItem);

        viewProjectFilesMenuItem.setToolTipText("View Project Files");
        viewProjectFilesMenuItem.setMnemonic('V');
        // 86 with mask 2 is Ctrl-V. This item starts disabled, so the key does nothing until the
        // item is enabled.
        viewProjectFilesMenuItem.setAccelerator(KeyStroke.getKeyStroke(86, 2));
        viewProjectFilesMenuItem.setText("View Project Files");
        viewProjectFilesMenuItem.setName("viewProjectFilesMenuItem");
        viewProjectFilesMenuItem.setEnabled(false);
        viewProjectFilesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewProjectFilesMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(viewProjectFilesMenuItem);

        separator1.setName("separator1");
        fileMenu.add(separator1);

        printItem.setToolTipText("Print");
        printItem.setMnemonic('P');
        // 80 with mask 2 is Ctrl-P.
        printItem.setAccelerator(KeyStroke.getKeyStroke(80, 2));
        printItem.setText("Print Image");
        printItem.setName("printItem");
        printItem.setEnabled(false);
        printItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printItemActionPerformed(evt);
            }
        });

        fileMenu.add(printItem);

        saveGeomAsImageItem.setToolTipText("save Geometry Panel As Image");
        saveGeomAsImageItem.setMnemonic('I');
        // 67 with mask 2 is Ctrl-C, which here saves the geometry panel as an image.
        saveGeomAsImageItem.setAccelerator(KeyStroke.getKeyStroke(67, 2));
        saveGeomAsImageItem.setText("Save As Image");
        saveGeomAsImageItem.setName("saveGeomAsImageItem");
        saveGeomAsImageItem.setEnabled(false);
        saveGeomAsImageItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveGeomAsImageItemActionPerformed(evt);
            }
        });

        fileMenu.add(saveGeomAsImageItem);

        separator5.setName("separator5");
        fileMenu.add(separator5);

        sampleProjectsItem.setMnemonic('M');
        // 77 with mask 8 is Alt-M, and 82 with mask 8 below is Alt-R.
        sampleProjectsItem.setAccelerator(KeyStroke.getKeyStroke(77, 8));
        sampleProjectsItem.setText("Sample Projects");
        sampleProjectsItem.setName("sampleProjectsItem");
        sampleProjectsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sampleProjectsItemActionPerformed(evt);
            }
        });

        fileMenu.add(sampleProjectsItem);

        recentProjectsItem.setMnemonic('R');
        recentProjectsItem.setAccelerator(KeyStroke.getKeyStroke(82, 8));
        recentProjectsItem.setText("Recent Projects");
        recentProjectsItem.setName("recentProjectsItem");
        recentProjectsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recentProjectsItemActionPerformed(evt);
            }
        });

        fileMenu.add(recentProjectsItem);

        jSeparator11.setName("jSeparator11");
        fileMenu.add(jSeparator11);

        // 76 with mask 2 is Ctrl-L.
        jInstallLicense.setAccelerator(KeyStroke.getKeyStroke(76, 2));
        jInstallLicense.setText("Install License");
        jInstallLicense.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jInstallLicenseActionPerformed(evt);
            }
        });

        fileMenu.add(jInstallLicense);

        fileMenu.add(jSeparator15);

        // 88 with mask 2 is Ctrl-X.
        exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(88, 2));
        exitMenuItem.setMnemonic('X');
        exitMenuItem.setText("Exit");
        exitMenuItem.setToolTipText(__RB.getString("Exit"));
        exitMenuItem.setName("exitMenuItem");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        CfdMenuBar.add(fileMenu);

        editMenu.setMnemonic('E');
        editMenu.setText(__RB.getString("Edit"));
        editMenu.setToolTipText("Edit");
        editMenu.setName("editMenu");
        modifyGridMenu.setText("Modify Grid");
        modifyGridMenu.setName("modifyGridMenu");
        // Disabling this submenu blocks the unit, scale and rotate items inside it, even though
        // each of those items is left enabled.
        modifyGridMenu.setEnabled(false);
        modifyGridUnitsMenu.setText("Modify Units");
        modifyGridUnitsMenu.setName("modifyGridUnitsMenu");
        modifyGridUnits_mm_2_metres_Item.setToolTipText("millimetres to metres");
        modifyGridUnits_mm_2_metres_Item.setText("mm to Metres");
        modifyGridUnits_mm_2_metres_Item.setName("modifyGridUnits_mm_2_metres_Item");
        modifyGridUnits_mm_2_metres_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_mm_2_metres_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_mm_2_metres_Item);

        modifyGridUnits_metres_2_mm_Item.setToolTipText("metres to millimetres");
        modifyGridUnits_metres_2_mm_Item.setText("Metres to mm");
        modifyGridUnits_metres_2_mm_Item.setName("modifyGridUnits_metres_2_mm_Item");
        modifyGridUnits_metres_2_mm_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_metres_2_mm_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_metres_2_mm_Item);

        modifyGridUnits_in_to_feet_Item.setToolTipText("inches to feet");
        modifyGridUnits_in_to_feet_Item.setText("inches to Feet");
        modifyGridUnits_in_to_feet_Item.setName("modifyGridUnits_in_to_feet_Item");
        modifyGridUnits_in_to_feet_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_in_to_feet_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_in_to_feet_Item);

        modifyGridUnits_feet_to_in_Item.setToolTipText("Feet to inches");
        modifyGridUnits_feet_to_in_Item.setText("Feet to inches");
        modifyGridUnits_feet_to_in_Item.setName("modifyGridUnits_feet_to_in_Item");
        modifyGridUnits_feet_to_in_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_feet_to_in_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_feet_to_in_Item);

        modifyGridUnits_inches_2_metres_Item.setToolTipText("inches to Metres");
        modifyGridUnits_inches_2_metres_Item.setText("inches to Metres");
        modifyGridUnits_inches_2_metres_Item.setName("modifyGridUnits_inches_2_metres_Item");
        modifyGridUnits_inches_2_metres_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_inches_2_metres_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_inches_2_metres_Item);

        modifyGridUnits_metres_2_inches_Item.setToolTipText("Metres to inches");
        modifyGridUnits_metres_2_inches_Item.setText("Metres to inches");
        modifyGridUnits_metres_2_inches_Item.setName("modifyGridUnits_metres_2_inches_Item");
        modifyGridUnits_metres_2_inches_Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridUnits_metres_2_inches_ItemActionPerformed(evt);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_metres_2_inches_Item);

        modifyGridMenu.add(modifyGridUnitsMenu);

        modifyGridScaleItem.setText("Scale/Translate Grid");
        modifyGridScaleItem.setName("modifyGridScaleItem");
        modifyGridScaleItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridScaleItemActionPerformed(evt);
            }
        });

        modifyGridMenu.add(modifyGridScaleItem);

        modifyGridRotateItem.setText("Rotate Grid");
        modifyGridRotateItem.setName("modifyGridRotateItem");
        modifyGridRotateItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyGridRotateItemActionPerformed(evt);
            }
        });

        modifyGridMenu.add(modifyGridRotateItem);

        editMenu.add(modifyGridMenu);

        jSeparator13.setName("jSeparator13");
        editMenu.add(jSeparator13);

        createRegionItem.setAccelerator(KeyStroke.getKeyStroke(78, 10));
        createRegionItem.setMnemonic('N');
        createRegionItem.setText("Create New Region");
        createRegionItem.setName("createRegionItem");
        createRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createRegionItemActionPerformed(evt);
            }
        });

        editMenu.add(createRegionItem);

        deleteRegionItem.setMnemonic('D');
        deleteRegionItem.setText("Delete Selected Region ");
        deleteRegionItem.setName("deleteRegionItem");
        deleteRegionItem.setEnabled(false);
        // No action listener is attached here and the item starts disabled, so choosing it has no
        // effect from this method's wiring.
        editMenu.add(deleteRegionItem);

        separator6.setName("separator6");
        editMenu.add(separator6);

        boundaryTypesItem.setMnemonic('B');
        boundaryTypesItem.setAccelerator(KeyStroke.getKeyStroke(66, 10));
        boundaryTypesItem.setText("Predefined Boundary Types");
        boundaryTypesItem.setName("boundaryTypesItem");
        boundaryTypesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boundaryTypesItemActionPerformed(evt);
            }
        });

        editMenu.add(boundaryTypesItem);

        separator7.setName("separator7");
        editMenu.add(separator7);

        conditionsItem.setMnemonic('I');
        conditionsItem.setAccelerator(KeyStroke.getKeyStroke(73, 10));
        conditionsItem.setText("Initial & Boundary Conditions");
        conditionsItem.setName("conditionsItem");
        conditionsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conditionsItemActionPerformed(evt);
            }
        });

        editMenu.add(conditionsItem);

        // This entry sits in the Edit menu, so it reaches the wizard list through getMenuItems. In
        // ANSWER mode initWizard calls removeAirQualityMenuItem. It has no mnemonic or
        // accelerator, unlike most of its neighbours.
        airqualityItem.setText("Boundary Conditions for Air Quality");
        airqualityItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                airqualityItemActionPerformed(evt);
            }
        });

        editMenu.add(airqualityItem);

        separator8.setName("separator8");
        editMenu.add(separator8);

        fluidPropItem.setMnemonic('F');
        fluidPropItem.setAccelerator(KeyStroke.getKeyStroke(70, 10));
        fluidPropItem.setText("Fluid Properties & Constants");
        fluidPropItem.setName("fluidPropItem");
        fluidPropItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fluidPropItemActionPerformed(evt);
            }
        });

        editMenu.add(fluidPropItem);

        nofItem.setMnemonic('A');
        nofItem.setAccelerator(KeyStroke.getKeyStroke(65, 10));
        nofItem.setText("Nature of Flow");
        nofItem.setName("nofItem");
        nofItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nofItemActionPerformed(evt);
            }
        });

        editMenu.add(nofItem);

        tidalCommandsItem.setMnemonic('T');
        tidalCommandsItem.setAccelerator(KeyStroke.getKeyStroke(84, 10));
        tidalCommandsItem.setText("Tidal Commands");
        tidalCommandsItem.setName("tidalCommandsItem");
        tidalCommandsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tidalCommandsItemActionPerformed(evt);
            }
        });

        editMenu.add(tidalCommandsItem);

        computationalSchemes.setText("Computational Schemes");
        computationalSchemes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                computationalSchemesActionPerformed(evt);
            }
        });

        editMenu.add(computationalSchemes);

        chemReacItem.setAccelerator(KeyStroke.getKeyStroke(77, 10));
        chemReacItem.setMnemonic('M');
        chemReacItem.setText("Chemical Reactions");
        chemReacItem.setName("chemReacItem");
        chemReacItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chemReacItemActionPerformed(evt);
            }
        });

        editMenu.add(chemReacItem);

        smpItem.setMnemonic('P');
        smpItem.setAccelerator(KeyStroke.getKeyStroke(80, 10));
        smpItem.setText("Solid Matrix Properties");
        smpItem.setName("smpItem");
        smpItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                smpItemActionPerformed(evt);
            }
        });

        editMenu.add(smpItem);

        aerosolDynamics.setText("Aerosol Dynamics");
        aerosolDynamics.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aerosolDynamicsActionPerformed(evt);
            }
        });

        editMenu.add(aerosolDynamics);

        separator9.setName("separator9");
        editMenu.add(separator9);

        sspItem.setMnemonic('S');
        sspItem.setAccelerator(KeyStroke.getKeyStroke(83, 10));
        sspItem.setText("Source & Sink Specifications");
        sspItem.setName("sspItem");
        sspItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sspItemActionPerformed(evt);
            }
        });

        editMenu.add(sspItem);

        separator10.setName("separator10");
        editMenu.add(separator10);

        outputOptionsItem.setMnemonic('O');
        outputOptionsItem.setAccelerator(KeyStroke.getKeyStroke(79, 10));
        outputOptionsItem.setText("Output Options");
        outputOptionsItem.setName("outputOptionsItem");
        outputOptionsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outputOptionsItemActionPerformed(evt);
            }
        });

        editMenu.add(outputOptionsItem);

        operControlItem.setMnemonic('C');
        // 67 with mask 10 is Ctrl+Alt-C. It differs from the Alt-C on Close Project only by the
        // Ctrl modifier.
        operControlItem.setAccelerator(KeyStroke.getKeyStroke(67, 10));
        operControlItem.setText("Operational Control");
        operControlItem.setName("operControlItem");
        operControlItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                operControlItemActionPerformed(evt);
            }
        });

        editMenu.add(operControlItem);

        separator11.setName("separator11");
        editMenu.add(separator11);

        runtimeItem.setMnemonic('R');
        runtimeItem.setAccelerator(KeyStroke.getKeyStroke(82, 10));
        runtimeItem.setText("Runtime Control");
        runtimeItem.setName("runtimeItem");
        runtimeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runtimeItemActionPerformed(evt);
            }
        });

        editMenu.add(runtimeItem);

        // Menus appear on the bar in add order: File, Edit, Run, Visualize, View, Options,
        // Utilities, Custom, Help.
        CfdMenuBar.add(editMenu);

        runMenu.setMnemonic('R');
        runMenu.setText(__RB.getString("Run"));
        runMenu.setName("runMenu");
        runItem.setToolTipText("Run Solver on your Project Commands File");
        runItem.setMnemonic('R');
        // 116 is VK_F5 with no modifier, the F5 named in the run button's tooltip.
        runItem.setAccelerator(KeyStroke.getKeyStroke(116, 0));
        runItem.setText("Run Project");
        runItem.setName("runItem");
        runItem.setEnabled(false);
        runItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runItemActionPerformed(evt);
            }
        });

        runMenu.add(runItem);

        jMenuItemRunExternal.setToolTipText("Run Solver on your Project Commands File in an External Console");
        jMenuItemRunExternal.setText("Run External");
        // getName returns the string set here, not the field name, so a lookup by name must use
        // "runItemExternal".
        jMenuItemRunExternal.setName("runItemExternal");
        jMenuItemRunExternal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunExternalActionPerformed(evt);
            }
        });

        runMenu.add(jMenuItemRunExternal);

        jMenuItemRunFreeFormScript.setText("Run FreeForm Script");
        jMenuItemRunFreeFormScript.setName("jMenuItemRunFreeFormScript");
        jMenuItemRunFreeFormScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunFreeFormScriptActionPerformed(evt);
            }
        });

        runMenu.add(jMenuItemRunFreeFormScript);

        jMenuItemStopFreeFormScript.setText("Stop FreeForm Script");
        jMenuItemStopFreeFormScript.setName("jMenuItemStopFreeFormScript");
        jMenuItemStopFreeFormScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemStopFreeFormScriptActionPerformed(evt);
            }
        });

        runMenu.add(jMenuItemStopFreeFormScript);

        jMenuItemRunBshScript.setToolTipText("Run BeanShell Script");
        jMenuItemRunBshScript.setText("Run Bsh Script");
        jMenuItemRunBshScript.setName("jMenuItemRunBshScript");
        jMenuItemRunBshScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunBshScriptActionPerformed(evt);
            }
        });

        runMenu.add(jMenuItemRunBshScript);

        CfdMenuBar.add(runMenu);

        visualizeMenu.setMnemonic('V');
        visualizeMenu.setText(__RB.getString("Visualize"));
        visualizeMenu.setName("visualizeMenu");
        loadNewDataItem.setMnemonic('L');
        // Mask 3 is 1 + 2, Ctrl+Shift, and the Visualize accelerators use it. This item is
        // therefore Ctrl+Shift-L, as the load-geometry toolbar tooltip says.
        loadNewDataItem.setAccelerator(KeyStroke.getKeyStroke(76, 3));
        loadNewDataItem.setText("Load New Geometry Data");
        loadNewDataItem.setName("loadNewDataItem");
        loadNewDataItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadNewDataItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(loadNewDataItem);

        jSeparator1.setName("jSeparator1");
        visualizeMenu.add(jSeparator1);

        loadSolutionItem.setMnemonic('S');
        loadSolutionItem.setAccelerator(KeyStroke.getKeyStroke(83, 3));
        loadSolutionItem.setText("Load Matching Solution File ...");
        loadSolutionItem.setName("loadSolutionItem");
        loadSolutionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadSolutionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(loadSolutionItem);

        loadRegionItem.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        loadRegionItem.setText("Load Matching Region File");
        loadRegionItem.setName("loadRegionItem");
        loadRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadRegionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(loadRegionItem);

        jSeparator2.setName("jSeparator2");
        visualizeMenu.add(jSeparator2);

        cameraItem.setMnemonic('M');
        cameraItem.setAccelerator(KeyStroke.getKeyStroke(77, 3));
        cameraItem.setText("Camera Properties");
        cameraItem.setName("cameraItem");
        cameraItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cameraItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(cameraItem);

        scaleItem.setMnemonic('A');
        scaleItem.setAccelerator(KeyStroke.getKeyStroke(65, 3));
        scaleItem.setText("Aspect Ratio");
        scaleItem.setName("scaleItem");
        scaleItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scaleItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(scaleItem);

        cursorItem.setMnemonic('U');
        cursorItem.setAccelerator(KeyStroke.getKeyStroke(85, 3));
        cursorItem.setText("Cursor Options");
        cursorItem.setName("cursorItem");
        cursorItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cursorItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(cursorItem);

        jSeparator8.setName("jSeparator8");
        visualizeMenu.add(jSeparator8);

        // 78 with mask 3 is Ctrl+Shift-N. The Edit menu's Create New Region uses Ctrl+Alt-N
        // instead.
        newRegionItem.setAccelerator(KeyStroke.getKeyStroke(78, 3));
        newRegionItem.setText("Create New Region");
        newRegionItem.setName("newRegionItem");
        newRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRegionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(newRegionItem);

        selectRegionItem.setAccelerator(KeyStroke.getKeyStroke(82, 3));
        selectRegionItem.setText("Select Region");
        selectRegionItem.setName("selectRegionItem");
        selectRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectRegionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(selectRegionItem);

        jSeparator9.setName("jSeparator9");
        visualizeMenu.add(jSeparator9);

        contourItem.setAccelerator(KeyStroke.getKeyStroke(67, 3));
        contourItem.setText("Contour Options");
        contourItem.setName("contourItem");
        contourItem.setEnabled(false);
        contourItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contourItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(contourItem);

        vectorItem.setAccelerator(KeyStroke.getKeyStroke(86, 3));
        vectorItem.setText("Vector Options");
        vectorItem.setName("vectorItem");
        vectorItem.setEnabled(false);
        vectorItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vectorItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(vectorItem);

        streamlinesItem.setAccelerator(KeyStroke.getKeyStroke(84, 3));
        streamlinesItem.setText("Streamlines Options");
        streamlinesItem.setName("streamlinesItem");
        streamlinesItem.setEnabled(false);
        streamlinesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                streamlinesItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(streamlinesItem);

        sliceItem.setAccelerator(KeyStroke.getKeyStroke(76, 3));
        sliceItem.setText("Create Slices");
        sliceItem.setName("sliceItem");
        sliceItem.setEnabled(false);
        sliceItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sliceItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(sliceItem);

        textDialogItem.setText("Text Dialog");
        textDialogItem.setName("textDialogItem");
        textDialogItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textDialogItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(textDialogItem);

        CfdMenuBar.add(visualizeMenu);

        viewMenu.setMnemonic('V');
        viewMenu.setText(__RB.getString("View"));
        viewMenu.setName("viewMenu");
        // Starts checked, like the grid toggle button above. The two are independent components.
        viewGridCheckBoxMenuItem.setSelected(true);
        viewGridCheckBoxMenuItem.setText("View Grid");
        viewGridCheckBoxMenuItem.setName("viewGridCheckBoxMenuItem");
        viewGridCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewGridCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewGridCheckBoxMenuItem);

        viewRegionsCheckBoxMenuItem.setSelected(true);
        viewRegionsCheckBoxMenuItem.setText("View Regions");
        viewRegionsCheckBoxMenuItem.setName("viewRegionsCheckBoxMenuItem");
        viewRegionsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewRegionsCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewRegionsCheckBoxMenuItem);

        viewOutlineCheckBoxMenuItem.setSelected(true);
        viewOutlineCheckBoxMenuItem.setText("View Outline");
        viewOutlineCheckBoxMenuItem.setName("viewOutlineCheckBoxMenuItem");
        viewOutlineCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewOutlineCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewOutlineCheckBoxMenuItem);

        viewRulerCheckBoxMenuItem.setSelected(true);
        viewRulerCheckBoxMenuItem.setText("View Ruler");
        viewRulerCheckBoxMenuItem.setName("viewRulerCheckBoxMenuItem");
        viewRulerCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewRulerCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewRulerCheckBoxMenuItem);

        viewCursorCheckBoxMenuItem.setSelected(true);
        viewCursorCheckBoxMenuItem.setText("View Cursor");
        viewCursorCheckBoxMenuItem.setName("viewCursorCheckBoxMenuItem");
        viewCursorCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewCursorCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewCursorCheckBoxMenuItem);

        // Contours, vectors, legend, slices and streamlines start unchecked and disabled, matching
        // their toolbar toggles.
        viewContoursCheckBoxMenuItem.setText("View Contours");
        viewContoursCheckBoxMenuItem.setName("viewContoursCheckBoxMenuItem");
        viewContoursCheckBoxMenuItem.setEnabled(false);
        viewContoursCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewContoursCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewContoursCheckBoxMenuItem);

        viewVectorsCheckBoxMenuItem.setText("View Vectors");
        viewVectorsCheckBoxMenuItem.setName("viewVectorsCheckBoxMenuItem");
        viewVectorsCheckBoxMenuItem.setEnabled(false);
        viewVectorsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewVectorsCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewVectorsCheckBoxMenuItem);

        viewLegendCheckBoxMenuItem.setMnemonic('V');
        viewLegendCheckBoxMenuItem.setText("View Legend");
        viewLegendCheckBoxMenuItem.setName("viewLegendCheckBoxMenuItem");
        viewLegendCheckBoxMenuItem.setEnabled(false);
        viewLegendCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewLegendCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewLegendCheckBoxMenuItem);

        viewSlicesCheckBoxMenuItem.setText("View Slices");
        viewSlicesCheckBoxMenuItem.setName("viewSlicesCheckBoxMenuItem");
        viewSlicesCheckBoxMenuItem.setEnabled(false);
        viewSlicesCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewSlicesCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewSlicesCheckBoxMenuItem);

        viewStreamlinesCheckBoxMenuItem.setText("View Streamlines");
        viewStreamlinesCheckBoxMenuItem.setName("viewStreamlinesCheckBoxMenuItem");
        viewStreamlinesCheckBoxMenuItem.setEnabled(false);
        viewStreamlinesCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewStreamlinesCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewStreamlinesCheckBoxMenuItem);

        // The console check item starts unchecked but enabled.
        viewConsoleCheckBoxMenuItem.setText("View Console");
        viewConsoleCheckBoxMenuItem.setName("viewConsoleCheckBoxMenuItem");
        viewConsoleCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewConsoleCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewConsoleCheckBoxMenuItem);

        jSeparator14.setName("jSeparator14");
        viewMenu.add(jSeparator14);

        viewLightsCheckBoxMenuItem.setToolTipText("View scene with additional lights.");
        viewLightsCheckBoxMenuItem.setText("Extra Lights");
        viewLightsCheckBoxMenuItem.setName("viewLightsCheckBoxMenuItem");
        viewLightsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewLightsCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewLightsCheckBoxMenuItem);

        CfdMenuBar.add(viewMenu);

        optionsMenu.setMnemonic('O');
        optionsMenu.setText(__RB.getString("Options"));
        optionsMenu.setName("optionsMenu");
        themesMenu.setText("Color Themes");
        themesMenu.setName("themesMenu");
        // 120 is VK_F9 and mask 11 is 8 + 2 + 1, so this is Ctrl+Alt+Shift-F9. The next two themes
        // take F10 (121) and F11 (122) with the same modifiers.
        defaultRBItem.setAccelerator(KeyStroke.getKeyStroke(120, 11));
        // All three theme items share ColorThemeRadioGroup, so selecting one clears the others.
        // Default is the one selected at start.
        ColorThemeRadioGroup.add(defaultRBItem);
        defaultRBItem.setSelected(true);
        defaultRBItem.setText("Default");
        defaultRBItem.setName("defaultRBItem");
        defaultRBItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultRBItemActionPerformed(evt);
            }
        });

        themesMenu.add(defaultRBItem);

        sandStoneRBItem.setAccelerator(KeyStroke.getKeyStroke(121, 11));
        ColorThemeRadioGroup.add(sandStoneRBItem);
        sandStoneRBItem.setText("sandStone");
        sandStoneRBItem.setName("sandStoneRBItem");
        sandStoneRBItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sandStoneRBItemActionPerformed(evt);
            }
        });

        themesMenu.add(sandStoneRBItem);

        contrastItem.setAccelerator(KeyStroke.getKeyStroke(122, 11));
        ColorThemeRadioGroup.add(contrastItem);
        contrastItem.setText("Contrast");
        contrastItem.setName("contrastItem");
        contrastItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contrastItemActionPerformed(evt);
            }
        });

        themesMenu.add(contrastItem);

        optionsMenu.add(themesMenu);

        customSettingsItem.setText("Custom Settings");
        customSettingsItem.setName("customSettingsItem");
        customSettingsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customSettingsItemActionPerformed(evt);
            }
        });

        optionsMenu.add(customSettingsItem);

        jSeparator3.setName("jSeparator3");
        optionsMenu.add(jSeparator3);

        loadGeomSettingsItem.setText("Load Geometry Settings");
        loadGeomSettingsItem.setName("loadGeomSettingsItem");
        loadGeomSettingsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadGeomSettingsItemActionPerformed(evt);
            }
        });

        optionsMenu.add(loadGeomSettingsItem);

        saveGeomSettingsItem.setText("Save Geometry Settings");
        saveGeomSettingsItem.setName("saveGeomSettingsItem");
        saveGeomSettingsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveGeomSettingsItemActionPerformed(evt);
            }
        });

        optionsMenu.add(saveGeomSettingsItem);

        jSeparator7.setName("jSeparator7");
        optionsMenu.add(jSeparator7);

        jMenuItemConfigureSolver.setText("Configure Solver");
        jMenuItemConfigureSolver.setName("jMenuItemConfigureSolver");
        jMenuItemConfigureSolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConfigureSolverActionPerformed(evt);
            }
        });

        optionsMenu.add(jMenuItemConfigureSolver);

        jMenuItemRecordOrPlayback.setText("Record/Playback");
        // Starts disabled, so Record/Playback cannot be chosen until other code enables it.
        jMenuItemRecordOrPlayback.setEnabled(false);
        jMenuItemRecordOrPlayback.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRecordOrPlaybackActionPerformed(evt);
            }
        });

        optionsMenu.add(jMenuItemRecordOrPlayback);

        CfdMenuBar.add(optionsMenu);

        utilitiesJMenu.setText(__RB.getString("Utilities"));
        utilitiesJMenu.setName("utilitiesJMenu");
        exporterMenu.setText("Export");
        jMenuItemAcriToVtk.setText("Acri to Vtk");
        jMenuItemAcriToVtk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcriToVtkActionPerformed(evt);
            }
        });

        exporterMenu.add(jMenuItemAcriToVtk);

        jMenuItemAcriToTechPlot.setText("Acri to TechPlot");
        jMenuItemAcriToTechPlot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcriToTechPlotActionPerformed(evt);
            }
        });

        exporterMenu.add(jMenuItemAcriToTechPlot);

        utilitiesJMenu.add(exporterMenu);

        importersMenu.setText("Import");
        // The component name is "convertersMenu", not the field name. Any lookup by getName must
        // use this string.
        importersMenu.setName("convertersMenu");
        // The separator is added before any item, so the Import submenu opens with a separator at
        // the top.
        importersMenu.add(jSeparator16);

        fluentMenuItem.setText("Fluent To Acri");
        fluentMenuItem.setName("fluentMenuItem");
        fluentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fluentMenuItemActionPerformed(evt);
            }
        });

        importersMenu.add(fluentMenuItem);

        ansysMenuItem.setText("Ansys To Acri");
        ansysMenuItem.setName("ansysMenuItem");
        ansysMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ansysMenuItemActionPerformed(evt);
            }
        });

        importersMenu.add(ansysMenuItem);

        jMenuItemIdeasToAcri.setText("Ideas(Universal) to Acri");
        jMenuItemIdeasToAcri.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemIdeasToAcriActionPerformed(evt);
            }
        });

        importersMenu.add(jMenuItemIdeasToAcri);

        utilitiesJMenu.add(importersMenu);

        utilitiesJMenu.add(jSeparator17);

        jMenuGrid.setText("Grid");
        jMenuQualityCheck.setText("Quality Check");
        jMenuItemCheckGridQuality.setText("Check Grid Quality");
        jMenuItemCheckGridQuality.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCheckGridQualityActionPerformed(evt);
            }
        });

        jMenuQualityCheck.add(jMenuItemCheckGridQuality);

        jMenuItemSortBasedUponAspectRatio.setText("Sort Based Upon Aspect Ratio");
        jMenuItemSortBasedUponAspectRatio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSortBasedUponAspectRatioActionPerformed(evt);
            }
        });

        jMenuQualityCheck.add(jMenuItemSortBasedUponAspectRatio);

        jMenuGrid.add(jMenuQualityCheck);

        jMenuItemCutSurface.setText("Cut Surface");
        jMenuItemCutSurface.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCutSurfaceActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemCutSurface);

        converter3Dto2DMenuItem1.setText("Cut 2D grid from 3D grid");
        // The component name drops the trailing 1 of the field name. A lookup by getName must use
        // "converter3Dto2DMenuItem".
        converter3Dto2DMenuItem1.setName("converter3Dto2DMenuItem");
        converter3Dto2DMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                converter3Dto2DMenuItem1ActionPerformed(evt);
            }
        });

        jMenuGrid.add(converter3Dto2DMenuItem1);

        jMenuItemConvertToTetmesh.setText("Convert To Tet Mesh");
        jMenuItemConvertToTetmesh.setName("jMenuItemConvertToTetmesh");
        // Starts disabled, like the region-deletion and periodic-merge items further down in the
        // Regions menu.
        jMenuItemConvertToTetmesh.setEnabled(false);
        jMenuItemConvertToTetmesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConvertToTetmeshActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemConvertToTetmesh);

        utilitiesJMenu.add(jMenuGrid);

        jMenu1Regions.setText("Regions");
        jMenuItemWriteRegionAsDataset.setText("Write Region as Dataset");
        jMenuItemWriteRegionAsDataset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWriteRegionAsDatasetActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemWriteRegionAsDataset);

        jMenuItemWritePairRegionAsSurfaceMesh.setText("Write Pair Region as Surface Mesh");
        jMenuItemWritePairRegionAsSurfaceMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWritePairRegionAsSurfaceMeshActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemWritePairRegionAsSurfaceMesh);

        jMenuItemWriteRegionAsGeoFile.setText("Write Region as Geo File");
        jMenuItemWriteRegionAsGeoFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWriteRegionAsGeoFileActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemWriteRegionAsGeoFile);

        jMenuItemCreateMatchedRegion.setText("Create Matched Region");
        jMenuItemCreateMatchedRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateMatchedRegionActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemCreateMatchedRegion);

        jMenuItemAdjustRegion.setText("Adjust Region");
        jMenuItemAdjustRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAdjustRegionActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemAdjustRegion);

        jMenuItemCalculateArea.setText("Calculate Area");
        jMenuItemCalculateArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCalculateAreaActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemCalculateArea);

        jMenuItemNewDatasetByDeletingRegion.setText("New Mesh by deleting region");
        jMenuItemNewDatasetByDeletingRegion.setName("jMenuItemNewDatasetByDeletingRegion");
        jMenuItemNewDatasetByDeletingRegion.setEnabled(false);
        jMenuItemNewDatasetByDeletingRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewDatasetByDeletingRegionActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemNewDatasetByDeletingRegion);

        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setText("Merge Periodic Surfaces");
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setName("jMenuItemMakeDataSetByMergingPeriodicSurfaces");
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setEnabled(false);
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(evt);
            }
        });

        jMenu1Regions.add(jMenuItemMakeDataSetByMergingPeriodicSurfaces);

        utilitiesJMenu.add(jMenu1Regions);

        jMenuSolution.setText("Solution");
        jMenuItemTransferSolution.setText("Transfer Solution");
        jMenuItemTransferSolution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemTransferSolutionActionPerformed(evt);
            }
        });

        jMenuSolution.add(jMenuItemTransferSolution);

        jMenuItemSaveFileCompactor.setText("Save File Compactor");
        jMenuItemSaveFileCompactor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveFileCompactorActionPerformed(evt);
            }
        });

        jMenuSolution.add(jMenuItemSaveFileCompactor);

        jMenuItemLimitValueWriter.setText("Limit Value Writer");
        jMenuItemLimitValueWriter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLimitValueWriterActionPerformed(evt);
            }
        });

        jMenuSolution.add(jMenuItemLimitValueWriter);

        jMenuItemCalculateMass.setText("Calculate Mass");
        jMenuItemCalculateMass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCalculateMassActionPerformed(evt);
            }
        });

        jMenuSolution.add(jMenuItemCalculateMass);

        utilitiesJMenu.add(jMenuSolution);

        jMenuSpacialOption.setText("Special Option");
        jMenuGasTurbina.setText("Gas Turbne");
        jMenuItemCreateAxialSwirler.setText("Create Axial Swirler");
        jMenuItemCreateAxialSwirler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateAxialSwirlerActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemCreateAxialSwirler);

        jMenuItemCreateRadialSwirler.setText("Create Radial Swirler");
        jMenuItemCreateRadialSwirler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateRadialSwirlerActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemCreateRadialSwirler);

        jMenuItemCreateFlare.setText("Create Flare");
        jMenuItemCreateFlare.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateFlareActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemCreateFlare);

        jMenuItemFlareStairStepped.setText("Create Flare(Stair Stepped)");
        jMenuItemFlareStairStepped.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemFlareStairSteppedActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemFlareStairStepped);

        jMenuItemCreateSpiralGrid.setText("Create Spiral Grid");
        jMenuItemCreateSpiralGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateSpiralGridActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemCreateSpiralGrid);

        jMenuItemNozzleTrajectory.setText("Nozzle Trajectory");
        jMenuItemNozzleTrajectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNozzleTrajectoryActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemNozzleTrajectory);

        jMenuItemCreateEffusionHoles.setText("Create Effusion Holes");
        jMenuItemCreateEffusionHoles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateEffusionHolesActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemCreateEffusionHoles);

        jMenuItemNewSwirlerGrid.setText("New Swirler Grid");
        jMenuItemNewSwirlerGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewSwirlerGridActionPerformed(evt);
            }
        });

        jMenuGasTurbina.add(jMenuItemNewSwirlerGrid);

        jMenuSpacialOption.add(jMenuGasTurbina);

        jMenuSolutionMining.setText("Solution Mining");
        jMenuItemCavernHeightReader.setText("Cavern Height Reader");
        jMenuItemCavernHeightReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernHeightReaderActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernHeightReader);

        jMenuItemCavernAxialDistanceReader.setText("Cavern Axial Distance Reader");
        jMenuItemCavernAxialDistanceReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernAxialDistanceReaderActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernAxialDistanceReader);

        jMenuItemCavernAxialDistanceReaderMultiSaveFile.setText("Cavern Axial Distance Reader( Multi Save File)");
        jMenuItemCavernAxialDistanceReaderMultiSaveFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernAxialDistanceReaderMultiSaveFileActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernAxialDistanceReaderMultiSaveFile);

        jMenuItemCellVolumeReader.setText("Cell Volume Reader");
        jMenuItemCellVolumeReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCellVolumeReaderActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCellVolumeReader);

        jMenuSpacialOption.add(jMenuSolutionMining);

        utilitiesJMenu.add(jMenuSpacialOption);

        jMenuItemStartRunMergeUtilities.setText("More Utilities ...");
        jMenuItemStartRunMergeUtilities.setToolTipText("Start Merge Utilties ...");
        jMenuItemStartRunMergeUtilities.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemStartRunMergeUtilitiesActionPerformed(evt);
            }
        });

        utilitiesJMenu.add(jMenuItemStartRunMergeUtilities);

        jMenuItemRunMiracle.setText("Generate Grid");
        jMenuItemRunMiracle.setToolTipText("Start the Miracle Grid Generator");
        jMenuItemRunMiracle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunMiracleActionPerformed(evt);
            }
        });

        utilitiesJMenu.add(jMenuItemRunMiracle);

        CfdMenuBar.add(utilitiesJMenu);

        jMenuCustom.setText(__RB.getString("Custom"));
        jMenuCustom.setName("jMenuCustom");
        jMenuItemSolutionMiningUtilities.setText("Sandia Post Processing Utilities");
        jMenuItemSolutionMiningUtilities.setName("jMenuItemSolutionMiningUtilitiesjMenuItemSolutionMiningUtilities");
        jMenuItemSolutionMiningUtilities.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSolutionMiningUtilitiesActionPerformed(evt);
            }
        });

        jMenuCustom.add(jMenuItemSolutionMiningUtilities);

        jMenuItemTidalUtils.setText("Tidal Utilities");
        jMenuItemTidalUtils.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemTidalUtilsActionPerformed(evt);
            }
        });

        jMenuCustom.add(jMenuItemTidalUtils);

        jMenuItemGridFromSoillayerData.setText("Create grid using soil layer data");
        jMenuItemGridFromSoillayerData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemGridFromSoillayerDataActionPerformed(evt);
            }
        });

        jMenuCustom.add(jMenuItemGridFromSoillayerData);

        CfdMenuBar.add(jMenuCustom);

        helpMenu.setMnemonic('H');
        helpMenu.setText(__RB.getString("Help"));
        helpMenu.setName("helpMenu");
        helpMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpMenuActionPerformed(evt);
            }
        });

        // 112 is VK_F1 with no modifier. Tutorials, Bug Report and About take F2, F3 and F4 (113,
        // 114, 115). No action listener is attached to Contents in this method.
        contentsMenuItem.setAccelerator(KeyStroke.getKeyStroke(112, 0));
        contentsMenuItem.setText("Contents");
        contentsMenuItem.setName("contentsMenuItem");
        helpMenu.add(contentsMenuItem);

        jSeparator5.setName("jSeparator5");
        helpMenu.add(jSeparator5);

        jMenuItemHelpFAQ.setText("Frequently Asked Questions");
        jMenuItemHelpFAQ.setName("jMenuItemHelpFAQ");
        jMenuItemHelpFAQ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemHelpFAQActionPerformed(evt);
            }
        });

        helpMenu.add(jMenuItemHelpFAQ);

        jSeparator12.setName("jSeparator12");
        helpMenu.add(jSeparator12);

        acrTutorialMenuItem.setAccelerator(KeyStroke.getKeyStroke(113, 0));
        acrTutorialMenuItem.setText("Tutorials");
        acrTutorialMenuItem.setName("acrTutorialMenuItem");
        acrTutorialMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrTutorialMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(acrTutorialMenuItem);

        bugReport.setAccelerator(KeyStroke.getKeyStroke(114, 0));
        bugReport.setText("Bug Report");
        bugReport.setName("bugReport");
        bugReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bugReportActionPerformed(evt);
            }
        });

        helpMenu.add(bugReport);

        jSeparator4.setName("jSeparator4");
        helpMenu.add(jSeparator4);

        aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(115, 0));
        aboutMenuItem.setText("About");
        aboutMenuItem.setName("aboutMenuItem");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        CfdMenuBar.add(helpMenu);

        // The menu bar is set before pack(), so its height is counted in the frame size.
        setJMenuBar(CfdMenuBar);

        // pack() sizes the frame to the preferred sizes of everything added above, so it has to
        // remain the last step. Anything added after it is not counted until the next layout pass.
        pack();
    }


    /**
     * These fields are private to acrShell_2. Components assigned in initComponents but not
     * declared in this class resolve, by Java rules, to inherited fields.
     */
    private JPanel ToolBarPanel;

    private JButton newButton;
    private JButton jButtonCreateSlices;

    private JToolBar FileToolBar;
    private JToolBar RuntimeToolBar;

    private JToolBar auxToolBar;

    private JScrollPane jScrollPane1;

    private JPanel jPanel3;

    private JComboBox commandsCBox;
    private JToggleButton contourToggleButton;
    private JToggleButton gridToggleButton;
    private JToggleButton cursorToggleButton;

    private JMenuBar CfdMenuBar;

    private JMenu fileMenu;
    private JMenuItem exitMenuItem;

    private JMenuItem closeitem;

    /**
     * getMenuItems walks this field. It stays null until initComponents assigns it.
     */
    private JMenu editMenu;
    private JMenuItem boundaryTypesItem;
    private JMenuItem createRegionItem;

    private JMenuItem conditionsItem;
    private JMenuItem airqualityItem;
    private JMenuItem fluidPropItem;

    private JMenuItem deleteRegionItem;
    private JMenuItem chemReacItem;

    private JMenuItem cameraItem;

    private JMenuItem cursorItem;

    private JMenuItem contourItem;
    private JMenuItem computationalSchemes;

    private JMenuItem aerosolDynamics;

    private JMenuItem customSettingsItem;

    private JMenu helpMenu;
    private JMenuItem contentsMenuItem;
    private JMenuItem acrTutorialMenuItem;
    private JMenuItem bugReport;
    private JMenuItem aboutMenuItem;

    private JRadioButtonMenuItem contrastItem;
    private JRadioButtonMenuItem defaultRBItem;
    private javax.swing.ButtonGroup ColorThemeRadioGroup;

    private JMenu exporterMenu;
    private JMenu importersMenu;
    private JMenu jMenuGrid;
    private JMenu jMenuQualityCheck;
    private JMenu jMenu1Regions;
    private JMenu jMenuSolution;
    private JMenuItem converter3Dto2DMenuItem1;
    private JMenuItem fluentMenuItem;
    private JMenuItem ansysMenuItem;
    private JMenuItem jMenuItemAcriToVtk;
    private JMenuItem jMenuItemAcriToTechPlot;
    private JMenuItem jMenuItemWriteRegionAsDataset;
    private JMenuItem jMenuItemWritePairRegionAsSurfaceMesh;
    private JMenuItem jMenuItemWriteRegionAsGeoFile;

    private JMenuItem jMenuItemCutSurface;
    private JMenuItem jMenuItemNewDatasetByDeletingRegion;

    private JMenuItem jMenuItemRunExternal;
    private JMenuItem jMenuItemIdeasToAcri;
    private JMenuItem jMenuItemCheckGridQuality;
    private JMenuItem jMenuItemConvertToTetmesh;
    private JMenuItem jMenuItemHelpFAQ;
    private JMenuItem jMenuItemAdjustRegion;
    private JMenuItem jMenuItemSortBasedUponAspectRatio;
    private JMenuItem jMenuItemMakeDataSetByMergingPeriodicSurfaces;
    private JMenuItem jMenuItemRunMiracle;
    private JMenuItem jMenuItemTransferSolution;
    private JMenuItem jMenuItemStartRunMergeUtilities;
    private JMenuItem jMenuItemCreateMatchedRegion;
    private JMenuItem jMenuItemCalculateArea;
    private JMenuItem jMenuItemCalculateMass;
    private JMenuItem jMenuItemRunFreeFormScript;
    private JMenuItem jMenuItemStopFreeFormScript;
    private JMenuItem jMenuItemLimitValueWriter;
    private JMenu jMenuSpacialOption;
    private JMenu jMenuGasTurbina;
    private JMenu jMenuSolutionMining;
    private JMenuItem jMenuItemSolutionMiningUtilities;
    private JMenuItem jMenuItemSaveFileCompactor;
    private JMenuItem jMenuItemCreateAxialSwirler;
    private JMenuItem jMenuItemCreateRadialSwirler;
    private JMenuItem jMenuItemCreateFlare;
    private JMenuItem jMenuItemCreateSpiralGrid;
    private JMenuItem jMenuItemCavernHeightReader;
    private JMenuItem jMenuItemCavernAxialDistanceReader;
    private JMenuItem jMenuItemCavernAxialDistanceReaderMultiSaveFile;
    private JMenuItem jMenuItemTidalUtils;
    private JMenuItem jMenuItemNozzleTrajectory;
    private JMenuItem jMenuItemRunBshScript;
    private JMenuItem jMenuItemGridFromSoillayerData;
    private JMenuItem jMenuItemFlareStairStepped;
    private JMenuItem jMenuItemCreateEffusionHoles;
    private JMenuItem jMenuItemCellVolumeReader;
    private JMenuItem jMenuItemNewSwirlerGrid;

    private JMenuItem jMenuItemRecordOrPlayback;
    private JMenuItem jMenuItemCopyProject;
    private JSeparator jSeparator1;

    private JMenuItem jInstallLicense;
    private JMenuItem jMenuItemConfigureSolver;

    private JMenu jMenuCustom;
}
