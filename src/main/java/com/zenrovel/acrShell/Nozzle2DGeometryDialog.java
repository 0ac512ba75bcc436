/*
 * Collects injection parameters for a 2D nozzle in a Swing dialog and turns them into a text
 * command for the shell's command panel. The constructor builds every widget through
 * initComponents, makes Apply the default button and wires help. The two distribution buttons ask
 * for a data-set count, then open a Nozzle3DTabularDialog tagged with _distributionMode;
 * setDistributionCommand puts text back into the velocity or SMD field using those same mode
 * strings. On Apply, each numeric field is checked in turn and the first bad one stops the apply.
 * The remaining choices become option strings for Nozzle2DGeometryCommand, whose output is sent
 * under the "SSP" key before the dialog hides.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.Nozzle2DGeometryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Relies on members it inherits from acrDialog: _bean for the command panel, _helpButton and
 * initHelp for help, packSpecial, and showErrorMessage for the empty-field message.
 */
public class Nozzle2DGeometryDialog extends acrDialog{


    private JPanel BottomPanel;
    private ButtonGroup buttonGroupDropletsType;
    private ButtonGroup buttonGroupPropertiesType;
    private JPanel CentralPanel;
    private JLabel coneLabel;
    private JTextField coneText;
    private JRadioButton degreeRadioButton;
    private JLabel evaporationLabel;
    private JTextField evaporationText;
    private JLabel heightLabel;
    /**
     * Holds the opening height; Apply labels this value "radius" in the command text.
     */
    private JTextField hieghtText;
    private JCheckBox jCheckBoxAbsoluteMode;
    private JCheckBox jCheckBoxDRAG;
    private JCheckBox jCheckBoxEVAP;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JRadioButton jRadioButtonFuel;
    private JRadioButton jRadioButtonSMDDistribution;
    private JRadioButton jRadioButtonWater;
    private JTabbedPane jTabbedPane1;
    private JTextArea jTextArea1;
    private JTextArea jTextAreaSMDDistribution;
    private JLabel massLabel;
    private JTextField massText;
    private ButtonGroup optionGroup;
    private JPanel OtherVarPanel;
    private JPanel MainPanel;
    private JRadioButton radianRadioButton;
    private JCheckBox rateCheckBox;
    private JLabel smdLabel;
    private JTextField smdText;
    private JScrollPane smdScrollPane;
    private JLabel noConeLabel;
    private JTextField noConeText;
    private JLabel temparatureLabel;
    private JTextField temparatureText;
    private JPanel PropertiesTypePanel;
    private JRadioButton sprayVelocityRadioButton;
    private JTextField sprayVelocityText;
    private JScrollPane sprayVelocityScrollPane;
    private JButton acrShell_Nozzle2DGeometryDialog_applyButton;
    private JButton acrShell_Nozzle2DGeometryDialog_cancelButton;
    private JButton acrShell_Nozzle2DGeometryDialog_helpButton;
    private JLabel xCoordinateLabel;
    private JTextField xCoordinateText;
    private JLabel yCoordinateLabel;
    private JTextField yCoordinateText;
    private JLabel xOrientationLabel;
    private JTextField xOrientationText;
    private JLabel yOrientationLabel;
    private JTextField yOrientationText;

    /**
     * Starts empty and becomes "SMD" or "velocity" when a distribution button is clicked. It is
     * passed to the tabular dialog and matches the strings that setDistributionCommand tests.
     */
    private String _distributionMode = "";
    /**
     * Each click on a distribution button replaces this with a new instance, so no table state
     * carries over from one click to the next.
     */
    private Nozzle3DTabularDialog nozzle3DTabular;

