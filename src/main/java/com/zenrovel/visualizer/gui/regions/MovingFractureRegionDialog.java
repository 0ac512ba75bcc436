/*
 * Builds a dialog that composes a MOVE command for a chosen region or fracture and passes it to
 * the shell's command panel under the key "IBC". The constructor lays out the form and points the
 * inherited region combo box at the region selector. It loads the regions and then fills both
 * coordinate pickers with axis names that depend on whether Main reports a 2D or 3D, Cartesian or
 * non-Cartesian geometry. Two radio groups drive the form: one switches between a region moved by
 * its LLC/URC corner and a fracture moved by a point number, and the other chooses between a
 * constant speed and a functional-form expression. On Apply, helper methods check the region
 * choice, point and speed in turn; each shows its own error and returns null on bad input, and any
 * null stops the command from being sent.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.CommandPanel;
import com.zenrovel.acrShell.FunctionalFormDialog;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrGuiTabularRelationPanel;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog built on acrDialog: this class assigns the inherited _regionVolumeComboBox,
 * _regionComboBox and _helpButton, and reads the inherited _bean in the Apply handler to reach the
 * command panel.
 */
public class MovingFractureRegionDialog extends acrDialog
{

    private String typeOfInitialCondition;

    private acrGuiTabularRelationPanel panelTabular;

    private boolean state;

    private String[] variableList;

    private String type = new String();
    private String typeOfCondition = new String("");

    /**
     * Axis-name lists shared by both coordinate combo boxes; setCoords picks exactly one of these
     * four arrays, and the chosen string is pasted verbatim after "coordinate:" in the command.
     */
    static String coords2d[] = { "X",  "Y"};
    static String coords3d[] = { "X", "Y", "Z"};
    /**
     * Non-Cartesian lists: X and R for the 2D axisymmetric case, and X, R and THETA for the 3D
     * cylindrical case.
     */
    static String coordsCyl2d[] = { "X", "R" };
    static String coordsCyl3d[] = {"X", "R", "THETA"};

    private JPanel ButtonPanel;

    private JPanel CenterPanel;

    private JPanel ControlsPanel;

    private JButton acrShell_SetFieldVariableDialog_applyButton;

    private JButton acrShell_SetFieldVariableDialog_cancelButton;

    private JButton acrShell_SetFieldVariableDialog_helpButton;

    private ButtonGroup buttonGroupFunctionType;

    /**
     * Region/fracture selector; its selected item, trimmed, becomes the ID= value, and a null
     * selection blocks Apply before any other check runs.
     */
    private JComboBox domainRegionVolumeCBox;

    private JTextField fieldVarConstantTField;

    private JRadioButton fractureRButton;

    private JRadioButton funChooseRButton;

    private JRadioButton funConstantRButton;

    /**
     * Holds the functional-form expression. It is public, setAnalyticValue also writes it, and
     * getOtherCommand reads it only while the functional-form radio button is selected. It starts
     * disabled because the constant option is the default.
     */
    public JTextField functionalVarTField;

    /**
     * Coordinate picker used in moving-region mode; its selected item follows "coordinate:" in the
     * region branch of the command.
     */
    private JComboBox jComboBoxCoordinate;

    /**
     * Coordinate picker used in moving-fracture mode; it holds the same items as
     * jComboBoxCoordinate but starts disabled until the fracture radio button is clicked.
     */
    private JComboBox jComboBoxCoordinate1;

    /**
     * Chooses which corner, LLC or URC, follows "point " in the region branch of the command.
     */
    private JComboBox jComboBoxLLCURC;

    
    private JLabel jLabel1;
    
    private JLabel jLabel2;
    
    private JLabel jLabel3;
    
    private JLabel jLabel4;
    
    private JLabel jLabel5;
    
    private JPanel jPanel1;
    
    private JPanel jPanel2;
    
    private JPanel jPanel3;
    
    private JPanel jPanel4;
    
    private JPanel jPanel7;

    /**
     * Fracture point number. It starts as "1" and read-only, and becomes editable only when the
     * fracture radio button is clicked.
     */
    private JTextField jTextFieldPointNumber;
    
    /**
     * Borderless read-only field placed beside the region radio button; this class never sets or
     * reads its text.
     */
    private JTextField jTextFieldPointNumber1;
    
    /**
     * Groups the region and fracture radio buttons so that exactly one mode is chosen by the user;
     * the Apply handler branches on regionRButton alone.
     */
    private ButtonGroup regionFractureType;
    
