package com.zenrovel.acrShell;
import com.zenrovel.LnF.CustomSettingsDialog;
import com.zenrovel.importers.AnsysToAcriConverterDialog;
import com.zenrovel.importers.FluentToAcriConverterDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

/**
 * Event handlers and public view actions for the main shell window. Each display feature has a
 * toolbar toggle and a View menu check item, and both route through one view method so the two
 * controls and the visualizer stay in step.
 */
public class acrShell_2 extends acrShell
{
	private JComboBox commandsCBox;

	private JComboBox regionsComboBox;

	private JMenuItem closeitem;

	private JMenuItem loadCommandsItem;

	private JRadioButtonMenuItem defaultRBItem;

	private JRadioButtonMenuItem sandStoneRBItem;

	private JMenuItem sliceItem;

	private JToggleButton cursorToggleButton;

	private JToggleButton rulerToggleButton;

	private JToggleButton regionToggleButton;

	private JToggleButton outLineToggleButton;

	private JRadioButtonMenuItem contrastItem;

	private JToggleButton gridToggleButton;

	private JToggleButton vectorToggleButton;

	private JToggleButton legendToggleButton;

	private JToggleButton contourToggleButton;

	private JToggleButton slicesToggleButton;

	private JCheckBoxMenuItem viewConsoleCheckBoxMenuItem;

	private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;

	private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;

	private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;

	private JCheckBoxMenuItem viewSlicesCheckBoxMenuItem;

	private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;

	private JCheckBoxMenuItem viewRegionsCheckBoxMenuItem;

	private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;

	private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;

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
			// The directory is remembered only after approval. It is stored even if the script
			// fails, because the one-argument runScript handles its own errors.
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
	 * Every Throwable from the script run is printed and none reaches the caller.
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
	 * The visualizer, the toolbar toggle and the menu item are each changed only when they differ
	 * from flag. Either control's handler can call this method, and the control that was clicked
	 * already holds the new state.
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

	/**
	 * Modified work is offered for saving before the reset. If the reset refuses, the close stops.
	 * The menu item is disabled only once no project remains loaded.
	 */
	private void closeitemActionPerformed(ActionEvent evt)
	{
		saveIfModified();
		if(!resetProjectSpace())
			return;
		if( Main.isProjectLoaded() == false )
			closeitem.setEnabled(false);
	}

	/**
	 * doClick runs the same listener path as a user click on the menu item, including the save and
	 * reset steps.
	 */
	public void doLoadCommandsFile()
	{
		loadCommandsItem.doClick();
	}

