/*
 * Shows a dialog with two options, ORTHognal and MOVIng, and turns the user's choice into a
 * freeform IBC command. The constructor builds the widgets and makes Apply the default button. It
 * then gives the help button to the inherited _helpButton field and calls initHelp with "ZWALL".
 * Apply builds a keyword string from whichever radio buttons are selected. It passes that string
 * to a new WallsAtUndefinedBoundaryCommand and sends the generated text to the shell's command
 * panel under "IBC". Cancel only hides the dialog, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WallsAtUndefinedBoundaryCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog for IBC command
 */
public class WallsAtUndefinedBoundaryDialog extends acrDialog {


    /**
     * Every widget field stays null until the constructor has called initComponents.
     */
    private JPanel BottomPanel;
    private javax.swing.JButton acrShell_WallsAtUndefinedBoundaryDialog_applyButton;
    private javax.swing.JButton acrShell_WallsAtUndefinedBoundaryDialog_cancelButton;
    private javax.swing.JButton acrShell_WallsAtUndefinedBoundaryDialog_helpButton;
    private JPanel CenterPanel;
    private javax.swing.JRadioButton movingRadioButton;
    private javax.swing.JRadioButton orthognalRadioButton;
    private JPanel MainPanel;

    /** Creates a new instance of WallsAtUndefinedBoundaryDialog */
    public WallsAtUndefinedBoundaryDialog(acrShell parent, ShellBean shellBean, VisualizerBean visualizerBean, boolean modal) {
        super(parent,shellBean,visualizerBean,modal);

        // This must run first, because the next lines read the apply and help button fields that
        // initComponents creates.
        initComponents();

        // Pressing Enter in the dialog then fires Apply.
        getRootPane().setDefaultButton(acrShell_WallsAtUndefinedBoundaryDialog_applyButton);
        packSpecial();
        // The inherited field can only be filled after initComponents has created the button, and
        // it is set before initHelp is called.
        _helpButton = acrShell_WallsAtUndefinedBoundaryDialog_helpButton;

        // set up help page
        initHelp("ZWALL");
    }

    private void initComponents() {
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        orthognalRadioButton = new javax.swing.JRadioButton();
        movingRadioButton = new javax.swing.JRadioButton();
        BottomPanel = new JPanel();
        acrShell_WallsAtUndefinedBoundaryDialog_applyButton = new javax.swing.JButton();
        acrShell_WallsAtUndefinedBoundaryDialog_cancelButton = new javax.swing.JButton();
        acrShell_WallsAtUndefinedBoundaryDialog_helpButton = new javax.swing.JButton();

        //======== this ========
        setTitle("Walls At Undefined Outer Boundaries");
        // The title-bar close goes through closeDialog, which disposes the window, whereas Cancel
        // only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });
        Container contentPane = getContentPane();

        //======== MainPanel ========
        {
            // MainPanel stacks CenterPanel in row 0 and BottomPanel in row 1.
            MainPanel.setLayout(new GridBagLayout());
            MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Undefined Outer Boundary ", TitledBorder.LEFT, TitledBorder.TOP));

            //======== CenterPanel ========
            {
                CenterPanel.setLayout(new GridBagLayout());
                CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Options ", TitledBorder.LEFT, TitledBorder.TOP));

                //---- orthognalRadioButton ----
                orthognalRadioButton.setText("ORTHognal");
                orthognalRadioButton.setName("orthognalRadioButton");
                // As the first component with RELATIVE positions, it lands at column 0, row 0,
                // just above movingRadioButton in row 1. The two buttons are not put in a
                // ButtonGroup, so each toggles on its own: both or neither may be selected.
                CenterPanel.add(orthognalRadioButton, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(2, 5, 2, 2), 0, 0));

                //---- movingRadioButton ----
                movingRadioButton.setText("MOVIng");
                movingRadioButton.setName("movingRadioButton");
                CenterPanel.add(movingRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(2, 5, 2, 2), 0, 0));
            }
            MainPanel.add(CenterPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(2, 2, 2, 2), 0, 0));

            //======== BottomPanel ========
            {
                BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

                //---- acrShell_WallsAtUndefinedBoundaryDialog_applyButton ----
                acrShell_WallsAtUndefinedBoundaryDialog_applyButton.setText("Apply");
                acrShell_WallsAtUndefinedBoundaryDialog_applyButton.setName("acrShell_WallsAtUndefinedBoundaryDialog_applyButton");
                acrShell_WallsAtUndefinedBoundaryDialog_applyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        acrShell_WallsAtUndefinedBoundaryDialog_applyButtonActionPerformed(e);
                    }
                });
                BottomPanel.add(acrShell_WallsAtUndefinedBoundaryDialog_applyButton);

                //---- acrShell_WallsAtUndefinedBoundaryDialog_cancelButton ----
                acrShell_WallsAtUndefinedBoundaryDialog_cancelButton.setText("Cancel");
                acrShell_WallsAtUndefinedBoundaryDialog_cancelButton.setName("acrShell_WallsAtUndefinedBoundaryDialog_cancelButton");
                acrShell_WallsAtUndefinedBoundaryDialog_cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        acrShell_WallsAtUndefinedBoundaryDialog_cancelButtonActionPerformed(e);
                    }
                });
                BottomPanel.add(acrShell_WallsAtUndefinedBoundaryDialog_cancelButton);

                //---- acrShell_WallsAtUndefinedBoundaryDialog_helpButton ----
                acrShell_WallsAtUndefinedBoundaryDialog_helpButton.setText("Help");
                acrShell_WallsAtUndefinedBoundaryDialog_helpButton.setName("acrShell_WallsAtUndefinedBoundaryDialog_helpButton");
                // No listener is attached here; the constructor gives this button to the inherited
                // _helpButton field.
                BottomPanel.add(acrShell_WallsAtUndefinedBoundaryDialog_helpButton);
            }
            MainPanel.add(BottomPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(2, 2, 2, 2), 0, 0));
        }
        contentPane.add(MainPanel, BorderLayout.CENTER);
        // This sizes the dialog to its components; the constructor calls packSpecial afterwards as
        // well.
        pack();
    }

    /**
     * Reads the radio buttons, hands the resulting keyword string to a fresh command object, posts
     * the generated text to the command panel and hides the dialog.
     */
    private void acrShell_WallsAtUndefinedBoundaryDialog_applyButtonActionPerformed(ActionEvent e) {
        WallsAtUndefinedBoundaryCommand wallsAtUndefinedBoundaryCommand = new WallsAtUndefinedBoundaryCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();

       // Keywords are added in a fixed order, each padded with spaces. Both selected gives "
       // ORTHognal  MOVIng ", only MOVIng gives " MOVIng ", and neither leaves the empty string,
       // which is still passed on.
       String command = "";
       if (orthognalRadioButton.isSelected()) command = command + " ORTHognal ";
       if (movingRadioButton.isSelected()) command = command + " MOVIng ";

        wallsAtUndefinedBoundaryCommand.setWallCommand(command);
        // The command panel receives the generated freeform text, not the raw keyword string,
        // tagged with the command name "IBC".
        commandPanel.setCommandText("IBC", wallsAtUndefinedBoundaryCommand.generateFreeformCommand());

        // Hiding instead of disposing keeps the widgets and their selections for the next time
        // this instance is shown.
        setVisible(false);
    }

    private void acrShell_WallsAtUndefinedBoundaryDialog_cancelButtonActionPerformed(ActionEvent e) {
        setVisible(false);
    }

    /**
     * Runs on window close; dispose releases the window's native resources after it has been
     * hidden.
     */
    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }
}
