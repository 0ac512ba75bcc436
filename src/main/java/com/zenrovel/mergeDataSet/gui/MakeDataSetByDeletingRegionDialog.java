/*
 * Lets the user pick a region of the dataset held in the static LoadFromDataSetDialog._d and
 * replace that dataset with a new one, built by
 * UnstructuredDataSet.makeDataSetByDeletingRegionList, that leaves the region out. Each
 * constructor builds the widgets, then fills the region list from the shared dataset, then centres
 * the window; initDataset needs the combo box that initComponents creates. The delete button
 * builds the new dataset first and only then nullifies the old one. It stores the result both in
 * this dialog and back in LoadFromDataSetDialog._d, then reloads the region list. Failures are
 * printed and shown in the status field, and Close only hides the dialog.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.utils.AcrSystem;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog box for making a new dataset by deleting a region.
 */
public final class MakeDataSetByDeletingRegionDialog extends javax.swing.JDialog {

  /**
   * Dataset being edited, copied from LoadFromDataSetDialog._d when the dialog is built and
   * swapped for the new dataset after each successful delete; the delete handler refuses to run
   * while it is null.
   */
  private com.zenrovel.dataset.DataSet _d   ;
  private int                      _type;



  private ButtonGroup       buttonGroupDataset;
  private JButton           jButtonClose;
  private JButton           jButtonDeleteThisRegion;
  private JComboBox         jComboBoxRegions;
  private JLabel            jLabel1;
  private JLabel            jLabel2;
  private JPanel            jPanel1;
  private JPanel            jPanel2;
  private JPanel            jPanelChooseRegion;
  private JTextField        jTextFieldStatus;



