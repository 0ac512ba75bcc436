/*
 * Builds and shows a modal-or-modeless dialog in which the user picks one simulation problem type
 * and its options, then turns that choice into a single text command for the shell. A button group
 * of five problem-type radio buttons drives a card panel: each type's handler swaps in the
 * matching card by name. The multiphase, evaporation, free-surface and freezing cards each hold
 * their own radio groups, text fields and check boxes. Apply reads the selected type and its card,
 * validates any numbers, sets the matching flags on Main, sends the command through the shell's
 * writeCommand under the key "ALS" and hides the dialog. Cancel and the window close box only hide
 * it, so all widget state carries over to the next time it is shown.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.CardLayout;

import javax.help.HelpBroker;

/**
 * Widget fields are created once in initComponents and read again by every handler and by the
 * command builders, so a widget renamed here must be renamed in both places.
 */
public
class ProblemDialogPorflow extends acrDialog {

  /**
   * Help broker taken from the shell; it is used only once, in the constructor, to attach the
   * "Porpro" help topic to the Help button.
   */
  private HelpBroker hb;

  /** Creates new form ProblemDialogPorflow */
  public ProblemDialogPorflow(acrShell _GUI, ShellBean shellBean,
                              VisualizerBean viewerBean, boolean modal) {
    // The superclass stores the shell reference that this class later reads as _shell for the help
    // broker and for writeCommand.
    super(_GUI, shellBean, viewerBean, modal);
    // Every widget field is null until this call, so all of the lines below that touch widgets
    // must come after it.
    initComponents();
    // Moving the caret to the start scrolls each read-only description to its first line instead
    // of its end.
    descTA1.setCaretPosition(0);
    descTA2.setCaretPosition(0);
    // Saturated flow is the type selected at start, so the multiphase tabs, radios and
    // descriptions start disabled; only the free-surface and multiphase handlers turn them back
    // on, through doMultEnable.
    enableMult(false);
    // Pressing Enter anywhere in the dialog fires Apply, which runs the same validation and
    // command path as a click.
    getRootPane().setDefaultButton(acrShell_ProblemDialogPorflow_applyButton);

    // The topic string here matches the name set on the dialog in initComponents.
    String topic = "Porpro";
    hb = _shell.getHelpBroker();
    try {
      // A failure to attach help, such as a topic the help set does not know, is printed and
      // ignored, so the dialog still opens, just without working help.
      hb.enableHelpOnButton(acrShell_ProblemDialogPorflow_helpButton, topic, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This cast depends on jPanelCardPanel having been given a CardLayout in initComponents; every
    // card-switching handler uses this field, so it must be set before the user can click a type.
    cardLayout = (CardLayout) jPanelCardPanel.getLayout();
    packSpecial();
  }

  /**
   * Turns every multiphase control on or off together: the tab pane, both environmental radios,
   * both reservoir radios and both description areas.
   */
  private void enableMult(boolean enabled) {
    tabbedPane.setEnabled(enabled);
    envRB1.setEnabled(enabled);
    envRB2.setEnabled(enabled);
    resRB1.setEnabled(enabled);
    resRB2.setEnabled(enabled);
    descTA1.setEnabled(enabled);
    descTA2.setEnabled(enabled);
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  private void initComponents() {//GEN-BEGIN:initComponents
    // Button groups make their radios mutually exclusive; probTypeBG holds the five problem types,
    // envBG and resBG the two multiphase tab choices, evoporationBG the equilibrium modes,
    // freeSurfaceBG the two free-surface modes and freesurfaceModesBG the five direction radios.
    probTypeBG = new javax.swing.ButtonGroup();
    densityBG = new javax.swing.ButtonGroup();
    solutionBG = new javax.swing.ButtonGroup();
    envBG = new javax.swing.ButtonGroup();
    resBG = new javax.swing.ButtonGroup();
    freeSurfaceBG = new javax.swing.ButtonGroup();
    freesurfaceModesBG = new javax.swing.ButtonGroup();
    evoporationBG = new javax.swing.ButtonGroup();
    EvoporationBG = new javax.swing.ButtonGroup();
    jPanel4 = new javax.swing.JPanel();
    jPanel6 = new javax.swing.JPanel();
    jPanel11 = new javax.swing.JPanel();
    satFlowRB = new javax.swing.JRadioButton();
    freeSurfaceRB = new javax.swing.JRadioButton();
    multiphaseRB = new javax.swing.JRadioButton();
    freezingRB = new javax.swing.JRadioButton();
    EvoporationRB = new javax.swing.JRadioButton();
    jPanelCardPanel = new javax.swing.JPanel();
    jPanelSaurated = new javax.swing.JPanel();
    jPanelMultiphaseFlow = new javax.swing.JPanel();
    tabbedPane = new javax.swing.JTabbedPane();
    jPanel14 = new javax.swing.JPanel();
    jPanel18 = new javax.swing.JPanel();
    jPanel19 = new javax.swing.JPanel();
    envRB1 = new javax.swing.JRadioButton();
    envRB2 = new javax.swing.JRadioButton();
    jPanel17 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    descTA1 = new javax.swing.JTextArea();
    jPanel15 = new javax.swing.JPanel();
    jPanel181 = new javax.swing.JPanel();
    jPanel191 = new javax.swing.JPanel();
    resRB1 = new javax.swing.JRadioButton();
    resRB2 = new javax.swing.JRadioButton();
    jPanel20 = new javax.swing.JPanel();
    jScrollPane2 = new javax.swing.JScrollPane();
    descTA2 = new javax.swing.JTextArea();
    jPanelEvoporation = new javax.swing.JPanel();
    jRadioButtonEquillibrium = new javax.swing.JRadioButton();
    jRadioButtonNonEquillibrium = new javax.swing.JRadioButton();
    jCheckBoxFixedTimeConstant = new javax.swing.JCheckBox();
    jPanel2 = new javax.swing.JPanel();
    jTextFieldEvoporationCM = new javax.swing.JTextField();
    jTextFieldEvoporationDT = new javax.swing.JTextField();
    jTextFieldEvoporationPower = new javax.swing.JTextField();
    jTextFieldEvoporationRF = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jLabel4 = new javax.swing.JLabel();
    jPanelFreesurface = new javax.swing.JPanel();
    jRadioButtonUnconfined = new javax.swing.JRadioButton();
    jRadioButtonFreesurface = new javax.swing.JRadioButton();
    jPanel1 = new javax.swing.JPanel();
    jRadioButtonX = new javax.swing.JRadioButton();
    jRadioButtonY = new javax.swing.JRadioButton();
    jRadioButtonZ = new javax.swing.JRadioButton();
    jRadioButtonR = new javax.swing.JRadioButton();
    jRadioButtonTheta = new javax.swing.JRadioButton();
    jCheckBoxUnconfinedArealMode = new javax.swing.JCheckBox();
    jPanelFreezing = new javax.swing.JPanel();
    jLabel5 = new javax.swing.JLabel();
    jTextFieldFreezingThowind = new javax.swing.JTextField();
    jPanel8 = new javax.swing.JPanel();
    jPanel9 = new javax.swing.JPanel();
    acrShell_ProblemDialogPorflow_applyButton = new javax.swing.JButton();
    acrShell_ProblemDialogPorflow_cancelButton = new javax.swing.JButton();
    acrShell_ProblemDialogPorflow_helpButton = new javax.swing.JButton();

    setTitle("Inquiring Problem Specifics ...");
    setName("Porpro");
    // Hovering the pointer over the dialog raises it above other windows through formMouseEntered.
    addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        formMouseEntered(evt);
      }
    });
    // Closing the window calls closeDialog, which hides the dialog without disposing it.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel4.setLayout(new java.awt.BorderLayout());

    jPanel6.setLayout(new java.awt.BorderLayout());

    jPanel11.setLayout(new java.awt.GridBagLayout());

    jPanel11.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Problem Type"));
    // Saturated flow starts selected, matching the card panel, whose first card is also the
    // saturated one.
    satFlowRB.setSelected(true);
    satFlowRB.setText(" Saturated Flow ");
    probTypeBG.add(satFlowRB);
    satFlowRB.setName("satFlowRB");
    satFlowRB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        satFlowRBActionPerformed(evt);
      }
    });

    // The problem types sit in two columns: column 0 holds saturated, free surface and multiphase
    // with an 80-pixel right inset, and column 1 holds freezing and evaporation with an 80-pixel
    // left inset, so together they leave at least 160 pixels between the columns.
    java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
    gridBagConstraints40.gridx = 0;
    gridBagConstraints40.gridy = 0;
    gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints40.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints40.insets = new java.awt.Insets(0, 4, 0, 80);
    jPanel11.add(satFlowRB, gridBagConstraints40);

    freeSurfaceRB.setText(" Free Surface Flow ");
    probTypeBG.add(freeSurfaceRB);
    freeSurfaceRB.setName("freeSurfaceRB");
    freeSurfaceRB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        freeSurfaceRBActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 1;
    gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints38.insets = new java.awt.Insets(0, 4, 0, 80);
    jPanel11.add(freeSurfaceRB, gridBagConstraints38);

    multiphaseRB.setText(" Multiphase Flow  ");
    probTypeBG.add(multiphaseRB);
    multiphaseRB.setName("multiphaseRB");
    multiphaseRB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        multiphaseRBActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 2;
    gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints37.insets = new java.awt.Insets(0, 4, 0, 80);
    jPanel11.add(multiphaseRB, gridBagConstraints37);

    freezingRB.setText("Freezing and Thawing");
    probTypeBG.add(freezingRB);
    freezingRB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        freezingRBActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new java.awt.Insets(0, 80, 0, 0);
    jPanel11.add(freezingRB, gridBagConstraints12);

    EvoporationRB.setText("Evoporation and Condensation");
    probTypeBG.add(EvoporationRB);
    EvoporationRB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        EvoporationRBActionPerformed(evt);
      }
    });

    // Unlike the other type radios this one sets no fill, so it keeps its preferred width inside
    // its cell.
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.insets = new java.awt.Insets(0, 80, 0, 0);
    jPanel11.add(EvoporationRB, gridBagConstraints13);

    jPanel6.add(jPanel11, java.awt.BorderLayout.NORTH);

    // The card panel shows one card at a time; each card's name is the key that the handlers pass
    // to cardLayout.show, and the match is case-sensitive, so a changed name here must change
    // there too.
    jPanelCardPanel.setLayout(new java.awt.CardLayout());

    jPanelCardPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Enter Values"));
    jPanelCardPanel.setPreferredSize(new java.awt.Dimension(392, 223));
    // The empty saturated panel is added first, and CardLayout shows its first card at start, so
    // no card switch is needed for the default type.
    jPanelCardPanel.add(jPanelSaurated, "SaturatedPanel");

    jPanelMultiphaseFlow.setLayout(new java.awt.BorderLayout());

    tabbedPane.setName("tabbedPane");
    jPanel14.setLayout(new java.awt.BorderLayout());

    jPanel18.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    jPanel19.setLayout(new java.awt.GridBagLayout());

    // One radio in each of envBG and resBG starts selected, so when the multiphase type is applied
    // exactly one of the four multiphase strings is chosen for whichever tab is showing.
    envRB1.setSelected(true);
    envRB1.setText(" Vadose Zone => 2 Phase Flow (Most Common Problems) ");
    envBG.add(envRB1);
    envRB1.setName("envRB1");
    envRB1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        envRB1ActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints7.insets = new java.awt.Insets(0, 4, 0, 0);
    jPanel19.add(envRB1, gridBagConstraints7);

    envRB2.setText(" NAPL or Oil => 3 Phase Flow ");
    envBG.add(envRB2);
    envRB2.setName("envRB2");
    envRB2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        envRB2ActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints8.insets = new java.awt.Insets(0, 4, 0, 0);
    jPanel19.add(envRB2, gridBagConstraints8);

    jPanel18.add(jPanel19);

    jPanel14.add(jPanel18, java.awt.BorderLayout.NORTH);

    jPanel17.setLayout(new javax.swing.BoxLayout(jPanel17, javax.swing.BoxLayout.X_AXIS));

    jPanel17.setBorder(new javax.swing.border.TitledBorder(" Description of Selected Environmental Multiphase Option "));
    descTA1.setWrapStyleWord(true);
    descTA1.setLineWrap(true);
    descTA1.setEditable(false);
    descTA1.setRows(5);
    // This starting text is the same as ENV1, so the description already matches envRB1 before
    // doEnvCheck ever runs.
    descTA1.setText(" Phase 1: Liquid (Usually water)\n      Active phase: An equation for pressure of liquid is solved\n\n Phase 2: Gas (usually air)\n      Passive phase:  The pressure of gas is assumed constant. In most applications gas is at atmospheric pressure.");
    descTA1.setName("descTA1");
    jScrollPane1.setViewportView(descTA1);

    jPanel17.add(jScrollPane1);

    jPanel14.add(jPanel17, java.awt.BorderLayout.CENTER);

    // The environmental tab is index 0; the Apply handler tests getSelectedIndex against 0 and 1,
    // so adding or reordering tabs changes which radios are read.
    tabbedPane.addTab(" Environmental Type of Applications ", null, jPanel14, "");

    jPanel15.setLayout(new java.awt.BorderLayout());

    jPanel181.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    jPanel191.setLayout(new java.awt.GridBagLayout());

    resRB1.setSelected(true);
    resRB1.setText(" 2 Active Phases ");
    resBG.add(resRB1);
    resRB1.setName("resRB1");
    resRB1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        resRB1ActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 0);
    jPanel191.add(resRB1, gridBagConstraints1);

    resRB2.setText(" 3 Active Phases ");
    resBG.add(resRB2);
    resRB2.setName("resRB2");
    resRB2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        resRB2ActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(0, 4, 0, 0);
    jPanel191.add(resRB2, gridBagConstraints2);

    jPanel181.add(jPanel191);

    jPanel15.add(jPanel181, java.awt.BorderLayout.NORTH);

    jPanel20.setLayout(new javax.swing.BoxLayout(jPanel20, javax.swing.BoxLayout.X_AXIS));

    jPanel20.setBorder(new javax.swing.border.TitledBorder(" Description of Selected Reservoir Engineering Multiphase Option "));
    descTA2.setWrapStyleWord(true);
    descTA2.setLineWrap(true);
    descTA2.setEditable(false);
    descTA2.setRows(5);
    // This starting text is the same as RES1, matching the default resRB1 selection.
    descTA2.setText(" Phase 1: Liquid   --   Usually water or oil\n Phase 2: Liquid or Gas   --   Usually oil or gas\n\n A separate equation for pressure of each phase is solved");
    descTA2.setName("descTA2");
    jScrollPane2.setViewportView(descTA2);

    jPanel20.add(jScrollPane2);

    jPanel15.add(jPanel20, java.awt.BorderLayout.CENTER);

    // The reservoir tab is index 1, the other index the Apply handler tests.
    tabbedPane.addTab(" Reservoir Engineering Type of Applications ", null, jPanel15, "");

    jPanelMultiphaseFlow.add(tabbedPane, java.awt.BorderLayout.CENTER);

    jPanelCardPanel.add(jPanelMultiphaseFlow, "MultiphasePanel");

    jPanelEvoporation.setLayout(new java.awt.GridBagLayout());

    // Equilibrium starts selected, so evoporationCmd always appends one of its two mode phrases
    // unless the group is changed.
    jRadioButtonEquillibrium.setSelected(true);
    jRadioButtonEquillibrium.setText("Equillibrium");
    evoporationBG.add(jRadioButtonEquillibrium);
    // With gridx and gridy left at RELATIVE, this first radio lands in the top-left cell, above
    // the explicit rows 1, 2 and 3 used below.
    java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
    gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints41.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelEvoporation.add(jRadioButtonEquillibrium, gridBagConstraints41);

    jRadioButtonNonEquillibrium.setText("Non Equillibrium");
    evoporationBG.add(jRadioButtonNonEquillibrium);
    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints21.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelEvoporation.add(jRadioButtonNonEquillibrium, gridBagConstraints21);

    jCheckBoxFixedTimeConstant.setText("Fixed Time Constant");
    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints22.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelEvoporation.add(jCheckBoxFixedTimeConstant, gridBagConstraints22);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    // The four evaporation fields start with values that already parse as doubles, so an untouched
    // card passes the checks in evoporationCmd.
    jTextFieldEvoporationCM.setColumns(4);
    jTextFieldEvoporationCM.setText("0.0025");
    // No grid position is set for the fields, so GridBagLayout places them left to right in row 0,
    // columns 0 to 3, and the labels below set gridy 1 with the same columns to sit under them.
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel2.add(jTextFieldEvoporationCM, gridBagConstraints23);

    jTextFieldEvoporationDT.setColumns(4);
    jTextFieldEvoporationDT.setText("0.01");
    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel2.add(jTextFieldEvoporationDT, gridBagConstraints24);

    jTextFieldEvoporationPower.setColumns(4);
    jTextFieldEvoporationPower.setText("0.0625");
    java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel2.add(jTextFieldEvoporationPower, gridBagConstraints25);

    jTextFieldEvoporationRF.setColumns(4);
    jTextFieldEvoporationRF.setText("1.0");
    java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
    gridBagConstraints26.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel2.add(jTextFieldEvoporationRF, gridBagConstraints26);

    jLabel1.setText("Cm");
    java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 1;
    jPanel2.add(jLabel1, gridBagConstraints28);

    jLabel2.setText("dt");
    java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 1;
    jPanel2.add(jLabel2, gridBagConstraints29);

    jLabel3.setText("power");
    java.awt.GridBagConstraints gridBagConstraints210 = new java.awt.GridBagConstraints();
    gridBagConstraints210.gridx = 2;
    gridBagConstraints210.gridy = 1;
    jPanel2.add(jLabel3, gridBagConstraints210);

    jLabel4.setText("RF");
    java.awt.GridBagConstraints gridBagConstraints211 = new java.awt.GridBagConstraints();
    gridBagConstraints211.gridx = 3;
    gridBagConstraints211.gridy = 1;
    jPanel2.add(jLabel4, gridBagConstraints211);

    // The field-and-label grid goes in row 3, below the check box in row 2.
    java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 3;
    gridBagConstraints27.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelEvoporation.add(jPanel2, gridBagConstraints27);

    jPanelCardPanel.add(jPanelEvoporation, "EvoporationPanel");

    jPanelFreesurface.setLayout(new java.awt.GridBagLayout());

    // Unconfined starts selected, so the direction radios and areal check box start disabled and
    // freeSurfaceCmd ignores them in this mode.
    jRadioButtonUnconfined.setSelected(true);
    jRadioButtonUnconfined.setText("Unconfined free surface mode");
    freeSurfaceBG.add(jRadioButtonUnconfined);
    jRadioButtonUnconfined.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonUnconfinedActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints12a = new java.awt.GridBagConstraints();
    gridBagConstraints12a.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12a.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreesurface.add(jRadioButtonUnconfined, gridBagConstraints12a);

    jRadioButtonFreesurface.setText("Free surface mode");
    freeSurfaceBG.add(jRadioButtonFreesurface);
    jRadioButtonFreesurface.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonFreesurfaceActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints12b = new java.awt.GridBagConstraints();
    gridBagConstraints12b.gridx = 0;
    gridBagConstraints12b.gridy = 1;
    gridBagConstraints12b.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12b.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreesurface.add(jRadioButtonFreesurface, gridBagConstraints12b);

    // None of the five direction radios starts selected; selectRadio picks one only after the user
    // switches to free surface mode.
    jRadioButtonX.setText("X");
    freesurfaceModesBG.add(jRadioButtonX);
    jRadioButtonX.setEnabled(false);
    jPanel1.add(jRadioButtonX);

    jRadioButtonY.setText("Y");
    freesurfaceModesBG.add(jRadioButtonY);
    jRadioButtonY.setEnabled(false);
    jPanel1.add(jRadioButtonY);

    jRadioButtonZ.setText("Z");
    freesurfaceModesBG.add(jRadioButtonZ);
    jRadioButtonZ.setEnabled(false);
    jPanel1.add(jRadioButtonZ);

    jRadioButtonR.setText("R");
    freesurfaceModesBG.add(jRadioButtonR);
    jRadioButtonR.setEnabled(false);
    jPanel1.add(jRadioButtonR);

    jRadioButtonTheta.setText("theta");
    freesurfaceModesBG.add(jRadioButtonTheta);
    jRadioButtonTheta.setEnabled(false);

    jPanel1.add(jRadioButtonTheta);

    java.awt.GridBagConstraints gridBagConstraints12c = new java.awt.GridBagConstraints();
    gridBagConstraints12c.gridx = 0;
    gridBagConstraints12c.gridy = 2;
    gridBagConstraints12c.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreesurface.add(jPanel1, gridBagConstraints12c);

    // The areal check box is enabled and disabled together with the direction radios by the two
    // free-surface handlers.
    jCheckBoxUnconfinedArealMode.setText("Unconfined Areal Mode");
    jCheckBoxUnconfinedArealMode.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints12d = new java.awt.GridBagConstraints();
    gridBagConstraints12d.gridx = 0;
    gridBagConstraints12d.gridy = 3;
    gridBagConstraints12d.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12d.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreesurface.add(jCheckBoxUnconfinedArealMode, gridBagConstraints12d);

    jPanelCardPanel.add(jPanelFreesurface, "freesurfacePanel");

    jPanelFreezing.setLayout(new java.awt.GridBagLayout());

    jLabel5.setText("Freezing and Thowind");
    java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
    gridBagConstraints30.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreezing.add(jLabel5, gridBagConstraints30);

    // The freezing field must hold a whole number; the Apply handler parses it with
    // Integer.parseInt, so 1000 is accepted but 1000.5 shows an error.
    jTextFieldFreezingThowind.setColumns(5);
    jTextFieldFreezingThowind.setText("1000");
    java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
    gridBagConstraints31.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanelFreezing.add(jTextFieldFreezingThowind, gridBagConstraints31);

    jPanelCardPanel.add(jPanelFreezing, "freezingPanel");

    // The type selector sits north and the card panel south inside jPanel6, so switching cards
    // keeps the selector in place.
    jPanel6.add(jPanelCardPanel, java.awt.BorderLayout.SOUTH);

    jPanel4.add(jPanel6, java.awt.BorderLayout.NORTH);

    jPanel8.setLayout(new java.awt.BorderLayout());

    acrShell_ProblemDialogPorflow_applyButton.setText("Apply");
    acrShell_ProblemDialogPorflow_applyButton.setName("acrShell_ProblemDialogPorflow_applyButton");
    acrShell_ProblemDialogPorflow_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_ProblemDialogPorflow_applyButtonActionPerformed(evt);
      }
    });

    jPanel9.add(acrShell_ProblemDialogPorflow_applyButton);

    acrShell_ProblemDialogPorflow_cancelButton.setText("Cancel");
    acrShell_ProblemDialogPorflow_cancelButton.setName("acrShell_ProblemDialogPorflow_cancelButton");
    acrShell_ProblemDialogPorflow_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_ProblemDialogPorflow_cancelButtonActionPerformed(evt);
      }
    });

    jPanel9.add(acrShell_ProblemDialogPorflow_cancelButton);

    acrShell_ProblemDialogPorflow_helpButton.setText("Help");
    acrShell_ProblemDialogPorflow_helpButton.setName("acrShell_ProblemDialogPorflow_helpButton");
    // The Help button gets no action listener here; its behavior comes from the help broker call
    // in the constructor.
    jPanel9.add(acrShell_ProblemDialogPorflow_helpButton);

    jPanel8.add(jPanel9, java.awt.BorderLayout.EAST);

    jPanel4.add(jPanel8, java.awt.BorderLayout.CENTER);

    getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

