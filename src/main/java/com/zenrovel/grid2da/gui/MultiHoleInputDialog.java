/*
 * Builds a Swing dialog where the user describes a circular arc in one of three tabbed forms and
 * enters the number, radius and mesh divisions of holes to spread along it. Pressing Apply, or
 * Enter, calls getData, which parses the hole fields plus only the fields of the selected tab into
 * private fields, using the tab index as the mode. When parsing succeeds, every stored value,
 * including those of modes not selected, goes to the controller in one
 * addCircularMultiHolesAlongArc2D call, and the dialog stays open for more applies. The checkbox
 * handlers toggle the shared key point flag and, on the third tab, enable or disable the Y entry
 * fields. The public getters return whatever was stored last, so they reflect the user's input
 * only after getData has run.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

/**
 * This dialog allows the user to input the parameters that define 
 * the location and number of geometric holes to create. Three methods
 * are used to describe the location of a circular arc (from which the centers
 * of the created holes are distributed). They are:
 * <ul>
 * <li> Input the center, radius, and angles of the circular arc
 * <li> Input the location of Start, Middle, and End points that lie on the circular arc
 * <li> Input the Key point Numbers of Start, Middle, and End points that lie on the circular arc
 * </ul>
 * Along with the arc description, the hole data is retrieved
 * that defines the number, radius, and mesh of the holes.
 */


public final class MultiHoleInputDialog extends javax.swing.JDialog
{    
    //Private Members
    private int _numberOfHoles = 10;
    /**
     * Together with _numberOfHoles these hold the hole data. getData overwrites all four from the
     * Data For Holes fields before it reads any arc field, so they change even when a later arc
     * field fails to parse. None of them has a getter; they reach only the controller call.
     */
    private double _radiusOfHoles = 0.5;
    /**
     * Taken from a text field that initComponents makes non-editable with the text "1", so in the
     * shown code the parsed value is 1.
     */
    private int _radialDivisionsForHoles = 1;
    /**
     * Parsed from the angular divisions field, which starts as "6", matching this initial value.
     */
    private int _angularDivisionsForHoles = 6;
    /**
     * Arc input form: 0 for center, radius and angles, 1 for three points, 2 for center with start
     * and end points, matching the tab indices read in getData. The checkbox handlers also set it
     * to 1 or 2, but getData replaces it with the selected tab index before the controller sees
     * it.
     */
    private int _mode = 0; 

    /**
     * Arc center used by modes 0 and 2. Mode 0 reads it from jTextFieldCenterX/Y and mode 2 from
     * jTextFieldCenterX2/Y2, so both tabs write the same pair and the last Apply wins.
     */
    private double _centerX = 0.0;
    private double _centerY = 0.0;
    /**
     * Only a mode-0 Apply writes the radius and the two angles. After an Apply in any other mode,
     * the getters and the controller call receive the last values written, or these initial ones.
     */
    private double _radius = 1.0;
    private double _startAngle =45.0;
    private double _endAngle = 90.0;
    
    /**
     * Point coordinates used when key point numbers are off. Mode 1 writes start, middle and end,
     * and mode 2 only start and end, so _midX and _midY keep older values after a mode-2 Apply.
     * Before any write they hold the Java default of 0.0.
     */
    private double _startX;
    private double _startY;
    private double _midX;
    private double _midY;
    private double _endX;
    private double _endY;
    /**
     * Raised or lowered by either checkbox handler, then re-read in getData from the checkbox of
     * the selected tab for modes 1 and 2. A mode-0 Apply leaves it untouched, yet it is still
     * passed to the controller.
     */
    private boolean _useKeyPointNumber = false;
    /**
     * Key point numbers are stored one less than typed, so a typed 3 is stored as 2. Mode 1 writes
     * all three. Mode 2 writes start and end only. Each defaults to 0 until written.
     */
    private int _keypointStart;
    private int _keypointMid;
    private int _keypointEnd;
    
    //Controllers
    private BfcGuiController _bfcGuiController;
    
    //GUI variable declarations
    private javax.swing.JButton grid2da_gui_MultiHoleInputDialog_applyButton;
    private javax.swing.JButton grid2da_gui_MultiHoleInputDialog_cancelButton;
    /**
     * Each checkbox lives on its own tab and drives its own handler, but both write the single
     * _mode and _useKeyPointNumber pair.
     */
    private javax.swing.JCheckBox jCheckBoxUseKeyPointNumberMode1;
    private javax.swing.JCheckBox jCheckBoxUseKeyPointNumberMode2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanelCenterStartAndEndAngles;
    private javax.swing.JPanel jPanelCenterStartAndEndPoints;
    private javax.swing.JPanel jPanelThreePoints;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * The fields without a suffix belong to the first tab. The fields ending in 2 belong to the
     * third tab, where the start and end X fields also carry key point numbers when that tab's
     * checkbox is ticked.
     */
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterX2;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldCenterY2;
    private javax.swing.JTextField jTextFieldEndAngle;
    private javax.swing.JTextField jTextFieldEndKeyPoint;
    private javax.swing.JTextField jTextFieldEndPointX2;
    private javax.swing.JTextField jTextFieldEndPointY2;
    private javax.swing.JTextField jTextFieldHoleRadius;
    private javax.swing.JTextField jTextFieldMidKeyPoint;
    private javax.swing.JTextField jTextFieldNumberOfAngularDivisionsOfHole;
    private javax.swing.JTextField jTextFieldNumberOfHoles;
    /**
     * Read-only in the dialog; see initComponents, which disables editing and fixes its text.
     */
    private javax.swing.JTextField jTextFieldNumberOfRadialDivisionsOfHole;
    private javax.swing.JTextField jTextFieldRadius;
    private javax.swing.JTextField jTextFieldStartAngle;
    private javax.swing.JTextField jTextFieldStartKeyPoint;
    private javax.swing.JTextField jTextFieldStartPointX2;
    private javax.swing.JTextField jTextFieldStartPointY2;
    private javax.swing.JTextField jTextFieldXend;
    private javax.swing.JTextField jTextFieldXmid;
    private javax.swing.JTextField jTextFieldXstart;
    private javax.swing.JTextField jTextFieldYend;
    private javax.swing.JTextField jTextFieldYmid;
    private javax.swing.JTextField jTextFieldYstart;
    // End of variables declaration//GEN-END:variables


///////////////////////////////////////////////////////////////////////////
/////////////////////// C L A S S   M E T H O D S  ////////////////////////
///////////////////////////////////////////////////////////////////////////
    
    
    /** Creates new MultiHoleInputDialog */
    public MultiHoleInputDialog(java.awt.Frame parent, BfcGuiController controller, boolean modal)
    {
        // The JDialog constructor must run before any component work. With modal true,
        // setVisible(true) blocks the caller until the dialog is hidden.
        super(parent, modal);
        
        // Both constructors end here, so controller storage, component building and the Enter key
        // binding are identical whatever the owner type.
        initDialog( controller );
    }
    
