package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Hybrid Mesh Connectivity files.
 */

public class HybridMeshConnectivityFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Hybrid Connectivity File  ( *.hyb )";
   /**
    * Lower-case only; no upper-case spelling is listed here.
    */
   private static final String EXTS[] = {".hyb"};

   public HybridMeshConnectivityFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
