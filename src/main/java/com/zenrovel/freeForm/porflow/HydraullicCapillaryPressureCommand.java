/*
 * Builds a MULTiphase CONDuctivity_pres line. The setters store strings, and
 * generateFreeformCommand joins the target, function type, fluid phase and constants in that
 * order.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class HydraullicCapillaryPressureCommand extends acrCmd{
	
	private String capillaryPressureConstants;
	private String fluidPhase;
	private String functionType;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	
	private String freeformCommand;
	
	public void setFunctionType(String functionType){
		this.functionType=functionType;
	}
	
	public void setSpecifiedFluidType(String fluidPhase){
		this.fluidPhase=fluidPhase;
	}
	
	public void setConstants(String capillaryPressureConstants){
		this.capillaryPressureConstants=capillaryPressureConstants;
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
		// Every part is joined unconditionally with single spaces, so each must be set first or it
		// appears as null. The constants string is emitted as given, so callers supply its
		// internal spacing.
		freeformCommand ="MULTiphase CONDuctivity_pres "+applyTo+" "+functionType+" "+fluidPhase+" "+capillaryPressureConstants;
 
		return freeformCommand;
	}

}
