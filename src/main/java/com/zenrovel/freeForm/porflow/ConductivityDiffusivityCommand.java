/*
 * Produces one CONDuctivity line by placing four caller-set strings into a fixed sentence template
 * when generateFreeformCommand runs.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class ConductivityDiffusivityCommand extends acrCmd{
	
	private String conductivityVariable;
	private String domainType;
	private String direction;
	private String otherCommand;
	
	private String freeformCommand;
	
	public void setConductionVariable(String conductivityVariable){
		this.conductivityVariable=conductivityVariable;
	}
	
	public void setDomain(String domainType){
		this.domainType=domainType;
	}
	
	public void setOtherCommand(String otherCommand){
		this.otherCommand=otherCommand;
	}
	
	public void setDirection(String direction){
		this.direction=direction;
	}
	
	@Override
	public String generateFreeformCommand() {
		 // No separator is inserted between the variable and the domain, so callers supply any
		 // spacing. Variable "C", domain " X", direction "Y" and other "Z" give "\nCONDuctivity
		 // for C X in Y direction Z".
		 freeformCommand="\nCONDuctivity for "+conductivityVariable+domainType+" in "+direction+" direction "+otherCommand;
		 
		 return freeformCommand;
		 
	 }
	
}
