/*
 * Builds a Swing dialog that gathers how a periodic boundary should be set up and, on Apply, asks
 * the VisualizerBean to create it and writes each resulting locate command under the "GSP" tag.
 * The X, Y, Z, file and auto-compute radios share one ButtonGroup. Each radio handler rewrites the
 * shared fields _direction, _useFile and _autoCompute, and the Apply handler branches on those
 * fields. The angle checkbox gates the auto-compute radio. Choosing auto-compute fills the two
 * region combo boxes and enables the leftover-pair checkbox. Apply checks the angle, then the
 * region and leftover names, before any bean call, and closes the dialog only if the try block
 * finishes without an exception.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The underscore fields follow the controls through their listeners. Apply also reads the angle
 * text, file name, combo selections and leftover name straight from the controls at click time.
 */
public class PeriodicDialog extends acrDialog {
  private boolean _useFile;
  /**
   * Holds 0, 1 or 2 for the X, Y or Z radio, or -1 once the file radio is chosen, and is passed
   * unchanged to addPeriodicDirection.
   */
  private int _direction;
  private boolean _useAngle;
  /**
   * Angle in degrees, parsed on Apply. Later steps use it only after it passes the 360-degree
   * check.
   */
  private double _theta;
  private boolean _autoCompute;
  private boolean _collectLeftOversIntoLocatePair;
  /**
   * _name0 and _name1 are the two region names for auto-compute. _name2 is the leftover pair name,
   * which stays null unless the collect option was checked when Apply ran.
   */
  private String _name0;
  private String _name1;
  private String _name2;

  /**
   * initComponents must run first, because the apply and help buttons used on the next lines are
   * created there. Making Apply the default button lets Enter trigger it.
   */
  public PeriodicDialog ( acrShell owner, ShellBean sBean,
                                  VisualizerBean vBean, boolean modal) {
    super(owner, sBean, vBean, modal);
    initComponents ();
    getRootPane().setDefaultButton(acrShell_PeriodicDialog_applyButton);
    packSpecial();
    _helpButton = acrShell_PeriodicDialog_helpButton;
    initHelp("ZPERI");

    // These values match the X radio that initComponents preselects, so pressing Apply at once
    // uses direction 0 with no file and no angle.
    _useFile = false;
    _useAngle = false;
    _direction = 0;
    _theta = 0.0;
    _autoCompute = false;
    _collectLeftOversIntoLocatePair= false;

    // initial state is 2D, cartesian
    jCheckBoxUseAngle.setEnabled(false);
    jRadioButtonZ.setEnabled(false);

    // Z is enabled for any 3D model, but the angle checkbox only for 3D cartesian. In 2D only X, Y
    // and the file option are usable, and auto-compute stays disabled because only checking the
    // angle box enables it.
    if (Main.is3D())
    {
      if (Main.isCartesian())
        jCheckBoxUseAngle.setEnabled(true);
      jRadioButtonZ.setEnabled(true);
    }
  }

