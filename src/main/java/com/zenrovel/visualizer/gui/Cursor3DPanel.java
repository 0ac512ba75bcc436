/*
 * Provides a Swing dialog that moves the visualizer's 3D cursor and sets its size. The cursor can
 * be placed by cell number, by structured I/J/K indices, by vertex number, by X/Y/Z coordinate, or
 * by stepping through the cells of a selected region. Each slider or text-field handler converts
 * its input, calls cursorMoveTo on the VisualizerBean, and then rebuilds the other controls by
 * reading the cursor back from the bean through updateXYZ, updateCell0 and updateIJK. initPage
 * must run first to load the dataset's cell count, bounding box, I/J/K extents and vertex count.
 * During initPage the _initializing flag makes the listeners return early. Every slider handler
 * also acts only when its own slider has focus, so setValue calls made by the refresh methods do
 * not start new cursor moves.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * Controls for positioning and sizing the 3D cursor
 */
public final class Cursor3DPanel extends BaseDialog
{
  /**
   * Index of the region chosen in the bean, or -1 when there is none; initPage and
   * initPageSelectRegion set it.
   */
  private int _selectedRegionIndex = -1;
  /**
   * Cell numbers, 0-based as the bean's cursorMoveTo(int) takes them, that the Region slider steps
   * through by position; it stays null until initPageSelectRegion builds it.
   */
  private int [] _regionNodes      = null;
  /**
   * Vertex count from the dataset. It sets the vertex slider's upper end (count - 1) and bounds
   * typed vertex numbers.
   */
  private int _NumberOfVertices    = 0;
  private boolean   _isCartesian;
  /**
   * True only while initPage runs. It lets the handlers ignore the value changes that initPage
   * causes itself.
   */
  private boolean   _initializing;
  /**
   * Creates new cursor panel
   * @param parent a Frame
   * @param modal whether is modal or not
   * @param vBean the visualizer bean
   */
  public Cursor3DPanel(java.awt.Frame parent, boolean modal, VisualizerBean vBean)
  {
    // Both constructors hand the owner window to BaseDialog and then run the same setup in
    // init001.
    super(parent,modal,vBean);
    init001();
  }
  /**
   * Creates new cursor panel
   * @param parent a dialog
   * @param modal whether is modal or not
   * @param vBean the visualizer bean
   */
  public Cursor3DPanel(java.awt.Dialog parent, boolean modal, VisualizerBean vBean)
  {
    super(parent,modal,vBean);
    init001();
  }
  /**
   * Builds the widgets and then sets placeholder state that stays until initPage loads a dataset:
   * a unit box at the origin, -1 extents and structured Cartesian flags.
   */
  private void init001()
  {
    initComponents();
    makeApplyCancelInvisible();

    _sizeFactor = 1.0;
    // The -1 extents mark that no dataset is loaded yet; initPage replaces them with real counts.
    _kmax       = -1;
    _jmax       = -1;
    _imax       = -1;
    _nmax       = -1;
    // Scratch I/J/K triple shared by the handlers and updateIJK. The handlers write 1-based values
    // into it, and getCursorIJK fills it with 0-based ones.
    _ijk        = new int[3];
    _minZ       = 0.0;
    _minY       = 0.0;
    _minX       = 0.0;
    _maxZ       = 1.0;
    _maxY       = 1.0;
    _maxX       = 1.0;
    // Unit lengths keep toPercentage and toFraction from dividing by zero before initPage supplies
    // the real box.
    _lengthZ    = 1.0;
    _lengthY    = 1.0;
    _lengthX    = 1.0;
    _is2D       = false;
    _isStructured = true;
    _isCartesian  = true;
    _initializing = false;
    // The X/Y/Z and size sliders get a fixed 1..101 range because toPercentage maps a value
    // between min and min+length onto exactly that range.
    jSliderX.setMinimum(1);
    jSliderX.setMaximum(101);
    jSliderY.setMinimum(1);
    jSliderY.setMaximum(101);
    jSliderZ.setMinimum(1);
    jSliderZ.setMaximum(101);
    jSliderCursorSize.setMinimum(1);
    jSliderCursorSize.setMaximum(101);
    pack();
    packSpecial();
    setupHelp("Cursor");
  }
//GEN-BEGIN:initComponents
    private void initComponents() {
        // Lays out a tabbed pane with "Element / Vertex" (rows for cell, I, J, K and vertex), "X Y
        // Z" and "Region" tabs, a cursor-size panel below the tabs and a read-only notes area at
        // the bottom, all inside a scroll pane. Each slider sends its ChangeEvents, and each
        // editable text field sends its Enter-key ActionEvents, to a named handler.
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelCellAndVertex = new javax.swing.JPanel();
        jLabelCell = new javax.swing.JLabel();
        jSliderCell = new javax.swing.JSlider();
        jTextFieldCell = new javax.swing.JTextField();
        jLabel_I = new javax.swing.JLabel();
        jSlider_I = new javax.swing.JSlider();
        jTextField_I = new javax.swing.JTextField();
        jLabel_J = new javax.swing.JLabel();
        jSlider_J = new javax.swing.JSlider();
        jTextField_J = new javax.swing.JTextField();
        jLabel_K = new javax.swing.JLabel();
        jSlider_K = new javax.swing.JSlider();
        jTextField_K = new javax.swing.JTextField();
        jTextFieldVertexNumber = new javax.swing.JTextField();
        jSliderVertexNumber = new javax.swing.JSlider();
        jLabelVertexNumber = new javax.swing.JLabel();
        jPanelXYZ = new javax.swing.JPanel();
        jLabelX = new javax.swing.JLabel();
        jSliderX = new javax.swing.JSlider();
        jTextFieldX = new javax.swing.JTextField();
        jLabelY = new javax.swing.JLabel();
        jSliderY = new javax.swing.JSlider();
        jTextFieldY = new javax.swing.JTextField();
        jLabelZ = new javax.swing.JLabel();
        jSliderZ = new javax.swing.JSlider();
        jTextFieldZ = new javax.swing.JTextField();
        jPanelRegion = new javax.swing.JPanel();
        jLabelRegionCell = new javax.swing.JLabel();
        jSliderRegionCell = new javax.swing.JSlider();
        jTextFieldRegionCell = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jSliderCursorSize = new javax.swing.JSlider();
        jTextFieldCursorSize = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jTextAreaTip = new javax.swing.JTextArea();

        setTitle("Cursor Options");
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setToolTipText("Use Sliders OR Type exact value in the textfields, followed by \'ENTER\' or \'RETURN\'.");
        jPanel4.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.setName("jTabbedPane1");
        jPanelCellAndVertex.setLayout(new java.awt.GridBagLayout());

        jLabelCell.setText("Cell :");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        jPanelCellAndVertex.add(jLabelCell, gridBagConstraints1);

        jSliderCell.setName("jSliderCell");
        // A ChangeListener fires on every value change, including programmatic setValue calls.
        // This is why each slider handler checks that its slider has focus.
        jSliderCell.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderCellStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jSliderCell, gridBagConstraints2);

