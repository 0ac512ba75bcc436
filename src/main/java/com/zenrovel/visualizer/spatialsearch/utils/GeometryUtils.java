package com.zenrovel.visualizer.spatialsearch.utils;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.intVector;

import javax.vecmath.Vector3d;

/**
 * 
 * GeometryUtils provides several methods and constants that are essential
 * 
 * for searching entities. 
 * 
 *
 */
public class GeometryUtils {
	
	/**
	 * Returns the ids stored in nbrs for one cell. m2cx gives how many there are and m2c where
	 * they start, so the result is nbrs[m2c[celId]] up to nbrs[m2c[celId] + m2cx[celId] - 1], in
	 * stored order.
	 */
	public static int[] getNeighbors(DataSet dataSet, int celId){
		
		intVector neighIntVect = new intVector();
		
		int [] m2cx = dataSet.getM2NX();
		
		int [] m2c = dataSet.getM2NC();
		
		int [] nbrs = dataSet.getNBRS();
		
		int toSc = m2cx[celId];
		
		int m2cjj = m2c[celId];
		
		for (int ii = 0; ii < toSc; ii++) {
			
			neighIntVect.append(nbrs[m2cjj + ii]);		        		       
		  
		}
		
		return neighIntVect.getArray();
		
	}
	
		/**
		 * This method is used to get all the node points of a cell
		 * 
		 * @param dataSet - The data set holding the cells and nodes
		 * @param cellNo  - Cell Id
		 * 
		 * @return A double array holding the x, y and z ordinates of
		 *         every node of the cell one after the other, of size
		 *         (no. of nodes of the cell) * 3
		 */
		public final static double[] getCellCoordinates (DataSet dataSet, int cellNo){
																
	
		int [] cm2cc = dataSet.getM2CC();
		
		int [] cm2cx = dataSet.getM2CX();
		
		int [] vtxData = dataSet.getVertexData();
		
		double [] xpC = dataSet.getXC();
		
		double [] ypC = dataSet.getYC();
		
		double [] zpC = dataSet.getZC();
				
		// Initialize an Array of size of all nodes of the cell
		int noOfCellNodes = cm2cx[cellNo];
		
		// x, y and z are interleaved per node. A cell with 4 nodes gives 12 values, and the z of
		// node 2 sits at index 8.
		double [] fn = new double [noOfCellNodes * 3];
		
		// A cell with no nodes yields an empty array, not null.
		if(0 == noOfCellNodes){
			return fn;
		}  
		
		for (int nodeIndex = 0; nodeIndex < noOfCellNodes; nodeIndex ++) {
			   // The node ids of one cell sit next to each other in vertexData, starting at
			   // cm2cc[cellNo].
			   int nodeId = vtxData[cm2cc[cellNo] + nodeIndex] ;
			   {
			  		{
						int tmp = nodeIndex * 3;
						fn[tmp + 0] = xpC[nodeId];
						fn[tmp + 1] = ypC[nodeId];
						fn[tmp + 2] = zpC[nodeId];
					}		                

			  }		    
		}
		
		return fn;		
		}	
		
