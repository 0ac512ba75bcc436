/*
 * Builds a Swing dialog where the user picks one of two ways to describe a phase change: a single
 * phase-change temperature, or a vapour-pressure option with four values. initComponents lays out
 * the form and sets its starting state. The two radio handlers switch which labels and fields are
 * enabled. Apply runs validateData on the selected option's fields, turns the trimmed text into a
 * phrase, passes it through PhaseCommand, and writes the result into the shell bean's command
 * panel under "SMP". Cancel and window closing both hide the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.PhaseCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * The _bean field that Apply reads is inherited from acrDialog, since this class does not declare
 * it.
 */
public class PhaseCommandDialog extends acrDialog {

  public PhaseCommandDialog(acrShell parent,
			    ShellBean cdpBean,
			    VisualizerBean vBean,
			    boolean modal) {
    // The superclass is built first so the dialog exists before initComponents adds components to
    // its content pane and packs it.
    super(parent,cdpBean,vBean,modal);
    initComponents();
  }

  /**
   * Every component is created before any layout work. In jPanel3, column 0 holds the radio
   * buttons and labels and column 1 holds the text fields. Row 0 is the phase-change option and
   * rows 1 to 5 are the vapour option.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    jRadioButtonClaypersonsVapour = new JRadioButton();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jTextFieldBaseTemp = new JTextField();
    jTextFieldPressureP0 = new JTextField();
    jTextFieldConstantA1 = new JTextField();
    jTextFieldConstantA2 = new JTextField();
    jRadioButtonPhaseChange = new JRadioButton();
    jTextFieldPhaseChange = new JTextField();
    jPanel8 = new JPanel();
    jPanel9 = new JPanel();
    acrShell_PhaseCommandDialog_applyButton = new JButton();
    acrShell_PhaseCommandDialog_cancelButton = new JButton();
    acrShell_PhaseCommandDialog_helpButton = new JButton();

    setTitle("PHASe Change Command");
    // Closing the window goes through closeDialog, which also disposes the dialog, unlike the
    // Cancel button.
    addWindowListener(new WindowAdapter() {
	public void windowClosing(WindowEvent e) {
	  closeDialog(e);
        }
      });

    jPanel1.setLayout(new BorderLayout());
    jPanel3.setLayout(new GridBagLayout());

      jPanel3.setBorder(new EtchedBorder());

      jRadioButtonClaypersonsVapour.setText("Clayperon's vapour-pressure reaction");
      // Both radio buttons share buttonGroup1, so at most one is selected at a time. This keeps
      // Apply and validateData from handling both options at once, even though each checks
      // isSelected separately.
      buttonGroup1.add(jRadioButtonClaypersonsVapour);
      jRadioButtonClaypersonsVapour.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent evt) {
	    jRadioButtonClaypersonsVapourActionPerformed(evt);
          }
	});

      GridBagConstraints gridBagConstraints;
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jRadioButtonClaypersonsVapour, gridBagConstraints);

      jLabel1.setText("Base temperature");
      // The vapour labels and fields start disabled to match the default selection of the
      // phase-change button.
      jLabel1.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jLabel1, gridBagConstraints);

      jLabel2.setText("Pressure p0 of vapour equation");
      jLabel2.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jLabel2, gridBagConstraints);

      jLabel3.setText("Constant a1 of the vapour pressure equation");
      jLabel3.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jLabel3, gridBagConstraints);

      jLabel4.setText("Constant a2 of the vapour pressure equation");
      jLabel4.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jLabel4, gridBagConstraints);

      jTextFieldBaseTemp.setColumns(7);
      // Prefilled defaults are only checked when Apply is pressed with this option selected. Until
      // then the text stays as typed.
      jTextFieldBaseTemp.setText("45");
      jTextFieldBaseTemp.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jTextFieldBaseTemp, gridBagConstraints);

      jTextFieldPressureP0.setColumns(7);
      jTextFieldPressureP0.setText("131.57894");
      jTextFieldPressureP0.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jTextFieldPressureP0, gridBagConstraints);

      jTextFieldConstantA1.setColumns(7);
      jTextFieldConstantA1.setText("18.3443");
      jTextFieldConstantA1.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jTextFieldConstantA1, gridBagConstraints);

      jTextFieldConstantA2.setColumns(7);
      jTextFieldConstantA2.setText("3841.1954");
      jTextFieldConstantA2.setEnabled(false);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      jPanel3.add(jTextFieldConstantA2, gridBagConstraints);

      // setSelected does not fire an ActionEvent, so jRadioButtonPhaseChangeActionPerformed does
      // not run here. That is why the disabled states above are set explicitly.
      jRadioButtonPhaseChange.setSelected(true);
      jRadioButtonPhaseChange.setText("Phase change temperature");
      buttonGroup1.add(jRadioButtonPhaseChange);
      jRadioButtonPhaseChange.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent evt) {
	    jRadioButtonPhaseChangeActionPerformed(evt);
          }
	});

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Row 0 uses BOTH fill and 5-pixel insets, while rows 1 to 5 use HORIZONTAL fill and 4-pixel
      // insets.
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel3.add(jRadioButtonPhaseChange, gridBagConstraints);

      jTextFieldPhaseChange.setColumns(7);
      // This is the only text field left enabled at startup.
      jTextFieldPhaseChange.setText("45");

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel3.add(jTextFieldPhaseChange, gridBagConstraints);

      // jPanel1 puts the form in the centre and the button bar at the south. jPanel9 sits at the
      // east of jPanel8, which pushes the buttons to the right edge.
      jPanel1.add(jPanel3, BorderLayout.CENTER);

      jPanel8.setLayout(new BorderLayout());

      acrShell_PhaseCommandDialog_applyButton.setText("Apply");
      acrShell_PhaseCommandDialog_applyButton.setName("acrShell_ProblemDialogPorflow_applyButton");
      acrShell_PhaseCommandDialog_applyButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          acrShell_PhaseCommandDialog_applyButtonActionPerformed(evt);
        }
      });

      jPanel9.add(acrShell_PhaseCommandDialog_applyButton);

      acrShell_PhaseCommandDialog_cancelButton.setText("Cancel");
      acrShell_PhaseCommandDialog_cancelButton.setName("acrShell_ProblemDialogPorflow_cancelButton");
      acrShell_PhaseCommandDialog_cancelButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent evt) {
          acrShell_PhaseCommandDialog_cancelButtonActionPerformed(evt);
        }
      });

      jPanel9.add(acrShell_PhaseCommandDialog_cancelButton);
      acrShell_PhaseCommandDialog_helpButton.setText("Help");

      acrShell_PhaseCommandDialog_helpButton.setName("acrShell_ProblemDialogPorflow_helpButton");
      jPanel9.add(acrShell_PhaseCommandDialog_helpButton);

      jPanel8.add(jPanel9, BorderLayout.EAST);

      jPanel1.add(jPanel8, BorderLayout.SOUTH);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

    // pack must come after all components are added, because it sizes the dialog from their
    // preferred sizes.
    pack();
  }

  /* THESE ARE THE COMPONENTS ON THE GUI */
  private ButtonGroup buttonGroup1;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JPanel jPanel1;
  private JPanel jPanel3;
  private JPanel jPanel8;
  private JPanel jPanel9;
  /**
   * These two buttons are the only controls that change which fields are enabled. A field's text
   * is kept when it is disabled.
   */
  private JRadioButton jRadioButtonClaypersonsVapour;
  private JRadioButton jRadioButtonPhaseChange;
  private JTextField jTextFieldBaseTemp;
  private JTextField jTextFieldConstantA1;
  private JTextField jTextFieldConstantA2;
  private JTextField jTextFieldPhaseChange;
  private JTextField jTextFieldPressureP0;
  private JButton acrShell_PhaseCommandDialog_applyButton;
  private JButton acrShell_PhaseCommandDialog_cancelButton;
  private JButton acrShell_PhaseCommandDialog_helpButton;

