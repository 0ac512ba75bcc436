/*
 * Collects nozzle injection parameters for a 3D geometry through a Swing form and turns them into
 * one free-form command, which it stores in the shell's command panel under the key "SSP".
 * initComponents lays out three areas: the nozzle properties, two parameter tabs and the
 * deactivation check boxes. Each distribution button prompts for a data-set count and opens a
 * Nozzle3DTabularDialog. setDistributionCommand writes distribution text back into either the
 * velocity field or the SMD area, depending on the mode. The Apply handler reads every field and
 * validates the numbers through check_isDouble and check_isInteger, stopping at the first bad
 * value. If all values pass, it assembles text fragments for Nozzle3dGeometryCommand and hides the
 * dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.Nozzle3dGeometryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * A dialog built on acrDialog whose state lives entirely in its Swing components. Values survive
 * between showings because Apply and Cancel only hide the dialog, while closing the window also
 * disposes it.
 */
public class Nozzle3dGeometryDialog extends acrDialog {
    /**
     * Scroll pane holding sprayVelocityText, so that long velocity distribution text can be
     * scrolled inside the small cell of the Nozzle Parameters tab.
     */
    private javax.swing.JScrollPane velocityScrollPane;
    /**
     * Tabular entry dialog for the current distribution. Each click on either distribution button
     * replaces it with a new instance, even when the count prompt that follows is cancelled.
     */
    private Nozzle3DTabularDialog nozzle3DTabular;
    /**
     * Either "SMD" or "velocity", set by the distribution button clicked last and passed to the
     * tabular dialog together with the data-set count. It is null until one of those buttons has
     * been clicked.
     */
    private String _distributionMode;

    /**
     * Builds the components first, because the default-button and help-button lines below refer to
     * fields that are only assigned inside initComponents and are null before it runs.
     */
    public Nozzle3dGeometryDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
        super(parent,bean,vBean,modal);
        
