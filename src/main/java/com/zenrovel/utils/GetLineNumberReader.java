package com.zenrovel.utils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens the program's input files as LineNumberReaders.
 */
public final class GetLineNumberReader
{
  public static LineNumberReader getLineNumberReaderFromFile (String fileName)
    throws AcrException, IOException
   {
     File f = new File(fileName);
     if (!(f.isFile() && f.canRead()))
       throw new AcrException("Unable to read " + fileName + " or file does not exist or is a directory.");
     return new LineNumberReader(new FileReader(f));
   }

  /**
   * A name that forms a URL with a known protocol (file:, http:, jar: ...) is opened as that URL;
   * any other name is a file name.
   */
  public static LineNumberReader getLineNumberReaderFromFileOrURL (String name)
    throws AcrException, IOException
   {
     URL url;
     try
      {
        url = new URL(name);
      }
     catch (MalformedURLException e)
      {
        return getLineNumberReaderFromFile(name);
      }
     return new LineNumberReader(new InputStreamReader(url.openStream()));
   }
}
