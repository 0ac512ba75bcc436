package com.zenrovel.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Main window of the application shell.
 */
public class acrShell_1 extends acrShell
 {
    public void enablePostprocessing(boolean enable){
    System.out.println("acrShell(5134): EnablePostProcessing: "+enable);
        _enablePostprocessing = enable;
    
    
    // Enable/Disable menubar items.
    contourToggleButton.setEnabled(enable);
    legendToggleButton.setEnabled(enable);
    // The legend toggle is cleared on every call, both when enabling and when disabling.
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
    
    // In 2D the slice controls are always disabled and deselected, whatever enable is; if neither
    // is2D nor is3D holds, they are left as they were.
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
 
    // The grid menu works inversely to postprocessing: it is usable only while postprocessing is
    // off.
    modifyGridMenu.setEnabled(!enable);
    }

    public boolean isPostprocessing(){
    return _enablePostprocessing;
    }
    
    /**
     * Return CommandPanel command-file text contents.
     */
    public String getCommandsFileContents() {
        return commandPanel.getCommandsFileContents();
    }
    
    /**
     * Pass the command text to commandPanel and refresh its view, unless in visualizer mode.
     */
    public void writeCommand(String command_name,String commandText) {
        // In visualizer mode the command is dropped and the view is not refreshed.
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
           visualizerBean.readRegionsFile(filename);
        } catch (AcrException ae) {
            // A failed read is only printed; callers get no exception.
            ae.printStackTrace();
        }
    }

    /**
     * Read regions from the given contents, if a dataset is loaded.
     */
    public void readRegionsFromString(String filecontents) {
        try {
            // With no dataset loaded the contents are silently ignored.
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
        // Always false; append is never reported as checked.
        return false;
    }

    private void setTidalMenuBar(){
        editMenu.remove(nofItem);
        editMenu.remove(chemReacItem);
        editMenu.remove(smpItem);
        editMenu.remove(airqualityItem);
        editMenu.remove(aerosolMechanics);
    }

     private void setPorflowMenuBar(){
        editMenu.remove(nofItem);
        editMenu.remove(chemReacItem);
        editMenu.remove(tidalCommandsItem);
        editMenu.remove(airqualityItem);
        editMenu.remove(aerosolMechanics);
    }

     /**
      * ANSWER keeps the nof, chemical reaction, air quality and aerosol items; only the smp and
      * tidal entries are removed.
      */
     private void setAnswerMenuBar(){
        editMenu.remove(smpItem);
        editMenu.remove(tidalCommandsItem);
    }
    
    public void enableAirQualityItem(){
      airqualityItem.setEnabled(true);
    }
    
    public void DisplayHelpForDialog(javax.swing.JButton button,String src){
       // The button is not used; src must not be null because it is trimmed.
       String target = src.trim();
       showHelpForId(target);
    }
    
    public void showHelpForId(String target){
       try {
           // Open the help viewer first so the ID is set on a displayed broker; an unknown ID is
           // only logged.
           contentsMenuItem.doClick();
           hb.setCurrentID(target);
       } catch (BadIDException e) {
           System.err.println("acrShell: Error displaying help on id: "+target);
       }
    }
    
    //----------------------------------------------------
    // Our application's splash image.
    public ImageIcon getSplashImage() {
        // If no product case matches, an empty icon is returned.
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
        return splash_image;
    }
    
  public void disableMenu(){
   // Do nothing on Windows with a lower Java version.
      if ((Main.isJavaLowerVersion()) && (Main.isMSWindows())){
        return;
      }
      
      // Close the combo box popups as well as every menu popup, and clear each menu's selection.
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
        showErrorMessage(e.toString());
    }
    
    //------------------------------------------------------------
    
    public void closeHelpIfActive() {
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
        // Only help that is already showing is re-bound to the modal dialog; a hidden help window
        // stays hidden.
        if (hb.isDisplayed()) {
            ((DefaultHelpBroker)hb).setActivationWindow(_jDialog);
            hb.setDisplayed(true);
        }
    }
    
    public void setMenuTextFont(Font f) {
        _theme.setMenuTextFont(f);
        // Each font setter reapplies the whole theme so the change takes effect.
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
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        
        // Besides the returned size, this sets the window origin locX/locY as a side effect.
        // Small-window mode uses a fixed 780x580 at (128,128).
        if(Main.isSmallWindows()) {
            locX = 32*4;
            locY = 32*4;
            return new Dimension(780,580);
        }
        double delta_x = 32; // pixel
        double delta_y = 32;
        
        locX = (int)(   delta_x);
        locY = (int)(   delta_y);
        
        // A 32-pixel margin on each side, e.g. a 1280x1024 screen gives 1216x960 at (32,32).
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
        Point main_window_location = this.getLocationOnScreen();
        // The rectangle spans this window plus the commands dialog's height, with one extra pixel
        // on every side. E.g. a window at (100,50), 800x600, with a 200-high dialog gives bounds
        // (99,49,802,802).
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
            // Building the dialog is posted to the Swing event thread, so doAfterRun may be called
            // from any thread.
            public void run() {
                doAfterRunInSwingThread();
            } });
    }
    
    // Called via SwingUtilities.invokeLater()
    protected void doAfterRunInSwingThread() {
        final DoAfterRunDialog dialog = new DoAfterRunDialog(this,viewProjectFilesMenuItem);
        dialog.setVisible(true);
    }

    // Variables declaration - do not modify
    private javax.swing.JMenu editMenu;
    private javax.swing.JMenuItem nofItem;
    private javax.swing.JMenuItem tidalCommandsItem;
    private javax.swing.JMenuItem airqualityItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu optionsMenu;
    private javax.swing.JMenuItem closeitem;
    private javax.swing.JMenuItem contourItem;
    private javax.swing.JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
    private javax.swing.JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
    private javax.swing.JToggleButton legendToggleButton;
    private javax.swing.JToggleButton contourToggleButton;
    private javax.swing.JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
    private javax.swing.JMenu runMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem contentsMenuItem;
    private javax.swing.JMenu visualizeMenu;
    private javax.swing.JMenuItem chemReacItem;
    private javax.swing.JMenuItem smpItem;
    private javax.swing.JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
    private javax.swing.JToggleButton streamlinesToggleButton;
    private javax.swing.JComboBox regionsComboBox;
    private javax.swing.JToggleButton vectorToggleButton;
    private javax.swing.JMenu modifyGridMenu;
    private javax.swing.JMenuItem vectorItem;
    private javax.swing.JMenu viewMenu;
    private javax.swing.JMenuItem viewProjectFilesMenuItem;
    private javax.swing.JComboBox commandsCBox;
    private javax.swing.JToggleButton slicesToggleButton;
    private javax.swing.JMenuItem streamlinesItem;
    private javax.swing.JMenuItem sliceItem;
    private javax.swing.JButton jButtonCreateSlices;
    private javax.swing.JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;
    private javax.swing.JMenuItem aerosolMechanics;
    // End of variables declaration
}