    /**
     * initComponents must run first, because setDefaultButton and the _helpButton assignment both
     * need the buttons it creates. As the root pane's default button, Apply runs when Enter is
     * pressed in a text field.
     */
    public Nozzle2DGeometryDialog(acrShell mainFrame, ShellBean bean, VisualizerBean visBean, boolean modal) {
        super(mainFrame, bean, visBean, modal);

        initComponents();
        getRootPane().setDefaultButton(acrShell_Nozzle2DGeometryDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_Nozzle2DGeometryDialog_helpButton;
        String topicID = "ZNOZZ";
        initHelp(topicID);
    }

    /**
     * Builds the whole widget tree. The Apply, Cancel and Help buttons sit in a right-aligned flow
     * panel along the south edge, below the central grid. The three ButtonGroups keep angle units
     * and droplet type mutually exclusive. The two distribution radio buttons are not in any
     * group.
     */
    private void initComponents(){
        optionGroup = new ButtonGroup();
        buttonGroupPropertiesType = new ButtonGroup();
        buttonGroupDropletsType = new ButtonGroup();

        MainPanel = new JPanel();
        CentralPanel = new JPanel();
        jPanel1 = new JPanel();
        jCheckBoxEVAP = new JCheckBox();
        jCheckBoxDRAG = new JCheckBox();
        jTextArea1 = new JTextArea();
        PropertiesTypePanel = new JPanel();
        jRadioButtonFuel = new JRadioButton();
        jRadioButtonWater = new JRadioButton();
        radianRadioButton = new JRadioButton();
        degreeRadioButton = new JRadioButton();
        xCoordinateLabel = new JLabel();
        xCoordinateText = new JTextField();
        yCoordinateLabel = new JLabel();
        yCoordinateText = new JTextField();
        xOrientationLabel = new JLabel();
        xOrientationText = new JTextField();
        yOrientationLabel = new JLabel();
        yOrientationText = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        OtherVarPanel = new JPanel();
        massLabel = new JLabel();
        massText = new JTextField();
        heightLabel = new JLabel();
        hieghtText = new JTextField();
        smdLabel = new JLabel();
        smdText = new JTextField();
        noConeLabel = new JLabel();
        noConeText = new JTextField();
        temparatureLabel = new JLabel();
        temparatureText = new JTextField();
        coneLabel = new JLabel();
        coneText = new JTextField();
        sprayVelocityScrollPane = new JScrollPane();
        sprayVelocityText = new JTextField();
        sprayVelocityRadioButton = new JRadioButton();
        smdScrollPane = new JScrollPane();
        jPanel2 = new JPanel();
        rateCheckBox = new JCheckBox();
        evaporationText = new JTextField();
        evaporationLabel = new JLabel();
        jCheckBoxAbsoluteMode = new JCheckBox();
        jRadioButtonSMDDistribution = new JRadioButton();
        jTextAreaSMDDistribution = new JTextArea();
        BottomPanel = new JPanel();
        acrShell_Nozzle2DGeometryDialog_applyButton = new JButton();
        acrShell_Nozzle2DGeometryDialog_cancelButton = new JButton();
        acrShell_Nozzle2DGeometryDialog_helpButton = new JButton();

        setTitle("Injection Parameters(2D Geometry)");
        setBackground(Color.lightGray);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Closing the window from its title bar goes through closeDialog, which disposes the
        // dialog. Cancel only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        CentralPanel.setLayout(new GridBagLayout());

        CentralPanel.setAutoscrolls(true);
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Deactivate Default Options"));
        // Both options start checked. Apply adds a "DISAble" phrase only for a box the user has
        // cleared, so the default adds no text.
        jCheckBoxEVAP.setSelected(true);
        jCheckBoxEVAP.setText("EVAP");
        jCheckBoxEVAP.setName("disableCheckBox");

        // The handler this forwards to has no body. The EVAP state matters only when Apply reads
        // it.
        jCheckBoxEVAP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxEVAPActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 60, 0, 0);
        jPanel1.add(jCheckBoxEVAP, gridBagConstraints1);

        jCheckBoxDRAG.setSelected(true);
        jCheckBoxDRAG.setText("DRAG");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 60, 0, 0);
        jPanel1.add(jCheckBoxDRAG, gridBagConstraints2);

        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setRows(5);
        jTextArea1.setForeground(new Color(51, 0, 255));
        // Read-only blue note that explains the checkboxes above; setEditable(false) keeps users
        // from typing into it.
        jTextArea1.setText("NOTE: By default, Droplets Evaporates &   undergoes Drag during movement. These options can be deactivated by unselecting the above check boxes.");
        gridBagConstraints2= new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        jPanel1.add(jTextArea1, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        CentralPanel.add(jPanel1, gridBagConstraints1);

        PropertiesTypePanel.setLayout(new GridBagLayout());

        PropertiesTypePanel.setBorder(new TitledBorder(new EtchedBorder(),
                " Nozzle Properties"));
        // Fixed preferred size for the properties box. The grid rows below must still fit in 350
        // by 150 pixels.
        PropertiesTypePanel.setPreferredSize(new Dimension(350, 150));
        // FUEL is the default. Apply adds droplet text only for WATER, so a FUEL selection adds
        // nothing to the command.
        jRadioButtonFuel.setSelected(true);
        jRadioButtonFuel.setText("FUEL");
        buttonGroupDropletsType.add(jRadioButtonFuel);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jRadioButtonFuel, gridBagConstraints2);

