package com.zenrovel.visualizer.J3D_Interface;

import javax.media.j3d.BranchGroup;

/**
 * Unlike AcrGraphicsBranchGroup this sets no ALLOW_DETACH, so the node itself cannot be detached
 * once live. Only its children can be removed.
 */
public class AcrGraphicsNode extends BranchGroup
{	
	public AcrGraphicsNode()
	{
		///////////////////////////////////////////////////////
		//
		// Allow the pickable state to be read and changed
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_PICKABLE_READ );
		setCapability( ALLOW_PICKABLE_WRITE );
		
		///////////////////////////////////////////////////////
		//
		// Used to allow structures created from this class to
		// be part of an overall scene graph structures
		// --- the children WRITE capability bit allows for
		//     deletion of a node as done in reset0()
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_CHILDREN_EXTEND );
		setCapability( ALLOW_CHILDREN_READ );
		setCapability( ALLOW_CHILDREN_WRITE );
		
	}//end constructor
	
	protected void reset0()
	{
		// Removing from the highest index down keeps the remaining indices stable during the loop.
		// On a live node this needs ALLOW_CHILDREN_WRITE.
		for( int i=this.numChildren()-1; i>=0; i-- )
		{
			removeChild(i);
		}
	}//end reset0 method
	
}//end class
