/*
 * Presents a table with one row per variable from the bean's diff list and turns the choices in it
 * into external matrix-solver command text. Each row holds a check box, a label, four
 * preconditioner radio buttons, a degree field, five accelerator radio buttons and three
 * diagnostic radio buttons, all stored in parallel arrays indexed by the same position as
 * variableList. Checking a row's box enables that row's controls, and the preconditioner buttons
 * switch the degree field on or off. Apply builds one "MATRix NSPCG" line per checked row and
 * hands the text to the command panel under "SOP". If a needed degree is blank or not an integer,
 * an error message is shown and the dialog stays open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.MatrixExternalSolverCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Cancel and Apply only hide the dialog, so the controls keep their state if it is shown again.
 * Closing the window from its frame also disposes it.
 */
public class MatrixExternalSolverDialog extends acrDialog
{
    private JPanel CenterPanel;
    private JPanel ButtonPanel;
    private JButton acrShell_MatrixBuiltinSolverDialog_applyButton;
    private JButton acrShell_MatrixBuiltinSolverDialog_cancelButton;
    private JButton acrShell_MatrixBuiltinSolverDialog_helpButton;
    private JPanel jPanel2;
    
    /**
     * Field initializers run after the superclass constructor returns, so this reads _bean as that
     * constructor left it, before initComponents runs.
     */
    String[] variableList  = _bean.getDiffList();
    /**
     * Set from variableList.length in setMatrixSolverVariables. Every lookup loop and range check
     * in the handlers and command builders is bounded by it.
     */
    int nVar;
    GridBagConstraints gbc;
    private JPanel panelMatrixSolverVariables;
    private JScrollPane scrollMatrixVariables;
    JPanel  panelExternalSolverVariables;
    /**
     * These arrays are parallel: index i in each refers to variableList[i] and to table row i, so
     * they must all be sized and filled together.
     */
    JCheckBox[]    checkMatrixSolverVariables; 
    JLabel[]       labelMatrixSolverVariables;
    /**
     * NEOM is selected by default in each row. Its column header reads "NEUM".
     */
    JRadioButton[] radioPreConditionerNEOM;
    JRadioButton[] radioPreConditionerCHOL;
    JRadioButton[] radioPreConditionerLEAS;
    JRadioButton[] radioPreConditionerJACO;
    /**
     * Each degree field starts as "3". It is read only when NEOM or LEAS is the selected
     * preconditioner for that row.
     */
    JTextField[]   textDegree;
    JRadioButton[] radioAcceleratorGMRE;
    JRadioButton[] radioAcceleratorTRUN;
    JRadioButton[] radioAcceleratorCONJ;
    JRadioButton[] radioAcceleratorCGNR; 
    JRadioButton[] radioAcceleratorBCGS;
    JRadioButton[] radioDiagnosticOptionSUMM;
    JRadioButton[] radioDiagnosticOptionDIAG;
    JRadioButton[] radioDiagnosticOptionOFF; 
    /**
     * One group per row in each category, so exactly one accelerator, one preconditioner and one
     * diagnostic option stays selected per variable.
     */
    ButtonGroup[]  groupAccelerator;
    ButtonGroup[]  groupPreConditioner;
    ButtonGroup[]  groupDiagnosticOptions;
    /**
     * Used by the row-building loop, where i and row always move together. The handlers declare
     * their own local i, which hides this one.
     */
    int i,row;
    
