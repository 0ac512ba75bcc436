/*
 * Wraps one named array of field values, stored as ints when the type code is 1 and as doubles
 * otherwise, and linked to a parent FieldRecord that supplies its record number, step number and
 * time. Each constructor fills only the array matching its type, and every accessor reads the
 * matching array without checking the type first. The class also finds minimum and maximum values
 * with their positions, and it reorders real data in place through a scratch array supplied by the
 * caller. The static flag set by showRecordNumberInName changes the toString output for every
 * instance at once.
 */
package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;

public final class Variable
{

	///////////////////////////////////////////////////////////////
	// Data
	///////////////////////////////////////////////////////////////
	private FieldRecord _parent;
	/**
	 * Type code 1 selects the int array, and the real constructor sets 2. The sized constructor
	 * backs any other value with doubles, and nullify sets -1.
	 */
	private int _type;
	private String _name;
	private int[] _iData;
	private double[] _rData;

	///////////////////////////////////////////////////////////////
	// Sized Constructor
	///////////////////////////////////////////////////////////////
	public Variable(
		final FieldRecord parent,
		final String name,
		final int size,
		final int type) {
		_parent = parent;
		_type = type;
		_name = name;
		// Only type 1 gets int storage; 2 and every other code get doubles, so isReal reports true
		// for them.
		if (1 == type)
			_iData = new int[size];
		else
			_rData = new double[size];
	}

	///////////////////////////////////////////////////////////////
	// Control the appearance of record numbers
	///////////////////////////////////////////////////////////////
	
	public boolean isContourVariable(DataSet d){
		// The upper-cased name must match a four-character padded name exactly, so a variable
		// named "x" becomes "X" and does not equal "X   ", which means it is not excluded here.
		String uname = this._name.toUpperCase();
		if ( uname.equals("X   ")||uname.equals("Y   ")||uname.equals("Z   ")) return(false);
		if ( uname.equals("NP2M")||uname.equals("M2NP")) return(false);
		if ( uname.equals("MTYP")) return(false);
		int dim;
		// The length is read from whichever array the type selects; the other array is null.
		if ( 1 == this._type ) dim = this._iData.length;
		else dim = this._rData.length;
		// A variable qualifies only if its length equals one of the two dataset sizes; for
		// example, 100 values with getNMAX() returning 100 gives true.
		int nmax = d.getNMAX();
		int nfld = d.getNFLD();
		if ( dim == nmax || dim == nfld ) return(true);
		return(false);
	}

	/**
	 * The flag is static, so setting it changes the toString output of every Variable at once.
	 */
	public static void showRecordNumberInName(boolean b) {
		_showRecordNumberInName = b;
	}

	private static boolean _showRecordNumberInName = false;
	/**
	 * With the flag on, a variable named "TEMP" in record 3 prints as "TEMP :3", and one without a
	 * parent prints as "TEMP :-1".
	 */
	public String toString() {
		if (!Variable._showRecordNumberInName)
			return _name;
		else
			return _name + " :" + getRecordNumber();
	}

	///////////////////////////////////////////////////////////////
	// Parent functions
	///////////////////////////////////////////////////////////////
	public int getRecordNumber() {
		// -1 is the record number reported when the variable has no parent; getStepNumber uses the
		// same rule.
		if (null == _parent)
			return -1;
		else
			return _parent.getRecordNumber();
	}
	public int getStepNumber() {
		if (null == _parent)
			return -1;
		else
			return _parent.getStepNumber();
	}
    public double getTime() {
        // The time defaults to 0 when there is no parent.
        if (null == this._parent) return(0.);
        return this._parent.getTime();
    }
	///////////////////////////////////////////////////////////////
	// Nullifiers
	///////////////////////////////////////////////////////////////
	public void nullify() {
		// After this call _type is -1, so isReal is true while _rData is null, and length() or
		// get() then throw NullPointerException.
		_parent = null;
		_name = null;
		_iData = null;
		_rData = null;
        _type = -1;
	}

	///////////////////////////////////////////////////////////////
	// Integer Constructor
	///////////////////////////////////////////////////////////////
	public Variable(
		final FieldRecord parent,
		final String name,
		final int[] data) {
		_parent = parent;
		_type = 1; // integer type variable
		_name = name;
		// The caller's array is stored as is, not copied, so later changes through either
		// reference are seen by both.
		_iData = data;
	}
	///////////////////////////////////////////////////////////////
    // Real Constructor
	///////////////////////////////////////////////////////////////
	public Variable(
		final FieldRecord parent,
		final String name,
		final double[] data) {
		_parent = parent;
		_type = 2; // real type variable
		_name = name;
		_rData = data;
	}
	///////////////////////////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////////////////////////
	public FieldRecord getParent() {
		return _parent;
	}

	// ----------------------------------------------
	public boolean isReal() {
		// This is the negation of isInteger, so every type code except 1 counts as real.
		return !isInteger();
	}
	public boolean isInteger() {
		return 1 == _type;
	}

	// ----------------------------------------------
	public String getName() {
		return _name;
	}

	// ----------------------------------------------
	public int length() {
		// The length follows the type, so it throws if the array matching the type is null.
		return isReal() ? _rData.length : _iData.length;
	}

