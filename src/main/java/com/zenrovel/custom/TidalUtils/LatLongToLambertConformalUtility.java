package com.zenrovel.custom.TidalUtils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Projects latitude/longitude in degrees onto a WGS84 Lambert conformal conic plane with two true
 * (standard) latitudes. The origin is the reference point, with no false easting or northing.
 * Results are in metres.
 */
public class LatLongToLambertConformalUtility
{
    public double a = 6378137;// WGS84
    public double b = 6356752.314;// WGS84

    private double _e;
    private double _n;
    private double _f;
    private double _rho0;
    private double _refLong;

    /**
     * @param parent   owner of the message shown when the true latitudes give no cone
     */
    public LatLongToLambertConformalUtility(Component parent, double trueLat1, double trueLat2,
                                            double refLong, double refLat)
    {
        _refLong = refLong;
        _e = Math.sqrt(1.0 - b * b / (a * a));
        double phi1 = Math.toRadians(trueLat1);
        double phi2 = Math.toRadians(trueLat2);
        double m1 = m(phi1);
        double m2 = m(phi2);
        double t1 = t(phi1);
        double t2 = t(phi2);
        // equal true latitudes give the tangent cone
        if (Math.abs(phi1 - phi2) < 1.0e-10)
            _n = Math.sin(phi1);
        else
            _n = (Math.log(m1) - Math.log(m2)) / (Math.log(t1) - Math.log(t2));
        if (0.0 == _n || Double.isNaN(_n)) {
            JOptionPane.showMessageDialog(parent, "True latitudes " + trueLat1 + " and " + trueLat2
                    + " do not define a Lambert conformal cone.");
        }
        _f = m1 / (_n * Math.pow(t1, _n));
        _rho0 = a * _f * Math.pow(t(Math.toRadians(refLat)), _n);
    }

    private double m(double phi)
    {
        double s = Math.sin(phi);
        return Math.cos(phi) / Math.sqrt(1.0 - _e * _e * s * s);
    }

    private double t(double phi)
    {
        double s = Math.sin(phi);
        return Math.tan(Math.PI / 4.0 - phi / 2.0) / Math.pow((1.0 - _e * s) / (1.0 + _e * s), _e / 2.0);
    }

    /**
     * Returns {x, y} relative to the reference point.
     */
    public double[] convertToXY(double lat, double lon)
    {
        double rho = a * _f * Math.pow(t(Math.toRadians(lat)), _n);
        double theta = _n * Math.toRadians(lon - _refLong);
        double[] xy = new double[2];
        xy[0] = rho * Math.sin(theta);
        xy[1] = _rho0 - rho * Math.cos(theta);
        return xy;
    }
}
