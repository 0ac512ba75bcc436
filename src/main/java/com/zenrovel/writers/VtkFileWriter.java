/*
 * Writes a DataSet mesh and its non-integer field variables as a legacy ASCII VTK unstructured
 * grid. writeToFile opens the file, hands the writer to write and closes it. write prints the
 * three header lines, picks a mesh writer by meshType, and then calls the field writer when a
 * FieldRecord is given. Both mesh writers print every vertex coordinate, a CELLS block of counts
 * and vertex indices, and a CELL_TYPES block whose codes come from mapCellTypeAcrToVtk. The static
 * _success flag is shared by all calls and is what writeToFile reports.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class writes a <code>DataSet</code> mesh and its cell field data
 * to a file in legacy ASCII VTK format.
 */
public final class VtkFileWriter {

	/**
	 * Shared by every call; the mesh writers set it to false when a mapped cell type is -1, and
	 * writeToFile returns its current value.
	 */
	private static boolean _success = true;

	public static boolean writeToFile(DataSet grid,
			FieldRecord fieldRecord, String fileName, int meshType)
			throws AcrException, IOException {
		// FileWriter creates or truncates the file. The finally block closes the writer even when
		// write throws, so the file handle is released before the exception propagates.
		PrintWriter out = new PrintWriter(new FileWriter(fileName));
		try {
			VtkFileWriter.write(grid, fieldRecord, out, meshType);
		} finally {
			out.close();
		}
		out = null;
		return _success;
	}

	/**
	 * Maps the mesh's own cell type code to a VTK cell type id. Any code of 1000 or more, and
	 * codes 7, 8 and 9, become 42 (polyhedron); codes 0 to 6 map as annotated. An unknown code
	 * such as 10 falls to default, is reported on standard error and raises a RuntimeException, so
	 * the method either returns a non-negative id or throws.
	 */
	public static int mapCellTypeAcrToVtk(int ct) {
		int vtkCellType = -1;
		if (ct >= 1000)
			return 42; // VTK_POLYHEDRON
		switch (ct) {
		case 0:
			vtkCellType = 5; // VTK_TRIANGLE
			break;

		case 1:
			vtkCellType = 9; // VTK_QUAD
			break;

		case 2:
			vtkCellType = 10; // VTK_TETRA
			break;

		case 3:
			vtkCellType = 14; // VTK_PYRAMID
			break;

		case 4:
			vtkCellType = 13; // VTK_WEDGE
			break;

		case 5:
			vtkCellType = 12; // VTK_HEXAHEDRON
			break;
		case 6:
			vtkCellType = 7; // VTK_POLYGON
			break;
		case 7:
			vtkCellType = 42;
			break;
		case 8:
			vtkCellType = 42;
			break;
		case 9:
			vtkCellType = 42;
			break;

		default:
			vtkCellType = -1;
			break;
		}
		if (vtkCellType < 0) {
			System.err.println("vtk writer: found vtkCellType invalid: "+vtkCellType+" acri: "+ct);
			throw new RuntimeException("vtk writer: found vtkCellType invalid: "+vtkCellType+" acri: "+ct);
		}
		return vtkCellType;
	}

	/* Write the header, the mesh and, if present, the cell field data. */
	public static void write(DataSet grid, FieldRecord fieldRecord,
			PrintWriter out, int meshType) throws AcrException, IOException {
		int mt = meshType;

		// The header must come first and in this order: version line, title line, then the ASCII
		// keyword.
		out.println("# vtk DataFile Version 2.0");
		out.println("ACRi Data.");
		out.println("ASCII");
		int np = grid.getNumberOfVertices();
		// Write the mesh first.
		if (mt == 0 || mt == 1 || mt == 2 || mt == 5) {
			out.println("DATASET UNSTRUCTURED_GRID");
			out.println("POINTS     " + np + "    double");
			writeUnstructuredMesh(grid, out); // Write Unstructured mesh
		} else if (mt == 3 || mt == 4) {
			out.println("DATASET UNSTRUCTURED_GRID");
			out.println("POINTS     " + np + "    double");
			writeGridLessMesh(grid, out); // Write GridLess mesh

		}

		// The field block follows the mesh because its CELL_DATA section counts the same cells
		// declared in CELLS.
		if (fieldRecord != null) // If field records are present.
		{
			if (mt == 0 || mt == 1 || mt == 2 || mt == 5) {
				writeUnstructuredFieldData(grid, fieldRecord, out, meshType);
			} else if (mt == 3 || mt == 4) {
				writeUnstructuredFieldData(grid, fieldRecord, out, meshType);
			}
		}
		out.flush();
	}

