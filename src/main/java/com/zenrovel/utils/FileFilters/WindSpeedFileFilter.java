package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Wind Speed files.
 */

public class WindSpeedFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Wind Speed File  ( *.TXT)";
   /**
    * Same extension list as WindDirectionFileFilter; only the description differs.
    */
   private static final String EXTS[] = {".TXT", ".txt"};

   public WindSpeedFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
 }
