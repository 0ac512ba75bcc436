/*
 * Builds a MULTiphase TABLe line. The setters store strings, and generateFreeformCommand emits the
 * target, relative moisture, fluid phase and tabulated type in that order.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class TabularDataCommand extends acrCmd{
	
	private String tabulatedType;
	private String relativeMoisture;
	private String fluidPhase;
	private String tabulatedValues;
	private String applyFrom;
	private String applyThru;
	private String applySkip;
	private String applyTo;
	
	private String freeformCommand;
	
	public void setTabulatedType(String tabulatedType){
		this.tabulatedType=tabulatedType;
	}
	
	public void setTabularMoisture(String relativeMoisture){
		this.relativeMoisture=relativeMoisture;
	}
	
	public void setNumberOfTabulatedValues(String tabulatedValues){
		this.tabulatedValues=tabulatedValues;
	}
	
	public void setSpecifiedFluidType(String fluidPhase){
		this.fluidPhase=fluidPhase;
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
		// Each part is joined by one space and reads null when unset. Target "T", moisture "M",
		// phase "P" and type "X" give "MULTiphase TABLe T M P X".
		freeformCommand ="MULTiphase TABLe "+applyTo+" "+relativeMoisture+" "+fluidPhase+" "+tabulatedType;
 
		return freeformCommand;
	}
	

}
