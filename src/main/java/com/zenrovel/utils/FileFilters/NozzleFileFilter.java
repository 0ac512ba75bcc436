package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Nozzle/Particle output files.
 */

public class NozzleFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Nozzle / Track Output File  ( *.out , *.txt )";
   private static final String EXTS[] = {".out", ".txt", ".OUT", ".TXT"};

   public NozzleFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
