/*
 * Collects refinement thresholds from four text fields and hands each one, re-stringified, to
 * BfcGuiController, then rebuilds an HTML info label from the controller's mesh statistics. Each
 * threshold field acts when Enter is pressed in it: parse the text, show a message and return on
 * bad input, otherwise call the matching controller break method and refresh the label. The
 * dialog's own ActionListener and FocusListener methods work on per-shape text-field arrays,
 * indexed by shape number, whose component names carry that number. _bfcGuiController is shared by
 * every path and must be set before init, setLabel or any handler runs.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.UnstructuredPanelController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * User Interface Dialog for elements/cells splitting in the domain with desired
 * local settings.
 * 
 */
public class MeshRefinementDialog extends JDialog implements ActionListener,
		FocusListener {

	// Oject of BfcGuiController
	private BfcGuiController _bfcGuiController;

	// Object of controller UnstructuredPanelController
	private UnstructuredPanelController _unstructuredPanelController;

	// Number of shapes
	int _numberOfShapes;

	// File Name
	private String _fileName = "";
	// x coordinate vector
	private Vector _x;
	// y coordinate vector
	private Vector _y;
	// x coordinate array of centroid of shape
	private double[] _xc;
	// y coordinate array of centroid of shape
	private double[] _yc;

	// number of points
	private int[] _numberOfPoints;

	// Value of Length Scale
	private double[] _lengthScale;
	// Name of the shape
	private String[] _name;

	// Textfield for number of points
	JTextField[] _nPoints;
	// Textfield for length scale
	JTextField[] _lScale;
	// Textfield for length
	JTextField[] _length;
	// Textfield for name
	JTextField[] _sName;
	// Set once init() has run
	public boolean _isInit = false;

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param bfcGuiController
	 * @param modal
	 */
	public MeshRefinementDialog(Frame parent, BfcGuiController bfcGuiController,
			boolean modal) {
		// Mesh Refinement
		super(parent, modal);
		initialize(bfcGuiController);
	}   

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param bfcGuiController
	 * @param modal
	 */
	public MeshRefinementDialog(Dialog parent, BfcGuiController bfcGuiController,
			boolean modal) {
		// Mesh Local Refinement
		super(parent, modal);
		initialize(bfcGuiController);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param unstructuredPanelController
	 * @param bfcGuiController
	 * @param modal
	 */
	public MeshRefinementDialog(Dialog parent,UnstructuredPanelController unstructuredPanelController, BfcGuiController bfcGuiController,
			boolean modal) {
		// Mesh Local Refinement
		super(parent, modal);
		// Only this constructor sets the panel controller; the other two leave it null, so
		// setLabel skips refreshing the panel for dialogs built by them.
		_unstructuredPanelController = unstructuredPanelController;
		initialize(bfcGuiController);
	}


	
	/**
	 * Initializes this dialog
	 * 
	 * @param bfcGuiController
	 */
	private void initialize(BfcGuiController bfcGuiController) {
		// All three constructors funnel through here, and no later method checks this reference
		// for null, so a null controller would fail in init, setLabel, the close handlers and
		// every refinement method.
		this._bfcGuiController = bfcGuiController;
		initComponents();
	}

	/**
	 * initialization
	 */
	public void init() {
		// Call init after construction and before use. It caches the shape count scanned by
		// focusGained and turns on the rubber band used to drag the refinement rectangle; the
		// Close button and the window close box turn it off again.
		_numberOfShapes = _bfcGuiController.getNumberOfShapes();
		// Replaces the placeholder label text that initComponents leaves behind; a dialog shown
		// without init keeps showing that placeholder.
		setLabel();
		_isInit = true;
		_bfcGuiController.setRubberBand(true);
	}

	/**
	 * Method which sets the label for the information
	 */
	public void setLabel() {
		// Builds one centered HTML block with one statistics line per controller call, separated
		// by <br>, so the JLabel shows several lines.
		String strTemp ="<html><center><font color=black face=SansSerif>" + _bfcGuiController.findMaxMinTriangleArea() + "<br>";

		strTemp = strTemp +_bfcGuiController.findMaxMinAspectRatio()+ "<br>";
		int numberOfTriangles = _bfcGuiController.getNumberOfTriangles();
		// The element count line appears only above three triangles: with 2 triangles the label
		// has the area and aspect-ratio lines only, with 10 it adds "Number of Elements = 10".
		if (numberOfTriangles > 3)
		{
			strTemp = strTemp + "Number of Elements = " + numberOfTriangles ;
		}			
		strTemp = strTemp + "</center></html>";
		jLabelInfo.setText(strTemp);
		
		// Needed because the panel controller is set only by the three-argument constructor.
		if(null != _unstructuredPanelController)
			_unstructuredPanelController.setLabel();
	}

	/**
	 * Called when the dialog is shown again; turns back on the rubber band that closing turned off.
	 */
	public void fillPanel() {
		_bfcGuiController.setRubberBand(true);
	}

	/** This method is called from within the constructor to create the form. */
	private void initComponents() {// GEN-BEGIN:initComponents
		// Builds a single "Break Cells" tab whose panel sits in a scroll pane. Rows are placed by
		// gridy: info label at 1, area at 4, circumcenter area at 5, aspect ratio at 6 and
		// neighbour area ratio at 8. GridBagLayout gives empty rows no height, so the gaps in the
		// numbering leave no blank space.
		jTabbedPane1 = new JTabbedPane();
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jTextFieldArea = new JTextField();
		jLabel4 = new JLabel();
		jTextFieldAspectRatio = new JTextField();
		jLabel5 = new JLabel();
		jTextFieldAreaAtCircumcenter = new JTextField();
		jLabel6 = new JLabel();
		jTextFieldAreaRatio = new JTextField();
		jLabelInfo = new JLabel();
		jTextArea1 = new JTextArea();
		jPanel3 = new JPanel();
		jButton7 = new JButton();

		setTitle("Mesh Refinement");
		// The size is fixed by setBounds at the end of this method rather than by pack, so the
		// user cannot resize the window.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());

		jLabel1.setText("<html><font size=2>Break Cells with Area > </html>");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabel1, gridBagConstraints);

		jTextFieldArea.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldArea.setPreferredSize(new Dimension(60, 21));
		// There is no Apply button; each threshold field triggers its refinement only when Enter
		// is pressed in it, through the matching key handler below.
		jTextFieldArea.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jTextFieldAreaKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jTextFieldArea, gridBagConstraints);

		jLabel4.setText("<html><font size=2>Break Cells with Aspect Ratio (AsR) > </html>");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabel4, gridBagConstraints);

		jTextFieldAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldAspectRatio.setPreferredSize(new Dimension(60, 21));
		jTextFieldAspectRatio.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jTextFieldAspectRatioKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jTextFieldAspectRatio, gridBagConstraints);

		jLabel5.setText("<html><font size=2>Break at Circumcenter <br>Cells with Area > </html>");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabel5, gridBagConstraints);

		jTextFieldAreaAtCircumcenter.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldAreaAtCircumcenter.setPreferredSize(new Dimension(60, 21));
		jTextFieldAreaAtCircumcenter.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jTextFieldAreaAtCircumcenterKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jTextFieldAreaAtCircumcenter, gridBagConstraints);

		jLabel6.setText("<html><font size=2>Break Cells with Neigbour <br>Area Ratio> </html>");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabel6, gridBagConstraints);

		jTextFieldAreaRatio.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldAreaRatio.setPreferredSize(new Dimension(60, 21));
		jTextFieldAreaRatio.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jTextFieldAreaRatioKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jTextFieldAreaRatio, gridBagConstraints);

		// Placeholder only; setLabel overwrites it with the mesh statistics.
		jLabelInfo.setText("jLabel7");
		jLabelInfo.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabelInfo, gridBagConstraints);

		// Read-only instruction text; word wrapping plus 32 columns sets its preferred width, and
		// gridwidth 3 stretches it across the label and field columns.
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		jTextArea1.setEditable(false);
		jTextArea1.setColumns(32);
		jTextArea1.setFont(new Font("SansSerif", Font.BOLD, 11));
		jTextArea1.setText("To do local refinement, click the mouse left button and drag the mouse creating a rectangular area (outline of the rectangle will be in blue). Enter values in the boxes below and press ENTER. Consult Help (\"Mesh Local Refinement\") on how to use the options below.");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel1.add(jTextArea1, gridBagConstraints);

		jScrollPane1.setViewportView(jPanel1);

		jTabbedPane1.addTab("Break Cells", jScrollPane1);

		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

		jPanel3.setBorder(new TitledBorder(new EtchedBorder()));
		jButton7.setText("Close");
		jButton7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton7ActionPerformed(evt);
			}
		});

		jPanel3.add(jButton7);

		getContentPane().add(jPanel3, BorderLayout.SOUTH);

		// Centers a fixed 405 by 577 window; on a 1920 by 1080 screen the origin becomes
		// ((1920-405)/2, (1080-577)/2) = (757, 251) after integer division.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 405) / 2, (screenSize.height - 577) / 2, 405, 577);
	}

	// GEN-END:initComponents

	// Variables declaration - do not modify// GEN-BEGIN:variables
	private JLabel jLabel1;
	private JTextField jTextFieldArea;
	private JButton jButton7;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JTabbedPane jTabbedPane1;
	private JTextArea jTextArea1;
	private JTextField jTextFieldAspectRatio;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JScrollPane jScrollPane1;
	private JLabel jLabelInfo;
	private JTextField jTextFieldAreaRatio;
	private JTextField jTextFieldAreaAtCircumcenter;


	// End of variables declaration// GEN-END:variables
	private void jButton7ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton7ActionPerformed
		// Close the dialog
		_bfcGuiController.setRubberBand(false);
		// The dialog is only hidden, not disposed, so the same instance and its field values
		// survive to be shown again.
		setVisible(false);
	}                                            // GEN-LAST:event_jButton7ActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {// GEN-FIRST:event_closeDialog
		// Like the Close button, this turns off the rubber band before hiding.
		_bfcGuiController.setRubberBand(false);
		setVisible(false);
	}                                            // GEN-LAST:event_closeDialog


	/**
	 * The four key handlers differ only in the field and action; any key other than Enter is
	 * ignored, so typing never starts a refinement.
	 */
	private void jTextFieldAreaRatioKeyPressed(KeyEvent evt) {
		int key = evt.getKeyCode();
		if (key == KeyEvent.VK_ENTER) {
			areaRatio();
		}
	}


	private void jTextFieldAspectRatioKeyPressed(KeyEvent evt) {
		int key = evt.getKeyCode();
		if (key == KeyEvent.VK_ENTER) {
			aspectRatio();
		}
	}


	private void jTextFieldAreaAtCircumcenterKeyPressed(KeyEvent evt) {
		int key = evt.getKeyCode();
		if (key == KeyEvent.VK_ENTER) {
			areaBreakAtCircumcenter();
		}
	}


	private void jTextFieldAreaKeyPressed(KeyEvent evt) {
		int key = evt.getKeyCode();
		if (key == KeyEvent.VK_ENTER) {
			area();
		}
	}

	/**
	 * Method to generate Equilateral Triangles in the domain.
	 */
	public void generateEquilateralTriangles()
	{
		// The controller rebuilds the mesh first, so the label refresh that follows reports the
		// new triangle statistics.
		_bfcGuiController.breakIntoEquilateralTriangles();
		setLabel();


	}

	/**
	 * Method to refine the elements based on the area ratio (with neighboring element)
	 */
	
	public void areaRatio() {

		// Starts at 0 only so the variable is assigned on every path; on a parse failure the
		// method returns before using it.
		double area= 0;;
		try {
			area = Double.parseDouble(jTextFieldAreaRatio.getText().trim());
			// Runs before the clamp and before the controller call, so on valid input the label is
			// refreshed twice, before and after the break.
			setLabel();
			// Any ratio below 1.7 is raised to 1.7: an entry of 1.2 is sent as "1.7", while 2.5 is
			// sent unchanged as "2.5".
			if (area < 1.7){
				area = 1.7;			
			}
		} catch (NumberFormatException numberFormatException) {
			JOptionPane.showMessageDialog(this,
					"Enter valid numerical value");
			jTextFieldAreaRatio.requestFocus();
			return;
		}

		// Concatenating the parsed double normalizes the text the controller receives, so an entry
		// of " 3 " becomes "3.0" and "1e2" becomes "100.0".
		String strArea =  "" + area;
		_bfcGuiController.breakCellsBasedOnNeighbourAreaRatio( strArea);
		setLabel();
	}
	
	/**
	 * Method to refine the elements based on the aspect ratio.
	 */
	public void aspectRatio()
	{
		double area= 0;;
		try {
			// Unlike the area ratio, no lower bound is applied here; any parsable value, including
			// zero or a negative number, goes to the controller as is.
			area = Double.parseDouble(jTextFieldAspectRatio.getText().trim());
		} catch (NumberFormatException numberFormatException) {
			JOptionPane.showMessageDialog(this,
					"Enter valid numerical value");
			jTextFieldAspectRatio.requestFocus();
			return;
		}

		String strArea = "" + area;
		_bfcGuiController.breakCellsBasedOnAspectratio( strArea);
		setLabel();
	}

	/**
	 * Method to break the triangles at circumcenter for their area above specified values
	 */
	public void areaBreakAtCircumcenter()
	{

		double area= 0;;
		try {
			// Same parse, report and return pattern as area(); the value is not clamped, and the
			// label refreshes only after a successful break.
			area = Double.parseDouble(jTextFieldAreaAtCircumcenter.getText().trim());
		} catch (NumberFormatException numberFormatException) {
			JOptionPane.showMessageDialog(this,
					"Enter valid numerical value");
			jTextFieldAreaAtCircumcenter.requestFocus();
			return;
		}

		String strArea = "" + area;
		_bfcGuiController.breakCellsBasedOnAreaAtCircumcenter( strArea);
		setLabel();
	}

	/**
	 * Method to refine the elements based on the area.
	 */
	public void area()
	{

		double area= 0;;
		try {
			// Trimmed before parsing so surrounding spaces are accepted; an empty field fails
			// parsing and gets the same message as non-numeric text.
			area = Double.parseDouble(jTextFieldArea.getText().trim());
		} catch (NumberFormatException numberFormatException) {
			JOptionPane.showMessageDialog(this,
					"Enter valid numerical value");
			jTextFieldArea.requestFocus();
			return;
		}

		String strArea =  "" + area;
		_bfcGuiController.breakCellsBasedOnArea( strArea);
		setLabel();
	}

	public void actionPerformed(ActionEvent evt) {
		JComponent evtSource;
		JButton c1Button;
		JTextField c1;

		// Any source other than a JButton is cast to JTextField, so an event from another
		// component type would throw ClassCastException here.
		evtSource = (JComponent) evt.getSource();
		if (evtSource instanceof JButton) {

			c1Button = (JButton) evtSource;

		} else {

			c1 = (JTextField) evtSource;

		}

		// Component name holds "<id>, <1-based shape index>"
		String fullName = evtSource.getName();
		// Both comma and space are delimiters, so a name such as "1, 3" yields id 1 and zero-based
		// index 2; a missing or non-numeric token throws and aborts the handler.
		StringTokenizer t = new StringTokenizer(fullName, ", ");
		int id = Integer.parseInt(t.nextToken());
		int index = Integer.parseInt(t.nextToken()) - 1;

		// The id picks the action: 0 renames the selected shape, 1 re-discretizes by point count,
		// 2 by length scale; any other id only refreshes the label.
		if (id == 0) {
			String strNewName = _sName[index].getText().trim();
			_bfcGuiController.nameShape(strNewName);
		}

		if (id == 1) {
			String strNumberOfPoints = _nPoints[index].getText().trim();
			String strLength = _length[index].getText().trim();
			int numberOfPoints = Integer.parseInt(strNumberOfPoints);
			double length = Double.parseDouble(strLength);
			// Derives the spacing shown in the length-scale field: length 10 over 4 points gives
			// 2.5. A point count of 0 yields Infinity in that field, because the division is in
			// doubles.
			double _lengthScale = length / numberOfPoints;
			_lScale[index].setText("" + _lengthScale);
			// After re-discretizing, triangles outside the shapes are blocked and then hidden, in
			// that order, so the hide step sees the newly blocked set.
			_bfcGuiController.discretizeSelectedShape(strNumberOfPoints);
			_bfcGuiController.blockOutsideTriangles();
			 _bfcGuiController.hideBlockedTriangles();
		}

		if (id == 2) {
			String strLengthScale = _lScale[index].getText().trim();
			// Parsed only to validate: a non-numeric scale throws NumberFormatException before the
			// controller is called with the raw string.
			double lengthScale = Double.parseDouble(strLengthScale);
			_bfcGuiController.discretizeSelectedShapeWithLengthScale(strLengthScale);
			_bfcGuiController.blockOutsideTriangles();
			 _bfcGuiController.hideBlockedTriangles();
		}
		setLabel();
	}

	public void focusGained(FocusEvent evt) {
		JTextField evtSource = (JTextField) evt.getSource();

		int indx = -1;

		// The index arrays must hold at least _numberOfShapes entries. The loop does not stop at a
		// match, so if several shapes matched, the last index wins.
		for (int index = 0; index < _numberOfShapes; index++) {
			// Names are compared with ==, so a match needs the same String instance as the array
			// field's name, not just equal text.
			if (evtSource.getName() == _sName[index].getName()
					|| evtSource.getName() == _nPoints[index].getName()
					|| evtSource.getName() == _lScale[index].getName()
					|| evtSource.getName() == _length[index].getName()) {
				indx = index;
			}
		}
		// -1 means no shape owns the focused field, and then the selection is left as it was.
		if (indx != -1) {
			_bfcGuiController.selectShape(indx);
		}
	}

	public void focusLost(FocusEvent evt) {
		JTextField evtSource = (JTextField) evt.getSource();

		int indx = -1;

		// Every focus loss passes -1, the same value focusGained uses for no match, whichever
		// field lost focus.
		_bfcGuiController.selectShape(indx);
	}

}
