package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Slice files.
 */

public class SliceFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Slice File  ( *.slc )";
   /**
    * Lower-case .slc is the only extension listed.
    */
   private static final String EXTS[] = {".slc"};

   public SliceFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
