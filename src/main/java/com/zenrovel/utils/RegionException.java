package com.zenrovel.utils;

/**
 * An AcrException raised while a region is created or used; the flag says whether it is to be
 * reported (true when the region's locate command was in error).
 */
public class RegionException extends AcrException
{
  private boolean _report;

  public RegionException (String message, boolean report)
   {
     super(message);
     _report = report;
   }
}
