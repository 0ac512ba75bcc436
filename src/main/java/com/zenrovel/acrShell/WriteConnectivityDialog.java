/*
 * Builds a Swing dialog that turns a chosen output file name into a connectivity-writing command
 * and posts it to the shell's command panel. The constructor lays out the widgets and then wires
 * the help button. The file-name field is enabled only while its radio button is selected. Apply
 * builds the command text, passes it through WriteConnectivityCommand, posts the generated result
 * to the command panel under "OPC" and hides the dialog. Cancel only hides it, while closing the
 * window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteConnectivityCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>Title:            WriteConnectivityDialog </p>
 * <p>Description:      Provides options for Writing Connectivity to file
 * </p>
 *
 */
public class WriteConnectivityDialog extends acrDialog {
  /**
   * Instance field initializers run after super(...) returns, so _bean here holds whatever the
   * acrDialog constructor left in it.
   */
  private String[] diffList = _bean.getDiffList();

  //Panels
  private JPanel MainPanel;
  private JPanel CenterPanel;
  private JPanel BottomPanel;

  //Miscellaneous
  private JRadioButton fileNameRadioButton;
  private JTextField fileNameText;


  private JButton acrShell_WriteConnectivityDialog_applyButton;
  private JButton acrShell_WriteConnectivityDialog_cancelButton;
  private JButton acrShell_WriteConnectivityDialog_helpButton;

  public WriteConnectivityDialog(acrShell fac, ShellBean aShellBean, VisualizerBean visBean,
                          boolean canLoadXMLFile) {
    super(fac, aShellBean, visBean, canLoadXMLFile);

    initComponents();
    packSpecial();

    // _helpButton must be assigned after initComponents has created this button and before
    // initHelp runs; otherwise initHelp would see the earlier value of _helpButton.
    _helpButton = acrShell_WriteConnectivityDialog_helpButton;
    initHelp("ZWRIT");
  }

  private void initComponents() {
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    fileNameRadioButton = new JRadioButton();
    fileNameText = new JTextField();
    BottomPanel = new JPanel();
    acrShell_WriteConnectivityDialog_applyButton = new JButton();
    acrShell_WriteConnectivityDialog_cancelButton = new JButton();
    acrShell_WriteConnectivityDialog_helpButton = new JButton();

    setTitle("Write  Connectivity Dialog");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // MainPanel stacks CenterPanel above BottomPanel in grid rows: CenterPanel, added first with
    // default RELATIVE constraints, lands in cell (0,0), and BottomPanel is placed explicitly at
    // (0,1) below it.
    MainPanel.setLayout(new GridBagLayout());

    CenterPanel.setLayout(new GridBagLayout());
    CenterPanel.setBorder(new TitledBorder(new EtchedBorder()," Output FileName ",TitledBorder.LEFT,TitledBorder.TOP));

    // add to CenterPanel
    fileNameRadioButton.setText("FileName");
    fileNameRadioButton.setName("fileNameRadioButton");
    fileNameRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fileNameRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints c1 = new GridBagConstraints();
    c1.insets = new Insets(2,2,2,2);
    CenterPanel.add(fileNameRadioButton,c1);

    fileNameText.setColumns(6);
    fileNameText.setName("fileNameText");
    // Starts disabled to match the radio button, which starts unselected;
    // fileNameRadioButtonActionPerformed keeps the two in step afterwards.
    fileNameText.setEnabled(false);
    c1 = new GridBagConstraints();
    c1.anchor = GridBagConstraints.WEST;
    c1.insets = new Insets(2,2,2,2);
    CenterPanel.add(fileNameText,c1);

    //Add to MainPanel
    c1 = new GridBagConstraints();
    c1.fill = GridBagConstraints.BOTH;
    c1.insets = new Insets(2,6,2,6);
    MainPanel.add(CenterPanel,c1);

    //Add to BottomPanel
    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    acrShell_WriteConnectivityDialog_applyButton.setText("Apply");
    acrShell_WriteConnectivityDialog_applyButton.setName("acrShell_WriteConnectivityDialog_applyButton");
    acrShell_WriteConnectivityDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteConnectivityDialog_applyButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_WriteConnectivityDialog_applyButton);

    acrShell_WriteConnectivityDialog_cancelButton.setText("Cancel");
    acrShell_WriteConnectivityDialog_cancelButton.setName("acrShell_WriteConnectivityDialog_cancelButton");
    acrShell_WriteConnectivityDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteConnectivityDialog_cancelButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_WriteConnectivityDialog_cancelButton);

    acrShell_WriteConnectivityDialog_helpButton.setText("Help");
    acrShell_WriteConnectivityDialog_helpButton.setName("acrShell_WriteConnectivityDialog_helpButton");
    // No listener is attached here; the constructor passes this button to _helpButton for
    // initHelp.
    BottomPanel.add(acrShell_WriteConnectivityDialog_helpButton);

    //Add to MainPanel
    c1 = new GridBagConstraints();
    c1.gridx = 0;
    c1.gridy = 1;
    c1.insets = new Insets(2,6,2,6);

    MainPanel.add(BottomPanel,c1);

    getContentPane().add(MainPanel, BorderLayout.CENTER);
    // Sizes the dialog to its components' preferred sizes, so the 6-column text field sets the
    // width of the file row.
    pack();
  }

  private void acrShell_WriteConnectivityDialog_applyButtonActionPerformed(ActionEvent evt) {
    System.out.println(" Button clicked");

    WriteConnectivityCommand am = new WriteConnectivityCommand();
    CommandPanel commandpanel = _bean.getCommandPanel();
    String commandString = "";

    // With the radio button unselected, commandString stays empty, and an empty command is still
    // generated and posted. Example: field text " out.txt " gives " CONNectivity  on file =
    // 'out.txt'", with two spaces after CONNectivity from the joined literals and the field's
    // padding removed by trim.
    if (fileNameRadioButton.isSelected())
      commandString = commandString + " CONNectivity "+
                                      " on file = '" +
                                      fileNameText.getText().trim() +
                                      "'";

    System.out.println(" command " + commandString);
    am.setCommand(commandString);
    System.out.println(am.generateFreeformCommand());

    // generateFreeformCommand is called again here rather than reusing the printed value. The
    // dialog is then hidden, not disposed, so a later showing keeps the typed file name.
    commandpanel.setCommandText("OPC",am.generateFreeformCommand());
    setVisible(false);
  }

  /**
   * The radio button belongs to no ButtonGroup, so each click toggles it, and this mirrors the new
   * state onto the text field.
   */
  private void fileNameRadioButtonActionPerformed(ActionEvent evt) {
    if (fileNameRadioButton.isSelected()){
      fileNameText.setEnabled(true);
    } else {
      fileNameText.setEnabled(false);
    }
  }

  private void acrShell_WriteConnectivityDialog_cancelButtonActionPerformed(ActionEvent evt) {
    // Hides without disposing, so the dialog and its field values can be shown again.
    setVisible(false);
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    // Unlike Cancel, the window-close path also disposes the dialog, releasing its native window
    // resources.
    setVisible(false);
    dispose();
  }
}
