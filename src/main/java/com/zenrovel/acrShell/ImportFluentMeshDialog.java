package com.zenrovel.acrShell;

import com.zenrovel.readers.FluentCaseFileReader;
import com.zenrovel.readers.FluentMeshFileReader1;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: ImportFluentMeshDialog</p>
 */

public class ImportFluentMeshDialog extends acrDialog{
    /**
    * This gives the New Project Dialog parent of the Select Option Dialog.
    */
    private NewProjectOpenDialog _newPOD;
    /**
    * This is a flag that gives the 2-D status of the current project.
    */
    private boolean _is2D=false;
    /**
    * This gives the Select Option Dialog parent dialog of the Import Fluent Mesh Dialog.
    */
    private SelectOptionsDialog _parent;
    /**
     * Field buttonGroupFileType
     */
    private ButtonGroup buttonGroupFileType;
    /**
     * Field jButtonCancel
     */
    private JButton jButtonCancel;
    /**
     * Field jButtonImport
     */
    private JButton jButtonImport;
    /**
     * Field jButtonSelectFluentFile
     */
    private javax.swing.JButton jButtonSelectFluentFile;
    /**
     * Field jLabelSelectFluentFile
     */
    private JLabel jLabelSelectFluentFile;
    /**
     * Field jPanel1
     */
    private JPanel jPanel1;
    /**
     * Field jPanelActionButtons
     */
    private JPanel jPanelActionButtons;
    /**
     * Field jPanelFileSelectionPanel
     */
    private javax.swing.JPanel jPanelFileSelectionPanel;
    /**
     * Field jRadioButtonCaseFile
     */
    private javax.swing.JRadioButton jRadioButtonCaseFile;
    /**
     * Field jRadioButtonMeshFile
     */
    private JRadioButton jRadioButtonMeshFile;
    /**
     * Field jTextFieldSelectFluentFile
     */
    private javax.swing.JTextField jTextFieldSelectFluentFile;

    /**
    * This is the Import Fluent Mesh Dialog constructor with the shell, bean, visualizer and parent dialogs passed in as parameters.
    */
    public ImportFluentMeshDialog(acrShell shell,ShellBean bean,VisualizerBean visualizerBean,SelectOptionsDialog parent,NewProjectOpenDialog newPOD,boolean modal) {
        super(shell,bean,visualizerBean,modal);
        initComponents();
        // Pressing Enter triggers Import.
        this.getRootPane().setDefaultButton(jButtonImport);
        packSpecial();
        // The parent dialogs are stored after layout. They are used only from the button handlers,
        // which run after construction.
        _parent=parent;
        _newPOD=newPOD;
    }

