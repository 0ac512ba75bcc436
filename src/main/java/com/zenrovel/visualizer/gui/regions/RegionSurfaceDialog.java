/*
 * Shows a Swing dialog that gathers a region name, up to ten polynomial coefficients and a
 * tolerance, then creates a surface region through the visualizer bean. The constructor builds the
 * form with initComponents and then hides the C6 to C9 inputs when the program is not in 3D mode.
 * On Apply, the fields are parsed in a fixed order into a doubleVector: C0 to C5, then C6 to C9
 * only in 3D, then the tolerance. The name is validated and the region is added, selected and
 * turned into a locate command that is written to the shell. Any failure keeps the dialog open;
 * success, Cancel and closing the window all hide and dispose it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 *A dialog for creation of surface regions in Visualizer.
 *and provides a method to generate the command 
 *and send it to Visualizer and update the shell.
 *
 */
public class RegionSurfaceDialog extends acrDialog {

    /**
     * Root panel of the content pane: CenterPanel sits in its first grid row and ButtonPanel in
     * row 1 below it.
     */
    private JPanel MainPanel;
    private JPanel RegionPanel;
    private JPanel CenterPanel;
    private JLabel regionLabel;
    private JTextField regionTextField;
    /**
     * Grid of coefficient inputs laid out in rows of three label/field pairs, with the tolerance
     * in the last row beside C9.
     */
    private JPanel ConstantsPanel;
    private JLabel c0Label;
    private JTextField c0Text;
    private JLabel c1Label;
    private JTextField c1Text;
    private JLabel c2Label;
    private JTextField c2Text;
    private JLabel c3Label;
    private JTextField c3Text;
    private JLabel c4Label;
    private JTextField c4Text;
    private JLabel c5Label;
    private JTextField c5Text;
    private JLabel c6Label;
    private JTextField c6Text;
    private JLabel c7Label;
    private JTextField c7Text;
    private JLabel c8Label;
    private JTextField c8Text;
    private JLabel c9Label;
    private JTextField c9Text;
    private JLabel toleranceLabel;
    /**
     * Holds the tolerance, which is always parsed and appended last, after the coefficients.
     */
    private JTextField toleranceText;
    private JPanel BoundaryPanel;
    private JCheckBox boundaryCheckBox;
    private JCheckBox fieldCheckBox;
    /**
     * Groups the two check boxes so that at most one can be selected, which makes them behave like
     * a pair of radio buttons.
     */
    private ButtonGroup optionGroup;
    private JPanel ButtonPanel;
    private JButton applyButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JPanel instructionsPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    /**
     * Third line of the formula help text, continuing the 3D equation begun by jLabel2.
     */
    private JLabel jLabel3;
    /** Creates new form RegionSurfaceDialog */
    public RegionSurfaceDialog(acrShell shell, boolean modal, VisualizerBean vb){
        // Hands the shell, its shell bean and the visualizer bean to the acrDialog base, which
        // supplies the _vBean field used when Apply is pressed.
        super(shell,shell.getShellBean(),vb,modal);
        // The components must exist before packSpecial sizes the dialog and before helpButton can
        // be handed to the inherited _helpButton field.
        initComponents ();
        packSpecial();
        _helpButton = helpButton;
        // Called only after _helpButton is assigned, so the help setup receives the button created
        // in initComponents.
        initHelp("ZLOCA");
        /*
          The following Lines hide the 3D-only fields when program
          is started in 2D mode
        */
        boolean is3DMode = Main.is3D();
        // Hiding happens after layout, so the grid cells keep their positions.
        // applyButtonActionPerformed checks Main.is3D() again, so hidden fields are never read in
        // 2D.
        c6Label.setVisible(is3DMode);
        c6Text.setVisible(is3DMode);
        c7Label.setVisible(is3DMode);
        c7Text.setVisible(is3DMode);
        c8Label.setVisible(is3DMode);
        c8Text.setVisible(is3DMode);
        c9Label.setVisible(is3DMode);
        c9Text.setVisible(is3DMode);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {
        // The group is created before the check boxes are added to it further down.
        optionGroup = new ButtonGroup();        
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionLabel = new JLabel();
        regionTextField = new JTextField();
        ConstantsPanel = new JPanel();
        c0Label = new JLabel();
        c0Text = new JTextField();
        c1Label = new JLabel();
        c1Text = new JTextField();
        c2Label = new JLabel();
        c2Text = new JTextField();
        c3Label = new JLabel();
        c3Text = new JTextField();
        c4Label = new JLabel();
        c4Text = new JTextField();
        c5Label = new JLabel();
        c5Text = new JTextField();
        c6Label = new JLabel();
        c6Text = new JTextField();
        c7Label = new JLabel();
        c7Text = new JTextField();
        c8Label = new JLabel();
        c8Text = new JTextField();
        c9Label = new JLabel();
        c9Text = new JTextField();
        toleranceLabel = new JLabel();
        toleranceText = new JTextField();
        BoundaryPanel = new JPanel();
        boundaryCheckBox = new JCheckBox();
        fieldCheckBox = new JCheckBox();
        instructionsPanel = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        ButtonPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        setTitle ("Region Surface Dialog\n");
        // Routes the window's close box to closeDialog, so closing the window disposes the dialog
        // the same way Cancel does.
        addWindowListener (new WindowAdapter () {
                public void windowClosing (WindowEvent evt) {
                    RegionSurfaceDialog.this.closeDialog (evt);
                }
            }
        );

        MainPanel.setLayout (new GridBagLayout());        

        CenterPanel.setLayout (new GridBagLayout());        

        RegionPanel.setLayout (new GridBagLayout());        

        // setColumns(8) on the text field below only sets its preferred width; the title text is
        // the only hint of the length shown here.
        RegionPanel.setBorder (new TitledBorder (new EtchedBorder (), " Max 8 Characters ", TitledBorder.LEFT, TitledBorder.TOP));        
        regionLabel.setText ("Region Name");        
        GridBagConstraints grdBagC_regionLabel = new GridBagConstraints();
        grdBagC_regionLabel.fill = GridBagConstraints.BOTH;
        grdBagC_regionLabel.insets = new Insets(2,2,2,5);
	RegionPanel.add (regionLabel, grdBagC_regionLabel);        

        regionTextField.setColumns (8);        
        regionTextField.setName ("regionTextField");        
        GridBagConstraints grdBagC_regionTextField = new GridBagConstraints();
        grdBagC_regionTextField.fill = GridBagConstraints.BOTH;
        grdBagC_regionTextField.insets = new Insets(2,5,2,2);
	RegionPanel.add (regionTextField, grdBagC_regionTextField);        

        GridBagConstraints grdBagC_RegionPanel = new GridBagConstraints();
        grdBagC_RegionPanel.fill = GridBagConstraints.BOTH;
        grdBagC_RegionPanel.insets = new Insets(2,2,2, 2);
	CenterPanel.add (RegionPanel, grdBagC_RegionPanel);        

        ConstantsPanel.setLayout (new GridBagLayout());        

        ConstantsPanel.setBorder (new TitledBorder (new EtchedBorder (), " Enter Constants ", TitledBorder.LEFT, TitledBorder.TOP));        
        // C0 to C2 keep the default relative grid positions, so they fill row 0 from left to
        // right. Every later constraint sets gridx and gridy explicitly.
        c0Label.setText ("C0");        
        GridBagConstraints grdBagC_c0Label = new GridBagConstraints();
        grdBagC_c0Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c0Label, grdBagC_c0Label);        

        c0Text.setColumns (8);        
        c0Text.setName ("c0Text");        
        GridBagConstraints grdBagC_c0Text = new GridBagConstraints();
        grdBagC_c0Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c0Text, grdBagC_c0Text);        

