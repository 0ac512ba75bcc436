/*
 * Produces a FLUId Vapor Pressure Constants line from one constants string.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class FluidVaporCommand extends acrCmd {

	private String _value = "";
	
	public void setVaporConstants(String vaporConstants) {
		_value = vaporConstants;
	}
	
	@Override
	public String generateFreeformCommand() {
		// The default empty string still adds a space; only a null from setVaporConstants drops
		// the suffix.
		freeformCommand = "FLUId Vapor Pressure Constants " + (_value != null ? " " + _value : "");
		return freeformCommand;
	}

}
