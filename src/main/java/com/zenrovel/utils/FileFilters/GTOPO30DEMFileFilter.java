package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT GTOPO30 DEM files.
 */

public class GTOPO30DEMFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "GTOPO30 Elevation DEM File  ( *.DEM)";
   /**
    * Both upper- and lower-case spellings are listed as separate entries.
    */
   private static final String EXTS[] = {".DEM", ".dem"};

   public GTOPO30DEMFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
