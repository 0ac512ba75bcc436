/*
 * Converts a FLUENT neutral mesh file into an ACRI xyz node file and an ACRI cnc connectivity file
 * through a Swing dialog. Three browse buttons fill the path fields, and picking the neutral file
 * also proposes xyz and cnc names beside it. Apply hides the dialog and runs
 * convertNeutralToAcriFormat. That method reads the input once and writes both outputs, using
 * section flags to track whether the current line is in a nodal block or an element block. The
 * _is2D field links the two sections: a nodal line with three tokens turns on quad output in the
 * element block.
 */
package com.zenrovel.importers;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.IOUtilities;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FluentToAcriConverterDialog extends acrDialog {

    private JButton cncButton;
    private JButton applyButton;
    private JButton fluentFileButton;
    private JButton xyzButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JPanel ButtonPanel;
    private JLabel xyzLabel;
    private JTextField cncText;
    private JPanel MainPanel;
    private JLabel cncLabel;
    private JTextField fluentFileText;
    private JTextField xyzText;
    private JLabel fluentFileLabel;

    /**
     * Starting folder for the xyz chooser, set once in the constructor from the project directory,
     * or from the auxiliary files directory when there is no project directory.
     */
    private String _currentProjectDir;

    /**
     * Set true by the converter when any nodal line has exactly three tokens and never reset here,
     * so it stays true for later conversions run from the same dialog; it gates whether quad
     * elements are written.
     */
    private boolean _is2D = false;

    public FluentToAcriConverterDialog(acrShell shell, ShellBean shellBean, VisualizerBean visualizerBean, boolean modal) {
        super(shell, shellBean, visualizerBean, modal);
        // The components must exist before helpButton is handed to the base class through
        // _helpButton and before initHelp is called.
        this.initComponents();
        packSpecial();
        _helpButton = this.helpButton;
        initHelp("FluenttoAcri");
        String directory = Main.getProjectDirectory();
        if (directory != null) _currentProjectDir = directory;
        else _currentProjectDir = Main.getAuxFilesDirectory();
    }

    private void initComponents(){

        MainPanel = new JPanel();
        fluentFileLabel = new JLabel();
        fluentFileText = new JTextField();
        fluentFileButton = new JButton();
        xyzLabel = new JLabel();
        xyzText = new JTextField();
        xyzButton = new JButton();
        cncLabel = new JLabel();
        cncText = new JTextField();
        cncButton = new JButton();
        ButtonPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        setTitle("FLUENT to ACRI File Converter Dialog ");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        } );

        // The row 0 controls set no gridx or gridy, so GridBagLayout places them left to right in
        // the first row; rows 1 and 2 give explicit cells at columns 0, 1 and 2.
        MainPanel.setLayout(new GridBagLayout());

        MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Files ", TitledBorder.LEFT, TitledBorder.TOP));
        fluentFileLabel.setText("Select FLUENT Neutral File");
        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(fluentFileLabel, gridConstraints);

        fluentFileText.setColumns(10);
        fluentFileText.setText(" ");
        fluentFileText.setName("fluentFileText");
        gridConstraints = new GridBagConstraints();
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(fluentFileText, gridConstraints);

        fluentFileButton.setText("....");
        fluentFileButton.setName("fluentFileButton");
        fluentFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fluentFileButtonActionPerformed(evt);
            }
        } );

        gridConstraints = new GridBagConstraints();
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(fluentFileButton, gridConstraints);

        xyzLabel.setText("Select ACRI xyz file");
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(xyzLabel, gridConstraints);

        xyzText.setColumns(10);
        xyzText.setText(" ");
        xyzText.setName("xyzText");
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 1;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(xyzText, gridConstraints);

        xyzButton.setText("....");
        xyzButton.setName("xyzButton");
        xyzButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButtonActionPerformed(evt);
            }
        } );

        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 2;
        gridConstraints.gridy = 1;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(xyzButton, gridConstraints);

        cncLabel.setText("Select ACRI cnc file");
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 2;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(cncLabel, gridConstraints);

        cncText.setColumns(10);
        cncText.setText(" ");
        cncText.setName("cncText");
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 2;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(cncText, gridConstraints);

        cncButton.setText("....");
        cncButton.setName("cncButton");
        cncButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButtonActionPerformed(evt);
            }
        } );

        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 2;
        gridConstraints.gridy = 2;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(cncButton, gridConstraints);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        applyButton.setText("Apply");
        applyButton.setName("applyButton");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        } );
        ButtonPanel.add(applyButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        } );
        ButtonPanel.add(cancelButton);

        // No action listener is added here; the constructor passes this button to the base class
        // as _helpButton.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        ButtonPanel.add(helpButton);

        getContentPane().add(ButtonPanel, BorderLayout.SOUTH);

        pack();

    }


    /** Closes the dialog */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }


    /**
     * Hides the dialog before converting, without disposing it. The message then tells whether
     * the conversion succeeded.
     */
    private void applyButtonActionPerformed(ActionEvent evt){
         // Since the dialog is hidden but not disposed, its fields keep their paths and it can be
         // shown again.
         setVisible(false);
         if (!convertNeutralToAcriFormat()) JOptionPane.showMessageDialog(this," Files could not be converted. ", "Error", JOptionPane.ERROR_MESSAGE);
         else JOptionPane.showMessageDialog(this," Files have been converted. To view Load the files into CFDStudio ");
    }


    /**
     * Reads the neutral file line by line. Nodal lines are copied tab-separated to the xyz file,
     * and hex or quad element lines are written to the cnc file. Any exception stops the
     * conversion, is printed and makes this return false. Each text field starts as " " and is trimmed, so an
     * untouched field gives an empty path.
     */
    public boolean convertNeutralToAcriFormat(){

        // An empty path from an untouched field makes the FileOutputStream or FileReader
        // constructor throw FileNotFoundException, so the method returns false.
        String fluentFile = fluentFileText.getText().trim();
        String xyzFile = xyzText.getText().trim();
        String cncFile = cncText.getText().trim();

        PrintWriter xyzOutput = null;
        PrintWriter cncOutput = null;
        BufferedReader reader = null;
        try {
            // Both outputs are opened, which creates or truncates their files, before the input is
            // opened, so a missing neutral file still leaves empty xyz and cnc files behind.
            xyzOutput = new PrintWriter(new FileOutputStream(xyzFile));
            cncOutput = new PrintWriter(new FileOutputStream(cncFile));

            reader = new BufferedReader(new FileReader(fluentFile));
            // currGroup is reused: it builds the tab-joined nodal line, and in the hex branch it
            // holds the trimmed continuation line.
            String  currentLine,currGroup="";
            boolean isNodal=false,isElements=false,isHex=false,qr=false;
            // xyzSum numbers hex elements and quadSum numbers quad elements in the cnc file, each
            // starting at 1 and counting only its own kind; counter holds the token count of the
            // current nodal line.
            int counter,xyzSum=1,quadSum=1;

            currentLine=reader.readLine();

            while (currentLine != null){

                // A header line sets its flag and is skipped by reading the next line, which is
                // then handled in this same pass; if the header is the last line, the null line
                // makes trim throw and the conversion returns false.
                if (currentLine.trim().startsWith("NODAL")){
                    isNodal=true;
                    currentLine=reader.readLine();
                }

                if (currentLine.trim().startsWith("ELEMENTS/CELLS")){
                    isElements=true;
                    currentLine=reader.readLine();
                }

                // Reset on every pass so a nodal row never carries tokens from an earlier line.
                currGroup="";
                if (isNodal) {
                if (currentLine.trim().startsWith("ENDOFSECTION")) isNodal=false;
                else {
                    // StringTokenizer treats runs of spaces as one separator, and every token gets
                    // a trailing tab, so "1 0.5 2.0" is written as 1, 0.5 and 2.0, each followed
                    // by a tab.
                    StringTokenizer tempTokenizer=new StringTokenizer(currentLine.trim()," ");
                    counter= tempTokenizer.countTokens();
                    while (tempTokenizer.hasMoreTokens()){
                        String item =tempTokenizer.nextToken();
                        currGroup=currGroup+item+"\t";
                    }
                    // Any single nodal line with exactly three tokens is enough to enable quad
                    // output for the rest of the file.
                    if(3 == counter) _is2D=true;
                    xyzOutput.println(currGroup);
                }
            }

            if (isElements) {
                // The ENDOFSECTION line itself is not written; clearing the flags ends the block,
                // and the next line is read at the bottom of the loop.
                if (currentLine.trim().startsWith("ENDOFSECTION")) {
                    isElements=false;
                    isHex=false;
                }
                else {
                    StringTokenizer tempTokenizer=new StringTokenizer(currentLine.trim()," ");
                    // Holds at most 25 tokens, so a longer line throws
                    // ArrayIndexOutOfBoundsException and ends the conversion with false. Fewer
                    // than three tokens leave buf[2] null, and parseInt then throws, with the same
                    // result.
                    String buf[] = new String [25];
                    int index=0;
                    while (tempTokenizer.hasMoreTokens()){
                        buf[index] =tempTokenizer.nextToken();index++;
                    }

                    // buf[2] picks the element kind: 8 selects the hex branch and 4 the quad
                    // branch. Any other value clears both isHex and qr.
                    isHex=false;
                    qr=false;
                    if (8 == Integer.parseInt(buf[2]) ) {
                        isHex=true;
                        qr=false;
                    }

                    if (4 == Integer.parseInt(buf[2])) {
                        isHex=false;
                        qr=true;
                    }

                    if (isHex){
                        // A hex record spans two lines: this line supplies buf[3] to buf[9], and
                        // the next line, read here and so never seen by the loop, is inserted
                        // whole after trimming.
                        currGroup=reader.readLine().trim();
                        // For "1 4 8 10 11 12 13 14 15 16" followed by a line "17", the
                        // tab-separated row is 1, 10, 11, 13, 12, 14, 15, 17, 16. The third and
                        // fourth nodes are swapped, the continuation line goes before buf[9], and
                        // tokens past buf[9] are dropped.
                        cncOutput.println(xyzSum+"\t"+buf[3]+"\t"+buf[4]+"\t"+buf[6]+"\t"+buf[5]+"\t"+buf[7]+"\t"+buf[8]+"\t"+currGroup+"\t"+buf[9]);
                        xyzSum++;
                    }

                    // Quad lines are written only if a three-token nodal line was read earlier in
                    // the file, so the nodal section must come before the element section;
                    // otherwise quads produce no output.
                    if (_is2D) {
                    if (qr){
                        // For "5 2 4 20 21 22 23" the row is quadSum followed by 20, 21, 22 and
                        // 23; tokens after buf[6] are ignored.
                        cncOutput.println(quadSum+"\t"+buf[3]+"\t"+buf[4]+"\t"+buf[5]+"\t"+buf[6]);
                    quadSum++;
                }
            }
        }
    }
    // Advances exactly once per pass; a hex record has already consumed its continuation line
    // above.
    currentLine=reader.readLine();
    }

    // Closing here on success flushes the outputs; the finally block closes them again, which
    // PrintWriter allows without effect.
    reader.close();
    xyzOutput.flush();
    xyzOutput.close();
    cncOutput.flush();
    cncOutput.close();

} catch (Exception e) {e.printStackTrace(); return false;}
finally {
    // Runs on both the success path and the exception path, so files opened before an exception
    // are still released; the catch block's return false takes effect after this block.
    if (xyzOutput != null) xyzOutput.close();
    if (cncOutput != null) cncOutput.close();
    IOUtilities.closeQuietly(reader);
}
// Reached only when the whole input was read without an exception.
return true;

}


