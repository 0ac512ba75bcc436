/*
 * Swing dialog that lets the user enter X and Y tortuosity factors, pick where they apply, and on
 * Apply write a TORTuosity line into the shell's command panel under the "SMP" key. The
 * constructor builds the widgets, hands the region controls to the acrDialog base class through
 * its inherited fields, then calls setRegions, packSpecial and initHelp. Apply first validates the
 * two factors with getMaterialTortuosity, then builds the target phrase with getApplyToConditions.
 * Either step returns null on bad input, and Apply then returns early with the dialog still open.
 * The check box only enables the text fields and decides whether a command is written.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.MaterialPropertiesCommand;
import com.zenrovel.freeForm.porflow.generalPorflowCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public class MaterialTurtuosityDialog extends acrDialog {

  private ButtonGroup buttonGroupRegion;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JLabel labelTortuosityXFactor;
  private JComboBox domainRegionAreaCBox;
  private JTextField textTortuosityYFactor;
  /**
   * Mirrors the check box selection; it is set in checkTortuosityStateChanged.
   */
  boolean state = false;
  private JLabel labelRequired;
  private JRadioButton domainEntireBoundRButton;
  private JRadioButton entireDomainVolRButton;
  private JButton acrShell_MaterialTurtuosityDialog_cancelButton;
  private JTextField textTortuosityXFactor;
  private JLabel labelTortuosityYFactor;
  private JComboBox domainRegionVolumeCBox;
  private JCheckBox checkTortuosity;
  private JPanel jPanel10;
  private JPanel materialPanel4;
  private JRadioButton domainRegionAreaRButton;
  private JComboBox domainEntireBoundCBox;
  private JRadioButton domainRegionVolumeRButton;
  private JButton acrShell_MaterialTurtuosityDialog_applyButton;
  private JButton acrShell_MaterialTurtuosityDialog_helpButton;
  private JComboBox domainRegionAreaDirCBox;

  public MaterialTurtuosityDialog(acrShell parent, ShellBean _bean,  
		  VisualizerBean _fieldViewBean,boolean modal) {
    super(parent, _bean, _fieldViewBean, modal);

    // initComponents must run first, because the inherited region fields below are copied from the
    // widgets it creates and would otherwise be null.
    initComponents();

    // Points the base class's region fields at this dialog's own radio buttons and combo boxes, so
    // that inherited methods such as setRegions work on them.
    this._regionRadioButton = this.domainRegionAreaRButton;
    this._regionComboBox = this.domainRegionAreaCBox;
    this._regionVolumeComboBox = this.domainRegionVolumeCBox;
    this._regionDirectionComboBox = this.domainRegionAreaDirCBox;  
    this._entireRegionComboBox = this.domainEntireBoundCBox;
    this._entireRegionRadioButton=this.domainEntireBoundRButton;
    
    setRegions();
    packSpecial();
    // The help button is stored in the inherited field just before initHelp is called with this
    // dialog's help key.
    this._helpButton = this.acrShell_MaterialTurtuosityDialog_helpButton;
    initHelp("ZMATEpor");
  }


  public void setAnalyticValue(String value) throws AcrException {
   
  }

  public void setTabularCommand(String command) throws AcrException {
    
  }
  
  private void initComponents() {
    this.buttonGroupRegion = new ButtonGroup();
    this.jPanel1 = new JPanel();
    this.materialPanel4 = new JPanel();
    this.checkTortuosity = new JCheckBox();
    this.labelTortuosityXFactor = new JLabel();
    this.textTortuosityXFactor = new JTextField();
    this.labelTortuosityYFactor = new JLabel();
    this.textTortuosityYFactor = new JTextField();
    this.labelRequired = new JLabel();
    this.jPanel2 = new JPanel();
    this.jPanel3 = new JPanel();
    this.acrShell_MaterialTurtuosityDialog_applyButton = new JButton();
    this.acrShell_MaterialTurtuosityDialog_cancelButton = new JButton();
    this.acrShell_MaterialTurtuosityDialog_helpButton = new JButton();
    this.jPanel10 = new JPanel();
    this.entireDomainVolRButton = new JRadioButton();
    this.domainRegionVolumeRButton = new JRadioButton();
    this.domainEntireBoundRButton = new JRadioButton();
    this.domainRegionAreaRButton = new JRadioButton();
    this.domainRegionAreaDirCBox = new JComboBox();
    // Only the boundary combo box is filled at construction, from
    // acrGuiVarCollection.getBoundaryVar(); the other three start empty here.
    this.domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    this.domainRegionVolumeCBox = new JComboBox();
    this.domainRegionAreaCBox = new JComboBox();
    this.setTitle(" Material Tortuosity ");
    this.setName("Portort");
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    this.jPanel1.setLayout(new BorderLayout());

    this.jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    this.materialPanel4.setLayout(new GridBagLayout());

    this.materialPanel4.setBorder(
      new TitledBorder(new EtchedBorder(), " Apply Tortuosity ",
      TitledBorder.LEFT, TitledBorder.TOP));
    this.checkTortuosity.setText(" Specify Tortuosity (**) ");
    this.checkTortuosity.setName("checkTortuosity");
    // A ChangeListener fires on rollover and press as well as on selection. The handler only
    // copies isSelected() into the text fields, so the extra calls do nothing harmful.
    this.checkTortuosity.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        checkTortuosityStateChanged(e);
      }
    });

    GridBagConstraints gbc = new GridBagConstraints();
    // The check box spans both grid columns; rows 1 and 2 below put the labels in column 0 and the
    // text fields in column 1.
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(5, 10, 5, 0);
    this.materialPanel4.add(this.checkTortuosity, gbc);

    this.labelTortuosityXFactor.setText("Tortuosity Factor, X Component");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(5, 10, 5, 0);
    this.materialPanel4.add(this.labelTortuosityXFactor, gbc);
	this.textTortuosityXFactor.setColumns(5);
    // The factors default to "1.0" and stay disabled until the check box is ticked, but Apply
    // reads and validates this text even while it is disabled.
    this.textTortuosityXFactor.setText("1.0");
    this.textTortuosityXFactor.setName("textTortuosityXFactor");
    this.textTortuosityXFactor.setMinimumSize(new Dimension(40, 20));
    this.textTortuosityXFactor.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 5, 5, 5);
    this.materialPanel4.add(this.textTortuosityXFactor, gbc);
    this.labelTortuosityYFactor.setText("Tortuosity Factor, Y Component");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(2, 10, 5, 0);
    this.materialPanel4.add(this.labelTortuosityYFactor, gbc);
    this.textTortuosityYFactor.setColumns(5);
    this.textTortuosityYFactor.setText("1.0");
    this.textTortuosityYFactor.setName("textTortuosityYFactor");
    this.textTortuosityYFactor.setMinimumSize(new Dimension(40, 20));
    this.textTortuosityYFactor.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2, 5, 5, 5);
    this.materialPanel4.add(this.textTortuosityYFactor, gbc);
    // The note spans both columns on row 3, under the two factor rows.
    this.labelRequired.setText("(**)  Required  only if Transport Equation is Solved");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(10, 10, 5, 0);
    this.materialPanel4.add(this.labelRequired, gbc);

    this.jPanel1.add(this.materialPanel4, BorderLayout.NORTH);
    this.jPanel2.setLayout(new BorderLayout());
    this.acrShell_MaterialTurtuosityDialog_applyButton.setText("Apply");
    this.acrShell_MaterialTurtuosityDialog_applyButton.setName("acrShell_MaterialTurtuosityDialog_applyButton");
    this.acrShell_MaterialTurtuosityDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_MaterialTurtuosityDialog_applyButtonActionPerformed(e);
      }
    });

    this.jPanel3.add(this.acrShell_MaterialTurtuosityDialog_applyButton);

    this.acrShell_MaterialTurtuosityDialog_cancelButton.setText("Cancel");
    this.acrShell_MaterialTurtuosityDialog_cancelButton.setName("acrShell_MaterialTurtuosityDialog_cancelButton");
    this.acrShell_MaterialTurtuosityDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_MaterialTurtuosityDialog_cancelButtonActionPerformed(e);
      }
    });

    this.jPanel3.add(this.acrShell_MaterialTurtuosityDialog_cancelButton);

    this.acrShell_MaterialTurtuosityDialog_helpButton.setText("Help");
    this.acrShell_MaterialTurtuosityDialog_helpButton.setName("acrShell_MaterialTurtuosityDialog_helpButton");
    // No listener is attached here; the button reaches the base class through _helpButton in the
    // constructor.
    this.jPanel3.add(this.acrShell_MaterialTurtuosityDialog_helpButton);

    this.jPanel2.add(this.jPanel3, BorderLayout.EAST);

    this.jPanel1.add(this.jPanel2, BorderLayout.SOUTH);

    this.jPanel10.setLayout(new GridBagLayout());
    this.jPanel10.setBorder(
      new TitledBorder(new EtchedBorder(), " Apply To ",
      TitledBorder.LEFT, TitledBorder.TOP));
    this.jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // All four radio buttons share buttonGroupRegion, and Entire Domain starts selected, so at
    // most one branch of getApplyToConditions matches.
    this.entireDomainVolRButton.setSelected(true);
    this.entireDomainVolRButton.setText(" Entire Domain ");
    this.buttonGroupRegion.add(this.entireDomainVolRButton);
    this.entireDomainVolRButton.setName("entireDomainVolRButton");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    // gridwidth 12 lets this button take the whole first row; the rows below use column 0 for the
    // radio buttons and columns 1 and 2 for the combo boxes.
    gbc.gridwidth = 12;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.weightx = 1.0D;
    this.jPanel10.add(this.entireDomainVolRButton, gbc);

    this.domainRegionVolumeRButton.setText(" Region(Volume) ");
    this.buttonGroupRegion.add(this.domainRegionVolumeRButton);
    this.domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    // Only the volume radio button gets an action listener in this file; it enables the volume
    // combo box.
    this.domainRegionVolumeRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        domainRegionVolumeRButtonActionPerformed(e);
      }
    });

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainRegionVolumeRButton, gbc);

    this.domainEntireBoundRButton.setText(" Entire Boundary: ");
    this.buttonGroupRegion.add(this.domainEntireBoundRButton);
    this.domainEntireBoundRButton.setName("domainEntireBoundRButton");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainEntireBoundRButton, gbc);

    this.domainRegionAreaRButton.setText(" Region (Area): ");
    this.buttonGroupRegion.add(this.domainRegionAreaRButton);
    this.domainRegionAreaRButton.setName("domainRegionAreaRButton");
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainRegionAreaRButton, gbc);

    this.domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
    this.domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    this.domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
    this.domainRegionAreaDirCBox.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainRegionAreaDirCBox, gbc);

    this.domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
    this.domainEntireBoundCBox.setName("domainEntireBoundCBox");
    this.domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
    this.domainEntireBoundCBox.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainEntireBoundCBox, gbc);

    this.domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
    this.domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    this.domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
    this.domainRegionVolumeCBox.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainRegionVolumeCBox, gbc);

    this.domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
    this.domainRegionAreaCBox.setName("domainRegionAreaCBox");
    this.domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
    this.domainRegionAreaCBox.setEnabled(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    this.jPanel10.add(this.domainRegionAreaCBox, gbc);

    this.jPanel1.add(this.jPanel10, BorderLayout.CENTER);

    this.getContentPane().add(this.jPanel1, BorderLayout.CENTER);

    this.pack();
  }

  private void domainRegionVolumeRButtonActionPerformed(ActionEvent evt) {
    // Once enabled, the combo box stays enabled even if another radio button is chosen later.
    this.domainRegionVolumeCBox.setEnabled(true);
  }

  private void acrShell_MaterialTurtuosityDialog_cancelButtonActionPerformed(ActionEvent evt) {
	  
	  // Hides the dialog without writing anything to the command panel.
	  this.setVisible(false);
	  
  }

  private void acrShell_MaterialTurtuosityDialog_applyButtonActionPerformed(ActionEvent evt) {
	               
	  MaterialPropertiesCommand  portortCommand= new MaterialPropertiesCommand();
      CommandPanel commandPanel = _bean.getCommandPanel();
      generalPorflowCommand generalCommand = new generalPorflowCommand();
      String command = new String();
      String applyTo = "";
      // The factors are checked before the region, so a bad factor is reported first and the
      // region is never read.
      String tortuosityFactor = getMaterialTortuosity();
      if(null!=tortuosityFactor){
          applyTo = getApplyToConditions();
          if(null==applyTo){
              return;
          }
          // When the box is unticked, no command is written, yet the dialog still closes below.
          // Example: X "1.0", Y "0.5" with Entire Domain selected produces "\nTORTuosity For
          // Entire Domain(Volume) 1.0 0.5".
          if(checkTortuosity.isSelected()){
              command = "\nTORTuosity "+applyTo+" "+tortuosityFactor;
              generalCommand.setCommand( command );
              // The raw line is passed through generalPorflowCommand.generateFreeformCommand, and
              // the result is stored in the command panel under "SMP".
              commandPanel.setCommandText( "SMP", generalCommand.generateFreeformCommand() );
    
          }
      }
	   else{
		   
		   // Bad factor input leaves the dialog open so the user can correct it.
		   return;
	   }
	  
	   this.setVisible(false);  
  }
  
  /**
   * Builds the target phrase from whichever radio button is selected and returns "" if none is. It
   * returns null only when Region(Volume) is chosen with no item selected, after showing an error.
   */
  private String getApplyToConditions(){
    
	String applyToCommand = "";
    if(entireDomainVolRButton.isSelected()){
    	applyToCommand = "For Entire Domain(Volume)";
      }
    if(domainRegionVolumeRButton.isSelected()){
    	String commandText = (String)(domainRegionVolumeCBox.getSelectedItem());
    	if(null==commandText){
    		showErrorMessage( "Select a Region(Volume)" );
    		return null;
    	}
    	// Combo items are trimmed because the list pads them with spaces; for example, an item "
    	// 3 " gives "Volume ID=3".
    	applyToCommand = "Volume ID="+commandText.trim(); // to get rid of spaces inserted for dropdownlist box.
      }
	if(domainEntireBoundRButton.isSelected()){
		// The boundary item is appended as it stands, without trimming.
		applyToCommand = "For Entire Domain(Area) "+(String)(domainEntireBoundCBox.getSelectedItem());
     }
	if(domainRegionAreaRButton.isSelected()){
        String commandText = (String)(domainRegionAreaCBox.getSelectedItem());
        applyToCommand = "Area ID="+commandText.trim(); // to get rid of spaces inserted for dropdownlist box.
        // The direction is appended only when its combo box is enabled and has items; for example,
        // area item " 7 " plus direction item d gives "Area ID=7 d".
        if(domainRegionAreaDirCBox.isEnabled()&&domainRegionAreaDirCBox.getItemCount()>0){
       	  applyToCommand+=" "+((String)(domainRegionAreaDirCBox.getSelectedItem())).trim();
        }
	   }
    return  applyToCommand;
  }


  private void checkTortuosityStateChanged(ChangeEvent evt) {
	  
      this.state = this.checkTortuosity.isSelected();
      this.textTortuosityXFactor.setEnabled(this.state);
      this.textTortuosityYFactor.setEnabled(this.state);      
  }

  private void closeDialog(WindowEvent evt) {
    
  }

  /**
   * Returns the two trimmed texts joined by one space, for example " 2 " and "1.5" give "2 1.5".
   * The parsed Double values serve only as validation and are not returned, so input such as
   * "1e-3" is accepted and kept as typed.
   */
  private String getMaterialTortuosity(){
	  
	  String xFactor="",yFactor="";
	  
      Double valXFactor;
      xFactor = this.textTortuosityXFactor.getText().trim();
      try{
    	  valXFactor = new Double( 1.0 );
    	  // The empty case is tested before parsing so it gets its own message instead of the
    	  // number-format message.
    	  if(0==xFactor.length()){
    		  showErrorMessage( "Enter value of Tortuosity Factor, X Component" );
    		  return null;
    	 }
    	 else if(null != xFactor && xFactor.length() > 0){
    		 valXFactor = new Double( Double.parseDouble( xFactor ) );
    	 }
      }catch(Exception e){
    	  // A parse failure is reported through a plain JOptionPane message rather than
    	  // showErrorMessage, and null is returned so Apply stops.
    	  JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Tortuosity Factor, X Component");
    	  return null;
      }

	 Double valYFactor;
	 yFactor = this.textTortuosityYFactor.getText().trim();
     try{
    	 valYFactor = new Double( 1.0 );
    	 if(0==yFactor.length()){
    		 showErrorMessage( "Enter value of Tortuosity Factor, Y Component" );
    		  return null;
    	 }
    	 else if(null != yFactor && yFactor.length() > 0){
    	  valYFactor = new Double( Double.parseDouble( yFactor ) );
    	 } 
     }catch(Exception e){
    	 JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Tortuosity Factor, Y Component.");
    	 return null;
     }
     
	 // The factors are returned in X-then-Y order, which is the order they take after the target
	 // phrase in the TORTuosity line.
	 return (xFactor+" "+yFactor);
          
  }
}
