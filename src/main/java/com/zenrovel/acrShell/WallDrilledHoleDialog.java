/*
 * Collects the parameters of a hole drilled in a wall through a Swing dialog and turns them into
 * one free-form command string. The constructor builds the widgets and hands the region radio
 * buttons and combo boxes to inherited fields before calling setRegions(). The xyz, ijk and
 * Element radio buttons switch which position fields can be edited. On Apply, each required field
 * must parse as a double, and the parts are joined in a fixed order, wrapped by
 * WallDrilledHoleCommand and written to the shell's command panel under the "IBC" key. The first
 * field that fails shows a message and stops Apply, leaving the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WallDrilledHoleCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * All state lives in the Swing widgets themselves. Apply reads the values straight from the fields
 * each time, and Apply and Cancel only hide the dialog, so typed values are still there when it is
 * shown again.
 */
public class WallDrilledHoleDialog extends acrDialog {

    /**
     * Makes EntireDomain and Region mutually exclusive. EntireDomain is selected in
     * initComponents, so a domain choice is always set when Apply runs.
     */
    private javax.swing.ButtonGroup domainGroup;

    /**
     * Makes xyz, ijk and Element mutually exclusive. None of them is selected at first, so until
     * the user picks one, Apply adds no " at ..." location part to the command.
     */
    private javax.swing.ButtonGroup coordinateGroup;

    private javax.swing.JLabel toleranceLabel;

    private javax.swing.JTextField toleranceTextField;

    private javax.swing.JRadioButton regionRadioButton;

    private javax.swing.JLabel vectorLabel;

    private javax.swing.JTextField v1TextField;

    private javax.swing.JTextField v2TextField;

    /**
     * Third component of the normal vector. It is enabled only when Main.is3D() is true. Apply
     * appends its text in every case but checks it as a number only in 3D.
     */
    private javax.swing.JTextField v3TextField;

    /**
     * Apply always checks the diameter as a number, whatever location or domain is chosen.
     */
    private javax.swing.JTextField diameterTextField;

    private javax.swing.JLabel diameterLabel;

    /**
     * Element number. It goes through the same double check as the other fields, so a value like
     * 2.5 passes and is written unchanged into the command.
     */
    private javax.swing.JTextField elementTextField;

    private javax.swing.JLabel iLabel;

    private javax.swing.JLabel jLabel;

    private javax.swing.JLabel kLabel;

    private javax.swing.JTextField iTextField;

    private javax.swing.JTextField jTextField;

    private javax.swing.JTextField kTextField;

    private javax.swing.JTextField xTextField;

    private javax.swing.JTextField yTextField;

    private javax.swing.JTextField zTextField;

    private javax.swing.JLabel xLabel;

    private javax.swing.JLabel yLabel;

    private javax.swing.JLabel zLabel;

    private javax.swing.JRadioButton ijkRadioButton;

    private javax.swing.JRadioButton xyzRadioButton;

    private javax.swing.JRadioButton elementRadioButton;

    private javax.swing.JButton acrShell_WallDrilledHoleDialog_helpButton;

    private javax.swing.JButton acrShell_WallDrilledHoleDialog_cancelButton;

    private javax.swing.JRadioButton entireDomainRadioButton;

    private javax.swing.JPanel NoramalPanel;

    private javax.swing.JPanel BottomPanel;

    private javax.swing.JPanel CenterPanel;

    private javax.swing.JCheckBox holeCheckBox;

    private javax.swing.JPanel DomainPanel;

    private javax.swing.JPanel CoordinatePanel;

    private javax.swing.JButton acrShell_WallDrilledHoleDialog_applyButton;

    private javax.swing.JPanel MainPanel;

    /**
     * Apply adds the region orientation only while this box is enabled. It starts disabled and is
     * shared with the inherited dialog code through _regionDirectionComboBox.
     */
    private javax.swing.JComboBox regionDirComboBox;

    /**
     * Its items come from acrGuiVarCollection.getBoundaryVar() once, at construction. Apply
     * appends the trimmed selected item as the orientation for the whole domain.
     */
    private javax.swing.JComboBox entireDomainComboBox;

    private javax.swing.JComboBox regionComboBox;