	// ----------------------------------------------
	public int getInt(int i) {
		// The int accessors index _iData directly and throw NullPointerException on a real
		// variable; get and set do the same on an integer one.
		return _iData[i];
	}
	public void setInt(int i, int val) {
		_iData[i] = val;
	}

	// ----------------------------------------------
	public double get(int i) {
		return _rData[i];
	}
	public void set(int i, double val) {
		_rData[i] = val;
	}

	// ----------------------------------------------
	public int[] getIntArray() {
		// Both getters return the internal arrays, so writes through the result change this
		// variable.
		return _iData;
	}
	public double[] getArray() {
		return _rData;
	}

    /**
     * This reads either type as a double; int values are widened.
     */
    public double getDoubleValue(int i) {
        if ( this.isReal()) return(this.get(i));
        else return((double)this.getInt(i));
    }

    public int[] getIntMinMax() {
        // The result array is laid out as [min, max, index of min, index of max]. The strict
        // comparisons keep the first occurrence, so {5,2,9,2} gives [2,9,1,2]. An empty array
        // gives [Integer.MAX_VALUE, Integer.MIN_VALUE, 0, 0].
        int min = Integer.MAX_VALUE;
        int imin = 0;
        int max = Integer.MIN_VALUE;
        int imax = 0;
        for ( int i = 0; i < _iData.length; i++ ) {
            if ( _iData[i] < min ) {
                min = _iData[i];
                imin = i;
            }
            if ( _iData[i] > max ) {
                max = _iData[i];
                imax = i;
            }
        }
        int[] minMax = new int[4];
        minMax[0] = min;
        minMax[1] = max;
        minMax[2] = imin;
        minMax[3] = imax;
        return(minMax);
    }
	/**
	 * This is a non-static inner class, so each instance is tied to the Variable that created it.
	 */
	public class MinMax {
		public double minVal;
		public double maxVal;
		public int minLoc,maxLoc;
	}
	public MinMax getMinMax() {
		// The maximum starts at -Double.MAX_VALUE because Double.MIN_VALUE is the smallest
		// positive double. NaN entries never pass either comparison, and an empty array leaves
		// both locations at 0.
		double min = Double.MAX_VALUE;
		int imin = 0;
		double max = -Double.MAX_VALUE;
		int imax = 0;
		for ( int i = 0; i < _rData.length; i++ ) {
			if ( _rData[i] < min ) {
				min = _rData[i];
				imin = i;
			}
			if ( _rData[i] > max ) {
				max = _rData[i];
				imax = i;
			}
		}
		MinMax minMax = new MinMax();
		minMax.minVal = min;
		minMax.maxVal = max;
		minMax.minLoc = imin;
		minMax.maxLoc = imax;
		return(minMax);
	}
		
	  public void ReOrderVariablesForStructuredGrids ( int[] trueToStrMap, double[] scratch) throws AcrErrorException{
	    // Scatters the values: the value at i moves to trueToStrMap[i]. With the map {2,0,1},
	    // {a,b,c} becomes {b,c,a}. A length mismatch with the variable, or integer data, returns
	    // silently without change. If the map is not a permutation, some slots keep stale values,
	    // and an index out of range is rethrown as AcrErrorException. The scratch array belongs to
	    // the caller and is overwritten.
	    if ( null == trueToStrMap
	      || null == scratch) throw new AcrErrorException("Variable: ReOrderingVariable: Bad input arrays.");
	    if ( trueToStrMap.length != scratch.length) throw new AcrErrorException("Variable: ReOrderingVariable: Bad input array lengths.");
	    
	    if ( trueToStrMap.length != this.length() ) return;
	    if ( !this.isReal() ) return;
	    
	    try {
	      // Copying into scratch first is needed because the loop writes into _rData while it
	      // still reads the original values.
	      System.arraycopy(this._rData,0,scratch,0,this._rData.length);
	      // scratch is now the original structured field
	      // i is source index and trueToStrMap[i] is destination index
	      for ( int i = 0; i < this.length(); i++) {
	        int destIndex = trueToStrMap[i];
	        this._rData[destIndex] = scratch[i];
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	      throw new AcrErrorException(e.getMessage());
	    }
	  }
	  
      public void ReOrderVariablesForStructuredGrids_m2np ( int[] strToTrueMap, double[] scratch) throws AcrErrorException{
          // Gathers the values: slot i takes scratch[strToTrueMap[i]]. With the map {2,0,1},
          // {a,b,c} becomes {c,a,b}, and applied to {b,c,a} it restores {a,b,c}, so with the same
          // map this undoes the scatter above. The same guards and the same scratch ownership
          // apply.
          if ( null == strToTrueMap
            || null == scratch) throw new AcrErrorException("Variable: ReOrderingVariable: Bad input arrays.");
          if ( strToTrueMap.length != scratch.length) throw new AcrErrorException("Variable: ReOrderingVariable: Bad input array lengths.");
          
          if ( strToTrueMap.length != this.length() ) return;
          if ( !this.isReal() ) return;
          
          try {
            System.arraycopy(this._rData,0,scratch,0,this._rData.length);
            // scratch is now the true field
            // strToTrueMap[i] is source index and i is destination index
            for ( int i = 0; i < this.length(); i++) {
              int sourceIndex = strToTrueMap[i];
              this._rData[i] = scratch[sourceIndex];
            }
          } catch (Exception e) {
              e.printStackTrace();
              throw new AcrErrorException(e.getMessage());
            }
        }
}
