/*
 * Builds a Swing dialog that assembles a write-selected-variable request as text and places it in
 * the shell's command panel. The constructor lays out the form, wires the help button, hands the
 * domain controls to inherited fields and then calls setRegions(). Nothing is sent until Apply.
 * Its handler reads the variable, STAC, domain and file-name controls in that order and appends a
 * phrase for each one that is set. It then wraps the string in a WriteSelectedCommand and passes
 * the generated text to the command panel under the key "OPC". Cancel hides the dialog; closing
 * the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteSelectedCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Extends acrDialog and reads or fills its inherited _bean, _helpButton and region fields.
 */
public class WriteSelectedDialog extends acrDialog {
  /**
   * Field initializers run after the superclass constructor returns and before initComponents(),
   * so _bean must already be set by super(...), and the array exists by the time variableComboBox
   * is built from it.
   */
  private String[] diffList = _bean.getDiffList();

  private JRadioButton entireDomainRadioButton;
  private JComboBox entireDomainComboBox;
  private JComboBox regionDirComboBox;
  private JComboBox regionComboBox;
  private JRadioButton regionRadioButton;
  private JPanel DomainPanel;
  private JRadioButton fileNameRadioButton;
  private JTextField fileNameText;
  private ButtonGroup domainGroup;
  private JRadioButton stacRadioButton;
  private JPanel BottomPanel;
  private JPanel VariablePanel;
  private JComboBox variableComboBox;
  private JLabel variableLabel;
  private JPanel MainPanel;
  private JPanel CenterPanel;
  private JPanel FilePanel;
  private JButton acrShell_WriteSelectedDialog_applyButton;
  private JButton acrShell_WriteSelectedDialog_cancelButton;
  private JButton acrShell_WriteSelectedDialog_helpButton;

  /** Creates new form WriteSelectedDialog */
  public WriteSelectedDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
    super(parent, bean, visualizerBean, modal);
    // Creates every component first; the inherited fields assigned below would otherwise receive
    // null.
    initComponents();
    packSpecial();
    // The help button gets no listener in initComponents; it is handed to the inherited
    // _helpButton before initHelp runs with the help key.
    _helpButton = acrShell_WriteSelectedDialog_helpButton;
    initHelp("ZWRIT");
    // Exposes this form's domain radio buttons and combo boxes under the inherited field names;
    // all five assignments come before setRegions().
    _regionRadioButton = regionRadioButton;
    _entireRegionRadioButton = entireDomainRadioButton;
    _entireRegionComboBox = entireDomainComboBox;
    _regionComboBox = regionComboBox;
    _regionDirectionComboBox = regionDirComboBox;

    // Runs last, after the inherited region fields point at this form's components.
    setRegions();

  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Holds only the two domain radio buttons, so at most one of Entire Domain and Region can be
    // selected; neither is selected at start, so Apply then adds no domain phrase.
    domainGroup = new javax.swing.ButtonGroup();
    MainPanel = new javax.swing.JPanel();
    CenterPanel = new javax.swing.JPanel();
    VariablePanel = new javax.swing.JPanel();
    variableLabel = new javax.swing.JLabel();
    // The combo box model is built from the diffList array as it stands at construction.
    variableComboBox = new javax.swing.JComboBox<>(diffList);
    // STAC is not in domainGroup, so it toggles on and off by itself, like a check box.
    stacRadioButton = new javax.swing.JRadioButton();
    DomainPanel = new javax.swing.JPanel();
    entireDomainRadioButton = new javax.swing.JRadioButton();
    domainGroup.add(entireDomainRadioButton);
    // Entire-domain directions come from acrGuiVarCollection.getBoundaryVar(); this box stays
    // enabled whether or not its radio button is selected.
    entireDomainComboBox = new javax.swing.JComboBox<>(acrGuiVarCollection.getBoundaryVar());
    regionRadioButton = new javax.swing.JRadioButton();
    domainGroup.add(regionRadioButton);
    // Both region boxes are created empty; nothing in this class adds items to them.
    regionComboBox = new javax.swing.JComboBox<>();
    regionDirComboBox = new javax.swing.JComboBox<>();
    FilePanel = new javax.swing.JPanel();
    fileNameRadioButton = new javax.swing.JRadioButton();
    fileNameText = new javax.swing.JTextField();
    BottomPanel = new javax.swing.JPanel();
    acrShell_WriteSelectedDialog_applyButton = new javax.swing.JButton();
    acrShell_WriteSelectedDialog_cancelButton = new javax.swing.JButton();
    acrShell_WriteSelectedDialog_helpButton = new javax.swing.JButton();

    setTitle("Write Selected Variable Dialog");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    MainPanel.setLayout(new java.awt.BorderLayout());

    CenterPanel.setLayout(new java.awt.GridBagLayout());

    VariablePanel.setLayout(new java.awt.GridBagLayout());

    VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    variableLabel.setText("Dependent Variable");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
    VariablePanel.add(variableLabel, gridBagConstraints1);

    variableComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
    variableComboBox.setName("variableComboBox");
    variableComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 65);
    VariablePanel.add(variableComboBox, gridBagConstraints2);

    stacRadioButton.setText("STAC");
    stacRadioButton.setName("stacRadioButton");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
    VariablePanel.add(stacRadioButton, gridBagConstraints3);

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new java.awt.Insets(1, 5, 1, 5);
    CenterPanel.add(VariablePanel, gridBagConstraints4);

    DomainPanel.setLayout(new java.awt.GridBagLayout());

    DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    entireDomainRadioButton.setText("Entire Domain");
    entireDomainRadioButton.setName("entireDomainRadioButton");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
    DomainPanel.add(entireDomainRadioButton, gridBagConstraints5);

    entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
    entireDomainComboBox.setName("entireDomainComboBox");
    entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
    DomainPanel.add(entireDomainComboBox, gridBagConstraints6);

    regionRadioButton.setText("Region");
    regionRadioButton.setName("regionRadioButton");
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
    DomainPanel.add(regionRadioButton, gridBagConstraints7);

    regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
    regionComboBox.setName("regionComboBox");
    regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
    // Starts disabled, as does regionDirComboBox below.
    regionComboBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
    DomainPanel.add(regionComboBox, gridBagConstraints8);

    regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
    regionDirComboBox.setName("regionDirComboBox");
    regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
    regionDirComboBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 2;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
    DomainPanel.add(regionDirComboBox, gridBagConstraints9);

    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new java.awt.Insets(1, 5, 1, 5);
    CenterPanel.add(DomainPanel, gridBagConstraints10);

    FilePanel.setLayout(new java.awt.GridBagLayout());

    FilePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    fileNameRadioButton.setText("FileName");
    fileNameRadioButton.setName("fileNameRadioButton");
    fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        fileNameRadioButtonActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(fileNameRadioButton, gridBagConstraints11);

    fileNameText.setColumns(6);
    fileNameText.setName("fileNameText");
    // Disabled until fileNameRadioButton is selected; fileNameRadioButtonActionPerformed toggles
    // it.
    fileNameText.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 90);
    FilePanel.add(fileNameText, gridBagConstraints12);

    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 2;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.insets = new java.awt.Insets(1, 5, 1, 5);
    CenterPanel.add(FilePanel, gridBagConstraints13);

    // Placing the three titled panels at NORTH keeps them at their preferred height at the top,
    // while the buttons sit at SOUTH.
    MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

    BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    acrShell_WriteSelectedDialog_applyButton.setText("Apply");
    acrShell_WriteSelectedDialog_applyButton.setName("acrShell_WriteSelectedDialog_applyButton");
    acrShell_WriteSelectedDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteSelectedDialog_applyButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(acrShell_WriteSelectedDialog_applyButton);

    acrShell_WriteSelectedDialog_cancelButton.setText("Cancel");
    acrShell_WriteSelectedDialog_cancelButton.setName("acrShell_WriteSelectedDialog_cancelButton");
    acrShell_WriteSelectedDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteSelectedDialog_cancelButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(acrShell_WriteSelectedDialog_cancelButton);

    acrShell_WriteSelectedDialog_helpButton.setText("Help");
    acrShell_WriteSelectedDialog_helpButton.setName("acrShell_WriteSelectedDialog_helpButton");
    BottomPanel.add(acrShell_WriteSelectedDialog_helpButton);

    MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

    getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

    // Sizes the dialog to the preferred sizes set above; the constructor follows this with
    // packSpecial().
    pack();
  }//GEN-END:initComponents

  /**
   * fileNameRadioButton belongs to no ButtonGroup, so a second click clears it and this disables
   * the text field again; Apply reads the field only while the button is selected.
   */
  private void fileNameRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
    if (fileNameRadioButton.isSelected()) {
      fileNameText.setEnabled(true);
    } else {
      fileNameText.setEnabled(false);
    }
  }//GEN-LAST:event_fileNameRadioButtonActionPerformed
  /**
   * Builds the command phrase piece by piece. Each piece carries its own surrounding spaces, so
   * pieces never run together. For item " P " with STAC on, Entire Domain with direction "X" and
   * file "out", temp becomes "P with  STAC  for Entire Domain in  X Direction  to 'out' ".
   */
  private void acrShell_WriteSelectedDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteSelectedDialog_applyButtonActionPerformed
    WriteSelectedCommand cmd = new WriteSelectedCommand();
    CommandPanel panel = _bean.getCommandPanel();
    String temp = "";
    // Requires a selected variable; with no selection getSelectedItem() returns null and
    // nothing reaches the command panel.
    Object selected = variableComboBox.getSelectedItem();
    if (selected == null) {
      return;
    }
    // The cast relies on the model holding the Strings from diffList; trim drops any padding
    // around the entry.
    temp += (((String) selected).trim());
    if (stacRadioButton.isSelected()) {
      temp += " with  STAC ";
    }
    // Only one of this and the region clause can apply, because both radio buttons share
    // domainGroup.
    if (entireDomainRadioButton.isSelected()) {
      temp += " for Entire Domain in  " + ((String) entireDomainComboBox.getSelectedItem()).trim() + " Direction ";
    }
    // Appends the region ID and its direction; for example, ID "3" and direction "Y" give " for
    // region ID=3 in Y Direction ".
    if (regionRadioButton.isSelected()) {
      temp += " for region ID=" + ((String) regionComboBox.getSelectedItem()).trim()
              + " in " + ((String) regionDirComboBox.getSelectedItem()).trim()
              + " Direction ";
    }
    // The file name is trimmed and quoted; an empty field still yields " to '' ".
    if (fileNameRadioButton.isSelected()) {
      temp += " to '" + fileNameText.getText().trim() + "' ";
    }
    // The finished phrase goes into WriteSelectedCommand, and the text it generates is handed to
    // the command panel under "OPC".
    cmd.setCommand(temp);
    panel.setCommandText("OPC", cmd.generateFreeformCommand());
    // Hides rather than disposes, so the form keeps its selections if shown again.
    setVisible(false);
  }//GEN-LAST:event_acrShell_WriteSelectedDialog_applyButtonActionPerformed

  /**
   * Only hides, leaving every control as it was for the next showing.
   */
  private void acrShell_WriteSelectedDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteSelectedDialog_cancelButtonActionPerformed
    setVisible(false);
  }//GEN-LAST:event_acrShell_WriteSelectedDialog_cancelButtonActionPerformed

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Window close hides and then disposes, releasing the window's native resources; Cancel only
    // hides.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

}
