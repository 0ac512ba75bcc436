/*
 * Carries the settings for inserting one surface: a file name, surface type and index, a U,V index
 * range and a coordinate-plane selector.
 */
package com.zenrovel.grid2da.geometry;

public class InsertSurfaceData 
{
	String _fileName;
	public int _surfaceType;
	public int _surfaceIndex;
	public int _startU;
	public int _startV;
	public int _endU;
	public int _endV;
	public int _coordinatesXY_YZ_ZX;
	public InsertSurfaceData(String a_fileName,int a_surfaceTypeIndex, int a_surfaceIndex, int a_start0,int a_start1,int a_end0,int a_end1,int a_coor)
	{
		_fileName = a_fileName;
		_surfaceType = a_surfaceTypeIndex;
		_surfaceIndex = a_surfaceIndex;
		_startU = a_start0;
		_startV = a_start1;
		_endU = a_end0;
		_endV = a_end1;
		_coordinatesXY_YZ_ZX = a_coor;
	}
}
