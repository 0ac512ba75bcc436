/*
 * Dialog that defines a cone or conical annulus region from a name, two circle centres each with
 * an outer and inner diameter, and a choice of all elements, field elements only, or boundary.
 * Create checks the name, parses the ten numbers into a doubleVector, adds the region to the
 * VisualizerBean, selects it and writes its locate command; on any failure the dialog stays open
 * for correction. Cancel and the window close box both hide and dispose it. The constructor builds
 * the components before packing and before handing helpButton to the base class, which would
 * otherwise receive null.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

public class ConicalRegionDialog extends acrDialog {   
    /**
     * The owning shell supplies both the parent window and the shell bean passed to the base
     * dialog, so parent must not be null.
     */
    public ConicalRegionDialog(acrShell parent, boolean modal, VisualizerBean vBean) {
        super(parent, parent.getShellBean(), vBean, modal);
        initComponents();
        packSpecial();
        // helpButton exists only after initComponents has run, so this assignment and the initHelp
        // call with its help key must stay after it.
        _helpButton = helpButton;   
        initHelp("ZLOCA");
    }

    /**
     * Builds a two-row layout in MainPanel: CenterPanel on top, stacking the name, first circle,
     * second circle and option panels in rows 0 to 3, with BottomPanel holding the buttons below.
     * Each component gets a fresh GridBagConstraints, so settings never carry over from one
     * component to the next.
     */
    private void initComponents() {
        optionGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        RegionPanel = new javax.swing.JPanel();
        regionLabel = new javax.swing.JLabel();
        regionText = new javax.swing.JTextField();
        Circle1Panel = new javax.swing.JPanel();
        xLabel1 = new javax.swing.JLabel();
        x1Text = new javax.swing.JTextField();
        yLabel1 = new javax.swing.JLabel();
        y1Text = new javax.swing.JTextField();
        zLabel1 = new javax.swing.JLabel();
        z1Text = new javax.swing.JTextField();
        outer1Label = new javax.swing.JLabel();
        outer1Text = new javax.swing.JTextField();
        inner1Label = new javax.swing.JLabel();
        inner1Text = new javax.swing.JTextField();
        SecondPanel = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        x2Text = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        y2Text = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        z2Text = new javax.swing.JTextField();
        outer2Label = new javax.swing.JLabel();
        outer2Text = new javax.swing.JTextField();
        inner2Label = new javax.swing.JLabel();
        inner2Text = new javax.swing.JTextField();
        OptionPanel = new javax.swing.JPanel();
        allRButton = new javax.swing.JRadioButton();
        fieldRButton = new javax.swing.JRadioButton();
        boundaryRButton = new javax.swing.JRadioButton();
        BottomPanel = new javax.swing.JPanel();
        createButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        helpButton = new javax.swing.JButton();

        setTitle(" Cone/Conical Annulus ");
        // Routes the title-bar close to closeDialog, which hides and disposes the dialog the same
        // way Cancel does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        RegionPanel.setLayout(new java.awt.GridBagLayout());

        // The border text states an 8-character limit, but setColumns(8) below only sets the
        // preferred width; it does not stop longer input from being typed.
        RegionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Max 8 characters  "));
        regionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        regionLabel.setText("Region Name: ");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        // The label has weight 0.1 and the field 0.2, so any extra width is shared between their
        // columns in a 1:2 ratio.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        RegionPanel.add(regionLabel, gridBagConstraints1);

        regionText.setColumns(8);
        regionText.setName("regionText");
        // A minimum size keeps the field from shrinking to nothing when GridBagLayout cannot give
        // it its preferred width.
        regionText.setMinimumSize(new java.awt.Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints2.weightx = 0.2;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        RegionPanel.add(regionText, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints05 = new java.awt.GridBagConstraints();
        gridBagConstraints05.gridx = 0;
        gridBagConstraints05.gridy = 0;
        gridBagConstraints05.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(RegionPanel, gridBagConstraints05);

        Circle1Panel.setLayout(new java.awt.GridBagLayout());

        Circle1Panel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Center of FIrst Circle ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.CENTER));
        xLabel1.setText("X1= ");
        // No gridx or gridy is set on these six constraints, so they default to RELATIVE. As a
        // result, the X1, Y1 and Z1 labels and fields fall in row 0, columns 0 to 5, in the order
        // added.
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(xLabel1, gridBagConstraints3);

        x1Text.setColumns(8);
        x1Text.setName("x1Text");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(x1Text, gridBagConstraints31);

        yLabel1.setText(" Y1= ");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(yLabel1, gridBagConstraints4);

        y1Text.setColumns(8);
        y1Text.setName("y1Text");
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(y1Text, gridBagConstraints41);

        zLabel1.setText(" Z1= ");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(zLabel1, gridBagConstraints5);

        z1Text.setColumns(8);
        z1Text.setName("z1Text");
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints51.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(z1Text, gridBagConstraints51);

        outer1Label.setText("Outer Diameter");
        // The diameter rows use explicit cells: labels go in column 1 and fields in column 3,
        // under the x1 and y1 fields. This leaves columns 0, 2, 4 and 5 empty in rows 1 and 2.
        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 1;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints61.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(outer1Label, gridBagConstraints61);

        outer1Text.setColumns(8);
        outer1Text.setName("outer1Text");
        java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
        gridBagConstraints71.gridx = 3;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints71.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(outer1Text, gridBagConstraints71);

        inner1Label.setText("Inner Diameter");
        java.awt.GridBagConstraints gridBagConstraints81 = new java.awt.GridBagConstraints();
        gridBagConstraints81.gridx = 1;
        gridBagConstraints81.gridy = 2;
        gridBagConstraints81.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints81.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(inner1Label, gridBagConstraints81);

        inner1Text.setColumns(8);
        inner1Text.setName("inner1Text");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        Circle1Panel.add(inner1Text, gridBagConstraints9);

        // Circle1Panel goes in row 1 of CenterPanel, directly below the name panel.
        java.awt.GridBagConstraints gridBagConstraints01 = new java.awt.GridBagConstraints();
        gridBagConstraints01.gridx = 0;
        gridBagConstraints01.gridy = 1;
        gridBagConstraints01.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(Circle1Panel, gridBagConstraints01);

        SecondPanel.setLayout(new java.awt.GridBagLayout());

        // The second circle repeats the first circle's grid: coordinates in row 0, and diameters
        // at columns 1 and 3 of rows 1 and 2.
        SecondPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Center of Second Circle ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.CENTER));
        jLabel10.setText("X2= ");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(jLabel10, gridBagConstraints10);

        x2Text.setColumns(8);
        x2Text.setName("x2Text");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(x2Text, gridBagConstraints11);

        jLabel11.setText(" Y2= ");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(jLabel11, gridBagConstraints12);

        y2Text.setColumns(8);
        y2Text.setName("y2Text");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(y2Text, gridBagConstraints13);

        jLabel12.setText(" Z2= ");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(jLabel12, gridBagConstraints14);

        z2Text.setColumns(8);
        z2Text.setName("z2Text");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(z2Text, gridBagConstraints15);

        outer2Label.setText("Outer Diameter");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(outer2Label, gridBagConstraints16);

        outer2Text.setColumns(8);
        outer2Text.setName("outer2Text");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(outer2Text, gridBagConstraints17);

        inner2Label.setText("Inner Diameter");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(inner2Label, gridBagConstraints18);

        inner2Text.setColumns(8);
        inner2Text.setName("inner2Text");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 3;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        SecondPanel.add(inner2Text, gridBagConstraints19);

        java.awt.GridBagConstraints gridBagConstraints02 = new java.awt.GridBagConstraints();
        gridBagConstraints02.gridx = 0;
        gridBagConstraints02.gridy = 2;
        gridBagConstraints02.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(SecondPanel, gridBagConstraints02);

        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Option ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.CENTER));
        // All Elements starts selected, and the ButtonGroup keeps one of the three chosen at a
        // time. Choosing All leaves both region flags false on Create.
        allRButton.setSelected(true);
        allRButton.setText("All Elements");
        optionGroup.add(allRButton);
        allRButton.setName("allRButton");
        OptionPanel.add(allRButton);

        fieldRButton.setText("Field Elements Only");
        optionGroup.add(fieldRButton);
        fieldRButton.setName("fieldRButton");
        OptionPanel.add(fieldRButton);

        boundaryRButton.setText("Boundary");
        optionGroup.add(boundaryRButton);
        boundaryRButton.setName("boundaryRButton");
        OptionPanel.add(boundaryRButton);

        java.awt.GridBagConstraints gridBagConstraints03 = new java.awt.GridBagConstraints();
        gridBagConstraints03.gridx = 0;
        gridBagConstraints03.gridy = 3;
        gridBagConstraints03.fill = java.awt.GridBagConstraints.BOTH;
        CenterPanel.add(OptionPanel, gridBagConstraints03);

        // With no grid position given, CenterPanel defaults to the first cell, row 0 of MainPanel;
        // BottomPanel is placed explicitly in row 1 below it.
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        MainPanel.add(CenterPanel, gridBagConstraints25);

        // A right-aligned flow keeps Create, Cancel and Help together at the right edge, in the
        // order they are added.
        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(createButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(cancelButton);

        // No action listener is attached here; instead, the button is handed to the base class
        // through _helpButton in the constructor.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        BottomPanel.add(helpButton);

        java.awt.GridBagConstraints gridBagConstraints04 = new java.awt.GridBagConstraints();
        gridBagConstraints04.gridx = 0;
        gridBagConstraints04.gridy = 1;
        gridBagConstraints04.fill = java.awt.GridBagConstraints.BOTH;
        MainPanel.add(BottomPanel, gridBagConstraints04);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes of its components; the constructor calls
        // packSpecial afterwards.
        pack();
    }

    /**
     * Create handler: nothing reaches the VisualizerBean unless the name passes validateRegionName
     * and all ten fields parse. After the name check, the vector is destroyed on each exit, and
     * the dialog closes only when every bean call succeeds.
     */
    private void createButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doubleVector da = new doubleVector();
        boolean fieldRegion = false;
        boolean boundaryRegion = false;

        // The name is trimmed, so leading and trailing spaces never become part of the region
        // name.
        String regName = regionText.getText().trim();
        if (!validateRegionName(regName, true, this))
            return;
        
        // All ten values are parsed before any is appended, so a parse failure leaves the vector
        // empty. An empty or non-numeric field makes Double.parseDouble throw
        // NumberFormatException, which the broad handler catches; text such as 1e3, NaN or
        // Infinity parses and is accepted. No range check is made here, so negative diameters or
        // an inner diameter larger than the outer one pass on to addConeRegion.
        try {
            double x1 = Double.parseDouble(x1Text.getText().trim());
            double y1 = Double.parseDouble(y1Text.getText().trim());
            double z1 = Double.parseDouble(z1Text.getText().trim());
            double x2 = Double.parseDouble(x2Text.getText().trim());
            double y2 = Double.parseDouble(y2Text.getText().trim());
            double z2 = Double.parseDouble(z2Text.getText().trim());
            double outer1 = Double.parseDouble(outer1Text.getText().trim());
            double outer2 = Double.parseDouble(outer2Text.getText().trim());
            double inner1 = Double.parseDouble(inner1Text.getText().trim());
            double inner2 = Double.parseDouble(inner2Text.getText().trim());
            
            // The array order is x1, y1, z1, x2, y2, z2, outer1, outer2, inner1, inner2, so both
            // outer diameters come before both inner ones, unlike the field layout. For example,
            // centres (0,0,0) and (0,0,10), outer 4 and 2, and inner 1 and 0 give
            // [0,0,0,0,0,10,4,2,1,0]; keep this order in step with addConeRegion.
            da.append(x1);
            da.append(y1);
            da.append(z1);
            da.append(x2);
            da.append(y2);
            da.append(z2);
            da.append(outer1);
            da.append(outer2);
            da.append(inner1);
            da.append(inner2);
        } catch (Exception e) {
            // The message is shown before the stack trace is printed. The method then returns with
            // the dialog still open, so the user can correct the fields.
            showErrorMessage(" Enter All Input values ( Floating Point Values only) ");
            e.printStackTrace();
            da.destroy();
            da = null;
            return;
        }
        // At most one flag is set: All leaves both false, Field sets fieldRegion, and Boundary
        // sets boundaryRegion.
        if (fieldRButton.isSelected()) {
            fieldRegion = true;  
        } else if (boundaryRButton.isSelected()) {
            boundaryRegion = true;
        }
        try {
            // The region must be added before it can be selected by name and before its locate
            // command is built; the command is then passed to writeCommand together with the
            // string GSP. If addConeRegion throws, nothing is selected or written. If a later call
            // throws, the region has already been added even though the dialog stays open.
            _vBean.addConeRegion(regName, da.getArray(), fieldRegion, boundaryRegion);
            _vBean.selectRegion(regName);
            String cmd = _vBean.getLocateCommand(regName);
            _vBean.writeCommand("GSP", cmd);
        } catch  (AcrException ae) {
            // The exception's message is shown with this dialog as parent, and the dialog stays
            // open for another try.
            JOptionPane.showMessageDialog(this, ae.getMessage());
            ae.printStackTrace();
            da.destroy();
            da = null;
            return ;
        }
        // This is reached only when all four bean calls succeed; hiding before disposing matches
        // the Cancel and close paths.
        setVisible(false);
        this.dispose();
        da.destroy();
        da = null;
    }

    /**
     * Cancel hides and disposes the dialog.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Called from windowClosing. Disposing releases the window's native resources, as Cancel
     * does.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Groups the three option buttons so that selecting one clears the others.
     */
    private javax.swing.ButtonGroup optionGroup;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel RegionPanel;
    private javax.swing.JLabel regionLabel;
    /**
     * Holds the region name entered by the user; it is read and trimmed on Create.
     */
    private javax.swing.JTextField regionText;
    private javax.swing.JPanel Circle1Panel;
    private javax.swing.JLabel xLabel1;
    /**
     * These are the coordinate and diameter fields for the two circles; each must hold text that
     * Double.parseDouble accepts for Create to succeed.
     */
    private javax.swing.JTextField x1Text;
    private javax.swing.JLabel yLabel1;
    private javax.swing.JTextField y1Text;
    private javax.swing.JLabel zLabel1;
    private javax.swing.JTextField z1Text;
    private javax.swing.JLabel outer1Label;
    private javax.swing.JTextField outer1Text;
    private javax.swing.JLabel inner1Label;
    private javax.swing.JTextField inner1Text;
    private javax.swing.JPanel SecondPanel;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JTextField x2Text;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JTextField y2Text;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JTextField z2Text;
    private javax.swing.JLabel outer2Label;
    private javax.swing.JTextField outer2Text;
    private javax.swing.JLabel inner2Label;
    private javax.swing.JTextField inner2Text;
    private javax.swing.JPanel OptionPanel;
    /**
     * The selected option decides the field and boundary flags passed to addConeRegion.
     */
    private javax.swing.JRadioButton allRButton;
    private javax.swing.JRadioButton fieldRButton;
    private javax.swing.JRadioButton boundaryRButton;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton createButton;
    private javax.swing.JButton cancelButton;
    /**
     * Assigned to the base class's _helpButton in the constructor; it has no listener of its own
     * here.
     */
    private javax.swing.JButton helpButton;
}
