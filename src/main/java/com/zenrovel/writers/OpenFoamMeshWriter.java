/*
 * Builds the polyMesh files from the dataset's face links (LINK1/LINK2) and face-to-vertex lists.
 * A patch index is assigned to each boundary face from the PAIR regions. An array of face numbers
 * is then sorted by a single long key, so that one pass over it yields internal faces first and
 * then each patch's faces in one contiguous run. That sorted order drives the faces, owner and
 * neighbour files, and the same pass records each patch's startFace and nFaces for the boundary
 * file. open writes the FoamFile header that every file begins with.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Writes a 3D dataset as an OpenFOAM polyMesh (points, faces, owner, neighbour, boundary) into the
 * directory path given with its trailing separator, as OpenFoamFilesReader reads it. Internal
 * faces come first, ordered by owner and neighbour; boundary faces follow, one patch per PAIR
 * region and "defaultFaces" for the rest. Each face is turned so its normal points away from its
 * owner.
 */
public final class OpenFoamMeshWriter
{
	/**
	 * Printed at the top of every file by open; the doubled backslashes are Java escapes for
	 * single backslashes.
	 */
	private static final String BANNER =
		"/*--------------------------------*- C++ -*----------------------------------*\\\n"
		+ "\\*---------------------------------------------------------------------------*/\n";

	private OpenFoamMeshWriter()
	{
	}

