/*
 * Shows a list of solution archive entries with the first one preselected and loads the one the
 * user picks. Load, which is also the Enter key's default button, hides and disposes the dialog
 * and only then calls Main.loadSaveFile() with the array entry at the selected index. Cancel and
 * closing the window dispose the dialog without loading anything.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class SaveFileSelector extends acrDialog {
  /**
   * Holds the list entries. The JList is built from this array and a list index is used directly
   * as an index into it, so it must be set before initComponents() runs.
   */
  private String[] _archiveURLs;
  private JButton acrShell_SaveFileSelector_applyButton;
  private JButton acrShell_SaveFileSelector_cancelButton;
  private JButton acrShell_SaveFileSelector_helpButton;
  private JList fileList;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JScrollPane jScrollPane1;

  /** Creates new form SaveFileSelector */
  public SaveFileSelector(Frame parent, boolean modal, acrShell shell, String[] archiveURLs) {
    // The base dialog gets no shell bean and no visualizer bean. This form uses neither of them.
    super(shell, null, null, modal);
    _archiveURLs = archiveURLs;
    initComponents();
    // Makes Enter trigger Load, so the preselected first entry can be loaded with one key press.
    this.getRootPane().setDefaultButton(acrShell_SaveFileSelector_applyButton);
    packSpecial();
  }

  private void initComponents() {
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jPanel5 = new JPanel();
    acrShell_SaveFileSelector_applyButton = new JButton();
    acrShell_SaveFileSelector_cancelButton = new JButton();
    acrShell_SaveFileSelector_helpButton = new JButton();
    jScrollPane1 = new JScrollPane();
    fileList = new JList(_archiveURLs);
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    jLabel1 = new JLabel();

    setTitle("Select Solution File to Load ...");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new BorderLayout());

    jPanel2.setLayout(new BorderLayout());

    jPanel5.setLayout(new GridBagLayout());

    acrShell_SaveFileSelector_applyButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    acrShell_SaveFileSelector_applyButton.setText("Load");
    acrShell_SaveFileSelector_applyButton.setName("acrShell_SaveFileSelector_applyButton");
    acrShell_SaveFileSelector_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SaveFileSelector_applyButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 10, 6, 10);
    jPanel5.add(acrShell_SaveFileSelector_applyButton, gridBagConstraints);

    acrShell_SaveFileSelector_cancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    acrShell_SaveFileSelector_cancelButton.setText("Cancel");
    acrShell_SaveFileSelector_cancelButton.setName("acrShell_SaveFileSelector_cancelButton");
    acrShell_SaveFileSelector_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SaveFileSelector_cancelButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(9, 10, 0, 10);
    jPanel5.add(acrShell_SaveFileSelector_cancelButton, gridBagConstraints1);

    acrShell_SaveFileSelector_helpButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    acrShell_SaveFileSelector_helpButton.setText("Help");
    acrShell_SaveFileSelector_helpButton.setName("acrShell_SaveFileSelector_helpButton");
    // The Help button has no action listener here.
    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(3, 10, 6, 10);
    jPanel5.add(acrShell_SaveFileSelector_helpButton, gridBagConstraints2);

    jPanel2.add(jPanel5, BorderLayout.NORTH);

    jPanel1.add(jPanel2, BorderLayout.EAST);

    fileList.setFont(new Font("Dialog", Font.PLAIN, 11));
    fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    fileList.setName("fileList");
    // Preselects the first entry. With an empty array, JList ignores this out-of-range index and
    // nothing is selected, so Load then does nothing.
    fileList.setSelectedIndex(0);
    jScrollPane1.setViewportView(fileList);

    jPanel1.add(jScrollPane1, BorderLayout.CENTER);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel3.setLayout(new BorderLayout());

    jPanel4.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    jLabel1.setText("There are more than 1 solution files in this project. "
        + "Please select the file that you want to load.");
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 11));
    jPanel4.add(jLabel1);

    jPanel3.add(jPanel4, BorderLayout.WEST);

    getContentPane().add(jPanel3, BorderLayout.NORTH);

    pack();
  }

  /**
   * Nothing is selected only when the list is empty, because single-selection mode plus the
   * preselection otherwise keep one entry chosen. In that case the dialog stays open.
   */
  private void acrShell_SaveFileSelector_applyButtonActionPerformed(ActionEvent evt) {
    int ix = fileList.getSelectedIndex();
    if (ix < 0) {
      return;
    }
    // The dialog is hidden and disposed before the load starts, so the load runs after this window
    // is gone.
    setVisible(false);
    dispose();
    Main.loadSaveFile(_archiveURLs[ix]);
  }

  /**
   * Disposes the dialog without loading, the same as closing the window.
   */
  private void acrShell_SaveFileSelector_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
    dispose();
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }

}
