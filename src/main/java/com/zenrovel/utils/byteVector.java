package com.zenrovel.utils;

/**
 * Growable list of bytes, the byte form of intVector: _count values are in use, _data.length is
 * the capacity.
 */
public final class byteVector
{
  private byte _data[];
  private int _count;

  public byteVector ()
   {
     _data = new byte[10];
     _count = 0;
   }//end of constructor with default capacity = 10

  public int size()
   {
     return(_count);
   }//end of size

  public byte get(int index)
   {
     if (index >= _count)
      throw new ArrayIndexOutOfBoundsException("byteVector: "+
                                               "Bad Array Index: "+ index + " "+
                                               "Max permitted: "+(_count-1));
     return(_data[index]);
   }//end of get

  /**
   * Setting past the end extends the size, as in intVector.
   */
  public void set(byte value, int index)
  {
     if (index >= _count)
     {
        ensureCapacity(index + 2);
        _count = index + 1;
     }

     _data[index] = value;
  }//end of set

  public void clear()
   {
     _count = 0;
   }//end of clear

  public boolean append(byte newElement)
   {
     if (_data.length == _count)
      this.ensureCapacity(_count + 1);
     _data[_count] = newElement;
     _count++;
     return(true);
   }//end of append

  private void ensureCapacity(int minCapacity)
   {
     int oldCapacity = _data.length;
     if (minCapacity > oldCapacity)
     {
        int newCapacity = oldCapacity * 2;
        if (newCapacity < minCapacity)
           newCapacity = minCapacity;
        byte oldData[] = _data;
        _data = new byte[newCapacity];
        System.arraycopy(oldData, 0, _data, 0, _count);
     }
   }//end of ensureCapacity
}
