package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import java.io.IOException;

/**
 * Operations that build regions and material assignments on a dataset. Region builders take the
 * new label first and report failures as RegionException.
 */
public interface AddRegionInterface {

	/** 
	Add a region created from a list of cells
	*/
	public int addRegionCellList( String label, int[] cellList, boolean dynamic )
		throws RegionException;
	
	/** 
	Add a region created from a list of cells within a bounding box
	*/
	public int addRegionCellListFromBoundingBox(String label, double [] boundingBox, boolean dynamic)
		throws RegionException;
	
	/** 
	Add a region created from a list of cells in the specified sequence
	*/
	public int addRegionCellListSequence( String label, int[] cellList, boolean contiguous, boolean dynamic )
		throws RegionException;

	/** Add a region defined by cellPairs */
	public int addRegionPair(String label, intVector cellPairsVector) 
		throws RegionException;

	/** Add a region defined as a matched pair of cell lists.
	 */
	public int addRegionPair(String label, int[] cellsA, int[] cellsB, boolean dynamic)
		throws RegionException;
		
	
    /** Add a region pair from the common surface of two regions */
    public int addRegionPairByCommonSurface(String label, String patch1, String patch2) 
				throws RegionException;
				
				
    /**
     * Builds a pair region from boundingData rather than from named regions or cell lists.
     */
    public int addRegionPairFromBoundingBox(String label, double[] boundingData)
        throws RegionException;
    
    
 	/** Add a region pair from a list of vertices */
    public int addRegionPairFromVertexList(String label, int[] lerpIds, int dimensions )
				throws RegionException;


    /**
     * Takes the vertices as an ordered sequence, while addRegionPairFromVertexList takes a plain
     * list.
     */
    public int addRegionPairFromVertexSequence( String regionName, int [] vertexIds,  int dimensions )
		throws RegionException;				
				

	/** Add a region defined by an IJK window.
	 */
	public int addRegionIJKWindow( String label, int[] data, boolean dynamic )
		throws RegionException;

	/** Add a pair region defined by an IJK window and a boundary condition flag.
	 */
	public int addRegionIJKWindowAsPair( String label, int[] data, int iCond )
		throws RegionException;


	/** 
	Add a region defined by an intVector containing indices in blocks of three,
	which are the I,J,K index of the cell.
	*/
	public int addRegionIJKList( String label, intVector data )
		throws RegionException;


	/** 
	Add a region by removing duplicates from a parent region.
	*/
	public int addRegionUnique( String label, String parentLabel, boolean dynamic)
		throws RegionException;


	/** 
	Add a region derived from a parent region, keeping the parts
	with the given material type.
	*/
	public int addRegionFluidOrSolid( String regionName, String parentLabel, int materialType, boolean dynamic)
		throws RegionException;


	/** 
	Add an injection region derived from a parent region and the given values.
	*/
	public int addRegionInjection( String regionName, String parentLabel, double[] values)
		throws RegionException;


	/**
	 * Built from the region named parentLabel.
	 */
	public int addRegionComplimentary( String regionName, String parentLabel )
		throws RegionException;

	/**
	 * Circular and annulus regions take an axis argument, while spherical ones do not.
	 */
	public int addCircularRegion(String label,  double[] region, boolean dynamic, int axis) throws RegionException;	
    public int addSphericalRegion(String regionName, double[] region, boolean dynamic)
        throws RegionException;
	public int addCoordinateListRegion(String regionName, double[] coord3DList, boolean dynamic) 
	    throws RegionException;
	/**
	 * The boolean flags pick among coordinate, element and vertex criteria and picking mode.
	 */
	public int addCoordinateWindowRegion(String regionName, double[] center,
	     double[] width, boolean isPicking, boolean isCoord, boolean isElem, boolean isVertex) 
	     throws RegionException;
	public int addCoordinateWindowBoundaryRegion(String regionName, double[] center,
	     double[] width, boolean isElem, boolean isVertex, boolean isBothTolerance) 
	     throws RegionException;
	public int addAnnulusRegion(String regionName, double[] annulus, boolean dynamic, int axis)
		throws RegionException;
	public int addPolygonRegion(String regionName, double[] polygonData, 
	    boolean is3D, boolean isElementRegion, boolean isElementVertCriterion)
	    throws RegionException;

