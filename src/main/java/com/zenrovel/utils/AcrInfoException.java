package com.zenrovel.utils;

/**
 * An AcrException that carries information for the user rather than an error.
 */
public class AcrInfoException extends AcrException
{
  public AcrInfoException (String message)
   {
     super(message);
   }
}
