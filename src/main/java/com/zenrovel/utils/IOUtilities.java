package com.zenrovel.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Token helpers for the keyword/number text files (geometry files) and for variable names, and a
 * quiet close for the readers and streams of those files.
 */
public final class IOUtilities
{
  /**
   * Every run of non-blank characters is one word token (names, tags and numbers alike, so
   * numbers with exponents and tags such as box_S_1 stay whole); getNextNumber parses them.
   */
  public static StreamTokenizer makeStreamTokenizer (Reader reader)
   {
     StreamTokenizer st = new StreamTokenizer(reader);
     st.resetSyntax();
     st.whitespaceChars(0, ' ');
     st.wordChars(' ' + 1, 255);
     return st;
   }

  /**
   * Reads on until the word is found (true) or the end of the input (false).
   */
  public static boolean searchForSingleToken (String word, StreamTokenizer st) throws IOException
   {
     while (StreamTokenizer.TT_EOF != st.nextToken())
      {
        if (StreamTokenizer.TT_WORD == st.ttype && word.equals(st.sval))
          return true;
      }
     return false;
   }

  /**
   * The next token as a number; anything else is badly formed data.
   */
  public static double getNextNumber (StreamTokenizer st) throws IOException, AcrException
   {
     int type = st.nextToken();
     if (StreamTokenizer.TT_NUMBER == type)
       return st.nval;
     if (StreamTokenizer.TT_WORD == type)
      {
        try
         {
           return Double.parseDouble(st.sval);
         }
        catch (NumberFormatException e)
         {
         }
      }
     throw new AcrException("Expected a number at line " + st.lineno() + " but found: " + st);
   }

  /**
   * The first eight characters of the name (blanks included), or the whole name when shorter.
   */
  public static String getStringEightCharsOrLess (String name)
   {
     return name.length() > 8 ? name.substring(0, 8) : name;
   }

  /**
   * Closes the stream, if any. A failure to close is ignored, so this can run in a finally block
   * without hiding the error that ended the read.
   */
  public static void closeQuietly (Closeable stream)
   {
     if (null == stream) return;
     try { stream.close(); } catch (IOException e) { }
   }
}
