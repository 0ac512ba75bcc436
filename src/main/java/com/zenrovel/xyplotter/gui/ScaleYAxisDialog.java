/*
 * Presents a dialog for the Y axis that mirrors the X axis dialog, with text fields for minimum,
 * maximum, an integer range and where the axis crosses the X axis, applied to the plot through the
 * supplied interface. Apply calls getData to parse every field into this object's fields. It then
 * clears the axes and calls the Y scale, range and intersection setters in that order. Any
 * exception is printed and reported in a message box while the dialog stays open, and Close and
 * the window's close box both hide and dispose the dialog.
 */
package com.zenrovel.xyplotter.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Allows the user to set the scale of the Y-axis.
 */
public class ScaleYAxisDialog extends JDialog {

    /**
     * This is not checked for null; a null interface makes Apply throw, and that is shown in a
     * message.
     */
    private xyInterface _xyInterface;

    /**
     * These hold the last parsed entries only between getData and the interface calls. A parse
     * failure part way through leaves the earlier fields changed but stops Apply before any
     * interface call.
     */
    private double _yMinimum;
    private double _yMaximum;
    private double _xIntersection;
    /**
     * An int, read with Integer.parseInt, so a decimal entry such as 2.5 fails while 2 is
     * accepted.
     */
    private int _yRange;
    
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JTextField jTextFieldMaxY;
    private JTextField jTextFieldMinY;
    private JTextField jTextFieldRange;
    private JTextField jTextFieldXIntersection;
    private JButton xyplotter_gui_ScaleYAxisDialog_applyButton;
    private JButton xyplotter_gui_ScaleYAxisDialog_cancelButton;
    
    /**
     * The interface is stored before initComponents runs. The owner can be a frame or a dialog,
     * and modal goes unchanged to JDialog.
     */
    public ScaleYAxisDialog(Frame frame, xyInterface xyplotterInterface, boolean modal)
    {
    	super(frame, modal);
        
        _xyInterface = xyplotterInterface;
        initComponents();
    }

    public ScaleYAxisDialog(JDialog dialog, xyInterface xyplotterInterface, boolean modal)
    {
    	super(dialog, modal);
        
        _xyInterface = xyplotterInterface;
        initComponents();
    }

