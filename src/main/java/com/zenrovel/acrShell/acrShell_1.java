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

public class acrShell_1 extends acrShell
{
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
    private JTextArea statusTArea;
    private JMenuItem streamlinesItem;
    private JToggleButton streamlinesToggleButton;
    private JMenuItem textDialogItem;
    private JMenu themesMenu;
    private JMenuItem tidalCommandsItem;
    private JMenu utilitiesJMenu;
    private JMenuItem vectorItem;
    private JToggleButton vectorToggleButton;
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

    static
    {
        __RB = null;
    }

    public void initiateSandiaDataSet()
    {
    	_sandiaDataSet = new SandiaDataSet();
    }

    /** Generate a acrShell window */
    public acrShell_1()
    {
        // Heavyweight popups and tooltips are needed so menus are not drawn beneath any
        // heavyweight component in the frame. This must run before initComponents builds the
        // menus.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        // __RB is static and set to null at class load, so only the first shell loads the bundle
        // and later instances reuse it.
        if (null == __RB)
        {
            __RB = ResourceBundle.getBundle("com/zenrovel/acrShell/acrShell_Messages");
        }
        // Stays false for the whole constructor and becomes true only as the last step, after
        // every window has been placed and shown.
        _isInitialized = false;
        initFonts();
        _theme = new com.zenrovel.LnF.ACRiTheme();
        _reportExceptionDialog = new ReportExceptionDialog(this,false);

        setModified(false);
        initHelp();

        _commandsAlpha = getCommandsInAlphabeticalOrder();
        Main.setSplashText("Initiating CFDStudio main components ...");
        initComponents();
        editMenu.setEnabled(false);
        // hb can be null here, and then the Contents item gets no listener.
        if(null != hb)
        {
            contentsMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }

        if(Main.isPORFLOW())
            setPorflowMenuBar();
        else if(Main.isTIDAL())
            setTidalMenuBar();
        else
            setAnswerMenuBar();
        _wizardVector = null;
        _wizardItems = null;
        _statusCounter = 0;

        // If initBeans throws, the error is only printed and construction goes on.
        try
        {
        	initBeans();
        }
        catch(AcrException e)
        {
        	e.printStackTrace();
        }

        Main.setSplashText("Adding the property change listener for visualizer ...");
    	visualizerBean.addPropertyChangeListener(new PropertyChangeListener(){
    		public void propertyChange(PropertyChangeEvent event)
    		{
    			HandleVisualizerBeanPropertyChanges(event);
    		} // propertyChange
    	});
        // The layout below reads _sizeX, _sizeY, locX and locY after pack and setSizeAndLocation.
        pack();
        Main.setSplashText("Setting the size and location of main window ...");
        setSizeAndLocation();
        setTitle(Main.getInitialShellTitle());
        Main.getSplashScreen().toFront();
        try
        {
        	// The geometry panel stays hidden while it is sized and placed. The invokeLater block
        	// below shows it again.
        	visualizerBean.setGeometryPanelVisibility(false);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        Main.setSplashText("Setting the size and location of commands dialog ...");

        Dimension ss = getEffectiveScreenSize();
				// The commands dialog takes two fifths of the shell width and the geometry panel
				// takes the rest, e.g. _sizeX 1000 gives dw 400 and a 600 wide panel.
				int dw = _sizeX * 2 / 5;
				int dh;
				if(Main.isMSWindows())
				{
					// The dialog fills the height left under the shell, with 32 pixels kept for
					// the Windows task bar, e.g. 1024 - 200 - 32 = 792.
					dh = ss.height - _sizeY - 32;
				}
				else
			  {
				  dh = ss.height - _sizeY - _taskBar;
				}

				_commandsDialog.setSize(dw,dh);

				int x = locX;

				int off = 0;
				if(Main.isLinux())
		  	{
		  		off = 0;
		  	}

				// off is zero on every platform, so the dialog's top edge sits right at the
				// shell's bottom edge.
				int y = locY + _sizeY + off;
				_commandsDialog.setLocation(x,y);
				Main.setSplashText("Setting the size and location of geometry panel ...");

				// Both branches put the geometry panel just right of the commands dialog, with the
				// same top.
				if(Main.isMSWindows())
				{
					visualizerBean.setGeometryPanelLocation(x + dw,y);
				}
				else
				{
					visualizerBean.setGeometryPanelLocation(x + dw,y);
				}

				visualizerBean.setGeometryPanelSize(_sizeX - dw,dh);
				Main.getSplashScreen().toFront();
				Main.setSplashText("Setting the size and location of help window ...");

				// The help window matches the geometry panel's size and left edge but starts half
				// a shell height higher.
				Point p1 = new Point(x + dw,y - _sizeY/2);
				Dimension d1 = new Dimension(_sizeX - dw,dh);
				if(null != hb)
				{
					hb.setLocation(p1);
					hb.setSize(d1);
				}
				Main.setSplashText("Showing program frames ...");

				// The splash goes to the back before show so it does not cover the main frame.
				Main.getSplashScreen().toBack();
				show();
        // adds a property change listener for AcrSystem
        AcrSystem.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Unticks the console menu item so it stays in step when the console is closed
                // from its own window.
                if (evt.getPropertyName().equals("CONSOLE_CLOSED"))
                {
                    // this will run when the AcrSystem console is closed
                    if(viewConsoleCheckBoxMenuItem.isSelected())
                        viewConsoleCheckBoxMenuItem.setSelected(false);
                }
            }
        });

        _commandsDialog.show();
        // This is queued on the event thread, so the geometry panel is shown and its dialogs are
        // built only after the shell and commands dialog are visible.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              
              try
              {
                visualizerBean.setGeometryPanelVisibility(true);
                visualizerBean.initDialogs();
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
     * Builds the shell and visualizer beans and the commands dialog, and exposes them to the
     * BeanShell interpreter. It throws if visualizerBean already exists, so it can run only once
     * per shell. It reads CfdMenuBar, so it must follow initComponents.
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

		  commandPanel = shellBean.getCommandPanel();
		  varPanel = shellBean.getVariablePanel();
		  Main.setSplashText("Creating the commands dialog ...");
		  // The commands dialog is owned by the visualizer's geometry window.
		  _commandsDialog = new CommandsDialog(visualizerBean.getGeometryWindow001(),false,this);
		  // Tab 0 must be Commands and tab 1 Variables, because refreshCommandPanel swaps tab 0 by
		  // index.
		  _commandsDialog.getTabbedPane().addTab
		  (__RB.getString("Commands_File"),null,
		   commandPanel,__RB.getString("View_Freeform_Commands"));
		  _commandsDialog.getTabbedPane().addTab
		  (__RB.getString("Active_Variables"),null,
		   varPanel,__RB.getString("View_Variables"));
		  // Binding failures are printed and not rethrown, so scripts may then lack these names.
		  try
	  	{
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
    	return(getSize().height);
    }

    /**
     * Replaces the Commands tab with the rebuilt panel and keeps it at index 0. Any third tab,
     * such as the Info tab from addProjectInfoPanel, is removed and not added back.
     */
    public void refreshCommandPanel()
    {
    	shellBean.refreshCommandPanel();
    	commandPanel = shellBean.getCommandPanel();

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
				if(Main.isVisualizerMode())
					return;

				File pageFile = null;

				String directory = Main.getProjectDirectory();
				if(null == directory || directory.equals(""))
					return;
				String projectName = Main.getProjectName();
				if(null == projectName || projectName.equals(""))
					return;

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

		    Main.showHtmlPage(page);

			  HtmlBrowserPanel htmlBrowserPanel = new HtmlBrowserPanel();
			  _commandsDialog.getTabbedPane().add("Info",htmlBrowserPanel);
			  htmlBrowserPanel.setPage(page);
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
		}

	/**
	 * Takes the grid-modify items out of the wizard sequence. The null check skips this until the
	 * menu components exist. Removing an item that is not in the Vector changes nothing.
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
   * Replaces _wizardVector with panels in a product-dependent order. For ANSWER the order is
   * region, boundary types, conditions, fluid properties, nature of flow (4), chemical reaction
   * (5), aerosol (6), source/sink, output, operational, runtime. initWizard removes panels by
   * these indices.
   */
  public void convertMenuItems2Panels()
  {
  	Vector panels = new Vector();
  	_createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
  	_preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(this,shellBean,visualizerBean);
  	_conditionsPanel = new ConditionsPanel(this,shellBean,visualizerBean);
  	if(Main.isANSWER())
  	{
  		_interpolateBoundaryConditions = new InterpolateBoundaryConditions(this,visualizerBean);
  	}
  	_fluidPropertiesAndConstantsPanel = new FluidPropertiesAndConstantsPanel(this,shellBean,visualizerBean);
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
   * Removes only the first item whose text starts with "boundary", ignoring case. Elements are
   * cast to JMenuItem, so this must run before convertMenuItems2Panels fills the Vector with
   * panels.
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
  	// The wizard starts from the Edit menu items, so the label list below follows the menu's
  	// order.
  	_wizardVector = getMenuItems();

  	setupWizard();

  	if(Main.isANSWER())
    {
		  removeAirQualityMenuItem();
	  }

	  if(_wizardVector != null)
	  {
	  	int size = _wizardVector.size();
	  	_wizardItems = new String[size];
	  	for(int i = 0;i < size;i++)
	  	{
	  		JMenuItem item = (JMenuItem)_wizardVector.elementAt(i);
	  	 	// The labels come from the menu items before _wizardVector is replaced by panels, and
	  	 	// each one is indented by three spaces.
	  	 	_wizardItems[i] = "   " + item.getText();
	  	}
  	}

  	// This converts menu items to panels.
  	convertMenuItems2Panels();
  	if(Main.isANSWER() && !Main.isSinkEnabled())
    {
		  // Removal goes from the highest index down, so each removal leaves the lower indices
		  // still naming the panels in convertMenuItems2Panels' order.
		  removePanelFromWizSequence(6);
	  }
	  if(Main.isANSWER() && !Main.isHotFlowEnabled())
    {
		  removePanelFromWizSequence(5);
	  }
	  if(Main.isANSWER() && (!Main.isFlowEnabled() || (!Main.isHotFlowEnabled() && !Main.isTurbulent())))
	  {
		  removePanelFromWizSequence(4);
	  }

	  _wizardDialog = new WizardDialog(this,false,this,shellBean,visualizerBean,_wizardVector,_wizardItems);
    _wizardDialog.show();
  }

  /** Returns the menu items found on the 'Edit Menu' */
  public Vector getMenuItems()
  {
  	// 64 is only the starting capacity. getSubMenuItems fills the Vector from editMenu.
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
   * Returns true only when the help broker accepted the key. Any failure, including a null hb, is
   * printed and reported on the status line.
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
   * Returns true only when help was attached to the button. Any failure is printed and reported on
   * the status line.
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
}
