/*
 * Lists six kinds of multiphase relation, each as a row added through acrChooserDialog.addRow with
 * a label, a component name and a lambda that builds its dialog. The title is "Multiphase
 * Characteristics" and the help key is "ZMULT". Each row's dialog is built modal whatever the
 * modal flag of this chooser is.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Chooser of the MULTiphase characteristics: the relations between saturation, capillary
 * pressure and relative conductivity.
 */
public class MultiphaseCharacteristicsDialog extends acrChooserDialog
{
    public MultiphaseCharacteristicsDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal, boolean isWizard)
    {
        super(shell, bean, vBean, modal, "Multiphase Characteristics", "ZMULT");
        // The dialogs are created inside the lambdas, so none is built here; it is built only when
        // acrChooserDialog calls the lambda, using the inherited _shell, _bean and _vBean.
        addRow("Brooks and Corey Relation", "brooksAndCoreyButton", () -> new BrooksAndCoreyRelationDialog(_shell, _bean, _vBean, true));
        addRow("Saturation in Terms of Capillary Pressure", "saturationPressureButton", () -> new SaturationPressureDialog(_shell, _bean, _vBean, true));
        addRow("Saturation in Terms of Temperature", "saturationTemperatureButton", () -> new SaturationTempratureDialog(_shell, _bean, _vBean, true));
        addRow("Hydraulic Conductivity", "hydraulicConductivityButton", () -> new HydraulicConductivityFunctionDialog(_shell, _bean, _vBean, true));
        addRow("Hydraulic Conductivity in Terms of Capillary Pressure", "hydraulicCapillaryButton", () -> new HydraulicCapillaryPressureDialog(_shell, _bean, _vBean, true));
        addRow("Tabulated Values", "tabularDataButton", () -> new TabularDataDialog(_shell, _bean, _vBean, true));
    }
}
