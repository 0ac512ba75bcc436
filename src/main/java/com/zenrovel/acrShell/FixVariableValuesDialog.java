/*
 * Collects a "fix variable" choice from the user and turns it into free-form command text for the
 * command panel. The user picks one or more dependent variables, chooses the entire domain or one
 * region, and may tick matrix coefficients to fill a 3x3 grid of numbers, of which only the first
 * two rows are read unless Main.is3D() is true. On Apply the selections are copied into a
 * FixVariableCommand, and its generated text is handed to the bean's command panel under the "IBC"
 * key. Coefficient text is parsed into the shared _cf array by validateCoefficients before it is
 * formatted, and a parse failure keeps the dialog open with nothing sent.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FixVariableCommand;
import com.zenrovel.visualizer.VisualizerBean;

public class FixVariableValuesDialog
   extends acrDialog
{
    private String  typeOfInitialCondition;
  private acrGuiTabularRelationPanel panelTabular;
    private boolean state;
    private String[] variableList;

  /**
   * Parsed coefficients, filled row by row from c1Text..c9Text into indices 0..8; indices 6 to 8
   * are only written and read in 3D, so in 2D they keep whatever they last held (0.0 at first).
   */
  private double []_cf=new double[9];
  
	public FixVariableValuesDialog( final acrShell shellRef, final ShellBean caller, final VisualizerBean visualizer, final boolean isModal )
	{
		super( shellRef, caller, visualizer, isModal );
		// The inherited region fields are assigned only after initComponents has built the
		// controls; before this call the component fields are still null.
		initComponents();
		_regionRadioButton = fixApplyRegionRButton;
		_regionVolumeComboBox = fixApplyRegionCBox;
		setRegions();
        // Makes Enter in the dialog trigger Apply, so a keyboard user runs the same validation and
        // command path as a click.
        getRootPane().setDefaultButton( acrShell_FixVariableValuesDialog_applyButton );
		packSpecial();
		// The help button must be registered before initHelp; "ZFIX" matches the name given to the
		// dialog in initComponents.
		_helpButton = acrShell_FixVariableValuesDialog_helpButton;
		initHelp( "ZFIX" );
	}

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    // The list model is the shared acrGuiVarCollection.dependentVar data, so the choices shown are
    // whatever that collection holds when the dialog is built.
    fixDependentJList = new javax.swing.JList( acrGuiVarCollection.dependentVar );
    jPanel3 = new javax.swing.JPanel();
    fixApplyDomainRButton = new javax.swing.JRadioButton();
    fixApplyRegionRButton = new javax.swing.JRadioButton();
    fixApplyRegionCBox = new javax.swing.JComboBox();
    coeffRButton = new javax.swing.JRadioButton();
    c2Text = new javax.swing.JTextField();
    c1Text = new javax.swing.JTextField();
    c3Text = new javax.swing.JTextField();
    c4Text = new javax.swing.JTextField();
    c6Text = new javax.swing.JTextField();
    c5Text = new javax.swing.JTextField();
    c7Text = new javax.swing.JTextField();
    c8Text = new javax.swing.JTextField();
    c9Text = new javax.swing.JTextField();
    jPanel4 = new javax.swing.JPanel();
    jPanel5 = new javax.swing.JPanel();
    acrShell_FixVariableValuesDialog_applyButton = new javax.swing.JButton();
    acrShell_FixVariableValuesDialog_cancelButton = new javax.swing.JButton();
    acrShell_FixVariableValuesDialog_helpButton = new javax.swing.JButton();

    setTitle("Fix Variable Values ");
    setName("ZFIX");
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt)
      {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    jPanel2.setLayout(new java.awt.BorderLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    jPanel2.setMinimumSize(new java.awt.Dimension(271, 110));
    fixDependentJList.setToolTipText("Hold Down Ctrl Key To Select Variables From Arbitrary Positions; Shift Key To Select Variables in a Sequence.");
    // A prototype value makes the list size every cell to the width of this eight-character string
    // instead of measuring each entry.
    fixDependentJList.setPrototypeCellValue("12345678");
    fixDependentJList.setName("fixDependentJList");
    fixDependentJList.setVisibleRowCount(5);
    jScrollPane1.setViewportView(fixDependentJList);

    jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

    jPanel1.add(jPanel2, java.awt.BorderLayout.WEST);

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Fix At ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    java.awt.GridBagConstraints gridBagConstraints1;
    // Only the domain and region buttons join this group, so exactly one of them is selected;
    // coeffRButton stays outside it and toggles on its own, alongside either scope.
    javax.swing.ButtonGroup bg = new javax.swing.ButtonGroup();
    fixApplyDomainRButton.setSelected(true);
    fixApplyDomainRButton.setText("Entire Domain");
    fixApplyDomainRButton.setName("fixApplyDomainRButton");
    bg.add(fixApplyDomainRButton);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 5;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanel3.add(fixApplyDomainRButton, gridBagConstraints1);

    fixApplyRegionRButton.setText("Region");
    fixApplyRegionRButton.setName("fixApplyRegionRButton");
    bg.add(fixApplyRegionRButton);
    // A ChangeListener fires for every model change of the button, such as being armed or pressed,
    // but the handler just re-syncs the combo to isSelected, so the extra calls do no harm.
    // Selecting Entire Domain deselects this button through the group and so also disables the
    // combo.
    fixApplyRegionRButton.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(javax.swing.event.ChangeEvent evt)
      {
        fixApplyRegionRButtonStateChanged(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    jPanel3.add(fixApplyRegionRButton, gridBagConstraints1);

    fixApplyRegionCBox.setPreferredSize(new java.awt.Dimension(100, 25));
    fixApplyRegionCBox.setName("fixApplyRegionCBox");
    fixApplyRegionCBox.setMinimumSize(new java.awt.Dimension(80, 25));
    // Starts disabled to match the default Entire Domain selection.
    fixApplyRegionCBox.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel3.add(fixApplyRegionCBox, gridBagConstraints1);

    coeffRButton.setText("Matrix Coefficients");
    coeffRButton.setName("coeffRButton");
    coeffRButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        coeffRButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(coeffRButton, gridBagConstraints1);

    // The nine coefficient fields form a 3x3 grid: columns 1 to 3 and rows 5 to 7 hold c1-c3,
    // c4-c6 and c7-c9. The order in which they are added does not matter, because gridx and gridy
    // fix each position. Each starts disabled with a single space, which trims to an empty string
    // and fails to parse if left unedited.
    c2Text.setToolTipText(" ");
    c2Text.setColumns(4);
    c2Text.setText(" ");
    c2Text.setName("c2Text");
    c2Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    jPanel3.add(c2Text, gridBagConstraints1);

    c1Text.setColumns(4);
    c1Text.setText(" ");
    c1Text.setName("c1Text");
    c1Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    jPanel3.add(c1Text, gridBagConstraints1);

    c3Text.setColumns(4);
    c3Text.setText(" ");
    c3Text.setName("c3Text");
    c3Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    jPanel3.add(c3Text, gridBagConstraints1);

    c4Text.setColumns(4);
    c4Text.setText(" ");
    c4Text.setName("c4Text");
    c4Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c4Text, gridBagConstraints1);

    c6Text.setColumns(4);
    c6Text.setText(" ");
    c6Text.setName("c6Text");
    c6Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c6Text, gridBagConstraints1);

    c5Text.setColumns(4);
    c5Text.setText(" ");
    c5Text.setName("c5Text");
    c5Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c5Text, gridBagConstraints1);

    c7Text.setColumns(4);
    c7Text.setText(" ");
    c7Text.setName("c7Text");
    c7Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c7Text, gridBagConstraints1);

    c8Text.setColumns(4);
    c8Text.setText(" ");
    c8Text.setName("c8Text");
    c8Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c8Text, gridBagConstraints1);

    c9Text.setColumns(4);
    c9Text.setText(" ");
    c9Text.setName("c9Text");
    c9Text.setEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(c9Text, gridBagConstraints1);

    jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

    jPanel4.setLayout(new java.awt.BorderLayout());

    acrShell_FixVariableValuesDialog_applyButton.setText("Apply");
    acrShell_FixVariableValuesDialog_applyButton.setName("acrShell_FixVariableValuesDialog_applyButton");
    acrShell_FixVariableValuesDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        acrShell_FixVariableValuesDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel5.add(acrShell_FixVariableValuesDialog_applyButton);

    acrShell_FixVariableValuesDialog_cancelButton.setText("Cancel");
    acrShell_FixVariableValuesDialog_cancelButton.setName("acrShell_FixVariableValuesDialog_cancelButton");
    acrShell_FixVariableValuesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        acrShell_FixVariableValuesDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel5.add(acrShell_FixVariableValuesDialog_cancelButton);

    acrShell_FixVariableValuesDialog_helpButton.setText("Help");
    acrShell_FixVariableValuesDialog_helpButton.setName("acrShell_FixVariableValuesDialog_helpButton");
    jPanel5.add(acrShell_FixVariableValuesDialog_helpButton);

    jPanel4.add(jPanel5, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel4, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }

  /**
   * Enables or disables the coefficient fields to match the checkbox-like radio button. In 2D the
   * third row is never enabled, so it stays disabled whether the button is on or off, and only six
   * values are entered.
   */
  private void coeffRButtonActionPerformed(java.awt.event.ActionEvent evt)
  {
    boolean selected = coeffRButton.isSelected();
    c1Text.setEnabled(selected);
    c2Text.setEnabled(selected);
    c3Text.setEnabled(selected);

    c4Text.setEnabled(selected);
    c5Text.setEnabled(selected);
    c6Text.setEnabled(selected);
    if (Main.is3D())
    {
      c7Text.setEnabled(selected);
      c8Text.setEnabled(selected);
      c9Text.setEnabled(selected);
    }
  }

  /**
   * Keeps the region combo usable only while the region scope is selected.
   */
  private void fixApplyRegionRButtonStateChanged(javax.swing.event.ChangeEvent evt)
  {
    fixApplyRegionCBox.setEnabled(fixApplyRegionRButton.isSelected());
  }

  private void acrShell_FixVariableValuesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
  {
    FixVariableCommand command = new FixVariableCommand();
    CommandPanel commandPanel = _bean.getCommandPanel();
    // Each selected entry is trimmed and then joined with a leading blank, so selecting "u" and
    // "v" yields " u v". An empty selection leaves the string empty.
    Object[] objArr = fixDependentJList.getSelectedValues();
    String[] vars = new String[objArr.length];
    for (int i = 0; i < objArr.length; i++)
    {
      vars[i] = objArr[i].toString().trim();
    }
    String variables = "";
    for (int i =  0; i < vars.length; i++)
    {
      // "convert" to blank separated string
      variables += (" " + vars[i].trim());
    }
    command.setSelectedVariables(variables);

    String node1 = "For Entire Domain";
      // Entire Domain sets nothing on the command; only the region choice adds an "at region ID="
      // clause, built from the trimmed combo text.
      if (fixApplyRegionRButton.isSelected())
      {
        command.setFixVariableRegion("at region ID=" + ((String)fixApplyRegionCBox.getSelectedItem()).trim());
      }
      if (coeffRButton.isSelected())
      {
        String coeffValue = " coefficients ";

        // On invalid input the method returns before any command text is set, and the dialog stays
        // visible so the user can correct the fields.
        if (!validateCoefficients())
        {
          return;
        }
        // Six values are always written and three more follow in 3D, so 1,0,0,0,1,0,... gives "
        // coefficients 1.0,0.0,0.0,0.0,1.0,0.0" through _cf[5], then _cf[6] to _cf[8] in 3D.
        coeffValue += (_cf[0] + "," + _cf[1] + "," + _cf[2] + "," + _cf[3] + ","
            + _cf[4] + "," + _cf[5]);
          if (Main.is3D())
            coeffValue += ("," + _cf[6] + "," + _cf[7] + "," + _cf[8]);
          command.setMatrixCoefficients(coeffValue);
        }


    // Only after all parts are set is the command text generated and sent. The dialog is then
    // hidden rather than disposed, so it can be shown again with its previous selections intact.
    commandPanel.setCommandText("IBC", command.generateFreeformCommand());
    setVisible(false);
}
  
  /**
   * Parses the visible coefficient fields into _cf, in order, and returns whether all of them are
   * numbers. Parsing stops at the first bad field, so entries before it are already overwritten in
   * _cf even when false is returned. For example, with c1="1" and c2="x", _cf[0] becomes 1.0 and
   * then the error is shown.
   */
  public boolean validateCoefficients()
  {
      try
      {
          _cf[0] = Double.parseDouble(c1Text.getText().trim());
          _cf[1] = Double.parseDouble(c2Text.getText().trim());
          _cf[2] = Double.parseDouble(c3Text.getText().trim());

          _cf[3] = Double.parseDouble(c4Text.getText().trim());
          _cf[4] = Double.parseDouble(c5Text.getText().trim());
          _cf[5] = Double.parseDouble(c6Text.getText().trim());
          // The third row is parsed only in 3D, matching the fields that
          // coeffRButtonActionPerformed enables and the values the apply handler writes.
          if (Main.is3D())
          {
              _cf[6] = Double.parseDouble(c7Text.getText().trim());
              _cf[7] = Double.parseDouble(c8Text.getText().trim());
              _cf[8] = Double.parseDouble(c9Text.getText().trim());
          }

      }
      catch (Exception npe)
      {
          showErrorMessage(" only double values are allowed ");
          return false;
      }
      return true;
  }
  
  /**
   * Hides without building a command; the field contents and selections remain for the next
   * showing.
   */
  private void acrShell_FixVariableValuesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
  {
    setVisible(false);
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt)
  {
    // Unlike Apply and Cancel, closing the window also disposes it, which releases its native
    // resources.
    setVisible(false);
    dispose();
  }



  // Variables declaration
  private javax.swing.JButton acrShell_FixVariableValuesDialog_applyButton;
  private javax.swing.JButton acrShell_FixVariableValuesDialog_cancelButton;
  private javax.swing.JButton acrShell_FixVariableValuesDialog_helpButton;
  /**
   * Each field c1Text to c9Text feeds _cf at one index lower.
   */
  private javax.swing.JTextField c1Text;
  private javax.swing.JTextField c2Text;
  private javax.swing.JTextField c3Text;
  private javax.swing.JTextField c4Text;
  private javax.swing.JTextField c5Text;
  private javax.swing.JTextField c6Text;
  private javax.swing.JTextField c7Text;
  private javax.swing.JTextField c8Text;
  private javax.swing.JTextField c9Text;
  private javax.swing.JRadioButton coeffRButton;
  private javax.swing.JRadioButton fixApplyDomainRButton;
  private javax.swing.JComboBox fixApplyRegionCBox;
  private javax.swing.JRadioButton fixApplyRegionRButton;
  private javax.swing.JList fixDependentJList;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JScrollPane jScrollPane1;
  // End of variables declaration

}