	public static void write(String path, DataSet d) throws AcrException, IOException
	{
		if (null == d || 3 != d.getDim())
			throw new AcrException("OpenFoamMeshWriter: write: needs a 3D dataset.");
		// Face vertex lists are built on demand, because the faces file cannot be written without
		// them.
		if (null == d.getL2VT()) d.createFace2VertexMapping();
		final int nfld = d.getNFLD();
		int links = d.getLINKS();
		final int[] link1 = d.getLINK1();
		final int[] link2 = d.getLINK2();
		int[] l2cx = d.getL2CX();
		int[] l2cc = d.getL2CC();
		int[] l2vt = d.getL2VT();
		int[] m2nc = d.getM2NC();
		int[] nface = d.getNFACE();
		double[] xc = d.getXC(), yc = d.getYC(), zc = d.getZC();
		double[] x = d.getX(), y = d.getY(), z = d.getZ();

		// patch of each boundary face: index into names, from the PAIR regions in order
		Vector<String> names = new Vector<String>();
		// A value of -1 means no patch has been assigned yet; any boundary face still at -1 after
		// the loop goes to defaultFaces.
		int[] patch = new int[links];
		Arrays.fill(patch, -1);
		for (int r = 0; r < d.getNumberOfRegions(); r++)
		{
			Region region = d.getRegion(r);
			if (!region.isTypePair()) continue;
			int[] cells = region.getCells();
			int[] sides = region.getSides();
			for (int i = 0; i < cells.length; i++)
			{
				// A region side is turned into a face number through the cell's offset in m2nc
				// plus the side number.
				int l = nface[m2nc[cells[i]] + sides[i]];
				// Internal faces are skipped, and a face already claimed by an earlier region
				// keeps that first patch.
				if (link2[l] < nfld || patch[l] >= 0) continue;
				// Names are trimmed and indexed by first appearance, so regions with the same
				// trimmed name share one patch, and a region that touches no boundary face adds no
				// name.
				if (!names.contains(region.getName().trim())) names.add(region.getName().trim());
				patch[l] = names.indexOf(region.getName().trim());
			}
		}
		Integer[] order = new Integer[links];
		int nInternal = 0;
		boolean defaults = false;
		for (int l = 0; l < links; l++)
		{
			order[l] = new Integer(l);
			// A link2 value of at least nfld marks a boundary face; only internal faces are
			// counted here.
			if (link2[l] < nfld) nInternal++;
			else if (patch[l] < 0) defaults = true;
		}
		// defaultFaces is added last, so defaultPatch is its index; when it is not added, every
		// boundary face already has a patch and defaultPatch is never used.
		if (defaults) names.add("defaultFaces");
		final int[] patchOf = patch;
		final int defaultPatch = names.size() - 1;
		Arrays.sort(order, new Comparator<Integer>() {
			public int compare(Integer a, Integer b)
			{
				return Long.compare(key(a.intValue()), key(b.intValue()));
			}
			private long key(int l)
			{
				// Internal key = lower cell times (nfld+1) plus higher cell. The largest possible
				// value is nfld*nfld+nfld-2, which stays below every boundary key. For example,
				// with nfld 4, cells 2 and 1 give 1*5+2 = 7.
				if (link2[l] < nfld) return (long) Math.min(link1[l], link2[l]) * (nfld + 1) + Math.max(link1[l], link2[l]);
				int p = patchOf[l] < 0 ? defaultPatch : patchOf[l];
				// Boundary keys start at nfld*(nfld+1), then sort by patch and then by owner. For
				// example, with nfld 4, patch 1 and owner 3, the key is 20+5+3 = 28. The key is a
				// long so that large cell counts do not overflow int.
				return (long) nfld * (nfld + 1) + (long) p * (nfld + 1) + link1[l];
			}
		});

		int nverts = d.getNumberOfVertices();
		// The same note goes into the owner and neighbour headers.
		String note = "\"nPoints: " + nverts + " nCells: " + nfld + " nFaces: " + links + " nInternalFaces: " + nInternal + "\"";

		PrintWriter out = open(path, "points", "vectorField", null);
		out.println(nverts);
		out.println("(");
		for (int i = 0; i < nverts; i++) out.println("(" + xc[i] + " " + yc[i] + " " + zc[i] + ")");
		out.println(")");
		out.close();

		PrintWriter faces = open(path, "faces", "faceList", null);
		PrintWriter owner = open(path, "owner", "labelList", note);
		faces.println(links);
		faces.println("(");
		owner.println(links);
		owner.println("(");
		// Both arrays are indexed like names; start holds the sorted position of the patch's first
		// face.
		int[] start = new int[names.size()], count = new int[names.size()];
		for (int k = 0; k < links; k++)
		{
			int l = order[k].intValue();
			int own = link1[l], nbr = link2[l];
			// An internal face is owned by its lower cell, matching the key; a boundary face keeps
			// link1 as its owner.
			if (nbr < nfld && nbr < own) { own = link2[l]; nbr = link1[l]; }
			int n = l2cx[l];
			int[] v = new int[n];
			double[] c = new double[3];
			for (int i = 0; i < n; i++)
			{
				v[i] = l2vt[l2cc[l] + i];
				// c is the average of the face's vertices and serves as the target direction for
				// boundary faces.
				c[0] += xc[v[i]] / n;
				c[1] += yc[v[i]] / n;
				c[2] += zc[v[i]] / n;
			}
			// Newell normal against the direction from the owner's point to the neighbour's (or the face)
			double nx = 0, ny = 0, nz = 0;
			for (int i = 0; i < n; i++)
			{
				int a = v[i], b = v[(i + 1) % n];
				nx += (yc[a] - yc[b]) * (zc[a] + zc[b]);
				ny += (zc[a] - zc[b]) * (xc[a] + xc[b]);
				nz += (xc[a] - xc[b]) * (yc[a] + yc[b]);
			}
			// x, y and z are indexed by cell; for a boundary face, the direction runs from the
			// owner's point to the face centre c.
			double[] to = nbr < nfld ? new double[] {x[nbr], y[nbr], z[nbr]} : c;
			// A negative dot product means the normal points back toward the owner, so the
			// vertices are written in reverse; with n = 4 that is v[3] v[2] v[1] v[0].
			boolean reverse = nx * (to[0] - x[own]) + ny * (to[1] - y[own]) + nz * (to[2] - z[own]) < 0.0;
			StringBuilder line = new StringBuilder().append(n).append("(");
			for (int i = 0; i < n; i++) line.append(i > 0 ? " " : "").append(v[reverse ? n - 1 - i : i]);
			faces.println(line.append(")"));
			owner.println(own);
			if (nbr >= nfld)
			{
				int p = patch[l] < 0 ? defaultPatch : patch[l];
				// Sorting keeps each patch contiguous, so its first face fixes start; with 10
				// internal faces, the first patch starts at 10.
				if (0 == count[p]) start[p] = k;
				count[p]++;
			}
		}
		faces.println(")");
		faces.close();
		owner.println(")");
		owner.close();

		PrintWriter neighbour = open(path, "neighbour", "labelList", note);
		neighbour.println(nInternal);
		neighbour.println("(");
		// The first nInternal sorted entries are exactly the internal faces, in the same order as
		// in the owner file.
		for (int k = 0; k < nInternal; k++)
		{
			int l = order[k].intValue();
			// The neighbour is the higher cell number, which pairs with the lower-numbered owner
			// written earlier.
			neighbour.println(Math.max(link1[l], link2[l]));
		}
		neighbour.println(")");
		neighbour.close();

		PrintWriter boundary = open(path, "boundary", "polyBoundaryMesh", null);
		boundary.println(names.size());
		boundary.println("(");
		for (int p = 0; p < names.size(); p++)
		{
			boundary.println("    " + names.get(p));
			boundary.println("    {");
			boundary.println("        type            patch;");
			boundary.println("        nFaces          " + count[p] + ";");
			boundary.println("        startFace       " + start[p] + ";");
			boundary.println("    }");
		}
		boundary.println(")");
		boundary.close();
	}

	private static PrintWriter open(String path, String object, String cls, String note) throws IOException
	{
		// The file name is path with the object name appended directly, so path must already end
		// with a separator.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(path + object)));
		out.print(BANNER);
		out.println("FoamFile");
		out.println("{");
		out.println("    version     2.0;");
		out.println("    format      ascii;");
		out.println("    class       " + cls + ";");
		// The note line is written only for files that pass one, here owner and neighbour.
		if (null != note) out.println("    note        " + note + ";");
		out.println("    location    \"constant/polyMesh\";");
		out.println("    object      " + object + ";");
		out.println("}");
		out.println();
		return out;
	}
}
