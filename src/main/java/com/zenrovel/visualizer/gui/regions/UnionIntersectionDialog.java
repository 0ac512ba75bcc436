/*
 * Builds a new region from the visualizer bean's existing regions, either as the union of any
 * regions ticked in a table or as the intersection or difference of two regions picked in combo
 * boxes. The constructor builds the widgets, attaches a two-column table model and fills both
 * combo boxes and the table from the bean's region list. The option radio buttons switch a card
 * layout between the union table card and the two-region card. On Create the handler reads the
 * chosen option, the new name and the field-only flag, asks the bean to add the region, selects it
 * and writes its locate command, and hides the dialog only if the bean accepted it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * Every handler here works through the inherited _vBean; the dialog itself keeps only the table's
 * copy of region names and check flags, plus the combo box items.
 */
public class UnionIntersectionDialog extends acrDialog {

    /**
     * Holds the union card's rows, one region name and one check flag per bean region, rebuilt by
     * updateRegions and by updateRegionsVisibilityModel.
     */
    private RegionsVisibilityModel _regionsVisibilityModel;
    /**
     * Layout of cardPanel, kept so the radio handlers can flip between the cards registered under
     * the keys tablePanel and unionIntPanel.
     */
    private CardLayout _cardLayout;
    private JPanel ButtonjPanel;
    private JPanel OptionPanel;
    private JButton cancelButton;
    private JPanel cardPanel;
    private JButton createButton;
    private JRadioButton differenceRButton;
    private JCheckBox fieldCBox10;
    private JButton helpButton;
    private JRadioButton intRButton;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JLabel labelInterSectionRegion1;
    private JLabel labelInterSectionRegion2;
    private ButtonGroup optionGroup;
    /**
     * Both combo boxes hold the same region names in bean index order and serve as Region 1 and
     * Region 2 for intersection and difference.
     */
    private JComboBox reg1ComboBox;
    private JComboBox reg2ComboBox;
    private JLabel regNameLabel10;
    /**
     * Name field for intersection and difference; the union card reads unionRegionNameTextField
     * instead.
     */
    private JTextField regNameText;
    private JPanel regionUnionPanel;
    private JTable regionsTable;
    private JPanel tablePanel;
    private JPanel unionIntPanel;
    private JRadioButton unionRButton;
    private JLabel unionRegionNameLabel;
    private JTextField unionRegionNameTextField;

    /**
     * Order matters: components must exist before cardPanel's layout is read and the model is
     * attached, and the model must exist before updateRegions, which clears and refills it. The
     * Help button is stored in the inherited _helpButton before initHelp runs.
     */
    public UnionIntersectionDialog(acrShell shell, boolean modal, VisualizerBean VisBean) {
        super(shell, shell.getShellBean(), VisBean, modal);
        initComponents();
        _regionsVisibilityModel = new RegionsVisibilityModel();
        _cardLayout = (CardLayout) cardPanel.getLayout();
        regionsTable.setModel(_regionsVisibilityModel);
        packSpecial();
        updateRegions();
        _helpButton = helpButton;
        initHelp("ZLOCA");
    }

    // Disable the region ComboBoxes in the panel.
    private void disableRegionComboBox() {
        reg1ComboBox.setVisible(false);
        reg2ComboBox.setVisible(false);
        labelInterSectionRegion1.setVisible(false);
        labelInterSectionRegion2.setVisible(false);
    }

