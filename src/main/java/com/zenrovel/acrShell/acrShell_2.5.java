package com.zenrovel.acrShell;
import com.zenrovel.mergeDataSet.gui.LoadFromDataSetDialog;
import com.zenrovel.process.ProcessRunner;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

public class acrShell_2 extends acrShell
{
  private JButton loadArchiveButton;
  private JButton saveButton;
  private JButton newRegionButton;

  private JTextArea statusTArea;

  private JComboBox commandsCBox;

  private JMenu editMenu;

  private JMenuItem viewProjectFilesMenuItem;

  private JMenuItem saveItem;

  private JMenuItem runItem;

  private JMenuItem selectRegionItem;

  private JButton runButton;

  private JCheckBoxMenuItem viewGridCheckBoxMenuItem;

  private JToggleButton gridToggleButton;

  private JComboBox regionsComboBox;

  private JToggleButton contourToggleButton;

  private JToggleButton legendToggleButton;

  private JToggleButton outLineToggleButton;

  private JToggleButton vectorToggleButton;

  private JToggleButton cursorToggleButton;

  private JToggleButton regionToggleButton;

  private JToggleButton rulerToggleButton;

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

  public
  void switchToVisualizerMode() {
      switchToVisualizerMode0();
      getVisualizerBean().showLoadDatasetDialog();
  }

  /**
   * Switches the shell to visualizer mode without opening the load dataset dialog.
   */
  public void switchToVisualizerModeWithoutShowingLoadDatasetDialog() {
    switchToVisualizerMode0();
  }
  /**
   * Handles the basic reset work that needs to happen when the user chooses
   * the "switch-to-visualizer-mode" from the shell.
   */
  protected
  void switchToVisualizerMode0() {
    // Offers to save before the reset, because the reset clears the project.
    if ( Main.isProjectLoaded() ) {
      saveIfModified();
    }
    // If the user declines closing, the mode and title stay unchanged.
    if ( !resetProjectSpace() ) {
      return;
    }
    setStatus( "Switching to Visualizer Mode ..." );
    Main.setVisualizerMode(true);
    setTitle(Main.getInitialShellTitle() + " - [Visualizer Mode]");
  }


  private void runItemActionPerformed(ActionEvent evt) {
    runProject(true);
  }


