/*
 * Shows a fixed, read-only text guide to the utility window's File, Edit, Solutions and Custom
 * menus, placed in a scroll pane that fills the panel's centre.
 */
package com.zenrovel.mergeDataSet.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help tab of the utilities window: a short guide to its menus.
 */
public class HelpPanel extends JPanel {

    public HelpPanel() {
        super(new BorderLayout());
        // The 12 rows by 60 columns only set the area's preferred size; line wrapping is left off,
        // so long lines and extra rows are reached through the scroll pane.
        JTextArea text = new JTextArea(
            "File: Load a dataset first; most tools work on the loaded dataset.\n" +
            "      Append a dataset, eliminate unused vertices, save the dataset.\n" +
            "      Check grid quality, sort by aspect ratio, patch datasets and run patch scripts.\n" +
            "      Import from OpenFOAM; export Fluent or OpenFOAM meshes; write regions.\n" +
            "Edit: Regions (create matched, adjust, delete, expand by layer) and Grid\n" +
            "      (translate/rotate/scale, areas, delete cells, periodic merge, cut surface, extrude).\n" +
            "Solutions: transfer, mass flows, save-file compactor, limit values, Tecplot, VTK, IDEAS.\n" +
            "Custom: Gas turbine grids and solution-mining readers.\n" +
            "Messages appear in the Console tab.", 12, 60);
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
    }
}
