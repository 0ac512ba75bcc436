/*
 * Reruns the inherited region-deletion test with Java3D graphics by overriding its hooks for
 * starting the shell and inspecting the view. Each hook reads the interface's private region
 * manager by reflection and treats its children as the drawn regions. A region's view object is
 * therefore a child node, and a deletion shows up as that node leaving the children.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;
import com.zenrovel.visualizer.J3D_Interface.Regions_Manager;

/**
 * Region deletion in Java3D mode (-java): the deleted region's node leaves the regions switch of
 * the scene.
 */
public class DeleteRegionJava3DTest extends DeleteRegionTest {

    @Override
    protected acrShell startShell() throws Exception {
        // The extra "-java" argument selects Java3D; the base class starts the shell with "answer"
        // alone.
        return ShellTestSupport.startShell("answer", ShellTestSupport.ACRINIT, "-java");
    }

    private static Regions_Manager regions(VisualizerBean vb) throws Exception {
        // This is checked first so that a wrong graphics mode fails as an assertion rather than in
        // the reflective lookup or cast.
        assertTrue(vb.getGraphicsInterface() instanceof Acr_J3D_Interface);
        return (Regions_Manager) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_region_manager");
    }

    @Override
    protected Object viewOf(VisualizerBean vb, int index) throws Exception {
        return regions(vb).getChild(index);
    }

    @Override
    protected int regionsInView(VisualizerBean vb) throws Exception {
        return regions(vb).numChildren();
    }

    @Override
    protected boolean isInView(VisualizerBean vb, Object view) throws Exception {
        // A result of -1 means the node is absent, and the cast expects an object returned by
        // viewOf.
        return regions(vb).indexOfChild((javax.media.j3d.Node) view) >= 0;
    }
}
