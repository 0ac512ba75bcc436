package com.zenrovel.utils;

import java.io.IOException;
import java.io.LineNumberReader;

import com.zenrovel.readers.RegionsReader;

/**
 * Reads the numbers of a region list file for the region dialogs: getLineNumberReaderForFile
 * opens the file, and the next getIntVectorFromFile or getDoubleVectorFromFile reads it (with the
 * rules of RegionsReader) and closes it.
 */
public final class ReadRegionDataFromFile
{
  private static String _fileName;
  private static LineNumberReader _reader;

  public static LineNumberReader getLineNumberReaderForFile (String fileName)
    throws AcrException, IOException
   {
     close();
     _reader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(fileName);
     _fileName = fileName;
     return _reader;
   }

  public static intVector getIntVectorFromFile () throws AcrException, IOException
   {
     close();
     return RegionsReader.getIntVectorFromFile(null, _fileName);
   }

  public static doubleVector getDoubleVectorFromFile () throws AcrException, IOException
   {
     close();
     return RegionsReader.getDoubleVectorFromFile(null, _fileName);
   }

  private static void close () throws IOException
   {
     if (null != _reader)
       _reader.close();
     _reader = null;
   }
}
