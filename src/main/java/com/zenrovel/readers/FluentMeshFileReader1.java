/*
 * Reads a bracketed, group-numbered text mesh whose indices are mostly hexadecimal, builds
 * per-cell connectivity and centres from it, and writes the result as gridless, hybrid and
 * region-location text files. read() splits the file into tokens and hands each bracketed group to
 * a reader chosen by its group id. Each reader consumes that group's tokens and advances the
 * shared _opening/_closing counters, and read() treats the group as finished once the two counters
 * are equal. After parsing, create_NBRS_NFACE_NCRN turns the per-face owner and neighbour lists
 * into per-cell face, neighbour and corner lists. calculatingNodePointLocation then computes
 * centres, and non-polyhedral meshes also get an orientation pass. Errors are reported through
 * _isAnyError, stderr and dialogs, and the writers expect read() to have completed.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.CorrectOrientation;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * An instance can be used only once: every vector and counter accumulates and none is ever
 * cleared, so a second read() appends to the first mesh's data.
 */
public class FluentMeshFileReader1 {	
	
	// this variable is to check: For each start is there corresponding stop.
	int _closing = 0;
	
	/**
	 * Counts '(' seen in the current group, while _closing counts ')'. Both are advanced by read()
	 * and by each group reader, and read() resets both to zero when they become equal.
	 */
	int _opening = 0;

	// this variable is to keep reading track of xxx of (xxx).
	int _fluGroupID = -1;

	// If in any case zone id is present while reading data,
	// it will be assigned else it is -1 as default.
	int _zoneID = -1;

	// this variable is for maintaining the all face data at one place.
	// i.e. l2vt[], link1[], link2 [], etc.
	int _faceCount = 0;

	/**
	 * Number of face zones registered so far; the newest zone's name and lists sit at index
	 * _regCount - 1.
	 */
	int _regCount = 0;

	// region name
	Vector<String> _regName = new Vector<>();

	// region name wise cell list.
	Vector<intVector> _regCellList = new Vector<>();

	// region name wise face list.
	Vector<intVector> _regFaceList = new Vector<>();

	// dimension of mesh 2d or 3d.
	int _n23d = -1;

	// Total verices present in mesh.
	int _nverts = -1;

	// total faces in mesh.
	int _links = 0;

	// Total cell in mesh.
	int _nfld = 0;

	// Total points in mesh.
	int _nmax = 0;

	// this variable is for counting total length of _ncrn[]
	int _lncrn = 0;

	// this variable is for counting total length of _nbrs[]
	int _lnbrs = 0;

	// this variable is for counting total length of _l2vt[]
	int _ll2vt = 0;

	// this variable is for counting total length of _ltri[]
	int _ltri = 0;

	// number of corner nodes of each cell
	intVector _m2cx = new intVector();// m-cell ,then 2 is for o/p as int,x for all

	// nodes forming cell
	Vector<intVector> _ncrn = new Vector<>();// n-cell ,then 2 is for o/p as int,r for range and N is for all nodes

	// cell type
	intVector _m2tx = new intVector();// m-cell ,then 2 is for o/p as int,t for type,x for all

	// cell neighbour faces
	intVector _m2nx = new intVector();// m-cell ,then 2 is for o/p as int,n for neighbour,x for all

	// cell neighbours
	Vector<intVector> _nbrs = new Vector<>();// n-cell ,then 2 is for int,b for boundary, r for range and S for all.

	/**
	 * Per-cell lists of 1-based face numbers, filled in face order by create_NBRS_NFACE_NCRN. Its
	 * size sets how many cells the hybrid writer emits.
	 */
	Vector<intVector> _nface = new Vector<>();// n-cell ,then 2 is for int,fac for face, and S means all

	// number of nodes forming each face, related with _l2vt[], _link1[] and _link2[]
	intVector _l2cx = new intVector();// l-link, then 2 is for int,c for cell,x for all

	// nodes forming each face.
	Vector<intVector> _l2vt = new Vector<>();// l-link,then 2 is for int, v for vertex,t for all

	// vector of owner cell
	intVector _link1 = new intVector();

	// vector of neighbour cell
	intVector _link2 = new intVector();

	// 1-based faces with an empty side, in the order met
	intVector _boundaryFaceList = new intVector();

	// x coordinate value of node location
	doubleVector _xc = new doubleVector();

	// y coordinate value of node location
	doubleVector _yc = new doubleVector();

	// z coordinate value of node location
	doubleVector _zc = new doubleVector();
	
	// x coordinate value of cell location
	doubleVector _x = new doubleVector();

	// y coordinate value of cell location
	doubleVector _y = new doubleVector();

	// z coordinate value of cell location
	doubleVector _z = new doubleVector();


	// set when polyhedral faces are found in the face section;
	// M2TX of every cell is then set to 9.
	public static boolean _isMeshIsPolyhedral = false;
	
	//is error communicating throug this varuable
	public boolean _isAnyError = false;

	// set while an unsupported group is being skipped
	public boolean _isIgnoringGroup = false;
	
	private boolean _isCommentSec = false;


	public boolean isAnyError() {
		return _isAnyError;
	}

