/*
 * Shows a modal or modeless dialog that collects a region name and a list of integers, either
 * typed in or read from a file, and registers them with the VisualizerBean as a new region. The
 * three "List Options" radio buttons pick how the integers are read: as IJ/IJK indices, as a
 * start/end/interval sequence, or as plain element numbers. The "Enter data" and "from a file"
 * radio buttons call selectElements, which enables only the matching input widgets. On Create the
 * dialog adds the region, selects it, writes the locate command the bean builds, and then closes;
 * on any error it shows a message and stays open.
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
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ListOfElementsDialog extends acrDialog {

	/**
	 * listofelementsdialog
	 * 
	 * @param parent
	 * @param modal
	 * @param vBean
	 */
	public ListOfElementsDialog(acrShell parent, boolean modal,
			VisualizerBean vBean) {
		super(parent, modal);
		this._vBean = vBean;
		initComponents();

		// pack must run before getSize, so that frameSize holds the laid-out size and not zero.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// x is random in [0, 0.4*(screenWidth-frameWidth-5)) and y in [0, shellHeight-5); for a
		// 1280-wide screen and a 400-wide dialog, x falls in [0, 350).
		this.setLocation((int) (Math.random() * 0.4 *
			(screenSize.width - frameSize.width - 5)), (int) (Math.random() *
			(Main.getShell().getShellHeight() - 5)));

		_helpId = "ZLOCA";
		
		// Binds the help id to both the root pane key and the Help button; _isHelpEnabled ends up
		// holding the result of the button call, the later of the two.
		_isHelpEnabled=_vBean.enableHelpKey(this.getRootPane(),_helpId);
	    
	    _isHelpEnabled=_vBean.enableHelpOnButton(helpButton,_helpId);

	}

	/**
	 * Builds the dialog's components
	 */
	private void initComponents() {
		// All widgets are built first and then placed, so every listener and layout call below can
		// refer to any field.
		ListOptionGroup = new ButtonGroup();
		ElementsGroup = new ButtonGroup();
		dataGroup = new ButtonGroup();
		MainPanel = new JPanel();
		CenterPanel = new JPanel();
		ListPanel = new JPanel();
		regionNameLabel = new JLabel();
		regionNameText = new JTextField();
		ListValuesPanel = new JPanel();
		listRadioButton = new JRadioButton();
		ijkRadioButton = new JRadioButton();
		sequenceRadioButton = new JRadioButton();
		sequenceLabel = new JLabel();
		DataPanel = new JPanel();
		elementsRadioButton = new JRadioButton();
		fileNameRadioButton = new JRadioButton();
		elementsText = new JTextField();
		fileNameLabel = new JLabel();
		fileNameText = new JTextField();
		fileNameButton = new JButton();
		jLabel4 = new JLabel();
		FieldPanel = new JPanel();
		fieldCheckBox = new JCheckBox();
		BottomPanel = new JPanel();
		createButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		setTitle("List of Elements");
		// Closing from the title bar goes through closeDialog, which hides and disposes the
		// dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});

		MainPanel.setLayout(new BorderLayout());

		CenterPanel.setLayout(new GridBagLayout());

		ListPanel.setLayout(new GridBagLayout());

		ListPanel.setBorder(new TitledBorder(new EtchedBorder(),
				" Max 8 Charaters ", TitledBorder.LEFT, TitledBorder.TOP));
		regionNameLabel.setText("Region Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListPanel.add(regionNameLabel, gridBagConstraints);

		regionNameText.setColumns(4);
		regionNameText.setName("regionNameText");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.2;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListPanel.add(regionNameText, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(1, 5, 1, 5);
		CenterPanel.add(ListPanel, gridBagConstraints);

		ListValuesPanel.setLayout(new GridBagLayout());

		ListValuesPanel.setBorder(new TitledBorder(new EtchedBorder(),
				" List Options ", TitledBorder.LEFT, TitledBorder.TOP));
		// The three option buttons share ListOptionGroup, so only one mode is selected at a time,
		// and createButtonActionPerformed reads that choice; LIST starts selected.
		listRadioButton.setSelected(true);
		listRadioButton.setText("LIST of Element Numbers");
		ListOptionGroup.add(listRadioButton);

		listRadioButton.setName("listRadioButton");
		listRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				listRadioButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListValuesPanel.add(listRadioButton, gridBagConstraints);

		ijkRadioButton.setText("List of IJ (2D) or IJK (3D) Indices");
		ListOptionGroup.add(ijkRadioButton);

		ijkRadioButton.setName("ijkRadioButton");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListValuesPanel.add(ijkRadioButton, gridBagConstraints);

		sequenceRadioButton.setText("Sequence of Element Numbers");
		ListOptionGroup.add(sequenceRadioButton);

		sequenceRadioButton.setName("sequenceRadioButton");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListValuesPanel.add(sequenceRadioButton, gridBagConstraints);

		sequenceLabel.setText(" (Start Element, End Element, Interval)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		ListValuesPanel.add(sequenceLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(1, 5, 1, 5);
		CenterPanel.add(ListValuesPanel, gridBagConstraints);

		DataPanel.setLayout(new GridBagLayout());

		DataPanel.setBorder(new TitledBorder(new EtchedBorder(),
				" List Elements ", TitledBorder.LEFT, TitledBorder.TOP));
		// Typed entry starts selected, matching the file name field and browse button, which are
		// created disabled further down.
		elementsRadioButton.setSelected(true);
		elementsRadioButton.setText("Enter data: ");
		ElementsGroup.add(elementsRadioButton);

		elementsRadioButton.setName("elementsRadioButton");
		dataGroup.add(elementsRadioButton);
		elementsRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				elementsRadioButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(elementsRadioButton, gridBagConstraints);

		fileNameRadioButton.setText("Enter data from a file: ");
		ElementsGroup.add(fileNameRadioButton);

		fileNameRadioButton.setName("fileNameRadioButton");
		dataGroup.add(fileNameRadioButton);
		fileNameRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fileNameRadioButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(fileNameRadioButton, gridBagConstraints);

		// DataPanel grid: row 0 holds the typed-entry radio and text (columns 1-2), row 1 the hint
		// label, row 2 the file radio, and row 4 the file label, path field and browse button.
		elementsText.setColumns(14);
		elementsText.setName("elementsText");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(elementsText, gridBagConstraints);

		fileNameLabel.setText("FileName");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(fileNameLabel, gridBagConstraints);

		fileNameText.setColumns(8);
		fileNameText.setName("fileNameText");
		fileNameText.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(fileNameText, gridBagConstraints);

		fileNameButton.setText("....");
		fileNameButton.setName("fileNameButton");
		fileNameButton.setEnabled(false);
		fileNameButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fileNameButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		DataPanel.add(fileNameButton, gridBagConstraints);

		jLabel4.setText("(2,3,4,... )");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		DataPanel.add(jLabel4, gridBagConstraints);

		// CenterPanel stacks its four bordered panels in rows 0 to 3: name, list options, data
		// source, field check.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(1, 5, 1, 5);
		CenterPanel.add(DataPanel, gridBagConstraints);

		FieldPanel.setLayout(new GridBagLayout());

		FieldPanel.setBorder(new TitledBorder(new EtchedBorder(),
				" Check Field", TitledBorder.LEFT, TitledBorder.TOP));
		fieldCheckBox.setText("Field Elements Only");

		fieldCheckBox.setName("fieldCheckBox");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		FieldPanel.add(fieldCheckBox, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(1, 5, 1, 5);
		CenterPanel.add(FieldPanel, gridBagConstraints);

		// In NORTH, CenterPanel keeps its packed height; the Create/Cancel/Help bar sits
		// right-aligned in SOUTH.
		MainPanel.add(CenterPanel, BorderLayout.NORTH);

		BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		createButton.setText("Create");

		createButton.setName("createButton");
		createButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				createButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(createButton);

		cancelButton.setText("Cancel");

		cancelButton.setName("cancelButton");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(cancelButton);

		helpButton.setText("Help");

		helpButton.setName("helpButton");
		BottomPanel.add(helpButton);

		MainPanel.add(BottomPanel, BorderLayout.SOUTH);

		getContentPane().add(MainPanel, BorderLayout.CENTER);

		pack();
	}

	/**
	 * create button action listener
	 * 
	 * @param evt
	 */
	private void createButtonActionPerformed(ActionEvent evt) {
		// Declared outside the try so the finally block can clear it on every path, success or
		// failure.
		intVector cellList = new intVector();

		try {
			String rName = regionNameText.getText().trim();
			// validateRegionName receives the dialog as its third argument; a false result is
			// turned into an AcrErrorException so the shared catch below reports it.
			if (!validateRegionName(rName, true, this)) {
				throw new AcrErrorException("Error: Bad Region Name.");
			}

			if (fileNameRadioButton.isSelected()) {
				// getIntVectorFromFile takes no file argument, so it reads from the reader that
				// this static call opens; the two calls must stay in this order.
				ReadRegionDataFromFile
						.getLineNumberReaderForFile(fileNameText.getText()
								.trim());
				cellList = ReadRegionDataFromFile.getIntVectorFromFile();
			} else {
				String rData = elementsText.getText().trim();
				if (null == rData) {
					throw new AcrErrorException(
							"Error: Enter Elements correctly");
				}

				// Every bracket, comma, space, slash, colon, semicolon and period separates
				// numbers, so "(2,3,4)" or "[2 3;4]" both give [2, 3, 4]; a period splits "1.5"
				// into 1 and 5, and empty text gives an empty list.
				StringTokenizer st = new StringTokenizer(rData, "(,) /:;[]{}.");
				while (st.hasMoreTokens()) {
					// A token that is not an integer, such as "a", throws NumberFormatException,
					// which the catch below turns into a "Bad Number Format" message.
					int val = Integer.parseInt(st.nextToken().trim());
					cellList.append(val);
				}
			}


			boolean ijkIndex = ijkRadioButton.isSelected();
			boolean sequence = sequenceRadioButton.isSelected();
			boolean fieldOnly = fieldCheckBox.isSelected();

			// IJK is tested first, then sequence, else plain list; only the sequence and list
			// calls get the Field Elements Only flag, and the IJK call gets the intVector itself,
			// not its array.
			if (ijkIndex) {
				this._vBean.addRegionIJKList(rName, cellList);
			} else if (sequence) {
				this._vBean.addRegionCellListSequence(rName, cellList.getArray(), fieldOnly, true);
			} else {
				this._vBean.addRegionCellList(rName, cellList.getArray(), fieldOnly);
			}
			// The region must be added before it is selected and before its locate command is
			// built, since both look it up by name.
			this._vBean.selectRegion(rName);

			String theCommand = this._vBean.getLocateCommand(rName);

			 // The command built for the new region is written on the "GSP" channel; the dialog
			 // hides and disposes only after this succeeds.
			 this._vBean.writeCommand("GSP",theCommand);

			this.setVisible(false);
			this.dispose();

		} catch (AcrErrorException aee) {
			showErrorMessage(aee.getMessage());

			aee.printStackTrace();
		} catch (NumberFormatException nfe) {
			// Reports a fixed message instead of the exception text, since a parse failure's text
			// is only the offending token.
			showErrorMessage("Error creating region: Bad Number Format. Try again.");
		} catch (Exception e) {
			// Any other failure, including ones from file reading or the bean, shows the
			// exception's own message.
			showErrorMessage(e.getMessage());

			e.printStackTrace();
		} finally {
			// Runs after the bean calls on success as well as after errors.
			cellList.clear();
			cellList = null;
		}
	}

	/**
	 * show error message
	 * 
	 * @param msg
	 */
	protected void showErrorMessage(String msg) {
		// Modal on this dialog, so the user must dismiss it before retrying.
		JOptionPane.showMessageDialog(this, msg, "Error",
				JOptionPane.ERROR_MESSAGE);
		return;
	}

	/**
	 * select elements
	 */
	public void selectElements() {
		// Both branches set all three widgets, so after a switch exactly one source (text or file)
		// is enabled; with neither button selected nothing changes.
		if (fileNameRadioButton.isSelected()) {
			elementsText.setEnabled(false);
			fileNameText.setEnabled(true);
			fileNameButton.setEnabled(true);
		}
		if (elementsRadioButton.isSelected()) {
			elementsText.setEnabled(true);
			fileNameText.setEnabled(false);
			fileNameButton.setEnabled(false);
		}
	}

	/**
	 * file name radiobutton action listener
	 * 
	 * @param evt
	 */
	private void fileNameRadioButtonActionPerformed(ActionEvent evt) {
		selectElements();
	}

	/**
	 * elements radio button action listener
	 * 
	 * @param evt
	 */
	private void elementsRadioButtonActionPerformed(ActionEvent evt) {
		selectElements();
	}

	/**
	 * list radio button action listener
	 * 
	 * @param evt
	 */
	private void listRadioButtonActionPerformed(ActionEvent evt) {
	}

	/**
	 * file name button action listener
	 * 
	 * @param evt
	 */
	private void fileNameButtonActionPerformed(ActionEvent evt) {

		// Starts browsing in the shared auxiliary-files directory from Main and, on approval,
		// stores the full path in the field and saves the chosen directory back to Main for the
		// next browse.
		JFileChooser fc =new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose File ...");
        String auxFD = Main.getAuxFilesDirectory();
	    fc.setCurrentDirectory(new File(auxFD));
		
		int returnVal = fc.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION){
			fileNameText.setText(fc.getSelectedFile().toString());
			Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());

		}
	}

	/**
	 * cancel button action listener
	 * 
	 * @param evt
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
		// Only hides the dialog and keeps it for reuse, unlike closeDialog, which also disposes
		// it.
		this.setVisible(false);
	}

	/**
	 * close dialog
	 * 
	 * @param evt
	 */
	private void closeDialog(WindowEvent evt) {
		// Called from the window-closing listener; dispose releases the dialog's native resources
		// after hiding it.
		this.setVisible(false);
		this.dispose();
	}

	private JPanel CenterPanel;
	private JPanel ListPanel;
	private JPanel ListValuesPanel;
	private ButtonGroup ListOptionGroup;
	private JRadioButton listRadioButton;
	private JRadioButton ijkRadioButton;
	private JRadioButton sequenceRadioButton;
	private JPanel DataPanel;
	private JPanel FieldPanel;
	private JPanel BottomPanel;
	private JButton createButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JCheckBox fieldCheckBox;
	private JRadioButton elementsRadioButton;
	private JRadioButton fileNameRadioButton;
	private JTextField elementsText;
	private JLabel fileNameLabel;
	private JTextField fileNameText;
	private JButton fileNameButton;
	private JLabel jLabel4;
	private JLabel regionNameLabel;
	private JTextField regionNameText;
	private JPanel MainPanel;
	private ButtonGroup ElementsGroup;
	private ButtonGroup dataGroup;
	/**
	 * The bean that receives the new region, builds its locate command and handles help bindings;
	 * set in the constructor before initComponents.
	 */
	private VisualizerBean _vBean;
	/**
	 * Scratch constraints reused by initComponents; a fresh instance is made before each add, so
	 * no setting carries over to the next component.
	 */
	private GridBagConstraints gridBagConstraints;
	private JLabel sequenceLabel;

	/**
	 * Result of the help binding done in the constructor.
	 */
	protected boolean _isHelpEnabled;

	/**
	 * Help id bound to the root pane and the Help button, set in the constructor.
	 */
	protected String _helpId;

}
