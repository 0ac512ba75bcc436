/*
 * Shows one table row per dependent variable supplied by _bean, each row holding a Define
 * checkbox, a variable label and a value field, and turns the ticked rows into reference-value
 * command text. The constructor builds the window and an empty scroll pane first and then fills
 * the table into that pane, so initComponents must run before setReferenceValueVariables. Ticking
 * a checkbox enables that row's label and field. Apply reads the ticked rows through
 * getReferenceString, wraps the result in a ReferenceValueCommand, hands its generated text to the
 * command panel and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ReferenceValueCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ReferenceValuesDialog extends acrDialog
{
    public ReferenceValuesDialog(acrShell shell, ShellBean heart, VisualizerBean visualizerbean, boolean isModal)
        {
        super(shell, heart, visualizerbean, isModal);
        initComponents();
        setReferenceValueVariables();
        // Pressing Enter in a focused field triggers Apply, which validates the rows before hiding
        // the dialog.
        this.getRootPane().setDefaultButton(acrShell_ReferenceValuesDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_ReferenceValuesDialog_helpButton;
        initHelp("ZREFE");
        }

    private void initComponents()
        {
        jPanel1 = new JPanel();
        scrollReferenceVariable = new JScrollPane();
        jPanel2 = new JPanel();
        acrShell_ReferenceValuesDialog_applyButton = new JButton();
        acrShell_ReferenceValuesDialog_cancelButton = new JButton();
        acrShell_ReferenceValuesDialog_helpButton = new JButton();

        setTitle(" Specify Reference Values...");
        setName("ZREFE");
        // Closing from the window frame disposes the dialog, unlike Cancel, which only hides it.
        addWindowListener( new WindowAdapter()
            {
            public void windowClosing(WindowEvent evt)
                {
                closeDialog(evt);
                }
            });

        jPanel1.setLayout( new BorderLayout() );
        jPanel1.setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder(new Insets(10, 10, 10, 10))) );

        // The scroll pane stays empty here; setReferenceValueVariables later sets the table as its
        // viewport view.
        scrollReferenceVariable.setBorder(null);
        jPanel1.add(scrollReferenceVariable, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout( new FlowLayout(FlowLayout.RIGHT) );
        acrShell_ReferenceValuesDialog_applyButton.setText("Apply");
        acrShell_ReferenceValuesDialog_applyButton.setName("acrShell_ReferenceValuesDialog_applyButton");
        acrShell_ReferenceValuesDialog_applyButton.addActionListener( new ActionListener()
            {
            public void actionPerformed(ActionEvent evt)
                {
                acrShell_ReferenceValuesDialog_applyButtonActionPerformed(evt);
                }
            });

        jPanel2.add(acrShell_ReferenceValuesDialog_applyButton);

        acrShell_ReferenceValuesDialog_cancelButton.setText("Cancel");
        acrShell_ReferenceValuesDialog_cancelButton.setName("acrShell_ReferenceValuesDialog_cancelButton");
        acrShell_ReferenceValuesDialog_cancelButton.addActionListener( new ActionListener()
            {
            public void actionPerformed(ActionEvent evt)
                {
                acrShell_ReferenceValuesDialog_cancelButtonActionPerformed(evt);
                }
            });

        jPanel2.add(acrShell_ReferenceValuesDialog_cancelButton);

        acrShell_ReferenceValuesDialog_helpButton.setText("Help");
        acrShell_ReferenceValuesDialog_helpButton.setName("acrShell_ReferenceValuesDialog_helpButton");

        // The Help button gets no listener here; the constructor stores it as _helpButton before
        // calling initHelp.
        jPanel2.add(acrShell_ReferenceValuesDialog_helpButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pack();
        }


    /**
     * Variable names from the bean; index i here matches row i of the table and index i of each
     * component array below.
     */
    private String[] variableList;
    /**
     * Row count taken from variableList.length; every loop over the component arrays is bounded by
     * it.
     */
    private int nVar;
    private JCheckBox[] checkReferenceVariable;
    private JCheckBox checkAbsoluteValue;
    private JLabel[] labelReferenceVariable;
    /**
     * Value fields start disabled and are enabled only while their row's checkbox is ticked.
     */
    private JTextField[] textReferenceVariableValue;

    private JButton acrShell_ReferenceValuesDialog_applyButton;
    private JButton acrShell_ReferenceValuesDialog_cancelButton;
    private JButton acrShell_ReferenceValuesDialog_helpButton;

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane scrollReferenceVariable;

    private JTable table;

    /**
     * Hides without disposing, so the same instance can be shown again with its ticks and values
     * kept.
     */
    private void acrShell_ReferenceValuesDialog_cancelButtonActionPerformed(ActionEvent evt)
        {
        setVisible(false);
        }

    /**
     * Builds the reference text first. On a validation error getReferenceString has already shown
     * a message and returns null, and the dialog stays open for correction.
     */
    private void acrShell_ReferenceValuesDialog_applyButtonActionPerformed(ActionEvent evt)
        {
        ReferenceValueCommand reffCommand = new ReferenceValueCommand();

        CommandPanel cp = _bean.getCommandPanel();
        String command = new String( "" );
        String reffString = getReferenceString();
        if( reffString == null )
            return;
        reffCommand.setReferenceValue( reffString );
        // The generated command text is passed to the command panel under the fixed key FPC as it
        // stands.
        cp.setCommandText("FPC", reffCommand.generateFreeformCommand());
        setVisible(false);
        }


    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)
        {
        // Hides and then releases the dialog's window resources; only the window-closing event
        // reaches this method.
        setVisible(false);
        dispose();
        }


    /**
     * Rebuilds the table from the bean's current dependent variables, replaces the component
     * arrays and installs the table in the scroll pane. With zero variables the table has no rows,
     * and Apply then yields an empty reference string.
     */
    public void setReferenceValueVariables()
        {
        variableList = _bean.getDependentVariable();
        nVar = variableList.length;
        // The default table model reports Object for every column, so renderer and editor lookup
        // is overridden to use the class of the value in each cell instead.
        JTable table = new JTable( nVar, 3 )
            {
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                TableCellRenderer tmpRenderer = getColumnModel().getColumn(column).getCellRenderer();
                if (tmpRenderer == null) {
                        // For example, a JCheckBox cell yields JCheckBox.class, and JTable's
                        // default lookup walks up the superclass chain until it reaches the
                        // JComponent entry registered below, so every component cell gets
                        // JComponentCellRenderer. A null cell keeps Object and gets the standard
                        // renderer.
                        Class columnClass = getColumnClass(column);
                    if (columnClass.equals(Object.class)) {
                            if (getValueAt(row, column) != null) {
                                columnClass = getValueAt(row, column).getClass();
                            }
                    }
                    tmpRenderer = getDefaultRenderer(columnClass);
                }
                return tmpRenderer;
            }

            // Uses the same per-cell class lookup as the renderer, so component cells resolve to
            // the JComponentCellEditor registered below.
            public TableCellEditor getCellEditor(int row, int column)
            {
                TableCellEditor tmpEditor = getColumnModel().getColumn(column).getCellEditor();
                if (tmpEditor == null) {
                        Class columnClass = getColumnClass(column);
                    if (columnClass.equals(Object.class)) {
                            if (getValueAt(row, column) != null) {
                                columnClass = getValueAt(row, column).getClass();
                            }
                    }
                    tmpEditor = getDefaultEditor(columnClass);
                }
                return tmpEditor;
            }
            };

        checkReferenceVariable = new JCheckBox[nVar];
        textReferenceVariableValue = new JTextField[nVar];
        labelReferenceVariable = new JLabel[nVar];

        checkAbsoluteValue = new JCheckBox();
        checkAbsoluteValue.setName("checkAbsoluteValue");

        // The label and value field of each row start disabled; only the row's checkbox can enable
        // them.
        for (int i = 0; i < nVar; i++)
        {
            labelReferenceVariable[i] = new JLabel(variableList[i]);
            labelReferenceVariable[i].setEnabled(false);
            labelReferenceVariable[i].setHorizontalAlignment(JLabel.CENTER);

            checkReferenceVariable[i] = new JCheckBox();
            checkReferenceVariable[i].setName("checkReferenceVariable"+ i +"");
            checkReferenceVariable[i].setHorizontalAlignment(JCheckBox.CENTER);
            // The action command carries the variable name, which
            // checkReferenceVariableActionPerformed uses to find the row index again.
            checkReferenceVariable[i].setActionCommand(variableList[i]);
            checkReferenceVariable[i].addActionListener( new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    checkReferenceVariableActionPerformed(evt);
                }
            });

            textReferenceVariableValue[i] = new JTextField();
            textReferenceVariableValue[i].setName("textReferenceVariableValue"+ i +"");
            textReferenceVariableValue[i].setMinimumSize( new Dimension(40, 20));
            textReferenceVariableValue[i].setPreferredSize( new Dimension(55, 20));
            textReferenceVariableValue[i].setEnabled(false);
        }

        // Row numbers equal array indices; the three loops fill columns 0, 1 and 2 with the
        // checkbox, label and field of each variable.
        for ( int i = 0, k = 0; i < nVar; i++, k++ )
            {
            table.setValueAt( checkReferenceVariable[i], k, 0 );
            }
        for ( int i = 0, k = 0; i < nVar; i++, k++ )
            {
            table.setValueAt( labelReferenceVariable[i], k, 1 );
            }
        for ( int i = 0, k = 0; i < nVar; i++, k++ )
            {
            table.setValueAt( textReferenceVariableValue[i], k, 2 );
            }
        table.getColumnModel().getColumn(0).setHeaderValue( "Define" );
        table.getColumnModel().getColumn(1).setHeaderValue( "Variable" );
        table.getColumnModel().getColumn(2).setHeaderValue( "Value" );
        // Registered under JComponent so that the per-cell lookup above reaches them for all three
        // component types through their shared superclass.
        table.setDefaultRenderer( JComponent.class, new JComponentCellRenderer() );
        table.setDefaultEditor( JComponent.class, new JComponentCellEditor() );
        scrollReferenceVariable.setViewportView(table);
        }


    /**
     * Finds the row by comparing the trimmed action command with each trimmed variable name,
     * ignoring case. It then copies the checkbox state onto that row's label and field.
     */
    private void checkReferenceVariableActionPerformed(ActionEvent evt)
    {
        String cmd = new String();

        cmd = evt.getActionCommand().trim();
        int i=0;
        for (i=0;i<nVar;i++)
            if( ((variableList[i].trim()).equalsIgnoreCase(cmd)) )
                break;
        // If no name matches, the loop ends with i equal to nVar and nothing changes.
        if ((i<0) || (i>=nVar))
            return;

        // Enabling follows the checkbox's new state: ticking enables and unticking disables, and
        // the field's text is kept either way.
        boolean b = this.checkReferenceVariable[i].isSelected();
        textReferenceVariableValue[i].setEnabled(b);
        labelReferenceVariable[i].setEnabled(b);
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
        {
        }

    /**
     * Returns one line per ticked row, each preceded by a newline, or null after showing an error;
     * unticked rows are ignored even if their field holds text. For example, with variables X and
     * Y, X ticked with 2 and Y unticked, the result is a newline followed by REFErence X 2.0. With
     * nothing ticked the result is the empty string, not null.
     */
    private String getReferenceString()
        {
        String reffString = new String();
        for( int i = 0; i < nVar; i++ )
            {
            if( checkReferenceVariable[i].isSelected() )
                {
                try
                    {
                    String value = textReferenceVariableValue[i].getText().trim();
                    // A ticked row with a blank or whitespace-only field stops the whole build, so
                    // a partial string is never returned.
                    if( value.length() != 0 )
                        {
                        // Parsing the text and printing the Double normalises it, so 2 becomes 2.0
                        // and 1e3 becomes 1000.0.
                        Double doubleValue = new Double( Double.parseDouble( value ) );
                        reffString += "\nREFErence " + variableList[i].trim() + " " + doubleValue.toString() ;
                        }
                    else
                        {
                        showErrorMessage( "Enter Values for Selected Reference Variables" );
                        return null;
                        }
                    }
                catch( Exception e )
                    {
                    // Any parse failure, such as the text abc, lands here and returns null, as the
                    // blank case does.
                    showErrorMessage( "Only Real and Integers are Allowed as Reference Values" );
                    return null;
                    }
                }
            }
        return reffString;
        }



}