    /**
     * Initializes the GUI elements of the dialog.
     */
    private void initComponents()
    {
        jPanel3 = new JPanel();
        xyplotter_gui_ScaleYAxisDialog_applyButton = new JButton();
        xyplotter_gui_ScaleYAxisDialog_cancelButton = new JButton();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldMaxY = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldRange = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldMinY = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldXIntersection = new JTextField();

        setTitle("Scale Y Axis");
        // The title-bar close box is routed to closeDialog, so it behaves like the Close button.
        addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent evt)
				{
				closeDialog(evt);
				}
			});
        
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        jPanel3.setBorder(new TitledBorder(new EtchedBorder()));
        xyplotter_gui_ScaleYAxisDialog_applyButton.setText("Apply");
        xyplotter_gui_ScaleYAxisDialog_applyButton.setName(
        	"xyplotter_gui_ScaleYAxisDialog_applyButton");
        xyplotter_gui_ScaleYAxisDialog_applyButton.addActionListener(
        	new ActionListener()
 			{
			
			public void actionPerformed(ActionEvent evt)
				{
				xyplotter_gui_ScaleYAxisDialog_applyButtonActionPerformed(
					evt);
				}
			}
        );

        jPanel3.add(xyplotter_gui_ScaleYAxisDialog_applyButton);
        xyplotter_gui_ScaleYAxisDialog_cancelButton.setText("Close");
        xyplotter_gui_ScaleYAxisDialog_cancelButton.setName(
        	"xyplotter_gui_ScaleYAxisDialog_cancelButton");
        xyplotter_gui_ScaleYAxisDialog_cancelButton.addActionListener(
        	new ActionListener()
 			{
			public void actionPerformed(ActionEvent evt)
				{
				    xyplotter_gui_ScaleYAxisDialog_cancelButtonActionPerformed(evt);
				}
			}
        );
        jPanel3.add(xyplotter_gui_ScaleYAxisDialog_cancelButton);

        // The button row is added to the content pane's south region before the field panel fills
        // the centre. The content pane uses BorderLayout by default, so the order of these two
        // adds does not change where they appear.
        getContentPane().add(jPanel3, BorderLayout.SOUTH);
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Scale Y Axis "));
        jLabel2.setText("Set Maximum");
        // Components are added out of visual order, but position comes from gridx and gridy, not
        // from add order. Row 0 is minimum, row 1 maximum, row 2 range and row 3 X intersection,
        // with labels in column 0 and 80 by 20 fields in column 1.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel2,gridBagConstraints2);
        jTextFieldMaxY.setPreferredSize(new Dimension(80, 20));
        jTextFieldMaxY.setName("jTextFieldMaxY");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldMaxY,gridBagConstraints6);
        jLabel3.setText("Set Minimum");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel3,gridBagConstraints1);
        jTextFieldRange.setPreferredSize(new Dimension(80, 20));
        jTextFieldRange.setName("jTextFieldRange");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldRange,gridBagConstraints4);
        jLabel4.setText("Range");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel4,gridBagConstraints3);
        jTextFieldMinY.setPreferredSize(new Dimension(80, 20));
        jTextFieldMinY.setName("jTextFieldMinY");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldMinY,gridBagConstraints5);
        jLabel1.setText("Intersects X Axis at");

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1,gridBagConstraints7);
        jTextFieldXIntersection.setPreferredSize(new Dimension(80, 20));

        jTextFieldXIntersection.setName("jTextFieldXIntersection");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldXIntersection,gridBagConstraints8);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // pack sets the size and must come before getSize for the centring below. A 1280 by 1024
        // screen and a 320 by 220 dialog give a top-left corner of (480, 402).
        pack();
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	Dimension windowSize = this.getSize();
    	// center the window on the screen
    	this.setLocation(
    		(screenSize.width - windowSize.width) / 2,
    		(screenSize.height - windowSize.height) / 2
    		);
    }
    /**
     * Action taken when the Apply button is pressed.
     * @param evt the ActionEvent object
     */
    private void xyplotter_gui_ScaleYAxisDialog_applyButtonActionPerformed(
    	ActionEvent evt)
        {
	    	try {
	    		// Parsing all four fields before calling the interface means a bad entry throws
	    		// before clearAxes, so the plot keeps its old axes. Any exception is shown in a
	    		// message and the dialog stays open.
	    		getData();
	    		// The three setters run after clearAxes in this order, and an exception from any
	    		// of them leaves the earlier calls in effect while the message box reports it.
	    		_xyInterface.clearAxes();
	    		_xyInterface.setAxesScaleY(_yMinimum,_yMaximum);
	    		_xyInterface.setYRange(_yRange);
	    		_xyInterface.setYAxisXIntersection(_xIntersection);
	    	}
	    	catch (Exception ex) {
	    		ex.printStackTrace();
	    		// If getMessage returns null, the concatenated text ends with the word null.
	    		JOptionPane.showMessageDialog(this, "Error scaling the Y axis: " + ex.getMessage());
	    	}
        }

 /**
  * Gets the data supplied by the user.
  */
 private void getData() {
	    // Trimming allows spaces around each number. A blank or non-numeric entry throws
	    // NumberFormatException into the Apply handler's catch. No check ties the minimum to the
	    // maximum or requires a positive range, and parseDouble also takes forms like 1e3, NaN and
	    // Infinity.
	    _yMinimum = 
	    	Double.parseDouble(jTextFieldMinY.getText().trim());
	    _yMaximum = 
	    	Double.parseDouble(jTextFieldMaxY.getText().trim());
	    _yRange = Integer.parseInt(jTextFieldRange.getText().trim());
	    _xIntersection = 
	    	Double.parseDouble(jTextFieldXIntersection.getText().trim());
 }

 /**
  * Action taken if the close button is pressed.
  */
    private void xyplotter_gui_ScaleYAxisDialog_cancelButtonActionPerformed(ActionEvent evt)
        {
        // Values already applied remain on the plot, and anything typed since the last Apply is
        // discarded with the dialog.
        setVisible(false);
        dispose();
        }

    /**
     * Action taken when the close button on the dialog is pressed.
     */
    private void closeDialog(WindowEvent evt)
    	{
        // The same two steps as the Close button, so both exits leave the dialog in the same
        // state.
        setVisible(false);
        dispose();
    	}

}
