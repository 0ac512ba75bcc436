package com.zenrovel.utils;

import com.zenrovel.readers.FreeFormReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Splits commands text into single commands and into the command panel's 13 groups (PID GSP ALS
 * IBC FPC NOF SSP AME SOP OUC OPC RUN APP, in that order), and a legacy commands file into its
 * cases. The line rules are FreeFormReader's: a line starting with a letter starts a command,
 * any other line (comments included) continues it; the lines of a command are kept, joined by
 * "\n". Comment lines before any command form a comment block of their own. The panel's group
 * header lines ("/====   TITLE   ====/") and its closing END are not commands.
 */
public class FreeFormTokenizer
{
  public static final int SIZE = 13;
  private static final int MISCELLANEOUS = 2;
  private static final int GEOMETRY = 1;

  /**
   * Header titles by group; slot 5 is named after the product (NOF, SMP or TID).
   */
  private static final String[][] HEADER_TITLES = {
    {"PROBLEM IDENTIFICATION"}, {"GEOMETRY SPECIFICATIONS"}, {"MISCELLANEOUS"},
    {"INITIAL & BOUNDARY CONDITIONS"}, {"FLUID PROPERTIES & CONSTANTS"},
    {"NATURE OF FLOW", "SOLID MATRIX PROPERTIES", "TIDAL AUXILIARY PROPERTIES"},
    {"SOURCE & SINK SPECIFICATIONS"}, {"AEROSOL MECHANICS"}, {"SOLUTION OPTIONS"},
    {"OUTPUT CONTROL"}, {"OPERATIONAL CONTROL"}, {"RUNTIME CONTROL"}, {"APPEND TO END"}};

  /**
   * Command keywords (first four letters) by group, as the command dialogs file them.
   */
  private static final String[][] KEYWORDS = {
    {"TITL", "BANN", "USER"},
    {"GRID", "COOR", "CONN", "GEOM", "LOCA", "SELE", "PERI"},
    {"DEFI", "FILE", "CLOS", "INCL", "RENA", "TIME", "DATU", "ADAP", "VELO", "PROP", "SCAL", "ALLO"},
    {"INLE", "OUTL", "OPEN", "WALL", "SYMM", "ADIA", "BLOC", "SWIR", "MOVI", "MOVE", "BOUN", "INIT",
     "SET", "FIX", "GRAV", "READ", "TIDE", "FRIC", "CORI"},
    {"DENS", "VISC", "SPEC", "GAS", "FUEL", "OXID", "PRAN", "REFE", "SCHM", "FLUI"},
    {"TURB", "LAMI", "RADI", "SOOT", "COMP", "SOLI", "REAC", "EBU", "ARRH", "NATU", "COND", "MATE",
     "ZONE", "ROCK", "SOIL", "PORO", "HYDR", "THER", "CAPI", "DIST", "STOR", "PHAS", "PREC", "MULT"},
    {"SOUR", "DECA", "NOZZ", "TRAJ", "TRAN", "REGE", "FLOW"},
    {"AERO"},
    {"MATR", "RELA", "LIMI", "DISA", "INTE"},
    {"PRIN", "STAT", "DIAG", "HIST", "FLUX", "OUTP", "TRAC", "SAVE", "SCRE", "DEBU", "CONV", "CORR",
     "OPTI", "LAND"},
    {"SOLV", "WRIT"},
    {},
    {}};

  private static final Map<String, Integer> GROUP_OF_KEYWORD = new HashMap<String, Integer>();
  static
  {
    for (int i = 0; i < KEYWORDS.length; i++)
      for (int j = 0; j < KEYWORDS[i].length; j++)
        GROUP_OF_KEYWORD.put(KEYWORDS[i][j], new Integer(i));
  }

  private FreeFormReader _rules = new FreeFormReader();
  /**
   * Region commands the panel has put in the geometry group; a re-order keeps them there.
   */
  private Vector<String> _existingRegions = new Vector<String>();

  public FreeFormTokenizer()
  {
  }

  /**
   * The single commands of the text, in order, headers and END included.
   */
  public String[] divideToSingleCommands(String text)
  {
    Vector<String> commands = split(text);
    return commands.toArray(new String[commands.size()]);
  }

  /**
   * Groups the commands by the header they stand under; commands before any header are grouped
   * by keyword.
   */
  public Vector[] getVectorsFromContents(String contents)
  {
    return group(contents, false);
  }

  /**
   * Groups every command by its keyword, whatever header it stands under.
   */
  public Vector[] getVectorsFromContentsReOrder(String contents)
  {
    return group(contents, true);
  }

