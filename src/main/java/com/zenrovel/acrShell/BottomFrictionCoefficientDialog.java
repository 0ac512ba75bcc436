/*
 * Builds the bottom friction coefficient command from a dialog that offers three mutually
 * exclusive choices: a constant value, a Manning formula or a Chezy formula. The constructor lays
 * out the widgets, groups the radio buttons, sizes the dialog and attaches help. Each radio
 * handler switches which text fields are editable, so the constant field is editable for the
 * constant choice and Cf1/Cf2 are editable for the two formula choices. Apply parses all three
 * fields, builds the command text for the selected choice, wraps it in a FrictionCommand and
 * writes the generated text into the shell's command panel. Cancel only hides the dialog, while
 * closing the window also disposes it.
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BottomFrictionCoefficientDialog extends acrDialog {
    private ButtonGroup buttonGroup1;
    /**
     * Holds the value used by the constant choice; it starts at 0.02 and is editable at start
     * because the constant choice begins selected.
     */
    private JTextField jTextFieldConstantValue;
    /**
     * Cf1 and Cf2 feed both formula choices; they start non-editable with 0.02 and 1.0 and are
     * unlocked only by the Manning or Chezy handlers.
     */
    private JTextField jTextFieldCf1;
    private JTextField jTextFieldCf2;
    private JButton acrShell_BottomFrictionCoefficientDialog_applyButton;
    private JPanel jPanelCommandButtons;
    private JButton acrShell_BottomFrictionCoefficientDialog_cancelButton;
    private JLabel jLabel2;
    private JLabel jLabel1;
    private JButton acrShell_BottomFrictionCoefficientDialog_helpButton;


    public BottomFrictionCoefficientDialog(acrShell parentFrame, ShellBean bean,
                                           VisualizerBean visualizerBean, boolean modal) {
        super(parentFrame, bean, visualizerBean, modal);


        // initComponents must run first because it creates buttonGroup1 and the radio buttons that
        // initRadioButtons adds to it.
        initComponents();
        initRadioButtons();
        packSpecial();
        // The inherited _helpButton is pointed at this dialog's Help button before initHelp runs
        // with the "ZFRIC" key.
        _helpButton = acrShell_BottomFrictionCoefficientDialog_helpButton;
        initHelp("ZFRIC");
    }

    //{{{ Private Variables

    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel2;

    private JRadioButton jRadioButtonManningFormula1;
    private JRadioButton jRadioButtonChezFormula;
    private JRadioButton jRadioButtonConstantValue;

    //}}}

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();

        jTextFieldCf1 = new JTextField();

        jLabel2 = new JLabel();
        jTextFieldCf2 = new JTextField();

        jPanel2 = new JPanel();
        jRadioButtonConstantValue = new JRadioButton();
        jTextFieldConstantValue = new JTextField();
        jRadioButtonChezFormula = new JRadioButton();
        jRadioButtonManningFormula1 = new JRadioButton();
        jPanelCommandButtons = new JPanel();
        acrShell_BottomFrictionCoefficientDialog_applyButton = new JButton();
        acrShell_BottomFrictionCoefficientDialog_cancelButton = new JButton();
        acrShell_BottomFrictionCoefficientDialog_helpButton = new JButton();

        GridBagConstraints gridBagConstraints1;

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Bottom Friction Coefficient");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Specify bottom friction coefficient", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jPanel1.setPreferredSize(new Dimension(450, 150));
        // The minimum width is larger than the preferred width of 450, so the panel may not shrink
        // below 497 pixels across.
        jPanel1.setMinimumSize(new Dimension(497, 10));

        jPanel4.setLayout(new GridBagLayout());

        jLabel1.setText("Cf1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jLabel1,gridBagConstraints1);

        // Starts read-only to match the initial constant selection;
        // jRadioButtonManningFormula1ActionPerformed or jRadioButtonChezFormulaActionPerformed
        // make it editable.
        jTextFieldCf1.setEditable(false);

        jTextFieldCf1.setColumns(5);
        jTextFieldCf1.setText("0.02");
        jTextFieldCf1.setName("jTextFieldCf1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jTextFieldCf1,gridBagConstraints1);

        jLabel2.setText("Cf2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jLabel2,gridBagConstraints1);

        jTextFieldCf2.setEditable(false);

        jTextFieldCf2.setColumns(5);
        jTextFieldCf2.setText("1.0");
        jTextFieldCf2.setName("jTextFieldCf2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jTextFieldCf2,gridBagConstraints1);

        jPanel1.add(jPanel4,"South");


        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setPreferredSize(new Dimension(300, 102));
        // Selecting this button here, with the constant field left editable and Cf1/Cf2 locked,
        // gives the same state that jRadioButtonConstantValueActionPerformed would set.
        jRadioButtonConstantValue.setSelected(true);
        jRadioButtonConstantValue.setText("Constant value");
        jRadioButtonConstantValue.setName("jRadioButtonConstantValue");

        jRadioButtonConstantValue.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonConstantValueActionPerformed(e);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        // No gridx/gridy is set, so the button goes in row 0 and the constant text field is placed
        // next to it in that row.
        jPanel2.add(jRadioButtonConstantValue,gridBagConstraints1);

        jTextFieldConstantValue.setColumns(5);
        jTextFieldConstantValue.setText("0.02");
        jTextFieldConstantValue.setName("jTextFieldConstantValue");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jTextFieldConstantValue,gridBagConstraints1);

        jRadioButtonChezFormula.setText("Calculate by Chez's formula");
        jRadioButtonChezFormula.setName("jRadioButtonChezFormula");

        jRadioButtonChezFormula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonChezFormulaActionPerformed(e);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Row 2 puts Chezy below Manning (row 1), even though Chezy is added first.
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jRadioButtonChezFormula,gridBagConstraints1);

        jRadioButtonManningFormula1.setText("Manning formula");
        jRadioButtonManningFormula1.setName("jRadioButtonManningFormula1");

        jRadioButtonManningFormula1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonManningFormula1ActionPerformed(e);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel2.add(jRadioButtonManningFormula1,gridBagConstraints1);

        jPanel1.add(jPanel2,"Center");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel1,gridBagConstraints1);

        jPanelCommandButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanelCommandButtons.setPreferredSize(new Dimension(225, 40));
        acrShell_BottomFrictionCoefficientDialog_applyButton.setText("Apply");
        acrShell_BottomFrictionCoefficientDialog_applyButton.setPreferredSize(new Dimension(73, 26));
        acrShell_BottomFrictionCoefficientDialog_applyButton.setMaximumSize(new Dimension(73, 26));
        acrShell_BottomFrictionCoefficientDialog_applyButton.setName("acrShell_BottomFrictionCoefficientDialog_applyButton");
        acrShell_BottomFrictionCoefficientDialog_applyButton.setMinimumSize(new Dimension(73, 26));
        acrShell_BottomFrictionCoefficientDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_BottomFrictionCoefficientDialog_applyButtonActionPerformed(e);
            }
        });

        jPanelCommandButtons.add(acrShell_BottomFrictionCoefficientDialog_applyButton);

        acrShell_BottomFrictionCoefficientDialog_cancelButton.setText("Cancel");
        acrShell_BottomFrictionCoefficientDialog_cancelButton.setName("acrShell_BottomFrictionCoefficientDialog_cancelButton");
        acrShell_BottomFrictionCoefficientDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_BottomFrictionCoefficientDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanelCommandButtons.add(acrShell_BottomFrictionCoefficientDialog_cancelButton);

        acrShell_BottomFrictionCoefficientDialog_helpButton.setText("Help");
        acrShell_BottomFrictionCoefficientDialog_helpButton.setName("acrShell_BottomFrictionCoefficientDialog_helpButton");

        jPanelCommandButtons.add(acrShell_BottomFrictionCoefficientDialog_helpButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(jPanelCommandButtons,gridBagConstraints1);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 574x333 window using integer division; on a 1920x1080 screen this gives
        // x = (1920-574)/2 = 673 and y = (1080-333)/2 = 373.
        setBounds((screenSize.width-574)/2,(screenSize.height-333)/2,574,333);
    }

    private void acrShell_BottomFrictionCoefficientDialog_cancelButtonActionPerformed(ActionEvent e) {
        // Only hides the dialog, so the typed values and the current selection remain if it is
        // shown again.
        this.setVisible(false);
    }

    private void acrShell_BottomFrictionCoefficientDialog_applyButtonActionPerformed(ActionEvent e) {
        try {
            FrictionCommand newCommand = new FrictionCommand();

            CommandPanel commandPanel = _bean.getCommandPanel();


            // All three fields are parsed whatever choice is selected, so each field must hold a
            // number for Apply to get past this point. trim() lets " 0.5 " parse, but an empty or
            // non-numeric field throws NumberFormatException.
            Float pX = new Float(jTextFieldConstantValue.getText().trim());
            Float cf1Temp = new Float(jTextFieldCf1.getText().trim());
            Float cf2Temp = new Float(jTextFieldCf2.getText().trim());
            float constVal = pX.floatValue();
            float cf1 = cf1Temp.floatValue();
            float cf2 = cf2Temp.floatValue();


            // Stays as an empty string if none of the three buttons is selected.
            String command ="";

            // The buttons share one ButtonGroup, so only one of these three checks matches. With
            // the defaults, the constant choice gives "Coefficient on Bottom 0.02" and the Manning
            // choice gives "Coefficient by MANNing formula on Bottom Cf1 0.02 cf2 1.0".
            if (this.jRadioButtonConstantValue.isSelected())
                 command ="Coefficient on Bottom "+String.valueOf(constVal);
                 if (this.jRadioButtonManningFormula1.isSelected())
                    command = "Coefficient by MANNing formula on Bottom Cf1 "+ String.valueOf(cf1)+
                         " cf2 "+
                         String.valueOf(cf2);
                 if (this.jRadioButtonChezFormula.isSelected())
                       command = "Coefficient by CHEZy's formula on Bottom Cf1 "+ String.valueOf(cf1)+
                            " cf2 "+
                            String.valueOf(cf2);

                 newCommand.setCommand(command);
            // The text generated by FrictionCommand is handed to the command panel under the "IBC"
            // key, and the dialog hides only after that call succeeds.
            commandPanel.setCommandText("IBC",newCommand.generateFreeformCommand());
            this.setVisible(false);
        }
        catch (NumberFormatException nfe) {
            // A parse failure leaves the dialog open with its values, so the user can correct the
            // fields and press Apply again.
            JOptionPane.showMessageDialog(null,
                                          "Only integer can be allowed",
                                          "Error...",
                                          JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception eFinal) {
            // Any other failure, such as a missing command panel, is only printed, and the dialog
            // stays visible.
            eFinal.printStackTrace();
        }
    }

    private void jRadioButtonManningFormula1ActionPerformed(ActionEvent e) {
        try {


           // Action events fire on every click, so this check confirms the button is selected
           // before the fields are switched. Clicking an already selected button in the group
           // reapplies the same state.
           if (this.jRadioButtonManningFormula1.isSelected()) {
                jTextFieldConstantValue.setEditable(false);
                jTextFieldCf1.setEditable(true);
                jTextFieldCf2.setEditable(true);
            }
        }
        catch (Exception eFinal) {
            eFinal.printStackTrace();
        }

    }

    private void jRadioButtonManningFormulaActionPerformed1(ActionEvent e) {

    }

    private void jRadioButtonConstantValueActionPerformed(ActionEvent e) {
             try {


                if (this.jRadioButtonConstantValue.isSelected()) {
                     jTextFieldConstantValue.setEditable(true);
                     jTextFieldCf1.setEditable(false);
                     jTextFieldCf2.setEditable(false);
                     // Focus moves to the constant field because it is the only input this choice
                     // reads.
                     jTextFieldConstantValue.requestFocus();
                 }
             }
             catch (Exception eFinal) {
                 eFinal.printStackTrace();
             }


    }

    private void jRadioButtonChezFormulaActionPerformed(ActionEvent e) {

        try {


              if (this.jRadioButtonChezFormula.isSelected()) {
                  jTextFieldConstantValue.setEditable(false);
                  jTextFieldCf1.setEditable(true);
                  jTextFieldCf2.setEditable(true);
              }
          }
        catch (Exception eFinal) {
                  eFinal.printStackTrace();
              }


    }

    private void closeDialog(WindowEvent e){
        this.setVisible(false);
        // Unlike Cancel, closing the window also disposes the dialog and releases its window
        // resources.
        this.dispose();
    }

    public void initRadioButtons(){
        try {
            // Grouping makes the three choices mutually exclusive, which the Apply logic relies on
            // so that only one command text is chosen.
            buttonGroup1.add(jRadioButtonChezFormula);
            buttonGroup1.add(jRadioButtonConstantValue);
            buttonGroup1.add(jRadioButtonManningFormula1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