    /**
     * Builds the widget tree: cardPanel with the union table card and the two-region name and
     * combo card, the option panel below it, and Create, Cancel and Help buttons at the bottom
     * right. Listeners route to the handler methods further down.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        optionGroup = new ButtonGroup();
        regionUnionPanel = new JPanel();
        cardPanel = new JPanel();
        tablePanel = new JPanel();
        unionRegionNameLabel = new JLabel();
        unionRegionNameTextField = new JTextField();
        jScrollPane1 = new JScrollPane();
        regionsTable = new JTable();
        unionIntPanel = new JPanel();
        reg1ComboBox = new JComboBox<>();
        reg2ComboBox = new JComboBox<>();
        regNameLabel10 = new JLabel();
        regNameText = new JTextField();
        labelInterSectionRegion1 = new JLabel();
        labelInterSectionRegion2 = new JLabel();
        OptionPanel = new JPanel();
        unionRButton = new JRadioButton();
        intRButton = new JRadioButton();
        differenceRButton = new JRadioButton();
        fieldCBox10 = new JCheckBox();
        ButtonjPanel = new JPanel();
        jPanel3 = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        // Closing from the window frame is routed by the listener below to closeDialog, which also
        // disposes the dialog, whereas Cancel only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(" Union or Intersection ");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        regionUnionPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        regionUnionPanel.setLayout(new GridBagLayout());

        cardPanel.setLayout(new CardLayout());

        tablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Union ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        tablePanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1;

        unionRegionNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        unionRegionNameLabel.setText("Region Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 0.5D;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        tablePanel.add(unionRegionNameLabel, gridBagConstraints1);

        unionRegionNameTextField.setColumns(15);
        // The field starts as blanks; createButtonActionPerformed trims the text, so an untouched
        // field yields an empty name.
        unionRegionNameTextField.setText("                                    ");
        unionRegionNameTextField.setName("unionRegionNameTextField");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.5D;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        tablePanel.add(unionRegionNameTextField, gridBagConstraints1);

        regionsTable.setName("regionsTable");
        jScrollPane1.setViewportView(regionsTable);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0D;
        tablePanel.add(jScrollPane1, gridBagConstraints1);

        // CardLayout shows the first card added, so the table card is visible at start, matching
        // the Union button selected by default.
        cardPanel.add(tablePanel, "tablePanel");

        unionIntPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Union or Difference  ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        unionIntPanel.setLayout(new GridBagLayout());

        reg1ComboBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
        reg1ComboBox.setPreferredSize(new Dimension(126, 25));
        // Every selection change in either combo box, including those fired while updateRegions
        // fills it, selects that region in the bean.
        reg1ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reg1ComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        unionIntPanel.add(reg1ComboBox, gridBagConstraints1);

        reg2ComboBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
        reg2ComboBox.setPreferredSize(new Dimension(126, 25));
        reg2ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reg2ComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        unionIntPanel.add(reg2ComboBox, gridBagConstraints1);

        regNameLabel10.setText("Region Name:       ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        unionIntPanel.add(regNameLabel10, gridBagConstraints1);

        regNameText.setColumns(15);
        regNameText.setFont(new Font("SansSerif", Font.PLAIN, 11));
        regNameText.setText("                              ");
        regNameText.setMinimumSize(new Dimension(40, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        unionIntPanel.add(regNameText, gridBagConstraints1);

        labelInterSectionRegion1.setText("Region 1:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        unionIntPanel.add(labelInterSectionRegion1, gridBagConstraints1);

        labelInterSectionRegion2.setText("Region 2:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        unionIntPanel.add(labelInterSectionRegion2, gridBagConstraints1);

        cardPanel.add(unionIntPanel, "unionIntPanel");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0D;
        regionUnionPanel.add(cardPanel, gridBagConstraints1);

        OptionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Select Options \n", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OptionPanel.setLayout(new GridBagLayout());

        // Union starts selected and all three buttons share optionGroup, so exactly one option is
        // selected whenever Create is pressed.
        unionRButton.setSelected(true);
        unionRButton.setText("Union ");
        unionRButton.setName("unionRButton");
        optionGroup.add(unionRButton);
        unionRButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unionRButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        OptionPanel.add(unionRButton, gridBagConstraints1);

        intRButton.setText("Intersection");
        intRButton.setName("intRButton");
        optionGroup.add(intRButton);
        intRButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                intRButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        OptionPanel.add(intRButton, gridBagConstraints1);

        differenceRButton.setText("Difference");
        differenceRButton.setName("differenceRButton");
        optionGroup.add(differenceRButton);
        differenceRButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                differenceRButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        OptionPanel.add(differenceRButton, gridBagConstraints1);

        // The check state is passed as the last argument of whichever add call runs in
        // createButtonActionPerformed.
        fieldCBox10.setText("Field Elements Only");
        fieldCBox10.setName("fieldCBox10");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        OptionPanel.add(fieldCBox10, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
        regionUnionPanel.add(OptionPanel, gridBagConstraints1);

        getContentPane().add(regionUnionPanel, "Center");

        ButtonjPanel.setLayout(new BorderLayout());

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        jPanel3.add(createButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        // Help gets no listener here; it reaches initHelp through _helpButton in the constructor.
        jPanel3.add(helpButton);

        ButtonjPanel.add(jPanel3, "East");

        getContentPane().add(ButtonjPanel, "South");

        pack();
    }//GEN-END:initComponents

    // When the Difference set radio button is pressed
    private void differenceRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_differenceRButtonActionPerformed
        // Intersection and Difference share the two-region card; which bean call runs is decided
        // from the radio state when Create is pressed.
        if (differenceRButton.isSelected()) _cardLayout.show(cardPanel, "unionIntPanel");
    }//GEN-LAST:event_differenceRButtonActionPerformed

    // When the Intersection set radio button is pressed
    private void intRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_intRButtonActionPerformed
        if (intRButton.isSelected()) _cardLayout.show(cardPanel, "unionIntPanel");
    }//GEN-LAST:event_intRButtonActionPerformed

    // When the Union set radio button is pressed
    private void unionRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_unionRButtonActionPerformed
        // Union shows the table card, where regions are picked by their check boxes rather than by
        // the combo boxes.
        if (unionRButton.isSelected()) _cardLayout.show(cardPanel, "tablePanel");
    }//GEN-LAST:event_unionRButtonActionPerformed

    // When a new item is selected in the Region name combo box
    private void reg2ComboBoxActionPerformed(ActionEvent evt) {
        // The cast holds because updateRegions adds only region name strings to the boxes.
        String regionName = (String) reg2ComboBox.getSelectedItem();
        selectRegion(regionName);
    }

    // When a new item is selected in the Region name combo box
    private void reg1ComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reg1ComboBoxActionPerformed
        String regionName = (String) reg1ComboBox.getSelectedItem();
        selectRegion(regionName);
    }//GEN-LAST:event_reg1ComboBoxActionPerformed

    /**
     * Bean errors go to the shell status line instead of a dialog, so a failed selection does not
     * block further choices.
     */
    protected void selectRegion(String regionName) {
        try {
            _vBean.selectRegion(regionName);
        } catch (Exception e) {
            Main.getShell().setStatus(e.toString());
        }
    }