        jTextFieldCell.setColumns(6);
        jTextFieldCell.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCell.setName("jTextFieldCell");
        // An ActionListener on a JTextField fires when the user presses Enter in the field, so
        // typed values take effect only then.
        jTextFieldCell.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jTextFieldCell, gridBagConstraints3);

        jLabel_I.setText("I :");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        jPanelCellAndVertex.add(jLabel_I, gridBagConstraints4);

        jSlider_I.setName("jSlider_I");
        jSlider_I.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_IStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jSlider_I, gridBagConstraints5);

        jTextField_I.setColumns(6);
        jTextField_I.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextField_I.setName("jTextField_I");
        jTextField_I.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_IActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jTextField_I, gridBagConstraints6);

        jLabel_J.setText("J :");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.EAST;
        jPanelCellAndVertex.add(jLabel_J, gridBagConstraints7);

        jSlider_J.setName("jSlider_J");
        jSlider_J.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_JStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jSlider_J, gridBagConstraints8);

        jTextField_J.setColumns(6);
        jTextField_J.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextField_J.setName("jTextField_J");
        jTextField_J.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_JActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jTextField_J, gridBagConstraints9);

        jLabel_K.setText("K :");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
        jPanelCellAndVertex.add(jLabel_K, gridBagConstraints10);

        jSlider_K.setName("jSlider_K");
        jSlider_K.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_KStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jSlider_K, gridBagConstraints11);

        jTextField_K.setColumns(6);
        jTextField_K.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextField_K.setName("jTextField_K");
        jTextField_K.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField_KActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCellAndVertex.add(jTextField_K, gridBagConstraints12);

        jTextFieldVertexNumber.setColumns(6);
        jTextFieldVertexNumber.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldVertexNumber.setName("jTextFieldVertexNumber");
        jTextFieldVertexNumber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldVertexNumberActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        // The larger top inset sets the vertex row apart from the I/J/K rows above it.
        gridBagConstraints15.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanelCellAndVertex.add(jTextFieldVertexNumber, gridBagConstraints15);

        jSliderVertexNumber.setName("jSliderVertexNumber");
        jSliderVertexNumber.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderVertexNumberStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.insets = new java.awt.Insets(8, 2, 2, 2);
        jPanelCellAndVertex.add(jSliderVertexNumber, gridBagConstraints16);

        jLabelVertexNumber.setText("Vertex: ");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints17.insets = new java.awt.Insets(8, 0, 0, 0);
        jPanelCellAndVertex.add(jLabelVertexNumber, gridBagConstraints17);

        jTabbedPane1.addTab("Element / Vertex", null, jPanelCellAndVertex, "");

        jPanelXYZ.setLayout(new java.awt.GridBagLayout());

        jLabelX.setText("X :");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        jPanelXYZ.add(jLabelX, gridBagConstraints18);

        jSliderX.setName("jSliderX");
        jSliderX.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderXStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jSliderX, gridBagConstraints19);

        jTextFieldX.setColumns(6);
        jTextFieldX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldX.setName("jTextFieldX");
        jTextFieldX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldXActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jTextFieldX, gridBagConstraints20);

        jLabelY.setText("Y :");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        jPanelXYZ.add(jLabelY, gridBagConstraints21);

        jSliderY.setName("jSliderY");
        jSliderY.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderYStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jSliderY, gridBagConstraints22);

        jTextFieldY.setColumns(6);
        jTextFieldY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldY.setName("jTextFieldY");
        jTextFieldY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldYActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 2;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jTextFieldY, gridBagConstraints23);

        jLabelZ.setText(" Z : ");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        jPanelXYZ.add(jLabelZ, gridBagConstraints24);

        jSliderZ.setName("jSliderZ");
        jSliderZ.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderZStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jSliderZ, gridBagConstraints25);

        jTextFieldZ.setColumns(6);
        jTextFieldZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldZ.setName("jTextFieldZ");
        jTextFieldZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldZActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelXYZ.add(jTextFieldZ, gridBagConstraints26);

        jTabbedPane1.addTab("X Y Z", null, jPanelXYZ, "");

        jPanelRegion.setLayout(new java.awt.GridBagLayout());

        jLabelRegionCell.setText("Cell: ");
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelRegion.add(jLabelRegionCell, gridBagConstraints27);

        jSliderRegionCell.setName("jSliderRegionCell");
        jSliderRegionCell.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderRegionCellStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelRegion.add(jSliderRegionCell, gridBagConstraints28);

        // The region cell field only shows the cell number; it has no listener, and the slider is
        // the only way to move within a region.
        jTextFieldRegionCell.setEditable(false);
        jTextFieldRegionCell.setColumns(6);
        jTextFieldRegionCell.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRegionCell.setName("jTextFieldRegionCell");
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelRegion.add(jTextFieldRegionCell, gridBagConstraints29);

        jLabel3.setText("Move within selected region");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        // The caption spans the slider and label columns of the row below.
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelRegion.add(jLabel3, gridBagConstraints14);

        jTabbedPane1.addTab("Region", null, jPanelRegion, "");

        // The string constraints "Center" and "South" are the BorderLayout positions.
        jPanel4.add(jTabbedPane1, "Center");

        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Cursor Size ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jSliderCursorSize.setName("jSliderCursorSize");
        jSliderCursorSize.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderCursorSizeStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.insets = new java.awt.Insets(4, 10, 4, 4);
        jPanel3.add(jSliderCursorSize, gridBagConstraints31);

        jTextFieldCursorSize.setColumns(6);
        jTextFieldCursorSize.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCursorSize.setName("jTextFieldCursorSize");
        jTextFieldCursorSize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCursorSizeActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new java.awt.Insets(4, 4, 4, 10);
        jPanel3.add(jTextFieldCursorSize, gridBagConstraints30);

        jPanel4.add(jPanel3, "South");

        jPanel2.add(jPanel4, "Center");

        // BoxLayout along X lets the tip text area fill the notes panel horizontally.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS));

        jPanel1.setBorder(new javax.swing.border.TitledBorder(" Notes "));
        jTextAreaTip.setWrapStyleWord(true);
        jTextAreaTip.setLineWrap(true);
        jTextAreaTip.setEditable(false);
        jTextAreaTip.setColumns(16);
        jTextAreaTip.setRows(3);
        jTextAreaTip.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jTextAreaTip.setText("Directions to move cursor:\n    i) Use Sliders, OR \n    ii) Type exact value in the textfields, then hit \'ENTER\'.\nUse arrow keys for fine control of slider movement.");
        jTextAreaTip.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jTextAreaTip.setName("jTextAreaTip");
        jPanel1.add(jTextAreaTip);

        jPanel2.add(jPanel1, "South");

        jScrollPane1.setViewportView(jPanel2);

        getContentPane().add(jScrollPane1, "Center");

    }
