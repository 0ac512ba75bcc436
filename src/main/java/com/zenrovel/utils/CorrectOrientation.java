package com.zenrovel.utils;

import com.zenrovel.dataset.DataSet;

import java.util.Arrays;
import java.util.Vector;

/**
 * Puts the corners, faces and neighbours of one cell of a standard type in the order of the
 * DataSet tables: corners numbered so that face k holds the corners _T2FV[type][k], with
 * nface/nbrs reordered to match; in 2D the corners run counter-clockwise (positive area).
 * Cells of other types, or whose faces do not fit the type, are left as they are.
 */
public class CorrectOrientation
{
	private intVector _ncrn, _nface, _nbrs;
	private Vector<intVector> _l2vt;
	private int _corrected;

	public CorrectOrientation()
	{
	}

	/**
	 * @param cell cell number (0-based), links/nverts/nfx/m2nx unused counts of the mesh and cell
	 * @param ncorners corners of the cell, m2tx its 0-based type
	 * @param nface 1-based face numbers of the cell, nbrs the parallel 0-based neighbours
	 * @param ncrn 1-based corner nodes of the cell
	 * @param l2vt 1-based nodes of every face
	 */
	public void correctingOrientation(int cell, int links, int nverts, int ncorners, int nfx, int m2nx, int m2tx,
			intVector nface, intVector nbrs, intVector ncrn, Vector<intVector> l2vt,
			intVector link1, intVector link2, doubleVector xc, doubleVector yc)
	{
		_ncrn = ncrn;
		_nface = nface;
		_nbrs = nbrs;
		_l2vt = l2vt;
		_corrected = 0;
		if (m2tx < 0 || m2tx >= DataSet._T2FV.length) return;
		int[][] t2fv = DataSet._T2FV[m2tx];
		int n = DataSet._T2CX[m2tx];
		if (ncrn.size() != n || nface.size() != t2fv.length || nbrs.size() != t2fv.length) return;

		int[][] faceNodes = new int[t2fv.length][];
		for (int j = 0; j < t2fv.length; j++)
			faceNodes[j] = sorted(l2vt.get(nface.get(j) - 1).getArray());

		int[] perm = new int[n];
		Arrays.fill(perm, -1);
		if (!assign(0, perm, ncrn.getArray(), t2fv, faceNodes)) return;

		// 2D: corners counter-clockwise; the mirror order (0, n-1, ..., 1) fits the faces too.
		if (2 >= t2fv[0].length && signedArea(perm, xc, yc) < 0.0)
		{
			int[] mirror = new int[n];
			mirror[0] = perm[0];
			for (int i = 1; i < n; i++) mirror[i] = perm[n - i];
			perm = mirror;
		}

		intVector newNcrn = new intVector(perm);
		intVector newNface = new intVector(t2fv.length);
		intVector newNbrs = new intVector(t2fv.length);
		for (int k = 0; k < t2fv.length; k++)
		{
			int[] want = new int[t2fv[k].length];
			for (int i = 0; i < want.length; i++) want[i] = perm[t2fv[k][i]];
			want = sorted(want);
			for (int j = 0; j < faceNodes.length; j++)
			{
				if (Arrays.equals(want, faceNodes[j]))
				{
					newNface.append(nface.get(j));
					newNbrs.append(nbrs.get(j));
					break;
				}
			}
		}
		if (newNface.size() != t2fv.length) return;

		boolean changed = false;
		for (int i = 0; i < n; i++) changed |= perm[i] != ncrn.get(i);
		for (int k = 0; k < t2fv.length; k++) changed |= newNface.get(k) != nface.get(k);
		if (changed) _corrected = 1;
		_ncrn = newNcrn;
		_nface = newNface;
		_nbrs = newNbrs;
	}

	/** Backtracking: local corner v gets a node so that every table face already complete is a face of the cell. */
	private static boolean assign(int v, int[] perm, int[] nodes, int[][] t2fv, int[][] faceNodes)
	{
		if (v == perm.length) return true;
		for (int c = 0; c < nodes.length; c++)
		{
			boolean used = false;
			for (int i = 0; i < v; i++) used |= perm[i] == nodes[c];
			if (used) continue;
			perm[v] = nodes[c];
			if (facesFit(v, perm, t2fv, faceNodes) && assign(v + 1, perm, nodes, t2fv, faceNodes)) return true;
		}
		perm[v] = -1;
		return false;
	}

	private static boolean facesFit(int v, int[] perm, int[][] t2fv, int[][] faceNodes)
	{
		for (int k = 0; k < t2fv.length; k++)
		{
			int max = 0;
			for (int i = 0; i < t2fv[k].length; i++) max = Math.max(max, t2fv[k][i]);
			if (max != v) continue;
			int[] want = new int[t2fv[k].length];
			for (int i = 0; i < want.length; i++) want[i] = perm[t2fv[k][i]];
			want = sorted(want);
			boolean found = false;
			for (int j = 0; j < faceNodes.length && !found; j++) found = Arrays.equals(want, faceNodes[j]);
			if (!found) return false;
		}
		return true;
	}

	private static double signedArea(int[] perm, doubleVector xc, doubleVector yc)
	{
		double a = 0.0;
		for (int i = 0; i < perm.length; i++)
		{
			int p = perm[i] - 1, q = perm[(i + 1) % perm.length] - 1;
			a += xc.get(p) * yc.get(q) - xc.get(q) * yc.get(p);
		}
		return 0.5 * a;
	}

	private static int[] sorted(int[] a)
	{
		int[] b = a.clone();
		Arrays.sort(b);
		return b;
	}

	public int getTotalCorrectedOrientation() { return _corrected; }
	public intVector getNCRN() { return _ncrn; }
	public intVector getNFACE() { return _nface; }
	public intVector getNBRS() { return _nbrs; }
	public Vector<intVector> getL2VT() { return _l2vt; }
}
