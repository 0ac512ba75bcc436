/*
 * Swing dialog that takes a universal mesh file, an output folder and an optional output name,
 * runs IdeasUniversalToAcri to read the input and write ACRi mesh files, then lists the returned
 * mesh detail strings in a read-only text area. The two browse buttons fill the path fields
 * through JFileChooser. The Apply and Apply and Close handlers run the same sequence:
 * isTextFieldsEmpty sets two flags, then showErrorJOptionPane reads them, so those calls must stay
 * in that order. After that, actionForApplyButton sets _writeFailed and _meshDetails, which the
 * handler checks before it calls printMeshDetails. A one-line status field reports progress and
 * errors.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.readers.IdeasUniversalToAcri;
import com.zenrovel.utils.FileFilters.IDEASFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The window layout is built once in initComponents, and all behaviour after that is driven by the
 * button listeners it registers, so every path field is read at click time rather than cached.
 */
public class IdeasToAcrDialog extends JDialog {
    /** Creates new form IdeasToAcrDialog
     *
     * This java code once converted into ACRi
     * Unstructured Mesh format saves in the output location
     *
     *@param f  frame
     *@param b  boolean
     */
    public IdeasToAcrDialog(Frame f, boolean b) {
        super(f, b);
        initComponents();
        // Centering must follow initComponents, because its final pack() sets the size that
        // getSize returns. For example, on a 1920 by 1080 screen a packed size of 400 by 480 gives
        // a location of (760, 300).
        Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dSize = getSize();
        setLocation((sSize.width-dSize.width)/2, (sSize.height-dSize.height)/2);
    }
    
    /**
     * Same as the Frame constructor except for the owner type, so a dialog opened from another
     * JDialog stays tied to that dialog; JDialog treats the boolean as modality.
     */
    public IdeasToAcrDialog(JDialog d, boolean b) {
        super(d, b);
        initComponents();
        Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dSize = getSize();
        setLocation((sSize.width-dSize.width)/2, (sSize.height-dSize.height)/2);
    }
    
