/*
 * Collects the name, location, description, dimension and coordinate system of a new project. Next
 * checks the name, asks before overwriting an existing project file, pushes the dimension and
 * coordinates into Main, hides itself and builds SelectOptionsDialog with this dialog as parent.
 * doApply, called later from that flow, creates the folder, registers the project with Main and
 * retitles the shell. The widgets are the only state and are read both at Next and at doApply, so
 * the dialog must stay hidden rather than disposed until doApply runs. Cancel disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Step 1 of project creation: name, location, description, dimension and coordinate system.
 * Next opens SelectOptionsDialog, whose grid dialogs call doApply once the grid is accepted; Back
 * there shows this dialog again.
 */
public class NewProjectOpenDialog extends acrDialog {
    private JTextField nameTextField;
    private JTextField locationTextField;
    private JTextArea descriptionTextArea;
    private JRadioButton twoDRButton;
    private JRadioButton threeDRButton;
    private JRadioButton cartesianRButton;
    private JRadioButton cylindricalRButton;
    private JButton acrShell_NewProjectOpenDialog_nextButton;
    private JButton acrShell_NewProjectOpenDialog_cancelButton;
    private JButton acrShell_NewProjectOpenDialog_helpButton;
    /**
     * Kept so SelectOptionsDialog is opened with the same modality as this dialog.
     */
    private boolean _modal;

