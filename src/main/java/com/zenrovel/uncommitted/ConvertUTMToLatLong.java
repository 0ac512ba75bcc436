/*
 * Inverts the transverse Mercator projection with series expansions. The false easting and
 * northing are removed first, and the northing gives a footpoint latitude through the meridional
 * arc. Power series in the scaled easting then correct that latitude and give the longitude offset
 * from the zone's central meridian. The axes a and b and the scale k0 are public fields, so
 * changing them before a call changes the result.
 */
package com.zenrovel.uncommitted;

/**
 * Converts WGS84 UTM easting and northing in metres back to latitude and longitude in degrees.
 * The inverse of com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM.
 */
public class ConvertUTMToLatLong
{
    public double a = 6378137;// WGS84
    public double b = 6356752.314;// WGS84
    public double k0 = 0.9996;

    public ConvertUTMToLatLong()
    {
    }

    /**
     * Returns {latitude, longitude} in degrees. South-hemisphere northings carry the 10,000,000 m
     * false northing.
     */
    public double[] UTMXYToLatLon(double x, double y, int zone, boolean south)
    {
        // e2 is the first eccentricity squared, ep2 the second, and e1 the footpoint series
        // parameter; all three are rebuilt from a and b on every call.
        double e2 = 1.0 - b * b / (a * a);
        double ep2 = e2 / (1.0 - e2);
        double e1 = (1.0 - Math.sqrt(1.0 - e2)) / (1.0 + Math.sqrt(1.0 - e2));

        // After this x is the signed distance from the central meridian; after the next line y is
        // the distance from the equator.
        x -= 500000.0;
        if (south) y -= 10000000.0;

        // footpoint latitude from the meridional arc
        double m = y / k0;
        // Divides the arc length by the ellipsoid's rectifying factor to give the rectifying
        // latitude mu, in radians.
        double mu = m / (a * (1.0 - e2 / 4.0 - 3.0 * e2 * e2 / 64.0 - 5.0 * e2 * e2 * e2 / 256.0));
        double phi1 = mu + (3.0 * e1 / 2.0 - 27.0 * Math.pow(e1, 3) / 32.0) * Math.sin(2.0 * mu)
                + (21.0 * e1 * e1 / 16.0 - 55.0 * Math.pow(e1, 4) / 32.0) * Math.sin(4.0 * mu)
                + (151.0 * Math.pow(e1, 3) / 96.0) * Math.sin(6.0 * mu)
                + (1097.0 * Math.pow(e1, 4) / 512.0) * Math.sin(8.0 * mu);

        double sin1 = Math.sin(phi1);
        double cos1 = Math.cos(phi1);
        double tan1 = Math.tan(phi1);
        double n1 = a / Math.sqrt(1.0 - e2 * sin1 * sin1);
        double t1 = tan1 * tan1;
        double c1 = ep2 * cos1 * cos1;
        double r1 = a * (1.0 - e2) / Math.pow(1.0 - e2 * sin1 * sin1, 1.5);
        // d is the easting over the scaled prime-vertical radius; the latitude and longitude
        // series below are in powers of d.
        double d = x / (n1 * k0);

        double lat = phi1 - (n1 * tan1 / r1) * (d * d / 2.0
                - (5.0 + 3.0 * t1 + 10.0 * c1 - 4.0 * c1 * c1 - 9.0 * ep2) * Math.pow(d, 4) / 24.0
                + (61.0 + 90.0 * t1 + 298.0 * c1 + 45.0 * t1 * t1 - 252.0 * ep2 - 3.0 * c1 * c1) * Math.pow(d, 6) / 720.0);
        double lon = (d - (1.0 + 2.0 * t1 + c1) * Math.pow(d, 3) / 6.0
                + (5.0 - 2.0 * c1 + 28.0 * t1 - 3.0 * c1 * c1 + 8.0 * ep2 + 24.0 * t1 * t1) * Math.pow(d, 5) / 120.0) / cos1;

        double[] retVal = new double[2];
        retVal[0] = Math.toDegrees(lat);
        // The zone's central meridian is 6*zone - 183 degrees; for zone 31 that is 3, so a point
        // with x = 500000 gets longitude 3.
        retVal[1] = (6 * zone - 183) + Math.toDegrees(lon);
        return retVal;
    }
}
