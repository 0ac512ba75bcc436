/*
 * Swing dialog that collects time-history output settings and turns them into a HISTORY command
 * text for the shell's command panel. The user picks variables, an output file name, a print
 * frequency (a step count or a time interval) and table/plot flags. Output goes either to a
 * subregion chosen in the combo box or to locations typed into the text area. The constructor must
 * call initVariables before initComponents, because the variable list widget is built from
 * listVar. On Apply, getSelectedVariableList, getPrintFrequency and getPrintType each supply one
 * part of the command, and a null frequency stops the build with the dialog still open. The ">>"
 * button opens TimeHistoryLocationsDialog, and setTabularCommand appends any text it receives to
 * the locations area, which Apply sends as a second HISTORY line.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TimeHistoryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.ButtonGroup;
import javax.swing.JTextField;

public class TimeHistoryDialog extends acrDialog {
    
    /**
     * Raw dependent-variable names taken from the shared bean; initVariables copies them into
     * listVar.
     */
    private String [] varList;
    /**
     * Items for the variable JList: slot 0 holds "all" and slots 1..nVar hold varList shifted by
     * one, so varList {"U","V"} becomes {"all","U","V"}.
     */
    private String [] listVar;
    private int nVar = 0;
    /**
     * Output file name; initComponents fills it with the project name plus ".his", or
     * "acrHIST.his" when there is no project name.
     */
    private JTextField FileHistoryTField;
    /**
     * Makes the step-count and time-interval radio buttons exclusive; each button's change
     * listener enables only its own text field.
     */
    private ButtonGroup PrintOptionsGroup;
    private javax.swing.JButton acrShell_TimeHistoryDialog_applyButton;
    private javax.swing.JButton acrShell_TimeHistoryDialog_cancelButton;
    private javax.swing.JButton acrShell_TimeHistoryDialog_helpButton;
    private javax.swing.JPanel actionPanel;
    /**
     * Groups the subregion and locations radio buttons, so Apply takes exactly one of its two
     * branches.
     */
    private ButtonGroup buttonGroupHistoryType;
    /**
     * The ">>" button that starts location entry; only the locations radio button enables it.
     */
    private javax.swing.JButton jButton1;
    /**
     * Subregion chooser; Apply writes its selected item after "at region ID=" when the subregion
     * branch is chosen.
     */
    private javax.swing.JComboBox jComboBoxSubRegions;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanelRegion;
    private javax.swing.JRadioButton jRadioButtonLocations;
    private javax.swing.JRadioButton jRadioButtonSubRegion;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel timeHistoryFileNameLabel;
    /**
     * Holds location text filled in through setTabularCommand; in the locations branch Apply
     * copies it verbatim after a second HISTORY keyword.
     */
    private javax.swing.JTextArea timeHistoryIJKSetsTArea;
    private javax.swing.JScrollPane timeHistoryOutputScrollPane;
    private javax.swing.JPanel timeHistoryPanel;
    private javax.swing.JCheckBox timeHistoryPlotChBox;
    private javax.swing.JRadioButton timeHistoryPrintFreqNumberRButton;
    private JTextField timeHistoryPrintFreqNumberTField;
    private javax.swing.JRadioButton timeHistoryPrintFreqTimeRButton;
    private JTextField timeHistoryPrintFreqTimeTField;
    private javax.swing.JCheckBox timeHistoryPrintTablesChBox;
    /**
     * Built over listVar, so list index 0 is always the "all" entry that getSelectedVariableList
     * checks for.
     */
    private javax.swing.JList timeHistorySelectList;
    private javax.swing.JLabel timeHistoryallLabel;
    
    /** Creates new form TimeHistoryDialog */
    public TimeHistoryDialog(acrShell acrShellFrm, ShellBean inputBean, VisualizerBean vBean, boolean modal) {
        super(acrShellFrm, inputBean, vBean, modal);
        //Initialize dependent Variable list
        initVariables();
        //Create GUI
        initComponents();
        // Pressing Enter anywhere in the dialog triggers Apply.
        getRootPane().setDefaultButton(acrShell_TimeHistoryDialog_applyButton);
        
        packSpecial();
        // The base-class field is set before initHelp("ZHIST") runs so that call sees this
        // dialog's Help button, which gets no action listener of its own in initComponents.
        _helpButton = acrShell_TimeHistoryDialog_helpButton;
        initHelp("ZHIST");
        
        // The base-class field names this combo box before setRegions runs, so that call works on
        // the subregion chooser shown here.
        _regionVolumeComboBox = jComboBoxSubRegions;
        setRegions();
    }
    
    /**
     * Builds listVar from the bean's dependent variables, with one extra leading entry for "all".
     */
    private void initVariables() {
        varList = _bean.getDependentVariable();
        nVar = varList.length;
        // One slot larger than varList, to make room for "all" at index 0.
        listVar = new String[nVar+1];
        listVar[0] = new String("all");
        // Shift by one: varList[0] lands in listVar[1], and so on up to listVar[nVar].
        for (int i=0; i<nVar; i++) listVar[i+1] = new String(varList[i]);
                
    }
    

    /**
     * Builds the layout. jPanel3 stacks four rows: an empty region panel, the subregion/locations
     * panel, the file name and variable list, then the print options. Apply, Cancel and Help sit
     * at the bottom right.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        PrintOptionsGroup = new ButtonGroup();
        buttonGroupHistoryType = new ButtonGroup();
        jPanel4 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        timeHistoryPanel = new javax.swing.JPanel();
        timeHistoryOutputScrollPane = new javax.swing.JScrollPane();
        timeHistoryIJKSetsTArea = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();
        jRadioButtonLocations = new javax.swing.JRadioButton();
        jRadioButtonSubRegion = new javax.swing.JRadioButton();
        jComboBoxSubRegions = new javax.swing.JComboBox();
        jPanel1 = new javax.swing.JPanel();
        timeHistoryFileNameLabel = new javax.swing.JLabel();
        timeHistoryallLabel = new javax.swing.JLabel();
        FileHistoryTField = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        timeHistorySelectList = new javax.swing.JList(listVar);
        jPanel2 = new javax.swing.JPanel();
        timeHistoryPrintTablesChBox = new javax.swing.JCheckBox();
        timeHistoryPlotChBox = new javax.swing.JCheckBox();
        timeHistoryPrintFreqNumberRButton = new javax.swing.JRadioButton();
        timeHistoryPrintFreqTimeRButton = new javax.swing.JRadioButton();
        timeHistoryPrintFreqNumberTField = new javax.swing.JTextField();
        timeHistoryPrintFreqTimeTField = new javax.swing.JTextField();
        jPanelRegion = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        actionPanel = new javax.swing.JPanel();
        acrShell_TimeHistoryDialog_applyButton = new javax.swing.JButton();
        acrShell_TimeHistoryDialog_cancelButton = new javax.swing.JButton();
        acrShell_TimeHistoryDialog_helpButton = new javax.swing.JButton();

        setTitle("Time History");
        setName("ZHIST");
        // Closing the window goes through closeDialog, which disposes the dialog, while Apply and
        // Cancel only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Time History ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jPanel3.setMinimumSize(new java.awt.Dimension(400, 388));
        timeHistoryPanel.setLayout(new java.awt.GridBagLayout());

        timeHistoryPanel.setMinimumSize(new java.awt.Dimension(315, 150));
        // Both scroll bars stay visible even when the location text fits.
        timeHistoryOutputScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        timeHistoryOutputScrollPane.setBackground(java.awt.Color.white);
        timeHistoryOutputScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        timeHistoryOutputScrollPane.setPreferredSize(new java.awt.Dimension(100, 160));
        timeHistoryOutputScrollPane.setMinimumSize(new java.awt.Dimension(100, 160));
        timeHistoryOutputScrollPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        timeHistoryOutputScrollPane.setMaximumSize(new java.awt.Dimension(100, 250));
        timeHistoryIJKSetsTArea.setWrapStyleWord(true);
        timeHistoryIJKSetsTArea.setName("timeHistoryIJKSetsTArea");
        // Caret moves are routed to timeHistoryIJKSetsTAreaCaretUpdate, whose body is empty.
        timeHistoryIJKSetsTArea.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                timeHistoryIJKSetsTAreaCaretUpdate(evt);
            }
        });

        timeHistoryOutputScrollPane.setViewportView(timeHistoryIJKSetsTArea);

        // Grid of timeHistoryPanel: row 0 holds the subregion radio and combo, row 1 holds the
        // locations radio and ">>", and row 2 is the text area spanning three columns.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        timeHistoryPanel.add(timeHistoryOutputScrollPane, gridBagConstraints1);

        jButton1.setText(">>");
        jButton1.setName("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 10, 0);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        timeHistoryPanel.add(jButton1, gridBagConstraints2);

        jRadioButtonLocations.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonLocations.setText("Enter Locations For Time History Output:");
        buttonGroupHistoryType.add(jRadioButtonLocations);
        jRadioButtonLocations.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonLocationsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 10, 0);
        timeHistoryPanel.add(jRadioButtonLocations, gridBagConstraints3);

        // The starting state is set directly because setSelected does not fire the action
        // listeners: subregion mode is on, ">>" is off and the combo stays enabled, matching
        // jRadioButtonSubRegionActionPerformed.
        jRadioButtonSubRegion.setSelected(true);
        jButton1.setEnabled(false);
        jRadioButtonSubRegion.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonSubRegion.setText("Select Subregion");
        buttonGroupHistoryType.add(jRadioButtonSubRegion);
        jRadioButtonSubRegion.setPreferredSize(new java.awt.Dimension(70, 25));
        jRadioButtonSubRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSubRegionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(0, 0, 10, 0);
        timeHistoryPanel.add(jRadioButtonSubRegion, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new java.awt.Insets(0, 10, 10, 0);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        timeHistoryPanel.add(jComboBoxSubRegions, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(4, 30, 4, 0);
        jPanel3.add(timeHistoryPanel, gridBagConstraints6);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(211, 120));
        timeHistoryFileNameLabel.setText("Filename For Time History Output:");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel1.add(timeHistoryFileNameLabel, gridBagConstraints7);

        timeHistoryallLabel.setText("(all: All variables in List)");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel1.add(timeHistoryallLabel, gridBagConstraints8);

        // getProjectName is called twice; a project named "tank" yields "tank.his".
        FileHistoryTField.setText(Main.getProjectName()!=null?Main.getProjectName()+".his":"acrHIST.his");
        FileHistoryTField.setPreferredSize(new java.awt.Dimension(110, 21));
        FileHistoryTField.setName("FileHistoryTField");
        FileHistoryTField.setMinimumSize(new java.awt.Dimension(80, 21));
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(FileHistoryTField, gridBagConstraints9);

        jPanel6.setBorder(new javax.swing.border.TitledBorder(" Select Variable(s) "));
        timeHistorySelectList.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        // Cell width comes from this eight-character prototype rather than from the longest
        // variable name, so longer names may be cut off visually.
        timeHistorySelectList.setPrototypeCellValue("12345678");
        timeHistorySelectList.setName("timeHistorySelectList");
        // Five rows are visible at once; the rest are reached by scrolling.
        timeHistorySelectList.setVisibleRowCount(5);
        jScrollPane1.setViewportView(timeHistorySelectList);

        jPanel6.add(jScrollPane1);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        jPanel1.add(jPanel6, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(4, 30, 4, 0);
        jPanel3.add(jPanel1, gridBagConstraints11);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        timeHistoryPrintTablesChBox.setText(" Print in TABLes as well ");
        timeHistoryPrintTablesChBox.setName("timeHistoryPrintTablesChBox");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.gridwidth = 10;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.weightx = 1.0;
        gridBagConstraints12.insets = new java.awt.Insets(15, 0, 0, 10);
        jPanel2.add(timeHistoryPrintTablesChBox, gridBagConstraints12);

        timeHistoryPlotChBox.setText(" PLOT as well ");
        timeHistoryPlotChBox.setName("timeHistoryPlotChBox");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel2.add(timeHistoryPlotChBox, gridBagConstraints13);

        // Step count is the default frequency mode, with "20" prefilled below and the time field
        // disabled further down to match.
        timeHistoryPrintFreqNumberRButton.setSelected(true);
        timeHistoryPrintFreqNumberRButton.setText(" Print frequency in number of steps ");
        PrintOptionsGroup.add(timeHistoryPrintFreqNumberRButton);
        timeHistoryPrintFreqNumberRButton.setName("timeHistoryPrintFreqNumberRButton");
        // The group also fires this listener when the button is deselected, so the step field is
        // disabled whenever the time button is chosen.
        timeHistoryPrintFreqNumberRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                timeHistoryPrintFreqNumberRButtonStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints14.insets = new java.awt.Insets(15, 0, 0, 0);
        jPanel2.add(timeHistoryPrintFreqNumberRButton, gridBagConstraints14);

        // The label text is kept exactly as it stands here.
        timeHistoryPrintFreqTimeRButton.setText(" Print frequnecy in time interval ");
        PrintOptionsGroup.add(timeHistoryPrintFreqTimeRButton);
        timeHistoryPrintFreqTimeRButton.setName("timeHistoryPrintFreqTimeRButton");
        // Mirrors the step-count listener: the time field is enabled only while its own button is
        // selected.
        timeHistoryPrintFreqTimeRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                timeHistoryPrintFreqTimeRButtonStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel2.add(timeHistoryPrintFreqTimeRButton, gridBagConstraints15);

        timeHistoryPrintFreqNumberTField.setColumns(3);
        timeHistoryPrintFreqNumberTField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        timeHistoryPrintFreqNumberTField.setText("20");
        timeHistoryPrintFreqNumberTField.setName("timeHistoryPrintFreqNumberTField");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(15, 0, 0, 0);
        jPanel2.add(timeHistoryPrintFreqNumberTField, gridBagConstraints16);

        timeHistoryPrintFreqTimeTField.setColumns(3);
        timeHistoryPrintFreqTimeTField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        timeHistoryPrintFreqTimeTField.setName("timeHistoryPrintFreqTimeTField");
        // Starts disabled because the step-count button starts selected.
        timeHistoryPrintFreqTimeTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel2.add(timeHistoryPrintFreqTimeTField, gridBagConstraints17);

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new java.awt.Insets(4, 30, 4, 0);
        jPanel3.add(jPanel2, gridBagConstraints18);

        // An empty panel in row 0 of jPanel3; nothing is added to it in this class.
        jPanelRegion.setLayout(new java.awt.GridLayout());

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(4, 30, 4, 0);
        jPanel3.add(jPanelRegion, gridBagConstraints19);

        jPanel4.add(jPanel3, "Center");

        jPanel5.setLayout(new java.awt.BorderLayout());

        acrShell_TimeHistoryDialog_applyButton.setText("Apply");
        acrShell_TimeHistoryDialog_applyButton.setName("acrShell_TimeHistoryDialog_applyButton");
        acrShell_TimeHistoryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TimeHistoryDialog_applyButtonActionPerformed(evt);
            }
        });

        actionPanel.add(acrShell_TimeHistoryDialog_applyButton);

        acrShell_TimeHistoryDialog_cancelButton.setText("Cancel");
        acrShell_TimeHistoryDialog_cancelButton.setName("acrShell_TimeHistoryDialog_cancelButton");
        acrShell_TimeHistoryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TimeHistoryDialog_cancelButtonActionPerformed(evt);
            }
        });

        actionPanel.add(acrShell_TimeHistoryDialog_cancelButton);

        acrShell_TimeHistoryDialog_helpButton.setText("Help");
        acrShell_TimeHistoryDialog_helpButton.setName("acrShell_TimeHistoryDialog_helpButton");
        // No listener is attached here; the button is wired through _helpButton and initHelp in
        // the constructor.
        actionPanel.add(acrShell_TimeHistoryDialog_helpButton);

        jPanel5.add(actionPanel, "East");

        jPanel4.add(jPanel5, "South");

        getContentPane().add(jPanel4, "Center");

        // Sizes the dialog from preferred sizes; the constructor then also calls packSpecial.
        pack();
    }//GEN-END:initComponents

    /**
     * Locations mode: the region combo is disabled and ">>" is enabled so locations can be
     * entered.
     */
    private void jRadioButtonLocationsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonLocationsActionPerformed
        jComboBoxSubRegions.setEnabled(false);
        jButton1.setEnabled(true);
    }//GEN-LAST:event_jRadioButtonLocationsActionPerformed

    /**
     * Subregion mode: the reverse of the locations handler.
     */
    private void jRadioButtonSubRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSubRegionActionPerformed
        jComboBoxSubRegions.setEnabled(true);
        jButton1.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonSubRegionActionPerformed

    /**
     * Enables the time-interval field exactly when its radio button is selected.
     */
    private void timeHistoryPrintFreqTimeRButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_timeHistoryPrintFreqTimeRButtonStateChanged
        timeHistoryPrintFreqTimeTField.setEnabled(timeHistoryPrintFreqTimeRButton.isSelected());
    }//GEN-LAST:event_timeHistoryPrintFreqTimeRButtonStateChanged

    /**
     * Enables the step-count field exactly when its radio button is selected.
     */
    private void timeHistoryPrintFreqNumberRButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_timeHistoryPrintFreqNumberRButtonStateChanged
        timeHistoryPrintFreqNumberTField.setEnabled(timeHistoryPrintFreqNumberRButton.isSelected());
    }//GEN-LAST:event_timeHistoryPrintFreqNumberRButtonStateChanged

    private void timeHistoryIJKSetsTAreaCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_timeHistoryIJKSetsTAreaCaretUpdate
    }//GEN-LAST:event_timeHistoryIJKSetsTAreaCaretUpdate

    /**
     * Asks for a count and opens the locations dialog with it. The prompt asks for IJK sets when
     * _vBean reports a structured model and for elements otherwise.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int inum=0;
        
        // Starts empty, so if the prompt throws, the empty check below reports the error instead
        // of going on.
        String inumStr = new String();
        try {
            if (_vBean.isStructured()) {
                inumStr = javax.swing.JOptionPane.showInputDialog(this, "Enter No of IJK Sets to be Entered");
            } else {
                inumStr = javax.swing.JOptionPane.showInputDialog(this, "Enter No of Elements");
            }
        } catch (Exception e) {
            // The exception text goes to the main status line, and the method then falls through
            // to the empty-input check.
            Main.setStatus(e.toString());
        }
        // Covers a cancelled prompt, which returns null, and an empty entry.
        if (inumStr == null || inumStr.length() ==0) {
            showErrorMessage("Enter Number of Locations");
            return;
        }
        try {
            // Integer.valueOf rejects decimals and surrounding spaces: "3" gives 3, while "3.5" or
            // " 3" end in the error message.
            inum = Integer.valueOf(inumStr).intValue();
        } catch (NumberFormatException e) {
            showErrorMessage("Enter Number of Locations");
            return;
        }
        // Passes the shared shell and beans, this dialog, true for the modal flag and the parsed
        // count.
        TimeHistoryLocationsDialog thlDialog = new TimeHistoryLocationsDialog(_shell, _bean, _vBean, this, true, inum);
        thlDialog.show();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Assembles and submits the command. For variables U and V, file "run.his", 20 steps, TABLE
     * only and region R1, the result is "HISTORY U V  in file 'run.his' 20 TABLE at region ID=R1";
     * the double space comes from the variable list's trailing space.
     */
    private void acrShell_TimeHistoryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_TimeHistoryDialog_applyButtonActionPerformed
        CommandPanel cPanel = _bean.getCommandPanel();
        TimeHistoryCommand timeHistoryCommand = new TimeHistoryCommand();
        
        String command = new String("");
        // The file name is trimmed and put in single quotes inside the command.
        command = "HISTORY " + getSelectedVariableList()+" in file '"+FileHistoryTField.getText().trim()+"'";
        String tmpStr = getPrintFrequency();
        // Null means getPrintFrequency has already shown an error; returning here leaves the
        // dialog open for correction.
        if (tmpStr == null) return;
        command = command +" "+tmpStr;
        
        tmpStr = new String("");
        tmpStr = getPrintType();
        if (tmpStr == null) return;
        command = command + " " + tmpStr;
        
        // Subregion branch: the combo item is cast to String and trimmed before it is appended.
        if (jRadioButtonSubRegion.isSelected()) {
            command = command + " at region ID="+((String)jComboBoxSubRegions.getSelectedItem()).trim();
        } else {
            // Locations branch: a newline starts a second HISTORY line carrying the text area
            // content unchanged.
            command = command + "\nHISTORY " + timeHistoryIJKSetsTArea.getText();
        }
        System.out.println(""+command);
        timeHistoryCommand.setTimeHistoryCommand(command);
        
        // TimeHistoryCommand holds the text, and what generateFreeformCommand returns is installed
        // in the command panel under the key "OUC".
        cPanel.setCommandText("OUC",timeHistoryCommand.generateFreeformCommand());

        // Hidden but not disposed, so the field values remain if the dialog is shown again.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_TimeHistoryDialog_applyButtonActionPerformed
    
    /** Generates Selected List of Variables
     * @return "all variables" when "all" is selected, otherwise the selected names separated by spaces */
    private String getSelectedVariableList(){
        
        String str = new String("");
        // Selecting "all" wins over any other selection: choosing "all" together with "U" still
        // yields "all variables".
        if (timeHistorySelectList.isSelectedIndex(0)) return "all variables";
        Object [] strobj = timeHistorySelectList.getSelectedValues();
        // Each name is trimmed and followed by a space, so {"U","V"} gives "U V " and an empty
        // selection gives "".
        for (int i=0; i<strobj.length; i++) str=str+strobj[i].toString().trim()+" ";
        return str;
    }
    
    
    /**
     * Returns the trimmed step count, "TIME " plus the trimmed interval, or null after an error
     * dialog has been shown.
     */
    private String getPrintFrequency(){
        String pFreq = new String("");
                
        if (timeHistoryPrintFreqNumberRButton.isSelected()) {
            pFreq = timeHistoryPrintFreqNumberTField.getText().trim();
            if (pFreq.length() == 0) {
                showErrorMessage("Specify Print Frequency As Integer");
                return null;
            }
            try {
                // The parse only validates, and the trimmed text itself is returned: "007" passes
                // as an integer and is emitted as "007".
                Integer ifreq = new Integer(Integer.parseInt(pFreq));
            } catch (Exception e) {
                showErrorMessage("Only Integer Values are Allowed as Number Of Steps");
                return null;
            }
        }
        if (timeHistoryPrintFreqTimeRButton.isSelected()) {
            pFreq = timeHistoryPrintFreqTimeTField.getText().trim();
            if (pFreq.length() == 0) {
                showErrorMessage("Specify Print Frequency Time Interval");
                return null;
            }
            try {
                // Validation only; Double.parseDouble also accepts forms such as "1e-3", which is
                // then emitted as "TIME 1e-3".
                Double tfreq = new Double(Double.parseDouble(pFreq));
            } catch (Exception e) {
                showErrorMessage("Only Real And Integer Values are Allowed as Frequency Time");
                return null;
            }
            // Prefixes the keyword to the same trimmed field text that was just validated.
            pFreq = "TIME " + timeHistoryPrintFreqTimeTField.getText().trim();
        }
            
        return pFreq;
    }
    
    /**
     * Combines the checkbox flags: both give "TABLE PLOT", table alone gives "TABLE", plot alone
     * gives " PLOT" with a leading space, and neither gives "".
     */
    private String getPrintType(){
        String str = new String("");
        if (timeHistoryPrintTablesChBox.isSelected()) str = str + "TABLE";
        if (timeHistoryPlotChBox.isSelected()) str = str + " PLOT";
        
        return str;
    }
    
    private void acrShell_TimeHistoryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_TimeHistoryDialog_cancelButtonActionPerformed
        // Discards nothing and sends nothing; the dialog is only hidden, so its fields keep their
        // values.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_TimeHistoryDialog_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        // Unlike Apply and Cancel, closing the window also releases the dialog's native resources.
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     *
     * Appends the tabular command to the locations text area.
     *
     */
    @Override
    public void setTabularCommand(String tabularCommand) throws AcrException {
        // Appends incoming text to the locations area, adding the prefix "for Elements:" only when
        // the area is empty. Nothing is inserted between calls: "1 2 3" gives "for Elements:1 2
        // 3", and a later "4" makes it "for Elements:1 2 34", so any separators must come with
        // tabularCommand.
        String comAreaText = timeHistoryIJKSetsTArea.getText();
        String newCommand = new String();
        if (comAreaText == null || comAreaText.length() == 0) newCommand="for Elements:"+tabularCommand;
        else newCommand = comAreaText + tabularCommand;
        timeHistoryIJKSetsTArea.setText(newCommand);
    }
    
}
