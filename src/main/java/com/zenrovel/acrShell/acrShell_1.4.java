package com.zenrovel.acrShell;

import com.zenrovel.LnF.CustomSettingsDialog;
import com.zenrovel.process.ProcessRunner;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

public class acrShell_1 extends acrShell {

  private JComboBox commandsCBox;
  private JToggleButton contourToggleButton;
  private JRadioButtonMenuItem contrastItem;
  private JToggleButton cursorToggleButton;
  private JRadioButtonMenuItem defaultRBItem;
  private JToggleButton gridToggleButton;
  private JToggleButton legendToggleButton;
  private JToggleButton outLineToggleButton;
  private JToggleButton regionToggleButton;
  private JComboBox regionsComboBox;
  private JToggleButton rulerToggleButton;
  private JRadioButtonMenuItem sandStoneRBItem;
  private JToggleButton vectorToggleButton;
  private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
  private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
  private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
  private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
  private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
  private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;

  /////////////////////////////////////////////////////////////////
  private void cursorToggleButtonActionPerformed(
    ActionEvent actionEvent) {
    viewCursor(cursorToggleButton.isSelected());
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void viewCursor(boolean visible) {
    try {
      // Each of the bean, button and menu item is changed only when it differs. This keeps all
      // three in step whichever control started the change, and repeat calls do nothing. The
      // viewRuler, viewOutline, viewVectors, viewLegend and viewContours methods below follow the
      // same pattern.
      if (visualizerBean.getCursorVisibility() != visible)
        visualizerBean.setCursorVisibility(visible);
      if (cursorToggleButton.isSelected() != visible)
        cursorToggleButton.setSelected(visible);
      if (viewCursorCheckBoxMenuItem.isSelected() != visible)
        viewCursorCheckBoxMenuItem.setSelected(visible);
      // The cursor panel is opened only when turning the cursor on. Turning it off leaves any open
      // panel as it is.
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
    String panelTitle = "Createnew";
    _createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
    popUpEditDialog(_createNewRegionPanel, panelTitle);
  }

  /////////////////////////////////////////////////////////////////
  private void loadArchiveButtonActionPerformed(
    ActionEvent actionEvent) {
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
    Main.doSave();
  }

  /////////////////////////////////////////////////////////////////
  private void visButtonActionPerformed(
    ActionEvent actionEvent) {
    switchToVisualizerMode();
  }

  /////////////////////////////////////////////////////////////////
  private void openButtonActionPerformed(
    ActionEvent actionEvent) {
    showOpenProjectPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void regionsComboBoxActionPerformed(
    ActionEvent actionEvent) {
    try {
      // Action events are ignored while the box is disabled, including those fired when items are
      // set from code.
      if (!regionsComboBox.isEnabled())
        return;
      String selectedRegionName =
        (String) regionsComboBox.getSelectedItem();
      if (selectedRegionName == null || selectedRegionName == ""
          || selectedRegionName.length() <= 0)
        return;
      // The region is reselected only when the name differs, ignoring case, so picking the current
      // region again does nothing.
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

    // Index 0 acts as the idle entry. Resetting to it below fires this handler again, and this
    // check ends that second call.
    if (commandsCBox.getSelectedIndex() == 0)
      return;
    String issuedCommand = (String) commandsCBox.getSelectedItem();
    // Only the first four characters key the dialog. For example, "MATRIX" gives "MATR"; names
    // shorter than four are passed whole.
    int minLength = Math.min(issuedCommand.length(), 4);
    // The box is reset and its popup closed before the dialog opens, so the box is idle while the
    // dialog is shown.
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
    // The page looked for is <install>/tutorials/<canonical application>/index.htm. A message is
    // shown when it is missing or cannot be displayed.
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
      JFileChooser fc = new javax.swing.JFileChooser();
      NewFileFilter filter = new NewFileFilter();
      filter.addExtension("agm");
      filter.setDescription("ACRi Geometry Settings Files ");
      fc.setFileFilter(filter);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fc.setDialogTitle("Save Geometry Settings File ...");
      // The chooser starts in the project directory when a project is set, and in the auxiliary
      // files directory otherwise.
      String directory = Main.getProjectDirectory();
      if (directory == null)
        directory = Main.getAuxFilesDirectory();
      fc.setCurrentDirectory(new File(directory));
      int returnVal = fc.showSaveDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        directory = fc.getSelectedFile().toString();
        // The check is case-sensitive: "mesh" becomes "mesh.agm", and "mesh.AGM" becomes
        // "mesh.AGM.agm".
        if (!directory.endsWith(".agm"))
          directory += ".agm";
        getVisualizerBean().saveGeometrySettings(directory);
        // The directory is remembered only after a successful save.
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
        // No extension is added on load, so the chosen path is used exactly as selected.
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
    // The dialog is built on first use and then reused.
    if (null == _customSettingsDialog) {
      _customSettingsDialog =
        new CustomSettingsDialog(this, true, this);
    }
    _customSettingsDialog.show();
  }

  /////////////////////////////////////////////////////////////////
  private void contrastItemActionPerformed(
    ActionEvent actionEvent) {
    // These items are cleared by hand, and each handler selects one of theme numbers 0, 1 and 2.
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
    visualizerBean.showScalePanel();
  }

  /////////////////////////////////////////////////////////////////
  private void cameraItemActionPerformed(ActionEvent actionEvent) {
    visualizerBean.showCameraPanel();
  }

  /////////////////////////////////////////////////////////////////
  private void loadRegionItemActionPerformed(
    ActionEvent actionEvent) {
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
    // Enters visualizer mode, then always opens the load dataset dialog, even when the reset in
    // switchToVisualizerMode0 was refused.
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
    // Unsaved changes are offered for saving before the project space is reset. If the reset is
    // refused, the mode and title stay unchanged.
    if (Main.isProjectLoaded())
      saveIfModified();
    if (!resetProjectSpace()) {
      return;
    }
    setStatus("Switching to Visualizer Mode ...");
    Main.setVisualizerMode(true);
    setTitle(Main.getInitialShellTitle() + " - [Visualizer Mode]");
  }

  /////////////////////////////////////////////////////////////////
  private void runItemActionPerformed(ActionEvent actionEvent) {
    runProject(true);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void runProject(boolean internal) {
    // Only one run at a time. The flag is set just before the process starts and cleared through
    // setRunFinishedFlag.
    if (_isProjectRunning)
      return;
    Main.getProjectName().trim();
    String commands = getCommandsFileContents();
    setStatus("Preparing for Run...");
    if (_checkForMatrixAndConvergenceCommands) {
      // A command is found only when a newline comes before it, so one on the very first line of
      // the commands does not count here.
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
    String[] saveFiles = getSaveFiles(getCommandsFileContents());
    // Null means getSaveFiles has already shown its error, so the run is dropped before anything
    // is saved.
    if (saveFiles == null)
      return;
    int number = saveFiles.length;
    Main.setProjectProperty("project.Number.SaveFile", number + "");
    // Save files are numbered from 1. The project.dir value is joined to each name with no
    // separator added.
    for (int i = 0; i < number; i++) {
      Main.setProjectProperty("project.SaveFile." + (i + 1),
        Main.getProjectProperty("project.dir") + saveFiles[i]);
    }
    // The project is saved and marked unmodified before launch, even if the executable check below
    // then fails.
    Main.doSave();
    Main.setModified(false);
    setModified(false);
    String directory = Main.getProjectDirectory();
    String exeName = Main.getExeName();
    String commandsFileName =
      Main.getProjectProperty("project.commands_file");
    commandsFileName = commandsFileName.substring(commandsFileName.
      lastIndexOf(Main.getFileSeparator()) + 1);
    // The commands file name must contain a dot. For example, "case1.dat" gives "case1.out"; with
    // no dot, substring(0, -1) throws.
    int idx = commandsFileName.lastIndexOf(".");
    //output file shall have same prefix as commands file; just the extension changes
    String outputFileName =
      commandsFileName.substring(0, idx) + ".out";
    String[] args = new String[ ] {
      commandsFileName, outputFileName,
    };
    if (!(new File(exeName)).exists()) {
      String msg = "FATAL ERROR: Cases cannot be run. The executable "
        + exeName + " does not exist. Please check your installation"
        + " or contact support@vendor.example";
      setStatus(msg);
      showErrorMessage(msg);
      return;
    }

    try {
      _isProjectRunning = true;
      if (internal) {
        ProcessRunner.createProcess(this, exeName, args, null, directory);
      } else {
        ProcessRunner.createProcessInConsole(this, exeName, args, null, directory);
      }
    }
    catch (AcrErrorException ex) {
      setStatus(ex.getMessage());
      showErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////
  @Override
  public void runProjectinExternalConsole() {
    runProject(false);
    // The flag is cleared as soon as runProject returns, so another run can start while the
    // console process is still going.
    _isProjectRunning = false;
  }

  @Override
  public void setRunFinishedFlag(boolean flag) {
    // The flag is changed on the event thread, the same thread the action handlers read it on. The
    // flag parameter is captured by the inner class, so it must stay effectively final.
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
    // Splitting on both CR and LF skips blank lines. The token count is an upper bound on the
    // number of save files, so the array below can never overflow.
    StringTokenizer tokens = new StringTokenizer(commands, "\r\n");
    String line = null;
    String sfile = null;
    String[] saveFiles = new String[tokens.countTokens()];
    int ndx1, ndx2;
    int k = 0;
    // A SAVE line that holds no quoted name makes the search read further lines, but only indented
    // ones; the first line that does not start with a space ends the search and is not itself
    // checked for SAVE.
    try {
      while (tokens.hasMoreTokens()) {
        ndx1 = ndx2 = -1;
        line = tokens.nextToken();
        if (line.toUpperCase().startsWith("SAVE")) {
          // look for the quoted file name, possibly on indented continuation lines
          while (ndx1 == -1 && ndx2 == -1) {
            ndx1 = line.indexOf('\'');
            // The closing quote is looked for from three past the opening one, so a name needs at
            // least two characters between the quotes. With no opening quote the search starts at
            // index 2 and also finds nothing.
            ndx2 = line.indexOf('\'', ndx1 + 3);
            if (ndx1 == -1 && ndx2 == -1) {
              // If the commands end while still looking, nextToken throws NoSuchElementException.
              // That is caught below, the error dialog is shown and null is returned.
              line = tokens.nextToken();
              if (!line.startsWith(" ")) {
                break;
              }
            }
          }
          if (ndx1 != -1 && ndx2 != -1) {
            sfile = line.substring(ndx1 + 1, ndx2);
            saveFiles[k++] = sfile;
          } else {
            // The project name plus ".sav" is used only when this is the first SAVE line. For
            // example, project "pipe " gives "pipe.sav". Later SAVE lines without a name add
            // nothing.
            if (k == 0) {
              // no save file found earlier: fall back to the project name
              saveFiles[k++] = Main.getProjectName().trim() + ".sav";
            }
          }
        }
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(_commandsDialog,
        "Error: Unable to run the project "
          +
          "due to an error. Please restart the interface and try again."
          +
          " If the problem persists, report as a bug.",
        DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return null;
    }
    // The result is trimmed to the names found. It is empty when the commands hold no SAVE line,
    // and null only after the error dialog.
    String[] newArr = new String[k];
    for (int i = 0; i < k; i++)
      newArr[i] = saveFiles[i];
    return newArr;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void copyFile(File srcFile, File destFile) {
    String fileName = srcFile.getName();
    // The source must exist and be readable. Otherwise a message is shown and the destination is
    // not opened or created.
    if (!srcFile.exists() || !srcFile.canRead()) {
      JOptionPane.showMessageDialog(_commandsDialog,
        "Cannot Read/Write: Unable to copy "
          + fileName + " to Project Directory. Please check your permissions",
        DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    try {
      FileInputStream in = new FileInputStream(srcFile);
      FileOutputStream out = new FileOutputStream(destFile);
      int c;
      // The copy is done one byte at a time through unbuffered streams. Any IOException shows the
      // same permissions message as a failed read.
      while ( (c = in.read()) != -1)
        out.write(c);
      in.close();
      out.close();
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
    // A new panel is built on every open and replaces the one held in the field. The panel
    // handlers below work the same way.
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


}
