/*
 * Collects the parts of a particle tracking line through separate setters, which may be called in
 * any order, and joins them into one line on generateFreeformCommand.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a TRACking line for a particle started at a location.
 */
public class ParticleTrackLocationCommand extends acrCmd
{
    private String criteria = null;
    private String fileName = null;
    private String format = null;
    private String x = null;
    private String y = null;
    private String z = null;
    private String frequency = null;
    private String startTime = null;

    public void setTrackCriteria(String criteria)
    {
        this.criteria = criteria;
    }

    public void setTrackFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setTrackFormat(String format)
    {
        this.format = format;
    }

    public void setTrackLocationAtX(String x)
    {
        this.x = x;
    }

    public void setTrackLocationAtY(String y)
    {
        this.y = y;
    }

    public void setTrackLocationAtZ(String z)
    {
        this.z = z;
    }

    public void setTrackPrintFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    public void setTrackStartingTime(String startTime)
    {
        this.startTime = startTime;
    }

    @Override
    public String generateFreeformCommand()
    {
        // x, y and fileName are always written, as "null" if unset; z, start time, frequency,
        // format and criteria appear only when set. For example x=1, y=2, startTime=0.5,
        // frequency=10, fileName=t.dat gives "TRACking particle at (1,2) from TIME = 0.5 every 10
        // steps on 't.dat'".
        freeformCommand = "\nTRACking particle at (" + x + "," + y + (z != null ? "," + z : "") + ")" + (startTime != null ? " from TIME = " + startTime : "") + (frequency != null ? " every " + frequency + " steps" : "") + " on '" + fileName + "'" + (format != null ? " " + format : "") + (criteria != null ? " " + criteria : "");
        return freeformCommand;
    }
}