  /* Cancel Button */
  private void acrShell_PhaseCommandDialog_cancelButtonActionPerformed(ActionEvent evt) {
    // Cancel only hides the dialog without disposing it. If the same instance is shown again, the
    // fields still hold their earlier text and enabled state.
    setVisible(false);
  }

  /* Apply Button */
  private void acrShell_PhaseCommandDialog_applyButtonActionPerformed(ActionEvent evt) {
    try {
      // When validation fails, validateData has already shown the message and moved focus to the
      // bad field, so Apply returns and the dialog stays open.
      if (! validateData())
	return;
      PhaseCommand pc = new PhaseCommand();
      CommandPanel panel = _bean.getCommandPanel();
      // The phrase is built from the trimmed text, not from parsed numbers, so a value typed as
      // "4.5e1" passes through unchanged. With the phase-change option and default text, it
      // becomes "at 45 Degrees Centigrade". With the vapour option and defaults, it becomes
      // "according to CLAYperon's equation: T0 = 45, p0 = 131.57894, a1 = 18.3443, a2 =
      // 3841.1954".
      String text = "";
      if (jRadioButtonPhaseChange.isSelected()) {
	String temperature = jTextFieldPhaseChange.getText().trim();
	text+="at "+temperature+" Degrees Centigrade";
      }
      if (jRadioButtonClaypersonsVapour.isSelected()) {
	String t0 = jTextFieldBaseTemp.getText().trim();
	String p0 = jTextFieldPressureP0.getText().trim();
	String a1 = jTextFieldConstantA1.getText().trim();
	String a2 = jTextFieldConstantA2.getText().trim();
	text+="according to CLAYperon's equation: T0 = "+t0+", p0 = "+p0
	  +", a1 = "+a1+", a2 = "+a2;
      }
      pc.setPhaseCommand(text);
      // The generated command is stored in the command panel under the key "SMP". The panel is
      // looked up from _bean each time Apply runs.
      panel.setCommandText("SMP", pc.generateFreeformCommand());

      // The dialog is hidden only after the command text is set. If an exception is thrown
      // earlier, it is printed and the dialog stays visible.
      setVisible(false);
    } catch (Exception e) { e.printStackTrace(); }
  }

