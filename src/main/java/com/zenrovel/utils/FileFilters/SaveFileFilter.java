package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Solution/Archive files.
 */

public class SaveFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Solution / Archive File  ( *.sav , *.arc , acrSAVE )";
   /**
    * acrSAVE has no leading dot, unlike the other two entries.
    */
   private static final String EXTS[] = {".sav", ".arc", "acrSAVE"};

   public SaveFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