/**
 * Enables the direction radios and areal check box when free surface mode is chosen, then calls
 * selectRadio, which selects a direction from the model geometry and replaces any direction the
 * user picked earlier.
 */
private void jRadioButtonFreesurfaceActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jRadioButtonFreesurfaceActionPerformed
  boolean b = jRadioButtonFreesurface.isSelected();
  jRadioButtonX.setEnabled(b);
  jRadioButtonY.setEnabled(b);
  jRadioButtonZ.setEnabled(b);
  jRadioButtonR.setEnabled(b);
  jRadioButtonTheta.setEnabled(b);
  jCheckBoxUnconfinedArealMode.setEnabled(b);
  selectRadio();
}// GEN-LAST:event_jRadioButtonFreesurfaceActionPerformed

  /**
   * Picks a default free-surface direction from Main's geometry: cartesian 2D gives Y, cylindrical
   * 2D gives R, and either geometry when not 2D gives Z. If Main reports neither geometry nothing
   * changes, and since the cylindrical test runs second, it wins if both report true.
   */
  public  void selectRadio() {
    if (Main.isCartesian()) {
      if (Main.is2D()) {
        jRadioButtonY.setSelected(true);
      } else {
        jRadioButtonZ.setSelected(true);
      }
    }
    if (Main.isCylindrical()) {
      if (Main.is2D()) {
        jRadioButtonR.setSelected(true);
      } else {
        jRadioButtonZ.setSelected(true);
      }
    }    
  }
  
  
