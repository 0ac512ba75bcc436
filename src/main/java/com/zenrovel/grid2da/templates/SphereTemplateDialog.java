/*
 * Builds a one-block structured 3D grid of a solid ball from a radius, a centre and a cell count,
 * writes it to "temp.grd" and hands that file to the controller to load. The constructor sets the
 * controller's grid mode before anything is entered, and "Create Grid" runs createGrid. createGrid
 * parses the fields and calls the static writeSphereGrid, which can also be used without the
 * dialog. The controller loads the file only after it has been written without error.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Structured 3D grid of a solid sphere in one block: the cube [-1,1]^3 with n cells a side is
 * mapped onto the ball of the given radius and centre. The grid is written to "temp.grd" in
 * block format and loaded as the 3D grid, as the other 3D templates do.
 */
public final class SphereTemplateDialog extends JDialog {

  /**
   * Shared with the chooser and the other template dialogs; it receives the grid mode settings and
   * the final load call.
   */
  private BfcGuiController _bfcGuiController;
  private JTextField _radius = new JTextField("1.0", 8);
  private JTextField _cx = new JTextField("0.0", 8), _cy = new JTextField("0.0", 8), _cz = new JTextField("0.0", 8);
  private JTextField _cells = new JTextField("10", 8);

  public SphereTemplateDialog(Dialog parent, BfcGuiController controller, boolean modal) {
    super(parent, modal);
    _bfcGuiController = controller;
    // Sets the controller's mode as soon as the dialog is built, so it is already set when the
    // grid is loaded.
    _bfcGuiController.setStructured(0);
    _bfcGuiController.set2D(3);
    setTitle("Sphere");
    JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
    fields.add(new JLabel("Radius: "));
    fields.add(_radius);
    fields.add(new JLabel("Centre X: "));
    fields.add(_cx);
    fields.add(new JLabel("Centre Y: "));
    fields.add(_cy);
    fields.add(new JLabel("Centre Z: "));
    fields.add(_cz);
    fields.add(new JLabel("Cells per side: "));
    fields.add(_cells);
    getContentPane().add(fields, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    JButton create = new JButton("Create Grid");
    create.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        createGrid();
      }
    });
    JButton close = new JButton("Close");
    close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    });
    buttons.add(create);
    buttons.add(close);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
  }

  /**
   * Any parse or write failure is shown in a message box and the dialog stays open. In that case
   * the controller does not load anything.
   */
  private void createGrid() {
    try {
      double r = Double.parseDouble(_radius.getText().trim());
      int n = Integer.parseInt(_cells.getText().trim());
      writeSphereGrid("temp.grd", r, Double.parseDouble(_cx.getText().trim()),
          Double.parseDouble(_cy.getText().trim()), Double.parseDouble(_cz.getText().trim()), n);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + e.getMessage());
      return;
    }
    // The dialog is hidden before the load, so the loaded grid is not shown behind this dialog.
    setVisible(false);
    _bfcGuiController.load3DGrid("temp.grd");
  }

  /**
   * Writes the (n+1)^3 points of the sphere block: "ni nj nk", then all x with i fastest, then
   * all y, then all z.
   */
  public static void writeSphereGrid(String fileName, double radius, double cx, double cy, double cz, int n)
      throws IOException {
    // Rejects input that would give an empty block, with n = 0, or a degenerate or mirrored ball.
    if (n < 1 || radius <= 0.0) throw new IOException("radius and cells must be positive");
    // There are m points per side for n cells, so n = 10 gives 11 points per side and 1331 points
    // in all.
    int m = n + 1;
    // Indexed [axis][v], where v = i + m*(j + m*k), so i runs fastest, as the file format needs.
    double[][] c = new double[3][m * m * m];
    int v = 0;
    for (int k = 0; k < m; k++) {
      for (int j = 0; j < m; j++) {
        for (int i = 0; i < m; i++, v++) {
          // These are the cube coordinates in [-1,1]: for n = 10, i = 0 gives -1, i = 5 gives 0
          // and i = 10 gives 1.
          double a = -1.0 + 2.0 * i / n, b = -1.0 + 2.0 * j / n, d = -1.0 + 2.0 * k / n;
          // The square-root factor is at least 1/3 for any a, b, d in [-1,1], so it never goes
          // negative. At the cube corner (1,1,1) it is sqrt(1/3), which puts the point at distance
          // r from the centre. At a face centre (1,0,0) x = r.
          c[0][v] = cx + radius * a * Math.sqrt(1.0 - b * b / 2.0 - d * d / 2.0 + b * b * d * d / 3.0);
          c[1][v] = cy + radius * b * Math.sqrt(1.0 - d * d / 2.0 - a * a / 2.0 + d * d * a * a / 3.0);
          c[2][v] = cz + radius * d * Math.sqrt(1.0 - a * a / 2.0 - b * b / 2.0 + a * a * b * b / 3.0);
        }
      }
    }
    try (PrintWriter pw = new PrintWriter(new FileWriter(fileName))) {
      // The header has the point counts in i, j and k. After it come three blocks of m^3 lines:
      // all x values, then all y values, then all z values.
      pw.println(m + " " + m + " " + m);
      for (int a = 0; a < 3; a++) {
        for (int p = 0; p < c[a].length; p++) pw.println(c[a][p]);
      }
    }
  }
}
