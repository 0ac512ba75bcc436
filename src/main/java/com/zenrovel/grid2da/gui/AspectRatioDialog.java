/*
 * Collects an aspect ratio threshold as text and passes it to a BfcGuiController, which marks
 * cells at or above that ratio. Both constructors call init_0, which stores the controller, builds
 * the form in initComponents and then makes Apply the default button, so Enter also applies. Apply
 * trims the field text, keeps it in _data and hands it to the controller. Close and the window's
 * close box only hide the dialog, so it can be shown again with the last value still in the field.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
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

/**
 * Dialog asking for the aspect ratio limit used to mark cells.
 */
public class AspectRatioDialog extends JDialog {
    /**
     * jPanel1 holds the label and text field under a titled border; jPanel2 holds the two buttons
     * along the bottom.
     */
    private JPanel jPanel1;
    private JLabel jLabelAspectRatio;
    private JTextField jTextFieldAspectRatio;
    private JPanel jPanel2;
    private JButton grid2da_gui_AspectRatioDialog_applyButton;
    private JButton grid2da_gui_AspectRatioDialog_cancelButton;
    /**
     * The last aspect ratio text entered by the user.
     */
    public String _data;
    /**
     * Set by init_0 before any component exists, so the Apply handler always has a controller to
     * call.
     */
    private BfcGuiController _bgc;

    public AspectRatioDialog(Frame parent, BfcGuiController bgc, boolean modal)

    {
        super(parent, modal);
        init_0(bgc);

    }

    public AspectRatioDialog(Dialog parent, BfcGuiController bgc, boolean modal)

    {
        super(parent, modal);
        init_0(bgc);
    }

    private void init_0(BfcGuiController bgc)

    {
        // store the controller...
        _bgc = bgc;

        // The Apply button is only created inside this call, so the default-button line must come
        // after it.
        initComponents();

        // make the default button the apply button:
        getRootPane().setDefaultButton(grid2da_gui_AspectRatioDialog_applyButton);
    }

    /**
     * NOTE: This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
        {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabelAspectRatio = new JLabel();
        jTextFieldAspectRatio = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AspectRatioDialog_applyButton = new JButton();
        grid2da_gui_AspectRatioDialog_cancelButton = new JButton();

        setTitle("Aspect Ratio");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(" Aspect Ratio "));
        jLabelAspectRatio.setText("Mark cells with Aspect Ratio >= ?");
        // gridx and gridy keep their defaults here, which puts the label in the first cell above
        // the text field.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5); 
        jPanel1.add(jLabelAspectRatio, gridBagConstraints1);

        jTextFieldAspectRatio.setName("jTextFieldAspectRatio");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // Column 0, row 1 places the text field directly under the label.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5); 
        jPanel1.add(jTextFieldAspectRatio, gridBagConstraints2);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_AspectRatioDialog_applyButton.setText("Apply");
        grid2da_gui_AspectRatioDialog_applyButton.setName("grid2da_gui_AspectRatioDialog_applyButton");
        grid2da_gui_AspectRatioDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatioDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_AspectRatioDialog_applyButton);

        grid2da_gui_AspectRatioDialog_cancelButton.setText("Close");
        grid2da_gui_AspectRatioDialog_cancelButton.setName("grid2da_gui_AspectRatioDialog_cancelButton");
        grid2da_gui_AspectRatioDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatioDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_AspectRatioDialog_cancelButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // pack must run before getSize so the centering uses the real dialog size; for example, a
        // 1920x1080 screen and a 300x150 dialog give a location of (810, 465).
        pack();
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = this.getSize();
        setLocation((screenSize.width-dialogSize.width)/2, (screenSize.height-dialogSize.height)/2);
        }//GEN-END:initComponents

    private void grid2da_gui_AspectRatioDialog_cancelButtonActionPerformed(ActionEvent evt)

    {
        // Only hides the dialog, so the entered text and _data survive for the next time it is
        // shown.
        setVisible(false);
    }

    private void grid2da_gui_AspectRatioDialog_applyButtonActionPerformed(ActionEvent evt)

    {
        // Any exception from the controller is only printed, and the dialog stays open for another
        // try.
        try {
            calculateAspectRatio();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the entered aspect ratio to the controller.
     */
    public void calculateAspectRatio()

    {
        // Surrounding spaces are removed, but an empty field is still passed on as an empty
        // string; _data keeps this text after the dialog is hidden.
        _data = jTextFieldAspectRatio.getText().trim();
        _bgc.calculateAspectRatio(_data);

    }

    /**
     * Closes the dialog
     *
     * @param evt
     */
    private void closeDialog(WindowEvent evt)

    {
        // Behaves the same as the Close button.
        setVisible(false);
    }

} // AspectRatioDialog.java
