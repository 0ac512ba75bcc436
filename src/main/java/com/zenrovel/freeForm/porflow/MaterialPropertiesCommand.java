/*
 * Builds up to three material property lines: porosity, solid density and tortuosity. Each line is
 * emitted only when its value was set, and all of them share the target string from setApplyTo.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class MaterialPropertiesCommand extends acrCmd{
	
	/**
	 * Null marks a property as absent, which is what generateFreeformCommand checks before
	 * emitting its line.
	 */
	private String materialFrom=null;
	private String materialThru=null;
	private String materialSkip=null;
	private String materialPorosity=null;
	private String materialDensity=null;
	private String materialTortuosity=null;
	
	private String freeformCommand;
	private String applyTo;
	
	public void setMaterialFrom(String materialFrom){
		this.materialFrom=materialFrom;
	}
	
	public void setMaterialThru(String materialThru){
		this.materialThru=materialThru;
	}
	
	public void setMaterialSkip(String materialSkip){
		this.materialSkip=materialSkip;
	}
	
	public void setApplyTo(String materialApplyTo){
		applyTo=materialApplyTo;
	}
	
	public void setMaterialPorosity(String materialPorosity){
		this.materialPorosity=materialPorosity;
	}
	
	public void setMaterialDensity(String materialDensity){
		this.materialDensity=materialDensity;
	}
	
	public void setMaterialTortuosity(String materialTortuosity){
		this.materialTortuosity=materialTortuosity;
	}

	@Override
	public String generateFreeformCommand() {
		// Reset so each call returns only the current lines; with no property set, the result is
		// the empty string.
		freeformCommand="";
		// Lines keep this fixed order and each starts with a newline. Porosity "0.3" with target
		// "T" gives "\nPOROsity T 0.3"; a target left unset reads null.
		if(null!=materialPorosity)
			freeformCommand+="\nPOROsity "+applyTo+" "+materialPorosity;
		
		if(null!=materialDensity)
			freeformCommand+="\nDENSity of SOLID "+applyTo+" "+materialDensity;
		
		if(null!=materialTortuosity)
			freeformCommand+="\nTORTuosity "+applyTo+" "+materialTortuosity;
		
		return freeformCommand;
	}
}