private void cncButtonActionPerformed(ActionEvent evt) {
    // Unlike the xyz chooser, no starting directory is set, so JFileChooser opens in its default
    // directory.
    JFileChooser jFileChooser = new JFileChooser();
    NewFileFilter newFileFilter = new NewFileFilter();
    newFileFilter.addExtension("cnc");
    jFileChooser.setFileFilter(newFileFilter);
    jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser.setDialogTitle("Choose cnc File...");

    int returnVal = jFileChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION){
        cncText.setText(jFileChooser.getSelectedFile().toString());
    }
}

private void xyzButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    NewFileFilter fileFilter = new NewFileFilter();
    fileFilter.addExtension("xyz");
    jfc.setFileFilter(fileFilter);
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose xyz File...");
    // In visualizer mode the chooser starts in the auxiliary files directory instead of the
    // project folder; an accepted choice stores the chosen folder back as that auxiliary
    // directory.
    String currentPath = this._currentProjectDir;
    if (Main.isVisualizerMode()){
        currentPath = Main.getAuxFilesDirectory();
    }
    jfc.setCurrentDirectory(new File(currentPath));

    int returnVal = jfc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION){
        xyzText.setText(jfc.getSelectedFile().toString());
        Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
    }
}

private void fluentFileButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();

    NewFileFilter fileFilter = new NewFileFilter();
    fileFilter.addExtension("neu");
    jfc.setFileFilter(fileFilter);
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose FLUENT Neutral File...");

    int returnVal = jfc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION){
        String filePath = jfc.getSelectedFile().toString();
        fluentFileText.setText(filePath);
        // Drops the last three characters of the path and appends the new extensions, so
        // "/data/run.neu" gives /data/run.xyz and /data/run.cnc. Any name with another
        // three-letter ending, such as run.dat, is handled the same way.
        String prefix = filePath.substring(0,filePath.length()-3);
        xyzText.setText(prefix+"xyz");
        cncText.setText(prefix+"cnc");
    }
}


/** Closes the dialog */
private void closeDialog(WindowEvent evt) {
    // Closing the window from its frame control hides and disposes the dialog, the same as Cancel.
    setVisible(false);
    dispose();
}

}
