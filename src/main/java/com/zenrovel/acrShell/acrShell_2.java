/*
 * Builds the application's main window and runs it. The window is a frame with file, run and
 * visibility toolbars, a status area with an alphabetical command picker, and a menu bar. A
 * separate commands dialog and a geometry panel owned by the VisualizerBean sit below it. The
 * constructor sizes and places all three windows from the screen size, and creates the ShellBean
 * and VisualizerBean through initBeans. It also hands those beans to the script interpreter and
 * subscribes to the visualizer's property-change events. Those events, the toolbar toggles and the
 * View check boxes all go through the viewX methods, which keep the bean, the toggle and the check
 * box in step. Project commands (new, open, close, visualizer mode, exit) follow one order:
 * saveIfModified, then resetProjectSpace, which the user may refuse, then the action itself. The
 * enableRun, enableSave, enablePreprocessing and enablePostprocessing methods switch whole groups
 * of controls as a project or dataset is loaded or cleared.
 */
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
import java.awt.Component;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.KeyStroke;
import com.zenrovel.acrShell.projectmanagement.dialogs.CopyProjectsDialog;
import com.zenrovel.custom.BRNSProjects.CreateGridUsingSoilLayerDetailsDialog;
import com.zenrovel.custom.TidalUtils.TidalUtilsDialog;
import com.zenrovel.custom.sandia.SolutionMiningUtilitiesDialog;
import com.zenrovel.exporters.MakeDataSetByDeletingRegionDialog;
import com.zenrovel.importers.DataSet3Dto2DConverterDialog;
import com.zenrovel.mergeDataSet.gui.AdjustRegionDialog;
import com.zenrovel.mergeDataSet.gui.CalculateFaceAreasDialog;
import com.zenrovel.mergeDataSet.gui.CalculateMassFlowsModifiedDialog;
import com.zenrovel.mergeDataSet.gui.CavernHeightAxialDistanceReader;
import com.zenrovel.mergeDataSet.gui.CavernHeightAxialDistanceReader3D;
import com.zenrovel.mergeDataSet.gui.CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog;
import com.zenrovel.mergeDataSet.gui.CavernHeightReader;
import com.zenrovel.mergeDataSet.gui.CavernHeightReader3D;
import com.zenrovel.mergeDataSet.gui.CellVolumeReaderMultiSaveFilesDialog;
import com.zenrovel.mergeDataSet.gui.CreateEffusionHolesDialog;
import com.zenrovel.mergeDataSet.gui.CreateFlareDialog;
import com.zenrovel.mergeDataSet.gui.CreateMatchedListDialog;
import com.zenrovel.mergeDataSet.gui.CutSurfaceDialog;
import com.zenrovel.mergeDataSet.gui.IdeasToAcrDialog;
import com.zenrovel.mergeDataSet.gui.LimitWriterDialog;
import com.zenrovel.mergeDataSet.gui.LoadFromDataSetDialog;
import com.zenrovel.mergeDataSet.gui.LocateFlareDialog;
import com.zenrovel.mergeDataSet.gui.MakeDataSetFromRegionDialog;
import com.zenrovel.mergeDataSet.gui.NewSwirlerlGridDialog;
import com.zenrovel.mergeDataSet.gui.NozzleTrajectoryDialog;
import com.zenrovel.mergeDataSet.gui.PairRegionSurfaceDataWriterDialog;
import com.zenrovel.mergeDataSet.gui.QC_AR_Skewness_Dialog;
import com.zenrovel.mergeDataSet.gui.RadialSwirlerGridDialog;
import com.zenrovel.mergeDataSet.gui.SaveFileEditor;
import com.zenrovel.mergeDataSet.gui.SortAspectAndSkewDialog;
import com.zenrovel.mergeDataSet.gui.SpiralGridDialog;
import com.zenrovel.mergeDataSet.gui.SwirlGridDialog;
import com.zenrovel.mergeDataSet.gui.TransferSolutionToDatasetDialog;
import com.zenrovel.mergeDataSet.gui.WriteFileToVtkDialog;
import com.zenrovel.mergeDataSet.gui.WriteMultipleFilesToTecplotDialog;
import com.zenrovel.mergeDataSet.gui.WriteRegionAsGeoDialog;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import com.zenrovel.LnF.CustomSettingsDialog;
import com.zenrovel.importers.AnsysToAcriConverterDialog;
import com.zenrovel.importers.FluentToAcriConverterDialog;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import com.zenrovel.process.ProcessRunner;
import com.zenrovel.utils.AcrErrorException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import com.zenrovel.acrShell.projectmanagement.NewProjectOpenCommand;
import com.zenrovel.acrShell.projectmanagement.OpenExistingProjectCommand;
import com.zenrovel.acrShell.projectmanagement.OpenRecentProjectsCommand;
import com.zenrovel.acrShell.projectmanagement.OpenSampleProjectsCommand;
import com.zenrovel.custom.sandia.wizard.HistoryDiagnosticSaveSequenceDialog;
import com.zenrovel.custom.sandia.wizard.InletRatesDialog;
import com.zenrovel.custom.sandia.wizard.SandiaWizardDialog;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.swing.JDialog;

public class acrShell_2 extends acrShell {

    static {
        // Runs once when the class loads and leaves the shared bundle unset. The first constructor
        // call then loads it, and every later shell reuses that same bundle.
        __RB = null;
    }

    /**
     * Swaps the inherited _sandiaDataSet for a new, empty one. showSandiaWizardDialog,
     * showHistoryDiagnosticSaveSequenceDialog and showInletRatesDialog later overwrite the field
     * with the dataset they are handed.
     */
    @Override
    public void initiateSandiaDataSet() {
        _sandiaDataSet = new SandiaDataSet();
    }

    /**
     * The visibility toggles in this block pair up with the View menu check boxes declared further
     * down. Each viewX method compares the bean, the toggle and the check box, and sets only the
     * ones that differ.
     */
    private JToggleButton gridToggleButton;
    private JToggleButton outLineToggleButton;
    private JToggleButton regionToggleButton;
    private JToggleButton slicesToggleButton;
    private JToggleButton contourToggleButton;
    private JToggleButton cursorToggleButton;
    /**
     * Holds the region IDs read from the visualizer bean. It is refilled on NEW_REGION and
     * REGION_DELETED. Whether it is enabled also decides whether deleteRegionItem may be enabled.
     */
    private JComboBox regionsComboBox;
    /**
     * Built in initComponents from _commandsAlpha. The handler ignores entry 0 and snaps back to
     * it after each pick.
     */
    private JComboBox commandsCBox;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToggleButton streamlinesToggleButton;
    private JToggleButton legendToggleButton;
    private JButton runButton;
    private JButton visButton;
    /**
     * Besides being the frame's menu bar, this object is handed to the script interpreter under
     * the name cfdMenuBar in initBeans.
     */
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
    /**
     * setStatus appends numbered lines here, and doCommonResetTasks replaces the whole text when
     * the project space is reset.
     */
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
    /**
     * Holds the three color theme radio items, so selecting one deselects the other two.
     */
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
    private JMenuItem jMenuItemXYPlotter;
    private JMenuItem jMenuItemHelpFAQ;
    /**
     * Each View check box starts with the same selected state as its toolbar toggle. For example,
     * grid, regions, outline, ruler and cursor start on in both places; contours, vectors, legend,
     * slices and streamlines start off.
     */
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

    /**
     * These fields are built by initComponents and added to the Utilities menu. Some start
     * disabled until preprocessing is enabled.
     */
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

 /**
  * Menu item that opens the license installation dialog rooted at the installation directory.
  */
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

