/*
 * Collects a 3D index range and the eight corner points of a hexahedron, checks that the shape has
 * positive volume, and hands both to a grid controller. initComponents builds two tabs: one holds
 * six index fields and the other holds twenty-four coordinate fields for points 1 to 4 (the lower
 * plane) and points 5 to 8 (the upper plane). Pressing Apply runs jButtonApplyActionPerformed,
 * which calls doApply. doApply parses every field, computes the volume with DataSet.HexVolume, and
 * calls the controller only when that volume is greater than zero. The constructors only build the
 * components and store the BfcGuiController, so setController must be called before Apply is
 * pressed. The Close button and the window's close box both hide and dispose the dialog.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialog to modify 3D Grid part
 */
public class ModifyGrid3DPartDialog extends JDialog {
  /**
   * Set once by init_0 from the constructor argument.
   */
  private BfcGuiController _bfcGuiController;
  /**
   * Receives the index range and corner array in doApply. It stays null until setController is
   * called, so pressing Apply earlier raises a NullPointerException, which the generic catch in
   * jButtonApplyActionPerformed only prints.
   */
  private Grid2DController _g;

  /**
   * Creates the dialog.
   * 
   *@param frame
   *          Frame
   *@param bfcGuiController_in
   *          BfcGuiController
   *@param modal_in
   *          boolean
   */
  public ModifyGrid3DPartDialog(Frame frame, BfcGuiController bfcGuiController_in, boolean modal_in)

  {
    // The owner frame and the modal flag go to JDialog. When modal_in is true, setVisible(true)
    // blocks the caller until the dialog is hidden.
    super(frame, modal_in);

    // All components exist once this returns. init_0 touches no component, so the two calls could
    // run in either order.
    initComponents();

    init_0(bfcGuiController_in);
  }

  /**
   * Creates the dialog.
   * 
   *@param frame
   *          Dialog
   *@param bfcGuiController_in
   *          BfcGuiController
   *@param modal_in
   *          boolean
   */
  public ModifyGrid3DPartDialog(Dialog frame, BfcGuiController bfcGuiController_in, boolean modal_in)

  {
    // This is the same setup as the Frame constructor, with a Dialog as owner so that the dialog
    // can be opened from another dialog.
    super(frame, modal_in);

    initComponents();

    init_0(bfcGuiController_in);

  }

  /**
   * Default Initialization method.
   * 
   *@param bfcGuiController_in
   *          BfcGuiController
   */
  private void init_0(BfcGuiController bfcGuiController_in)

  {
    // The field is overwritten, not merged, so only the last controller passed in is kept.
    _bfcGuiController = bfcGuiController_in;

  }

  /**
   * Sets the grid controller that applies the modification.
   */
  public void setController(Grid2DController g) {
    // This can be called at any time after construction, as long as it comes before the first
    // Apply. A later call replaces the controller that the next Apply uses.
    _g = g;
  }

