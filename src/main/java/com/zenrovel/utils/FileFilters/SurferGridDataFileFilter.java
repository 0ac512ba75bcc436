/*
 * Sets the inherited description and extension list to the Surfer grid extension in upper and
 * lower case.
 */
package com.zenrovel.utils.FileFilters;

public class SurferGridDataFileFilter extends AcrFileFilter
{

   private static final String DESCRIPTION = "Surfer Grid File  ( *.GRD)";
   private static final String EXTS[] = {".GRD", ".grd"};

   public SurferGridDataFileFilter ()
   {
     _description = DESCRIPTION;
     _exts = EXTS;
   }//end of constructor
 }
