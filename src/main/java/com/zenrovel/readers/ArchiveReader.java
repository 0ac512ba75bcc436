/*
 * Parses the text archive into an Archive. read checks the first non-blank line, collects the
 * %IDENT% header lines up to the descriptor line and builds the Archive from the counted
 * descriptors. It then hands each %RECORD% block to readVariable, which parses the record line,
 * the name line and the values and adds them to a FieldRecord. The public entry points differ only
 * in the name filter and in whether the header is required; without a header an empty Archive is
 * made. Each format problem becomes an AcrException, which carries the line number when the reader
 * is a LineNumberReader.
 */
package com.zenrovel.readers;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.utils.AcrException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

/**
 * Reads the solution archives that writers/ArchiveWriter writes: an optional "%IDENT%" block of
 * header lines and "DATA DESCRIPTORS:::" (absent in the compact form), then "%RECORD%" blocks,
 * one variable each.
 */
public final class ArchiveReader
{
	private static final String IDENT = "%IDENT%";
	private static final String DESCRIPTORS = "DATA DESCRIPTORS:::";
	private static final String RECORD = "%RECORD%";
	/**
	 * Separator on the name line between "NAME length" and the type; it includes the blanks around
	 * it.
	 */
	private static final String VALUES = " VALUES OF TYPE ";

	private ArchiveReader() {}

	/** Reads the whole archive. */
	public static Archive read(BufferedReader in) throws AcrException, IOException
	{
		return read(in, null, false);
	}

	/**
	 * Reads the archive, keeping only the variables whose names start with one of onlyVars (all
	 * of them when onlyVars is null).
	 */
	public static Archive read2(LineNumberReader in, String[] onlyVars) throws AcrException, IOException
	{
		return read(in, onlyVars, false);
	}

	/**
	 * Reads the grid of an archive: the header and data descriptors (required here), and the
	 * vertex coordinates XC, YC, ZC when the records hold them.
	 */
	public static Archive readGrid(BufferedReader in) throws AcrException, IOException
	{
		// The names carry the blank padding that readVariable gives them, and wanted matches by
		// prefix, so "XC  " does not match a name such as "XCEN".
		return read(in, new String[] {"XC  ", "YC  ", "ZC  "}, true);
	}

	/** Reads the material type variable MTYP together with the other variables of each record. */
	public static Archive readMTYP(LineNumberReader in) throws AcrException, IOException
	{
		return read(in, null, false);
	}

	private static Archive read(BufferedReader in, String[] onlyVars, boolean headerNeeded)
			throws AcrException, IOException
	{
		// Leading blank lines are skipped, and the first non-blank line decides which form the
		// archive has.
		String line = nextLine(in);
		if (null == line) throw error(in, "empty archive");
		Archive archive;
		if (line.trim().startsWith(IDENT))
		{
			Vector headerLines = new Vector();
			// Header lines are kept raw, blanks included, until the descriptor line is reached;
			// the first of them becomes the title.
			while (null != (line = in.readLine()) && !line.trim().startsWith(DESCRIPTORS))
				headerLines.add(line);
			if (null == line) throw error(in, "missing " + DESCRIPTORS);
			archive = readDescriptors(in, line, headerLines);
			// After the descriptors, the loop below starts at the first non-blank line, which is
			// expected to be a record line.
			line = nextLine(in);
		}
		else if (headerNeeded || !line.trim().startsWith(RECORD))
		{
			// Without a header, the first line must already be a record, and readGrid rejects this
			// compact form.
			throw error(in, "not an archive, no " + IDENT + " header");
		}
		else
		{
			archive = new Archive();
		}

		// Each pass consumes one whole record block, so nextLine lands on the next %RECORD% line
		// or reaches end of input.
		while (null != line)
		{
			readVariable(in, line, archive, onlyVars);
			line = nextLine(in);
		}
		return archive;
	}

	private static Archive readDescriptors(BufferedReader in, String line, Vector headerLines)
			throws AcrException, IOException
	{
		// The count follows the marker; for example, "DATA DESCRIPTORS::: 12" reads the next 12
		// lines as descriptors.
		int count = parseInt(in, line.trim().substring(DESCRIPTORS.length()).trim());
		// -1 marks a descriptor that was not given. Only four of them are checked afterwards, and
		// the others reach the Archive as -1.
		int nmax = -1, nfld = -1, ncrn = -1, links = -1, n23d = -1, igeo = -1, ibnd = -1, istr = -1;
		int imax = -1, jmax = -1, kmax = -1;
		for (int i = 0; i < count; i++)
		{
			line = in.readLine();
			if (null == line) throw error(in, "missing data descriptor");
			// Each descriptor line is "value LABEL", split at the first run of blanks. Labels
			// match by prefix, and an unknown label is an error. GEOMETRY INDEX is stored less
			// one, and CONNECTIONS is read but not kept.
			String[] tokens = line.trim().split("\\s+", 2);
			int value = parseInt(in, tokens[0]);
			String label = tokens.length > 1 ? tokens[1] : "";
			if (label.startsWith("NODES")) nmax = value;
			else if (label.startsWith("ELEMENTS")) nfld = value;
			else if (label.startsWith("CORNERS")) ncrn = value;
			else if (label.startsWith("FACES")) links = value;
			else if (label.startsWith("CONNECTIONS")) ; // taken from the mesh when written
			else if (label.startsWith("DIMENSIONALITY")) n23d = value;
			else if (label.startsWith("GEOMETRY INDEX")) igeo = value - 1;
			else if (label.startsWith("BOUNDARY INDEX")) ibnd = value;
			else if (label.startsWith("DATA INDEX")) istr = value;
			else if (label.startsWith("X DIRECTION")) imax = value;
			else if (label.startsWith("Y DIRECTION")) jmax = value;
			else if (label.startsWith("Z DIRECTION")) kmax = value;
			else throw error(in, "unknown data descriptor: " + label);
		}
		if (nmax < 0 || nfld < 0 || n23d < 0 || istr < 0)
			throw error(in, "missing data descriptor (NODES, ELEMENTS, DIMENSIONALITY and DATA INDEX are needed)");
		String[] lines = (String[]) headerLines.toArray(new String[headerLines.size()]);
		// The title is the first header line, trimmed, or null when the header block has no lines.
		String title = lines.length > 0 ? lines[0].trim() : null;
		Archive archive = new Archive(null, nmax, nfld, ncrn, links, n23d, igeo, istr, ibnd, imax, jmax, kmax, null, title);
		archive.setHeaderPresent();
		archive.setHeaderLines(lines);
		return archive;
	}