  /* Helper for Apply Button */
  public boolean validateData() {
    // Only the fields of the selected option are checked, and the first bad field stops the check.
    // Double.parseDouble throws NumberFormatException on an empty string or text like "abc", which
    // triggers the message. It accepts forms such as "1e3", "NaN", "Infinity" or a trailing "d".
    // Any other exception is printed and the method returns true.
    try {
      if (jRadioButtonPhaseChange.isSelected()) {
	try {
	  Double.parseDouble(jTextFieldPhaseChange.getText().trim());
	} catch (NumberFormatException e) {
	  showErrorMessage("Enter proper numeric value for'Phase change temperature'");
	  jTextFieldPhaseChange.requestFocus();
	  return false;
	}
      }
      if (jRadioButtonClaypersonsVapour.isSelected()) {
	try {
	  // The vapour fields are checked in order: base temperature, p0, a1, a2. If both p0 and a2
	  // are invalid, only p0 is reported and focused.
	  Double.parseDouble(jTextFieldBaseTemp.getText().trim());
	} catch (NumberFormatException e) {
	  showErrorMessage("Enter proper numeric value for'Base temperature'");
	  jTextFieldBaseTemp.requestFocus();
	  return false;
	}
	try {
	  Double.parseDouble(jTextFieldPressureP0.getText().trim());
	} catch (NumberFormatException e) {
	  showErrorMessage("Enter proper numeric value for'Pressure p0'");
	  jTextFieldPressureP0.requestFocus();
	  return false;
	}
	try {
	  Double.parseDouble(jTextFieldConstantA1.getText().trim());
	} catch (NumberFormatException e) {
	  showErrorMessage("Enter proper numeric value for'Constant a1'");
	  jTextFieldConstantA1.requestFocus();
	  return false;
	}
	try {
	  Double.parseDouble(jTextFieldConstantA2.getText().trim());
	} catch (NumberFormatException e) {
	  showErrorMessage("Enter proper numeric value for'Constant a2'");
	  jTextFieldConstantA2.requestFocus();
	  return false;
	}
      }
      return true;
    } catch (Exception e) { e.printStackTrace(); return true; }
  }

  /* Switch between two Radio Buttons */
  private void jRadioButtonClaypersonsVapourActionPerformed(ActionEvent evt) {
    // The check is needed because an ActionEvent can arrive while the button is still selected,
    // for example when it is clicked again. The enabled states set here are the exact mirror of
    // the other handler.
    if (jRadioButtonClaypersonsVapour.isSelected()) {
      jLabel1.setEnabled(true);
      jLabel2.setEnabled(true);
      jLabel3.setEnabled(true);
      jLabel4.setEnabled(true);
      jTextFieldBaseTemp.setEnabled(true);
      jTextFieldConstantA1.setEnabled(true);
      jTextFieldConstantA2.setEnabled(true);
      jTextFieldPressureP0.setEnabled(true);
      jTextFieldPhaseChange.setEnabled(false);
    }
  }

  private void jRadioButtonPhaseChangeActionPerformed(ActionEvent evt) {
    // This restores the startup state: the four vapour labels and fields are disabled and only the
    // phase-change field is enabled.
    if (jRadioButtonPhaseChange.isSelected()) {
      jLabel1.setEnabled(false);
      jLabel2.setEnabled(false);
      jLabel3.setEnabled(false);
      jLabel4.setEnabled(false);
      jTextFieldBaseTemp.setEnabled(false);
      jTextFieldConstantA1.setEnabled(false);
      jTextFieldConstantA2.setEnabled(false);
      jTextFieldPressureP0.setEnabled(false);
      jTextFieldPhaseChange.setEnabled(true);
    }
  }

  private void closeDialog(WindowEvent e) {
    setVisible(false);
    // Hiding before dispose closes the window at once; dispose then releases its native window
    // resources.
    dispose();
  }
}
