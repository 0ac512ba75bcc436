/*
 * Collects a closed polygon outline in one of three modes, draws it through the controller, then
 * builds and refines a triangle mesh inside it. The modes are a rectangle from two corners,
 * vertices typed row by row, or a regular n-gon. A radio button picks the mode and unlocks its
 * tab. The Init button calls drawGeometry, which calls getData to rebuild the shared _x/_y lists
 * with the first vertex repeated at the end, adds one line per consecutive pair, and shrinks
 * _lscale to the shortest edge. The handler then derives boundary spacing from _lscale and issues
 * a fixed series of mesh calls to the controller.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.doubleVector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * Dialog for creating a polygon geometry and an unstructured triangle mesh.
 *
 */
public final class UnstructuredBoxDialog extends JDialog {
  /**
   * Rectangle corners in the order bottom-left, bottom-right, top-right, top-left; getData
   * overwrites them from the Two Points fields, and init starts them at the same -1..1 square the
   * fields show.
   */
  private double _x0, _x1, _x2, _x3;
  
  /**
   * Y values paired by index with the x corners above.
   */
  private double _y0, _y1, _y2, _y3;
  
  /**
   * Vertex coordinates rebuilt on each getData call; the last entry repeats the first, so n
   * vertices give n+1 entries and n closing edges when consecutive pairs are joined.
   */
  doubleVector _x, _y;
  
  private int _ic, _jc;
  
  private int kps = 0;
  
  /**
   * Number of vertex rows in the arbitrary-points panel; it starts at 3 to match the three rows
   * initGridBag builds, and only addPoint raises it.
   */
  private int _npoints = 3;
  
  /**
   * One label and one x and y field per vertex row, all in row order; index i of each list belongs
   * to the same vertex, and getData reads the fields in this order.
   */
  private Vector _labelVector, _xTextFieldVector, _yTextFieldVector;
  
  /**
   * Receives every geometry and mesh command the dialog issues.
   */
  private BfcGuiController _bfcGuiController;
  
  /**
   * Shortest edge length drawn so far, used to set boundary spacing. It starts huge so the first
   * edge always replaces it, and it is only ever lowered, so it carries the minimum across
   * repeated Init clicks.
   */
  private double _lscale = 1.0e30;
  
  /**
   * Center of the regular polygon, set by getData and read by getNGonCoordinates and by the center
   * key point in drawGeometry.
   */
  private double _centerX, _centerY;
  
  /**
   * Holds the three mode radio buttons, so exactly one is selected at a time.
   */
  private javax.swing.ButtonGroup buttonGroup1;
  
  private javax.swing.JButton grid2da_gui_BoxWith4PointsDialog_cancelButton;
  
  /**
   * The Add button; its handler calls addPoint.
   */
  private javax.swing.JButton jButton1;
  
  private javax.swing.JButton jButton2;
  
  /**
   * Starts geometry drawing and the whole meshing sequence.
   */
  private javax.swing.JButton jButtonInitDelaunay;
  
  private javax.swing.JLabel jLabel1;
  
  private javax.swing.JLabel jLabel10;
  
  private javax.swing.JLabel jLabel2;
  
  private javax.swing.JLabel jLabel3;
  
  private javax.swing.JLabel jLabel4;
  
  private javax.swing.JLabel jLabel5;
  
  private javax.swing.JLabel jLabel6;
  
  private javax.swing.JLabel jLabel7;
  
  private javax.swing.JLabel jLabel8;
  
  private javax.swing.JLabel jLabel9;
  
  private javax.swing.JLabel jLabelInitDelaunay;
  
  private javax.swing.JPanel jPanel1;
  
  private javax.swing.JPanel jPanel12;
  
  private javax.swing.JPanel jPanel2;
  
  private javax.swing.JPanel jPanel6;
  
  private javax.swing.JPanel jPanel7;
  
  /**
   * Grid of vertex rows: row 0 holds the Point No label with Add and Delete, row 1 the X/Y
   * headers, and rows 2 and up one vertex each.
   */
  private javax.swing.JPanel jPanelArbitraryPoints;
  
  private javax.swing.JPanel jPanelTwoPoints;
  
  private javax.swing.JRadioButton jRadioButtonArbitraryPoints;
  
  private javax.swing.JRadioButton jRadioButtonRegularNGon;
  
  private javax.swing.JRadioButton jRadioButtonTwoPoints;
  
  private javax.swing.JScrollPane jScrollPane1;
  
  /**
   * Tabs in insertion order: 0 Two Points, 1 Arbitrary Polygon, 2 Regular Polygon; the radio
   * handlers address them by these indices.
   */
  private javax.swing.JTabbedPane jTabbedPane2;
  