	/**
	 * The project space is saved and reset before the file is chosen, so cancelling the chooser
	 * still leaves the space reset.
	 */
	private void loadCommandsItemActionPerformed(ActionEvent evt)
	{
		saveIfModified();
		if(!resetProjectSpace())
			return;

		JFileChooser selectFileForImportFileChooser = new JFileChooser();
		NewFileFilter newFileFilter = new NewFileFilter();
		newFileFilter.addExtension("dat");
		newFileFilter.addExtension("inp");
		newFileFilter.setDescription("Legacy " + Main.getApplication().toUpperCase() + " Commands Files");
		selectFileForImportFileChooser.addChoosableFileFilter(newFileFilter);
		selectFileForImportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		selectFileForImportFileChooser.setDialogTitle("Choose Legacy Commands File to Import...");
		selectFileForImportFileChooser.setApproveButtonText("Select");
		selectFileForImportFileChooser.setApproveButtonMnemonic('S');
		String currentDir = Main.getImportFilesDirectory();
		File prevPath = new File(currentDir);
		selectFileForImportFileChooser.setCurrentDirectory(prevPath);

		if( JFileChooser.APPROVE_OPTION == selectFileForImportFileChooser.showOpenDialog(this))
		{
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
	 * Only .exe files are offered. The chosen absolute path replaces the solver executable name,
	 * and the confirmation reads the name back from Main.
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
			Main.setExeName(selectSolverFileChooser.getSelectedFile().getAbsolutePath());
			JOptionPane.showMessageDialog(_commandsDialog, "Solver changed to "+Main.getExeName(),
				"Info", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * This button works the same as choosing the slice menu item.
	 */
	private void jButtonCreateSlicesActionPerformed(ActionEvent evt)
	{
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

	private void bugReportActionPerformed(ActionEvent evt)
	{
		(new BugReportDialog(this, true)).show();
	}

	/**
	 * Deletion needs regions to exist, the region display to be on, and exactly one region to be
	 * picked in the regions panel. Each failed check shows a message and returns without deleting.
	 */
	public void deleteRegion() {
		try
		{
			int regionCount = visualizerBean.getNumberOfRegions();
			if(regionCount <= 0)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "No regions defined in the Data Set",
						"Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if(!regionToggleButton.isSelected()) {
				JOptionPane.showMessageDialog(_commandsDialog, "No region is selected", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if(visualizerBean.getSelectedRegionFromRegionsPanel() == 0)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "No region is selected", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			// A value above 1 means several regions are picked, and only a single region can be
			// deleted at a time.
			if(visualizerBean.getSelectedRegionFromRegionsPanel() > 1)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "More than one region is selected.\n" +
						"Please select only one region to perform the delete operation", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if(visualizerBean.getSelectedRegionIndex() < 0)
			{
				JOptionPane.showMessageDialog(_commandsDialog, "No region is selected", "Delete Selected Region", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			new ImageIcon(getClass().getResource("/com/zenrovel/images/acri-icon-16x16.gif"));
			String selectedRegionName = visualizerBean.getSelectedRegionName();
			StringBuffer sB = new StringBuffer();
			sB.append("This will permanently delete the region ");
			sB.append(selectedRegionName);
			sB.append('\n');
			sB.append("Do you want to continue? ");
			// 0 is the OK choice. Cancel or closing the dialog leaves the region in place.
			if(0 == (JOptionPane.showConfirmDialog(_commandsDialog,sB, "Delete Selected Region", JOptionPane.OK_CANCEL_OPTION)))
			{
				visualizerBean.deleteSelectedRegion();
				StringBuffer sb = new StringBuffer();
				sb.append(selectedRegionName);
				sb.append(" is deleted.");
				sb.append('\n');
				// Deleting here does not update the FreeForm panel, so the user is told to remove
				// the region there by hand.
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

	/**
	 * The menu is disabled whenever this window loses focus.
	 */
	private void formWindowDeactivated(WindowEvent evt)
	{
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
	 * Turning regions on also opens the region selection panel. Turning them off only hides the
	 * regions.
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
	 * Turning the cursor on also opens its panel.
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
	 * Turning vectors on also opens the vectors panel.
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
	 * Turning contours on also opens the contours panel.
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
		// A new panel is built on every click, replacing any earlier one.
		_createNewRegionPanel = new CreateNewRegionPanel(visualizerBean);
		popUpEditDialog(_createNewRegionPanel, title);
	}

	private void loadArchiveButtonActionPerformed(ActionEvent evt)
	{
		Main.loadSaveFile();
	}

	private void runButtonActionPerformed(ActionEvent evt)
	{
		runProject(true);
	}

	private void saveButtonActionPerformed(ActionEvent evt)
	{
		Main.doSave();
	}

	private void visButtonActionPerformed(ActionEvent evt)
	{
		switchToVisualizerMode();
	}

	private void openButtonActionPerformed(ActionEvent evt)
	{
	   	showOpenProjectPanel();
	}

	private void regionsComboBoxActionPerformed(ActionEvent evt)
	{
		try
		{
			// Changes are ignored while the box is disabled.
			if(!regionsComboBox.isEnabled())
				return;
			String regionName = (String)regionsComboBox.getSelectedItem();
			// A null or empty selection is ignored.
			if(regionName == null || regionName == "" || regionName.length() <= 0)
			{
				return;
			}
			else
			{
				// The names are compared ignoring case, so picking the region that is already
				// selected does not select it again.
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

	/**
	 * Index 0 is the resting entry and triggers nothing. Resetting to 0 fires this handler again,
	 * and that call stops at this check.
	 */
	private void commandsCBoxActionPerformed(ActionEvent evt)
	{
		if( commandsCBox.getSelectedIndex() != 0 )
		{
			String commandName = ( String )commandsCBox.getSelectedItem();
			// Only the first four characters, or fewer for a short name, choose the dialog. A
			// ten-character entry passes its first four characters, and a three-character entry
			// passes all three.
			int substrLen = Math.min( commandName.length(), 4 );
			// The box goes back to its resting entry before the dialog opens, so it is ready for
			// the next pick even if the dialog is modal.
			commandsCBox.setSelectedIndex(0);
			commandsCBox.hidePopup();
			showDialogFor( commandName.substring( 0, substrLen ) );
		}
	}

	private void newButtonActionPerformed(ActionEvent evt)
	{
		showNewProjectPanel();
	}

	private void aboutMenuItemActionPerformed(ActionEvent evt)
	{
		new AboutDialog(this, true);
	}

	private void acrTutorialMenuItemActionPerformed(ActionEvent evt)
	{
		showTutorial();
	}

	/**
	 * The page is looked for at <installation>/tutorials/<canonical application>/index.htm. If it
	 * is missing, the path is reported instead of being opened.
	 */
	public void showTutorial()
	{
		File tutorials = new File(Main.getInstallationDirectory(), "tutorials");
		File canonicalApplication = new File(tutorials, Main.getCanonicalApplication());
		File localTutorial = new File(canonicalApplication, "index.htm");

		if(!localTutorial.exists())
		{
			showTutorialMessage(localTutorial.getAbsolutePath());
			return;
		}
		try
		{
			String urlString = localTutorial.toURL().toExternalForm();
			urlString = "file:" + "//" + urlString.substring(5) ;
			if( !Main.showHtmlPage(urlString) )
				showTutorialMessage(urlString);
		}
		catch(java.lang.Throwable getLocalTutorialException)
		{
			getLocalTutorialException.printStackTrace();
		}
	}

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
			// The project directory is preferred and the auxiliary directory is used when no
			// project directory is set. The chosen directory is always stored as the auxiliary
			// directory.
			String currentDir = Main.getProjectDirectory();
			if(currentDir == null)
				currentDir = Main.getAuxFilesDirectory();
			File prevPath = new File(currentDir);
			saveCentersFileJFileChooser.setCurrentDirectory(prevPath);
			if(saveCentersFileJFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				String centersFileName = saveCentersFileJFileChooser.getSelectedFile().toString();
				// The extension is appended when it is missing, so "model" becomes "model.agm".
				// The check is case-sensitive, so "model.AGM" becomes "model.AGM.agm".
				if(!centersFileName.endsWith(".agm"))
					centersFileName = centersFileName + ".agm";
				getVisualizerBean().saveGeometrySettings(centersFileName);
				String path = saveCentersFileJFileChooser.getCurrentDirectory().getPath();
				Main.setAuxFilesDirectory(path);
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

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
		// The dialog is created on first use and the same instance is shown again afterwards.
		if( null == _customSettingsDialog )
		{
			_customSettingsDialog = new CustomSettingsDialog(
					this, true, this );
		}
		_customSettingsDialog.show();
	}

	/**
	 * The theme items are cleared by hand, so exactly one stays selected. Theme numbers are 0 for
	 * default, 1 for sandstone and 2 for contrast.
	 */
	private void contrastItemActionPerformed(ActionEvent evt)
	{
		defaultRBItem.setSelected( false );
		sandStoneRBItem.setSelected( false );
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

}
