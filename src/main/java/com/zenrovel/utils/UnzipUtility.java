package com.zenrovel.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip stream into a directory. After ZipFileWriter, getFileList() gives the names of
 * the files written and _allFileIsWell tells whether every entry was written.
 */
public final class UnzipUtility
{
  public static boolean _allFileIsWell = true;
  private static Vector<String> _fileList = new Vector<String>();

  /**
   * Writes every entry of the stream under outputDir (directories are created), then closes the
   * stream; with verbose each file written is printed.
   */
  public static void ZipFileWriter (ZipInputStream zin, File outputDir, boolean verbose)
   {
     _allFileIsWell = true;
     _fileList.clear();
     byte[] buffer = new byte[8192];
     try
      {
        String dir = outputDir.getCanonicalPath() + File.separator;
        ZipEntry entry;
        while (null != (entry = zin.getNextEntry()))
         {
           File out = new File(outputDir, entry.getName());
           if (!out.getCanonicalPath().startsWith(dir))
            {
              _allFileIsWell = false;
              continue;
            }
           if (entry.isDirectory())
            {
              out.mkdirs();
              continue;
            }
           if (null != out.getParentFile())
             out.getParentFile().mkdirs();
           try (OutputStream os = new FileOutputStream(out))
            {
              int n;
              while ((n = zin.read(buffer)) > 0)
                os.write(buffer, 0, n);
            }
           _fileList.add(entry.getName());
           if (verbose)
             AcrSystem.out.println("Unzipped " + out.getAbsolutePath());
         }
      }
     catch (IOException e)
      {
        AcrSystem.err.println("UnzipUtility: " + e.getMessage());
        _allFileIsWell = false;
      }
     finally
      {
        try
         {
           zin.close();
         }
        catch (IOException e)
         {
         }
      }
   }

  public static String[] getFileList ()
   {
     return _fileList.toArray(new String[_fileList.size()]);
   }
}
