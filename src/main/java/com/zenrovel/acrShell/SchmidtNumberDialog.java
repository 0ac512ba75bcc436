/*
 * Dialog that lets the user set a Schmidt number for each listed variable and turns the checked
 * rows into a free-form command. One constructor lists the bean's dependent variables and the
 * other lists species names. Both set varList and nVar before building the table, because every
 * per-row array is sized from nVar. Each table row holds live Swing components: a define checkbox,
 * a name label, a value field, and a Molecular/Effective radio pair. Ticking the checkbox enables
 * the rest of that row. Apply validates the checked rows, builds a SchimdtNumberCommand and either
 * writes its output to the command panel or stores it for later retrieval, depending on the sandia
 * flag.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SchimdtNumberCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SchmidtNumberDialog extends acrDialog {
    /**
     * Chooses where Apply sends the generated command. When false (the default), it goes to the
     * command panel. When true, it is only stored in the field below.
     */
    private boolean _sandiaFlag = false;

    /**
     * Holds the command from the last successful Apply made while the flag was true. Otherwise it
     * keeps its previous value, starting empty.
     */
    private String _sandiaSchmidtNumberCommand = "";

    public boolean getSandiaFlag() {
        return _sandiaFlag;
    }

    public void setSandiaFlag(boolean s) {
        _sandiaFlag = s;
    }

    public String getSandiaSchmidtNumberCommand() {
        return _sandiaSchmidtNumberCommand;
    }

    public void setSandiaSchmidtNumberCommand(String s) {
        _sandiaSchmidtNumberCommand = s;
    }

    /**
     * Lists the bean's dependent variables and uses "ZSCHM" as the help key.
     */
    public SchmidtNumberDialog(acrShell rs, ShellBean b, VisualizerBean vb, boolean modal) {

        super(rs, b, vb, modal);

        varList = _bean.getDependentVariable();
        nVar = varList.length;

        initComponents();
        setSchimdtNumbers();

        // Making Apply the root pane's default button lets Enter trigger it.
        this.getRootPane().setDefaultButton(acrShell_SchmidtNumbersDialog_applyButton);

        packSpecial();


        _helpButton = acrShell_SchmidtNumbersDialog_helpButton;
        initHelp("ZSCHM");
    }

    /**
     * Same construction order as the other constructor, but the rows come from the species names
     * and the help key is "Schmidt".
     */
    public SchmidtNumberDialog(acrShell rs, ShellBean b, VisualizerBean vb, boolean modal, boolean isSchimdt) {
        super(rs, b, vb, modal);
        
        varList = _bean.getSpeciesNames();
        System.out.println(" l = " + varList.length);
        nVar = varList.length;

        initComponents();
        setSchimdtNumbers();

        this.getRootPane().setDefaultButton(acrShell_SchmidtNumbersDialog_applyButton);

        packSpecial();


        _helpButton = acrShell_SchmidtNumbersDialog_helpButton;
        initHelp("Schmidt");
    }

    public void setAnalyticValue(String s) throws AcrException {
    }

    public void setTabularCommand(String s) throws AcrException {
    }

    /**
     * Shows a modal error box parented to this dialog. getSchimdtCommand uses it to report bad
     * input.
     */
    protected void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    private void initComponents() {
        jPanel3 = new JPanel();
        SchimdtScroll = new JScrollPane();
        ButtonPanel = new JPanel();
        jPanel1 = new JPanel();
        acrShell_SchmidtNumbersDialog_applyButton = new JButton();
        acrShell_SchmidtNumbersDialog_cancelButton = new JButton();
        acrShell_SchmidtNumbersDialog_helpButton = new JButton();

        setTitle("Schmidt Number");

        setName("ZSCHM");

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel3.setLayout(new BorderLayout());

        // The preferred size covers both the scrolling table and the button panel below it.
        jPanel3.setPreferredSize(new Dimension(325, 500));
        jPanel3.setMinimumSize(new Dimension(225, 150));
        jPanel3.add(SchimdtScroll, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        // Fixing the button panel at 47 pixels high keeps it the same size while the table area
        // grows or shrinks.
        ButtonPanel.setPreferredSize(new Dimension(100, 47));
        ButtonPanel.setMinimumSize(new Dimension(100, 47));
        acrShell_SchmidtNumbersDialog_applyButton.setText("Apply");
        acrShell_SchmidtNumbersDialog_applyButton.setName("acrShell_SchmidtNumbersDialog_applyButton");
        acrShell_SchmidtNumbersDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_SchmidtNumbersDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(acrShell_SchmidtNumbersDialog_applyButton);

        acrShell_SchmidtNumbersDialog_cancelButton.setText("Cancel");
        acrShell_SchmidtNumbersDialog_cancelButton.setName("acrShell_SchmidtNumbersDialog_cancelButton");
        acrShell_SchmidtNumbersDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_SchmidtNumbersDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(acrShell_SchmidtNumbersDialog_cancelButton);

        acrShell_SchmidtNumbersDialog_helpButton.setText("Help");
        acrShell_SchmidtNumbersDialog_helpButton.setName("acrShell_SchmidtNumbersDialog_helpButton");
        jPanel1.add(acrShell_SchmidtNumbersDialog_helpButton);

        ButtonPanel.add(jPanel1, BorderLayout.EAST);

        jPanel3.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    private void acrShell_SchmidtNumbersDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * A null result means validation failed and an error was already shown, so the dialog stays
     * open. An empty string, meaning no rows were checked, is not treated as an error and is
     * passed on.
     */
    private void acrShell_SchmidtNumbersDialog_applyButtonActionPerformed(ActionEvent evt) {
        CommandPanel cp = _bean.getCommandPanel();
        SchimdtNumberCommand r = new SchimdtNumberCommand();

        String s = new String("");
        s = getSchimdtCommand();
        if (s == null) {
            return;
        }
        r.setSchimdtNumberCommand(s);
        // With the flag off, the free-form text is placed in the command panel under "FPC". With
        // it on, the same text is kept for a later getSandiaSchmidtNumberCommand call.
        if (getSandiaFlag() == false) {
            cp.setCommandText("FPC", r.generateFreeformCommand());
        } else {
            setSandiaSchmidtNumberCommand(r.generateFreeformCommand());
        }
        setVisible(false);
    }

    /**
     * Walks every row and appends one line per checked row, in the form "\nSCHMidt Number for
     * NAME=VALUE", plus " EFFEctive" when Effective is chosen. For example, row A checked with
     * "0.7" and Effective, and row B checked with "1" and Molecular, give "\nSCHMidt Number for
     * A=0.7 EFFEctive\nSCHMidt Number for B=1.0". Unchecked rows are skipped. The first bad row
     * returns null, so a partial command is never returned.
     */
    private String getSchimdtCommand() {

        Double d1;
        String s = new String("");
        String t;

        for (int i = 0; i < varList.length; i++) {
            if (SchmidtVariableCBox[i].isSelected() == true) {
                try {
                    t = SchmidtVariableTField[i].getText().trim();
                    // Checking for blank input before parsing lets an empty field get its own
                    // message instead of the non-numeric one.
                    if (t.length() == 0) {
                        showErrorMessage("Enter Values for Selected Reference Variables");
                        return null;
                    }
                    d1 = new Double((Double.parseDouble(t)));
                    s = s + "\nSCHMidt Number for " + varList[i].trim() + "=" + d1.toString();
                } catch (Exception ex) {
                    showErrorMessage("Only Real and Integer Numbers are allowed as Schimdt Numbers");
                    return null;
                }
                // Molecular adds nothing to the line; only Effective appends a suffix.
                if (SchmidtEffectiveVariableRButton[i].isSelected()) {
                    s = s + " EFFEctive";
                }
            }
        }
        return s;
    }

    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    public static void main(String args[]) {
        new acrDialog(new JFrame(), true).show();
    }


    /**
     * new JTable(nVar, 5) uses a default model whose column class is Object. The overrides
     * therefore fall back to the runtime class of the cell value, such as JCheckBox. JTable's
     * default lookup then walks up the superclasses to the JComponent entries registered below.
     */
    private void setSchimdtNumbers() {
        final JTable table = new JTable(nVar, 5) {
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer tmpRend = null;

                // look to column-specific renderer

                tmpRend = this.getColumnModel().getColumn(column).getCellRenderer();

                if (tmpRend == null) {
                    Class columnClass = this.getColumnClass(column);
                    if (columnClass.equals(Object.class) && this.getValueAt(row, column) != null) {
                        columnClass = this.getValueAt(row, column).getClass();
                    }

                    tmpRend = this.getDefaultRenderer(columnClass);
                }

                return tmpRend;
            }

            public TableCellEditor getCellEditor(int row, int column) {
                // look to column-specific editor
                TableCellEditor tmpEdit = this.getColumnModel().getColumn(column).getCellEditor();

                if (tmpEdit == null) {
                    Class columnClass = this.getColumnClass(column);
                    if (columnClass.equals(Object.class) && this.getValueAt(row, column) != null) {
                        columnClass = this.getValueAt(row, column).getClass();
                    }

                    tmpEdit = this.getDefaultEditor(columnClass);
                }

                return tmpEdit;
            }
        };


        // One header renderer instance is shared by all five columns.
        MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();

        Enumeration enum_e = table.getColumnModel().getColumns();
        while (enum_e.hasMoreElements()) {
            ((TableColumn) enum_e.nextElement()).setHeaderRenderer(renderer);
        }

        SchmidtVariableCBox = new JCheckBox[nVar];
        SchmidtVariableLabel = new JLabel[nVar];
        SchmidtVariableTField = new JTextField[nVar];
        SchmidtMolecularVariableRButton = new JRadioButton[nVar];
        SchmidtEffectiveVariableRButton = new JRadioButton[nVar];
        SchimdtGroup = new ButtonGroup[nVar];

        // r always equals i, so array index and table row match.
        for (int i = 0, r = 0; i < nVar; i++, r++) {

            SchmidtVariableCBox[i] = new JCheckBox();
            SchmidtVariableCBox[i].setName("SchmidtVariableCBox" + i + "");
            SchmidtVariableCBox[i].setHorizontalAlignment(SwingConstants.CENTER);
            // The trimmed variable name becomes the checkbox's action command, which is how the
            // checkbox handler finds this row again.
            SchmidtVariableCBox[i].setActionCommand(varList[i].trim());
            SchmidtVariableCBox[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    CheckSchmidtNumberCBoxActionPerformed(evt);
                }
            });

            SchmidtVariableLabel[i] = new JLabel(varList[i].trim());
            SchmidtVariableLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            // The label, field and radio buttons start disabled and are enabled only when the
            // row's checkbox is ticked.
            SchmidtVariableLabel[i].setEnabled(false);

            SchmidtVariableTField[i] = new JTextField();
            SchmidtVariableTField[i].setName("SchmidtVariableTField" + i + "");
            SchmidtVariableTField[i].setHorizontalAlignment(SwingConstants.CENTER);
            SchmidtVariableTField[i].setText("0.7");
            SchmidtVariableTField[i].setEnabled(false);

            SchmidtMolecularVariableRButton[i] = new JRadioButton();
            SchmidtMolecularVariableRButton[i].setName("SchmidtMolecularVariableRButton" + i + "");
            SchmidtMolecularVariableRButton[i].setHorizontalAlignment(SwingConstants.CENTER);
            SchmidtMolecularVariableRButton[i].setEnabled(false);
            // Each row has its own ButtonGroup, so Molecular and Effective exclude each other only
            // within that row. Molecular starts selected.
            SchmidtMolecularVariableRButton[i].setSelected(true);

            SchmidtEffectiveVariableRButton[i] = new JRadioButton();
            SchmidtEffectiveVariableRButton[i].setName("SchmidtEffectiveVariableRButton" + i + "");
            SchmidtEffectiveVariableRButton[i].setHorizontalAlignment(SwingConstants.CENTER);
            SchmidtEffectiveVariableRButton[i].setEnabled(false);

            SchimdtGroup[i] = new ButtonGroup();
            SchimdtGroup[i].add(SchmidtMolecularVariableRButton[i]);
            SchimdtGroup[i].add(SchmidtEffectiveVariableRButton[i]);

            // The cells store the component objects themselves, which the component renderer and
            // editor then display and edit.
            table.setValueAt(SchmidtVariableCBox[i], r, 0);
            table.setValueAt(SchmidtVariableLabel[i], r, 1);
            table.setValueAt(SchmidtVariableTField[i], r, 2);
            table.setValueAt(SchmidtMolecularVariableRButton[i], r, 3);
            table.setValueAt(SchmidtEffectiveVariableRButton[i], r, 4);
        }

        table.getColumnModel().getColumn(0).setHeaderValue("Define");
        table.getColumnModel().getColumn(1).setHeaderValue("Variable");
        table.getColumnModel().getColumn(2).setHeaderValue("Value");
        table.getColumnModel().getColumn(3).setHeaderValue("Molecular");
        table.getColumnModel().getColumn(4).setHeaderValue("Effective");

        // Registering under JComponent.class is enough for every component type stored in the
        // cells, because of the superclass lookup described above.
        table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
        table.setDefaultEditor(JComponent.class, new JComponentCellEditor());

        SchimdtScroll.setViewportView(table);
    }

    /**
     * Finds the row whose action command matches the event's, trimmed and ignoring case, and the
     * first match wins. If nothing matches, j ends at nVar and no row changes. Otherwise the row's
     * label, field and radio buttons are enabled or disabled to match the checkbox.
     */
    private void CheckSchmidtNumberCBoxActionPerformed(ActionEvent evt) {
        boolean b;
        int j;
        String s = evt.getActionCommand();
        for (j = 0; j < nVar; j++) {
            if (SchmidtVariableCBox[j].getActionCommand().trim().equalsIgnoreCase(s.trim())) {
                break;
            }
        }
        if (j >= 0 && j < nVar) {
            b = SchmidtVariableCBox[j].isSelected();
            SchmidtVariableLabel[j].setEnabled(b);
            SchmidtVariableTField[j].setEnabled(b);
            SchmidtMolecularVariableRButton[j].setEnabled(b);
            SchmidtEffectiveVariableRButton[j].setEnabled(b);
        }
    }

    private JPanel ButtonPanel;
    private JScrollPane SchimdtScroll;
    private JPanel SchimdtVariablesPanel;
    /**
     * These arrays run parallel: index i in each belongs to table row i and to varList[i].
     */
    private JCheckBox[] SchmidtVariableCBox;
    private JLabel[] SchmidtVariableLabel;
    private JTextField[] SchmidtVariableTField;
    private JRadioButton[] SchmidtMolecularVariableRButton;
    private JRadioButton[] SchmidtEffectiveVariableRButton;
    private ButtonGroup[] SchimdtGroup;
    private GridBagConstraints gbc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JButton acrShell_SchmidtNumbersDialog_applyButton;
    private JButton acrShell_SchmidtNumbersDialog_cancelButton;
    private JButton acrShell_SchmidtNumbersDialog_helpButton;
    /**
     * Set in the constructor before the table is built, and read by every per-row loop.
     */
    private String[] varList;
    private int nVar = 0;


}
