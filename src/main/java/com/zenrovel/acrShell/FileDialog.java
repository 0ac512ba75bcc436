/*
 * Builds a two-tab Swing dialog that turns the user's choices into a FILE OPEN or FILE CLOSe
 * command and passes it to the shell through writeCommand with the "ALS" tag. The constructor
 * builds and lays out every component in initComponents, then wires the Help button. On the Open
 * tab the user enters a file name, format, status, access and a unit given either as a number or
 * as a named file type; the Close tab has only the name and unit. Apply checks the inputs of
 * whichever tab is selected, assembles the command text and hides the dialog. Cancel only hides
 * it, and closing the window disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * A dialog for file open and close commands, built on acrDialog, which supplies the _shell,
 * _helpButton, packSpecial and initHelp members used here. One instance holds the state of both
 * tabs, so entries survive hiding and show up again on the next display.
 */
public class FileDialog extends acrDialog

{
    /** Main Constructor */

    public FileDialog(acrShell shellApp, ShellBean shellBean, VisualizerBean visBean, boolean modal)
    {
        super(shellApp, shellBean, visBean, modal);

        // Initialize.

        initComponents();
        packSpecial();
        // initComponents must run first, because it creates the help button; until then the field
        // is null and _helpButton would get null.
        _helpButton = acrShell_FileDialog_helpButton;
        initHelp("ZFILE");
    }

    /**
     * Index 1 is the "Close" tab, the second one added in initComponents. Apply treats any index
     * other than 0 as a close, so after this call Apply issues FILE CLOSe.
     */
    public void showCloseTab()
    {
        tabs.setSelectedIndex(1);
    }

    /** This method is called from within the constructor to
      * initialize the form. */

