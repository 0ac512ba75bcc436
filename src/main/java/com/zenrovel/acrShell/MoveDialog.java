/*
 * Collects a velocity, a fluid-side indicator and a target, then turns them into a moving-surface
 * command. The target is either the entire boundary at a chosen direction or a sub region with a
 * direction and an ID. The constructor builds the Swing controls, hands the region controls to
 * inherited fields and calls setRegions, and then enables the entire-boundary choices only when
 * the visualizer bean reports a structured case. Apply composes the text, passes it through a
 * MoveCommand and stores the generated free-form command in the shell's command panel under "IBC".
 * Cancel only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.MoveCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MoveDialog extends acrDialog
{
  private JPanel CenterPanel;
  private JPanel VariablePanel;
  private JComboBox indicatorComboBox;
  private JButton acrShell_MoveDialog_applyButton;
  private JButton acrShell_MoveDialog_helpButton;
  private JButton acrShell_MoveDialog_cancelButton;
  private JLabel velocityLabel;
  private JLabel indicatorLabel;
  private JTextField velocityText;
  private JPanel MovePanel;
  private JRadioButton entireRadioButton;
  private JRadioButton regionRadioButton;
  private JPanel buttonPanel;
  private JPanel jPanel3;
  /**
   * These three combos are also handed to inherited fields in the constructor, so the parent
   * class's setRegions works on the same objects that Apply reads.
   */
  private JComboBox regionDirComboBox;
  private JComboBox regionComboBox;
  private JComboBox entireDirComboBox;

  public MoveDialog(acrShell shell, ShellBean bean,
                    VisualizerBean vbean, boolean modal)
  {
    super(shell, bean, vbean, modal);
    initComponents();
    // Pressing Enter anywhere in the dialog fires Apply.
    getRootPane().setDefaultButton(acrShell_MoveDialog_applyButton);
    packSpecial();
    // The help button gets no listener in initComponents; it is stored in the inherited
    // _helpButton before initHelp runs.
    _helpButton = this.acrShell_MoveDialog_helpButton;
    initHelp("ZMOVI");

    // These assignments must come before setRegions, which runs after them and relies on the
    // inherited fields pointing at this dialog's controls.
    _regionRadioButton = regionRadioButton;
    _regionComboBox = regionComboBox;
    _regionDirectionComboBox = regionDirComboBox;

    // The entire-boundary direction combo is stored under the inherited name
    // _entireRegionComboBox.
    _entireRegionComboBox = entireDirComboBox;
    _entireRegionRadioButton = entireRadioButton;

    setRegions();

    // If isStructured throws, the message goes to the shell status line. The entire-boundary
    // controls then keep their initComponents state: the radio button stays enabled and selected
    // and the combo stays disabled.
    try
    {
      entireRadioButton.setEnabled(_vBean.isStructured());
      entireDirComboBox.setEnabled(_vBean.isStructured());
    }
    catch (Exception e)
    {
      _shell.setStatus(e.toString());
    }
  }

  private void initComponents()
  {
    CenterPanel = new JPanel();
    VariablePanel = new JPanel();
    // The side indicator and the entire-boundary direction combo are both filled from
    // acrGuiVarCollection.getBoundaryVar().
    indicatorComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    velocityLabel = new JLabel();
    indicatorLabel = new JLabel();
    velocityText = new JTextField();
    MovePanel = new JPanel();
    // The button group makes the two target radio buttons mutually exclusive, so Apply sees at
    // most one of its two branches taken.
    ButtonGroup moveGroup = new ButtonGroup();
    entireRadioButton = new JRadioButton();
    entireDirComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    regionRadioButton = new JRadioButton();
    regionDirComboBox = new JComboBox();
    regionComboBox = new JComboBox();
    buttonPanel = new JPanel();
    jPanel3 = new JPanel();
    acrShell_MoveDialog_applyButton = new JButton();
    acrShell_MoveDialog_cancelButton = new JButton();
    acrShell_MoveDialog_helpButton = new JButton();
    GridBagConstraints gridBagConstraints;

    this.setTitle("Moving Surface");
    this.setName("ZWALL");
    // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel, which
    // only hides it.
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        closeDialog(evt);
      }
    }
    );

    CenterPanel.setLayout(new BorderLayout());

    CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    VariablePanel.setLayout(new GridBagLayout());

    VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Set Variable ", TitledBorder.LEFT, TitledBorder.TOP));
    indicatorComboBox.setPreferredSize(new Dimension(80, 25));
    indicatorComboBox.setName("indicatorComboBox");
    indicatorComboBox.setMinimumSize(new Dimension(80, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    VariablePanel.add(indicatorComboBox, gridBagConstraints);

    // The velocity label and field keep default relative constraints, so their grid cells follow
    // from the order of these add calls; reordering the adds changes the layout.
    velocityLabel.setText("Velocity");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 40);
    VariablePanel.add(velocityLabel, gridBagConstraints);

    indicatorLabel.setText("Side Indicator");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    VariablePanel.add(indicatorLabel, gridBagConstraints);

    velocityText.setColumns(4);
    // If the user leaves the field untouched, "0.0" is sent as the velocity.
    velocityText.setText("0.0");
    velocityText.setName("velocityText");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 33);
    VariablePanel.add(velocityText, gridBagConstraints);

    CenterPanel.add(VariablePanel, BorderLayout.NORTH);

    MovePanel.setLayout(new GridBagLayout());

    MovePanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To", TitledBorder.LEFT, TitledBorder.TOP));
    // The entire boundary is selected by default, so Apply uses that branch unless the user
    // switches to Region.
    entireRadioButton.setSelected(true);
    entireRadioButton.setText("Entire Boundary");
    entireRadioButton.setName("entireRadioButton");
    moveGroup.add(entireRadioButton);
    entireRadioButton.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent evt)
      {
        entireRadioButtonStateChanged(evt);
      }
    }
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    MovePanel.add(entireRadioButton, gridBagConstraints);

    entireDirComboBox.setPreferredSize(new Dimension(80, 25));
    entireDirComboBox.setName("entireDirComboBox");
    entireDirComboBox.setMinimumSize(new Dimension(80, 25));
    // The combo starts disabled; the constructor enables it when the case is structured.
    entireDirComboBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    MovePanel.add(entireDirComboBox, gridBagConstraints);

    regionRadioButton.setText("Region");
    regionRadioButton.setName("regionRadioButton");
    moveGroup.add(regionRadioButton);
    regionRadioButton.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent evt)
      {
        regionRadioButtonStateChanged(evt);
      }
    }
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    MovePanel.add(regionRadioButton, gridBagConstraints);

    regionDirComboBox.setPreferredSize(new Dimension(50, 25));
    regionDirComboBox.setName("regionDirComboBox");
    regionDirComboBox.setMinimumSize(new Dimension(50, 25));
    // Both region combos start disabled here; Apply reads them only when they are enabled and hold
    // items.
    regionDirComboBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 5, 5, 0);
    MovePanel.add(regionDirComboBox, gridBagConstraints);

    regionComboBox.setPreferredSize(new Dimension(80, 25));
    regionComboBox.setName("regionComboBox");
    regionComboBox.setMinimumSize(new Dimension(80, 25));
    regionComboBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 5, 5, 0);
    MovePanel.add(regionComboBox, gridBagConstraints);

    CenterPanel.add(MovePanel, BorderLayout.CENTER);

    buttonPanel.setLayout(new BorderLayout());

    acrShell_MoveDialog_applyButton.setText("Apply");
    acrShell_MoveDialog_applyButton.setName("acrShell_MoveDialog_applyButton");
    acrShell_MoveDialog_applyButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        acrShell_MoveDialog_applyButtonActionPerformed(evt);
      }
    }
    );

    jPanel3.add(acrShell_MoveDialog_applyButton);

    acrShell_MoveDialog_cancelButton.setText("Cancel");
    acrShell_MoveDialog_cancelButton.setName("acrShell_MoveDialog_cancelButton");
    acrShell_MoveDialog_cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        acrShell_MoveDialog_cancelButtonActionPerformed(evt);
      }
    }
    );

    jPanel3.add(acrShell_MoveDialog_cancelButton);

    acrShell_MoveDialog_helpButton.setText("Help");
    acrShell_MoveDialog_helpButton.setName("acrShell_MoveDialog_helpButton");
    jPanel3.add(acrShell_MoveDialog_helpButton);

    buttonPanel.add(jPanel3, BorderLayout.EAST);

    CenterPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(CenterPanel, BorderLayout.CENTER);

    // The constructor calls packSpecial after this pack.
    pack();
  }

  private void regionRadioButtonStateChanged(ChangeEvent evt)
  {
  }

  private void entireRadioButtonStateChanged(ChangeEvent evt)
  {
  }

  /**
   * Builds the target text from whichever radio button is selected, then appends the velocity and
   * side indicator, wraps the result in a MoveCommand and writes the generated command to the
   * command panel.
   */
  private void acrShell_MoveDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    MoveCommand cmd = new MoveCommand();
    CommandPanel command = _bean.getCommandPanel();
    // This prefix stays in place whenever no enabled, non-empty direction combo replaces it.
    String str = new String("MOVIng Surface for");

    // The velocity is only trimmed; no numeric check happens here, so any typed text goes into the
    // command.
    String velocity = velocityText.getText().trim();
    String indicator = ((String) indicatorComboBox.getSelectedItem()).trim();
    String cmdData;
    if (entireRadioButton.isSelected())
    {
      // A disabled or empty combo is skipped, so for an unstructured case the default prefix is
      // kept.
      if (entireDirComboBox.isEnabled() &&
          entireDirComboBox.getItemCount() > 0)
      {
        str = (String) entireDirComboBox.getSelectedItem();
        str = "Entire Region at " + str.trim();
      }
    }
    if (regionRadioButton.isSelected())
    {
      if (regionDirComboBox.isEnabled() &&
          regionDirComboBox.getItemCount() > 0)
        str = "Sub Region at " +
            ((String) regionDirComboBox.getSelectedItem()).trim();
      // The ID is appended whether or not the direction check above passed. With the direction
      // combo disabled, " ID=..." follows the default prefix instead of "Sub Region at ...".
      if (regionComboBox.isEnabled() && regionComboBox.getItemCount() > 0)
      {
        cmdData = (String) regionComboBox.getSelectedItem();
        cmdData = cmdData.trim();
        str += " ID=" + cmdData.trim();
      }
    }
    if (str.length() == 0)
    {
      this.setVisible(false);
      return;
    }
    // Example: with Region selected, direction d, region r, velocity 2.5 and side s, this gives
    // "Sub Region at d ID=r V = 2.5, Fluid Side = s".
    cmdData = str + " V = " + velocity + ", Fluid Side = " +
        indicator;

    cmd.setMoveCommand(cmdData);
    // The generated free-form text is stored in the command panel under the key "IBC".
    command.setCommandText("IBC", cmd.generateFreeformCommand());
    this.setVisible(false);
  }

  /**
   * Hiding keeps every control's state, so reopening the same dialog shows the previous entries.
   */
  private void acrShell_MoveDialog_cancelButtonActionPerformed(ActionEvent evt)
  {
    this.setVisible(false);
  }

  /**
   * Unlike Cancel, this also calls dispose, which releases the window's native resources.
   */
  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);
    dispose();
  }

  /**
   * Shows a modal error box owned by this dialog.
   */
  protected void showErrorMessage(String message)
  {
    JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
  }
}
