/*
 * Collects the options for an IBC wall-segment command and writes the resulting freeform command
 * to the shell's command panel. The options are whether to open previously specified walls, and
 * whether the command applies to the entire domain or to one region with an orientation.
 * initComponents fills the entire-domain combo box from acrGuiVarCollection.getBoundaryVar() and
 * leaves the two region combo boxes empty and disabled. The constructor then assigns the scope
 * radio buttons and combo boxes to inherited fields and calls setRegions. Apply builds a phrase
 * string from the current selection and sends it through a WallsPreviouslySpecifiedCommand. Cancel
 * hides the dialog; closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WallsPreviouslySpecifiedCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog for IBC command.
 */
public class WallsPreviouslySpecifiedDialog extends acrDialog {

    /**
     * Every widget field stays null until the constructor has called initComponents.
     */
    private JPanel BottomPanel;
    private javax.swing.JButton acrShell_WallsPreviouslySpecifiedDialog_applyButton;
    private javax.swing.JButton acrShell_WallsPreviouslySpecifiedDialog_cancelButton;
    private javax.swing.JButton acrShell_WallsPreviouslySpecifiedDialog_helpButton;
    /**
     * This group holds the two scope radio buttons. Because the entire-domain button starts
     * selected, user clicks can only move the selection between the two, never clear it.
     */
    private javax.swing.ButtonGroup domainGroup;
    private JComboBox entireDomainComboBox;
    private javax.swing.JRadioButton entireDomainRadioButton;
    private JPanel MainPanel;
    private javax.swing.JCheckBox openCheckBox;
    private JComboBox regionComboBox;
    private JComboBox regionDirComboBox;
    private javax.swing.JRadioButton regionRadioButton;
    private JPanel CenterPanel;

    /** Creates a new instance of WallsPreviouslySpecifiedDialog */
    public WallsPreviouslySpecifiedDialog(acrShell parent, ShellBean shellBean, VisualizerBean visualizerBean,boolean modal) {
        super(parent,shellBean,visualizerBean,modal);

        // This must come before the following lines, which read widget fields that initComponents
        // creates.
        initComponents();

        // Pressing Enter in the dialog then fires Apply.
        getRootPane().setDefaultButton(acrShell_WallsPreviouslySpecifiedDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_WallsPreviouslySpecifiedDialog_helpButton;

        // set up help page
        initHelp("ZWALL");

        // These inherited fields are filled only after initComponents has created the widgets, and
        // before setRegions is called. Moving this block earlier would hand over null references.
        _regionRadioButton = regionRadioButton;
        _regionComboBox = regionComboBox;
        _regionDirectionComboBox = regionDirComboBox;
        _entireRegionRadioButton = entireDomainRadioButton;
        _entireRegionComboBox = entireDomainComboBox;

        setRegions();
    }

    private void initComponents() {
        // Each radio button joins domainGroup right after it is created, so the two scope choices
        // exclude each other.
        domainGroup = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(entireDomainRadioButton);
        regionRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(regionRadioButton);
        regionDirComboBox = new JComboBox();
        // Only this combo box gets items at construction, from
        // acrGuiVarCollection.getBoundaryVar(); the region and region-direction boxes start empty.
        entireDomainComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionComboBox = new JComboBox();
        openCheckBox = new javax.swing.JCheckBox();
        BottomPanel = new JPanel();
        acrShell_WallsPreviouslySpecifiedDialog_applyButton = new javax.swing.JButton();
        acrShell_WallsPreviouslySpecifiedDialog_cancelButton = new javax.swing.JButton();
        acrShell_WallsPreviouslySpecifiedDialog_helpButton = new javax.swing.JButton();

        //======== this ========
        setTitle(" Wall Segment ");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });
        Container contentPane = getContentPane();

        //======== MainPanel ========
        {
            MainPanel.setLayout(new GridBagLayout());
            MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Wall Segment ", TitledBorder.LEFT, TitledBorder.TOP));

            //======== CenterPanel ========
            {
                CenterPanel.setLayout(new GridBagLayout());
                CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Region ", TitledBorder.LEFT, TitledBorder.TOP));

                //---- entireDomainRadioButton ----
                entireDomainRadioButton.setSelected(true);
                entireDomainRadioButton.setText("Entire Domain ");
                entireDomainRadioButton.setName("entireDomainRadioButton");
                // Row 1 holds the entire-domain button and combo box in columns 0 and 1. Row 2
                // holds the region button, region combo box and direction combo box in columns 0
                // to 2.
                CenterPanel.add(entireDomainRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(2, 5, 2, 2), 0, 0));

                //---- regionRadioButton ----
                regionRadioButton.setText("Region");
                regionRadioButton.setName("regionRadioButton");
                CenterPanel.add(regionRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(2, 5, 2, 2), 0, 0));

