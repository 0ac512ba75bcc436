/*
 * Builds and runs the main application window: a toolbar row, a status area and a menu bar, plus a
 * separate commands dialog placed under the frame and the visualizer bean's geometry panel placed
 * beside that dialog. Construction order matters: the message bundle and the alphabetical command
 * list must exist before initComponents, initBeans then creates the shell and visualizer beans and
 * the commands dialog, and window bounds are derived last from the effective screen size. Menu and
 * toolbar handlers delegate to the VisualizerBean, to Main's static project state, or to dialog
 * and panel classes. Each visibility feature has one view* method that keeps the bean, a toolbar
 * button and a View menu check box in step, and events coming back from the bean reach the same
 * controls through HandleVisualizerBeanPropertyChanges. Project changes share one sequence:
 * saveIfModified, then resetProjectSpace, then the new action, with doCommonResetTasks clearing
 * shared state.
 */
package com.zenrovel.acrShell;

import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.HtmlBrowserPanel;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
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
import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import com.zenrovel.custom.TidalUtils.TidalUtilsDialog;
import com.zenrovel.custom.sandia.SolutionMiningUtilitiesDialog;
import com.zenrovel.exporters.MakeDataSetByDeletingRegionDialog;
import com.zenrovel.importers.AnsysToAcriConverterDialog;
import com.zenrovel.importers.DataSet3Dto2DConverterDialog;
import com.zenrovel.importers.FluentToAcriConverterDialog;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.xyplotter.gui.XYPlotDialog;
import java.awt.event.ActionEvent;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.Reader;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import com.zenrovel.LnF.CustomSettingsDialog;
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
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.swing.JDialog;

public class acrShell_1 extends acrShell
{
    /**
     * Menu bar installed on the frame at the end of initComponents; initBeans also hands it to
     * BeanShell scripts under the name "cfdMenuBar".
     */
    private JMenuBar CfdMenuBar;
    /**
     * Holds the three colour-theme radio items so that choosing one deselects the other two.
     */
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
    /**
     * Close Project starts disabled and is switched by enableCloseProjectItem, enablePreprocessing
     * and enablePostprocessing, and by closeitemActionPerformed once no project is loaded.
     */
    private JMenuItem closeitem;
    /**
     * Alphabetical command list. Entry 0 is a resting entry that the handler ignores, and any
     * other choice is cut to its first four characters before showDialogFor is called.
     */
    private JComboBox commandsCBox;
    private JMenuItem conditionsItem;
    /**
     * Gets no listener in initComponents; the constructor attaches the help-display listener only
     * when a help broker exists, and showHelpForId clicks this item to open help.
     */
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
    /**
     * Its items are later read by getMenuItems to build the wizard sequence, so their order and
     * the product-specific removals made by the set*MenuBar methods decide the wizard steps;
     * enableRun switches the whole menu on and off.
     */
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
    private JMenuItem jMenuItemXYPlotter;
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
    /**
     * Enabled only while postprocessing is off, because enablePostprocessing sets it to the
     * inverse of its argument.
     */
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
    /**
     * Mirrors the bean's region list. It is refilled on NEW_REGION and REGION_DELETED, its index
     * follows SELECTED_REGION, and while it is disabled its own action handler returns at once.
     */
    private JComboBox regionsComboBox;
    private JToggleButton rulerToggleButton;
    /**
     * Besides starting runs, its enabled state is what isProjectLoaded reports, so enableRun
     * decides whether a project counts as loaded for this window.
     */
    private JButton runButton;
    private JMenuItem runItem;
    private JMenu runMenu;
    private JMenuItem runtimeItem;
    private JMenuItem sampleProjectsItem;
    private JRadioButtonMenuItem sandStoneRBItem;
    private JButton saveButton;
    private JMenuItem saveGeomAsImageItem;
    private JMenuItem saveGeomSettingsItem;
    private JMenuItem saveItem;
    private JMenuItem scaleItem;
    private JMenuItem selectRegionItem;
    private JSeparator separator1;
    private JSeparator separator10;
    private JSeparator separator11;
    private JSeparator separator5;
    private JSeparator separator6;
    private JSeparator separator7;
    private JSeparator separator8;
    private JSeparator separator9;
    private JMenuItem sliceItem;
    private JToggleButton slicesToggleButton;
    private JMenuItem smpItem;
    private JMenuItem sspItem;
    private JPanel statusPanel;
    /**
     * Numbered status log written only through setStatus; doCommonResetTasks clears it back to the
     * bundle's ready text.
     */
    private JTextArea statusTArea;
    private JMenuItem streamlinesItem;
    private JToggleButton streamlinesToggleButton;
    private JMenuItem textDialogItem;
    private JMenu themesMenu;
    private JMenuItem tidalCommandsItem;
    private JMenu utilitiesJMenu;
    private JMenuItem vectorItem;
    private JToggleButton vectorToggleButton;
    /**
     * Shows or hides the AcrSystem console; the listener registered in the constructor unchecks it
     * when the console window is closed on its own.
     */
    private JCheckBoxMenuItem viewConsoleCheckBoxMenuItem;
    private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
    private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
    private JCheckBoxMenuItem viewGridCheckBoxMenuItem;
    private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
    private JCheckBoxMenuItem viewLightsCheckBoxMenuItem;
    private JMenu viewMenu;
    private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
    private JMenuItem viewProjectFilesMenuItem;
    private JCheckBoxMenuItem viewRegionsCheckBoxMenuItem;
    private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
    private JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;
    private JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
    private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
    private JButton visButton;
    private JToolBar visibilityToolbar;
    private JMenu visualizeMenu;

    /**
     * The shared message bundle starts null, so only the first constructor loads it and later
     * instances reuse it.
     */
    static
    {
        __RB = null;
    }

    /**
     * Replaces the shared dataset field with a new default instance; showSandiaWizardDialog and
     * the two other dataset dialogs below overwrite the same field with the instance they are
     * given.
     */
    public void initiateSandiaDataSet()
    {
    	_sandiaDataSet = new SandiaDataSet();
    }