    private JRadioButton regionRButton;

    /** Creates new form MovingFractureRegionDialog */
    public MovingFractureRegionDialog(acrShell owner, VisualizerBean bean, boolean modal)
    {
        // The owner shell supplies the shell bean to the base dialog together with the visualizer
        // bean.
        super(owner, owner.getShellBean(), bean, modal);

        // Must run first: every later line in the constructor uses components that this call
        // creates.
        initComponents();
        panelTabular = null;
        // The inherited field is pointed at this dialog's selector before setRegions runs, so that
        // the base class sees the right combo box.
        _regionVolumeComboBox = domainRegionVolumeCBox;
        setRegions();
        setCoords();
 
        // Pressing Enter anywhere in the dialog fires Apply, which runs the same validation as a
        // click.
        getRootPane().setDefaultButton(acrShell_SetFieldVariableDialog_applyButton);
        packSpecial();
        // Assigned only after initComponents has created the button, so the inherited field is
        // never left pointing at null here.
        _helpButton = acrShell_SetFieldVariableDialog_helpButton;
        initHelp("ZMOVI");
    }

    /**
     * Chooses the axis list from two tests: 2D Cartesian gives X,Y; 2D non-Cartesian gives X,R; 3D
     * Cartesian gives X,Y,Z; and anything else in 3D gives X,R,THETA.
     */
    public void setCoords()
    {
        if (Main.is2D())
        {
            if (Main.isCartesian())
                // Cartesian
                addItemsToComboBox(coords2d);
            else
                // Axisymmetric
                addItemsToComboBox(coordsCyl2d);
        }
        else
        { // 3D

            if (Main.isCartesian())
                // Cartesian
                addItemsToComboBox(coords3d);
            else
                // Cylindrical
                addItemsToComboBox(coordsCyl3d);
        }

    }

