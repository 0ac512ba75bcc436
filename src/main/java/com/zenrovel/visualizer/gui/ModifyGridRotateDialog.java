/*
 * Swing dialog that asks the user for a pair of axes and an angle in degrees, then hands them to
 * the VisualizerBean as a grid rotation. Each constructor stores the bean, builds and packs the
 * widgets, then centers the dialog over its parent; centering must come last because it reads the
 * packed size. Apply maps the chosen radio button to an axis index pair and passes the angle and
 * the angle plus 90 to doAcrRotateDegrees. Any failure is reported by the button handler. Close
 * and the window's close box only hide the dialog, so it can be shown again with its last entries.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * This dialog is used to rotate the grid in the plane spanned by two selected axes
 * by an angle given in degrees.
 */
public final class ModifyGridRotateDialog extends JDialog {
    /**
     * Constructor
     * 
     * @param parent The parent frame
     * @param modal Whether the dialog is modal
     * @param vBean The main Visualizer Bean
     */
    public ModifyGridRotateDialog(Frame  parent, boolean modal, VisualizerBean vBean) {
        super(parent, modal);
        _vBean = vBean;
        // initComponents ends with pack(), which gives the dialog the size that init2 needs;
        // centering before packing would use a zero size.
        initComponents();
        init2();
    }
    
