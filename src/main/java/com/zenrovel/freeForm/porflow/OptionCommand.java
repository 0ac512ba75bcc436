/*
 * Produces an OPTIon line from option type, element type, modifier and diffusivity strings set
 * beforehand.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class OptionCommand extends acrCmd {
	
		
	private String _optionType;
	private String _elementType;
	private String _modifierSpec; 
	private String _diffusivity;
	private String freeformCommand;
	
	
	public void setOptionType(String optionType) {
		this._optionType = optionType;	
	}
	
	public void setElementType(String elementType) {
		this._elementType = elementType;		
	}
	
	public void setModifierSpec(String modifierSpec) {
		this._modifierSpec = modifierSpec;
	}
	
	public void setDiffusivity(String diffusivity) {
		_diffusivity = diffusivity;
		
	}
	
	
	@Override
	public String generateFreeformCommand() {
		// Parts are joined in this order with single spaces and a trailing space, and any part
		// left unset appears as null.
		freeformCommand = "\nOPTIon "+_optionType + " "+_elementType + " "+_modifierSpec + " " + _diffusivity + " ";
		
		return freeformCommand;
	}

}
