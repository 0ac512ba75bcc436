package com.zenrovel.readers;

import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads an OpenFoam polyMesh (points, faces, owner, neighbour and boundary files)
 * and writes it out as an ACRi gridless dataset.
 */
public class OpenFoamFilesReader {

	private int _nverts             = -1;    // Points num
	private int _links              = -1;    // Faces num
	private int _nfld               = -1;
	private int _nmax               = -1;
	private int _noOfInternalFaces  = -1;
	private int _lengthNcrn         = -1;
	private int _lengthNbrs         = -1;
	private int _lengthL2vt         = -1;
	/**
	 * Written as LTRI.
	 */
	private int _ntriangles         = 0;
	/**
	 * Written once per cell in the M2TX block.
	 */
	private int _m2tx               = 10;
	private int _n23d               = 3;
	private String _line            = null;

	/**
	 * Vertex coordinates from the points file. _x, _y and _z hold cell centres followed by
	 * boundary-face centres.
	 */
	private doubleVector _xc        = new doubleVector();
	private doubleVector _yc        = new doubleVector();
	private doubleVector _zc        = new doubleVector();

	private intVector _l2cx         = new intVector();
	/**
	 * One vertex list per face, in face order.
	 */
	private Vector<intVector> _l2vt = new Vector();
	/**
	 * Owner cell of every face. _link2 holds the neighbour of each internal face and is later
	 * extended for boundary faces.
	 */
	private intVector _link1        = new intVector();
	private intVector _link2        = new intVector();
	private intVector _m2nx         = new intVector();
	private Vector<intVector> _nface= new Vector();
	private Vector<intVector> _nbrs = new Vector();
	private intVector _m2cx         = new intVector();
	private Vector<intVector> _ncrn = new Vector();
	private doubleVector _x         = new doubleVector();
	private doubleVector _y         = new doubleVector();
	private doubleVector _z         = new doubleVector();

	/**
	 * -1 marks a count not yet taken from a note line. The note parser relies on it to tell the
	 * first value from later ones.
	 */
	private int _nPoints            = -1;
	private int _nCells             = -1;
	private int _nFaces             = -1;
	private int _nInternalFaces     = -1;
	private int _numberOfPatch      = -1;
	private Vector<String> _patchName     = new Vector();
	private Vector<String> _patchType     = new Vector();

	private intVector _numberOfFaceInPatch = new intVector();
	private intVector _startFace           = new intVector();

	private void nullify()
	{
		_line = null;
		_xc.destroy();
		_yc.destroy();
		_zc.destroy();
		_l2cx.destroy();
		for (int i=0; i<_l2vt.size(); ++i)
			_l2vt.get(i).destroy();
		_link1.destroy();
		_link2.destroy();
		_m2nx.destroy();
		for (int i=0; i<_nface.size(); ++i)
			_nface.get(i).destroy();
		for (int i=0; i<_nbrs.size(); ++i)
			_nbrs.get(i).destroy();
		_m2cx.destroy();
		for (int i=0; i<_ncrn.size(); ++i)
			_ncrn.get(i).destroy();
		_x.destroy();
		_y.destroy();
		_z.destroy();
		_patchName.clear();
		_patchType.clear();
		_numberOfFaceInPatch.destroy();
		_startFace.destroy();
	}
	
