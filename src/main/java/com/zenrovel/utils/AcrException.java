package com.zenrovel.utils;

/**
 * Root of the program's checked exceptions; the message is what the user is shown.
 */
public class AcrException extends Exception
{
  public AcrException (String message)
   {
     super(message);
   }
}
