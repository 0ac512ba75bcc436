/*
 * Reads a line-oriented command input in two phases: every INCL line is replaced by the lines of
 * the file it names, written into a temporary file, and that file is then grouped into commands. A
 * command is a line starting with a letter plus the following blank, comment and continuation
 * lines. The comment-free text of each command is split into typed tokens: a name or title first,
 * then numbers, signed directions, quoted strings, keywords and region names. For every command
 * that tokenize accepts, listeners registered under the first token's name receive a snapshot copy
 * of the reader. They query that copy through exist, getIntVector, getDoubleVector,
 * getQuotedString and the traversal methods. The read loop clears _tokens and the command strings
 * after each event, so they are valid only while listeners run.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Vector;

public final class FreeFormReader {
    /**
     * Platform file separator, set once in the static block and appended by fixDirectoryNames to
     * directory prefixes.
     */
    public static final String _FS;
    /**
     * Characters that end a word; plus, minus, dot and both quote marks are absent, so signed
     * numbers such as -1.5E3 and directions such as X+ stay in one word.
     */
    public static final String SEPARATORS = " \t\r\n,<>/*:;[]{}~@#%^&()=|\\";
    public static final String NUMBER = "+-.E0123456789";
    /**
     * Axis letters that isDirection accepts before a sign.
     */
    public static final String DIRECTIONS = "XYZRA";
    /**
     * Signs checked by isOperator and isDirection.
     */
    public static final String OPERATORS = "+-";
    /**
     * Characters that cut a line from that point on, used by stripCommentsFromLine.
     */
    public static final String COMMENTS = "$!";
    /**
     * Characters that mark a whole line as a comment only in the first column; slash and star are
     * not rest-of-line comments.
     */
    public static final String LINE_COMMENTS = "$/*!";
    /**
     * Quote characters; isQuote returns their position plus one, so a single quote is 1 and a
     * double quote is 2.
     */
    public static final String QUOTES = "'\"";
    /**
     * Field widths: names and keywords keep LENGTH8 characters, listeners are keyed by the first
     * LENGTH4, region names keep LENGTH4*LENGTH8 = 32 and variable tokens LENGTH8*LENGTH8 = 64.
     */
    public static final int LENGTH4 = 4;
    public static final int LENGTH8 = 8;
    /**
     * Tokens of the current command; when not null, index 0 is always the name or title token,
     * which is why the query methods start at index 1.
     */
    private token[] _tokens;
    /**
     * First line of the next command, held back because a line beginning with a letter both ends
     * the current command and starts the next; it is null or starts with a letter.
     */
    private String _lookAheadLine;
    /**
     * Traversal cursor; -1 until initTraversal sets it to 1.
     */
    private int _currentToken;
    /**
     * Current command with comments removed and continuation lines joined by spaces; this is the
     * text that gets tokenized.
     */
    private String _commandLine;
    /**
     * Current command exactly as read, comment lines and blank lines included.
     */
    private String _entireCommand;
    /**
     * Fires one event per tokenized command; null in copies and after Nullify.
     */
    private PropertyChangeSupport _changeSupport;
    /**
     * Set by expand_Include when an INCL would go deeper than 64 levels; read checks it after
     * expansion.
     */
    private boolean _bErrorTooManyNestedIncludes;
    private boolean _isEndOfStream;
    /**
     * Prefix set by read(defaultPrefix, file) or setBaseURLPrefix; it takes precedence over
     * _baseURLPrefix2 when INCL paths are resolved.
     */
    private String _baseURLPrefix;
    /**
     * Directory of the file passed to read(String), with a trailing separator.
     */
    private String _baseURLPrefix2;
    /**
     * Buffers reused for every command so getFreeFormLine does not allocate new ones per command.
     */
    private StringBuffer _entireCommandBuffer;
    private StringBuffer _commandLineBuffer;
    static
    {
        _FS = System.getProperty("file.separator");
    }

    public FreeFormReader()
    {
        _tokens = null;
        _lookAheadLine = null;
        _currentToken = -1;
        _changeSupport = new PropertyChangeSupport(this);
        _bErrorTooManyNestedIncludes = false;
        _commandLine = null;
        _entireCommand = null;
        _isEndOfStream = false;
        _baseURLPrefix = null;
        _baseURLPrefix2 = null;
        _entireCommandBuffer = new StringBuffer(1024);
        _commandLineBuffer = new StringBuffer(1024);
    }

    /**
     * Builds the snapshot handed to listeners. It holds the same token array and command strings.
     * Each tokenize call builds a new array, so later commands do not change what a listener
     * keeps. The copy has no change support or buffers, so it cannot read or accept listeners.
     */
    public FreeFormReader(FreeFormReader ffr)
    {
        if (null != ffr)
        {
            _tokens = ffr._tokens;
            _entireCommand = ffr._entireCommand;
            _commandLine = ffr._commandLine;
            _baseURLPrefix = ffr._baseURLPrefix;
            _baseURLPrefix2 = ffr._baseURLPrefix2;
        }
        else
        {
            _tokens = null;
            _entireCommand = null;
            _commandLine = null;
            _baseURLPrefix = null;
            _baseURLPrefix2 = null;
        }
        _lookAheadLine = null;
        _currentToken = -1;
        _changeSupport = null;
        _bErrorTooManyNestedIncludes = false;
        _isEndOfStream = false;
        _entireCommandBuffer = null;
        _commandLineBuffer = null;
    }

    /**
     * Clears per-command results after each event so nothing carries into the next command;
     * prefixes and the look-ahead line survive.
     */
    private void reset()
    {
        _tokens = null;
        _commandLine = null;
        _entireCommand = null;
    }

    /**
     * Releases everything including the buffers and change support, so the reader cannot read or
     * register listeners afterwards; System.gc is only a request to the collector.
     */
    public void Nullify()
    {
        reset();
        _changeSupport = null;
        _entireCommandBuffer = null;
        _commandLineBuffer = null;
        System.gc();
    }

    public token[] getTokens()
    {
        return _tokens;
    }

    public String getCommandLine()
    {
        return _commandLine;
    }

    public String getEntireCommand()
    {
        return _entireCommand;
    }

    public int getCurrentTokenIndex()
    {
        return _currentToken;
    }

    /**
     * Returns the index of the first keyword whose first four characters match the first four of s
     * ignoring case, -1 if none and -2 before any tokens. Keywords are space-padded, so a
     * two-letter keyword such as ID matches only "ID  ". An s shorter than four characters makes
     * substring throw.
     */
    public int exist(String s)
    {
        if (null == _tokens)
        {
            return -2;
        }
        for (int i = 1; i < _tokens.length; i++)
        {
            token t = _tokens[i];
            if (t instanceof keywordToken && s.substring(0, 4).equalsIgnoreCase(t.getChar4()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as exist but compares eight characters, so s must have at least eight, padded with
     * spaces for shorter keywords.
     */
    public int exist8(String s)
    {
        if (null == _tokens)
        {
            return -2;
        }
        for (int i = 1; i < _tokens.length; i++)
        {
            token t = _tokens[i];
            if (t instanceof keywordToken && s.substring(0, 8).equalsIgnoreCase(t.getChar8()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Text of the first quoted token, quotes removed, or null when there is none; empty quotes
     * never create a token.
     */
    public String getQuotedString()
    {
        if (null == _tokens)
        {
            return null;
        }
        if (_tokens.length < 1)
        {
            return null;
        }
        for (int i = 0; i < _tokens.length; i++)
        {
            if (_tokens[i] instanceof quotedToken)
            {
                return _tokens[i].getChar8();
            }
        }
        return null;
    }

    /**
     * The first pass counts quoted tokens to size the array and the second fills it in order; null
     * rather than an empty array when none exist.
     */
    public String[] getQuotedStrings()
    {
        if (null == _tokens)
        {
            return null;
        }
        if (_tokens.length < 1)
        {
            return null;
        }
        int n = 0;
        for (int i = 0; i < _tokens.length; i++)
        {
            if (_tokens[i] instanceof quotedToken)
            {
                n++;
            }
        }
        if (0 == n)
        {
            return null;
        }
        String[] a = new String[n];
        n = 0;
        for (int i = 0; i < _tokens.length; i++)
        {
            if (_tokens[i] instanceof quotedToken)
            {
                a[n++] = _tokens[i].getChar8();
            }
        }
        return a;
    }

    /**
     * An explicit prefix wins; otherwise the directory of the last file read by name, which may be
     * null.
     */
    public String getBaseURLPrefix()
    {
        String s = _baseURLPrefix;
        if (null != s && s.length() > 0)
        {
            return s;
        }
        return _baseURLPrefix2;
    }

    /**
     * Affects only INCL lines expanded after this call.
     */
    public void setBaseURLPrefix(String s)
    {
        _baseURLPrefix = s;
    }

    /**
     * Collects only numberToken values after the name, truncating toward zero through
     * Double.intValue, so -2.7 becomes -2; keywords and directions between them are skipped.
     * Capacity is the token count, an upper bound.
     */
    public intVector getIntVector()
            throws AcrException
    {
        if (null == _tokens)
            throw new AcrException("FreeFormReader: No tokens found.");
        int n = _tokens.length;
        intVector iv = new intVector(n);
        for (int i = 1; i < n; i++)
        {
            token t = _tokens[i];
            if (t instanceof numberToken)
            {
                iv.append(((Double) t.getValue()).intValue());
            }
        }
        return iv;
    }

    /**
     * Like getIntVector but keeps the full double values.
     */
    public doubleVector getDoubleVector()
            throws AcrException
    {
        if (null == _tokens)
            throw new AcrException("FreeFormReader: No tokens found.");
        int n = _tokens.length;
        doubleVector dv = new doubleVector(n);
        for (int i = 1; i < n; i++)
        {
            token t = _tokens[i];
            if (t instanceof numberToken)
            {
                dv.append((Double) t.getValue());
            }
        }
        return dv;
    }

    /**
     * Starts at 1 to skip the name token; must be called before nextToken, whose cursor is
     * otherwise -1.
     */
    public void initTraversal()
    {
        _currentToken = 1;
    }

    public boolean hasNextToken()
    {
        return _currentToken < _tokens.length;
    }

    /**
     * Returns the token at the cursor and advances; callers check hasNextToken first, since past
     * the end the array access throws.
     */
    public token nextToken()
    {
        return _tokens[_currentToken++];
    }

    /**
     * titleToken extends nameToken, so this cast also succeeds for TITL commands.
     */
    public nameToken getName()
    {
        return (nameToken) _tokens[0];
    }

    /**
     * Listeners registered by property name are called only for commands whose first token's
     * toString equals that name, such as "GEOM" for a command named GEOMETRY.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
        _changeSupport.addPropertyChangeListener(propertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
        _changeSupport.removePropertyChangeListener(propertyChangeListener);
    }

    public void addPropertyChangeListener(String s, PropertyChangeListener propertyChangeListener)
    {
        _changeSupport.addPropertyChangeListener(s, propertyChangeListener);
    }

    public void removePropertyChangeListener(String s, PropertyChangeListener propertyChangeListener)
    {
        _changeSupport.removePropertyChangeListener(s, propertyChangeListener);
    }

    /**
     * Reads a file by path after checking it is a readable regular file, and makes its directory
     * the fallback prefix for INCL lookups.
     */
    public void read(String fileName)
            throws AcrException, IOException
    {
        File f = new File(fileName);
        if (f.exists() && f.isFile() && f.canRead())
        {
// in this case, just set the BaseURLPrefix path to the first file read.
            String parent = f.getParent();
            _baseURLPrefix2 = null;
            // A parent of one character, such as the root separator, leaves the prefix null.
            if (null != parent && parent.length() > 1)
            {
                _baseURLPrefix2 = fixDirectoryNames(parent);
            }
            LineNumberReader mainfile = GetLineNumberReader.getLineNumberReaderFromFile(fileName);
            read(mainfile);
            mainfile.close();
            mainfile = null;
        }
        else
        {
            throw new AcrException("Unable to read " + fileName + " or file does not exist or is a directory.");
        }
    }

    /**
     * Sets _baseURLPrefix to the given directory and opens prefix plus file; without a prefix the
     * name is opened as given. _baseURLPrefix2 is left as it was.
     */
    public void read(String defaultPrefix, String file)
            throws AcrException, IOException
    {
        String prefixedFileName;
        if (null != defaultPrefix && defaultPrefix.length() > 0)
        {
            _baseURLPrefix = fixDirectoryNames(defaultPrefix);
            prefixedFileName = _baseURLPrefix + file;
        }
        else
        {
            prefixedFileName = file;
        }
        LineNumberReader mainfile = GetLineNumberReader.getLineNumberReaderFromFile(prefixedFileName);
        read(mainfile);
        mainfile.close();
        mainfile = null;
    }

    /**
     * The first phase, expand_Include, copies the input into a temporary file with every INCL line
     * replaced by the lines of its file. The second phase reads the temporary file command by
     * command.
     */
    public void read(LineNumberReader mainfile)
            throws AcrException, IOException
    {
        File f = File.createTempFile("FreeForm", "rdr.tmp");
        PrintWriter lnhr = new PrintWriter(new BufferedWriter(new FileWriter(f)));
        int nNestingDepth = 0;
        // Depth starts at 0 and expand_Include raises it on entry, so the main file is level 1.
        expand_Include(lnhr, mainfile, nNestingDepth);
        // The error is raised only after the whole expansion has run, and the temporary file is
        // removed before throwing.
        if (_bErrorTooManyNestedIncludes)
        {
            lnhr.close();
            f.delete();
            throw new AcrException("FATAL ERROR: FreeFormReader: Too many nested INCLudes. Please check your command/input/region files.");
        }
        ///////////////////////////////////////////////////////////////////////////////////
        // Now that all Include files have been read, we know how to continue on
        ///////////////////////////////////////////////////////////////////////////////////
        lnhr.flush();
        // Flushed and closed so every expanded line is on disk before the same file is reopened
        // for reading.
        lnhr.close();
        lnhr = null;
        LineNumberReader currentData = null;
        currentData = new LineNumberReader(new FileReader(f));
        _isEndOfStream = false;
        // The body runs once more after getFreeFormLine reaches the end of input, so the last
        // command, already gathered in the buffers, is still tokenized.
        while (!_isEndOfStream)
        {
            getFreeFormLine(currentData);
            boolean bShouldFirePropertyChange = false;
            if (null != _commandLine)
            {
                // tokenize returns false when the text is empty or does not start with a letter.
                // This happens on the first pass, whose look-ahead is still empty, and for
                // continuation lines before the first command.
                bShouldFirePropertyChange = tokenize(_commandLine);
            }
            if (bShouldFirePropertyChange)
            {
                // The property name is the first token's toString: four characters for a name,
                // e.g. "GEOM" for GEOMETRY, but the whole 132-character padded line for a TITL
                // command. The old value is null so the event is delivered, and the new value is a
                // copy because reset follows.
                _changeSupport.firePropertyChange(_tokens[0].toString(), null, new FreeFormReader(this));
            }
            reset();
        }
        currentData.close();
        currentData = null;
        f.delete();
        f = null;
    }

    /**
     * Splits one command into tokens. The name comes from tokenizeName, then each remaining word
     * is tried as a quoted string, a number, a direction and finally a keyword, in that order.
     * Returns false and leaves _tokens null when no name is found.
     */
    public boolean tokenize(String sBlock)
            throws AcrException
    {
        _tokens = null;
        Vector<token> vToken = new Vector<token>();
        String sWithoutName = tokenizeName(sBlock, vToken);
        if (null == sWithoutName)
        {
            sBlock = null;
            return false;
        }
        // A TITL command or a name with nothing after it yields a token array holding only the
        // first token.
        if ("" == sWithoutName || sWithoutName.length() < 1)
        {
            _tokens = new token[vToken.size()];
            for (int i = 0; i < vToken.size(); i++)
            {
                _tokens[i] = vToken.elementAt(i);
            }
            vToken.clear();
            sBlock = null;
            return true;
        }
        sWithoutName = PreScan(sWithoutName);
        AcrStringReader sr = new AcrStringReader(sWithoutName);
        int nTokenizeIndex = 0;
        char c;
        // Shared flag that tokenizeKeyword sets after ID so the next keyword-like word becomes a
        // region token. Numbers and directions in between do not clear it, so in "ID 5 core" the
        // word CORE becomes the region.
        FreeFormBoolean thisIsRegion = new FreeFormBoolean(false);
        int n = 0;
        // The one-element array lets tokenizeWord return the word alongside its boolean result.
        String[] w = new String[1];
        w[0] = "";
        // skipSeparators returns the next non-separator character without consuming it, or 0 at
        // the end of the text.
        while ('\0' != (c = skipSeparators(sr)))
        {
            if (isQuote(c) != 0)
            {
                // Consumes through the closing quote; if text remains, scanning continues with the
                // word after it.
                tokenizeQuotedString(sr, vToken, isQuote(c));
                if ('\0' == skipSeparators(sr))
                    break;
            }
            // True when the word stopped at a quote; the loop restarts at that quote so the quoted
            // text is read next.
            if (tokenizeWord(sr, w))
                continue;
            n = w[0].length();
            if (0 == n)
                break;
            // Words are already upper-cased. A word that parses as a double becomes a number, e.g.
            // "1.5E3" gives 1500.0, and Double.parseDouble also accepts a trailing D or F, so
            // "10D" is a number too.
            if (tokenizeNumber(w[0], vToken))
                continue;
            if (tokenizeDirection(w[0], vToken))
                continue;
            // Anything left that starts with a letter becomes a keyword or region; other words,
            // such as "1-2", add no token.
            tokenizeKeyword(w[0], vToken, thisIsRegion);
        }
        _tokens = new token[vToken.size()];
        for (int i = 0; i < vToken.size(); i++)
        {
            _tokens[i] = vToken.elementAt(i);
        }
        vToken.clear();
        sBlock = null;
        return true;
    }

    /**
     * Reads up to the next separator, upper-casing as it goes; the ending separator is consumed,
     * but a quote is pushed back so the caller sees it.
     */
    public boolean tokenizeWord(AcrStringReader sr, String[] w)
    {
        boolean bIsQuotedString = false;
        StringBuffer sb = new StringBuffer(64);
        int n = 0;
        char c;
        while (true)
        {
            try
            {
                c = sr.read();
            }
            catch (AcrException e)
            {
                break;
            }
            if ('\0' == c || isSeparator(c))
            {
                break;
            }
            if (isQuote(c) > 0)
            {
                bIsQuotedString = true;
                sr.backspace(1);
                break;
            }
            sb.append(Character.toUpperCase(c));
        }
        w[0] = sb.toString();
        return bIsQuotedString;
    }

    /**
     * Returns its input unchanged; tokenize calls it on the text after the name before scanning.
     */
    public String PreScan(String sWithoutName)
    {
        return sWithoutName;
    }

    /**
     * Adds the first token and returns the text after the name, or null when the line is empty or
     * starts with something other than a letter. A line starting with TITL, in any case, becomes a
     * title token holding the first 132 characters padded with spaces. It then returns "", so
     * nothing else is tokenized.
     */
    public String tokenizeName(String line, Vector vToken)
    {
        if (null == line || line.length() < 1)
        {
            return null;
        }
        int n = line.length();
        if (line.toUpperCase().startsWith("TITL"))
        {
            for (int i = 0; i < n; i++)
            {
                if (isSeparator(line.charAt(i)))
                    break;
            }
            char[] a = new char[132];
            for (int j = 0; j < 132; j++)
            {
                a[j] = ' ';
            }
            for (int i = 0; i < Math.min(n, 132); i++)
            {
                a[i] = line.charAt(i);
            }
            vToken.add(new titleToken(a));
            a = null;
            return "";
        }
        char[] Name = new char[8];
        int j;
        for (j = 0; j < 8; j++)
        {
            Name[j] = ' ';
        }
        // The name is upper-cased and cut to eight characters, but scanning continues to the first
        // separator so the remainder starts after the whole word: "geometry_data 1" gives name
        // GEOMETRY and remainder " 1".
        char c = Character.toUpperCase(line.charAt(0));
        if (!Character.isLetter(c))
        {
            return null;
        }
        Name[0] = c;
        for (j = 1; j < n; j++)
        {
            c = Character.toUpperCase(line.charAt(j));
            if (isSeparator(c))
                break;
            if (j < 8)
            {
                Name[j] = c;
            }
        }
        vToken.add(new nameToken(Name));
        Name = null;
        return line.substring(j);
    }

    /**
     * Returns false for an empty word or one Double.parseDouble rejects; no token is added then.
     */
    public boolean tokenizeNumber(String n, Vector vToken)
    {
        if (n.length() < 1)
        {
            return false;
        }
        double x = 0.0;
        try
        {
            x = Double.parseDouble(n);
            vToken.add(new numberToken(x));
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Accepts only the ten exact forms X, Y, Z, R or THETA followed by + or -, after upper-casing;
     * the token keeps the text at its own length, e.g. "THETA-" has six characters.
     */
    public boolean tokenizeDirection(String n, Vector vToken)
    {
        if (n.length() < 2)
        {
            return false;
        }
        String uc = n.toUpperCase();
        if
                ((!uc.equals("X-")) &&
                 (!uc.equals("X+")) &&
                 (!uc.equals("Y-")) &&
                 (!uc.equals("Y+")) &&
                 (!uc.equals("Z-")) &&
                 (!uc.equals("Z+")) &&
                 (!uc.equals("R-")) &&
                 (!uc.equals("R+")) &&
                 (!uc.equals("THETA-")) &&
                 (!uc.equals("THETA+")))
        {
            return false;
        }
        char[] ac = new char[uc.length()];
        for (int i = 0; i < uc.length(); i++)
        {
            ac[i] = uc.charAt(i);
        }
        vToken.add(new directionToken(ac));
        ac = null;
        uc = null;
        return true;
    }

    /**
     * Copies up to 32 upper-cased characters, stopping at a separator, into a space-padded array.
     * A region token keeps all 32, but a keywordToken keeps only the first eight, so IDENTIFIER is
     * stored as IDENTIFI. A word not starting with a letter adds nothing and returns false.
     */
    public boolean tokenizeKeyword(String n, Vector vToken, FreeFormBoolean prev)
    {
        if (null == n)
        {
            return false;
        }
        int l = n.length();
        if (l < 1)
        {
            return false;
        }
        int m = Math.min(LENGTH4 * LENGTH8, l);
        char[] Name = new char[LENGTH4 * LENGTH8];
        int j;
        for (j = 0; j < LENGTH4 * LENGTH8; j++)
            Name[j] = ' ';
        char c = Character.toUpperCase(n.charAt(0));
        if (!Character.isLetter(c))
            return false;
        Name[0] = c;
        for (j = 1; j < m; j++)
        {
            c = Character.toUpperCase(n.charAt(j));
            if (isSeparator(c))
                break;
            Name[j] = c;
        }
        if (prev.booleanValue())
        {
            vToken.add(new regionToken(Name));
            prev.setBooleanValue(false);
        }
        else
        {
            keywordToken thisToken = new keywordToken(Name);
            vToken.add(thisToken);
            // the word following an ID keyword is a region name
            if (thisToken.getChar4().equals("ID  "))
            {
                prev.setBooleanValue(true);
            }
            else
            {
                prev.setBooleanValue(false);
            }
            thisToken = null;
        }
        Name = null;
        return true;
    }

    /**
     * Expects the reader to sit on the opening quote, which the first read consumes. It then
     * collects characters until a quote of the same kind, so a double quote inside single quotes
     * is kept as text. An unterminated string or an empty pair adds no token.
     */
    public void tokenizeQuotedString(AcrStringReader sr, Vector vToken, int cQuote)
    {
        char c;
        try
        {
            c = sr.read();
        }
        catch (AcrException e)
        {
            return;
        }
        StringBuffer sb = new StringBuffer(256);
        int n = 0;
        while (true)
        {
            try
            {
                c = sr.read();
            }
            catch (AcrException e)
            {
                return;
            }
            if ('\0' == c)
            {
                return;
            }
            if (cQuote == isQuote(c))
            {
                break;
            }
            sb.append(c);
        }
        if (sb.length() > 0)
        {
            vToken.add(new quotedToken(sb.toString()));
        }
        sb = null;
    }

    /**
     * Reads past separators and steps back one so the first non-separator is left for the next
     * read; at the end of the text it returns 0.
     */
    public char skipSeparators(AcrStringReader sr)
    {
        char c = 0;
        int n = 0;
        do
        {
            try
            {
                c = sr.read();
            }
            catch (AcrException e)
            {
                c = 0;
                break;
            }
        } while (c > 0 && isSeparator(c));
        sr.backspace(1);
        return c;
    }

    /**
     * Copies lines from lnhr2 to lnhr. A line whose leading four letters or digits are INCL, in
     * any case, is replaced by the recursively expanded file named in its quotes. Because getName4
     * reads only four characters, INCLUDE also matches, and an INCL line whose file cannot be
     * opened produces no output. Closes lnhr2 when done.
     */
    public void expand_Include(PrintWriter lnhr, LineNumberReader lnhr2, int nNestingDepth)
            throws AcrException, IOException
    {
        String thisLine;
        nNestingDepth++;
        while (null != (thisLine = lnhr2.readLine()))
        {
            if (getName4(thisLine).equalsIgnoreCase("INCL"))
            {
                LineNumberReader ln2;
                // The first four characters are skipped; getQuotedString then picks out only the
                // characters between quotes.
                ln2 = OpenQuotedStringAsFile(thisLine.substring(LENGTH4));
                if (null != ln2)
                {
                    // Depth counts the current file. With the main file at 1, the chain can reach
                    // level 64, and an INCL found at that level sets the error flag instead of
                    // opening the file. Expansion continues so the error surfaces in read.
                    if (nNestingDepth < 64)
                    {
                        expand_Include(lnhr, ln2, nNestingDepth);
                    }
                    else
                    {
                        _bErrorTooManyNestedIncludes = true;
                        ln2.close();
                    }
                }
            }
            else
            {
                lnhr.println(thisLine);
            }
        }
        lnhr2.close();
        lnhr2 = null;
        lnhr.flush();
    }

    /**
     * Gathers one command: the held look-ahead line plus all following lines that are blank,
     * whole-line comments or start with a non-letter. The first line that starts with a letter
     * stops the loop and is kept as the next look-ahead. Blank and comment lines go only into the
     * entire-command text; continuation lines go into both texts, comments stripped, joined by
     * single spaces.
     */
    public void getFreeFormLine(LineNumberReader currentData)
            throws AcrException, IOException
    {
        int i;
        if (_entireCommandBuffer.length() > 0)
        {
            _entireCommandBuffer.delete(0, _entireCommandBuffer.length());
        }
        if (_commandLineBuffer.length() > 0)
        {
            _commandLineBuffer.delete(0, _commandLineBuffer.length());
        }
        if (null != _lookAheadLine && _lookAheadLine.length() > 0)
        {
            _entireCommandBuffer.append(_lookAheadLine);
            _commandLineBuffer.append(stripCommentsFromLine(_lookAheadLine));
        }
        String thisLine = null;
        // i acts only as a stop flag; setting it to 0 ends the loop at the continue.
        for (i = 1; i != 0;)
        {
            if (null == (thisLine = currentData.readLine()))
                break;
            if (thisLine.length() == 0)
            {
                if (_entireCommandBuffer.length() > 0)
                {
                    _entireCommandBuffer.append(" ");
                }
                _entireCommandBuffer.append(thisLine);
            }
            else if (isEntireLineComment(thisLine.charAt(0)))
            {
                if (_entireCommandBuffer.length() > 0)
                {
                    _entireCommandBuffer.append(" ");
                }
                _entireCommandBuffer.append(thisLine);
            }
            else if (isContinuationLine(thisLine))
            {
                if (_entireCommandBuffer.length() > 0)
                {
                    _entireCommandBuffer.append(" ");
                }
                _entireCommandBuffer.append(thisLine);
                String theRestOfTheLine = stripCommentsFromLine(thisLine);
                if (_commandLineBuffer.length() > 0)
                {
                    _commandLineBuffer.append(" ");
                }
                _commandLineBuffer.append(theRestOfTheLine);
            }
            else
            {
                i = 0;
                continue;
            }
        }
        // For the lines "GEOM 1 2 $ sizes", "  3 4" and "TIME 5", the command line becomes "GEOM 1
        // 2 " plus a space plus "  3 4", while "TIME 5" waits as the next look-ahead.
        _entireCommand = _entireCommandBuffer.toString();
        _commandLine = _commandLineBuffer.toString();
        // A null last read means the input ended, so read processes this command and then stops.
        if (null == thisLine)
        {
            _isEndOfStream = true;
        }
        _lookAheadLine = thisLine;
    }

    /**
     * Cuts the line at the first $ or !; returns null when the line is empty or starts with one,
     * since then nothing remains.
     */
    public String stripCommentsFromLine(String line)
    {
        if (null == line)
        {
            return null;
        }
        int n = line.length();
        if (0 == n)
        {
            return null;
        }
        if (isRestOfLineComment(line.charAt(0)))
        {
            return null;
        }
        for (int i = 1; i < n; i++)
        {
            if (isRestOfLineComment(line.charAt(i)))
            {
                return line.substring(0, i);
            }
        }
        return line;
    }

    /**
     * Takes the leading run of letters and digits, at most four, and pads it to four with spaces.
     * "INC 'x'" gives "INC ", so it is not an include, and a line with leading spaces gives four
     * spaces.
     */
    public String getName4(String line)
            throws AcrException
    {
        StringBuffer sb = new StringBuffer(LENGTH4);
        int n = 0, i = 0;
        n = Math.min(LENGTH4, line.length());
        for (i = 0; i < n; i++)
        {
            if (!Character.isLetterOrDigit(line.charAt(i)))
            {
                break;
            }
            sb.append(line.charAt(i));
        }
        for (n = i; n < LENGTH4; n++)
        {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Eight-character version of getName4.
     */
    public String getName8(String line)
            throws AcrException
    {
        StringBuffer sb = new StringBuffer(LENGTH8);
        int n = 0, i = 0;
        n = Math.min(LENGTH8, line.length());
        for (i = 0; i < n; i++)
        {
            if (!Character.isLetterOrDigit(line.charAt(i)))
            {
                break;
            }
            sb.append(line.charAt(i));
        }
        for (n = i; n < LENGTH8; n++)
        {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Returns 0 for non-quotes; tokenizeQuotedString compares these codes to find the matching
     * closing quote.
     */
    public int isQuote(char c)
    {
        for (int i = 0; i < QUOTES.length(); i++)
        {
            if (QUOTES.charAt(i) == c)
                return i + 1;
        }
        return 0;
    }

    public boolean isSeparator(char c)
    {
        for (int i = 0; i < SEPARATORS.length(); i++)
        {
            if (SEPARATORS.charAt(i) == c)
                return true;
        }
        return false;
    }

    /**
     * Checks one character; callers pass only the first column.
     */
    public boolean isEntireLineComment(char c)
    {
        for (int i = 0; i < LINE_COMMENTS.length(); i++)
        {
            if (LINE_COMMENTS.charAt(i) == c)
            {
                return true;
            }
        }
        return false;
    }

    public boolean isRestOfLineComment(char c)
    {
        for (int i = 0; i < COMMENTS.length(); i++)
        {
            if (COMMENTS.charAt(i) == c)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for + or - right after a digit or a dot, as in the minus of "1.5-2".
     */
    public boolean isOperator(char c, char prev)
    {
        if (!Character.isDigit(prev) && '.' != prev)
        {
            return false;
        }
        for (int i = 0; i < OPERATORS.length(); i++)
        {
            if (OPERATORS.charAt(i) == c)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True when first, upper-cased, is one of X, Y, Z, R or A and prev is + or -.
     */
    public boolean isDirection(char first, char prev)
    {
        first = Character.toUpperCase(first);
        for (int i = 0; i < DIRECTIONS.length(); i++)
            for (int j = 0; j < OPERATORS.length(); j++)
            {
                if (DIRECTIONS.charAt(i) == first && OPERATORS.charAt(j) == prev)
                {
                    return true;
                }
            }
        return false;
    }

    /**
     * True when first is a dot with a digit on either side, e.g. the dot in "3." or ".5".
     */
    public boolean isDotInNumber(char prev, char first, char third)
    {
        if (Character.isDigit(prev) || Character.isDigit(third))
        {
            if ('.' == first)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A minus in prev is needed when a digit or dot follows, as in "-5" or "-.5", or when a letter
     * precedes it, as in "X-".
     */
    public boolean isMinusNeeded(char prevPrev, char prev, char first)
    {
        if ('-' != prev)
        {
            return false;
        }
        if (Character.isDigit(first) || '.' == first)
        {
            return true;
        }
        if (Character.isLetter(prevPrev))
        {
            return true;
        }
        return false;
    }

    /**
     * Any line whose first character is not a letter continues the previous command, e.g. "  3 4"
     * or "-1.0". The caller handles blank lines first because charAt(0) needs at least one
     * character.
     */
    public boolean isContinuationLine(String line)
    {
        if (null == line)
        {
            return false;
        }
        if (isEntireLineComment(line.charAt(0)))
        {
            return true;
        }
        if (Character.isLetter(line.charAt(0)))
        {
            return false;
        }
        return true;
    }

    /**
     * Resolves the quoted name against one prefix only, _baseURLPrefix if set, else
     * _baseURLPrefix2. It falls back to the name as written when the prefixed path is not a
     * readable file. Returns null when nothing readable is found or an exception occurs, whose
     * message is printed.
     */
    public LineNumberReader OpenQuotedStringAsFile(String thisLine)
    {
        try
        {
            String s = null; // grab this from a position AFTER the INCL<space> field!!!
            s = getQuotedString(thisLine);
            File f = null;
            if (null != _baseURLPrefix && _baseURLPrefix.length() > 0)
            { // first shot uses _baseURLPrefix
                String prefixedFileName = _baseURLPrefix + s;
                f = new File(prefixedFileName);
                if (f.isFile() && f.canRead())
                {
                } // we are OK
                else
                {
                    f = new File(s);
                } // otherwise, just open the now absolute path
            }
            else if (null != _baseURLPrefix2 && _baseURLPrefix2.length() > 0)
            {
                // first shot uses _baseURLPrefix2
                String prefixedFileName = _baseURLPrefix2 + s;
                f = new File(prefixedFileName);
                if (f.isFile() && f.canRead())
                {
                } // we are OK
                else
                {
                    f = new File(s);
                } // otherwise, just open the now absolute path
            }
            else
            {
                f = new File(s);
            }
            if (null != f)
            {
                if (f.isFile() && f.canRead())
                {
                    return new LineNumberReader(new FileReader(f));
                }
                return null;
            }
            return null;
        }
        catch (Exception e)
        {
            AcrSystem.err.println(e.getMessage());
        }
        return null;
    }

    /**
     * Collects every character inside quotes, toggling on each quote character of either kind, so
     * "'a' 'b'" gives "ab" and a line without quotes gives an empty string.
     */
    public String getQuotedString(String sparent)
    {
        try
        {
            int delimType = 0;
            StringBuffer sb = new StringBuffer(4096);
            // The length is set to the 4096 capacity so setCharAt can write at any index below it.
            // More quoted text makes setCharAt throw, which is caught and yields null; the final
            // setLength trims to what was written.
            sb.setLength(sb.capacity());
            int n = 0;
            for (int i = 0; i < sparent.length(); i++)
            {
                char c = sparent.charAt(i);
                int ct = isQuote(c);
                if (ct > 0)
                {
                    if (0 == delimType)
                    {
                        delimType = ct;
                    }
                    else
                    {
                        delimType = 0;
                    }
                }
                if (delimType > 0 && 0 == ct)
                {
                    sb.setCharAt(n++, c);
                }
            }
            sb.setLength(n);
            return sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds a trailing platform separator so a file name can be appended directly, e.g. "data"
     * becomes "data/" on Unix-like systems; null, empty and all-blank strings come back unchanged.
     */
    public static String fixDirectoryNames(String s)
    {
        if (null == s || s.length() < 1)
        {
            return s;
        }
        if (null == s.trim() || s.trim().length() < 1)
        {
            return s;
        }
        if (s.endsWith(_FS))
        {
            return s;
        }
        return s + _FS;
    }

    /**
     * Fixed-width, space-padded character fields; subclasses choose the width or override the
     * accessors when the value is not a char array.
     */
    public abstract class token
    {

        protected int _length;
        protected char[] _value;

        protected token()
        {
            _length = 0;
            _value = null;
        }

        /**
         * Copies at most max characters and pads the rest with spaces, so "ID" at width 8 becomes
         * "ID      ".
         */
        protected token(char[] x, int max)
        {
            _length = max;
            _value = new char[_length];
            int i = 0;
            if (null != x && x.length > 0)
            {
                i = Math.min(_length, x.length);
                for (int j = 0; j < i; j++)
                {
                    _value[j] = x[j];
                }
            }
            for (int j = i; j < max; j++)
            {
                _value[j] = ' ';
            }
        }

        public Object getValue()
        {
            return _value;
        }

        /**
         * Needs at least four characters in _value; subclasses with other storage override it.
         */
        public String getChar4()
        {
            return new String(_value, 0, 4);
        }

        public String getChar8()
        {
            return new String(_value, 0, 8);
        }

        public String getString()
        {
            return new String(_value, 0, _length);
        }

        /**
         * This is the property name under which read fires the event for a command whose first
         * token this is.
         */
        public String toString()
        {
            return getChar4();
        }
    }

    public class nameToken extends token
    {
        public nameToken(char[] ac)
        {
            super(ac, FreeFormReader.LENGTH8);
        }
    }

    /**
     * Replaces the eight-character copy made by nameToken with the caller's whole array, so for
     * TITL the accessors and toString return all 132 columns.
     */
    public class titleToken extends nameToken
    {
        public titleToken(char[] ac)
        {
            super(ac);
            _length = ac.length;
            _value = ac;
        }

        public String getChar4()
        {
            return new String(_value, 0, _length);
        }

        public String getChar8()
        {
            return new String(_value, 0, _length);
        }
    }

    /**
     * The width equals the text length, so the accessors return the whole direction.
     */
    public class directionToken extends token
    {
        public directionToken(char[] ac)
        {
            super(ac, ac.length);
        }

        public String getChar4()
        {
            return new String(_value, 0, _length);
        }

        public String getChar8()
        {
            return new String(_value, 0, _length);
        }
    }

    /**
     * Keeps a String rather than a char array; toString, through getChar4, returns the full text.
     */
    public class quotedToken extends token
    {
        String _fileName;

        public quotedToken(String s)
        {
            _fileName = s;
        }

        public Object getValue()
        {
            return _fileName;
        }

        public String getChar4()
        {
            return new String(_fileName);
        }

        public String getChar8()
        {
            return new String(_fileName);
        }
    }

    /**
     * Eight characters wide, so longer words passed in by tokenizeKeyword are cut.
     */
    public class keywordToken extends token
    {
        public keywordToken(char[] ac)
        {
            super(ac, FreeFormReader.LENGTH8);
        }
    }

    /**
     * 32 characters wide; toString returns all of them, padding included, unlike the
     * four-character default.
     */
    public class regionToken extends token
    {
        public regionToken(char[] ac)
        {
            super(ac, FreeFormReader.LENGTH8 * FreeFormReader.LENGTH4);
        }

        public String toString()
        {
            return new String(_value);
        }
    }

    /**
     * 64 characters wide.
     */
    public class variableToken extends token
    {
        public variableToken(char[] ac)
        {
            super(ac, FreeFormReader.LENGTH8 * FreeFormReader.LENGTH8);
        }
    }

    /**
     * Stores the parsed double as a Double; getChar4 and getChar8 return its full decimal form,
     * such as "1500.0", not a fixed width.
     */
    public class numberToken extends token
    {
        Double _v;
        public numberToken(double x) { super(); _v = new Double(x); }

        public Object getValue() { return _v; }

        public String getChar4() { return _v.toString(); }

        public String getChar8() { return _v.toString(); }
    }

    /**
     * Mutable flag so tokenizeKeyword can pass the ID state back across calls within one tokenize.
     */
    class FreeFormBoolean
    {
        private boolean _b;

        private FreeFormBoolean()
        {
        }

        public FreeFormBoolean(boolean b)
        {
            _b = b;
        }

        public boolean booleanValue()
        {
            return _b;
        }

        public void setBooleanValue(boolean b)
        {
            _b = b;
        }
    }

    /**
     * Cursor over a copied char array; read throws AcrException at the end, which the scanning
     * methods treat as the end of the text.
     */
    public final class AcrStringReader
    {
        private char[] _data = null;
        private int position = -1;

        AcrStringReader(char[] c)
        {
            if (null != c && c.length > 0)
            {
                _data = c;
                position = 0;
            }
        }

        /**
         * An empty or null string leaves _data null and position -1; tokenize only builds a reader
         * over non-empty text.
         */
        AcrStringReader(String s)
        {
            if (null != s && s.length() > 0)
            {
                _data = new char[s.length()];
                for (int i = 0; i < s.length(); i++)
                    _data[i] = s.charAt(i);
                position = 0;
            }
            s = null;
        }

        char read()
                throws AcrException
        {
            char c = 0;
            if (position < _data.length)
            {
                c = _data[position];
                position++;
                return c;
            }
            c = 0;
            throw new AcrException("EOF");
        }

        int getCurrentPosition()
        {
            return position;
        }

        /**
         * Clamps to the last valid index rather than one past the end.
         */
        void setCurrentPosition(int i)
        {
            position = Math.min(Math.max(i, 0), _data.length - 1);
        }

        void reset()
        {
            position = 0;
        }

        /**
         * Never moves below 0; after a read at the end has thrown, one step back lands on the last
         * character.
         */
        void backspace(int i)
        {
            position -= i;
            if (position < 0)
            {
                position = 0;
            }
        }
    }

}
