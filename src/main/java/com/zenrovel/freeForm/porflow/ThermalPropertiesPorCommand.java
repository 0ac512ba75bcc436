/*
 * Builds one THERmal Properties line that labels each value with its symbol. It takes a target
 * plus specific heat, thermal conductivity, and longitudinal and transverse dispersivity.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class ThermalPropertiesPorCommand extends acrCmd {
	
	private String thermalConductivity = null;
	private String specificHeat = null;
	private String freeformCommand = null;
	private String _longitudinal = null;
	private String _transverse= null;
	private String applyTo;
	
	public void setSpecificHeat(String specificHeat) {
		this.specificHeat = specificHeat;
	}
	
	public void setThermalConductivity(String thermalConductivity) {
		this.thermalConductivity = thermalConductivity;
	}
	
	public void setLongitudinalDispersivity(String longitudinalDispersivity) {
		_longitudinal = longitudinalDispersivity;
	}
	
	public void setTrnasverseDispersivity(String transverseDispersivity) {
		_transverse = transverseDispersivity;
	}
	
	public void setApplyTo(String applyTo) {
		this.applyTo = applyTo;
	}
	
	@Override
	public String generateFreeformCommand() {
		// Values go into fixed labelled slots, so an unset one shows as null after its label.
		// Target "T" with values 1 to 4 gives "\nTHERmal Properties: T cs = 1 ks = 2 alphaL = 3
		// alphaT = 4".
		freeformCommand="\nTHERmal Properties: "
				        +applyTo+" cs = "+specificHeat+" ks = "+thermalConductivity
				        +" alphaL = "+_longitudinal+" alphaT = "+_transverse; 
				
				
		return freeformCommand;
	}
}