    /**
    * This gives the specifics of the Import Fluent Mesh Dialog panel and it components.
    */
    private void initComponents() {
        buttonGroupFileType = new ButtonGroup();
        jPanelActionButtons = new JPanel();
        jPanel1 = new JPanel();
        jRadioButtonMeshFile = new JRadioButton();
        jRadioButtonCaseFile = new JRadioButton();
        jButtonImport = new JButton();
        jButtonCancel = new JButton();
        jPanelFileSelectionPanel = new javax.swing.JPanel();
        jLabelSelectFluentFile = new JLabel();
        jTextFieldSelectFluentFile = new JTextField();
        jButtonSelectFluentFile = new javax.swing.JButton();

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        jPanelActionButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Mesh file is the default choice. The selected radio button decides both the chooser's
        // filter and how readFluentFile reads the file.
        jRadioButtonMeshFile.setSelected(true);
        jRadioButtonMeshFile.setText("Mesh File (.msh)");
        buttonGroupFileType.add(jRadioButtonMeshFile);
        jPanel1.add(jRadioButtonMeshFile);

        jRadioButtonCaseFile.setText("Case File(.cas)");
        buttonGroupFileType.add(jRadioButtonCaseFile);
        jPanel1.add(jRadioButtonCaseFile);

        jPanelActionButtons.add(jPanel1);

        jButtonImport.setText("Import");
        jButtonImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonImportActionPerformed(e);
            }
        });

        jPanelActionButtons.add(jButtonImport);

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonCancelActionPerformed(e);
            }
        });

        jPanelActionButtons.add(jButtonCancel);

        // The buttons and the file-type choice fill the centre, and the file selection row sits
        // above them in NORTH.
        this.getContentPane().add(jPanelActionButtons, BorderLayout.CENTER);

        jPanelFileSelectionPanel.setLayout(new java.awt.GridBagLayout());
        jPanelFileSelectionPanel.setBorder(new javax.swing.border.TitledBorder("Import Fluent Mesh File"));
        jLabelSelectFluentFile.setText("Fluent File :");
        java.awt.GridBagConstraints gridBagConstraints714 = new java.awt.GridBagConstraints();
        gridBagConstraints714.gridx = 0;
        gridBagConstraints714.gridy = 1;
        gridBagConstraints714.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints714.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints714.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelFileSelectionPanel.add(jLabelSelectFluentFile, gridBagConstraints714);

        jTextFieldSelectFluentFile.setColumns(24);
        java.awt.GridBagConstraints gridBagConstraints7x15 = new java.awt.GridBagConstraints();
        gridBagConstraints7x15.gridx = 1;
        gridBagConstraints7x15.gridy = 1;
        gridBagConstraints7x15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7x15.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7x15.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelFileSelectionPanel.add(jTextFieldSelectFluentFile, gridBagConstraints7x15);

        jButtonSelectFluentFile.setText(">>");
        jButtonSelectFluentFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonSelectFluentFileActionPerformed(e);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints716 = new java.awt.GridBagConstraints();
        gridBagConstraints716.gridx = 2;
        gridBagConstraints716.gridy = 1;
        gridBagConstraints716.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints716.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelFileSelectionPanel.add(jButtonSelectFluentFile, gridBagConstraints716);

        this.getContentPane().add(jPanelFileSelectionPanel, BorderLayout.NORTH);

        pack();
    }

    /**
    * This is where the cancel button which causes the effect of returning to the Select Option Dialog.
    */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
        // Cancel goes back to the options dialog that opened this one, after disposing this
        // dialog.
        _parent.setVisible(true);
    }

    /**
    * This is where the import button called which causes the effect of importing the fluent mesh data into the project.
    */
    private void jButtonImportActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog is hidden before the read starts. It is shown again when reading the file or
        // loading the project fails.
        this.setVisible(false);
        _newPOD.doApply();

        String fluentFileName=jTextFieldSelectFluentFile.getText();
        String projectDirectory=Main.getProjectDirectory();
        String projectName=Main.getProjectName();
        try {
            readFluentFile(fluentFileName,projectDirectory,projectName);
        }
        catch (java.io.IOException exc) {
            System.err.println("Error reading Fluent file. Try again ...");
            this.setVisible(true);
            return;
        }
        try {
            loadProject();
        }
        catch (java.io.IOException e1) {
          System.out.println(e1);
          this.setVisible(true);
        }
        catch (com.zenrovel.utils.AcrException e1) {
          System.out.println(e1);
          this.setVisible(true);
        }
    }

    /**
    * This is where the select fluent file button and file chooser is called which causes the selection of the fluent file (.msh or .cas).
    */
    private void jButtonSelectFluentFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser=new JFileChooser();
        NewFileFilter filter=new NewFileFilter();
        
        // The filter follows the radio button only at the moment the chooser opens. Switching the
        // radio button later does not change a file already chosen.
        if(jRadioButtonCaseFile.isSelected())
            filter.addExtension("cas");
        else
            filter.addExtension("msh");

        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Fluent(Mesh/Case) File...");
        if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
            jTextFieldSelectFluentFile.setText(chooser.getSelectedFile().toString());
           // The chooser's directory is remembered as the auxiliary files directory.
           Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
        }
    }

    /**
    * This is when the dialog is closed.
    * @param e
    * @see javax.swing.JDialog.setVisible
    */
    private void closeDialog(WindowEvent e) {
        this.setVisible(false);
        this.dispose();
    }

    /**
    * This reads the fluent file as a cas or msh depending on what was chosen and writes the polyhedral data file for the project.
    * @param fluentFileName
    * @param projectDirectory
    * @param projectName
    */
    public void readFluentFile(String fluentFileName,String projectDirectory,
        String projectName) throws java.io.IOException {
        FluentMeshFileReader1 fluentMeshFileReader=new FluentMeshFileReader1();
        FluentCaseFileReader fluentCaseFileReader=new FluentCaseFileReader();
        
        if(jRadioButtonCaseFile.isSelected()){
            // For example, a project directory "/work" and name "duct" give "/work/duct". The case
            // reader writes from that base, and the mesh reader then reads "/work/duct.msh".
            String projectNamePath=projectDirectory+File.separator+projectName;
            fluentCaseFileReader.readFluentCaseFile(fluentFileName,projectNamePath);
            fluentMeshFileReader.read(projectNamePath+".msh");

            // When the reader flags an error, the method throws without writing the
            // polyhedral file.
            if(fluentMeshFileReader._isAnyError) throw new IOException("Error reading Fluent file.");

            fluentMeshFileReader.writePlyhedralDataFile(projectDirectory, projectName);
            fluentMeshFileReader = null;
            fluentCaseFileReader = null;
        }
        else{
            fluentMeshFileReader.read(fluentFileName);
            if(fluentMeshFileReader._isAnyError) throw new IOException("Error reading Fluent file.");
            fluentMeshFileReader.writePlyhedralDataFile(projectDirectory, projectName);
            fluentMeshFileReader = null;
            fluentCaseFileReader = null;
        }
    }
    /**
    * This takes the location of the mesh file and the project directory and loads the project data.
    */
    public void loadProject() throws com.zenrovel.utils.AcrException, java.io.IOException {
        int problemDimension,meshType,coordinateSystem;

        // Dimension and coordinate choices come from the current Main settings at load time, not
        // from the file that was read.
        problemDimension=(Main.is2D()?2:3);
        // The polyhedral flag is read through the reader class, not through the instance used in
        // readFluentFile. It also picks the grid file extension below.
        meshType=(FluentMeshFileReader1._isMeshIsPolyhedral?5:4);
        coordinateSystem=(Main.isCartesian()?0:1);

        String projectDirectory= Main.getProjectDirectory();
        String projectName=Main.getProjectName().trim();
        String projectDirNProjName=Main.fixDirectoryNames(projectDirectory) + projectName;
        // With base "/work/duct" the grid file is "/work/duct.1gl" for a polyhedral mesh and
        // "/work/duct.xyz" otherwise. The .hyb and .loc files share the same base.
        String gridFileName=((FluentMeshFileReader1._isMeshIsPolyhedral?(projectDirNProjName +  ".1gl"):(projectDirNProjName + ".xyz")));
        String hybFileName=projectDirNProjName + ".hyb";
        // No dst file is ever passed when loading an imported mesh.
        String dstFileName=null;
        String locFileName=projectDirNProjName + ".loc";
        // The dataset is built first, because the regions file, the grid names and both commands
        // below all query _vBean after it.
        _vBean.makeDataset(problemDimension,meshType,coordinateSystem,gridFileName,hybFileName,dstFileName);
        _vBean.readRegionsFile(locFileName);
        _vBean.setGridFileNames();
        // The grid/coordinate command goes through the shell and the locate commands go through
        // the visualizer bean, both under "GSP".
        _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
        _vBean.writeCommand("GSP", _vBean.getAllLocateCommands());

        // The wizard is opened only after the project's commands have been written.
        _shell.showWizardEntryDialog();
        _shell.setStatus("Problem Setup Wizard Initialized.");
    }
}
