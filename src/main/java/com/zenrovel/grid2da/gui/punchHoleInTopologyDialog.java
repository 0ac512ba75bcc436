package com.zenrovel.grid2da.gui;

public final class punchHoleInTopologyDialog extends javax.swing.JDialog {
	
    // Ellipse parameters
    public double CenterX;
    public double CenterY;
    public double RadiusMinor;
    public double RadiusMajor;

    /**
     * Dividing angles in degrees, copied unchanged from the angle fields and passed to the
     * controller in the same order.
     */
    public double angle0;
    public double angle1;
    public double angle2;
    public double angle3;

    /**
     * isFullHole is true when Full Hole is selected. arcType is 0 only when Arc Left is selected
     * and 1 in every other case, including Full Hole. So Full Hole and Arc Right differ only
     * through isFullHole.
     */
    public boolean isFullHole;
    public int arcType;

    /**
     * Zero-based boundaries: getData subtracts one from the typed values, so the default fields 1,
     * 4, 8, 11 become 0, 3, 7, 10.
     */
    public int I1, I2, I3, I4;
    public int J1, J2, J3, J4;

    /**
     * Starts true to match the smoothing checkbox, which is selected at construction. Only the
     * checkbox listener changes it.
     */
    public boolean smoothFlag = true;

    /**
     * Receives punchArcInTopology on Apply. It is set once in init and never reassigned; if it
     * were null, Apply would throw NullPointerException only after parsing succeeds.
     */
    private BfcGuiController _bfcGuiController;

    /**
     * Creates new form punchHoleInTopologyDialog
     * 
     * @param parent
     * @param bfcGuiController 
     * @param modal
     */
    public punchHoleInTopologyDialog(java.awt.Frame parent, BfcGuiController bfcGuiController, boolean modal) {
        super(parent, modal);
        // Has to run after super, because it creates every widget field. Until it runs, the
        // setData and getData field references would be null.
        init(bfcGuiController);
    }

