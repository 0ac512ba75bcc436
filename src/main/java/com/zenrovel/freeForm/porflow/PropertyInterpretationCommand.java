/*
 * Builds a PROPerty line that names a variable list and a diffusion type, optionally marked
 * Effective.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class PropertyInterpretationCommand extends acrCmd {
	
	private String variableList;
	private String propertyDiffusionType;
	private String freeformCommand;
	private boolean effectiveMode = false;
	
	public void setPropertyDiffusionType(String propertyDiffusionType){
		this.propertyDiffusionType=propertyDiffusionType;
	  }
	
	public void setVariableList(String variableList){
		this.variableList=variableList;
	  }
	
	public void setEffectiveMode(boolean effectiveMode) {
		this.effectiveMode = effectiveMode;
	}
	
	 @Override
	 public String generateFreeformCommand(){
		 // When effectiveMode is false, the empty word leaves two spaces between the list and the
		 // type. With it true, list "A" and type "B" give "\nPROPerty A Effective B".
		 freeformCommand="\nPROPerty "+variableList+" " + (effectiveMode ? "Effective" : "") + " " +propertyDiffusionType;
		 return freeformCommand; 
	 }
	
	
	

}
