/*
 * Builds the body of an import dialog that turns one section of a legacy commands file into a new
 * project. The constructor splits the legacy file into sections, labels each one from its TITL
 * line and lists them. Selecting a section fills the preview and the located and unlocated
 * auxiliary file lists, which Add New and Remove then edit through _filesToAddVector. Import
 * checks the name and works out the dataset type, coordinate system and dimension from keyword
 * lines. It records these through Main, writes the section as the commands file, copies the listed
 * files, saves and opens the project, then closes the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.FreeFormTokenizer;
import com.zenrovel.utils.IOUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ImportFilePanel extends JPanel 
{

	/**
	 * Owning dialog. It supplies the root pane for the default button and the content pane that
	 * doRefresh lays out, and it is hidden and disposed when the import finishes or is cancelled.
	 */
	private ImportDialog _dialog;
	/**
	 * Shell used for the ready status and as the parent of several message boxes.
	 */
	private acrShell _shell;
	private FreeFormTokenizer _tokenizer;
	/**
	 * Holds one element per section of the legacy file, as the tokenizer returns them. Element i
	 * backs case list entry i, both for the preview and for import.
	 */
	Vector mainVector;
	String legacyFile;
	/**
	 * Numbered case titles in the same order as mainVector, shown in caseList. Import also reads
	 * the selected title to build the project description.
	 */
	String[] headers;
	/**
	 * Absolute paths of auxiliary files to copy into the new project. Remove deletes the entry at
	 * the index selected in foundFilesList.
	 */
	Vector _filesToAddVector;
	
	/**
	 * Title for this panel's error dialogs: the application name upper-cased, followed by "
	 * Message". It is read from Main when the panel is created.
	 */
	private final String DIALOG_TITLE = Main.getApplication().toUpperCase() +
		" Message"; 
	
	/** Creates new form ImportFilePanel */
	public ImportFilePanel(acrShell shell, ImportDialog dialog) 
	{
		_shell = shell;
		_dialog = dialog;
		_tokenizer = new FreeFormTokenizer();
		mainVector = new Vector();		
		// initComponents must run first, because the lines below use importButton, caseList and
		// the text fields that it creates.
		initComponents();
		// Makes Enter in the dialog trigger Import.
		_dialog.getRootPane().setDefaultButton(importButton);  
		
		legacyFile = Main.getLegacyFile();
		// Replaces the empty vector created above with the tokenizer's sections of the legacy
		// file. Their count sizes headers.
		mainVector= _tokenizer.getTokensOfLegacyFile(legacyFile);
		int sectionCount = mainVector.size();
		headers = new String[sectionCount];
		
		for(int x = 0; x < sectionCount; x++)
		{
			int headerStart;
			int headerEnd;
			String nextElement;
			// Default title, kept when the section has no TITL line.
			headers[x] = (x+1) + ") Untitled Case";
			// Upper-cased so the keyword search ignores case. As a result, the title taken from
			// this text is upper-cased too.
			nextElement = mainVector.elementAt(x).toString().toUpperCase();
			// TITL counts only at the very start of the section or directly after a line break.
			// The increment steps from the newline to the T.
			headerStart = nextElement.indexOf("\nTITL");         
			if(headerStart != -1)
				headerStart++;
			if(nextElement.startsWith("TITL"))
				headerStart = 0;
			// The title starts five characters after the keyword and runs to the end of that line.
			// Example: a third section "TITLE Pipe flow\nGRID 40 30" gives headerStart 0,
			// headerEnd 15 and the header "3) PIPE FLOW".
			headerEnd = nextElement.indexOf("\n", headerStart + 5);              
			if(headerStart != -1)
				headers[x] = ((x+1) + ") " + nextElement.substring(headerStart + 5, headerEnd).trim());  
		}
		
		// The titles are set before index 0 is selected, so the selection has an entry to land on.
		caseList.setListData(headers);		
		
		// Must exist before the selection below. Selecting fires caseListValueChanged, which
		// passes this vector to Main.getExistingFiles.
		_filesToAddVector = new Vector();
		// Fires caseListValueChanged for the first section, filling the preview and both file
		// lists. With no sections, JList ignores the index and nothing is selected.
		caseList.setSelectedIndex(0);
		jTextFieldProjectLocation.setText(Main.getDefaultProjectsDirectory());
		_shell.setStatus("Ready.");
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() 
	{
		dimensionButtonGroup = new ButtonGroup();
		coordSystemButtonGroup = new ButtonGroup();
		centerPanel = new JPanel();
		centerTopPanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		caseList = new JList();
		projectNameLabel = new JLabel();
		projectNameTField = new JTextField();
		jTextFieldProjectLocation = new JTextField();
		jLabelProjectLocation = new JLabel();
		previewPanePanel = new JPanel();
		jScrollPane2 = new JScrollPane();
		previewTArea = new JTextArea();
		projectFilesPanel = new JPanel();
		foundFilesPanel = new JPanel();
		foundFilesListSPane = new JScrollPane();
		foundFilesList = new JList();
		addNewButton = new JButton();
		removeButton = new JButton();
		jTextArea1 = new JTextArea();
		unFoundFilesPanel = new JPanel();
		jScrollPane3 = new JScrollPane();
		unFoundFilesTArea = new JTextArea();
		jTextArea2 = new JTextArea();
		statusPanel = new JPanel();
		importStatusLabel = new JLabel();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		importButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();

		// Arranges a centre area holding the selection, preview, file and status panels, with
		// Import, Cancel and Help along the bottom right.
		setLayout(new BorderLayout());
		setDebugGraphicsOptions(DebugGraphics.BUFFERED_OPTION);
		addFocusListener(new FocusAdapter() 
		{
			public void focusLost(FocusEvent evt) 
			{
				formFocusLost(evt);
			}
		});

		centerPanel.setLayout(new GridBagLayout());

		centerTopPanel.setLayout(new GridBagLayout());
		centerTopPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Project "));
	
		jScrollPane1.setPreferredSize(new Dimension(300,115));		
		// One case at a time. Cell size comes from the prototype string rather than from the
		// titles, and three rows are visible.
		caseList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		caseList.setPrototypeCellValue("Some value");		
		caseList.setName("caseList");
		caseList.setVisibleRowCount(3);
		caseList.addListSelectionListener(new ListSelectionListener() 
		{
			public void valueChanged(ListSelectionEvent evt) 
			{
				caseListValueChanged(evt);
			}
		});

		jScrollPane1.setViewportView(caseList);

		GridBagConstraints gridBagConstraints1;

		// The case list sits in row 2, below the location row. It spans both columns and takes
		// spare space.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 2;		
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.weighty = 0.5;		
		centerTopPanel.add(jScrollPane1, gridBagConstraints1);

		projectNameLabel.setText("Assign a Project Name: ");
		GridBagConstraints gridBagConstraints12;

		gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.BOTH;		
		centerTopPanel.add(projectNameLabel, gridBagConstraints12);

		projectNameTField.setColumns(9);
		// Default project name. Any edited name must pass the letter, digit and underscore check
		// in importButtonActionPerformed.
		projectNameTField.setText("legacy001");
		projectNameTField.setHorizontalAlignment(SwingConstants.LEFT);
		projectNameTField.setPreferredSize(new Dimension(99, 25));
		projectNameTField.setName("projectNameTField");
		projectNameTField.setMinimumSize(new Dimension(4, 25));
		
		GridBagConstraints gridBagConstraints11;

		gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = GridBagConstraints.BOTH;		
		centerTopPanel.add(projectNameTField, gridBagConstraints11);
		
		jTextFieldProjectLocation.setColumns(24);
		jTextFieldProjectLocation.setHorizontalAlignment(SwingConstants.LEFT);
		jTextFieldProjectLocation.setName("jTextFieldProjectLocation");
		
		GridBagConstraints gridBagConstraints111;

		gridBagConstraints111 = new GridBagConstraints();
		gridBagConstraints111.gridx = 1;
		gridBagConstraints111.gridy = 1;
		gridBagConstraints111.fill = GridBagConstraints.BOTH;		
		centerTopPanel.add(jTextFieldProjectLocation, gridBagConstraints111);		
		
		jLabelProjectLocation.setText("Project Location: ");
		GridBagConstraints gridBagConstraints112;

		gridBagConstraints112 = new GridBagConstraints();
		gridBagConstraints112.gridx = 0;
		gridBagConstraints112.gridy = 1;
		gridBagConstraints112.fill = GridBagConstraints.BOTH;		
		centerTopPanel.add(jLabelProjectLocation, gridBagConstraints112);				
		
		GridBagConstraints gridBagConstraints42;
		gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.fill = GridBagConstraints.BOTH;
		gridBagConstraints42.ipadx = 2;
		gridBagConstraints42.ipady = 2;
		gridBagConstraints42.anchor = GridBagConstraints.WEST;

		// In centerPanel, the selection panel goes top left, the preview below it, the project
		// files in column 1 across both rows, and the status bar in row 2 across both columns.
		centerPanel.add(centerTopPanel, gridBagConstraints42);
		previewPanePanel.setLayout(new GridBagLayout());

		previewPanePanel.setBorder(new TitledBorder(new EtchedBorder(), " Preview "));
		jScrollPane2.setViewportBorder(new BevelBorder(BevelBorder.LOWERED));
		
		jScrollPane2.setPreferredSize(new Dimension(395, 115));
		jScrollPane2.setAutoscrolls(true);
		previewTArea.setWrapStyleWord(true);
		previewTArea.setEditable(false);
		previewTArea.setRows(5);
		previewTArea.setForeground(Color.gray);
		// A fixed-width font keeps the column alignment of the previewed commands.
		previewTArea.setFont(new Font("Courier New", Font.PLAIN, 11));
		previewTArea.setName("previewTArea");		
		jScrollPane2.setViewportView(previewTArea);

		GridBagConstraints gridBagConstraints43;

		gridBagConstraints43 = new GridBagConstraints();
		gridBagConstraints43.fill = GridBagConstraints.BOTH;
		gridBagConstraints43.weightx = 0.5;
		gridBagConstraints43.weighty = 0.5;
		gridBagConstraints43.insets = new Insets(3, 3, 3, 3);
		previewPanePanel.add(jScrollPane2, gridBagConstraints43);

		GridBagConstraints gridBagConstraints41;

		gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.gridx = 0;
		gridBagConstraints41.gridy = 1;
		gridBagConstraints41.fill = GridBagConstraints.BOTH;
		gridBagConstraints41.ipadx = 2;
		gridBagConstraints41.ipady = 2;
		gridBagConstraints41.anchor = GridBagConstraints.WEST;
		gridBagConstraints41.weightx = 1.0;		
		centerPanel.add(previewPanePanel, gridBagConstraints41);

		projectFilesPanel.setLayout(new GridBagLayout());
		projectFilesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Project Files "));

		foundFilesPanel.setLayout(new GridBagLayout());
		foundFilesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Files Located "));
		foundFilesListSPane.setPreferredSize(new Dimension(300, 84));
		foundFilesListSPane.setMinimumSize(new Dimension(300, 84));
		foundFilesListSPane.setMaximumSize(new Dimension(300, 115));
		// Placeholder model, shown until caseListValueChanged replaces it through setListData.
		foundFilesList.setModel(new AbstractListModel() 
		{
			String[] strings = {"DefaultListModel"};
			public int getSize() { return strings.length; }
			public Object getElementAt(int i) { return strings[i]; }			
		});
		foundFilesList.setFont(new Font("Courier New", Font.PLAIN, 11));
		foundFilesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		foundFilesList.setName("foundFilesList");
		foundFilesList.setVisibleRowCount(4);
		// Keeps Remove enabled only while a located file is selected.
		foundFilesList.addListSelectionListener(new ListSelectionListener() 
		{
			public void valueChanged(ListSelectionEvent evt) 
			{
				foundFilesListValueChanged(evt);
			}
		});		
		foundFilesListSPane.setViewportView(foundFilesList);

		GridBagConstraints gridBagConstraints2;

		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridheight = 2;
		gridBagConstraints2.anchor = GridBagConstraints.NORTH;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		foundFilesPanel.add(foundFilesListSPane, gridBagConstraints2);

		addNewButton.setText("<<< Add New");
		addNewButton.setName("addNewButton");
		addNewButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				addNewButtonActionPerformed(evt);
			}			
		});		
		GridBagConstraints gridBagConstraints3;

		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		foundFilesPanel.add(addNewButton, gridBagConstraints3);

		removeButton.setText("Remove >>>");
		removeButton.setName("removeButton");
		// Starts disabled because no located file is selected yet.
		removeButton.setEnabled(false);
		removeButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				removeButtonActionPerformed(evt);
			}
		});
		
		GridBagConstraints gridBagConstraints31;

		gridBagConstraints31 = new GridBagConstraints();
		gridBagConstraints31.gridx = 1;
		gridBagConstraints31.gridy = 2;
		gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints31.anchor = GridBagConstraints.EAST;
		gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
		foundFilesPanel.add(removeButton, gridBagConstraints31);

		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		jTextArea1.setEditable(false);
		jTextArea1.setFont(new Font("SansSerif", Font.BOLD, 11));
		jTextArea1.setText("These auxuliary files that the legacy commands file refers to have been located in the same directory. They will be imported to the newly created project folder as well. Please use the provided 'Add New' and 'Remove' buttons to manage the imported auxiliary files.");
		jTextArea1.setBackground(new Color(204, 204, 204));
		jTextArea1.setBorder(null);
		jTextArea1.setMargin(new Insets(0, 10, 0, 10));

		GridBagConstraints gridBagConstraints32;

		gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.gridwidth = 2;
		gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
		foundFilesPanel.add(jTextArea1, gridBagConstraints32);

		GridBagConstraints gridBagConstraints22;

		gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		gridBagConstraints22.weighty = 0.5;
		gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
		projectFilesPanel.add(foundFilesPanel, gridBagConstraints22);

		unFoundFilesPanel.setLayout(new GridBagLayout());
		unFoundFilesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Files not Located "));
		
		unFoundFilesTArea.setWrapStyleWord(true);
		unFoundFilesTArea.setLineWrap(true);
		unFoundFilesTArea.setEditable(false);
		unFoundFilesTArea.setRows(2);
		unFoundFilesTArea.setForeground(Color.gray);
		unFoundFilesTArea.setFont(new Font("Courier New", Font.PLAIN, 11));
		unFoundFilesTArea.setName("unFoundFilesTArea");
		jScrollPane3.setViewportView(unFoundFilesTArea);

		GridBagConstraints gridBagConstraints5;

		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.weightx = 0.5;
		gridBagConstraints5.weighty = 0.5;
		unFoundFilesPanel.add(jScrollPane3, gridBagConstraints5);

		jTextArea2.setWrapStyleWord(true);
		jTextArea2.setLineWrap(true);
		jTextArea2.setEditable(false);
		jTextArea2.setFont(new Font("SansSerif", Font.BOLD, 11));
		jTextArea2.setText("These files are not found, since they probably are output files. Use the 'Add New' utility to locate them if you feel they should be imported as well.");
		jTextArea2.setBackground(new Color(204, 204, 204));
		jTextArea2.setBorder(null);
		jTextArea2.setMargin(new Insets(0, 10, 0, 10));

		GridBagConstraints gridBagConstraints51;

		gridBagConstraints51 = new GridBagConstraints();
		gridBagConstraints51.gridx = 0;
		gridBagConstraints51.gridy = 1;
		gridBagConstraints51.fill = GridBagConstraints.BOTH;
		unFoundFilesPanel.add(jTextArea2, gridBagConstraints51);

		GridBagConstraints gridBagConstraints211;

		gridBagConstraints211 = new GridBagConstraints();
		gridBagConstraints211.gridx = 0;
		gridBagConstraints211.gridy = 1;
		gridBagConstraints211.fill = GridBagConstraints.BOTH;
		gridBagConstraints211.weighty = 0.25;
		gridBagConstraints211.insets = new Insets(1, 5, 5, 5);
		// The unlocated-files box goes below the located files, with half their vertical weight
		// (0.25 against 0.5).
		projectFilesPanel.add(unFoundFilesPanel, gridBagConstraints211);

		GridBagConstraints gridBagConstraints4;

		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridheight = 2;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.weighty = 1.0;
		centerPanel.add(projectFilesPanel, gridBagConstraints4);

		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
		statusPanel.setBorder(new EtchedBorder());
		
		importStatusLabel.setText("Assign project name, add/remove auxiliary files and click on Import.");
		importStatusLabel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		importStatusLabel.setDoubleBuffered(true);
		importStatusLabel.setDebugGraphicsOptions(DebugGraphics.BUFFERED_OPTION);
		statusPanel.add(importStatusLabel);

		GridBagConstraints gridBagConstraints6;

		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.insets = new Insets(1, 1, 1, 1);
		centerPanel.add(statusPanel, gridBagConstraints6);

		add(centerPanel, BorderLayout.CENTER);

		jPanel1.setLayout(new BorderLayout());
		jPanel1.setBorder(new EmptyBorder(new Insets(1, 10, 1, 1)));
		importButton.setText("Import");
		importButton.setName("importButton");
		importButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				importButtonActionPerformed(evt);
			}
		});
		importButton.addMouseListener(new MouseAdapter() 
		{
			public void mouseExited(MouseEvent evt) 
			{
				importButtonMouseExited(evt);
			}
			
			public void mouseEntered(MouseEvent evt) 
			{
				importButtonMouseEntered(evt);
			}
		});

		// Import, Cancel and Help share jPanel2, which sits at the east side of the bottom panel.
		jPanel2.add(importButton);
		cancelButton.setText("Cancel");
		cancelButton.setName("cancelButton");
		cancelButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(cancelButton);
		helpButton.setText("Help");
		helpButton.setName("helpButton");
		helpButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				helpButtonActionPerformed(evt);
			}
		});
		jPanel2.add(helpButton);
		jPanel1.add(jPanel2, BorderLayout.EAST);

		add(jPanel1, BorderLayout.SOUTH);
	}

	private void formFocusLost(FocusEvent evt) 
	{
	}

	private void helpButtonActionPerformed(ActionEvent evt) 
	{		
		// Hands the Help button to the dialog's enableHelp.
		_dialog.enableHelp(helpButton);
	}

	/**
	 * Closes the dialog without writing anything to disk or to Main.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) 
	{
		_dialog.setVisible(false);
		_dialog.dispose();
	}

	private void importButtonMouseEntered(MouseEvent evt) 
	{
	}

	private void importButtonMouseExited(MouseEvent evt) 
	{
	}

	/**
	 * Removes the selected located file from the import list and reloads the list. Replacing the
	 * list data clears the selection, so foundFilesListValueChanged disables Remove again.
	 * Scrolling to the maximum keeps the tail of long paths in view.
	 */
	private void removeButtonActionPerformed(ActionEvent evt) 
	{
		int selectedIndex = foundFilesList.getSelectedIndex();
		_filesToAddVector.remove(selectedIndex);
		foundFilesList.setListData(_filesToAddVector);
		foundFilesListSPane.getHorizontalScrollBar().setValue(foundFilesListSPane.getHorizontalScrollBar().getMaximum());
	}

	/**
	 * Lets the user pick one file, starting in Main's import files directory, and appends its
	 * absolute path to the import list. The chosen file's parent becomes the new import directory,
	 * so the next chooser opens there. Cancelling the chooser changes nothing.
	 */
	private void addNewButtonActionPerformed(ActionEvent evt) 
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setFileFilter(null);
		fileChooser.setApproveButtonText("Add");
		fileChooser.setApproveButtonMnemonic('A');
		fileChooser.setDialogTitle("Choose Files to Add to Imported Project...");
		fileChooser.setCurrentDirectory(new File(Main.getImportFilesDirectory()));
		if(fileChooser.showOpenDialog(ImportFilePanel.this) == JFileChooser.APPROVE_OPTION)
		{
			_filesToAddVector.addElement(new String(fileChooser.getSelectedFile().getAbsolutePath()));
			foundFilesList.setListData(_filesToAddVector);		
			foundFilesListSPane.getHorizontalScrollBar().setValue(foundFilesListSPane.getHorizontalScrollBar().getMaximum());
			Main.setImportFilesDirectory(Main.fixDirectoryNames(fileChooser.getSelectedFile().getParent()));
		}
	}

	private void foundFilesListValueChanged(ListSelectionEvent evt) 
	{
		// A selected index of -1 means nothing is selected.
		removeButton.setEnabled(!(foundFilesList.getSelectedIndex() == -1));
	}

	/**
	 * Runs the whole import on the event thread: validation, type detection, writing into
	 * projectLocation, then saving and opening the project. Each early return after the wait
	 * cursor is set restores the default cursor first.
	 */
	private void importButtonActionPerformed(ActionEvent evt) 
	{
		// This check also guards the headers and mainVector lookups below, which use this
		// selection as their index.
		if(caseList.getSelectedIndex() == -1)
		{
			JOptionPane.showMessageDialog(_shell ,"A case must be selected." ,DIALOG_TITLE ,JOptionPane.ERROR_MESSAGE);
			return;
		}
		int dimension = -1, coordSystem = -1, projectType = -1;
		String projectName = projectNameTField.getText();
		String projectLocation = "";
		int nameLength = 0;
		char nameChar = 'a';
		
		// Rejects null, empty and all-blank names. nameLength is set here as a side effect and
		// recomputed after trimming.
		if(null == projectName || 0 == (nameLength = projectName.length()) || projectName.trim().length() < 1)
		{			
			JOptionPane.showMessageDialog(null ,"A project name must be specified." ,DIALOG_TITLE ,JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		projectName = projectName.trim();
		nameLength = projectName.length();
				
		// A non-empty location field becomes Main's new default projects directory, and the
		// project name is appended to it. An empty field falls back to the current default plus
		// the name.
		projectLocation = Main.fixDirectoryNames(jTextFieldProjectLocation.getText().trim());		
		if(null != projectLocation && projectLocation.length() >= 1)
		{
			//set the new default projects directory to the new specified location
			Main.setDefaultProjectsDirectory(projectLocation);
			projectLocation += Main.fixDirectoryNames(projectName);
		}
		else
			projectLocation = Main.fixDirectoryNames(Main.getDefaultProjectsDirectory() + projectName);
						
		Date date = new Date();
		DateFormat dateF = DateFormat.getDateInstance(DateFormat.LONG);
		DateFormat timeF = DateFormat.getTimeInstance(DateFormat.LONG);
		String dateS = dateF.format(date);
		String timeS = timeF.format(date);
		// The description is the selected title from its first space on, which drops the number
		// prefix. Example: header "3) PIPE FLOW" with legacy file case.dat gives " PIPE FLOW
		// imported from legacy file: case.dat on ", then the long-form time, " ; " and the
		// long-form date in the default locale.
		String description = headers[caseList.getSelectedIndex()].substring(headers[caseList.getSelectedIndex()].indexOf(" ")) +
			" imported from legacy file: " + (new File(legacyFile)).getName() + " on " + timeS + 
			" ; " + dateS;

		// Checks the trimmed name, so inner spaces fail while leading and trailing ones are
		// already gone. For example, "my run" stops at the space.
		for(int x = 0; x < nameLength; x++)
		{
			nameChar = projectName.charAt(x);
			if(!isValidIdentifierPart(nameChar))
			{			
				JOptionPane.showMessageDialog(_shell ,"Project name contains invalid characters. Only alphanumeric characters and '_' with no spaces are allowed." ,
					DIALOG_TITLE ,JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		Main.setStatus("Importing project " + projectName);
		importStatusLabel.setText("Importing project " + projectName);
		// The status text and wait cursor are set before the layout refresh. All the work below
		// runs on the event thread.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		doRefresh();
		
		// An .apj file with this name in the target directory marks an existing project. Declining
		// the overwrite aborts with nothing written.
		File projectFile = new File(projectLocation, (projectName + ".apj"));
		if(projectFile.exists())
		{
			if(JOptionPane.showConfirmDialog(ImportFilePanel.this, "A project by name " + projectName + " already exists in the " +
				"specified directory.\nDo you want to overwrite? Yes/No?", "Overwrite Project?", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));				
				return;
			}
		}

		File path = new File(projectLocation);

		if(!path.exists())
		{
			try
			{
				// Only a thrown exception leads to the error path, which resets the label and the
				// cursor.
				path.mkdirs();
			}
			catch(Exception e)
			{		
				JOptionPane.showMessageDialog(_dialog , "An exception occured while creating project path. Please check your permissions." ,
					DIALOG_TITLE ,JOptionPane.ERROR_MESSAGE);						
				importStatusLabel.setText("Import not successful.");
				doRefresh();		
				e.printStackTrace();
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));				
				return;	
			}
		}			
		String commands = "";
		// commands keeps the section's letter case, with double quotes turned into single quotes,
		// and is the text written out later. upperCaseCommands is its lower-cased copy, used only
		// for keyword matching.
		String upperCaseCommands = (commands = mainVector.elementAt(caseList.getSelectedIndex()).toString().replace('"', '\'')).toLowerCase();
					
		importStatusLabel.setText("Detecting problem type from legacy file contents ...");
		doRefresh();
		// dataset types: 0 structured, 2 unstructured, 3 split, 4 hybrid, 5 no grid
		if(upperCaseCommands.indexOf("\nconn") != -1)
		{
			int headerStart = upperCaseCommands.indexOf("\nconn") + 1;
			int headerEnd = upperCaseCommands.indexOf("\n", headerStart);		 
			if(upperCaseCommands.substring(headerStart, headerEnd).indexOf(" hybr") != -1)
				projectType = 4;
			else
				if(upperCaseCommands.substring(headerStart, headerEnd).indexOf(" spli") != -1)
					projectType = 3;
				else
					projectType = 2;
		}

		// coordinate systems: 0 cartesian, 1 cylindrical
		if(upperCaseCommands.indexOf("\ngeom") != -1)
		{
			int headerStart = upperCaseCommands.indexOf("\ngeom") + 1;
			int headerEnd = upperCaseCommands.indexOf("\n", headerStart);		 
			if(  (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" cyli") != -1) || 
				 (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" circ") != -1) ||
				 (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" annu") != -1) ||
				 (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" radi") != -1) )
			{				
				Main.setCylindrical();
				coordSystem = 1;
			}
			else
			{
				// A geom line with neither a cylindrical word nor " cart" leaves coordSystem at -1
				// and calls neither setter. The default below then makes it 0.
				if(upperCaseCommands.substring(headerStart, headerEnd).indexOf(" cart") != -1)
				{				
					Main.setCartesian();
					coordSystem = 0;
				}
			}
		}
		else
		{ 
			if(upperCaseCommands.indexOf("\ncoor") != -1)
			{
				int headerStart = upperCaseCommands.indexOf("\ncoor") + 1;
				int headerEnd = upperCaseCommands.indexOf("\n", headerStart);		 
				// " r\n" is tested on the line plus its newline, so an r that ends the line still
				// counts. For example, "coor x r" is cylindrical and "coor x y" is Cartesian.
				if(  (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" r ") != -1)    		||
					 (upperCaseCommands.substring(headerStart, headerEnd+1).indexOf(" r\n") != -1) 	||
				 	 (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" cyli") != -1)   	||
				 	 (upperCaseCommands.substring(headerStart, headerEnd).indexOf(" thet") != -1)  )
				{
					Main.setCylindrical();
					coordSystem = 1;
				}
				else
				{
					Main.setCartesian();
					coordSystem = 0;					
				}
			}
		}
		
		//default to cartesian
		if(coordSystem == -1)
		{
			coordSystem = 0;					
		}
		
		if(upperCaseCommands.indexOf("\ngrid") != -1)
		{
			int headerStart = upperCaseCommands.indexOf("\ngrid") + 1;
			int headerEnd = upperCaseCommands.indexOf("\n", headerStart);		 
			// An unstructured grid takes its type from the conn line. Its dimension is 3 when the
			// line contains " thre", otherwise 2.
			if(upperCaseCommands.substring(headerStart, headerEnd).indexOf(" unst") != -1)			
			{	
				if( (upperCaseCommands.substring(headerStart, headerEnd)).indexOf(" thre") != -1)	
				{			
					Main.set3D();	
					dimension = 3;
				}
				else
				{			
					Main.set2D();
					dimension = 2;
				}
			}			
			else 
			{
				if( (upperCaseCommands.substring(headerStart, headerEnd)).indexOf(" none") != -1)	
				{			
					System.out.println("ImportFilePanel(630): NONE");
					// A " none" grid sets type 5 regardless of any conn line, with the same "
					// thre" rule for dimension.
					projectType = 5;
					if( (upperCaseCommands.substring(headerStart, headerEnd)).indexOf(" thre") != -1)	
					{			
						Main.set3D();							
						dimension = 3;		
						System.out.println("ImportFilePanel(635): Project Dimension is 3D");			
					}
					else
					{			
						Main.set2D();
						dimension = 2;
						System.out.println("ImportFilePanel(639): Project Dimension is 2D");
					}
				}
				else
				{
					// Any other grid line is structured, type 0, which overrides a conn result.
					// Its dimension is the number of digit runs after the first character.
					// Example: "grid 40 30" has runs at 40 and 30, giving 2 and set2D, while "grid
					// 40 30 20" gives 3. Any count other than 2, including 0, calls set3D, and
					// dimension keeps the raw count.
					projectType = 0;
					char[] strA = (upperCaseCommands.substring(headerStart, headerEnd)).toCharArray();
					int digits = 0, strLen  = strA.length;
					for(int x = 1 ; x < strLen; x++)
					{
						if(!Character.isDigit(strA[x - 1]) && Character.isDigit(strA[x]))
							digits++;	
					}
					dimension = digits; //will 'hope' to catch 2d or 3d
					if(digits == 2) //first try to tag it 2D
					{    					
						Main.set2D();
					}
					else
					{    					
						Main.set3D();
					}   			
				}   
			}
		}			

		// dimension is -1 only when there is no grid line. projectType is -1 only when an
		// unstructured grid line has no conn line. Coordinate and dimension settings already sent
		// to Main stay in place on this path.
		if(dimension == -1 || projectType == -1 || coordSystem == -1)
		{
			_shell.showErrorMessage(" Missing Grid information detected in the commands file.\n" +
				"Please check your file and try again.");
			importStatusLabel.setText("Import not successful.");
			doRefresh();		
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			
			return;
		}
		
		// From here on the new project is recorded in Main. Later early returns leave these
		// settings as they are.
		Main.setProjectLocationAndName(projectLocation, projectName);
		Main.setProjectProperty("project.description", description);
		Main.setStatus("Project " + projectName + " created in " + projectLocation);		
		Main.setDatasetType(projectType);		
		
		FileWriter fWriter;
		BufferedWriter bWriter;
		PrintWriter writer = null;
		
		// Read from Main's project properties after the location and name have been set above.
		String commandsFile = Main.getProjectProperty("project.commands_file");

		try
		{
			//COPYING COMMANDS FILE OVER
			importStatusLabel.setText("Copying legacy commands file over ....");
			doRefresh();		
			
			projectFile = new File(commandsFile);
			
			// createNewFile leaves an existing file in place. The FileWriter then truncates it and
			// writes the section text plus a line break.
			projectFile.createNewFile();
			fWriter = new FileWriter(commandsFile);
			bWriter = new BufferedWriter(fWriter);
			writer = new PrintWriter(bWriter);
			
			writer.println(commands);
			writer.flush();
			writer.close();
		}
		catch(Exception e)
		{
			Main.setStatus("There was an error copying the input file contents to the imported project");
			importStatusLabel.setText("Import not successful.");
			doRefresh();		
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			
			return;	
		}

		if(_filesToAddVector != null)
		{
			int size = _filesToAddVector.size();
			File[] files= new File[size]; 		
			File[] fileCopies= new File[size];

			int saveFilesCount = 0;
			for(int x = 0; x < size; x++)
			{
				files[x] = new File((String)_filesToAddVector.elementAt(x));		
				// Each copy's path is projectLocation joined directly with the file name; no
				// separator is added here.
				fileCopies[x] = new File(projectLocation + files[x].getName());
				importStatusLabel.setText("Copying file " + files[x].getName()+ " ...");
				doRefresh();		
				BufferedInputStream  inStream = null;
				BufferedOutputStream outStream = null;
				// Missing or unreadable files are not copied, and a failed copy only prints its
				// stack trace. In both cases the property assignments below still run for that
				// name.
				if(files[x].exists() && files[x].canRead())
				{
					try							
					{
						//create io streams 
						inStream = new BufferedInputStream(new FileInputStream(files[x]));								
						outStream = new BufferedOutputStream(new FileOutputStream(fileCopies[x]));

						//copy buffered streams 						
						copyBufferedStreams(inStream, outStream);							

						outStream.flush();
						inStream.close();
						outStream.close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
						IOUtilities.closeQuietly(inStream);
						IOUtilities.closeQuietly(outStream);
					}							
				}
				importStatusLabel.setText("Setting project data ...");
				doRefresh();		
				// Maps copied files to project properties by extension and dataset type. .grd is
				// for structured grids, .xyz and .cnc for unstructured, split and hybrid, .hyb for
				// hybrid, .blk for split, and .1gl for no grid. When several files match the same
				// key, the last one in the list wins; in a hybrid project, .cnc and .hyb both
				// write GridFile.2.
				if( (files[x].getName().trim().toLowerCase().endsWith(".grd")) && (projectType == 0))
				{
					Main.setProjectProperty("project.GridFile.1", fileCopies[x].getAbsolutePath());
				}
				
				if( (files[x].getName().trim().toLowerCase().endsWith(".xyz")) && ((projectType == 2) ||
					(projectType == 3) || (projectType == 4)))
				{
					Main.setProjectProperty("project.GridFile.1", fileCopies[x].getAbsolutePath());
				}
				
				if((files[x].getName().trim().toLowerCase().endsWith(".cnc")) && ( (projectType == 2) ||
					(projectType == 3) || (projectType == 4)))
				{
					Main.setProjectProperty("project.GridFile.2", fileCopies[x].getAbsolutePath());
				}
				
				if( (files[x].getName().trim().toLowerCase().endsWith(".hyb"))	&&	(projectType == 4))
				{
					Main.setProjectProperty("project.GridFile.2", fileCopies[x].getAbsolutePath());
				}
				
				if( (files[x].getName().trim().toLowerCase().endsWith(".blk"))	&&	(projectType == 3))
				{
					Main.setProjectProperty("project.GridFile.3", fileCopies[x].getAbsolutePath());
				}
				
				if( (files[x].getName().trim().toLowerCase().endsWith(".1gl")) &&  (projectType == 5))									
				{
					Main.setProjectProperty("project.GridFile.1", fileCopies[x].getAbsolutePath());
				}	
				
				// Save files are numbered in list order for every dataset type. Example: two .sav
				// files give SaveFile.1 and SaveFile.2 and a count of "2".
				if( (files[x].getName().trim().toLowerCase().endsWith(".sav")))									
				{
					saveFilesCount++;
					Main.setProjectProperty("project.Number.SaveFile",("" + saveFilesCount));
					Main.setProjectProperty("project.SaveFile." + (saveFilesCount), fileCopies[x].getAbsolutePath());
				}								
			}
		}
		
		importStatusLabel.setText("Saving new project ...");
		doRefresh();		
		// Saves, then opens the project by the name Main now holds. The dialog closes whether or
		// not opening succeeds.
		Main.doSave();
		importStatusLabel.setText("Opening new project ...");
		doRefresh();		
		if(Main.openProject(Main.getProjectName()))
		{
			Main.setStatus("Project Opened");
			importStatusLabel.setText("Opened new project successfully.");
			doRefresh();		
		}
		else
		{
			Main.setStatus("openProject returned false");
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		_dialog.setVisible(false);
		_dialog.dispose();
	}

	private void doRefresh() 
	{
		// Lays out the dialog's content pane again after a status label change.
		_dialog.getContentPane().validate();
	}

	private void reDraw() 
	{
		super.repaint();
		revalidate();
		repaint();
	}

	private void caseListValueChanged(ListSelectionEvent evt) 
	{
		// Shows the selected section in the preview and rebuilds both file lists from it,
		// searching Main's import files directory. The preview text keeps the section's letter
		// case; only double quotes become single quotes.
		String upperCaseCommands = mainVector.elementAt(caseList.getSelectedIndex()).toString().replace('"', '\'');		
		previewTArea.setText(upperCaseCommands);
		previewTArea.setCaretPosition(0);		
		previewTArea.revalidate();
		previewTArea.repaint();
		String tempStr = "";
		foundFilesList.setListData(Main.getExistingFiles(_filesToAddVector, upperCaseCommands, new File(Main.getImportFilesDirectory())));
		String[] nonexistingFilesNames = Main.getNonExistingFileNames(upperCaseCommands, new File(Main.getImportFilesDirectory()));
		// Joins unlocated names with " ; " and skips a name already contained in the joined text.
		// Example: "a.out", "b.out", "a.out" gives "a.out ; b.out".
		for(int x = 0; x < nonexistingFilesNames.length; x++)
		{
			if(tempStr == "")
				tempStr = nonexistingFilesNames[x];
			else
				if(tempStr.indexOf(nonexistingFilesNames[x]) == -1)	
					tempStr += " ; " + nonexistingFilesNames[x];	
		}	
		unFoundFilesTArea.setText(tempStr);
	}

	/**
	 * Accepts letters and digits as Character defines them, including non-Latin ones, plus
	 * underscore. Spaces, hyphens, dots and all other characters are rejected.
	 */
	public boolean isValidIdentifierPart(char charIn)
	{
		if(Character.isLetterOrDigit(charIn) || '_' == charIn)
			return true;		
		return false;
	}

	/**
	 * Copies in chunks of up to 256 bytes until read returns -1 at end of stream. A 600-byte file
	 * is typically read as 256, 256 and 88 bytes. The streams are neither flushed nor closed here;
	 * the caller does that.
	 */
	public static void copyBufferedStreams(BufferedInputStream in, BufferedOutputStream out) throws IOException
	{
		int bite = 0;
		byte[] buffer = new byte[256];

		while(true) 
		{
			bite = in.read(buffer);
			if(bite < 1) 
				break;
			out.write(buffer, 0, bite);
		}	
	}

	private JButton addNewButton;
	private JButton cancelButton;
	private JList caseList;
	private JPanel centerPanel;
	private JPanel centerTopPanel;
	private ButtonGroup coordSystemButtonGroup;
	private ButtonGroup dimensionButtonGroup;
	private JList foundFilesList;
	private JScrollPane foundFilesListSPane;
	private JPanel foundFilesPanel;
	private JButton helpButton;
	private JButton importButton;
	private JLabel importStatusLabel;
	private JLabel jLabelProjectLocation;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JTextArea jTextArea1;
	private JTextArea jTextArea2;
	private JTextField jTextFieldProjectLocation;
	private JPanel previewPanePanel;
	private JTextArea previewTArea;
	private JPanel projectFilesPanel;
	private JLabel projectNameLabel;
	private JTextField projectNameTField;
	private JButton removeButton;
	private JPanel statusPanel;
	private JPanel unFoundFilesPanel;
	private JTextArea unFoundFilesTArea;	 
}
