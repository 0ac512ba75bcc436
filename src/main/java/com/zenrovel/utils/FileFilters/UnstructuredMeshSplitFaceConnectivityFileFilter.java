package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Unstructured Split Connectivity files.
 */

public class UnstructuredMeshSplitFaceConnectivityFileFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Unstructured Split Connectivity File  ( *.blk )";
   /**
    * Only the lower-case .blk extension is listed for split connectivity files.
    */
   private static final String EXTS[] = {".blk"};

   public UnstructuredMeshSplitFaceConnectivityFileFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor
}
