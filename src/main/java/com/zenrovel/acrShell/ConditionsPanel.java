package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Wizard step and Edit-menu panel for initial and boundary conditions: initial values and a
 * previous solution, with the advanced conditions (SET, FIX, gravity, flow, smoothing) behind
 * "Advanced ...".
 */
public class ConditionsPanel extends acrChooserPanel
{
	public ConditionsPanel(acrShell shell, ShellBean bean, VisualizerBean vBean)
	{
		super(shell, bean, vBean, "Conditions", "INITIAL & BOUNDARY CONDITIONS",
				() -> new ConditionsPanel_Advanced(shell, bean, vBean, false));
		addRow("Initial Conditions", "initialConditionsButton",
				() -> new InitialConditionsDialog(_shell, _bean, _vBean, false));
		addRow("Read Previous Solution", "readPreviousSolutionButton",
				() -> new ReadPreviousSolutionDialog(_shell, _bean, _vBean, false));
	}
}
