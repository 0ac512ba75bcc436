package com.zenrovel.xyplotter.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.xyplotter.geometry.TextDisplay;
import com.zenrovel.xyplotter.geometry.XYController;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 7: the lines of a plot (a polyline and a straight line) are saved as CSV the way the
 * plotter's "Save as .csv" writes them, and "Load from CSV file" reads them back as lines.
 */
public class XYPlotterTest {

    /** A plot that keeps the lines it is given. */
    static class RecordingPlot extends XYPlotDialog {
        final List<double[][]> lines = new ArrayList<>();

        RecordingPlot() {
            super(new JFrame(), false);
        }

        @Override
        public void addPolyLine2D(doubleVector x, doubleVector y) {
            lines.add(new double[][] {x.getArray(), y.getArray()});
            super.addPolyLine2D(x, y);
        }
    }

    /**
     * The shell's Utilities > "XY Plotter" opens the plotter, and a file of x y
     * pairs loaded into it with Options > Load File is plotted as one line through its points (the
     * plot's lines as its "Save as .csv" writes them).
     */
    @Test
    public void shellOpensThePlotterAndALoadedFilePlots() throws Exception {
        ShellTestSupport.startShell("answer");
        File dir = Files.createTempDirectory("xy").toFile();
        File points = new File(dir, "points.txt");
        Files.write(points.toPath(), "0 0\n1 1\n2 4\n".getBytes());

        ShellTestSupport.clickMenuItem("jMenuItemXYPlotter");
        final XYPlotDialog plot = ShellTestSupport.waitFor(XYPlotDialog.class);
        try {
            ShellTestSupport.clickField(plot, "jMenuItemLoad");
            ShellTestSupport.chooseFile(points);
            final File csv = new File(dir, "plot.csv");
            final XYController controller = (XYController) ShellTestSupport.fieldValue(plot, "_xyController");
            SwingUtilities.invokeAndWait(() -> controller.getRenderObject().saveAsCsv(csv.getAbsolutePath()));
            assertEquals(java.util.Arrays.asList("POLYLINE,,", "X , Y,", "0.0 ,0.0,", "1.0 ,1.0,", "2.0 ,4.0,"),
                    Files.readAllLines(csv.toPath()));
        } finally {
            SwingUtilities.invokeAndWait(() -> plot.dispose());
        }
    }

    @Test
    public void savedCsvLoadsBackAsTheSameLines() throws Exception {
        File csv = new File(Files.createTempDirectory("xy").toFile(), "plot.csv");
        XYController controller = new XYController();
        doubleVector x = new doubleVector();
        doubleVector y = new doubleVector();
        for (double v : new double[] {0, 1, 2}) {
            x.append(v);
            y.append(v * v);
        }
        controller.addPolyLine2D(x, y);
        controller.addLine2D(0.5, 1.0, 2.5, 3.0);
        controller.getRenderObject().saveAsCsv(csv.getAbsolutePath());

        final RecordingPlot[] plot = new RecordingPlot[1];
        SwingUtilities.invokeAndWait(() -> plot[0] = new RecordingPlot());
        try {
            new ReadFromCSV(plot[0], plot[0], false).load(csv.getAbsolutePath());

            assertEquals(2, plot[0].lines.size());
            assertArrayEquals(new double[] {0, 1, 2}, plot[0].lines.get(0)[0], 1e-6);
            assertArrayEquals(new double[] {0, 1, 4}, plot[0].lines.get(0)[1], 1e-6);
            assertArrayEquals(new double[] {0.5, 2.5}, plot[0].lines.get(1)[0], 1e-6);
            assertArrayEquals(new double[] {1.0, 3.0}, plot[0].lines.get(1)[1], 1e-6);
        } finally {
            SwingUtilities.invokeAndWait(() -> plot[0].dispose());
        }
    }

    /** A flat line keeps a usable vertical scale, so a point above it converts back above it. */
    @Test
    public void flatLineConvertsBackToWorld() {
        XYController controller = new XYController();
        controller.addLine2D(0, 1, 10, 1);
        double[] p = {0.5, 0.5};
        controller.getRenderObject().normalizedToWorld(p);
        assertEquals(8.0, p[0], 1e-9);
        assertEquals(1.5, p[1], 1e-9);
    }

    /** A file of a single x y pair plots, and its CSV holds the headers without points. */
    @Test
    public void singlePointLinePlotsAndSaves() throws Exception {
        File csv = new File(Files.createTempDirectory("xy").toFile(), "plot.csv");
        XYController controller = new XYController();
        doubleVector x = new doubleVector();
        doubleVector y = new doubleVector();
        x.append(1);
        y.append(2);
        controller.addPolyLine2D(x, y);
        controller.getRenderObject().saveAsCsv(csv.getAbsolutePath());
        assertEquals(java.util.Arrays.asList("POLYLINE,,", "X , Y,"), Files.readAllLines(csv.toPath()));
    }

