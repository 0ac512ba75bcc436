/*
 * Builds the advanced solid-matrix chooser as seven rows, each opening one modal sub-dialog; the
 * window, header, Close and Help buttons come from acrChooserDialog, which this constructor fills.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Advanced solid matrix properties: multiphase characteristics, capillary pressure,
 * distribution and storage coefficients, tortuosity, phase change and precipitation.
 */
public class SolidMatrixPropsPanel_Advanced extends acrChooserDialog
{
    public SolidMatrixPropsPanel_Advanced(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal, boolean isWizard)
    {
        // The title becomes both the window title and the upper-cased header, and "ZMATEpor" is
        // the help id the base class passes to initHelp.
        super(shell, bean, vBean, modal, "Advanced Solid Matrix Properties", "ZMATEpor");
        // Each lambda runs on every ">>" press, so a fresh dialog is built per click; only the
        // multiphase dialog receives the isWizard flag.
        addRow("Multiphase Characteristics", "multiphaseButton", () -> new MultiphaseCharacteristicsDialog(_shell, _bean, _vBean, true, isWizard));
        addRow("Capillary Pressure", "capillaryPressureButton", () -> new CapillaryPressureDialog(_shell, _bean, _vBean, true));
        addRow("Distribution Coefficient", "distributionButton", () -> new DistributionCoefficientDialog(_shell, _bean, _vBean, true));
        addRow("Storage Coefficient", "storageButton", () -> new StorageDialog(_shell, _bean, _vBean, true));
        addRow("Material Tortuosity", "tortuosityButton", () -> new MaterialTurtuosityDialog(_shell, _bean, _vBean, true));
        addRow("Phase Change", "phaseButton", () -> new PhaseCommandDialog(_shell, _bean, _vBean, true));
        addRow("Precipitation", "precipitationButton", () -> new PrecipitationDialog(_shell, _bean, _vBean, true));
    }
}
