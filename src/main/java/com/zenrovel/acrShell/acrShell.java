/*
 * Abstract Swing main window of the project interface, and a factory for its two concrete shells.
 * It builds the wizard panel sequence and maps command keywords to editor dialogs. It also loads
 * the JavaHelp set, applies Metal themes and fonts, runs BeanShell and view scripts, and offers
 * file, message and project helpers. Nearly every panel and dialog receives shellBean and
 * visualizerBean, and all user messages are parented to _commandsDialog, so subclasses must set
 * these three fields before those paths are used. refreshCommandPanel also reads __RB, which must
 * be loaded first. updateTheme only repaints existing components once _isInitialized is true.
 */
package com.zenrovel.acrShell;

import com.zenrovel.LnF.ACRiTheme;
import com.zenrovel.LnF.CustomSettingsDialog;
import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.wizard.HistoryDiagnosticSaveSequenceDialog;
import com.zenrovel.custom.sandia.wizard.InletRatesDialog;
import com.zenrovel.custom.sandia.wizard.SandiaWizardDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.HtmlBrowserPanel;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import com.zenrovel.xyplotter.gui.XYPlotDialog;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Menus, toolbars, view toggles, running and project lifecycle are left abstract; the concrete
 * shells returned by createAcrShell supply them, while this class holds the shared state and
 * behaviour they use.
 */
public abstract class acrShell extends JFrame
{
  /**
   * Shared by all shells and null until assigned elsewhere; refreshCommandPanel reads the command
   * tab title and tooltip from it, so it must be loaded before that call.
   */
  protected static ResourceBundle __RB = null;
  /**
   * Returned by isModified(); the abstract setModified in the concrete shells is where it is meant
   * to change.
   */
  protected boolean isModified;

  /**
   * Handed to almost every panel and dialog built below and used directly by the show*, script and
   * region methods; a null value makes those calls fail.
   */
  protected VisualizerBean visualizerBean;
  /**
   * Source of the command panel and the command-file model; refreshCommandPanel and
   * writeInletRatesDialogCommands both read the panel from it.
   */
  protected ShellBean shellBean;
  protected JScrollPane acrRightPane;

  protected WelcomeScreenDialog welcomeScreenDialog;
  protected AboutDialog aboutDialog;
  /**
   * Cached copy of shellBean's command panel, replaced each time refreshCommandPanel runs;
   * getCommandsFileContents and writeCommand go through this cached field rather than shellBean.
   */
  protected CommandPanel commandPanel;
  protected VariablesPanel varPanel;
  protected WizardDialog _wizardDialog;
  /**
   * Parent of every message box shown by this class, and owner of the tabbed pane whose tab 0
   * holds the command panel and whose extra tabs (such as "Info") are added by
   * addProjectInfoPanel.
   */
  protected CommandsDialog _commandsDialog;
  protected SandiaWizardDialog _sandiaWizardDialog;
  protected InletRatesDialog _inletRatesDialog;
  protected HistoryDiagnosticSaveSequenceDialog _historyDiagnosticSaveSequenceDialog;

  protected AnswerWizardEntryPanel _answerWizardEntryPanel;
  protected AnswerWizardEntryDialog _answerWizardEntryDialog;
  protected PorflowWizardEntryDialog _porflowWizardEntryDialog;
  protected TidalWizardEntryDialog _tidalWizardEntryDialog;

  protected CreateNewRegionPanel _createNewRegionPanel;
  protected PreDefinedBoundaryTypesPanel _preDefinedBoundaryTypesPanel;
  protected ConditionsPanel _conditionsPanel;
  protected FluidPropertiesAndConstantsPanel _fluidPropertiesAndConstantsPanel;
  protected NatureOfFlowPanel _natureOfFlowPanel;
  protected ChemicalReactionPanel _chemicalReactionPanel;
  protected SolidMatrixPropsPanel _solidMatrixPropsPanel;
  protected SourceSinkPanel _sourceSinkPanel;
  protected OutputControlPanel _outputControlPanel;
  protected OperationalControlPanel _operationalControlPanel;
  protected OperationalControlPanel2 _operationalControlPanel2;
  protected RuntimeControlPanel _runtimeControlPanel;
  protected OpeningDialog _openingDialog;
  protected ImportDialog _importDialog;

  protected TidalCommandsPanel _tidalCommandsPanel;

  protected InterpolateBoundaryConditions _interpolateBoundaryConditions;

  protected AerosolMechanicsPanel _aerosolMechanicsPanel;
  protected TidalComputationalSchemesPanel	_tidalComputationalSchemesPanel;
  protected CustomSettingsDialog _customSettingsDialog;
  /**
   * Metal theme object mutated by setColorTheme and the font setters and installed by setTheme; it
   * must be non-null before any of those run.
   */
  protected ACRiTheme _theme;
  
  protected XYPlotDialog _xyPlotDialog;

  /**
   * Display names kept index-aligned with _wizardVector; removePanelFromWizSequence removes the
   * same position from both.
   */
  protected String[] _wizardItems;
  /**
   * Ordered wizard pages, filled by convertMenuItems2Panels; removeAirQualityMenuItem and
   * removePanelFromWizSequence shrink it in place.
   */
  protected Vector _wizardVector;
  protected String _commandsFileContents;

  /**
   * Help set and broker are both created by initHelp; both stay null if the help set cannot be
   * loaded, which is why the help helpers test hb first.
   */
  protected HelpSet hs;
  protected HelpBroker hb;
  /**
   * Resource path of the help set chosen by initHelp from the application flavor; static, so the
   * last shell to call initHelp decides it.
   */
  protected static String helpsetName;
  protected String ID = "Welcome";
  protected ClassLoader cl;
  protected URL hsURL;

  /**
   * Title for error dialogs from getSaveFiles and copyFile, fixed at construction: an application
   * name of "abc" gives "ABC Message", so Main must already know the application name when a shell
   * is created.
   */
  protected final String DIALOG_TITLE = Main.getApplication().toUpperCase()
      + " Message";

  protected String contentsBeforeReOrder;

  /**
   * Frame size last applied by setSizeAndLocation: _sizeX is the effective screen width minus 2,
   * _sizeY the packed height.
   */
  protected int _sizeX;
  protected int _sizeY;
  protected int _statusCounter;

  /**
   * Command keyword list scanned at the start of showDialogFor; it must be non-null before that
   * method runs.
   */
  protected String[] _commandsAlpha ;

  protected int _taskBar = 55;

  /**
   * Frame origin used by setSizeAndLocation; getEffectiveScreenSize overwrites both values (32 or
   * 128) every time it is called.
   */
  protected int locX = 1, locY = 1;

  protected final boolean DEBUG = false;

  protected ReportExceptionDialog _reportExceptionDialog;

  /**
   * Set through setRunFinishedFlag.
   */
  protected boolean _isProjectRunning = false;

  /**
   * This flag is set to true if the current project should have MATRix and CONVergence commands
   * in the CommandPanel when it is re-opened.
   */
  protected boolean _checkForMatrixAndConvergenceCommands = false;

  /**
   * Should the visualizer (post-processing) menus be enabled?
   */
  protected boolean _enablePostprocessing = false;

  /**
   * Checked before the component UIs are updated for a new theme.
   */
  protected boolean _isInitialized;
  
  /**
   * Data set shared with the SandiaWizard, inlet-rate and history/diagnostic dialogs; each show
   * method below replaces it with the data set it is given.
   */
  public SandiaDataSet _sandiaDataSet;

  protected ViewProjectFilesDialog viewFileDialog;

  /**
   * Protected and empty, so shells are obtained through createAcrShell or a subclass, and all
   * fields keep their defaults until the subclass fills them.
   */
  protected acrShell()
  {

  }

  /**
   * Case-insensitive match: "old", "OLD" or "Old" yield acrShell_1 and every other string yields
   * acrShell_2; a null argument throws NullPointerException because equalsIgnoreCase is called on
   * it.
   */
  public static acrShell createAcrShell(String shellType)
  {
    if (shellType.equalsIgnoreCase("old"))
    {
      return new acrShell_1();
    }
    else
    {
      return new acrShell_2();
    }

  }
  
  /**
   * Discards any previous data set held in _sandiaDataSet and starts from a new,
   * default-constructed one.
   */
  public void initiateSandiaDataSet()
  {
    _sandiaDataSet = new SandiaDataSet();
  }