		/**
		 * This method decides whether a 2D point lies inside a cell
		 * 
		 * @param dataSet - The data set holding the cells and nodes
		 * @param cellNo  - Cell Id
		 * @param cmX     - X ordinate of the point
		 * @param cmY     - Y ordinate of the point
		 * 
		 * @return true if the cell is a triangle or a quad and contains the point
		 */
		public final static boolean searchWithinCell (DataSet dataSet,
													  final int	cellNo,													  
													  final double cmX,
													  final double cmY) {
	
		int [] cm2cc = dataSet.getM2CC();
		
		int [] cm2cx = dataSet.getM2CX();
		
		int [] cm2tx = dataSet.getM2TX();
		
		int [] vtxData = dataSet.getVertexData();
		
		double [] xpC = dataSet.getXC();
		
		double [] ypC = dataSet.getYC();
		
		
		// Initialize an Array of size of all nodes of the cell
		int noOfCellNodes = cm2cx[cellNo];
		
		int cellType = cm2tx[cellNo];
				
		// Only x and y are gathered, two values per node, in the order the nodes are listed in
		// vertexData.
		double [] fn = new double [noOfCellNodes * 2];
		
		// A cell with no nodes never contains the point.
		if(0 == noOfCellNodes){
			
			return false;
			
		}  
		
		for (int nodeIndex = 0; nodeIndex < noOfCellNodes; nodeIndex ++) {
			   int nodeId = vtxData[cm2cc[cellNo] + nodeIndex] ;
			   {
			  		{
						int tmp = nodeIndex * 2;
						fn[tmp + 0] = xpC[nodeId];
						fn[tmp + 1] = ypC[nodeId];
					}		                

			  }			    
		}	
		
		// Types other than 0 and 1 fall through to false, so 3D cells never match here. The node
		// count must be at least what the type needs, 3 or 4, or the fixed indices in the tests
		// run past the end of fn.
		if (cellType == 0){ // Cell is of triangle type
			
			if (pointInsideTriangle( fn, cmX, cmY) == true ) {
				
				return true;	
				
			}
		}
		
		else if (cellType == 1){ // Cell is of quad type.
		
			if (pointInsideQuad( fn, cmX, cmY) == true) {		
					
				return true;	
			}
		}
				

	return false;
	
	}
	
	
	/**
	 * This method decides whether a 3D point lies inside a cell
	 * 
	 * @param dataSet - The data set holding the cells and nodes
	 * @param cellNo  - Cell Id
	 * @param cmX     - X ordinate of the point
	 * @param cmY     - Y ordinate of the point
	 * @param cmZ     - Z ordinate of the point
	 * 
	 * @return true if the cell is a tetrahedron, pyramid, prism or
	 *         hexahedron and contains the point
	 */
	public final static boolean searchWithinCell (DataSet dataSet,
			  final int	cellNo,													  
			  final double cmX,
			  final double cmY,
			  final double cmZ) {

	int [] cm2cc = dataSet.getM2CC();

	int [] cm2cx = dataSet.getM2CX();

	int [] cm2tx = dataSet.getM2TX();

	int [] vtxData = dataSet.getVertexData();

	double [] xpC = dataSet.getXC();

	double [] ypC = dataSet.getYC();

	double [] zpC = dataSet.getZC();


	// Initialize an Array of size of all nodes of the cell
	int noOfCellNodes = cm2cx[cellNo];

	int cellType = cm2tx[cellNo];

	// Holds x, y and z per node. The prism and hexahedron tests average the whole array, so its
	// length must be exactly the node count times three.
	double [] fn = new double [noOfCellNodes * 3];

	if(0 == noOfCellNodes){

		return false;

	}  

	for (int nodeIndex = 0; nodeIndex < noOfCellNodes; nodeIndex ++) {
		int nodeId = vtxData[cm2cc[cellNo] + nodeIndex] ;

		int tmp = nodeIndex * 3;
		fn[tmp + 0] = xpC[nodeId];
		fn[tmp + 1] = ypC[nodeId];
		fn[tmp + 2] = zpC[nodeId];

	}

	// Types 0, 1 and any unknown type fall through to false. The node order in fn follows
	// vertexData and must match the layout each test expects.
	if (cellType == 2) { // Cell is of Tetrahedron type		
   	
    	if ( pointInsideTetrahedron(fn, cmX, cmY, cmZ) == true){    		    		
    		return true;    		
		}    	
    }    
	
    else if(cellType == 3){ // Cell is of pyramid type
    	
    	if ( pointInsidePyramid(fn, cmX, cmY, cmZ) == true){    		    		
    		return true;    		
		}    
    }
    
	else if(cellType == 4){ // Cell is of prism type		   		
		if ( pointInsidePrism(fn, cmX, cmY, cmZ) == true){    		    		
    		return true;    		
		}    
		
	} else if(cellType == 5){ // Cell is of hexahedron type
		
		if ( pointInsideHexahedron(fn, cmX, cmY, cmZ) == true){    		    		
    		return true;    		
		}   
		
	}       

	return false;

	}
	
