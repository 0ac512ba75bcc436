/*
 * Shows a Swing dialog where the user picks flux variables, boundary types or a domain, an output
 * target and a timing, then turns those choices into one text command sent to the command panel
 * under the key "OUC". The constructor builds the widgets, then a two-column grid of check boxes
 * with one box per name in the bean's diff list. Ticking boxes builds the static order string,
 * which keeps click order. The boundary-type handlers and the ALL box disable the Entire Domain
 * and Region controls while any boundary type is chosen. Apply checks the input and joins the
 * phrases after getPrintKeyword(). Apply, Cancel and window closing all call cleanUp(), which
 * empties the shared order string.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.PrintConvectiveFluxCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
* the class is used to Print Convective/Diffusive Fluxes at Boundaries dialog. The class generate OUC FLUX command.
**/
public class PrintConvectiveFluxDialog extends acrDialog {
	
	/**
	 * This initializer runs after the superclass constructor returns and before the constructor
	 * body, so it reads _bean as the superclass left it. Its length fixes how many variable check
	 * boxes are made, and its entries become their labels and action commands.
	 */
	private String[] diffList = _bean.getDiffList();
	
	private GridBagLayout g1;
	private GridBagConstraints gbc;
	/**
	 * Index i holds the box for diffList[i], and getSelectedVariables and cleanUp walk the boxes
	 * in that index order.
	 */
	private JCheckBox[] checkBoxVariables;
	private JPanel panelVariables;
    
    /**
     * Static, so every instance of this class shares one string. It holds the ticked variable
     * names in click order, each followed by one space, and only cleanUp() resets it to empty.
     * Apply builds no command while it is empty.
     */
    private static String  order = "";
	private JPanel BottomPanel;
	private JPanel BoundaryPanel;
	private JPanel CenterPanel;
	private JPanel DomainPanel;
	private JPanel MainPanel;
	private JPanel OutputPanel;
	private JPanel VariablePanel;
	private JPanel VariablePanel1;
	private JButton acrShell_PrintConectiveFluxDialog_applyButton;
	private JButton acrShell_PrintConectiveFluxDialog_cancelButton;
	private JButton acrShell_PrintConectiveFluxDialog_helpButton;
	private JCheckBox allCheckBox;
	private JRadioButton detailRadioButton;
	/**
	 * Makes Entire Domain and Region exclusive of each other, with Entire Domain selected at
	 * start.
	 */
	private ButtonGroup domainRadioGroup;
	private JComboBox entireDomainComboBox;
	private JRadioButton entireDomainRadioButton;
	private JRadioButton externalRadioButton;
	private JRadioButton fileNameRadioButton;
	private JTextField fileNameText;
	private JTextField frequencyText;
	/**
	 * Makes TIME and FREQuency exclusive. NOW, OFF, DETAil, File Name and the six boundary-type
	 * buttons belong to no group, so each one toggles on its own and several can be on together.
	 */
	private ButtonGroup frqTimeGroup;
	private JRadioButton inletRadioButton;
	private JRadioButton ioRadioButton;
	private JLabel jLabel1;
	private JRadioButton jRadioButtonFrequency;
	private JTabbedPane jTabbedPane1;
	private JRadioButton nowRadioButton;
	private JRadioButton offRadioButton;
	private JRadioButton openRadioButton;
	private JTextField orderText;
	private JRadioButton outletRadioButton;
	private JComboBox regionComboBox;
	private JComboBox regionDirComboBox;
	private JRadioButton regionRadioButton;
	private JRadioButton timeRadioButton;
	private JTextField timeTextField;
	private JScrollPane variableScrollPane;
	private JRadioButton wallRadioButton;


