/*
 * Holds lower-cased extensions and accepts a file when it is a directory or when the text after
 * its last dot, lower-cased, is one of them; the description is shown as given.
 */
package com.zenrovel.utils.FileFilters;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter built at run time: extensions are given without the dot and match in any case;
 * directories are always shown.
 */
public class NewFileFilter extends FileFilter
{
   private Vector<String> _extensions = new Vector<String>();
   private String _description = "";

   public NewFileFilter ()
   {
   }

   public NewFileFilter (String extension, String description)
   {
      addExtension(extension);
      setDescription(description);
   }

   public NewFileFilter (String[] extensions, String description)
   {
      for (int i = 0; i < extensions.length; i++)
         addExtension(extensions[i]);
      setDescription(description);
   }

   public void addExtension (String extension)
   {
      // Lower-cased so accept can compare without case; an extension given with a leading dot
      // never matches, because accept drops the dot.
      _extensions.add(extension.toLowerCase());
   }

   public void setDescription (String description)
   {
      _description = description;
   }

   public boolean accept (File f)
   {
      if (f.isDirectory())
         return true;
      String name = f.getName();
      int dot = name.lastIndexOf('.');
      // A name with no dot is refused; "a.tar.gz" is tested as "gz", and "notes." as the empty
      // string.
      return dot >= 0 && _extensions.contains(name.substring(dot + 1).toLowerCase());
   }

   public String getDescription ()
   {
      return _description;
   }
}
