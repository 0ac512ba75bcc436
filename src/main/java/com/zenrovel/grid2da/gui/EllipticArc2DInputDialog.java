/*
 * Collects an elliptic arc's centre, minor and major radius, and start and end angles from six
 * text fields, and hands them to a BfcGuiController. Apply is also the default button for Enter.
 * It parses every field through getData and calls addEllipticArc2D only when all six parse; the
 * dialog stays open afterwards. Close only hides the dialog and marks it cancelled, and the
 * window's own close button does nothing. The parsed values stay in fields that the public getters
 * read, even after the dialog is hidden.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

/**
 * A hidden dialog is not disposed, so it can be shown again with its last text and parsed values
 * intact.
 */
public final class EllipticArc2DInputDialog extends javax.swing.JDialog {

    /**
     * Receiver of each successful Apply, set once in init.
     */
    private BfcGuiController _bfcGuiController;
    /**
     * False until Close is pressed, and Apply resets it to false; after Apply followed by Close it
     * reads true even though an arc was sent.
     */
    private boolean _isCancelled = false ;

    /**
     * Last values parsed by getData; the getters return these initial values until the first
     * successful parse.
     */
    private double _centerX = 0.0d;
    private double _centerY = 0.0d;
    private double _radiusMinor = 1.0d;
    private double _radiusMajor = 2.0d;
    private double _startAngle = 45d;
    private double _endAngle = 90d;

    public EllipticArc2DInputDialog(java.awt.Frame parent,
	    BfcGuiController bfcGuiController, boolean modal) {
	super(parent, modal);
	init(bfcGuiController);
    }

    public EllipticArc2DInputDialog(java.awt.Dialog parent,
	    BfcGuiController bfcGuiController, boolean modal) {
	super(parent, modal);
	init(bfcGuiController);
    }

    /**
     * The default button makes Enter in any text field trigger Apply; it is set after
     * initComponents because the button is created there.
     */
    private void init(BfcGuiController bfcGuiController) {
	this._bfcGuiController = bfcGuiController;
	initComponents();
	getRootPane().setDefaultButton(grid2da_gui_EllipticArc2DInputDialog_applyButton);
    }
    
    public boolean isCancelled() {
	return this._isCancelled ;
    }
    
    public double getCenterX() {
	return this._centerX;
    }
    
    public double getCenterY() {
	return this._centerY;
    }
    
    public double getRadiusMinor() {
	return this._radiusMinor;
    }
    
    public double getRadiusMajor() {
	return this._radiusMajor;
    }
    
    public double getStartAngle() {
	return this._startAngle;
    }
    
    public double getEndAngle() {
	return this._endAngle;
    }

