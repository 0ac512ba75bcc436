package com.zenrovel.utils;

/**
 * An AcrException that reports an error.
 */
public class AcrErrorException extends AcrException
{
  public AcrErrorException (String message)
   {
     super(message);
   }
}
