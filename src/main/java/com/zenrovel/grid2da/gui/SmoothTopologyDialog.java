/*
 * Offers one free-text field whose trimmed contents are passed unchanged to
 * BfcGuiController.smoothTopology when Apply is pressed. The dialog does not parse the text, so
 * any meaning or validation of it belongs to the controller. The last submitted text stays in the
 * public _data field. Both the Close button and the window's close control only hide the dialog.
 * Any exception raised during Apply is printed and the dialog stays open.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog displays the user interface to request Topology Smoothing
 */
public class SmoothTopologyDialog extends JDialog 
{
    /**
     * Set once in init; every Apply forwards the text to this controller.
     */
    private BfcGuiController _bgc;
    /**
     * Holds the last text submitted, after trimming; it stays null until Apply is first pressed.
     */
    public  String   _data;
        
    /** Creates new form SmoothTopologyDialog */
    public SmoothTopologyDialog(Frame parent, BfcGuiController bgc, boolean modal)
    {
        super(parent, modal);
        init(bgc) ;
    }

    /** Creates new form SmoothTopologyDialog */
    public SmoothTopologyDialog(Dialog parent, BfcGuiController bgc, boolean modal)
    {
        super(parent, modal);
        init(bgc) ;
    }
    
    private void init(BfcGuiController bgc)
    {
    	_bgc = bgc;
        initComponents();
        // Set after initComponents, because the Apply button is created there; pressing Enter then
        // triggers Apply.
        this.getRootPane().setDefaultButton(grid2da_gui_SmoothTopologyDialog_applyButton) ;
    }
    
    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabelSmoothTopology = new JLabel();
        jTextFieldSmoothTopology = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_SmoothTopologyDialog_applyButton = new JButton();
        grid2da_gui_SmoothTopologyDialog_cancelButton = new JButton();

        setTitle("Smooth Topology");
        // The title-bar close routes to closeDialog, which hides the dialog just like the Close
        // button does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Smooth Topology"));
        // The label describes the expected text format, but nothing in this dialog checks the
        // entry against it.
        jLabelSmoothTopology.setText("Op from (start I and start J) to (end I, end J) : Iterations, underRelaxation");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelSmoothTopology, gridBagConstraints1);

        jTextFieldSmoothTopology.setName("jTextFieldSmoothTopology");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        // The text field gets no column count, so its width comes from the grid cell it shares
        // with the label above.
        jPanel1.add(jTextFieldSmoothTopology, gridBagConstraints2);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_SmoothTopologyDialog_applyButton.setText("Apply");
        grid2da_gui_SmoothTopologyDialog_applyButton.setName("grid2da_gui_SmoothTopologyDialog_applyButton");
        grid2da_gui_SmoothTopologyDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_SmoothTopologyDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_SmoothTopologyDialog_applyButton);

        grid2da_gui_SmoothTopologyDialog_cancelButton.setText("Close");
        grid2da_gui_SmoothTopologyDialog_cancelButton.setName("grid2da_gui_SmoothTopologyDialog_cancelButton");
        grid2da_gui_SmoothTopologyDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_SmoothTopologyDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_SmoothTopologyDialog_cancelButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        // pack runs before getSize so the centring below uses the laid-out size.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }

     private void grid2da_gui_SmoothTopologyDialog_cancelButtonActionPerformed(ActionEvent evt)
     {
        // Hides without disposing, so _data and the field contents remain available after closing.
        this.setVisible(false) ;
     }

     private void grid2da_gui_SmoothTopologyDialog_applyButtonActionPerformed(ActionEvent evt)
     {
        // Any exception from smoothTopology, including one thrown inside the controller, is
        // caught, printed as a stack trace and not shown to the user.
        try
        {
            smoothTopology() ;
        }catch(Exception e)
        {
            e.printStackTrace();
        }
     }

    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
    }

    public void smoothTopology()
    {
        // _data is assigned before the controller call, so it records the attempted text even if
        // smoothTopology then throws.
        _data = jTextFieldSmoothTopology.getText().trim() ;
        _bgc.smoothTopology(_data) ;
    }

    /**
     * The component fields are declared after their use in initComponents, which Java allows for
     * instance fields referenced from methods.
     */
    private JButton grid2da_gui_SmoothTopologyDialog_applyButton;
    private JButton grid2da_gui_SmoothTopologyDialog_cancelButton;
    private JLabel jLabelSmoothTopology;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldSmoothTopology;
    
}
