/*
 * Shows a Swing dialog where the user picks how a diffusion coefficient is formed from two nearest
 * grid node values, which dependent variables this applies to, and whether effective mode is on.
 * Construction runs in a set order: the field initializer reads the variable names, initComponents
 * builds the fixed layout, and initVariables puts one checkbox per name into the scroll pane in
 * place of the placeholder list. When Apply is pressed, the radio group, checkboxes and
 * effective-mode box are read into a PropertyInterpretationCommand. The command's generated
 * free-form text goes to the shell's command panel under "ALS", and then the dialog is hidden.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.PropertyInterpretationCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

public class PropertyInterpretationDialog extends acrDialog {    
    /**
     * Read once per dialog, after the acrDialog constructor returns and before the constructor
     * body runs; the body takes its length at once, so it must be non-null.
     */
    String dependentVar[] = acrGuiVarCollection.getDependentVarList();

    private JButton acrShell_PropertyInterpretationDialog_applyButton;
    private JButton acrShell_PropertyInterpretationDialog_cancelButton;
    private JButton acrShell_PropertyInterpretationDialog_helpButton;    
    private JCheckBox checkEffectiveMode;
    private JList jList1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel labelComputeDiffusionCoefficient;
    private JLabel labelDependentVAr;
    private JLabel labelPorpertyMessage2;
    private JLabel labelPropertyMessage1;
    private JLabel labelPropertyTitle1;
    private JLabel labelPropertyTitle2;
    private JRadioButton radioArithmeticMeanValue;
    private JRadioButton radioGeometricMeanValue;
    private JRadioButton radioHarmonicMeanValue;
    private JRadioButton radioLargerValue;
    private JRadioButton radioSmallerValue;
    private JRadioButton radioUPstreamNodeValue;
    private JScrollPane scrollDependentVariable;
    private JPanel scrollPanel;
    private JPanel titleModePanel;
     /*variables declaration */
    private javax.swing.JCheckBox[] checkDependentVar;                    
    /**
     * Becomes the scroll pane's view in initVariables, replacing jList1.
     */
    private javax.swing.JPanel panelDependentVariable;
    GridBagConstraints gbc;                 
    /**
     * Upper bound for the loops in initVariables and getVariableList; equals dependentVar.length.
     */
    int noOfVariables;         
    
    public PropertyInterpretationDialog(acrShell shell, ShellBean bean, VisualizerBean visualizerBean, boolean modalState) {
        super(shell, bean, visualizerBean, modalState);

        // Must come first: initVariables puts its panel into scrollDependentVariable, which is
        // created here.
        initComponents();
        // The panel and the checkbox array have to exist before initVariables fills them.
        panelDependentVariable = new JPanel();
        noOfVariables = dependentVar.length;
        checkDependentVar = new JCheckBox[noOfVariables];
        gbc = new GridBagConstraints();
        initVariables();
        // Set the default button on the root pane
        getRootPane().setDefaultButton(acrShell_PropertyInterpretationDialog_applyButton);

        packSpecial();        
        // The Help button gets no listener in initComponents; it is handed to the inherited
        // _helpButton field just before initHelp runs with the topic key "ZPROP".
        _helpButton = acrShell_PropertyInterpretationDialog_helpButton;
        initHelp("ZPROP");

    }                                
    
    public void setTabularCommand(String tabularCommand) throws AcrException{
    }
    public void setAnalyticValue(String analyticValue) throws AcrException{
    }    
    /**
     * Builds the fixed widget tree: jPanel3 has a 10-pixel empty border and holds the title panel
     * at the north, the option panel jPanel1 in the centre and the button row at the south, and
     * jPanel3 itself goes into the content pane.
     */
    private void initComponents() {                                           
        GridBagConstraints gridBagConstraints;

        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        labelComputeDiffusionCoefficient = new JLabel();
        radioHarmonicMeanValue = new JRadioButton();
        radioArithmeticMeanValue = new JRadioButton();
        radioGeometricMeanValue = new JRadioButton();
        radioUPstreamNodeValue = new JRadioButton();
        radioSmallerValue = new JRadioButton();
        radioLargerValue = new JRadioButton();
        labelDependentVAr = new JLabel();
        scrollPanel = new JPanel();
        scrollDependentVariable = new JScrollPane();
        jList1 = new JList<>();
        checkEffectiveMode = new JCheckBox();
        labelPropertyMessage1 = new JLabel();
        labelPorpertyMessage2 = new JLabel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        acrShell_PropertyInterpretationDialog_applyButton = new JButton();
        acrShell_PropertyInterpretationDialog_cancelButton = new JButton();
        acrShell_PropertyInterpretationDialog_helpButton = new JButton();
        titleModePanel = new JPanel();
        labelPropertyTitle1 = new JLabel();
        labelPropertyTitle2 = new JLabel();

        setTitle(" Property Interpretation ");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Porpro");
        // Closing from the window frame disposes the dialog through DISPOSE_ON_CLOSE set above;
        // the forwarded closeDialog has an empty body, so no command is written on that path.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel3.setLayout(new BorderLayout());

        jPanel3.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Property Interpretation ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel2.setLayout(new GridBagLayout());

        labelComputeDiffusionCoefficient.setText("Compute Diffusion Coefficient as");
        gridBagConstraints = new GridBagConstraints();
        // With default gridx/gridy this label sits in row 0; the options below use explicit rows 1
        // to 6 and span the remaining columns.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(labelComputeDiffusionCoefficient, gridBagConstraints);
		// The group makes the six options mutually exclusive, and harmonic is preselected, so
		// through the UI one option is always selected and getDiffusionType returns one of its
		// keywords.
		ButtonGroup bg =new ButtonGroup();
        radioHarmonicMeanValue.setSelected(true);
        radioHarmonicMeanValue.setText(" Harmonic Mean of the two nearest grid node values ");
        radioHarmonicMeanValue.setName("radioHarmonicMeanValue");
		bg.add(radioHarmonicMeanValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioHarmonicMeanValue, gridBagConstraints);

        radioArithmeticMeanValue.setText(" Arithmetic mean of the two nearest grid node values ");
        radioArithmeticMeanValue.setName("radioArithmeticMeanValue");
		bg.add(radioArithmeticMeanValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioArithmeticMeanValue, gridBagConstraints);

        radioGeometricMeanValue.setText(" Geometric mean of the two nearest grid node values ");
        radioGeometricMeanValue.setName("radioGeometricMeanValue");
		bg.add(radioGeometricMeanValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioGeometricMeanValue, gridBagConstraints);

        radioUPstreamNodeValue.setText(" Value of the upstream node value ");
        radioUPstreamNodeValue.setName("radioUPstreamNodeValue");
		bg.add(radioUPstreamNodeValue);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioUPstreamNodeValue, gridBagConstraints);

        radioSmallerValue.setText(" Smaller of the two nearest node values ");
        radioSmallerValue.setName("radioSmallerValue");
		bg.add(radioSmallerValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioSmallerValue, gridBagConstraints);

        radioLargerValue.setText(" Larger of the two nearest node values ");
        radioLargerValue.setName("radioLargerValue");
		bg.add(radioLargerValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(radioLargerValue, gridBagConstraints);

        labelDependentVAr.setText("Select Dependent Variable");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(labelDependentVAr, gridBagConstraints);

        // A 1x1 grid makes the scroll pane fill this holder, whose preferred 120x150 size limits
        // the visible area so the taller checkbox panel scrolls.
        scrollPanel.setLayout(new GridLayout(1,1) );
        scrollPanel.setPreferredSize(new Dimension(120, 150));
        scrollPanel.setMinimumSize(new Dimension(120, 100));

        jList1.setName("jList1");
        // Placeholder view only; initVariables later swaps in panelDependentVariable.
        scrollDependentVariable.setViewportView(jList1);

        scrollPanel.add(scrollDependentVariable);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // Spans rows 8 to 12 of jPanel2, below the "Select Dependent Variable" label.
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(scrollPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        // Placed at row 2 of jPanel1 with a 30-pixel left indent; rows 0 and 1 are empty because
        // the title lives in its own panel at the north of jPanel3.
        jPanel1.add(jPanel2, gridBagConstraints);

        checkEffectiveMode.setText(" Use Effective Mode ");
        checkEffectiveMode.setName("checkEffectiveMode");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(checkEffectiveMode, gridBagConstraints);

        // The note is split over two labels in rows 4 and 5 so that it shows as two lines under
        // the checkbox.
        labelPropertyMessage1.setText("(*)If not checked, the matrix properties are computed as weighted ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(labelPropertyMessage1, gridBagConstraints);

        labelPorpertyMessage2.setText("averages of the solid and fluid properties. ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        jPanel1.add(labelPorpertyMessage2, gridBagConstraints);

        jPanel3.add(jPanel1, BorderLayout.CENTER);

        jPanel4.setLayout(new BorderLayout());

        acrShell_PropertyInterpretationDialog_applyButton.setText("Apply");
        acrShell_PropertyInterpretationDialog_applyButton.setName("acrShell_PropertyInterpretationDialog_applyButton");
        acrShell_PropertyInterpretationDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_PropertyInterpretationDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_PropertyInterpretationDialog_applyButton);

        acrShell_PropertyInterpretationDialog_cancelButton.setText("Cancel");
        acrShell_PropertyInterpretationDialog_cancelButton.setName("acrShell_PropertyInterpretationDialog_cancelButton");
        acrShell_PropertyInterpretationDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_PropertyInterpretationDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_PropertyInterpretationDialog_cancelButton);

        acrShell_PropertyInterpretationDialog_helpButton.setText("Help");
        acrShell_PropertyInterpretationDialog_helpButton.setName("acrShell_PropertyInterpretationDialog_helpButton");
        jPanel5.add(acrShell_PropertyInterpretationDialog_helpButton);

        // EAST keeps the Apply, Cancel and Help row at the right edge of the dialog.
        jPanel4.add(jPanel5, BorderLayout.EAST);

        jPanel3.add(jPanel4, BorderLayout.SOUTH);
        
        titleModePanel.setLayout(new GridBagLayout());
        
        labelPropertyTitle1.setText("SET MODE of INTERPRETATION & ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        titleModePanel.add(labelPropertyTitle1, gridBagConstraints);
        
        labelPropertyTitle2.setText("CALCULATION of PROPERTIES of POROUS MATRIX");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        titleModePanel.add(labelPropertyTitle2, gridBagConstraints);
        
        jPanel3.add(titleModePanel, BorderLayout.NORTH );

        getContentPane().add(jPanel3, BorderLayout.NORTH);

        // Sizes the dialog for the widgets built so far; the checkbox panel is only installed
        // later, by the constructor.
        pack();
    }    
    /**
     * Only hides the dialog: it is not disposed, selections stay as they are, and no command is
     * generated.
     */
    private void acrShell_PropertyInterpretationDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);

    }

    /**
     * Fills a fresh command from the current widget state and sends its text to the command panel
     * of the inherited _bean. Example: Arithmetic chosen, checkboxes "P" and "T" ticked, effective
     * mode off gives type "ARIThmetic", list "P T " and effective mode false; the panel then gets
     * generateFreeformCommand() under the "ALS" key.
     */
    private void acrShell_PropertyInterpretationDialog_applyButtonActionPerformed(ActionEvent evt) {
        PropertyInterpretationCommand command = new PropertyInterpretationCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();

        command.setPropertyDiffusionType(getDiffusionType());
        command.setVariableList(getVariableList());
        // Passes the checkbox state through as is: ticked means true, unticked means false.
        if(checkEffectiveMode.isSelected() )
          command.setEffectiveMode(true);
        else
          command.setEffectiveMode(false);
        commandPanel.setCommandText("ALS", command.generateFreeformCommand());

        // The dialog is hidden only after the command text is set, so it stays open if an earlier
        // step throws.
        setVisible(false);        
    }

    private void closeDialog(WindowEvent evt) {
    }

    /**
     * Makes one checkbox per dependent variable name in 11-point plain sans-serif, then puts them
     * into a two-column panel that replaces jList1 as the scroll view. With zero variables the
     * panel is empty and getVariableList returns "".
     */
    private void initVariables(){
        for(int i=0;i<noOfVariables;i++){
            checkDependentVar[i] = new JCheckBox(dependentVar[i]);
            checkDependentVar[i].setFont( new Font("Sans Serif", Font.PLAIN, 11) );
        }
        // Zero rows with two columns means rows grow as needed: for 5 variables, 3 rows with the
        // last cell empty, filled left to right in array order.
        panelDependentVariable.setLayout(new java.awt.GridLayout(0,2,2,2));
        // The preferred height is fixed at 512 however many variables there are, so the grid rows
        // share that height; it exceeds the 150-pixel holder, so the view scrolls.
        panelDependentVariable.setPreferredSize(new java.awt.Dimension(175,512));
        panelDependentVariable.setBorder(new javax.swing.border.MatteBorder(1,4,1,1,java.awt.Color.lightGray));
        panelDependentVariable.setMinimumSize(new java.awt.Dimension(175,512));
        // Replaces the jList1 view set in initComponents.
        scrollDependentVariable.setViewportView(panelDependentVariable);             
        for ( int i = 0; i < noOfVariables; i++ ) {
            panelDependentVariable.add(checkDependentVar[i]);
        }        
    }
     public void doApply() throws AcrException{
         
    }
    
    /**
     * Maps the selected radio button to a command keyword, testing in display order, so the first
     * selected one wins. The result is the empty string only if no button is selected.
     */
    private String getDiffusionType(){
        String diffusionType = new String();
        if(radioHarmonicMeanValue.isSelected() )
             diffusionType = "HARMonic";
        else  if(radioArithmeticMeanValue.isSelected() )
             diffusionType = "ARIThmetic";
        else  if(radioGeometricMeanValue.isSelected() )
             diffusionType = "GEOMetric";
        else  if(radioUPstreamNodeValue.isSelected() )
             diffusionType = "UPWInd";
        else  if(radioSmallerValue.isSelected() )
             diffusionType = "MINIum";
        else  if(radioLargerValue.isSelected() )
             diffusionType = "MAXImum";
        return diffusionType;
    }
    /**
     * Joins the trimmed label of each ticked checkbox in array order, each followed by one space,
     * so a non-empty result ends with a trailing space. Example: boxes labelled " P" and "T"
     * ticked, with a third box unticked, give "P T ". If none are ticked the result is "".
     */
    private String getVariableList(){
        String variableList = new String();
            for(int i=0;i<noOfVariables;i++) {
                if(checkDependentVar[i].isSelected()) {
                    variableList  = variableList 
                                  + checkDependentVar[i].getText().trim()
                                  +" ";
                }    
            }        
        return variableList;
    }        
 /**
  * Creates a modal acrDialog owned by a new JFrame and displays it with show().
  */
 public static void main(String[] args) {
    new acrDialog(new JFrame(), true).show();
 }     
 
}
