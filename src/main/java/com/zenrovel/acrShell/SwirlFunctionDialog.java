/*
 * Dialog that gathers a swirl definition and turns it into one text command. The inputs are a
 * tangential velocity, one of three options (LOCAl, FLUX or SOURce), a center point and radius, a
 * target and a numerical values file name. The target is either the whole domain with a direction
 * or a region ID with a direction. The constructor builds the widgets, hides the Z inputs when
 * Main.is2D() is true, then hands the help button and the five target widgets to acrDialog fields
 * before calling setRegions. Apply checks each numeric field with check_isDouble and stops at the
 * first bad one. It then joins the pieces into a string in a fixed order, wraps it in a
 * SwirlFunctionalCommand and passes the generated text to the bean's CommandPanel under "IBC".
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SwirlFunctionalCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Depends on acrDialog for _bean, showErrorMessage, packSpecial, initHelp and setRegions, and
 * shares its target widgets with it through superclass fields assigned in the constructor.
 */
public class SwirlFunctionDialog extends acrDialog {

    /**
     * Instance initializers run after the superclass constructor returns and before the rest of
     * this constructor, so _bean must already be non-null at that point or this line throws.
     */
    private String[] diffList= super._bean.getDiffList();

    /** Creates new form SwirlFunctionDialog */
    public SwirlFunctionDialog(acrShell parent, ShellBean bean, VisualizerBean vzrBean, boolean modal) {
        // The call to super must come first; the diffList initializer runs right after it returns,
        // before initComponents.
        super(parent, bean, vzrBean, modal);
        // Every widget field is null until this call, so all later references, including the
        // superclass assignments below, must come after it.
        initComponents();
        // initComponents builds the Z label and field visibly; in 2D they are hidden here, and
        // GridBagLayout gives no space to invisible components, so row 3 of the coordinate panel
        // collapses.
        if(Main.is2D())
            {

                zcoordinateLabel.setVisible(false);
                zcoordinateText.setVisible(false);
            }
        // Runs after the Z controls are hidden, so it sees the final set of visible widgets.
        packSpecial();

	// initComponents adds no listener to the help button; it is handed to the superclass field
	// first, then initHelp("ZSWIR") is called.
	super._helpButton = acrShell_SwirlFunctionDialog_helpButton;
	this.initHelp("ZSWIR");

	// These five assignments give the superclass the two target radio buttons and three combo
	// boxes; setRegions is called only after all five are set.
	super._regionRadioButton = regionRadioButton;
	super._regionComboBox    = regionComboBox;
        super._regionDirectionComboBox = regionDirComboBox;
	super._entireRegionComboBox = entireDomainComboBox;
	super._entireRegionRadioButton = entireDomainRadioButton;
	super.setRegions();

    }

