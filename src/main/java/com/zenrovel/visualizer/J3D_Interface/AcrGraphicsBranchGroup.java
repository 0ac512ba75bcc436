package com.zenrovel.visualizer.J3D_Interface;

import javax.media.j3d.BranchGroup;

/**
 * Java3D accepts capability changes only before a node is live or compiled, so these are set in
 * the constructor. ALLOW_DETACH lets this group be removed from a live scene.
 */
public class AcrGraphicsBranchGroup extends BranchGroup
{	
	public AcrGraphicsBranchGroup()
	{
		///////////////////////////////////////////////////////
		//
		// Used to allow structures created from this class to
		// be part of an overall scene graph structures
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_CHILDREN_EXTEND );
		setCapability( ALLOW_CHILDREN_READ );
		setCapability( ALLOW_CHILDREN_WRITE );
		setCapability( ALLOW_DETACH );
	}//end constructor
	
}//end class
