package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Table files (*.tbl)
 */

public class TableFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Table file ( *.tbl )";
   /**
    * Lower-case .tbl is the only extension listed.
    */
   private static final String EXTS[] = {".tbl"};

   public TableFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