    /**
     * Builds a five-row GridBagLayout in jPanel1: the description (gridy 0), file selections (1),
     * mesh details (2), status field (3) and button bar (4). Each component gets a fresh
     * GridBagConstraints so that settings do not leak from one cell to the next.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jPanelSelectData = new JPanel();
        jTextAreaDetails = new JTextArea();
        jPanelFileSelections = new JPanel();
        jLabelSelectIdeasFile = new JLabel();
        jTextFieldIdeasFilePath = new JTextField();
        jButtonBrowseIdeasFile = new JButton();
        jLabelOutputFolder = new JLabel();
        jTextFieldOutputFolder = new JTextField();
        jButtonBrowseOutputFolder = new JButton();
        jLabelProjectName = new JLabel();
        jTextFieldProjectName = new JTextField();
        jPanelMeshDetails = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jTextFieldDetails = new JTextField();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        setTitle("Convert and Save in ACRi Format");
        // Closing through the window frame goes to closeDialog, so the dialog is disposed rather
        // than only hidden.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setMinimumSize(new Dimension(397, 450));
        jPanel1.setPreferredSize(new Dimension(400, 480));
        jPanel1.setAutoscrolls(true);
        jPanelSelectData.setBorder(new TitledBorder("Select Dataset"));
        jPanelSelectData.setMinimumSize(new Dimension(390, 100));
        jPanelSelectData.setPreferredSize(new Dimension(390, 100));
        // Taking the background colour from the look and feel's label colour, together with
        // setEditable(false), makes this text area look like a multi-line label.
        jTextAreaDetails.setBackground((Color)(UIManager.getDefaults().get("Label.background")));
        jTextAreaDetails.setColumns(32);
        jTextAreaDetails.setEditable(false);
        jTextAreaDetails.setLineWrap(true);
        jTextAreaDetails.setRows(4);
        jTextAreaDetails.setText("This converter selects only 3D elements in the Universal file.\n After conversion ACRi format unstructured mesh files are written in output folder.");
        jTextAreaDetails.setWrapStyleWord(true);
        jPanelSelectData.add(jTextAreaDetails);

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        jPanel1.add(jPanelSelectData, gridBagConstraints1);

        jPanelFileSelections.setLayout(new GridBagLayout());

        jPanelFileSelections.setBorder(new TitledBorder(new EtchedBorder(), "Select Ideas File and Location to write ACRi mesh files "));
        jPanelFileSelections.setMinimumSize(new Dimension(390, 110));
        jPanelFileSelections.setPreferredSize(new Dimension(390, 110));
        jLabelSelectIdeasFile.setText("Select Ideas File: ");
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        jPanelFileSelections.add(jLabelSelectIdeasFile, gridBagConstraints2);

        jTextFieldIdeasFilePath.setMinimumSize(new Dimension(200, 20));
        jTextFieldIdeasFilePath.setName("IdeasFilePath");
        jTextFieldIdeasFilePath.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        jPanelFileSelections.add(jTextFieldIdeasFilePath, gridBagConstraints2);

        jButtonBrowseIdeasFile.setText("...");
        jButtonBrowseIdeasFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBrowseIdeasFileActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        jPanelFileSelections.add(jButtonBrowseIdeasFile, gridBagConstraints2);

        jLabelOutputFolder.setText("Output Folder:");
        // Rows in this panel come from gridy, not from the order of add calls, so the output
        // folder row appears at row 2, below the output name row that is added later at row 1.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        jPanelFileSelections.add(jLabelOutputFolder, gridBagConstraints2);

        jTextFieldOutputFolder.setMinimumSize(new Dimension(200, 20));
        jTextFieldOutputFolder.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        jPanelFileSelections.add(jTextFieldOutputFolder, gridBagConstraints2);

        jButtonBrowseOutputFolder.setText("...");
        jButtonBrowseOutputFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBrowseOutputFolderActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        jPanelFileSelections.add(jButtonBrowseOutputFolder, gridBagConstraints2);

        jLabelProjectName.setText("Output File Name:");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        jPanelFileSelections.add(jLabelProjectName, gridBagConstraints2);

        jTextFieldProjectName.setMinimumSize(new Dimension(200, 20));
        jTextFieldProjectName.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        jPanelFileSelections.add(jTextFieldProjectName, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        jPanel1.add(jPanelFileSelections, gridBagConstraints1);

        jPanelMeshDetails.setBorder(new TitledBorder("Mesh Details"));
        jPanelMeshDetails.setMinimumSize(new Dimension(390, 100));
        jPanelMeshDetails.setPreferredSize(new Dimension(390, 180));
        jScrollPane1.setMinimumSize(new Dimension(380, 150));
        jScrollPane1.setPreferredSize(new Dimension(380, 150));
        jScrollPane1.setAutoscrolls(true);
        jTextArea1.setColumns(40);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(7);
        jTextArea1.setWrapStyleWord(true);
        // The mesh details area is disabled, so the user cannot edit or select its text. Setting
        // the disabled text colour to black keeps the appended details readable instead of greyed
        // out.
        jTextArea1.setDisabledTextColor(new Color(0, 0, 0));
        jTextArea1.setMinimumSize(new Dimension(440, 160));
        jTextArea1.setSelectionColor(new Color(0, 0, 0));
        jTextArea1.setEnabled(false);
        jScrollPane1.setViewportView(jTextArea1);

        jPanelMeshDetails.add(jScrollPane1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        jPanel1.add(jPanelMeshDetails, gridBagConstraints1);

        jTextFieldDetails.setColumns(16);
        jTextFieldDetails.setEditable(false);
        jTextFieldDetails.setText("  ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        jPanel1.add(jTextFieldDetails, gridBagConstraints1);

        // A right-aligned FlowLayout packs the four buttons against the right edge in the order
        // they are added.
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanel3.setMinimumSize(new Dimension(390, 40));
        jPanel3.setPreferredSize(new Dimension(390, 40));
        jButton1.setText(" Apply and Close");
        jButton1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton1);

        jButton2.setText("Apply");
        jButton2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton2);

        jButton3.setText("Close");
        jButton3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton3);

        jButton4.setText("Help");
        jPanel3.add(jButton4);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        jPanel1.add(jPanel3, gridBagConstraints1);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    
    /**
     * Apply and Close: it validates the fields, converts, shows the details and disposes the
     * dialog. On an empty path or a failed read or write it returns early, so the dialog stays
     * open with the error text showing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        boolean e =  isTextFieldsEmpty();
        if(e)
        {
            showErrorJOptionPane();//no input file path and output folder
            return;
        }
        else
        {
            jTextFieldDetails.setText("Converting File.....");
        }
        // actionForApplyButton reports its own errors through _writeFailed instead of throwing for
        // read or write failures, so the flag must be checked right after the call.
        actionForApplyButton();
        if(_writeFailed)
            return;
        printMeshDetails();
        jTextFieldDetails.setText("Successfully Converted.");
        // Disposal comes last, so the status text and mesh details are set on a window that closes
        // straight away. They only matter if the dialog is shown again.
        dispose();
        
    }//GEN-LAST:event_jButton1ActionPerformed
    
    private void jButtonBrowseOutputFolderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseOutputFolderActionPerformed
        saveFileChooser();
    }//GEN-LAST:event_jButtonBrowseOutputFolderActionPerformed
    
    private void jButtonBrowseIdeasFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseIdeasFileActionPerformed
        openFileChooser();
    }//GEN-LAST:event_jButtonBrowseIdeasFileActionPerformed
    
    
    
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        //call dispose method of Jdialog when Window is currently open
        dispose();
    }//GEN-LAST:event_jButton3ActionPerformed
    
    /**
     * Apply keeps the dialog open, so the user can run the conversion several times. Each
     * successful run appends its mesh details below the earlier ones, because printMeshDetails
     * never clears the text area.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        boolean e =  isTextFieldsEmpty();
        if(e)
        {
            showErrorJOptionPane();//no input file path and output folder
            return;
        }
        else
        {
            jTextFieldDetails.setText("Converting File.....");
        }
        
        actionForApplyButton();
        if(_writeFailed)
            return;
        printMeshDetails();
        jTextFieldDetails.setText("Successfully Converted.");
        
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hiding before disposing removes the window from view at once, and dispose then releases
        // its native resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * This method is used to select the Input File
     * for the Format Conversion
     */
    public void openFileChooser()
    {
        // A new chooser is built on each click, so it does not remember the last folder.
        // IDEASFileFilter limits which files the chooser lists.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter( new IDEASFileFilter());
        int r = chooser.showOpenDialog(this);
        // Any result other than approve, such as cancel or a chooser error, leaves the path field
        // unchanged and only logs to the console.
        if(r == JFileChooser.APPROVE_OPTION )
            jTextFieldIdeasFilePath.setText(chooser.getSelectedFile().getAbsolutePath());
        else
            System.out.println("File access cancelled by user.");
    }
    
