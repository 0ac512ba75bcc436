package com.zenrovel.acrShell;

import com.zenrovel.LnF.ACRiTheme;
import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.HtmlBrowserPanel;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Main application window. The constructor builds the menus, beans and commands dialog, then lays
 * out the shell, commands dialog, geometry panel and help window on screen. Later calls rebuild
 * the wizard panels and the commands tabs.
 */
public class acrShell_2 extends acrShell {

    static {
        // Clearing the bundle here means the first constructor call loads it. Later constructions
        // reuse the loaded bundle.
        __RB = null;
    }

    @Override
    public void initiateSandiaDataSet() {
        _sandiaDataSet = new SandiaDataSet();
    }

    private JToggleButton gridToggleButton;
    private JToggleButton outLineToggleButton;
    private JToggleButton regionToggleButton;
    private JToggleButton slicesToggleButton;
    private JToggleButton contourToggleButton;
    private JToggleButton cursorToggleButton;
    private JComboBox regionsComboBox;
    private JComboBox commandsCBox;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToggleButton streamlinesToggleButton;
    private JToggleButton legendToggleButton;
    private JButton runButton;
    private JButton visButton;
    private JMenuBar CfdMenuBar;
    private JMenu fileMenu;
    private JMenuItem newItem;
    private JMenuItem openItem;
    private JMenuItem recentProjectsItem;
    private JMenu visualizeMenu;
    private JMenu viewMenu;
    private JMenu runMenu;
    private JMenuItem runItem;
    private JToolBar FileToolBar;
    private JButton newButton;
    private JButton openButton;
    private JToolBar RuntimeToolBar;
    private JToolBar visibilityToolbar;
    private JButton saveButton;
    private JPanel ToolBarPanel;
    private JMenuItem closeitem;
    private JMenuItem saveItem;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JMenuItem printItem;
    private JMenuItem exitMenuItem;
    private JMenu editMenu;
    private JMenu helpMenu;
    private JMenuItem contentsMenuItem;
    private JMenuItem bugReport;
    private JSeparator separator5;
    private JSeparator separator6;
    private JSeparator separator7;
    private JSeparator separator8;
    private JSeparator separator9;
    private JSeparator separator10;
    private JSeparator separator11;
    private JMenuItem runtimeItem;
    private JMenuItem outputOptionsItem;
    private JMenuItem textDialogItem;
    private JMenuItem aboutMenuItem;
    private JMenuItem sliceItem;
    private JSeparator separator1;
    private JToolBar auxToolBar;
    private JButton jButtonCreateSlices;
    private JPanel statusPanel;
    private JTextArea statusTArea;
    private JButton newRegionButton;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JSeparator jSeparator7;
    private JSeparator jSeparator8;
    private JSeparator jSeparator9;
    private JSeparator jSeparator10;
    private JSeparator jSeparator11;
    private JSeparator jSeparator12;
    private JSeparator jSeparator13;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator16;
    private JSeparator jSeparator17;
    private JButton loadArchiveButton;
    private JMenuItem newRegionItem;
    private JMenuItem createRegionItem;
    private JMenuItem loadRegionItem;
    private JMenuItem aerosolDynamics;
    private JMenuItem conditionsItem;
    private JMenuItem boundaryTypesItem;
    private JMenuItem airqualityItem;
    private JMenuItem fluidPropItem;
    private JMenuItem chemReacItem;
    private JMenuItem smpItem;
    private JMenuItem operControlItem;
    private JMenuItem sspItem;
    private JMenuItem nofItem;
    private JMenuItem tidalCommandsItem;
    private JMenuItem loadCommandsItem;
    private JMenu jMenu1Regions;
    private JMenuItem deleteRegionItem;
    private JMenuItem contourItem;
    private JMenuItem streamlinesItem;
    private JMenuItem vectorItem;
    private JMenuItem cursorItem;
    private JMenuItem cameraItem;
    private JMenuItem scaleItem;
    private JMenuItem selectRegionItem;
    private JMenu modifyGridMenu;
    private JMenuItem modifyGridScaleItem;
    private JMenuItem modifyGridRotateItem;
    private JMenu modifyGridUnitsMenu;
    private JMenuItem modifyGridUnits_mm_2_metres_Item;
    private JMenuItem modifyGridUnits_metres_2_mm_Item;
    private JMenuItem modifyGridUnits_feet_to_in_Item;
    private JMenuItem modifyGridUnits_in_to_feet_Item;
    private JMenuItem modifyGridUnits_metres_2_inches_Item;
    private JMenuItem modifyGridUnits_inches_2_metres_Item;
    private JMenuItem computationalSchemes;
    private JMenu optionsMenu;
    private JMenuItem customSettingsItem;
    private JMenu themesMenu;
    private JMenu jMenuSolution;
    private JMenuItem loadSolutionItem;
    private JMenu jMenuSpacialOption;
    private ButtonGroup ColorThemeRadioGroup;
    private JRadioButtonMenuItem sandStoneRBItem;
    private JMenu jMenuQualityCheck;
    private JMenu jMenuSolutionMining;
    private JMenu utilitiesJMenu;
    private JMenuItem jMenuItemCavernHeightReader;
    private JMenuItem jMenuItemTransferSolution;
    private JMenuItem jMenuItemCalculateArea;
    private JMenuItem jMenuItemCutSurface;
    private JMenuItem jMenuItemNewSwirlerGrid;
    private JMenuItem jMenuItemCheckGridQuality;
    private JMenuItem jMenuItemConfigureSolver;
    private JMenuItem jMenuItemRunFreeFormScript;
    private JMenuItem jMenuItemStopFreeFormScript;
    private JMenuItem jMenuItemRunExternal;
    private JMenuItem jMenuItemRunBshScript;
    private JMenuItem jMenuItemAcriToVtk;
    private JMenuItem jMenuItemAcriToTechPlot;
  private JMenuItem jMenuItemGridFromSoillayerData;
    private JMenuItem jMenuItemMakeDataSetByMergingPeriodicSurfaces;
    private JMenuItem jMenuItemCellVolumeReader;
    private JMenuItem jMenuItemCopyProject;
    private JMenuItem jMenuItemSaveFileCompactor;
    private JMenuItem jMenuItemSolutionMiningUtilities;
    private JMenuItem jMenuItemTidalUtils;
  private JMenuItem jMenuItemCreateRadialSwirler;
    private JMenuItem jMenuItemRunMiracle;
    private JMenuItem jMenuItemHelpFAQ;
    private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
    private JToggleButton rulerToggleButton;
    private JCheckBoxMenuItem viewRegionsCheckBoxMenuItem;
    private JCheckBoxMenuItem viewLightsCheckBoxMenuItem;
    private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
    private JToggleButton vectorToggleButton;
    private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
    private JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
    private JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;
    private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
    private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
    private JCheckBoxMenuItem viewConsoleCheckBoxMenuItem;
    private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
    private JCheckBoxMenuItem viewGridCheckBoxMenuItem;
    private JRadioButtonMenuItem contrastItem;
    private JRadioButtonMenuItem defaultRBItem;

