/*
 * Emits a PRECipitation line that carries one precipitation string.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class PrecipitationCommand extends acrCmd{
	
	private String _freeformCommand;
	private String _precipitation;
	
	public void setPrecipitationCommand(String precipitation){
		_precipitation = precipitation;
	}
	
	@Override
	public String generateFreeformCommand() {
		// Two spaces follow the keyword, and an unset value reads null.
		_freeformCommand = "\nPRECipitation  "+_precipitation;
        return _freeformCommand;
	}

}