	/**
	 * Parses the whole file, then builds connectivity and centres. On any format error it returns
	 * early, leaving the arrays partly filled, with _isAnyError set.
	 */
	public void read(String filePath) throws FileNotFoundException, IOException, NumberFormatException {

		// the flag describes the mesh being read, not an earlier one
		_isMeshIsPolyhedral = false;
		// The reader is closed in the finally block below, even when a reader throws on a
		// malformed number.
		BufferedReader in = new BufferedReader(new FileReader(filePath));
		StreamTokenizer st = new StreamTokenizer(in);

		// resetSyntax makes every character ordinary, so any character not listed below becomes a
		// single token with a null sval, and the loop skips those.
		st.resetSyntax();
		st.eolIsSignificant(false);
		st.ordinaryChar('(');
		st.ordinaryChar(')');
		// Quotes, blanks, colons, underscores, line ends, '?', '#' and '*' only separate words, so
		// a quoted "wall_1" reaches the readers as "wall" and "1".
		st.whitespaceChars('\"', '\"');
		st.whitespaceChars(32, 32);
		st.whitespaceChars('\t', '\t');
		st.whitespaceChars(':', ':');
		st.whitespaceChars('_', '_');
		st.whitespaceChars('\r', '\r');
		st.whitespaceChars('\n', '\n');
		st.wordChars('/', '/');
		st.whitespaceChars('?', '?');
		st.whitespaceChars('#', '#');
		st.whitespaceChars('*', '*');
		st.slashSlashComments(false);
		st.slashStarComments(false);
		st.wordChars('0', '9');
		st.wordChars('a', 'z');
		st.wordChars('A', 'Z');
		st.wordChars('.', '.');
		// These calls override the ordinaryChar calls above, so brackets stay attached to
		// neighbouring text: "(10", "3))" and ")(" each arrive as one word. This is why brackets
		// are counted with substring tests throughout.
		st.wordChars('(', '(');
		st.wordChars(')', ')');
		st.wordChars('+', '+');
		st.wordChars('-', '-');

		int token;
		String temp;

		System.out.println("Reading Fluent Mesh :");

		try {

		while ((token = st.nextToken()) != StreamTokenizer.TT_EOF) {

			// characters that are neither word nor whitespace carry no text
			if (st.sval == null)
				continue;
			temp = st.sval.trim();
			
			/* i am checking here weather all the control path are mention
			 *(Xxx) Or ( Xxx ) or Xxx are covered
			 */
			if (temp.contains("(") && temp.length() > 1 && _fluGroupID == -1) {

				_opening++;
				temp = temp.replaceFirst("\\(", "");
				if (temp.contains("(")) {
					++_opening;
					// The group id before the inner '(' is decimal and the zone id after it is
					// hexadecimal, so "(12(1a" gives group 12, zone 26 and two openings. The group
					// reader then sees _zoneID already set and does not read a zone token itself.
					_fluGroupID = Integer.parseInt(temp.substring(0, temp.indexOf("(")));

					String id = temp.substring(temp.indexOf("(") + 1);

					// zone id is in hexadecimal.
					_zoneID = Integer.parseInt(id, 16);
					// Dropping every '(' here keeps the bracket scan below from counting these
					// openings a second time.
					temp = temp.replace("(", "");
				} else {
					_fluGroupID = Integer.parseInt(temp);
				}

				// group 0 is a comment and is not read in detail.
				if (_fluGroupID != 0)
					readingGroupDetail(st);

			}

			// the case ( Xxx ) is focosed below
			else if (temp.contains("(") && temp.length() == 1 && _fluGroupID != 0) {
				_opening++;
			}

			// the case Xxx is focosed below
			else if (_opening == 1 && _fluGroupID == -1) {

				_fluGroupID = Integer.parseInt(temp);
				if (_fluGroupID != 0) {
					if (_isAnyError) {
						System.err.println("\nStop reading File.");
						return;
					}

					if (!_isIgnoringGroup)
						readingGroupDetail(st);
				}
			}

			if (_isAnyError) {
				System.err.println("\nStop reading File.");
				return;
			}

			// Brackets left in the token after any reader has run are counted here. Only the first
			// matching pattern applies, so longer patterns are tested first; otherwise ")())"
			// would match "))" and count only two closings.
			if (temp.contains(")())")) {
				_closing += 3;
				_opening++;
			} else if (temp.contains("())")) {
				_closing += 2;
				_opening++;
			} else if (temp.contains("))")) {
				_closing += 2;
			} else if (temp.contains(")(")) {
				_closing++;
				_opening++;
			} else if (temp.contains("()")) {
				_opening++;
				_closing++;
			} else if (temp.contains(")")) {
				_closing++;
			} else if (temp.contains("(") && _fluGroupID == 0) {
				_opening++;
			}

			// Excess closings cannot be recovered: the error goes to stderr and a dialog, and
			// read() returns before any post-processing.
			if (_closing > _opening) {
				
				//String message, String title, int messageType
				int lineNum = st.lineno();
				
				// A group id of -1 means the stray ')' came after the previous group had already
				// balanced and reset.
				if(_fluGroupID ==-1){
					String title = "Bad File Formate.";
					String displayMessage = "There is some extra closing bricket in between two fluent groups. Line No. : "+lineNum;
					System.err.println(displayMessage);
					JOptionPane.showMessageDialog(null, displayMessage, title, JOptionPane.ERROR_MESSAGE);
				}
				else{
					System.out.println("Current string : "+temp);
					String title = "Bad File Formate.";
					// getGroupIdName itself sets _isAnyError for ids it does not know.
					String displayMessage = "Number of closing brackets are more than opening brackets."+_closing+" > "+_opening+"\n"+ 
										"while reading group : "+ getGroupIdName(_fluGroupID)+":"+_fluGroupID +" Line No. : "+lineNum;
					System.err.println(displayMessage);
					JOptionPane.showMessageDialog(null, displayMessage, title, JOptionPane.ERROR_MESSAGE);
				}
				_isAnyError = true;
				return;
			}
			else if (_opening == _closing) {
				_opening = 0;
				_closing = 0;
				_fluGroupID = -1;
				_zoneID = -1;
			}

		}
		} finally {
			in.close();
		}

		System.out.println("\nMesh Read Successfully.");
		
		// Connectivity must be built first, since the centres need _ncrn and _boundaryFaceList and
		// the orientation step needs _nface, _nbrs and _ncrn. A face-count mismatch found there
		// stops read() at this point.
		create_NBRS_NFACE_NCRN();
		if (_isAnyError)
			return;

		calculatingNodePointLocation();
		
		if (!_isMeshIsPolyhedral) {
			correctingOrientationOfNCRN_NFACE_NBRS();
		}
	}


	/**
	 * Debug dump to standard output. Vertex and cell rows are numbered from 1, the other tables by
	 * 0-based index, and cell types are shown with 1 added, as the writers do.
	 */
	private void printArrays() {

		System.out.println("Vertex no.    x      y     z");
		for (int i = 0; i < _xc.size(); i++) {
			if (_n23d == 2)
				System.out.println("   " + (i + 1) + "      " + _xc.get(i) + "      " + _yc.get(i));
			if (_n23d == 3)
				System.out.println("   " + (i + 1) + "         " + _xc.get(i) + "    " + _yc.get(i) + "    " + _zc.get(i));
		}
		System.out.println();

		System.out.println("cell No.   _m2tx   _m2cx   _m2nx");
		for (int i = 0; i < _nfld; i++) {
			System.out.println("     " + (i + 1) + "       " + (_m2tx.get(i) + 1) + "       " + _m2cx.get(i) + "        " + _m2nx.get(i));
		}
		System.out.println();
		System.out.println();

		System.out.println("face no    _l2vt");
		for (int i = 0; i < _l2vt.size(); i++) {
			System.out.print("     " + (i));
			for (int j = 0; j < _l2vt.get(i).size(); j++) {
				System.out.print("     " + _l2vt.get(i).get(j));
			}
			System.out.println();
		}
		System.out.println();
		System.out.println();

		System.out.println("cell no no    _link1(owner)      link2(nbrs)");
		for (int i = 0; i < _link1.size(); i++) {
			System.out.print("     " + (i));
			System.out.print("      " + _link1.get(i) + "       " + _link2.get(i) + "");
			System.out.println();
		}
		System.out.println();
		System.out.println();

		System.out.println("face no    _l2cx");
		for (int i = 0; i < _l2cx.size(); i++) {
			System.out.print("     " + (i));
			System.out.print("     " + _l2cx.get(i) + "");
			System.out.println();
		}
		System.out.println();
		System.out.println();

		System.out.println("cell no    _nbrs");
		for (int i = 0; i < _nbrs.size(); i++) {
			System.out.print("     " + (i));
			for (int j = 0; j < _nbrs.get(i).size(); j++) {
				System.out.print("     " + _nbrs.get(i).get(j));
			}
			System.out.println();
		}
		System.out.println();

		System.out.println("cell no    _ncrn");
		for (int i = 0; i < _nface.size(); i++) {
			System.out.print("     " + (i));
			for (int j = 0; j < _ncrn.get(i).size(); j++) {
				System.out.print("     " + _ncrn.get(i).get(j));
			}
			System.out.println();
		}
		System.out.println();

		System.out.println("cell no.      face list");
		for (int i = 0; i < _nface.size(); i++) {
			System.out.print((i) + "     ");
			for (int j = 0; j < _nface.get(i).size(); j++) {
				System.out.print(_nface.get(i).get(j) + "  ");
			}
			System.out.println();
		}
		System.out.println();

	}