	private static void writeUnstructuredMesh(DataSet grid, PrintWriter out)
			throws AcrException, IOException {
		int i = 0;
		int j = 0;

		int np = grid.getNumberOfVertices();
		double[] xc = grid.getXC();
		double[] yc = grid.getYC();
		double[] zc = grid.getZC();

		// In 2D meshes z is written as 0.0 because every VTK point carries three coordinates.
		for (i = 0; i < np; i++) // Write node points of cells on VTK file.
		{
			if (grid.is2D())
				out.println(xc[i] + "  " + yc[i] + "  " + 0.0);
			else if (grid.is3D())
				out.println(xc[i] + "  " + yc[i] + "  " + zc[i]);
		}

		int nFld = grid.getNFLD();
		int[] vd = grid.getVertexData();
		int[] m2cc = grid.getM2CC(); // Volume cell connectivity start
		int[] m2cx = grid.getM2CX(); // length of each volume cell
		int nElements = nFld;
		int size = 0;
		int vIdx = 0;
		// Summing the counts lets the CELLS header give the total number of integers that follow.
		// For example, two tetrahedra with 4 vertices each give size 8 and the line "CELLS  2
		// 10", since each row also holds its leading count.
		for (i = 0; i < nFld; i++) {
			size += m2cx[i]; // total number of vertex indices of all cells
		}

		out.println("CELLS  " + nFld + "  " + (size + nFld));

		for (i = 0; i < nFld; i++) // For each cell.
		{
			out.print(m2cx[i] + "  ");
			for (j = 1; j <= m2cx[i]; j++) {
				// m2cc[i] is a zero-based start offset into vd and j runs from 1. With m2cc[i]=8
				// and m2cx[i]=4, entries 8 to 11 are read.
				vIdx = j + m2cc[i] - 1;
				out.print(vd[vIdx] + " ");
			}
			out.println();
		}

		int[] m2tx = grid.getM2TX(); // cell type of each volume
		out.println("CELL_TYPES       " + nFld);
		int valsToDo = 0, valsPerLine = 10;
		int nValues = nFld;
		out.flush();
		int vtkCellType = -1;
		// Types are printed ten per line; valsToDo counts the values on the current line and
		// resets after each break.
		for (i = 0, valsToDo = 0; i < nValues; ++i) {
			valsToDo++;
			vtkCellType = mapCellTypeAcrToVtk(m2tx[i]);
			if (vtkCellType == -1) {
				JOptionPane
						.showMessageDialog(
								null,
								"Cell("+ (i + 1)+ ") is either a polyhedral cell or\n cell which is not supported by VTK.",
								"Not supported cell type", JOptionPane.ERROR_MESSAGE);
				_success = false;
				return;
			}
			out.print(vtkCellType + " ");
			if (valsToDo == valsPerLine) {
				out.println();
				valsToDo = 0;
			}
		}

	}

