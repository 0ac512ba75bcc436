/*
 * Writes "\nLAND " followed by the setCommand text into the inherited freeformCommand field and
 * returns it.
 */
package com.zenrovel.freeForm.tidal;

import com.zenrovel.freeForm.acrCmd;

public class LandCommand extends acrCmd {
	private String _printMessage;

	public LandCommand () {
	}

	public void setCommand ( String printMessage ) {
		_printMessage = printMessage;
	}

	public String generateFreeformCommand () {
		freeformCommand = "\nLAND " + _printMessage;
		return freeformCommand;
	}
}