    /**
     * This method is used to select the path to store the
     * output file formats.
     */
    public void saveFileChooser()
    {
        JFileChooser  chooser = new JFileChooser();
        // Directory-only mode makes the selected file the output folder itself. The save dialog is
        // used only for its wording; nothing is written here.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int r = chooser.showSaveDialog(this);
        if(r == JFileChooser.APPROVE_OPTION)
            jTextFieldOutputFolder.setText(chooser.getSelectedFile().getAbsolutePath());
        else
            System.out.println("File access cancelled by user.");
    }
    
    /**
     * This function is used to check if the input file path
     * and out folder path is selected or not
     */
    public boolean isTextFieldsEmpty()
    {
        String inputFile = jTextFieldIdeasFilePath.getText();
        String outputFolder = jTextFieldOutputFolder.getText();
        // Emptiness is judged by length alone, so a field that holds only spaces counts as filled
        // and passes on to the conversion.
        if(inputFile.length() != 0  && outputFolder.length() != 0 )
        {
            return false;
        }
        else
        {
            // The flags are updated only on this branch, which is the only case in which
            // showErrorJOptionPane is called. For example, an empty input field with a filled
            // output field sets _isInputPathEmpty true and _isOutputPathEmpty false, returns true,
            // and selects the input-only message.
            if(inputFile.length() == 0)
                _isInputPathEmpty = true;
            else
                _isInputPathEmpty = false;
            if(outputFolder.length() == 0)
                _isOutputPathEmpty = true;
            else
                _isOutputPathEmpty = false;
            return true;
        }
    }
    
