package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import java.util.BitSet;

import javax.media.j3d.Switch;

/**
 * Reimplemented Java3D object. Adds additional useful methods and protections.
 * 
 */
public class AcrGraphicsSwitch extends Switch
{
    /**
     * All three constructors set the same capabilities, so switching between children keeps
     * working after the node goes live.
     */
    public AcrGraphicsSwitch()
    {
        super();
        // allows reading which child of this Switch renders.
        setCapability(Switch.ALLOW_SWITCH_READ);
        // allows changing the which child of this Switch to renders.
        setCapability(Switch.ALLOW_SWITCH_WRITE);
    }

    public AcrGraphicsSwitch(final int whichChild)
    {
        // whichChild is a child index or one of the Switch CHILD_ constants.
        super(whichChild);
        // allows reading which child of this Switch renders.
        setCapability(Switch.ALLOW_SWITCH_READ);
        // allows changing the which child of this Switch to renders.
        setCapability(Switch.ALLOW_SWITCH_WRITE);
    }

    /**
     * childMask only takes effect when whichChild is Switch.CHILD_MASK.
     */
    public AcrGraphicsSwitch(final int whichChild, final BitSet childMask)
    {
        super(whichChild, childMask);
        // allows reading which child of this Switch renders.
        setCapability(Switch.ALLOW_SWITCH_READ);
        // allows changing the which child of this Switch to renders.
        setCapability(Switch.ALLOW_SWITCH_WRITE);
    }
}
