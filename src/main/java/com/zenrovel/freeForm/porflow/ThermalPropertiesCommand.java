/*
 * Builds a two-line block. The first is a FOR type range line built from the from, thru and skip
 * strings; the second is a THERmal properties line with specific heat, conductivity and the two
 * dispersivities.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class ThermalPropertiesCommand extends acrCmd{
	
	private String thermalFrom;
	private String thermalThru;
	private String thermalSkip;
	private String specificHeat;
	private String conductivity;
	private String LDispersivity;
	private String TDispersivity;
	
	private String freeformCommand;
	
	public void setThermalFrom(String thermalFrom){
		this.thermalFrom=thermalFrom;
	}
	
	public void setThermalThru(String thermalThru){
		this.thermalThru=thermalThru;
	}
	
	public void setThermalSkip(String thermalSkip){
		this.thermalSkip=thermalSkip;
	}
	
	public void setThermalSpecificHeat(String specificHeat){
		this.specificHeat=specificHeat;
	}
	
	public void setConductivity(String conductivity){
		this.conductivity=conductivity;
	}
	
	public void setLDiscpersivity(String LDispersivity){
		this.LDispersivity=LDispersivity;
	}
	
	public void setTDispersivity(String TDispersivity){
		this.TDispersivity =TDispersivity;
	}
	
	@Override
	public String generateFreeformCommand() {
	     // The block starts with a newline and breaks once between the range line and the property
	     // line. From "1", thru "4" and skip "1" give "\nFOR type from 1 thru 4 skipping 1\n",
	     // followed by the property values separated by spaces.
	     freeformCommand="\nFOR type from "+thermalFrom+" thru "+thermalThru+" skipping "+thermalSkip+"\n"
	     		+"THERmal properties "+specificHeat+" "+conductivity+" "+LDispersivity+" "+TDispersivity;
		 
		return freeformCommand;
	}
	
}