    public MatrixExternalSolverDialog(acrShell acr, ShellBean sb, 
               VisualizerBean vb, boolean modal)
    {
        super(acr, sb, vb, modal);
        // initComponents must run first, because setMatrixSolverVariables puts the table into
        // scrollMatrixVariables, which initComponents creates.
        initComponents();
        setMatrixSolverVariables();
        // Pressing Enter in the dialog triggers Apply.
        getRootPane().setDefaultButton(acrShell_MatrixBuiltinSolverDialog_applyButton);
        packSpecial();
        // The help button gets no listener in initComponents. It is handed to the inherited
        // _helpButton field before initHelp is called with the same key as the dialog name.
        _helpButton=acrShell_MatrixBuiltinSolverDialog_helpButton;
        initHelp("ZMATR");
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        CenterPanel = new JPanel();
        panelMatrixSolverVariables = new JPanel();
        scrollMatrixVariables = new JScrollPane();
        ButtonPanel = new JPanel();
        jPanel2 = new JPanel();
        acrShell_MatrixBuiltinSolverDialog_applyButton = new JButton();
        acrShell_MatrixBuiltinSolverDialog_cancelButton = new JButton();
        acrShell_MatrixBuiltinSolverDialog_helpButton = new JButton();
        setTitle("External solver");
        setName("ZMATR");
        // Closing from the window frame goes through closeDialog, which disposes the dialog.
        // Cancel only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        panelMatrixSolverVariables.setLayout(new BorderLayout());

        // Fixes the preferred size of the table area to 725 by 400 pixels. The scroll pane inside
        // handles a longer variable list.
        panelMatrixSolverVariables.setPreferredSize(new Dimension(725, 400));
        panelMatrixSolverVariables.add(scrollMatrixVariables, BorderLayout.CENTER);

        CenterPanel.add(panelMatrixSolverVariables, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_MatrixBuiltinSolverDialog_applyButton.setText("Apply");
        acrShell_MatrixBuiltinSolverDialog_applyButton.setName("acrShell_MatrixBuiltinSolverDialog_applyButton");
        // Apply may leave the dialog open: see the handler for when the command is rejected.
        acrShell_MatrixBuiltinSolverDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_MatrixBuiltinSolverDialog_applyButton);

        acrShell_MatrixBuiltinSolverDialog_cancelButton.setText("Cancel");
        acrShell_MatrixBuiltinSolverDialog_cancelButton.setName("acrShell_MatrixBuiltinSolverDialog_cancelButton");
        acrShell_MatrixBuiltinSolverDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_MatrixBuiltinSolverDialog_cancelButton);

        acrShell_MatrixBuiltinSolverDialog_helpButton.setText("Help");
        acrShell_MatrixBuiltinSolverDialog_helpButton.setName("acrShell_MatrixBuiltinSolverDialog_helpButton");
        jPanel2.add(acrShell_MatrixBuiltinSolverDialog_helpButton);

        ButtonPanel.add(jPanel2, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);

