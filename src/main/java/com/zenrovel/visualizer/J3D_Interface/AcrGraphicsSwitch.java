package com.zenrovel.visualizer.J3D_Interface;

import java.util.BitSet;

import javax.media.j3d.Switch;

/**
 * Every constructor sets the same capability bits, in differing order. Order does not matter, but
 * all of them must be set before the switch becomes live.
 */
public class AcrGraphicsSwitch extends Switch
{
	public AcrGraphicsSwitch()
	{
		///////////////////////////////////////////////////////
		//
		// Allow the selected child to be read and changed
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_SWITCH_READ );
		// These bits allow the selected child to be read and changed after the switch is live.
		setCapability( ALLOW_SWITCH_WRITE );
		
		///////////////////////////////////////////////////////
		//
		// Used to allow structures created from this class to
		// be part of an overall scene graph structures
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_CHILDREN_EXTEND );
		setCapability( ALLOW_CHILDREN_READ );
		setCapability( ALLOW_CHILDREN_WRITE );
		
	}//end constructor
	
	public AcrGraphicsSwitch( int whichChild )
	{
		// whichChild is passed straight to Switch and picks the initially rendered child.
		super( whichChild );
		///////////////////////////////////////////////////////
		//
		// Allow the selected child to be read and changed
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_SWITCH_READ );
		setCapability( ALLOW_SWITCH_WRITE );
		
		///////////////////////////////////////////////////////
		//
		// Used to allow structures created from this class to
		// be part of an overall scene graph structures
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_CHILDREN_EXTEND );
		setCapability( ALLOW_CHILDREN_READ );
		setCapability( ALLOW_CHILDREN_WRITE );

	}//end constructor
	
	public AcrGraphicsSwitch( int whichChild, BitSet childMask )
	{
		// Switch consults childMask only when whichChild is CHILD_MASK.
		super( whichChild, childMask );
		///////////////////////////////////////////////////////
		//
		// Allow the selected child to be read and changed
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_SWITCH_READ );
		setCapability( ALLOW_SWITCH_WRITE );
		
		///////////////////////////////////////////////////////
		//
		// Used to allow structures created from this class to
		// be part of an overall scene graph structures
		//
		///////////////////////////////////////////////////////
		setCapability( ALLOW_CHILDREN_EXTEND );
		setCapability( ALLOW_CHILDREN_READ );
		setCapability( ALLOW_CHILDREN_WRITE );
		
	}//end constructor
	
}//end class
