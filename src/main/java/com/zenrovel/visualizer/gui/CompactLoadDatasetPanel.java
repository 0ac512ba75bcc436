/*
 * A Swing panel with two rows, one for a regions file and one for a solution file, each with a
 * label, a path field and a "..." browse button, framed by a titled etched border.
 * showLoadSolutionFile or showLoadRegionsFile prefills the fields from the loaded project and
 * hides one row, and that visibility then decides which fields checkTextFields requires and which
 * files doLoad reads into the VisualizerBean. Each browse button opens a file chooser that starts
 * in the project directory, writes the chosen absolute path into its field and then calls the
 * owning dialog's apply2. If neither show method has been called, both rows stay visible, so both
 * files are required and loaded.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is used to provide a simple panel for loading both a regions file and a solution file.
 */
public class CompactLoadDatasetPanel extends JPanel {

    /**
     * Receives the regions file and the solution archive read by doLoad, and supplies the region
     * counts and locate commands used after a regions read.
     */
    private VisualizerBean _vBean;
    private static final String DIALOG_TITLE = "Load Dataset";
    /**
     * Starting directory for both file choosers, set once in the constructor: the project
     * directory, or the aux files directory when no project directory is set; a browse changes the
     * aux directory but not this field.
     */
    private String _currentProjectDir;
    /**
     * Owning dialog; its apply2 runs after every approved file choice.
     */
    private CompactLoadDatasetDialog _parent;

    /**
     * Constructor
     * @param bean the VisualizerBean reference.
     * @param dialog CompactLoadDatasetDialog that contains this panel.
     */
    public CompactLoadDatasetPanel(VisualizerBean bean, CompactLoadDatasetDialog dialog) {
        this._vBean = bean;
        this._parent = dialog;
        // Must run before the text-field calls below, because the fields are only created inside
        // initComponents.
        initComponents();

        // Unlike setTextFields, this prefill does not check that the saved solution file still
        // exists.
        String f = Main.getProjectProperty("project.SaveFile.1");
        if (f != null) {
            solutionFileTextField.setText(f);
        }
        f = Main.getProjectDirectory();
        if (null != f) _currentProjectDir = f;
        else _currentProjectDir = Main.getAuxFilesDirectory();
    }

    /**
     * Does nothing unless a project is loaded, and leaves a field unchanged when no matching file
     * exists. The regions path is plain concatenation, so with directory "/data/p/" and name
     * "site" it tries "/data/p/site.loc" and then "/data/p/site.inp"; the directory string needs a
     * trailing separator for this to name a file inside it.
     */
    private void setTextFields() {
        if (Main.isProjectLoaded()) {
            String solutionFile = Main.getProjectProperty("project.SaveFile.1");
            if (solutionFile != null && (new File(solutionFile).exists()))
                solutionFileTextField.setText(solutionFile);

            String projectDir = Main.getProjectDirectory();
            String projectName = Main.getProjectName();
            String thisPath = projectDir + projectName + ".loc";
            File f = new File(thisPath);
            String altPath = projectDir + projectName + ".inp";
            File altfile = new File(altPath);
            // When both files exist, the .loc file is chosen over the .inp file.
            if ((thisPath != null && f.exists())) {
                regionsFileTextField.setText(thisPath);
            } else if ((altPath != null && altfile.exists())) {
                regionsFileTextField.setText(altPath);
            }
        }
    }

