/*
 * Builds a dialog where the user picks one of three mutually exclusive wall placements: every
 * location not otherwise specified, a whole boundary picked from a combo box, or a whole region
 * picked by ID with an optional orientation. On Apply it turns that choice into wall text, passes
 * it through BoundaryWallCommand, and writes the generated free-form command into the shell's
 * command panel under "IBC". The constructor builds the widgets first, then copies several of them
 * into fields not declared in this class, and only then calls setRegions(). The boundary controls
 * are usable only when the visualizer bean reports a structured model, and a change listener keeps
 * the boundary combo in step with its radio button.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryWallCommand;
import com.zenrovel.utils.AcrException;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog that specifies walls at:
 * 1. all locations not otherwise specified
 * 2. an entire boundary
 * 3. an entire region
 */
public class WallDialog extends acrDialog
{
  /**
   * Creates new form WallDialog
   */
  public WallDialog(acrShell p_shell, ShellBean bean, VisualizerBean vBean, boolean modal)
  {

    super(p_shell, bean, vBean, modal);
    initComponents();
    // Pressing Enter anywhere in the dialog fires Apply.
    getRootPane().setDefaultButton(acrShell_WallDialog_applyButton);
    packSpecial();
    // The help button must be stored in the inherited field before initHelp("ZWALL") runs.
    _helpButton = acrShell_WallDialog_helpButton;
    initHelp("ZWALL");
    // These assignments hand this dialog's own region widgets to fields outside this class; they
    // must come before setRegions() below.
    _regionComboBox = regionComboBox;
    _regionDirectionComboBox = regionDirComboBox;
    _regionRadioButton = regionRadioButton;
    _entireRegionRadioButton = wallBoundRButton;
    _entireRegionComboBox = wallBoundDirCBox;
    setRegions();
    // If isStructured() throws, the status line shows the exception and the boundary controls keep
    // their initComponents state: radio enabled, combo disabled.
    try {
      wallBoundRButton.setEnabled(_vBean.isStructured());
      // Here the combo follows only the structured flag; after construction the change listener
      // also requires the boundary radio to be selected.
      wallBoundDirCBox.setEnabled(_vBean.isStructured());
    } catch (Exception e) {
      _shell.setStatus(e.toString());    
    }
  } // ends constructor

