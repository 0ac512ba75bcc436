/*
 * Shows a dialog where the user types four corner points of a quadrilateral, turns them into four
 * named boundary lines through the controller, and then lets the user refine an unstructured
 * triangle mesh over that outline. A card layout holds two pages: the "geometry" page with eight
 * coordinate fields, and the "mesh" page with per-side division counts plus area, aspect-ratio and
 * global division settings. Create Geometry runs getData and drawGeometry, initializes the mesh,
 * applies a default division count and then switches pages. Mesh edits all go to the shared
 * BfcGuiController and then refresh the information label through setLabel, while focusing a side
 * count field selects that side in the controller.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.doubleVector;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The dialog's state is split between the eight coordinate fields, the corner values _x0.._y3 and
 * the closed outline in _x/_y; drawGeometry and drawGeometry2 call getData themselves, so the
 * outline always reflects the fields at the moment it is drawn.
 */
public final class UnstructuredBoxPanel extends JDialog {

    // bfcGui Controller
    private BfcGuiController _bfcGuiController;
    // Geometry coordinates
    private double _x0, _x1, _x2, _x3,_y0, _y1, _y2, _y3;
    /**
     * _x and _y hold the outline's x and y values in matching order; getData replaces both with
     * the four corners plus the first corner again, while getNGonCoordinates appends to whatever
     * they already hold.
     */
    doubleVector _x,_y;
    private int _ic,_jc;
    private int _npoints,kps;
    private Vector _labelVector;
    private Vector _xTextFieldVector;
    private Vector _yTextFieldVector;
    /**
     * _lscale keeps the shortest edge length seen by drawGeometry or drawGeometry2; it starts at
     * 1.0e30 so the first real edge replaces it, and it is never raised again, so it keeps the
     * minimum across repeated calls. _centerX and _centerY are only read by getNGonCoordinates and
     * nothing in this class assigns them, so they keep Java's default 0.0.
     */
    private double _lscale,_centerX, _centerY;

    /**
     * Flips jPanel1 between the "geometry" and "mesh" cards; it is set in init only after
     * initComponents has built jPanel1.
     */
    CardLayout card;

    /**
     * Frame-owned variant; both constructors set the same starting values and then call init,
     * which dereferences the controller at once, so it must not be null.
     */
    public UnstructuredBoxPanel(Frame frame,BfcGuiController guiController, boolean modal) {
	super(frame, modal);
	this.kps = 0;
	this._npoints = 3;
        this._lscale = 1.0e30;
	init(guiController);
    }

    /**
     * Dialog-owned variant with exactly the same setup as the Frame constructor.
     */
    public UnstructuredBoxPanel(Dialog dialog, BfcGuiController guiController, boolean modal) {
	super(dialog, modal);
	this.kps = 0;
	this._npoints = 3;
        this._lscale = 1.0e30;
	init(guiController);
    }

    /**
     * Registers the controller and sets its mode, builds the components, shows the geometry page
     * and seeds the square corners (-1,-1), (1,-1), (1,1), (-1,1), which match the defaults typed
     * into the eight coordinate fields.
     */
    private void init(BfcGuiController guiController) {
	// Set bfcGuiController
	_bfcGuiController = guiController;
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);

        // Must run before the card lookup below, because jPanel1 and its CardLayout are only
        // created inside initComponents.
        initComponents();

        //get the card layout
	card = (CardLayout)jPanel1.getLayout();
	card.show(jPanel1,"geometry");

	//Set initial default values of the vertices for the border line
	_x0 = -1.0;
	_y0 = -1.0;
	_x1 = 1.0;
	_y1 = -1.0;
	_x2 = 1.0;
	_y2 = 1.0;
	_x3 = -1.0;
	_y3 = 1.0;

        // Create vectors for x and y coordinates
	_x = new doubleVector(4);
	_y = new doubleVector(4);

