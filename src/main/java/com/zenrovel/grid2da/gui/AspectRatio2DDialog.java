/*
 * Collects an aspect-ratio threshold as text and passes it, trimmed, to the controller's
 * markCellsAspectRatio; the label asks for cells with an aspect ratio at or above that value. Each
 * constructor stores the controller, builds the components and then makes Apply the default
 * button, so pressing Enter in the field applies the value. Apply records the text in the public
 * _data and leaves the dialog open for further values. The Close button hides the dialog, and the
 * title-bar close hides it and then disposes it.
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

public class AspectRatio2DDialog extends JDialog
{

    /**
     * With modal true, the caller of setVisible(true) is blocked until the dialog is hidden by
     * either close path.
     */
    public AspectRatio2DDialog(Frame parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    public AspectRatio2DDialog(Dialog parent, BfcGuiController controller, boolean modal)
    {
        super(parent, modal);
        init_0(controller);
    }

    private void init_0(BfcGuiController controller)
    {
        _bgc = controller;
        initComponents();
        // Only valid after initComponents, which creates the Apply button.
        getRootPane().setDefaultButton(grid2da_gui_AspectRatio2DDialog_applyButton);
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabelAspectRatio = new JLabel();
        jTextFieldAspectRatio = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AspectRatio2DDialog_applyButton = new JButton();
        grid2da_gui_AspectRatio2DDialog_cancelButton = new JButton();
        // The title-bar close runs the listener below, which hides the dialog, and then disposes
        // it, while the Close button only hides it. A disposed dialog can still be shown again.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Mark cells greater than Aspect Ratio");
        // Window listeners run before the dispose set above, so closing from the title bar still
        // goes through closeDialog.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Aspect Ratio"));
        jLabelAspectRatio.setText("Mark Cells with Aspect Ratio >= ?");
        // The first grid cell holds the label, and the field is placed beneath it at column 0, row
        // 1; both fill their cells with 5-pixel insets.
        GridBagConstraints gridBagConstraints_0 = new GridBagConstraints();
        gridBagConstraints_0.fill = GridBagConstraints.BOTH;
        gridBagConstraints_0.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelAspectRatio, gridBagConstraints_0);
        jTextFieldAspectRatio.setName("jTextFieldAspectRatio");
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldAspectRatio, gridBagConstraints_1);
        // In the content pane's BorderLayout, the input panel takes the middle and the
        // right-aligned buttons sit at the bottom.
        getContentPane().add(jPanel1, "Center");
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_AspectRatio2DDialog_applyButton.setText("Apply");
        grid2da_gui_AspectRatio2DDialog_applyButton.setName("grid2da_gui_AspectRatio2DDialog_applyButton");
        grid2da_gui_AspectRatio2DDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatio2DDialog_applyButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AspectRatio2DDialog_applyButton);
        grid2da_gui_AspectRatio2DDialog_cancelButton.setText("Close");
        grid2da_gui_AspectRatio2DDialog_cancelButton.setName("grid2da_gui_AspectRatio2DDialog_cancelButton");
        grid2da_gui_AspectRatio2DDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_AspectRatio2DDialog_cancelButtonActionPerformed(evt);
            }

        });

        jPanel2.add(grid2da_gui_AspectRatio2DDialog_cancelButton);
        getContentPane().add(jPanel2, "South");
        // pack runs first so that getSize returns the packed size used for centering.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // A 1366x768 screen and a 320x140 dialog give a location of (523, 314), from (1366-320)/2
        // and (768-140)/2.
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void grid2da_gui_AspectRatio2DDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    private void grid2da_gui_AspectRatio2DDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        // Exceptions are printed rather than shown to the user, and the dialog remains on screen.
        try
        {
            markCellsAspectRatio();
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

    public void markCellsAspectRatio()
    {
        // Because of trim, " 3 " is sent as "3". _data is assigned before the call, so it keeps
        // the value if the controller throws.
        _data = jTextFieldAspectRatio.getText().trim();
        _bgc.markCellsAspectRatio(_data);
    }

    private BfcGuiController _bgc;
    private JButton grid2da_gui_AspectRatio2DDialog_applyButton;
    private JButton grid2da_gui_AspectRatio2DDialog_cancelButton;
    private JLabel jLabelAspectRatio;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAspectRatio;
    /**
     * Null until the first Apply.
     */
    public String _data;
}
