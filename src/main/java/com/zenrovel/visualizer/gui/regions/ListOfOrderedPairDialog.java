/*
 * Collects a region name and defines a region in one of three ways: as a typed list of integers,
 * as integers read from a file, or as the common surface of two named regions. The three radio
 * buttons share one group, and selectOrderedPair switches which input fields are enabled. On
 * Create, the handler validates the name and builds an intVector (or passes the two region names).
 * It hands the result to VisualizerBean, then selects the region and writes its locate command
 * under the "GSP" tag. The dialog is disposed only on success. Any failure is shown in an error
 * box and leaves the dialog open with its input intact.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.ReadRegionDataFromFile;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ListOfOrderedPairDialog extends acrDialog {
    /**
     * Shared bean that receives the new region, locates it, and wires up help.
     */
    private VisualizerBean _vBean;
	protected boolean _isHelpEnabled;
	/**
	 * Help topic key; the constructor sets it to "ZLOCA" and registers it on both the root pane
	 * and the Help button.
	 */
	protected String _helpId;

    /**
     * Builds and packs the components before positioning, because getSize() reports the packed
     * size that the placement arithmetic subtracts.
     */
    public ListOfOrderedPairDialog(acrShell shell, boolean modal, VisualizerBean vBean) {
        super(shell, modal);
        _vBean = vBean;
        
        initComponents();
        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension shellSize = this.getSize();
		// Math.random() is in [0,1), so x falls in the left 40% of the free width. For example, a
		// 1920-wide screen and a 400-wide dialog give 0.4*(1920-400-5)=606, so x is in [0,606). y
		// is random over the shell height minus 5.
		this.setLocation((int) (Math.random() * 0.4 * (screenSize.width - shellSize.width - 5)),
				(int) (Math.random() * (Main.getShell().getShellHeight() - 5)));

		_helpId = "ZLOCA";
		_isHelpEnabled = _vBean.enableHelpKey(getRootPane(), _helpId);
		// This second assignment replaces the first, so _isHelpEnabled ends up holding only the
		// Help button's result.
		_isHelpEnabled = _vBean.enableHelpOnButton(helpButton, _helpId);
   }

    private void initComponents()
    {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionNameLabel = new JLabel();
        regionNameText = new JTextField();
        ElementPairPanel = new JPanel();
        elementPairText = new JTextField();
        elementPairRadioButton = new JRadioButton();
        exampleLabel = new JLabel();
        fileNameRadioButton = new JRadioButton();
        fileNameLabel = new JLabel();
        fileNameText = new JTextField();
        fileNameButton = new JButton();
        jLabel1 = new JLabel();
        jRadioButtonCommonSurfaceBetweenTwoLists = new JRadioButton();
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        jTextFieldFirstRegionName = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldSecondRegionName = new JTextField();
        BottomPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        setTitle("List of Ordered Pairs");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                closeDialog(e);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        CenterPanel.setLayout(new GridBagLayout());

        RegionPanel.setLayout(new GridBagLayout());

        // The title advertises the name-length limit to the user; the actual check is left to
        // validateRegionName in the Create handler.
        RegionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Max 8 Characters ", TitledBorder.LEFT, TitledBorder.TOP));
        regionNameLabel.setText("Region Name");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        RegionPanel.add(regionNameLabel, gridBagConstraints1);

        regionNameText.setColumns(4);
        regionNameText.setName("regionNameText");
        // No gridx/gridy is set, so GridBagLayout places the text field in the cell right after
        // the label in row 0.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.2;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionNameText, gridBagConstraints2);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(RegionPanel, gridBagConstraints6);

        ElementPairPanel.setLayout(new GridBagLayout());

        ElementPairPanel.setBorder(new TitledBorder(new EtchedBorder(), " Enter Element Pair ", TitledBorder.LEFT, TitledBorder.TOP));
        elementPairText.setColumns(10);
        elementPairText.setName("elementPairText");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(elementPairText, gridBagConstraints5);

        // Starting with the typed-pair option selected matches the file field and browse button
        // being created disabled further down.
        elementPairRadioButton.setSelected(true);
        elementPairRadioButton.setText("Enter Ordered Pair");
        buttonGroup1.add(elementPairRadioButton);
        elementPairRadioButton.setName("elementPairRadioButton");
        elementPairRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                elementPairRadioButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(elementPairRadioButton, gridBagConstraints4);

        // Sample input for the user; the Create handler's tokenizer also treats the periods as
        // separators, so the trailing dots produce no numbers.
        exampleLabel.setText("(34,1), (35,2), ....");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(exampleLabel, gridBagConstraints);

        fileNameRadioButton.setText("Enter File Name");
        buttonGroup1.add(fileNameRadioButton);
        fileNameRadioButton.setName("fileNameRadioButton");
        fileNameRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                fileNameRadioButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(fileNameRadioButton, gridBagConstraints8);

        fileNameLabel.setText("File Name");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 6);
        ElementPairPanel.add(fileNameLabel, gridBagConstraints10);

        fileNameText.setColumns(8);
        fileNameText.setName("fileNameText");
        // Disabled until the file option is chosen; selectOrderedPair turns it and the browse
        // button on.
        fileNameText.setEnabled(false);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(fileNameText, gridBagConstraints11);

        fileNameButton.setText("....");
        fileNameButton.setName("fileNameButton");
        fileNameButton.setEnabled(false);
        fileNameButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                fileNameButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(fileNameButton, gridBagConstraints12);

        jLabel1.setText("(Element,Surface)");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        ElementPairPanel.add(jLabel1, gridBagConstraints7);

        // Joins the same button group, but no listener is attached, so choosing it leaves the
        // other fields in whatever enabled state they had.
        jRadioButtonCommonSurfaceBetweenTwoLists.setText("Common Surface");
        buttonGroup1.add(jRadioButtonCommonSurfaceBetweenTwoLists);
        jRadioButtonCommonSurfaceBetweenTwoLists.setName("jRadioButtonCommonSurfaceBetweenTwoLists");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        ElementPairPanel.add(jRadioButtonCommonSurfaceBetweenTwoLists, gridBagConstraints9);

        jLabel2.setText("( difference of 2 lists )");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.gridwidth = 2;
        ElementPairPanel.add(jLabel2, gridBagConstraints3);

        jLabel3.setText("Region 1:   ");
        jPanel1.add(jLabel3);

        jTextFieldFirstRegionName.setColumns(9);
        jTextFieldFirstRegionName.setName("jTextFieldFirstRegionName");
        jPanel1.add(jTextFieldFirstRegionName);

        jLabel4.setText("Region 2: ");
        jPanel1.add(jLabel4);

        jTextFieldSecondRegionName.setColumns(9);
        jTextFieldSecondRegionName.setName("jTextFieldSecondRegionName");
        jPanel1.add(jTextFieldSecondRegionName);

        // gridy is left RELATIVE with gridx 0 and width 3, so GridBagLayout puts the region-name
        // row below the lowest component in columns 0 to 2, which is the row-4 label. That places
        // it in row 5.
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridwidth = 3;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 4, 2, 2);
        ElementPairPanel.add(jPanel1, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(ElementPairPanel, gridBagConstraints14);

        // NORTH keeps the form at its preferred height, so any extra window height goes to the
        // empty centre.
        MainPanel.add(CenterPanel, BorderLayout.NORTH);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                createButtonActionPerformed(e);
            }
        });

        BottomPanel.add(createButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButtonActionPerformed(e);
            }
        });

        BottomPanel.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        BottomPanel.add(helpButton);

        MainPanel.add(BottomPanel, BorderLayout.SOUTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

	/**
	 * Mirrors the two input radio buttons onto the input fields. The file option enables the path
	 * field and browse button and disables the typed-pair field; the typed-pair option does the
	 * reverse. The Region 1 and Region 2 fields are never toggled here.
	 */
	public void selectOrderedPair() {
		if (fileNameRadioButton.isSelected()) {
			fileNameText.setEnabled(true);
			fileNameButton.setEnabled(true);
			elementPairText.setEnabled(false);
		}
		if (elementPairRadioButton.isSelected()) {
			elementPairText.setEnabled(true);
			fileNameText.setEnabled(false);
			fileNameButton.setEnabled(false);
		}
	}

	/**
	 * Gathers the input for the selected mode, registers the region with the bean, then selects
	 * and locates it. Each validation failure is raised as an AcrErrorException, so all errors go
	 * through the same catch blocks and the dialog stays open.
	 */
	private void createButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_createButtonActionPerformed
		String regionName = null;
		String locateCommand = null;
		intVector vector = new intVector();

		try {
			/* Checking for empty spaces */
			regionName = regionNameText.getText().trim();
			// A rejected name stops everything before any bean call, so no partial region is
			// created.
			if (!validateRegionName(regionName, true, this)) {
				throw new AcrErrorException("Bad Region Name.");
			}
			// common surface
			if (jRadioButtonCommonSurfaceBetweenTwoLists.isSelected()) {
				// two region names.
				String firstRegionName = jTextFieldFirstRegionName.getText().trim();
				String secondRegionName = jTextFieldSecondRegionName.getText().trim();
				// The common-surface path passes the two names straight to the bean and skips the
				// vector and its empty check below.
				_vBean.addRegionPairByCommonSurface(regionName, firstRegionName, secondRegionName);
			} else {
				if (fileNameRadioButton.isSelected()) {
					// The reader must be opened first, because the next call takes no path and
					// reads from what this call prepared.
					ReadRegionDataFromFile.getLineNumberReaderForFile(fileNameText.getText().trim());
					vector = ReadRegionDataFromFile.getIntVectorFromFile();
				} else {
					// tokenize the input string and put elements into vector.
					String inputString = elementPairText.getText().trim();
					if (null == inputString) {
						throw new AcrErrorException("Error: Enter (element, side) data correctly");
					}
	
					// Every character in the delimiter set splits tokens, so only the digits
					// survive. For example, "(34,1), (35,2)" yields 34, 1, 35, 2, appended as one
					// flat list with pairs implied by position. A tab is not a delimiter, so
					// "34<tab>1" stays one token and fails to parse.
					StringTokenizer st = new StringTokenizer(inputString, "(,) /:;[]{}.");
					while (st.hasMoreTokens()) {
						String token = st.nextToken();
						// A non-numeric token or a value outside the int range throws
						// NumberFormatException, which the second catch reports as a bad number
						// format.
						int surfaceElement = Integer.parseInt(token.trim());
						vector.append(surfaceElement);
					}
				}
				// Blank typed input produces no tokens, and a file with no numbers gives an empty
				// vector; either case ends here with an error.
				if (vector.size() < 1) {
					throw new AcrErrorException("Error: no elements defined. Please enter some data.");
				}
				_vBean.addRegionPair(regionName, vector);
			}

			// select and locate region in animation window.
			_vBean.selectRegion(regionName);
			locateCommand = _vBean.getLocateCommand(regionName);
			_vBean.writeCommand("GSP", locateCommand);

			// Hiding and disposing happen only after every step above has succeeded; any exception
			// skips them.
			this.setVisible(false);
            this.dispose();
		} catch (AcrErrorException ae) {
			showErrorMessage(ae.getMessage());
			ae.printStackTrace();
			return;
		} catch (NumberFormatException nfe) {
			showErrorMessage("Error creating region: Bad Number Format. Try again.");
			return;
		} catch (Exception ex) {
			showErrorMessage(ex.getMessage());
			ex.printStackTrace();
			return;
		} finally {
			vector.clear();
			vector = null;
		}
	}//GEN-LAST:event_createButtonActionPerformed
   
	/**
	 * Shows a modal error box centred on this dialog; the Create handler's catch blocks route
	 * every failure here.
	 */
	protected void showErrorMessage(String text) {
		JOptionPane.showMessageDialog(this, text, "Error", JOptionPane.ERROR_MESSAGE);
	}

	private void fileNameRadioButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_fileNameRadioButtonActionPerformed
	{//GEN-HEADEREND:event_fileNameRadioButtonActionPerformed
		selectOrderedPair();
	}

	private void elementPairRadioButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_elementPairRadioButtonActionPerformed
	{//GEN-HEADEREND:event_elementPairRadioButtonActionPerformed
		selectOrderedPair();
	}

	/**
	 * Opens a file chooser that starts in the shared auxiliary-files directory. If a file is
	 * approved, its full path goes into the path field, and the chooser's current directory is
	 * saved back so the next browse starts there. Cancelling the chooser changes nothing.
	 */
	private void fileNameButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_fileNameButtonActionPerformed
	{//GEN-HEADEREND:event_fileNameButtonActionPerformed
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Choose File ...");

		String scriptDirectory = Main.getAuxFilesDirectory();
		File returnFile = new File(scriptDirectory);
		fileChooser.setCurrentDirectory(returnFile);

		int returnValue = fileChooser.showOpenDialog(this);
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			returnFile = fileChooser.getSelectedFile();
			fileNameText.setText(returnFile.toString());
			Main.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getPath());
		}
	}//GEN-LAST:event_fileNameButtonActionPerformed

	/**
	 * Hides without disposing, so the same instance keeps its field contents if it is shown again;
	 * the window-close path below disposes as well.
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_cancelButtonActionPerformed
		this.setVisible(false);
	}//GEN-LAST:event_cancelButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		this.setVisible(false);
        dispose();
	}//GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup1;

	private JPanel BottomPanel;
    private javax.swing.JButton cancelButton;
	private javax.swing.JButton createButton;
	private javax.swing.JLabel exampleLabel;
	private javax.swing.JLabel fileNameLabel;
	private javax.swing.JTextField fileNameText;
	private javax.swing.JButton fileNameButton;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
	/**
	 * Together with the two region-name fields below, this supplies the common-surface mode's
	 * inputs.
	 */
	private javax.swing.JRadioButton jRadioButtonCommonSurfaceBetweenTwoLists;
	private javax.swing.JTextField jTextFieldFirstRegionName;
	private javax.swing.JTextField jTextFieldSecondRegionName;
	private javax.swing.JTextField regionNameText;
	private javax.swing.JPanel MainPanel;
	private javax.swing.JPanel CenterPanel;
	private javax.swing.JPanel ElementPairPanel;
	private javax.swing.JLabel regionNameLabel;
	private javax.swing.JPanel RegionPanel;
	private javax.swing.JLabel jLabel1;
	/**
	 * Free-form integer input, read only when the typed-pair option is selected at Create time.
	 */
	private javax.swing.JTextField elementPairText;
	private javax.swing.JRadioButton elementPairRadioButton;
	private javax.swing.JRadioButton fileNameRadioButton;
	private javax.swing.JButton helpButton;
	
	// End of variables declaration//GEN-END:variables

}