/**
 * Each type handler only swaps the visible card; nothing is written to Main or the shell until
 * Apply.
 */
private void EvoporationRBActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_EvoporationRBActionPerformed
  cardLayout.show(jPanelCardPanel, "EvoporationPanel");
}// GEN-LAST:event_EvoporationRBActionPerformed

private void freezingRBActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_freezingRBActionPerformed
  cardLayout.show(jPanelCardPanel, "freezingPanel");
}// GEN-LAST:event_freezingRBActionPerformed

private void satFlowRBActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_satFlowRBActionPerformed
  cardLayout.show(jPanelCardPanel, "SaturatedPanel");
}// GEN-LAST:event_satFlowRBActionPerformed

/**
 * Disables the direction radios and areal check box when unconfined mode is chosen; their
 * selection is left as it is, but freeSurfaceCmd does not read them in this mode.
 */
private void jRadioButtonUnconfinedActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jRadioButtonUnconfinedActionPerformed
  boolean b = jRadioButtonUnconfined.isSelected();
  jRadioButtonX.setEnabled(!b);
  jRadioButtonY.setEnabled(!b);
  jRadioButtonZ.setEnabled(!b);
  jRadioButtonR.setEnabled(!b);
  jRadioButtonTheta.setEnabled(!b);
  jCheckBoxUnconfinedArealMode.setEnabled(!b);
}// GEN-LAST:event_jRadioButtonUnconfinedActionPerformed