    /**
     * Builds the dialog's widgets and lays them out.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        grid2da_gui_EllipticArc2DInputDialog_applyButton = new javax.swing.JButton();
        grid2da_gui_EllipticArc2DInputDialog_cancelButton = new javax.swing.JButton();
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
        jTextFieldRadiusMinor = new javax.swing.JTextField();
        jTextFieldStartAngle = new javax.swing.JTextField();
        jTextFieldEndAngle = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldRadiusMajor = new javax.swing.JTextField();

        setTitle("Elliptic Arc Inputs"); // NOI18N
        // With DO_NOTHING_ON_CLOSE and no window listener added here, the title-bar close does
        // nothing, and the Close button is the one control in this class that hides the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_EllipticArc2DInputDialog_applyButton.setText("Apply"); // NOI18N
        grid2da_gui_EllipticArc2DInputDialog_applyButton.setName("grid2da_gui_EllipticArc2DInputDialog_applyButton"); // NOI18N
        grid2da_gui_EllipticArc2DInputDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_EllipticArc2DInputDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_EllipticArc2DInputDialog_applyButton);

        grid2da_gui_EllipticArc2DInputDialog_cancelButton.setText("Close"); // NOI18N
        grid2da_gui_EllipticArc2DInputDialog_cancelButton.setName("grid2da_gui_EllipticArc2DInputDialog_cancelButton"); // NOI18N
        grid2da_gui_EllipticArc2DInputDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_EllipticArc2DInputDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(grid2da_gui_EllipticArc2DInputDialog_cancelButton);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        // Column 0 holds the row labels and columns 1 and 2 the inputs. Row 0 holds the X and Y
        // headers and row 1 the centre. Rows 2 to 5 hold the minor radius, major radius, start
        // angle and end angle fields, each spanning both input columns, and row 6 holds the units
        // note across all three columns.
        jPanelCenterStartAndEndAngles.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("X"); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Y"); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel4, gridBagConstraints1);

        jLabel5.setText("Center: "); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel5, gridBagConstraints2);

        jLabel6.setText("Radius Minor: "); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel6, gridBagConstraints3);

        jLabel7.setText("Start Angle: "); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel7, gridBagConstraints4);

        jLabel8.setText("End Angle: "); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel8, gridBagConstraints5);

        jLabel9.setText("Angles in degrees"); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.gridwidth = 3;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel9, gridBagConstraints6);

        // These initial texts are what getData parses if nothing is edited: pressing Apply at once
        // sends centre (0, 0), major 2.0, minor 1.0, start 30 and end 90.
        jTextFieldCenterX.setColumns(8);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterX.setName("jTextFieldCenterX"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldCenterX, gridBagConstraints7);

        jTextFieldCenterY.setColumns(8);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterY.setName("jTextFieldCenterY"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldCenterY, gridBagConstraints8);

        jTextFieldRadiusMinor.setColumns(12);
        jTextFieldRadiusMinor.setText("1.0");
        jTextFieldRadiusMinor.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRadiusMinor.setName("jTextFieldRadiusMinor"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldRadiusMinor, gridBagConstraints9);

        jTextFieldStartAngle.setColumns(12);
        jTextFieldStartAngle.setText("30");
        jTextFieldStartAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartAngle.setName("jTextFieldStartAngle"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldStartAngle, gridBagConstraints10);

        jTextFieldEndAngle.setColumns(12);
        jTextFieldEndAngle.setText("90");
        jTextFieldEndAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndAngle.setName("jTextFieldEndAngle"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldEndAngle, gridBagConstraints11);

        jLabel21.setText("Radius Major: "); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jLabel21, gridBagConstraints12);

        jTextFieldRadiusMajor.setColumns(6);
        jTextFieldRadiusMajor.setText("2.0");
        jTextFieldRadiusMajor.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRadiusMajor.setName("jTextFieldRadiusMajor"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCenterStartAndEndAngles.add(jTextFieldRadiusMajor, gridBagConstraints13);

        getContentPane().add(jPanelCenterStartAndEndAngles, java.awt.BorderLayout.CENTER);

        pack();
        // put the grid2da dialog in the center of the screen on open
        java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = toolkit.getScreenSize();
        // The size is read after pack, so it is the laid-out size; for a 1920x1080 screen and a
        // 300x250 dialog the corner lands at (810, 415).
        java.awt.Dimension d = this.getSize();
        this.setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
    }

    /**
     * The flag is set before hiding, so a caller blocked on a modal show sees true as soon as that
     * call returns.
     */
    private void grid2da_gui_EllipticArc2DInputDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this._isCancelled = true;
        closeDialog();
    }

    /**
     * Nothing is sent when any field fails to parse; the failure is only printed to AcrSystem.err
     * and the dialog gives no other sign. The controller takes the major radius before the minor,
     * the reverse of the field order.
     */
    private void grid2da_gui_EllipticArc2DInputDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this._isCancelled = false;
        if (this.getData()) {
            this._bfcGuiController.addEllipticArc2D(this._centerX,
                    this._centerY, this._radiusMajor, this._radiusMinor,
                    this._startAngle, this._endAngle);
        }
    }

    /**
     * Hides without disposing, so the widgets and parsed values survive and the dialog can be
     * shown again; isCancelled is not changed here, so a caller using this directly keeps the
     * previous flag.
     */
    public void closeDialog() {
	this.setVisible(false);
    }

    /**
     * Parses the six trimmed texts in order and returns true only if all of them succeed. Each
     * value is stored as soon as it parses, so a failure midway leaves a mix: with centre X "1.5"
     * and centre Y "abc", _centerX becomes 1.5 while the other five keep their earlier values.
     * Anything Double.parseDouble accepts passes, such as "-3", "1e2" or "NaN", and no range or
     * order check is made on the radii or the angles.
     */
    public boolean getData() {
	try {
	    this._centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
	    this._centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
	    this._radiusMinor = Double.parseDouble(jTextFieldRadiusMinor.getText().trim());
	    this._radiusMajor = Double.parseDouble(jTextFieldRadiusMajor.getText().trim());
	    this._startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim());
	    this._endAngle = Double.parseDouble(jTextFieldEndAngle.getText().trim());

	} catch (Exception e) {
	    // Any exception raised while parsing, including a NumberFormatException for empty or
	    // non-numeric text, stops the parsing at that field.
	    AcrSystem.err.println(e.getMessage());
	    return false;
	}
	return true;
    }



    /**
     * Widgets created in initComponents; of these, only getData reads the text fields.
     */
    private javax.swing.JButton grid2da_gui_EllipticArc2DInputDialog_applyButton;
    private javax.swing.JButton grid2da_gui_EllipticArc2DInputDialog_cancelButton;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelCenterStartAndEndAngles;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldEndAngle;
    private javax.swing.JTextField jTextFieldRadiusMajor;
    private javax.swing.JTextField jTextFieldRadiusMinor;
    private javax.swing.JTextField jTextFieldStartAngle;
}