    private JMenu importersMenu;
    private JMenu exporterMenu;
    private JMenuItem loadNewDataItem;
    private JMenuItem loadGeomSettingsItem;
    private JMenuItem saveGeomSettingsItem;
    private JMenuItem saveGeomAsImageItem;
    private JMenuItem converter3Dto2DMenuItem1;
    private JMenuItem viewProjectFilesMenuItem;
    private JMenuItem acrTutorialMenuItem;
    private JMenuItem sampleProjectsItem;
    private JMenuItem jMenuItemNewDatasetByDeletingRegion;
    private JMenuItem jMenuItemAdjustRegion;
    private JMenuItem jMenuItemRecordOrPlayback;

 private JMenuItem jMenuItemCreateAxialSwirler;
 private JMenuItem jMenuItemCavernAxialDistanceReader;
 private JMenuItem jMenuItemCavernAxialDistanceReaderMultiSaveFile;
 private JMenu jMenuGasTurbina;
 private JMenuItem jMenuItemFlareStairStepped;
 private JMenuItem jMenuItemCreateFlare;
 private JMenuItem jMenuItemCreateSpiralGrid;

 private JMenu jMenuGrid;
 private JMenuItem jMenuItemSortBasedUponAspectRatio;
 private JMenu jMenuCustom;
 private JMenuItem jMenuItemStartRunMergeUtilities;

