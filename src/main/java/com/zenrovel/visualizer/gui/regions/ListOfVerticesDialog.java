/*
 * Lets the user define a named vertex region and hands it to the VisualizerBean. Vertices come
 * from one of three sources picked by radio buttons: a typed list, a file, or a start/end/interval
 * sequence, and selectVertices enables only the chosen source's fields. A second group sets how
 * many of a boundary face's vertices must match, and a third limits the search to the entire
 * domain or to one region from a combo filled by updateRegions. On Create the inputs are parsed
 * into an intVector and passed to one of three bean methods, the new region is selected and its
 * locate command is written, and the dialog is disposed. Any failure shows an error box and leaves
 * the dialog open.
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
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * validateRegionName is not defined in this class, so it comes from the acrDialog hierarchy.
 */
public class ListOfVerticesDialog extends acrDialog
{
    /**
     * Supplies the existing region IDs and the help wiring, and receives new region definitions
     * and the locate command; set once in the constructor and used by every action.
     */
    private VisualizerBean _vBean;
    /**
     * After the constructor this holds only the result of the help-button call, because that call
     * overwrites the key-binding result.
     */
    protected boolean      _isHelpEnabled;
    /**
     * Help topic key shared by the root-pane key binding and the Help button.
     */
    protected String       _helpId;

    private JPanel MainPanel;

    private JPanel jPanel2;

    private JPanel CenterPanel;

    private JPanel RegionPanel;

    private JLabel regionNameLabel;

    private JTextField regionNameText;

    private JPanel SequencePanel;

    /**
     * Holds the five match-count buttons; createButtonActionPerformed turns the selected one into
     * mNum.
     */
    private ButtonGroup OptionGroup;

    private JRadioButton sequenceRadioButton;

    /**
     * Holds the Vertices, FileName and SEQUence buttons, so only one vertex source is selected at
     * a time.
     */
    private ButtonGroup VerticesGroup;

    private JPanel VerticesPanel;

    private JRadioButton fileNameRadioButton;

    private JButton fileNameButton;

    private JTextField fileNameText;

    private JRadioButton verticesRadioButton;

    private JLabel startLabel;

    private JTextField startText;

    private JLabel intervalLabel;

    private JTextField intervalText;

    private JLabel endLabel;

    private JTextField endText;

    private JPanel BottomPanel;

    private JButton helpButton;

    private JTextField verticesValueText;

    private JButton createButton;

    private JButton CancelButton;

    private JCheckBox excludeCheckBox;

    private JPanel OptionsPanel;

    private JLabel exampleLabel;

    private JRadioButton allVertexRButton;

    private JRadioButton oneVertexRButton;

    private JRadioButton twoVertexRButton;

    private JRadioButton threeVertexRButton;
    
    private JPanel jPanelSubsetOfDomain;
    private JRadioButton jRadioButtonEntireDomain;
    private JRadioButton jRadioButtonRegionList;
    private JComboBox jComboBoxRegionList;
    
    /**
     * Holds Entire Domain and Region; the selected one decides which bean method Create calls.
     */
    private ButtonGroup buttonGroupSubsetOfDomain;

    private JRadioButton fourVertexRButton;

    public ListOfVerticesDialog(acrShell parent, boolean b, VisualizerBean bean)
    {
        super(parent, b);
        _vBean = bean;
        // Widgets must exist before updateRegions, which fills the combo and may disable it and
        // the Region button.
        initComponents();
        updateRegions();
        // pack runs before getSize so the size used for placement is the laid-out size, not zero.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();

        // x falls in the left 40% of the free screen width and y anywhere up to the shell height
        // less 5; for example a 1280-wide screen and a 300-wide dialog give x in 0 to 0.4*975,
        // that is below 390.
        setLocation((int) (Math.random() * 0.4 * (screenSize.width - dialogSize.width - 5)), (int) (Math.random()
                * (Main.getShell().getShellHeight() - 5)));
        _helpId = "ZLOCA";
        _isHelpEnabled = _vBean.enableHelpKey(this.getRootPane(), _helpId);
        // This second call replaces the flag set by the key-binding call on the line above.
        _isHelpEnabled = _vBean.enableHelpOnButton(helpButton, _helpId);

        // Repeats the default set in initComponents; All Vertices Match leaves mNum at 0 in
        // Create.
        allVertexRButton.setSelected(true);

    }