    /**
     * Same as the Frame constructor, but the owner is another dialog, so this one can be opened
     * from within a dialog.
     */
    public MultiHoleInputDialog(java.awt.Dialog parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        
        initDialog( controller );
    }
    
    private void initDialog( BfcGuiController controller )
    {
        // The controller is stored before components are built and is read only by the Apply
        // handler. A null controller would surface at Apply, where the resulting exception is
        // caught and its message printed.
        _bfcGuiController = controller;
        
        // Initialize all components
        initComponents();

        // match "Apply" to Enter key
        this.getRootPane().setDefaultButton(
                grid2da_gui_MultiHoleInputDialog_applyButton );

    }
    
   /**
    * The getters return the last stored values. _mode and _useKeyPointNumber may come from a
    * checkbox click rather than an Apply. The others change only inside getData and keep their
    * initial values until the matching tab is applied.
    */
   public int getMode(){ return _mode;}
   public boolean useKeyPointNumber(){ return _useKeyPointNumber; }
   public int getStartKeyPointNumber(){return _keypointStart; }
   public int getEndKeyPointNumber(){return _keypointEnd; }
   public int getMidKeyPointNumber(){return _keypointMid; }

   /**
    * These are filled by mode 0, except the center, which mode 2 also writes.
    */
   public double getCenterX(){ return _centerX;}
   public double getCenterY(){ return _centerY;}
   public double getRadius(){ return _radius;}
   public double getStartAngle(){ return _startAngle;}
   public double getEndAngle(){ return _endAngle;}

   /**
    * These are filled by mode 1 (all six) or mode 2 (start and end only) when key point numbers
    * are off.
    */
   public double getStartX(){ return _startX;}
   public double getStartY(){ return _startY;}
   public double getMidX(){ return _midX;}
   public double getMidY(){ return _midY;}   
   public double getEndX(){ return _endX;}
   public double getEndY(){ return _endY;}

   
   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      // Every component is created first, then each container is configured and filled in turn.
      // Each field stays null until assigned here, so this method must run before any handler or
      // getData touches a component.
      jPanel4 = new javax.swing.JPanel();
      jPanel1 = new javax.swing.JPanel();
      grid2da_gui_MultiHoleInputDialog_applyButton = new javax.swing.JButton();
      grid2da_gui_MultiHoleInputDialog_cancelButton = new javax.swing.JButton();
      jPanel6 = new javax.swing.JPanel();
      jTabbedPane1 = new javax.swing.JTabbedPane();
      jPanelCenterStartAndEndAngles = new javax.swing.JPanel();
      jLabel3 = new javax.swing.JLabel();
      jLabel4 = new javax.swing.JLabel();
      jLabel5 = new javax.swing.JLabel();
      jLabel6 = new javax.swing.JLabel();
      jLabel7 = new javax.swing.JLabel();
      jLabel8 = new javax.swing.JLabel();
      jLabel9 = new javax.swing.JLabel();
      jTextFieldCenterX = new javax.swing.JTextField();
      jTextFieldCenterY = new javax.swing.JTextField();
      jTextFieldRadius = new javax.swing.JTextField();
      jTextFieldStartAngle = new javax.swing.JTextField();
      jTextFieldEndAngle = new javax.swing.JTextField();
      jPanelThreePoints = new javax.swing.JPanel();
      jPanel2 = new javax.swing.JPanel();
      jLabel1 = new javax.swing.JLabel();
      jLabel2 = new javax.swing.JLabel();
      jLabel10 = new javax.swing.JLabel();
      jLabel11 = new javax.swing.JLabel();
      jLabel12 = new javax.swing.JLabel();
      jTextFieldXstart = new javax.swing.JTextField();
      jTextFieldYstart = new javax.swing.JTextField();
      jTextFieldXmid = new javax.swing.JTextField();
      jTextFieldYmid = new javax.swing.JTextField();
      jTextFieldXend = new javax.swing.JTextField();
      jTextFieldYend = new javax.swing.JTextField();
      jPanel3 = new javax.swing.JPanel();
      jLabel18 = new javax.swing.JLabel();
      jTextFieldStartKeyPoint = new javax.swing.JTextField();
      jLabel19 = new javax.swing.JLabel();
      jTextFieldMidKeyPoint = new javax.swing.JTextField();
      jLabel20 = new javax.swing.JLabel();
      jTextFieldEndKeyPoint = new javax.swing.JTextField();
      jCheckBoxUseKeyPointNumberMode1 = new javax.swing.JCheckBox();
      jPanelCenterStartAndEndPoints = new javax.swing.JPanel();
      jLabel13 = new javax.swing.JLabel();
      jLabel14 = new javax.swing.JLabel();
      jLabel15 = new javax.swing.JLabel();
      jTextFieldCenterX2 = new javax.swing.JTextField();
      jTextFieldCenterY2 = new javax.swing.JTextField();
      jLabel16 = new javax.swing.JLabel();
      jTextFieldStartPointX2 = new javax.swing.JTextField();
      jTextFieldStartPointY2 = new javax.swing.JTextField();
      jLabel17 = new javax.swing.JLabel();
      jTextFieldEndPointX2 = new javax.swing.JTextField();
      jTextFieldEndPointY2 = new javax.swing.JTextField();
      jCheckBoxUseKeyPointNumberMode2 = new javax.swing.JCheckBox();
      jPanel5 = new javax.swing.JPanel();
      jLabel21 = new javax.swing.JLabel();
      jTextFieldNumberOfHoles = new javax.swing.JTextField();
      jLabel23 = new javax.swing.JLabel();
      jLabel24 = new javax.swing.JLabel();
      jTextFieldHoleRadius = new javax.swing.JTextField();
      jLabel25 = new javax.swing.JLabel();
      jTextFieldNumberOfAngularDivisionsOfHole = new javax.swing.JTextField();
      jLabel26 = new javax.swing.JLabel();
      jTextFieldNumberOfRadialDivisionsOfHole = new javax.swing.JTextField();
      jPanel7 = new javax.swing.JPanel();
      jLabel22 = new javax.swing.JLabel();

