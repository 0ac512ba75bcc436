package com.zenrovel.utils;

/**
 * Thrown when the points of a triangulation are all collinear.
 */
public class CollinearPointsException extends RuntimeException
{
  public CollinearPointsException (String message)
   {
     super(message);
   }
}
