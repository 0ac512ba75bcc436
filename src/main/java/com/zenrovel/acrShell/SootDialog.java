/*
 * A Swing dialog that collects soot-model settings in four optional groups, each switched on by
 * its own check box, and turns the chosen groups into one multi-line text command. Clicking any
 * group's check box enables or disables that group's labels and fields and sets the shared checked
 * flag. On Apply, getSootCommand checks each selected group in a fixed order (particle parameters,
 * nuclei constants, formation constants, spray frequency), stops at the first empty or unparsable
 * field with a message, and otherwise joins the trimmed field texts into lines. That text is
 * wrapped in a SootCommand, and its free-form output is written to the shell's command panel under
 * the key "NOF" before the dialog hides. Cancel only hides the dialog, while closing the window
 * also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SootCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * Field values and check-box states live only in the Swing components themselves, so they survive
 * Cancel and hiding and are still there the next time the same instance is shown.
 */
public class SootDialog extends acrDialog {
    /**
     * Starts false and is set true by each of the four check-box handlers, including when a box is
     * cleared rather than ticked; nothing in this class ever sets it back to false. While it is
     * false, Apply hides the dialog without building or sending any command, even if the user
     * edited field texts.
     */
    boolean  checked = false;
    /**
     * The parent shell, the shell bean, the visualizer bean and the modal flag all go straight to
     * the base class. The default button, the help wiring and packSpecial all use fields that
     * initComponents creates, so those calls must stay after it.
     */
    public SootDialog(acrShell parent, ShellBean bean, VisualizerBean _vBean, boolean modal) {
        super(parent, bean, _vBean, modal);

        initComponents ();
        // Pressing Enter anywhere in the dialog triggers Apply, which runs the same validation and
        // command building as a mouse click on the button.
        getRootPane().setDefaultButton(acrShell_SootDialog_applyButton);
        // Runs after the plain pack() at the end of initComponents, so it starts from the size
        // already computed for the laid-out components.
        packSpecial();

        // The Help button gets no action listener in this class; it is assigned to the inherited
        // _helpButton before initHelp runs with "ZSOOT", the same key that initComponents passes
        // to setName for the dialog.
        _helpButton = acrShell_SootDialog_helpButton;
        initHelp("ZSOOT");
    }

    /**
     * Ignores its argument and never throws the declared AcrException; the dialog reads its values
     * only from its own fields when Apply is pressed.
     */
    public void setAnalyticValue(String val) throws AcrException {}
    /**
     * Likewise discards the value passed in and throws nothing.
     */
    public void setTabularCommand(String val) throws AcrException {}

