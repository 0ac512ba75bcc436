/*
 * Builds a modal Swing dialog that collects nozzle droplet settings and turns them into one
 * free-form command line for the shell's command panel. The constructor first merges a fixed list
 * of variable names with the bean's diff list, builds the static form, and then fills a scrollable
 * grid with one check box per merged name. Ticking those boxes records a click-ordered list that
 * is mirrored into the order text field. Apply validates the numeric fields, the file name and
 * that list, assembles the command text through NozzleIndividualCommand and hands it to the bean's
 * command panel. Cancel and apply only hide the dialog; closing the window disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.NozzleIndividualCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Depends on the inherited _bean both for the extra variable names, read at construction, and for
 * the command panel that receives the finished command on apply.
 */
public class NozzleIndividualDialog extends acrDialog {
    
    /** Creates new form NozzleIndividualDialog   */
    public NozzleIndividualDialog(acrShell parent, ShellBean bean, VisualizerBean visInstance, boolean modal) {
        super(parent, bean, visInstance, modal);
        // Must run before initVariables, which sizes and labels its check boxes from newList and
        // noOfVariables. Field initializers such as newVariables have already run by this point,
        // so the fixed names are available.
        getNewVariables();
        initComponents() ;
        // Set only after initComponents, because the apply button is created there; pressing Enter
        // in a text field then triggers apply.
        getRootPane().setDefaultButton(acrShell_NozzleIndividualDialog_applyButton);
        // panelVariables has to exist before initVariables adds the check boxes to it, and
        // variableScrollPane, created in initComponents, later shows it.
        panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        initVariables();
        
        packSpecial();
        _helpButton = acrShell_NozzleIndividualDialog_helpButton;
        initHelp("ZNOZZ");
        _helpId = "ZNOZZ";
    }
    
    /**
     * Builds newList as the nine fixed names in newVariables followed by every name from the
     * bean's diff list, and stores the combined count in noOfVariables. If getDiffList returns
     * null, reading its length throws a NullPointerException and the dialog is not built.
     */
    public void getNewVariables() {
        flowVarList = _bean.getDiffList();
        int length1 = flowVarList.length;
        int length2 = newVariables.length;
        newList = new String[length1 + length2];
        int index = 0;
        
        // A single pass over the combined length: indices below length2 copy the fixed names, and
        // later ones take the diff list in order through the separate index counter. For example,
        // a diff list of {"U","V"} gives 11 entries ending in SKIP, U, V.
        for (int i=0;i<(length1+length2);i++) {
            if (i<length2) {
                newList[i] = newVariables[i];
            } else {
                newList[i] = flowVarList[index];
                index++;
            }
        }
        noOfVariables = newList.length;
    }
    
