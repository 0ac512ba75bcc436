/*
 * Collects the inputs for one 2D circular arc through a three-tab Swing dialog and passes them to
 * a controller. initComponents builds the tabs, the subdivision and center-key-point options, and
 * the Apply and Close buttons. Apply calls getData, which takes the selected tab's index as the
 * mode and parses only that tab's text fields into the private fields. When getData succeeds,
 * Apply passes every field to addCircularArc2D on the controller given to the constructor, and the
 * dialog stays open. Close marks the dialog cancelled and hides it, and the public getters return
 * the last parsed values to a caller that reads them afterwards.
 */
package com.zenrovel.grid2da.gui;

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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////////////
//
//  CircularArcDialog: Create a circular arc by specifying Center, 2 angles...
//
////////////////////////////////////////////////////////////////////////////////
public final class CircularArc2DInputDialog extends JDialog
{

    // ------------------------------------------------------------------------
    // declarations and data
    // ------------------------------------------------------------------------

    // return info
    private boolean _isCancelled = false;

    /**
     * getData sets this from the selected tab's index before Apply passes it on. The key point
     * checkbox handlers also set it to 1 or 2, but getData overwrites it on the next Apply.
     */
    private int _mode = 0; // 0= by angles 1= by 3 points, 2= center_and end_pts

    /**
     * When true in mode 1 or 2, getData reads key point numbers from the selected tab instead of
     * coordinates. getData rereads it from that tab's checkbox on each Apply.
     */
    private boolean _useKeyPointNumber = false;

    /**
     * Mode 0 writes these from the first tab, and mode 2 writes them from the center fields of the
     * third tab.
     */
    private double _centerX = 0.0;
    private double _centerY = 0.0;
    /**
     * Only mode 0 parses this. getData accepts any number that parses, including zero or a
     * negative value.
     */
    private double _radius = 1.0;
    /**
     * Degrees, as the tab's note says. Only mode 0 parses this and the sweep field.
     */
    private double _startAngle = 45.0;
    private double _sweepAngle = 90.0;  // angular extent, not the angle

    /**
     * Mode 1 fills all six coordinates, and mode 2 fills only start and end. When key point
     * numbers are used, these keep the values they already had.
     */
    private double _startX;
    private double _startY;
    private double _midX;
    private double _midY;
    private double _endX;
    private double _endY;

    /**
     * Zero-based indexes. getData subtracts 1 from each typed number, so typing 1 stores 0. Mode 2
     * sets only start and end, so in that mode _keypointMid keeps whatever an earlier call left.
     */
    private int _keypointStart;
    private int _keypointMid;
    private int _keypointEnd;

    /**
     * getData copies this from its checkbox on every call, whatever the mode.
     */
    private boolean _addCenterAsKeyPoint = false;

    /**
     * getData sets this to 1 when the subdivide checkbox is unticked; otherwise it holds the
     * integer parsed from the count field.
     */
    private int _subdivide = 1;