  private javax.swing.JTextField jTextFieldBottomX;
  
  private javax.swing.JTextField jTextFieldBottomY;
  
  private javax.swing.JTextField jTextFieldCenterX;
  
  private javax.swing.JTextField jTextFieldCenterY;
  
  /**
   * Its text goes unparsed to initializeTriangleMesh.
   */
  private javax.swing.JTextField jTextFieldInitDelaunay;
  
  private javax.swing.JTextField jTextFieldLengthOfSideOfGon;
  
  private javax.swing.JTextField jTextFieldNumberOfSidesOfNGon;
  
  private javax.swing.JTextField jTextFieldTopX;
  
  private javax.swing.JTextField jTextFieldTopY;
  
  /**
     * Creates a new UnstructuredBoxDialog object.
     */
  public UnstructuredBoxDialog(java.awt.Frame frame,
  BfcGuiController bfcGuiController, boolean modal) {
    // Passes the owner frame and modality to JDialog before init builds the components.
    super(frame, modal);
    init(bfcGuiController);
  }
  
  /**
     * Creates a new UnstructuredBoxDialog object.
     */
  public UnstructuredBoxDialog(java.awt.Dialog dialog,
  BfcGuiController bfcGuiController, boolean modal) {
    // Same as the frame constructor, but owned by another dialog.
    super(dialog, modal);
    init(bfcGuiController);
  }
  
  /**
   * Stores the controller first, because the button handlers wired in initComponents reach it.
   */
  private void init(BfcGuiController bfcGuiController) {
    _bfcGuiController = bfcGuiController;
    
    _bfcGuiController.setStructured(1);
    _bfcGuiController.set2D(2);
    
    // Must run before the tab and grid calls below, since those use components it creates.
    initComponents();
    
    //inital values
    _x0 = -1.0; _y0 = -1.0; _x1 = 1.0; _y1 = -1.0;
    // Match the Two Points field defaults so the fields and the stored corners agree before the
    // first getData.
    _x2 = 1.0; _y2 = 1.0; _x3 = -1.0; _y3 = 1.0;
  
    // Placeholder lists; getData replaces both before any drawing.
    _x = new doubleVector(4);
    _y = new doubleVector(4);
    
    // Two Points is the default radio, so only its tab stays usable.
    jTabbedPane2.setEnabledAt(1, false);
    jTabbedPane2.setEnabledAt(2, false);
    
    // The lists must exist before initGridBag, which appends the first three rows to them.
    initVectors();
    initGridBag();
  }
  
  /**
   * Raw lists, so getData casts each element back to JTextField.
   */
  private void initVectors() {
    _labelVector = new Vector();
    _xTextFieldVector = new Vector();
    _yTextFieldVector = new Vector();
  }
  
  /**
   * Adds the X/Y headers and three default vertices (0,0), (1,0), (1,1), a triangle. Row 0 already
   * holds the Point No label and the buttons from initComponents. One constraints object is reused
   * because GridBagLayout copies the constraints on each add.
   */
  private void initGridBag() {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.fill = GridBagConstraints.BOTH;
    
    //First Row
    //Label X
    c.gridx = 1;
    // Row 1 holds the column headers, so vertex rows begin at row 2, the offset addPoint also
    // uses.
    c.gridy = 1;
    
    JLabel jLabel = new JLabel("X");
    jLabel.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel.setPreferredSize(new Dimension(55, 20));
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    //Label Y
    c.gridx = 2;
    c.gridy = 1;
    
    jLabel = new JLabel("Y");
    jLabel.setPreferredSize(new Dimension(55, 20));
    jLabel.setHorizontalAlignment(SwingConstants.CENTER);
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    //Point No 1
    
    c.gridx = 0;
    // Each vertex row puts its number in column 0, x in column 1 and y in column 2, and its
    // components go into the lists in that same order.
    c.gridy = 2;
    
    jLabel = new JLabel("1");
    jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    _labelVector.add(jLabel);
    
    //Point X 1
    c.gridx = 1;
    c.gridy = 2;
    
    JTextField jTextField = new JTextField();
    jTextField.setPreferredSize(new Dimension(55, 21));
    jTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextField.setText("0.0");
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _xTextFieldVector.add(jTextField);
    
    //Point Y 1
    c.gridx = 2;
    c.gridy = 2;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setText("0.0");
    jTextField.setPreferredSize(new Dimension(55, 21));
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _yTextFieldVector.add(jTextField);
    
    //Point No 2
    
    c.gridx = 0;
    c.gridy = 3;
    
    jLabel = new JLabel("2");
    jLabel.setHorizontalAlignment(JLabel.RIGHT);
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    _labelVector.add(jLabel);
    
    //Point X 2
    c.gridx = 1;
    c.gridy = 3;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setText("1.0");
    jTextField.setPreferredSize(new Dimension(55, 21));
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _xTextFieldVector.add(jTextField);
    
    //Point Y2
    c.gridx = 2;
    c.gridy = 3;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setText("0.0");
    jTextField.setPreferredSize(new Dimension(55, 21));
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _yTextFieldVector.add(jTextField);
    
    //Point No 3
    c.gridx = 0;
    c.gridy = 4;
    
    jLabel = new JLabel("3");
    jLabel.setHorizontalAlignment(JLabel.RIGHT);
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    _labelVector.add(jLabel);
    
    //Point X 3
    c.gridx = 1;
    c.gridy = 4;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setText("1.0");
    jTextField.setPreferredSize(new Dimension(55, 21));
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _xTextFieldVector.add(jTextField);
    
    //Point Y3
    c.gridx = 2;
    c.gridy = 4;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setText("1.0");
    jTextField.setPreferredSize(new Dimension(55, 21));
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    _yTextFieldVector.add(jTextField);
    
    // Re-lays out the panel so the newly added rows appear.
    jPanelArbitraryPoints.revalidate();
  }
  
