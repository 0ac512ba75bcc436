package com.zenrovel.utils;

import java.util.Arrays;

/**
 * Growable list of doubles: _count values are in use, _data.length is the capacity, and only
 * indices below _count are live.
 */
public final class doubleVector
{
  private double _data[];
  private int _count;
  private int _capacityIncrement;

  public doubleVector (int capacity, int increment)
   {
     if (capacity < 0)
      throw new IllegalArgumentException ("Illegal Capacity: " + capacity);
     if(increment < 0)
      throw new IllegalArgumentException ("Illegal Capacity Increment: " + increment);
     _data = new double[capacity];
     _capacityIncrement = increment;
     _count = 0;
   }//end of constructor with capacity and increment

  public doubleVector (int capacity)
   {
     this(capacity, 0);
   }//end of constructor with capacity and default increment = 0

  public doubleVector ()
   {
     this (10);
   }//end of constructor with default capacity = 10

  /**
   * Wraps the given array without copying, so caller and vector share writes; the vector starts
   * full, so the next append must grow it.
   */
  public doubleVector (double[] physical, int increment)
   {
     if (increment < 0)
      throw new IllegalArgumentException("Illegal Capacity Increment: " + increment);
     _data = physical;
     _count = physical.length;
     _capacityIncrement = increment;
   }//end of constructor with physical array and increment

  public doubleVector(double[] physical)
   {
     this (physical, 0);
   }//end of constructor with physical array and default increment

  /**
   * The destination must hold at least size() elements, or System.arraycopy throws
   * IndexOutOfBoundsException.
   */
  public void copyInto(double[] physical)
   {
     System.arraycopy(_data, 0, physical, 0, _count);
   }//end of copyInto

  public int capacity()
   {
     return(_data.length);
   }//end of capacity

  public int size()
   {
     return(_count);
   }//end of size

  public double get(int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("doubleVector: "+
                                               "Bad Array Index: "+ index + " "+
                                               "Max permitted: "+(_count-1));
     return(_data[index]);
   }//end of get

  /**
   * Only the array length bounds this read, not size(), so indices from size() up to capacity()
   * return leftover values.
   */
  public double elementAt(int index)
   {
     return(_data[index]);
   }//end of elementAt

  /**
   * Setting past the end extends the size. Example: size 3, set at index 7 gives size 8, and slots
   * 3 to 6 keep whatever the array already held.
   */
  public void set(double value, int index)
  {
     if (index >= _count)
     {
        ensureCapacity(index + 2);
        _count = index + 1;
     }

     _data[index] = value;
  }//end of set

  /**
   * The array is shared, and its length is the capacity, which may exceed size().
   */
  public double[] getArrayReference()
   {
     return(_data);
   }//end of getArrayReference

  public double[] getArray()
   {
     double[] copy = new double[_count];
     System.arraycopy(_data, 0, copy, 0, _count);
     return(copy);
   }//end of getArray

  /**
   * Capacity and old values are kept; only the size is reset.
   */
  public void clear()
   {
     _count = 0;
   }//end of clear

  /**
   * After this only size() and clear() still work; anything touching the array throws
   * NullPointerException.
   */
  public void destroy()
   {
     this.clear();
     _data = null;
   }//end of destroy

  public boolean append(double newElement)
   {
     if (_data.length == _count) this.ensureCapacity(_count + 1);
     _data[_count] = newElement;
     _count++;
     return(true);
   }//end of append

  /**
   * Returns true whether or not the value was added. Since == is used, NaN is always appended, and
   * -0.0 counts as a duplicate of 0.0.
   */
  public boolean uniqueAppend(double newElement)
   {
     for (int i=0; i<_count; i++)
      if (_data[i] == newElement) return(true);
     return(this.append(newElement));
   }//end of uniqueAppend

  public void trimToSize()
   {
     int originalCapacity = _data.length;
     if (_count < originalCapacity)
     {
      double tempData[] = _data;
      _data = new double[_count];
      System.arraycopy(tempData, 0, _data, 0, _count);
      tempData = null;
     }
   }//end of trimToSize

  /**
   * Growth adds the increment if it is positive, else doubles, and never goes below minCapacity.
   * Example: capacity 10 needing 11 gives 20 with increment 0, or 15 with increment 5; capacity 0
   * jumps straight to minCapacity.
   */
  public void ensureCapacity(int minCapacity)
   {
     int oldCapacity = _data.length;
     if (minCapacity > oldCapacity)
     {
        double oldData[] = _data;
        int newCapacity = ((_capacityIncrement > 0)
                             ? (oldCapacity + _capacityIncrement)
                             : (oldCapacity * 2));
        if (newCapacity < minCapacity)
        {
           newCapacity = minCapacity;
        }
        _data = new double[newCapacity];
        System.arraycopy(oldData, 0, _data, 0, _count);
        oldData = null;
     }
   }//end of ensureCapacity

  /**
   * index must be below size(), so this cannot insert at the end; use append for that.
   */
  public void insertElementAt(double newElement, int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("doubleVector: "+
                                               "Bad Array Index: " +index+ " "+
                                               "Max permitted: "+(_count-1));
     this.ensureCapacity(_count + 1);
     System.arraycopy(_data, index, _data, index + 1, _count - index);
     _data[index] = newElement;
     _count++;
   }//end of insertElementAt

   /** Sorts the stored doubles from low to high over a range of the backing array.
    * */

   public void sort(int from, int to)
   {
     int start = Math.max(from, 0);
     int end   = Math.min(to, _count);
     Arrays.sort(this._data, start, end);
   }
}
