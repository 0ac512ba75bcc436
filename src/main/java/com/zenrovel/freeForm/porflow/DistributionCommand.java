/*
 * Builds a DISTribution coefficient line from a mode, a coefficient, a region and an optional
 * functional suffix, all set through setters.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class DistributionCommand extends acrCmd{

	
	private String DistributionMode;
	private String DistributedCoefficient;
	private String DistributedRegion;
	private String functionalCommand;
	/**
	 * Starting the suffix as empty keeps it out of the output when setFunctionalCommand is never
	 * called; passing null to that setter makes it read null.
	 */
	public DistributionCommand(){
	     functionalCommand="";
	}

	

	public void setDistributionMode(String mode){
		this.DistributionMode=mode;
	}
	
	public void setDistributionCoefficient(String coefficient){
		this.DistributedCoefficient=coefficient;
	}
	
	public void setDistributionRegion(String region){
		this.DistributedRegion=region;
	}
	
	public void setFunctionalCommand(String functionalCommand){
		this.functionalCommand=functionalCommand;
	}

	@Override
	public String generateFreeformCommand() {
        // Writes the inherited freeformCommand field, since this class declares none. Two spaces
        // follow the keyword, and unset parts read null.
        freeformCommand="\nDISTribution coefficient  "+DistributionMode+" "+DistributedCoefficient+" "+DistributedRegion+" "+functionalCommand;
		return freeformCommand;
	}
}
