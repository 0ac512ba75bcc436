package com.zenrovel.acrShell;

import com.zenrovel.acrShell.projectmanagement.NewProjectOpenCommand;
import com.zenrovel.acrShell.projectmanagement.OpenExistingProjectCommand;
import com.zenrovel.acrShell.projectmanagement.OpenRecentProjectsCommand;
import com.zenrovel.acrShell.projectmanagement.OpenSampleProjectsCommand;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.wizard.HistoryDiagnosticSaveSequenceDialog;
import com.zenrovel.custom.sandia.wizard.InletRatesDialog;
import com.zenrovel.custom.sandia.wizard.SandiaWizardDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Main shell.
 */
 
public class acrShell_2 extends acrShell
{
  private JMenuItem aerosolDynamics;
  private JMenuItem airqualityItem;
  private JMenuItem cameraItem;
  private JMenuItem chemReacItem;
  private JMenuItem closeitem;
  private JComboBox commandsCBox;
  private JMenuItem contentsMenuItem;
  private JMenuItem contourItem;
  private JToggleButton contourToggleButton;
  private JMenuItem createRegionItem;
  private JMenuItem cursorItem; 
  private JToggleButton cursorToggleButton;
  private JMenu editMenu;
  private JMenu fileMenu;
  private JToggleButton gridToggleButton;
  private JMenu helpMenu;
  private JButton jButtonCreateSlices;
  private JMenuItem jMenuItemConvertToTetmesh;
  private JMenuItem jMenuItemMakeDataSetByMergingPeriodicSurfaces;
  private JMenuItem jMenuItemNewDatasetByDeletingRegion;
  private JToggleButton legendToggleButton;
  private JMenuItem loadRegionItem;
  private JMenuItem loadSolutionItem;
  private JMenu modifyGridMenu;
  private JMenuItem newRegionItem;
  private JMenuItem nofItem;
  private JMenu optionsMenu;
  private JToggleButton outLineToggleButton;
  private JMenuItem printItem;
  private JToggleButton regionToggleButton;
  private JComboBox regionsComboBox;
  private JToggleButton rulerToggleButton;
  private JMenu runMenu;
  private JMenuItem saveGeomAsImageItem;
  private JMenuItem scaleItem;
  private JMenuItem selectRegionItem;
  private JMenuItem sliceItem;
  private JToggleButton slicesToggleButton;
  private JMenuItem smpItem;
  private JTextArea statusTArea;
  private JMenuItem streamlinesItem;
  private JToggleButton streamlinesToggleButton;
  private JMenuItem tidalCommandsItem;
  private JMenuItem vectorItem;
  private JToggleButton vectorToggleButton;
  private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
  private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
  private JMenu viewMenu;
  private JMenuItem viewProjectFilesMenuItem;
  private JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;
  private JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
  private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
  private JMenu visualizeMenu; 
      
  /** 
   * Saves any prior changes in commands pane.
   * Resets project space.
   * Displays the "New Project" panel.
   */
  public void showNewProjectPanel()
  {
    // Saving comes before the reset so unsaved command edits are not lost when the project space
    // is cleared.
    saveIfModified(); 
    
    // A false result aborts the whole action and no panel is shown.
    if (resetProjectSpace() == false) return;
    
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
    // Each call makes a new opening dialog, replacing the previous reference. The call blocks here
    // until the modal dialog closes.
    _openingDialog = new OpeningDialog(this, true, this);
    _openingDialog.show();
  }