	private static void writeGridLessMesh(DataSet grid, PrintWriter out)
			throws AcrException, IOException {
		// Start with the nodes.
		int i, j, k;
		i = j = k = 0;

		int np = grid.getNumberOfVertices();

		double[] xc = grid.getXC();
		double[] yc = grid.getYC();
		double[] zc = grid.getZC();

		for (i = 0; i < np; i++) {
			if (grid.is2D())
				out.println(xc[i] + "  " + yc[i] + " " + 0.0);
			else if (grid.is3D())
				out.println(xc[i] + "  " + yc[i] + "  " + zc[i]);
		}

		int nFld = grid.getNFLD(); // # of volumes
		int[] m2tx = grid.getM2TX(); // cell type of each volume

		int[] m2cx = grid.getM2CX(); // # indexes connecting each volume
		int[] m2cc = grid.getM2CC(); // the connectivity offset of each volume
		int[] vd = grid.getVertexData(); // the contiguous vertex data

		int[] m2nx = grid.getM2NX(); // # 2D faces connecting each volume
		int[] m2nc = grid.getM2NC(); // the face offset of each volume
		int[] nface = grid.getNFACE(); // the contiguous face data

		int[] l2cx = grid.getL2CX(); // # indexes connecting each face
		int[] l2cc = grid.getL2CC(); // the connectivity offset of each face
		int[] l2vt = grid.getL2VT(); // the contiguous face vertex data

		int nElements = nFld;
		int size = 0;
		int tVT = 0;
		// determine total # of indexes in cell array
		for (k = 0; k < nFld; k++) {
			int vtkCellType = mapCellTypeAcrToVtk(m2tx[k]);
			// the extra "2" is for the leading count and the count of faces
			if (vtkCellType == 42) {
				int nfaces = m2nx[k];
				int fStart = m2nc[k];
				int fEnd = fStart + nfaces;
				tVT = 0;
				for (i = fStart; i < fEnd; i++) {
					// nface maps a volume's face slot to a face index, and l2cx gives that face's
					// vertex count.
					tVT += l2cx[nface[i]];
				}
				size += nfaces + tVT + 2;
			} else {
				// the extra "1" is for the leading count of vertices
				size += m2cx[k] + 1;
			}
		}
		out.println("CELLS  " + nFld + "  " + size);

		for (k = 0; k < nFld; k++) // For each volume-Cells.
		{
			int idx = 0;
			int f = 0;
			int face = 0;
			int vStart = 0;
			int vEnd = 0;
			int m2n = 0;
			int kStart = 0;
			int kEnd = 0;
			int vtCtr = 0;
			Vector data = new Vector();
			// polyhedral cells list their faces, each with its own vertices
			if (mapCellTypeAcrToVtk(m2tx[k]) == 42) {
				m2n = m2nx[k];
				data.add(Integer.valueOf(m2n));
				idx++;
				tVT = 0;
				kStart = m2nc[k];
				kEnd = kStart + m2n;
				for (f = kStart; f < kEnd; f++) {
					face = nface[f];
					vStart = l2cc[face];
					vtCtr = l2cx[face];
					vEnd = vStart + vtCtr;
					data.add(Integer.valueOf(vtCtr));
					idx++;
					for (j = vStart; j < vEnd; j++) {
						data.add(Integer.valueOf(l2vt[j]));
						idx++;
					}
				}
				out.print(idx + " ");
				for (f = 0; f < data.size(); f++)
					out.print(data.get(f) + " ");
			} else {
				// Non-polyhedral cells use the same connectivity layout as writeUnstructuredMesh.
				out.print(m2cx[k] + "  ");
				for (j = 1; j <= m2cx[k]; j++) {
					int vIdx = j + m2cc[k] - 1;
					out.print(vd[vIdx] + " ");
				}
			}
			out.println();
		}

		out.println("CELL_TYPES       " + nFld); // write # of cells
		int valsToDo = 0, valsPerLine = 10;
		int nValues = nFld;
		out.flush();
		for (i = 0, valsToDo = 0; i < nValues; ++i) {
			valsToDo++;
			int vtkCellType = mapCellTypeAcrToVtk(m2tx[i]);
			if (vtkCellType == -1) {
				JOptionPane
						.showMessageDialog(
								null,
								"Cell("+ (i + 1)+ ") is either a polyhedral cell or\n cell which is not supported by VTK.",
								"Not supported cell type", JOptionPane.ERROR_MESSAGE);
				_success = false;
				return;
			}
			out.print(vtkCellType + " ");
			if (valsToDo == valsPerLine) {
				out.println();
				valsToDo = 0;
			}
		}

	}

