/*
 * Checks that ConvertUTMToLatLong undoes ConvertLatLongToUTM: three latitude/longitude pairs, one
 * of them south of the equator, go to UTM and back within 1e-5 degrees.
 */
package com.zenrovel.uncommitted;

import static org.junit.Assert.assertEquals;

import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;

import org.junit.Test;

/**
 * The inverse UTM conversion the terrain readers use for the domain's far corner.
 */
public class ConvertUTMToLatLongTest {

    @Test
    public void inverseUndoesForwardConversionInBothHemispheres() {
        ConvertLatLongToUTM fwd = new ConvertLatLongToUTM();
        ConvertUTMToLatLong inv = new ConvertUTMToLatLong();
        double[][] points = { { 15.25, 75.4 }, { 40.0, 3.0 }, { -33.9, 18.4 } };
        for (double[] ll : points) {
            double[] xy = fwd.convert3(ll[0], ll[1]);
            // The zone is the one the forward conversion just used, and a negative latitude sets
            // the southern-hemisphere flag.
            double[] back = inv.UTMXYToLatLon(xy[0], xy[1], fwd.getZone(), ll[0] < 0);
            assertEquals(ll[0], back[0], 1e-5);
            assertEquals(ll[1], back[1], 1e-5);
        }
    }
}