//GEN-END:initComponents
//------------------------- region / vertex ---------------------------------------
    private void jSliderRegionCellStateChanged(javax.swing.event.ChangeEvent evt) {
     // The Region slider's value is a position in _regionNodes, not a cell number. The handler
     // moves the cursor to that cell (coloured magenta) and shows the cell number 1-based; for
     // example, position 2 of {4,7,9} shows 10.
     try
     {
        if (_initializing) return;
        // Programmatic setValue calls, such as initPageSelectRegion's reset to 0, fire this
        // listener without focus and are ignored here.
        if (!jSliderRegionCell.hasFocus()) return;
        int cellNO = jSliderRegionCell.getModel().getValue();
        moveCursorToRegionCell(cellNO);
        // moveCursorToRegionCell checks bounds, but this line indexes _regionNodes directly. An
        // exception here is printed by the catch below.
        jTextFieldRegionCell.setText(""+(1+_regionNodes[cellNO]));
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
    }
    /**
     * The vertex slider runs 0-based, from 0 to _NumberOfVertices-1, while the text field shows
     * the same vertex 1-based.
     */
    private void jSliderVertexNumberStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSliderVertexNumber.hasFocus()) return;
        int vertexNO = jSliderVertexNumber.getModel().getValue();
        moveCursorToVertex(vertexNO);
        jTextFieldVertexNumber.setText(""+(1+vertexNO));
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
    }
    private void jTextFieldVertexNumberActionPerformed(java.awt.event.ActionEvent evt) {
        String txt = jTextFieldVertexNumber.getText();
        if (null==txt) return;
        try
        {
          // Converts the typed 1-based number to a 0-based index and clamps it. With 100 vertices,
          // typing 0 gives 0 and typing 500 gives 99. With zero vertices the result is -1, which
          // moveCursorToVertex rejects.
          int vertexNO = Math.min(Math.max(0,Integer.parseInt(txt.trim())-1),_NumberOfVertices-1);
          moveCursorToVertex(vertexNO);
          // The text field holds focus here, so the slider's change handler returns early and does
          // not move the cursor a second time.
          jSliderVertexNumber.setValue(vertexNO);
          update();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
 //--------------------XYZ -----------------------
    private void jTextFieldZActionPerformed(java.awt.event.ActionEvent evt) {
        // A typed coordinate replaces only the Z component of the bean's current cursor position;
        // X and Y are kept. Text that fails to parse is ignored without a message. The text field
        // handler has no focus check, but it still returns while initPage runs.
        if (_initializing) return;
        String txt = jTextFieldZ.getText();
        if (null==txt) return;
        try
        {
          double zc = Double.parseDouble(txt.trim());
          double [] xyz = _vBean.getCursorXYZ();
          xyz[2]        = zc;
          _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
          // Example: with _minZ=-2 and _lengthZ=4, typing 1 gives (1+2)/4=0.75, so the slider is
          // set to 76. Values outside the box give numbers outside 1..101, which JSlider's default
          // model clamps to the end of its range.
          int temp   = toPercentage(zc,_minZ,_lengthZ);
          jSliderZ.setValue(temp);
          // A coordinate move can change which cell holds the cursor, so the cell and I/J/K
          // controls are read back from the bean.
          updateCell();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    private void jSliderZStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSliderZ.hasFocus()) return;

        // toFraction maps slider 1..101 back onto the Z range. With _minZ=-2 and _lengthZ=4,
        // slider 51 gives 0.01*50*4-2 = 0. The slider moves in 1% steps of the length, so typed
        // values are finer than slider values.
        double temp     = toFraction(jSliderZ.getValue(),_minZ,_lengthZ);
        double [] xyz   = _vBean.getCursorXYZ();
        xyz[2]          = temp;
        _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
        jTextFieldZ.setText(_nF.format(temp));
        // Caret at 0 keeps the start of the formatted number visible in the six-column field.
        jTextFieldZ.setCaretPosition(0);
        updateCell();
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
    }
    /**
     * Works like the Z text handler but for Y, the index 1 component; X and Z are kept from the
     * bean's position.
     */
    private void jTextFieldYActionPerformed(java.awt.event.ActionEvent evt) {
        if (_initializing) return;
        String txt = jTextFieldY.getText();
        if (null==txt) return;
        try
        {
          double zc = Double.parseDouble(txt.trim());
          double [] xyz = _vBean.getCursorXYZ();
          xyz[1]        = zc;
          _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
          int temp = toPercentage(zc,_minY,_lengthY);
          jSliderY.setValue(temp);
          updateCell();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    /**
     * Works like the Z slider but for Y, using _minY and _lengthY.
     */
    private void jSliderYStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSliderY.hasFocus()) return;

        double temp     = toFraction(jSliderY.getValue(),_minY,_lengthY);
        double [] xyz   = _vBean.getCursorXYZ();
        xyz[1]          = temp;
        _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
        jTextFieldY.setText(_nF.format(temp));
        jTextFieldY.setCaretPosition(0);
        updateCell();
      }
     catch (Exception e)
     {
      e.printStackTrace();
      }
    }
    /**
     * Works like the Z text handler but for X, the index 0 component.
     */
    private void jTextFieldXActionPerformed(java.awt.event.ActionEvent evt) {
        if (_initializing) return;
        String txt = jTextFieldX.getText();
        if (null==txt) return;
        try
        {
          double zc = Double.parseDouble(txt.trim());
          double [] xyz = _vBean.getCursorXYZ();
          xyz[0]        = zc;
          _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
          int temp = toPercentage(zc,_minX,_lengthX);
          jSliderX.setValue(temp);
          updateCell();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    /**
     * Works like the Z slider but for X, using _minX and _lengthX.
     */
    private void jSliderXStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSliderX.hasFocus()) return;

        double temp     = toFraction(jSliderX.getValue(),_minX,_lengthX);
        double [] xyz   = _vBean.getCursorXYZ();
        xyz[0]          = temp;
        _vBean.cursorMoveTo(xyz[0],xyz[1],xyz[2]);
        jTextFieldX.setText(_nF.format(temp));
        jTextFieldX.setCaretPosition(0);
        updateCell();
      }
     catch (Exception e)
     {
       e.printStackTrace();
      }
    }
