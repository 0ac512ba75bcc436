package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Unstructured Connectivity files.
 */

public class UnstructuredMeshVertexConnectivityFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Unstructured Connectivity File  ( *.cnc )";
   /**
    * Only the lower-case .cnc extension is listed for connectivity files.
    */
   private static final String EXTS[] = {".cnc"};

   public UnstructuredMeshVertexConnectivityFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