  /**
   * Stacks three titled panels in PeriodicPanel: axis radios, file selection, and the angle and
   * auto-compute group, in rows 0 to 2. The button row goes below them and the heading label
   * above.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    CenterPanel = new JPanel();
    PeriodicPanel = new JPanel();
    jPanel1 = new JPanel();
    jRadioButtonX = new JRadioButton();
    jLabel2 = new JLabel();
    jRadioButtonY = new JRadioButton();
    jLabel3 = new JLabel();
    jRadioButtonZ = new JRadioButton();
    jLabel4 = new JLabel();
    jPanel2 = new JPanel();
    jRadioButtonFile = new JRadioButton();
    jTextFieldFileName = new JTextField();
    jButtonFileName = new JButton();
    jPanel4 = new JPanel();
    jCheckBoxUseAngle = new JCheckBox();
    jTextFieldAngle = new JTextField();
    jLabelDegrees = new JLabel();
    jRadioButtonAutoCompute = new JRadioButton();
    jPanel5 = new JPanel();
    jComboBoxRegion0 = new JComboBox();
    jComboBoxRegion1 = new JComboBox();
    jCheckBoxCollectLeftOverPairs = new JCheckBox();
    jTextFieldLeftOverPairName = new JTextField();
    ButtonPanel = new JPanel();
    jPanel3 = new JPanel();
    acrShell_PeriodicDialog_applyButton = new JButton();
    acrShell_PeriodicDialog_cancelButton = new JButton();
    acrShell_PeriodicDialog_helpButton = new JButton();
    jLabel1 = new JLabel();

    setTitle("Periodic Boundaries At....");
    setName("ZPERI");
    // Closing from the window frame goes through closeDialog, so it disposes the dialog just as
    // Cancel does.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    CenterPanel.setLayout(new BorderLayout());

    PeriodicPanel.setLayout(new GridBagLayout());

    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Structured Grids Only "));
    // Preselected to match the _direction value of 0 set in the constructor.
    jRadioButtonX.setSelected(true);
    jRadioButtonX.setText("X");
    buttonGroup1.add(jRadioButtonX);
    jRadioButtonX.setName("jRadioButtonX");
    jRadioButtonX.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonXActionPerformed(e);
      }
    });
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0D;
    jPanel1.add(jRadioButtonX, gbc);

    jLabel2.setFont(new Font("Monospaced", Font.BOLD, 12));
    jLabel2.setText("( I dir )");
    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.fill = GridBagConstraints.VERTICAL;
    gbc2.anchor = GridBagConstraints.WEST;
    jPanel1.add(jLabel2, gbc2);

    jRadioButtonY.setText("Y");
    buttonGroup1.add(jRadioButtonY);
    jRadioButtonY.setName("jRadioButtonY");
    jRadioButtonY.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonYActionPerformed(e);
      }
    });
    GridBagConstraints gbc3 = new GridBagConstraints();
    gbc3.gridx = 1;
    gbc3.gridy = 1;
    gbc3.fill = GridBagConstraints.BOTH;
    gbc3.weightx = 1.0D;
    jPanel1.add(jRadioButtonY, gbc3);

    jLabel3.setFont(new Font("Monospaced", Font.BOLD, 12));
    jLabel3.setText("( J dir )");
    GridBagConstraints gbc4 = new GridBagConstraints();
    gbc4.fill = GridBagConstraints.VERTICAL;
    gbc4.anchor = GridBagConstraints.WEST;
    jPanel1.add(jLabel3, gbc4);

    jRadioButtonZ.setText("Z");
    buttonGroup1.add(jRadioButtonZ);
    jRadioButtonZ.setName("jRadioButtonZ");
    jRadioButtonZ.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonZActionPerformed(e);
      }
    });
    GridBagConstraints gbc5 = new GridBagConstraints();
    gbc5.gridx = 2;
    gbc5.gridy = 1;
    gbc5.fill = GridBagConstraints.BOTH;
    gbc5.weightx = 1.0D;
    jPanel1.add(jRadioButtonZ, gbc5);

    jLabel4.setFont(new Font("Monospaced", Font.BOLD, 12));
    jLabel4.setText("( K dir )");
    GridBagConstraints gbc6 = new GridBagConstraints();
    gbc6.fill = GridBagConstraints.VERTICAL;
    gbc6.anchor = GridBagConstraints.WEST;
    jPanel1.add(jLabel4, gbc6);

    GridBagConstraints gbc7 = new GridBagConstraints();
    gbc7.fill = GridBagConstraints.BOTH;
    gbc7.weightx = 1.0D;
    gbc7.weighty = 1.0D;
    gbc7.insets = new Insets(4, 2, 2, 2);
    PeriodicPanel.add(jPanel1, gbc7);

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Periodic Pairs From File "));
    jRadioButtonFile.setText("Read from File");
    // Because it shares buttonGroup1 with the axis radios, choosing the file option deselects any
    // direction.
    buttonGroup1.add(jRadioButtonFile);
    jRadioButtonFile.setName("jRadioButtonFile");
    jRadioButtonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonFileActionPerformed(e);
      }
    });
    GridBagConstraints gbc8 = new GridBagConstraints();
    gbc8.fill = GridBagConstraints.BOTH;
    jPanel2.add(jRadioButtonFile, gbc8);

    jTextFieldFileName.setColumns(15);
    jTextFieldFileName.setName("jTextFieldFileName");
    GridBagConstraints gbc9 = new GridBagConstraints();
    gbc9.fill = GridBagConstraints.BOTH;
    gbc9.weightx = 1.0D;
    jPanel2.add(jTextFieldFileName, gbc9);

    jButtonFileName.setText("...");
    jButtonFileName.setName("jButtonFileName");
    jButtonFileName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonFileNameActionPerformed(e);
      }
    });
    GridBagConstraints gbc10 = new GridBagConstraints();
    gbc10.fill = GridBagConstraints.BOTH;
    jPanel2.add(jButtonFileName, gbc10);

    GridBagConstraints gbc11 = new GridBagConstraints();
    gbc11.gridx = 0;
    gbc11.gridy = 1;
    gbc11.fill = GridBagConstraints.BOTH;
    gbc11.weightx = 1.0D;
    gbc11.weighty = 1.0D;
    gbc11.insets = new Insets(4, 2, 2, 2);
    PeriodicPanel.add(jPanel2, gbc11);

    jPanel4.setLayout(new GridBagLayout());

    jPanel4.setBorder(new TitledBorder(new EtchedBorder(),
        " Cyclic Boundary in Cylindrical System "));
    jCheckBoxUseAngle.setText("Specify Angle of Periodicity ");
    jCheckBoxUseAngle.setName("jCheckBoxUseAngle");
    jCheckBoxUseAngle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxUseAngleActionPerformed(e);
      }
    });
    GridBagConstraints gbc12 = new GridBagConstraints();
    gbc12.fill = GridBagConstraints.BOTH;
    jPanel4.add(jCheckBoxUseAngle, gbc12);

    jTextFieldAngle.setColumns(3);
    jTextFieldAngle.setText("0");
    jTextFieldAngle.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldAngle.setName("jTextFieldAngle");
    GridBagConstraints gbc13 = new GridBagConstraints();
    gbc13.fill = GridBagConstraints.BOTH;
    gbc13.weightx = 1.0D;
    jPanel4.add(jTextFieldAngle, gbc13);

    jLabelDegrees.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelDegrees.setText(" (in degrees) ");
    GridBagConstraints gbc14 = new GridBagConstraints();
    gbc14.fill = GridBagConstraints.BOTH;
    jPanel4.add(jLabelDegrees, gbc14);

    jRadioButtonAutoCompute.setText("Auto Compute");
    // Starts disabled. Only checking the angle box enables it, and unchecking the box disables it
    // again.
    buttonGroup1.add(jRadioButtonAutoCompute);
    jRadioButtonAutoCompute.setName("jRadioButtonAutoCompute");
    jRadioButtonAutoCompute.setEnabled(false);
    jRadioButtonAutoCompute.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonAutoComputeActionPerformed(e);
      }
    });
    GridBagConstraints gbc15 = new GridBagConstraints();
    gbc15.gridx = 0;
    gbc15.gridy = 1;
    gbc15.fill = GridBagConstraints.BOTH;
    gbc15.insets = new Insets(4, 0, 0, 0);
    jPanel4.add(jRadioButtonAutoCompute, gbc15);

    jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jComboBoxRegion0.setName("jComboBoxRegion0");
    // Both combo boxes stay disabled until fillComboBoxes finds at least one locate ID.
    jComboBoxRegion0.setEnabled(false);
    jComboBoxRegion0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBoxRegion0ActionPerformed(e);
      }
    });
    jPanel5.add(jComboBoxRegion0);

    jComboBoxRegion1.setName("jComboBoxRegion1");
    jComboBoxRegion1.setEnabled(false);
    jComboBoxRegion1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBoxRegion1ActionPerformed(e);
      }
    });
    jPanel5.add(jComboBoxRegion1);

    GridBagConstraints gbc16 = new GridBagConstraints();
    gbc16.gridx = 0;
    gbc16.gridy = 2;
    gbc16.gridwidth = 3;
    gbc16.fill = GridBagConstraints.BOTH;
    gbc16.anchor = GridBagConstraints.EAST;
    jPanel4.add(jPanel5, gbc16);

    jCheckBoxCollectLeftOverPairs.setText("Collect left overs into Locate Pair");
    jCheckBoxCollectLeftOverPairs.setName("jCheckBoxCollectLeftOverPairs");
    // Enabled only while auto-compute is selected, since the leftover name is used only on that
    // path.
    jCheckBoxCollectLeftOverPairs.setEnabled(false);
    jCheckBoxCollectLeftOverPairs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxCollectLeftOverPairsActionPerformed(e);
      }
    });
    GridBagConstraints gbc17 = new GridBagConstraints();
    gbc17.gridx = 0;
    gbc17.gridy = 3;
    gbc17.gridwidth = 2;
    gbc17.fill = GridBagConstraints.BOTH;
    jPanel4.add(jCheckBoxCollectLeftOverPairs, gbc17);

    jTextFieldLeftOverPairName.setColumns(8);
    jTextFieldLeftOverPairName.setName("jTextFieldLeftOverPairName");
    GridBagConstraints gbc18 = new GridBagConstraints();
    gbc18.gridx = 2;
    gbc18.gridy = 3;
    gbc18.fill = GridBagConstraints.BOTH;
    jPanel4.add(jTextFieldLeftOverPairName, gbc18);

    GridBagConstraints gbc19 = new GridBagConstraints();
    gbc19.gridx = 0;
    gbc19.gridy = 2;
    gbc19.fill = GridBagConstraints.BOTH;
    gbc19.weightx = 1.0D;
    gbc19.weighty = 1.0D;
    gbc19.insets = new Insets(4, 2, 2, 2);
    PeriodicPanel.add(jPanel4, gbc19);

    CenterPanel.add(PeriodicPanel, BorderLayout.CENTER);

    ButtonPanel.setLayout(new BorderLayout());

    acrShell_PeriodicDialog_applyButton.setText("Apply");
    acrShell_PeriodicDialog_applyButton
        .setName("acrShell_PeriodicDialog_applyButton");
    acrShell_PeriodicDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_PeriodicDialog_applyButtonActionPerformed(e);
      }
    });
    jPanel3.add(acrShell_PeriodicDialog_applyButton);

    acrShell_PeriodicDialog_cancelButton.setText("Cancel");
    acrShell_PeriodicDialog_cancelButton
        .setName("acrShell_PeriodicDialog_cancelButton");
    acrShell_PeriodicDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_PeriodicDialog_cancelButtonActionPerformed(e);
      }
    });
    jPanel3.add(acrShell_PeriodicDialog_cancelButton);

    acrShell_PeriodicDialog_helpButton.setText("Help");
    acrShell_PeriodicDialog_helpButton
        .setName("acrShell_PeriodicDialog_helpButton");
    // No listener is attached here. The constructor passes this button to _helpButton before
    // calling initHelp.
    jPanel3.add(acrShell_PeriodicDialog_helpButton);

    ButtonPanel.add(jPanel3, BorderLayout.EAST);

    CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

    getContentPane().add(CenterPanel, BorderLayout.CENTER);

    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("PERIODIC BOUNDARIES");
    jLabel1.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
    getContentPane().add(jLabel1, BorderLayout.NORTH);

  }

  private void jCheckBoxCollectLeftOverPairsActionPerformed(ActionEvent actionEvent) {
    _collectLeftOversIntoLocatePair =
        jCheckBoxCollectLeftOverPairs.isSelected();
  }

  /**
   * Apply reads both combo boxes again on the auto-compute path, and the region names are used
   * only there, so the names stored by these two handlers are overwritten before any use.
   */
  private void jComboBoxRegion1ActionPerformed(ActionEvent actionEvent) {
    _name0 = (String)jComboBoxRegion0.getSelectedItem();
  }

