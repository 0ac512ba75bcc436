package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import javax.media.j3d.Group;

/**
 * Reimplemented Java3D object. Adds additional useful methods and protections.
 * 
 */
public class AcrGraphicsNode extends Group
{
    /**
     * Capabilities are set in the constructor because Java3D rejects changes to them once the node
     * is live or compiled.
     */
    public AcrGraphicsNode()
    {
        super();

        // allows reading and changing the pickable flag of this node.
        setCapability(Group.ALLOW_PICKABLE_READ);
        setCapability(Group.ALLOW_PICKABLE_WRITE);
        // enables appending one or more children.
        setCapability(Group.ALLOW_CHILDREN_EXTEND);
        // allows reading this node's list of children using GroupLocal's
        // getChildren and numChildren methods.
        setCapability(Group.ALLOW_CHILDREN_READ);
        // allows addChild, insertChild, removeChild, setChild and removeChildren
        // methods.
        setCapability(Group.ALLOW_CHILDREN_WRITE);
    }

    protected void reset0()
    {
        // Removes from the last index down, so each removal leaves the indices still to visit
        // unchanged.
        for (int i = numChildren() - 1; i >= 0; i--)
        {
            removeChild(i);
        }
    }

}
