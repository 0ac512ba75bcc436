/*
 * Listens for commands parsed by a FreeFormReader and turns the region-related ones into calls on
 * an AddRegionInterface target. The constructor registers this object as a listener on the reader,
 * creating a reader if none is given. Each parsed command then arrives through propertyChange,
 * which filters it by name and gathers its numbers, region names, directions and an optional
 * quoted file name. It then picks one target call from the modifiers present. The 3D and
 * structured flags decide how many numbers form a bound. reset detaches the listener and drops
 * both references, after which read cannot be used.
 */
package com.zenrovel.readers;

import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 *	Handles the region related commands read by a FreeFormReader.
 */
public final class RegionsReader implements PropertyChangeListener
{
    /**
     * Receives every allocate, material, periodic and region call; null after reset.
     */
    private AddRegionInterface _vBean;
    /**
     * Parses commands and fires the events handled here; null after reset.
     */
    private FreeFormReader _ffr;
    /**
     * When true, boxes and index windows take three values per corner instead of two.
     */
    private boolean _is3D;
    /**
     * Selects the IJK reading of integer indices for material commands and for LOCA/SELE integer
     * lists given without LIST.
     */
    private boolean _isStructured;

    /**
     * Entries that isDirectionString accepts; the match is exact after upper-casing and trimming,
     * so "x+ " matches but "X" does not.
     */
    public final static String DIRECTION_TOKENS[] =
    {"X-", "X+", "Y-", "Y+", "Z-", "Z+", "R-", "R+", "THETA-", "THETA+",};

    /**
     * A command is handled only if its upper-cased name from getChar4 starts with one of these
     * prefixes; otherwise the event is ignored.
     */
    public final static String REGISTERED_NAMES[] =
    {"ALLO", "MATE", "ZONE", "SOIL", "ROCK", "PERI", "LOCA", "SELE"};

    /**
     * After registration, every command the reader parses is delivered to propertyChange; a null
     * reader is replaced by a new FreeFormReader.
     */
    public RegionsReader(AddRegionInterface ari, FreeFormReader ffr,
    	boolean is3D, boolean isStructured)
    {
	_vBean = ari;

	if (null == ffr)
	{
	    _ffr = new FreeFormReader();
	}
	else
	{
	    _ffr = ffr;
	}

	_is3D = is3D;
	_isStructured = isStructured;

	_ffr.addPropertyChangeListener(this);
    }

