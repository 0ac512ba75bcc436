/*
 * Builds a FLUId line for enthalpy from an optional option and value, leaving out each one that is
 * still null.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class FluidEnthalpyCommand extends acrCmd {

	private String _option = null;
	private String _value = null;
	
	public void setEnthalpyOption(String option) {
		_option = option;
	}
	
	public void setEnthalpyValue(String value) {
		_value = value;
	}
	
	@Override
	public String generateFreeformCommand() {
		// The literal ends in a space and each part adds its own leading space, so option "X"
		// alone gives "FLUId  X" with two spaces.
		freeformCommand = "FLUId " +
			(_option != null ? " " + _option : "") +
			(_value != null ? " " + _value : "");
		return freeformCommand;
	}

}