 private JMenuItem jMenuItemNozzleTrajectory;
 private JMenuItem jMenuItemConvertToTetmesh;
 private JMenuItem jMenuItemCreateEffusionHoles;

 private JMenuItem jInstallLicense;

 private JMenuItem jMenuItemCalculateMass;
 private JMenuItem jMenuItemCreateMatchedRegion;
 private JMenuItem jMenuItemLimitValueWriter;

 private JMenuItem ansysMenuItem;
 private JMenuItem fluentMenuItem;

 private JMenuItem jMenuItemWritePairRegionAsSurfaceMesh;
 private JMenuItem jMenuItemWriteRegionAsGeoFile;
 private JMenuItem jMenuItemWriteRegionAsDataset;
 private JMenuItem jMenuItemIdeasToAcri;

    public acrShell_2() {
        // Menus and tooltips use heavyweight popups. Lightweight popups would be drawn underneath
        // any heavyweight component they overlap.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        if (null == __RB) {
            __RB = ResourceBundle.getBundle("com/zenrovel/acrShell/acrShell_Messages");
        }
        // Stays false until the end of the constructor. The task queued with invokeLater below may
        // still be pending when the flag turns true.
        _isInitialized = false;

        initFonts();

        _theme = new ACRiTheme();

        _reportExceptionDialog = new ReportExceptionDialog(this, false);

         setModified(false);

        // If help system has not been initiated, init it ...
        initHelp();

        _commandsAlpha = getCommandsInAlphabeticalOrder();

        Main.setSplashText("Initiating CFDStudio main components ...");
        this.initComponents();

        // The computational-schemes item is kept only for TIDAL. For other products it is removed
        // before the product menu bar is chosen.
        if (!Main.isTIDAL()) {
            editMenu.remove(computationalSchemes);
        }
        editMenu.setEnabled(false);

        // hb is null when help could not be set up. In that case the contents item gets no
        // listener.
        if (null != hb) {
            contentsMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }


        // This is to setup a specific menu bar, for PORFLOW, TIDAL, ANSWER.
        if (Main.isPORFLOW()) {
            setPorflowMenuBar();
        } else if (Main.isTIDAL()) {
            setTidalMenuBar();
        } else {
            setAnswerMenuBar();
        }

        // No wizard panels exist yet. _wizardVector is filled later by convertMenuItems2Panels.
        _wizardVector = null;
        _wizardItems = null;
        _statusCounter = 0;

        // initBeans throws only when visualizerBean is already set. The listener added below
        // therefore always has a bean to attach to.
        try {
            initBeans();

        } catch (AcrException e) {
            e.printStackTrace();
        }