/**
 * doMultEnable runs here with multiphase unselected, so the multiphase controls are disabled
 * before the free-surface card is shown.
 */
private void freeSurfaceRBActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_freeSurfaceRBActionPerformed
  doMultEnable();
  cardLayout.show(jPanelCardPanel, "freesurfacePanel");
}// GEN-LAST:event_freeSurfaceRBActionPerformed

/**
 * Enables the multiphase controls, since multiphaseRB is now the selected type, and then shows
 * their card.
 */
private void multiphaseRBActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_multiphaseRBActionPerformed
  doMultEnable();
  cardLayout.show(jPanelCardPanel, "MultiphasePanel");
}// GEN-LAST:event_multiphaseRBActionPerformed

  /**
   * Ties the enabled state of all multiphase controls to whether the multiphase type radio is
   * currently selected.
   */
  private void doMultEnable() {
    enableMult(multiphaseRB.isSelected());
  }
private void resRB1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_resRB1ActionPerformed
  doResCheck();
}// GEN-LAST:event_resRB1ActionPerformed

private void resRB2ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_resRB2ActionPerformed
  doResCheck();
}// GEN-LAST:event_resRB2ActionPerformed

  /**
   * Shows RES1 or RES2 depending on which reservoir radio is selected, then scrolls the text back
   * to its top; both reservoir radios share this method, so either click leaves the text in step
   * with the group.
   */
  private void doResCheck() {
    if (resRB1.isSelected()) {
      descTA2.setText(RES1);
    } else {
      descTA2.setText(RES2);
    }
    descTA2.setCaretPosition(0);
  }