	/**
	 * This method decides whether a point lies inside a triangle
	 * @param input - x and y ordinates of the three corners
	 * @param cmX
	 * @param cmY
	 * @return true if the point lies inside the triangle
	 */
	public final static boolean pointInsideTriangle
	(final double[] input, final double cmX,final  double cmY){

		int insideTriResult = 0;
		
		double a  = input[0];
		double b = input[1];
		double c = input[2];
		double d = input[3];
		double e = input[4];
		double f = input[5];		
		double xtol = 0.00000000001;

		{
			try {
				insideTriResult = GeometryUtilities.Test_Point_In_Triangle(a, b, c, d, e, f,  cmX, cmY, xtol);
				
			} catch (DuplicatePointException e1) {
				// a degenerate triangle contains no point
			}
			
			// Only a result of 1 counts as inside; any other value gives false. A
			// DuplicatePointException leaves the result at 0, so it also gives false. xtol is
			// passed through unchanged, and only the first six values of input are read.
			if(insideTriResult == 1){
				return true;		
			}

		}			
		  return false;
	  }



	/**
	 * This method decides whether a point lies inside a quadrilateral.
	 * @param input - x and y ordinates of the four corners
	 * @param cmX
	 * @param cmY
	 * @return true if the point lies inside the quadrilateral
	 */
	public final static boolean pointInsideQuad (final double[] input, final double cmX,final  double cmY){
		
		// Splits the quad along the diagonal from node 0 to node 2 into triangles 0-1-2 and 2-3-0.
		// This covers the quad only when that diagonal lies inside it, as it does in a convex quad
		// whose nodes run in order around the edge. Input needs at least 8 values.
		double [] input1 = new double [6];
		double [] input2 = new double [6];

		// The following points form the one triangle of the quadrilateral.
		input1[0] = input[0];
		input1[1] = input[1];
		input1[2] = input[2];
		input1[3] = input[3];
		input1[4] = input[4];
		input1[5] = input[5];

		// The following points form the other triangle of the quadrilateral.
		input2[0] = input[4];
		input2[1] = input[5];
		input2[2] = input[6];
		input2[3] = input[7];
		input2[4] = input[0];
		input2[5] = input[1];

		{
			if( pointInsideTriangle( input1, cmX, cmY) == true){					
				return true; 
			}

			else if( pointInsideTriangle( input2, cmX, cmY) == true){					
				return true; 
			}
		}


		return false;
	}
	
	/**
	 * This method decides whether a point lies inside a Tetahedron
	 * @param input
	 * @param cmX
	 * @param cmY
	 * @param cmZ
	 * @return boolean
	 */
	
	public final static boolean pointInsideTetrahedron(final double[] input, final double cmX,final  double cmY, double cmZ ){
		
		double volumeError = 0.000000001;
		
		// This matrix is reused for all five determinants. Every entry is rewritten before each
		// call, so nothing carries over from the previous one.
		double [][]coordinates = new double [4][4];
		
		//whole tetrahedron
		coordinates [0][0] = input[0];
		coordinates [0][1] = input[1];
		coordinates [0][2] = input[2];
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = input[3];
		coordinates [1][1] = input[4];
		coordinates [1][2] = input[5];
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = input[6];
		coordinates [2][1] = input[7];
		coordinates [2][2] = input[8];
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = input[9];
		coordinates [3][1] = input[10];
		coordinates [3][2] = input[11];
		coordinates [3][3] = 1.0;
		
		// Each row is a vertex followed by a 1, so the determinant is six times the signed volume.
		// Math.abs removes the dependence on vertex order.
		double wholeVolume = Math.abs(determinant( coordinates ));
		
		// Only a cell with no volume at all is treated as flat and contains no point. The sum test
		// below is scaled to the cell, so small cells are handled too.
		if (wholeVolume == 0.0) {
			return false;
			}
		
		//calculate the volume of four tetrahedrons made by each face of the tetrahedron and point provided
		
		//first face
		coordinates [0][0] = cmX;
		coordinates [0][1] = cmY;
		coordinates [0][2] = cmZ;
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = input[3];
		coordinates [1][1] = input[4];
		coordinates [1][2] = input[5];
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = input[6];
		coordinates [2][1] = input[7];
		coordinates [2][2] = input[8];
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = input[9];
		coordinates [3][1] = input[10];
		coordinates [3][2] = input[11];
		coordinates [3][3] = 1.0;
		
		double v2 = Math.abs(determinant( coordinates ));
		
		
		//second face
		coordinates [0][0] = input[0];
		coordinates [0][1] = input[1];
		coordinates [0][2] = input[2];
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = cmX;
		coordinates [1][1] = cmY;
		coordinates [1][2] = cmZ;
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = input[6];
		coordinates [2][1] = input[7];
		coordinates [2][2] = input[8];
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = input[9];
		coordinates [3][1] = input[10];
		coordinates [3][2] = input[11];
		coordinates [3][3] = 1.0;
		
		double v3 = Math.abs(determinant( coordinates ));
		
		//third face
		coordinates [0][0] = input[0];
		coordinates [0][1] = input[1];
		coordinates [0][2] = input[2];
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = input[3];
		coordinates [1][1] = input[4];
		coordinates [1][2] = input[5];
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = cmX;
		coordinates [2][1] = cmY;
		coordinates [2][2] = cmZ;
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = input[9];
		coordinates [3][1] = input[10];
		coordinates [3][2] = input[11];
		coordinates [3][3] = 1.0;
		
		double v4 = Math.abs(determinant( coordinates ));
		
		//fourth face
		coordinates [0][0] = input[0];
		coordinates [0][1] = input[1];
		coordinates [0][2] = input[2];
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = input[3];
		coordinates [1][1] = input[4];
		coordinates [1][2] = input[5];
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = input[6];
		coordinates [2][1] = input[7];
		coordinates [2][2] = input[8];
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = cmX;
		coordinates [3][1] = cmY;
		coordinates [3][2] = cmZ;
		coordinates [3][3] = 1.0;
		
		double v5 = Math.abs(determinant( coordinates ));
		
		// the point is inside when the four parts add up to the whole volume
		if( Math.abs(v2 + v3 + v4 + v5 - wholeVolume) <= volumeError * wholeVolume ){
			
			return true;
			
		}
		
		return false;
		
	}
	
	
	
