/*
 * Collects one threshold as text, the area below which triangles should be marked, and passes it
 * to the controller's calculateAreaLessThan. Each constructor stores the controller, builds the
 * components and then makes Apply the default button, so pressing Enter in the text field applies
 * the value. Apply trims the text, records it in the public _data and forwards it, leaving the
 * dialog open. Close and the title-bar close only hide the dialog, so the instance can be reopened
 * with its text kept.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

// Referenced classes of package com.zenrovel.grid2da.gui:
//            BfcGuiController

public class AreaLessThanDialog extends JDialog
{

    /**
     * With modal true, setVisible(true) blocks until the dialog is hidden; the Dialog-owner form
     * below is otherwise identical.
     */
    public AreaLessThanDialog(Frame parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    public AreaLessThanDialog(Dialog parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    private void init_0(BfcGuiController controller)
    {
        _bgc = controller;
        initComponents();
        // Runs after initComponents because the Apply button exists only once that call has
        // created it.
        getRootPane().setDefaultButton(grid2da_gui_AreaLessThanDialog_applyButton);
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabelAreaLessThan = new JLabel();
        jTextFieldAreaLessThan = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AreaLessThanDialog_applyButton = new JButton();
        grid2da_gui_AreaLessThanDialog_cancelButton = new JButton();
        setTitle("Area Less than");
        // Hiding here matches the Close button, so closing from the title bar keeps the instance
        // reusable.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Area less than"));
        jLabelAreaLessThan.setText("Mark triangles with area less than ?");
        // The label goes in the first grid cell and the field below it at column 0, row 1; both
        // stretch to fill their cells inside a 5-pixel inset.
        GridBagConstraints gridBagConstraints_0 = new GridBagConstraints();
        gridBagConstraints_0.fill = GridBagConstraints.BOTH;
        gridBagConstraints_0.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelAreaLessThan, gridBagConstraints_0);
        jTextFieldAreaLessThan.setName("jTextFieldAreaLessThan");
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldAreaLessThan, gridBagConstraints_1);
        getContentPane().add(jPanel1, "Center");
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_AreaLessThanDialog_applyButton.setText("Apply");
        grid2da_gui_AreaLessThanDialog_applyButton.setName("grid2da_gui_AreaLessThanDialog_applyButton");
        grid2da_gui_AreaLessThanDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AreaLessThanDialog_applyButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AreaLessThanDialog_applyButton);
        grid2da_gui_AreaLessThanDialog_cancelButton.setText("Close");
        grid2da_gui_AreaLessThanDialog_cancelButton.setName("grid2da_gui_AreaLessThanDialog_cancelButton");
        grid2da_gui_AreaLessThanDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AreaLessThanDialog_cancelButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AreaLessThanDialog_cancelButton);
        getContentPane().add(jPanel2, "South");
        // pack must come before getSize so that the centering uses the laid-out size.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // Integer division centers the dialog: a screen width of 1280 and a dialog width of 280
        // give x = 500.
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void grid2da_gui_AreaLessThanDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    private void grid2da_gui_AreaLessThanDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        // An exception from the controller is printed and swallowed, and the dialog stays visible
        // for another try.
        try
        {
            calculateAreaLessThan();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
    }

    public void calculateAreaLessThan()
    {
        // trim drops surrounding spaces, so "  2.5 " reaches the controller as "2.5".
        _data = jTextFieldAreaLessThan.getText().trim();
        _bgc.calculateAreaLessThan(_data);
    }

    private BfcGuiController _bgc;
    private JButton grid2da_gui_AreaLessThanDialog_applyButton;
    private JButton grid2da_gui_AreaLessThanDialog_cancelButton;
    private JLabel jLabelAreaLessThan;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAreaLessThan;
    /**
     * Written before the controller call, so it holds the last applied text even when that call
     * throws.
     */
    public String _data;
}