  private void jComboBoxRegion0ActionPerformed(ActionEvent actionEvent) {
    _name1 = (String)jComboBoxRegion1.getSelectedItem();
  }

  /**
   * Fills both boxes from the same ID list, the second one in reverse order. Selecting index 0 in
   * each then defaults them to the first and last IDs. For example, ["A","B","C"] gives box 0
   * A,B,C and box 1 C,B,A, so the defaults are A and C. With a single ID both default to the same
   * one. Any exception stops the filling without a message.
   */
  private void fillComboBoxes() {
    try {
      // Clearing first keeps repeated auto-compute selections from adding the IDs again.
      jComboBoxRegion0.removeAllItems();
      jComboBoxRegion1.removeAllItems();
      String[] list = _vBean.getLocateIDs_B();
      int max = list.length;
      // With no IDs, both boxes are left empty. Apply then gets null selections and asks for two
      // regions.
      if (0 == max)
        return;
      // max becomes the last index, so max - i walks the list backwards as i rises.
      max--;
      for (int i = 0; i < list.length; i++) {
        jComboBoxRegion0.addItem(list[i]);
        jComboBoxRegion1.addItem(list[max - i]);
      }
      jComboBoxRegion0.setSelectedIndex(0);
      jComboBoxRegion1.setSelectedIndex(0);
      jComboBoxRegion0.setEnabled(true);
      jComboBoxRegion1.setEnabled(true);
    }
    catch (AcrInfoException ignored) {
    }
    catch (Exception ignored) {
    }
  }