    /** A trailing x without its y is not read, so the loaded points still draw as a line. */
    @Test
    public void oddTokenFileStillDraws() throws Exception {
        File points = new File(Files.createTempDirectory("xy").toFile(), "points.txt");
        Files.write(points.toPath(), "0 0\n1 1\n2\n".getBytes());
        final XYPlotDialog[] plot = new XYPlotDialog[1];
        SwingUtilities.invokeAndWait(() -> plot[0] = new XYPlotDialog(new JFrame(), false));
        try {
            SwingUtilities.invokeAndWait(() -> {
                plot[0].readFile(points.getAbsolutePath());
                plot[0].drawLines();
            });
            assertEquals(2, ((doubleVector) ShellTestSupport.fieldValue(plot[0], "_xData")).size());
        } finally {
            SwingUtilities.invokeAndWait(() -> plot[0].dispose());
        }
    }

    /** A LABEL command with a style other than PLAIN, BOLD or ITALIC still leaves a title font. */
    @Test
    public void labelWithOtherStyleKeepsAFont() throws Exception {
        final XYPlotDialog[] plot = new XYPlotDialog[1];
        SwingUtilities.invokeAndWait(() -> plot[0] = new XYPlotDialog(new JFrame(), false));
        try {
            final FreeFormReader ffr = new FreeFormReader();
            ffr.tokenize("LABEL XAXIS YAXIS 'Time' 'Speed' 'Arial' 'OUTLINE' 'RED' 14");
            SwingUtilities.invokeAndWait(() -> plot[0].HandleTitleFreeformScript(ffr));
            Object yPanel = ShellTestSupport.fieldValue(plot[0], "_yPanel");
            assertEquals("Speed", ShellTestSupport.fieldValue(yPanel, "_yTitle"));
            assertNotNull(ShellTestSupport.fieldValue(yPanel, "_yTitleFont"));
        } finally {
            SwingUtilities.invokeAndWait(() -> plot[0].dispose());
        }
    }

    /** A drawn label is hit where its text shows, on a plot that is not one data unit per pixel. */
    @Test
    public void drawnLabelIsHitWhereItShows() {
        TextDisplay.TextDisplayObject label = new TextDisplay(0.5f, 0.5f).makeTextDisplayObject();
        label.setName2("Inlet");
        label.updateNormalizedCoordinatesToDisplay(AffineTransform.getScaleInstance(100, 100));
        label.updateDisplayCoordinatesToPixels(AffineTransform.getTranslateInstance(20, 60));
        label.draw(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics());
        // the text's baseline starts at pixel (70, 110) and the text rises above it
        assertEquals(1, label.hitTest(72, 100, 4, 4, null));
    }

    /** Scale X Axis and Scale Y Axis with an empty field tell the user why nothing was applied. */
    @Test
    public void scaleAxisWithEmptyFieldShowsAMessage() throws Exception {
        final XYPlotDialog[] plot = new XYPlotDialog[1];
        SwingUtilities.invokeAndWait(() -> plot[0] = new XYPlotDialog(new JFrame(), false));
        try {
            ScaleYAxisDialog dialog = (ScaleYAxisDialog) ShellTestSupport.fieldValue(plot[0], "_scaleYAxisDialog");
            ShellTestSupport.click(dialog, "xyplotter_gui_ScaleYAxisDialog_applyButton");
            assertNotNull(ShellTestSupport.closeMessage());
            ScaleXAxisDialog xDialog = (ScaleXAxisDialog) ShellTestSupport.fieldValue(plot[0], "_scaleXAxisDialog");
            ShellTestSupport.click(xDialog, "xyplotter_gui_ScaleXAxisDialog_applyButton");
            assertNotNull(ShellTestSupport.closeMessage());
        } finally {
            SwingUtilities.invokeAndWait(() -> plot[0].dispose());
        }
    }

    /** Saving into a folder that does not exist reports the failure to the caller. */
    @Test(expected = RuntimeException.class)
    public void csvSaveToMissingFolderFails() throws Exception {
        File csv = new File(Files.createTempDirectory("xy").toFile(), "missing/plot.csv");
        XYController controller = new XYController();
        controller.addLine2D(0.5, 1.0, 2.5, 3.0);
        controller.getRenderObject().saveAsCsv(csv.getAbsolutePath());
    }
}
