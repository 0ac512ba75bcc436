/*
 * Builds a 3D annular or solid cylindrical grid, with a constant or changing outer radius along
 * its length, from values typed into a Swing dialog. Pressing Apply runs getCylinderData, which
 * parses and checks the geometry fields and then calls getNumberOfNodes for the cell counts; both
 * store their results in the instance fields. jButtonApplyActionPerformed then passes those fields
 * to StructuredDataSet.makeConvergingSectionDataSet and asks the shared BfcGuiController to load a
 * 3D grid. The controller is set up once, in init, when the dialog is constructed, not on each
 * Apply.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.AcrException;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConvergingSection3DDialog extends JDialog {
    /**
     * Never reassigned in this class, so getNumberOfNodes always reads the axial field and the
     * grid builder always receives 3.
     */
    private int _dim = 3;
    /**
     * Node counts, each one cell count plus 2: _imax comes from the azimuthal field, _jmax from
     * the radial field and _kmax from the axial field.
     */
    private int _imax;
    private int _jmax;
    private int _kmax;
    /**
     * Per-axis bounds filled in by getCylinderData: x holds the start and end angles in degrees as
     * typed, y holds the inner and outer radius, and z runs from 0 to the length.
     */
    private double _startx;
    private double _endx;
    private double _starty;
    private double _endy;
    private double _startz;
    private double _endz;
    /**
     * getCylinderData resets these ratios and the six spacing fields below to 1.0 on every Apply,
     * so the builder always gets the same uniform values for them.
     */
    private double _ratioX;
    private double _ratioY;
    private double _ratioZ;
    private boolean _isCancelled = false;
    private BfcGuiController _bfcGuiController;
    /**
     * The most recent grid built by Apply; each new Apply calls nullify on it before the reference
     * is replaced.
     */
    private DataSet _dataset;
    private int _mode = 0;
    private double _startSpacingX;
    private double _endSpacingX;
    private double _startSpacingY;
    private double _endSpacingY;
    private double _startSpacingZ;
    private double _endSpacingZ;
    /**
     * Stays 0 and is passed unchanged to the grid builder.
     */
    private int _stretchFunction = 0;
    /**
     * Outer radius at the far end of the section, computed as outer radius times the ratio field;
     * for example 1.0 × 2.0 gives 2.0, and the default ratio of 1.0 leaves it equal to the outer
     * radius.
     */
    private double _rightRadius;
    /**
     * Set to 1 by getCylinderData before every build.
     */
    private int _shape;
    private JButton jButtonApply;
    private JButton jButtonClose;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanelNodes;
    private JTextField jTextFieldEndAngle;
    private JTextField jTextFieldICells;
    private JTextField jTextFieldInnerRadius;
    private JTextField jTextFieldJCells;
    private JTextField jTextFieldKCells;
    private JTextField jTextFieldLengthOfSection;
    private JTextField jTextFieldOuterRadius;
    private JTextField jTextFieldRadiusRatio;
    private JTextField jTextFieldStartAngle;

    /**
     * Both constructors differ only in the parent type and go through init, so the controller is
     * set up the same way whatever owns the dialog.
     */
    public ConvergingSection3DDialog(final Frame parent, final BfcGuiController bfcGuiController, final boolean modal) {
        super(parent, modal);
        this.init(bfcGuiController);
    }

    public ConvergingSection3DDialog(final Dialog parent, final BfcGuiController bfcGuiController, final boolean modal) {
        super(parent, modal);
        this.init(bfcGuiController);
    }

    /**
     * The controller must be stored before it is configured, because setStructured and set2D are
     * called on the field; these calls run once per dialog, when it is constructed, not each time
     * Apply is pressed.
     */
    private void init(final BfcGuiController bfcGuiController) {
        this._bfcGuiController = bfcGuiController;
        this._bfcGuiController.setStructured(0);
        this._bfcGuiController.set2D(3);
        this.initComponents();
    }

    /**
     * Builds an outer panel that holds a cell-count panel, a dimensions panel, a button row and an
     * instruction label, then packs the dialog to the panels' preferred sizes.
     */
    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.jPanelNodes = new JPanel();
        this.jLabel4 = new JLabel();
        this.jTextFieldICells = new JTextField();
        this.jLabel5 = new JLabel();
        this.jTextFieldJCells = new JTextField();
        this.jLabel6 = new JLabel();
        this.jTextFieldKCells = new JTextField();
        this.jPanel2 = new JPanel();
        this.jLabel1 = new JLabel();
        this.jTextFieldOuterRadius = new JTextField();
        this.jLabel2 = new JLabel();
        this.jTextFieldInnerRadius = new JTextField();
        this.jLabel3 = new JLabel();
        this.jTextFieldLengthOfSection = new JTextField();
        this.jLabel7 = new JLabel();
        this.jTextFieldStartAngle = new JTextField();
        this.jLabel8 = new JLabel();
        this.jTextFieldEndAngle = new JTextField();
        this.jLabel9 = new JLabel();
        this.jTextFieldRadiusRatio = new JTextField();
        this.jPanel3 = new JPanel();
        this.jButtonApply = new JButton();
        this.jButtonClose = new JButton();
        this.jPanel4 = new JPanel();
        this.jLabel10 = new JLabel();
        this.setTitle("Cylinder with circular c/s");
        this.setResizable(false);
        // Closing the window both hides and disposes the dialog, whereas the Close button only
        // hides it.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent evt) {
                ConvergingSection3DDialog.this.closeDialog(evt);
            }
        });
        this.jPanel1.setLayout(new GridBagLayout());
        this.jPanel1.setBorder(new EtchedBorder());
        this.jPanel1.setPreferredSize(new Dimension(400, 420));
        this.jPanelNodes.setLayout(new GridBagLayout());
        this.jPanelNodes.setBorder(new TitledBorder(new EtchedBorder(), " Number of Cells "));
        this.jPanelNodes.setPreferredSize(new Dimension(200, 110));
        this.jLabel4.setText("Radial");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jLabel4, gridBagConstraints1);
        // With the defaults 15 radial, 30 azimuthal and 30 axial cells, getNumberOfNodes yields
        // _jmax = 17, _imax = 32 and _kmax = 32.
        this.jTextFieldICells.setText("15");
        this.jTextFieldICells.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldICells.setPreferredSize(new Dimension(50, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jTextFieldICells, gridBagConstraints1);
        this.jLabel5.setText("Azimuthal");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jLabel5, gridBagConstraints1);
        this.jTextFieldJCells.setText("30");
        this.jTextFieldJCells.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldJCells.setPreferredSize(new Dimension(50, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jTextFieldJCells, gridBagConstraints1);
        this.jLabel6.setText("Axial");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jLabel6, gridBagConstraints1);
        this.jTextFieldKCells.setText("30");
        this.jTextFieldKCells.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldKCells.setPreferredSize(new Dimension(50, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanelNodes.add(this.jTextFieldKCells, gridBagConstraints1);
        // The cell-count panel sits in row 2 of the outer panel, below the dimensions panel in row
        // 1 and above the buttons in row 3.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        this.jPanel1.add(this.jPanelNodes, gridBagConstraints1);
        this.jPanel2.setLayout(new GridBagLayout());
        this.jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Cylinder Dimensions"));
        this.jPanel2.setPreferredSize(new Dimension(275, 180));
        this.jLabel1.setText("Outer Radius");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel1, gridBagConstraints1);
        this.jTextFieldOuterRadius.setText("1.0");
        this.jTextFieldOuterRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldOuterRadius.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldOuterRadius, gridBagConstraints1);
        this.jLabel2.setText("Inner Radius");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel2, gridBagConstraints1);
        // An inner radius of 0 also passes validation, since only negative inner radii are
        // rejected.
        this.jTextFieldInnerRadius.setText("0.5");
        this.jTextFieldInnerRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldInnerRadius.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldInnerRadius, gridBagConstraints1);
        this.jLabel3.setText("Length of cylinder");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel3, gridBagConstraints1);
        this.jTextFieldLengthOfSection.setText("1.0");
        this.jTextFieldLengthOfSection.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldLengthOfSection.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldLengthOfSection, gridBagConstraints1);
        this.jLabel7.setText("Start Angle");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel7, gridBagConstraints1);
        // The defaults 0 and 360 give a span of exactly 360, which passes because only spans
        // greater than 360 are rejected.
        this.jTextFieldStartAngle.setText("0");
        this.jTextFieldStartAngle.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldStartAngle.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldStartAngle, gridBagConstraints1);
        this.jLabel8.setText("End Angle");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel8, gridBagConstraints1);
        this.jTextFieldEndAngle.setText("360");
        this.jTextFieldEndAngle.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldEndAngle.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldEndAngle, gridBagConstraints1);
        this.jLabel9.setText("Ratio of outer radii at ends");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jLabel9, gridBagConstraints1);
        // The default of 1.0 gives a right-end radius equal to the outer radius.
        this.jTextFieldRadiusRatio.setText("1.0");
        this.jTextFieldRadiusRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jTextFieldRadiusRatio.setPreferredSize(new Dimension(61, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.jTextFieldRadiusRatio, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        this.jPanel1.add(this.jPanel2, gridBagConstraints1);
        this.jPanel3.setLayout(new GridBagLayout());
        this.jPanel3.setBorder(new EtchedBorder());
        this.jPanel3.setPreferredSize(new Dimension(146, 50));
        this.jButtonApply.setText("Apply");
        // Apply is the only path that validates the input and builds a grid.
        this.jButtonApply.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ConvergingSection3DDialog.this.jButtonApplyActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        // The EAST anchor pushes Apply toward the Close button.
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(15, 0, 0, 5);
        this.jPanel3.add(this.jButtonApply, gridBagConstraints1);
        this.jButtonClose.setText("Close");
        this.jButtonClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ConvergingSection3DDialog.this.jButtonCloseActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(15, 5, 0, 0);
        this.jPanel3.add(this.jButtonClose, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        this.jPanel1.add(this.jPanel3, gridBagConstraints1);
        this.jPanel4.setLayout(new GridBagLayout());
        // The HTML wrapper makes the label break at the br tag and apply the small red font.
        this.jLabel10.setText("<html><font size=\"2\" color=\"red\">Create a cylindrical/annular grid of constant or varying cross section.<br>Ratio of outer radii at ends must be 1.0 for constant c/s and >1 for expanding c/s</font></html>");
        this.jLabel10.setForeground(new Color(255, 51, 51));
        this.jLabel10.setPreferredSize(new Dimension(350, 60));
        this.jLabel10.setOpaque(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        this.jPanel4.add(this.jLabel10, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        this.jPanel1.add(this.jPanel4, gridBagConstraints1);
        // "Center" is the BorderLayout position of the content pane, so the outer panel fills the
        // dialog.
        this.getContentPane().add(this.jPanel1, "Center");
        this.pack();
    }

    /**
     * Nothing is built unless getCylinderData, and through it getNumberOfNodes, returns true; on
     * failure those methods have already shown a message and the previous grid is left as it was.
     */
    private void jButtonApplyActionPerformed(final ActionEvent evt) {
        if (this.getCylinderData()) {
            // The old grid is nullified and dropped before building, so if the builder throws,
            // _dataset ends up null rather than holding the previous grid.
            if (null != this._dataset) {
                this._dataset.nullify();
            }
            this._dataset = null;
            try {
                // The arguments follow one order: dimension, two zeros, the three node counts, the
                // stretch function, the start values, the end values, the ratios, the start
                // spacings, the end spacings, the shape, two flags, and the right-end radius.
                this._dataset = StructuredDataSet.makeConvergingSectionDataSet(this._dim, 0, 0, this._imax, this._jmax, this._kmax, this._stretchFunction, this._startx, this._starty, this._startz, this._endx, this._endy, this._endz, this._ratioX, this._ratioY, this._ratioZ, this._startSpacingX, this._startSpacingY, this._startSpacingZ, this._endSpacingX, this._endSpacingY, this._endSpacingZ, this._shape, false, true, this._rightRadius);
            } catch (Exception ex) {
                // Any exception from the builder is shown with its message, and the method returns
                // before the controller is asked to load anything.
                JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + ex.getMessage());
                return;
            }
            // Reached only after the builder returns normally; the controller is given the fixed
            // name "temp.grd".
            this._bfcGuiController.load3DGrid("temp.grd");
        }
    }

    public void createCylinderMesh() throws AcrException, IOException {
    }

    /**
     * Parses all six geometry fields first and then checks them in order, so the first rule broken
     * decides the message. Any parse or rule failure goes to the single catch block and returns
     * false.
     */
    private boolean getCylinderData() {
        try {
            final double length = Double.parseDouble(this.jTextFieldLengthOfSection.getText().trim());
            final double outerRadius = Double.parseDouble(this.jTextFieldOuterRadius.getText().trim());
            final double innerRadius = Double.parseDouble(this.jTextFieldInnerRadius.getText().trim());
            final double startAngle = Double.parseDouble(this.jTextFieldStartAngle.getText().trim());
            final double endAngle = Double.parseDouble(this.jTextFieldEndAngle.getText().trim());
            final double ratioOfRadii = Double.parseDouble(this.jTextFieldRadiusRatio.getText().trim());
            // Assigned before the checks, so this field already holds the new product even when a
            // later check rejects the input.
            this._rightRadius = outerRadius * ratioOfRadii;
            // Only the length is checked here; the axis always starts at 0, so a positive length
            // gives an end greater than the start.
            if (length <= 0.0) {
                throw new AcrException("Bad Cylinder Data: End of Axis should be greater than Start Axis.");
            }
            // A zero inner radius is accepted while a zero outer radius is not.
            if (innerRadius < 0.0 || outerRadius <= 0.0) {
                throw new AcrException("Bad Cylinder Data: Radius should be greater than 0");
            }
            // Equal radii are rejected too, so the annulus always has a positive thickness; for
            // example 0.5 and 0.5 fails.
            if (innerRadius >= outerRadius) {
                throw new AcrException("Bad Cylinder Data: innerRadius should be less than outerRadius");
            }
            // For example, a start of 90 and an end of 90 gives a span of 0 and is rejected, while
            // 90 to 450 gives 360 and passes.
            if (endAngle - startAngle <= 0.0) {
                throw new AcrException("Bad Cylinder Data: End Angle should be greater than start Angle");
            }
            if (endAngle - startAngle > 360.0) {
                throw new AcrException("Bad Cylinder Data: End Angle - start Angle should NOT be greater than 360 degrees.");
            }
            // Zero and negative ratios are rejected.
            if (ratioOfRadii <= 0.0) {
                throw new AcrException("Bad Cylinder Data: Enter a positive number for ratio of outer radii");
            }
            // The angle is stored on the x axis and the radius on y, which matches
            // getNumberOfNodes taking _imax from the azimuthal count and _jmax from the radial
            // count.
            this._startx = startAngle;
            this._endx = endAngle;
            this._starty = innerRadius;
            this._endy = outerRadius;
            this._startz = 0.0;
            this._endz = length;
            this._ratioY = 1.0;
            this._ratioX = 1.0;
            this._ratioZ = 1.0;
            this._startSpacingX = 1.0;
            this._startSpacingY = 1.0;
            this._startSpacingZ = 1.0;
            this._endSpacingX = 1.0;
            this._endSpacingY = 1.0;
            this._endSpacingZ = 1.0;
            this._shape = 1;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error in Cylinder Data " + e.getMessage());
            return false;
        }
        // Reached only when every geometry check has passed, so the cell counts are read only
        // after the geometry is valid.
        return this.getNumberOfNodes();
    }

    private boolean getNumberOfNodes() {
        try {
            // Azimuthal cells feed _imax and radial cells feed _jmax. Adding 2 turns a cell count
            // into a node count; for example 30 cells gives 32 nodes.
            this._imax = Integer.parseInt(this.jTextFieldJCells.getText().trim()) + 2;
            this._jmax = Integer.parseInt(this.jTextFieldICells.getText().trim()) + 2;
            // Always true in this class, because _dim is never changed from 3.
            if (3 == this._dim) {
                this._kmax = Integer.parseInt(this.jTextFieldKCells.getText().trim()) + 2;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in Cylinder Data: " + e.getMessage());
            return false;
        }
        // A count of 1 cell gives 3 nodes and passes, while 0 or any negative count gives fewer
        // than 3 and is rejected. Integer.MAX_VALUE plus 2 wraps to a negative value and is
        // rejected here as well.
        if (this._imax < 3 || this._jmax < 3) {
            JOptionPane.showMessageDialog(this, "Imax and Jmax values must be greater then 2");
            return false;
        }
        // The same minimum applies to the axial count, which is checked only after the azimuthal
        // and radial counts pass.
        if (3 == this._dim && this._kmax < 3) {
            JOptionPane.showMessageDialog(this, "Kmax value must be greater then 2");
            return false;
        }
        return true;
    }

    /**
     * Only hides the dialog, so the dialog and its field values stay in memory and can be shown
     * again.
     */
    private void jButtonCloseActionPerformed(final ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Called from the window listener; hiding first and then disposing releases the dialog's
     * native resources.
     */
    private void closeDialog(final WindowEvent evt) {
        this.setVisible(false);
        this.dispose();
    }
}
