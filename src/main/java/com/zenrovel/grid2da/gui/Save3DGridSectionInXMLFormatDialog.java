/*
 * A Swing dialog that collects the settings for writing one section of a 3D grid surface to an XML
 * geo file: which index family (I, J or K) is held constant and at what value, a U/V index range,
 * which pair of coordinates to write, and an output file path. Both constructors store the
 * controller and then build every component. Apply calls getData, which parses the fields,
 * converts 1-based entries to 0-based, and hides the dialog only if every number parses. The
 * getters return what the last successful Apply stored, and isCancelled tells the caller whether
 * those values are fresh. The "..." button opens a save chooser whose start folder comes from the
 * controller, and it writes the chosen folder back there.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class Save3DGridSectionInXMLFormatDialog extends JDialog
{
	
	/**
	 * Starts true and is set back to true at the start of every Apply, so only a getData call that
	 * parses every field turns it false.
	 */
	private boolean _isCancelled = true;
	/**
	 * 0, 1 or 2 for a constant I, J or K surface, taken from the first row of radio buttons.
	 */
	private int _surfaceType;
	/**
	 * Holds the entered index minus one; for example, typing 7 stores 6.
	 */
	private int _surfaceIndex;
	/**
	 * All four range bounds are 0-based too. No range or order check is made, so 0 becomes -1 and
	 * a start may be larger than its end.
	 */
	private int _startU;
	private int _startV;
	private int _endU;
	private int _endV;
	/**
	 * 0 for X and Y, 1 for Y and Z, 2 for Z and X, following the order of the coordinate radio
	 * buttons.
	 */
	private int _coordinatesXY_YZ_ZX;
	/**
	 * The trimmed text of the file field. getData accepts it even when it is empty.
	 */
	private String _fileName;
	/**
	 * Gives the chooser its starting directory and gets back the directory the user last approved.
	 */
	private BfcGuiController _bfcGuiController;
	
	/** Creates new dialog and places it in the center of the screen
	 * @param parent Frame
	 * @param guiController BfcGuiController
	 * @param modal boolean
	 */
	public Save3DGridSectionInXMLFormatDialog(Frame parent,
											BfcGuiController guiController,
											boolean modal) 
	{
		super(parent, modal);
		// The controller is stored before initComponents runs; it is only read later, when the
		// file button is pressed.
		init_0(guiController); 
	} 
	
	/** Creates new dialog and places it in the center of the screen
	 * @param parent Dialog
	 * @param guiController BfcGuiController
	 * @param modal boolean
	 */
	public Save3DGridSectionInXMLFormatDialog(Dialog parent,
											BfcGuiController guiController,
											boolean modal) 
	{
		super(parent, modal);
		init_0(guiController); 
	} 
	
	private void init_0(BfcGuiController guiController)
	{
		_bfcGuiController = guiController;
		initComponents();
	}
	
	/**
	 * Until a successful Apply, these int getters return 0 and getFileName returns null. After a
	 * Cancel they keep the values of the last successful Apply.
	 */
	public int getSurfaceType()
	{
		return _surfaceType;
	}
	
	public int getSurfaceIndex()
	{
		return _surfaceIndex;
	}
	
	public int getStartU()
	{
		return _startU;
	}
	
	public int getStartV()
	{
		return _startV;
	}
	
	public int getEndU()
	{
		return _endU;
	}
	
	public int getEndV()
	{
		return _endV;
	}
	
	public int getCoordinatesXY_YZ_ZX()
	{
		return _coordinatesXY_YZ_ZX;
	}
	
	public String getFileName()
	{
		return _fileName;
	}
	
	public boolean isCancelled()
	{
		return _isCancelled;
	}
	
	/**
	 * Reads the check box at call time instead of a value stored by getData, so the result follows
	 * the box even after Cancel.
	 */
	public boolean isOpenInNewWindow()
	{
		return jCheckBoxOpenInNewWindow.isSelected();
	}

    /**
     * Puts the Apply/Cancel row in the south and a central GridBag panel in the middle. That panel
     * stacks the surface, range, coordinates and file panels at rows 0, 1, 2 and 3.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanel1 = new JPanel();
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton = new JButton();
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jRadioButtonISurface = new JRadioButton();
        jRadioButtonJSurface = new JRadioButton();
        jRadioButtonKSurface = new JRadioButton();
        jLabel1 = new JLabel();
        jTextFieldSurfaceIndex = new JTextField();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldStartU = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldStartV = new JTextField();
        jLabelEndU = new JLabel();
        jTextFieldEndU = new JTextField();
        jLabelEndV = new JLabel();
        jTextFieldEndV = new JTextField();
        jPanel5 = new JPanel();
        jRadioButtonXY = new JRadioButton();
        jRadioButtonYZ = new JRadioButton();
        jRadioButtonZX = new JRadioButton();
        jPanel6 = new JPanel();
        jTextFieldFileName = new JTextField();
        jButtonFileName = new JButton();
        jCheckBoxOpenInNewWindow = new JCheckBox();

        setTitle("Save 3D Grid Section in XML Format");
        // The window close control has no effect, so the dialog hides only through Cancel or
        // through an Apply whose fields all parse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton.setText("Apply");
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton.setName("grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton");
        // Delegates to the Apply handler, which decides whether the dialog closes.
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try
                {
                    grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButtonActionPerformed(evt);
                }
                finally
                {
                }
            }
        });

        jPanel1.add(grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton);

        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton.setText("Cancel");
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton.setName("grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton");
        grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try
                {
					grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButtonActionPerformed(evt);
                }
                finally
                {
                }
            }
        });

        jPanel1.add(grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new GridBagLayout());

        // Fixes the preferred size of the central panel, and pack() uses it to size the dialog.
        jPanel2.setPreferredSize(new Dimension(228, 385));
        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBorder(new TitledBorder(" Surface Type "));
        // Each group has one button selected at the start. Swing button groups keep one selected
        // once any is, so getData always finds a match in its if-chains.
        jRadioButtonISurface.setSelected(true);
        // The label maps U and V to the two indices that vary on the constant-I surface. The J and
        // K labels rotate this mapping.
        jRadioButtonISurface.setText("Constant I Surface (U => J; V => K)");
        buttonGroup1.add(jRadioButtonISurface);
        jRadioButtonISurface.setName("jRadioButtonISurface");
        // gridx and gridy are left at their defaults, so this button lands at the top left. Its
        // width of two spans the label and field columns below.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonISurface, gridBagConstraints11);

        jRadioButtonJSurface.setText("Constant J Surface (U => K; V => I)");
        buttonGroup1.add(jRadioButtonJSurface);
        jRadioButtonJSurface.setName("jRadioButtonJSurface");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonJSurface, gridBagConstraints12);

        jRadioButtonKSurface.setText("Constant K Surface (U => I; V => J)");
        buttonGroup1.add(jRadioButtonKSurface);
        jRadioButtonKSurface.setName("jRadioButtonKSurface");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonKSurface, gridBagConstraints13);

        jLabel1.setText("value = ");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        // The label sits at column 0 and the index field at column 1, on row 3 below the three
        // buttons.
        jPanel3.add(jLabel1, gridBagConstraints14);

        jTextFieldSurfaceIndex.setColumns(3);
        // The default 1 becomes 0 after getData() subtracts one.
        jTextFieldSurfaceIndex.setText("1");
        jTextFieldSurfaceIndex.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldSurfaceIndex.setName("jTextFieldSurfaceIndex");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();

        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldSurfaceIndex, gridBagConstraints15);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();

        // With default constraints the surface panel takes the first cell of the central panel,
        // above the range panel at row 1.
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel3, gridBagConstraints16);

        // Two rows by four columns, filled row by row: start U and start V on the first row, end U
        // and end V on the second, with each label before its field.
        jPanel4.setLayout(new GridLayout(2, 4, 4, 4));

        jPanel4.setBorder(new TitledBorder(" Section to be written "));
        jLabel2.setText("start U");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabel2);

        jTextFieldStartU.setColumns(3);
        // With the default starts of 1 and ends of 2, getData stores a range from 0 to 1 in both U
        // and V.
        jTextFieldStartU.setText("1");
        jTextFieldStartU.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartU.setName("jTextFieldStartU");
        jPanel4.add(jTextFieldStartU);

        jLabel3.setText("start V");
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabel3);

        jTextFieldStartV.setColumns(3);
        jTextFieldStartV.setText("1");
        jTextFieldStartV.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartV.setName("jTextFieldStartV");
        jPanel4.add(jTextFieldStartV);

        jLabelEndU.setText("end U");
        jLabelEndU.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabelEndU);

        jTextFieldEndU.setColumns(3);
        jTextFieldEndU.setText("2");
        jTextFieldEndU.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndU.setName("jTextFieldEndU");
        jPanel4.add(jTextFieldEndU);

        jLabelEndV.setText("end V");
        jLabelEndV.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabelEndV);

        jTextFieldEndV.setColumns(3);
        jTextFieldEndV.setText("2");
        jTextFieldEndV.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndV.setName("jTextFieldEndV");
        jPanel4.add(jTextFieldEndV);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel4, gridBagConstraints21);

        // The buttons are centered with a 2 pixel horizontal gap and a 5 pixel vertical gap.
        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 5));

        // Coordinate pair: XY is preselected, and getData maps XY, YZ and ZX to 0, 1 and 2.
        jPanel5.setBorder(new TitledBorder(" Coordinates to be written "));
        jRadioButtonXY.setSelected(true);
        jRadioButtonXY.setText("X and Y");
        buttonGroup2.add(jRadioButtonXY);
        jRadioButtonXY.setName("jRadioButtonXY");
        jPanel5.add(jRadioButtonXY);

        jRadioButtonYZ.setText("Y and Z");
        buttonGroup2.add(jRadioButtonYZ);
        jRadioButtonYZ.setName("jRadioButtonYZ");
        jPanel5.add(jRadioButtonYZ);

        jRadioButtonZX.setText("Z and X");
        buttonGroup2.add(jRadioButtonZX);
        jRadioButtonZX.setName("jRadioButtonZX");
        jPanel5.add(jRadioButtonZX);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();

        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel5, gridBagConstraints26);

        jPanel6.setLayout(new GridBagLayout());

        jPanel6.setBorder(new TitledBorder(" File Name to be written "));
        // A fixed preferred size for the file panel, which holds the name field and button on one
        // row and the check box below them.
        jPanel6.setPreferredSize(new Dimension(191, 100));
        jTextFieldFileName.setColumns(12);
        jTextFieldFileName.setName("jTextFieldFileName");
        GridBagConstraints gridBagConstraints11a = new GridBagConstraints();

        gridBagConstraints11a.fill = GridBagConstraints.BOTH;
        gridBagConstraints11a.insets = new Insets(3, 3, 3, 3);
        // Default gridx places the field first. The button added next goes to its right on the
        // same row.
        jPanel6.add(jTextFieldFileName, gridBagConstraints11a);

        jButtonFileName.setText(" ... ");
        jButtonFileName.setName("jButtonFileName");
        jButtonFileName.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try
                {
					jButtonFileNameActionPerformed(evt);
                }
                finally
                {
                }
            }
        });

        GridBagConstraints gridBagConstraints11b = new GridBagConstraints();

        gridBagConstraints11b.fill = GridBagConstraints.BOTH;
        gridBagConstraints11b.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jButtonFileName, gridBagConstraints11b);

        jCheckBoxOpenInNewWindow.setText("Open in new window");
        jCheckBoxOpenInNewWindow.setName("jCheckBoxOpenInNewWindow");
        GridBagConstraints gridBagConstraints11c = new GridBagConstraints();

        gridBagConstraints11c.gridx = 0;
        gridBagConstraints11c.gridy = 1;
        gridBagConstraints11c.fill = GridBagConstraints.BOTH;
        gridBagConstraints11c.insets = new Insets(3, 3, 3, 3);
        // Row 1, column 0 puts the check box under the file name field.
        jPanel6.add(jCheckBoxOpenInNewWindow, gridBagConstraints11c);

        GridBagConstraints gridBagConstrainta = new GridBagConstraints();

        gridBagConstrainta.gridx = 0;
        gridBagConstrainta.gridy = 3;
        gridBagConstrainta.fill = GridBagConstraints.BOTH;
        // Row 3 places the file panel below the coordinates panel.
        jPanel2.add(jPanel6, gridBagConstrainta);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // pack() must come first, because getSize() is still zero before the dialog has been
        // sized.
        pack();
        // Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension frameSize = this.getSize();

        // Centers the dialog on the screen. For example, a 1920×1080 screen and a 400×500 dialog
        // give a position of (760, 290).
        this.setLocation((screenSize.width - frameSize.width) / 2,
            (screenSize.height - frameSize.height) / 2);
    } // initComponents //GEN-END:initComponents

    private void jButtonFileNameActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonFileNameActionPerformed
    {//GEN-HEADEREND:event_jButtonFileNameActionPerformed
	    // A new chooser is made on each press, so its start folder comes from the controller each
	    // time rather than from an earlier chooser.
	    JFileChooser m_chooser = new JFileChooser();
        // Create an instance of the file filter
        NewFileFilter filter = new NewFileFilter();

		// The filter limits the listing to geo files. The chosen path is stored as selected, and
		// no extension is added here.
		filter.addExtension("geo");
        filter.setDescription("Geo (xml) Format Files");
       	m_chooser.setFileFilter(filter);
       	m_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
       	m_chooser.setDialogTitle("Save as xml formatted geo file: ");
		// The chooser starts in the controller's aux files directory.
		m_chooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));
		// Blocks until the save chooser closes. Only a confirmed choice returns APPROVE_OPTION;
		// cancelling leaves the field and directory unchanged.
		int returnVal = m_chooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			String outputFileSpecification =
				m_chooser.getSelectedFile().
				getAbsolutePath();
			// The absolute path goes into the text field. It becomes _fileName only on the next
			// successful Apply.
			jTextFieldFileName.setText(outputFileSpecification);
			// Saves the folder the user ended in, so the next chooser opened through this
			// controller starts there.
			_bfcGuiController.setAuxFilesDirectory(m_chooser.
														getCurrentDirectory().
														getAbsolutePath());
		}
    }//GEN-LAST:event_jButtonFileNameActionPerformed


    private void grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButtonActionPerformed
		// Hides the dialog without reading any fields. The getters keep the values from the last
		// successful Apply, if there was one.
		_isCancelled = true;
		setVisible(false);
    }//GEN-LAST:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButtonActionPerformed


    private void grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButtonActionPerformed
		// Resetting the flag first means a failed parse leaves the dialog open and marked
		// cancelled. The flag turns false only just before hiding.
		_isCancelled = true;
		if( getData() )
		{
			_isCancelled = false;
			setVisible(false);
		}
    }//GEN-LAST:event_grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButtonActionPerformed

	
	/**
	 * Reads the dialog fields; indices entered 1-based are stored 0-based.
	 * @return true if all fields could be read
	 */
	private boolean getData()
	{
		// Returns true only if every numeric field parses. The surface and coordinate choices come
		// from the radio buttons and cannot fail.
		boolean returnValue = false;
		try
		{
			// Checks the three surface buttons in I, J, K order. One is always selected, so
			// exactly one branch runs.
			if( jRadioButtonISurface.isSelected() )
			{
				_surfaceType = 0;
			}
			else if( jRadioButtonJSurface.isSelected() )
			{
				_surfaceType = 1;
			}
			else if( jRadioButtonKSurface.isSelected() )
			{
				_surfaceType = 2;
			}
			// Each field is trimmed before parsing, so " 5 " stores 4. Empty or non-numeric text
			// throws, and fields assigned before the failing one keep their new values.
			_surfaceIndex = Integer.parseInt(
											jTextFieldSurfaceIndex.
											getText().
											trim()) - 1;
			_startU = Integer.parseInt(
											jTextFieldStartU.
											getText().
											trim()) - 1;
			_startV = Integer.parseInt(
											jTextFieldStartV.
											getText().
											trim()) - 1;
			_endU = Integer.parseInt(
											jTextFieldEndU.
											getText().
											trim()) - 1;
			_endV = Integer.parseInt(
											jTextFieldEndV.
											getText().
											trim()) - 1;
			// The same mapping for the coordinate pair: XY, YZ and ZX become 0, 1 and 2.
			if( jRadioButtonXY.isSelected() )
			{
				_coordinatesXY_YZ_ZX = 0;
			}
			else if( jRadioButtonYZ.isSelected() )
			{
				_coordinatesXY_YZ_ZX = 1;
			}
			else if( jRadioButtonZX.isSelected() )
			{
				_coordinatesXY_YZ_ZX = 2;
			}
			// The file name is only trimmed, not parsed, so it cannot cause a failure.
			_fileName = 
											jTextFieldFileName.
											getText().
											trim();
	   		returnValue = true;
		}
		catch( Exception e )
		{
			e.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton grid2da_gui_Save3DGridSelectionInXMLFormatDialog_applyButton;
    private JButton grid2da_gui_Save3DGridSelectionInXMLFormatDialog_cancelButton;
    private JButton jButtonFileName;
    private JCheckBox jCheckBoxOpenInNewWindow;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabelEndU;
    private JLabel jLabelEndV;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JRadioButton jRadioButtonISurface;
    private JRadioButton jRadioButtonJSurface;
    private JRadioButton jRadioButtonKSurface;
    private JRadioButton jRadioButtonXY;
    private JRadioButton jRadioButtonYZ;
    private JRadioButton jRadioButtonZX;
    private JTextField jTextFieldEndU;
    private JTextField jTextFieldEndV;
    private JTextField jTextFieldFileName;
    private JTextField jTextFieldStartU;
    private JTextField jTextFieldStartV;
    private JTextField jTextFieldSurfaceIndex;
    // End of variables declaration//GEN-END:variables

}// class Save3DGridSectionInXMLFormatDialog
