package com.zenrovel.acrShell;
import com.zenrovel.custom.TidalUtils.TidalUtilsDialog;
import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
import com.zenrovel.custom.sandia.SolutionMiningUtilitiesDialog;
import com.zenrovel.exporters.MakeDataSetByDeletingRegionDialog;
import com.zenrovel.importers.AnsysToAcriConverterDialog;
import com.zenrovel.importers.DataSet3Dto2DConverterDialog;
import com.zenrovel.importers.FluentToAcriConverterDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.xyplotter.gui.XYPlotDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.Reader;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;

public class acrShell_1 extends acrShell
{


	
	private JToggleButton regionToggleButton;
	private JToggleButton slicesToggleButton;
	private JToggleButton streamlinesToggleButton;
	private JMenuItem sliceItem;
	private JMenuItem closeitem;
	private JMenuItem loadCommandsItem;
	private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
	private JCheckBoxMenuItem viewGridCheckBoxMenuItem;
	private JCheckBoxMenuItem viewRegionsCheckBoxMenuItem;
	private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
	private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
	private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
	private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
	private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
	private JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;
	private JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
	private JCheckBoxMenuItem viewLightsCheckBoxMenuItem;
	private JCheckBoxMenuItem viewConsoleCheckBoxMenuItem;
	
	private void aerosolMechanicsActionPerformed(ActionEvent e)
	{

		// A new panel replaces the field on each call, so earlier panel state is not reused.
		_aerosolMechanicsPanel =
			new AerosolMechanicsPanel(this, shellBean, visualizerBean);
		this.popUpEditDialog(_aerosolMechanicsPanel, "aerosol");
	}


	private void jInstallLicenseActionPerformed(java.awt.event.ActionEvent evt)
	{
		(new InstallLicenceDialog(Main.getInstallationDirectory())).show();
	}