  /**
   * Builds the content: the main panel with the mode radios in rows 1 to 3, the tab pane in row 4
   * and the Delaunay row in row 5, plus the Close panel in row 1 of the content pane.
   */
  private void initComponents() {
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanel6 = new javax.swing.JPanel();
    grid2da_gui_BoxWith4PointsDialog_cancelButton = new javax.swing.JButton();
    jPanel7 = new javax.swing.JPanel();
    jPanel12 = new javax.swing.JPanel();
    jLabelInitDelaunay = new javax.swing.JLabel();
    jTextFieldInitDelaunay = new javax.swing.JTextField();
    jButtonInitDelaunay = new javax.swing.JButton();
    jTabbedPane2 = new javax.swing.JTabbedPane();
    jPanelTwoPoints = new javax.swing.JPanel();
    jTextFieldBottomX = new javax.swing.JTextField();
    jTextFieldBottomY = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldTopX = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldTopY = new javax.swing.JTextField();
    jPanel1 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jPanelArbitraryPoints = new javax.swing.JPanel();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    jLabel5 = new javax.swing.JLabel();
    jPanel2 = new javax.swing.JPanel();
    jLabel7 = new javax.swing.JLabel();
    jTextFieldNumberOfSidesOfNGon = new javax.swing.JTextField();
    jLabel8 = new javax.swing.JLabel();
    jTextFieldLengthOfSideOfGon = new javax.swing.JTextField();
    jLabel9 = new javax.swing.JLabel();
    jTextFieldCenterX = new javax.swing.JTextField();
    jLabel10 = new javax.swing.JLabel();
    jTextFieldCenterY = new javax.swing.JTextField();
    jRadioButtonTwoPoints = new javax.swing.JRadioButton();
    jRadioButtonArbitraryPoints = new javax.swing.JRadioButton();
    jLabel6 = new javax.swing.JLabel();
    jRadioButtonRegularNGon = new javax.swing.JRadioButton();

    getContentPane().setLayout(new java.awt.GridBagLayout());

    setTitle("Arbitrary Polygon");
    // The window close box does nothing; only the Close button hides the dialog, through
    // closeDialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setName("linewith2endpoints");
    setResizable(false);
    jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));

    grid2da_gui_BoxWith4PointsDialog_cancelButton.setText("Close");
    grid2da_gui_BoxWith4PointsDialog_cancelButton.setName("grid2da_gui_BoxWith4PointsDialog_cancelButton");
    grid2da_gui_BoxWith4PointsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel6.add(grid2da_gui_BoxWith4PointsDialog_cancelButton);

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
    getContentPane().add(jPanel6, gridBagConstraints1);

    jPanel7.setLayout(new java.awt.GridBagLayout());

    jPanel7.setBorder(new javax.swing.border.EtchedBorder());
    jPanel7.setPreferredSize(new java.awt.Dimension(362, 425));
    jPanel12.setLayout(new java.awt.GridBagLayout());

    jPanel12.setBorder(new javax.swing.border.TitledBorder(""));
    jPanel12.setPreferredSize(new java.awt.Dimension(275, 50));
    jLabelInitDelaunay.setText("Delaunay parameter");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel12.add(jLabelInitDelaunay, gridBagConstraints3);

    jTextFieldInitDelaunay.setColumns(5);
    // Default Delaunay parameter, passed on as text when Init is clicked.
    jTextFieldInitDelaunay.setText("1.0E-06");
    jTextFieldInitDelaunay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel12.add(jTextFieldInitDelaunay, gridBagConstraints4);

    jButtonInitDelaunay.setText("Init");
    jButtonInitDelaunay.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonInitDelaunayActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel12.add(jButtonInitDelaunay, gridBagConstraints5);

    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 5;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new java.awt.Insets(1, 1, 1, 1);
    jPanel7.add(jPanel12, gridBagConstraints6);

    jTabbedPane2.setPreferredSize(new java.awt.Dimension(300, 180));
    jPanelTwoPoints.setLayout(new java.awt.GridBagLayout());

    jPanelTwoPoints.setBorder(new javax.swing.border.TitledBorder("Box with two points"));
    jPanelTwoPoints.setPreferredSize(new java.awt.Dimension(180, 180));
    jTextFieldBottomX.setColumns(7);
    // Defaults -1, -1, 1, 1 for the corners match the values init stores.
    jTextFieldBottomX.setText("-1");
    jTextFieldBottomX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldBottomX.setName("jTextFieldKeyPoint1");
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jTextFieldBottomX, gridBagConstraints7);

    jTextFieldBottomY.setColumns(7);
    jTextFieldBottomY.setText("-1");
    jTextFieldBottomY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldBottomY.setName("jTextFieldKeyPoint2");
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jTextFieldBottomY, gridBagConstraints8);

    jLabel1.setText("Bottom Left X");
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jLabel1, gridBagConstraints9);

    jLabel2.setText("Bottom Left Y");
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 2;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jLabel2, gridBagConstraints10);

    jLabel3.setText("Top Right X");
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 3;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jLabel3, gridBagConstraints11);

    jTextFieldTopX.setColumns(7);
    jTextFieldTopX.setText("1");
    jTextFieldTopX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldTopX.setName("jTextFieldKeyPoint3");
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 3;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jTextFieldTopX, gridBagConstraints12);

    jLabel4.setText("Top Right Y");
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 4;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints13.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jLabel4, gridBagConstraints13);

    jTextFieldTopY.setColumns(7);
    jTextFieldTopY.setText("1");
    jTextFieldTopY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldTopY.setName("jTextFieldKeyPoint4");
    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 4;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelTwoPoints.add(jTextFieldTopY, gridBagConstraints14);

    // Tabs are added in the order that fixes indices 0, 1 and 2.
    jTabbedPane2.addTab("Two Points", jPanelTwoPoints);

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanelArbitraryPoints.setLayout(new java.awt.GridBagLayout());

    jPanelArbitraryPoints.setBorder(new javax.swing.border.TitledBorder(""));
    jPanelArbitraryPoints.setPreferredSize(new java.awt.Dimension(180, 180));
    jPanelArbitraryPoints.setEnabled(false);
    jButton1.setText("Add");
    jButton1.setPreferredSize(new java.awt.Dimension(57, 17));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelArbitraryPoints.add(jButton1, gridBagConstraints15);

    jButton2.setText("Delete");
    jButton2.setPreferredSize(new java.awt.Dimension(71, 17));
    jButton2.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 2;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelArbitraryPoints.add(jButton2, gridBagConstraints16);

    jLabel5.setText("Point No");
    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelArbitraryPoints.add(jLabel5, gridBagConstraints17);

    // The vertex panel scrolls, so growing its preferred height in addPoint makes room for more
    // rows.
    jScrollPane1.setViewportView(jPanelArbitraryPoints);

    jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

    jTabbedPane2.addTab("Arbitrary Polygon", jPanel1);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(""));
    jPanel2.setEnabled(false);
    jLabel7.setText("Number of sides");
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jLabel7, gridBagConstraints2);

    // Default n-gon has eight sides of length 1 about the origin.
    jTextFieldNumberOfSidesOfNGon.setText("8");
    jTextFieldNumberOfSidesOfNGon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldNumberOfSidesOfNGon.setPreferredSize(new java.awt.Dimension(40, 21));
    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldNumberOfSidesOfNGon, gridBagConstraints18);

    jLabel8.setText("Length of side");
    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jLabel8, gridBagConstraints19);

    jTextFieldLengthOfSideOfGon.setText("1.0");
    jTextFieldLengthOfSideOfGon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldLengthOfSideOfGon.setPreferredSize(new java.awt.Dimension(40, 21));
    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldLengthOfSideOfGon, gridBagConstraints20);

    jLabel9.setText("Center X");
    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 2;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints21.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jLabel9, gridBagConstraints21);

    jTextFieldCenterX.setText("0.0");
    jTextFieldCenterX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldCenterX.setPreferredSize(new java.awt.Dimension(40, 21));
    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldCenterX, gridBagConstraints22);

    jLabel10.setText("Center Y");
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 3;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jLabel10, gridBagConstraints23);

    jTextFieldCenterY.setText("0.0");
    jTextFieldCenterY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldCenterY.setPreferredSize(new java.awt.Dimension(40, 21));
    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 1;
    gridBagConstraints24.gridy = 3;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints24.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jTextFieldCenterY, gridBagConstraints24);

    jTabbedPane2.addTab("Regular Polygon", jPanel2);

    java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 4;
    gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new java.awt.Insets(1, 1, 1, 1);
    jPanel7.add(jTabbedPane2, gridBagConstraints25);

    // Selected by default, matching the tab state init sets.
    jRadioButtonTwoPoints.setSelected(true);
    jRadioButtonTwoPoints.setText("Two points (rectangle or square)");
    buttonGroup1.add(jRadioButtonTwoPoints);
    jRadioButtonTwoPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonTwoPointsActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints26.anchor = java.awt.GridBagConstraints.WEST;
    jPanel7.add(jRadioButtonTwoPoints, gridBagConstraints26);

    jRadioButtonArbitraryPoints.setText("Arbitrary Polygon");
    buttonGroup1.add(jRadioButtonArbitraryPoints);
    jRadioButtonArbitraryPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonArbitraryPointsActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 2;
    gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
    jPanel7.add(jRadioButtonArbitraryPoints, gridBagConstraints27);

    jLabel6.setText("<html><font size=\"2\" color=\"red\">For Arbitrary polygon, enter (x,y) of succesive vertices of polygon. To add new point, click on the ADD button. The polygon is automatically closed by drawing a line between the first and last points.<br>After all points are entered, click on Init button to create the geometry and the mesh.</font></html>");
    jLabel6.setPreferredSize(new java.awt.Dimension(41, 105));
    java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
    gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
    jPanel7.add(jLabel6, gridBagConstraints28);

    jRadioButtonRegularNGon.setText("Regular Polygon");
    buttonGroup1.add(jRadioButtonRegularNGon);
    jRadioButtonRegularNGon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonRegularNGonActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 3;
    gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
    jPanel7.add(jRadioButtonRegularNGon, gridBagConstraints29);

    // Main panel goes in with default constraints, next to the Close panel placed at row 1.
    getContentPane().add(jPanel7, new java.awt.GridBagConstraints());

    // pack sizes the dialog first, then it is centered: for example, a 1920-pixel-wide screen and
    // a 400-pixel dialog give x = 760.
    pack();
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension dialogSize = getSize();
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }


  /**
   * Shows the Regular Polygon tab and locks the other two; getData chooses its branch from the
   * radio state, not from the selected tab.
   */
  private void jRadioButtonRegularNGonActionPerformed(java.awt.event.ActionEvent evt) {
    jTabbedPane2.setSelectedIndex(2);
    jTabbedPane2.setEnabledAt(0, false);
    jTabbedPane2.setEnabledAt(1, false);
    jTabbedPane2.setEnabledAt(2, true);
  }


  /**
   * Any exception from addPoint is printed and swallowed, so the dialog stays open.
   */
  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      addPoint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Appends one empty vertex row below the existing ones and records its components in the three
   * lists.
   */
  private void addPoint() {
    // Returns without adding when fewer than three rows are tracked; _npoints starts at 3 and only
    // grows here.
    if (_npoints < 3) {
      return;
    }
    
    //resize the points panel correctly
    Dimension dim = jPanelArbitraryPoints.getPreferredSize();
    
    // Adds 25 pixels per row (a 21-pixel field plus 2-pixel insets above and below), so the scroll
    // pane's view grows instead of squeezing the rows into the old height.
    dim = new Dimension(dim.width, dim.height + 25);
    
    jPanelArbitraryPoints.setPreferredSize(dim);
    
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(2, 2, 2, 2);
    
    //Point No
    int row = _labelVector.size() + 2;
    
    // The row is the list size plus 2 for the button and header rows; with three points the new
    // row is 5 and its label reads 4.
    c.gridx = 0;
    c.gridy = row;
    
    JLabel jLabel = new JLabel("" + (_labelVector.size() + 1));
    
    jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    
    _labelVector.add(jLabel);
    
    jPanelArbitraryPoints.add(jLabel, c);
    
    //Point X
    c.gridx = 1;
    c.gridy = row;
    
    JTextField jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setPreferredSize(new Dimension(55, 21));
    // New fields start empty; an empty field fails to parse in getData, which then reports "Error
    // in input" until the user fills it.
    jTextField.setText("");
    
    _xTextFieldVector.add(jTextField);
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    //Point Y
    c.gridx = 2;
    c.gridy = row;
    
    jTextField = new JTextField();
    jTextField.setHorizontalAlignment(JTextField.RIGHT);
    jTextField.setPreferredSize(new Dimension(55, 21));
    jTextField.setText("");
    
    _yTextFieldVector.add(jTextField);
    
    jPanelArbitraryPoints.add(jTextField, c);
    
    // Keeps the row count in step with the lists.
    _npoints++;
    
    jPanelArbitraryPoints.revalidate();
    
  }
  
  /**
   * Runs the meshing sequence only when the geometry was drawn; each area threshold is recomputed
   * from the mesh the previous steps left.
   */
  private void jButtonInitDelaunayActionPerformed(java.awt.event.ActionEvent evt) {
  
    if(drawGeometry()){
    
      // initialize the mesh
      _bfcGuiController.initializeTriangleMesh(jTextFieldInitDelaunay.getText().trim());
    
      //set discretization parameter to a tenth of minimum length scale
      double size = _lscale/10.0;
    
      // Boundary spacing is a tenth of the shortest edge: a default 2-by-2 square gives _lscale 2
      // and a size of 0.2, sent as the string "0.2".
      _bfcGuiController.discretizeAllShapes(""+size);
      // Blocks the triangles outside the drawn outline and hides them before areas are measured.
      _bfcGuiController.blockOutsideTriangles();
      _bfcGuiController.hideBlockedTriangles();
    
      // The two entries are summed, so which one holds the max does not matter for the thresholds
      // below.
      double [] minmax = _bfcGuiController.findMaxMinTriangleArea2();
    
      // cell area = 1/2 (max + min)
      double area = 0.5*(minmax[0] + minmax[1]);
      // Threshold is the mean of the two areas: 0.02 and 0.18 give 0.1, passed as text.
      _bfcGuiController.breakCellsBasedOnArea(""+ area);
      // Aspect-ratio limit, passed as the literal string "1".
      _bfcGuiController.breakCellsBasedOnAspectratio("1");
    
      // Re-measures after the first refinement, so the next threshold follows the finer mesh.
      minmax = _bfcGuiController.findMaxMinTriangleArea2();
    
      // cell area = 0.1 (max + min)
      area = 0.1*(minmax[0] + minmax[1]);
    
      // A tenth of the sum: max 0.18 and min 0.02 give 0.02.
      _bfcGuiController.breakCellsBasedOnArea(""+ area);
      // Neighbour area-ratio limit, passed as the literal string "2".
      _bfcGuiController.breakCellsBasedOnNeighbourAreaRatio("2");
    
      // A second, finer spacing of a twentieth of the shortest edge: 0.1 for the 2-by-2 square.
      size = _lscale/20.0;
    
      // Rediscretizes at the finer spacing, then blocks and hides the outside triangles again.
      _bfcGuiController.discretizeAllShapes(""+size);
      _bfcGuiController.blockOutsideTriangles();
      _bfcGuiController.hideBlockedTriangles();
    
      // Measured again after rediscretizing.
      minmax = _bfcGuiController.findMaxMinTriangleArea2();
    
      // cell area = 0.25*(max + min)
      area = 0.25*(minmax[0] + minmax[1]);
    
      // A quarter of the sum: 0.18 and 0.02 give 0.05.
      _bfcGuiController.breakCellsBasedOnArea(""+ area);
      _bfcGuiController.breakCellsBasedOnNeighbourAreaRatio("2");
    
      // Hides this dialog before showing the geometry, the shape names and the refinement dialog.
      setVisible(false);
      _bfcGuiController.showGeometryOnTop(true);
      _bfcGuiController.showShapeNames(true);
    
      _bfcGuiController.showMeshRefinementDialog();
    }
  }


  private void jRadioButtonArbitraryPointsActionPerformed(java.awt.event.ActionEvent evt) {
    jTabbedPane2.setSelectedIndex(1);
    jTabbedPane2.setEnabledAt(0, false);
    jTabbedPane2.setEnabledAt(1, true);
    jTabbedPane2.setEnabledAt(2, false);
  }


  private void jRadioButtonTwoPointsActionPerformed(java.awt.event.ActionEvent evt) {
    jTabbedPane2.setSelectedIndex(0);
    jTabbedPane2.setEnabledAt(0, true);
    jTabbedPane2.setEnabledAt(1, false);
    jTabbedPane2.setEnabledAt(2, false);
  }


  private void grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    closeDialog();
  }
  
  /**
   * Draws one line per consecutive vertex pair from getData and returns false, drawing nothing,
   * when the input fails.
   */
  public boolean drawGeometry() {
    if (getData()) {
      int mm = _x.size();
      
      //draw the box by drawing segments
      int npt = _bfcGuiController.getNumberOfShapes();
      
      // The lists hold a closing duplicate, so mm entries give mm-1 edges: 5 entries for a
      // rectangle give 4 lines.
      for (int i = 0; i < mm - 1; ++i) {
        double x0, x1, y0, y1;
        
        x0 = _x.get(i);
        x1 = _x.get(i + 1);
        y0 = _y.get(i);
        y1 = _y.get(i + 1);
        
        // Adds the shape first, then names it by its index npt + i; the name is 1-based, so with
        // two existing shapes the first new line is index 2, named "s3".
        _bfcGuiController.addLine2D(x0, y0, x1, y1);
        _bfcGuiController.nameNumberedShape(npt + i,
          new String("s" + (npt + 1 + i)));
        
        //use length scale to scale
        double len = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        
        // Keeps the shortest edge: the default rectangle has four edges of length 2, so _lscale
        // becomes 2 unless an earlier call left it smaller.
        if (len < _lscale) {
          _lscale = len;
        }
      }
      // The regular polygon alone also gets a key point at its center, added after its edges.
      if(jRadioButtonRegularNGon.isSelected()) { // create a geometry key point at the center
        _bfcGuiController.addGeometryKeyPoint(_centerX,_centerY);
      }
      
      return true;
    }
    
    return false;
  }
  
  /**
   * Adds a key point at each vertex, including the closing duplicate, then joins key points i-1
   * and i, updating _lscale the same way drawGeometry does.
   */
  public boolean drawGeometry2() {
    if (getData()) {
      int mm = _x.size();
      
      double x0 = _x.get(0);
      double y0 = _y.get(0);
      _bfcGuiController.addGeometryKeyPoint(x0,y0);
      for (int i = 1; i < mm; ++i) {
        double x1,  y1;
        
        x1 = _x.get(i);
        y1 = _y.get(i);
        _bfcGuiController.addGeometryKeyPoint(x1,y1);
        
        // Copies the previous vertex before x0 and y0 move forward at the end of the loop.
        double len_x0 = x0;
        double len_y0 = y0;
        // Joins by key point index, counting from 0 in the order added above.
        _bfcGuiController.addLine2D(i-1, i);
        // Names start at "s2" for shape 0, because the name uses i+1 and i starts at 1.
        _bfcGuiController.nameNumberedShape(i-1, new String("s" + (i+1)));
        
        //use length scale to scale
        double len = Math.sqrt((len_x0 - x1) * (len_x0 - x1) + (len_y0 - y1) * (len_y0 - y1));
        
        if (len < _lscale) {
          _lscale = len;
        }
        x0 = x1;
        y0 = y1;
      }      
      if(jRadioButtonRegularNGon.isSelected()) { // create a geometry key point at the center
        _bfcGuiController.addGeometryKeyPoint(_centerX,_centerY);
      }

      return true;
    }
    
    return false;
  }
  
  /**
   * Only hides the dialog, so the fields keep their values if it is shown again.
   */
  public void closeDialog() {
    setVisible(false);
  }
  
  /**
   * Rebuilds _x and _y from the selected mode and returns true. On any parse failure it shows
   * "Error in input" and returns false, possibly leaving the lists part-filled.
   */
  public boolean getData() {
    try {
      // Fresh lists on every call, so vertices from an earlier call never carry over.
      _x = new doubleVector(4);
      _y = new doubleVector(4);
      // Builds four corners from two points: bottom-left, bottom-right, top-right, top-left. The
      // defaults give (-1,-1), (1,-1), (1,1), (-1,1), then (-1,-1) again.
      if (jRadioButtonTwoPoints.isSelected()) {
        double x0, x1, x2, x3, y0, y1, y2, y3;
        
        x0 = Double.parseDouble(jTextFieldBottomX.getText().trim());
        y0 = Double.parseDouble(jTextFieldBottomY.getText().trim());
        x1 = Double.parseDouble(jTextFieldTopX.getText().trim());
        // The bottom-right corner shares the bottom y with bottom-left, so that field is read
        // twice.
        y1 = Double.parseDouble(jTextFieldBottomY.getText().trim());
        x2 = Double.parseDouble(jTextFieldTopX.getText().trim());
        y2 = Double.parseDouble(jTextFieldTopY.getText().trim());
        x3 = Double.parseDouble(jTextFieldBottomX.getText().trim());
        y3 = Double.parseDouble(jTextFieldTopY.getText().trim());
        
        _x0 = x0; _y0 = y0; _x1 = x1; _y1 = y1;
        _x2 = x2; _y2 = y2; _x3 = x3; _y3 = y3;
        
        _x.append(_x0);
        _x.append(_x1);
        _x.append(_x2);
        _x.append(_x3);
        
        _y.append(_y0);
        _y.append(_y1);
        _y.append(_y2);
        _y.append(_y3);
        
        //the last point should be same as first point
        _x.ensureCapacity(_x.size() + 1);
        // Room for the closing point is reserved in both lists before it is appended.
        _y.ensureCapacity(_y.size() + 1);
        
        _x.append(_x0);
        _y.append(_y0);
        
        return true;
      } else if (jRadioButtonArbitraryPoints.isSelected()) {
        //add x coordinates to doublevector
        for (int i = 0; i < _xTextFieldVector.size(); i++) {
          // All x values go in first, then the first x again to close the outline; the y values
          // follow the same way.
          JTextField jTextField = (JTextField) (_xTextFieldVector.get(i));
          
          _x.append(Double.parseDouble(jTextField.getText().trim()));
        }
        
        //make last coordinate same as first to close the geometry
        JTextField jTextField = (JTextField) (_xTextFieldVector.get(0));
        
        // Row 0 always exists, because initGridBag builds three rows and no shown code removes
        // any.
        _x.append(Double.parseDouble(jTextField.getText().trim()));
        
        for (int i = 0; i < _yTextFieldVector.size(); i++) {
          JTextField jTextFieldy =
            (JTextField) (_yTextFieldVector.get(i));
          
          _y.append(Double.parseDouble(jTextFieldy.getText().trim()));
        }
        
        JTextField jTextFieldy = (JTextField) (_yTextFieldVector.get(0));
        
        _y.append(Double.parseDouble(jTextFieldy.getText().trim()));
        
        return true;
      } else {
        // Parsed as an int, so text such as "8.0" fails and ends in the error message.
        int n = Integer.parseInt(jTextFieldNumberOfSidesOfNGon.getText().trim());
        // n = 2 gives theta = pi and R = l/2, so the points are (-R,0), (R,0), (-R,0): a line
        // traced there and back.
        if(n < 2) {
          JOptionPane.showMessageDialog(this, "Number of sides must be atleast 2");
          jTextFieldNumberOfSidesOfNGon.requestFocus();
          return false;
        } else {
          double l = Double.parseDouble(jTextFieldLengthOfSideOfGon.getText().trim());
          
          // The center must be set before getNGonCoordinates, which offsets every vertex by it.
          _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
          _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
          
          // Appends n+1 points to the fresh lists created at the start of this call.
          getNGonCoordinates(n, l);
          return true;
        }
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error in input");
      System.out.println("error");
      
      return false;
    }
  }
  
  /**
     * Appends the n+1 vertices (closed) of a regular n-gon with side l
     * around the current center.
     */
  public void getNGonCoordinates(int n, double l) {
    // get the central angle in radians
    double theta = (2*Math.PI)/((double)n);
    
    // radius
    double R = 0.5*l/Math.sin(0.5*theta);
    
    // Loops k from 0 to n inclusive; k = n lands on the angle of k = 0 plus 2pi, which repeats the
    // first vertex and closes the polygon, up to rounding.
    for(int k=0;k<=n;++k) {
      // Angles are shifted half a step either side of straight down, so vertices 0 and 1 share a y
      // value and form a horizontal bottom edge. For n = 4 and l = 1: theta = pi/2, R =
      // 0.5/sin(pi/4) ≈ 0.7071, k = 0 lands at -3pi/4 giving (-0.5,-0.5), and k = 1 lands at -pi/4
      // giving (0.5,-0.5).
      double c = (k - 0.5)*theta;
      c -= Math.PI/2.0;
      
      // R comes from the chord rule: side = 2R sin(theta/2), so each pair of adjacent vertices
      // lies exactly l apart.
      double x = R*Math.cos(c) + _centerX;
      double y = R*Math.sin(c) + _centerY;
      
      _x.append(x);
      _y.append(y);
    }
  }
}