	/** 
	Add a new region created by performing a union of two existing regions.
	*/	
	public int addRegionsUnion( String label, String labelA, String labelB, boolean dynamic )
		throws RegionException;


	/** 
	Add a new region created by performing a intersection of two existing regions.
	*/	
	public int addRegionsIntersection( String label, String labelA, String labelB, boolean dynamic )
		throws RegionException, AcrException;


	/** 
	Add a new region created by performing a difference of two existing regions.
	*/	
	public int addRegionsDifference( String label, String labelA, String labelB, boolean dynamic )
		throws RegionException, AcrException;


	/** 
	Add a region of the cells with the given material type.
	*/
	public int addMaterialTypeRegion(String label, int materialType, boolean dynamic )
		throws RegionException;

	/**
	* Add a region from a surface.
	*/
	public int addSurfaceRegion( String regionName, double[] wholeLocation, boolean isAdd, boolean dynamic)
		throws RegionException;

	public int addRegionStation(String label, double[] station)
		throws RegionException;
			
	public int addRegionMatched( String label, String[] regionNames, boolean dynamic )
		throws RegionException;	
	
	/**
	 * One sort vector here, while the next overload takes two: sortVectorA and sortVectorB.
	 */
	public int addRegionMatchedList( String label, intVector sortVector )
		throws RegionException;


	public int addRegionMatchedList( String label, intVector sortVectorA, intVector sortVectorB )
		throws RegionException;


	public int addRegionCorrelated( String regionLabel, String labelp, String labels )
		throws RegionException;
		

	public int addReassignedRegion(String regionLabel, String parentLabel, boolean isDynamic) 
        throws RegionException;


	public int addUnspecifiedRegion(String regionLabel, boolean isDynamic) 
        throws RegionException;


	public int addConeRegion( String label, double[] coneData, boolean isDynamic, boolean isAdd )
		throws RegionException;
	/**
	 * Add region pair list -- pairs of vertices used with a specified region
	 */
	public int addRegionPairFromVertexListAndSpecifiedRegion( 
		String regionLabel,
		int[] pairList,
		int length,
		String specifiedRegionLabel )
	throws RegionException;
	
	/**
	 *  Add periodic boundary conditions in specified boundary direction
	 */
	public int addPeriodicDirection( int direction )
		throws AcrException;
		
	/**
	 * This overload adds the dataset dimension and rstd to the direction-only form.
	 */
	public int addPeriodicDirection( int dataSetDimension, double rstd )
		throws AcrException;

	/**
	 *  Add periodic boundary conditions from a file.
	 */
	public int addPeriodicFromFile( String fileName, String outputFileName )
	    throws AcrException, IOException;

	/**
	 *  Add periodic boundary conditions from a file.
	 */
	public int addPeriodicFromFile( String fileName, String outputFileName, double rstd )
	    throws AcrException, IOException;

	/** 
	This method is used to define the material types
	of all cells within the current dataset.
	*/
	public void setMaterialType( int [] codes)
		throws AcrException;

	/** 
	This method is used to define the specified material type
	(MATERIAL_TYPE=) to the cells defined by the list of cellNumbers.
	*/
	public void setMaterialType( int code, int [] cellNumbers)
		throws AcrException;


	/** 
	This method is used to define the specified material type
	(MATERIAL_TYPE=) to a given range of cells.
	*/
	public void setMaterialType( 
		int code,
		int iLow, int iHigh, int iMax, int jLow, int jHigh, int jMax )
		throws AcrException;


	/** 
	This method is used to define the specified material type
	(MATERIAL_TYPE=) to the cells within a coordinate window.
	*/
	public void setMaterialTypeByCoordinates( 
		int code,
		double x1, double y1, double z1, double x2, double y2, double z2)
		throws AcrException;


	/** 
	This method is used to define the specified material type
	(MATERIAL_TYPE=) to a region of cells
	*/
	public void setMaterialType( int code, String regionName )
		throws RegionException, AcrException;
		
	/**
	 * This method is used to allocate memory for a new variable on the dataset for the
	 * given variable name.
	 */
	public void addAllocateVariableCommand(String variableName)
		throws AcrException;
		
	/** 
	Add a new region created by performing an intersection-not of two existing regions.
	*/	
	public int addRegionsIntersectionNot( String label, String labelA, String labelB, boolean dynamic )
		throws RegionException;
}
