/*
 * Writes "\nZONE " followed by the setCommand text into the inherited freeformCommand field and
 * returns it.
 */
package com.zenrovel.freeForm.tidal;

import com.zenrovel.freeForm.acrCmd;

public class ZoneCommand extends acrCmd {
	private String _printMessage;

	public ZoneCommand () {
	}

	public void setCommand ( String printMessage ) {
		_printMessage = printMessage;
	}

	public String generateFreeformCommand () {
		freeformCommand = "\nZONE " + _printMessage;
		return freeformCommand;
	}
}