    public WallDrilledHoleDialog(acrShell parent, ShellBean bean, VisualizerBean vBean,
            boolean isModal) {
        // The base dialog must be set up first, because the lines below assign its inherited
        // fields such as _helpButton and _regionComboBox.
        super(parent, bean, vBean, isModal);
        // The widgets must exist before they are used as the default button, help button and
        // region controls below.
        initComponents();
        // Pressing Enter in the dialog fires Apply, which runs the same checks as clicking the
        // button.
        getRootPane().setDefaultButton(acrShell_WallDrilledHoleDialog_applyButton);
        packSpecial();

        // Puts the help button in the inherited field before initHelp is called with the "ZWALL"
        // key.
        _helpButton = acrShell_WallDrilledHoleDialog_helpButton;
        initHelp("ZWALL"); // set up help

        // All five region widgets are handed to the inherited fields before setRegions() is
        // called, so that call works on this dialog's own combo boxes and buttons.
        _regionRadioButton = regionRadioButton;
        _regionComboBox = regionComboBox;
        _regionDirectionComboBox = regionDirComboBox;
        _entireRegionRadioButton = entireDomainRadioButton;
        _entireRegionComboBox = entireDomainComboBox;
        setRegions();
        // In 2D the third normal field is disabled. Apply then skips its numeric check but still
        // concatenates whatever text it holds.
        v3TextField.setEnabled(Main.is3D());

    }

