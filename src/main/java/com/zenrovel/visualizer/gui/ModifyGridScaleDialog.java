/*
 * Swing dialog that reads one coordinate axis, a scale factor and an additive offset, and passes
 * them to the VisualizerBean to scale and translate the grid along that axis. Each constructor
 * stores the bean, builds the widgets, packs the dialog, then centers it over its parent; pack
 * must run before centering because centering uses the dialog's size. Apply turns the selected
 * radio button into an axis index, parses both fields, rejects scales below 1e-100 and then calls
 * doModifyGridScaleAndAdd. Errors are caught by the button handler, and closing only hides the
 * dialog.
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
import java.awt.Insets;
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
 * This dialog is used to scale and translate the grid along a coordinate direction.
 */
public final class ModifyGridScaleDialog extends JDialog {

    /**
     * Constructor
     * 
     * @param parent The parent frame
     * @param modal Whether the dialog is modal
     * @param vBean The main Visualizer Bean
     */
    public ModifyGridScaleDialog(Frame  parent, boolean modal, VisualizerBean vBean) {
        super(parent, modal);
        _vBean = vBean;
        initComponents();
        // Unlike in the rotate dialog, initComponents here does not pack, so this call is what
        // gives the dialog a real size before init2 centers it.
        pack();
        init2();
    }
    
   /**
     * Constructor
     * 
     * @param parent The parent dialog
     * @param modal Whether the dialog is modal
     * @param vBean The main Visualizer Bean
     */
    public ModifyGridScaleDialog(Dialog  parent, boolean modal, VisualizerBean vBean) {
        // The Dialog-parent constructor repeats the same build, pack and center sequence.
        super(parent, modal);
        _vBean = vBean;
        initComponents();
        pack();
        init2();
    }
    
