/*
 * A modal table editor for tabular relations. setNoOfDataSets sizes the rows, and
 * setTabularVariables names the two columns, independent first. getTabularText commits any open
 * edit and checks that every cell parses as a number. It joins the cells into "independent
 * dependent" lines, returning null if any cell fails. OK and setTabularFuncCommand pass that text
 * to the parent dialog's setTabularCommand. OK shows an error and stays open on bad cells or when
 * the parent rejects the text.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Tabular-relation editor: one row of independent and dependent values per data set. OK hands
 * the rows back to the parent dialog through setTabularCommand, one "independent dependent" pair
 * a line.
 */
public class acrGuiTabularRelationPanel extends JDialog
{
    /**
     * Null when built through the ShellBean constructor; the text is then not sent anywhere.
     */
    private acrDialog _parent;
    /**
     * These defaults are the column headers until setTabularVariables is called.
     */
    private String _dependentVariable = "Dependent";
    private String _independentVariable = "Independent";
    private String _selectedPanel;
    /**
     * Used only in the error message of okButtonActionPerformed.
     */
    private int _noOfDataSets;
    private DefaultTableModel _model;
    private JTable _table;

    public acrGuiTabularRelationPanel(acrDialog parent)
    {
        this(parent, false);
    }

    /**
     * The sandia wizard's dialogs pass their flag; the table is the same for them.
     */
    public acrGuiTabularRelationPanel(acrDialog parent, boolean sandiaFlag)
    {
        // The parent dialog is the owner, and the table is modal to it.
        super(parent, "Tabular Relation", true);
        _parent = parent;
        initComponents();
    }

    /**
     * A panel that only follows the variable names; without a parent dialog there is nothing to
     * send the text to.
     */
    public acrGuiTabularRelationPanel(ShellBean bean)
    {
        super();
        setModal(true);
        setTitle("Tabular Relation");
        initComponents();
    }

    private void initComponents()
    {
        // The table starts with zero rows; setNoOfDataSets sets the row count.
        _model = new DefaultTableModel(new Object[] {_independentVariable, _dependentVariable}, 0);
        _table = new JTable(_model);
        getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.setName("acrGuiTabularRelationPanel_okButton");
        cancel.setName("acrGuiTabularRelationPanel_cancelButton");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window acts like Cancel: the dialog is hidden and can be shown again with
        // its rows.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public void setNoOfDataSets(int noOfDataSets)
    {
        _noOfDataSets = noOfDataSets;
        // Growing the count adds rows of empty cells and shrinking it drops rows from the end, so
        // a caller must set the count before the user enters data.
        _model.setRowCount(noOfDataSets);
    }

    public void setSelectedPanel(String selectedPanel)
    {
        _selectedPanel = selectedPanel;
    }

    public void setTabularVariables(String dependentVariable, String independentVariable)
    {
        _dependentVariable = dependentVariable;
        _independentVariable = independentVariable;
        // The parameters come dependent first, but the columns are always independent then
        // dependent.
        _model.setColumnIdentifiers(new Object[] {_independentVariable, _dependentVariable});
    }

    public void setTabularDependentVariable(String dependentVariable)
    {
        // Keeps the current independent name and replaces only the dependent one.
        setTabularVariables(dependentVariable, _independentVariable);
    }

    public void setTabularIndependentVariable(String independentVariable)
    {
        setTabularVariables(_dependentVariable, independentVariable);
    }

    /**
     * Sends the rows entered so far to the parent again, e.g. after a variable changed.
     */
    public void setTabularFuncCommand()
    {
        String text = getTabularText();
        // Unlike OK, an invalid cell here is ignored silently and nothing is sent.
        if (_parent == null || text == null)
            return;
        try {
            _parent.setTabularCommand(text);
        } catch (AcrException e) {
            e.printStackTrace();
        }
    }

    public void showPanel()
    {
        // pack runs on every showing, so the size follows the current row count.
        pack();
        setLocationRelativeTo(_parent);
        // The dialog is modal, so this call returns only after OK succeeds or the dialog is
        // cancelled or closed.
        setVisible(true);
    }

    /**
     * The rows as "independent dependent" lines, or null (after a message) when a cell is empty
     * or not a number.
     */
    private String getTabularText()
    {
        if (_table.isEditing())
            _table.getCellEditor().stopCellEditing();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < _model.getRowCount(); i++) {
            for (int j = 0; j < 2; j++) {
                Object value = _model.getValueAt(i, j);
                // An empty or null cell becomes "", which fails to parse, so one blank cell
                // rejects the whole table.
                String s = (value == null) ? "" : value.toString().trim();
                try {
                    Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    return null;
                }
                // Example: rows (0, 1.5) and (10, 2) give "0 1.5\n10 2\n", and the trim below
                // removes the last newline; zero rows give "".
                text.append(s).append(j == 0 ? " " : "\n");
            }
        }
        return text.toString().trim();
    }

    private void okButtonActionPerformed()
    {
        String text = getTabularText();
        if (text == null) {
            JOptionPane.showMessageDialog(this, "Only Real or Integer numbers are allowed in every cell of the "
                    + _noOfDataSets + " data sets", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (_parent != null) {
            try {
                // The parent may reject the text with an AcrException; its message is shown and
                // the table stays open for correction.
                _parent.setTabularCommand(text);
            } catch (AcrException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        setVisible(false);
    }
}
