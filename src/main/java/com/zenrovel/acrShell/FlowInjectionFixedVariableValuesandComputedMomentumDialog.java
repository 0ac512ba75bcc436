/*
 * Shows a Swing dialog that collects the settings for one flow injection with fixed variable
 * values and computed momentum, then turns them into a single free-form command. The user picks a
 * source type, a strength type, a domain or area region, and one way to give the other conditions:
 * a constant, a functional form, a typed tabular relation or a table file. The user also picks
 * which variables to fix, with a value for each. On Apply, getOtherInjectionCommand and
 * getFlowVariableList check the input and return null to stop. The pieces are then set on a
 * FlowFixedVariablesMomentumCommand, and the text it generates goes either to the command panel or
 * into _sandiaFlowCommand, depending on _sandiaFlag. The _area field is set by the strength-type
 * handlers and decides how getRegionName words the region.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowFixedVariablesMomentumCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class FlowInjectionFixedVariableValuesandComputedMomentumDialog  extends acrDialog
{

	/**
	 * True only after the "Strength per Unit Area" handler has run, and false after init1 or the
	 * specified-strength handler. getRegionName reads this field, not the radio buttons, to choose
	 * area wording or volume wording.
	 */
	private boolean			_area;
	/**
	 * When true, Apply stores the generated command in _sandiaFlowCommand instead of sending it to
	 * the command panel. It also changes the labels of the tabular panel. Only a successful Apply
	 * clears it, so Cancel leaves it set.
	 */
	private boolean			_sandiaFlag			= false;
	/**
	 * Holds the last command built by Apply while _sandiaFlag was true. It is null until that
	 * first happens and is never cleared here.
	 */
	private String			_sandiaFlowCommand;
	/**
	 * Null until the functional-form radio is clicked. Each click replaces it with a new
	 * FunctionalFormDialog.
	 */
	private FunctionalFormDialog panelAnalytic;
	/**
	 * Null until the tabular-relation radio is clicked. Each click builds a new panel that carries
	 * the current _sandiaFlag.
	 */
	private acrGuiTabularRelationPanel panelTabular;
	/**
	 * This array and textFlowInjectionVariables run in parallel: index i in both belongs to
	 * flowVarList[i]. Both are sized by noOfVariables.
	 */
	private JCheckBox[] 	checkFlowInjectionVariables;
	private JTextField[] 	textFlowInjectionVariables;
	/**
	 * Read from the bean's diff list in the constructor. Its length becomes noOfVariables, and
	 * each entry labels a check box whose trimmed text becomes a key in the fixed-variable list.
	 */
	private String[] 		flowVarList;
	private GridBagLayout 	g1;
	/**
	 * One constraints object is reused for every cell of the variable grid. Each loop sets gridx,
	 * gridy, fill and insets again before every add, so no cell keeps values from the loop before
	 * it.
	 */
	private GridBagConstraints 	gbc;
	private int 			iterations;
	private int 			noOfVariables;
	private JPanel 			panelFlowInjectionVariabels;
	/**
	 * Field initializers run after the superclass constructor returns, so _bean is read here only
	 * once super(parent, bean, vbean, modal) has finished.
	 */
	private String[] 		shortNames 							= _bean.getShortNames();
	private JButton 		BrowseFlowVarTabularFileButton;
	private ButtonGroup 	areaButtonGroup;
	private JPanel 			buttonjPanel;
	private JPanel 			centerPanel;
	private JComboBox 		comboFlowInjectionIndependentVariable;
	private JComboBox 		entireAreaDirComboBox;
	private JRadioButton 	entireAreaRButton;
	private JRadioButton 	entireVolRButton;
	private JButton 		flowInjectionFixedApplyButton;
	private JButton 		flowInjectionFixedCancelButton;
	private JPanel 			flowVariablesMainPanel;
	private JButton 		helpButton;
	private JPanel 			jPanel2;
	private JTabbedPane 	jTabbedPane1;
	private JLabel 			labelFixVariable;
	private JLabel 			labelFlowInjectionIndependentVariable;
	private JPanel 			mainPanel;
	private JPanel 			otherConstantPanelType;
	private JPanel 			panelDomainType;
	private JRadioButton 	radioFlowInjectionConstant;
	private JRadioButton 	radioFlowInjectionFunctionalForm;
	private JRadioButton 	radioFlowInjectionGetTableFile;
	private JRadioButton 	radioFlowInjectionSourceRegion;
	private JRadioButton 	radioFlowInjectionSourceSpecifiedStrength;
	private JRadioButton 	radioFlowInjectionSourceStrength;
	private JRadioButton 	radioFlowInjectionSourceStrengthArea;
	private JRadioButton 	radioFlowInjectionTabularRelation;
	private JComboBox 		regionAreaComboBox;
	private JComboBox 		regionAreaDirComboBox;
	private JRadioButton 	regionAreaRButton;
	private JScrollPane 	scrollFlowInjectionTabularRelation;
	private JScrollPane 	scrollFlowInjectionVariables;
	private JPanel 			sourceTypePanel;
	private JPanel 			strengthTypejPanel;
	private JTextField 		textFlowInjectionConstant;
	/**
	 * Each instance of this dialog holds its own field, created by that instance's
	 * initComponents.
	 */
	public  JTextField textFlowInjectionFunctionalForm;
	private JTextField 		textFlowInjectionGetTableFile;
	private JTextArea 		textFlowInjectionTabularRelation;
	
	/**
	 * The order of steps matters. The variable list must be set before init1 reads noOfVariables,
	 * and initComponents must create the scroll pane, the radio buttons and the combos before
	 * init1 uses them.
	 */
	public FlowInjectionFixedVariableValuesandComputedMomentumDialog(acrShell parent, ShellBean bean,VisualizerBean vbean, boolean modal)
	{
		super(parent, bean, vbean, modal);
		this.flowVarList=_bean.getDiffList();
		// An empty diff list gives noOfVariables 0. The grid is then empty, and
		// getFlowVariableList always returns an empty string.
		this.noOfVariables=flowVarList.length;
		initComponents();
		init1();
		// The help button is handed to the base class before initHelp is called with the "ZFLOW"
		// topic.
		_helpButton=helpButton;
		initHelp("ZFLOW");
	}
	
	
	
	/**
	 * Callers set this before showing the dialog. Apply resets it to false, so it must be set
	 * again before each use.
	 */
	public void setSandiaFlag(boolean flag)
	{
		_sandiaFlag=flag;
	}
	
	public boolean getSandiaFlag()
	{
		return _sandiaFlag;
	}
	
	/**
	 * Finishes setup after initComponents. It builds the fixed-variable grid, makes Apply the
	 * default button, sizes the window and points the inherited region fields at this dialog's
	 * controls before setRegions runs.
	 */
	public void init1()
	{
		panelFlowInjectionVariabels = new JPanel();
		panelFlowInjectionVariabels.setLayout(new GridBagLayout());
		panelAnalytic=null;
		panelTabular=null;
		setFlowInjectionVariables();
		// Pressing Enter anywhere in the dialog fires Apply, which runs the same checks as a
		// click.
		this.getRootPane().setDefaultButton(flowInjectionFixedApplyButton);
		this.packSpecial();
		// The inherited region fields must reference these controls before setRegions is called,
		// since they are set in the lines just before that call.
		_entireRegionRadioButton=entireAreaRButton;
		_regionRadioButton=regionAreaRButton;
		_entireRegionComboBox=entireAreaDirComboBox;
		_regionComboBox=regionAreaComboBox;
		_regionDirectionComboBox=regionAreaDirComboBox;
		setRegions();
		// Matches the default "Strength as Specified" choice, so getRegionName uses volume wording
		// until the area-strength handler runs.
		_area=false;
		_helpButton=helpButton;
		// The entire-area direction combo stays off until "Strength per Unit Area" is chosen.
		entireAreaDirComboBox.setEnabled(false);
	}
	
 /**
  * Creates one check box and one text field per variable and lays them out as two column pairs.
  * Even indices go in columns 1–2 and odd indices in columns 3–4, with row = index / 2. For five
  * variables a–e, a, c and e fill rows 0–2 on the left, while b and d fill rows 0–1 on the right.
  */
 public void setFlowInjectionVariables()
{
	this.checkFlowInjectionVariables=new JCheckBox[noOfVariables];
	this.textFlowInjectionVariables=new JTextField[noOfVariables];
	g1 = new GridBagLayout();
	this.gbc = new GridBagConstraints();

		for(int i=0;i<noOfVariables;i++)
	{
			checkFlowInjectionVariables[i]=new JCheckBox(flowVarList[i]);
			// The trimmed label is the action command, which checkFlowVariableActionPerformed
			// matches back to an index.
			checkFlowInjectionVariables[i].setActionCommand(flowVarList[i].trim());
			checkFlowInjectionVariables[i].setName("checkFlowInjectionVariables"+i+"");
			checkFlowInjectionVariables[i].addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) 
					{
						checkFlowVariableActionPerformed(evt);
					}});

			checkFlowInjectionVariables[i].setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));

			textFlowInjectionVariables[i]=new JTextField(5);
			// Each value field starts at "0.0" and stays disabled until its check box is ticked.
			textFlowInjectionVariables[i].setText("0.0");
			textFlowInjectionVariables[i].setEnabled(false);
			textFlowInjectionVariables[i].setName("textFlowInjectionVariables"+i+"");

	}
	// This is the number of rows the two-pair grid needs, rounded up. Five variables give 5/2 + 1
	// = 3, and four give 2.
	if(noOfVariables%2==0)
	iterations=noOfVariables/2;
	else
	iterations=(noOfVariables/2)+1;
		
	int row=0,column=1;

	// Places the even-index check boxes in column 1, one per row.
	for (int i=0;i<noOfVariables;i+=2)
	{
		gbc.gridx = column;
		gbc.gridy = row;
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets(2,2,2,2);
		panelFlowInjectionVariabels.add(checkFlowInjectionVariables[i],gbc);
		row++;
	}

	int row2=0,column2=2;


			// Places the even-index value fields in column 2, on the same rows as their check
			// boxes.
			for (int j=0;j<noOfVariables;j+=2)
			{
				gbc.gridx = column2;
				gbc.gridy = row2;
				gbc.fill = gbc.HORIZONTAL;
				gbc.insets = new Insets(2,2,2,2);
				panelFlowInjectionVariabels.add(textFlowInjectionVariables[j],gbc);
				row2++;
			}
		
    int row3=0,column3=3;


			// Places the odd-index check boxes in column 3. The 45-pixel left inset separates the
			// second pair from the first.
			for (int k=1;k<noOfVariables;k+=2)
			{
				gbc.gridx = column3;
				gbc.gridy = row3;
				gbc.fill = gbc.BOTH;
				gbc.insets = new Insets(2,45,2,2);
				panelFlowInjectionVariabels.add(checkFlowInjectionVariables[k],gbc);
				row3++;
			}

	int row4=0,column4=4;


			// Places the odd-index value fields in column 4, next to their check boxes.
			for (int l=1;l<noOfVariables;l+=2)
			{
				gbc.gridx = column4;
				gbc.gridy = row4;
				gbc.fill = gbc.HORIZONTAL;
				gbc.insets = new Insets(2,2,2,2);
				panelFlowInjectionVariabels.add(textFlowInjectionVariables[l],gbc);
				row4++;
			}
	// Needs the scroll pane created in initComponents. The grid panel becomes the view of that
	// scroll pane.
	scrollFlowInjectionVariables.setViewportView(panelFlowInjectionVariabels);

}

