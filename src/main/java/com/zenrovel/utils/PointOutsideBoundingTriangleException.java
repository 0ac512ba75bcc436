package com.zenrovel.utils;

/**
 * Thrown when a point falls outside the bounding triangle of a triangulation.
 */
public class PointOutsideBoundingTriangleException extends RuntimeException
{
  public PointOutsideBoundingTriangleException (String message)
   {
     super(message);
   }
}