        // This pack sizes an empty scroll pane. The constructor calls packSpecial after the table
        // has been added.
        pack();
    }//GEN-END:initComponents

    private void acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed
        // Hides without resetting anything, so selections and degrees survive until the dialog is
        // shown again.
        setVisible(false);
    }//GEN-LAST:event_acrShell_MatrixBuiltinSolverDialog_cancelButtonActionPerformed

    private void acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed
    	

        CommandPanel cp =_bean.getCommandPanel();
        MatrixExternalSolverCommand matrix=new MatrixExternalSolverCommand();
        
        String messageLine=new String("");
        
        // Null means a degree check failed and an error has already been shown. An empty string
        // means no variable was checked, and it is still passed on.
        String mcom =this.getMatrixExternalsolverCommand();
              
         // Returning here skips setVisible(false), so the user can correct the degree field.
         if (null==mcom){
        	
        	return;
        }

         matrix.setMatrixCommand(mcom);

        // The command object wraps the text that was built. The result replaces the command
        // panel's text stored under the "SOP" key.
        cp.setCommandText("SOP",matrix.generateFreeformCommand());

                setVisible(false);

    }//GEN-LAST:event_acrShell_MatrixBuiltinSolverDialog_applyButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike Cancel, this also calls dispose, releasing the window's native resources.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog

    /**
    * @param args the command line arguments
    */
    public static void main (String args[])
    {
    }
    
    /**
     * Builds the table with nVar rows and 15 columns and creates every per-row control. Then it
     * attaches header renderers, column groups, button groups and the JComponent renderer and
     * editor, and finally puts the table in the scroll pane.
     */
    private void setMatrixSolverVariables() 
    {
        nVar= variableList.length;

        // The default model reports Object for every column. The two overrides below therefore
        // look at each cell's own value to pick a renderer or editor.
        JTable matrixSolverVariablesTable = new JTable(nVar,15) 
        {
                public TableCellRenderer getCellRenderer(int row, int column) 
                {
                        // A renderer set on the column wins. Otherwise, if the cell holds a
                        // non-null value, the lookup uses that value's runtime class. JTable's
                        // default lookup walks up the superclasses, so a JRadioButton or JCheckBox
                        // cell resolves to the JComponent renderer registered later. Empty cells
                        // fall back to the Object renderer.
                        TableCellRenderer tmp = getColumnModel().getColumn(column).getCellRenderer();
                        if (tmp == null)
                        {
                                Class c = getColumnClass(column);
                                if ((c.equals(Object.class)) && (getValueAt(row,column)!=null)) 
                                        c = getValueAt(row,column).getClass();
                                tmp = getDefaultRenderer(c);
                        }
                        return tmp;
                }

                public TableCellEditor getCellEditor(int row, int column) 
                {
                        // Same lookup as getCellRenderer, so each embedded control is edited by
                        // the JComponent editor, and that is how clicks reach the check boxes,
                        // radio buttons and text fields.
                        TableCellEditor tmp = getColumnModel().getColumn(column).getCellEditor();
                        if (tmp == null)
                        {
                                Class c = getColumnClass(column);
                                if ((c.equals(Object.class)) && (getValueAt(row,column)!=null)) 
                                        c = getValueAt(row,column).getClass();
                                tmp = getDefaultEditor(c);
                        }
                        return tmp;
                }

                // The JTable constructor calls this, which makes the later cast of
                // getTableHeader() to GroupableTableHeader valid.
                protected JTableHeader createDefaultTableHeader() 
                {
                        return new GroupableTableHeader(columnModel);
                }
        };

        // All arrays are sized to nVar. When the diff list is empty they are zero-length and the
        // table has no rows.
        checkMatrixSolverVariables	= new JCheckBox[nVar];



        labelMatrixSolverVariables	= new JLabel[nVar];

        radioPreConditionerNEOM		= new JRadioButton[nVar]; 
        radioPreConditionerCHOL		= new JRadioButton[nVar]; 
        radioPreConditionerLEAS		= new JRadioButton[nVar]; 
        radioPreConditionerJACO		= new JRadioButton[nVar]; 
        groupPreConditioner        	= new ButtonGroup[nVar];
        textDegree			= new JTextField[nVar];  
        radioAcceleratorGMRE	= new JRadioButton[nVar]; 
        radioAcceleratorTRUN   	= new JRadioButton[nVar]; 
        radioAcceleratorCONJ	= new JRadioButton[nVar]; 
        radioAcceleratorCGNR	= new JRadioButton[nVar]; 
        radioAcceleratorBCGS	= new JRadioButton[nVar];
        groupAccelerator        = new ButtonGroup[nVar];
        radioDiagnosticOptionSUMM	= new JRadioButton[nVar]; 
        radioDiagnosticOptionDIAG	= new JRadioButton[nVar]; 
        radioDiagnosticOptionOFF	= new JRadioButton[nVar]; 
        groupDiagnosticOptions      = new ButtonGroup[nVar];
        i=0;row=0;

        while (i<nVar)
        {
                // Only the check box starts enabled. Every other control in the row stays disabled
                // until the box is checked.
                checkMatrixSolverVariables[i]=new JCheckBox(); 
                checkMatrixSolverVariables[i].setName(variableList[i]);
                checkMatrixSolverVariables[i].setHorizontalAlignment(SwingConstants.CENTER);
                // The action command carries the untrimmed variable name. Handlers trim it and
                // match it case-insensitively against variableList to find the row.
                checkMatrixSolverVariables[i].setActionCommand(variableList[i]);
                checkMatrixSolverVariables[i].addActionListener(new java.awt.event.ActionListener() 
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                        {
                                checkMatrixSolverActionPerformed(evt);
                        }
                });

                labelMatrixSolverVariables[i]=new JLabel(variableList[i].trim());
                labelMatrixSolverVariables[i].setHorizontalAlignment(SwingConstants.CENTER);
                // The label is greyed out until the row's check box is checked.
                labelMatrixSolverVariables[i].setEnabled(false);

                radioPreConditionerNEOM[i]=new JRadioButton(); 
                radioPreConditionerNEOM[i].setName("radioPreConditionerNEOM"+i+"");
                radioPreConditionerNEOM[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioPreConditionerNEOM[i].setEnabled(false);
                // NEOM is selected here before the group exists. Because it is the only selected
                // button when added, ButtonGroup keeps it as the row's selection.
                radioPreConditionerNEOM[i].setSelected(true);
				// Each preconditioner button carries the variable name so its handler can find the
				// row's degree field.
				radioPreConditionerNEOM[i].setActionCommand(variableList[i]);
				radioPreConditionerNEOM[i].addActionListener(new java.awt.event.ActionListener() 
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                        {
                                radioPreConditionerNEOMActionFormed(evt);
                        }
                });
				
                radioPreConditionerCHOL[i]=new JRadioButton(); 
                radioPreConditionerCHOL[i].setName("radioPreConditionerCHOL"+i+"");
                radioPreConditionerCHOL[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioPreConditionerCHOL[i].setEnabled(false);
				radioPreConditionerCHOL[i].setActionCommand(variableList[i]);
				radioPreConditionerCHOL[i].addActionListener(new java.awt.event.ActionListener() 
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                        {
                                radioPreConditionerCHOLActionPerformed(evt);
                        }
                });
				
                radioPreConditionerLEAS[i]=new JRadioButton(); 
                radioPreConditionerLEAS[i].setName("radioPreConditionerLEAS"+i+"");
                radioPreConditionerLEAS[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioPreConditionerLEAS[i].setEnabled(false);
				radioPreConditionerLEAS[i].setActionCommand(variableList[i]);
				radioPreConditionerLEAS[i].addActionListener(new java.awt.event.ActionListener() 
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                        {
                                radioPreConditionerLEASActionPerformed(evt);
                        }
                });
				
                radioPreConditionerJACO[i]=new JRadioButton(); 
                radioPreConditionerJACO[i].setName("radioPreConditionerJACO"+i+"");
                radioPreConditionerJACO[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioPreConditionerJACO[i].setEnabled(false);
				radioPreConditionerJACO[i].setActionCommand(variableList[i]);
				radioPreConditionerJACO[i].addActionListener(new java.awt.event.ActionListener() 
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                        {
                                radioPreConditionerJACOActionPerformed(evt);
                        }
                });
				
				// Only the preconditioner group is built inside this loop. The accelerator and
				// diagnostic groups are built after the table header is set up, which still
				// happens before the dialog is shown.
				groupPreConditioner[i]=new ButtonGroup();
                groupPreConditioner[i].add(radioPreConditionerNEOM[i]);
                groupPreConditioner[i].add(radioPreConditionerCHOL[i]);
                groupPreConditioner[i].add(radioPreConditionerLEAS[i]);
                groupPreConditioner[i].add(radioPreConditionerJACO[i]);

                textDegree[i]=new JTextField(); 
                textDegree[i].setName("textDegree"+i+"");
                textDegree[i].setHorizontalAlignment(SwingConstants.CENTER);
                textDegree[i].setText("3");
                textDegree[i].setEnabled(false);

                // The accelerator and diagnostic buttons have no listeners. Their state is read
                // only when Apply builds the command.
                radioAcceleratorGMRE[i]=new JRadioButton(); 
                radioAcceleratorGMRE[i].setName("radioAcceleratorGMRE"+i+"");
                radioAcceleratorGMRE[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioAcceleratorGMRE[i].setSelected(true);
                radioAcceleratorGMRE[i].setEnabled(false);

                radioAcceleratorTRUN[i]=new JRadioButton(); 
                radioAcceleratorTRUN[i].setName("radioAcceleratorTRUN"+i+"");
                radioAcceleratorTRUN[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioAcceleratorTRUN[i].setEnabled(false);

                radioAcceleratorCONJ[i]=new JRadioButton(); 
                radioAcceleratorCONJ[i].setName("radioAcceleratorCONJ"+i+"");
                radioAcceleratorCONJ[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioAcceleratorCONJ[i].setEnabled(false);

                radioAcceleratorCGNR[i]=new JRadioButton(); 
                radioAcceleratorCGNR[i].setName("radioAcceleratorCGNR"+i+"");
                radioAcceleratorCGNR[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioAcceleratorCGNR[i].setEnabled(false);

                radioAcceleratorBCGS[i]=new JRadioButton(); 
                radioAcceleratorBCGS[i].setName("radioAcceleratorBCGS"+i+"");
                radioAcceleratorBCGS[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioAcceleratorBCGS[i].setEnabled(false);

                radioDiagnosticOptionSUMM[i]=new JRadioButton(); 
                radioDiagnosticOptionSUMM[i].setName("radioDiagnosticOptionSUMM"+i+"");
                radioDiagnosticOptionSUMM[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioDiagnosticOptionSUMM[i].setEnabled(false);
                radioDiagnosticOptionSUMM[i].setSelected(true);

                radioDiagnosticOptionDIAG[i]=new JRadioButton(); 
                radioDiagnosticOptionDIAG[i].setName("radioDiagnosticOptionDIAG"+i+"");
                radioDiagnosticOptionDIAG[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioDiagnosticOptionDIAG[i].setEnabled(false);

                radioDiagnosticOptionOFF[i]=new JRadioButton(); 
                radioDiagnosticOptionOFF[i].setName("radioDiagnosticOptionOFF"+i+"");
                radioDiagnosticOptionOFF[i].setHorizontalAlignment(SwingConstants.CENTER);
                radioDiagnosticOptionOFF[i].setEnabled(false);

				// Column layout: 0 is the check box, 1 the label, 2 to 5 the preconditioners, 6
				// the degree field, 7 to 11 the accelerators and 12 to 14 the diagnostic options.
				// The command builders and header groups below depend on these positions.
				matrixSolverVariablesTable.setValueAt(checkMatrixSolverVariables[i],row,0);
				matrixSolverVariablesTable.setValueAt(labelMatrixSolverVariables[i],row,1);
				matrixSolverVariablesTable.setValueAt(radioPreConditionerNEOM[i],row,2);
				matrixSolverVariablesTable.setValueAt(radioPreConditionerCHOL[i],row,3);
				matrixSolverVariablesTable.setValueAt(radioPreConditionerLEAS[i],row,4);
				matrixSolverVariablesTable.setValueAt(radioPreConditionerJACO[i],row,5);
				matrixSolverVariablesTable.setValueAt(textDegree[i],row,6);
				matrixSolverVariablesTable.setValueAt(radioAcceleratorGMRE[i],row,7);
				matrixSolverVariablesTable.setValueAt(radioAcceleratorTRUN[i],row,8);
				matrixSolverVariablesTable.setValueAt(radioAcceleratorCONJ[i],row,9);
				matrixSolverVariablesTable.setValueAt(radioAcceleratorCGNR[i],row,10);
				matrixSolverVariablesTable.setValueAt(radioAcceleratorBCGS[i],row,11);
				matrixSolverVariablesTable.setValueAt(radioDiagnosticOptionSUMM[i],row,12);
				matrixSolverVariablesTable.setValueAt(radioDiagnosticOptionDIAG[i],row,13);
				matrixSolverVariablesTable.setValueAt(radioDiagnosticOptionOFF[i],row,14);

                i++;
                row++;

        }

        // A single renderer instance is shared by every column header.
        MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();   

        Enumeration enumCol = matrixSolverVariablesTable.getColumnModel().getColumns();
        while (enumCol.hasMoreElements()) {
                ((TableColumn)enumCol.nextElement()).setHeaderRenderer(renderer);   
        }

        // Columns 0, 1 and 6 get blank sub-headers, because their group titles, Variable and
        // Degree, already describe them.
        matrixSolverVariablesTable.getColumnModel().getColumn(0).setHeaderValue("");  
        matrixSolverVariablesTable.getColumnModel().getColumn(1).setHeaderValue("");  
        matrixSolverVariablesTable.getColumnModel().getColumn(2).setHeaderValue("NEUM");
        matrixSolverVariablesTable.getColumnModel().getColumn(3).setHeaderValue("CHOL");
        matrixSolverVariablesTable.getColumnModel().getColumn(4).setHeaderValue("LEAS");
        matrixSolverVariablesTable.getColumnModel().getColumn(5).setHeaderValue("JACO");
        matrixSolverVariablesTable.getColumnModel().getColumn(6).setHeaderValue("");
        matrixSolverVariablesTable.getColumnModel().getColumn(7).setHeaderValue("GMRE");
        matrixSolverVariablesTable.getColumnModel().getColumn(8).setHeaderValue("TRUN");
        matrixSolverVariablesTable.getColumnModel().getColumn(9).setHeaderValue("CNJ");
        matrixSolverVariablesTable.getColumnModel().getColumn(10).setHeaderValue("CPRN");
        matrixSolverVariablesTable.getColumnModel().getColumn(11).setHeaderValue("BCGS");
        matrixSolverVariablesTable.getColumnModel().getColumn(12).setHeaderValue("SUMM");
        matrixSolverVariablesTable.getColumnModel().getColumn(13).setHeaderValue("DIAG");
        matrixSolverVariablesTable.getColumnModel().getColumn(14).setHeaderValue("OFF");


        TableColumnModel cm = matrixSolverVariablesTable.getColumnModel();

        // Each ColumnGroup spans the columns added to it. The group title is drawn above the
        // per-column labels set earlier.
        ColumnGroup v_group	= new ColumnGroup("Variable");
        v_group.add(cm.getColumn(0));          
        v_group.add(cm.getColumn(1));          

        ColumnGroup pc_group	= new ColumnGroup("Pre Conditioner");
        pc_group.add(cm.getColumn(2));
        pc_group.add(cm.getColumn(3));
        pc_group.add(cm.getColumn(4));
        pc_group.add(cm.getColumn(5));       

        ColumnGroup dg_group	= new ColumnGroup("Degree");
        dg_group.add(cm.getColumn(6));

        ColumnGroup ac_group	= new ColumnGroup("Accelerator");
        ac_group.add(cm.getColumn(7));
        ac_group.add(cm.getColumn(8));
        ac_group.add(cm.getColumn(9));
        ac_group.add(cm.getColumn(10));
        ac_group.add(cm.getColumn(11));

        ColumnGroup dop_group	= new ColumnGroup("Diagnostic Options");
        dop_group.add(cm.getColumn(12));
        dop_group.add(cm.getColumn(13));
        dop_group.add(cm.getColumn(14));

        // This cast only succeeds because createDefaultTableHeader was overridden above.
        GroupableTableHeader header = 
        (GroupableTableHeader)matrixSolverVariablesTable.getTableHeader();
        header.addColumnGroup(v_group);
        header.addColumnGroup(dg_group);
        header.addColumnGroup(pc_group);
        header.addColumnGroup(ac_group);
        header.addColumnGroup(dop_group);

        // Registered under JComponent, so every control stored in the cells is picked up through
        // the superclass lookup in getCellRenderer and getCellEditor.
        matrixSolverVariablesTable.setDefaultRenderer(JComponent.class,new JComponentCellRenderer());
        matrixSolverVariablesTable.setDefaultEditor(JComponent.class,new JComponentCellEditor());

		int nRow; 
        // Each accelerator group starts with GMRE as its one selected button, and each diagnostic
        // group with SUMM.
        for (nRow=0;nRow<nVar;nRow++)
        {
                groupAccelerator[nRow]=new ButtonGroup();
                groupAccelerator[nRow].add(radioAcceleratorGMRE[nRow]);
                groupAccelerator[nRow].add(radioAcceleratorTRUN[nRow]);
                groupAccelerator[nRow].add(radioAcceleratorCONJ[nRow]);
                groupAccelerator[nRow].add(radioAcceleratorCGNR[nRow]);
                groupAccelerator[nRow].add(radioAcceleratorBCGS[nRow]);
        }

        for (nRow=0;nRow<nVar;nRow++)
        {
                groupDiagnosticOptions[nRow]=new ButtonGroup();
                groupDiagnosticOptions[nRow].add(radioDiagnosticOptionSUMM[nRow]);
                groupDiagnosticOptions[nRow].add(radioDiagnosticOptionDIAG[nRow]);                                          
                groupDiagnosticOptions[nRow].add(radioDiagnosticOptionOFF[nRow]);
        }

        // Shows the finished table inside the scroll pane that initComponents created.
        scrollMatrixVariables.setViewportView(matrixSolverVariablesTable);
    }
    
    
   /**
    * Enables or disables the whole row of the clicked check box to match its checked state.
    */
   public void checkMatrixSolverActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Searches for the first variable whose trimmed name equals the action command, ignoring
        // case. With duplicate names, the first row always wins. With no match, i ends at nVar and
        // nothing changes.
        String vName = evt.getActionCommand().trim();
        int i=0;
        while(i<nVar)
                if ((variableList[i].trim()).equalsIgnoreCase(vName))
                                        break;
                else 
                        i++;

        if ((i>=0) && (i<nVar))
        {
                boolean selected = checkMatrixSolverVariables[i].isSelected();
                labelMatrixSolverVariables[i].setEnabled(selected);

                radioPreConditionerNEOM[i].setEnabled(selected);
		        radioPreConditionerCHOL[i].setEnabled(selected);
		        radioPreConditionerLEAS[i].setEnabled(selected);
		        radioPreConditionerJACO[i].setEnabled(selected);
		        

			// The degree field is enabled only when the row is checked and NEOM or LEAS is
			// selected. For example, checking a row whose CHOL button is selected leaves the
			// degree disabled. Unchecking a row always disables it.
			if (selected){
				if (radioPreConditionerNEOM[i].isSelected() ||
				    radioPreConditionerLEAS[i].isSelected())
					{
                                                textDegree[i].setEnabled(selected);
                                        }
				}
		        else
		            textDegree[i].setEnabled(false);
		        

                // Accelerator and diagnostic buttons simply follow the check box. Their selections
                // are kept while they are disabled.
                radioAcceleratorGMRE[i].setEnabled(selected);
                radioAcceleratorTRUN[i].setEnabled(selected);
                radioAcceleratorCONJ[i].setEnabled(selected);
                radioAcceleratorCGNR[i].setEnabled(selected);
                radioAcceleratorBCGS[i].setEnabled(selected);
                radioDiagnosticOptionSUMM[i].setEnabled(selected);
                radioDiagnosticOptionDIAG[i].setEnabled(selected);
                radioDiagnosticOptionOFF[i].setEnabled(selected);

        }
    }
   
	
   /**
    * A disabled radio button fires no action, so this runs only for a checked row. It enables that
    * row's degree field when NEOM becomes selected.
    */
   public void radioPreConditionerNEOMActionFormed(java.awt.event.ActionEvent evt) 
   {
   	String vName = evt.getActionCommand();
   	int i;
      	// The empty-bodied loop stops at the first case-insensitive trimmed name match, or at nVar
      	// if none matches. The bounds check below then skips unmatched names.
      	for (i=0;(i<nVar && !(variableList[i].trim().equalsIgnoreCase(vName.trim())));i++){
      	}

      	if ((i>=0) && (i<nVar))
      	{
         	if (radioPreConditionerNEOM[i].isSelected())
		{
			textDegree[i].setEnabled(true);
		}
	}
   }	
   
    /**
     * Selecting CHOL disables the row's degree field, because the Cholesky command takes no
     * degree.
     */
    public void radioPreConditionerCHOLActionPerformed(java.awt.event.ActionEvent evt) 
    {
	String vName = evt.getActionCommand();
        int i;
        for (i=0;(i<nVar && !(variableList[i].trim().equalsIgnoreCase(vName.trim())));i++){
	}

        if ((i>=0) && (i<nVar))
        {
          if (radioPreConditionerCHOL[i].isSelected())
	  {
		textDegree[i].setEnabled(false);
	  }
	}
    }	
	
    /**
     * Selecting LEAS re-enables the degree field, as NEOM does.
     */
    public void radioPreConditionerLEASActionPerformed(java.awt.event.ActionEvent evt) 
    {
        String vName = evt.getActionCommand();
        int i;
        for (i=0;(i<nVar && !(variableList[i].trim().equalsIgnoreCase(vName.trim())));i++){
	}

        if ((i>=0) && (i<nVar))
        {
          if (radioPreConditionerLEAS[i].isSelected())
	  {
		textDegree[i].setEnabled(true);
	  }
        }
    }
    
    /**
     * Selecting JACO disables the degree field, because the Jacobi command takes no degree.
     */
    public void radioPreConditionerJACOActionPerformed(java.awt.event.ActionEvent evt) 
    {
        String vName = evt.getActionCommand();
        int i;
        for (i=0;(i<nVar && !(variableList[i].trim().equalsIgnoreCase(vName.trim())));i++){
	}

        if ((i>=0) && (i<nVar))
        {
          if (radioPreConditionerJACO[i].isSelected())
	  {
		textDegree[i].setEnabled(false);
	  }
        }
    }   
        
    /**
     * Checked rows are visited in table order. Each adds a line of the form "\nMATRix NSPCG name
     * preconditioner accelerator diagnostic". For example, variable " U " with NEOM degree 3, GMRE
     * and SUMM gives "\nMATRix NSPCG U NEUMann DEGRee 3 GMREs DIAGnostic SUMMary".
     */
    private String getMatrixExternalsolverCommand(){
        String mExternalSolverCommand = new String();

        for (int i=0;i<nVar;i++){
            if (checkMatrixSolverVariables[i].isSelected()){
                // Every line starts with a newline, so a non-empty result also begins with one.
                mExternalSolverCommand = mExternalSolverCommand + "\nMATRix NSPCG "+variableList[i].trim();
                String preConditionerCommand =getPreConditionerCommand(i);
                
                  // The first row that fails the degree check stops the build. Lines from earlier
                  // rows are dropped, and only that one error message is shown.
                  if (null==preConditionerCommand){
                  	
                  	return null;
                  }
            
                String acceleratorCommand    =getAcceleratorCommand(i);
                String diagnosticCommand     =getDiagnosticCommand(i);
    
               // Accelerator and diagnostic text is never null, so only the preconditioner needs
               // the null check.
               mExternalSolverCommand = mExternalSolverCommand + " "+preConditionerCommand.trim(); 
                mExternalSolverCommand = mExternalSolverCommand + " "+acceleratorCommand.trim(); 
                mExternalSolverCommand = mExternalSolverCommand + " "+diagnosticCommand.trim(); 
            }
        }

        return mExternalSolverCommand;
    }
        
    /**
     * Returns the preconditioner words for row k. It returns null after showing an error when NEOM
     * or LEAS is selected and the degree is blank or not an integer. It returns an empty string if
     * k is out of range or no button is selected.
     */
    private String getPreConditionerCommand(int k)
    {
	String acrVersion = new String("");
        if ((k>=0) && (k<nVar))
        {
                // The button group allows only one selection, so at most one of the four checks
                // below assigns acrVersion.
                if (radioPreConditionerNEOM[k].isSelected())
                {
		    String Degree = textDegree[k].getText().trim();

		    if (Degree.length() == 0){
		        showErrorMessage("Specify Degree For Selected Matrix Variables");
			          	    	
		    	return null;
		    }

		    // Parsing serves only to validate the degree. The trimmed text, not the parsed number,
		    // goes into the command. For example, " 4 " becomes "4", while "4.5" or "x" is
		    // rejected.
		    try {
   		        Integer temp = new Integer(Integer.parseInt(Degree));
		    }catch(Exception e){
		        showErrorMessage("Only Integer Values Are Allowed As Degree For Selected Matrix Variables");
			      	    	
		    	return null;
			}
		    
		    acrVersion="NEUMann DEGRee "+Degree;
		}
		
		// CHOL and JACO ignore the degree field entirely, even if it holds text.
		if (radioPreConditionerCHOL[k].isSelected())
            {
			acrVersion="CHOLSkey";
		}
		
   			 if (radioPreConditionerLEAS[k].isSelected())
            {
                    String Degree = textDegree[k].getText().trim();

                    if (Degree.length() == 0){
                        showErrorMessage("Specify Degree For Selected Matrix Variables");
                           
                        return null;
                    }

                    try {
                        Integer temp = new Integer(Integer.parseInt(Degree));
                    }catch(Exception e){
                        showErrorMessage("Only Integer Values Are Allowed As Degree For Selected Matrix Variables");
                              
                        return null;
                        }

                         acrVersion="LEASt squares DEGRee "+Degree;
	     }
	
			if (radioPreConditionerJACO[k].isSelected())
            {
                            acrVersion="JACObi";
            }  
	
        }
        return acrVersion;
    }


    /**
     * Maps the row's selected accelerator button to its command words. It returns an empty string
     * when i is out of range or nothing is selected.
     */
    private String getAcceleratorCommand(int i)
    {
	String acrVersion = new String("");

        if ((i>=0) && (i<nVar))
        {
            // Only one button per group can be selected, so the order of these checks never
            // affects the result.
            if (radioAcceleratorGMRE[i].isSelected())
            {
                acrVersion="GMREs";
            }
            if (radioAcceleratorTRUN[i].isSelected())
            {
                acrVersion="TRUNcate GMREs";
            }
            if (radioAcceleratorCONJ[i].isSelected())
            {
                acrVersion="CONJUgate gradient";
            }
            if (radioAcceleratorCGNR[i].isSelected())
            {
                acrVersion="CGNR";
            }
            if (radioAcceleratorBCGS[i].isSelected())
            {
                acrVersion="BCGS";
            }
        }
        return acrVersion;
    }


    /**
     * Always starts with "DIAGnostic". SUMM appends " SUMMary", OFF appends " OFF", and DIAG
     * leaves it unchanged. An out-of-range index also returns plain "DIAGnostic".
     */
    private String getDiagnosticCommand(int i)
    {
	String acrVersion=new String ("DIAGnostic");

        if ((i>=0) && (i<nVar))
        {
            if (radioDiagnosticOptionSUMM[i].isSelected())
            {
                acrVersion=acrVersion+" SUMMary";
            }
            if (radioDiagnosticOptionDIAG[i].isSelected())
            {
                // plain DIAGnostic takes no extra keyword
            }
            if (radioDiagnosticOptionOFF[i].isSelected())
            {
                acrVersion=acrVersion+" OFF";
            }
        }
        return acrVersion;
    }
}
