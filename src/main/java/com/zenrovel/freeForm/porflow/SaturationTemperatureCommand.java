/*
 * Builds a MULTiphase WHEEler line from a target string and a constants string.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class SaturationTemperatureCommand extends acrCmd{
	
	private String saturationConstants;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	
	private String freeformCommand;
	
	public void setConstants(String saturationConstants){
		this.saturationConstants=saturationConstants;
	}
	
	public void setApplyFrom(String applyFrom){
		this.applyFrom=applyFrom;
	}
	
	public void setApplyThru(String applyThru){
		this.applyThru=applyThru;
	}
	
	public void setApplySkip(String applySkip){
		this.applySkip=applySkip;
	}
	
	public void setApplyTo(String applyTo){
		this.applyTo=applyTo;
	}
	
	@Override
	public String generateFreeformCommand() {
		// Only the target and the constants reach the output, separated by one space; either one
		// left unset appears as null.
		freeformCommand ="MULTiphase WHEEler "+applyTo+" "+saturationConstants;
 
		return freeformCommand;
	}

}
