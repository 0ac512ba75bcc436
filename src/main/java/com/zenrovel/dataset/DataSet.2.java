package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import java.util.BitSet;
import java.util.Vector;

public abstract class DataSet implements AddRegionInterface {
	// Cell diminsionality: 2D or 3D
	protected int _n23d;

	// Dataset type
	protected int _istr;
	protected int _nmax;// Max number of nodes/cells
	protected int _nfld;// total number of nodes
	protected int _ncrn;// number of corner nodes
	protected int _links;// number of links or face mappings

	// Extended mapping arrays:
	protected int _lengthNbrs;// Length of _nbrs, _nface arrays
	protected int _lengthLcrn; // Length of _lcrn array

	// Splitting parameters:
	protected int _nspltm, _nspltl;

	// Arrays required for all datasets:
	protected int[] _m2tx; // Information on mapping type of each cell
	protected int[] _m2cx; // Information on number of corner nodes for each
							// cell

	protected int[] _m2cc;
	protected int[] _lcrn;

	protected int[] _l2cx; // [0..links): vertices in each face
	protected int[] _l2cc; // [0..links) _l2vt offset for each face.
	protected int[] _l2vt;

	protected int[] _m2nx; // Information on number of neighbor nodes for each
							// cell

	// Connectivity Arrays

	// CELL to NEIGHBOR mapping
	protected int[] _m2nc; // CELL to FIRST NEIGHBOR POINTER
	protected int[] _nbrs; // NEIGHBORS
	// This mapping also yields cell to face mapping
	protected int[] _nface;

	// Face to cell mapping
	// Remember: a cell can have more than one face.
	protected int[][] _link;

	protected int[] _split;
	protected int[] _split2;
	protected Vector _archives;// Collection of all archives

	/**
	 * Lookup tables indexed by cell type 0..5: sides per type, corners per type, and vertices on
	 * each side. For example, type 5 has 6 sides of 4 vertices each and 8 corners.
	 */
	public static final int[] _T2NX = { 3, 4, 4, 5, 5, 6 };
	public static final int[] _T2CX = { 3, 4, 4, 5, 6, 8 };
	public static final int[][] _T2NV = { { 2, 2, 2, 0, 0, 0 },
			{ 2, 2, 2, 2, 0, 0 }, { 3, 3, 3, 3, 0, 0 }, { 3, 3, 3, 3, 4, 0 },
			{ 4, 4, 4, 3, 3, 0 }, { 4, 4, 4, 4, 4, 4 } };

	// Method for adding archive...
	public int addArchive(Archive archive, boolean doMatchCore)
			throws AcrException {
		// The doMatchCore flag is ignored here; both overloads behave the same.
		return addArchive(archive);
	}

	public int getNumberOfArchives() {
		return _archives.size();
	}

