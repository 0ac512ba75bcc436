/*
 * Builds a Swing dialog that collects a region name and two integer lists, then hands them to the
 * VisualizerBean as a matched-surface region. The user either types both lists as delimited
 * numbers or picks two files. Two mutually exclusive radio buttons choose the mode, and their
 * handlers swap which input controls are enabled. Create parses or reads both lists, checks the
 * name, registers and selects the region, and writes its locate command. Any failure shows a
 * message and leaves the dialog open. Cancel and the window close box only hide the dialog, while
 * a successful Create also disposes it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.ReadRegionDataFromFile;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * _vBean, _helpButton, showErrorMessage, validateRegionName, packSpecial and initHelp are used
 * here but not declared here, so they come from the acrDialog side of the hierarchy.
 */
public class MatchedSurfaceRegionDialog extends acrDialog {
    private JLabel example1Label;
    private JRadioButton setElementRButton;
    private JTextField region2Text;
    private JLabel region2Label;
    private JTextField region1Text;
    private JLabel region1Label;
    private JTextField regionText;
    private JLabel regionLabel;
    private JPanel ElementsPanel;
    private JPanel RegionPanel;
    private JPanel CenterPanel;
    private JPanel MainPanel;
    private JRadioButton fileRButton;
    private JButton file2Button;
    private JTextField file2Text;
    private JLabel file2Label;
    private JButton file1Button;
    private JTextField file1Text;
    private JLabel file1Label;
    private JPanel FilePanel;
    /**
     * Holds setElementRButton and fileRButton so that selecting one deselects the other, which the
     * two radio handlers rely on when they check isSelected.
     */
    private ButtonGroup optionGroup;
    private JPanel ButtonPanel;
    private JButton cancelButton;
    private JButton createButton;
    private JButton helpButton;

    public MatchedSurfaceRegionDialog(acrShell parent, boolean modal,
        VisualizerBean vBean) {
        // The parent shell is used twice: once as the owner window and once as the source of its
        // shell bean, so it must not be null.
        super(parent, parent.getShellBean(), vBean, modal);
        // Builds and packs every component first, so helpButton exists before the next steps read
        // it.
        initComponents();
        packSpecial();
        // Must follow initComponents: before that, helpButton is still null and _helpButton would
        // be given null ahead of initHelp.
        _helpButton = helpButton;
        initHelp("ZLOCA");
    }


