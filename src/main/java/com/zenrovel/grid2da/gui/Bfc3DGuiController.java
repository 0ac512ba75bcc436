package com.zenrovel.grid2da.gui;

import java.awt.Color;

/**
 * Holds methods for controlling the 3D visualizer option settings.
 */
public interface Bfc3DGuiController {
    /**
     * Changes the mesh line thickness.
     *
     * @param newWidth The new width of the mesh line.
     */
    public void setLineThickness(float newWidth);

    /**
     * Changes the wireframe mesh line colour.
     *
     * @param newColor The new color of the line.
     */
    public void setWireFrameGridColor(Color newColor);

    /**
     * Changes the surface grid line colour.
     *
     * @param newColor The new color of the line.
     */
    public void setSurfaceGridColor(Color newColor);


    /**
     * Changes the transparency level of the wire frame grid.
     *
     * @param newLevel The floating point transparency level.
     */
    public void setWireFrameGridTransparency(float newLevel);

    /**
     * Changes the transparency level of the surface grid.
     *
     * @param newLevel The floating point transparency level.
     */
    public void setSurfaceGridTransparency(float newLevel);

    /**
     * Changes the mesh mode to TET mesh.
     */
    public void setTetMeshMode();

    /**
     * Changes the mesh mode to PRISM mesh.
     */
    public void setPrismMeshMode();

    /**
     * Changes the Grid mode to surface/mesh.
     */
    public void setFillAndWireFrameMode();

    /**
     * Changes the Grid mode to wire frame only.
     */
    public void setWireFrameMode();

    /**
     * Changes the grid mode to Fill (Surface).
     */
    public void setFillMode();

    /**
     * Change the grid mode to have a transparency.
     */
    public void setTransparency();

    /**
     * Sets the grid mode to be fully transparent.
     */
    public void setTransparent();

    /**
     * Sets the grid mode to be fully opaque.
     */
    public void setOpaque();

    /**
     * Sets the grid mode to be advanced colours.
     */
    public void setColorAdvanced();

    /**
     * Sets the projection mode to parallel represention.
     */
    public void setParallelProjection();

    /**
     * Sets the projection mode to perspective represention.
     */
    public void setPerspectiveProjection();

    /**
     * Gets the current grid mode as an integer.
     *
     * @return The current grid mode.
     */
    public int getCurrentGridMode();

    /**
     * Gets the current transparency level of the wire frame grid.
     *
     * @return The current transparency level.
     */
    public float getCurrentWireFrameGridTransparencyLevel();

    /**
     * Gets the current transparency level of the fill grid.
     *
     * @return The current transparency level.
     */
    public float getCurrentFillGridTransparencyLevel();

    /**
     * Used to synchronize the tab pane buttons with the 3D visualizer.
     * Meaning we're about to close the 3D visualizer, so lets make
     * the buttons not highlighted anymore.
     */
    public void synchronizeClosingVisualizerPanel();
} // Bfc3DGuiController.java
