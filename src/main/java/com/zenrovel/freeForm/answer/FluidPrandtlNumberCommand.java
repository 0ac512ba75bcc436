/*
 * Builds a PRANdtl Number line from a number and an optional type, added after a space only when
 * non-null; e.g. 0.7 with no type gives PRANdtl Number 0.7.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a PRANdtl number line.
 */
public class FluidPrandtlNumberCommand extends acrCmd
{
    private String number = null;
    private String type = null;

    public void setPranDtlNumber(String number)
    {
        this.number = number;
    }

    public void setPranDtlType(String type)
    {
        this.type = type;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nPRANdtl Number " + number + (type != null ? " " + type : "");
        return freeformCommand;
    }
}