    private void initComponents() {
        optionGroup = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionLabel = new JLabel();
        regionText = new JTextField();
        ElementsPanel = new JPanel();
        setElementRButton = new JRadioButton();
        region1Label = new JLabel();
        region1Text = new JTextField();
        example1Label =new JLabel();
        region2Label = new JLabel();
        region2Text = new JTextField();
        FilePanel = new JPanel();
        fileRButton = new JRadioButton();
        file1Label = new JLabel();
        file1Text = new JTextField();
        file1Button = new JButton();
        file2Label = new JLabel();
        file2Text = new JTextField();
        file2Button = new JButton();
        ButtonPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton  = new JButton();

        // The close box does nothing by default, so the listener below routes it to closeDialog,
        // which hides the dialog the same way Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(" Matched surface Subregion From Specified list");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // MainPanel stacks CenterPanel in its first row and ButtonPanel (gridy 1) under it, inside
        // a 10-pixel empty margin.
        MainPanel.setLayout(new GridBagLayout());

        MainPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        CenterPanel.setLayout(new GridBagLayout());

        CenterPanel.setBorder(new TitledBorder(new EtchedBorder(),
                " Matched Surface Subregion ", TitledBorder.LEFT,
                TitledBorder.TOP));
        RegionPanel.setLayout(new GridBagLayout());

        RegionPanel.setBorder(new TitledBorder(new EtchedBorder(),
                " Max 8 Characters ",
                TitledBorder.LEFT,
                TitledBorder.TOP));
        regionLabel.setText("Region Name ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionLabel, gridBagConstraints1);

        // Eight columns only set the preferred width to match the border text; the field itself
        // does not stop longer input.
        regionText.setColumns(8);
        regionText.setName("regionText");
        regionText.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionText, gridBagConstraints2);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        // gridBagConstraints3 leaves gridx and gridy at RELATIVE, so RegionPanel takes the first
        // cell, above the panels placed at gridy 1 and 2.
        CenterPanel.add(RegionPanel, gridBagConstraints3);
        ElementsPanel.setLayout(new GridBagLayout());

        ElementsPanel.setBorder(new TitledBorder(new EtchedBorder(),
                " Specify Elements ",
                TitledBorder.LEFT,
                TitledBorder.TOP));
        // Starts in typed-list mode, which is why the file fields and buttons below are created
        // disabled while region1Text and region2Text are left enabled.
        setElementRButton.setSelected(true);

        setElementRButton.setText("Specify Sets Elements ");
        setElementRButton.setName("setElementRButton");
        optionGroup.add(setElementRButton);
        setElementRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setElementRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        // Spanning four columns keeps the radio button from widening the label column of the rows
        // beneath it.
        gridBagConstraints18.gridwidth = 4;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(setElementRButton, gridBagConstraints18);

        region1Label.setText("First Region List Pair");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(region1Label, gridBagConstraints4);

        region1Text.setColumns(8);
        region1Text.setName("region1Text");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(region1Text, gridBagConstraints5);


        // Shown under the first list field as a format hint; the tokenizer in
        // createButtonActionPerformed accepts this form and reads it as 4,1,5,2,6,3.
        example1Label.setText("(4,1),(5,2),(6,3) ......");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(example1Label, gridBagConstraints7);


        region2Label.setText("Second Region List Pair");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 3;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(region2Label, gridBagConstraints19);



        region2Text.setColumns(8);
        region2Text.setName("region2Text");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        ElementsPanel.add(region2Text, gridBagConstraints20);


        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        // Only ElementsPanel and FilePanel get weightx 1.0, so when the dialog is wider than
        // needed they absorb the extra width and RegionPanel does not.
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(ElementsPanel, gridBagConstraints6);
        FilePanel.setLayout(new GridBagLayout());

        FilePanel.setBorder(new TitledBorder(new EtchedBorder(),
                " From File",
                TitledBorder.LEFT,
                TitledBorder.TOP));
        fileRButton.setText("Specify Elements from File ");
        fileRButton.setName("fileRButton");
        optionGroup.add(fileRButton);
        fileRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileRButtonActionPerformed(evt);
            }
        });


        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.gridwidth = 3;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(fileRButton, gridBagConstraints8);

        file1Label.setText("First Region File");
        file1Label.setPreferredSize(new Dimension(110, 16));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file1Label, gridBagConstraints9);

        file1Text.setPreferredSize(new Dimension(88, 20));
        file1Text.setName("file1Text");
        file1Text.setMinimumSize(new Dimension(40, 20));
        // Disabled until fileRButton is chosen; fileRButtonActionPerformed is the only place that
        // enables it.
        file1Text.setEnabled(false);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file1Text, gridBagConstraints10);

        file1Button.setText(" ...");
        file1Button.setPreferredSize(new Dimension(45, 20));
        file1Button.setName("file1Button");
        file1Button.setMinimumSize(new Dimension(40, 20));
        file1Button.setEnabled(false);
        file1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                file1ButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file1Button, gridBagConstraints11);

        file2Label.setText("Second Region File ");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file2Label, gridBagConstraints12);

        file2Text.setColumns(8);
        file2Text.setName("file2Text");
        file2Text.setEnabled(false);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file2Text, gridBagConstraints13);

	// Same behaviour as file1Button but with its own handler, which fills file2Text instead of
	// file1Text.
	file2Button.setText("...");
        file2Button.setPreferredSize(new Dimension(45, 26));
        file2Button.setName("file2Button");
        file2Button.setEnabled(false);
        file2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                file2ButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(file2Button, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(FilePanel, gridBagConstraints15);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(CenterPanel, gridBagConstraints16);
        // Right-aligned flow keeps Create, Cancel and Help in that order at the right edge of the
        // dialog.
        ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });
        ButtonPanel.add(createButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        ButtonPanel.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        // No action listener is attached here; the constructor passes this button to _helpButton
        // before calling initHelp.
        ButtonPanel.add(helpButton);


        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(ButtonPanel, gridBagConstraints17);
        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Gives an initial packed size; the constructor then calls packSpecial after this method
        // returns.
        pack();
    }

     /**
      * Only hides the dialog and keeps its components and typed values, so showing the same
      * instance again restores what was entered.
      */
     private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
    }

    /**
     * Opens a file chooser limited to files, with the filter set to the "fil" extension. If the
     * user cancels, file2Text keeps its previous text.
     */
    private void file2ButtonActionPerformed(java.awt.event.ActionEvent evt) {
    JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("fil");
        filter.setDescription("Read match  File");

        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose match File to be Read From....");
        // Starts in the shared auxiliary directory from Main, so each chooser opens where the last
        // approved choice was made.
        String tempDirName = Main.getAuxFilesDirectory();
        File tdir = new File(tempDirName);
        chooser.setCurrentDirectory(tdir);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file2Text.setText((chooser.getSelectedFile()).toString());
            // Stores the directory of the chosen file back into Main, so a file picked here also
            // changes where the next file1Button chooser opens.
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
        }
    }

    /**
     * Enables both file fields and both browse buttons, and disables the typed-list fields. The
     * check guards against acting if the event arrives while the button is not selected.
     */
    private void fileRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (fileRButton.isSelected()) {
            file1Text.setEnabled(true);
            file2Text.setEnabled(true);
            file1Button.setEnabled(true);
            file2Button.setEnabled(true);
            region1Text.setEnabled(false);
            region2Text.setEnabled(false);
        }

    }

    /**
     * The mirror of fileRButtonActionPerformed: it restores the typed-list fields and disables
     * every file control. The two handlers together keep exactly one input mode editable.
     */
    private void setElementRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (setElementRButton.isSelected()) {
            file1Text.setEnabled(false);
            file2Text.setEnabled(false);
            file1Button.setEnabled(false);
            file2Button.setEnabled(false);
            region1Text.setEnabled(true);
            region2Text.setEnabled(true);
        }
    }
    /**
     * Builds two intVectors from whichever mode is selected. Any exception while reading or
     * parsing shows its message and returns before the name is checked. Only after both lists
     * exist are the name validated and the region passed to the bean.
     */
    private void createButtonActionPerformed(java.awt.event.ActionEvent evt) {
        intVector region1Vector = new intVector();
        intVector region2Vector = new intVector();
        // Both fields are read and trimmed before the mode is known. In file mode these values are
        // not used.
        String r1 = region1Text.getText().trim();
        String r2 = region2Text.getText().trim();
        try {
        if (fileRButton.isSelected()) {
            String rFN1 = file1Text.getText().trim();
            String rFN2 = file2Text.getText().trim();
            // Each open is followed immediately by its argument-less read, in this order. Reading
            // the second file is kept after the first list is captured, so each list comes from
            // its own file.
            ReadRegionDataFromFile.getLineNumberReaderForFile(rFN1);
            region1Vector = ReadRegionDataFromFile.getIntVectorFromFile();
            ReadRegionDataFromFile.getLineNumberReaderForFile(rFN2);
            region2Vector = ReadRegionDataFromFile.getIntVectorFromFile();
           }
        else {
               if (null == r1 || null == r2) {
                  throw new AcrErrorException("Error: Enter (element, side) data correctly");
                }
               // every number between the separators becomes one list entry
               StringTokenizer tokens1 =new StringTokenizer(r1,"(,) /:;[]{}.");
               while (tokens1.hasMoreTokens()){
                // A token that is not an integer, such as "a" or one past int range, makes
                // parseInt throw NumberFormatException. The catch below reports it. Empty input
                // makes no tokens and leaves the list empty without an error.
                region1Vector.append(Integer.parseInt(tokens1.nextToken().trim()));
               }
               StringTokenizer tokens2 =new StringTokenizer(r2,"(,) /:;[]{}.");
               while (tokens2.hasMoreTokens()){
                region2Vector.append(Integer.parseInt(tokens2.nextToken().trim()));
               }


        }
       }
                 catch (Exception e) {
                // Catches every exception from both modes, file and parse errors alike. It shows
                // the message, prints the trace and returns, so the dialog stays open for
                // correction.
                showErrorMessage(e.getMessage());
                e.printStackTrace();
                return;
                }

        // The name is checked only after both lists have parsed, so a bad list is reported before
        // a bad name. If validation fails, the method returns with the dialog still showing.
        String rN = regionText.getText().trim();
        if (!validateRegionName(rN, true, this ))
            return;
        try {
        // The order matters: the region is added, then selected, then its locate command is
        // fetched by name. The fetch needs the region to be registered under rN first.
        _vBean.addRegionMatchedList(rN, region1Vector,region2Vector );

        _vBean.selectRegion(rN);
        String command_string = _vBean.getLocateCommand(rN);
        // get VisualizerBean to write the command
        _vBean.writeCommand("GSP", command_string);

      } catch (AcrException AcrE) {
            // An AcrException from any of the four bean calls stops the remaining calls and keeps
            // the dialog open. Steps that ran before the failure are not undone here.
            JOptionPane.showMessageDialog(this, AcrE.getMessage());
            return;
      }
        // Reached only when every bean call succeeded. Unlike Cancel, this also disposes the
        // dialog, so the instance is not meant to be shown again.
        setVisible(false);
        dispose();
    }

    /**
     * Hides without parsing or registering anything, and leaves the entered values in place.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Same chooser setup as file2ButtonActionPerformed but it fills file1Text. It shares Main's
     * auxiliary directory, so the two browse buttons follow each other's last location.
     */
    private void file1ButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("fil");
        filter.setDescription("Read match  File");

        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose match File to be Read From....");
        String tempDirName = Main.getAuxFilesDirectory();
        File tdir = new File(tempDirName);
        chooser.setCurrentDirectory(tdir);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file1Text.setText((chooser.getSelectedFile()).toString());
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
        }


    }


}
