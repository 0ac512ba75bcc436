package com.zenrovel.grid2da.utils;

import com.zenrovel.utils.AcrException;

/**
 * Thrown when a geometric shape cannot be built from the given data.
 */
public class AcrGeometryException extends AcrException
{
  public AcrGeometryException (String message)
   {
     super(message);
   }
}