private void envRB2ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_envRB2ActionPerformed
  doEnvCheck();
}// GEN-LAST:event_envRB2ActionPerformed

private void envRB1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_envRB1ActionPerformed
  doEnvCheck();
}// GEN-LAST:event_envRB1ActionPerformed

  /**
   * Same as doResCheck for the environmental tab, choosing between ENV1 and ENV2.
   */
  private void doEnvCheck() {
    if (envRB1.isSelected()) {
      descTA1.setText(ENV1);
    } else {
      descTA1.setText(ENV2);
    }
    descTA1.setCaretPosition(0);
  }

  private void formMouseEntered(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_formMouseEntered
    toFront();
  }// GEN-LAST:event_formMouseEntered

  /**
   * Hiding rather than disposing keeps every selection and field value for the next showing, and
   * nothing is sent to the shell.
   */
  private void acrShell_ProblemDialogPorflow_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_acrShell_ProblemDialogPorflow_cancelButtonActionPerformed
    setVisible(false);
  }// GEN-LAST:event_acrShell_ProblemDialogPorflow_cancelButtonActionPerformed

  /**
   * Builds one command from the selected type. For example, the defaults give "PROBlem Saturated
   * Flow", and multiphase on the environmental tab with envRB1 gives "PROBlem Multiphase Vadose".
   * Because probTypeBG is exclusive, only one of the type branches below appends text. Validation
   * failures return early, leaving the dialog open and nothing sent.
   */
  private void acrShell_ProblemDialogPorflow_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_acrShell_ProblemDialogPorflow_applyButtonActionPerformed
    String command = "PROBlem ";
    if (satFlowRB.isSelected()) {
      command += "Saturated Flow";
    }

    if (freeSurfaceRB.isSelected()) {
      command += freeSurfaceCmd();
    }
    // Main.setMultiphaseFlow runs as soon as multiphase is seen, before the later checks; the
    // multiphase branch itself has no failing input, so it always reaches writeCommand.
    if (multiphaseRB.isSelected()) {
      Main.setMultiphaseFlow(true);
      // Each string needs both the radio and the showing tab to match, so on the reservoir tab the
      // environmental radios are ignored, whichever of them is selected.
      if (envRB1.isSelected() && tabbedPane.getSelectedIndex() == 0) {
        command += "Multiphase Vadose";
        // setMultiphaseFlow above clears the vadose flag; only this option sets it to true.
        Main.setVadoseZone(true);
      }
      if (envRB2.isSelected() && tabbedPane.getSelectedIndex() == 0) {
        command += "Multiphase three phases - one passive";
      }
      if (resRB1.isSelected() && tabbedPane.getSelectedIndex() == 1) {
        command += "Multiphase TWO active phases";
      }
      if (resRB2.isSelected() && tabbedPane.getSelectedIndex() == 1) {
        command += "Multiphase three active phases";
      }
    }   
    // evoporationCmd has already shown an error and focused the bad field when it returns null.
    if (EvoporationRB.isSelected()) {
      String s = evoporationCmd();
      if(s == null)
        return;  // Probably a bad parameter
      command += s;
    }
    
    if (freezingRB.isSelected()) {
      // The starting 1000 is always replaced by the parsed value or the method returns, so it
      // never reaches the command.
      int thowind = 1000;
      try {
        thowind = Integer.parseInt(jTextFieldFreezingThowind.getText().trim());
      } catch (NumberFormatException e) {
        showErrorMessage("Enter proper value for 'Freezing'");
        jTextFieldFreezingThowind.requestFocus();
        return;
      }
      // With the default field this yields "PROBlem with phase change: FREEZING/THAWING at 1000
      // DEG C".
      command += "with phase change: FREEZING/THAWING at " + thowind + " DEG C"; 
    }

    // Flags are set only after all validation has passed. Evaporation and freezing fall into the
    // else branch and set the saturated flag, while multiphase sets neither flag here because it
    // was flagged earlier.
    if (freeSurfaceRB.isSelected()) {
      Main.setFreeSurfaceFlow(true);
    } else if (!multiphaseRB.isSelected()) {
      Main.setSaturatedFlow(true);
    }
    // The finished command goes to the shell under the key "ALS" only once, after every check has
    // passed.
    _shell.writeCommand("ALS", command);


    setVisible(false);
  }// GEN-LAST:event_acrShell_ProblemDialogPorflow_applyButtonActionPerformed

  /**
   * Builds the evaporation phrase from the mode radios and four numeric fields, checked in the
   * order cm, dt, power, rf. Each field is parsed only to check it; the trimmed text the user
   * typed is what gets appended, so "1e-3" stays "1e-3". With the defaults the result is "with
   * EVAPoration in EQUIlibrium mode cm = 0.0025, dt = 0.01, power = 0.0625, rf = 1.0: ". The first
   * field that fails shows a message, takes focus and makes the method return null.
   */
  public String evoporationCmd() {
    String command = "with EVAPoration ";
    try {
      if(jRadioButtonEquillibrium.isSelected())
        command += "in EQUIlibrium mode ";
     if(jRadioButtonNonEquillibrium.isSelected())
        command += "in NONEquilibrium mode ";
      try {
        // Double.parseDouble also accepts forms such as "NaN" or "Infinity", which pass this check
        // unchanged.
        Double.parseDouble(jTextFieldEvoporationCM.getText().trim());
        command += "cm = " + jTextFieldEvoporationCM.getText().trim() + ", ";
      } catch (NumberFormatException e) {
        showErrorMessage("Enter proper value for 'cm'");
        jTextFieldEvoporationCM.requestFocus();
        return null;
      }      
      try {
        Double.parseDouble(jTextFieldEvoporationDT.getText().trim());
        command += "dt = " + jTextFieldEvoporationDT.getText().trim() + ", ";
      } catch (NumberFormatException e) {
        showErrorMessage("Enter proper value for 'dt'");
        jTextFieldEvoporationDT.requestFocus();
        return null;
      }      
      try {
        Double.parseDouble(jTextFieldEvoporationPower.getText().trim());
       command += "power = " +jTextFieldEvoporationPower.getText().trim() +", ";
      } catch (NumberFormatException e) {
        showErrorMessage("Enter proper value for 'power'");
        jTextFieldEvoporationPower.requestFocus();
        return null;
      }      
      try {
        Double.parseDouble(jTextFieldEvoporationRF.getText().trim());
       // The last value ends with a colon instead of a comma, which separates the values from the
       // optional fixed-time-constant phrase.
       command += "rf = " +jTextFieldEvoporationRF.getText().trim() +": ";
      } catch (NumberFormatException e) {
        showErrorMessage("Enter proper value for 'rf'");
        jTextFieldEvoporationRF.requestFocus();
        return null;
      }
      if(jCheckBoxFixedTimeConstant.isSelected())
        command += "in FIXEd time constant";
    }
    catch(Exception e) {
      // Any exception other than the caught parse failures is printed, and the text built so far
      // is returned as if it had succeeded.
      e.printStackTrace();
    }
    return command;
  }
  
    /**
     * Builds the free-surface phrase. Unconfined mode gives just "UNCOnfined flow ". Free surface
     * mode gives "FREE SURFace flow " followed by the selected direction, then "in AREAl mode " if
     * the box is ticked; for example, a cartesian 2D model with the default direction gives "FREE
     * SURFace flow in Y direction ". Every piece ends in a space.
     */
    public String freeSurfaceCmd() {
    String command = "";
    if (jRadioButtonUnconfined.isSelected()) {
      command += "UNCOnfined flow ";
    } else {
      command += "FREE SURFace flow ";
      // freesurfaceModesBG allows at most one direction, so at most one of these phrases is added;
      // if no direction was ever selected, none is.
      if (jRadioButtonX.isSelected()) {
        command += "in X direction ";
      }
      if (jRadioButtonY.isSelected()) {
        command += "in Y direction ";
      }
      if (jRadioButtonZ.isSelected()) {
        command += "in Z direction ";
      }
      if (jRadioButtonR.isSelected()) {
        command += "in R direction ";
      }
      if (jRadioButtonTheta.isSelected()) {
        command += "in THETA direction ";
      }
      if (jCheckBoxUnconfinedArealMode.isSelected()) {
        command += "in AREAl mode ";
      }
    }
    return command;
  }
  
  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Same effect as Cancel: the dialog is hidden and its state is kept.
    setVisible(false);
  }//GEN-LAST:event_closeDialog

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup EvoporationBG;
  private javax.swing.JRadioButton EvoporationRB;
  private javax.swing.JButton acrShell_ProblemDialogPorflow_applyButton;
  private javax.swing.JButton acrShell_ProblemDialogPorflow_cancelButton;
  private javax.swing.JButton acrShell_ProblemDialogPorflow_helpButton;
  private javax.swing.ButtonGroup densityBG;
  private javax.swing.JTextArea descTA1;
  private javax.swing.JTextArea descTA2;
  private javax.swing.ButtonGroup envBG;
  private javax.swing.JRadioButton envRB1;
  private javax.swing.JRadioButton envRB2;
  private javax.swing.ButtonGroup evoporationBG;
  private javax.swing.ButtonGroup freeSurfaceBG;
  private javax.swing.JRadioButton freeSurfaceRB;
  private javax.swing.ButtonGroup freesurfaceModesBG;
  private javax.swing.JRadioButton freezingRB;
  private javax.swing.JCheckBox jCheckBoxFixedTimeConstant;
  private javax.swing.JCheckBox jCheckBoxUnconfinedArealMode;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel11;
  private javax.swing.JPanel jPanel14;
  private javax.swing.JPanel jPanel15;
  private javax.swing.JPanel jPanel17;
  private javax.swing.JPanel jPanel18;
  private javax.swing.JPanel jPanel181;
  private javax.swing.JPanel jPanel19;
  private javax.swing.JPanel jPanel191;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel20;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  /**
   * The card container whose CardLayout the handlers switch by card name.
   */
  private javax.swing.JPanel jPanelCardPanel;
  private javax.swing.JPanel jPanelEvoporation;
  private javax.swing.JPanel jPanelFreesurface;
  private javax.swing.JPanel jPanelFreezing;
  private javax.swing.JPanel jPanelMultiphaseFlow;
  private javax.swing.JPanel jPanelSaurated;
  private javax.swing.JRadioButton jRadioButtonEquillibrium;
  private javax.swing.JRadioButton jRadioButtonFreesurface;
  private javax.swing.JRadioButton jRadioButtonNonEquillibrium;
  private javax.swing.JRadioButton jRadioButtonR;
  private javax.swing.JRadioButton jRadioButtonTheta;
  private javax.swing.JRadioButton jRadioButtonUnconfined;
  private javax.swing.JRadioButton jRadioButtonX;
  private javax.swing.JRadioButton jRadioButtonY;
  private javax.swing.JRadioButton jRadioButtonZ;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JTextField jTextFieldEvoporationCM;
  private javax.swing.JTextField jTextFieldEvoporationDT;
  private javax.swing.JTextField jTextFieldEvoporationPower;
  private javax.swing.JTextField jTextFieldEvoporationRF;
  private javax.swing.JTextField jTextFieldFreezingThowind;
  private javax.swing.JRadioButton multiphaseRB;
  /**
   * Groups the five problem-type radios, so the Apply handler sees exactly one of them selected.
   */
  private javax.swing.ButtonGroup probTypeBG;
  private javax.swing.ButtonGroup resBG;
  private javax.swing.JRadioButton resRB1;
  private javax.swing.JRadioButton resRB2;
  private javax.swing.JRadioButton satFlowRB;
  private javax.swing.ButtonGroup solutionBG;
  /**
   * Its selected index, 0 for environmental or 1 for reservoir, decides which radio pair the Apply
   * handler reads.
   */
  private javax.swing.JTabbedPane tabbedPane;
  // End of variables declaration//GEN-END:variables

  private final String ENV1 = " Phase 1: Liquid (Usually water)\n" +
          "      Active phase: An equation for pressure of liquid is solved\n\n" +
          " Phase 2: Gas (usually air)\n" +
          "      Passive phase:  The pressure of gas is assumed constant. In most applications gas is at atmospheric pressure.";
  /**
   * Three-phase environmental description, shown by doEnvCheck when envRB2 is selected.
   */
  private final String ENV2 = " Phase 1: Liquid - Wetting phase (Usually water)\n" +
          "      Active phase: An equation for pressure of liquid is solved\n\n" +
          " Phase 2: Liquid - Non-Wetting phase (Usually Oil or NAPL)\n" +
          "      Active phase: An equation for pressure of liquid is solved\n\n" +
          " Phase 3: Gas (Usually Air)\n" +
          "      Passive phase:  The pressure of gas is assumed constant.  In most applications gas is at atmospheric pressure";
  /**
   * Two-active-phase reservoir description, identical to the text descTA2 starts with.
   */
  private final String RES1 = " Phase 1: Liquid   --   Usually water or oil\n" +
          " Phase 2: Liquid or Gas   --   Usually oil or gas\n\n" +
          " A separate equation for pressure of each phase is solved";
  /**
   * Three-active-phase reservoir description, shown by doResCheck when resRB2 is selected.
   */
  private final String RES2 = " Phase 1: Wetting Liquid   --  Usually water\n" +
          " Phase 2: Non-wetting Liquid   --  Usually oil\n" +
          " Phase 3: Gas\n\n" +
          " A separate equation for pressure of each phase is solved";
  /**
   * Set once in the constructor from jPanelCardPanel; it stays null until then, so card-switching
   * handlers must not run earlier.
   */
  private CardLayout cardLayout; 
}
