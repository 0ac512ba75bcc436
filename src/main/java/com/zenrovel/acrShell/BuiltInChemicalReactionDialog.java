/*
 * Collects built-in chemical reaction settings and turns them into one free-form command. There
 * are four species rows (FU, CH, CO, H2), each with five numeric fields, and three mutually
 * exclusive reaction modes; the EBU mode unlocks two optional numeric parameters. Check box and
 * radio listeners only enable or disable the fields tied to them. Apply checks that every selected
 * field holds a number, then copies the text into a ChemicalReactionCommand and stores the
 * generated command in the shell's command panel under "NOF" before hiding the dialog. The step
 * count is set through setFourStep or setTwoStep and is read only when Apply runs, so a change
 * must come before the user presses Apply.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ChemicalReactionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Builds on acrDialog, whose _bean, _helpButton, showErrorMessage, packSpecial and initHelp are
 * used here. Every widget is a private field, so only this class's listeners and Apply handler
 * read or change them.
 */
public class BuiltInChemicalReactionDialog extends acrDialog {
    /**
     * The only mode radio with a listener of its own; its selection state decides whether the two
     * EBU check boxes and their text fields can be used.
     */
    private JRadioButton radioEBUDriven;
    private JLabel jLabel13;
    private JPanel jPanel1;
    /**
     * Each species check box chooses whether its row is validated and sent on Apply. Its action
     * listener also enables or disables that row's five text fields.
     */
    private JCheckBox checkChemicalReactionH2;
    private JLabel jLabel12;
    private JPanel jPanel4;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JLabel jLabel6;
    private JRadioButton radioDefaultChemicalReaction;
    /**
     * Its trimmed text follows "EBU" in the EBU argument when the EBU mode and checkEBUConstant
     * are both selected.
     */
    private JTextField textGlobalEBU;
    /**
     * The H2 row's fields are read in the order pre-exponential, activation, a, b, c when the H2
     * argument string is built. The FU, CH and CO rows are read in the same order.
     */
    private JTextField textH2c;
    private JTextField textH2b;
    private JTextField textH2a;
    private JTextField textH2ActivationTemprature;
    private JTextField textH2PreExponential;
    private JCheckBox checkChemicalReactionCH;
    private JTextField textFUActivationTemprature;
    private JTextField textFUPreExponential;
    private JLabel jLabel5;
    private JCheckBox checkChemicalReactionCO;
    private JCheckBox checkChemicalReactionFU;
    private JLabel jLabel4;
    /**
     * Starts selected but disabled. Only radioEBUDrivenStateChanged makes it clickable, so its
     * action listener can run only while the EBU mode is on.
     */
    private JCheckBox checkEBUConstant;
    private JCheckBox checkEBUFirstStepLimit;
    private JPanel jPanel2;
    private JLabel jLabel3;
    private JTextField textFUa;
    /**
     * Its trimmed text is appended after the global constant, if one is present, when
     * checkEBUFirstStepLimit is selected in EBU mode.
     */
    private JTextField textFirstStepEBU;
    private JPanel jPanel3;
    private JTextField textFUb;
    private JTextField textFUc;
    private JTextField textCOActivationTemprature;
    private JTextField textCOPreExponential;
    private JRadioButton radioKineticallyControlled;
    private JTextField textCOa;
    private JTextField textCOb;
    private JTextField textCOc;
    /**
     * Given to the base class as _helpButton by the constructor. No action listener is attached in
     * this class.
     */
    private JButton acrShell_BuiltInChemicalReactionDialog_helpButton;
    private JTextField textCHc;
    private JPanel centerPanel;
    private JTextField textCHb;
    private JTextField textCHa;
    private JTextField textCHActivationTemprature;
    private JTextField textCHPreExponential;
    private JButton acrShell_BuiltInChemicalReactionDialog_cancelButton;
    private JButton acrShell_BuiltInChemicalReactionDialog_applyButton;

        /**
         * Step count for the generated command. The constructor sets it to 4. Apply compares it
         * only against 2, so any value other than 2 leaves the command at whatever default
         * ChemicalReactionCommand has.
         */
        private int _reactionNumberOfSteps; 

    /**
     * Order matters here. The widgets must exist before the Apply button becomes the default
     * button and before the help button is handed to the base class, so initComponents runs before
     * both. The model flag is passed unchanged to acrDialog.
     */
    public BuiltInChemicalReactionDialog(acrShell acrShell,
                                        ShellBean bean, VisualizerBean vb, boolean model) {
        super(acrShell, bean, vb, model);
        // Sets the step count before any widget exists, so a caller that wants two steps must call
        // setTwoStep after construction.
        setFourStep();
        initComponents();
        // Pressing Enter anywhere in the dialog fires Apply, which runs the same validation as a
        // mouse click.
        this.getRootPane().setDefaultButton(acrShell_BuiltInChemicalReactionDialog_applyButton);
        this.packSpecial();
        // The help button becomes the base class's _helpButton before initHelp is called with the
        // same "ZREAC" key that initComponents gives as the dialog name.
        _helpButton = acrShell_BuiltInChemicalReactionDialog_helpButton;
        initHelp("ZREAC");
   }

