/*
 * Builds an OUTPut line that names the variables and a quoted file name, then adds up to five
 * optional parts. Each setter only stores its text, and generateFreeformCommand joins the parts
 * and returns them.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an OUTPut line.
 */
public class GeneralOptionsCommand extends acrCmd
{
    private String fileName = null;
    private String plain = null;
    private String region = null;
    private String variables = null;
    private String format = null;
    private String boundary = null;
    private String frequency = null;

    public void setOutFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setOutputPlain(String plain)
    {
        this.plain = plain;
    }

    public void setOutputRegion(String region)
    {
        this.region = region;
    }

    public void setOutputVariables(String variables)
    {
        this.variables = variables;
    }

    public void setPrinFormat(String format)
    {
        this.format = format;
    }

    public void setPrintBoundary(String boundary)
    {
        this.boundary = boundary;
    }

    public void setPrintFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Optional parts always print in the order format, plain, region, boundary, frequency,
        // each after one space and skipped when null; e.g. variables P, file out and frequency 5
        // give OUTPut P on 'out' 5.
        freeformCommand = "\nOUTPut " + variables + " on '" + fileName + "'" + (format != null ? " " + format : "") + (plain != null ? " " + plain : "") + (region != null ? " " + region : "") + (boundary != null ? " " + boundary : "") + (frequency != null ? " " + frequency : "");
        return freeformCommand;
    }
}
