package com.zenrovel.utils;

/**
 * Growable list of ints: _count values are in use, _data.length is the capacity, and only indices
 * below _count are live.
 */
public final class intVector
{
  private int _data[];
  private int _count;
  private int _capacityIncrement;

  public intVector (int capacity, int increment)
   {
     if (capacity < 0)
      throw new IllegalArgumentException ("Illegal Capacity: " + capacity);
     if(increment < 0)
      throw new IllegalArgumentException ("Illegal Capacity Increment: " +
                                           increment);
     _data = new int[capacity];
     _capacityIncrement = increment;
     _count = 0;
   }//end of constructor with capacity and increment

  public intVector (int capacity)
   {
     this(capacity, 0);
   }//end of constructor with capacity and default increment = 0

  public intVector ()
   {
     this (10);
   }//end of constructor with default capacity = 10

  /**
   * Wraps the given array without copying, so caller and vector share writes; the vector starts
   * full, so the next append must grow it.
   */
  public intVector (int[] physical, int increment)
   {
     if (increment < 0)
      throw new IllegalArgumentException ("Illegal Capacity Increment: " +
                                           increment);
     _data = physical;
     _count = physical.length;
     _capacityIncrement = increment;
   }//end of constructor with physical array and increment

  public intVector (int[] physical)
   {
     this(physical, 0);
   }//end of constructor with physical array and default increment

  /**
   * The destination must hold at least size() elements, or System.arraycopy throws
   * IndexOutOfBoundsException.
   */
  public void copyInto(int[] physical)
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

  public int get(int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("intVector: "+
                                               "Bad Array Index: "+ index + " "+
                                               "Max permitted: "+(_count-1));
     return(_data[index]);
   }//end of get

  /**
   * Only the array length bounds this read, not size(), so indices from size() up to capacity()
   * return leftover values.
   */
  public int elementAt(int index)
   {
     return(_data[index]);
   }//end of elementAt

  /**
   * Setting past the end extends the size. Example: size 3, set at index 7 gives size 8, and slots
   * 3 to 6 keep whatever the array already held.
   */
  public void set(int value, int index)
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
  public int[] getArrayReference()
   {
     return(_data);
   }//end of getArrayReference

  public int[] getArray()
   {
     int[] copy = new int[_count];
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

  public boolean append(int newElement)
   {
     if (_data.length == _count)
      this.ensureCapacity(_count + 1);
     _data[_count] = newElement;
     _count++;
     return(true);
   }//end of append

  /**
   * Returns true whether or not the value was added; the duplicate check is a linear scan of the
   * live elements.
   */
  public boolean uniqueAppend(int newElement)
   {
     for (int i=0; i<_count; i++)
      if (_data[i] == newElement) return(true);
     return(this.append(newElement));
   }//end of uniqueAppend

  /**
   * Capacity becomes exactly size(); with size 0 and increment 0, the next append grows the array
   * to length 1.
   */
  public void trimToSize()
   {
     int originalCapacity = _data.length;
     if (_count < originalCapacity)
     {
      int tempData[] = _data;
      _data = new int[_count];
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
        int oldData[] = _data;
        int newCapacity = ((_capacityIncrement > 0)
                             ? (oldCapacity + _capacityIncrement)
                             : (oldCapacity * 2));
        if (newCapacity < minCapacity)
        {
           newCapacity = minCapacity;
        }
        _data = new int[newCapacity];
        System.arraycopy(oldData, 0, _data, 0, _count);
        oldData = null;
     }
   }//end of ensureCapacity

  /**
   * index must be below size(), so this cannot insert at the end; use append for that.
   */
  public void insertElementAt(int newElement, int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("intVector: "+
                                               "Bad Array Index: " +index+ " "+
                                               "Max permitted: "+(_count-1));
     this.ensureCapacity(_count + 1);
     System.arraycopy(_data, index, _data, index + 1, _count - index);
     _data[index] = newElement;
     _count++;
   }//end of insertElementAt

  /**
   * Later elements move down by one. index must be below size().
   */
  public void removeElementAt(int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("intVector: "+
                                               "Bad Array Index: " +index+ " "+
                                               "Max permitted: "+(_count-1));
     System.arraycopy(_data, index + 1, _data, index, _count - index - 1);
     _count--;
   }//end of removeElementAt

  /**
   * All indices stay below size(), so set never grows the vector. Example: size 5 swaps 0 with 4
   * and 1 with 3; the middle element stays.
   */
  public void reverse ()
   {
     int indexReverse = size() - 1;
     for (int index = 0; index < (size()/2); index++, indexReverse--)
     {
       int tmpVal = get(indexReverse);
       set (get (index), indexReverse);
       set (tmpVal, index);
     }//end of for index
   }//end of reverse

   /** This method reverses the elements of the int array in place.
    */

    public static void ReverseIntArray(int[] array)
   {
     // An empty or one-element array is left unchanged because the loop never runs.
     int indexReverse = array.length - 1;
     for (int index = 0; index < (array.length / 2); index++, indexReverse--)
     {
       int tmpVal = array[indexReverse];
       array[indexReverse] = array[index];
       array[index] = tmpVal;
     }//end of for index
   }//end of ReverseIntArray


}