    /**
     * This function is to show error message when
     * Input file path and output folder is not selected
     */
    public void showErrorJOptionPane()
    {
        // The both-empty case must be tested first, because the single-flag branches would also
        // match it. Since isTextFieldsEmpty has just returned true, at least one flag is set, so
        // exactly one message is shown.
        if(_isInputPathEmpty == true && _isOutputPathEmpty == true)
        {
            jTextFieldDetails.setText("Error : Select Ideas file and Output Folder.");
            JOptionPane.
                    showMessageDialog(this.rootPane,
                    "Select  input  file and ouput path.",
                    "Input/Output Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        else if(_isInputPathEmpty == true)
        {
            jTextFieldDetails.setText("Error : Select Ideas file.");
            JOptionPane.showMessageDialog(this.rootPane,
                    "Select Ideas file.",
                    "Input Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        else if(_isOutputPathEmpty == true)
        {
            jTextFieldDetails.setText("Error : Select Output Folder.");
            JOptionPane.showMessageDialog(this.rootPane,
                    "Select some output folder.",
                    "Output Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * This function is to perform the required
     * action on apply button click.
     */
    public void actionForApplyButton()
    {
        String ideasFile = jTextFieldIdeasFilePath.getText();
        String outFolder = jTextFieldOutputFolder.getText();
        String projectName = jTextFieldProjectName.getText();
        // An empty output name falls back to new_project, so a conversion can run with only the
        // two paths given.
        if(projectName.length() <= 0 )
        {
            projectName = "new_project"; // default name is new_project
        }
        System.out.println("Start Converting.....");
        // The converter receives the three strings exactly as typed, with no check that the file
        // or folder exists. Problems show up only as exceptions from readFile or writeToFile.
        IdeasUniversalToAcri ideas2Acri = new IdeasUniversalToAcri(ideasFile ,outFolder,projectName); // creating instance of IdeasUniversalToAcri
        try
        {
            // Only UncheckedIOException from reading is caught here. Any other runtime exception
            // propagates out of the click handler, leaving the status text at Converting and
            // _writeFailed unchanged.
            ideas2Acri.readFile(); // performs reading action
        }
        catch (java.io.UncheckedIOException e)
        {
            // A read failure returns before _meshDetails is assigned, so setting the flag is what
            // stops the caller from printing details from an earlier run or a null array.
            _writeFailed = true;
            jTextFieldDetails.setText("Error : Could not read the input file.");
            JOptionPane.showMessageDialog(this.rootPane,
                    "Could not read the input file.\n" + e.getMessage(),
                    "Input Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        System.out.println("Convert Successfully.");
        // The flag is reset only after a successful read, which clears a failure left over from an
        // earlier click before the write is attempted.
        _writeFailed = false;
        try
        {
            System.out.println("Writing to output location.....");
            // If the write fails, the catch below marks the failure but does not return, so the
            // mesh details and cleanup that follow still run.
            ideas2Acri.writeToFile(); // writes the given file
            System.out.println("Written Successfully.");
        }
        catch (IOException e)
        {
            // A write failure is printed to the console and shown to the user. The method still
            // goes on and collects the mesh details.
            System.out.println(e);
            _writeFailed = true;
            jTextFieldDetails.setText("Error : Could not write output files.");
            JOptionPane.showMessageDialog(this.rootPane,
                    "Could not write output files.\n" + e.getMessage(),
                    "Output Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // The details must be fetched before nullify is called on the converter. This runs even
        // after a failed write, but the caller does not print them in that case.
        _meshDetails = ideas2Acri.getMeshDetails();//gets mesh details
        // After nullify the converter reference is dropped. Every click builds a new
        // IdeasUniversalToAcri, so no converter state carries over between runs.
        ideas2Acri.nullify();
        ideas2Acri = null;//nullifying object
    }
    
    /**
     * This function is to print mesh details in
     * text Area
     */
    private void printMeshDetails()
    {
        // Each detail string is appended followed by a newline. The area is never cleared, so
        // output from earlier Apply clicks stays above the new output.
        int length = _meshDetails.length;
        String newLine = "\n";
        for(int i = 0; i < length; i++)
        {
            jTextArea1.append(_meshDetails[i]+ newLine);
        }
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButtonBrowseOutputFolder;
    private JButton jButtonBrowseIdeasFile;
    private JLabel jLabelOutputFolder;
    private JLabel jLabelProjectName;
    private JLabel jLabelSelectIdeasFile;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelSelectData;
    private JPanel jPanelFileSelections;
    private JPanel jPanelMeshDetails;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldIdeasFilePath;
    private JTextField jTextFieldOutputFolder;
    private JTextField jTextFieldProjectName;
    private JTextArea jTextArea1;
    private JTextArea jTextAreaDetails;
    private JTextField jTextFieldDetails;
    // End of variables declaration//GEN-END:variables
    
    private boolean _isInputPathEmpty = true;
    private boolean _isOutputPathEmpty = true;
    /**
     * Holds the detail lines from the last conversion whose read succeeded. It stays null until
     * the first such run.
     */
    private String[] _meshDetails;
    /**
     * Starts false. It becomes true on a read or write failure and is reset after each successful
     * read. The Apply handlers use it to skip printing details and the success message.
     */
    private boolean _writeFailed;
}
