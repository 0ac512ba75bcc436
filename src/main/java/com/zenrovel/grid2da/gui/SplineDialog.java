/*
 * Collects a 2D spline from the user: start and end points, a tangent angle in degrees at each end
 * and a degree, with defaults already filled in the fields. Apply parses every field with getData
 * and turns each angle into a unit tangent vector. It then builds four control points along the
 * straight line from start to end and passes them to the controller's addSpline2D. The dialog
 * stays open after Apply, so each successful press adds another spline; Close hides it, and the
 * window close button hides and disposes it.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SplineDialog extends JDialog {
    /**
     * Receives each spline built by Apply; set in init_0 before the components are built.
     */
    private BfcGuiController _bfcGuiController;
    /**
     * Read from the degree field by getData, not passed in through a constructor.
     */
    private int _degree;
    /**
     * Two-element {x, y} pairs for the end points, allocated once and overwritten on every parse.
     */
    private double[] _start, _end;
    /**
     * Unit tangent vectors {cos, sin} of the two angles, recomputed on each Apply.
     */
    private double[] _startTgt, _endTgt;
    /**
     * Angles in degrees as typed; they are converted to radians only in
     * jButtonApplyActionPerformed.
     */
    private double _startAngle, _endAngle;

    public SplineDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal) {
        super(parent, modal);
        init_0(bfcGuiController);
    }

    public SplineDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal) {
        super(parent, modal);
        init_0(bfcGuiController);
    }

    private void init_0(BfcGuiController BFCController) {
        _start = new double[2];
        _end = new double[2];
        _startTgt = new double[2];
        _endTgt = new double[2];
        _bfcGuiController = BFCController;
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldStartX = new JTextField();
        jTextFieldStartY = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldEndX = new JTextField();
        jTextFieldEndY = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldStartAngle = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldEndAngle = new JTextField();
        jButtonApply = new JButton();
        jButtonClose = new JButton();
        jLabel5 = new JLabel();
        jTextFieldSplineDegree = new JTextField();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setPreferredSize(new Dimension(400, 250));
        jLabel1.setText("Start Point");

        // The first row uses the default relative grid positions, so the label and both start
        // fields fall into row 0 one after another; later rows set gridx and gridy explicitly.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel1, gridBagConstraints1);

        jTextFieldStartX.setText("0");
        jTextFieldStartX.setPreferredSize(new Dimension(75, 21));

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartX, gridBagConstraints2);

        jTextFieldStartY.setText("0");
        jTextFieldStartY.setPreferredSize(new Dimension(75, 21));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartY, gridBagConstraints3);

        jLabel2.setText("End Point");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel2, gridBagConstraints4);

        jTextFieldEndX.setText("1");
        jTextFieldEndX.setPreferredSize(new Dimension(75, 21));

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndX, gridBagConstraints5);

        jTextFieldEndY.setText("1");
        jTextFieldEndY.setPreferredSize(new Dimension(75, 21));

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndY, gridBagConstraints6);

        jLabel3.setText("Start tangent angle");

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel3, gridBagConstraints7);

        jTextFieldStartAngle.setText("0");
        jTextFieldStartAngle.setPreferredSize(new Dimension(75, 21));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartAngle, gridBagConstraints8);

        jLabel4.setText("End tangent Angle");

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel4, gridBagConstraints9);

        jTextFieldEndAngle.setText("45");
        jTextFieldEndAngle.setPreferredSize(new Dimension(75, 21));

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndAngle, gridBagConstraints10);

        jButtonApply.setText("Apply");

        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jButtonApply, gridBagConstraints11);

        jButtonClose.setText("Close");

        jButtonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(5, 5, 5, 5);

        jPanel1.add(jButtonClose, gridBagConstraints12);

        jLabel5.setText("Degree of spline");

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel5, gridBagConstraints13);

        // Default degree 3; with the defaults above, the dialog describes a spline from (0, 0) to
        // (1, 1) leaving at 0 degrees and arriving at 45 degrees.
        jTextFieldSplineDegree.setText("3");

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldSplineDegree, gridBagConstraints14);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void jButtonCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /**
     * Does nothing when any field fails to parse; getData prints the stack trace instead of
     * showing a message.
     */
    private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        if (getData()) {
            // Degrees become radians and then a unit vector: 45 degrees gives about (0.7071,
            // 0.7071), and 0 degrees gives (1, 0).
            double st = _startAngle * Math.PI / 180.0;
            double et = _endAngle * Math.PI / 180.0;
            _startTgt[0] = Math.cos(st);
            _startTgt[1] = Math.sin(st);
            _endTgt[0] = Math.cos(et);
            _endTgt[1] = Math.sin(et);


            // Four control points: the end points plus two derived in between
            double[] xcoords = new double[4];
            double[] ycoords = new double[4];

            xcoords[0] = _start[0];
            xcoords[3] = _end[0];
            // The inner points lie on the segment from start to end, at one half and three
            // quarters of the way: for x from 0 to 1 this gives 0, 0.5, 0.75, 1. The tangents do
            // not shape these points and are passed separately.
            xcoords[1] = .5 * (xcoords[0] + xcoords[3]);
            xcoords[2] = .5 * (xcoords[1] + xcoords[3]);

            ycoords[0] = _start[1];
            ycoords[3] = _end[1];
            ycoords[1] = .5 * (ycoords[0] + ycoords[3]);
            ycoords[2] = .5 * (ycoords[1] + ycoords[3]);

            // The control point arrays are new on each call, but _startTgt and _endTgt are the
            // same arrays every time and are rewritten on the next Apply.
            _bfcGuiController.addSpline2D(_degree, xcoords, ycoords, _startTgt, _endTgt);
        }
    }//GEN-LAST:event_jButtonApplyActionPerformed


    /**
     * Parses all seven fields in order and returns true if every one succeeds. Any exception, such
     * as a non-numeric or empty field, stops parsing, is printed and returns false; fields parsed
     * before the failing one keep their new values in _start, _end, the angles or _degree.
     */
    public boolean getData() {
        try {
            _start[0] = new Double(jTextFieldStartX.getText().trim()).doubleValue();
            _start[1] = new Double(jTextFieldStartY.getText().trim()).doubleValue();
            _end[0] = new Double(jTextFieldEndX.getText().trim()).doubleValue();
            _end[1] = new Double(jTextFieldEndY.getText().trim()).doubleValue();
            _startAngle = new Double(jTextFieldStartAngle.getText().trim()).doubleValue();
            _endAngle = new Double(jTextFieldEndAngle.getText().trim()).doubleValue();
            // The degree must be a whole number, so text such as "3.0" fails here.
            _degree = new Integer(jTextFieldSplineDegree.getText().trim()).intValue();
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Unlike Close, which only hides the dialog, the window close button also disposes it.
     */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_closeDialog

    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField jTextFieldStartX;
    private JTextField jTextFieldStartY;
    private JLabel jLabel2;
    private JTextField jTextFieldEndX;
    private JTextField jTextFieldEndY;
    private JLabel jLabel3;
    private JTextField jTextFieldStartAngle;
    private JLabel jLabel4;
    private JTextField jTextFieldEndAngle;
    private JButton jButtonApply;
    private JButton jButtonClose;
    private JLabel jLabel5;
    private JTextField jTextFieldSplineDegree;
}