        initComponents();
        // Makes Enter in the dialog trigger Apply, so pressing Enter runs the full validation and
        // command assembly rather than just closing.
        this.getRootPane().setDefaultButton(acrShell_Nozzle3dGeometryDialog_applyButton);
        packSpecial();
        // The inherited help field receives this dialog's Help button before initHelp gets the
        // topic key. The Help button is given no action listener of its own in initComponents.
        _helpButton = acrShell_Nozzle3dGeometryDialog_helpButton;
        initHelp("ZNOZZ");
    }
       
                        
    /**
     * Creates every component, sets its grid constraints and wires the listeners. All component
     * fields declared at the end of the class are assigned here, so this must run before any
     * handler or setDistributionCommand can use them.
     */
    private void initComponents() {
        
        optionGroup = new javax.swing.ButtonGroup();
        buttonGroupDropletsType = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CentralPanel = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        OtherVarPanel = new javax.swing.JPanel();
        massLabel = new javax.swing.JLabel();
        massText = new javax.swing.JTextField();
        radiusLabel = new javax.swing.JLabel();
        radiusText = new javax.swing.JTextField();
        smdLabel = new javax.swing.JLabel();
        smdText = new javax.swing.JTextField();
        noConeLabel = new javax.swing.JLabel();
        noConeText = new javax.swing.JTextField();
        temparatureLabel = new javax.swing.JLabel();
        temparatureText = new javax.swing.JTextField();
        sprayVelocityRadioButton = new javax.swing.JRadioButton();
        velocityScrollPane = new javax.swing.JScrollPane();
        sprayVelocityText = new javax.swing.JTextField();
        ConeAnglePanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        coneLabel = new javax.swing.JLabel();
        coneText = new javax.swing.JTextField();
        initialConeLabel = new javax.swing.JLabel();
        initialConeText = new javax.swing.JTextField();
        finalConeLabel = new javax.swing.JLabel();
        finalConeText = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        rateCheckBox = new javax.swing.JCheckBox();
        evaporationText = new javax.swing.JTextField();
        evaporationLabel = new javax.swing.JLabel();
        jCheckBoxAbsoluteMode = new javax.swing.JCheckBox();
        jRadioButtonSMDDistribution = new javax.swing.JRadioButton();
        jTextAreaSMDDistribution = new javax.swing.JTextArea();
        jPanelDisableOptions = new javax.swing.JPanel();
        jCheckBoxEVAP = new javax.swing.JCheckBox();
        jCheckBoxDRAG = new javax.swing.JCheckBox();
        jTextArea1 = new javax.swing.JTextArea();
        PropertiesTypePane = new javax.swing.JPanel();
        jRadioButtonFuel = new javax.swing.JRadioButton();
        jRadioButtonWater = new javax.swing.JRadioButton();
        radianRadioButton = new javax.swing.JRadioButton();
        degreeRadioButton = new javax.swing.JRadioButton();
        xCoordinateLabel1 = new javax.swing.JLabel();
        yCoordinateLabel1 = new javax.swing.JLabel();
        xOrientationLabel1 = new javax.swing.JLabel();
        yOrientationLabel1 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        zCoordinateText = new javax.swing.JTextField();
        yCoordinateText = new javax.swing.JTextField();
        xCoordinateText = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        yOrientationText = new javax.swing.JTextField();
        xOrientationText = new javax.swing.JTextField();
        zOrientationText = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        BottomPanel = new javax.swing.JPanel();
        acrShell_Nozzle3dGeometryDialog_applyButton = new javax.swing.JButton();
        acrShell_Nozzle3dGeometryDialog_cancelButton = new javax.swing.JButton();
        acrShell_Nozzle3dGeometryDialog_helpButton = new javax.swing.JButton();

        // The window title is the only place the dialog names itself as the 3D geometry variant of
        // the injection parameters.
        setTitle("Injection Parameters(3D Geometry)");
        // Closing through the window frame goes to closeDialog, which disposes the dialog. Cancel
        // and Apply only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // MainPanel puts the whole form in the center region and the button row in the south
        // region.
        MainPanel.setLayout(new java.awt.BorderLayout());
        MainPanel.setPreferredSize(new java.awt.Dimension(400, 650));
        CentralPanel.setLayout(new java.awt.GridBagLayout());
        CentralPanel.setPreferredSize(new java.awt.Dimension(400, 520));
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(435, 220));
        jTabbedPane1.setName("jTabbedPane1");
        // The Nozzle Parameters tab is a two-column grid of label and field. Rows follow gridy,
        // not the order of adding, so Radius (row 0) sits above Mass Flow Rate (row 1). SMD, cone
        // rays, velocity distribution and temperature follow in rows 2 to 5.
        OtherVarPanel.setLayout(new java.awt.GridBagLayout());
        OtherVarPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Variables ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OtherVarPanel.setPreferredSize(new java.awt.Dimension(375, 220));
        OtherVarPanel.setMinimumSize(new java.awt.Dimension(375, 275));
        massLabel.setText("Mass Flow Rate");
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints53.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(massLabel, gridBagConstraints53);
        massText.setColumns(6);
        massText.setName("massText");
        massText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints34.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(massText, gridBagConstraints34);
        radiusLabel.setText("Radius ");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints35.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(radiusLabel, gridBagConstraints35);
        radiusText.setColumns(6);
        radiusText.setName("radiusText");
        radiusText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints41.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(radiusText, gridBagConstraints41);
        smdLabel.setText("Sauter Mean Diameter");
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints43.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(smdLabel, gridBagConstraints43);
        smdText.setColumns(6);
        smdText.setName("smdText");
        smdText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 2;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints48.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints48.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(smdText, gridBagConstraints48);
        noConeLabel.setText("No. of Spray Cone Rays");
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 3;
        gridBagConstraints49.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints49.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints49.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(noConeLabel, gridBagConstraints49);
        noConeText.setColumns(6);
        noConeText.setName("noConeText");
        noConeText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 3;
        gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints50.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(noConeText, gridBagConstraints50);
        temparatureLabel.setText("Injection Temparature");
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 5;
        gridBagConstraints54.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints54.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints54.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(temparatureLabel, gridBagConstraints54);
        temparatureText.setColumns(4);
        // Starts at 300, the same value Apply falls back to, after confirmation, when this field
        // is left blank.
        temparatureText.setText("300");
        temparatureText.setName("temparatureText");
        temparatureText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 1;
        gridBagConstraints55.gridy = 5;
        gridBagConstraints55.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints55.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(temparatureText, gridBagConstraints55);
        sprayVelocityRadioButton.setText("Spray Velocity Distribution Values");
        sprayVelocityRadioButton.setName("sprayVelocityRadioButton");
        // Each click opens the data-set prompt whether or not the click left the button selected,
        // since this radio button belongs to no ButtonGroup.
        sprayVelocityRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sprayVelocityRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 4;
        gridBagConstraints56.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints56.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(sprayVelocityRadioButton, gridBagConstraints56);
        // The scroll pane keeps a tiny preferred width of 10; the HORIZONTAL fill of its cell
        // stretches it to the width of the column.
        velocityScrollPane.setPreferredSize(new java.awt.Dimension(10, 38));
        velocityScrollPane.setMinimumSize(new java.awt.Dimension(10, 38));
        // The velocity field cannot be edited and starts disabled. Its text only arrives through
        // setDistributionCommand with mode "velocity", and clicking the radio button enables it.
        sprayVelocityText.setEditable(false);
        sprayVelocityText.setColumns(6);
        sprayVelocityText.setPreferredSize(new java.awt.Dimension(66, 35));
        sprayVelocityText.setName("sprayVelocityText");
        sprayVelocityText.setMinimumSize(new java.awt.Dimension(48, 35));
        sprayVelocityText.setEnabled(false);
        velocityScrollPane.setViewportView(sprayVelocityText);
        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 1;
        gridBagConstraints57.gridy = 4;
        gridBagConstraints57.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints57.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherVarPanel.add(velocityScrollPane, gridBagConstraints57);
        jTabbedPane1.addTab("Nozzle Parameters", OtherVarPanel);
        // The second tab stacks three things in rows 0 to 2: the cone-angle fields (jPanel1), the
        // evaporation rate controls (jPanel2), and the SMD distribution button with its text area.
        ConeAnglePanel.setLayout(new java.awt.GridBagLayout());
        ConeAnglePanel.setBorder(new javax.swing.border.EtchedBorder());
        ConeAnglePanel.setPreferredSize(new java.awt.Dimension(300, 110));
        ConeAnglePanel.setMinimumSize(new java.awt.Dimension(300, 110));
        jPanel1.setLayout(new java.awt.GridBagLayout());
        coneLabel.setText("Cone Angle");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 0;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints36.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(coneLabel, gridBagConstraints36);
        coneText.setColumns(4);
        coneText.setName("coneText");
        coneText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 0;
        gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(coneText, gridBagConstraints37);
        initialConeLabel.setText("Initial Spray Cone Angle");
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(initialConeLabel, gridBagConstraints38);
        initialConeText.setColumns(4);
        initialConeText.setName("initialConeText");
        initialConeText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(initialConeText, gridBagConstraints39);
        finalConeLabel.setText("Final Spray Cone Angle");
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 2;
        gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints40.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(finalConeLabel, gridBagConstraints40);
        finalConeText.setColumns(4);
        finalConeText.setName("finalConeText");
        finalConeText.setMinimumSize(new java.awt.Dimension(48, 22));
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 2;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(finalConeText, gridBagConstraints42);
        // No gridx or gridy are set, so the RELATIVE defaults place jPanel1 in the first cell,
        // above jPanel2 at row 1.
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ConeAnglePanel.add(jPanel1, gridBagConstraints51);
        jPanel2.setLayout(new java.awt.GridBagLayout());
        rateCheckBox.setText("Evaporation Rate");
        rateCheckBox.setName("rateCheckBox");
        // Toggling the rate check box enables or disables the absolute-mode box and the rate value
        // together.
        rateCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rateCheckBoxActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 0;
        gridBagConstraints61.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints61.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints61.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(rateCheckBox, gridBagConstraints61);
        evaporationText.setColumns(5);
        evaporationText.setName("evaporationText");
        // Disabled until the rate check box is ticked. Apply only reads this value while the box
        // is ticked.
        evaporationText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 2;
        gridBagConstraints62.gridy = 1;
        gridBagConstraints62.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints62.weightx = 1.0;
        gridBagConstraints62.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(evaporationText, gridBagConstraints62);
        evaporationLabel.setText("Value");
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints52.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(evaporationLabel, gridBagConstraints52);
        jCheckBoxAbsoluteMode.setText("ABSOlute Mode");
        // Starts disabled together with the rate value. Once enabled and ticked, Apply appends "in
        // ABSOlute mode" to the rate fragment.
        jCheckBoxAbsoluteMode.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints68 = new java.awt.GridBagConstraints();
        gridBagConstraints68.gridx = 0;
        gridBagConstraints68.gridy = 1;
        gridBagConstraints68.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints68.insets = new java.awt.Insets(2, 20, 2, 2);
        jPanel2.add(jCheckBoxAbsoluteMode, gridBagConstraints68);
        java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 1;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ConeAnglePanel.add(jPanel2, gridBagConstraints63);
        jRadioButtonSMDDistribution.setText("SMD Distribution Values");
        // Like the velocity button, this radio button is in no ButtonGroup. Both distributions can
        // therefore be selected at once, and a click can also deselect the button.
        jRadioButtonSMDDistribution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSMDDistributionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints66 = new java.awt.GridBagConstraints();
        gridBagConstraints66.gridx = 0;
        gridBagConstraints66.gridy = 2;
        gridBagConstraints66.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints66.insets = new java.awt.Insets(2, 2, 2, 2);
        ConeAnglePanel.add(jRadioButtonSMDDistribution, gridBagConstraints66);
        // Not editable. Its text comes from setDistributionCommand with mode "SMD", and Apply
        // copies it into the command.
        jTextAreaSMDDistribution.setLineWrap(true);
        jTextAreaSMDDistribution.setEditable(false);
        jTextAreaSMDDistribution.setColumns(7);
        jTextAreaSMDDistribution.setRows(2);
        jTextAreaSMDDistribution.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        java.awt.GridBagConstraints gridBagConstraints67 = new java.awt.GridBagConstraints();
        gridBagConstraints67.gridx = 1;
        gridBagConstraints67.gridy = 2;
        gridBagConstraints67.insets = new java.awt.Insets(2, 2, 2, 2);
        ConeAnglePanel.add(jTextAreaSMDDistribution, gridBagConstraints67);
        jTabbedPane1.addTab("Cone Angle & Other Options", ConeAnglePanel);
        // CentralPanel places the properties panel at row 1, the tabs at row 3 and the deactivate
        // panel at row 4. The empty rows 0 and 2 take no space in GridBagLayout.
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 3;
        gridBagConstraints46.insets = new java.awt.Insets(1, 5, 1, 5);
        CentralPanel.add(jTabbedPane1, gridBagConstraints46);
        jPanelDisableOptions.setLayout(new java.awt.GridBagLayout());
        jPanelDisableOptions.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Deactivate Default Options"));
        jPanelDisableOptions.setPreferredSize(new java.awt.Dimension(435, 131));
        // EVAP and DRAG start ticked, which means the effect stays active. Apply emits a DISAble
        // fragment for each box the user unticks.
        jCheckBoxEVAP.setSelected(true);
        jCheckBoxEVAP.setText("EVAP");
        // The component name differs from the field name; lookups by name find this box as
        // "disableCheckBox".
        jCheckBoxEVAP.setName("disableCheckBox");
        java.awt.GridBagConstraints gridBagConstraints69 = new java.awt.GridBagConstraints();
        gridBagConstraints69.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints69.insets = new java.awt.Insets(0, 60, 0, 0);
        // With no gridx or gridy set, the RELATIVE defaults put EVAP at the first cell of row 0,
        // left of DRAG at column 1.
        jPanelDisableOptions.add(jCheckBoxEVAP, gridBagConstraints69);
        jCheckBoxDRAG.setSelected(true);
        jCheckBoxDRAG.setText("DRAG");
        java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 1;
        gridBagConstraints58.gridy = 0;
        gridBagConstraints58.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints58.insets = new java.awt.Insets(0, 60, 0, 0);
        jPanelDisableOptions.add(jCheckBoxDRAG, gridBagConstraints58);
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setForeground(new java.awt.Color(51, 0, 255));
        jTextArea1.setText("NOTE: By default, Droplets Evaporates &   undergoes Drag during movement. These options can be deactivated by unselecting the above check boxes.");
        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.gridx = 0;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.gridwidth = 2;
        gridBagConstraints59.fill = java.awt.GridBagConstraints.BOTH;
        jPanelDisableOptions.add(jTextArea1, gridBagConstraints59);
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 4;
        gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints44.insets = new java.awt.Insets(1, 5, 1, 5);
        CentralPanel.add(jPanelDisableOptions, gridBagConstraints44);
        // The properties grid is laid out by row: angle units in row 0, droplet type in row 1,
        // coordinates in row 3, direction cosines in row 5. The X, Y and Z labels in row 2 head
        // the coordinate fields. The labels in row 4 head the direction-cosine fields.
        PropertiesTypePane.setLayout(new java.awt.GridBagLayout());
        PropertiesTypePane.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Nozzle Properties"));
        PropertiesTypePane.setPreferredSize(new java.awt.Dimension(435, 150));
        // FUEL is the default droplet type. Apply adds a droplet fragment only when WATER is
        // selected, so FUEL contributes nothing to the command.
        jRadioButtonFuel.setSelected(true);
        jRadioButtonFuel.setText("FUEL");
        buttonGroupDropletsType.add(jRadioButtonFuel);
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jRadioButtonFuel, gridBagConstraints31);
        jRadioButtonWater.setText("WATER");
        buttonGroupDropletsType.add(jRadioButtonWater);
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jRadioButtonWater, gridBagConstraints32);
        // Radians is the default unit. Because both unit buttons share optionGroup, a user click
        // cannot leave both unselected, so Apply picks exactly one of its two angle phrases.
        radianRadioButton.setSelected(true);
        radianRadioButton.setText("Radians");
        radianRadioButton.setName("radianRadioButton");
        optionGroup.add(radianRadioButton);
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(radianRadioButton, gridBagConstraints33);
        degreeRadioButton.setText("Degrees");
        degreeRadioButton.setName("degreeRadioButton");
        optionGroup.add(degreeRadioButton);
        java.awt.GridBagConstraints gridBagConstraints64 = new java.awt.GridBagConstraints();
        gridBagConstraints64.gridx = 2;
        gridBagConstraints64.gridy = 0;
        gridBagConstraints64.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints64.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(degreeRadioButton, gridBagConstraints64);
        xCoordinateLabel1.setText(" X ");
        java.awt.GridBagConstraints gridBagConstraints70 = new java.awt.GridBagConstraints();
        gridBagConstraints70.gridx = 1;
        gridBagConstraints70.gridy = 4;
        gridBagConstraints70.insets = new java.awt.Insets(0, 2, 0, 2);
        PropertiesTypePane.add(xCoordinateLabel1, gridBagConstraints70);
        yCoordinateLabel1.setText(" Y ");
        java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
        gridBagConstraints71.gridx = 2;
        gridBagConstraints71.gridy = 4;
        gridBagConstraints71.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(yCoordinateLabel1, gridBagConstraints71);
        xOrientationLabel1.setText(" X ");
        java.awt.GridBagConstraints gridBagConstraints72 = new java.awt.GridBagConstraints();
        gridBagConstraints72.gridx = 1;
        gridBagConstraints72.gridy = 2;
        gridBagConstraints72.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(xOrientationLabel1, gridBagConstraints72);
        yOrientationLabel1.setText(" Y ");
        java.awt.GridBagConstraints gridBagConstraints73 = new java.awt.GridBagConstraints();
        gridBagConstraints73.gridx = 2;
        gridBagConstraints73.gridy = 2;
        gridBagConstraints73.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(yOrientationLabel1, gridBagConstraints73);
        jLabel1.setText("Angle Measurement");
        java.awt.GridBagConstraints gridBagConstraints74 = new java.awt.GridBagConstraints();
        gridBagConstraints74.gridx = 0;
        gridBagConstraints74.gridy = 0;
        gridBagConstraints74.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints74.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jLabel1, gridBagConstraints74);
        jLabel2.setText("Directional Cosines");
        java.awt.GridBagConstraints gridBagConstraints75 = new java.awt.GridBagConstraints();
        gridBagConstraints75.gridx = 0;
        gridBagConstraints75.gridy = 5;
        gridBagConstraints75.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints75.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jLabel2, gridBagConstraints75);
        jLabel3.setText("Droplets Type");
        java.awt.GridBagConstraints gridBagConstraints76 = new java.awt.GridBagConstraints();
        gridBagConstraints76.gridx = 0;
        gridBagConstraints76.gridy = 1;
        gridBagConstraints76.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints76.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jLabel3, gridBagConstraints76);
        jLabel4.setText("Co-Ordinates");
        java.awt.GridBagConstraints gridBagConstraints77 = new java.awt.GridBagConstraints();
        gridBagConstraints77.gridx = 0;
        gridBagConstraints77.gridy = 3;
        gridBagConstraints77.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints77.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(jLabel4, gridBagConstraints77);
        zCoordinateText.setColumns(6);
        zCoordinateText.setName("zCoordinateText");
        java.awt.GridBagConstraints gridBagConstraints78 = new java.awt.GridBagConstraints();
        gridBagConstraints78.gridx = 3;
        gridBagConstraints78.gridy = 3;
        gridBagConstraints78.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints78.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(zCoordinateText, gridBagConstraints78);
        yCoordinateText.setColumns(4);
        yCoordinateText.setName("yCoordinateText");
        java.awt.GridBagConstraints gridBagConstraints79 = new java.awt.GridBagConstraints();
        gridBagConstraints79.gridx = 2;
        gridBagConstraints79.gridy = 3;
        gridBagConstraints79.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints79.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(yCoordinateText, gridBagConstraints79);
        xCoordinateText.setColumns(4);
        xCoordinateText.setName("xCoordinateText");
        java.awt.GridBagConstraints gridBagConstraints80 = new java.awt.GridBagConstraints();
        gridBagConstraints80.gridx = 1;
        gridBagConstraints80.gridy = 3;
        gridBagConstraints80.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints80.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(xCoordinateText, gridBagConstraints80);
        jLabel5.setText("Z");
        java.awt.GridBagConstraints gridBagConstraints81 = new java.awt.GridBagConstraints();
        gridBagConstraints81.gridx = 3;
        gridBagConstraints81.gridy = 2;
        PropertiesTypePane.add(jLabel5, gridBagConstraints81);
        yOrientationText.setColumns(4);
        yOrientationText.setName("yOrientationText");
        java.awt.GridBagConstraints gridBagConstraints82 = new java.awt.GridBagConstraints();
        gridBagConstraints82.gridx = 2;
        gridBagConstraints82.gridy = 5;
        gridBagConstraints82.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints82.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(yOrientationText, gridBagConstraints82);
        xOrientationText.setColumns(4);
        xOrientationText.setName("xOrientationText");
        java.awt.GridBagConstraints gridBagConstraints83 = new java.awt.GridBagConstraints();
        gridBagConstraints83.gridx = 1;
        gridBagConstraints83.gridy = 5;
        gridBagConstraints83.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints83.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(xOrientationText, gridBagConstraints83);
        zOrientationText.setColumns(6);
        zOrientationText.setName("zOrientationText");
        zOrientationText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zOrientationTextActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints84 = new java.awt.GridBagConstraints();
        gridBagConstraints84.gridx = 3;
        gridBagConstraints84.gridy = 5;
        gridBagConstraints84.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints84.insets = new java.awt.Insets(0, 4, 0, 4);
        PropertiesTypePane.add(zOrientationText, gridBagConstraints84);
        jLabel6.setText("Z");
        java.awt.GridBagConstraints gridBagConstraints85 = new java.awt.GridBagConstraints();
        gridBagConstraints85.gridx = 3;
        gridBagConstraints85.gridy = 4;
        PropertiesTypePane.add(jLabel6, gridBagConstraints85);
        java.awt.GridBagConstraints gridBagConstraints86 = new java.awt.GridBagConstraints();
        gridBagConstraints86.gridx = 0;
        gridBagConstraints86.gridy = 1;
        gridBagConstraints86.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints86.insets = new java.awt.Insets(3, 3, 3, 3);
        CentralPanel.add(PropertiesTypePane, gridBagConstraints86);
        MainPanel.add(CentralPanel, java.awt.BorderLayout.CENTER);
        // The buttons line up against the right edge in the order Apply, Cancel, Help.
        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        BottomPanel.setPreferredSize(new java.awt.Dimension(420, 37));
        acrShell_Nozzle3dGeometryDialog_applyButton.setText("Apply");
        acrShell_Nozzle3dGeometryDialog_applyButton.setName("acrShell_Nozzle3dGeometryDialog_applyButton");
        acrShell_Nozzle3dGeometryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_Nozzle3dGeometryDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_Nozzle3dGeometryDialog_applyButton);
        acrShell_Nozzle3dGeometryDialog_cancelButton.setToolTipText("");
        acrShell_Nozzle3dGeometryDialog_cancelButton.setText("Cancel");
        acrShell_Nozzle3dGeometryDialog_cancelButton.setName("acrShell_Nozzle3dGeometryDialog_cancelButton");
        acrShell_Nozzle3dGeometryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_Nozzle3dGeometryDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_Nozzle3dGeometryDialog_cancelButton);
        acrShell_Nozzle3dGeometryDialog_helpButton.setToolTipText("");
        acrShell_Nozzle3dGeometryDialog_helpButton.setText("Help");
        acrShell_Nozzle3dGeometryDialog_helpButton.setName("acrShell_Nozzle3dGeometryDialog_helpButton");
        BottomPanel.add(acrShell_Nozzle3dGeometryDialog_helpButton);
        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);
        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);
        // pack sizes the window from the preferred sizes set above; the constructor then calls
        // packSpecial.
        pack();
    }

    /**
     * Switches the dialog to SMD distribution and asks for a data-set count until the user enters
     * a valid one or cancels. A null reply (Cancel or closing the prompt) returns at once, and an
     * empty reply prompts again with no message. A non-integer such as "2.5", a value of zero or
     * less, or a value above 20 shows a message and prompts again. Only a count from 1 to 20, such
     * as "5", reaches the tabular dialog, which is then sized and shown.
     */
    private void jRadioButtonSMDDistributionActionPerformed(java.awt.event.ActionEvent evt) {
        // The area is only ever enabled here; deselecting the radio button later does not disable
        // it again.
        if (jRadioButtonSMDDistribution.isSelected()){
            jTextAreaSMDDistribution.setEnabled(true);
        }
        // The mode is recorded before the prompt, so it changes even when the prompt is then
        // cancelled.
        _distributionMode = "SMD";
		boolean returnReached = false;
		int noOfDataSets = 0;
		
		// A new tabular dialog is built and bound to its panel name on every click, before the
		// count is known.
		nozzle3DTabular = new Nozzle3DTabularDialog(this);
		nozzle3DTabular.setSelectedPanel("FlowInjectionFixVariablePanel");
		while (!returnReached) {
			String local = JOptionPane.showInputDialog(
					this,
					"Enter No of data Sets");
			if (local == null)
				return;
			if (!local.equals("")) {
				try {
					// parseInt throws NumberFormatException for anything that is not a plain
					// base-10 int, including "2.5", "abc" and values beyond the int range. The
					// catch below handles all of these with the same message.
					Integer test = new Integer(Integer.parseInt(local));
					noOfDataSets = Integer.valueOf(local).intValue();
					if (noOfDataSets <= 0) {
						JOptionPane.showMessageDialog(
								this,
								"Enter Positive Number of Data Sets");
						// continue skips setNoOfDataSets and showPanel, so a count of 0 or less
						// never reaches the tabular dialog.
						continue;
					} else if (noOfDataSets > 20) {
						JOptionPane.showMessageDialog(
								this,
								"Number of Datasets must lie between 1 and 20");
						// With "21", this message appears and the prompt repeats, so the SMD table
						// is never sized beyond 20 data sets.
						continue;
					}
					// Setting the flag lets the two calls after the try run once; the while test
					// then fails and the handler ends.
					returnReached = true;					
				} catch (NumberFormatException nfe) {
					JOptionPane.showMessageDialog(
							this,
							"Only Integer numbers are allowed as Number of Data Sets");
					continue;
				}

				// Reached only with an accepted count. It passes the count together with the "SMD"
				// mode, then displays the tabular dialog.
				nozzle3DTabular.setNoOfDataSets(noOfDataSets, _distributionMode);
				nozzle3DTabular.showPanel();
			}
		}
    }
    private void rateCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // A single selection state drives both controls, so the rate value and absolute-mode box
        // are enabled exactly while the rate box is ticked.
        boolean bStatus = rateCheckBox.isSelected();
        jCheckBoxAbsoluteMode.setEnabled(bStatus);
        evaporationText.setEnabled(bStatus);
    }

    private void zOrientationTextActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Same prompt loop as the SMD handler, but with mode "velocity" and only a lower bound. Any
     * positive integer is accepted, so "50" reaches the tabular dialog here, while the SMD handler
     * rejects it for exceeding 20.
     */
    private void sprayVelocityRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {

		if (sprayVelocityRadioButton.isSelected()){
			// Enables the velocity field so that its distribution text shows as active; the field
			// still stays non-editable.
			sprayVelocityText.setEnabled(true );
		}
	     // Recorded before prompting, so the mode changes even if the count prompt is cancelled.
	     _distributionMode = "velocity";
		boolean returnReached = false;
		int noOfDataSets = 0;
		
		nozzle3DTabular = new Nozzle3DTabularDialog(this);
		nozzle3DTabular.setSelectedPanel("FlowInjectionFixVariablePanel");
		while (!returnReached) {
			String local = JOptionPane.showInputDialog(
					this,
					"Enter No of data Sets");
			if (local == null)
				return;
			// An empty answer neither ends the loop nor shows a message; the prompt simply
			// reappears.
			if (!local.equals("")) {
				try {
					Integer test = new Integer(Integer.parseInt(local));
					noOfDataSets = Integer.valueOf(local).intValue();
					if (noOfDataSets <= 0) {
						JOptionPane.showMessageDialog(
								this,
								"Enter Positive Number of Data Sets");
						continue;
					}
					returnReached = true;					
				} catch (NumberFormatException nfe) {
					JOptionPane.showMessageDialog(
							this,
							"Only Integer numbers are allowed as Number of Data Sets");
					continue;
				}

				// Sizes the tabular dialog for the accepted count in velocity mode, then shows it.
				nozzle3DTabular.setNoOfDataSets(noOfDataSets, _distributionMode);
				nozzle3DTabular.showPanel();
			}
		}
	}
    
    /**
     * Reads and validates every field in a fixed order, showing one message and returning at the
     * first bad value, so the dialog stays open with all input intact. Once every check passes, it
     * builds text fragments for angle unit, location, flow values, cone angles, SMD and options.
     * It hands these to Nozzle3dGeometryCommand, stores the generated command in the command panel
     * under "SSP", and hides the dialog.
     */
    private void acrShell_Nozzle3dGeometryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Nozzle3dGeometryCommand nozzlegeometrycommand = new Nozzle3dGeometryCommand();
        // The command panel comes from the shared shell bean, so the generated command lands in
        // the shell rather than in this dialog.
        CommandPanel commandPanel = this._bean.getCommandPanel();
        String _isEvap;
        /// first get the string values ...
        String AngTyp = " ";
        String loc = " ";
        // Every field is trimmed before validation, so "  1.5 " is checked and emitted as "1.5".
        String location_x = xCoordinateText.getText().trim();
        String location_y = yCoordinateText.getText().trim();
        String location_z = zCoordinateText.getText().trim();
        String dirCos_x = xOrientationText.getText().trim();
        String dirCos_y = yOrientationText.getText().trim();
        String dirCos_z = zOrientationText.getText().trim();
        String alpha = coneText.getText().trim();
        String alpha1 = initialConeText.getText().trim();
        String alpha2 = finalConeText.getText().trim();
        String radius = radiusText.getText().trim();
        String mflowrate = massText.getText().trim();
        String smean = smdText.getText().trim();
        String nray  = noConeText.getText().trim();
        // The velocity distribution is optional. When present, it gets a newline-and-space prefix
        // so that it starts its own line at the end of the SMD fragment.
        String vel = sprayVelocityText.getText().trim();
        if(vel.trim().length()>0) vel = "\n " + vel;
        String temp = temparatureText.getText().trim();
        // Numeric checks run in this order: location, direction cosines, the three cone angles,
        // radius, mass flow rate, then SMD. An empty value fails with "Enter the Value".
        if(check_isDouble(location_x)==1) return;
        if(check_isDouble(location_y)==1) return;
        if(check_isDouble(location_z)==1) return;
        if(check_isDouble(dirCos_x)==1) return;
        if(check_isDouble(dirCos_y)==1) return;
        if(check_isDouble(dirCos_z)==1) return;
        if(check_isDouble(alpha)==1) return;
        if(check_isDouble(alpha1)==1) return;
        if(check_isDouble(alpha2)==1) return;
        if(check_isDouble(radius)==1) return;
        if(check_isDouble(mflowrate)==1) return;
        if(check_isDouble(smean)==1) return;
        // A blank temperature asks before defaulting. Any answer but Yes, including closing the
        // prompt, returns focus to the field and stops; Yes uses "300".
        if (temp.length() == 0) {
            int returnval;
            returnval = JOptionPane.showConfirmDialog(null,
                    "Default Injection Temperature is 300 K. Do you want to proceed with this value " ,"Inject Temp ",JOptionPane.YES_NO_OPTION);
            if(!(returnval == JOptionPane.YES_OPTION)) {
                temparatureText.requestFocus();
                return;
            }
            temp = "300";
        }
        // Still checked after the default, so a typed non-number such as "hot" is rejected here.
        if(check_isDouble(temp)==1) return;

        String _isRate = "";
        String _tmpRate = "";
        // With the rate box ticked and a rate of 5, the fragment becomes "\n Evaporation RATE in
        // ABSOlute mode= 5" when absolute mode is ticked, and "\n Evaporation RATE = 5" otherwise.
        if(rateCheckBox.isSelected()) {
            _isRate =  "\n Evaporation RATE ";
            if(jCheckBoxAbsoluteMode.isSelected()) {
                _isRate = _isRate + "in ABSOlute mode";
            }
            // The rate text is not trimmed, so " 5" fails the integer check. The value must also
            // be a whole number, so "0.5" is rejected too.
            _tmpRate = evaporationText.getText();
            if(check_isInteger(_tmpRate)==1) return;
            _isRate = _isRate + "= " + _tmpRate;
        }
        // The ray count is validated only after the temperature prompt and the rate value, so a
        // bad ray count is reported last. parseInt accepts signed values such as "-3", so a
        // negative count passes.
        if(check_isInteger(nray)==1) return;
        if(radianRadioButton.isSelected()) AngTyp = "Angles in Radians";
        if(degreeRadioButton.isSelected()) AngTyp = "Angles in DEGRees";
        // With coordinates 1, 2 and 3, this gives " at LOCAtion (1,2,3)".
        loc = " at LOCAtion " + "(" + location_x + "," + location_y + "," + location_z + ")";
        // With mass 0.5, radius 0.01, cone 30 and cosines 0, 0 and 1, the next line completes
        // "Mass Flow Rate = 0.5, Radius =0.01\n Cone Angle =30  Dir Cosines (0,0,1) ".
        String spd =  "Mass Flow Rate = " + mflowrate;
        spd = spd + ", Radius =" + radius +"\n Cone Angle =" + alpha + "  Dir Cosines (" + dirCos_x +","+dirCos_y +","+dirCos_z + ") ";
        // With initial angle 10 and final angle 40, this gives " \n Initial and Final Cone Angles
        // =(10,40)" on a line of its own.
        String angsmd = " \n Initial and Final Cone Angles =(" + alpha1 + "," + alpha2 + ")";
        // The SMD and ray count come first, then temperature, the optional rate fragment and the
        // optional velocity text in that order. An empty rate or velocity adds nothing.
        String angsmd1 = " Sauter Mean Diameter =" + smean +
                "\n Spray Cone Rays=" + nray + "\n TEMPerature=" + temp +_isRate +vel;
        _isEvap = "";
        String dropletType = "";
        // WATER adds " With WATER Droplets ", while FUEL leaves the fragment empty.
        if(jRadioButtonWater.isSelected()) dropletType = " With WATER Droplets ";
        // A ticked box keeps its effect active. Both ticked adds nothing, DRAG alone disables
        // EVAP, EVAP alone disables DRAG, and neither ticked disables both.
        if((jCheckBoxDRAG.isSelected())&&(jCheckBoxEVAP.isSelected())) {
            _isEvap =  "";
        }
        else if(jCheckBoxDRAG.isSelected()) {
            _isEvap = " DISAble EVAP ";
        }
        else if(jCheckBoxEVAP.isSelected()) {
            _isEvap = " DISAble DRAG ";
        } else {
            _isEvap = " DISAble DRAG and EVAP";
        }
        // Non-blank SMD distribution text is placed on its own line after "NOZZle", using the
        // untrimmed text. Blank text is passed on unchanged.
        String smdDistribution = jTextAreaSMDDistribution.getText();
        if(smdDistribution.trim().length()>0) {
            smdDistribution = "\nNOZZle " + jTextAreaSMDDistribution.getText();
        }
        /*		Assemble the Nozzle Command	*/
        nozzlegeometrycommand.setMessage(AngTyp ,loc,spd, angsmd ,angsmd1, _isEvap,
                dropletType ,smdDistribution );

        /*		put the command in the command panel	*/
        commandPanel.setCommandText("SSP", nozzlegeometrycommand.generateFreeformCommand());

        /*		Finished		*/
        setVisible(false);
    }

    /**
     * Returns 0 when the string parses as an int and 1 otherwise, after showing a message; callers
     * treat 1 as "stop". An empty string gets "Enter the Value" from the inherited
     * showErrorMessage. Anything parseInt rejects, such as "4.0" or "12a", gets the integer-only
     * message. A null string throws inside the try and also returns 1 with that message.
     */
    public int check_isInteger(String str) {

        Integer resc;
        try {
            if(str.length() == 0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            resc = new Integer(Integer.parseInt(str));
            return 0;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer Values");
            return 1;
        }
    }
    /**
     * Same 0/1 contract as check_isInteger, but it uses Double.parseDouble. That parser ignores
     * surrounding whitespace and also accepts forms such as "1e-3", "2.5f", "NaN" and "Infinity",
     * so none of those are rejected here. An empty string again gets "Enter the Value", and a null
     * string lands in the catch and returns 1.
     */
    public int check_isDouble(String str) {

        Double resc;
        try {
            if(str.length() == 0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            resc = new Double(Double.parseDouble(str));
            return 0;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer or Real Values");
            return 1;
        }
    }

    /**
     * Hides the dialog without touching the command panel. The typed values stay in the fields for
     * the next showing.
     */
    private void acrShell_Nozzle3dGeometryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }


    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Unlike Apply and Cancel, this path also releases the window's native resources via
        // dispose.
        setVisible(false);
        dispose();
    }

    /**
     * Receives distribution text for a mode that is compared ignoring case. "velocity" or
     * "Velocity" fills the spray velocity field, "SMD" or "smd" fills the SMD area, and any other
     * mode changes nothing. The text replaces what was there and is read the next time Apply runs.
     */
    @Override
    public void setDistributionCommand(String command, String mode) throws AcrException {
        if (mode.equalsIgnoreCase("velocity")) {
            sprayVelocityText.setText(command);
        }
        if (mode.equalsIgnoreCase("SMD")) {
            jTextAreaSMDDistribution.setText(command);
        }
    }

    private javax.swing.JPanel jPanelDisableOptions;
    /**
     * Ticked means evaporation stays active. Its component name is "disableCheckBox".
     */
    private javax.swing.JCheckBox jCheckBoxEVAP;
    /**
     * Only enabled while the rate check box is ticked; its state alters the rate fragment in
     * Apply.
     */
    private javax.swing.JCheckBox jCheckBoxAbsoluteMode;
    /**
     * Ticked means drag stays active; unticking it yields a DISAble DRAG fragment.
     */
    private javax.swing.JCheckBox jCheckBoxDRAG;
    /**
     * Groups FUEL and WATER so that selecting one clears the other.
     */
    private javax.swing.ButtonGroup buttonGroupDropletsType;
    private javax.swing.JTextArea jTextArea1;
    /**
     * Read-only holder for SMD distribution text set through setDistributionCommand.
     */
    private javax.swing.JTextArea jTextAreaSMDDistribution;
    private javax.swing.JRadioButton jRadioButtonSMDDistribution;
    private javax.swing.JRadioButton jRadioButtonWater;
    private javax.swing.JRadioButton jRadioButtonFuel;
    private javax.swing.JLabel xCoordinateLabel1;
    private javax.swing.JTextField zOrientationText;
    private javax.swing.JLabel evaporationLabel;
    private javax.swing.JTextField evaporationText;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField yOrientationText;
    private javax.swing.JTextField xOrientationText;
    private javax.swing.JRadioButton radianRadioButton;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel xOrientationLabel1;
    private javax.swing.JLabel temparatureLabel;
    private javax.swing.JLabel noConeLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JCheckBox rateCheckBox;
    private javax.swing.JTextField temparatureText;
    private javax.swing.JTextField initialConeText;
    /**
     * Read-only holder for velocity distribution text set through setDistributionCommand.
     */
    private javax.swing.JTextField sprayVelocityText;
    private javax.swing.JLabel yCoordinateLabel1;
    private javax.swing.JLabel finalConeLabel;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel ConeAnglePanel;
    private javax.swing.JTextField yCoordinateText;
    private javax.swing.JPanel PropertiesTypePane;
    private javax.swing.JTextField smdText;
    private javax.swing.JTextField massText;
    private javax.swing.JTextField radiusText;
    private javax.swing.JLabel initialConeLabel;
    private javax.swing.JLabel smdLabel;
    private javax.swing.JLabel coneLabel;
    private javax.swing.JRadioButton sprayVelocityRadioButton;
    private javax.swing.JPanel OtherVarPanel;
    private javax.swing.JLabel yOrientationLabel1;
    private javax.swing.JTextField xCoordinateText;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel radiusLabel;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JTextField coneText;
    private javax.swing.JTextField noConeText;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JRadioButton degreeRadioButton;
    private javax.swing.JTextField zCoordinateText;
    private javax.swing.JLabel massLabel;
    private javax.swing.JTextField finalConeText;
    private javax.swing.JButton acrShell_Nozzle3dGeometryDialog_applyButton;
    private javax.swing.JButton acrShell_Nozzle3dGeometryDialog_cancelButton;
    private javax.swing.JButton acrShell_Nozzle3dGeometryDialog_helpButton;
    /**
     * Groups the radian and degree buttons so that selecting one clears the other.
     */
    private javax.swing.ButtonGroup optionGroup;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel CentralPanel;
}
