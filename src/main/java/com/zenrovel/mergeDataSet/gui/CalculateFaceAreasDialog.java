/*
 * Shows a Swing dialog that lists the PAIR regions of the dataset held in LoadFromDataSetDialog._d
 * and shows the area of the chosen one. Each constructor builds the widgets, fills the combo box
 * from the shared dataset and centres the dialog, in that order. On Get Area, the handler looks
 * the region up by its displayed name, asks DataSet.calculateRegionPairArea for the area and
 * writes the four returned components into the output field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrSystem;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class CalculateFaceAreasDialog extends JDialog
{
	private int _type = 2;
	/**
	 * Copied from LoadFromDataSetDialog._d once, in initDataset; the Get Area handler tests it for
	 * null before use.
	 */
	private DataSet _d;

	private JButton jButtonCalculateArea;
	private JComboBox jComboBoxRegion1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelChooseRegion;
	private JPanel jPanelOutput;
	private JTextField jTextFieldOutput;
	private JTextField jTextFieldStatus;
	private JButton mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton;
	private ButtonGroup buttonGroup1;


	/**
	 * initComponents must run before initDataset, which fills the combo box it creates. pack runs
	 * at the end of initComponents, so the centring uses the real dialog size.
	 */
	public CalculateFaceAreasDialog(
			JDialog parent,
			boolean modal
	) {
		super( parent, modal );
		this.initComponents();
		this.initDataset();
		this.setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -this.getSize().width) / 2,   
				(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height -this.getSize().height) / 2);
		
	} // CTOR

	public CalculateFaceAreasDialog(
			JFrame parent,
			boolean modal
	) {
		super( parent, modal );
		this.initComponents();
		this.initDataset();
		this.setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -this.getSize().width) / 2,   
				(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height -this.getSize().height) / 2);
	} // CTOR

	/**
	 * Only regions whose isTypePair is true are listed, so periodic and matched-pair regions are
	 * left out. Items are the regions' toString text, not Region objects, so a combo index does
	 * not match a dataset index and the handler looks regions up by name. Exceptions are only
	 * printed.
	 */
	public void initDataset()
	{
		try
		{
			this._d = LoadFromDataSetDialog._d;

			if(_d == null){
				JOptionPane.showMessageDialog(null, "Dataset is not loaded. Please load Dataset.", "Error..", JOptionPane.ERROR_MESSAGE);
				// Runs during construction, before any caller has shown the dialog.
				this.setVisible(false);
			}
			else{

				for ( int i = 0; i < _d.getNumberOfRegions(); i++ )
				{
					if(_d.getRegion(i).isTypePair()){
						this.jComboBoxRegion1.addItem( _d.getRegion(i).toString());
					}
				}


			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} // initDataSet( )

	private void initComponents()
	{
		this.buttonGroup1 = new javax.swing.ButtonGroup();
		this.jPanel1 = new javax.swing.JPanel();
		this.jTextFieldStatus = new javax.swing.JTextField();
		this.mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton = new javax.swing.JButton();
		this.jPanel2 = new javax.swing.JPanel();
		this.jPanelChooseRegion = new javax.swing.JPanel();
		this.jComboBoxRegion1 = new javax.swing.JComboBox();
		this.jButtonCalculateArea = new javax.swing.JButton();
		this.jPanelOutput = new javax.swing.JPanel();
		this.jTextFieldOutput = new javax.swing.JTextField();

		this.setTitle("Calculate Face Areas");
		// The window's close button does nothing; only the Close button hides the dialog.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		jPanel1.setLayout(new java.awt.GridBagLayout());

		jTextFieldStatus.setEditable(false);
		jTextFieldStatus.setColumns(16);
		jTextFieldStatus.setName("jTextFieldStatus");
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel1.add(jTextFieldStatus, gridBagConstraints1);

		mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton.setText("Close");
		mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton.setName("mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton");
		mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				mergeDataSet_gui_CalculateFaceAreasDialog_cancelButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel1.add(mergeDataSet_gui_CalculateFaceAreasDialog_cancelButton, gridBagConstraints2);

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanelChooseRegion.setLayout(new java.awt.GridBagLayout());
		jPanelChooseRegion.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Regions (pair): "));
		jComboBoxRegion1.setName("jComboBoxRegion1");
		jComboBoxRegion1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxRegion1ActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanelChooseRegion.add(jComboBoxRegion1, gridBagConstraints4);

		jButtonCalculateArea.setText("Get Area");
		jButtonCalculateArea.setName("jButtonCalculateArea");
		jButtonCalculateArea.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButtonCalculateAreaActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanelChooseRegion.add(jButtonCalculateArea, gridBagConstraints6);

		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel2.add(jPanelChooseRegion, gridBagConstraints7);

		jPanelOutput.setLayout(new java.awt.GridBagLayout());
		jPanelOutput.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " AREA "));
		// Unlike the status field, this field stays editable, so the shown result can be selected
		// and copied.
		jTextFieldOutput.setColumns(16);
		jTextFieldOutput.setName("jTextFieldOutput");
		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.insets = new java.awt.Insets(0, 4, 4, 4);
		jPanelOutput.add(jTextFieldOutput, gridBagConstraints8);

		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 3;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints17.insets = new java.awt.Insets(0, 4, 4, 4);
		jPanel2.add(jPanelOutput, gridBagConstraints17);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	/**
	 * Checks for a dataset, then looks up, measures and displays the selected PAIR region. Every
	 * failure, including an empty combo box, ends in the catch and the status "Error !".
	 */
	private void jButtonCalculateAreaActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_jButtonCalculateAreaActionPerformed
		
		try
		{
			if ( null == this._d )
			{
				AcrSystem.err.println( "No dataset loaded. Please load dataset.");
				this.jTextFieldStatus.setText( "No dataset loaded. Please load dataset.");
				return;
			}
			
			// The combo box holds strings, so the cast holds; the result is null when the list is
			// empty.
			String regionName = (String)this.jComboBoxRegion1.getSelectedItem();
			// The displayed text is passed back to DataSet.getRegion(String) to find the Region.
			Region region = _d.getRegion(regionName);
			// The first argument is passed as null. The result must have at least four entries,
			// indices 0 to 3, which are shown as Ax, Ay, Az and A; a shorter array throws and
			// lands in the catch.
			double area[] = _d.calculateRegionPairArea(null, region);
			this.jTextFieldOutput.setText("Ax = "+area[0]+" Ay = "+area[1]+ " Az = "+area[2]+ " A = "+area[3]);
			this.jTextFieldStatus.setText("Ok." );
			
		}catch(Exception e){
			e.printStackTrace();
			// The status gives no exception message here; the details go only to the printed stack
			// trace.
			this.jTextFieldStatus.setText("Error !" );
		}
	}//GEN-LAST:event_jButtonCalculateAreaActionPerformed

	private void mergeDataSet_gui_CalculateFaceAreasDialog_cancelButtonActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_mergeDataSet_gui_CalculateFaceAreasDialog_cancelButtonActionPerformed
		// Hides the dialog without disposing it, so it keeps its current selection and output.
		this.setVisible(false);
	}//GEN-LAST:event_mergeDataSet_gui_CalculateFaceAreasDialog_cancelButtonActionPerformed

	/**
	 * Changing the selection does nothing by itself; the region is read only when Get Area is
	 * pressed.
	 */
	private void jComboBoxRegion1ActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_jComboBoxRegion1ActionPerformed
	}//GEN-LAST:event_jComboBoxRegion1ActionPerformed
}