    private void initComponents()
    {
        // Each ButtonGroup makes its radio buttons mutually exclusive. Groups 1 to 3 hold the Open
        // tab's format, status and access choices. Group 4 picks unit number or file type on the
        // Open tab, and group 5 picks the file type. Groups 6 and 7 do the same two jobs for the
        // Close tab.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        buttonGroup5 = new javax.swing.ButtonGroup();
        buttonGroup6 = new javax.swing.ButtonGroup();
        buttonGroup7 = new javax.swing.ButtonGroup();
        CentrePanel = new javax.swing.JPanel();
        tabs = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        name1TF = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        formRB = new javax.swing.JRadioButton();
        unfoRB = new javax.swing.JRadioButton();
        jPanel8 = new javax.swing.JPanel();
        unknRB = new javax.swing.JRadioButton();
        newRB = new javax.swing.JRadioButton();
        oldRB = new javax.swing.JRadioButton();
        jPanel9 = new javax.swing.JPanel();
        bothRB = new javax.swing.JRadioButton();
        readRB = new javax.swing.JRadioButton();
        writRB = new javax.swing.JRadioButton();
        jPanel10 = new javax.swing.JPanel();
        numberRB = new javax.swing.JRadioButton();
        typeRB = new javax.swing.JRadioButton();
        jPanel11 = new javax.swing.JPanel();
        debugRB = new javax.swing.JRadioButton();
        fluxRB = new javax.swing.JRadioButton();
        histRB = new javax.swing.JRadioButton();
        saveRB = new javax.swing.JRadioButton();
        tablRB = new javax.swing.JRadioButton();
        tracRB = new javax.swing.JRadioButton();
        numberTF = new javax.swing.JTextField();
        jPanel12 = new javax.swing.JPanel();
        jPanel41 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        name2TF = new javax.swing.JTextField();
        jPanel101 = new javax.swing.JPanel();
        number2RB = new javax.swing.JRadioButton();
        type2RB = new javax.swing.JRadioButton();
        jPanel111 = new javax.swing.JPanel();
        debug2RB = new javax.swing.JRadioButton();
        flux2RB = new javax.swing.JRadioButton();
        hist2RB = new javax.swing.JRadioButton();
        save2RB = new javax.swing.JRadioButton();
        tabl2RB = new javax.swing.JRadioButton();
        trac2RB = new javax.swing.JRadioButton();
        number2TF = new javax.swing.JTextField();
        ButtonPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        acrShell_FileDialog_applyButton = new javax.swing.JButton();
        acrShell_FileDialog_cancelButton = new javax.swing.JButton();
        acrShell_FileDialog_helpButton = new javax.swing.JButton();

        // Closing the window through the frame both hides and disposes, while Apply and Cancel
        // only hide, so those two paths keep the dialog for reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("File Operations");
        setName("ZADIA");
        addWindowListener(new java.awt.event.WindowAdapter()
                          {
                              @Override
                              public void windowClosing(java.awt.event.WindowEvent evt)
                              {
                                  closeDialog(evt);
                              }
                          });

        // CentrePanel holds the tab pane with a 10-pixel empty margin on every side; the button
        // row goes below it.
        CentrePanel.setLayout(new java.awt.BorderLayout());

        CentrePanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        tabs.setName("tabs");
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel1.setText("File Name: ");
        jPanel4.add(jLabel1);

        name1TF.setColumns(10);
        name1TF.setName("name1TF");
        jPanel4.add(name1TF);

        jPanel1.add(jPanel4, java.awt.BorderLayout.NORTH);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel7.setBorder(new javax.swing.border.TitledBorder(" Format "));
        // Every group starts with one button selected: Formatted, Unknown, Read & Write, the unit
        // number, and Debug. A ButtonGroup does not let a click clear its selection, so Apply's
        // if/else chains always land on a chosen option, and the final else branch is the last
        // button of its group.
        formRB.setSelected(true);
        formRB.setText(" Formatted (ASCII) ");
        buttonGroup1.add(formRB);
        formRB.setName("formRB");
        jPanel7.add(formRB);

        unfoRB.setText(" Unformatted (Binary) ");
        buttonGroup1.add(unfoRB);
        unfoRB.setName("unfoRB");
        jPanel7.add(unfoRB);

        jPanel6.add(jPanel7, java.awt.BorderLayout.NORTH);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel8.setBorder(new javax.swing.border.TitledBorder(" Status "));
        unknRB.setSelected(true);
        unknRB.setText(" Unknown ");
        buttonGroup2.add(unknRB);
        unknRB.setName("unknRB");
        jPanel8.add(unknRB);

        newRB.setText(" New ");
        buttonGroup2.add(newRB);
        newRB.setName("newRB");
        jPanel8.add(newRB);

        oldRB.setText(" Old ");
        buttonGroup2.add(oldRB);
        oldRB.setName("oldRB");
        jPanel8.add(oldRB);

        jPanel6.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel9.setBorder(new javax.swing.border.TitledBorder(" Access "));
        bothRB.setSelected(true);
        bothRB.setText(" Read & Write ");
        buttonGroup3.add(bothRB);
        bothRB.setName("bothRB");
        jPanel9.add(bothRB);

        readRB.setText(" Read Only ");
        buttonGroup3.add(readRB);
        readRB.setName("readRB");
        jPanel9.add(readRB);

        writRB.setText(" Write Only ");
        buttonGroup3.add(writRB);
        writRB.setName("writRB");
        jPanel9.add(writRB);

        jPanel6.add(jPanel9, java.awt.BorderLayout.SOUTH);

        // The format, status and access panels are stacked in column 0 of jPanel5, and the Type
        // panel goes to the right at gridx 2.
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.VERTICAL;
        jPanel5.add(jPanel6, gridBagConstraints9);

        jPanel10.setLayout(new java.awt.GridBagLayout());

        jPanel10.setBorder(new javax.swing.border.TitledBorder(" Type "));
        // The unit-number option starts selected, so the file-type buttons below are created
        // disabled and numberTF enabled. That matches what typeRBStateChanged would set for this
        // state.
        numberRB.setSelected(true);
        numberRB.setText(" File or I/O Device Unit Number: ");
        buttonGroup4.add(numberRB);
        numberRB.setName("numberRB");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints11.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel10.add(numberRB, gridBagConstraints11);

        typeRB.setText(" File Type: ");
        buttonGroup4.add(typeRB);
        typeRB.setName("typeRB");
        // A ChangeListener fires on rollover, press and arm changes as well as selection. The
        // handler only re-reads isSelected, so repeated calls leave the same enable state.
        typeRB.addChangeListener(new javax.swing.event.ChangeListener()
                                 {
                                     public void stateChanged(javax.swing.event.ChangeEvent evt)
                                     {
                                         typeRBStateChanged(evt);
                                     }
                                 });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel10.add(typeRB, gridBagConstraints12);

        jPanel11.setLayout(new java.awt.GridBagLayout());

        // Debug is preselected in group 5 even while disabled, so switching to "File Type" already
        // has a valid file-type choice.
        debugRB.setSelected(true);
        debugRB.setText(" Debug Output (Unit 17) ");
        buttonGroup5.add(debugRB);
        debugRB.setName("debugRB");
        debugRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(debugRB, gridBagConstraints13);

        fluxRB.setText(" Flux Output (Unit 14) ");
        buttonGroup5.add(fluxRB);
        fluxRB.setName("fluxRB");
        fluxRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(fluxRB, gridBagConstraints14);

        histRB.setText(" History Output (Unit 13) ");
        buttonGroup5.add(histRB);
        histRB.setName("histRB");
        histRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(histRB, gridBagConstraints15);

        saveRB.setText(" Solution / Archive (Unit 11) ");
        buttonGroup5.add(saveRB);
        saveRB.setName("saveRB");
        saveRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(saveRB, gridBagConstraints16);

        tablRB.setText(" Tabulated Solution (Unit 12) ");
        buttonGroup5.add(tablRB);
        tablRB.setName("tablRB");
        tablRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(tablRB, gridBagConstraints17);

        tracRB.setText(" Particle Tracking (Unit 18) ");
        buttonGroup5.add(tracRB);
        tracRB.setName("tracRB");
        tracRB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 5;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        jPanel11.add(tracRB, gridBagConstraints18);

        // The file-type buttons go in row 2 beneath the two Type options, spanning two columns and
        // indented 40 pixels so they read as children of "File Type".
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.insets = new java.awt.Insets(0, 40, 0, 0);
        jPanel10.add(jPanel11, gridBagConstraints10);

        numberTF.setColumns(3);
        numberTF.setName("numberTF");
        jPanel10.add(numberTF, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 0;
        jPanel5.add(jPanel10, gridBagConstraints8);

        jPanel1.add(jPanel5, java.awt.BorderLayout.CENTER);

        // The Open tab is index 0; Apply checks for exactly this index to choose the open branch.
        tabs.addTab("Open", null, jPanel1, "");

        jPanel12.setLayout(new java.awt.BorderLayout());

        jPanel41.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel11.setText("File Name: ");
        jPanel41.add(jLabel11);

        name2TF.setColumns(10);
        jPanel41.add(name2TF);

        jPanel12.add(jPanel41, java.awt.BorderLayout.NORTH);

        jPanel101.setLayout(new java.awt.GridBagLayout());

        // The Close tab repeats the Open tab's Type panel with its own buttons and groups 6 and 7.
        // Its defaults are likewise the unit number with Debug preselected and disabled.
        number2RB.setSelected(true);
        number2RB.setText(" File or I/O Device Unit Number: ");
        buttonGroup6.add(number2RB);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel101.add(number2RB, gridBagConstraints1);

        type2RB.setText(" File Type: ");
        buttonGroup6.add(type2RB);
        // This is wired the same way as typeRB, but it drives type2RBStateChanged, so the two
        // tabs' enable states change independently.
        type2RB.addChangeListener(new javax.swing.event.ChangeListener()
                                  {
                                      public void stateChanged(javax.swing.event.ChangeEvent evt)
                                      {
                                          type2RBStateChanged(evt);
                                      }
                                  });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel101.add(type2RB, gridBagConstraints2);

        jPanel111.setLayout(new java.awt.GridBagLayout());

        debug2RB.setSelected(true);
        debug2RB.setText(" Debug Output (Unit 17) ");
        buttonGroup7.add(debug2RB);
        debug2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(debug2RB, gridBagConstraints3);

        flux2RB.setText(" Flux Output (Unit 14) ");
        buttonGroup7.add(flux2RB);
        flux2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(flux2RB, gridBagConstraints4);

        hist2RB.setText(" History Output (Unit 13) ");
        buttonGroup7.add(hist2RB);
        hist2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(hist2RB, gridBagConstraints5);

        save2RB.setText(" Solution / Archive (Unit 11) ");
        buttonGroup7.add(save2RB);
        save2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(save2RB, gridBagConstraints6);

        tabl2RB.setText(" Tabulated Solution (Unit 12) ");
        buttonGroup7.add(tabl2RB);
        tabl2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(tabl2RB, gridBagConstraints7);

        trac2RB.setText(" Particle Tracking (Unit 18) ");
        buttonGroup7.add(trac2RB);
        trac2RB.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 5;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        jPanel111.add(trac2RB, gridBagConstraints19);

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints20.insets = new java.awt.Insets(0, 40, 0, 0);
        jPanel101.add(jPanel111, gridBagConstraints20);

        number2TF.setColumns(3);
        jPanel101.add(number2TF, new java.awt.GridBagConstraints());

        jPanel12.add(jPanel101, java.awt.BorderLayout.WEST);

        // The Close tab is index 1, the index showCloseTab selects.
        tabs.addTab("Close", null, jPanel12, "");

        CentrePanel.add(tabs, java.awt.BorderLayout.CENTER);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        ButtonPanel.setLayout(new java.awt.BorderLayout());

        acrShell_FileDialog_applyButton.setText("Apply");
        acrShell_FileDialog_applyButton.setName("acrShell_FileDialog_applyButton");
        // Apply builds and sends the command for the selected tab; it hides the dialog only when
        // every check passes.
        acrShell_FileDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
                                                          {
                                                              public void actionPerformed(java.awt.event.ActionEvent evt)
                                                              {
                                                                  acrShell_FileDialog_applyButtonActionPerformed(evt);
                                                              }
                                                          });

        jPanel3.add(acrShell_FileDialog_applyButton);

        acrShell_FileDialog_cancelButton.setText("Cancel");
        acrShell_FileDialog_cancelButton.setName("acrShell_FileDialog_cancelButton");
        acrShell_FileDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
                                                           {
                                                               public void actionPerformed(java.awt.event.ActionEvent evt)
                                                               {
                                                                   acrShell_FileDialog_cancelButtonActionPerformed(evt);
                                                               }
                                                           });