  /**
   * Creates new form MakeDataSetByDeletingRegionDialog
   *
   * @param  parent  the owning dialog
   * @param  modal   whether the dialog is modal
   */
  public MakeDataSetByDeletingRegionDialog(JDialog parent, boolean modal) {

    // initComponents must run before initDataset, because initDataset fills jComboBoxRegions,
    // which initComponents creates.
    super(parent, modal);
    initComponents();
    initDataset();
    // pack() in initComponents has already fixed the size, so this centres the final window; for
    // example, a 1920-pixel-wide screen and a 400-pixel dialog give x = (1920 - 400) / 2 = 760.
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);

  }



  /**
   * Creates new form MakeDataSetByDeletingRegionDialog
   *
   * @param  parent  the owning frame
   * @param  modal   whether the dialog is modal
   */
  public MakeDataSetByDeletingRegionDialog(JFrame parent, boolean modal) {

    // Same build order as the dialog-owned constructor, with a frame as owner.
    super(parent, modal);
    initComponents();
    initDataset();
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);

  }



  /**
   * Fills the region list with the names from index 0 up to getNumberOfRegions() - 1. If the
   * shared dataset is null, the first call throws a NullPointerException that the catch absorbs,
   * so the list stays empty and _d stays null.
   */
  private void initDataset() {

    try {

      _d = com.zenrovel.mergeDataSet.gui.LoadFromDataSetDialog._d;

      // --- initialize the combo box -----------------------
      jComboBoxRegions.removeAllItems();

      for (int i = 0; i < _d.getNumberOfRegions(); i++) {
        jComboBoxRegions.addItem(_d.getRegion(i).getName());
      }
    } catch (Exception e) {
      // Any failure here is only printed; the dialog still opens, with whatever entries were added
      // before the failure.
      e.printStackTrace();
    }
  }








  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    // Lays the content pane out as a grid: the region panel in row 0, a hint label in row 1, and
    // the status field with the Close button in row 2.
    buttonGroupDataset = new ButtonGroup();
    jPanel1 = new JPanel();
    jTextFieldStatus = new JTextField();
    jButtonClose = new JButton();
    jPanel2 = new JPanel();
    jPanelChooseRegion = new JPanel();
    jComboBoxRegions = new JComboBox();
    jButtonDeleteThisRegion = new JButton();
    jLabel2 = new JLabel();
    jLabel1 = new JLabel();

    getContentPane().setLayout(new GridBagLayout());

    // The window's close box does nothing, so the Close button, which calls setVisible(false), is
    // the way to dismiss the dialog.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("New Dataset by deleting Region");
    jPanel1.setLayout(new GridBagLayout());

    jTextFieldStatus.setEditable(false);
    jTextFieldStatus.setColumns(16);
    jTextFieldStatus.setName("jTextFieldStatus");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanel1.add(jTextFieldStatus, gridBagConstraints1);

    jButtonClose.setText("Close");
    jButtonClose.setName("jButtonClose");
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonCloseActionPerformed(evt);
      }
    });

    // Default constraints put the button in the next column after the status field; the status
    // field takes all spare width because its weightx is 1.0.
    jPanel1.add(jButtonClose, new GridBagConstraints());

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(jPanel1, gridBagConstraints2);

    jPanel2.setLayout(new GridBagLayout());

    jPanelChooseRegion.setLayout(new GridBagLayout());

    jPanelChooseRegion.setBorder(new TitledBorder(new EtchedBorder(), " Choose Region "));
    jPanelChooseRegion.setPreferredSize(new Dimension(300, 120));
    jComboBoxRegions.setPreferredSize(new Dimension(200, 25));
    jComboBoxRegions.setName("jComboBoxRegions");
    // Adding the first item to an empty list selects it, so this listener also fires while the
    // list is being refilled, not only on user choices.
    jComboBoxRegions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jComboBoxRegionsActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
    jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraints3);

    jButtonDeleteThisRegion.setText("Delete This Region >");
    jButtonDeleteThisRegion.setPreferredSize(new Dimension(150, 26));
    jButtonDeleteThisRegion.setName("jButtonDeleteThisRegion");
    jButtonDeleteThisRegion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonDeleteThisRegionActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
    jPanelChooseRegion.add(jButtonDeleteThisRegion, gridBagConstraints4);

    jLabel2.setFont(new Font("Dialog", Font.BOLD, 10));
    jLabel2.setText("The elements in this region will be deleted from mesh.");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    // The label spans five columns so that it stretches under both the combo box and the delete
    // button.
    gridBagConstraints5.gridwidth = 5;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
    jPanelChooseRegion.add(jLabel2, gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
    jPanel2.add(jPanelChooseRegion, gridBagConstraints6);

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    getContentPane().add(jPanel2, gridBagConstraints7);

    jLabel1.setFont(new Font("Dialog", Font.BOLD, 10));
    jLabel1.setText("The elements in this region will be deleted from mesh.");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.gridwidth = 5;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
    getContentPane().add(jLabel1, gridBagConstraints8);

    // Sizes the window from the preferred sizes, which the constructors then use to centre it.
    pack();
  }//GEN-END:initComponents

  /**
   * Builds a dataset without the selected region and makes it the current and shared dataset.
   */
  private void jButtonDeleteThisRegionActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteThisRegionActionPerformed
  {//GEN-HEADEREND:event_jButtonDeleteThisRegionActionPerformed

    if(null == _d) {
      AcrSystem.err.println("No dataset loaded.");
      jTextFieldStatus.setText("No dataset loaded.");
      return;
    }

    try {

      // The current selection is whatever the list shows when the button is pressed; it is passed
      // on as a name, not an index.
      String           selectedRegionName = (String)jComboBoxRegions.getSelectedItem();
      // The old dataset is only read here, so if this call throws, both _d and the shared field
      // still refer to the unchanged old dataset.
      DataSet          d1                 = UnstructuredDataSet.makeDataSetByDeletingRegionList(_d, selectedRegionName);
      // nullify runs only after d1 has been built, because building d1 reads from the old dataset.
      _d.nullify();
      _d = null;
      System.gc();
      _d                                      = d1;
      // Writes the result back to the shared static field, so a MakeDataSetFromRegionDialog
      // created later reads this reduced dataset in its initDataset.
      LoadFromDataSetDialog._d = _d;

      // --- initialize the combo box -----------------------
      jComboBoxRegions.removeAllItems();

      // Reloads the names from the new dataset so that the list offers only the regions it still
      // has.
      for (int i = 0; i < _d.getNumberOfRegions(); i++) {
        jComboBoxRegions.addItem(_d.getRegion(i).getName());
      }

      jTextFieldStatus.setText("successfully deleted.");
    } catch (Exception e) {
      // Prints the exception and leaves a short error in the status field instead of closing the
      // dialog.
      e.printStackTrace();
      jTextFieldStatus.setText("Error creating dataset by deleting region.");
    }
  }//GEN-LAST:event_jButtonDeleteThisRegionActionPerformed









  /**
   * Hides the dialog without disposing of it; its fields, including _d, are kept.
   */
  private void jButtonCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonCloseActionPerformed
  {//GEN-HEADEREND:event_jButtonCloseActionPerformed
    setVisible(false);
  }//GEN-LAST:event_jButtonCloseActionPerformed








  /**
   * Only prints the chosen name to standard output; the delete handler reads the selection itself.
   */
  private void jComboBoxRegionsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jComboBoxRegionsActionPerformed
  {//GEN-HEADEREND:event_jComboBoxRegionsActionPerformed
    System.out.println("Region: " + jComboBoxRegions.getSelectedItem());
  }//GEN-LAST:event_jComboBoxRegionsActionPerformed


}
