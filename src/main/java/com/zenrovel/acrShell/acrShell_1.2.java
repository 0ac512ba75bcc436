package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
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
 * Main window layout for the shell. Several widgets wired here (saveButton, visibilityToolbar,
 * statusTArea, the View check boxes and others) are not declared in this class, so they are
 * inherited. Code on either side of the inheritance line can therefore reach them. Every control
 * only forwards its events to a handler method, so this class holds layout and wiring and no
 * behaviour.
 */
public class acrShell_1 extends acrShell {
    /**
     * Each field below holds one widget. All of them stay null until initComponents has run, so
     * any handler or helper that touches them before that call fails with a NullPointerException.
     */
    private JMenuBar CfdMenuBar;
    private ButtonGroup ColorThemeRadioGroup;
    private JToolBar FileToolBar;
    private JToolBar RuntimeToolBar;
    private JPanel ToolBarPanel;
    private JMenuItem aboutMenuItem;
    private JMenuItem acrTutorialMenuItem;
    private JMenuItem aerosolMechanics;
    private JMenuItem airqualityItem;
    private JMenuItem ansysMenuItem;
    private JToolBar auxToolBar;
    private JMenuItem boundaryTypesItem;
    private JMenuItem bugReport;
    private JMenuItem cameraItem;
    private JMenuItem chemReacItem;
    private JMenuItem closeitem;
    private JComboBox commandsCBox;
    private JMenuItem conditionsItem;
    private JMenuItem contentsMenuItem;
    private JMenuItem contourItem;
    private JToggleButton contourToggleButton;
    private JRadioButtonMenuItem contrastItem;
    private JMenuItem converter3Dto2DMenuItem;
    private JMenu convertersMenu;
    private JMenuItem createRegionItem;
    private JMenuItem cursorItem;
    private JToggleButton cursorToggleButton;
    private JMenuItem customSettingsItem;
    private JRadioButtonMenuItem defaultRBItem;
    private JMenuItem deleteRegionItem;
    private JMenu editMenu;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JMenuItem fluentMenuItem;
    private JMenuItem fluidPropItem;
    private JToggleButton gridToggleButton;
    private JMenu helpMenu;
    private JButton jButtonCreateSlices;
    private JMenuItem jInstallLicense;
    private JMenu jMenuCustom;
    private JMenuItem jMenuItemConfigureSolver;
    private JMenuItem jMenuItemConvertToTetmesh;
    private JMenuItem jMenuItemCopyProject;
    private JMenuItem jMenuItemHelpFAQ;
    private JMenuItem jMenuItemMakeDataSetByMergingPeriodicSurfaces;
    private JMenuItem jMenuItemNewDatasetByDeletingRegion;
    private JMenuItem jMenuItemRecordOrPlayback;
    private JMenuItem jMenuItemRunBshScript;
    private JMenuItem jMenuItemRunExternal;
    private JMenuItem jMenuItemRunFreeFormScript;
    private JMenuItem jMenuItemRunMiracle;
    private JMenuItem jMenuItemSolutionMiningUtilities;
    private JMenuItem jMenuItemStartRunMergeUtilities;
    private JMenuItem jMenuItemStopFreeFormScript;
    private JMenuItem jMenuItemTidalUtils;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator10;
    private JSeparator jSeparator11;
    private JSeparator jSeparator12;
    private JSeparator jSeparator13;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JSeparator jSeparator7;
    private JSeparator jSeparator8;
    private JSeparator jSeparator9;
    private JToggleButton legendToggleButton;
    private JButton loadArchiveButton;
    private JMenuItem loadCommandsItem;
    private JMenuItem loadGeomSettingsItem;
    private JMenuItem loadNewDataItem;
    private JMenuItem loadRegionItem;
    private JMenuItem loadSolutionItem;
    private JMenu modifyGridMenu;
    private JMenuItem modifyGridRotateItem;
    private JMenuItem modifyGridScaleItem;
    private JMenu modifyGridUnitsMenu;
    private JMenuItem modifyGridUnits_feet_to_in_Item;
    private JMenuItem modifyGridUnits_in_to_feet_Item;
    private JMenuItem modifyGridUnits_inches_2_metres_Item;
    private JMenuItem modifyGridUnits_metres_2_inches_Item;
    private JMenuItem modifyGridUnits_metres_2_mm_Item;
    private JMenuItem modifyGridUnits_mm_2_metres_Item;
    private JButton newButton;
    private JMenuItem newItem;
    private JButton newRegionButton;
    private JMenuItem newRegionItem;
    private JMenuItem nofItem;
    private JButton openButton;
    private JMenuItem openItem;
    private JMenuItem operControlItem;
    private JMenu optionsMenu;
    private JToggleButton outLineToggleButton;
    private JMenuItem outputOptionsItem;
    private JMenuItem printItem;
    private JMenuItem recentProjectsItem;
    private JToggleButton regionToggleButton;
    private JComboBox regionsComboBox;
    private JToggleButton rulerToggleButton;
    private JButton runButton;
    private JMenuItem runItem;
    private JMenu runMenu;
    private JMenuItem runtimeItem;
    private JMenuItem sampleProjectsItem;
    private JButton visButton;

