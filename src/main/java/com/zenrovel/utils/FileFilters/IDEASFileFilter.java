package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT IDEAS Universal files.
 */

public final class IDEASFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "IDEAS Universal File  ( *.unv , *.UNV )";
   /**
    * Both upper- and lower-case spellings are listed as separate entries.
    */
   private static final String EXTS[] = {".unv", ".UNV"};

   public IDEASFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
