package com.zenrovel.utils;

/**
 * Thrown when a point being added coincides with an existing one; DuplicatePoint is the index of
 * the existing point (-1 when unknown).
 */
public class DuplicatePointException extends RuntimeException
{
  public int DuplicatePoint;

  public DuplicatePointException (String message, int duplicatePoint)
   {
     super(message);
     DuplicatePoint = duplicatePoint;
   }
}
