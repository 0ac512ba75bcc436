package com.zenrovel.utils;

import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Token steps for record readers whose records may run over several lines.
 */
public final class CheckAndSkipEOL
{
  /**
   * Moves to the next token, passing over ends of line; the end of the file here is an error.
   */
  public static void checkAndSkipEOL (StreamTokenizer tokenizer) throws IOException
   {
     tokenizer.nextToken();
     while (StreamTokenizer.TT_EOL == tokenizer.ttype)
       tokenizer.nextToken();
     if (StreamTokenizer.TT_EOF == tokenizer.ttype)
       throw new IOException("Unexpected end of file after line " + tokenizer.lineno());
   }

  /**
   * Consumes the rest of the current line, its end of line included.
   */
  public static void skipToEOL (StreamTokenizer tokenizer) throws IOException
   {
     while (StreamTokenizer.TT_EOL != tokenizer.ttype && StreamTokenizer.TT_EOF != tokenizer.ttype)
       tokenizer.nextToken();
   }
}
