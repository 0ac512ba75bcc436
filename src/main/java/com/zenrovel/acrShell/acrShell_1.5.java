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
import com.zenrovel.visualizer.gui.CreateNewRegionPanel;
import java.beans.PropertyChangeEvent;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 * Main shell window: menu and toolbar handlers that forward to Main, shellBean and visualizerBean,
 * and that keep toggle buttons and menu items in step with visualizer state.
 */
public class acrShell_1 extends acrShell
{
    private JMenuItem cursorItem;
    private JMenuItem selectRegionItem;
    private JMenuItem printItem;
    private JMenuItem loadRegionItem;
    private JMenuItem loadSolutionItem;
    private JMenuItem scaleItem;
    private JMenuItem cameraItem;

    /* Toolbar Buttons */

    private JToggleButton rulerToggleButton;
    private JToggleButton outLineToggleButton;
    private JToggleButton legendToggleButton;
    private JToggleButton vectorToggleButton;
    private JToggleButton contourToggleButton;
    private JToggleButton cursorToggleButton;
    private JToggleButton gridToggleButton;
    private JToggleButton regionToggleButton;

    private JTextArea statusTArea;
    private JMenu editMenu;
    private JComboBox commandsCBox;
    private JComboBox regionsComboBox;

    private void boundaryTypesItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_boundaryTypesItemActionPerformed
    {//GEN-HEADEREND:event_boundaryTypesItemActionPerformed
        String name = "Predefboun";
        _preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel( this, shellBean, visualizerBean );
        popUpEditDialog( _preDefinedBoundaryTypesPanel, name );
    }//GEN-LAST:event_boundaryTypesItemActionPerformed

    private void createRegionItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_createRegionItemActionPerformed
    {//GEN-HEADEREND:event_createRegionItemActionPerformed
        String name = "Createnew";
        _createNewRegionPanel = new CreateNewRegionPanel( visualizerBean );
        popUpEditDialog( _createNewRegionPanel, name );
    }//GEN-LAST:event_createRegionItemActionPerformed