    /** Creates new form NewProjectOpenDialog */
    public NewProjectOpenDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
        super(shell, bean, vBean, modal);
        _modal = modal;
        initComponents();
        _helpButton = acrShell_NewProjectOpenDialog_helpButton;
        initHelp("Inthelpnew");
        getRootPane().setDefaultButton(acrShell_NewProjectOpenDialog_nextButton);
        pack();
        setLocationRelativeTo(shell);
    }

    private void initComponents() {
        setTitle("New Project");
        JPanel fieldsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 3, 3, 3);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;

        nameTextField = new JTextField(24);
        nameTextField.setName("nameTextField");
        // The location starts at Main's default projects directory and can be typed over or
        // replaced through Browse.
        locationTextField = new JTextField(Main.getDefaultProjectsDirectory(), 24);
        locationTextField.setName("locationTextField");
        descriptionTextArea = new JTextArea(3, 24);
        JButton browseButton = new JButton("Browse...");
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonActionPerformed();
            }
        });
        c.gridy = 0; c.gridx = 0; fieldsPanel.add(new JLabel("Project Name:"), c);
        c.gridx = 1; fieldsPanel.add(nameTextField, c);
        c.gridy = 1; c.gridx = 0; fieldsPanel.add(new JLabel("Location:"), c);
        c.gridx = 1; fieldsPanel.add(locationTextField, c);
        c.gridx = 2; fieldsPanel.add(browseButton, c);
        c.gridy = 2; c.gridx = 0; fieldsPanel.add(new JLabel("Description:"), c);
        c.gridx = 1; fieldsPanel.add(new JScrollPane(descriptionTextArea), c);

        // The radio buttons start from Main's current state; if Main reports neither choice as
        // true, none is selected, and setDimensionAndCoordinates then falls back to 2D and
        // Cartesian.
        twoDRButton = new JRadioButton("2D", Main.is2D());
        threeDRButton = new JRadioButton("3D", Main.is3D());
        ButtonGroup dimensionGroup = new ButtonGroup();
        dimensionGroup.add(twoDRButton);
        dimensionGroup.add(threeDRButton);
        JPanel dimensionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dimensionPanel.setBorder(new javax.swing.border.TitledBorder("  Dimension  "));
        dimensionPanel.add(twoDRButton);
        dimensionPanel.add(threeDRButton);

        cartesianRButton = new JRadioButton("Cartesian", Main.isCartesian());
        cylindricalRButton = new JRadioButton("Cylindrical", Main.isCylindrical());
        ButtonGroup coordinatesGroup = new ButtonGroup();
        coordinatesGroup.add(cartesianRButton);
        coordinatesGroup.add(cylindricalRButton);
        JPanel coordinatesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        coordinatesPanel.setBorder(new javax.swing.border.TitledBorder("  Coordinate System  "));
        coordinatesPanel.add(cartesianRButton);
        coordinatesPanel.add(cylindricalRButton);

        // gridwidth 3 stays set on the constraints, so the coordinates row below also spans all
        // three columns from gridx 0.
        c.gridy = 3; c.gridx = 0; c.gridwidth = 3; fieldsPanel.add(dimensionPanel, c);
        c.gridy = 4; fieldsPanel.add(coordinatesPanel, c);
        getContentPane().add(fieldsPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        acrShell_NewProjectOpenDialog_nextButton = new JButton("Next >");
        acrShell_NewProjectOpenDialog_nextButton.setName("acrShell_NewProjectOpenDialog_nextButton");
        acrShell_NewProjectOpenDialog_nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextButtonActionPerformed();
            }
        });
        acrShell_NewProjectOpenDialog_cancelButton = new JButton("Cancel");
        acrShell_NewProjectOpenDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel closes any open help and disposes the dialog, so doApply can no longer
                // run for it.
                _shell.closeHelpIfActive();
                setVisible(false);
                dispose();
            }
        });
        acrShell_NewProjectOpenDialog_helpButton = new JButton("Help");
        buttonPanel.add(acrShell_NewProjectOpenDialog_nextButton);
        buttonPanel.add(acrShell_NewProjectOpenDialog_cancelButton);
        buttonPanel.add(acrShell_NewProjectOpenDialog_helpButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    private void browseButtonActionPerformed() {
        // The chooser opens at the typed location and accepts only directories; cancelling it
        // leaves the field unchanged.
        JFileChooser chooser = new JFileChooser(locationTextField.getText());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (JFileChooser.APPROVE_OPTION == chooser.showDialog(this, "Select"))
            locationTextField.setText(chooser.getSelectedFile().getAbsolutePath());
    }

    /**
     * Sets dimension and coordinates first, since SelectOptionsDialog reads them when it is built.
     */
    private void nextButtonActionPerformed() {
        // checkNewProjectName returns null for a rejected name; any other result is written back
        // to the field, so getProjectDirectory and doApply later read the normalized name.
        String name = Main.checkNewProjectName(nameTextField.getText());
        if (null == name) {
            showErrorMessage("Please enter a project name.");
            return;
        }
        nameTextField.setText(name);
        // The overwrite prompt appears only when both the folder and "<name>.apj" inside it exist:
        // location "projects" and name "tank" check "projects/tank/tank.apj". Answering No keeps
        // this dialog open.
        if (getProjectDirectory().exists() && new File(getProjectDirectory(), name + ".apj").exists()) {
            int option = JOptionPane.showConfirmDialog(this,
                "A project with this name already exists in this location. Overwrite it?",
                "New Project", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (option != JOptionPane.YES_OPTION)
                return;
        }
        setDimensionAndCoordinates();
        _shell.closeHelpIfActive();
        setVisible(false);
        new SelectOptionsDialog(_shell, this, _bean, _vBean, _modal);
    }

    private File getProjectDirectory() {
        // Both fields are trimmed, and the project folder is a subfolder named after the project
        // inside the location.
        return new File(locationTextField.getText().trim(), nameTextField.getText().trim());
    }

    /**
     * Any state other than 3D selected counts as 2D, and any state other than Cylindrical selected
     * counts as Cartesian.
     */
    private void setDimensionAndCoordinates() {
        if (threeDRButton.isSelected())
            Main.set3D();
        else
            Main.set2D();
        if (cylindricalRButton.isSelected())
            Main.setCylindrical();
        else
            Main.setCartesian();
    }

    /**
     * Creates the project folder and makes it the current project, before the grid is built.
     */
    public void doApply() {
        // The name is read again from the field, which Next already normalized.
        String name = nameTextField.getText().trim();
        File dir = getProjectDirectory();
        // The folder and any missing parents are created only when absent; an existing folder is
        // reused.
        if (!dir.exists())
            dir.mkdirs();
        // the new project gets the next free project number
        Main.parseUserProperties();
        // Main receives the absolute path of the folder, so a relative location typed in the field
        // is resolved against the working directory.
        Main.setProjectLocationAndName(dir.getAbsolutePath(), name);
        // Done again so Main matches this dialog's buttons at the time the project is created, not
        // only when Next was pressed.
        setDimensionAndCoordinates();
        Main.setProjectProperty("project.description", descriptionTextArea.getText());
        // The shell title becomes the initial title followed by " - [tank]" for a project named
        // "tank".
        _shell.setTitle(Main.getInitialShellTitle() + " - [" + name + "]");
        Main.setModified(true);
    }
}
