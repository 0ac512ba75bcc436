/*
 * Checks that GetLineNumberReader opens a file given either as a path or as a file: URL, and which
 * exception each kind of failure raises.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetLineNumberReaderTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fileNameAndUrlBothOpenTheFile() throws Exception
  {
    // The space in the name makes the URL form carry an encoded character, so both routes have to
    // resolve it to the same file.
    File f = tmp.newFile("a b.xyz");
    FileWriter w = new FileWriter(f);
    w.write("1 0.0 0.0\n");
    w.close();
    LineNumberReader byName = GetLineNumberReader.getLineNumberReaderFromFileOrURL(f.getPath());
    assertEquals("1 0.0 0.0", byName.readLine());
    byName.close();
    LineNumberReader byUrl = GetLineNumberReader.getLineNumberReaderFromFileOrURL(f.toURI().toURL().toString());
    assertEquals("1 0.0 0.0", byUrl.readLine());
    byUrl.close();
  }

  @Test
  public void missingFileIsAnAcrExceptionAndMissingUrlAnIOException() throws Exception
  {
    File missing = new File(tmp.getRoot(), "none.xyz");
    try
    {
      GetLineNumberReader.getLineNumberReaderFromFileOrURL(missing.getPath());
      fail();
    }
    catch (AcrException e)
    {
    }
    try
    {
      // A path that names a directory is rejected with AcrException, just like a missing file.
      GetLineNumberReader.getLineNumberReaderFromFile(tmp.getRoot().getPath());
      fail("a directory is not a file");
    }
    catch (AcrException e)
    {
    }
    try
    {
      // A missing file given as a URL fails with IOException rather than AcrException.
      GetLineNumberReader.getLineNumberReaderFromFileOrURL(missing.toURI().toURL().toString());
      fail();
    }
    catch (IOException e)
    {
    }
  }
}