  /**
   * Builds the components and layout of the dialog.
   */
  private void initComponents() {// GEN-BEGIN:initComponents
    // Every component is created before any layout code runs, so the adds below can refer to any
    // of them regardless of order.
    jPanelSouth = new JPanel();
    jButtonClose = new JButton();
    jButtonApply = new JButton();
    jPanelCenter = new JPanel();
    jTabbedPane1 = new JTabbedPane();
    jPanelGridSubIndices = new JPanel();
    jLabelEnterGridIndices = new JLabel();
    jLabelIndicesClipped = new JLabel();
    jPanel1 = new JPanel();
    jLabel2 = new JLabel();
    jTextField_Istart = new JTextField();
    jLabel3 = new JLabel();
    jTextField_Jstart = new JTextField();
    jLabel4 = new JLabel();
    jTextField_Kstart = new JTextField();
    jPanel2 = new JPanel();
    jLabel7 = new JLabel();
    jTextField_Kend = new JTextField();
    jLabel5 = new JLabel();
    jTextField_Jend = new JTextField();
    jLabel6 = new JLabel();
    jTextField_Iend = new JTextField();
    jPanelHexCoordinates = new JPanel();
    jScrollPaneCoordinte = new JScrollPane();
    jPanel4 = new JPanel();
    jLabelX = new JLabel();
    jLabel1Y = new JLabel();
    jLabel1Z = new JLabel();
    jLabelPoint1 = new JLabel();
    jLabelPoint2 = new JLabel();
    jLabelPoint3 = new JLabel();
    jLabel1Point4 = new JLabel();
    jTextFieldPoint1X = new JTextField();
    jTextFieldPoint1Y = new JTextField();
    jTextFieldPoint1Z = new JTextField();
    jTextFieldPoint2X = new JTextField();
    jTextFieldPoint2Y = new JTextField();
    jTextFieldPoint2Z = new JTextField();
    jTextFieldPoint3X = new JTextField();
    jTextFieldPoint3Y = new JTextField();
    jTextFieldPoint3Z = new JTextField();
    jTextFieldPoint4X = new JTextField();
    jTextFieldPoint4Y = new JTextField();
    jTextFieldPoint4Z = new JTextField();
    jLabelUpperX = new JLabel();
    jLabel1UpperY = new JLabel();
    jLabel1UpperZ = new JLabel();
    jLabelPoint5 = new JLabel();
    jLabelPoint6 = new JLabel();
    jLabel1Point7 = new JLabel();
    jLabel1Point8 = new JLabel();
    jTextFieldPoint5X = new JTextField();
    jTextFieldPoint5Y = new JTextField();
    jTextFieldPoint5Z = new JTextField();
    jTextFieldPoint6X = new JTextField();
    jTextFieldPoint6Y = new JTextField();
    jTextFieldPoint6Z = new JTextField();
    jTextFieldPoint7X = new JTextField();
    jTextFieldPoint7Y = new JTextField();
    jTextFieldPoint7Z = new JTextField();
    jTextFieldPoint8X = new JTextField();
    jTextFieldPoint8Y = new JTextField();
    jTextFieldPoint8Z = new JTextField();
    jLabelLowerTitle = new JLabel();
    jLabelLowerInstruction = new JLabel();
    jLabelTitle = new JLabel();
    jLabelInstruction = new JLabel();
    jPanel3 = new JPanel();
    jLabel1 = new JLabel();
    jLabel8 = new JLabel();

    // The default close action is turned off, so the title-bar close box goes through closeDialog
    // and ends exactly as the Close button does.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    setTitle("Modify 3D grid part");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButtonClose.setText("Close");
    // The listener forwards to a private handler, so the button's behaviour lives in
    // jButtonCloseActionPerformed.
    jButtonClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCloseActionPerformed(evt);
      }
    });

    jPanelSouth.add(jButtonClose);

    jButtonApply.setText("Apply");
    // Action listeners run on the Swing event thread, so the parsing, volume check and controller
    // call in doApply all block the UI until they return.
    jButtonApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonApplyActionPerformed(evt);
      }
    });

    jPanelSouth.add(jButtonApply);

    // The button row sits below the tabs. Because FlowLayout.RIGHT keeps insertion order, Close
    // appears to the left of Apply.
    getContentPane().add(jPanelSouth, BorderLayout.SOUTH);

    // The centre panel holds only the tabbed pane, laid out along the X axis.
    jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.X_AXIS));

    // The Indices tab stacks four rows in column 0: the heading, the clipping note, the
    // start-index panel and the end-index panel.
    jPanelGridSubIndices.setLayout(new GridBagLayout());

    jLabelEnterGridIndices.setText("Enter Part Grid Indices");
    // A fresh GridBagConstraints is made for each component, so no setting leaks from one add to
    // the next. This first one keeps RELATIVE gridx/gridy, which places the heading in the first
    // cell of the empty panel.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    jPanelGridSubIndices.add(jLabelEnterGridIndices, gridBagConstraints1);

    jLabelIndicesClipped.setFont(new Font("Dialog", Font.BOLD, 10));
    // The note is display text only. doApply does not compare the indices with any grid size; it
    // just subtracts one and passes them on.
    jLabelIndicesClipped.setText("Note: Indices will be clipped to actual grid indices");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(4, 3, 10, 3);
    jPanelGridSubIndices.add(jLabelIndicesClipped, gridBagConstraints1);

    // jPanel1 holds the start indices: labels in row 0 and fields in row 1, with columns 0, 1 and
    // 2 for I, J and K.
    jPanel1.setLayout(new GridBagLayout());

    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("Istart");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel2, gridBagConstraints1);

    // Each index field is 8 columns wide and right-aligned. The default "1" becomes 0 once doApply
    // subtracts one.
    jTextField_Istart.setColumns(8);
    jTextField_Istart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField_Istart.setText("1");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jTextField_Istart, gridBagConstraints1);

    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Jstart");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel3, gridBagConstraints1);

    jTextField_Jstart.setColumns(8);
    jTextField_Jstart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField_Jstart.setText("1");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jTextField_Jstart, gridBagConstraints1);

    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText("Kstart");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel4, gridBagConstraints1);

    jTextField_Kstart.setColumns(8);
    jTextField_Kstart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField_Kstart.setText("1");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jTextField_Kstart, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    // fill BOTH lets the start panel stretch to the width of the column, which the wider clipping
    // note sets.
    jPanelGridSubIndices.add(jPanel1, gridBagConstraints1);

    // The end-index panel is built out of column order, Kend first, but gridx still places Iend,
    // Jend and Kend left to right under Istart, Jstart and Kstart.
    jPanel2.setLayout(new GridBagLayout());

    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("Kend");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel7, gridBagConstraints1);

    jTextField_Kend.setColumns(8);
    jTextField_Kend.setHorizontalAlignment(SwingConstants.RIGHT);
    // The defaults 999 here and 9999 for Iend reach the controller as 998 and 9998, unless the
    // user edits them.
    jTextField_Kend.setText("999");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextField_Kend, gridBagConstraints1);

    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    // This label says Iend and goes in column 0 above jTextField_Iend, even though it is named
    // jLabel5.
    jLabel5.setText("Iend");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel5, gridBagConstraints1);

    jTextField_Jend.setColumns(8);
    jTextField_Jend.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField_Jend.setText("999");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextField_Jend, gridBagConstraints1);

    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    // This label says Jend and goes in column 1 above jTextField_Jend.
    jLabel6.setText("Jend");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jLabel6, gridBagConstraints1);

    jTextField_Iend.setColumns(8);
    jTextField_Iend.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField_Iend.setText("9999");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel2.add(jTextField_Iend, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    jPanelGridSubIndices.add(jPanel2, gridBagConstraints1);

    // The Indices tab is added first, so it is the one showing when the dialog opens.
    jTabbedPane1.addTab("Indices", jPanelGridSubIndices);

    // The Coordinates tab puts jPanel4 inside a scroll pane that fills the tab, so its fourteen
    // grid rows can scroll when they are taller than the 388-pixel dialog.
    jPanelHexCoordinates.setLayout(new BorderLayout());

    // jPanel4 rows: 0 lower-plane title, 1 note, 2 X/Y/Z header, 3–6 points 1–4, 7 upper-plane
    // title, 8 note, 9 X/Y/Z header, 10–13 points 5–8. Columns: 0 label, 1 X, 2 Y, 3 Z.
    jPanel4.setLayout(new GridBagLayout());

    // This header sits in columns 1 to 3 of row 2, directly above the X, Y and Z fields for points
    // 1 to 4.
    jLabelX.setText("X");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabelX, gridBagConstraints1);

    jLabel1Y.setText("Y");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel1Y, gridBagConstraints1);

    jLabel1Z.setText("Z");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel1Z, gridBagConstraints1);

    // Point labels go in column 0. A right inset of 5 (6 for point 8) keeps them apart from the X
    // field.
    jLabelPoint1.setText("Point 1 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabelPoint1, gridBagConstraints1);

    jLabelPoint2.setText("Point 2 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabelPoint2, gridBagConstraints1);

    jLabelPoint3.setText("Point 3 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabelPoint3, gridBagConstraints1);

    jLabel1Point4.setText("Point 4 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabel1Point4, gridBagConstraints1);

    // Points 1 to 4 default to z 0.34 and trace (0.32,0.33), (0.62,0.33), (0.62,0.63),
    // (0.32,0.63), which is counterclockwise seen from +z. Points 5 to 8 repeat that square at z
    // 0.64, so the defaults describe a cube with sides of 0.30.
    jTextFieldPoint1X.setText("0.32");
    // GridBagLayout sizes unweighted cells from the preferred size, so every coordinate field is
    // 80 by 20 pixels whatever its text length.
    jTextFieldPoint1X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint1X, gridBagConstraints1);

    jTextFieldPoint1Y.setText("0.33");
    jTextFieldPoint1Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint1Y, gridBagConstraints1);

    jTextFieldPoint1Z.setText("0.34");
    jTextFieldPoint1Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint1Z, gridBagConstraints1);

    jTextFieldPoint2X.setText("0.62");
    jTextFieldPoint2X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint2X, gridBagConstraints1);

    jTextFieldPoint2Y.setText("0.33");
    jTextFieldPoint2Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint2Y, gridBagConstraints1);

    jTextFieldPoint2Z.setText("0.34");
    jTextFieldPoint2Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint2Z, gridBagConstraints1);

    jTextFieldPoint3X.setText("0.62");
    jTextFieldPoint3X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint3X, gridBagConstraints1);

    jTextFieldPoint3Y.setText("0.63");
    jTextFieldPoint3Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint3Y, gridBagConstraints1);

    jTextFieldPoint3Z.setText("0.34");
    jTextFieldPoint3Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint3Z, gridBagConstraints1);

    jTextFieldPoint4X.setText("0.32");
    jTextFieldPoint4X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint4X, gridBagConstraints1);

    jTextFieldPoint4Y.setText("0.63");
    jTextFieldPoint4Y.setPreferredSize(new Dimension(80, 20));
    jTextFieldPoint4Y.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldPoint4YActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint4Y, gridBagConstraints1);

    jTextFieldPoint4Z.setText("0.34");
    jTextFieldPoint4Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint4Z, gridBagConstraints1);

    // This second X/Y/Z header sits at row 9, right above points 5 to 8 in rows 10 to 13.
    jLabelUpperX.setText("X");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabelUpperX, gridBagConstraints1);

    jLabel1UpperY.setText("Y");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel1UpperY, gridBagConstraints1);

    jLabel1UpperZ.setText("Z");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel1UpperZ, gridBagConstraints1);

    // Some labels here end with a trailing space ("Point 6 : ", "Point 8 : "). This only changes
    // their width, not their grid cell.
    jLabelPoint5.setText("Point 5 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 10;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabelPoint5, gridBagConstraints1);

    jLabelPoint6.setText("Point 6 : ");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 11;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabelPoint6, gridBagConstraints1);

    jLabel1Point7.setText("Point 7 :");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 12;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 5);
    jPanel4.add(jLabel1Point7, gridBagConstraints1);

    jLabel1Point8.setText("Point 8 : ");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 6);
    jPanel4.add(jLabel1Point8, gridBagConstraints1);

    jTextFieldPoint5X.setText("0.32");
    jTextFieldPoint5X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 10;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint5X, gridBagConstraints1);

    jTextFieldPoint5Y.setText("0.33");
    jTextFieldPoint5Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 10;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint5Y, gridBagConstraints1);

    // Points 5 to 8 copy the X and Y of points 1 to 4 in the same order. Only Z changes, from 0.34
    // to 0.64.
    jTextFieldPoint5Z.setText("0.64");
    jTextFieldPoint5Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 10;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint5Z, gridBagConstraints1);

    jTextFieldPoint6X.setText("0.62");
    jTextFieldPoint6X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 11;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint6X, gridBagConstraints1);

    jTextFieldPoint6Y.setText("0.33");
    jTextFieldPoint6Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 11;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint6Y, gridBagConstraints1);

    jTextFieldPoint6Z.setText("0.64");
    jTextFieldPoint6Z.setPreferredSize(new Dimension(80, 20));
    jTextFieldPoint6Z.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldPoint6ZActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 11;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint6Z, gridBagConstraints1);

    jTextFieldPoint7X.setText("0.62");
    jTextFieldPoint7X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 12;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint7X, gridBagConstraints1);

    jTextFieldPoint7Y.setText("0.63");
    jTextFieldPoint7Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 12;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint7Y, gridBagConstraints1);

    jTextFieldPoint7Z.setText("0.64");
    jTextFieldPoint7Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 12;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint7Z, gridBagConstraints1);

    jTextFieldPoint8X.setText("0.32");
    jTextFieldPoint8X.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint8X, gridBagConstraints1);

    jTextFieldPoint8Y.setText("0.63");
    jTextFieldPoint8Y.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint8Y, gridBagConstraints1);

    jTextFieldPoint8Z.setText("0.64");
    jTextFieldPoint8Z.setPreferredSize(new Dimension(80, 20));
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jTextFieldPoint8Z, gridBagConstraints1);

    // This title heads the lower-plane block.
    jLabelLowerTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelLowerTitle.setText("Corner Points of Lower Plane ");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    // Points 1 to 4 make the lower plane (the startK plane), so this title heads them at row 0.
    gridBagConstraints1.gridy = 0;
    // A gridwidth of 4 spans the label column and all three coordinate columns, and fill
    // HORIZONTAL lets the centred text use that full width.
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(11, 2, 2, 3);
    jPanel4.add(jLabelLowerTitle, gridBagConstraints1);

    // Despite its name, this note goes in row 8, under the upper-plane title in row 7, so it
    // belongs to points 5 to 8.
    jLabelLowerInstruction.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabelLowerInstruction.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelLowerInstruction.setText("Note : Enter in counterclockwise direction");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 8;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 10, 2);
    jPanel4.add(jLabelLowerInstruction, gridBagConstraints1);

    // Despite its name, this is the upper-plane title. Row 7 places it between point 4 (row 6) and
    // its note (row 8).
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelTitle.setText("Corner Points of Upper Plane ");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(12, 2, 4, 2);
    jPanel4.add(jLabelTitle, gridBagConstraints1);

    // This note goes in row 1, directly under the lower-plane title, so it applies to points 1 to
    // 4.
    jLabelInstruction.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabelInstruction.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelInstruction.setText("Note : Enter in counterclockwise direction");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabelInstruction, gridBagConstraints1);

    // The scroll pane views jPanel4 directly, so scrolling reveals rows that do not fit in the
    // tab.
    jScrollPaneCoordinte.setViewportView(jPanel4);

    jPanelHexCoordinates.add(jScrollPaneCoordinte, BorderLayout.CENTER);

    // This is added second, so the Coordinates tab is at index 1.
    jTabbedPane1.addTab("Coordinates", jPanelHexCoordinates);

    jPanelCenter.add(jTabbedPane1);

    getContentPane().add(jPanelCenter, BorderLayout.CENTER);

    // The north panel shows two centred lines of heading text in rows 0 and 1 of a single column.
    jPanel3.setLayout(new GridBagLayout());

    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Modify 3D Grid Part");
    // Default constraints put the heading in the first cell; the next label sets gridy 1 to go
    // below it.
    jPanel3.add(jLabel1, new GridBagConstraints());

    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("Modify a 3D grid to match an \narbitrary hexahedron");
    gridBagConstraints1 = new GridBagConstraints();

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    jPanel3.add(jLabel8, gridBagConstraints1);

    getContentPane().add(jPanel3, BorderLayout.NORTH);

    // Centres a 425 by 388 dialog on the screen. For a 1920 by 1080 screen, x = (1920 − 425) / 2 =
    // 747 after integer division and y = (1080 − 388) / 2 = 346.
    java.awt.Dimension screenSize =
        java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    setBounds((screenSize.width - 425) / 2, (screenSize.height - 388) / 2, 425,
        388);
  }// GEN-END:initComponents

  private void jTextFieldPoint4YActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jTextFieldPoint4YActionPerformed
  {// GEN-HEADEREND:event_jTextFieldPoint4YActionPerformed

  }// GEN-LAST:event_jTextFieldPoint4YActionPerformed

  private void jTextFieldPoint6ZActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jTextFieldPoint6ZActionPerformed
  {// GEN-HEADEREND:event_jTextFieldPoint6ZActionPerformed

  }// GEN-LAST:event_jTextFieldPoint6ZActionPerformed

  // GEN-FIRST:event_jButtonApplyActionPerformed
  /**
   * Event handler for the jButtonApply JButton, and invokes doApply().
   * 
   * @param evt
   *          ActionEvent
   */
  private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {// GEN-HEADEREND:event_jButtonApplyActionPerformed

    // Any exception from parsing, the volume check or the controller ends here. The dialog stays
    // open in every case.
    try {

      doApply();
    } catch (NumberFormatException ex) {
      // Any of the thirty parses can throw this. Parsing stops at the first bad field, so the
      // controller is not called. The message shown is the library text, for example For input
      // string: "abc".
      javax.swing.JOptionPane.showMessageDialog(this, "Invalid number: " + ex.getMessage());
    } catch (Exception ex) {
      // This catch also receives the AcrException thrown by doApply after it has shown its own
      // message, plus anything else the controller throws. These are only printed to standard
      // error.
      ex.printStackTrace();

    }

  }// GEN-LAST:event_jButtonApplyActionPerformed

  // GEN-FIRST:event_jButtonCloseActionPerformed
  /**
   * Event handler for the jButtonClose JButton, and closes the dialog.
   * 
   * @param evt
   *          ActionEvent
   */
  private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {// GEN-HEADEREND:event_jButtonCloseActionPerformed

    // The dialog is hidden first and then disposed, which releases its native window resources. A
    // later setVisible(true) would rebuild them.
    setVisible(false);
    dispose();

  }// GEN-LAST:event_jButtonCloseActionPerformed

  // GEN-FIRST:event_closeDialog
  /**
   * Closes the dialog
   * 
   * @param evt
   *          WindowEvent
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {// GEN-HEADEREND:event_closeDialog

    // Ends the same way as the Close button, which makes up for the DO_NOTHING_ON_CLOSE setting.
    setVisible(false);

    dispose();

  }// GEN-LAST:event_closeDialog

  /**
   * Adjusts the part of the grid given by the entered indices to the
   * hexahedron given by the eight entered corner points.
   * 
   * @exception AcrException
   *              if the hexahedron has negative or zero volume
   */
  protected void doApply() throws AcrException {
    // All six index texts are read before any parsing. A failed parse therefore leaves the fields
    // as the user typed them, and nothing is sent.
    String istartText = jTextField_Istart.getText();
    String jstartText = jTextField_Jstart.getText();
    String kstartText = jTextField_Kstart.getText();
    String iendText = jTextField_Iend.getText();
    String jendText = jTextField_Jend.getText();
    String kendText = jTextField_Kend.getText();

    // Indices are entered 1-based and passed on 0-based
    int istart = Integer.valueOf(istartText).intValue() - 1;
    // Integer.valueOf does not trim, so " 2" throws NumberFormatException, as do empty text and
    // values beyond the int range. Entering 0 gives −1, which is passed on unchanged.
    int jstart = Integer.valueOf(jstartText).intValue() - 1;
    int kstart = Integer.valueOf(kstartText).intValue() - 1;
    int iend = Integer.valueOf(iendText).intValue() - 1;
    int jend = Integer.valueOf(jendText).intValue() - 1;
    int kend = Integer.valueOf(kendText).intValue() - 1;

    // Holds x, y, z for points 1 to 8 in order: point n occupies p[3(n−1)] to p[3(n−1)+2], so
    // point 6 is p[15], p[16], p[17].
    double[] p = new double[24];

    // Point 1
    String s = jTextFieldPoint1X.getText();
    String t = jTextFieldPoint1Y.getText();
    String u = jTextFieldPoint1Z.getText();
    // Double.valueOf trims surrounding whitespace and accepts forms such as "1e-3". Other bad text
    // throws NumberFormatException, which the Apply handler reports.
    p[0] = Double.valueOf(s).doubleValue();
    p[1] = Double.valueOf(t).doubleValue();
    p[2] = Double.valueOf(u).doubleValue();

    // Point 2
    s = jTextFieldPoint2X.getText();
    t = jTextFieldPoint2Y.getText();
    u = jTextFieldPoint2Z.getText();
    // Point 2 fills p[3..5]. With the defaults this gives p[3] = 0.62, p[4] = 0.33, p[5] = 0.34.
    p[3] = Double.valueOf(s).doubleValue();
    p[4] = Double.valueOf(t).doubleValue();
    p[5] = Double.valueOf(u).doubleValue();

    // Point 3
    s = jTextFieldPoint3X.getText();
    t = jTextFieldPoint3Y.getText();
    u = jTextFieldPoint3Z.getText();
    p[6] = Double.valueOf(s).doubleValue();
    p[7] = Double.valueOf(t).doubleValue();
    p[8] = Double.valueOf(u).doubleValue();

    // Point 4
    s = jTextFieldPoint4X.getText();
    t = jTextFieldPoint4Y.getText();
    u = jTextFieldPoint4Z.getText();
    // Point 4 fills p[9..11] and closes the lower plane. p[0..11] is the loop the on-screen note
    // says to enter counterclockwise.
    p[9] = Double.valueOf(s).doubleValue();
    p[10] = Double.valueOf(t).doubleValue();
    p[11] = Double.valueOf(u).doubleValue();

    // Point 5
    s = jTextFieldPoint5X.getText();
    t = jTextFieldPoint5Y.getText();
    u = jTextFieldPoint5Z.getText();
    // Point 5 begins the upper plane at p[12]. Points 5 to 8 pair in order with points 1 to 4 in
    // the default values.
    p[12] = Double.valueOf(s).doubleValue();
    p[13] = Double.valueOf(t).doubleValue();
    p[14] = Double.valueOf(u).doubleValue();

    // Point 6
    s = jTextFieldPoint6X.getText();
    t = jTextFieldPoint6Y.getText();
    u = jTextFieldPoint6Z.getText();
    p[15] = Double.valueOf(s).doubleValue();
    p[16] = Double.valueOf(t).doubleValue();
    p[17] = Double.valueOf(u).doubleValue();

    // Point 7
    s = jTextFieldPoint7X.getText();
    t = jTextFieldPoint7Y.getText();
    u = jTextFieldPoint7Z.getText();
    p[18] = Double.valueOf(s).doubleValue();
    p[19] = Double.valueOf(t).doubleValue();
    p[20] = Double.valueOf(u).doubleValue();

    // Point 8
    s = jTextFieldPoint8X.getText();
    t = jTextFieldPoint8Y.getText();
    u = jTextFieldPoint8Z.getText();
    // Point 8 fills the last three slots, p[21..23], so the whole array is set before the volume
    // check reads it.
    p[21] = Double.valueOf(s).doubleValue();
    p[22] = Double.valueOf(t).doubleValue();
    p[23] = Double.valueOf(u).doubleValue();

    // The 24 values go to HexVolume in the same order they sit in the array, so the corner order
    // chosen on screen is the order the volume sees.
    double volume_ = DataSet.HexVolume(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13], p[14], p[15], p[16],
        p[17], p[18], p[19], p[20], p[21], p[22], p[23]);

    // The test uses <=, so a degenerate shape with a volume of exactly 0 is rejected along with
    // negative ones, and the controller is not called.
    if (volume_ <= 0) {
      // The message is shown here because the Apply handler's generic catch only prints the stack
      // trace. Without this dialog, the user would get no visible feedback.
      javax.swing.JOptionPane.showMessageDialog(this, "Bad hexahedron: Has Negative or Zero Volume");
      throw new AcrException("Bad hexahedron: Has Negative or Zero Volume");
    }
    // Reached only for a positive volume. It passes the 0-based indices and the same array p that
    // was checked. Java passes the array reference, so the controller reads exactly these values.
    _g.adjustPartGrid3DToShape_Hexahedron(istart, jstart, kstart, iend, jend, kend, p);

  }

  // Variables declaration// GEN-BEGIN:variables
  private javax.swing.JLabel jLabel1;
  /**
   * Layout-only labels are kept as fields but are not read after initComponents.
   */
  private javax.swing.JLabel jLabel1Point4;
  private javax.swing.JLabel jLabel1Point7;
  private javax.swing.JLabel jLabel1Point8;
  private javax.swing.JLabel jLabel1UpperY;
  private javax.swing.JLabel jLabel1UpperZ;
  private javax.swing.JLabel jLabel1Y;
  private javax.swing.JLabel jLabel1Z;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabelEnterGridIndices;
  private javax.swing.JLabel jLabelIndicesClipped;
  private javax.swing.JLabel jLabelInstruction;
  private javax.swing.JLabel jLabelLowerInstruction;
  private javax.swing.JLabel jLabelLowerTitle;
  private javax.swing.JLabel jLabelPoint1;
  private javax.swing.JLabel jLabelPoint2;
  private javax.swing.JLabel jLabelPoint3;
  private javax.swing.JLabel jLabelPoint5;
  private javax.swing.JLabel jLabelPoint6;
  private javax.swing.JLabel jLabelTitle;
  private javax.swing.JLabel jLabelUpperX;
  private javax.swing.JLabel jLabelX;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanelCenter;
  private javax.swing.JPanel jPanelGridSubIndices;
  private javax.swing.JPanel jPanelHexCoordinates;
  private javax.swing.JPanel jPanelSouth;
  /**
   * The scroll pane that wraps jPanel4 in the Coordinates tab.
   */
  private javax.swing.JScrollPane jScrollPaneCoordinte;
  private javax.swing.JTabbedPane jTabbedPane1;
  /**
   * doApply reads the 24 coordinate fields in point order, X then Y then Z.
   */
  private javax.swing.JTextField jTextFieldPoint1X;
  private javax.swing.JTextField jTextFieldPoint1Y;
  private javax.swing.JTextField jTextFieldPoint1Z;
  private javax.swing.JTextField jTextFieldPoint2X;
  private javax.swing.JTextField jTextFieldPoint2Y;
  private javax.swing.JTextField jTextFieldPoint2Z;
  private javax.swing.JTextField jTextFieldPoint3X;
  private javax.swing.JTextField jTextFieldPoint3Y;
  private javax.swing.JTextField jTextFieldPoint3Z;
  private javax.swing.JTextField jTextFieldPoint4X;
  private javax.swing.JTextField jTextFieldPoint4Y;
  private javax.swing.JTextField jTextFieldPoint4Z;
  private javax.swing.JTextField jTextFieldPoint5X;
  private javax.swing.JTextField jTextFieldPoint5Y;
  private javax.swing.JTextField jTextFieldPoint5Z;
  private javax.swing.JTextField jTextFieldPoint6X;
  private javax.swing.JTextField jTextFieldPoint6Y;
  private javax.swing.JTextField jTextFieldPoint6Z;
  private javax.swing.JTextField jTextFieldPoint7X;
  private javax.swing.JTextField jTextFieldPoint7Y;
  private javax.swing.JTextField jTextFieldPoint7Z;
  private javax.swing.JTextField jTextFieldPoint8X;
  private javax.swing.JTextField jTextFieldPoint8Y;
  private javax.swing.JTextField jTextFieldPoint8Z;
  /**
   * doApply reads the six index fields first and subtracts one from each.
   */
  private javax.swing.JTextField jTextField_Iend;
  private javax.swing.JTextField jTextField_Istart;
  private javax.swing.JTextField jTextField_Jend;
  private javax.swing.JTextField jTextField_Jstart;
  private javax.swing.JTextField jTextField_Kend;
  private javax.swing.JTextField jTextField_Kstart;
  /**
   * The only controls with working handlers: Apply calls doApply, and Close hides and disposes the
   * dialog.
   */
  private javax.swing.JButton jButtonApply;
  private javax.swing.JButton jButtonClose;

  // End of variables declaration// GEN-END:variables

}
