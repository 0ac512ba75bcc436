/*
 * Single-method callback for recomputing a pixel transform on request.
 */
package com.zenrovel.grid2da.graphics2d;

public interface TransformUpdater
{
  public void updatePixelTransform( );
}
