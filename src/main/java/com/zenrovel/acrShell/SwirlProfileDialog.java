/*
 * Shows a Swing dialog where the user sets up a swirl profile: option words, mass flow, a centre
 * point, optional scaling, axis and fuel values, the profile data file, where it applies, and
 * extra variables named in that file. The constructor builds the fixed form, hides the z fields in
 * 2D, then builds one check box per name from the bean's diff list and lays them out in two
 * columns inside a scroll pane. Clicking those boxes keeps the shared order text and its text
 * field in step. Apply checks each numeric field with check_isDouble and stops at the first bad
 * one. Otherwise it joins the chosen parts into one string, passes it through SwirlProfileCommand,
 * puts the result into the command panel under "IBC" and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SwirlProfileCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Dialog state lives in the form fields at the bottom plus the variable-list fields here. The
 * check boxes are built at run time from the bean, while the rest of the form is fixed in
 * initComponents.
 */
public class SwirlProfileDialog extends acrDialog
{
	/** flowVarList stores the string values of the variables
	 * newVariables string array stores the list of additional variables
	 * newList String array holds the copy of flowVarList shown as check boxes */
	private String flowVarList[],newVariables[] = new String[0],newList[];
	/** variables selected so far, in the order they were checked */
	private String order="";
   	/**
   	 * noOfVariables is the length of newList and sizes checkBoxVariables; iterations is the row
   	 * count the two-column grid needs, that is half the count rounded up, so 5 variables give 3.
   	 */
   	private int  noOfVariables,iterations;

   	/**
   	 * One box per entry of newList at the same index; getSelectedVariables walks it in index
   	 * order.
   	 */
   	private JCheckBox [] checkBoxVariables;
   	/**
   	 * Created in initVariables alongside gbc; panelVariables gets its own GridBagLayout in the
   	 * constructor.
   	 */
   	private GridBagLayout g1; 
  	/**
  	 * A single constraints object reused for every check box; GridBagLayout copies the constraints
  	 * when a component is added, so changing gridx and gridy afterwards does not move boxes
  	 * already placed.
  	 */
  	private GridBagConstraints gbc;
	/**
	 * Holds the check boxes and becomes the scroll pane's view; it must exist before initVariables
	 * adds to it.
	 */
	private JPanel panelVariables; 
    /**
     * Creates new form SwirlProfileDialog
     */
    public SwirlProfileDialog(acrShell p, ShellBean bean, VisualizerBean vbean, boolean modal) 
    {
        // The superclass gets the shell, bean and visualizer bean; the _bean, _vBean and _shell
        // fields used later in this class are inherited, since none is declared here.
        super(p,bean,vbean,modal);
        // initComponents must run first: every form field is null until it does, and the lines
        // below touch several of them.
        initComponents();
        if (Main.is2D())  // 2D so hide some components which relate to the z dimension
        {
        	zcoordinateLabel.setVisible(false);
			zcoordinateText.setVisible(false);
			zaxisLabel.setVisible(false);
			zaxisText.setVisible(false);
		}
		packSpecial();
        // The help button gets no listener in initComponents; it is handed to the inherited
        // _helpButton field before initHelp is called.
        _helpButton = acrShell_SwirlProfileDialog_helpButton;
        // panelVariables is created here rather than in initComponents, and has to exist before
        // initVariables places the check boxes on it.
        panelVariables = new JPanel();
 		panelVariables.setLayout(new GridBagLayout());
 		// Order matters: getNewVariables fills newList and noOfVariables, which initVariables
 		// reads to size and label the check boxes.
 		getNewVariables();
 		initVariables();
 		initHelp("ZSWIR");
 	 	// These inherited fields are pointed at this dialog's own region controls before
 	 	// setRegions is called; initComponents leaves both region combo boxes empty and disabled.
 	 	_regionRadioButton   = regionRadioButton;
		_regionComboBox      = regionComboBox;
		_regionDirectionComboBox  = regionDirComboBox;
		_entireRegionComboBox  = entireDomainComboBox;
		_entireRegionRadioButton = entireDomainRadioButton;
		setRegions();
 		
		// The entire-domain combo box is enabled only for a structured setup; if the query throws,
		// the message goes to the shell status line and the combo box keeps the enabled state it
		// was created with.
		try
		{
			entireDomainComboBox.setEnabled(_vBean.isStructured());
		}
		catch (Exception e)
		{
			_shell.setStatus(e.toString());
		}
 	}
	/**
	 *getNewVariables copies the bean's diff list into newList.
	 *
	 */
	public void getNewVariables()
	{
		String diffNew[] ;
	
		// The bean's diff list supplies every variable name, and its length decides how many check
		// boxes the dialog shows.
		flowVarList = _bean.getDiffList();
	
		diffNew = flowVarList;
	
	
		int max = diffNew.length;
		int min = newVariables.length;
		int pos = 0;
	
		// newList is a new array holding the same string references, so setting its slots never
		// changes the bean's array. For example a diff list of T, P, U gives newList T, P, U and
		// noOfVariables 3.
		newList = new String[max];
	
		 pos = 0;
		 for (int index = 0; index < max; index++)
		 {
				if (index < max)
					newList[pos] = diffNew[index];
				pos++;
		 }
		 // An empty diff list leaves noOfVariables at 0, so initVariables builds no boxes and the
		 // scroll pane shows an empty panel.
		 noOfVariables = newList.length;
	}

