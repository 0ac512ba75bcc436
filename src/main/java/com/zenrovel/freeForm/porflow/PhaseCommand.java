/*
 * Emits a PHASe CHANge line that carries one phase string.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class PhaseCommand extends acrCmd{
	 
	private String _freeformCommand;
	private String _phase;
	
	public void setPhaseCommand(String phase){
		_phase = phase;
	}
	
	@Override
	public String generateFreeformCommand() {
		// Two spaces follow the keyword, and an unset phase reads null.
		_freeformCommand = "\nPHASe CHANge  "+_phase;
        return _freeformCommand;
	}

}
