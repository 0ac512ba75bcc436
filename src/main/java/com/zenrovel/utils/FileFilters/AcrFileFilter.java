package com.zenrovel.utils.FileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Base of the program's file filters: a subclass sets _description and _exts, and a file is shown
 * when it is a directory or its name ends in one of _exts (case as listed).
 */
public abstract class AcrFileFilter extends FileFilter
{
   protected String _description;
   protected String[] _exts;

   public boolean accept (File f)
   {
      if (f.isDirectory())
         return true;
      String name = f.getName();
      for (int i = 0; i < _exts.length; i++)
       {
         if (name.endsWith(_exts[i]))
            return true;
       }
      return false;
   }

   public String getDescription ()
   {
      return _description;
   }
}
