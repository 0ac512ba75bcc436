/*
 * Builds a DIAGnostic line from a variable list, a node, a frequency, an optional time, four
 * keyword flags and an optional file name. setOptions sets all four flags in one call, and
 * generateFreeformCommand joins the parts and returns them.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a DIAGnostic line.
 */
public class DiagnosticCommand extends acrCmd
{
    private String node = null;
    private String frequency = null;
    private String time = null;
    private String variables = null;
    private String fileName = null;
    private boolean high = false;
    private boolean off = false;
    private boolean now = false;
    private boolean open = false;

    public void setDiagnosticNode(String node)
    {
        this.node = node;
    }

    public void setDiagnosticFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    public void setDiagnosticTime(String time)
    {
        this.time = time;
    }

    public void setDiagnosticVariableList(String variables)
    {
        this.variables = variables;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setOptions(boolean high, boolean off, boolean now, boolean open)
    {
        this.high = high;
        this.off = off;
        this.now = now;
        this.open = open;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Flags always print in the order HIGH, OFF, NOW, OPEN; e.g. high and open set give ...
        // HIGH OPEN, then on 'file' if a file name is set. Variables, node and frequency have no
        // null check.
        freeformCommand = "\nDIAGnostic " + variables + " at " + node + " every " + frequency + (time != null ? " " + time : "") + (high ? " HIGH" : "") + (off ? " OFF" : "") + (now ? " NOW" : "") + (open ? " OPEN" : "") + (fileName != null ? " on '" + fileName + "'" : "");
        return freeformCommand;
    }
}
