package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import javax.media.j3d.BranchGroup;

/**
 * Reimplemented Java3D object. Adds additional useful methods and protections.
 * 
 */
public class AcrGraphicsBranchGroup extends BranchGroup
{
    /**
     * Capabilities must be set before the group becomes live or compiled; Java3D rejects
     * capability changes after that.
     */
    public AcrGraphicsBranchGroup()
    {
        super();
        // enables appending new children while the BranchGroup is live.
        setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        // enables reading its children while the BranchGroup is live.
        setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        // enables changing its children while the BranchGroup is live.
        setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        // enables detaching this BranchGroup while it is live.
        setCapability(BranchGroup.ALLOW_DETACH);
    }
}