    /**
     * Shown with this dialog as parent and the error icon; check_isDouble uses it only for the
     * empty-value case.
     */
    protected void showErrorMessage(String msg) {
        JOptionPane.showMessageDialog(this,msg,"Error",JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Creates and lays out every static widget. The variable check boxes are not built here;
     * initVariables adds them later into the scroll pane created here.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        VariablePanel = new JPanel();
        variableScrollPane = new JScrollPane();
        orderText = new JTextField();
        jLabel1 = new JLabel();
        ConstantPanel = new JPanel();
        massFlowLabel = new JLabel();
        dropletLabel = new JLabel();
        dropletText = new JTextField();
        frequencyRadioButton = new JRadioButton();
        skipLabel = new JLabel();
        skipText = new JTextField();
        rateCheckBox = new JCheckBox();
        absoluteRadioButton = new JRadioButton();
        evaporationLabel = new JLabel();
        evaporationText = new JTextField();
        fileNameLabel = new JLabel();
        fileNameText = new JTextField();
        massText = new JTextField();
        jButton1 = new JButton();
        jPanelDisableOptions = new JPanel();
        jCheckBoxEVAP = new JCheckBox();
        jCheckBoxDRAG = new JCheckBox();
        jTextArea1 = new JTextArea();
        PropertiesTypePanel = new JPanel();
        jRadioButtonFuel = new JRadioButton();
        jRadioButtonWater = new JRadioButton();
        jLabel4 = new JLabel();
        BottomPanel = new JPanel();
        acrShell_NozzleIndividualDialog_applyButton = new JButton();
        acrShell_NozzleIndividualDialog_cancelButton = new JButton();
        acrShell_NozzleIndividualDialog_helpButton = new JButton();
        setTitle("Properties of Individual Droplets");
        // Closing the window goes through closeDialog, which disposes the dialog. The Cancel and
        // Apply buttons only hide it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        MainPanel.setLayout(new BorderLayout());
        
        MainPanel.setPreferredSize(new Dimension(400, 621));
        CenterPanel.setLayout(new GridBagLayout());
        
        CenterPanel.setPreferredSize(new Dimension(400, 584));
        VariablePanel.setLayout(new BorderLayout());
        
        VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Variable Order ", TitledBorder.LEFT, TitledBorder.TOP));
        VariablePanel.setPreferredSize(new Dimension(380, 150));
        
        VariablePanel.add(variableScrollPane, BorderLayout.CENTER);
        
        orderText.setName("orderText");
        VariablePanel.add(orderText, BorderLayout.SOUTH);
        
        jLabel1.setText("Select the Order of Variables in Droplet Details Input File");
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
        VariablePanel.add(jLabel1, BorderLayout.NORTH);
        
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // In CenterPanel the variable-order panel takes row 1, the constants panel row 2 and the
        // deactivate-options panel row 3.
        CenterPanel.add(VariablePanel, gridBagConstraints1);
        
        ConstantPanel.setLayout(new GridBagLayout());
        
        ConstantPanel.setBorder(new TitledBorder(new EtchedBorder(), " Other Variables ", TitledBorder.LEFT, TitledBorder.TOP));
        ConstantPanel.setPreferredSize(new Dimension(300, 247));
        massFlowLabel.setText("Total Mass Flow Rate");
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(massFlowLabel, gridBagConstraints2);
        
        dropletLabel.setText("Number of Individual Droplets");
        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(dropletLabel, gridBagConstraints3);
        
        dropletText.setName("dropletText");
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        ConstantPanel.add(dropletText, gridBagConstraints4);
        
        // This radio button is not in any ButtonGroup, so clicking it toggles it on and off; its
        // handler relies on that to enable or disable skipText.
        frequencyRadioButton.setText("Frequecny");
        frequencyRadioButton.setName("frequencyRadioButton");
        frequencyRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frequencyRadioButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(frequencyRadioButton, gridBagConstraints5);
        
        skipLabel.setText("Skip Frequency ");
        GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(skipLabel, gridBagConstraints6);
        
        // Starts disabled to match the unselected frequency button. Apply reads it only while that
        // button is selected.
        skipText.setName("skipText");
        skipText.setEnabled(false);
        GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        ConstantPanel.add(skipText, gridBagConstraints7);
        
        rateCheckBox.setText("Rate");
        rateCheckBox.setName("rateCheckBox");
        rateCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rateCheckBoxActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 5;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(rateCheckBox, gridBagConstraints8);
        
        // Starts disabled together with evaporationText, and both stay disabled until rateCheckBox
        // is ticked. Like the frequency button, it is ungrouped and toggles independently.
        absoluteRadioButton.setText("ABSOlute ");
        absoluteRadioButton.setName("absoluteRadioButton");
        absoluteRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 6;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(2, 25, 2, 0);
        ConstantPanel.add(absoluteRadioButton, gridBagConstraints9);
        
        evaporationLabel.setText("Evaporation Rate");
        GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 7;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(2, 25, 2, 0);
        ConstantPanel.add(evaporationLabel, gridBagConstraints10);
        
        evaporationText.setName("evaporationText");
        evaporationText.setEnabled(false);
        GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 7;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        ConstantPanel.add(evaporationText, gridBagConstraints11);
        
        fileNameLabel.setText("Droplets Details File Name");
        GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 8;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(2, 5, 2, 0);
        ConstantPanel.add(fileNameLabel, gridBagConstraints12);
        
        fileNameText.setName("fileNameText");
        fileNameText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileNameTextActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 8;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        ConstantPanel.add(fileNameText, gridBagConstraints13);
        
        massText.setName("massText");
        GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        ConstantPanel.add(massText, gridBagConstraints14);
        
        jButton1.setText("Browse");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 8;
        ConstantPanel.add(jButton1, gridBagConstraints15);
        
        GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        CenterPanel.add(ConstantPanel, gridBagConstraints16);
        
        jPanelDisableOptions.setLayout(new GridBagLayout());
        
        jPanelDisableOptions.setBorder(new TitledBorder(new EtchedBorder(), "Deactivate Default Options"));
        jPanelDisableOptions.setPreferredSize(new Dimension(300, 131));
        // Both boxes start selected. Apply emits a DISAble clause only for the boxes the user has
        // cleared.
        jCheckBoxEVAP.setSelected(true);
        jCheckBoxEVAP.setText("EVAP");
        jCheckBoxEVAP.setName("disableCheckBox");
        
        GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(0, 60, 0, 0);
        jPanelDisableOptions.add(jCheckBoxEVAP, gridBagConstraints17);
        
        jCheckBoxDRAG.setSelected(true);
        jCheckBoxDRAG.setText("DRAG");
        
        GridBagConstraints gridBagConstraints18;
        gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 60, 0, 0);
        jPanelDisableOptions.add(jCheckBoxDRAG, gridBagConstraints18);
        
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setForeground(new Color(51, 0, 255));
        jTextArea1.setText("NOTE: By default, Droplets Evaporates &   undergoes Drag during movement. These options can be deactivated by unselecting the above check boxes.");
        GridBagConstraints gridBagConstraints19;
        gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.gridwidth = 2;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        jPanelDisableOptions.add(jTextArea1, gridBagConstraints19);
        
        GridBagConstraints gridBagConstraints20;
        gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        CenterPanel.add(jPanelDisableOptions, gridBagConstraints20);
        
        PropertiesTypePanel.setLayout(new GridBagLayout());
        
        PropertiesTypePanel.setBorder(new TitledBorder(new EtchedBorder(), " Droplets Properties"));
        PropertiesTypePanel.setPreferredSize(new Dimension(350, 47));
        // FUEL and WATER share buttonGroup1, so exactly one stays selected. Only WATER changes the
        // command; FUEL adds no text.
        jRadioButtonFuel.setSelected(true);
        jRadioButtonFuel.setText("FUEL");
        buttonGroup1.add(jRadioButtonFuel);
        GridBagConstraints gridBagConstraints21;
        gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jRadioButtonFuel, gridBagConstraints21);
        
