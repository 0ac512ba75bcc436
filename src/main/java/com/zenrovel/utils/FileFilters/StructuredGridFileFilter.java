/*
 * Builds filters for structured grid files in one of four formats, each pairing a public
 * description with its extension list; the private constructor lets callers choose a pairing only
 * through the no-argument constructor or the static factories.
 */
package com.zenrovel.utils.FileFilters;

/** This class filters out all the files EXCEPT Structured Mesh files.
 */

public class StructuredGridFileFilter extends AcrFileFilter
{
   public static final String BLOCKIJK = "Block IJK format (*.grd, *.ijk)";
   public static final String BLOCKJIK = "Block JIK format (*.jik, *.grd)";
   public static final String PLOT3D = "PLOT3D format (*.plt)";
   public static final String TABULATED = "Tabulated vertex format (*.vrt, *.grd)";

   /**
    * The .grd extension appears in all four lists, so it alone does not tell the formats apart.
    */
   public static final String[] BLOCKIJKEXTS = {".grd", ".ijk" };
   public static final String[] BLOCKJIKEXTS = {".jik", ".grd" };
   public static final String[] PLOT3DEXTS = {".plt", ".grd" };
   public static final String[] TABULATEDEXTS = {".vrt", ".grd" };

   /**
    * Defaults to the block IJK description and extensions, the same pair makeDefault returns.
    */
   public StructuredGridFileFilter()
   {
      this( BLOCKIJK, BLOCKIJKEXTS);
   }

   private StructuredGridFileFilter(String description, String[] exts)
   {
      _description = description;
      _exts = exts;
   }

   public static StructuredGridFileFilter makeDefault()
   {
      return new StructuredGridFileFilter();
   }

   public static StructuredGridFileFilter makePLOT3D()
   {
      return new StructuredGridFileFilter( PLOT3D, PLOT3DEXTS);
   }

   public static StructuredGridFileFilter makeJIK()
   {
      return new StructuredGridFileFilter( BLOCKJIK, BLOCKJIKEXTS);
   }

   public static StructuredGridFileFilter makeVRT()
   {
      return new StructuredGridFileFilter( TABULATED, TABULATEDEXTS);
   }
}
