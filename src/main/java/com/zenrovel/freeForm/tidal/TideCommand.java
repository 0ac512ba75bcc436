/*
 * Writes "\nTIDE " followed by the setCommand text into the inherited freeformCommand field and
 * returns it.
 */
package com.zenrovel.freeForm.tidal;

import com.zenrovel.freeForm.acrCmd;

public class TideCommand extends acrCmd {
	private String _printMessage;

	public TideCommand () {
	}

	public void setCommand ( String printMessage ) {
		_printMessage = printMessage;
	}

	public String generateFreeformCommand () {
		freeformCommand = "\nTIDE " + _printMessage;
		return freeformCommand;
	}
}
