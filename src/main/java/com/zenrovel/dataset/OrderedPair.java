package com.zenrovel.dataset;

/**     The class OrderedPair is introduced in order to provide comparison functions
 *      for an ordered pair of integers.  Objects of this class can be used to maintain
 *      relations.
 */         

  public final class OrderedPair implements Comparable
  {
    public int data0;
    public int data1;

    /**
     * The default pair (-1,-1) holds no indices yet.
     */
    public OrderedPair()
    { data1 = -1;
      data0 = -1;
    }

    public OrderedPair( int d0, int d1 )
    { data0 = d0;
      data1 = d1;
    }

    public boolean equals( Object other )
    { if( null == other )
      { return false; }

      OrderedPair pair = (OrderedPair)other;
      return ( pair.data0 == data0 ) && ( pair.data1 == data1 );
    }

    public int hashCode()
    { return 31 * data0 + data1; }

    /**
     * Orders by data0, then data1. For example (1,9) sorts before (2,0), and (2,0) before (2,3).
     */
    public int compareTo( Object other )
    { OrderedPair pair = (OrderedPair)other;
      if( data0 != pair.data0 ) 
      { return data0-pair.data0; }

      return data1-pair.data1;
    }
  }