        jPanel3.add(acrShell_FileDialog_cancelButton);

        // The Help button gets no action listener here; the constructor hands it to _helpButton
        // after this method returns.
        acrShell_FileDialog_helpButton.setText("Help");
        acrShell_FileDialog_helpButton.setName("acrShell_FileDialog_helpButton");
        jPanel3.add(acrShell_FileDialog_helpButton);

        ButtonPanel.add(jPanel3, java.awt.BorderLayout.EAST);

        getContentPane().add(ButtonPanel, java.awt.BorderLayout.SOUTH);

        // pack sizes the dialog to the preferred sizes of the nested panels before the constructor
        // runs packSpecial.
        pack();
    }

    /**
     * Group 6 has only two buttons, so type2RB being unselected means number2RB is selected. For
     * example, choosing "File Type" gives enableState true, which enables all six file-type
     * buttons and disables number2TF. Choosing the unit number reverses both.
     */
    private void type2RBStateChanged(javax.swing.event.ChangeEvent evt)
    {
        boolean enableState = type2RB.isSelected();
        debug2RB.setEnabled(enableState);
        flux2RB.setEnabled(enableState);
        hist2RB.setEnabled(enableState);
        save2RB.setEnabled(enableState);
        tabl2RB.setEnabled(enableState);
        trac2RB.setEnabled(enableState);
        number2TF.setEnabled(!enableState);
    }

    /**
     * This is the Open-tab counterpart of type2RBStateChanged. The number field and the file-type
     * buttons are never enabled together, so the user can edit only the input Apply will read.
     */
    private void typeRBStateChanged(javax.swing.event.ChangeEvent evt)
    {
        boolean enableState = typeRB.isSelected();
        debugRB.setEnabled(enableState);
        fluxRB.setEnabled(enableState);
        histRB.setEnabled(enableState);
        saveRB.setEnabled(enableState);
        tablRB.setEnabled(enableState);
        tracRB.setEnabled(enableState);
        numberTF.setEnabled(!enableState);
    }

    /**
     * Only index 0 counts as the Open tab; every other index runs the close branch. Both branches
     * return early, leaving the dialog visible with an error message, when the file name is blank
     * or the unit number does not parse.
     */
    private void acrShell_FileDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {

        // Make sure a file name exists.

        if (tabs.getSelectedIndex() == 0 )
        {
            // Trimming first means a name of only spaces counts as empty and is rejected. A valid
            // name is sent with its outer whitespace removed, inside single quotes.
            String fileName = name1TF.getText().trim();
            if (fileName.length() == 0)
            {
                _shell.showErrorMessage("Please enter a valid file name.");
                return;
            }

            // Collect all the pieces of the command.

            String format,status,access,unit;
            // Each keyword is padded with a space on both sides, so plain concatenation keeps
            // words apart, at the cost of two spaces between adjacent keywords.
            if (formRB.isSelected())
                format = " FORMatted ";
            else
                format = " UNFOrmatted ";

            // If neither Unknown nor New is selected, the status falls through to OLD. The access
            // chain below defaults to WRITe in the same way.
            if (unknRB.isSelected())
                status = " UNKNown ";
            else if (newRB.isSelected())
                status = " NEW ";
            else
                status = " OLD ";

            if (bothRB.isSelected())
                access = " BOTH ";
            else if (readRB.isSelected())
                access = " READ ";
            else
                access = " WRITe ";

            // A typed unit number takes priority; the file-type buttons are read only when "File
            // Type" is chosen, and TRACking is the final fallback.
            if (numberRB.isSelected())
            {
                int number;
                try
                {
                    // parseInt does not trim, so " 20" or an empty field throws
                    // NumberFormatException, as does a value outside the int range. Signs are
                    // accepted, so "-3" passes.
                    number = Integer.parseInt(numberTF.getText());
                }
                catch(NumberFormatException ex)
                {
                    _shell.showErrorMessage("A valid integer I/O device number should be entered.");
                    return;
                }
                // The parsed int is written back, so "007" is sent as 7. For example, name
                // "run.dat" with the default choices and unit 20 gives "FILE OPEN 'run.dat'
                // FORMatted  UNKNown  BOTH  20 ".
                unit = " " + number + " ";
            }
            else if (debugRB.isSelected())
                unit = " DEBUg ";
            else if (fluxRB.isSelected())
                unit = " FLUX ";
            else if (histRB.isSelected())
                unit = " HISTory ";
            else if (saveRB.isSelected())
                unit = " SAVE ";
            else if (tablRB.isSelected())
                unit = " TABLe ";
            else
                unit = " TRACking ";

            // Issue the command.

            _shell.writeCommand("ALS","FILE OPEN '" + fileName + "'" +
                         format + status + access + unit);
        }
        else
        {
            // The close branch reads only name2TF and the Close tab's unit controls. Anything
            // entered on the Open tab is ignored here.
            String fileName = name2TF.getText().trim();
            if (fileName.length() == 0)
            {
                _shell.showErrorMessage("Please enter a valid file name.");
                return;
            }

            String unit;
            // Unit resolution matches the open branch, using the Close tab's own buttons, field
            // and error handling.
            if (number2RB.isSelected())
            {
                int number;
                try
                {
                    number = Integer.parseInt(number2TF.getText());
                }
                catch(NumberFormatException ex)
                {
                    _shell.showErrorMessage("A valid integer I/O device number should be entered.");
                    return;
                }
                // The command carries just the quoted name and the unit. For example, "run.dat"
                // with "File Type" and Particle Tracking selected gives "FILE CLOSe 'run.dat'
                // TRACking ".
                unit = " " + number + " ";
            }
            else if (debug2RB.isSelected())
                unit = " DEBUg ";
            else if (flux2RB.isSelected())
                unit = " FLUX ";
            else if (hist2RB.isSelected())
                unit = " HISTory ";
            else if (save2RB.isSelected())
                unit = " SAVE ";
            else if (tabl2RB.isSelected())
                unit = " TABLe ";
            else
                unit = " TRACking ";

            // Issue the command.

            _shell.writeCommand("ALS","FILE CLOSe '" + fileName + "'" + unit);
        }

        // Hide the dialog.

        this.setVisible(false);
    }

    /**
     * Hiding without disposing keeps every field and selection as it was, so the dialog reopens
     * with the previous entries.
     */
    private void acrShell_FileDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {

        // Just hide the dialog.

        this.setVisible(false);
    }

    /** Closes the dialog */

    private void closeDialog(java.awt.event.WindowEvent evt)
    {
        // This runs from the windowClosing listener; dispose releases the window's native
        // resources after it is hidden.
        setVisible(false);
        dispose();
    }

    // Variables declaration
    private javax.swing.JPanel ButtonPanel;
    /**
     * This holds the tab pane with a 10-pixel border; ButtonPanel holds Apply, Cancel and Help
     * aligned to the right.
     */
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JButton acrShell_FileDialog_applyButton;
    private javax.swing.JButton acrShell_FileDialog_cancelButton;
    /**
     * This is the same button the constructor assigns to _helpButton.
     */
    private javax.swing.JButton acrShell_FileDialog_helpButton;
    private javax.swing.JRadioButton bothRB;
    /**
     * Format group: Formatted or Unformatted.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Status group: Unknown, New or Old.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    /**
     * Access group: Read & Write, Read Only or Write Only.
     */
    private javax.swing.ButtonGroup buttonGroup3;
    /**
     * Open-tab choice between a typed unit number and a named file type; its state decides which
     * inputs typeRBStateChanged enables.
     */
    private javax.swing.ButtonGroup buttonGroup4;
    /**
     * Open-tab file-type choices, read only when typeRB is selected.
     */
    private javax.swing.ButtonGroup buttonGroup5;
    /**
     * Close-tab counterpart of buttonGroup4.
     */
    private javax.swing.ButtonGroup buttonGroup6;
    /**
     * Close-tab counterpart of buttonGroup5.
     */
    private javax.swing.ButtonGroup buttonGroup7;
    private javax.swing.JRadioButton debug2RB;
    private javax.swing.JRadioButton debugRB;
    private javax.swing.JRadioButton flux2RB;
    private javax.swing.JRadioButton fluxRB;
    private javax.swing.JRadioButton formRB;
    private javax.swing.JRadioButton hist2RB;
    private javax.swing.JRadioButton histRB;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel101;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel111;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel41;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    /**
     * This holds the Open tab's file name; Apply trims it and rejects it if empty.
     */
    private javax.swing.JTextField name1TF;
    /**
     * This holds the Close tab's file name, checked the same way as name1TF.
     */
    private javax.swing.JTextField name2TF;
    private javax.swing.JRadioButton newRB;
    private javax.swing.JRadioButton number2RB;
    /**
     * This holds the Close tab's unit number, enabled only while number2RB is selected.
     */
    private javax.swing.JTextField number2TF;
    private javax.swing.JRadioButton numberRB;
    /**
     * This holds the Open tab's unit number, parsed as an int only when numberRB is selected.
     */
    private javax.swing.JTextField numberTF;
    private javax.swing.JRadioButton oldRB;
    private javax.swing.JRadioButton readRB;
    private javax.swing.JRadioButton save2RB;
    private javax.swing.JRadioButton saveRB;
    private javax.swing.JRadioButton tabl2RB;
    private javax.swing.JRadioButton tablRB;
    /**
     * Index 0 is Open and index 1 is Close; Apply and showCloseTab both depend on this order.
     */
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JRadioButton trac2RB;
    private javax.swing.JRadioButton tracRB;
    private javax.swing.JRadioButton type2RB;
    /**
     * When selected, this enables the Open tab's file-type buttons and disables numberTF.
     */
    private javax.swing.JRadioButton typeRB;
    private javax.swing.JRadioButton unfoRB;
    private javax.swing.JRadioButton unknRB;
    private javax.swing.JRadioButton writRB;
    // End of variables declaration
}