    /**
     * Region commands are handled by the listener while the file is parsed. Any exception is
     * printed and swallowed, so the caller gets no failure signal; reset must not have been called
     * first.
     */
    public void read(String fileName)
    {
	try
	{
	    _ffr.read(fileName);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Identical to reset.
     */
    public void Nullify()
    {
        reset();
    }

    /**
     * Detaching before dropping the reference stops further notifications; a second call would
     * dereference the already-null _ffr, so call it once.
     */
    public void reset()
    {
        _vBean = null;

        _ffr.removePropertyChangeListener(this);
        _ffr = null;
    }

    public void set3D()
    {
	_is3D = true;
    }

    public void set2D()
    {
	_is3D = false;
    }

    public void setStructured()
    {
	_isStructured = true;
    }

    public void setUnstructured()
    {
	_isStructured = false;
    }

    /**
     * The event's new value is expected to be the reader itself.
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
        propertyChange_02(pce);
    }

    /**
     * Steps run in a fixed order: name filter, data gathering, then the ALLO, material and PERI
     * branches, then the LOCA/SELE chain, where the first matching modifier wins. RegionException,
     * AcrException and I/O errors are printed to stderr and end only this command; the finally
     * block releases the vectors.
     */
    private void propertyChange_02(PropertyChangeEvent pce)
    {
	Vector regionName = null;
	Vector directionName = null;
	intVector indicesInt = null;
	doubleVector indicesDoubles   = null;

	Object tmpV = null;
	Object tmpVa = null;

	try
	{
	    // Any other kind of value causes a ClassCastException, which the last catch prints.
	    FreeFormReader ffr = (FreeFormReader) pce.getNewValue();

	    String cmdName = ffr.getName().getChar4().toUpperCase();

	    boolean registeredAction = false;

	    // The loop does not stop early; any matching prefix sets the flag.
	    for (int i=0; i < REGISTERED_NAMES.length; i++)
	    {
		if (cmdName.startsWith(REGISTERED_NAMES[i]))
	        {
	            registeredAction = true;
	        }
	    }

	    if (registeredAction == false)
	    {
	        return;
	    }

	    String incomingCommand = ffr.getEntireCommand();

	    ffr.getTokens();

	    indicesInt = ffr.getIntVector();
	    indicesDoubles = ffr.getDoubleVector();

	    boolean gotFileAllFromFile = false;

	    // A quoted string names a file whose values replace the command's inline indices in
	    // several branches below.
	    String allFileName = ffr.getQuotedString();

	    String fileBaseURL = ffr.getBaseURLPrefix();

	    intVector allFileContents = null;
	    // For LOCA/SELE with COOR and LIST the file holds coordinates, which may not parse as
	    // integers; this flag lets that failure pass so the file can be re-read as doubles later.
	    boolean coordList = (cmdName.equals("LOCA") || cmdName.equals("SELE")) &&
		ffr.exist("COOR") > 0 && ffr.exist("LIST") > 0;
	    if (null != allFileName)
	    {
		// A missing file only produces a warning; gotFileAllFromFile stays false and the inline
		// numbers are used instead.
		if (doesFileExist(fileBaseURL, allFileName))
		{
		    try
		    {
			allFileContents = getIntVectorFromFile(fileBaseURL,
						allFileName);
		    }
		    catch (AcrException ae)
		    {
			// A coordinate list is read again as doubles further on.
			if (!coordList)
			{
			    throw ae;
			}
		    }

		    // This is also set when integer parsing failed for a coordinate list; allFileContents
		    // then stays null, and the COOR LIST branch reads the file again with
		    // getDoubleVectorFromFile.
		    gotFileAllFromFile = true;
		}
		else
		{
		    System.out.println("RegionsReader: Warning: File: "
			+ allFileName + " does not exist.");
		}
	    }

	    // Region-name tokens are kept in command order. LOCA/SELE uses the last one as the region
	    // being defined, and the set operations read them by position.
	    regionName = new Vector(4);

	    ffr.initTraversal();

	    while (ffr.hasNextToken())
	    {
		FreeFormReader.token tn = ffr.nextToken();

		if (tn instanceof FreeFormReader.regionToken)
		{
		    regionName.add(tn.toString());
		}
	    }

	    directionName = new Vector(4);

	    ffr.initTraversal();

	    while (ffr.hasNextToken())
	    {
		FreeFormReader.token tn = ffr.nextToken();

		if (tn instanceof FreeFormReader.directionToken)
		{
		    directionName.add(tn.getChar8());
		}
	    }

	    // ALLO forwards a text command only when none of the TABL, MATE or ZONE modifiers is
	    // present.
	    if (cmdName.equals("ALLO") &&
		ffr.exist("TABL") <= 0 &&
		ffr.exist("MATE") <= 0 &&
		ffr.exist("ZONE") <= 0)
	    {
		String cmdLine = ffr.getQuotedString();

		// Fall back to the whole command line when no quoted text is given.
		if (null == cmdLine || "".equals(cmdLine) || cmdLine.trim().length() == 0)
		{
		    cmdLine = ffr.getCommandLine();
		}

		// A trimmed length of at least two characters is required, so blank or single-character
		// lines are dropped.
		if ((null != cmdLine) && (cmdLine.trim().length() > 1))
		{
		    _vBean.addAllocateVariableCommand(cmdLine);
		}
	    }

	    // Material assignment; any TORT, PROP, PORO or DENS modifier makes this a property
	    // command, which is skipped here.
	    if (cmdName.equals("MATE") ||
		cmdName.equals("ZONE") ||
		cmdName.equals("SOIL") ||
		cmdName.equals("ROCK"))
	    {
		if (ffr.exist("TORT") <= 0 &&
		    ffr.exist("PROP") <= 0 &&
		    ffr.exist("PORO") <= 0 &&
		    ffr.exist("DENS") <= 0)
		{
		    // The file supplies the material types directly; the vector is then destroyed and
		    // nulled after its array has been passed on.
		    if (gotFileAllFromFile)
		    {
			_vBean.setMaterialType(allFileContents.getArray());

			allFileContents.destroy();

			allFileContents = null;
		    }
		    else
		    {
			// The first integer is the material number, defaulting to 1; the following numbers are
			// bounds. If neither COOR, a region name nor a structured grid applies, nothing is
			// set.
			int mate = 1;

			if (indicesInt.size() > 0)
			{
			    mate = indicesInt.get(0);
			}

			// Position 0 holds the material number and is skipped. For example, in 2D the doubles
			// [2, 0, 0, 10, 5] give x from 0 to 10 and y from 0 to 5, with z fixed at -1 to 1.
			if (ffr.exist("COOR") > 0)
			{
			    double xMin, yMin, zMin;
			    double xMax, yMax, zMax;

			    if (_is3D)
			    {
				xMin = indicesDoubles.get(1);
				yMin = indicesDoubles.get(2);
				zMin = indicesDoubles.get(3);

				xMax = indicesDoubles.get(4);
				yMax = indicesDoubles.get(5);
				zMax = indicesDoubles.get(6);
			    }
			    else
			    {
				xMin = indicesDoubles.get(1);
				yMin = indicesDoubles.get(2);
				zMin = -1.0;

				xMax = indicesDoubles.get(3);
				yMax = indicesDoubles.get(4);
				zMax = 1.0;
			    }

			    _vBean.setMaterialTypeByCoordinates(mate, xMin, yMin,
			    	zMin, xMax, yMax, zMax);
			}
			else if (regionName.size() > 0)
			{
			    // Pass in the region name.
			    _vBean.setMaterialType(mate,
			    	(String) regionName.get(0));
			}
			else if (_isStructured)
			{
			    // Defaults span the whole grid, from corner 1,1,1 to Integer.MAX_VALUE in each
			    // direction.
			    int i1 = 1;
			    int j1 = 1;
			    int k1 = 1;

			    int i2 = Integer.MAX_VALUE;
			    int j2 = Integer.MAX_VALUE;
			    int k2 = Integer.MAX_VALUE;

			    // Fewer than two integers keeps the defaults. In 2D, "MATE 3 2 2 5 5" gives i 2..5
			    // and j 2..5, with k set to -1 on both corners.
			    if (indicesInt.size() < 2)
			    {
			        // 1 1 1 MaxValue MaxValue Maxvalue
			    }
			    else if (_is3D)
			    {
				i1 = indicesInt.get(1);
				j1 = indicesInt.get(2);
				k1 = indicesInt.get(3);

				i2 = indicesInt.get(4);
				j2 = indicesInt.get(5);
				k2 = indicesInt.get(6);
			    }
			    else
			    {
				i1 = indicesInt.get(1);
				j1 = indicesInt.get(2);
				k1 = -1;

				i2 = indicesInt.get(3);
				j2 = indicesInt.get(4);
				k2 = -1;
			    }

			    _vBean.setMaterialType(mate, i1, j1, k1, i2, j2, k2);
			}
		    }
		}
		else
		{
		    // Reached for the property variants excluded above.
		    AcrSystem.out.println("Skipping a Material command.");
		}
	    }

	    // A quoted file name takes precedence over the X/Y/Z modifiers; THET adds the first double
	    // as a value to either call.
	    if (cmdName.equals("PERI"))
	    {
		int dir = -1;
		boolean hasVal = false;
		double value = 0.0;

		String fileBaseURL2 = ffr.getBaseURLPrefix();

		if (ffr.exist("THET") > 0)
		{
		    hasVal = true;
		    value = indicesDoubles.get(0);
		}

		if (null != allFileName && allFileName.length() > 0)
		{
		    if (hasVal)
		    {
			_vBean.addPeriodicFromFile(fileBaseURL2, allFileName,
								value);
		    }
		    else
		    {
			_vBean.addPeriodicFromFile(fileBaseURL2, allFileName);
		    }
		}
		else
		{
		    // Keys are padded to four characters with spaces. X gives 0, Y gives 1 and Z gives 2,
		    // checked in that order, so the first one present wins.
		    if (ffr.exist("X   ") > 0)
		    {
			dir = 0;
		    }
		    else if (ffr.exist("Y   ") > 0)
		    {
			dir = 1;
		    }
		    else if (ffr.exist("Z   ") > 0)
		    {
			dir = 2;
		    }
		    else
		    {
		        throw new AcrException("ERROR reading PERIodic command." +
		            " Missing modifiers.");
		    }

		    if (hasVal)
		    {
			_vBean.addPeriodicDirection(dir, value);
		    }
		    else
		    {
			_vBean.addPeriodicDirection(dir);
		    }
		}
	    }

	    // Everything after this point applies only to LOCA and SELE.
	    if (!cmdName.equals("LOCA") && !cmdName.equals("SELE"))
	    {
		return;
	    }

	    // Check for field2d and boundary flags.
	    boolean field2d = false;

	    if (ffr.exist("FIEL") > 0)
	    {
		field2d = true;
	    }

	    boolean boundaryFlag = false;

	    if (ffr.exist("BOUN") > 0)
	    {
		boundaryFlag = true;
	    }

	    boolean interiorFlag = false;

	    if (ffr.exist("INTE") > 0)
	    {
		interiorFlag = true;
	    }

	    boolean notFlag = false;

	    if (ffr.exist("NOT ") > 0)
	    {
		notFlag = true;
	    }

	    boolean excludeFlag = false;

	    if (ffr.exist("EXCL") > 0)
	    {
		excludeFlag = true;
	    }

	    // Later checks override earlier ones: SOLI beats FLUI, and MELT or SALT beat both, giving
	    // 1, 2 or 3.
	    int saOrS = 0;

	    if (ffr.exist("FLUI") > 0)
	    {
		saOrS = 1;
	    }

	    if (ffr.exist("SOLI") > 0)
	    {
		saOrS = 2;
	    }

	    if (ffr.exist("MELT") > 0 || ffr.exist("SALT") > 0)
	    {
		saOrS = 3;
	    }

	    int rnsize = regionName.size();

	    // Without at least one region name the command is skipped with a message.
	    if (rnsize >= 1)
	    {
		int size = directionName.size();
		// The last region name is the region being defined.
		String rn = (String) regionName.get(rnsize-1);

		int indisize = indicesInt.size();

		// With no integers, region names and directions build a matched region; with integers, the
		// integers or the file contents form a matched list.
		if (ffr.exist("MATC") > 0)
		{
		    if (0 == indisize)
		    {
			if (rnsize != 3)
			{
			    throw new AcrException("LOCAte MATCH: ERROR: " +
			    	"Exactly 3 region id names are required.");
			}

			boolean interiorFlag2 = false;

			if (ffr.exist("INTE") > 0)
			{
			    interiorFlag2 = true;
			}

			// There are 3 region names.
			// There may also be 2 directions.

			Vector tmpRegionNames = new Vector(4);

			// j counts region tokens and i counts region plus direction tokens. Only the first two
			// regions are kept, since the third is rn. A direction is added while fewer than three
			// directions precede it. For example, "X+ A Y- B C" yields [X+, A, Y-, B].
			int i = 0;
			int j = 0;

			ffr.initTraversal();

			while (ffr.hasNextToken())
			{
			    FreeFormReader.token nextToken = ffr.nextToken();

			    if (nextToken instanceof FreeFormReader.regionToken ||
				nextToken instanceof FreeFormReader.directionToken)
			    {
				if (nextToken instanceof FreeFormReader.regionToken)
				{
				    if (++j < 3)
				    {
					tmpRegionNames.add(nextToken.toString());
				    }
				}
				else if (nextToken instanceof FreeFormReader.directionToken)
				{
				    if (i - j < 3)
				    {
					tmpRegionNames.add(nextToken.getChar8());
				    }
				}

				i++;
			    }
			}

			String[] tmpStringArray = (String[])
			tmpRegionNames.toArray(new String[tmpRegionNames.size()]);

			// Each region is put before its direction, so the example becomes [A, X+, B, Y-]; with
			// three region names the array always holds at least two entries.
			if (
			isDirectionString(tmpStringArray[0]) &&
			!isDirectionString(tmpStringArray[1])
			)
			{
			    // Swap the first two.
			    String tmpStr = tmpStringArray[0];
			    tmpStringArray[0] = tmpStringArray[1];
			    tmpStringArray[1] = tmpStr;
			}

			if (
			tmpStringArray.length > 3 &&
			isDirectionString(tmpStringArray[2]) &&
			!isDirectionString(tmpStringArray[3])
			)
			{
			    // Swap the third and fourth.
			    String tmpStr2 = tmpStringArray[2];
			    tmpStringArray[2] = tmpStringArray[3];
			    tmpStringArray[3] = tmpStr2;
			}

			_vBean.addRegionMatched(rn, tmpStringArray, interiorFlag2);

			tmpStringArray = null;
			tmpRegionNames.clear();
			tmpRegionNames = null;
		    }
		    else
		    {
			// The inline vector is destroyed before being replaced, because the finally block
			// destroys whatever indicesInt then refers to.
			if (gotFileAllFromFile)
			{
			    indicesInt.destroy();
			    indicesInt = allFileContents;
			}

			_vBean.addRegionMatchedList(rn, indicesInt);
		    }
		}
		else if (ffr.exist("CONE") > 0)
		{
		    _vBean.addConeRegion(rn, indicesDoubles.getArray(),
			field2d, boundaryFlag);
		}
		else if (ffr.exist("VERT") > 0)
		{
		    // Later matches take precedence over earlier ones.

		    int ptType = 0;

		    // Gives 1 to 4 for ANY, TWO, THRE and FOUR, or 0 if none is present.
		    if (ffr.exist("ANY ") > 0)
		    {
			ptType = 1;
		    }
		    if (ffr.exist("TWO ") > 0)
		    {
			ptType = 2;
		    }
		    if (ffr.exist("THRE") > 0)
		    {
			ptType = 3;
		    }
		    if (ffr.exist("FOUR") > 0)
		    {
			ptType = 4;
		    }

		    // A sequence always uses the inline integers, even when a file was given.
		    if (ffr.exist("SEQU") > 0)
		    {
			// Process sequence.
			_vBean.addRegionPairFromVertexSequence(rn,
				indicesInt.getArray(), ptType);
		    }
		    else
		    {
			if (gotFileAllFromFile)
			{
			    indicesInt.destroy();
			    indicesInt = allFileContents;
			}

			_vBean.addRegionPairFromVertexList(rn,
				indicesInt.getArray(), ptType);
		    }
		}
		else if (ffr.exist("SURF") > 0)
		{
		    _vBean.addSurfaceRegion(rn, indicesDoubles.getArray(),
			field2d, boundaryFlag);
		}
		else if (ffr.exist("STAT") > 0)
		{
		    _vBean.addRegionStation(rn, indicesDoubles.getArray());
		}
		else if ((ffr.exist("MATE") > 0 || ffr.exist("ZONE") > 0) &&
		    (1 == indisize))
		{
		    // This branch is taken only with exactly one integer, the material number; otherwise
		    // the later modifiers are tried.
		    int matType = indicesInt.get(0);
		    _vBean.addMaterialTypeRegion(rn, matType, field2d);
		}
		else if (ffr.exist("CIRC") > 0 ||
			 ffr.exist("CYLI") > 0 ||
			 ffr.exist("ANNU") > 0
			)
		{
		    // The default is 1; IJK on a structured grid gives 2, and ELEM overrides both with 3.
		    // ANNU takes precedence over CIRC and CYLI when choosing the call.
		    int elem = 1;

		    if (_isStructured && ffr.exist("IJK ") > 0)
		    {
			elem = 2;
		    }

		    if (ffr.exist("ELEM") > 0)
		    {
			elem = 3;
		    }

		    if (ffr.exist("ANNU") > 0)
		    {
			_vBean.addAnnulusRegion(rn,
				    indicesDoubles.getArray(), field2d, elem);
		    }
		    else
		    {
			_vBean.addCircularRegion(rn,
				    indicesDoubles.getArray(), field2d, elem);
		    }
		}
		else if (ffr.exist("SPHE") > 0)
		{
		    _vBean.addSphericalRegion(rn, indicesDoubles.getArray(),
		    	field2d);
		}
		else if (ffr.exist("PAIR") > 0)
		{
		    if (gotFileAllFromFile)
		    {
			indicesInt.destroy();
			indicesInt = allFileContents;
		    }

		    _vBean.addRegionPair(rn, indicesInt);
		}
		else if (ffr.exist("COOR") > 0 || ffr.exist("POLY") > 0)
		{
		    // POLY is checked before COOR, so a command with both becomes a polygon; OUTSIDE is
		    // tested with the eight-character exist8.
		    if (ffr.exist("POLY") > 0)
		    {
			// True if "OUTSIDE" is present, false otherwise.
			boolean outside = false;

			if (ffr.exist8("OUTSIDE ") > 0)
			{
			    outside = true;
			}

			_vBean.addPolygonRegion(rn, indicesDoubles.getArray(),
				field2d, boundaryFlag, outside);
		    }
		    else
		    {
			if (ffr.exist("LIST") > 0)
			{
			    // The coordinate-list file is re-read as doubles; the inline doubles are destroyed
			    // first because the finally block destroys the replacement.
			    if (gotFileAllFromFile)
			    {
				indicesDoubles.destroy();
				indicesDoubles = null;
				indicesDoubles = getDoubleVectorFromFile(fileBaseURL,
						allFileName);
			    }

			    _vBean.addCoordinateListRegion(rn,
				indicesDoubles.getArray(), field2d);
			}
			else
			{
			    // Two corners, or a bounding box, of 2 or 3 coordinates each.
			    int eightOrTwelve = 8;
			    // Example in 3D: 6 doubles form a bounding box, while 12 split into corner A (the
			    // first 6) and corner B (the last 6). Any other count makes no call.
			    int fourOrSix = 4;

			    if (_is3D)
			    {
				eightOrTwelve = 12;
				fourOrSix = 6;
			    }

			    // With BOUN, the boundary calls take no field2d flag; the interior, not and
			    // exclude flags apply only to two-corner windows.
			    if (boundaryFlag)
			    {
				if (fourOrSix == indicesDoubles.size())
				{
				    _vBean.addRegionPairFromBoundingBox(rn,
				    	indicesDoubles.getArray());
				}
				else if (eightOrTwelve == indicesDoubles.size())
				{
				    doubleVector cornerAdouble = new doubleVector();

				    for (int i=0; i < eightOrTwelve/2; i++)
				    {
					cornerAdouble.append(indicesDoubles.elementAt(i));
				    }

				    doubleVector cornerBdouble = new doubleVector();

				    for (int i=eightOrTwelve/2;
					i < indicesDoubles.size(); i++)
				    {
					cornerBdouble.append(indicesDoubles.elementAt(i));
				    }

				    _vBean.addCoordinateWindowBoundaryRegion(rn,
					    cornerAdouble.getArray(),
					    cornerBdouble.getArray(),
					    interiorFlag, notFlag, excludeFlag);
				}
			    }
			    else
			    {
				if (fourOrSix == indicesDoubles.size())
				{
				    _vBean.addRegionCellListFromBoundingBox(rn,
				    	indicesDoubles.getArray(), field2d);
				}
				else if (eightOrTwelve == indicesDoubles.size())
				{
				    doubleVector cornerAdouble = new doubleVector();

				    for (int i=0; i < eightOrTwelve/2; i++)
				    {
					cornerAdouble.append(indicesDoubles.elementAt(i));
				    }

				    doubleVector cornerBdouble = new doubleVector();

				    for (int i=eightOrTwelve/2;
					i < indicesDoubles.size(); i++)
				    {
					cornerBdouble.append(indicesDoubles.elementAt(i));
				    }

				    _vBean.addCoordinateWindowRegion(rn,
					    cornerAdouble.getArray(),
					    cornerBdouble.getArray(),
					    field2d, interiorFlag,
					    notFlag, excludeFlag);
				}
			    }
			}
		    }
		}
		else if (ffr.exist("INJE") > 0)
		{
		    String first = "";
		    String second = "";

		    // This point is reached only with at least one region name, so the check demands
		    // exactly two. The second name is passed first.
		    if (regionName.size() > 0 && regionName.size() != 2)
		    {
			throw new AcrException("Exactly 2 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
		    }

		    _vBean.addRegionInjection(second, first,
		    	indicesDoubles.getArray());
		}
		else if (_isStructured &&
		     (ffr.exist("IJK ") > 0 || ffr.exist("IJ  ") > 0))
		{
		    // EXTE only prints a notice; the IJK list is still added.
		    if (ffr.exist("EXTE") > 0)
		    {
		    	System.out.println("LOCAte IJK " +
		    		"EXTErnal not yet implemented.");
		    }

		    if (gotFileAllFromFile)
		    {
			indicesInt.destroy();
			indicesInt = allFileContents;
		    }

		    _vBean.addRegionIJKList(rn, indicesInt);
		}
		else if (ffr.exist("SEQU") > 0)
		{
		    _vBean.addRegionCellListSequence(rn, indicesInt.getArray(),
			field2d, true);
		}
		else if (ffr.exist("LIST") > 0 || indisize > 0)
		{
		    // LIST forces an explicit cell list. Without LIST, an unstructured grid treats the
		    // integers as cells, and a structured grid treats them as an IJK window.
		    if (ffr.exist("LIST") > 0 || !_isStructured)
		    {
			// Explicit cell list.

			if (gotFileAllFromFile)
			{
			    indicesInt.destroy();
			    indicesInt = allFileContents;
			}

			_vBean.addRegionCellList(rn, indicesInt.getArray(),
							field2d);
		    }
		    else if (_isStructured)
		    {
			_vBean.addRegionIJKWindow(rn,
			    			indicesInt.getArray(), field2d);
		    }
		}
		else if (ffr.exist("UNSP") > 0)
		{
		    _vBean.addUnspecifiedRegion(rn, boundaryFlag);
		}
		else if (ffr.exist("WRIT") > 0)
		{
		    System.out.println("LOCAte WRITE not yet implemented.");
		}
		else if (ffr.exist("UNIQ") > 0)
		{
		    String first = "";
		    String second = "";

		    // Exactly two names are required here as well; they are passed in reverse order.
		    if (regionName.size() > 0 && regionName.size() != 2)
		    {
			throw new AcrException("Exactly 2 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
		    }

		    _vBean.addRegionUnique(second, first, field2d);
		}
		else if (ffr.exist("CORR") > 0)
		{
		    String first = "";
		    String second = "";
		    String third = "";

		    // Exactly three names are required; the third is passed first, then the first and
		    // second.
		    if (regionName.size() > 0 && regionName.size() != 3)
		    {
			throw new AcrException("Exactly 3 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
			third = (String)regionName.elementAt(2);
		    }

		    _vBean.addRegionCorrelated(third, first, second);
		}
		else if (ffr.exist("COMP") > 0)
		{
		    String first = "";
		    String second = "";

		    // Exactly two names are required; the second is passed first.
		    if (regionName.size() > 0 && regionName.size() != 2)
		    {
			throw new AcrException("Exactly 2 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
		    }

		    _vBean.addRegionComplimentary(second, first);
		}
		else if (saOrS > 0)
		{
		    String first = "";
		    String second = "";

		    if (regionName.size() > 0 && regionName.size() != 2)
		    {
			throw new AcrException("Exactly 2 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
		    }

		    _vBean.addRegionFluidOrSolid(second, first, saOrS, field2d);
		}
		else if (
		    ffr.exist("UNIO") > 0 ||
		    ffr.exist("INTE") > 0 ||
		    ffr.exist("DIFF") > 0 ||
		    ffr.exist("NOT ") > 0)
		{
		    // This check on the ffr test must be the last one
		    // so that it doesn't mess up other checks.

		    String first = "";
		    String second = "";
		    String third = "";

		    // Three names are required; the third, being the result, is passed first.
		    if (regionName.size() > 0 && regionName.size() != 3)
		    {
			throw new AcrException("Exactly 3 regions should be given");
		    }
		    else
		    {
			first = (String)regionName.elementAt(0);
			second = (String)regionName.elementAt(1);
			third = (String)regionName.elementAt(2);
		    }

		    // UNIO is checked first; INTE together with NOT selects intersection-not before plain
		    // intersection is tried.
		    if (ffr.exist("UNIO") > 0)
		    {
			_vBean.addRegionsUnion(third, first, second, field2d);
		    }
		    else if (ffr.exist("INTE") > 0 && ffr.exist("NOT ") > 0)
		    {
			_vBean.addRegionsIntersectionNot(third, first, second,
			    field2d);
		    }
		    else if (ffr.exist("INTE") > 0)
		    {
			_vBean.addRegionsIntersection(third, first, second, field2d);
		    }
		    else if (ffr.exist("DIFF") > 0)
		    {
			_vBean.addRegionsDifference(third, first, second, field2d);
		    }
		}
	    }
	    else
	    {
		System.out.println("LOCAte command without region name. Skipping..");
	    }
	}
	catch (RegionException re)
	{
	    // Carry on.
	    System.err.println(re.getMessage());
	}
	catch (AcrException ae)
	{
	    // Includes the region-count errors above, so only this command is abandoned.
	    System.err.println(ae.getMessage());
	}
	catch (FileNotFoundException fnfe)
	{
	    System.err.println(fnfe.getMessage());
	}
	catch (java.io.IOException ioe)
	{
	    System.err.println(ioe.getMessage());
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
	finally
	{
	    if (regionName != null)
	    {
		regionName.clear();
		regionName = null;
	    }

	    if (directionName != null)
	    {
		directionName.clear();
		directionName = null;
	    }

	    // indicesInt may by now refer to the file vector, so the file contents are destroyed here
	    // too.
	    if (null != indicesInt)
	    {
		indicesInt.destroy();
	    }

	    indicesInt = null;

	    if (null != indicesDoubles)
	    {
		indicesDoubles.destroy();
	    }

	    indicesDoubles = null;

	    tmpV  = null;
	    tmpVa = null;
	}
    }

    // Helper methods
    public static boolean doesFileExist(String baseURL, String fileName)
    {
	// Resolves fileName against baseURL as a parent path; with a null baseURL, fileName is used
	// alone.
	File f = new File(baseURL, fileName);

	// Requires a readable regular file.
	return (f.isFile() && f.exists() && f.canRead());
    }

    public static intVector getIntVectorFromFile(String baseURL,
    	String fileName) throws AcrException, IOException, FileNotFoundException
    {
	String path = new File(baseURL, fileName).getAbsolutePath();

	LineNumberReader lnr = GetLineNumberReader.getLineNumberReaderFromFileOrURL(path);

	StreamTokenizer stok = new StreamTokenizer(lnr);

	// After the reset every character is ordinary. Codes 0-32 and letters become whitespace, and
	// digits and '+' become word characters. So "cell 12 +7" yields 12 and 7, while a comma
	// arrives as an ordinary token with a null sval, and the resulting exception becomes an
	// AcrException.
	stok.resetSyntax();
	stok.whitespaceChars(0, 32);
	stok.whitespaceChars('a', 'z');
	stok.whitespaceChars('A', 'Z');
	stok.eolIsSignificant(false);

	stok.slashStarComments(false);
	stok.slashSlashComments(false);

	stok.wordChars('0', '9');
	stok.wordChars(43, 43); // This is the plus sign.

	intVector iv = new intVector();

	while (stok.nextToken() != StreamTokenizer.TT_EOF)
	{
	    try
	    {
		// parseInt accepts a leading '+', but a word such as "1+2" fails and reports a bad number
		// format.
		iv.append(Integer.parseInt(stok.sval.trim()));
	    }
	    catch (NumberFormatException nfe)
	    {
		// The reader is closed before throwing, and the line number is reported counting from one.
		lnr.close();
		throw new AcrException("Error reading file: " + path +
		    " Bad number format at line: " +
		    (1 + lnr.getLineNumber()));
	    }
	    catch (Throwable t)
	    {
		lnr.close();
		throw new AcrException("Error reading file: " + path +
		    " at line: " + (1 + lnr.getLineNumber()));
	    }
	}

	lnr.close();

	return iv;
    }

    public static doubleVector getDoubleVectorFromFile(String baseURL,
    	String fileName) throws AcrException, IOException, FileNotFoundException
    {
	String path = new File(baseURL, fileName).getAbsolutePath();

	LineNumberReader lnr = GetLineNumberReader.getLineNumberReaderFromFileOrURL(path);

	StreamTokenizer stok = new StreamTokenizer(lnr);

	// Uses the same syntax as the integer reader, but '-', '.', and E, D and G in either case are
	// word characters, overriding their letter whitespace, so exponents stay inside a number.
	stok.resetSyntax();
	stok.whitespaceChars(0, 32);
	stok.whitespaceChars('a', 'z');
	stok.whitespaceChars('A', 'Z');
	stok.eolIsSignificant(false);

	stok.slashStarComments(false);
	stok.slashSlashComments(false);

	stok.wordChars('0', '9');
	stok.wordChars(43, 43); // This is the plus sign.
	stok.wordChars(45, 45); // This is the minus sign.
	stok.wordChars(46, 46); // This is the decimal point.
	stok.wordChars(69, 69); // This is the capital E.
	stok.wordChars(101, 101); // This is the lower case e.
	stok.wordChars(68, 68); // This is the capital D.
	stok.wordChars(100, 100); // This is the lower case d.
	stok.wordChars(71, 71); // This is the capital G.
	stok.wordChars(103, 103); // This is the lower case g.

	doubleVector dv = new doubleVector();

	while (stok.nextToken() != StreamTokenizer.TT_EOF)
	{
	    try
	    {
		// D and G exponent markers are turned into E before parsing, so "1.5D+03" becomes
		// "1.5E+03", which parses as 1500.0.
		dv.append(Double.parseDouble(stok.sval.trim().replace('D', 'E')
		    .replace('d', 'e').replace('G', 'E').replace('g', 'e')));
	    }
	    catch (NumberFormatException nfe)
	    {
		lnr.close();
		throw new AcrException("Error reading file: " + path +
		    " Bad number format at line: " +
		    (1 + lnr.getLineNumber()));
	    }
	    catch (Throwable t)
	    {
		lnr.close();
		throw new AcrException("Error reading file: " + path +
		    " at line: " + (1 + lnr.getLineNumber()));
	    }
	}

	lnr.close();

	return dv;
    }

    /**
     * Returns true when str, upper-cased and trimmed, equals an entry of DIRECTION_TOKENS; a null
     * str throws.
     */
    public static boolean isDirectionString(String str)
    {
	String up = str.toUpperCase().trim();

	boolean val = false;

	for (int i=0; i < RegionsReader.DIRECTION_TOKENS.length; i++)
	{
	    if (up.equals(RegionsReader.DIRECTION_TOKENS[i]))
	    {
	        val = true;
	    }
	}

	return (val);
    }
}
