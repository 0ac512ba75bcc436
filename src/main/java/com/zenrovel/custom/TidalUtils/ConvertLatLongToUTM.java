/*
 * Converts a latitude and longitude in degrees to UTM easting and northing in metres, using a
 * series in powers of the longitude offset from the zone's central meridian. Both constructors
 * call calculateConstants, which derives eccentricities, meridional-arc coefficients and series
 * scale factors from the WGS84 axes a and b. convert3 reads these on every call. It also stores
 * the chosen zone in a field, so getZone reports the zone of the latest conversion and means
 * nothing before one.
 */
package com.zenrovel.custom.TidalUtils;

public class ConvertLatLongToUTM 
{
	
	public double _minlat = -41.65;
	public double _maxlat=26.2667;
	public double _minlon=-30.43;
	public double _maxlon = 24.0;

	public int _fimax;
	public int _fjmax;

    public double[][] _depth;
    public double[][] _x;
    public double[][] _y;
    public int[][] _nval;

    public double a = 6378137;// WGS84
    public double b = 6356752.314;// WGS84
    public double f = 0.0000000001;
    public double inv_f = 10000000000.0;
    public double rm;
    public double k0 = 0.9996;

    // derived constants
    public double e;
    public double e2;

    public double n;
    public double A0;
    public double B0;
    public double C0;
    public double D0;
    public double E0;
    

    public double sin_1;
    public double stemp;
    public double sin_1_4;
    public double ztemp;
    public double deg2rad;
    public double abtemp;

    
    /**
     * Overwritten by each convert3 call, so a shared instance reports the zone of whichever point
     * was converted last.
     */
    public int zone;
    
	public ConvertLatLongToUTM(double minLat, double maxLat, double minLon, double maxLon)
	{
		
		_minlat = minLat;
		_maxlat=maxLat;
		_minlon=minLon;
		_maxlon = maxLon;
		
		calculateConstants();
	}
	
	public ConvertLatLongToUTM()
	{
		calculateConstants();
	}
	
	
	
	
	// input is actual latitude and longitude
    public double[] convert3(double lat, double lon) {
    	double[] retVal = new double[2];
    	retVal[0]=0.0;
    	retVal[1]=0.0;
        // Determine the zone and central meridian
        zone = 31 + (int)Math.floor(lon / 6);
        // Zones are 6 degrees wide, counted from 180 W. Example: lon 3 gives floor(0.5)=0, so zone
        // 31 with meridian 6*31-183 = 3; lon -30.43 gives floor(-5.07) = -6, so zone 25 with
        // meridian -33.
        int centralMeridian = 6 * zone - 183;

        // Prints the inputs and zone on every call.
        System.out.println(""+lon+"  ,   "+lat+"  ,  "+zone+"  ,  "+centralMeridian);

        lon -= centralMeridian;
        
        // Degrees times 3600 are arc-seconds, and the series takes 0.0001 of that, hence 0.36. The
        // powers of ten in a1 to a4 undo this scaling: for a 1 degree offset, a1*0.36 equals
        // 3600*radiusP*cosLat*sin_1*k0.
        lon*=0.36;

        // Convert latitude to radians
        lat *= deg2rad;

        double sinLat, cosLat, tanLat;
        double tanSquaredLat;
        double cosSquaredLat, cosCubedLat, cosQuaducdLat;
        double utmX, utmY;

        sinLat = Math.sin(lat);
        cosLat = Math.cos(lat);
        tanLat = Math.tan(lat);

        tanSquaredLat = tanLat * tanLat;

        cosSquaredLat = cosLat * cosLat;
        cosCubedLat = cosSquaredLat * cosLat;
        cosQuaducdLat = cosCubedLat * cosLat;

        // z3 is 1 - e^2 sin^2(lat); a divided by its square root is the prime-vertical radius.
        double z = e * sinLat;
        double z3 = 1.0 - z * z;

        // Meridional radius
        double radiusN = stemp / Math.pow(z3, 1.5);

        // radius of curvature in the prime vertical
        double radiusP = a / Math.sqrt(z3);

        // Calculate the meridional arc
        double meridionalArc = (A0 * lat - B0 * Math.sin(2 * lat) + C0 * Math.sin(4 * lat) - D0 * Math.sin(6 * lat) + E0 * Math.sin(8 * lat)) * k0;

        // calculate the series coefficients

        double a2 = radiusP * Math.sin(lat) * Math.cos(lat) * sin_1 * sin_1 * k0 * 50000000.0;
        // 50000000.0 in a2 is 10^8/2 and ztemp is 10^16/24, each folding the 0.36 scaling into a
        // factorial divisor; e2 enters only the correction terms.
        double a4 = sin_1_4 * radiusP * sinLat * cosCubedLat * (5.0 - tanSquaredLat + 9.0 * e2 * cosSquaredLat + 4.0 * e2 * e2 * cosQuaducdLat) * k0 * ztemp;

        double a1 = radiusP * cosLat * sin_1 * k0 * 10000.0;
        double a3 = abtemp * cosCubedLat * radiusP * (1 - tanSquaredLat + e2 * cosSquaredLat) * k0;

        // Calculate, northing (Y or V)
        utmY = meridionalArc + a2 * lon * lon + a4 * lon * lon * lon * lon;
        // Southern latitudes give a negative arc, so 10,000,000 m of false northing is added.
        if (utmY < 0.0) utmY += 10000000.0;
        
        

        // Calculate, easting (X or U)
        utmX = 500000.0 + (a1 * lon + a3 * lon * lon * lon);
        // Easting includes a 500000 m false easting, so a point on the central meridian returns
        // exactly 500000.
        retVal[0] = utmX;
        retVal[1] = utmY;

        return retVal;
        
        
    }
    
	
	
	
	
    public void calculateConstants() 
    {
        // calculate mean radius
        rm = Math.sqrt(a * b);

        // calculate eccentricity
        e = Math.sqrt(1.0 - b * b / (a * a));

        // Second eccentricity squared, e^2/(1-e^2).
        e2 = e * e / (1.0 - e * e);

        double n2,n3,n4;

        // Third flattening; A0 to E0 below are the coefficients of lat, sin 2lat, sin 4lat, sin
        // 6lat and sin 8lat in the meridional arc.
        n = (a - b) / (a + b);
        
        n2 = n*n;
        n3 = n2*n;
        n4 = n3*n;

        A0 = a * (1.0 - n + 1.25 * (n2) * (1.0 - n) + 81.0 / 64.0 * (n4) * (1.0 - n));
        B0 = 3.0 * a * n / 2.0 * (1.0 - n + 7.0 * (n2) / 8.0 * (1.0 - n) + 55.0 / 64.0 * (n4));

        C0 = 15.0 * a * (n2) / 16.0 * (1.0 - n + 3.0 / 4.0 * (n2) * (1.0 - n));
        D0 = 35.0 * a * (n3) / 48.0 * (1.0 - n + 11.0 / 16.0 * (n2));
        E0 = 315.0 * a * (n4) / 512.0 * (1.0 - n);
        
        // One arc-second in radians; squaring twice below leaves its fourth power in sin_1_4.
        sin_1 = Math.PI / 3600.0 / 180.0;
        stemp = a * (1.0 - e * e);

        sin_1_4 = sin_1 * sin_1;
        sin_1_4*=sin_1_4;
        
        deg2rad = Math.PI / 180.0;

        ztemp = 4.166666666666667E14;
        abtemp = 1.6666666666666666E11*sin_1*sin_1*sin_1;
    }

    public int getZone(){
    	return zone;
    }

}
