package com.zenrovel.visualizer.spatialsearch.treeproperties;

/**
 * 
 * A class that defines the properties of the tree
 * 
 *
 */
public class TreeProperties {	
								
	/**
	 * Both fields are static but not final, so any code can reassign them at runtime.
	 */
	public static int _NO_OF_POINTS_IN_THE_QUADRANT = 25;
	public static int _NO_OF_POINTS_IN_THE_OCTANT = 25;	
}
