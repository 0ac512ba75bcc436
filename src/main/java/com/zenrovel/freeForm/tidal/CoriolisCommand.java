/*
 * Builds a CORIolis line from the text given to setCommand. A leading newline starts it on its own
 * line, and unset text prints null.
 */
package com.zenrovel.freeForm.tidal;

import com.zenrovel.freeForm.acrCmd;

public class CoriolisCommand extends acrCmd
{
	private String _printMessage;
	public
	CoriolisCommand ()
	{
	}
	public void
	setCommand ( String printMessage )
	{
		_printMessage = printMessage;
	}
	public String
	generateFreeformCommand ()
	{
		freeformCommand = "\nCORIolis " + _printMessage;
		return freeformCommand;
	}
}