	/**
	 * Writes cell-centred data as a CELL_DATA FIELD block. A first pass counts the arrays for the
	 * header. A second pass writes each scalar at once and holds the U, V and W arrays, which are
	 * written after all scalars as a three-component U_vec and separate u, v and w arrays. Integer
	 * variables are skipped in both passes so the count matches the arrays written.
	 */
	private static void writeUnstructuredFieldData(DataSet grid,
			FieldRecord fieldRecord, PrintWriter out, int meshType)
			throws AcrException, IOException {
		int i = 0;
		int value_to_write = 0;

		out.println();

		int nFld = grid.getNFLD();
		int mt = meshType;
		String u = new String("U   ");
		String v = new String("V   ");
		String w = new String("W   ");

		out.println();
		out.println("CELL_DATA  " + nFld);

		int count = 0;

		int uPresent = 0;
		int vPresent = 0;
		int wPresent = 0;

		Variable var = null;
		String varName = null;
		int nRec = fieldRecord.getNumberOfVariables();
		// Names are compared with equals against the padded strings, so only a name of exactly U,
		// V or W followed by three spaces counts as a velocity component.
		for (i = 0; i < nRec; i++) {
			varName = fieldRecord.getVariable(i).getName();
			if (fieldRecord.getVariable(i).isInteger())
				continue;
			if (varName.equals(u)) {
				uPresent = 1;
			} else if (varName.equals(v)) {
				vPresent = 1;
			} else if (varName.equals(w)) {
				wPresent = 1;
			} else {
				++count;
			}
		}
		// Example: variables P, U and V give 1 scalar, plus 1 for U_vec and 1 each for u and v, so
		// the header reads "FIELD attributes 4".
		if (uPresent == 1 || vPresent == 1 || wPresent == 1) {
			++count; // For U_vec, Vector
			if (uPresent == 1)
				++count; // For U
			if (vPresent == 1)
				++count; // For V
			if (wPresent == 1)
				++count; // For W
		}

		out.println("FIELD attributes " + count);

		int valsPerLine = 10;
		double[] dataU = null;
		double[] dataV = null;
		double[] dataW = null;

		Object vectorData = null;

		for (i = 0; i < nRec; i++) {
			varName = fieldRecord.getVariable(i).getName();
			var = fieldRecord.getVariable(i);
			if (var.isInteger())
				continue;

			if (varName.equals(u)) {
				dataU = var.getArray();

			} else if (varName.equals(v)) {
				dataV = var.getArray();

			} else if (varName.equals(w)) {
				dataW = var.getArray();

			} else {
				out.println();
				// Each array header gives the name, the component count, the tuple count and the
				// type. The name is trimmed because the header fields are separated by whitespace.
				out.println(varName.trim() + "  " + 1 + " " + nFld + " double");
				double[] dd_nxf = var.getArray();

				// ipv counts the values on the current line. Resetting it to -1 lets the loop
				// increment bring it back to 0, which gives a line break after every tenth value.
				for (int ii = 0, ipv = 0; ii < nFld; ii++, ipv++) {
					value_to_write = ii;
					out.print(dd_nxf[value_to_write] + " ");
					if (ipv + 1 == valsPerLine) {
						out.println();
						ipv = -1;
					}
				}
			}
		}

		// The combined velocity vector, then the individual components.
		if (uPresent == 1 || vPresent == 1 || wPresent == 1) {
			// For the U_vec array.
			out.println();
			out.println("U_vec 3 " + nFld + " double");

			// Missing components are written as 0.0 so that every tuple keeps three values.
			for (int ii = 0; ii < nFld; ii++) {
				String Velocity = new String("");

				if (uPresent == 1)
					Velocity += dataU[ii] + " ";
				else
					Velocity += 0.0 + " ";

				if (vPresent == 1)
					Velocity += dataV[ii] + " ";
				else
					Velocity += 0.0 + " ";

				if (wPresent == 1)
					Velocity += dataW[ii];
				else
					Velocity += 0.0;

				out.println(Velocity);
			}

			// For the u array.
			if (uPresent == 1) {
				out.println();
				out.println("u 1 " + nFld + " double");

				for (int ii = 0, ipv = 0; ii < nFld; ii++, ipv++) {
					value_to_write = ii;
					out.print(dataU[value_to_write] + " ");
					if (ipv + 1 == valsPerLine) {
						out.println();
						ipv = -1;
					}
				}
			}
			// For the v array.
			if (vPresent == 1) {
				out.println();
				out.println("v 1 " + nFld + " double");

				for (int ii = 0, ipv = 0; ii < nFld; ii++, ipv++) {
					value_to_write = ii;
					out.print(dataV[value_to_write] + " ");
					if (ipv + 1 == valsPerLine) {
						out.println();
						ipv = -1;
					}
				}
			}
			// For the w array.
			if (wPresent == 1) {
				out.println();
				out.println("w 1 " + nFld + " double");

				for (int ii = 0, ipv = 0; ii < nFld; ii++, ipv++) {
					value_to_write = ii;
					out.print(dataW[value_to_write] + " ");
					if (ipv + 1 == valsPerLine) {
						out.println();
						ipv = -1;
					}
				}
			}
		}

		var = null;
		dataU = dataV = dataW = null;

	}

