/*
 * Collects, one stage at a time, the inlet flow table, step size and forced-convection values of a
 * multi-stage run, and turns them into solver command text. Each button press first runs getData,
 * which reads the widgets into per-stage arrays indexed by stage minus one. It then runs
 * getCommandsString, which builds the stage's SOURce, OUTLet, OPTION, HISTory, SOLVE and SAVE
 * lines from those arrays. Next stores the stage text in _phaseCommands and rebuilds the table for
 * the following stage. Apply input puts the salt block lines first, appends everything to the
 * command panel and writes the data set.
 */
package com.zenrovel.custom.sandia.wizard;

import com.zenrovel.acrShell.CommandPanel;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Frame;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public  class InletRatesDialog extends acrDialog {

    OutputFormat _of = new OutputFormat();
    private acrShell shell;
    private ShellBean _bean;
    private VisualizerBean _vbean;
    private DefaultCommandsDialog _defaultCommandsDialog;
    private javax.swing.JPanel panel;

    /**
     * Supplies the per-stage geometry read throughout: inlet and outlet levels, inlet area, outlet
     * probe cell, locate-fluid flags and density. Apply input writes it back out with
     * writeSandiaDatasetToFile.
     */
    public SandiaDataSet _sandiaDataSet;

    public int _nPhases;

    /**
     * Copied from the data set in the constructor. It becomes the turbulence length L in each
     * SOURce line when turbulenceFlag is set.
     */
    public double  innerPipeInnerRadius;
    /**
     * When true, SOURce gains K and L values, SOLVE adds K E, and SAVE adds K L E.
     */
    public boolean turbulenceFlag;

    /**
     * Overwritten with the data set density every time setSourceCommand runs, so the literal only
     * matters before the first stage's commands are built.
     */
    double rho = 998.2;

    /**
     * Stage number, counted from 1. It stays 0 until init sets it to 1 for a run with stages, and
     * every per-stage array is read at currentPhase-1.
     */
    public int currentPhase = 0;
    public double _timeData[][];
    public double _flowrateData[][];
    /**
     * Per-stage region and block names. The inlet name comes from the read-only region field, and
     * the other three are built in getData from the stage number.
     */
    public String _inletRegion[];
    public String _outletRegion[];
    public String _inletBlock[];
    public String _outletBlock[];

    /**
     * Finished command text for each stage, filled by See Commands, Next and Apply input. Apply
     * joins all entries in stage order, so every earlier stage must already have passed through
     * Next.
     */
    public String _phaseCommands[];

    public String _flowMomentum[];

    public boolean _numberOfSetsEqualsTwo[];

    /**
     * SOURce command text per stage. setSourceCommand fills it and getSourceCommand only reads it
     * back, so the setter must run first.
     */
    public String _sourceTableData[];

    public String _solidBlocks[];

    /**
     * Holds the stage's solve length in seconds despite its name. getData copies it from
     * _solveTime, which is the end time of the last table row after the days-to-seconds step, so
     * 130 days gives 11,232,000.
     */
    public double _numberOfDays[];
    /**
     * Step size per stage, read from the step field and written as the last number of the SOLVE
     * line.
     */
    public double _stepSize[];
    public double _solveTime[];
    public String _solveCommand[];
    public String _saveCommand[];
    public String _outputCommand;
    /**
     * Table rows (time and flow) per stage, built by getTableData. It is set to an empty string
     * when a row fails validation.
     */
    public String  _flowTableData[];

    /**
     * Start and end times in seconds for the stage being edited only. tableCreateActionPerformed
     * reallocates them to the number of sets whenever the table is rebuilt.
     */
    public double _startTime[];
    public double _endTime[];

    /**
     * Shared by all stages rather than stored per stage. getForcedConvectionData sets them only
     * when the stage's inlet is below its outlet, and getOptionCommand reads them under the same
     * condition.
     */
    public double _zTop;
    public double _zInlet;
    public double _alpha;
    public double _injectionVelocity;
    /**
     * Despite the name, this holds the scaled flow of the first table row. setSourceCommand
     * divides it by density and inlet area to get the U value.
     */
    public double _flowVelocity[];
    public  int _numberOfSets[];

    /**
     * Checked by the solid-block methods, which write a BLOCK line only for a name this vector
     * contains.
     */
    public Vector _regionNames = new Vector();

    /**
     * Running total in seconds. getData sets it to the earlier stages' total before building the
     * table, then to the total including the current stage once the stage is done.
     */
    public double _numberOfDaysSolved = 0.0;
    /**
     * Each day entry in the table is multiplied by this, so stored times are in seconds.
     */
    public double _numberOfSecondsInOneDay =  86400.0;

    /**
     * Every flow entry is multiplied by this before use, and in 3D also by 2π and the data set
     * area factor. Example: 50000 becomes about 14.6695 in 2D.
     */
    public double _conversionFactorForFlow = 0.00029339;

    /**
     * Three text fields per set, indexed as set*3 plus column: 0 start days, 1 end days, 2 flow.
     * It is sized in tableCreateActionPerformed and filled in addFlowRateTable.
     */
    private JTextField _flowTimeData[];
    public String _permanentSaltBlocks;
    /**
     * Full text that Apply input appended to the command panel.
     */
    public String _allCommands;

    /**
     * Prefix of the panel border title. The stage number is appended on each stage change.
     */
    private String phaseHeading = "Inlet specification for Stage no. ";
    /**
     * False matches the preselected no-pipes radio. When true, SOURce gains AREA X-, OUTLet drops
     * SOURCE, pipe BLOCK lines are written, and the next stage turns those blocks off.
     */
    private boolean _usePipes = false;

    private boolean _seqFlag = false;

    public void setSeqFlag(boolean seqFlag){
       _seqFlag =   seqFlag;
     }
     public boolean  getSeqFlag(){
        return _seqFlag;
     }


    /** Creates new form InletRatesDialog */
    public InletRatesDialog(Frame parent, boolean isModal, acrShell bs,
                      ShellBean b, VisualizerBean vbean , SandiaDataSet sandiaDataSet) {
        super(parent, isModal);
        this.shell = bs;
        this._bean = b;
        this._vbean = vbean;

        // _nPhases must be set before init, which sizes every per-stage array by it.
        // initComponents must run before init because init writes into the widgets.
        _sandiaDataSet = sandiaDataSet;
        _nPhases = _sandiaDataSet._numberOfPhases;
        innerPipeInnerRadius = _sandiaDataSet._innerPipeInnerRadius;
        turbulenceFlag = _sandiaDataSet._turbulenceFlag;

        initComponents();
        init();

        for (int i=0;i<_nPhases;i++){
             double inlet = _sandiaDataSet._inlet[i];
             double outlet = _sandiaDataSet._outlet[i];
             double oilBlanket = _sandiaDataSet._oilBlanket[i];
             int I[] = new int[2];
             I[0] = _sandiaDataSet._inletI[i];
             I[1] =  _sandiaDataSet._inletJ[i];
             I[0] = _sandiaDataSet._outletI[i];
             I[1] = _sandiaDataSet._outletJ[i];

        }
    }

    public void init(){

       // All per-stage arrays are allocated here and nowhere else. With zero stages they stay
       // null.
       if (_nPhases > 0) {
           currentPhase = 1;
           // Stage 1 always gets a single zero of padding, giving INLET_FLOW_01.
           jTextFieldRegionName.setText("INLET_FLOW_0"+currentPhase);
           jPanel1.setBorder(new TitledBorder(phaseHeading + currentPhase));

           _phaseCommands = new String[_nPhases];
           _inletRegion = new String[_nPhases];
           _outletRegion = new String[_nPhases];
           _inletBlock = new String[_nPhases];
           _outletBlock = new String[_nPhases];
           _flowMomentum = new String[_nPhases];
           _solidBlocks = new String[_nPhases];
          _numberOfSetsEqualsTwo = new boolean[_nPhases];
           _numberOfDays  = new double[_nPhases];
           _stepSize  = new double[_nPhases];
           _solveTime =  new double[_nPhases];
           _solveCommand = new String[_nPhases];
           _saveCommand = new String[_nPhases];

           _numberOfSets = new int[_nPhases];
           _flowTableData = new String[_nPhases];     // String of commands of the inlet SOURCE command.
           _flowVelocity = new double[_nPhases];
           
           _outputCommand = "OUTPUT MTYP U V P SALT S RHO MU NARROW \n";
           // 3D runs add W to the output variable list.
           if (Main.is3D()) {
           	_outputCommand = "OUTPUT MTYP U V W P SALT S RHO MU NARROW \n";
          }
           
           
           for (int i=0;i<_nPhases;i++) {
              _numberOfSetsEqualsTwo[i] = true;
           }

           _sourceTableData = new String[_nPhases]; // String of commands of the inlet SOURCE command.
       }

       // With a single stage there is nothing to step to, so Apply input is usable at once and
       // Next is switched off.
       if (_nPhases == 1){
         jButtonNextPhase.setEnabled(false);
          jButtonFinish.setEnabled(true);
       }

       // The TABLE radio is preselected in initComponents, so this builds the first table. It also
       // makes the sets field editable, which the generated code left read-only.
       if ((jRadioButtonTable.isSelected())) {
          jTextFieldNumberOfsets.setEditable(true);
          tableCreateActionPerformed();
       }
       // Must follow the array allocation above, because the stage 1 forced-convection setup reads
       // _flowVelocity[0] when the inlet is below the outlet.
       enableForcedConvectionPanel(1);
       
       // On a uniform grid the pipes option is unavailable, so the run keeps the preselected
       // no-pipes mode.
       if (_sandiaDataSet._uniformGrid) {
       	jRadioButtonPipesAsBlocks.setEnabled(false);
       }

    }


// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupPipe = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanelButtons = new javax.swing.JPanel();
        jButtonCommandsForCurrentPhase = new javax.swing.JButton();
        jCheckBoxEditCommands = new javax.swing.JCheckBox();
        jButtonNextPhase = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jLabelStepSize = new javax.swing.JLabel();
        jTextFieldStepSize = new javax.swing.JTextField();
        jLabelSeconds = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jCheckBoxReinitializeFlowToZero = new javax.swing.JCheckBox();
        jLabelReinitializeInstruction = new javax.swing.JLabel();
        jLabelReinitializeInstruction1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabelZTop = new javax.swing.JLabel();
        jTextFieldZTop = new javax.swing.JTextField();
        jLabelZInlet = new javax.swing.JLabel();
        jTextFieldZInlet = new javax.swing.JTextField();
        jLabelReferenceRadius = new javax.swing.JLabel();
        jTextFieldAlpha = new javax.swing.JTextField();
        jPanelSourceCommand = new javax.swing.JPanel();
        jComboBoxFlowMomentum = new javax.swing.JComboBox();
        jLabelSource = new javax.swing.JLabel();
        jLabelId = new javax.swing.JLabel();
        jTextFieldRegionName = new javax.swing.JTextField();
        jLabelNumberOfSets = new javax.swing.JLabel();
        jTextFieldNumberOfsets = new javax.swing.JTextField();
        jRadioButtonTable = new javax.swing.JRadioButton();
        jComboBoxStepLinear = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jRadioButtonPipesAsBlocks = new javax.swing.JRadioButton();
        jRadioButtonNoPipes = new javax.swing.JRadioButton();
        jScrollPaneFlowRateDataTable = new javax.swing.JScrollPane();
        jPanelCommandsArea = new javax.swing.JPanel();
        jPanelLabels = new javax.swing.JPanel();
        jLabelInstructions1 = new javax.swing.JLabel();
        jScrollPaneEditCommandsText = new javax.swing.JScrollPane();
        jTextAreaCommands = new javax.swing.JTextArea();

        // Generated layout. The defaults set below (step 120, two sets, STEP, FLOW, no pipes) are
        // what a new stage starts from.
        setTitle("Step 3 of Sandia Input File Setup Wizard");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Same text that phaseHeading plus stage 1 yields; Next replaces the border for later
        // stages.
        jPanel1.setBorder(new javax.swing.border.TitledBorder("Inlet specification for Stage no. 1"));
        jPanel1.setPreferredSize(new java.awt.Dimension(700, 425));
        jPanelButtons.setLayout(new java.awt.GridBagLayout());

        jPanelButtons.setPreferredSize(new java.awt.Dimension(557, 220));
        jButtonCommandsForCurrentPhase.setText("See Commands");
        jButtonCommandsForCurrentPhase.setName("jButtonCommandsForCurrentPhase");
        jButtonCommandsForCurrentPhase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCommandsForCurrentPhaseActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jButtonCommandsForCurrentPhase, gridBagConstraints);

        jCheckBoxEditCommands.setText("Edit");
        jCheckBoxEditCommands.setPreferredSize(new java.awt.Dimension(75, 20));
        jCheckBoxEditCommands.setName("jCheckBoxEditCommands");
        jCheckBoxEditCommands.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxEditCommandsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jCheckBoxEditCommands, gridBagConstraints);

        jButtonNextPhase.setText("Next Stage >>");
        jButtonNextPhase.setName("jButtonNextPhase");
        jButtonNextPhase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextPhaseActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jButtonNextPhase, gridBagConstraints);

        jButtonFinish.setText("Apply input");
        jButtonFinish.setName("jButtonFinish");
        // Disabled until the last stage is reached. Only init, for a single stage, and Next enable
        // it.
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jButtonFinish, gridBagConstraints);

        jLabelStepSize.setText("Step Size");
        jLabelStepSize.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelStepSize.setPreferredSize(new java.awt.Dimension(75, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jLabelStepSize, gridBagConstraints);

        // Default step size, parsed as a double in getData.
        jTextFieldStepSize.setText("120");
        jTextFieldStepSize.setName("jTextFieldStepSize");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jTextFieldStepSize, gridBagConstraints);

        jLabelSeconds.setText("seconds");
        jLabelSeconds.setForeground(new java.awt.Color(255, 51, 51));
        jLabelSeconds.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jLabelSeconds, gridBagConstraints);

        jButtonCancel.setText("Cancel");
        jButtonCancel.setName("jButtonCancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jButtonCancel, gridBagConstraints);

        jCheckBoxReinitializeFlowToZero.setForeground(new java.awt.Color(102, 102, 153));
        jCheckBoxReinitializeFlowToZero.setText("Re-initialize flow to zero");
        // Disabled for stage 1. Next enables and clears it for every later stage, because
        // reinitialising only applies after an earlier solve.
        jCheckBoxReinitializeFlowToZero.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelButtons.add(jCheckBoxReinitializeFlowToZero, gridBagConstraints);

        jLabelReinitializeInstruction.setText("By default computed flow field after the previous solve command is retained. If the re-initialize flow option");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jLabelReinitializeInstruction, gridBagConstraints);

        jLabelReinitializeInstruction1.setText(" is used, the flow field will be initialized to start from a state of rest again");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelButtons.add(jLabelReinitializeInstruction1, gridBagConstraints);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Forced Convection Enhancement due to Reverse Leaching (active only when inlet is higher than outlet)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jPanel2.setPreferredSize(new java.awt.Dimension(557, 90));
        jLabelZTop.setText("Z_top (m)");
        jLabelZTop.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelZTop.setPreferredSize(new java.awt.Dimension(60, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabelZTop, gridBagConstraints);

        // The three forced-convection fields start read-only. enableForcedConvectionPanel unlocks
        // them for stages whose inlet is below the outlet.
        jTextFieldZTop.setEditable(false);
        jTextFieldZTop.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldZTop.setPreferredSize(new java.awt.Dimension(75, 21));
        jTextFieldZTop.setName("jTextFieldZTop");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldZTop, gridBagConstraints);

        jLabelZInlet.setText("Z_inlet (m)");
        jLabelZInlet.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelZInlet.setPreferredSize(new java.awt.Dimension(60, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabelZInlet, gridBagConstraints);

        jTextFieldZInlet.setEditable(false);
        jTextFieldZInlet.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldZInlet.setPreferredSize(new java.awt.Dimension(75, 21));
        jTextFieldZInlet.setName("jTextFieldZInlet");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldZInlet, gridBagConstraints);

        jLabelReferenceRadius.setText("Constant");
        jLabelReferenceRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelReferenceRadius.setPreferredSize(new java.awt.Dimension(150, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabelReferenceRadius, gridBagConstraints);

        jTextFieldAlpha.setEditable(false);
        jTextFieldAlpha.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAlpha.setPreferredSize(new java.awt.Dimension(75, 21));
        jTextFieldAlpha.setName("jTextFieldReferenceRadius");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAlpha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelButtons.add(jPanel2, gridBagConstraints);

        jPanel1.add(jPanelButtons, java.awt.BorderLayout.SOUTH);

        jPanelSourceCommand.setLayout(new java.awt.GridBagLayout());

        jPanelSourceCommand.setPreferredSize(new java.awt.Dimension(575, 100));
        // Item 0 (FLOW) makes the SOURce line carry U and V (and W in 3D). The selected text
        // itself is copied into the command and the turn-off line.
        jComboBoxFlowMomentum.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"FLOW", "MOMEntum"}));
        jComboBoxFlowMomentum.setPreferredSize(new java.awt.Dimension(100, 26));
        jComboBoxFlowMomentum.setName("jComboBoxFlowMomentum");
        jComboBoxFlowMomentum.setMinimumSize(new java.awt.Dimension(50, 26));
        jComboBoxFlowMomentum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxFlowMomentumActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jComboBoxFlowMomentum, gridBagConstraints);

        jLabelSource.setText("SOURCE  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jLabelSource, gridBagConstraints);

        jLabelId.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelId.setText("  TOTAL AREA X- ID = ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jLabelId, gridBagConstraints);

        // Read-only. The program sets it to INLET_FLOW_ plus the padded stage number, and getData
        // copies it into _inletRegion.
        jTextFieldRegionName.setEditable(false);
        jTextFieldRegionName.setText("INL");
        jTextFieldRegionName.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRegionName.setPreferredSize(new java.awt.Dimension(125, 21));
        jTextFieldRegionName.setName("jTextFieldRegionName");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jTextFieldRegionName, gridBagConstraints);

        jLabelNumberOfSets.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelNumberOfSets.setText("No. of sets");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelSourceCommand.add(jLabelNumberOfSets, gridBagConstraints);

        // Starts read-only with "2". init and Next make it editable, and pressing Enter in it
        // rebuilds the table.
        jTextFieldNumberOfsets.setEditable(false);
        jTextFieldNumberOfsets.setText("2");
        jTextFieldNumberOfsets.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfsets.setPreferredSize(new java.awt.Dimension(25, 21));
        jTextFieldNumberOfsets.setName("jTextFieldNumberOfsets");
        jTextFieldNumberOfsets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfsetsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelSourceCommand.add(jTextFieldNumberOfsets, gridBagConstraints);

        jRadioButtonTable.setSelected(true);
        jRadioButtonTable.setText("TABLE");
        jRadioButtonTable.setName("jRadioButtonTable");
        jRadioButtonTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonTableActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelSourceCommand.add(jRadioButtonTable, gridBagConstraints);

        // Index 0 (STEP) adds STEP FUNCTIOn to SOURce and makes getTableData use its single-loop
        // branch.
        jComboBoxStepLinear.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"STEP", "LINEAR"}));
        jComboBoxStepLinear.setName("jComboBoxStepLinear");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        jPanelSourceCommand.add(jComboBoxStepLinear, gridBagConstraints);

        jLabel1.setText("Select LINEAR option if more than 2 Sets are specified.");
        jLabel1.setForeground(new java.awt.Color(51, 0, 255));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelSourceCommand.add(jLabel1, gridBagConstraints);

        jRadioButtonPipesAsBlocks.setText("Set up with inlet and outlet pipes defined as blocked objects");
        buttonGroupPipe.add(jRadioButtonPipesAsBlocks);
        jRadioButtonPipesAsBlocks.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonPipesAsBlocksActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jRadioButtonPipesAsBlocks, gridBagConstraints);

        // Preselected so the widgets agree with the initial false value of _usePipes.
        jRadioButtonNoPipes.setSelected(true);
        jRadioButtonNoPipes.setText("Set up flow data without inlet and outlet pipe");
        buttonGroupPipe.add(jRadioButtonNoPipes);
        jRadioButtonNoPipes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonNoPipesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSourceCommand.add(jRadioButtonNoPipes, gridBagConstraints);

        jPanel1.add(jPanelSourceCommand, java.awt.BorderLayout.NORTH);

        jScrollPaneFlowRateDataTable.setPreferredSize(new java.awt.Dimension(195, 50));
        jPanel1.add(jScrollPaneFlowRateDataTable, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanelCommandsArea.setLayout(new java.awt.BorderLayout());

        jPanelCommandsArea.setPreferredSize(new java.awt.Dimension(500, 150));
        jPanelLabels.setLayout(new java.awt.BorderLayout());

        jPanelLabels.setPreferredSize(new java.awt.Dimension(500, 25));
        jLabelInstructions1.setText("Press \"See Commands\" and check the Edit box above to edit the commands for the current phase");
        jLabelInstructions1.setForeground(new java.awt.Color(51, 0, 255));
        jLabelInstructions1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelLabels.add(jLabelInstructions1, java.awt.BorderLayout.CENTER);

        jPanelCommandsArea.add(jPanelLabels, java.awt.BorderLayout.NORTH);

        jScrollPaneEditCommandsText.setPreferredSize(new java.awt.Dimension(500, 125));
        jScrollPaneEditCommandsText.setViewportView(jTextAreaCommands);

        jPanelCommandsArea.add(jScrollPaneEditCommandsText, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanelCommandsArea, java.awt.BorderLayout.SOUTH);

        // Centres a 666 by 600 window. On a 1920 by 1080 screen it is placed at x 627, y 240.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-666)/2, (screenSize.height-600)/2, 666, 600);
    }//GEN-END:initComponents

    private void jRadioButtonPipesAsBlocksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonPipesAsBlocksActionPerformed
         // Both pipe radios share buttonGroupPipe, so choosing this one also deselects the other.
         _usePipes = jRadioButtonPipesAsBlocks.isSelected();
    }//GEN-LAST:event_jRadioButtonPipesAsBlocksActionPerformed

    private void jRadioButtonNoPipesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonNoPipesActionPerformed
        // Choosing no pipes makes isSelected true, and the negation that follows stores false in
        // _usePipes.
        _usePipes = jRadioButtonNoPipes.isSelected();
        _usePipes = !_usePipes;
    }//GEN-LAST:event_jRadioButtonNoPipesActionPerformed

    /**
     * Only Yes hides and disposes the dialog, and nothing is written to the commands panel.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
          boolean ok = true;
           int i = JOptionPane.showConfirmDialog(null, "Are you sure you want to cancel?. Specifications for all the stages has not finished and commands \n" +
             "will not be written to the commands panel. You may have to start a fresh project." , "Confirm Exit",
                    JOptionPane.YES_NO_OPTION);
          // Closing the prompt returns CLOSED_OPTION, which counts as No.
          ok = (i==JOptionPane.YES_OPTION);
          if (ok){
                setVisible(false);
                dispose();
          }
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jRadioButtonTableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTableActionPerformed
        // This radio is not in a button group, so clicking it again can deselect it and lock the
        // sets field.
        jTextFieldNumberOfsets.setEditable(jRadioButtonTable.isSelected());
    }//GEN-LAST:event_jRadioButtonTableActionPerformed

    private void jTextFieldNumberOfsetsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfsetsActionPerformed
        // A JTextField fires its action on Enter, so typing a new count has no effect until Enter
        // is pressed.
        tableCreateActionPerformed();
    }//GEN-LAST:event_jTextFieldNumberOfsetsActionPerformed

    /**
     * Rebuilds the flow table for the current stage from the sets field. The count is set to 2
     * before parsing, so a non-numeric entry leaves 2. A count below 1 is reset to 2 and handled
     * as a format error. On either error it returns before touching the arrays, so the old table
     * stays on screen.
     */
    public void tableCreateActionPerformed() {
        _numberOfSets[currentPhase-1] = 2;
        try {
            _numberOfSets[currentPhase-1]  = Integer.parseInt(jTextFieldNumberOfsets.getText().trim());
            if (_numberOfSets[currentPhase-1] < 1) {
                _numberOfSets[currentPhase-1] = 2;
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Enter an integer number of data sets", "Error", JOptionPane.WARNING_MESSAGE);
            jTextFieldNumberOfsets.requestFocus();
            return;
        }
        if (_flowTimeData != null)
            _flowTimeData = null;
        // Three fields per set. Entering 3 gives 9 fields: indices 0-2 for set 1, 3-5 for set 2,
        // 6-8 for set 3.
        _flowTimeData = new JTextField[3*_numberOfSets[currentPhase-1]];

        if (_startTime != null)
            _startTime = null;
        _startTime = new double[_numberOfSets[currentPhase-1]];

        if (_endTime != null)
            _endTime = null;
        _endTime = new double[_numberOfSets[currentPhase-1]];

         // Must come after the field array above is allocated, because addFlowRateTable writes
         // into every slot.
         addFlowRateTable(_numberOfSets[currentPhase-1]);

        System.out.println("Number of sets of inlet flowrates entered is " + _numberOfSets[currentPhase-1]);

    }

    private void jCheckBoxEditCommandsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxEditCommandsActionPerformed
        // While checked, Next and Apply input take the text area as the stage's commands instead
        // of generating them.
        jTextAreaCommands.setEditable(jCheckBoxEditCommands.isSelected());
    }//GEN-LAST:event_jCheckBoxEditCommandsActionPerformed

    private void jButtonCommandsForCurrentPhaseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCommandsForCurrentPhaseActionPerformed
       // The widgets are validated through getData first. On any invalid entry a message has
       // already been shown and the text area is left unchanged.
       boolean ok = getData(currentPhase);
       if (!ok)
            return ;
       String commands = "";
       commands = "/Stage " + currentPhase + " specifications \n";
       commands = commands + getCommandsString(currentPhase);
       jTextAreaCommands.setText(commands);
       // Stored for the stage, but Next regenerates it unless Edit is checked.
       _phaseCommands[currentPhase-1] = commands;
    }//GEN-LAST:event_jButtonCommandsForCurrentPhaseActionPerformed

    private void jButtonNextPhaseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextPhaseActionPerformed
       // Nothing changes and the stage does not advance unless all of the stage's input parses and
       // the time rows are in order.
       boolean ok = getData(currentPhase);
       if (!ok) 
       	   return;
       String commands = "";
       // The text area is stored as it stands, so with Edit checked but See Commands never pressed
       // it may be empty or hold another stage's text.
       if (jCheckBoxEditCommands.isSelected())
           _phaseCommands[currentPhase-1] = jTextAreaCommands.getText();
       else {
       	   commands = "/Stage " + currentPhase + " specifications \n";
           commands = commands + getCommandsString(currentPhase);
           _phaseCommands[currentPhase-1] = commands;
           jTextAreaCommands.setText(""); 
       }
       // Button state is set before the increment. With 3 stages, a press on stage 1 keeps Next; a
       // press on stage 2 matches _nPhases-1, so Next is disabled and Apply enabled for stage 3.
       if (currentPhase < _nPhases) {
           jButtonNextPhase.setEnabled(true);
           jButtonFinish.setEnabled(false);
       }
       if ((currentPhase == _nPhases-1)) {
           jButtonNextPhase.setEnabled(false);
           jButtonFinish.setEnabled(true);
       }
       currentPhase++;
       jPanel1.setBorder(new TitledBorder(phaseHeading + currentPhase));
       // Stages 1-9 get a leading zero, so stage 9 gives INLET_FLOW_09 and stage 10 gives
       // INLET_FLOW_10.
       String zeroPad  = "0";
       if (currentPhase >= 10)
       		zeroPad = "";
       jTextFieldRegionName.setText("INLET_FLOW_" +zeroPad+  currentPhase);
       jCheckBoxEditCommands.setSelected(false);

       // The new stage starts again from the defaults: table mode, two sets, editable count.
       jRadioButtonTable.setSelected(true);
       jTextFieldNumberOfsets.setText("2");
       jTextFieldNumberOfsets.setEditable(true);

       // From stage 2 on the user may ask for the flow to restart from rest; it is unticked by
       // default.
       jCheckBoxReinitializeFlowToZero.setEnabled(true);
       jCheckBoxReinitializeFlowToZero.setSelected(false);

       // The old table panel is emptied before tableCreateActionPerformed builds a fresh panel and
       // field array from the "2" just set.
       panel.removeAll();
       panel.validate();
       tableCreateActionPerformed();
       // Unlocks and fills the Z_top, Z_inlet and constant fields only if the new stage's inlet is
       // below its outlet; otherwise they are cleared and read-only.
       enableForcedConvectionPanel(currentPhase);

       repaint();
    }//GEN-LAST:event_jButtonNextPhaseActionPerformed

    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
       // Handles the last stage the same way Next does, then assembles the output for the whole
       // run.
       boolean ok = getData(currentPhase);
       if (!ok)
           return;
       String commands = "";
       if (jCheckBoxEditCommands.isSelected())
          _phaseCommands[currentPhase-1] = jTextAreaCommands.getText();
       else {
       	   commands = "/Stage " + currentPhase + " specifications \n";
           commands = commands + getCommandsString(currentPhase);
           _phaseCommands[currentPhase-1] = commands;        
       }
       // Output order: salt header, permanent salt and oil-cap blocks, then each stage's text in
       // order, each preceded by a "\n \n" separator.
       commands = "/ Permanent Salt Block and Solid Block specification\n\n" ;
       setPermanentSaltBlocks();
       commands = commands + _permanentSaltBlocks;
       for(int i=0;i<_nPhases;i++){
           commands = commands + "\n \n" + _phaseCommands[i];
       }
       // Appends to the command panel, writes the data set, and only hides the dialog rather than
       // disposing it.
       fillCommandsPanel(commands);
       _allCommands = commands;
       _sandiaDataSet.writeSandiaDatasetToFile();
       setVisible(false);

       
    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Reads the panel's current contents and sets them back with the wizard text appended, so
     * anything already there stays ahead of it.
     */
    public void fillCommandsPanel(String commandsString){
       CommandPanel commandPanel = _bean.getCommandPanel();
       String text = commandPanel.getCommandsFileContents();
       text += commandsString;
       commandPanel.setCommandsFileContents(text);
    }

    /**
     * Nothing to do on change; getData and setSourceCommand read the selection when commands are
     * built.
     */
    private void jComboBoxFlowMomentumActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxFlowMomentumActionPerformed
    }//GEN-LAST:event_jComboBoxFlowMomentumActionPerformed

    /**
     * Reads every input for one stage into the per-stage arrays and returns false, after showing a
     * message, at the first invalid field. Order matters: the running total must hold the earlier
     * stages before getTableData offsets this stage's times, and the table must be read before the
     * solve length is taken from its last end time. On failure, arrays already written for this
     * stage keep their new values.
     */
    public boolean getData(int currentPhase) {
        double time      = 0.0;
        double startTime = 0.0;
        double endTime   = 0.0;
        double stepSize  = 0.0;
        double period    = 0.0;
        double flowRate  = 0.0;
        double solveTime = 0.0;

        try {
            stepSize = Double.parseDouble(jTextFieldStepSize.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Only numerical values are allowed", "Error", JOptionPane.ERROR_MESSAGE);
            jTextFieldStepSize.requestFocus();
            return false;
        }

         // For stage 3 the names become OUTLET_FLOW_03, INNER_PIPE_PHASE_03 and
         // OUTER_PIPE_PHASE_03. The padding test uses the field currentPhase, which callers pass
         // in unchanged.
         _inletRegion[currentPhase-1] =   jTextFieldRegionName.getText().trim();
         String zeroPad = "0";
         if (this.currentPhase >= 10)
         		zeroPad = "";
         _outletRegion[currentPhase-1] = "OUTLET_FLOW_"+zeroPad+currentPhase;
         _inletBlock[currentPhase-1] = "INNER_PIPE_PHASE_"+zeroPad+currentPhase;
         _outletBlock[currentPhase-1] = "OUTER_PIPE_PHASE_"+zeroPad+currentPhase;
         _flowMomentum[currentPhase-1] =  (String) jComboBoxFlowMomentum.getSelectedItem();

         // Total of the earlier stages only. For stage 3 after stages of 11,232,000 and 8,640,000
         // seconds it is 19,872,000; for stage 1 it is 0.
         _numberOfDaysSolved = 0;
         for(int i=0;i<currentPhase-1;i++){
             _numberOfDaysSolved  = _numberOfDaysSolved  + _numberOfDays[i];
         }
         boolean ok = getTableData(currentPhase);
         if (!ok)
            return ok;
         ok = getForcedConvectionData(currentPhase);
         if (!ok)
            return ok;
         // Solve length is the last row's end time in seconds, taken from this stage's table
         // without the earlier-stage offset. The two default rows ending at 130 days give
         // 11,232,000.
         _solveTime[currentPhase-1] = _endTime[_numberOfSets[currentPhase-1]-1];
         _numberOfDays[currentPhase-1] = _solveTime[currentPhase-1];
         _stepSize[currentPhase-1] = stepSize;

         // The running total is rebuilt from stage 1 up to and including this stage. getTableData
         // ran above with the total of the earlier stages only, so this stage's table rows are
         // offset by that total.
         _numberOfDaysSolved = 0;
         for(int i=0;i<currentPhase-0;i++){
             _numberOfDaysSolved  = _numberOfDaysSolved  + _numberOfDays[i];
         }
         return true;
     }

    /**
     * Parses the three forced-convection fields only when this stage's inlet is below its outlet.
     * Otherwise it returns true and leaves _zTop, _zInlet and _alpha at whatever an earlier stage
     * set.
     */
    public boolean getForcedConvectionData(int phase) {
        boolean ok = true;
        if (_sandiaDataSet._inlet[phase-1] < _sandiaDataSet._outlet[phase-1]) {
            try {
                _zTop = Double.parseDouble(jTextFieldZTop.getText().trim());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Please enter a valid number",
                        "Invalid location value",JOptionPane.ERROR_MESSAGE);
                jTextFieldZTop.requestFocus();
                return false;
            }

             try {
                _zInlet = Double.parseDouble(jTextFieldZInlet.getText().trim());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Please enter a valid number",
                        "Invalid location value",JOptionPane.ERROR_MESSAGE);
                jTextFieldZInlet.requestFocus();
                return false;
            }

             try {
                _alpha = Double.parseDouble(jTextFieldAlpha.getText().trim());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Please enter a valid number",
                        "Invalid alpha value",JOptionPane.ERROR_MESSAGE);
                jTextFieldAlpha.requestFocus();
                return false;
            }
        }
        return ok;
    }

   /**
    * Assembles one stage's commands from arrays that getData must already have filled. For stages
    * after the first, it starts with lines that switch off the previous stage's pipes, source,
    * outlet and oil block, plus the optional flow reset.
    */
   public String getCommandsString(int currentPhase){
      String command = "";

      if (currentPhase > 1) {
           command = command + getInletOutletBlocksOffCommands(currentPhase) + "\n";
           command = command + getLocateFluidOffCommand(currentPhase);
           command = command + getReinitializeFlowCommands();
      }
      // Builds _sourceTableData for this stage; getSourceCommand on the next line only returns
      // that stored text.
      setSourceCommand(currentPhase);
      command  = command +  getLocateFluidCommand(currentPhase);
      command  = command +  getSourceCommand(currentPhase);
      command  = command +  getOutletCommand(currentPhase) ;
      command  = command +  getInletOutletBlocks(currentPhase) ;
      command = command +   getOptionCommand(currentPhase);
      command = command + getHistoryCommand(currentPhase);
      command = command +   getSolveCommand(currentPhase);
      command  = command +  getSaveCommand(currentPhase);
      return command;
   }
   

    public String getSourceCommand(int currentPhase) {
        return _sourceTableData[currentPhase-1];
    }

    /**
     * Builds the SOURce command with its time-flow table and inlet values, then stores it. Example
     * for stage 1, no pipes, STEP: "SOURce FLOW TOTAL ID=INLET_FLOW_01 TABLe 2 SETS  STEP
     * FUNCTIOn", a header line, the table rows, then the U, V and SALT line.
     */
    public void setSourceCommand(int currentPhase) {
        String sourceCommand = "SOURce " +_flowMomentum[currentPhase-1] + " TOTAL ";
        	// AREA X- is written only in pipe mode.
        	if (_usePipes)
			sourceCommand +=  "AREA  X- ";
        sourceCommand +=  "ID="+_inletRegion[currentPhase-1] ;
        int numberOfSets = _numberOfSets[currentPhase-1];
        sourceCommand  += " TABLe " +numberOfSets + " SETS ";
        // Index 0 is STEP. LINEAR adds nothing, so the table is written without the step keyword.
        if (jComboBoxStepLinear.getSelectedIndex() == 0)
            sourceCommand = sourceCommand +" STEP FUNCTIOn " ;
         sourceCommand += " \n";
         sourceCommand += "        TIME        QFLOW \n";
         // The rows come from getTableData, so getData must have run for this stage first.
         sourceCommand += _flowTableData[currentPhase-1];
        

      rho = _sandiaDataSet._density;
         double velocity = _flowVelocity[currentPhase-1];
         double inletArea = _sandiaDataSet._inletArea[currentPhase-1];
         // U is the scaled first-row flow over density times inlet area. Example: 14.6695 with
         // density 998.2 and area 1 gives U about 0.0147.
         double u = (velocity*1.0)/(rho*inletArea);

         sourceCommand += "        ";
         // Only the FLOW choice writes velocity components; MOMEntum gets just SALT and the
         // optional turbulence values.
         if (jComboBoxFlowMomentum.getSelectedIndex() == 0) {
            sourceCommand += " U=" +u+ ", V = 0,";
           if (Main.is3D())
      	 	   	 sourceCommand += " W = 0,";
          }
         sourceCommand += " SALT=0.0 " ;
         // K is 0.003·U². For U about 0.0147 that is about 6.48e-7, and L is the inner pipe inner
         // radius.
         double turb_kin_energy = 0.003*u*u;
         double turb_length = innerPipeInnerRadius;
          if (turbulenceFlag)
              sourceCommand  += ",K="+turb_kin_energy+", L= "+  turb_length    ;
         sourceCommand += "\n";
         _sourceTableData[currentPhase-1] = sourceCommand;
    }

    /**
     * Writes nothing unless the data set flags this stage for fluid location. For stage 2 it
     * writes "LOCATE FLUID ID=OIL2 as ID=OIL_STAGE_2" followed by "BLOCK ID=OIL_STAGE_2".
     */
    public String getLocateFluidCommand(int currentPhase) {
        String command = "";
        if (!_sandiaDataSet._locateFluid[currentPhase-1])
            return command;
        String oilID =  "OIL"+currentPhase;
        String briefID = "OIL_STAGE_"+currentPhase;
        command = "LOCATE FLUID ID="+oilID +" as ID="+briefID +"\n";
        command = command + "BLOCK ID="+briefID +"\n" ;
        return command;
    }

    /**
     * Reads the previous stage's flag and ID, so it is only called for stage 2 and later. Stage 3
     * gives "BLOCK ID=OIL_STAGE_2 OFF" when stage 2 located fluid.
     */
    public String getLocateFluidOffCommand(int currentPhase) {
        String command = "";
        if (!_sandiaDataSet._locateFluid[currentPhase-2])
            return command;
        String briefID = "OIL_STAGE_"+(currentPhase-1);
        command = command + "BLOCK ID="+briefID +" OFF\n" ;
        return command;
    }

   /**
    * Turns the on-screen rows into "time flow" text lines, with each time being the row start in
    * seconds plus _numberOfDaysSolved. Example, stage 1 STEP with the defaults: "0.0 14.6695" and
    * "8640000.0 0.0". For stage 2 with an 11,232,000-second first stage, the times print as
    * 1.1232E7 and 1.9872E7, because Java writes doubles of ten million and above in exponent form.
    */
   public boolean getTableData(int currentPhase) {
      String tableData = "";
      boolean ok     = true;
      int numberOfSets = _numberOfSets[currentPhase-1];
    
      double rowData[] = new double[2];
       if (jComboBoxStepLinear.getSelectedIndex() == 0) {
           for (int i = 0; i < numberOfSets; i++) {
               ok = getRowOfTable(i,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               if (i==0)
                   _flowVelocity[currentPhase-1] = rowData[1];

               double numberOfDaysSolved = 0.0;

               // For stage 1 the offset stays 0; later stages use the running total set by
               // getData.
               if (currentPhase > 1) {
                   if (i < 0)
                       numberOfDaysSolved = 0.0;
                   else
                       numberOfDaysSolved = _numberOfDaysSolved;
               }
               tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved) ;
               tableData = tableData + "        " +rowData[1]+"\n";
          }
       }
       else {
            // LINEAR mode reads the first row on its own, then the rest in the loop. Each row
            // still gets the same offset, so the text matches what STEP mode would produce for the
            // same rows.
            ok = getRowOfTable(0,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               _flowVelocity[currentPhase-1] = rowData[1];
              double startTime = 0.0 ;
              double firstFlow = 0.0;
              double currentFlow = 0.0;

              double numberOfDaysSolved = _numberOfDaysSolved;
              
              double firstTimeForCurrentSolve  = 0.0;
              if (currentPhase > 1)
              	firstTimeForCurrentSolve  = 0.0;

              tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved + firstTimeForCurrentSolve) ;
              tableData = tableData + "        " +rowData[1]+"\n";
              firstFlow = rowData[1];
              currentFlow = firstFlow;
              for(int i=1;i<numberOfSets;i++) {
               ok = getRowOfTable(i,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               numberOfDaysSolved = 0.0;
           	if (currentPhase > 1)
           	   	numberOfDaysSolved = _numberOfDaysSolved;
               tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved) ;
               tableData = tableData + "        " +rowData[1]+"\n";
               currentFlow = rowData[1];
             }
          }
      
       // Reached only when every row passed validation; each failure path stores an empty string
       // first.
       _flowTableData[currentPhase-1] = tableData;

     return ok;
   }

   /**
    * Builds the table text with the same steps and offsets as getTableData and stores it in
    * _flowTableData.
    */
   public boolean getTableData_Old(int currentPhase) {
      String tableData = "";
      boolean ok     = true;
      int numberOfSets = _numberOfSets[currentPhase-1];
    
      double rowData[] = new double[2];
       if (jComboBoxStepLinear.getSelectedIndex() == 0) {
           for (int i = 0; i < numberOfSets; i++) {
               ok = getRowOfTable(i,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               if (i==0)
                   _flowVelocity[currentPhase-1] = rowData[1];

               double numberOfDaysSolved = 0.0;

               if (currentPhase > 1) {
                   if (i < 0)
                       numberOfDaysSolved = 0.0;
                   else
                       numberOfDaysSolved = _numberOfDaysSolved;
               }
               tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved) ;
                 tableData = tableData + "        " +rowData[1]+"\n";
          }
       }
       else {
            ok = getRowOfTable(0,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               _flowVelocity[currentPhase-1] = rowData[1];
              double startTime = 0.0 ;
              double firstFlow = 0.0;
              double currentFlow = 0.0;

              double numberOfDaysSolved = _numberOfDaysSolved;
              
              double firstTimeForCurrentSolve  = 0.0;
              if (currentPhase > 1)
              	firstTimeForCurrentSolve  = 0.0;

              tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved + firstTimeForCurrentSolve) ;
              tableData = tableData + "        " +rowData[1]+"\n";
              firstFlow = rowData[1];
              currentFlow = firstFlow;
              for(int i=1;i<numberOfSets;i++) {
               ok = getRowOfTable(i,rowData);
               if (!ok) {
                   _flowTableData[currentPhase-1] = "";
                   return ok;
               }
               numberOfDaysSolved = 0.0;
           	if (currentPhase > 1)
           	   	numberOfDaysSolved = _numberOfDaysSolved;
               tableData = tableData + "        " +(rowData[0] + numberOfDaysSolved) ;
               tableData = tableData + "        " +rowData[1]+"\n";
             }
          }
      
       _flowTableData[currentPhase-1] = tableData;

     return ok;
   }

    /**
     * Reads one table row into rowData: index 0 gets the start time in seconds, index 1 the scaled
     * flow. The end time is kept only in _endTime. Example: 0, 100, 50000 gives start 0, end
     * 8,640,000 and flow about 14.6695 in 2D. Returns false after a warning on unparsable text or
     * out-of-order times.
     */
    public boolean getRowOfTable(int index,double rowData[]) {
        boolean ok = true;
        double startTime = 0.0;
        // change the units of the start time to seconds.
        try {
            // start time is stored in seconds
            startTime  =  0.0;
            // Fields are read at index*3 for start, +1 for end and +2 for flow, matching
            // addFlowRateTable.
            _startTime[index] = Double.parseDouble(_flowTimeData[index*3].getText().trim());
            _startTime[index] = _startTime[index] * _numberOfSecondsInOneDay;
            _endTime[index] = Double.parseDouble(_flowTimeData[index*3 + 1].getText().trim());
            _endTime[index] = _endTime[index]  * _numberOfSecondsInOneDay;
            startTime = _startTime[index];
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Enter a valid number for time", "Invalid time", JOptionPane.WARNING_MESSAGE);
      			// Any parse failure of either time puts the focus on the start field.
      			_flowTimeData[index*3].requestFocus();
            return false;
        }
        double flowRate=0.0;
        try {
                flowRate  = Double.parseDouble(_flowTimeData[index*3 + 2].getText().trim());
                flowRate = flowRate * _conversionFactorForFlow;
                // In 3D the flow is further multiplied by 2π times the area factor; with factor 1,
                // 14.6695 becomes about 92.17.
                if (Main.is3D())
                	flowRate = flowRate * 2.0 * Math.PI * _sandiaDataSet._areaFactor;
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Enter a valid number for flow rate", "Invalid flow rate", JOptionPane.WARNING_MESSAGE);
      			_flowTimeData[index*3 + 2].requestFocus();
                return false;
            }
        
        // From the second row on, each row must begin no earlier than the previous row's start and
        // end and must not end before it starts. A start of 90 days after a row ending at 100 is
        // rejected. The first row is not checked against its own end.
        if (index > 0 ) {
                if ((_startTime[index] < _startTime[index-1])||
                    (_startTime[index] < _endTime[index-1])||
                    (_startTime[index] >  _endTime[index]) )
                    {
                        JOptionPane.showMessageDialog(null, "Enter valid start time", "Invalid start time", JOptionPane.WARNING_MESSAGE);
      			_flowTimeData[index*3].requestFocus();
                        return false;
                    }
                if ((_endTime[index] < _startTime[index-1])||
                    (_endTime[index] < _endTime[index-1]) ||
                    (_endTime[index] < _startTime[index])) {
                        JOptionPane.showMessageDialog(null, "Enter valid end time", "Invalid end time", JOptionPane.WARNING_MESSAGE);
      			_flowTimeData[index*3 + 1].requestFocus();
                        return false;
                }
        }

        rowData[0] = startTime;
        rowData[1] = flowRate;

        return ok;
    }

    /**
     * Pipe mode writes "OUTLet X- ID=OUTLET_FLOW_nn"; otherwise the line reads "OUTLet SOURCE X-
     * ID=OUTLET_FLOW_nn".
     */
    public String getOutletCommand(int currentPhase) {
         String command = "";
         if (_usePipes)
         	 command = command + "OUTLet X- ID="+_outletRegion[currentPhase-1] +"\n";
         else
            command = command + "OUTLet SOURCE X- ID="+_outletRegion[currentPhase-1] +"\n";
         return command;

    }

    /**
     * Writes "OPTION SALT OFF" when the previous stage had its inlet below its outlet and this one
     * has it above. When this stage's inlet is below its outlet, it adds the enhanced line with
     * the stored Z_top, Z_in and constant, e.g. "Z_top = -750.0, Z_in = -100.0, CONSTANT = 100.0"
     * from the defaults.
     */
    public String getOptionCommand(int currentPhase) {
        String command = "";
        if (currentPhase > 1) {
            if ((_sandiaDataSet._inlet[currentPhase-1] > _sandiaDataSet._outlet[currentPhase-1]) &&
                (_sandiaDataSet._inlet[currentPhase-2] < _sandiaDataSet._outlet[currentPhase-2]))
                command = "OPTION SALT OFF\n";
        }
        if (_sandiaDataSet._inlet[currentPhase-1] < _sandiaDataSet._outlet[currentPhase-1]) {
            command = command + "OPTION SALT ENHANCED mt from ";
            command = command + " Z_top = "+_zTop + ", Z_in = "+_zInlet+",";
            command = command + " CONSTANT = "+_alpha + "\n";
        }
        return  command;
    }

    /**
     * In pipe mode, blocks the stage's inner and outer pipe regions; otherwise writes nothing.
     */
    public String getInletOutletBlocks(int currentPhase) {
        String command = "";
        if (_usePipes) {
            command = command + "BLOCK ID="+_inletBlock[currentPhase-1] +"\n";
            command = command + "BLOCK ID="+_outletBlock[currentPhase-1] +"\n";
        }
        return command;
    }

    /**
     * Turns off what the previous stage switched on, using its names at index currentPhase-2, so
     * it is only called from stage 2 on. In no-pipes mode stage 2 writes "SOURce FLOW TOTAL
     * ID=INLET_FLOW_01 OFF" and "OUTLet SOURCE X- ID=OUTLET_FLOW_01 OFF".
     */
    public String getInletOutletBlocksOffCommands(int currentPhase) {
        String command = "";
        
        if (_usePipes) {
             command = command + "BLOCK ID="+_inletBlock[currentPhase-2] + " OFF \n";
             command = command + "BLOCK ID="+_outletBlock[currentPhase-2] + " OFF \n";
        }
        if (_usePipes)
        	command = command + "SOURce " +_flowMomentum[currentPhase-2] + " TOTAL AREA  X-  ID="+_inletRegion[currentPhase-2] + " OFF";
        else
        	command = command + "SOURce " +_flowMomentum[currentPhase-2] + " TOTAL ID="+_inletRegion[currentPhase-2] + " OFF";
        command += "\n";
        if (_usePipes)
        	command += "OUTLet X- ID="+_outletRegion[currentPhase-2] + " OFF\n";
        else
        	command += "OUTLet SOURCE X- ID="+_outletRegion[currentPhase-2] + " OFF\n";
        return command;
    }

    /**
     * Writes a BLOCK line for the stage's solid block only when that name is in _regionNames.
     */
    public String getSolidBlockCommands(int currentPhase) {
        String command = "";
        if (_regionNames.contains(new String(_solidBlocks[currentPhase-1])))
            command = command + "BLOCK ID="+_solidBlocks[currentPhase-1]+ " \n";
        return command;
    }

    /**
     * Only when the reinitialise box is ticked, sets velocities to zero (W too in 3D), pressure to
     * hydrostatic, and then SET FLUX NOW.
     */
    public String getReinitializeFlowCommands() {
        String command = "";
        if (jCheckBoxReinitializeFlowToZero.isSelected()){
            command = command + "SET U 0.0\n";
            command = command + "SET V 0.0\n";
            if (Main.is3D())
            	command = command + "SET W 0.0\n";           
            command = command + "SET P HYDROSTATIC\n";
            command = command + "SET FLUX NOW\n";
        }
        return command;
   }

    /**
     * Previous-stage counterpart of getSolidBlockCommands, writing the same block name with OFF.
     */
    public String getSolidBlockOffCommands(int currentPhase) {
        String command = "";
        if (_regionNames.contains(new String(_solidBlocks[currentPhase-2])))
            command = command + "BLOCK ID="+_solidBlocks[currentPhase-2]+ " OFF \n";
        return command;
    }

    /**
     * Builds the lines that open the Apply output. With insoluble salt, the above-floor block gets
     * the insolubility fraction and a modifier word (0 INCL, 1 ALL, 2 NONE, any other value none),
     * and the below-floor block becomes a growable deposit. Otherwise both blocks are plain
     * isotropic salt.
     */
    public void setPermanentSaltBlocks() {
        String command = "";
         if (_sandiaDataSet._insoluble){
           command = "BLOCK ID=SALT_ABOVE_FLOOR"+" SALT ISOTROPIC INSOLUBLE fraction = "+_sandiaDataSet._insolubilityContent;
           String incl = "";
           if (_sandiaDataSet._insolubleModifier == 0){
              incl =" INCL";
          }
          if (_sandiaDataSet._insolubleModifier ==1){
              incl =" ALL";
          }
         if (_sandiaDataSet._insolubleModifier ==2){
              incl =" NONE";
          }
          command = command + incl +"\n";

        }
        else
            command = "BLOCK ID=SALT_ABOVE_FLOOR"+" SALT ISOTROPIC \n";

         if (_sandiaDataSet._insoluble){
           command = command + "BLOCK ID=SALT_BELOW_FLOOR"+" DEPOSIT can GROW to " +_sandiaDataSet._insolubleBlockGrowthSize+ " times initial size \n";

        }
        else
            command = command + "BLOCK ID=SALT_BELOW_FLOOR"+" SALT ISOTROPIC \n";

        command = command + "SET SALT 1.0 ID=SALT_ABOVE_FLOOR \n";
        // The below-floor block is given salt 1.0 only when it is salt, not a deposit.
        if (!_sandiaDataSet._insoluble)
            command = command + "SET SALT 1.0 ID=SALT_BELOW_FLOOR \n";
            
        // The oil cap block and its salt value are written in every case.
        command = command + "BLOCK ID=OIL_CAP \n"; 
        command = command + "SET SALT 1.0 ID=OIL_CAP \n"; 

        String newFileName = Main.getProjectName();
        newFileName = newFileName.trim();
        _permanentSaltBlocks = command;
    }

    /**
     * Uses the stage's length in seconds and step size. The default stage gives "SOLVE U V P SALT
     * 1.1232E7 120.0"; turbulence adds K E, and 3D adds W.
     */
    public String getSolveCommand(int currentPhase) {
        String command = "";
        if (turbulenceFlag) {
            command = "SOLVE U V P K E SALT " + _numberOfDays[currentPhase-1] + " " + _stepSize[currentPhase-1]+"\n";
            if (Main.is3D())
                     command = "SOLVE U V W P K E SALT " + _numberOfDays[currentPhase-1] + " " + _stepSize[currentPhase-1]+"\n";
        }
        else {
            command = "SOLVE U V P SALT " + _numberOfDays[currentPhase-1] + " " + _stepSize[currentPhase-1]+"\n";
            if (Main.is3D())
                     command = "SOLVE U V W P SALT " + _numberOfDays[currentPhase-1] + " " + _stepSize[currentPhase-1]+"\n";
        }

     return command;
    }


    /**
     * Writes nothing when the data set's save-sequence flag is set. Otherwise it saves to the
     * project name plus stage, e.g. 'cav_2.SAV' for project "cav" at stage 2, then closes the save
     * file.
     */
    public String getSaveCommand(int currentPhase) {
        String command = "";
        if (_sandiaDataSet._saveSequenceFlag)
            return command;
        String newFileName = Main.getProjectName();
        newFileName = newFileName.trim();
         command = "SAVE U V P SALT S RHO MU ";
              if (Main.is3D())
                command = "SAVE U V W P SALT S RHO MU ";
         if (turbulenceFlag)
             command = command + "K L E ";
         command = command + "FC MTYP '" + newFileName + "_"+currentPhase+".SAV' \n";
         command = command + "CLOSE SAVE\n";
     return command;
    }

    /**
     * Samples the outlet probe every stage length / 40 seconds, capped at 21,600 seconds. A
     * 11,232,000-second stage gives 280,800, so the cap applies and "EVERY TIME 21600.0 SECS" is
     * written.
     */
    public String getHistoryCommand(int currentPhase) {
        String command = "";

        double tprime = 0.0;
        double innerPipeRadius = 0.0;
        double dt = _numberOfDays[currentPhase-1]/40.0;
        if (dt > 6.0*3600.)
            dt = 6.0*3600.0;
        double deltaZ = _sandiaDataSet._outlet[currentPhase-1];
        double radius = (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius)/2.0;
        if (_sandiaDataSet._swapInletOutlet[currentPhase-1]) {
            deltaZ = _sandiaDataSet._inlet[currentPhase-1];
            radius = _sandiaDataSet._innerPipeInnerRadius/2.0;
        }
        deltaZ = deltaZ - 0.6096;
        // The probe sits at the stage's outlet I,J cell from the data set.
        int iprobe = _sandiaDataSet._outletI[currentPhase-1];
        int jprobe = _sandiaDataSet._outletJ[currentPhase-1];
        	
 
         // The 2D form repeats I,J as a one-cell range, e.g. "( 5, 40, 5, 40)". Any non-2D run
         // uses the 3D form with layer 2.
         if(Main.is2D()){
		command = command + "LOCATE ID=OUTLET_HIST"+currentPhase+" ( " + iprobe + ", " + jprobe + ", " +
		iprobe + ", " + jprobe + ") \n";
	 }else{
		command = command + "LOCATE ID=OUTLET_HIST"+currentPhase+" ( " + iprobe + ", " + jprobe + ", " +
		"2, " + iprobe + ", " + jprobe + ", 2, ) \n";
	 }
         
        command = command + "HISTory ID=OUTLET_HIST"+currentPhase+" EVERY " + "TIME " + (dt) + " SECS" +
                    " U SALT RHO ";
        command = command  + " 'Outlet_Stage_"+currentPhase+".his' COMPACT\n";

            // Also records the source history for P at the same interval into
            // OUTLET_FLOW_STAGE_n.QFM.
            command = command + "HISTory OF SOURce for P EVERY TIME " + (dt) + " SECS";
            command = command   + " 'OUTLET_FLOW_STAGE_"+currentPhase+".QFM"+"'\n";
      return command;
    }

    /**
     * Builds a fresh grid of labels and text fields and places it in the table scroll pane. Row 0
     * holds the three headings, and set r sits on grid row r+1 at field indices 3r, 3r+1 and 3r+2.
     * _flowTimeData must already hold 3*numberOfSets slots.
     */
    public void addFlowRateTable(int numberOfSets) {
         java.awt.GridBagConstraints gridBagConstraints;
         int columnWidth= 100;
         int rowHeight  = 20;
         panel = new javax.swing.JPanel();
         gridBagConstraints = new java.awt.GridBagConstraints();
         int sortCount = 0;
         int ID = 0;

         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = sortCount ;
         gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;

           panel.setLayout(new java.awt.GridBagLayout());
           JLabel startTimeLabel = new JLabel("Start Time (days)");
           startTimeLabel.setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
           startTimeLabel.setHorizontalAlignment(JTextField.CENTER); 
           gridBagConstraints.insets = new Insets(3,3,3,3);

           panel.add(startTimeLabel, gridBagConstraints);

           gridBagConstraints.gridx = 1;
           gridBagConstraints.gridy = sortCount ;
           gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
           JLabel endTimeLabel = new JLabel("End Time (days)");
           endTimeLabel.setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
           endTimeLabel.setHorizontalAlignment(JTextField.CENTER); 
           gridBagConstraints.insets = new Insets(3,3,3,3);

           panel.add(endTimeLabel, gridBagConstraints);

           gridBagConstraints = new java.awt.GridBagConstraints();
           gridBagConstraints.gridx = 2;
           gridBagConstraints.gridy = sortCount ;
           gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
           JLabel flowRatesLabel = new JLabel("Flow (in BBL/day)");
           flowRatesLabel.setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
           flowRatesLabel.setHorizontalAlignment(JTextField.CENTER);
           gridBagConstraints.insets = new Insets(3,3,3,3); 
           panel.add(flowRatesLabel, gridBagConstraints);
           int val = 0;
           // val advances once per field, so after the loop it equals 3*numberOfSets.
           for(int rowIndex = 0;rowIndex < numberOfSets ;rowIndex++){
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = rowIndex+1 ;
                gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
                 _flowTimeData[val] = new JTextField();
                 _flowTimeData[val].setName("_flowTimeData"+val+"");
                 _flowTimeData[val].setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
                 gridBagConstraints.insets = new Insets(3,3,3,3);
                 _flowTimeData[val].setHorizontalAlignment(JTextField.RIGHT);
                 panel.add(_flowTimeData[val], gridBagConstraints);

                 val++;
                 gridBagConstraints = new java.awt.GridBagConstraints();
                 gridBagConstraints.gridx = 1;
                 gridBagConstraints.gridy = rowIndex+1 ;
                 gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
                 _flowTimeData[val] = new JTextField();
                 _flowTimeData[val].setName("_flowTimeData"+val+"");
                 _flowTimeData[val].setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
                 gridBagConstraints.insets = new Insets(3,3,3,3);
                 _flowTimeData[val].setHorizontalAlignment(JTextField.RIGHT);
                 panel.add(_flowTimeData[val], gridBagConstraints);

                 val++;
                 gridBagConstraints = new java.awt.GridBagConstraints();
                 gridBagConstraints.gridx = 2;
                 gridBagConstraints.gridy =  rowIndex+1;
                 gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
                 _flowTimeData[val] = new JTextField();
                 _flowTimeData[val].setName("_flowTimeData"+val+"");
                 _flowTimeData[val].setPreferredSize(new java.awt.Dimension(columnWidth, rowHeight));
                 gridBagConstraints.insets = new Insets(3,3,3,3);
                 _flowTimeData[val].setHorizontalAlignment(JTextField.RIGHT);
                 panel.add(_flowTimeData[val], gridBagConstraints);
                 val++;

             }
             // Two or more sets get the first two rows prefilled (0–100 days at 50000, then
             // 100–130 days at 0); further rows start empty. A single set is left blank.
             if (numberOfSets >= 2) {
                 _flowTimeData[0].setText("0");
                 _flowTimeData[1].setText("100");
                 _flowTimeData[2].setText("50000");
                 _flowTimeData[3].setText("100");
                 _flowTimeData[4].setText("130");
                 _flowTimeData[5].setText("0");
             }

          // Replaces whatever table was shown before; the panel field now points to this new grid.
          jScrollPaneFlowRateDataTable.setViewportView(panel);
         
    }

     /**
      * Clears the three forced-convection fields, then enables them with the defaults -750.0,
      * -100.0 and 100 only when the stage's inlet is below its outlet. Because the fields are
      * cleared on each stage change, values typed for one stage do not carry over.
      */
     public void enableForcedConvectionPanel(int currentPhase) {
         boolean enabled = false;
         if (_sandiaDataSet._inlet[currentPhase-1] < _sandiaDataSet._outlet[currentPhase-1])
             enabled = true;
         jTextFieldZTop.setEditable(enabled);
         jTextFieldZInlet.setEditable(enabled);
         jTextFieldAlpha.setEditable(enabled);

         jTextFieldZTop.setText("");
         jTextFieldZInlet.setText("");
         jTextFieldAlpha.setText("");

         if (enabled) {
             jTextFieldZTop.setText("-750.0");
             jTextFieldZInlet.setText("-100.0");
             jTextFieldAlpha.setText("100");

         double velocity = _flowVelocity[currentPhase-1];
         double inletArea = _sandiaDataSet._inletArea[currentPhase-1];
         double u = (velocity*2.0*Math.PI)/(rho*inletArea);
         OutputFormat d = new OutputFormat();
         }

     }


    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window only hides the dialog, without the confirmation Cancel asks for and
        // without disposing it.
        setVisible (false);
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupPipe;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonCommandsForCurrentPhase;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonNextPhase;
    private javax.swing.JCheckBox jCheckBoxEditCommands;
    private javax.swing.JCheckBox jCheckBoxReinitializeFlowToZero;
    private javax.swing.JComboBox jComboBoxFlowMomentum;
    private javax.swing.JComboBox jComboBoxStepLinear;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabelId;
    private javax.swing.JLabel jLabelInstructions1;
    private javax.swing.JLabel jLabelNumberOfSets;
    private javax.swing.JLabel jLabelReferenceRadius;
    private javax.swing.JLabel jLabelReinitializeInstruction;
    private javax.swing.JLabel jLabelReinitializeInstruction1;
    private javax.swing.JLabel jLabelSeconds;
    private javax.swing.JLabel jLabelSource;
    private javax.swing.JLabel jLabelStepSize;
    private javax.swing.JLabel jLabelZInlet;
    private javax.swing.JLabel jLabelZTop;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelCommandsArea;
    private javax.swing.JPanel jPanelLabels;
    private javax.swing.JPanel jPanelSourceCommand;
    private javax.swing.JRadioButton jRadioButtonNoPipes;
    private javax.swing.JRadioButton jRadioButtonPipesAsBlocks;
    private javax.swing.JRadioButton jRadioButtonTable;
    private javax.swing.JScrollPane jScrollPaneEditCommandsText;
    private javax.swing.JScrollPane jScrollPaneFlowRateDataTable;
    private javax.swing.JTextArea jTextAreaCommands;
    private javax.swing.JTextField jTextFieldAlpha;
    private javax.swing.JTextField jTextFieldNumberOfsets;
    private javax.swing.JTextField jTextFieldRegionName;
    private javax.swing.JTextField jTextFieldStepSize;
    private javax.swing.JTextField jTextFieldZInlet;
    private javax.swing.JTextField jTextFieldZTop;
    // End of variables declaration//GEN-END:variables
// </editor-fold>

}