    /**
     * Constructor
     * 
     * @param parent The parent dialog
     * @param modal Whether the dialog is modal
     * @param vBean The main Visualizer Bean
     */
    public ModifyGridRotateDialog(Dialog  parent, boolean modal, VisualizerBean vBean) {
        // The Dialog-parent constructor runs the same steps in the same order as the Frame-parent
        // one.
        super(parent, modal);
        _vBean = vBean;
        initComponents();
        init2();
    }

    
    /** Centers the dialog over its parent. */
    private void init2(){
    	// Centering example: a parent of 800x600 at (100,50) and a dialog of 300x200 give x =
    	// (800-300)/2+100 = 350 and y = (600-200)/2+50 = 250. A dialog larger than its parent gets
    	// a negative offset and extends past the parent's left and top edges.
    	Dimension pd=this.getParent().getSize();
    	
    	// getLocationOnScreen throws IllegalComponentStateException if the parent is not showing
    	// on screen.
    	Point p=this.getParent().getLocationOnScreen();
    	
    	Dimension thisd=this.getSize();
    	this.setLocation( (pd.width-thisd.width)/2+p.x, (pd.height-thisd.height)/2+p.y);
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        visualizer_gui_ModifyGridRotateDialog_applyButton = new JButton();
        visualizer_gui_ModifyGridRotateDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jPanel4 = new JPanel();
        jRadioButtonXY = new JRadioButton();
        jRadioButtonYZ = new JRadioButton();
        jRadioButtonZX = new JRadioButton();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        jTextFieldAngle = new JTextField();

        setTitle("Modify Grid (Rotate) ");
        // Closing is routed through the listener below, which hides the dialog instead of
        // disposing it, matching the Close button.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        visualizer_gui_ModifyGridRotateDialog_applyButton.setText("Apply");
        visualizer_gui_ModifyGridRotateDialog_applyButton.setName("visualizer_gui_ModifyGridRotateDialog_applyButton");
        visualizer_gui_ModifyGridRotateDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                visualizer_gui_ModifyGridRotateDialog_applyButtonActionPerformed(e);
            }
        });

        jPanel1.add(visualizer_gui_ModifyGridRotateDialog_applyButton);

        visualizer_gui_ModifyGridRotateDialog_cancelButton.setText("Close");
        visualizer_gui_ModifyGridRotateDialog_cancelButton.setName("visualizer_gui_ModifyGridRotateDialog_cancelButton");
        visualizer_gui_ModifyGridRotateDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                visualizer_gui_ModifyGridRotateDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanel1.add(visualizer_gui_ModifyGridRotateDialog_cancelButton);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jLabel1.setText("Rotate Grid");
        jPanel2.add(jLabel1);

        getContentPane().add(jPanel2, BorderLayout.NORTH);

        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setText("Choose Axes to Rotate: ");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jLabel2, gridBagConstraints1);

        // X and Y starts selected, and the ButtonGroup keeps exactly one choice, so doApply always
        // finds a valid pair.
        jRadioButtonXY.setSelected(true);
        jRadioButtonXY.setText("X and Y");
        buttonGroup1.add(jRadioButtonXY);
        jRadioButtonXY.setName("jRadioButtonXY");
        jPanel4.add(jRadioButtonXY);

        jRadioButtonYZ.setText("Y and Z");
        buttonGroup1.add(jRadioButtonYZ);
        jRadioButtonYZ.setName("jRadioButtonYZ");
        jPanel4.add(jRadioButtonYZ);

        jRadioButtonZX.setText("Z and X");
        buttonGroup1.add(jRadioButtonZX);
        jRadioButtonZX.setName("jRadioButtonZX");
        jPanel4.add(jRadioButtonZX);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jPanel4, gridBagConstraints1);

        jLabel3.setText("Angle in Degrees: ");
        jPanel5.add(jLabel3);

        jTextFieldAngle.setColumns(8);
        jTextFieldAngle.setText("90");
        jTextFieldAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAngle.setName("jTextFieldAngle");
        jPanel5.add(jTextFieldAngle);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jPanel5, gridBagConstraints1);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout size, which the constructor relies on before
        // centering.
        pack();
    }

    private void visualizer_gui_ModifyGridRotateDialog_cancelButtonActionPerformed(ActionEvent e) {
        // Hiding keeps the dialog and its field values for later reuse.
        this.setVisible(false);
    }

    private void visualizer_gui_ModifyGridRotateDialog_applyButtonActionPerformed(ActionEvent e) {
        // Every failure, including an angle that is not a number, is printed to standard
        // error and shown to the user in a message box. The dialog stays open.
        try {
            doApply();
        } catch (Throwable tr) {
            System.err.println("Error Modifying Grid: Rotate: " + tr.getMessage());
            JOptionPane.showMessageDialog(this, "Error Modifying Grid: Rotate: " + tr.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        this.setVisible(false);
    }
    
    /**
     * Applies the values from the dialog to the main Visualizer Bean
     * 
     * @throws AcrException If applying the rotation fails
     */
    public void doApply() throws AcrException {
        // The default pair (0,1) stands for X and Y. Y and Z gives (1,2), and Z and X gives (2,0),
        // which keeps the cyclic order X, Y, Z, X.
        int m = 0;
        int n = 1;
        if (jRadioButtonYZ.isSelected()) {
            m = 1;
            n = 2;
        } else if (jRadioButtonZX.isSelected()) {
            m = 2;
            n = 0;
        }
        double offset = 90.;
        // Surrounding spaces are trimmed. Empty or non-numeric text makes parseDouble throw
        // NumberFormatException, which the button handler catches as a Throwable. The angle is not
        // range-checked, so a value such as 450 is passed as is.
        double angle = Double.parseDouble(jTextFieldAngle.getText().trim());
        // With an angle of 30, the bean receives 30 and 120.
        _vBean.doAcrRotateDegrees(m, n, angle, angle + offset);
    }

    /**
     * Does nothing and never reads the reader.
     */
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException {
    }
    
    /**
     * Set once in the constructor and used only by doApply.
     */
    private VisualizerBean _vBean;
    private JPanel jPanel3;
    private JLabel jLabel2;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonXY;
    private JRadioButton jRadioButtonYZ;
    private JRadioButton jRadioButtonZX;
    private JPanel jPanel5;
    private JLabel jLabel3;
    private JTextField jTextFieldAngle;
    private JPanel jPanel2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JButton visualizer_gui_ModifyGridRotateDialog_applyButton;
    private JButton visualizer_gui_ModifyGridRotateDialog_cancelButton;
    private ButtonGroup buttonGroup1;
}
