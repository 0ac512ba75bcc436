/*
 * Builds a FLUId in line for compressibility from a phase and a value.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class FluidCompressibilityCommand extends acrCmd {

	/**
	 * Both parts start as empty strings, so an unset part still adds a lone space; only a null
	 * passed to a setter drops that part.
	 */
	private String _phase = new String();
	private String _value = new String();
	
	public void setCompressibilityPhase(String phase) {
		_phase = phase;
	}
	
	public void setCompressibilityValue(String value) {
		_value = value;
	}
	
	@Override
	public String generateFreeformCommand() {
		freeformCommand = "FLUId in " + (_phase != null ? " " + _phase : "") +
						(_value != null ? " " + _value : "");
		return freeformCommand;
	}

}
