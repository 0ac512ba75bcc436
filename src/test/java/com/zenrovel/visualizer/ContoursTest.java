/*
 * Loads test data into a VisualizerBean and checks its contour levels with uniform and with
 * logarithmic spacing, including that a logarithmic range starting at 0 is refused.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;

import org.junit.Test;

/**
 * Job 3 (VTK mode): contours of a solution variable, with uniform and logarithmic levels; log
 * levels need a positive range.
 */
public class ContoursTest {

    @Test
    public void contourLevelsFollowTheChosenSpacing() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.load(vb, true);
        // The variable is named with trailing spaces to four characters, as written here.
        vb.setContourVariable("T   ");
        vb.showContours(true);
        assertTrue(vb.getContoursVisibility());

        // Spacing 0 gives 5 evenly spaced levels from 1 to 5.
        vb.setContourValues(5, 1.0, 5.0, 0);
        assertArrayEquals(new double[] {1, 2, 3, 4, 5}, values(vb.getContourValues()), 1e-12);

        // Spacing 1 gives logarithmic levels: three levels from 1 to 100 with a ratio of 10
        // between them.
        vb.setContourValues(3, 1.0, 100.0, 1);
        assertArrayEquals(new double[] {1, 10, 100}, values(vb.getContourValues()), 1e-9);

        try {
            // A logarithmic range from 0 must throw AcrException and leave the earlier levels in
            // place.
            vb.setContourValues(3, 0.0, 100.0, 1);
            fail("logarithmic levels from 0 were accepted");
        } catch (AcrException e) {
            // the levels stay as they were
            assertArrayEquals(new double[] {1, 10, 100}, values(vb.getContourValues()), 1e-9);
        }
    }

    /**
     * Copies the doubleVector into an array so that assertArrayEquals can compare it.
     */
    private static double[] values(doubleVector v) {
        double[] d = new double[v.size()];
        for (int i = 0; i < d.length; i++)
            d[i] = v.get(i);
        return d;
    }
}
