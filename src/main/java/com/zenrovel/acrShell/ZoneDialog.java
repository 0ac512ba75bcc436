/*
 * Collects a zone from the user as a geometry index and a start and end (I, J) pair, turns it into
 * a freeform command through ZoneCommand, and hands the result to the shell bean's command panel
 * under the tag "OUC". The constructor builds the widgets, lets acrDialog's packSpecial size and
 * place the window, and then wires help. Apply checks all five fields before building anything,
 * and it hides the dialog only once the command has been passed on. Cancel hides the dialog, and
 * the window's close box both hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.ZoneCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ZoneDialog extends acrDialog {

  /**
   * The order matters here. initComponents must create the help button before it is stored in
   * _helpButton, which the acrDialog constructor leaves null. _helpButton must then be set before
   * initHelp passes it to the visualizer bean's help wiring. packSpecial comes after the widgets
   * exist so that pack can size the window to them.
   */
  public ZoneDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
      super(parent, bean, visualizerBean, modal);
      initComponents();
      packSpecial();
      _helpButton = acrShell_ZoneDialog_helpButton;
      initHelp("ZMATE");

  }


    private void initComponents() {
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextFieldEndI = new JTextField();
        jTextFieldEndJ = new JTextField();
        jLabel6 = new JLabel();
        jTextFieldStartI = new JTextField();
        jTextFieldStartJ = new JTextField();
        jLabel3 = new JLabel();
        jPanel5 = new JPanel();
        jLabel8 = new JLabel();
        jTextFieldGeometryIndex = new JTextField();
        jPanel4 = new JPanel();
        acrShell_ZoneDialog_applyButton = new JButton();
        acrShell_ZoneDialog_cancelButton = new JButton();
        acrShell_ZoneDialog_helpButton = new JButton();

        setTitle("Zone ");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Zone"));
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("I");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel1, gridBagConstraints1);

        jLabel2.setText("J");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel2, gridBagConstraints2);

        jTextFieldEndI.setColumns(5);
        jTextFieldEndI.setName("jTextFieldEndI");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldEndI, gridBagConstraints3);

        jTextFieldEndJ.setColumns(5);
        jTextFieldEndJ.setName("jTextFieldEndJ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldEndJ, gridBagConstraints4);

        jLabel6.setText("Start");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        jPanel1.add(jLabel6, gridBagConstraints5);

        jTextFieldStartI.setColumns(5);
        jTextFieldStartI.setName("jTextFieldStartI");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldStartI, gridBagConstraints6);

        jTextFieldStartJ.setColumns(5);
        jTextFieldStartJ.setName("jTextFieldStartJ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldStartJ, gridBagConstraints7);

        jLabel3.setText("End");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        jPanel1.add(jLabel3, gridBagConstraints8);

        // The grid goes into the titled panel at column 0, row 2. The geometry index row is added
        // after it with default, relative constraints, so its cell is chosen relative to the
        // grid's cell.
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        jPanel2.add(jPanel1, gridBagConstraints9);

        jLabel8.setText("Geometry index (0 to 7)");
        jPanel5.add(jLabel8);

        jTextFieldGeometryIndex.setColumns(5);
        jTextFieldGeometryIndex.setName("jTextFieldGeometryIndex");
        jPanel5.add(jTextFieldGeometryIndex);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        jPanel2.add(jPanel5, gridBagConstraints10);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The button bar has a preferred height of 40 pixels and a width of 217. FlowLayout.RIGHT
        // packs the three buttons against its right edge.
        jPanel4.setMinimumSize(new Dimension(217, 10));
        jPanel4.setPreferredSize(new Dimension(217, 40));
        acrShell_ZoneDialog_applyButton.setText("Apply");
        acrShell_ZoneDialog_applyButton.setName("acrShell_ZoneDialog_applyButton");
        acrShell_ZoneDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ZoneDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_ZoneDialog_applyButton);

        acrShell_ZoneDialog_cancelButton.setText("Cancel");
        acrShell_ZoneDialog_cancelButton.setName("acrShell_ZoneDialog_cancelButton");
        acrShell_ZoneDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ZoneDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_ZoneDialog_cancelButton);

        // No listener is attached to Help here; the constructor stores this button in _helpButton,
        // and initHelp hands it to the visualizer bean.
        acrShell_ZoneDialog_helpButton.setText("Help");
        acrShell_ZoneDialog_helpButton.setName("acrShell_ZoneDialog_helpButton");
        jPanel4.add(acrShell_ZoneDialog_helpButton);

        getContentPane().add(jPanel4, BorderLayout.SOUTH);

        // Centres a 400 by 300 window on the screen. The constructor calls packSpecial right after
        // this, and its pack and setLocation replace this size and position.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-400)/2, (screenSize.height-300)/2, 400, 300);
    }

    /**
     * Only hides the dialog. It is not disposed and the text fields keep what was typed, so the
     * same values appear if the dialog is shown again.
     */
    private void acrShell_ZoneDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Validation runs in three stages, and each stage can stop the handler and leave the dialog
     * open. Every field must be non-blank after trimming, the geometry index must parse and lie in
     * 0 to 7, and the four coordinates must parse as int. Only then is the command string built,
     * converted and sent.
     */
    private void acrShell_ZoneDialog_applyButtonActionPerformed(ActionEvent evt) {
        try {
            ZoneCommand zoneCommand = new ZoneCommand();
            com.zenrovel.acrShell.CommandPanel panel = _bean.getCommandPanel();

			// Stops here if any of the five fields is blank or holds only spaces. Focus goes to
			// the geometry index field, whichever field was empty.
			if (jTextFieldGeometryIndex.getText().trim().equals("") || jTextFieldEndJ.getText().trim().equals("") || jTextFieldEndI.getText().trim().equals("") || jTextFieldStartI.getText().trim().equals("") || jTextFieldStartJ.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null, "Fields cannot be left empty. Please fille all fields with integer values", "Errror..", JOptionPane.ERROR_MESSAGE);
				jTextFieldGeometryIndex.requestFocus();
				return;
			}
			String committedComponent = "";
			// parseInt throws NumberFormatException for non-digits or values outside the int
			// range, and that is handled below. The geometry index is checked against 0 to 7.
			int geometryIndex = Integer.parseInt(jTextFieldGeometryIndex.getText().trim());
			// The range is checked before the coordinates are parsed, so an index of 8 is reported
			// even when a coordinate is also not a number.
			if (geometryIndex < 0 || geometryIndex > 7) {
				JOptionPane.showMessageDialog(null, "Geometry index must be between 0 and 7", "Error..", JOptionPane.ERROR_MESSAGE);
				jTextFieldGeometryIndex.requestFocus();
				return;
			}
			// The coordinates are parsed in the order Start I, Start J, End I, End J. The first
			// one that fails jumps to the NumberFormatException handler, which shows one message
			// for all fields.
			int startI = Integer.parseInt(jTextFieldStartI.getText().trim());
			int startJ = Integer.parseInt(jTextFieldStartJ.getText().trim());
			int endI = Integer.parseInt(jTextFieldEndI.getText().trim());
            int endJ = Integer.parseInt(jTextFieldEndJ.getText().trim());

            // For index 3, start (1, 2) and end (4, 5) this gives " Index 3 from ( 1 , 2 ) to ( 4
            // , 5 ) ", with a leading and a trailing space. The numbers are written back from the
            // parsed ints, so an entry of "007" becomes 7.
            String command = " Index " + String.valueOf(geometryIndex)+ " from ( " + String.valueOf(startI) + " , " +String.valueOf(startJ) + " ) to ( " + String.valueOf(endI) + " , " + String.valueOf(endJ) + " ) ";
            zoneCommand.setCommand(command);

			// ZoneCommand turns the stored text into its freeform form. setCommandText then places
			// that form, under the tag "OUC", in the command panel fetched at the start.
			committedComponent = zoneCommand.generateFreeformCommand();
			String freeFormCmd = committedComponent;
            String tagId="OUC";
            panel.setCommandText(tagId, freeFormCmd);
            // Reached only when every step above has succeeded, so any failure leaves the dialog
            // open with the user's input in place.
            setVisible(false);
		}
		catch (NumberFormatException o)
		{
		    // Covers a non-numeric or out-of-int-range entry in any of the five fields. The dialog
		    // stays open and focus is not moved.
		    JOptionPane.showMessageDialog(null, "Only integer numbers can be allowed", "Error..", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
            // Any other failure, for example from ZoneCommand or the command panel, is only
            // printed. The user sees no message and the dialog stays open.
            e.printStackTrace();
		}
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Runs from the windowClosing listener, because acrDialog sets DO_NOTHING_ON_CLOSE. Unlike
        // Cancel, it also disposes the dialog, which releases its native window resources.
        setVisible(false);
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    /**
     * Only the Apply handler reads these five text fields, and it trims each one and parses it as
     * an int.
     */
    private javax.swing.JTextField jTextFieldEndI;
    private javax.swing.JTextField jTextFieldEndJ;
    private javax.swing.JTextField jTextFieldGeometryIndex;
    private javax.swing.JTextField jTextFieldStartI;
    private javax.swing.JTextField jTextFieldStartJ;
    private javax.swing.JButton acrShell_ZoneDialog_applyButton;
    private javax.swing.JButton acrShell_ZoneDialog_cancelButton;
    private JButton acrShell_ZoneDialog_helpButton;
    // End of variables declaration//GEN-END:variables

}