    /**
     * Returns 0 when s parses as a double and 1 otherwise, showing a message on failure; callers
     * stop on 1. Callers pass trimmed text, so "  " arrives as "" and takes the empty branch.
     * "3.5" returns 0 and "1,5" returns 1.
     */
    public int check_isDouble(String s)
    {
        try{
            // Empty input gets its own message through the superclass's showErrorMessage instead
            // of the parse error dialog.
            if(s.length()==0)
              {
                showErrorMessage("Enter the Value");
                return(1);
              }
            // Double.parseDouble also accepts forms such as "1e3", "2.5f", "NaN" and "Infinity",
            // so all of these pass as valid; the value itself is discarded and only the parse
            // outcome matters.
            Double x = new Double ( Double.parseDouble(s));
            return 0;
       }
        catch(Exception e)
          {
             // Any exception lands here, including a NullPointerException from s.length() if s
             // were null, so a null argument also returns 1.
             JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
             return(1);
          }

     }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Stacks three titled panels in CenterPanel: options at row 0, target at row 1 and
        // coordinates at row 2. The button bar goes below them in MainPanel at row 1.
        domainRadioGroup = new javax.swing.ButtonGroup();
        optionRadioGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        OptionPanel = new javax.swing.JPanel();
        localRadioButton = new javax.swing.JRadioButton();
        fluxRadioButton = new javax.swing.JRadioButton();
        sourceRadioButton = new javax.swing.JRadioButton();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        // Items come from acrGuiVarCollection.getBoundaryVar(); the apply handler casts the
        // selected item to String and trims it.
        entireDomainComboBox = new JComboBox<String> (acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        // The region button joins domainRadioGroup here and the entire-domain button joins it
        // later, so the two are mutually exclusive.
        domainRadioGroup.add(regionRadioButton);
        regionComboBox = new javax.swing.JComboBox();
        regionDirComboBox = new javax.swing.JComboBox();
        CoordinatePanel = new javax.swing.JPanel();
        tangentialVelocityLabel = new javax.swing.JLabel();
        tangentialVelocityText = new javax.swing.JTextField();
        xcoordinateLabel = new javax.swing.JLabel();
        xcoordinateText = new javax.swing.JTextField();
        ycoordinateLabel = new javax.swing.JLabel();
        ycoordinateText = new javax.swing.JTextField();
        zcoordinateLabel = new javax.swing.JLabel();
        zcoordinateText = new javax.swing.JTextField();
        radiusLabel = new javax.swing.JLabel();
        radiusText = new javax.swing.JTextField();
        fileNameLabel = new javax.swing.JLabel();
        fileNameText = new javax.swing.JTextField();
        BottomPanel = new javax.swing.JPanel();
        acrShell_SwirlFunctionDialog_applyButton = new javax.swing.JButton();
        acrShell_SwirlFunctionDialog_cancelButton = new javax.swing.JButton();
        acrShell_SwirlFunctionDialog_helpButton = new javax.swing.JButton();

        setTitle("Swirl from a Function");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Option ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Starting with LOCAl selected guarantees the option group always has a choice, so apply
        // always appends exactly one option word.
        localRadioButton.setText("LOCAl");
        localRadioButton.setName("localRadioButton");
        localRadioButton.setSelected(true);
        optionRadioGroup.add(localRadioButton);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(localRadioButton, gridBagConstraints1);

        fluxRadioButton.setText("FLUX");
        fluxRadioButton.setName("fluxRadioButton");
        optionRadioGroup.add(fluxRadioButton);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(fluxRadioButton, gridBagConstraints2);

        sourceRadioButton.setText("SOURce");
        sourceRadioButton.setName("sourceRadioButton");
        optionRadioGroup.add(sourceRadioButton);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(sourceRadioButton, gridBagConstraints3);

        // No gridx or gridy is set, so both stay RELATIVE and the option panel takes the first
        // cell of CenterPanel, above the rows placed explicitly below.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(OptionPanel, gridBagConstraints4);

        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Entire Domain starts selected, which matches the region combo boxes starting disabled.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Enite Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        domainRadioGroup.add(entireDomainRadioButton);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        // With gridx and gridy left RELATIVE, this button and the combo after it fill cells 0 and
        // 1 of row 0, above the explicit row 1 for Region.
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints5);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints6);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints7);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        // No method here enables this box; the superclass receives it in the constructor through
        // _regionComboBox.
        regionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints8);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        // Starts disabled like regionComboBox; the superclass receives it through
        // _regionDirectionComboBox.
        regionDirComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(DomainPanel, gridBagConstraints17);

        CoordinatePanel.setLayout(new java.awt.GridBagLayout());

        CoordinatePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Co-Ordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        tangentialVelocityLabel.setText("Tangential Velocity");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        // Left at RELATIVE placement, this label and the text field after it take row 0 of the
        // coordinate panel, above the X row at row 1.
        CoordinatePanel.add(tangentialVelocityLabel, gridBagConstraints18);

        tangentialVelocityText.setColumns(4);
        tangentialVelocityText.setName("tangentialVelocityText");
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(tangentialVelocityText,gridBagConstraints29);
        xcoordinateLabel.setText("X-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(xcoordinateLabel, gridBagConstraints10);

        xcoordinateText.setColumns(4);
        xcoordinateText.setName("xcoordinateText");
        java.awt.GridBagConstraints gridBagConstraints3a = new java.awt.GridBagConstraints();
        gridBagConstraints3a.gridx = 1;
        gridBagConstraints3a.gridy = 1;
        gridBagConstraints3a.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3a.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3a.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(xcoordinateText, gridBagConstraints3a);

        ycoordinateLabel.setText("Y-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(ycoordinateLabel, gridBagConstraints19);

        ycoordinateText.setColumns(4);
        ycoordinateText.setName("ycoordinateText");
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(ycoordinateText, gridBagConstraints20);

        // Z sits on row 3; in 2D the constructor hides this label and its field, and the apply
        // handler reads the field only when Main.is3D() is true.
        zcoordinateLabel.setText("Z-Coordinate");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(zcoordinateLabel, gridBagConstraints21);

        zcoordinateText.setColumns(4);
        zcoordinateText.setName("zcoordinateText");
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(zcoordinateText, gridBagConstraints22);

        radiusLabel.setText("Radius");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(radiusLabel, gridBagConstraints16);

        radiusText.setColumns(4);
        radiusText.setName("radiusText");
        java.awt.GridBagConstraints gridBagConstraints303 = new java.awt.GridBagConstraints();
        gridBagConstraints303.gridx = 1;
        gridBagConstraints303.gridy = 4;
        gridBagConstraints303.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints303.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints303.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(radiusText, gridBagConstraints303);

        fileNameLabel.setText("Numerical Values FIle");
        java.awt.GridBagConstraints gridBagConstraints17a = new java.awt.GridBagConstraints();
        gridBagConstraints17a.gridx = 0;
        gridBagConstraints17a.gridy = 5;
        gridBagConstraints17a.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17a.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17a.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(fileNameLabel, gridBagConstraints17a);

        // Defaults to "num.dat". Unlike the other fields it has no fill, so it keeps its preferred
        // six-column width.
        fileNameText.setColumns(6);
        fileNameText.setText("num.dat");
        fileNameText.setName("fileNameText");
        java.awt.GridBagConstraints gridBagConstraints22a = new java.awt.GridBagConstraints();
        gridBagConstraints22a.gridx = 1;
        gridBagConstraints22a.gridy = 5;
        gridBagConstraints22a.insets = new java.awt.Insets(2, 2, 2, 2);
        CoordinatePanel.add(fileNameText, gridBagConstraints22a);

        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(CoordinatePanel, gridBagConstraints33);

        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.insets = new java.awt.Insets(1, 5, 1, 5);
        MainPanel.add(CenterPanel, gridBagConstraints53);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_SwirlFunctionDialog_applyButton.setText("Apply");
        acrShell_SwirlFunctionDialog_applyButton.setName("acrShell_SwirlFunctionDialog_applyButton");
        acrShell_SwirlFunctionDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SwirlFunctionDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_SwirlFunctionDialog_applyButton);

        acrShell_SwirlFunctionDialog_cancelButton.setText("Cancel");
        acrShell_SwirlFunctionDialog_cancelButton.setName("acrShell_SwirlFunctionDialog_cancelButton");
        acrShell_SwirlFunctionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SwirlFunctionDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_SwirlFunctionDialog_cancelButton);

        acrShell_SwirlFunctionDialog_helpButton.setText("Help");
        acrShell_SwirlFunctionDialog_helpButton.setName("acrShell_SwirlFunctionDialog_helpButton");
        BottomPanel.add(acrShell_SwirlFunctionDialog_helpButton);

        java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
        gridBagConstraints60.gridx = 0;
        gridBagConstraints60.gridy = 1;
        gridBagConstraints60.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints60.insets = new java.awt.Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraints60);

        // MainPanel sits at NORTH of the content pane, so when the dialog is taller than its
        // contents the extra space stays below the controls.
        getContentPane().add(MainPanel, java.awt.BorderLayout.NORTH);

        // Sizes the dialog with all widgets visible; the constructor hides the Z controls and
        // calls packSpecial only after this returns.
        pack();
    }//GEN-END:initComponents

    /**
     * Builds the command text by appending to a local string. Trace in 2D: velocity 5, LOCAl,
     * center (0,1), radius 0.5, Entire Domain with item D. This gives " Tangential Velocity  5;
     * normal from  LOCAl  center : (0,1) within radius of 0.5 for Entire Domain in D direction \n
     * numerical Values File 'num.dat'".
     */
    private void acrShell_SwirlFunctionDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_SwirlFunctionDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_SwirlFunctionDialog_applyButtonActionPerformed

	// A new command object is made on each click, so no text carries over from an earlier Apply.
	SwirlFunctionalCommand   cmd       = new SwirlFunctionalCommand();
	CommandPanel cPanel    = _bean.getCommandPanel();
        String strCommand="";
	String str1 = tangentialVelocityText.getText().trim();

        String str3 = xcoordinateText.getText().trim();
        String str4 = ycoordinateText.getText().trim();
        String str7 = radiusText.getText().trim();

        // Velocity is checked before anything is appended. On any failed check the handler returns
        // with the dialog still shown and nothing sent to the command panel.
        if(check_isDouble(str1)==1)
             return;
        // Both the label and the option words carry their own spaces, which produces the double
        // spaces seen in the finished text.
        strCommand   = strCommand+" Tangential Velocity  "+str1+"; normal from ";
 	  // These are independent checks. The buttons share optionRadioGroup and LOCAl starts
 	  // selected, so exactly one option follows "normal from".
 	  if(localRadioButton.isSelected())
          strCommand = strCommand+" LOCAl ";
	  if(fluxRadioButton.isSelected())
	  strCommand = strCommand+" FLUX ";
          if(sourceRadioButton.isSelected())
          strCommand = strCommand+" SOURce ";

          // X, Y and radius are checked only after the option word is appended; an early return
          // just drops the local string, so this order has no side effect.
          if(check_isDouble(str3)==1)
             return;
          if(check_isDouble(str4)==1)
             return;
          if(check_isDouble(str7)==1)
             return;

        // The Z field is read and checked only in 3D; in any other mode the center has two
        // components and Z is ignored even if filled.
        if(Main.is3D())
          {
            String str5 = zcoordinateText.getText().trim();
            if(check_isDouble(str5)==1)
               return;
	    strCommand   = strCommand+" center : ("+str3+","+str4+","+str5+") within radius of "+str7;
          }
        else
	    strCommand   = strCommand+" center : ("+str3+","+str4+") within radius of "+str7;

	  // The two target buttons share domainRadioGroup, so only one of these branches appends. The
	  // chosen combo box must have a selected item, because getSelectedItem returns null when none
	  // is selected and the trim call would then throw.
	  if(entireDomainRadioButton.isSelected())
	    strCommand   = strCommand+" for Entire Domain in "+((String)entireDomainComboBox.getSelectedItem()).trim()+" direction \n";
	  if(regionRadioButton.isSelected())
	    strCommand   = strCommand+" for ID = "+((String)regionComboBox.getSelectedItem()).trim()+" in "+((String)regionDirComboBox.getSelectedItem()).trim()+" direction \n";

	// The file name is not checked. An empty field yields '' in the command, and any quote
	// characters in it go through as typed.
	cmd.setCommand(strCommand+" numerical Values File '"+fileNameText.getText().trim()+"'");
	// The generated free-form text is placed in the command panel under the "IBC" key.
	cPanel.setCommandText("IBC",cmd.generateFreeformCommand());
	// Hides without disposing, so the fields keep their values if the dialog is shown again.
	this.setVisible(false);
    }//GEN-LAST:event_acrShell_SwirlFunctionDialog_applyButtonActionPerformed

    private void acrShell_SwirlFunctionDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_SwirlFunctionDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_SwirlFunctionDialog_cancelButtonActionPerformed
	// Cancel only hides the dialog; earlier input stays in the fields and no command is built.
	this.setVisible(false);
    }//GEN-LAST:event_acrShell_SwirlFunctionDialog_cancelButtonActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Closing the window from the title bar hides the dialog and also releases its native
        // resources through dispose, unlike Cancel and Apply.
        setVisible(false);
        dispose();
    }


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton acrShell_SwirlFunctionDialog_cancelButton;
    private javax.swing.JButton acrShell_SwirlFunctionDialog_applyButton;
    private javax.swing.JButton acrShell_SwirlFunctionDialog_helpButton;

    /**
     * Declared as raw JComboBox; entireDomainComboBox is built as JComboBox<String>, and the apply
     * handler casts the selected items of all three to String.
     */
    private javax.swing.JComboBox entireDomainComboBox;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JComboBox regionDirComboBox;
    /**
     * Holds the LOCAl, FLUX and SOURce buttons, so selecting one clears the others.
     */
    private javax.swing.ButtonGroup optionRadioGroup;
    private javax.swing.JRadioButton localRadioButton;
    private javax.swing.JRadioButton fluxRadioButton;
    private javax.swing.JRadioButton sourceRadioButton;
    private javax.swing.JTextField  tangentialVelocityText;
    private javax.swing.JTextField  xcoordinateText;
    private javax.swing.JTextField  ycoordinateText;
    private javax.swing.JTextField  zcoordinateText;
    private javax.swing.JTextField  radiusText;
    private javax.swing.JTextField  fileNameText;
    private javax.swing.JLabel tangentialVelocityLabel;
    private javax.swing.JLabel xcoordinateLabel;
    private javax.swing.JLabel ycoordinateLabel;
    private javax.swing.JLabel zcoordinateLabel;
    private javax.swing.JLabel radiusLabel;
    private javax.swing.JLabel fileNameLabel;
    private javax.swing.JPanel DomainPanel;
    /**
     * Holds the entire-domain and region buttons, so the apply handler sees exactly one of them
     * selected.
     */
    private javax.swing.ButtonGroup domainRadioGroup;
    private javax.swing.JRadioButton entireDomainRadioButton;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JPanel OptionPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel CoordinatePanel;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel MainPanel;
    // End of variables declaration//GEN-END:variables

}
