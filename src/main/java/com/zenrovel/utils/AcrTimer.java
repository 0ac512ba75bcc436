package com.zenrovel.utils;

/**
 * Start-up hook called by Main; nothing is timed yet, so init does nothing.
 */
public final class AcrTimer
{
  public static void init ()
   {
   }
}
