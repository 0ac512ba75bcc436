/*
 * Swing dialog for creating a new region reassigned from an existing one, working through the
 * dialog's VisualizerBean (_vBean). The constructor builds the widgets, fills the combo box with
 * the bean's region IDs and restores the bean's current selection. It then makes Create the
 * Enter-key button, packs the dialog and wires help. Choosing an entry in the combo box selects
 * that region in the bean straight away. Create validates the typed name, registers the new region
 * with the chosen option, selects it and writes its locate command. Cancel and the window's close
 * button only hide the dialog.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SubregionReassignmentDialog extends acrDialog{
	/**
	* The Parent JPanel Main Panel
	*/
	private JPanel MainPanel;
	/**
	 * Groups fieldCBox and excludeCBox so that checking one unchecks the other; fieldCBox starts
	 * checked, so one option is always checked until the code changes it.
	 */
	private ButtonGroup optionGroup;
	/**
	* The Center JPanel
	*/
	private JPanel CenterPanel;
	/**
	* Region Panel
	*/
	private JPanel Regionpanel;
	/**
	* Region Name
	*/
	private JTextField region1Text;
	/**
	* Region to be segregated
	*/
	private JComboBox region2CBox;
	/**
	* Label region2Label 
	*/
	private JLabel region2Label;
	/**
	* Label region1Label
	*/
	private JLabel region1Label;
	/**
	* OptionPanel
	*/
	private JPanel OptionPanel;
	/**
	* CheckBox fieldCBox 
	*/
	private JCheckBox fieldCBox;
	/**
	* CheckBox excludeCBox
	*/
	private JCheckBox excludeCBox;
	/**
	* ButtonPanel
	*/
	private JPanel ButtonPanel;
	/**
	* createButton
	*/
	private JButton createButton;
	/**
	* cancelButton
	*/
	private JButton cancelButton;
	/**
	* helpButton
	*/
	private JButton helpButton;

	/** Creates new form */
	public SubregionReassignmentDialog(acrShell mainShell, boolean sModal, VisualizerBean vb){
		super(mainShell, mainShell.getShellBean(), vb, sModal);
      	// Must run before updateRegions, which fills region2CBox and would fail on a null field
      	// otherwise.
      	initComponents();
      	updateRegions();
      	getRootPane().setDefaultButton(createButton);
      	packSpecial();
		// helpButton gets no action listener in initComponents; it is handed to the base class
		// through _helpButton before initHelp is called.
		_helpButton = helpButton;
		initHelp("ZLOCA");
	}

   	//update the region
   	public void updateRegions(){
      	try{
         	// A null array makes .length throw a NullPointerException, which the catch below turns
         	// into a status message.
         	String assignedRegions[] = _vBean.getLocateIDs();
         	int num = assignedRegions.length;
         	// With no IDs the method returns before clearing, so the combo box keeps whatever it
         	// held (empty on first construction).
         	if (num < 1) return;
         	// Read before the list is rebuilt, because clearing and the first addItem change the
         	// combo box's selection and fire its action listener, which calls selectRegion on the
         	// bean.
         	int selectedIndex = _vBean.getSelectedRegionIndex();

         	//clean up to begin
         	region2CBox.removeAllItems();

         	for (int i = 0 ; i < num ; i++){
            	region2CBox.addItem(assignedRegions[i]);
         	}

			// Puts the bean's original selection back, for example index 2 selects the third ID
			// again. An index outside -1..num-1 makes JComboBox throw IllegalArgumentException,
			// which is caught below.
			region2CBox.setSelectedIndex(selectedIndex);

      	} catch(Exception ex){
         	// Errors only reach the shell's status line and the stack trace; the dialog still
         	// opens.
         	Main.getShell().setStatus(ex.getMessage());
         	ex.printStackTrace();
      	}
   	}