    /**
     * Field visibility decides what checkTextFields requires and what doLoad reads. In this mode,
     * only the solution file is checked and loaded.
     */
    public void showLoadSolutionFile() {
        jLoadDataPanel.setBorder(new TitledBorder(new EtchedBorder(),
            " Load Matching Solution Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));
        // Fills both fields before hiding the regions row; the hidden regions value is then
        // ignored by checkTextFields and doLoad.
        setTextFields();
        regionsFileTextField.setVisible(false);
        regionsFileButton.setVisible(false);
        regionsFileLabel.setVisible(false);

        solutionFileTextField.setVisible(true);
        solutionFileButton.setVisible(true);
        solutionFileLabel.setVisible(true);
    }

    /**
     * Mirror of showLoadSolutionFile: only the regions field is shown, so only the regions file is
     * checked and loaded.
     */
    public void showLoadRegionsFile() {
        jLoadDataPanel.setBorder(new TitledBorder(new EtchedBorder(),
            " Load Matching Regions Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));

        setTextFields();

        solutionFileTextField.setVisible(false);
        solutionFileButton.setVisible(false);
        solutionFileLabel.setVisible(false);

        regionsFileTextField.setVisible(true);
        regionsFileButton.setVisible(true);
        regionsFileLabel.setVisible(true);
    }

    /**
     * Builds a 3-column, 2-row grid: column 0 holds labels, column 1 the path fields, column 2 the
     * browse buttons; row 0 is regions and row 1 is solution. jLoadDataPanel sits inside jPanel1,
     * whose default FlowLayout keeps it at its preferred size instead of stretching it across the
     * CENTER area.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLoadDataPanel = new javax.swing.JPanel();
        regionsFileLabel = new javax.swing.JLabel();
        regionsFileTextField = new javax.swing.JTextField();
        regionsFileButton = new javax.swing.JButton();
        solutionFileLabel = new javax.swing.JLabel();
        solutionFileTextField = new javax.swing.JTextField();
        solutionFileButton = new javax.swing.JButton();

        setLayout(new BorderLayout());

        jLoadDataPanel.setLayout(new GridBagLayout());

        // This title is only the initial one; both show methods replace the border with their own
        // title.
        jLoadDataPanel.setBorder(new TitledBorder(new EtchedBorder(),
            " Load Related Geometry Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));
        jLoadDataPanel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        regionsFileLabel.setText("Regions File: ");
        // A fresh GridBagConstraints is made for each component so that fill, anchor or insets
        // from the previous component do not carry over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 10);
        jLoadDataPanel.add(regionsFileLabel, gridBagConstraints);

        // Equal minimum and preferred sizes keep the field 150 pixels wide when the grid has
        // little space.
        regionsFileTextField.setPreferredSize(new Dimension(150, 20));
        regionsFileTextField.setName("regionsFile");
        regionsFileTextField.setMinimumSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jLoadDataPanel.add(regionsFileTextField, gridBagConstraints);

        regionsFileButton.setText("...");
        regionsFileButton.setPreferredSize(new Dimension(43, 25));
        regionsFileButton.setMaximumSize(new Dimension(43, 25));
        regionsFileButton.setName("regionsFileBrowser");
        regionsFileButton.setMinimumSize(new Dimension(43, 25));
        regionsFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionsFileButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jLoadDataPanel.add(regionsFileButton, gridBagConstraints);

        solutionFileLabel.setText("Solution File: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 10);
        jLoadDataPanel.add(solutionFileLabel, gridBagConstraints);

        solutionFileTextField.setPreferredSize(new Dimension(150, 20));
        solutionFileTextField.setName("solutionFile");
        solutionFileTextField.setMinimumSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jLoadDataPanel.add(solutionFileTextField, gridBagConstraints);

        solutionFileButton.setText("...");
        solutionFileButton.setPreferredSize(new Dimension(43, 25));
        solutionFileButton.setMaximumSize(new Dimension(43, 25));
        solutionFileButton.setName("solutionFileBrowser");
        solutionFileButton.setMinimumSize(new Dimension(43, 25));
        solutionFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                solutionFileButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jLoadDataPanel.add(solutionFileButton, gridBagConstraints);

        jPanel1.add(jLoadDataPanel);
        add(jPanel1, BorderLayout.CENTER);
    }

    /**
     * Shows a modal open dialog limited to single files. On cancel nothing changes and apply2 is
     * not called. On approve, the path is stored, the chooser's final directory is recorded with
     * Main.setAuxFilesDirectory, and then the parent is told to apply. The filter only limits what
     * the chooser lists, since a path can still be typed into the field.
     */
    private void solutionFileButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        SaveFileFilter currentFilter = null;
        currentFilter = new SaveFileFilter();

        chooser.setFileFilter(currentFilter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Solution File...");
        String projectDir = _currentProjectDir;
        File defaultDirectory = new File(projectDir);
        chooser.setCurrentDirectory(defaultDirectory);
        int chooserReturnVal = chooser.showOpenDialog(this);

        if (chooserReturnVal == JFileChooser.APPROVE_OPTION) {
            solutionFileTextField.setText(chooser.getSelectedFile().getAbsolutePath());
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());

            //call the "Apply" on the parent dialog so the GUI is updated with the selected text field value
            _parent.apply2();
        }
    }

    /**
     * Same flow as the solution chooser, but with the regions filter, and it writes into the
     * regions field.
     */
    private void regionsFileButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        RegionsFileFilter currentFilter = null;
        currentFilter = new com.zenrovel.utils.FileFilters.RegionsFileFilter();
        chooser.setFileFilter(currentFilter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Regions File...");
        String projectDir = _currentProjectDir;
        File defaultDirectory = new File(projectDir);
        chooser.setCurrentDirectory(defaultDirectory);
        int chooserReturnVal = chooser.showOpenDialog(this);

        if (chooserReturnVal == JFileChooser.APPROVE_OPTION) {
            regionsFileTextField.setText(chooser.getSelectedFile().getAbsolutePath());
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());

            //call the "Apply" on the parent dialog so the GUI is updated with the selected text field value
            _parent.apply2();
        }
    }

    /**
     * Checks only the visible fields, regions first, and stops at the first failure. A value made
     * only of spaces counts as empty. The message goes to standard error and false is returned. It
     * does not check whether the named file exists.
     */
    public boolean checkTextFields() {
        if (regionsFileTextField.isVisible()) {
            if (regionsFileTextField.getText().trim().length() == 0) {
                System.err.println("No regions file selected. Please select a regions file.");
                return false;
            }
        }

        if (solutionFileTextField.isVisible()) {
            if (solutionFileTextField.getText().trim().length() == 0) {
                System.err.println("No solution file selected. Please select a solution file.");
                return false;
            }
        }
        return true;
    }

    /**
     * Load the regions file and/or the solutions file.
     */
    public boolean doLoad() {
        // Validation happens before any reading, so an empty visible field returns false with
        // nothing loaded.
        if ( ! checkTextFields() )  {
            return false;
        }

        int dim = (Main.is2D() ? 2 : 3);

        int coord = (Main.isCartesian() ? 0 : 1);

        Main.getDatasetType();

        if (regionsFileTextField.isVisible()) {
            String regionsFile = regionsFileTextField.getText();

            try {
                // Counting regions before and after the read picks out only the regions this file
                // added: with 4 before and 7 after, indices 4, 5 and 6 each get their locate
                // command written under "GSP". If the read throws, no commands are written, the
                // stack trace is printed, false is returned and the solution file is not
                // attempted.
                int nRegionsBefore = _vBean.getNumberOfRegions();
                // Read in the location regions file.
                _vBean.readRegionsFile(regionsFile);
                int nRegionsAfter = _vBean.getNumberOfRegions();
                for(int i=nRegionsBefore;i<nRegionsAfter;i++) {
                    String path = _vBean.getLocateCommand(i);
                    _vBean.writeCommand("GSP", path);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        // Runs after the regions step when both rows are visible. A failure here returns false,
        // but regions already read in this call stay loaded in the bean.
        if (solutionFileTextField.isVisible()) {
            String solutionFile = solutionFileTextField.getText();
            try {
                System.out.println("******************* READING ARCHIVE DATA: CompactLoadDataSetPanel *******************");
                _vBean.readArchive(solutionFile);
            } catch(final Exception e) {
                e.printStackTrace();
                return false;
            } //-end catch
        } //-end if
        return true;
    } //-end doLoad

    /**
     * Every component field below is created in initComponents and is null until it runs.
     */
    private javax.swing.JPanel jLoadDataPanel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton regionsFileButton;
    private javax.swing.JLabel regionsFileLabel;
    private javax.swing.JTextField regionsFileTextField;
    private javax.swing.JButton solutionFileButton;
    private javax.swing.JLabel solutionFileLabel;
    private javax.swing.JTextField solutionFileTextField;
}