//--------------------IJK -----------------------
    private void jTextField_KActionPerformed(java.awt.event.ActionEvent evt) {
        if (_initializing) return;
        String txt1 = jTextField_I.getText();
        String txt2 = jTextField_J.getText();
        String txt3 = jTextField_K.getText();
        if (null==txt1 || null==txt2 || null==txt3) return;
        try
        {
          _ijk[0]     = Integer.parseInt(txt1.trim());
          _ijk[0]     = Math.min(Math.max(1,_ijk[0]),_imax);
          _ijk[1]     = Integer.parseInt(txt2.trim());
          _ijk[1]     = Math.min(Math.max(1,_ijk[1]),_jmax);
          _ijk[2]     = Integer.parseInt(txt3.trim());
          _ijk[2]     = Math.min(Math.max(1,_ijk[2]),_kmax);
          // The fields and sliders are 1-based, while the bean call takes 0-based indices.
          _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
          jSlider_I.setValue(_ijk[0]);
          jSlider_J.setValue(_ijk[1]);
          jSlider_K.setValue(_ijk[2]);
          // The I/J/K controls were just set from the clamped input, so only the cell number and
          // coordinates are read back from the bean.
          updateCell0();
          updateXYZ();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    /**
     * Reads all three sliders, not only K, so the move uses the full current triple. It then
     * copies the values into the text fields, which have no change listeners.
     */
    private void jSlider_KStateChanged(javax.swing.event.ChangeEvent evt) {
     if (_initializing) return;
     if (!jSlider_K.hasFocus()) return;
     try
     {
          _ijk[0]     = jSlider_I.getModel().getValue();
          _ijk[1]     = jSlider_J.getModel().getValue();
          _ijk[2]     = jSlider_K.getModel().getValue();
          _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
          jTextField_I.setText(""+_ijk[0]);
          jTextField_J.setText(""+_ijk[1]);
          jTextField_K.setText(""+_ijk[2]);
          updateCell0();
          updateXYZ();
      }
     catch (Exception e)
     {
       e.printStackTrace();
      }
    }
    private void jTextField_JActionPerformed(java.awt.event.ActionEvent evt) {
        if (_initializing) return;
        String txt1 = jTextField_I.getText();
        String txt2 = jTextField_J.getText();
        String txt3 = jTextField_K.getText();
        if (null==txt1 || null==txt2 || null==txt3) return;
        try
        {
          _ijk[0]     = Integer.parseInt(txt1.trim());
          _ijk[0]     = Math.min(Math.max(1,_ijk[0]),_imax);
          _ijk[1]     = Integer.parseInt(txt2.trim());
          _ijk[1]     = Math.min(Math.max(1,_ijk[1]),_jmax);
          _ijk[2]     = Integer.parseInt(txt3.trim());
          _ijk[2]     = Math.min(Math.max(1,_ijk[2]),_kmax);
          _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
          jSlider_I.setValue(_ijk[0]);
          jSlider_J.setValue(_ijk[1]);
          jSlider_K.setValue(_ijk[2]);
          updateCell0();
          updateXYZ();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    /**
     * Same as the K slider handler, triggered by the J slider.
     */
    private void jSlider_JStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSlider_J.hasFocus()) return;
          _ijk[0]     = jSlider_I.getModel().getValue();
          _ijk[1]     = jSlider_J.getModel().getValue();
          _ijk[2]     = jSlider_K.getModel().getValue();
          _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
          jTextField_I.setText(""+_ijk[0]);
          jTextField_J.setText(""+_ijk[1]);
          jTextField_K.setText(""+_ijk[2]);
          updateCell0();
          updateXYZ();
      }
     catch (Exception e)
     {
       e.printStackTrace();
      }
    }
    private void jTextField_IActionPerformed(java.awt.event.ActionEvent evt) {
       if (_initializing) return;
       String txt1 = jTextField_I.getText();
       String txt2 = jTextField_J.getText();
       String txt3 = jTextField_K.getText();
       if (null==txt1 || null==txt2 || null==txt3) return;
       try
       {
         _ijk[0]     = Integer.parseInt(txt1.trim());
         _ijk[0]     = Math.min(Math.max(1,_ijk[0]),_imax);
         _ijk[1]     = Integer.parseInt(txt2.trim());
         _ijk[1]     = Math.min(Math.max(1,_ijk[1]),_jmax);
         _ijk[2]     = Integer.parseInt(txt3.trim());
         _ijk[2]     = Math.min(Math.max(1,_ijk[2]),_kmax);
         _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
         jSlider_I.setValue(_ijk[0]);
         jSlider_J.setValue(_ijk[1]);
         jSlider_K.setValue(_ijk[2]);
         updateCell0();
         updateXYZ();
       }
       catch (NumberFormatException ignore)
       {
       }
       catch (Exception e)
       {
         e.printStackTrace();
       }
    }
    private void jSlider_IStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSlider_I.hasFocus()) return;
        _ijk[0]   = jSlider_I.getModel().getValue();
        _ijk[1]   = jSlider_J.getModel().getValue();
        _ijk[2]   = jSlider_K.getModel().getValue();
        _vBean.cursorMoveTo(_ijk[0]-1,_ijk[1]-1,_ijk[2]-1);
        jTextField_I.setText(""+_ijk[0]);
        jTextField_J.setText(""+_ijk[1]);
        jTextField_K.setText(""+_ijk[2]);
        updateCell0();
        updateXYZ();
     }
     catch (Exception e)
     {
      e.printStackTrace();
      }
    }
    /**
     * Typed cell numbers are 1-based and clamped to 1.._nmax: with _nmax=500, typing 0 gives 1 and
     * typing 900 gives 500. The bean receives t-1. There is no _initializing check, unlike the
     * coordinate fields.
     */
    private void jTextFieldCellActionPerformed(java.awt.event.ActionEvent evt) {
        String txt = jTextFieldCell.getText();
        if (null==txt) return;
        try
        {
          int t = Math.min(Math.max(1,Integer.parseInt(txt.trim())),_nmax);
          _vBean.cursorMoveTo(t-1);
          jSliderCell.setValue(t);
          updateXYZ();
          // I/J/K exist only for structured data; updateIJK also checks this itself.
          if (_isStructured) updateIJK();
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    /**
     * The cell slider runs from 1 to _nmax (set in initPage), and its value minus 1 is the bean's
     * cell index.
     */
    private void jSliderCellStateChanged(javax.swing.event.ChangeEvent evt) {
     try
     {
        if (_initializing) return;
        if (!jSliderCell.hasFocus()) return;
        int t                = jSliderCell.getModel().getValue();
        _vBean.cursorMoveTo(t-1);
        jTextFieldCell.setText(""+t);
        jTextFieldCell.setCaretPosition(0);
        updateXYZ();
        if(_isStructured) updateIJK();
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
    }
//------------------------------- Misc stuff --------------------------------------
    private void jSliderCursorSizeStateChanged(javax.swing.event.ChangeEvent evt) {
       try
       {
          if (_initializing) return;
          if (!jSliderCursorSize.hasFocus()) return;
          // Maps slider 1..101 linearly onto _minCursorSize.._maxCursorSize. With max 2.0 and min
          // 2e-5, slider 51 gives 0.01*50*(2.0-2e-5)+2e-5, about 1.0.
          double temp = toFraction(jSliderCursorSize.getModel().getValue(),_minCursorSize,_maxCursorSize-_minCursorSize);
          _vBean.setCursorSize(temp);
          jTextFieldCursorSize.setText(_nF.format(temp));
          jTextFieldCursorSize.setCaretPosition(0);
       }
       catch (Exception e)
       {
        e.printStackTrace();
       }
    }
    private void jTextFieldCursorSizeActionPerformed(java.awt.event.ActionEvent evt) {
       try
       {
          updateCursorSizeFromTextField();
       }
       catch (Exception e)
       {
        e.printStackTrace();
       }
    }
    /**
     * Size bounds come from initPage: the maximum is 10% of the dataset's largest side, and the
     * minimum is 1e-5 times that. Both are 0 until initPage runs.
     */
    private double _minCursorSize;
    private double _maxCursorSize;
    private void updateCursorSizeFromTextField() {
        String txt = jTextFieldCursorSize.getText();
        if (null==txt) return;
        try
        {
          // The typed size goes to the bean as entered. Only the slider position is held to its
          // 1..101 range, by the slider model.
          double temp  = Double.parseDouble(txt.trim());
          _vBean.setCursorSize(temp);
          updateSliderCursorSize(temp);
        }
        catch (NumberFormatException ignore)
        {
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    private void updateSliderCursorSize(double value) {
        // Inverse of the slider mapping. With min 2e-5 and max 2.0, a size of 0.5 gives
        // (int)(100*0.24999)+1 = 25.
        int temp = toPercentage(value,_minCursorSize,_maxCursorSize-_minCursorSize);
        jSliderCursorSize.setValue(temp);
    }
    //-------------------------- XYZ ---------------------
    private void updateXYZ() {
        // Reads the cursor position back from the bean and writes all three coordinate fields and
        // sliders. The sliders lack focus here, so their handlers ignore these setValue calls. A
        // failure is printed and leaves the controls partly updated.
        try
        {
          double [] xyz = _vBean.getCursorXYZ();
          jTextFieldX.setText(_nF.format(xyz[0]));
          jTextFieldY.setText(_nF.format(xyz[1]));
          jTextFieldZ.setText(_nF.format(xyz[2]));
          jTextFieldX.setCaretPosition(0);
          jTextFieldY.setCaretPosition(0);
          jTextFieldZ.setCaretPosition(0);

          int t0 = toPercentage(xyz[0],_minX,_lengthX);
          int t1 = toPercentage(xyz[1],_minY,_lengthY);
          int t2 = toPercentage(xyz[2],_minZ,_lengthZ);
          jSliderX.setValue(t0);
          jSliderY.setValue(t1);
          jSliderZ.setValue(t2);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    //---------------------- Cell + IJK ---------------------
    private void updateCell() throws com.zenrovel.utils.AcrException{
        // Cell first, then I/J/K. Both read the bean's current cursor cell, so the order does not
        // change the values shown.
        updateCell0();
        updateIJK();
    }
    /**
     * Full refresh of cell, I/J/K and coordinates from the bean. The region and vertex moves call
     * it after they reposition the cursor.
     */
    public void update() throws com.zenrovel.utils.AcrException{
        updateCell();
        updateXYZ();
    }

    private void updateCell0() {
        try
        {
          // The bean reports a 0-based cell, shown here 1-based. The guard tests the 1-based
          // value, so it skips the update only when getCursorCell() returns less than -1.
          int cell = _vBean.getCursorCell()+1;
          if (cell<0) return;
          jTextFieldCell.setText(""+cell);
          jTextFieldCell.setCaretPosition(0);
          jSliderCell.setValue(cell);
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
    }
    private void updateIJK() throws com.zenrovel.utils.AcrException{
        // Does nothing for unstructured data, whose I/J/K controls are disabled.
        if (!_isStructured) return;
        int cellNO = _vBean.getCursorCell()+1;
        if (cellNO<0) return;
        // Overwrites the shared _ijk with the bean's 0-based indices. The display below adds 1 to
        // each.
        _vBean.getCursorIJK(_ijk);
        int ijk0   = _ijk[0]+1;
        int ijk1   = _ijk[1]+1;
        int ijk2   = _ijk[2]+1;
        jTextField_I.setText(""+ijk0);
        jTextField_J.setText(""+ijk1);
        jTextField_K.setText(""+ijk2);
        jSlider_I.setValue(ijk0);
        jSlider_J.setValue(ijk1);
        jSlider_K.setValue(ijk2);
    }
    /**
     * Cell count from the dataset, the upper bound for the cell slider and for typed cell numbers.
     */
    private int _nmax;
    private int _nfld;
    /**
     * Structured extents. In 2D initPage sets _kmax to 1, so K always clamps to 1.
     */
    private int _imax;
    private int _jmax;
    private int _kmax;
    private int [] _ijk;
    //-----------------------------------------------------------------
    private double _minX;
    private double _maxX;
    private double _minY;
    private double _maxY;
    private double _minZ;
    private double _maxZ;
    private double _lengthX;
    private double _lengthY;
    private double _lengthZ;
    /**
     * Set from the dataset's is3D in initPage; 2D data also disables the Z controls.
     */
    private boolean _is2D;
    private boolean _isStructured;
    private double  _sizeFactor;
    /**
     * Casting to int truncates toward zero, so a round trip through toFraction matches the value
     * only to within 1% of scale. Example: value 3, offset 1, scale 4 gives (int)(100*0.5)+1 = 51.
     */
    static public int toPercentage(double value, double offset, double scale){
      // (value - offset)/scale lies on 0..1, scale it to 1..101
      int rvalue = (int)(100.0*((value - offset)/scale)) + 1;
      return rvalue;
    }
    /**
     * Example: value 51, offset 1, scale 4 gives 0.01*50*4+1 = 3. Slider 1 gives the offset, and
     * slider 101 gives offset+scale.
     */
    static public double toFraction(int value, double offset, double scale){
      // value lies on 1..101, map it back to offset..offset+scale
      double rvalue = 0.01*(value - 1)*scale + offset;
      return rvalue;
    }
    public void initPage() {
        // The flag stays true for the whole load and is cleared after the catch, so the handlers
        // work again even if loading fails partway through.
        _initializing = true;
        try
        {
          DataSet ds       = _vBean.getDataSet();
          // The largest side sets the size range. With lengths 20, 5 and 8 the maximum size is 2.0
          // and the minimum is 2e-5.
          double lengthMax = Math.max(Math.max(ds.getLengthX(),ds.getLengthY()),ds.getLengthZ());
          _maxCursorSize = 0.1*lengthMax;
          _minCursorSize = 1.0e-5*_maxCursorSize;
          // Shows the bean's current size before the slider is positioned from it with the new
          // bounds.
          jTextFieldCursorSize.setText(_nF.format(_vBean.getCursorSize()));
          jTextFieldCursorSize.setCaretPosition(0);
          updateSliderCursorSize(_vBean.getCursorSize());
          _nmax         = ds.getNMAX();
          _nfld         = ds.getNFLD();
          jSliderCell.setMinimum(1);
          jSliderCell.setMaximum(_nmax);
          _minX         = ds.getLLCx();
          _minY         = ds.getLLCy();
          _minZ         = ds.getLLCz();
          _maxX         = ds.getURCx();
          _maxY         = ds.getURCy();
          _maxZ         = ds.getURCz();
          _lengthX      = ds.getLengthX();
          _lengthY      = ds.getLengthY();
          _lengthZ      = ds.getLengthZ();
          _NumberOfVertices = ds.getNumberOfVertices();
          // For 2D data the Z slider and field are disabled, since only X and Y can be moved.
          if (ds.is3D()){
             _is2D = false;
             jSliderZ.setEnabled(true);
             jTextFieldZ.setEnabled(true);
          }else{
             _is2D = true;
             jSliderZ.setEnabled(false);
             jTextFieldZ.setEnabled(false);
          }
          if (ds.isStructured())
          {
            _isStructured     = true;
            jSlider_I.setEnabled(true);
            jSlider_J.setEnabled(true);
            jTextField_I.setEnabled(true);
            jTextField_J.setEnabled(true);
            _imax       = ds.getImax();
            _jmax       = ds.getJmax();
            // Each range is set before updateIJK runs, because setValue clamps to the slider's
            // current range.
            jSlider_I.setMinimum(1);
            jSlider_J.setMinimum(1);
            jSlider_I.setMaximum(_imax);
            jSlider_J.setMaximum(_jmax);
            if (ds.is3D())
            {
              _kmax = ds.getKmax();
              jSlider_K.setEnabled(true);
              jTextField_K.setEnabled(true);
              jSlider_K.setMinimum(1);
              jSlider_K.setMaximum(_kmax);
            }
            else
            {
              // In 2D the K slider keeps its previous range, and _kmax is 1 so K clamps to the single layer.
              _kmax = 1;
              jSlider_K.setEnabled(false);
              jTextField_K.setEnabled(false);
            }
            // Loads the I/J/K controls from the bean's current cursor cell once the ranges exist.
            updateIJK();
          }
          else
          {
            _isStructured = false;
            jSlider_I.setEnabled(false);
            jSlider_J.setEnabled(false);
            jSlider_K.setEnabled(false);
            jTextField_I.setEnabled(false);
            jTextField_J.setEnabled(false);
            jTextField_K.setEnabled(false);
          }
          // The flag is still set, so the setValue calls in these refreshes cannot start cursor
          // moves.
          updateXYZ();
          updateCell0();
          // The vertex slider is 0-based, from 0 to count-1, unlike the 1-based cell slider.
          jSliderVertexNumber.setMinimum(0);
          jSliderVertexNumber.setMaximum(_NumberOfVertices-1);
          _selectedRegionIndex = -1;
          // With no regions the Region slider is disabled. Otherwise it is enabled, and only a
          // non-negative selected index from the bean rebuilds _regionNodes. With a negative index
          // the array keeps whatever it held before.
          if (ds.getNumberOfRegions()<1)
          {
            jSliderRegionCell.setEnabled(false);
          }
          else
          {
            jSliderRegionCell.setEnabled(true);
            _selectedRegionIndex = _vBean.getSelectedRegionIndex();
            if (_selectedRegionIndex>=0)
            {
              Region region = ds.getRegion(_selectedRegionIndex);
              initPageSelectRegion(region);
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        _initializing = false;
    }
    /**
     * Builds _regionNodes, the cells the Region slider steps through, for the given region, and
     * puts the slider on the first one. A null region disables the slider and sets the selection
     * index to -1.
     */
    public void initPageSelectRegion(Region region) throws AcrException{
      if (null==region)
      {
        _selectedRegionIndex = -1;
        jSliderRegionCell.setEnabled(false);
        return;
      }
      _selectedRegionIndex = _vBean.getSelectedRegionIndex();
      jSliderRegionCell.setEnabled(true);
      int [] cellnos;
      // List, correlated-cell and station regions provide cell numbers directly. The other region
      // types provide cells together with sides.
      if (region.isTypeList() || region.isTypeCorrelatedCells() || region.isTypeStation())
      {
        if (region.isTypeCorrelatedCells())
        {
          // Correlated cells are interleaved as pairs. m1={4,9} and m2={7,2} give {4,7,9,2}. The
          // loop runs over m1, so both lists are expected to have the same length.
          int [] m1 = region.getCells();
          int [] m2 = region.getCells2();
          _regionNodes = new int[m1.length+m2.length];
          for (int j=0;j<m1.length;j++){
            int j2 = j*2;
            _regionNodes[j2]  = m1[j];
            _regionNodes[j2+1]  = m2[j];
          }
        }
        else
        {
           _regionNodes = region.getCells();
        }
      }
      else
      {
        int [] sides;
        if (region.isTypeMatchedPair() || region.isTypePeriodic())
        {
          // Matched-pair and periodic regions combine their two cell lists and two side lists into
          // single arrays.
          int [] m1 = region.getCells();
          int [] m2 = region.getCells2();
          int [] s1 = region.getSides();
          int [] s2 = region.getSides2();
          cellnos     = new int[m1.length+m2.length];
          sides       = new int[s1.length+s2.length];
          System.arraycopy(m1,0,cellnos,0,m1.length);
          System.arraycopy(m2,0,cellnos,m1.length,m2.length);
          System.arraycopy(s1,0,sides,0,s1.length);
          System.arraycopy(s2,0,sides,s1.length,s2.length);
          // interleave the paired cells and sides
          for (int j=0;j<m1.length;j++){
            int j2 = j*2;
            cellnos[j2]  = m1[j];
            cellnos[j2+1]  = m2[j];
            sides[j2]    = s1[j];
            sides[j2+1]  = s2[j];
          }
        }
        else
        {
          cellnos = region.getCells();
          sides   = region.getSides();
        }
        //---------------------------
        DataSet ds  = _vBean.getDataSet();
        // _regionNodes gets a new array holding the cell numbers in the order built above.
        _regionNodes = new int[cellnos.length];
        for (int j=0;j<cellnos.length;j++)
        {
          int i = cellnos[j];
          _regionNodes[j] = i;
        }
      }
      // The slider indexes positions 0..length-1 and starts at the first entry, whose cell is
      // shown 1-based. An empty region makes _regionNodes[0] throw out of this method.
      jSliderRegionCell.setMinimum(0);
      jSliderRegionCell.setMaximum(_regionNodes.length-1);
      jSliderRegionCell.setValue(0);
      jTextFieldRegionCell.setText(""+(1+_regionNodes[0]));
    }
    public void reset(boolean firstTime) {
    }
    private void moveCursorToRegionCell(int regionCellNO) {
      // Out-of-range positions and a missing array are ignored, so the slider handler cannot index
      // past the region's cells through this call.
      if (null==_regionNodes || regionCellNO<0 || regionCellNO>=_regionNodes.length) return;
      int cellNO = _regionNodes[regionCellNO];
      try
      {
        // Moves by 0-based cell index and marks region moves with a magenta cursor before
        // refreshing every control from the bean.
        _vBean.cursorMoveTo(cellNO);
        _vBean.setCursorColorToMagenta();
        update();
      }
      catch (AcrException e)
      {
        e.printStackTrace();
      }
    }
    private void moveCursorToVertex(int vertexNO) {
      // Indices outside 0.._NumberOfVertices-1 are ignored. Both vertex handlers pass 0-based
      // values.
      if (vertexNO<0 || vertexNO>=_NumberOfVertices) return;
      try
      {
        DataSet ds  = _vBean.getDataSet();
        // The vertex's coordinates come from the dataset's XC, YC and ZC arrays. The cursor moves
        // to that point and turns green, and update() then reads back the cell the bean assigns.
        double [] xc = ds.getXC();
        double [] yc = ds.getYC();
        double [] zc = ds.getZC();
        _vBean.cursorMoveTo(xc[vertexNO],yc[vertexNO],zc[vertexNO]);
        _vBean.setCursorColorToGreen();
        update();
      }
      catch (AcrException e)
      {
        e.printStackTrace();
      }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelCell;
    private javax.swing.JLabel jLabelRegionCell;
    private javax.swing.JLabel jLabelX;
    private javax.swing.JLabel jLabelY;
    private javax.swing.JTextField jTextField_K;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanelXYZ;
    private javax.swing.JTextField jTextField_I;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextFieldZ;
    private javax.swing.JLabel jLabelVertexNumber;
    private javax.swing.JTextField jTextFieldVertexNumber;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel_K;
    private javax.swing.JLabel jLabel_I;
    private javax.swing.JLabel jLabel_J;
    private javax.swing.JSlider jSliderRegionCell;
    private javax.swing.JSlider jSliderZ;
    private javax.swing.JPanel jPanelRegion;
    private javax.swing.JTextArea jTextAreaTip;
    private javax.swing.JTextField jTextFieldCell;
    private javax.swing.JSlider jSlider_K;
    private javax.swing.JSlider jSliderCursorSize;
    private javax.swing.JLabel jLabelZ;
    private javax.swing.JTextField jTextFieldY;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanelCellAndVertex;
    private javax.swing.JSlider jSliderY;
    private javax.swing.JTextField jTextField_J;
    private javax.swing.JSlider jSliderVertexNumber;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSlider jSlider_I;
    private javax.swing.JTextField jTextFieldCursorSize;
    private javax.swing.JSlider jSlider_J;
    private javax.swing.JTextField jTextFieldRegionCell;
    private javax.swing.JSlider jSliderCell;
    private javax.swing.JSlider jSliderX;
    private javax.swing.JTextField jTextFieldX;
    // End of variables declaration//GEN-END:variables
    /**
     * Handle the Free Form scripted input specific to this GUI Panel.
     */
    @Override
    public void HandleFreeformScript( FreeFormReader reader )
           throws AcrException
    {
       // The keywords are eight-character tokens, which is why "VISIBLE " has a trailing space.
       // Visibility changes only when it differs from the requested state. The else branch runs
       // whenever the first test fails, including when INVISIBL is present but the cursor is
       // already hidden. So a script containing both keywords makes a hidden cursor visible.
       if (reader.exist8("INVISIBL")>0 && _vBean.getCursorVisibility())
       {
           _vBean.setCursorVisibility(false);
       }
       else if (reader.exist8("VISIBLE ")>0 && !_vBean.getCursorVisibility())
       {
           _vBean.setCursorVisibility(true);
       }
    }
    public void setArchiveLoaded()
    {
        //nothing to do
    }
}