    /**
     * Creates new form punchHoleInTopologyDialog
     * @param parent
     * @param bfcGuiController 
     * @param modal
     */
    public punchHoleInTopologyDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController, boolean modal) {
        super(parent, modal);
        // Same as the Frame constructor, except the owner is a Dialog, so this dialog can open
        // from inside another dialog.
        init(bfcGuiController);
    }

    /**
     * Private initializer
     * @param bfcGuiController 
     */
    private void init(BfcGuiController bfcGuiController){
    	// Stored before initComponents. No listener can fire before then anyway, because the
    	// buttons are created inside initComponents.
    	_bfcGuiController = bfcGuiController;
        initComponents();
    }

    /**
     * Fills the fields from the given values and selects the hole configuration
     * 
     * @param data
     */
    public void setData(String[] data) {
    	
    	// Reads indexes 0, 1, 2, 3 and 5; index 4 is never read. The array needs at least six
    	// elements, and data[5] must parse as a double, or an unchecked exception escapes. data[2]
    	// fills both radius fields, so the ellipse starts as a circle. The I/J fields and the
    	// smoothing checkbox are not touched.
    	jTextFieldCenterX.setText(data[0]);
        jTextFieldCenterY.setText(data[1]);
        jTextFieldRadiusMajor.setText(data[2]);
        jTextFieldRadiusMinor.setText(data[2]);

        // Exact comparison of the parsed double: "360" and "360.0" take this branch, but 359.9999
        // goes to the final else. All four angles reset to -45, 45, 135 and 225, which splits the
        // circle into four 90-degree sectors.
        if (Double.parseDouble(data[5]) == 360) {
        	jRadioButtonFullHole.setSelected(true);
            jTextFieldAngle0.setText("-45");
            jTextFieldAngle1.setText("45");
            jTextFieldAngle2.setText("135");
            jTextFieldAngle3.setText("225");

        } else if (Double.parseDouble(data[5]) > 360) {
            // Values above 360 select Arc Left. Angle 2 gets the excess over 360 as text from a
            // double, so "400" gives "40.0". Angle 3 copies data[3], and angles 0 and 1 reset to
            // their defaults.
            jTextFieldAngle0.setText("-45");
            jTextFieldAngle1.setText("45");
            jTextFieldAngle2.setText((Double.parseDouble(data[5]) - 360) + "");
            jTextFieldAngle3.setText(data[3]);
            jRadioButtonArcLeft.setSelected(true);

        } else {
        	// Values below 360 select Arc Right. Angle 0 gets data[5] minus 360, which is
        	// negative, so "300" gives "-60.0". Angle 1 copies data[3], and angles 2 and 3 reset
        	// to 135 and 225.
        	jRadioButtonArcRight.setSelected(true);
            jTextFieldAngle0.setText((Double.parseDouble(data[5]) - 360) + "");
            jTextFieldAngle1.setText(data[3]);
            jTextFieldAngle2.setText("135");
            jTextFieldAngle3.setText("225");

        }
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        // Builds a bottom row with the checkbox and buttons, plus a GridBag column of four titled
        // panels in rows 0 to 3. The default texts set here are what getData parses if the user
        // edits nothing and setData is never called.
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jCheckBoxSmooth = new javax.swing.JCheckBox();
        jButtonApply = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jRadioButtonFullHole = new javax.swing.JRadioButton();
        jRadioButtonArcLeft = new javax.swing.JRadioButton();
        jRadioButtonArcRight = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldCenterX = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldCenterY = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldRadiusMinor = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldRadiusMajor = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldAngle0 = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldAngle1 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldAngle2 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldAngle3 = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldI1 = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldI2 = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldI3 = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldI4 = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldJ1 = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldJ2 = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldJ3 = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jTextFieldJ4 = new javax.swing.JTextField();

        setTitle("Punch Arc / Hole in Topology");
        // No WindowListener is added, so the title-bar close control does nothing. The Close
        // button's setVisible(false) is the only way this code hides the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Selected here so the checkbox agrees with smoothFlag's initial true.
        jCheckBoxSmooth.setSelected(true);
        jCheckBoxSmooth.setText("Smooth and Orthogonalize Topology");
        jCheckBoxSmooth.setName("jCheckBoxSmooth"); // NOI18N
        // The listener keeps smoothFlag in step with the checkbox on every toggle. getData does
        // not read the checkbox itself.
        jCheckBoxSmooth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSmoothActionPerformed(evt);
            }
        });
        jPanel1.add(jCheckBoxSmooth);

        jButtonApply.setText("Apply");
        jButtonApply.setName("jButtonApply"); // NOI18N
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonApply);

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose"); // NOI18N
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBorder(new javax.swing.border.TitledBorder("  Hole Configuration "));

        // buttonGroup1 allows one of the three radio buttons at a time, and Full Hole is the
        // initial choice. getData relies on this when it derives isFullHole and arcType.
        jRadioButtonFullHole.setSelected(true);
        jRadioButtonFullHole.setText("Full Hole");
        buttonGroup1.add(jRadioButtonFullHole);
        jRadioButtonFullHole.setName("jRadioButtonFullHole"); // NOI18N
        jPanel3.add(jRadioButtonFullHole);

        jRadioButtonArcLeft.setText("Arc Left");
        buttonGroup1.add(jRadioButtonArcLeft);
        jRadioButtonArcLeft.setName("jRadioButtonArcLeft"); // NOI18N
        jPanel3.add(jRadioButtonArcLeft);

        jRadioButtonArcRight.setText("Arc Right");
        buttonGroup1.add(jRadioButtonArcRight);
        jRadioButtonArcRight.setName("jRadioButtonArcRight"); // NOI18N
        jPanel3.add(jRadioButtonArcRight);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel3, gridBagConstraints);

        // Four rows with columns derived from the component count: eight components give two
        // columns, one label beside one field.
        jPanel4.setLayout(new java.awt.GridLayout(4, 0));

        jPanel4.setBorder(new javax.swing.border.TitledBorder(" Ellipse Properties "));

        jLabel1.setText("Center X: ");
        jPanel4.add(jLabel1);

        jTextFieldCenterX.setColumns(4);
        // The default ellipse is centered at 0.5, 1.5 with radii 0.1 along X and 0.2 along Y.
        jTextFieldCenterX.setText("0.5");
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterX.setName("jTextFieldCenterX"); // NOI18N
        jPanel4.add(jTextFieldCenterX);

        jLabel2.setText("Center Y: ");
        jPanel4.add(jLabel2);

        jTextFieldCenterY.setColumns(4);
        jTextFieldCenterY.setText("1.5");
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterY.setName("jTextFieldCenterY"); // NOI18N
        jPanel4.add(jTextFieldCenterY);

        jLabel3.setText("Radius Minor (along X): ");
        jPanel4.add(jLabel3);

        jTextFieldRadiusMinor.setColumns(4);
        jTextFieldRadiusMinor.setText("0.1");
        jTextFieldRadiusMinor.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRadiusMinor.setName("jTextFieldRadiusMinor"); // NOI18N
        jPanel4.add(jTextFieldRadiusMinor);

        jLabel4.setText("Radius Major (along y): ");
        jPanel4.add(jLabel4);

        jTextFieldRadiusMajor.setColumns(4);
        jTextFieldRadiusMajor.setText("0.2");
        jTextFieldRadiusMajor.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRadiusMajor.setName("jTextFieldRadiusMajor"); // NOI18N
        jPanel4.add(jTextFieldRadiusMajor);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel4, gridBagConstraints);

        // Same four-row layout as the ellipse panel. The defaults -45, 45, 135 and 225 match the
        // values setData restores for a full hole.
        jPanel5.setLayout(new java.awt.GridLayout(4, 0));

        jPanel5.setBorder(new javax.swing.border.TitledBorder(" Hole / Arc Dividing Angles (in degrees) "));

        jLabel5.setText("angle 0:");
        jPanel5.add(jLabel5);

        jTextFieldAngle0.setColumns(4);
        jTextFieldAngle0.setText("-45");
        jTextFieldAngle0.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAngle0.setName("jTextFieldAngle0"); // NOI18N
        jPanel5.add(jTextFieldAngle0);

        jLabel6.setText("angle 1:");
        jPanel5.add(jLabel6);

        jTextFieldAngle1.setColumns(4);
        jTextFieldAngle1.setText("45");
        jTextFieldAngle1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAngle1.setName("jTextFieldAngle1"); // NOI18N
        jPanel5.add(jTextFieldAngle1);

        jLabel7.setText("angle 2: ");
        jPanel5.add(jLabel7);

        jTextFieldAngle2.setColumns(4);
        jTextFieldAngle2.setText("135");
        jTextFieldAngle2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAngle2.setName("jTextFieldAngle2"); // NOI18N
        jPanel5.add(jTextFieldAngle2);

        jLabel8.setText("angle 3: ");
        jPanel5.add(jLabel8);

        jTextFieldAngle3.setColumns(4);
        jTextFieldAngle3.setText("225");
        jTextFieldAngle3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAngle3.setName("jTextFieldAngle3"); // NOI18N
        jPanel5.add(jTextFieldAngle3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel5, gridBagConstraints);

        jPanel6.setLayout(new java.awt.GridLayout(2, 0));

        jPanel6.setBorder(new javax.swing.border.TitledBorder("  Block Boundaries "));

        jLabel9.setText("  I1: ");
        jPanel6.add(jLabel9);

        jTextFieldI1.setColumns(4);
        // Entered one-based; getData converts each value to zero-based before it reaches the
        // controller.
        jTextFieldI1.setText("1");
        jTextFieldI1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldI1.setName("jTextFieldI1"); // NOI18N
        jPanel6.add(jTextFieldI1);

        jLabel10.setText("  I2: ");
        jPanel6.add(jLabel10);

        jTextFieldI2.setColumns(4);
        jTextFieldI2.setText("4");
        jTextFieldI2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldI2.setName("jTextFieldI2"); // NOI18N
        jPanel6.add(jTextFieldI2);

        jLabel11.setText("  I3: ");
        jPanel6.add(jLabel11);

        jTextFieldI3.setColumns(4);
        jTextFieldI3.setText("8");
        jTextFieldI3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldI3.setName("jTextFieldI3"); // NOI18N
        jPanel6.add(jTextFieldI3);

        jLabel12.setText("  I4: ");
        jPanel6.add(jLabel12);

        jTextFieldI4.setColumns(4);
        jTextFieldI4.setText("11");
        jTextFieldI4.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldI4.setName("jTextFieldI4"); // NOI18N
        jPanel6.add(jTextFieldI4);

        jLabel13.setText(" J1: ");
        jPanel6.add(jLabel13);

        jTextFieldJ1.setColumns(4);
        jTextFieldJ1.setText("1");
        jTextFieldJ1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJ1.setName("jTextFieldJ1"); // NOI18N
        jPanel6.add(jTextFieldJ1);

        jLabel14.setText(" J2: ");
        jPanel6.add(jLabel14);

        jTextFieldJ2.setColumns(4);
        jTextFieldJ2.setText("4");
        jTextFieldJ2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJ2.setName("jTextFieldJ2"); // NOI18N
        jPanel6.add(jTextFieldJ2);

        jLabel15.setText(" J3: ");
        jPanel6.add(jLabel15);

        jTextFieldJ3.setColumns(4);
        jTextFieldJ3.setText("8");
        jTextFieldJ3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJ3.setName("jTextFieldJ3"); // NOI18N
        jPanel6.add(jTextFieldJ3);

        jLabel16.setText(" J4: ");
        jPanel6.add(jLabel16);

        jTextFieldJ4.setColumns(4);
        jTextFieldJ4.setText("11");
        jTextFieldJ4.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJ4.setName("jTextFieldJ4"); // NOI18N
        jPanel6.add(jTextFieldJ4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel6, gridBagConstraints);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // pack must run first so getSize returns the laid-out size. Centering uses half the
        // leftover screen space: a 1920-wide screen and a 400-wide dialog give x = 760.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }// </editor-fold>                        

    private void jCheckBoxSmoothActionPerformed(java.awt.event.ActionEvent evt) {                                                
        // The only place smoothFlag changes after construction.
        smoothFlag = jCheckBoxSmooth.isSelected();
    }                                               

    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Hides without dispose, so the widgets, typed values and public fields survive for the
        // next time the dialog is shown.
        setVisible(false);
    }                                            

    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // The controller is called only when every field parses. The radii go in major-then-minor
        // order, the reverse of their field declaration. Nothing here checks angle ordering or
        // whether the I/J values fall within the grid.
        if (getData()) {
        	_bfcGuiController.punchArcInTopology(CenterX, CenterY, RadiusMajor, RadiusMinor, angle0, angle1, angle2, angle3,
                isFullHole, arcType, I1, I2, I3, I4, J1, J2, J3, J4, smoothFlag);
        }
    }                                            

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Declared but never read: the three buttons and sixteen labels are used only inside
     * initComponents. Only the radio buttons and text fields are read later.
     */
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JCheckBox jCheckBoxSmooth;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JRadioButton jRadioButtonArcLeft;
    private javax.swing.JRadioButton jRadioButtonArcRight;
    private javax.swing.JRadioButton jRadioButtonFullHole;
    private javax.swing.JTextField jTextFieldAngle0;
    private javax.swing.JTextField jTextFieldAngle1;
    private javax.swing.JTextField jTextFieldAngle2;
    private javax.swing.JTextField jTextFieldAngle3;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldI1;
    private javax.swing.JTextField jTextFieldI2;
    private javax.swing.JTextField jTextFieldI3;
    private javax.swing.JTextField jTextFieldI4;
    private javax.swing.JTextField jTextFieldJ1;
    private javax.swing.JTextField jTextFieldJ2;
    private javax.swing.JTextField jTextFieldJ3;
    private javax.swing.JTextField jTextFieldJ4;
    private javax.swing.JTextField jTextFieldRadiusMajor;
    private javax.swing.JTextField jTextFieldRadiusMinor;
	
    /**
     * attempts to collect all necessary data to punch the hole or arc
     * @return true for success, false for error collecting a value
     */
    private boolean getData(){
	    try {
	        // trim lets surrounding spaces through. Double.parseDouble also accepts forms such as
	        // "1e-3" or "Infinity", and it rejects an empty field.
	        CenterX = Double.parseDouble(jTextFieldCenterX.getText().trim());
	        CenterY = Double.parseDouble(jTextFieldCenterY.getText().trim());
	        RadiusMajor = Double.parseDouble(jTextFieldRadiusMajor.getText().trim());
	        RadiusMinor = Double.parseDouble(jTextFieldRadiusMinor.getText().trim());
	
	        angle0 = Double.parseDouble(jTextFieldAngle0.getText().trim());
	        angle1 = Double.parseDouble(jTextFieldAngle1.getText().trim());
	        angle2 = Double.parseDouble(jTextFieldAngle2.getText().trim());
	        angle3 = Double.parseDouble(jTextFieldAngle3.getText().trim());
	
	        // Read from the radio group rather than stored on each click, so the current selection
	        // at Apply time wins.
	        isFullHole = jRadioButtonFullHole.isSelected();
	        // Yields 1 whenever Arc Left is not selected, so Full Hole also produces 1.
	        arcType = jRadioButtonArcLeft.isSelected() ? 0 : 1;  // 0 for left, 1 for right
	
	        // Integer.parseInt rejects decimals such as "4.0" and empty text, so either one ends
	        // the parse. Subtracting one after parsing maps typed 1 to stored 0.
	        I1 = Integer.parseInt(jTextFieldI1.getText().trim()) - 1;
	        I2 = Integer.parseInt(jTextFieldI2.getText().trim()) - 1;
	        I3 = Integer.parseInt(jTextFieldI3.getText().trim()) - 1;
	        I4 = Integer.parseInt(jTextFieldI4.getText().trim()) - 1;
	        J1 = Integer.parseInt(jTextFieldJ1.getText().trim()) - 1;
	        J2 = Integer.parseInt(jTextFieldJ2.getText().trim()) - 1;
	        J3 = Integer.parseInt(jTextFieldJ3.getText().trim()) - 1;
	        J4 = Integer.parseInt(jTextFieldJ4.getText().trim()) - 1;
	    
        } catch (Exception e) {
            	// Every exception is caught, its stack trace is printed, and false is returned, so
            	// Apply does nothing the user can see. Public fields assigned before the failing
            	// field keep their new values.
            	e.printStackTrace();
	    	return false;
        }
        // Reached only after all sixteen parses succeed and both radio reads have run.
        return true;
    }
}