    // When cancel button is pressed
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Fills both combo boxes and the table with one entry per region in bean index order, so combo
     * index j and table row j both mean region j. With no regions it returns before clearing,
     * leaving the widgets as they were. Both boxes end on the bean's selected region; e.g., with
     * three regions and selected index 1 each box shows the second name. An exception is printed
     * and can leave the lists partly filled.
     */
    private void updateRegions() {
        try {
            int NumberOfRegions = _vBean.getNumberOfRegions();

            if (NumberOfRegions < 1) return;
            DataSet ds = _vBean.getDataSet();
            int selectedIndex = _vBean.getSelectedRegionIndex();
            reg1ComboBox.removeAllItems();
            reg2ComboBox.removeAllItems();
            _regionsVisibilityModel.clear();
            for (int j = 0; j < NumberOfRegions; j++) {
                Region r = ds.getRegion(j);

                reg1ComboBox.addItem(r.getName());
                reg2ComboBox.addItem(r.getName());
                // The check flag starts as the region's current visibility, so visible regions are
                // ticked for a union unless the user changes them.
                boolean acriveFlag = _vBean.getRegionVisibility(j);
                _regionsVisibilityModel.addRegion(r.getName(), acriveFlag);
                
            }
            // Setting the index fires the combo listeners, which select that region in the bean
            // again.
            reg1ComboBox.setSelectedIndex(selectedIndex);
            reg2ComboBox.setSelectedIndex(selectedIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // When create button is pressed
    private void createButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createButtonActionPerformed
        // Both combo selections and the field flag are read for every option, although the union
        // path uses only the table rows.
        String newRegionName = "";
        String reg1Name = (String) reg1ComboBox.getSelectedItem();
        String reg2Name = (String) reg2ComboBox.getSelectedItem();
        boolean field = false;
        boolean unionSelected = unionRButton.isSelected();
        boolean intSelected = intRButton.isSelected();
        boolean diffSelected = differenceRButton.isSelected();
        if (fieldCBox10.isSelected()) field = true;

        // Rows are read from the model by column, 0 for the name and 1 for the check flag. Only
        // ticked rows enter selRegions, in table order; e.g., rows A ticked, B not, C ticked give
        // [A, C]. With nothing ticked the empty list is still passed to the bean.
        int cnt = regionsTable.getRowCount();
        ArrayList selRegions = new ArrayList();

        for (int i = 0; i < cnt; i++) {
            String regionName = (String) _regionsVisibilityModel.getValueAt(i, 0);
            Boolean selected = (Boolean) _regionsVisibilityModel.getValueAt(i, 1);

            System.out.println("region " + regionName + "selected : " + selected);

            if (!selected.booleanValue()) continue;
            selRegions.add(regionName);
            System.out.println("region " + regionName);
        }

        try {
            // Only one of these branches runs because of the button group. Union takes its name
            // from its own field; intersection and difference share regNameText and pass Region 1
            // before Region 2.
            if (unionSelected) {
                newRegionName = unionRegionNameTextField.getText().trim();
                _vBean.addRegionsUnionList(newRegionName, selRegions, field);
            }
            if (intSelected) {
                newRegionName = regNameText.getText().trim();
                _vBean.addRegionsIntersection(newRegionName, reg1Name, reg2Name, field);
            }

            if (diffSelected) {
                newRegionName = regNameText.getText().trim();
                _vBean.addRegionsDifference(newRegionName, reg1Name, reg2Name, field);
            }

            // Once the bean has accepted the new region it is selected, and its locate command is
            // built and passed to writeCommand with the fixed first argument.
            _vBean.selectRegion(newRegionName);
            String command = _vBean.getLocateCommand(newRegionName);
            _vBean.writeCommand("GSP", command);
        } catch (AcrException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            return;
        }

        setVisible(false);
    }//GEN-LAST:event_createButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike Cancel, closing from the frame also disposes the window, releasing its native
        // resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    /**
     * Refreshes only the union table from the bean, for callers that changed region visibility
     * elsewhere; the combo boxes keep their items.
     */
    public void updateRegionsVisibilityModel() {
        _regionsVisibilityModel.updateRegionsVisibility();
    }

    /**
     * Table model over two parallel vectors of equal length, where index i of _names and
     * _visibility describes row i. Column 0 is the read-only name and column 1 an editable
     * Boolean, which JTable draws as a check box.
     */
    private class RegionsVisibilityModel extends AbstractTableModel {
        private Vector _names = new Vector();
        private Vector _visibility = new Vector();

        public RegionsVisibilityModel() {
        }

        /**
         * The deletion event is fired only when rows existed, which avoids reporting a 0 to -1
         * range for an empty table.
         */
        public void clear() {
            int rowCount = _names.size();
            _names.clear();
            _visibility.clear();
            if (rowCount > 0) {
                fireTableRowsDeleted(0, rowCount - 1);
            }
        }

        /**
         * Appends at the end and reports just that row; e.g., with three rows present the new one
         * is row 3.
         */
        public void addRegion(String regionName, boolean vis) {
            int row = _names.size();
            _names.add(regionName);
            _visibility.add(new Boolean(vis));
            fireTableRowsInserted(row, row);
        }

        /**
         * A row outside 0 to size minus 1 is ignored instead of throwing.
         */
        public void setRegionVisibility(int row, boolean vis) {
            int rowCount = _names.size();
            if (row < 0 || row >= rowCount) return;

            _visibility.setElementAt(new Boolean(vis), row);

            fireTableRowsUpdated(row, row);
        }

        /**
         * Rebuilds every row from the bean by index, taking names from getRegionName rather than
         * from the data set as updateRegions does; bean errors are printed and leave whatever rows
         * were added so far.
         */
        public void updateRegionsVisibility() {
            clear();
            try {
                int regionCount = _vBean.getNumberOfRegions();
                for (int i = 0; i < regionCount; i++) {
                    addRegion(_vBean.getRegionName(i), _vBean.getRegionVisibility(i));
                }
                fireTableRowsUpdated(0, regionCount - 1);
            } catch (AcrException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Both vectors are read before the column test, so a row out of range throws from
         * Vector.elementAt whatever the column; an unknown column gives null.
         */
        public Object getValueAt(int row, int col) {
            String name = (String) _names.elementAt(row);
            Boolean vis = (Boolean) _visibility.elementAt(row);

            if (0 == col) return name;
            if (1 == col) return vis;
            return null;
        }

        public int getRowCount() {
            return _names.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public Class getColumnClass(int col) {
            if (0 == col) return String.class;
            if (1 == col) return Boolean.class;
            return null;
        }

        public String getColumnName(int col) {
            if (0 == col) return "Region Name";
            if (1 == col) return "Visibility";
            return "NONE";
        }

        /**
         * Only the flag column is editable, so users can tick regions for a union but cannot
         * rename them.
         */
        public boolean isCellEditable(int row, int col) {
            if (0 == col) return false;
            if (1 == col) return true;
            return false;
        }

        /**
         * Receives edits from the column 1 check box. The value is stored only in this model and
         * never sent to the bean, so ticking changes what a union will include but not the
         * region's real visibility. A value that is not a Boolean raises ClassCastException, which
         * is printed, and the row keeps its old flag.
         */
        public void setValueAt(Object obj, int row, int col) {
            try {
                Boolean vis = (Boolean) obj;
                _visibility.setElementAt(vis, row);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