      // DO_NOTHING_ON_CLOSE means the title-bar close button has no effect unless a window
      // listener acts. The Close button, through closeDialog, is the way the shown code hides the
      // dialog.
      setTitle("Distribute Holes Along Circular Arc");
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      // jPanel4 is a GridBagLayout wrapper around the button row, so that row can stretch across
      // the south edge.
      jPanel4.setLayout(new java.awt.GridBagLayout());

      // The FlowLayout is right-aligned, so Apply and Close sit at the right edge in the order
      // they are added.
      jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

      grid2da_gui_MultiHoleInputDialog_applyButton.setText("Apply");
      grid2da_gui_MultiHoleInputDialog_applyButton.setName("grid2da_gui_MultiHoleInputDialog_applyButton");
      // The anonymous listener only forwards to the named handler method, which is where the Apply
      // logic lives.
      grid2da_gui_MultiHoleInputDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            grid2da_gui_MultiHoleInputDialog_applyButtonActionPerformed(evt);
         }
      });

      jPanel1.add(grid2da_gui_MultiHoleInputDialog_applyButton);

      grid2da_gui_MultiHoleInputDialog_cancelButton.setText("Close");
      grid2da_gui_MultiHoleInputDialog_cancelButton.setName("grid2da_gui_MultiHoleInputDialog_cancelButton");
      // Despite its field name, this button is labelled Close and only hides the dialog; it does
      // not undo earlier applies.
      grid2da_gui_MultiHoleInputDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            grid2da_gui_MultiHoleInputDialog_cancelButtonActionPerformed(evt);
         }
      });

      jPanel1.add(grid2da_gui_MultiHoleInputDialog_cancelButton);

      // fill BOTH with weightx 1.0 lets the button row take the whole width of jPanel4. jPanel1 is
      // the only component there, so its gridy of 1 just puts it in the single used row.
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints1.weightx = 1.0;
      jPanel4.add(jPanel1, gridBagConstraints1);

      // The content pane of a JDialog uses BorderLayout. The buttons go SOUTH here, the input
      // panels CENTER and the heading NORTH further down.
      getContentPane().add(jPanel4, java.awt.BorderLayout.SOUTH);

      jPanel6.setLayout(new java.awt.GridBagLayout());

      // The titled border goes on the tabbed pane itself, so it frames all three arc input tabs.
      jTabbedPane1.setBorder(new javax.swing.border.TitledBorder(" Data for Arc "));
      jTabbedPane1.setName("jTabbedPane1");
      // On the first tab, column 0 holds the row labels and columns 1 and 2 hold X and Y. Row 0
      // carries the X and Y headers, row 1 the center, rows 2 to 4 radius and angles in fields
      // spanning both columns, and row 5 a note spanning all three.
      jPanelCenterStartAndEndAngles.setLayout(new java.awt.GridBagLayout());

      jLabel3.setText("X");
      jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel3, gridBagConstraints2);

      jLabel4.setText("Y");
      jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 2;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel4, gridBagConstraints3);

      jLabel5.setText("Center: ");
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel5, gridBagConstraints4);

      jLabel6.setText("Radius");
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 2;
      gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel6, gridBagConstraints5);

      jLabel7.setText("Start Angle: ");
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 3;
      gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel7, gridBagConstraints6);

      jLabel8.setText("End Angle: ");
      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 4;
      gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel8, gridBagConstraints7);

      jLabel9.setText("Angles in degrees");
      jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 5;
      gridBagConstraints8.gridwidth = 3;
      gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jLabel9, gridBagConstraints8);

      // The center starts at (0.0, 0.0), the same as the _centerX and _centerY initial values.
      jTextFieldCenterX.setColumns(8);
      jTextFieldCenterX.setText("0.0");
      jTextFieldCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldCenterX.setName("jTextFieldCenterX");
      java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 1;
      gridBagConstraints9.gridy = 1;
      gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jTextFieldCenterX, gridBagConstraints9);

      jTextFieldCenterY.setColumns(8);
      jTextFieldCenterY.setText("0.0");
      jTextFieldCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldCenterY.setName("jTextFieldCenterY");
      java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 2;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jTextFieldCenterY, gridBagConstraints10);

      // gridwidth 2 makes the single-value fields as wide as the X and Y pair above them.
      jTextFieldRadius.setColumns(12);
      jTextFieldRadius.setText("1.0");
      jTextFieldRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldRadius.setName("jTextFieldRadius");
      java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 1;
      gridBagConstraints11.gridy = 2;
      gridBagConstraints11.gridwidth = 2;
      gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jTextFieldRadius, gridBagConstraints11);

      jTextFieldStartAngle.setColumns(12);
      // The initial texts 80 and 20 are what a first mode-0 Apply parses, replacing the 45 and 90
      // set on the fields. No check orders them, so a start larger than the end is passed on as
      // entered.
      jTextFieldStartAngle.setText("80");
      jTextFieldStartAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldStartAngle.setName("jTextFieldStartAngle");
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 3;
      gridBagConstraints12.gridwidth = 2;
      gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jTextFieldStartAngle, gridBagConstraints12);

      jTextFieldEndAngle.setColumns(12);
      jTextFieldEndAngle.setText("20");
      jTextFieldEndAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldEndAngle.setName("jTextFieldEndAngle");
      java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 4;
      gridBagConstraints13.gridwidth = 2;
      gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanelCenterStartAndEndAngles.add(jTextFieldEndAngle, gridBagConstraints13);

      // The order of the addTab calls fixes the tab indices 0, 1 and 2, which getData uses
      // directly as the mode. Reordering or inserting tabs changes which fields each mode reads.
      jTabbedPane1.addTab("Center, Start / End Angles", jPanelCenterStartAndEndAngles);

      // The second tab puts the coordinate grid jPanel2 at row 1, spanning two columns with an
      // 8-pixel gap below. Row 2 holds the checkbox in column 0 and the key point grid jPanel3 in
      // column 1.
      jPanelThreePoints.setLayout(new java.awt.GridBagLayout());

      // jPanel2 uses the same layout as the first tab: row 0 headers, rows 1 to 3 start, middle
      // and end, with X in column 1 and Y in column 2.
      jPanel2.setLayout(new java.awt.GridBagLayout());

      jLabel1.setText(" X ");
      jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
      gridBagConstraints14.gridx = 1;
      gridBagConstraints14.gridy = 0;
      gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jLabel1, gridBagConstraints14);

      jLabel2.setText(" Y ");
      jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
      gridBagConstraints15.gridx = 2;
      gridBagConstraints15.gridy = 0;
      gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jLabel2, gridBagConstraints15);

      jLabel10.setText("Start Point ");
      java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
      gridBagConstraints16.gridx = 0;
      gridBagConstraints16.gridy = 1;
      gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jLabel10, gridBagConstraints16);

      jLabel11.setText("Middle Point ");
      java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
      gridBagConstraints17.gridx = 0;
      gridBagConstraints17.gridy = 2;
      gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jLabel11, gridBagConstraints17);

      jLabel12.setText("End Point ");
      java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
      gridBagConstraints18.gridx = 0;
      gridBagConstraints18.gridy = 3;
      gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jLabel12, gridBagConstraints18);

      // The default points (0,0), (0.5,0.5) and (1,0) all lie on the circle with center (0.5, 0)
      // and radius 0.5. Each is 0.5 from that center: the two ends sit on the x axis and the
      // middle point at the top.
      jTextFieldXstart.setColumns(8);
      jTextFieldXstart.setText("0.0");
      jTextFieldXstart.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldXstart.setName("jTextFieldXstart");
      java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
      gridBagConstraints19.gridx = 1;
      gridBagConstraints19.gridy = 1;
      gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldXstart, gridBagConstraints19);

      jTextFieldYstart.setColumns(8);
      jTextFieldYstart.setText("0.0");
      jTextFieldYstart.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldYstart.setName("jTextFieldYstart");
      java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
      gridBagConstraints20.gridx = 2;
      gridBagConstraints20.gridy = 1;
      gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldYstart, gridBagConstraints20);

      jTextFieldXmid.setColumns(8);
      jTextFieldXmid.setText("0.5");
      jTextFieldXmid.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldXmid.setName("jTextFieldXmid");
      java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
      gridBagConstraints21.gridx = 1;
      gridBagConstraints21.gridy = 2;
      gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldXmid, gridBagConstraints21);

      jTextFieldYmid.setColumns(8);
      jTextFieldYmid.setText("0.5");
      jTextFieldYmid.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldYmid.setName("jTextFieldYmid");
      java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
      gridBagConstraints22.gridx = 2;
      gridBagConstraints22.gridy = 2;
      gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldYmid, gridBagConstraints22);

      jTextFieldXend.setColumns(8);
      jTextFieldXend.setText("1.0");
      jTextFieldXend.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldXend.setName("jTextFieldXend");
      java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.gridx = 1;
      gridBagConstraints23.gridy = 3;
      gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldXend, gridBagConstraints23);

      jTextFieldYend.setColumns(8);
      jTextFieldYend.setText("0.0");
      jTextFieldYend.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldYend.setName("jTextFieldYend");
      java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
      gridBagConstraints24.gridx = 2;
      gridBagConstraints24.gridy = 3;
      gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
      jPanel2.add(jTextFieldYend, gridBagConstraints24);

      java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
      gridBagConstraints25.gridx = 0;
      gridBagConstraints25.gridy = 1;
      gridBagConstraints25.gridwidth = 2;
      gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints25.insets = new java.awt.Insets(0, 0, 8, 0);
      jPanelThreePoints.add(jPanel2, gridBagConstraints25);

      // In jPanel3, the label and start field use default constraints, so they fall side by side
      // in row 0; mid and end use explicit rows 1 and 2. These fields have no initial text, so
      // with the box ticked the user must type whole numbers, or getData returns false.
      jPanel3.setLayout(new java.awt.GridBagLayout());

      jLabel18.setText("Start Key Point");
      jPanel3.add(jLabel18, new java.awt.GridBagConstraints());

      // setColumns(3) only sizes the field for about three characters; longer numbers can still be
      // typed and parsed.
      jTextFieldStartKeyPoint.setColumns(3);
      jTextFieldStartKeyPoint.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldStartKeyPoint.setName("jTextFieldStartKeyPoint");
      jPanel3.add(jTextFieldStartKeyPoint, new java.awt.GridBagConstraints());

      jLabel19.setText("Mid Key Point");
      java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
      gridBagConstraints27.gridx = 0;
      gridBagConstraints27.gridy = 1;
      jPanel3.add(jLabel19, gridBagConstraints27);

      jTextFieldMidKeyPoint.setColumns(3);
      jTextFieldMidKeyPoint.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldMidKeyPoint.setName("jTextFieldMidKeyPoint");
      java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
      gridBagConstraints28.gridx = 1;
      gridBagConstraints28.gridy = 1;
      jPanel3.add(jTextFieldMidKeyPoint, gridBagConstraints28);

      jLabel20.setText("End Key Point");
      java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
      gridBagConstraints29.gridx = 0;
      gridBagConstraints29.gridy = 2;
      jPanel3.add(jLabel20, gridBagConstraints29);

      jTextFieldEndKeyPoint.setColumns(3);
      jTextFieldEndKeyPoint.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldEndKeyPoint.setName("jTextFieldEndKeyPoint");
      java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
      gridBagConstraints30.gridx = 1;
      gridBagConstraints30.gridy = 2;
      jPanel3.add(jTextFieldEndKeyPoint, gridBagConstraints30);

      // This cell sits beside the checkbox in row 2, column 1, so the key point entries appear
      // next to the box that enables their use.
      java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
      gridBagConstraints31.gridx = 1;
      gridBagConstraints31.gridy = 2;
      gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
      jPanelThreePoints.add(jPanel3, gridBagConstraints31);

      // Ticking this box does not disable the coordinate fields. getData decides which set to read
      // from the box's state at Apply time.
      jCheckBoxUseKeyPointNumberMode1.setText("Use Key Point Numbers");
      jCheckBoxUseKeyPointNumberMode1.setName("jCheckBoxUseKeyPointNumberMode1");
      jCheckBoxUseKeyPointNumberMode1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jCheckBoxUseKeyPointNumberMode1ActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
      gridBagConstraints32.gridx = 0;
      gridBagConstraints32.gridy = 2;
      gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
      jPanelThreePoints.add(jCheckBoxUseKeyPointNumberMode1, gridBagConstraints32);

      jTabbedPane1.addTab("Three Points", null, jPanelThreePoints, "");

      // The third tab uses row 0 for X and Y headers, row 1 for the center, and row 2 for the
      // checkbox spanning columns 1 and 2. Start is in row 3 and end in row 4. None of its fields
      // has initial text.
      jPanelCenterStartAndEndPoints.setLayout(new java.awt.GridBagLayout());

      jLabel13.setText(" X ");
      jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
      gridBagConstraints33.gridx = 1;
      gridBagConstraints33.gridy = 0;
      gridBagConstraints33.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jLabel13, gridBagConstraints33);

      jLabel14.setText(" Y ");
      jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
      gridBagConstraints34.gridx = 2;
      gridBagConstraints34.gridy = 0;
      gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jLabel14, gridBagConstraints34);

      jLabel15.setText("Center: ");
      java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
      gridBagConstraints35.gridx = 0;
      gridBagConstraints35.gridy = 1;
      gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jLabel15, gridBagConstraints35);

      jTextFieldCenterX2.setColumns(6);
      jTextFieldCenterX2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldCenterX2.setName("jTextFieldCenterX2");
      java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
      gridBagConstraints36.gridx = 1;
      gridBagConstraints36.gridy = 1;
      gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldCenterX2, gridBagConstraints36);

      jTextFieldCenterY2.setColumns(6);
      jTextFieldCenterY2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldCenterY2.setName("jTextFieldCenterY2");
      java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
      gridBagConstraints37.gridx = 2;
      gridBagConstraints37.gridy = 1;
      gridBagConstraints37.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldCenterY2, gridBagConstraints37);

      jLabel16.setText("Start Point: ");
      java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
      gridBagConstraints38.gridx = 0;
      gridBagConstraints38.gridy = 3;
      gridBagConstraints38.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jLabel16, gridBagConstraints38);

      jTextFieldStartPointX2.setColumns(6);
      jTextFieldStartPointX2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldStartPointX2.setName("jTextFieldStartPointX2");
      java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
      gridBagConstraints39.gridx = 1;
      gridBagConstraints39.gridy = 3;
      gridBagConstraints39.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldStartPointX2, gridBagConstraints39);

      jTextFieldStartPointY2.setColumns(6);
      jTextFieldStartPointY2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldStartPointY2.setName("jTextFieldStartPointY2");
      java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
      gridBagConstraints40.gridx = 2;
      gridBagConstraints40.gridy = 3;
      gridBagConstraints40.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldStartPointY2, gridBagConstraints40);

      jLabel17.setText("End Point: ");
      java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
      gridBagConstraints41.gridx = 0;
      gridBagConstraints41.gridy = 4;
      gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jLabel17, gridBagConstraints41);

      jTextFieldEndPointX2.setColumns(6);
      jTextFieldEndPointX2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldEndPointX2.setName("jTextFieldEndPointX2");
      java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
      gridBagConstraints42.gridx = 1;
      gridBagConstraints42.gridy = 4;
      gridBagConstraints42.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldEndPointX2, gridBagConstraints42);

      jTextFieldEndPointY2.setColumns(6);
      jTextFieldEndPointY2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldEndPointY2.setName("jTextFieldEndPointY2");
      java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
      gridBagConstraints43.gridx = 2;
      gridBagConstraints43.gridy = 4;
      gridBagConstraints43.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jTextFieldEndPointY2, gridBagConstraints43);

      // When this box is ticked, getData parses the start and end X fields as key point numbers,
      // and the handler disables the Y fields, which are then not read.
      jCheckBoxUseKeyPointNumberMode2.setText("Use Keypoint number (integer) ");
      jCheckBoxUseKeyPointNumberMode2.setName("jCheckBoxUseKeyPointNumberMode2");
      jCheckBoxUseKeyPointNumberMode2.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jCheckBoxUseKeyPointNumberMode2ActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
      gridBagConstraints44.gridx = 1;
      gridBagConstraints44.gridy = 2;
      gridBagConstraints44.gridwidth = 2;
      gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
      jPanelCenterStartAndEndPoints.add(jCheckBoxUseKeyPointNumberMode2, gridBagConstraints44);

      jTabbedPane1.addTab("Center, Start, End Points", null, jPanelCenterStartAndEndPoints, "");

      // The tabbed pane uses default constraints, so it lands in the first row of jPanel6. Its
      // bottom inset of 8 separates it from the hole panel placed in row 1.
      java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
      gridBagConstraints45.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints45.insets = new java.awt.Insets(0, 0, 8, 0);
      jPanel6.add(jTabbedPane1, gridBagConstraints45);

      // The hole panel's first label and field use default constraints and share row 0. The rest
      // sit in rows 2, 4, 6 and 8; the odd rows hold no component and so take no space.
      jPanel5.setLayout(new java.awt.GridBagLayout());

      jPanel5.setBorder(new javax.swing.border.TitledBorder(" Data For Holes "));
      jLabel21.setText("No. of Holes:  ");
      java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
      gridBagConstraints46.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints46.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jLabel21, gridBagConstraints46);

      jTextFieldNumberOfHoles.setColumns(6);
      // Row 2 holds only a note spanning both columns. The count typed here is passed on as an int
      // with no range check, so 0 or a negative value reaches the controller unchanged.
      jTextFieldNumberOfHoles.setText("10");
      jTextFieldNumberOfHoles.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldNumberOfHoles.setName("jTextFieldNumberOfHoles");
      java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
      gridBagConstraints47.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints47.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jTextFieldNumberOfHoles, gridBagConstraints47);

      jLabel23.setText("Holes will be uniformly distributed along the arc");
      jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
      gridBagConstraints48.gridx = 0;
      gridBagConstraints48.gridy = 2;
      gridBagConstraints48.gridwidth = 2;
      gridBagConstraints48.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints48.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jLabel23, gridBagConstraints48);

      jLabel24.setText("Radius of each Hole:  ");
      java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
      gridBagConstraints49.gridx = 0;
      gridBagConstraints49.gridy = 4;
      gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints49.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jLabel24, gridBagConstraints49);

      jTextFieldHoleRadius.setColumns(6);
      // The text "1.0" is what the first Apply parses, replacing the 0.5 set on _radiusOfHoles.
      jTextFieldHoleRadius.setText("1.0");
      jTextFieldHoleRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldHoleRadius.setName("jTextFieldHoleRadius");
      java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
      gridBagConstraints50.gridx = 1;
      gridBagConstraints50.gridy = 4;
      gridBagConstraints50.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints50.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jTextFieldHoleRadius, gridBagConstraints50);

      jLabel25.setText("No. of Angular Divisions:  ");
      java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
      gridBagConstraints51.gridx = 0;
      gridBagConstraints51.gridy = 6;
      gridBagConstraints51.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints51.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jLabel25, gridBagConstraints51);

      jTextFieldNumberOfAngularDivisionsOfHole.setColumns(6);
      jTextFieldNumberOfAngularDivisionsOfHole.setText("6");
      jTextFieldNumberOfAngularDivisionsOfHole.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldNumberOfAngularDivisionsOfHole.setName("jTextFieldNumberOfAngularDivisionsOfHole");
      java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
      gridBagConstraints52.gridx = 1;
      gridBagConstraints52.gridy = 6;
      gridBagConstraints52.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints52.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jTextFieldNumberOfAngularDivisionsOfHole, gridBagConstraints52);

      jLabel26.setText("No. of Radial Divisions:  ");
      java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
      gridBagConstraints53.gridx = 0;
      gridBagConstraints53.gridy = 8;
      gridBagConstraints53.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints53.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jLabel26, gridBagConstraints53);

      // The field is made non-editable before its text is set to "1", so the user cannot change
      // the radial division count that getData parses.
      jTextFieldNumberOfRadialDivisionsOfHole.setEditable(false);
      jTextFieldNumberOfRadialDivisionsOfHole.setColumns(6);
      jTextFieldNumberOfRadialDivisionsOfHole.setText("1");
      jTextFieldNumberOfRadialDivisionsOfHole.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      jTextFieldNumberOfRadialDivisionsOfHole.setName("jTextFieldNumberOfRadialDivisionsOfHole");
      java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
      gridBagConstraints54.gridx = 1;
      gridBagConstraints54.gridy = 8;
      gridBagConstraints54.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints54.insets = new java.awt.Insets(2, 2, 2, 2);
      jPanel5.add(jTextFieldNumberOfRadialDivisionsOfHole, gridBagConstraints54);

      // Row 1 of jPanel6 places the hole data directly below the arc tabs.
      java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
      gridBagConstraints55.gridx = 0;
      gridBagConstraints55.gridy = 1;
      gridBagConstraints55.fill = java.awt.GridBagConstraints.BOTH;
      jPanel6.add(jPanel5, gridBagConstraints55);

      getContentPane().add(jPanel6, java.awt.BorderLayout.CENTER);

      jLabel22.setText("Distribute Holes Along a Circular Arc");
      jPanel7.add(jLabel22);

      // The heading panel goes NORTH, completing the three BorderLayout regions used by this
      // dialog.
      getContentPane().add(jPanel7, java.awt.BorderLayout.NORTH);

      // pack must come first, because getSize has the preferred size only after packing. The
      // dialog is then centered: on a 1920x1080 screen a 400x500 dialog is placed at
      // ((1920-400)/2, (1080-500)/2) = (760, 290).
      pack();
      java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
      java.awt.Dimension dialogSize = getSize();
      setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
   }//GEN-END:initComponents

    private void jCheckBoxUseKeyPointNumberMode1ActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jCheckBoxUseKeyPointNumberMode1ActionPerformed
       // Ticking sets _mode to 1 and raises the shared flag. Unticking only lowers the flag and
       // leaves _mode as it was. No field is enabled or disabled here, so both the coordinate and
       // key point entries stay editable.
       if( jCheckBoxUseKeyPointNumberMode1.isSelected() )
       {
          _mode = 1;
          _useKeyPointNumber = true;
       }
       else
       {
          _useKeyPointNumber = false;
       }
    }//GEN-LAST:event_jCheckBoxUseKeyPointNumberMode1ActionPerformed

    private void jCheckBoxUseKeyPointNumberMode2ActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jCheckBoxUseKeyPointNumberMode2ActionPerformed
       // Ticking sets _mode to 2, raises the shared flag and disables the start and end Y fields,
       // since in key point mode getData reads only the X fields. Unticking lowers the flag and
       // enables them again.
       if( jCheckBoxUseKeyPointNumberMode2.isSelected() )
       {
          _mode = 2;
          _useKeyPointNumber = true;
          jTextFieldEndPointY2.setEnabled( false );
          jTextFieldStartPointY2.setEnabled( false );
       }
       else
       {
          _useKeyPointNumber = false;
          jTextFieldEndPointY2.setEnabled( true );
          jTextFieldStartPointY2.setEnabled( true );
       }
    }//GEN-LAST:event_jCheckBoxUseKeyPointNumberMode2ActionPerformed

    private void grid2da_gui_MultiHoleInputDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_grid2da_gui_MultiHoleInputDialog_cancelButtonActionPerformed
       // Delegates to the public closeDialog, so outside code and the button hide the dialog the
       // same way.
       closeDialog();
    }//GEN-LAST:event_grid2da_gui_MultiHoleInputDialog_cancelButtonActionPerformed

    private void grid2da_gui_MultiHoleInputDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_grid2da_gui_MultiHoleInputDialog_applyButtonActionPerformed
       // Nothing is sent when getData returns false; getData has already printed the stack trace.
       // After either outcome the dialog stays visible, so the user can correct the input and
       // apply again.
       if( getData() )
       {
          try
          {
             // Every arc value goes through whatever the mode, and the controller must pick out
             // the ones that belong to _mode. After a mode-0 Apply, for example, _startX through
             // _endY and the key point numbers are whatever an earlier Apply or the Java default
             // of 0.0 or 0 left.
             _bfcGuiController.addCircularMultiHolesAlongArc2D( _centerX, _centerY, _radius,
                                                                _startAngle, _endAngle,
                                                                _mode,
                                                                _startX, _startY,
                                                                _midX, _midY, 
                                                                _endX, _endY,
                                                                _useKeyPointNumber,
                                                                _keypointStart, _keypointMid, _keypointEnd,
                                                                _numberOfHoles, _radiusOfHoles,
                                                                _radialDivisionsForHoles,
                                                                _angularDivisionsForHoles );
          }
          catch( Exception e )
          {
             // Only the exception message is reported, through AcrSystem.err, and the dialog stays
             // open.
             AcrSystem.err.println( e.getMessage() );
          }
       }
       
    }//GEN-LAST:event_grid2da_gui_MultiHoleInputDialog_applyButtonActionPerformed


   /** Close the dialog */
    public void closeDialog()
    {
       
       // Hiding keeps the dialog instance, its typed text and its stored fields. A later
       // setVisible(true) shows the same values, and the getters still return them.
       setVisible(false);
    }
    
    
    /**
     * Returns true only when every field read for the selected tab parses. Fields are assigned one
     * at a time, so a failure midway leaves the earlier ones updated: with holes "12" and radius
     * "abc", _numberOfHoles becomes 12, the radius parse throws, and false is returned.
     */
    public boolean getData()
    {
       try
       {
          // trim lets surrounding spaces through, so " 12 " parses as 12, while Integer.parseInt
          // rejects a decimal such as "12.0".
          _numberOfHoles = Integer.parseInt( jTextFieldNumberOfHoles.getText().trim() );
          _radiusOfHoles = Double.parseDouble( jTextFieldHoleRadius.getText().trim() );
          // This reads the fixed, non-editable text set in initComponents.
          _radialDivisionsForHoles =   Integer.parseInt( jTextFieldNumberOfRadialDivisionsOfHole.getText().trim() );
          
          _angularDivisionsForHoles = Integer.parseInt( jTextFieldNumberOfAngularDivisionsOfHole.getText().trim() );
          
          // The selected tab index becomes the mode, replacing any value a checkbox handler
          // stored. The branches below read only that tab's fields.
          _mode = jTabbedPane1.getSelectedIndex();
          // Mode 0 reads the center, radius and both angles from the first tab and does not touch
          // the key point flag.
          if( 0 == _mode )
          {
             _centerX = Double.parseDouble( jTextFieldCenterX.getText().trim() );
             _centerY = Double.parseDouble( jTextFieldCenterY.getText().trim() );
             
             _radius = Double.parseDouble( jTextFieldRadius.getText().trim() );
             
             // Angles are stored as typed, with no range or order check. Entering 80 and 20 stores
             // a start of 80 and an end of 20.
             _startAngle = Double.parseDouble( jTextFieldStartAngle.getText().trim() );
             _endAngle = Double.parseDouble( jTextFieldEndAngle.getText().trim() );
             
          }
          else if( 1 == _mode )
          {
             // The flag is refreshed from this tab's checkbox, so its state at Apply time decides
             // whether the key point fields or the coordinate fields are read.
             _useKeyPointNumber = jCheckBoxUseKeyPointNumberMode1.isSelected();
             if( _useKeyPointNumber )
             {
                // Each typed key point number is stored one less than typed: typing 1, 5 and 9
                // stores 0, 4 and 8. The coordinate fields are not read in this case.
                _keypointStart = Integer.parseInt( jTextFieldStartKeyPoint.getText().trim() )-1;
                _keypointMid = Integer.parseInt( jTextFieldMidKeyPoint.getText().trim() )-1;
                _keypointEnd = Integer.parseInt( jTextFieldEndKeyPoint.getText().trim() )-1;
             }
             else
             {
                // All six coordinates are read. The key point numbers keep whatever values they
                // held before.
                _startX = Double.parseDouble( jTextFieldXstart.getText().trim() );
                _startY = Double.parseDouble( jTextFieldYstart.getText().trim() );
                
                _midX = Double.parseDouble( jTextFieldXmid.getText().trim() );
                _midY = Double.parseDouble( jTextFieldYmid.getText().trim() );
                
                _endX = Double.parseDouble( jTextFieldXend.getText().trim() );
                _endY = Double.parseDouble( jTextFieldYend.getText().trim() );
             }
          }
          else if( 2 == _mode )
          {
             // The center is read from this tab's own fields whether or not key point numbers are
             // used.
             _centerX = Double.parseDouble( jTextFieldCenterX2.getText().trim() );
             _centerY = Double.parseDouble( jTextFieldCenterY2.getText().trim() );
             // _useKeyPointNumber is one flag shared by the checkboxes of both tabs, so it is set
             // here from the checkbox on the selected tab.
             _useKeyPointNumber = jCheckBoxUseKeyPointNumberMode2.isSelected();
             if( _useKeyPointNumber )
             {
                // The start and end key point numbers come from the X fields of the start and end
                // rows, each stored one less than typed. _keypointMid is not written in this
                // branch and keeps its previous value.
                _keypointStart = Integer.parseInt( jTextFieldStartPointX2.getText().trim() )-1;
                _keypointEnd = Integer.parseInt( jTextFieldEndPointX2.getText().trim() )-1;
             }
             else
             {
                // Start and end coordinates are read. The middle point is not part of this tab, so
                // _midX and _midY keep their previous values.
                _startX = Double.parseDouble( jTextFieldStartPointX2.getText().trim() );
                _startY = Double.parseDouble( jTextFieldStartPointY2.getText().trim() );
                
                _endX = Double.parseDouble( jTextFieldEndPointX2.getText().trim() );
                _endY = Double.parseDouble( jTextFieldEndPointY2.getText().trim() );
             }
          }
          else
          {
              // Reached for any index other than 0 to 2, for example -1, which JTabbedPane returns
              // when no tab is selected. The message goes out, and the false return keeps Apply
              // from calling the controller.
              AcrSystem.err.println( "MultiHoleInputDialog: unknown mode. " + _mode );
              return false;
          }
          // Reached only when every parse in the chosen branch succeeded.
          return true;
       }
       catch( Exception e )
       {
          // Parse failures print a full stack trace through printStackTrace rather than through
          // AcrSystem.err. No message is shown in the dialog, and the fields keep the text the
          // user typed.
          e.printStackTrace();
          return false;
       }
    
       
    }
    
}