  /**
   * Loads the bundled command list for the current flavor, one command per text line, and returns
   * the lines in file order; any sorting therefore comes from the resource itself. A flavor that
   * is none of the three known ones falls back to the same list as PORFLOW.
   */
  public String[] getCommandsInAlphabeticalOrder()
  {
    String s;
    BufferedReader br = null;
    InputStream is = null;

    String fileName = null;
    
    if( Main.isPORFLOW() )
    	fileName = "/com/zenrovel/resources/porflow_commands.txt";
    else if( Main.isANSWER() )
    	fileName = "/com/zenrovel/resources/answer_commands.txt";
    else if( Main.isTIDAL() )
    	fileName = "/com/zenrovel/resources/tidal_commands.txt";
    else
    	fileName = "/com/zenrovel/resources/porflow_commands.txt";
    
    is = getClass().getResourceAsStream(fileName);
    // getResourceAsStream is resolved against the classpath, so the leading slash makes the path
    // absolute rather than relative to this class's package.
    br = new BufferedReader(new InputStreamReader(is));

    ArrayList v = null;
    if (null != br)
    {
      // 64 is only the initial capacity; the list grows to hold every line of the resource.
      v = new ArrayList(64);
      try
      {
        // Primed read followed by read-at-end-of-loop, so a last line without a trailing newline
        // is still collected and the loop stops at the first null.
        s = br.readLine();
        while (null != s)
        {
          v.add(s);
          s = br.readLine();
        }
        br.close();
      }
      catch (IOException ioEx)
      {
        // A read error is only printed; the lines read before it are still returned by the finally
        // block.
        ioEx.printStackTrace();
      }
      finally
      {
        // Returning from finally hands back whatever was collected, even after an IOException, as
        // long as at least one line was read.
        if (v.size() > 0)
        {
          return (String[])v.toArray(new String[v.size()]);
        }
      }
    }
    // Reached only when the resource yielded no lines, so callers must handle null as "no command
    // list".
    return null;
  }

  /**
   * Switches the mouse cursor to WAIT mode.
   */
  public void startWaitCursor()
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Switches mouse cursor to DEFAULT mode.
   */
  public void endWaitCursor()
  {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Create a HelpSet and HelpBroker object
   */
  protected void initHelp()
  {
    // Help set path chosen per flavor; as in getCommandsInAlphabeticalOrder, an unknown flavor
    // uses the PORFLOW set.
    if (Main.isANSWER())
      helpsetName = "com/zenrovel/help/AnswerHelp";
    else if (Main.isPORFLOW())
      helpsetName = "com/zenrovel/help/PorflowHelp";
    else if (Main.isTIDAL())
      helpsetName = "com/zenrovel/help/TidalHelp";
    else
      helpsetName = "com/zenrovel/help/PorflowHelp";

    try
    {
      // Find the HelpSet file and create the HelpSet object:
      cl = acrShell.class.getClassLoader();

      // findHelpSet returns the URL of the ".hs" resource for the base name; constructing the
      // HelpSet from it throws if it cannot be read, and that lands in the catch below.
      hsURL = HelpSet.findHelpSet(cl, helpsetName);
      hs = new HelpSet(cl, hsURL);

    }
    catch (Exception ee)
    {
      // On failure hs and hb keep their previous values, null on a first call, and the method
      // returns without a broker.
      System.out.println("HelpSet " + helpsetName + " not found");
      return;
    }
    
    // The broker is created only after the help set loaded, so hb is non-null exactly when
    // initHelp got this far.
    hb = hs.createHelpBroker();
    
  }
  
  public int getShellHeight()
  {
  	Dimension dlg_size = getSize();
    return dlg_size.height;
  }

  /**
   * pack() first so the height is the preferred height of the current contents; only the width is
   * stretched. Example: on a 1920-wide screen getEffectiveScreenSize gives 1856, so _sizeX is 1854
   * and the frame sits at (32, 32).
   */
  protected void setSizeAndLocation()
  {
    pack();

    int dlgLeftPaneHeight = getSize().height;
    _sizeY = dlgLeftPaneHeight;

    // Must run before setLocation below, because it is the call that sets locX and locY.
    Dimension screenSize = getEffectiveScreenSize();

    int dlgLeftPaneWidth = screenSize.width;
    _sizeX = dlgLeftPaneWidth - 2;

    setSize(new Dimension(_sizeX, _sizeY));
    setLocation(locX, locY);
  }

  /**
   * Rebuilds the command panel through shellBean and swaps the new one into tab 0 of the commands
   * dialog, re-selecting it.
   */
  public void refreshCommandPanel()
  {
    shellBean.refreshCommandPanel();
    commandPanel = shellBean.getCommandPanel();

    // Tab 2 is removed before tab 0: removing tab 0 first would shift the tabs down and the later
    // index 2 would point at a different tab. With three tabs, index 2 (for example the "Info"
    // page) goes first.
    if (_commandsDialog.getTabbedPane().getTabCount() > 2)
      _commandsDialog.getTabbedPane().remove(2);
    _commandsDialog.getTabbedPane().remove(0);
    // Re-inserted at index 0 with the title and tooltip looked up from __RB, so a missing bundle
    // key throws here.
    _commandsDialog.getTabbedPane().insertTab(__RB.getString("Commands_File"),
                                              null, commandPanel,
                                              __RB.getString("View_Freeform_Commands"),
                                              0);
    _commandsDialog.getTabbedPane().setSelectedIndex(0);
  }

  /**
   * Shows the project's HTML notes, if any, both through Main.showHtmlPage and as an "Info" tab of
   * the commands dialog.
   */
  public void addProjectInfoPanel()
  {
    try
    {
      // Nothing to show in visualizer mode or without both a project directory and a project name;
      // each missing value returns silently.
      if (Main.isVisualizerMode())
        return;
      String dirname = Main.getProjectDirectory();
      if (null == dirname || dirname.equals(""))
        return;
      String pname = Main.getProjectName();
      if (null == pname || pname.equals(""))
        return;

      File infoFile1 = null;
      File infoFile2 = null;
      File infoFile = null;
      // Preferred name is "<project>_info.html" in the project directory, e.g. "pipe_info.html"
      // for project "pipe"; "info.html" is used only when that file is absent.
      infoFile1 = new File(dirname, pname + "_info.html");
      if (!infoFile1.exists())
      {
        // Alternate file name
        infoFile2 = new File(dirname, "info.html");
        if (infoFile2.exists())
          infoFile = infoFile2;
      }
      else
      {
        infoFile = infoFile1;
      }

      if (null == infoFile)
        return;
      if (!infoFile.exists())
        return;
      String str1 = infoFile.toURL().toExternalForm();
      String url = "file://" + str1.substring(5);
      System.out.println("url = " + url);
      Main.showHtmlPage(url);

      HtmlBrowserPanel browser = new com.zenrovel.utils.HtmlBrowserPanel();
      // The tab is appended after existing tabs; refreshCommandPanel later removes the tab at
      // index 2 when there are more than two.
      _commandsDialog.getTabbedPane().add("Info", browser);
      browser.setPage(url);

    }
    catch (Throwable t)
    {
      // Any failure, including errors from the browser panel, is printed and the dialog keeps
      // whatever tabs were already added.
      t.printStackTrace();
    }
  }

  /**
   * Creates the wizard pages and stores them, in the order the wizard walks them, in
   * _wizardVector.
   */
  public void convertMenuItems2Panels()
  {
    Vector wizVector = new Vector();

    _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
    _preDefinedBoundaryTypesPanel = new
                    PreDefinedBoundaryTypesPanel(this, shellBean, visualizerBean);
    _conditionsPanel = new ConditionsPanel(this, shellBean, visualizerBean);
    if (Main.isANSWER())
    {
      // Created only for ANSWER and kept in its field; it is not added to the wizard sequence.
      _interpolateBoundaryConditions = new InterpolateBoundaryConditions(this, visualizerBean);
    }
    _fluidPropertiesAndConstantsPanel =
                    new FluidPropertiesAndConstantsPanel(this, shellBean,
          visualizerBean);
    // Flavor-specific pages are built here and inserted after fluid properties below; for an
    // unknown flavor none are built.
    if (Main.isANSWER())
    {
      _natureOfFlowPanel = new NatureOfFlowPanel(this, shellBean, visualizerBean);
      _chemicalReactionPanel = new ChemicalReactionPanel(this, shellBean, visualizerBean);
    }
    else if (Main.isPORFLOW())
    {
      _solidMatrixPropsPanel =
                    new SolidMatrixPropsPanel(this, shellBean,
                                              visualizerBean);
    }
    else if (Main.isTIDAL())
    {
      _tidalCommandsPanel =
                    new TidalCommandsPanel(this, shellBean, visualizerBean);
    }
    _sourceSinkPanel = new SourceSinkPanel(this, shellBean, visualizerBean);
    _outputControlPanel = new OutputControlPanel(this, shellBean, visualizerBean);
    _operationalControlPanel2 =
                    new OperationalControlPanel2(this, shellBean,
                                                 visualizerBean);
    _runtimeControlPanel = new RuntimeControlPanel(this, shellBean, visualizerBean);

    // Resulting length: 10 pages for ANSWER (two extra), 9 for PORFLOW or TIDAL (one extra), 8
    // otherwise. For PORFLOW the order is region, boundary types, conditions, fluid properties,
    // solid matrix, source/sink, output, operational control 2, runtime.
    wizVector.add(_createNewRegionPanel);
    wizVector.add(_preDefinedBoundaryTypesPanel);
    wizVector.add(_conditionsPanel);
    wizVector.add(_fluidPropertiesAndConstantsPanel);
    if (Main.isANSWER())
    {
      wizVector.add(_natureOfFlowPanel);
      wizVector.add(_chemicalReactionPanel);
    }
    else if (Main.isPORFLOW())
    {
      wizVector.add(_solidMatrixPropsPanel);
    }
    else if (Main.isTIDAL())
    {
      wizVector.add(_tidalCommandsPanel);
    }
    wizVector.add(_sourceSinkPanel);
    wizVector.add(_outputControlPanel);
    wizVector.add(_operationalControlPanel2);
    wizVector.add(_runtimeControlPanel);

    // The field is assigned only after the vector is fully populated, replacing any earlier
    // sequence wholesale.
    _wizardVector = wizVector;
  }

  // Removes the boundary conditions item from the wizard sequence.
  public void removeAirQualityMenuItem()
  {
    // Scans for the first element whose text starts with "boundary" in any letter case and removes
    // only that one; a null vector or no match leaves everything unchanged.
    int index = -1;
    if (_wizardVector == null)
    {
      return;
    }
    int size = _wizardVector.size();
    for (int i = 0; i < size; i++)
    {
      // Only the first eight characters are compared, so "Boundary Conditions" and "BOUNDARY" both
      // match.
      if ( ( (JMenuItem) _wizardVector.elementAt(i)).getText().toLowerCase().
          substring(0, 8).toLowerCase().compareTo("boundary") == 0)
      {
        index = i;
        break;
      }
    }

    if (index > -1)
    {
      _wizardVector.removeElementAt(index);
    }
  }

  public abstract void initWizard();

  /**
   * Removes the wizard page at index from the vector and the matching name from _wizardItems.
   * Example: names [A, B, C, D] and index 1 give [A, C, D]. Index must be within both structures,
   * which must hold the same order.
   */
  protected void removePanelFromWizSequence(int index)
  {
    _wizardVector.removeElementAt(index);
    // A fresh array one shorter is built because Java arrays cannot shrink; the two loops copy the
    // part before index unchanged and shift the part after it down by one.
    String[] tempWizardItems = new String[_wizardItems.length - 1];
    for (int i = 0; i < index; i++)
    {
      tempWizardItems[i] = _wizardItems[i];
    }
    for (int i = index; i < tempWizardItems.length; i++)
    {
      tempWizardItems[i] = _wizardItems[i + 1];
    }
    _wizardItems = tempWizardItems;
  }

  /**
   * Depth-first walk adding only leaves (elements with no sub-elements) to menuCollector, in menu
   * order. A JMenu is not a leaf because its popup is a sub-element, so the walk continues into
   * the popup's items.
   */
  protected void getSubMenuItems(Vector menuCollector, MenuElement topMenu)
  {
    if (null == topMenu)
      return;

    MenuElement[] elems = topMenu.getSubElements();
    if (null == elems || elems.length < 1)
    {
      menuCollector.add(topMenu);
    }
    else
    {
      for (int i = 0; i < elems.length; i++)
      {
        MenuElement elem = elems[i];
        getSubMenuItems(menuCollector, elem);
      }
    }
    return;
  }

  /**
   * Null until initHelp succeeds.
   */
  public HelpBroker getHelpBroker()
  {
    return hb;
  }

  public HelpSet getHelpSet()
  {
    return hs;
  }

  public abstract boolean enableHelpKey(Component comp,String id);

  public abstract boolean enableHelpOnButton(Component comp,String id);


  public abstract void showAdditionalLights( boolean show);

  /**
   * Display and run Bean Shell scripts.
   */
  public void runBeanShellScript()
  {
    String fileName = null;

    try
    {
      JFileChooser fileChooser = new JFileChooser();
      NewFileFilter fileFilter = new NewFileFilter();

      fileFilter.addExtension("bsh");
      fileFilter.setDescription("BeanShell Script File");
      fileChooser.addChoosableFileFilter(fileFilter);

      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setDialogTitle("Choose BeanShell Script File ...");
      fileChooser.setApproveButtonText("Select");
      fileChooser.setApproveButtonMnemonic('S');
      String startPath = Main.getAuxFilesDirectory();
      File startDir = new File(startPath);

      fileChooser.setCurrentDirectory(startDir);

      int result = fileChooser.showOpenDialog(this);
      if (result == JFileChooser.APPROVE_OPTION)
      {
        fileName = fileChooser.getSelectedFile().getAbsolutePath();
        // The folder is remembered before the script runs, so it is kept even if the script fails.
        Main.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getAbsolutePath());
        runBeanShellScript(fileName);
      }
    }
    catch (Throwable ee)
    {
      ee.printStackTrace();
    }
  }