/** This method is called from within the constructor to
 * initialize the form.
 */
	private void initComponents() {
 // GEN-BEGIN:initComponents
      optionGroup = new ButtonGroup();
      MainPanel = new JPanel();
      CenterPanel = new JPanel();
      Regionpanel = new JPanel();
      region2CBox = new JComboBox();
      region1Text = new JTextField();
      region2Label = new JLabel();
      region1Label = new JLabel();
      OptionPanel = new JPanel();
      fieldCBox = new JCheckBox();
      excludeCBox = new JCheckBox();
      ButtonPanel = new JPanel();
      createButton = new JButton();
      cancelButton = new JButton();
      helpButton = new JButton();

      // The window's close button goes through closeDialog, which hides the dialog as Cancel does.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      setTitle(" Reassigning Previous Region ");
      addWindowListener(new WindowAdapter() {
	  		public void windowClosing(WindowEvent evt) {
					closeDialog(evt);
				}
			}
		);

      MainPanel.setLayout(new GridBagLayout());

      MainPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      CenterPanel.setLayout(new GridBagLayout());

      Regionpanel.setLayout(new GridBagLayout());

      Regionpanel.setBorder(new TitledBorder(new EtchedBorder(), " Select the Region to be Reassigned", TitledBorder.LEFT, TitledBorder.TOP));
      // Preferred and minimum sizes keep the narrow combo box from collapsing when the dialog is
      // packed.
      region2CBox.setPreferredSize(new Dimension(55, 20));
      region2CBox.setName("region2CBox");
      region2CBox.setMinimumSize(new Dimension(40, 20));
      region2CBox.addActionListener(new ActionListener() {
  			public void actionPerformed(ActionEvent evt) {
      			region2CBoxActionPerformed(evt);
				}
			}
		);

      // Regionpanel is a two-column grid: row 0 holds the "Region Name" label and text field, and
      // row 1 holds the "Operated Region" label and the combo box.
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
      Regionpanel.add(region2CBox, gridBagConstraints1);

      region1Text.setColumns(8);
      region1Text.setName("region1Text");
      region1Text.setMinimumSize(new Dimension(40, 20));
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
      Regionpanel.add(region1Text, gridBagConstraints2);

      region2Label.setText("Operated Region ");
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.fill = GridBagConstraints.BOTH;
      gridBagConstraints4.anchor = GridBagConstraints.WEST;
      gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
      Regionpanel.add(region2Label, gridBagConstraints4);

      region1Label.setText("Region Name ");
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.fill = GridBagConstraints.BOTH;
      gridBagConstraints3.anchor = GridBagConstraints.WEST;
      gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
      Regionpanel.add(region1Label, gridBagConstraints3);

      // gridx and gridy are left at RELATIVE, so Regionpanel takes the first cell and OptionPanel,
      // placed at row 1, sits below it.
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      CenterPanel.add(Regionpanel, gridBagConstraints6);

      OptionPanel.setLayout(new GridBagLayout());

      OptionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Option ", TitledBorder.LEFT, TitledBorder.TOP));
      fieldCBox.setSelected(true);
      fieldCBox.setText(" Field Elements Only");
      optionGroup.add(fieldCBox);
      fieldCBox.setName("fieldCBox");
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 0;
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      gridBagConstraints8.insets = new Insets(3, 3, 3, 0);
      OptionPanel.add(fieldCBox, gridBagConstraints8);

      // The trailing newline is part of the label text as given.
      excludeCBox.setText(" Exclude Field Elements \n");
      optionGroup.add(excludeCBox);
      excludeCBox.setName("excludeCBox");
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 1;
      gridBagConstraints9.fill = GridBagConstraints.BOTH;
      gridBagConstraints9.insets = new Insets(3, 3, 3, 0);
      OptionPanel.add(excludeCBox, gridBagConstraints9);

      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 1;
      gridBagConstraints7.fill = GridBagConstraints.BOTH;
      CenterPanel.add(OptionPanel, gridBagConstraints7);

      // CenterPanel sits in the first cell of MainPanel and ButtonPanel is placed in row 1 below
      // it, with the buttons aligned right.
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.fill = GridBagConstraints.BOTH;
      MainPanel.add(CenterPanel, gridBagConstraints5);

      ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      createButton.setText("Create");
      createButton.setName("createButton");
      createButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
      			createButtonActionPerformed(evt);
            }
         }
      );

      ButtonPanel.add(createButton);

      cancelButton.setText("Cancel");
      cancelButton.setName("cancelButton");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            cancelButtonActionPerformed(evt);
         }
      }
      );

      ButtonPanel.add(cancelButton);

      helpButton.setText("Help");
      helpButton.setName("helpButton");
      ButtonPanel.add(helpButton);

      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.fill = GridBagConstraints.BOTH;
      MainPanel.add(ButtonPanel, gridBagConstraints10);

      getContentPane().add(MainPanel, BorderLayout.CENTER);

      // Sizes the dialog to its contents; the constructor calls packSpecial afterwards.
      pack();
   }// GEN-END:initComponents

	/**
	* Implemented to generate the "locate" command for the requested new region reassigned from the selected region
	* @param evt action performed
	*/
	private void createButtonActionPerformed(ActionEvent evt){

      //initial checks
      String newName = region1Text.getText().trim();
      // If validation fails, the method returns and the dialog stays open with the typed name
      // kept.
      if (!validateRegionName( newName, true, this))
         return;

      // The value is null when the combo box is empty, and it is passed on unchanged.
      String selectedRegion = (String) region2CBox.getSelectedItem();
      boolean excl = fieldCBox.isSelected()? false:false;
	   // True only when "Exclude Field Elements" is checked; with the default option checked,
	   // false is passed.
	   boolean exclField = excludeCBox.isSelected()?true:false;

      try{
			// Order matters: the new region is added, then selected, and only then is its locate
			// command built from the bean and written with the "GSP" tag.
			_vBean.addReassignedRegion(newName, selectedRegion, exclField);
			_vBean.selectRegion(newName);
	        String cmd   = _vBean.getLocateCommand(newName);
	        _vBean.writeCommand("GSP", cmd);

      } catch(AcrException ae){
	 		Main.getShell().setStatus(ae.getMessage());
	 		ae.printStackTrace();
	 		return;
      }
      setVisible(false);
      // Unlike Cancel and window closing, which only hide, success also disposes the dialog.
      dispose();
   }

	/** Hides the dialog */
      private void cancelButtonActionPerformed(ActionEvent evt) {
         setVisible(false);
	}

	/**
	* Implemented to select the chosen region in the bean
	* @param evt action performed
	*/
	private void region2CBoxActionPerformed(ActionEvent evt) {
   	  // Failures here are only printed; unlike updateRegions, no status message is shown.
   	  try{
     	  String name = (String) region2CBox.getSelectedItem();
     	  _vBean.selectRegion(name);

   	  }catch(Exception e){
   		 e.printStackTrace();
   	  }
	}

	/** Hides the dialog on a window-closing request */
	private void closeDialog(WindowEvent evt) {
		// Reached through the WindowAdapter set up in initComponents; it hides the dialog just as
		// Cancel does.
		setVisible(false);
	}
}
