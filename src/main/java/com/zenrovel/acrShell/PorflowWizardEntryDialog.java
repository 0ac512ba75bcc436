/*
 * Shows the first step of a problem setup wizard. The user picks a problem type and, for
 * multiphase flow, an environmental or reservoir variant on one of two tabs, along with transport,
 * solution-type and density options. Radio handlers keep the form consistent while the user
 * clicks: the four problem-type buttons enable or disable the multiphase area, and each variant
 * pair swaps in the matching description from the four constant strings. Nothing leaves the dialog
 * until Apply, which builds a problem command string, hands it to the shell, pushes the chosen
 * flags into Main's static setters, hides the dialog and starts the shell's wizard.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A dialog that inquires various information on a new porflow
 * problem.
 *
 */

public class PorflowWizardEntryDialog extends acrDialog  {

  /**
   * Help broker fetched from the shell in the constructor; it is used only there, to attach the
   * help topic to the Help button.
   */
  private HelpBroker hb;

  /**
   * Text shown in descTA1 while envRB1 (two-phase vadose option) is selected; it is also the
   * initial text, matching envRB1's preset selection.
   */
  private final String ENV1 =
   " Phase 1: Liquid (Usually water)\n" +
   "      Active phase: An equation for pressure of liquid is solved\n\n" +
   " Phase 2: Gas (usually air)\n" +
   "      Passive phase:  The pressure of gas is assumed constant. " +
   "In most applications gas is at atmospheric pressure.";

  /**
   * Text shown in descTA1 once envRB2 (three-phase NAPL or oil option) is selected; doEnvCheck
   * swaps it in.
   */
  private final String ENV2 =
  " Phase 1: Liquid - Wetting phase (Usually water)\n" +
  "      Active phase: An equation for pressure of liquid is solved\n\n" +

  " Phase 2: Liquid - Non-Wetting phase (Usually Oil or NAPL)\n" +
  "      Active phase: An equation for pressure of liquid is solved\n\n" +

  " Phase 3: Gas (Usually Air)\n" +
  "      Passive phase:  The pressure of gas is assumed constant.  " +
  "In most applications gas is at atmospheric pressure";

  /**
   * Text shown in descTA2 while resRB1 (two active phases) is selected; it is also the initial
   * text, matching resRB1's preset selection.
   */
  private final String RES1 =
  " Phase 1: Liquid   --   Usually water or oil\n" +
  " Phase 2: Liquid or Gas   --   Usually oil or gas\n\n " +
  "A separate equation for pressure of each phase is solved";

  /**
   * Text shown in descTA2 once resRB2 (three active phases) is selected; doResCheck swaps it in.
   */
  private final String RES2 =
  " Phase 1: Wetting Liquid   --  Usually water\n" +
  " Phase 2: Non-wetting Liquid   --  Usually oil\n" +
  " Phase 3: Gas\n\n " +
  "A separate equation for pressure of each phase is solved";

  /** Creates new form PorflowWizardEntryDialog */
  public PorflowWizardEntryDialog(Frame parent, boolean modal, acrShell shell) {

    // Every component is created in initComponents, so it has to run before the lines below touch
    // them. The caret resets and enableMult(false) then put the new form into the state the
    // handlers would produce for the defaults: saturated flow is preselected, so the multiphase
    // area starts disabled.
    super(shell, null, null, false);
    initComponents();
    // setText leaves the caret after the inserted text, so moving it back to 0 keeps each
    // description scrolled to its first line.
    this.descTA1.setCaretPosition(0);
    this.descTA2.setCaretPosition(0);
    enableMult(false);
    // Pressing Enter while the dialog has focus triggers Apply rather than Cancel.
    getRootPane().setDefaultButton(this.acrShell_PorflowWizardEntryDialog_applyButton);
    String helpId = "Porpro";

    // If the shell returns no broker, the call below throws inside the try and the exception is
    // only printed. The dialog is still packed and usable, with a Help button that does nothing.
    hb = _shell.getHelpBroker();

		try {
      hb.enableHelpOnButton(this.acrShell_PorflowWizardEntryDialog_helpButton, helpId, null);
		} catch(Exception e) { e.printStackTrace(); }

    packSpecial();

  }

