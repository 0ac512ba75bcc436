package com.zenrovel.visualizer.spatialsearch.KDTree;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.visualizer.spatialsearch.treeproperties.TreeProperties;
import com.zenrovel.visualizer.spatialsearch.utils.GeometryUtils;

/**
 * k-d tree over the cell centres of a DataSet. searchPoint finds the cell holding a point: the
 * cell with the nearest centre or one of its neighbours, tested with GeometryUtils.
 */
public class Kdtree
{
	private DataSet _d;
	private double[][] _xyz;
	private int[] _index;
	private int _dim;

	public void setDataSet(DataSet d)
	{
		_d = d;
		int n = d.getNFLD();
		_dim = d.is2D() ? 2 : 3;
		_xyz = new double[][] {d.getX(), d.getY(), d.getZ()};
		_index = new int[n];
		for (int i = 0; i < n; i++)
			_index[i] = i;
		build(0, n, 0);
	}

	/** Orders _index[from..to) so that each median splits its range along the depth's axis. */
	private void build(int from, int to, int depth)
	{
		if (to - from <= TreeProperties._NO_OF_POINTS_IN_THE_OCTANT)
			return;
		int axis = depth % _dim;
		int mid = (from + to) >>> 1;
		select(from, to - 1, mid, axis);
		build(from, mid, depth + 1);
		build(mid + 1, to, depth + 1);
	}

	private void select(int lo, int hi, int k, int axis)
	{
		double[] c = _xyz[axis];
		while (lo < hi) {
			double pivot = c[_index[(lo + hi) >>> 1]];
			int i = lo, j = hi;
			while (i <= j) {
				while (c[_index[i]] < pivot) i++;
				while (c[_index[j]] > pivot) j--;
				if (i <= j) {
					int t = _index[i]; _index[i] = _index[j]; _index[j] = t;
					i++; j--;
				}
			}
			if (k <= j) hi = j;
			else if (k >= i) lo = i;
			else return;
		}
	}

	/**
	 * @return the cell holding (x, y, z), or -1 when neither the cell with the nearest centre nor
	 *         any of its neighbours holds it. Without cell connectivity the nearest cell is
	 *         returned.
	 */
	public int searchPoint(double x, double y, double z)
	{
		if (null == _index || _index.length == 0)
			return -1;
		double[] p = {x, y, z};
		double[] best = {Double.MAX_VALUE, -1};
		nearest(0, _index.length, 0, p, best);
		int cell = (int) best[1];
		if (null == _d.getM2CX() || null == _d.getVertexData())
			return cell;
		if (contains(cell, p))
			return cell;
		if (null != _d.getNBRS()) {
			int[] nbrs = GeometryUtils.getNeighbors(_d, cell);
			for (int i = 0; i < nbrs.length; i++) {
				if (nbrs[i] >= 0 && nbrs[i] < _d.getNFLD() && contains(nbrs[i], p))
					return nbrs[i];
			}
		}
		return -1;
	}

	private boolean contains(int cell, double[] p)
	{
		if (2 == _dim)
			return GeometryUtils.searchWithinCell(_d, cell, p[0], p[1]);
		return GeometryUtils.searchWithinCell(_d, cell, p[0], p[1], p[2]);
	}

	private void nearest(int from, int to, int depth, double[] p, double[] best)
	{
		if (to - from <= TreeProperties._NO_OF_POINTS_IN_THE_OCTANT) {
			for (int i = from; i < to; i++) {
				double d2 = distance2(_index[i], p);
				if (d2 < best[0]) {
					best[0] = d2;
					best[1] = _index[i];
				}
			}
			return;
		}
		int axis = depth % _dim;
		int mid = (from + to) >>> 1;
		double d2 = distance2(_index[mid], p);
		if (d2 < best[0]) {
			best[0] = d2;
			best[1] = _index[mid];
		}
		double diff = p[axis] - _xyz[axis][_index[mid]];
		if (diff < 0) {
			nearest(from, mid, depth + 1, p, best);
			if (diff * diff < best[0]) nearest(mid + 1, to, depth + 1, p, best);
		} else {
			nearest(mid + 1, to, depth + 1, p, best);
			if (diff * diff < best[0]) nearest(from, mid, depth + 1, p, best);
		}
	}

	private double distance2(int cell, double[] p)
	{
		double s = 0;
		for (int a = 0; a < _dim; a++) {
			double d = _xyz[a][cell] - p[a];
			s += d * d;
		}
		return s;
	}
}