  /** 
   * Displays the wizard entry dialog for the current product.
   */
  public void showWizardEntryDialog()
  {
    if( Main.isANSWER() )
    {
      // Each product's wizard dialog is created on first use and reused afterwards. If no product
      // matches, nothing is shown.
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
    _sandiaDataSet = dataSet;
    
    // the Y scale factor for 2D projects is derived from the cavern proportions
    double ratioYtoX = _sandiaDataSet._cavernDepth/_sandiaDataSet._cavernRadius*(2.0/3.0);

    // set the x, y, and z scale factor: 
    double scaleX = 1.0;
    double scaleY = 1.0;
    double scaleZ = 1.0;
    // Only the Y axis is stretched, and only in 2D; 3D projects keep 1:1:1. For example, a cavern
    // depth of 300 and radius of 100 give a Y scale of 300/100*(2/3) = 2.0.
    if( Main.is2D() )
    {
      scaleX = 1.0;
      scaleZ = 1.0;
      scaleY = ratioYtoX;
    }
    // If setting the scale fails, the error is only printed and the wizard still opens with the
    // previous scale.
    try
    {
      visualizerBean.setScale(scaleX, scaleY, scaleZ); 
    } catch (AcrException e) {
      System.out.println("Error setting scale"); 
    }
    
    // The wizard is built once and reused, so its constructor only ever sees the first data set.
    // init() runs on every call so a reused dialog picks up the new data set.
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
    if( _sandiaWizardDialog == null )
      return null;
    return _sandiaWizardDialog.getEntireCommands();
  }
  
  public void showHistoryDiagnosticSaveSequenceDialog(SandiaDataSet dataSet)
  {
    _sandiaDataSet = dataSet;
    
    // clear the dialog
    _historyDiagnosticSaveSequenceDialog = null;
    
    // The field is cleared just above, so this always builds a new dialog bound to the passed data
    // set.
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
    
    // The field is cleared just above, so each call builds a new dialog for the passed data set.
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
    // showInletRatesDialog must have run first; before that _inletRatesDialog is null.
    String cmds = _inletRatesDialog._allCommands;
    CommandPanel cmdsP = shellBean.getCommandPanel(); 
    String panelCmds = cmdsP.getCommandsFileContents();     
    // Appends after a newline, so the existing panel contents are kept and the new commands start
    // on their own line.
    panelCmds = panelCmds + "\n" + cmds;
    cmdsP.setCommandsFileContents(panelCmds);
  }
  
  public void setStatus( String status )
  {
      if( status != null )
      {
        // The counter advances only for non-null messages, so the numbering has no gaps for
        // ignored nulls.
        _statusCounter++;
        // Get the index of where the exception happened
        int index = status.indexOf( "Exception" );
        if( index != -1 )
        {
            // "Exception" is 9 characters, so +10 also drops the following character. For
            // "java.io.IOException: disk full", index is 10 and the text kept is " disk full".
            // Math.min stops substring from running past the end when "Exception" ends the string.
            status = "Diagnostic message: " + status.substring( Math.min( index + 10, status.length() ) );
            statusTArea.append("\n" + _statusCounter + "> " + status);
        }
        else
        {
            statusTArea.append("\n" + _statusCounter + "> " + status);
        }
        // Moves the caret to the end so the area scrolls to the newest line.
        statusTArea.setCaretPosition(statusTArea.getDocument().getLength());
      }
    }
    
    public String getStatus()
    {
        return statusTArea.getText();
    }
    
    


    /**
     * Shows a JOptionPane dialog containing an error message.
     */
    public void showErrorMessage(String error)
    {
        // The message is parented to the commands dialog so it appears over that dialog.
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
  	System.out.println("acrShell(5134): EnablePostProcessing: " + enable);
  	// The flag is stored first so isPostprocessing reports the new state even while the controls
  	// below are being updated.
  	_enablePostprocessing = enable;
 
    contourToggleButton.setEnabled(enable);
    legendToggleButton.setEnabled(enable);
    
    // always initially set to false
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

    // In 2D the slice controls are disabled and deselected whatever enable is. If the project is
    // neither 2D nor 3D, they are left as they were.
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
      sliceItem.setEnabled(enable);
      jButtonCreateSlices.setEnabled(enable);
      viewSlicesCheckBoxMenuItem.setEnabled(enable);
      // always start as off:
      viewSlicesCheckBoxMenuItem.setSelected(false);
      slicesToggleButton.setEnabled(enable);
      slicesToggleButton.setSelected(false);
    }
    
    closeitem.setEnabled(enable);
    
    // Grid modification is available only while postprocessing is off, the opposite of every other
    // control here.
    modifyGridMenu.setEnabled(!enable);
  }
  
