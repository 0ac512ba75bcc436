package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryConditionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/*
* This dialog box handles Boundary Conditions !!!
*/

public class BoundaryConditionsDialog extends acrDialog {
    /**
     * Starts as one space, not null, so it is non-null before any boundary type is set.
     */
    private String typeOfBoundary = new String(" ");

    private acrGuiTabularRelationPanel panelTabular;
    /**
     * Static, so every dialog instance shares this one field.
     */
    public static JTextField_ FunctionalTFieldPlaceholder;
}