  private void jRadioButtonAutoComputeActionPerformed(ActionEvent event) {
    // The combo boxes are refilled on every selection, so they show the locate IDs current at that
    // moment.
    if (jRadioButtonAutoCompute.isSelected()) {
      _autoCompute = true;
      fillComboBoxes();
      jCheckBoxCollectLeftOverPairs.setEnabled(true);
    }
    else {
      _autoCompute = false;
      jCheckBoxCollectLeftOverPairs.setEnabled(false);
    }
  }

  /**
   * Checking the box enables auto-compute. Unchecking it while auto-compute is selected moves the
   * selection to X first.
   */
  private void jCheckBoxUseAngleActionPerformed(ActionEvent event) {
    if (jCheckBoxUseAngle.isSelected()) {
      _useAngle = true;
      jRadioButtonAutoCompute.setEnabled(true);
    }
    else {
      _useAngle = false;
      if (jRadioButtonAutoCompute.isSelected()) {
        // setSelected does not fire the ActionListener, so the X handler is called directly.
        // Otherwise _autoCompute and _direction would keep their auto-compute values.
        jRadioButtonX.setSelected(true);
        jRadioButtonXActionPerformed(event);
      }
      jRadioButtonAutoCompute.setEnabled(false);
    }
  }

  private void jRadioButtonFileActionPerformed(ActionEvent event) {
    // -1 marks that no axis applies. Apply never passes it to addPeriodicDirection, because this
    // is the only place it is set and _useFile is set to true alongside it.
    _direction = -1;
    _useFile = true;
    _autoCompute = false;
  }