	private void airqualityItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The wizard entry is suppressed on exit because the dialog is opened directly from the
		// menu.
		InterpolateBoundaryConditions interpolateUtility =new InterpolateBoundaryConditions(this,visualizerBean);
		interpolateUtility.setShowWizardEntryOnExit(false);
		interpolateUtility.show();
	}
	
	// Tidal utils menu item
	private void jMenuItemTidalUtilsActionPerformed(java.awt.event.ActionEvent evt) {
		
		// The owner is a new, never-shown JFrame rather than this shell, and the dialog is not
		// modal.
		TidalUtilsDialog tidalUtilsDailog =new TidalUtilsDialog(new JFrame(),false);
		
		tidalUtilsDailog.show();		
	}


	/**
	 * @return whether the viewGridCheckBoxMenuItem is selected.
	 */
	public boolean isViewGridCheckBoxMenuItemSelected() {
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
		runProjectinExternalConsole();
	}
	
	private void jMenuItemCopyProjectActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			new com.zenrovel.acrShell.projectmanagement.dialogs.CopyProjectsDialog(this,false).setVisible(true);
		} catch (Throwable e) {					
			e.printStackTrace();
		}
	}

	// The Miracle menu item
	private void jMenuItemRunMiracleActionPerformed(java.awt.event.ActionEvent evt) {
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
			// The visualizer follows the check box state after the click has already toggled it.
			visualizerBean.showAdditionalLights(viewLightsCheckBoxMenuItem.isSelected());
		}
		catch( Throwable t ) { t.printStackTrace(); }
	}
	
	/**
	 * Only updates the check mark to match a state set elsewhere. setSelected fires no
	 * ActionEvent, so the lights handler does not run again.
	 */
	public void showAdditionalLights(boolean show) {
		viewLightsCheckBoxMenuItem.setSelected(show);
	} 
	
	private void textDialogItemActionPerformed(java.awt.event.ActionEvent evt) {
     	try {
     		visualizerBean.showTextPanel();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
    }

	private void jMenuItemRunBshScriptActionPerformed(java.awt.event.ActionEvent evt) {
		runBeanShellScript();
	}
	
	
	
	public void runBeanShellScript()
	{
		try {
			// Adding the filter makes it the current one, but the chooser's accept-all filter
			// stays selectable. Files with other extensions can still be picked.
			JFileChooser chooser = new JFileChooser();

			NewFileFilter extensionfilter = new NewFileFilter();
			extensionfilter.addExtension("bsh");
			extensionfilter.setDescription("BeanShell Script File");
			chooser.addChoosableFileFilter(extensionfilter);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setDialogTitle("Choose BeanShell Script File ...");
			chooser.setApproveButtonText("Select");
			chooser.setApproveButtonMnemonic('S');
			String projectDir = Main.getAuxFilesDirectory();
			chooser.setCurrentDirectory(new File(projectDir));
			int returnval = chooser.showOpenDialog(this);

			if (returnval == JFileChooser.APPROVE_OPTION) {
				String beanShellFile = chooser.getSelectedFile().getAbsolutePath();
				// The aux directory is stored before the script runs, so the next chooser opens
				// where this one ended, even if the script fails.
				Main.setAuxFilesDirectory(chooser.getCurrentDirectory()
						.getAbsolutePath());
				runBeanShellScript(beanShellFile);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
    	
    }
   
    /**
     * Opens the file and hands it to the Reader overload. A missing file or read error is printed,
     * not rethrown.
     */
    public void runBeanShellScript(String fileName)
    {
		try {
			runBeanShellScript(new LineNumberReader(new FileReader(
					fileName)));
		} catch (Throwable t) {
			t.printStackTrace();
		}
    }

	public void runBeanShellScript(Reader reader)
	{
		try {
			// Runs in the shared Main.Bsh_Interpreter, so any state the script defines stays there
			// for later scripts.
			Main.Bsh_Interpreter.eval(reader);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void jMenuItemStopFreeFormScriptActionPerformed(java.awt.event.ActionEvent evt) {
		try
		{
			visualizerBean.stopScriptExecution();
		}
		catch( Throwable t ) { t.printStackTrace(); }
	}
	
	private void modifyGridRotateItemActionPerformed(java.awt.event.ActionEvent evt) {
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
		// A new dialog is created on every click. The old one is dropped from the field but not
		// closed here.
		if(_xyPlotDialog != null ) _xyPlotDialog = null;
		_xyPlotDialog = new XYPlotDialog(this,false);
		_xyPlotDialog.show();
	}
	
	private void jMenuItemSolutionMiningUtilitiesActionPerformed(java.awt.event.ActionEvent evt)
	{
		// This tool needs a loaded project's data set. Without one, the user is told and nothing
		// opens.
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
			// A 2D data set that is not yet cylindrical is switched to cylindrical before the
			// dialog gets it.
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
	 * The three checks keep the visualizer, the toolbar toggle and the View menu item in step,
	 * whichever control started the change. Each is only touched when it differs, and setSelected
	 * fires no ActionEvent, so syncing one control never calls back into this method.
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
			// The panel is rebuilt on each call. The "WelcomeT" key is passed unchanged to
			// popUpEditDialog.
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
				// The directory is saved after the run. runScript(String) swallows every
				// Throwable, so it is saved even when the script fails.
				runScript(scriptFile);				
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
	 * Same sync pattern as viewStreamlines, except there is no panel to open.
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
		// Unsaved changes are handled before the reset. If resetProjectSpace returns false, the
		// close stops and the item stays enabled.
		saveIfModified();
		if( !resetProjectSpace() ) return;
		// The item is disabled only when no project is loaded after the reset.
		if( !Main.isProjectLoaded() )   closeitem.setEnabled(false);
	}
	
	public void doLoadCommandsFile() 
	{
		// doClick fires the menu item's own ActionEvent, so this follows the interactive path,
		// including the save and reset prompts.
		loadCommandsItem.doClick();
	}
	
	private void loadCommandsItemActionPerformed(java.awt.event.ActionEvent evt) {
	
		// Same save-then-reset order as Close. A refused reset aborts the import before any
		// chooser is shown.
		saveIfModified();
		if( !resetProjectSpace() ) return;	
		JFileChooser chooser = new JFileChooser();
		NewFileFilter extensionfilter = new NewFileFilter();
		extensionfilter.addExtension("dat");
		extensionfilter.addExtension("inp");
		extensionfilter.setDescription("Legacy " + Main.getApplication().toUpperCase() + " Commands Files");
		chooser.addChoosableFileFilter(extensionfilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose Legacy Commands File to Import...");
		chooser.setApproveButtonText("Select");
		chooser.setApproveButtonMnemonic('S');
		// Legacy imports start in, and update, the import directory, not the aux-files directory
		// the script choosers use.
		String projectDir = Main.getImportFilesDirectory();
		chooser.setCurrentDirectory(new File(projectDir));
		int returnval = chooser.showOpenDialog(this);
		
		if (returnval == JFileChooser.APPROVE_OPTION) 
		{
			// The file and directory are recorded before the import panel opens, so the panel can
			// read them from Main.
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
		new AnsysToAcriConverterDialog(this, shellBean, visualizerBean,true).show();	
	}
	
	private void fluentMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		new FluentToAcriConverterDialog(this, shellBean, visualizerBean,true).show();	
	}
	
	private void jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(java.awt.event.ActionEvent evt)
	{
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
		
		// Only an approved choice changes the solver. The confirmation shows the value read back
		// from Main, not the raw chooser path. Nothing here is caught, so chooser errors reach the
		// caller.
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			Main.setExeName(chooser.getSelectedFile().getAbsolutePath());			
			javax.swing.JOptionPane.showMessageDialog(_commandsDialog,
					              "Solver changed to "+Main.getExeName(),					              
					              "Info",
					 
					 javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void jButtonCreateSlicesActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Reuses the Slice menu item's handler through doClick, so the button and the menu behave
		// the same.
		sliceItem.doClick();
	}

	private void streamlinesItemActionPerformed(java.awt.event.ActionEvent evt) {
		showStreamlines();
	}
	
	public void showStreamlines()
	{
		visualizerBean.showStreamlinesPanel();
	}
	
	private void bugReportActionPerformed( java.awt.event.ActionEvent evt )
	{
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
				if (visualizerBean.getSelectedRegionFromRegionsPanel() == 0) 
				{					
					JOptionPane.showMessageDialog(_commandsDialog,
							"No region is selected",
							"Delete Selected Region",
							JOptionPane.PLAIN_MESSAGE);
					return;
				} 
				
				else if (visualizerBean.getSelectedRegionFromRegionsPanel() > 1) 
				{					
					JOptionPane.showMessageDialog(
							_commandsDialog,
							"More than one region is selected.\nPlease select only one region to perform the delete operation",
							"Delete Selected Region",
							JOptionPane.PLAIN_MESSAGE);
					return;
				}
				
				if (visualizerBean.getSelectedRegionIndex() < 0) 
				{					
					JOptionPane.showMessageDialog(_commandsDialog,
							"No region is selected",
							"Delete Selected Region",
							JOptionPane.PLAIN_MESSAGE);
					return;
				}
				
				// The icon is built here but never passed to the confirm dialog below.
				javax.swing.ImageIcon icon = new javax.swing.ImageIcon(
						getClass()
								.getResource("/com/zenrovel/images/acri-icon-16x16.gif"));
				String selRegionName = visualizerBean.getSelectedRegionName();
				StringBuffer sb = new StringBuffer();
				sb.append("This will permanently delete the region ");
				sb.append(selRegionName);
				sb.append('\n');
				sb.append("Do you want to continue? ");
				int optionValue = JOptionPane.showConfirmDialog(
						_commandsDialog, sb, "Delete Selected Region",
						JOptionPane.OK_CANCEL_OPTION);
				// Only OK deletes. Cancel or closing the dialog returns another value and leaves
				// the region in place.
				if (JOptionPane.OK_OPTION == optionValue) 
				{
					visualizerBean.deleteSelectedRegion();
					StringBuffer sb2 = new StringBuffer();
					sb2.append(selRegionName);
					sb2.append(" is deleted.");
					sb2.append('\n');
					// Deleting here does not update the FreeForm panel, so the user is told to
					// remove the region there by hand.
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
	
	/**
	 * The menu is disabled whenever the window loses focus.
	 */
	private void formWindowDeactivated(java.awt.event.WindowEvent evt)
	{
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
	 * Same sync pattern as viewStreamlines. Showing regions also opens the select-regions panel.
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
	
}
