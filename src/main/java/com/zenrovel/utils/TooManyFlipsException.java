package com.zenrovel.utils;

/**
 * Thrown when edge flipping in a triangulation does not settle.
 */
public class TooManyFlipsException extends RuntimeException
{
  public TooManyFlipsException (String message)
   {
     super(message);
   }
}
