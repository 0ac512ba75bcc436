/*
 * Collects an aspect-ratio threshold as text and passes it, trimmed, to the controller's
 * markCells3D_Ar; the label asks for cells with an aspect ratio at or above that value. Each
 * constructor stores the controller, builds the components and then makes Apply the default
 * button, so pressing Enter in the field applies the value. A successful Apply also hides the
 * dialog, while a failed one leaves it open. Close hides the dialog, and the title-bar close hides
 * it and then disposes it.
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

public class AspectRatio3DDialog extends JDialog
{

    /**
     * With modal true, setVisible(true) returns to the caller only after the dialog is hidden,
     * which here includes a successful Apply.
     */
    public AspectRatio3DDialog(Frame parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    public AspectRatio3DDialog(Dialog parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    private void init_0(BfcGuiController controller)
    {
        _bgc = controller;
        initComponents();
        // Needs the button built by initComponents, so the order of these two calls matters.
        getRootPane().setDefaultButton(grid2da_gui_AspectRatio3DDialog_applyButton);
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabel1AspectRatio = new JLabel();
        jTextFieldAspectRatio = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AspectRatio3DDialog_applyButton = new JButton();
        grid2da_gui_AspectRatio3DDialog_cancelButton = new JButton();
        // The title-bar close first hides the dialog through the listener below and then disposes
        // it. The Close button only hides it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Aspect Ratio");
        // Window listeners run before the dispose set above, so closeDialog still hides the dialog
        // first.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Aspect Ratio"));
        jLabel1AspectRatio.setText("Mark Cells with Aspect Ratio >= ?");
        // The label occupies the first grid cell and the field goes beneath it at column 0, row 1;
        // both fill their cells with 5-pixel insets.
        GridBagConstraints gridBagConstraints_0 = new GridBagConstraints();
        gridBagConstraints_0.fill = GridBagConstraints.BOTH;
        gridBagConstraints_0.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabel1AspectRatio, gridBagConstraints_0);
        jTextFieldAspectRatio.setName("jTextFieldAspectRatio");
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldAspectRatio, gridBagConstraints_1);
        getContentPane().add(jPanel1, "Center");
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_AspectRatio3DDialog_applyButton.setText("Apply");
        grid2da_gui_AspectRatio3DDialog_applyButton.setName("grid2da_gui_AspectRatio3DDialog_applyButton");
        grid2da_gui_AspectRatio3DDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatio3DDialog_applyButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AspectRatio3DDialog_applyButton);
        grid2da_gui_AspectRatio3DDialog_cancelButton.setText("Close");
        grid2da_gui_AspectRatio3DDialog_cancelButton.setName("grid2da_gui_AspectRatio3DDialog_cancelButton");
        grid2da_gui_AspectRatio3DDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatio3DDialog_cancelButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AspectRatio3DDialog_cancelButton);
        getContentPane().add(jPanel2, "South");
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // After pack, integer division centers the dialog: an 800x600 screen and a 250x120 dialog
        // give a location of (275, 240).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void grid2da_gui_AspectRatio3DDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    private void grid2da_gui_AspectRatio3DDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            // The hide runs only if marking returns normally. An exception skips it and is
            // printed, and the dialog stays up with the typed text for another attempt.
            mark3DAspectRatio();
            setVisible(false);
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

    public void mark3DAspectRatio()
    {
        // The text is trimmed, so " 1.5" is sent as "1.5". _data is set before the controller call
        // and keeps the text even if that call throws.
        _data = jTextFieldAspectRatio.getText().trim();
        _bgc.markCells3D_Ar(_data);
    }

    private JButton grid2da_gui_AspectRatio3DDialog_applyButton;
    private JButton grid2da_gui_AspectRatio3DDialog_cancelButton;
    private JLabel jLabel1AspectRatio;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAspectRatio;
    private BfcGuiController _bgc;
    /**
     * Null until Apply is first pressed; after that it holds the last text sent to the controller.
     */
    public String _data;
}
