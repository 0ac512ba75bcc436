/*
 * Builds a Swing dialog where the user picks how to load an earlier solution: read a generic
 * archive file (with its name, format, step-number handling and which data set to use) or read a
 * restart file. The constructor lays out every control and wires listeners. Change listeners then
 * enable or disable the dependent controls whenever one of the two top-level radio buttons gains
 * or loses selection. When Apply is pressed, getReadCommand validates the fields and assembles a
 * READ command string. That string is wrapped by a ReadPreviousSolutionCommand, placed in the
 * shell's command panel under "IBC", and the dialog is hidden.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ReadPreviousSolutionCommand;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ReadPreviousSolutionDialog extends acrDialog {
    private String typeOfInitialCondition;
    private acrGuiTabularRelationPanel panelTabular;
    private boolean state;

    private String[] variableList;
    private JButton acrShell_ReadPreviousSolutionDialog_aplyButton;
    private JButton acrShell_ReadPreviousSolutionDialog_cancelButton;
    private JButton acrShell_ReadPreviousSolutionDialog_helpButton;
    private JButton buttonReadFileName;
    /**
     * Groups Formatted and Unformatted so that only one of them can be selected. It is a field
     * because both buttons are added to it from different points in initComponents.
     */
    private ButtonGroup formatBGroup;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JRadioButton radioFormattedFile;
    private JRadioButton radioReadArchiveFile;
    private JRadioButton radioReadDataSetNumber;
    private JRadioButton radioReadLastData;
    private JRadioButton radioReadRestartFile;
    private JRadioButton radioSetRefrenceArchive;
    private JRadioButton radioSetRestartRefNoToArchive;
    private JRadioButton radioSetRestartRefNoToZero;
    private JRadioButton radioSetStepToZero;
    private JRadioButton radioUnformatedFile;
    private JLabel readFileFormatLabel;
    private JLabel readFileLabel;
    /**
     * Groups Read Last Data In Archive with Read Data Set Number. Because they are in one group,
     * the data-set number field is used only when the second button holds the selection.
     */
    private ButtonGroup readLastBGroup;
    private JTextField textReadFileName;
    private JTextField textReadSetDataSetNumber;

    /**
     * initComponents must run first, because it creates the help button that is assigned to
     * _helpButton below. It also sets the dialog name "ZREAD", the same key that initHelp
     * receives.
     */
    public ReadPreviousSolutionDialog(acrShell callerFrame, ShellBean bean, VisualizerBean visualBean, boolean isModal) {
        super(callerFrame, bean, visualBean, isModal);
        initComponents();
        typeOfInitialCondition = new String();
        panelTabular = null;
        // packSpecial runs after initComponents has already called pack, so it acts on a fully
        // built component tree.
        packSpecial();
        // The inherited help hook is attached only here. If the order were swapped, _helpButton
        // would be assigned before the button exists.
        _helpButton =  this.acrShell_ReadPreviousSolutionDialog_helpButton;
        initHelp("ZREAD");
        
    }

    /**
     * Stacks two titled sections in jPanel1: the archive section in the first row and the restart
     * section below it. The Apply, Cancel and Help buttons sit at the east side of a bar along the
     * bottom. Every archive sub-control and both restart sub-options start disabled. They become
     * usable only through the state-change handlers.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        formatBGroup = new ButtonGroup();
        readLastBGroup = new ButtonGroup();
        jPanel5 = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        radioReadArchiveFile = new JRadioButton();
        jPanel7 = new JPanel();
        radioUnformatedFile = new JRadioButton();
        textReadFileName = new JTextField();
        radioFormattedFile = new JRadioButton();
        readFileFormatLabel = new JLabel();
        readFileLabel = new JLabel();
        buttonReadFileName = new JButton();
        jPanel8 = new JPanel();
        radioSetStepToZero = new JRadioButton();
        radioSetRefrenceArchive = new JRadioButton();
        jPanel9 = new JPanel();
        textReadSetDataSetNumber = new JTextField();
        radioReadDataSetNumber = new JRadioButton();
        radioReadLastData = new JRadioButton();
        jPanel3 = new JPanel();
        radioReadRestartFile = new JRadioButton();
        radioSetRestartRefNoToArchive = new JRadioButton();
        radioSetRestartRefNoToZero = new JRadioButton();
        jPanel6 = new JPanel();
        jPanel4 = new JPanel();
        acrShell_ReadPreviousSolutionDialog_aplyButton = new JButton();
        acrShell_ReadPreviousSolutionDialog_cancelButton = new JButton();
        acrShell_ReadPreviousSolutionDialog_helpButton = new JButton();

        setTitle("Read Previous Solution");
        setName("ZREAD");
        // Closing the window goes through closeDialog, which disposes the dialog. Cancel and Apply
        // only hide it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel5.setLayout(new BorderLayout());

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setMinimumSize(new Dimension(400, 500));
        jPanel2.setLayout(new GridBagLayout());
        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Read Archive File ", TitledBorder.LEFT, TitledBorder.TOP));
        // This local group joins the archive radio with the restart radio (added further down), so
        // only one read source can be active at a time. Neither button starts selected. If Apply
        // is pressed at once, getReadCommand therefore reports that no type is chosen.
        ButtonGroup bGroup = new ButtonGroup();
        radioReadArchiveFile.setText(" Read a Generic Archive File ");
        radioReadArchiveFile.setName("radioReadArchiveFile");

        bGroup.add(radioReadArchiveFile);
        // A ChangeListener is used rather than an ActionListener because it also fires when the
        // button loses selection after the restart radio is picked. That lets the archive controls
        // be disabled again.
        radioReadArchiveFile.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioReadArchiveFileStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(11, 0, 6, 0);
        jPanel2.add(radioReadArchiveFile, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());
        radioUnformatedFile.setText(" Unformatted ");
        formatBGroup.add(radioUnformatedFile);
        radioUnformatedFile.setName("radioUnformatedFile");

        // Starts disabled like the other archive controls. radioReadArchiveFileStateChanged
        // enables it together with the rest of the block.
        radioUnformatedFile.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(radioUnformatedFile, gridBagConstraints);

        // Default file name is the project name plus ".sav" when Main.getProjectName() is
        // non-null, so a project "pipe" gives "pipe.sav"; otherwise it is "acrSAVE.sav". It is set
        // once, at construction.
        textReadFileName.setText((Main.getProjectName() != null) ? Main.getProjectName() + ".sav" : "acrSAVE.sav");
        textReadFileName.setPreferredSize(new Dimension(70, 21));
        textReadFileName.setName("textReadFileName");
        textReadFileName.setMinimumSize(new Dimension(55, 21));
        textReadFileName.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(textReadFileName, gridBagConstraints);

        // Preselected, so unless Unformatted is chosen, getReadCommand appends " FORMatted" to an
        // archive read.
        radioFormattedFile.setSelected(true);
        radioFormattedFile.setText(" Formatted ");
        formatBGroup.add(radioFormattedFile);
        radioFormattedFile.setName("radioFormattedFile");

        radioFormattedFile.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(radioFormattedFile, gridBagConstraints);

        readFileFormatLabel.setText("File Format: ");
        readFileFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
        readFileFormatLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(readFileFormatLabel, gridBagConstraints);

        readFileLabel.setText("File Name: ");
        readFileLabel.setHorizontalAlignment(SwingConstants.CENTER);
        readFileLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(readFileLabel, gridBagConstraints);

        buttonReadFileName.setText("...");
        buttonReadFileName.setName("buttonReadFileName");
        buttonReadFileName.setEnabled(false);
        // Opens the file chooser; see buttonReadFileNameActionPerformed for how the chosen path
        // and the last directory are kept.
        buttonReadFileName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonReadFileNameActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel7.add(buttonReadFileName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 20, 6, 0);
        jPanel2.add(jPanel7, gridBagConstraints);

        jPanel8.setLayout(new GridBagLayout());
        // Local group for the two step-number options of an archive read. Set Step Number to Zero
        // starts selected, which makes getReadCommand append " STARt" by default.
        ButtonGroup bGroup1 = new ButtonGroup();
        radioSetStepToZero.setSelected(true);
        radioSetStepToZero.setText(" Set Step Number to Zero ");
        radioSetStepToZero.setName("radioSetStepToZero");

        radioSetStepToZero.setEnabled(false);
        bGroup1.add(radioSetStepToZero);
        // The handler wired here has an empty body. The effect of this choice is read from
        // isSelected only when the command is built.
        radioSetStepToZero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioSetStepToZeroActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        jPanel8.add(radioSetStepToZero, gridBagConstraints);

        radioSetRefrenceArchive.setText(" Set Step Number By Reference To Archive ");
        radioSetRefrenceArchive.setName("radioSetRefrenceArchive");

        // Choosing Reference To Archive adds no keyword at all; only the absence of " STARt"
        // distinguishes it.
        radioSetRefrenceArchive.setEnabled(false);
        bGroup1.add(radioSetRefrenceArchive);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanel8.add(radioSetRefrenceArchive, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 20, 6, 0);
        jPanel2.add(jPanel8, gridBagConstraints);

        jPanel9.setLayout(new GridBagLayout());
        // Default count "1". The text is consulted only when Read Data Set Number is selected, and
        // the field is enabled only in that case.
        textReadSetDataSetNumber.setText("1");
        textReadSetDataSetNumber.setPreferredSize(new Dimension(55, 21));
        textReadSetDataSetNumber.setName("textReadSetDataSetNumber");
        textReadSetDataSetNumber.setMinimumSize(new Dimension(40, 21));
        textReadSetDataSetNumber.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 6);
        jPanel9.add(textReadSetDataSetNumber, gridBagConstraints);

        radioReadDataSetNumber.setText(" Read Data Set Number ");
        readLastBGroup.add(radioReadDataSetNumber);
        radioReadDataSetNumber.setName("radioReadDataSetNumber");

        radioReadDataSetNumber.setEnabled(false);
        // Toggles the number field as this button gains or loses selection within readLastBGroup.
        radioReadDataSetNumber.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioReadDataSetNumberStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        jPanel9.add(radioReadDataSetNumber, gridBagConstraints);

        // Preselected, so the data-set field stays disabled at first. This option contributes
        // nothing to the command string.
        radioReadLastData.setSelected(true);
        radioReadLastData.setText(" Read Last Data In Archive ");
        readLastBGroup.add(radioReadLastData);
        radioReadLastData.setName("radioReadLastData");

        radioReadLastData.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans both columns because the second row holds the radio button and its number field
        // side by side.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel9.add(radioReadLastData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 20, 6, 0);
        jPanel2.add(jPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jPanel2, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), " Read Restart File ", TitledBorder.LEFT, TitledBorder.TOP));
        radioReadRestartFile.setText(" Read a Restart File ");
        radioReadRestartFile.setName("radioReadRestartFile");

        bGroup.add(radioReadRestartFile);
        // Has both an action listener, whose handler is empty, and a change listener. Only the
        // change listener has an effect: it switches the restart step options on and off.
        radioReadRestartFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioReadRestartFileActionPerformed(evt);
            }
        });

        radioReadRestartFile.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioReadRestartFileStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel3.add(radioReadRestartFile, gridBagConstraints);

        // Local group for the restart step options. Reference to Archive is preselected and adds
        // nothing to the command; Set Step Number to 0 adds " STARt".
        ButtonGroup bGroupRestart = new ButtonGroup();
        radioSetRestartRefNoToArchive.setSelected(true);
        radioSetRestartRefNoToArchive.setText(" Set Step Number By Reference to Archive ");
        radioSetRestartRefNoToArchive.setName("radioSetRestartRefNoToArchive");

        radioSetRestartRefNoToArchive.setEnabled(false);

        bGroupRestart.add(radioSetRestartRefNoToArchive);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 20, 0, 0);
        jPanel3.add(radioSetRestartRefNoToArchive, gridBagConstraints);

        radioSetRestartRefNoToZero.setText(" Set Step Number to 0 ");
        radioSetRestartRefNoToZero.setName("radioSetRestartRefNoToZero");

        radioSetRestartRefNoToZero.setEnabled(false);
        bGroupRestart.add(radioSetRestartRefNoToZero);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 20, 5, 0);
        jPanel3.add(radioSetRestartRefNoToZero, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Second row of jPanel1, below the archive section. BOTH fill lets it stretch to the same
        // width as the archive panel above.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanel1.add(jPanel3, gridBagConstraints);

        jPanel5.add(jPanel1, BorderLayout.CENTER);

        jPanel6.setLayout(new BorderLayout());
        acrShell_ReadPreviousSolutionDialog_aplyButton.setText("Apply");
        acrShell_ReadPreviousSolutionDialog_aplyButton.setName("acrShell_ReadPreviousSolutionDialog_aplyButton");
        acrShell_ReadPreviousSolutionDialog_aplyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ReadPreviousSolutionDialog_aplyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_ReadPreviousSolutionDialog_aplyButton);

        acrShell_ReadPreviousSolutionDialog_cancelButton.setText("Cancel");
        acrShell_ReadPreviousSolutionDialog_cancelButton.setName("acrShell_ReadPreviousSolutionDialog_cancelButton");
        acrShell_ReadPreviousSolutionDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ReadPreviousSolutionDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_ReadPreviousSolutionDialog_cancelButton);

        acrShell_ReadPreviousSolutionDialog_helpButton.setText("Help");
        acrShell_ReadPreviousSolutionDialog_helpButton.setName("acrShell_ReadPreviousSolutionDialog_helpButton");
        jPanel4.add(acrShell_ReadPreviousSolutionDialog_helpButton);

        jPanel6.add(jPanel4, BorderLayout.EAST);

        jPanel5.add(jPanel6, BorderLayout.SOUTH);

        // Placed at NORTH so the whole form keeps its preferred height rather than stretching with
        // the window.
        getContentPane().add(jPanel5, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Shows an open dialog limited to ".sav" files, starting in Main.getAuxFilesDirectory(). On
     * approval it writes the full selected path into the name field and stores the chooser's
     * directory back, so the next browse starts where this one ended. If the user cancels, the
     * field and the stored directory are left unchanged.
     */
    private void buttonReadFileNameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonReadFileNameActionPerformed
        JFileChooser fc = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("sav");
        filter.setDescription("Read Solution File");
        fc.setFileFilter(filter);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose Solution File to Read From ...");
        String dirName = Main.getAuxFilesDirectory();
        File currentDir = new File(dirName);
	fc.setCurrentDirectory(currentDir);

        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            textReadFileName.setText(fc.getSelectedFile().toString());
            Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
        }
    }//GEN-LAST:event_buttonReadFileNameActionPerformed

    /**
     * Builds the command text and hands it to the shell's command panel.
     */
    private void acrShell_ReadPreviousSolutionDialog_aplyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_ReadPreviousSolutionDialog_aplyButtonActionPerformed
        ReadPreviousSolutionCommand rspc = new ReadPreviousSolutionCommand();
        CommandPanel cmdPanel = this._bean.getCommandPanel();
        String readType = getReadCommand();
        // getReadCommand has already shown an error when it returns null. Returning here keeps the
        // dialog visible so the user can correct the field.
        if (readType == null) {
            return;
        }
        rspc.setReadType(readType);
        // The free-form text is generated from the read type just set, so setReadType must come
        // first.
        cmdPanel.setCommandText("IBC", rspc.generateFreeformCommand());
        // The dialog is hidden, not disposed, so it keeps its selections if it is shown again.
        setVisible(false);
    }//GEN-LAST:event_acrShell_ReadPreviousSolutionDialog_aplyButtonActionPerformed

    /**
     * Enables both restart step options only while the restart radio is selected. Because bGroup
     * deselects it when the archive radio is picked, they are disabled again in that case.
     */
    private void radioReadRestartFileStateChanged(ChangeEvent evt) {
        boolean state = radioReadRestartFile.isSelected();
        radioSetRestartRefNoToArchive.setEnabled(state);
        radioSetRestartRefNoToZero.setEnabled(state);
    }

    /**
     * The number field follows this radio's selection. When Read Last Data is picked, the group
     * deselects this button and the field is disabled.
     */
    private void radioReadDataSetNumberStateChanged(ChangeEvent evt) {
        boolean state = radioReadDataSetNumber.isSelected();
        textReadSetDataSetNumber.setEnabled(state);
    }

    /**
     * Turns the whole archive block on or off with the archive radio's selection.
     */
    private void radioReadArchiveFileStateChanged(ChangeEvent evt) {
        boolean state = radioReadArchiveFile.isSelected();
        readFileLabel.setEnabled(state);
        readFileFormatLabel.setEnabled(state);
        textReadFileName.setEnabled(state);
        buttonReadFileName.setEnabled(state);
        radioSetStepToZero.setEnabled(state);
        radioSetRefrenceArchive.setEnabled(state);
        radioFormattedFile.setEnabled(state);
        radioUnformatedFile.setEnabled(state);
        radioReadLastData.setEnabled(state);
        radioReadDataSetNumber.setEnabled(state);
        // The number field needs both conditions. Returning to the archive radio while Read Last
        // Data is still selected therefore leaves the field disabled.
        textReadSetDataSetNumber.setEnabled(state && radioReadDataSetNumber.isSelected());
    }

    /**
     * Hides the dialog without touching the command panel, so nothing is sent.
     */
    private void acrShell_ReadPreviousSolutionDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_ReadPreviousSolutionDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_ReadPreviousSolutionDialog_cancelButtonActionPerformed

    private void radioSetStepToZeroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioSetStepToZeroActionPerformed
}//GEN-LAST:event_radioSetStepToZeroActionPerformed

    private void radioReadRestartFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioReadRestartFileActionPerformed
}//GEN-LAST:event_radioReadRestartFileActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        // Unlike Cancel and Apply, closing the window also releases the dialog.
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
    }

    /**
     * Returns the READ command for the current selections, or null after showing an error message.
     * For example, with archive "run1.sav", Formatted, Set Step Number to Zero and data set 3, the
     * result is "READ 'run1.sav' FORMatted STARt use data Set 3". With restart and step 0 it is
     * "READ  RESTART file STARt", which contains two spaces after READ. The starting empty string
     * is always replaced or the method returns null, so it never reaches the caller unchanged.
     */
    public String getReadCommand() {
        String readCommand = new String();

        if (radioReadArchiveFile.isSelected()) {
            // The name is trimmed, so a field holding only blanks counts as empty. The name is
            // wrapped in single quotes as typed.
            String fileName = textReadFileName.getText().trim();
            if (fileName.length() == 0) {
                showErrorMessage("Specify Archive File Name");
                return null;
            } else {
                readCommand = "READ " + "'" + fileName + "'";
            }
            // The else-if means at most one format keyword is added. If neither button were
            // selected, none would be added.
            if (radioFormattedFile.isSelected()) {
                readCommand += " FORMatted";
            } else if (radioUnformatedFile.isSelected()) {
                readCommand += " UNFOrmatted";
            }
            // Only the zero option adds a keyword; Reference To Archive leaves the step part out.
            if (radioSetStepToZero.isSelected()) {
                readCommand += " STARt";
            }
            if (radioReadDataSetNumber.isSelected()) {
                String setDataNumberStr = textReadSetDataSetNumber.getText().trim();
                if (setDataNumberStr.length() == 0) {
                    showErrorMessage("Specify Number of Data Sets");
                    return null;
                } else {
                    try {
                        // The parse serves only as a check. The trimmed text, not the parsed
                        // value, is appended below, so "007" stays "007". A leading sign passes,
                        // and values beyond int range or non-digits give the error.
                        new Integer(Integer.parseInt(setDataNumberStr));
                    } catch (Exception ex) {
                        showErrorMessage("Only Integers Number is allowed as Data Set Number");
                        return null;
                    }
                }
                readCommand += " use data Set " + setDataNumberStr;
            }
        } else {
            // The restart branch ignores every archive field, including the file name and data
            // set.
            if (radioReadRestartFile.isSelected()) {
                readCommand = "READ " + " RESTART file";
                if (radioSetRestartRefNoToZero.isSelected()) {
                    readCommand += " STARt";
                }
            } else {
                // Reached when neither top-level radio is selected, which is the state the dialog
                // starts in.
                showErrorMessage("Select A Read Archive Type");
                return null;
            }
        }
        return readCommand;
    }
}