  public boolean isPostprocessing()
  {
    return _enablePostprocessing;
  }

  public String getCommandsFileContents()
  {
    return commandPanel.getCommandsFileContents();
  }
  
  public void writeCommand(String path, String commands)
  {
    // In visualizer mode the command panel is left untouched.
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
      // With no data set loaded, regions are silently ignored rather than read.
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
    // This always reports false.
    return false;
  }
  
  private void setTidalMenuBar()
  {
    // Each product removes the Edit items that belong to other products. ANSWER removes only the
    // PORFLOW and TIDAL items.
    editMenu.remove(nofItem);
    editMenu.remove(chemReacItem);
    editMenu.remove(smpItem);
    editMenu.remove(airqualityItem);
    editMenu.remove(aerosolDynamics);
  }

  private void setPorflowMenuBar()
  {
    editMenu.remove(nofItem);
    editMenu.remove(chemReacItem);
    editMenu.remove(tidalCommandsItem);
    editMenu.remove(airqualityItem);
    editMenu.remove(aerosolDynamics);
  }

  private void setAnswerMenuBar()
  {
    editMenu.remove(smpItem);
    editMenu.remove(tidalCommandsItem);	
  }
  
  public void enableAirQualityItem()
  {
    airqualityItem.setEnabled( true );
  }
  
  public void DisplayHelpForDialog(JButton jButton, String id)
  {
    showHelpForId(id.trim());
  }

  /**
   * Display JavaHelp with the specified ID.
   */
  public void showHelpForId(String id)
  {
    try
    {
    	
      // Clicking the contents item opens the help viewer first, so the ID is set on a displayed
      // viewer. An unknown ID is only logged.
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
  	// The ANSWER and PORFLOW images depend on the express flag; TIDAL has one image. With no
  	// product match, an empty icon is returned.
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
    
    // Closes every combo popup and top-level menu so none stays open over a dialog or after focus
    // moves.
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
    if( hb.isDisplayed() )
    {
      ((DefaultHelpBroker)hb).setActivationWindow(dlg);
      hb.setDisplayed(true);
    }
  }
	
  public void setMenuTextFont(Font font)
  {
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
    return _commandsDialog;
  }
  
  /**
   * Provide an effective size for the acrShell: a fixed small size
   * for small windows, otherwise the screen size less 64x64.
   */
  public Dimension getEffectiveScreenSize()
  {
    Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
    double w, h;
    // This has a side effect: it also sets the window origin in locX and locY, which are set on
    // both paths.
    if(Main.isSmallWindows()) 
    {
      locX = 128;
      locY = 128;
      // Small-window mode uses a fixed 780x580 size at (128,128), ignoring the screen size.
      return new Dimension(780, 580);
    }
    // This leaves a 32-pixel margin on each side. A 1920x1080 screen gives 1856x1016 at (32,32).
    w = ss.getWidth() - 64.0;
    h = ss.getHeight() - 64.0;
    locX = 32;
    locY = 32;
    return new Dimension((int) w, (int)h);
  }
  
  public void actionGeometryPanelMaximized(boolean maximized)
  {
    // show/hide the commands dialog
    _commandsDialog.setVisible(!maximized);
  }

  public void getCaptureRectangle(Rectangle r)
  {
    Point xy = this.getLocationOnScreen();
    // The height adds the commands dialog, which is treated as sitting directly below the shell.
    int h = this.getHeight() + _commandsDialog.getHeight();
    int w = this.getWidth();
    int border = 1;
    // A 1-pixel border is added on every side. An 800x600 shell at (100,50) with a 200-high dialog
    // gives bounds (99,49,802,802).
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
    // The follow-up dialog is queued onto the Swing event thread, so doAfterRun can be called from
    // any thread and returns before the dialog appears.
    SwingUtilities.invokeLater(r);
  }
  
  protected void doAfterRunInSwingThread()
  {
    DoAfterRunDialog dialog =
      new DoAfterRunDialog(this, viewProjectFilesMenuItem);
    dialog.setVisible(true);
  }
}
