/*
 * Reads the domain, the cell size and the object boxes from the panel. On Regenerate it turns them
 * into sorted block-line coordinates, asks the controller for a cartesian topology and an
 * algebraic grid, kills the cells inside each object, then fills in the statistics and rebuilds
 * the regions. The arrays _x, _y, _iLines, _jLines and _boxes carry one generation's layout from
 * createDefaultGeometryAndMesh to cells, setLabel and createRegion. Back asks for confirmation
 * before returning to the templates. Finish stops with a message when Main.is3D() holds and the
 * controller still reports is2D().
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Structured grid of a rectangular domain holding rectangular objects. The domain sides and
 * the object sides become the block lines of a cartesian topology; every block gets cells of
 * about the given size, the cells inside the objects are killed, and the regions LEFT, RIGHT,
 * BOTTOM, TOP and OBJECT_n (one per object) are made.
 */
public final class StructuredGeneralObjectsInRectangularDomainPanel extends JPanel
    implements StructuredPanelController {

  private Dialog _parent;
  private BfcGuiController _bfcGuiController;
  private JTextField _xMin = new JTextField("0.0", 8), _xMax = new JTextField("4.0", 8);
  private JTextField _yMin = new JTextField("0.0", 8), _yMax = new JTextField("2.0", 8);
  private JTextField _cellSize = new JTextField("0.1", 8);
  private JTextArea _objects = new JTextArea("1.0 0.5 1.5 1.0\n2.5 1.0 3.0 1.5\n", 6, 24);
  /**
   * Read-only outputs that setLabel writes after each generation.
   */
  private JTextField _maxAspectRatio = new JTextField(8), _maxSkewness = new JTextField(8), _elements = new JTextField(8);

  // block lines and the grid line index of each, from the last grid made
  private double[] _x, _y;
  /**
   * Entry n is the grid line index (from 0) of block line n. It stays null until a generation gets
   * past the input checks, and setLabel and createRegion test for that.
   */
  private int[] _iLines, _jLines;
  /**
   * Starts empty, so loops over the objects do nothing before the first generation.
   */
  private double[][] _boxes = new double[0][];

  public StructuredGeneralObjectsInRectangularDomainPanel(Dialog parent, BfcGuiController bgc) {
    _parent = parent;
    _bfcGuiController = bgc;
    // Configures the controller's structured, orthogonal and 2D settings before any component is
    // built; set2D(2) is repeated after each generation.
    _bfcGuiController.setStructured(0);
    _bfcGuiController.setStructuredAndOrthogonal(true);
    _bfcGuiController.set2D(2);
    initComponents();
  }

  private void initComponents() {
    setLayout(new BorderLayout());
    add(new JLabel("Objects in a Rectangular Domain"), BorderLayout.NORTH);

    JPanel center = new JPanel(new BorderLayout());
    JPanel domain = new JPanel(new GridLayout(0, 2, 4, 4));
    domain.setBorder(new TitledBorder("Domain"));
    domain.add(new JLabel("X Min: "));
    domain.add(_xMin);
    domain.add(new JLabel("X Max: "));
    domain.add(_xMax);
    domain.add(new JLabel("Y Min: "));
    domain.add(_yMin);
    domain.add(new JLabel("Y Max: "));
    domain.add(_yMax);
    domain.add(new JLabel("Cell Size: "));
    domain.add(_cellSize);
    center.add(domain, BorderLayout.NORTH);

    JScrollPane objects = new JScrollPane(_objects);
    objects.setBorder(new TitledBorder("Objects: x1 y1 x2 y2, one per line"));
    center.add(objects, BorderLayout.CENTER);

    JPanel stats = new JPanel(new GridLayout(0, 2, 4, 4));
    stats.setBorder(new TitledBorder("Mesh Statistics"));
    _maxAspectRatio.setEditable(false);
    _maxSkewness.setEditable(false);
    _elements.setEditable(false);
    stats.add(new JLabel("Max Aspect Ratio: "));
    stats.add(_maxAspectRatio);
    stats.add(new JLabel("Max Skewness: "));
    stats.add(_maxSkewness);
    stats.add(new JLabel("Number of Elements: "));
    stats.add(_elements);
    center.add(stats, BorderLayout.SOUTH);
    add(center, BorderLayout.CENTER);

    JPanel buttons = new JPanel();
    JButton regenerate = new JButton("Regenerate Grid");
    regenerate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Shows the draw panel and resets the view after the call returns, even when generation
        // stopped early on bad input.
        createDefaultGeometryAndMesh();
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.resetView();
      }
    });
    JButton back = new JButton("<< Back");
    back.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only an explicit Yes cancels; No, or closing the confirmation, leaves the geometry and
        // mesh in place.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(StructuredGeneralObjectsInRectangularDomainPanel.this,
            "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION)) {
          _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
      }
    });
    JButton finish = new JButton("Finish");
    finish.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (Main.is3D() && _bfcGuiController.is2D()) {
          JOptionPane.showMessageDialog(StructuredGeneralObjectsInRectangularDomainPanel.this,
              "This projected was designated 3d. But no valid 3D\ngrid has been created.");
          return;
        }
        _bfcGuiController.okButtonAction();
      }
    });
    buttons.add(back);
    buttons.add(regenerate);
    buttons.add(finish);
    add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Makes the geometry, topology and grid from the values in the panel, kills the cells inside
   * the objects and makes the regions. Bad input is reported and leaves the old grid.
   */
  public void createDefaultGeometryAndMesh() {
    double xMin, xMax, yMin, yMax, size;
    double[][] boxes;
    // Every field is parsed before anything changes, so a bad number or a bad object line shows
    // its message and leaves the previous arrays and grid as they were.
    try {
      xMin = Double.parseDouble(_xMin.getText().trim());
      xMax = Double.parseDouble(_xMax.getText().trim());
      yMin = Double.parseDouble(_yMin.getText().trim());
      yMax = Double.parseDouble(_yMax.getText().trim());
      size = Double.parseDouble(_cellSize.getText().trim());
      boxes = readObjects(_objects.getText(), xMin, xMax, yMin, yMax);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Enter valid numbers: " + e.getMessage());
      return;
    }
    // Written as a negation so that NaN, for which every comparison is false, is also rejected.
    if (!(xMax > xMin && yMax > yMin && size > 0.0)) {
      JOptionPane.showMessageDialog(this, "The domain must have Max > Min and the cell size must be positive.");
      return;
    }
    // The TreeSets sort the coordinates and drop duplicates, so objects that share an edge
    // coordinate share one block line. With the defaults, xs = {0, 1, 1.5, 2.5, 3, 4} and ys = {0,
    // 0.5, 1, 1.5, 2}.
    TreeSet xs = new TreeSet(), ys = new TreeSet();
    xs.add(Double.valueOf(xMin));
    xs.add(Double.valueOf(xMax));
    ys.add(Double.valueOf(yMin));
    ys.add(Double.valueOf(yMax));
    for (int b = 0; b < boxes.length; b++) {
      xs.add(Double.valueOf(boxes[b][0]));
      xs.add(Double.valueOf(boxes[b][2]));
      ys.add(Double.valueOf(boxes[b][1]));
      ys.add(Double.valueOf(boxes[b][3]));
    }
    // The arrays are replaced only after the input passes its checks. _x and _y hold exactly the
    // box corner values, which is what lets indexOf match them with ==.
    _boxes = boxes;
    _x = toArray(xs);
    _y = toArray(ys);
    // With cell size 0.1 the defaults give _iLines = {0, 10, 15, 25, 30, 40} and _jLines = {0, 5,
    // 10, 15, 20}.
    _iLines = gridLines(_x, size);
    _jLines = gridLines(_y, size);
    try {
      // The old geometry and mesh are cleared before the new topology is built. If any of these
      // three calls throws, the trace is printed and the kill, label and region steps are skipped.
      _bfcGuiController.clearGeometryAndMesh();
      _bfcGuiController.makeCartesianGrid(new Vector(xs), new Vector(ys));
      _bfcGuiController.doGenerateNewAlgebraicGrid(_iLines, _jLines);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    for (int b = 0; b < _boxes.length; b++) {
      int[] c = cells(b);
      // cells are numbered from 1 and both ends are included
      _bfcGuiController.killCells(c[0] + 1, c[2], c[1] + 1, c[3], false, null);
    }
    _bfcGuiController.set2D(2);
    _bfcGuiController.setGrid2DMode();
    setLabel();
    createRegion();
  }

  /** Grid line indices (from 0) of the corners of object b: i1, j1, i2, j2. */
  private int[] cells(int b) {
    // Each corner coordinate is a block line, so indexOf finds its position in _x or _y, and the
    // line arrays turn that position into a grid line index.
    return new int[] { _iLines[indexOf(_x, _boxes[b][0])], _jLines[indexOf(_y, _boxes[b][1])],
                       _iLines[indexOf(_x, _boxes[b][2])], _jLines[indexOf(_y, _boxes[b][3])] };
  }

  /** Objects as {x1, y1, x2, y2} with x1 < x2 and y1 < y2, each strictly inside the domain. */
  static double[][] readObjects(String text, double xMin, double xMax, double yMin, double yMax) {
    Vector boxes = new Vector();
    StringTokenizer lines = new StringTokenizer(text, "\n");
    while (lines.hasMoreTokens()) {
      StringTokenizer st = new StringTokenizer(lines.nextToken(), " ,\t");
      // Blank lines are skipped. Any other line must hold exactly four numbers separated by
      // spaces, commas or tabs.
      if (0 == st.countTokens()) continue;
      if (4 != st.countTokens()) throw new NumberFormatException("an object needs x1 y1 x2 y2");
      double a = Double.parseDouble(st.nextToken()), b = Double.parseDouble(st.nextToken());
      double c = Double.parseDouble(st.nextToken()), d = Double.parseDouble(st.nextToken());
      // Corners may come in either order: taking min and max makes 1.5 1.0 1.0 0.5 the same box as
      // 1.0 0.5 1.5 1.0.
      double[] box = { Math.min(a, c), Math.min(b, d), Math.max(a, c), Math.max(b, d) };
      // The strict comparisons reject a box that touches the domain border or has zero width or
      // height. The message numbers objects from 1 among the lines accepted so far.
      if (!(box[0] > xMin && box[2] < xMax && box[1] > yMin && box[3] < yMax && box[0] < box[2] && box[1] < box[3]))
        throw new NumberFormatException("object " + (boxes.size() + 1) + " is not inside the domain");
      boxes.add(box);
    }
    return (double[][]) boxes.toArray(new double[boxes.size()][]);
  }

  /** Running grid line index at each block line: each block gets about length/size cells, at least one. */
  static int[] gridLines(double[] lines, double size) {
    // g[0] stays 0. For block lines {0, 1, 1.5} and size 0.1 the gaps round to 10 and 5 cells, so
    // g = {0, 10, 15}; a gap under half a cell still gets one cell.
    int[] g = new int[lines.length];
    for (int n = 1; n < lines.length; n++) {
      g[n] = g[n - 1] + Math.max(1, (int) Math.round((lines[n] - lines[n - 1]) / size));
    }
    return g;
  }

  private static double[] toArray(TreeSet set) {
    double[] a = new double[set.size()];
    int n = 0;
    // A TreeSet iterates in ascending order, so the array comes out sorted.
    for (Object o : set) a[n++] = ((Double) o).doubleValue();
    return a;
  }

  /**
   * An open interval test, so a point on an object edge counts as outside. setLabel calls it only
   * with block midpoints, and those never lie on a block line.
   */
  private boolean insideObject(double x, double y) {
    for (int b = 0; b < _boxes.length; b++)
      if (x > _boxes[b][0] && x < _boxes[b][2] && y > _boxes[b][1] && y < _boxes[b][3]) return true;
    return false;
  }

  /**
   * Uses exact equality and returns -1 when v is absent; cells never gets -1, because every box
   * corner is in the arrays.
   */
  private static int indexOf(double[] a, double v) {
    for (int n = 0; n < a.length; n++) if (a[n] == v) return n;
    return -1;
  }

  @Override
  public void setLabel() {
    // Two fixed decimal places, formatted in the default locale.
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);
    _maxAspectRatio.setText(nf.format(_bfcGuiController.findMaxGridAspectRatio()));
    _maxSkewness.setText(nf.format(_bfcGuiController.findMaxGridSkewness()));
    int elements = 0;
    if (null != _iLines) {
      elements = _iLines[_iLines.length - 1] * _jLines[_jLines.length - 1];
      // the cells of the blocks inside an object are killed and not counted
      for (int n = 1; n < _x.length; n++)
        for (int m = 1; m < _y.length; m++)
          if (insideObject((_x[n - 1] + _x[n]) / 2, (_y[m - 1] + _y[m]) / 2))
            elements -= (_iLines[n] - _iLines[n - 1]) * (_jLines[m] - _jLines[m - 1]);
    }
    _elements.setText("" + elements);
  }

  @Override
  public void createRegion() {
    // There is nothing to locate before a generation has set the line arrays.
    if (null == _iLines) return;
    // All old regions are deleted first, so a regeneration with fewer objects leaves no stale
    // OBJECT_n.
    _bfcGuiController.deleteALLGrid2DRegions();
    _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1, 9999, "LEFT");
    _bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "RIGHT");
    _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 9999, 1, "BOTTOM");
    _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP");
    for (int b = 0; b < _boxes.length; b++) {
      int[] c = cells(b);
      // The region bounds are the object's grid line indices from 1: OBJECT_1 of the defaults gets
      // I 11 to 16 and J 6 to 11.
      _bfcGuiController.locateGrid2DRegionFromIJ(c[0] + 1, c[1] + 1, c[2] + 1, c[3] + 1, "OBJECT_" + (b + 1));
    }
    _bfcGuiController.uncolourAllGrid2D();
  }
}