  public Vector[] getCommandsVectorFromFile(String fileName)
  {
    try
    {
      return getVectorsFromContents(readFile(fileName));
    }
    catch (IOException e)
    {
      AcrSystem.err.println("Unable to read commands file " + fileName + ": " + e.getMessage());
      return group("", false);
    }
  }

  public void addToExistingRegionsVector(String command)
  {
    _existingRegions.addElement(command);
  }

  /**
   * The cases of a legacy commands file: each case is its lines up to and including a line whose
   * command is END, every line ending in "\n". Text after the last END counts only when it holds
   * a command.
   */
  public Vector getTokensOfLegacyFile(String fileName)
  {
    Vector cases = new Vector();
    String text;
    try
    {
      text = readFile(fileName);
    }
    catch (IOException e)
    {
      AcrSystem.err.println("Unable to read legacy file " + fileName + ": " + e.getMessage());
      return cases;
    }
    StringBuffer current = new StringBuffer();
    boolean hasCommand = false;
    String[] lines = text.split("\r?\n", -1);
    for (int i = 0; i < lines.length; i++)
    {
      String line = lines[i];
      if (i == lines.length - 1 && line.length() == 0)
        break;
      current.append(line).append('\n');
      if (line.length() > 0 && !_rules.isContinuationLine(line))
      {
        hasCommand = true;
        if (isEnd(line))
        {
          cases.addElement(current.toString());
          current.setLength(0);
          hasCommand = false;
        }
      }
    }
    if (hasCommand)
      cases.addElement(current.toString());
    return cases;
  }

  private Vector[] group(String contents, boolean reOrder)
  {
    Vector[] vectors = new Vector[SIZE];
    for (int i = 0; i < SIZE; i++)
      vectors[i] = new Vector();
    int headerGroup = -1;
    Vector<String> pendingComments = new Vector<String>();
    Vector<String> commands = split(contents);
    for (int n = 0; n < commands.size(); n++)
    {
      String command = commands.elementAt(n);
      int header = getHeaderGroup(command);
      if (header >= 0)
      {
        headerGroup = header;
        continue;
      }
      if (isEnd(command))
        continue;
      if (!Character.isLetter(command.charAt(0)))
      {
        // a comment block goes with the command that follows it
        pendingComments.addElement(command);
        continue;
      }
      int g = (headerGroup >= 0 && !reOrder) ? headerGroup : getKeywordGroup(command);
      vectors[g].addAll(pendingComments);
      pendingComments.clear();
      vectors[g].addElement(command);
    }
    if (!pendingComments.isEmpty())
      vectors[headerGroup >= 0 && !reOrder ? headerGroup : SIZE - 1].addAll(pendingComments);
    return vectors;
  }

  private Vector<String> split(String text)
  {
    Vector<String> commands = new Vector<String>();
    if (null == text)
      return commands;
    StringBuffer current = null;
    String[] lines = text.split("\r?\n");
    for (int i = 0; i < lines.length; i++)
    {
      String line = lines[i];
      if (line.trim().length() == 0)
        continue;
      boolean header = line.startsWith("/====");
      if (header || !_rules.isContinuationLine(line) || null == current)
      {
        if (null != current)
          commands.addElement(current.toString());
        current = new StringBuffer(line);
        if (header)
        {
          commands.addElement(line);
          current = null;
        }
      }
      else
      {
        current.append('\n').append(line);
      }
    }
    if (null != current)
      commands.addElement(current.toString());
    return commands;
  }

  private int getHeaderGroup(String command)
  {
    if (!command.startsWith("/===="))
      return -1;
    String title = command.replace('=', ' ').replace('/', ' ').trim().toUpperCase();
    for (int i = 0; i < HEADER_TITLES.length; i++)
      for (int j = 0; j < HEADER_TITLES[i].length; j++)
        if (HEADER_TITLES[i][j].equals(title))
          return i;
    return -1;
  }

  private int getKeywordGroup(String command)
  {
    if (_existingRegions.contains(command))
      return GEOMETRY;
    Integer g = GROUP_OF_KEYWORD.get(getKeyword(command));
    return null == g ? MISCELLANEOUS : g.intValue();
  }

  private String getKeyword(String command)
  {
    try
    {
      return _rules.getName4(command).trim().toUpperCase();
    }
    catch (AcrException e)
    {
      return "";
    }
  }

  private boolean isEnd(String command)
  {
    return Character.isLetter(command.charAt(0)) && getKeyword(command).equals("END");
  }

  private static String readFile(String fileName) throws IOException
  {
    StringBuffer sb = new StringBuffer();
    BufferedReader reader = new BufferedReader(new FileReader(fileName));
    try
    {
      String line;
      while (null != (line = reader.readLine()))
        sb.append(line).append('\n');
    }
    finally
    {
      reader.close();
    }
    return sb.toString();
  }
}