    /**
     * Returns the step count Apply will use: 4 unless setTwoStep was called.
     */
    public  int getReactionNumberOfSteps() { return _reactionNumberOfSteps;}

    public void   setFourStep() { _reactionNumberOfSteps = 4;}

    /**
     * Only 2 makes Apply call cmd.setTwoStep. setFourStep undoes it.
     */
    public void   setTwoStep() { _reactionNumberOfSteps = 2;}

    /**
     * Creates every widget and places it. centerPanel is a GridBagLayout grid in which rows 2 and
     * 3 hold column headings, rows 4 to 7 hold the FU, CH, CO and H2 rows, rows 8 to 10 hold the
     * mode radios and row 11 holds the EBU sub-panel. Columns run species, pre-exponential,
     * activation, a, b, c. The button bar sits at the bottom right.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        centerPanel = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel12 = new JLabel();
        jLabel5 = new JLabel();
        jLabel13 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel2 = new JLabel();
        checkChemicalReactionFU = new JCheckBox();
        textFUPreExponential = new JTextField();
        textFUActivationTemprature = new JTextField();
        textFUa = new JTextField();
        textFUb = new JTextField();
        textFUc = new JTextField();
        checkChemicalReactionCH = new JCheckBox();
        textCHPreExponential = new JTextField();
        textCHActivationTemprature = new JTextField();
        textCHa = new JTextField();
        textCHb = new JTextField();
        textCHc = new JTextField();
        checkChemicalReactionCO = new JCheckBox();
        textCOPreExponential = new JTextField();
        textCOActivationTemprature = new JTextField();
        textCOa = new JTextField();
        textCOb = new JTextField();
        textCOc = new JTextField();
        checkChemicalReactionH2 = new JCheckBox();
        textH2PreExponential = new JTextField();
        textH2ActivationTemprature = new JTextField();
        textH2a = new JTextField();
        textH2b = new JTextField();
        textH2c = new JTextField();
        radioKineticallyControlled = new JRadioButton();
        radioDefaultChemicalReaction = new JRadioButton();
        radioEBUDriven = new JRadioButton();
        jPanel3 = new JPanel();
        checkEBUFirstStepLimit = new JCheckBox();
        textGlobalEBU = new JTextField();
        checkEBUConstant = new JCheckBox();
        textFirstStepEBU = new JTextField();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        acrShell_BuiltInChemicalReactionDialog_applyButton = new JButton();
        acrShell_BuiltInChemicalReactionDialog_cancelButton = new JButton();
        acrShell_BuiltInChemicalReactionDialog_helpButton = new JButton();

        setTitle("Built In Chemical Reaction");
        // The window-closing listener goes through closeDialog, which disposes the dialog. Cancel
        // and Apply only hide it.
        setName("ZREAC");     addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        // jPanel1 is the outer BorderLayout container: the species grid is in the centre and the
        // button bar is in the south.
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setMinimumSize(new Dimension(400, 400));
        centerPanel.setLayout(new GridBagLayout());

        centerPanel.setBorder(new TitledBorder(new EtchedBorder(), " Built In Chemical Reaction ", TitledBorder.LEFT, TitledBorder.TOP));
        centerPanel.setMinimumSize(new Dimension(350, 400));
        // The grid starts at row 2. Rows 0 and 1 have no components, so GridBagLayout gives them
        // no height.
        jLabel3.setText("Species");

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        // Spanning rows 2 and 3 lets "Species" line up with the two-line column headings next to
        // it.
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints1.insets = new Insets(6, 15, 0, 5);
        this.centerPanel.add(jLabel3, gridBagConstraints1);

        jLabel4.setHorizontalAlignment(JLabel.CENTER);
        // "Pre " and "Exponential" are separate labels in rows 2 and 3 of column 1, so the heading
        // reads on two lines over the pre-exponential fields.
        jLabel4.setText("Pre ");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints4.insets = new Insets(6, 0, 0, 0);
        this.centerPanel.add(jLabel4, gridBagConstraints4);

        jLabel12.setHorizontalAlignment(JLabel.CENTER);
        jLabel12.setText("Exponential");

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.SOUTH;
        this.centerPanel.add(jLabel12, gridBagConstraints5);

        jLabel5.setHorizontalAlignment(JLabel.CENTER);
        // "Activation" and "Energy Constant" form the two-line heading of column 2 in the same
        // way.
        jLabel5.setText("Activation");

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints6.insets = new Insets(6, 5, 0, 5);
        this.centerPanel.add(jLabel5, gridBagConstraints6);

        jLabel13.setHorizontalAlignment(JLabel.CENTER);
        jLabel13.setText("Energy Constant");

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints7.insets = new Insets(0, 5, 0, 0);
        this.centerPanel.add(jLabel13, gridBagConstraints7);

        jLabel6.setHorizontalAlignment(JLabel.CENTER);
        // The a, b and c headings sit only in row 3, above columns 3 to 5.
        jLabel6.setText("a");

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.insets = new Insets(6, 5, 0, 5);
        this.centerPanel.add(jLabel6, gridBagConstraints10);

        jLabel7.setHorizontalAlignment(JLabel.CENTER);
        jLabel7.setText("b");
        jLabel7.setHorizontalTextPosition(JLabel.LEFT);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 4;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.insets = new Insets(6, 5, 0, 5);
        this.centerPanel.add(jLabel7, gridBagConstraints11);

        jLabel2.setHorizontalAlignment(JLabel.CENTER);
        jLabel2.setText("c");

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 5;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(6, 5, 0, 5);
        this.centerPanel.add(jLabel2, gridBagConstraints12);

        checkChemicalReactionFU.setText(" FU ");
        checkChemicalReactionFU.setName("checkChemicalReactionFU");
        // Each species check box uses an ActionListener, which fires on user clicks. That is how
        // its row's fields move between enabled and disabled.
        checkChemicalReactionFU.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkChemicalReactionFUActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints14.insets = new Insets(5, 15, 10, 0);
        this.centerPanel.add(checkChemicalReactionFU, gridBagConstraints14);

        // Every species field starts with a default value but is disabled. The text is there even
        // while the row is off, and it is read only if the check box is selected when Apply runs.
        textFUPreExponential.setColumns(5);
        // Default texts in the FU row come through Apply unchanged. With the row selected and
        // untouched, the FU argument becomes "2.0893e22 24800 0.50 1.07 0.40".
        textFUPreExponential.setText("2.0893e22");
        textFUPreExponential.setName("textFUPreExponential");
        textFUPreExponential.setMinimumSize(new Dimension(40, 21));
        textFUPreExponential.setEnabled(false);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.insets = new Insets(6, 0, 12, 0);
        this.centerPanel.add(textFUPreExponential, gridBagConstraints15);

        textFUActivationTemprature.setColumns(5);
        textFUActivationTemprature.setText("24800");
        textFUActivationTemprature.setMinimumSize(new Dimension(40, 21));
        textFUActivationTemprature.setName("textFUActivationTemprature");
        textFUActivationTemprature.setEnabled(false);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textFUActivationTemprature, gridBagConstraints16);

        textFUa.setColumns(5);
        textFUa.setText("0.50");
        textFUa.setName("textFUa");
        textFUa.setMinimumSize(new Dimension(40, 21));
        textFUa.setEnabled(false);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(6, 0, 12, 5);
        this.centerPanel.add(textFUa, gridBagConstraints17);

        textFUb.setColumns(5);
        textFUb.setText("1.07");
        textFUb.setName("textFUb");
        textFUb.setMinimumSize(new Dimension(40, 21));
        textFUb.setEnabled(false);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 4;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints18.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textFUb, gridBagConstraints18);

        textFUc.setColumns(5);
        textFUc.setText("0.40");
        textFUc.setName("textFUc");
        textFUc.setMinimumSize(new Dimension(40, 21));
        textFUc.setEnabled(false);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 5;
        gridBagConstraints19.gridy = 4;
        gridBagConstraints19.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textFUc, gridBagConstraints19);

        // The CH row repeats the FU pattern one grid row lower, at gridy 5, with its own defaults.
        checkChemicalReactionCH.setText(" CH ");
        checkChemicalReactionCH.setName("checkChemicalReactionCH");
        checkChemicalReactionCH.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkChemicalReactionCHActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 5;
        gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints20.insets = new Insets(5, 15, 12, 0);
        this.centerPanel.add(checkChemicalReactionCH, gridBagConstraints20);

        textCHPreExponential.setColumns(5);
        textCHPreExponential.setText("5.0117e19");
        textCHPreExponential.setName("textCHPreExponential");
        textCHPreExponential.setMinimumSize(new Dimension(40, 21));
        textCHPreExponential.setEnabled(false);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 5;
        gridBagConstraints21.insets = new Insets(6, 0, 12, 0);
        this.centerPanel.add(textCHPreExponential, gridBagConstraints21);

        textCHActivationTemprature.setColumns(5);
        textCHActivationTemprature.setText("25000");
        textCHActivationTemprature.setMinimumSize(new Dimension(40, 21));
        textCHActivationTemprature.setName("textCHActivationTemprature");
        textCHActivationTemprature.setEnabled(false);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 5;
        gridBagConstraints22.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCHActivationTemprature, gridBagConstraints22);

        textCHa.setColumns(5);
        textCHa.setText("0.90");
        textCHa.setName("textCHa");
        textCHa.setMinimumSize(new Dimension(40, 21));
        textCHa.setEnabled(false);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 3;
        gridBagConstraints23.gridy = 5;
        gridBagConstraints23.insets = new Insets(6, 0, 12, 5);
        this.centerPanel.add(textCHa, gridBagConstraints23);

        textCHb.setColumns(5);
        textCHb.setText("1.18");
        textCHb.setName("textCHb");
        textCHb.setMinimumSize(new Dimension(40, 21));
        textCHb.setEnabled(false);
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 4;
        gridBagConstraints24.gridy = 5;
        gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints24.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCHb, gridBagConstraints24);

        textCHc.setColumns(5);
        // A negative default such as "-0.37" passes the numeric check, because Double.parseDouble
        // accepts a leading minus sign.
        textCHc.setText("-0.37");
        textCHc.setName("textCHc");
        textCHc.setMinimumSize(new Dimension(40, 21));
        textCHc.setEnabled(false);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 5;
        gridBagConstraints25.gridy = 5;
        gridBagConstraints25.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCHc, gridBagConstraints25);

        // The CO row occupies gridy 6 and follows the same layout and listener pattern.
        checkChemicalReactionCO.setText(" CO ");
        checkChemicalReactionCO.setName("checkChemicalReactionCO");
        checkChemicalReactionCO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkChemicalReactionCOActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 6;
        gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints26.insets = new Insets(5, 15, 12, 0);
        this.centerPanel.add(checkChemicalReactionCO, gridBagConstraints26);

        textCOPreExponential.setColumns(5);
        textCOPreExponential.setText("3.9811e19");
        textCOPreExponential.setName("textCOPreExponential");
        textCOPreExponential.setMinimumSize(new Dimension(40, 21));
        textCOPreExponential.setEnabled(false);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 6;
        gridBagConstraints27.insets = new Insets(6, 0, 12, 0);
        this.centerPanel.add(textCOPreExponential, gridBagConstraints27);

        textCOActivationTemprature.setColumns(5);
        textCOActivationTemprature.setText("20000");
        textCOActivationTemprature.setName("textCOActivationTemprature");
        textCOActivationTemprature.setMinimumSize(new Dimension(40, 21));
        textCOActivationTemprature.setEnabled(false);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 2;
        gridBagConstraints28.gridy = 6;
        gridBagConstraints28.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCOActivationTemprature, gridBagConstraints28);

        textCOa.setColumns(5);
        textCOa.setText("1.00");
        textCOa.setName("textCOa");
        textCOa.setMinimumSize(new Dimension(40, 21));
        textCOa.setEnabled(false);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 3;
        gridBagConstraints29.gridy = 6;
        gridBagConstraints29.insets = new Insets(6, 0, 12, 5);
        this.centerPanel.add(textCOa, gridBagConstraints29);

        textCOb.setColumns(5);
        textCOb.setText("0.25");
        textCOb.setName("textCOb");
        textCOb.setMinimumSize(new Dimension(40, 21));
        textCOb.setEnabled(false);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 4;
        gridBagConstraints30.gridy = 6;
        gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints30.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCOb, gridBagConstraints30);

        textCOc.setColumns(5);
        textCOc.setText("0.50");
        textCOc.setName("textCOc");
        textCOc.setMinimumSize(new Dimension(40, 21));
        textCOc.setEnabled(false);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 5;
        gridBagConstraints31.gridy = 6;
        gridBagConstraints31.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textCOc, gridBagConstraints31);

        // The H2 row occupies gridy 7 and is the last species row.
        checkChemicalReactionH2.setText(" H2 ");
        checkChemicalReactionH2.setName("checkChemicalReactionH2");
        checkChemicalReactionH2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkChemicalReactionH2ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 7;
        gridBagConstraints32.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints32.insets = new Insets(5, 15, 12, 0);
        this.centerPanel.add(checkChemicalReactionH2, gridBagConstraints32);

        textH2PreExponential.setColumns(5);
        textH2PreExponential.setText("3.3113e18");
        textH2PreExponential.setName("textH2PreExponential");
        textH2PreExponential.setMinimumSize(new Dimension(40, 21));
        textH2PreExponential.setEnabled(false);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 7;
        gridBagConstraints33.insets = new Insets(6, 0, 12, 0);
        this.centerPanel.add(textH2PreExponential, gridBagConstraints33);

        textH2ActivationTemprature.setColumns(5);
        textH2ActivationTemprature.setText("20500");
        textH2ActivationTemprature.setMinimumSize(new Dimension(40, 21));
        textH2ActivationTemprature.setName("textH2ActivationTemprature");
        textH2ActivationTemprature.setEnabled(false);
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 2;
        gridBagConstraints34.gridy = 7;
        gridBagConstraints34.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textH2ActivationTemprature, gridBagConstraints34);

        textH2a.setColumns(5);
        textH2a.setText("0.85");
        textH2a.setName("textH2a");
        textH2a.setMinimumSize(new Dimension(40, 21));
        textH2a.setEnabled(false);
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 3;
        gridBagConstraints35.gridy = 7;
        gridBagConstraints35.insets = new Insets(6, 0, 12, 5);
        this.centerPanel.add(textH2a, gridBagConstraints35);

        textH2b.setColumns(5);
        textH2b.setText("1.42");
        textH2b.setName("textH2b");
        textH2b.setMinimumSize(new Dimension(40, 21));
        textH2b.setEnabled(false);
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 4;
        gridBagConstraints36.gridy = 7;
        gridBagConstraints36.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints36.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textH2b, gridBagConstraints36);

        textH2c.setColumns(5);
        textH2c.setText("-0.56");
        textH2c.setName("textH2c");
        textH2c.setMinimumSize(new Dimension(40, 21));
        textH2c.setEnabled(false);
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 5;
        gridBagConstraints37.gridy = 7;
        gridBagConstraints37.insets = new Insets(6, 5, 12, 5);
        this.centerPanel.add(textH2c, gridBagConstraints37);

        // The group keeps at most one of the three modes selected. None is selected at start, so
        // if the user picks none, Apply sets no mode on the command.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        radioKineticallyControlled.setText(" Kinetically Controlled (EBU Model Deactivated) ");
        radioKineticallyControlled.setName("radioKineticallyControlled");
        buttonGroup1.add(radioKineticallyControlled);
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 8;
        gridBagConstraints41.gridwidth = 5;
        gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.insets = new Insets(5, 15, 6, 0);
        this.centerPanel.add(radioKineticallyControlled, gridBagConstraints41);

        radioDefaultChemicalReaction.setText(" Use Default Product Relations ");
        radioDefaultChemicalReaction.setName("radioDefaultChemicalReaction");
        buttonGroup1.add(radioDefaultChemicalReaction);
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 9;
        gridBagConstraints42.gridwidth = 5;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new Insets(5, 15, 6, 0);
        this.centerPanel.add(radioDefaultChemicalReaction, gridBagConstraints42);

        radioEBUDriven.setText(" EBU Driven ");
        radioEBUDriven.setName("radioEBUDriven");
        buttonGroup1.add(radioEBUDriven);
        // A ChangeListener fires on any change to the button's model, including rollover and
        // press, not only selection. The handler recomputes everything from the current state, so
        // repeated calls leave the same result.
        radioEBUDriven.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioEBUDrivenStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 10;
        gridBagConstraints43.gridwidth = 5;
        gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.insets = new Insets(5, 15, 6, 0);
        this.centerPanel.add(radioEBUDriven, gridBagConstraints43);

        // jPanel3 is a small nested grid. Row 0 holds the global EBU constant and row 1 holds the
        // first-step limit, with each text field in column 3 to the right of its check box.
        jPanel3.setLayout(new GridBagLayout());

        // Starts selected but disabled. Once the EBU mode is chosen, textFirstStepEBU becomes
        // usable right away without an extra click.
        checkEBUFirstStepLimit.setSelected(true);
        checkEBUFirstStepLimit.setText(" First step which EBU limit is invoked = ");
        checkEBUFirstStepLimit.setName("checkEBUFirstStepLimit");
        checkEBUFirstStepLimit.setEnabled(false);
        checkEBUFirstStepLimit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkEBUFirstStepLimitActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.gridwidth = 3;
        gridBagConstraints46.fill = GridBagConstraints.BOTH;
        gridBagConstraints46.anchor = GridBagConstraints.WEST;
        gridBagConstraints46.insets = new Insets(0, 0, 5, 0);
        this.jPanel3.add(checkEBUFirstStepLimit, gridBagConstraints46);

        // The default "3.0" goes after "EBU" when the constant check box stays on. Together with
        // the first-step default, Apply produces "EBU 3.0 10".
        textGlobalEBU.setText("3.0");
        textGlobalEBU.setPreferredSize(new Dimension(55, 21));
        textGlobalEBU.setName("textGlobalEBU");
        textGlobalEBU.setMinimumSize(new Dimension(40, 21));
        textGlobalEBU.setEnabled(false);
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 3;
        gridBagConstraints47.gridy = 0;
        gridBagConstraints47.anchor = GridBagConstraints.WEST;
        this.jPanel3.add(textGlobalEBU, gridBagConstraints47);

        checkEBUConstant.setSelected(true);
        checkEBUConstant.setText(" Global Empirical EBU Constant, C EBU =   ");
        checkEBUConstant.setName("checkEBUConstant");
        checkEBUConstant.setEnabled(false);
        checkEBUConstant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkEBUConstantActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 0;
        gridBagConstraints48.gridwidth = 3;
        gridBagConstraints48.anchor = GridBagConstraints.WEST;
        gridBagConstraints48.insets = new Insets(5, 0, 0, 0);
        this.jPanel3.add(checkEBUConstant, gridBagConstraints48);

        textFirstStepEBU.setText("10");
        textFirstStepEBU.setPreferredSize(new Dimension(55, 21));
        textFirstStepEBU.setName("textFirstStepEBU");
        textFirstStepEBU.setMinimumSize(new Dimension(40, 21));
        textFirstStepEBU.setEnabled(false);
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 3;
        gridBagConstraints49.gridy = 1;
        gridBagConstraints49.anchor = GridBagConstraints.WEST;
        gridBagConstraints49.insets = new Insets(5, 0, 0, 0);
        this.jPanel3.add(textFirstStepEBU, gridBagConstraints49);

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 11;
        // REMAINDER makes the EBU sub-panel take the rest of row 11 across every column of the
        // species grid.
        gridBagConstraints51.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        this.centerPanel.add(jPanel3, gridBagConstraints51);

        this.jPanel1.add(centerPanel, BorderLayout.CENTER);

        jPanel4.setLayout(new BorderLayout());

        // jPanel2 keeps JPanel's default FlowLayout, so Apply, Cancel and Help line up in that
        // order. Placing it in the east of jPanel4 pushes the buttons to the right edge.
        jPanel2.setMinimumSize(new Dimension(100, 100));
        acrShell_BuiltInChemicalReactionDialog_applyButton.setText("Apply");
        acrShell_BuiltInChemicalReactionDialog_applyButton.setName("acrShell_BuiltInChemicalReactionDialog_applyButton");
        acrShell_BuiltInChemicalReactionDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_BuiltInChemicalReactionDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_BuiltInChemicalReactionDialog_applyButton);

        acrShell_BuiltInChemicalReactionDialog_cancelButton.setText("Cancel");
        acrShell_BuiltInChemicalReactionDialog_cancelButton.setName("acrShell_BuiltInChemicalReactionDialog_cancelButton");
        acrShell_BuiltInChemicalReactionDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_BuiltInChemicalReactionDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_BuiltInChemicalReactionDialog_cancelButton);

        acrShell_BuiltInChemicalReactionDialog_helpButton.setText("Help");
        acrShell_BuiltInChemicalReactionDialog_helpButton.setName("acrShell_BuiltInChemicalReactionDialog_helpButton");
        jPanel2.add(acrShell_BuiltInChemicalReactionDialog_helpButton);

        jPanel4.add(jPanel2, BorderLayout.EAST);

        jPanel1.add(jPanel4, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout. The constructor then calls packSpecial after
        // this returns.
        pack();
    }


    /**
     * Mirrors the EBU radio onto its controls. Both check boxes are enabled only while EBU is
     * selected. Each text field is enabled only when EBU is selected and its own check box is
     * ticked. Choosing another mode therefore disables all four controls but keeps their check
     * marks and text for later.
     */
    private void radioEBUDrivenStateChanged(ChangeEvent evt) {
        boolean on = radioEBUDriven.isSelected();
        checkEBUFirstStepLimit.setEnabled(on);
        // The check box state is kept while EBU is off. Coming back to EBU with the box still
        // ticked re-enables the field without another click.
        if(on && checkEBUFirstStepLimit.isSelected()) {
            textFirstStepEBU.setEnabled(true);
        }
        else {
            textFirstStepEBU.setEnabled(false);
        }
        checkEBUConstant.setEnabled(on);
        if(on && checkEBUConstant.isSelected()) {
            textGlobalEBU.setEnabled(true);
        }
        else {
            textGlobalEBU.setEnabled(false);
        }
    }