	/**
	 * Used only to label error messages. An id other than 0, 2, 10, 12 or 13 returns "" and also
	 * sets _isAnyError.
	 */
	private String getGroupIdName(int token) {

		String groupName = "";
		switch (token) {

		case 0:
			groupName = "Comment Line";
			break;
		case 2:
			groupName = "Mesh Dimension";
			break;
		case 10:
			groupName = "Vertex Location";
			break;
		case 12:
			groupName = "Cell Detail";
			break;
		case 13:
			groupName = "Face Details";
			break;
		default:
			_isAnyError = true;
			String title = "Bad Fluent mesh ID.";
			String displayMessage = "\nIllegel group ID " + _fluGroupID;
			System.err.println(displayMessage);
		}
		return groupName;
	}

	/**
	 * Dispatches on the group id found by read(). The chosen reader should leave _opening equal to
	 * _closing once it reads the group's last bracket, since read() only resets its state when
	 * they match.
	 */
	private void readingGroupDetail(StreamTokenizer st) throws IOException {

		// Cleared for each group so that only a skipped group is flagged.
		_isIgnoringGroup = false;
		switch (_fluGroupID) {

		case 2:// "Mesh Dimension";
			readMeshDimension(st);
			break;
		case 10:// "Vertex Location";
			readVertexLocation(st);
			break;
		case 12:// "Cell Detail";
			readCellDetail(st);
			break;
		case 13:// "Face Details";
			readFaceDetail(st);
			break;
		default:
			_isIgnoringGroup = true;
			readIgnoringGroup(st);
			System.out.println("\nIgnoring group id : " + _fluGroupID);
		}
	}

	/**
	 * Consumes and discards tokens until the brackets balance, counting them with the same
	 * first-match patterns as read().
	 */
	private void readIgnoringGroup(StreamTokenizer st) throws IOException {

		String temp;

		while (_opening != _closing) {

			st.nextToken();
			temp = st.sval;

			if (temp.contains(")())")) {
				_closing += 3;
				_opening++;
			} else if (temp.contains("())")) {
				_closing += 2;
				_opening++;
			} else if (temp.contains("))")) {

				_closing += 2;
			} else if (temp.contains(")(")) {
				_closing++;
				_opening++;
			} else if (temp.contains("()")) {
				_opening++;
				_closing++;
			} else if (temp.contains(")")) {
				_closing++;
			} else if (temp.contains("(")) {
				_opening++;
			}
		}
	}

	/**
	 * Accepts "(2 3)", where the value token "3)" brings its own closing, or "(2 3 )", where a
	 * separate ")" or "))" follows. In both forms the group token has already set _opening to 1.
	 */
	private void readMeshDimension(StreamTokenizer st) throws IOException {

		st.nextToken();
		String temp = st.sval;

		if (temp.length() == 1) {
			_n23d = Integer.valueOf(temp);
		} else if (temp.contains(")") && temp.length() > 1) {
			++_closing;
			_n23d = Integer.valueOf(temp.replace(")", ""));
		}

		// _closing still being 0 means the value came without a bracket, so the next token must
		// hold the group's closing bracket.
		if ((_closing == 0) && (_n23d != -1)) {

			st.nextToken();

			temp = st.sval;

			if (temp.contains("))")) {
				_closing += 2;
			} else if (temp.contains(")")) {
				_closing++;
			} else {
				System.err.println("Closing bracket is missing in mehs dimension detail.");
			}
		}

		System.out.println("***************** Mesh Details ****************");
		System.out.println("\nDimension(2D or 3D) : " + _n23d);
	}

