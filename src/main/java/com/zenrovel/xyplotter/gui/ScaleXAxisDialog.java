/*
 * Presents a dialog with four text fields for the X axis (minimum, maximum, an integer range and
 * where it crosses the Y axis) and pushes them to the plot through the supplied interface.
 * Pressing Apply first parses all four fields into this object's fields through getData. It then
 * clears the axes and makes the three setter calls in a fixed order, and a parse or interface
 * failure is printed and shown in a message box. The dialog stays open after Apply so the user can
 * try other values, and only Close or the window's close box hides and disposes it.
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
 * Allows the user to set the scale of the X-axis.
 */
public class ScaleXAxisDialog extends JDialog  {

    /**
     * This is not checked for null; a null interface makes Apply throw, and that is shown in a
     * message.
     */
    private xyInterface _xyInterface;

    /**
     * The four parsed values live here only between getData and the interface calls in the Apply
     * handler. getData assigns them one at a time, so a parse failure on a later field leaves the
     * earlier ones changed, but Apply then skips every interface call.
     */
    private double _xMinimum;
    private double _xMaximum;
    private double _yIntersection;
    /**
     * Held as an int because its field is read with Integer.parseInt, so an entry such as 5.0 is
     * rejected while 5 is accepted.
     */
    private int _xRange;
    
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTextField jTextFieldSetXMaximum;
    private JTextField jTextFieldSetXMinimum;
    private JTextField jTextFieldSetXRange;
    private JTextField jTextFieldYIntersection;
    private JButton xyplotter_gui_ScaleXAxisDialog_applyButton;
    private JButton xyplotter_gui_ScaleXAxisDialog_cancelButton;
    
    /**
     * Both constructors store the interface before building the components, so the listeners
     * created in initComponents can reach it. The owner may be a frame or another dialog, and
     * modal is passed straight to JDialog.
     */
    public ScaleXAxisDialog(Frame frame, xyInterface xyface, boolean modal)
    {
    	super(frame, modal);
        
        _xyInterface = xyface;
        initComponents();
    }