	/** "%RECORD% # =    1,  STEP # =         0,  TIME = 0.0", the name line, then the values. */
	private static void readVariable(BufferedReader in, String line, Archive archive, String[] onlyVars)
			throws AcrException, IOException
	{
		// Example: "%RECORD% # =    1,  STEP # =         0,  TIME = 0.0" splits at commas into
		// three parts; the text after each '=' gives record 1, step 0 and time 0.0. Any other
		// number of commas is an error.
		line = line.trim();
		if (!line.startsWith(RECORD)) throw error(in, "expected " + RECORD + " but found: " + line);
		String[] parts = line.substring(RECORD.length()).split(",");
		if (parts.length != 3) throw error(in, "bad record line: " + line);
		int recordNumber = parseInt(in, afterEquals(in, parts[0]));
		int stepNumber = parseInt(in, afterEquals(in, parts[1]));
		double time;
		try { time = Double.parseDouble(afterEquals(in, parts[2])); }
		catch (NumberFormatException e) { throw error(in, "bad time in: " + line); }

		String nameLine = in.readLine();
		if (null == nameLine) throw error(in, "missing variable line");
		// Example name line "P    1000 VALUES OF TYPE REAL": the type is REAL, the head is "P
		// 1000", the length 1000 follows the last blank, and the name "P" is padded to "P   ". A
		// name of five to seven characters is padded to eight.
		int at = nameLine.indexOf(VALUES);
		if (at < 0) throw error(in, "bad variable line: " + nameLine);
		String type = nameLine.substring(at + VALUES.length()).trim();
		String head = nameLine.substring(0, at).trim();
		int blank = head.lastIndexOf(' ');
		if (blank < 0) throw error(in, "bad variable line: " + nameLine);
		// names are blank-padded to four or eight characters, as the program names them ("P   ")
		String name = head.substring(0, blank).trim();
		while (name.length() < 4 || (name.length() > 4 && name.length() < 8)) name += " ";
		int length = parseInt(in, head.substring(blank + 1));
		boolean isReal = type.equals("REAL");
		if (!isReal && !type.equals("INTEGER")) throw error(in, "unknown variable type: " + type);

		double[] rvalues = isReal ? new double[length] : null;
		int[] ivalues = isReal ? null : new int[length];
		// Values are free-format across as many lines as needed. The block must end exactly on the
		// last value, because any extra value on the final line is an error.
		int n = 0;
		while (n < length)
		{
			String data = in.readLine();
			if (null == data) throw error(in, "variable " + name + " ends after " + n + " of " + length + " values");
			String[] tokens = data.trim().split("\\s+");
			for (int t = 0; t < tokens.length; t++)
			{
				// An empty line splits into a single empty token, which is skipped here.
				if (tokens[t].length() == 0) continue;
				if (n >= length) throw error(in, "too many values for variable " + name);
				try
				{
					if (isReal) rvalues[n] = Double.parseDouble(tokens[t]);
					else ivalues[n] = Integer.parseInt(tokens[t]);
				}
				catch (NumberFormatException e)
				{
					throw error(in, "bad value " + tokens[t] + " for variable " + name);
				}
				n++;
			}
		}

		// Values are parsed even for variables that are not wanted, so the reader is always left
		// at the next record.
		if (!wanted(name, onlyVars)) return;
		// The record is registered with the Archive only when its variable is kept.
		FieldRecord fr = archive.setRecordNumber(recordNumber, stepNumber, time);
		if (isReal) fr.addVariable(name, rvalues);
		else fr.addVariable(name, ivalues);
	}

	private static boolean wanted(String name, String[] onlyVars)
	{
		// A null filter keeps every variable; otherwise the padded name must start with one of the
		// filter strings.
		if (null == onlyVars) return true;
		for (int i = 0; i < onlyVars.length; i++)
			if (name.startsWith(onlyVars[i])) return true;
		return false;
	}

	/**
	 * Returns the next non-blank line, untrimmed, or null at end of input.
	 */
	private static String nextLine(BufferedReader in) throws IOException
	{
		String line;
		while (null != (line = in.readLine()) && line.trim().length() == 0) ;
		return line;
	}

	private static String afterEquals(BufferedReader in, String part) throws AcrException
	{
		int eq = part.indexOf('=');
		if (eq < 0) throw error(in, "bad record line near: " + part);
		return part.substring(eq + 1).trim();
	}

	private static int parseInt(BufferedReader in, String s) throws AcrException
	{
		try { return Integer.parseInt(s.trim()); }
		catch (NumberFormatException e) { throw error(in, "bad integer: " + s); }
	}

	private static AcrException error(BufferedReader in, String message)
	{
		// Only a LineNumberReader can report its position, so errors from read(BufferedReader)
		// include a line number only when the caller passed one.
		if (in instanceof LineNumberReader)
			message += " at line number: " + ((LineNumberReader) in).getLineNumber();
		return new AcrException("Error reading archive: " + message);
	}
}