    /** Centers the dialog over its parent. */
    private void init2(){
    	// The dialog is centered over the parent. For example, a parent of 600x400 at (200,100)
    	// and a dialog of 400x150 give (200,225). getLocationOnScreen throws
    	// IllegalComponentStateException if the parent is not showing.
    	Dimension pd=this.getParent().getSize();
    	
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
        visualizer_gui_ModifyGridScaleDialog_applyButton = new JButton();
        visualizer_gui_ModifyGridScaleDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jPanel4 = new JPanel();
        jRadioButtonX = new JRadioButton();
        jRadioButtonY = new JRadioButton();
        jRadioButtonZ = new JRadioButton();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        jTextFieldScale = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldAdd = new JTextField();

        setTitle("Modify Grid (Scale) ");
        // The close box is routed to formWindowClosing, which hides the dialog rather than
        // disposing it, so the entered values persist.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                formWindowClosing(e);
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        visualizer_gui_ModifyGridScaleDialog_applyButton.setText("Apply");
        visualizer_gui_ModifyGridScaleDialog_applyButton.setName("visualizer_gui_ModifyGridScaleDialog_applyButton");
        visualizer_gui_ModifyGridScaleDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                visualizer_gui_ModifyGridScaleDialog_applyButtonActionPerformed(e);
            }
        });

        jPanel1.add(visualizer_gui_ModifyGridScaleDialog_applyButton);

        visualizer_gui_ModifyGridScaleDialog_cancelButton.setText("Close");
        visualizer_gui_ModifyGridScaleDialog_cancelButton.setName("visualizer_gui_ModifyGridScaleDialog_cancelButton");
        visualizer_gui_ModifyGridScaleDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                visualizer_gui_ModifyGridScaleDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanel1.add(visualizer_gui_ModifyGridScaleDialog_cancelButton);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jLabel1.setText("Scale / Translate Grid Along a Coordinate Direction");
        jPanel2.add(jLabel1);

        getContentPane().add(jPanel2, BorderLayout.NORTH);

        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setText("Choose Coordinate to Scale / Add");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // weightx 1.0 lets the label's column take any extra horizontal space in jPanel3.
        gridBagConstraints1.weightx = 1.0;
        jPanel3.add(jLabel2, gridBagConstraints1);

        // Within jPanel4 the three radio buttons sit in one row at columns 0, 1 and 2, each with a
        // 2-pixel inset.
        jPanel4.setLayout(new GridBagLayout());

        // X starts selected and the ButtonGroup keeps the choices exclusive, so one axis is always
        // chosen.
        jRadioButtonX.setSelected(true);
        jRadioButtonX.setText("X");
        buttonGroup1.add(jRadioButtonX);
        jRadioButtonX.setName("jRadioButtonX");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel4.add(jRadioButtonX, gridBagConstraints1);

        jRadioButtonY.setText("Y");
        buttonGroup1.add(jRadioButtonY);
        jRadioButtonY.setName("jRadioButtonY");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel4.add(jRadioButtonY, gridBagConstraints1);

        jRadioButtonZ.setText("Z");
        buttonGroup1.add(jRadioButtonZ);
        jRadioButtonZ.setName("jRadioButtonZ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel4.add(jRadioButtonZ, gridBagConstraints1);

        // jPanel4 goes in row 1 below the label in row 0. jPanel5 is placed in row 3, but
        // GridBagLayout gives the empty row 2 no height, so jPanel5 sits directly below.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jPanel4, gridBagConstraints1);

        jLabel3.setText("Scale: ");
        jPanel5.add(jLabel3);

        jTextFieldScale.setColumns(8);
        // With the default field values, Apply passes a scale of 1.0 and an add of 0.0 to the
        // bean.
        jTextFieldScale.setText("1.0");
        jTextFieldScale.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldScale.setName("jTextFieldScale");
        jPanel5.add(jTextFieldScale);

        jLabel4.setText("   Add: ");
        jPanel5.add(jLabel4);

        jTextFieldAdd.setColumns(8);
        jTextFieldAdd.setText("0.0");
        jTextFieldAdd.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAdd.setName("jTextFieldAdd");
        jPanel5.add(jTextFieldAdd);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel3.add(jPanel5, gridBagConstraints1);

        getContentPane().add(jPanel3, BorderLayout.CENTER);
    }

    /**
     * The Throwable catch also covers the NumberFormatException thrown by parseDouble, which is
     * not an AcrException.
     */
    private void visualizer_gui_ModifyGridScaleDialog_applyButtonActionPerformed(ActionEvent e) {
        // A scale below the limit and text that is not a number are printed to standard error and
        // shown in a message box. The grid is left unchanged and the dialog stays open.
        try {
            doApply();
        } catch (Throwable tr) {
            System.err.println("Error Modifying Grid: Scale / Add: " + tr.getMessage());
            JOptionPane.showMessageDialog(this, "Error Modifying Grid: Scale / Add: " + tr.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Hides the dialog without disposing it, like the Close button.
     */
    private void formWindowClosing(WindowEvent evt) {
        this.setVisible(false);
    }

    private void visualizer_gui_ModifyGridScaleDialog_cancelButtonActionPerformed(ActionEvent e) {
        this.setVisible(false);
    }
    
    /**
     * Applies the values from the dialog to the main Visualizer Bean
     * @throws AcrException If the scale value is too low
     */
    public void doApply() throws AcrException {
        // The X, Y and Z buttons map to axis indices 0, 1 and 2. X is the fallback when neither Y
        // nor Z is selected.
        int axis = 0;
        if (jRadioButtonY.isSelected()) {
            axis = 1;
        } else if (jRadioButtonZ.isSelected()) {
            axis = 2;
        } 
        double scale = 1.0;
        // Surrounding spaces are trimmed. Empty or non-numeric text throws NumberFormatException
        // here, before the add field is read.
        scale = Double.parseDouble(jTextFieldScale.getText().trim());
        // Zero, negative values and tiny positives are rejected: -2 and 1e-101 throw, while 1e-100
        // is accepted. The scale is checked before the add field is parsed, so a bad scale is
        // reported even when the add text is also invalid.
        if (scale < 1.e-100) {
            throw new AcrException("Scale value too low. Please try again.");
        }
        double add = 0.0;
       	// The offset has no range check, so negative values are allowed. Unparseable text throws
       	// here, after the scale has already passed its check.
       	add = Double.parseDouble(jTextFieldAdd.getText().trim());
        // The bean is reached only when both fields parse and the scale passes its check, so a
        // failed Apply leaves the grid untouched.
        _vBean.doModifyGridScaleAndAdd(axis, scale, add);
    }

    /**
     * Does nothing and never reads the reader.
     */
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException {
    }
    
    /**
     * Set once in the constructor and used only by doApply to apply the scale and offset.
     */
    private VisualizerBean _vBean;
    private JPanel jPanel3;
    private JLabel jLabel2;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonX;
    private JRadioButton jRadioButtonY;
    private JRadioButton jRadioButtonZ;
    private JPanel jPanel5;
    private JLabel jLabel3;
    private JTextField jTextFieldScale;
    private JLabel jLabel4;
    private JTextField jTextFieldAdd;
    private JPanel jPanel2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JButton visualizer_gui_ModifyGridScaleDialog_applyButton;
    private JButton visualizer_gui_ModifyGridScaleDialog_cancelButton;
    private ButtonGroup buttonGroup1;
}