	/**
	 * This method decides whether a point lies inside a pyramid
	 * @param input
	 * @param cmX
	 * @param cmY
	 * @param cmZ
	 * @return boolean
	 */
	
	
	public final static boolean pointInsidePyramid(final double[] input, final double cmX,final  double cmY, double cmZ ){
		
		// Expects the four base nodes first, in order around the base, and the apex as node 4
		// (values 12 to 14), so input needs at least 15 values. The base is split along the
		// diagonal from node 0 to node 2 into two tetrahedra that share the apex.
		double [] tempInput = new double [4*3];
		
		// points form the one tetrahedron
		
		tempInput[0] = input [0];
		tempInput[1] = input [1];
		tempInput[2] = input [2];
		
		tempInput[3] = input [6];
		tempInput[4] = input [7];
		tempInput[5] = input [8];
		
		tempInput[6] = input [9];
		tempInput[7] = input [10];
		tempInput[8] = input [11];
		
		tempInput[9 ] = input [12];
		tempInput[10] = input [13];
		tempInput[11] = input [14];
		
		// The method returns on the first tetrahedron that holds the point. A point on the shared
		// diagonal plane is therefore found here, and the second tetrahedron is tried only when
		// this one rejects the point.
		if(pointInsideTetrahedron(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		// points form the other tetrahedron
		
		tempInput[0] = input [0];
		tempInput[1] = input [1];
		tempInput[2] = input [2];
		
		tempInput[3] = input [3];
		tempInput[4] = input [4];
		tempInput[5] = input [5];
		
		tempInput[6] = input [6];
		tempInput[7] = input [7];
		tempInput[8] = input [8];
		
		tempInput[9 ] = input [12];
		tempInput[10] = input [13];
		tempInput[11] = input [14];
		
		if(pointInsideTetrahedron(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}		
		
		
		return false;
		
	}

	
	
	/**
	 * 
	 * This method decides whether a point lies inside a prism
	 * 
	 * @param input
	 * @param cmX
	 * @param cmY
	 * @param cmZ
	 * @return
	 */
	public final static boolean pointInsidePrism(final double[] input, final double cmX,final  double cmY, double cmZ ){
		
		int c = 0;
		
		double [] tempInput = new double [5*3];
		
		// The mean of all nodes serves as a shared apex. The pieces tested against it are the end
		// triangles 3-4-5 and 0-1-2, as tetrahedra, then the quads 3-4-1-0, 5-4-1-2 and 2-0-3-5,
		// as pyramids. The mean covers every triple in input, so input must hold exactly the six
		// nodes.
		double [] centroid = calculateCentroid( input ); 
		
		// points form the first tetrahedron
		tempInput[0] = input [9];
		tempInput[1] = input [10];
		tempInput[2] = input [11];
		
		tempInput[3] = input [12];
		tempInput[4] = input [13];
		tempInput[5] = input [14];
		
		tempInput[6] = input [15];
		tempInput[7] = input [16];
		tempInput[8] = input [17];
		
		tempInput[9 ] = centroid[0];
		tempInput[10] = centroid[1];
		tempInput[11] = centroid[2];
		
		if(pointInsideTetrahedron(tempInput, cmX, cmY, cmZ) == true){
			c=1;
			return true;
		}
		
		
		if( c != 1){
			
		// points form the Second tetrahedron
		
		tempInput[0] = input [0];
		tempInput[1] = input [1];
		tempInput[2] = input [2];
		
		tempInput[3] = input [3];
		tempInput[4] = input [4];
		tempInput[5] = input [5];
		
		tempInput[6] = input [6];
		tempInput[7] = input [7];
		tempInput[8] = input [8];
		
		tempInput[9 ] = centroid[0];
		tempInput[10] = centroid[1];
		tempInput[11] = centroid[2];
		
		if(pointInsideTetrahedron(tempInput, cmX, cmY, cmZ) == true){
			
			 c=1;
			 
			 return true;
			 
		   }	
		
		}
		
		// points form the first pyramid
		if( c != 1){
			
		tempInput[0] = input [9];
		tempInput[1] = input [10];
		tempInput[2] = input [11];
		
		tempInput[3] = input [12];
		tempInput[4] = input [13];
		tempInput[5] = input [14];
		
		tempInput[6] = input [3];
		tempInput[7] = input [4];
		tempInput[8] = input [5];
		
		tempInput[9 ] = input [0];
		tempInput[10] = input [1];
		tempInput[11] = input [2];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		// The base order 3,4,1,0 makes the pyramid test split this quad along the diagonal between
		// prism nodes 3 and 1.
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){			
			
			c=1;
			
			return true;
			
		   }
		
		}
		
		// points form the second pyramid
		if( c != 1){
			
		tempInput[0] = input [15];
		tempInput[1] = input [16];
		tempInput[2] = input [17];
		
		tempInput[3] = input [12];
		tempInput[4] = input [13];
		tempInput[5] = input [14];
		
		tempInput[6] = input [3];
		tempInput[7] = input [4];
		tempInput[8] = input [5];
		
		tempInput[9 ] =  input [6];
		tempInput[10] =  input [7];
		tempInput[11] =  input [8];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
		
			return true;
		    }
		
		}
		
		// points form the third pyramid
		tempInput[0] = input [6];
		tempInput[1] = input [7];
		tempInput[2] = input [8];
		
		tempInput[3] = input [0];
		tempInput[4] = input [1];
		tempInput[5] = input [2];
		
		tempInput[6] = input [9];
		tempInput[7] = input [10];
		tempInput[8] = input [11];
		
		tempInput[9 ] = input [15];
		tempInput[10] = input [16];
		tempInput[11] = input [17];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		return false;
		
		}
	
	
	
	/**
	 * 
	 * This method decides whether a point lies inside a hexhedron
	 * 
	 * @param input
	 * @param cmX
	 * @param cmY
	 * @param cmZ
	 * @return
	 */
	
	public final static boolean pointInsideHexahedron(final double[] input, final double cmX,final  double cmY, double cmZ ){
		
		//First Split the Hexahedron into six parts of Pyramids each formed by one face
		
		double [] tempInput = new double [5*3];
		
		// The mean of the eight nodes is the apex of six pyramids, one per face. The faces are the
		// same node groups as in CuboidVolume, with nodes 0-3 on one face and 4-7 on the opposite
		// one. The mean covers the whole array, so input must hold exactly 24 values.
		double [] centroid = calculateCentroid( input ); 
		
		// points form the one face
		
		tempInput[0] = input [0];
		tempInput[1] = input [1];
		tempInput[2] = input [2];
		
		tempInput[3] = input [9];
		tempInput[4] = input [10];
		tempInput[5] = input [11];
		
		tempInput[6] = input [21];
		tempInput[7] = input [22];
		tempInput[8] = input [23];
		
		tempInput[9 ] = input [12];
		tempInput[10] = input [13];
		tempInput[11] = input [14];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		//points form the other face
		
		tempInput[0] = input [6];
		tempInput[1] = input [7];
		tempInput[2] = input [8];
		
		tempInput[3] = input [3];
		tempInput[4] = input [4];
		tempInput[5] = input [5];
		
		tempInput[6] = input [15];
		tempInput[7] = input [16];
		tempInput[8] = input [17];
		
		tempInput[9 ] = input [18];
		tempInput[10] = input [19];
		tempInput[11] = input [20];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		
		// points form the other face
		
		tempInput[0] = input [9];
		tempInput[1] = input [10];
		tempInput[2] = input [11];
		
		tempInput[3] = input [6];
		tempInput[4] = input [7];
		tempInput[5] = input [8];
		
		tempInput[6] = input [18];
		tempInput[7] = input [19];
		tempInput[8] = input [20];
		
		tempInput[9 ] = input [21];
		tempInput[10] = input [22];
		tempInput[11] = input [23];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		// points form the other face
		
		tempInput[0] = input [3];
		tempInput[1] = input [4];
		tempInput[2] = input [5];
		
		tempInput[3] = input [0];
		tempInput[4] = input [1];
		tempInput[5] = input [2];
		
		tempInput[6] = input [12];
		tempInput[7] = input [13];
		tempInput[8] = input [14];
		
		tempInput[9 ] = input [15];
		tempInput[10] = input [16];
		tempInput[11] = input [17];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		// points form the other face
		
		tempInput[0] = input [21];
		tempInput[1] = input [22];
		tempInput[2] = input [23];
		
		tempInput[3] = input [18];
		tempInput[4] = input [19];
		tempInput[5] = input [20];
		
		tempInput[6] = input [15];
		tempInput[7] = input [16];
		tempInput[8] = input [17];
		
		tempInput[9 ] = input [12];
		tempInput[10] = input [13];
		tempInput[11] = input [14];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		// points form the other face
		
		tempInput[0] = input [0];
		tempInput[1] = input [1];
		tempInput[2] = input [2];
		
		tempInput[3] = input [3];
		tempInput[4] = input [4];
		tempInput[5] = input [5];
		
		tempInput[6] = input [6];
		tempInput[7] = input [7];
		tempInput[8] = input [8];
		
		tempInput[9 ] = input [9];
		tempInput[10] = input [10];
		tempInput[11] = input [11];
		
		tempInput[12] = centroid[0];
		tempInput[13] = centroid[1];
		tempInput[14] = centroid[2];
		
		if(pointInsidePyramid(tempInput, cmX, cmY, cmZ) == true){
			return true;
		}
		
		
		return false;
		
	}
	
	
	
	
	
	
	
		
	/**
	 * This method is used to calculate the centroid of a polygon or a 
	 * volume.
	 * The number of nodes is calculated by dividing the length of the
	 * input arrays by the dimension.
	 * 
	 * @param input
	 * @return
	 */
	private static final double[] calculateCentroid( final double[] input ){
		
		// Integer division drops any trailing one or two values. An empty array gives 0 nodes, and
		// the divisions below then yield NaN.
		int noOfNodes = input.length / 3; // Dimension = 3
		
		double [] centroid = new double [3];
		
		for( int k=0; k < noOfNodes; k++){
	    	
	    	int tmp = k * 3;
	    	
	    	centroid[0] += input [tmp + 0];  				    	
	    	centroid[1] += input [tmp + 1];  				    	
	    	centroid[2] += input [tmp + 2];
	    	    	
	    }
		
		centroid[0] = centroid[0] / (double)noOfNodes;
	    centroid[1] = centroid[1] / (double)noOfNodes;
		centroid[2] = centroid[2] / (double)noOfNodes;
		
		return centroid;
		
		}
	
	/**
	 * This method is used to calculate the centroid of the eight given
	 * points, which are numbered from 1 to 8. Only the first three
	 * ordinates of each array are used.
	 * 
	 * @param poly1
	 * @param poly2
	 * @param poly3
	 * @param poly4
	 * @param poly5
	 * @param poly6
	 * @param poly7
	 * @param poly8
	 * @return
	 */
	private static final double[] calculateCentroid( final double[] poly1, final double[] poly2, final double[] poly3, final double[] poly4
			, final double[] poly5, final double[] poly6, final double[] poly7, final double[] poly8){
		
		// Each array must hold at least three values. Only indices 0 to 2 are copied, in order
		// from poly1 to poly8.
		int noOfNodes = 8;
		
		int index = 0;
		
		double [] centroid = new double [3];
		
		double [] input = new double [noOfNodes * 3];  //Dimension = 3
		
		// Once the input contains all the points in a single array it iterates
		// over to find the centroid of the given shape
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly1[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly2[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly3[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly4[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly5[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly6[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly7[i];
			index +=1;			
		}
		
		for(int i = 0; i < 3 ; i ++){
			input [index] = poly8[i];
			index +=1;			
		}
		
		for( int k=0; k < noOfNodes; k++){
	    	
	    	int tmp = k * 3;
	    	
	    	centroid[0] += input [tmp + 0];  				    	
	    	centroid[1] += input [tmp + 1];  				    	
	    	centroid[2] += input [tmp + 2];
	    	    	
	    }
		
		centroid[0] = centroid[0] / (double)noOfNodes;
	    centroid[1] = centroid[1] / (double)noOfNodes;
		centroid[2] = centroid[2] / (double)noOfNodes;
		
		return centroid;
		
		}
	
	
	/**
	 * This method is used to find the Determinant of a 4x4 Matrix
	 * 
	 * @param input
	 * @return
	 */
	
	private final static double determinant(double[][] input) { 
	  
		double a11 = input[1][1] * input[2][2] * input[3][3] + input[1][2] * input[2][3] * input[3][1] + input[1][3] * input[2][1] * input[3][2] - input[1][3] * input[2][2] * input[3][1]
		            - input[1][1] * input[2][3] * input[3][2] - input[1][2] * input[2][1] * input[3][3];

		double a12 = input[1][0] * input[2][2] * input[3][3] + input[1][2] * input[2][3] * input[3][0] + input[1][3] * input[2][0] * input[3][2] - input[1][3] * input[2][2] * input[3][0]
		            - input[1][0] * input[2][3] * input[3][2] - input[1][2] * input[2][0] * input[3][3];

		double a13 = input[1][0] * input[2][1] * input[3][3] + input[1][1] * input[2][3] * input[3][0] + input[1][3] * input[2][0] * input[3][1] - input[1][3] * input[2][1] * input[3][0]
		            - input[1][0] * input[2][3] * input[3][1] - input[1][1] * input[2][0] * input[3][3];

		double a14 = input[1][0] * input[2][1] * input[3][2] + input[1][1] * input[2][2] * input[3][0] + input[1][2] * input[2][0] * input[3][1] - input[1][2] * input[2][1] * input[3][0]
		             - input[1][0] * input[2][2] * input[3][1] - input[1][1] * input[2][0] * input[3][2];

		// Laplace expansion along row 0. a11 to a14 are the 3x3 minors left after deleting row 0
		// and columns 0 to 3 in turn; the alternating signs are applied here.
		double det = input[0][0] * a11 - input[0][1] * a12 + input[0][2] * a13 - input[0][3] * a14;
		
		   return det;
	   
		} 


	/**
	 * 
	 * This method is used to find the volume of a tetrahedron 
	 * 
	 * @param poly1
	 * @param poly2
	 * @param poly3
	 * @param poly4
	 * @return
	 */
	
	private static final double calculateTetrhedronVolume(final double[] poly1, final double[] poly2, final double[] poly3, final double[] poly4){ 
		
		double [][] coordinates = new double [4][4];
		
		coordinates [0][0] = poly1[0];
		coordinates [0][1] = poly1[1];
		coordinates [0][2] = poly1[2];
		coordinates [0][3] = 1.0;
		
		coordinates [1][0] = poly2[0];
		coordinates [1][1] = poly2[1];
		coordinates [1][2] = poly2[2];
		coordinates [1][3] = 1.0;
		
		coordinates [2][0] = poly3[0];
		coordinates [2][1] = poly3[1];
		coordinates [2][2] = poly3[2];
		coordinates [2][3] = 1.0;
		
		coordinates [3][0] = poly4[0];
		coordinates [3][1] = poly4[1];
		coordinates [3][2] = poly4[2];
		coordinates [3][3] = 1.0;
			
		// |det| is six times the volume. The corner tetrahedron (0,0,0),(1,0,0),(0,1,0),(0,0,1)
		// gives 1/6.
		return Math.abs(determinant( coordinates ))/6.0;		
			
	} 


	
	
	/**
	 * This method is used to find the volume of a Pyramid
	 *  
	 * @param poly1
	 * @param poly2
	 * @param poly3
	 * @param poly4
	 * @param poly5
	 * @return
	 */
	
	private static final double calculatePyramidVolume(final double[] poly1, final double[] poly2, final double[] poly3, final double[] poly4, final double[] poly5){ 
		
		// poly1 to poly4 form the base, in order around its edge, and poly5 is the apex. The base
		// is split along the diagonal poly1 to poly3, the same split pointInsidePyramid uses.
		return ( calculateTetrhedronVolume (poly1, poly3, poly4, poly5) + calculateTetrhedronVolume (poly1, poly2, poly3, poly5) );
			
	} 
	
	/**
	 * This method is used to Calculate the Volume of a Cuboid
	 * 
	 * @param poly1
	 * @param poly2
	 * @param poly3
	 * @param poly4
	 * @param poly5
	 * @param poly6
	 * @param poly7
	 * @param poly8
	 * @return
	 */
	
	public final static double CuboidVolume(final double[] poly1, final double[] poly2, final double[] poly3, final double[] poly4
			, final double[] poly5, final double[] poly6, final double[] poly7, final double[] poly8){
		
		/*
		
		 Volume of a cuboid with vertex points 1 to 8 is 
		 Pyramid (1,4,8,5) + Pyramid (3,2,6,7) + Pyramid (4,3,7,8) 
		 + Pyramid (2,1,5,6) + Pyramid (8,7,6,5) + Pyramid (1,2,3,4) 
		 each with the centroid as apex
		
		 */
		
		double[] centroid = calculateCentroid( poly1,  poly2,  poly3,  poly4, poly5,  poly6,  poly7,  poly8);
		
		// For the 3-unit cube in main, the centroid is (1.5,1.5,1.5). Each face pyramid is 9 × 1.5
		// / 3 = 4.5, so the six add up to 27.
		double volume =  
		          calculatePyramidVolume( poly1,  poly4,  poly8,  poly5, centroid)
		         + calculatePyramidVolume( poly3,  poly2,  poly6,  poly7, centroid)
		         + calculatePyramidVolume(poly4,  poly3,  poly7,  poly8, centroid)
		         + calculatePyramidVolume(poly2,  poly1,  poly5,  poly6, centroid)
		         + calculatePyramidVolume(poly8,  poly7,  poly6,  poly5, centroid)
		         + calculatePyramidVolume(poly1,  poly2,  poly3,  poly4, centroid);
		
		return volume;
		
	}
	
	public static void main(String args[]){
		
		double[] poly1 = {0.0 , 0.0 , 0.0};
		double[] poly2 = {3.0 , 0.0 , 0.0};
		double[] poly3 = {3.0 , 3.0 , 0.0};
		double[] poly4 = {0.0 , 3.0 , 0.0};
		double[] poly5 = {0.0 , 0.0 , 3.0};
		double[] poly6 = {3.0 , 0.0 , 3.0};
		double[] poly7 = {3.0 , 3.0 , 3.0};
		double[] poly8 = {0.0 , 3.0 , 3.0};
		
		double volume = GeometryUtils.CuboidVolume(poly1, poly2, poly3, poly4, poly5, poly6, poly7, poly8);
		
		Vector3d localVector = new Vector3d(3.0,0.0,0.0);
		
		Vector3d localVector3 = new Vector3d(0.0,0.0,3.0);
		
		Vector3d localVector2 = new Vector3d();
		
		localVector2.cross(localVector, localVector3);
		
		Vector3d localVector4 = new Vector3d(0.0,3.0,0.0);
		
		// (3,0,0) × (0,0,3) = (0,-9,0), and its dot product with (0,3,0) is -27. The magnitude,
		// 27, is the cube volume and is compared exactly with the CuboidVolume result.
		if( Math.abs(localVector2.dot(localVector4)) == volume){
			
			AcrSystem.out.println("Volumes are equal");
			
		}
		
	}

}