  /**
   * The X, Y and Z handlers are the only ones that clear _useFile, and each sets a direction from
   * 0 to 2.
   */
  private void jRadioButtonZActionPerformed(ActionEvent event) {
    _direction = 2;
    _useFile = false;
    _autoCompute = false;
  }

  private void jRadioButtonYActionPerformed(ActionEvent event) {
    _direction = 1;
    _useFile = false;
    _autoCompute = false;
  }

  private void jRadioButtonXActionPerformed(ActionEvent event) {
    _direction = 0;
    _useFile = false;
    _autoCompute = false;
  }

  /**
   * The chooser opens in Main's aux-files directory, and an approved choice stores the chosen
   * folder back there for next time. Cancelling the chooser changes nothing.
   */
  private void jButtonFileNameActionPerformed(ActionEvent event) {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
    chooser.setDialogTitle       ("Choose Periodic File...");

    String auxLocation = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(auxLocation));

    int option = chooser.showOpenDialog (this);
    if ((option == JFileChooser.APPROVE_OPTION) ) {
      jTextFieldFileName.setText (chooser.getSelectedFile().toString());
      Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
      // This sets _useFile even if an axis radio is still selected, so Apply then takes the file
      // path until an axis radio is clicked again.
      _useFile = true;
    }
  }

  /**
   * Checks run in order: angle, then region names, then leftover name, then the mesh type. Any
   * failure shows a message and returns with the dialog still open.
   */
  private void acrShell_PeriodicDialog_applyButtonActionPerformed(ActionEvent event) {
    if (_useAngle) {
      String svalue = jTextFieldAngle.getText();
      // Both empty and all-blank text are rejected. The second check catches input such as "   "
      // that is only empty after trimming.
      if (null == svalue || svalue.length() < 1)
      {
        showErrorMessage("Please enter a number for the Angle of Periodicity.");
        return;
      }
      svalue = svalue.trim();
      if (null == svalue || svalue.length() < 1)
      {
        showErrorMessage("Please enter a number for the Angle of Periodicity.");
        return;
      }
      try
      {
        _theta = Double.parseDouble(svalue);
        // The limit is inclusive: 360 and -360 pass, while 360.5 or -400 are rejected. _theta
        // keeps the rejected value, but the return stops its use.
        if (Math.abs(_theta) > 360.0)
        {
          showErrorMessage("Angle Of periodicity Can't Exceed 360 Degree ");
          return;
        }
      }
      catch (NumberFormatException e)
      {
        showErrorMessage("Only Number is Allowed as Angle");
               return;
      }
    }

    if (_autoCompute) {
      // The two regions may be the same name, since only null is rejected. Null arises when the
      // combo boxes are empty.
      _name0 = (String)jComboBoxRegion0.getSelectedItem();
      _name1 = (String)jComboBoxRegion1.getSelectedItem();
      if (null == _name0 || null == _name1) {
        showErrorMessage("Please select TWO regions using the combo boxes.");
        return;
      }

      if (_collectLeftOversIntoLocatePair) {
        _name2 = jTextFieldLeftOverPairName.getText();
        if (null == _name2){
          showErrorMessage(
              "Please enter a name to collect left overs as Locate PAIR.");
          return;
        }
        // A name of only spaces trims to "" and is rejected.
        _name2 = _name2.trim();
        if (_name2.length() < 1) {
          showErrorMessage(
              "Please enter a name to collect left overs as Locate PAIR.");
          return;
        }
      }
    }

    try {
      // An unstructured mesh needs either a file or the auto-compute path. The isStructured call
      // sits inside the try, so any exception it throws is reported like the others.
      if (_useFile == false && _vBean.isStructured() == false &&
          _autoCompute == false){
        showErrorMessage("Unstructured meshes must read in from file");
        return;
      }

      // The cyclic call can return several locate IDs. Only positive ones get a command written,
      // so for ids {5, 0} a single command for 5 is sent.
      if (_useAngle && _autoCompute) {
        int[] ids =
            _vBean.createCyclicPeriodicBoundary(_theta, _name0, _name1,
                                           _collectLeftOversIntoLocatePair,
                                           _name2);
        for (int i = 0; i < ids.length; i++) {
          if (ids[i] > 0) {
            String cmd = _vBean.getLocateCommand(ids[i]);
            _vBean.writeCommand("GSP", cmd);
          }
        }
      }
      else {
        // Every branch below assigns locateId, so the -1 start value is never used. The path is
        // chosen by file or direction, each with or without the angle.
        int locateId = -1;

        // Create Periodic Boundary
        if (_useFile) {
          if (_useAngle) {
            locateId = _vBean.addPeriodicFromFile(null,
                jTextFieldFileName.getText(), _theta);
          }
          else {
            locateId = _vBean.addPeriodicFromFile(null,
                jTextFieldFileName.getText());
          }
        }
        else {
          if (_useAngle) {
            locateId = _vBean.addPeriodicDirection(_direction, _theta);
          }
          else {
            locateId = _vBean.addPeriodicDirection(_direction);
          }
        }
        String cmd = _vBean.getLocateCommand(locateId);
        // A single locate command is written per Apply on this path, under the same "GSP" tag as
        // the cyclic path.
        _vBean.writeCommand("GSP",cmd);
      }
      // Reached only when every bean call succeeded. After an exception the dialog stays open so
      // the user can change inputs and retry.
      setVisible(false);
      dispose();
    }
    catch (Exception e) {
      e.printStackTrace();
      // The exception's own message is shown to the user, and the stack trace goes to standard
      // error.
      showErrorMessage(e.getMessage());
    }
  }

  /**
   * Discards all choices. No bean call is made and no command is written.
   */
  private void acrShell_PeriodicDialog_cancelButtonActionPerformed(ActionEvent event) {
    setVisible(false);
    dispose();
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  // Variables declaration
  private JButton acrShell_PeriodicDialog_applyButton;
  private JButton acrShell_PeriodicDialog_cancelButton;
  private JButton acrShell_PeriodicDialog_helpButton;
  private JButton jButtonFileName;
  /**
   * Holds all five radios. Since X is preselected, exactly one of them is selected at any time.
   */
  private ButtonGroup buttonGroup1;
  private JComboBox jComboBoxRegion0;
  private JCheckBox jCheckBoxCollectLeftOverPairs;
  private JComboBox jComboBoxRegion1;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabelDegrees;
  private JRadioButton jRadioButtonAutoCompute;
  private JRadioButton jRadioButtonFile;
  private JRadioButton jRadioButtonX;
  private JRadioButton jRadioButtonY;
  private JRadioButton jRadioButtonZ;
  private JTextField jTextFieldAngle;
  private JTextField jTextFieldFileName;
  private JTextField jTextFieldLeftOverPairName;
  private JPanel CenterPanel;
  private JPanel ButtonPanel;
  private JCheckBox jCheckBoxUseAngle;
  private JPanel PeriodicPanel;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  // End of variables declaration
}
