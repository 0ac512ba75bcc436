/*
 * Represents an injection region (type code 9) that names a base region and keeps a coordinate
 * array; it reports itself as an injection region that is neither saved nor large, and rebuilds
 * its LOCAte INJEction command from those fields.
 */
package com.zenrovel.dataset;

import com.zenrovel.utils.RegionException;

public final class RegionInjectionType extends Region
{

  private String _baseRegionName;
  private double[] _coordinates;

  public RegionInjectionType( int regionIndex, String name, String baseRegionName, double[] xyz )
  {
    super( regionIndex, 9, name ); // 9: injection region type
    _baseRegionName = baseRegionName;
    _coordinates = xyz;
  }

  public String getTypeAsString() throws RegionException
  {
    return "INJEction";
  }

  public boolean isTypeInjection()
  {
    return true;
  }

  public boolean isSaved()
  {
    return false;
  }

  public boolean isLargeRegion()
  {
    return false;
  }

  public String getCommand() throws RegionException
  {
    StringBuffer sb = new StringBuffer( 24 );

    sb.append( "LOCAte INJEction ID=" + _baseRegionName + " ID=" + _name + " " );
    // Each coordinate is followed by a space, so xyz {1.0, 2.0} ends the command with "1.0 2.0 ".
    for( int k = 0; k < _coordinates.length; k++ )
    {
      sb.append( _coordinates[k] + " " );
    }
    return sb.toString();
  }
}
