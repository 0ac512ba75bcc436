/*
 * Typed list of Vertex2D points over a raw java.util.Vector; each method forwards to the same
 * Vector call and casts results back to Vertex2D.
 */
package com.zenrovel.grid2da.geometry;

import java.util.Vector;

public final class Vertex2DVector {
  /**
   * Only Vertex2D values enter through the typed methods, so the casts on read cannot fail.
   */
  private Vector _vertices;
  public Vertex2DVector(){ _vertices = new Vector();}
  public int size(){ return _vertices.size();}
  public void add(int index, Vertex2D element){ _vertices.add(index, element); }
  public boolean add (Vertex2D element){ return _vertices.add(element); }
  public void addElement( Vertex2D obj ){ _vertices.addElement(obj); }
  public void insertElementAt( Vertex2D obj, int index ){ _vertices.insertElementAt(obj, index); }
  public int capacity() { return _vertices.capacity();}
  public void clear(){ _vertices.clear();}
  /**
   * An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.
   */
  public Vertex2D elementAt( int index ){ return (Vertex2D)_vertices.elementAt(index); }
  public boolean isEmpty(){ return _vertices.isEmpty();}
  /**
   * Matches with Vertex2D's inherited equals, that is by identity, so an equal-valued copy is not
   * removed.
   */
  public boolean remove( Vertex2D element){ return _vertices.remove(element);}
  public Vertex2D remove( int index ){ return (Vertex2D)_vertices.remove(index); }
  public void removeAllElements(){ _vertices.removeAllElements();}
  public void removeElementAt( int index ){ _vertices.removeElementAt(index);}
  public void trimToSize(){ _vertices.trimToSize();}
  public Vertex2D set( int index, Vertex2D element ){ return (Vertex2D)_vertices.set(index, element); }
  public Vertex2D get( int index ){ return (Vertex2D)_vertices.get(index); }
}
