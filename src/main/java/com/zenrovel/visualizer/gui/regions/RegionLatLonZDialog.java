package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog that builds a subregion from a longitude / latitude / Z box, for grids whose X is the
 * longitude and Y the latitude. It creates the region through the visualizer bean, selects it and
 * writes its LOCATE command.
 */
public class RegionLatLonZDialog extends acrDialog {

  private JTextField regionText = new JTextField(8);
  private JTextField[] fromText = new JTextField[3];
  private JTextField[] toText = new JTextField[3];
  private JCheckBox fieldCBox = new JCheckBox(" Field Elements Only");
  private JButton createButton = new JButton("Create");
  private JButton cancelButton = new JButton("Cancel");
  private JButton helpButton = new JButton("Help");

  public RegionLatLonZDialog(acrShell shell, boolean modal, VisualizerBean vBean) {
    super(shell, shell.getShellBean(), vBean, modal);
    initComponents();
    getRootPane().setDefaultButton(createButton);
    packSpecial();
    _helpButton = helpButton;
    initHelp("ZLOCA");
  }

  private void initComponents() {
    setTitle(" Subregion Based on Latitude / Longitude ");
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    namePanel.add(new JLabel("Region Name "));
    namePanel.add(regionText);
    mainPanel.add(namePanel, BorderLayout.NORTH);

    // In 2D only longitude and latitude are asked for.
    boolean is3D = Main.is3D();
    String[] axes = {"Longitude", "Latitude", "Z"};
    JPanel windowPanel = new JPanel(new GridLayout(4, 3, 5, 5));
    windowPanel.setBorder(new TitledBorder(new EtchedBorder(), " Box "));
    for (int a = 0; a < 3; a++) {
      fromText[a] = new JTextField(5);
      toText[a] = new JTextField(5);
      fromText[a].setEnabled(a < 2 || is3D);
      toText[a].setEnabled(a < 2 || is3D);
    }
    windowPanel.add(new JLabel(""));
    windowPanel.add(new JLabel("From"));
    windowPanel.add(new JLabel("To"));
    for (int a = 0; a < 3; a++) {
      windowPanel.add(new JLabel(axes[a]));
      windowPanel.add(fromText[a]);
      windowPanel.add(toText[a]);
    }
    JPanel centerPanel = new JPanel(new BorderLayout());
    centerPanel.add(windowPanel, BorderLayout.CENTER);
    centerPanel.add(fieldCBox, BorderLayout.SOUTH);
    mainPanel.add(centerPanel, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    createButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createButtonActionPerformed();
      }
    });
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        setVisible(false);
      }
    });
    buttonPanel.add(createButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(mainPanel, BorderLayout.CENTER);
    pack();
  }

  /**
   * The box goes to the bean as lon1 lat1 [z1] lon2 lat2 [z2]. The region is selected and its
   * LOCATE command written only when the bean accepts it.
   */
  private void createButtonActionPerformed() {
    String regionName = regionText.getText().trim();
    if (!validateRegionName(regionName, true, this)) return;

    int n = Main.is3D() ? 3 : 2;
    double[] window = new double[2 * n];
    try {
      for (int a = 0; a < n; a++) {
        window[a] = Double.parseDouble(fromText[a].getText().trim());
        window[n + a] = Double.parseDouble(toText[a].getText().trim());
      }
    } catch (NumberFormatException e) {
      showErrorMessage(" only Double Values are allowed ");
      return;
    }

    try {
      _vBean.addRegionCellListFromBoundingBox(regionName, window, fieldCBox.isSelected());
      _vBean.selectRegion(regionName);
      _vBean.writeCommand("GSP", _vBean.getLocateCommand(regionName));
      setVisible(false);
    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }
}
