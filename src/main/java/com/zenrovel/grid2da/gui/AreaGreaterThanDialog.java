/*
 * Collects one threshold as text for the controller; its label asks for the area above which
 * triangles should be marked. Each constructor stores the controller, builds the components and
 * then makes Apply the default button, so pressing Enter in the field acts as a click on Apply.
 * Apply copies the field text into the public _data and forwards it to the controller's
 * calculateAreaGreaterThan. Close and the title-bar close only hide the dialog, so the same
 * instance can be shown again with its text intact.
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

public class AreaGreaterThanDialog extends JDialog
{

    /**
     * With modal true, setVisible(true) blocks the caller until the dialog is hidden; the
     * Dialog-owner constructor below behaves the same way.
     */
    public AreaGreaterThanDialog(Frame parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    public AreaGreaterThanDialog(Dialog parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    private void init_0(BfcGuiController controller)
    {
        _bgc = controller;
        initComponents();
        // Must follow initComponents, because the Apply button is created there.
        getRootPane().setDefaultButton(grid2da_gui_AreaGreaterThanDialog_applyButton);
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabelAreaGreaterThan = new JLabel();
        jTextFieldAreaGreaterThan = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AreaGreaterThanDialog_applyButton = new JButton();
        grid2da_gui_AreaGreaterThanDialog_cancelButton = new JButton();
        setTitle("Area Greater than");
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Area greater than"));
        jLabelAreaGreaterThan.setText("Mark triangles with area greater than ?");
        // The label takes the first grid cell and the field sits below it at column 0, row 1; both
        // fill their cells with a 5-pixel margin.
        GridBagConstraints gridBagConstraints_0 = new GridBagConstraints();
        gridBagConstraints_0.fill = GridBagConstraints.BOTH;
        gridBagConstraints_0.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelAreaGreaterThan, gridBagConstraints_0);
        jTextFieldAreaGreaterThan.setName("jTextFieldAreaGreaterThan");
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldAreaGreaterThan, gridBagConstraints_1);
        // These are BorderLayout positions: the inputs go in the middle and the right-aligned
        // button row goes at the bottom.
        getContentPane().add(jPanel1, "Center");
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_AreaGreaterThanDialog_applyButton.setText("Apply");
        grid2da_gui_AreaGreaterThanDialog_applyButton.setName("grid2da_gui_AreaGreaterThanDialog_applyButton");
        grid2da_gui_AreaGreaterThanDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AreaGreaterThanDialog_applyButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AreaGreaterThanDialog_applyButton);
        grid2da_gui_AreaGreaterThanDialog_cancelButton.setText("Close");
        grid2da_gui_AreaGreaterThanDialog_cancelButton.setName("grid2da_gui_AreaGreaterThanDialog_cancelButton");
        grid2da_gui_AreaGreaterThanDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AreaGreaterThanDialog_cancelButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AreaGreaterThanDialog_cancelButton);
        getContentPane().add(jPanel2, "South");
        // pack sets the preferred size first, so getSize below returns the laid-out size of the
        // dialog.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // Centers the dialog with integer division: a 1920x1080 screen and a 300x150 dialog give a
        // location of (810, 465).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void grid2da_gui_AreaGreaterThanDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    private void grid2da_gui_AreaGreaterThanDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        // Any exception is printed to standard error and the dialog stays open, so the value can
        // be corrected and applied again.
        try
        {
            calculateAreaGreaterThan();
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

    public void calculateAreaGreaterThan()
    {
        // The text is passed as typed, without trimming. _data is set before the call, so it keeps
        // the value even if the controller throws.
        _data = jTextFieldAreaGreaterThan.getText();
        _bgc.calculateAreaGreaterThan(_data);
    }

    private BfcGuiController _bgc;
    private JButton grid2da_gui_AreaGreaterThanDialog_applyButton;
    private JButton grid2da_gui_AreaGreaterThanDialog_cancelButton;
    private JLabel jLabelAreaGreaterThan;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAreaGreaterThan;
    /**
     * Null until Apply is first pressed; after that it holds the last applied text.
     */
    public String _data;
}
