/*
 * Holds x, y, z coordinate arrays with two public extents.
 */
package com.zenrovel.grid2da.geometry;

public class SurfaceGrid3D {
  public int _umax;
  public int _vmax;
  public double[] _x;
  public double[] _y;
  public double[] _z;
}