	/**
	 * It will find all points, faces, owner, neighbours and boundary files from the specified directory.
	 * 
	 * @param baseName absolute path to the input directory.
	 * @throws FileNotFoundException
	 * @throws IOException 
	 */
	public void readOpenFoamData(String baseName) throws FileNotFoundException, IOException
	{
		int _pointFoundCount = 0;
		int _facesFoundCount = 0;
		int _ownerFoundCount = 0;
		int _neighbourFoundCount = 0;
		int _boundaryFoundCount = 0;

		String [] _openFoamFile = new String[5];

		File directory = checkDirectoryOrNot(baseName);
		File [] parentDir = directory.listFiles();

		ArrayList _fileNames     = new ArrayList(); // list of the files present in the specified directory in input file.
		
		for (int i=0; i<parentDir.length; ++i)
		{
			_fileNames.add(parentDir[i].getAbsolutePath());
		}
		
		/** We are checking the file whether it is required file or not by opening them and looking for file name pattern in it.
		 */
		for (int i=0; i<_fileNames.size(); ++i)
		{
			int _internalLoopFlag = 1;
			int _fileIdentificationFlag = 0;// Flag is 1 when we recognized the correct openFoam file, it stays 0 if the file could not be recognized.
			String file = (String)_fileNames.get(i);

			if (!isDirectory(file))	// Not doing anything if file is the directory.
			{
				BufferedReader reader = new BufferedReader (new FileReader(file));

				// Only lines up to the "object" header line are scanned, and the file is closed
				// there. A note line with the mesh counts must therefore come before it to be
				// seen.
				while (_internalLoopFlag != 0)
				{
					_line = reader.readLine();
					if (_line == null)
					{
						_line = " ";
						_internalLoopFlag = 0;
					}
					_line = _line.trim();

					if (_line.startsWith("object") && _line.endsWith("points;"))
					{
						reader.close();
						// A second file of the same kind stops the whole conversion before any
						// data is read.
						if (_pointFoundCount < 1)
						{
							_pointFoundCount++;
							_openFoamFile[0] = file;
							_fileIdentificationFlag = 1;
							_internalLoopFlag = 0;
						}
						else
						{
							System.err.println("Point-file is greater than one so can't convert the data.");
							throw new IOException("Point-file is greater than one so can't convert the data.");
						}
						continue;
					}
					if (_line.startsWith("object") && _line.endsWith("faces;"))
					{
						reader.close();
						if (_facesFoundCount < 1)
						{
							_facesFoundCount++;
							_openFoamFile[1] = file;
							_fileIdentificationFlag = 1;
							_internalLoopFlag = 0;
						}
						else
						{
							System.err.println("Face-file is greater than one so can't convert the data..");
							throw new IOException("Face-file is greater than one so can't convert the data..");
						}
						continue;
					}
					if (_line.startsWith("object") && _line.endsWith("owner;"))
					{
						reader.close();
						if (_ownerFoundCount < 1)
						{
							_ownerFoundCount++;
							_openFoamFile[2] = file;
							_fileIdentificationFlag = 1;
							_internalLoopFlag = 0;
						}
						else
						{
							System.err.println("Owner-file is greater than one so can't convert the data..");
							throw new IOException("Owner-file is greater than one so can't convert the data..");
						}
						continue;
					}
					if (_line.startsWith("object") && _line.endsWith("neighbour;"))
					{
						reader.close();
						if (_neighbourFoundCount < 1)
						{
							_neighbourFoundCount++;
							_openFoamFile[3] = file;
							_fileIdentificationFlag = 1;
							_internalLoopFlag = 0;
						}
						else
						{
							System.err.println("Neighbour-file is greater than one so can't convert the data..");
							throw new IOException("Neighbour-file is greater than one so can't convert the data..");
						}
						continue;
					}
					if (_line.startsWith("object") && _line.endsWith("boundary;"))
					{
						reader.close();
						if (_boundaryFoundCount < 1)
						{
							_boundaryFoundCount++;
							_openFoamFile[4] = file;
							_fileIdentificationFlag = 1;
							_internalLoopFlag = 0;
						}
						else
						{
							System.err.println("Boundary-file is greater than one so can't convert the data..");
							throw new IOException("Boundary-file is greater than one so can't convert the data..");
						}
						continue;
					}

					// To finding the nPoints, nCells, nFaces, nInternalFaces.

					if (_line.startsWith("note"))
					{
						// Quotes, colons, commas and semicolons are delimiters, so a note such as
						// "nPoints: 8 nCells: 1" splits into name and value pairs.
						StringTokenizer st = new StringTokenizer (_line," \t\n\r\f\":,;");
						System.out.println();
						int size = st.countTokens();

						for(int j=0; j<size; j++)
						{
							String var = st.nextToken();
							if (var.equals("nPoints"))
							{
								// The first file that gives a count sets it. Later files are only
								// compared, and a mismatch is just printed.
								if (_nPoints == -1)
									_nPoints = Integer.valueOf(st.nextToken());
								else
								{
									if ((Integer.valueOf(st.nextToken())) != _nPoints)
										System.err.println("Poins : Data given in the owner and neighbour"+
															" file are not maching.");
								}
								// The value token was consumed inside the loop, so one less token
								// is left to visit.
								--size;
							}
							else if (var.equals("nCells"))
							{
								if (_nCells == -1)
									_nCells = Integer.valueOf(st.nextToken());
								else
								{
									if ((Integer.valueOf(st.nextToken())) != _nCells)
										System.err.println("Cells : Data given in the owner and neighbour"+
															" file are not maching.");
								}
								--size;
							}
							else if (var.equals("nFaces"))
							{
								if (_nFaces == -1)
									_nFaces = Integer.valueOf(st.nextToken());
								else
								{
									if ((Integer.valueOf(st.nextToken())) != _nFaces)
										System.err.println("Faces : Data given in the owner and neighbour"+
															" file are not maching.");
								}
								--size;
							}
							else if (var.equals("nInternalFaces"))
							{
								String str = st.nextToken();
								if (_nInternalFaces == -1) 
									_nInternalFaces =  Integer.valueOf(str);
								else
								{
									if ((Integer.valueOf(str)) != _nInternalFaces)
										System.err.println("Internalfaces : Data given in the owner and neighbour"+
															" file are not maching.");
								}
								--size;
							}
						}
					}
				}
				// If _fileIdentificationFlag is equal to zero then we know that the file which we are recognizing is not a proper openFoam file.

				if (_fileIdentificationFlag == 0)
				{
					// A file without a recognised object line is reported and skipped, and the
					// other files are still processed.
					System.err.println("Unexpected file : "+(String)_fileNames.get(i));
					reader.close();
				}
			}
		}

		/**
          * If for any of the files count is zero this means it is not there in the
          * specified directory for which we are going to coverting the OpenFoam data
          * in To Acri dataset.
          */
		if((checkForMisssingFiles(_pointFoundCount, _facesFoundCount, _ownerFoundCount,
			_neighbourFoundCount, _boundaryFoundCount)))
		{
			// A missing kind stops the conversion with an IOException.
			System.err.println("Stop reading due to missing file error.");
			throw new IOException("Stop reading due to missing file error.");
		}

		if (_openFoamFile.length > 0)
		{
			// Files are passed in the fixed order points, faces, owner, neighbour, boundary.
			readingDataFromFiles(_openFoamFile);
		}
		else
		{
			System.err.println("None of the required file is present in the spacified folder.");
			System.exit(1);
		}
	}

    public  static void main(String [] args) throws IOException
    {
        String baseName = "G:\\openFoam_mesh_files\\simple_room_polyMesh"; // complete path to the location of the input polyMesh(openFoam mesh)
        String outputName = "G:\\DemoFile\\"; // complete path to the output directory in which the acri files are generated

        // The first argument overrides the input folder and the second the output folder; the case
        // name is fixed.
        if(args.length > 0)
			baseName = args[0].trim();
		if (args.length > 1)
            outputName = args[1].trim();

        OpenFoamFilesReader ofReader = new OpenFoamFilesReader();
        ofReader.readOpenFoamData(baseName);
        String caseName = "New_Case";
        ofReader.writeToFile(outputName, caseName);
    }

	protected File checkDirectoryOrNot(String baseName)
	{
		File tmp = new File(baseName);
		// A path that is not a directory, such as a file inside the mesh folder, is replaced by
		// its parent folder. A path without a parent makes new File(null) throw
		// NullPointerException.
		if (!tmp.isDirectory())
		{
			String parent = tmp.getParent();
			tmp  = new File(parent);
		}
		return tmp;
	}

