/*
 * A modal or modeless Swing dialog that writes one region of the shared dataset to a .geo file.
 * The region list, the planes offered and the writer used all depend on whether that dataset is 2D
 * or 3D. init fills the region combo from LoadFromDataSetDialog._d, and the user picks a region,
 * an output directory and a file name. Picking a region suggests a file name built from the region
 * and the selected plane. The Write button checks the inputs, then calls Mesh2D or Mesh3D, and
 * reports the outcome in the read-only status field at the bottom.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class WriteRegionAsGeoDialog extends JDialog
{

	public WriteRegionAsGeoDialog(JDialog parent, boolean modal)
	{
		super(parent,modal);

		init();

		// pack() inside init sets the dialog size, so init must run before this centring. For
		// example, a 1920-wide screen and a 400-wide dialog give x = (1920-400)/2 = 760.
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2,
				(Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2);
	}
	public WriteRegionAsGeoDialog(Frame parent, boolean modal)
	{
		super(parent,modal);

		init();

		// Same centring as the other constructor, using the size set by pack() in initComponents.
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2,
				(Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2);
	}
	private void init()
	{
		initComponents();
		// The dataset is read once, here, from the static field of LoadFromDataSetDialog. Both the
		// region list and the Write action use this reference, so the dialog works on whatever
		// that field held when it was built.
		_d = LoadFromDataSetDialog._d;

		try
		{
			// Adding the first name makes it the combo's selection, which fires
			// jComboBoxRegionsActionPerformed. _d is already set at that point, so the default
			// file name is replaced by one derived from that region.
			jComboBoxRegions.removeAllItems();
			final int sz = _d.getNumberOfRegions();
			for (int i=0;i<sz;i++)
			{
				Region r = _d.getRegion(i);
				// for 3D datasets only region pairs are offered
				if (_d.is3D())
				{
					if (r.isTypePair())
						jComboBoxRegions.addItem(_d.getRegion(i).getName());
				}
				else
				{
					// Any dataset that is not 3D gets every region listed, whatever its type.
					jComboBoxRegions.addItem(_d.getRegion(i).getName());
				}
			}
		}
		catch(Exception ex)
		{
			// A failure here only prints the trace. The dialog still opens with whatever names
			// were added before the exception.
			ex.printStackTrace();
		}
	}
	/**
	 * Set only in init. Null means the Write and combo handlers return early.
	 */
	private DataSet _d = null;
	private int _type = 0;

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{

		buttonGroup1 = new ButtonGroup();
		buttonGroup2 = new ButtonGroup();
		jPanel1 = new JPanel();
		jTextFieldStatus = new JTextField();
		mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton = new JButton();
		mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton = new JButton();
		jPanel2 = new JPanel();
		jPanelChooseRegion = new JPanel();
		jComboBoxRegions = new JComboBox();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		jRadioButtonXYPlane = new JRadioButton();
		jRadioButtonYZPlane = new JRadioButton();
		jRadioButtonZXPlane = new JRadioButton();
		jRadioButtonYXPlane = new JRadioButton();
		jRadioButtonZYPlane = new JRadioButton();
		jRadioButtonXZPlane = new JRadioButton();
		jPanelChooseDirectory = new JPanel();
		jTextFieldOutputDirectory = new JTextField();
		jButtonChooseDirectory = new JButton();
		jPanelChooseRegionName = new JPanel();
		jTextFieldGeoFileName = new JTextField();
		jLabel2 = new JLabel();

		setTitle("Delete Unnecessary Regions");
		// The window's close button does nothing. The Close button is the only path that hides and
		// disposes the dialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		jPanel1.setLayout(new GridBagLayout());
		{

			jTextFieldStatus.setColumns(16);
			jTextFieldStatus.setEditable(false);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// The status field has weightx 1.0, so it takes all extra width in the bottom row
			// while the two buttons keep their preferred size.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
			jPanel1.add(jTextFieldStatus, gridBagConstraints);

		}
		mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton.setText("Write");
		mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton.setName("mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton");
		mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				mergeDataSet_gui_WriteRegionAsGeoDialog_applyButtonActionPerformed(evt);
			}
		});
		{

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
			jPanel1.add(mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton, gridBagConstraints);

		}
		mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton.setText("Close");
		mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton.setName("mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton");
		mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButtonActionPerformed(evt);
			}
		});
		{

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
			jPanel1.add(mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton, gridBagConstraints);

		}
		// Layout is the title label to the NORTH, the region, directory and file name panels in
		// the CENTER, and the status row with the buttons to the SOUTH.
		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		jPanel2.setLayout(new GridBagLayout());
		{

			jPanelChooseRegion.setLayout(new GridBagLayout());
			jPanelChooseRegion.setBorder(new TitledBorder(new EtchedBorder(), " Choose Region Pair  "));
			jComboBoxRegions.setName("jComboBoxRegions");
			jComboBoxRegions.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					jComboBoxRegionsActionPerformed(evt);
				}
			});
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.anchor = GridBagConstraints.NORTH;
				gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
				jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraints);

			}
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.setBorder(new EtchedBorder());
			{

				// The label spans both columns above a 2x3 grid of radio buttons. The left column
				// holds XY, YZ and ZX; the right column holds YX, ZY and XZ.
				jLabel1.setText("Map Coordinates: (3D only): ");
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jLabel1, gridBagConstraints);

			}
			jRadioButtonXYPlane.setText(" XY Plane");
			buttonGroup2.add(jRadioButtonXYPlane);
			jRadioButtonXYPlane.setName("jRadioButtonXYPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonXYPlane, gridBagConstraints);

			}
			jRadioButtonYZPlane.setText(" YZ Plane");
			buttonGroup2.add(jRadioButtonYZPlane);
			jRadioButtonYZPlane.setName("jRadioButtonYZPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonYZPlane, gridBagConstraints);

			}
			jRadioButtonZXPlane.setText(" ZX Plane ");
			buttonGroup2.add(jRadioButtonZXPlane);
			jRadioButtonZXPlane.setName("jRadioButtonZXPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonZXPlane, gridBagConstraints);

			}
			jRadioButtonYXPlane.setText("YX Plane");
			buttonGroup2.add(jRadioButtonYXPlane);
			jRadioButtonYXPlane.setName("jRadioButtonYXPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonYXPlane, gridBagConstraints);

			}
			// ZY starts selected, and buttonGroup2 lets only one plane be selected at a time. The
			// plane checks below therefore find a selection under normal use.
			jRadioButtonZYPlane.setSelected(true);
			jRadioButtonZYPlane.setText("ZY Plane");
			buttonGroup2.add(jRadioButtonZYPlane);
			jRadioButtonZYPlane.setName("jRadioButtonZYPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonZYPlane, gridBagConstraints);

			}
			jRadioButtonXZPlane.setText("XZ Plane");
			buttonGroup2.add(jRadioButtonXZPlane);
			jRadioButtonXZPlane.setName("jRadioButtonXZPlane");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 3;
				gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
				jPanel3.add(jRadioButtonXZPlane, gridBagConstraints);

			}
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
				// The plane panel sits under the combo, in column 1 of the region panel.
				jPanelChooseRegion.add(jPanel3, gridBagConstraints);

			}
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
				// jPanel2 uses rows 1, 3 and 4. GridBagLayout gives empty rows no height, so the
				// three panels stack with no gaps.
				jPanel2.add(jPanelChooseRegion, gridBagConstraints);

			}
			jPanelChooseDirectory.setLayout(new GridBagLayout());
			jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Geo file Location ( Directory ) "));
			jTextFieldOutputDirectory.setColumns(16);
			jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
				jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints);

			}
			jButtonChooseDirectory.setText("...");
			jButtonChooseDirectory.setName("jButtonChooseDirectory");
			jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					jButtonChooseDirectoryActionPerformed(evt);
				}
			});
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints);

			}
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
				jPanel2.add(jPanelChooseDirectory, gridBagConstraints);

			}
			jPanelChooseRegionName.setLayout(new GridBagLayout());
			jPanelChooseRegionName.setBorder(new TitledBorder(new EtchedBorder(), " Choose Geo file  Name "));
			jTextFieldGeoFileName.setColumns(16);
			// This is only the initial text. Any combo selection event overwrites it with a name
			// built from the region and the selected plane.
			jTextFieldGeoFileName.setText("New_Pair_YZ.geo");
			jTextFieldGeoFileName.setName("jTextFieldGeoFileName");
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.insets = new java.awt.Insets(4, 35, 4, 4);
				jPanelChooseRegionName.add(jTextFieldGeoFileName, gridBagConstraints);

			}
			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 4;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
				jPanel2.add(jPanelChooseRegionName, gridBagConstraints);

			}
		}
		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setText("Write A Region As Geo File");
		getContentPane().add(jLabel2, java.awt.BorderLayout.NORTH);

		pack();
	}

	/**
	 * The chooser opens in the shared MergeDataSetDialog.AuxFilesDirectory and writes the chosen
	 * absolute path back to it. The next chooser, here or elsewhere, then starts from the same
	 * place. If the user cancels, both the text field and the shared value stay as they were.
	 */
	private void jButtonChooseDirectoryActionPerformed(ActionEvent evt)
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Choose Directory ...");

		fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			MergeDataSetDialog.AuxFilesDirectory = fc.getSelectedFile().getAbsolutePath();
			jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
	}


	/**
	 * Writes the selected region to directory plus file name, returning early with a status
	 * message on any missing input. Any exception from lookup or writing is caught and shown in
	 * the status field, so the dialog stays open either way.
	 */
	private void mergeDataSet_gui_WriteRegionAsGeoDialog_applyButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			if (null == _d)
			{
				AcrSystem.err.println("No dataset loaded.");
				jTextFieldStatus.setText("No dataset loaded.");
				return;
			}

			// The text is trimmed, so a directory made only of spaces counts as empty and is
			// rejected.
			String outputDirectory = jTextFieldOutputDirectory.getText().trim();
			if ( (null==outputDirectory)||(outputDirectory.length()<1) )
			{
				jTextFieldStatus.setText("ERROR: in directory name.");
				return;
			}
			String outputRegionName = jTextFieldGeoFileName.getText().trim();
			if ( (null==outputRegionName)||(outputRegionName.length()<1) )
			{
				jTextFieldStatus.setText("ERROR: in region name.");
				return;
			}
			// The file name is appended directly to the string returned by
			// FreeFormReader.fixDirectoryNames. Whatever separator handling exists comes from that
			// call.
			final String outputFileName = FreeFormReader.fixDirectoryNames(outputDirectory) + outputRegionName;
			final String selectedRegionName =(String)jComboBoxRegions.getSelectedItem();
			// If the combo is empty, getSelectedItem returns null and trim throws. The catch below
			// then reports that in the status field.
			final Region r = _d.getRegion(selectedRegionName.trim());
			// This branch is chosen by is2D, while init filters the list by is3D. The plane
			// buttons matter only in the else branch.
			if (_d.is2D())
			{
				Mesh2D.write2DDataSetAsGeo(outputFileName, _d,r);
			}
			else
			{
				// plane index: 0=XY, 1=YZ, 2=ZX, 3=YX, 4=ZY, 5=XZ
				int mapCoordinate = -1;
				// The first selected button in this order decides the index. For example, the
				// default ZY selection gives 4, which is passed on to write3DDataSetAsGeo.
				if (jRadioButtonXYPlane.isSelected())
					mapCoordinate = 0;
				else if (jRadioButtonYZPlane.isSelected())
					mapCoordinate = 1;
				else if (jRadioButtonZXPlane.isSelected())
					mapCoordinate = 2;
				else if (jRadioButtonYXPlane.isSelected())
					mapCoordinate = 3;
				else if (jRadioButtonZYPlane.isSelected())
					mapCoordinate = 4;
				else if (jRadioButtonXZPlane.isSelected())
					mapCoordinate = 5;
				Mesh3D.write3DDataSetAsGeo(outputFileName,_d,r,mapCoordinate);
			}
			// Reached only if the write call returned without throwing.
			jTextFieldStatus.setText("successfully written.");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			jTextFieldStatus.setText("Error creating dataset: " + e.getMessage());
		}
	}

	private void mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButtonActionPerformed(ActionEvent evt)
	{
		// Hiding before dispose releases the native window resources. Because the window's close
		// button is disabled, this handler is the only way the dialog closes.
		setVisible(false);
		dispose();
	}

	/**
	 * Suggests a file name as region name plus plane suffix plus ".geo". For example, region
	 * "Pair1" with ZY selected gives "Pair1_ZY.geo". The radio buttons have no listeners, so
	 * changing the plane does not update the name until the combo fires again. The suffix is added
	 * for 2D datasets too.
	 */
	private void jComboBoxRegionsActionPerformed(ActionEvent evt)
	{
		try
		{
			if (null == _d) return;
			// Guards against a dataset with no regions. With one but an empty combo, the null item
			// makes trim throw, and the catch only prints the trace.
			if (_d.getNumberOfRegions()<1) return;
			String template = ((String)jComboBoxRegions.getSelectedItem()).trim();
			if (jRadioButtonXYPlane.isSelected())
				template += "_XY"; 
			else if (jRadioButtonYZPlane.isSelected())
				template += "_YZ";
			else if (jRadioButtonZXPlane.isSelected())
				template += "_ZX"; 
			else if (jRadioButtonYXPlane.isSelected())
				template += "_YX";
			else if (jRadioButtonZYPlane.isSelected())
				template += "_ZY";
			else if (jRadioButtonXZPlane.isSelected())
				template += "_XZ"; 
			jTextFieldGeoFileName.setText(template + ".geo");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Variables declaration
	private ButtonGroup buttonGroup1;
	/**
	 * Holds the six plane buttons, so at most one of them is selected.
	 */
	private ButtonGroup buttonGroup2;
	private JButton jButtonChooseDirectory;
	/**
	 * Holds region names as Strings. Both handlers cast the selected item to String and trim it
	 * before use.
	 */
	private JComboBox jComboBoxRegions;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanelChooseDirectory;
	private JPanel jPanelChooseRegion;
	private JPanel jPanelChooseRegionName;
	private JRadioButton jRadioButtonXYPlane;
	private JRadioButton jRadioButtonXZPlane;
	private JRadioButton jRadioButtonYXPlane;
	private JRadioButton jRadioButtonYZPlane;
	private JRadioButton jRadioButtonZXPlane;
	private JRadioButton jRadioButtonZYPlane;
	private JTextField jTextFieldGeoFileName;
	private JTextField jTextFieldOutputDirectory;
	/**
	 * Read-only message line shared by the Write handler for errors and success.
	 */
	private JTextField jTextFieldStatus;
	private JButton mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton;
	private JButton mergeDataSet_gui_WriteRegionAsGeoDialog_cancelButton;
	// End of variables declaration

}
