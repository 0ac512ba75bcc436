/*
 * Fills the inherited description and extension list so this AcrFileFilter offers only the .1gl
 * extension.
 */
package com.zenrovel.utils.FileFilters;

public final class GridlessDataFilter extends AcrFileFilter
{
   private static final String DESCRIPTION = "Gridless Data File (*.1gl)";
   private static final String EXTS[] = {".1gl"};

   public GridlessDataFilter ()
   {
      _description = DESCRIPTION;
      _exts = EXTS;
   }//end of constructor

}