        c1Label.setText ("C1");        
        GridBagConstraints grdBagC_c1Label = new GridBagConstraints();
        grdBagC_c1Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c1Label, grdBagC_c1Label);        

        c1Text.setColumns (8);        
        c1Text.setName ("c1Text");        
        GridBagConstraints grdBagC_c1Text = new GridBagConstraints();
        grdBagC_c1Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c1Text, grdBagC_c1Text);        

        c2Label.setText ("C2");        
        GridBagConstraints grdBagC_c2Label = new GridBagConstraints();
        grdBagC_c2Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c2Label, grdBagC_c2Label);        

        c2Text.setColumns (8);        
        c2Text.setName ("c2Text");        
        GridBagConstraints grdBagC_c2Text = new GridBagConstraints();
        grdBagC_c2Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c2Text, grdBagC_c2Text);        

        c3Label.setText ("C3");        
        GridBagConstraints grdBagC_c3Label = new GridBagConstraints();
        // Rows are filled three pairs at a time: row 1 holds C3 to C5 in columns 0 to 5, row 2
        // holds C6 to C8, and row 3 holds C9.
        grdBagC_c3Label.gridx = 0;
        grdBagC_c3Label.gridy = 1;
        grdBagC_c3Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c3Label, grdBagC_c3Label);        

        c3Text.setColumns (8);        
        c3Text.setName ("c3Text");        
        GridBagConstraints grdBagC_c3Text = new GridBagConstraints();
        grdBagC_c3Text.gridx = 1;
        grdBagC_c3Text.gridy = 1;
        grdBagC_c3Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c3Text, grdBagC_c3Text);        

        c4Label.setText ("C4");        
        GridBagConstraints grdBagC_c4Label = new GridBagConstraints();
        grdBagC_c4Label.gridx = 2;
        grdBagC_c4Label.gridy = 1;
        grdBagC_c4Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c4Label, grdBagC_c4Label);        

        c4Text.setColumns (8);        
        c4Text.setName ("c4Text");        
        GridBagConstraints grdBagC_c4Text = new GridBagConstraints();
        grdBagC_c4Text.gridx = 3;
        grdBagC_c4Text.gridy = 1;
        grdBagC_c4Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c4Text, grdBagC_c4Text);        

        c5Label.setText ("C5");        
        GridBagConstraints grdBagC_c5Label = new GridBagConstraints();
        grdBagC_c5Label.gridx = 4;
        grdBagC_c5Label.gridy = 1;
        grdBagC_c5Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c5Label, grdBagC_c5Label);        

        c5Text.setColumns (8);        
        c5Text.setName ("c5Text");        
        GridBagConstraints grdBagC_c5Text = new GridBagConstraints();
        grdBagC_c5Text.gridx = 5;
        grdBagC_c5Text.gridy = 1;
        grdBagC_c5Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c5Text, grdBagC_c5Text);        

        c6Label.setText ("C6");        
        GridBagConstraints grdBagC_c6Label = new GridBagConstraints();
        grdBagC_c6Label.gridx = 0;
        grdBagC_c6Label.gridy = 2;
        grdBagC_c6Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c6Label, grdBagC_c6Label);        

        c6Text.setColumns (8);        
        c6Text.setName ("c6Text");        
        GridBagConstraints grdBagC_c6Text = new GridBagConstraints();
        grdBagC_c6Text.gridx = 1;
        grdBagC_c6Text.gridy = 2;
        grdBagC_c6Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c6Text, grdBagC_c6Text);        

        c7Label.setText ("C7");        
        GridBagConstraints grdBagC_c7Label = new GridBagConstraints();
        grdBagC_c7Label.gridx = 2;
        grdBagC_c7Label.gridy = 2;
        grdBagC_c7Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c7Label, grdBagC_c7Label);        

        c7Text.setColumns (8);        
        c7Text.setName ("c7Text");        
        GridBagConstraints grdBagC_c7Text = new GridBagConstraints();
        grdBagC_c7Text.gridx = 3;
        grdBagC_c7Text.gridy = 2;
        grdBagC_c7Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c7Text, grdBagC_c7Text);        

        c8Label.setText ("C8");        
        GridBagConstraints grdBagC_c8Label = new GridBagConstraints();
        grdBagC_c8Label.gridx = 4;
        grdBagC_c8Label.gridy = 2;
        grdBagC_c8Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c8Label, grdBagC_c8Label);        

        c8Text.setColumns (8);        
        c8Text.setName ("c8Text");        
        GridBagConstraints grdBagC_c8Text = new GridBagConstraints();
        grdBagC_c8Text.gridx = 5;
        grdBagC_c8Text.gridy = 2;
        grdBagC_c8Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c8Text, grdBagC_c8Text);        

        c9Label.setText ("C9");        
        GridBagConstraints grdBagC_c9Label = new GridBagConstraints();
        grdBagC_c9Label.gridx = 0;
        grdBagC_c9Label.gridy = 3;
        grdBagC_c9Label.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c9Label, grdBagC_c9Label);        

        c9Text.setColumns (8);        
        c9Text.setName ("c9Text");        
        GridBagConstraints grdBagC_c9Text = new GridBagConstraints();
        grdBagC_c9Text.gridx = 1;
        grdBagC_c9Text.gridy = 3;
        grdBagC_c9Text.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (c9Text, grdBagC_c9Text);        

        toleranceLabel.setHorizontalAlignment (SwingConstants.RIGHT);        
        toleranceLabel.setText ("Tolerance");        
        GridBagConstraints grdBagC_toleranceLabel = new GridBagConstraints();
        // The tolerance label is placed at column 3 and its field at column 5, so the tolerance
        // pair lines up with the right side of the grid on the C9 row.
        grdBagC_toleranceLabel.gridx = 3;
        grdBagC_toleranceLabel.gridy = 3;
        grdBagC_toleranceLabel.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (toleranceLabel, grdBagC_toleranceLabel);        

        toleranceText.setColumns (8);        
        // Default tolerance, so a user who leaves this field alone still passes the parse step.
        toleranceText.setText ("1.0E-10");        
        toleranceText.setName ("toleranceText");        
        GridBagConstraints grdBagC_toleranceText = new GridBagConstraints();
        grdBagC_toleranceText.gridx = 5;
        grdBagC_toleranceText.gridy = 3;
        grdBagC_toleranceText.fill = GridBagConstraints.BOTH;
	ConstantsPanel.add (toleranceText, grdBagC_toleranceText);        

        GridBagConstraints grdBagC_ConstantsPanel = new GridBagConstraints();
        grdBagC_ConstantsPanel.gridx = 0;
        grdBagC_ConstantsPanel.gridy = 1;
        grdBagC_ConstantsPanel.fill = GridBagConstraints.BOTH;
        grdBagC_ConstantsPanel.insets = new Insets(2,2, 2, 2);
	CenterPanel.add (ConstantsPanel, grdBagC_ConstantsPanel);        

        BoundaryPanel.setBorder (new TitledBorder (new EtchedBorder (), " Set Boundary Only ", TitledBorder.LEFT, TitledBorder.TOP));
        
	boundaryCheckBox.setText ("Boundary Only");        
        boundaryCheckBox.setName ("boundaryCheckBox");        
        optionGroup.add (boundaryCheckBox);
	BoundaryPanel.add (boundaryCheckBox);

        // Preselecting this box makes the default outcome appliedToField true and boundaryOnly
        // false.
        fieldCheckBox.setSelected (true);        
        fieldCheckBox.setText ("Field Element Only");        
        fieldCheckBox.setName ("fieldCheckBox");        
        optionGroup.add(fieldCheckBox);
	BoundaryPanel.add (fieldCheckBox);

        GridBagConstraints grdBagC_BoundaryPanel = new GridBagConstraints();
        grdBagC_BoundaryPanel.gridx = 0;
        grdBagC_BoundaryPanel.gridy = 2;
        grdBagC_BoundaryPanel.fill = GridBagConstraints.BOTH;
        grdBagC_BoundaryPanel.insets = new Insets(2,2, 2, 2);
	CenterPanel.add (BoundaryPanel, grdBagC_BoundaryPanel);

        instructionsPanel.setLayout (new GridBagLayout());        

        instructionsPanel.setBorder (new TitledBorder (new EtchedBorder (), " Formulae Specification ", TitledBorder.LEFT, TitledBorder.TOP));        
        // Help text for the coefficient meanings: in 2D, C0 is the right-hand constant and C1 to
        // C5 weight X, Y, X^2, Y^2 and XY. This matches the six values read in 2D.
        jLabel1.setText ("C0 = C1X + C2Y + C3X^2 + C4 Y^2 + C5XY ( for 2D )");        
        jLabel1.setToolTipText ("");        
        GridBagConstraints grdBagC_jLabel1 = new GridBagConstraints();
        grdBagC_jLabel1.gridx = 0;
        grdBagC_jLabel1.gridy = 0;
        grdBagC_jLabel1.fill = GridBagConstraints.BOTH;
	instructionsPanel.add (jLabel1, grdBagC_jLabel1);        

        // In 3D, C1 to C9 weight X, Y, Z, X^2, Y^2, Z^2, XY, YZ and ZX, matching the four extra
        // fields read when Main.is3D() is true.
        jLabel2.setText ("C0 = C1X + C2Y + C3Z + C4X^2 + C5Y^2  +");        
        GridBagConstraints grdBagC_jLabel2 = new GridBagConstraints();
        grdBagC_jLabel2.gridx = 0;
        grdBagC_jLabel2.gridy = 1;
        grdBagC_jLabel2.fill = GridBagConstraints.BOTH;
	instructionsPanel.add (jLabel2, grdBagC_jLabel2);        

        jLabel3.setText ("C6Z^2 + C7XY + C8YZ +C9ZX  ( for 3D ) ");        
        GridBagConstraints grdBagC_jLabel3 = new GridBagConstraints();
        grdBagC_jLabel3.gridx = 0;
        grdBagC_jLabel3.gridy = 2;
        grdBagC_jLabel3.fill = GridBagConstraints.BOTH;
	instructionsPanel.add (jLabel3, grdBagC_jLabel3);        

        GridBagConstraints grdBagC_instructionsPanel = new GridBagConstraints();
        grdBagC_instructionsPanel.gridx = 0;
        grdBagC_instructionsPanel.gridy = 3;
        grdBagC_instructionsPanel.fill = GridBagConstraints.BOTH;
        grdBagC_instructionsPanel.insets = new Insets(2,2, 2, 2);
	CenterPanel.add (instructionsPanel, grdBagC_instructionsPanel);        

        GridBagConstraints grdBagC_CenterPanel = new GridBagConstraints();
        grdBagC_CenterPanel.fill = GridBagConstraints.BOTH;
        grdBagC_CenterPanel.insets = new Insets(2,2, 2, 2);
	MainPanel.add (CenterPanel, grdBagC_CenterPanel);

        // Right-aligned flow layout, so Apply, Cancel and Help appear at the right edge in the
        // order they are added.
        ButtonPanel.setLayout (new FlowLayout (FlowLayout.RIGHT));        

        applyButton.setText ("Apply");        
        applyButton.setName ("applyButton");        
        applyButton.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                applyButtonActionPerformed (evt);                
            }
        }
        );
	ButtonPanel.add (applyButton);

        cancelButton.setText ("Cancel");        
        cancelButton.setName ("cancelButton");        
        cancelButton.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                cancelButtonActionPerformed (evt);
            }
        }
        );
	ButtonPanel.add (cancelButton);

        helpButton.setText ("Help");        
        helpButton.setName ("helpButton");        
	// No ActionListener is attached here; the constructor assigns this button to the inherited
	// _helpButton field before calling initHelp.
	ButtonPanel.add (helpButton);

        GridBagConstraints grdBagC_ButtonPanel = new GridBagConstraints();
        grdBagC_ButtonPanel.gridx = 0;
        grdBagC_ButtonPanel.gridy = 1;
        grdBagC_ButtonPanel.fill = GridBagConstraints.BOTH;
        grdBagC_ButtonPanel.insets = new Insets(2,2, 2, 2);
	MainPanel.add (ButtonPanel, grdBagC_ButtonPanel);

	getContentPane ().add (MainPanel, BorderLayout.CENTER);

        // Sizes the dialog from the finished layout; the constructor then calls packSpecial after
        // this returns.
        pack ();
    }
        
    private void applyButtonActionPerformed (ActionEvent evt) {                                             
        // Receives the values in the exact order C0, C1, …, C5, then C6 to C9 in 3D, then the
        // tolerance. The receiving call gets only the array, so position is the only thing that
        // identifies each value.
        doubleVector formula = new doubleVector();
        // Indices 0 to 9 hold the coefficients and index 10 the tolerance. In 2D, indices 6 to 9
        // stay 0.0 and are never appended, so the array's size differs from the formula's length.
        double[] constantsArray = new double[11];
        try{
           
            // An empty or non-numeric field makes parseDouble throw NumberFormatException. Blank
            // fields are therefore rejected rather than read as zero, and trim() lets surrounding
            // spaces pass.
            constantsArray[0] = Double.parseDouble(c0Text.getText().trim());
            constantsArray[1] = Double.parseDouble(c1Text.getText().trim());
            constantsArray[2] = Double.parseDouble(c2Text.getText().trim());
            constantsArray[3] = Double.parseDouble(c3Text.getText().trim());
            constantsArray[4] = Double.parseDouble(c4Text.getText().trim());
            constantsArray[5] = Double.parseDouble(c5Text.getText().trim());
        
            // Example in 2D: C0=1, C1=0, C2=0, C3=1, C4=1, C5=0 with the default tolerance
            // produces the seven values [1, 0, 0, 1, 1, 0, 1.0E-10]. By the 2D formula label, that
            // is X^2 + Y^2 = 1.
            formula.append(constantsArray[0]);        
            formula.append(constantsArray[1]);        
            formula.append(constantsArray[2]);        
            formula.append(constantsArray[3]);        
            formula.append(constantsArray[4]);        
            formula.append(constantsArray[5]);
            
            
            // Read from Main.is3D() again rather than from field visibility; in 3D the formula
            // grows to eleven values, ten coefficients plus the tolerance.
            if(Main.is3D()){
                constantsArray[6] = Double.parseDouble(c6Text.getText().trim());
                constantsArray[7] = Double.parseDouble(c7Text.getText().trim());
                constantsArray[8] = Double.parseDouble(c8Text.getText().trim());
                constantsArray[9] = Double.parseDouble(c9Text.getText().trim()); 
                formula.append(constantsArray[6]);
                formula.append(constantsArray[7]);
                formula.append(constantsArray[8]);
                formula.append(constantsArray[9]);
            }
            
            // Parsed after the coefficients so that it always lands last in the formula, at
            // position 6 in 2D or 10 in 3D.
            constantsArray[10] = Double.parseDouble(toleranceText.getText().trim());
            formula.append(constantsArray[10]);
        
        }catch(Exception ex){
            // Any parse failure stops here, before the region name is checked or anything reaches
            // the visualizer bean, and the dialog stays open with the typed values intact.
            showErrorMessage("Enter only Real Values ");
            ex.printStackTrace();
            return;
        }
        // The name is checked only after all numbers parse. If validateRegionName returns false,
        // nothing is sent and the dialog stays open.
        String regionName = regionTextField.getText().trim();
        if (!validateRegionName(regionName,true,this))
            return;
        // Because the two boxes share optionGroup, at most one of boundaryOnly and appliedToField
        // is true; with the field box preselected, one of them is normally set.
        boolean boundaryOnly = false;        
        if(boundaryCheckBox.isSelected()){
            boundaryOnly = true;
        }

        boolean appliedToField = false;
        if(fieldCheckBox.isSelected()){
            appliedToField = true;
        }
        try{            
            // Adds the region, makes it the selected one, asks the bean for the locate command of
            // that name, and writes the command under the "GSP" tag. An AcrException from any of
            // these four calls skips the rest, shows a generic message and leaves the dialog open.
            _vBean.addSurfaceRegion(regionName,formula.getArray(),appliedToField, boundaryOnly);
            _vBean.selectRegion(regionName);
            String command = _vBean.getLocateCommand(regionName);
            _vBean.writeCommand("GSP",command);
        }catch(AcrException ex){
            JOptionPane.showMessageDialog(this," Error, cannot create region. ");
            return;
        }
        
        // Reached only when parsing, name validation and all four bean calls succeed; the dialog
        // then hides and releases its window resources.
        setVisible(false);
        dispose();
    }                                            

    /**
     * This hides and disposes the dialog, as closeDialog and a successful apply do.
     */
    private void cancelButtonActionPerformed (ActionEvent evt) {                                              
        // Sends nothing to the visualizer bean; any values typed so far are discarded with the
        // dialog.
        setVisible(false);
        dispose();
    }                                             
    
    /** Closes the dialog */
    private void closeDialog (WindowEvent evt) {
        // Called from the window listener set up in initComponents, so closing the window has the
        // same effect as Cancel.
        setVisible (false);
        dispose ();
    }                               
}
