/*
 * Builds a small dialog that picks a locate region and an optional LOCAl toggle and sends a
 * flux-transfer command for that region to the shell's command panel. The constructor lays out the
 * widgets, fills the region combo from the visualizer bean, then hands the Help button to the
 * inherited _helpButton before initHelp. Apply refuses when the combo is empty. Otherwise it
 * builds one sentence naming the chosen region ID, wraps it in a TransferFluxCommand, sends the
 * generated command under "SSP" and hides the dialog. Close and the window close button hide and
 * dispose it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TransferFluxCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TransferFluxDialog extends acrDialog {

    private JButton acrShell_TransferFluxDialog_applyButton;
    private JButton acrShell_TransferFluxDialog_cancelButton;
    private JButton jButtonHelp;
    private JComboBox jComboBoxRegion;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * A single radio with no ButtonGroup, so clicking it again turns it off; it works as an on/off
     * switch.
     */
    private JRadioButton jRadioButtonLocal;

    public TransferFluxDialog(acrShell parent, ShellBean bean, VisualizerBean mainBean, boolean modal) {
        super(parent, bean, mainBean, modal);
        initComponents();
        init1(mainBean);
        _helpButton = jButtonHelp;
        initHelp("ZTRANSFER");
    }

    /**
     * Replaces the combo items with the locate IDs in array order. An empty array just leaves the
     * combo empty, and any exception is printed and swallowed so the dialog still opens.
     */
    public void init1(VisualizerBean viBean) {

        try {
            String[] surfaceVolumeIDs = viBean.getLocateIDs_M(); 
            jComboBoxRegion.removeAllItems();
            for (int i = 0; i < surfaceVolumeIDs.length; i++) {
                jComboBoxRegion.addItem(surfaceVolumeIDs[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jRadioButtonLocal = new JRadioButton();
        jComboBoxRegion = new JComboBox();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        acrShell_TransferFluxDialog_applyButton = new JButton();
        acrShell_TransferFluxDialog_cancelButton = new JButton();
        jButtonHelp = new JButton();

        setTitle("Transfer Flux");
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Transfer Flux "));
        jRadioButtonLocal.setText("Local");
        jRadioButtonLocal.setName("jRadioButtonLocal");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jRadioButtonLocal, gridBagConstraints14);

        jComboBoxRegion.setName("jComboBoxRegion");
        // The combo sits in row 3 and the label in row 1 of column 0. Row 2 holds nothing, and
        // GridBagLayout gives it no height, so the label appears directly above the combo.
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 3;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jComboBoxRegion, gridBagConstraints32);

        jLabel2.setText("Select Region");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jLabel2, gridBagConstraints31);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Right-aligned flow keeps Apply, Close and Help together at the right edge of the SOUTH
        // strip.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_TransferFluxDialog_applyButton.setText("Apply");
        acrShell_TransferFluxDialog_applyButton.setName("acrShell_TransferFluxDialog_applyButton"); 
        acrShell_TransferFluxDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_TransferFluxDialog_applyButtonActionPerformed(e);
            }
        });

        jPanel2.add(acrShell_TransferFluxDialog_applyButton);

        acrShell_TransferFluxDialog_cancelButton.setText("Close");
        acrShell_TransferFluxDialog_cancelButton.setName("acrShell_TransferFluxDialog_cancelButton");
        acrShell_TransferFluxDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_TransferFluxDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanel2.add(acrShell_TransferFluxDialog_cancelButton);

        // No listener is added here; the button is handed to the inherited _helpButton in the
        // constructor.
        jButtonHelp.setText("Help");
        jPanel2.add(jButtonHelp);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Example: region R2 with Local on gives "FLUXes  from 1st Surface of the region ID=R2 to the
     * 2nd surface  with LOCAl momentum". With Local off, the message ends at "2nd surface".
     */
    private void acrShell_TransferFluxDialog_applyButtonActionPerformed(ActionEvent e) {
        TransferFluxCommand transferFluxCommand = new TransferFluxCommand();
        String message = "";
        CommandPanel commandPane = _bean.getCommandPanel();

        // Without regions the dialog stays open and no command is sent.
        if (jComboBoxRegion.getItemCount() == 0) {
            JOptionPane.showMessageDialog(null, "No Regions", "No Matched Regions ", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // When no item is selected, the message stays empty and is still passed to the command.
        if (null != jComboBoxRegion.getSelectedItem()) {
            String id = (String) jComboBoxRegion.getSelectedItem();
            if (jRadioButtonLocal.isSelected()) {
                message += "FLUXes  from 1st Surface of the region ID=" + id + " to the 2nd surface " + " with LOCAl momentum";
            } else {
                message += "FLUXes  from 1st Surface of the region ID=" + id + " to the 2nd surface";
            }
        }
        transferFluxCommand.setMessage(message);
        commandPane.setCommandText("SSP", transferFluxCommand.generateFreeformCommand());
        // Hidden but not disposed, so the Local choice and region selection remain if the dialog
        // is shown again.
        setVisible(false);
    }

    private void acrShell_TransferFluxDialog_cancelButtonActionPerformed(ActionEvent e) {
        setVisible(false);
        dispose();
    }

    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }
}
