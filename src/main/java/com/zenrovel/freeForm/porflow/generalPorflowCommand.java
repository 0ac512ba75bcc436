/*
 * Passes a whole command through: setCommand stores the text, and generateFreeformCommand returns
 * it unchanged, or null if it was never set.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class generalPorflowCommand extends acrCmd {
	private String freeformCommand;

	public generalPorflowCommand() {

	}

	public void setCommand(String command) {
		this.freeformCommand = command;
	}
	
	public String generateFreeformCommand() {
		return this.freeformCommand;
	}
	
}
