package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT GTOPO30Elevation Header files.
 */

public class GTOPO30HeaderFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "GTOPO30 Header File  ( *.HDR)";
   /**
    * Both upper- and lower-case spellings are listed as separate entries.
    */
   private static final String EXTS[] = {".HDR", ".hdr"};

   public GTOPO30HeaderFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