	/**
	 * Each step uses widgets made by an earlier one: widgets first, then the variable grid, then
	 * the help button and region controls are passed to the superclass, and last the entire-domain
	 * combo is set for the mesh type.
	 */
	public PrintConvectiveFluxDialog(acrShell frame, ShellBean bean, VisualizerBean vBean, boolean modal) {
		
		super(frame, bean, vBean, modal);
		
		// Must come before initVariables(), which puts its panel into the variableScrollPane
		// created here.
		initComponents();
		
		packSpecial();
		
		// The help button exists only after initComponents(), so it is handed to the inherited
		// field here, before initHelp is called.
		_helpButton = acrShell_PrintConectiveFluxDialog_helpButton;
		
		initHelp("ZPRIN");
		
		// Created before initVariables() because that method adds every variable box to this panel
		// and then makes it the scroll pane's view.
		panelVariables = new JPanel();
		panelVariables.setLayout(new GridBagLayout()); 
			
		// The dialog's own region and domain widgets are copied into inherited fields before
		// setRegions() is called.
		_regionRadioButton = regionRadioButton;
		_regionComboBox = regionComboBox;
		_regionDirectionComboBox = regionDirComboBox;

		_entireRegionComboBox = entireDomainComboBox;
		_entireRegionRadioButton = entireDomainRadioButton;
		
		setRegions();
		
		initVariables();
		
		try {
		    
		    // The combo starts enabled, and this leaves it enabled only for a structured mesh. If
		    // isStructured throws, the message goes to the shell status line and the combo stays
		    // enabled.
		    entireDomainComboBox.setEnabled(_vBean.isStructured());		    
		}
		catch(Exception e) {
		    _shell.setStatus(e.toString());	
		}
	}

