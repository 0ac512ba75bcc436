/*
 * Collects a parametric space curve from the user as three polynomials x(t), y(t), z(t) of a fixed
 * degree, plus a range for t. The constructor builds the fixed Swing frame through initComponents.
 * init_0 then adds one row of coefficient fields per coordinate to a panel shown inside the scroll
 * pane. Apply runs getData, which parses every field into the public coefficient arrays and
 * _fromT/_toT, and hides the dialog only when all of them parse. Cancel and the window close
 * button just hide it, and the parsed values stay in public fields on the dialog object.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SpaceCurveExtrudeDialog extends JDialog {
    /**
     * Polynomial degree fixed at construction; every coefficient array and text field array has
     * _degree + 1 entries.
     */
    int _degree;
    /**
     * Index j holds the coefficient of t^(_degree - j), so index 0 is the highest power and the
     * last index is the constant term; for degree 2, [a, b, c] means a t^2 + b t + c.
     */
    public double[] _xCoeffs, _yCoeffs, _zCoeffs;
    /**
     * Parameter range taken from the From T and To T fields; the two are not compared with each
     * other here.
     */
    public double _fromT, _toT;
    JPanel jPanelSpaceCurve;
    /**
     * Text fields in the same index order as the coefficient arrays they fill.
     */
    JTextField[] _xt, _yt, _zt;

    public SpaceCurveExtrudeDialog(Frame parent, boolean modal, int degree) {
        super(parent, modal);
        init_0(degree);
    }

    public SpaceCurveExtrudeDialog(Dialog parent, boolean modal, int degree) {
        super(parent, modal);
        init_0(degree);
    }

    public void init_0(int degree) {
        // initComponents must run first because it creates jScrollPaneSpaceCurve, which the last
        // lines of this method use.
        initComponents();
        // _degree has to be set before init_panel runs, because its loop bound reads it.
        _degree = degree;
        _xCoeffs = new double[_degree + 1];
        _yCoeffs = new double[_degree + 1];
        _zCoeffs = new double[_degree + 1];
        jPanelSpaceCurve = new JPanel();
        jPanelSpaceCurve.removeAll();
        jPanelSpaceCurve.setLayout(new GridBagLayout());
        _xt = new JTextField[_degree + 1];
        _yt = new JTextField[_degree + 1];
        _zt = new JTextField[_degree + 1];
        // Each call fills one grid row: x in row 0, y in row 1, z in row 2.
        init_panel("x(t)  =  ", 0, _xt);
        init_panel("y(t)  =  ", 1, _yt);
        init_panel("z(t)  =  ", 2, _zt);


        // Reads the scroll pane size after pack() has run in initComponents and gives the
        // coefficient panel that size as its preferred size before installing it as the viewport
        // view.
        int W = jScrollPaneSpaceCurve.getWidth(), H = jScrollPaneSpaceCurve.getHeight();
        jPanelSpaceCurve.setPreferredSize(new Dimension(W, H));
        jPanelSpaceCurve.validate();
        jScrollPaneSpaceCurve.setViewportView(jPanelSpaceCurve);
    }


    /**
     * Adds to grid row i a leading label, then for each coefficient a text field followed by a
     * power label, storing the fields in t. Column jj advances by one per component, so the label
     * takes column 0 and coefficient j takes columns 1 + 2j and 2 + 2j; for degree 2 the row spans
     * columns 0 to 6. One GridBagConstraints object is reused because the layout copies the
     * constraints on each add.
     */
    public void init_panel(String name, int i, JTextField[] t) {
        GridBagConstraints c = new GridBagConstraints();
        int h = 25, w = 45;
        JLabel jl = new JLabel(name);
        jl.setPreferredSize(new Dimension(w, h));
        int jj=0,ii=i;
        c.gridx = jj;
        jj++;
        c.gridy = ii;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(4, 4, 4, 4);
        jl.setHorizontalAlignment(JLabel.CENTER);
        jPanelSpaceCurve.add(jl, c);
        for (int j = 0; j <= _degree; j++) {
            // Label after each coefficient field; the constant term gets none
            String extra = "t^" + (_degree - j) + "  + ";
            // For degree 2, j = 0 gives "t^2  + ", j = 1 gives "t^1  + ", and j = 2 gives the
            // empty label.
            if (j == _degree) extra = "";

            t[j] = new JTextField("");
            t[j].setHorizontalAlignment(JTextField.RIGHT);
            c.gridx = jj;
            jj++;
            c.gridy = ii;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            t[j].setName("x" + (j + 1));
            t[j].setPreferredSize(new Dimension(w, h));
            jPanelSpaceCurve.add(t[j], c);
            JLabel jl1 = new JLabel(extra);
            jl1.setPreferredSize(new Dimension(w, h));
            c.gridx = jj;
            jj++;
            c.gridy = ii;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            jl1.setHorizontalAlignment(JLabel.CENTER);
            jPanelSpaceCurve.add(jl1, c);

        }
    }

    /**
     * Builds the fixed layout: the Apply/Cancel bar in the south, the scroll pane for the
     * coefficient rows in the centre and the t range fields in the north, then packs so that
     * component sizes are known.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanelApply = new JPanel();
        grid2da_gui_SpaceCurveExtrudeDialog_applyButton = new JButton();
        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton = new JButton();
        jScrollPaneSpaceCurve = new JScrollPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldFrom = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldTo = new JTextField();

        // Closing the window only hides the dialog, as Cancel does, leaving the fields and parsed
        // values in place.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelApply.setBorder(new TitledBorder(new EtchedBorder()));
        jPanelApply.setPreferredSize(new Dimension(30, 50));
        grid2da_gui_SpaceCurveExtrudeDialog_applyButton.setText("Apply");
        grid2da_gui_SpaceCurveExtrudeDialog_applyButton.setPreferredSize(new Dimension(80, 27));
        grid2da_gui_SpaceCurveExtrudeDialog_applyButton.setName("grid2da_gui_SpaceCurveExtrudeDialog_applyButton");
        grid2da_gui_SpaceCurveExtrudeDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_SpaceCurveExtrudeDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanelApply.add(grid2da_gui_SpaceCurveExtrudeDialog_applyButton);

        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton.setText("Cancel");
        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton.setPreferredSize(new Dimension(80, 27));
        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton.setName("grid2da_gui_SpaceCurveExtrudeDialog_cancelButton");
        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton.setMinimumSize(new Dimension(80, 27));
        grid2da_gui_SpaceCurveExtrudeDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel hides without calling getData, so the public fields keep whatever the
                // last parse left, or zeros if none has run.
                SpaceCurveExtrudeDialog.this.setVisible(false);
            }
        });

        jPanelApply.add(grid2da_gui_SpaceCurveExtrudeDialog_cancelButton);

        getContentPane().add(jPanelApply, BorderLayout.SOUTH);

        jScrollPaneSpaceCurve.setBorder(new TitledBorder(new EtchedBorder(), "Parametric equation of space curve"));
        jScrollPaneSpaceCurve.setPreferredSize(new Dimension(600, 250));

        getContentPane().add(jScrollPaneSpaceCurve, BorderLayout.CENTER);

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Range of paramter t"));
        jPanel1.setPreferredSize(new Dimension(10, 70));
        jLabel1.setText("From T");
        jLabel1.setPreferredSize(new Dimension(50, 17));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel1, gridBagConstraints1);

        jTextFieldFrom.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldFrom.setPreferredSize(new Dimension(50, 21));
        jTextFieldFrom.setName("jTextFieldFrom");

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldFrom, gridBagConstraints2);

        jLabel2.setText("To T");
        jLabel2.setHorizontalAlignment(JLabel.RIGHT);
        jLabel2.setPreferredSize(new Dimension(50, 17));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel2, gridBagConstraints3);

        jTextFieldTo.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldTo.setPreferredSize(new Dimension(50, 21));
        jTextFieldTo.setName("jTextFieldTo");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jTextFieldTo, gridBagConstraints4);

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * The dialog hides only when every field parses; on failure getData has already shown a
     * message and focused the bad field, and the dialog stays open.
     */
    private void grid2da_gui_SpaceCurveExtrudeDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SpaceCurveExtrudeDialog_applyButtonActionPerformed
        if (getData()) {
            System.out.println("\nData valid inside spacecurveextrudedialog");
            this.setVisible(false);
        }
    }//GEN-LAST:event_grid2da_gui_SpaceCurveExtrudeDialog_applyButtonActionPerformed

    /**
     * Parses the x, y and z coefficients, then From T and To T, in that order, and stops at the
     * first field that is not a number. That field is cleared and focused after a message, and
     * false is returned; values parsed before it have already been written to the public fields.
     * Returns true when every field parses.
     */
    public boolean getData() {
        for (int i = 0; i <= _degree; i++) {
            try {
                double x = 0;
                // A blank coefficient field counts as 0, so only the terms that are needed have to
                // be filled in.
                if (_xt[i].getText().trim().length() != 0)
                    x = new Double(_xt[i].getText().trim()).doubleValue();
                _xCoeffs[i] = x;
                System.out.print(x + "  ");
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(this, "Enter valid number");
                _xt[i].setText("");
                _xt[i].requestFocus();
                return false;
            }
        }
        System.out.println();
        for (int i = 0; i <= _degree; i++) {
            try {
                double y = 0;
                if (_yt[i].getText().trim().length() != 0)
                    y = new Double(_yt[i].getText().trim()).doubleValue();
                _yCoeffs[i] = y;
                System.out.print(y + "  ");
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(this, "Enter valid number");
                _yt[i].setText("");
                _yt[i].requestFocus();
                return false;
            }
        }
        System.out.println();
        for (int i = 0; i <= _degree; i++) {
            try {
                double z = 0;
                if (_zt[i].getText().trim().length() != 0)
                    z = new Double(_zt[i].getText().trim()).doubleValue();
                _zCoeffs[i] = z;
                System.out.print(z + "  ");
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(this, "Enter valid number");
                _zt[i].setText("");
                _zt[i].requestFocus();
                return false;
            }
        }
        System.out.println();


        try {
            // Unlike the coefficients, a blank range field has no default: the empty string throws
            // NumberFormatException and is reported like any other bad input.
            double T1 = new Double(jTextFieldFrom.getText().trim()).doubleValue();
            _fromT = T1;
            System.out.print(T1 + "  ");
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, "Enter valid number");
            jTextFieldFrom.setText("");
            jTextFieldFrom.requestFocus();
            return false;
        }

        try {
            double T2 = new Double(jTextFieldTo.getText().trim()).doubleValue();
            _toT = T2;
            System.out.print(T2 + "  ");
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, "Enter valid number");
            jTextFieldTo.setText("");
            jTextFieldTo.requestFocus();
            return false;
        }
        return true;
    }

    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        this.setVisible(false);
    }//GEN-LAST:event_closeDialog

    private JPanel jPanelApply;
    private JButton grid2da_gui_SpaceCurveExtrudeDialog_applyButton;
    private JButton grid2da_gui_SpaceCurveExtrudeDialog_cancelButton;
    private JScrollPane jScrollPaneSpaceCurve;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField jTextFieldFrom;
    private JLabel jLabel2;
    private JTextField jTextFieldTo;
}