    Main.setSplashText("Adding the property change listener for visualizer ...");
      this.visualizerBean.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                HandleVisualizerBeanPropertyChanges(evt);
            }
        });

        // The layout code below reads _sizeX, _sizeY, locX and locY, so it runs after
        // setSizeAndLocation.
        this.pack();

        Main.setSplashText("Setting the size and location of main window ...");

        this.setSizeAndLocation();

        setTitle(Main.getInitialShellTitle());

        Main.getSplashScreen().toFront();

        // The geometry panel stays hidden while it is moved and sized. It is shown again in the
        // invokeLater task.
        try {
            this.visualizerBean.setGeometryPanelVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Main.setSplashText("Setting the size and location of commands dialog ...");

        Dimension shellPanelD;
        Dimension d = this.getEffectiveScreenSize();
        int _locXCommandsDialog;
        int _locYCommandsDialog;
        int _sizeXCommandsDialog;
        int _sizeYCommandsDialog;

      // The commands dialog takes 2/5 of the shell width, and its height fills the screen below
      // the shell. Example: _sizeX 1000 gives width 400. With d.height 1050 and _sizeY 200 on
      // Windows, the height is 1050 - 200 - 32 = 818.
      _sizeXCommandsDialog = _sizeX * 2 / 5;
          if (Main.isMSWindows () )
        { _sizeYCommandsDialog = d.height - _sizeY - 32;} 
        else {
            _sizeYCommandsDialog = d.height - _sizeY - _taskBar ;
        }
        _commandsDialog.setSize(_sizeXCommandsDialog, _sizeYCommandsDialog);
         // On Linux the dialog is placed 24 pixels lower than the bottom edge of the shell.
         int temp_off = 0;
         if (Main.isLinux()) {
                temp_off = 24;
            }

        _locXCommandsDialog = this.locX;
        _locYCommandsDialog = this.locY + _sizeY + temp_off;
        _commandsDialog.setLocation(_locXCommandsDialog, _locYCommandsDialog);

        Main.setSplashText("Setting the size and location of geometry panel ...");
        int _locXGeometryWindow;
        int _locYGeometryWindow;
        int _sizeXGeometryWindow;
        int _sizeYGeometryWindow;

        // The geometry panel sits to the right of the commands dialog on every OS.
        if (Main.isMSWindows()) {
            // The panel starts where the commands dialog ends and takes the rest of the shell
            // width. Example: locX 0, dialog width 400, _sizeX 1000 gives x 400 and width 600,
            // with the dialog's height.
            _locXGeometryWindow = _locXCommandsDialog + _sizeXCommandsDialog;
            _locYGeometryWindow = _locYCommandsDialog;
        } else {
            _locXGeometryWindow = _locXCommandsDialog + _sizeXCommandsDialog;
            _locYGeometryWindow = _locYCommandsDialog;
        }
        _sizeXGeometryWindow  = _sizeX - _sizeXCommandsDialog;
        _sizeYGeometryWindow = _sizeYCommandsDialog ;
        visualizerBean.setGeometryPanelLocation(_locXGeometryWindow, _locYGeometryWindow);
        visualizerBean.setGeometryPanelSize(_sizeXGeometryWindow, _sizeYGeometryWindow);

  Main.getSplashScreen().toFront();

        // Setting the size and location of the help window.
        Main.setSplashText("Setting the size and location of help window ...");
        // The help window gets the geometry panel's x and size, with its top half a shell height
        // above the commands dialog. Example: dialog y 200 and _sizeY 200 gives y 100.
        Point _locPointHelpDialog = new Point (_locXGeometryWindow , _locYCommandsDialog  - _sizeY/2);
         shellPanelD = new Dimension (_sizeXGeometryWindow , _sizeYGeometryWindow);

        if (null != hb) {
          hb.setLocation(_locPointHelpDialog);
           hb.setSize(shellPanelD);
        }

        Main.setSplashText("Showing program frames ...");

        // The splash is sent behind so the frames shown next are not covered by it.
        Main.getSplashScreen().toBack();

        this.show();


  // Keeps the console check-box in step when the console is closed by other means. This listener
  // only ever clears the box; it never sets it.
  AcrSystem.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName().equals("CONSOLE_CLOSED")) {
                    if ((acrShell_2.this.viewConsoleCheckBoxMenuItem.isSelected())) {
                        acrShell_2.this.viewConsoleCheckBoxMenuItem.setSelected(false);
                    }
                }

            }
        });

        this._commandsDialog.show();


        // Showing the geometry panel and initialising its dialogs is queued behind the pending
        // show events. Failures are only printed.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {

                    visualizerBean.setGeometryPanelVisibility(true);
                    visualizerBean.initDialogs();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        _isInitialized = true;
    }

    /**
     * Builds the beans and the commands dialog exactly once. A second call throws because
     * visualizerBean is already set.
     */
    protected void initBeans() throws AcrException {


        Main.setSplashText("Initiating components ...");

        shellBean = new ShellBean(this);

        Main.setSplashText("Initiating the visualizer ...");

        if (visualizerBean == null) {
            visualizerBean = new VisualizerBean(this);
            commandPanel = shellBean.getCommandPanel();
            varPanel = shellBean.getVariablePanel();

            Main.setSplashText("Creating the commands dialog ...");

            _commandsDialog = new CommandsDialog(visualizerBean.getGeometryWindow001(), false, this);

            // Tab 0 is the commands panel and tab 1 the variables panel. refreshCommandPanel
            // depends on this order.
            _commandsDialog.getTabbedPane().addTab(__RB.getString("Commands_File"), null, commandPanel, __RB.getString("View_Freeform_Commands"));
            _commandsDialog.getTabbedPane().addTab(__RB.getString("Active_Variables"), null, varPanel, __RB.getString("View_Variables"));

            try {
                // Exposes these objects to BeanShell scripts under the names given. A failure is
                // printed and does not stop start-up.
                Main.Bsh_Interpreter.set("visualizerBean", visualizerBean);
                Main.Bsh_Interpreter.set("shellBean", shellBean);
                Main.Bsh_Interpreter.set("commandPanel", commandPanel);
                Main.Bsh_Interpreter.set("varPanel", varPanel);
                Main.Bsh_Interpreter.set("commandsDialog", _commandsDialog);
                Main.Bsh_Interpreter.set("cfdMenuBar", CfdMenuBar);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            throw new AcrException("VisualizerBean already initialized.");
        }
    }

    @Override
    public void startWaitCursor() {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    @Override
    public void endWaitCursor() {
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public int getShellHeight() {
        return getSize().height;
    }

    /**
     * Swaps in the rebuilt commands panel at tab 0 and selects it.
     */
    @Override
    public void refreshCommandPanel() {
        shellBean.refreshCommandPanel();
        commandPanel = shellBean.getCommandPanel();
        // Only one extra tab is dropped: the one at index 2, such as the "Info" tab. It is removed
        // before tab 0, because removing tab 0 first would shift it to index 1.
        if (_commandsDialog.getTabbedPane().getTabCount() > 2) {
            _commandsDialog.getTabbedPane().remove(2);
        }

        _commandsDialog.getTabbedPane().remove(0);
        _commandsDialog.getTabbedPane().insertTab(__RB.getString("Commands_File"), null, commandPanel, __RB.getString("View_Freeform_Commands"), 0);
        _commandsDialog.getTabbedPane().setSelectedIndex(0);
    }

    /**
     * Shows <projectName>_info.html, or else info.html, from the project directory. It returns
     * silently in visualizer mode, when the directory or name is null or empty, or when neither
     * file exists. Any error is printed only.
     */
    @Override
    public void addProjectInfoPanel() {
        try {

            if (Main.isVisualizerMode()) {
                return;
            }


            String projectDirectory = Main.getProjectDirectory();

            if ((null == projectDirectory) || (projectDirectory.equals(""))) {
                return;
            }

            String projectName = Main.getProjectName();

            if ((null == projectName) || (projectName.equals(""))) {
                return;
            }

            File projectInfoFile = null;
            File projectInfoFileDirectory = new File(projectDirectory, projectName + "_info.html");

            if (!projectInfoFileDirectory.exists()) {
                // check for default file named "info.html"
                projectInfoFileDirectory = new File(projectDirectory, "info.html");
                if (projectInfoFileDirectory.exists()) {
                    projectInfoFile = projectInfoFileDirectory;
                }

            } else {
                projectInfoFile = projectInfoFileDirectory;
            }

            if ((null == projectInfoFile) || (!projectInfoFile.exists())) {
                return;
            }

            String url = projectInfoFile.toURL().toExternalForm();
            url = "file://" + url.substring (5);
            System.out.println ("url = " + url);
            
            // The page is both passed to Main.showHtmlPage and added as a new "Info" tab.
            Main.showHtmlPage(url);

          HtmlBrowserPanel hbp = new HtmlBrowserPanel();

            // Appended after the two standard tabs, so it lands at index 2, which is where
            // refreshCommandPanel removes it.
            _commandsDialog.getTabbedPane().add ("Info", hbp);
            hbp.setPage (url);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Drops the delete-region and grid-modification items from the wizard, but only when
     * deleteRegionItem exists. _wizardVector must be non-null in that case. Items not in the
     * vector are left as they are.
     */
    public void setupWizard() {

        if (null != deleteRegionItem) {
            _wizardVector.remove(deleteRegionItem);
            _wizardVector.remove(modifyGridRotateItem);
            _wizardVector.remove(modifyGridScaleItem);
            _wizardVector.remove(modifyGridUnits_feet_to_in_Item);
            _wizardVector.remove(modifyGridUnits_in_to_feet_Item);
            _wizardVector.remove(modifyGridUnits_metres_2_inches_Item);
            _wizardVector.remove(modifyGridUnits_inches_2_metres_Item);
            _wizardVector.remove(modifyGridUnits_metres_2_mm_Item);
            _wizardVector.remove(modifyGridUnits_mm_2_metres_Item);
        }
    }

    /**
     * Replaces _wizardVector with a new list of panels. The add order below is the vector order:
     * shared panels first, the product-specific ones after fluid properties, then source/sink,
     * output, operational and runtime control.
     */
    @Override
    public void convertMenuItems2Panels() {
        Vector vect = new Vector();


        _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
        _preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(this,
                shellBean, visualizerBean);
        _conditionsPanel = new ConditionsPanel(this,
                shellBean, visualizerBean);
        
        // Created only for ANSWER and never added to the vector.
        if (Main.isANSWER()) {
            _interpolateBoundaryConditions = new InterpolateBoundaryConditions (this, visualizerBean); 
        }

        _fluidPropertiesAndConstantsPanel = new FluidPropertiesAndConstantsPanel(this,
                shellBean, visualizerBean);

        // Created for every product but added to the vector only for ANSWER.
        _aerosolMechanicsPanel = new AerosolMechanicsPanel(this,
                shellBean, visualizerBean);

        if (Main.isANSWER()) {
            _natureOfFlowPanel = new NatureOfFlowPanel(this,
                    shellBean, visualizerBean);

            _chemicalReactionPanel = new ChemicalReactionPanel(this,
                    shellBean, visualizerBean);
        } else if (Main.isPORFLOW()) {
            _solidMatrixPropsPanel = new SolidMatrixPropsPanel(this,
                    shellBean, visualizerBean);
        } else if (Main.isTIDAL()) {
            _tidalCommandsPanel = new TidalCommandsPanel(this,
                    shellBean, visualizerBean);
            _tidalComputationalSchemesPanel = new TidalComputationalSchemesPanel(this,
                    shellBean, visualizerBean);
        }

        _sourceSinkPanel = new SourceSinkPanel(this,
                shellBean, visualizerBean);
        _outputControlPanel = new OutputControlPanel(this,
                shellBean, visualizerBean);


        _operationalControlPanel2 = new OperationalControlPanel2(this,
                shellBean, visualizerBean);

        _runtimeControlPanel = new RuntimeControlPanel(this,
                shellBean, visualizerBean);

        vect.add(_createNewRegionPanel);
        vect.add(_preDefinedBoundaryTypesPanel);

        vect.add(this._conditionsPanel);
        vect.add(_fluidPropertiesAndConstantsPanel);
        if (Main.isANSWER()) {
            vect.add(_natureOfFlowPanel);
            vect.add(_chemicalReactionPanel);
            vect.add (_aerosolMechanicsPanel);
        } else if (Main.isPORFLOW()) {
            vect.add(_solidMatrixPropsPanel);
        } else if (Main.isTIDAL()) {
            vect.add(_tidalCommandsPanel);
            vect.add(_tidalComputationalSchemesPanel);
        }
        vect.add(_sourceSinkPanel);
        vect.add(_outputControlPanel);
        vect.add(_operationalControlPanel2);
        vect.add(_runtimeControlPanel);
        _wizardVector = vect;

    }

    /**
     * Removes the first wizard entry whose text starts with "boundary", ignoring case. Later
     * matches stay. Every entry checked before the match must be a JMenuItem with text of at least
     * eight characters, or the cast or substring throws.
     */
    @Override
    public void removeAirQualityMenuItem() {

        if (_wizardVector != null) {
            int _size = _wizardVector.size();
            int _matchIndex = -1;
            for (int i = 0; i < _size; i++) {
                if (((JMenuItem) _wizardVector.elementAt(i)).getText().toLowerCase().substring(0, 8).toLowerCase().compareTo("boundary") == 0) {
                    _matchIndex = i;
                    break;
                }
            }

            if (_matchIndex > -1) {
                _wizardVector.removeElementAt(_matchIndex);
            }
        }
    }



}