	// Method for getting list of all variables in an archive
	public String[] getVariableList(int archiveNumber, int fieldRecord)
			throws AcrException {
		try {
			FieldRecord fr = ((Archive) _archives.elementAt(archiveNumber))
					.getFieldRecord(fieldRecord);
			int numVars = fr.getNumberOfVariables();
			String[] list = new String[numVars];
			for (int i = 0; i < numVars; i++)
				list[i] = fr.getVariable(i).getName();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting list of all variables
	public Variable[] getVariableList() throws AcrException {
		try {
			// First loop to get number of variables;
			int numPlotVars = 0;
			int numArch = _archives.size();
			for (int i = 0; i < numArch; i++) {
				Archive arch = (Archive) _archives.elementAt(i);
				int numFieldRecords = arch.getNumberOfFieldRecords();
				for (int j = 0; j < numFieldRecords; j++) {
					FieldRecord fr = arch.getFieldRecord(j);
					int numVars = fr.getNumberOfVariables();
					for (int k = 0; k < numVars; k++) {
						if (fr.getVariable(k).isContourVariable(this))
							numPlotVars++;
					}
				}
			}
			// Returns null rather than an empty array when no variable qualifies, so callers must
			// test for null.
			if (0 == numPlotVars) {
				return null;
			}

			// Second Loop to create array of plot variables
			Variable[] list = new Variable[numPlotVars];

			int count = 0;
			for (int i = 0; i < numArch; i++) {
				Archive arch = (Archive) _archives.elementAt(i);
				int numFieldRecords = arch.getNumberOfFieldRecords();
				for (int j = 0; j < numFieldRecords; j++) {
					FieldRecord fr = arch.getFieldRecord(j);
					int numVars = fr.getNumberOfVariables();
					for (int k = 0; k < numVars; k++) {
						Variable var = fr.getVariable(k);
						if (var.isContourVariable(this)) {
							list[count] = var;
							count++;
						}
					}
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting single variable data
	public Variable getVariable(int archiveNumber, int fieldRecord,
			String varNameOrg) throws AcrException {
		try {
			return ((Archive) _archives.elementAt(archiveNumber))
					.getFieldRecord(fieldRecord).getVariable(varNameOrg);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting variable data from last loaded archive and last field
	// record
	public Variable getVariable(String varNameOrg) throws AcrException {
		try {
			// Takes the last archive and its last field record; with no archives or no records the
			// index error is rethrown as AcrException.
			Archive arch = (Archive) _archives.elementAt(getNumberOfArchives() - 1);
			return arch.getFieldRecord(arch.getNumberOfFieldRecords() - 1).getVariable(varNameOrg);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting an archive by index
	public Archive getArchive(int index) throws AcrException {
		try {
			return (Archive) _archives.elementAt(index);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for removing an archive
	public void removeArchive(int index) throws AcrException {
		try {
			_archives.remove(index);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Function to change node to mesh ordering
	public int np2m(int np) throws AcrException {
		// The base class maps node and mesh orderings one to one.
		return np;
	}

	// Function to change mesh to node ordering
	public int m2np(int mp) throws AcrException {
		return mp;
	}

	// Calculate the set of neighboring zones for each node:
	//
	// Differs from createIV2M in that it makes further passes
	// where the lists of corner nodes on boundary faces are rebuilt
	// from the boundary neighbor entries only.
	public int[] createIV2M_2(int mcnc[], int mcnx[]) throws AcrException {
		if (null == _nbrs || _nbrs.length != _lengthNbrs) {
			throw new AcrException("Bad call to createIV2M_2.");
		}

		// Starts from the full node-to-cell lists; mcnc offsets stay as built, and only the counts
		// in mcnx are rewritten below.
		int mcnm2[] = createIV2M(mcnc, mcnx);

		// reduce the size of each corner list.
		for (int m = 0; m < _nfld; m++) {
			// get node type:
			int i0 = _m2tx[m] % 1000;

			if (i0 > 6)
				continue;

			int kss = _m2nc[m];
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			int mcnb = _T2NX[i0];
			for (int n = 0; n < mcnb; n++) {
				// Neighbor indices at or above _nfld mark boundary sides.
				if (_nbrs[kss + n] >= _nfld) {
					// Boundary neighbor.
					int mvf = _T2NV[i0][n];
					for (int iv = 0; iv < mvf; iv++) {
						int i1 = _T2FV[i0][n][iv];
						int i = _lcrn[js + i1];
						// The first pass must finish before any appending, so that every boundary
						// corner node restarts its list at mcnc[i] even when several cells touch
						// it.
						mcnx[i] = 0;
					}// end for iv
				}// end if boundary neighbor
			}// end for n
		}// end for m

		// Now fill in the reduced list
		for (int m = 0; m < _nfld; m++) {
			// get node type:
			int i0 = _m2tx[m] % 1000;

			if (i0 > 6)
				continue;

			int kss = _m2nc[m];
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			int mcnb = _T2NX[i0];
			for (int n = 0; n < mcnb; n++) {
				int l1 = _nbrs[kss + n];
				if (l1 >= _nfld) {
					int mvf = _T2NV[i0][n];
					for (int iv = 0; iv < mvf; iv++) {
						int i1 = _T2FV[i0][n][iv];
						int i = _lcrn[js + i1];
						int is = mcnc[i];
						int il = mcnx[i];
						boolean kf = true;
						for (int kc = 0; kc < il; kc++) {
							int l = kc + is;
							if (l1 == mcnm2[l]) {
								kf = false;
								break;
							}
						}
						if (kf) {
							int l = is + il;
							// Boundary neighbor indices overwrite that node's cell entries from
							// the start of its slot range; duplicates are skipped.
							mcnm2[l] = l1;
							mcnx[i] = mcnx[i] + 1;
						}
					}// end for iv
				}// end if boundary neighbor
			}// end for n
		}// end for m

		return mcnm2;
	}

	// Calculate the set of neighboring zones for each node:
	public int[] createIV2M(int mcnc[], int mcnx[]) throws AcrException {
		if (null == mcnc) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (null == mcnx) {
			throw new AcrException("Bad call to createIV2M");
		}
		// Both arrays must have length _ncrn, and _ncrn must be at least 1, because mcnc[0] is
		// written unconditionally.
		if (mcnc.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnx.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}

		// Covers the first max(_nfld, _nmax) cells, so _m2cc, _m2cx and _lcrn must be sized for
		// that many.
		int nn = Math.max(_nfld, _nmax);

		// zero out number of cells attached to each corner node
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		// determine total length of mcnm2 list: (with no pruning)
		for (int m = 0; m < nn; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];
				mcnx[i] = mcnx[i] + 1;
			}
		}

		// Exclusive prefix sum of the per-node counts. For example, counts {2,1,3} give mcnc
		// {0,2,3} and a total length of 6.
		mcnc[0] = 0;
		for (int m = 1; m < _ncrn; m++) {
			mcnc[m] = mcnc[m - 1] + mcnx[m - 1];
		}
		int lengthMcnm2 = mcnc[_ncrn - 1] + mcnx[_ncrn - 1];

		// Counts are reset so they can serve as fill cursors in the second pass.
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		int[] mcnm2 = new int[lengthMcnm2];

		// Fill in all entries (with no pruning)
		for (int m = 0; m < nn; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];

				// search to determine if corner node has been entered already
				int is = mcnc[i];
				int il = mcnx[i];
				boolean kf = true;
				for (int kc = 0; kc < il; kc++) {
					int l = kc + is;
					if (m == mcnm2[l]) {
						kf = false;
						break;
					}
				}
				// A cell that lists the same corner twice is counted twice above but entered once
				// here. Slots can therefore go unused, and readers must rely on mcnx, not on
				// offset differences.
				if (kf) {
					int l = is + il;
					mcnm2[l] = m;
					mcnx[i] = mcnx[i] + 1;
				}
			}
		}

		return mcnm2;
	}

	// Function to determine list of zones that use each corner node.
	public int[] createIV2M_3(int mcnc[], int mcnx[]) throws AcrException {
		// Same as createIV2M, except that only the first _nfld cells are included.
		if (null == mcnc) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (null == mcnx) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnc.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnx.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}

		// zero out number of cells attached to each corner node
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		// determine total length of mcnm2 list: (with no pruning)
		for (int m = 0; m < _nfld; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];
				mcnx[i] = mcnx[i] + 1;
			}
		}

		mcnc[0] = 0;
		for (int m = 1; m < _ncrn; m++) {
			mcnc[m] = mcnc[m - 1] + mcnx[m - 1];
		}
		int lengthMcnm2 = mcnc[_ncrn - 1] + mcnx[_ncrn - 1];

		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		int[] mcnm2 = new int[lengthMcnm2];

		// Fill in all entries (with no pruning)
		for (int m = 0; m < _nfld; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];

				// search to determine if corner node has been entered already
				int is = mcnc[i];
				int il = mcnx[i];
				boolean kf = true;
				for (int kc = 0; kc < il; kc++) {
					int l = kc + is;
					if (m == mcnm2[l]) {
						kf = false;
						break;
					}
				}
				if (kf) {
					int l = is + il;
					mcnm2[l] = m;
					mcnx[i] = mcnx[i] + 1;
				}
			}
		}

		return mcnm2;
	}

	protected void createExtendedLcrn() throws AcrException {
		throw new AcrException("Bad call: createExtendedLcrn: in base class.");
	}

	protected void createNBRS() throws AcrException {
		throw new AcrException("Bad call: createNBRS: in base class.");
	}

	// Build the cell to neighbor mapping from the corner node connectivity:
	// two cells are neighbors on a side when they share all vertices of that side.
	protected void createNBRSCore() throws AcrException {
		// -128 marks a side not yet assigned, and -1 marks a side with no neighbor.
		_nbrs = new int[_lengthNbrs];
		for (int i = 0; i < _lengthNbrs; i++)
			_nbrs[i] = -128;

		// arrays required to determine neighbors
		int[] mcnx = new int[_ncrn];
		int[] mcnc = new int[_ncrn];
		int[] mcnm2 = createIV2M(mcnc, mcnx);

		// Find the maximum number of cells attached to any corner node
		int maxIv2mx = -1;
		for (int i = 0; i < mcnx.length; i++) {
			maxIv2mx = Math.max(maxIv2mx, mcnx[i]);
		}
		if (maxIv2mx > 1024) {
			System.out.println("createNBRSCore: max_iv2mx: " + maxIv2mx);
		}

		// Allocate work arrays.
		int[] faceVerts = new int[4];
		// A side has at most 4 distinct vertices, each shared by at most maxIv2mx cells, which
		// bounds the candidate count.
		int[] candidates = new int[4 * maxIv2mx];
		int[] matches = new int[4 * maxIv2mx];
		int[] sharedCount = new int[_nfld];
		for (int i = 0; i < _nfld; i++)
			sharedCount[i] = 0;
		int[] vertMark = new int[_ncrn];
		for (int i = 0; i < _ncrn; i++)
			vertMark[i] = 0;
		int[] cellMark = new int[_nfld];
		for (int i = 0; i < _nfld; i++)
			cellMark[i] = 0;

		for (int m = 0; m < _nfld; m++) {
			int ks = _m2nc[m];
			int js = _m2cc[m];
			int type = _m2tx[m];
			// Polygons (type 6) have as many sides as neighbors
			int nsides = 6 == type ? _m2nx[m] : _T2NX[type];
			if (nsides > _m2nx[m]) {
				throw new AcrException("Inconsistent vertex data for cell: " + (m + 1) + " while finding nbrs.");
			}
			if (6 != type && _T2CX[type] != _m2cx[m]) {
				throw new AcrException("Inconsistent vertex data for cell: " + (m + 1) + " while finding nbrs.");
			}
			for (int n = 0; n < nsides; n++) {
				int kn = ks + n;
				int mvf = 6 == type ? 2 : _T2NV[type][n];

				// Collect distinct vertices of this side
				int nv = 0;
				for (int iv = 0; iv < mvf; iv++) {
					int iq = 6 == type ? (n + nsides - 1 + iv) % nsides : _T2FV[type][n][iv];
					int i = _lcrn[js + iq];
					if (0 == vertMark[i]) {
						vertMark[i]++;
						faceVerts[nv] = i;
						nv++;
					}
				}
				// vertMark, cellMark and sharedCount are returned to all zeros after each side, so
				// one allocation serves every side.
				for (int iv = 0; iv < nv; iv++) {
					vertMark[faceVerts[iv]] = 0;
				}

				// Degenerate side
				if (2 == _n23d && 2 > nv) {
					_nbrs[kn] = -1;
				} else if (3 == _n23d && 3 > nv) {
					_nbrs[kn] = -1;
				} else {
					// Count how many side vertices each other cell shares
					int nc = 0;
					for (int iv = 0; iv < nv; iv++) {
						int i = faceVerts[iv];
						int il = mcnx[i];
						int is = mcnc[i];
						for (int kc = 0; kc < il; kc++) {
							int l = mcnm2[is + kc];
							if (l != m) {
								sharedCount[l]++;
								if (0 == cellMark[l]) {
									cellMark[l]++;
									candidates[nc] = l;
									nc++;
								}
							}
						}
					}
					for (int kc = 0; kc < nc; kc++) {
						cellMark[candidates[kc]] = 0;
					}
					if (0 == nc) {
						_nbrs[kn] = -1;
					} else {
						int nm = 0;
						for (int kc = 0; kc < nc; kc++) {
							int l = candidates[kc];
							// A neighbor must share every distinct vertex of the side; a partial
							// match only produces the diagnostic below.
							if (nv == sharedCount[l]) {
								matches[nm] = l;
								nm++;
							}
							if (4 == nv && 3 == sharedCount[l]) {
								System.out.println("Dataset ERROR: cell " + (m + 1) + " is attached to cell  "
										+ (l + 1) + " at only 3 out of 4 vertices on side " + (n + 1));
								System.out.println("Collected vertices are: ");
								for (int iv = 0; iv < nv; iv++) {
									System.out.print("         " + (1 + faceVerts[iv]));
								}
								System.out.println("");
							}
						}
						if (0 == nm) {
							_nbrs[kn] = -1;
						} else {
							// More than one full match on a side is fatal.
							if (1 != nm) {
								System.out.println("Dataset ERROR: cell: " + (m + 1) + " has " + nm
										+ " neighbors on side: " + (n + 1));
								System.out.println("        cells are: ");
								for (int kc = 0; kc < nm; kc++) {
									System.out.print("             " + (1 + matches[kc]));
								}
								System.out.println("");
								throw new AcrException("ERROR: cell: " + (m + 1) + " has multiple neighbors on side: "
										+ (n + 1));
							}
							_nbrs[kn] = matches[0];
						}
						for (int kc = 0; kc < nc; kc++) {
							sharedCount[candidates[kc]] = 0;
						}
					}
				}
			}
		}

		// Free memory:
		mcnm2 = null;
		mcnc = null;
		mcnx = null;
		System.gc();
	}

	// Build the cell side to face mapping (_nface) and count the faces
	protected void createNFACE() throws AcrException {
		if (null == _nbrs) {
			createNBRS();
		}
		_nface = new int[_lengthNbrs];
		// A face is numbered from the lower-indexed cell. Boundary indices are at least _nfld, so
		// they always exceed m and each gets a new face.
		_links = 0;
		for (int m = 0; m < _nfld; m++) {
			int ks = _m2nc[m];
			int kp = _m2nx[m];
			for (int n = 0; n < kp; n++) {
				int kn = ks + n;
				int l = _nbrs[kn];
				if (l > m) {
					// New face
					_nface[kn] = _links;
					_links++;
				} else {
					// Face already numbered from the neighbor's side
					int ksl = _m2nc[l];
					int kpl = _m2nx[l];
					int found = 0;
					for (int n2 = 0; n2 < kpl; n2++) {
						int kn2 = ksl + n2;
						if (m == _nbrs[kn2]) {
							found++;
							_nface[kn] = _nface[kn2];
						}
					}
					if (0 == found) {
						throw new AcrException("Error: unable to find matching neighbor for cell: " + (m + 1)
								+ " on side: " + (n + 1) + " Corrupted nbrs:");
					}
					if (1 < found) {
						throw new AcrException("Error: Found multiple neighbors for cell: " + (m + 1) + " on side: "
								+ (n + 1) + " Corrupted nbrs:");
					}
				}
			}
		}
	}

	// Find the neighbor cell on the given side and the side of that neighbor
	// which points back; result is stored as {cell, side}.
	public void getMatchingCellAndSide(int[] result, int cell, int side) throws AcrException {
		// result must hold at least two entries: the neighbor cell and that neighbor's side.
		int kn = _m2nc[cell] + side;
		int l = _nbrs[kn];
		if (l >= _nfld) {
			throw new AcrException("Error: getMatchingCellAndSide: cell " + (cell + 1) + " and side " + (side + 1)
					+ " No match: Boundary node.");
		}
		int found = 0;
		for (int n = 0; n < _m2nx[l]; n++) {
			int kn2 = _m2nc[l] + n;
			if (_nbrs[kn2] == cell) {
				found++;
				result[0] = l;
				result[1] = n;
			}
		}
		if (1 != found) {
			throw new AcrException("DataSet Fatal Error: getMatchingCellAndSide: Matching " + found + " on cell "
					+ (cell + 1) + " and side " + (side + 1));
		}
	}

	protected void createNCORN() throws AcrException {
		throw new AcrException(
				"Bad call: createNCORN: for unstructured meshes.");
	}

	// Create Cell to first Neighbor mapping array
	protected void createM2NC() throws AcrException {
		_m2nc = new int[_nfld];

		// Split records widen the neighbor count: a side split into int0 pieces adds int0-1 slots
		// to its cell. Because _m2nx is incremented in place, running this twice counts the splits
		// twice.
		if (3 == _istr) {
			// Add up number of splt nodes for each zone.
			_nspltl = 0;
			int n2 = 2 * _n23d;
			int jks = 0;
			for (int ic = 0; ic < _nspltm; ic++) {
				int mc = _split[jks];
				int nj = _split2[ic];
				for (int ks = 1; ks <= n2; ks++) {
					int int0 = _split[ks + jks];
					if (int0 > 0) {
						_m2nx[mc] += int0 - 1;
						_nspltl += int0 - 1;
					}
				}
				// Each record holds a cell, 2*_n23d split counts and 2*nj further entries. In 3D
				// with nj=2, the next record starts 11 entries later.
				jks += n2 + nj + nj + 1;
			}
		}

		// Fill array with positions
		_m2nc[0] = 0;
		for (int i = 1; i < _nfld; i++) {
			_m2nc[i] = _m2nx[i - 1] + _m2nc[i - 1];
		}

		// Set length of _nbrs & _nface arrays
		_lengthNbrs = _m2nc[_nfld - 1] + _m2nx[_nfld - 1];
	}

	// Set CELL to CELL CORNER POINTER ARRAY (m2cc)
	protected void createM2CC() throws AcrException {
		_m2cc = new int[_nfld];
		_m2cc[0] = 0;
		for (int i = 1; i < _nfld; i++) {
			_m2cc[i] = _m2cx[i - 1] + _m2cc[i - 1];
		}
		_lengthLcrn = _m2cc[_nfld - 1] + _m2cx[_nfld - 1];
	}

	// METHOD TO GENERATE FACE TO CELL MAPPING (_LINK Array)
	protected void createLINK() throws AcrException {
		// With fewer than 3 faces, _link is left as it was.
		if (_links < 3)
			return;
		if (null == _link)
			_link = new int[2][];
		_link[0] = new int[_links];
		_link[1] = new int[_links];
		for (int i = 0; i < _nfld; i++) {
			int mk = _m2nc[i];
			for (int m = 0; m < _m2nx[i]; m++) {
				int l2 = mk + m;
				int l = _nbrs[l2];
				int lf = _nface[l2];
				// Each face is recorded once, as (lower cell, higher neighbor); boundary faces
				// carry a neighbor index of _nfld or more.
				if (l > i) {
					_link[0][lf] = i;
					_link[1][lf] = l;
				}
			}
		}
	}

	// METHOD TO GENERATE FACE TO VERTEX MAPPING (_L2CX Array)
	public void createFace2VertexMapping() throws AcrException {
		// Perform checks...
		if (_istr > 4) {
			throw new AcrException(
					"createFace2VertexMapping: Fatal Error: Unsupported dataset type: "
							+ _istr);
		}

		if (null == _nface) {
			createNFACE();
		}
		if (null == _link) {
			createLINK();
		}

		BitSet frf = new BitSet(_links);
		for (int i = 0; i < _links; i++) {
			frf.clear(i);
		}

		// This hook may set bits in frf; a set bit makes an interior face take its vertices from
		// the lower cell.
		createFace2VertexMapping_Split(frf);

		// Collect each unique face,
		// and the proper order of vertices to describe that face.
		int[][] l2vt_tmp = new int[_links][];
		for (int i = 0; i < _links; i++) {
			// Pick a cell/side pair,
			// and collect vertices
			int l = _link[0][i];
			int l2 = _link[1][i];

			boolean flag = true;// Denotes that l is chosen
			// Boundary faces always use the lower cell, because the other index is not a real
			// cell.
			if (l2 < _nfld) {
				if (!frf.get(i)) {
					flag = false;// to force l2
				}
			}

			int side = flag ? l : l2;

			// select cell type
			int il = _m2tx[side];

			if (il > 5) {
				// Error Code
				throw new AcrException(
						"createFace2VertexMapping: fatal error: Element type not acceptable: "
								+ (1 + il));
			}

			// Determine side...
			int iq2mx = _m2cx[side];
			int jq = _m2nc[side];
			int iq = -1;
			for (int iq_tmp = 0; iq_tmp < iq2mx; iq_tmp++) {
				if (_nface[jq + iq_tmp] == i) {
					// found side
					iq = iq_tmp;
					break;
				}
			}
			if (iq < 0 || iq >= iq2mx) {
				throw new AcrException(
						"createFace2VertexMapping: fatal error determining side for element: "
								+ (side + 1));
			}

			// Determine number of vertices in face...
			int nv1 = _T2NV[il][iq];
			int mqx = nv1 - 1;
			int js = _m2cc[side];

			l2vt_tmp[i] = new int[nv1];// Create Face array
			for (int iq2_tmp = 0; iq2_tmp < nv1; iq2_tmp++) {
				// Vertices are read in reverse local order from the lower cell and in forward
				// order from the higher cell. For 4 vertices, the lower cell gives 3,2,1,0.
				int ip = flag ? (mqx - iq2_tmp) : iq2_tmp;// Choose
															// direction...
				int iq1 = _T2FV[il][iq][ip];
				int lcrnval = _lcrn[js + iq1];
				l2vt_tmp[i][iq2_tmp] = lcrnval;
			}// Fill up this face!

		}

		// Fill up _l2cx
		_l2cx = new int[_links];
		for (int i = 0; i < _links; i++) {
			_l2cx[i] = l2vt_tmp[i].length;
		}
		// _l2cc receives each face's offset into _l2vt, built from the per-face counts in _l2cx.
		createL2CC();

		// Create _l2vt...
		// Add up length of _l2vt array...
		// Create a single dimension array for storage of all vertices
		int total_verts = _l2cc[_links - 1] + _l2cx[_links - 1];
		_l2vt = new int[total_verts];// Create global vertex array
		int pos = 0;
		for (int i = 0; i < _links; i++) {
			for (int ip = 0; ip < _l2cx[i]; ip++) {
				_l2vt[pos] = l2vt_tmp[i][ip];
				pos++;
			}
		}
		if (pos != total_verts) {
			throw new AcrException(
					"createFace2VertexMapping: fatal error: unable to match length of l2vt.");
		}

		// Free memory:
		for (int i = 0; i < _links; i++) {
			l2vt_tmp[i] = null;
		}
		l2vt_tmp = null;

		checkOrientationOfL2VT();
	}

	public void createFace2VertexMapping_Split(BitSet frf) throws AcrException {
	}

	protected void createL2CC() throws AcrException {
		if (_l2cx == null) {
			throw new AcrException("Error: creating L2CC.");
		}
		if (_l2cx.length != _links) {
			throw new AcrException("Error: creating L2CC.");
		}
		// Set up Face to Corner Pointer Array (l2cc)
		_l2cc = new int[_links];
		// Requires _links to be at least 1, since entry 0 is always written.
		_l2cc[0] = 0;
		for (int i = 1; i < _links; i++) {
			_l2cc[i] = _l2cc[i - 1] + _l2cx[i - 1];
		}
	}
}