    /**
     * Builds the toolbars, the status panel and the menu bar, and wires each
     * control to its action handler.
     */
    private void initComponents() {

        // Every widget is created before any is configured. Because of this, the configuration
        // steps below can refer to any other widget (adding a button to a toolbar, a toolbar to
        // the panel) without depending on the order in which they appear.
        ColorThemeRadioGroup = new ButtonGroup();
        ToolBarPanel = new JPanel();
        FileToolBar = new JToolBar();
        newButton = new JButton();
        openButton = new JButton();
        visButton = new JButton();
        saveButton = new JButton();
        newRegionButton = new JButton();
        loadArchiveButton = new JButton();
        RuntimeToolBar = new JToolBar();
        runButton = new JButton();
        // Inherited field, assigned here. Any inherited reference used before initComponents is
        // still null.
        visibilityToolbar = new JToolBar();
        gridToggleButton = new JToggleButton();
        outLineToggleButton = new JToggleButton();
        rulerToggleButton = new JToggleButton();
        cursorToggleButton = new JToggleButton();
        regionToggleButton = new JToggleButton();
        // The regions box starts with no entries, so getSelectedItem returns null until items are
        // added to it.
        regionsComboBox = new JComboBox<>();
        contourToggleButton = new JToggleButton();
        vectorToggleButton = new JToggleButton();
        legendToggleButton = new JToggleButton();
        slicesToggleButton = new JToggleButton();
        streamlinesToggleButton = new JToggleButton();
        auxToolBar = new JToolBar();
        jButtonCreateSlices = new JButton();
        statusPanel = new JPanel();
        // The status text area is inherited, so code outside this class can write status messages
        // into it once this method has run.
        jScrollPane1 = new javax.swing.JScrollPane();
        statusTArea = new javax.swing.JTextArea();
        jPanel3 = new JPanel();
        // The command box is filled from _commandsAlpha at the moment it is built, so that array
        // must already be set when initComponents is called. The entries appear in the order of
        // the array, and the tooltip further down promises alphabetical order.
        commandsCBox = new JComboBox<>(_commandsAlpha);

        // Menu bar pieces are created in the same order they are later added, which is also the
        // order they appear on screen.
        CfdMenuBar = new JMenuBar();
        fileMenu = new JMenu();
        newItem = new JMenuItem();

        openItem = new JMenuItem();
        closeitem = new JMenuItem();
        jMenuItemCopyProject = new JMenuItem();
        jSeparator6 = new JSeparator();
        loadCommandsItem = new JMenuItem();
        jSeparator10 = new JSeparator();
        saveItem = new JMenuItem();
        viewProjectFilesMenuItem = new JMenuItem();

        separator1 = new JSeparator();

        printItem = new JMenuItem();
        saveGeomAsImageItem = new JMenuItem();
        separator5 = new JSeparator();
        sampleProjectsItem = new JMenuItem();
        recentProjectsItem = new JMenuItem();
        jSeparator11 = new JSeparator();
        jInstallLicense = new JMenuItem();
        jSeparator15 = new JSeparator();
        exitMenuItem = new JMenuItem();
        editMenu = new JMenu();

        modifyGridMenu = new JMenu();
        modifyGridUnitsMenu = new JMenu();
        modifyGridUnits_mm_2_metres_Item = new JMenuItem();
        modifyGridUnits_metres_2_mm_Item = new JMenuItem();
        modifyGridUnits_in_to_feet_Item = new JMenuItem();
        modifyGridUnits_feet_to_in_Item = new JMenuItem();
        modifyGridUnits_inches_2_metres_Item = new JMenuItem();
        modifyGridUnits_metres_2_inches_Item = new JMenuItem();

        modifyGridScaleItem = new JMenuItem();
        modifyGridRotateItem = new JMenuItem();

        jSeparator13 = new JSeparator();
        createRegionItem = new JMenuItem();
        deleteRegionItem = new JMenuItem();
        separator6 = new JSeparator();
        boundaryTypesItem = new JMenuItem();
        separator7 = new JSeparator();
        conditionsItem = new JMenuItem();
        airqualityItem = new JMenuItem();
        separator8 = new JSeparator();
        fluidPropItem = new JMenuItem();
        nofItem = new JMenuItem();
        tidalCommandsItem = new JMenuItem();
        chemReacItem = new JMenuItem();
        smpItem = new JMenuItem();
        aerosolMechanics = new JMenuItem();
        separator9 = new JSeparator();
        sspItem = new JMenuItem();
        separator10 = new JSeparator();
        outputOptionsItem = new JMenuItem();
        operControlItem = new JMenuItem();
        separator11 = new JSeparator();
        runtimeItem = new JMenuItem();
        runMenu = new JMenu();
        runItem = new JMenuItem();
        jMenuItemRunExternal = new JMenuItem();
        jMenuItemRunFreeFormScript = new JMenuItem();
        jMenuItemStopFreeFormScript = new JMenuItem();
        jMenuItemRunBshScript = new JMenuItem();
        visualizeMenu = new JMenu();
        loadNewDataItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        loadSolutionItem = new JMenuItem();
        loadRegionItem = new JMenuItem();
        jSeparator2 = new JSeparator();
        cameraItem = new JMenuItem();
        scaleItem = new JMenuItem();

        cursorItem = new JMenuItem();

        jSeparator8 = new JSeparator();
        newRegionItem = new JMenuItem();

        selectRegionItem = new JMenuItem();
        jSeparator9 = new JSeparator();

        contourItem = new JMenuItem();

        vectorItem = new JMenuItem();
        streamlinesItem = new JMenuItem();
        sliceItem = new JMenuItem();
        textDialogItem = new JMenuItem();
        viewMenu = new JMenu();
        viewGridCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewRegionsCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewOutlineCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewRulerCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewCursorCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewContoursCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewVectorsCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewLegendCheckBoxMenuItem = new JCheckBoxMenuItem();

        viewSlicesCheckBoxMenuItem = new JCheckBoxMenuItem();

        viewStreamlinesCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewConsoleCheckBoxMenuItem = new JCheckBoxMenuItem();
        jSeparator14 = new JSeparator();
        viewLightsCheckBoxMenuItem = new JCheckBoxMenuItem();

        optionsMenu = new JMenu();
        themesMenu = new JMenu();
        defaultRBItem = new JRadioButtonMenuItem();
        sandStoneRBItem = new JRadioButtonMenuItem();
        contrastItem = new JRadioButtonMenuItem();
        customSettingsItem = new JMenuItem();
        jSeparator3 = new JSeparator();
        loadGeomSettingsItem = new JMenuItem();
        saveGeomSettingsItem = new JMenuItem();

        jSeparator7 = new JSeparator();

        jMenuItemConfigureSolver = new JMenuItem();
        jMenuItemRecordOrPlayback = new JMenuItem();
        utilitiesJMenu = new JMenu();
        convertersMenu = new JMenu();
        fluentMenuItem = new JMenuItem();
        ansysMenuItem = new JMenuItem();
        converter3Dto2DMenuItem = new JMenuItem();

        jMenuItemMakeDataSetByMergingPeriodicSurfaces = new JMenuItem();
        jMenuItemConvertToTetmesh = new JMenuItem();
        jMenuItemNewDatasetByDeletingRegion = new JMenuItem();
        jMenuItemStartRunMergeUtilities = new JMenuItem();
        jMenuItemRunMiracle = new JMenuItem();
        jMenuCustom = new JMenu();
        jMenuItemSolutionMiningUtilities = new JMenuItem();
        jMenuItemTidalUtils = new JMenuItem();
        helpMenu = new JMenu();
        contentsMenuItem = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMenuItemHelpFAQ = new JMenuItem();
        jSeparator12 = new JSeparator();
        acrTutorialMenuItem = new JMenuItem();
        bugReport = new JMenuItem();
        jSeparator4 = new JSeparator();
        aboutMenuItem = new JMenuItem();

        // Window title shown by the platform in the title bar.
        setTitle("CFDStudio");
        // With DO_NOTHING_ON_CLOSE the close button on the title bar neither hides nor disposes
        // the window. The only thing that happens is the windowClosing callback below, so exitForm
        // alone decides whether the program ends. Without that listener the close button would do
        // nothing at all.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // The leading slash makes the resource path absolute on the classpath rather than relative
        // to this class's package.
        setIconImage(java.awt.Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif")));
        // The adapter overrides only the two window events the shell reacts to. All other window
        // events fall through to the adapter's empty methods.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // The title-bar close goes to exitForm, while File > Exit goes to
                // exitMenuItemActionPerformed. A change to shutdown behaviour has to cover both
                // routes.
                exitForm(e);
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
                // Called each time the window loses activation, for example when a dialog or
                // another application takes focus.
                formWindowDeactivated(e);
            }
        });

        // 0 is FlowLayout.LEFT, so the toolbars are laid out left-aligned in a single flow: file,
        // runtime, visibility, then the auxiliary toolbar.
        ToolBarPanel.setLayout(new java.awt.FlowLayout(0));

        FileToolBar.setName("FileToolBar"); // NOI18N

        // getResource returns null when the named image is not on the classpath. ImageIcon rejects
        // a null URL by throwing, which would abort the whole of initComponents before the window
        // is built. Every image file named in this method must therefore be shipped with the
        // program.
        newButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/new.gif"))); // NOI18N
        // The shortcut in brackets is text only. The key that actually works is the accelerator on
        // newItem in the File menu, so the tooltip and the accelerator have to be changed
        // together. The same applies to every toolbar tooltip that names a key.
        newButton.setToolTipText("New project ... [Ctrl-N]");
        // Preferred, maximum and minimum size are all 23 by 23, so neither the toolbar nor its
        // layout can stretch or squeeze the button. Every icon button below repeats the same three
        // settings to keep the row even.
        newButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newButton.setName("newButton"); // NOI18N
        newButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // The anonymous listener only forwards the event. The handler name must resolve to a
        // method on this class or an inherited one.
        newButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                newButtonActionPerformed(e);
            }
        });

        // Buttons appear left to right in the order they are added to the toolbar.
        FileToolBar.add(newButton);

        openButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/Open16.gif"))); // NOI18N
        // The bracketed Ctrl-O matches the accelerator on openItem.
        openButton.setToolTipText("Open existing project... [Ctrl-O]");
        openButton.setPreferredSize(new java.awt.Dimension(23, 23));
        openButton.setMaximumSize(new java.awt.Dimension(23, 23));
        openButton.setName("openButton"); // NOI18N
        openButton.setMinimumSize(new java.awt.Dimension(23, 23));
        openButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                openButtonActionPerformed(e);
            }
        });

        FileToolBar.add(openButton);

        visButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/class.gif"))); // NOI18N
        // The bracketed Ctrl+Shift-L matches the accelerator on loadNewDataItem in the Visualize
        // menu.
        visButton.setToolTipText("Load New Geometry Data ... [Ctrl+Shift-L]");
        visButton.setPreferredSize(new java.awt.Dimension(23, 23));
        visButton.setMaximumSize(new java.awt.Dimension(23, 23));
        visButton.setName("visButton"); // NOI18N
        visButton.setMinimumSize(new java.awt.Dimension(23, 23));
        visButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                visButtonActionPerformed(e);
            }
        });

        FileToolBar.add(visButton);

        saveButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/save.gif"))); // NOI18N
        // The bracketed Ctrl-S matches the accelerator on saveItem.
        saveButton.setToolTipText("Save project ... [Ctrl-S]");
        saveButton.setPreferredSize(new java.awt.Dimension(23, 23));
        saveButton.setMaximumSize(new java.awt.Dimension(23, 23));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Save starts disabled, and nothing in this method enables it. It stays unusable until
        // setEnabled(true) is called on it, and the same holds for saveItem in the File menu,
        // which also starts disabled.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                saveButtonActionPerformed(e);
            }
        });

        FileToolBar.add(saveButton);

        newRegionButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/palette_draw.gif"))); // NOI18N
        // The bracketed Ctrl+Alt-N matches createRegionItem in the Edit menu, not newRegionItem in
        // the Visualize menu, which uses Ctrl+Shift-N.
        newRegionButton.setToolTipText("Create New Region...[Ctrl+Alt-N]");
        newRegionButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newRegionButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newRegionButton.setName("newRegionButton"); // NOI18N
        newRegionButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Starts disabled, like the other project-dependent buttons.
        newRegionButton.setEnabled(false);
        newRegionButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                newRegionButtonActionPerformed(e);
            }
        });

        FileToolBar.add(newRegionButton);

        loadArchiveButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/sourceOptions.gif"))); // NOI18N
        loadArchiveButton.setToolTipText("Load Solution File(s) for the Active Project ...");
        loadArchiveButton.setPreferredSize(new java.awt.Dimension(23, 23));
        loadArchiveButton.setMaximumSize(new java.awt.Dimension(23, 23));
        loadArchiveButton.setName("loadArchiveButtonloadArchiveButtonloadArchiveButtonloadArchiveButtonloadArchiveButton"); // NOI18N
        loadArchiveButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Starts disabled. No menu item here shares its handler, so
        // loadArchiveButtonActionPerformed can only be reached through this button.
        loadArchiveButton.setEnabled(false);
        loadArchiveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadArchiveButtonActionPerformed(e);
            }
        });

        FileToolBar.add(loadArchiveButton);

        ToolBarPanel.add(FileToolBar);

        RuntimeToolBar.setName("RuntimeToolBar"); // NOI18N

        runButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/execute.gif"))); // NOI18N
        // The bracketed F5 is the accelerator of runItem. Both the button and the menu item start
        // disabled, and they call separate handlers.
        runButton.setToolTipText("Run Project ... [F5]");
        runButton.setPreferredSize(new java.awt.Dimension(23, 23));
        runButton.setMaximumSize(new java.awt.Dimension(23, 23));
        runButton.setName("runButton"); // NOI18N
        runButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Run stays disabled until enabled from outside this method. runItem must be enabled
        // alongside it, or the toolbar and the Run menu disagree.
        runButton.setEnabled(false);
        runButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runButtonActionPerformed(e);
            }
        });

        RuntimeToolBar.add(runButton);

        // The runtime toolbar holds only the Run button. It is still a separate toolbar so it
        // keeps its own place in the flow of the panel.
        ToolBarPanel.add(RuntimeToolBar);

        // The tooltip on the toolbar itself shows when hovering over the gaps between its buttons.
        visibilityToolbar.setToolTipText("Visibility Options");
        visibilityToolbar.setName("visibilityToolbar"); // NOI18N

        gridToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/grid_1.gif"))); // NOI18N
        gridToggleButton.setToolTipText("Toggle Grid Visibility ");
        // Grid, outline, ruler, cursor and region toggles start selected, matching the five
        // View-menu check boxes that also start selected. Contours, vectors, legend, slices and
        // streamlines start unselected in both places. Changing one default without the other
        // leaves the toolbar and the View menu showing different states.
        gridToggleButton.setSelected(true);
        gridToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        // The selected icon replaces the normal one while the toggle is on, so every toggle needs
        // two image files, and both must be present for the icon-loading rule above.
        gridToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/gridselected.gif"))); // NOI18N
        gridToggleButton.setName("gridToggleButton"); // NOI18N
        gridToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // All visibility toggles start disabled. A toggle keeps its selected state while disabled,
        // so enabling it later brings it back in the state set here.
        gridToggleButton.setEnabled(false);
        gridToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                gridToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(gridToggleButton);

        outLineToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/outline.gif"))); // NOI18N
        outLineToggleButton.setToolTipText("Toggle Outline Visibility");
        outLineToggleButton.setSelected(true);
        outLineToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/outlineselected.gif"))); // NOI18N
        outLineToggleButton.setName("outLineToggleButton"); // NOI18N
        outLineToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        outLineToggleButton.setEnabled(false);
        outLineToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                outLineToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(outLineToggleButton);

        rulerToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/ruler.gif"))); // NOI18N
        rulerToggleButton.setToolTipText("Toggle Ruler Visibility");
        rulerToggleButton.setSelected(true);
        rulerToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/rulerselected.gif"))); // NOI18N
        rulerToggleButton.setName("rulerToggleButton"); // NOI18N
        rulerToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        rulerToggleButton.setEnabled(false);
        rulerToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                rulerToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(rulerToggleButton);

        cursorToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/cursor.gif"))); // NOI18N
        cursorToggleButton.setToolTipText("Toggle Cursor Visibility");
        cursorToggleButton.setSelected(true);
        cursorToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/cursorselected.gif"))); // NOI18N
        cursorToggleButton.setName("cursorToggleButton"); // NOI18N
        cursorToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        cursorToggleButton.setEnabled(false);
        cursorToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                cursorToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(cursorToggleButton);

        regionToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/region.gif"))); // NOI18N
        regionToggleButton.setToolTipText("Toggle Regions Visibility");
        regionToggleButton.setSelected(true);
        regionToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/regionselected.gif"))); // NOI18N
        regionToggleButton.setName("regionToggleButton"); // NOI18N
        regionToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        regionToggleButton.setEnabled(false);
        regionToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                regionToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(regionToggleButton);

        // Starts disabled and empty. Entries and enabling both have to come from outside this
        // method.
        regionsComboBox.setToolTipText("Select Region ...");
        regionsComboBox.setName("regionsComboBox"); // NOI18N
        regionsComboBox.setEnabled(false);
        // JComboBox fires action events both on a user pick and when the selection is changed in
        // code. regionsComboBoxActionPerformed therefore also runs when the region list is
        // rebuilt.
        regionsComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                regionsComboBoxActionPerformed(e);
            }
        });

        visibilityToolbar.add(regionsComboBox);

        contourToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/contour.gif"))); // NOI18N
        // No setSelected call here, so the contour toggle starts off. This matches
        // viewContoursCheckBoxMenuItem, which also starts unchecked.
        contourToggleButton.setToolTipText("Toggle Contours Visibility");
        contourToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/contourselected.gif"))); // NOI18N
        contourToggleButton.setName("contourToggleButton"); // NOI18N
        contourToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        contourToggleButton.setEnabled(false);
        contourToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                contourToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(contourToggleButton);

        vectorToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/vector.gif"))); // NOI18N
        vectorToggleButton.setToolTipText("Toggle Vectors Visibility");
        vectorToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/vectorSelected.gif"))); // NOI18N
        vectorToggleButton.setName("vectorToggleButton"); // NOI18N
        vectorToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        vectorToggleButton.setEnabled(false);
        vectorToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                vectorToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(vectorToggleButton);

        legendToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/legend.gif"))); // NOI18N
        legendToggleButton.setToolTipText("Toggle Legend Visibility");
        legendToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/legendselected.gif"))); // NOI18N
        legendToggleButton.setName("legendToggleButton"); // NOI18N
        legendToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        legendToggleButton.setEnabled(false);
        legendToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                legendToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(legendToggleButton);

        // The slice icons are JPEG files while the other toolbar icons are GIF. Resources are
        // looked up by exact name, so the .jpg extension must stay.
        slicesToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/slices_off.jpg")));
        slicesToggleButton.setToolTipText("Toggle Slices Visibility");
        // 0 is Font.PLAIN, so this is the plain Dialog font at 11 points. It has no visible effect
        // on an icon-only button unless text is set on it.
        slicesToggleButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        slicesToggleButton.setPreferredSize(new Dimension(23, 23));
        slicesToggleButton.setMaximumSize(new Dimension(23, 23));
        slicesToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/slices_on.jpg")));
        slicesToggleButton.setName("slicesToggleButton"); // NOI18N
        slicesToggleButton.setMinimumSize(new Dimension(23, 23));
        slicesToggleButton.setEnabled(false);
        slicesToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                slicesToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(slicesToggleButton);

        streamlinesToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/streamlines.gif")));
        streamlinesToggleButton.setToolTipText("Toggle Streamlines Visibility");
        // Same plain 11-point Dialog font as the slices toggle.
        streamlinesToggleButton.setFont(new java.awt.Font("Dialog", 0, 11));
        streamlinesToggleButton.setPreferredSize(new Dimension(23, 23));
        streamlinesToggleButton.setMaximumSize(new Dimension(23, 23));
        streamlinesToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/streamlinesSelected.gif")));
        streamlinesToggleButton.setName("streamlinesToggleButton"); // NOI18N
        streamlinesToggleButton.setMinimumSize(new Dimension(23, 23));
        streamlinesToggleButton.setEnabled(false);
        streamlinesToggleButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                streamlinesToggleButtonActionPerformed(e);
            }
        });

        visibilityToolbar.add(streamlinesToggleButton);

        // The visibility toolbar is added to the panel only after it holds all its controls. It
        // sits third in the flow, after the file and runtime toolbars.
        ToolBarPanel.add(visibilityToolbar);


        auxToolBar.setName("auxToolBar"); // NOI18N

        // The only text button in the toolbars. It has no fixed size, so its width follows the
        // text.
        jButtonCreateSlices.setText("Create Slices");
        jButtonCreateSlices.setName("jButtonCreateSlices");
        // Starts disabled, like sliceItem in the Visualize menu, which shares its label but calls
        // a different handler.
        jButtonCreateSlices.setEnabled(false);
        jButtonCreateSlices.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonCreateSlicesActionPerformed(e);
            }
        });

        auxToolBar.add(jButtonCreateSlices);

        ToolBarPanel.add(auxToolBar);

        // NORTH keeps the toolbar row at its preferred height above the status area.
        getContentPane().add(ToolBarPanel, BorderLayout.NORTH);

        // The scrolling status text goes in CENTER and the command box goes in WEST, so the text
        // takes all width the command box leaves.
        statusPanel.setLayout(new java.awt.BorderLayout());

        // A preferred height of 39 with a minimum height of 39 keeps the status strip short. As
        // the CENTER component of the content pane, it still takes whatever space is left below
        // the toolbar row.
        statusPanel.setPreferredSize(new java.awt.Dimension(173, 39));
        statusPanel.setMinimumSize(new java.awt.Dimension(158, 39));

        // The preferred size of the scroll pane, not of the text area, controls how much room the
        // status text asks for. Long messages scroll inside it.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(33, 36));
        jScrollPane1.setAutoscrolls(true);
        // Word wrap only takes effect when line wrap is on. Together they break long messages at
        // word boundaries instead of making the area wider.
        statusTArea.setWrapStyleWord(true);
        statusTArea.setLineWrap(true);
        // Two rows set the preferred height of the text area inside its viewport. Further lines
        // are reached by scrolling.
        statusTArea.setRows(2);
        // Blue text in Courier at 11 points, where 0 is Font.PLAIN.
        statusTArea.setForeground(java.awt.Color.blue);
        statusTArea.setFont(new java.awt.Font("Courier", 0, 11));
        // The initial status text is looked up through __RB by key rather than written as a
        // literal, so the key must exist there.
        statusTArea.setText(__RB.getString(">Ready"));
        statusTArea.setName("statusTArea"); // NOI18N

        jScrollPane1.setViewportView(statusTArea);

        statusPanel.add(jScrollPane1, BorderLayout.CENTER);

        // Up to 25 entries show in the drop-down list before it needs a scroll bar.
        commandsCBox.setMaximumRowCount(25);
        commandsCBox.setToolTipText("Pull down to Reach All Commands in Alphabetical Order");
        commandsCBox.setName("commandsCBox"); // NOI18N
        // The command box starts disabled, like the other project-dependent controls, and this
        // method never enables it.
        commandsCBox.setEnabled(false);
        // Picking an entry fires commandsCBoxActionPerformed. So does changing the selection from
        // code.
        commandsCBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                commandsCBoxActionPerformed(e);
            }
        });

        // jPanel3 keeps JPanel's default FlowLayout. Even though the WEST slot stretches the panel
        // vertically, the combo keeps its preferred size.
        jPanel3.add(commandsCBox);

        statusPanel.add(jPanel3, BorderLayout.WEST);

        // The whole status panel becomes the CENTER of the content pane, under the toolbar row.
        getContentPane().add(statusPanel, BorderLayout.CENTER);

        CfdMenuBar.setName("CfdMenuBar"); // NOI18N

        // With a mnemonic the menu opens on the platform's menu key plus F. Mnemonics on items
        // only work while their menu is open.
        fileMenu.setMnemonic('F');
        fileMenu.setText(__RB.getString("File"));
        fileMenu.setName("fileMenu"); // NOI18N

        // Accelerators fire even while the menu is closed, which mnemonics do not. Here Ctrl-N
        // opens a new project, matching the newButton tooltip.
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
        newItem.setMnemonic('N');
        newItem.setText("New Project");
        // Only some items take their tooltip text from __RB. The rest, including this item's
        // label, use literal text.
        newItem.setToolTipText(__RB.getString("Open_a_New_Project"));
        newItem.setName("newItem"); // NOI18N
        newItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                newItemActionPerformed(e);
            }
        });

        fileMenu.add(newItem);

        openItem.setMnemonic('O');
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        openItem.setText("Open Project");
        openItem.setName("openItem"); // NOI18N
        openItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                openItemActionPerformed(e);
            }
        });

        fileMenu.add(openItem);

        closeitem.setMnemonic('C');
        // Alt-C closes the project. Ctrl-C saves the geometry as an image and Ctrl+Alt-C opens
        // Operational Control, so the set of modifiers alone tells the three apart.
        closeitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK));
        closeitem.setText("Close Project");
        closeitem.setName("closeitem"); // NOI18N
        // Close starts disabled, like Save, View Project Files, Print and Save As Image. Together
        // these form the File items that are unusable at startup.
        closeitem.setEnabled(false);
        closeitem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                closeitemActionPerformed(e);
            }
        });

        fileMenu.add(closeitem);

        // Copy Project has no mnemonic, accelerator or component name, and it is enabled from the
        // start.
        jMenuItemCopyProject.setToolTipText("Copy an existing project to a new name and folder.");
        jMenuItemCopyProject.setText("Copy Project");
        jMenuItemCopyProject.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemCopyProjectActionPerformed(e);
            }
        });

        fileMenu.add(jMenuItemCopyProject);

        jSeparator6.setName("jSeparator6");
        fileMenu.add(jSeparator6);

        loadCommandsItem.setMnemonic('L');
        // Alt-L loads a commands file. Ctrl-L installs a license and Ctrl+Shift-L loads geometry
        // data, so these three also differ only by modifiers.
        loadCommandsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK));
        loadCommandsItem.setText("Load Commands File");
        loadCommandsItem.setName("loadCommandsItem"); // NOI18N
        loadCommandsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadCommandsItemActionPerformed(e);
            }
        });

        fileMenu.add(loadCommandsItem);

        jSeparator10.setName("jSeparator10");
        fileMenu.add(jSeparator10);

        saveItem.setToolTipText("Save Project");
        saveItem.setMnemonic('S');
        // Ctrl-S saves the project. Ctrl+Shift-S loads a solution file and Ctrl+Alt-S opens Source
        // & Sink Specifications.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        saveItem.setText("Save Project");
        saveItem.setName("saveItem"); // NOI18N
        saveItem.setEnabled(false);
        saveItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                saveItemActionPerformed(e);
            }
        });

        fileMenu.add(saveItem);

        viewProjectFilesMenuItem.setToolTipText("View Project Files");
        viewProjectFilesMenuItem.setMnemonic('V');
        // Ctrl-V views the project files. Ctrl+Shift-V opens Vector Options.
        viewProjectFilesMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
        viewProjectFilesMenuItem.setText("View Project Files");
        viewProjectFilesMenuItem.setName("viewProjectFilesMenuItem"); // NOI18N
        viewProjectFilesMenuItem.setEnabled(false);
        viewProjectFilesMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewProjectFilesMenuItemActionPerformed(e);
            }
        });

        fileMenu.add(viewProjectFilesMenuItem);

        // Separators split the File menu into groups, and their add order sets where each group
        // break falls.
        separator1.setName("separator1");
        fileMenu.add(separator1);

        printItem.setToolTipText("Print");
        printItem.setMnemonic('P');
        // Ctrl-P prints. Ctrl+Alt-P opens Solid Matrix Properties.
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
        printItem.setText("Print Image");
        printItem.setName("printItem"); // NOI18N
        printItem.setEnabled(false);
        printItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                printItemActionPerformed(e);
            }
        });

        fileMenu.add(printItem);

        saveGeomAsImageItem.setToolTipText("save Geometry Panel As Image");
        saveGeomAsImageItem.setMnemonic('I');
        // Save As Image uses Ctrl-C as its accelerator but 'I' as its mnemonic, so the letter
        // typed in the open menu differs from the shortcut letter.
        saveGeomAsImageItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
        saveGeomAsImageItem.setText("Save As Image");
        saveGeomAsImageItem.setName("saveGeomAsImageItem"); // NOI18N
        saveGeomAsImageItem.setEnabled(false);
        saveGeomAsImageItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                saveGeomAsImageItemActionPerformed(e);
            }
        });

        fileMenu.add(saveGeomAsImageItem);

        separator5.setName("separator5");
        fileMenu.add(separator5);

        sampleProjectsItem.setMnemonic('M');
        // Alt-M opens the sample projects. Ctrl+Alt-M and Ctrl+Shift-M belong to Chemical
        // Reactions and Camera Properties.
        sampleProjectsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK));
        sampleProjectsItem.setText("Sample Projects");
        sampleProjectsItem.setName("sampleProjectsItem"); // NOI18N
        sampleProjectsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                sampleProjectsItemActionPerformed(e);
            }
        });

        fileMenu.add(sampleProjectsItem);

        recentProjectsItem.setMnemonic('R');
        // Alt-R opens the recent projects. Ctrl+Alt-R opens Runtime Control and Ctrl+Shift-R opens
        // Select Region.
        recentProjectsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.ALT_MASK));
        recentProjectsItem.setText("Recent Projects");
        recentProjectsItem.setName("recentProjectsItem"); // NOI18N
        recentProjectsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                recentProjectsItemActionPerformed(e);
            }
        });

        fileMenu.add(recentProjectsItem);

        jSeparator11.setName("jSeparator11");
        fileMenu.add(jSeparator11);

        // Ctrl-L installs a license. The item has no mnemonic and no component name.
        jInstallLicense.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        jInstallLicense.setText("Install License");
        jInstallLicense.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jInstallLicenseActionPerformed(e);
            }
        });

        fileMenu.add(jInstallLicense);

        fileMenu.add(jSeparator15);

        // Ctrl-X exits through exitMenuItemActionPerformed, not through exitForm, which only
        // handles the title-bar close.
        exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
        exitMenuItem.setMnemonic('X');
        exitMenuItem.setText("Exit");
        exitMenuItem.setToolTipText(__RB.getString("Exit"));
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                exitMenuItemActionPerformed(e);
            }
        });

        fileMenu.add(exitMenuItem);

        // Menus appear on the bar in the order they are added: File, Edit, Run, Visualize, View,
        // Options, Utilities, Custom, Help.
        CfdMenuBar.add(fileMenu);

        editMenu.setMnemonic('E');
        editMenu.setText(__RB.getString("Edit"));
        editMenu.setToolTipText("Edit");
        editMenu.setName("editMenu"); // NOI18N

        modifyGridMenu.setText("Modify Grid");
        modifyGridMenu.setName("modifyGridMenu"); // NOI18N
        // Modify Grid starts disabled. Disabling the parent menu blocks every item nested under
        // it, so the unit, scale and rotate items need no setEnabled call of their own.
        modifyGridMenu.setEnabled(false);

        modifyGridUnitsMenu.setText("Modify Units");
        modifyGridUnitsMenu.setName("modifyGridUnitsMenu"); // NOI18N

        // The six unit items form three pairs: mm and metres, inches and feet, inches and metres.
        // Each pair offers a conversion and its inverse, and each item calls its own handler.
        modifyGridUnits_mm_2_metres_Item.setToolTipText("millimetres to metres");
        modifyGridUnits_mm_2_metres_Item.setText("mm to Metres");
        modifyGridUnits_mm_2_metres_Item.setName("modifyGridUnits_mm_2_metres_Item"); // NOI18N
        modifyGridUnits_mm_2_metres_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_mm_2_metres_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_mm_2_metres_Item);

        modifyGridUnits_metres_2_mm_Item.setToolTipText("metres to millimetres");
        modifyGridUnits_metres_2_mm_Item.setText("Metres to mm");
        modifyGridUnits_metres_2_mm_Item.setName("modifyGridUnits_metres_2_mm_Item"); // NOI18N
        modifyGridUnits_metres_2_mm_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_metres_2_mm_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_metres_2_mm_Item);

        modifyGridUnits_in_to_feet_Item.setToolTipText("inches to feet");
        modifyGridUnits_in_to_feet_Item.setText("inches to Feet");
        modifyGridUnits_in_to_feet_Item.setName("modifyGridUnits_in_to_feet_Item"); // NOI18N
        modifyGridUnits_in_to_feet_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_in_to_feet_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_in_to_feet_Item);

        modifyGridUnits_feet_to_in_Item.setToolTipText("Feet to inches");
        modifyGridUnits_feet_to_in_Item.setText("Feet to inches");
        modifyGridUnits_feet_to_in_Item.setName("modifyGridUnits_feet_to_in_Item"); // NOI18N
        modifyGridUnits_feet_to_in_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_feet_to_in_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_feet_to_in_Item);

        modifyGridUnits_inches_2_metres_Item.setToolTipText("inches to Metres");
        modifyGridUnits_inches_2_metres_Item.setText("inches to Metres");
        modifyGridUnits_inches_2_metres_Item.setName("modifyGridUnits_inches_2_metres_Item"); // NOI18N
        modifyGridUnits_inches_2_metres_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_inches_2_metres_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_inches_2_metres_Item);

        modifyGridUnits_metres_2_inches_Item.setToolTipText("Metres to inches");
        modifyGridUnits_metres_2_inches_Item.setText("Metres to inches");
        modifyGridUnits_metres_2_inches_Item.setName("modifyGridUnits_metres_2_inches_Item"); // NOI18N
        modifyGridUnits_metres_2_inches_Item.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridUnits_metres_2_inches_ItemActionPerformed(e);
            }
        });

        modifyGridUnitsMenu.add(modifyGridUnits_metres_2_inches_Item);

        // The units menu is nested inside Modify Grid, so it is reached through Edit, then Modify
        // Grid, then Modify Units.
        modifyGridMenu.add(modifyGridUnitsMenu);

        modifyGridScaleItem.setText("Scale/Translate Grid");
        modifyGridScaleItem.setName("modifyGridScaleItem"); // NOI18N
        modifyGridScaleItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridScaleItemActionPerformed(e);
            }
        });

        modifyGridMenu.add(modifyGridScaleItem);

        modifyGridRotateItem.setText("Rotate Grid");
        modifyGridRotateItem.setName("modifyGridRotateItem"); // NOI18N
        modifyGridRotateItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                modifyGridRotateItemActionPerformed(e);
            }
        });

        modifyGridMenu.add(modifyGridRotateItem);

        editMenu.add(modifyGridMenu);

        jSeparator13.setName("jSeparator13");
        editMenu.add(jSeparator13);

        // The modifier masks are separate bits, so adding them equals OR-ing them. For example,
        // CTRL_MASK 2 plus ALT_MASK 8 gives 10. A mask added to itself would carry into another
        // bit, so each flag may appear at most once in such a sum.
        createRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        createRegionItem.setMnemonic('N');
        // This item and newRegionItem in the Visualize menu share the label "Create New Region"
        // but have different accelerators and different handlers.
        createRegionItem.setText("Create New Region");
        createRegionItem.setName("createRegionItem"); // NOI18N
        createRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                createRegionItemActionPerformed(e);
            }
        });

        editMenu.add(createRegionItem);

        // Starts disabled, and no listener is attached in this method.
        deleteRegionItem.setMnemonic('D');
        deleteRegionItem.setText("Delete Selected Region ");
        deleteRegionItem.setName("deleteRegionItem"); // NOI18N
        deleteRegionItem.setEnabled(false);

        editMenu.add(deleteRegionItem);

        separator6.setName("separator6");
        editMenu.add(separator6);

        boundaryTypesItem.setMnemonic('B');
        boundaryTypesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        boundaryTypesItem.setText("Predefined Boundary Types");
        boundaryTypesItem.setName("boundaryTypesItem"); // NOI18N
        boundaryTypesItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                boundaryTypesItemActionPerformed(e);
            }
        });

        editMenu.add(boundaryTypesItem);

        separator7.setName("separator7");
        editMenu.add(separator7);

        conditionsItem.setMnemonic('I');
        conditionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        conditionsItem.setText("Initial & Boundary Conditions");
        conditionsItem.setName("conditionsItem"); // NOI18N
        conditionsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                conditionsItemActionPerformed(e);
            }
        });

        editMenu.add(conditionsItem);

        // Air quality boundary conditions have no mnemonic, accelerator or component name. They
        // are reached only by pointer or by the arrow keys.
        airqualityItem.setText("Boundary Conditions for Air Quality");
        airqualityItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                airqualityItemActionPerformed(e);
            }
        });

        editMenu.add(airqualityItem);

        separator8.setName("separator8");
        editMenu.add(separator8);

        fluidPropItem.setMnemonic('F');
        fluidPropItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        fluidPropItem.setText("Fluid Properties & Constants");
        fluidPropItem.setName("fluidPropItem"); // NOI18N
        fluidPropItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                fluidPropItemActionPerformed(e);
            }
        });

        editMenu.add(fluidPropItem);

        // Nature of Flow uses Ctrl+Alt-A, and its mnemonic 'A' matches that letter.
        nofItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        nofItem.setMnemonic('A');
        nofItem.setText("Nature of Flow");
        nofItem.setName("nofItem"); // NOI18N
        nofItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                nofItemActionPerformed(e);
            }
        });

        editMenu.add(nofItem);

        // Ctrl+Alt-T opens the tidal commands dialog. Tidal Utilities in the Custom menu is a
        // separate item with its own handler.
        tidalCommandsItem.setMnemonic('T');
        tidalCommandsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        tidalCommandsItem.setText("Tidal Commands");
        tidalCommandsItem.setName("tidalCommandsItem"); // NOI18N
        tidalCommandsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                tidalCommandsItemActionPerformed(e);
            }
        });

        editMenu.add(tidalCommandsItem);

        chemReacItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        chemReacItem.setMnemonic('M');
        chemReacItem.setText("Chemical Reactions");
        chemReacItem.setName("chemReacItem"); // NOI18N
        chemReacItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                chemReacItemActionPerformed(e);
            }
        });

        editMenu.add(chemReacItem);

        smpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        smpItem.setMnemonic('P');
        smpItem.setText("Solid Matrix Properties");
        smpItem.setName("smpItem"); // NOI18N
        smpItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                smpItemActionPerformed(e);
            }
        });

        editMenu.add(smpItem);

        // No mnemonic, accelerator or component name on this item.
        aerosolMechanics.setText("Aerosol Mechanics");
        aerosolMechanics.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                aerosolMechanicsActionPerformed(e);
            }
        });

        editMenu.add(aerosolMechanics);

        separator9.setName("separator9");
        editMenu.add(separator9);

        sspItem.setMnemonic('S');
        sspItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        sspItem.setText("Source & Sink Specifications");
        sspItem.setName("sspItem"); // NOI18N
        sspItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                sspItemActionPerformed(e);
            }
        });

        editMenu.add(sspItem);

        separator10.setName("separator10");
        editMenu.add(separator10);

        outputOptionsItem.setMnemonic('O');
        outputOptionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        outputOptionsItem.setText("Output Options");
        outputOptionsItem.setName("outputOptionsItem"); // NOI18N
        outputOptionsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                outputOptionsItemActionPerformed(e);
            }
        });

        editMenu.add(outputOptionsItem);

        operControlItem.setMnemonic('C');
        // Ctrl+Alt-C. Alt-C alone closes the project and Ctrl-C saves the image.
        operControlItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        operControlItem.setText("Operational Control");
        operControlItem.setName("operControlItem"); // NOI18N
        operControlItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                operControlItemActionPerformed(e);
            }
        });

        editMenu.add(operControlItem);

        separator11.setName("separator11");
        editMenu.add(separator11);

        // The mnemonic 'R' is also used by the Run menu, but the Run menu's mnemonic works on the
        // menu bar while this one only works inside the open Edit menu.
        runtimeItem.setMnemonic('R');
        runtimeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        runtimeItem.setText("Runtime Control");
        runtimeItem.setName("runtimeItem"); // NOI18N
        runtimeItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runtimeItemActionPerformed(e);
            }
        });

        editMenu.add(runtimeItem);

        CfdMenuBar.add(editMenu);

        runMenu.setMnemonic('R');
        runMenu.setText(__RB.getString("Run"));
        runMenu.setName("runMenu"); // NOI18N

        runItem.setToolTipText("Run Solver on your Project Commands File");
        runItem.setMnemonic('R');
        // A modifier value of 0 means bare F5 with no modifier keys held.
        runItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        runItem.setText("Run Project");
        runItem.setName("runItem"); // NOI18N
        // Starts disabled, matching runButton. Both must be enabled for a run to be reachable from
        // the menu and from the toolbar.
        runItem.setEnabled(false);
        runItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runItemActionPerformed(e);
            }
        });

        runMenu.add(runItem);

        jMenuItemRunExternal.setToolTipText("Run Solver on your Project Commands File in an External Console");
        jMenuItemRunExternal.setText("Run External");
        // The component name "runItemExternal" does not follow the field name, so any lookup by
        // name must use this exact string.
        jMenuItemRunExternal.setName("runItemExternal"); // NOI18N
        jMenuItemRunExternal.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunExternalActionPerformed(e);
            }
        });

        runMenu.add(jMenuItemRunExternal);

        // Both the run and stop script items are enabled from the start, so Stop can be chosen
        // when no script is running.
        jMenuItemRunFreeFormScript.setText("Run FreeForm Script");
        jMenuItemRunFreeFormScript.setName("jMenuItemRunFreeFormScript"); // NOI18N
        jMenuItemRunFreeFormScript.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunFreeFormScriptActionPerformed(e);
            }
        });

        runMenu.add(jMenuItemRunFreeFormScript);

        jMenuItemStopFreeFormScript.setText("Stop FreeForm Script");
        jMenuItemStopFreeFormScript.setName("jMenuItemStopFreeFormScript"); // NOI18N
        jMenuItemStopFreeFormScript.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemStopFreeFormScriptActionPerformed(e);
            }
        });

        runMenu.add(jMenuItemStopFreeFormScript);

        jMenuItemRunBshScript.setToolTipText("Run BeanShell Script");
        jMenuItemRunBshScript.setText("Run Bsh Script");
        jMenuItemRunBshScript.setName("jMenuItemRunBshScript"); // NOI18N
        jMenuItemRunBshScript.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunBshScriptActionPerformed(e);
            }
        });

        runMenu.add(jMenuItemRunBshScript);

        CfdMenuBar.add(runMenu);

        visualizeMenu.setMnemonic('V');
        visualizeMenu.setText(__RB.getString("Visualize"));
        visualizeMenu.setName("visualizeMenu"); // NOI18N

        loadNewDataItem.setMnemonic('L');
        // KeyEvent inherits its masks from InputEvent, so InputEvent.CTRL_MASK is the same value
        // as KeyEvent.CTRL_MASK. CTRL_MASK 2 plus SHIFT_MASK 1 gives 3.
        loadNewDataItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        loadNewDataItem.setText("Load New Geometry Data");
        loadNewDataItem.setName("loadNewDataItem"); // NOI18N
        loadNewDataItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadNewDataItemActionPerformed(e);
            }
        });

        visualizeMenu.add(loadNewDataItem);

        jSeparator1.setName("jSeparator1");
        visualizeMenu.add(jSeparator1);

        loadSolutionItem.setMnemonic('S');
        // Ctrl+Shift-S loads a solution file. Ctrl-S alone saves the project.
        loadSolutionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        loadSolutionItem.setText("Load Matching Solution File ...");
        loadSolutionItem.setName("loadSolutionItem"); // NOI18N
        loadSolutionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadSolutionItemActionPerformed(e);
            }
        });

        visualizeMenu.add(loadSolutionItem);

        // Ctrl+Shift-E loads a region file. This item has no mnemonic.
        loadRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        loadRegionItem.setText("Load Matching Region File");
        loadRegionItem.setName("loadRegionItem"); // NOI18N
        loadRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadRegionItemActionPerformed(e);
            }
        });

        visualizeMenu.add(loadRegionItem);

        jSeparator2.setName("jSeparator2");
        visualizeMenu.add(jSeparator2);

        cameraItem.setMnemonic('M');
        cameraItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        cameraItem.setText("Camera Properties");
        cameraItem.setName("cameraItem"); // NOI18N
        cameraItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                cameraItemActionPerformed(e);
            }
        });

        visualizeMenu.add(cameraItem);

        // The label reads "Aspect Ratio" while the field and the handler are named scale. The
        // mnemonic 'A' follows the label.
        scaleItem.setMnemonic('A');
        scaleItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        scaleItem.setText("Aspect Ratio");
        scaleItem.setName("scaleItem"); // NOI18N
        scaleItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                scaleItemActionPerformed(e);
            }
        });

        visualizeMenu.add(scaleItem);

        cursorItem.setMnemonic('U');
        cursorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        cursorItem.setText("Cursor Options");
        cursorItem.setName("cursorItem"); // NOI18N
        cursorItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                cursorItemActionPerformed(e);
            }
        });

        visualizeMenu.add(cursorItem);

        jSeparator8.setName("jSeparator8");
        visualizeMenu.add(jSeparator8);

        // Ctrl+Shift-N here. createRegionItem in the Edit menu uses Ctrl+Alt-N and calls a
        // different handler.
        newRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        newRegionItem.setText("Create New Region");
        newRegionItem.setName("newRegionItem"); // NOI18N
        newRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                newRegionItemActionPerformed(e);
            }
        });

        visualizeMenu.add(newRegionItem);

        selectRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        selectRegionItem.setText("Select Region");
        selectRegionItem.setName("selectRegionItem"); // NOI18N
        selectRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                selectRegionItemActionPerformed(e);
            }
        });

        visualizeMenu.add(selectRegionItem);

        jSeparator9.setName("jSeparator9");
        visualizeMenu.add(jSeparator9);

        // Contour, vector, streamline and slice options all start disabled, in step with their
        // toolbar toggles and View-menu check boxes.
        contourItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        contourItem.setText("Contour Options");
        contourItem.setName("contourItem"); // NOI18N
        contourItem.setEnabled(false);
        contourItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                contourItemActionPerformed(e);
            }
        });

        visualizeMenu.add(contourItem);

        vectorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        vectorItem.setText("Vector Options");
        vectorItem.setName("vectorItem"); // NOI18N
        vectorItem.setEnabled(false);
        vectorItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                vectorItemActionPerformed(e);
            }
        });

        visualizeMenu.add(vectorItem);

        // Ctrl+Shift-T, with T taken from streamlines because S is already used for loading a
        // solution.
        streamlinesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        streamlinesItem.setText("Streamlines Options");
        streamlinesItem.setName("streamlinesItem"); // NOI18N
        streamlinesItem.setEnabled(false);
        streamlinesItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                streamlinesItemActionPerformed(e);
            }
        });

        visualizeMenu.add(streamlinesItem);

        sliceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        sliceItem.setText("Create Slices");
        sliceItem.setName("sliceItem"); // NOI18N
        sliceItem.setEnabled(false);
        sliceItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                sliceItemActionPerformed(e);
            }
        });

        visualizeMenu.add(sliceItem);

        // Text Dialog has no accelerator or mnemonic and is enabled from the start.
        textDialogItem.setText("Text Dialog");
        textDialogItem.setName("textDialogItem");
        textDialogItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                textDialogItemActionPerformed(e);
            }
        });

        visualizeMenu.add(textDialogItem);

        CfdMenuBar.add(visualizeMenu);

        viewMenu.setMnemonic('V');
        viewMenu.setText(__RB.getString("View"));
        viewMenu.setName("viewMenu"); // NOI18N

        // A check box menu item flips its own selected state before its listener runs. The handler
        // therefore sees the new state, and the matching toolbar toggle has to be updated to stay
        // in step.
        viewGridCheckBoxMenuItem.setSelected(true);
        viewGridCheckBoxMenuItem.setText("View Grid");
        viewGridCheckBoxMenuItem.setName("viewGridCheckBoxMenuItem"); // NOI18N
        viewGridCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewGridCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewGridCheckBoxMenuItem);

        viewRegionsCheckBoxMenuItem.setSelected(true);
        viewRegionsCheckBoxMenuItem.setText("View Regions");
        viewRegionsCheckBoxMenuItem.setName("viewRegionsCheckBoxMenuItem"); // NOI18N
        viewRegionsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewRegionsCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewRegionsCheckBoxMenuItem);

        viewOutlineCheckBoxMenuItem.setSelected(true);
        viewOutlineCheckBoxMenuItem.setText("View Outline");
        viewOutlineCheckBoxMenuItem.setName("viewOutlineCheckBoxMenuItem"); // NOI18N
        viewOutlineCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewOutlineCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewOutlineCheckBoxMenuItem);

        viewRulerCheckBoxMenuItem.setSelected(true);
        viewRulerCheckBoxMenuItem.setText("View Ruler");
        viewRulerCheckBoxMenuItem.setName("viewRulerCheckBoxMenuItem"); // NOI18N
        viewRulerCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewRulerCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewRulerCheckBoxMenuItem);

        viewCursorCheckBoxMenuItem.setSelected(true);
        viewCursorCheckBoxMenuItem.setText("View Cursor");
        viewCursorCheckBoxMenuItem.setName("viewCursorCheckBoxMenuItem"); // NOI18N
        viewCursorCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewCursorCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewCursorCheckBoxMenuItem);

        // Contours, vectors, legend, slices and streamlines start unchecked and disabled,
        // mirroring their toolbar toggles.
        viewContoursCheckBoxMenuItem.setText("View Contours");
        viewContoursCheckBoxMenuItem.setName("viewContoursCheckBoxMenuItem"); // NOI18N
        viewContoursCheckBoxMenuItem.setEnabled(false);
        viewContoursCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewContoursCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewContoursCheckBoxMenuItem);

        viewVectorsCheckBoxMenuItem.setText("View Vectors");
        viewVectorsCheckBoxMenuItem.setName("viewVectorsCheckBoxMenuItem"); // NOI18N
        viewVectorsCheckBoxMenuItem.setEnabled(false);
        viewVectorsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewVectorsCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewVectorsCheckBoxMenuItem);

        // The mnemonic 'V' only acts inside the open View menu.
        viewLegendCheckBoxMenuItem.setMnemonic('V');
        viewLegendCheckBoxMenuItem.setText("View Legend");
        viewLegendCheckBoxMenuItem.setName("viewLegendCheckBoxMenuItem"); // NOI18N
        viewLegendCheckBoxMenuItem.setEnabled(false);
        viewLegendCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewLegendCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewLegendCheckBoxMenuItem);

        viewSlicesCheckBoxMenuItem.setText("View Slices");
        viewSlicesCheckBoxMenuItem.setName("viewSlicesCheckBoxMenuItem"); // NOI18N
        viewSlicesCheckBoxMenuItem.setEnabled(false);
        viewSlicesCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewSlicesCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewSlicesCheckBoxMenuItem);

        viewStreamlinesCheckBoxMenuItem.setText("View Streamlines");
        viewStreamlinesCheckBoxMenuItem.setName("viewStreamlinesCheckBoxMenuItem"); // NOI18N
        viewStreamlinesCheckBoxMenuItem.setEnabled(false);
        viewStreamlinesCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewStreamlinesCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewStreamlinesCheckBoxMenuItem);

        // View Console starts unchecked but enabled. It has no toolbar toggle to keep in step
        // with.
        viewConsoleCheckBoxMenuItem.setText("View Console");
        viewConsoleCheckBoxMenuItem.setName("viewConsoleCheckBoxMenuItem"); // NOI18N
        viewConsoleCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewConsoleCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewConsoleCheckBoxMenuItem);

        jSeparator14.setName("jSeparator14");
        viewMenu.add(jSeparator14);

        // Extra Lights starts unchecked, so the scene starts without the additional lights.
        viewLightsCheckBoxMenuItem.setToolTipText("View scene with additional lights.");
        viewLightsCheckBoxMenuItem.setText("Extra Lights");
        viewLightsCheckBoxMenuItem.setName("viewLightsCheckBoxMenuItem"); // NOI18N
        viewLightsCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewLightsCheckBoxMenuItemActionPerformed(e);
            }
        });

        viewMenu.add(viewLightsCheckBoxMenuItem);

        CfdMenuBar.add(viewMenu);

        optionsMenu.setMnemonic('O');
        optionsMenu.setText(__RB.getString("Options"));
        optionsMenu.setName("optionsMenu"); // NOI18N

        themesMenu.setText("Color Themes");
        themesMenu.setName("themesMenu"); // NOI18N

        // CTRL_MASK 2, SHIFT_MASK 1 and ALT_MASK 8 sum to 11, so F9, F10 and F11 with all three
        // modifiers pick the three themes.
        defaultRBItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        // Default is marked selected before it joins the group. A ButtonGroup with no selection
        // takes an already-selected button as its selection, so Default is the theme checked at
        // startup.
        defaultRBItem.setSelected(true);
        defaultRBItem.setText("Default");
        // The group keeps exactly one theme checked. Choosing another theme clears this one, and
        // clicking the checked theme again does not uncheck it.
        ColorThemeRadioGroup.add(defaultRBItem);
        defaultRBItem.setName("defaultRBItem"); // NOI18N
        defaultRBItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                defaultRBItemActionPerformed(e);
            }
        });

        themesMenu.add(defaultRBItem);

        sandStoneRBItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        sandStoneRBItem.setText("sandStone");
        ColorThemeRadioGroup.add(sandStoneRBItem);
        sandStoneRBItem.setName("sandStoneRBItem"); // NOI18N
        sandStoneRBItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                sandStoneRBItemActionPerformed(e);
            }
        });

        themesMenu.add(sandStoneRBItem);

        contrastItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        contrastItem.setText("Contrast");
        ColorThemeRadioGroup.add(contrastItem);
        contrastItem.setName("contrastItem"); // NOI18N
        contrastItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                contrastItemActionPerformed(e);
            }
        });

        themesMenu.add(contrastItem);

        optionsMenu.add(themesMenu);

        // Custom Settings is not part of the radio group, so opening it leaves the checked theme
        // unchanged.
        customSettingsItem.setText("Custom Settings");
        customSettingsItem.setName("customSettingsItem"); // NOI18N
        customSettingsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                customSettingsItemActionPerformed(e);
            }
        });

        optionsMenu.add(customSettingsItem);

        jSeparator3.setName("jSeparator3");
        optionsMenu.add(jSeparator3);

        loadGeomSettingsItem.setText("Load Geometry Settings");
        loadGeomSettingsItem.setName("loadGeomSettingsItem"); // NOI18N
        loadGeomSettingsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadGeomSettingsItemActionPerformed(e);
            }
        });

        optionsMenu.add(loadGeomSettingsItem);

        saveGeomSettingsItem.setText("Save Geometry Settings");
        saveGeomSettingsItem.setName("saveGeomSettingsItem"); // NOI18N
        saveGeomSettingsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                saveGeomSettingsItemActionPerformed(e);
            }
        });

        optionsMenu.add(saveGeomSettingsItem);

        jSeparator7.setName("jSeparator7"); // NOI18N
        optionsMenu.add(jSeparator7);

        jMenuItemConfigureSolver.setText("Configure Solver");
        jMenuItemConfigureSolver.setName("jMenuItemConfigureSolver"); // NOI18N
        jMenuItemConfigureSolver.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemConfigureSolverActionPerformed(e);
            }
        });

        optionsMenu.add(jMenuItemConfigureSolver);

        // Record/Playback starts disabled, and nothing here enables it. It has no component name.
        jMenuItemRecordOrPlayback.setText("Record/Playback");
        jMenuItemRecordOrPlayback.setEnabled(false);
        jMenuItemRecordOrPlayback.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRecordOrPlaybackActionPerformed(e);
            }
        });

        optionsMenu.add(jMenuItemRecordOrPlayback);

        CfdMenuBar.add(optionsMenu);

        // The Utilities menu has no mnemonic, unlike File, Edit, Run, Visualize, View, Options and
        // Help.
        utilitiesJMenu.setText(__RB.getString("Utilities"));
        utilitiesJMenu.setName("utilitiesJMenu"); // NOI18N

        // File converters sit in a submenu of Utilities, each with its own handler.
        convertersMenu.setText("File Converters");
        convertersMenu.setName("convertersMenu"); // NOI18N

        fluentMenuItem.setText("Fluent To Acri");
        fluentMenuItem.setName("fluentMenuItem"); // NOI18N
        fluentMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                fluentMenuItemActionPerformed(e);
            }
        });

        convertersMenu.add(fluentMenuItem);

        ansysMenuItem.setText("Ansys To Acri");
        ansysMenuItem.setName("ansysMenuItem"); // NOI18N
        ansysMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ansysMenuItemActionPerformed(e);
            }
        });

        convertersMenu.add(ansysMenuItem);

        utilitiesJMenu.add(convertersMenu);

        converter3Dto2DMenuItem.setText("Cut 2D grid from 3D grid");
        converter3Dto2DMenuItem.setName("converter3Dto2DMenuItem"); // NOI18N
        converter3Dto2DMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                converter3Dto2DMenuItemActionPerformed(e);
            }
        });

        utilitiesJMenu.add(converter3Dto2DMenuItem);

        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setText("Merge Periodic Surfaces");
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setName("jMenuItemMakeDataSetByMergingPeriodicSurfaces"); // NOI18N
        // Merging periodic surfaces, converting to a tet mesh and deleting a region into a new
        // mesh all start disabled. The other utility items start enabled.
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setEnabled(false);
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemMakeDataSetByMergingPeriodicSurfaces);

        jMenuItemConvertToTetmesh.setText("Convert To Tet Mesh");
        jMenuItemConvertToTetmesh.setName("jMenuItemConvertToTetmesh"); // NOI18N
        jMenuItemConvertToTetmesh.setEnabled(false);
        jMenuItemConvertToTetmesh.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemConvertToTetmeshActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemConvertToTetmesh);

        jMenuItemNewDatasetByDeletingRegion.setText("New Mesh by deleting region");
        jMenuItemNewDatasetByDeletingRegion.setName("jMenuItemNewDatasetByDeletingRegion"); // NOI18N
        jMenuItemNewDatasetByDeletingRegion.setEnabled(false);
        jMenuItemNewDatasetByDeletingRegion.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemNewDatasetByDeletingRegionActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemNewDatasetByDeletingRegion);

        jMenuItemStartRunMergeUtilities.setToolTipText("Start Merge Utilties ...");
        jMenuItemStartRunMergeUtilities.setText("More Utilities ...");
        jMenuItemStartRunMergeUtilities.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemStartRunMergeUtilitiesActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemStartRunMergeUtilities);

        jMenuItemRunMiracle.setText("Generate Grid");
        jMenuItemRunMiracle.setToolTipText("Start the Miracle Grid Generator");
        jMenuItemRunMiracle.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunMiracleActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemRunMiracle);

        CfdMenuBar.add(utilitiesJMenu);

        // The Custom menu's label comes from __RB, while its items use literal labels.
        jMenuCustom.setText(__RB.getString("Custom"));
        jMenuCustom.setName("jMenuCustom"); // NOI18N

        jMenuItemSolutionMiningUtilities.setText("Contoso Post Processing Utilities");
        // The component name repeats the field name twice, so any lookup by name must use this
        // exact string.
        jMenuItemSolutionMiningUtilities.setName("jMenuItemSolutionMiningUtilitiesjMenuItemSolutionMiningUtilities"); // NOI18N
        jMenuItemSolutionMiningUtilities.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemSolutionMiningUtilitiesActionPerformed(e);
            }
        });

        jMenuCustom.add(jMenuItemSolutionMiningUtilities);

        jMenuItemTidalUtils.setText("Tidal Utilities");
        jMenuItemTidalUtils.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemTidalUtilsActionPerformed(e);
            }
        });

        jMenuCustom.add(jMenuItemTidalUtils);

        CfdMenuBar.add(jMenuCustom);

        // 'H' opens Help from the menu bar.
        helpMenu.setMnemonic('H');
        helpMenu.setText(__RB.getString("Help"));
        helpMenu.setName("helpMenu"); // NOI18N
        helpMenu.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                helpMenuActionPerformed(e);
            }
        });

        // F1 to F4 without modifiers go to Contents, Tutorials, Bug Report and About in that
        // order. A modifier value of 0 means the bare key.
        contentsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        contentsMenuItem.setText("Contents");
        contentsMenuItem.setName("contentsMenuItem"); // NOI18N
        // Contents is added with no listener in this method.
        helpMenu.add(contentsMenuItem);

        jSeparator5.setName("jSeparator5");
        helpMenu.add(jSeparator5);

        jMenuItemHelpFAQ.setText("Frequently Asked Questions");
        jMenuItemHelpFAQ.setName("jMenuItemHelpFAQ"); // NOI18N
        jMenuItemHelpFAQ.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemHelpFAQActionPerformed(e);
            }
        });

        helpMenu.add(jMenuItemHelpFAQ);

        jSeparator12.setName("jSeparator12");
        helpMenu.add(jSeparator12);

        acrTutorialMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        acrTutorialMenuItem.setText("Tutorials");
        acrTutorialMenuItem.setName("acrTutorialMenuItem"); // NOI18N
        acrTutorialMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                acrTutorialMenuItemActionPerformed(e);
            }
        });

        helpMenu.add(acrTutorialMenuItem);

        bugReport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        bugReport.setText("Bug Report");
        bugReport.setName("bugReport"); // NOI18N
        bugReport.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                bugReportActionPerformed(e);
            }
        });

        helpMenu.add(bugReport);

        jSeparator4.setName("jSeparator4");
        helpMenu.add(jSeparator4);

        aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        aboutMenuItem.setText("About");
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                aboutMenuItemActionPerformed(e);
            }
        });

        helpMenu.add(aboutMenuItem);

        CfdMenuBar.add(helpMenu);

        // The menu bar is installed before pack, so its height is counted in the packed window
        // size.
        setJMenuBar(CfdMenuBar);

        // pack sizes the window from the preferred sizes set above, so it has to come after every
        // add and after setJMenuBar. Widgets added after this call would not be counted until the
        // next layout pass.
        pack();
    }
}