        jPanel7.revalidate();        
	jPanel7.repaint();
	repaint();
    }

    /**
     * Rebuilds the info text from the controller's current triangle-area and aspect-ratio
     * summaries; it runs after each change to the mesh so the label matches the latest state.
     * Starting the text with <html> makes the JLabel render the <br> as a line break, giving two
     * lines.
     */
    public void setLabel() {
	String infoString = "<html>" + _bfcGuiController.findMaxMinTriangleArea() + "<br>" ;
	infoString = infoString + _bfcGuiController.findMaxMinAspectRatio();
	infoString = infoString + "</html>";
        jLabelInfo.setText(infoString);
	
    }
      

    private void initVectors() {

        // Create vectors of labels and TextFields

	_labelVector = new Vector();

	// Vector to store x coordinate text fields for line end-points
	_xTextFieldVector = new Vector();

	// Vector to store y coordinate text fields for line end-points
	_yTextFieldVector = new Vector();

    }

    private void initGridBag() {

    }

    //This method is called from within the constructor to initialize the form.

    private void initComponents() {

        // Every component is created in this first block and configured afterward, so each field
        // already exists before any listener, bound or layout call refers to it.
        buttonGroup1 = new ButtonGroup();
        jPanel6 = new javax.swing.JPanel();
        grid2da_gui_BoxWith4PointsDialog_cancelButton = new javax.swing.JButton();
        createGeometry = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jTextFieldBottomX = new javax.swing.JTextField();
        jTextFieldBottomY = new javax.swing.JTextField();

	jTextFieldTopX = new javax.swing.JTextField();
        jTextFieldTopY = new javax.swing.JTextField();

	jTextFieldBottomY1= new javax.swing.JTextField();
        jTextFieldBottomX1= new javax.swing.JTextField();

	jTextFieldTopX1 = new javax.swing.JTextField();
        jTextFieldTopY1 = new javax.swing.JTextField();
  
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();

	jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();

	jTextFieldBottom = new javax.swing.JTextField();
        jTextFieldRight = new javax.swing.JTextField();
        jTextFieldTop = new javax.swing.JTextField();
        jTextFieldLeft = new javax.swing.JTextField();
	jTextFieldBottom1 = new javax.swing.JTextField();
        jTextFieldRight1 = new javax.swing.JTextField();
        jTextFieldTop1 = new javax.swing.JTextField();
        jTextFieldleft1 = new javax.swing.JTextField();
        jLabelInfo = new javax.swing.JLabel();
        jTextFieldBreakWithArea = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldDiscretizeAllShapesWithNumber = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldBreakWithAspectRatio = new javax.swing.JTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle("Arbitrary Polygon");
        // The window's close button does nothing; the dialog is only hidden through Cancel, which
        // calls closeDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("linewith2endpoints");
        setResizable(false);
        jPanel6.setBorder(new TitledBorder(new EtchedBorder()));
        jPanel6.setPreferredSize(new java.awt.Dimension(231, 49));
        grid2da_gui_BoxWith4PointsDialog_cancelButton.setText("Cancel");
        grid2da_gui_BoxWith4PointsDialog_cancelButton.setName("grid2da_gui_BoxWith4PointsDialog_cancelButton");
        grid2da_gui_BoxWith4PointsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(evt);
                }
            });

        jPanel6.add(grid2da_gui_BoxWith4PointsDialog_cancelButton);

        createGeometry.setText("Create Geometry");
        createGeometry.setName("grid2da_gui_BoxWith4PointsDialog_cancelButton");
        createGeometry.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    createGeometryActionPerformed(evt);
                }
            });

        jPanel6.add(createGeometry);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
        // The button row sits in grid row 1 and stretches in both directions within its cell, with
        // 3 pixels of space above and below.
        getContentPane().add(jPanel6, gridBagConstraints1);

        // jPanel1 is a card stack; init casts this layout back to CardLayout to flip pages, so
        // replacing it here would break that cast.
        jPanel1.setLayout(new java.awt.CardLayout());

        // A null layout means absolute positioning: each child of jPanel7 needs setBounds after
        // add, or it has zero size and stays invisible.
        jPanel7.setLayout(null);

	jPanel7.setBorder(new EtchedBorder());
        jPanel7.setPreferredSize(new java.awt.Dimension(362, 425));
        
        jTextFieldBottomX.setColumns(4);
	// BottomX/BottomY is corner 1 (labels X1, Y1), read by getData as _x0/_y0; default (-1,-1).
	jTextFieldBottomX.setText("-1");
        jTextFieldBottomX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBottomX.setName("jTextFieldKeyPoint1");
        jPanel7.add(jTextFieldBottomX);
        jTextFieldBottomX.setBounds(50, 290, 44, 21);

        jTextFieldBottomY.setColumns(4);
	jTextFieldBottomY.setText("-1");
        jTextFieldBottomY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBottomY.setName("jTextFieldKeyPoint2");
        jPanel7.add(jTextFieldBottomY);
        jTextFieldBottomY.setBounds(100, 290, 44, 21);

        // TopX/TopY is corner 3 (labels X3, Y3), read by getData as _x2/_y2; default (1,1).
        jTextFieldTopX.setColumns(4);
	jTextFieldTopX.setText("1");
        jTextFieldTopX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTopX.setName("jTextFieldKeyPoint3");
        jPanel7.add(jTextFieldTopX);
        jTextFieldTopX.setBounds(250, 70, 44, 21);

        jTextFieldTopY.setColumns(4);
	jTextFieldTopY.setText("1");
        jTextFieldTopY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTopY.setName("jTextFieldKeyPoint4");
        jPanel7.add(jTextFieldTopY);
        jTextFieldTopY.setBounds(300, 70, 44, 21);

        // BottomX1/BottomY1 is corner 2 (labels X2, Y2), read by getData as _x1/_y1; default
        // (1,-1).
        jTextFieldBottomY1.setColumns(4);
	jTextFieldBottomY1.setText("-1");
        jTextFieldBottomY1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBottomY1.setName("jTextFieldKeyPoint2");
        jPanel7.add(jTextFieldBottomY1);
        jTextFieldBottomY1.setBounds(280, 290, 44, 21);

        jTextFieldBottomX1.setColumns(4);
	jTextFieldBottomX1.setText("1");
        jTextFieldBottomX1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBottomX1.setName("jTextFieldKeyPoint1");
        jPanel7.add(jTextFieldBottomX1);
        jTextFieldBottomX1.setBounds(230, 290, 44, 21);

        // TopX1/TopY1 is corner 4 (labels X4, Y4), read by getData as _x3/_y3; default (-1,1).
        jTextFieldTopX1.setColumns(4);
	jTextFieldTopX1.setText("-1");
        jTextFieldTopX1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTopX1.setName("jTextFieldKeyPoint3");
        jPanel7.add(jTextFieldTopX1);
        jTextFieldTopX1.setBounds(80, 70, 44, 21);

        jTextFieldTopY1.setColumns(4);
	jTextFieldTopY1.setText("1");
        jTextFieldTopY1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTopY1.setName("jTextFieldKeyPoint4");
        jPanel7.add(jTextFieldTopY1);
        jTextFieldTopY1.setBounds(130, 70, 44, 21);

        jLabel1.setText("X1");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel1);
        jLabel1.setBounds(50, 320, 41, 17);

        jLabel2.setText("Y1");
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel2);
        jLabel2.setBounds(100, 320, 41, 17);

        jLabel3.setText("X4");
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel3);
        jLabel3.setBounds(80, 50, 41, 17);

        jLabel4.setText("Y4");
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel4);
        jLabel4.setBounds(130, 50, 41, 17);

        jLabel6.setText("X2");
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel6);
        jLabel6.setBounds(240, 320, 41, 17);

        jLabel7.setText("Y2");
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel7);
        jLabel7.setBounds(290, 320, 41, 17);

        jLabel8.setText("X3");
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel8);
        jLabel8.setBounds(250, 50, 40, 17);

        jLabel9.setText("Y3");
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel7.add(jLabel9);
        jLabel9.setBounds(300, 50, 40, 17);

	// Both pages load the same picture from the classpath; getResource returns null when the file
	// is absent, and the ImageIcon constructor then throws, so the dialog cannot be built without
	// it.
	jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/new_4point_box.JPG")));
        jPanel7.add(jLabel11);
        jLabel11.setBounds(110, 100, 193, 185);

        // "geometry" is the card key init passes to card.show.
        jPanel1.add(jPanel7, "geometry");

        // Same absolute positioning as jPanel7, so each child below also gets explicit bounds.
        jPanel2.setLayout(null);

        jPanel2.setBorder(new EtchedBorder());

        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/new_4point_box.JPG")));
        jPanel2.add(jLabel10);
        jLabel10.setBounds(70, 100, 234, 185);

        // The bottom, right, top and left boxes are read-only captions; the editable count fields
        // sit beside them.
        jTextFieldBottom.setEditable(false);
        jTextFieldBottom.setText("bottom");
        jTextFieldBottom.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel2.add(jTextFieldBottom);
        jTextFieldBottom.setBounds(90, 290, 42, 21);

        jTextFieldRight.setEditable(false);
        jTextFieldRight.setText("right");
        jTextFieldRight.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRight.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jTextFieldRightActionPerformed(evt);
                }
            });

        jPanel2.add(jTextFieldRight);
        jTextFieldRight.setBounds(270, 170, 55, 21);

        jTextFieldTop.setEditable(false);
        jTextFieldTop.setText("top");
        jTextFieldTop.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel2.add(jTextFieldTop);
        jTextFieldTop.setBounds(70, 70, 42, 21);

        jTextFieldLeft.setEditable(false);
        jTextFieldLeft.setText("left");
        jTextFieldLeft.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldLeft.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jTextFieldLeftActionPerformed(evt);
                }
            });

        jPanel2.add(jTextFieldLeft);
        jTextFieldLeft.setBounds(10, 160, 55, 21);


        // Division count for side 0 (bottom): gaining focus selects that side in the controller,
        // losing it clears the selection, and Enter applies the count. The starting "10" is
        // replaced by 5 when Create Geometry runs.
        jTextFieldBottom1.setColumns(5);
        jTextFieldBottom1.setText("10");
        jTextFieldBottom1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBottom1.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldBottom1KeyPressed(evt);
			}});
        jTextFieldBottom1.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
		    jTextFieldBottom1FocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
		    jTextFieldBottom1FocusLost(evt);

                }});

	jPanel2.add(jTextFieldBottom1);
        jTextFieldBottom1.setBounds(150, 290, 96, 21);


        // Division count for side 1 (right), wired the same way as the bottom field.
        jTextFieldRight1.setColumns(5);
        jTextFieldRight1.setText("10");
        jTextFieldRight1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRight1.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldRight1KeyPressed(evt);
                }});
        jTextFieldRight1.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
		    jTextFieldRight1FocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
		    jTextFieldRight1FocusLost(evt);

                }});

        jPanel2.add(jTextFieldRight1);
        jTextFieldRight1.setBounds(270, 200, 55, 21);

        // Division count for side 2 (top), wired the same way as the bottom field.
        jTextFieldTop1.setColumns(5);
        jTextFieldTop1.setText("10");
        jTextFieldTop1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTop1.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldTop1KeyPressed(evt);
                }});
        jTextFieldTop1.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
		    jTextFieldTop1FocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
		    jTextFieldTop1FocusLost(evt);

                }});


        jPanel2.add(jTextFieldTop1);
        jTextFieldTop1.setBounds(120, 70, 96, 21);

        // Division count for side 3 (left), wired the same way as the bottom field.
        jTextFieldleft1.setColumns(5);
        jTextFieldleft1.setText("10");
        jTextFieldleft1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldleft1.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldleft1KeyPressed(evt);
                }});
        jTextFieldleft1.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent evt) {
		    jTextFieldleft1FocusGained(evt);
                }
                public void focusLost(FocusEvent evt) {
		    jTextFieldleft1FocusLost(evt);

                }});

        jPanel2.add(jTextFieldleft1);
        jTextFieldleft1.setBounds(10, 190, 55, 21);





	// Placeholder text shown until setLabel first runs after Create Geometry.
	jLabelInfo.setText("Information label");
        jLabelInfo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

	jLabelInfo.setPreferredSize(new Dimension(250,75));
        jPanel2.add(jLabelInfo);
        jLabelInfo.setBounds(0, 20, 360, 32);



	// Enter here asks the controller to break every cell larger than this area, after the key
	// handler has parsed and checked the value.
	jTextFieldBreakWithArea.setColumns(4);
        jTextFieldBreakWithArea.setText("1.0");
        jTextFieldBreakWithArea.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBreakWithArea.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldBreakWithAreaKeyPressed(evt);
			}});
        jPanel2.add(jTextFieldBreakWithArea);
        jTextFieldBreakWithArea.setBounds(280, 330, 80, 21);

        jLabel5.setText("Break all cells with area greater than");
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 330, 209, 21);
	
        jLabel12.setText("Divide all shapes into given number of divisions");
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(jLabel12);
        jLabel12.setBounds(10, 390, 266, 21);
	
        // The default 5 equals the count createGeometryActionPerformed applies, so this field
        // agrees with the mesh right after the page switch.
        jTextFieldDiscretizeAllShapesWithNumber.setColumns(4);
        jTextFieldDiscretizeAllShapesWithNumber.setText("5");
        jTextFieldDiscretizeAllShapesWithNumber.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldDiscretizeAllShapesWithNumber.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldDiscretizeAllShapesWithNumberKeyPressed(evt);
			}});
        jPanel2.add(jTextFieldDiscretizeAllShapesWithNumber);
        jTextFieldDiscretizeAllShapesWithNumber.setBounds(280, 390, 80, 21);
	
        jLabel13.setText("Break all cells with aspect ratio greater than");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(jLabel13);
        jLabel13.setBounds(10, 360, 251, 21);
	
        jTextFieldBreakWithAspectRatio.setColumns(4);
        jTextFieldBreakWithAspectRatio.setText("2.0");
        jTextFieldBreakWithAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBreakWithAspectRatio.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
		    jTextFieldBreakWithAspectRatioKeyPressed(evt);
			}});
        jPanel2.add(jTextFieldBreakWithAspectRatio);
        jTextFieldBreakWithAspectRatio.setBounds(280, 360, 80, 21);
	
	// "mesh" is the card key createGeometryActionPerformed shows once the geometry is built.
	jPanel1.add(jPanel2, "mesh");

        getContentPane().add(jPanel1, new java.awt.GridBagConstraints());

        // pack must come before getSize so the centering below uses the real dialog size.
        pack();

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centers the dialog on screen: on a 1920x1080 screen a 400x500 dialog is placed at (760,
        // 290).
        setLocation((screenSize.width - dialogSize.width) / 2,(screenSize.height - dialogSize.height) / 2);

    }

    /**
     * Enter applies one division count to every shape and copies it into the four side fields so
     * they stay in step with the mesh; other keys are ignored.
     */
    private void jTextFieldDiscretizeAllShapesWithNumberKeyPressed(KeyEvent evt){

	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		    // User pressed Enter on jTextField

	    int nPoints;

	    try{
		nPoints = Integer.parseInt(jTextFieldDiscretizeAllShapesWithNumber.getText().trim());
	    } 

	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid number");
				jTextFieldDiscretizeAllShapesWithNumber.requestFocus();
				// On unparsable input the field regains focus and the method returns before the
				// controller is called.
				return;
			}	
			// Zero or negative counts are rejected, so the controller only receives counts of at
			// least 1.
			if (nPoints < 1 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid number. Enter a value greater than zero"); 
			    jTextFieldDiscretizeAllShapesWithNumber.requestFocus();
			    return;
			    
		    }

	    // The count goes to the controller as decimal text, for example 7 becomes "7".
	    _bfcGuiController.discretizeAllShapesWithNumberOfPoints(""+nPoints);
	    
	    jTextFieldRight1.setText(""+nPoints);
			jTextFieldleft1.setText(""+nPoints);
			jTextFieldBottom1.setText(""+nPoints);
			jTextFieldTop1.setText(""+nPoints);
			
			setLabel();
	}
    }

    /**
     * Enter parses the aspect-ratio limit, rejects negative values, then asks the controller to
     * break cells above it and refreshes the label; other keys are ignored.
     */
    private void jTextFieldBreakWithAspectRatioKeyPressed(KeyEvent evt){

	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		    // User pressed Enter on jTextField

	    double area;

	    try{
		area = Double.parseDouble(jTextFieldBreakWithAspectRatio.getText().trim());
	    } 

	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid aspect ratio");
				jTextFieldBreakWithAspectRatio.requestFocus();
				return;
			}	
			// Only negative values are turned away here; 0.0 passes through to the controller.
			if (area < 0.0 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid aspect ratio. Enter a value greater than zero"); 
			    jTextFieldBreakWithAspectRatio.requestFocus();
			    return;
			    
		    }

	    // A typed "2" reaches the controller as "2.0", because concatenating a double uses
	    // Double.toString.
	    _bfcGuiController.breakCellsBasedOnAspectratio(""+area);

			setLabel();
	}
    }

    /**
     * Enter parses the area limit, rejects negative values, then asks the controller to break
     * larger cells and refreshes the label; other keys are ignored.
     */
    private void jTextFieldBreakWithAreaKeyPressed(KeyEvent evt){

	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		    // User pressed Enter on jTextField

	    double area;

	    try{
		area = Double.parseDouble(jTextFieldBreakWithArea.getText().trim());
	    } 

	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid area");
				jTextFieldBreakWithArea.requestFocus();
				return;
			}	
			if (area < 0.0 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid area. Enter a value greater than zero"); 
			    jTextFieldBreakWithArea.requestFocus();
			    return;
			    
		    }

	    // The value goes out as Double.toString text, e.g. "1.0"; very small values use exponent
	    // form, so 0.0001 is sent as "1.0E-4".
	    _bfcGuiController.breakCellsBasedOnArea(""+area);

			setLabel();


	}
    }

    /**
     * Leaving any side count field clears the controller's selection with -1, pairing with the
     * focusGained handlers below.
     */
    private void jTextFieldleft1FocusLost(FocusEvent evt){
	_bfcGuiController.selectShape(-1);
    }
    
    private void jTextFieldTop1FocusLost(FocusEvent evt){
	_bfcGuiController.selectShape(-1);
    }

    private void jTextFieldRight1FocusLost(FocusEvent evt){
	_bfcGuiController.selectShape(-1);
    }
   
	private void jTextFieldBottom1FocusLost(FocusEvent evt){
	_bfcGuiController.selectShape(-1);
    }

    /**
     * Side indices are bottom 0, right 1, top 2, left 3, the same order in which drawGeometry
     * names the edges from keyPointNames.
     */
    private void jTextFieldleft1FocusGained(FocusEvent evt){
	_bfcGuiController.selectShape(3);
    }
    
    private void jTextFieldTop1FocusGained(FocusEvent evt){
	_bfcGuiController.selectShape(2);
    }

    private void jTextFieldRight1FocusGained(FocusEvent evt){
	_bfcGuiController.selectShape(1);
    }
   
	private void jTextFieldBottom1FocusGained(FocusEvent evt){
	_bfcGuiController.selectShape(0);
    }

    /**
     * Enter validates the left count and hands it to discretizeShape as side 3; bad or
     * non-positive input shows a message, refocuses the field and leaves the mesh unchanged.
     */
    private void jTextFieldleft1KeyPressed(KeyEvent evt){
	
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    // User pressed Enter on jTextFieldleft1
	    		    
	    int nPoints;
	    
	    try{
		nPoints = Integer.parseInt(jTextFieldleft1.getText().trim());
	    } 
	    
	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid number of divisions");
				jTextFieldleft1.requestFocus();
				return;
			}	
			if (nPoints < 1 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid number of divisions"); 
			    jTextFieldleft1.requestFocus();
			    return;
			    
		    }
		    
		    discretizeShape(3,nPoints);
	    }
    }
	
	
    /**
     * Same validation as the left field, applied to side 2 (top).
     */
    private void jTextFieldTop1KeyPressed(KeyEvent evt){
	
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    // User pressed Enter on jTextFieldTop1
	    		    
	    int nPoints;
	    
	    try{
		nPoints = Integer.parseInt(jTextFieldTop1.getText().trim());
	    } 
	    
	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid number of divisions");
				jTextFieldTop1.requestFocus();
				return;
			}	
			if (nPoints < 1 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid number of divisions"); 
			    jTextFieldTop1.requestFocus();
			    return;
			    
		    }
		    
		    discretizeShape(2,nPoints);
	    }
    }
	
