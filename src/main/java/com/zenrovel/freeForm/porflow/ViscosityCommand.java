/*
 * Builds a VISCosity line from a function, a field and a phase. Its fields start as empty strings,
 * so an unset value leaves a blank rather than null.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class ViscosityCommand extends acrCmd {
	String phase = "";
	String fun = "";
	String field = "";

	public ViscosityCommand() {
	}

	public void setPhase(String p){
		this.phase = p;
	}

	public void setFunction(String f){
		this.fun = f;
	}

	public void setField(String f){
		this.field = f;
	}

	public String generateFreeformCommand() {
		// The result is stored in the inherited freeformCommand field.
		this.freeformCommand = "VISCosity " + this.fun + " " + this.field+" for "+this.phase;
		return this.freeformCommand;
	}
}
