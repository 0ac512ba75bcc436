package com.zenrovel.gridfree;

import com.zenrovel.geom.Polygon2D;

public final class Hole extends Polygon2D
{
    
    /** Creates a new instance of Hole */
    public Hole()
    {
        super();
        // Hole polygons carry type 3.
        _type = 3;
    }
    
}
