/*
 * Passes a preset command through unchanged, adding no keyword or leading newline, and returns an
 * empty string when none was set.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TimeHistoryCommand extends acrCmd
{
    String timeHistoryCommand = null;

    public String generateFreeformCommand() {
       return (timeHistoryCommand !=null? timeHistoryCommand :"");
    }
    public void setTimeHistoryCommand(String timeHistoryCommand)
    {
        this.timeHistoryCommand = timeHistoryCommand;
    }
}