    /**
     * Receives every successful Apply. It is set once in init, before any listener can fire.
     */
    private BfcGuiController _bfcGuiController;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public CircularArc2DInputDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal)
    {
        // Dialog owned by a Frame. When modal is true, setVisible(true) blocks the caller until
        // the dialog is hidden.
        super(parent, modal);
        // Both constructors share init, so the controller and the components are set up the same
        // way for either owner type.
        init(bfcGuiController);
    }

    /** Creates new CircularArc2DInputDialog */
    public CircularArc2DInputDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal)
    {
        // Same setup as the Frame constructor, for a dialog owned by another Dialog.
        super(parent, modal);
        init(bfcGuiController);
    }

    /**
     * Stores the controller before building the components, so no listener created in
     * initComponents can run with a null controller.
     */
    private void init(BfcGuiController bfcGuiController )
    {
        _bfcGuiController = bfcGuiController;
        // This must run before the next line, because it creates the Apply button that
        // setDefaultButton refers to.
        initComponents();
        // Pressing Enter then triggers Apply, which parses the input and calls the controller
        // without closing the dialog.
        getRootPane().setDefaultButton(grid2da_gui_CircularArc2DInputDialog_applyButton);
    }

    // ========================================================================
    // public methods to return the data input by USER
    // ========================================================================
    public boolean isCancelled()
    {
        // Apply sets this to false and Close sets it to true. closeDialog alone does not change
        // it, and the window's own close control is ignored.
        return _isCancelled;
    }

    public int getMode()
    {
        // 0 is center and angles, 1 is three points, and 2 is center with start and end points.
        // The value comes from the last getData call or the last key point checkbox change.
        return _mode;
    }

    public boolean useKeyPointNumber()
    {
        // Reflects the checkbox of the tab read at the last getData call in modes 1 and 2.
        return _useKeyPointNumber;
    }

    public int getStartKeyPointNumber()
    {
        // One less than the number the user typed in the start key point field, or in the start X
        // field on the third tab.
        return _keypointStart;
    }

    public int getEndKeyPointNumber()
    {
        // One less than the typed end key point number; on the third tab that number is read from
        // the end X field.
        return _keypointEnd;
    }

    public int getMidKeyPointNumber()
    {
        // Only mode 1 sets this. After a mode 2 Apply it still holds the value from an earlier
        // mode 1 call, or 0 if there was none.
        return _keypointMid;
    }

    public double getCenterX()
    {
        // Current after a mode 0 or mode 2 Apply. Mode 1 does not change it.
        return _centerX;
    }

    public double getCenterY()
    {
        return _centerY;
    }

    public double getRadius()
    {
        // Current only after a mode 0 Apply.
        return _radius;
    }

    public double getStartAngle()
    {
        // In degrees. Only mode 0 updates it.
        return _startAngle;
    }

    public double getSweepAngle()
    {
        // Angular extent in degrees, not the end angle. The tab's note says negative values sweep
        // clockwise.
        return _sweepAngle;
    }

    public double getStartX()
    {
        // Coordinates from mode 1 or 2. These are unchanged when key point numbers were used.
        return _startX;
    }

    public double getStartY()
    {
        return _startY;
    }

    public double getMidX()
    {
        // Only mode 1 with coordinates sets the middle point.
        return _midX;
    }

    public double getMidY()
    {
        return _midY;
    }

    public double getEndX()
    {
        // Set by mode 1, or by mode 2 when key point numbers are off.
        return _endX;
    }

    public double getEndY()
    {
        return _endY;
    }

    public int getNumberOfSubDivisions()
    {
        // 1 unless the subdivide box was ticked at the last getData call; then it is the count
        // parsed from the field beside it.
        return _subdivide;
    }

    public boolean addCenterAsKeyPoint()
    {
        // Copied from the checkbox on every getData call, so it applies to all three modes.
        return _addCenterAsKeyPoint;
    }

    // ------------------------------------------------------------------------
    // GUI definition
    // ------------------------------------------------------------------------
    private void initComponents()
        {
            // All components are created before any is configured or placed. The checkbox handlers
            // and getData reach them later through the fields declared at the end of the class.
            jTabbedPane1 = new JTabbedPane();
            jPanelCenterStartAndEndAngles = new JPanel();
            jLabel3 = new JLabel();
            jLabel4 = new JLabel();
            jLabel5 = new JLabel();
            jLabel6 = new JLabel();
            jLabel7 = new JLabel();
            jLabel8 = new JLabel();
            jLabel9 = new JLabel();
            jLabel91 = new JLabel();
            jLabel92 = new JLabel();
            jTextFieldCenterX = new JTextField();
            jTextFieldCenterY = new JTextField();
            jTextFieldRadius = new JTextField();
            jTextFieldStartAngle = new JTextField();
            jTextFieldSweepAngle = new JTextField();
            jPanelThreePoints = new JPanel();
            jPanel2 = new JPanel();
            jLabel1 = new JLabel();
            jLabel2 = new JLabel();
            jLabel10 = new JLabel();
            jLabel11 = new JLabel();
            jLabel12 = new JLabel();
            jTextFieldXstart = new JTextField();
            jTextFieldYstart = new JTextField();
            jTextFieldXmid = new JTextField();
            jTextFieldYmid = new JTextField();
            jTextFieldXend = new JTextField();
            jTextFieldYend = new JTextField();
            jCheckBoxUseKeyPointNumberMode1 = new JCheckBox();
            jPanel3 = new JPanel();
            jLabel18 = new JLabel();
            jTextFieldStartKeyPoint = new JTextField();
            jLabel19 = new JLabel();
            jTextFieldMidKeyPoint = new JTextField();
            jLabel20 = new JLabel();
            jTextFieldEndKeyPoint = new JTextField();
            jPanelCenterStartAndEndPoints = new JPanel();
            jLabel13 = new JLabel();
            jLabel14 = new JLabel();
            jLabel15 = new JLabel();
            jTextFieldCenterX2 = new JTextField();
            jTextFieldCenterY2 = new JTextField();
            jLabel16 = new JLabel();
            jTextFieldStartPointX2 = new JTextField();
            jTextFieldStartPointY2 = new JTextField();
            jLabel17 = new JLabel();
            jTextFieldEndPointX2 = new JTextField();
            jTextFieldEndPointY2 = new JTextField();
            jCheckBoxUseKeyPointNumberMode2 = new JCheckBox();
            jPanel4 = new JPanel();
            jPanel1 = new JPanel();
            jCheckBoxAddCenterAsKeyPoint = new JCheckBox();
            grid2da_gui_CircularArc2DInputDialog_applyButton = new JButton();
            grid2da_gui_CircularArc2DInputDialog_cancelButton = new JButton();
            jPanel5 = new JPanel();
            jCheckBoxSubdivideUniformly = new JCheckBox();
            jTextFieldSubdivideUniformly = new JTextField();
            jLabel21 = new JLabel();

            setTitle("Circular Arc Inputs");
            // The window's own close control does nothing, and no window listener is added here.
            // Only the Close button or a direct closeDialog call hides the dialog.
            setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

            jTabbedPane1.setName("jTabbedPane1");
            // Tab 0 is a grid with X and Y headings in row 0 and the center in row 1. Radius and
            // the two angles sit in rows 2 to 4 and span both value columns. Three notes fill rows
            // 5 to 7 across all three columns.
            jPanelCenterStartAndEndAngles.setLayout(new GridBagLayout());

            jLabel3.setText("X");
            jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
            // Each cell gets its own constraints object. gridx is the column and gridy the row,
            // and every side has a 2-pixel inset.
            GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
            gridBagConstraints0.gridx = 1;
            gridBagConstraints0.gridy = 0;
            gridBagConstraints0.fill = GridBagConstraints.BOTH;
            gridBagConstraints0.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel3, gridBagConstraints0);

            jLabel4.setText("Y");
            jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 2;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel4, gridBagConstraints1);

            jLabel5.setText("Center: ");
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel5, gridBagConstraints2);

            jLabel6.setText("Radius");
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 2;
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel6, gridBagConstraints3);

            jLabel7.setText("Start Angle: ");
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 3;
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel7, gridBagConstraints4);

            jLabel8.setText("Sweep Angle: ");
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridy = 4;
            gridBagConstraints5.fill = GridBagConstraints.BOTH;
            gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel8, gridBagConstraints5);

            // The three notes use gridwidth 3, so each centred line spans the label column and
            // both value columns.
            jLabel9.setText("Angles in degrees.");
            jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 5;
            gridBagConstraints6.gridwidth = 3;
            gridBagConstraints6.fill = GridBagConstraints.BOTH;
            gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel9, gridBagConstraints6);

            jLabel91.setText("Sweep angle is angular extent of arc.");
            jLabel91.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.gridy = 6;
            gridBagConstraints7.gridwidth = 3;
            gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel91, gridBagConstraints7);

            jLabel92.setText("Negative angles sweep clockwise.");
            jLabel92.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.gridy = 7;
            gridBagConstraints8.gridwidth = 3;
            gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jLabel92, gridBagConstraints8);

            // getData parses this default text as-is when the user changes nothing.
            jTextFieldCenterX.setColumns(8);
            jTextFieldCenterX.setText("0.0");
            jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldCenterX.setName("jTextFieldCenterX");
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 1;
            gridBagConstraints9.gridy = 1;
            gridBagConstraints9.fill = GridBagConstraints.BOTH;
            gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jTextFieldCenterX, gridBagConstraints9);

            jTextFieldCenterY.setColumns(8);
            jTextFieldCenterY.setText("0.0");
            jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldCenterY.setName("jTextFieldCenterY");
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridx = 2;
            gridBagConstraints10.gridy = 1;
            gridBagConstraints10.fill = GridBagConstraints.BOTH;
            gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jTextFieldCenterY, gridBagConstraints10);

            jTextFieldRadius.setColumns(12);
            jTextFieldRadius.setText("1.0");
            jTextFieldRadius.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldRadius.setName("jTextFieldRadius");
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 1;
            gridBagConstraints11.gridy = 2;
            gridBagConstraints11.gridwidth = 2;
            gridBagConstraints11.fill = GridBagConstraints.BOTH;
            gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jTextFieldRadius, gridBagConstraints11);

            jTextFieldStartAngle.setColumns(12);
            // The start field begins at 30 and the sweep field at 90. An untouched Apply on this
            // tab sends center (0,0), radius 1, and an arc from 30 to 120 degrees.
            jTextFieldStartAngle.setText("30");
            jTextFieldStartAngle.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldStartAngle.setName("jTextFieldStartAngle");
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 1;
            gridBagConstraints12.gridy = 3;
            gridBagConstraints12.gridwidth = 2;
            gridBagConstraints12.fill = GridBagConstraints.BOTH;
            gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jTextFieldStartAngle, gridBagConstraints12);

            jTextFieldSweepAngle.setColumns(12);
            jTextFieldSweepAngle.setText("90");
            jTextFieldSweepAngle.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldSweepAngle.setName("jTextFieldSweepAngle");
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 1;
            gridBagConstraints13.gridy = 4;
            gridBagConstraints13.gridwidth = 2;
            gridBagConstraints13.fill = GridBagConstraints.BOTH;
            gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndAngles.add(jTextFieldSweepAngle, gridBagConstraints13);

            // Added first, so this tab has index 0, which getData uses as mode 0. Reordering the
            // addTab calls would renumber the modes.
            jTabbedPane1.addTab("Center, Start & End Angles", null, jPanelCenterStartAndEndAngles, "");

            // Tab 1 is one column: the coordinate grid in row 0, the key point checkbox in row 1,
            // and the key point number grid in row 2.
            jPanelThreePoints.setLayout(new GridBagLayout());

            // This inner grid uses no insets, so its labels and fields sit flush against each
            // other.
            jPanel2.setLayout(new GridBagLayout());

            jLabel1.setText(" X ");
            jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.gridx = 1;
            gridBagConstraints14.gridy = 0;
            gridBagConstraints14.fill = GridBagConstraints.BOTH;
            jPanel2.add(jLabel1, gridBagConstraints14);

            jLabel2.setText(" Y ");
            jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
            gridBagConstraints15.gridx = 2;
            gridBagConstraints15.gridy = 0;
            gridBagConstraints15.fill = GridBagConstraints.BOTH;
            jPanel2.add(jLabel2, gridBagConstraints15);

            jLabel10.setText("Start Point ");
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            gridBagConstraints16.gridx = 0;
            gridBagConstraints16.gridy = 1;
            gridBagConstraints16.fill = GridBagConstraints.BOTH;
            jPanel2.add(jLabel10, gridBagConstraints16);

            jLabel11.setText("Middle Point ");
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.gridx = 0;
            gridBagConstraints17.gridy = 2;
            gridBagConstraints17.fill = GridBagConstraints.BOTH;
            jPanel2.add(jLabel11, gridBagConstraints17);

            jLabel12.setText("End Point ");
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.gridx = 0;
            gridBagConstraints18.gridy = 3;
            gridBagConstraints18.fill = GridBagConstraints.BOTH;
            jPanel2.add(jLabel12, gridBagConstraints18);

            // Defaults are start (0,0), middle (0.5,0.5) and end (1,0), so an untouched Apply on
            // this tab sends those three points.
            jTextFieldXstart.setColumns(8);
            jTextFieldXstart.setText("0.0");
            jTextFieldXstart.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldXstart.setName("jTextFieldXstart");
            GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
            gridBagConstraints19.gridx = 1;
            gridBagConstraints19.gridy = 1;
            gridBagConstraints19.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldXstart, gridBagConstraints19);

            jTextFieldYstart.setColumns(8);
            jTextFieldYstart.setText("0.0");
            jTextFieldYstart.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldYstart.setName("jTextFieldYstart");
            GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
            gridBagConstraints20.gridx = 2;
            gridBagConstraints20.gridy = 1;
            gridBagConstraints20.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldYstart, gridBagConstraints20);

            jTextFieldXmid.setColumns(8);
            jTextFieldXmid.setText("0.5");
            jTextFieldXmid.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldXmid.setName("jTextFieldXmid");
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.gridx = 1;
            gridBagConstraints21.gridy = 2;
            gridBagConstraints21.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldXmid, gridBagConstraints21);

            jTextFieldYmid.setColumns(8);
            jTextFieldYmid.setText("0.5");
            jTextFieldYmid.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldYmid.setName("jTextFieldYmid");
            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.gridx = 2;
            gridBagConstraints22.gridy = 2;
            gridBagConstraints22.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldYmid, gridBagConstraints22);

            jTextFieldXend.setColumns(8);
            jTextFieldXend.setText("1.0");
            jTextFieldXend.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldXend.setName("jTextFieldXend");
            GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
            gridBagConstraints23.gridx = 1;
            gridBagConstraints23.gridy = 3;
            gridBagConstraints23.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldXend, gridBagConstraints23);

            jTextFieldYend.setColumns(8);
            jTextFieldYend.setText("0.0");
            jTextFieldYend.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldYend.setName("jTextFieldYend");
            GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
            gridBagConstraints24.gridx = 2;
            gridBagConstraints24.gridy = 3;
            gridBagConstraints24.fill = GridBagConstraints.BOTH;
            jPanel2.add(jTextFieldYend, gridBagConstraints24);

            GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
            gridBagConstraints25.gridx = 0;
            gridBagConstraints25.gridy = 0;
            gridBagConstraints25.fill = GridBagConstraints.BOTH;
            gridBagConstraints25.insets = new Insets(3, 3, 3, 3);
            jPanelThreePoints.add(jPanel2, gridBagConstraints25);

            jCheckBoxUseKeyPointNumberMode1.setText("Use Key Point Numbers");
            jCheckBoxUseKeyPointNumberMode1.setName("jCheckBoxUseKeyPointNumberMode1");
            // Routes each toggle to the mode 1 handler, which records the choice for the getters
            // before the next Apply.
            jCheckBoxUseKeyPointNumberMode1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jCheckBoxUseKeyPointNumberMode1ActionPerformed(evt);
                }
            });

            GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
            gridBagConstraints26.gridx = 0;
            gridBagConstraints26.gridy = 1;
            gridBagConstraints26.fill = GridBagConstraints.BOTH;
            // The 8-pixel top inset separates the checkbox from the coordinate grid above it.
            gridBagConstraints26.insets = new Insets(8, 3, 3, 3);
            jPanelThreePoints.add(jCheckBoxUseKeyPointNumberMode1, gridBagConstraints26);

            jPanel3.setLayout(new GridBagLayout());

            jLabel18.setText("Start Key Point");
            // These constraints and the next leave gridx and gridy at their relative defaults.
            // GridBagLayout therefore places the start label and its field side by side in row 0,
            // while the mid and end rows below use explicit positions.
            GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
            gridBagConstraints27.fill = GridBagConstraints.BOTH;
            gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jLabel18, gridBagConstraints27);

            // The key point fields start empty. With the checkbox ticked, Apply parses them, and
            // an empty or non-integer entry makes getData print the error and return false.
            jTextFieldStartKeyPoint.setColumns(5);
            jTextFieldStartKeyPoint.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldStartKeyPoint.setName("jTextFieldStartKeyPoint");
            GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
            gridBagConstraints28.fill = GridBagConstraints.BOTH;
            gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jTextFieldStartKeyPoint, gridBagConstraints28);

            jLabel19.setText("Mid Key Point");
            GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
            gridBagConstraints29.gridx = 0;
            gridBagConstraints29.gridy = 1;
            gridBagConstraints29.fill = GridBagConstraints.BOTH;
            gridBagConstraints29.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jLabel19, gridBagConstraints29);

            jTextFieldMidKeyPoint.setColumns(5);
            jTextFieldMidKeyPoint.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldMidKeyPoint.setName("jTextFieldMidKeyPoint");
            GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
            gridBagConstraints30.gridx = 1;
            gridBagConstraints30.gridy = 1;
            gridBagConstraints30.fill = GridBagConstraints.BOTH;
            gridBagConstraints30.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jTextFieldMidKeyPoint, gridBagConstraints30);

            jLabel20.setText("End Key Point");
            GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
            gridBagConstraints31.gridx = 0;
            gridBagConstraints31.gridy = 2;
            gridBagConstraints31.fill = GridBagConstraints.BOTH;
            gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jLabel20, gridBagConstraints31);

            jTextFieldEndKeyPoint.setColumns(5);
            jTextFieldEndKeyPoint.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldEndKeyPoint.setName("jTextFieldEndKeyPoint");
            GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
            gridBagConstraints32.gridx = 1;
            gridBagConstraints32.gridy = 2;
            gridBagConstraints32.fill = GridBagConstraints.BOTH;
            gridBagConstraints32.insets = new Insets(2, 2, 2, 2);
            jPanel3.add(jTextFieldEndKeyPoint, gridBagConstraints32);

            GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
            gridBagConstraints33.gridx = 0;
            gridBagConstraints33.gridy = 2;
            gridBagConstraints33.fill = GridBagConstraints.BOTH;
            gridBagConstraints33.insets = new Insets(3, 3, 3, 3);
            jPanelThreePoints.add(jPanel3, gridBagConstraints33);

            // Second tab, index 1, which becomes mode 1 in getData.
            jTabbedPane1.addTab("Three Points", null, jPanelThreePoints, "");

            // Tab 2 puts the X and Y headings in row 0, the center in row 1, and the key point
            // checkbox in row 2. The start point is in row 3 and the end point in row 4.
            jPanelCenterStartAndEndPoints.setLayout(new GridBagLayout());

            jLabel13.setText(" X ");
            jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
            gridBagConstraints34.gridx = 1;
            gridBagConstraints34.gridy = 0;
            gridBagConstraints34.fill = GridBagConstraints.BOTH;
            gridBagConstraints34.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jLabel13, gridBagConstraints34);

            jLabel14.setText(" Y ");
            jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
            gridBagConstraints35.gridx = 2;
            gridBagConstraints35.gridy = 0;
            gridBagConstraints35.fill = GridBagConstraints.BOTH;
            gridBagConstraints35.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jLabel14, gridBagConstraints35);

            jLabel15.setText("Center: ");
            GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
            gridBagConstraints36.gridx = 0;
            gridBagConstraints36.gridy = 1;
            gridBagConstraints36.fill = GridBagConstraints.BOTH;
            gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jLabel15, gridBagConstraints36);

            // None of this tab's fields has default text. getData fails on this tab until every
            // field it reads has been filled in.
            jTextFieldCenterX2.setColumns(12);
            jTextFieldCenterX2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldCenterX2.setName("jTextFieldCenterX2");
            GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
            gridBagConstraints37.gridx = 1;
            gridBagConstraints37.gridy = 1;
            gridBagConstraints37.fill = GridBagConstraints.BOTH;
            gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldCenterX2, gridBagConstraints37);

            jTextFieldCenterY2.setColumns(12);
            jTextFieldCenterY2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldCenterY2.setName("jTextFieldCenterY2");
            GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
            gridBagConstraints38.gridx = 2;
            gridBagConstraints38.gridy = 1;
            gridBagConstraints38.fill = GridBagConstraints.BOTH;
            gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldCenterY2, gridBagConstraints38);

            jLabel16.setText("Start Point: ");
            GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
            gridBagConstraints39.gridx = 0;
            gridBagConstraints39.gridy = 3;
            gridBagConstraints39.fill = GridBagConstraints.BOTH;
            gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jLabel16, gridBagConstraints39);

            // With key point numbers ticked, this X field holds the start key point number, and
            // the Y field beside it is disabled.
            jTextFieldStartPointX2.setColumns(12);
            jTextFieldStartPointX2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldStartPointX2.setName("jTextFieldStartPointX2");
            GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
            gridBagConstraints40.gridx = 1;
            gridBagConstraints40.gridy = 3;
            gridBagConstraints40.fill = GridBagConstraints.BOTH;
            gridBagConstraints40.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldStartPointX2, gridBagConstraints40);

            jTextFieldStartPointY2.setColumns(12);
            jTextFieldStartPointY2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldStartPointY2.setName("jTextFieldStartPointY2");
            GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
            gridBagConstraints41.gridx = 2;
            gridBagConstraints41.gridy = 3;
            gridBagConstraints41.fill = GridBagConstraints.BOTH;
            gridBagConstraints41.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldStartPointY2, gridBagConstraints41);

            jLabel17.setText("End Point: ");
            GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
            gridBagConstraints42.gridx = 0;
            gridBagConstraints42.gridy = 4;
            gridBagConstraints42.fill = GridBagConstraints.BOTH;
            gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jLabel17, gridBagConstraints42);

            // In key point mode this field carries the end key point number, parsed as an integer.
            jTextFieldEndPointX2.setColumns(12);
            jTextFieldEndPointX2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldEndPointX2.setName("jTextFieldEndPointX2");
            GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
            gridBagConstraints43.gridx = 1;
            gridBagConstraints43.gridy = 4;
            gridBagConstraints43.fill = GridBagConstraints.BOTH;
            gridBagConstraints43.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldEndPointX2, gridBagConstraints43);

            jTextFieldEndPointY2.setColumns(12);
            jTextFieldEndPointY2.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldEndPointY2.setName("jTextFieldEndPointY2");
            GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
            gridBagConstraints44.gridx = 2;
            gridBagConstraints44.gridy = 4;
            gridBagConstraints44.fill = GridBagConstraints.BOTH;
            gridBagConstraints44.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jTextFieldEndPointY2, gridBagConstraints44);

            jCheckBoxUseKeyPointNumberMode2.setText("Use Keypoint number (integer) ");
            jCheckBoxUseKeyPointNumberMode2.setName("jCheckBoxUseKeyPointNumberMode2");
            // Routes each toggle to the mode 2 handler, which also enables or disables this tab's
            // two Y fields.
            jCheckBoxUseKeyPointNumberMode2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jCheckBoxUseKeyPointNumberMode2ActionPerformed(evt);
                }
            });

            GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
            gridBagConstraints45.gridx = 0;
            gridBagConstraints45.gridy = 2;
            gridBagConstraints45.gridwidth = 3;
            // The 3-column span, EAST anchor and vertical-only fill keep the checkbox at the right
            // edge of the grid without stretching it.
            gridBagConstraints45.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints45.anchor = GridBagConstraints.EAST;
            gridBagConstraints45.insets = new Insets(2, 2, 2, 2);
            jPanelCenterStartAndEndPoints.add(jCheckBoxUseKeyPointNumberMode2, gridBagConstraints45);

            // Third tab, index 2, which becomes mode 2 in getData.
            jTabbedPane1.addTab("Center, Start, End Points", null, jPanelCenterStartAndEndPoints, "");

            // The tabs fill the center of the content pane, and the shared options and buttons go
            // along the south edge.
            getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

            // The south panel holds both the button row and the subdivide row in one
            // GridBagLayout.
            jPanel4.setLayout(new GridBagLayout());

            // Right-aligned flow keeps the center key point checkbox and both buttons together at
            // the right.
            jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

            // This option applies in every mode, because getData copies it before reading any tab.
            jCheckBoxAddCenterAsKeyPoint.setText("Add Center As KeyPoint");
            jCheckBoxAddCenterAsKeyPoint.setName("jCheckBoxAddCenterAsKeyPoint");
            jPanel1.add(jCheckBoxAddCenterAsKeyPoint);

            grid2da_gui_CircularArc2DInputDialog_applyButton.setText("Apply");
            grid2da_gui_CircularArc2DInputDialog_applyButton.setName("grid2da_gui_CircularArc2DInputDialog_applyButton");
            // Apply parses the input and calls the controller but leaves the dialog visible, so
            // several arcs can be added in one session.
            grid2da_gui_CircularArc2DInputDialog_applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    grid2da_gui_CircularArc2DInputDialog_applyButtonActionPerformed(evt);
                }
            });

            jPanel1.add(grid2da_gui_CircularArc2DInputDialog_applyButton);

            // The label reads Close, but the button is wired to the cancel handler, which sets
            // _isCancelled and hides the dialog.
            grid2da_gui_CircularArc2DInputDialog_cancelButton.setText("Close");
            grid2da_gui_CircularArc2DInputDialog_cancelButton.setName("grid2da_gui_CircularArc2DInputDialog_cancelButton");
            grid2da_gui_CircularArc2DInputDialog_cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    grid2da_gui_CircularArc2DInputDialog_cancelButtonActionPerformed(evt);
                }
            });

            jPanel1.add(grid2da_gui_CircularArc2DInputDialog_cancelButton);

            GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
            gridBagConstraints46.gridx = 0;
            gridBagConstraints46.gridy = 1;
            gridBagConstraints46.fill = GridBagConstraints.BOTH;
            gridBagConstraints46.anchor = GridBagConstraints.EAST;
            // weightx 1.0 gives this cell any extra width. With fill BOTH, the right-aligned flow
            // then pushes the buttons to the right edge.
            gridBagConstraints46.weightx = 1.0;
            jPanel4.add(jPanel1, gridBagConstraints46);

            // When unticked, getData uses 1 whatever count is typed beside it.
            jCheckBoxSubdivideUniformly.setText("Subdivide Uniformly into ");
            jCheckBoxSubdivideUniformly.setName("jCheckBoxSubdivideUniformly");
            jPanel5.add(jCheckBoxSubdivideUniformly);

            jTextFieldSubdivideUniformly.setColumns(5);
            // getData parses the default count of 2 only when the box is ticked. A non-integer
            // here makes getData fail even when the selected tab is valid, because this is parsed
            // first.
            jTextFieldSubdivideUniformly.setText("2");
            jTextFieldSubdivideUniformly.setHorizontalAlignment(SwingConstants.RIGHT);
            jTextFieldSubdivideUniformly.setName("jTextFieldSubdivideUniformly");
            jPanel5.add(jTextFieldSubdivideUniformly);

            jLabel21.setText("   divisions");
            jPanel5.add(jLabel21);

            GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
            gridBagConstraints47.fill = GridBagConstraints.BOTH;
            jPanel4.add(jPanel5, gridBagConstraints47);

            getContentPane().add(jPanel4, BorderLayout.SOUTH);

            // Sizes the dialog to its components' preferred sizes, so that getSize below returns
            // the final size.
            pack();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dialogSize = getSize();
            // Centers the dialog on the default screen. For a 1920x1080 screen and a 400x300
            // dialog the origin is ((1920-400)/2, (1080-300)/2) = (760, 390). A dialog larger than
            // the screen gets a negative offset.
            setLocation ((screenSize.width-dialogSize.width)/2,
                         (screenSize.height-dialogSize.height)/2);
        }

    // ------------------------------------------------------------------------
    // record the "use key point number" choice; mode 2 also disables the Y fields
    // ------------------------------------------------------------------------
    private void jCheckBoxUseKeyPointNumberMode1ActionPerformed(ActionEvent e) {
        // Ticking sets mode 1 and key point use right away, while unticking clears only the flag
        // and leaves _mode as it was. getData rereads both from the tab and the checkbox, so these
        // values matter only to getters called before the next Apply.
        if (jCheckBoxUseKeyPointNumberMode1.isSelected()) {
            _mode = 1;
            _useKeyPointNumber = true;
        }
        else {
            _useKeyPointNumber = false;
        }
    }

    private void jCheckBoxUseKeyPointNumberMode2ActionPerformed(ActionEvent e) {
        // The Y fields are disabled because, in key point mode, getData reads the start and end
        // key point numbers from the X fields only.
        if (jCheckBoxUseKeyPointNumberMode2.isSelected()) {
            _mode = 2;
            _useKeyPointNumber = true;
            jTextFieldEndPointY2.setEnabled(false);
            jTextFieldStartPointY2.setEnabled(false);
        }
        else {
            // Unticking re-enables both Y fields, because getData then parses all four point
            // coordinates.
            _useKeyPointNumber = false;
            jTextFieldEndPointY2.setEnabled(true);
            jTextFieldStartPointY2.setEnabled(true);
        }
    }
    // ------------------------------------------------------------------------
    // default actions for Cancel/Apply buttons
    // ------------------------------------------------------------------------
    private void grid2da_gui_CircularArc2DInputDialog_cancelButtonActionPerformed(ActionEvent e) {
        // The flag is set before the dialog is hidden. A caller resumed by a modal setVisible
        // therefore already sees it as true.
        _isCancelled = true;
        closeDialog();
    }

    private void grid2da_gui_CircularArc2DInputDialog_applyButtonActionPerformed(ActionEvent e) {
        // Clearing the flag first lets a dialog that was closed and shown again report Apply
        // correctly.
        _isCancelled = false;
        // When parsing fails, getData has already printed the error and nothing is sent. The
        // dialog stays open either way, so the user can correct the input or add another arc.
        if (getData()) {
            // Passes every field whatever the mode. Inputs the current mode did not read still
            // hold their initial values or values from an earlier getData call, so the mode and
            // the key point flag show which inputs are current.
            _bfcGuiController.addCircularArc2D(_centerX, _centerY,
                                             _radius,
                                             _startAngle, _sweepAngle,
                                             _mode,
                                             _startX, _startY,
                                             _midX, _midY,
                                             _endX, _endY,
                                             _useKeyPointNumber,
                                             _keypointStart,
                                             _keypointMid,
                                             _keypointEnd,
                                             _subdivide,
                                             _addCenterAsKeyPoint);

        }
    }

    public void closeDialog() {
        // Hides without disposing, so the same instance and its typed text can be shown again. It
        // leaves _isCancelled unchanged.
        setVisible(false);
    }



    /**
     * Returns true only when every field the selected tab needs has parsed; any exception is
     * printed and turns into false. Fields are assigned one at a time, so a failure partway leaves
     * the earlier ones updated: in mode 0, a bad radius still leaves the new center in _centerX
     * and _centerY.
     */
    public boolean getData() {
        try {
            _mode = jTabbedPane1.getSelectedIndex();  // the selected tab decides the mode
            // The shared options are read before any tab field. A bad subdivision count therefore
            // aborts getData before the selected tab is parsed.
            _addCenterAsKeyPoint = jCheckBoxAddCenterAsKeyPoint.isSelected();
            // The count is parsed only when the box is ticked. Otherwise any text in the field is
            // ignored and 1 is stored.
            if (jCheckBoxSubdivideUniformly.isSelected())
                _subdivide = Integer.parseInt(jTextFieldSubdivideUniformly.getText().trim());
            else
                _subdivide = 1;

            // 3 different ways of defining circular arcs
            // getting data from users
            if (0 == _mode) {
                // Mode 0 reads exactly these five values. The three-point and key point fields
                // stay unchanged.
                _centerX    = Double.parseDouble(jTextFieldCenterX.getText().trim());
                _centerY    = Double.parseDouble(jTextFieldCenterY.getText().trim());
                _radius     = Double.parseDouble(jTextFieldRadius.getText().trim());
                _startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim());
                _sweepAngle = Double.parseDouble(jTextFieldSweepAngle.getText().trim());
                return true;
            }
            else if (1 == _mode) {
                // Read from the checkbox rather than taken from the handler, so the flag matches
                // the box at the moment of Apply.
                _useKeyPointNumber = jCheckBoxUseKeyPointNumberMode1.isSelected();
                if (_useKeyPointNumber) {
                    // Subtracting 1 turns the 1-based number the user types into a zero-based
                    // index: typing 5 stores 4, and typing 0 stores -1.
                    _keypointStart = Integer.parseInt(jTextFieldStartKeyPoint.getText().trim()) - 1;
                    _keypointMid = Integer.parseInt(jTextFieldMidKeyPoint.getText().trim()) - 1;
                    _keypointEnd = Integer.parseInt(jTextFieldEndKeyPoint.getText().trim()) - 1;
                    return true;
                }
                else {
                    // Coordinates are read only when key point numbers are off. In that case the
                    // key point indexes keep their earlier values.
                    _startX = Double.parseDouble(jTextFieldXstart.getText().trim());
                    _startY = Double.parseDouble(jTextFieldYstart.getText().trim());
                    _midX   = Double.parseDouble(jTextFieldXmid.getText().trim());
                    _midY   = Double.parseDouble(jTextFieldYmid.getText().trim());
                    _endX   = Double.parseDouble(jTextFieldXend.getText().trim());
                    _endY   = Double.parseDouble(jTextFieldYend.getText().trim());
                    return true;
                }
            }
            else if (2 == _mode) {
                // The center is parsed as coordinates in both branches. Only the start and end
                // inputs switch between coordinates and key point numbers.
                _useKeyPointNumber = jCheckBoxUseKeyPointNumberMode2.isSelected();
                _centerX = Double.parseDouble(jTextFieldCenterX2.getText().trim());
                _centerY = Double.parseDouble(jTextFieldCenterY2.getText().trim());

                if (_useKeyPointNumber) {
                    // Here the X fields carry key point numbers, and the disabled Y fields are not
                    // read. _keypointMid is not set in this mode.
                    _keypointStart = Integer.parseInt(jTextFieldStartPointX2.getText().trim()) - 1;
                    _keypointEnd = Integer.parseInt(jTextFieldEndPointX2.getText().trim()) - 1;
                    return true;
                }
                else {
                    // With key point numbers off, all four point fields are parsed as doubles,
                    // along with the center parsed above.
                    _startX = Double.parseDouble(jTextFieldStartPointX2.getText().trim());
                    _startY = Double.parseDouble(jTextFieldStartPointY2.getText().trim());
                    _endX   = Double.parseDouble(jTextFieldEndPointX2.getText().trim());
                    _endY   = Double.parseDouble(jTextFieldEndPointY2.getText().trim());
                    return true;
                }
            }
            else { // neither 0, 1, or 2.
                // Reached only when getSelectedIndex returns something outside 0 to 2, such as -1
                // when no tab is selected. It prints the mode and falls through to return false.
                AcrSystem.err.println ("CircularArc2DDialog: unknown mode. " + _mode);
            }
            return false;
        }
        catch (Exception e) {
            // Catches the parse failures along with any other exception. Only the message is
            // printed, and the caller sees false.
            AcrSystem.err.println(e.getMessage());
            return false;
        }
    }
    /**
     * Component references assigned in initComponents. The checkbox handlers, getData and init
     * reach the widgets only through these fields.
     */
    private JButton grid2da_gui_CircularArc2DInputDialog_applyButton;
    private JButton grid2da_gui_CircularArc2DInputDialog_cancelButton;
    private JCheckBox jCheckBoxAddCenterAsKeyPoint;
    private JCheckBox jCheckBoxSubdivideUniformly;
    private JCheckBox jCheckBoxUseKeyPointNumberMode1;
    private JCheckBox jCheckBoxUseKeyPointNumberMode2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabel91;
    private JLabel jLabel92;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanelCenterStartAndEndAngles;
    private JPanel jPanelCenterStartAndEndPoints;
    private JPanel jPanelThreePoints;
    /**
     * Its selected index is the value getData stores as _mode, in the order the three tabs were
     * added.
     */
    private JTabbedPane jTabbedPane1;
    private JTextField jTextFieldCenterX;
    private JTextField jTextFieldCenterX2;
    private JTextField jTextFieldCenterY;
    private JTextField jTextFieldCenterY2;
    private JTextField jTextFieldEndKeyPoint;
    private JTextField jTextFieldEndPointX2;
    private JTextField jTextFieldEndPointY2;
    private JTextField jTextFieldMidKeyPoint;
    private JTextField jTextFieldRadius;
    private JTextField jTextFieldStartAngle;
    private JTextField jTextFieldStartKeyPoint;
    /**
     * On the third tab these X fields hold key point numbers when its checkbox is ticked, and the
     * matching Y fields are disabled.
     */
    private JTextField jTextFieldStartPointX2;
    private JTextField jTextFieldStartPointY2;
    /**
     * Parsed as an integer only while the subdivide checkbox is ticked.
     */
    private JTextField jTextFieldSubdivideUniformly;
    private JTextField jTextFieldSweepAngle;
    private JTextField jTextFieldXend;
    private JTextField jTextFieldXmid;
    private JTextField jTextFieldXstart;
    private JTextField jTextFieldYend;
    private JTextField jTextFieldYmid;
    private JTextField jTextFieldYstart;
}