    private void exitMenuItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_exitMenuItemActionPerformed
    {//GEN-HEADEREND:event_exitMenuItemActionPerformed
        ExitAcrShell();
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void saveGeomAsImageItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_saveGeomAsImageItemActionPerformed
    {//GEN-HEADEREND:event_saveGeomAsImageItemActionPerformed
        saveGeometryAsImage();
    }//GEN-LAST:event_saveGeomAsImageItemActionPerformed

    @Override
    public void saveGeometryAsImage()
    {
        visualizerBean.saveGeometryAsImage();
    }

    private void viewProjectFilesMenuItemActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_viewProjectFilesMenuItemActionPerformed
    {//GEN-HEADEREND:event_viewProjectFilesMenuItemActionPerformed

        // With no project in visualizer mode, there is no project directory to list.
        if ( Main.isVisualizerMode() )
        {
            JOptionPane.showMessageDialog(
                    _commandsDialog, "No project is selected. Running in Visualizer mode"
                    , "View Project files", JOptionPane.PLAIN_MESSAGE );
            return;
        }
        File f = new File( Main.getProjectDirectory() );

        // A missing path or a plain file gives the status message instead of a dialog.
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
            // Each guard changes a control only when it differs from show, so calling again with
            // the same value, or echoing a MESH_VISIBLE event back here, does nothing further.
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

    @Override
    public boolean resetProjectSpace()
    {
        // Check if a project is already selected.
        if ( Main.isProjectLoaded() )
        {
            // Confirm close of existing project
            if ( 0 == JOptionPane.showConfirmDialog(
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
            // Asked only when no project is loaded but the visualizer holds a dataset.
            if ( 0 == JOptionPane.showConfirmDialog(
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
        // User properties are saved before Main.resetProject and reread after it.
        Main.saveUserPropsWithoutActiveProject();
        Main.setVisualizerMode( false );

        // clear status text area
        statusTArea.setText( __RB.getString( ">_Ready." ) );
        this._statusCounter = 0;

        this.refreshCommandPanel();

        Main.resetProject();
        Main.parseUserProperties();
        enablePostprocessing( false );
        enablePreprocessing( false );
        enableRun( false );
        enableSave( false );
        // The combo is emptied and disabled only when it has items; an empty combo keeps its
        // enabled state.
        if ( regionsComboBox.getItemCount() > 0 )
        {
            regionsComboBox.removeAllItems();
            regionsComboBox.setEnabled( false );
        }
        this.setTitle( Main.getInitialShellTitle() );
        shellBean.setDefaultVariables();
        // Clearing the cached wizard dialogs makes showWizardEntryDialog build fresh ones for the
        // next project.
        this._answerWizardEntryDialog = null;
        this._porflowWizardEntryDialog = null;
        this._tidalWizardEntryDialog = null;

        // run garbage collector
        System.gc();
    }

    @Override
    public void saveIfModified()
    {
        if ( Main.isModified() )
        {
            // Only asked when Main reports changes. Answering No leaves both modified flags set.
            if ( 0 == JOptionPane.showConfirmDialog(
                    _commandsDialog
                    , "Do you want to save your changes to the current project?"
                    , DIALOG_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null ) )
            {
                // Save the project.
                Main.doSave();
                // Both Main's flag and this shell's flag are cleared so the save controls turn
                // off.
                Main.setModified( false );
                setModified( false );
            }
        }
    }



    @Override
    public void openProjectNoQuestions( String selectedProjectFileName )
    {
        // The path must have a parent directory; a bare file name has a null parent.
        File fileToOpen = new File( selectedProjectFileName );
        String projectFileNameNoPath = fileToOpen.getName();
        openProjectNoQuestions( fileToOpen.getParentFile().getAbsolutePath(), projectFileNameNoPath );
    }

    @Override
    public void openProjectNoQuestions( String projectDirectory, String projectFileName )
    {
        Main.openProject( projectDirectory, projectFileName );
    }

    @Override
    public void closeProjectNoQuestions()
    {
        // Saves without asking, then resets. The modified flags are cleared after the reset.
        Main.doSave();
        doCommonResetTasks();
        Main.setModified( false );
        setModified( false );
    }

    public void ExitAcrShell()
    {
        // The save question comes before the exit question, so a save made here is kept even if
        // exit is then declined.
        saveIfModified();

        if ( 0 == JOptionPane.showConfirmDialog(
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
        // The edit menu, project file view, archive loading and command list all follow the run
        // state.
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
        // Project-loaded state is read from the run button, so it is only correct while enableRun
        // is called on every load and reset.
        return runButton.isEnabled();
    }

    @Override
    public void enableSave( boolean state )
    {
        saveItem.setEnabled( state );
        saveButton.setEnabled( state );
        // The new-region button follows the save state, not the preprocessing state.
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
        boolean previousState = isModified;
        isModified = flag;

        // Save controls change only while the frame is visible; the flag itself is always stored,
        // and the previous value is returned.
        if ( this.isVisible() )
        {
            enableSave( flag );
        }

        return previousState;
    }

    @Override
    public void showNotSupportedPane()
    {
        JOptionPane.showMessageDialog(
                _commandsDialog, "This feature is not supported in this release.",
                DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE );
    }

    @Override
    public void setWizardPanel( acrGuiPanel wizardPanel )
    {

        if ( null == wizardPanel )
        {
            System.err.println( "Error: ShellBean sent a NULL panel." );
        }
    }

    public void HandleVisualizerBeanPropertyChanges( PropertyChangeEvent evt )
    {
        // The property name must be non-null. Names not matched below are ignored.
        if ( evt.getPropertyName().equals( "NEW_DATASET" ) )
        {
            enablePreprocessing( true );
            return;
        }
        else if ( evt.getPropertyName().equals( "NEW_ARCHIVE" ) )
        {
            System.out.println( "acrShell(4852): HandleVBeanPropertyChange: inside 'NEW_ARCHIVE'" );
            enablePostprocessing( true );
            // Turn on contours.
            System.out.println( "acrShell(4854): HandleVBeanPropertyChange: after enable postprocessing" );
            try
            {
                visualizerBean.showContours( true );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            // Update the toolbar.
            System.out.println( "acrShell(4860): HandleVBeanPropertyChange: after showContours" );
            // The toggle is selected even when showContours threw, so the button can show contours
            // that are not drawn.
            contourToggleButton.setSelected( true );
            System.out.println( "acrShell(4862): HandleVBeanPropertyChange: after contourToggleButton" );
            System.out.println( "acrShell(4854): HandleVBeanPropertyChange: about to return" );
            return;
        }
        else if ( evt.getPropertyName().equals( "SLICES_VISIBLE" ) ||
                evt.getPropertyName().equals( "SLICES_INVISIBLE" ) )
        {
            // In every VISIBLE/INVISIBLE pair the state comes from the event's new value, not from
            // the property name, and that value must be a Boolean or the cast fails.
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
            selectRegionItem.setEnabled( true );
            if ( regionsComboBox.getItemCount() > 0 )
            {
                regionsComboBox.removeAllItems();
            }
            regionsComboBox.setEnabled( true );
            // If getLocateIDs throws, this default leaves the combo with a single empty entry.
            String[] regionIDs =
            {
                ""
            };
            try
            {
                regionIDs = visualizerBean.getLocateIDs();
            }
            catch ( Exception e )
            {
            }
            int size = regionIDs.length;
            for ( int i = 0; i < size; i++ )
            {
                regionsComboBox.addItem( regionIDs[i] );
            }
            // Selects the last ID. An empty array gives -1, which JComboBox treats as no
            // selection.
            regionsComboBox.setSelectedIndex( size - 1 );
            return;
        }
        else if ( evt.getPropertyName().equals( "SELECTED_REGION" ) )
        {
            // An index the combo cannot hold makes JComboBox throw, and that is swallowed here,
            // leaving the selection unchanged.
            try
            {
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
        // Unsaved changes are offered for saving before resetProjectSpace discards them. A No on
        // either question stops here without opening the dialog.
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
        saveIfModified();

        // Same order as showNewProjectPanel: offer save, then reset, and stop if the reset is
        // declined.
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
        saveIfModified();

        // Same order as showNewProjectPanel: offer save, then reset, and stop if the reset is
        // declined.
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
        saveIfModified();

        // Same order as showNewProjectPanel: offer save, then reset, and stop if the reset is
        // declined.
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
        _openingDialog = new OpeningDialog( this, true, this );
        _openingDialog.show();
    }

    /**
     *  Show the wizard entry dialog for the current product.
     */
    @Override
    public void showWizardEntryDialog()
    {
        // Each product's entry dialog is built once and reused until doCommonResetTasks clears it.
        // If no product matches, nothing is shown.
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
        _sandiaDataSet = sandiaDataSet;

        // Calculate scale based on cavern depth and radius.
        double scale = (_sandiaDataSet._cavernDepth / _sandiaDataSet._cavernRadius) * (2.0 / 3.0);

        double scaleX = 1.0;
        double scaleY = 1.0;
        double scaleZ = 1.0;

        // In 3D all three scales stay 1.0. In 2D only scaleZ is stretched, and it is passed as the
        // second argument to setScale.
        if ( Main.is2D() )
        {
            double smallScale = 1.0;
            scaleX = smallScale;
            scaleY = smallScale;
            scaleZ = scale;
        }

        try
        {
            visualizerBean.setScale( scaleX, scaleZ, scaleY );
        }
        catch ( AcrException ex )
        {
            // A failed scale is only logged; the wizard is still shown.
            System.out.println( "Error setting scale" );
        }

        // Create a new jawbDialog object
        if ( _sandiaWizardDialog == null )
        {
            _sandiaWizardDialog =
                    new SandiaWizardDialog( this, false, this, shellBean, visualizerBean, _sandiaDataSet );
        }

        // Initialize the sandiawizard with the sandia dataset
        _sandiaWizardDialog.init( sandiaDataSet );
        _sandiaWizardDialog.show();
    }

    @Override
    public String getSandiaCommands()
    {
        if ( _sandiaWizardDialog == null )
        {
            // Null until showSandiaWizardDialog has created the wizard.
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

        // Clearing the field first means a new dialog, built with this call's dataset, is created
        // every time, so the null check below always passes.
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

        // Clearing the field first means a new dialog, built with this call's dataset, is created
        // every time.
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
        // Requires showInletRatesDialog to have run first, or _inletRatesDialog is null.
        String newCommands = _inletRatesDialog._allCommands;

        // Get the commands in the Commands Panel.
        CommandPanel commandPanel = shellBean.getCommandPanel();
        String oldCommands = commandPanel.getCommandsFileContents();

        // Appends after a newline: old "A" and new "B" give "A\nB". The existing commands are
        // never replaced.
        String allCommands = oldCommands + "\n" + newCommands;

        commandPanel.setCommandsFileContents( allCommands );
    }

    @Override
    public void setStatus( String str )
    {
        // A null status is ignored and does not advance the counter.
        if ( str != null )
        {
            // The counter numbers each line, starting at 1 after doCommonResetTasks sets it to 0.
            _statusCounter++;

            int pos = str.indexOf( "Exception" );
            if ( pos != -1 )
            {
                // skip "Exception" and the separator after it
                String excepMessage = str.substring( Math.min( pos + 10, str.length() ) );
                String temp = "Diagnostic message: " + excepMessage;
                statusTArea.append( "\n" + _statusCounter + "> " + temp );
            }
            else
            {
                statusTArea.append( "\n" + _statusCounter + "> " + str );
            }

            // Moving the caret to the end keeps the newest line scrolled into view.
            statusTArea.setCaretPosition( statusTArea.getDocument().getLength() );
        }
    }

    @Override
    public String getStatus()
    {
        return statusTArea.getText();
    }

    @Override
    public void showErrorMessage( String msg )
    {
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

    /* VisualizerFrame Methods Begin */
    private JMenuItem closeitem;
    @Override
    public void enableCloseProjectItem( boolean state )
    {
        closeitem.setEnabled( state );
    }

    public void enablePreprocessing( boolean state )
    {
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
        // Close-project is also switched here, in addition to enableCloseProjectItem.
        closeitem.setEnabled( state );
        jMenuItemConvertToTetmesh.setEnabled( state );
        jMenuItemMakeDataSetByMergingPeriodicSurfaces.setEnabled( state );
        jMenuItemNewDatasetByDeletingRegion.setEnabled( state );
    }

    /* VisualizerFrame Methods End */
    private JMenuItem createRegionItem;
    private JMenuItem newRegionItem;
    private JButton newRegionButton;
    private JButton saveButton;
    private JMenuItem saveItem;
    private JMenuItem saveGeomAsImageItem;
    private JMenuItem runItem;
    private JCheckBoxMenuItem viewGridCheckBoxMenuItem;
    private JButton loadArchiveButton;
    private JButton runButton;
    private JMenuItem viewProjectFilesMenuItem;
    private JMenuItem jMenuItemConvertToTetmesh;
    private JMenuItem jMenuItemMakeDataSetByMergingPeriodicSurfaces;
    private JMenuItem jMenuItemNewDatasetByDeletingRegion;
}