    /**
     * Creates every widget, then builds the layout: an outer panel with a 10-pixel empty border
     * holds the titled "Soot Computation" panel in its center and the button strip at its bottom.
     * Inside that panel the three equation groups sit on separate tabs of one tabbed pane, while
     * the spray-frequency group and the three footnote labels have panels of their own. Each input
     * row puts its label in column 0 and its field in column 1; the parameters tab adds a unit
     * label in column 2. All labels and fields start disabled, and only the check boxes can enable
     * them.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel8 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        frequencyCBox = new javax.swing.JCheckBox();
        frequencyEveryLabel = new javax.swing.JLabel();
        frequencyStepsLabel = new javax.swing.JLabel();
        frequencyTField = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        commentLabel1 = new javax.swing.JLabel();
        commentLabel2 = new javax.swing.JLabel();
        commentLabel3 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        sootParametersCBox = new javax.swing.JCheckBox();
        sootDensityLabel = new javax.swing.JLabel();
        sootLargerParticlesLabel = new javax.swing.JLabel();
        sootSmallerParticlesLabel = new javax.swing.JLabel();
        sootPercentageLabel = new javax.swing.JLabel();
        sootDensityTField = new javax.swing.JTextField();
        sootLargerParticlesTField = new javax.swing.JTextField();
        sootSmallerParticlesTField = new javax.swing.JTextField();
        sootPercentageTField = new javax.swing.JTextField();
        kgLabel = new javax.swing.JLabel();
        u2Label = new javax.swing.JLabel();
        percentageLabel = new javax.swing.JLabel();
        u1Label = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        sootNucleiCBox = new javax.swing.JCheckBox();
        nucleiArrheniusLabel = new javax.swing.JLabel();
        nucleiRuLabel = new javax.swing.JLabel();
        nucleiFirstLabel = new javax.swing.JLabel();
        nucleiSecondLabel = new javax.swing.JLabel();
        nucleiThirdLabel = new javax.swing.JLabel();
        nucleiConstantLabel = new javax.swing.JLabel();
        nucleiConstantTFiled = new javax.swing.JTextField();
        nucleiArrheniusTFiled = new javax.swing.JTextField();
        nucleiRuTFiled = new javax.swing.JTextField();
        nucleiFirstTField = new javax.swing.JTextField();
        nucleiSecondTField = new javax.swing.JTextField();
        nucleiThirdTField = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        sootFormationCBox = new javax.swing.JCheckBox();
        formationArrheniusLabel = new javax.swing.JLabel();
        formationRuLabel = new javax.swing.JLabel();
        formationFirstLabel = new javax.swing.JLabel();
        formationSecondLabel = new javax.swing.JLabel();
        formationTsfLabel = new javax.swing.JLabel();
        formationThirdLabel = new javax.swing.JLabel();
        formationCOLabel = new javax.swing.JLabel();
        formationTsfTField = new javax.swing.JTextField();
        formationArrheniusTFiled = new javax.swing.JTextField();
        formationRuTFiled = new javax.swing.JTextField();
        formationFirstTFiled = new javax.swing.JTextField();
        formationSecondTFiled = new javax.swing.JTextField();
        formationThirdTFiled = new javax.swing.JTextField();
        formationCOTField = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        acrShell_SootDialog_applyButton = new javax.swing.JButton();
        acrShell_SootDialog_cancelButton = new javax.swing.JButton();
        acrShell_SootDialog_helpButton = new javax.swing.JButton();

        setTitle("Soot");
        setName("ZSOOT");
        // Closing from the title bar goes through closeDialog, which disposes the dialog, unlike
        // Cancel, which only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel8.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Soot Computation ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jPanel5.setLayout(new java.awt.GridBagLayout());

        // The frequency group is a two-row grid: the check box across the top row, and "every
        // [field] steps" below it.
        jPanel5.setBorder(new javax.swing.border.TitledBorder(" Frequency of Nozzle Spray "));
        frequencyCBox.setText(" Frequency of Nozzle spray calculations   ");
        frequencyCBox.setName("frequencyCBox");
        // Ticking or clearing the box enables or disables the every/steps row and sets checked,
        // which arms Apply.
        frequencyCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frequencyCBoxActionPerformed(evt);
            }
        });

        // A gridwidth of 10 with weightx 1.0 lets the check box take the whole top row and absorb
        // extra width, so the three cells of row 1 stay packed at their preferred sizes.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(frequencyCBox, gridBagConstraints1);

        frequencyEveryLabel.setText("every");
        // Starts disabled like the rest of its row; frequencyCBoxActionPerformed enables it when
        // the box is ticked.
        frequencyEveryLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(frequencyEveryLabel, gridBagConstraints2);

        frequencyStepsLabel.setText("steps");
        frequencyStepsLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        jPanel5.add(frequencyStepsLabel, gridBagConstraints3);

        // Default 32000. When the group is selected the text must parse as a Java int, so a
        // decimal such as 32000.5, a blank, or anything above 2147483647 is refused.
        frequencyTField.setText("32000");
        frequencyTField.setPreferredSize(new java.awt.Dimension(55, 20));
        frequencyTField.setName("frequencyTField");
        frequencyTField.setMinimumSize(new java.awt.Dimension(40, 20));
        frequencyTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        jPanel5.add(frequencyTField, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        // Placed in row 3 of the soot computation panel, with the footnote panel in row 4 directly
        // beneath it.
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 11, 0);
        jPanel2.add(jPanel5, gridBagConstraints5);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        // Footnote labels in an 11-point plain font; the (*), (**) and (***) markers match the
        // E(*)/Ru, C/O(**) and Tsf(***) field labels on the equation tabs. They are never disabled
        // or changed after this method.
        commentLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        commentLabel1.setText("(*)E:Arrhenius Activation Energy ");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(0, 5, 2, 0);
        jPanel6.add(commentLabel1, gridBagConstraints6);

        commentLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        commentLabel2.setText("(* *)C/O Incipient Carbon-Oxygen Ratio at Which Soot Formation Starts");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(0, 5, 2, 0);
        jPanel6.add(commentLabel2, gridBagConstraints7);

        commentLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        commentLabel3.setText("(***)Tsf: Incipient Temperature at which Soot Formation Starts");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(0, 5, 2, 0);
        jPanel6.add(commentLabel3, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(0, 0, 3, 0);
        jPanel2.add(jPanel6, gridBagConstraints9);

        // Holds the three equation groups as tabs; which tab is showing has no effect on what
        // Apply sends, since only the check boxes are read.
        jTabbedPane1.setName("jTabbedPane1");
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Soot Parameters "));
        sootParametersCBox.setText(" Soot Parameters ");
        sootParametersCBox.setName("sootParametersCBox");
        // This box governs the four particle-parameter fields and their four unit labels through
        // sootParametersCBoxActionPerformed.
        sootParametersCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sootParametersCBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridwidth = 10;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(sootParametersCBox, gridBagConstraints10);

        sootDensityLabel.setText("Soot Particle density :");
        sootDensityLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(sootDensityLabel, gridBagConstraints11);

        // Declared before the smaller-diameter label but placed in row 3, so the on-screen order
        // is density, smaller diameter, larger diameter, percentage, which is also the order the
        // values are written into the command.
        sootLargerParticlesLabel.setText("Diameter of Larger Soot Particles: ");
        sootLargerParticlesLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(sootLargerParticlesLabel, gridBagConstraints12);

        sootSmallerParticlesLabel.setText("Diameter of Smaller Soot Particles: ");
        sootSmallerParticlesLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(sootSmallerParticlesLabel, gridBagConstraints13);

        sootPercentageLabel.setText("Percentage of Smaller Soot Particles: ");
        sootPercentageLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(sootPercentageLabel, gridBagConstraints14);

        // Default 2000, shown with the Kg/m3 unit label; when selected it must parse as a double,
        // so forms like "2e3" pass while "2,000" does not.
        sootDensityTField.setText("2000");
        sootDensityTField.setPreferredSize(new java.awt.Dimension(55, 20));
        sootDensityTField.setName("sootDensityTField");
        sootDensityTField.setMinimumSize(new java.awt.Dimension(40, 20));
        sootDensityTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        jPanel1.add(sootDensityTField, gridBagConstraints15);

        // Defaults are 1 for the larger and 0.025 for the smaller diameter, each with a "u" unit
        // label. Both are checked only as real numbers, so no range and no ordering between the
        // two diameters is enforced.
        sootLargerParticlesTField.setText("1");
        sootLargerParticlesTField.setPreferredSize(new java.awt.Dimension(55, 20));
        sootLargerParticlesTField.setName("sootLargerParticlesTField");
        sootLargerParticlesTField.setMinimumSize(new java.awt.Dimension(40, 20));
        sootLargerParticlesTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 3;
        jPanel1.add(sootLargerParticlesTField, gridBagConstraints16);

        sootSmallerParticlesTField.setText("0.025");
        sootSmallerParticlesTField.setPreferredSize(new java.awt.Dimension(55, 20));
        sootSmallerParticlesTField.setName("sootSmallerParticlesTField");
        sootSmallerParticlesTField.setMinimumSize(new java.awt.Dimension(40, 20));
        sootSmallerParticlesTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 2;
        jPanel1.add(sootSmallerParticlesTField, gridBagConstraints17);

        // Default 90. Unlike the other three parameters it must parse as an integer, so 90.5 is
        // refused; it is also the only field on this tab that gets fill BOTH in its cell.
        sootPercentageTField.setText("90");
        sootPercentageTField.setPreferredSize(new java.awt.Dimension(55, 20));
        sootPercentageTField.setName("sootPercentageTField");
        sootPercentageTField.setMinimumSize(new java.awt.Dimension(40, 20));
        sootPercentageTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(sootPercentageTField, gridBagConstraints18);

        kgLabel.setText("Kg/m3");
        kgLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanel1.add(kgLabel, gridBagConstraints19);

        // u2Label sits beside the larger diameter in row 3, and u1Label beside the smaller
        // diameter in row 2.
        u2Label.setText("u");
        u2Label.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanel1.add(u2Label, gridBagConstraints20);

        percentageLabel.setText("%");
        percentageLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanel1.add(percentageLabel, gridBagConstraints21);

        u1Label.setText("u");
        u1Label.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 2;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanel1.add(u1Label, gridBagConstraints22);

        // The tab title carries a trailing space, matching the check-box and border texts of the
        // same group.
        jTabbedPane1.addTab("Soot Parameters ", jPanel1);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        // The nuclei tab has six inputs: five real-valued ones (pre-factor, E/Ru, three exponents)
        // and one integer constant.
        jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Soot Nuclei Equation Constants"));
        sootNucleiCBox.setText(" Soot Nuclei Equation Constants  ");
        sootNucleiCBox.setName("sootNucleiCBox");
        sootNucleiCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sootNucleiCBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridwidth = 10;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.weightx = 1.0;
        gridBagConstraints23.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(sootNucleiCBox, gridBagConstraints23);

        nucleiArrheniusLabel.setText("Arrhenius pre-factor :");
        nucleiArrheniusLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiArrheniusLabel, gridBagConstraints24);

        // The (*) marker points to the footnote that explains E as the Arrhenius activation
        // energy; the same label text appears on the formation tab.
        nucleiRuLabel.setText("E(*)/Ru:");
        nucleiRuLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiRuLabel, gridBagConstraints25);

        nucleiFirstLabel.setText("First Exponent :");
        nucleiFirstLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 3;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiFirstLabel, gridBagConstraints26);

        nucleiSecondLabel.setText("Second Exponent :");
        nucleiSecondLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 4;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiSecondLabel, gridBagConstraints27);

        nucleiThirdLabel.setText("Third Exponent :");
        nucleiThirdLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 5;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints28.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiThirdLabel, gridBagConstraints28);

        nucleiConstantLabel.setText("Constant :");
        nucleiConstantLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 6;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(nucleiConstantLabel, gridBagConstraints29);

        // Default 100. It is the one nuclei value that must be an integer, and it is written last
        // on the nuclei line, after the three exponents.
        nucleiConstantTFiled.setText("100");
        nucleiConstantTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiConstantTFiled.setName("nucleiConstantTFiled");
        nucleiConstantTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiConstantTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 6;
        jPanel3.add(nucleiConstantTFiled, gridBagConstraints30);

        // Scientific notation such as 1.16E31 or 9.0E04 is accepted because these fields are
        // checked with Double.parseDouble. The text is sent exactly as typed, not reformatted from
        // the parsed number.
        nucleiArrheniusTFiled.setText("1.16E31");
        nucleiArrheniusTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiArrheniusTFiled.setName("nucleiArrheniusTFiled");
        nucleiArrheniusTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiArrheniusTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 1;
        jPanel3.add(nucleiArrheniusTFiled, gridBagConstraints31);

        nucleiRuTFiled.setText("9.0E04");
        nucleiRuTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiRuTFiled.setName("nucleiRuTFiled");
        nucleiRuTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiRuTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 2;
        jPanel3.add(nucleiRuTFiled, gridBagConstraints32);

        nucleiFirstTField.setText("100");
        nucleiFirstTField.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiFirstTField.setName("nucleiFirstTField");
        nucleiFirstTField.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiFirstTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 3;
        jPanel3.add(nucleiFirstTField, gridBagConstraints33);

        nucleiSecondTField.setText("8.0E-16");
        nucleiSecondTField.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiSecondTField.setName("nucleiSecondTField");
        nucleiSecondTField.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiSecondTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 4;
        jPanel3.add(nucleiSecondTField, gridBagConstraints34);

        nucleiThirdTField.setText("1.0E-15");
        nucleiThirdTField.setPreferredSize(new java.awt.Dimension(55, 20));
        nucleiThirdTField.setName("nucleiThirdTField");
        nucleiThirdTField.setMinimumSize(new java.awt.Dimension(40, 20));
        nucleiThirdTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 5;
        jPanel3.add(nucleiThirdTField, gridBagConstraints35);

        jTabbedPane1.addTab("Soot Nuclei Equation Constants", jPanel3);


        jPanel4.setLayout(new java.awt.GridBagLayout());

        // The formation tab has seven inputs: six real-valued constants plus Tsf, which must be an
        // integer.
        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Soot Formation Equation Constants "));
        sootFormationCBox.setText(" Soot Formation Equation Constants ");
        sootFormationCBox.setName("sootFormationCBox");
        sootFormationCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sootFormationCBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridwidth = 10;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.weightx = 1.0;
        gridBagConstraints36.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(sootFormationCBox, gridBagConstraints36);

        formationArrheniusLabel.setText("Arrhenius pre-factor :");
        formationArrheniusLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 1;
        gridBagConstraints37.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationArrheniusLabel, gridBagConstraints37);

        formationRuLabel.setText("E(*)/Ru:");
        formationRuLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 2;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints38.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationRuLabel, gridBagConstraints38);

        formationFirstLabel.setText("First Exponent :");
        formationFirstLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 3;
        gridBagConstraints39.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints39.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationFirstLabel, gridBagConstraints39);

        formationSecondLabel.setText("Second Exponent :");
        formationSecondLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 4;
        gridBagConstraints40.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationSecondLabel, gridBagConstraints40);

        // Tsf goes in row 7, below C/O in row 6, so it is the last row on this tab and also the
        // last value on the formation line.
        formationTsfLabel.setText("Tsf(***) :");
        formationTsfLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 7;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationTsfLabel, gridBagConstraints41);

        formationThirdLabel.setText("Third Exponent :");
        formationThirdLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 5;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints42.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationThirdLabel, gridBagConstraints42);

        formationCOLabel.setText("C/O(**) :");
        formationCOLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 6;
        gridBagConstraints43.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints43.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel4.add(formationCOLabel, gridBagConstraints43);

        // Default 400; validated with Integer.parseInt, so 400.0 is refused although every other
        // formation field would accept it.
        formationTsfTField.setText("400");
        formationTsfTField.setPreferredSize(new java.awt.Dimension(55, 20));
        formationTsfTField.setName("formationTsfTField");
        formationTsfTField.setMinimumSize(new java.awt.Dimension(40, 20));
        formationTsfTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 1;
        gridBagConstraints44.gridy = 7;
        jPanel4.add(formationTsfTField, gridBagConstraints44);

        formationArrheniusTFiled.setText("1.562e13");
        formationArrheniusTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        formationArrheniusTFiled.setName("formationArrheniusTFiled");
        formationArrheniusTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        formationArrheniusTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.gridx = 1;
        gridBagConstraints45.gridy = 1;
        jPanel4.add(formationArrheniusTFiled, gridBagConstraints45);

        formationRuTFiled.setText("1.6E04");
        formationRuTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        formationRuTFiled.setName("formationRuTFiled");
        formationRuTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        formationRuTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 2;
        jPanel4.add(formationRuTFiled, gridBagConstraints46);

        formationFirstTFiled.setText("1.81");
        formationFirstTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        formationFirstTFiled.setName("formationFirstTFiled");
        formationFirstTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        formationFirstTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 3;
        jPanel4.add(formationFirstTFiled, gridBagConstraints47);

        // Negative defaults such as -0.50 and -694 pass because Double.parseDouble accepts a
        // leading minus sign.
        formationSecondTFiled.setText("-0.50");
        formationSecondTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        formationSecondTFiled.setName("formationSecondTFiled");
        formationSecondTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        formationSecondTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 4;
        jPanel4.add(formationSecondTFiled, gridBagConstraints48);

        formationThirdTFiled.setText("-694");
        formationThirdTFiled.setPreferredSize(new java.awt.Dimension(55, 20));
        formationThirdTFiled.setName("formationThirdTFiled");
        formationThirdTFiled.setMinimumSize(new java.awt.Dimension(40, 20));
        formationThirdTFiled.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridx = 1;
        gridBagConstraints49.gridy = 5;
        jPanel4.add(formationThirdTFiled, gridBagConstraints49);

        // C/O default 0.10, validated as a real number and written just before Tsf on the
        // formation line.
        formationCOTField.setText("0.10");
        formationCOTField.setPreferredSize(new java.awt.Dimension(55, 20));
        formationCOTField.setName("formationCOTField");
        formationCOTField.setMinimumSize(new java.awt.Dimension(40, 20));
        formationCOTField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 6;
        jPanel4.add(formationCOTField, gridBagConstraints50);

        jTabbedPane1.addTab("Soot Formation Equation Constants ", jPanel4);

        // Only horizontal fill is set, so the tabbed pane widens with its cell but keeps its
        // preferred height.
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jTabbedPane1, gridBagConstraints51);

        jPanel8.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new java.awt.BorderLayout());


        // The button strip keeps a JPanel's default FlowLayout, so Apply, Cancel and Help appear
        // left to right, and the strip is pushed to the east side of jPanel9.
        jPanel7.setMinimumSize(new java.awt.Dimension(185, 35));
        acrShell_SootDialog_applyButton.setText("Apply");
        acrShell_SootDialog_applyButton.setName("acrShell_SootDialog_applyButton");
        acrShell_SootDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SootDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel7.add(acrShell_SootDialog_applyButton);

        acrShell_SootDialog_cancelButton.setText("Cancel");
        acrShell_SootDialog_cancelButton.setName("acrShell_SootDialog_cancelButton");
        acrShell_SootDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SootDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel7.add(acrShell_SootDialog_cancelButton);

        // No listener is attached here; the constructor hands this button to the base class
        // through _helpButton.
        acrShell_SootDialog_helpButton.setText("Help");
        acrShell_SootDialog_helpButton.setName("acrShell_SootDialog_helpButton");
        jPanel7.add(acrShell_SootDialog_helpButton);

        jPanel9.add(jPanel7, java.awt.BorderLayout.EAST);

        jPanel8.add(jPanel9, java.awt.BorderLayout.SOUTH);

        // The whole layout sits in the NORTH region of the content pane, so any extra height from
        // resizing is left empty below it.
        getContentPane().add(jPanel8, java.awt.BorderLayout.NORTH);

        // Sizes the dialog to the preferred sizes computed above; the constructor then also calls
        // packSpecial.
        pack();
    }//GEN-END:initComponents

    /**
     * When no check box was ever clicked, the method only hides the dialog. Otherwise it asks
     * getSootCommand for the text; a null result means a field failed and a message was already
     * shown, so it returns early and leaves the dialog open for correction. A non-null result,
     * even an empty one after every group was ticked and cleared again, is set on a new
     * SootCommand, and its free-form output is stored in the command panel under "NOF".
     */
    private void acrShell_SootDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SootDialog_applyButtonActionPerformed
        // The command panel and a new SootCommand are fetched and created even when checked is
        // false and nothing will be sent.
        CommandPanel panel = _bean.getCommandPanel();
        SootCommand soot = new SootCommand();
        if(checked){
            String  sootString;
            sootString = new String("");
            sootString = getSootCommand();
            // null is the only failure signal from getSootCommand; an empty string is not treated
            // as a failure and still goes on to the command panel.
            if(null == sootString)
                return ;
            soot.setSootCommand(sootString);
            panel.setCommandText("NOF", soot.generateFreeformCommand());
        }
        // Hides rather than disposes, so the field texts, check-box states and checked flag are
        // kept for the next showing of the same instance.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_SootDialog_applyButtonActionPerformed

