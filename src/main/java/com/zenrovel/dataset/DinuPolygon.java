/*
 * A plain holder for one polygon: a type count, a copy of that many vertex indices, and two
 * integer flags.
 */
package com.zenrovel.dataset;

public class DinuPolygon { 

	public int _type;
	public int _indices[];
	public int _flag1, _flag2;
	
	public DinuPolygon( int type, int indices[], int flag1, int flag2 ) { 
		setAttributes(type,indices,flag1,flag2);
	}
	public void setAttributes (int type, int indices[], int flag1, int flag2 ) { 
		_type = type;
		// Only the first type entries are copied, so indices must hold at least that many values.
		_indices = new int[_type];
		for (int i=0; i<_type; i++)
			_indices[i] = indices[i];		
		_flag1 = flag1;
		_flag2 = flag2;
	}

	public int getTYPE() {
		return _type;
	}
	public int[] getIndices() {
		return _indices;
	}
	public int getFlag1() {
		return _flag1;
	}	
	public int getFlag2() {
		return _flag2;
	}	
	
}
