package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Regions (aka Commands) files.
 */

public class RegionsFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Regions/Commands File  ( *.inp , *.loc , *.cmd )";
   /**
    * Three extensions share one description, and all are lower-case.
    */
   private static final String EXTS[] = {".inp", ".loc", ".cmd"};

   public RegionsFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
