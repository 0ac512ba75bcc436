/*
 * Builds a three-tab matrix solver dialog (built-in solvers, NSPCG, convergence) whose
 * per-variable rows are JTables of live Swing components, one row per name from the bean's diff
 * list. The constructor builds the fixed widgets first, then fills each tab's scroll pane with a
 * table whose rows sit in parallel arrays indexed like variableList. Ticking a row's checkbox
 * enables that row's text fields. Each Apply button validates only the ticked rows, assembles a
 * multi-line free-form command string, wraps it in a command object and hands its text to the
 * shell's command panel, then hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ConvergenceCriteriaCommand;
import com.zenrovel.freeForm.answer.MatrixConvergenceCommand;
import com.zenrovel.freeForm.answer.MatrixNspcgCommand;
import com.zenrovel.freeForm.answer.MatrixSolverCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Keeps all widget state in fields, so a dialog hidden by Apply or Cancel still shows its previous
 * entries if it is made visible again; only the window-close path disposes it.
 */
public class MatrixSolverDialog extends acrDialog {

    //Variables for Sandia
    private boolean _sandiaFlag = false;
    /**
     * Set by the built-in Apply handler, in place of queuing the command, whenever the Sandia flag
     * is true; starts empty and keeps the last value until overwritten.
     */
    private String _sandiaMatrixCommand = "";


    //Sandia get/set
    public boolean getSandiaFlag() {
        return _sandiaFlag;
    }

    /**
     * Read only by the built-in solver Apply handler, so it changes where that tab's command goes
     * and has no effect on the NSPCG or convergence tabs.
     */
    public void setSandiaFlag(boolean value) {
        _sandiaFlag = value;
    }

    /**
     * Holds the generated free-form text, not the raw values from getSolverValues, because the
     * handler stores the output of generateFreeformCommand.
     */
    public String getSandiaMatrixCommand() {
        return _sandiaMatrixCommand;
    }

    public void setSandiaMatrixCommand(String value) {
        _sandiaMatrixCommand = value;
    }

    /**
     * Construction order matters: initComponents creates the scroll panes that the three
     * set...Variables methods later fill, and variableList must be loaded before those methods
     * because every table, array and row count comes from its length.
     */
    public MatrixSolverDialog(acrShell parent, ShellBean shellBean,
            VisualizerBean visualizerBean, boolean modal) {
        super(parent, shellBean, visualizerBean, modal);
        // Every per-variable array in this class has one slot per entry here, in this order, and
        // the table row index equals the array index.
        variableList = _bean.getDiffList();
        initComponents();
        setMatrixSolverVariables(); //BuiltIn Solver
        setConvergenceVariables();
        setNspcgVariables();
        // Runs after every tab holds its table, so the final sizing sees the filled scroll panes
        // rather than the empty ones packed at the end of initComponents.
        packSpecial();
    }

    //BUILT IN SOLVERS
    private void setMatrixSolverVariables() {
        // Assigned again with the same value by the other two set methods; the action handlers and
        // getters all rely on it matching the length of every row array.
        nVar = variableList.length;
        // A default-model table stores any Object per cell, so each cell here holds the Swing
        // component itself rather than a plain value.
        JTable variablesTable = new JTable(nVar, 4) {
            // The default model reports Object for every column, so the renderer is picked from
            // the cell value's own class instead. JTable.getDefaultRenderer walks up the
            // superclass chain, so a JCheckBox, JTextField or JComboBox cell reaches the renderer
            // registered for JComponent below.
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer renderer;
                renderer = getColumnModel().getColumn(column).
                        getCellRenderer();
                if (renderer == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        // An empty cell keeps the Object class and so gets the table's ordinary
                        // renderer.
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    renderer = getDefaultRenderer(dataType);
                }
                return renderer;
            }

            // Mirrors the renderer lookup so clicks and typing in a cell are handled by the
            // JComponent editor registered below rather than a text editor over the component's
            // toString.
            public TableCellEditor getCellEditor(int row, int column) {
                TableCellEditor editor;
                editor = getColumnModel().getColumn(column).
                        getCellEditor();
                if (editor == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    editor = getDefaultEditor(dataType);
                }
                return editor;
            }
        };
        // Gives the table a fixed component name, separate from its header labels.
        variablesTable.setName("table1");

        // One renderer instance is shared by all four columns; the header strings below contain
        // "\n" so each heading can span two lines.
        MultiLineHeaderRenderer newHeaderRenderer = new MultiLineHeaderRenderer();