    private void initVariables() {
    	
    	// One box per name. With an empty diff list the array is empty, both layout loops add
    	// nothing, and the scroll pane shows an empty panel.
    	checkBoxVariables = new JCheckBox[diffList.length];
    	
    	int i;
		int j;
		int k=0,l=0;
    	
    	g1 = new GridBagLayout();
        gbc= new GridBagConstraints();

        for(i=0; i < diffList.length; i++){

            // A check box with no explicit action command reports its label, so the variable name
            // is what checkBoxActionPerformed and getSelectedVariables read.
            checkBoxVariables[i] = new JCheckBox(diffList[i]);
 		   	checkBoxVariables[i].setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
 		   	checkBoxVariables[i].addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					checkBoxActionPerformed(e);
				}
			});
     	} //for -i
        
        
        
    	// Even indices go to column 1 and odd indices to column 2, each on row index/2, so the
    	// names read left to right in list order. Example with five names: indices 0, 2 and 4 land
    	// in column 1 on rows 0, 1 and 2, and indices 1 and 3 land in column 2 on rows 0 and 1.
    	for(j=0, i=0; i < diffList.length; i=i+2, j++) {

 		   	// One gbc object is reused. This works because GridBagLayout copies the constraints
 		   	// when a component is added, and every field is set again before each add.
 		   	gbc.gridx=1;
 		   	gbc.gridy=j;
 		   	gbc.fill = GridBagConstraints.BOTH;
 		   	gbc.insets=new Insets(2, 2, 2, 2);
 		   	panelVariables.add(checkBoxVariables[i], gbc);

    	}
        
    	// Starts at l=1, so with a single name this loop adds nothing and column 2 stays empty.
    	for(k=0, l=1; l < diffList.length;  l=l+2, k++) {

 		   	gbc.gridx=2;
 		   	gbc.gridy=k;
 		   	gbc.fill = GridBagConstraints.BOTH;
 		   	gbc.insets=new Insets(2, 2, 2, 2);
 		   	panelVariables.add(checkBoxVariables[l], gbc);

    	}

        variableScrollPane.setViewportView(panelVariables);
        
    }


    /**
     * Listener for every variable box. It keeps the static order string current and shows it in
     * the field under the list.
     */
    public void checkBoxActionPerformed(java.awt.event.ActionEvent e) {
         JCheckBox source = (JCheckBox)e.getSource();
         // Ticking a box appends its name, so the string keeps click order. Unticking removes only
         // that name, so the others keep their click order. Example with A, B and C listed:
         // ticking C, then A, then B gives "C A B ". Unticking B then gives "C A ".
         if(source.isSelected() ) { 
			order = order + e.getActionCommand().trim() + " ";
			
		 } else {
		 	order = removeFromOrder(order, e.getActionCommand().trim());
		 }

		// The field shows the same string Apply will use, so the user sees the order before
		// applying.
		orderText.setText(order);
    }

    /**
     * Returns the ticked names in list order rather than click order, each followed by a space,
     * and an empty string if nothing is ticked. Example: with A, B and C listed and C then A
     * ticked, this returns "A C " while order holds "C A ".
     */
    public String getSelectedVariables(){
    	
    	String selectedVar = "";
		for (int i=0; i < checkBoxVariables.length; i++) {
		 	if (checkBoxVariables[i].isSelected() == true) {
				selectedVar = selectedVar + checkBoxVariables[i].getActionCommand().trim()+" ";
		 	}
		}
		
		return selectedVar;
    }    
    
    
    /**
     * Nests the panels. From top to bottom, CenterPanel holds Print Flux Options, Apply To, a
     * tabbed pane with Boundary Type and Additional Variables, and Output File. BottomPanel holds
     * Apply, Cancel and Help, aligned right.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        domainRadioGroup = new javax.swing.ButtonGroup();
        frqTimeGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        VariablePanel = new javax.swing.JPanel();
        detailRadioButton = new javax.swing.JRadioButton();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        domainRadioGroup.add(entireDomainRadioButton);
        // The entire-domain direction choices come from acrGuiVarCollection.getBoundaryVar(), and
        // Apply casts the selected item to String.
        entireDomainComboBox = new javax.swing.JComboBox<>(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        domainRadioGroup.add(regionRadioButton);
        // Both region combos start empty. Apply checks the item count of the direction combo
        // before reading its selection.
        regionComboBox = new javax.swing.JComboBox<>();
        regionDirComboBox = new javax.swing.JComboBox<>();
        OutputPanel = new javax.swing.JPanel();
        fileNameRadioButton = new javax.swing.JRadioButton();
        fileNameText = new javax.swing.JTextField();
        frequencyText = new javax.swing.JTextField();
        timeRadioButton = new javax.swing.JRadioButton();
        nowRadioButton = new javax.swing.JRadioButton();
        offRadioButton = new javax.swing.JRadioButton();
        jRadioButtonFrequency = new javax.swing.JRadioButton();
        timeTextField = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        BoundaryPanel = new javax.swing.JPanel();
        inletRadioButton = new javax.swing.JRadioButton();
        outletRadioButton = new javax.swing.JRadioButton();
        openRadioButton = new javax.swing.JRadioButton();
        ioRadioButton = new javax.swing.JRadioButton();
        wallRadioButton = new javax.swing.JRadioButton();
        externalRadioButton = new javax.swing.JRadioButton();
        allCheckBox = new javax.swing.JCheckBox();
        VariablePanel1 = new javax.swing.JPanel();
        variableScrollPane = new javax.swing.JScrollPane();
        orderText = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        BottomPanel = new javax.swing.JPanel();
        acrShell_PrintConectiveFluxDialog_applyButton = new javax.swing.JButton();
        acrShell_PrintConectiveFluxDialog_cancelButton = new javax.swing.JButton();
        acrShell_PrintConectiveFluxDialog_helpButton = new javax.swing.JButton();

        setTitle("Convective and Diffusive Fluxes at Specified Boundaries");
        // Closing from the window frame goes through closeDialog rather than the Cancel path.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Print Flux Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // A lone radio button toggles on each click, and whenever it is selected Apply appends "
        // in DETAil ".
        detailRadioButton.setText("DETAil");
        detailRadioButton.setName("detailRadioButton");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(detailRadioButton, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(1, 5, 1, 5);
        // No gridx or gridy is set, so the RELATIVE defaults put this first panel at column 0, row
        // 0 of CenterPanel.
        CenterPanel.add(VariablePanel, gridBagConstraints11);

        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Entire Domain is the default scope, so when no boundary type is chosen Apply writes the
        // entire-domain phrase.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 10, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints4);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints6);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(2, 10, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints7);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        // Both region combos start disabled. The boundary-type handlers and ALL turn them on once
        // no boundary type remains selected.
        regionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints8);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(1, 5, 1, 5);
        // Rows in CenterPanel: options 0, domain 1, tabs 2, output file 3.
        CenterPanel.add(DomainPanel, gridBagConstraints18);

        OutputPanel.setLayout(new java.awt.GridBagLayout());

        OutputPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Not in any group, so it toggles like a check box. Apply writes standard output whenever
        // it is off.
        fileNameRadioButton.setText("File Name");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gbcfdd = new java.awt.GridBagConstraints();
        gbcfdd.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcfdd.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(fileNameRadioButton, gbcfdd);

        fileNameText.setColumns(4);
        fileNameText.setName("fileNameText");
        // Stays disabled until File Name is selected, and its handler keeps the two in step.
        fileNameText.setEnabled(false);
        fileNameText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameTextActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gbcdfr1 = new java.awt.GridBagConstraints();
        gbcdfr1.gridwidth = 2;
        gbcdfr1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcdfr1.insets = new java.awt.Insets(2, 2, 2, 10);
        OutputPanel.add(fileNameText, gbcdfr1);

        frequencyText.setColumns(4);
        frequencyText.setName("frequencyText");
        frequencyText.setEnabled(false);
        frequencyText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frequencyTextActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gbcdfr = new java.awt.GridBagConstraints();
        gbcdfr.gridx = 1;
        gbcdfr.gridy = 1;
        gbcdfr.gridwidth = 2;
        gbcdfr.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcdfr.anchor = java.awt.GridBagConstraints.WEST;
        gbcdfr.insets = new java.awt.Insets(2, 2, 2, 10);
        OutputPanel.add(frequencyText, gbcdfr);

        // TIME and FREQuency each enable their own text field and disable the other's, through the
        // two handlers below.
        timeRadioButton.setText("TIME");
        frqTimeGroup.add(timeRadioButton);
        timeRadioButton.setName("timeRadioButton");
        timeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timeRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gbcdf2 = new java.awt.GridBagConstraints();
        gbcdf2.gridx = 0;
        gbcdf2.gridy = 2;
        gbcdf2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcdf2.anchor = java.awt.GridBagConstraints.WEST;
        gbcdf2.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(timeRadioButton, gbcdf2);

        // NOW and OFF have no listener and no group, and Apply appends each one that is selected.
        nowRadioButton.setText("NOW");
        nowRadioButton.setName("nowRadioButton");

        java.awt.GridBagConstraints gbcdfde = new java.awt.GridBagConstraints();
        gbcdfde.gridx = 0;
        gbcdfde.gridy = 3;
        gbcdfde.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcdfde.anchor = java.awt.GridBagConstraints.WEST;
        gbcdfde.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(nowRadioButton, gbcdfde);

        offRadioButton.setText("OFF");
        offRadioButton.setName("offRadioButton");

        java.awt.GridBagConstraints gbcdfewe = new java.awt.GridBagConstraints();
        gbcdfewe.gridx = 1;
        gbcdfewe.gridy = 3;
        gbcdfewe.fill = java.awt.GridBagConstraints.BOTH;
        OutputPanel.add(offRadioButton, gbcdfewe);

        jRadioButtonFrequency.setText("FREQuency");
        frqTimeGroup.add(jRadioButtonFrequency);
        jRadioButtonFrequency.setName("jRadioButtonFrequency");
        jRadioButtonFrequency.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFrequencyActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gbcdfwe = new java.awt.GridBagConstraints();
        gbcdfwe.gridx = 0;
        gbcdfwe.gridy = 1;
        gbcdfwe.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(jRadioButtonFrequency, gbcdfwe);

        timeTextField.setName("timeTextField");
        timeTextField.setEnabled(false);
        java.awt.GridBagConstraints gbcffd = new java.awt.GridBagConstraints();
        gbcffd.gridx = 1;
        gbcffd.gridy = 2;
        gbcffd.gridwidth = 2;
        gbcffd.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbcffd.insets = new java.awt.Insets(2, 2, 2, 10);
        OutputPanel.add(timeTextField, gbcffd);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(OutputPanel, gridBagConstraints10);

        jTabbedPane1.setName("jTabbedPane1");
        BoundaryPanel.setLayout(new java.awt.GridBagLayout());

        BoundaryPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Boundary Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The six boundary-type buttons share no group, so any mix may be selected. Each has its
        // own handler that switches the domain controls.
        inletRadioButton.setText("INLET");
        inletRadioButton.setName("inletRadioButton");
        inletRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inletRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 20, 2, 2);
        BoundaryPanel.add(inletRadioButton, gridBagConstraints12);

        outletRadioButton.setText("OUTL");
        outletRadioButton.setName("outletRadioButton");
        outletRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outletRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.insets = new java.awt.Insets(2, 20, 2, 2);
        BoundaryPanel.add(outletRadioButton, gridBagConstraints13);

        openRadioButton.setText("OPEN");
        openRadioButton.setName("openRadioButton");
        openRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints14.insets = new java.awt.Insets(2, 20, 2, 2);
        BoundaryPanel.add(openRadioButton, gridBagConstraints14);

        ioRadioButton.setText("IO");
        ioRadioButton.setName("ioRadioButton");
        ioRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ioRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints15.insets = new java.awt.Insets(2, 15, 2, 110);
        BoundaryPanel.add(ioRadioButton, gridBagConstraints15);

        wallRadioButton.setText("WALL");
        wallRadioButton.setName("wallRadioButton");
        wallRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wallRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(2, 15, 2, 2);
        BoundaryPanel.add(wallRadioButton, gridBagConstraints16);

        externalRadioButton.setText("EXTErnal");
        externalRadioButton.setName("externalRadioButton");
        externalRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                externalRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.insets = new java.awt.Insets(2, 15, 2, 2);
        BoundaryPanel.add(externalRadioButton, gridBagConstraints17);

        // ALL selects and locks the six type buttons, and Apply then writes only the ALL phrase.
        allCheckBox.setText("ALL");
        allCheckBox.setName("allCheckBox");
        allCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allCheckBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(2, 5, 2, 2);
        BoundaryPanel.add(allCheckBox, gridBagConstraints19);

        // Added first, so this tab has index 0 and Additional Variables has index 1, the tab Apply
        // selects when no variable is ticked.
        jTabbedPane1.addTab("Boundary Type", BoundaryPanel);

        VariablePanel1.setLayout(new java.awt.BorderLayout());

        VariablePanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Additional Variables in File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        VariablePanel1.setPreferredSize(new java.awt.Dimension(225, 200));
        VariablePanel1.add(variableScrollPane, BorderLayout.CENTER);

        // orderText sits under the scroll pane and echoes the static order string.
        VariablePanel1.add(orderText, java.awt.BorderLayout.SOUTH);

        jLabel1.setText("Select the Order");
        VariablePanel1.add(jLabel1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab(" Additional Variables ", VariablePanel1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(jTabbedPane1, gridBagConstraints2);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

        acrShell_PrintConectiveFluxDialog_applyButton.setText("Apply");
        acrShell_PrintConectiveFluxDialog_applyButton.setName("acrShell_PrintConectiveFluxDialog_applyButton");
        acrShell_PrintConectiveFluxDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintConectiveFluxDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintConectiveFluxDialog_applyButton);

        acrShell_PrintConectiveFluxDialog_cancelButton.setText("Cancel");
        acrShell_PrintConectiveFluxDialog_cancelButton.setName("acrShell_PrintConectiveFluxDialog_cancelButton");
        acrShell_PrintConectiveFluxDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintConectiveFluxDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintConectiveFluxDialog_cancelButton);

        acrShell_PrintConectiveFluxDialog_helpButton.setText("Help");
        acrShell_PrintConectiveFluxDialog_helpButton.setName("acrShell_PrintConectiveFluxDialog_helpButton");
        BottomPanel.add(acrShell_PrintConectiveFluxDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void timeRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_timeRadioButtonActionPerformed
        // Both fields are set from the current selection, so selecting TIME also disables the
        // frequency field, because the group has cleared FREQuency.
        timeTextField.setEnabled(timeRadioButton.isSelected());
        frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
        // Focus moves to the time field so a value can be typed at once.
        if(timeTextField.isEnabled()) timeTextField.requestFocus();
    }//GEN-LAST:event_timeRadioButtonActionPerformed

    private void jRadioButtonFrequencyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFrequencyActionPerformed
        // Mirror of the TIME handler: the frequency field is enabled and the time field is
        // disabled in the same step.
        frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
        timeTextField.setEnabled( timeRadioButton.isSelected());
        if(frequencyText.isEnabled()) frequencyText.requestFocus();
    }//GEN-LAST:event_jRadioButtonFrequencyActionPerformed

    private void frequencyTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_frequencyTextActionPerformed
        
    }//GEN-LAST:event_frequencyTextActionPerformed

    private void fileNameTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileNameTextActionPerformed
    
    }//GEN-LAST:event_fileNameTextActionPerformed

    private void fileNameRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
        // The field is enabled only while File Name is selected, and focus moves there when it is.
        fileNameText.setEnabled(fileNameRadioButton.isSelected());
        if(fileNameText.isEnabled()) fileNameText.requestFocus();
    }//GEN-LAST:event_fileNameRadioButtonActionPerformed

    /**
     * The keyword that starts the printed command; the shear dialog prints SHEAr instead.
     */
    protected String getPrintKeyword() {
        // The trailing space separates the keyword from the first name, because Apply appends
        // order straight after it. Example: order "U V " gives "FLUX of U V ".
        return "FLUX of ";
    }

    private void acrShell_PrintConectiveFluxDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_PrintConectiveFluxDialog_applyButtonActionPerformed

        // Parts are joined in a fixed sequence: keyword, variable order, boundary or domain
        // phrases, output target, timing, NOW, OFF, DETAil. Every early return leaves the dialog
        // open and sends nothing, because str and totalCmd are local.
        PrintConvectiveFluxCommand command = new PrintConvectiveFluxCommand();
        CommandPanel cmdPanel = _bean.getCommandPanel();
        String str="";
        String cmd = getPrintKeyword();
        String totalCmd = cmd;
        // The test uses the static order string rather than getSelectedVariables, so click order
        // is what reaches the command.
        if(order.length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(null, " Select the desired Variable"," Select the desired Variable",JOptionPane.INFORMATION_MESSAGE);
            // Shows the Additional Variables tab so the user can tick a variable.
            jTabbedPane1.setSelectedIndex(1);
            return;
        }
        else{
            totalCmd = totalCmd + order;
        }

        // While ALL is ticked the six type buttons are selected but disabled, so the enabled
        // checks below skip them and only this phrase is written.
        if(allCheckBox.isSelected()) {
            str= str + " for ALL boundaries ";
        }

        // Each type is written only if its button is both enabled and selected, and phrases follow
        // one another when several are ticked. Example: INLET and WALL give " for INLEt boundaries
        // for WALL boundaries ".
        if(inletRadioButton.isEnabled() && inletRadioButton.isSelected()) {
            str= str + " for INLEt boundaries ";
        }

        if(outletRadioButton.isEnabled() && outletRadioButton.isSelected()) {
            str= str + " for OUTLet boundaries ";
        }
        if(openRadioButton.isEnabled() && openRadioButton.isSelected()) {
            str= str + " for OPEN boundaries ";
        }
        if(ioRadioButton.isEnabled() && ioRadioButton.isSelected()){
            str= str + " for INLEt, OUTLet or OPEN boundaries ";
        }
        if(wallRadioButton.isEnabled() && wallRadioButton.isSelected()){
           str= str + " for WALL boundaries ";
        }
        if(externalRadioButton.isEnabled() && externalRadioButton.isSelected()){
           str= str + " for EXTErnal boundaries ";
        }
        // Choosing any boundary type disables this button, so the domain phrase appears only when
        // no type is chosen. The combo's text is read even if the combo is disabled for an
        // unstructured mesh.
        if(entireDomainRadioButton.isEnabled() && entireDomainRadioButton.isSelected() ) {
               str= str + " for Entire Domain in  "+ ((String)entireDomainComboBox.getSelectedItem()).trim()  + " Direction ";
        }


        // With an enabled, non-empty direction list the phrase gives both region ID and direction,
        // otherwise only the ID.
        if(regionRadioButton.isEnabled() && regionRadioButton.isSelected() ) {
            if (regionDirComboBox.isEnabled() && regionDirComboBox.getItemCount() != 0)
            str= str + " for region  ID="+ ((String)regionComboBox.getSelectedItem()).trim() + " in " + ((String)regionDirComboBox.getSelectedItem()).trim() + " Direction ";
            else
                str= str + " for region  ID="+ ((String)regionComboBox.getSelectedItem()).trim();
        }
        if(fileNameRadioButton.isSelected()) {
            // The trimmed text is placed between single quotes.
            str = str + " in file '"+ fileNameText.getText().trim()+"'";
        }
        else{
            str = str + " in Standard Output File ";
        }

        // If neither TIME nor FREQuency is selected, no timing phrase is written. A blank or
        // non-numeric time returns here, after the earlier phrases were built. Example: "0.5" adds
        // " at TIME = 0.5 Units".
        if(timeRadioButton.isSelected()){
            if( check_isDouble(timeTextField.getText().trim()) == 1) {
                return;
            }
            str = str + " at TIME = " + timeTextField.getText().trim() + " Units";
        }
        else if(jRadioButtonFrequency.isSelected()){
            // Uses the same double parse, so "10" and "2.5" both pass. Example: "10" adds "
            // FREQuency = 10 Steps".
            if( check_isDouble(frequencyText.getText().trim()) == 1) {
                return;
            }
            str=str + " FREQuency = "+ frequencyText.getText().trim() + " Steps";
        }

        // NOW and OFF are independent, so both words can be written.
        if(nowRadioButton.isSelected()) {
            str = str + " NOW ";
        }
        if(offRadioButton.isSelected()) {
            str = str + " OFF ";
        }
        if(detailRadioButton.isSelected()) {
            str = str + " in DETAil ";
        }

        // Example: order "U V ", no boundary type, Entire Domain with direction d, no file and
        // FREQuency 10 give "FLUX of U V  for Entire Domain in  d Direction  in Standard Output
        // File  FREQuency = 10 Steps".
        totalCmd = totalCmd + str;
        command.setCommand(totalCmd);
        // The generated text goes to the command panel under the "OUC" key.
        cmdPanel.setCommandText("OUC", command.generateFreeformCommand());
        // After a successful Apply only the variable choices are cleared. The dialog is hidden,
        // not disposed, so the other settings remain for the next showing.
        cleanUp();
        setVisible(false);
    }//GEN-LAST:event_acrShell_PrintConectiveFluxDialog_applyButtonActionPerformed
    /**
     * Returns 0 when the text parses as a double and 1 otherwise, showing a message in both
     * failing cases. Apply treats 1 as a reason to stop.
     */
    public int check_isDouble(String string1) {
         try {

            // Blank text gets its own message through showErrorMessage before any parse is tried.
            if (string1.length()==0) {
                showErrorMessage("Enter the Value");
                return 1;
            }

             // The parsed value is thrown away. The call is there only to throw on text such as
             // "abc", which then lands in the catch.
             new Double(Double.parseDouble(string1));

              return 0;
         }catch(Exception e) {
            // Any exception from the parse ends here, with this dialog as the parent of the
            // message.
            javax.swing.JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");

             return 1;
        }
    }

    private void externalRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_externalRadioButtonActionPerformed

        // The same rule holds in all six boundary-type handlers. Selecting the button disables
        // Entire Domain and Region. Deselecting it re-enables them only if none of the other five
        // types is still selected. Example: with EXTErnal and WALL ticked, unticking EXTErnal
        // returns early because WALL is on. Unticking WALL later finds none selected and
        // re-enables them.
        if(externalRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (inletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (outletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (openRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (ioRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (wallRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            // The entire-domain combo is turned on through enableEntireDomainComboBox, so it stays
            // off for an unstructured mesh. Both region combos are turned on whichever domain
            // button is chosen.
            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);

        }

    }//GEN-LAST:event_externalRadioButtonActionPerformed

    private void wallRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_wallRadioButtonActionPerformed
        // Same rule as the EXTErnal handler, with EXTErnal now among the five types checked on
        // deselect.
        if(wallRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (externalRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (outletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (openRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (ioRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (inletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);

        }
    }//GEN-LAST:event_wallRadioButtonActionPerformed

    private void ioRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ioRadioButtonActionPerformed
        // Selecting IO locks the domain controls like any single type, although Apply writes it as
        // the phrase for inlet, outlet or open boundaries.
        if(ioRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (externalRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (outletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (openRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (inletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (wallRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);
        }

    }//GEN-LAST:event_ioRadioButtonActionPerformed

    private void openRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openRadioButtonActionPerformed
        // Same enable rule, with OPEN as the button being toggled.
        if(openRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (externalRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (outletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (inletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (ioRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (wallRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);
        }

    }//GEN-LAST:event_openRadioButtonActionPerformed

    private void outletRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_outletRadioButtonActionPerformed
           // Same enable rule, with OUTL as the button being toggled.
           if(outletRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (externalRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (inletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (openRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (ioRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (wallRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);

        }
    }//GEN-LAST:event_outletRadioButtonActionPerformed

    private void inletRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_inletRadioButtonActionPerformed
        // Same enable rule, with INLET as the button being toggled.
        if(inletRadioButton.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);

        } else {

            if (externalRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (outletRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (openRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (ioRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }
            if (wallRadioButton.isSelected()) { // another boundary type is still selected, so Entire Domain and Region stay disabled

                return;
            }


            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);

        }
    }//GEN-LAST:event_inletRadioButtonActionPerformed

    private void allCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_allCheckBoxActionPerformed
        // setSelected fires no action events, so the per-type handlers do not run here, and this
        // method sets every domain and type control itself.
        if(allCheckBox.isSelected()) {
            entireDomainRadioButton.setEnabled(false);
            entireDomainComboBox.setEnabled(false);
            regionRadioButton.setEnabled(false);
            regionComboBox.setEnabled(false);
            regionDirComboBox.setEnabled(false);
            // All six types are shown as selected but disabled, so the user cannot untick one
            // while ALL is on, and Apply skips them through its enabled checks.
            inletRadioButton.setSelected(true);
            outletRadioButton.setSelected(true);
            openRadioButton.setSelected(true);
            ioRadioButton.setSelected(true);
            wallRadioButton.setSelected(true);
            externalRadioButton.setSelected(true);
            externalRadioButton.setEnabled(false);
            inletRadioButton.setEnabled(false);
            outletRadioButton.setEnabled(false);
            openRadioButton.setEnabled(false);
            ioRadioButton.setEnabled(false);
            wallRadioButton.setEnabled(false);
            externalRadioButton.setEnabled(false);
        } else {
            // Unticking ALL clears and unlocks all six types, so any types chosen before ALL was
            // ticked are lost.
            entireDomainRadioButton.setEnabled(true);
            enableEntireDomainComboBox();
            regionRadioButton.setEnabled(true);
            regionComboBox.setEnabled(true);
            regionDirComboBox.setEnabled(true);
            inletRadioButton.setSelected(false);
            outletRadioButton.setSelected(false);
            openRadioButton.setSelected(false);
            ioRadioButton.setSelected(false);
            wallRadioButton.setSelected(false);
            externalRadioButton.setSelected(false);
            externalRadioButton.setEnabled(true);
            inletRadioButton.setEnabled(true);
            outletRadioButton.setEnabled(true);
            openRadioButton.setEnabled(true);
            ioRadioButton.setEnabled(true);
            wallRadioButton.setEnabled(true);
            externalRadioButton.setEnabled(true);
        }
    }//GEN-LAST:event_allCheckBoxActionPerformed

    private void acrShell_PrintConectiveFluxDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_PrintConectiveFluxDialog_cancelButtonActionPerformed
        // Cancel resets only the variable choices and hides the dialog without disposing it.
        cleanUp();
        setVisible(false);
    }//GEN-LAST:event_acrShell_PrintConectiveFluxDialog_cancelButtonActionPerformed

    private void cleanUp() {
        // order is reset directly because setSelected(false) fires no action events, so
        // checkBoxActionPerformed would not remove the names. Apply, Cancel and closeDialog all
        // call this.
        order = "";
        orderText.setText("");
        for(int i=0; i<checkBoxVariables.length; i++) {
            checkBoxVariables[i].setSelected(false);
        }

    }

    /** Enables the entire-domain direction combo only for structured meshes. */
    private void enableEntireDomainComboBox() {
        try {
            entireDomainComboBox.setEnabled(_vBean.isStructured());
        }
        catch(Exception e) {
            // On failure the message is shown on the shell status line and the combo keeps its
            // current enabled state.
            _shell.setStatus(e.toString());
        }
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Closing the window clears the variable selection, then hides and disposes the dialog.
        cleanUp();
        setVisible(false);
        dispose();
    }
    
    
}
