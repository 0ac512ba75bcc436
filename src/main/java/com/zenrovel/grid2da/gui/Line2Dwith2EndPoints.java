/*
 * Dialog that collects a 2D line either as two end-point coordinates or as two numbered geometry
 * key points, and hands it to a BfcGuiController. Apply first runs getData, which reads the check
 * box to choose the mode and parses the matching text fields into the dialog's fields. Only when
 * that parsing succeeds does Apply call the controller's addLine2D overload for that mode. The
 * dialog stays open after Apply, so Apply may add several lines in turn, and Close only hides it.
 * The getters return the last values getData parsed, so they reflect the form only after getData
 * has returned true.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public final class Line2Dwith2EndPoints extends JDialog
{
	private boolean _isCancelled = false;
	
	// start and end points
	private double _startX = 0.0;
	/**
	 * These defaults, and the end defaults of 1.0, match the text fields' initial "0.0" and "1.0",
	 * so the getters agree with the form even before any Apply.
	 */
	private double _startY = 0.0;
	private double _endX = 1.0;
	private double _endY = 1.0;
	/**
	 * Mirrors the key-point check box. It is set by the box's listener and read again by getData,
	 * and it decides which addLine2D overload Apply calls.
	 */
	private boolean _useKeyPoints = false;
	
	/**
	 * Zero-based key point indices: getData stores each typed number minus one, so entering 1 and
	 * 4 gives 0 and 3.
	 */
	private int _kp0, _kp1;	
    
    /**
     * Receives each finished line. It is stored in init_0 before any button exists, so it is set
     * before a handler can fire.
     */
    private BfcGuiController _bfcGuiController;

	public Line2Dwith2EndPoints( Frame f, BfcGuiController bgc, boolean modal )
	{
		super( f, modal );
		init_0( bgc );	
	}
	public Line2Dwith2EndPoints( Dialog d, BfcGuiController bgc, boolean modal )
	{
		super( d, modal );
		init_0( bgc );	
	}
	
	/**
	 * Shared by both constructors. The controller is stored before initComponents wires the
	 * buttons, and the default button can only be set once initComponents has created it. Because
	 * the default button is Close, pressing Enter hides the dialog rather than applying.
	 */
	private void init_0( BfcGuiController bgc )
	{
        _bfcGuiController = bgc;
        initComponents();
        getRootPane().setDefaultButton( grid2da_gui_Line2Dwith2EndPoints_cancelButton );
	}
	
	public boolean isCancelled() { return _isCancelled; }
    public double getStartX() { return _startX; }
    public double getStartY() { return _startY; }
    public double  getEndX() { return _endX; }
    public double getEndY() { return _endY; }
    public boolean useKeyPoints() { return _useKeyPoints;}
    /**
     * Both key point getters return the zero-based value, one less than the number the user typed.
     */
    public int getKeyPoint1() { return _kp0;}
    public int getKeyPoint2() { return _kp1;}

	/**
	 * Puts an Apply and Close row along the south edge and two GridBagLayout panels in the centre,
	 * one for key points and one for coordinates. The buttons and the check box forward their
	 * events to the handler methods further down.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		grid2da_gui_Line2Dwith2EndPoints_applyButton = new javax.swing.JButton();
		grid2da_gui_Line2Dwith2EndPoints_cancelButton = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jTextFieldKeyPoint1 = new javax.swing.JTextField();
		jTextFieldKeyPoint2 = new javax.swing.JTextField();
		jLabel1 = new javax.swing.JLabel();
		jCheckBoxUseGeometryKeyPoints = new javax.swing.JCheckBox();
		jLabel2 = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		jLabelX = new javax.swing.JLabel();
		jLabelY = new javax.swing.JLabel();
		jLabelStart = new javax.swing.JLabel();
		jTextFieldStartX = new javax.swing.JTextField();
		jTextFieldStartY = new javax.swing.JTextField();
		jLabelEndPoint = new javax.swing.JLabel();
		jTextFieldEndX = new javax.swing.JTextField();
		jTextFieldEndY = new javax.swing.JTextField();

		// The window's close control does nothing, so the Close button is the control that hides
		// the dialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Line with 2 End Points");
		setName("linewith2endpoints");
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		grid2da_gui_Line2Dwith2EndPoints_applyButton.setText("Apply");
		grid2da_gui_Line2Dwith2EndPoints_applyButton.setName("grid2da_gui_Line2Dwith2EndPoints_applyButton");
		grid2da_gui_Line2Dwith2EndPoints_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				grid2da_gui_Line2Dwith2EndPoints_applyButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_Line2Dwith2EndPoints_applyButton);

		grid2da_gui_Line2Dwith2EndPoints_cancelButton.setText("Close");
		grid2da_gui_Line2Dwith2EndPoints_cancelButton.setName("grid2da_gui_Line2Dwith2EndPoints_cancelButton");
		grid2da_gui_Line2Dwith2EndPoints_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				grid2da_gui_Line2Dwith2EndPoints_cancelButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_Line2Dwith2EndPoints_cancelButton);

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanel3.setLayout(new java.awt.GridBagLayout());

		// Key point panel grid: row 0 holds the check box spanning both columns, and rows 1 and 2
		// pair a label in column 0 with its field in column 1.
		jPanel3.setBorder(new javax.swing.border.TitledBorder(" OR Use (integer) Key Points"));
		jTextFieldKeyPoint1.setColumns(10);
		jTextFieldKeyPoint1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldKeyPoint1.setName("jTextFieldKeyPoint1");
		java.awt.GridBagConstraints gridBagConstraint1 = new java.awt.GridBagConstraints();
		gridBagConstraint1.gridx = 1;
		gridBagConstraint1.gridy = 1;
		gridBagConstraint1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint1.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel3.add(jTextFieldKeyPoint1, gridBagConstraint1);

		jTextFieldKeyPoint2.setColumns(10);
		jTextFieldKeyPoint2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldKeyPoint2.setName("jTextFieldKeyPoint2");
		java.awt.GridBagConstraints gridBagConstraint2 = new java.awt.GridBagConstraints();
		gridBagConstraint2.gridx = 1;
		gridBagConstraint2.gridy = 2;
		gridBagConstraint2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint2.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel3.add(jTextFieldKeyPoint2, gridBagConstraint2);

		jLabel1.setText("Key Point 1: ");
		java.awt.GridBagConstraints gridBagConstraint3 = new java.awt.GridBagConstraints();
		gridBagConstraint3.gridx = 0;
		gridBagConstraint3.gridy = 1;
		gridBagConstraint3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint3.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel3.add(jLabel1, gridBagConstraint3);

		jCheckBoxUseGeometryKeyPoints.setText("Use Geometry Key Points ");
		jCheckBoxUseGeometryKeyPoints.setName("jCheckBoxUseGeometryKeyPoints");
		jCheckBoxUseGeometryKeyPoints.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxUseGeometryKeyPointsActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraint4 = new java.awt.GridBagConstraints();
		gridBagConstraint4.gridx = 0;
		gridBagConstraint4.gridy = 0;
		gridBagConstraint4.gridwidth = 2;
		gridBagConstraint4.fill = java.awt.GridBagConstraints.BOTH;
		jPanel3.add(jCheckBoxUseGeometryKeyPoints, gridBagConstraint4);

		jLabel2.setText("Key Point 2: ");
		java.awt.GridBagConstraints gridBagConstraint5 = new java.awt.GridBagConstraints();
		gridBagConstraint5.gridx = 0;
		gridBagConstraint5.gridy = 2;
		gridBagConstraint5.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint5.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanel3.add(jLabel2, gridBagConstraint5);

		java.awt.GridBagConstraints gridBagConstraint6 = new java.awt.GridBagConstraints();
		gridBagConstraint6.gridx = 0;
		gridBagConstraint6.gridy = 1;
		gridBagConstraint6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint6.insets = new java.awt.Insets(8, 8, 8, 8);
		jPanel2.add(jPanel3, gridBagConstraint6);

		jPanel4.setLayout(new java.awt.GridBagLayout());

		// Coordinate panel grid: row 0 holds the X and Y headers in columns 1 and 2, and rows 1
		// and 2 hold the start and end points with their label in column 0.
		jPanel4.setBorder(new javax.swing.border.TitledBorder(" Use Coordinates "));
		jLabelX.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelX.setText("X");
		java.awt.GridBagConstraints gridBagConstraint7 = new java.awt.GridBagConstraints();
		gridBagConstraint7.gridx = 1;
		gridBagConstraint7.gridy = 0;
		gridBagConstraint7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint7.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jLabelX, gridBagConstraint7);

		jLabelY.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelY.setText("Y");
		java.awt.GridBagConstraints gridBagConstraint8 = new java.awt.GridBagConstraints();
		gridBagConstraint8.gridx = 2;
		gridBagConstraint8.gridy = 0;
		gridBagConstraint8.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint8.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jLabelY, gridBagConstraint8);

		jLabelStart.setText("Start Point: ");
		java.awt.GridBagConstraints gridBagConstraint9 = new java.awt.GridBagConstraints();
		gridBagConstraint9.gridx = 0;
		gridBagConstraint9.gridy = 1;
		gridBagConstraint9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint9.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jLabelStart, gridBagConstraint9);

		jTextFieldStartX.setColumns(9);
		jTextFieldStartX.setText("0.0");
		jTextFieldStartX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldStartX.setName("jTextFieldStartX");
		java.awt.GridBagConstraints gridBagConstraint10 = new java.awt.GridBagConstraints();
		gridBagConstraint10.gridx = 1;
		gridBagConstraint10.gridy = 1;
		gridBagConstraint10.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint10.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jTextFieldStartX, gridBagConstraint10);

		jTextFieldStartY.setColumns(9);
		jTextFieldStartY.setText("0.0");
		jTextFieldStartY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldStartY.setName("jTextFieldStartY");
		java.awt.GridBagConstraints gridBagConstraint11 = new java.awt.GridBagConstraints();
		gridBagConstraint11.gridx = 2;
		gridBagConstraint11.gridy = 1;
		gridBagConstraint11.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint11.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jTextFieldStartY, gridBagConstraint11);

		jLabelEndPoint.setText("End Point: ");
		java.awt.GridBagConstraints gridBagConstraint12 = new java.awt.GridBagConstraints();
		gridBagConstraint12.gridx = 0;
		gridBagConstraint12.gridy = 2;
		gridBagConstraint12.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint12.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jLabelEndPoint, gridBagConstraint12);

		jTextFieldEndX.setColumns(9);
		jTextFieldEndX.setText("1.0");
		jTextFieldEndX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldEndX.setName("jTextFieldEndX");
		java.awt.GridBagConstraints gridBagConstraint13 = new java.awt.GridBagConstraints();
		gridBagConstraint13.gridx = 1;
		gridBagConstraint13.gridy = 2;
		gridBagConstraint13.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint13.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jTextFieldEndX, gridBagConstraint13);

		jTextFieldEndY.setColumns(9);
		jTextFieldEndY.setText("1.0");
		jTextFieldEndY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldEndY.setName("jTextFieldEndY");
		java.awt.GridBagConstraints gridBagConstraint14 = new java.awt.GridBagConstraints();
		gridBagConstraint14.gridx = 2;
		gridBagConstraint14.gridy = 2;
		gridBagConstraint14.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint14.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel4.add(jTextFieldEndY, gridBagConstraint14);

		java.awt.GridBagConstraints gridBagConstraint15 = new java.awt.GridBagConstraints();
		gridBagConstraint15.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraint15.insets = new java.awt.Insets(8, 8, 8, 8);
		jPanel2.add(jPanel4, gridBagConstraint15);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		pack();
        
        // center the dialog ...
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centering needs the packed size, so this runs after pack(). For example, a 1920x1080
        // screen and a 400x200 dialog give the location (760, 440).
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2, (screenSize.height-dialogSize.height)/2);
	}//GEN-END:initComponents

    private void jCheckBoxUseGeometryKeyPointsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxUseGeometryKeyPointsActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxUseGeometryKeyPointsActionPerformed
        // Keeps the mode flag current as soon as the box is toggled; getData also re-reads the
        // box, so the two cannot drift apart at Apply time.
        _useKeyPoints = jCheckBoxUseGeometryKeyPoints.isSelected();
    }//GEN-LAST:event_jCheckBoxUseGeometryKeyPointsActionPerformed
	
	private void grid2da_gui_Line2Dwith2EndPoints_cancelButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_grid2da_gui_Line2Dwith2EndPoints_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_grid2da_gui_Line2Dwith2EndPoints_cancelButtonActionPerformed
		// Only hides the dialog without disposing it, so the same instance, with the values
		// already typed, can be shown again.
		closeDialog();
	}//GEN-LAST:event_grid2da_gui_Line2Dwith2EndPoints_cancelButtonActionPerformed

	private void grid2da_gui_Line2Dwith2EndPoints_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_grid2da_gui_Line2Dwith2EndPoints_applyButtonActionPerformed
	{//GEN-HEADEREND:event_grid2da_gui_Line2Dwith2EndPoints_applyButtonActionPerformed
		// Stops here when any needed field fails to parse; getData has already printed the error,
		// and nothing is sent to the controller.
		if ( !getData() ) return;
        if ( _useKeyPoints )
        {
	        // Passes the zero-based indices that getData derived from the typed key point numbers.
	        _bfcGuiController.addLine2D( _kp0,_kp1 );
        }
        else
        {
        // Uses the four coordinates that getData has just parsed and stored.
        _bfcGuiController.addLine2D( _startX, _startY,  _endX, _endY  );
        }
	}//GEN-LAST:event_grid2da_gui_Line2Dwith2EndPoints_applyButtonActionPerformed

	public void closeDialog()
	{
		setVisible(false);
	}
	
	/**
	 * Returns true after parsing the fields of the selected mode into the dialog's fields. Returns
	 * false on any exception, such as a NumberFormatException from empty or non-numeric text. The
	 * values for the mode that is not selected are left as they were.
	 */
	public boolean getData()
	{
		try
		{
            _useKeyPoints = jCheckBoxUseGeometryKeyPoints.isSelected();
            if (  _useKeyPoints )
            {
            	// trim lets surrounding spaces through, and subtracting one turns the typed number
            	// into a zero-based index; for example, " 5 " becomes 4.
            	_kp0 = Integer.parseInt( jTextFieldKeyPoint1.getText().trim() ) - 1;
            	_kp1 = Integer.parseInt( jTextFieldKeyPoint2.getText().trim() ) - 1;
            }
            else
            {
                // Parsed into locals first, so the four fields change together only once all four
                // texts are valid. A bad end Y value, for example, leaves the previously stored
                // line intact.
                double startX = Double.parseDouble( jTextFieldStartX.getText().trim() );
		        double startY = Double.parseDouble( jTextFieldStartY.getText().trim() );
                double endX = Double.parseDouble( jTextFieldEndX.getText().trim() );
                double endY = Double.parseDouble( jTextFieldEndY.getText().trim() );

                _startX = startX;
                _startY = startY;
		        _endX = endX;
		        _endY = endY;
            }

            return true;
		}
		catch ( Exception e)
		{
			// Prints only the exception message to AcrSystem.err; no message is shown in the
			// dialog itself.
			AcrSystem.err.println( e.getMessage());
			return false;
		}
	}

	private javax.swing.JButton grid2da_gui_Line2Dwith2EndPoints_applyButton;
	private javax.swing.JButton grid2da_gui_Line2Dwith2EndPoints_cancelButton;
	private javax.swing.JCheckBox jCheckBoxUseGeometryKeyPoints;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabelEndPoint;
	private javax.swing.JLabel jLabelStart;
	private javax.swing.JLabel jLabelX;
	private javax.swing.JLabel jLabelY;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JTextField jTextFieldEndX;
	private javax.swing.JTextField jTextFieldEndY;
	private javax.swing.JTextField jTextFieldKeyPoint1;
	private javax.swing.JTextField jTextFieldKeyPoint2;
	private javax.swing.JTextField jTextFieldStartX;
	private javax.swing.JTextField jTextFieldStartY;
	// End of variables declaration//GEN-END:variables
}