        Enumeration columns = variablesTable.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn) columns.nextElement()).setHeaderRenderer(
                    newHeaderRenderer);
        }

        // Five parallel arrays, replaced on each call, where index i always describes the variable
        // variableList[i].
        checkMixedSolverVariable = new JCheckBox[nVar];
        labelMixedSolverVariable = new JLabel[nVar];
        textNumberOfSweeps = new JTextField[nVar];
        innerText = new JTextField[nVar];
        solverTypeComboBox = new JComboBox[nVar];
        int i = 0;
        // j tracks the table row and advances in step with i, so row j always shows the components
        // for variable i.
        int j = 0;
        while (i < nVar ) {
            //JCheckbox index/actioncommand
            checkMixedSolverVariable[i] = new JCheckBox();
            // The name, label and action command are all the variable name; the action command is
            // what checkMixedSolverVariableActionPerformed later matches to find this row.
            checkMixedSolverVariable [i].setName(variableList[i]);
            checkMixedSolverVariable[i].setLabel(variableList[i]);
            checkMixedSolverVariable[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.LEFT);
            checkMixedSolverVariable[i].setActionCommand(variableList[i]);
            // One listener per checkbox, all routed to a single handler that recovers the row from
            // the event's action command.
            checkMixedSolverVariable[i].addActionListener(new
                    java.awt.event.
                            ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            checkMixedSolverVariableActionPerformed(e);
                        }
                    }
            );
            //JLabel index
            labelMixedSolverVariable[i] = new JLabel(variableList[i]);
            labelMixedSolverVariable[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            labelMixedSolverVariable[i].setEnabled(false);
            //JTextfield index
            textNumberOfSweeps[i] = new JTextField();
            textNumberOfSweeps[i].setName("textNumberOfSweeps" + i + "");
            textNumberOfSweeps[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            textNumberOfSweeps[i].setEnabled(false);
            // Only a variable named P, ignoring case and surrounding spaces, gets a default of 3
            // sweeps; every other variable gets 1. For example, " p " yields "3" while "U" yields
            // "1".
            if (variableList[i].toString().trim().equalsIgnoreCase("P")) {
                textNumberOfSweeps[i].setText("3");
            } else {
                textNumberOfSweeps[i].setText("1");
            }
            //JTextfield index
            innerText[i] = new JTextField();
            innerText[i].setName("innerText" + i + "");
            innerText[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            // Disabled with its sweep field until the row's checkbox is ticked, so untouched rows
            // cannot be edited.
            innerText[i].setEnabled(false);
            innerText[i].setText("1");
            //JComboBox index
            solverTypeComboBox[i] = new JComboBox(solverType);
            solverTypeComboBox[i].setName("solverTypeComboBox" + i + "");
            solverTypeComboBox[i].setPreferredSize(new Dimension(50, 25));

            // The components themselves become the cell values, which is what lets the class-based
            // renderer and editor lookups above find them.
            variablesTable.setValueAt(checkMixedSolverVariable[i], j, 0);
            variablesTable.setValueAt(textNumberOfSweeps[i], j, 1);
            variablesTable.setValueAt(innerText[i], j, 2);
            variablesTable.setValueAt(solverTypeComboBox[i], j, 3);
            j++;
            i++;
        }
        //Header text
        variablesTable.getColumnModel().getColumn(0).setHeaderValue("Select \nVariable");
        variablesTable.getColumnModel().getColumn(1).setHeaderValue("Number of \nsweeps");
        variablesTable.getColumnModel().getColumn(2).setHeaderValue("Inner \nIterations");
        variablesTable.getColumnModel().getColumn(3).setHeaderValue("Solver \nType");
        //add a cell renderer:
        variablesTable.setDefaultRenderer(JComponent.class,
                new JComponentCellRenderer());
        //add a cell editor:
        variablesTable.setDefaultEditor(JComponent.class,
                new JComponentCellEditor());
        // Fills the empty scroll pane that initComponents put in the built-in tab.
        jScrollPane1.setViewportView(variablesTable);
    }

    /**
     * Finds the row whose variable name matches the event's action command, then mirrors the
     * checkbox state onto that row's sweep and inner-iteration fields.
     */
    private void checkMixedSolverVariableActionPerformed(ActionEvent evt) {
        String s = evt.getActionCommand().trim();
        int Index = 0;
        // Linear scan with trimmed, case-insensitive comparison; if two names differ only by case
        // or spaces, the first matching row is always the one toggled.
        while (Index < nVar) {
            if (variableList[Index].trim().equalsIgnoreCase(s)) {
                break;
            }
            Index += 1;
        }
        // With no match the scan leaves Index equal to nVar, so this guard skips the update
        // instead of indexing past the arrays.
        if (Index >= 0 && Index < nVar) {
            boolean status = checkMixedSolverVariable[Index].isSelected();
            // Deselecting disables the fields but keeps their text, so the values reappear when
            // the row is ticked again.
            textNumberOfSweeps[Index].setEnabled(status); //enable
            innerText[Index].setEnabled(status);
        }
    }

    //CONVERGENCE CRITERIA
    private void setConvergenceVariables() {
        // Builds the convergence tab's table the same way as the built-in one, with its own four
        // parallel arrays and defaults.
        nVar = variableList.length;

        // Same class-based renderer and editor lookup as the built-in table, so the JComponent
        // renderer and editor registered below serve every component cell.
        JTable conVariablesTable = new JTable(nVar, 4) {
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer renderer;
                renderer = getColumnModel().getColumn(column).
                        getCellRenderer();
                if (renderer == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    renderer = getDefaultRenderer(dataType);
                }
                return renderer;
            }

            public TableCellEditor getCellEditor(int row, int column) {
                TableCellEditor editor;
                editor = getColumnModel().getColumn(column).
                        getCellEditor();
                if (editor == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    editor = getDefaultEditor(dataType);
                }
                return editor;
            }

        };
        conVariablesTable.setName("conTable");

        MultiLineHeaderRenderer newHeaderRenderer = new MultiLineHeaderRenderer();

        Enumeration columns = conVariablesTable.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn) columns.nextElement()).setHeaderRenderer(
                    newHeaderRenderer);
        }

        // Replaced on each call; conVariableCheckBox doubles as the selection flag for both
        // convergence getters.
        conVariableCheckBox = new JCheckBox[nVar];
        conCriteriaText = new JTextField[nVar];
        conInnerText = new JTextField[nVar];
        conResidualCombo = new JComboBox[nVar];

        int i = 0;
        int j = 0;
        while (i < nVar) {
            //JCheckbox index/actioncommand
            conVariableCheckBox[i] = new JCheckBox();
            // The second setName call overwrites this one, so the checkbox's component name ends
            // up as the variable name.
            conVariableCheckBox[i].setName("conVariableCheckBox" + i + "");
            conVariableCheckBox[i].setName(variableList[i]);
            conVariableCheckBox[i].setLabel(variableList[i]);
            conVariableCheckBox[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.LEFT);
            // The action command again carries the variable name, which
            // convergenceVariableActionPerformed matches to locate the row.
            conVariableCheckBox[i].setActionCommand(variableList[i]);
            conVariableCheckBox[i].addActionListener(new
                    java.awt.event.
                            ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            convergenceVariableActionPerformed(
                                    e);
                        }
                    });
            //JTextfield index
            conCriteriaText[i] = new JTextField();
            conCriteriaText[i].setName("conCriteriaText" + i + "");
            conCriteriaText[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            conCriteriaText[i].setEnabled(false);
            // Default criterion shown for every variable; getConvergenceValues passes the trimmed
            // text through unchanged if it parses as a double.
            conCriteriaText[i].setText("1.E-6");
            //JTextfield index
            conInnerText[i] = new JTextField();
            conInnerText[i].setName("conInnerText" + i + "");
            conInnerText[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            conInnerText[i].setEnabled(false);
            conInnerText[i].setText("1");
            //JComboBox index
            conResidualCombo[i] = new JComboBox(residualType);
            conResidualCombo[i].setName("conResidualCombo" + i + "");

            // Column order here must match the header text set after the loop.
            conVariablesTable.setValueAt(conVariableCheckBox[i], j, 0);
            conVariablesTable.setValueAt(conCriteriaText[i], j, 1);
            conVariablesTable.setValueAt(conInnerText[i], j, 2);
            conVariablesTable.setValueAt(conResidualCombo[i], j, 3);
            j++;
            i++;
        }
        //Header text
        conVariablesTable.getColumnModel().getColumn(0).setHeaderValue("Variable");
        conVariablesTable.getColumnModel().getColumn(1).setHeaderValue("Convergence \nCriteria");
        conVariablesTable.getColumnModel().getColumn(2).setHeaderValue("Inner \nIterations");
        conVariablesTable.getColumnModel().getColumn(3).setHeaderValue("Residual \nType");
        //add a cell renderer:
        conVariablesTable.setDefaultRenderer(JComponent.class,
                new JComponentCellRenderer());
        //add a cell editor:
        conVariablesTable.setDefaultEditor(JComponent.class,
                new JComponentCellEditor());
        // Fills the scroll pane that initComponents placed in the convergence tab.
        conScrollPanel.setViewportView(conVariablesTable);
    }

    /**
     * Same lookup as the built-in handler, but toggles the criteria and inner-iteration fields of
     * the convergence row.
     */
    private void convergenceVariableActionPerformed(ActionEvent evt) {
        String s = evt.getActionCommand().trim();
        int Index = 0;
        while (Index < nVar) {
            if (variableList[Index].trim().equalsIgnoreCase(s)) {
                break;
            }
            Index += 1;
        }
        // Index equals nVar only when no name matched, in which case nothing is enabled.
        if (Index >= 0 && Index < nVar) {
            boolean status = conVariableCheckBox[Index].isSelected();
            conCriteriaText[Index].setEnabled(status); //enable
            conInnerText[Index].setEnabled(status);
        }
    }

    //NSPCG
    private void setNspcgVariables() {
        // Builds the NSPCG tab's table; its inner-iteration field is the only per-row input that
        // starts disabled.
        nVar = variableList.length;

        JTable nspcgVariablesTable = new JTable(nVar, 4) {
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer renderer;
                renderer = getColumnModel().getColumn(column).
                        getCellRenderer();
                if (renderer == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    renderer = getDefaultRenderer(dataType);
                }
                return renderer;
            }

            public TableCellEditor getCellEditor(int row, int column) {
                TableCellEditor editor;
                editor = getColumnModel().getColumn(column).
                        getCellEditor();
                if (editor == null) {
                    Class dataType = getColumnClass(column);
                    if (dataType.equals(Object.class)) {
                        Object o = getValueAt(row, column);
                        if (o != null) {
                            dataType = getValueAt(row, column).getClass();
                        }
                    }
                    editor = getDefaultEditor(dataType);
                }
                return editor;
            }

        };
        // Gives the table a fixed component name, separate from its header labels.
        nspcgVariablesTable.setName("table2");

        MultiLineHeaderRenderer newHeaderRenderer = new MultiLineHeaderRenderer();

        Enumeration columns = nspcgVariablesTable.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn) columns.nextElement()).setHeaderRenderer(
                    newHeaderRenderer);
        }
        // Replaced on each call, one slot per variable; the two combo arrays are read directly by
        // getMatrixNspcgValues.
        nspcgVariablesCheckBox = new JCheckBox[nVar];
        preConditionerComboBox = new JComboBox[nVar];
        nspcgconInnerText = new JTextField[nVar];
        acceleratorComboBox = new JComboBox[nVar];
        int i = 0;
        int j = 0;
        while (i < nVar) {
            //JCheckbox index
            nspcgVariablesCheckBox[i] = new JCheckBox();
            // No action command is set here; a Swing button with none set reports its text, which
            // setLabel makes the variable name, so the handler's lookup still works.
            nspcgVariablesCheckBox[i].setName(variableList[i]);
            nspcgVariablesCheckBox[i].setLabel(variableList[i]);
            nspcgVariablesCheckBox[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.LEFT);
            //JComboBox index
            preConditionerComboBox[i] = new JComboBox(preConditionerType);
            // Preconditioner and accelerator combos default to their first entries, NEUM and GMRE,
            // and are never disabled.
            preConditionerComboBox[i].setName("preConditionerComboBox" + i + "");
            //JTextfield index
            nspcgconInnerText[i] = new JTextField();
            nspcgconInnerText[i].setName("nspcgconInnerText" + i + "");
            nspcgconInnerText[i].setHorizontalAlignment(javax.swing.
                    SwingConstants.CENTER);
            // Stays disabled until the row's checkbox is ticked through
            // nspcgVariablesActionPerformed.
            nspcgconInnerText[i].setEnabled(false);
            nspcgconInnerText[i].setText("1");
            //JComboBox index
            acceleratorComboBox[i] = new JComboBox(acceleratorType);
            acceleratorComboBox[i].setName("acceleratorComboBox" + i + "");
            // Every NSPCG checkbox shares one handler, which finds its row by matching the event's
            // command against variableList.
            nspcgVariablesCheckBox[i].addActionListener(new
                    java.awt.event.
                            ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            nspcgVariablesActionPerformed(e);
                        }
                    });

            // Column order here must match the header text set after the loop.
            nspcgVariablesTable.setValueAt(nspcgVariablesCheckBox[i], j, 0);
            nspcgVariablesTable.setValueAt(preConditionerComboBox[i], j, 1);
            nspcgVariablesTable.setValueAt(nspcgconInnerText[i], j, 2);
            nspcgVariablesTable.setValueAt(acceleratorComboBox[i], j, 3);
            j++;
            i++;
        }
        //Header text
        nspcgVariablesTable.getColumnModel().getColumn(0).setHeaderValue("Select \nVariables");
        nspcgVariablesTable.getColumnModel().getColumn(1).setHeaderValue("Preconditioner");
        nspcgVariablesTable.getColumnModel().getColumn(2).setHeaderValue("Inner \nIterations");
        nspcgVariablesTable.getColumnModel().getColumn(3).setHeaderValue("Accelerator");
        //add a cell renderer:
        nspcgVariablesTable.setDefaultRenderer(JComponent.class,
                new JComponentCellRenderer());
        //add a cell editor:
        nspcgVariablesTable.setDefaultEditor(JComponent.class,
                new JComponentCellEditor());
        // Fills the scroll pane that initComponents placed in the NSPCG tab.
        nspcgScrollPanel.setViewportView(nspcgVariablesTable);
    }

    /**
     * Only the inner-iteration field follows the checkbox; the preconditioner and accelerator
     * combos stay enabled whatever the state.
     */
    private void nspcgVariablesActionPerformed(ActionEvent evt) {
        String s = evt.getActionCommand().trim();
        int Index = 0;
        while (Index < nVar) {
            if (variableList[Index].trim().equalsIgnoreCase(s)) {
                break;
            }
            Index += 1;
        }
        if (Index >= 0 && Index < nVar) {
            boolean status = nspcgVariablesCheckBox[Index].isSelected();
            nspcgconInnerText[Index].setEnabled(status); //enable
        }
    }

    /**
     * Created in initComponents; the three scroll panes among them are later filled by the
     * set...Variables methods.
     */
    private JPanel CenterPanel;
    private JPanel ButtonPanel;
    private JPanel DirectionPanel;
    private JLabel directionLabel;
    private JCheckBox xCheckBox;
    private JCheckBox yCheckBox;
    private JCheckBox zCheckBox;
    private JPanel VariablePanel;
    private JLabel degreeLabel;
    private JTextField degreeTextBox;
    private JCheckBox diagnosticsCheckBox;
    private JRadioButton summaryRadioButton;
    private JRadioButton detailedRadioButton;
    private ButtonGroup summaryGroup;
    private JButton nspcgApplyButton;
    private JButton nspcgCancelButton;
    private JButton nspcgHelpButton;
    private JScrollPane jScrollPane1;
    private JPanel variablePanel;
    private JPanel bottomPanel;
    private JButton acrShell_MatrixSolverDialog_applyButton;
    private JButton acrShell_MatrixSolverDialog_cancelButton;
    private JButton acrShell_MatrixSolverDialog_helpButton;
    private JScrollPane conScrollPanel;
    private JPanel convergenceVarPanel;
    private JPanel conButtonPanel;
    private JButton conApplyButton;
    private JButton conCancelButton;
    private JButton conHelpButton;
    private JScrollPane nspcgScrollPanel;

    /**
     * Names of the variables shown in all three tables, set once in the constructor from the bean.
     */
    private String[] variableList;
    /**
     * Row count shared by every table, every loop in the getters and the bound check in each
     * handler.
     */
    private int nVar;
    private int k = 0;

    private JLabel[] labelMixedSolverVariable;
    private JTextField[] textNumberOfSweeps;
    private JTextField[] innerText;
    private JCheckBox[] checkMixedSolverVariable;
    private JCheckBox[] checkBoxSolverType;
    /**
     * Items for the built-in solver combo; the selected string is copied verbatim into the sweep
     * command line.
     */
    private String[] solverType = {
            "ADI", "SOR"};
    private JComboBox[] solverTypeComboBox;

    GridBagConstraints gbc;

    private JCheckBox[] conVariableCheckBox;
    private JTextField[] conCriteriaText;
    private JTextField[] conInnerText;
    private JTextField[] nspcgconInnerText;
    private JComboBox[] conResidualCombo;
    /**
     * Residual choices appended after each convergence criterion line.
     */
    private String[] residualType = {
            "Global", "Local"};

    private JCheckBox[] nspcgVariablesCheckBox;
    private JComboBox[] preConditionerComboBox;
    private JComboBox[] acceleratorComboBox;
    /**
     * Preconditioner names offered per NSPCG row and copied verbatim into the NSPCG command line.
     */
    private String[] preConditionerType = {
            "NEUM", "LEAS", "REDU", "JACO", "SOR"};
    /**
     * Accelerator names offered per NSPCG row, also copied verbatim.
     */
    private String[] acceleratorType = {
            "GMRE", "CONJ", "BCGS", "ORTH", "CGNR", "LANC"};

    private JCheckBox[] hypreVariablesCheckBox;
    private JComboBox[] hyprePreConditionerComboBox;
    private JComboBox[] hypreAcceleratorComboBox;
    private JComboBox[] hypreOptionComboBox;

    private String[] hyprepreConditionerType = {
            "AMG", "CHOL", "SPAI"};
    private String[] hypreacceleratorType = {
            "GMRE", "CONJ", "BCGS"};
    private String[] hypreOption = {
            "SYMM", "INDE"};
    private JPanel builtinPanel;
    private JPanel nspcgPanel;
    private JPanel convergencePanel;
    private JTabbedPane matrixTabbedPane;

    /**
     * Creates and lays out every fixed widget across the three tabs, wires their listeners and
     * adds the tab pane to the content pane; the per-variable tables are added afterwards by the
     * constructor.
     */
    private void initComponents() {

        // Puts Summary and Detailed in one group so at most one of them is selected; neither is
        // selected at first.
        summaryGroup = new ButtonGroup();
        matrixTabbedPane = new JTabbedPane();
        builtinPanel = new JPanel();
        DirectionPanel = new JPanel();
        directionLabel = new JLabel();
        xCheckBox = new JCheckBox();
        yCheckBox = new JCheckBox();
        zCheckBox = new JCheckBox();
        variablePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        bottomPanel = new JPanel();
        acrShell_MatrixSolverDialog_applyButton = new JButton();
        acrShell_MatrixSolverDialog_cancelButton = new JButton();
        acrShell_MatrixSolverDialog_helpButton = new JButton();
        nspcgPanel = new JPanel();

        VariablePanel = new JPanel();
        degreeLabel = new JLabel();
        degreeTextBox = new JTextField();
        diagnosticsCheckBox = new JCheckBox();
        summaryRadioButton = new JRadioButton();
        summaryGroup.add(summaryRadioButton);
        detailedRadioButton = new JRadioButton();
        summaryGroup.add(detailedRadioButton);
        CenterPanel = new JPanel();
        nspcgScrollPanel = new JScrollPane();
        ButtonPanel = new JPanel();
        nspcgApplyButton = new JButton();
        nspcgCancelButton = new JButton();
        nspcgHelpButton = new JButton();

        convergencePanel = new JPanel();
        convergenceVarPanel = new JPanel();
        conScrollPanel = new JScrollPane();
        conButtonPanel = new JPanel();
        conApplyButton = new JButton();
        conCancelButton = new JButton();
        conHelpButton = new JButton();
        setTitle(" Matrix Solver ");
        // Closing the window runs closeDialog, which disposes the dialog, unlike the Cancel
        // buttons, which only hide it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        }); //adapter
        matrixTabbedPane.setName("matrixTabbedPane");
        // Registered before any tab is added; each selection change retargets the help button
        // through matrixTabbedPaneStateChanged.
        matrixTabbedPane.addChangeListener(new
                ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        matrixTabbedPaneStateChanged(e);
                    }
                }); //listener
        //####
        //Built-In Solver
        //####
        builtinPanel.setLayout(new BorderLayout());
        // Row of sweep-direction checkboxes; any ticked subset adds a direction line to the
        // built-in command.
        DirectionPanel.setLayout(new GridBagLayout());
        directionLabel.setText("Restrict Sweep Direction");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
        DirectionPanel.add(directionLabel, gridBagConstraints1); //label


        xCheckBox.setText(" X ");
        xCheckBox.setName("xCheckBox");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 10, 2, 2);
        DirectionPanel.add(xCheckBox, gridBagConstraints2); //checkbox

        yCheckBox.setText(" Y ");
        yCheckBox.setName("yCheckBox");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 5, 2, 2);
        DirectionPanel.add(yCheckBox, gridBagConstraints3); //checkbox


        zCheckBox.setText(" Z ");
        zCheckBox.setName("zCheckBox");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 5, 2, 2);
        DirectionPanel.add(zCheckBox, gridBagConstraints4); //checkbox

        // The built-in tab is direction row on top, variable table in the center and buttons at
        // the bottom.
        builtinPanel.add(DirectionPanel, BorderLayout.NORTH);
        variablePanel.add(jScrollPane1);
        builtinPanel.add(variablePanel, BorderLayout.CENTER);

        acrShell_MatrixSolverDialog_applyButton.setText("Apply");
        acrShell_MatrixSolverDialog_applyButton.setName(
                "acrShell_MatrixSolverDialog_applyButton"); //NOI18N
        // Apply on the built-in tab validates and sends the built-in solver command, or stores it
        // when the Sandia flag is set.
        acrShell_MatrixSolverDialog_applyButton.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        acrShell_MatrixSolverDialog_applyButtonActionPerformed(
                                evt);
                    }
                });
        bottomPanel.add(acrShell_MatrixSolverDialog_applyButton);
        acrShell_MatrixSolverDialog_cancelButton.setText("Cancel");
        acrShell_MatrixSolverDialog_cancelButton.setName(
                "acrShell_MatrixSolverDialog_cancelButton");
        acrShell_MatrixSolverDialog_cancelButton.addActionListener(new
                java.awt.
                event.
                ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        acrShell_MatrixSolverDialog_cancelButtonActionPerformed(
                                evt);
                    }
                });

        bottomPanel.add(acrShell_MatrixSolverDialog_cancelButton);
        // Gets no listener here; it is handed to initHelp through _helpButton when its tab becomes
        // selected.
        acrShell_MatrixSolverDialog_helpButton.setText("Help");
        acrShell_MatrixSolverDialog_helpButton.setName(
                "acrShell_MatrixSolverDialog_helpButton"); //NOI18N
        bottomPanel.add(acrShell_MatrixSolverDialog_helpButton);

        builtinPanel.add(bottomPanel, BorderLayout.SOUTH);
        // Added first, so it is tab index 0 in matrixTabbedPaneStateChanged.
        matrixTabbedPane.addTab("Builtin Solvers", null, builtinPanel, "");
        //####
        //NSPCG
        //####
        nspcgPanel.setLayout(new BorderLayout());
        // Grid positions: Diagnostics at (0,0), Degree label and box at (2,0) and (3,0), Summary
        // and Detailed at (0,1) and (1,1).
        VariablePanel.setLayout(new GridBagLayout());
        degreeLabel.setText("Degree");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(degreeLabel, gridBagConstraints5); //label

        degreeTextBox.setColumns(4);
        // The leading space is harmless because the value is trimmed before validation and before
        // it goes into the command text.
        degreeTextBox.setText(" 3");
        degreeTextBox.setName("degreeTextBox");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 3;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(degreeTextBox, gridBagConstraints6); //textbox

        diagnosticsCheckBox.setText("Diagnostics");
        diagnosticsCheckBox.setName("diagnosticsCheckBox");
        // Toggling Diagnostics enables or disables the Summary and Detailed radio buttons.
        diagnosticsCheckBox.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        diagnosticsCheckBoxActionPerformed(
                                evt);
                    }
                });
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(diagnosticsCheckBox, gridBagConstraints7); //checkbox

        summaryRadioButton.setText("Summary");
        summaryRadioButton.setName("summaryRadioButton");
        // Both radios start disabled and only become usable after Diagnostics is ticked.
        summaryRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(summaryRadioButton, gridBagConstraints8); //radiobutton

        detailedRadioButton.setText("Detailed");
        detailedRadioButton.setName("detailedRadioButton");
        detailedRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(detailedRadioButton, gridBagConstraints9); //radiobutton

        nspcgPanel.add(VariablePanel, BorderLayout.NORTH);

        CenterPanel.add(nspcgScrollPanel);
        nspcgPanel.add(CenterPanel, BorderLayout.CENTER);

        nspcgApplyButton.setText("Apply");
        nspcgApplyButton.setName("nspcgApplyButton");
        nspcgApplyButton.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        nspcgApplyButtonActionPerformed(evt);
                    }
                });

        ButtonPanel.add(nspcgApplyButton);
        nspcgCancelButton.setText("Cancel");
        nspcgCancelButton.setName("nspcgCancelButton");
        nspcgCancelButton.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        nspcgCancelButtonActionPerformed(evt);
                    }
                });

        ButtonPanel.add(nspcgCancelButton);
        nspcgHelpButton.setText("Help");
        nspcgHelpButton.setName("nspcgHelpButton"); //NOI18N
        ButtonPanel.add(nspcgHelpButton);
        nspcgPanel.add(ButtonPanel, BorderLayout.SOUTH);

        // Added second, so it is tab index 1.
        matrixTabbedPane.addTab("NSPCG", null, nspcgPanel, "");
        //####
        //Convergence
        //####
        convergencePanel.setLayout(new BorderLayout());
        // The convergence table sits in the north region, so it keeps its preferred height rather
        // than stretching.
        convergenceVarPanel.add(conScrollPanel);
        convergencePanel.add(convergenceVarPanel, BorderLayout.NORTH);

        conApplyButton.setText("Apply");
        conApplyButton.setName("conApplyButton");
        conApplyButton.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        conApplyButtonActionPerformed(evt);
                    }
                });

        conButtonPanel.add(conApplyButton);
        conCancelButton.setText("Cancel");
        conCancelButton.setName("conCancelButton");
        conCancelButton.addActionListener(new
                java.awt.
                        event.
                        ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        conCancelButtonActionPerformed(evt);
                    }
                });

        conButtonPanel.add(conCancelButton);
        conHelpButton.setText("Help");
        conHelpButton.setName("conHelpButton"); //NOI18N
        conButtonPanel.add(conHelpButton);
        convergencePanel.add(conButtonPanel, BorderLayout.SOUTH);

        // Added third, so it is tab index 2.
        matrixTabbedPane.addTab("Convergence", null, convergencePanel, "");
        //####

        getContentPane().add(matrixTabbedPane, java.awt.BorderLayout.CENTER);
        // Packs before any table exists; the constructor sizes the dialog again once the tables
        // are in.
        pack();
    }

    /**
     * Mirrors the Diagnostics checkbox onto both radio buttons; unticking keeps any radio
     * selection, but getMatrixNspcgValues ignores it while Diagnostics is off.
     */
    private void diagnosticsCheckBoxActionPerformed(ActionEvent evt) {
        if (diagnosticsCheckBox.isSelected()) {
            summaryRadioButton.setEnabled(true);
            detailedRadioButton.setEnabled(true);
        } else {
            summaryRadioButton.setEnabled(false);
            detailedRadioButton.setEnabled(false);
        }
    }

    /**
     * Hides without disposing, so the dialog keeps its state.
     */
    private void hypreCancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    } //cancel

    /**
     * Builds the NSPCG command text, wraps it in a MatrixNspcgCommand and sends the generated text
     * to the command panel under "SOP", then hides the dialog.
     */
    private void nspcgApplyButtonActionPerformed(ActionEvent evt) {
        MatrixNspcgCommand nspcgMCOM = new MatrixNspcgCommand();
        //Get the instance of Main Store (CommandQueue) Buffer.
        CommandPanel cmdP = _bean.getCommandPanel();
        //Get the NSPCG values from the dialog box.
        String solverValue = getMatrixNspcgValues();
        // A null result means validation already showed an error, so the dialog stays open for
        // correction and nothing is queued.
        if (null == solverValue) {
            return;
        }

        //Set the Generated Command in the command object.
        nspcgMCOM.setNspcgCommand(solverValue);
        //Put the command text in the command queue.
        cmdP.setCommandText("SOP", nspcgMCOM.generateFreeformCommand());
        // Hidden only after the command text has been handed to the command panel.
        setVisible(false);
    }

    /**
     * Validates the degree, then each ticked row's inner iterations, and returns null at the first
     * failure after showing an error. Otherwise it returns one NSPCG line per ticked row plus a
     * final inner-iterations line.
     */
    private String getMatrixNspcgValues() {
        String tmpStr = "";
        String degreeStr = degreeTextBox.getText().trim();
        String diagnosticsStr = "";
        String innerStr = "";

        //Required. Specify Degree Value
        if (degreeStr.length() == 0) {
            // Degree is checked first, so an empty degree is reported even when no rows are
            // ticked.
            showErrorMessage("Specify Degree Value");
            return null;
        } else {
            try {
                // Parsing only validates; the trimmed text, not the parsed number, goes into the
                // command. Signed values such as "-2" pass, while "3.5" or values beyond int range
                // are rejected.
                Integer degreeValue = new Integer(Integer.parseInt(degreeStr));
            } catch (
                    Exception ex) {
                showErrorMessage("Only  Integer Values are Accepted ");
                return null;
            }
        }
        //Display the diagnostics string.

        if (diagnosticsCheckBox.isSelected()) {
            //if diagnostics string summary or detailed selected to display string
            if (summaryRadioButton.isSelected()) {
                // If Diagnostics is ticked but neither radio is selected, the suffix stays empty
                // and no diagnostics text is added.
                diagnosticsStr = " Diagnostics: Summary";
            }
            if (detailedRadioButton.isSelected()) {
                diagnosticsStr = " Diagnostics: Detailed";
            }
        }
        // Example: only row U ticked with NEUM, GMRE, inner "1", degree "3" and Summary gives
        // "\nMATRix NSPCg PreConditioner :NEUM  U Accelerator :GMRE DEGRee 3 Diagnostics:
        // Summary\nMATRix Inner ITERations U 1 ".
        for (int i = 0; i < nVar; i++) {
            if (nspcgVariablesCheckBox[i].isSelected()) {
                String tmpstr = nspcgconInnerText[i].getText().trim();
                //inner:Required.
                if (tmpstr.length() == 0) {
                    showErrorMessage(
                            "Specify Inner Iterations For Selected Matrix Variables");
                    return null;
                } else {
                    //inner: Integer Value
                    try {
                        // Same validation as the degree: the value must parse as an int but the
                        // original text is what gets appended.
                        Integer solvervalue = new Integer(Integer.parseInt(tmpstr));
                    } catch (
                            Exception ex1) {
                        showErrorMessage(
                                "Only  Integer Values are Accepted For Selected Matrix Variables");
                        return null;
                    }
                }

                //get the command string
                tmpStr = tmpStr + "\nMATRix NSPCg PreConditioner :" +
                        ((String) preConditionerComboBox[i].getSelectedItem()).trim() +
                        "  " + nspcgVariablesCheckBox[i].getText().trim() +
                        " Accelerator :" +
                        ((String) acceleratorComboBox[i].getSelectedItem()).trim() +
                        " DEGRee " +
                        degreeStr + diagnosticsStr;

                //get the inner string
                innerStr = innerStr + labelMixedSolverVariable[i].getText().trim() +
                        " " + tmpstr + " ";

            }
        } //for
        //put the inner string
        tmpStr = tmpStr + "\nMATRix Inner ITERations " + innerStr;

        // The inner-iterations line is appended even when no row is ticked, giving "\nMATRix Inner
        // ITERations " with no entries.
        return (tmpStr);
    }

    /**
     * Hides without disposing, so the NSPCG entries remain for the next time the dialog is shown.
     */
    private void nspcgCancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    } //cancel

    /**
     * Points the inherited _helpButton at the Help button on the newly selected tab and calls
     * initHelp; all three tabs use the same "ZMATR" key, only the button differs.
     */
    private void matrixTabbedPaneStateChanged(ChangeEvent evt) {
        int activeTab = matrixTabbedPane.getSelectedIndex();
        if (activeTab == 0) {
            _helpButton = acrShell_MatrixSolverDialog_helpButton;
            initHelp("ZMATR");
        }
        if (activeTab == 1) {
            _helpButton = nspcgHelpButton;
            initHelp("ZMATR");
        }
        if (activeTab == 2) {
            _helpButton = conHelpButton;
            initHelp("ZMATR");
        }
    }


    /**
     * Queues two commands from the same ticked rows: inner iterations under "SOP", then
     * convergence criteria under "OUC". Both are validated before either is queued.
     */
    private void conApplyButtonActionPerformed(ActionEvent evt) {
        // Two command objects because this tab produces both an inner-iteration command and a
        // convergence-criteria command from the same ticked rows.
        MatrixConvergenceCommand conMCOM = new MatrixConvergenceCommand();

        ConvergenceCriteriaCommand conCCOM = new ConvergenceCriteriaCommand();
        //Get the instance of Main Store (CommandQueue) Buffer.
        CommandPanel cmdP = _bean.getCommandPanel();
        //Get the matrix convergence values from the dialog box.
        String solverValue = getMatrixConvergenceValues();
        if (null == solverValue) {
            return;
        }
        // Reached only if inner iterations validated; an empty string from no ticked rows is not
        // null and goes ahead.
        String convergenceValue = getConvergenceValues();
        if (null == convergenceValue) {
            return;
        }

        //Set the Generated Command in the command object.
        conMCOM.setMatrixConvergenceCommand(solverValue);
        //Put the command text in the command queue.
        cmdP.setCommandText("SOP", conMCOM.generateFreeformCommand());

        // Hiding here does not stop the method, so the convergence command below is still queued.
        setVisible(false);

        //put the convergence criteria
        conCCOM.setConvergenceCommand(convergenceValue, 1);
        //Put the command text in the command queue.
        cmdP.setCommandText("OUC", conCCOM.generateFreeformCommand());

        setVisible(false);

    }

    /**
     * Checks each ticked convergence row's inner-iteration text as an int and builds a single line
     * of name=value pairs. Example: U ticked with "1" and V with "2" gives "\nMATRix Inner
     * ITERations U=1 V=2 "; with nothing ticked the header line is still returned.
     */
    private String getMatrixConvergenceValues() {
        String tmpstr = "";
        //Get The Values
        for (int i = 0; i < nVar; i++) {

            if (conVariableCheckBox[i].isSelected()) {
                // Only ticked rows are validated, so an invalid value in an unticked row is
                // ignored.
                String tmpStr = new String(conInnerText[i].getText().trim());
                //inner:Required.
                if (tmpStr.length() == 0) {
                    showErrorMessage(
                            "Specify Number of iterations For Selected Matrix Variables");
                    return null;
                } else {
                    //inner: Integer Value
                    try {
                        // Parsing only validates; the trimmed text is what appears after the "=".
                        Integer solvervalue = new Integer(Integer.parseInt(tmpStr));
                    } catch (
                            Exception ex) {
                        showErrorMessage(
                                "Only  Integer Values are Accepted For Selected Matrix Variables");
                        return null;
                    }
                }
                tmpstr = tmpstr + conVariableCheckBox[i].getText().trim() + "=" +
                        conInnerText[i].getText().trim() + " ";
            }
        }
        // Returns null only from the validation branches above, never for an empty selection.
        return ("\nMATRix Inner ITERations " + tmpstr);
    }

    /**
     * Builds one criteria line per ticked row, each with the variable name, the criterion and the
     * residual type. Example: U ticked with "1.E-6" and Global gives "\nCONVergence Criteria
     * U=1.E-6 Global"; with nothing ticked it returns an empty string.
     */
    private String getConvergenceValues() {
        String tmpstr = "";
        //Get The Values
        for (int i = 0; i < nVar; i++) {
            if (conVariableCheckBox[i].isSelected()) {
                String tmpStr = new String(conCriteriaText[i].getText().trim());
                //criteria:Required.
                if (tmpStr.length() == 0) {
                    showErrorMessage(
                            "Specify Criteria Value For Selected Matrix Variables");
                    return null;
                } else {
                    //criteria: numeric value
                    try {
                        // Double.parseDouble accepts forms such as "1.E-6", "2", "1e-3" and also
                        // "NaN" or "Infinity"; any text that fails to parse stops the build with
                        // an error.
                        Double solvervalue = new Double(Double.parseDouble(tmpStr));
                    } catch (
                            Exception ex) {
                        showErrorMessage(
                                " Integer or real Values are Accepted For Selected Matrix Variables");
                        return null;
                    }

                }
                tmpstr = tmpstr + "\nCONVergence Criteria " + conVariableCheckBox[i].getText().trim() + "=" +
                        conCriteriaText[i].getText().trim() + " " + ((String) conResidualCombo[i].getSelectedItem()).trim();
            }
        }
        // An empty string here is not null, so conApplyButtonActionPerformed still queues an "OUC"
        // command with no criteria lines.
        return (tmpstr);
    }

    /**
     * Hides without disposing, so the convergence entries remain for the next time the dialog is
     * shown.
     */
    private void conCancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    } //cancel

    /**
     * Builds the built-in solver text, wraps it in a MatrixSolverCommand and either sends its
     * free-form output to the command panel under "SOP" or stores it in the Sandia command field,
     * then hides the dialog.
     */
    private void acrShell_MatrixSolverDialog_applyButtonActionPerformed(
            java.awt.event.ActionEvent evt) {
        //Matrix Solver Module
        MatrixSolverCommand solverCom = new MatrixSolverCommand();
        //Get the instance of Main Store (CommandQueue) Buffer.
        CommandPanel cmdP = _bean.getCommandPanel();
        //Get the Matrix Solver Values From Matrix Solver Dialog Box.
        String solverValue = getSolverValues();
        // Null means a validation error was already shown; the dialog stays visible and nothing is
        // sent or stored.
        if (null == solverValue) {
            return;
        }

        //Set the Generated Command in the command object.
        solverCom.setMatrixSolverCommand(solverValue);

        //In Sandia mode the command is kept instead of being queued
        if (getSandiaFlag() == false) {
            //Put the command text in the command queue.
            cmdP.setCommandText("SOP",
                    solverCom.generateFreeformCommand());
        } else {
            //Put the command text in Sandia Command.
            setSandiaMatrixCommand(solverCom.
                    generateFreeformCommand());
        }

        // Hidden in both branches, after the command has been queued or stored.
        setVisible(false);

    }

    /**
     * Returns the direction line if any axis is ticked, one sweep line per ticked variable, then
     * an inner-iterations line only if some variable was ticked; returns null at the first invalid
     * field. With nothing ticked at all it returns an empty string.
     */
    private String getSolverValues() {
        String tmpStr = "";
        String innerStr = "";
        //Represents the String to be displayed in the Command String.
        if (xCheckBox.isSelected() || yCheckBox.isSelected() ||
                zCheckBox.isSelected()) {
            // Example: X and Z ticked gives "\nMatrix Sweep in Direction(s)   X   Z ", since each
            // ticked axis adds two spaces, the letter and a space.
            tmpStr = "\nMatrix Sweep in Direction(s) " +
                    ((xCheckBox.isSelected()) ? "  X " : "") +
                    ((yCheckBox.isSelected()) ? "  Y " : "") +
                    ((zCheckBox.isSelected()) ? "  Z " : "");
        }
        //Get the Selected Variable string, Number of sweeps,Inner Iterations
        //and the type of Solver of that Variable
        for (int i = 0; i < nVar; i++) {

            // Both fields of a ticked row are checked, sweeps first, so a bad sweep value is
            // reported before a bad inner value.
            if (checkMixedSolverVariable[i].isSelected()) {
                //Sweep Value
                String tmpstr = new String(textNumberOfSweeps[i].getText().trim());
                //Sweep:Required.
                if (tmpstr.length() == 0) {
                    showErrorMessage(
                            "Specify Sweep Value For Selected Matrix Variables");
                    return null;
                } else {
                    //Sweep: Integer Value
                    try {
                        // The parse only validates; the command uses the trimmed text, so "+3" is
                        // accepted and written as "+3".
                        Integer sweepvalue = new Integer(Integer.parseInt(tmpstr));
                    } catch (
                            Exception ex) {
                        showErrorMessage(
                                "Only  Integer Sweep Values are Accepted For Selected Matrix Variables");
                        return null;
                    }
                }

                //Inner Values
                String tmpStr1 = innerText[i].getText().trim();
                //inner:Required.
                if (tmpStr1.length() == 0) {
                    showErrorMessage(
                            "Specify Inner Iterations For Selected Matrix Variables");
                    return null;
                } else {
                    //inner: Integer Value
                    try {
                        // The same int check as for sweeps, applied to the inner-iteration text.
                        Integer solvervalue = new Integer(Integer.parseInt(tmpStr1));
                    } catch (
                            Exception ex) {
                        showErrorMessage(
                                "Only  Integer Values are Accepted For Selected Matrix Variables");
                        return null;
                    }

                }

                // Example: variable P with sweeps "3", inner "1" and solver ADI adds "\nMATRix
                // Sweeps P sweep 3 times using method: ADI" here and "P 1 " to the inner string.
                tmpStr = tmpStr + "\nMATRix Sweeps " +
                        labelMixedSolverVariable[i].getText().trim() +
                        " sweep " + textNumberOfSweeps[i].getText().trim() +
                        " times using method: " +
                        ((String) solverTypeComboBox[i].getSelectedItem()).
                                trim();
                innerStr = innerStr + labelMixedSolverVariable[i].getText().trim() +
                        " " + tmpStr1 + " ";
            }

        }
        // Unlike the NSPCG builder, the inner-iterations line is left out when no variable is
        // ticked.
        if (innerStr.length() != 0) {
            tmpStr = tmpStr + "\nMATRix Inner ITERations " + innerStr;
        }

        // May be an empty string when neither an axis nor a variable is ticked; the Apply handler
        // still wraps and sends it.
        return (tmpStr);
    }

    /**
     * Hides without disposing, so the built-in entries remain for the next time the dialog is
     * shown.
     */
    private void acrShell_MatrixSolverDialog_cancelButtonActionPerformed(
            java.awt.event.ActionEvent evt) {
        this.setVisible(false);
    } //cancel

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Hides and then releases the window's native resources; this is the only path in this
        // class that disposes the dialog.
        this.setVisible(false);
        dispose();
    }

}