    /**
     * Builds the widget tree. A Select Region panel holds the domain choice and HOLE box. A
     * Co-Ordinates panel holds the diameter and the three location modes. A Normals panel holds
     * the vector and tolerance. A right-aligned row holds Apply, Cancel and Help. Every location
     * entry field is created disabled, and only the radio button handlers enable them.
     */
    private void initComponents() {
        coordinateGroup = new javax.swing.ButtonGroup();
        domainGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();

        domainGroup.add(entireDomainRadioButton);

        regionRadioButton = new javax.swing.JRadioButton();

        domainGroup.add(regionRadioButton);

        regionComboBox = new javax.swing.JComboBox();
        regionDirComboBox = new javax.swing.JComboBox();
        // Fills the entire-domain choices from the shared boundary variable list. Any later change
        // to that list does not reach this combo box.
        entireDomainComboBox = new javax.swing.JComboBox(
                acrGuiVarCollection.getBoundaryVar());
        holeCheckBox = new javax.swing.JCheckBox();
        CoordinatePanel = new javax.swing.JPanel();
        diameterLabel = new javax.swing.JLabel();
        diameterTextField = new javax.swing.JTextField();
        xyzRadioButton = new javax.swing.JRadioButton();

        coordinateGroup.add(xyzRadioButton);

        ijkRadioButton = new javax.swing.JRadioButton();

        coordinateGroup.add(ijkRadioButton);

        elementRadioButton = new javax.swing.JRadioButton();

        coordinateGroup.add(elementRadioButton);

        xLabel = new javax.swing.JLabel();
        xTextField = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        yTextField = new javax.swing.JTextField();
        zLabel = new javax.swing.JLabel();
        zTextField = new javax.swing.JTextField();
        iLabel = new javax.swing.JLabel();
        iTextField = new javax.swing.JTextField();
        jLabel = new javax.swing.JLabel();
        jTextField = new javax.swing.JTextField();
        kLabel = new javax.swing.JLabel();
        kTextField = new javax.swing.JTextField();
        elementTextField = new javax.swing.JTextField();
        NoramalPanel = new javax.swing.JPanel();
        vectorLabel = new javax.swing.JLabel();
        v1TextField = new javax.swing.JTextField();
        v2TextField = new javax.swing.JTextField();
        v3TextField = new javax.swing.JTextField();
        toleranceLabel = new javax.swing.JLabel();
        toleranceTextField = new javax.swing.JTextField();
        BottomPanel = new javax.swing.JPanel();
        acrShell_WallDrilledHoleDialog_applyButton = new javax.swing.JButton();
        acrShell_WallDrilledHoleDialog_cancelButton = new javax.swing.JButton();
        acrShell_WallDrilledHoleDialog_helpButton = new javax.swing.JButton();

        setTitle("Drill a Hole in Specified Wall");
        // Closing the window goes to closeDialog, which also disposes the dialog. Cancel and Apply
        // only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.EtchedBorder(), " Select Region ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // EntireDomain is the default, so a user who never touches the region panel gets the "for
        // Entire Domain" clause.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("EntireDomain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints1);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints2);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
        // Both region combo boxes start disabled. Enabling them is left to the inherited region
        // handling that gets them in the constructor.
        regionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints3);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 25));
        regionDirComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints4);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
        java.awt.GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints5);

        holeCheckBox.setText("HOLE");
        holeCheckBox.setName("holeCheckBox");
        java.awt.GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 5, 2, 2);
        // Uses default constraints, so GridBagLayout places the HOLE box relative to the
        // previously added component, not at a fixed cell.
        DomainPanel.add(holeCheckBox, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(DomainPanel, gridBagConstraints7);

        CoordinatePanel.setLayout(new java.awt.GridBagLayout());

        CoordinatePanel.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.EtchedBorder(), " Co-Ordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The minimum size keeps the six-column coordinate grid from shrinking when the dialog is
        // laid out.
        CoordinatePanel.setMinimumSize(new java.awt.Dimension(303, 195));
        diameterLabel.setText("Diameter");
        java.awt.GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(2, 5, 2, 2);
        CoordinatePanel.add(diameterLabel, gridBagConstraints8);

        diameterTextField.setColumns(4);
        diameterTextField.setName("diameterTextField");
        java.awt.GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(diameterTextField, gridBagConstraints9);

        xyzRadioButton.setText("xyz");
        xyzRadioButton.setName("xyzRadioButton");
        xyzRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xyzRadioButtonActionPerformed(evt);
            }
        });

        // Co-Ordinates rows: diameter at row 0, the xyz button at row 1 with X/Y/Z fields at row
        // 2, the ijk button at row 3 with I/J/K fields at row 4, and the Element button and its
        // field sharing row 5.
        java.awt.GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new java.awt.Insets(2, 5, 2, 2);
        CoordinatePanel.add(xyzRadioButton, gridBagConstraints10);

        ijkRadioButton.setText("ijk");
        ijkRadioButton.setName("ijkRadioButton");
        ijkRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ijkRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(2, 5, 2, 2);
        CoordinatePanel.add(ijkRadioButton, gridBagConstraints11);

        elementRadioButton.setText("Element");
        elementRadioButton.setName("elementRadioButton");
        elementRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                elementRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(2, 5, 2, 2);
        CoordinatePanel.add(elementRadioButton, gridBagConstraints12);

        xLabel.setText(" X ");
        java.awt.GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(xLabel, gridBagConstraints13);

        xTextField.setColumns(4);
        xTextField.setName("xTextField");
        // X, Y and Z start disabled and are enabled only by xyzRadioButtonActionPerformed. Z is
        // enabled only in 3D.
        xTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(xTextField, gridBagConstraints14);

        yLabel.setText(" Y ");
        java.awt.GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(yLabel, gridBagConstraints15);

        yTextField.setColumns(4);
        yTextField.setName("yTextField");
        yTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(yTextField, gridBagConstraints16);

        zLabel.setText(" Z ");
        java.awt.GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 4;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(zLabel, gridBagConstraints17);

        zTextField.setColumns(4);
        zTextField.setName("zTextField");
        zTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints18;
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 5;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(zTextField, gridBagConstraints18);

        iLabel.setText(" I ");
        java.awt.GridBagConstraints gridBagConstraints19;
        gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 4;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(iLabel, gridBagConstraints19);

        iTextField.setColumns(4);
        iTextField.setName("iTextField");
        // I, J and K start disabled. The ijk handler enables them only when the visualizer reports
        // a structured grid, and K only in 3D.
        iTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints20;
        gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 4;
        gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(iTextField, gridBagConstraints20);

        jLabel.setText(" J ");
        java.awt.GridBagConstraints gridBagConstraints21;
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(jLabel, gridBagConstraints21);

        jTextField.setColumns(4);
        jTextField.setName("jTextField");
        jTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints22;
        gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 3;
        gridBagConstraints22.gridy = 4;
        gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(jTextField, gridBagConstraints22);

        kLabel.setText(" K ");
        java.awt.GridBagConstraints gridBagConstraints23;
        gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 4;
        gridBagConstraints23.gridy = 4;
        gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(kLabel, gridBagConstraints23);

        kTextField.setColumns(4);
        kTextField.setName("kTextField");
        kTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints24;
        gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 5;
        gridBagConstraints24.gridy = 4;
        gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(kTextField, gridBagConstraints24);

        elementTextField.setColumns(4);
        elementTextField.setName("elementTextField");
        elementTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints25;
        gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 5;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(elementTextField, gridBagConstraints25);

        java.awt.GridBagConstraints gridBagConstraints26;
        gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(CoordinatePanel, gridBagConstraints26);

        // The Normals panel puts the label and three vector fields in row 0 with default relative
        // placement, and the tolerance label and field in row 1.
        NoramalPanel.setLayout(new java.awt.GridBagLayout());

        NoramalPanel.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.EtchedBorder(), " Normals ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        vectorLabel.setText("Vector Normals");
        java.awt.GridBagConstraints gridBagConstraints27;
        gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.insets = new java.awt.Insets(2, 5, 2, 2);
        NoramalPanel.add(vectorLabel, gridBagConstraints27);

        v1TextField.setColumns(4);
        v1TextField.setName("v1TextField");
        java.awt.GridBagConstraints gridBagConstraints28;
        gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
        NoramalPanel.add(v1TextField, gridBagConstraints28);

        v2TextField.setColumns(4);
        v2TextField.setName("v2TextField");
        java.awt.GridBagConstraints gridBagConstraints29;
        gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        NoramalPanel.add(v2TextField, gridBagConstraints29);

        v3TextField.setColumns(4);
        v3TextField.setName("v3TextField");
        java.awt.GridBagConstraints gridBagConstraints30;
        gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.insets = new java.awt.Insets(2, 2, 2, 2);
        NoramalPanel.add(v3TextField, gridBagConstraints30);

        toleranceLabel.setText("Tolerance");
        java.awt.GridBagConstraints gridBagConstraints31;
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new java.awt.Insets(2, 5, 2, 2);
        NoramalPanel.add(toleranceLabel, gridBagConstraints31);

        toleranceTextField.setColumns(4);
        toleranceTextField.setName("toleranceTextField");
        java.awt.GridBagConstraints gridBagConstraints32;
        gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new java.awt.Insets(2, 2, 2, 2);
        NoramalPanel.add(toleranceTextField, gridBagConstraints32);

        java.awt.GridBagConstraints gridBagConstraints33;
        gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(NoramalPanel, gridBagConstraints33);

        java.awt.GridBagConstraints gridBagConstraints34;
        gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
        MainPanel.add(CenterPanel, gridBagConstraints34);

        // Right-aligned flow layout, so the buttons stay together at the right edge as the dialog
        // widens.
        BottomPanel.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.RIGHT));

        acrShell_WallDrilledHoleDialog_applyButton.setText("Apply");
        acrShell_WallDrilledHoleDialog_applyButton
                .setName("acrShell_WallDrilledHoleDialog_applyButton");
        acrShell_WallDrilledHoleDialog_applyButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        acrShell_WallDrilledHoleDialog_applyButtonActionPerformed(evt);
                    }
                });

        BottomPanel.add(acrShell_WallDrilledHoleDialog_applyButton);

        acrShell_WallDrilledHoleDialog_cancelButton.setText("Cancel");
        acrShell_WallDrilledHoleDialog_cancelButton
                .setName("acrShell_WallDrilledHoleDialog_cancelButton");
        acrShell_WallDrilledHoleDialog_cancelButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        acrShell_WallDrilledHoleDialog_cancelButtonActionPerformed(evt);
                    }
                });

        BottomPanel.add(acrShell_WallDrilledHoleDialog_cancelButton);

        acrShell_WallDrilledHoleDialog_helpButton.setText("Help");
        acrShell_WallDrilledHoleDialog_helpButton
                .setName("acrShell_WallDrilledHoleDialog_helpButton");
        // No action listener is attached here. The button is stored in the inherited help field in
        // the constructor.
        BottomPanel.add(acrShell_WallDrilledHoleDialog_helpButton);

        java.awt.GridBagConstraints gridBagConstraints35;
        gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 1;
        gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
        MainPanel.add(BottomPanel, gridBagConstraints35);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes. The constructor calls packSpecial() after
        // this.
        pack();
    }

    /**
     * Builds the command text step by step from the widgets, checking each needed number first. A
     * failed check returns at once, so no command is sent and the dialog stays visible. Example:
     * HOLE ticked, diameter 0.5, xyz 1 2 3, normal 0 0 1, tolerance 0.01 gives " HOLE  Diameter
     * 0.5 at XYZ ( 1 2 3 )  Normal ( 0 0 1 ) Tolerance 0.01", followed by the domain clause.
     */
    private void acrShell_WallDrilledHoleDialog_applyButtonActionPerformed(
            java.awt.event.ActionEvent evt) {
        WallDrilledHoleCommand commandObject = new WallDrilledHoleCommand();

        // The command panel is fetched from the shell bean here, but it is written to only after
        // every check has passed.
        CommandPanel command_panel = _bean.getCommandPanel();
        String wall_drilled_hole_command;

        wall_drilled_hole_command = "";

        // HOLE is optional and comes first. Its surrounding spaces, together with the leading
        // space of " Diameter ", leave a double space in the output.
        if (holeCheckBox.isSelected())
            wall_drilled_hole_command = wall_drilled_hole_command + " HOLE ";

        String diameter = diameterTextField.getText().trim();

        // The diameter is checked before any location field, so an empty diameter is reported
        // first even when other fields are also wrong.
        if (check_isDouble(diameter) == 1)
            return;

        wall_drilled_hole_command = wall_drilled_hole_command + " Diameter "
                + diameter;

        // Only the selected location mode adds a part, because the button group allows at most one
        // selection. If none is selected, the command goes straight from the diameter to the
        // normal.
        if (xyzRadioButton.isSelected()) {
            String x = xTextField.getText().trim();
            String y = yTextField.getText().trim();
            String z = zTextField.getText().trim();

            if (check_isDouble(x) == 1)
                return;

            if (check_isDouble(y) == 1)
                return;

            // Z must be a number only in 3D. In 2D its text, which may be empty, is still placed
            // between the parentheses.
            if (Main.is3D()) {
                if (check_isDouble(z) == 1)
                    return;
            }

            // The trailing space after ")" plus the leading space of " Normal" gives two spaces
            // before the normal part.
            wall_drilled_hole_command = wall_drilled_hole_command + " at XYZ ( "
                    + x + " " + y + " " + z + " ) ";
        }

        if (ijkRadioButton.isSelected()) {
            String i = iTextField.getText().trim();
            String j = jTextField.getText().trim();
            String k = kTextField.getText().trim();

            if (check_isDouble(i) == 1)
                return;

            if (check_isDouble(j) == 1)
                return;

            // Same 3D-only rule for K as for Z above.
            if (Main.is3D()) {
                if (check_isDouble(k) == 1)
                    return;
            }

            wall_drilled_hole_command = wall_drilled_hole_command
                    + " at IJK ( " + i + " " + j + " " + k + " ) ";
        }

        if (elementRadioButton.isSelected()) {
            String element = elementTextField.getText().trim();

            // The element is checked as a double, not as an integer, so any parseable number is
            // accepted.
            if (check_isDouble(element) == 1)
                return;

            wall_drilled_hole_command = wall_drilled_hole_command
                    + " at ELEMENT " + element;
        }

        // The normal and tolerance are always required, whatever location mode is selected. Only
        // v3 depends on the dimension.
        String v1 = v1TextField.getText().trim();
        String v2 = v2TextField.getText().trim();
        String v3 = v3TextField.getText().trim();
        String tolerance = toleranceTextField.getText().trim();

        if (check_isDouble(v1) == 1)
            return;

        if (check_isDouble(v2) == 1)
            return;

        if (Main.is3D()) {
            if (check_isDouble(v3) == 1)
                return;
        }

        // The tolerance is checked last among the numbers. All four values are joined into one
        // "Normal ( v1 v2 v3 ) Tolerance t" part.
        if (check_isDouble(tolerance) == 1)
            return;

        wall_drilled_hole_command = wall_drilled_hole_command + " Normal ( "
                + v1 + " " + v2 + " " + v3 + " ) Tolerance " + tolerance;

        // The entire-domain clause starts on a new line, unlike the region clause below, which
        // continues on the same line.
        if (entireDomainRadioButton.isSelected()) {
            wall_drilled_hole_command = wall_drilled_hole_command
                    + "\n for Entire Domain with orientation of  "
                    + ((String) entireDomainComboBox.getSelectedItem()).trim();
        }
        if (regionRadioButton.isSelected()) {
            // The orientation is added only while the direction box is enabled. Otherwise the
            // clause names just the region, e.g. " for region  R" with the trimmed selected item
            // R.
            if (regionDirComboBox.isEnabled()) {
                wall_drilled_hole_command = wall_drilled_hole_command
                        + " for region  "
                        + ((String) regionComboBox.getSelectedItem()).trim()
                        + " with orientation of "
                        + ((String) regionDirComboBox.getSelectedItem()).trim();
            } else {
                wall_drilled_hole_command = wall_drilled_hole_command
                        + " for region  "
                        + ((String) regionComboBox.getSelectedItem()).trim();
            }

        }
        // The assembled text is handed to WallDrilledHoleCommand, and the free-form text it
        // generates is what reaches the command panel.
        commandObject.setWallCommand(wall_drilled_hole_command);

        // Writes the generated text under the "IBC" key of the shell's command panel.
        command_panel.setCommandText("IBC", commandObject.generateFreeformCommand());

        // The dialog is hidden, not disposed, so it can be shown again with its fields still
        // filled.
        setVisible(false);
    }

    /**
     * Returns 1 when the input is empty or does not parse as a double, after showing a message,
     * and 0 otherwise. Callers compare with 1 and stop their own work on failure. A null input
     * fails at length() inside the try, so it gets the "Enter Only Integer or Real Values"
     * message.
     */
    public int check_isDouble(String inputValue) {
        try {
            // Empty text gets its own message through the inherited showErrorMessage, separate
            // from the parse-failure message below.
            if (inputValue.length() == 0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            // The parsed value is thrown away; the parse is used only to see whether an exception
            // occurs. Double.parseDouble also accepts forms like "1e3", "NaN" and "Infinity", so
            // these pass.
            Double dVar = new Double(Double.parseDouble(inputValue));
        } catch (Exception e) {
            // Any parse failure shows a modal message box with this dialog as its parent before
            // returning 1.
            JOptionPane.showMessageDialog(this, "Enter Only Integer or Real Values");
            return 1;
        }
        return 0;
    }

    /**
     * Hides without building a command. The field contents stay for the next time the dialog is
     * shown.
     */
    private void acrShell_WallDrilledHoleDialog_cancelButtonActionPerformed(
            java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Enables only the element field and disables all six xyz and ijk fields, whatever the
     * dimension.
     */
    private void elementRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (elementRadioButton.isSelected()) {
            elementTextField.setEnabled(true);
            iTextField.setEnabled(false);
            jTextField.setEnabled(false);
            kTextField.setEnabled(false);
            xTextField.setEnabled(false);
            yTextField.setEnabled(false);
            zTextField.setEnabled(false);
        }
    }

    /**
     * Switches to grid-index entry. X, Y and element are disabled whether or not the I/J/K fields
     * could be enabled.
     */
    private void ijkRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (ijkRadioButton.isSelected()) {
            try {
                if (_vBean.isStructured()) {
                    iTextField.setEnabled(true);
                    jTextField.setEnabled(true);
                    if (Main.is3D()) {
                        kTextField.setEnabled(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            xTextField.setEnabled(false);
            yTextField.setEnabled(false);
            // Z is only ever enabled in 3D, so it needs disabling only there.
            if (Main.is3D()) {
                zTextField.setEnabled(false);
            }
            elementTextField.setEnabled(false);
        }
    }

    /**
     * Switches to coordinate entry by enabling X and Y and disabling I, J and the element field.
     */
    private void xyzRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (xyzRadioButton.isSelected()) {
            xTextField.setEnabled(true);
            yTextField.setEnabled(true);
            iTextField.setEnabled(false);
            jTextField.setEnabled(false);
            // Z and K change only in 3D. In 2D both keep their initial disabled state.
            if (Main.is3D()) {
                zTextField.setEnabled(true);
                kTextField.setEnabled(false);
            }
            elementTextField.setEnabled(false);
        }
    }

    /** Closes the Dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Unlike Cancel and Apply, closing the window also disposes the dialog and frees its
        // native window resources.
        setVisible(false);
        dispose();
    }
}
