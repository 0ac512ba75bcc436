package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Print Convective/Diffusive Shears at Boundaries: the flux dialog's choices, printing SHEAr.
 */
public class PrintConvectiveShearDialog extends PrintConvectiveFluxDialog {

	public PrintConvectiveShearDialog(acrShell frame, ShellBean bean, VisualizerBean vBean, boolean modal) {
		super(frame, bean, vBean, modal);
		setTitle("Convective and Diffusive Shears at Specified Boundaries");
	}

	@Override
	protected String getPrintKeyword() {
		return "SHEAr of ";
	}
}
