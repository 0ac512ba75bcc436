/*
 * Dialog that builds a drag-type decay command for the shell's command panel from a dependent
 * variable, the two coefficients CD and N, and optionally a region. On Apply the handler checks
 * that both coefficients are numbers. It then fills a DragTypeDecayCommand with the trimmed
 * variable, the "CD N" pair and, when Define Region is chosen, an ID= region, sends the generated
 * text to the command panel under the SSP key, and hides. The region combo box is enabled only
 * while Define Region is selected.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.DragTypeDecayCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

public class DragTypeDecayDialog extends acrDialog {

    private javax.swing.JButton acrShell_DragDecayDialog_applyButton;
    private javax.swing.JButton acrShell_DragDecayDialog_cancelButton;
    private javax.swing.JButton acrShell_DragDecayDialog_helpButton;
    /**
     * Items come from acrGuiVarCollection.dependentVar. On Apply the selected item is cast to
     * String.
     */
    private javax.swing.JComboBox comboDragDecayDependentVar;
    /**
     * Starts disabled because Entire Domain is the initial selection, and the radio listeners
     * toggle it.
     */
    private javax.swing.JComboBox decayRegionComboBox;
    private javax.swing.JPanel dreagDecayPanel;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton radioDragDecayEntireDomain;
    private javax.swing.JRadioButton radioDragDecayRegion;
    /**
     * Starts at "0.0". Its raw text, not the parsed number, goes into the command.
     */
    private javax.swing.JTextField textDragDecayCD;
    /**
     * Starts at "1.0" and is joined after CD in the command's coefficient pair.
     */
    private javax.swing.JTextField textDragDecayN;

    public DragTypeDecayDialog(acrShell shell,
            ShellBean shellBean,
            VisualizerBean visualizerBean, boolean modal) {
        super(shell, shellBean, visualizerBean, modal);
        initComponents();

        getRootPane().setDefaultButton(acrShell_DragDecayDialog_applyButton);

        packSpecial();

        // The region radio and combo box are handed to the base-class fields before setRegions is
        // called, so the base class holds them when it fills in the regions.
        _regionRadioButton = radioDragDecayRegion;
        _regionVolumeComboBox = decayRegionComboBox;

        setRegions(); //fills in regions if there are any
        // The help button is assigned before initHelp is called with "ZDECA", the same string
        // initComponents sets as the window name.
        _helpButton = acrShell_DragDecayDialog_helpButton;
        initHelp("ZDECA");
    }

    /**
     * Shows a modal error box over this dialog. Apply uses it when a coefficient field is blank.
     */
    protected void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, "Error",
                JOptionPane.ERROR_MESSAGE);
    }
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new javax.swing.JPanel();
    dreagDecayPanel = new javax.swing.JPanel();
    jLabel7 = new javax.swing.JLabel();
    comboDragDecayDependentVar = new javax.swing.JComboBox (acrGuiVarCollection.dependentVar);
    jLabel8 = new javax.swing.JLabel();
    textDragDecayCD = new javax.swing.JTextField();
    jLabel9 = new javax.swing.JLabel();
    textDragDecayN = new javax.swing.JTextField();
    jLabel11 = new javax.swing.JLabel();
    radioDragDecayEntireDomain = new javax.swing.JRadioButton();
    radioDragDecayRegion = new javax.swing.JRadioButton();
    decayRegionComboBox = new javax.swing.JComboBox();
    jPanel3 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    acrShell_DragDecayDialog_applyButton = new javax.swing.JButton();
    acrShell_DragDecayDialog_cancelButton = new javax.swing.JButton();
    acrShell_DragDecayDialog_helpButton = new javax.swing.JButton();

    setTitle("Drag Decay");
    setName("ZDECA");
    // The close box disposes the window through closeDialog, while Cancel only hides it.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    jPanel1.setName("jpanel22");
    dreagDecayPanel.setLayout(new java.awt.GridBagLayout());

    dreagDecayPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Drag Type Of Decay ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    dreagDecayPanel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
    jLabel7.setText("Dependent Variable");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(10, 30, 10, 0);
    dreagDecayPanel.add(jLabel7, gridBagConstraints1);

    comboDragDecayDependentVar.setPreferredSize(new java.awt.Dimension(80, 25));
    comboDragDecayDependentVar.setName("comboDragDecayDependentVar");
    comboDragDecayDependentVar.setMinimumSize(new java.awt.Dimension(70, 25));
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints2.insets = new java.awt.Insets(10, 5, 10, 0);
    dreagDecayPanel.add(comboDragDecayDependentVar, gridBagConstraints2);

    jLabel8.setText("Sf = 0.5CD(U2+V2+W2)");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    // A width of 10 columns lets the formula label span the whole row, past the label, field and
    // combo columns.
    gridBagConstraints3.gridwidth = 10;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.weightx = 1.0;
    gridBagConstraints3.insets = new java.awt.Insets(1, 30, 8, 0);
    dreagDecayPanel.add(jLabel8, gridBagConstraints3);

    textDragDecayCD.setText("0.0");
    textDragDecayCD.setPreferredSize(new java.awt.Dimension(55, 20));
    textDragDecayCD.setName("textDragDecayCD");
    textDragDecayCD.setMinimumSize(new java.awt.Dimension(40, 20));
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints4.insets = new java.awt.Insets(4, 0, 9, 0);
    dreagDecayPanel.add(textDragDecayCD, gridBagConstraints4);

    jLabel9.setText("CD =");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(4, 30, 9, 0);
    dreagDecayPanel.add(jLabel9, gridBagConstraints5);

    textDragDecayN.setText("1.0");
    textDragDecayN.setPreferredSize(new java.awt.Dimension(55, 20));
    textDragDecayN.setName("textDragDecayN");
    textDragDecayN.setMinimumSize(new java.awt.Dimension(40, 20));
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 3;
    gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints6.insets = new java.awt.Insets(4, 0, 7, 0);
    dreagDecayPanel.add(textDragDecayN, gridBagConstraints6);

    jLabel11.setText("N=");
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 3;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(4, 30, 7, 0);
    dreagDecayPanel.add(jLabel11, gridBagConstraints7);

    // The group keeps the two scope choices exclusive, so exactly one of Entire Domain and Define
    // Region is selected.
    javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
    radioDragDecayEntireDomain.setSelected(true);
    radioDragDecayEntireDomain.setText(" Entire Domain ");
    radioDragDecayEntireDomain.setName("radioDragDecayEntireDomain");
    buttonGroup1.add(radioDragDecayEntireDomain);
    radioDragDecayEntireDomain.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioDragDecayEntireDomainActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 4;
    gridBagConstraints8.gridwidth = 10;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new java.awt.Insets(1, 30, 5, 0);
    dreagDecayPanel.add(radioDragDecayEntireDomain, gridBagConstraints8);

    radioDragDecayRegion.setText(" Define Region ");
    radioDragDecayRegion.setName("radioDragDecayRegion");
    buttonGroup1.add(radioDragDecayRegion);
    radioDragDecayRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioDragDecayRegionActionPerformed(evt);
      }
    });
    // Keeps the combo box's enabled state tied to the radio's selection, including when the radio
    // is deselected because Entire Domain was clicked and no action event reaches this button.
    radioDragDecayRegion.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        radioDragDecayRegionStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 5;
    gridBagConstraints9.gridwidth = 2;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new java.awt.Insets(3, 30, 5, 0);
    dreagDecayPanel.add(radioDragDecayRegion, gridBagConstraints9);

    decayRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 26));
    decayRegionComboBox.setName("decayRegionComboBox");
    decayRegionComboBox.setMinimumSize(new java.awt.Dimension(80, 26));
    decayRegionComboBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 2;
    gridBagConstraints10.gridy = 5;
    dreagDecayPanel.add(decayRegionComboBox, gridBagConstraints10);

    jPanel1.add(dreagDecayPanel, java.awt.BorderLayout.CENTER);

    jPanel3.setLayout(new java.awt.BorderLayout());

    acrShell_DragDecayDialog_applyButton.setText("Apply");
    acrShell_DragDecayDialog_applyButton.setName("acrShell_DragDecayDialog_applyButton");
    acrShell_DragDecayDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_DragDecayDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(acrShell_DragDecayDialog_applyButton);

    acrShell_DragDecayDialog_cancelButton.setText("Cancel");
    acrShell_DragDecayDialog_cancelButton.setName("acrShell_DragDecayDialog_cancelButton");
    acrShell_DragDecayDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_DragDecayDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(acrShell_DragDecayDialog_cancelButton);

    acrShell_DragDecayDialog_helpButton.setText("Help");
    acrShell_DragDecayDialog_helpButton.setName("acrShell_DragDecayDialog_helpButton");
    // No listener is added here. The constructor passes this button to initHelp through
    // _helpButton.
    jPanel2.add(acrShell_DragDecayDialog_helpButton);

    jPanel3.add(jPanel2, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  private void radioDragDecayEntireDomainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDragDecayEntireDomainActionPerformed
    decayRegionComboBox.setEnabled(false);
  }//GEN-LAST:event_radioDragDecayEntireDomainActionPerformed

  private void radioDragDecayRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDragDecayRegionActionPerformed
    decayRegionComboBox.setEnabled(true);
  }//GEN-LAST:event_radioDragDecayRegionActionPerformed

  private void radioDragDecayRegionStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioDragDecayRegionStateChanged
    decayRegionComboBox.setEnabled(radioDragDecayRegion.isSelected());
  }//GEN-LAST:event_radioDragDecayRegionStateChanged

  private void acrShell_DragDecayDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DragDecayDialog_cancelButtonActionPerformed
    // Cancel only hides the dialog, so the entered values are still there the next time it is
    // shown.
    this.setVisible(false);
  }//GEN-LAST:event_acrShell_DragDecayDialog_cancelButtonActionPerformed

  private void acrShell_DragDecayDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DragDecayDialog_applyButtonActionPerformed
      String dependentValue;
      // A new command object is built on each Apply, so settings never carry over from an earlier
      // Apply.
      DragTypeDecayCommand dragTypeDecay = new DragTypeDecayCommand();
      CommandPanel commandPanel = _bean.getCommandPanel();
      // The selected item is cast to String and trimmed before it is stored on the command.
      dependentValue = (String) comboDragDecayDependentVar.getSelectedItem();
      
      dragTypeDecay.setDragDecayTypeVariable(dependentValue.trim());
      
      try{
          String ct = textDragDecayCD.getText().trim();
          String nt = textDragDecayN.getText().trim();
          
          Double cd = new Double(1.0);
          Double n = new Double(1.0);
          
          
          // A blank field, including one holding only whitespace since the text was trimmed, shows
          // an error and returns with the dialog still open.
          if (ct.length() == 0 || nt.length() == 0)
          {
              showErrorMessage("Enter value for selected Drag Decay options");
              return;
          }
          if ((ct != null && ct.length()>0)|| (nt != null && nt.length()>0))
          {
              // Parsing only checks that both texts are numbers. For example, "2.5" and "1" pass,
              // while "2,5" throws NumberFormatException and is caught below.
              cd = new Double(Double.parseDouble(ct));
              n = new Double(Double.parseDouble(nt));
          }
    }catch(Exception e){
        // Any exception from parsing shows this message and returns without changing the command
        // panel.
        JOptionPane.showMessageDialog(this,"A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Selected Values." );
        return;
    }
      // The untrimmed field texts are joined with one space, and only the outer whitespace is
      // trimmed. For example, "0.3" and "2" give "0.3 2", while "0.3 " and "2" keep the inner
      // double space as "0.3  2".
      String dragDecayCDN = (textDragDecayCD.getText() +" "+ textDragDecayN.getText()).trim();
      dragTypeDecay.setDragTypeCNVariable(dragDecayCDN.trim());
   
      // A region is set only for Define Region. With Entire Domain the command carries no region.
      if (radioDragDecayRegion.isSelected()){
          String s = (String)decayRegionComboBox.getSelectedItem();          
          // The chosen region name is prefixed with "ID=". For example, a selected "2" becomes
          // "ID=2".
          dragTypeDecay.setDragTypeRegion("ID="+s.trim());
      }
      // Puts the generated freeform text into the command panel under the SSP key, then hides the
      // dialog.
      commandPanel.setCommandText("SSP",dragTypeDecay.generateFreeformCommand());
      this.setVisible(false);
  }//GEN-LAST:event_acrShell_DragDecayDialog_applyButtonActionPerformed

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike Cancel, closing from the window frame also releases the window's resources.
        setVisible(false);
        dispose();
  }//GEN-LAST:event_closeDialog

}