                //---- regionDirComboBox ----
                regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
                regionDirComboBox.setName("regionDirComboBox");
                regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 25));
                // Starts disabled. In the Apply handler, this box's enabled state, not its
                // contents, decides whether an orientation is added for a region.
                regionDirComboBox.setEnabled(false);
                CenterPanel.add(regionDirComboBox, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(2, 2, 2, 2), 0, 0));

                //---- entireDomainComboBox ----
                entireDomainComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
                entireDomainComboBox.setName("entireDomainComboBox");
                entireDomainComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
                CenterPanel.add(entireDomainComboBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(2, 2, 2, 2), 0, 0));

                //---- regionComboBox ----
                regionComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
                regionComboBox.setName("regionComboBox");
                regionComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
                // Also starts disabled, although Apply reads its selected item whenever the Region
                // button is selected.
                regionComboBox.setEnabled(false);
                CenterPanel.add(regionComboBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(2, 2, 2, 2), 0, 0));

                //---- openCheckBox ----
                openCheckBox.setText("OPEN");
                openCheckBox.setName("openCheckBox");
                CenterPanel.add(openCheckBox, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(2, 5, 2, 2), 0, 0));
            }
            MainPanel.add(CenterPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(2, 2, 2, 2), 0, 0));

            //======== BottomPanel ========
            {
                BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

                //---- acrShell_WallsPreviouslySpecifiedDialog_applyButton ----
                acrShell_WallsPreviouslySpecifiedDialog_applyButton.setText("Apply");
                acrShell_WallsPreviouslySpecifiedDialog_applyButton.setName("acrShell_WallsPreviouslySpecifiedDialog_applyButton");
                acrShell_WallsPreviouslySpecifiedDialog_applyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        acrShell_WallsPreviouslySpecifiedDialog_applyButtonActionPerformed(e);
                    }
                });
                BottomPanel.add(acrShell_WallsPreviouslySpecifiedDialog_applyButton);

                //---- acrShell_WallsPreviouslySpecifiedDialog_cancelButton ----
                acrShell_WallsPreviouslySpecifiedDialog_cancelButton.setText("Cancel");
                acrShell_WallsPreviouslySpecifiedDialog_cancelButton.setName("acrShell_WallsPreviouslySpecifiedDialog_cancelButton");
                acrShell_WallsPreviouslySpecifiedDialog_cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        acrShell_WallsPreviouslySpecifiedDialog_cancelButtonActionPerformed(e);
                    }
                });
                BottomPanel.add(acrShell_WallsPreviouslySpecifiedDialog_cancelButton);

                //---- acrShell_WallsPreviouslySpecifiedDialog_helpButton ----
                acrShell_WallsPreviouslySpecifiedDialog_helpButton.setText("Help");
                acrShell_WallsPreviouslySpecifiedDialog_helpButton.setName("acrShell_WallsPreviouslySpecifiedDialog_helpButton");
                BottomPanel.add(acrShell_WallsPreviouslySpecifiedDialog_helpButton);
            }
            // BottomPanel sits below CenterPanel, in row 1 of MainPanel.
            MainPanel.add(BottomPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(2, 2, 2, 2), 0, 0));
        }
        contentPane.add(MainPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Builds a plain-text phrase from the checkbox, the scope button and its combo boxes, wraps it
     * in a fresh command object, posts the generated text to the command panel and hides the
     * dialog.
     */
    private void acrShell_WallsPreviouslySpecifiedDialog_applyButtonActionPerformed(ActionEvent e) {
        WallsPreviouslySpecifiedCommand wallsPreviouslySpecifiedCommand = new WallsPreviouslySpecifiedCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();

        // Pieces are added in a fixed order, the OPEN text first and then the scope phrase, each
        // carrying its own padding spaces.
        String command = "";

        // Example: with OPEN checked, Entire Domain selected and an item " A " chosen, the result
        // is " OPEN any previously specified walls  for Entire Domain with orientation of  A".
        if (openCheckBox.isSelected()) command = command + " OPEN any previously specified walls ";

        // Each branch casts the selected item to String and trims it, so every combo box read here
        // must have a String item selected. A null selection would throw at trim.
        if (entireDomainRadioButton.isSelected()){
            command = command + " for Entire Domain with orientation of  " + ((String)entireDomainComboBox.getSelectedItem()).trim();
        }
        // Because of domainGroup, at most one of the two scope branches runs.
        if (regionRadioButton.isSelected()) {
             // With region "R" and direction "D", the enabled branch adds " for region  R with
             // orientation of D". While the direction box is disabled, only " for region  R" is
             // added.
             if (regionDirComboBox.isEnabled())
               command = command + " for region  " + ((String)regionComboBox.getSelectedItem()).trim() +
                                   " with orientation of " + ((String)regionDirComboBox.getSelectedItem()).trim();
             else
               command = command + " for region  " + ((String)regionComboBox.getSelectedItem()).trim();
        }
        // The phrase goes to the command object; the command panel receives the freeform text it
        // generates, tagged "IBC".
        wallsPreviouslySpecifiedCommand.setWallCommand(command);
        commandPanel.setCommandText("IBC", wallsPreviouslySpecifiedCommand.generateFreeformCommand());

        // Hiding instead of disposing keeps the widgets and their selections for the next time
        // this instance is shown.
        setVisible(false);
    }

    private void acrShell_WallsPreviouslySpecifiedDialog_cancelButtonActionPerformed(ActionEvent e) {
        setVisible(false);
    }

    /**
     * Runs on window close; dispose releases the window's native resources after it has been
     * hidden.
     */
    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }
}