  /**
   * Lays out WallPanel as a grid: row 0 holds the "unspecified" radio across three columns; row 1
   * holds the boundary radio and boundary combo; row 2 holds the region radio, the region ID combo
   * in column 1 and the orientation combo in column 2.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    CenterPanel = new JPanel();
    WallPanel = new JPanel();
    wallBoundRButton = new JRadioButton();
    // The boundary choices come from acrGuiVarCollection.getBoundaryVar().
    wallBoundDirCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    regionRadioButton = new JRadioButton();
    regionDirComboBox = new JComboBox();
    wallUnspecifiedRButton = new JRadioButton();
    regionComboBox = new JComboBox();
    buttonPanel = new JPanel();
    jPanel3 = new JPanel();
    acrShell_WallDialog_applyButton = new JButton();
    acrShell_WallDialog_cancelButton = new JButton();
    acrShell_WallDialog_helpButton = new JButton();

    setTitle("Specify Wall At..");
    setName("ZWALL"); 
    // Closing the window hides and disposes the dialog, whereas Cancel only hides it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    CenterPanel.setLayout(new BorderLayout());

    CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10))); 
    WallPanel.setLayout(new GridBagLayout());

    WallPanel.setBorder(new TitledBorder(new EtchedBorder(), " Wall At ", TitledBorder.LEFT, TitledBorder.TOP)); 
    wallBoundRButton.setText("Entire Boundary");
    buttonGroup1.add(wallBoundRButton);
    wallBoundRButton.setName("wallBoundRButton"); 
    // A button's ChangeListener fires on any model change (rollover, press, selection), so the
    // handler re-evaluates the combo state often; it only reads state, so repeated calls are
    // harmless.
    wallBoundRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        wallBoundRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
    WallPanel.add(wallBoundRButton, gridBagConstraints1);

    wallBoundDirCBox.setPreferredSize(new Dimension(80, 25));
    wallBoundDirCBox.setName("wallBoundDirCBox"); 
    wallBoundDirCBox.setMinimumSize(new Dimension(80, 25));
    // Starts disabled; it is enabled only by the constructor or by the change handler.
    wallBoundDirCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = GridBagConstraints.EAST;
    gridBagConstraints2.insets = new Insets(5, 5, 5, 0);
    WallPanel.add(wallBoundDirCBox, gridBagConstraints2);

    regionRadioButton.setText("Entire Region");
    buttonGroup1.add(regionRadioButton);
    regionRadioButton.setName("regionRadioButton"); 
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(0, 0, 5, 0);
    WallPanel.add(regionRadioButton, gridBagConstraints3);

    regionDirComboBox.setPreferredSize(new Dimension(50, 25));
    regionDirComboBox.setName("regionDirComboBox"); 
    regionDirComboBox.setMinimumSize(new Dimension(50, 25));
    // Starts disabled and empty; Apply reads it only when it is enabled and has items.
    regionDirComboBox.setEnabled(false);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 2;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints4.insets = new Insets(0, 5, 5, 0);
    WallPanel.add(regionDirComboBox, gridBagConstraints4);

    // Preselected, so with the shared ButtonGroup exactly one of the three radios is always
    // selected.
    wallUnspecifiedRButton.setSelected(true);
    wallUnspecifiedRButton.setText("Walls at all unspecified");
    buttonGroup1.add(wallUnspecifiedRButton);
    wallUnspecifiedRButton.setName("wallUnspecifiedRButton"); 
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridwidth = 3;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(5, 0, 0, 0);
    WallPanel.add(wallUnspecifiedRButton, gridBagConstraints5);

    regionComboBox.setPreferredSize(new Dimension(80, 25));
    regionComboBox.setName("regionComboBox"); 
    regionComboBox.setMinimumSize(new Dimension(80, 25));
    regionComboBox.setEnabled(false);
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(0, 5, 5, 0);
    WallPanel.add(regionComboBox, gridBagConstraints6);


    CenterPanel.add(WallPanel, BorderLayout.NORTH);

    buttonPanel.setLayout(new BorderLayout());

    acrShell_WallDialog_applyButton.setText("Apply");
    acrShell_WallDialog_applyButton.setName("acrShell_WallDialog_applyButton"); 
    acrShell_WallDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_WallDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_WallDialog_applyButton);

    acrShell_WallDialog_cancelButton.setText("Cancel");
    acrShell_WallDialog_cancelButton.setName("acrShell_WallDialog_cancelButton"); 
    acrShell_WallDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_WallDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_WallDialog_cancelButton);

    acrShell_WallDialog_helpButton.setText("Help");
    acrShell_WallDialog_helpButton.setName("acrShell_WallDialog_helpButton"); 
    jPanel3.add(acrShell_WallDialog_helpButton);

    buttonPanel.add(jPanel3, BorderLayout.EAST);


    CenterPanel.add(buttonPanel, BorderLayout.CENTER);


    getContentPane().add(CenterPanel, BorderLayout.CENTER);


    pack();
  }//GEN-END:initComponents
  //////////////////////////////////////////
  private void wallBoundRButtonStateChanged(ChangeEvent evt) {
    // The combo is enabled only when the boundary radio is selected and the model is structured;
    // if the model is unstructured, it stays disabled even with the radio on.
    try {
      wallBoundDirCBox.setEnabled(wallBoundRButton.isSelected() && _vBean.isStructured());
    } catch (AcrException e) {
      // On failure the combo keeps whatever enabled state it had.
      Main.setStatus("Exception occured while getting ?Structured? information");
    }    
  } 

  //////////////////////////////////////////
  private void acrShell_WallDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_WallDialog_applyButtonActionPerformed
    // Builds the text in stages, where later branches overwrite earlier ones; because the radios
    // share a group, only one branch normally applies.
    BoundaryWallCommand wallCommand = new BoundaryWallCommand();
    CommandPanel _commandPanel = _bean.getCommandPanel();
    // An empty result means there is nothing to send, which is checked below.
    String wallCommandText = "";

    // if entire boundary is selected then: 
    if (wallBoundRButton.isSelected() && 
      wallBoundDirCBox.isEnabled() && 
      wallBoundDirCBox.getItemCount() > 0) 
    { 
      // The cast requires boundary items to be Strings; an item "  abc " yields the text "at abc".
      String wallBoundDir = ((String)wallBoundDirCBox.getSelectedItem()).trim();
      wallCommandText = "at "+wallBoundDir;
    }

    // if an entire region is selected then: 
    if (regionRadioButton.isSelected()) {

      // check if any orientation is present
      if (regionDirComboBox.isEnabled() && regionDirComboBox.getItemCount() > 0) {
        // This assignment replaces the text. A selected region ID is then appended after the
        // orientation text, separated by a space.
        wallCommandText = "with orientation of "+((String)regionDirComboBox.getSelectedItem()).trim();
      }

      // check if any ID is selected
      if (regionComboBox.isEnabled() && regionComboBox.getItemCount() > 0) {
        // Region items must also be Strings for this cast.
        String regionId = ((String)regionComboBox.getSelectedItem()).trim();
        // With orientation "X" and region "7" this yields "with orientation of X at  ID=7";
        // without an orientation it yields "at  ID=7", keeping the two spaces after "at".
        wallCommandText += (wallCommandText.length() > 0 ? " " : "") + "at  ID="+regionId.trim();
      }
    }

    if (wallUnspecifiedRButton.isSelected()) {
      // Replaces any text built above.
      wallCommandText = "at everywhere unless otherwise specified";
    }

    // The text is still empty when the chosen radio's combos are disabled or empty; the dialog
    // then just hides and leaves the command panel untouched.
    if (wallCommandText.length() == 0) {
       this.setVisible(false);
      return;
    }

    wallCommand.setWallCommand(wallCommandText);
    // The key "IBC" picks where in the command panel the generated command is placed.
    _commandPanel.setCommandText("IBC", wallCommand.generateFreeformCommand());

    this.setVisible(false);
  }

  ///////////////////////////////////////
  private void acrShell_WallDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_WallDialog_cancelButtonActionPerformed
    // Only hides the dialog, so this instance and its selections remain for the next showing.
    this.setVisible(false);       
  }

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
    this.setVisible(false);      
    // Disposing after hiding releases the window's native resources.
    this.dispose();      
  }
  // Variables declaration - do not modify
  private JPanel CenterPanel;
  private JPanel WallPanel;
  private JRadioButton wallBoundRButton;
  private JComboBox wallBoundDirCBox;
  private JRadioButton regionRadioButton;
  private JComboBox regionDirComboBox;
  private JRadioButton wallUnspecifiedRButton;
  private JComboBox regionComboBox;
  private JPanel buttonPanel;
  private JPanel jPanel3;
  private JButton acrShell_WallDialog_cancelButton;
  private JButton acrShell_WallDialog_helpButton;
  private JButton acrShell_WallDialog_applyButton;
  /**
   * Groups the three radio buttons so that selecting one deselects the others.
   */
  private ButtonGroup buttonGroup1;
  // End of variables declaration//GEN-END:variables

}