  String str;

  /**
   * Switches the whole multiphase section on or off at once: the tab pane, both variant radio
   * pairs and both description areas. Selections stay as they are while disabled; Apply reads them
   * only when multiphaseRB is selected.
   */
  private void enableMult(boolean b) {
    this.tabbedPane.setEnabled(b);
    this.envRB1.setEnabled(b);
    this.envRB2.setEnabled(b);
    this.resRB1.setEnabled(b);
    this.resRB2.setEnabled(b);
    this.descTA1.setEnabled(b);
    this.descTA2.setEnabled(b);
  }
  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {//GEN-BEGIN:initComponents
    // Each of the five groups below gets one preselected button and is never cleared in this
    // class, so every group always has exactly one selection. The if/else branches in Apply and in
    // the description checks rely on this.
    probTypeBG = new ButtonGroup();
    densityBG = new ButtonGroup();
    solutionBG = new ButtonGroup();
    envBG = new ButtonGroup();
    resBG = new ButtonGroup();
    jScrollPanePorflow = new JScrollPane();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jLabel1 = new JLabel();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    massCB = new JCheckBox();
    heatCB = new JCheckBox();
    jPanel6 = new JPanel();
    jPanel11 = new JPanel();
    satFlowRB = new JRadioButton();
    freeSurfaceRB = new JRadioButton();
    multiphaseRB = new JRadioButton();
    jLabel2 = new JLabel();
    noneRB = new JRadioButton();
    tabbedPane = new JTabbedPane();
    jPanel14 = new JPanel();
    jPanel18 = new JPanel();
    jPanel19 = new JPanel();
    envRB1 = new JRadioButton();
    envRB2 = new JRadioButton();
    jPanel17 = new JPanel();
    jScrollPane1 = new JScrollPane();
    descTA1 = new JTextArea();
    jPanel15 = new JPanel();
    jPanel181 = new JPanel();
    jPanel191 = new JPanel();
    resRB1 = new JRadioButton();
    resRB2 = new JRadioButton();
    jPanel20 = new JPanel();
    jScrollPane2 = new JScrollPane();
    descTA2 = new JTextArea();
    jPanelSolutionType = new JPanel();
    ssRB = new JRadioButton();
    transRB = new JRadioButton();
    jPanel8 = new JPanel();
    acrShell_PorflowWizardEntryDialog_applyButton = new JButton();
    acrShell_PorflowWizardEntryDialog_cancelButton = new JButton();
    acrShell_PorflowWizardEntryDialog_helpButton = new JButton();
    jPanel10 = new JPanel();
    uniformDensRB = new JRadioButton();
    variableDensRB = new JRadioButton();
    jPanel12 = new JPanel();
    jTextArea1 = new JTextArea();
    jPanel16 = new JPanel();
    jCheckBox4 = new JCheckBox();

    setTitle("Inquiring Problem Specifics ...");
    // Closing the window takes no default action, so within this class the dialog is hidden only
    // by Apply or by a confirmed Cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setName("Porpro");
    // Routes pointer entry over the dialog to formMouseEntered, which raises the dialog above
    // other windows.
    addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent evt) {
        formMouseEntered(evt);
      }
    });

    getContentPane().add(jScrollPanePorflow, java.awt.BorderLayout.SOUTH);

    jPanel2.setLayout(new GridBagLayout());

    jPanel3.setLayout(new GridBagLayout());

    jLabel1.setText("          PORFLOW PROBLEM SETUP WIZARD          ");
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 0, 10, 0);
    jPanel3.add(jLabel1, gridBagConstraints);

    jPanel2.add(jPanel3, new GridBagConstraints());

    getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

    jPanel4.setLayout(new GridBagLayout());

    jPanel5.setLayout(new GridBagLayout());

    jPanel5.setBorder(new TitledBorder(new EtchedBorder(), " Transport "));
    massCB.setText(" Mass Transfer ");
    massCB.setName("massCB");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel5.add(massCB, gridBagConstraints);

    heatCB.setText(" Heat Transfer ");
    heatCB.setName("heatCB");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel5.add(heatCB, gridBagConstraints);

    // In jPanel4, row 2 holds three boxes side by side: Solution Type in column 0, Density Spec in
    // column 1 and Transport in column 2. Problem Type spans row 1, Particle Tracking sits in row
    // 3 and the buttons in row 5.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel4.add(jPanel5, gridBagConstraints);

    jPanel6.setLayout(new GridBagLayout());

    jPanel6.setBorder(new TitledBorder(new EtchedBorder(), " Problem Type "));
    jPanel11.setLayout(new GridBagLayout());

    // Saturated flow is the default type; the constructor's enableMult(false) matches this
    // preselection.
    satFlowRB.setSelected(true);
    satFlowRB.setText(" Saturated Flow ");
    probTypeBG.add(satFlowRB);
    satFlowRB.setName("satFlowRB");
    satFlowRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        satFlowRBActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel11.add(satFlowRB, gridBagConstraints);

    freeSurfaceRB.setText(" Free Surface Flow ");
    probTypeBG.add(freeSurfaceRB);
    freeSurfaceRB.setName("freeSurfaceRB");
    freeSurfaceRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        freeSurfaceRBActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel11.add(freeSurfaceRB, gridBagConstraints);

    multiphaseRB.setText(" Multiphase Flow  ");
    probTypeBG.add(multiphaseRB);
    multiphaseRB.setName("multiphaseRB");
    multiphaseRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        multiphaseRBActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel11.add(multiphaseRB, gridBagConstraints);

    jLabel2.setText("(Specify Details Below)");
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    // Spanning four columns centres the hint under all four problem-type buttons, which occupy
    // columns 0 to 3 of row 0.
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel11.add(jLabel2, gridBagConstraints);

    noneRB.setText("None");
    probTypeBG.add(noneRB);
    noneRB.setName("multiphaseRB");
    noneRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        noneRBActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel11.add(noneRB, gridBagConstraints);

    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanel6.add(jPanel11, gridBagConstraints1);

    // Tab order matters: the environmental tab is added first (index 0) and the reservoir tab
    // second (index 1), and Apply tests these indices.
    tabbedPane.setName("tabbedPane");
    jPanel14.setLayout(new BorderLayout());

    jPanel18.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

    jPanel19.setLayout(new GridBagLayout());

    envRB1.setSelected(true);
    envRB1.setText(" Vadose Zone => 2 Phase Flow (Most Common Problems) ");
    envBG.add(envRB1);
    envRB1.setName("envRB1");
    envRB1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        envRB1ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel19.add(envRB1, gridBagConstraints);

    envRB2.setText(" NAPL or Oil => 3 Phase Flow ");
    envBG.add(envRB2);
    envRB2.setName("envRB2");
    envRB2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        envRB2ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel19.add(envRB2, gridBagConstraints);

    jPanel18.add(jPanel19);

    jPanel14.add(jPanel18, java.awt.BorderLayout.NORTH);

    jPanel17.setLayout(new BoxLayout(jPanel17, BoxLayout.X_AXIS));

    jPanel17.setBorder(new TitledBorder(" Description of Selected Environmental Multiphase Option "));
    descTA1.setWrapStyleWord(true);
    descTA1.setLineWrap(true);
    descTA1.setEditable(false);
    // Five rows set the preferred height; with word wrapping on, longer descriptions wrap at word
    // boundaries and scroll vertically inside jScrollPane1.
    descTA1.setRows(5);
    descTA1.setText(ENV1);
    descTA1.setName("descTA1");
    jScrollPane1.setViewportView(descTA1);

    jPanel17.add(jScrollPane1);

    jPanel14.add(jPanel17, java.awt.BorderLayout.CENTER);

    // First tab added, so getSelectedIndex() returns 0 while it is showing.
    tabbedPane.addTab(" Environmental Apps", null, jPanel14, " Environmental Applications ");

    jPanel15.setLayout(new BorderLayout());

    jPanel181.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

    jPanel191.setLayout(new GridBagLayout());

    resRB1.setSelected(true);
    resRB1.setText(" 2 Active Phases ");
    resBG.add(resRB1);
    resRB1.setName("resRB1");
    resRB1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        resRB1ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel191.add(resRB1, gridBagConstraints);

    resRB2.setText(" 3 Active Phases ");
    resBG.add(resRB2);
    resRB2.setName("resRB2");
    resRB2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        resRB2ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    jPanel191.add(resRB2, gridBagConstraints);

    jPanel181.add(jPanel191);

    jPanel15.add(jPanel181, java.awt.BorderLayout.NORTH);

    jPanel20.setLayout(new BoxLayout(jPanel20, BoxLayout.X_AXIS));

    jPanel20.setBorder(new TitledBorder(" Description of Selected Reservoir Engineering Multiphase Option "));
    descTA2.setWrapStyleWord(true);
    descTA2.setLineWrap(true);
    descTA2.setEditable(false);
    descTA2.setRows(5);
    descTA2.setText(RES1);
    descTA2.setName("descTA2");
    jScrollPane2.setViewportView(descTA2);

    jPanel20.add(jScrollPane2);

    jPanel15.add(jPanel20, java.awt.BorderLayout.CENTER);

    // Second tab added, so getSelectedIndex() returns 1 while it is showing.
    tabbedPane.addTab(" Reservoir Engineering Apps", null, jPanel15, " Reservoir Engineering Applications ");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel6.add(tabbedPane, gridBagConstraints);

    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 4;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel4.add(jPanel6, gridBagConstraints2);

    jPanelSolutionType.setLayout(new GridBagLayout());

    jPanelSolutionType.setBorder(new TitledBorder(new EtchedBorder(), " Solution Type "));
    // Steady state is preselected, so Apply falls through to setTransient only when transRB has
    // been chosen.
    ssRB.setSelected(true);
    ssRB.setText("Steady-state problem ");
    solutionBG.add(ssRB);
    ssRB.setName("ssRB");

    GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(0, 2, 0, 0);
    jPanelSolutionType.add(ssRB, gridBagConstraints4);

    transRB.setToolTipText("Time Dependent (Unsteady problem)");
    transRB.setText("Transient problem");
    solutionBG.add(transRB);
    transRB.setName("transRB");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    jPanelSolutionType.add(transRB, gridBagConstraints);

    GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    jPanel4.add(jPanelSolutionType, gridBagConstraints3);

    jPanel8.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));

    acrShell_PorflowWizardEntryDialog_applyButton.setText("Apply");
    acrShell_PorflowWizardEntryDialog_applyButton.setName("acrShell_PorflowWizardEntryDialog_applyButton");
    acrShell_PorflowWizardEntryDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_PorflowWizardEntryDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel8.add(acrShell_PorflowWizardEntryDialog_applyButton);

    acrShell_PorflowWizardEntryDialog_cancelButton.setText("Cancel");
    acrShell_PorflowWizardEntryDialog_cancelButton.setName("acrShell_PorflowWizardEntryDialog_cancelButton");
    acrShell_PorflowWizardEntryDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_PorflowWizardEntryDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel8.add(acrShell_PorflowWizardEntryDialog_cancelButton);

    acrShell_PorflowWizardEntryDialog_helpButton.setText("Help");
    acrShell_PorflowWizardEntryDialog_helpButton.setName("acrShell_PorflowWizardEntryDialog_helpButton");
    // No action listener is added here; the constructor's enableHelpOnButton call gives this
    // button its behaviour.
    jPanel8.add(acrShell_PorflowWizardEntryDialog_helpButton);

    GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 5;
    gridBagConstraints5.gridwidth = 4;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanel4.add(jPanel8, gridBagConstraints5);

    jPanel10.setLayout(new GridBagLayout());

    jPanel10.setBorder(new TitledBorder(new EtchedBorder(), " Density Spec "));
    // Constant density is preselected, so Apply calls setVariableDensity only when variableDensRB
    // has been chosen.
    uniformDensRB.setSelected(true);
    uniformDensRB.setText(" Constant Fluid Density ");
    densityBG.add(uniformDensRB);
    uniformDensRB.setName("uniformDensRB");

    GridBagConstraints gridBagConstraints7;
    gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.insets = new Insets(0, 2, 0, 0);
    jPanel10.add(uniformDensRB, gridBagConstraints7);

    variableDensRB.setText(" Variable Fluid Density ");
    densityBG.add(variableDensRB);
    variableDensRB.setName("variableDensRB");

    GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.anchor = GridBagConstraints.WEST;
    gridBagConstraints6.insets = new Insets(0, 2, 0, 0);
    jPanel10.add(variableDensRB, gridBagConstraints6);

    GridBagConstraints gridBagConstraints8;
    gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.anchor = GridBagConstraints.NORTH;
    jPanel4.add(jPanel10, gridBagConstraints8);

    jPanel12.setLayout(new GridLayout(1, 0));

    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setLineWrap(true);
    jTextArea1.setEditable(false);
    jTextArea1.setColumns(40);
    jTextArea1.setTabSize(2);
    jTextArea1.setRows(3);
    jTextArea1.setText("Please specify your problem type by using the options in " +
 "this step. The wizard will then build its own sequence accordingly. " +
 "Note that you can always come back to this step and change your problem settings.");
    // The intro text is read-only and grey-backed so that it reads as a label rather than an input
    // field.
    jTextArea1.setBackground(new Color(204, 204, 204));
    jTextArea1.setMargin(new Insets(0, 5, 0, 5));
    jPanel12.add(jTextArea1);

    GridBagConstraints gridBagConstraints9;
    gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridwidth = 4;
    gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    gridBagConstraints9.insets = new Insets(2, 0, 4, 0);
    jPanel4.add(jPanel12, gridBagConstraints9);

    jPanel16.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jPanel16.setBorder(new TitledBorder(new EtchedBorder(), " Particle Tracking "));
    jCheckBox4.setText(" Enable Particle Tracking ");
    jCheckBox4.setName("jCheckBox4");

    jPanel16.add(jCheckBox4);

    GridBagConstraints gridBagConstraints10;
    gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 3;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    jPanel4.add(jPanel16, gridBagConstraints10);

    getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

    // Sizes the dialog to its preferred layout; the constructor then calls packSpecial once
    // everything else is configured.
    pack();
  }//GEN-END:initComponents

  /**
   * All four problem-type handlers delegate to doMultEnable. The multiphase area therefore depends
   * only on which button ends up selected, not on which one was clicked.
   */
  private void noneRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_noneRBActionPerformed
    doMultEnable();
  }//GEN-LAST:event_noneRBActionPerformed

  private void multiphaseRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_multiphaseRBActionPerformed
    doMultEnable();
  }//GEN-LAST:event_multiphaseRBActionPerformed

  private void freeSurfaceRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_freeSurfaceRBActionPerformed
    doMultEnable();
  }//GEN-LAST:event_freeSurfaceRBActionPerformed

  private void satFlowRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_satFlowRBActionPerformed
    doMultEnable();
  }//GEN-LAST:event_satFlowRBActionPerformed

  /**
   * Example: clicking Multiphase Flow yields true and enables the tabs and their radios; clicking
   * None or Saturated Flow afterwards yields false and disables them again.
   */
  private void doMultEnable() {
    boolean b = this.multiphaseRB.isSelected();
    enableMult(b);
  }

  private void resRB1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resRB1ActionPerformed
    doResCheck();
  }//GEN-LAST:event_resRB1ActionPerformed

  private void resRB2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resRB2ActionPerformed
    doResCheck();
  }//GEN-LAST:event_resRB2ActionPerformed

  /**
   * Reads the resulting selection rather than the event source, so both reservoir radio handlers
   * can share it: resRB1 selected gives RES1, anything else gives RES2.
   */
  private void doResCheck() {
    if (this.resRB1.isSelected()) {
      // two phase
      this.descTA2.setText(RES1);
    }
    else {
      // three phase
      this.descTA2.setText(RES2);
    }
    // Moving the caret back to 0 keeps the new text scrolled to its start, as in the constructor.
    this.descTA2.setCaretPosition(0);
  }

  private void envRB2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_envRB2ActionPerformed
    doEnvCheck();
  }//GEN-LAST:event_envRB2ActionPerformed

  private void envRB1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_envRB1ActionPerformed
    doEnvCheck();
  }//GEN-LAST:event_envRB1ActionPerformed

  /**
   * Same pattern as doResCheck for the environmental tab: envRB1 selected gives ENV1, otherwise
   * ENV2.
   */
  private void doEnvCheck() {
    if (this.envRB1.isSelected()) {
      // two phase
      this.descTA1.setText(ENV1);
    }
    else {
      // three phase
      this.descTA1.setText(ENV2);
    }
    this.descTA1.setCaretPosition(0);
  }

  /**
   * Runs each time the pointer enters the dialog, raising it above other windows so it does not
   * stay hidden behind the shell.
   */
  private void formMouseEntered(MouseEvent evt) {//GEN-FIRST:event_formMouseEntered
    this.toFront();
  }//GEN-LAST:event_formMouseEntered

  /**
   * The dialog is hidden only on Yes. No, or closing the confirmation box, returns NO_OPTION or
   * CLOSED_OPTION and leaves the dialog open. Cancel writes no settings to Main and sends nothing
   * to the shell.
   */
  private void acrShell_PorflowWizardEntryDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_PorflowWizardEntryDialog_cancelButtonActionPerformed
    String message = "Are you sure you want to cancel the wizard?";
    int result = JOptionPane.showConfirmDialog(this, message, "Wizard Cancel Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
    if (JOptionPane.YES_OPTION == result) this.setVisible(false);
  }//GEN-LAST:event_acrShell_PorflowWizardEntryDialog_cancelButtonActionPerformed

  /**
   * Builds the command text by appending one phrase to "problem " for the selected type. The
   * trailing space separates the two parts, so saturated flow yields "problem Saturated Flow".
   */
  private void acrShell_PorflowWizardEntryDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_PorflowWizardEntryDialog_applyButtonActionPerformed
    _shell.setStatus("Setting problem information ...");
    String problem = "problem ";
    // None sends no command (see below) and only clears the multiphase flag. The transport,
    // solution and density settings further down are still applied for every type, None included.
    if (this.noneRB.isSelected()) Main.setMultiphaseFlow(false);
    if (this.satFlowRB.isSelected()) problem += "Saturated Flow";
    if (this.freeSurfaceRB.isSelected()) problem += "Free Surface Flow";
    // For multiphase, the tab index decides which radio pair counts. Since each pair always has
    // one selection and the pane has exactly two tabs, exactly one of the four phrases is added.
    // Example: the reservoir tab (index 1) with resRB2 gives "problem Multiphase three active
    // phases", even though envRB1 is still selected on the hidden tab.
    if (this.multiphaseRB.isSelected()) {
      Main.setMultiphaseFlow(true);
      if (this.envRB1.isSelected() && this.tabbedPane.getSelectedIndex() == 0) {
        problem += "Multiphase Vadose";
        // Only this option sets the vadose flag; the setter of each other type clears it.
        Main.setVadoseZone(true);
      }
      if (this.envRB2.isSelected() && this.tabbedPane.getSelectedIndex() == 0) problem += "Multiphase three phases - one passive";
      if (this.resRB1.isSelected() && this.tabbedPane.getSelectedIndex() == 1) problem += "Multiphase TWO active phases";
      if (this.resRB2.isSelected() && this.tabbedPane.getSelectedIndex() == 1) problem += "Multiphase three active phases";
    }

    // Only None skips the command. For the other three types the assembled string is passed to
    // writeCommand with "ALS" as its first argument.
    if (!this.noneRB.isSelected())
      _shell.writeCommand("ALS", problem);

    // Each of these setters sets its own flag and clears the others, so only the one of the
    // selected type is called.
    if (this.satFlowRB.isSelected()) Main.setSaturatedFlow(true);
    if (this.freeSurfaceRB.isSelected()) Main.setFreeSurfaceFlow(true);
    // Both checkbox states are pushed as plain booleans, so an unchecked box actively sets its
    // flag to false rather than keeping an earlier value.
    Main.setMassTransferEnabled(this.massCB.isSelected());
    Main.setHeatTransferEnabled(this.heatCB.isSelected());
    // This pair and the density pair below use if/else, so exactly one setter per pair runs; the
    // radio groups guarantee that one button of each pair is selected.
    if (this.ssRB.isSelected()) Main.setSteadyState();
    else Main.setTransient();
    if (this.uniformDensRB.isSelected()) Main.setUniformDensity();
    else Main.setVariableDensity();

    // All Main flags and the shell command are set before this point, so initWizard runs with the
    // final choices and with this dialog already hidden.
    this.setVisible(false);
    _shell.initWizard();
  }//GEN-LAST:event_acrShell_PorflowWizardEntryDialog_applyButtonActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton acrShell_PorflowWizardEntryDialog_applyButton;
  private JButton acrShell_PorflowWizardEntryDialog_cancelButton;
  private JButton acrShell_PorflowWizardEntryDialog_helpButton;
  private ButtonGroup densityBG;
  /**
   * Read-only, wrapped description for the environmental tab; doEnvCheck swaps its text between
   * ENV1 and ENV2.
   */
  private JTextArea descTA1;
  /**
   * Read-only, wrapped description for the reservoir tab; doResCheck swaps its text between RES1
   * and RES2.
   */
  private JTextArea descTA2;
  private ButtonGroup envBG;
  /**
   * Default environmental choice; when it is selected on tab 0 under multiphase, Apply appends the
   * vadose phrase and calls setVadoseZone(true).
   */
  private JRadioButton envRB1;
  private JRadioButton envRB2;
  private JRadioButton freeSurfaceRB;
  private JCheckBox heatCB;
  private JCheckBox jCheckBox4;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel12;
  private JPanel jPanel14;
  private JPanel jPanel15;
  private JPanel jPanel16;
  private JPanel jPanel17;
  private JPanel jPanel18;
  private JPanel jPanel181;
  private JPanel jPanel19;
  private JPanel jPanel191;
  private JPanel jPanel2;
  private JPanel jPanel20;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel8;
  private JPanel jPanelSolutionType;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JScrollPane jScrollPanePorflow;
  private JTextArea jTextArea1;
  private JCheckBox massCB;
  /**
   * The only problem type that enables the tab area, and the only Apply branch that reads the
   * variant radios and the tab index.
   */
  private JRadioButton multiphaseRB;
  /**
   * When selected, Apply sends no problem command and calls setMultiphaseFlow(false).
   */
  private JRadioButton noneRB;
  private ButtonGroup probTypeBG;
  private ButtonGroup resBG;
  private JRadioButton resRB1;
  private JRadioButton resRB2;
  private JRadioButton satFlowRB;
  private ButtonGroup solutionBG;
  private JRadioButton ssRB;
  /**
   * Its selected index (0 environmental, 1 reservoir) decides which variant pair Apply reads; it
   * is disabled, so tabs cannot be switched, unless multiphase is selected.
   */
  private JTabbedPane tabbedPane;
  private JRadioButton transRB;
  private JRadioButton uniformDensRB;
  private JRadioButton variableDensRB;
  // End of variables declaration//GEN-END:variables

}
