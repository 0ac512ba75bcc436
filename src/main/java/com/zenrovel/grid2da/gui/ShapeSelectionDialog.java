/*
 * A Swing dialog lists 2D shapes by name and lets the user delete or undelete them one at a time,
 * by kind, by name, by length threshold, or when they have no name, with the shape controller
 * doing each operation. Most edit handlers run a controller call, then call the controller's
 * selectShape with -1, then press the Update button in code; the Update handler asks the
 * controller to refresh this dialog. The public methods init() and appendShape() clear and fill
 * the list model. selectShapeExternally() copies a selection into the list without sending it back
 * to the controller. The shared state is the list model, the selected index, the last parsed
 * length, the last trimmed name and a suppression flag.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * the Class that handles the ShapeSelectionDialog
 */
public final class ShapeSelectionDialog
      extends JDialog
{

    /**
     * index of the selected shape
     */
    public int SelectedShape = -1;
    /**
     * Last length threshold parsed from one of the two length fields; it stays 1.0 until a parse
     * succeeds, because a failed Double.parseDouble throws before the assignment runs.
     */
    public double _value = 1.0;
    /**
     * Last trimmed name typed into either name field; the delete-by-name and undelete-by-name
     * handlers both write it.
     */
    public String _shapeName = "";
    
    /**
     * Creates new form ShapeSelectionDialog
     *
     * @param parent the frame that called this dialog
     * @param bfcGuiController the controller that carries out the shape operations
     * @param modal boolean true for modal dialog, false for modeless
     */
    public ShapeSelectionDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal)
    {
        super(parent, modal);
        // Both constructors share this setup, so a dialog with a Frame parent and one with a
        // Dialog parent end up with the same components and controller.
        init_0(bfcGuiController);
    }// public ShapeSelectionDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal)
    
    /**
     * Creates new form ShapeSelectionDialog
     * @param parent the dialog that called this dialog
     * @param bfcGuiController the controller that carries out the shape operations
     * @param modal boolean true for modal dialog, false for modeless
     */
    public ShapeSelectionDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal)
    {
        super(parent, modal);
        init_0(bfcGuiController);
    }// public ShapeSelectionDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal)
    
    /**
     * Stores the controller, builds the components and then installs the list model; jList1 exists
     * only after initComponents, and _dlm must be set before init() or appendShape() is called,
     * since both use it directly.
     */
    private void init_0(BfcGuiController bfcGuiController)
    {
        // Every handler uses this field, so it is assigned before any component that could fire an
        // event is created.
        _bfcGuiController = bfcGuiController;
        initComponents();
        // A fresh DefaultListModel replaces the model the JList was built with; appendShape adds
        // rows to it and init() empties it.
        _dlm = new DefaultListModel();
        jList1.setModel(_dlm);
    }
    
    /**
     * Creates and lays out the dialog's components
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // All components are created first and then configured and placed; where each one appears
        // comes from its grid constraints, not from the order it is created in.
        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        jButtonUndeleteShape = new JButton();
        jButtonDeleteSelectedShape = new JButton();
        jButtonUndeleteAll = new JButton();
        jButtonUndeleteAllCircularArc2D = new JButton();
        jButtonUndeleteAllLine2D = new JButton();
        jButtonUndeleteAllEllipticArc2D = new JButton();
        jButtonDeleteAllCircularArc2D = new JButton();
        jButtonDeleteAllLine2D = new JButton();
        jButtonDeleteAllEllipticArc2D = new JButton();
        jPanel6 = new JPanel();
        jButtonDeleteShapesWithLengthLessThan = new JButton();
        jButtonDeleteShapesWithLengthGreaterThan = new JButton();
        jTextFieldDeleteShapesWithLengthGreaterThan = new JTextField();
        jTextFieldDeleteShapesWithLengthLessThan = new JTextField();
        jButtonDeleteAllShapesWithName = new JButton();
        jTextFieldDeleteAllShapesWithName = new JTextField();
        jButtonUndeleteAllShapesWithName = new JButton();
        jTextFieldUndeleteAllShapesWithName = new JTextField();
        jButtonDeleteAllUnNamedShapes = new JButton();
        jButtonUndeleteAllUnNamedShapes = new JButton();
        jPanel4 = new JPanel();
        jButtonUpdate = new JButton();
        grid2da_gui_ShapeSelectionDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();

        setTitle("Shape Selection Dialog");
        // The window's close control does nothing; in this code, the Close button's handler is
        // what hides the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // jPanel1 stacks the command grid (jPanel5) at row 0 above the Update/Close bar (jPanel4)
        // at row 1.
        jPanel1.setLayout(new GridBagLayout());

        // In jPanel5, column 0 holds delete buttons and column 1 holds the matching undelete
        // buttons. Rows 0 to 3 are selected, circular arcs, lines and elliptic arcs, row 4 is
        // Undelete All, and row 5 holds jPanel6.
        jPanel5.setLayout(new GridBagLayout());

        jButtonUndeleteShape.setText("Undelete Selected");
        jButtonUndeleteShape.setName("jButtonUndeleteShape");
        jButtonUndeleteShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteShapeActionPerformed(evt);
            }
        });

        // Column 1, row 0 places Undelete Selected to the right of Delete Selected, which sits at
        // column 0, row 0.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonUndeleteShape, gridBagConstraints1);

        jButtonDeleteSelectedShape.setText("Delete Selected");
        jButtonDeleteSelectedShape.setName("jButtonDeleteSelectedShape");
        jButtonDeleteSelectedShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteSelectedShapeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonDeleteSelectedShape, gridBagConstraints2);

        jButtonUndeleteAll.setText("Undelete All");
        jButtonUndeleteAll.setName("jButtonUndeleteAll");
        jButtonUndeleteAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        // Undelete All takes column 0 of row 4 and nothing fills column 1 of that row.
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonUndeleteAll, gridBagConstraints3);

        jButtonUndeleteAllCircularArc2D.setText("Undelete All Circular Arcs");
        jButtonUndeleteAllCircularArc2D.setName("jButtonUndeleteAllCircularArc2D");
        jButtonUndeleteAllCircularArc2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllCircularArc2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonUndeleteAllCircularArc2D, gridBagConstraints4);

        jButtonUndeleteAllLine2D.setText("Undelete All Lines");
        jButtonUndeleteAllLine2D.setName("jButtonUndeleteAllLine2D");
        jButtonUndeleteAllLine2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllLine2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonUndeleteAllLine2D, gridBagConstraints5);

        jButtonUndeleteAllEllipticArc2D.setText("Undelete All Elliptic Arcs");
        jButtonUndeleteAllEllipticArc2D.setName("jButtonUndeleteAllEllipticArc2D");
        jButtonUndeleteAllEllipticArc2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllEllipticArc2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonUndeleteAllEllipticArc2D, gridBagConstraints6);

        jButtonDeleteAllCircularArc2D.setText("Delete All Circular Arcs");
        jButtonDeleteAllCircularArc2D.setName("jButtonDeleteAllCircularArc2D");
        jButtonDeleteAllCircularArc2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteAllCircularArc2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonDeleteAllCircularArc2D, gridBagConstraints7);

        jButtonDeleteAllLine2D.setText("Delete All Lines");
        jButtonDeleteAllLine2D.setName("jButtonDeleteAllLine2D");
        jButtonDeleteAllLine2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteAllLine2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonDeleteAllLine2D, gridBagConstraints8);

        jButtonDeleteAllEllipticArc2D.setText("Delete All Elliptic Arcs");
        jButtonDeleteAllEllipticArc2D.setName("jButtonDeleteAllEllipticArc2D");
        jButtonDeleteAllEllipticArc2D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteAllEllipticArc2DActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jButtonDeleteAllEllipticArc2D, gridBagConstraints9);

        // In jPanel6, column 0 holds buttons and column 1 holds their text fields. Rows 0 to 3 are
        // length greater, length less, delete by name and undelete by name. The unnamed pair uses
        // row 8, and GridBagLayout gives the empty rows 4 to 7 no height, so row 8 sits right
        // under row 3.
        jPanel6.setLayout(new GridBagLayout());

        jButtonDeleteShapesWithLengthLessThan.setText("Delete Shapes with Length less than: ");
        jButtonDeleteShapesWithLengthLessThan.setName("jButtonDeleteShapesWithLengthLessThan");
        jButtonDeleteShapesWithLengthLessThan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteShapesWithLengthLessThanActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonDeleteShapesWithLengthLessThan, gridBagConstraints10);

        jButtonDeleteShapesWithLengthGreaterThan.setText("Delete Shapes with Length greater than: ");
        jButtonDeleteShapesWithLengthGreaterThan.setName("jButtonDeleteShapesWithLengthGreaterThan");
        jButtonDeleteShapesWithLengthGreaterThan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteShapesWithLengthGreaterThanActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonDeleteShapesWithLengthGreaterThan, gridBagConstraints11);

        jTextFieldDeleteShapesWithLengthGreaterThan.setColumns(12);
        // The handler parses this text with Double.parseDouble, so the default "1000.0" becomes
        // the value 1000.0.
        jTextFieldDeleteShapesWithLengthGreaterThan.setText("1000.0");
        jTextFieldDeleteShapesWithLengthGreaterThan.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldDeleteShapesWithLengthGreaterThan.setName("jTextFieldDeleteShapesWithLengthGreaterThan");
        GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
        gridBagConstraints121.gridx = 1;
        gridBagConstraints121.gridy = 0;
        gridBagConstraints121.fill = GridBagConstraints.BOTH;
        gridBagConstraints121.anchor = GridBagConstraints.EAST;
        gridBagConstraints121.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jTextFieldDeleteShapesWithLengthGreaterThan, gridBagConstraints121);

        jTextFieldDeleteShapesWithLengthLessThan.setColumns(12);
        // Double.parseDouble accepts scientific notation, so "1.0E-10" is read as 0.0000000001.
        jTextFieldDeleteShapesWithLengthLessThan.setText("1.0E-10");
        jTextFieldDeleteShapesWithLengthLessThan.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldDeleteShapesWithLengthLessThan.setName("jTextFieldDeleteShapesWithLengthLessThan");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        jPanel6.add(jTextFieldDeleteShapesWithLengthLessThan, gridBagConstraints13);

        jButtonDeleteAllShapesWithName.setText("Delete All Shapes with Name: ");
        jButtonDeleteAllShapesWithName.setName("jButtonDeleteAllShapesWithName");
        jButtonDeleteAllShapesWithName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteAllShapesWithNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonDeleteAllShapesWithName, gridBagConstraints14);

        jTextFieldDeleteAllShapesWithName.setColumns(12);
        // The default name is sent as typed, trimmed of surrounding spaces, when Delete All Shapes
        // with Name is pressed.
        jTextFieldDeleteAllShapesWithName.setText("LEFT");
        jTextFieldDeleteAllShapesWithName.setName("jTextFieldDeleteAllShapesWithName");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jTextFieldDeleteAllShapesWithName, gridBagConstraints15);

        jButtonUndeleteAllShapesWithName.setText("Undelete All Shapes with Name: ");
        jButtonUndeleteAllShapesWithName.setName("jButtonUndeleteAllShapesWithName");
        jButtonUndeleteAllShapesWithName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllShapesWithNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonUndeleteAllShapesWithName, gridBagConstraints16);

        jTextFieldUndeleteAllShapesWithName.setColumns(12);
        // The default name is trimmed and passed to the undelete-by-name call in the same way as
        // the delete field.
        jTextFieldUndeleteAllShapesWithName.setText("RIGHT");
        jTextFieldUndeleteAllShapesWithName.setName("jTextFieldUndeleteAllShapesWithName");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jTextFieldUndeleteAllShapesWithName, gridBagConstraints17);

        jButtonDeleteAllUnNamedShapes.setText("Delete All Un Named Shapes");
        jButtonDeleteAllUnNamedShapes.setName("jButtonDeleteAllUnNamedShapes");
        jButtonDeleteAllUnNamedShapes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteAllUnNamedShapesActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 8;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonDeleteAllUnNamedShapes, gridBagConstraints18);

        jButtonUndeleteAllUnNamedShapes.setText("Undelete All Un Named Shapes");
        jButtonUndeleteAllUnNamedShapes.setName("jButtonUndeleteAllUnNamedShapes");
        jButtonUndeleteAllUnNamedShapes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndeleteAllUnNamedShapesActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 8;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jButtonUndeleteAllUnNamedShapes, gridBagConstraints19);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 5;
        // A gridwidth of 2 lets jPanel6 span both button columns of jPanel5, and HORIZONTAL fill
        // stretches it to that width.
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        jPanel5.add(jPanel6, gridBagConstraints20);

        // Default constraints put jPanel5 in the first cell (column 0, row 0) at its preferred
        // size, with no fill.
        jPanel1.add(jPanel5, new GridBagConstraints());

        // A right-aligned FlowLayout puts Update and then Close against the right edge, in the
        // order they are added.
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanel4.setBorder(new EtchedBorder());
        jButtonUpdate.setText("Update");
        jButtonUpdate.setName("jButtonUpdate");
        jButtonUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUpdateActionPerformed(evt);
            }
        });

        // Update is also the refresh trigger: edit handlers call doClick on it instead of calling
        // the controller's refresh directly.
        jPanel4.add(jButtonUpdate);

        grid2da_gui_ShapeSelectionDialog_cancelButton.setText("Close");
        grid2da_gui_ShapeSelectionDialog_cancelButton.setName("grid2da_gui_ShapeSelectionDialog_cancelButton");
        grid2da_gui_ShapeSelectionDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_ShapeSelectionDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(grid2da_gui_ShapeSelectionDialog_cancelButton);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jPanel4, gridBagConstraints12);

        // In the BorderLayout the controls go SOUTH, jPanel2 NORTH and the list CENTER; CENTER
        // gets any spare space when the dialog is resized.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        // jPanel2 gets no components in this code, so the NORTH area has only its empty panel.
        getContentPane().add(jPanel2, BorderLayout.NORTH);

        jPanel3.setLayout(new BorderLayout());

        // The panel and its scroll pane both ask for 259 by 181 pixels as the list area's starting
        // size.
        jPanel3.setPreferredSize(new Dimension(259, 181));
        jScrollPane1.setPreferredSize(new Dimension(259, 181));
        // Single selection means getSelectedIndex names exactly one row, or returns -1 when
        // nothing is chosen; handlers pass that index to the controller.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.setName("jList1");
        jList1.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(jList1);

        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // Screen size is read once, when the dialog is built, to center it.
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The fixed 552 by 490 window is centered. For example, on a 1920 by 1080 screen, x =
        // (1920-552)/2 = 684 and y = (1080-490)/2 = 295.
        setBounds((screenSize.width-552)/2, (screenSize.height-490)/2, 552, 490);
    }//GEN-END:initComponents

    /**
     * Undeletes every unnamed shape, clears the controller's selection and refreshes. If any step
     * throws, the rest are skipped and only the exception message is printed, so the error does
     * not reach the event thread.
     */
    private void jButtonUndeleteAllUnNamedShapesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllUnNamedShapesActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllUnNamedShapesActionPerformed
        try
        {
            _bfcGuiController.UnDeleteAllUnnamedShapes();
            // -1 is the same no-selection value JList returns and SelectedShape starts with.
            _bfcGuiController.selectShape(-1);
            // doClick fires the Update listener on this same thread, so the refresh ends before
            // this handler returns; the button briefly shows as pressed.
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            // Only the message is printed, with no stack trace, and the dialog stays open and
            // usable.
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonUndeleteAllUnNamedShapesActionPerformed

    private void jButtonDeleteAllUnNamedShapesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteAllUnNamedShapesActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteAllUnNamedShapesActionPerformed
        try
        {
            _bfcGuiController.deleteAllUnnamedShapes();
            _bfcGuiController.selectShape(-1);
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonDeleteAllUnNamedShapesActionPerformed

    private void jButtonUndeleteAllShapesWithNameActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllShapesWithNameActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllShapesWithNameActionPerformed
        try
        {
            // Trimming means " LEFT " is sent as "LEFT". The value is stored in _shapeName before
            // the controller call, so it changes even if that call throws.
            _shapeName = jTextFieldUndeleteAllShapesWithName.getText().trim();
            _bfcGuiController.UnDeleteNamedShapes(_shapeName);
            _bfcGuiController.selectShape(-1);
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonUndeleteAllShapesWithNameActionPerformed

    private void jButtonDeleteAllShapesWithNameActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteAllShapesWithNameActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteAllShapesWithNameActionPerformed
        try
        {
            // Same trim-then-store order as the undelete-by-name handler, with the text taken from
            // the delete field.
            _shapeName = jTextFieldDeleteAllShapesWithName.getText().trim();
            _bfcGuiController.deleteNamedShapes(_shapeName);
            _bfcGuiController.selectShape(-1);
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonDeleteAllShapesWithNameActionPerformed

    private void jButtonDeleteShapesWithLengthGreaterThanActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteShapesWithLengthGreaterThanActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteShapesWithLengthGreaterThanActionPerformed
        try
        {
            // Empty or non-numeric text makes parseDouble throw NumberFormatException; the catch
            // below prints the message, nothing is deleted and _value keeps its previous value.
            _value = Double.parseDouble(jTextFieldDeleteShapesWithLengthGreaterThan.getText().trim());
            _bfcGuiController.deleteAllShapesWithLengthGreaterThan(_value);
            _bfcGuiController.selectShape(-1);
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonDeleteShapesWithLengthGreaterThanActionPerformed

    private void jButtonDeleteShapesWithLengthLessThanActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteShapesWithLengthLessThanActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteShapesWithLengthLessThanActionPerformed
        try
        {
            // With the default text, "1.0E-10" parses to 1e-10 and that threshold goes to the
            // controller; bad text fails as in the greater-than handler.
            _value = Double.parseDouble(jTextFieldDeleteShapesWithLengthLessThan.getText().trim());
            _bfcGuiController.deleteAllShapesWithLengthLessThan(_value);
            _bfcGuiController.selectShape(-1);
            jButtonUpdate.doClick();
        }
        catch (Throwable e)
        {
            AcrSystem.out.println(e.getMessage());
        } // try-catch
    }//GEN-LAST:event_jButtonDeleteShapesWithLengthLessThanActionPerformed

    private void jButtonDeleteAllEllipticArc2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteAllEllipticArc2DActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteAllEllipticArc2DActionPerformed
        // There is no try-catch here, so an exception from the controller goes to Swing's event
        // dispatch and the selection reset and refresh below do not run.
        _bfcGuiController.deleteAllEllipticArc2D();
        _bfcGuiController.selectShape(-1);
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonDeleteAllEllipticArc2DActionPerformed

    private void jButtonDeleteAllLine2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteAllLine2DActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteAllLine2DActionPerformed
        _bfcGuiController.deleteAllLine2D();
        _bfcGuiController.selectShape(-1);
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonDeleteAllLine2DActionPerformed

    private void jButtonDeleteAllCircularArc2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteAllCircularArc2DActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteAllCircularArc2DActionPerformed
        _bfcGuiController.deleteAllCircularArc2D();
        _bfcGuiController.selectShape(-1);
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonDeleteAllCircularArc2DActionPerformed

    private void jButtonUndeleteAllEllipticArc2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllEllipticArc2DActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllEllipticArc2DActionPerformed
        // The undelete-by-kind handlers skip selectShape(-1), so whatever shape the controller had
        // selected stays selected.
        _bfcGuiController.UnDeleteAllEllipticArc2D();
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonUndeleteAllEllipticArc2DActionPerformed

    private void jButtonUndeleteAllLine2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllLine2DActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllLine2DActionPerformed
        _bfcGuiController.UnDeleteAllLine2D();
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonUndeleteAllLine2DActionPerformed

    private void jButtonUndeleteAllCircularArc2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllCircularArc2DActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllCircularArc2DActionPerformed
        _bfcGuiController.UnDeleteAllCircularArc2D();
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonUndeleteAllCircularArc2DActionPerformed

    /**
     * Event handler
     * @param evt ActionEvent
     */
    private void jButtonUndeleteAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteAllActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteAllActionPerformed
        // Restores every shape through the controller and refreshes; the controller's selection is
        // left unchanged.
        _bfcGuiController.UnDeleteAllShapes();
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonUndeleteAllActionPerformed

    /**
     * event handler
     * @param evt ActionEvent
     */
    private void jButtonUndeleteShapeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUndeleteShapeActionPerformed
    {//GEN-HEADEREND:event_jButtonUndeleteShapeActionPerformed
        // While the list reports that its value is still adjusting (for example during a mouse
        // drag), the button press is ignored.
        if ( jList1.getValueIsAdjusting() ) return;
        // If no row is selected this is -1, and it goes to the controller as it is; what happens
        // then depends on the controller.
        SelectedShape = jList1.getSelectedIndex();
        _bfcGuiController.UnDeleteShape(SelectedShape);
        // After an undelete, the same index is selected again in the controller, whereas delete
        // clears the selection with -1.
        _bfcGuiController.selectShape(SelectedShape);
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonUndeleteShapeActionPerformed

    /**
     * event handler
     * @param evt ActionEvent
     */
    private void jButtonDeleteSelectedShapeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonDeleteSelectedShapeActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteSelectedShapeActionPerformed
        if ( jList1.getValueIsAdjusting() ) return;
        SelectedShape = jList1.getSelectedIndex();
        // The index is the list row, which equals the shape's position in the order appendShape
        // was called.
        _bfcGuiController.deleteShape(SelectedShape);
        _bfcGuiController.selectShape(-1);
        jButtonUpdate.doClick();
    }//GEN-LAST:event_jButtonDeleteSelectedShapeActionPerformed

    /**
     * event handler
     * @param evt ListSelectionEvent
     */
    private void jList1ValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_jList1ValueChanged
    {//GEN-HEADEREND:event_jList1ValueChanged
        // Skips the intermediate events fired during a drag, so only the final selection is
        // handled.
        if ( jList1.getValueIsAdjusting() ) return;
        // SelectedShape is updated even when forwarding is suppressed, so it always matches the
        // list.
        SelectedShape = jList1.getSelectedIndex();
        // The flag is true only inside selectShapeExternally; this stops a selection that came
        // from the controller from being sent back to it, which would set up a call loop.
        if ( ! _suppressPropertyChange )
        {
            _bfcGuiController.selectShape(SelectedShape);
        }
    }//GEN-LAST:event_jList1ValueChanged

    /**
     * event handler
     * @param evt ActionEvent
     */
    private void grid2da_gui_ShapeSelectionDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_grid2da_gui_ShapeSelectionDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_grid2da_gui_ShapeSelectionDialog_cancelButtonActionPerformed
        // The dialog is hidden, not disposed, so its list contents and fields stay for the next
        // setVisible(true).
        this.setVisible(false);
    }//GEN-LAST:event_grid2da_gui_ShapeSelectionDialog_cancelButtonActionPerformed

    /**
     * event handler
     * @param evt ActionEvent
     */
    private void jButtonUpdateActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonUpdateActionPerformed
    {//GEN-HEADEREND:event_jButtonUpdateActionPerformed
        // All rebuilding is left to the controller; this handler does not touch the list model or
        // SelectedShape itself.
        _bfcGuiController.updateShapeSelectionDialog();
    }//GEN-LAST:event_jButtonUpdateActionPerformed

    /**
     * Resets the selection and empties the list, so the next appendShape call fills row 0 again;
     * call it before re-adding shapes so row indexes match controller indexes.
     */
    public void init()
    {
        this.SelectedShape = -1;
        _dlm.clear();
    }
    
    /**
     * Adds one row per call, in call order, so row i is the i-th shape appended since init();
     * delete and undelete pass that row index to the controller. For example, a deleted shape
     * named LEFT appears as "Deleted: LEFT". A null shape makes getName throw.
     */
    public void appendShape(boolean deleted, BasicShape2D s)
    {
        // Both branches below replace this empty starting value.
        String s2 = "";
        
        if ( deleted )
        {
            s2 = "Deleted: " + s.getName();
        }
        else
        {
            s2 = s.getName();
        } // if-else
        
        _dlm.addElement(s2);
    }
    
    /**
     * Selects a row on the controller's behalf. The flag is set while JList fires valueChanged
     * during setSelectedIndex, so jList1ValueChanged updates SelectedShape but does not call the
     * controller back. A negative index is skipped and the current row stays selected, and JList
     * ignores an index at or past the model size.
     */
    public void selectShapeExternally(int shapeSelected)
    {
        _suppressPropertyChange = true;
        if ( shapeSelected > -1 )
        {
            jList1.setSelectedIndex(shapeSelected);
        }
        // Clearing the flag here lets later user clicks reach the controller again.
        _suppressPropertyChange = false;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonUndeleteShape;
    private JButton jButtonDeleteSelectedShape;
    /**
     * Shows one name row per appended shape; its row indexes are the shape indexes used by the
     * controller calls.
     */
    private JList jList1;
    private JButton jButtonUndeleteAll;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JPanel jPanel3;
    private JButton jButtonUpdate;
    private JPanel jPanel2;
    private JButton jButtonUndeleteAllCircularArc2D;
    private JButton jButtonDeleteAllLine2D;
    private JButton jButtonUndeleteAllLine2D;
    private JButton jButtonDeleteAllCircularArc2D;
    private JTextField jTextFieldDeleteAllShapesWithName;
    private JButton jButtonUndeleteAllShapesWithName;
    private JButton grid2da_gui_ShapeSelectionDialog_cancelButton;
    private JButton jButtonDeleteAllShapesWithName;
    private JButton jButtonDeleteShapesWithLengthLessThan;
    private JButton jButtonDeleteAllUnNamedShapes;
    private JButton jButtonUndeleteAllUnNamedShapes;
    private JPanel jPanel6;
    private JButton jButtonDeleteShapesWithLengthGreaterThan;
    private JTextField jTextFieldDeleteShapesWithLengthGreaterThan;
    private JTextField jTextFieldDeleteShapesWithLengthLessThan;
    private JTextField jTextFieldUndeleteAllShapesWithName;
    private JPanel jPanel5;
    private JButton jButtonUndeleteAllEllipticArc2D;
    private JButton jButtonDeleteAllEllipticArc2D;
    private JPanel jPanel1;
    // End of variables declaration//GEN-END:variables

    /**
     * list model holding the shape names shown in the list
     */
    private DefaultListModel _dlm;
    /**
     * True only while selectShapeExternally runs; jList1ValueChanged reads it to decide whether to
     * call the controller.
     */
    private boolean _suppressPropertyChange = false;
    /**
     * The controller that carries out every delete, undelete, selection and refresh this dialog
     * requests; it is set once, in init_0.
     */
    private BfcGuiController _bfcGuiController;
    
}// public final class ShapeSelectionDialog extends javax.swing.JDialog
