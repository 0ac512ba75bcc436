/*
 * A dialog that collects the linear and non-linear wind stress coefficients (Cw1, Cw2) and a
 * reference wind speed (w0) in three text fields and turns them into a friction command. Apply
 * builds the keyword string from the trimmed field texts and passes it to a FrictionCommand. It
 * then places the generated text in the shell's command panel under the "IBC" key and hides the
 * dialog. Cancel only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.FrictionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class WindStressReferenceSpeedDialog extends acrDialog {

  /**
   * The help button only exists once initComponents has run, so it is handed to the base class
   * after that call and before initHelp.
   */
  public WindStressReferenceSpeedDialog( acrShell shell, ShellBean bean,
                                         VisualizerBean vbean, boolean modal ) {
    super(shell, bean, vbean,modal);
    initComponents();
    packSpecial();
    _helpButton=acrShell_WindStressReferenceSpeedDialog_helpButton;
    initHelp("ZFRIC");

  }

  /**
   * Builds a two-column grid: the three labels sit in column 0 at rows 0 to 2, and the Cw2 and W0
   * fields sit in column 1 at the matching rows. Below it is a right-aligned Apply, Cancel and
   * Help row.
   */
  private void initComponents() {

    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jTextFieldCW1 = new JTextField();
    jTextFieldCW2 = new JTextField();
    jTextFieldW0 = new JTextField();
    jPanel2 = new JPanel();
    acrShell_WindStressReferenceSpeedDialog_applyButton = new JButton();
    acrShell_WindStressReferenceSpeedDialog_cancelButton = new JButton();
    acrShell_WindStressReferenceSpeedDialog_helpButton = new JButton();
    setTitle("Wind stress and reference speed");
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });
    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder(new EtchedBorder(),"Wind stress ",
                                       TitledBorder.DEFAULT_JUSTIFICATION,
                                       TitledBorder.DEFAULT_POSITION,
                                       new Font("Arial", Font.BOLD, 12)));
    jLabel1.setText("Linear component of wind stress coefficient (Cw1)");
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jLabel1, gridBagConstraints);

    jLabel2.setText("Non-linear component of wind stress coefficient (Cw2)");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jLabel2, gridBagConstraints);

    jLabel3.setText("Reference wind speed (w0)");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jLabel3, gridBagConstraints);

    // The fields start with default values, so pressing Apply without typing anything sends Cw1
    // 1.0e-06, Cw2 1.4e-06 and W0 7.0.
    jTextFieldCW1.setColumns(10);
    jTextFieldCW1.setText("1.0e-06");
    jTextFieldCW1.setName("jTextFieldCW1");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jTextFieldCW1, gridBagConstraints);

    jTextFieldCW2.setColumns(10);
    jTextFieldCW2.setText("1.4e-06");
    jTextFieldCW2.setName("jTextFieldCW2");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jTextFieldCW2, gridBagConstraints);

    jTextFieldW0.setColumns(10);
    jTextFieldW0.setText("7.0");
    jTextFieldW0.setName("jTextFieldW0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jTextFieldW0, gridBagConstraints);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    // The fixed preferred height of 40 gives the button row a set height in the BorderLayout south
    // slot.
    jPanel2.setPreferredSize(new Dimension(217, 40));
    acrShell_WindStressReferenceSpeedDialog_applyButton.setText("Apply");
    acrShell_WindStressReferenceSpeedDialog_applyButton.setName("acrShell_WindStressReferenceSpeedDialog_applyButton");
    acrShell_WindStressReferenceSpeedDialog_applyButton.addActionListener(new
      ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_WindStressReferenceSpeedDialog_applyButtonActionPerformed(e);
      }
    });

    jPanel2.add(acrShell_WindStressReferenceSpeedDialog_applyButton);

    acrShell_WindStressReferenceSpeedDialog_cancelButton.setText("Cancel");
    acrShell_WindStressReferenceSpeedDialog_cancelButton.setName("acrShell_WindStressReferenceSpeedDialog_cancelButton");
    acrShell_WindStressReferenceSpeedDialog_cancelButton.addActionListener(new
      ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_WindStressReferenceSpeedDialog_cancelButtonActionPerformed(e);
      }
    });

    jPanel2.add(acrShell_WindStressReferenceSpeedDialog_cancelButton);

    acrShell_WindStressReferenceSpeedDialog_helpButton.setText("Help");
    acrShell_WindStressReferenceSpeedDialog_helpButton.setName("acrShell_WindStressReferenceSpeedDialog_helpButton");
    jPanel2.add(acrShell_WindStressReferenceSpeedDialog_helpButton);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // Centres a 533 by 294 window on the screen with integer division; on a 1920 by 1080 screen
    // the origin is (1387/2, 786/2) = (693, 393).
    Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
    setBounds( (screenSize.width - 533) / 2,
              (screenSize.height - 294) / 2, 533, 294);
  }

  /**
   * Hiding without dispose keeps the components, so any typed values remain if the same instance
   * is shown again.
   */
  private void acrShell_WindStressReferenceSpeedDialog_cancelButtonActionPerformed(
      ActionEvent e) {
    this.setVisible(false);
  }

  /**
   * The trimmed field texts go into the command unvalidated. An empty field leaves two spaces
   * between keywords. Any exception is printed and shown, and the dialog stays open, because hiding
   * comes last in the try block.
   */
  private void acrShell_WindStressReferenceSpeedDialog_applyButtonActionPerformed(
      ActionEvent e) {
    try {
      FrictionCommand fc=new FrictionCommand();
      CommandPanel panel=_bean.getCommandPanel();
      String tmp="";
      String cw1=jTextFieldCW1.getText().trim();
      String cw2=jTextFieldCW2.getText().trim();
      String w0=jTextFieldW0.getText().trim();
      // With the default texts the string becomes " parameters for WIND Cw1 1.0e-06 Cw2 1.4e-06 W0
      // 7.0", with a leading space and single spaces between keywords and values.
      fc.setCommand(" parameters for WIND Cw1 "+cw1+" Cw2 "+cw2+
                    " W0 "+w0);
      // The generated text replaces whatever the command panel holds under "IBC"; if this step
      // throws, setVisible below is skipped.
      panel.setCommandText("IBC",fc.generateFreeformCommand());
      setVisible(false);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      showErrorMessage(ex.toString());
    }
  }

  /**
   * Used for the window close box; unlike Cancel it also disposes the dialog, releasing its native
   * resources.
   */
  private void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JPanel jPanel1;
  /**
   * These three fields are read only by the Apply handler; nothing validates that their text is
   * numeric.
   */
  private JTextField jTextFieldCW1;
  private JTextField jTextFieldCW2;
  private JTextField jTextFieldW0;
  private JPanel jPanel2;
  private JButton acrShell_WindStressReferenceSpeedDialog_applyButton;
  private JButton acrShell_WindStressReferenceSpeedDialog_cancelButton;
  private JButton acrShell_WindStressReferenceSpeedDialog_helpButton;
}