    /**
     * Hides without disposing and without building a command, so the instance keeps its field
     * contents if it is shown again.
     */
    private void acrShell_BuiltInChemicalReactionDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Builds the command from the current widgets. Selected species rows are handled in the order
     * FU, CH, CO, H2, then the mode. A row or EBU field that is empty or not numeric shows a
     * message and returns early. In that case the partly filled command is discarded, the command
     * panel is left unchanged and the dialog stays open.
     */
    private void acrShell_BuiltInChemicalReactionDialog_applyButtonActionPerformed(ActionEvent evt) {
        CommandPanel cp = this._bean.getCommandPanel();
        ChemicalReactionCommand cmd = new ChemicalReactionCommand();

        // Only two steps needs a call. The command's own default is used for the four-step case.
        if (2 == _reactionNumberOfSteps)
            cmd.setTwoStep();

        String commandLine = new String();
        // The EBU argument starts with the keyword "EBU" and gains one space-separated number for
        // each selected EBU option.
        String ebuConstantCommandLine = new String("EBU");

        // The blocks for the four species rows are identical apart from the fields and the setter
        // they use. A change to one block usually needs the same change in the other three.
        if(checkChemicalReactionFU.isSelected()) {
            try {
                String det1 = textFUPreExponential.getText().trim();
                String det2 = textFUActivationTemprature.getText().trim();
                String det3 = textFUa.getText().trim();
                String det4 = textFUb.getText().trim();
                String det5 = textFUc.getText().trim();
                // The parsed numbers serve only to prove the text is numeric. The command receives
                // the field text, not these Double values.
                Double  preExponential = new Double(1.0); 
                // An empty field after trimming is reported through the base class's
                // showErrorMessage. This is a separate message from the one shown for text that
                // fails to parse.
                if((det1.length() == 0) || (det2.length() == 0) || (det3.length() == 0) || (det4.length() == 0) || (det5.length() == 0)) {
                    this.showErrorMessage("Enter value for selected Chemical Reaction options");
                    return ;
                }
                else if((det1!= null && det1.length() > 0) || (det2!= null && det2.length() > 0) || (det3!= null && det3.length() > 0) ||
                    (det4!= null && det4.length() >0) || (det5!= null && det5.length() >0)) {
                    // Each parseDouble throws NumberFormatException on text like "1,5" or "abc".
                    // The catch below turns that into a dialog message and stops Apply. Text such
                    // as "2.0893e22" or "-0.37" parses.
                    preExponential = new Double(Double.parseDouble(det1));
                        Double temp =   new Double(Double.parseDouble(det2));
                        temp =  new Double( Double.parseDouble(det3));
                        temp =  new Double(Double.parseDouble(det4));
                        temp =  new Double(Double.parseDouble(det5));
                }
            }
            catch(Exception exception) {
                JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers are"+
                                              " allowed For Selected Values.");
                return;
            }
            // Joins the five raw field texts with single spaces and trims only the outer ends.
            // Spaces inside a field's own text are therefore kept in the middle of the string,
            // unlike the trimmed values that were checked above.
            cmd.setArrheniousSpeciesFU((textFUPreExponential.getText()+ " " + textFUActivationTemprature.getText() + " " +
                                        textFUa.getText()+ " " + textFUb.getText() + " "+ textFUc.getText()).trim());
        }
        // The CH block follows the FU steps exactly. Its empty-field message leaves out the word
        // "selected".
        if(checkChemicalReactionCH.isSelected()) {
            try {
                String det1 = textCHPreExponential.getText().trim();
                String det2 = textCHActivationTemprature.getText().trim();
                String det3 = textCHa.getText().trim();
                String det4 = textCHb.getText().trim();
                String det5 = textCHc.getText().trim();
                Double  preExponential = new Double(1.0); 
                if((det1.length() == 0) || (det2.length() == 0) || (det3.length() == 0) || (det4.length() == 0) || (det5.length() == 0)) {
                    this.showErrorMessage("Enter value for Chemical Reaction options");
                    return ;
                }
                else if((det1!= null && det1.length() > 0) || (det2!= null && det2.length() > 0) || (det3!= null && det3.length() > 0) ||
                    (det4!= null && det4.length() >0) || (det5!= null && det5.length() >0)) {
                    preExponential = new Double(Double.parseDouble(det1));
                    Double temp =   new Double(Double.parseDouble(det2));
                    temp =  new Double( Double.parseDouble(det3));
                    temp =  new Double(Double.parseDouble(det4));
                    temp =  new Double(Double.parseDouble(det5));
                }
            }
            catch(Exception exception) {
                JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers are "+
                                              "allowed For Selected Values.");
                return;
            }
            // Builds the CH argument in the same five-value order, for example "5.0117e19 25000
            // 0.90 1.18 -0.37" with the defaults.
            cmd.setArrheniousSpeciesCH((textCHPreExponential.getText()+ " " + textCHActivationTemprature.getText() + " " +
                                        textCHa.getText()+ " " + textCHb.getText() + " "+ textCHc.getText()).trim());
        }
        // The CO block follows the FU steps and sets the CO argument.
        if(checkChemicalReactionCO.isSelected()) {
            try {
                String det1 = textCOPreExponential.getText().trim();
                String det2 = textCOActivationTemprature.getText().trim();
                String det3 = textCOa.getText().trim();
                String det4 = textCOb.getText().trim();
                String det5 = textCOc.getText().trim();
                Double  preExponential = new Double(1.0); 
                if((det1.length() == 0) || (det2.length() == 0) || (det3.length() == 0) || (det4.length() == 0) || (det5.length() == 0)) {
                    this.showErrorMessage("Enter value for selected Chemical Reaction options");
                    return ;
                }
                else if((det1!= null && det1.length() > 0) || (det2!= null && det2.length() > 0) || (det3!= null && det3.length() > 0) ||
                    (det4!= null && det4.length() >0) || (det5!= null && det5.length() >0)) {
                    preExponential = new Double(Double.parseDouble(det1));
                    Double temp =   new Double(Double.parseDouble(det2));
                    temp =  new Double( Double.parseDouble(det3));
                    temp =  new Double(Double.parseDouble(det4));
                    temp =  new Double(Double.parseDouble(det5));
                }
            }
            catch(Exception exception) {
                JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers are"+
                                              " allowed For Selected Values.");
                return;
            }
            cmd.setArrheniousSpeciesCO((textCOPreExponential.getText()+ " " + textCOActivationTemprature.getText() + " " +
                                        textCOa.getText()+ " " + textCOb.getText() + " "+ textCOc.getText()).trim());
        }

        // The H2 block is the last species check. Once it passes, every selected row has been
        // validated.
        if(checkChemicalReactionH2.isSelected()) {
            try {
                String det1 = textH2PreExponential.getText().trim();
                String det2 = textH2ActivationTemprature.getText().trim();
                String det3 = textH2a.getText().trim();
                String det4 = textH2b.getText().trim();
                String det5 = textH2c.getText().trim();
                Double  preExponential = new Double(1.0); 
                if((det1.length() == 0) || (det2.length() == 0) || (det3.length() == 0) || (det4.length() == 0) || (det5.length() == 0)) {
                    this.showErrorMessage("Enter value for selected Chemical Reaction options");
                    return ;
                }
                else if((det1!= null && det1.length() > 0) || (det2!= null && det2.length() > 0) || (det3!= null && det3.length() > 0) ||
                    (det4!= null && det4.length() >0) || (det5!= null && det5.length() >0)) {
                    preExponential = new Double(Double.parseDouble(det1));
                        Double temp =   new Double(Double.parseDouble(det2));
                        temp =  new Double( Double.parseDouble(det3));
                        temp =  new Double(Double.parseDouble(det4));
                        temp =  new Double(Double.parseDouble(det5));
                }
            }
            catch(Exception exception) {
                JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers are"
                                              + " allowed For Selected Values.");
                return;
            }
            cmd.setArrheniousSpeciesH2((textH2PreExponential.getText()+ " " + textH2ActivationTemprature.getText() + " " +
                                        textH2a.getText()+ " " + textH2b.getText() + " "+ textH2c.getText()).trim());
        }

        // Only one of these three radios can be on at a time, so at most one mode setter runs.
        if(radioKineticallyControlled.isSelected()) {
            cmd.setReactionToKinetic(true);
        }

        if(radioDefaultChemicalReaction.isSelected()) {
            cmd.setReactionToDefault(true);
        }

        // In EBU mode each ticked option is validated and appended in a fixed order: the global
        // constant first, then the first-step limit. With only the first-step box ticked and "10",
        // the argument is "EBU 10"; with neither ticked it is just "EBU".
        if(radioEBUDriven.isSelected()) {
            // This branch reads the check box directly. The box can only be changed while EBU is
            // selected, and this code runs only in that case.
            if(checkEBUConstant.isSelected()) {
                try {
                    String det1 = textGlobalEBU.getText().trim();
                    Double  preExponential = new Double(1.0); 
                    if((det1.length() == 0)) {
                        this.showErrorMessage("Enter value for selected Chemical Reaction options");
                        return  ;
                    }
                    else if((det1!= null && det1.length() > 0)) {
                        preExponential = new Double(Double.parseDouble(det1));
                    }
                }
                catch(Exception exception) {
                    JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers "+
                                                  "are allowed For Selected Values.");
                    return ;
                }
                // Appends the trimmed text, so " 3.0 " becomes "EBU 3.0".
                ebuConstantCommandLine = ebuConstantCommandLine + " " + textGlobalEBU.getText().trim();
            }
            // Checked after the global constant, so its value always comes last in the EBU
            // argument.
            if(checkEBUFirstStepLimit.isSelected()) {
                try {
                    String det1 = textFirstStepEBU.getText().trim();
                    Double  preExponential = new Double(1.0); 
                    if((det1.length() == 0)) {
                        this.showErrorMessage("Enter value for selected Chemical Reaction options");
                        return  ;
                    }
                    else if((det1!= null && det1.length() > 0)) {
                        preExponential = new Double(Double.parseDouble(det1));
                    }
                }
                catch(Exception exception) {
                    JOptionPane.showMessageDialog(this, "A \'Number Format Exception\' has Occured: Only Integer or Real numbers"+
                                                  " are allowed For Selected Values.");
                    return ;
                }
                ebuConstantCommandLine = ebuConstantCommandLine + " " + textFirstStepEBU.getText().trim();
            }
            // Passes the whole EBU argument, keyword included, as one string.
            cmd.setReactionToEBU(ebuConstantCommandLine);

        }

        // Replaces the command panel's "NOF" entry with the text generated from everything set
        // above. This is the only place the dialog writes its result.
        cp.setCommandText("NOF", cmd.generateFreeformCommand());
        // Hides the dialog only after the command has been stored. Every early return above leaves
        // it visible.
        setVisible(false);
    }

    /**
     * Enables the constant's field from the check box alone. The EBU mode condition is already
     * met, because the box is disabled whenever EBU is off.
     */
    private void checkEBUConstantActionPerformed(ActionEvent evt) {
        boolean  enab = checkEBUConstant.isSelected();
        textGlobalEBU.setEnabled(enab);
    }

    /**
     * Same rule as the constant: the field follows the check box, which is only clickable in EBU
     * mode.
     */
    private void checkEBUFirstStepLimitActionPerformed(ActionEvent evt) {
        boolean  enab = checkEBUFirstStepLimit.isSelected();
        textFirstStepEBU.setEnabled(enab);
    }

    /**
     * Enables or disables the H2 row's five fields together with its check box. A disabled row
     * keeps its text and is skipped by Apply.
     */
    private void checkChemicalReactionH2ActionPerformed(ActionEvent evt) {
        boolean  enab = checkChemicalReactionH2.isSelected();
        textH2PreExponential.setEnabled(enab);
        textH2ActivationTemprature.setEnabled(enab);
        textH2a.setEnabled(enab);
        textH2b.setEnabled(enab);
        textH2c.setEnabled(enab);
    }

    private void checkChemicalReactionCOActionPerformed(ActionEvent evt) {
        boolean  enab = checkChemicalReactionCO.isSelected();
        textCOPreExponential.setEnabled(enab);
        textCOActivationTemprature.setEnabled(enab);
        textCOa.setEnabled(enab);
        textCOb.setEnabled(enab);
        textCOc.setEnabled(enab);
    }

    private void checkChemicalReactionCHActionPerformed(ActionEvent evt) {
        boolean  enab = checkChemicalReactionCH.isSelected();
        textCHPreExponential.setEnabled(enab);
        textCHActivationTemprature.setEnabled(enab);
        textCHa.setEnabled(enab);
        textCHb.setEnabled(enab);
        textCHc.setEnabled(enab);
    }

    private void checkChemicalReactionFUActionPerformed(ActionEvent evt) {
        boolean  enab = checkChemicalReactionFU.isSelected();
        textFUPreExponential.setEnabled(enab);
        textFUActivationTemprature.setEnabled(enab);
        textFUa.setEnabled(enab);
        textFUb.setEnabled(enab);
        textFUc.setEnabled(enab);
    }

    /**
     * Used only by the window-closing listener. Unlike Cancel, it disposes the dialog, releasing
     * its native window resources.
     */
    private void closeDialog(WindowEvent evt) {
        super.setVisible(false);
        this.dispose();
    }
}