    public ScaleXAxisDialog(JDialog dialog, xyInterface xyface, boolean modal)
    {
    	super(dialog, modal);
        
        _xyInterface = xyface;
        initComponents();
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTextFieldSetXMinimum = new JTextField();
        jTextFieldSetXMaximum = new JTextField();
        jTextFieldSetXRange = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldYIntersection = new JTextField();
        jPanel3 = new JPanel();
        xyplotter_gui_ScaleXAxisDialog_applyButton = new JButton();
        xyplotter_gui_ScaleXAxisDialog_cancelButton = new JButton();

        setTitle("Scale X Axis");
        // Closing through the window's title bar goes to closeDialog, which hides and disposes the
        // dialog just as the Close button does.
        addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent evt)
				{
				closeDialog(evt);
				}
			});
        
        jPanel1.setLayout(new BorderLayout());
        jPanel2.setLayout(new GridBagLayout());
        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Scale Axis "));
        jLabel2.setText("Set Minimum");
        // Rows 0 to 3 of the grid hold minimum, maximum, range and Y intersection. Column 0 holds
        // the label and column 1 the text field, which has a fixed 80 by 20 preferred size.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabel2,gridBagConstraints1);
        jLabel3.setText("Set Maximum");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabel3,gridBagConstraints3);
        jLabel4.setText("Set Range");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabel4,gridBagConstraints5);
        jTextFieldSetXMinimum.setPreferredSize(new Dimension(80, 20));
        jTextFieldSetXMinimum.setName("jTextFieldSetXMinimum");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldSetXMinimum,gridBagConstraints2);
        jTextFieldSetXMaximum.setPreferredSize(new Dimension(80, 20));
        jTextFieldSetXMaximum.setName("jTextFieldSetXMaximum");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldSetXMaximum,gridBagConstraints4);
        jTextFieldSetXRange.setPreferredSize(new Dimension(80, 20));
        jTextFieldSetXRange.setName("jTextFieldSetXRange");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldSetXRange,gridBagConstraints6);
        jLabel1.setText("Intersects Y Axis at");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabel1,gridBagConstraints7);
        jTextFieldYIntersection.setPreferredSize(new Dimension(80, 20));
        jTextFieldYIntersection.setName("jTextFieldYIntersection");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldYIntersection,gridBagConstraints8);

        // The field grid fills the centre of jPanel1 and the button row sits at its bottom, right
        // aligned.
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        jPanel3.setBorder(new TitledBorder(new EtchedBorder()));
        xyplotter_gui_ScaleXAxisDialog_applyButton.setText("Apply");
        xyplotter_gui_ScaleXAxisDialog_applyButton.setName("xyplotter_gui_ScaleXAxisDialog_applyButton");
        xyplotter_gui_ScaleXAxisDialog_applyButton.addActionListener(new ActionListener()
 			{
			
			public void actionPerformed(ActionEvent evt)
				{
				xyplotter_gui_ScaleXAxisDialog_applyButtonActionPerformed(evt);
				}
			}
        );
       

        jPanel3.add(xyplotter_gui_ScaleXAxisDialog_applyButton);
        xyplotter_gui_ScaleXAxisDialog_cancelButton.setText("Close");
        xyplotter_gui_ScaleXAxisDialog_cancelButton.setName("xyplotter_gui_ScaleXAxisDialog_cancelButton");
        xyplotter_gui_ScaleXAxisDialog_cancelButton.addActionListener(new ActionListener()
 			{
			
			public void actionPerformed(ActionEvent evt)
				{
				xyplotter_gui_ScaleXAxisDialog_cancelButtonActionPerformed(evt);
				}
			}
        );
        jPanel3.add(xyplotter_gui_ScaleXAxisDialog_cancelButton);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // pack must run before the size is read, because getSize returns the laid-out size only
        // after it. With a 1920 by 1080 screen and a 300 by 200 dialog, the top-left corner lands
        // at (810, 440).
        pack();
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	Dimension windowSize = this.getSize();
    	// center the window on the screen
    	this.setLocation(
    		(screenSize.width - windowSize.width) / 2,
    		(screenSize.height - windowSize.height) / 2
    		);
    }

    private void xyplotter_gui_ScaleXAxisDialog_applyButtonActionPerformed(ActionEvent evt)
        {
    	try {
    		// Parsing all four fields before calling the interface means a bad entry throws before
    		// clearAxes, so the plot keeps its old axes. Any exception is shown in a message and the
    		// dialog stays open.
    		getData();
    		// clearAxes runs before the three setters, and if one of those setters throws, the
    		// calls before it have already taken effect.
    		_xyInterface.clearAxes();
    		_xyInterface.setAxesScaleX(_xMinimum,_xMaximum);
    		_xyInterface.setXRange(_xRange);
    		_xyInterface.setXAxisYIntersection(_yIntersection);
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    		// getMessage can return null, and string concatenation then shows the word null in the
    		// message.
    		JOptionPane.showMessageDialog(this, "Error scaling the X axis: " + ex.getMessage());
    	}
        
    }

		/**
		 * Each field is trimmed, so surrounding spaces are allowed. An empty or non-numeric field
		 * makes the parse throw NumberFormatException, which the Apply handler catches. Nothing
		 * here checks that the minimum is below the maximum or that the range is positive, and
		 * parseDouble also accepts forms such as 1e3 or NaN.
		 */
		private void getData() {
			_xMinimum = 
				Double.parseDouble(jTextFieldSetXMinimum.getText().trim());
			_xMaximum = 
				Double.parseDouble(jTextFieldSetXMaximum.getText().trim());
			_xRange = Integer.parseInt(jTextFieldSetXRange.getText().trim());
			_yIntersection = 
				Double.parseDouble(jTextFieldYIntersection.getText().trim());
			
		}

    private void xyplotter_gui_ScaleXAxisDialog_cancelButtonActionPerformed(ActionEvent evt)
        {
        // Close only hides and disposes the dialog. Values already applied stay on the plot, and
        // values typed since the last Apply are never sent.
        setVisible(false);
        dispose();
        }

    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt)
    	{
        setVisible(false);
        dispose();
    	}
}