  /**
   * Evaluates a bean shell script
   * @param scriptFileName full name of the scrip file to execute.
   */
  public void runBeanShellScript(String scriptFileName)
  {
    try
    {
      // Opening the file is inside the try, so a missing file is printed rather than thrown to the
      // caller.
      LineNumberReader reader = new LineNumberReader(new FileReader(scriptFileName));
      runBeanShellScript(reader);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
   * Evaluates a bean shell script from a stream.
   * @param reader a Reader to read from.
   */
  public void runBeanShellScript(Reader reader)
  {
    try
    {
      // All shells share the single interpreter held by Main, so variables defined by one script
      // remain visible to later scripts; script errors are printed, not shown to the user.
      Main.Bsh_Interpreter.eval(reader);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
   * Display and run view scripts.
   */
  public void runScript()
  {
    // Same chooser pattern as runBeanShellScript, filtered to ".dat", ".inp" and ".cfd", but the
    // script goes to the visualizer.
    String fileName = null;
    try
    {
      JFileChooser fileChooser = new JFileChooser();
      NewFileFilter fileFilter = new NewFileFilter();

      fileFilter.addExtension("dat");
      fileFilter.addExtension("inp");
      fileFilter.addExtension("cfd");
      fileFilter.setDescription("CFDStudio script File");
      fileChooser.addChoosableFileFilter(fileFilter);

      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setDialogTitle("Choose Script File ...");
      fileChooser.setApproveButtonText("Select");
      fileChooser.setApproveButtonMnemonic('S');
      String startPath = Main.getAuxFilesDirectory();
      File startDir = new File(startPath);

      fileChooser.setCurrentDirectory(startDir);

      int result = fileChooser.showOpenDialog(this);
      if (result == JFileChooser.APPROVE_OPTION)
      {
        fileName = fileChooser.getSelectedFile().getAbsolutePath();
        runScript(fileName);
        // Here the folder is stored after the script has run, and as getPath rather than an
        // absolute path; runScript(String) catches its own errors, so this line is still reached
        // when the script fails.
        Main.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getPath());
      }
    }
    catch (Throwable ee)
    {
      ee.printStackTrace();
    }
  }

  public void runScript(String scriptFileName)
  {
    try
    {
      // The visualizer executes the script; any Throwable is printed and not reported to the user.
      visualizerBean.runScript(scriptFileName);
    }
    catch (Throwable ee)
    {
      ee.printStackTrace();
    }
  }

  
  public abstract void doLoadCommandsFile();
  protected void showImportFilePanel()
  {
    // A new dialog is constructed on every call and the field keeps the latest one.
    _importDialog = new ImportDialog(this, true, this);
    _importDialog.show();
  }

  /**
   * Lets the user pick an ".exe" solver, stores it through Main.setExeName and confirms by reading
   * the name back with Main.getExeName. There is no try/catch, so chooser exceptions reach the
   * caller; cancelling leaves the solver unchanged.
   */
  public void ConfigureSolver()
  {
    String exeName = null;

    JFileChooser fileChooser = new JFileChooser();
    NewFileFilter fileFilter = new NewFileFilter();

    fileFilter.addExtension("exe");
    fileFilter.setDescription("Vendor CFD Solvers");
    fileChooser.addChoosableFileFilter(fileFilter);

    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fileChooser.setDialogTitle("Choose Vendor CFD Solver");
    fileChooser.setApproveButtonText("Select");
    fileChooser.setApproveButtonMnemonic('S');
    String startPath = Main.getAuxFilesDirectory();
    File startDir = new File(startPath);

    fileChooser.setCurrentDirectory(startDir);

    int result = fileChooser.showOpenDialog(this);
    if (result == JFileChooser.APPROVE_OPTION)
    {
      exeName = fileChooser.getSelectedFile().getAbsolutePath();
      Main.setExeName(exeName);
      JOptionPane.showMessageDialog(_commandsDialog,
                                    "Solver changed to " + Main.getExeName(),
                                    "Info", JOptionPane.INFORMATION_MESSAGE);

    }

  }

  public void showStreamlines()
  {
    visualizerBean.showStreamlinesPanel();
  }

  /**
   * Declared here so callers holding any acrShell can switch view options without knowing which
   * concrete shell createAcrShell returned.
   */
  public abstract void viewRegion(boolean show);

  public abstract void viewCursor(boolean show);
  public abstract void viewRuler(boolean show);
  public abstract void viewOutline(boolean show);
  public abstract void viewVectors(boolean show);

  public abstract void viewLegend(boolean show);

  public abstract void viewContours(boolean show);
  /**
   *	Opens the dialog that matches the given command keyword.
   */
  protected void showDialogFor(String termID)
  {

    int len = 0, printLength = 0;

    for (int i = 0; i < _commandsAlpha.length; i++)
    {
      len = _commandsAlpha[i].length();
      printLength = Math.min(len, 4);
      if (termID.equalsIgnoreCase(_commandsAlpha[i].substring(0, printLength)) )
      {
        break;
      }
    }

    // Read once, so every branch below uses the same setting for opening help alongside the
    // dialog.
    boolean helpOpen = Main.getShowHelpAutomatically();

    // Common pattern: build the dialog, queue showHelp with invokeLater so it runs from the event
    // queue once the dialog is being shown, then show it. Branches that pass true to the
    // constructor call dispose2 as soon as show() returns; branches that pass false leave the
    // dialog open and never call dispose2 here.
    if (termID.equalsIgnoreCase("ADAP"))
    {
      final AdaptiveDialog dlg = new AdaptiveDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("ADIA"))
    {
      final AdiabaticDialog dlg = new AdiabaticDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("ALLO"))
    {
      final AllocateDialog dlg = new AllocateDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("ARRH"))
    {
      final ArrheniusDialog dlg = new ArrheniusDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("BANN"))
    {
      final BannerDialog dlg = new BannerDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("BLOC"))
    {
      // Passed false, so after show() returns the dialog is neither disposed here nor waited on.
      final BlockAnswerDialog dlg = new BlockAnswerDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("BOUN"))
    {
      final BoundaryConditionsDialog dlg = new BoundaryConditionsDialog(this,
          shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("CAPI"))
    {
      final CapillaryPressureDialog dlg = new CapillaryPressureDialog(this,
          shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("CLOS"))
    {
      // CLOS and FILE use the same dialog; showCloseTab is called before show() so it opens on the
      // close page.
      final FileDialog dlg = new FileDialog(this, shellBean, visualizerBean,
                                            true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.showCloseTab();
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("COMP"))
    {
      final CompressibleFlowDialog dlg = new CompressibleFlowDialog(this,
          shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("COND") || termID.equalsIgnoreCase("DIFF") )
    {
      final DiffusivityConductivityDialog dlg = new DiffusivityConductivityDialog(this,
          shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("CONN"))
    { // grid command
      // CONN, COOR, GEOM and GRID all come here: geometry is set only through the setup wizard, so
      // the user gets a message instead of an editor.
      showNotImplementedForGrid(termID);
    }
    else if (termID.equalsIgnoreCase("CONV"))
    {
      final ConvergenceDialog dlg = new ConvergenceDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("COOR"))
    { // grid command
      showNotImplementedForGrid(termID);
    }
    else if (termID.equalsIgnoreCase("CORI"))
    {
      final CoriolisDialog dlg = new CoriolisDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("CORR"))
    {
      final CorrelationDialog dlg = new CorrelationDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DATU"))
    {
      final DatumDialog dlg = new DatumDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DEBU"))
    {
      final DebugDialog dlg = new DebugDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DECA"))
    {
      final SourceSinkPanel pnl = new SourceSinkPanel(this,
          shellBean, visualizerBean);
      // Shows a fresh source/sink panel in an edit dialog under help ID "Soursink", independent of
      // the wizard's own panel; SOUR does the same.
      popUpEditDialogWithHelp(pnl, "Soursink");
    }
    else if (termID.equalsIgnoreCase("DEFI"))
    {
      final DefineDialog dlg = new DefineDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DENS"))
    {
      final FluidDensityDialog_Advanced dlg = new FluidDensityDialog_Advanced(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DIAG"))
    {
      final DiagnosticsDialog dlg = new DiagnosticsDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("DISA"))
    {
      final DisableDefaultOptionsDialog dlg = new DisableDefaultOptionsDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();

    }
    else if (termID.equalsIgnoreCase("DIST"))
    {
      final DistributionCoefficientDialog dlg = new
          DistributionCoefficientDialog(this, shellBean,
                                        visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("EBU"))
    {
      final ChemicalReactionPanel pnl = new ChemicalReactionPanel(
          this, shellBean, visualizerBean);
      // EBU and REAC both open the chemical reaction panel with help ID "Chemreac".
      popUpEditDialogWithHelp(pnl, "Chemreac");
    }
    else if (termID.equalsIgnoreCase("FILE"))
    {
      final FileDialog dlg = new FileDialog(this, shellBean, visualizerBean,
                                            true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("FIX"))
    {
      // This class is driven like a dialog, with show and showHelp, but is constructed with false
      // and never disposed here.
      final ConditionsPanel_Advanced pnl = new ConditionsPanel_Advanced(
          this, shellBean, visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          pnl.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      pnl.show();
    }
    else if (termID.equalsIgnoreCase("FLOW"))
    {
      final FlowVarDialog dlg = new FlowVarDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("FLUI"))
    {
      final FluidPropertiesAndConstantsPanel pnl = new
          FluidPropertiesAndConstantsPanel(this, shellBean, visualizerBean);
      // FLUI and GAS lead to the same fluid-properties panel.
      popUpEditDialogWithHelp(pnl, "Fluidprop");
    }
    else if (termID.equalsIgnoreCase("FLUX"))
    {
      final FluxBalanceDialog dlg = new FluxBalanceDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("FOR"))
    {
      // FOR has no editor; only an explanatory message is shown.
      showInfoMessage( "FOR command is inserted automatically before any command that would apply to a MATErial range.\n" +
                       "Therefore there is no seperate GUI dialog for FOR command. Please see the manual for details." );
    }
    else if (termID.equalsIgnoreCase("FRIC"))
    {
      final FrictionDialog dlg = new FrictionDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("FUEL"))
    {
      final HydroCarbonDialog dlg = new HydroCarbonDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("GAS"))
    {
      final FluidPropertiesAndConstantsPanel pnl = new
          FluidPropertiesAndConstantsPanel(this, shellBean, visualizerBean);
      popUpEditDialogWithHelp(pnl, "Fluidprop");
    }
    else if (termID.equalsIgnoreCase("GEOM"))
    {
      showNotImplementedForGrid(termID);
    }
    else if (termID.equalsIgnoreCase("GRAV"))
    {
      final GravityDialog dlg = new GravityDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("GRID"))
    {
      showNotImplementedForGrid(termID);
    }
    else if (termID.equalsIgnoreCase("HIST"))
    {
      final TimeHistoryDialog dlg = new TimeHistoryDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("HYDR"))
    {
      final HydraulicPropertiesDialog dlg = new HydraulicPropertiesDialog(
          this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("INCL"))
    {
      final IncludeDialog dlg = new IncludeDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("INIT"))
    {
      // The message is shown first and blocks until dismissed, and only then is the
      // initial-conditions dialog built; this branch uses dispose() where the others use
      // dispose2().
      showInfoMessage("This command is available only for structured grids.\n" +
                      "SET command is a much more powerful option for setting field values of the variables\n" +
                      "for both structured or unstructured grids.\n\nCFDStudio uses SET command to specify" +
                      " initial conditions, via the dialog that pops up after this.");
      final InitialConditionsDialog dlg = new InitialConditionsDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);

      dlg.show();

      dlg.dispose();

    }
    else if (termID.equalsIgnoreCase("INLE"))
    {
      final InletDialog dlg = new InletDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);

      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("INTE"))
    {
      final DiscritizationSchemeDialog dlg = new
          DiscritizationSchemeDialog(this, shellBean,
                                     visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("LAND"))
    {
      final BlockTidalDialog dlg = new BlockTidalDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("LAMI") || termID.equalsIgnoreCase("TURB"))
    {
      final TurbulentFlowDialog dlg = new TurbulentFlowDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("LATE"))
    {
      showNotImplemented(termID);
    }
    else if (termID.equalsIgnoreCase("LIMI"))
    {
      final LimitingValuesDialog dlg = new LimitingValuesDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("LOCA"))
    {
      final CreateNewRegionPanel pnl = new CreateNewRegionPanel(
          visualizerBean);
      // Opened with popUpEditDialog, so no help is shown even when automatic help is on; SELE does
      // the same after its message.
      popUpEditDialog(pnl, "Createnew");
    }
    else if (termID.equalsIgnoreCase("MATE"))
    {
      // Only PORFLOW gets an editor; ANSWER and TIDAL get the no-GUI message, and any other flavor
      // gets nothing.
      if (Main.isANSWER())
      {
        showNotImplemented(termID);
      }
      else if (Main.isPORFLOW())
      {
        final SolidMatrixPropsPanel pnl = new SolidMatrixPropsPanel(
            this, shellBean, visualizerBean);
        final String panelName = "Solidmatrix";
        popUpEditDialogWithHelp(pnl, panelName);
      }
      else if (Main.isTIDAL())
      {
        showNotImplemented(termID);
      }
    }
    else if (termID.equalsIgnoreCase("MATR"))
    {
      final MatrixSolverDialog dlg = new MatrixSolverDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("MOVE"))
    {
      final MoveDialog dlg = new MoveDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("MULT"))
    {
      final MultiphaseCharacteristicsDialog dlg = new
          MultiphaseCharacteristicsDialog(this, shellBean,
                                                  visualizerBean, true, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("NOZZ"))
    {
      final NozzleDialog dlg = new NozzleDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("OPEN"))
    {
      final OpenDialog dlg = new OpenDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("OPTI"))
    {
      final OptionDialog dlg = new OptionDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("OUTL"))
    {
      final OutletDialog dlg = new OutletDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("OUTP"))
    {
      final OutputFileDialog dlg = new OutputFileDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("OXID"))
    {
      final OxidizerDialog dlg = new OxidizerDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("PAUS"))
    {
      showNotImplemented(termID);
    }
    else if (termID.equalsIgnoreCase("PERI"))
    {
      final PeriodicDialog dlg = new PeriodicDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("PHAS"))
    {
      // PHAS, PREC and PROB share this shape: an editor for PORFLOW, the no-GUI message otherwise.
      if (Main.isPORFLOW())
      {
        final PhaseCommandDialog dlg = new PhaseCommandDialog(this,
            shellBean, visualizerBean, true);
        Runnable r = new Runnable()
        {
          public void run()
          {
            dlg.showHelp();
          }
        };

        if (helpOpen)
          SwingUtilities.invokeLater(r);
        dlg.show();
        dlg.dispose2();
      }
      else
      {
        showNotImplemented(termID);
      }
    }
    else if (termID.equalsIgnoreCase("PRAN"))
    {
      final PranDtlNumberDialog dlg = new PranDtlNumberDialog(
          this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("PRIN"))
    {
      final PrintDialog dlg = new PrintDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("PREC"))
    {
      if (Main.isPORFLOW())
      {
        final PrecipitationDialog dlg = new PrecipitationDialog(this,
            shellBean, visualizerBean, true);
        Runnable r = new Runnable()
        {
          public void run()
          {
            dlg.showHelp();
          }
        };

        if (helpOpen)
          SwingUtilities.invokeLater(r);
        dlg.show();
        dlg.dispose2();
      }
      else
      {
        showNotImplemented(termID);
      }
    }
    else if (termID.equalsIgnoreCase("PROB"))
    {
      if (Main.isANSWER())
      {
        showNotImplemented(termID);
      }
      else if (Main.isPORFLOW())
      {
        final ProblemDialogPorflow dlg = new ProblemDialogPorflow(
            this, shellBean, visualizerBean, true);
        Runnable r = new Runnable()
        {
          public void run()
          {
            dlg.showHelp();
          }
        };

        if (helpOpen)
          SwingUtilities.invokeLater(r);
        dlg.show();
        dlg.dispose2();
      }
      else if (Main.isTIDAL())
      {
        showNotImplemented(termID);
      }
    }
    else if (termID.equalsIgnoreCase("PROP"))
    {
      final PropertyInterpretationDialog dlg = new
          PropertyInterpretationDialog(this, shellBean,
                                       visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("QUIT"))
    {
      showNotImplemented(termID);
    }
    else if (termID.equalsIgnoreCase("RADI"))
    { // Radiation
      final RadiationDialog dlg = new RadiationDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();

    }
    else if (termID.equalsIgnoreCase("REAC"))
    {
      final ChemicalReactionPanel pnl = new ChemicalReactionPanel(
          this, shellBean, visualizerBean);
      popUpEditDialogWithHelp(pnl, "Chemreac");
    }
    else if (termID.equalsIgnoreCase("READ"))
    {
      final ReadPreviousSolutionDialog dlg = new
          ReadPreviousSolutionDialog(
              this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("REFE"))
    {
      final ReferenceValuesDialog dlg = new ReferenceValuesDialog(
          this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();

    }
    else if (termID.equalsIgnoreCase("REGE"))
    {
      final RegenerationDialog dlg = new RegenerationDialog(
          this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("RELA"))
    {
      final RelaxationFactorDialog dlg = new RelaxationFactorDialog(
          this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();

    }
    else if (termID.equalsIgnoreCase("RENA"))
    {
      final RenameDialog dlg = new RenameDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("RETA"))
    {
      // RETA has no editor; the message directs the user to the DISTribution dialog.
      showInfoMessage("This command is identical to the DISTribution command except that, for the transport equations, it specifies\n" +
                      "the retardation, rather than the distribution, coefficient. Mode 2 of the DISTribution command can not be\n" +
                      "used with the RETArdation command. For the pressure and the temperature variables, this command is\n" +
                      "identical to the DISTribution command. Please use the GUI dialog for DISTribution command.");
    }
    else if (termID.equalsIgnoreCase("ROCK"))
    {
    	// ROCK and ZONE behave alike: PORFLOW shows a note and then the solid-matrix panel under
    	// help ID "Solidmatrix"; ANSWER and TIDAL get the no-GUI message.
    	if (Main.isANSWER())
    	{
    		showNotImplemented(termID);
    	}
    	else if (Main.isPORFLOW())
    	{
    		showInfoMessage( "This command is identical to the MATErial command in all respects; please use the dialog that will pop after you click OK." );
        final SolidMatrixPropsPanel pnl = new SolidMatrixPropsPanel(
            this, shellBean, visualizerBean);
        popUpEditDialogWithHelp(pnl, "Solidmatrix");
    	}
    	else if (Main.isTIDAL())
    	{
    		showNotImplemented(termID);
    	}
    }
    else if (termID.equalsIgnoreCase("SAVE"))
    {
      final SolutionFileOptionDialog dlg = new SolutionFileOptionDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SCAL"))
    {
      final ScaleCommandDialog dlg = new ScaleCommandDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SCHM"))
    {
      final SchmidtNumberDialog dlg = new SchmidtNumberDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SCRE"))
    {
      final ScreenDialog dlg = new ScreenDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SELE"))
    {
      showInfoMessage("This command is identical to the LOCAte command. Click OK to continue.");
      final CreateNewRegionPanel pnl = new CreateNewRegionPanel(
          visualizerBean);
      popUpEditDialog(pnl, "Createnew");
    }
    else if (termID.equalsIgnoreCase("SET"))
    {
      final SetFieldVariableDialog dlg = new SetFieldVariableDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SOLI"))
    {
      final PropertiesOfSolidDialog dlg = new PropertiesOfSolidDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SOLV"))
    {
      final RuntimeControlPanel pnl = new RuntimeControlPanel(this,
          shellBean, visualizerBean);
      // SOLV edits run-time control through a fresh RuntimeControlPanel, not the wizard's
      // instance.
      popUpEditDialogWithHelp(pnl, "Runtime");
    }
    else if (termID.equalsIgnoreCase("SOOT"))
    {
      final SootDialog dlg = new SootDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("SOUR"))
    {
      final SourceSinkPanel pnl = new SourceSinkPanel(this,
          shellBean, visualizerBean);
      popUpEditDialogWithHelp(pnl, "Soursink");
    }
    else if (termID.equalsIgnoreCase("SPEC"))
    {
      final SpecificHeatDialog dlg = new SpecificHeatDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("STAC"))
    {
      showNotImplemented(termID);
    }
    else if (termID.equalsIgnoreCase("STAT"))
    {
      final StatisticsDialog dlg = new StatisticsDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("STOR"))
    {
      final StorageDialog dlg = new StorageDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("SWIR"))
    {
      final SwirlDialog dlg = new SwirlDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("SYMM"))
    {
      final SymmetryDialog dlg = new SymmetryDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("TIDE"))
    {
      final TideDialog dlg = new TideDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("THER"))
    {
      final ThermalPropertiesDialog dlg = new ThermalPropertiesDialog(
          this, shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("TIME"))
    {
      final TimeDialog dlg = new TimeDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("TITL"))
    {
      final TitleDialog dlg = new TitleDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("TRAC"))
    {
      final OutputControlPanel_Advanced dlg = new OutputControlPanel_Advanced(
          this, shellBean, visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("TRAN"))
    {
      // PORFLOW opens transport properties (disposed after show); ANSWER opens the transfer dialog
      // (constructed with false, not disposed); other flavors do nothing.
      if (Main.isPORFLOW())
      {
        final TransportPropertiesDialog dlg = new
            TransportPropertiesDialog(this, shellBean,
                                      visualizerBean, true);
        Runnable r = new Runnable()
        {
          public void run()
          {
            dlg.showHelp();
          }
        };

        if (helpOpen)
          SwingUtilities.invokeLater(r);
        dlg.show();
        dlg.dispose2();
      }
      else if (Main.isANSWER())
      {
        final TransferDialog dlg = new TransferDialog(this, shellBean,
            visualizerBean, false);
        Runnable r = new Runnable()
        {
          public void run()
          {
            dlg.showHelp();
          }
        };

        if (helpOpen)
          SwingUtilities.invokeLater(r);
        dlg.show();
      }
    }
    else if (termID.equalsIgnoreCase("TURB"))
    {
      final DiagnosticsDialog dlg = new DiagnosticsDialog(this,
          shellBean, visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("USER"))
    {
      final UserDialog dlg = new UserDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("VELO"))
    {
      final VelocityDialog dlg = new VelocityDialog(this, shellBean,
          visualizerBean, true);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
      dlg.dispose2();
    }
    else if (termID.equalsIgnoreCase("VISC"))
    {
      // Declared as the common acrDialog type; the runnable and the show code cast back to the
      // concrete class. The same Main.isPORFLOW test chooses each cast, so the cast matches the
      // class built here as long as the flavor does not change in between.
      final acrDialog dlg;
      if (Main.isPORFLOW())
      {
        dlg = new FluidViscosityDialog_Advanced(this, shellBean,
                                                visualizerBean, true);
      }
      else
      {
        dlg = new ViscosityDialog(this, shellBean, visualizerBean, true);
      }
      Runnable r = new Runnable()
      {
        public void run()
        {
          if (Main.isPORFLOW())
          {
            ( (FluidViscosityDialog_Advanced) dlg).showHelp();
          }
          else
          {
            ( (ViscosityDialog) dlg).showHelp();
          }
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      if (Main.isPORFLOW())
      {
        ( (FluidViscosityDialog_Advanced) dlg).show();
        ( (FluidViscosityDialog_Advanced) dlg).dispose2();
      }
      else
      {
        ( (ViscosityDialog) dlg).show();
        ( (ViscosityDialog) dlg).dispose2();
      }
    }
    else if (termID.equalsIgnoreCase("WALL"))
    {
      final WallOptionDialog dlg = new WallOptionDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("WRIT"))
    {
      final WriteDialog dlg = new WriteDialog(this, shellBean,
          visualizerBean, false);
      Runnable r = new Runnable()
      {
        public void run()
        {
          dlg.showHelp();
        }
      };

      if (helpOpen)
        SwingUtilities.invokeLater(r);
      dlg.show();
    }
    else if (termID.equalsIgnoreCase("ZONE"))
    {
    	if (Main.isANSWER())
    	{
    		showNotImplemented(termID);
    	}
    	else if (Main.isPORFLOW())
    	{
    		showInfoMessage( "This command is identical to the MATErial command in all respects; please use the dialog that will pop after you click OK." );
        final SolidMatrixPropsPanel pnl = new SolidMatrixPropsPanel(
            this, shellBean, visualizerBean);
        popUpEditDialogWithHelp(pnl, "Solidmatrix");
    	}
    	else if (Main.isTIDAL())
    	{
    		showNotImplemented(termID);
    	}
    }

  }

  /**
   * Example: "QUIT" produces "There is no GUI equivalent of the command QUIT." followed by the
   * manual hint.
   */
  protected void showNotImplemented(String termID)
  {
    showInfoMessage("There is no GUI equivalent of the command " + termID +
                    ". \nPlease check the manual for syntax and enter the command manually.");
  }

  /**
   * Message for geometry commands, naming the keyword first, e.g. "GRID command is part of the
   * geometry specification scheme...".
   */
  protected void showNotImplementedForGrid(String termID)
  {
    showInfoMessage(termID +
                    " command is part of the geometry specification scheme, and needs to be specified solely thru the Problem Setup Wizard.");
  }

  /**
   * Opens the locally installed tutorials, or tells the user where to find them.
   */
  public void showTutorial()
  {
    // The local index is expected at <install>/tutorials/<canonical application>/index.htm.
    File tutorialsDir = new File(Main.getInstallationDirectory(), "tutorials");
    File appDir = new File(tutorialsDir, Main.getCanonicalApplication());
    File indexFile = new File(appDir, "index.htm");
    if (!indexFile.exists())
    {
      // A missing index is not an error: the user is told where to look instead.
      showTutorialMessage(indexFile.getAbsolutePath());
      return;
    }
    try
    {
      String str1 = indexFile.toURL().toExternalForm();
      String url = "file://" + str1.substring(5);
      // Main.showHtmlPage reports failure through its return value; in that case the user gets the
      // address to open by hand.
      if (!Main.showHtmlPage(url))
        showTutorialMessage(url);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  protected void showTutorialMessage(String localPath)
  {
    // The online address is built from the lower-cased application name.
    String onlineUrl = "http://www.vendor.example/software/" +
                       Main.getApplication().toLowerCase() + "/tutorials";
    // JOptionPane renders a message line as HTML when that line starts with "<html>", so the two
    // addresses appear bold and as anchors; the plain lines around them are shown as text.
    showInfoMessage("Please use your favorite web browser to visit the tutorials at:\n<html><b><a href='" +
                    localPath + "'>" + localPath +
                    "</a></b></html>\n or the online tutorials at:\n<html><b><a href='" +
                    onlineUrl + "'>" + onlineUrl + "</a></b></html>");
  }

  /**
   * 0 selects the default colors, 1 sandstone, 2 contrast; any other value leaves the theme as it
   * is but still re-applies it through updateTheme.
   */
  protected void setColorTheme(int style)
  {
    switch (style)
    {
      case 0:
        _theme.setDefaultColorTheme();
        break;
      case 1:
        _theme.setSandStoneTheme();
        break;
      case 2:
        _theme.setContrastTheme();
        break;
    }
    updateTheme();
  }

  public void showSlices()
  {
    visualizerBean.showSlicesPanel(0); // 0 is the index of tab that should be
                                       // selected.
  }

  public void showVectors()
  {
    visualizerBean.showVectorsPanel();
  }

  public void showContours()
  {
    visualizerBean.showContoursPanel();
  }

  public void showSelectedRegion()
  {
    visualizerBean.showSelectRegionsPanel();
  }

  public void showCreateNewRegion()
  {
    visualizerBean.showCreateNewRegionDialog();
  }

  public void showCursor()
  {
    visualizerBean.showCursorPanel();
  }

  public abstract void switchToVisualizerMode();
  
  public abstract void switchToVisualizerModeWithoutShowingLoadDatasetDialog();

  public abstract boolean isViewGridCheckBoxMenuItemSelected();

  public abstract boolean isViewRegionsCheckBoxMenuItemSelected();

  public abstract boolean isViewOutlineCheckBoxMenuItemSelected();

  public abstract boolean isViewRulerCheckBoxMenuItemSelected();

  public abstract boolean isViewCursorCheckBoxMenuItemSelected();

  public abstract boolean isViewContoursCheckBoxMenuItemSelected();

  public abstract boolean isViewVectorsCheckBoxMenuItemSelected();

  public abstract boolean isViewLegendCheckBoxMenuItemSelected();

  public abstract void runProject(boolean showSolutionPanel);

  public abstract void runProjectinExternalConsole();

  /**
   * Sets the project running flag on the event dispatch thread.
   */
  public void setRunFinishedFlag(final boolean flag)
  {
    // The write is queued, so code that reads _isProjectRunning right after this call, on any
    // thread, can still see the old value until the queued runnable has run.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        try
        {
          _isProjectRunning = flag;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Parses through the given string and returns the save file names
   * given in its SAVE commands.
   * @param commandFileText the string to parse through. Usually
   * <code>CommandPanel.getCommandsFileContents()</code>.
   */
  public String[] getSaveFiles(String commandFileText)
  {
    String tok;
    StringTokenizer st = new StringTokenizer(commandFileText, "\r\n");
    // Sized to the number of lines because each line contributes at most one name; the array is
    // trimmed to the real count at the end.
    String[] saveFiles = new String[st.countTokens()];
    int int1 = 0;
    try
    {
      while (st.hasMoreTokens())
      {
        tok = st.nextToken();
        // Only lines whose first characters are SAVE in any case are considered, so an indented
        // SAVE command is not recognised.
        if (tok.toUpperCase().startsWith("SAVE"))
        {
          int i1 = -1;
          int i2 = -1;
          while (i1 == -1 && i2 == -1)
          {
            i1 = tok.indexOf('\'');
            // The closing quote is searched from three characters after the opening one. For "SAVE
            // 'ab'" the search starts at index 8 and finds it, giving "ab"; for "SAVE 'a'" nothing
            // is found, so one-character names fall to the default below.
            i2 = tok.indexOf('\'', i1 + 3);
            if (i1 == -1 && i2 == -1)
            {
              // Runs out of input on a last SAVE line without quotes; nextToken then throws and
              // the catch shows the error dialog and returns null.
              tok = st.nextToken();
              if (!tok.startsWith(" "))
              {
                break;
              }
            }

          }

          if (i1 == -1 || i2 == -1)
          {
            // When no name can be read, "<project>.sav" is used, but only if nothing has been
            // collected yet; otherwise the command adds no name.
            if (int1 == 0)
            {
              saveFiles[int1] = Main.getProjectName().trim() + ".sav";
              int1++;
            }
          }
          else
          {
            saveFiles[int1] = tok.substring(i1 + 1, i2);
            int1++;

          }
        }
      }
    }
    catch (Exception ee)
    {
      JOptionPane.showMessageDialog(_commandsDialog,
                                    "Error: Unable to run the project due to an error. Please restart the interface and try again. If the problem persists, report as a bug." ,
                                    DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return null;
    }
    // Copies the filled prefix into an exactly sized array, so the caller gets no null padding.
    String[] tmpSaveFiles = new String[int1];
    for (int i1 = 0; i1 < int1; i1++)
    {
      tmpSaveFiles[i1] = saveFiles[i1];
    }
    return tmpSaveFiles;
  }

  /**
   * Copies in to out one byte at a time, overwriting out. The source must exist and be readable;
   * otherwise, or on an I/O error, an error box naming the source file is shown and nothing is
   * returned.
   */
  public void copyFile(File in, File out)
  {
    String outFileName = in.getName();
    if (in.exists() && in.canRead())
    {
      try
      {
        FileInputStream fis = new FileInputStream(in);
        FileOutputStream fos = new FileOutputStream(out);
        int c;
        while ( (c = fis.read()) != -1)
        {
          fos.write(c);
        }
        fis.close();
        fos.close();
      }
      catch (IOException ioex)
      {
        ioex.printStackTrace();
        JOptionPane.showMessageDialog(_commandsDialog, "Exception: Unable to copy " +
                                      outFileName + " to Project Directory. Please check your permissions",
                                      DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      }

    }
    else
    {
      JOptionPane.showMessageDialog(_commandsDialog, "Cannot Read/Write: Unable to copy " +
                                    outFileName + " to Project Directory. Please check your permissions",
                                    DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Wraps a panel in an EditMenuDialog under helpID, opening help first through invokeLater when
   * automatic help is on; a new dialog is built on each call.
   */
  protected void popUpEditDialogWithHelp(JPanel pnl, String helpID)
  {
    boolean helpOpen = Main.getShowHelpAutomatically();
    final EditMenuDialog editDlg = new EditMenuDialog(this, false, this,
        pnl, helpID);
    Runnable r = new Runnable()
    {
      public void run()
      {
        editDlg.showHelp();
      }
    };
    if (helpOpen)
      SwingUtilities.invokeLater(r);
    editDlg.show();
  }

  /**
   * Same as popUpEditDialogWithHelp but never opens help, whatever the user setting is.
   */
  protected void popUpEditDialog(JPanel pnl, String helpID)
  {
    final EditMenuDialog editDlg = new EditMenuDialog(this, false, this,
        pnl, helpID);
    editDlg.show();
  }

  public void saveGeometryAsImage()
  {
    visualizerBean.saveGeometryAsImage();
  }

  public abstract void viewGrid(boolean show);

  public abstract boolean resetProjectSpace();

  public abstract void saveIfModified();
  
  /**
   * Splits a path into parent folder and last name, e.g. "/work/pipe" into "/work" and "pipe". A
   * bare name with no parent makes getParentFile return null, so fname must contain a folder.
   */
  public void openProjectNoQuestions(String fname)
  {
    File file = new File(fname);
    String projName = file.getName();
    String parentPath = file.getParentFile().getAbsolutePath();
    openProjectNoQuestions(parentPath, projName);
  }
  
  public void openProjectNoQuestions(String parentPath, String projName)
  {
    Main.openProject(parentPath, projName);
  }
  
  
  
  public abstract void closeProjectNoQuestions();
  
  /**
   * Enables/disables the Run Project menu item or toolbar button.
   */
  public abstract void enableRun( boolean enable );

  public abstract boolean isProjectLoaded();

  /**
   * Enables/disables the Save menu item or toolbar button.
   */
  public abstract void enableSave( boolean enable );

  /**
   * Is the current project modified?
   */
  public boolean isModified()
  {
    return isModified;
  }

  /**
   * Sets the isModified flag for the project.
   */
  public abstract boolean setModified( boolean modified );


  public void showNotSupportedPane()
  {
    JOptionPane.showMessageDialog(_commandsDialog, "This feature is not supported in this release.",
                                  DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * A null panel is only logged to stderr; a non-null panel causes no action in this class.
   */
  public void setWizardPanel( acrGuiPanel pnl )
  {
    if ( null == pnl )
    {
      System.err.println( "Error: ShellBean sent a NULL panel." );
      return;
    }
  }

  public abstract void showNewProjectPanel();

  public abstract void showOpenProjectPanel();

  public void showOpeningDialog()
  {
    // A new dialog is built on every call, replacing the field.
    _openingDialog = new OpeningDialog(this, true, this);
    _openingDialog.show();
  }

  public void showWizardEntryDialog()
  {
    // Entry dialogs are created lazily once per flavor and reused on later calls; a flavor that is
    // none of the three shares the PORFLOW dialog.
    if (Main.isANSWER())
    {
      if (_answerWizardEntryDialog == null)
        _answerWizardEntryDialog = new AnswerWizardEntryDialog(this, true,
            this);

      _answerWizardEntryDialog.show();
    }
    else if (Main.isPORFLOW())
    {
      if (_porflowWizardEntryDialog == null)
        _porflowWizardEntryDialog = new PorflowWizardEntryDialog(this, true,
            this);

      _porflowWizardEntryDialog.show();
    }
    else if (Main.isTIDAL())
    {
      if (_tidalWizardEntryDialog == null)
        _tidalWizardEntryDialog = new TidalWizardEntryDialog(this, true,
            this);

      _tidalWizardEntryDialog.show();
    }
    else
    {
      if (_porflowWizardEntryDialog == null)
        _porflowWizardEntryDialog = new PorflowWizardEntryDialog(this, true,
            this);

      _porflowWizardEntryDialog.show();
    }

  }

  public void showSandiaWizardDialog(SandiaDataSet sds)
  {
    _sandiaDataSet = sds;

    // Vertical stretch for 2D views: depth over radius times two thirds. Example: depth 300 and
    // radius 50 give 6 × 2/3 = 4. A zero radius gives an infinite or NaN ratio by double
    // arithmetic.
    double r = _sandiaDataSet._cavernDepth / _sandiaDataSet._cavernRadius * (2./3.);

    // Scale the object properly
    double _scX = 1.;
    double _scY = 1.;
    double _scZ = 1.;

 // Only 2D projects are stretched, on the Y axis; otherwise the scale stays (1, 1, 1).
 if (Main.is2D())
      {
      	_scX	= 1.0;
        _scZ	= 1.0;
        _scY = r;
      }

      try
      {
        visualizerBean.setScale
            (_scX, _scY, _scZ);
      }
      catch (AcrException ex3)
      {
        // A rejected scale is only logged; the wizard still opens.
        System.out.println("Error setting scale");
      }


  	  // The wizard is built once and reused; the data set given here reaches an existing wizard
  	  // through init, not through its constructor.
  	  if (_sandiaWizardDialog == null)
    {
      _sandiaWizardDialog = new SandiaWizardDialog(this, false,
    	      this, shellBean, visualizerBean, _sandiaDataSet);
    }

    _sandiaWizardDialog.init(sds);
    _sandiaWizardDialog.show();
  }

  public String getSandiaCommands()
  {
    // Null until showSandiaWizardDialog has run at least once.
    if(_sandiaWizardDialog == null )
      return null;
    else
      return _sandiaWizardDialog.getEntireCommands();
  }

  public void showHistoryDiagnosticSaveSequenceDialog( SandiaDataSet sds )
  {
    _sandiaDataSet = sds;
    // Clearing the field first means a new dialog is built on every call, bound to the data set
    // passed in.
    _historyDiagnosticSaveSequenceDialog = null;
    if ( _historyDiagnosticSaveSequenceDialog == null )
    {
      _historyDiagnosticSaveSequenceDialog = new HistoryDiagnosticSaveSequenceDialog(this, false, this, shellBean, visualizerBean, _sandiaDataSet);
    }
    _historyDiagnosticSaveSequenceDialog.show();
  }
  
  public void showInletRatesDialog( SandiaDataSet sds )
  {
    _sandiaDataSet = sds;
    // As with the history dialog, a new inlet-rates dialog is built on every call.
    _inletRatesDialog = null;
    if ( _inletRatesDialog == null )
    {
      _inletRatesDialog = new InletRatesDialog(this, false, this, shellBean, visualizerBean, _sandiaDataSet );
    }
    _inletRatesDialog.show();
  }
  
  /**
   * Requires showInletRatesDialog to have run, since it reads the commands collected by that
   * dialog instance.
   */
  public void writeInletRatesDialogCommands()
  {
  	// Write commands to command panel
  	String ircommands = _inletRatesDialog._allCommands;
  	CommandPanel cp = shellBean.getCommandPanel();
  	String com = cp.getCommandsFileContents();
  	// The commands are appended after a newline, e.g. existing "A" and new "B" become "A\nB", and
  	// the panel comes from shellBean rather than the cached commandPanel field.
  	com = com + "\n" + ircommands;
  	cp.setCommandsFileContents( com );
  }

  public abstract void setStatus(final String s);

  public abstract String getStatus();

  public void showErrorMessage(String msg)
  {
    // Parented to _commandsDialog so the box centers over it; JOptionPane falls back to a default
    // frame when the parent is null.
    JOptionPane.showMessageDialog(_commandsDialog, msg, "Error",
                                  JOptionPane.ERROR_MESSAGE);
  }

  public void showInfoMessage(String msg)
  {
    JOptionPane.showMessageDialog(_commandsDialog, msg, "Information",
                                  JOptionPane.INFORMATION_MESSAGE);
  }
  
  public abstract void enableCloseProjectItem( boolean enable );


  /**
   * Is post-processing enabled for the acrShell dialog?
   */
  public boolean isPostprocessing()
  {
    return _enablePostprocessing;
  }

  public String getCommandsFileContents()
  {
    // Reads the cached panel, which reflects shellBean only after refreshCommandPanel has run.
    return commandPanel.getCommandsFileContents();
  }

  public void writeCommand(String command, String newCommand)
  {
    // Ignored in visualizer mode; otherwise the command text is replaced and the view refreshed so
    // the change is visible at once.
    if (!Main.isVisualizerMode())
    {

      commandPanel.setCommandText(command, newCommand);

      commandPanel.refreshCommandsView();

    }

  }

  public void readRegionsFile(String filePath)
  {
    try
    {
      // Unlike readRegionsFromString there is no dataset check here; failures are printed.
      visualizerBean.readRegionsFile(filePath);
    }
    catch (AcrException ae)
    {
      ae.printStackTrace();
    }
  }

  public void readRegionsFromString(String data)
  {
    try
    {
      // Without a loaded dataset the string is ignored silently.
      if (!visualizerBean.isDatasetLoaded())
        return;
      visualizerBean.readRegionsFromString(data);
    }
    catch (AcrException ae)
    {
      ae.printStackTrace();
    }
  }

  public void addAllocateVariableCommand(String varName) throws AcrException
  {
    shellBean.addAllocateVariableCommand(varName);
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
    // In this class the append option always reads as unchecked.
    return false;
  }

  protected void setLnF(String laf)
  {
    try
    {
      // The look and feel is applied, the frame and commands dialog are re-rendered and packed,
      // and on failure only a message is logged.
      UIManager.setLookAndFeel(laf);
      SwingUtilities.updateComponentTreeUI(this);
      pack();

      SwingUtilities.updateComponentTreeUI(_commandsDialog);
      _commandsDialog.pack();
    }
    catch (Exception ex)
    {
      System.err.println("Could not load LookAndFeel: " + laf);
    }

    // Runs whether or not the look and feel loaded, because pack() above may have changed the
    // frame size.
    setSizeAndLocation();
  }

  public ImageIcon getSplashImage()
  {
    // Starts as an empty icon, so a flavor matching none of the branches returns an icon with no
    // image; TIDAL has a single image regardless of the express setting.
    ImageIcon icon = new ImageIcon();

    if (Main.isANSWER() && !Main.isExpress()) {
    	icon = new ImageIcon(getClass().getResource("/com/zenrovel/images/splashImage_answer.jpg"));
    }
    else if (Main.isANSWER() && Main.isExpress()) {
    	icon = new ImageIcon(getClass().getResource("/com/zenrovel/images/splashImage_answer_express.jpg"));
    }
    else if (Main.isPORFLOW() && !Main.isExpress()) {
    	icon = new ImageIcon(getClass().getResource("/com/zenrovel/images/splashImage_porflow.jpg"));
    }
    else if (Main.isPORFLOW() && Main.isExpress()) {
    	icon = new ImageIcon(getClass().getResource("/com/zenrovel/images/splashImage_porflow_express.jpg"));
    }
    else if (Main.isTIDAL()) {
    	icon = new ImageIcon(getClass().getResource("/com/zenrovel/images/splashImage_tidal.jpg"));
    }
    return icon;
  }

  public void ReportException(AcrException acrEx)
  {
    // The exception's toString, usually class name plus message, becomes the error text.
    String errMsg = acrEx.toString();
    showErrorMessage(errMsg);
  }

  public void closeHelpIfActive()
  {
    // Does nothing without a broker or when the help viewer is hidden; otherwise the activation
    // window is detached before hiding it.
    if(null == hb)
      return;
    boolean helpIsUp = hb.isDisplayed() ;
    if ( helpIsUp )
    {
      ( (DefaultHelpBroker) hb).setActivationWindow( null );
      hb.setDisplayed( false);
    }
  }
  /**
   * Only when help is already on screen, the broker is re-tied to dlg and re-displayed, so the
   * help window follows the dialog that is about to take focus.
   */
  public void setHelpForActivatingModalDialog( Dialog dlg )
  {
    if(null == hb)
      return;
    boolean helpIsUp = hb.isDisplayed() ;
    if ( helpIsUp )
    {
      ( (DefaultHelpBroker) hb).setActivationWindow( dlg );
      hb.setDisplayed( true);
    }
  }
  
 
  public void setMenuTextFont( Font f )
  {
  	// Each font setter changes the theme and re-applies it at once, so three font changes mean
  	// three full UI updates.
  	_theme.setMenuTextFont( f );
  	updateTheme();
  }
  
  public void setGeneralFont( Font f )
  {
  	_theme.setGeneralFont( f );
  	updateTheme();
  }

  public void setUserTextFont( Font f )
  {
  	_theme.setUserTextFont( f );
  	updateTheme();
  }
  
  protected void setTheme()
  {
  	try
  	{
  		// The Metal theme has to be installed before the look and feel is set, or the new look and
  		// feel would use the old theme; any failure is printed and the UI keeps its previous look.
  		MetalLookAndFeel mlaf = new MetalLookAndFeel();

  		// Set the theme
  		MetalLookAndFeel.setCurrentTheme( _theme );
  		// Now we can set the look and feel
  		UIManager.setLookAndFeel( mlaf );
  	}
  	catch (Throwable ex)
  	{
  		ex.printStackTrace();
  	}
  }
  
  protected void updateTheme()
  {
  	try
  	{
  		// The theme is always installed, but existing components are refreshed only after
  		// initialization; before that, components created later pick up the theme themselves.
  		setTheme();
  		if( !_isInitialized )
  			return;
  		// Now update each component's UI
  		SwingUtilities.updateComponentTreeUI( this );
  		// Refreshes the frame, then the commands dialog, then the visualizer's own windows; a null
  		// commands dialog or visualizer is caught and printed by the handler below.
  		SwingUtilities.updateComponentTreeUI( _commandsDialog );
  		visualizerBean.updateTheme();

  	}
  	catch( Throwable ex )
  	{
  		ex.printStackTrace();
  	}
  	
  }
  
  protected void initFonts()
  {
  	if( Main.isMSWindows() )
  	{
  		return;
  	}
  }

  public JDialog getCommandsDialog()
  {
    return _commandsDialog;
  }
  
  /**
   * Besides returning a size, this sets locX and locY. Small-windows mode gives a fixed 780×580 at
   * (128, 128); otherwise the screen minus 64 each way at (32, 32), e.g. 1920×1080 becomes
   * 1856×1016.
   */
  public Dimension getEffectiveScreenSize()
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension newDim = null;
    if (Main.isSmallWindows())
    {
      locX = 128;
      locY = 128;
      newDim = new Dimension(780, 580);
    }
    else
    {

      double dWidth = screenSize.getWidth() - 64;
      double dHeight = screenSize.getHeight() - 64;
      locX = 32;
      locY = 32;
      newDim = new Dimension( (int) dWidth, (int) dHeight);
    }
    return newDim;
  }


  
  public void actionGeometryPanelMaximized( boolean maximized )
  {
  	// Hides the commands dialog while the geometry panel is maximized and shows it again when
  	// restored.
  	_commandsDialog.setVisible( !maximized );
  }
  
  
  public abstract void doAfterRun();
  
  /**
   * Provides the size and position of this frame and the associated dialog.
   */
  public void getCaptureRectangle( Rectangle rect )
  {
  	// getLocationOnScreen throws IllegalComponentStateException unless the frame is showing, so
  	// call this only while the frame is visible.
  	Point point = getLocationOnScreen();
  	
  	// The height adds the commands dialog's height to the frame's, assuming the dialog sits below
  	// the frame; the width is the frame's only.
  	int height = getHeight() + _commandsDialog.getHeight();
  	int width = getWidth();
  	
  	// One pixel of margin on every side. Example: a frame at (100, 50), 800×600, with a 200-high
  	// dialog gives bounds (99, 49, 802, 802).
  	rect.setBounds( point.x - 1, point.y - 1, width + 2, height + 2 );
  }

}