    /**
     * Fills the region combo from the bean's locate IDs. Each call appends the IDs to whatever the
     * combo already holds.
     */
    public void updateRegions()
    {
    	try	{
	        String[] myRegions = _vBean.getLocateIDs_SO();
                
	        // With no IDs the Region option is disabled, so the user cannot pick a subset with
	        // nothing to choose from; Entire Domain stays selected.
	        if (null==myRegions || myRegions.length<1)
	        {
                	jComboBoxRegionList.setEnabled(false);
                	jRadioButtonRegionList.setEnabled(false);
                	return;
	        }
	        for (int i=0; i<myRegions.length; i++)
                {
	        	jComboBoxRegionList.addItem(myRegions[i]);
                }
    	}
    	catch (Exception e)
    	{
            // Failures are reported on the shell status line rather than in a dialog, and the
            // combo keeps whatever items were added before the failure.
            Main.getShell().setStatus(e.getMessage());
            e.printStackTrace();
    	}
    }

    /**
     * Creates and lays out the widgets. CenterPanel stacks five bordered panels in rows 0 to 4:
     * region name, vertex entry, sequence, match options and domain subset. The Create, Cancel and
     * Help buttons sit in a right-aligned row below.
     */
    private void initComponents()
    {

        OptionGroup = new ButtonGroup();
        VerticesGroup = new ButtonGroup();
        buttonGroupSubsetOfDomain = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionNameLabel = new JLabel();
        regionNameText = new JTextField();
        SequencePanel = new JPanel();
        sequenceRadioButton = new JRadioButton();
        jPanel2 = new JPanel();
        startLabel = new JLabel();
        startText = new JTextField();
        intervalLabel = new JLabel();
        intervalText = new JTextField();
        endLabel = new JLabel();
        endText = new JTextField();
        VerticesPanel = new JPanel();
        verticesRadioButton = new JRadioButton();
        verticesValueText = new JTextField();
        exampleLabel = new JLabel();
        fileNameRadioButton = new JRadioButton();
        fileNameText = new JTextField();
        fileNameButton = new JButton();
        OptionsPanel = new JPanel();
        allVertexRButton = new JRadioButton();
        oneVertexRButton = new JRadioButton();
        twoVertexRButton = new JRadioButton();
        threeVertexRButton = new JRadioButton();
        fourVertexRButton = new JRadioButton();
        excludeCheckBox = new JCheckBox();
    
        jPanelSubsetOfDomain = new JPanel();
        jRadioButtonEntireDomain = new JRadioButton();
        jRadioButtonRegionList = new JRadioButton();
        jComboBoxRegionList = new JComboBox();
        
        BottomPanel = new JPanel();
        createButton = new JButton();
        CancelButton = new JButton();
        helpButton = new JButton();
    
        setTitle("List Of Vertices");
        // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        CenterPanel.setLayout(new GridBagLayout());

        RegionPanel.setLayout(new GridBagLayout());
        // The title only tells the user the 8-character limit; any check is left to
        // validateRegionName in Create.
        RegionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Max 8 Characters ", TitledBorder.LEFT, TitledBorder.TOP));

        regionNameLabel.setText("Region Name");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.weightx = 0.1;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionNameLabel, gridBagConstraints4);

        regionNameText.setColumns(12);
        regionNameText.setName("regionNameText");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 0.2;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionNameText, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(1, 2, 1, 2);
        CenterPanel.add(RegionPanel, gridBagConstraints6);

