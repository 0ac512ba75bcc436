/*
 * Builds a "MULTiphase VAN" line from strings given through setters. generateFreeformCommand joins
 * them with single spaces, keeps the text in its own field and returns it. Any value that is never
 * set prints as null.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class VanGenuchtenRelationCommand extends acrCmd{
	private String VanGenuchtenConstants;
	private String fluidPhase;
	private String moistureType;
	private String modelType;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	private String freeformCommand;


	public VanGenuchtenRelationCommand() {

	}
	public void setModel(String modelType){
		this.modelType = modelType;
	}
	public void setSpecifiedFluidType(String fluidPhase){
		this.fluidPhase=fluidPhase;
	}
	public void setConstants(String VanGenuchtenConstants){
		this.VanGenuchtenConstants=VanGenuchtenConstants;
	}
	public void setMoistureType(String moistureType){
		this.moistureType=moistureType;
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

	public String generateFreeformCommand() {
		// The order is apply-to, model, moisture type, fluid phase, then the constants as one
		// string. For example ZONE, M1, WET, LIQUID and "1 2 3" give "MULTiphase VAN ZONE M1 WET
		// LIQUID 1 2 3".
		this.freeformCommand = "MULTiphase VAN " 
		+this.applyTo+" "+this.modelType 
		+" "+this.moistureType+" "  +this.fluidPhase +" "+ 
		this.VanGenuchtenConstants;
		return this.freeformCommand;
	}
}
