/*
 * Builds a FLUId in line for specific heat from an optional phase and value.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class SpecificHeatCommand extends acrCmd {

	private String _phase = null;
	private String _value = null;
	
	public void setSpecificHeatPhase(String phase) {
		_phase = phase;
	}
	
	public void setSpecificHeatValue(String value) {
		_value = value;
	}
	
	@Override
	public String generateFreeformCommand() {
		// No space is written after "in" because each present part adds its own leading space, so
		// phase "P" and value "1" give "FLUId in P 1".
		freeformCommand = "FLUId in" + (_phase != null ? " " + _phase : "") +
				(_value != null ? " " + _value : "");
		return freeformCommand;
	}

}