        jRadioButtonWater.setText("WATER");
        buttonGroup1.add(jRadioButtonWater);
        GridBagConstraints gridBagConstraints22;
        gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jRadioButtonWater, gridBagConstraints22);
        
        jLabel4.setText("Droplets Type");
        GridBagConstraints gridBagConstraints23;
        gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jLabel4, gridBagConstraints23);
        
        GridBagConstraints gridBagConstraints24;
        gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        CenterPanel.add(PropertiesTypePanel, gridBagConstraints24);
        
        MainPanel.add(CenterPanel, BorderLayout.NORTH);
        
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        BottomPanel.setPreferredSize(new Dimension(400, 37));
        acrShell_NozzleIndividualDialog_applyButton.setText("Apply");
        acrShell_NozzleIndividualDialog_applyButton.setName("acrShell_NozzleIndividualDialog_applyButton");
        acrShell_NozzleIndividualDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_NozzleIndividualDialog_applyButtonActionPerformed(evt);
            }
        });
        
        BottomPanel.add(acrShell_NozzleIndividualDialog_applyButton);
        
        acrShell_NozzleIndividualDialog_cancelButton.setText("Cancel");
        acrShell_NozzleIndividualDialog_cancelButton.setName("acrShell_NozzleIndividualDialog_cancelButton");
        acrShell_NozzleIndividualDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_NozzleIndividualDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        BottomPanel.add(acrShell_NozzleIndividualDialog_cancelButton);
        
        acrShell_NozzleIndividualDialog_helpButton.setText("Help");
        acrShell_NozzleIndividualDialog_helpButton.setName("acrShell_NozzleIndividualDialog_helpButton");
        BottomPanel.add(acrShell_NozzleIndividualDialog_helpButton);
        
        MainPanel.add(BottomPanel, BorderLayout.SOUTH);
        
        getContentPane().add(MainPanel, BorderLayout.CENTER);
        
        // Sizes the window from the preferred sizes set above, before the constructor adds the
        // variable check boxes.
        pack();
    }
    
    /**
     * Opens a file chooser; only an approved choice overwrites fileNameText with that file's
     * absolute path, and cancelling leaves the field unchanged.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Select Droplet Details File Name");
        int state = chooser.showOpenDialog(this);
        if (state == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            fileNameText.setText(file.getAbsolutePath());
        }
    }
    
    private void fileNameTextActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Keeps the absolute-mode button and the evaporation field enabled exactly while Rate is
     * ticked. Apply reads them only in that state.
     */
    private void rateCheckBoxActionPerformed(ActionEvent evt) {
        if (rateCheckBox.isSelected()) {
            absoluteRadioButton.setEnabled(true);
            evaporationText.setEnabled(true);
        } else {
            absoluteRadioButton.setEnabled(false);
            evaporationText.setEnabled(false);
        }
    }
    
    /**
     * Because the button is ungrouped, isSelected can be false after a click, and that case
     * disables the skip field again.
     */
    private void frequencyRadioButtonActionPerformed(ActionEvent evt) {
        if (frequencyRadioButton.isSelected()) {
            skipText.setEnabled(true);
        } else {
            skipText.setEnabled(false);
        }
    }
    
    /**
     * Validates the form in a fixed order, stopping at the first failure after check_isDouble or a
     * message box has shown the reason. It then builds the command text and sends it on. Nothing
     * is sent and the dialog stays open on any failure.
     */
    private void acrShell_NozzleIndividualDialog_applyButtonActionPerformed(ActionEvent evt) {
        NozzleIndividualCommand cmd = new NozzleIndividualCommand();
        CommandPanel cmdPanel = _bean.getCommandPanel();
        String rate = "";
        String massFlow = massText.getText().trim();
        String droplet = dropletText.getText().trim();
        String frequency = "";
        String absolute = "";
        String order1 = "";
        String type = "";
        // The order is taken from the editable text field, so any manual edit is carried into the
        // command. The emptiness check further down, however, looks at _variablesList.
        order1 = orderText.getText().trim();
        // Mass flow is checked before the droplet count. A return value of 1 means check_isDouble
        // has already shown an error.
        if (check_isDouble(massFlow) == 1) return;
        if (check_isDouble(droplet) == 1) return;
        if (frequencyRadioButton.isSelected()) {
            String skip = skipText.getText().trim();
            if (check_isDouble(skip) == 1) return;
            // The skip value is checked as a number only when frequency is on. When it is off, the
            // clause stays empty and skipText is ignored.
            frequency = " Skip FREQuency= "+skip;
        }
        // With Rate on, the evaporation value is always required. The absolute radio button only
        // changes the keyword text placed before it.
        if (rateCheckBox.isSelected()) {
            rate = " evaporation RATE=";
            if (absoluteRadioButton.isSelected()) {
                rate = " evaporation RATE in ABSOlute mode=";
            }
            absolute = evaporationText.getText().trim();
            if (check_isDouble(absolute) == 1) return;
        }
        String file = fileNameText.getText().trim();
        // An empty or blank path stops apply and moves focus back to the file field. The trim here
        // repeats the one already applied above.
        if (file.trim().length() <= 0) {
            
            JOptionPane.showMessageDialog(null,"Please select Drolets Details Input file");
            fileNameText.requestFocus();
            return;
        }
        
        if (jRadioButtonWater.isSelected()) {
            type = "With WATER ";
        }
        String DisType = "";
        
        // Only cleared boxes produce text. Both cleared gives "DISAble DRAG and EVAP", one cleared
        // names just that option, and both ticked leave DisType empty.
        if (!jCheckBoxDRAG.isSelected() && !jCheckBoxEVAP.isSelected()) {
            DisType = "\n DISAble DRAG and EVAP";
        } else if(!jCheckBoxDRAG.isSelected()) {
            DisType = "\n DISAble DRAG ";
        } else if (!jCheckBoxEVAP.isSelected()) {
            DisType = "\n DISAble EVAP ";
        }
        // At least one variable must have been ticked in the order grid, even if orderText was
        // typed by hand.
        if (_variablesList.size() <= 0) {
            JOptionPane.showMessageDialog(null,"Please select the Order of Variables as in Droplets Details File");
            return;
        }
        // Worked example: mass 2.5, 100 droplets, frequency off, Rate on with 0.3 in relative
        // mode, file drops.dat, FUEL, both options kept, order "N DIA X". That gives "NOZZle
        // DROPlets onFile= 'drops.dat' q_fuel=2.5 evaporation RATE= 0.3 No. of SETS= 100  \n Data
        // order is: N DIA X".
        cmd.setMessage("NOZZle " + type +" DROPlets onFile= '"+file+"' q_fuel="+ massFlow+rate+" "+absolute+frequency+" No. of SETS= " + droplet +" "+DisType+" \n Data order is: "+order1);
        // The generated command is handed to the bean's command panel under the "SSP" key.
        cmdPanel.setCommandText("SSP",cmd.generateFreeformCommand());
        // Resets the shared static order and then only hides the dialog. A reopened instance
        // therefore still shows the previous field values and ticked variables.
        order = "";
        setVisible(false);
    }
    
    /**
     * Returns 0 when val parses with Double.parseDouble and 1 otherwise, after telling the user
     * why. Callers pass trimmed text, so blank input reaches the empty branch. A null argument
     * throws inside the try and is reported with the numeric message. Forms that parseDouble
     * accepts, such as "1e3" or "NaN", pass.
     */
    public int check_isDouble(String val) {
        try {
            
            if (val.length() == 0 ){
                showErrorMessage("Enter the Value");
                return 1;
            } else {
                // The parsed value is discarded; only whether parsing throws matters.
                new Double(Double.parseDouble(val));
                return 0;
            }
        } catch (Exception e) {
            
            JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
            return 1;
        }
    }
    
    /**
     * Hides without disposing, so the entered values and ticked variables are kept for the next
     * showing. The static order is cleared.
     */
    private void acrShell_NozzleIndividualDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        order = "";
    }
    
    /**
     * Creates one check box per entry of newList, each wired to checkBoxActionPerformed, and
     * arranges them in two columns inside panelVariables, which becomes the scroll pane's view.
     */
    public void initVariables() {
        checkBoxVariables = new JCheckBox[noOfVariables];
        variableLayout = new GridBagLayout();
        gbc = new GridBagConstraints();
        
        for (int i=0;i<noOfVariables;i++) {
            checkBoxVariables[i] = new JCheckBox(newList[i]);
            checkBoxVariables[i].setFont(new Font("SansSerif",Font.PLAIN,11));
            checkBoxVariables[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    checkBoxActionPerformed(e);
                }
            });
        }
        
        // Number of rows needed for two columns, rounding up: 11 variables give 11/2 + 1 = 6, and
        // 10 give 5.
        if (noOfVariables%2 == 0) {
            iterations = noOfVariables/2;
        } else {
            iterations = noOfVariables/2 + 1;
        }
        // even-indexed variables go in the first column, odd-indexed ones in the second
        int row =0;
        // With 11 variables this loop puts indices 0, 2, 4, 6, 8, 10 in rows 0 to 5 of grid column
        // 1. The next loop puts 1, 3, 5, 7, 9 in rows 0 to 4 of column 2. The single gbc object is
        // reused for every add.
        for (int i=0;i<noOfVariables;i+=2) {
            gbc.gridx = 1;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2,2,2,2);
            panelVariables.add(checkBoxVariables[i],gbc);
            row++;
        }
        int row1 =0;
        for (int i=1;i<noOfVariables;i+=2) {
            gbc.gridx = 2;
            gbc.gridy = row1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2,2,2,2);
            panelVariables.add(checkBoxVariables[i],gbc);
            row1++;
        }
        variableScrollPane.setViewportView(panelVariables);
    }
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        // Unlike Cancel and Apply, the window-close path releases the dialog as well as hiding it.
        dispose();
    }
    
    /**
     * Shared handler for all variable check boxes. Ticking appends the box label to _variablesList
     * and clearing removes it, so the list keeps the order in which boxes were ticked. The whole
     * list is then rewritten into orderText.
     */
    public void checkBoxActionPerformed(ActionEvent e) {
        String string = "";
        if (((JCheckBox)e.getSource()).isSelected()) {
            string = ((JCheckBox)e.getSource()).getText();
            _variablesList.add(string);
            
        } else {
            string = ((JCheckBox)e.getSource()).getText();
            // Vector.remove(Object) drops only the first equal entry. If two boxes carried the
            // same label, clearing one would remove the earlier occurrence.
            _variablesList.remove(string);
        }
        
        string = "";
        // Joins the names with a trailing space after each: ticking DIA, then X, then N gives "DIA
        // X N ", and then clearing X gives "DIA N ". Apply trims the result.
        for (int i=0;i<_variablesList.size();i++) {
            string +=_variablesList.get(i).toString().trim()+" ";
        }
        orderText.setText(string);
    }
    
    /**
     * Static, so one value is shared by every instance of this dialog. Apply and Cancel both reset
     * it to the empty string.
     */
    private static String order = "";
    
    private JPanel MainPanel;
    private JPanel BottomPanel;
    private JButton acrShell_NozzleIndividualDialog_applyButton;
    private JButton acrShell_NozzleIndividualDialog_cancelButton;
    private JButton acrShell_NozzleIndividualDialog_helpButton;
    private JPanel CenterPanel;
    private JPanel PropertiesTypePanel;
    private JRadioButton jRadioButtonFuel;
    private JRadioButton jRadioButtonWater;
    private ButtonGroup buttonGroup1;
    private JLabel jLabel4;
    private JPanel VariablePanel;
    private JPanel ConstantPanel;
    private JLabel massFlowLabel;
    private JLabel dropletLabel;
    private JTextField dropletText;
    private JRadioButton frequencyRadioButton;
    private JLabel skipLabel;
    private JTextField skipText;
    private JCheckBox rateCheckBox;
    private JRadioButton absoluteRadioButton;
    private JLabel evaporationLabel;
    private JTextField evaporationText;
    private JLabel fileNameLabel;
    private JTextField fileNameText;
    private JTextField massText;
    private JButton jButton1;
    private JPanel jPanelDisableOptions;
    private JCheckBox jCheckBoxEVAP;
    private JCheckBox jCheckBoxDRAG;
    private JTextArea jTextArea1;
    private JScrollPane variableScrollPane;
    private JTextField orderText;
    private JLabel jLabel1;
    
    /**
     * Names returned by the bean's getDiffList, placed after the fixed names in newList.
     */
    private String flowVarList[];
    /**
     * Length of newList, which is the number of check boxes built by initVariables.
     */
    private int noOfVariables;
    private int iterations;
    private JCheckBox checkBoxVariables[] ;
    private GridBagLayout variableLayout;
    private GridBagConstraints gridBagConstraints2;
    private JPanel panelVariables;
    private JCheckBox jb;
    private GridBagConstraints gbc ;
    /**
     * Check box labels in display order: the fixed newVariables entries first, then flowVarList.
     */
    private String newList[];
    /**
     * The nine fixed names that always lead the variable grid, ahead of the bean-supplied ones.
     */
    private  String[] newVariables = {"N", "DIA", "X","Y","Z","M","I","J","SKIP"};
    /**
     * Raw Vector of the currently ticked variable names in click order. It is never cleared by
     * Apply or Cancel, only changed by the check box handler.
     */
    private Vector _variablesList = new Vector() ;
}
