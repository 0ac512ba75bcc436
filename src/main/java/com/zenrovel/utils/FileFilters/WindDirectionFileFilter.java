package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Wind Direction files.
 */

public class WindDirectionFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Wind Direction File  ( *.TXT)";
   /**
    * Same extension list as WindSpeedFileFilter; only the description differs.
    */
   private static final String EXTS[] = {".TXT", ".txt"};

   public WindDirectionFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
 }
