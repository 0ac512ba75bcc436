/*
 * Builds a FLUX balance line from a variable, an optional validity, a file name, a flux frequency
 * and an optional output frequency.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a FLUX balance line.
 */
public class FluxBalanceCommand extends acrCmd
{
    private String variable = null;
    private String validity = null;
    private String fileName = null;
    private String fluxFrequency = null;
    private String outputFrequency = null;

    public void setFluxBalanceVariable(String variable)
    {
        this.variable = variable;
    }

    public void setFluxBalanceValidity(String validity)
    {
        this.validity = validity;
    }

    public void setFluxBalanceFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFrequencyForFluxFile(String fluxFrequency)
    {
        this.fluxFrequency = fluxFrequency;
    }

    public void setFrequencyForOutputFile(String outputFrequency)
    {
        this.outputFrequency = outputFrequency;
    }

    @Override
    public String generateFreeformCommand()
    {
        // variable.trim() throws NullPointerException when no variable is set, and the output
        // frequency is appended with no space. For example, variable ' C ', file f and frequency
        // 10 give FLUX balance of C on f 10.
        freeformCommand = "\nFLUX balance of " + variable.trim() + (validity != null ? " " + validity : "") + " on " + fileName + " " + fluxFrequency + (outputFrequency != null ? outputFrequency : "");
        return freeformCommand;
    }
}
