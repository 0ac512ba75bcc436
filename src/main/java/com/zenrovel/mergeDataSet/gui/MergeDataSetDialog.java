/*
 * Hosts the main window of a grid and dataset toolset: a dialog whose menu bar opens one tool
 * dialog per item, with a console tab, a dataset text tab and a help tab. Most handlers follow one
 * path. They check that LoadFromDataSetDialog._d is non-null, warn and return if it is not, and
 * otherwise build a non-modal tool dialog owned by this window and show it. The handlers share
 * state through static fields of LoadFromDataSetDialog, which they read and which
 * doEliminateUnusedVertices replaces. The static openFileDialog overloads let a caller pick a grid
 * file, remember its folder in AuxFilesDirectory and fill sibling fields with companion files
 * sharing the grid's base name. Each exit path asks for confirmation before ending the JVM.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.LnF.ACRiTheme;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSwingConsole3;
import com.zenrovel.utils.FileFilters.GridlessDataFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;
import com.zenrovel.utils.RegionException;
import com.zenrovel.writers.FluentWriter;
import com.zenrovel.writers.OpenFoamMeshWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MergeDataSetDialog extends JDialog
{
	/**
	 * Null until the CutSurface item is first chosen. It then holds that dialog for as long as
	 * this window lives, so any state the dialog keeps survives between showings.
	 */
	private CutSurfaceDialog _cutSurfaceDialog = null;
	
	/**
	 * Runs once when the class loads, before main or any constructor. The OS name is lowercased
	 * first, so "Linux" matches the prefix test. On Linux the theme font size is set to 11 and the
	 * default font is then applied, in that order. Any Throwable is swallowed, so a failure here
	 * leaves the default look instead of making class loading fail with
	 * ExceptionInInitializerError.
	 */
	static
	{ 
		try 
		{
			String OSName = System.getProperties().getProperty("os.name");
			OSName = OSName.toLowerCase();
			if ( OSName.startsWith("linux")  )
			{
				
				ACRiTheme.setDefaultFontSize(11);					
				ACRiTheme.setDefaultFont(); 
			}
	     }catch (java.lang.Throwable e ) {}
	}
	
	/**
	 * Start folder shared by the file choosers. Being static, every instance and every
	 * openFileDialog call sees the same value. It starts at the JVM working directory, or "." when
	 * user.dir is unset. openFileDialog overwrites it after each approved pick, so the next
	 * chooser opens where the user last found a grid.
	 */
	public static String AuxFilesDirectory = System.getProperty("user.dir", ".");
	/**
	 * Console component placed in the Console tab. main may redirect System.out and System.err
	 * into it; after that, the println calls in this class, including the writer error messages,
	 * show up there.
	 */
	private AcrSwingConsole3 _console;
	
    // Variables declaration
    private JMenuBar gtreMenuBar;
    private JButton  jButtonExit;
    private JMenu    jMenuCustom;
    private JMenu    jMenuEdit;
    private JMenu    jMenuExport;
    private JMenu    jMenuFile;
    private JMenu    jMenuGasTurbines;
    private JMenu    jMenuGrid;
    private JMenu    jMenuHelp;
    private JMenu    jMenuImport;
    private JMenuItem    jMenuItemAcrToTecPlot;
    private JMenuItem    jMenuItemAcrToVtk;
    private JMenuItem    jMenuItemAdjRegions;
    private JMenuItem    jMenuItemAppendDataset;
    private JMenuItem    jMenuItemCGNS;
    private JMenuItem    jMenuItemCalAreas;
    private JMenuItem    jMenuItemCalMassFlows;
    private JMenuItem    jMenuItemCavernAxialDistanceReader;
    private JMenuItem    jMenuItemCavernAxialDistanceReaderMultiSaveFiles;
    private JMenuItem    jMenuItemCavernHeightReader;
    private JMenuItem    jMenuItemCellVolumeReaderMultiSaveFiles;
    private JMenuItem    jMenuItemChkGridQuality;
    private JMenuItem    jMenuItemCreateFlare;
    private JMenuItem    jMenuItemCreateFlareStairStepped;
    private JMenuItem    jMenuItemCreateMatchedReg;
    private JMenuItem    jMenuItemCreateRadialSwirler;
    private JMenuItem    jMenuItemCreateSpiralGrid;
    private JMenuItem    jMenuItemCreateSwirler;
    private JMenuItem    jMenuItemCutSurfaceDialog;
    private JMenuItem    jMenuItemDeleteCellsByRegions;
    private JMenuItem    jMenuItemDeleteRegions;
    private JMenuItem    jMenuItemEffusionHoles;
    private JMenuItem    jMenuItemEliminateUnusedVertices;
    private JMenuItem    jMenuItemExit;
    private JMenuItem    jMenuItemExpandLocateListByLayer;
    private JMenuItem    jMenuItemExtrudeTo3D;
    private JMenuItem    jMenuItemFluent;
    private JMenuItem    jMenuItemIDEASToAcr;
    private JMenuItem    jMenuItemImageScript;
    private JMenuItem    jMenuItemLimitValEditor;
    private JMenuItem    jMenuItemLoad;
    private JMenuItem    jMenuItemMergPeriodicBoundry;
    private JMenuItem    jMenuItemNewSwirler;
    private JMenuItem    jMenuItemNozzleTrajectory;
    private JMenuItem    jMenuItemOpenFOAMImport;
    private JMenuItem    jMenuItemOpenFoam;
    private JMenuItem    jMenuItemPairRegionAsSurfaceMesh;
    private JMenuItem    jMenuItemParticleTracking;
    private JMenuItem    jMenuItemPatchGrid;
    private JMenuItem    jMenuItemPatchScript;
    private JMenuItem    jMenuItemRevolveTo3D;
    private JMenuItem    jMenuItemRunPatchScript;
    private JMenuItem    jMenuItemSave;
    private JMenuItem    jMenuItemSaveFileCompactor;
    private JMenuItem    jMenuItemSortAspectRatio;
    private JMenuItem    jMenuItemTransferSolutions;
    private JMenuItem    jMenuItemTranslateRotateScale;
    private JMenuItem    jMenuItemWriteRegAsDataset;
    private JMenuItem    jMenuItemWriteRegionAsGeoFile;
    private JMenu    jMenuQC;
    private JMenu    jMenuRegions;
    private JMenu    jMenuScriptMakers;
    private JMenu    jMenuSolutionMining;
    private JMenu    jMenuSolutions;
    
    /**
     * Panels of the BorderLayout content pane: south holds the Exit button, center holds the tab
     * pane, and east and north are added with no children. The console, details and help panels
     * are the three tabs; the constructor and initHelp fill the console and help panels after
     * initComponents has created them.
     */
    private JPanel   jPanelCenter;
    private JPanel   jPanelConsole;
    private JPanel   jPanelDataSetDetails;
    private JPanel   jPanelEast;
    private JPanel   jPanelHelp;
    private JPanel   jPanelNorth;
    private JPanel   jPanelSouth;
    
    private JScrollPane   jScrollPane1;
    
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    
    /**
     * Tabs are added in the order Console, DataSet, Help, so Console is the tab selected when the
     * window first opens.
     */
    private JTabbedPane   jTabbedPane1;
    
    private JTextArea jTextAreaDataSet;
    // End of variables declaration
    
    /** Creates new form MergeDataSetDialog */
    public MergeDataSetDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first, because it creates jPanelConsole and jPanelHelp, which
        // the next steps add children to. Calling initHelp or adding the console before it would
        // fail with a NullPointerException.
        initComponents();
        this._console = new AcrSwingConsole3();
        this.jPanelConsole.add( this._console );
        initHelp();
        pack();
       
		// pack sizes the window to its contents, but setBounds then fixes it at 640 by 480,
		// centred on the default screen. On a 1920 by 1080 screen the top-left corner lands at
		// (640, 300).
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	    this.setBounds((dim.width-640)/2, (dim.height-480)/2, 640, 480);
    }
    
    
    
    /**
     * Adds one HelpPanel to the Help tab. jPanelHelp uses a one-row GridLayout, so a single panel
     * fills the tab; a second call would place another panel beside the first.
     */
    public void initHelp()
    {
    	HelpPanel  help = new HelpPanel();
    	jPanelHelp.add( help );
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanelSouth = new JPanel();
        jButtonExit = new JButton();
        jPanelEast = new JPanel();
        jPanelNorth = new JPanel();
        jPanelCenter = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanelConsole = new JPanel();
        jPanelDataSetDetails = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextAreaDataSet = new JTextArea();
        jPanelHelp = new JPanel();
        gtreMenuBar = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuItemLoad = new JMenuItem();
        jMenuItemAppendDataset = new JMenuItem();
        jMenuItemEliminateUnusedVertices = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItemSave = new JMenuItem();
        jSeparator2 = new JSeparator();
        jMenuQC = new JMenu();
        jMenuItemChkGridQuality = new JMenuItem();
        jMenuItemSortAspectRatio = new JMenuItem();
        jMenuItemPatchGrid = new JMenuItem();
        jMenuItemRunPatchScript = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuScriptMakers = new JMenu();
        jMenuItemImageScript = new JMenuItem();
        jMenuItemPatchScript = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMenuImport = new JMenu();
        jMenuItemOpenFOAMImport = new JMenuItem();
        jMenuExport = new JMenu();
        jMenuItemFluent = new JMenuItem();
        jMenuItemOpenFoam = new JMenuItem();
        jMenuItemCGNS = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMenuItemWriteRegAsDataset = new JMenuItem();
        jMenuItemPairRegionAsSurfaceMesh = new JMenuItem();
        jMenuItemWriteRegionAsGeoFile = new JMenuItem();
        jSeparator6 = new JSeparator();
        jMenuItemExit = new JMenuItem();
        jMenuEdit = new JMenu();
        jMenuRegions = new JMenu();
        jMenuItemCreateMatchedReg = new JMenuItem();
        jMenuItemAdjRegions = new JMenuItem();
        jMenuItemDeleteRegions = new JMenuItem();
        jMenuItemExpandLocateListByLayer = new JMenuItem();
        jMenuGrid = new JMenu();
        jMenuItemTranslateRotateScale = new JMenuItem();
        jMenuItemCalAreas = new JMenuItem();
        jMenuItemDeleteCellsByRegions = new JMenuItem();
        jMenuItemMergPeriodicBoundry = new JMenuItem();
        jMenuItemCutSurfaceDialog = new JMenuItem();
        jMenuItemExtrudeTo3D = new JMenuItem();
        jMenuItemRevolveTo3D = new JMenuItem();
        jMenuSolutions = new JMenu();
        jMenuItemTransferSolutions = new JMenuItem();
        jMenuItemCalMassFlows = new JMenuItem();
        jMenuItemSaveFileCompactor = new JMenuItem();
        jMenuItemLimitValEditor = new JMenuItem();
        jMenuItemAcrToTecPlot = new JMenuItem();
        jMenuItemIDEASToAcr = new JMenuItem();
        jMenuItemAcrToVtk = new JMenuItem();
        jMenuCustom = new JMenu();
        jMenuGasTurbines = new JMenu();
        jMenuItemCreateSwirler = new JMenuItem();
        jMenuItemCreateRadialSwirler = new JMenuItem();
        jMenuItemCreateFlare = new JMenuItem();
        jMenuItemCreateFlareStairStepped = new JMenuItem();
        jMenuItemCreateSpiralGrid = new JMenuItem();
        jMenuItemNozzleTrajectory = new JMenuItem();
        jMenuItemEffusionHoles = new JMenuItem();
        jMenuItemParticleTracking = new JMenuItem();
        jMenuItemNewSwirler = new JMenuItem();
        jMenuSolutionMining = new JMenu();
        jMenuItemCavernHeightReader = new JMenuItem();
        jMenuItemCavernAxialDistanceReader = new JMenuItem();
        jMenuItemCavernAxialDistanceReaderMultiSaveFiles = new JMenuItem();
        jMenuItemCellVolumeReaderMultiSaveFiles = new JMenuItem();
        jMenuHelp = new JMenu();
        // Closing from the title bar does nothing by itself. The window listener below forwards
        // the event to closeDialog, which asks before exiting. A JDialog's default close operation
        // would hide the window before the question could be asked.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Miracle Utilities: (version 4.0) Copyright (C) Nordvale 1988 - 2020.");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The Exit button sits at the right of the south strip because of the right-aligned
        // FlowLayout; its handler takes the same confirm-then-exit path as the menu item.
        jButtonExit.setText("Exit");
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExitActionPerformed(evt);
            }
        });

        jPanelSouth.add(jButtonExit);

        getContentPane().add(jPanelSouth, BorderLayout.SOUTH);

        getContentPane().add(jPanelEast, BorderLayout.EAST);

        getContentPane().add(jPanelNorth, BorderLayout.NORTH);

        // GridLayout(1, 0) means one row with as many columns as there are children. Each of these
        // panels holds a single child, so that child is stretched over the whole area.
        jPanelCenter.setLayout(new GridLayout(1, 0));

        jPanelConsole.setLayout(new GridLayout(1, 0));

        jTabbedPane1.addTab("Console", jPanelConsole);

        jPanelDataSetDetails.setLayout(new GridLayout(1, 0));

        // The DataSet tab is a read-only text area, 16 columns wide for preferred-size purposes.
        // It wraps at word boundaries and sits in a scroll pane, so long text scrolls vertically
        // instead of widening the window.
        jTextAreaDataSet.setColumns(16);
        jTextAreaDataSet.setEditable(false);
        jTextAreaDataSet.setLineWrap(true);
        jTextAreaDataSet.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextAreaDataSet);

        jPanelDataSetDetails.add(jScrollPane1);

        jTabbedPane1.addTab("DataSet", jPanelDataSetDetails);

        jPanelHelp.setLayout(new GridLayout(1, 0));

        jTabbedPane1.addTab("Help", jPanelHelp);

        jPanelCenter.add(jTabbedPane1);

        getContentPane().add(jPanelCenter, BorderLayout.CENTER);

        // Each item below is wired the same way: an anonymous listener forwards the event to a
        // private handler named after the field. Items and separators appear in the menu in the
        // order they are added here.
        jMenuFile.setText("File");
        jMenuFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileActionPerformed(evt);
            }
        });

        jMenuItemLoad.setText("Load Dataset");
        jMenuItemLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLoadActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemLoad);

        jMenuItemAppendDataset.setText("Append Dataset");
        jMenuItemAppendDataset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAppendDatasetActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemAppendDataset);

        jMenuItemEliminateUnusedVertices.setText("Eliminate Unused Vertices");
        jMenuItemEliminateUnusedVertices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEliminateUnusedVerticesActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemEliminateUnusedVertices);

        jMenuFile.add(jSeparator1);

        jMenuItemSave.setText("Save");
        jMenuItemSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemSave);

        jMenuFile.add(jSeparator2);

        // Quality Check, and Script Makers further down, are submenus nested inside File, each
        // built fully before it is added.
        jMenuQC.setText("Quality Check");
        jMenuItemChkGridQuality.setText("Check Grid Quality");
        jMenuItemChkGridQuality.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemChkGridQualityActionPerformed(evt);
            }
        });

        jMenuQC.add(jMenuItemChkGridQuality);

        jMenuItemSortAspectRatio.setText("Sort Based Upon Aspect Ratio");
        jMenuItemSortAspectRatio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSortAspectRatioActionPerformed(evt);
            }
        });

        jMenuQC.add(jMenuItemSortAspectRatio);

        jMenuFile.add(jMenuQC);

        jMenuItemPatchGrid.setText("Patch >>> ");
        jMenuItemPatchGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemPatchGridActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemPatchGrid);

        jMenuItemRunPatchScript.setText("Run Patch Script");
        jMenuItemRunPatchScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunPatchScriptActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemRunPatchScript);

        jMenuFile.add(jSeparator3);

        jMenuScriptMakers.setText("Script Makers");
        jMenuItemImageScript.setText("Image Script");
        jMenuItemImageScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemImageScriptActionPerformed(evt);
            }
        });

        jMenuScriptMakers.add(jMenuItemImageScript);

        jMenuItemPatchScript.setText("Patch Script");
        jMenuItemPatchScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemPatchScriptActionPerformed(evt);
            }
        });

        jMenuScriptMakers.add(jMenuItemPatchScript);

        jMenuFile.add(jMenuScriptMakers);

        jMenuFile.add(jSeparator4);

        jMenuImport.setText("Import");
        jMenuItemOpenFOAMImport.setText("From OpenFOAM");
        jMenuItemOpenFOAMImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOpenFOAMImportActionPerformed(evt);
            }
        });

        jMenuImport.add(jMenuItemOpenFOAMImport);

        jMenuFile.add(jMenuImport);

        jMenuExport.setText("Export");
        jMenuItemFluent.setText("To Fluent (.msh)");
        jMenuItemFluent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemFluentActionPerformed(evt);
            }
        });

        jMenuExport.add(jMenuItemFluent);

        jMenuItemOpenFoam.setText("To OpenFoam");
        jMenuItemOpenFoam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOpenFoamActionPerformed(evt);
            }
        });

        jMenuExport.add(jMenuItemOpenFoam);

        // The CGNS item is disabled and gets no listener, so it appears in Export but cannot be
        // chosen.
        jMenuItemCGNS.setText("CGNS");
        jMenuItemCGNS.setEnabled(false);
        jMenuExport.add(jMenuItemCGNS);

        jMenuFile.add(jMenuExport);

        jMenuFile.add(jSeparator5);

        jMenuItemWriteRegAsDataset.setText("Write Region as Dataset");
        jMenuItemWriteRegAsDataset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWriteRegAsDatasetActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemWriteRegAsDataset);

        jMenuItemPairRegionAsSurfaceMesh.setText("Write Pair Region as Surface Mesh");
        jMenuItemPairRegionAsSurfaceMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemPairRegionAsSurfaceMeshActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemPairRegionAsSurfaceMesh);

        jMenuItemWriteRegionAsGeoFile.setText("Write Region as Geo File");
        jMenuItemWriteRegionAsGeoFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWriteRegionAsGeoFileActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemWriteRegionAsGeoFile);

        jMenuFile.add(jSeparator6);

        jMenuItemExit.setText("Exit");
        jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExitActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemExit);

        gtreMenuBar.add(jMenuFile);

        jMenuEdit.setText("Edit");
        jMenuRegions.setText("Regions");
        jMenuItemCreateMatchedReg.setText("Create Matched Region");
        jMenuItemCreateMatchedReg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateMatchedRegActionPerformed(evt);
            }
        });

        jMenuRegions.add(jMenuItemCreateMatchedReg);

        jMenuItemAdjRegions.setText("Adjust Regions");
        jMenuItemAdjRegions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAdjRegionsActionPerformed(evt);
            }
        });

        jMenuRegions.add(jMenuItemAdjRegions);

        jMenuItemDeleteRegions.setText("Delete Regions");
        jMenuItemDeleteRegions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDeleteRegionsActionPerformed(evt);
            }
        });

        jMenuRegions.add(jMenuItemDeleteRegions);

        jMenuItemExpandLocateListByLayer.setText("Expand Locate List By Layer");
        jMenuItemExpandLocateListByLayer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExpandLocateListByLayerActionPerformed(evt);
            }
        });

        jMenuRegions.add(jMenuItemExpandLocateListByLayer);

        jMenuEdit.add(jMenuRegions);

        jMenuGrid.setText("Grid");
        jMenuItemTranslateRotateScale.setText("Translate/Rotate/Scale");
        jMenuItemTranslateRotateScale.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemTranslateRotateScaleActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemTranslateRotateScale);

        jMenuItemCalAreas.setText("Calculate Areas");
        jMenuItemCalAreas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCalAreasActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemCalAreas);

        jMenuItemDeleteCellsByRegions.setText("Delete Cells of Regions");
        jMenuItemDeleteCellsByRegions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDeleteCellsByRegionsActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemDeleteCellsByRegions);

        jMenuItemMergPeriodicBoundry.setText("Merge Periodic Boundary");
        jMenuItemMergPeriodicBoundry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemMergPeriodicBoundryActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemMergPeriodicBoundry);

        jMenuItemCutSurfaceDialog.setText("CutSurface");
        jMenuItemCutSurfaceDialog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCutSurfaceDialogActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemCutSurfaceDialog);

        jMenuItemExtrudeTo3D.setText("Extrude to 3D");
        jMenuItemExtrudeTo3D.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExtrudeTo3DActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemExtrudeTo3D);

        jMenuItemRevolveTo3D.setText("Revolve to 3D");
        jMenuItemRevolveTo3D.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRevolveTo3DActionPerformed(evt);
            }
        });

        jMenuGrid.add(jMenuItemRevolveTo3D);

        jMenuEdit.add(jMenuGrid);

        gtreMenuBar.add(jMenuEdit);

        jMenuSolutions.setText("Solutions");
        jMenuItemTransferSolutions.setText("Transfer Solutions");
        jMenuItemTransferSolutions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemTransferSolutionsActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemTransferSolutions);

        jMenuItemCalMassFlows.setText("Calculate Mass Flow");
        jMenuItemCalMassFlows.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCalMassFlowsActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemCalMassFlows);

        jMenuItemSaveFileCompactor.setText("Save File Compactor");
        jMenuItemSaveFileCompactor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveFileCompactorActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemSaveFileCompactor);

        jMenuItemLimitValEditor.setText("Limit Value Writer");
        jMenuItemLimitValEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLimitValEditorActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemLimitValEditor);

        jMenuItemAcrToTecPlot.setText("Convert from Nordvale to TecPlot");
        jMenuItemAcrToTecPlot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcrToTecPlotActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemAcrToTecPlot);

        jMenuItemIDEASToAcr.setText("Convert Ideas to Nordvale");
        jMenuItemIDEASToAcr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemIDEASToAcrActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemIDEASToAcr);

        jMenuItemAcrToVtk.setText("Convert Nordvale to VTK");
        jMenuItemAcrToVtk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcrToVtkActionPerformed(evt);
            }
        });

        jMenuSolutions.add(jMenuItemAcrToVtk);

        gtreMenuBar.add(jMenuSolutions);

        // Custom holds two submenus, Gas Turbines and Solution Mining. The listeners attached to
        // these JMenu objects forward to handlers with empty bodies, so only the items inside them
        // do anything.
        jMenuCustom.setText("Custom");
        jMenuCustom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCustomActionPerformed(evt);
            }
        });

        jMenuGasTurbines.setText("Gas Turbines");
        jMenuItemCreateSwirler.setText("Create Axial Swirler");
        jMenuItemCreateSwirler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateSwirlerActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemCreateSwirler);

        jMenuItemCreateRadialSwirler.setText("Create Radial Swirler");
        jMenuItemCreateRadialSwirler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateRadialSwirlerActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemCreateRadialSwirler);

        jMenuItemCreateFlare.setText("Create Flare");
        jMenuItemCreateFlare.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateFlareActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemCreateFlare);

        jMenuItemCreateFlareStairStepped.setText("Create Flare ( Stair Stepped )");
        jMenuItemCreateFlareStairStepped.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateFlareStairSteppedActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemCreateFlareStairStepped);

        jMenuItemCreateSpiralGrid.setText("Create Spiral Grid");
        jMenuItemCreateSpiralGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCreateSpiralGridActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemCreateSpiralGrid);

        jMenuItemNozzleTrajectory.setText("Nozzle Trajectory");
        jMenuItemNozzleTrajectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNozzleTrajectoryActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemNozzleTrajectory);

        jMenuItemEffusionHoles.setText("Create Effusion Holes");
        jMenuItemEffusionHoles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEffusionHolesActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemEffusionHoles);

        jMenuItemParticleTracking.setText("Particle Tracking");
        jMenuItemParticleTracking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemParticleTrackingActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemParticleTracking);

        jMenuItemNewSwirler.setText("New Swirler Grid");
        jMenuItemNewSwirler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewSwirlerActionPerformed(evt);
            }
        });

        jMenuGasTurbines.add(jMenuItemNewSwirler);

        jMenuCustom.add(jMenuGasTurbines);

        jMenuSolutionMining.setText("Solution Mining");
        jMenuSolutionMining.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSolutionMiningActionPerformed(evt);
            }
        });

        jMenuItemCavernHeightReader.setText("Cavern Height Reader");
        jMenuItemCavernHeightReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernHeightReaderActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernHeightReader);

        jMenuItemCavernAxialDistanceReader.setText("Cavern Axial Distance Reader");
        jMenuItemCavernAxialDistanceReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernAxialDistanceReaderActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernAxialDistanceReader);

        jMenuItemCavernAxialDistanceReaderMultiSaveFiles.setText("Cavern Axial Distance Reader ( Multi Save Files)");
        jMenuItemCavernAxialDistanceReaderMultiSaveFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCavernAxialDistanceReaderMultiSaveFilesActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCavernAxialDistanceReaderMultiSaveFiles);

        jMenuItemCellVolumeReaderMultiSaveFiles.setText("Cell Volume Reader");
        jMenuItemCellVolumeReaderMultiSaveFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCellVolumeReaderMultiSaveFilesActionPerformed(evt);
            }
        });

        jMenuSolutionMining.add(jMenuItemCellVolumeReaderMultiSaveFiles);

        jMenuCustom.add(jMenuSolutionMining);

        gtreMenuBar.add(jMenuCustom);

        // The Help menu is added with no items; help content is reached through the Help tab.
        jMenuHelp.setText("Help");
        gtreMenuBar.add(jMenuHelp);

        // The bar is installed before pack, so its height counts in the preferred size. The
        // constructor packs again after the console and help panels receive their children.
        setJMenuBar(gtreMenuBar);

        pack();
    }
    
    private void jMenuItemRunPatchScriptActionPerformed(ActionEvent e)
    {
    	// The chooser starts in AuxFilesDirectory but, unlike openFileDialog, does not update it.
    	JFileChooser chooser = new JFileChooser(AuxFilesDirectory);   
		chooser.setFileSelectionMode( JFileChooser.FILES_ONLY  );
		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			String path = chooser.getSelectedFile().getAbsolutePath();
		  // The chosen file's absolute path is passed as the only argument to
		  // PatchScriptExecutor.main. The call runs on the Swing event thread, so this window does
		  // not respond until it returns. Cancelling the chooser does nothing.
		  PatchScriptExecutor.main( new String[] { path } );							
		} 
    }
    
    private void jMenuItemRevolveTo3DActionPerformed(ActionEvent e)
    {
    	
    }
    
    private void jMenuItemExtrudeTo3DActionPerformed(ActionEvent e)
    {
    	// A new non-modal dialog owned by this window is built on each choice. show returns at
    	// once, so several copies can be open together.
    	JDialog d = new ExtrudeTo3DDialog(this,false);
        d.show();
    }
    
    private void jButtonExitActionPerformed(ActionEvent e)
    {
	//Exit application
		if  ( ConfirmExitApplication() )
	    	ExitApplication();
	}
	
    /**
     * Opens without the dataset guard, so it is available before anything is loaded.
     */
    private void jMenuItemAcrToVtkActionPerformed(ActionEvent e)
    {
    	JDialog d = new WriteFileToVtkDialog(this,false);
        d.show();  
    }

    private void jMenuItemExpandLocateListByLayerActionPerformed(ActionEvent e)
    {   
    	// Guard shared by the handlers that need data: a null LoadFromDataSetDialog._d gives a
    	// warning box with no owner window and an early return, so the tool dialog is never
    	// constructed.
    	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
		
		
    	JDialog d = new ExpandLocateListByLayer(this,false);
        d.show();
    }
    
    private void jMenuItemOpenFoamActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
		
      	// The chooser selects folders only and starts in AuxFilesDirectory.
      	JFileChooser chooser= new JFileChooser(AuxFilesDirectory);
      	File currentFile = new File(AuxFilesDirectory);
      	String currentRootPath = currentFile.getName();
		
		chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY  );
		if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
          String outfolderpath = chooser.getSelectedFile().getAbsolutePath();
		  // Output goes into a polyMesh subfolder of the chosen folder. The result of mkdir is not
		  // checked, so an existing polyMesh folder is reused. Choosing /cases/run1 gives
		  // /cases/run1/polyMesh/, with a trailing separator, which OpenFoamMeshWriter.write
		  // receives.
		  File polyMeshFile  = new File( outfolderpath + java.io.File.separator + "polyMesh" ); 
		  polyMeshFile.mkdir();
		  String outFolderPolyMesh = polyMeshFile.getAbsolutePath();
		  String outpath = outFolderPolyMesh + java.io.File.separator ;
		
		  System.out.println(  "Output path is :" + outpath );
		  // IOException goes to standard error, and RegionException and AcrException go to
		  // standard output. Once main has redirected the streams, all three appear in the Console
		  // tab. Other exceptions are not caught here and reach the event thread.
		  try
		  {
		        OpenFoamMeshWriter.write(outpath, LoadFromDataSetDialog._d ) ;
		  }catch(IOException ee)
		   {
		    	 System.err.println( ee );
		   }catch(RegionException er)
		   {
		      System.out.println(er);
		   }catch(AcrException ae)
		   {
		      System.out.println( ae );
		   }
		}
		else
		{
		  System.out.println( "File access cancelled by user." ); 
		}
    }
    
    private void jMenuItemFluentActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
		
      	JFileChooser chooser= new JFileChooser(AuxFilesDirectory);
      	File currentFile = new File(AuxFilesDirectory);
      	String currentRootPath = currentFile.getName();
		
		chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY  );
		if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
          String outfolderpath = chooser.getSelectedFile().getAbsolutePath();

		  // The output name is the last segment of AuxFilesDirectory, placed inside the chosen
		  // folder. With AuxFilesDirectory "/home/u/cases" and "/out" chosen, FluentWriter.write
		  // receives "/out/cases".
		  String outpath = chooser.getSelectedFile().getAbsolutePath()
		                        + File.separator + currentRootPath;
		
		  System.out.println(  "Output path is :" + outpath );
		  try
		  {
		        FluentWriter.write(outpath, LoadFromDataSetDialog._d ) ;
		  }catch(IOException ee)
		   {
		    	 System.err.println( ee );
		   }catch(RegionException er)
		   {
		      System.out.println(er);
		   }catch(AcrException ae)
		   {
		      System.out.println( ae );
		   }
		}
		else
		{
		  System.out.println( "File access cancelled by user." ); 
		}
    }
    
    private void jMenuItemIDEASToAcrActionPerformed(ActionEvent e)
    {	
     	JDialog d = new com.zenrovel.mergeDataSet.gui.IdeasToAcrDialog(this,false);
        d.show();
    }
    
    private void jMenuSolutionMiningActionPerformed(ActionEvent e)
    {
    	
    }
    
    private void jMenuItemNewSwirlerActionPerformed(ActionEvent e)
    {
    	JDialog d = new com.zenrovel.mergeDataSet.gui.NewSwirlerlGridDialog(this,false);
        d.show();   
    }
    
    private void jMenuFileActionPerformed(ActionEvent e) 
    {
    
    }
    
    private void jMenuItemPairRegionAsSurfaceMeshActionPerformed(ActionEvent e)
    {
    	
     	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
		
		JDialog d = new PairRegionSurfaceDataWriterDialog(this,false);
        d.show();  	
    }
    
    private void jMenuItemParticleTrackingActionPerformed(ActionEvent e)
    {
    	JDialog d = new TrackDialog(this,false);
        d.show();   
    }
    
    private void jMenuCustomActionPerformed(ActionEvent e) 
    {
    
    }
    
    private void jMenuItemEffusionHolesActionPerformed(ActionEvent e)
    {
    	JDialog d = new com.zenrovel.mergeDataSet.gui.CreateEffusionHolesDialog(this,false);
        d.show();
    }
    
    private void jMenuItemCreateRadialSwirlerActionPerformed(ActionEvent e)
    {
    	JDialog d = new RadialSwirlerGridDialog(this,false) ;
        d.show();   
    }
    
    private void jMenuItemCutSurfaceDialogActionPerformed(ActionEvent e)
    {
    	// one cut-surface dialog is kept and reused across invocations
    	if ( null == this._cutSurfaceDialog )
    	{
    		// Constructed non-modal and owned by this window on the first choice only; later
    		// choices skip straight to show on the kept instance.
    		this._cutSurfaceDialog = new CutSurfaceDialog(this,false);
    	}
    	this._cutSurfaceDialog.show();
    }
     
    private void jMenuItemNozzleTrajectoryActionPerformed(ActionEvent e)
    {
     	JDialog d = new com.zenrovel.mergeDataSet.gui.NozzleTrajectoryDialog(this,false);
        d.show();
    }
    
    private void jMenuItemAcrToTecPlotActionPerformed(ActionEvent e)
    {
    	JDialog d = new WriteMultipleFilesToTecplotDialog(this,false);
        d.show();   
    }
    
    /*
    * creates Spiral Grid 
    */
    private void jMenuItemCreateSpiralGridActionPerformed(ActionEvent e)
    {
    	JDialog d = new com.zenrovel.mergeDataSet.gui.SpiralGridDialog(this,false);
        d.show();
    }
    
    private void jMenuItemCellVolumeReaderMultiSaveFilesActionPerformed(ActionEvent e)
    {
     	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
	
	    // Only the null guard applies here. Unlike the single-file cavern readers, _type and _is2D
	    // are not checked, so this opens for any non-null dataset.
	    JDialog d = new CellVolumeReaderMultiSaveFilesDialog(this,false);
       d.show();   
    }
 
    private void jMenuItemCavernAxialDistanceReaderMultiSaveFilesActionPerformed(ActionEvent e)
    {
     	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
	
	    // Like the item above, this checks only for null, not for structured type or dimension,
	    // and always opens the same class.
	    JDialog d = new CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog(this,false);
       d.show();   
    }
    
    private void jMenuItemWriteRegionAsGeoFileActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
	
	    JDialog d = new WriteRegionAsGeoDialog(this,false);
        d.show();   
    }
    
    private void jMenuItemCreateFlareStairSteppedActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		  {
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		  }
	
	    // The stair-stepped item opens LocateFlareDialog behind the dataset guard, while the plain
	    // Create Flare item below opens a different class with no guard.
	    JDialog d = new LocateFlareDialog(this,false);
        d.show();
    }
    
    private void jMenuItemCreateFlareActionPerformed(ActionEvent e)
    {
	    // Opens without the dataset guard.
	    JDialog d = new CreateFlareDialog(this,false);
        d.show();
    }
    
    private void jMenuItemSaveActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
	
	    // Only this handler hands the dataset to its dialog, through setDataSet. The dialog
	    // receives the object LoadFromDataSetDialog._d holds at the moment of the choice; a later
	    // replacement of that field, as by doEliminateUnusedVertices, does not change the
	    // reference already passed.
	    SaveDatasetDialog d = new com.zenrovel.mergeDataSet.gui.SaveDatasetDialog(this,false);
	    d.setDataSet( LoadFromDataSetDialog._d  );
        d.show();
    }
    
    private void jMenuItemExitActionPerformed(ActionEvent e)
    {
    	//Exit application
		if  ( ConfirmExitApplication() )
	    	ExitApplication();
    }
    
    private void jMenuItemCavernAxialDistanceReaderActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
		// A non-null dataset is not enough: LoadFromDataSetDialog._type must be 0, which the
		// warning text calls structured and which openFileDialog also uses for structured grids.
		// Any other value stops here with a warning.
		if ( LoadFromDataSetDialog._type != 0 )
		{
		   JOptionPane.showMessageDialog(null," Dataset is Not Structured Type"," Load Structured Dataset ", JOptionPane.WARNING_MESSAGE );
		   return;    
		}
		
		// The 2D flag picks the reader class: _is2D true opens CavernHeightAxialDistanceReader,
		// false opens CavernHeightAxialDistanceReader3D.
		if ( !LoadFromDataSetDialog._is2D )
		{
		  JDialog d = new CavernHeightAxialDistanceReader3D(this,false);
		   d.show();
		}
		else
		{
		  JDialog d = new CavernHeightAxialDistanceReader(this,false);
		   d.show();
		}
			
    }
    
    private void jMenuItemCavernHeightReaderActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
		if ( LoadFromDataSetDialog._type != 0 )
		{
		   JOptionPane.showMessageDialog(null," Dataset is Not Structured Type"," Load Structured Dataset ", JOptionPane.WARNING_MESSAGE );
		   return;    
		}
		
		// Same three checks as the axial distance reader: non-null, type 0, then _is2D chooses
		// CavernHeightReader for true and CavernHeightReader3D for false.
		if ( !LoadFromDataSetDialog._is2D )
		{
		  JDialog d = new CavernHeightReader3D(this,false);
		   d.show();
		}
		else
		{
			JDialog d = new CavernHeightReader(this,false);
		   d.show();
		}
    }
    
    private void jMenuItemCreateSwirlerActionPerformed(ActionEvent e)
    {
    	// Opens without the dataset guard, as do the other Gas Turbines grid builders except the
    	// stair-stepped flare.
    	JDialog d = new com.zenrovel.mergeDataSet.gui.SwirlGridDialog(this,false);
    	d.show();
    }
    
    private void jMenuItemLimitValEditorActionPerformed(ActionEvent e)
    {
    	JDialog d = new com.zenrovel.mergeDataSet.gui.LimitWriterDialog(this,false);
        d.show();
    }
    
    private void jMenuItemSaveFileCompactorActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
			
     	// Requires a non-null LoadFromDataSetDialog._d, unlike Transfer Solutions and Limit Value
     	// Writer in the same menu.
     	JDialog d = new com.zenrovel.mergeDataSet.gui.SaveFileEditor(this,false);
        d.show();
    }
    
    private void jMenuItemCalMassFlowsActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
		
			
    	JDialog d = new com.zenrovel.mergeDataSet.gui.CalculateMassFlowsModifiedDialog(this,false);
        d.show();   
    }
    
    private void jMenuItemTransferSolutionsActionPerformed(ActionEvent e)
    {
       	// Opens without the dataset guard, so it can be used before any dataset is loaded.
       	JDialog d = new com.zenrovel.mergeDataSet.gui.TransferSolutionToDatasetDialog(this,false);
    
        d.show();   
    }
    
    private void jMenuItemMergPeriodicBoundryActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
			
       	// Guarded like the other Grid items; only Extrude to 3D and Revolve to 3D in that menu
       	// skip the check.
       	JDialog d = new  MergePeriodicBoundaryDialog(this,false);
        d.show();
    }
    
    private void jMenuItemDeleteCellsByRegionsActionPerformed(ActionEvent e)
    {   
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
			
       	JDialog d = new com.zenrovel.mergeDataSet.gui.MakeDataSetByDeletingRegionDialog(this,false);
        d.show();
    }
    
    private void jMenuItemCalAreasActionPerformed(ActionEvent e)
    {
    	
     	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
		
     	JDialog d = new CalculateFaceAreasDialog(this,false);
        d.show();
    }
    
    private void jMenuItemTranslateRotateScaleActionPerformed(ActionEvent e)
    {
     
     	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
			
     	JDialog d = new com.zenrovel.mergeDataSet.gui.DatasetTranslateRotateScaleDialog(this , false );
    	
        d.show();
    }
    
    private void jMenuItemDeleteRegionsActionPerformed(ActionEvent e)
    {
    	
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
     	JDialog d = new com.zenrovel.mergeDataSet.gui.DeleteRegionDialog(this,false);
        d.show();
    }
    
    private void jMenuItemAdjRegionsActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}

    	JDialog d =  new AdjustRegionDialog(this,false);
    	d.show();
    }
    
    private void jMenuItemCreateMatchedRegActionPerformed( ActionEvent e )
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
     	JDialog d = new CreateMatchedListDialog(this,false);
        d.show();
    } 
    
    private void jMenuItemWriteRegAsDatasetActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
		JDialog d = new MakeDataSetFromRegionDialog(this,false);
        d.show(); 
    }
    
    private void jMenuItemPatchScriptActionPerformed(ActionEvent e)
    {
    	JDialog d = new PatchingScriptGenDialog(this,false) ;
        d.show();   
    }
    
    private void jMenuItemImageScriptActionPerformed(ActionEvent e)
    {
     	JDialog d = new ScriptGenDialog(this,false);
        d.show();   
    }
    
    private void jMenuItemPatchGridActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
     	// Patch requires a non-null dataset, while Run Patch Script and the Patch Script maker do
     	// not check.
     	JDialog d = new PatchDataSetDialog(this,false);
        d.show();  
    }
    
    private void jMenuItemSortAspectRatioActionPerformed(ActionEvent e)
    {
    	// Opens without the dataset guard, unlike Check Grid Quality in the same submenu.
    	JDialog d = new com.zenrovel.mergeDataSet.gui.SortAspectAndSkewDialog(this,false);
        d.show();  
    }
    
    private void jMenuItemChkGridQualityActionPerformed(ActionEvent e)
    {
    	if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
     	JDialog d =  new QC_AR_Skewness_Dialog(this,false);
        d.show();   
    }
    
    private void jMenuItemAppendDatasetActionPerformed(ActionEvent e)
    {
        // Append is refused until LoadFromDataSetDialog._d is non-null; the warning text points
        // the user to Load Dataset.
        if ( null == LoadFromDataSetDialog._d )
		{
			JOptionPane.showMessageDialog(null," Dataset Not Loaded"," Load Dataset ", JOptionPane.WARNING_MESSAGE );
			return;
		}
			
    	JDialog d = new AppendDataSetDialog(this,false );
        d.show();
    }
    
    private void jMenuItemLoadActionPerformed(ActionEvent e)
    {
    	// The two messages bracket construction of the dialog. Because the dialog is non-modal,
    	// show returns at once, so this handler ends before the user finishes with it. Other
    	// handlers read LoadFromDataSetDialog._d whenever they run.
    	System.out.println("Merge: About to show LoadFromDataSetDialog");
    	JDialog d = new LoadFromDataSetDialog(this,false);
        System.out.println("Merge: Showing LoadFromDataSetDialog");
    	d.show();
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
		// Reached only through the window listener set up in initComponents; the answer alone
		// decides whether the program ends.
		if  ( ConfirmExitApplication() )
	    	ExitApplication();
    }
    	
	private void jMenuItemEliminateUnusedVerticesActionPerformed(ActionEvent evt)
	{
		// Runs on the event thread, so the window waits until the vertex elimination finishes.
		doEliminateUnusedVertices();	
	}// jMenuItemEliminateUnusedVerticesActionPerformed 
	
	private void jMenuItemOpenFOAMImportActionPerformed(ActionEvent evt)
	{
		// Opens the import dialog without the dataset guard.
		JDialog d = new OpenFOAMReaderDialog(this,false);
        d.show();
	}// jMenuItemOpenFOAMImportActionPerformed

    
	public static boolean doesFileExist( String path )
	{
		// True only for a non-empty path naming an existing regular file. null, "", a missing path
		// or a folder all give false. Because of this, openFileDialog never puts into a field a
		// folder that happens to carry a companion's name, such as run.inp.
		if ( null == path )
		{
			return false;
		}

		if ( path.length() < 1 )
		{
			return false;
		}
		File f = new File( path );
		if ( f.exists() && f.isFile() )	
		{			
			return true;
		}

		return false;
	}
 
 
 /**
  * Index of the extension dot in path, or -1 when the file name has none; a dot in a folder name
  * does not count.
  */
 static int extensionDot( String path )
 {
   // For "/data/run.grd" the last dot is at 9 and the last slash at 5, so 9 is returned. For
   // "/data/v1.2/run" the dot at 8 lies before the slash at 10, giving -1. Both '/' and the
   // platform separator are checked, and a path with neither a dot nor a separator compares -1
   // with -1 and returns -1.
   int dot = path.lastIndexOf(".");
   return dot < Math.max( path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar) ) ? -1 : dot;
 }

 /**
  * Lets the user pick a grid file of kind fileType (0 structured, 1 unstructured, 2 hybrid, 3 or 4
  * gridless, 5 grid with block file). It writes the file's absolute path to gridField and fills
  * companion fields from files beside it with the same base name. gridField and cncField must be
  * non-null for every handled type, and blkField for type 5; a null inpField is skipped. Any
  * exception, including a NullPointerException from a missing field, is caught and printed,
  * possibly after gridField and AuxFilesDirectory were already set.
  */
 public static void openFileDialog
  ( JTextField gridField, int fileType, JTextField cncField, JTextField inpField, JTextField blkField )
  {
   try
   {
   	JFileChooser chooser = new JFileChooser();   

  	chooser.setFileSelectionMode( JFileChooser.FILES_ONLY  );
  	// Types outside 0 to 5 leave the chooser with its default title and no filter. The pick still
  	// lands in gridField and AuxFilesDirectory, but no companion block below matches, so nothing
  	// else changes.
  	switch ( fileType )
  	 {
  	 	case 0: // structured
  	 		chooser.setDialogTitle( "Choose Structured Grid File..." );
  	 		chooser.setFileFilter( new StructuredGridFileFilter() );
  	 		break;

     case 1: // unstructured
     case 2: // hybrid
     		chooser.setDialogTitle( "Choose Unstructrured Vertex Coordinates File " );
  			chooser.setFileFilter( new UnstructuredMeshVertexCoordinatesFileFilter() );
  	 		break;

     case 3: // gridless / polyhedral
     case 4:
     		chooser.setDialogTitle( "Choose Polyhedral / Gridless File  ..." );
  			chooser.setFileFilter( new GridlessDataFilter() );
  	 		break;

     case 5: // grid with block file
        	chooser.setDialogTitle( "Choose Unstructrured Vertex Coordinates File " );
  			chooser.setFileFilter( new UnstructuredMeshVertexCoordinatesFileFilter() );
  	 		break;
  	 }
  
   	chooser.setCurrentDirectory( new File(AuxFilesDirectory) );
   	// This static method has no window of its own, so a fresh, never-shown JDialog serves as the
   	// chooser's parent.
   	JDialog parent = new JDialog();

    // On cancel or error the method returns before touching anything: gridField, the companion
    // fields and AuxFilesDirectory keep their old values.
    if ( chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION ) return;

      File gridFile = chooser.getSelectedFile();
      gridField.setText( gridFile.getAbsolutePath() );
      // The chooser's current folder after approval becomes the start folder for the next chooser
      // anywhere in the program.
      AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

   //***** AUTO SELECT THE CNC/INP FILES ALSO...
      if ( 0  == fileType )
      {
      	// For structured grids cncField is emptied and only an .inp companion is looked for.
      	// inpField is not cleared first, so when no .inp exists it keeps whatever it held before.
      	cncField.setText("");
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	// The prefix is everything before the last dot of the file name, so "/data/run.grd" gives
       	// "/data/run" and the companions "/data/run.inp" and "/data/run.loc". A file name with no
       	// dot gives -1, and substring then throws StringIndexOutOfBoundsException.
       	// The outer catch prints it, the grid field keeps the chosen path, and no companion field
       	// is filled.
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	String pnt_File = gridPrefix + ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	 {
       	 	inpField.setText( pnt_File );
       	 }
       
       	return;
      }

     if ( 1  == fileType || 2 == fileType )
     {
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	// Type 1 looks for a .cnc companion and type 2 for a .hyb one, and both go into cncField.
       	// Picking "/m/a.xyz" as type 2 tests "/m/a.hyb".
       	String cnc_File = "";
       	if ( 1  == fileType )
       	 {
       	 	cnc_File = gridPrefix + ".cnc";
       	 }
       	else
       	 {
       	 	cnc_File = gridPrefix + ".hyb";
       	 }
       
       	// cncField and inpField are cleared first, so they stay empty when no companion exists.
       	cncField.setText("");
       	if ( null != inpField ) inpField.setText("");
       	if ( doesFileExist( cnc_File ) )
       	 {
       	 	cncField.setText( cnc_File );
       	 }
       
       	// Finding the .inp file returns at once, which keeps the .loc check below from overwriting
       	// inpField.
       	String pnt_File =  gridPrefix +  ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	 {
       	 	inpField.setText( pnt_File );
       	 	return;
       	 }
		
		// use the .loc file if no .inp file is found
		String loc_File =  gridPrefix +  ".loc";
       	if ( doesFileExist( loc_File ) && null != inpField )
       	 {
       	 	inpField.setText( loc_File );
       	 	return;
       	 }
       
       	return;
     }

     if ( 3  == fileType  || 4 == fileType )
     {
       	// Gridless types have no connectivity companion, so cncField is emptied and stays empty.
       	// inpField follows the .inp-then-.loc order of types 1 and 2 but, unlike them, is not
       	// cleared first.
       	cncField.setText("");
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	String pnt_File =  gridPrefix +  ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	{
       	 	inpField.setText( pnt_File );
       	 	return;
       	}

		// use the .loc file if no .inp file is found
		String loc_File =  gridPrefix +  ".loc";
		if ( doesFileExist( loc_File ) && null != inpField )
       	{
       	 	inpField.setText( loc_File );
       	}       
       
       	return;
     }
	
	// also picks up the .blk file next to the grid
     if ( 5  == fileType  )
     {
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	// All three companion fields are emptied before the lookups, so each stays empty when its
       	// file is missing. Picking "/m/a.xyz" tests /m/a.cnc, /m/a.blk, and then /m/a.inp, or
       	// /m/a.loc only if no .inp exists.
       	cncField.setText("");
       	blkField.setText("");
       	if ( null != inpField ) inpField.setText("");
       	String cnc_File = gridPrefix + ".cnc";       	 
       	if ( doesFileExist( cnc_File ) )
       	 {
       	 	cncField.setText( cnc_File );
       	 }
		
		String blk_File = gridPrefix + ".blk";       	 
       	if ( doesFileExist( blk_File ) )
       	 {
       	 	blkField.setText( blk_File );
       	 }
       
       	String pnt_File =  gridPrefix +  ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	 {
       	 	inpField.setText( pnt_File );       	 	
       	 }
		else
		{
       		String loc_File =  gridPrefix +  ".loc";
       		if ( doesFileExist( loc_File ) && null != inpField )
       	 	{
       	 		inpField.setText( loc_File );
       	 	}		
		}
       
       	return;
     }	
	
    }catch( java.lang.Exception er)
     {
   	    // The trace goes to System.err, wherever that stream points when the exception happens.
   	    er.printStackTrace();
     }
   }  //end of openFileDialog
 
    
 /**
  * Same chooser, folder memory and companion lookup as the five-field overload, for callers with
  * no block field. There is no case for type 5, so a type 5 pick gets the default chooser, sets
  * gridField and AuxFilesDirectory, and fills nothing else. For types 0 to 4 the companion rules
  * match the other overload.
  */
 public static void openFileDialog
  ( JTextField gridField, int fileType, JTextField cncField, JTextField inpField )
 {
   try
   {
   	JFileChooser chooser = new JFileChooser();   

  	chooser.setFileSelectionMode( JFileChooser.FILES_ONLY  );
  	switch ( fileType )
  	 {
  	 	case 0: // structured
  	 		chooser.setDialogTitle( "Choose Structured Grid File..." );
  	 		chooser.setFileFilter( new StructuredGridFileFilter() );
  	 		break;

     case 1: // unstructured
     case 2: // hybrid
     		chooser.setDialogTitle( "Choose Unstructrured Vertex Coordinates File " );
  			chooser.setFileFilter( new UnstructuredMeshVertexCoordinatesFileFilter() );
  	 		break;

     case 3: // gridless / polyhedral
     case 4:
     		chooser.setDialogTitle( "Choose Polyhedral / Gridless File  ..." );
  			chooser.setFileFilter( new GridlessDataFilter() );
  	 		break;
  	 }
  
   	chooser.setCurrentDirectory( new File(AuxFilesDirectory) );
   	JDialog parent = new JDialog();
   
   	if ( chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION ) return;
  
    File gridFile = chooser.getSelectedFile();
    gridField.setText( gridFile.getAbsolutePath() );
    AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

   //***** AUTO SELECT THE CNC/INP FILES ALSO...
      if ( 0  == fileType )
      {
      	// As in the other overload, cncField is emptied, inpField is left as it was, and only an
      	// .inp companion can fill it.
      	cncField.setText("");
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	String pnt_File =  gridPrefix +  ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	 {
       	 	inpField.setText( pnt_File );
       	 	return;
       	 }
       
       	return;
      }

      if ( 1  == fileType || 2 == fileType )
      {
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	String cnc_File = "";
       	if ( 1  == fileType )
       	 {
       	 	cnc_File = gridPrefix + ".cnc";
       	 }
       	else
       	 {
       	 	cnc_File = gridPrefix + ".hyb";
       	 }
       
       	// Both fields are cleared before the lookups, so a previous grid's companions never linger
       	// when the new grid has none.
       	cncField.setText("");
       	if ( null != inpField ) inpField.setText("");
       	if ( doesFileExist( cnc_File ) )
       	 {
       	 	cncField.setText( cnc_File );
       	 }
       
       	String pnt_File =  gridPrefix +  ".inp";
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	 {
       	 	inpField.setText( pnt_File );
       	 	return;
       	 }
		else
		{
       		String loc_File =  gridPrefix +  ".loc";
       		if ( doesFileExist( loc_File ) && null != inpField )
       	 	{
       	 		inpField.setText( loc_File );
       	 	}		
		}
       
       	return;
      }

      if ( 3  == fileType  || 4 == fileType )
      {
       	cncField.setText("");
       	String gridFilePath = gridField.getText().trim();
       	if ( null == gridFilePath ) return;
       	if ( gridFilePath.length() <= 0 ) return;
       
       	String gridPrefix = gridFilePath.substring( 0, extensionDot( gridFilePath ) );
       
       	String pnt_File =  gridPrefix +  ".inp";
       	// .inp wins over .loc here too; the else branch tries .loc only when no .inp exists or
       	// inpField is null.
       	if ( doesFileExist( pnt_File ) && null != inpField )
       	{
       	 	inpField.setText( pnt_File );
       	 	return;
       	}
		else
		{
       		String loc_File =  gridPrefix +  ".loc";
       		if ( doesFileExist( loc_File ) && null != inpField )
       	 	{
       	 		inpField.setText( loc_File );
       	 	}	
			return;	
		}
       
       	
      }
    }catch( java.lang.Exception er)
     {
   	    er.printStackTrace();
     }
   }  //end of openFileDialog

	/**
	 * Replaces LoadFromDataSetDialog._d with the result of calling EliminateUnusedVertices on it,
	 * and leaves the old object untouched when that result is null. The new object is stored
	 * before nullify is called on the old one, so the shared field never refers to the nullified
	 * object, even if nullify throws. Every Throwable is caught and printed, so a failure leaves
	 * the window running and the field either unchanged or already holding the new object.
	 */
	public void doEliminateUnusedVertices()
	{
		try
		{
			DataSet newds = null;
			DataSet ds = LoadFromDataSetDialog._d ;
		
			if ( null == ds )
			{
				// No warning box here, unlike the menu guards; the missing dataset is reported
				// only on standard error.
				System.err.println("Error: No dataset loaded." );
				return;
			}
		
			newds = ds.EliminateUnusedVertices();
		
			if ( null == newds ) return;
	
			LoadFromDataSetDialog._d = newds;
		
			ds.nullify();
			ds = null;

		}catch( Throwable e )
		{
			e.printStackTrace();
			System.err.println( e.getMessage() );
		}
	}// doEliminateUnusedVertices 

    /** For add Confirm Box while Closing Frame and Application */
    private boolean ConfirmExitApplication()
    {
        // Only an explicit Yes returns true. No, or dismissing the box with its close button,
        // returns false and the program keeps running.
        int retval = JOptionPane.showConfirmDialog
        (this,"Do you want to exit? (Yes/No)?","Exit?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
        if(retval==JOptionPane.YES_OPTION)
            return true;
        return false;
    }
    /** For Close Frame and Exit Application */
    private void ExitApplication()
    {
        // Hiding and disposing this window comes first. System.exit(0) then stops the whole JVM,
        // so every other window opened from these menus closes with it.
        this.setVisible(false);
        this.dispose();
        System.exit(0);
    }
    /** @param args the command line arguments */
    public static void main(java.lang.String[] args)
    {
        // The owner is a new JFrame that is never shown. The window is built before any stream
        // redirection, so anything printed during construction goes to the original streams.
        MergeDataSetDialog d = new MergeDataSetDialog(new javax.swing.JFrame(), false);
        
        // Any first argument beginning with -nostd, such as -nostd or -nostdout, keeps the
        // original stdout and stderr. With no arguments, or any other first argument, the console
        // takes both streams over.
        if ( args.length > 0 && args[0].startsWith("-nostd") )
        {
        	System.out.println("Not replacing stdout and stderr.");	
        }
        else
        {
        	System.out.println("Replacing stdout and stderr.");
        	d._console.replaceSystemOutAndErr();
        }  
            
        // show returns at once for this non-modal dialog. The program keeps running on the Swing
        // event thread after main returns, until ExitApplication calls System.exit.
        d.show();
    }
}
