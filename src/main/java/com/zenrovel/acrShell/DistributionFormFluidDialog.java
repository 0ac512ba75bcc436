/*
 * Builds and runs a Swing dialog that turns a storage coefficient, a target region and an optional
 * tabular relation into one free-form distribution command. The constructor lays out the widgets,
 * then hands the help button and the region controls to inherited fields before help and region
 * setup run. Radio-button listeners enable only the inputs that belong to the current choice.
 * Choosing "Enter TabularRelation" asks for a positive number of data sets and then opens a new
 * acrGuiTabularRelationPanel. Apply fills a DistributionCommand from the widgets, writes its
 * generated text to the command panel under "SMP" and hides the dialog; if a tabular option is
 * chosen but left empty, an error is shown and the dialog stays open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.DistributionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DistributionFormFluidDialog extends acrDialog
{
	/**
	 * Replaced by a new panel on every click of the tabular-relation radio button, so settings
	 * from an earlier panel are not reused.
	 */
	private acrGuiTabularRelationPanel panelTabular = null;

	/** Creates new form DistributionFormFluidDialog */
	public DistributionFormFluidDialog(acrShell ashell, ShellBean bean,
		VisualizerBean vizBean, boolean isModal)
	{
		// The superclass constructor must run first, because initComponents reads super._bean to
		// fill the independent-variable combo box.
		super(ashell, bean, vizBean, isModal);
		initComponents();
		packSpecial();
		// The help button and region controls go into inherited fields only after initComponents
		// creates them. Assigned earlier, these fields would hold null when initHelp and
		// setRegions run.
		this._helpButton = this.acrShell_DistributionFormFluidDialog_helpButton;
		this.initHelp("ZDIST");
		this._regionRadioButton = this.radioDistributionRegion;
		this._regionVolumeComboBox = this.distributionFormFluidRegionComboBox;
		// Runs last, once _regionRadioButton and _regionVolumeComboBox point at this dialog's own
		// controls.
		this.setRegions();
	}

	public DistributionFormFluidDialog()
	{
		initComponents();
	}

	public void setAnalyticValue(String str) throws AcrException
	{
		return;
	}

	public void setTabularCommand(String str) throws AcrException
	{
		// Replaces the whole text of the relation area rather than appending. setText also works
		// while the area is disabled.
		textTabularRelation.setText(str);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPanel1 = new JPanel();
		panelFormFluid = new JPanel();
		// The choices come from the shell bean's short names, so the bean must already be set when
		// this line runs.
		comboIndependentVariable = new JComboBox(super._bean.getShortNames());
		labelIndependentVariable = new JLabel();
		jLabel2 = new JLabel();
		// The coefficient choices come from a fixed list. Apply casts the selected item to String
		// and trims it.
		comboDistributionCoefficient = new JComboBox(
				acrGuiVarCollection.flowInjectionFixedVariables);
		jPanel2 = new JPanel();
		radioDistributionBoundary = new JRadioButton();
		radioDistributionRegion = new JRadioButton();
		distributionFormFluidRegionComboBox = new JComboBox();
		jPanel4 = new JPanel();
		radioGetTabularFile = new JRadioButton();
		radioTabularRelation = new JRadioButton();
		textGetTable = new JTextField();
		scrollTabularRelation = new JScrollPane();
		textTabularRelation = new JTextArea();
		BrowseDistributionFormFluidTabularFileButton = new JButton();
		jPanel3 = new JPanel();
		jPanel7 = new JPanel();
		acrShell_DistributionFormFluidDialog_applyButton = new JButton();
		acrShell_DistributionFormFluidDialog_cancelButton = new JButton();
		acrShell_DistributionFormFluidDialog_helpButton = new JButton();

		// Closing from the title bar does not hide the dialog by itself. The window event goes to
		// closeDialog instead.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Specify Distribution Form Fluid Values....");
		setName("Pordist");
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new BorderLayout());

		jPanel1.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		panelFormFluid.setLayout(new GridBagLayout());

		panelFormFluid.setBorder(new TitledBorder(new EtchedBorder(), " Distribution Form Fluid ", TitledBorder.LEFT, TitledBorder.TOP));
		comboIndependentVariable.setFont(new Font("SansSerif", Font.PLAIN, 11));
		comboIndependentVariable.setPreferredSize(new Dimension(55, 25));
		comboIndependentVariable.setName("comboIndependentVariable");
		comboIndependentVariable.setMinimumSize(new Dimension(40, 25));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		panelFormFluid.add(comboIndependentVariable, gridBagConstraints2);

		labelIndependentVariable.setText("Select Independent Variable");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
		panelFormFluid.add(labelIndependentVariable, gridBagConstraints3);

		jLabel2.setText("Specify Storage Coefficient For :");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
		panelFormFluid.add(jLabel2, gridBagConstraints4);

		comboDistributionCoefficient.setFont(new Font("SansSerif", Font.PLAIN, 11));
		comboDistributionCoefficient.setPreferredSize(new Dimension(70, 25));
		comboDistributionCoefficient.setName("comboDistributionCoefficient");
		comboDistributionCoefficient.setMinimumSize(new Dimension(40, 25));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.insets = new Insets(10, 0, 0, 0);
		panelFormFluid.add(comboDistributionCoefficient, gridBagConstraints5);

		jPanel2.setLayout(new GridBagLayout());

		jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
		ButtonGroup buttonGroup = new ButtonGroup();
		// "Entire Boundary" starts selected, so Apply has a region choice from the start. The
		// region combo box starts disabled to match.
		radioDistributionBoundary.setSelected(true);
		radioDistributionBoundary.setText(" Entire Boundary ");
		radioDistributionBoundary.setName("radioDistributionBoundary");
		buttonGroup.add(radioDistributionBoundary);
		radioDistributionBoundary.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				radioDistributionBoundaryActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.weightx = 1;
		gridBagConstraints6.insets = new Insets(10, 10, 0, 0);
		jPanel2.add(radioDistributionBoundary, gridBagConstraints6);

		radioDistributionRegion.setText(" SubRegion ");
		radioDistributionRegion.setName("radioDistributionRegion");
		buttonGroup.add(radioDistributionRegion);
		radioDistributionRegion.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				radioDistributionRegionActionPerformed(evt);
			}
		});

		// Keeps the region combo box's enabled state tied to this button. When "Entire Boundary"
		// is picked, the button group deselects this one, the listener fires and the combo box is
		// disabled.
		radioDistributionRegion.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				radioDistributionRegionStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.insets = new Insets(5, 10, 0, 0);
		jPanel2.add(radioDistributionRegion, gridBagConstraints7);

		distributionFormFluidRegionComboBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
		distributionFormFluidRegionComboBox.setName("distributionFormFluidRegionComboBox");
		distributionFormFluidRegionComboBox.setEnabled(false);
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 1;
		jPanel2.add(distributionFormFluidRegionComboBox, gridBagConstraints8);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 1;
		gridBagConstraints9.gridwidth = 2;
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		panelFormFluid.add(jPanel2, gridBagConstraints9);

		jPanel4.setLayout(new GridBagLayout());

		jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
		// Neither button in this second group is selected at first, so by default Apply adds no
		// functional command.
		ButtonGroup buttonGroup1 = new ButtonGroup();
		radioGetTabularFile.setText(" GetTableFrom File (*) ");
		radioGetTabularFile.setName("radioGetTabularFile");
		buttonGroup1.add(radioGetTabularFile);
		// Only a change listener is attached here. It enables the file text field and the browse
		// button whenever this button's selection flips.
		radioGetTabularFile.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				radioGetTabularFileStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.insets = new Insets(0, 10, 0, 0);
		jPanel4.add(radioGetTabularFile, gridBagConstraints10);

		radioTabularRelation.setText(" Enter TabularRelation ");
		radioTabularRelation.setName("radioTabularRelation");
		buttonGroup1.add(radioTabularRelation);
		radioTabularRelation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				radioTabularRelationActionPerformed(evt);
			}
		});

		// This button has two listeners. The action listener runs the data-set prompt on a click,
		// and the change listener enables or disables the relation text area.
		radioTabularRelation.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				radioTabularRelationStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.insets = new Insets(10, 10, 0, 0);
		jPanel4.add(radioTabularRelation, gridBagConstraints11);

		textGetTable.setPreferredSize(new Dimension(55, 20));
		textGetTable.setName("textGetTable");
		textGetTable.setMinimumSize(new Dimension(40, 20));
		textGetTable.setEnabled(false);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		jPanel4.add(textGetTable, gridBagConstraints12);

		// Only a vertical scroll bar can appear for the relation text.
		scrollTabularRelation.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollTabularRelation.setMinimumSize(new Dimension(3, 20));
		textTabularRelation.setName("textTabularRelation");
		textTabularRelation.setEnabled(false);
		scrollTabularRelation.setViewportView(textTabularRelation);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		gridBagConstraints13.insets = new Insets(10, 0, 0, 0);
		jPanel4.add(scrollTabularRelation, gridBagConstraints13);

		BrowseDistributionFormFluidTabularFileButton.setText(">>>");
		BrowseDistributionFormFluidTabularFileButton.setPreferredSize(new Dimension(55, 20));
		BrowseDistributionFormFluidTabularFileButton.setName("BrowseDistributionFormFluidTabularFileButton");
		BrowseDistributionFormFluidTabularFileButton.setMinimumSize(new Dimension(55, 20));
		// Stays disabled until "GetTableFrom File" is selected, through
		// radioGetTabularFileStateChanged.
		BrowseDistributionFormFluidTabularFileButton.setEnabled(false);
		BrowseDistributionFormFluidTabularFileButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				BrowseDistributionFormFluidTabularFileButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 2;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.weightx = 1;
		jPanel4.add(BrowseDistributionFormFluidTabularFileButton, gridBagConstraints14);

		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 3;
		gridBagConstraints15.gridwidth = 2;
		gridBagConstraints15.fill = GridBagConstraints.BOTH;
		gridBagConstraints15.insets = new Insets(0, 5, 0, 0);
		panelFormFluid.add(jPanel4, gridBagConstraints15);

		jPanel1.add(panelFormFluid, BorderLayout.CENTER);

		jPanel3.setLayout(new BorderLayout());

		acrShell_DistributionFormFluidDialog_applyButton.setText("Apply");
		acrShell_DistributionFormFluidDialog_applyButton.setName("acrShell_DistributionFormFluidDialog_applyButton");
		acrShell_DistributionFormFluidDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				acrShell_DistributionFormFluidDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel7.add(acrShell_DistributionFormFluidDialog_applyButton);

		acrShell_DistributionFormFluidDialog_cancelButton.setText("Cancel");
		acrShell_DistributionFormFluidDialog_cancelButton.setName("acrShell_DistributionFormFluidDialog_cancelButton");
		acrShell_DistributionFormFluidDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				acrShell_DistributionFormFluidDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel7.add(acrShell_DistributionFormFluidDialog_cancelButton);

		acrShell_DistributionFormFluidDialog_helpButton.setText("Help");
		acrShell_DistributionFormFluidDialog_helpButton.setName("acrShell_DistributionFormFluidDialog_helpButton");
		jPanel7.add(acrShell_DistributionFormFluidDialog_helpButton);

		jPanel3.add(jPanel7, BorderLayout.EAST);

		jPanel1.add(jPanel3, BorderLayout.SOUTH);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	private void radioDistributionBoundaryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioDistributionBoundaryActionPerformed
	{//GEN-HEADEREND:event_radioDistributionBoundaryActionPerformed
		// Only sets the region combo box to non-editable. Disabling it is done by the region
		// button's change listener when the selection moves away.
		distributionFormFluidRegionComboBox.setEditable(false);

	}//GEN-LAST:event_radioDistributionBoundaryActionPerformed

	private void radioGetTabularFileStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioGetTabularFileStateChanged
	{//GEN-HEADEREND:event_radioGetTabularFileStateChanged
		// Selecting the file option enables both the field and the browse button. Selecting "Enter
		// TabularRelation" then deselects the file option, so this listener fires again and
		// disables both.
		textGetTable.setEnabled(radioGetTabularFile.isSelected());
		BrowseDistributionFormFluidTabularFileButton.setEnabled(
			radioGetTabularFile.isSelected());
	}//GEN-LAST:event_radioGetTabularFileStateChanged

	private void radioTabularRelationStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioTabularRelationStateChanged
	{//GEN-HEADEREND:event_radioTabularRelationStateChanged
		// Bound to the selection in the same way as the file field, so the relation area is
		// editable only while its radio button is selected.
		textTabularRelation.setEnabled(radioTabularRelation.isSelected());
	}//GEN-LAST:event_radioTabularRelationStateChanged

	private void BrowseDistributionFormFluidTabularFileButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_BrowseDistributionFormFluidTabularFileButtonActionPerformed
	{//GEN-HEADEREND:event_BrowseDistributionFormFluidTabularFileButtonActionPerformed
		JFileChooser fchooser = new JFileChooser();

		NewFileFilter filter = new NewFileFilter();
		// Only files ending in .tbl are offered. The description uses the application name in
		// upper case, followed by " Tabular Files".
		filter.addExtension("tbl");
		filter.setDescription(Main.getApplication().toUpperCase() + " Tabular Files");
		fchooser.setFileFilter(filter);

		fchooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		fchooser.setDialogTitle("Choose Tabular File to Read From ...");

		String auxDir = Main.getAuxFilesDirectory();
		// The chooser opens in the shared auxiliary-files directory kept by Main.
		fchooser.setCurrentDirectory(new File(auxDir));

		int returnVal = fchooser.showOpenDialog(this);

		// If the chooser is cancelled, the text field keeps its earlier value.
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			textGetTable.setText(fchooser.getSelectedFile().toString());
			// Saves the chosen folder back to Main, so the next browse, here or from another
			// dialog using the same setting, starts there.
			Main.setAuxFilesDirectory(fchooser.getCurrentDirectory().getPath());
		}

	}//GEN-LAST:event_BrowseDistributionFormFluidTabularFileButtonActionPerformed

	private void acrShell_DistributionFormFluidDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DistributionFormFluidDialog_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DistributionFormFluidDialog_cancelButtonActionPerformed
		// Only hides the dialog. The field values stay, so showing the same instance again shows
		// the earlier entries.
		setVisible(false);
	}//GEN-LAST:event_acrShell_DistributionFormFluidDialog_cancelButtonActionPerformed

	private void acrShell_DistributionFormFluidDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DistributionFormFluidDialog_applyButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DistributionFormFluidDialog_applyButtonActionPerformed
		// The command text goes to the command panel held by the shell bean.
		CommandPanel commandPanel = _bean.getCommandPanel();
		DistributionCommand command = new DistributionCommand();

		// The coefficient is the selected combo item with surrounding spaces trimmed.
		command.setDistributionCoefficient(
			((String) this.comboDistributionCoefficient.getSelectedItem()).trim());

		// The two region buttons share one group, so at most one branch runs. "Entire Boundary"
		// gives the fixed phrase "for entire Domain".
		if(radioDistributionBoundary.isSelected())
		{
			command.setDistributionRegion("for entire Domain");
		}
		else if(this.radioDistributionRegion.isSelected())
		{
			// The region id is the selected combo item appended as text. For example, selecting
			// item "3" gives "for region ID=3".
			command.setDistributionRegion(
				"for region ID=" +
				(String) distributionFormFluidRegionComboBox.getSelectedItem());
		}
		// Mode will always be "concentration"
		command.setDistributionMode("CONCentration");

		// The functional command is added only when a tabular option is chosen. getCommand returns
		// an empty string when neither is chosen, and this check skips that case.
		if(radioGetTabularFile.isSelected() || radioTabularRelation.isSelected())
		{
			String fCommand = this.getCommand();

			if(fCommand == null) // Error Encountered
			{
				// getCommand has already shown an error message. Returning here leaves the dialog
				// open with the user's entries intact so they can correct them.
				return;
			}

			else
			{
				command.setFunctionalCommand(fCommand);
			}
		}

		// The dialog is hidden only after the command text has been written.
		commandPanel.setCommandText("SMP", command.generateFreeformCommand());
		setVisible(false);
	}//GEN-LAST:event_acrShell_DistributionFormFluidDialog_applyButtonActionPerformed

	private void radioTabularRelationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioTabularRelationActionPerformed
	{//GEN-HEADEREND:event_radioTabularRelationActionPerformed
		this.panelTabular = new acrGuiTabularRelationPanel(this);
		// The two tabular variables passed to the panel are "CSolid" and "CLiquid".
		panelTabular.setTabularVariables("CSolid", "CLiquid");

		String strNoOfDataSets;
		// Asks again until the user enters a positive integer or cancels. For example, "abc" shows
		// the integer message and asks again, "0" shows the positive-number message and asks
		// again, and "4" sets 4 data sets and opens the panel.
		while(true)
		{
			strNoOfDataSets = JOptionPane.showInputDialog(this, "Enter No of data Sets");

			// Cancelling returns null, and an empty entry counts as cancelling. Clearing the group
			// deselects both tabular buttons, and the change listeners then disable the relation
			// area and the file controls, so no panel is shown.
			if(strNoOfDataSets == null || strNoOfDataSets.length() == 0)
			{
				((javax.swing.DefaultButtonModel) this.radioTabularRelation.getModel())
					.getGroup().clearSelection();
				return;
			}

			int iNoOfDataSets;
			try
			{
				// Text that is not an integer, such as "2.5", throws NumberFormatException here
				// and goes to the catch block before any count is stored.
				new Integer(Integer.parseInt(strNoOfDataSets));
				iNoOfDataSets = Integer.valueOf(strNoOfDataSets).intValue();
				if(iNoOfDataSets <= 0)
				{
					JOptionPane.showMessageDialog(this, "Enter Positive " +
						"Number of Data Sets");
					continue;
				}
			}
			catch(NumberFormatException ex)
			{
				JOptionPane.showMessageDialog(this, "Only Integer numbers are allowed as Number of Data Sets");
				continue;
			}
			panelTabular.setNoOfDataSets(iNoOfDataSets);
			break;
		}
		// Reached only after the loop breaks with a valid positive count stored in the panel.
		panelTabular.showPanel();
	}//GEN-LAST:event_radioTabularRelationActionPerformed

	private void radioDistributionRegionStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioDistributionRegionStateChanged
	{//GEN-HEADEREND:event_radioDistributionRegionStateChanged
		// Change events also fire for rollover and pressed states, but the enabled state is read
		// from the selection, so the result is always the same for a given selection.
		distributionFormFluidRegionComboBox.setEnabled(radioDistributionRegion.isSelected());

	}//GEN-LAST:event_radioDistributionRegionStateChanged

	private void radioDistributionRegionActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioDistributionRegionActionPerformed
	{//GEN-HEADEREND:event_radioDistributionRegionActionPerformed
		distributionFormFluidRegionComboBox.setEnabled(true);
	}//GEN-LAST:event_radioDistributionRegionActionPerformed

	private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
	{//GEN-HEADEREND:event_closeDialog
	}//GEN-LAST:event_closeDialog

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		new acrDialog(new javax.swing.JFrame(), true).show();
	}

	/** ------------- Get Command ------------------------------- */
	private String getCommand()
	{
		// Starts as an empty string and is returned unchanged if neither tabular option is
		// selected.
		String strCommand = new String();

		if(radioGetTabularFile.isSelected())
		{
			// Surrounding spaces are trimmed first, so a field holding only spaces counts as
			// empty.
			String strTabularFile = textGetTable.getText().trim();
			if(strTabularFile == null || strTabularFile.length() == 0)
			{
				// Returning null is the signal Apply uses to stop without writing a command.
				showErrorMessage("Specify or Browse Tabular File");
				return null;
			}
			// The path is wrapped in single quotes after "in file". For example, "k.tbl" becomes:
			// in file 'k.tbl'.
			strCommand = "in file '" + strTabularFile + "'";
		}
		else if(radioTabularRelation.isSelected())
		{
			String strTabularRelation = textTabularRelation.getText().trim();
			if(strTabularRelation == null || strTabularRelation.length() == 0)
			{
				showErrorMessage("Specify  Tabular Relation");
				return null;
			}
			// Typed relation text is passed on trimmed and without any wrapping.
			strCommand = strTabularRelation;
		}

		return strCommand;
	}

	/**
	 * Holds value of property domain.
	 */
	private String domain;

	/**
	 * Holds value of property distributionCoefficient.
	 */
	private String distributionCoefficient;

	/**
	 * Holds value of property independentVariable.
	 */
	private String independentVariable;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton BrowseDistributionFormFluidTabularFileButton;
	private javax.swing.JButton acrShell_DistributionFormFluidDialog_applyButton;
	private javax.swing.JButton acrShell_DistributionFormFluidDialog_cancelButton;
	/**
	 * No listener is attached in initComponents. The constructor stores this button in the
	 * inherited _helpButton before calling initHelp.
	 */
	private javax.swing.JButton acrShell_DistributionFormFluidDialog_helpButton;
	private javax.swing.JComboBox comboDistributionCoefficient;
	private javax.swing.JComboBox comboIndependentVariable;
	/**
	 * Also referenced by the inherited _regionVolumeComboBox, which the constructor sets before
	 * calling setRegions.
	 */
	private javax.swing.JComboBox distributionFormFluidRegionComboBox;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JLabel labelIndependentVariable;
	private javax.swing.JPanel panelFormFluid;
	private javax.swing.JRadioButton radioDistributionBoundary;
	/**
	 * Also referenced by the inherited _regionRadioButton.
	 */
	private javax.swing.JRadioButton radioDistributionRegion;
	private javax.swing.JRadioButton radioGetTabularFile;
	private javax.swing.JRadioButton radioTabularRelation;
	private javax.swing.JScrollPane scrollTabularRelation;
	private javax.swing.JTextField textGetTable;
	private javax.swing.JTextArea textTabularRelation;
	// End of variables declaration//GEN-END:variables

}
