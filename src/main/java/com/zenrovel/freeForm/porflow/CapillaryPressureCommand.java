/*
 * Builds capillary pressure lines from an optional temperature and an optional species, and each
 * one that is set adds its own line.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class CapillaryPressureCommand extends acrCmd{

	private String capillaryTemperature=null;
	private String capillarySpecies=null;
	private String freeformCommand;

	public void setCapillaryTemprature(String capillaryTemperature){
		this.capillaryTemperature=capillaryTemperature;
	}

	public void setCapillarySpecies(String capillarySpecies){
		this.capillarySpecies=capillarySpecies;
	}

	@Override
	public String generateFreeformCommand() {
        // Reset on each call so repeated calls do not pile up text; with neither value set, the
        // result is the empty string.
        freeformCommand="";
		if(null!=capillaryTemperature){   
			freeformCommand+="\nCAPIllary Pressure function of "+capillaryTemperature;
		}
		// Checked independently of the temperature, so setting both yields two lines, temperature
		// first, each starting with a newline.
		if(null!=capillarySpecies){
			freeformCommand+="\nCAPIllary Pressure function of "+capillarySpecies;
		}
		return freeformCommand;
	}

}