        jRadioButtonWater.setText("WATER");
        buttonGroupDropletsType.add(jRadioButtonWater);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jRadioButtonWater, gridBagConstraints2);

        // One unit button always stays selected, because a ButtonGroup with an initial selection
        // cannot be cleared by clicking. So option1 in Apply is always replaced by one of the two
        // angle phrases.
        radianRadioButton.setSelected(true);
        radianRadioButton.setText("Radians");
        radianRadioButton.setName("radianRadioButton");
        optionGroup.add(radianRadioButton);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(radianRadioButton, gridBagConstraints2);

        degreeRadioButton.setText("Degrees");
        degreeRadioButton.setName("degreeRadioButton");
        optionGroup.add(degreeRadioButton);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(degreeRadioButton, gridBagConstraints2);

        // Rows in this panel interleave. The coordinate fields are in row 3 with their X/Y
        // captions in row 4, and the orientation fields are in row 5 with their captions in row 2.
        // Columns 1 and 2 must stay aligned when rows are moved.
        xCoordinateLabel.setText(" X ");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.insets = new Insets(0, 2, 0, 2);
        PropertiesTypePanel.add(xCoordinateLabel, gridBagConstraints2);

        xCoordinateText.setColumns(4);
        xCoordinateText.setName("xCoordinateText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(xCoordinateText, gridBagConstraints2);

        yCoordinateLabel.setText(" Y ");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(yCoordinateLabel, gridBagConstraints2);

        yCoordinateText.setColumns(4);
        yCoordinateText.setName("yCoordinateText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(yCoordinateText, gridBagConstraints2);

        xOrientationLabel.setText(" X ");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(xOrientationLabel, gridBagConstraints2);

        xOrientationText.setColumns(4);
        xOrientationText.setName("xOrientationText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(xOrientationText, gridBagConstraints2);

        yOrientationLabel.setText(" Y ");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(yOrientationLabel, gridBagConstraints2);

        yOrientationText.setColumns(4);
        yOrientationText.setName("yOrientationText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(yOrientationText, gridBagConstraints2);

        jLabel1.setText("Angle Measurement");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jLabel1, gridBagConstraints2);

        // Goes in row 5 beside the orientation fields, so the direction-cosine values are read
        // from xOrientationText and yOrientationText.
        jLabel2.setText("Directional Cosines");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jLabel2, gridBagConstraints2);

        jLabel3.setText("Droplets Type");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jLabel3, gridBagConstraints2);

        jLabel4.setText("Co-Ordinates");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
        PropertiesTypePanel.add(jLabel4, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        CentralPanel.add(PropertiesTypePanel, gridBagConstraints1);

        jTabbedPane1.setBorder(new EtchedBorder());
        OtherVarPanel.setLayout(new GridBagLayout());

        OtherVarPanel.setBorder(new EtchedBorder());
        // Only ancestorAdded forwards anywhere, to OtherVarPanelAncestorAdded. That method has no
        // body, so showing the tab triggers nothing.
        OtherVarPanel.addAncestorListener(new AncestorListener() {

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }

            @Override
            public void ancestorAdded(AncestorEvent event) {
                OtherVarPanelAncestorAdded(event);
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
            }
        });

        massLabel.setText("Mass Flow Rate");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(massLabel, gridBagConstraints2);

        massText.setColumns(4);
        massText.setName("massText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(massText, gridBagConstraints2);

        heightLabel.setText("Opening Height (Radius)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(heightLabel, gridBagConstraints2);

        hieghtText.setColumns(4);
        hieghtText.setName("hieghtText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(hieghtText, gridBagConstraints2);

        smdLabel.setText("Sauter Mean Diameter (SMD)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(smdLabel, gridBagConstraints2);

        smdText.setColumns(4);
        smdText.setName("smdText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(smdText, gridBagConstraints2);

        noConeLabel.setText("No. of Spray Cone Rays");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(noConeLabel, gridBagConstraints2);

        noConeText.setColumns(4);
        noConeText.setName("noConeText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(noConeText, gridBagConstraints2);

        temparatureLabel.setText("Injection Temparature");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(temparatureLabel, gridBagConstraints2);

        temparatureText.setColumns(4);
        // Preset to 300, so the temperature check in Apply passes unless the user clears or edits
        // this field.
        temparatureText.setText("300");
        temparatureText.setName("temparatureText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(temparatureText, gridBagConstraints2);

        // These constraints leave gridx and gridy RELATIVE, so the cone angle row is placed by add
        // order rather than by a fixed cell.
        coneLabel.setText("Cone Angle");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(coneLabel, gridBagConstraints2);

        coneText.setColumns(4);
        coneText.setName("coneText");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        OtherVarPanel.add(coneText, gridBagConstraints2);

        // Starts disabled and wrapped in a scroll pane. The velocity radio handler enables it, and
        // setDistributionCommand fills it.
        sprayVelocityText.setColumns(4);
        sprayVelocityText.setName("sprayVelocityText");
        sprayVelocityText.setEnabled(false);
        sprayVelocityScrollPane.setViewportView(sprayVelocityText);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        OtherVarPanel.add(sprayVelocityScrollPane, gridBagConstraints2);

        sprayVelocityRadioButton.setText("Spray Velocity Distribution Values");
        sprayVelocityRadioButton.setName("sprayVelocityRadioButton");
        // Every click runs the handler, including a click that clears this ungrouped radio button.
        sprayVelocityRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sprayVelocityRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OtherVarPanel.add(sprayVelocityRadioButton, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        OtherVarPanel.add(smdScrollPane, gridBagConstraints2);

        jTabbedPane1.addTab("Nozzle Parameters", OtherVarPanel);

        jPanel2.setLayout(new GridBagLayout());

        // This checkbox enables the absolute-mode box and the value field together.
        rateCheckBox.setText("Evaporation Rate");
        rateCheckBox.setName("rateCheckBox");
        rateCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rateCheckBoxActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(rateCheckBox, gridBagConstraints2);

        // Stays disabled until the rate box is checked. Apply validates it only in that case.
        evaporationText.setColumns(5);
        evaporationText.setName("evaporationText");
        evaporationText.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(evaporationText, gridBagConstraints2);

        evaporationLabel.setText("Value");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(evaporationLabel, gridBagConstraints2);

        jCheckBoxAbsoluteMode.setText("ABSOlute Mode");
        // Disabled at first, so absolute mode can only be chosen after Evaporation Rate is
        // checked.
        jCheckBoxAbsoluteMode.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 20, 2, 2);
        jPanel2.add(jCheckBoxAbsoluteMode, gridBagConstraints2);

        jRadioButtonSMDDistribution.setText("SMD Distribution Values");
        // Like the velocity button, this ungrouped button runs its handler on every click, whether
        // the click selects or clears it.
        jRadioButtonSMDDistribution.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonSMDDistributionActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jRadioButtonSMDDistribution, gridBagConstraints2);

        // Not editable by typing. Its text comes from setDistributionCommand, and Apply copies it
        // into the NOZZle line.
        jTextAreaSMDDistribution.setLineWrap(true);
        jTextAreaSMDDistribution.setEditable(false);
        jTextAreaSMDDistribution.setColumns(7);
        jTextAreaSMDDistribution.setRows(2);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jTextAreaSMDDistribution, gridBagConstraints2);

        jTabbedPane1.addTab("Other Options", jPanel2);

        gridBagConstraints1= new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        CentralPanel.add(jTabbedPane1, gridBagConstraints1);

        MainPanel.add(CentralPanel, BorderLayout.NORTH);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_Nozzle2DGeometryDialog_applyButton.setText("Apply");
        acrShell_Nozzle2DGeometryDialog_applyButton.setName("acrShell_Nozzle2DGeometryDialog_applyButton");

        acrShell_Nozzle2DGeometryDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_Nozzle2DGeometryDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_Nozzle2DGeometryDialog_applyButton);

        acrShell_Nozzle2DGeometryDialog_cancelButton.setToolTipText("");
        acrShell_Nozzle2DGeometryDialog_cancelButton.setText("Cancel");
        acrShell_Nozzle2DGeometryDialog_cancelButton.setName("acrShell_Nozzle2DGeometryDialog_cancelButton");
        acrShell_Nozzle2DGeometryDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_Nozzle2DGeometryDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_Nozzle2DGeometryDialog_cancelButton);

        acrShell_Nozzle2DGeometryDialog_helpButton.setToolTipText("");
        acrShell_Nozzle2DGeometryDialog_helpButton.setText("Help");
        acrShell_Nozzle2DGeometryDialog_helpButton.setName("acrShell_Nozzle2DGeometryDialog_helpButton");
        // This button gets no listener here. The constructor hands it to the inherited help setup
        // through _helpButton.
        BottomPanel.add(acrShell_Nozzle2DGeometryDialog_helpButton);

        MainPanel.add(BottomPanel, BorderLayout.SOUTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout. The constructor then calls packSpecial as
        // well.
        pack();
    }


    /**
     * Sets the mode to "SMD", creates a fresh tabular dialog and then prompts in a loop. Cancel
     * (null) leaves without showing the table, and an empty entry prompts again. A non-integer, a
     * value of 0 or below, or a value above 20 shows a message, and the continue goes back to the
     * prompt. For example, "25" is rejected and "4" calls setNoOfDataSets(4, "SMD") and then
     * showPanel. The mode and the new dialog are set even when the user cancels.
     */
    private void jRadioButtonSMDDistributionActionPerformed(ActionEvent evt) {
        // Only enables the area. Clearing the button does not disable it, and the prompt below
        // runs either way.
        if (jRadioButtonSMDDistribution.isSelected())
            jTextAreaSMDDistribution.setEnabled(true);
        _distributionMode = "SMD";
        String paramName = "FlowInjectionFixVariablePanel";
        int noOfDataSets = 0;
        nozzle3DTabular = new Nozzle3DTabularDialog(this);
        nozzle3DTabular.setSelectedPanel(paramName);
        do {
            String dataSets = JOptionPane.showInputDialog(this, "Enter No of data Sets");
            if (dataSets == null)
                break;
            if (!dataSets.equals("")) {
                try {
                    // Parses the text twice. The static valueOf, called through the instance,
                    // gives the same number that parseInt already checked.
                    Integer Intobj = new Integer(Integer.parseInt(dataSets));
                    noOfDataSets = Intobj.valueOf(dataSets).intValue();
                    if (noOfDataSets <= 0) {
                        JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
                        continue;
                    }
                    // The 1 to 20 limit applies only to SMD data. The velocity handler has no
                    // upper bound.
                    if (noOfDataSets > 20) {
                        JOptionPane.showMessageDialog(this, "Dataset values must lie between 1 and 20");
                        continue;
                    }
                }
                catch (NumberFormatException numberformatexception) {
                    JOptionPane.showMessageDialog(this, "Only Integer numbers are allowed as Number of Data Sets");
                    continue;
                }
                // Reached only with a count from 1 to 20. The break then ends the prompt loop
                // after the table is shown.
                nozzle3DTabular.setNoOfDataSets(noOfDataSets, _distributionMode);
                nozzle3DTabular.showPanel();
                break;
            }
        } while (true);
    }

    /**
     * Uses the checkbox's current state, so checking it enables both dependent fields and
     * unchecking disables both. Values already typed are kept.
     */
    private void rateCheckBoxActionPerformed(ActionEvent evt) {
        boolean status = rateCheckBox.isSelected();
        jCheckBoxAbsoluteMode.setEnabled(status);
        evaporationText.setEnabled(status);
    }

    private void OtherVarPanelAncestorAdded(AncestorEvent evt){
    }

    /**
     * Works like the SMD handler but tags the table with "velocity" and checks only that the count
     * is positive. For example, "50" is accepted here but would be rejected for SMD. Cancel ends
     * the loop, an empty entry prompts again, and a bad entry shows a message before prompting
     * again.
     */
    private void sprayVelocityRadioButtonActionPerformed(ActionEvent evt) {
        if (sprayVelocityRadioButton.isSelected())
            sprayVelocityText.setEnabled(true);
        _distributionMode = "velocity";
        String paramName = "FlowInjectionFixVariablePanel";
        int noOfDataSets = 0;
        nozzle3DTabular = new Nozzle3DTabularDialog(this);
        nozzle3DTabular.setSelectedPanel(paramName);
        do {
            String dataSets = JOptionPane.showInputDialog(this, "Enter No of data Sets");
            if (dataSets == null)
                break;
            if (!dataSets.equals("")) {
                try {
                    Integer Intobj = new Integer(Integer.parseInt(dataSets));
                    noOfDataSets = Intobj.valueOf(dataSets).intValue();
                    if (noOfDataSets <= 0) {
                        JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
                        continue;
                    }
                }
                catch (NumberFormatException numberformatexception) {
                    JOptionPane.showMessageDialog(this, "Only Integer numbers are allowed as Number of Data Sets");
                    continue;
                }
                // Reached only with a positive count. Show the table and then leave the loop.
                nozzle3DTabular.setNoOfDataSets(noOfDataSets, _distributionMode);
                nozzle3DTabular.showPanel();
                break;
            }
        } while (true);
    }

    private void jCheckBoxEVAPActionPerformed(ActionEvent evt){
    }

    /**
     * Reads and trims every field, checks them in a fixed order and stops at the first failure.
     * The dialog then stays open and no command is sent. After the checks pass, the choices become
     * option strings that are passed to Nozzle2DGeometryCommand.setMessage. The generated command
     * goes to the command panel under "SSP".
     */
    private void acrShell_Nozzle2DGeometryDialog_applyButtonActionPerformed(ActionEvent evt) {
        Nozzle2DGeometryCommand nozzle2DGeometry = new Nozzle2DGeometryCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        String option1 = " ";
        String xco1 = xCoordinateText.getText().trim();
        String yco1 = yCoordinateText.getText().trim();
        String xc1 = xOrientationText.getText().trim();
        String yc1 = yOrientationText.getText().trim();
        String angle1 = coneText.getText().trim();
        String spray1 = hieghtText.getText().trim();
        String mass1 = massText.getText().trim();
        String smd1 = smdText.getText().trim();
        String rays1 = noConeText.getText().trim();
        // The spray-velocity text is optional. When it is present, it gets a newline prefix so it
        // starts a new line after the temperature.
        String svelocity = sprayVelocityText.getText().trim();
        if (svelocity.trim().length() >0)
            svelocity = "\n "+svelocity;
        String temparature = temparatureText.getText().trim();
        int status=0;
        String option2 = "";
        // The check order is X, Y, the two cosines, cone angle, height, mass flow, SMD, ray count
        // (must be an integer) and temperature. Only the first failing field shows an error.
        status = check_isDouble(xco1);
        if(status==1)return;
        status = check_isDouble(yco1);
        if(status==1)return;
        status = check_isDouble(xc1);
        if(status==1)return;
        status = check_isDouble(yc1);
        if(status==1)return;
        status = check_isDouble(angle1);
        if(status==1)return;
        status = check_isDouble(spray1);
        if(status==1)return;
        status = check_isDouble(mass1);
        if(status==1)return;
        status = check_isDouble(smd1);
        if(status==1)return;
        status = check_isInteger(rays1);
        if(status==1)return;
        status = check_isDouble(temparature);
        if(status==1)return;
        if (radianRadioButton.isSelected())
            option1 = " Angles in Radians";
        if (degreeRadioButton.isSelected())
            option1 = " Angles in Degrees";
        // Both boxes cleared gives "DISAble DRAG and EVAP". Only DRAG cleared gives "DISAble DRAG
        // ", only EVAP cleared gives "DISAble EVAP ", and both checked leaves this empty.
        if (jCheckBoxDRAG.isSelected() == false && jCheckBoxEVAP.isSelected() == false)
            option2 = "DISAble DRAG and EVAP";
        else {
            if (jCheckBoxDRAG.isSelected() == false)
                option2 = "DISAble DRAG ";
            else if (jCheckBoxEVAP.isSelected() == false)
                option2 = "DISAble EVAP ";
        }
        String option3 = "";
        if (jRadioButtonWater.isSelected()) {
            option3 = " With WATER Droplets ";
        }
        String option4 = "";
        // For example, with rate checked, absolute mode checked and 0.5 entered, option4 becomes
        // "\n Evaporation RATE in ABSOlute mode = 0.5". A bad value stops Apply here, after all
        // the earlier fields have passed.
        if(rateCheckBox.isSelected()){
            option4 = "\n Evaporation RATE ";
            if(jCheckBoxAbsoluteMode.isSelected())
                option4 += "in ABSOlute mode ";
            status = check_isDouble(evaporationText.getText());
            if(status==1)
                return;
            option4 = option4 + "= " + evaporationText.getText();
        }
        // Empty unless the area was filled through setDistributionCommand. A non-blank value
        // becomes a "\nNOZZle " line followed by the untrimmed text.
        String option5 = jTextAreaSMDDistribution.getText();
        if (option5.trim().length()>0)
            option5 = "\nNOZZle "+jTextAreaSMDDistribution.getText();
        // For example, X 1.5 and Y 2 give the point text "(1.5,2)".
        String point = "(" + xco1 + "," + yco1 + ")";
        String flow = " \n Mass Flow Rate = " + mass1 + " \n radius = " + spray1 + " \n Cone Angle = " + angle1;
        String cone = "\n dir Cosines (" +xc1+ ","+yc1+") ";
        // The fifth argument joins SMD, ray count, temperature, the evaporation-rate text and the
        // velocity text into one block, in that order.
        nozzle2DGeometry.setMessage(option1, point, cone, flow, "\n sauter mean diameter = " + smd1+"\n spray cone rays= " + rays1+"\n TEMParature= " + temparature + option4 +svelocity, option2, option3, option5);
        commandPanel.setCommandText("SSP", nozzle2DGeometry.generateFreeformCommand());
        // Hides the dialog without disposing it, so the field values are still there the next time
        // it is shown.
        setVisible(false);
    }

    /**
     * Returns 0 when the text parses as an int and 1 otherwise. An empty string shows the
     * inherited "Enter the Value" message. Any parse failure, such as "1.5" or a value past the
     * int range like "3000000000", shows "Enter Only Integer Values". For example, "12" gives 0.
     */
    public int check_isInteger(String number){
        try{
            if (number.length()==0){
                showErrorMessage("Enter the Value");
                return 1;
            }
            Integer num = new Integer(Integer.parseInt(number));
            return 0;
        }
        catch (Exception e){
            JOptionPane.showMessageDialog(this,"Enter Only Integer Values");
        }
        return 1;
    }

    /**
     * Returns 0 when Double.parseDouble accepts the text and 1 otherwise. Forms such as "1e-3",
     * "NaN" and "Infinity" pass. An empty string shows "Enter the Value", and any other parse
     * failure shows "Enter Only Integer or Real Values".
     */
    public int check_isDouble(String number){
        try{
            if (number.length()==0){
                showErrorMessage("Enter the Value");
                return 1;
            }
            Double doubleNum = new Double(Double.parseDouble(number));
            return 0;
        }
        catch (Exception e){
            JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
        }
        return 1;
    }

    /**
     * Only hides the dialog. Nothing is sent, and the typed values stay in place for the next
     * showing.
     */
    private void acrShell_Nozzle2DGeometryDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Called from the window-closing listener. Unlike Cancel, it also disposes the dialog.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Compares options case-insensitively: "velocity" fills the spray-velocity field and "SMD"
     * fills the SMD area. Any other value changes nothing. options must not be null, because
     * equalsIgnoreCase is called on it.
     */
    @Override
    public void setDistributionCommand(String command, String options) throws AcrException {
        if(options.equalsIgnoreCase("velocity"))
            sprayVelocityText.setText(command);
        if(options.equalsIgnoreCase("SMD"))
            jTextAreaSMDDistribution.setText(command);
    }

}