	/**
	 * Handles two forms. The zone-0 header gives the total vertex count and the dimension; a data
	 * zone appends coordinates in file order, so node number k elsewhere reads index k - 1 of
	 * these vectors.
	 */
	private void readVertexLocation(StreamTokenizer st) throws IOException, NumberFormatException {

		int first = 0;
		int last = 0;
		int index = 1;
		int nd = 0;
		String temp = "";
		int coord = 0;

		// _zoneID is already set when read() found it attached to the group id, as in "(10(1";
		// otherwise the zone token is read here.
		if (_zoneID == -1) {
			st.nextToken();
			temp = st.sval;
		}

		// A zone token such as "(1" carries its own bracket, while a lone "(" means the id is the
		// following token.
		if (temp.contains("(") && temp.length() > 1) {
			++_opening;
			_zoneID = Integer.parseInt(temp.replace("(", ""), 16);
		} else if (temp.contains("(") && temp.length() == 1) {
			++_opening;
			st.nextToken();
			_zoneID = Integer.parseInt(st.sval, 16);
		}

		// if zone id is zero, it means that it will have total vertex info
		if (_opening == 2 && _zoneID == 0) {

			st.nextToken();
			first = Integer.parseInt(st.sval, 16);

			st.nextToken();
			last = Integer.parseInt(st.sval, 16);

			_nverts = last - first + 1;

			System.out.println("\nTotal Vertices : " + _nverts);
			st.nextToken();

			// Read through getCurrentString so that a trailing ')' or '))' is counted; if that
			// closed the group, the dimension field is absent and is skipped.
			nd = Integer.parseInt(getCurrentString(st.sval), 16);

			if (_opening != _closing) {

				st.nextToken();
				_n23d = Integer.parseInt(getCurrentString(st.sval), 16);
			}

			completingHeaderGroupReading(st);
		}

		// if zone id is greater than zero, it means that it will have actual vertex.
		if (_opening == 2 && _zoneID > 0) {

			st.nextToken();
			first = Integer.parseInt(st.sval, 16);

			st.nextToken();
			last = Integer.parseInt(st.sval, 16);

			nd = last - first + 1;

			st.nextToken();
			index = Integer.parseInt(st.sval, 16);

			st.nextToken();
			int dim = Integer.parseInt(getCurrentString(st.sval), 16);

			// A mismatch is only reported; _n23d, not dim, still decides how many values make up a
			// node.
			if (dim != _n23d) {
				System.err.println(
						"Dimension of mesh given in dimension group " + _n23d + ", is not metching with dimension in vertex header file " + dim);
			}

			// Values are taken in x, y[, z] order, and coord returns to 0 after y in 2D and after
			// z in 3D. For example, 2D tokens "0.0 1.5 2.0 3.0))" give nodes (0, 1.5) and (2, 3),
			// and "3.0))" closes both open brackets.
			while (_opening != _closing) {
				st.nextToken();

				String str = getCurrentString(st.sval);

				if (str != null && !str.equals("")) {
					coord++;

					if (coord == 1) {

						double x = Double.parseDouble(str);

						_xc.append(x);
					} else if (coord == 2) {

						double y1 = Double.parseDouble(str);

						_yc.append(y1);

						if (_n23d == 2) {
							coord = 0;
						}

					} else if (coord == 3) {
						double z1 = Double.parseDouble(str);

						_zc.append(z1);

						if (_n23d == 3) {
							coord = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads either the zone-0 header holding the total cell count or a cell zone, whose per-cell
	 * internal type, corner count and face count are appended to _m2tx, _m2cx and _m2nx.
	 */
	private void readCellDetail(StreamTokenizer st) throws IOException {

		String temp = "";
		int lim1 = -1;
		int lim2 = -1;
		int type = -1;
		int id = -1;

		if (_zoneID == -1) {
			st.nextToken();
			temp = st.sval;
		}

		if (temp.contains("(") && temp.length() > 1) {
			++_opening;
			_zoneID = Integer.parseInt(temp.replace("(", ""), 16);
		} else if (temp.contains("(") && temp.length() == 1) {
			++_opening;
			st.nextToken();
			_zoneID = Integer.parseInt(st.sval, 16);
		}

		// if zone id is zero, it means that it will have total cell count.
		if (_opening == 2 && _zoneID == 0) {

			st.nextToken();
			lim1 = Integer.parseInt(st.sval, 16);

			st.nextToken();
			lim2 = Integer.parseInt(st.sval, 16);

			_nfld += (lim2 - lim1 + 1);

			System.out.println("\nTotal Cells : " + _nfld);

			st.nextToken();

			getCurrentString(st.sval);

			completingHeaderGroupReading(st);

		}

		// if zone id is greater than zero, it means that it will have actual cell
		// detail.
		if (_opening == 2 && _zoneID > 0) {

			st.nextToken();
			lim1 = Integer.parseInt(st.sval, 16);

			st.nextToken();
			lim2 = Integer.parseInt(st.sval, 16);

			int nf = (lim2 - lim1 + 1);

			st.nextToken();
			id = Integer.parseInt(st.sval, 16);
			String zone = "";

			if (id == 0)
				zone = "Dead zone";
			else if (id == 1)
				zone = "active zone";
			else if (id == 2)
				zone = "Inactive Zone";

			System.out.println("\nCell Zone Details : ");
			System.out.println("    Cell zone type : " + zone);
			System.out.println("      cell zone id : " + id);

			st.nextToken();

			type = Integer.parseInt(getCurrentString(st.sval), 16);

			if (type > 0) {
				int[] acriCellDetail = getAcriCellTypeDetail(type);

				if (_isAnyError) {
					return;
				}

				int tx = acriCellDetail[0];
				int cx = acriCellDetail[1];
				int nx = acriCellDetail[2];

				// Entries are appended, not placed by index, so positions in _m2tx follow the
				// order in which zones appear in the file; lim1 = 1 and lim2 = 4 append 4 entries.
				int start = lim1 - 1;

				int end = lim2;
				for (int i = start; i < end; i++) {
					_m2tx.append(tx);
					_m2cx.append(cx);
					_m2nx.append(nx);
				}
			}

			// In a mixed zone a bracketed list gives one element-type code per cell, each read in
			// hexadecimal.
			if (type == 0) {

				while (_opening != _closing) {

					st.nextToken();

					String temp1 = getCurrentString(st.sval);
					
					// A bad code found by getAcriCellTypeDetail is caught here on the following
					// token, after its {-1, 0, 0} entry has already been appended.
					if(_isAnyError){
						System.err.println("\nStop reading cell details.");
						return;
					}

					if (temp1 != null && !temp1.equals("")) {

						type = Integer.parseInt(temp1, 16);

						int[] acriCellDetail = getAcriCellTypeDetail(type);

						int tx = acriCellDetail[0];
						int cx = acriCellDetail[1];
						int nx = acriCellDetail[2];

						_m2tx.append(tx);
						_m2cx.append(cx);
						_m2nx.append(nx);
					}
				}

			}
		}

	}


	/**
	 * Maps an element-type code to {0-based internal type, corner count, face count}. Code 7 gives
	 * type 9 with zero counts, which findLengthOfNCRN and findLengthOfNBRS overwrite when the face
	 * zones mark the mesh as polyhedral. Any unknown code shows a dialog, sets _isAnyError and
	 * returns {-1, 0, 0}.
	 */
	private int[] getAcriCellTypeDetail(int type) {
		int tx = -1;
		int cx = 0;
		int nx = 0;

		switch (type) {

		case 1:

			tx = 0;
			cx = 3;
			nx = 3;
			break;

		case 2:

			tx = 2;
			cx = 4;
			nx = 4;
			break;
		case 3:

			tx = 1;
			cx = 4;
			nx = 4;
			break;
		case 4:

			tx = 5;
			cx = 8;
			nx = 6;
			break;
		case 5:
			tx = 3;
			cx = 5;
			nx = 5;
			break;
		case 6:

			tx = 4;
			cx = 6;
			nx = 5;
			break;

		case 7:// polyhedral

			tx = 9;
			cx = 0;
			nx = 0;
			break;
		default:
			_isAnyError = true;
			String title = "Error : Bad Cell Type.";
			String displayMessage = "\nCan not convert this mesh. "
					+"Illegel cell Type : Unknown cell Type : " + type + "\n This cell type is not supported by CFDStudio.";
			System.err.println(displayMessage);
			JOptionPane.showMessageDialog(null, displayMessage, title, JOptionPane.ERROR_MESSAGE);

		}
		return new int[] { tx, cx, nx };
	}

	/**
	 * Reads either the zone-0 header holding the total face count or a face zone. A face zone
	 * registers one region and appends each face's nodes to _l2vt, its two cells to _link1/_link2
	 * and its node count to _l2cx.
	 */
	private void readFaceDetail(StreamTokenizer st) throws IOException {

		String temp = "";
		int lim1 = -1;
		int lim2 = -1;
		int id = -1;
		int zoneType = 0;
		int count = 0;
		int link1 = -1;
		
		if (_zoneID == -1) {
			st.nextToken();
			temp = st.sval;
		}

		if (temp.contains("(") && temp.length() > 1) {
			++_opening;
			_zoneID = Integer.parseInt(temp.replace("(", ""), 16);
		} else if (temp.contains("(") && temp.length() == 1) {
			++_opening;
			st.nextToken();
			_zoneID = Integer.parseInt(st.sval, 16);
		}

		// if zone id is zero, it means that it will have total face count.
		if (_opening == 2 && _zoneID == 0) {

			st.nextToken();
			lim1 = Integer.parseInt(st.sval, 16);

			st.nextToken();
			lim2 = Integer.parseInt(st.sval, 16);

			_links += (lim2 - lim1 + 1);

			System.out.println("\nTotal Faces : " + _links);

			st.nextToken();

			getCurrentString(st.sval);

			completingHeaderGroupReading(st);

		}

		// if zone id is greater than zero, it means that it will have actual face
		// details.
		if (_opening == 2 && _zoneID > 0) {

			zoneType++;

			st.nextToken();
			lim1 = Integer.parseInt(st.sval, 16);

			st.nextToken();
			lim2 = Integer.parseInt(st.sval, 16);

			int nf = (lim2 - lim1 + 1);

			st.nextToken();
			// This hex field is the boundary-condition code that names the region: 3 gives "wall",
			// while an unmapped code in zone 0x1b gives "zone-27".
			id = Integer.parseInt(st.sval, 16);
			// Boundary-type code mapped to a name; unmapped codes are named after the zone id.
			String displayName = getRegionName(id);
			if (displayName == null)
				displayName = "zone-" + _zoneID;

			// Every data zone becomes a region, interior ones included, and its cell and face
			// lists are filled below at index _regCount - 1.
			_regName.add(displayName);
			_regCount++;
			System.out.println("\nBoundary Name : "+ displayName );
			System.out.println(" No. of faces : "+ nf);

			st.nextToken();

			// Face element type: 2, 3 or 4 give a fixed node count per face, while 0 and 5 mean
			// each face states its own count.
			id = Integer.parseInt(getCurrentString(st.sval), 16);

			// Each face is size node numbers followed by two cell numbers, all hexadecimal, and
			// count tracks the position within the face. For example, with size 2, "1a 1b 5 0"
			// gives nodes 26 and 27, cell 5 on the first side and no cell (0) on the second.
			if (id > 0 && id < 5) {

				int size = getNumberOfVertexOnFace(id);

				count = 0;
				while (_opening != _closing) {

					st.nextToken();

					temp = getCurrentString(st.sval);

					if (temp != null && !temp.equals("")) {
						
						count++;

						if (count <= size) {

							int vert = Integer.parseInt(temp, 16);

							// _faceCount runs across all face zones, and _l2vt is grown so that
							// this index exists.
							if (_faceCount >= _l2vt.size()) {

								ensureCapacity(_faceCount, _l2vt);
							}

							_l2vt.get(_faceCount).append(vert);
						}

						if (count == size + 1) {
							link1 = Integer.parseInt(temp, 16);
							_link1.append(link1);

							// Growing to index _regCount also guarantees index _regCount - 1,
							// which is used below.
							if (_regCount >= _regCellList.size()) {
								ensureCapacity(_regCount, _regCellList);
								ensureCapacity(_regCount, _regFaceList);

							}
							
							// The region records whichever side has a cell: the first side when
							// non-zero, otherwise the second side once it is read. Face indices
							// are stored 0-based.
							if (link1 != 0) {

								_regCellList.get(_regCount - 1).append(link1);
								_regFaceList.get(_regCount-1).append(_faceCount);
							}
						}

						if (count == size + 2) {
							int link2 = Integer.parseInt(temp, 16);
							_link2.append(link2);

							_l2cx.append(size);

							if (link1 == 0) {
								_regCellList.get(_regCount - 1).append(link2);
								_regFaceList.get(_regCount-1).append(_faceCount);
							}
							// _faceCount advances only once a face is complete, which keeps _l2vt,
							// _link1, _link2 and _l2cx index-aligned.
							_faceCount++;

							count = 0;
						}

					}
				}
			}

			// Variable-size faces start with their own node count; code 5 also switches the whole
			// mesh to polyhedral handling.
			if (id == 0 || id == 5) {

				if (id == 5) {
					_isMeshIsPolyhedral = true;
				}

				count = 0;
				int size = 0;
				boolean isCountingStart = false;
				
				while (_opening != _closing) {

					st.nextToken();

					temp = getCurrentString(st.sval);
					
					if (temp != null && !temp.equals("")) {

						// first value of each face is its number of nodes
						if(isCountingStart == false){
							
							size = Integer.parseInt(temp, 16);
							
						}
	
						if (isCountingStart == true && count < size) {

							int vert = Integer.parseInt(temp, 16);

							if (_faceCount >= _l2vt.size()) {

								ensureCapacity(_faceCount, _l2vt);
							}

							_l2vt.get(_faceCount).append(vert);

							count++;

						}

						if (isCountingStart == true && (count == size + 1)) {

							link1 = Integer.parseInt(temp, 16);
							_link1.append(link1);
							count++;

							if (_regCount >= _regCellList.size()) {
								ensureCapacity(_regCount, _regCellList);
								ensureCapacity(_regCount, _regFaceList);
							}

							if (link1 != 0) {

								_regCellList.get(_regCount - 1).append(link1);
								_regFaceList.get(_regCount-1).append(_faceCount);

							}
						}

						if (isCountingStart == true && (count == size + 3)) {

							int link2 = Integer.parseInt(temp, 16);
							_link2.append(link2);

							_l2cx.append(size);

							if (link1 == 0) {

								_regCellList.get(_regCount - 1).append(link2);
								_regFaceList.get(_regCount-1).append(_faceCount);
							}
							_faceCount++;

							count = 0;
							size = 0;
							isCountingStart = false;

						}
						
						// Counting starts only after the count token has passed the checks above,
						// so that token is never taken as a node.
						if(size != 0)
							isCountingStart = true;
						
						// Trace of "3 a b c 4 0": "3" sets size, and the three nodes take count to
						// 3, which is bumped here to 4. "4" is then the first cell (count becomes
						// 5, bumped below to 6), and "0" is the second cell, after which
						// everything resets.
						if(count == size && isCountingStart == true){
							++count;
						}

						if(count == size+2){
							++count;
						}
					}
				}
			}
		}

	}

	/**
	 * Takes a 0-based index, so callers pass cell - 1 for 1-based cell numbers. It is shared by
	 * the face, region and per-cell vectors, and does nothing when the vector is already long
	 * enough.
	 */
	private void ensureCapacity(int _faceCount1, Vector<intVector> varl) {

		// grow the vector until the given index is valid
		for (int size = varl.size(); size <= _faceCount1; size++) {

			varl.add( new intVector(100,10));
		}
	}

	/**
	 * Any other code, including 0 for mixed zones, gives 0.
	 */
	private int getNumberOfVertexOnFace(int id) {
		int vertexOnFaceSize = 0; // for mixed(id = 0)

		if (id == 2)
			vertexOnFaceSize = 2;
		else if (id == 3)
			vertexOnFaceSize = 3;
		else if (id == 4)
			vertexOnFaceSize = 4;
		return vertexOnFaceSize;
	}

	// Returns region name for any given id, or null if the id is unknown
	private String getRegionName(int id) {

		String displayName = null;

		switch (id) {
		case 2:
			displayName = "interior";
			break;

		case 3:
			displayName = "wall";
			break;

		case 4:
			displayName = "pressure-inlet";
			break;

		case 5:
			displayName = "pressure-outlet";
			break;

		case 7:
			displayName = "symmetry";
			break;

		case 8:
			displayName = "periodic-shadow";
			break;

		case 9:
			displayName = "pressure-far-field";
			break;

		case 10:
			displayName = "velocity-inlet";
			break;

		case 12:
			displayName = "periodic";
			break;

		case 14:
			displayName = "fan";
			break;

		case 20:
			displayName = "mass-flow-inlet";
			break;

		case 24:
			displayName = "interface";
			break;

		case 31:
			displayName = "hanging-node";
			break;

		case 36:
			displayName = "outflow";
			break;

		case 37:
			displayName = "axis";
			break;

		default:
		}
		return displayName;
	}

	/**
	 * Strips bracket text from a token and counts what it removed, returning null when nothing
	 * else is left. Examples: "3)(" counts one closing and one opening and returns "3"; "(1.5"
	 * counts one opening and returns "1.5"; "2.0))" counts two closings and returns "2.0"; "))"
	 * and ")" return null.
	 */
	private String getCurrentString(String temp) {

		String str;

		if (temp.contains( ")(") && temp.length() == 3) {
			++_closing;
			++_opening;
			str = temp.replace(")(", "");
		}
		else if(temp.contains( ")(") && temp.length() == 2){
			++_closing;
			++_opening;
			str = null;
		}
		else if(temp.contains( "(") && temp.length() == 1){
			++_opening;
			str = null;
		}
		else if (temp.contains("(") && temp.length() > 1) {
			++_opening;
			str = temp.replace("(", "");
		}
		
		else if (temp.contains("))") && temp.length() >= 3) {
			_closing += 2;
			str = temp.replace("))", "");
		}
		
		else if(temp.contains("))") && temp.length() == 2){
			_closing += 2;
			str = null;
		}
		
		else if (temp.contains(")") && temp.length() == 2) {
			++_closing;
			str = temp.replace(")", "");
			
		} 
		else if (temp.contains(")") && temp.length() == 1) {
			++_closing;
			str = null;
		}
		
		else if (temp.length() == 1) {
			str = temp;
		}
		else {
			str = temp;
		}

		return str;
	}

	/**
	 * Finishes a zone-0 header, which has two open brackets. With no closing seen yet it reads one
	 * token holding ")" or "))"; if exactly one closing is then counted it reads one more. A
	 * remaining mismatch is only printed.
	 */
	private void completingHeaderGroupReading(StreamTokenizer st) throws IOException {

		String temp;

		if (_closing == 0) {
			st.nextToken();
			temp = st.sval;

			if (temp.contains("))")) {

				_closing += 2;
			} else if (temp.contains(")")) {
				_closing++;
			}
		}

		if (_closing == 1) {
			st.nextToken();
			temp = st.sval;

			if (temp.contains(")")) {
				_closing++;
			}
		}
		if (_opening != _closing) {
			System.err.println("Enclose brackets is mismatch while reading header file of group " + _fluGroupID);
		}
	}

	/**
	 * Inverts the per-face cell pairs into per-cell lists: _nface gets 1-based face numbers, _nbrs
	 * gets 0-based neighbour indices, _ncrn gets the nodes of the cell's faces, and faces with an
	 * empty side go to _boundaryFaceList.
	 */
	private void create_NBRS_NFACE_NCRN() {

		int size = _link1.size();
		
		// The loop below indexes _link1, _link2 and _l2vt up to _links, so the number of faces
		// read must equal the header total.
		if (size != _links) {
			
			String displayMsg;
			
			String title = "Bad fluent mesh file.";
			String dm = "";
			
			if(size == 0){
				displayMsg = "Face detail is mising in fluent mesh file. \nTotal faces read from file are " + size
						+ " which is not equal to \ntotal faces " + _links + " mentioned in header.";
			}
			else{
				displayMsg = "\nTotal faces read from file are " + size
						+ " which is not equal to \ntotal faces " + _links + " mentioned in header.";
			}
			
			JOptionPane.showMessageDialog(null, displayMsg, title, JOptionPane.ERROR_MESSAGE);
			System.err.println(displayMsg);
			_isAnyError = true;
			return;
		}
		
		for (int i = 0; i < _links; i++) {

			// Cell numbers are 1-based and 0 marks a side with no cell; a face is added to
			// _boundaryFaceList once for each empty side.
			int left = _link1.get(i);
			int right = _link2.get(i);
			
			// for left 

			if (left >= _nface.size() && (left != 0)) {
				ensureCapacity( left-1, _nface);
			}
			
			if (left != 0) {
				_nface.get(left-1).append(i+1);
				
			}
			else if(left == 0) {
				_boundaryFaceList.append((i+1));
			}
			
			// this is for neighbouring cell information of a cell.

			if (left >= _nbrs.size() && (left != 0)) {
				ensureCapacity( left-1, _nbrs);
			}

			if (left != 0) {
				// A missing neighbour is stored as 0 - 1 = -1. For example, a face with left 5 and
				// right 0 adds -1 to cell 5's list and adds nothing for the empty side.
				_nbrs.get(left-1).append(right-1);
			}

			// for right

			if (right >= _nbrs.size() && (right != 0)) {
				ensureCapacity(right-1, _nbrs);
			}

			if (right != 0) {
				_nbrs.get(right-1).append(left-1);
			}

			if (right >= _nface.size() && (right != 0)) {
				ensureCapacity(right-1, _nface);

			}
			
			if (right != 0)
				_nface.get(right-1).append(i+1);
			else if(right == 0)
				_boundaryFaceList.append((i+1));

			// now up to this point we find end point of a face.
			// Now we will find node and on there basis we find the cell
			// connectivity.

			int size2 = _l2vt.get(i).size();
			
			// Every node of the face is passed to uniqueAppend for both adjacent cells, so a
			// cell's _ncrn is built from its faces' nodes in the order the faces occur.
			for (int k = 0; k < size2; k++) {

				if (left >= _ncrn.size() && (left != 0)) {
					
					ensureCapacity(left-1, _ncrn);
					
				}
				if (right >= _ncrn.size() && (right != 0)) {

					ensureCapacity(right-1, _ncrn);
					
				}
				
				int node = _l2vt.get(i).get(k);
				
				if (left != 0) {
					_ncrn.get(left-1).uniqueAppend(node);
				}
				if (right != 0) {
					_ncrn.get(right-1).uniqueAppend(node);
				}

			}
		}
		
		// Totals are taken only after every list is complete; for polyhedral meshes these calls
		// also rewrite the per-cell type and counts.
		findLengthOfNCRN();
		
		findLengthOfL2VT();
		
		findLengthOfNBRS();
		
	}

	// total length of _ncrn; for polyhedral meshes also fills _m2tx and _m2cx
	private void findLengthOfNCRN() {
		
		for (int j = 0; j < _ncrn.size(); j++) {

			int s = _ncrn.get(j).size();
			_lncrn += s;
			

			if (_isMeshIsPolyhedral) {
				_m2tx.set(9, j);
				_m2cx.set(s, j);
			}
		}
	}

	private void findLengthOfL2VT() {
		
		for (int j = 0; j < _l2vt.size(); j++) {

			int s = _l2vt.get(j).size();
			_ll2vt += s;
		}
	}
	
	/**
	 * Each face side adds exactly one _nbrs entry, so a list's size is the cell's face count,
	 * which polyhedral meshes use as M2NX.
	 */
	private void findLengthOfNBRS() {
		for (int j = 0; j < _nbrs.size(); j++) {

			int s = _nbrs.get(j).size();
			_lnbrs += s;

			if (_isMeshIsPolyhedral) {

				_m2nx.set(s, j);
			} 

		}
	}

	/**
	 * Each cell centre is the plain average of its corner nodes; corners (0,0), (2,0), (2,2) and
	 * (0,2) give (1,1). Boundary face centres are appended after all cells, so _nmax counts cells
	 * plus boundary faces, and _z stays empty in 2D.
	 */
	private void calculatingNodePointLocation() {

		System.out.println("\nCheck and correct Mesh quality : ");
		System.out.println("\n       Calculating node point location.");
		// for each cell calculate centre
		for (int i = 0; i < _ncrn.size(); i++) {

			double sx = 0.0;
			double sy = 0.0;
			double sz = 0.0;

			int size = _ncrn.get(i).size();

			for (int j = 0; j < size; j++) {

				int k = _ncrn.get(i).get(j);
				sx += _xc.get(k - 1);
				sy += _yc.get(k - 1);

				if (_n23d == 3)
					sz += _zc.get(k - 1);
				
			}
			
			_x.append(sx / size);
			_y.append(sy / size);

			if (_n23d == 3)
				_z.append(sz / size);
		}
		
		// for each boundary face calculate face centre .
		
		int lim = _boundaryFaceList.size();
		
		for(int i = 0; i<lim ; i++ ){
			
			double sx = 0.0;
			double sy = 0.0;
			double sz = 0.0;
			
			int boundaryFace = _boundaryFaceList.get(i);
						
			int size = _l2vt.get(boundaryFace-1).size();
			
			for(int j = 0; j<size; j++){
			
				int node = _l2vt.get(boundaryFace-1).get(j);
				
				sx += _xc.get(node-1);
				sy += _yc.get(node-1);
				if( _n23d == 3)
					sz += _zc.get(node-1);
			}
			
			_x.append(sx / size);
			_y.append(sy / size);

			if (_n23d == 3)
				_z.append(sz / size);
		}

		_nmax = _x.size();
		
	}

	/**
	 * Non-polyhedral meshes go to writeHybridFile. Otherwise a gridless text file is written with
	 * a count header followed by each array under its name. In both cases the region file is then
	 * written under dir + separator.
	 */
	public void writePlyhedralDataFile(String dir, String currentGroupName) throws FileNotFoundException, IOException {
		
		System.out.println("\nWriting data to the file.----------------------->");

		String oglf = dir + File.separator + currentGroupName + ".1gl";
		String oLOC = dir + File.separator + currentGroupName + ".loc";

		if(!_isMeshIsPolyhedral){
			System.out.println("...................Writing hybrid grid.......................");
			writeHybridFile(dir, currentGroupName);
		}
		else{
			PrintWriter out_oGLF = new PrintWriter(new File(oglf));
			
			out_oGLF.println("ACRi Gridless Dataset");

			out_oGLF.println("N23D   " + _n23d);
			out_oGLF.println("NFLD   " + _nfld);
			out_oGLF.println("NMAX   " + _nmax);
			out_oGLF.println("LINKS   " + _links);
			out_oGLF.println("NVERTS   " + _nverts);

			out_oGLF.println("LNCRN   " + _lncrn);
			out_oGLF.println("LNBRS   " + _lnbrs);
			out_oGLF.println("LL2VT   " + _ll2vt);
			out_oGLF.println("LTRI   " + 0);

			out_oGLF.println();
			out_oGLF.println("M2CX");
			for (int i = 0; i < _m2cx.size(); i++) {
				out_oGLF.print(_m2cx.get(i) + " ");
				// Breaks after index 0 and then after every fifth index, so lines hold 1, 5, 5,
				// ... values; the other count-style sections below follow the same rule.
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("NCRN");
			for (int i = 0; i < _ncrn.size(); i++) {
				int size = _ncrn.get(i).size();
				for (int j = 0; j < size; j++) {
					out_oGLF.print(_ncrn.get(i).get(j) + " ");
				}
				out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("M2TX");
			for (int i = 0; i < _m2tx.size(); i++) {
				out_oGLF.print((_m2tx.get(i) + 1) + " ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("M2NX");
			for (int i = 0; i < _m2nx.size(); i++) {
				out_oGLF.print((_m2nx.get(i)) + " ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("NBRS");
			// Starting at _nfld gives each -1 neighbour the next number after the cells: with
			// _nfld 100, the first boundary entry prints as 101 and the next as 102.
			int count = _nfld;
			for (int i = 0; i < _nbrs.size(); i++) {
				int size = _nbrs.get(i).size();

				for (int j = 0; j < size; j++) {	
					int tempNeabours = _nbrs.get(i).get(j)+1;

					// boundary neighbours get numbers after the cells
					if (tempNeabours == 0) {
						++count;
						tempNeabours = count;
					}	
					
					out_oGLF.print((tempNeabours) + " ");
				}	
				out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("NFAC");
			for (int i = 0; i < _nface.size(); i++) {
				int size = _nface.get(i).size();
				for (int j = 0; j < size; j++) {
								
					out_oGLF.print((_nface.get(i).get(j)) + " ");
				}
				out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("L2CX");
			for (int i = 0; i < _l2cx.size(); i++) {
				out_oGLF.print((_l2cx.get(i)) + " ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("L2VT");
			for (int i = 0; i < _l2vt.size(); i++) {
				int size = _l2vt.get(i).size();
				for (int j = 0; j < size; j++) {
					out_oGLF.print((_l2vt.get(i).get(j)) + "   ");
				}
				out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("XC");
			for (int i = 0; i < _xc.size(); i++) {
				out_oGLF.print(_xc.get(i) + "   ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("YC");
			for (int i = 0; i < _yc.size(); i++) {
				out_oGLF.print(_yc.get(i) + "   ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			if (_n23d == 3) {
				out_oGLF.println("ZC");
				for (int i = 0; i < _zc.size(); i++) {
					out_oGLF.print(_zc.get(i) + "   ");
					if (i % 5 == 0)
						out_oGLF.println();
				}
				out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("X");
			for (int i = 0; i < _x.size(); i++) {
				out_oGLF.print(_x.get(i) + "   ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			out_oGLF.println("Y");
			for (int i = 0; i < _y.size(); i++) {
				out_oGLF.print(_y.get(i) + "   ");
				if (i % 5 == 0)
					out_oGLF.println();
			}
			out_oGLF.println();
			out_oGLF.println();

			if (_n23d == 3) {
				out_oGLF.println("Z");
				for (int i = 0; i < _z.size(); i++) {
					out_oGLF.print(_z.get(i) + "   ");
					if (i % 5 == 0)
						out_oGLF.println();
				}
				out_oGLF.println();
			}

			out_oGLF.flush();
			out_oGLF.close();
		}
		
		PrintWriter out_OLOC = new PrintWriter(new File(oLOC));

		int max = 0;

		for (int i = 0; i < _regCount; i++) {

			String regName = _regName.get(i).trim()+ "_"+i;
			System.out.println("Writing region : "+ regName +" Total faces : "+_regFaceList.get(i).size()+" Total cell :"+ _regCellList.get(i).size() );
			out_OLOC.print("LOCAte PAIR ID=" + regName + " ");
			out_OLOC.println();

			int size = _regFaceList.get(i).size();

			for (int k = 0; k < size; k++) {

				int cell = _regCellList.get(i).get(k);
				// _regFaceList holds 0-based faces and _nface 1-based ones, hence the + 1. The
				// output pair is the cell and the 1-based position of that face in the cell's
				// list, so face 42 in [40, 42, 57] of cell c prints "c 2".
				int cellFace = (_regFaceList.get(i).get(k) + 1);

				intVector thefaces = _nface.get(cell - 1);
				int size2 = thefaces.size();

				for (int a = 0; a < size2; a++) {
					int fcx = thefaces.get(a);

					if (fcx == cellFace) {
						++max;
						out_OLOC.print(cell + "  " + (a + 1) + "  ");

						// max runs across all regions, so the breaks every twelve pairs do not
						// restart for each region.
						if (max % 12 == 0)
							out_OLOC.println();
					}
				}
			}
			out_OLOC.println();

		}
		out_OLOC.flush();
		out_OLOC.close();
	}
	

	/**
	 * Writes the region file, the node coordinates with 1-based numbers (.xyz) and one line per
	 * cell (.hyb) holding the cell number, the 1-based type, the corner count and the corner
	 * nodes. dir is joined to the name without a separator.
	 */
	public void writeHybridFile(String dir, String currentGroupName) throws IOException, FileNotFoundException {
		
		String oLOC = dir + currentGroupName + ".loc";
		
		PrintWriter out_OLOC = new PrintWriter(new File(oLOC));

		int max = 0;

		for (int i = 0; i < _regCount; i++) {

			String regName = _regName.get(i).trim()+ "_"+i;
			System.out.println("Writing region : "+ regName +" Total faces : "+_regFaceList.get(i).size()+" Total cell :"+ _regCellList.get(i).size() );
			out_OLOC.print("LOCAte PAIR ID=" + regName + " ");
			out_OLOC.println();

			int size = _regFaceList.get(i).size();

			for (int k = 0; k < size; k++) {

				int cell = _regCellList.get(i).get(k);
				int cellFace = (_regFaceList.get(i).get(k) + 1);

				intVector thefaces = _nface.get(cell - 1);
				int size2 = thefaces.size();

				for (int a = 0; a < size2; a++) {
					int fcx = thefaces.get(a);

					if (fcx == cellFace) {
						++max;
						out_OLOC.print(cell + "  " + (a + 1) + "  ");

						if (max % 12 == 0)
							out_OLOC.println();
					}
				}
			}
			out_OLOC.println();

		}
		out_OLOC.flush();
		out_OLOC.close();
		
		String xyz = dir + currentGroupName + ".xyz";
		String hyb = dir + currentGroupName + ".hyb";
		
		
		PrintWriter out_XYZ = new PrintWriter(new File(xyz));
		PrintWriter out_HYB = new PrintWriter(new File(hyb));
		
		System.out.println("...................Writing XYZ.......................");
		System.out.println("x : "+_xc.size() +" y : "+_yc.size()+" z : "+_zc.size());
		
		for (int i = 0; i < _xc.size(); i++) {
			if (_n23d == 2)
				out_XYZ.println((i+1)+" "+_xc.get(i) + " " + _yc.get(i));
			if (_n23d == 3)
				out_XYZ.println((i+1)+" "+_xc.get(i) + " " + _yc.get(i) + " " + _zc.get(i));
		}
		out_XYZ.flush();
		out_XYZ.close();
	
		int size = _nface.size();
		
		for(int i = 0; i<size; i++){
			
			out_HYB.print(" "+(i+1)+" "+(_m2tx.get(i)+1)+" "+_ncrn.get(i).size());
	
			int lim = _ncrn.get(i).size();
			
			for(int j= 0; j<lim ; j++){	
				out_HYB.print(" "+_ncrn.get(i).get(j));
			}
			out_HYB.println();
		}
		out_HYB.flush();
		out_HYB.close();

	}
	
	
	/**
	 * Maps a cell type code to a base type from 0 to 3, so 4 gives 0 and 1 gives 3. Other codes
	 * print a message using count and return -1.
	 */
	private int getBaseType(int type, int count) {

		int baseType = -1;

		if (type == 2 || type == 4) {
			baseType = 0;

		} else if (type == 5) {

			baseType = 1;
		} else if (type == 3) {

			baseType = 2;
		} else if (type == 1 || type == 0) {

			baseType = 3;
		} else
			System.err
					.println("Cell NO. : " + count + "has Type :" + type + " which can not be reoriended by this method");

		return baseType;
	}
	
	
	/**
	 * Takes up to four nodes in order o, s, i, p and forms the cross product of the diagonals o→i
	 * and s→p, which is twice the signed area. Nodes beyond the fourth are ignored, and missing
	 * ones stay at (0,0).
	 */
	private boolean clculatingArea(int com, intVector localVertexList) {
		
		double ix = 0.0, ox = 0.0, sx = 0.0, px = 0.0;
		double iy = 0.0, oy = 0.0, sy = 0.0, py = 0.0;
		
		double zero = 0.0;
		
		boolean isNegArea = false;
		int fcl = localVertexList.size();

		for (int a = 0; a < fcl; a++) {
			
			int orientedNode = localVertexList.get(a);
	         
			if(a == 0){
				
				ox = _xc.get(orientedNode-1);
				oy = _yc.get(orientedNode-1);
			}
				
			if(a == 1){
				
				sx = _xc.get(orientedNode-1);
				sy = _yc.get(orientedNode-1);
			}
			if(a == 2){
				
				ix = _xc.get(orientedNode-1);
				iy = _yc.get(orientedNode-1);
			}
			if(a == 3){
					
				px = _xc.get(orientedNode-1);
				py = _yc.get(orientedNode-1);
			}
	
		}	
		
		// For o(0,0), s(1,0), i(1,1), p(0,1): 1*(1-0) - (0-1)*1 = 2, which is positive, so
		// anticlockwise order returns false; a zero area also returns false.
		double area = ((ix-ox)*(py-sy))-((px-sx)*(iy-oy));
		System.out.println("Area of rectangle is : "+ area);
		if(area < zero)
			isNegArea = true;
		else if(area > zero)
			isNegArea = false;
		
		return isNegArea;
	}
	
	/**
	 * Each cell gets a new CorrectOrientation. The corner count goes in the type slot and _m2nx in
	 * both face-count slots.
	 */
	private void correctingOrientationOfNCRN_NFACE_NBRS(){
		System.out.println("\n       Checking Face Orientation :");
		int totalBoundaryCorrected = 0;
		
		for (int i = 0; i < _nfld; i++) {

			int count = i;
			int type = _m2cx.get(i);
			int nfx = _m2nx.get(i);
			int m2nx = _m2nx.get(i);
			int m2tx = _m2tx.get(i);

			// list of links in cell.
			intVector nface1 = _nface.get(i);
			intVector nbrs1 = _nbrs.get(i);
			intVector ncrn1 = _ncrn.get(i);

			CorrectOrientation co = new CorrectOrientation();

			co.correctingOrientation(count, _links, _nverts, type,
							nfx, m2nx, m2tx,
							nface1, nbrs1, ncrn1,
							_l2vt, _link1, _link2,
							_xc,_yc);
			
			totalBoundaryCorrected += co.getTotalCorrectedOrientation();
			
			// The cell's lists are replaced by the returned ones, and the returned face-node list
			// replaces _l2vt, which is then passed to the next cell's call.
			_ncrn.set(i, co.getNCRN());
			_nface.set(i, co.getNFACE());
			
			_nbrs.set(i, co.getNBRS());
			_l2vt = co.getL2VT();
			
		}
		
		System.out.println("           Total Corrected orientation : "+ totalBoundaryCorrected);
		System.out.println("\nMesh Check Finished.");
	}
}