	public static boolean isDirectory(String fileName)
	{
		File tmp = new File(fileName);
        
		if (tmp.isDirectory())
			return true;
		else
			return false;
	}

	private boolean checkForMisssingFiles(int pc, int fc, int oc, int nc, int bc)
	{
		boolean isFileMissing = false;

		if (pc == 0)
		{
			System.out.println("Point file is missing in the specified derectory.");
			isFileMissing = true;
		}
		if (fc == 0)
		{
			System.out.println("Face file is missing in the specified derectory.");
			isFileMissing = true;
		}
		if (oc == 0)
		{
			System.out.println("Owner file is missing in the specified derectory.");
			isFileMissing = true;
		}
		if (nc == 0)
		{
			System.out.println("Neighbour file is missing in the specified derectory.");
			isFileMissing = true;
		}
		if (bc == 0)
		{
			System.out.println("Boundary file is missing in the specified derectory.");
			isFileMissing = true;
		}
		return isFileMissing;
	}

	/** Reads the points, faces, owner, neighbour and boundary files in this order
	 *  and then builds the ACRi data set.
	 */

	public void readingDataFromFiles(String [] file) throws FileNotFoundException, IOException
	{
		// The face and point cross-checks compare against counts taken from note lines in
		// readOpenFoamData. createNface later relies on _noOfInternalFaces, which
		// readNeighbourFile sets.
		for (int i=0; i<5; ++i)
		{
			if (i == 0)
			{
				System.out.println("Reading the data from points file........");
				readPointsFile(file[i]);
			}
			else if (i == 1)
			{
				System.out.println("Reading the data from faces file........");
				readFacesFile(file[i]);
			}
			else if (i == 2)
			{
				System.out.println("Reading the data from owner file........");
				readOwnerFile(file[i]);
			}
			else if (i == 3)
			{
				System.out.println("Reading the data from neighbour file........");
				readNeighbourFile(file[i]);
			}
			else if (i ==4)
			{
				System.out.println("Reading the data from boundary file........");
				readBoundaryFile(file[i]);
			}
		}
		createAcriDataSet();
	}

	public void createAcriDataSet()
	{
		// The order matters. createNcrn needs _nface, and M2NX and M2CX need _nface and _ncrn.
		// createNface reads only the internal part of _link2, so it runs before extendLink2.
		// createNbrs reads _link2 for every face, so it runs after. createXYZ needs _ncrn and the
		// face vertices.
		System.out.println("Entered createAcriDataSet");
		System.out.println("    Entering createNface");
		createNface();
		System.out.println("    Entering createNcrn");
		createNcrn();
		System.out.println("    Entering createM2nx");
		createM2nx();
		System.out.println("    Entering createM2cx");
		createM2cx();
		System.out.println("    Entering extendLink2");
		extendLink2();
		System.out.println("    Entering createNbrs");
		createNbrs();
		System.out.println("    Entering createXYZ");
		createXYZ();
		System.out.println("Exited createAcriDataSet");
	}

	/** We are creating L2VT, L2CX and LINKS in this method.
	 *  Every face is stored on its own line: the vertex count followed by the vertex numbers.
	 */
	private void readFacesFile(String fileName) throws FileNotFoundException, IOException
	{
		// it gives the file going to step
		int fileStep = 0;
		FileInputStream in = new FileInputStream(fileName);
		Reader r = new BufferedReader(new InputStreamReader(in));
		StreamTokenizer st = new StreamTokenizer(r);

		st.whitespaceChars('a','z');		// Leaving out all the character and not doing anything with the character.
		st.whitespaceChars('A','Z');

		int nextLine = 0;
		int tmp = 0;
		int lineNo = 0;
		int col = 0;
		int lengthL2vt = 0; // length of the _l2vt(the column of the _l2vt).
		int lengthL2cx = 0;

		intVector tmpVector = new intVector(4, 10);

		// set when all the expected faces have been read
		boolean duplicateFace = false;

		// Loop is going to terminate when -1 is reached in the stream file.
		while ((tmp = st.nextToken()) != StreamTokenizer.TT_EOF)
		{
			// A number on a new line starts a new entry, and numbers on the same line belong to
			// the current face's vertex list. A face line such as "4(0 1 2 3)" gives 4 to _l2cx
			// and 0 1 2 3 to its vertex list. Letters are whitespace and brackets give no number
			// tokens.
			lineNo = st.lineno(); // line number of the current post of st.

			if ((st.ttype == StreamTokenizer.TT_NUMBER) && (nextLine == lineNo))	// here do something when nextLine & lineNo is equal.
			{
				tmpVector.append(Double.valueOf(st.nval).intValue());
			}
			else if ((nextLine != lineNo) && (st.ttype == StreamTokenizer.TT_NUMBER))
			{
				// The first number on a new line is skipped, and the second is taken as the face
				// count. From then on, each new-line number is a face's vertex count.
				if (fileStep == 0)
				{
					++fileStep;
				}
				else if (fileStep == 1)
				{
					_links = Double.valueOf(st.nval).intValue();
					++fileStep;
				}
				else if (fileStep >= 2)	// when fileStep is 2 there is no previous face to store yet
				{
					// The vertices gathered so far belong to the previous face, so they are stored
					// before this face starts. At step 2 there is no previous face yet.
					if (fileStep != 2)
					{
						lengthL2vt += tmpVector.size();
						_l2vt.add(tmpVector);
						tmpVector = new intVector(4, 10);
					}
					// stop as soon as the expected number of faces has been read.
					if (_l2vt.size() >= _links)
					{
						// Once _links faces are stored, the number that started this line lies
						// past the face list. Reading stops, and the trailing vector must not be
						// stored again.
						duplicateFace = true;
						break;
					}
					_l2cx.append(Double.valueOf(st.nval).intValue());
					++fileStep;
				}
			}
			nextLine = lineNo;
		}
		// When the end of file comes first, the last face's vertices are still in tmpVector and
		// are stored here.
		if (!duplicateFace)
		{
			_l2vt.add(tmpVector);
			lengthL2vt += tmpVector.size();
		}

		// Total vertex references over all faces; for example, two quads and a triangle give 4+4+3
		// = 11.
		_lengthL2vt = lengthL2vt;

		crossCheckFaceData();
		// This is recomputed from the vertex counts in _l2cx only for the printout below, as a
		// comparison with _lengthL2vt.
		int length_l2vt = 0;
		for(int i=0; i<_links; ++i)
		{
			length_l2vt += _l2cx.get(i);
		}
		System.out.println("In faces file: LINKS = : " + _links);
		System.out.println("In faces file: No. of faces found : " + _l2cx.size() + " : " + _l2vt.size());
		System.out.println("In faces file: length l2vt : " + length_l2vt + " : " + _lengthL2vt);
		r.close();
	}

