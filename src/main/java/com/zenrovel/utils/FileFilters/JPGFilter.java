package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT JPEG images.
 */

public class JPGFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "JPEG Image File  ( *.jpg , *.jpeg )";
   private static final String EXTS[] = {".jpg", ".jpeg", ".JPG", ".JPEG"};

   public JPGFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