  public void runProject(boolean inProcess) {

    // Guards against a second run while one is in progress. The flag is set below and changed
    // through setRunFinishedFlag or runProjectinExternalConsole.
    if ( _isProjectRunning ) {
      return;
    }

    Main.getProjectName().trim();

    String commandsFileStr = getCommandsFileContents();

    setStatus("Preparing for Run...");

    // Check for a matrix command and convergence command
    if (_checkForMatrixAndConvergenceCommands &&
        (commandsFileStr.indexOf("\nMATR") == -1 || commandsFileStr.indexOf("\nCONV") == -1)) {
      CheckRunCommandsDialog dcr = new CheckRunCommandsDialog(this, true, "/com/zenrovel/html/matrixcheck.html");
      dcr.show();
      if (!dcr.continueWithRun()) {
        return;
      }
      _checkForMatrixAndConvergenceCommands = false;
    }

    // retrieve Save names.
    String[] saveFileNames = getSaveFiles(getCommandsFileContents());
    // A null result means the error was already shown. Returning here leaves the project
    // properties untouched.
    if (saveFileNames == null) { return; }

    // store the save file names in the project properties
    int saveFileLength = saveFileNames.length;
    Main.setProjectProperty("project.Number.SaveFile", saveFileLength+"");

    // Save files are numbered from 1. Each path is the project.dir property followed directly by
    // the bare file name.
    for (int i = 0; i < saveFileLength; i++) {
      Main.setProjectProperty("project.SaveFile."+(i+1), Main.getProjectProperty("project.dir")+saveFileNames[i]);
    }
    // Saves before the run so the save-file properties and the commands file are written. Then it
    // clears the modified state in both Main and the shell.
    Main.doSave();
    Main.setModified(false);
    setModified(false);

    String workingDir = Main.getProjectDirectory();
    String exeFileName = Main.getExeName();

    String commands = Main.getProjectProperty("project.commands_file");
    // For example, ".../case.dat" gives "case.dat" and "case.out". The file name must contain a
    // '.', because lastIndexOf returns -1 otherwise and substring throws.
    String dataFileStr = commands.substring(commands.lastIndexOf(Main.getFileSeparator())+1);
    String outFileStr = dataFileStr.substring(0, dataFileStr.lastIndexOf("."))+".out";

    String[] cmdArray = new String[] {
        dataFileStr,
        outFileStr,
    };
    // Check if executable exists
    File cadvfExecutable = new File(exeFileName);
    // Checked before the running flag is set, so a missing executable leaves the shell free to run
    // again.
    if (!cadvfExecutable.exists()) {
      String errorMsg = "FATAL ERROR: Cases cannot be run. The executable "+exeFileName+" does not exist. Please check your installation or contact support@vendor.example";
      setStatus(errorMsg);
      showErrorMessage(errorMsg);
      return;
    }

    try {
      _isProjectRunning = true;
      Process runProcess = null;
      if (inProcess) {
        ProcessRunner.createProcess(this, exeFileName, cmdArray, runProcess, workingDir);
      } else {
        ProcessRunner.createProcessInConsole(this, exeFileName, cmdArray, runProcess, workingDir);
      }
    } catch (AcrErrorException e) {
      setStatus(e.getMessage());
      showErrorMessage(e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Runs the project in an external console and clears the running flag.
   */
  public void runProjectinExternalConsole() {
    // The console run is started and the flag is cleared right away, so another run can begin at
    // once.
    runProject(false);
    _isProjectRunning = false;
  }

  public void setRunFinishedFlag(boolean f) {
    // May be called from any thread. The write is posted to the event dispatch thread, where
    // runProject reads the flag. The value is stored as given, so true marks the project as
    // running.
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

    // Splits on CR and LF, so blank lines vanish and each token is one line. The array is sized to
    // the line count, the most names there can be, and is trimmed at the end.
    StringTokenizer strTk = new StringTokenizer(aContent, "\r\n");
    String[] fileNames = new String[strTk.countTokens()];
    int count = 0;
    try {
      while (strTk.hasMoreTokens()) {
        String str = strTk.nextToken();
        if (str.toUpperCase().startsWith("SAVE")) {
          int sQuote = -1, eQuote = -1;
          // Runs only while neither quote is found. If a SAVE line has no quote, the next line is
          // taken when it starts with a space, as a continuation. Any other next line ends the
          // search and is not itself checked for SAVE.
          while (sQuote == -1 && eQuote == -1) {
            sQuote = str.indexOf('\'');
            // The closing quote is looked for from three past the opening one, so a name shorter
            // than two characters is not closed there. For example, "SAVE 'run1.sav'" has quotes
            // at 5 and 14 and yields "run1.sav".
            eQuote = str.indexOf('\'', sQuote + 3);
            if (sQuote == -1 && eQuote == -1) {
              // On a SAVE line with no quote that is also the last line, nextToken() throws
              // NoSuchElementException. The catch below turns that into an error dialog and a null
              // return.
              if ((str = strTk.nextToken()).startsWith(" ")) {
                continue;
              } else {
                break;
              }
            }
          }
          if (sQuote != -1 && eQuote != -1) {
            fileNames[count++] = str.substring(sQuote+1, eQuote);
            continue;
          }

          // The project name plus ".sav" is used only when no name has been collected yet. An
          // unquoted SAVE after a quoted one adds nothing.
          if(count==0){
            fileNames[count++] = Main.getProjectName().trim()+".sav";
          }
        }
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(_commandsDialog,
                                    "Error: Unable to run the project due to an error. Please restart the interface and try again. If the problem persists, report as a bug.",
                                    DIALOG_TITLE,
                                    JOptionPane.ERROR_MESSAGE);
      return null;
    }

    //resize the fileNames array.
    String[] realFileNames = new String[count];
    for (int i = 0; i < count; i++) {
      realFileNames[i] = fileNames[i];
    }
    return realFileNames;

  }

  public void copyFile(File src, File dest) {
    String fileName = src.getName();
    if (src.exists() && src.canRead()) {
      try {
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out = new FileOutputStream(dest);
        int ch = -1;
        while ((ch = in.read()) != -1) {
          out.write(ch);
        }
        in.close();
        out.close();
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

    if(Main.isVisualizerMode()){
      JOptionPane.showMessageDialog(_commandsDialog, "No project is selected. Running in Visualizer mode", "View Project files", JOptionPane.PLAIN_MESSAGE);
      return;
    }
    File projectDir = new File(Main.getProjectDirectory());
    // isDirectory() rather than exists(), so that a plain file is rejected
    if(projectDir.isDirectory()){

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

  public void viewGrid(boolean show) {
    try {
      // Each control changes only when it differs from the requested state. The bean, the toolbar
      // button and the menu item end up in step whichever one started the change.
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
    // With a project loaded, the user must confirm closing it. With only a dataset loaded, the
    // user must confirm discarding it. With neither, nothing is reset and true is returned.
    if ( Main.isProjectLoaded() ) {
      int option = JOptionPane.showConfirmDialog(
        _commandsDialog,
        "Are you sure you want to close the current project?",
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
        return true;
      }
    }
    doCommonResetTasks();
    return true;
  }

  /**
   * Resets the shell and the project state to their initial values.
   */
  public
  void doCommonResetTasks() {
    // User properties are saved before the project is reset. They are parsed again after
    // resetProject so the project directory reference is rebuilt.
    Main.saveUserPropsWithoutActiveProject();
    Main.setVisualizerMode(false);
    statusTArea.setText( __RB.getString(">_Ready.") );
    _statusCounter = 0;
    refreshCommandPanel();
    Main.resetProject();
    //this line of code is required so that the project dir reference is reset
    Main.parseUserProperties();
    enablePostprocessing(false);
    enablePreprocessing(false);
    enableRun(false);
    enableSave(false);
    // The combo is disabled only when it held items. An already empty combo keeps its enabled
    // state.
    if (regionsComboBox.getItemCount() > 0) {
      regionsComboBox.removeAllItems();
      regionsComboBox.setEnabled(false);
    }
    setTitle(Main.getInitialShellTitle());
    //now set the ShellBean to its original state
    shellBean.setDefaultVariables();
    _answerWizardEntryDialog = null;
    _porflowWizardEntryDialog = null;
    _tidalWizardEntryDialog = null;
    // Runs after the wizard entry dialogs are dropped.
    System.gc();
  }

  /**
   * Asks to save the current project if it has been modified.
   */
  public void saveIfModified() {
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


  public void openProjectNoQuestions( String filePathName ) {
    File file = new File(filePathName);
    String projectName=file.getName();
    // filePathName must have a parent directory, because getParentFile() returns null for a bare
    // name.
    openProjectNoQuestions( file.getParentFile().getAbsolutePath(),
                            projectName );
  }


  public void openProjectNoQuestions( String projectDirPath, String projectName ) {
    Main.openProject(projectDirPath, projectName);
  }

  public void closeProjectNoQuestions(){
    // Saves without asking and resets without confirmation. The modified state is cleared only
    // after the reset.
    Main.doSave();
    doCommonResetTasks();
    Main.setModified(false);
    setModified(false);
  }

  public
  void ExitAcrShell() {
    // Prompt to Save the project if modified
    saveIfModified();

    // Zero is JOptionPane.YES_OPTION. Closing the dialog or choosing No keeps the shell open.
    if( 0 == JOptionPane.showConfirmDialog(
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
    editMenu.setEnabled(aBoolean);
    runItem.setEnabled(aBoolean);
    runButton.setEnabled(aBoolean);
    viewProjectFilesMenuItem.setEnabled(aBoolean);
    loadArchiveButton.setEnabled(aBoolean);
    commandsCBox.setEnabled(aBoolean);
  }

  public boolean isProjectLoaded() {
    // Project state is read from the Run button, which enableRun toggles together with the other
    // project controls.
    return runButton.isEnabled();
  }
  /* Convenience method to make the SAVE button active when required */
  public void enableSave(boolean aBoolean) {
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
    // The previous value is returned so callers can restore it.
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
    // A null panel is only logged, and nothing else is done either way.
    if( null == panel ) {
      System.err.println( "Error: ShellBean sent a NULL panel." );
    }
  }

  public void HandleVisualizerBeanPropertyChanges(
      PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("NEW_DATASET")) {
      enablePreprocessing(true);
      //to enable the Load Fields
      try {
        // These static fields are shared by every LoadFromDataSetDialog. _is2D is only ever set to
        // true here, never back to false.
        LoadFromDataSetDialog._d = visualizerBean.getDataSet();
        LoadFromDataSetDialog._type = visualizerBean.getDataSet().getDataSetType();
        if(visualizerBean.getDim()==2){
          LoadFromDataSetDialog._is2D=true;
        }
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
      // Both event names carry the new state as a Boolean in the new value. A non-Boolean value
      // would throw ClassCastException here.
      this.viewSlices( ( (Boolean) evt.getNewValue()).booleanValue());
    }
    else if (evt.getPropertyName().equals("OUTLINE_VISIBLE") ||
        evt.getPropertyName().equals("OUTLINE_INVISIBLE")) {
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
        viewStreamlines( ((Boolean) evt.getNewValue()).booleanValue() );
    }

    else if (evt.getPropertyName().equals("MESH_VISIBLE") ||
         evt.getPropertyName().equals("MESH_INVISIBLE")) {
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
      //after we have loaded the region, enable this menu
      selectRegionItem.setEnabled(true);

      //clear the combo
      if(regionsComboBox.getItemCount()>0){
        regionsComboBox.removeAllItems();
      }
      regionsComboBox.setEnabled(true);
      //load in the combo all the locateIDs
      String locateIDs[] = new String[]{""};
      try{
        locateIDs = visualizerBean.getLocateIDs();
      }catch(Exception e){}
      //load it in the combo
      int numLocates = locateIDs.length;
      for (int j = 0; j < numLocates; j++) {
        regionsComboBox.addItem(locateIDs[j]);
      }
      //select the new region
      regionsComboBox.setSelectedIndex(numLocates-1);

    }
    else if(evt.getPropertyName().equals("SELECTED_REGION")){
      //find the new region's index inside the list
      try{
        // An index outside the combo's range makes setSelectedIndex throw. That exception is
        // ignored, so the selection stays as it was.
        int index = visualizerBean.getSelectedRegionIndex();
        regionsComboBox.setSelectedIndex(index);
      }catch(Exception e){}

    }
  }
}