    /** Generate a acrShell window */
    public acrShell_1()
    {
        // Popups and tooltips are switched to heavyweight windows so they draw above heavyweight
        // components, such as a native rendering canvas in the geometry panel, instead of being
        // hidden behind them; both settings apply to the whole JVM.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        // initComponents reads many labels from this bundle, so it has to be loaded before that
        // call.
        if (null == __RB)
        {
            __RB = ResourceBundle.getBundle("com/zenrovel/acrShell/acrShell_Messages");
        }
        // Stays false through construction and becomes true at the end, after the deferred
        // geometry-panel task has been queued but possibly before it has run.
        _isInitialized = false;
        initFonts();
        _theme = new com.zenrovel.LnF.ACRiTheme();
        _reportExceptionDialog = new ReportExceptionDialog(this,false);

        // The save controls do not exist yet; setModified only touches them when the frame is
        // visible, which it is not at this point, so this call just clears the flag.
        setModified(false);
        initHelp();

        // initComponents builds the commands combo box from this array, so it must be computed
        // first.
        _commandsAlpha = getCommandsInAlphabeticalOrder();
        Main.setSplashText("Initiating CFDStudio main components ...");
        initComponents();
        // The Edit menu stays disabled until enableRun(true) is called for a loaded project.
        editMenu.setEnabled(false);
        // Without a help broker the Contents item keeps no listener and choosing it has no effect.
        if(null != hb)
        {
            contentsMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }

        // Exactly one product branch trims the Edit menu, and it does so before any wizard reads
        // that menu; the last branch is the fallback when neither the PORFLOW nor the TIDAL check
        // is true.
        if(Main.isPORFLOW())
            setPorflowMenuBar();
        else if(Main.isTIDAL())
            setTidalMenuBar();
        else
            setAnswerMenuBar();
        // Wizard state starts empty and is filled by initWizard. The status counter starts at 0
        // because setStatus increments before writing, so the first status line is numbered 1.
        _wizardVector = null;
        _wizardItems = null;
        _statusCounter = 0;

        // An AcrException from initBeans is only printed and construction continues; the code
        // below uses visualizerBean directly and relies on it having been set.
        try
        {
        	initBeans();
        }
        catch(AcrException e)
        {
        	e.printStackTrace();
        }

        Main.setSplashText("Adding the property change listener for visualizer ...");
    	// Every property change from the visualizer bean is routed to
    	// HandleVisualizerBeanPropertyChanges, which keeps toolbar buttons, menu items and the
    	// region box in step with the bean.
    	visualizerBean.addPropertyChangeListener(new PropertyChangeListener(){
    		public void propertyChange(PropertyChangeEvent event)
    		{
    			HandleVisualizerBeanPropertyChanges(event);
    		} // propertyChange
    	});
        // pack gives the frame its preferred size before setSizeAndLocation sets the final bounds;
        // the steps below read the resulting _sizeX, _sizeY, locX and locY.
        pack();
        Main.setSplashText("Setting the size and location of main window ...");
        setSizeAndLocation();
        setTitle(Main.getInitialShellTitle());
        // The splash is kept in front while the other windows are placed and is sent back just
        // before the frame is shown.
        Main.getSplashScreen().toFront();
        try
        {
        	// The geometry panel is hidden while it is moved and resized, and the task queued at
        	// the end shows it again.
        	visualizerBean.setGeometryPanelVisibility(false);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        Main.setSplashText("Setting the size and location of commands dialog ...");

        // Besides returning the usable screen size, this call sets locX and locY, which position
        // the commands dialog below.
        Dimension ss = getEffectiveScreenSize();
				// Worked numbers: with _sizeX = 1000 the commands dialog is 1000 * 2 / 5 = 400
				// wide; on Windows, with an effective height of 1016 and _sizeY = 120, it is 1016
				// - 120 - 32 = 864 tall. Other systems subtract _taskBar instead of the fixed 32
				// pixels.
				int dw = _sizeX * 2 / 5;
				int dh;
				if(Main.isMSWindows())
				{
					dh = ss.height - _sizeY - 32;
				}
				else
			  {
				  dh = ss.height - _sizeY - _taskBar;
				}

				_commandsDialog.setSize(dw,dh);

				// The commands dialog sits directly under the frame, starting at its left edge:
				// with locX = 32, locY = 32 and _sizeY = 120 it is placed at (32, 152).
				int x = locX;

				int off = 0;
				if(Main.isLinux())
		  	{
		  		off = 0;
		  	}

				int y = locY + _sizeY + off;
				_commandsDialog.setLocation(x,y);
				Main.setSplashText("Setting the size and location of geometry panel ...");

				if(Main.isMSWindows())
				{
					// The geometry panel fills the rest of the frame's width to the right of the
					// commands dialog: at (x + dw, y) with size (_sizeX - dw) by dh, for example
					// (432, 152) and 600 by 864 with the numbers above.
					visualizerBean.setGeometryPanelLocation(x + dw,y);
				}
				else
				{
					visualizerBean.setGeometryPanelLocation(x + dw,y);
				}

				visualizerBean.setGeometryPanelSize(_sizeX - dw,dh);
				Main.getSplashScreen().toFront();
				Main.setSplashText("Setting the size and location of help window ...");

				// The help window gets the geometry panel's width and height but starts _sizeY / 2
				// higher, so it overlaps the lower half of the main frame: (432, 92) in the
				// example.
				Point p1 = new Point(x + dw,y - _sizeY/2);
				Dimension d1 = new Dimension(_sizeX - dw,dh);
				if(null != hb)
				{
					hb.setLocation(p1);
					hb.setSize(d1);
				}
				Main.setSplashText("Showing program frames ...");

				// The splash goes behind before show so the frame and the dialogs are not covered
				// by it.
				Main.getSplashScreen().toBack();
				show();
        // adds a property change listener for AcrSystem
        AcrSystem.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Only CONSOLE_CLOSED is handled; clearing the check box keeps View Console
                // truthful when the console window is closed directly rather than through the
                // menu.
                if (evt.getPropertyName().equals("CONSOLE_CLOSED"))
                {
                    // this will run when the AcrSystem console is closed
                    if(viewConsoleCheckBoxMenuItem.isSelected())
                        viewConsoleCheckBoxMenuItem.setSelected(false);
                }
            }
        });

        // The commands dialog is shown after the frame, and dialog setup plus the return of the
        // geometry panel are queued on the event thread so they run after the events already
        // pending from these show calls.
        _commandsDialog.show();
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              
              try
              {
                // initDialogs runs before the geometry panel is made visible again; if either call
                // throws, the trace is printed and the panel can stay hidden.
                visualizerBean.initDialogs();
                visualizerBean.setGeometryPanelVisibility(true);
              }
              catch(Exception e)
              {
                e.printStackTrace();
              }
          }
        });

        _isInitialized = true;
    }

    /**
     * Creates the shell bean, the visualizer bean and the commands dialog, adds the command and
     * variable tabs at indices 0 and 1, and publishes these objects to the BeanShell interpreter.
     * Throws when a VisualizerBean already exists, so it succeeds at most once per instance.
     */
    protected void initBeans() throws AcrException
    {
    	Main.setSplashText("Initiating components ...");
    	shellBean = new ShellBean(this);
    	Main.setSplashText("Initiating the visualizer ...");
    	if(visualizerBean == null)
    	{
    		visualizerBean = new VisualizerBean(this);
    	}
    	else
    	{
    		throw new AcrException("VisualizerBean already initialized.");
    	}

		  // The command and variable panels come from the shell bean; refreshCommandPanel later
		  // replaces tab 0 with a new command panel and addProjectInfoPanel may append an Info tab
		  // at index 2.
		  commandPanel = shellBean.getCommandPanel();
		  varPanel = shellBean.getVariablePanel();
		  Main.setSplashText("Creating the commands dialog ...");
		  // The commands dialog is non-modal and owned by the bean's geometry window rather than
		  // by this frame.
		  _commandsDialog = new CommandsDialog(visualizerBean.getGeometryWindow001(),false,this);
		  _commandsDialog.getTabbedPane().addTab
		  (__RB.getString("Commands_File"),null,
		   commandPanel,__RB.getString("View_Freeform_Commands"));
		  _commandsDialog.getTabbedPane().addTab
		  (__RB.getString("Active_Variables"),null,
		   varPanel,__RB.getString("View_Variables"));
		  try
	  	{
	  		// Scripts run through runBeanShellScript can use these six names directly; if any
	  		// assignment fails the trace is printed and the shell continues, possibly with fewer
	  		// names defined.
	  		Main.Bsh_Interpreter.set("visualizerBean",visualizerBean);
	  		Main.Bsh_Interpreter.set("shellBean",shellBean);
	  		Main.Bsh_Interpreter.set("commandPanel",commandPanel);
	  		Main.Bsh_Interpreter.set("varPanel",varPanel);
	  		Main.Bsh_Interpreter.set("commandsDialog",_commandsDialog);
	  		Main.Bsh_Interpreter.set("cfdMenuBar",CfdMenuBar);
	  	}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
    }

    /**
     * Changes the cursor of this frame only; the commands dialog and the geometry window are
     * separate windows and keep their own cursors. endWaitCursor restores the default one.
     */
    public void startWaitCursor()
    {
    	setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public void endWaitCursor()
    {
    	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public int getShellHeight()
    {
    	// getSize reports the frame's outer bounds, so the height includes the title bar, menu bar
    	// and toolbars.
    	return(getSize().height);
    }

    /**
     * Asks the shell bean to rebuild its command panel, then swaps the new panel into tab 0 of the
     * commands dialog and selects it.
     */
    public void refreshCommandPanel()
    {
    	shellBean.refreshCommandPanel();
    	commandPanel = shellBean.getCommandPanel();

	    // The Info tab, when present, sits at index 2; it is removed before tab 0 because removing
	    // tab 0 first would shift it to index 1. Afterwards the dialog holds the new command tab
	    // and the variable tab.
	    if(_commandsDialog.getTabbedPane().getTabCount() > 2)
	    	_commandsDialog.getTabbedPane().remove(2);
	    _commandsDialog.getTabbedPane().remove(0);
	    _commandsDialog.getTabbedPane().insertTab
		  	(__RB.getString("Commands_File"),null,
		   	commandPanel,__RB.getString("View_Freeform_Commands"),0);
		  _commandsDialog.getTabbedPane().setSelectedIndex(0);
    }

    /**
		* Adds a tab showing the project info.
		*/
    public void addProjectInfoPanel()
    {
			try
			{
				// Nothing is added in visualizer mode, or when the project directory or project
				// name is null or empty.
				if(Main.isVisualizerMode())
					return;

				File pageFile = null;

				String directory = Main.getProjectDirectory();
				if(null == directory || directory.equals(""))
					return;
				String projectName = Main.getProjectName();
				if(null == projectName || projectName.equals(""))
					return;

		    // The page is <projectName>_info.html in the project directory, with info.html in the
		    // same directory as fallback; for a project named "duct" the file duct_info.html is
		    // tried first. When neither exists the method returns.
		    File file = new File(directory,projectName + "_info.html");
		    if(!file.exists())
		    {
		    	file = new File(directory,"info.html");
		    	if(file.exists())
		    		pageFile = file;
		    }
		    else
		    	pageFile = file;

		    if(null == pageFile || !pageFile.exists())
		    	return;

		    String url = pageFile.toURL().toExternalForm();

		    String page = "file:" + "//" + url.substring(5);

		    System.out.println("" + "url = " + page);

		    // The same page is passed to Main.showHtmlPage and loaded into a new Info tab appended
		    // after the two fixed tabs, the index that refreshCommandPanel removes.
		    Main.showHtmlPage(page);

			  HtmlBrowserPanel htmlBrowserPanel = new HtmlBrowserPanel();
			  _commandsDialog.getTabbedPane().add("Info",htmlBrowserPanel);
			  htmlBrowserPanel.setPage(page);
			}
			catch(Throwable e)
			{
				// Any failure, including the URL conversion, is only printed.
				e.printStackTrace();
			}
		}

	/**
	 * Removes the grid-editing items (region deletion, rotate, scale and the six unit conversions)
	 * from the wizard item vector, so the wizard never steps through them. Must run after
	 * _wizardVector holds the Edit-menu items; Vector.remove simply returns false for an item that
	 * is not in the vector.
	 */
	public void setupWizard()
	{
		if(null != deleteRegionItem)
		{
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
   * Builds a fresh panel for every wizard step and replaces _wizardVector with them, so after this
   * call the vector holds panels instead of menu items. The step order is fixed: region creation,
   * boundary types, conditions, fluid properties, the product-specific steps, then source/sink,
   * output, operational and runtime control.
   */
  public void convertMenuItems2Panels()
  {
  	Vector panels = new Vector();
  	_createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
  	_preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(this,shellBean,visualizerBean);
  	_conditionsPanel = new ConditionsPanel(this,shellBean,visualizerBean);
  	if(Main.isANSWER())
  	{
  		// Created only in the isANSWER branch and kept in its field; it is not added to the step
  		// list below.
  		_interpolateBoundaryConditions = new InterpolateBoundaryConditions(this,visualizerBean);
  	}
  	_fluidPropertiesAndConstantsPanel = new FluidPropertiesAndConstantsPanel(this,shellBean,visualizerBean);
  	// The aerosol panel is built for every product but added to the steps only in the isANSWER
  	// branch.
  	_aerosolMechanicsPanel = new AerosolMechanicsPanel(this,shellBean,visualizerBean);

  	if(Main.isANSWER())
  	{
  		_natureOfFlowPanel = new NatureOfFlowPanel(this,shellBean,visualizerBean);
  		_chemicalReactionPanel = new ChemicalReactionPanel(this,shellBean,visualizerBean);
  	}
  	else if(Main.isPORFLOW())
  	{
  		_solidMatrixPropsPanel = new SolidMatrixPropsPanel(this,shellBean,visualizerBean);
  	}
  	else if(Main.isTIDAL())
  	{
  		_tidalCommandsPanel = new TidalCommandsPanel(this,shellBean,visualizerBean);
  	}

  	_sourceSinkPanel = new SourceSinkPanel(this,shellBean,visualizerBean);
  	_outputControlPanel = new OutputControlPanel(this,shellBean,visualizerBean);
  	_operationalControlPanel2 = new OperationalControlPanel2(this,shellBean,visualizerBean);
  	_runtimeControlPanel = new RuntimeControlPanel(this,shellBean,visualizerBean);

  	panels.add(_createNewRegionPanel);
  	panels.add(_preDefinedBoundaryTypesPanel);
  	panels.add(_conditionsPanel);

  	panels.add(_fluidPropertiesAndConstantsPanel);

  	// In the isANSWER branch three product steps land at indices 4, 5 and 6 (nature of flow,
  	// chemical reaction, aerosol); the PORFLOW and TIDAL branches each add a single step at index
  	// 4.
  	if(Main.isANSWER())
  	{
    	panels.add(_natureOfFlowPanel);
    	panels.add(_chemicalReactionPanel);
    	panels.add(_aerosolMechanicsPanel);
    }
    else if(Main.isPORFLOW())
    {
    	panels.add(_solidMatrixPropsPanel);
    }
    else if(Main.isTIDAL())
    {
    	panels.add(_tidalCommandsPanel);
    }

  	panels.add(_sourceSinkPanel);
  	panels.add(_outputControlPanel);
  	panels.add(_operationalControlPanel2);
  	panels.add(_runtimeControlPanel);
  	_wizardVector = panels;
  }

  /**
   * Removes the first wizard entry whose label starts with "boundary" in any letter case. Among
   * the Edit items only "Boundary Conditions for Air Quality" starts that way; "Predefined
   * Boundary Types" does not. Each element is cast to JMenuItem, so this must run before
   * convertMenuItems2Panels replaces the items with panels.
   */
  public void removeAirQualityMenuItem()
  {
  	if(_wizardVector != null)
  	{
  		int size = _wizardVector.size();
  		int index = -1;
  		for(int i = 0;i < size;i++)
  		{
  			JMenuItem item = (JMenuItem)_wizardVector.elementAt(i);
  	 		// Only the first eight characters are compared: "Boundary Conditions for Air Quality"
  	 		// becomes "boundary" and matches, while "Initial & Boundary Conditions" becomes
  	 		// "initial " and does not.
  	 		String str = item.getText().toLowerCase().substring(0,8);
  	 		if(str.toLowerCase().compareTo("boundary") == 0)
  	 		{
	  			index = i;
	  			break;
  			}
  		}
  		if(index > -1)
  			_wizardVector.removeElementAt(index);
  	}
  }

  public void initWizard()
  {
  	// First the Edit-menu items are collected and pruned by setupWizard and, in the isANSWER
  	// branch, by removeAirQualityMenuItem while they are still menu items.
  	_wizardVector = getMenuItems();

  	setupWizard();

  	if(Main.isANSWER())
    {
		  removeAirQualityMenuItem();
	  }

	  if(_wizardVector != null)
	  {
	  	int size = _wizardVector.size();
	  	// The step names are taken before the vector is converted, each with a three-space prefix,
	  	// e.g. "   Fluid Properties & Constants".
	  	_wizardItems = new String[size];
	  	for(int i = 0;i < size;i++)
	  	{
	  		JMenuItem item = (JMenuItem)_wizardVector.elementAt(i);
	  	 	_wizardItems[i] = "   " + item.getText();
	  	}
  	}

  	// This converts menu items to panels.
  	convertMenuItems2Panels();
  	// The optional steps are removed from index 6 down to 4; if the removal is positional, going
  	// from the highest index down keeps each lower index pointing at the same step, whereas
  	// removing index 4 first would shift the steps at 5 and 6.
  	if(Main.isANSWER() && !Main.isSinkEnabled())
    {
		  removePanelFromWizSequence(6);
	  }
	  if(Main.isANSWER() && !Main.isHotFlowEnabled())
    {
		  removePanelFromWizSequence(5);
	  }
	  // Index 4 goes when flow is disabled, or when neither hot flow nor turbulence is enabled.
	  if(Main.isANSWER() && (!Main.isFlowEnabled() || (!Main.isHotFlowEnabled() && !Main.isTurbulent())))
	  {
		  removePanelFromWizSequence(4);
	  }

	  // The dialog receives the pruned panel vector and the names array, and is shown non-modal.
	  _wizardDialog = new WizardDialog(this,false,this,shellBean,visualizerBean,_wizardVector,_wizardItems);
    _wizardDialog.show();
  }

  /** Returns the menu items found on the 'Edit Menu' */
  public Vector getMenuItems()
  {
  	// getSubMenuItems fills the vector from the Edit menu; 64 is only the initial capacity, not a
  	// limit.
  	Vector items = new Vector(64);
  	getSubMenuItems( items, editMenu );
  	return( items );
  }

  /** Returns the help broker associated with this GUI
      @return the help broker object
  */
  public HelpBroker getHelpBroker() { return hb; }
  public HelpSet getHelpSet() { return hs; }
  /**
   * Registers a help ID for a component through the broker and returns true only if nothing was
   * thrown. A missing broker or help set lands in the catch, which prints the trace, writes a
   * status line naming the ID and returns false.
   */
  public boolean enableHelpKey(Component component, String string)
  {
    boolean isEnabled = false;
    try
    {
        hb.enableHelpKey(component, string, hs);
        isEnabled = true;
    }
    catch(Throwable e)
    {e.printStackTrace();
      setStatus("An exception has occurred while enabling help for " + string);
    }
    return isEnabled;
  }

  /**
   * Same contract as enableHelpKey, but help for the ID opens when the given button is pressed.
   */
  public boolean enableHelpOnButton(Component component, String string)
  {
      boolean isEnabled = false;
      try
      {
          hb.enableHelpOnButton(component, string, hs);
          isEnabled = true;
      }
      catch(Throwable e)
      {
          e.printStackTrace();
          setStatus("An exception has occurred while enabling help for " + string);
      }
      return isEnabled;
  }



    /**
     * Builds the toolbars, the status panel and the menu bar, and wires each
     * control to its action handler.
     */
    private void initComponents() {

        // Every component is created first and configured afterwards, so the wiring below can
        // refer to any field regardless of the order it is set up in.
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
        visibilityToolbar = new JToolBar();
        gridToggleButton = new JToggleButton();
        outLineToggleButton = new JToggleButton();
        rulerToggleButton = new JToggleButton();
        cursorToggleButton = new JToggleButton();
        regionToggleButton = new JToggleButton();
        regionsComboBox = new JComboBox<>();
        contourToggleButton = new JToggleButton();
        vectorToggleButton = new JToggleButton();
        legendToggleButton = new JToggleButton();
        slicesToggleButton = new JToggleButton();
        streamlinesToggleButton = new JToggleButton();
        auxToolBar = new JToolBar();
        jButtonCreateSlices = new JButton();
        statusPanel = new JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        statusTArea = new javax.swing.JTextArea();
        jPanel3 = new JPanel();
        // Its entries are the array computed in the constructor before this method runs; the
        // handler treats entry 0 as a resting entry.
        commandsCBox = new JComboBox<>(_commandsAlpha);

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
        jMenuItemXYPlotter = new JMenuItem();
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

        // The constructor later replaces this title with Main.getInitialShellTitle().
        setTitle("CFDStudio");
        // Closing the window does nothing by itself; the windowClosing listener below calls
        // exitForm, which asks for confirmation and may keep the window open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(java.awt.Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif")));
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                exitForm(e);
            }

            // When the frame loses focus, disableMenu closes any menu or combo popups that are
            // still open.
            @Override
            public void windowDeactivated(WindowEvent e) {
                formWindowDeactivated(e);
            }
        });

        // The toolbars are laid out in a single flow from the left: file, runtime, visibility, then
        // the auxiliary toolbar.
        ToolBarPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        FileToolBar.setName("FileToolBar"); // NOI18N

        newButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/new.gif"))); // NOI18N
        newButton.setToolTipText("New project ... [Ctrl-N]");
        // Preferred, maximum and minimum sizes are all 23 by 23, so each icon button in the
        // toolbars stays square and does not stretch.
        newButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newButton.setName("newButton"); // NOI18N
        newButton.setMinimumSize(new java.awt.Dimension(23, 23));
        newButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                newButtonActionPerformed(e);
            }
        });

        FileToolBar.add(newButton);

        openButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/Open16.gif"))); // NOI18N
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
        saveButton.setToolTipText("Save project ... [Ctrl-S]");
        saveButton.setPreferredSize(new java.awt.Dimension(23, 23));
        saveButton.setMaximumSize(new java.awt.Dimension(23, 23));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Save starts disabled; enableSave switches it together with the Save item and the
        // new-region button, and setModified calls enableSave once the frame is visible.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                saveButtonActionPerformed(e);
            }
        });

        FileToolBar.add(saveButton);

        newRegionButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/palette_draw.gif"))); // NOI18N
        newRegionButton.setToolTipText("Create New Region...[Ctrl+Alt-N]");
        newRegionButton.setPreferredSize(new java.awt.Dimension(23, 23));
        newRegionButton.setMaximumSize(new java.awt.Dimension(23, 23));
        newRegionButton.setName("newRegionButton"); // NOI18N
        newRegionButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Enabled by enableSave along with the save controls.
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
        // Enabled by enableRun, together with the Run controls.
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
        runButton.setToolTipText("Run Project ... [F5]");
        runButton.setPreferredSize(new java.awt.Dimension(23, 23));
        runButton.setMaximumSize(new java.awt.Dimension(23, 23));
        runButton.setName("runButton"); // NOI18N
        runButton.setMinimumSize(new java.awt.Dimension(23, 23));
        // Starts disabled; enableRun enables it, and its enabled state is what isProjectLoaded
        // returns.
        runButton.setEnabled(false);
        runButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runButtonActionPerformed(e);
            }
        });

        RuntimeToolBar.add(runButton);

        ToolBarPanel.add(RuntimeToolBar);

        visibilityToolbar.setToolTipText("Visibility Options");
        visibilityToolbar.setName("visibilityToolbar"); // NOI18N

        gridToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/grid_1.gif"))); // NOI18N
        gridToggleButton.setToolTipText("Toggle Grid Visibility ");
        // Grid, outline, ruler, cursor and regions start selected, matching their View check
        // boxes; enablePreprocessing enables these five buttons once a dataset has been loaded.
        gridToggleButton.setSelected(true);
        gridToggleButton.setPreferredSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setMaximumSize(new java.awt.Dimension(23, 23));
        gridToggleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/gridselected.gif"))); // NOI18N
        gridToggleButton.setName("gridToggleButton"); // NOI18N
        gridToggleButton.setMinimumSize(new java.awt.Dimension(23, 23));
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

        regionsComboBox.setToolTipText("Select Region ...");
        regionsComboBox.setName("regionsComboBox"); // NOI18N
        // Disabled until NEW_REGION fills it; while disabled its action handler returns at once.
        regionsComboBox.setEnabled(false);
        regionsComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                regionsComboBoxActionPerformed(e);
            }
        });

        visibilityToolbar.add(regionsComboBox);

        // Contours, vectors, legend, slices and streamlines start unselected and are enabled by
        // enablePostprocessing, slices only for 3D projects.
        contourToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/contour.gif"))); // NOI18N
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

        slicesToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/slices_off.jpg")));
        slicesToggleButton.setToolTipText("Toggle Slices Visibility");
        // The font has no visible effect on an icon-only button unless text is set on it.
        slicesToggleButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)); // NOI18N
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
        streamlinesToggleButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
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

        ToolBarPanel.add(visibilityToolbar);


        auxToolBar.setName("auxToolBar"); // NOI18N

        // This text button simply clicks the Create Slices menu item, so both share one handler.
        jButtonCreateSlices.setText("Create Slices");
        jButtonCreateSlices.setName("jButtonCreateSlices");
        jButtonCreateSlices.setEnabled(false);
        jButtonCreateSlices.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonCreateSlicesActionPerformed(e);
            }
        });

        auxToolBar.add(jButtonCreateSlices);

        ToolBarPanel.add(auxToolBar);

        // The toolbars go to the north; the status panel takes the center, so when the frame grows
        // the extra room goes to the status area.
        getContentPane().add(ToolBarPanel, BorderLayout.NORTH);

        statusPanel.setLayout(new java.awt.BorderLayout());

        // Preferred height 39 keeps the status panel to about the two text rows set below.
        statusPanel.setPreferredSize(new java.awt.Dimension(173, 39));
        statusPanel.setMinimumSize(new java.awt.Dimension(158, 39));

        jScrollPane1.setPreferredSize(new java.awt.Dimension(33, 36));
        jScrollPane1.setAutoscrolls(true);
        statusTArea.setWrapStyleWord(true);
        statusTArea.setLineWrap(true);
        // Two visible rows with word wrap; setStatus appends numbered lines and moves the caret to
        // the end so the newest line scrolls into view.
        statusTArea.setRows(2);
        statusTArea.setForeground(java.awt.Color.blue);
        statusTArea.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, 11));
        // The initial text comes from the bundle key ">Ready"; doCommonResetTasks resets the area
        // with a different key, ">_Ready.".
        statusTArea.setText(__RB.getString(">Ready"));
        statusTArea.setName("statusTArea"); // NOI18N

        jScrollPane1.setViewportView(statusTArea);

        statusPanel.add(jScrollPane1, BorderLayout.CENTER);

        // Up to 25 command entries are visible before the popup scrolls.
        commandsCBox.setMaximumRowCount(25);
        commandsCBox.setToolTipText("Pull down to Reach All Commands in Alphabetical Order");
        commandsCBox.setName("commandsCBox"); // NOI18N
        // Enabled by enableRun when a project is loaded.
        commandsCBox.setEnabled(false);
        commandsCBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                commandsCBoxActionPerformed(e);
            }
        });

        jPanel3.add(commandsCBox);

        statusPanel.add(jPanel3, BorderLayout.WEST);

        // Added to the center so it receives the space left below the toolbars.
        getContentPane().add(statusPanel, BorderLayout.CENTER);

        CfdMenuBar.setName("CfdMenuBar"); // NOI18N

        fileMenu.setMnemonic('F');
        fileMenu.setText(__RB.getString("File"));
        fileMenu.setName("fileMenu"); // NOI18N

        // File items mostly use Ctrl accelerators; the Edit menu uses Ctrl+Alt with the item's
        // mnemonic letter, Visualize uses Ctrl+Shift, Run uses F5 and Help uses F1 to F4, these
        // last two without modifiers.
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
        newItem.setMnemonic('N');
        newItem.setText("New Project");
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
        // Close Project uses Alt-C rather than a Ctrl combination.
        closeitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK));
        closeitem.setText("Close Project");
        closeitem.setName("closeitem"); // NOI18N
        // Starts disabled; enabled once a dataset or a solution is loaded, or through
        // enableCloseProjectItem.
        closeitem.setEnabled(false);
        closeitem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                closeitemActionPerformed(e);
            }
        });

        fileMenu.add(closeitem);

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
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        saveItem.setText("Save Project");
        saveItem.setName("saveItem"); // NOI18N
        // Switched with the save toolbar button by enableSave.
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
        viewProjectFilesMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
        viewProjectFilesMenuItem.setText("View Project Files");
        viewProjectFilesMenuItem.setName("viewProjectFilesMenuItem"); // NOI18N
        // Enabled by enableRun; its handler also refuses in visualizer mode.
        viewProjectFilesMenuItem.setEnabled(false);
        viewProjectFilesMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                viewProjectFilesMenuItemActionPerformed(e);
            }
        });

        fileMenu.add(viewProjectFilesMenuItem);

        separator1.setName("separator1");
        fileMenu.add(separator1);

        printItem.setToolTipText("Print");
        printItem.setMnemonic('P');
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
        printItem.setText("Print Image");
        printItem.setName("printItem"); // NOI18N
        // Print and Save As Image are enabled by enablePreprocessing, so they need a loaded
        // dataset.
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
        // Save As Image answers to Ctrl-C.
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

        CfdMenuBar.add(fileMenu);

        // The item order built here becomes the wizard's step order, since getMenuItems reads this
        // menu later, after the constructor's product-specific removals.
        editMenu.setMnemonic('E');
        editMenu.setText(__RB.getString("Edit"));
        editMenu.setToolTipText("Edit");
        editMenu.setName("editMenu"); // NOI18N

        modifyGridMenu.setText("Modify Grid");
        modifyGridMenu.setName("modifyGridMenu"); // NOI18N
        // Disabled at first and enabled only by enablePostprocessing(false), which sets it to the
        // inverse of its argument.
        modifyGridMenu.setEnabled(false);

        modifyGridUnitsMenu.setText("Modify Units");
        modifyGridUnitsMenu.setName("modifyGridUnitsMenu"); // NOI18N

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

        // The modifier masks are separate bits, so adding them equals OR-ing them. A mask added to
        // itself would carry into another bit, so each flag may appear at most once in such a sum.
        createRegionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        createRegionItem.setMnemonic('N');
        createRegionItem.setText("Create New Region");
        createRegionItem.setName("createRegionItem"); // NOI18N
        createRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                createRegionItemActionPerformed(e);
            }
        });

        editMenu.add(createRegionItem);

        // Enabled together with the toolbar's region box, while there is a region to select.
        deleteRegionItem.setMnemonic('D');
        deleteRegionItem.setText("Delete Selected Region ");
        deleteRegionItem.setName("deleteRegionItem"); // NOI18N
        deleteRegionItem.setEnabled(false);
        deleteRegionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                deleteRegionItemActionPerformed(e);
            }
        });

        editMenu.add(deleteRegionItem);

        separator6.setName("separator6");
        editMenu.add(separator6);

        // Like the other Edit items below, the accelerator is Ctrl+Alt plus the mnemonic letter,
        // here B.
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

        // No accelerator or mnemonic; its label starting with "Boundary" is how
        // removeAirQualityMenuItem finds it in the wizard list.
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

        // Nature of Flow and Chemical Reactions remain only when the constructor takes the ANSWER
        // branch; Tidal Commands remains only for TIDAL and Solid Matrix Properties only for
        // PORFLOW.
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

        // Aerosol Mechanics has no accelerator and is removed by both the PORFLOW and the TIDAL
        // menu setups.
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
        // F5 works without a modifier; both this item and the run button call runProject(true).
        runItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        runItem.setText("Run Project");
        runItem.setName("runItem"); // NOI18N
        runItem.setEnabled(false);
        runItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runItemActionPerformed(e);
            }
        });

        runMenu.add(runItem);

        jMenuItemRunExternal.setToolTipText("Run Solver on your Project Commands File in an External Console");
        // Runs the same preparation through runProjectinExternalConsole, which calls
        // runProject(false).
        jMenuItemRunExternal.setText("Run External");
        jMenuItemRunExternal.setName("runItemExternal"); // NOI18N
        jMenuItemRunExternal.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunExternalActionPerformed(e);
            }
        });

        runMenu.add(jMenuItemRunExternal);

        // The free-form script items go to the visualizer bean: runScript starts a chosen file and
        // the Stop item calls stopScriptExecution.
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
        // KeyEvent inherits its masks from InputEvent, so InputEvent.CTRL_MASK is the same value as
        // KeyEvent.CTRL_MASK.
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

        // Solution and region files are loaded through the same compact dialog, with argument 0
        // for solutions and 1 for regions.
        loadSolutionItem.setMnemonic('S');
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

        // This Create New Region opens the bean's own dialog, while the Edit menu item with the
        // same label shows a CreateNewRegionPanel through popUpEditDialog.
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

        contourItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        contourItem.setText("Contour Options");
        contourItem.setName("contourItem"); // NOI18N
        // Contour, vector and streamline options start disabled and are enabled by
        // enablePostprocessing.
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

        sliceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        sliceItem.setText("Create Slices");
        sliceItem.setName("sliceItem"); // NOI18N
        // Enabled by enablePostprocessing only for 3D projects; a 2D project keeps it disabled.
        sliceItem.setEnabled(false);
        sliceItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                sliceItemActionPerformed(e);
            }
        });

        visualizeMenu.add(sliceItem);

        // Text Dialog has no accelerator and opens the bean's text panel.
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

        // Each View check box and its toolbar button call the same view* method, which keeps the
        // two in step; the initial selections here match the toolbar's.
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

        // Contours, vectors, legend, slices and streamlines stay disabled until
        // enablePostprocessing.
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

        // Unchecked at start; the constructor's CONSOLE_CLOSED listener unchecks it again when the
        // console is closed directly.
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

        // Extra Lights has no toolbar button; showAdditionalLights lets other code set this box
        // without calling the bean.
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

        // F9, F10 and F11 with all three modifiers pick the three themes.
        defaultRBItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK));
        // The default theme starts selected; the button group keeps exactly one of the three
        // selected.
        defaultRBItem.setSelected(true);
        defaultRBItem.setText("Default");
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

        // Custom Settings opens a modal dialog that is created once and reused.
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

        // Geometry settings are read and written as .agm files by the handlers below.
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

        // Lets the user pick the solver executable that runProject later checks and launches.
        jMenuItemConfigureSolver.setText("Configure Solver");
        jMenuItemConfigureSolver.setName("jMenuItemConfigureSolver"); // NOI18N
        jMenuItemConfigureSolver.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemConfigureSolverActionPerformed(e);
            }
        });

        optionsMenu.add(jMenuItemConfigureSolver);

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

        utilitiesJMenu.setText(__RB.getString("Utilities"));
        utilitiesJMenu.setName("utilitiesJMenu"); // NOI18N

        convertersMenu.setText("File Converters");
        convertersMenu.setName("convertersMenu"); // NOI18N

        // Both converter items open modal dialogs with the shell and both beans.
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

        // Opens a modal dialog that cuts a 2D grid from the current 3D grid.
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
        // Merge Periodic Surfaces, Convert To Tet Mesh and New Mesh by Deleting Region start
        // disabled and are enabled by enablePreprocessing.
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

        // Starts an external utility through Main.StartRunMerge.
        jMenuItemStartRunMergeUtilities.setToolTipText("Start Merge Utilties ...");
        jMenuItemStartRunMergeUtilities.setText("More Utilities ...");
        jMenuItemStartRunMergeUtilities.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemStartRunMergeUtilitiesActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemStartRunMergeUtilities);

        // Starts the grid generator through Main.StartMiracle.
        jMenuItemRunMiracle.setText("Generate Grid");
        jMenuItemRunMiracle.setToolTipText("Start the Miracle Grid Generator");
        jMenuItemRunMiracle.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemRunMiracleActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemRunMiracle);

        // Opens a new non-modal plot dialog each time it is chosen.
        jMenuItemXYPlotter.setText("XY Plotter");
        jMenuItemXYPlotter.setName("jMenuItemXYPlotter"); // NOI18N
        jMenuItemXYPlotter.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jMenuItemXYPLotterActionPerformed(e);
            }
        });

        utilitiesJMenu.add(jMenuItemXYPlotter);

        CfdMenuBar.add(utilitiesJMenu);

        // Custom menu holds two utility dialogs; disableMenu does not close this menu or the
        // Utilities menu.
        jMenuCustom.setText(__RB.getString("Custom"));
        jMenuCustom.setName("jMenuCustom"); // NOI18N

        jMenuItemSolutionMiningUtilities.setText("Contoso Post Processing Utilities");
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

        // Help menu items other than Contents open help pages or dialogs directly.
        helpMenu.setMnemonic('H');
        helpMenu.setText(__RB.getString("Help"));
        helpMenu.setName("helpMenu"); // NOI18N
        helpMenu.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                helpMenuActionPerformed(e);
            }
        });

        // F1 has an effect only after the constructor has attached the help listener to this item.
        contentsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        contentsMenuItem.setText("Contents");
        contentsMenuItem.setName("contentsMenuItem"); // NOI18N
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

        // Tutorials, Bug Report and About use F2, F3 and F4 without modifiers.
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

        // The bar is installed on the frame; the constructor later removes product-specific Edit
        // items from it.
        setJMenuBar(CfdMenuBar);

        // This pack fixes the frame's preferred size; the constructor packs again after trimming
        // the menus.
        pack();
    }
	
	private void aerosolMechanicsActionPerformed(ActionEvent e)
	{

		// A new panel is built on every choice and stored in the same field
		// convertMenuItems2Panels uses; popUpEditDialog shows it under the key "aerosol".
		_aerosolMechanicsPanel =
			new AerosolMechanicsPanel(this, shellBean, visualizerBean);
		this.popUpEditDialog(_aerosolMechanicsPanel, "aerosol");
	}


	/**
	 * The licence dialog receives the installation directory from Main.
	 */
	private void jInstallLicenseActionPerformed(java.awt.event.ActionEvent evt)
	{
		(new InstallLicenceDialog(Main.getInstallationDirectory())).show();
	}

	private void airqualityItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		// A new interpolation utility is built on each choice and shown with its wizard-entry flag
		// cleared.
		InterpolateBoundaryConditions interpolateUtility =new InterpolateBoundaryConditions(this,visualizerBean);
		interpolateUtility.setShowWizardEntryOnExit(false);
		interpolateUtility.show();
	}
	
	// Tidal utils menu item
	private void jMenuItemTidalUtilsActionPerformed(java.awt.event.ActionEvent evt) {
		
		// The owner is a new, never-shown JFrame, so the dialog is not tied to this window.
		TidalUtilsDialog tidalUtilsDailog =new TidalUtilsDialog(new JFrame(),false);
		
		tidalUtilsDailog.show();		
	}


	/**
	 * @return whether the viewGridCheckBoxMenuItem is selected.
	 */
	public boolean isViewGridCheckBoxMenuItemSelected() {
		// These getters let other classes read the View check boxes, which the view* methods keep
		// in step with the bean and the toolbar.
		return viewGridCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewRegionsCheckBoxMenuItem is selected.
	 */
	public boolean isViewRegionsCheckBoxMenuItemSelected() {
		return viewRegionsCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewOutlineCheckBoxMenuItem is selected.
	 */
	public boolean isViewOutlineCheckBoxMenuItemSelected() {
		return viewOutlineCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewRulerCheckBoxMenuItem is selected.
	 */
	public boolean isViewRulerCheckBoxMenuItemSelected() {
		return viewRulerCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewCursorCheckBoxMenuItem is selected.
	 */
	public boolean isViewCursorCheckBoxMenuItemSelected() {
		return viewCursorCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewContoursCheckBoxMenuItem is selected.
	 */
	public boolean isViewContoursCheckBoxMenuItemSelected() {
		return viewContoursCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewVectorsCheckBoxMenuItem is selected.
	 */
	public boolean isViewVectorsCheckBoxMenuItemSelected() {
		return viewVectorsCheckBoxMenuItem.isSelected();
	}
	/**
	 * @return whether the viewLegendCheckBoxMenuItem is selected.
	 */
	public boolean isViewLegendCheckBoxMenuItemSelected() {
		return viewLegendCheckBoxMenuItem.isSelected();
	}
	
	private void jMenuItemRunExternalActionPerformed(java.awt.event.ActionEvent evt) {
		// Same run path as Run Project, but the solver starts in an external console.
		runProjectinExternalConsole();
	}
	
	private void jMenuItemCopyProjectActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			// The copy dialog is non-modal; any failure while building it is printed.
			new com.zenrovel.acrShell.projectmanagement.dialogs.CopyProjectsDialog(this,false).setVisible(true);
		} catch (Throwable e) {					
			e.printStackTrace();
		}
	}

	// The Miracle menu item
	private void jMenuItemRunMiracleActionPerformed(java.awt.event.ActionEvent evt) {
		// Starts the external grid generator through Main.
		Main.StartMiracle();
	}	

	private void jMenuItemStartRunMergeUtilitiesActionPerformed(java.awt.event.ActionEvent evt) {
		Main.StartRunMerge();
	}
	
	/**
	 * run this actionPerformed for record or playback menu item
	 * @param evt
	 */
	private void jMenuItemRecordOrPlaybackActionPerformed(java.awt.event.ActionEvent evt) {
		try 
		{
			// Opens the bean's record/playback dialog; failures are printed.
			visualizerBean.showPlayBackDialog();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void viewLightsCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		try
		{
			// The bean's extra lights follow the check box.
			visualizerBean.showAdditionalLights(viewLightsCheckBoxMenuItem.isSelected());
		}
		catch( Throwable t ) { t.printStackTrace(); }
	}
	
	public void showAdditionalLights(boolean show) {
		// Sets only the check box, not the bean, so code that has already changed the lights in
		// the bean can bring the menu back in step.
		viewLightsCheckBoxMenuItem.setSelected(show);
	} 
	
	private void textDialogItemActionPerformed(java.awt.event.ActionEvent evt) {
     	try {
     		// Opens the bean's text panel; failures are printed.
     		visualizerBean.showTextPanel();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
    }

	private void jMenuItemRunBshScriptActionPerformed(java.awt.event.ActionEvent evt) {
		runBeanShellScript();
	}
	
	
	
	/**
	 * Three overloads form a chain: this one lets the user pick a .bsh file, the String version
	 * opens it, and the Reader version evaluates it in the shared interpreter that initBeans
	 * filled with visualizerBean, shellBean and the other names.
	 */
	public void runBeanShellScript()
	{
		try {
			JFileChooser chooser = new JFileChooser();

			NewFileFilter extensionfilter = new NewFileFilter();
			extensionfilter.addExtension("bsh");
			extensionfilter.setDescription("BeanShell Script File");
			chooser.addChoosableFileFilter(extensionfilter);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setDialogTitle("Choose BeanShell Script File ...");
			chooser.setApproveButtonText("Select");
			chooser.setApproveButtonMnemonic('S');
			// The chooser opens in the auxiliary-files directory; after approval the directory the
			// user browsed to is stored back before the script runs.
			String projectDir = Main.getAuxFilesDirectory();
			chooser.setCurrentDirectory(new File(projectDir));
			int returnval = chooser.showOpenDialog(this);

			if (returnval == JFileChooser.APPROVE_OPTION) {
				String beanShellFile = chooser.getSelectedFile().getAbsolutePath();
				Main.setAuxFilesDirectory(chooser.getCurrentDirectory()
						.getAbsolutePath());
				runBeanShellScript(beanShellFile);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
    	
    }
   
    public void runBeanShellScript(String fileName)
    {
		// try-with-resources closes the reader once evaluation returns, also when it fails; a
		// missing file or an evaluation error is only printed.
		try (LineNumberReader reader = new LineNumberReader(new FileReader(
					fileName))) {
			runBeanShellScript(reader);
		} catch (Throwable t) {
			t.printStackTrace();
		}
    }

	public void runBeanShellScript(Reader reader)
	{
		try {
			// eval runs on the calling thread; when started from the menu that is the event
			// thread, so the window does not respond until the script finishes.
			Main.Bsh_Interpreter.eval(reader);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void jMenuItemStopFreeFormScriptActionPerformed(java.awt.event.ActionEvent evt) {
		try
		{
			// Asks the bean to stop a running free-form script; failures are printed.
			visualizerBean.stopScriptExecution();
		}
		catch( Throwable t ) { t.printStackTrace(); }
	}
	
	private void modifyGridRotateItemActionPerformed(java.awt.event.ActionEvent evt) {
		// Rotate and scale both open the bean's grid dialogs directly.
		visualizerBean.showModifyGridRotateDialog();
	}

	private void modifyGridScaleItemActionPerformed(java.awt.event.ActionEvent evt) {
		visualizerBean.showModifyGridScaleDialog();
	}
	
	private void modifyGridUnits_metres_2_inches_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}
	
	private void modifyGridUnits_inches_2_metres_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void modifyGridUnits_feet_to_in_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void modifyGridUnits_in_to_feet_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}	

	private void modifyGridUnits_metres_2_mm_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void modifyGridUnits_mm_2_metres_ItemActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jMenuItemXYPLotterActionPerformed(java.awt.event.ActionEvent evt) {
		// A new plot dialog is created each time and the previous reference is dropped.
		if(_xyPlotDialog != null ) _xyPlotDialog = null;
		_xyPlotDialog = new XYPlotDialog(this,false);
		_xyPlotDialog.show();
	}
	
	private void jMenuItemSolutionMiningUtilitiesActionPerformed(java.awt.event.ActionEvent evt)
	{
		// A loaded project is required; otherwise an information box is shown and nothing else
		// happens.
		if( !Main.isProjectLoaded() )
		{
			javax.swing.JOptionPane.showMessageDialog(null,
					" Please load the Project to enable this option ",						
					" Load Project ",
					javax.swing.JOptionPane.INFORMATION_MESSAGE);
			return;
		}		
		
		try
		{
			// A 2D dataset that is not already cylindrical makes Main switch to cylindrical before
			// the dialog is built; 3D datasets are left as they are.
			if(  ! visualizerBean.getDataSet().isCylindrical() &&  
			     visualizerBean.getDataSet().is2D() )
			{
				Main.setCylindrical();
			}
			(new SolutionMiningUtilitiesDialog( _commandsDialog,false,
					                            visualizerBean.getDataSet(),
					                            Main.getAuxFilesDirectory() )).show();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void streamlinesToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
		viewStreamlines(streamlinesToggleButton.isSelected());
	}
	
	private void viewStreamlinesCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewStreamlines(viewStreamlinesCheckBoxMenuItem.isSelected());
	}
	
	/**
	 * Brings the bean, the toolbar button and the View check box to setVisible, changing each only
	 * where it differs. Because of these checks, a STREAMLINES_VISIBLE event from the bean that
	 * calls back into this method triggers no further showStreamlines call. Switching on also
	 * opens the streamlines panel.
	 */
	public void viewStreamlines(boolean setVisible) {
		try
		{
			if (visualizerBean.getStreamlinesVisibility() != setVisible)
				visualizerBean.showStreamlines(setVisible);
			if (streamlinesToggleButton.isSelected() != setVisible)
				streamlinesToggleButton.setSelected(setVisible);
			if (viewStreamlinesCheckBoxMenuItem.isSelected() != setVisible)
				viewStreamlinesCheckBoxMenuItem.setSelected(setVisible);
			// Also, activate the streamlines panel
			if (setVisible)
				visualizerBean.showStreamlinesPanel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jMenuItemHelpFAQActionPerformed(java.awt.event.ActionEvent evt) {
		try 
		{
			// The ID must exist in the help set; otherwise showHelpForId logs the BadIDException
			// and help stays on its contents page.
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
			String key = "WelcomeT";
			// Like the other Edit handlers, a new panel is built, stored in its field and shown
			// under a fixed key, here "WelcomeT".
			_tidalCommandsPanel = new TidalCommandsPanel(this, shellBean,
					visualizerBean);
			popUpEditDialog( _tidalCommandsPanel, key );
		} 
		catch (Throwable t) 
		{
			t.printStackTrace();
		}
	}
	
	private void jMenuItemRunFreeFormScriptActionPerformed(java.awt.event.ActionEvent evt) {		
		runScript();		
	}
	
	public void runScript() 
	{
		try
		{
			// The chooser offers .dat, .inp and .cfd files and opens in the auxiliary-files
			// directory.
			JFileChooser chooser = new JFileChooser();
			NewFileFilter extensionfilter = new NewFileFilter();
			extensionfilter.addExtension("dat");
			extensionfilter.addExtension("inp");
			extensionfilter.addExtension("cfd");
			extensionfilter.setDescription("CFDStudio script File");
			chooser.addChoosableFileFilter(extensionfilter);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setDialogTitle("Choose Script File ...");
			chooser.setApproveButtonText("Select");
			chooser.setApproveButtonMnemonic('S');
			String projectDir = Main.getAuxFilesDirectory();
			chooser.setCurrentDirectory(new File(projectDir));
			int returnval = chooser.showOpenDialog(this);
			if (returnval == JFileChooser.APPROVE_OPTION) 
			{
				File auxFile = chooser.getSelectedFile();
				String scriptFile = auxFile.getAbsolutePath();
				runScript(scriptFile);				
				// The browsed directory is stored only after the script call returns, unlike
				// runBeanShellScript, which stores it first.
				Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	public void runScript(String scriptFile) {
		try {
			// Hands the file to the bean's script runner; any failure is printed.
			visualizerBean.runScript(scriptFile);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}	

	private void viewConsoleCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		// This method is used to toggle the sysout Console visibility
		AcrSystem.setVisible(viewConsoleCheckBoxMenuItem.isSelected());
	}
	
	private void viewSlicesCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewSlices(viewSlicesCheckBoxMenuItem.isSelected());
	}
	private void slicesToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
		viewSlices(slicesToggleButton.isSelected());
	}
	
	/**
	 * Same synchronisation as viewStreamlines, without a panel. When the bean throws an
	 * AcrException whose message starts with "No slices", both controls are unchecked so they do
	 * not claim slices that do not exist; other AcrExceptions are only printed.
	 */
	public void viewSlices(boolean setVisible) {
		try
		{
			if (visualizerBean.getSlicesVisibility() != setVisible)
				visualizerBean.showSlices(setVisible);
			if (slicesToggleButton.isSelected() != setVisible)
				slicesToggleButton.setSelected(setVisible);
			if (viewSlicesCheckBoxMenuItem.isSelected() != setVisible)
				viewSlicesCheckBoxMenuItem.setSelected(setVisible);
		} catch (AcrException acre) {
			if (acre.getMessage().startsWith("No slices")) {
				slicesToggleButton.setSelected(false);
				viewSlicesCheckBoxMenuItem.setSelected(false);
			}
			else
				acre.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jMenuItemNewDatasetByDeletingRegionActionPerformed(java.awt.event.ActionEvent evt) {
		try 
		{
			// The dialog works on the bean's current dataset.
			MakeDataSetByDeletingRegionDialog mdsd = new MakeDataSetByDeletingRegionDialog(this, shellBean,
					visualizerBean,
					false, visualizerBean.getDataSet());
			mdsd.show();
		} // end try
		catch (Exception e) {
			e.printStackTrace();
		} // end catch
	}
	
	private void closeitemActionPerformed(java.awt.event.ActionEvent evt) {
		// The save prompt comes first; if the user keeps the project in resetProjectSpace the item
		// stays enabled, otherwise it is disabled only when Main no longer reports a loaded
		// project.
		saveIfModified();
		if( !resetProjectSpace() ) return;
		if( !Main.isProjectLoaded() )   closeitem.setEnabled(false);
	}
	
	public void doLoadCommandsFile() 
	{
		// doClick runs the item's handler on the spot, so callers get the same save, reset and
		// choose sequence as the menu.
		loadCommandsItem.doClick();
	}
	
	private void loadCommandsItemActionPerformed(java.awt.event.ActionEvent evt) {
	
		// The reset happens before the chooser opens, so cancelling the chooser still leaves an
		// empty project space.
		saveIfModified();
		if( !resetProjectSpace() ) return;	
		JFileChooser chooser = new JFileChooser();
		NewFileFilter extensionfilter = new NewFileFilter();
		extensionfilter.addExtension("dat");
		extensionfilter.addExtension("inp");
		// The filter label names the application in capitals, e.g. "Legacy APP Commands Files" for
		// an application named "app".
		extensionfilter.setDescription("Legacy " + Main.getApplication().toUpperCase() + " Commands Files");
		chooser.addChoosableFileFilter(extensionfilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose Legacy Commands File to Import...");
		chooser.setApproveButtonText("Select");
		chooser.setApproveButtonMnemonic('S');
		String projectDir = Main.getImportFilesDirectory();
		chooser.setCurrentDirectory(new File(projectDir));
		int returnval = chooser.showOpenDialog(this);
		
		if (returnval == JFileChooser.APPROVE_OPTION) 
		{
			// The chosen file is recorded in Main before the import panel is shown, and the
			// chooser's directory becomes the next starting point.
			Main.setLegacyFile(chooser.getSelectedFile().toString());
			Main.setImportFilesDirectory(chooser.getCurrentDirectory().getPath());
			setStatus("Opening legacy commands file ... Please wait.");
			showImportFilePanel();
		}
	}
	
	
	private void recentProjectsItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		showRecentProjectsDialog();
	}		

	private void sampleProjectsItemActionPerformed(java.awt.event.ActionEvent evt)
	{	
		showSampleProjectsDialog();
	}		
	
	private void jMenuItemConvertToTetmeshActionPerformed(java.awt.event.ActionEvent evt)
	{
	}		

	private void ansysMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The converter dialogs are modal and receive the shell and both beans.
		new AnsysToAcriConverterDialog(this, shellBean, visualizerBean,true).show();	
	}
	
	private void fluentMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		new FluentToAcriConverterDialog(this, shellBean, visualizerBean,true).show();	
	}
	
	private void jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Calls the bean's merge of periodic boundaries directly, without a dialog.
		visualizerBean.mergePeriodicBoundaryAndWriteUnstructuredDataSet();
	}	
	
	
	private void converter3Dto2DMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		new DataSet3Dto2DConverterDialog(this, shellBean, visualizerBean,true).show();
	}
	
	private void jMenuItemConfigureSolverActionPerformed(java.awt.event.ActionEvent evt)
	{
		 ConfigureSolver();
	}
	
	public void ConfigureSolver()
	{		

		// The chooser offers .exe files and starts in the auxiliary-files directory.
		JFileChooser chooser = new JFileChooser();
		NewFileFilter extensionfilter = new NewFileFilter();
		extensionfilter.addExtension("exe");
		extensionfilter.setDescription("ACRi CFD Solvers");
		chooser.addChoosableFileFilter(extensionfilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose ACRi CFD Solver");
		chooser.setApproveButtonText("Select");
		chooser.setApproveButtonMnemonic('S');
		String projectDir = Main.getAuxFilesDirectory();
		chooser.setCurrentDirectory(new File(projectDir));
		int returnVal = chooser.showOpenDialog(this);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			// The absolute path becomes the solver executable; runProject checks that this file
			// exists before each run. Cancelling leaves the current solver unchanged.
			Main.setExeName(chooser.getSelectedFile().getAbsolutePath());			
			javax.swing.JOptionPane.showMessageDialog(_commandsDialog,
					              "Solver changed to "+Main.getExeName(),					              
					              "Info",
					 
					 javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void jButtonCreateSlicesActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Clicks the Create Slices menu item, so both controls run sliceItemActionPerformed.
		sliceItem.doClick();
	}

	private void streamlinesItemActionPerformed(java.awt.event.ActionEvent evt) {
		showStreamlines();
	}
	
	public void showStreamlines()
	{
		// Opens only the panel; visibility is handled by viewStreamlines.
		visualizerBean.showStreamlinesPanel();
	}
	
	private void bugReportActionPerformed( java.awt.event.ActionEvent evt )
	{
		// The bug report dialog is modal.
		BugReportDialog bugReportDialog = new BugReportDialog(this,true);
		bugReportDialog.show();
	}
	
	
	/**
	 * Deletes the selected region after asking for confirmation.
	 */
	public void deleteRegion() 
	{
		try 
		{
			// Three checks come before any deletion: the dataset must have regions, the regions
			// toggle must be selected, and the bean must report a selected index of 0 or more;
			// each failing check shows a message and deletes nothing.
			if (visualizerBean.getNumberOfRegions() <= 0) 
			{
				JOptionPane.showMessageDialog(_commandsDialog,
						"No regions defined in the Data Set",
						"Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
			} 
			else if (!regionToggleButton.isSelected()) 
			{
				JOptionPane.showMessageDialog(_commandsDialog,
						"No region is selected", "Delete Selected Region",
						JOptionPane.PLAIN_MESSAGE);
			} 
			else 
			{
				// The bean holds one selected region, the one the region box shows.
				if (visualizerBean.getSelectedRegionIndex() < 0) 
				{					
					JOptionPane.showMessageDialog(_commandsDialog,
							"No region is selected",
							"Delete Selected Region",
							JOptionPane.PLAIN_MESSAGE);
					return;
				}
				
				javax.swing.ImageIcon icon = new javax.swing.ImageIcon(
						getClass()
								.getResource("/com/zenrovel/images/acri-icon-16x16.gif"));
				// The name is read before deletion so it can be shown in the confirmation and in
				// the messages afterwards.
				String selRegionName = visualizerBean.getSelectedRegionName();
				StringBuffer sb = new StringBuffer();
				sb.append("This will permanently delete the region ");
				sb.append(selRegionName);
				sb.append('\n');
				sb.append("Do you want to continue? ");
				int optionValue = JOptionPane.showConfirmDialog(
						_commandsDialog, sb, "Delete Selected Region",
						JOptionPane.OK_CANCEL_OPTION);
				// Only OK deletes; Cancel or closing the box changes nothing. Deletion affects
				// only the bean, which is why the message asks the user to remove the region from
				// the free-form commands by hand.
				if (JOptionPane.OK_OPTION == optionValue) 
				{
					visualizerBean.deleteSelectedRegion();
					StringBuffer sb2 = new StringBuffer();
					sb2.append(selRegionName);
					sb2.append(" is deleted.");
					sb2.append('\n');
					sb2.append("Please remove this region manually from the FreeForm panel");
					JOptionPane.showMessageDialog(_commandsDialog, sb2);
					System.out.println("Deleted region " + selRegionName);
				}
			} // end else
		} // End try
		catch (AcrException e) {
			e.printStackTrace();
		}
	}
	
	private void printItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
		visualizerBean.printImage();
	}


	private void helpMenuActionPerformed(java.awt.event.ActionEvent e) {
	}
	
	private void formWindowDeactivated(java.awt.event.WindowEvent evt)
	{
		// Any open menu or combo popup is closed when the frame loses focus.
		disableMenu();
	}
	
	private void viewLegendCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewLegend(viewLegendCheckBoxMenuItem.isSelected());
	}
	
	private void viewVectorsCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewVectors(viewVectorsCheckBoxMenuItem.isSelected());
	}
	
	private void viewContoursCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewContours(viewContoursCheckBoxMenuItem.isSelected());
	}

	private void viewRegionsCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewRegion(viewRegionsCheckBoxMenuItem.isSelected());
	}
	
	/**
	 * Same pattern as viewStreamlines for the regions: bean, toolbar button and check box are set
	 * only where they differ, and switching on opens the select-regions panel.
	 */
	public void viewRegion(boolean setVisible) {
		try
		{
			if (visualizerBean.getRegionsVisibility() != setVisible)
				visualizerBean.showRegions(setVisible);
			if (regionToggleButton.isSelected() != setVisible)
				regionToggleButton.setSelected(setVisible);
			if (viewRegionsCheckBoxMenuItem.isSelected() != setVisible)
				viewRegionsCheckBoxMenuItem.setSelected(setVisible);
			// Also, show the select regions panel
			if (setVisible)
				visualizerBean.showSelectRegionsPanel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		private void viewCursorCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		viewCursor(viewCursorCheckBoxMenuItem.isSelected());		
	}

  /////////////////////////////////////////////////////////////////
  private void cursorToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    // The toolbar button and the View check box both go through viewCursor.
    viewCursor(cursorToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewCursor(boolean visible) {
    // Cursor visibility is set through setCursorVisibility, and switching on also opens the cursor
    // panel.
    try {
      if (visualizerBean.getCursorVisibility() != visible)
        visualizerBean.setCursorVisibility(visible);
      if (cursorToggleButton.isSelected() != visible)
        cursorToggleButton.setSelected(visible);
      if (viewCursorCheckBoxMenuItem.isSelected() != visible)
        viewCursorCheckBoxMenuItem.setSelected(visible);
      if (visible) {
        visualizerBean.showCursorPanel();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void viewRulerCheckBoxMenuItemActionPerformed(
    ActionEvent actionEvent) {
    viewRuler(viewRulerCheckBoxMenuItem.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewRuler(boolean visible) {
    // Ruler visibility follows the same pattern, without opening a panel.
    try {
      if (visualizerBean.getRulerVisibility() != visible)
        visualizerBean.showRuler(visible);
      if (rulerToggleButton.isSelected() != visible)
        rulerToggleButton.setSelected(visible);
      if (viewRulerCheckBoxMenuItem.isSelected() != visible)
        viewRulerCheckBoxMenuItem.setSelected(visible);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void viewOutlineCheckBoxMenuItemActionPerformed(
    ActionEvent actionEvent) {
    viewOutline(viewOutlineCheckBoxMenuItem.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewOutline(boolean visible) {
    // Outline visibility follows the same pattern, without opening a panel.
    try {
      if (visualizerBean.getOutlineVisibility() != visible)
        visualizerBean.showOutline(visible);
      if (outLineToggleButton.isSelected() != visible)
        outLineToggleButton.setSelected(visible);
      if (viewOutlineCheckBoxMenuItem.isSelected() != visible)
        viewOutlineCheckBoxMenuItem.setSelected(visible);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void vectorToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewVectors(vectorToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewVectors(boolean visible) {
    // Vector visibility follows the same pattern; switching on also opens the vectors panel.
    try {
      if (visualizerBean.getVectorsVisibility() != visible)
        visualizerBean.showVectors(visible);
      if (vectorToggleButton.isSelected() != visible)
        vectorToggleButton.setSelected(visible);
      if (viewVectorsCheckBoxMenuItem.isSelected() != visible)
        viewVectorsCheckBoxMenuItem.setSelected(visible);
      if (visible) {
        visualizerBean.showVectorsPanel();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void legendToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewLegend(legendToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewLegend(boolean visible) {
    // The legend controls map to the bean's contour legend, without opening a panel.
    try {
      if (visualizerBean.getContourLegendVisibility() != visible)
        visualizerBean.showContourLegend(visible);
      if (legendToggleButton.isSelected() != visible)
        legendToggleButton.setSelected(visible);
      if (viewLegendCheckBoxMenuItem.isSelected() != visible)
        viewLegendCheckBoxMenuItem.setSelected(visible);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void contourToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewContours(contourToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewContours(boolean visible) {
    // Contour visibility follows the same pattern; switching on also opens the contours panel.
    // NEW_ARCHIVE turns contours on in the bean directly.
    try {
      if (visualizerBean.getContoursVisibility() != visible)
        visualizerBean.showContours(visible);
      if (contourToggleButton.isSelected() != visible)
        contourToggleButton.setSelected(visible);
      if (viewContoursCheckBoxMenuItem.isSelected() != visible)
        viewContoursCheckBoxMenuItem.setSelected(visible);
      if (visible) {
        visualizerBean.showContoursPanel();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void rulerToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewRuler(rulerToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  private void regionToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewRegion(regionToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  private void outLineToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewOutline(outLineToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  private void gridToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewGrid(gridToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  private void newRegionButtonActionPerformed(
    ActionEvent actionEvent) {
    // Uses the same panel type and key as the Edit menu's Create New Region.
    String panelTitle = "Createnew";
    _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
    popUpEditDialog(_createNewRegionPanel, panelTitle);
  }

  /////////////////////////////////////////////////////////////////
  private void loadArchiveButtonActionPerformed(
    ActionEvent actionEvent) {
    // Loads solution files for the active project through Main.
    Main.loadSaveFile();
  }

  /////////////////////////////////////////////////////////////////
  private void runButtonActionPerformed(
    ActionEvent actionEvent) {
    runProject(true);
  }

  /////////////////////////////////////////////////////////////////
  private void saveButtonActionPerformed(
    ActionEvent actionEvent) {
    // Saves through Main without asking.
    Main.doSave();
  }

  /////////////////////////////////////////////////////////////////
  private void visButtonActionPerformed(
    ActionEvent actionEvent) {
    // Switches to visualizer mode and then opens the bean's load-dataset dialog.
    switchToVisualizerMode();
  }

  /////////////////////////////////////////////////////////////////
  private void openButtonActionPerformed(
    ActionEvent actionEvent) {
    // Same path as Open Project in the File menu.
    showOpenProjectPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void regionsComboBoxActionPerformed(
    ActionEvent actionEvent) {
    // Fires both when the user picks a region and when code adds or selects items. While the box
    // is disabled it returns at once, which the REGION_DELETED refill relies on; null or empty
    // picks are skipped; the bean is asked to select only when its current name differs ignoring
    // case, so a SELECTED_REGION update that sets the index does not call selectRegion again.
    try {
      if (!regionsComboBox.isEnabled())
        return;
      String selectedRegionName =
        (String) regionsComboBox.getSelectedItem();
      if (selectedRegionName == null || selectedRegionName == ""
          || selectedRegionName.length() <= 0)
        return;
      if (!visualizerBean.getSelectedRegionName().
        equalsIgnoreCase(selectedRegionName))
        visualizerBean.selectRegion(selectedRegionName);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /////////////////////////////////////////////////////////////////
  private void commandsCBoxActionPerformed(
    ActionEvent actionEvent) {

    // Index 0 is the resting entry: choosing it does nothing, and resetting to it below fires this
    // handler again, which stops here.
    if (commandsCBox.getSelectedIndex() == 0)
      return;
    String issuedCommand = (String) commandsCBox.getSelectedItem();
    // At most four characters are passed on: "MATRIX" becomes "MATR", and a three-letter entry
    // such as "RUN" is passed whole.
    int minLength = Math.min(issuedCommand.length(), 4);
    // The box is reset to the resting entry and its popup closed before the dialog opens, so the
    // same command can be chosen again later.
    commandsCBox.setSelectedIndex(0);
    commandsCBox.hidePopup();
    showDialogFor(issuedCommand.substring(0, minLength));
  }

  /////////////////////////////////////////////////////////////////
  private void newButtonActionPerformed(ActionEvent actionEvent) {
    showNewProjectPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void aboutMenuItemActionPerformed(ActionEvent actionEvent) {
    // The modal About dialog is created with this frame as owner; no reference is kept.
    new AboutDialog(this, true);
  }

  /////////////////////////////////////////////////////////////////
  private void acrTutorialMenuItemActionPerformed(
    ActionEvent actionEvent) {
    showTutorial();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showTutorial() {
    // The tutorial home is <installation>/tutorials/<canonical application>/index.htm; when it is
    // missing, the message shows the absolute path that was looked for.
    File tutoiralParentDirectory = new File(Main.getInstallationDirectory(),
      "tutorials");
    tutoiralParentDirectory = new File(tutoiralParentDirectory,
      Main.getCanonicalApplication());
    File tutorialHome = new File(tutoiralParentDirectory, "index.htm");
    if (!tutorialHome.exists()) {
      showTutorialMessage(tutorialHome.getAbsolutePath());
      return;
    }
    try {
      // turn "file:..." into "file://..."
      String url = tutorialHome.toURL().toExternalForm();
      url = "file://" + url.substring(5);
      // When the browser call reports failure, the same message as for a missing file is shown,
      // with the URL instead of a path.
      if (!Main.showHtmlPage(url)) {
        showTutorialMessage(url);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void saveGeomSettingsItemActionPerformed(
    ActionEvent actionEvent) {
    try {
      // The chooser shows only .agm files and starts in the project directory.
      JFileChooser fc = new javax.swing.JFileChooser();
      NewFileFilter filter = new NewFileFilter();
      filter.addExtension("agm");
      filter.setDescription("ACRi Geometry Settings Files ");
      fc.setFileFilter(filter);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fc.setDialogTitle("Save Geometry Settings File ...");
      String directory = Main.getProjectDirectory();
      // The auxiliary-files directory is used only when the project directory is null; an empty
      // string is passed on as it is.
      if (directory == null)
        directory = Main.getAuxFilesDirectory();
      fc.setCurrentDirectory(new File(directory));
      int returnVal = fc.showSaveDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        directory = fc.getSelectedFile().toString();
        // "view1" becomes "view1.agm" and "view1.agm" is kept; the variable holds the target file
        // path from here on.
        if (!directory.endsWith(".agm"))
          directory += ".agm";
        getVisualizerBean().saveGeometrySettings(directory);
        // The browsed directory is stored only after the save succeeded; any failure is printed.
        Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  private void loadGeomSettingsItemActionPerformed(
    ActionEvent actionEvent) {

    javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("agm");
    filter.setDescription("ACRi Geometry Settings Files ");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Load Geometry Settings File ...");
    String directory = Main.getProjectDirectory();
    if (directory == null)
      directory = Main.getAuxFilesDirectory();
    fc.setCurrentDirectory(new File(directory));
    int returnVal = fc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      try {
        // The selected file is loaded as chosen, with no .agm appended; on success the browsed
        // directory is remembered.
        getVisualizerBean().loadGeometrySettings(
          fc.getSelectedFile().toString());
        Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /////////////////////////////////////////////////////////////////
  private void customSettingsItemActionPerformed(
    ActionEvent actionEvent) {
    // Created once with this frame as owner and reused, so the dialog keeps its state between
    // openings.
    if (null == _customSettingsDialog) {
      _customSettingsDialog =
        new CustomSettingsDialog(this, true, this);
    }
    _customSettingsDialog.show();
  }

  /////////////////////////////////////////////////////////////////
  private void contrastItemActionPerformed(
    ActionEvent actionEvent) {
    // Theme numbers passed to setColorTheme: 0 is the default theme, 1 is sandStone and 2 is
    // contrast; the button group already clears the other two items, as do these explicit calls.
    defaultRBItem.setSelected(false);
    sandStoneRBItem.setSelected(false);
    setColorTheme(2);
  }

  /////////////////////////////////////////////////////////////////
  private void sandStoneRBItemActionPerformed(
    ActionEvent actionEvent) {
    defaultRBItem.setSelected(false);
    contrastItem.setSelected(false);
    setColorTheme(1);
  }

  /////////////////////////////////////////////////////////////////
  private void defaultRBItemActionPerformed(
    ActionEvent actionEvent) {
    sandStoneRBItem.setSelected(false);
    contrastItem.setSelected(false);
    setColorTheme(0);
  }

  /////////////////////////////////////////////////////////////////
  private void sliceItemActionPerformed(
    ActionEvent actionEvent) {
    showSlices();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showSlices() {
    visualizerBean.showSlicesPanel(0);
  }

  /////////////////////////////////////////////////////////////////
  private void vectorItemActionPerformed(ActionEvent actionEvent) {
    showVectors();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showVectors() {
    visualizerBean.showVectorsPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void contourItemActionPerformed(ActionEvent actionEvent) {
    showContours();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showContours() {
    visualizerBean.showContoursPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void streamlineItemActionPerformed(
    ActionEvent actionEvent) {
    visualizerBean.showStreamlinesPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void selectRegionItemActionPerformed(
    ActionEvent actionEvent) {
    showSelectedRegion();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showSelectedRegion() {
    visualizerBean.showSelectRegionsPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void newRegionItemActionPerformed(
    ActionEvent actionEvent) {
    showCreateNewRegion();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showCreateNewRegion() {
    visualizerBean.showCreateNewRegionDialog();
  }

  /////////////////////////////////////////////////////////////////
  private void cursorItemActionPerformed(ActionEvent actionEvent) {
    showCursor();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void showCursor() {
    visualizerBean.showCursorPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void scaleItemActionPerformed(ActionEvent actionEvent) {
    // Aspect Ratio and Camera Properties open the bean's panels directly.
    visualizerBean.showScalePanel();
  }

  /////////////////////////////////////////////////////////////////
  private void cameraItemActionPerformed(ActionEvent actionEvent) {
    visualizerBean.showCameraPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void loadRegionItemActionPerformed(
    ActionEvent actionEvent) {
    // Argument 1 opens the compact load dialog for region files, 0 for solution files.
    visualizerBean.showCompactLoadDatasetDialog(1);
  }

  /////////////////////////////////////////////////////////////////
  private void loadSolutionItemActionPerformed(
    ActionEvent actionEvent) {
    visualizerBean.showCompactLoadDatasetDialog(0);
  }

  /////////////////////////////////////////////////////////////////
  private void loadNewDataItemActionPerformed(
    ActionEvent actionEvent) {
    switchToVisualizerMode();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void switchToVisualizerMode() {
    // Leaves project mode through switchToVisualizerMode0 and then opens the bean's load-dataset
    // dialog; the variant below does the same without the dialog.
    switchToVisualizerMode0();
    getVisualizerBean().showLoadDatasetDialog();
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void switchToVisualizerModeWithoutShowingLoadDatasetDialog() {
    switchToVisualizerMode0();
  }

  /////////////////////////////////////////////////////////////////
  protected void switchToVisualizerMode0() {
    // The save prompt appears only when a project is loaded; a dataset-only session goes straight
    // to resetProjectSpace. If the user keeps the current work there, mode and title stay
    // unchanged.
    if (Main.isProjectLoaded())
      saveIfModified();
    if (!resetProjectSpace()) {
      return;
    }
    setStatus("Switching to Visualizer Mode ...");
    Main.setVisualizerMode(true);
    // The title becomes the initial title followed by " - [Visualizer Mode]".
    setTitle(Main.getInitialShellTitle() + " - [Visualizer Mode]");
  }

  /////////////////////////////////////////////////////////////////
  private void runItemActionPerformed(ActionEvent actionEvent) {
    runProject(true);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void runProject(boolean internal) {
    // The guard blocks a second start while _isProjectRunning is set; the flag is cleared by
    // setRunFinishedFlag, by a launch error below, or by runProjectinExternalConsole.
    if (_isProjectRunning)
      return;
    Main.getProjectName().trim();
    // The command text comes from the command panel, not from the file on disk.
    String commands = getCommandsFileContents();
    setStatus("Preparing for Run...");
    if (_checkForMatrixAndConvergenceCommands) {
      // Both searches need a newline before the keyword, so a MATR or CONV command on the very
      // first line is not counted. If either is missing, a modal dialog asks; continuing turns
      // this check off for later runs of this instance, while declining stops the run.
      if ((commands.indexOf("\nMATR") == -1)
          || (commands.indexOf("\nCONV") == -1)) {
        CheckRunCommandsDialog commandsDialog =
          new CheckRunCommandsDialog(this, true, "/com/zenrovel/html/matrixcheck.html");
        commandsDialog.show();
        boolean runProject = commandsDialog.continueWithRun();
        if (!runProject)
          return;
        else
          _checkForMatrixAndConvergenceCommands = false;
      }
    }
    // The command text is read again here; null means the parse failed and getSaveFiles has
    // already shown its error box.
    String[] saveFiles = getSaveFiles(getCommandsFileContents());
    if (saveFiles == null)
      return;
    int number = saveFiles.length;
    // For save files a.sav and b.sav with project.dir "/p/", this stores project.Number.SaveFile =
    // "2", project.SaveFile.1 = "/p/a.sav" and project.SaveFile.2 = "/p/b.sav"; the paths are a
    // plain concatenation.
    Main.setProjectProperty("project.Number.SaveFile", number + "");
    for (int i = 0; i < number; i++) {
      Main.setProjectProperty("project.SaveFile." + (i + 1),
        Main.getProjectProperty("project.dir") + saveFiles[i]);
    }
    // The project is saved before the launch and both modified flags are cleared.
    Main.doSave();
    Main.setModified(false);
    setModified(false);
    String directory = Main.getProjectDirectory();
    String exeName = Main.getExeName();
    String commandsFileName =
      Main.getProjectProperty("project.commands_file");
    // Only the part after the last file separator is kept, and the output name swaps the
    // extension: "/p/case.inp" gives "case.inp" and "case.out", which are the solver's two
    // arguments; it runs in the project directory.
    commandsFileName = commandsFileName.substring(commandsFileName.
      lastIndexOf(Main.getFileSeparator()) + 1);
    int idx = commandsFileName.lastIndexOf(".");
    //output file shall have same prefix as commands file; just the extension changes
    String outputFileName =
      commandsFileName.substring(0, idx) + ".out";
    String[] args = new String[ ] {
      commandsFileName, outputFileName,
    };
    // A missing executable ends the run with a status line and an error box, before the running
    // flag is set.
    if (!(new File(exeName)).exists()) {
      String msg = "FATAL ERROR: Cases cannot be run. The executable "
        + exeName + " does not exist. Please check your installation"
        + " or contact support@vendor.example";
      setStatus(msg);
      showErrorMessage(msg);
      return;
    }

    try {
      // The flag is set before the launch; an AcrErrorException from the process runner clears it
      // again and shows the message.
      _isProjectRunning = true;
      if (internal) {
        ProcessRunner.createProcess(this, exeName, args, null, directory);
      } else {
        ProcessRunner.createProcessInConsole(this, exeName, args, null, directory);
      }
    }
    catch (AcrErrorException ex) {
      _isProjectRunning = false;
      setStatus(ex.getMessage());
      showErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void runProjectinExternalConsole() {
    // The flag is cleared right after an external start, so the guard in runProject does not block
    // the next run.
    runProject(false);
    _isProjectRunning = false;
  }

  @Override
  public void setRunFinishedFlag(boolean flag) {
    // The flag is written on the event thread, where the menu-driven runProject reads it, so
    // callers on other threads hand the write over instead of doing it themselves.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        try {
          _isProjectRunning = flag;
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    );

  }

  /////////////////////////////////////////////////////////////////////////////////////
  @Override
  public String[] getSaveFiles(String commands) {
    // Lines are split on CR and LF; StringTokenizer skips empty lines, so at most one name per
    // remaining line is found and an array sized by the token count is always large enough.
    StringTokenizer tokens = new StringTokenizer(commands, "\r\n");
    String line = null;
    String sfile = null;
    String[] saveFiles = new String[tokens.countTokens()];
    int ndx1, ndx2;
    int k = 0;
    try {
      while (tokens.hasMoreTokens()) {
        ndx1 = ndx2 = -1;
        line = tokens.nextToken();
        // SAVE is matched case-insensitively, but only at the very start of a line, with no
        // indentation.
        if (line.toUpperCase().startsWith("SAVE")) {
          // look for the quoted file name, possibly on indented continuation lines
          while (ndx1 == -1 && ndx2 == -1) {
            // A quoted name may sit on the SAVE line itself or on the indented lines after it.
            ndx1 = line.indexOf('\'');
            // The closing quote is looked for from just past the opening one. With no opening quote
            // the search starts at index 0 and also finds nothing.
            ndx2 = line.indexOf('\'', ndx1 + 1);
            if (ndx1 == -1 && ndx2 == -1) {
              // When the current line has no quote, the next line is consumed; if it is not
              // indented the loop stops, and that line is not re-examined as a SAVE line of its
              // own.
              line = tokens.nextToken();
              if (!line.startsWith(" ")) {
                break;
              }
            }
          }
          // Trace: the lines "SAVE 'a.sav'", "SAVE" and "  'b.sav'" give {"a.sav", "b.sav"}. A
          // line with only an opening quote ends the loop without a name.
          if (ndx1 != -1 && ndx2 != -1) {
            sfile = line.substring(ndx1 + 1, ndx2);
            saveFiles[k++] = sfile;
          } else {
            // When a SAVE line yields no name and none was found before, the project name plus
            // ".sav" is used, e.g. "duct.sav"; after a named file, a nameless SAVE adds nothing.
            if (k == 0) {
              // no save file found earlier: fall back to the project name
              saveFiles[k++] = Main.getProjectName().trim() + ".sav";
            }
          }
        }
      }
    }
    catch (Exception e) {
      // Reached for example when a quoteless SAVE is the last line, since nextToken then throws;
      // the user sees this box and the caller gets null.
      JOptionPane.showMessageDialog(_commandsDialog,
        "Error: Unable to run the project "
          +
          "due to an error. Please restart the interface and try again."
          +
          " If the problem persists, report as a bug.",
        DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return null;
    }
    // The result is trimmed to the k names found; commands without any SAVE line give an empty
    // array, not null.
    String[] newArr = new String[k];
    for (int i = 0; i < k; i++)
      newArr[i] = saveFiles[i];
    return newArr;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void copyFile(File srcFile, File destFile) {
    // Copies byte by byte; FileOutputStream creates the destination or truncates an existing one.
    // A missing or unreadable source shows an error box and writes nothing.
    String fileName = srcFile.getName();
    if (!srcFile.exists() || !srcFile.canRead()) {
      JOptionPane.showMessageDialog(_commandsDialog,
        "Cannot Read/Write: Unable to copy "
          + fileName + " to Project Directory. Please check your permissions",
        DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    // try-with-resources closes both streams also on failure; an IOException during the copy is
    // printed and reported, and the destination may then hold only part of the data.
    try (FileInputStream in = new FileInputStream(srcFile);
         FileOutputStream out = new FileOutputStream(destFile)) {
      int c;
      // read() returns one byte as 0 to 255, or -1 at the end of the file.
      while ( (c = in.read()) != -1)
        out.write(c);
    }
    catch (IOException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(_commandsDialog,
        "Exception: Unable to copy "
          + fileName + " to Project Directory. Please check your permissions",
        DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
  }


  private void runtimeItemActionPerformed(ActionEvent actionEvent) {
    // Each Edit-menu handler from here on builds a new panel, stores it in the field
    // convertMenuItems2Panels also uses, and shows it through popUpEditDialog under a short key,
    // here "Runtime".
    _runtimeControlPanel =
      new RuntimeControlPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_runtimeControlPanel, "Runtime");
  }


  private void operControlItemActionPerformed(ActionEvent actionEvent) {
    _operationalControlPanel2 =
      new OperationalControlPanel2(this, shellBean, visualizerBean);
    popUpEditDialog(_operationalControlPanel2, "Opecon");
  }


  private void outputOptionsItemActionPerformed(ActionEvent actionEvent) {
    _outputControlPanel =
      new OutputControlPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_outputControlPanel, "Outcon");
  }


  private void sspItemActionPerformed(ActionEvent actionEvent) {
    _sourceSinkPanel = new SourceSinkPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_sourceSinkPanel, "Soursink");
  }


  private void smpItemActionPerformed(ActionEvent actionEvent) {
    _solidMatrixPropsPanel =
      new SolidMatrixPropsPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_solidMatrixPropsPanel, "Solidmatrix");

  }

  /////////////////////////////////////////////////////////////////
  private void chemReacItemActionPerformed(ActionEvent actionEvent) {
    _chemicalReactionPanel =
      new ChemicalReactionPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_chemicalReactionPanel, "Chemreac");

  }

  /////////////////////////////////////////////////////////////////
  private void nofItemActionPerformed(ActionEvent actionEvent) {
    _natureOfFlowPanel =
      new NatureOfFlowPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_natureOfFlowPanel, "Natflow");

  }

  /////////////////////////////////////////////////////////////////
  private void fluidPropItemActionPerformed(ActionEvent actionEvent) {
    String panelTitle = "Fluidprop";
    _fluidPropertiesAndConstantsPanel =
      new FluidPropertiesAndConstantsPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_fluidPropertiesAndConstantsPanel, panelTitle);
  }

  /////////////////////////////////////////////////////////////////

  private void conditionsItemActionPerformed(ActionEvent actionEvent) {
    _conditionsPanel = new ConditionsPanel(this, shellBean, visualizerBean);
    popUpEditDialog(_conditionsPanel, "Initboun");
  }


    private void boundaryTypesItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_boundaryTypesItemActionPerformed
    {//GEN-HEADEREND:event_boundaryTypesItemActionPerformed
        // The key for boundary types is "Predefboun".
        String name = "Predefboun";
        _preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel( this, shellBean, visualizerBean );
        popUpEditDialog( _preDefinedBoundaryTypesPanel, name );
    }//GEN-LAST:event_boundaryTypesItemActionPerformed

    private void createRegionItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_createRegionItemActionPerformed
    {//GEN-HEADEREND:event_createRegionItemActionPerformed
        // Same key and panel type as the toolbar's new-region button.
        String name = "Createnew";
        _createNewRegionPanel = new CreateNewRegionPanel( visualizerBean );
        popUpEditDialog( _createNewRegionPanel, name );
    }//GEN-LAST:event_createRegionItemActionPerformed

    private void deleteRegionItemActionPerformed( java.awt.event.ActionEvent evt )
    {
        // The menu item runs the same checks and confirmation as every other caller of
        // deleteRegion.
        deleteRegion();
    }

    private void exitMenuItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_exitMenuItemActionPerformed
    {//GEN-HEADEREND:event_exitMenuItemActionPerformed
        // Menu Exit and the window's close button both go through ExitAcrShell.
        ExitAcrShell();
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void saveGeomAsImageItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_saveGeomAsImageItemActionPerformed
    {//GEN-HEADEREND:event_saveGeomAsImageItemActionPerformed
        saveGeometryAsImage();
    }//GEN-LAST:event_saveGeomAsImageItemActionPerformed

    @Override
    public void saveGeometryAsImage()
    {
        // Saving the image is left entirely to the bean.
        visualizerBean.saveGeometryAsImage();
    }

    private void viewProjectFilesMenuItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_viewProjectFilesMenuItemActionPerformed
    {//GEN-HEADEREND:event_viewProjectFilesMenuItemActionPerformed

        // In visualizer mode there is no project directory to browse, so only a message is shown.
        if ( Main.isVisualizerMode() )
        {
            JOptionPane.showMessageDialog(
                    _commandsDialog, "No project is selected. Running in Visualizer mode"
                    , "View Project files", JOptionPane.PLAIN_MESSAGE );
            return;
        }
        File f = new File( Main.getProjectDirectory() );

        // A missing path or one that is not a directory only produces a status line.
        if ( f.isDirectory() )
        {
            viewFileDialog = new ViewProjectFilesDialog( this, true, this, f );
            viewFileDialog.show();
        }
        else
        {
            setStatus( "There was an error retrieving project directory information" );
        }
    }//GEN-LAST:event_viewProjectFilesMenuItemActionPerformed

    private void saveItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_saveItemActionPerformed
    {//GEN-HEADEREND:event_saveItemActionPerformed
        // Same save as the toolbar button, without a prompt.
        Main.doSave();
    }//GEN-LAST:event_saveItemActionPerformed

    private void openItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_openItemActionPerformed
    {//GEN-HEADEREND:event_openItemActionPerformed
        showOpenProjectPanel();
    }//GEN-LAST:event_openItemActionPerformed

    private void viewGridCheckBoxMenuItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_viewGridCheckBoxMenuItemActionPerformed
    {//GEN-HEADEREND:event_viewGridCheckBoxMenuItemActionPerformed
        viewGrid( viewGridCheckBoxMenuItem.isSelected() );
    }//GEN-LAST:event_viewGridCheckBoxMenuItemActionPerformed

    @Override
    public void viewGrid( boolean show )
    {
        try
        {
            // Grid visibility maps to the bean's mesh; the same compare-before-set pattern as the
            // other view* methods keeps bean, button and check box in step.
            if ( visualizerBean.getMeshVisibility() != show )
            {
                visualizerBean.showMesh( show );
            }
            if ( gridToggleButton.isSelected() != show )
            {
                gridToggleButton.setSelected( show );
            }
            if ( viewGridCheckBoxMenuItem.isSelected() != show )
            {
                viewGridCheckBoxMenuItem.setSelected( show );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void newItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_newItemActionPerformed
    {//GEN-HEADEREND:event_newItemActionPerformed
        showNewProjectPanel();
    }//GEN-LAST:event_newItemActionPerformed

    private void exitForm( java.awt.event.WindowEvent evt )//GEN-FIRST:event_exitForm
    {//GEN-HEADEREND:event_exitForm
        ExitAcrShell();
    }//GEN-LAST:event_exitForm

    /**
     * Returns whether the caller may go on: true when nothing is loaded, or after the user answers
     * Yes and doCommonResetTasks has run; false on No, leaving everything as it was. A loaded
     * project is checked before a loose dataset.
     */
    @Override
    public boolean resetProjectSpace()
    {
        // Check if a project is already selected.
        if ( Main.isProjectLoaded() )
        {
            // Confirm close of existing project
            if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
                    _commandsDialog, "Are you sure you want to close the current project?"
                    , DIALOG_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null ) )
            {
                // clean up and prepare for new selection
                doCommonResetTasks();
                return true;
            }
            else
            {
                // keep the current project
                return false;
            }

        }
        else if ( visualizerBean.isDatasetLoaded() )
        {
            // With no project but a dataset in the geometry panel, the prompt warns that the
            // dataset will be discarded; Yes resets the same way as for a project.
            if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
                    _commandsDialog, "This will discard the dataset in the geometry panel."
                    + " Are you sure you want to continue?"
                    , DIALOG_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null ) )
            {

                // clean up and prepare for new selection
                doCommonResetTasks();
                return true;
            }
            else
            {
                // keep the current dataset
                return false;
            }
        }
        else
        {
            // no project selected/loaded
            return true;
        }
    }

    public void doCommonResetTasks()
    {
        // User properties are saved before Main's project state is reset further down.
        Main.saveUserPropsWithoutActiveProject();
        Main.setVisualizerMode( false );

        // clear status text area
        statusTArea.setText( __RB.getString( ">_Ready." ) );
        // The counter restarts so the next status line is numbered 1 again.
        this._statusCounter = 0;

        // Rebuilding the command panel also drops any Info tab at index 2.
        this.refreshCommandPanel();

        // Main forgets the project and then reloads the user properties.
        Main.resetProject();
        Main.parseUserProperties();
        // All project-dependent controls go back to disabled: post- and preprocessing, run and
        // save.
        enablePostprocessing( false );
        enablePreprocessing( false );
        enableRun( false );
        enableSave( false );
        // The region box is emptied and disabled only when it had items; an empty box keeps its
        // current enabled state.
        if ( regionsComboBox.getItemCount() > 0 )
        {
            regionsComboBox.removeAllItems();
            regionsComboBox.setEnabled( false );
        }
        this.setTitle( Main.getInitialShellTitle() );
        shellBean.setDefaultVariables();
        // Cached wizard entry dialogs are dropped, so the next showWizardEntryDialog builds new
        // ones.
        this._answerWizardEntryDialog = null;
        this._porflowWizardEntryDialog = null;
        this._tidalWizardEntryDialog = null;

        // run garbage collector
        System.gc();
    }

    @Override
    public void saveIfModified()
    {
        // Prompts only when Main reports unsaved changes; Yes saves and clears both flags, while
        // No leaves them set, so a later call asks again.
        if ( Main.isModified() )
        {
            if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
                    _commandsDialog
                    , "Do you want to save your changes to the current project?"
                    , DIALOG_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null ) )
            {
                // Save the project.
                Main.doSave();
                Main.setModified( false );
                setModified( false );
            }
        }
    }



    @Override
    public void openProjectNoQuestions( String selectedProjectFileName )
    {
        // The full path is split into directory and file name: "/data/duct/duct.prj" becomes
        // "/data/duct" and "duct.prj".
        File fileToOpen = new File( selectedProjectFileName );
        String projectFileNameNoPath = fileToOpen.getName();
        openProjectNoQuestions( fileToOpen.getParentFile().getAbsolutePath(), projectFileNameNoPath );
    }

    @Override
    public void openProjectNoQuestions( String projectDirectory, String projectFileName )
    {
        // Opens directly through Main, without the save prompt or reset dialogs.
        Main.openProject( projectDirectory, projectFileName );
    }

    @Override
    public void closeProjectNoQuestions()
    {
        // Saves without asking, then resets without the confirmation in resetProjectSpace.
        Main.doSave();
        doCommonResetTasks();
        Main.setModified( false );
        setModified( false );
    }

    public void ExitAcrShell()
    {
        // The save prompt comes first, so a user who saves and then answers No to exit keeps the
        // window open with the project saved.
        saveIfModified();

        // Only Yes calls Main.doShutdown; any other answer leaves the application running.
        if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
            _commandsDialog, "Are you sure you want to exit?"
            , DIALOG_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null ) )
        {
            Main.doShutdown();
            return;
        }
    }

    @Override
    public void enableRun( boolean state )
    {
        // The Edit menu, the run controls, View Project Files, the load-archive button and the
        // commands combo move together; isProjectLoaded reads the run button's state.
        editMenu.setEnabled( state );
        runItem.setEnabled( state );
        runButton.setEnabled( state );
        viewProjectFilesMenuItem.setEnabled( state );
        loadArchiveButton.setEnabled( state );
        commandsCBox.setEnabled( state );
    }

    @Override
    public boolean isProjectLoaded()
    {
        // Reads the run button rather than Main, so it reflects the last enableRun call on this
        // window.
        return runButton.isEnabled();
    }

    @Override
    public void enableSave( boolean state )
    {
        // The new-region button is tied to the save controls.
        saveItem.setEnabled( state );
        saveButton.setEnabled( state );
        newRegionButton.setEnabled( state );
    }

    @Override
    public boolean isModified()
    {
        return isModified;
    }

    @Override
    public boolean setModified( boolean flag )
    {
        // Returns the old value. The save controls follow the flag only once the frame is visible,
        // which lets the constructor call this before initComponents has built them.
        boolean previousState = isModified;
        isModified = flag;

        if ( this.isVisible() )
        {
            enableSave( flag );
        }

        return previousState;
    }

    @Override
    public void showNotSupportedPane()
    {
        // Shown over the commands dialog with the shared dialog title.
        JOptionPane.showMessageDialog(
                _commandsDialog, "This feature is not supported in this release.",
                DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE );
    }

    @Override
    public void setWizardPanel( acrGuiPanel wizardPanel )
    {

        // A null panel only produces an error line; a non-null panel is accepted without further
        // action here.
        if ( null == wizardPanel )
        {
            System.err.println( "Error: ShellBean sent a NULL panel." );
        }
    }

    public void HandleVisualizerBeanPropertyChanges( PropertyChangeEvent evt )
    {
        // Each branch returns, so one event updates one group of controls. The *_VISIBLE and
        // *_INVISIBLE branches expect a Boolean new value; slices and streamlines go through
        // viewSlices and viewStreamlines so their View check boxes follow too, while the other
        // branches set only the toolbar button.
        if ( evt.getPropertyName().equals( "NEW_DATASET" ) )
        {
            // A new dataset enables the preprocessing controls.
            enablePreprocessing( true );
            return;
        }
        else if ( evt.getPropertyName().equals( "NEW_ARCHIVE" ) )
        {
            System.out.println( "acrShell(4852): HandleVBeanPropertyChange: inside 'NEW_ARCHIVE'" );
            // A new archive enables postprocessing, which also unselects the legend, then turns
            // contours on in the bean and selects the contour button; the View Contours check box
            // is not changed here.
            enablePostprocessing( true );
            // Turn on contours.
            System.out.println( "acrShell(4854): HandleVBeanPropertyChange: after enable postprocessing" );
            try
            {
                // A failure to show contours is printed, and the contour button is still selected
                // below.
                visualizerBean.showContours( true );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            // Update the toolbar.
            System.out.println( "acrShell(4860): HandleVBeanPropertyChange: after showContours" );
            contourToggleButton.setSelected( true );
            System.out.println( "acrShell(4862): HandleVBeanPropertyChange: after contourToggleButton" );
            System.out.println( "acrShell(4854): HandleVBeanPropertyChange: about to return" );
            return;
        }
        else if ( evt.getPropertyName().equals( "SLICES_VISIBLE" ) ||
                evt.getPropertyName().equals( "SLICES_INVISIBLE" ) )
        {
            // Routing through viewSlices means the bean is called again only if its state differs
            // from the event's value.
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            viewSlices( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "OUTLINE_VISIBLE" ) ||
                evt.getPropertyName().equals( "OUTLINE_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            outLineToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "CONTOURS_VISIBLE" ) ||
                evt.getPropertyName().equals( "CONTOURS_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            contourToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "RULER_VISIBLE" ) ||
                evt.getPropertyName().equals( "RULER_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            rulerToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "VECTORS_VISIBLE" ) ||
                evt.getPropertyName().equals( "VECTORS_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            vectorToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "STREAMLINES_VISIBLE" ) ||
                evt.getPropertyName().equals( "STREAMLINES_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            viewStreamlines( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "MESH_VISIBLE" ) ||
                evt.getPropertyName().equals( "MESH_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            gridToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "REGION_VISIBLE" ) ||
                evt.getPropertyName().equals( "REGION_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            regionToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "CURSOR_VISIBLE" ) ||
                evt.getPropertyName().equals( "CURSOR_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            cursorToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "CONTOUR_LEGEND_VISIBLE" ) ||
                evt.getPropertyName().equals( "CONTOUR_LEGEND_INVISIBLE" ) )
        {
            boolean state = ((Boolean)evt.getNewValue()).booleanValue();
            legendToggleButton.setSelected( state );
            return;
        }
        else if ( evt.getPropertyName().equals( "NEW_REGION" ) )
        {
            // The box is enabled before it is refilled, so adding items and the final selection
            // can fire regionsComboBoxActionPerformed, which calls selectRegion only when the name
            // differs from the bean's.
            selectRegionItem.setEnabled( true );
            deleteRegionItem.setEnabled( true );
            if ( regionsComboBox.getItemCount() > 0 )
            {
                regionsComboBox.removeAllItems();
            }
            regionsComboBox.setEnabled( true );
            String[] regionIDs = new String[0];
            try
            {
                // If getLocateIDs throws, the empty array leaves the box empty.
                regionIDs = visualizerBean.getLocateIDs();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            int size = regionIDs.length;
            for ( int i = 0; i < size; i++ )
            {
                regionsComboBox.addItem( regionIDs[i] );
            }
            // The last returned ID is selected; with no IDs the index is -1, which clears the
            // selection.
            regionsComboBox.setSelectedIndex( size - 1 );
            return;
        }
        else if ( evt.getPropertyName().equals( "REGION_DELETED" ) )
        {
            // The box is filled again with the regions left while it is disabled, so that filling
            // it selects nothing; the bean then selects a region, which the box follows.
            regionsComboBox.setEnabled( false );
            regionsComboBox.removeAllItems();
            String[] regionIDs = new String[0];
            try
            {
                regionIDs = visualizerBean.getLocateIDs();
            }
            catch ( Exception e )
            {
            }
            for ( int i = 0; i < regionIDs.length; i++ )
            {
                regionsComboBox.addItem( regionIDs[i] );
            }
            // Afterwards the box and the delete item are enabled only while regions remain.
            regionsComboBox.setEnabled( regionIDs.length > 0 );
            deleteRegionItem.setEnabled( regionIDs.length > 0 );
            return;
        }
        else if ( evt.getPropertyName().equals( "SELECTED_REGION" ) )
        {
            try
            {
                // The box follows the bean's selected index; an index the box cannot take, which
                // makes setSelectedIndex throw, is ignored.
                regionsComboBox.setSelectedIndex( visualizerBean.getSelectedRegionIndex() );
            }
            catch ( Exception e )
            {
            }
            return;
        }
    }


    //Buttons that popup a dialog to browse for file or directories
    @Override
    public void showNewProjectPanel()
    {
        // All four project-opening paths share this sequence: save prompt, reset, then a modal
        // command object's execute; a declined reset stops before any dialog appears.
        saveIfModified();

        if ( !resetProjectSpace() )
        {
            return;
        }
        // Create the command, passing in pointers to the main shell and to the shell bean.
        NewProjectOpenCommand dialog = new NewProjectOpenCommand( this, true, this, shellBean, visualizerBean );
        (dialog).execute();
        dialog = null;
    }

    protected void showRecentProjectsDialog()
    {
        // Same sequence, ending with the recent-projects command.
        saveIfModified();

        if ( !resetProjectSpace() )
        {
            return;
        }

        // Create the command, passing in pointers to the main shell.
        OpenRecentProjectsCommand dialog = new OpenRecentProjectsCommand( this, true, this );
        (dialog).execute();
        dialog = null;
    }

    protected void showSampleProjectsDialog()
    {
        // Same sequence, ending with the sample-projects command.
        saveIfModified();

        if ( !resetProjectSpace() )
        {
            return;
        }

        // Create the command, passing in pointers to the main shell.
        OpenSampleProjectsCommand dialog = new OpenSampleProjectsCommand( this, true, this );
        (dialog).execute();
        dialog = null;
    }

    @Override
    public void showOpenProjectPanel()
    {
        // Same sequence, ending with the open-existing-project command.
        saveIfModified();

        if ( !resetProjectSpace() )
        {
            return;
        }

        // Create the command, passing in pointers to the main shell.
        OpenExistingProjectCommand dialog = new OpenExistingProjectCommand( this, true, this );
        (dialog).execute();
        dialog = null;
    }

    /**
     *  Creates an instance of an OpeningDialog and shows it.
     */
    @Override
    public void showOpeningDialog()
    {
        // A new modal opening dialog is built on each call.
        _openingDialog = new OpeningDialog( this, true, this );
        _openingDialog.show();
    }

    /**
     *  Show the wizard entry dialog for the current product.
     */
    @Override
    public void showWizardEntryDialog()
    {
        // One entry dialog is cached per product and reused until doCommonResetTasks drops it;
        // when none of the three product checks is true, nothing is shown.
        if ( Main.isANSWER() )
        {
            if ( _answerWizardEntryDialog == null )
            {
                _answerWizardEntryDialog = new AnswerWizardEntryDialog( this, true, this );
            }
            _answerWizardEntryDialog.show();
        }
        else if ( Main.isPORFLOW() )
        {
            if ( _porflowWizardEntryDialog == null )
            {
                _porflowWizardEntryDialog = new PorflowWizardEntryDialog( this, true, this );
            }
            _porflowWizardEntryDialog.show();
        }
        else if ( Main.isTIDAL() )
        {
            if ( _tidalWizardEntryDialog == null )
            {
                _tidalWizardEntryDialog = new TidalWizardEntryDialog( this, true, this );
            }
            _tidalWizardEntryDialog.show();
        }
    }

    /**
     *  Show the sandia wizard dialog.
     */
    @Override
    public void showSandiaWizardDialog( SandiaDataSet sandiaDataSet )
    {
        // The given dataset replaces the shared field before its cavern depth and radius are read.
        _sandiaDataSet = sandiaDataSet;

        // Calculate scale based on cavern depth and radius.
        double scale = (_sandiaDataSet._cavernDepth / _sandiaDataSet._cavernRadius) * (2.0 / 3.0);

        // Worked number: depth 300 and radius 50 give 300 / 50 * 2 / 3 = 4.0. For 2D projects this
        // goes to the second argument of setScale, since the call passes (scaleX, scaleZ, scaleY);
        // 3D projects keep 1.0 on all three axes.
        double scaleX = 1.0;
        double scaleY = 1.0;
        double scaleZ = 1.0;

        if ( Main.is2D() )
        {
            double smallScale = 1.0;
            scaleX = smallScale;
            scaleY = smallScale;
            scaleZ = scale;
        }

        try
        {
            // A failing setScale only prints a line; the dialog still opens.
            visualizerBean.setScale( scaleX, scaleZ, scaleY );
        }
        catch ( AcrException ex )
        {
            System.out.println( "Error setting scale" );
        }

        // Create a new jawbDialog object
        if ( _sandiaWizardDialog == null )
        {
            // The wizard dialog is created once and kept.
            _sandiaWizardDialog =
                    new SandiaWizardDialog( this, false, this, shellBean, visualizerBean, _sandiaDataSet );
        }

        // Initialize the sandiawizard with the sandia dataset
        _sandiaWizardDialog.init( sandiaDataSet );
        // init runs on every call before showing, so a reused dialog is reloaded with the dataset
        // given this time.
        _sandiaWizardDialog.show();
    }

    @Override
    public String getSandiaCommands()
    {
        // Returns null until the wizard dialog has been created by showSandiaWizardDialog.
        if ( _sandiaWizardDialog == null )
        {
            return null;
        }
        return _sandiaWizardDialog.getEntireCommands();
    }

    /**
     *  Show the History-Diagnostic-Save Sequence Dialog dialog.
     */
    @Override
    public void showHistoryDiagnosticSaveSequenceDialog( SandiaDataSet sandiaDataSet )
    {
        _sandiaDataSet = sandiaDataSet;

        // Clearing the field first means a new dialog is built on every call.
        _historyDiagnosticSaveSequenceDialog = null;

        // Create a new jawbDialog object
        if ( _historyDiagnosticSaveSequenceDialog == null )
        {
            _historyDiagnosticSaveSequenceDialog =
                    new HistoryDiagnosticSaveSequenceDialog( this, false, this, shellBean, visualizerBean, _sandiaDataSet );
        }
        _historyDiagnosticSaveSequenceDialog.show();
    }

    /**
     *  Show the Inlet Rates dialog.
     */
    @Override
    public void showInletRatesDialog( SandiaDataSet sandiaDataSet )
    {
        _sandiaDataSet = sandiaDataSet;

        // Same as above: a new inlet-rates dialog on every call, which
        // writeInletRatesDialogCommands later reads.
        _inletRatesDialog = null;

        // Create a new jawbDialog object
        if ( _inletRatesDialog == null )
        {
            _inletRatesDialog =
                    new InletRatesDialog( this, false, this, shellBean, visualizerBean, _sandiaDataSet );
        }
        _inletRatesDialog.show();
    }

    @Override
    public void writeInletRatesDialogCommands()
    {
        // Requires showInletRatesDialog to have created the dialog. The new commands are appended
        // after a newline: old text "A" and new text "B" give "A\nB".
        String newCommands = _inletRatesDialog._allCommands;

        // Get the commands in the Commands Panel.
        CommandPanel commandPanel = shellBean.getCommandPanel();
        String oldCommands = commandPanel.getCommandsFileContents();

        String allCommands = oldCommands + "\n" + newCommands;

        // The command panel's whole text is replaced with the combined text.
        commandPanel.setCommandsFileContents( allCommands );
    }

    @Override
    public void setStatus( String str )
    {
        // A null message is ignored and does not advance the counter.
        if ( str != null )
        {
            _statusCounter++;

            // Worked example: "IOException: disk full" has "Exception" at index 2, so the text
            // from index 12, " disk full", follows "Diagnostic message: ". For
            // "NullPointerException" the start would be past the end, so Math.min gives an empty
            // remainder.
            int pos = str.indexOf( "Exception" );
            if ( pos != -1 )
            {
                // skip "Exception" and the separator after it
                String excepMessage = str.substring( Math.min( pos + 10, str.length() ) );
                // Every line is written as "\n<counter>> <text>", e.g. "\n5> Diagnostic message:
                // disk full".
                String temp = "Diagnostic message: " + excepMessage;
                statusTArea.append( "\n" + _statusCounter + "> " + temp );
            }
            else
            {
                statusTArea.append( "\n" + _statusCounter + "> " + str );
            }

            // Moving the caret to the end scrolls the newest line into view.
            statusTArea.setCaretPosition( statusTArea.getDocument().getLength() );
        }
    }

    @Override
    public String getStatus()
    {
        // Returns the whole log, including the initial ready text.
        return statusTArea.getText();
    }

    @Override
    public void showErrorMessage( String msg )
    {
        // Error and information boxes are owned by the commands dialog.
        JOptionPane.showMessageDialog( _commandsDialog,
                msg,
                "Error",
                JOptionPane.ERROR_MESSAGE );
    }

    @Override
    public void showInfoMessage( String msg )
    {
        JOptionPane.showMessageDialog( _commandsDialog,
                msg,
                "Information",
                JOptionPane.INFORMATION_MESSAGE );
    }
    @Override
    public void enableCloseProjectItem( boolean state )
    {
        // Lets other code switch Close Project without changing the other controls.
        closeitem.setEnabled( state );
    }

    public void enablePreprocessing( boolean state )
    {
        // Switches everything that needs a loaded dataset: image output, matching solution and
        // region loads, camera, scale and cursor options, the five geometry toggles, region
        // creation and selection, Close Project and the three mesh utilities.
        saveGeomAsImageItem.setEnabled( state );
        loadSolutionItem.setEnabled( state );
        loadRegionItem.setEnabled( state );
        cameraItem.setEnabled( state );
        scaleItem.setEnabled( state );
        cursorItem.setEnabled( state );
        gridToggleButton.setEnabled( state );
        regionToggleButton.setEnabled( state );
        rulerToggleButton.setEnabled( state );
        outLineToggleButton.setEnabled( state );
        cursorToggleButton.setEnabled( state );
        newRegionItem.setEnabled( state );
        createRegionItem.setEnabled( state );
        printItem.setEnabled( state );
        selectRegionItem.setEnabled( state );
        // Only while the region box offers a region to select.
        deleteRegionItem.setEnabled( state && regionsComboBox.isEnabled() );
        // Close Project follows the dataset state.
        closeitem.setEnabled( state );
        jMenuItemConvertToTetmesh.setEnabled( state );
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setEnabled( state );
        jMenuItemNewDatasetByDeletingRegion.setEnabled( state );
    }

    /*
     * Main window of the application shell.
     */
    public void enablePostprocessing(boolean enable){
    System.out.println("acrShell(5134): EnablePostProcessing: "+enable);
        // The flag set here is what isPostprocessing returns.
        _enablePostprocessing = enable;
    
    
    // Enable/Disable menubar items.
    contourToggleButton.setEnabled(enable);
    legendToggleButton.setEnabled(enable);
    // The legend button is unselected on both enable and disable, while its View check box keeps
    // its selection.
    legendToggleButton.setSelected(false);
    
    vectorToggleButton.setEnabled(enable);
    contourItem.setEnabled(enable);
    vectorItem.setEnabled(enable);
    viewContoursCheckBoxMenuItem.setEnabled(enable);
    viewVectorsCheckBoxMenuItem.setEnabled(enable);
            
    viewLegendCheckBoxMenuItem.setEnabled(enable);
     
    streamlinesToggleButton.setEnabled(enable);
    
    streamlinesItem.setEnabled(enable);
    viewStreamlinesCheckBoxMenuItem.setEnabled(enable);
    
    // Slice controls are enabled only for 3D; a 2D project forces them disabled and unselected,
    // and when Main reports neither 2D nor 3D they keep their current state.
    if(Main.is2D()) {
        System.out.println("acrShell(5155): EnablePostProcessing: 2D project");
        sliceItem.setEnabled(false);
        jButtonCreateSlices.setEnabled(false);
        viewSlicesCheckBoxMenuItem.setEnabled(false);
        viewSlicesCheckBoxMenuItem.setSelected(false);
        slicesToggleButton.setEnabled(false);
        slicesToggleButton.setSelected(false);
          
    } else if(Main.is3D()) {
        System.out.println("acrShell(5163): EnablePostProcessing: 3D project");
        sliceItem.setEnabled(enable);
        jButtonCreateSlices.setEnabled(enable);
        viewSlicesCheckBoxMenuItem.setEnabled(enable);
        viewSlicesCheckBoxMenuItem.setSelected(false);
        slicesToggleButton.setEnabled(enable);
        slicesToggleButton.setSelected(false);
    }
    
    closeitem.setEnabled(enable);
 
    // Grid editing is possible only while no solution is shown.
    modifyGridMenu.setEnabled(!enable);
    }

    public boolean isPostprocessing(){
    return _enablePostprocessing;
    }
    
    /**
     * Return CommandPanel command-file text contents.
     */
    public String getCommandsFileContents() {
        // The text comes from the command panel held in the field, which refreshCommandPanel
        // replaces.
        return commandPanel.getCommandsFileContents();
    }
    
    /**
     * Pass the command text to commandPanel and refresh its view, unless in visualizer mode.
     */
    public void writeCommand(String command_name,String commandText) {
        // In visualizer mode the command is dropped and the panel is not touched.
        if(!Main.isVisualizerMode()) {
            commandPanel.setCommandText(command_name,commandText);
            commandPanel.refreshCommandsView();
        }
    }
    
    /**
     * Read regions file into the visualizer.
     */
    public void readRegionsFile(String filename) {
        try {
           // Region file errors are only printed.
           visualizerBean.readRegionsFile(filename);
        } catch (AcrException ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Read regions from the given contents, if a dataset is loaded.
     */
    public void readRegionsFromString(String filecontents) {
        try {
            // Without a loaded dataset the regions text is ignored.
            if(!visualizerBean.isDatasetLoaded())
                return;
            visualizerBean.readRegionsFromString(filecontents);
        } catch (AcrException ae) {
            ae.printStackTrace();
        }
    }
    
    /**
     * Pass an AllocateVariableCommand to the ShellBean.
     */
    public void addAllocateVariableCommand(String name) throws AcrException {
        // Passes the variable name to the shell bean; its AcrException reaches the caller.
        shellBean.addAllocateVariableCommand(name);
    }
    
    /**
     * Returns this shell's ShellBean.
     */
    public ShellBean getShellBean() {
        return shellBean;
    }

    /**
     * Returns this shell's VisualizerBean.
     */
    public VisualizerBean getVisualizerBean() {
        return visualizerBean;
    }

    public boolean isAppendChecked() {
        // False when the commands dialog has not been created yet.
        return _commandsDialog != null && _commandsDialog.isAppendChecked();
    }

    private void setTidalMenuBar(){
        // These removals run in the constructor before any wizard reads the Edit menu; TIDAL keeps
        // Tidal Commands and loses the other four product items.
        editMenu.remove(nofItem);
        editMenu.remove(chemReacItem);
        editMenu.remove(smpItem);
        editMenu.remove(airqualityItem);
        editMenu.remove(aerosolMechanics);
    }

     private void setPorflowMenuBar(){
        // PORFLOW keeps Solid Matrix Properties and loses the other four product items.
        editMenu.remove(nofItem);
        editMenu.remove(chemReacItem);
        editMenu.remove(tidalCommandsItem);
        editMenu.remove(airqualityItem);
        editMenu.remove(aerosolMechanics);
    }

     private void setAnswerMenuBar(){
        // The ANSWER layout removes only Solid Matrix Properties and Tidal Commands.
        editMenu.remove(smpItem);
        editMenu.remove(tidalCommandsItem);
    }
    
    public void enableAirQualityItem(){
      // Re-enables the air-quality item.
      airqualityItem.setEnabled(true);
    }
    
    public void DisplayHelpForDialog(javax.swing.JButton button,String src){
       // The source string is trimmed and used as the help ID; the button argument is not used.
       String target = src.trim();
       showHelpForId(target);
    }
    
    public void showHelpForId(String target){
       try {
           // Clicking Contents opens the help window through the listener attached in the
           // constructor, and setCurrentID then moves it to the target; an unknown ID is logged
           // and help stays where it opened.
           contentsMenuItem.doClick();
           hb.setCurrentID(target);
       } catch (BadIDException e) {
           System.err.println("acrShell: Error displaying help on id: "+target);
       }
    }
    
    //----------------------------------------------------
    // Our application's splash image.
    public ImageIcon getSplashImage() {
        // When no product and edition combination matches, an empty icon is returned.
        ImageIcon splash_image = new ImageIcon();
        //############ ANSWER
        if(Main.isANSWER() && !Main.isExpress())
            splash_image = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_answer.jpg"));
        else if(Main.isANSWER() && Main.isExpress())
            splash_image= new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_answer_express.jpg"));
        //############ PORFLOW
        else if(Main.isPORFLOW() && !Main.isExpress())
            splash_image = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow.jpg"));
        else if(Main.isPORFLOW() && Main.isExpress())
            splash_image= new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow_express.jpg"));
        //############ TIDAL
        else if(Main.isTIDAL())
            splash_image = new ImageIcon(this.getClass().getResource("/com/zenrovel/images/splashImage_tidal.jpg"));
        // ANSWER and PORFLOW pick an express image when Main.isExpress() is true; TIDAL has a
        // single image.
        return splash_image;
    }
    
  public void disableMenu(){
   // Do nothing on Windows with a lower Java version.
      if ((Main.isJavaLowerVersion()) && (Main.isMSWindows())){
        // On Windows with an older Java, as Main reports it, nothing is closed.
        return;
      }
      
      // Both combo popups and the File, Edit, Run, Visualize, View, Options and Help menus are
      // closed and unselected.
      commandsCBox.setPopupVisible(false);
      regionsComboBox.setPopupVisible(false);
      
      // File Menu.
      fileMenu.setPopupMenuVisible(false);
      fileMenu.setSelected(false);
   
      // Edit Menu.
      editMenu.setPopupMenuVisible(false);
      editMenu.setSelected(false);
      
      // Run Menu.
      runMenu.setPopupMenuVisible(false);
      runMenu.setSelected(false);
      
      // Visualize Menu.
      visualizeMenu.setPopupMenuVisible(false);
      visualizeMenu.setSelected(false);
      
      // View Menu.
      viewMenu.setPopupMenuVisible(false);
      viewMenu.setSelected(false);
     
       // Options Menu
      optionsMenu.setPopupMenuVisible(false);
      optionsMenu.setSelected(false);
      
      // Help Menu.
      helpMenu.setPopupMenuVisible(false);
      helpMenu.setSelected(false);
    }
  
    //-----------------------------------------------------
    /**
     * Report an exceptional condition to the GUI.
     * @param e AcrException that occurred.
     */
    public void ReportException(AcrException e) {
        // The exception's toString, class name included, becomes the error box text.
        showErrorMessage(e.toString());
    }
    
    //------------------------------------------------------------
    
    public void closeHelpIfActive() {
        // Without a help broker nothing happens. Otherwise an open help window is detached from
        // any activation window and hidden.
        if(null == hb)
            return;
        if (hb.isDisplayed()) {
            ((DefaultHelpBroker)hb).setActivationWindow(null);
            hb.setDisplayed(false);
        }
    }
    
    public void setHelpForActivatingModalDialog(java.awt.Dialog _jDialog) {
        if(null == hb)
            return;
        // When help is already open, the modal dialog becomes its activation window and help is
        // redisplayed, so it stays reachable while that dialog is up.
        if (hb.isDisplayed()) {
            ((DefaultHelpBroker)hb).setActivationWindow(_jDialog);
            hb.setDisplayed(true);
        }
    }
    
    public void setMenuTextFont(Font f) {
        // Each font setter updates the theme and then reapplies it through updateTheme.
        _theme.setMenuTextFont(f);
        updateTheme();
    }
    
    public void setGeneralFont(Font f) {
        _theme.setGeneralFont(f);
        updateTheme();
    }
    
    public void setUserTextFont(Font f) {
        _theme.setUserTextFont(f);
        updateTheme();
    }
    
    //----------------------------------------------------------
    // Returns the commands dialog.
    public JDialog getCommandsDialog() {
        return _commandsDialog;
    }
    
    public Dimension getEffectiveScreenSize() {
        // Besides returning the usable size, this method sets locX and locY.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        
        // Small-window mode ignores the screen: a fixed 780 by 580 area with the frame at (128,
        // 128).
        if(Main.isSmallWindows()) {
            locX = 32*4;
            locY = 32*4;
            return new Dimension(780,580);
        }
        // Otherwise a 32-pixel margin is kept on every side: a 1920 by 1080 screen gives locX =
        // locY = 32 and a usable area of 1856 by 1016.
        double delta_x = 32; // pixel
        double delta_y = 32;
        
        locX = (int)(   delta_x);
        locY = (int)(   delta_y);
        
        double width  = screenSize.getWidth()  - 2.0*delta_x;
        double height = screenSize.getHeight() - 2.0*delta_y;
        
        return new Dimension((int)width,(int)height);
    }
    
    public void actionGeometryPanelMaximized(boolean maximized) {
        // The commands dialog is hidden while the geometry panel is maximized and shown again when
        // it is restored.
        _commandsDialog.setVisible(!maximized);
    }
    
    public void  getCaptureRectangle(Rectangle r) {
        // The rectangle spans the frame plus the commands dialog below it, one pixel wider on each
        // side: a frame at (32, 32), 1000 by 120, with an 864-pixel dialog gives bounds (31, 31,
        // 1002, 986). This holds only while the dialog sits directly under the frame, as the
        // constructor places it.
        Point main_window_location = this.getLocationOnScreen();
        int dialog_h = this.getHeight()+_commandsDialog.getHeight();
        int dialog_w = this.getWidth();
        r.setBounds(main_window_location.x-1,main_window_location.y-1,dialog_w+2,dialog_h+2);
    }
    
    /**
     * Hook for showing dialog after run.
     */
    public void doAfterRun() {
        
        // Show the dialog later on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() { 
            // The dialog work is handed to the event thread, so doAfterRun can be called from
            // another thread.
            public void run() {
                doAfterRunInSwingThread();
            } });
    }
    
    // Called via SwingUtilities.invokeLater()
    protected void doAfterRunInSwingThread() {
        // The after-run dialog receives the View Project Files item and is shown from the event
        // thread.
        final DoAfterRunDialog dialog = new DoAfterRunDialog(this,viewProjectFilesMenuItem);
        dialog.setVisible(true);
    }
    // End of variables declaration
}