    /**
     * Loads the same list into both coordinate pickers, so region and fracture mode always offer
     * identical axes.
     */
    public void addItemsToComboBox(String[] coords)
    {
        // Clearing first makes a repeat call replace the items rather than append them; for
        // example, coords2d followed by coords3d leaves X,Y,Z and not X,Y,X,Y,Z.
        jComboBoxCoordinate.removeAllItems();
        jComboBoxCoordinate1.removeAllItems();
        int length = coords.length;
        for (int i = 0; i < length; i++)
        {
            jComboBoxCoordinate.addItem(coords[i]);
            jComboBoxCoordinate1.addItem(coords[i]);
        }

    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // All components are constructed before any of them is configured, so the layout and
        // listener code below can refer to any field regardless of where it is placed.
        regionFractureType = new ButtonGroup();
        buttonGroupFunctionType = new ButtonGroup();
        CenterPanel = new JPanel();
        ControlsPanel = new JPanel();
        ButtonPanel = new JPanel();
        jPanel7 = new JPanel();
        acrShell_SetFieldVariableDialog_applyButton = new JButton();
        acrShell_SetFieldVariableDialog_cancelButton = new JButton();
        acrShell_SetFieldVariableDialog_helpButton = new JButton();
        jPanel3 = new JPanel();
        domainRegionVolumeCBox = new JComboBox();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        regionRButton = new JRadioButton();
        jComboBoxCoordinate = new JComboBox();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jComboBoxLLCURC = new JComboBox();
        jTextFieldPointNumber1 = new JTextField();
        jPanel1 = new JPanel();
        jLabel4 = new JLabel();
        jComboBoxCoordinate1 = new JComboBox();
        jLabel5 = new JLabel();
        fractureRButton = new JRadioButton();
        jTextFieldPointNumber = new JTextField();
        jPanel4 = new JPanel();
        funConstantRButton = new JRadioButton();
        fieldVarConstantTField = new JTextField();
        functionalVarTField = new JTextField();
        funChooseRButton = new JRadioButton();

        setTitle("Set Field Variable");
        setName("ZSET");
        // Closing the window through the title bar goes to closeDialog, which disposes the dialog;
        // Cancel only hides it.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        // CenterPanel stacks an empty GridBag ControlsPanel above the button strip, and the whole
        // panel sits at the bottom of the content pane.
        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        ControlsPanel.setLayout(new GridBagLayout());

        CenterPanel.add(ControlsPanel, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_SetFieldVariableDialog_applyButton.setText("Apply");
        acrShell_SetFieldVariableDialog_applyButton.setName("acrShell_SetFieldVariableDialog_applyButton");
        acrShell_SetFieldVariableDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_SetFieldVariableDialog_applyButtonActionPerformed(evt);
            }
        });

        // Apply, Cancel and Help are placed left to right in jPanel7, which is pinned to the east
        // side of the button panel.
        jPanel7.add(acrShell_SetFieldVariableDialog_applyButton);

        acrShell_SetFieldVariableDialog_cancelButton.setText("Cancel");
        acrShell_SetFieldVariableDialog_cancelButton.setName("acrShell_SetFieldVariableDialog_cancelButton");
        acrShell_SetFieldVariableDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_SetFieldVariableDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel7.add(acrShell_SetFieldVariableDialog_cancelButton);

        acrShell_SetFieldVariableDialog_helpButton.setText("Help");
        acrShell_SetFieldVariableDialog_helpButton.setName("acrShell_SetFieldVariableDialog_helpButton");
        acrShell_SetFieldVariableDialog_helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_SetFieldVariableDialog_helpButtonActionPerformed(evt);
            }
        });

        jPanel7.add(acrShell_SetFieldVariableDialog_helpButton);

        ButtonPanel.add(jPanel7, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        // The button strip occupies the south of the content pane, and jPanel3 takes the center
        // when it is added at the end of this method.
        getContentPane().add(CenterPanel, BorderLayout.SOUTH);

        jPanel3.setLayout(new GridBagLayout());

        // jPanel3 is a two-column grid: row 0 holds the selector label and combo box, row 1 the
        // region panel, row 2 the fracture panel and row 3 the speed panel, with each panel
        // spanning both columns.
        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), "Moving Region / Fracture", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        jPanel3.setFont(new Font("SansSerif", Font.PLAIN, 11));
        domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
        domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
        domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
        domainRegionVolumeCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                domainRegionVolumeCBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(domainRegionVolumeCBox, gridBagConstraints1);

        jLabel1.setText("Select Moving Region/Fracture");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jLabel1, gridBagConstraints2);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Moving Region", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        jPanel2.setFont(new Font("SansSerif", Font.PLAIN, 11));
        // Region mode is the default, which matches the initial enable states set below: the
        // region combo boxes are enabled, while the fracture picker is disabled and the point
        // field is read-only.
        regionRButton.setSelected(true);
        regionRButton.setForeground(new Color(102, 102, 153));
        regionRButton.setText("Moving Region");
        regionFractureType.add(regionRButton);
        regionRButton.setName("conAlwaysRButton");
        regionRButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                regionRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        jPanel2.add(regionRButton, gridBagConstraints3);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jComboBoxCoordinate, gridBagConstraints4);

        jLabel2.setText("Select Moving Coordinate");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jLabel2, gridBagConstraints5);

        jLabel3.setText("Moving Point");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jLabel3, gridBagConstraints6);

        // The two fixed corner labels; the selected string is inserted unchanged after "point " in
        // the command.
        jComboBoxLLCURC.setModel(new DefaultComboBoxModel(new String[] { "LLC", "URC" }));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jComboBoxLLCURC, gridBagConstraints7);

        jTextFieldPointNumber1.setEditable(false);
        jTextFieldPointNumber1.setColumns(12);
        jTextFieldPointNumber1.setBorder(null);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        jPanel2.add(jTextFieldPointNumber1, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        // gridwidth 2 makes the region panel span both columns of jPanel3; weightx 1.0 lets it
        // absorb any extra width.
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jPanel2, gridBagConstraints9);

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Moving Fracture", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jLabel4.setText("Moving Point Number");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel4, gridBagConstraints10);

        // Disabled at start because the default mode is region, not fracture.
        jComboBoxCoordinate1.setEnabled(false);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jComboBoxCoordinate1, gridBagConstraints11);

        jLabel5.setText("Select Moving Coordinate");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel5, gridBagConstraints12);

        fractureRButton.setForeground(new Color(102, 102, 153));
        fractureRButton.setText("Moving Fracture");
        regionFractureType.add(fractureRButton);
        fractureRButton.setName("conAlwaysRButton");
        fractureRButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fractureRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(fractureRButton, gridBagConstraints13);

        jTextFieldPointNumber.setEditable(false);
        jTextFieldPointNumber.setColumns(12);
        // The default "1" passes getPointNumber in both 2D (range 1 to 2) and 3D (range 1 and up).
        jTextFieldPointNumber.setText("1");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldPointNumber, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jPanel1, gridBagConstraints15);

        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Set Speed of Moving Coordinate ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        // The constant speed is the default, so fieldVarConstantTField starts enabled and
        // functionalVarTField starts disabled.
        funConstantRButton.setSelected(true);
        funConstantRButton.setForeground(new Color(102, 102, 153));
        funConstantRButton.setText(" Constant ");
        buttonGroupFunctionType.add(funConstantRButton);
        funConstantRButton.setName("funConstantRButton");
        funConstantRButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                funConstantRButtonActionPerformed(evt);
            }
        });

        // The change listener fires whenever the selection flips, including when the other button
        // in the group is clicked. This keeps the constant field's enabled state in step even when
        // this button was not the one clicked.
        funConstantRButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                funConstantRButtonStateChanged(evt);
            }
        });

        // GridBagLayout gives rows with no components zero size, so gridy 7 and 8 place these two
        // rows at the top of jPanel4 just as 0 and 1 would.
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 7;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints16.insets = new Insets(0, 2, 0, 0);
        jPanel4.add(funConstantRButton, gridBagConstraints16);

        fieldVarConstantTField.setPreferredSize(new Dimension(110, 21));
        fieldVarConstantTField.setName("fieldVarConstantTField");
        fieldVarConstantTField.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 7;
        gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(fieldVarConstantTField, gridBagConstraints17);

        functionalVarTField.setPreferredSize(new Dimension(110, 21));
        functionalVarTField.setName("functionalVarTField");
        functionalVarTField.setMinimumSize(new Dimension(40, 20));
        functionalVarTField.setEnabled(false);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 8;
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(functionalVarTField, gridBagConstraints18);

        funChooseRButton.setForeground(new Color(102, 102, 153));
        funChooseRButton.setText(" Choose Functional Form ");
        buttonGroupFunctionType.add(funChooseRButton);
        funChooseRButton.setName("funChooseRButton");
        funChooseRButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                funChooseRButtonActionPerformed(evt);
            }
        });

        funChooseRButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                funChooseRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 8;
        gridBagConstraints19.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints19.insets = new Insets(0, 2, 0, 0);
        jPanel4.add(funChooseRButton, gridBagConstraints19);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jPanel4, gridBagConstraints20);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // Sizes the window to the preferred sizes of the laid-out panels; the constructor later
        // calls packSpecial after the combo boxes are filled.
        pack();
    }//GEN-END:initComponents

    /**
     * Runs only on a user action event. After a click the button is selected, so the corner and
     * coordinate pickers are enabled, while the point number becomes read-only and the fracture
     * picker is disabled.
     */
    private void regionRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_regionRButtonActionPerformed
    {//GEN-HEADEREND:event_regionRButtonActionPerformed

        boolean valueIsTrue = regionRButton.isSelected();

        jComboBoxLLCURC.setEnabled(valueIsTrue);
        jComboBoxCoordinate.setEnabled(valueIsTrue);

        jTextFieldPointNumber.setEditable(!valueIsTrue);
        jComboBoxCoordinate1.setEnabled(!valueIsTrue);

    }//GEN-LAST:event_regionRButtonActionPerformed

    /**
     * Mirror of the region handler: selecting fracture disables the corner and region coordinate
     * pickers, and makes the point number editable and the fracture picker active.
     */
    private void fractureRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_fractureRButtonActionPerformed
    {//GEN-HEADEREND:event_fractureRButtonActionPerformed

        boolean valueIsTrue = fractureRButton.isSelected();

        jComboBoxLLCURC.setEnabled(!valueIsTrue);
        jComboBoxCoordinate.setEnabled(!valueIsTrue);

        jTextFieldPointNumber.setEditable(valueIsTrue);
        jComboBoxCoordinate1.setEnabled(valueIsTrue);

    }//GEN-LAST:event_fractureRButtonActionPerformed

    /**
     * Applies the same enable rule as funConstantRButtonStateChanged; the change listener also
     * covers the case where the other button in the group is clicked.
     */
    private void funConstantRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_funConstantRButtonActionPerformed
    {//GEN-HEADEREND:event_funConstantRButtonActionPerformed

        fieldVarConstantTField.setEnabled(funConstantRButton.isSelected());

    }//GEN-LAST:event_funConstantRButtonActionPerformed

    private void acrShell_SetFieldVariableDialog_helpButtonActionPerformed(ActionEvent evt)
    {
    }

    /**
     * On each selection, points the inherited _regionComboBox at the region selector.
     */
    private void domainRegionVolumeCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_domainRegionVolumeCBoxActionPerformed
    {//GEN-HEADEREND:event_domainRegionVolumeCBoxActionPerformed

        _regionComboBox = domainRegionVolumeCBox;
        String selectedItem = (String) domainRegionVolumeCBox.getSelectedItem();

    }//GEN-LAST:event_domainRegionVolumeCBoxActionPerformed

    /**
     * Builds the command piece by piece. For region R1, corner LLC, axis X and constant 2.5 it
     * produces "MOVE ID=R1 point LLC : coordinate: X 2.5"; for fracture mode with point 2, axis Y
     * and speed f(t) it produces "MOVE ID=R1 point no 2 : coordinate: Y f(t)".
     */
    private void acrShell_SetFieldVariableDialog_applyButtonActionPerformed(ActionEvent evt) // GEN-FIRST:event_acrShell_SetFieldVariableDialog_applyButtonActionPerformed
    {// GEN-HEADEREND:event_acrShell_SetFieldVariableDialog_applyButtonActionPerformed
        CommandPanel _commandPanel = _bean.getCommandPanel();
        String pointNumber = "";
        String otherCommand = "";
        // getApplyToConditions trims the selected item directly, so an empty selection stops here.
        if (domainRegionVolumeCBox.getSelectedItem() == null)
        {
            showErrorMessage("Select a Moving Region/Fracture");
            return;
        }
        // getApplyToConditions returns " ID=<name> " padded on both sides, so the next piece can
        // be appended with no separator of its own.
        String command = "MOVE" + getApplyToConditions();
        

          
        // Branches on the region button alone; any other state of the mode group falls through to
        // the fracture branch.
        if (regionRButton.isSelected()) {
          
             command += "point ";
             command += jComboBoxLLCURC.getSelectedItem();
             command += " : coordinate: ";
             command += jComboBoxCoordinate.getSelectedItem();
             command += " ";
             // A null return means getOtherCommand has already shown its error, so the handler
             // leaves without sending anything.
             otherCommand = getOtherCommand(); 
             if(null == otherCommand) return;
             command += otherCommand;
           
                                  
        }
        
      else {
        
        // The point number is checked before the speed. An empty point field returns null without
        // any message, so Apply then does nothing visible.
        if(null == (pointNumber = getPointNumber())) return;
        command += "point no ";
        command += pointNumber;
        command += " : coordinate: ";
        command += jComboBoxCoordinate1.getSelectedItem();
        command += " ";
        otherCommand = getOtherCommand();
        if(null == otherCommand)return;
        command += otherCommand; 
        
    }
      // The command is sent only once every check has passed. The dialog stays open afterwards, so
      // Apply can be pressed again with changed values.
      _commandPanel.setCommandText("IBC", command);
        
    }     

    // GEN-LAST:event_acrShell_SetFieldVariableDialog_applyButtonActionPerformed

    private String getPointNumber()
    {
        String value = new String("");

        try
        {
            // Surrounding spaces are trimmed, so " 2 " is accepted and returned as "2". An empty
            // field returns null without showing a message.
            String number = jTextFieldPointNumber.getText().trim();
            if (number.length() == 0)
            {
                return null;
            }
            else
            {
                // parseInt throws for input such as "2.5", "abc" or digits beyond the int range;
                // the exception is caught below and reported as an error.
                int intNumber = Integer.parseInt(number);
                // In 2D only 1 or 2 is accepted, so "3" is rejected; in 3D any value of 1 or more
                // is accepted. The trimmed text is returned rather than the parsed int, so "02" is
                // passed on as "02".
                if (Main.is2D())
                {
                    if (intNumber >= 1 && intNumber <= 2)
                        return number;
                    else
                    {
                        showErrorMessage("Specify an integer value for point number - must be between 1 or 2 for 2D");
                        return null;
                    }
                }
                else
                {
                    // 3D
                    if (intNumber >= 1)
                        return number;
                    else
                    {
                        showErrorMessage("Specify an integer value for point number - must be greater than 1 for 3D");
                        return null;
                    }
                }

            }
        }
        catch (NumberFormatException numberFormatException)
        {
            showErrorMessage("Specify an integer value for point number - must be between 1 or 2 for 2D");
            return null;
        }
        catch (Exception e)
        {
            showErrorMessage("Specify an integer value for point number - must be between 1 or 2 for 2D");
            return null;
        }

    }

    /**
     * Callers must ensure a non-null selection first, because the item is cast to String and
     * trimmed directly. For example, an item " R1 " yields " ID=R1 ".
     */
    private String getApplyToConditions()
    {
        String domainCBoxName = "";
        String tempRegionName = "";
        domainCBoxName = (String)domainRegionVolumeCBox.getSelectedItem();
        tempRegionName = " ID=" + domainCBoxName.trim() + " ";
        return tempRegionName;
    }

    /**
     * Returns the speed text for whichever radio button is selected, or null after showing an
     * error. The constant branch checks that the text parses as a double; the functional branch
     * only checks that the text is not empty.
     */
    private String getOtherCommand()
    {
        String Functional = new String();

        // if constant radiobutton is selected
        if (funConstantRButton.isSelected())
        {
            try
            {
                String fieldConstantTxt = fieldVarConstantTField.getText().trim();
                // tmpDouble serves only to validate the text. The returned string is the trimmed
                // text itself, so "1e3" passes and is sent as "1e3", not as 1000.0.
                Double tmpDouble = new Double(1);
                if (fieldConstantTxt.length() == 0)
                {
                    showErrorMessage("Enter Constant value for Other Condition");
                    return null;
                }
                if (fieldConstantTxt != null && fieldConstantTxt.length() > 0)
                {
                    tmpDouble = new Double(Double.parseDouble(fieldConstantTxt));
                }

            }
            catch (Exception ex)
            {
                // This message uses a plain JOptionPane with the default title and icon, not
                // showErrorMessage.
                JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Constant Value.");
                return null;
            }

            Functional = fieldVarConstantTField.getText().trim();
        }

        // if functional form radiobutton is selected
        if (funChooseRButton.isSelected())
        {
            // Whitespace-only input counts as empty here, because the length is checked after
            // trimming.
            if (functionalVarTField.getText().trim().length() == 0)
            {
                showErrorMessage("Specify Functional Form Value");
                return null;
            }
            else
            {
                Functional = functionalVarTField.getText().trim();

            }
        }

        return Functional;
    }

    private void funChooseRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_funChooseRButtonActionPerformed
    {//GEN-HEADEREND:event_funChooseRButtonActionPerformed

        // Opens the functional-form editor with this dialog as its owner; setAnalyticValue is the
        // method on this dialog that places an expression into functionalVarTField.
        FunctionalFormDialog ffdialog = new FunctionalFormDialog(this);
        ffdialog.setLabelText("TIME");
        // TIME is both the label and the independent variable offered in the editor, so the speed
        // is expressed as a function of time.
        ffdialog.setAnalyticIndependentVariable("TIME");
        ffdialog.show();

    }

    // GEN-LAST:event_funChooseRButtonActionPerformed

    private void funChooseRButtonStateChanged(javax.swing.event.ChangeEvent evt)// GEN-FIRST:event_funChooseRButtonStateChanged
    {// GEN-HEADEREND:event_funChooseRButtonStateChanged

        // Enables the expression field only while the functional-form option is selected; this
        // runs on every selection change, not only on clicks.
        functionalVarTField.setEnabled(funChooseRButton.isSelected());

    }

    // GEN-LAST:event_funChooseRButtonStateChanged

    private void funConstantRButtonStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_funConstantRButtonStateChanged
    {//GEN-HEADEREND:event_funConstantRButtonStateChanged

        fieldVarConstantTField.setEnabled(funConstantRButton.isSelected());

    }//GEN-LAST:event_funConstantRButtonStateChanged

    private void acrShell_SetFieldVariableDialog_cancelButtonActionPerformed(ActionEvent evt) // GEN-FIRST:event_acrShell_SetFieldVariableDialog_cancelButtonActionPerformed
    {// GEN-HEADEREND:event_acrShell_SetFieldVariableDialog_cancelButtonActionPerformed

        // Only hides the dialog, so the instance and every field value remain in place for the
        // next time it is shown.
        setVisible(false);

    }// GEN-LAST:event_acrShell_SetFieldVariableDialog_cancelButtonActionPerformed

    /**
     * Closes the dialog
     * 
     * @param evt
     */
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        // Window closing both hides and disposes the dialog, releasing its native resources;
        // Cancel does neither of the latter.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    protected void showErrorMessage(String msg)
    {
        // Modal error box titled "Error"; every validation failure in this class uses it except
        // the number-format popup in getOtherCommand.
        JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public void setAnalyticValue(String functionStr) throws AcrException
    {
        // Replaces the expression text, which getOtherCommand trims and sends when the
        // functional-form option is selected.
        functionalVarTField.setText(functionStr);
    }

    public void setTabularCommand(String commandText) throws AcrException
    {

    }
}
