/*
 * Shows a small Swing dialog that turns an optional output file name into a write-vertices command
 * and places it in the shell's command panel. The constructor builds the form, then wires the help
 * button under the same help key as the write-selected dialog. Apply always starts the phrase with
 * " VERTices on " and adds a quoted file clause only while the file-name radio button is selected.
 * It then passes WriteVertexCommand's generated text to the command panel under "OPC". Cancel
 * hides the dialog; closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteVertexCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WriteVertexDialog extends acrDialog {
    
    private String[] diffList = _bean.getDiffList();
    private JRadioButton fileNameRadioButton;
    private JTextField fileNameText;
    private JPanel BottomPanel;
    private JPanel MainPanel;
    private JPanel CenterPanel;
    private JButton acrShell_WriteVertexDialog_applyButton;
    private JButton acrShell_WriteVertexDialog_cancelButton;
    private JButton acrShell_WriteVertexDialog_helpButton;
    
    /** Creates new form WriteVertexDialog */
    public WriteVertexDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
        // Must run first: the diffList field initializer reads _bean, and field initializers run
        // only after super(...) returns.
        super(parent, bean, visualizerBean, modal);
        initComponents ();
        packSpecial();
        // The help button has no listener of its own; it is handed to the inherited _helpButton
        // before initHelp is called.
        _helpButton = acrShell_WriteVertexDialog_helpButton;
        initHelp("ZWRIT");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        fileNameRadioButton = new JRadioButton();
        fileNameText = new JTextField();
        BottomPanel = new JPanel();
        acrShell_WriteVertexDialog_applyButton = new JButton();
        acrShell_WriteVertexDialog_cancelButton = new JButton();
        acrShell_WriteVertexDialog_helpButton = new JButton();

        setTitle("Write Vertex Coordinates Dialog");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        fileNameRadioButton.setText("FileName");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(fileNameRadioButton, gridBagConstraints2);

        // Four columns set the text field's preferred width; fill HORIZONTAL lets it widen to its
        // grid column.
        fileNameText.setColumns(4);
        fileNameText.setName("fileNameText");
        // Stays disabled until the FileName radio button is selected.
        fileNameText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(fileNameText, gridBagConstraints3);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_WriteVertexDialog_applyButton.setText("Apply");
        acrShell_WriteVertexDialog_applyButton.setName("acrShell_WriteVertexDialog_applyButton");
        acrShell_WriteVertexDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_WriteVertexDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_WriteVertexDialog_applyButton);

        acrShell_WriteVertexDialog_cancelButton.setText("Cancel");
        acrShell_WriteVertexDialog_cancelButton.setName("acrShell_WriteVertexDialog_cancelButton");
        acrShell_WriteVertexDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_WriteVertexDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_WriteVertexDialog_cancelButton);

        acrShell_WriteVertexDialog_helpButton.setText("Help");
        acrShell_WriteVertexDialog_helpButton.setName("acrShell_WriteVertexDialog_helpButton");
        BottomPanel.add(acrShell_WriteVertexDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * The radio button is in no ButtonGroup, so clicking it again clears it and disables the
     * field.
     */
    private void fileNameRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
        if (fileNameRadioButton.isSelected())
            fileNameText.setEnabled(true);
        else
            fileNameText.setEnabled(false);
    }//GEN-LAST:event_fileNameRadioButtonActionPerformed

    /**
     * With the file button selected and text " v.dat ", the command text becomes " VERTices on
     * file 'v.dat'"; without it, only " VERTices on " remains.
     */
    private void acrShell_WriteVertexDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteVertexDialog_applyButtonActionPerformed
        WriteVertexCommand cmd = new WriteVertexCommand();
        CommandPanel panel = _bean.getCommandPanel();
        String temp ="";
        temp +=" VERTices on ";
        if (fileNameRadioButton.isSelected())
            temp += " file '" + fileNameText.getText().trim() + "'";
        // The phrase is wrapped in WriteVertexCommand, and its generated text is handed to the
        // command panel under the "OPC" key.
        cmd.setCommand(temp);
        panel.setCommandText("OPC", cmd.generateFreeformCommand());
        // Hidden, not disposed, so the file-name entry survives a later showing.
        setVisible(false);
    }//GEN-LAST:event_acrShell_WriteVertexDialog_applyButtonActionPerformed

    private void acrShell_WriteVertexDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteVertexDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_WriteVertexDialog_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window disposes the dialog as well, unlike Cancel, which only hides it.
        setVisible (false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
}