/**
 * Same validation as the left field, applied to side 0 (bottom).
 */
private void jTextFieldBottom1KeyPressed(KeyEvent evt){
	
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    // User pressed Enter on jTextFieldBottom1
	    		    
	    int nPoints;
	    
	    try{
		nPoints = Integer.parseInt(jTextFieldBottom1.getText().trim());
	    } 
	    
	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid number of divisions");
				jTextFieldBottom1.requestFocus();
				return;
			}	
			if (nPoints < 1 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid number of divisions"); 
			    jTextFieldBottom1.requestFocus();
			    return;
			    
		    }
		    
		    discretizeShape(0,nPoints);
	    }
    }

/**
 * Same validation as the left field, applied to side 1 (right).
 */
private void jTextFieldRight1KeyPressed(KeyEvent evt){
	
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    // User pressed Enter on jTextFieldRight1
	    		    
	    int nPoints;
	    
	    try{
		nPoints = Integer.parseInt(jTextFieldRight1.getText().trim());
	    } 
	    
	    catch(NumberFormatException s){
			    JOptionPane.showMessageDialog(this,
							  "Error - Invalid number of divisions");
				jTextFieldRight1.requestFocus();
				return;
			}	
			if (nPoints < 1 ) {
			    JOptionPane.showMessageDialog(this,"Error - Invalid number of divisions"); 
			    jTextFieldRight1.requestFocus();
			    return;
			    
		    }
		    
		    discretizeShape(1,nPoints);
	    }
    }
    

    /**
     * Re-divides one side, then blocks and hides triangles outside the outline, in the same order
     * createGeometryActionPerformed uses, and finally refreshes the label and repaints the mesh
     * page.
     */
    private void discretizeShape(int sideNumber,int nPoints){
	
	_bfcGuiController.discretizeShapeNumber(sideNumber,""+nPoints);
	
	_bfcGuiController.blockOutsideTriangles();
	_bfcGuiController.hideBlockedTriangles();
	
	
	setLabel();
	jPanel2.repaint();
    }

    private void jTextFieldRightActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jTextFieldLeftActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Does nothing when drawGeometry returns false, so the geometry page stays visible for the
     * user to correct the fields. On success it builds the initial triangle mesh, blocks and hides
     * outside triangles, shows the mesh page, divides every side into 5, writes 5 into the four
     * side fields, then refreshes the label.
     */
    private void createGeometryActionPerformed(java.awt.event.ActionEvent evt) {

	if(drawGeometry()){
	    
	    //create the mesh
	    _bfcGuiController.initializeTriangleMesh("1.0e-6");
	    _bfcGuiController.blockOutsideTriangles();
	    _bfcGuiController.hideBlockedTriangles();

	    //display the mesh page
	    card.show(jPanel1,"mesh");
            int numberOfDivs=5;
	    
            _bfcGuiController.discretizeAllShapesWithNumberOfPoints(""+numberOfDivs);
	    
	    jTextFieldRight1.setText(""+numberOfDivs);
	    jTextFieldleft1.setText(""+numberOfDivs);
	    jTextFieldBottom1.setText(""+numberOfDivs);
	    jTextFieldTop1.setText(""+numberOfDivs);
	    
	    setLabel();	    
	}

    }

    private void addPoint() {


    }


    /**
     * Hides the dialog without calling the controller, so any lines already added stay in place.
     */
    private void grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {

	closeDialog();

    }



    /**
     * Reads the fields through getData, then adds one line per consecutive pair of outline points
     * and names them bottom, right, top, left in turn. With the five points getData appends, i
     * runs 0 to 3: edge 0 goes from corner 1 to corner 2 and edge 3 closes from corner 4 back to
     * corner 1. Returns false without calling the controller when getData fails.
     */
    public boolean drawGeometry(){

        int i = 0, n = 0;
       	double x0, y0, x1,y1;
	String keyPointNames[] = {"bottom","right","top","left"};
      
	if (getData()){

	    n = _x.size();
	    int ksOld = _bfcGuiController.getNumberOfShapes();

	    for (i=0; i<n-1; i++) {

		x0 = _x.get(i);
		x1 = _x.get(i+1);
		y0 = _y.get(i);
		y1 = _y.get(i+1);
					
		_bfcGuiController.addLine2D(x0,y0,x1,y1);
		int lineNumber = ksOld + i;
		_bfcGuiController.nameNumberedShape(i,keyPointNames[i]);
		// Find the characteristic length
            double avl = Math.sqrt( (x0-x1)*(x0-x1)+(y0-y1)*(y0-y1) );
            if( avl < _lscale ) {
                _lscale = avl;
            }
	    }
	   
	return true;

	}

	return false;
    }

    
    /**
     * Variant that first registers each outline point as a key point and then joins points i-1 and
     * i by index instead of by coordinates. With getData's five points it adds five key points,
     * the last repeating the first, and four lines named bottom, right, top, left; the shortest
     * edge is tracked as in drawGeometry.
     */
    public boolean drawGeometry2(){
	
	String keyPointNames[] = {"bottom","right","top","left"};
        
        int i = 0, n = 0;
        double x0=0.0, y0=0.0, x1=0.0,y1=0.0;
        
        if (getData()){
            
	    n = _x.size();
	    
            x0 = _x.get(0);
            y0 = _y.get(0);
            
	    _bfcGuiController.addGeometryKeyPoint(x0,y0);
	    
	    for (i=1; i<n; i++) {
		x0 = _x.get(i);
		y0 = _y.get(i);
		
		_bfcGuiController.addGeometryKeyPoint(_x.get(i),_y.get(i));
                x1 = _x.get(i-1);
                y1 = _y.get(i-1);
		
		// Lines refer to points by their position in _x/_y, so the left edge ends at index 4, the
		// fifth point added, which repeats the first corner.
		_bfcGuiController.addLine2D(i-1,i);
		_bfcGuiController.nameNumberedShape(i-1,keyPointNames[i-1]);
		
		// Find the characteristic length
	    double avl = Math.sqrt( (x0-x1)*(x0-x1)+(y0-y1)*(y0-y1) );
	    if( avl < _lscale )
		_lscale = avl;

            }
	    
            return true;
	    
        }
        
        return false;
    }
    
    /**
     * Hides rather than disposes, so the same dialog can be shown again with its fields and
     * current page as they were.
     */
    public void closeDialog() {
	setVisible(false);
    }
    
    /** Reads the four corner points from the text fields into _x and _y.
     * Returns false if any field holds an invalid number. */
    
    public boolean getData() {
	
	// All eight values are parsed into locals before any field changes, so one bad entry leaves
	// _x0.._y3 and _x/_y exactly as they were.
	double xx,yy,xx1,yy1,xx2,yy2,xx3,yy3;
	
	try {
	    
	    xx = Double.parseDouble(jTextFieldBottomX.getText().trim());
	    yy = Double.parseDouble(jTextFieldBottomY.getText().trim());
	    xx1 = Double.parseDouble(jTextFieldBottomX1.getText().trim());
	    yy1 = Double.parseDouble(jTextFieldBottomY1.getText().trim());
	    xx2 = Double.parseDouble(jTextFieldTopX.getText().trim());
	    yy2 = Double.parseDouble(jTextFieldTopY.getText().trim());
	    xx3 = Double.parseDouble(jTextFieldTopX1.getText().trim());
	    yy3 = Double.parseDouble(jTextFieldTopY1.getText().trim());
           // Corner mapping follows the labels X1..X4: bottom pair to corner 0, second bottom pair
           // to corner 1, top pair to corner 2, second top pair to corner 3.
           _x0 = xx; _y0 = yy;
           _x1 = xx1; _y1 = yy1;
           _x2 = xx2; _y2 = yy2;
           _x3 = xx3; _y3 = yy3;
           // Fresh vectors, so repeated calls replace the previous outline instead of adding
           // points onto it.
           _x = new doubleVector(4);
           _y = new doubleVector(4);


	    // Append the corner coordinates
	    _x.append(_x0);
	    _x.append(_x1);
	    _x.append(_x2);
	    _x.append(_x3);
	    _y.append(_y0);
	    _y.append(_y1);
	    _y.append(_y2);
	    _y.append(_y3);
	    
	    // Repeat the first point to close the outline
	    _x.append(_x0);
	    _y.append(_y0);
	    
	    return true;
	}
	
	catch (Exception err) { // Input error
	    // Any parse failure, such as an empty field or letters, shows one generic message and
	    // reports false to the caller.
	    JOptionPane.showMessageDialog(this,
					  "Error in input");
	    System.out.println("error");
	    return false;
	} // End try	
	
    }
    
    /**
     * Appends the vertices of a regular polygon with nOfsides sides of length edgeSize around
     * (_centerX, _centerY), adding nOfsides+1 points so the last repeats the first; it does not
     * clear _x/_y first.
     */
    public void getNGonCoordinates(int nOfsides,double edgeSize) {

	    double angle, dist;
	    double angleincrement = 2 * (Math.PI)/nOfsides;
	    dist = 0.5 * edgeSize;
	    // Circumradius from edge length, R = (edge/2)/sin(pi/n): for n = 4 and edge 2, R =
	    // 1/sin(pi/4) ≈ 1.414. With nOfsides 0 the increment is infinite and every coordinate
	    // becomes NaN.
	    dist = dist/(Math.sin(angleincrement* 0.5 ));
	    
	    for (int i=0; i<=nOfsides; i = i+1) {
		
		// The half-step offset and the -pi/2 shift put a flat edge at the bottom: for n = 4 and
		// edge 2, i = 0 gives angle -3pi/4, i.e. (-1,-1), then (1,-1), (1,1), (-1,1), and back to
		// (-1,-1) at i = 4.
		angle = ((i-0.5) * angleincrement) - (0.5*Math.PI);
		double xpos = dist*Math.cos(angle)+_centerX;
		double ypos = dist*Math.sin(angle)+_centerY;
		_x.append(xpos);
		_y.append(ypos);
		
	    }
    }
    
  
    /**
     * Swing components built in initComponents; the eight coordinate fields feed getData, and the
     * four side count fields (Bottom1, Right1, Top1, left1) feed the per-side discretization.
     */
    private JButton createGeometry;
    private ButtonGroup buttonGroup1;
    private JLabel jLabelInfo;
    private JTextField jTextFieldTop1;
    private JButton grid2da_gui_BoxWith4PointsDialog_cancelButton;
    private JTextField jTextFieldTop;
    private JTextField jTextFieldRight1;
    private JLabel jLabel7;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JLabel jLabel12;
    private JTextField jTextFieldBottomX;
    private JTextField jTextFieldBreakWithArea;
    private JTextField jTextFieldBottomX1;
    private JTextField jTextFieldTopX1;
    private JLabel jLabel9;
    private JLabel jLabel8;
    private JTextField jTextFieldBreakWithAspectRatio;
    private JTextField jTextFieldBottomY;
    private JTextField jTextFieldBottomY1;
    private JTextField jTextFieldTopX;
    private JLabel jLabel1;
    private JLabel jLabel5;
    private JTextField jTextFieldLeft;
    private JTextField jTextFieldRight;
    private JTextField jTextFieldTopY1;
    private JTextField jTextFieldTopY;
    private JTextField jTextFieldBottom1;
    private JPanel jPanel6;
    private JPanel jPanel1;
    private JLabel jLabel4;
    private JLabel jLabel3;
    private JLabel jLabel10;
    private JTextField jTextFieldleft1;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JTextField jTextFieldDiscretizeAllShapesWithNumber;
    private JLabel jLabel11;
    private JTextField jTextFieldBottom;
    private JPanel jPanel7;
			
}
