/*
 * Builds a HYDRaullic properties line. The setters store strings, and generateFreeformCommand
 * emits the target followed by compressibility and conductivity.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class HydraullicPropertiesCommand extends acrCmd{
	
	private String hydraullicFrom;
	private String hydraullicThru;
	private String hydraullicSkip;
	private String applyTo;
	private String compressibility;
	private String Conductivity;
	
	private String freeformCommand;
	
	public void setHydraullicFrom(String hydraullicFrom){
		this.hydraullicFrom=hydraullicFrom;
	}
	
	public void setHydraullicThru(String hydraullicThru){
		this.hydraullicThru=hydraullicThru;
	}
	
	public void setHydraullicSkip(String hydraullicSkip){
		this.hydraullicSkip=hydraullicSkip;
	}
	
	public void setApplyTo(String applyTo){
		this.applyTo=applyTo;
	}
	
	public void setCompressibility(String compressibility){
		this.compressibility=compressibility;
	}
	
	public void setConductivity(String Conductivity){
		this.Conductivity=Conductivity;
	}
	
	@Override
	public String generateFreeformCommand() {
		// These three parts are joined by single spaces, so target "T", compressibility "1" and
		// conductivity "2" give "HYDRaullic properties T 1 2"; any part left unset reads null.
		freeformCommand ="HYDRaullic properties "+applyTo+" "+compressibility+" "+Conductivity;
 
		return freeformCommand;
	}

}
