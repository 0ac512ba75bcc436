/*
 * A Swing dialog that collects a region name and a list of coordinates, typed as text or read from
 * a file, and registers them with the VisualizerBean as a coordinate-list region. initComponents
 * builds the layout and wires the listeners. Two radio buttons in one ButtonGroup switch which
 * input widgets are enabled. Create validates the name, turns the input into a flat doubleVector,
 * adds and selects the region, writes its locate command under "GSP", then disposes the dialog.
 * Cancel and window closing only hide and dispose; a failed Create shows the error and leaves the
 * dialog open so the input can be corrected.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.ReadRegionDataFromFile;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * RegionCoordinateListDialog is dialog window for creating region..
 *
 * @see com.zenrovel.acrShell.acrDialog
 */

public class RegionCoordinateListDialog extends acrDialog
{

    /**
     * Passes the shell, its bean, the VisualizerBean and the modeless flag to acrDialog.
     * helpButton is only created inside initComponents, so the assignment to the inherited
     * _helpButton must come after it or it would receive null; initHelp is then called with the
     * key "ZLOCA".
     */
    public RegionCoordinateListDialog(acrShell shell,boolean modeless,VisualizerBean vBean)
    {
        super(shell,shell.getShellBean(),vBean,modeless);
        initComponents();
        packSpecial();
        _helpButton = helpButton;
        initHelp("ZLOCA");
    }

    /**
     * Every widget field stays null until this runs, so it must finish before any handler or
     * packSpecial touches them. MainPanel holds CenterPanel in row 0 and ButtonPanel in row 1;
     * CenterPanel holds RegionPanel above CoordinatePanel.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        optionGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        RegionPanel = new javax.swing.JPanel();
        regionLabel = new javax.swing.JLabel();
        regionText = new javax.swing.JTextField();
        CoordinatePanel = new javax.swing.JPanel();
        coordsText = new javax.swing.JTextField();
        fileRButton = new javax.swing.JRadioButton();
        fileText = new javax.swing.JTextField();
        fileButton = new javax.swing.JButton();
        fieldCBox = new javax.swing.JCheckBox();
        coordsRButton = new javax.swing.JRadioButton();
        instLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        exmpleLabel = new javax.swing.JLabel();
        ButtonPanel = new javax.swing.JPanel();
        createButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        helpButton = new javax.swing.JButton();
        setTitle("Region Coordinate List Dialog");
        // Routes the window close box to closeDialog, so closing the window disposes the dialog
        // just as Cancel does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });


        MainPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        RegionPanel.setLayout(new java.awt.GridBagLayout());

        RegionPanel.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.EtchedBorder(),
                " Max 8 Characters ",
                javax.swing.border.TitledBorder.LEFT,
                javax.swing.border.TitledBorder.TOP));
        regionLabel.setText("Region Name ");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        RegionPanel.add(regionLabel, gridBagConstraints1);

        // setColumns only sets the preferred width; it does not stop more than 8 characters from
        // being typed, despite the border text.
        regionText.setColumns(8);
        regionText.setName("regionText");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        RegionPanel.add(regionText, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(RegionPanel, gridBagConstraints3);

        CoordinatePanel.setLayout(new java.awt.GridBagLayout());

        CoordinatePanel.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.EtchedBorder(),
                " Enter Coordinates ",
                javax.swing.border.TitledBorder.LEFT,
                javax.swing.border.TitledBorder.TOP));
        coordsText.setColumns(8);
        coordsText.setName("coordsText");
        // CoordinatePanel grid: column 0 holds the radio buttons and the Example label, columns 1
        // and 2 the inputs; rows are 0 typed list, 1 and 2 example text, 3 file, 4 checkbox.
        // Spanning two columns makes coordsText as wide as fileText plus fileButton.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(coordsText, gridBagConstraints4);

        fileRButton.setText("FileName ");
        // Both radio buttons share optionGroup, so selecting one deselects the other and exactly
        // one input mode is active at a time.
        optionGroup.add(fileRButton);
        fileRButton.setName("fileRButton");
        fileRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileRButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(fileRButton, gridBagConstraints5);

        fileText.setColumns(12);
        fileText.setName("fileText");
        // Starts disabled because coordsRButton is preselected; the radio handlers keep the
        // enabled widgets matched to the selected mode.
        fileText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(fileText, gridBagConstraints6);

        fileButton.setText("....");
        fileButton.setName("fileButton");
        fileButton.setEnabled(false);
        fileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(fileButton, gridBagConstraints7);

        fieldCBox.setText("Field Element Only");
        fieldCBox.setName("fieldCBox");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        // The larger top inset sets the checkbox apart from the file row above it.
        gridBagConstraints8.insets = new java.awt.Insets(8, 0, 5, 0);
        CoordinatePanel.add(fieldCBox, gridBagConstraints8);

        // Coordinate-list mode is the default, which is why fileText and fileButton start
        // disabled.
        coordsRButton.setSelected(true);
        coordsRButton.setText("Coordinate List ");
        optionGroup.add(coordsRButton);
        coordsRButton.setName("coordsRButton");
        coordsRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                coordsRButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(coordsRButton, gridBagConstraints9);

        // The two example labels show both the 2D and the 3D formats; the parser below reads both
        // the same way, since it only extracts numbers.
        instLabel1.setText("(0.2,0.2),(0.4,0.4).. for 2D ");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(instLabel1, gridBagConstraints10);

        jLabel3.setText("(0.3,0.3,0.3),(0.5,0.5,0.5)... for 3D");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(jLabel3, gridBagConstraints11);

        exmpleLabel.setText("Example  ");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(exmpleLabel, gridBagConstraints12);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(CoordinatePanel, gridBagConstraints13);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        MainPanel.add(CenterPanel, gridBagConstraints14);

        ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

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

        // No listener is added here; the constructor hands this button to the superclass through
        // _helpButton and initHelp.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        ButtonPanel.add(helpButton);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        MainPanel.add(ButtonPanel, gridBagConstraints15);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes set above; the constructor then calls
        // packSpecial as well.
        pack();
    }//GEN-END:initComponents

    /**
     * Enables the typed coordinate field and disables the file widgets, the mirror image of
     * fileRButtonActionPerformed.
     */
    private void coordsRButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_coordsRButtonActionPerformed
    {
        coordsText.setEnabled(true);
        fileText.setEnabled(false);
        fileButton.setEnabled(false);
    }//GEN-LAST:event_coordsRButtonActionPerformed

