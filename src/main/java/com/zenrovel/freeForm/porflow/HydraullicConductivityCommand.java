/*
 * Builds a MULTiphase CONDuctivity_sat line. The setters store strings, and
 * generateFreeformCommand joins the target, saturation type, fluid phase and constants in that
 * order.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class HydraullicConductivityCommand extends acrCmd{

	private String SaturationTempConstants;
	private String fluidPhase;
	private String SaturationType;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	
	private String freeformCommand;
	
	public void setSaturationType(String saturationType){
		this.SaturationType=saturationType;
	}
	
	public void setSpecifiedFluidType(String fluidPhase){
		this.fluidPhase=fluidPhase;
	}
	
	public void setConstants(String constants){
		this.SaturationTempConstants=constants;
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
		// Parts are joined with single spaces and read null when unset. Target "T", type "S",
		// phase "P" and constants "1 2" give "MULTiphase CONDuctivity_sat T S P 1 2".
		freeformCommand ="MULTiphase CONDuctivity_sat "+applyTo+" "+SaturationType+" "+fluidPhase+" "+SaturationTempConstants;
 
		return freeformCommand;
	}

}
