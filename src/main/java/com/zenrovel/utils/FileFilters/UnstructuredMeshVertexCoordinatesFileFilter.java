package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT vertex Coordinates files.
 */

public class UnstructuredMeshVertexCoordinatesFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Coordinates File (*.xyz, *.vrt, *.xy)";
   /**
    * Three coordinate extensions are listed, all of them lower-case.
    */
   private static final String EXTS[] = {".xyz", ".vrt", ".xy"};

   public UnstructuredMeshVertexCoordinatesFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
