package com.zenrovel.custom.TidalUtils;

/**
 * Projects latitude/longitude in degrees onto a WGS84 transverse Mercator plane with the given
 * central longitude, scale factor 1 and no false easting or northing. Results are in metres.
 */
public class LatLongToTransverseMercatorUtility
{
    public double a = 6378137;// WGS84
    public double b = 6356752.314;// WGS84
    public double k0 = 1.0;

    private double _centralLong;

    public LatLongToTransverseMercatorUtility(double centralLong)
    {
        _centralLong = centralLong;
    }

    /**
     * Returns {x, y}: x east of the central longitude and y north of the equator.
     */
    public double[] convertToXY(double lat, double lon)
    {
        double e2 = 1.0 - b * b / (a * a);
        double ep2 = e2 / (1.0 - e2);
        double phi = Math.toRadians(lat);
        double sinPhi = Math.sin(phi);
        double cosPhi = Math.cos(phi);
        double tanPhi = Math.tan(phi);

        double n = a / Math.sqrt(1.0 - e2 * sinPhi * sinPhi);
        double t = tanPhi * tanPhi;
        double c = ep2 * cosPhi * cosPhi;
        double aa = Math.toRadians(lon - _centralLong) * cosPhi;

        // meridional arc from the equator
        double m = a * ((1.0 - e2 / 4.0 - 3.0 * e2 * e2 / 64.0 - 5.0 * e2 * e2 * e2 / 256.0) * phi
                - (3.0 * e2 / 8.0 + 3.0 * e2 * e2 / 32.0 + 45.0 * e2 * e2 * e2 / 1024.0) * Math.sin(2.0 * phi)
                + (15.0 * e2 * e2 / 256.0 + 45.0 * e2 * e2 * e2 / 1024.0) * Math.sin(4.0 * phi)
                - (35.0 * e2 * e2 * e2 / 3072.0) * Math.sin(6.0 * phi));

        double[] xy = new double[2];
        xy[0] = k0 * n * (aa + (1.0 - t + c) * Math.pow(aa, 3) / 6.0
                + (5.0 - 18.0 * t + t * t + 72.0 * c - 58.0 * ep2) * Math.pow(aa, 5) / 120.0);
        xy[1] = k0 * (m + n * tanPhi * (aa * aa / 2.0
                + (5.0 - t + 9.0 * c + 4.0 * c * c) * Math.pow(aa, 4) / 24.0
                + (61.0 - 58.0 * t + t * t + 600.0 * c - 330.0 * ep2) * Math.pow(aa, 6) / 720.0));
        return xy;
    }
}
