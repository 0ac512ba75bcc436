/*
 * Swing dialog that asks for a region name and X, Y and (in 3D mode only) Z coordinates, then
 * creates a station region at that point through the visualizer bean. The constructor builds the
 * widgets in initComponents, turns the Z inputs on when Main.is3D() is true, packs the dialog and
 * hooks up help. Create validates the name, parses the numbers, adds and selects the station and
 * writes its locate command, and closes the dialog only if all of that succeeds. Cancel and the
 * window close control just hide the dialog without disposing it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Dialog for creation of a Station given specific coordinates
 */
public class GivenLocationStationDialog extends acrDialog {

  public GivenLocationStationDialog(acrShell parent, boolean modal, VisualizerBean vBean) {
    super(parent, parent.getShellBean(), vBean, modal);
    initComponents();
    // initComponents creates the Z label and field disabled, so they are enabled only here and
    // only in 3D mode; this has to follow initComponents because the fields are null until it
    // runs.
    coordZLabel.setEnabled(Main.is3D());
    zText.setEnabled(Main.is3D());
    packSpecial();
    // The help button is stored in the inherited field before initHelp runs, since initComponents
    // gives it no action listener of its own.
    _helpButton = helpButton;
    initHelp("ZLOCA");
  }

  /**
   * Builds the coordinate panel on a GridBag grid: row 0 has the region label in columns 0–1 and
   * its field in columns 2–5, and row 1 alternates labels and fields (X in 0/1, Y in 2/3, Z in
   * 4/5). The button row sits at the east end of the south panel.
   */
  private void initComponents() {
    MainPanel = new JPanel();
    coordsForStationPanel = new JPanel();
    coordXLabel = new JLabel();
    coordYLabel = new JLabel();
    coordZLabel = new JLabel();
    xText = new JTextField();
    yText = new JTextField();
    zText = new JTextField();
    regionLabel = new JLabel();
    regionText = new JTextField();
    ButtonPanel = new JPanel();
    jPanel4 = new JPanel();
    createButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    // Closing with the window control is handled only through the listener below, which hides
    // the dialog as Cancel does.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Given Location as a Station");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    MainPanel.setLayout(new java.awt.BorderLayout());

    coordsForStationPanel.setLayout(new GridBagLayout());

    coordsForStationPanel.setBorder(new TitledBorder(null, "Coordinates for Station"
        , TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("SansSerif", Font.PLAIN, 11)));

    coordXLabel.setText("X=");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.anchor = GridBagConstraints.EAST;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(coordXLabel, gridBagConstraints6);

    coordYLabel.setText("Y=");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 2;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(coordYLabel, gridBagConstraints8);

    coordZLabel.setText("Z=");
    // Disabled by default so that 2D mode needs no extra step; the constructor re-enables it when
    // Main.is3D() is true.
    coordZLabel.setEnabled(false);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 4;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.anchor = GridBagConstraints.EAST;
    gridBagConstraints9.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(coordZLabel, gridBagConstraints9);

    xText.setFont(new Font("SansSerif", Font.PLAIN, 11));
    xText.setHorizontalAlignment(SwingConstants.RIGHT);
    // The preferred size is 55×20 and the minimum 40×20, so GridBag can shrink each coordinate
    // field down to 40 pixels wide when the dialog is narrow.
    xText.setPreferredSize(new Dimension(55, 20));
    xText.setName("xText");
    xText.setMinimumSize(new Dimension(40, 20));

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(xText, gridBagConstraints1);

    yText.setFont(new Font("SansSerif", Font.PLAIN, 11));
    yText.setHorizontalAlignment(SwingConstants.RIGHT);
    yText.setPreferredSize(new Dimension(55, 20));
    yText.setName("yText");
    yText.setMinimumSize(new Dimension(40, 20));

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 3;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(yText, gridBagConstraints2);

    zText.setFont(new Font("SansSerif", Font.PLAIN, 11));
    zText.setHorizontalAlignment(SwingConstants.RIGHT);
    zText.setPreferredSize(new Dimension(55, 20));
    zText.setName("zText");
    zText.setMinimumSize(new Dimension(40, 20));
    zText.setEnabled(false);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 5;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.EAST;
    gridBagConstraints3.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(zText, gridBagConstraints3);

    regionLabel.setText("Region Name");

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.gridwidth = 2;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(regionLabel, gridBagConstraints4);

    regionText.setPreferredSize(new Dimension(55, 20));
    regionText.setName("regionText");
    regionText.setMinimumSize(new Dimension(40, 20));

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 2;
    gridBagConstraints5.gridy = 0;
    // A width of 4 spans columns 2 through 5, so the region field lines up from the Y label to the
    // end of the Z field.
    gridBagConstraints5.gridwidth = 4;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(2, 2, 2, 2);

    coordsForStationPanel.add(regionText, gridBagConstraints5);

    MainPanel.add(coordsForStationPanel, java.awt.BorderLayout.CENTER);

    ButtonPanel.setLayout(new java.awt.BorderLayout());

    createButton.setText("Create");
    createButton.setName("createButton");
    createButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        createButtonActionPerformed(e);
      }
    });

    jPanel4.add(createButton);

    cancelButton.setText("Cancel");
    cancelButton.setName("cancelButton");
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        cancelButtonActionPerformed(e);
      }
    });

    jPanel4.add(cancelButton);

    helpButton.setText("Help");
    helpButton.setName("helpButton");
    jPanel4.add(helpButton);

    ButtonPanel.add(jPanel4, java.awt.BorderLayout.EAST);

    MainPanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

    getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

    // This pack runs before the constructor sets the Z enabled state; the constructor then calls
    // packSpecial as the final sizing step.
    pack();
  }

  /**
   * The dialog is only hidden, not disposed, so it can be shown again with the typed values still
   * in place.
   */
  private void cancelButtonActionPerformed(ActionEvent e) {
    setVisible(false);
  }

  private void createButtonActionPerformed(ActionEvent e) {
    String rName = regionText.getText().trim();
    // If the name fails validation, the method returns and the dialog stays open for correction.
    if (!validateRegionName(rName, true, this))
      return;
    double[] coords = new double[3];
    try {
      coords[0] = Double.parseDouble(xText.getText().trim());
      coords[1] = Double.parseDouble(yText.getText().trim());
      // In 2D mode Z is forced to 0 whatever the Z field holds; for example, X "3.5", Y "-2" and
      // an empty Z give {3.5, -2.0, 0.0}.
      if (Main.is3D()) {
        coords[2] = Double.parseDouble(zText.getText().trim());
      } else {
        coords[2] = 0;
      }
    } catch (java.lang.Exception exc) {
      showErrorMessage("Only Real Values are Allowed ");
      exc.printStackTrace();
      return;
    }
    try {
      // The steps run in order: add the station, select it, build the locate command for that name
      // and write it under "GSP". If any step throws AcrException, the later steps are skipped and
      // the dialog stays open, but earlier steps such as the added station are not undone.
      _vBean.addRegionStation(rName, coords);
      _vBean.selectRegion(rName);
      String locateCommand = _vBean.getLocateCommand(rName);
      _vBean.writeCommand("GSP", locateCommand);
    }
    catch (AcrException exc) {
      JOptionPane.showMessageDialog(this, exc.getMessage());
      return;
    }
    // The dialog is hidden and disposed only on the success path, unlike Cancel, which merely
    // hides it.
    setVisible(false);
    dispose();
  }

  /**
   * Window-close requests arrive here through the listener set in initComponents and get the same
   * hide-only handling as Cancel.
   */
  private void closeDialog(WindowEvent e) {
    setVisible(false);
  }

  /**
   * All of these widgets are created in initComponents; the constructor and the handlers rely on
   * that having run first.
   */
  private JPanel MainPanel;
  private JPanel coordsForStationPanel;
  private JLabel coordXLabel;
  private JLabel coordYLabel;
  private JLabel coordZLabel;
  private JTextField xText;
  private JTextField yText;
  private JTextField zText;
  private JLabel regionLabel;
  private JTextField regionText;
  private JPanel ButtonPanel;
  private JPanel jPanel4;
  private JButton createButton;
  private JButton cancelButton;
  private JButton helpButton;
}