    private void fileRButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_fileRButtonActionPerformed
    {
        fileText.setEnabled(true);
        fileButton.setEnabled(true);
        coordsText.setEnabled(false);
    }//GEN-LAST:event_fileRButtonActionPerformed

    /**
     * The chooser opens in the directory from Main.getAuxFilesDirectory. On approval it stores the
     * selected file's full path in fileText and saves the chooser's directory back, so the next
     * browse starts there. Cancelling the chooser leaves both unchanged.
     */
    private void fileButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_fileButtonActionPerformed
    {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose File ...");
        String auxDir = Main.getAuxFilesDirectory();

        fc.setCurrentDirectory(new File(auxDir));
        if(fc.showOpenDialog(this)== JFileChooser.APPROVE_OPTION)
        {
            fileText.setText(fc.getSelectedFile().toString());
            Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
        }
    }//GEN-LAST:event_fileButtonActionPerformed

    /**
     * Builds the region from the current input. The name is checked first; if validateRegionName
     * rejects it, the handler returns before reading any coordinates and the dialog stays open.
     */
    private void createButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_createButtonActionPerformed
    {
       doubleVector coords = new doubleVector();
       String regionName = regionText.getText().trim();
       if (!validateRegionName(regionName,true,this))
         return;
       // Set from the checkbox and passed as the third argument of addCoordinateListRegion.
       boolean fieldOnly = false;
       if(fieldCBox.isSelected())
         fieldOnly = true;
       // Read in both modes but only parsed in the coordinate-list branch.
       String coordsText_ = coordsText.getText().trim();
       try
       {
           if(fileRButton.isSelected())
           {
               // The first call's result is discarded, so getDoubleVectorFromFile must take its
               // input from state held in ReadRegionDataFromFile. Keep the two calls in this
               // order.
               ReadRegionDataFromFile.getLineNumberReaderForFile(fileText.getText().trim());
               coords = ReadRegionDataFromFile.getDoubleVectorFromFile();
           }
           else
           {
               if(null == coordsText_)
                   throw new AcrErrorException("Error: Enter (element, side) data correctly");
               // The delimiter set covers brackets, commas, spaces and separators, so only the
               // numbers remain as tokens, and runs of delimiters such as "),(" produce no empty
               // tokens. For example, "(0.2,0.2),(0.4,0.4)" yields 0.2, 0.2, 0.4, 0.4, appended
               // flat in that order with no point grouping. An empty field yields no tokens and an
               // empty vector.
               StringTokenizer st = new StringTokenizer(coordsText_,"(,) /:;[]{}");
               System.out.println(" string " + coordsText_);
               while(st.hasMoreTokens())
               {
                 // A token that is not a number, such as "abc", makes parseDouble throw
                 // NumberFormatException. The generic catch below handles it, so no region is
                 // added.
                 double value = Double.parseDouble(st.nextToken().trim());
                 System.out.println(" value " + value);
                 coords.append(value);
               }
           }
           // The region is added, selected by name, and its locate command is fetched and written
           // under "GSP". The dialog is hidden and disposed only after all of these succeed; an
           // exception at any step skips the remaining steps and keeps the user's input in place.
           _vBean.addCoordinateListRegion(regionName,coords.getArray(),fieldOnly);
           _vBean.selectRegion(regionName);
           String cmd = _vBean.getLocateCommand(regionName);
           _vBean.writeCommand("GSP",cmd);
           this.setVisible(false);
           this.dispose();
       }
       catch(AcrException ae)
       {
           showErrorMessage(ae.getMessage());
           ae.printStackTrace();
       }
       catch(Exception e)
       {
           showErrorMessage(e.getMessage());
           e.printStackTrace();
       }
    }//GEN-LAST:event_createButtonActionPerformed

    /**
     * Discards the input without sending anything to the VisualizerBean.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_cancelButtonActionPerformed
    {
      setVisible(false);
      dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
      setVisible(false);
      dispose();
    }//GEN-LAST:event_closeDialog
    /**
     * Each of these widget fields is assigned only in initComponents.
     */
    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton helpButton;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel RegionPanel;
    private javax.swing.JLabel regionLabel;
    private javax.swing.JTextField regionText;
    private javax.swing.JButton createButton;
    private javax.swing.JPanel CoordinatePanel;
    private javax.swing.JTextField coordsText;
    private javax.swing.JRadioButton fileRButton;
    private javax.swing.JCheckBox fieldCBox;
    private javax.swing.JTextField fileText;
    private javax.swing.JButton fileButton;
    private javax.swing.JRadioButton coordsRButton;
    private javax.swing.JLabel instLabel1;
    private javax.swing.JLabel exmpleLabel;
    private javax.swing.JLabel jLabel3;
    private javax.swing.ButtonGroup optionGroup;
}
