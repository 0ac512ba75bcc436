/*
 * Builds a Swing dialog that collects history output settings and turns them into command text,
 * which callers read back through getSandiaHistoryCommand. The constructor lays out the widgets.
 * It then fills both region combo boxes from the VisualizerBean's data set and both variable lists
 * from the ShellBean's dependent variables, and sets default file names from the project name.
 * Radio-button listeners enable or disable each section's controls as the user toggles them. Apply
 * validates the selected sections, builds a HISTory line and/or a HISTORY OF SOURCE line, puts
 * them before any earlier command text and hides the dialog; Close and the window's close box hide
 * and dispose it without touching the command.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.Region;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.AbstractListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * After a successful Apply the dialog is hidden, not disposed, so the same instance keeps its
 * widget state and its accumulated command for a later showing.
 */
public class SandiaHistoryDialog
    extends JDialog {

  /**
   * Returns the accumulated text. It is empty until the first successful Apply, and each Apply
   * puts its new lines before the older ones.
   */
  public String getSandiaHistoryCommand() {
    return _sandiaHistoryCommand;
  }

  /**
   * Whatever is stored here is appended after the new lines on the next Apply; a null value makes
   * that Apply keep only its new lines.
   */
  public void setSandiaHistoryCommand(String sandiaHistoryCommand) {
    this._sandiaHistoryCommand = sandiaHistoryCommand;
  }

  /**
   * Owner window, also passed to the JDialog constructor.
   */
  private acrShell _shell;
  /**
   * Source of the dependent-variable names shown in both lists; it must be set before init2 builds
   * MyListModel, which reads it in a field initializer.
   */
  private ShellBean _bean;
  /**
   * Supplies the region count and region names for both combo boxes.
   */
  private VisualizerBean _vbean;
  private double xHisCoor, rHisCoor, noOfStepsHis, timeHis, noOfStepsHisSource,
      timeHisSource;
  private String fileNameHis, fileNameHisSource;
  /**
   * Scratch text rebuilt from empty on every Apply press before it is merged into
   * _sandiaHistoryCommand.
   */
  private String command = "";
  /**
   * Accumulated command text handed to callers; it starts empty and grows by one block per
   * successful Apply.
   */
  private String _sandiaHistoryCommand = "";

  public SandiaHistoryDialog(acrShell shell, ShellBean bean,
                             VisualizerBean vbean, boolean isModal) {
    // Owner and modality go to JDialog; with isModal true, the caller's setVisible(true) blocks
    // until Apply or Close hides the dialog.
    super(shell, isModal);
    this._shell = shell;
    this._bean = bean;
    this._vbean = vbean;
    // Order matters: the fields are assigned first, then initComponents creates the combo boxes,
    // lists and text fields that init2 and init3 write into; calling either one earlier would
    // dereference null fields.
    initComponents();
    init2();
    init3();
  }

  public void init2() {

    try {
      // Each region index from 0 to count-1 adds the same name to both combo boxes, so the two
      // boxes list regions in the same order; a count of zero leaves both empty.
      int numberOfRegions = _vbean.getNumberOfRegions();
      for (int i = 0; i < numberOfRegions; i++) {
        Region reg = _vbean.getDataSet().getRegion(i);
        jComboBoxHisSourceRegion.addItem(new String(reg.getName()));
        jComboBoxHisRegion.addItem(new String(reg.getName()));
      }

      // One model instance backs both lists, so they show the same variable names in the same
      // order, while each JList keeps its own selection.
      MyListModel model = new MyListModel();
      jListHisSource.setModel(model);
      jListHistory.setModel(model);

    }
    catch (Exception e) {
      // Any failure, including one from MyListModel reading the bean, is only printed. The dialog
      // still opens with whatever regions were added so far, and the lists keep their initial
      // empty models if setModel was not reached.
      e.printStackTrace();
    }
  }

  public void init3() {
    // Example: project name p gives pHistory.his here and pHistorySource.his below, with no
    // separator inserted. Users may edit both before Apply, and successValidate rejects only a
    // blank name.
    jTextFieldHisFileName.setText(Main.getProjectName() + "History.his");
    jTextFieldHisSourceFileName.setText(Main.getProjectName() +
                                        "HistorySource.his");
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroup3 = new javax.swing.ButtonGroup();
    buttonGroup4 = new javax.swing.ButtonGroup();
    buttonGroup5 = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    jRadioButtonHistory = new javax.swing.JRadioButton();
    jRadioButtonHisRegion = new javax.swing.JRadioButton();
    jComboBoxHisRegion = new javax.swing.JComboBox();
    jRadioButtonCoor = new javax.swing.JRadioButton();
    jLabel1 = new javax.swing.JLabel();
    jTextFieldX = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    jTextFieldR = new javax.swing.JTextField();
    jScrollPane1 = new javax.swing.JScrollPane();
    jListHistory = new javax.swing.JList();
    jPanel2 = new javax.swing.JPanel();
    jRadioButtonHisNoofSteps = new javax.swing.JRadioButton();
    jTextFieldHisNoofSteps = new javax.swing.JTextField();
    jRadioButtonHisTime = new javax.swing.JRadioButton();
    jTextFieldHisTime = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldHisFileName = new javax.swing.JTextField();
    jCheckBoxTableHistory = new javax.swing.JCheckBox();
    jLabel5 = new javax.swing.JLabel();
    jLabel7 = new javax.swing.JLabel();
    jLabel8 = new javax.swing.JLabel();
    jPanel3 = new javax.swing.JPanel();
    jRadioButtonHisSource = new javax.swing.JRadioButton();
    jRadioButtonHisSourceRegion = new javax.swing.JRadioButton();
    jComboBoxHisSourceRegion = new javax.swing.JComboBox();
    jRadioButtonEntireDomain = new javax.swing.JRadioButton();
    jScrollPane2 = new javax.swing.JScrollPane();
    jListHisSource = new javax.swing.JList();
    jPanel4 = new javax.swing.JPanel();
    jRadioButtonHisSourceNoOfSteps = new javax.swing.JRadioButton();
    jTextFieldHisSourceNoOfSteps = new javax.swing.JTextField();
    jRadioButtonHisSourceTime = new javax.swing.JRadioButton();
    jTextFieldHisSourceTime = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldHisSourceFileName = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    jPanel5 = new javax.swing.JPanel();
    custom_sandia_SandiaHistoryDialog_applyButton = new javax.swing.JButton();
    custom_sandia_SandiaHistoryDialog_cancelButton = new javax.swing.JButton();

    setTitle("History");
    // Closing through the window frame goes through closeDialog, which hides and disposes the
    // dialog the same way Close does.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.
        border.EtchedBorder(), " History "));
    jPanel1.setPreferredSize(new java.awt.Dimension(478, 350));
    // HISTORY is a standalone toggle, in no ButtonGroup, and starts selected, so the History
    // section is active and validated by default.
    jRadioButtonHistory.setSelected(true);
    jRadioButtonHistory.setText("HISTORY");
    jRadioButtonHistory.setName("jRadioButtonHistory");
    jRadioButtonHistory.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHistoryStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jRadioButtonHistory, gridBagConstraints1);

    jRadioButtonHisRegion.setText("REGION");
    // REGION and COORdinate share buttonGroup2, but neither starts selected. Until one is picked,
    // Apply and successValidate treat the choice as coordinates, because they only test whether
    // REGION is selected.
    buttonGroup2.add(jRadioButtonHisRegion);
    jRadioButtonHisRegion.setName("jRadioButtonHisRegion");
    jRadioButtonHisRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonHisRegionActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jRadioButtonHisRegion, gridBagConstraints2);

    jComboBoxHisRegion.setName("jComboBoxHisRegion");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jComboBoxHisRegion, gridBagConstraints3);

    jRadioButtonCoor.setText("COORdinate");
    buttonGroup2.add(jRadioButtonCoor);
    jRadioButtonCoor.setName("jRadioButtonCoor");
    jRadioButtonCoor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonCoorActionPerformed(evt);
      }
    });
    // Selecting REGION deselects COORdinate through the group, and that deselection fires this
    // change listener, which disables X and R and enables the tables check box.
    jRadioButtonCoor.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonCoorStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jRadioButtonCoor, gridBagConstraints4);

    jLabel1.setText(" X");
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 5;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel1.add(jLabel1, gridBagConstraints5);

    // X and R are not disabled here, so they start editable even before COORdinate is chosen.
    jTextFieldX.setPreferredSize(new java.awt.Dimension(30, 20));
    jTextFieldX.setName("jTextFieldX");
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 5;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel1.add(jTextFieldX, gridBagConstraints6);

    jLabel2.setText(" R");
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 6;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel1.add(jLabel2, gridBagConstraints7);

    jTextFieldR.setPreferredSize(new java.awt.Dimension(30, 20));
    jTextFieldR.setName("jTextFieldR");
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 6;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel1.add(jTextFieldR, gridBagConstraints8);

    jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 130));
    jListHistory.setName("jListHistory");
    jScrollPane1.setViewportView(jListHistory);

    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 8;
    gridBagConstraints9.gridwidth = 2;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    jPanel1.add(jScrollPane1, gridBagConstraints9);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setPreferredSize(new java.awt.Dimension(250, 150));
    // NO of Steps starts selected in buttonGroup3, so one of steps or time is always chosen; the
    // time field below starts disabled to match.
    jRadioButtonHisNoofSteps.setSelected(true);
    jRadioButtonHisNoofSteps.setText("NO of Steps");
    buttonGroup3.add(jRadioButtonHisNoofSteps);
    jRadioButtonHisNoofSteps.setName("jRadioButtonHisNoofSteps");
    jRadioButtonHisNoofSteps.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonHisNoofStepsActionPerformed(evt);
      }
    });
    jRadioButtonHisNoofSteps.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHisNoofStepsStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jRadioButtonHisNoofSteps, gridBagConstraints10);

    jTextFieldHisNoofSteps.setPreferredSize(new java.awt.Dimension(50, 20));
    jTextFieldHisNoofSteps.setName("jTextFieldHisNoofSteps");
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldHisNoofSteps, gridBagConstraints11);

    jRadioButtonHisTime.setText("TIME In Secs");
    buttonGroup3.add(jRadioButtonHisTime);
    jRadioButtonHisTime.setName("jRadioButtonHisTime");
    jRadioButtonHisTime.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonHisTimeActionPerformed(evt);
      }
    });
    jRadioButtonHisTime.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHisTimeStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 2;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jRadioButtonHisTime, gridBagConstraints12);

    jTextFieldHisTime.setPreferredSize(new java.awt.Dimension(50, 20));
    jTextFieldHisTime.setName("jTextFieldHisTime");
    jTextFieldHisTime.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 2;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldHisTime, gridBagConstraints13);

    jLabel3.setText("  File Name");
    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 3;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints14.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jLabel3, gridBagConstraints14);

    jTextFieldHisFileName.setPreferredSize(new java.awt.Dimension(100, 20));
    jTextFieldHisFileName.setName("jTextFieldHisFileName");
    jTextFieldHisFileName.setMinimumSize(new java.awt.Dimension(50, 20));
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 3;
    gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints15.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldHisFileName, gridBagConstraints15);

    jCheckBoxTableHistory.setText("Print in Tables");
    jCheckBoxTableHistory.setName("jCheckBoxTableHistory");
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    // No gridx or gridy is set, so GridBagLayout places the check box right after the component
    // added before it, the file name field; moving that add changes where the check box lands.
    gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints16.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jCheckBoxTableHistory, gridBagConstraints16);

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    // The steps, time and file sub-panel sits in column 2 of row 8, beside the variable list that
    // spans columns 0 and 1.
    gridBagConstraints17.gridx = 2;
    gridBagConstraints17.gridy = 8;
    jPanel1.add(jPanel2, gridBagConstraints17);

    jLabel5.setText("Select Multi Values by using Ctrl Key and Clicking the values");
    jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 7;
    gridBagConstraints18.gridwidth = 2;
    gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jLabel5, gridBagConstraints18);

    jLabel7.setText("Note: By default, History at outlet locations will be generated.");
    jLabel7.setForeground(new java.awt.Color(0, 0, 255));
    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    // This note has no explicit cell, so its position follows the previously added hint label;
    // reordering the adds above moves it.
    gridBagConstraints19.gridwidth = 3;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel1.add(jLabel7, gridBagConstraints19);

    jLabel8.setText(
        "Select from the options shown here for further History locations.");
    jLabel8.setForeground(new java.awt.Color(0, 0, 255));
    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.gridwidth = 3;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel1.add(jLabel8, gridBagConstraints20);

    // The History section goes to NORTH of the content pane, the source section to CENTER and the
    // buttons to SOUTH.
    getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.
        EtchedBorder(), " History Source "));
    jPanel3.setPreferredSize(new java.awt.Dimension(478, 240));
    // History of Source is a standalone toggle that starts unselected, which is why every control
    // in this section below starts disabled.
    jRadioButtonHisSource.setText("History of Source");
    jRadioButtonHisSource.setName("jRadioButtonHisSource");
    jRadioButtonHisSource.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHisSourceStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jRadioButtonHisSource, gridBagConstraints21);

    jRadioButtonHisSourceRegion.setText("REGION");
    // REGION and Entire Domain share buttonGroup4, and neither starts selected; Apply adds a
    // region ID whenever Entire Domain is not selected, including that initial state.
    buttonGroup4.add(jRadioButtonHisSourceRegion);
    jRadioButtonHisSourceRegion.setName("jRadioButtonHisSourceRegion");
    jRadioButtonHisSourceRegion.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jRadioButtonHisSourceRegion, gridBagConstraints22);

    jComboBoxHisSourceRegion.setName("jComboBoxHisSourceRegion");
    jComboBoxHisSourceRegion.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 2;
    gridBagConstraints23.gridy = 1;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jComboBoxHisSourceRegion, gridBagConstraints23);

    jRadioButtonEntireDomain.setText("Entire Domain");
    buttonGroup4.add(jRadioButtonEntireDomain);
    jRadioButtonEntireDomain.setName("jRadioButtonEntireDomain");
    jRadioButtonEntireDomain.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jRadioButtonEntireDomain, gridBagConstraints24);

    jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 150));
    jListHisSource.setName("jListHisSource");
    jListHisSource.setEnabled(false);
    jScrollPane2.setViewportView(jListHisSource);

    java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 3;
    gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jScrollPane2, gridBagConstraints25);

    jPanel4.setLayout(new java.awt.GridBagLayout());

    jPanel4.setPreferredSize(new java.awt.Dimension(200, 150));
    // Starts selected in buttonGroup5, so Apply's else-if always finds either steps or time
    // selected.
    jRadioButtonHisSourceNoOfSteps.setSelected(true);
    jRadioButtonHisSourceNoOfSteps.setText("NO of Steps");
    buttonGroup5.add(jRadioButtonHisSourceNoOfSteps);
    jRadioButtonHisSourceNoOfSteps.setName("jRadioButtonHisSourceNoOfSteps");
    jRadioButtonHisSourceNoOfSteps.setEnabled(false);
    jRadioButtonHisSourceNoOfSteps.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonHisSourceNoOfStepsActionPerformed(evt);
      }
    });
    jRadioButtonHisSourceNoOfSteps.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHisSourceNoOfStepsStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jRadioButtonHisSourceNoOfSteps, gridBagConstraints26);

    jTextFieldHisSourceNoOfSteps.setPreferredSize(new java.awt.Dimension(50, 20));
    jTextFieldHisSourceNoOfSteps.setName("jTextFieldHisSourceNoOfSteps");
    jTextFieldHisSourceNoOfSteps.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 1;
    gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jTextFieldHisSourceNoOfSteps, gridBagConstraints27);

    jRadioButtonHisSourceTime.setText("TIME In Secs");
    buttonGroup5.add(jRadioButtonHisSourceTime);
    jRadioButtonHisSourceTime.setName("jRadioButtonHisSourceTime");
    jRadioButtonHisSourceTime.setEnabled(false);
    jRadioButtonHisSourceTime.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonHisSourceTimeActionPerformed(evt);
      }
    });
    jRadioButtonHisSourceTime.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jRadioButtonHisSourceTimeStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 2;
    gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jRadioButtonHisSourceTime, gridBagConstraints28);

    jTextFieldHisSourceTime.setPreferredSize(new java.awt.Dimension(50, 20));
    jTextFieldHisSourceTime.setName("jTextFieldHisSourceTime");
    jTextFieldHisSourceTime.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 2;
    gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jTextFieldHisSourceTime, gridBagConstraints29);

    jLabel4.setText("  File Name");
    java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 3;
    gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jLabel4, gridBagConstraints30);

    jTextFieldHisSourceFileName.setPreferredSize(new java.awt.Dimension(100, 20));
    jTextFieldHisSourceFileName.setName("jTextFieldHisSourceFileName");
    jTextFieldHisSourceFileName.setMinimumSize(new java.awt.Dimension(50, 20));
    jTextFieldHisSourceFileName.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
    gridBagConstraints31.gridx = 1;
    gridBagConstraints31.gridy = 3;
    gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jTextFieldHisSourceFileName, gridBagConstraints31);

    java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
    gridBagConstraints32.gridx = 1;
    gridBagConstraints32.gridy = 3;
    gridBagConstraints32.gridwidth = 2;
    gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints32.insets = new java.awt.Insets(2, 2, 2, 2);
    // The source steps, time and file sub-panel spans columns 1 and 2 of row 3, to the right of
    // the source variable list in column 0.
    jPanel3.add(jPanel4, gridBagConstraints32);

    jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jLabel6.setText("Select Multi Values by using Ctrl Key and Clicking the values");
    java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 2;
    gridBagConstraints33.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel3.add(jLabel6, gridBagConstraints33);

    getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

    jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    custom_sandia_SandiaHistoryDialog_applyButton.setText("Apply");
    custom_sandia_SandiaHistoryDialog_applyButton.setName(
        "custom_sandia_SandiaHistoryDialog_applyButton");
    custom_sandia_SandiaHistoryDialog_applyButton.addActionListener(
       new java.awt.event.
       ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        custom_sandia_SandiaHistoryDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel5.add(custom_sandia_SandiaHistoryDialog_applyButton);

    custom_sandia_SandiaHistoryDialog_cancelButton.setText("Close");
    custom_sandia_SandiaHistoryDialog_cancelButton.setName(
        "custom_sandia_SandiaHistoryDialog_cancelButton");
    custom_sandia_SandiaHistoryDialog_cancelButton.addActionListener(
       new java.awt.event.
       ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        custom_sandia_SandiaHistoryDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel5.add(custom_sandia_SandiaHistoryDialog_cancelButton);

    getContentPane().add(jPanel5, java.awt.BorderLayout.SOUTH);

    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().
        getScreenSize();
    // Centers a 550 by 600 dialog: on a 1920 by 1080 screen the top-left corner is (685, 240). A
    // screen smaller than the dialog gives negative coordinates.
    setBounds( (screenSize.width - 550) / 2, (screenSize.height - 600) / 2, 550,
              600);

  }

  private void custom_sandia_SandiaHistoryDialog_applyButtonActionPerformed(
      java.awt.event.ActionEvent evt) {
    // Reset so that a repeated Apply, or one after a failed validation, carries no text from the
    // last attempt.
    command = "";
    try {
      // On failed validation an error message has already been shown; nothing is built, the stored
      // command stays as it was and the dialog stays open.
      if (successValidate()) {
        if (jRadioButtonHistory.isSelected()) {
          command += "HISTory ";
          // Only REGION selects the ID form; COORdinate and the initial state with no choice both
          // fall through to the coordinate form below.
          if (jRadioButtonHisRegion.isSelected()) {
            command += "ID = " + (String) jComboBoxHisRegion.getSelectedItem() +
                " ";
          }
          else {
            // Example with X 1.5 and R 0.2: "COORdinate X R  ( 1.5,0.2) ". The texts go in as
            // typed, only trimmed. Their numeric check is in successValidate and runs whenever
            // REGION is not picked.
            command += "COORdinate X R  ( " +
                jTextFieldX.getText().trim() + "," +
                jTextFieldR.getText().trim() + ")" + " ";
          }
          // Selected variable names follow in list order, each trimmed and followed by one space.
          command += getSelectedItems(jListHistory);
          if (jRadioButtonHistory.isSelected()) {
            // TABLES is written only for region-style output: the check box is ignored whenever
            // COORdinate is selected, even if it is still ticked.
            if (jCheckBoxTableHistory.isSelected() && !jRadioButtonCoor.isSelected()) {
              command += " TABLES ";
            }
          }

          // Steps and time are exclusive in buttonGroup3, so exactly one of the two clauses is
          // written. Worked example: region R1, variables U and V, steps 10, no tables and file
          // pHistory.his give HISTory ID = R1 U V  for every 10 Steps  'pHistory.his' followed by
          // a space and a newline.
          if (jRadioButtonHisNoofSteps.isSelected()) {
            command += " for every " + jTextFieldHisNoofSteps.getText().trim() +
                " Steps";
          }
          else {
            command += " TIME=" + jTextFieldHisTime.getText().trim() + " SECS ";
          }

          // The trimmed file name is wrapped in single quotes, and the newline ends this command
          // line so a source line can follow.
          command += "  '" + jTextFieldHisFileName.getText().trim() + "' \n";
        }

        // This check is independent of the History toggle, so one Apply can write both lines,
        // either one, or none.
        if (jRadioButtonHisSource.isSelected()) {
          command += "HISTORY OF SOURCE ";

          if (!jRadioButtonEntireDomain.isSelected()) { //if select region
            command += " ID =" + (String) jComboBoxHisSourceRegion.
                getSelectedItem();
          }
          // Here FOR comes before the variable names. Because getSelectedItems leaves a trailing
          // space, the steps clause starts after two spaces.
          command += " FOR " + getSelectedItems(jListHisSource);

          // Example: Entire Domain, variable T, every 5 steps and file pHistorySource.his give
          // HISTORY OF SOURCE  FOR T  FOR EVERY 5 Steps 'pHistorySource.his' and a newline.
          if (jRadioButtonHisSourceNoOfSteps.isSelected()) {
            command += " FOR EVERY " + jTextFieldHisSourceNoOfSteps.getText().
                trim() + " Steps";
          }
          else if (jRadioButtonHisSourceTime.isSelected()) {
            command += " TIME =" + jTextFieldHisSourceTime.getText().trim() +
                " SECS ";
          }
          command += " '" + jTextFieldHisSourceFileName.getText().trim() + "'\n";
        }

        // The earlier text is appended after the new lines. After an Apply that builds block A and
        // then one that builds block B, the stored value reads B then A. A null stored value is
        // dropped rather than written as text.
        if (getSandiaHistoryCommand() != null) {
          command = command + getSandiaHistoryCommand();
        }
        // If neither section is selected, the new part is empty and the stored value is unchanged.
        setSandiaHistoryCommand(command);
        System.out.println(" his == " + getSandiaHistoryCommand());
        // Hidden but not disposed, so the caller can still read the stored command from this
        // instance and the dialog can be shown again with its settings intact.
        setVisible(false);
      }
    }
    catch (Exception e) {
      // Unexpected errors are only printed. The dialog stays open with the stored command
      // unchanged, because setSandiaHistoryCommand runs only at the end of the try block.
      e.printStackTrace();
    }
  }

  /**
   * Returns the selected values of the given list in ascending index order, each trimmed and
   * followed by one space. For example, selections U and V give U V with a trailing space, and no
   * selection gives an empty string. The cast relies on every element being a String, which
   * MyListModel supplies.
   */
  private String getSelectedItems(JList jListHistoryInternal) {
    String s = "";
    Object[] objArray = jListHistoryInternal.getSelectedValues();

    for (int i = 0; i < objArray.length; i++) {
      String s1 = (String) objArray[i];
      s += s1.trim() + " ";
    }
    return s;
  }

  /**
   * Checks only the sections whose toggles are selected and returns false at the first problem,
   * after showing an error dialog. Numeric fields are parsed as doubles only as a check, so 10,
   * 2.5 and 1e3 pass while an empty field or ten fails; the typed text, not the parsed value, goes
   * into the command.
   */
  private boolean successValidate() {
    if (jRadioButtonHistory.isSelected()) {
      try {
        // X and R are checked whenever REGION is not selected, matching Apply's choice of the
        // coordinate form, including when neither radio is picked.
        if (!jRadioButtonHisRegion.isSelected()) {
          Double.parseDouble(jTextFieldX.getText().trim());
          Double.parseDouble(jTextFieldR.getText().trim());
        }
        if (jRadioButtonHisNoofSteps.isSelected()) {
          Double.parseDouble(jTextFieldHisNoofSteps.getText().trim());
        }
        if (jRadioButtonHisTime.isSelected()) {
          Double.parseDouble(jTextFieldHisTime.getText().trim());
        }
        // The file name and variable checks come after the numbers, so an invalid number is
        // reported before a missing name or selection.
        if (jTextFieldHisFileName.getText().trim().length() == 0) {
          JOptionPane.showMessageDialog(null,
                                        " Specify a file Name ",
                                        " Empty File Name ",
                                        JOptionPane.ERROR_MESSAGE);
          return false;
        }
        if (jListHistory.getSelectedIndices().length == 0) {
          JOptionPane.showMessageDialog(null,
                                        " Select at least one variable from the List ",
                                        " Select Variable ",
                                        JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      catch (NumberFormatException nfe) {
        // Any field in this section that fails to parse leads to the same message, which does not
        // say which field failed.
        JOptionPane.showMessageDialog(null,
                                      " Enter Proper Numeric Values ",
                                      " Invalid Entry ",
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    // The source section has no coordinate check, and its region choice is taken from the combo
    // box without validation.
    if (jRadioButtonHisSource.isSelected()) {
      try {
        if (jRadioButtonHisSourceNoOfSteps.isSelected()) {
          Double.parseDouble(jTextFieldHisSourceNoOfSteps.getText().trim());
        }
        if (jRadioButtonHisSourceTime.isSelected()) {
          Double.parseDouble(jTextFieldHisSourceTime.getText().trim());
        }
        if (jTextFieldHisSourceFileName.getText().trim().length() == 0) {
          JOptionPane.showMessageDialog(null,
                                        " Specify a file Name ",
                                        " Empty File Name ",
                                        JOptionPane.ERROR_MESSAGE);
          return false;
        }
        if (jListHisSource.getSelectedIndices().length == 0) {
          JOptionPane.showMessageDialog(null,
                                        " Select at least one variable from the List ",
                                        " Select Variable ",
                                        JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      catch (NumberFormatException nfe) {
        JOptionPane.showMessageDialog(null,
                                      " Enter Proper Numeric Values ",
                                      " Invalid Entry ",
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    // Also returns true when neither section is selected, which lets Apply finish with no new
    // text.
    return true;
  }

  /**
   * Copies the source toggle's state onto that section's controls. ChangeListeners also fire on
   * rollover and press, so this may run several times per click; each run only copies the current
   * selection. The source time field is not included here and follows only its own radio's
   * handlers, while the steps field is enabled whenever the section is.
   */
  private void jRadioButtonHisSourceStateChanged(javax.swing.event.ChangeEvent
                                                 evt) {
    jRadioButtonEntireDomain.setEnabled(jRadioButtonHisSource.isSelected());
    jListHisSource.setEnabled(jRadioButtonHisSource.isSelected());
    jRadioButtonHisSourceRegion.setEnabled(jRadioButtonHisSource.isSelected());
    jComboBoxHisSourceRegion.setEnabled(jRadioButtonHisSource.isSelected());
    jRadioButtonHisSourceNoOfSteps.setEnabled(jRadioButtonHisSource.isSelected());
    jRadioButtonHisSourceTime.setEnabled(jRadioButtonHisSource.isSelected());
    jTextFieldHisSourceFileName.setEnabled(jRadioButtonHisSource.isSelected());
    jTextFieldHisSourceNoOfSteps.setEnabled(jRadioButtonHisSource.isSelected());
  }

  /**
   * Copies the History toggle's state onto that section's controls. Here X and R follow the toggle
   * regardless of REGION or COORdinate, and the steps and time fields and the tables check box are
   * left as they are.
   */
  private void jRadioButtonHistoryStateChanged(javax.swing.event.ChangeEvent
                                               evt) {
    jRadioButtonCoor.setEnabled(jRadioButtonHistory.isSelected());
    jRadioButtonHisRegion.setEnabled(jRadioButtonHistory.isSelected());
    jComboBoxHisRegion.setEnabled(jRadioButtonHistory.isSelected());
    jTextFieldX.setEnabled(jRadioButtonHistory.isSelected());
    jTextFieldR.setEnabled(jRadioButtonHistory.isSelected());
    jListHistory.setEnabled(jRadioButtonHistory.isSelected());
    jRadioButtonHisNoofSteps.setEnabled(jRadioButtonHistory.isSelected());
    jRadioButtonHisTime.setEnabled(jRadioButtonHistory.isSelected());
    jTextFieldHisFileName.setEnabled(jRadioButtonHistory.isSelected());
  }

  /**
   * Does nothing itself; picking REGION still disables X and R through COORdinate's change
   * listener, because the ButtonGroup deselects COORdinate.
   */
  private void jRadioButtonHisRegionActionPerformed(java.awt.event.ActionEvent
                                                    evt) {
  }

  /**
   * Clicking TIME enables its field here, and the group's deselection of NO of Steps fires that
   * radio's change listener, which disables the steps field.
   */
  private void jRadioButtonHisSourceTimeStateChanged(javax.swing.event.
      ChangeEvent evt) {
    jTextFieldHisSourceTime.setEnabled(jRadioButtonHisSourceTime.isSelected());
  }

  private void jRadioButtonHisSourceNoOfStepsStateChanged(javax.swing.event.
      ChangeEvent evt) {
    // Counterpart of the source time handler: the steps field is enabled while its radio is
    // selected and disabled when TIME takes the group.
    jTextFieldHisSourceNoOfSteps.setEnabled(jRadioButtonHisSourceNoOfSteps.
                                            isSelected());
  }

  private void jRadioButtonHisTimeStateChanged(javax.swing.event.ChangeEvent
                                               evt) {
    // Same pairing in the History section: selecting NO of Steps fires this with false and
    // disables the time field.
    jTextFieldHisTime.setEnabled(jRadioButtonHisTime.isSelected());

  }

  private void jRadioButtonHisNoofStepsStateChanged(javax.swing.event.ChangeEvent
                                                    evt) {
    // Keeps the History steps field in step with its radio as the group moves between steps and
    // time.
    jTextFieldHisNoofSteps.setEnabled(jRadioButtonHisNoofSteps.isSelected());

  }

  /**
   * Besides X and R, sets the tables check box to the opposite of COORdinate, since Apply ignores
   * TABLES for coordinate output.
   */
  private void jRadioButtonCoorStateChanged(javax.swing.event.ChangeEvent evt) {
    jTextFieldX.setEnabled(jRadioButtonCoor.isSelected());
    jTextFieldR.setEnabled(jRadioButtonCoor.isSelected());
    jCheckBoxTableHistory.setEnabled(!jRadioButtonCoor.isSelected());

  }

  private void jRadioButtonHisSourceTimeActionPerformed(java.awt.event.
      ActionEvent evt) {
    // Repeats on the same click what the change listener already sets, so running both leaves the
    // same state.
    jTextFieldHisSourceTime.setEnabled(jRadioButtonHisSourceTime.isSelected());
  }

  private void jRadioButtonHisSourceNoOfStepsActionPerformed(java.awt.event.
      ActionEvent evt) {
    jTextFieldHisSourceNoOfSteps.setEnabled(jRadioButtonHisSourceNoOfSteps.
                                            isSelected());
  }

  private void jRadioButtonHisTimeActionPerformed(java.awt.event.ActionEvent
                                                  evt) {
    jTextFieldHisTime.setEnabled(jRadioButtonHisTime.isSelected());
  }

  private void jRadioButtonHisNoofStepsActionPerformed(java.awt.event.
      ActionEvent evt) {
    jTextFieldHisNoofSteps.setEnabled(jRadioButtonHisNoofSteps.isSelected());

  }

  /**
   * Same X and R update as the change listener, without touching the tables check box.
   */
  private void jRadioButtonCoorActionPerformed(java.awt.event.ActionEvent evt) {
    jTextFieldX.setEnabled(jRadioButtonCoor.isSelected());
    jTextFieldR.setEnabled(jRadioButtonCoor.isSelected());
  }

  private void custom_sandia_SandiaHistoryDialog_cancelButtonActionPerformed(
      java.awt.event.ActionEvent evt) {
    // Close leaves the stored command untouched; dispose releases the window's native resources,
    // and a later setVisible(true) on the same object would create them again.
    setVisible(false);
    dispose();
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    // Same effect as Close, reached from the window's close box.
    setVisible(false);
    dispose();
  }

// Variables declaration
  private javax.swing.ButtonGroup buttonGroup1;
  /**
   * Groups REGION and COORdinate in the History section.
   */
  private javax.swing.ButtonGroup buttonGroup2;
  /**
   * Groups NO of Steps and TIME in the History section.
   */
  private javax.swing.ButtonGroup buttonGroup3;
  /**
   * Groups REGION and Entire Domain in the source section.
   */
  private javax.swing.ButtonGroup buttonGroup4;
  /**
   * Groups NO of Steps and TIME in the source section.
   */
  private javax.swing.ButtonGroup buttonGroup5;
  private javax.swing.JButton custom_sandia_SandiaHistoryDialog_applyButton;
  private javax.swing.JButton custom_sandia_SandiaHistoryDialog_cancelButton;
  private javax.swing.JCheckBox jCheckBoxTableHistory;
  private javax.swing.JComboBox jComboBoxHisRegion;
  private javax.swing.JComboBox jComboBoxHisSourceRegion;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JList jListHisSource;
  private javax.swing.JList jListHistory;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JRadioButton jRadioButtonCoor;
  private javax.swing.JRadioButton jRadioButtonEntireDomain;
  private javax.swing.JRadioButton jRadioButtonHisNoofSteps;
  private javax.swing.JRadioButton jRadioButtonHisRegion;
  private javax.swing.JRadioButton jRadioButtonHisSource;
  private javax.swing.JRadioButton jRadioButtonHisSourceNoOfSteps;
  private javax.swing.JRadioButton jRadioButtonHisSourceRegion;
  private javax.swing.JRadioButton jRadioButtonHisSourceTime;
  private javax.swing.JRadioButton jRadioButtonHisTime;
  private javax.swing.JRadioButton jRadioButtonHistory;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JTextField jTextFieldHisFileName;
  private javax.swing.JTextField jTextFieldHisNoofSteps;
  private javax.swing.JTextField jTextFieldHisSourceFileName;
  private javax.swing.JTextField jTextFieldHisSourceNoOfSteps;
  private javax.swing.JTextField jTextFieldHisSourceTime;
  private javax.swing.JTextField jTextFieldHisTime;
  private javax.swing.JTextField jTextFieldR;
  private javax.swing.JTextField jTextFieldX;
// End of variables declaration

  class MyListModel
      extends AbstractListModel {
    /**
     * Read once when the model is created inside init2, so _bean must already be set. The model
     * fires no change events, so a different array returned by the bean later is not picked up.
     */
    String strings[] = _bean.getDependentVariable();

    /**
     * JList asks only for indexes below getSize, so the array bounds hold.
     */
    public Object getElementAt(int index) {
      return strings[index];
    }

    /**
     * An empty array gives empty lists, and successValidate then stops any selected section with
     * the select-variable message.
     */
    public int getSize() {
      return strings.length;
    }
  }
}
