package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Wizard step and Edit-menu panel for output control: print, write, statistics, save and screen
 * output, with diagnostics, flux balance, history, output file, debug and particle tracking
 * behind "Advanced ...".
 */
public class OutputControlPanel extends acrChooserPanel
{
	public OutputControlPanel(acrShell shell, ShellBean bean, VisualizerBean vBean)
	{
		super(shell, bean, vBean, "OutputControl", "OUTPUT CONTROL OPTIONS",
				() -> new OutputControlPanel_Advanced(shell, bean, vBean, false));
		addRow("Print Options for Selected Variables", "printButton",
				() -> new PrintDialog(_shell, _bean, _vBean, false));
		addRow("Write Options", "writeButton", () -> new WriteDialog(_shell, _bean, _vBean, false));
		addRow("Statistics", "statisticsButton", () -> new StatisticsDialog(_shell, _bean, _vBean, false));
		addRow("Save Solution File", "saveSolutionButton",
				() -> new SolutionFileOptionDialog(_shell, _bean, _vBean, false));
		addRow("Screen Display", "screenButton", () -> new ScreenDialog(_shell, _bean, _vBean, false));
	}
}
