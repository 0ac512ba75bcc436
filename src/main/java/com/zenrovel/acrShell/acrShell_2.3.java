package com.zenrovel.acrShell;
import com.zenrovel.acrShell.projectmanagement.dialogs.CopyProjectsDialog;
import com.zenrovel.custom.BRNSProjects.CreateGridUsingSoilLayerDetailsDialog;
import com.zenrovel.custom.TidalUtils.TidalUtilsDialog;
import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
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
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Menu and toolbar handlers for the shell window. Each handler either checks what the window needs
 * before opening a tool dialog, or forwards the request to the visualizer or to Main.
 */
public class acrShell_2 extends acrShell {

	private javax.swing.JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewRegionsCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewGridCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewLightsCheckBoxMenuItem;
	private javax.swing.JCheckBoxMenuItem viewStreamlinesCheckBoxMenuItem;
	private javax.swing.JToggleButton streamlinesToggleButton;	
    
	private void jMenuItemGridFromSoillayerDataActionPerformed(java.awt.event.ActionEvent evt) {
		new CreateGridUsingSoilLayerDetailsDialog(this, false).setVisible(true);
	}
	   
	/**
	 * A new panel is built on every click, replacing the previous one in the field. It is then
	 * shown under the id "aerosol".
	 */
	private void aerosolDynamicsActionPerformed(ActionEvent evt)
	{
		_aerosolMechanicsPanel = new AerosolMechanicsPanel(this, shellBean, visualizerBean);
		final String idString = "aerosol";
		popUpEditDialog(_aerosolMechanicsPanel, idString);
	}

