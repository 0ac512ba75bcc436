/*
 * Holds a chain of shapes forming one cell side, with an orientation index and a flip bit stored
 * at the same position as each shape. Every addShape or setShapeAt recomputes the cached per-shape
 * and total lengths, which X and Y use to map an arc length t along the whole chain onto one shape
 * and a local parameter, reversed for flipped shapes. Values of t before the start or past the end
 * go to the first or last shape as out-of-range parameters.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.intVector;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;
import java.util.Vector;

/**
 *<B>Side2D</B> class consist of a chain of Side Shapes of a cell. <br>
 *Note: a Side's from multiple shape.
 *@param _shapes            Vector of shapes.
 *@param _length            length of side 2D.
 *@param _lengths           double[] of each side shaping shapes.
 *@param _flip              BitSet say each shape is in the same order
 *as needed in the original side order so that
 *it helps in the generation of geometry2D.
 */
public
final class Side2D {

	private Vector    _shapes;
	private double    _length = 0.0;
	private double[]  _lengths;
	private BitSet    _flip;
	private intVector _indices;

	public Side2D() {
		_shapes  = new Vector();
		_indices = new intVector();
		init();
	}
	
	/**
	 * Clears shapes, indices and flips and drops the cached lengths, so they are rebuilt on the
	 * next add.
	 */
	public void init(){
		_shapes.clear(); _indices.clear();
		_length  = 0.0;
		_lengths = null;
		_flip   = new BitSet();
	}

	public BasicShape2D getShapeAt(int index) {
		return (BasicShape2D) _shapes.elementAt(index);
	}

	public int getIndexAt(int index){
		return _indices.get(index);
	}

	public boolean isFlipped(int index){
		return _flip.get(index);
	}
	
	public Vector getShapeVector(){
		return _shapes;
	}

	public intVector getIndexVector(){
		return _indices;
	}

	public BitSet getFlip(){
		return _flip;
	}

	/**
	 * The flip bit is set or cleared at the shape's own position, so bit i always describes shape
	 * i.
	 */
	public void addShape(BasicShape2D shape, boolean flipped, int orientation) {
		_shapes.add(shape);
		_indices.append(orientation);
		calculateLength();
		int shapeIndex = _shapes.size() - 1;
		if (flipped) _flip.set(shapeIndex);
		else         _flip.clear(shapeIndex);
	}

	public void setShapeAt(int index, BasicShape2D shape, boolean flipped, int orientation) {
		_shapes.set(index, shape);
		_indices.set(index,orientation);
		calculateLength();
		int shapeIndex = index;
		if (flipped) _flip.set(shapeIndex);
		else         _flip.clear(shapeIndex);
	}

	public int size(){
		return _shapes.size();
	}

	public int numberOfShapes() {
		return _shapes.size();
	}

	public boolean hasAnyShape() {
		return _shapes.size() > 0;
	}

	private void calculateLength() {
		// The array is reallocated only when too small, so it may be longer than the chain; only
		// the first size() entries are valid.
		if ((null == _lengths) || (_lengths.length < _shapes.size()))
			_lengths = new double[_shapes.size()];

		_length = 0.0;
		for (int i = 0; i < _shapes.size(); i++) {
			_lengths[i] = ((BasicShape2D) _shapes.elementAt(i)).length();
			_length += _lengths[i];
		}
	}

	public double length() {
		return _length;
	}

	/**
	 * Sums lengths from the shapes directly rather than the cached array, giving the arc length at
	 * which shape index starts.
	 */
	public double getLengthUptoIndex(int index) {
		double length = 0;
		for (int i = 0; i < index; i++)
			length += ((BasicShape2D) _shapes.elementAt(i)).length();
		return length;
	}

	public double X(double t) throws AcrGeometryException{
		// x first accumulates the start of each shape and is then reused for the result. With
		// lengths 2 and 3 and t=4, the first shape is skipped (x becomes 2) and the second gets
		// param 4-2=2, or 5-4=1 if flipped. A t on a shared end, such as 2, goes to the earlier
		// shape.
		double x=0, lt=0;
		int p = -1;

		for(int i=0; i<_shapes.size(); i++){
			lt = x+_lengths[i];
			if(t>=x && t<=lt){
				double param ;
				param =  _flip.get(i) ? (lt-t) : (t-x);
				x = getShapeAt(i).X(param);
				p = i;
				break;
			}else x+=_lengths[i];
		}

		if(p<0){
			// Before the start, t=-1 on a first shape of length 2 gives param -1, or 2+1=3 if
			// flipped.
			if(t<0){
				double param;
				param = _flip.get(0) ? _lengths[0]-t : t;
				x = getShapeAt(0).X(param);
			}else{
				int i = _shapes.size() - 1;
				double param;
				// Here x holds the total length; with lengths 2 and 3 and t=6, the last shape gets
				// param 6-2=4, or 5-6=-1 if flipped.
				param = _flip.get(i) ? (x - t) : (t - (x - _lengths[i]));
				x = getShapeAt(i).X(param);
			}
		}
		return x;
	}

	public double Y(double t) throws AcrGeometryException{
		double y=0, lt=0;
		int p = -1;

		for(int i=0; i<_shapes.size(); i++){
			lt = y+_lengths[i];
			if(t>=y && t <=lt){
				double param;
				param = _flip.get(i) ? (lt-t) : (t-y);
				y = getShapeAt(i).Y(param);
				p = i;
				break;
			}else y+=_lengths[i];
		}

		if(p<0){
			if(t<0){
				double param;
				param = _flip.get(0) ? _lengths[0]-t : t;
				y = getShapeAt(0).Y(param);
			}else{
				int i = _shapes.size() - 1;
				double param;
				param = _flip.get(i) ? (y - t) : (t - (y - _lengths[i]));
				y = getShapeAt(i).Y(param);
			}
		}
		return y;
	}
	
	/**
	 * Says this shape "{@code s}" is in use or not <br>
	 * @param s
	 * @return true if this shape is in use
	 */
	public boolean isShapeUsed(BasicShape2D s){
		for(int i = 0; i < _shapes.size(); i++)
			if(getShapeAt(i).equals(s))
				return true;
		return false;
	}

	public void draw(Graphics2D g) {
		// Needs every shape to already have a default display object made by makeDisplayObject.
		for (int i = 0; i < _shapes.size(); i++)
			getShapeAt(i).getDefaultDisplayObject().draw(g);
	}

	public void writeXMLFormat(PrintWriter pw) throws IOException{
		pw.println("<Side2D>");
		pw.println("<NumberOfShapes>" + _shapes.size() + "</NumberOfShapes>");
		// Indices and flip bits are written only for a non-empty chain, flips as space-separated 1
		// or 0.
		if(_shapes.size() > 0){
			pw.print("<ShapeIndices>");
				for(int i = 0;  i < _shapes.size(); i++) pw.print(_indices.get(i) + " ");
			pw.println("</ShapeIndices>");

			pw.println("<flip>");
				for(int i = 0; i < _shapes.size(); i++){
					String s;
					if(_flip.get(i)) s = " 1 ";
					else             s = " 0 ";
					pw.print(s);
				}
			pw.println("</flip>");
		}
		pw.println("</Side2D>");
	}
}