    /**
     * Checks and formats the selected groups in a fixed order, returning null at the first bad
     * field. Each group first checks that every trimmed field is non-empty, then parses each one
     * with Double.parseDouble or Integer.parseInt; the parsed numbers are discarded and only the
     * trimmed text is used. With all defaults and all four boxes ticked, the result has four
     * lines: "SOOT PARAmeters: 2000 0.025 1 90", "SOOT NUCLei Constants: 1.16E31 9.0E04 100
     * 8.0E-16 1.0E-15 100", "SOOT FORMation Constants: 1.562e13 1.6E04 1.81 -0.50 -694 0.10 400"
     * and "SOOT CALCulations every 32000 cycles".
     */
    private String getSootCommand() {
        Integer iVal;
        Double  dVal;
        String  sootString;
        sootString = new String("");
        // A group's selection, not its enabled state, decides whether it is read; the handlers
        // keep the two in step when the user clicks a box.
        if (sootParametersCBox.isSelected()){
            try {
                String densityTFieldS = sootDensityTField.getText().trim();
                String sootSmallTFieldS = sootSmallerParticlesTField.getText().trim();
                String sootLargeTFieldS = sootLargerParticlesTField.getText().trim();
                dVal = new Double(1.0);
                // All three real-valued parameters are checked for emptiness before any parse, so
                // a blank field gets the "Enter value" message rather than the number-format one.
                if((densityTFieldS.length()==0)||(sootSmallTFieldS.length()==0)||(sootLargeTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if ((densityTFieldS  != null && densityTFieldS.length() > 0) ||
                    (sootSmallTFieldS != null && sootSmallTFieldS.length() > 0) ||
                    (sootLargeTFieldS != null && sootLargeTFieldS.length() > 0)) {
                    // Each parse throws NumberFormatException for text such as "2,000" or "abc",
                    // and the catch below turns that into a message box and a null result.
                    // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity",
                    // so those pass this check.
                    dVal = new Double(Double.parseDouble(densityTFieldS));
                    dVal = new Double(Double.parseDouble(sootSmallTFieldS));
                    dVal = new Double(Double.parseDouble(sootLargeTFieldS));

                }
            }catch (Exception e) {
                // The message box is owned by this dialog and blocks until dismissed; returning
                // null then makes Apply leave the dialog open.
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                return null;
            }


            // The percentage gets its own block so it can be held to integers: "90" passes, while
            // "90.0" and "9 0" fail. Leading and trailing blanks are already removed by trim.
            try {
                String sootPercTFieldS = sootPercentageTField.getText().trim();
                iVal = new Integer(1);
                if((sootPercTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if (sootPercTFieldS  != null && sootPercTFieldS.length() > 0) {
                    iVal = new Integer(Integer.parseInt(sootPercTFieldS));

                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Selected Values.");
                return null;
            }
            // The field texts are read and trimmed again instead of reusing the checked locals,
            // and are joined by single spaces in the order density, smaller diameter, larger
            // diameter, percentage. This section has no leading newline, unlike every later
            // section.
            sootString = sootString+"SOOT PARAmeters: "+sootDensityTField.getText().trim()+" "+sootSmallerParticlesTField.getText().trim()+" "+sootLargerParticlesTField.getText().trim()+" "+sootPercentageTField.getText().trim();
        }
        // The nuclei group is checked only after the parameters group has fully passed, so an
        // error there is reported only once the earlier group is valid.
        if (sootNucleiCBox.isSelected()){
            try {
                String nucleiArrTFieldS = nucleiArrheniusTFiled.getText().trim();
                String nucleiRuTFieldS = nucleiRuTFiled.getText().trim();
                String nucleiFirstTFieldS = nucleiFirstTField.getText().trim();;
                String nucleiSecondTFieldS = nucleiSecondTField.getText().trim();;
                String nucleiThirdTFieldS = nucleiThirdTField.getText().trim();;
                dVal = new Double(1.0);
                // All five real-valued nuclei fields must be non-empty before any of them is
                // parsed; the integer constant is checked separately below.
                if((nucleiArrTFieldS.length()==0)||(nucleiRuTFieldS.length()==0)||(nucleiFirstTFieldS.length()==0)||(nucleiSecondTFieldS.length()==0)||(nucleiThirdTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if ((nucleiArrTFieldS  != null && nucleiArrTFieldS.length() > 0) ||
                    (nucleiRuTFieldS != null && nucleiRuTFieldS.length() > 0) ||
                    (nucleiFirstTFieldS != null && nucleiFirstTFieldS.length() > 0) ||
                    (nucleiSecondTFieldS != null && nucleiSecondTFieldS.length() > 0) ||
                    (nucleiThirdTFieldS != null && nucleiThirdTFieldS.length() > 0)){
                    dVal = new Double(Double.parseDouble(nucleiArrTFieldS));
                    dVal = new Double(Double.parseDouble(nucleiRuTFieldS));
                    dVal = new Double(Double.parseDouble(nucleiFirstTFieldS));
                    dVal = new Double(Double.parseDouble(nucleiSecondTFieldS));
                    dVal = new Double(Double.parseDouble(nucleiThirdTFieldS));
                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                return null;
            }

            // The constant must fit a Java int, so values from -2147483648 to 2147483647 pass; the
            // default 100 does.
            try {
                String nucleiConstTFieldS = nucleiConstantTFiled.getText().trim();
                iVal = new Integer(1);
                if((nucleiConstTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if (nucleiConstTFieldS  != null && nucleiConstTFieldS.length() > 0) {
                    iVal = new Integer(Integer.parseInt(nucleiConstTFieldS));

                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Selected Values.");
                return null;
            }
            // Prefixed with a newline, so when the parameters group is not selected the returned
            // text begins with a line break. The six values follow the tab's row order, with the
            // constant last.
            sootString = sootString+"\nSOOT NUCLei Constants: "+nucleiArrheniusTFiled.getText().trim()+" "+nucleiRuTFiled.getText().trim()+" "+nucleiFirstTField.getText().trim()+" "+nucleiSecondTField.getText().trim()+" "+nucleiThirdTField.getText().trim()+" "+nucleiConstantTFiled.getText().trim();
        }
        // The formation group follows the same pattern: an emptiness check over the six
        // real-valued fields, a parse of each, then a separate integer check for Tsf.
        if (sootFormationCBox.isSelected()){
            try {
                String formationArrTFieldS =formationArrheniusTFiled.getText().trim();
                String formationRuTFieldS = formationRuTFiled.getText().trim();
                String formationFirstTFieldS = formationFirstTFiled.getText().trim();
                String formationSecondTFieldS = formationSecondTFiled.getText().trim();
                String formationThirdTFieldS = formationThirdTFiled.getText().trim();
                String formationCOTFieldS = formationCOTField.getText().trim();
                dVal = new Double(1.0);
                // Any one of the six blank fields triggers the single "Enter value for selected
                // Soot options" message; the user is not told which field it was.
                if((formationArrTFieldS.length()==0)||(formationRuTFieldS.length()==0)||(formationFirstTFieldS.length()==0)||(formationSecondTFieldS.length()==0)||(formationThirdTFieldS.length()==0)||(formationCOTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if ((formationArrTFieldS != null && formationArrTFieldS.length() > 0) ||
                    (formationRuTFieldS != null && formationRuTFieldS.length() > 0) ||
                    (formationFirstTFieldS != null && formationFirstTFieldS.length() > 0) ||
                    (formationSecondTFieldS != null && formationSecondTFieldS.length() > 0) ||
                    (formationThirdTFieldS != null && formationThirdTFieldS.length() > 0) ||
                    (formationCOTFieldS != null && formationCOTFieldS.length() > 0)) {
                    dVal = new Double(Double.parseDouble(formationArrTFieldS));
                    dVal = new Double(Double.parseDouble(formationRuTFieldS));
                    dVal = new Double(Double.parseDouble(formationFirstTFieldS));
                    dVal = new Double(Double.parseDouble(formationSecondTFieldS));
                    dVal = new Double(Double.parseDouble(formationThirdTFieldS));
                    dVal = new Double(Double.parseDouble(formationCOTFieldS));
                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                return null;
            }

            // Tsf goes through Integer.parseInt, so the default "400" passes while "400.5" or
            // "4e2" brings up the integer-only message.
            try {
                String formationTsfTFieldS = formationTsfTField.getText().trim();
                iVal = new Integer(1);
                if((formationTsfTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if (formationTsfTFieldS  != null && formationTsfTFieldS.length() > 0) {
                    iVal = new Integer(Integer.parseInt(formationTsfTFieldS));

                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Selected Values.");
                return null;
            }
            // Seven values on one line: the six real-valued constants in row order, with C/O
            // sixth, then Tsf last.
            sootString = sootString+"\nSOOT FORMation Constants: "+formationArrheniusTFiled.getText().trim()+" "+formationRuTFiled.getText().trim()+" "+formationFirstTFiled.getText().trim()+" "+formationSecondTFiled.getText().trim()+" "+formationThirdTFiled.getText().trim()+" "+formationCOTField.getText().trim()+" "+formationTsfTField.getText().trim();
        }

        // The frequency group is handled last, so its line, when present, always ends the command
        // text.
        if (frequencyCBox.isSelected()){
            try {
                String frequencyTFieldS = frequencyTField.getText().trim();
                iVal = new Integer(1);
                if((frequencyTFieldS.length()==0)){
                    showErrorMessage("Enter value for selected Soot options");
                    return null;
                }
                if (frequencyTFieldS  != null && frequencyTFieldS.length() > 0) {
                    iVal = new Integer(Integer.parseInt(frequencyTFieldS));

                }
            }catch (Exception e) {
                JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Selected Values.");
                return null;
            }
            // Builds a line such as "\nSOOT CALCulations every 32000 cycles" from the trimmed
            // field text; the parsed int is not used.
            sootString = sootString+"\nSOOT CALCulations every "+frequencyTField.getText().trim()+" cycles";
        }
        // Returns an empty string when no group is currently selected, for example after a box was
        // ticked and then cleared.
        return sootString;
    }

    /**
     * Reads the box's new selection and applies it to the two labels and the field of the row;
     * text already typed is kept when they are disabled. Setting checked here means even clearing
     * the box makes Apply go through getSootCommand.
     */
    private void frequencyCBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_frequencyCBoxActionPerformed
        boolean enab;
        enab = frequencyCBox.isSelected();
        checked = true;
        frequencyEveryLabel.setEnabled(enab);
        frequencyStepsLabel.setEnabled(enab);
        frequencyTField.setEnabled(enab);
    }//GEN-LAST:event_frequencyCBoxActionPerformed

    /**
     * Enables or disables the seven formation labels and seven fields together; the tab itself
     * stays selectable either way, and the field texts are left untouched.
     */
    private void sootFormationCBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sootFormationCBoxActionPerformed
        boolean enab;
        enab = sootFormationCBox.isSelected();
        checked = true;
        formationArrheniusLabel.setEnabled(enab);
        formationRuLabel.setEnabled(enab);
        formationFirstLabel.setEnabled(enab);
        formationSecondLabel.setEnabled(enab);
        formationTsfLabel.setEnabled(enab);
        formationThirdLabel.setEnabled(enab);
        formationCOLabel.setEnabled(enab);
        formationTsfTField.setEnabled(enab);
        formationArrheniusTFiled.setEnabled(enab);
        formationRuTFiled.setEnabled(enab);
        formationFirstTFiled.setEnabled(enab);
        formationSecondTFiled.setEnabled(enab);
        formationThirdTFiled.setEnabled(enab);
        formationCOTField.setEnabled(enab);
    }//GEN-LAST:event_sootFormationCBoxActionPerformed

    /**
     * Enables or disables the six nuclei labels and six fields together and sets checked, so Apply
     * will build a command.
     */
    private void sootNucleiCBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sootNucleiCBoxActionPerformed
        boolean enab;
        enab = sootNucleiCBox.isSelected();
        checked = true;
        nucleiArrheniusLabel.setEnabled(enab);
        nucleiRuLabel.setEnabled(enab);
        nucleiFirstLabel.setEnabled(enab);
        nucleiSecondLabel.setEnabled(enab);
        nucleiThirdLabel.setEnabled(enab);
        nucleiConstantLabel.setEnabled(enab);
        nucleiConstantTFiled.setEnabled(enab);
        nucleiArrheniusTFiled.setEnabled(enab);
        nucleiRuTFiled.setEnabled(enab);
        nucleiFirstTField.setEnabled(enab);
        nucleiSecondTField.setEnabled(enab);
        nucleiThirdTField.setEnabled(enab);
    }//GEN-LAST:event_sootNucleiCBoxActionPerformed

    /**
     * Enables or disables the four parameter labels, the four fields and the four unit labels
     * (Kg/m3, two "u" labels and %) together, and sets checked.
     */
    private void sootParametersCBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sootParametersCBoxActionPerformed
        boolean enab;
        enab = sootParametersCBox.isSelected();
        checked = true;
        sootDensityLabel.setEnabled(enab);
        sootLargerParticlesLabel.setEnabled(enab);
        sootSmallerParticlesLabel.setEnabled(enab);
        sootPercentageLabel.setEnabled(enab);
        sootDensityTField.setEnabled(enab);
        sootLargerParticlesTField.setEnabled(enab);
        sootSmallerParticlesTField.setEnabled(enab);
        sootPercentageTField.setEnabled(enab);
        kgLabel.setEnabled(enab);
        u2Label.setEnabled(enab);
        percentageLabel.setEnabled(enab);
        u1Label.setEnabled(enab);
    }//GEN-LAST:event_sootParametersCBoxActionPerformed

    /**
     * Hides only: checked and every field keep their state, and the window is not disposed, so the
     * same instance can be shown again.
     */
    private void acrShell_SootDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SootDialog_cancelButtonActionPerformed
        setVisible (false);
    }//GEN-LAST:event_acrShell_SootDialog_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Reached from the window-closing listener; unlike Cancel it also calls dispose, which
        // releases the window's native screen resources.
        setVisible (false);
        dispose();
    }//GEN-LAST:event_closeDialog


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton acrShell_SootDialog_applyButton;

    /**
     * Its listener only hides the dialog, with no validation and no command sent.
     */
    private javax.swing.JButton acrShell_SootDialog_cancelButton;

    /**
     * Assigned to the inherited _helpButton in the constructor; this class attaches no listener of
     * its own.
     */
    private javax.swing.JButton acrShell_SootDialog_helpButton;

    /**
     * Explains the (*) marker used on both E(*)/Ru labels.
     */
    private javax.swing.JLabel commentLabel1;

    /**
     * Explains the (**) marker on the C/O label of the formation tab.
     */
    private javax.swing.JLabel commentLabel2;

    /**
     * Explains the (***) marker on the Tsf label of the formation tab.
     */
    private javax.swing.JLabel commentLabel3;

    private javax.swing.JLabel formationArrheniusLabel;

    /**
     * Arrhenius pre-factor for formation, default 1.562e13, checked as a double and sent first on
     * the formation line.
     */
    private javax.swing.JTextField formationArrheniusTFiled;

    private javax.swing.JLabel formationCOLabel;

    /**
     * C/O input, sixth on the formation line, just before Tsf.
     */
    private javax.swing.JTextField formationCOTField;

    private javax.swing.JLabel formationFirstLabel;

    private javax.swing.JTextField formationFirstTFiled;

    private javax.swing.JLabel formationRuLabel;

    private javax.swing.JTextField formationRuTFiled;

    private javax.swing.JLabel formationSecondLabel;

    private javax.swing.JTextField formationSecondTFiled;

    private javax.swing.JLabel formationThirdLabel;

    private javax.swing.JTextField formationThirdTFiled;

    private javax.swing.JLabel formationTsfLabel;

    /**
     * Integer-only formation input, sent last on the formation line.
     */
    private javax.swing.JTextField formationTsfTField;

    /**
     * Its selection decides whether the "SOOT CALCulations" line is added at the end of the
     * command.
     */
    private javax.swing.JCheckBox frequencyCBox;

    private javax.swing.JLabel frequencyEveryLabel;

    private javax.swing.JLabel frequencyStepsLabel;

    /**
     * Integer-only field whose trimmed text becomes the step count in the frequency line.
     */
    private javax.swing.JTextField frequencyTField;

    private javax.swing.JPanel jPanel1;

    private javax.swing.JPanel jPanel2;

    private javax.swing.JPanel jPanel3;

    private javax.swing.JPanel jPanel4;

    private javax.swing.JPanel jPanel5;

    private javax.swing.JPanel jPanel6;

    private javax.swing.JPanel jPanel7;

    private javax.swing.JPanel jPanel8;

    private javax.swing.JPanel jPanel9;

    /**
     * The tab a user has open does not affect the output; each group's check box alone decides
     * what is sent.
     */
    private javax.swing.JTabbedPane jTabbedPane1;

    /**
     * Unit label for density, enabled and disabled with the parameters group.
     */
    private javax.swing.JLabel kgLabel;

    private javax.swing.JLabel nucleiArrheniusLabel;

    private javax.swing.JTextField nucleiArrheniusTFiled;

    private javax.swing.JLabel nucleiConstantLabel;

    /**
     * Integer-only nuclei input, sent last on the nuclei line.
     */
    private javax.swing.JTextField nucleiConstantTFiled;

    private javax.swing.JLabel nucleiFirstLabel;

    private javax.swing.JTextField nucleiFirstTField;

    private javax.swing.JLabel nucleiRuLabel;

    private javax.swing.JTextField nucleiRuTFiled;

    private javax.swing.JLabel nucleiSecondLabel;

    private javax.swing.JTextField nucleiSecondTField;

    private javax.swing.JLabel nucleiThirdLabel;

    /**
     * Third nuclei exponent, default 1.0E-15, sent fifth on the nuclei line before the constant.
     */
    private javax.swing.JTextField nucleiThirdTField;

    private javax.swing.JLabel percentageLabel;

    private javax.swing.JLabel sootDensityLabel;

    /**
     * Density input, sent first on the parameters line.
     */
    private javax.swing.JTextField sootDensityTField;

    /**
     * Its selection decides whether the formation line is built; clicking it also sets checked.
     */
    private javax.swing.JCheckBox sootFormationCBox;

    private javax.swing.JLabel sootLargerParticlesLabel;

    private javax.swing.JTextField sootLargerParticlesTField;

    /**
     * Its selection decides whether the nuclei line is built; clicking it also sets checked.
     */
    private javax.swing.JCheckBox sootNucleiCBox;

    /**
     * Its selection decides whether the parameters line is built; clicking it also sets checked.
     */
    private javax.swing.JCheckBox sootParametersCBox;

    private javax.swing.JLabel sootPercentageLabel;

    /**
     * Integer-only parameter input, sent last on the parameters line.
     */
    private javax.swing.JTextField sootPercentageTField;

    private javax.swing.JLabel sootSmallerParticlesLabel;

    /**
     * Smaller-diameter input, shown in row 2 and sent second on the parameters line.
     */
    private javax.swing.JTextField sootSmallerParticlesTField;

    /**
     * Unit label beside the smaller diameter in row 2.
     */
    private javax.swing.JLabel u1Label;

    /**
     * Unit label beside the larger diameter in row 3.
     */
    private javax.swing.JLabel u2Label;

    // End of variables declaration//GEN-END:variables

}