	/** Lays out the variable check boxes in two columns: even indices in column 1, odd ones in column 2. */
	public void initVariables()
	{
			int row = 0;
			int col ;
			int row1 = 0;
			int col1 ;

			// The array is sized from noOfVariables, so getNewVariables must have run first; box i
			// takes its label from newList[i].
			checkBoxVariables = new JCheckBox[noOfVariables];
			g1 = new GridBagLayout();
			gbc = new GridBagConstraints();

			for (int index = 0 ; index < noOfVariables ;index ++ )
			{
					checkBoxVariables[index] = new JCheckBox(newList[index]);
					// Names run checkBoxVariables0, checkBoxVariables1 and so on, matching the
					// array index.
					checkBoxVariables[index].setName("checkBoxVariables"+index+"");
					checkBoxVariables[index].setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
					// Every box shares the same handler, which updates the order text on each
					// check or uncheck.
					checkBoxVariables[index].addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent evt)
						{
							checkBoxActionPerformed(evt);
						}
					});
			}
			// Rows needed for two columns, half the count rounded up: 4 variables give 2 rows, 5
			// give 3.
			if (noOfVariables % 2 == 0)
				iterations = noOfVariables/2;
			   else
				   iterations = (noOfVariables/2)+1;

			row = 0;
			col = 1;
			// Even indices go down column 1 one row at a time and odd indices down column 2, so
			// neighbouring names sit side by side. With 5 names, boxes 0, 2 and 4 fill rows 0 to 2
			// of column 1, and boxes 1 and 3 fill rows 0 and 1 of column 2.
			for (int index=0 ; index < noOfVariables ; index+=2)
			{
				gbc.gridx = col;
				gbc.gridy = row;
				gbc.fill = gbc.BOTH;
				gbc.insets = new java.awt.Insets(2,2,2,2);
				panelVariables.add(checkBoxVariables[index],gbc);
				row = row + 1;
			}

		 // The second column restarts at row 0, so each odd box lines up beside the even box just
		 // before it.
		 row1 = 0;
		 col1 = 2;
		 for (int index1=1 ; index1 < noOfVariables ; index1+=2)
		 {
			gbc.gridx = col1;
			gbc.gridy = row1;
			gbc.fill = gbc.BOTH;
			gbc.insets = new java.awt.Insets(2,2,2,2);
			panelVariables.add(checkBoxVariables[index1],gbc);
			row1 = row1 + 1 ;
		 }
		// The panel becomes the scroll pane's view only after all boxes are added.
		variableScrollPane.setViewportView(panelVariables);
	}
	/**
	 * Returns 0 when txt parses as a double and 1 otherwise, after telling the user which problem
	 * it hit; callers treat 1 as a reason to stop. Empty text shows "Enter the Value" through
	 * showErrorMessage, and text that does not parse shows a plain message box. Because
	 * Double.parseDouble does the check, forms such as 3, -0.5 and 1e-3 all pass, and so do NaN
	 * and Infinity.
	 */
	public int check_isDouble(String txt)
	{
		try
		{
			if (txt.length()==0)
			{
				showErrorMessage("Enter the Value");
				return 1;
			}
			else
			{
				// The parsed value is discarded; the call is there only for the
				// NumberFormatException it throws on bad text, which the catch below turns into a
				// return of 1.
				new Double(Double.parseDouble(txt));
			}
		}
		catch(Exception nfe)
		{
			javax.swing.JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
			return 1;
		}
		return 0;		
	}
	/**
	 * Only the variable check boxes register this handler, so the event source is always a
	 * JCheckBox.
	 */
	public void checkBoxActionPerformed(java.awt.event.ActionEvent evt)
	{
		JCheckBox cBox ;
		cBox = (JCheckBox)evt.getSource();
		if(cBox.isSelected() ==true)
		{
			// Each newly checked box appends its action command, which is its label text unless
			// set otherwise, so the text records click order. For example, checking C, then A,
			// then B gives "C A B ". Each instance of this dialog keeps its own order text, so a
			// new dialog starts empty.
			order = order + (evt.getActionCommand())+" " ;
		}
		else
		{
			// Unchecking removes only that box's text, so the others keep their click order.
			// Continuing the example above, unchecking B turns "C A B " into "C A ".
			order = removeFromOrder(order, evt.getActionCommand());
		}
		// The field is rewritten from order on every click, so any text typed into it by hand is
		// replaced on the next click.
		orderText.setText(order);
	}

	/**
	 * Builds its list from the boxes' current state in array order, not click order: with boxes A,
	 * B, C, checking C then A returns "A C " while the order text reads "C A ". Each name is
	 * followed by one space, and no selection returns an empty string. The apply handler reads
	 * orderText rather than this.
	 */
	public String getSelectedVariables()
	{
		String selected = "" ;
		for (int index=0;index < checkBoxVariables.length ; index++)
		{
			if(checkBoxVariables[index].isSelected())
			{
				selected = selected + checkBoxVariables[index].getActionCommand() + " ";
			}
		}
		return selected;
	}
		
	
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // Builds the whole fixed form: every component is created first, then configured and
        // placed, and pack sizes the dialog at the end. The variable check boxes are not built
        // here; the scroll pane stays empty until initVariables sets its view.
        domainRadioGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        OptionPanel = new javax.swing.JPanel();
        profileRadioButton = new javax.swing.JRadioButton();
        radialRadioButton = new javax.swing.JRadioButton();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        // Only the entire-domain and region buttons share this group, so exactly one of them is on
        // at a time, and entire domain starts selected.
        domainRadioGroup.add(entireDomainRadioButton);
        // Items come from acrGuiVarCollection.getBoundaryVar(); the apply handler casts the
        // selected item to String.
        entireDomainComboBox = new javax.swing.JComboBox<>(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        domainRadioGroup.add( regionRadioButton);
        // Both region combo boxes start empty and, further down, disabled; the apply handler
        // checks whether the direction box is enabled to decide whether to write a direction.
        regionComboBox = new javax.swing.JComboBox<>();
        regionDirComboBox = new javax.swing.JComboBox<>();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        CoordinatPanel = new javax.swing.JPanel();
        profileLabel = new javax.swing.JLabel();
        profileText = new javax.swing.JTextField();
        massFlowLabel = new javax.swing.JLabel();
        massFlowText = new javax.swing.JTextField();
        xcoordinateLabel = new javax.swing.JLabel();
        xcoordinateText = new javax.swing.JTextField();
        ycoordinateLabel = new javax.swing.JLabel();
        ycoordinateText = new javax.swing.JTextField();
        zcoordinateLabel = new javax.swing.JLabel();
        zcoordinateText = new javax.swing.JTextField();
        OtherPanel = new javax.swing.JPanel();
        scaleRadioButton = new javax.swing.JRadioButton();
        minScaleLabel = new javax.swing.JLabel();
        minScaleText = new javax.swing.JTextField();
        maxScaleLabel = new javax.swing.JLabel();
        maxScaleText = new javax.swing.JTextField();
        axisRadioButton = new javax.swing.JRadioButton();
        xaxisLabel = new javax.swing.JLabel();
        xaxisText = new javax.swing.JTextField();
        yaxisLabel = new javax.swing.JLabel();
        yaxisText = new javax.swing.JTextField();
        zaxisLabel = new javax.swing.JLabel();
        zaxisText = new javax.swing.JTextField();
        fuelRadioButton = new javax.swing.JRadioButton();
        fuelmassLabel = new javax.swing.JLabel();
        fuelmassText = new javax.swing.JTextField();
        alwaysRadioButton = new javax.swing.JRadioButton();
        diagnosticsRadioButton = new javax.swing.JRadioButton();
        VariablePanel = new javax.swing.JPanel();
        variableScrollPane = new javax.swing.JScrollPane();
        orderText = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        BottomPanel = new javax.swing.JPanel();
        acrShell_SwirlProfileDialog_applyButton = new javax.swing.JButton();
        acrShell_SwirlProfileDialog_cancelButton = new javax.swing.JButton();
        acrShell_SwirlProfileDialog_helpButton = new javax.swing.JButton();

        setTitle("Swirl Profile");
        // Closing the window hides and disposes of the dialog, whereas Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        }
        );

        MainPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Option ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // PROFile starts selected. It and RADIal are not in a ButtonGroup, so each toggles on its
        // own and both or neither can be on; the apply handler tests them separately.
        profileRadioButton.setSelected(true);
        profileRadioButton.setText("PROFile");
        profileRadioButton.setName("profileRadioButton");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 20);
        OptionPanel.add(profileRadioButton, gridBagConstraints1);

        radialRadioButton.setText("RADIal");
        radialRadioButton.setName("radialRadioButton");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(2, 20, 2, 2);
        OptionPanel.add(radialRadioButton, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(1, 5, 1, 5);
        // OptionPanel takes CenterPanel's first slot, DomainPanel goes in row 1 and the tabbed
        // pane in row 3.
        CenterPanel.add(OptionPanel, gridBagConstraints3);

        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        DomainPanel.setMinimumSize(new java.awt.Dimension(79, 79));
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints4);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints5);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints6);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        regionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints7);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 50);
        DomainPanel.add(regionDirComboBox, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(DomainPanel, gridBagConstraints9);

        jTabbedPane1.setName("jTabbedPane1");
        CoordinatPanel.setLayout(new java.awt.GridBagLayout());

        CoordinatPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Co-Ordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        profileLabel.setText("Profile Data File");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(profileLabel, gridBagConstraints10);

        profileText.setColumns(6);
        // The profile file field starts with a default name; the apply handler quotes whatever it
        // holds after trimming.
        profileText.setText("swirl3.dat");
        profileText.setName("profileText" );
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(profileText, gridBagConstraints11);

        massFlowLabel.setText("Mass Flow");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(massFlowLabel, gridBagConstraints12);

        // Mass flow and both in-plane coordinates are checked on every Apply; the z coordinate
        // only when Main.is3D() is true.
        massFlowText.setColumns(6);
        massFlowText.setName("massFlowText");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(massFlowText, gridBagConstraints13);

        xcoordinateLabel.setText("X-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(xcoordinateLabel, gridBagConstraints14);

        xcoordinateText.setColumns(6);
        xcoordinateText.setName("xcoordinateText");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(xcoordinateText, gridBagConstraints15);

        ycoordinateLabel.setText("Y-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(ycoordinateLabel, gridBagConstraints16);

        ycoordinateText.setColumns(6);
        ycoordinateText.setName("ycoordinateText");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(ycoordinateText, gridBagConstraints17);

        // The constructor hides the z coordinate label and field in 2D.
        zcoordinateLabel.setText("Z-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(zcoordinateLabel, gridBagConstraints18);

        zcoordinateText.setColumns(4);
        zcoordinateText.setName("zcoordinateText");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 4;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatPanel.add(zcoordinateText, gridBagConstraints19);

        jTabbedPane1.addTab("Coordinates", CoordinatPanel);

        OtherPanel.setLayout(new java.awt.GridBagLayout());

        OtherPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OtherPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        // SCALe, AXIS and FUEL are standalone radio buttons that toggle; each one's handler
        // enables or disables the text fields under it, which start disabled.
        scaleRadioButton.setText("SCALe");
        scaleRadioButton.setName("scaleRadioButton");
        scaleRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scaleRadioButtonActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(scaleRadioButton, gridBagConstraints20);

        minScaleLabel.setText("Min Scale Factor");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(minScaleLabel, gridBagConstraints21);

        minScaleText.setColumns(4);
        minScaleText.setName("minScaleText");
        minScaleText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(minScaleText, gridBagConstraints22);

        maxScaleLabel.setText("Max Scale Factor");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(maxScaleLabel, gridBagConstraints23);

        maxScaleText.setColumns(4);
        maxScaleText.setName("maxScaleText");
        maxScaleText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 2;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(maxScaleText, gridBagConstraints24);

        axisRadioButton.setText("AXIS");
        axisRadioButton.setName("axisRadioButton");
        axisRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                axisRadioButtonActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(axisRadioButton, gridBagConstraints25);

        xaxisLabel.setText("X-Axis");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 4;
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints26.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(xaxisLabel, gridBagConstraints26);

        xaxisText.setColumns(4);
        xaxisText.setName("xaxisText");
        xaxisText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 2;
        gridBagConstraints27.gridy = 4;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints27.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(xaxisText, gridBagConstraints27);

        yaxisLabel.setText("Y-Axis");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 5;
        gridBagConstraints28.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(yaxisLabel, gridBagConstraints28);

        yaxisText.setColumns(4);
        yaxisText.setName("yaxisText");
        yaxisText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 5;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(yaxisText, gridBagConstraints29);

        zaxisLabel.setText("Z-Axis");
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 6;
        gridBagConstraints30.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints30.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(zaxisLabel, gridBagConstraints30);

        zaxisText.setColumns(4);
        zaxisText.setName("zaxisText");
        // The AXIS handler enables zaxisText even in 2D, where the constructor has hidden it.
        zaxisText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 2;
        gridBagConstraints31.gridy = 6;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints31.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(zaxisText, gridBagConstraints31);

        fuelRadioButton.setText("FUEL");
        fuelRadioButton.setName("fuelRadioButton");
        fuelRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                fuelRadioButtonActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 7;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(fuelRadioButton, gridBagConstraints32);

        fuelmassLabel.setText("Fuel Mass Flow");
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 8;
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints33.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(fuelmassLabel, gridBagConstraints33);

        fuelmassText.setColumns(4);
        fuelmassText.setName("fuelmassText");
        fuelmassText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 2;
        gridBagConstraints34.gridy = 8;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints34.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(fuelmassText, gridBagConstraints34);

        // ALWAys and DIAGnostics have no listeners; the apply handler only reads whether they are
        // on.
        alwaysRadioButton.setText("ALWAys");
        alwaysRadioButton.setName("alwaysRadioButton");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 9;
        gridBagConstraints35.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(alwaysRadioButton, gridBagConstraints35);

        diagnosticsRadioButton.setText("DIAGnostics");
        diagnosticsRadioButton.setName("diagnosticsRadioButton");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 9;
        gridBagConstraints36.gridwidth = 2;
        gridBagConstraints36.insets = new java.awt.Insets(2, 2, 2, 2);
        OtherPanel.add(diagnosticsRadioButton, gridBagConstraints36);

        jTabbedPane1.addTab(" Other Options", OtherPanel);

        // The variables tab shows the check-box scroll pane in the centre, the order text along
        // the bottom and its label on top.
        VariablePanel.setLayout(new java.awt.BorderLayout());

        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Additional Variables in File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        VariablePanel.setPreferredSize(new java.awt.Dimension(225, 200));
        VariablePanel.add(variableScrollPane, java.awt.BorderLayout.CENTER);

        // orderText is an editable field, and whatever it holds at Apply time is what goes into
        // the command.
        VariablePanel.add(orderText, java.awt.BorderLayout.SOUTH);

        jLabel1.setText("Select the Order");
        VariablePanel.add(jLabel1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab(" Additional Variables ", VariablePanel);

        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 3;
        gridBagConstraints37.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(jTabbedPane1, gridBagConstraints37);

        // CenterPanel goes in MainPanel's first cell with default constraints, and BottomPanel
        // goes in row 1 beneath it.
        MainPanel.add(CenterPanel, new java.awt.GridBagConstraints());

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_SwirlProfileDialog_applyButton.setText("Apply");
        acrShell_SwirlProfileDialog_applyButton.setName("acrShell_SwirlProfileDialog_applyButton");
        acrShell_SwirlProfileDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_SwirlProfileDialog_applyButtonActionPerformed(evt);
            }
        }
        );

        BottomPanel.add(acrShell_SwirlProfileDialog_applyButton);

        acrShell_SwirlProfileDialog_cancelButton.setText("Cancel");
        acrShell_SwirlProfileDialog_cancelButton.setName("acrShell_SwirlProfileDialog_cancelButton");
        acrShell_SwirlProfileDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_SwirlProfileDialog_cancelButtonActionPerformed(evt);
            }
        }
        );

        BottomPanel.add(acrShell_SwirlProfileDialog_cancelButton);

        // No listener is attached to Help here; the constructor passes this button on to
        // _helpButton.
        acrShell_SwirlProfileDialog_helpButton.setText("Help");
        acrShell_SwirlProfileDialog_helpButton.setName("acrShell_SwirlProfileDialog_helpButton");
        BottomPanel.add(acrShell_SwirlProfileDialog_helpButton);

        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new java.awt.Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraints38);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the form as built; the constructor calls packSpecial after
        // hiding the z fields.
        pack();
    }

    /**
     * Builds the command text in a fixed order: option words, mass flow, centre, scaling, axis,
     * fuel, profile file, entire-domain clause, additional variables, region clause, then ALWAys
     * and DIAGnostics. Any field that fails check_isDouble ends the method at once, so nothing is
     * sent and the dialog stays open for correction.
     */
    private void acrShell_SwirlProfileDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {

	// Variables declaration
	SwirlProfileCommand svd;
	// The command panel is fetched from the bean on every Apply rather than kept in a field.
	CommandPanel cPanel = _bean.getCommandPanel();	
	svd =  new SwirlProfileCommand();
	String command="";
	// With the defaults only PROFile is on, so the command starts with " PROFile ".
	if(profileRadioButton.isSelected())
	{
		command = command + " PROFile ";
	}
	if(radialRadioButton.isSelected())
	{
		command = command + " RADIal ";
	}
	// Fields are trimmed before the check, so surrounding spaces never reach the command, and a
	// field holding only spaces counts as empty.
	String mflow = massFlowText.getText().trim();
	if(check_isDouble(mflow)==1)
	return;


	// The mass-flow clause ends in a newline, so the centre point starts a new line of the
	// command.
	command = command+" mass flow="+mflow+" kg/s \n";
	String xco = xcoordinateText.getText().trim();
	String yco = ycoordinateText.getText().trim();
	
	
		
	// Both x and y are checked before any centre text is added; since command is a local, an early
	// return drops everything built so far.
	if(check_isDouble(xco)==1)
	return;
	if(check_isDouble(yco)==1)
	return;
	
	// In 3D the centre has three parts, otherwise two; for example x 0 and y 1 in 2D give "
	// center:(0,1)".
	if (Main.is3D())
	{	
		String zco = zcoordinateText.getText().trim();
		if(check_isDouble(zco)==1)
			return;
		command = command+" center:("+xco+","+yco+","+zco+")";
	}
	else
		command = command+" center:("+xco+","+yco+")";


	// The scale values are read and checked only when SCALe is on; their fields are ignored
	// otherwise, even if they still hold text.
	if(scaleRadioButton.isSelected())
	{
		String minv = minScaleText.getText().trim();
		String maxv = maxScaleText.getText().trim();
		if(check_isDouble(minv)==1)
		return;
		if(check_isDouble(maxv)==1)
		return;

		 
		// For min 0.5 and max 2 this adds " SCALing (0.5,2) ".
		command = command+" SCALing ("+minv+","+maxv+") ";
	}
	if(axisRadioButton.isSelected())
	{
		String xaxv = xaxisText.getText().trim();
		String yaxv = yaxisText.getText().trim();

		if(check_isDouble(xaxv)==1)
		return;
		if(check_isDouble(yaxv)==1)
		return;
		// The z axis part is read only in 3D, the same test the centre clause uses.
		if (Main.is3D())
		{
			String zaxv = zaxisText.getText().trim();
			if(check_isDouble(zaxv)==1)
			return;
			command = command+" AXIS:("+xaxv+","+yaxv+","+zaxv+")";
		}
		else
			command = command+" AXIS:("+xaxv+","+yaxv+")";
	}
	if(fuelRadioButton.isSelected())
	{
		String mflv = fuelmassText.getText().trim();
		if(check_isDouble(mflv)==1)
		return;
		// The fuel clause, like the mass-flow clause, ends in a newline.
		command = command+" FUEL massflow = "+mflv+" kg/s \n";
	}

	// The file name is wrapped in single quotes exactly as typed after trimming.
	command = command+" profile Data File "+"\'"+ profileText.getText().trim()+"\'";

	// Only the entire-domain clause is written here; the region clause comes after the
	// additional-variables text, so it ends up on that line.
	if(entireDomainRadioButton.isSelected())
	{
		command = command +" for Entire Domain in "+((String)entireDomainComboBox.getSelectedItem()).trim()+" direction ";
	}

	// Reads orderText, not getSelectedVariables, so the click order or any hand edit is what lands
	// in the command. With the defaults, mass flow 2.5, centre 0 and 1 in 2D, direction item X and
	// order "T P ", the full text is " PROFile  mass flow=2.5 kg/s \n center:(0,1) profile Data
	// File 'swirl3.dat' for Entire Domain in X direction \n additional variables in file T P \n".
	command = command+"\n additional variables in file "+orderText.getText();
			
	if (regionRadioButton.isSelected())
	{
		// Whether a direction is written depends on whether the direction combo box is enabled,
		// not on what it holds; for example ID 3 with direction J gives " for ID = 3 in J
		// direction ".
		if (regionDirComboBox.isEnabled()) 
			command = command + " for ID = "+((String) regionComboBox.getSelectedItem()).trim() + " in " 
							+ ((String)regionDirComboBox.getSelectedItem()).trim() + " direction ";
		else
			command = command +  " for ID = "+((String) regionComboBox.getSelectedItem()).trim();
	}

	// This line break puts ALWAys and DIAGnostics on a final line of their own.
	command = command +"\n";
	
	if(alwaysRadioButton.isSelected())
	{
		command = command+" ALWAys detailed ";
	}
	if(diagnosticsRadioButton.isSelected())
	{
		command = command+" DIAGnostics on ";
	}

	// The raw text goes through SwirlProfileCommand, and its generated form is passed to the
	// command panel under the key "IBC".
	svd.setCommand(command);
	cPanel.setCommandText("IBC",svd.generateFreeformCommand());
	// The dialog is only hidden, so its fields keep their values the next time it is shown.
	setVisible(false);
    }

    /**
     * Cancel hides the dialog without building a command and keeps every entry; unlike closing the
     * window, it does not dispose.
     */
    private void acrShell_SwirlProfileDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	setVisible(false);
    }

    /**
     * Keeps the fuel mass field enabled exactly while FUEL is on; the apply handler reads that
     * field only when FUEL is selected.
     */
    private void fuelRadioButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	if(fuelRadioButton.isSelected())
    	{
    	fuelmassText.setEnabled(true);
    	}

	else
    	{
	fuelmassText.setEnabled(false);
        }

    }

    /**
     * Switches all three axis fields together with AXIS; the z field is included even when it is
     * hidden in 2D.
     */
    private void axisRadioButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	if(axisRadioButton.isSelected())
    	{
    	xaxisText.setEnabled(true);
  	yaxisText.setEnabled(true);
        zaxisText.setEnabled(true);
	}

	else
    	{
	xaxisText.setEnabled(false);
  	yaxisText.setEnabled(false);
 	zaxisText.setEnabled(false);
        }

    }

    /**
     * Enables the min and max scale fields while SCALe is on and disables them when it is turned
     * off.
     */
    private void scaleRadioButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	if(scaleRadioButton.isSelected())
    	{
    	minScaleText.setEnabled(true);
    	maxScaleText.setEnabled(true);
    	}

	else
    	{
	minScaleText.setEnabled(false);
    	maxScaleText.setEnabled(false);
        }
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)
    {
        // Hides first, as Cancel and Apply do, then dispose releases the window's native
        // resources.
        setVisible (false);
        dispose ();

    }

    // Form components
    private javax.swing.JPanel MainPanel;
    /**
     * Every field below is created in initComponents; the constructor reads several of them and
     * hands the region controls to inherited fields.
     */
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel OptionPanel;
    private javax.swing.JRadioButton profileRadioButton;
    private javax.swing.JRadioButton radialRadioButton;
    private javax.swing.JPanel DomainPanel;
    private javax.swing.JRadioButton entireDomainRadioButton;
    private javax.swing.ButtonGroup domainRadioGroup;
    /**
     * Raw JComboBox types, so getSelectedItem returns Object, hence the String casts in the apply
     * handler.
     */
    private javax.swing.JComboBox entireDomainComboBox;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JComboBox regionDirComboBox;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel CoordinatPanel;
    private javax.swing.JLabel profileLabel;
    private javax.swing.JTextField profileText;
    private javax.swing.JLabel massFlowLabel;
    private javax.swing.JTextField massFlowText;
    private javax.swing.JLabel xcoordinateLabel;
    private javax.swing.JTextField xcoordinateText;
    private javax.swing.JLabel ycoordinateLabel;
    private javax.swing.JTextField ycoordinateText;
    private javax.swing.JLabel zcoordinateLabel;
    private javax.swing.JTextField zcoordinateText;
    private javax.swing.JPanel OtherPanel;
    private javax.swing.JRadioButton scaleRadioButton;
    private javax.swing.JLabel minScaleLabel;
    private javax.swing.JTextField minScaleText;
    private javax.swing.JLabel maxScaleLabel;
    private javax.swing.JTextField maxScaleText;
    private javax.swing.JRadioButton axisRadioButton;
    private javax.swing.JLabel xaxisLabel;
    private javax.swing.JTextField xaxisText;
    private javax.swing.JLabel yaxisLabel;
    private javax.swing.JTextField yaxisText;
    private javax.swing.JLabel zaxisLabel;
    private javax.swing.JTextField zaxisText;
    private javax.swing.JRadioButton fuelRadioButton;
    private javax.swing.JLabel fuelmassLabel;
    private javax.swing.JTextField fuelmassText;
    private javax.swing.JRadioButton alwaysRadioButton;
    private javax.swing.JRadioButton diagnosticsRadioButton;
    private javax.swing.JPanel VariablePanel;
    private javax.swing.JScrollPane variableScrollPane;
    /**
     * Shows the click order; checkBoxActionPerformed rewrites it and the apply handler reads it.
     */
    private javax.swing.JTextField orderText;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton acrShell_SwirlProfileDialog_applyButton;
    private javax.swing.JButton acrShell_SwirlProfileDialog_cancelButton;
    private javax.swing.JButton acrShell_SwirlProfileDialog_helpButton;

}
