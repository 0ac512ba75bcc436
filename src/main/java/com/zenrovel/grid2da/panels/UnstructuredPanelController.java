/*
 * Declares two no-argument operations, setLabel and doAfterRefinement, for implementing panel
 * controllers.
 */
package com.zenrovel.grid2da.panels;

public interface UnstructuredPanelController {
    public void setLabel();
    
    public void doAfterRefinement();
}