	public void crossCheckFaceData()
	{
		if (_l2vt.size() != _nFaces)
		{
			if (_l2vt.size() < _nFaces)
			{
				System.err.println(_l2vt.size() + "(read) < " + _nFaces + 
									"(expected) : Number of faces read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_l2vt.size() + "(read) > " + _nFaces + 
									"(expected) : Number of faces read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
		if (_links != _nFaces)
		{
			if (_links < _nFaces)
			{
				System.err.println(_links + "(read) < " + _nFaces + 
									"(expected) : Number of faces read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_links + "(read) > " + _nFaces + 
									"(expected) : Number of faces read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
	}

	/** From the below method we are reading the _xc, _yc, _zc and _nverts.
	*/
	public void readPointsFile(String fileName) throws FileNotFoundException, IOException
	{
		/**
		 * 0 ==> we are skipping the first value.
		 * 1 ==> we are reading the _nverts.
		 * 2,3,4 ==> we are reading the _xc, _yc, _zc.
		 */
		int flag = 0;
		FileInputStream in = new FileInputStream(fileName);
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StreamTokenizer st = new StreamTokenizer(r);

		//creating new syntax for the st.
		st.resetSyntax();

		// All alphabetic and special characters are whitespace except the characters which we required for reading _xc, _yc, _zc.
		st.whitespaceChars(0, 32);
		st.whitespaceChars('a', 'z');
		st.whitespaceChars('A', 'Z');
		st.whitespaceChars('.', '.');

		//! NOT PARSE  end-of-lines
		st.eolIsSignificant(false);

		//! NOT parse comments
		st.slashSlashComments(true);

		st.slashStarComments(true);

		// Below all things are require to get reading positive and negative exponetial values.
		st.wordChars('e', 'e');	// this is require because otherwise e will be treated as whitespace.
		st.wordChars('E', 'E');	// this is require because otherwise E will be treated as whitespace.
		// Numbers are read as words and converted with Double.parseDouble, because
		// StreamTokenizer's own number parsing does not handle exponents such as 1.5e-03. Digits,
		// '.', signs and e/E must therefore be word characters. The later wordChars('.') replaces
		// the earlier whitespace setting for '.'.
		st.wordChars('-', '-');	// this is the allow we are allowing '-' character in word.
		st.wordChars('+', '+');	// this is the allow we are allowing '+' character in word.
		st.wordChars('0', '9');	// this is the allow we are allowing all the digits.
		st.wordChars('.', '.');	// this is require because otherwise it treat as white space character.

		int index = -1;

		int tmp;
		while ((tmp = st.nextToken()) != StreamTokenizer.TT_EOF)
		{
			// Only word tokens set sval. The first word is skipped, the second is the vertex
			// count, and the rest cycle through x, y and z.
			if(st.sval != null)
			{
				if (flag == 2)
				{
					_xc.append(Double.parseDouble(st.sval));
					++flag;
				}
				else if (flag == 3)
				{
					_yc.append(Double.parseDouble(st.sval));
					++flag;
				}
				else if (flag == 4)
				{
					_zc.append(Double.parseDouble(st.sval));
					flag = 2;
				}
				// These checks come after the coordinate checks, so the token that moves flag from
				// 1 to 2 is not also stored as x.
				if (flag == 0)
					++flag;
				else if(flag == 1)
				{
					_nverts = Double.valueOf(st.sval).intValue();
					++flag;
				}
			}
		}
		r.close();
		// Mismatches are only reported; reading goes on with whatever was read.
		crossCheckPointData();
	}

	public void crossCheckPointData()
	{
		if (_nverts != _nPoints)
		{
			if (_nverts < _nPoints)
			{
				System.err.println(_nverts + "(read) < " + _nPoints + 
									"(expected) : Number of points read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_nverts + "(read) > " + _nPoints + 
									"(expected) : Number of points read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}

		if (_xc.size() != _nPoints)
		{
			if (_xc.size() < _nPoints)
			{
				System.err.println(_xc.size() + "(read) < " + _nPoints + 
									"(expected) : Number of points mention in point file is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_xc.size() + "(read) > " + _nPoints + 
									"(expected) : Number of points mention in point file is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
	}

	/**
	 * Reads the owner cell of every face into _link1.
	 */
	public void readOwnerFile(String fileName) throws FileNotFoundException, IOException
	{
		// it gives the file going to step
		int fileStep = 0;
		FileInputStream in = new FileInputStream(fileName);
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StreamTokenizer st = new StreamTokenizer(r);

		st.whitespaceChars('a','z');		// Leaving out all the character and not doing anything with the character.
		st.whitespaceChars('A','Z');

		int index = -1;

		int tmp;
		while ((tmp = st.nextToken()) != StreamTokenizer.TT_EOF)
		{
			if (st.ttype == StreamTokenizer.TT_NUMBER)
			{
				// The first two numeric tokens are skipped. Every later one is the owner cell of
				// the next face, in face order.
				if (fileStep == 0)
				{
					++fileStep;
				}
				else if (fileStep == 1)
				{
					++fileStep;
				}
				else if (fileStep >= 2)
				{
					int tmpvar = Double.valueOf(st.nval).intValue();
					_link1.append(tmpvar);
					++fileStep;
				}
			}
		}
		r.close();
	}

	/**
	 * Reads the neighbour cell of every internal face into _link2.
	 */
	public void readNeighbourFile(String fileName) throws FileNotFoundException, IOException
	{
		// it gives the file going to step
		int fileStep = 0;
		FileInputStream in = new FileInputStream(fileName);
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		StreamTokenizer st = new StreamTokenizer(r);
		st.whitespaceChars('a','z');		// Leaving out all the character and not doing anything with the character.
		st.whitespaceChars('A','Z');

		int index = -1;

		int tmp;
		while ((tmp = st.nextToken()) != StreamTokenizer.TT_EOF)
		{
			if (st.ttype == StreamTokenizer.TT_NUMBER)
			{
				if (fileStep == 0)
				{
					++fileStep;
				}
				else if (fileStep == 1)
				{
					++fileStep;
				}
				else if (fileStep >= 2)
				{
					int tmpvar = Double.valueOf(st.nval).intValue();
					// negative values mark boundary faces and are skipped
					if (tmpvar > -1)
					{
						_link2.append(tmpvar);
						++fileStep;
					}
				}
			}
		}
		r.close();
		// fileStep counts the two skipped tokens plus each accepted cell, so subtracting 2 gives
		// the internal face count. Example: 2 skipped plus 5 accepted leaves fileStep at 7, which
		// gives 5.
		_noOfInternalFaces = fileStep - 2;
		crossCheckInternalFaceData();
	}

	public void crossCheckInternalFaceData()
	{
		if (_noOfInternalFaces != _nInternalFaces)
		{
			if (_noOfInternalFaces < _nInternalFaces)
			{
				System.err.println(_noOfInternalFaces + "(read) < " + _nInternalFaces + 
									"(expected) : Number of internal faces read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_noOfInternalFaces + "(read) > " + _nInternalFaces + 
									"(expected) : Number of internal faces read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
		if (_link2.size() != _nInternalFaces)
		{
			if (_link2.size() < _nInternalFaces)
			{
				System.err.println(_link2.size() + "(read) < " + _nInternalFaces + 
									"(expected) : Number of internal faces read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_link2.size() + "(read) > " + _nInternalFaces + 
									"(expected) : Number of internal faces read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
	}

	/**
	 * Builds the list of faces of every cell from the owner and neighbour data.
	 */
	public void createNface()
	{
		int index = 0;	// face index, used for both _link1 and _link2.
		// Each cell lists first the faces it owns, in ascending face order, then the internal
		// faces on which it is the neighbour. The cell count becomes the highest cell number plus
		// one, and numbers that never appear leave empty lists.
		for (index=0; index < _link1.size(); ++index)
		{
			int var = _link1.get(index);
			if (var >= _nface.size())
			{
				ensurecapacity(var, _nface);
				_nface.get(var).append(index);
			}
			else
			{
				_nface.get(var).append(index);
			}
		}
		System.out.println("#ofInternalFaces = " + _noOfInternalFaces + "; size of nface = " + _nface.size());
		// Only the first _noOfInternalFaces entries of _link2 are used, so the boundary entries
		// added by extendLink2 never reach _nface.
		for (index=0; index<_noOfInternalFaces; ++index)
		{
			int var = _link2.get(index);
			if (var >= _nface.size())
			{
				ensurecapacity(var, _nface);
				_nface.get(var).append(index);
			}
			else
			{
				_nface.get(var).append(index);
			}
		}
		_nfld = _nface.size();
		crossCheckCellData();
	}

	/* Fills the vector with empty entries up to the given index.
	 * This is needed because in openFoam link1 and link2 contain the cell numbers in random order.
	 */

	public void  ensurecapacity(int var, Vector<intVector> vector)
	{
		// Appends empty lists for positions size through var inclusive; for example, size 3 and
		// var 5 add positions 3, 4 and 5. Nothing is added when var is below size.
		int size = vector.size();
		for (int index=size; index<=var; ++index)
		{
			vector.add(new intVector(100, 10));
		}
	}

	public void crossCheckCellData()
	{
		if (_nfld != _nCells)
		{
			if (_nfld < _nCells)
			{
				System.err.println(_nfld + "(read) < " + _nCells + 
									"(expected) : Number of cells read is less than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
			else
			{
				System.err.println(_nfld + "(read) > " + _nCells + 
									"(expected) : Number of cells read is geater than it expected.");
				System.err.println("Data is not read correctly from the file.");
			}
		}
	}
	/* If we know the index from which the boundary face neighbour are starting
	we can just add the -1 for each index.
	*/
	public void boundaryFaceNeighbour(int fromIndex)
	{
		// Appends one -1 per face from fromIndex up to _links-1, whatever _link2 already holds.
		if (_links > fromIndex)
		{
			for (int i=fromIndex; i<_links; ++i)
				_link2.append(-1);
		}
	}

	/**
	 * Collects the unique vertices of every cell from its faces.
	 */
	public void createNcrn()
	{
		intVector tmpVector;
		int lncrn = 0;
		for (int i=0; i<_nfld; ++i)
		{
			tmpVector = new intVector(4, 4);
			for (int j=0; j<_nface.get(i).size(); ++j)
			{
				int presentFace  = _nface.get(i).get(j);
				for (int k=0; k<_l2vt.get(presentFace).size(); ++k)
				{
					int presentVertex = _l2vt.get(presentFace).get(k);
					// A vertex shared by several faces is kept once, in first-seen order. A
					// hexahedron's 6 faces of 4 vertices give 24 references but 8 entries.
					tmpVector.uniqueAppend(presentVertex);
				}
			}
			lncrn += tmpVector.size();
			_ncrn.add(tmpVector);
		}
		_lengthNcrn = lncrn;
	}

	/**
	 * Number of vertices of every cell.
	 */
	public void createM2cx()
	{
		for (int i=0;  i<_nfld; ++i)
		{
			_m2cx.append(_ncrn.get(i).size());
		}
	}

	/**
	 * Number of faces of every cell.
	 */
	public void createM2nx()
	{
		for (int i=0; i<_nfld; ++i)
		{
			_m2nx.append(_nface.get(i).size());
		}
	}

	/**
	 * Builds for every cell one neighbour entry per face, in the same order as its _nface list:
	 * the cell on the other side of that face. It must run after extendLink2, because _link2 is
	 * read here for boundary faces too, where it holds the numbers past the last cell.
	 */
	public void createNbrs()
	{
		for (int i=0; i<_nfld; ++i)
			_nbrs.add(new intVector(6,2));

		for (int cell=0; cell<_nfld; ++cell)
		{ 
			int k;
			int var;
			int key;
			int t, fnum;
			intVector nf = _nface.get(cell);
			int nfCount  = nf.size();
			intVector nb = _nbrs.get(cell);
			for (t=0; t<nfCount; ++t)
			{
				// Every slot is first filled with a placeholder, so the list already has one entry
				// per face before any slot is set.
				nb.append(-9999999);
			}

			for (k=0; k<nfCount; ++k)
			{
				fnum    = nf.get(k);
				var     = _link1.get(fnum);
				key     = _link2.get(fnum);
				// On a face this cell owns, the neighbour side (key) is recorded; on a face where
				// this cell is the neighbour, the owner side (var) is recorded.
				if (cell == var)
				{
					// Cell is on LHS of face
					nb.set(key, k);
				}
				else
				{
					// Cell is on RHS of face
					if (cell != key)
					{
						// A face listed for a cell that is neither its owner nor its neighbour
						// means _nface and _link1/_link2 disagree, and conversion stops here.
						throw new RuntimeException("Error: Corrupted nface/nbrs for (m,s): "+ (cell+1) +" "+(k+1));
					}
					nb.set(var, k);
				}
			}
		}

		int lnbrs = 0;
		for (int i = 0; i<_nbrs.size(); ++i)
		{
			lnbrs += _nbrs.get(i).size();
		}
		_lengthNbrs = lnbrs;
	}
	
	private void old_createNbrs()
	{
		for (int i=0; i<_link1.size(); ++i)
		{
			if (i < _noOfInternalFaces)
			{
				if ((_link1.get(i) >= _nbrs.size()) || (_link2.get(i) >= _nbrs.size()))
				{
					ensurecapacity(Math.max(_link1.get(i),_link2.get(i)), _nbrs);
				}
				_nbrs.get(_link1.get(i)).append(_link2.get(i));
				_nbrs.get(_link2.get(i)).append(_link1.get(i));
			}
			else
			{
				_nbrs.get(_link1.get(i)).append(i);
			}
		}

		int lnbrs = 0;
		for (int i = 0; i<_nbrs.size(); ++i)
		{
			lnbrs += _nbrs.get(i).size();
		}
		_lengthNbrs = lnbrs;
	}

	// Boundary faces get consecutive numbers after the last cell as their neighbour.
	private void extendLink2()
	{
		// Boundary faces are numbered after the cells, in face order, so they line up with the
		// boundary-face centres that createXYZ appends after the cell centres. Example: with 4
		// cells and boundary faces 6 to 8, those faces get 4, 5 and 6, which are written 1-based
		// as 5, 6 and 7.
		_link2.ensureCapacity(_link1.size());
		int mapvalue = _nface.size();
		for (int i = _noOfInternalFaces; i < _link1.size(); ++i)
		{
			_link2.append(mapvalue);
			++mapvalue;
		}
		
		// This holds only when _link2 had exactly _noOfInternalFaces entries before the extension.
		// After that, _link2 can be read for every face.
		if (_link1.size() != _link2.size())
		{
			throw new RuntimeException("Error in extendLink2: Bad size for link2");
		}
	}

	// Cell centres followed by the centres of the boundary faces.
	public void createXYZ()
	{
		double someX = 0.0, someY = 0.0, someZ = 0.0;

		for (int i=0; i<_ncrn.size(); ++i)
		{
			// The centre is the plain mean of the cell's distinct vertices. A cell with no
			// vertices divides by zero and gives NaN.
			int mask = _ncrn.get(i).size();
			for (int j=0; j<_ncrn.get(i).size(); ++j)
			{
				someX += _xc.get(_ncrn.get(i).get(j));
				someY += _yc.get(_ncrn.get(i).get(j));
				someZ += _zc.get(_ncrn.get(i).get(j));
			}
			_x.append(someX/mask);
			_y.append(someY/mask);
			_z.append(someZ/mask);
			someX = 0.0;
			someY = 0.0;
			someZ = 0.0;
		}

		int nextLinkNo = _links - _noOfInternalFaces;
		double someX1 = 0.0, someY1 = 0.0, someZ1 = 0.0;

		// Faces from _noOfInternalFaces up to _links are taken as boundary faces, so internal
		// faces must come first in face order. Their centres follow the cell centres, matching the
		// numbers given by extendLink2.
		for (int i=_noOfInternalFaces; i<_links; ++i)
		{
			int mask2  = _l2vt.get(i).size();
			for (int j=0; j<_l2vt.get(i).size(); ++j)
			{
				someX1 += _xc.get(_l2vt.get(i).get(j));
				someY1 += _yc.get(_l2vt.get(i).get(j));
				someZ1 += _zc.get(_l2vt.get(i).get(j));
			}
			_x.append(someX1/mask2);
			_y.append(someY1/mask2);
			_z.append(someZ1/mask2);
			someX1 = 0.0;
			someY1 = 0.0;
			someZ1 = 0.0;
		}
		// NMAX is cells plus boundary faces; for example, 4 cells and 3 boundary faces give 7.
		_nmax = _x.size();
	}
/* For the boundaryFile we store the name, type, number of faces and start face of every patch.
*/
	public void readBoundaryFile(String fileName) throws FileNotFoundException, IOException
	{
		boolean ok = true;
		int startLineNo = -1;
		int flag = 0; // counts the words read by st before the number of patches

		FileInputStream in = new FileInputStream(fileName);
		Reader r = new BufferedReader(new InputStreamReader(in));
		StreamTokenizer st = new StreamTokenizer(r);

		st.resetSyntax();

		// st reads only the numbers, all letters and special characters are whitespace.
		st.whitespaceChars('*', '*');
		st.whitespaceChars('=', '=');
		st.whitespaceChars('|', '|');
		st.whitespaceChars('+', '+');
		st.whitespaceChars(':', ':');
		st.whitespaceChars(';', ';');
		st.whitespaceChars(' ', ' ');
		st.whitespaceChars('(', '(');
		st.whitespaceChars(')', ')');
		st.whitespaceChars('{', '}');
		st.whitespaceChars('"', '"');
		st.whitespaceChars('a', 'z');
		st.whitespaceChars('A', 'Z');

		//! NOT PARSE  end-of-lines
		st.eolIsSignificant(false);

		//! NOT parse comments
		st.slashSlashComments(true);

		st.slashStarComments(true);

		// Digits and '.' are word characters while letters are whitespace, so st returns numbers
		// as words. The second such word is the patch count.
		st.wordChars('0', '9');	// this is the allow we are allowing all the digits.
		st.wordChars('.', '.');	// this is require because otherwise it treat as white space character.


		// Both tokenizers read the same Reader, so st1 continues from where st stopped. Once st1
		// takes over, st is not advanced again.
		StreamTokenizer st1 = new StreamTokenizer(r);

		st1.resetSyntax();

		// st1 reads the words of the patch entries.
		st1.whitespaceChars('*', '*');
		st1.whitespaceChars('=', '=');
		st1.whitespaceChars('|', '|');
		st1.whitespaceChars('+', '+');
		st1.whitespaceChars(':', ':');
		st1.whitespaceChars(';', ';');
		st1.whitespaceChars(' ', ' ');
		st1.whitespaceChars('(', '(');
		st1.whitespaceChars(')', ')');
		st1.whitespaceChars('{', '}');
		st1.whitespaceChars('"', '"');

		//! NOT PARSE  end-of-lines
		st1.eolIsSignificant(false);

		//! NOT parse comments
		st1.slashSlashComments(true);

		st1.slashStarComments(true);

		st1.wordChars('a', 'z');
		st1.wordChars('A', 'Z');
		st1.wordChars('0', '9');	// this is the allow we are allowing all the digits.
		st1.wordChars('_', '_');
		st1.wordChars('-', '-');
		st1.wordChars('.', '.');	// this is require because otherwise it treat as white space character.

		String getString = null;
		String tempString = null;
		while (ok)
		{
			// st is used until the number of patches is found, st1 afterwards.
			if (startLineNo == -1)
			{
				st.nextToken();
			}
			else
			{
				st1.nextToken();
			}

			if ((st.ttype != StreamTokenizer.TT_EOF) && (st1.ttype != StreamTokenizer.TT_EOF))
			{
				if (st.ttype == StreamTokenizer.TT_WORD)
				{
					if (flag == 1)
					{
						_numberOfPatch = Double.valueOf(st.sval).intValue();
						System.out.println("Number of patches in the file is " + _numberOfPatch);
						startLineNo = st.lineno();
						st.nextToken();
					}
					++flag;
				}

				// The previous word decides what the current one is. The value after "type" is the
				// patch type, after "nFaces" its face count, and after "startFace" its first face.
				// The first word, and the word right after a startFace value, are patch names, so
				// each patch entry must end with startFace.
				if (st1.sval != null)
				{
					if ((getString != null) && (getString.equals("type")))
					{
						_patchType.add(st1.sval);
					}
					else if ((getString != null) && (getString.equals("startFace")))
					{
						_startFace.append(Integer.parseInt(st1.sval));
						// This marks that a startFace value was just read, so the next word is
						// taken as the next patch name.
						tempString = st1.sval;
					}
					else if ((getString == null))
					{
						_patchName.add(st1.sval);
					}
					else if ((getString != null) && (getString.equals("nFaces")))
					{
						_numberOfFaceInPatch.append(Integer.parseInt(st1.sval));
					}
					else if ((getString != null) && (tempString != null))
					{
						// the word after the startFace value is the name of the next patch
						_patchName.add(st1.sval);
						tempString = null;
					}

					getString = st1.sval;
				}
				continue;
			}
			ok = false;
		}
		r.close();
	}

public void writeToFile(String baseName, String casename) throws IOException
    {
        // The mesh arrays go to casename.1gl and the boundary patches to casename.loc, both inside
        // baseName.
        String filename = new File(baseName, casename+".1gl").getAbsolutePath();
        PrintWriter astrom = new PrintWriter(new BufferedWriter(new FileWriter(filename)));

        int counter = 0;

        {
            astrom.println("ACRi Gridless Dataset");
            astrom.println("N23D = " + _n23d);
            astrom.println("NFLD = " + _nfld);
            astrom.println("NMAX = " + _nmax);
            astrom.println("LINKS = " + _links);
            astrom.println("NVERTS = " + _nverts);
            astrom.println("LNCRN = " + _lengthNcrn);
            astrom.println("LNBRS = " + _lengthNbrs);
            astrom.println("LL2VT = " + _lengthL2vt);
            astrom.println("LTRI = " + _ntriangles);

            // Printing M2CX
            astrom.println();
            astrom.println("M2CX");
            
            for (int index=0; index<_m2cx.size(); ++index)
            {
                astrom.print(_m2cx.get(index) +" ");
                // A line break follows the first value and then every 11th, that is, after indices
                // 0, 11, 22 and so on.
                if(index%11 == 0)
                    astrom.println();	
            }
            
            // Printing NCRN
            astrom.println();
            astrom.println("NCRN");
            counter = 0;
            
            for (int i=0; i<_ncrn.size(); ++i)
            {
                for (int j=0; j<_ncrn.get(i).size(); ++j, ++counter)
                {
                    // Vertex, cell and face numbers are 0-based in memory and written 1-based.
                    // Counts such as M2CX, M2NX and L2CX are written unchanged.
                    astrom.print(1+(_ncrn.get(i).get(j))+" ");
                    if(counter%11 == 0)
                        astrom.println();	
                }
            }
            
            counter = 0;

            // Printing M2TX
            astrom.println();
            astrom.println("M2TX");

            for (int i=0; i<_nfld ; ++i, ++counter)
            {
                // Every cell gets the same _m2tx value.
                astrom.print(_m2tx+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
            
            // Printing M2NX
            astrom.println();
            astrom.println("M2NX");

            for (int i=0; i<_m2nx.size(); ++i)
            {
                astrom.print(_m2nx.get(i)+ " ");
                if(i%11 == 0)
                    astrom.println();
            }
            
            // Printing NBRS
            astrom.println();
            astrom.println("NBRS");
            counter = 0;

            for (int i=0; i<_nbrs.size(); ++i)
            {
                for (int j=0; j<_nbrs.get(i).size(); ++j, ++counter)
                {
                    // Boundary neighbours from extendLink2 come out as cell count plus 1 onwards.
                    // These are the 1-based positions of the boundary-face centres in X, Y and Z.
                    astrom.print(1+(_nbrs.get(i).get(j))+" ");
                    if(counter%11 == 0)
                        astrom.println();
                }
            }
            
            // Printing NFAC
            counter = 0;
            astrom.println();
            astrom.println("NFAC");

            for (int i=0; i<_nface.size(); ++i)
            {
                for (int j=0; j<_nface.get(i).size(); ++j, ++counter)
                {
                    astrom.print(1+(_nface.get(i).get(j))+" ");
                    // NFAC breaks after the first value and then every 10th, not every 11th.
                    if(counter%10 == 0)
                        astrom.println();
                }
            }
            
            // Printing L2CX
            astrom.println();
            astrom.println("L2CX");

            for (int i=0; i<_l2cx.size(); ++i)
            {
                astrom.print(_l2cx.get(i)+" ");
                if(i%11 == 0)
                    astrom.println();
            }

            //  Printing L2VT (counter continues from NFAC)
            astrom.println();
            astrom.println("L2VT");

            for (int i=0; i<_l2vt.size(); ++i)
            {
                for (int j=0; j<_l2vt.get(i).size(); ++j, ++counter)
                {
                    astrom.print(1+(_l2vt.get(i).get(j))+" ");
                    if(counter%11 == 0)
                        astrom.println();
                }
            }
            
            //  Printing XC
            counter = 0;
            astrom.println();
            astrom.println("XC");

            for (int i=0; i<_xc.size(); ++i, ++counter)
            {
                astrom.print(_xc.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
            
            //  Printing YC
            counter = 0;
            astrom.println();
            astrom.println("YC");

            for (int i=0; i<_yc.size(); ++i, ++counter)
            {
                astrom.print(_yc.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
            
            //  Printing ZC
            counter = 0;
            astrom.println();
            astrom.println("ZC");

            for (int i=0; i<_zc.size(); ++i, ++counter)
            {
                astrom.print(_zc.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
            
            //  Printing X

            counter = 0;
            astrom.println();
            astrom.println("X");

            for (int i=0; i<_x.size(); ++i, ++counter)
            {
                astrom.print(_x.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }

            //  Printing Y
            astrom.println();
            astrom.println("Y");
            counter = 0;

            for (int i=0; i<_y.size(); ++i, ++counter)
            {
                astrom.print(_y.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
            
            //Printing Z
            astrom.println();
            astrom.println("Z");
            counter = 0;

            for (int i=0; i<_z.size(); ++i, ++counter)
            {
                astrom.print(_z.get(i)+" ");
                if(counter%11 == 0)
                    astrom.println();
            }
        }
        astrom.close();
        
        // writing the *.loc file.

        filename = new File(baseName, casename+".loc").getAbsolutePath();
        astrom = new PrintWriter(new BufferedWriter(new FileWriter(filename)));

        int tmp = 0;	// this is required to know the place where starface value is going to stop for the a perticular patch number.

        // Each patch needs an entry in _patchName, _startFace and _numberOfFaceInPatch. Its faces
        // run from startFace to startFace+nFaces-1.
        for (int pattNumber=0; pattNumber < _numberOfPatch; ++pattNumber)
        {
            String str = "LOCAte PAIR";
            astrom.print(str+" ID="+_patchName.get(pattNumber).trim()+" ");
            astrom.println();
            tmp = _startFace.get(pattNumber) + _numberOfFaceInPatch.get(pattNumber);
            for (int i=_startFace.get(pattNumber); i < tmp; ++i)
            {
                // For each boundary face, the owner cell and the face's position in that cell's
                // NFAC list are written, both 1-based. Example: face 12, the fifth face of cell 3,
                // prints "4  5".
                int var1 = _link1.get(i);	// taking perticular cell no and face number from the boundary location.
                intVector nf = _nface.get(var1);
                int nfCount  = nf.size();
                for (int k=0; k<nfCount; ++k)
                {
                    int fnum = nf.get(k);
                    if (fnum == i)
                        astrom.print((var1 + 1) + "  " + (k + 1) + "  ");
                }
            }
            astrom.println();
        }
        astrom.close();
    }
}
