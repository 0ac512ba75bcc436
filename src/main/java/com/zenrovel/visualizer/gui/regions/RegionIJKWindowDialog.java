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
 * Dialog that builds a region from an I J K window of a structured grid (I1 J1 K1 to I2 J2 K2),
 * creates it through the visualizer bean, selects it and writes its LOCATE command.
 */
public class RegionIJKWindowDialog extends acrDialog {

  private JTextField regionText = new JTextField(8);
  protected JTextField[] fromText = new JTextField[3];
  protected JTextField[] toText = new JTextField[3];
  protected JCheckBox fieldCBox = new JCheckBox(" Field Elements Only");
  private JButton createButton = new JButton("Create");
  private JButton cancelButton = new JButton("Cancel");
  private JButton helpButton = new JButton("Help");

  public RegionIJKWindowDialog(acrShell shell, boolean modal, VisualizerBean vBean) {
    this(shell, modal, vBean, " I J K Window ", new String[] {"I", "J", "K"}, " Window ");
  }

  /** The form with the given title, axis labels and box title, for dialogs that take another kind of box. */
  protected RegionIJKWindowDialog(acrShell shell, boolean modal, VisualizerBean vBean, String title, String[] axes, String boxTitle) {
    super(shell, shell.getShellBean(), vBean, modal);
    initComponents(title, axes, boxTitle);
    getRootPane().setDefaultButton(createButton);
    packSpecial();
    _helpButton = helpButton;
    initHelp("ZLOCA");
  }

  private void initComponents(String title, String[] axes, String boxTitle) {
    setTitle(title);
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    namePanel.add(new JLabel("Region Name "));
    namePanel.add(regionText);
    mainPanel.add(namePanel, BorderLayout.NORTH);

    // In 2D only the first two axes are asked for.
    boolean is3D = Main.is3D();
    JPanel windowPanel = new JPanel(new GridLayout(4, 3, 5, 5));
    windowPanel.setBorder(new TitledBorder(new EtchedBorder(), boxTitle));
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
   * The region is selected and its LOCATE command written only when the bean accepts it.
   */
  private void createButtonActionPerformed() {
    String regionName = regionText.getText().trim();
    if (!validateRegionName(regionName, true, this)) return;

    try {
      if (!addRegion(regionName, Main.is3D() ? 3 : 2)) return;
      _vBean.selectRegion(regionName);
      _vBean.writeCommand("GSP", _vBean.getLocateCommand(regionName));
      setVisible(false);
    } catch (AcrException ae) {
      JOptionPane.showMessageDialog(this, ae.getMessage());
    }
  }

  /**
   * Sends the window to the bean as I1 J1 [K1] I2 J2 [K2] for n axes; false, with a message,
   * when an entry is not a number.
   */
  protected boolean addRegion(String regionName, int n) throws AcrException {
    int[] window = new int[2 * n];
    try {
      for (int a = 0; a < n; a++) {
        window[a] = Integer.parseInt(fromText[a].getText().trim());
        window[n + a] = Integer.parseInt(toText[a].getText().trim());
      }
    } catch (NumberFormatException e) {
      showErrorMessage(" only Integer Values are allowed ");
      return false;
    }
    _vBean.addRegionIJKWindow(regionName, window, fieldCBox.isSelected());
    return true;
  }
}
