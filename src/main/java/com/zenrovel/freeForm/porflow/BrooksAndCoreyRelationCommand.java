/*
 * Builds one MULTiphase BROOks line from strings that callers set beforehand through the setters.
 * generateFreeformCommand joins the target, model, fluid phase and constants with single spaces in
 * that fixed order.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class BrooksAndCoreyRelationCommand extends acrCmd{
	private String BrooksAndCoreyConstants;
	private String fluidPhase;
	private String modelType;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	
	private String freeformCommand;
	
	public void setModel(String modelType){
		this.modelType=modelType;
	}
	
	public void setSpecifiedFluidType(String fluidPhase){
		this.fluidPhase=fluidPhase;
	}
	
	public void setConstants(String constants){
		this.BrooksAndCoreyConstants=constants;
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
		// Each part is joined unconditionally, so a part never set appears as the text null. With
		// applyTo "A", model "M", phase "P" and constants "1 2", the result is "MULTiphase BROOks
		// A M P 1 2".
		freeformCommand ="MULTiphase BROOks "+applyTo+" "+modelType+" "+fluidPhase+" "+BrooksAndCoreyConstants;
 
		return freeformCommand;
	}

}