/**
 * Finds the variable whose trimmed name matches the action command, ignoring case, and enables its
 * value field only while the box is ticked. The loop stops at the first match, so if two names are
 * equal, either box toggles only the first one's field. With no match, i ends at noOfVariables and
 * nothing changes.
 */
private void checkFlowVariableActionPerformed ( java.awt.event.ActionEvent evt)
	{

		String actionCommand = evt.getActionCommand().trim();
		int i;
		for(i=0;i<noOfVariables && !flowVarList[i].trim().equalsIgnoreCase(actionCommand);i++ )
		{
		}
		if (i>=0 && i <noOfVariables)
		{
			textFlowInjectionVariables[i].setEnabled(checkFlowInjectionVariables[i].isSelected());
		}
	}
/**
 * Returns an empty string unless the region-area radio is selected. When it is, the result is the
 * trimmed region name, followed by a space and the trimmed direction if the direction combo is
 * enabled.
 */
public String getRegionSandia()
	{
		String rn="";
		if (regionAreaRButton.isSelected())
		{
		         rn=((String)regionAreaComboBox.getSelectedItem()).trim();
			if(regionAreaDirComboBox.isEnabled())
		         rn=rn+" "+((String)regionAreaDirComboBox.getSelectedItem()).trim();
		}
		return rn;
	}
	
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
         java.awt.GridBagConstraints gridBagConstraints;

         areaButtonGroup = new javax.swing.ButtonGroup();
         mainPanel = new javax.swing.JPanel();
         centerPanel = new javax.swing.JPanel();
         sourceTypePanel = new javax.swing.JPanel();
         radioFlowInjectionSourceStrength = new javax.swing.JRadioButton();
         radioFlowInjectionSourceRegion = new javax.swing.JRadioButton();
         strengthTypejPanel = new javax.swing.JPanel();
         radioFlowInjectionSourceSpecifiedStrength = new javax.swing.JRadioButton();
         radioFlowInjectionSourceStrengthArea = new javax.swing.JRadioButton();
         jTabbedPane1 = new javax.swing.JTabbedPane();
         panelDomainType = new javax.swing.JPanel();
         entireVolRButton = new javax.swing.JRadioButton();
         entireAreaRButton = new javax.swing.JRadioButton();
         // The entire-area direction choices come from acrGuiVarCollection.getBoundaryVar(). The
         // region combos start empty.
         entireAreaDirComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
         regionAreaRButton = new javax.swing.JRadioButton();
         regionAreaComboBox = new javax.swing.JComboBox();
         regionAreaDirComboBox = new javax.swing.JComboBox();
         otherConstantPanelType = new javax.swing.JPanel();
         textFlowInjectionConstant = new javax.swing.JTextField();
         labelFlowInjectionIndependentVariable = new javax.swing.JLabel();
         // The independent-variable choices come from acrGuiVarCollection.independentVar. The
         // tabular, file and functional-form paths all read the item selected here.
         comboFlowInjectionIndependentVariable = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
         radioFlowInjectionConstant = new javax.swing.JRadioButton();
         textFlowInjectionFunctionalForm = new javax.swing.JTextField();
         radioFlowInjectionFunctionalForm = new javax.swing.JRadioButton();
         radioFlowInjectionTabularRelation = new javax.swing.JRadioButton();
         scrollFlowInjectionTabularRelation = new javax.swing.JScrollPane();
         textFlowInjectionTabularRelation = new javax.swing.JTextArea();
         radioFlowInjectionGetTableFile = new javax.swing.JRadioButton();
         textFlowInjectionGetTableFile = new javax.swing.JTextField();
         labelFixVariable = new javax.swing.JLabel();
         flowVariablesMainPanel = new javax.swing.JPanel();
         scrollFlowInjectionVariables = new javax.swing.JScrollPane();
         BrowseFlowVarTabularFileButton = new javax.swing.JButton();
         buttonjPanel = new javax.swing.JPanel();
         jPanel2 = new javax.swing.JPanel();
         flowInjectionFixedApplyButton = new javax.swing.JButton();
         flowInjectionFixedCancelButton = new javax.swing.JButton();
         helpButton = new javax.swing.JButton();

        setTitle("Flow Injection with Fixed Variable Computed Momentum");
        // Closing the window goes through closeDialog, which hides the dialog and then disposes
        // it. Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        mainPanel.setLayout(new java.awt.BorderLayout());

        mainPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        centerPanel.setLayout(new java.awt.GridBagLayout());

        centerPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        centerPanel.setMinimumSize(new java.awt.Dimension(300, 590));
        sourceTypePanel.setLayout(new java.awt.GridBagLayout());

        sourceTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Source Type", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // A local group makes the two source-type radios exclusive. "Per Element" starts selected,
        // so getSourceType returns null by default.
        javax.swing.ButtonGroup sourceTypeGroup = new javax.swing.ButtonGroup();
        radioFlowInjectionSourceStrength.setSelected(true);
        radioFlowInjectionSourceStrength.setText(" Source Strength per Element ");
        radioFlowInjectionSourceStrength.setName("radioFlowInjectionSourceStrength");
        sourceTypeGroup.add(radioFlowInjectionSourceStrength);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        sourceTypePanel.add(radioFlowInjectionSourceStrength, gridBagConstraints);

        radioFlowInjectionSourceRegion.setText(" Source Strength for Selected Region ");
        radioFlowInjectionSourceRegion.setName("radioFlowInjectionSourceRegion");
        sourceTypeGroup.add(radioFlowInjectionSourceRegion);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        sourceTypePanel.add(radioFlowInjectionSourceRegion, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        centerPanel.add(sourceTypePanel, gridBagConstraints);

        strengthTypejPanel.setLayout(new java.awt.GridBagLayout());

        strengthTypejPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Strength Type "));
        javax.swing.ButtonGroup strengthTypeGroup = new javax.swing.ButtonGroup();
        // "Strength as Specified" starts selected, which agrees with _area = false set in init1.
        radioFlowInjectionSourceSpecifiedStrength.setSelected(true);
        radioFlowInjectionSourceSpecifiedStrength.setText(" Strength as Specified  ");
        radioFlowInjectionSourceSpecifiedStrength.setName("radioFlowInjectionSourceSpecifiedStrength");
        strengthTypeGroup.add(radioFlowInjectionSourceSpecifiedStrength);
        // Action listeners run on a user click. Unlike change listeners, they do not react to
        // setSelected calls made in code.
        radioFlowInjectionSourceSpecifiedStrength.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioFlowInjectionSourceSpecifiedStrengthActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        strengthTypejPanel.add(radioFlowInjectionSourceSpecifiedStrength, gridBagConstraints);

        radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
        radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea");
        strengthTypeGroup.add(radioFlowInjectionSourceStrengthArea);
        radioFlowInjectionSourceStrengthArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioFlowInjectionSourceStrengthAreaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        strengthTypejPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        centerPanel.add(strengthTypejPanel, gridBagConstraints);

        jTabbedPane1.setName("jTabbedPane1");
        panelDomainType.setLayout(new java.awt.GridBagLayout());

        panelDomainType.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Domain ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        new javax.swing.ButtonGroup();
        // The entire-volume choice starts selected and enabled to match specified strength. The
        // area choices below start disabled.
        entireVolRButton.setSelected(true);
        entireVolRButton.setText(" Entire Domain ");
        entireVolRButton.setName("entireVolRButton");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panelDomainType.add(entireVolRButton, gridBagConstraints);

        // Both area choices belong to areaButtonGroup, so selecting one clears the other. "Entire
        // Domain" starts as the selected one.
        entireAreaRButton.setSelected(true);
        entireAreaRButton.setText("Entire Domain");
        areaButtonGroup.add(entireAreaRButton);
        entireAreaRButton.setName("entireAreaRButton");
        entireAreaRButton.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panelDomainType.add(entireAreaRButton, gridBagConstraints);

        entireAreaDirComboBox.setName("entireAreaDirComboBox");
        entireAreaDirComboBox.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panelDomainType.add(entireAreaDirComboBox, gridBagConstraints);

        regionAreaRButton.setText("Region (Area)");
        areaButtonGroup.add(regionAreaRButton);
        regionAreaRButton.setName("regionAreaRButton");
        regionAreaRButton.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panelDomainType.add(regionAreaRButton, gridBagConstraints);

        regionAreaComboBox.setName("regionAreaComboBox");
        regionAreaComboBox.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panelDomainType.add(regionAreaComboBox, gridBagConstraints);

        // A fixed preferred width keeps the direction combo narrow next to the region name combo.
        regionAreaDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
        regionAreaDirComboBox.setName("regionAreaDirComboBox");
        regionAreaDirComboBox.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 15);
        panelDomainType.add(regionAreaDirComboBox, gridBagConstraints);

        jTabbedPane1.addTab("Specify Domain", panelDomainType);

        otherConstantPanelType.setLayout(new java.awt.GridBagLayout());

        otherConstantPanelType.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The constant field sits in column 6, on the same row as its radio.
        textFlowInjectionConstant.setPreferredSize(new java.awt.Dimension(80, 21));
        textFlowInjectionConstant.setName("textFlowInjectionConstant");
        textFlowInjectionConstant.setMinimumSize(new java.awt.Dimension(40, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        otherConstantPanelType.add(textFlowInjectionConstant, gridBagConstraints);

        labelFlowInjectionIndependentVariable.setText("Select Independent Variable");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(labelFlowInjectionIndependentVariable, gridBagConstraints);

        comboFlowInjectionIndependentVariable.setPreferredSize(new java.awt.Dimension(55, 25));
        comboFlowInjectionIndependentVariable.setName("comboFlowInjectionIndependentVariable");
        comboFlowInjectionIndependentVariable.setMinimumSize(new java.awt.Dimension(40, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        otherConstantPanelType.add(comboFlowInjectionIndependentVariable, gridBagConstraints);

        // The four other-condition radios share this group, so exactly one is selected. Constant
        // is the default, and its field starts enabled while the other three start disabled.
        javax.swing.ButtonGroup otherConditionGroup = new javax.swing.ButtonGroup();
        radioFlowInjectionConstant.setSelected(true);
        radioFlowInjectionConstant.setText(" Constant ");
        radioFlowInjectionConstant.setName("radioFlowInjectionConstant");
        otherConditionGroup.add(radioFlowInjectionConstant);
        // A change listener also fires for selection changes made in code. That is why resetting
        // to Constant after a cancelled tabular prompt re-enables the constant field.
        radioFlowInjectionConstant.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioFlowInjectionConstantStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(radioFlowInjectionConstant, gridBagConstraints);

        textFlowInjectionFunctionalForm.setPreferredSize(new java.awt.Dimension(80, 21));
        textFlowInjectionFunctionalForm.setName("textFlowInjectionFunctionalForm");
        textFlowInjectionFunctionalForm.setMinimumSize(new java.awt.Dimension(40, 21));
        textFlowInjectionFunctionalForm.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        otherConstantPanelType.add(textFlowInjectionFunctionalForm, gridBagConstraints);

        radioFlowInjectionFunctionalForm.setText(" Choose Functional Form ");
        radioFlowInjectionFunctionalForm.setName("radioFlowInjectionFunctionalForm");
        otherConditionGroup.add(radioFlowInjectionFunctionalForm);
        // The functional-form radio has two listeners. A click opens the functional-form dialog,
        // and any state change enables or disables its text field.
        radioFlowInjectionFunctionalForm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioFlowInjectionFunctionalFormActionPerformed(evt);
            }
        });
        radioFlowInjectionFunctionalForm.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioFlowInjectionFunctionalFormStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(radioFlowInjectionFunctionalForm, gridBagConstraints);

        radioFlowInjectionTabularRelation.setText(" Enter Tabular Relation ");
        radioFlowInjectionTabularRelation.setName("radioFlowInjectionTabularRelation");
        otherConditionGroup.add(radioFlowInjectionTabularRelation);
        // Each click on this radio starts the data-set prompt and opens a new tabular panel. The
        // change listener only handles enabling the text area.
        radioFlowInjectionTabularRelation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioFlowInjectionTabularRelationActionPerformed(evt);
            }
        });
        radioFlowInjectionTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioFlowInjectionTabularRelationStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(radioFlowInjectionTabularRelation, gridBagConstraints);

        scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollFlowInjectionTabularRelation.setPreferredSize(new java.awt.Dimension(40, 30));
        textFlowInjectionTabularRelation.setName("textFlowInjectionTabularRelation");
        textFlowInjectionTabularRelation.setEnabled(false);
        scrollFlowInjectionTabularRelation.setViewportView(textFlowInjectionTabularRelation);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        otherConstantPanelType.add(scrollFlowInjectionTabularRelation, gridBagConstraints);

        // This radio has only a change listener, so clicking it opens nothing. The number of data
        // sets is asked for later, during Apply.
        radioFlowInjectionGetTableFile.setText(" Get Table From File:(*) ");
        radioFlowInjectionGetTableFile.setName("radioFlowInjectionGetTableFile");
        otherConditionGroup.add(radioFlowInjectionGetTableFile);
        radioFlowInjectionGetTableFile.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioFlowInjectionGetTableFileStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(radioFlowInjectionGetTableFile, gridBagConstraints);

        textFlowInjectionGetTableFile.setPreferredSize(new java.awt.Dimension(80, 21));
        textFlowInjectionGetTableFile.setName("textFlowInjectionGetTableFile");
        textFlowInjectionGetTableFile.setMinimumSize(new java.awt.Dimension(40, 21));
        textFlowInjectionGetTableFile.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        otherConstantPanelType.add(textFlowInjectionGetTableFile, gridBagConstraints);

        labelFixVariable.setText("Fix Variable Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(labelFixVariable, gridBagConstraints);

        // The one-cell grid lets the variable scroll pane fill this panel. The fixed 120×100 size
        // makes long variable lists scroll instead of growing the dialog.
        flowVariablesMainPanel.setLayout(new java.awt.GridLayout(1, 0));

        flowVariablesMainPanel.setMinimumSize(new java.awt.Dimension(120, 100));
        flowVariablesMainPanel.setPreferredSize(new java.awt.Dimension(120, 100));
        flowVariablesMainPanel.add(scrollFlowInjectionVariables);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        otherConstantPanelType.add(flowVariablesMainPanel, gridBagConstraints);

        // The browse button starts disabled and is enabled only together with the table-file
        // field.
        BrowseFlowVarTabularFileButton.setText(">>>");
        BrowseFlowVarTabularFileButton.setName("BrowseFlowVarTabularFileButton");
        BrowseFlowVarTabularFileButton.setEnabled(false);
        BrowseFlowVarTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseFlowVarTabularFileButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        otherConstantPanelType.add(BrowseFlowVarTabularFileButton, gridBagConstraints);

        jTabbedPane1.addTab("Other Conditions", otherConstantPanelType);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        centerPanel.add(jTabbedPane1, gridBagConstraints);

        mainPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

        buttonjPanel.setLayout(new java.awt.BorderLayout());

        flowInjectionFixedApplyButton.setText("Apply");
        flowInjectionFixedApplyButton.setName("flowInjectionFixedApplyButton");
        flowInjectionFixedApplyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                flowInjectionFixedApplyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(flowInjectionFixedApplyButton);

        flowInjectionFixedCancelButton.setText("Cancel");
        flowInjectionFixedCancelButton.setName("flowInjectionFixedCancelButton");
        flowInjectionFixedCancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                flowInjectionFixedCancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(flowInjectionFixedCancelButton);

        // No listener is added here. The help button is handed to the base class through
        // _helpButton and initHelp in the constructor.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        jPanel2.add(helpButton);

        buttonjPanel.add(jPanel2, java.awt.BorderLayout.EAST);

        mainPanel.add(buttonjPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Checks the other-condition input first and the fixed-variable list second. A null from
     * either stops Apply with the dialog still open, after that method has shown its message or
     * the user has cancelled the data-set prompt. On success it fills a new command, routes the
     * generated text according to _sandiaFlag, clears the flag and hides the dialog.
     */
    private void flowInjectionFixedApplyButtonActionPerformed(ActionEvent evt)
    {//GEN-HEADEREND:event_flowInjectionFixedApplyButtonActionPerformed
 		FlowFixedVariablesMomentumCommand fc= new FlowFixedVariablesMomentumCommand();
		CommandPanel cp= _bean.getCommandPanel();

        String otherInjectionCommand= getOtherInjectionCommand();

		// Null means a check failed or a prompt was cancelled, so nothing is sent and the user can
		// correct the entry.
		if(otherInjectionCommand==null)
		{
    	 	return;
		}
		fc.setFlowSourceType(getSourceType());
		fc.setFlowStrengthType(getStrengthType());
		fc.setFlowRegionName(getRegionName());
		fc.setFlowOtherInjectionCommand(otherInjectionCommand.trim());

		// If no box is ticked, this is an empty string rather than null, and Apply goes on without
		// fixed variables.
		String flowVariableList=getFlowVariableList();
		if(flowVariableList==null)
		{

			return;
		}
		fc.setFlowInjectionVaribaleList(flowVariableList);

        // With the flag set, the text is only stored for getSandiaFlowCommand. Otherwise it is
        // sent to the command panel under the "SSP" key.
        if(_sandiaFlag)
        {
            setSandiaFlowCommand(fc.generateFreeformCommand());
        }
        else
            cp.setCommandText("SSP",fc.generateFreeformCommand());
        // The flag is cleared only on this success path, so a later Apply without a new
        // setSandiaFlag(true) goes to the command panel.
        _sandiaFlag=false;
        setVisible(false);
    }//GEN-LAST:event_flowInjectionFixedApplyButtonActionPerformed
/**
 * Builds " NAME=value" for each ticked variable in index order. For example, ticked P with "100"
 * and T with "2.5e1" give " P=100 T=2.5e1", with a leading space. Each value must be non-empty and
 * must parse as a double, or the method shows a message and returns null. The text is appended as
 * typed, not as the parsed number.
 */
private String getFlowVariableList()
	{
String returnMessage=new String();

		for (int i=0;i<noOfVariables;i++)
		{
			if(checkFlowInjectionVariables[i].isSelected())
		       {
					try{
							String val=textFlowInjectionVariables[i].getText().trim();
							if(val.length()==0)
							{
								showErrorMessage("Enter value for selected Fix variables");
								return null;
							}
							if(val!=null &&val.length()>0)
							{

								 Double temp=new Double(Double.parseDouble(val));
							}

						}
					catch(Exception e)
							{
								JOptionPane.showMessageDialog(this,"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
								return null;
							}


				// The key is the check box label, trimmed, which is the same text as the matching
				// flowVarList entry.
				returnMessage =returnMessage+ " "+checkFlowInjectionVariables[i].getText().trim()+"="+textFlowInjectionVariables[i].getText().trim();
			    }
					}

	return returnMessage;
	}

	/**
	 * Returns "Total" for "Source Strength for Selected Region" and null for per-element strength.
	 * The null is passed on to the command unchanged.
	 */
	private String getSourceType()
	{
		if(radioFlowInjectionSourceRegion.isSelected())
			return "Total";
		else
			return null;
	}

	/**
	 * Returns "AREA based" only for the per-unit-area radio. Both the specified-strength case and
	 * the case with neither selected give null.
	 */
	private String getStrengthType()
	{
		if(radioFlowInjectionSourceStrengthArea.isSelected())
			return "AREA based";
		else if(radioFlowInjectionSourceSpecifiedStrength.isSelected())
			return null;
		else
			return null;
	}

	/**
	 * With _area true, gives "for Entire Domain Along " plus the direction, or "ID=" plus the
	 * region name, a space and the direction. With _area false and entire volume selected, gives
	 * "for Entire Domain " with a trailing space. Otherwise it gives an empty string.
	 */
	private String getRegionName()
	{
		String rn="";
	if(_area)
		{
			if(entireAreaRButton.isSelected())
				rn="for Entire Domain Along "+((String)entireAreaDirComboBox.getSelectedItem()).trim();
			else if(regionAreaRButton.isSelected())
				rn="ID="+((String)regionAreaComboBox.getSelectedItem()).trim()+" "+((String)regionAreaDirComboBox.getSelectedItem()).trim();
		}
			else
			{
				 if(entireVolRButton.isSelected())
				 	rn="for Entire Domain ";
			}
	return rn;
	}

	/**
	 * Goes through the four other-condition radios in turn. Because they share one group, only the
	 * selected radio's branch sets the result, and any failed check returns null after showing a
	 * message. Constant text must parse as a double. The functional form and the tabular relation
	 * must be non-empty. A table file needs a path and a positive data-set count entered in a
	 * prompt.
	 */
	private String getOtherInjectionCommand()
	{
		String otherInjectionCommand=new String();
		String val=new String();
		int no=0;
		if(radioFlowInjectionConstant.isSelected())
		{
			try{
									  val=textFlowInjectionConstant.getText().trim();
									   Double temp=new Double(1.0);


									if(val.length()==0)
									{
										showErrorMessage("Enter Constant Value for Other Conditions");

									   return null;
									}
									if(val!=null && val.length()>0)
										 temp=new Double(Double.parseDouble(val));

								}
								catch(Exception e)
								{
									JOptionPane.showMessageDialog(this,"Only Real or Integer number is  allowed For Constant  Value.");
									return null;
								}
									// The constant is returned as the trimmed text, so "1e3" stays
									// "1e3" and is not rewritten as 1000.0.
									otherInjectionCommand=textFlowInjectionConstant.getText().trim();

		}

		if(radioFlowInjectionFunctionalForm.isSelected())
		{
			if(textFlowInjectionFunctionalForm.getText().trim().length()==0)
			{
				showErrorMessage("Specify Functional Form Value");
				return null;
			}
			otherInjectionCommand=textFlowInjectionFunctionalForm.getText().trim();
		}

		if(radioFlowInjectionTabularRelation.isSelected())
		{
			if(textFlowInjectionTabularRelation.getText().trim().length()==0)
			{
				showErrorMessage("Enter Tabular Relation Value");
				return null;
			}
			// The result has two spaces after "indep. var", for example "indep. var  TIME "
			// followed by the table text.
			otherInjectionCommand="indep. var  "+((String)comboFlowInjectionIndependentVariable.getSelectedItem()).trim()+" "+textFlowInjectionTabularRelation.getText().trim();
		}
		if(radioFlowInjectionGetTableFile.isSelected())
		{
			val=textFlowInjectionGetTableFile.getText().trim();
			if(val.length()==0)
			{
				showErrorMessage("Specify or Browse Tabular File");
				return null;
			}
			boolean correct=false;
			// Keeps asking until the count is a positive integer. An empty entry fails parseInt
			// and shows "Enter Number Only". A count of 0 or less asks again, and Cancel returns
			// null, which stops Apply.
			while(!correct)
			{
				try
				{
					String input=JOptionPane.showInputDialog(this,"Enter No of data Sets For Tabular File");
					// cancelled by the user
					if(input==null)
						return null;
					 no=(Integer.parseInt(input));
					if(no <=0 )
						JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");
					else
					{
						correct=true;
						// For count 3, variable TIME and file data.tbl, this gives "3 sets of Data
						// indep. var = TIME in file 'data.tbl'", using the path exactly as typed
						// or browsed.
						otherInjectionCommand=Integer.toString(no).trim()+" sets of Data indep. var = "+((String)comboFlowInjectionIndependentVariable.getSelectedItem()).trim()+" in file '"+val+"'";
						break;
					}
				}
				catch (NumberFormatException nfe)
				{
					JOptionPane.showMessageDialog(this,"Enter Number Only");
				}
			}

		}

	return otherInjectionCommand;
	}

    /**
     * Opens a file chooser limited to .tbl files, starting in the application's aux-files
     * directory. On approval it puts the full path into the table-file field and saves the
     * chooser's current directory, so the next browse starts there. Cancelling leaves both
     * unchanged.
     */
    private void BrowseFlowVarTabularFileButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_BrowseFlowVarTabularFileButtonActionPerformed


					   final JFileChooser chooser = new JFileChooser();


					NewFileFilter typeList = new NewFileFilter();
					typeList.addExtension("tbl");
					typeList.setDescription(Main.getApplication().toUpperCase() +" Tabular Files");
					chooser.setFileFilter(typeList);
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					chooser.setDialogTitle("Choose Tabular File to Read From ...");
					String dirname = Main.getAuxFilesDirectory();
					chooser.setCurrentDirectory(new File(dirname));


					int returnVal = chooser.showOpenDialog(this);
					if(returnVal == JFileChooser.APPROVE_OPTION)
					{
						textFlowInjectionGetTableFile.setText(chooser.getSelectedFile().toString());

						String fileName = chooser.getCurrentDirectory().getPath();
						Main.setAuxFilesDirectory(fileName);
					}
    }//GEN-LAST:event_BrowseFlowVarTabularFileButtonActionPerformed

    /**
     * The path field and the browse button are enabled and disabled together, only while the
     * table-file radio is selected.
     */
    private void radioFlowInjectionGetTableFileStateChanged(ChangeEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionGetTableFileStateChanged
		boolean val=(radioFlowInjectionGetTableFile.isSelected());
					textFlowInjectionGetTableFile.setEnabled(val);
					BrowseFlowVarTabularFileButton.setEnabled(val);
    }//GEN-LAST:event_radioFlowInjectionGetTableFileStateChanged

    /**
     * Builds a fresh tabular panel and, when _sandiaFlag is set, gives it fixed axis labels: the
     * independent label is set only when the selected variable is exactly "TIME". It then asks for
     * a data-set count. Cancel or an empty entry selects Constant again and leaves the loop, while
     * a non-positive or non-integer entry asks again. A valid count is set on the panel before the
     * panel is shown.
     */
    private void radioFlowInjectionTabularRelationActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionTabularRelationActionPerformed

		int no=0;
		panelTabular=new acrGuiTabularRelationPanel(this,_sandiaFlag);
		if(_sandiaFlag)
			{
				panelTabular.setTabularDependentVariable("Flow in BBL");
				if(((String)comboFlowInjectionIndependentVariable.getSelectedItem()).trim().equals("TIME"))
					{
						panelTabular.setTabularIndependentVariable("Time in Days");
					}
			}

		boolean correct=false;
		while(!correct)
		{
			String input=JOptionPane.showInputDialog(this,"Enter No of data Sets");
			if(input==null || input.length()==0)
			{
				// Selecting Constant makes the change listeners disable the tabular text area and
				// enable the constant field, so the dialog is not left in the tabular mode with no
				// data.
				radioFlowInjectionConstant.setSelected(true);
				break;

			}
			try
			{


			    Integer temp=new Integer((Integer.parseInt(input)));
			    no=((Integer.valueOf(input)).intValue());
				if(no<=0)
					JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");
				else
				{
					correct=true;
					panelTabular.setNoOfDataSets(no);
					panelTabular.showPanel();
				}

			}

			catch (NumberFormatException nfe)
			{
				JOptionPane.showMessageDialog(this,"Only Integer numbers are allowed as Number of Data Sets");
			}
		}

    }//GEN-LAST:event_radioFlowInjectionTabularRelationActionPerformed

    private void radioFlowInjectionTabularRelationStateChanged (ChangeEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionTabularRelationStateChanged
		textFlowInjectionTabularRelation.setEnabled(radioFlowInjectionTabularRelation.isSelected());
    }//GEN-LAST:event_radioFlowInjectionTabularRelationStateChanged

    private void radioFlowInjectionFunctionalFormActionPerformed (ActionEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionFunctionalFormActionPerformed
		// A new functional-form dialog opens on each click. It is told which panel to show, is
		// given the radio label "Q", and uses the currently selected independent variable as both
		// its label and its variable.
		panelAnalytic=new FunctionalFormDialog(this);
		panelAnalytic.setSelectedPanel("FlowInjectionFixVariablePanel");
		panelAnalytic.setRadioLabels("Q");
		panelAnalytic.setLabelText((String)comboFlowInjectionIndependentVariable.getSelectedItem());
		panelAnalytic.setAnalyticIndependentVariable((String)comboFlowInjectionIndependentVariable.getSelectedItem());
		panelAnalytic.show();
    }//GEN-LAST:event_radioFlowInjectionFunctionalFormActionPerformed

    private void radioFlowInjectionFunctionalFormStateChanged(ChangeEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionFunctionalFormStateChanged
		textFlowInjectionFunctionalForm.setEnabled(radioFlowInjectionFunctionalForm.isSelected());
    }//GEN-LAST:event_radioFlowInjectionFunctionalFormStateChanged

    private void radioFlowInjectionConstantStateChanged(ChangeEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionConstantStateChanged
		textFlowInjectionConstant.setEnabled(radioFlowInjectionConstant.isSelected());
    }//GEN-LAST:event_radioFlowInjectionConstantStateChanged

    private void flowInjectionFixedCancelButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_flowInjectionFixedCancelButtonActionPerformed
		// Only hides the dialog, so the entries, _sandiaFlag and any stored command are kept for
		// the next showing.
		setVisible(false);
    }//GEN-LAST:event_flowInjectionFixedCancelButtonActionPerformed


    /**
     * Switches the domain controls to area mode. It sets _area, disables entire volume, enables
     * the entire-area choice with its direction combo and the region choice, and selects entire
     * area. The region name and direction combos are left disabled here.
     */
    private void radioFlowInjectionSourceStrengthAreaActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionSourceStrengthAreaActionPerformed
		if(radioFlowInjectionSourceStrengthArea.isSelected())
		{
			_area=true;
			entireVolRButton.setEnabled(false);
			entireAreaRButton.setEnabled(true);
			entireAreaDirComboBox.setEnabled(true);
			regionAreaRButton.setEnabled(true);
			regionAreaComboBox.setEnabled(false);
			regionAreaDirComboBox.setEnabled(false);
			entireAreaRButton.setSelected(true);
			regionAreaRButton.setSelected(false);
		}
    }//GEN-LAST:event_radioFlowInjectionSourceStrengthAreaActionPerformed

    /**
     * Returns the domain controls to volume mode. It clears _area, re-enables and selects entire
     * volume, and disables every area control.
     */
    private void radioFlowInjectionSourceSpecifiedStrengthActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_radioFlowInjectionSourceSpecifiedStrengthActionPerformed
		if(radioFlowInjectionSourceSpecifiedStrength.isSelected())
		{
			_area=false;
			entireVolRButton.setEnabled(true);
			entireAreaRButton.setEnabled(false);
			entireAreaDirComboBox.setEnabled(false);
			regionAreaRButton.setEnabled(false);
			regionAreaComboBox.setEnabled(false);
			regionAreaDirComboBox.setEnabled(false);
			entireVolRButton.setSelected(true);

		}
    }//GEN-LAST:event_radioFlowInjectionSourceSpecifiedStrengthActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)
    {//GEN-FIRST:event_closeDialog
		// Hiding comes first and dispose then releases the window's resources. This differs from
		// Cancel, which keeps the dialog ready to show again.
		setVisible(false);
		dispose();
    }//GEN-LAST:event_closeDialog
/**
 * Puts the functional-form result into this dialog's functional-form text field.
 */
@Override
public void setAnalyticValue(String formValue)throws AcrException
	 	{

		 	 textFlowInjectionFunctionalForm.setText(formValue);
		}

/**
 * Replaces the text of the tabular relation area. This works even while the area is disabled, and
 * getOtherInjectionCommand reads it when the tabular radio is selected.
 */
@Override
public void setTabularCommand(String command)throws AcrException
	 	{

		 	 textFlowInjectionTabularRelation.setText(command);
		}

/**
 * Returns the command stored by the last Apply made while _sandiaFlag was true, or null if there
 * has been none.
 */
public String getSandiaFlowCommand()
{
	return _sandiaFlowCommand;
}

/**
 * Called by Apply when _sandiaFlag is set. Any earlier stored command is overwritten.
 */
public void setSandiaFlowCommand(String command)
{
	_sandiaFlowCommand=command;
}

}