        SequencePanel.setLayout(new GridBagLayout());
        SequencePanel
                .setBorder(new TitledBorder(new EtchedBorder(), " Vertex Sequence  ", TitledBorder.LEFT, TitledBorder.TOP));
        SequencePanel.setPreferredSize(new Dimension(237, 83));
        sequenceRadioButton.setText("SEQUence");
        sequenceRadioButton.setName("sequenceRadioButton");
        // Joining VerticesGroup makes selecting the sequence deselect the list and file sources.
        VerticesGroup.add(sequenceRadioButton);
        sequenceRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                sequenceRadioButtonActionPerformed(evt);
            }
        });

        // The radio button takes row 0 of SequencePanel, and the Start/End/Interval strip goes in
        // row 1.
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 0;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        SequencePanel.add(sequenceRadioButton, gridBagConstraints31);

        jPanel2.setLayout(new GridBagLayout());

        startLabel.setText("Start");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new Insets(2, 4, 2, 2);
        jPanel2.add(startLabel, gridBagConstraints33);

        startText.setColumns(6);
        startText.setName("startText");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.weightx = 1.0;
        jPanel2.add(startText, gridBagConstraints32);

        intervalLabel.setText("Interval");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 4;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new Insets(2, 4, 2, 2);
        jPanel2.add(intervalLabel, gridBagConstraints35);

        intervalText.setColumns(6);
        // Interval starts at 1, so a sequence with only Start and End filled steps through
        // consecutive numbers.
        intervalText.setText("1");
        intervalText.setName("intervalText");
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 5;
        gridBagConstraints34.gridy = 0;
        gridBagConstraints34.fill = GridBagConstraints.BOTH;
        gridBagConstraints34.weightx = 1.0;
        jPanel2.add(intervalText, gridBagConstraints34);

        endLabel.setText("End");
        // End goes in columns 2-3, between Start and Interval, even though it is added after
        // Interval. The screen order then matches the start, end, interval order in which Create
        // appends the values.
        GridBagConstraints gridBagConstraints215 = new GridBagConstraints();
        gridBagConstraints215.gridx = 2;
        gridBagConstraints215.gridy = 0;
        gridBagConstraints215.fill = GridBagConstraints.BOTH;
        gridBagConstraints215.insets = new Insets(2, 4, 2, 2);
        jPanel2.add(endLabel, gridBagConstraints215);

        endText.setColumns(6);
        endText.setName("endText");
        GridBagConstraints gridBagConstraints216 = new GridBagConstraints();
        gridBagConstraints216.gridx = 3;
        gridBagConstraints216.gridy = 0;
        gridBagConstraints216.fill = GridBagConstraints.BOTH;
        gridBagConstraints216.weightx = 1.0;
        jPanel2.add(endText, gridBagConstraints216);

        // The strip fills the panel's width so the three text fields share the spare space equally
        // through their weightx of 1.0.
        GridBagConstraints gridBagConstraints219 = new GridBagConstraints();
        gridBagConstraints219.gridx = 0;
        gridBagConstraints219.gridy = 1;
        gridBagConstraints219.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints219.weightx = 1.0;
        gridBagConstraints219.insets = new Insets(1, 4, 1, 1);
        SequencePanel.add(jPanel2, gridBagConstraints219);

        GridBagConstraints gridBagConstraints220 = new GridBagConstraints();
        gridBagConstraints220.gridx = 0;
        gridBagConstraints220.gridy = 2;
        gridBagConstraints220.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints220.weightx = 1.0;
        gridBagConstraints220.insets = new Insets(1, 2, 1, 2);
        CenterPanel.add(SequencePanel, gridBagConstraints220);

        VerticesPanel.setLayout(new GridBagLayout());

        VerticesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Enter Vertices ", TitledBorder.LEFT, TitledBorder.TOP));
        // Vertices is the default source, which is why the file widgets below start disabled.
        verticesRadioButton.setSelected(true);
        verticesRadioButton.setText("Vertices");
        verticesRadioButton.setName("verticesRadioButton");
        VerticesGroup.add(verticesRadioButton);
        verticesRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                verticesRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 0.1;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(verticesRadioButton, gridBagConstraints7);

        verticesValueText.setColumns(10);
        verticesValueText.setName("verticesValueText");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 0.2;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(verticesValueText, gridBagConstraints8);

        // Hint text only; the parser in Create also splits on spaces, brackets, slashes, colons,
        // semicolons and dots.
        exampleLabel.setText(" ( 2,6,10,....)");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(exampleLabel, gridBagConstraints9);

        fileNameRadioButton.setText("FileName");
        fileNameRadioButton.setName("fileNameRadioButton");
        VerticesGroup.add(fileNameRadioButton);
        fileNameRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 2;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.anchor = GridBagConstraints.WEST;
        gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(fileNameRadioButton, gridBagConstraints42);

        fileNameText.setColumns(8);
        fileNameText.setName("fileNameText");
        // Disabled until FileName is chosen, when selectVertices enables it together with the
        // browse button.
        fileNameText.setEnabled(false);
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.anchor = GridBagConstraints.WEST;
        gridBagConstraints43.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(fileNameText, gridBagConstraints43);

        fileNameButton.setText("...");
        fileNameButton.setName("fileNameButton");
        fileNameButton.setEnabled(false);
        // The "..." button opens a file chooser whose result is written into fileNameText.
        fileNameButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fileNameButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
        gridBagConstraints101.gridx = 2;
        gridBagConstraints101.gridy = 2;
        gridBagConstraints101.anchor = GridBagConstraints.EAST;
        gridBagConstraints101.insets = new Insets(2, 2, 2, 2);
        VerticesPanel.add(fileNameButton, gridBagConstraints101);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(1, 2, 1, 2);
        // VerticesPanel is put in row 1, so it shows above SequencePanel in row 2 even though it
        // is built after it.
        CenterPanel.add(VerticesPanel, gridBagConstraints1);

        OptionsPanel.setLayout(new GridBagLayout());

        OptionsPanel
                .setBorder(new TitledBorder(new EtchedBorder(), " Select Boundary Faces if ", TitledBorder.LEFT, TitledBorder.TOP));
        // The match-count buttons have no listeners; Create reads their state directly.
        allVertexRButton.setSelected(true);
        allVertexRButton.setText("All Vertices Match");
        allVertexRButton.setName("allVertexRButton");
        OptionGroup.add(allVertexRButton);

        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridwidth = 2;
        gridBagConstraints50.fill = GridBagConstraints.BOTH;
        gridBagConstraints50.anchor = GridBagConstraints.WEST;
        gridBagConstraints50.insets = new Insets(2, 2, 2, 2);
        OptionsPanel.add(allVertexRButton, gridBagConstraints50);

        oneVertexRButton.setText("Any Vertex Matches");
        oneVertexRButton.setName("oneVertexRButton");
        OptionGroup.add(oneVertexRButton);

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.anchor = GridBagConstraints.WEST;
        gridBagConstraints51.insets = new Insets(2, 2, 2, 2);
        OptionsPanel.add(oneVertexRButton, gridBagConstraints51);

        twoVertexRButton.setText("Two Vertices Match");
        twoVertexRButton.setName("twoVertexRButton");
        OptionGroup.add(twoVertexRButton);

        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.anchor = GridBagConstraints.WEST;
        gridBagConstraints52.insets = new Insets(2, 2, 2, 2);
        OptionsPanel.add(twoVertexRButton, gridBagConstraints52);

        threeVertexRButton.setText("Three Vertices Match");
        threeVertexRButton.setName("threeVertexRButton");
        OptionGroup.add(threeVertexRButton);

        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 2;
        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.anchor = GridBagConstraints.WEST;
        gridBagConstraints53.insets = new Insets(2, 2, 2, 2);
        OptionsPanel.add(threeVertexRButton, gridBagConstraints53);

        fourVertexRButton.setText("Four Vertices Match");
        fourVertexRButton.setName("fourVertexRButton");
        OptionGroup.add(fourVertexRButton);

        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 1;
        gridBagConstraints54.gridy = 2;
        gridBagConstraints54.fill = GridBagConstraints.BOTH;
        gridBagConstraints54.anchor = GridBagConstraints.WEST;
        gridBagConstraints54.insets = new Insets(2, 2, 2, 2);
        OptionsPanel.add(fourVertexRButton, gridBagConstraints54);

        excludeCheckBox.setToolTipText("select complimentary part of the boundry.");
        excludeCheckBox.setText("Exclude Specified Vertices ");
        excludeCheckBox.setName("excludeCheckBox");
        excludeCheckBox.setEnabled(false);

        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 3;
        gridBagConstraints55.gridwidth = 2;
        gridBagConstraints55.fill = GridBagConstraints.BOTH;
        OptionsPanel.add(excludeCheckBox, gridBagConstraints55);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(1, 2, 1, 2);
        CenterPanel.add(OptionsPanel, gridBagConstraints2);

        jPanelSubsetOfDomain.setLayout(new GridBagLayout());

        jPanelSubsetOfDomain.setBorder(new TitledBorder(new EtchedBorder(), " Select From Subset of Domain "));

        // Entire Domain is the default, matching the combo being created disabled below.
        jRadioButtonEntireDomain.setSelected(true);
        jRadioButtonEntireDomain.setText("Entire Domain");
        buttonGroupSubsetOfDomain.add(jRadioButtonEntireDomain);
        jRadioButtonEntireDomain.setName("jRadioButtonEntireDomain");
        jRadioButtonEntireDomain.addActionListener(new ActionListener ()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonEntireDomainActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridwidth = 2;
        gridBagConstraints61.fill = GridBagConstraints.BOTH;
        jPanelSubsetOfDomain.add(jRadioButtonEntireDomain, gridBagConstraints61);

        // Selecting Region enables the combo through jRadioButtonRegionListActionPerformed.
        jRadioButtonRegionList.setToolTipText("List type of regions only.");
        jRadioButtonRegionList.setText("Region");
        buttonGroupSubsetOfDomain.add(jRadioButtonRegionList);
        jRadioButtonRegionList.setName("jRadioButtonRegionList");
        jRadioButtonRegionList.addActionListener(new ActionListener ()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonRegionListActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 1;
        gridBagConstraints56.fill = GridBagConstraints.BOTH;
        jPanelSubsetOfDomain.add(jRadioButtonRegionList, gridBagConstraints56);

        jComboBoxRegionList.setName("jComboBoxRegionList");
        jComboBoxRegionList.setEnabled(false);
        jComboBoxRegionList.addActionListener(new ActionListener ()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBoxRegionListActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 1;
        gridBagConstraints57.gridy = 1;
        gridBagConstraints57.fill = GridBagConstraints.BOTH;
        jPanelSubsetOfDomain.add(jComboBoxRegionList, gridBagConstraints57);

        GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 4;
        gridBagConstraints62.fill = GridBagConstraints.BOTH;
        gridBagConstraints62.insets = new Insets(1, 2, 1, 2);
        CenterPanel.add(jPanelSubsetOfDomain, gridBagConstraints62);

        MainPanel.add(CenterPanel, BorderLayout.CENTER);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                createButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(createButton);

        CancelButton.setText("Cancel");
        CancelButton.setName("CancelButton");
        CancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                CancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(CancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        // No listener is added here; the constructor passes this button to the bean's
        // enableHelpOnButton.
        BottomPanel.add(helpButton);

        MainPanel.add(BottomPanel, BorderLayout.SOUTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);
    }

    /**
     * Create reads the selected region straight from the combo, so a change needs no handling
     * here.
     */
    private void jComboBoxRegionListActionPerformed(ActionEvent evt)
    {
    }

    /**
     * The combo is only usable while Region is selected.
     */
    private void jRadioButtonRegionListActionPerformed(ActionEvent evt)
    {
        jComboBoxRegionList.setEnabled(true);
    }

    private void jRadioButtonEntireDomainActionPerformed(ActionEvent evt)
    {
        jComboBoxRegionList.setEnabled(false);
    }

    /**
     * Validates the name and gathers vertices from the chosen source into iVector. It then picks
     * the bean method from the source and domain choice, selects the new region and writes its
     * locate command. The dialog closes only when every step succeeds.
     */
    private void createButtonActionPerformed(ActionEvent evt)
    {
        intVector iVector = new intVector();
        try
        {
            String regionName = regionNameText.getText().trim();
            // A rejected name stops everything before any vertex input is parsed; the dialog
            // itself is passed to validateRegionName.
            if (!validateRegionName(regionName, true, this))
            {
                 throw new AcrErrorException("Bad Region Name.");
            }
            boolean verticesSelected = verticesRadioButton.isSelected();
            boolean sequenceSelected = sequenceRadioButton.isSelected();
            boolean fileSelected = fileNameRadioButton.isSelected();
            // mNum is the number of vertices that must match: it stays 0 for All Vertices Match,
            // and the Any, Two, Three and Four buttons give 1 to 4.
            int mNum = 0;
            
            if (oneVertexRButton.isSelected())
            {
            	mNum = 1;
            }
            else if (twoVertexRButton.isSelected())
            {
            	mNum = 2;
            }
            else if (threeVertexRButton.isSelected())
            {
            	mNum = 3;
            }
            else if (fourVertexRButton.isSelected())
            {
            	mNum = 4;
            }

            if (fileSelected)
            {
                // The next call takes no path, so it reads what this call opened; the two calls
                // must stay in this order.
                ReadRegionDataFromFile
                    .getLineNumberReaderForFile(fileNameText.getText().trim());

                iVector = ReadRegionDataFromFile.getIntVectorFromFile();
            }
            else if (verticesSelected)
            {
                String str = verticesValueText.getText().trim();
                if (null==str)
                {
                	throw new AcrErrorException("Error: No vertex data entered." );
                }

                // Any of the characters ( , ) space / : ; [ ] { } . ends a token. So "[2; 6,10]"
                // gives 2, 6 and 10, and "1.5" gives 1 and 5. A non-numeric token such as "a"
                // throws NumberFormatException, and an empty field gives no tokens, which the size
                // check below reports.
                StringTokenizer tokenizer = new StringTokenizer(str, "(,) /:;[]{}.");
                while (tokenizer.hasMoreTokens())
                {
                    iVector.append(
                        Integer.parseInt(tokenizer.nextToken().trim()));
                }
            }
            else if (sequenceSelected)
            {
                // The vector holds exactly start, end, interval in that order, and the sequence
                // bean call and the expansion below read them by position. A blank or non-numeric
                // field throws NumberFormatException.
                iVector.append(Integer.parseInt(startText.getText().trim()));
                iVector.append(Integer.parseInt(endText.getText().trim()));
                iVector.append(Integer.parseInt(intervalText.getText().trim()));
            }

		// The sequence source always has three values by now, so this check matters for an empty
		// list or an empty file.
		if (iVector.size() < 1)
		{
			throw new AcrErrorException("Error: no vertices defined. No data. Please check your input.");
		}
		
            if (jRadioButtonEntireDomain.isSelected())
            {
                if (sequenceSelected)
                {
            	           	// The sequence call gets the raw three-value array rather than
            	           	// expanded vertices.
            	           	_vBean.addRegionPairFromVertexSequence(regionName, iVector.getArray(), mNum);
            	}
            	else
            	{
                	   	// A typed list or a file is passed as the plain vertex numbers, in the
                	   	// order read.
                	   	_vBean.addRegionPairFromVertexList(regionName, iVector.getArray(), mNum);
            	}
            }
            else
            {
            	// Get name of region
            	String doiRegionName = (String)jComboBoxRegionList.getSelectedItem();
            
            	// A sequence is spelled out as the list of its vertices, start up to but not
            	// including end, as addRegionPairFromVertexSequence counts them.
            	if (sequenceSelected)
            	{
            		int[] seq = iVector.getArray();
            		iVector.clear();
            		// Worked example: start 2, end 10, interval 3 gives 2, 5, 8. An interval of 0
            		// or below steps by 1, so the loop still ends. Start at or past end leaves the
            		// vector empty, and it is passed on because the size check has already run.
            		for (int v = seq[0]; v < seq[1]; v += Math.max(1, seq[2]))
            			iVector.append(v);
            	}

            	// This is the only bean call that takes the subset region name; both list and
            	// expanded-sequence input go through it.
            	_vBean.addRegionPairFromVertexListAndSpecifiedRegion(regionName, iVector.getArray(), mNum, doiRegionName);
            }

            // Runs only after the region was added: the new name is selected, and its locate
            // command is written with the tag GSP.
            _vBean.selectRegion(regionName);
            String cmd = _vBean.getLocateCommand(regionName);
            _vBean.writeCommand("GSP", cmd);

            // Closing only here means any exception above leaves the dialog and its entries in
            // place for another try.
            this.setVisible(false);
            this.dispose();
        }
        catch (AcrErrorException aee)
        {
            // Shows the text of checks such as the bad name or the empty vector as it stands.
            showErrorMessage( aee.getMessage() );
            aee.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            // Covers non-numeric tokens in the list and bad Start, End or Interval fields with one
            // fixed message.
            showErrorMessage("Error creating region: Bad Number Format. Try again.");
        }
        catch (Exception e)
        {
            // Any other failure, such as from the file reader or the bean calls, shows its own
            // message.
            showErrorMessage( e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and failure alike, emptying the vector after the bean calls have
            // been given its array.
            iVector.clear();
            iVector = null;
        }
    }

    /**
     * Each branch enables one source's fields and disables the other two sources' fields.
     * VerticesGroup lets only one button be selected, so at most one branch applies.
     */
    public void selectVertices()
    {
        if (verticesRadioButton.isSelected())
        {
            verticesValueText.setEnabled(true);
            fileNameText.setEnabled(false);
            fileNameButton.setEnabled(false);
            startText.setEnabled(false);
            endText.setEnabled(false);
            intervalText.setEnabled(false);
        }
        if (fileNameRadioButton.isSelected())
        {
            fileNameText.setEnabled(true);
            fileNameButton.setEnabled(true);
            startText.setEnabled(false);
            endText.setEnabled(false);
            intervalText.setEnabled(false);
            verticesValueText.setEnabled(false);
        }
        if (sequenceRadioButton.isSelected())
        {
            fileNameText.setEnabled(false);
            fileNameButton.setEnabled(false);
            startText.setEnabled(true);
            endText.setEnabled(true);
            intervalText.setEnabled(true);
            verticesValueText.setEnabled(false);
        }
    }
    
    protected void showErrorMessage(String msg)
    {
        
        // Modal error box parented on this dialog, used for every Create failure.
        JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);    	
    }

    private void sequenceRadioButtonActionPerformed(ActionEvent evt)
    {
        // All three source buttons route here, so their field states are kept in one place.
        selectVertices();
    }

    private void verticesRadioButtonActionPerformed(ActionEvent evt)
    {
        selectVertices();
    }

    private void fileNameButtonActionPerformed(ActionEvent evt)
    {
        JFileChooser fileChooser = new JFileChooser();
        // Only files can be picked, since Create reads the path as a data file.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Choose File ...");
        // Browsing starts in the shared aux files directory kept by Main.
        String auxFilesDir = Main.getAuxFilesDirectory();
        File curFile = new File(auxFilesDir);
        fileChooser.setCurrentDirectory(curFile);
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            // Create reads the full path back from fileNameText. Saving the chooser's directory to
            // Main makes the next chooser open where this one ended.
            fileNameText.setText(fileChooser.getSelectedFile().toString());
            Main.setAuxFilesDirectory(
                fileChooser.getCurrentDirectory().getPath());
        }
    }

    private void fileNameRadioButtonActionPerformed(ActionEvent evt)
    {
        selectVertices();
    }

    /**
     * Hides without disposing, so the same instance keeps its entries if it is shown again;
     * closing the window disposes it instead.
     */
    private void CancelButtonActionPerformed(ActionEvent evt)
    {
        this.setVisible(false);
    }

    /**
     * Called by the window listener when the user closes the window.
     */
    private void closeDialog(WindowEvent evt)
    {
        this.setVisible(false);
        this.dispose();
    }

}