    /**
     * The order of steps is binding. The bundle must load before initComponents reads menu texts
     * from it, and _commandsAlpha must exist before the commands combo box is built from it.
     * initComponents must run before the product menu trimming and before initBeans, which hands
     * CfdMenuBar to the script interpreter. _isInitialized is false until the last line, so a
     * caller can tell the shell is still half built.
     */
    public acrShell_2() {
        // With lightweight popups turned off, Swing draws menus and tooltips in native windows of
        // their own, so heavyweight components in the same window do not cover them.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        // Only the first shell to be built finds __RB null and loads the bundle; later shells keep
        // the loaded one.
        if (null == __RB) {
            __RB = ResourceBundle.getBundle("com/zenrovel/acrShell/acrShell_Messages");
        }
        // Stays false until every window has been placed and shown at the end of this constructor.
        _isInitialized = false;

        initFonts();

        _theme = new ACRiTheme();

        // The dialog is non-modal, so it can stay open while the user keeps working in the shell.
        _reportExceptionDialog = new ReportExceptionDialog(this, false);

         // The frame is not visible yet, so setModified only clears the flag here and leaves the
         // Save controls alone.
         setModified(false);

        // If help system has not been initiated, init it ...
        initHelp();

        // Must be filled before initComponents, where the commands combo box is constructed
        // directly from this array.
        _commandsAlpha = getCommandsInAlphabeticalOrder();

        Main.setSplashText("Initiating CFDStudio main components ...");
        // Creates every widget and the menu bar. The editMenu and menu item fields used on the
        // next lines are null until this call returns.
        this.initComponents();

        // The Computational Schemes item survives only in the mode where Main.isTIDAL() is true.
        // setTidalMenuBar, called below, does not remove it.
        if (!Main.isTIDAL()) {
            editMenu.remove(computationalSchemes);
        }
        // The whole Edit menu stays disabled until enableRun(true) is called once a project is
        // ready.
        editMenu.setEnabled(false);

        // When the help broker is null, Contents gets no action listener, and later doClick calls
        // on it open nothing.
        if (null != hb) {
            contentsMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }


        // This is to setup a specific menu bar, for PORFLOW, TIDAL, ANSWER.
        if (Main.isPORFLOW()) {
            // Exactly one trimming method runs, and each removes a different set of Edit items.
            // The mode flags are tested in this order, so the first flag that matches wins.
            setPorflowMenuBar();
        } else if (Main.isTIDAL()) {
            setTidalMenuBar();
        } else {
            // Every mode that is neither of the first two gets this trimming.
            setAnswerMenuBar();
        }

        // Clears the wizard state so that initWizard builds it fresh when the wizard is first
        // requested.
        _wizardVector = null;
        _wizardItems = null;
        _statusCounter = 0;

        // initBeans throws only when a visualizer bean already exists. The exception is printed
        // and construction carries on with the existing beans.
        try {
            initBeans();

        } catch (AcrException e) {
            e.printStackTrace();
        }

    Main.setSplashText("Adding the property change listener for visualizer ...");
      // Has to come after initBeans, which creates visualizerBean. Every property change from the
      // bean is routed to HandleVisualizerBeanPropertyChanges.
      this.visualizerBean.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                HandleVisualizerBeanPropertyChanges(evt);
            }
        });

        // Sizes the frame to its toolbars and status panel before setSizeAndLocation applies its
        // own placement.
        this.pack();

        Main.setSplashText("Setting the size and location of main window ...");

        this.setSizeAndLocation();

        setTitle(Main.getInitialShellTitle());

        Main.getSplashScreen().toFront();

        // Keeps the geometry panel hidden while the windows are placed. The invokeLater block at
        // the end of this constructor makes it visible again.
        try {
            this.visualizerBean.setGeometryPanelVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Main.setSplashText("Setting the size and location of commands dialog ...");

        Dimension shellPanelD;
        // Besides returning the usable screen size, this call overwrites locX and locY (to 32
        // each, or 128 on a small screen). The commands dialog below is placed from those values,
        // not from whatever was set before.
        Dimension d = this.getEffectiveScreenSize();
        int _locXCommandsDialog;
        int _locYCommandsDialog;
        int _sizeXCommandsDialog;
        int _sizeYCommandsDialog;

      // The commands dialog takes two fifths of the shell width. For example, a shell 1000 pixels
      // wide gives a dialog 400 wide, and the geometry panel gets the other 600.
      _sizeXCommandsDialog = _sizeX * 2 / 5;
          // Height is whatever screen height is left below the shell. For example, an effective
          // height of 1016 and a shell height of 200 leave 1016 - 200 - 32 = 784 on Windows. Other
          // systems subtract _taskBar instead of 32.
          if (Main.isMSWindows () )
        { _sizeYCommandsDialog = d.height - _sizeY - 32;} 
        else {
            _sizeYCommandsDialog = d.height - _sizeY - _taskBar ;
        }
        _commandsDialog.setSize(_sizeXCommandsDialog, _sizeYCommandsDialog);
         // On Linux the dialog is moved 24 pixels lower than the shell's bottom edge; on other
         // systems it starts exactly at that edge.
         int temp_off = 0;
         if (Main.isLinux()) {
                temp_off = 24;
            }

        _locXCommandsDialog = this.locX;
        // Puts the dialog directly under the shell. For example, locY 32, a shell height of 200
        // and no offset give y = 232.
        _locYCommandsDialog = this.locY + _sizeY + temp_off;
        _commandsDialog.setLocation(_locXCommandsDialog, _locYCommandsDialog);

        Main.setSplashText("Setting the size and location of geometry panel ...");
        int _locXGeometryWindow;
        int _locYGeometryWindow;
        int _sizeXGeometryWindow;
        int _sizeYGeometryWindow;

        // The geometry panel sits to the right of the commands dialog on every OS.
        if (Main.isMSWindows()) {
            _locXGeometryWindow = _locXCommandsDialog + _sizeXCommandsDialog;
            _locYGeometryWindow = _locYCommandsDialog;
        } else {
            _locXGeometryWindow = _locXCommandsDialog + _sizeXCommandsDialog;
            _locYGeometryWindow = _locYCommandsDialog;
        }
        // The geometry panel fills the width the commands dialog leaves and matches its height.
        // Both windows therefore share one row below the shell, and together they span _sizeX.
        _sizeXGeometryWindow  = _sizeX - _sizeXCommandsDialog;
        _sizeYGeometryWindow = _sizeYCommandsDialog ;
        visualizerBean.setGeometryPanelLocation(_locXGeometryWindow, _locYGeometryWindow);
        visualizerBean.setGeometryPanelSize(_sizeXGeometryWindow, _sizeYGeometryWindow);

  Main.getSplashScreen().toFront();

        // Setting the size and location of the help window.
        Main.setSplashText("Setting the size and location of help window ...");
        // The help window lines up with the geometry panel's left edge and starts half a shell
        // height above the commands dialog. For example, a dialog y of 232 and a shell height of
        // 200 give y = 132.
        Point _locPointHelpDialog = new Point (_locXGeometryWindow , _locYCommandsDialog  - _sizeY/2);
         shellPanelD = new Dimension (_sizeXGeometryWindow , _sizeYGeometryWindow);

        // Help placement is skipped when the help broker is null, as it is for the Contents
        // listener above.
        if (null != hb) {
          hb.setLocation(_locPointHelpDialog);
           hb.setSize(shellPanelD);
        }

        Main.setSplashText("Showing program frames ...");

        // The splash screen goes behind the main windows just before they appear, so it cannot
        // hide them.
        Main.getSplashScreen().toBack();

        // From here isVisible() is true, so later setModified calls also switch the Save controls.
        this.show();


  // When the console window reports CONSOLE_CLOSED, the View Console check box is cleared, so the
  // check box matches the console even if the user closed it directly.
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

        // The commands dialog is shown after the shell, which is its logical owner window.
        this._commandsDialog.show();


        // Queued on the event dispatch thread behind the events already waiting, so the visualizer
        // dialogs are initialized and the geometry panel shown only after the windows above are on
        // screen.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {

                    visualizerBean.initDialogs();
                    visualizerBean.setGeometryPanelVisibility(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Marks the shell as fully built. Every window is placed and the deferred visualizer
        // start-up has been queued.
        _isInitialized = true;
    }

    /**
     * Creates the two beans, the commands dialog and its first two tabs, then publishes six
     * objects to the script interpreter by name. Throws when a visualizer bean already exists, so
     * a second call cannot replace the bean the listeners and dialogs already hold.
     */
    protected void initBeans() throws AcrException {


        Main.setSplashText("Initiating components ...");

        // The shell bean is created before the visualizer check, so it is rebuilt even on the
        // failing path.
        shellBean = new ShellBean(this);

        Main.setSplashText("Initiating the visualizer ...");

        // Guard that makes the visualizer, the commands dialog and the script bindings a one-time
        // set-up.
        if (visualizerBean == null) {
            visualizerBean = new VisualizerBean(this);
            commandPanel = shellBean.getCommandPanel();
            varPanel = shellBean.getVariablePanel();

            Main.setSplashText("Creating the commands dialog ...");

            // The commands dialog is owned by the visualizer's first geometry window rather than
            // by this frame.
            _commandsDialog = new CommandsDialog(visualizerBean.getGeometryWindow001(), false, this);

            // Tab 0 is always the commands panel and tab 1 the variables panel.
            // addProjectInfoPanel may append an Info tab at index 2, and refreshCommandPanel
            // depends on that layout.
            _commandsDialog.getTabbedPane().addTab(__RB.getString("Commands_File"), null, commandPanel, __RB.getString("View_Freeform_Commands"));
            _commandsDialog.getTabbedPane().addTab(__RB.getString("Active_Variables"), null, varPanel, __RB.getString("View_Variables"));

            // Scripts can refer to these objects by the names given here, such as visualizerBean
            // or commandsDialog. Any failure while binding them is printed and does not stop
            // start-up.
            try {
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

    /**
     * Height of this frame only; the commands dialog below it is not counted.
     */
    @Override
    public int getShellHeight() {
        return getSize().height;
    }

    /**
     * Swaps in the shell bean's fresh commands panel and returns the tabs to their starting
     * layout.
     */
    @Override
    public void refreshCommandPanel() {
        shellBean.refreshCommandPanel();
        commandPanel = shellBean.getCommandPanel();
        // Removes a third tab, such as the Info tab added by addProjectInfoPanel. It is removed
        // before index 0 so that its index is still 2 when it goes.
        if (_commandsDialog.getTabbedPane().getTabCount() > 2) {
            _commandsDialog.getTabbedPane().remove(2);
        }

        // The old commands panel is dropped and the new one inserted at the same index. The
        // variables tab therefore stays at index 1, and the commands tab is selected.
        _commandsDialog.getTabbedPane().remove(0);
        _commandsDialog.getTabbedPane().insertTab(__RB.getString("Commands_File"), null, commandPanel, __RB.getString("View_Freeform_Commands"), 0);
        _commandsDialog.getTabbedPane().setSelectedIndex(0);
    }

    /**
     * Adds an HTML page about the current project, when one exists, both in the external browser
     * and as an Info tab in the commands dialog. Does nothing in visualizer mode, without a
     * project directory or name, or when neither candidate file exists. Any Throwable is printed
     * rather than passed on.
     */
    @Override
    public void addProjectInfoPanel() {
        try {

            if (Main.isVisualizerMode()) {
                return;
            }


            // An empty string is treated like null, since either one means no project directory is
            // set.
            String projectDirectory = Main.getProjectDirectory();

            if ((null == projectDirectory) || (projectDirectory.equals(""))) {
                return;
            }

            String projectName = Main.getProjectName();

            if ((null == projectName) || (projectName.equals(""))) {
                return;
            }

            File projectInfoFile = null;
            // The project-specific page is tried first. For example, project case1 looks for
            // case1_info.html in the project directory and falls back to info.html there.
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

            // projectInfoFile is still null when neither candidate exists, so this is the exit for
            // a project without an info page.
            if ((null == projectInfoFile) || (!projectInfoFile.exists())) {
                return;
            }

            String url = projectInfoFile.toURL().toExternalForm();
            url = "file://" + url.substring (5);
            System.out.println ("url = " + url);
            
            // The same page is also shown in the external browser, independently of the Info tab
            // added next.
            Main.showHtmlPage(url);

          HtmlBrowserPanel hbp = new HtmlBrowserPanel();

            // Appended after the two standing tabs, so with the usual layout it lands at index 2,
            // where refreshCommandPanel removes it on the next reset.
            _commandsDialog.getTabbedPane().add ("Info", hbp);
            hbp.setPage (url);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Drops the delete-region item and the grid rotate, scale and unit items from the wizard list.
     * Vector.remove leaves the list unchanged for an item it does not hold, so calling this twice
     * is harmless. The null test checks that initComponents has already created the items.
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
     * Builds the wizard's panel list, one panel per step, and stores it in _wizardVector,
     * replacing the menu items initWizard put there. The panels kept depend on the product mode.
     * For example, Main.isANSWER() gives 11 panels, Main.isPORFLOW() 9, Main.isTIDAL() 10, and any
     * other mode 8.
     */
    @Override
    public void convertMenuItems2Panels() {
        Vector vect = new Vector();


        // Every panel is created against the same two beans, so they all edit the one shared
        // project state.
        _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
        _preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(this,
                shellBean, visualizerBean);
        _conditionsPanel = new ConditionsPanel(this,
                shellBean, visualizerBean);
        
        // This panel is created only in one mode and is kept in its own field; it is never added
        // to the wizard list.
        if (Main.isANSWER()) {
            _interpolateBoundaryConditions = new InterpolateBoundaryConditions (this, visualizerBean); 
        }

        _fluidPropertiesAndConstantsPanel = new FluidPropertiesAndConstantsPanel(this,
                shellBean, visualizerBean);

        // Built in every mode but added to the list only when Main.isANSWER() is true, after the
        // two panels specific to that mode.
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

        // The last four panels appear in every mode, always in this order and always after the
        // mode-specific ones.
        _sourceSinkPanel = new SourceSinkPanel(this,
                shellBean, visualizerBean);
        _outputControlPanel = new OutputControlPanel(this,
                shellBean, visualizerBean);


        _operationalControlPanel2 = new OperationalControlPanel2(this,
                shellBean, visualizerBean);

        _runtimeControlPanel = new RuntimeControlPanel(this,
                shellBean, visualizerBean);

        // The list order is the order of the wizard steps. Region creation comes first and runtime
        // control last.
        vect.add(_createNewRegionPanel);
        vect.add(_preDefinedBoundaryTypesPanel);

        vect.add(this._conditionsPanel);
        vect.add(_fluidPropertiesAndConstantsPanel);
        // The same mode tests as above pick which optional panels join the list, so each panel
        // added here was created above.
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
        // From here the wizard list holds panels instead of menu items. initWizard's later
        // index-based removals work on this list.
        _wizardVector = vect;

    }

    /**
     * Removes the first wizard entry whose text begins with "boundary", ignoring case. For
     * example, "Boundary Conditions for Air Quality" matches, but "Predefined Boundary Types" does
     * not. Does nothing when the list is null or nothing matches.
     */
    @Override
    public void removeAirQualityMenuItem() {

        if (_wizardVector != null) {
            int _size = _wizardVector.size();
            int _matchIndex = -1;
            for (int i = 0; i < _size; i++) {
                // Only the first eight characters are compared, after lowercasing, so
                // "BOUNDARY..." and "boundary..." both match.
                if (((JMenuItem) _wizardVector.elementAt(i)).getText().toLowerCase().substring(0, 8).toLowerCase().compareTo("boundary") == 0) {
                    _matchIndex = i;
                    break;
                }
            }

            // The loop breaks at the first match, so at most one entry is removed per call.
            if (_matchIndex > -1) {
                _wizardVector.removeElementAt(_matchIndex);
            }
        }
    }






    /**
     * Runs the wizard set-up in two phases: step names from the Edit menu items, then the step
     * panels. The name array is built from the menu items while _wizardVector still holds them.
     * convertMenuItems2Panels then replaces the list with panels, some of which are removed by
     * index for features that are off. Finally the non-modal wizard dialog is created and shown.
     */
    @Override
    public void initWizard() {
        // The step names come from the Edit menu items, after the product-specific trimming done
        // in the constructor.
        _wizardVector = getMenuItems();
        // Removes the grid editing and delete items before any names are taken, so they never
        // appear as steps.
        this.setupWizard();
        // Only in this mode does the air quality item stay in the Edit menu, so only here does it
        // need removing from the steps.
        if (Main.isANSWER())
            removeAirQualityMenuItem();

        if (_wizardVector != null)  // will not be null NOW but could be if not present later
        {
            // One label per remaining menu item, in list order.
            int nMenuItems = _wizardVector.size();
            _wizardItems = new String[nMenuItems];
            for (int i = 0; i < nMenuItems; i++) {
                JMenuItem menuItem = (JMenuItem) _wizardVector.elementAt(i);
                // Each label is the item text indented by three spaces. For example, "Runtime
                // Control" becomes "   Runtime Control".
                _wizardItems[i] = "   " + menuItem.getText();
            }
        }

        // Replaces the menu items in _wizardVector with panels. The removals below act on the
        // panel list.
        convertMenuItems2Panels();
        // Removals go from the highest index to the lowest, so each index still points at its
        // first position. For example, removing 7 and then 6 leaves the item first at 6 in place
        // until its own turn, while removing 6 first would shift the old index 7 down to 6.
        if (Main.isANSWER() && !Main.isSinkEnabled())
            removePanelFromWizSequence(7);
        if (Main.isANSWER() && !Main.isAerosolEnabled())
            removePanelFromWizSequence(6);
        if (Main.isANSWER() && !Main.isHotFlowEnabled())
            removePanelFromWizSequence(5);
        // The panel at index 4 is dropped when flow is off, or when neither hot flow nor
        // turbulence is on.
        if (Main.isANSWER() && (!Main.isFlowEnabled() ||
                (!Main.isHotFlowEnabled() && !Main.isTurbulent())))
            removePanelFromWizSequence(4);

        // The dialog gets both the panel list and the name array built above.
        _wizardDialog = new WizardDialog(this, false, this, shellBean, visualizerBean, _wizardVector, _wizardItems);
        _wizardDialog.show();
    }

    /**
     * Collects the items of the Edit menu into a new list through getSubMenuItems. The initial
     * capacity of 64 only sizes the backing array.
     */
    public Vector getMenuItems() {
        Vector menuVector = new Vector(64);
        this.getSubMenuItems(menuVector, editMenu);
        return menuVector;
    }

    @Override
    public HelpBroker getHelpBroker() {
        return hb;
    }

    @Override
    public HelpSet getHelpSet() {
        return hs;
    }

    // enable context help for "component" w/ tag "helpID" w/in help file.
    @Override
    public boolean enableHelpKey(Component component, String helpID) {
        // Any Throwable, including one raised because the help broker is null, is turned into a
        // false return plus a status line, and the caller goes on.
        try {
            hb.enableHelpKey(component, helpID, hs);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            setStatus("An exception has occurred while enabling help for " + helpID);
            return false;
        }
    }

    /**
     * Same contract as enableHelpKey: true when the button was wired to the help ID, false with a
     * status line on any Throwable.
     */
    @Override
    public boolean enableHelpOnButton(Component component, String helpID) {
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
     * Creates every widget first, then configures and attaches each one in turn. Every handler
     * only forwards to a private method below. Most run-time, visualization and region controls
     * start disabled; enableRun, enableSave, enablePreprocessing, enablePostprocessing and the
     * property-change handler turn them on later. Ends with setJMenuBar and pack.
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
        jMenuItemXYPlotter = new javax.swing.JMenuItem();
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

        // Closing the window does nothing on its own. windowClosing calls exitForm, which goes
        // through ExitAcrShell, so the user can still cancel the exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("CFDStudio");
        setIconImage(java.awt.Toolkit.getDefaultToolkit().createImage(getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif")));
        // Losing focus closes any open combo box popup or menu through formWindowDeactivated, so
        // no popup is left hanging over other windows.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowDeactivated(java.awt.event.WindowEvent evt) {
                formWindowDeactivated(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // Toolbars are laid out left to right and wrap onto a new row when the frame is too
        // narrow.
        ToolBarPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        FileToolBar.setName("FileToolBar");
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/new.gif")));
        newButton.setToolTipText("New project ... [Ctrl-N]");
        // Equal preferred, minimum and maximum sizes of 23 by 23 pin the button size whatever
        // layout it is placed in.
        newButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newButton.setName("newButton");
        newButton.setMinimumSize(new java.awt.Dimension(23, 23));
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });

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
        // Save stays disabled until enableSave(true), which setModified(true) triggers once the
        // frame is visible.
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
        // Enabled together with the Save controls by enableSave, not by enablePreprocessing.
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
        // Enabled by enableRun along with the Run button.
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
        // Besides being a control, this button's enabled state is what isProjectLoaded reports,
        // and enableRun is what sets it.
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
        // Starts selected, matching the View Grid check box, so the toggle and the menu agree
        // before any data is loaded.
        gridToggleButton.setSelected(true);
        gridToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/images/gridselected.gif")));
        gridToggleButton.setName("gridToggleButton");
        gridToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Every visibility toggle starts disabled. enablePreprocessing enables grid, region,
        // ruler, outline and cursor; enablePostprocessing enables the rest.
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

        regionsComboBox.setToolTipText("Select Region ...");
        regionsComboBox.setName("regionsComboBox");
        // Stays disabled until a NEW_REGION event fills it. While disabled, its action handler
        // returns without selecting anything.
        regionsComboBox.setEnabled(false);
        regionsComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionsComboBoxActionPerformed(evt);
            }
        });

        visibilityToolbar.add(regionsComboBox);

        // Contours start off in both the toolbar and the View menu. A NEW_ARCHIVE event later
        // turns them on in the bean and selects this toggle.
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
        // These two toggles get an 11-point Dialog font, which only shows if they are given text.
        slicesToggleButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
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
        streamlinesToggleButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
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
        jButtonCreateSlices.setText("Create Slices");
        jButtonCreateSlices.setName("jButtonCreateSlices");
        jButtonCreateSlices.setEnabled(false);
        // Text button that forwards to the Create Slices menu item, so it only acts while that
        // item is enabled.
        jButtonCreateSlices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateSlicesActionPerformed(evt);
            }
        });

        auxToolBar.add(jButtonCreateSlices);

        ToolBarPanel.add(auxToolBar);

        getContentPane().add(ToolBarPanel, java.awt.BorderLayout.NORTH);

        // The status panel takes the centre of the frame below the toolbars, holding the text area
        // and the command picker at its west side.
        statusPanel.setPreferredSize(new java.awt.Dimension(173, 39));
        statusPanel.setMinimumSize(new java.awt.Dimension(158, 39));
        statusPanel.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(33, 36));
        jScrollPane1.setAutoscrolls(true);
        // Word wrap keeps long status lines inside the visible width, and the scroll pane handles
        // the overflow.
        statusTArea.setWrapStyleWord(true);
        statusTArea.setLineWrap(true);
        statusTArea.setRows(2);
        // Courier at 11 points, so status text lines up in fixed-width columns.
        statusTArea.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, 11));
        // The first status text comes from the bundle. doCommonResetTasks later uses the key
        // ">_Ready." instead.
        statusTArea.setText(__RB.getString(">Ready"));
        statusTArea.setName("statusTArea");
        jScrollPane1.setViewportView(statusTArea);

        statusPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // Up to 25 command names are visible at once before the popup starts to scroll.
        commandsCBox.setMaximumRowCount(25);
        commandsCBox.setToolTipText("Pull down to Reach All Commands in Alphabetical Order");
        commandsCBox.setName("commandsCBox");
        // Enabled by enableRun, so commands can be picked only while a project is ready to run.
        commandsCBox.setEnabled(false);
        commandsCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commandsCBoxActionPerformed(evt);
            }
        });

        jPanel3.add(commandsCBox);

        // The picker sits at the west edge of the status panel, left of the status text.
        statusPanel.add(jPanel3, java.awt.BorderLayout.WEST);

        getContentPane().add(statusPanel, java.awt.BorderLayout.CENTER);

        CfdMenuBar.setName("CfdMenuBar");
        // Each top-level menu's mnemonic opens it with Alt plus the letter.
        fileMenu.setMnemonic('F');
        fileMenu.setText(__RB.getString("File"));
        fileMenu.setName("fileMenu");
        // getKeyStroke(int, int) takes a key code and a modifier mask. Ctrl-N here is the shortcut
        // the toolbar tooltip states. The masks used below are summed for combinations, with 0 for
        // a bare key.
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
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
        // Ctrl-O is the shortcut named in the open button's tooltip.
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        openItem.setText("Open Project");
        openItem.setName("openItem");
        openItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openItemActionPerformed(evt);
            }
        });

        fileMenu.add(openItem);

        closeitem.setMnemonic('C');
        // The mnemonic C works only while the File menu is open; the accelerator works anywhere in
        // the window.
        closeitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK));
        closeitem.setText("Close Project");
        closeitem.setName("closeitem");
        closeitem.setEnabled(false);
        closeitem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeitemActionPerformed(evt);
            }
        });

        fileMenu.add(closeitem);

        // No accelerator and no initial disable, so copying a project is available with or without
        // a loaded project.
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
        // Alt-L loads a commands file, while Ctrl-L further down installs a license.
        loadCommandsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK));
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
        // Ctrl-S matches the save button's tooltip.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        saveItem.setText("Save Project");
        saveItem.setName("saveItem");
        // Enabled together with the Save button by enableSave.
        saveItem.setEnabled(false);
        saveItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveItemActionPerformed(evt);
            }
        });

        fileMenu.add(saveItem);

        viewProjectFilesMenuItem.setToolTipText("View Project Files");
        viewProjectFilesMenuItem.setMnemonic('V');
        // This item starts disabled, so the key does nothing until the item is enabled.
        viewProjectFilesMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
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
        // Ctrl-P prints the geometry image, while Ctrl+Alt-P opens Solid Matrix Properties in the
        // Edit menu.
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
        printItem.setText("Print Image");
        printItem.setName("printItem");
        // Enabled by enablePreprocessing once a dataset is loaded.
        printItem.setEnabled(false);
        printItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printItemActionPerformed(evt);
            }
        });

        fileMenu.add(printItem);

        saveGeomAsImageItem.setToolTipText("save Geometry Panel As Image");
        saveGeomAsImageItem.setMnemonic('I');
        // Ctrl-C here saves the geometry panel as an image.
        saveGeomAsImageItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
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
        sampleProjectsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK));
        sampleProjectsItem.setText("Sample Projects");
        sampleProjectsItem.setName("sampleProjectsItem");
        sampleProjectsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sampleProjectsItemActionPerformed(evt);
            }
        });

        fileMenu.add(sampleProjectsItem);

        recentProjectsItem.setMnemonic('R');
        recentProjectsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.ALT_MASK));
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

        jInstallLicense.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        jInstallLicense.setText("Install License");
        jInstallLicense.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jInstallLicenseActionPerformed(evt);
            }
        });

        fileMenu.add(jInstallLicense);

        fileMenu.add(jSeparator15);

        // Ctrl-X goes through ExitAcrShell, which still asks for confirmation before shutting
        // down.
        exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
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

        // The whole Edit menu is disabled in the constructor and follows enableRun after that.
        editMenu.setMnemonic('E');
        editMenu.setText(__RB.getString("Edit"));
        editMenu.setToolTipText("Edit");
        editMenu.setName("editMenu");
        modifyGridMenu.setText("Modify Grid");
        modifyGridMenu.setName("modifyGridMenu");
        // Starts disabled. enablePostprocessing sets it to the opposite of its argument, so grid
        // changes are offered only while postprocessing controls are off.
        modifyGridMenu.setEnabled(false);
        modifyGridUnitsMenu.setText("Modify Units");
        modifyGridUnitsMenu.setName("modifyGridUnitsMenu");
        modifyGridUnits_mm_2_metres_Item.setToolTipText("millimetres to metres");
        modifyGridUnits_mm_2_metres_Item.setText("mm to Metres");
        modifyGridUnits_mm_2_metres_Item.setName("modifyGridUnits_mm_2_metres_Item");
        // The six unit items sit in a submenu of Modify Grid, and setupWizard keeps all of them
        // out of the wizard list.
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

        // KeyEvent modifier masks are separate bits, so adding them equals OR-ing them: CTRL_MASK
        // + ALT_MASK means Ctrl and Alt held together.
        createRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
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
        // Enabled together with the toolbar's region box, while there is a region to select.
        deleteRegionItem.setEnabled(false);
        deleteRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteRegionItemActionPerformed(evt);
            }
        });

        editMenu.add(deleteRegionItem);

        separator6.setName("separator6");
        editMenu.add(separator6);

        boundaryTypesItem.setMnemonic('B');
        boundaryTypesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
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
        conditionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        conditionsItem.setText("Initial & Boundary Conditions");
        conditionsItem.setName("conditionsItem");
        conditionsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conditionsItemActionPerformed(evt);
            }
        });

        editMenu.add(conditionsItem);

        // Has no accelerator or component name. setTidalMenuBar and setPorflowMenuBar remove it,
        // and in the remaining mode initWizard drops it from the wizard.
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
        fluidPropItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        fluidPropItem.setText("Fluid Properties & Constants");
        fluidPropItem.setName("fluidPropItem");
        fluidPropItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fluidPropItemActionPerformed(evt);
            }
        });

        editMenu.add(fluidPropItem);

        nofItem.setMnemonic('A');
        nofItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        nofItem.setText("Nature of Flow");
        nofItem.setName("nofItem");
        nofItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nofItemActionPerformed(evt);
            }
        });

        editMenu.add(nofItem);

        tidalCommandsItem.setMnemonic('T');
        tidalCommandsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        tidalCommandsItem.setText("Tidal Commands");
        tidalCommandsItem.setName("tidalCommandsItem");
        tidalCommandsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tidalCommandsItemActionPerformed(evt);
            }
        });

        editMenu.add(tidalCommandsItem);

        // Kept only when Main.isTIDAL() is true; the constructor removes it in every other mode.
        computationalSchemes.setText("Computational Schemes");
        computationalSchemes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                computationalSchemesActionPerformed(evt);
            }
        });

        editMenu.add(computationalSchemes);

        chemReacItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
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
        smpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        smpItem.setText("Solid Matrix Properties");
        smpItem.setName("smpItem");
        smpItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                smpItemActionPerformed(evt);
            }
        });

        editMenu.add(smpItem);

        // Removed by setTidalMenuBar and setPorflowMenuBar, so only the remaining mode keeps it.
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
        sspItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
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
        outputOptionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        outputOptionsItem.setText("Output Options");
        outputOptionsItem.setName("outputOptionsItem");
        outputOptionsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outputOptionsItemActionPerformed(evt);
            }
        });

        editMenu.add(outputOptionsItem);

        operControlItem.setMnemonic('C');
        // Ctrl+Alt-C differs from the Alt-C on Close Project only by the Ctrl modifier.
        operControlItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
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
        runtimeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        runtimeItem.setText("Runtime Control");
        runtimeItem.setName("runtimeItem");
        runtimeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runtimeItemActionPerformed(evt);
            }
        });

        editMenu.add(runtimeItem);

        CfdMenuBar.add(editMenu);

        // The Run menu holds the in-process run, the external run, and the script start, stop and
        // BeanShell commands.
        runMenu.setMnemonic('R');
        runMenu.setText(__RB.getString("Run"));
        runMenu.setName("runMenu");
        runItem.setToolTipText("Run Solver on your Project Commands File");
        runItem.setMnemonic('R');
        // F5 with no modifier is the key named in the run button's tooltip.
        runItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        runItem.setText("Run Project");
        runItem.setName("runItem");
        runItem.setEnabled(false);
        runItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runItemActionPerformed(evt);
            }
        });

        runMenu.add(runItem);

        // Runs the same commands file through runProjectinExternalConsole rather than in process.
        jMenuItemRunExternal.setToolTipText("Run Solver on your Project Commands File in an External Console");
        jMenuItemRunExternal.setText("Run External");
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

        // Lets the user pick a .bsh file and evaluates it in the shared interpreter that initBeans
        // filled with the beans.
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

        // Both the Visualize and View menus use the mnemonic V.
        visualizeMenu.setMnemonic('V');
        visualizeMenu.setText(__RB.getString("Visualize"));
        visualizeMenu.setName("visualizeMenu");
        loadNewDataItem.setMnemonic('L');
        // The Visualize accelerators use Ctrl+Shift. This item is therefore Ctrl+Shift-L, as the
        // load-geometry toolbar tooltip says.
        loadNewDataItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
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
        loadSolutionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        loadSolutionItem.setText("Load Matching Solution File ...");
        loadSolutionItem.setName("loadSolutionItem");
        loadSolutionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadSolutionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(loadSolutionItem);

        // Ctrl+Shift-E opens the compact load dialog in its region mode.
        loadRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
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
        cameraItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        cameraItem.setText("Camera Properties");
        cameraItem.setName("cameraItem");
        cameraItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cameraItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(cameraItem);

        scaleItem.setMnemonic('A');
        scaleItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        scaleItem.setText("Aspect Ratio");
        scaleItem.setName("scaleItem");
        scaleItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scaleItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(scaleItem);

        cursorItem.setMnemonic('U');
        cursorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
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

        // The Edit menu's Create New Region uses Ctrl+Alt-N instead of this Ctrl+Shift-N.
        newRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        newRegionItem.setText("Create New Region");
        newRegionItem.setName("newRegionItem");
        newRegionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRegionItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(newRegionItem);

        // Selecting a region here opens the bean's select-regions panel, the same panel
        // viewRegion(true) opens.
        selectRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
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

        // The contour, vector, streamline and slice items start disabled and are enabled by
        // enablePostprocessing; slices are also limited to 3D.
        contourItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        contourItem.setText("Contour Options");
        contourItem.setName("contourItem");
        contourItem.setEnabled(false);
        contourItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contourItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(contourItem);

        vectorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        vectorItem.setText("Vector Options");
        vectorItem.setName("vectorItem");
        vectorItem.setEnabled(false);
        vectorItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vectorItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(vectorItem);

        streamlinesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        streamlinesItem.setText("Streamlines Options");
        streamlinesItem.setName("streamlinesItem");
        streamlinesItem.setEnabled(false);
        streamlinesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                streamlinesItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(streamlinesItem);

        sliceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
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
        // The View check boxes run the same viewX methods as the matching toolbar toggles.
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

        // Contour, vector, legend, slice and streamline views start disabled, because they need a
        // loaded solution.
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

        // Only the legend check box has a mnemonic, and it reuses V, the letter of the View menu
        // itself.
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

        // Shows or hides the console. The constructor's CONSOLE_CLOSED listener clears it when the
        // console is closed from elsewhere.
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

        // Switches extra scene lights through the bean. showAdditionalLights lets other code set
        // the tick without a call back.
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
        defaultRBItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        // Default is the only theme selected at start, and the group keeps the three items
        // mutually exclusive.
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

        sandStoneRBItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        ColorThemeRadioGroup.add(sandStoneRBItem);
        sandStoneRBItem.setText("sandStone");
        sandStoneRBItem.setName("sandStoneRBItem");
        sandStoneRBItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sandStoneRBItemActionPerformed(evt);
            }
        });

        themesMenu.add(sandStoneRBItem);

        contrastItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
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
        // Starts disabled, and no method in this class enables it.
        jMenuItemRecordOrPlayback.setEnabled(false);
        jMenuItemRecordOrPlayback.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRecordOrPlaybackActionPerformed(evt);
            }
        });

        optionsMenu.add(jMenuItemRecordOrPlayback);

        CfdMenuBar.add(optionsMenu);

        // The Utilities menu groups export, import, grid, region, solution and special tools, and
        // also holds launchers for outside programs.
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
        // The component name differs from the field name; the name set here is what lookups by
        // name will find.
        importersMenu.setName("convertersMenu");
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
        converter3Dto2DMenuItem1.setName("converter3Dto2DMenuItem");
        converter3Dto2DMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                converter3Dto2DMenuItem1ActionPerformed(evt);
            }
        });

        jMenuGrid.add(converter3Dto2DMenuItem1);

        jMenuItemConvertToTetmesh.setText("Convert To Tet Mesh");
        jMenuItemConvertToTetmesh.setName("jMenuItemConvertToTetmesh");
        // Enabled by enablePreprocessing together with the other dataset-dependent region items.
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
        // This item and the merge item below also follow enablePreprocessing.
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

        // Menu text and tooltip differ. The handler calls Main.StartRunMerge.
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

        jMenuItemXYPlotter.setText("XY Plotter");
        jMenuItemXYPlotter.setName("jMenuItemXYPlotter");
        jMenuItemXYPlotter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemXYPLotterActionPerformed(evt);
            }
        });

        utilitiesJMenu.add(jMenuItemXYPlotter);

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
        // The Help menu itself gets an action listener; its handler is empty.
        helpMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpMenuActionPerformed(evt);
            }
        });

        // Tutorials, Bug Report and About take F2, F3 and F4. No action listener is attached to
        // Contents in this method.
        contentsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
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

        acrTutorialMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        acrTutorialMenuItem.setText("Tutorials");
        acrTutorialMenuItem.setName("acrTutorialMenuItem");
        acrTutorialMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrTutorialMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(acrTutorialMenuItem);

        bugReport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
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

        aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        aboutMenuItem.setText("About");
        aboutMenuItem.setName("aboutMenuItem");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        CfdMenuBar.add(helpMenu);

        // The menu bar is installed last, after every menu has been filled.
        setJMenuBar(CfdMenuBar);

        // Sizes the frame to its contents. The constructor packs again once the beans exist.
        pack();
    }

    
	/**
	 * Opens the soil-layer grid dialog non-modally, so the shell stays usable while it is open.
	 */
	private void jMenuItemGridFromSoillayerDataActionPerformed(java.awt.event.ActionEvent evt) {
		new CreateGridUsingSoilLayerDetailsDialog(this, false).setVisible(true);
	}
	   
	/**
	 * Each call builds a fresh panel and replaces _aerosolMechanicsPanel, the same field
	 * convertMenuItems2Panels fills for the wizard.
	 */
	private void aerosolDynamicsActionPerformed(ActionEvent evt)
	{
		_aerosolMechanicsPanel = new AerosolMechanicsPanel(this, shellBean, visualizerBean);
		final String idString = "aerosol";
		// The second argument is the identifier string this panel is opened under by
		// popUpEditDialog.
		popUpEditDialog(_aerosolMechanicsPanel, idString);
	}

	private void jMenuItemAcriToVtkActionPerformed(ActionEvent evt)
	{
		try
		{
			// With a loaded dataset the dialog starts from it; otherwise the dialog gets null.
			if (visualizerBean.isDatasetLoaded())
			{
				new WriteFileToVtkDialog(this, false, visualizerBean.getDataSet()).show();
			}
			else
				new WriteFileToVtkDialog(this, false, null).show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void jMenuItemConvertToTetmeshActionPerformed(java.awt.event.ActionEvent evt) {
	}
	
	/**
	 * Passes the work straight to the bean. The item is enabled only while preprocessing is on.
	 */
	private void jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(java.awt.event.ActionEvent evt)
	{
		visualizerBean.mergePeriodicBoundaryAndWriteUnstructuredDataSet();
	}

	/**
	 * Opens the dialog on the current dataset; any exception from building it is printed.
	 */
	private void jMenuItemNewDatasetByDeletingRegionActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			new MakeDataSetByDeletingRegionDialog(this, shellBean, visualizerBean, false, visualizerBean.getDataSet()).show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * The trailing true makes the 3D-to-2D dialog modal, so the shell waits until it closes.
	 */
	private void converter3Dto2DMenuItem1ActionPerformed(ActionEvent evt)
	{
		new DataSet3Dto2DConverterDialog(this, shellBean, visualizerBean, true).show();
	}

	private void jMenuItemCellVolumeReaderActionPerformed(java.awt.event.ActionEvent evt) {

		// Guard shared by many tools below: without a loaded dataset a warning is shown and
		// nothing opens.
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// Non-modal, so several tool dialogs may be open at once.
		new CellVolumeReaderMultiSaveFilesDialog(this, false).show();

	}
	   
	private void jMenuItemCavernAxialDistanceReaderMultiSaveFileActionPerformed(java.awt.event.ActionEvent evt) {

		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		new CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog(this, false).show();
	}
	
	/**
	 * Requires a loaded, structured dataset. It reads the static LoadFromDataSetDialog fields that
	 * HandleVisualizerBeanPropertyChanges sets on every NEW_DATASET event, and picks the 2D or 3D
	 * reader from _is2D.
	 */
	private void jMenuItemCavernAxialDistanceReaderActionPerformed(java.awt.event.ActionEvent evt) {

		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		// type 0 is a structured dataset
		if (LoadFromDataSetDialog._type != 0){
			// Any _type other than 0 stops here with a warning; only type 0 reaches the readers.
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset is Not Structured Type", " Load Structured Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// _is2D is true only when the visualizer reported dimension 2 for the last dataset, so
		// every other dimension gets the 3D reader.
		if (!LoadFromDataSetDialog._is2D)
			new CavernHeightAxialDistanceReader3D(this, false).show();
		else
			new CavernHeightAxialDistanceReader(this, false).show();
	}

	/**
	 * Same checks and 2D/3D choice as the axial distance reader, opening the height readers
	 * instead.
	 */
	private void jMenuItemCavernHeightReaderActionPerformed(java.awt.event.ActionEvent evt) {

		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		// type 0 is a structured dataset
		if (LoadFromDataSetDialog._type != 0){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset is Not Structured Type", " Load Structured Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		if (!LoadFromDataSetDialog._is2D)
			new CavernHeightReader3D(this,  false).show();
		else
			new CavernHeightReader(this, false).show();
	}

	/**
	 * The gas turbine tools below open their dialogs directly, without the dataset guard.
	 */
	private void jMenuItemNewSwirlerGridActionPerformed(java.awt.event.ActionEvent evt) {

		new NewSwirlerlGridDialog(this, false).show();
	}
	
	private void jMenuItemCreateEffusionHolesActionPerformed(java.awt.event.ActionEvent evt) {

		new CreateEffusionHolesDialog(this, false).show();
	}
	
	private void jMenuItemNozzleTrajectoryActionPerformed(ActionEvent evt) {

		new NozzleTrajectoryDialog(this, false).show();
	}
	
	private void jMenuItemCreateSpiralGridActionPerformed(ActionEvent evt) {

		new SpiralGridDialog(this, false).show();
	}

	private void jMenuItemFlareStairSteppedActionPerformed(java.awt.event.ActionEvent evt) {

		// The stair-stepped flare tool needs a loaded dataset, unlike Create Flare next to it.
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		new LocateFlareDialog(this, false).show();
	}
	private void jMenuItemCreateFlareActionPerformed(java.awt.event.ActionEvent evt)
	{
		new CreateFlareDialog(this, false).show();
	}
	private void jMenuItemCreateRadialSwirlerActionPerformed(java.awt.event.ActionEvent evt)
	{
		new RadialSwirlerGridDialog(this, false).show();
	}
	private void jMenuItemCreateAxialSwirlerActionPerformed(java.awt.event.ActionEvent evt)
	{
		new SwirlGridDialog(this, false).show();
	}
	/**
	 * Mass flow and area calculation both refuse to open without a dataset.
	 */
	private void jMenuItemCalculateMassActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new CalculateMassFlowsModifiedDialog(this, false).show();
	}
	private void jMenuItemCalculateAreaActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new CalculateFaceAreasDialog(this, false).show();
	}
	/**
	 * Opens without a dataset check, unlike the save file compactor that follows.
	 */
	private void jMenuItemLimitValueWriterActionPerformed(java.awt.event.ActionEvent evt) 
	{
		new LimitWriterDialog(this, false).show();
	}
	private void jMenuItemSaveFileCompactorActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new SaveFileEditor(this, false).show();
	}
	/**
	 * Transfer Solution and the universal-file import open without a dataset check.
	 */
	private void jMenuItemTransferSolutionActionPerformed(java.awt.event.ActionEvent evt) 
	{
		new TransferSolutionToDatasetDialog(this, false).show();
	}
	private void jMenuItemIdeasToAcriActionPerformed(java.awt.event.ActionEvent evt) 
	{
		new IdeasToAcrDialog(this, false).show();
	}
	private void jMenuItemAcriToTechPlotActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			if (visualizerBean.isDatasetLoaded())
			{
				new WriteMultipleFilesToTecplotDialog(this, false, visualizerBean.getDataSet()).show();
			}
			else
				new WriteMultipleFilesToTecplotDialog(this, false, null).show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	private void jMenuItemAdjustRegionActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new AdjustRegionDialog(this, false).show();
	}
	private void jMenuItemCreateMatchedRegionActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new CreateMatchedListDialog(this, false).show();
	}
	private void jMenuItemWriteRegionAsGeoFileActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new WriteRegionAsGeoDialog(this, false).show();
	}
	private void jMenuItemWritePairRegionAsSurfaceMeshActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new PairRegionSurfaceDataWriterDialog(this, false).show();
	}
	private void jMenuItemWriteRegionAsDatasetActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new MakeDataSetFromRegionDialog(this, false).show();
	}
	private void jMenuItemCutSurfaceActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new CutSurfaceDialog(this, false).show();
	}
	private void jMenuItemSortBasedUponAspectRatioActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new SortAspectAndSkewDialog(this, false).show();
	}
	private void jMenuItemCheckGridQualityActionPerformed(java.awt.event.ActionEvent evt) {
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		new QC_AR_Skewness_Dialog(this, false).show();
	}

	private void jInstallLicenseActionPerformed(java.awt.event.ActionEvent evt) {

		// Builds the license dialog from the installation directory, so licenses are read or
		// written there.
		new InstallLicenceDialog(Main.getInstallationDirectory()).show();
	}
	
	private void airqualityItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
		InterpolateBoundaryConditions icDialog = new InterpolateBoundaryConditions(this, visualizerBean);
		// Turned off here so that closing this dialog, opened from the menu, does not go on to the
		// wizard entry.
		icDialog.setShowWizardEntryOnExit(false);
		icDialog.show();
	}

	private void jMenuItemTidalUtilsActionPerformed(ActionEvent evt) {

		// The dialog's owner is a new, hidden frame rather than this shell.
		new TidalUtilsDialog(new JFrame(), false).show();
	}
	
	/**
	 * These readers report the View check boxes. The viewX methods keep each one equal to its
	 * toolbar toggle and to the bean.
	 */
	@Override
	public boolean isViewGridCheckBoxMenuItemSelected()
	{
	    return viewGridCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewRegionsCheckBoxMenuItemSelected()
	{
	    return viewRegionsCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewOutlineCheckBoxMenuItemSelected()
	{
	    return viewOutlineCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewRulerCheckBoxMenuItemSelected()
	{
	    return viewRulerCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewCursorCheckBoxMenuItemSelected()
	{
	    return viewCursorCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewContoursCheckBoxMenuItemSelected()
	{
	    return viewContoursCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewVectorsCheckBoxMenuItemSelected()
	{
	    return viewVectorsCheckBoxMenuItem.isSelected();
	}
	
	@Override
	public boolean isViewLegendCheckBoxMenuItemSelected()
	{
	    return viewLegendCheckBoxMenuItem.isSelected();
	}
	
	/**
	 * Runs through runProjectinExternalConsole, which clears the running flag as soon as the
	 * launch returns.
	 */
	private void jMenuItemRunExternalActionPerformed(ActionEvent evt) 
	 {
		runProjectinExternalConsole();
	 }
	
	/**
	 * Any Throwable while building the copy dialog is printed instead of reaching the event
	 * thread.
	 */
	private void jMenuItemCopyProjectActionPerformed(ActionEvent evt) {
		
		try {
			new CopyProjectsDialog(this, false).setVisible(true);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Launches the external grid generator through Main.StartMiracle.
	 */
	private void jMenuItemRunMiracleActionPerformed(ActionEvent evt) 
	 {
		Main.StartMiracle();
			
	 }

	private void jMenuItemStartRunMergeUtilitiesActionPerformed(ActionEvent evt)
	{
		Main.StartRunMerge();
	}
	
	/**
	 * Shows the bean's playback dialog; any exception is printed.
	 */
	private void jMenuItemRecordOrPlaybackActionPerformed(ActionEvent evt)
	{
		try
		{
			visualizerBean.showPlayBackDialog();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * The bean gets the check box's new state; any Throwable is printed and the tick stays as the
	 * user left it.
	 */
	private void viewLightsCheckBoxMenuItemActionPerformed(ActionEvent evt) 
	 {
		try
		{
			visualizerBean.showAdditionalLights(viewLightsCheckBoxMenuItem.isSelected());
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets only the tick. setSelected on a menu item fires no action event, so this does not call
	 * back into the bean.
	 */
	@Override
	public void showAdditionalLights(boolean showState)
	{
		viewLightsCheckBoxMenuItem.setSelected(showState);
	}
	
	/**
	 * Opens the bean's text panel and prints any exception.
	 */
	private void textDialogItemActionPerformed(java.awt.event.ActionEvent evt) {

		try
		{
			visualizerBean.showTextPanel();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void jMenuItemRunBshScriptActionPerformed(java.awt.event.ActionEvent evt) {
		
		runBeanShellScript();
	}
	
	/**
	 * Step one of three: choose a .bsh file starting in the aux files directory, remember its
	 * folder, then run it by path. A cancelled chooser does nothing.
	 */
	@Override
	public void runBeanShellScript()
	{
		try
		{
			JFileChooser sourceFileChooser = new JFileChooser();
			
			NewFileFilter simpleFilter = new NewFileFilter();
			simpleFilter.addExtension("bsh");
			simpleFilter.setDescription("BeanShell Script File");
			sourceFileChooser.addChoosableFileFilter(simpleFilter);
			sourceFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			sourceFileChooser.setDialogTitle("Choose BeanShell Script File ...");
			sourceFileChooser.setApproveButtonText("Select");
			sourceFileChooser.setApproveButtonMnemonic('S');

			String auxDir = Main.getAuxFilesDirectory();
			sourceFileChooser.setCurrentDirectory(new File(auxDir));

			int returnVal = sourceFileChooser.showOpenDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				final String scriptFile = sourceFileChooser.getSelectedFile().getAbsolutePath();
				// The folder is stored before the script runs, so it is remembered even if the
				// script fails.
				Main.setAuxFilesDirectory(sourceFileChooser.getCurrentDirectory().getAbsolutePath());

				runBeanShellScript(scriptFile);
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * Step two: opens the file in a reader that try-with-resources closes once evaluation has
	 * returned or thrown.
	 */
	@Override
	public void runBeanShellScript(String filePath)
	{
		try (java.io.LineNumberReader lnr = new java.io.LineNumberReader(new java.io.FileReader(filePath)))
		{
			runBeanShellScript(lnr);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * Step three: evaluates the whole reader in the shared interpreter, where initBeans bound
	 * visualizerBean, shellBean and the other names. Any Throwable is printed.
	 */
	@Override
	public void runBeanShellScript(java.io.Reader reader)
	{
		try
		{
			Main.Bsh_Interpreter.eval(reader);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * Asks the bean to stop a running FreeForm script; failures are printed.
	 */
	private void jMenuItemStopFreeFormScriptActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			visualizerBean.stopScriptExecution();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Rotate and scale both open dialogs owned by the visualizer bean.
	 */
	private void modifyGridRotateItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
		visualizerBean.showModifyGridRotateDialog();
	}
	
	private void modifyGridScaleItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
		visualizerBean.showModifyGridScaleDialog();
	}
	
	private void modifyGridUnits_metres_2_inches_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}
	
	private void modifyGridUnits_inches_2_metres_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}
	
	
	private void modifyGridUnits_feet_to_in_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}
	
	private void modifyGridUnits_in_to_feet_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}
	
	private void modifyGridUnits_metres_2_mm_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}
	
	private void modifyGridUnits_mm_2_metres_ItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
	}

	/**
	 * A new plot dialog is built on every call and stored in _xyPlotDialog.
	 */
	private void jMenuItemXYPLotterActionPerformed(java.awt.event.ActionEvent evt) 
	{
		if( null != _xyPlotDialog )
		{
			_xyPlotDialog = null;
		}
		_xyPlotDialog = new com.zenrovel.xyplotter.gui.XYPlotDialog (this, false);
		_xyPlotDialog.show();
	}
	
	/**
	 * Requires a loaded project. It marks a 2D dataset as cylindrical when it is not, then opens
	 * the utilities dialog over the commands dialog with the current dataset and the aux files
	 * directory.
	 */
	private void jMenuItemSolutionMiningUtilitiesActionPerformed(ActionEvent evt)
	{
		if (!Main.isProjectLoaded())
         	{
	  		JOptionPane.showMessageDialog(null, " Please load the Project to enable this option ", " Load Project ", JOptionPane.INFORMATION_MESSAGE);
			return;
          	}
		
		try
		{
 			// Main.setCylindrical is called only for a 2D dataset not already cylindrical; 3D
 			// datasets are passed on unchanged.
 			if ( !visualizerBean.getDataSet().isCylindrical() && visualizerBean.getDataSet().is2D() )
	    		 	Main.setCylindrical();
	    	     	
	    		new SolutionMiningUtilitiesDialog(_commandsDialog, false, visualizerBean.getDataSet(), Main.getAuxFilesDirectory()).show();
	    	}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void streamlinesToggleButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		viewStreamlines(streamlinesToggleButton.isSelected());
	}

	private void viewStreamlinesCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		viewStreamlines(viewStreamlinesCheckBoxMenuItem.isSelected());
	}

	
	/**
	 * Keeps three things in step with showState: the bean's streamline visibility, the toolbar
	 * toggle and the View check box. Each is set only when it differs, and setSelected fires no
	 * action event, so there is no recursion. Called from both controls and from the bean's
	 * STREAMLINES events.
	 */
	public void viewStreamlines(boolean showState)
	{
		try
		{ 
			if ( visualizerBean.getStreamlinesVisibility() != showState )
					visualizerBean.showStreamlines(showState);

	    		if (streamlinesToggleButton.isSelected() != showState)
	    			streamlinesToggleButton.setSelected(showState);
	    		
	    		if (viewStreamlinesCheckBoxMenuItem.isSelected() != showState)
	    			viewStreamlinesCheckBoxMenuItem.setSelected(showState);
	    		
	    		// Turning streamlines on also opens the options panel; turning them off closes
	    		// nothing.
	    		if(showState)
					visualizerBean.showStreamlinesPanel();
	    	}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Opens help at the FAQ topic through showHelpForId.
	 */
	private void jMenuItemHelpFAQActionPerformed(java.awt.event.ActionEvent evt) {

		try
		{
			showHelpForId("frequently_asked_questions");
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void tidalCommandsItemActionPerformed(java.awt.event.ActionEvent evt)
 	{
		try
		{
			final String idString = "WelcomeT";
			// Each call builds a new panel, replacing _tidalCommandsPanel, and opens it under the
			// identifier "WelcomeT".
			_tidalCommandsPanel = new TidalCommandsPanel(this, shellBean, visualizerBean);
			popUpEditDialog(_tidalCommandsPanel, idString);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	private void jMenuItemRunFreeFormScriptActionPerformed(java.awt.event.ActionEvent evt){
		
		runScript();
	}


	/**
	 * Chooses a .dat, .inp or .cfd script starting in the aux files directory and runs it through
	 * the bean. The folder is stored only after runScript returns. A cancelled chooser does
	 * nothing, and any Throwable is printed.
	 */
	public void runScript()
	{
		try
		{ 
			JFileChooser selectScriptFileJFileChooser = new JFileChooser();
			NewFileFilter newFileFilter = new NewFileFilter();
			newFileFilter.addExtension("dat");
			newFileFilter.addExtension("inp");
			newFileFilter.addExtension("cfd");
			newFileFilter.setDescription("CFDStudio script File");
			selectScriptFileJFileChooser.addChoosableFileFilter(newFileFilter);
			selectScriptFileJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			selectScriptFileJFileChooser.setDialogTitle("Choose Script File ...");
			selectScriptFileJFileChooser.setApproveButtonText("Select");
			selectScriptFileJFileChooser.setApproveButtonMnemonic('S');
			String currentDir = Main.getAuxFilesDirectory();
			File prevPath = new File(currentDir);
			selectScriptFileJFileChooser.setCurrentDirectory(prevPath);
			if( JFileChooser.APPROVE_OPTION == selectScriptFileJFileChooser.showOpenDialog(this))
			{
				String scriptFileName = selectScriptFileJFileChooser.getSelectedFile().getAbsolutePath();
				runScript(scriptFileName);
				String path = selectScriptFileJFileChooser.getCurrentDirectory().getPath();
				Main.setAuxFilesDirectory(path);
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Passes the path to the bean's runScript, which the Stop FreeForm Script item can interrupt.
	 */
	public void runScript(String scriptFileName)
	{
		try
		{
			visualizerBean.runScript(scriptFileName);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void viewConsoleCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		// Shows or hides the console to match the tick.
		AcrSystem.setVisible(viewConsoleCheckBoxMenuItem.isSelected());
	}

	private void viewSlicesCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewSlices(viewSlicesCheckBoxMenuItem.isSelected());
	}

	private void slicesToggleButtonActionPerformed(ActionEvent evt)
	{
		viewSlices(slicesToggleButton.isSelected());
	}

	/**
	 * Same pattern as viewStreamlines for the bean's slice visibility, the slices toggle and the
	 * View Slices check box. An AcrException whose message starts with "No slices" unticks both
	 * controls instead of being printed, so the controls never show slices the bean does not have.
	 */
	public void viewSlices(boolean flag)
	{
		try
		{
			if(visualizerBean.getSlicesVisibility() != flag)
				visualizerBean.showSlices(flag);

			if(slicesToggleButton.isSelected() != flag)
				slicesToggleButton.setSelected(flag);

			if(viewSlicesCheckBoxMenuItem.isSelected() != flag)
				viewSlicesCheckBoxMenuItem.setSelected(flag);
		}
		catch(AcrException acrException)
		{
			// The "No slices" case leaves both controls off, whatever state was asked for.
			if(acrException.getMessage().startsWith("No slices"))
			{
				slicesToggleButton.setSelected(false);
				viewSlicesCheckBoxMenuItem.setSelected(false);
			}
			else
			{
				acrException.printStackTrace();
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void closeitemActionPerformed(ActionEvent evt)
	{
		// Offers to save first, then asks before the reset; declining the reset leaves the project
		// open.
		saveIfModified();
		if(!resetProjectSpace())
			return;
		// Close is disabled only once no project remains, which is the case after a successful
		// reset.
		if( Main.isProjectLoaded() == false )
			closeitem.setEnabled(false);
	}

	public void doLoadCommandsFile()
	{
		// Clicks the menu item in code so the normal load path runs, including the save and reset
		// prompts.
		loadCommandsItem.doClick();
	}

	private void loadCommandsItemActionPerformed(ActionEvent evt)
	{
		// The save prompt and reset run before the chooser, so cancelling the chooser still leaves
		// an emptied project space.
		saveIfModified();
		if(!resetProjectSpace())
			return;

		JFileChooser selectFileForImportFileChooser = new JFileChooser();
		NewFileFilter newFileFilter = new NewFileFilter();
		newFileFilter.addExtension("dat");
		newFileFilter.addExtension("inp");
		// The description names the application in upper case. For example, an application name
		// "demo" gives "Legacy DEMO Commands Files".
		newFileFilter.setDescription("Legacy " + Main.getApplication().toUpperCase() + " Commands Files");
		selectFileForImportFileChooser.addChoosableFileFilter(newFileFilter);
		selectFileForImportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		selectFileForImportFileChooser.setDialogTitle("Choose Legacy Commands File to Import...");
		selectFileForImportFileChooser.setApproveButtonText("Select");
		selectFileForImportFileChooser.setApproveButtonMnemonic('S');
		// The chooser opens in the import files directory, not the aux files directory used by the
		// script choosers.
		String currentDir = Main.getImportFilesDirectory();
		File prevPath = new File(currentDir);
		selectFileForImportFileChooser.setCurrentDirectory(prevPath);

		if( JFileChooser.APPROVE_OPTION == selectFileForImportFileChooser.showOpenDialog(this))
		{
			// The chosen path is stored as the legacy file before showImportFilePanel reads it.
			Main.setLegacyFile(selectFileForImportFileChooser.getSelectedFile().toString());
			String path = selectFileForImportFileChooser.getCurrentDirectory().getPath();
			Main.setImportFilesDirectory(path);
			setStatus("Opening legacy commands file ... Please wait.");
			showImportFilePanel();
		}
	}

	private void recentProjectsItemActionPerformed(ActionEvent evt)
	{
		showRecentProjectsDialog();
	}

	private void sampleProjectsItemActionPerformed(ActionEvent evt)
	{
		showSampleProjectsDialog();
	}

	private void ansysMenuItemActionPerformed(ActionEvent evt)
	{
		new AnsysToAcriConverterDialog(this, shellBean, visualizerBean, true).show();
	}

	private void fluentMenuItemActionPerformed(ActionEvent evt)
	{
		new FluentToAcriConverterDialog(this, shellBean, visualizerBean, true).show();
	}

	private void jMenuItemConfigureSolverActionPerformed(ActionEvent evt)
	{
		ConfigureSolver();
	}

	/**
	 * Picks an .exe that becomes the solver for later runs, starting in the aux files directory.
	 * runProject reads it back through Main.getExeName and checks it exists before each run.
	 */
	public void ConfigureSolver()
	{
		JFileChooser selectSolverFileChooser = new JFileChooser();
		NewFileFilter newFileFilter = new NewFileFilter();
		newFileFilter.addExtension("exe");
		newFileFilter.setDescription("ACRi CFD Solvers");
		selectSolverFileChooser.addChoosableFileFilter(newFileFilter);
		selectSolverFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		selectSolverFileChooser.setDialogTitle("Choose ACRi CFD Solver");
		selectSolverFileChooser.setApproveButtonText("Select");
		selectSolverFileChooser.setApproveButtonMnemonic('S');
		String currentDir = Main.getAuxFilesDirectory();
		File prevPath = new File(currentDir);
		selectSolverFileChooser.setCurrentDirectory(prevPath);
		if( JFileChooser.APPROVE_OPTION == selectSolverFileChooser.showOpenDialog(this))
		{
			// The message reads the stored name back, so it shows exactly what runProject will
			// launch.
			Main.setExeName(selectSolverFileChooser.getSelectedFile().getAbsolutePath());
			JOptionPane.showMessageDialog(_commandsDialog, "Solver changed to "+Main.getExeName(),
				"Info", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void jButtonCreateSlicesActionPerformed(ActionEvent evt)
	{
		// doClick does nothing while sliceItem is disabled, because a disabled button model
		// ignores presses; both controls are enabled together in enablePostprocessing.
		sliceItem.doClick();
	}

	private void streamlinesItemActionPerformed(ActionEvent evt)
	{
		showStreamlines();
	}

	public void showStreamlines()
	{
		visualizerBean.showStreamlinesPanel();
	}

	/**
	 * Modal report dialog over the shell.
	 */
	private void bugReportActionPerformed(ActionEvent evt)
	{
		(new BugReportDialog(this, true)).show();
	}

	/**
	 * Deletion needs regions to exist, the region display to be on, and a region to be selected
	 * (the bean holds one selected region, the one the region box shows). Each failed check shows
	 * a message and returns without deleting.
	 */
	public void deleteRegion() {
		// Works from the bean's selected region index and name, and deletes only after an explicit
		// OK.
		try
		{
			int regionCount = visualizerBean.getNumberOfRegions();
			if(regionCount <= 0)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "No regions defined in the Data Set",
						"Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			// The region toggle must be on. With regions hidden, the request is refused even if
			// the bean still holds a selection.
			if(!regionToggleButton.isSelected()) {
				JOptionPane.showMessageDialog(_commandsDialog, "No region is selected", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if(visualizerBean.getSelectedRegionIndex() < 0)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "No region is selected", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			new ImageIcon(getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif"));
			// The name is read before deletion, so it can be shown and logged afterwards.
			String selectedRegionName = visualizerBean.getSelectedRegionName();
			StringBuffer sB = new StringBuffer();
			sB.append("This will permanently delete the region ");
			sB.append(selectedRegionName);
			sB.append('\n');
			sB.append("Do you want to continue? ");
			// Any answer but OK, including closing the dialog, leaves the region in place.
			if(JOptionPane.OK_OPTION == (JOptionPane.showConfirmDialog(_commandsDialog,sB, "Delete Selected Region", JOptionPane.OK_CANCEL_OPTION)))
			{
				// If the bean then fires REGION_DELETED, the property handler below refills the
				// region box and decides whether deletion stays enabled.
				visualizerBean.deleteSelectedRegion();
				StringBuffer sb = new StringBuffer();
				sb.append(selectedRegionName);
				sb.append(" is deleted.");
				sb.append('\n');
				// The commands text is not edited here; the user is told to remove the region's
				// commands by hand.
				sb.append("Please remove this region manually from the FreeForm panel");
				JOptionPane.showMessageDialog(_commandsDialog, sb);
				System.out.println("Deleted region " + selectedRegionName);
			}
		}
		catch(AcrException e)
		{
			e.printStackTrace();
		}
	}


	private void printItemActionPerformed(ActionEvent evt)
	{
		visualizerBean.printImage();
	}

	private void helpMenuActionPerformed(ActionEvent evt)
	{
	}

	private void formWindowDeactivated(WindowEvent evt)
	{
		// Closes open menus and combo popups whenever the shell loses focus.
		disableMenu();
	}

	private void viewLegendCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewLegend(viewLegendCheckBoxMenuItem.isSelected());
	}

	private void viewVectorsCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewVectors(viewVectorsCheckBoxMenuItem.isSelected());
	}

	private void viewContoursCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewContours(viewContoursCheckBoxMenuItem.isSelected());
	}

	private void viewRegionsCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewRegion(viewRegionsCheckBoxMenuItem.isSelected());
	}

	/**
	 * Same three-way sync for regions: bean visibility, region toggle and View Regions check box.
	 * Turning regions on also opens the select-regions panel.
	 */
	public void viewRegion(boolean flag)
	{
		try
		{
			if(visualizerBean.getRegionsVisibility() != flag)
				visualizerBean.showRegions(flag);
			if(regionToggleButton.isSelected() != flag)
				regionToggleButton.setSelected(flag);
			if(viewRegionsCheckBoxMenuItem.isSelected() != flag)
				viewRegionsCheckBoxMenuItem.setSelected(flag);
			if(flag)
				visualizerBean.showSelectRegionsPanel();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void viewCursorCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewCursor(viewCursorCheckBoxMenuItem.isSelected());
	}

	/**
	 * Same three-way sync for the cursor; turning it on also opens the cursor panel.
	 */
	public void viewCursor(boolean flag)
	{
		try
		{
			if(visualizerBean.getCursorVisibility() != flag)
				visualizerBean.setCursorVisibility(flag);
			if(cursorToggleButton.isSelected() != flag)
				cursorToggleButton.setSelected(flag);
			if(viewCursorCheckBoxMenuItem.isSelected() != flag)
				viewCursorCheckBoxMenuItem.setSelected(flag);
			if(flag)
				visualizerBean.showCursorPanel();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void viewRulerCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewRuler(viewRulerCheckBoxMenuItem.isSelected());
	}

	/**
	 * Ruler sync has no panel step; only visibility and the two controls change.
	 */
	public void viewRuler(boolean flag)
	{
		try
		{
			if(visualizerBean.getRulerVisibility() != flag)
				visualizerBean.showRuler(flag);
			if(rulerToggleButton.isSelected() != flag)
				rulerToggleButton.setSelected(flag);
			if(viewRulerCheckBoxMenuItem.isSelected() != flag)
				viewRulerCheckBoxMenuItem.setSelected(flag);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void viewOutlineCheckBoxMenuItemActionPerformed(ActionEvent evt)
	{
		viewOutline(viewOutlineCheckBoxMenuItem.isSelected());
	}

	/**
	 * Outline sync, with no panel step either.
	 */
	public void viewOutline(boolean flag)
	{
		try
		{
			if(visualizerBean.getOutlineVisibility() != flag)
				visualizerBean.showOutline(flag);
			if(outLineToggleButton.isSelected() != flag)
				outLineToggleButton.setSelected(flag);
			if(viewOutlineCheckBoxMenuItem.isSelected() != flag)
				viewOutlineCheckBoxMenuItem.setSelected(flag);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void vectorToggleButtonActionPerformed(ActionEvent evt)
	{
		viewVectors(vectorToggleButton.isSelected());
	}

	/**
	 * Vector sync; turning vectors on also opens the vector options panel.
	 */
	public void viewVectors(boolean flag)
	{
		try
		{
			if(visualizerBean.getVectorsVisibility() != flag)
				visualizerBean.showVectors(flag);
			if(vectorToggleButton.isSelected() != flag)
				vectorToggleButton.setSelected(flag);
			if(viewVectorsCheckBoxMenuItem.isSelected() != flag)
				viewVectorsCheckBoxMenuItem.setSelected(flag);
			if(flag)
				visualizerBean.showVectorsPanel();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void legendToggleButtonActionPerformed(ActionEvent evt)
	{
		viewLegend(legendToggleButton.isSelected());
	}

	/**
	 * The legend shown is the contour legend. Its visibility is synced like the others, with no
	 * panel.
	 */
	public void viewLegend(boolean flag)
	{
		try
		{
			if(visualizerBean.getContourLegendVisibility() != flag)
				visualizerBean.showContourLegend(flag);
			if(legendToggleButton.isSelected() != flag)
				legendToggleButton.setSelected(flag);
			if(viewLegendCheckBoxMenuItem.isSelected() != flag)
				viewLegendCheckBoxMenuItem.setSelected(flag);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void contourToggleButtonActionPerformed(ActionEvent evt)
	{
		viewContours(contourToggleButton.isSelected());
	}

	/**
	 * Contour sync; turning contours on also opens the contour options panel.
	 */
	public void viewContours(boolean flag)
	{
		try
		{
			if(visualizerBean.getContoursVisibility() != flag)
				visualizerBean.showContours(flag);
			if(contourToggleButton.isSelected() != flag)
				contourToggleButton.setSelected(flag);
			if(viewContoursCheckBoxMenuItem.isSelected() != flag)
				viewContoursCheckBoxMenuItem.setSelected(flag);
			if(flag)
				visualizerBean.showContoursPanel();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void cursorToggleButtonActionPerformed(ActionEvent evt)
	{
		viewCursor(cursorToggleButton.isSelected());
	}

	private void rulerToggleButtonActionPerformed(ActionEvent evt)
	{
		viewRuler(rulerToggleButton.isSelected());
	}

	private void regionToggleButtonActionPerformed(ActionEvent evt)
	{
		viewRegion(regionToggleButton.isSelected());
	}

	private void outLineToggleButtonActionPerformed(ActionEvent evt)
	{
		viewOutline(outLineToggleButton.isSelected());
	}

	private void gridToggleButtonActionPerformed(ActionEvent evt)
	{
		viewGrid(gridToggleButton.isSelected());
	}

	private void newRegionButtonActionPerformed(ActionEvent evt)
	{
		String title = "Createnew";
		// Same as the Edit menu's Create New Region: a fresh panel opened under "Createnew".
		_createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
		popUpEditDialog(_createNewRegionPanel, title);
	}

	/**
	 * Loads solution files for the current project through Main.loadSaveFile.
	 */
	private void loadArchiveButtonActionPerformed(ActionEvent evt)
	{
		Main.loadSaveFile();
	}

	/**
	 * Runs in process; the Run menu item does the same.
	 */
	private void runButtonActionPerformed(ActionEvent evt)
	{
		runProject(true);
	}

	private void saveButtonActionPerformed(ActionEvent evt)
	{
		Main.doSave();
	}

	/**
	 * Resets the project space and opens the load dataset dialog, exactly as Load New Geometry
	 * Data does.
	 */
	private void visButtonActionPerformed(ActionEvent evt)
	{
		switchToVisualizerMode();
	}

	private void openButtonActionPerformed(ActionEvent evt)
	{
	   	showOpenProjectPanel();
	}

	/**
	 * Selects in the bean the region picked in the box. Returns at once while the box is disabled,
	 * which is how the REGION_DELETED refill avoids selecting anything.
	 */
	private void regionsComboBoxActionPerformed(ActionEvent evt)
	{
		try
		{
			if(!regionsComboBox.isEnabled())
				return;
			String regionName = (String)regionsComboBox.getSelectedItem();
			// A null or empty item, which the box gives while being cleared, selects nothing.
			if(regionName == null || regionName == "" || regionName.length() <= 0)
			{
				return;
			}
			else
			{
				// The bean is called only when the name differs, ignoring case. The
				// SELECTED_REGION event that moves the box after a bean selection therefore does
				// not select the same region again.
				if(!visualizerBean.getSelectedRegionName().equalsIgnoreCase(regionName))
					visualizerBean.selectRegion(regionName);
				return;
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void commandsCBoxActionPerformed(ActionEvent evt)
	{
		// Entry 0 is the resting choice: picking it, or being reset to it, does nothing.
		if( commandsCBox.getSelectedIndex() != 0 )
		{
			String commandName = ( String )commandsCBox.getSelectedItem();
			// Only the first four letters identify the command. For example, "MATRIX" gives
			// "MATR", and a name shorter than four letters is used whole.
			int substrLen = Math.min( commandName.length(), 4 );
			// The reset to 0 fires this handler again, and the guard above makes that second call
			// return at once.
			commandsCBox.setSelectedIndex(0);
			commandsCBox.hidePopup();
			showDialogFor( commandName.substring( 0, substrLen ) );
		}
	}

	private void newButtonActionPerformed(ActionEvent evt)
	{
		showNewProjectPanel();
	}

	/**
	 * Only the dialog's constructor runs here; the dialog is expected to show itself.
	 */
	private void aboutMenuItemActionPerformed(ActionEvent evt)
	{
		new AboutDialog(this, true);
	}

	private void acrTutorialMenuItemActionPerformed(ActionEvent evt)
	{
		showTutorial();
	}

	public void showTutorial()
	{
		// Builds installation/tutorials/<canonical application>/index.htm. For example, an
		// application "demo" gives tutorials/demo/index.htm under the installation directory.
		File tutorials = new File(Main.getInstallationDirectory(), "tutorials");
		File canonicalApplication = new File(tutorials, Main.getCanonicalApplication());
		File localTutorial = new File(canonicalApplication, "index.htm");

		// A missing page is reported with its absolute path, and no browser is started.
		if(!localTutorial.exists())
		{
			showTutorialMessage(localTutorial.getAbsolutePath());
			return;
		}
		try
		{
			String urlString = localTutorial.toURL().toExternalForm();
			urlString = "file:" + "//" + urlString.substring(5) ;
			// The message also appears when the browser refuses the URL, so the user always learns
			// where the page is.
			if( !Main.showHtmlPage(urlString) )
				showTutorialMessage(urlString);
		}
		catch(java.lang.Throwable getLocalTutorialException)
		{
			getLocalTutorialException.printStackTrace();
		}
	}

	/**
	 * Saves the bean's geometry settings to an .agm file chosen by the user. It starts in the
	 * project directory, or the aux files directory when no project directory is set.
	 */
	private void saveGeomSettingsItemActionPerformed(ActionEvent evt)
	{
		try
		{
			JFileChooser saveCentersFileJFileChooser = new JFileChooser();
			NewFileFilter newFileFilter = new NewFileFilter();
			newFileFilter.addExtension("agm");
			newFileFilter.setDescription("ACRi Geometry Settings Files ");
			saveCentersFileJFileChooser.setFileFilter(newFileFilter);
			saveCentersFileJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			saveCentersFileJFileChooser.setDialogTitle("Save Geometry Settings File ...");
			String currentDir = Main.getProjectDirectory();
			if(currentDir == null)
				currentDir = Main.getAuxFilesDirectory();
			File prevPath = new File(currentDir);
			saveCentersFileJFileChooser.setCurrentDirectory(prevPath);
			if(saveCentersFileJFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				String centersFileName = saveCentersFileJFileChooser.getSelectedFile().toString();
				// The check is case-sensitive. For example, "view1" becomes "view1.agm" and
				// "view1.agm" is kept, while "view1.AGM" becomes "view1.AGM.agm".
				if(!centersFileName.endsWith(".agm"))
					centersFileName = centersFileName + ".agm";
				getVisualizerBean().saveGeometrySettings(centersFileName);
				String path = saveCentersFileJFileChooser.getCurrentDirectory().getPath();
				// The folder becomes the new aux files directory, so the script and solver
				// choosers open there next time.
				Main.setAuxFilesDirectory(path);
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Same directory choice as saving, but the selected name is passed on as it is, with no
	 * extension added.
	 */
	private void loadGeomSettingsItemActionPerformed(ActionEvent evt)
	{
		JFileChooser openSaveFileJFileChooser = new JFileChooser();
		NewFileFilter newFileFilter = new NewFileFilter();
		newFileFilter.addExtension("agm");
		newFileFilter.setDescription("ACRi Geometry Settings Files ");
		openSaveFileJFileChooser.setFileFilter(newFileFilter);
		openSaveFileJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		openSaveFileJFileChooser.setDialogTitle("Load Geometry Settings File ...");
		String currentDir = Main.getProjectDirectory();
		if(currentDir == null)
			currentDir = Main.getAuxFilesDirectory();
		File prevPath = new File(currentDir);
		openSaveFileJFileChooser.setCurrentDirectory(prevPath);
		if(openSaveFileJFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				getVisualizerBean().loadGeometrySettings(openSaveFileJFileChooser.getSelectedFile().toString());
				String path = openSaveFileJFileChooser.getCurrentDirectory().getPath();
				Main.setAuxFilesDirectory(path);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}

	private void customSettingsItemActionPerformed(ActionEvent evt)
	{
		// Built once and reused, so the dialog keeps its state between openings.
		if( null == _customSettingsDialog )
		{
			_customSettingsDialog = new CustomSettingsDialog(
					this, true, this );
		}
		_customSettingsDialog.show();
	}

	private void contrastItemActionPerformed(ActionEvent evt)
	{
		defaultRBItem.setSelected( false );
		sandStoneRBItem.setSelected( false );
		// The number passed matches the item: 0 for Default, 1 for sandStone and 2 for Contrast.
		setColorTheme( 2 );
	}

	private void sandStoneRBItemActionPerformed(ActionEvent evt)
	{
		defaultRBItem.setSelected( false );
		contrastItem.setSelected( false );
		setColorTheme( 1 );
	}

	private void defaultRBItemActionPerformed(ActionEvent evt)
	{
		sandStoneRBItem.setSelected( false );
		contrastItem.setSelected( false );
		setColorTheme( 0 );
	}

	private void sliceItemActionPerformed(ActionEvent evt)
	{
		showSlices();
	}

	/**
	 * Opens the bean's slice panel with the argument 0.
	 */
	public void showSlices()
	{
		visualizerBean.showSlicesPanel(0);
	}

	private void vectorItemActionPerformed(ActionEvent evt)
	{
		showVectors();
	}

	public void showVectors()
	{
		visualizerBean.showVectorsPanel();
	}

	private void contourItemActionPerformed(ActionEvent evt)
	{
		showContours();
	}

	public void showContours()
	{
		visualizerBean.showContoursPanel();
	}

	private void streamlineItemActionPerformed(ActionEvent evt)
	{
		visualizerBean.showStreamlinesPanel();
	}

	private void selectRegionItemActionPerformed(ActionEvent evt)
	{
		showSelectedRegion();
	}

  /**
   * This and the following one-line methods expose single visualizer panels to other code, as well
   * as serving their menu items.
   */
  public void showSelectedRegion() {
    visualizerBean.showSelectRegionsPanel();
  }

  private void newRegionItemActionPerformed(ActionEvent evt) {
    showCreateNewRegion();
  }

  public void showCreateNewRegion() {
    visualizerBean.showCreateNewRegionDialog();
  }

  private void cursorItemActionPerformed(ActionEvent evt) {
    showCursor();
  }

  public void showCursor() {
    visualizerBean.showCursorPanel();
  }

  private void scaleItemActionPerformed(ActionEvent evt) {
    visualizerBean.showScalePanel();
  }

  private void cameraItemActionPerformed(ActionEvent evt) {
    visualizerBean.showCameraPanel();
  }

  private void loadRegionItemActionPerformed(ActionEvent evt) {
    // 1 = load a region dataset
    visualizerBean.showCompactLoadDatasetDialog(1);
  }

  private void loadSolutionItemActionPerformed(ActionEvent evt) {
    // 0 = load a solution dataset
    visualizerBean.showCompactLoadDatasetDialog(0);
  }

  private void loadNewDataItemActionPerformed(ActionEvent evt) {
    switchToVisualizerMode();
  }

  /**
   * Runs the shared reset in switchToVisualizerMode0, then opens the bean's load dataset dialog.
   */
  public
  void switchToVisualizerMode() {
      switchToVisualizerMode0();
      getVisualizerBean().showLoadDatasetDialog();
  }

  /**
   * Switches the shell to visualizer mode without opening the load dataset dialog.
   */
  public void switchToVisualizerModeWithoutShowingLoadDatasetDialog() {
    // For callers that load their own dataset after the mode change.
    switchToVisualizerMode0();
  }
  /**
   * Handles the basic reset work that needs to happen when the user chooses
   * the "switch-to-visualizer-mode" from the shell.
   */
  protected
  void switchToVisualizerMode0() {
    // The save prompt appears only for a loaded project; a loose dataset has nothing to save.
    if ( Main.isProjectLoaded() ) {
      saveIfModified();
    }
    // If the user declines, the shell stays in its current mode and nothing further changes.
    if ( !resetProjectSpace() ) {
      return;
    }
    setStatus( "Switching to Visualizer Mode ..." );
    // The mode flag is set only after a successful reset, which itself clears visualizer mode.
    Main.setVisualizerMode(true);
    // The title suffix marks the mode until the next reset restores the plain title.
    setTitle(Main.getInitialShellTitle() + " - [Visualizer Mode]");
  }


  private void runItemActionPerformed(ActionEvent evt) {
    runProject(true);
  }


  /**
   * Prepares and starts a solver run for the current project. It records the SAVE files in the
   * project properties, saves the project, checks that the solver executable exists, and starts it
   * in process or in a console. Returns early if a run is already flagged, if the user stops at
   * the command check, or if reading the save files fails.
   */
  public void runProject(boolean inProcess) {

    // Guards against a second run while one is in progress. The flag is set below, cleared if the
    // start fails, and changed through setRunFinishedFlag or runProjectinExternalConsole.
    if ( _isProjectRunning ) {
      // The guard makes a second Run press a no-op rather than a second solver process.
      return;
    }

    Main.getProjectName().trim();

    // Text of the commands panel. The matrix and convergence test below looks for each keyword at
    // the start of a line after the first.
    String commandsFileStr = getCommandsFileContents();

    setStatus("Preparing for Run...");

    // Check for a matrix command and convergence command
    if (_checkForMatrixAndConvergenceCommands &&
        (commandsFileStr.indexOf("\nMATR") == -1 || commandsFileStr.indexOf("\nCONV") == -1)) {
      // The dialog is modal, so continueWithRun is read only after the user has answered.
      CheckRunCommandsDialog dcr = new CheckRunCommandsDialog(this, true, "/com/zenrovel/html/matrixcheck.html");
      dcr.show();
      if (!dcr.continueWithRun()) {
        return;
      }
      // Once the user continues, the check stays off for the life of this shell; nothing in this
      // class turns it back on.
      _checkForMatrixAndConvergenceCommands = false;
    }

    // retrieve Save names.
    String[] saveFileNames = getSaveFiles(getCommandsFileContents());
    // A null result means getSaveFiles has already shown an error, and the run stops before
    // anything is saved.
    if (saveFileNames == null) { return; }

    // store the save file names in the project properties
    int saveFileLength = saveFileNames.length;
    // For example, two names give project.Number.SaveFile = "2", plus project.SaveFile.1 and
    // project.SaveFile.2, each set to project.dir followed by the name.
    Main.setProjectProperty("project.Number.SaveFile", saveFileLength+"");

    for (int i = 0; i < saveFileLength; i++) {
      Main.setProjectProperty("project.SaveFile."+(i+1), Main.getProjectProperty("project.dir")+saveFileNames[i]);
    }
    // The project is saved and both modified flags are cleared, so the solver reads the commands
    // as they are now.
    Main.doSave();
    Main.setModified(false);
    setModified(false);

    String workingDir = Main.getProjectDirectory();
    String exeFileName = Main.getExeName();

    String commands = Main.getProjectProperty("project.commands_file");
    // Keeps only the file name of the commands file. For example, C:\p\case.dat gives case.dat and
    // so case.out. A name without a dot would make lastIndexOf return -1, and substring would
    // throw.
    String dataFileStr = commands.substring(commands.lastIndexOf(Main.getFileSeparator())+1);
    String outFileStr = dataFileStr.substring(0, dataFileStr.lastIndexOf("."))+".out";

    // The solver's two arguments are the commands file and the output file, both relative to the
    // project directory used as working directory.
    String[] cmdArray = new String[] {
        dataFileStr,
        outFileStr,
    };
    // Check if executable exists
    File cadvfExecutable = new File(exeFileName);
    // A missing executable ends the run with a status line and an error dialog, before any process
    // is started.
    if (!cadvfExecutable.exists()) {
      String errorMsg = "FATAL ERROR: Cases cannot be run. The executable "+exeFileName+" does not exist. Please check your installation or contact support@vendor.example";
      setStatus(errorMsg);
      showErrorMessage(errorMsg);
      return;
    }

    try {
      // The flag is set before the start, so a quick second press during start-up is also refused.
      _isProjectRunning = true;
      if (inProcess) {
        ProcessRunner.createProcess(this, exeFileName, cmdArray, null, workingDir);
      } else {
        ProcessRunner.createProcessInConsole(this, exeFileName, cmdArray, null, workingDir);
      }
    } catch (AcrErrorException e) {
      // A failed start clears the flag again, so the user can retry after fixing the cause.
      _isProjectRunning = false;
      setStatus(e.getMessage());
      showErrorMessage(e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Runs the project in an external console and clears the running flag.
   */
  public void runProjectinExternalConsole() {
    runProject(false);
    // Clears the flag right after the launch returns, so the guard in runProject does not block
    // the next run while the console process is still going.
    _isProjectRunning = false;
  }

  public void setRunFinishedFlag(boolean f) {
    // Copied into a final local so the posted Runnable can read it. The flag is written on the
    // event thread, where the run handlers read it.
    final boolean flag = f;
    // update on the event dispatch thread
    SwingUtilities.invokeLater(new Runnable(){
      public void run() {
        try {
          _isProjectRunning = flag;
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    } );
  }

  /**
   * Collects the file names of the SAVE commands in the given commands text.
   * @return String[] the save file names, or null on error
   */
  public String[] getSaveFiles(String aContent) {

    // Splits on CR and LF, so blank lines vanish and each token is one non-empty line.
    StringTokenizer strTk = new StringTokenizer(aContent, "\r\n");
    // No line can yield more than one name, so the line count bounds the array; the array is cut
    // to size at the end.
    String[] fileNames = new String[strTk.countTokens()];
    int count = 0;
    try {
      while (strTk.hasMoreTokens()) {
        String str = strTk.nextToken();
        // "SAVE" is matched case-insensitively at the start of the line, so "save 'a.sav'" counts
        // too.
        if (str.toUpperCase().startsWith("SAVE")) {
          int sQuote = -1, eQuote = -1;
          // Loops over a SAVE line and any continuation lines that start with a space until a
          // quote turns up. For example, "SAVE" followed by "  'b.sav'" yields b.sav. A following
          // line without a leading space ends the search.
          while (sQuote == -1 && eQuote == -1) {
            sQuote = str.indexOf('\'');
            // The closing quote is looked for from just past the opening one. For example,
            // "SAVE 'run1.sav'" has quotes at 5 and 14 and yields "run1.sav".
            eQuote = str.indexOf('\'', sQuote + 1);
            if (sQuote == -1 && eQuote == -1) {
              // If the text ends while a continuation is being sought, nextToken throws, and the
              // catch below reports the error and returns null.
              if ((str = strTk.nextToken()).startsWith(" ")) {
                continue;
              } else {
                break;
              }
            }
          }
          // Found two quotes: the quoted text is stored and the scan moves on to the next line.
          if (sQuote != -1 && eQuote != -1) {
            fileNames[count++] = str.substring(sQuote+1, eQuote);
            continue;
          }

          // A SAVE line without a quoted name falls back to <project name>.sav, but only while no
          // name has been found yet. For example, project case1 gives case1.sav.
          if(count==0){
            fileNames[count++] = Main.getProjectName().trim()+".sav";
          }
        }
      }
    } catch (Exception e) {
      // Any exception while scanning aborts the run with a dialog, and the null return makes
      // runProject stop.
      JOptionPane.showMessageDialog(_commandsDialog,
                                    "Error: Unable to run the project due to an error. Please restart the interface and try again. If the problem persists, report as a bug.",
                                    DIALOG_TITLE,
                                    JOptionPane.ERROR_MESSAGE);
      return null;
    }

    //resize the fileNames array.
    String[] realFileNames = new String[count];
    // Copies the filled slots into an array of the exact size, so callers can use length as the
    // number of SAVE files.
    for (int i = 0; i < count; i++) {
      realFileNames[i] = fileNames[i];
    }
    return realFileNames;

  }

  /**
   * Copies src to dest one byte at a time. An unreadable or missing source, or any IOException,
   * ends with an error dialog rather than an exception. try-with-resources closes both streams in
   * every case.
   */
  public void copyFile(File src, File dest) {
    String fileName = src.getName();
    if (src.exists() && src.canRead()) {
      try (FileInputStream in = new FileInputStream(src);
           FileOutputStream out = new FileOutputStream(dest)) {
        // read() returns -1 only at the end of the file; each other value is one byte to write.
        int ch = -1;
        while ((ch = in.read()) != -1) {
          out.write(ch);
        }
      } catch (IOException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(
            _commandsDialog,
            "Exception: Unable to copy " + fileName +
            " to Project Directory. Please check your permissions",
            DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      }
    } else {
      JOptionPane.showMessageDialog(
          _commandsDialog,
          "Cannot Read/Write: Unable to copy " + fileName +
          " to Project Directory. Please check your permissions",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Each Edit handler from here builds a fresh panel, replaces the field the wizard also uses, and
   * opens it with popUpEditDialog under a fixed identifier string.
   */
  private void runtimeItemActionPerformed(ActionEvent evt) {
    _runtimeControlPanel = new RuntimeControlPanel(this, shellBean,
                                                   visualizerBean);
    popUpEditDialog(_runtimeControlPanel, "Runtime");
  }

  private void operControlItemActionPerformed(ActionEvent evt) {
    _operationalControlPanel2 = new OperationalControlPanel2(this, shellBean,
        visualizerBean);
    popUpEditDialog(_operationalControlPanel2, "Opecon");
  }

  private void outputOptionsItemActionPerformed(ActionEvent evt) {
    _outputControlPanel = new OutputControlPanel(this, shellBean,
                                                 visualizerBean);
    popUpEditDialog(_outputControlPanel, "Outcon");
  }

  private void sspItemActionPerformed(ActionEvent evt) {
    _sourceSinkPanel = new SourceSinkPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_sourceSinkPanel, "Soursink");
  }

  private void smpItemActionPerformed(ActionEvent evt) {
    _solidMatrixPropsPanel = new SolidMatrixPropsPanel(this, shellBean,
        visualizerBean);
    popUpEditDialog(_solidMatrixPropsPanel, "Solidmatrix");
  }

  private void chemReacItemActionPerformed(ActionEvent evt) {
    _chemicalReactionPanel = new ChemicalReactionPanel(this, shellBean,
        visualizerBean);
    popUpEditDialog(_chemicalReactionPanel, "Chemreac");
  }

  private void nofItemActionPerformed(ActionEvent evt) {
    _natureOfFlowPanel = new NatureOfFlowPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_natureOfFlowPanel, "Natflow");
  }

  private void fluidPropItemActionPerformed(ActionEvent evt) {
    // The identifier passed for this panel is "Fluidprop".
    String cmdString_22_4 = "Fluidprop";
    _fluidPropertiesAndConstantsPanel = new FluidPropertiesAndConstantsPanel(
      this,
      shellBean,
      visualizerBean);
    popUpEditDialog(_fluidPropertiesAndConstantsPanel, cmdString_22_4);
  }

  private void conditionsItemActionPerformed(ActionEvent evt) {
    _conditionsPanel = new ConditionsPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_conditionsPanel, "Initboun");
  }

  private void boundaryTypesItemActionPerformed(ActionEvent evt) {
    // The identifier passed for the boundary types panel is "Predefboun".
    String cmdString_27_3 = "Predefboun";
    _preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(this,
        shellBean,
        visualizerBean);
    popUpEditDialog(_preDefinedBoundaryTypesPanel, cmdString_27_3);
  }

  private void createRegionItemActionPerformed(ActionEvent evt) {
    String cmdString = "Createnew";
    _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
    popUpEditDialog(_createNewRegionPanel, cmdString);
  }

  private void deleteRegionItemActionPerformed(ActionEvent evt) {
    deleteRegion();
  }

  private void exitMenuItemActionPerformed(ActionEvent evt) {
    ExitAcrShell();
  }

  private void saveGeomAsImageItemActionPerformed(ActionEvent evt) {
    saveGeometryAsImage();
  }

  public
  void saveGeometryAsImage() {
    visualizerBean.saveGeometryAsImage();
  }

  private void viewProjectFilesMenuItemActionPerformed(ActionEvent evt) {

    // In visualizer mode no project directory applies, so a message is shown instead.
    if(Main.isVisualizerMode()){
      JOptionPane.showMessageDialog(_commandsDialog, "No project is selected. Running in Visualizer mode", "View Project files", JOptionPane.PLAIN_MESSAGE);
      return;
    }
    // A path that is not a directory, including one that does not exist, only adds a status line.
    File projectDir = new File(Main.getProjectDirectory());
    // isDirectory() rather than exists(), so that a plain file is rejected
    if(projectDir.isDirectory()){

      // The file viewer is modal and gets both this shell and the project directory.
      viewFileDialog = new ViewProjectFilesDialog(this, true, this, projectDir);
      viewFileDialog.show();

    }
    else{
      setStatus( "There was an error retrieving project directory information" );
    }

  }

  private void saveItemActionPerformed(ActionEvent evt) {
    Main.doSave();
  }

  private void openItemActionPerformed(ActionEvent evt) {
    showOpenProjectPanel();
  }

  private void viewGridCheckBoxMenuItemActionPerformed(ActionEvent evt) {
    viewGrid(viewGridCheckBoxMenuItem.isSelected());
  }

  /**
   * Grid sync: the bean's mesh visibility, the grid toggle and the View Grid check box, each set
   * only when it differs.
   */
  public void viewGrid(boolean show) {
    try {
      if (visualizerBean.getMeshVisibility() != show)
        visualizerBean.showMesh(show);
      if (gridToggleButton.isSelected() != show)
        gridToggleButton.setSelected(show);
      if (viewGridCheckBoxMenuItem.isSelected() != show)
        viewGridCheckBoxMenuItem.setSelected(show);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void newItemActionPerformed(ActionEvent evt) {
    showNewProjectPanel();
  }

  /**
   * Closing the window takes the same path as Exit.
   */
  private void exitForm(WindowEvent evt) {
    ExitAcrShell();
  }



  private void computationalSchemesActionPerformed(ActionEvent evt) {

    _tidalComputationalSchemesPanel = new TidalComputationalSchemesPanel(this,
      shellBean, visualizerBean);
    popUpEditDialog(_tidalComputationalSchemesPanel,
      "tidalComputationalSchemes");
  }

  /**
   * Asks for confirmation and resets the shell when a project or dataset is loaded.
   * @return true if the reset was performed or nothing was loaded, false otherwise
   */
  public boolean resetProjectSpace() {
    // Three outcomes. With a project loaded, the user must confirm closing it. Without a project
    // but with a dataset, the user must confirm discarding the dataset. With neither, true is
    // returned at once without resetting. A refusal returns false and changes nothing; otherwise
    // doCommonResetTasks runs.
    if ( Main.isProjectLoaded() ) {
      int option = JOptionPane.showConfirmDialog(
        _commandsDialog,
        "Are you sure you want to close the current project?",
        DIALOG_TITLE,
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null
      );
      // Any answer but Yes, including closing the dialog, counts as a refusal.
      if (option != JOptionPane.YES_OPTION) {
        return false;
      }
    }
    else {
      if ( visualizerBean.isDatasetLoaded() ) {
        int option = JOptionPane.showConfirmDialog(
          _commandsDialog,
          "This will discard the dataset in the geometry panel. " +
          "Are you sure you want to continue?",
          DIALOG_TITLE,
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null
        );
        if (option != JOptionPane.YES_OPTION) {
          return false;
        }
      }
      else {
        // Nothing is loaded, so the reset tasks are skipped entirely.
        return true;
      }
    }
    // Reached only after a Yes in one of the two dialogs.
    doCommonResetTasks();
    return true;
  }

  /**
   * Resets the shell and the project state to their initial values.
   */
  public
  void doCommonResetTasks() {
    // User properties are saved before the project is reset, without tying them to the active
    // project.
    Main.saveUserPropsWithoutActiveProject();
    Main.setVisualizerMode(false);
    // The status area is cleared, and _statusCounter restarts below, so the next setStatus line is
    // numbered 1.
    statusTArea.setText( __RB.getString(">_Ready.") );
    _statusCounter = 0;
    // Rebuilds the commands tab and drops any Info tab that addProjectInfoPanel added.
    refreshCommandPanel();
    Main.resetProject();
    //this line of code is required so that the project dir reference is reset
    Main.parseUserProperties();
    // Post- and preprocessing controls, Run and Save all go off. Edit, Run and the command picker
    // follow enableRun(false).
    enablePostprocessing(false);
    enablePreprocessing(false);
    enableRun(false);
    enableSave(false);
    // The region box is emptied and disabled only if it holds items; an empty box keeps its
    // current state.
    if (regionsComboBox.getItemCount() > 0) {
      regionsComboBox.removeAllItems();
      regionsComboBox.setEnabled(false);
    }
    setTitle(Main.getInitialShellTitle());
    //now set the ShellBean to its original state
    shellBean.setDefaultVariables();
    // Clearing the cached wizard entry dialogs makes showWizardEntryDialog build new ones for the
    // next project.
    _answerWizardEntryDialog = null;
    _porflowWizardEntryDialog = null;
    _tidalWizardEntryDialog = null;
    // Only a request; the runtime decides whether and when to collect.
    System.gc();
  }

  /**
   * Asks to save the current project if it has been modified.
   */
  public void saveIfModified() {
    // Prompts only when Main reports unsaved changes. Answering No leaves both modified flags set.
    if (Main.isModified()) {
      int option = JOptionPane.showConfirmDialog(
        _commandsDialog,
        "Do you want to save your changes to the current project?",
        DIALOG_TITLE,
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null
      );
      if (option == JOptionPane.YES_OPTION) {
        Main.doSave();
        Main.setModified(false);
        setModified(false);
      }
    }
  }


  /**
   * Splits a full path into its parent directory and last name. For example, /work/p1/case opens
   * project case from /work/p1.
   */
  public void openProjectNoQuestions( String filePathName ) {
    File file = new File(filePathName);
    String projectName=file.getName();
    openProjectNoQuestions( file.getParentFile().getAbsolutePath(),
                            projectName );
  }


  public void openProjectNoQuestions( String projectDirPath, String projectName ) {
    // No save prompt and no reset confirmation are shown on this path.
    Main.openProject(projectDirPath, projectName);
  }

  public void closeProjectNoQuestions(){
    // Saves without asking, then resets and clears both modified flags, so no prompt follows.
    Main.doSave();
    doCommonResetTasks();
    Main.setModified(false);
    setModified(false);
  }

  public
  void ExitAcrShell() {
    // Prompt to Save the project if modified
    saveIfModified();

    // Asked after the save prompt, so answering No here cancels the exit but keeps any save
    // already made.
    if( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
				    _commandsDialog,
            "Are you sure you want to exit?",
            DIALOG_TITLE,
            JOptionPane.YES_NO_OPTION,//option type
            JOptionPane.QUESTION_MESSAGE,//message type
            null ) )
    {
      Main.doShutdown();
    }
  }

  /* Convenience method to make the RUN button active when required */
  public void enableRun(boolean aBoolean) {
    // Enables or disables the Edit menu, Run, View Project Files, the archive button and the
    // command picker together. isProjectLoaded reads one of them back.
    editMenu.setEnabled(aBoolean);
    runItem.setEnabled(aBoolean);
    runButton.setEnabled(aBoolean);
    viewProjectFilesMenuItem.setEnabled(aBoolean);
    loadArchiveButton.setEnabled(aBoolean);
    commandsCBox.setEnabled(aBoolean);
  }

  /**
   * Derived from the Run button, so it agrees with the last enableRun call, not with
   * Main.isProjectLoaded.
   */
  public boolean isProjectLoaded() {
    return runButton.isEnabled();
  }
  /* Convenience method to make the SAVE button active when required */
  public void enableSave(boolean aBoolean) {
    // Save controls and the New Region button always switch together.
    saveItem.setEnabled(aBoolean);
    saveButton.setEnabled(aBoolean);
    newRegionButton.setEnabled(aBoolean);
  }

  public boolean isModified(){
    return isModified;
  }
  /**
   * Sets the isModified flag and
   * returns the previous state of the flag
   */
  public boolean setModified(boolean flag){
    // For example, on a visible shell setModified(true) while unmodified returns false and enables
    // Save and New Region; while hidden, only the flag changes.
    boolean prevState = isModified;
    isModified = flag;
    // only update the save controls while the shell is visible
    if(isVisible()){
      enableSave(flag);
    }
    return prevState;
  }

  public void showNotSupportedPane() {
    JOptionPane.showMessageDialog(_commandsDialog,
                                  "This feature is not supported in this release.",
                                  DIALOG_TITLE,
                                  JOptionPane.INFORMATION_MESSAGE);
  }


  public void setWizardPanel( final acrGuiPanel panel ) {
    // Only reports a null panel on stderr; a non-null panel is ignored.
    if( null == panel ) {
      System.err.println( "Error: ShellBean sent a NULL panel." );
    }
  }

  /**
   * Dispatches the visualizer's property-change events by name. NEW_DATASET and NEW_ARCHIVE enable
   * the pre- and postprocessing controls. The visibility events update the matching toolbar
   * toggle; slices and streamlines go through their viewX methods and so also update the check
   * box. NEW_REGION, REGION_DELETED and SELECTED_REGION keep the region box in step with the bean.
   * Unknown names are ignored.
   */
  public void HandleVisualizerBeanPropertyChanges(
      PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("NEW_DATASET")) {
      // A new dataset enables the preprocessing controls before the static fields used by the tool
      // dialogs are updated.
      enablePreprocessing(true);
      //to enable the Load Fields
      try {
        // These static fields are shared by every LoadFromDataSetDialog. _is2D follows the
        // dimension of each new dataset.
        LoadFromDataSetDialog._d = visualizerBean.getDataSet();
        // The cavern readers require this to be 0 before they open.
        LoadFromDataSetDialog._type = visualizerBean.getDataSet().getDataSetType();
        // Decides between the 2D and 3D cavern readers; any dimension other than 2 counts as 3D.
        LoadFromDataSetDialog._is2D = (visualizerBean.getDim()==2);
      }
      catch(AcrException ae){
        System.err.println(ae.getMessage());
      }
    }

    else if (evt.getPropertyName().equals("NEW_ARCHIVE")) {
      System.out.println("acrShell(4852): HandleVBeanPropertyChange: inside 'NEW_ARCHIVE'");
      // we enable the menu and toolbar
      enablePostprocessing(true);
      System.out.println("acrShell(4854): HandleVBeanPropertyChange: after enable postprocessing");
        //we paint the contours (iso-values)
        try {
          // A new solution archive turns contours on at once, and the contour toggle is then
          // selected to match.
          visualizerBean.showContours(true);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        System.out.println("acrShell(4860): HandleVBeanPropertyChange: after showContours");
        contourToggleButton.setSelected(true);
        System.out.println("acrShell(4862): HandleVBeanPropertyChange: after contourToggleButton");
        System.out.println("acrShell(4854): HandleVBeanPropertyChange: about to return");
    }
    // events to synchronize the buttons toggleStatus
    else if (evt.getPropertyName().equals("SLICES_VISIBLE") ||
             evt.getPropertyName().equals("SLICES_INVISIBLE")) {
      // Slices go through viewSlices, which also ticks the View check box; viewSlices sees the
      // bean already agrees and does not call it again.
      this.viewSlices( ( (Boolean) evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("OUTLINE_VISIBLE") ||
        evt.getPropertyName().equals("OUTLINE_INVISIBLE")) {
      // Outline, contour, ruler and vector events update only the toolbar toggle, not the check
      // box.
      outLineToggleButton.setSelected(((Boolean)evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("CONTOURS_VISIBLE") ||
        evt.getPropertyName().equals("CONTOURS_INVISIBLE")) {
      contourToggleButton.setSelected(((Boolean)evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("RULER_VISIBLE") ||
             evt.getPropertyName().equals("RULER_INVISIBLE")) {
        rulerToggleButton.setSelected(((Boolean) evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("VECTORS_VISIBLE") ||
             evt.getPropertyName().equals("VECTORS_INVISIBLE")) {
        vectorToggleButton.setSelected(((Boolean) evt.getNewValue()).
                                       booleanValue());
    }
    else if (evt.getPropertyName().equals("STREAMLINES_VISIBLE") ||
             evt.getPropertyName().equals("STREAMLINES_INVISIBLE")) {
        // Like slices, but viewStreamlines also opens the streamline panel when the new value is
        // true.
        viewStreamlines( ((Boolean) evt.getNewValue()).booleanValue() );
    }

    else if (evt.getPropertyName().equals("MESH_VISIBLE") ||
         evt.getPropertyName().equals("MESH_INVISIBLE")) {
      // The mesh event moves the grid toggle only.
      gridToggleButton.setSelected(((Boolean)evt.getNewValue()).booleanValue());
    }

    else if (evt.getPropertyName().equals("REGION_VISIBLE") ||
             evt.getPropertyName().equals("REGION_INVISIBLE")) {
        regionToggleButton.setSelected(((Boolean) evt.getNewValue()).booleanValue());
    }

    else if (evt.getPropertyName().equals("CURSOR_VISIBLE") ||
             evt.getPropertyName().equals(
                 "CURSOR_INVISIBLE")) {
        cursorToggleButton.setSelected(((Boolean) evt.getNewValue()).
                                       booleanValue());
    }

    else if( evt.getPropertyName().equals(
              "CONTOUR_LEGEND_VISIBLE" ) ||
             evt.getPropertyName().equals(
                 "CONTOUR_LEGEND_INVISIBLE" )
            )
    {
      legendToggleButton.setSelected(((Boolean) evt.getNewValue()).
                                     booleanValue());
    }

    //if the archiver sent a NEW_REGION then we have to re-load
    //the panels
    else if (evt.getPropertyName().equals("NEW_REGION")){
      //after we have loaded the region, enable these menu items
      selectRegionItem.setEnabled(true);
      // A new region makes select and delete available, no matter what enablePreprocessing set
      // before.
      deleteRegionItem.setEnabled(true);

      //clear the combo
      if(regionsComboBox.getItemCount()>0){
        regionsComboBox.removeAllItems();
      }
      // The box is enabled before filling, so each addItem and the final selection fire its
      // handler, which selects the matching region in the bean.
      regionsComboBox.setEnabled(true);
      //load in the combo all the locateIDs
      String locateIDs[] = new String[0];
      try{
        locateIDs = visualizerBean.getLocateIDs();
      }catch(Exception e){
        e.printStackTrace();
      }
      //load it in the combo
      int numLocates = locateIDs.length;
      // After filling, the last ID is selected. For example, three IDs select index 2; with none,
      // -1 clears the selection.
      for (int j = 0; j < numLocates; j++) {
        regionsComboBox.addItem(locateIDs[j]);
      }
      //select the new region
      regionsComboBox.setSelectedIndex(numLocates-1);

    }
    //a region was deleted: the box is filled again with the regions left, while it is disabled
    //so that filling it selects nothing; the bean then selects a region, which the box follows
    else if (evt.getPropertyName().equals("REGION_DELETED")){
      // Disabled during the refill so that its handler returns early and no region is selected by
      // accident.
      regionsComboBox.setEnabled(false);
      regionsComboBox.removeAllItems();
      String locateIDs[] = new String[0];
      try{
        locateIDs = visualizerBean.getLocateIDs();
      }catch(Exception e){}
      for (int j = 0; j < locateIDs.length; j++) {
        regionsComboBox.addItem(locateIDs[j]);
      }
      // Box and delete item are enabled only if regions remain; an empty list leaves both off.
      regionsComboBox.setEnabled(locateIDs.length > 0);
      deleteRegionItem.setEnabled(locateIDs.length > 0);
    }
    else if(evt.getPropertyName().equals("SELECTED_REGION")){
      //find the new region's index inside the list
      try{
        int index = visualizerBean.getSelectedRegionIndex();
        // The bean's index is applied to the box. Because the names then match, the box's handler
        // does not select again.
        regionsComboBox.setSelectedIndex(index);
      }catch(Exception e){}

    }
  }

    /*
     * Main shell.
     */ 
      
  /** 
   * Saves any prior changes in commands pane.
   * Resets project space.
   * Displays the "New Project" panel.
   */
  public void showNewProjectPanel()
  {
    saveIfModified(); 
    
    // A refused reset stops here, leaving the current project as it was.
    if (resetProjectSpace() == false) return;
    
    // The command is built modal and run once; the reference is dropped right after.
    NewProjectOpenCommand command = 
      new NewProjectOpenCommand(this, true, this, shellBean, visualizerBean);
    command.execute();
    command = null;
  }
  
  /** 
   * Saves any prior changes in commands pane.
   * Resets project space.
   * Displays a panel allowing the user to select one or more of the most
   * recently used projects.
   */
  protected void showRecentProjectsDialog()
  {
    saveIfModified();
    if (resetProjectSpace() == false) return;
    
    // Same save-then-reset guard as the new project path, then the recent projects command runs.
    OpenRecentProjectsCommand command = new OpenRecentProjectsCommand(this, true, this);
    command.execute();
    command = null;
  }
  
  /** 
   * Saves any prior changes in commands pane.
   * Resets project space.
   * Displays a panel allowing the user to select one or more of the sample projects.
   */
  protected void showSampleProjectsDialog()
  {
    saveIfModified();
    if (resetProjectSpace() == false) return;
    
    // Same guard again, then the sample projects command.
    OpenSampleProjectsCommand command = new OpenSampleProjectsCommand(this, true, this);
    command.execute();
    command = null;
  }
  
  /** 
   * Saves any prior changes in commands pane.
   * Resets project space.
   * Displays the "Open Project" panel.
   */
  public void showOpenProjectPanel()
  {
    saveIfModified();
    if (resetProjectSpace() == false) return;
    
    // Same guard, then the open-project command.
    OpenExistingProjectCommand command = 
      new OpenExistingProjectCommand(this, true, this);
    command.execute();
    command = null;
  }
  
  /**
   * Shows the modal opening dialog.
   */
  public void showOpeningDialog()
  {
    // A new modal opening dialog is created on every call.
    _openingDialog = new OpeningDialog(this, true, this);
    _openingDialog.show();
  }

  /** 
   * Displays the wizard entry dialog for the current product.
   */
  public void showWizardEntryDialog()
  {
    // Opens the entry dialog for the current product mode, creating it on first use.
    // doCommonResetTasks clears all three, so each project starts with a new one. In a mode
    // matching none of the three flags, nothing opens.
    if( Main.isANSWER() )
    {
      if (_answerWizardEntryDialog == null )
      {
        _answerWizardEntryDialog = new AnswerWizardEntryDialog(this, true, this);
      }
      _answerWizardEntryDialog.show();
    }
    else if( Main.isPORFLOW() )
    {
      if (_porflowWizardEntryDialog == null )
      {
        _porflowWizardEntryDialog = new PorflowWizardEntryDialog(this, true, this);
      }
      _porflowWizardEntryDialog.show();
    }
    else if( Main.isTIDAL() )
    {
      if (_tidalWizardEntryDialog == null )
      {
        _tidalWizardEntryDialog = new TidalWizardEntryDialog(this, true, this);
      }
      _tidalWizardEntryDialog.show();
    }
  }  
  
  /**
   * Displays the modeless, Sandia Wizard dialog.
   * @param dataSet Contains Sandia-specific information.
   */
  public void showSandiaWizardDialog(final SandiaDataSet dataSet)
  {
    // Stores the dataset, sets the view scale, creates the wizard dialog on first use, and
    // re-initializes it with the given dataset on every call.
    _sandiaDataSet = dataSet;
    
    // the Y scale factor for 2D projects is derived from the cavern proportions
    double ratioYtoX = _sandiaDataSet._cavernDepth/_sandiaDataSet._cavernRadius*(2.0/3.0);

    // set the x, y, and z scale factor: 
    double scaleX = 1.0;
    // In 3D all three scale factors stay at 1.0. In 2D only Y is stretched, by depth / radius ×
    // 2/3. For example, a depth of 600 and a radius of 100 give 6 × 2/3 = 4.0.
    double scaleY = 1.0;
    double scaleZ = 1.0;
    if( Main.is2D() )
    {
      scaleX = 1.0;
      scaleZ = 1.0;
      scaleY = ratioYtoX;
    }
    try
    {
      // A scale failure prints a line and the dialog is still shown.
      visualizerBean.setScale(scaleX, scaleY, scaleZ); 
    } catch (AcrException e) {
      System.out.println("Error setting scale"); 
    }
    
    // The dialog is built once and kept; later calls only re-run init with the new dataset.
    if (_sandiaWizardDialog == null )
    {
      _sandiaWizardDialog = new SandiaWizardDialog(
        this, false,  // not modal
        this, shellBean, visualizerBean, _sandiaDataSet);
    }
    _sandiaWizardDialog.init(dataSet);  // initialize data
    _sandiaWizardDialog.show(); // show the dialog
  }
  
  /** 
   * Returns null if the Sandia wizard dialog has not been created.
   */
  public String getSandiaCommands()
  {
    // Returns the commands assembled by the wizard dialog, if it has been created.
    if( _sandiaWizardDialog == null )
      return null;
    return _sandiaWizardDialog.getEntireCommands();
  }
  
  public void showHistoryDiagnosticSaveSequenceDialog(SandiaDataSet dataSet)
  {
    _sandiaDataSet = dataSet;
    
    // clear the dialog
    _historyDiagnosticSaveSequenceDialog = null;
    
    // The field was just set to null, so a new dialog is built on every call with the given
    // dataset.
    if (_historyDiagnosticSaveSequenceDialog == null )
    {
      _historyDiagnosticSaveSequenceDialog = new HistoryDiagnosticSaveSequenceDialog(
        this, false,  // not modal
        this, shellBean, visualizerBean, _sandiaDataSet);
    }
    _historyDiagnosticSaveSequenceDialog.show();    
  }
  
  public void showInletRatesDialog(SandiaDataSet dataSet)
  {
    _sandiaDataSet = dataSet;
    
    // clear the dialog
    _inletRatesDialog = null;
    
    // Also rebuilt on every call, so writeInletRatesDialogCommands reads the dialog from the
    // latest call.
    if (_inletRatesDialog == null )
    {
      _inletRatesDialog = new InletRatesDialog(
        this, false,  // not modal
        this, shellBean, visualizerBean, _sandiaDataSet);
    }
    _inletRatesDialog.show();  
  }
  
  public void writeInletRatesDialogCommands()
  {
    // Needs showInletRatesDialog to have run first, since it reads that dialog's _allCommands.
    String cmds = _inletRatesDialog._allCommands;
    CommandPanel cmdsP = shellBean.getCommandPanel(); 
    String panelCmds = cmdsP.getCommandsFileContents();     
    // The dialog's commands are appended after a newline, so existing commands text is kept ahead
    // of them.
    panelCmds = panelCmds + "\n" + cmds;
    cmdsP.setCommandsFileContents(panelCmds);
  }
  
  public void setStatus( String status )
  {
      // A null status is ignored and does not advance the counter.
      if( status != null )
      {
        _statusCounter++;
        // Get the index of where the exception happened
        int index = status.indexOf( "Exception" );
        // Messages containing "Exception" are shortened to the text after it.
        if( index != -1 )
        {
            // The cut starts ten characters after the match: the nine letters of "Exception" plus
            // one more. For example, "java.io.IOException: disk full" gives "Diagnostic message:
            // disk full". Math.min keeps a message that ends with the word from going out of
            // range.
            status = "Diagnostic message: " + status.substring( Math.min( index + 10, status.length() ) );
            statusTArea.append("\n" + _statusCounter + "> " + status);
        }
        else
        {
            statusTArea.append("\n" + _statusCounter + "> " + status);
        }
        // Moves the caret to the end so the newest line scrolls into view.
        statusTArea.setCaretPosition(statusTArea.getDocument().getLength());
      }
    }
    
    public String getStatus()
    {
        // Returns every status line shown since the last reset, as one string.
        return statusTArea.getText();
    }
    
    


    /**
     * Shows a JOptionPane dialog containing an error message.
     */
    public void showErrorMessage(String error)
    {
        // Error dialogs sit over the commands dialog rather than over the shell.
        JOptionPane.showMessageDialog(_commandsDialog, error, 
                                      "Error", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Shows a JOptionPane dialog containing an information message.
     */
    public void showInfoMessage(String infoMsg)
    {
        JOptionPane.showMessageDialog(_commandsDialog, infoMsg, 
                                      "Information", JOptionPane.INFORMATION_MESSAGE);
    }

 /**
  * Enables or disables the "Close Project" menu item.
  */
  public void enableCloseProjectItem(boolean enabled)
  {
    // Close Project is also switched by enablePreprocessing and enablePostprocessing, so the last
    // call of the three wins.
    closeitem.setEnabled(enabled);
  }

  /**
   * Called when a project is loaded so that the preprocessing toolbar buttons
   * and menu items get enabled or disabled based on whether or not a project
   * is active.
   * @param enable If true enable the buttons, if false disable the buttons.
   */
  public void enablePreprocessing(boolean enable)
  {
    // Enables or disables the dataset-dependent items: geometry image, solution and region
    // loading, camera, scale and cursor panels, the first five visibility toggles, region creation
    // and selection, printing, closing and the mesh utilities.
    saveGeomAsImageItem.setEnabled(enable);
    
    loadSolutionItem.setEnabled(enable);
    loadRegionItem.setEnabled(enable);
    cameraItem.setEnabled(enable);
    scaleItem.setEnabled(enable);
    cursorItem.setEnabled(enable);
    
    gridToggleButton.setEnabled(enable);
    regionToggleButton.setEnabled(enable);
    rulerToggleButton.setEnabled(enable);
    outLineToggleButton.setEnabled(enable);
    cursorToggleButton.setEnabled(enable);
    
    newRegionItem.setEnabled(enable);
    createRegionItem.setEnabled(enable);
    printItem.setEnabled(enable);
    selectRegionItem.setEnabled(enable);
    // Only while the region box offers a region to select.
    deleteRegionItem.setEnabled(enable && regionsComboBox.isEnabled());

    // Close Project follows preprocessing too, so loading a dataset makes it available.
    closeitem.setEnabled(enable);
    
    jMenuItemConvertToTetmesh.setEnabled(enable);
    jMenuItemMakeDataSetByMergingPeriodicSurfaces.setEnabled(enable);
    jMenuItemNewDatasetByDeletingRegion.setEnabled(enable);
  }
  
  /**
   * Called when a project is loaded or a post-processed file is saved so that 
   * the postprocessing toolbar buttons and menu items get enabled or disabled 
   * based on whether or not a project is active.
   * @param enable If true enable the buttons, if false disable the buttons.
   */
  public void enablePostprocessing(boolean enable)
  {
  	// Records the state for isPostprocessing and switches the result controls for contours,
  	// legend, vectors and streamlines. Slice controls follow the dimension, and the Modify Grid
  	// menu is set to the opposite of the argument.
  	System.out.println("acrShell(5134): EnablePostProcessing: " + enable);
  	_enablePostprocessing = enable;
 
    contourToggleButton.setEnabled(enable);
    legendToggleButton.setEnabled(enable);
    
    // always initially set to false
    legendToggleButton.setSelected(false); 
    // Legend, contours, vectors and streamlines are switched whatever the dimension.
    vectorToggleButton.setEnabled(enable);
    contourItem.setEnabled(enable);
    vectorItem.setEnabled(enable);
    viewContoursCheckBoxMenuItem.setEnabled(enable);
    viewVectorsCheckBoxMenuItem.setEnabled(enable);
    viewLegendCheckBoxMenuItem.setEnabled(enable);
    streamlinesToggleButton.setEnabled(enable);
    streamlinesItem.setEnabled(enable);
    viewStreamlinesCheckBoxMenuItem.setEnabled(enable);

    // A 2D project keeps every slice control disabled and unticked, whatever the argument.
    if( Main.is2D() )
    {
    	System.out.println("acrShell(5155): EnablePostProcessing: 2D project");
      sliceItem.setEnabled(false);
      jButtonCreateSlices.setEnabled(false);
      viewSlicesCheckBoxMenuItem.setEnabled(false);
      viewSlicesCheckBoxMenuItem.setSelected(false);
      slicesToggleButton.setEnabled(false);
      slicesToggleButton.setSelected(false);
    }
    else if( Main.is3D() )
    {
    	System.out.println("acrShell(5163): EnablePostProcessing: 3D project");
      // A 3D project enables slice controls with the argument but always leaves them unticked. In
      // a project that is neither 2D nor 3D, the slice controls are not touched.
      sliceItem.setEnabled(enable);
      jButtonCreateSlices.setEnabled(enable);
      viewSlicesCheckBoxMenuItem.setEnabled(enable);
      // always start as off:
      viewSlicesCheckBoxMenuItem.setSelected(false);
      slicesToggleButton.setEnabled(enable);
      slicesToggleButton.setSelected(false);
    }
    
    closeitem.setEnabled(enable);
    
    // Grid changes are offered only while no solution is shown, which is the opposite of the
    // argument.
    modifyGridMenu.setEnabled(!enable);
  }
  
  public boolean isPostprocessing()
  {
    return _enablePostprocessing;
  }

  public String getCommandsFileContents()
  {
    // Reads from the current commands panel, which refreshCommandPanel replaces on each reset.
    return commandPanel.getCommandsFileContents();
  }
  
  public void writeCommand(String path, String commands)
  {
    // Command text is written only when a project is active, never in visualizer mode.
    if(Main.isVisualizerMode() == false)
    {
      commandPanel.setCommandText(path, commands);
      commandPanel.refreshCommandsView();
    }
  }
  
  /**
   * Forwards the command to the VisualizerBean.
   */
  public void readRegionsFile(String regionsFileName)
  {
    try
    {
      // Forwards the file name to the bean; a failure is printed rather than passed on.
      visualizerBean.readRegionsFile(regionsFileName);
    }
    catch( AcrException e )
    {
      e.printStackTrace();
    }
  }

  public void readRegionsFromString(String data)
  {
    try
    {
      // Without a loaded dataset the string is ignored.
      if( visualizerBean.isDatasetLoaded() == false )
        return;
      visualizerBean.readRegionsFromString(data);
    }
    catch( AcrException e )
    {
      e.printStackTrace();
    }
  }
  
  public void addAllocateVariableCommand(String command)
                             throws AcrException
  {
    // Passed to the shell bean; its AcrException reaches the caller unchanged.
    shellBean.addAllocateVariableCommand(command);
  }
  
  public ShellBean getShellBean()
  {
    return shellBean;
  }

  public VisualizerBean getVisualizerBean()
  {
    return visualizerBean;
  }

  public boolean isAppendChecked()
  {
    // False until the commands dialog exists.
    return _commandsDialog != null && _commandsDialog.isAppendChecked();
  }
  
  private void setTidalMenuBar()
  {
    // Tidal mode drops nature of flow, chemical reactions, solid matrix, air quality and aerosol,
    // and keeps the tidal items.
    editMenu.remove(nofItem);
    editMenu.remove(chemReacItem);
    editMenu.remove(smpItem);
    editMenu.remove(airqualityItem);
    editMenu.remove(aerosolDynamics);
  }

  private void setPorflowMenuBar()
  {
    // Porflow mode keeps solid matrix properties and drops the flow, chemistry, tidal, air quality
    // and aerosol items.
    editMenu.remove(nofItem);
    editMenu.remove(chemReacItem);
    editMenu.remove(tidalCommandsItem);
    editMenu.remove(airqualityItem);
    editMenu.remove(aerosolDynamics);
  }

  private void setAnswerMenuBar()
  {
    // The remaining mode keeps nature of flow, chemistry, air quality and aerosol, and drops only
    // the solid matrix and tidal items.
    editMenu.remove(smpItem);
    editMenu.remove(tidalCommandsItem);	
  }
  
  public void enableAirQualityItem()
  {
    // Only enables the item; it does nothing if the item has been removed from the menu.
    airqualityItem.setEnabled( true );
  }
  
  public void DisplayHelpForDialog(JButton jButton, String id)
  {
    // The button is unused; only the trimmed ID matters.
    showHelpForId(id.trim());
  }

  /**
   * Display JavaHelp with the specified ID.
   */
  public void showHelpForId(String id)
  {
    try
    {
    	
      // Clicking Contents opens the help window through the listener the constructor added, then
      // the topic is switched. An unknown ID is reported on stderr and the help stays on its
      // current page.
      contentsMenuItem.doClick();
      hb.setCurrentID(id);  
    }
    catch (BadIDException idExc)
    {
      System.err.println("acrShell: Error displaying help on id: " + id);      
    }
  }

  /**
   * Returns the image to appear on the splash screen
   * for the current product.
   */
  public ImageIcon getSplashImage()
  {
  	ImageIcon splashImage = new ImageIcon();
  	// Picks the splash image from product mode and edition. If no mode matches, an empty icon is
  	// returned.
  	if( Main.isANSWER() && !Main.isExpress() )
      splashImage = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_answer.jpg"));
    else if( Main.isANSWER() && Main.isExpress() )
      splashImage = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_answer_express.jpg"));
    else if( Main.isPORFLOW() && !Main.isExpress() )
      splashImage = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow.jpg"));
    else if( Main.isPORFLOW() && Main.isExpress() )
      splashImage = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow_express.jpg"));
    else if( Main.isTIDAL() )
      splashImage = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_tidal.jpg"));
	
	return splashImage;
  }
  
  /**
   * Closes any open combo box popups and menus.
   */
  public void disableMenu()
  {
    // skipped on older Java versions under Windows
    if( (Main.isJavaLowerVersion()) && (Main.isMSWindows()) )
      return;
    
    // Closes both combo popups and the menus, deselecting each menu so none stays highlighted.
    this.commandsCBox.setPopupVisible(false);
    this.regionsComboBox.setPopupVisible(false);
    this.fileMenu.setPopupMenuVisible(false);
    this.fileMenu.setSelected(false);
    this.editMenu.setPopupMenuVisible(false);
    this.editMenu.setSelected(false);
    this.runMenu.setPopupMenuVisible(false);
    this.runMenu.setSelected(false);
    this.visualizeMenu.setPopupMenuVisible(false);
    this.visualizeMenu.setSelected(false);
    this.viewMenu.setPopupMenuVisible(false);
    this.viewMenu.setSelected(false);
    this.optionsMenu.setPopupMenuVisible(false);
    this.optionsMenu.setSelected(false);
    this.helpMenu.setPopupMenuVisible(false);
    this.helpMenu.setSelected(false); 
  }
  
  public void ReportException(AcrException e)
  {
    // Shows the exception's toString text, class name included, in the error dialog.
    String eTxt = e.toString();
    
    showErrorMessage(eTxt);
  }
  
  /**
   * Hides the help display if it is shown.
   */
  public void closeHelpIfActive()
  {
    if( null == hb )
      return;
    // Detaches the help display from any dialog before hiding it, so the next showing is not tied
    // to a closed window.
    if( hb.isDisplayed() )
    {
      ((DefaultHelpBroker)hb).setActivationWindow(null);
      hb.setDisplayed(false);
    }
  }
  
  /**
   * If help is already displayed, sets the dialog as the activation
   * window for the help display.
   * @param dlg The dialog that is about to be shown.
   */
  public void setHelpForActivatingModalDialog(Dialog dlg)
  {
    if( null == hb )
      return;
    // Acts only if help is already on screen. It attaches the help display to the dialog and
    // re-displays it, so help stays usable while the modal dialog is open.
    if( hb.isDisplayed() )
    {
      ((DefaultHelpBroker)hb).setActivationWindow(dlg);
      hb.setDisplayed(true);
    }
  }
	
  public void setMenuTextFont(Font font)
  {
  	// Each font setter changes the theme and then reapplies it through updateTheme.
  	_theme.setMenuTextFont(font);
  	updateTheme();
  }

  public void setGeneralFont(Font font)
  {
  	_theme.setGeneralFont(font);
  	updateTheme();
  }

  public void setUserTextFont(Font font)
  {
  	_theme.setUserTextFont(font);
  	updateTheme();
  }

  public JDialog getCommandsDialog()
  {
    // The same dialog the script interpreter knows as commandsDialog.
    return _commandsDialog;
  }
  
  /**
   * Provide an effective size for the acrShell: a fixed small size
   * for small windows, otherwise the screen size less 64x64.
   */
  public Dimension getEffectiveScreenSize()
  {
    // Besides returning a size, sets locX and locY, which the constructor uses to place the
    // commands dialog.
    Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
    double w, h;
    // Small-screen mode ignores the real screen: 780 by 580 at position 128, 128.
    if(Main.isSmallWindows()) 
    {
      locX = 128;
      locY = 128;
      return new Dimension(780, 580);
    }
    // For example, a 1920 by 1080 screen gives 1856 by 1016, placed at 32, 32.
    w = ss.getWidth() - 64.0;
    h = ss.getHeight() - 64.0;
    locX = 32;
    locY = 32;
    return new Dimension((int) w, (int)h);
  }
  
  /**
   * Hides the commands dialog while the geometry panel is maximized and shows it again afterwards.
   */
  public void actionGeometryPanelMaximized(boolean maximized)
  {
    // show/hide the commands dialog
    _commandsDialog.setVisible(!maximized);
  }

  public void getCaptureRectangle(Rectangle r)
  {
    Point xy = this.getLocationOnScreen();
    // The rectangle covers the shell plus the commands dialog stacked below it, with one extra
    // pixel on every side. For example, the shell at 32, 32, 1000 wide, with heights of 200 and
    // 600, gives 31, 31, 1002 by 802.
    int h = this.getHeight() + _commandsDialog.getHeight();
    int w = this.getWidth();
    int border = 1;
    r.setBounds(xy.x-border, xy.y-border, w+2*border, h+2*border);
  }

  public void doAfterRun()
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        doAfterRunInSwingThread();
      }
    };
    // Posted to the event dispatch thread, so the after-run dialog is built there even when a run
    // finishes on another thread.
    SwingUtilities.invokeLater(r);
  }
  
  protected void doAfterRunInSwingThread()
  {
    // The dialog gets the View Project Files item, so it can act through the same control as the
    // menu.
    DoAfterRunDialog dialog =
      new DoAfterRunDialog(this, viewProjectFilesMenuItem);
    dialog.setVisible(true);
  }
}
