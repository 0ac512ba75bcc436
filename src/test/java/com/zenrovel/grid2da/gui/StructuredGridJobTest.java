/*
 * Drives a structured 2D job through the grid dialog: a cartesian topology and an algebraic grid
 * are built, then the grid is smoothed, cells are killed, regions are named, and the block grid,
 * the killed-cell LOCATE list and the region file are written and read back as text. A new dialog
 * is opened before each test and set to structured 2D, and it is disposed after the test. Spline
 * and region dialogs are worked on with the helpers of ShellTestSupport.
 */
package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.panels.TableDialog;
import com.zenrovel.utils.intVector;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Structured 2D job through the grid dialog: cartesian topology, algebraic (transfinite) grid,
 * smoothing, killed cells and regions, then the block grid and LOCATE files.
 */
public class StructuredGridJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  private BfcDialog3 _d;

  @Before
  public void open() {
    _d = new BfcDialog3(new JFrame(), false);
    _d.setStructured();
    _d.set2D(2);
  }

  @After
  public void close() {
    _d.dispose();
  }

  private void cartesianGrid() throws Exception {
    Vector x = new Vector(), y = new Vector();
    x.add(Double.valueOf(0.0));
    x.add(Double.valueOf(1.0));
    x.add(Double.valueOf(3.0));
    y.add(Double.valueOf(0.0));
    y.add(Double.valueOf(2.0));
    _d.makeCartesianGrid(x, y);
    _d.doGenerateNewAlgebraicGrid(new int[] { 0, 2, 6 }, new int[] { 0, 4 });
  }

  @Test
  public void makesTheGridAndWritesItAsABlockFile() throws Exception {
    cartesianGrid();
    Grid2D g = _d.getGrid2D();
    assertEquals(7, g.getIverts());
    assertEquals(5, g.getJverts());
    // the topology line x = 1 is grid line i = 2, and interior points lie between the sides
    assertEquals(1.0, g.getX(g.getVertex(2, 3)), 1e-12);
    // y runs from 0 to 2 over 4 even cells, so row j = 3 lies at 3 * 0.5 = 1.5.
    assertEquals(1.5, g.getY(g.getVertex(4, 3)), 1e-12);

    File f = new File(tmp.getRoot(), "g.grd");
    _d.writeBlockFormatGrid(f.getAbsolutePath());
    List<String> lines = Files.readAllLines(f.toPath());
    assertEquals("7 5", lines.get(0).trim());
  }

  @Test
  public void controlPointTableTakesCoordinatesOfAThousandAndMore() throws Exception {
    Vector x = new Vector(), y = new Vector();
    x.add(Double.valueOf(0.0));
    x.add(Double.valueOf(1500.0));
    y.add(Double.valueOf(0.0));
    y.add(Double.valueOf(2.0));
    _d.makeCartesianGrid(x, y);
    TableDialog t = new TableDialog(_d);
    t.setTable(_d.getTopologyControlPointsVector(), 2, 2);
    // Applying the table must give back 1500 exactly.
    assertTrue(t.changeTopology());
    assertEquals(1500.0, _d.getTopologyControlPointsVector().get(1).x, 1e-9);
    t.dispose();
  }

  @Test
  public void smoothingKeepsTheBlockCornersOfAnEvenGrid() throws Exception {
    cartesianGrid();
    Grid2D g = _d.getGrid2D();
    double x = g.getX(g.getVertex(4, 2));
    _d.doGridSmoothing(false, 0, 0, 0, 0, 0, 1.0, 20, 0.0, 0.0);
    // The corner on the topology line x = 1 stays fixed, while the interior point may move by less
    // than 0.5.
    assertEquals(1.0, g.getX(g.getVertex(2, 4)), 1e-12);
    assertTrue(Math.abs(g.getX(g.getVertex(4, 2)) - x) < 0.5);
  }

  @Test
  public void killedCellsAndRegionsAreWrittenAsLocateLists() throws Exception {
    cartesianGrid();
    // cells I 1..2 of row J 1 (numbers from 1)
    _d.killCells(1, 2, 1, 1, false, null);
    _d.locateGrid2DRegionFromIJ(1, 1, 1, 9999, "LEFT");
    File killed = new File(tmp.getRoot(), "k.loc"), regions = new File(tmp.getRoot(), "r.rgn");
    _d.writeKilledCellsAsLocateList(killed.getAbsolutePath());
    _d.writeGrid2DRegions(regions.getAbsolutePath());
    String k = new String(Files.readAllBytes(killed.toPath()));
    assertTrue(k.startsWith("LOCAte ID=KILLED LIST IJK"));
    assertEquals(" 2,2 3,2", k.split("\n")[1]);
    assertTrue(new String(Files.readAllBytes(regions.toPath())).startsWith("LOCAte ID=LEFT "));
  }

  @Test
  public void listedCellNumbersKillThoseCells() throws Exception {
    cartesianGrid();
    // 6 cells a row, numbered from 0: cell 5 ends the first row, at I 7, J 2 (numbers from 1)
    intVector list = new intVector();
    list.append(5);
    _d.killCells(0, 0, 0, 0, true, list);
    File killed = new File(tmp.getRoot(), "k.loc");
    _d.writeKilledCellsAsLocateList(killed.getAbsolutePath());
    assertEquals(" 7,2", Files.readAllLines(killed.toPath()).get(1));
  }

  @Test
  public void deadCellsAreLeftOutOfAPairRegion() throws Exception {
    cartesianGrid();
    // pair cells are cell numbers from 1; cell 1 is the one killCells(1, 1, 1, 1) kills
    _d.locateGrid2DPairRegion("1 4 2 4", "P");
    // The cell is killed after the region is made, so dead cells are left out when the regions are
    // written, and the pair 1 4 is dropped.
    _d.killCells(1, 1, 1, 1, false, null);
    File regions = new File(tmp.getRoot(), "r.rgn");
    _d.writeGrid2DRegions(regions.getAbsolutePath());
    assertEquals("LOCAte ID=P PAIR  2 4", Files.readAllLines(regions.toPath()).get(0));
  }

  @Test
  public void splineFromAFileTakesTheTypedDegree() throws Exception {
    File f = tmp.newFile("s.dat");
    Files.write(f.toPath(), "0 0\n1 2\n2 0\n3 2\n".getBytes());
    CreateSplineFromFileDialog s = new CreateSplineFromFileDialog(new JFrame(), _d, false);
    try {
      // The file holds 4 points of two numbers each, and reading it must succeed before the degree
      // is typed.
      assertTrue(s.readAirfoilShapeFromFile(f.getAbsolutePath()));
      ((JTextField) ShellTestSupport.field(s, "jTextFieldSplineDegree")).setText("2");
      ((JButton) ShellTestSupport.field(s, "grid2da_gui_AirfoilTemplateDialog_applyButton")).doClick();
    } finally {
      s.dispose();
    }
    // The typed degree of 2 must end up in the spline's _degree field once Apply has run.
    assertEquals(2, ShellTestSupport.fieldValue(_d.getSplineShape(), "_degree"));
  }

  @Test
  public void splineFileWithABlankLineIsReportedAndTheLoadedPointsStay() throws Exception {
    File good = tmp.newFile("s.dat");
    Files.write(good.toPath(), "0 0\n1 2\n2 0\n3 2\n".getBytes());
    File bad = tmp.newFile("b.dat");
    Files.write(bad.toPath(), "5 5\n6 6\n\n7 7\n".getBytes());
    CreateSplineFromFileDialog s = new CreateSplineFromFileDialog(new JFrame(), _d, false);
    try {
      ShellTestSupport.clickField(s, "jButtonBrowse");
      ShellTestSupport.chooseFile(good);
      // The second file has a blank line, so reading it must show the error message and keep the 4
      // points of the first file.
      ShellTestSupport.clickField(s, "jButtonBrowse");
      ShellTestSupport.chooseFile(bad);
      assertEquals("Could not read spline data from the selected file", ShellTestSupport.closeMessage());
      // the data stay those of the first file, as the table and the points Apply draws do
      assertEquals(4, ((Vector) ShellTestSupport.fieldValue(s, "_x")).size());
    } finally {
      s.dispose();
    }
  }

  @Test
  public void regionFromAnIJListIsNotMadeWithoutAName() throws Exception {
    cartesianGrid();
    Grid2DRegionsFromIJListDialog r = new Grid2DRegionsFromIJListDialog(_d, _d, false);
    try {
      ((JTextField) ShellTestSupport.find(r.getContentPane(), "jTextFieldIJList")).setText("1,1 2,1");
      ((JTextField) ShellTestSupport.find(r.getContentPane(), "jTextFieldRegionName")).setText("");
      // The region name is empty, so Apply must make no region.
      r.doApply();
    } finally {
      r.dispose();
    }
    File regions = new File(tmp.getRoot(), "r.rgn");
    _d.writeGrid2DRegions(regions.getAbsolutePath());
    // The region file is empty because no region was made.
    assertEquals("", new String(Files.readAllBytes(regions.toPath())));
  }
}
