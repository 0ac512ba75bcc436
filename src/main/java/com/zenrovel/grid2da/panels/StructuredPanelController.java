/*
 * Declares two no-argument operations, setLabel and createRegion, for implementing panel
 * controllers.
 */
package com.zenrovel.grid2da.panels;

public interface StructuredPanelController {
    public void setLabel();
    public void createRegion();
}
