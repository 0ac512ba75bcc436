/*
 * A Swing dialog that collects the settings for a pressure-difference transfer through
 * sub-grid-scale holes and turns them into a free-form command sent to the shell's command panel
 * under the key "SSP". The constructor builds every widget, then fills the region combo box from
 * the visualizer bean's locate IDs, then connects the help button to the inherited help handling.
 * Apply reads five text fields and stops at the first invalid one with an error box. It then
 * builds a keyword sentence from the radio selections and values, appends the chosen region ID and
 * passes that text through a command object into the command panel. Cancel and closing the window
 * hide and dispose the dialog, while Apply only hides it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TransferPressureDifferenceSubGridScaleHolesCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TransferPressureDifferenceSubGridScaleHolesDialog extends acrDialog {
    private JPanel buttonPanel;

    private JPanel jPanel2;

    private JButton acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton;

    private JButton acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton;

    /**
     * Created in initComponents and handed to the inherited _helpButton field by the constructor;
     * no listener is attached to it in this class.
     */
    private JButton acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton;

    private JPanel jPanelOptions;

    private JPanel strengthPanel;

    /**
     * FLUX and SOURce share buttonGroup1, so exactly one of them is selected, and FLUX is the
     * default.
     */
    private JRadioButton jRadioButtonSource;

    /**
     * LOCAl, INTErnal and REVErse belong to no button group, so each is an independent toggle and
     * any combination of them can be on at once.
     */
    private JRadioButton jRadioButtonLocal;

    private JRadioButton jRadioButtonFlux;

    private JRadioButton jRadioButtonReverse;

    private JRadioButton jRadioButtonInternal;

    private JPanel jPanelConstants;

    private JLabel jLabel2;

    private JTextField jTextFieldDragCoefficient;

    private JLabel jLabel3;

    private JTextField jTextFieldDiameterOfHoles;

    private JLabel jLabel4;

    private JTextField jTextFieldBeta;

    private JLabel jLabel5;

    private JTextField jTextFieldTotalNumberHoles;

    private JLabel jLabel6;

    private JTextField jTextFieldAverageLengthHoles;

    /**
     * Holds only the FLUX and SOURce buttons; the other three option buttons are left out of it on
     * purpose so they can be combined.
     */
    private ButtonGroup buttonGroup1;

    private JRadioButton radioFlowInjectionSourceStrengthVolume;

    private JRadioButton radioFlowInjectionSourceStrengthArea;

    /**
     * Makes "per Unit Volume" and "per Unit Area" mutually exclusive; volume starts selected, so
     * Apply always emits one of the two "by" phrases.
     */
    private ButtonGroup groupFlowSpecifiedStrength;

    private JPanel jPanelRegion;

    /**
     * Filled only by initMatchRegion; Apply refuses to build a command while it holds no items.
     */
    private JComboBox jComboBoxRegion;

    private JLabel jLabel1;

    private JPanel CenterPanel;

    public TransferPressureDifferenceSubGridScaleHolesDialog(
            acrShell parent,
            ShellBean sBean,
            VisualizerBean vBean,
            boolean modal) {
        // The order matters: initComponents must run first because initMatchRegion fills a combo
        // box that does not exist before it.
        super(parent, sBean, vBean, modal);
        initComponents();
        initMatchRegion(vBean);
        // The help button only exists once initComponents has run, so it is passed to the
        // inherited _helpButton field here, before initHelp is called with the "ZTRANSFER" key.
        this._helpButton = this.acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton;
        initHelp("ZTRANSFER");
    }

    /**
     * Replaces the combo box contents with the visualizer's locate IDs in the order returned. If
     * the array is empty, it shows an information box and returns, which leaves the combo as it
     * was (empty on the first call) so that Apply later blocks. A null array makes Ids.length
     * throw, and the catch below prints the stack trace and returns without changing the combo.
     */
    public void initMatchRegion(VisualizerBean vBean) {
        try {
            String Ids[] = vBean.getLocateIDs_M();
            if (Ids.length == 0) {
                javax.swing.JOptionPane.showMessageDialog(null, "No regions ", " No Match Regions Found ", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Clearing first keeps repeated calls from stacking duplicate region IDs in the list.
            jComboBoxRegion.removeAllItems();
            for (int i = 0; i < Ids.length; i++)
                jComboBoxRegion.addItem(Ids[i]);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three stacked areas: the option radio buttons at NORTH, the region, strength and
     * constants panels at CENTER, and the Apply/Cancel/Help buttons at SOUTH. pack() at the end
     * sizes the dialog to their preferred sizes.
     */
    private void initComponents() {
        groupFlowSpecifiedStrength = new javax.swing.ButtonGroup();
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelOptions = new javax.swing.JPanel();
        jRadioButtonFlux = new javax.swing.JRadioButton();
        jRadioButtonSource = new javax.swing.JRadioButton();
        jRadioButtonLocal = new javax.swing.JRadioButton();
        jRadioButtonInternal = new javax.swing.JRadioButton();
        jRadioButtonReverse = new javax.swing.JRadioButton();
        CenterPanel = new javax.swing.JPanel();
        jPanelRegion = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxRegion = new JComboBox();
        strengthPanel = new javax.swing.JPanel();
        radioFlowInjectionSourceStrengthVolume = new javax.swing.JRadioButton();
        radioFlowInjectionSourceStrengthArea = new javax.swing.JRadioButton();
        jPanelConstants = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldDragCoefficient = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldDiameterOfHoles = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldBeta = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldTotalNumberHoles = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldAverageLengthHoles = new javax.swing.JTextField();
        buttonPanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton = new javax.swing.JButton();
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton = new javax.swing.JButton();
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton = new javax.swing.JButton();
        setTitle("Transfer Pressure Diff Sub Grid Scale Holes");
        // Routing the window-close event to closeDialog makes the title-bar close button dispose
        // the dialog just as Cancel does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jPanelOptions.setLayout(new java.awt.GridBagLayout());
        jPanelOptions.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
        jRadioButtonFlux.setSelected(true);
        jRadioButtonFlux.setText("FLUX");
        buttonGroup1.add(jRadioButtonFlux);
        jRadioButtonFlux.setName("jRadioButtonFlux");
        // FLUX and SOURce use default RELATIVE grid positions, so they fall into columns 0 and 1
        // of row 0. LOCAl is placed explicitly at column 2 of the same row.
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonFlux, gridBagConstraints17);
        jRadioButtonSource.setText("SOURce");
        buttonGroup1.add(jRadioButtonSource);
        jRadioButtonSource.setName("jRadioButtonSource");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonSource, gridBagConstraints10);
        jRadioButtonLocal.setToolTipText("By default\nthe diffe\nererwsds\n");
        jRadioButtonLocal.setText("LOCAl");
        jRadioButtonLocal.setName("jRadioButtonLocal");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonLocal, gridBagConstraints1);
        jRadioButtonInternal.setText("INTErnal");
        jRadioButtonInternal.setName("jRadioButtonInternal");
        // Row 1 holds REVErse at column 0 and INTErnal at column 1. This layout order differs from
        // the fixed order in which Apply appends their phrases.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonInternal, gridBagConstraints4);
        jRadioButtonReverse.setText("REVErse");
        jRadioButtonReverse.setName("jRadioButtonReverse");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonReverse, gridBagConstraints5);
        getContentPane().add(jPanelOptions, java.awt.BorderLayout.NORTH);
        CenterPanel.setLayout(new java.awt.GridBagLayout());
        CenterPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
        jPanelRegion.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Region"));
        jLabel1.setText("Select Region");
        jPanelRegion.add(jLabel1);
        jComboBoxRegion.setName("jComboBoxRegion");
        jPanelRegion.add(jComboBoxRegion);
        // With default RELATIVE coordinates the region panel takes row 0 of CenterPanel, above the
        // strength panel (row 1) and the constants panel (row 2).
        java.awt.GridBagConstraints gridBagConstraints25_2 = new java.awt.GridBagConstraints();
        gridBagConstraints25_2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(jPanelRegion, gridBagConstraints25_2);
        strengthPanel.setLayout(new java.awt.GridBagLayout());
        // The strength panel's border is a titled border wrapped in another, untitled titled
        // border; only the inner one carries the " Specify Strength " caption.
        strengthPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Strength ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP)));
        radioFlowInjectionSourceStrengthVolume.setSelected(true);
        radioFlowInjectionSourceStrengthVolume.setText(" Strength per Unit Volume ");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthVolume);
        radioFlowInjectionSourceStrengthVolume.setName("radioFlowInjectionSourceStrengthVolume");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthVolume);
        java.awt.GridBagConstraints gridBagConstraints25_ = new java.awt.GridBagConstraints();
        gridBagConstraints25_.gridx = 0;
        gridBagConstraints25_.gridy = 1;
        gridBagConstraints25_.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25_.insets = new java.awt.Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthVolume, gridBagConstraints25_);
        radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthArea);
        radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthArea);
        java.awt.GridBagConstraints gridBagConstraints25__ = new java.awt.GridBagConstraints();
        gridBagConstraints25__.gridx = 0;
        gridBagConstraints25__.gridy = 2;
        gridBagConstraints25__.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25__.insets = new java.awt.Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraints25__);
        java.awt.GridBagConstraints gridBagConstraints17__ = new java.awt.GridBagConstraints();
        gridBagConstraints17__.gridx = 0;
        gridBagConstraints17__.gridy = 1;
        gridBagConstraints17__.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(strengthPanel, gridBagConstraints17__);
        jPanelConstants.setLayout(new java.awt.GridBagLayout());
        jPanelConstants.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Drag Coefficient ( Cd)");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel2, gridBagConstraints26);
        // Only the drag coefficient field gets an explicit preferred size. The other value fields
        // take their width from the column that this 75-pixel field and the labels establish.
        jTextFieldDragCoefficient.setPreferredSize(new java.awt.Dimension(75, 20));
        jTextFieldDragCoefficient.setName("jTextFieldDragCoefficient");
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        // Each value field spans three grid columns beside its label in column 0; the fields in
        // rows 3 and 4 fill only horizontally, the others fill both ways.
        gridBagConstraints27.gridwidth = 3;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldDragCoefficient, gridBagConstraints27);
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Diameter of the Holes (D)");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel3, gridBagConstraints31);
        jTextFieldDiameterOfHoles.setName("jTextFieldDiameterOfHoles");
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.gridwidth = 3;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldDiameterOfHoles, gridBagConstraints32);
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Exponent \u03b2 for Drag Coefficient");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel4, gridBagConstraints28);
        // Beta is the only field with a default value. "0.0" passes Apply's beta check because
        // zero is allowed there, whereas the Cd, D, N and L fields start empty and must be filled
        // before Apply succeeds.
        jTextFieldBeta.setText("0.0");
        jTextFieldBeta.setName("jTextFieldBeta");
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.gridwidth = 3;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldBeta, gridBagConstraints29);
        jLabel5.setText("Total Number of Holes (N)");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel5, gridBagConstraints2);
        jTextFieldTotalNumberHoles.setName("jTextFieldTotalNumberHoles");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldTotalNumberHoles, gridBagConstraints3);
        jLabel6.setText("Average Length of Holes (L)");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel6, gridBagConstraints6);
        jTextFieldAverageLengthHoles.setName("jTextFieldAverageLengthHoles");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.gridwidth = 3;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldAverageLengthHoles, gridBagConstraints7);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(jPanelConstants, gridBagConstraints12);
        getContentPane().add(CenterPanel, java.awt.BorderLayout.CENTER);
        // JPanel's default FlowLayout keeps the three buttons together, and docking jPanel2 at
        // EAST of the BorderLayout panel pushes them to the right edge.
        buttonPanel.setLayout(new java.awt.BorderLayout());
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton.setText("Apply");
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton.setName("acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton");
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButton);
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton.setText("Cancel");
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton.setName("acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton");
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel2.add(acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButton);
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton.setText("Help");
        acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton.setName("acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton");
        jPanel2.add(acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_helpButton);
        buttonPanel.add(jPanel2, java.awt.BorderLayout.EAST);
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
        pack();
    }

    /**
     * Validates the fields in a fixed order (Cd, D and L through checkNegativeZero, then N, then
     * Beta). The first failure shows its own error box and returns, leaving the dialog open with
     * the entered values intact. The trimmed strings, not parsed numbers, go into the command, so
     * "1e-3" appears exactly as typed.
     */
    private void acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        TransferPressureDifferenceSubGridScaleHolesCommand tpdsghc = new TransferPressureDifferenceSubGridScaleHolesCommand();
        CommandPanel _cp = _bean.getCommandPanel();
        String temp = "";
        // Trimming here means surrounding spaces neither cause parse failures nor appear inside
        // the generated command text.
        String cd = jTextFieldDragCoefficient.getText().trim();
        String d = jTextFieldDiameterOfHoles.getText().trim();
        String b = jTextFieldBeta.getText().trim();
        String n = jTextFieldTotalNumberHoles.getText().trim();
        String l = jTextFieldAverageLengthHoles.getText().trim();
        if (checkNegativeZero(cd, "Cd"))
            return;
        if (checkNegativeZero(d, "Dia of Holes "))
            return;
        if (checkNegativeZero(l, "Average Length of Holes "))
            return;
        try {
            // Integer.parseInt rejects decimals such as "2.0", exponents such as "1e3", empty text
            // and values outside the int range. All of them land in the catch below with the same
            // message as a zero or negative count, for example "0" gives 0 <= 0 and is rejected.
            int temp_int = Integer.parseInt(n);
            if (temp_int <= 0) {
                javax.swing.JOptionPane.showMessageDialog(null, " Total No of holes should be a valid Positive Integer ", " Check input ", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
        } catch(NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null, " Total No of holes should be a valid Positive Integer ", " Check input ", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Unlike Cd, D and L, Beta may be zero; only values below zero are rejected, so "0.0"
            // passes and "-0.5" is refused.
            double temp_int = Double.parseDouble(b);
            if (temp_int < 0) {
                javax.swing.JOptionPane.showMessageDialog(null, " Beta cannot be negative ", " Check input ", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
        } catch(NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null,"Enter a numeric value for Beta variable", " Check input", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Because FLUX is preselected and grouped with SOURce, one of these two branches always
        // applies and the text starts with its keyword.
        if (jRadioButtonFlux.isSelected())
            temp += "FLUX ";
        else if (jRadioButtonSource.isSelected())
            temp += "SOURce ";
        // Worked example: FLUX, Cd 0.8, D 0.01, N 200, L 0.05, B 0.0, by volume, no extras, region
        // R1. The result is "FLUX Cd = 0.8 D = 0.01 N = 200 Lh = 0.05 B= 0.0 by VOLUme  for
        // ID=R1", with two spaces before "for" because both phrases bring their own space.
        temp += "Cd = " + cd + " D = " + d + " N = " + n + " Lh = " + l + " B= " + b;
        if (radioFlowInjectionSourceStrengthVolume.isSelected())
            temp += " by VOLUme ";
        else if (radioFlowInjectionSourceStrengthArea.isSelected())
            temp += " by AREA ";
        // The three independent options append their phrases in the fixed order LOCAl, INTErnal,
        // REVErse, whatever order they were ticked in; with none ticked nothing is added.
        if (jRadioButtonLocal.isSelected())
            temp += " with LOCAl momentum ";
        if (jRadioButtonInternal.isSelected())
            temp += " treat as INTErnal Source ";
        if (jRadioButtonReverse.isSelected())
            temp += " allow REVErse flow ";
        // Reached only after all values have passed. An empty combo means initMatchRegion found no
        // locate IDs or failed, and no command is produced.
        if (jComboBoxRegion.getItemCount() == 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "Check Region", "No Locate Match Region Found ", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The cast holds because initMatchRegion only adds String IDs to the combo box.
        tpdsghc.setMessage(temp + " for ID=" + (String)jComboBoxRegion.getSelectedItem());
        // The generated free-form text is placed in the command panel under "SSP"; this is the
        // dialog's only output.
        _cp.setCommandText("SSP", tpdsghc.generateFreeformCommand());
        // Apply hides without disposing, unlike Cancel and window close, so the entered values
        // stay in the fields if this same instance is shown again.
        setVisible(false);
    }

    /**
     * Discards the inputs: no command is generated, and dispose releases the window's native
     * resources.
     */
    private void acrShell_TransferPressureDifferenceSubGridScaleHolesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Called from the window listener set up in initComponents, giving the close button the same
     * effect as Cancel.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Returns true when the value is rejected (after showing an error), so callers stop at once,
     * and false when it is a strictly positive number. For example "-1" parses to -1.0 and "0" to
     * 0.0, both <= 0 and so rejected, while "0.5" returns false. The flag text only labels the
     * error messages.
     */
    private boolean checkNegativeZero(String value, String flag) {
        try {
            double temp_double = Double.parseDouble(value);
            if (temp_double <= 0) {
                javax.swing.JOptionPane.showMessageDialog(null, flag + " Cannot be negative or zero ", flag + " Cannot be negative or Zero ", javax.swing.JOptionPane.ERROR_MESSAGE);
                return true;
            }
            return false;
        } catch(NumberFormatException e) {
            // Empty or non-numeric text ends up here. The body names the field through flag, while
            // the title shows the raw value, which is empty when the field was left blank.
            javax.swing.JOptionPane.showMessageDialog(null, "Please Enter the  numeric value for " + flag, "Enter the numeric value for  " + value, javax.swing.JOptionPane.ERROR_MESSAGE);
            return true;
        }
    }
}
