/*
 * Emits a CONDuction OFF line for the one variable stored by disableConductionFor.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class EliminationDiffusionConductionCommand extends acrCmd {
	
	 String disableConductionVariable;
	 String freeformCommand;
	
	public void disableConductionFor(String disableConductionVariable){
		this.disableConductionVariable=disableConductionVariable;
	}

	@Override
	public String generateFreeformCommand() {
		 
		// If disableConductionFor was never called, the variable part reads null.
		freeformCommand="\nCONDuction OFF "+disableConductionVariable;
		
		return freeformCommand;
		
	}

}