	/**
	 * Writes vertex-based data as a POINT_DATA FIELD block. Each cell array becomes one value per
	 * vertex through grid.interpolateVariableToVertices, and the array that call returns is the
	 * one used. Scalars are written as float arrays of np values, while velocity components are
	 * held back for the vector written at the end.
	 */
	private static void writeGridLessFieldData(DataSet grid,
			FieldRecord fieldRecord, PrintWriter out, int meshType)
			throws AcrException, IOException {
		int i = 0;

		int value_to_write = 0;

		out.println();

		int nFld = grid.getNFLD();
		int np = grid.getNumberOfVertices();
		int mt = meshType;

		String u = new String("U   ");
		String v = new String("V   ");
		String w = new String("W   ");

		out.println("POINT_DATA  " + np);

		int count = 0;

		int uPresent = 0;
		int vPresent = 0;
		int wPresent = 0;

		Variable var = null;
		String varName = null;

		int nRec = fieldRecord.getNumberOfVariables();
		for (i = 0; i < nRec; i++) {
			varName = fieldRecord.getVariable(i).getName();
			if (fieldRecord.getVariable(i).isInteger())
				continue;
			if (varName.equals(u)) {
				uPresent = 1;
			} else if (varName.equals(v)) {
				vPresent = 1;
			} else if (varName.equals(w)) {
				wPresent = 1;
			} else {
				++count;
			}
		}

		// One array is counted for the vector whenever any component is present.
		if (uPresent == 1 || vPresent == 1 || wPresent == 1) {
			++count; // For U, Vector
			int nVec = 0;
		}

		out.println("FIELD attributes " + count);

		int valsPerLine = 10;
		double[] dataU = null;
		double[] dataV = null;
		double[] dataW = null;

		Object vectorData = null;

		for (i = 0; i < nRec; i++) {
			varName = fieldRecord.getVariable(i).getName();
			var = fieldRecord.getVariable(i);
			if (var.isInteger())
				continue;

			if (varName.equals(u)) {
				dataU = new double[np];
				dataU = grid.interpolateVariableToVertices(
						var.getArray(), dataU);
			} else if (varName.equals(v)) {
				dataV = new double[np];
				dataV = grid.interpolateVariableToVertices(
						var.getArray(), dataV);
			} else if (varName.equals(w)) {
				dataW = new double[np];
				dataW = grid.interpolateVariableToVertices(
						var.getArray(), dataW);
			} else {
				out.println();
				out.println(varName + "  " + 1 + " " + np + " float");
				double[] dd_nxf = new double[np];
				dd_nxf = grid.interpolateVariableToVertices(var.getArray(),
						dd_nxf);
				// Same ten-per-line layout as the cell data, but running over np vertices instead
				// of nFld cells.
				for (int ii = 0, ipv = 0; ii < np; ii++, ipv++) {
					value_to_write = ii;
					out.print(dd_nxf[value_to_write] + " ");
					if (ipv + 1 == valsPerLine) {
						out.println();
						ipv = -1;
					}
				}
			}
		}

		out.println();

		// The velocity vector, written only when all components are present.
		if (dataU != null && dataV != null && dataW != null) {
			if (grid.is2D())
				out.println("U 2 " + np + " float");
			else if (grid.is3D())
				out.println("U 3 " + np + " float");
			for (int ii = 0; ii < np; ii++) {
				if (grid.is2D())
					out.println(dataU[ii] + "  " + dataV[ii]);
				else if (grid.is3D())
					out.println(dataU[ii] + "  " + dataV[ii] + "  " + dataW[ii]);
			}
		}

		var = null;
		dataU = dataV = dataW = null;

	}

}
