package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT List Files.
 */

public class ListFileWriter extends AcrFileFilter
{
   private static final String DESCRIPTION = "List of Coordinates File  ( *.lst )";
   /**
    * Lower-case .lst is the only extension listed.
    */
   private static final String EXTS[] = {".lst"};

   public ListFileWriter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor

}