	/**
	 * Unlike the region tools, this export does not require a loaded dataset. When none is loaded
	 * it passes null, and the dialog still opens.
	 */
	private void jMenuItemAcriToVtkActionPerformed(ActionEvent evt)
	{
		try
		{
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
	
	private void jMenuItemMakeDataSetByMergingPeriodicSurfacesActionPerformed(java.awt.event.ActionEvent evt)
	{
		visualizerBean.mergePeriodicBoundaryAndWriteUnstructuredDataSet();
	}

	/**
	 * There is no loaded-dataset guard here. Whatever getDataSet returns is passed in, and any
	 * exception from building the dialog is printed.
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
	
	private void converter3Dto2DMenuItem1ActionPerformed(ActionEvent evt)
	{
		new DataSet3Dto2DConverterDialog(this, shellBean, visualizerBean, true).show();
	}

	private void jMenuItemCellVolumeReaderActionPerformed(java.awt.event.ActionEvent evt) {

		// This is the common guard for tools that read the loaded dataset. The null parent centres
		// the warning on the screen, and the handler returns without opening the tool.
		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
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
	 * Checks run in order: a dataset must be loaded, then it must be structured. Only after both
	 * pass is the 2D or 3D reader chosen. The type and the 2D flag are static fields of
	 * LoadFromDataSetDialog, so they describe the dataset loaded through that dialog.
	 */
	private void jMenuItemCavernAxialDistanceReaderActionPerformed(java.awt.event.ActionEvent evt) {

		if (!visualizerBean.isDatasetLoaded()){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset Not Loaded", " Load Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		// type 0 is a structured dataset
		if (LoadFromDataSetDialog._type != 0){
			javax.swing.JOptionPane.showMessageDialog(null, " Dataset is Not Structured Type", " Load Structured Dataset ", javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// If _is2D is false, the 3D reader opens. The 2D reader opens only when the flag is set.
		if (!LoadFromDataSetDialog._is2D)
			new CavernHeightAxialDistanceReader3D(this, false).show();
		else
			new CavernHeightAxialDistanceReader(this, false).show();
	}

	/**
	 * This uses the same guard order and the same 2D/3D choice as the axial distance reader above.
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
	private void jMenuItemTransferSolutionActionPerformed(java.awt.event.ActionEvent evt) 
	{
		new TransferSolutionToDatasetDialog(this, false).show();
	}
	private void jMenuItemIdeasToAcriActionPerformed(java.awt.event.ActionEvent evt) 
	{
		new IdeasToAcrDialog(this, false).show();
	}
	/**
	 * This uses the same rule as the VTK export: pass the current dataset if one is loaded,
	 * otherwise null.
	 */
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

		new InstallLicenceDialog(Main.getInstallationDirectory()).show();
	}
	
	private void airqualityItemActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// The wizard entry is turned off before showing, so closing this dialog does not lead back
		// into the wizard.
		InterpolateBoundaryConditions icDialog = new InterpolateBoundaryConditions(this, visualizerBean);
		icDialog.setShowWizardEntryOnExit(false);
		icDialog.show();
	}

	/**
	 * The owner is a new JFrame rather than this shell, so the dialog is not tied to the shell
	 * window.
	 */
	private void jMenuItemTidalUtilsActionPerformed(ActionEvent evt) {

		new TidalUtilsDialog(new JFrame(), false).show();
	}
	
	/**
	 * These getters report the View menu check states to callers that only hold an acrShell
	 * reference.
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
	
	private void jMenuItemRunExternalActionPerformed(ActionEvent evt) 
	 {
		runProjectinExternalConsole();
	 }
	
	/**
	 * Throwable is caught so that even an Error raised while building the dialog is printed and
	 * not passed to the event thread.
	 */
	private void jMenuItemCopyProjectActionPerformed(ActionEvent evt) {
		
		try {
			new CopyProjectsDialog(this, false).setVisible(true);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	private void jMenuItemRunMiracleActionPerformed(ActionEvent evt) 
	 {
		Main.StartMiracle();
			
	 }

	private void jMenuItemStartRunMergeUtilitiesActionPerformed(ActionEvent evt)
	{
		Main.StartRunMerge();
	}
	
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
	 * The check box state is read after Swing has already toggled it, so the visualizer gets the
	 * new state.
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
	 * Only the menu check mark changes here. setSelected fires no ActionEvent, so
	 * viewLightsCheckBoxMenuItemActionPerformed does not run and the visualizer is not told again.
	 */
	@Override
	public void showAdditionalLights(boolean showState)
	{
		viewLightsCheckBoxMenuItem.setSelected(showState);
	}
	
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
	 * This is the first of three chained overloads: file chooser, then path, then Reader. The
	 * chooser starts in the aux files directory. The aux directory is only updated when the user
	 * approves a file. It becomes the folder the chooser was showing, so the next open starts
	 * where the user left off. If the user cancels, nothing runs and the directory is unchanged.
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
	 * Opens the file as a LineNumberReader and passes it to the Reader overload. A missing or
	 * unreadable file is printed and never reaches the caller.
	 */
	@Override
	public void runBeanShellScript(String filePath)
	{
		try
		{
			java.io.LineNumberReader lnr = new java.io.LineNumberReader(new java.io.FileReader(filePath));
			runBeanShellScript(lnr);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * The script is evaluated by the single shared interpreter in Main, so scripts can see state
	 * left by earlier scripts. Throwable is caught, so a script error or a linkage error is
	 * printed and never thrown to the menu handler.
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
	 * Each click builds a new plot dialog and the field always refers to the latest one. Setting
	 * the field to null first has no further effect, because it is reassigned on the next line.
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
	 * A project must be loaded before the dialog opens. The dialog is owned by the commands
	 * dialog, not by this window.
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
 			// A 2D dataset that is not already cylindrical switches Main to cylindrical mode
 			// before the dialog reads it. A 3D dataset, or one already cylindrical, leaves the
 			// mode unchanged. Any exception from reading the dataset is printed and the dialog
 			// does not open.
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
		// The button's new state after the click is passed on. viewStreamlines then brings the
		// menu check box into line.
		viewStreamlines(streamlinesToggleButton.isSelected());
	}

	private void viewStreamlinesCheckBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The menu item's new state is passed on. viewStreamlines then brings the toolbar button
		// into line.
		viewStreamlines(viewStreamlinesCheckBoxMenuItem.isSelected());
	}

	
	/**
	 * Keeps the streamlines toggle button, the View menu check box and the visualizer in step,
	 * whichever of the two controls the user clicked. The visualizer is only told when its
	 * visibility differs from showState, so a repeat click does not redraw. setSelected on a Swing
	 * button does not fire an ActionEvent, so syncing the other control cannot call back into this
	 * method. The streamlines panel is shown every time showState is true, even if streamlines
	 * were already visible.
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
	    		
	    		if(showState)
					visualizerBean.showStreamlinesPanel();
	    	}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jMenuItemHelpFAQActionPerformed(java.awt.event.ActionEvent evt) {

		try
		{
			// The string is a help id passed to showHelpForId. It must match an entry that the
			// help lookup knows.
			showHelpForId("frequently_asked_questions");
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Like the aerosol panel, this is rebuilt on each click and shown under the id "WelcomeT".
	 * Errors while building it are printed.
	 */
	private void tidalCommandsItemActionPerformed(java.awt.event.ActionEvent evt)
 	{
		try
		{
			final String idString = "WelcomeT";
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

}
