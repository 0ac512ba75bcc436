/*
 * Collects the parts of a CORRelation line through its setters and joins them in
 * generateFreeformCommand. That method stores the text in the inherited freeformCommand field and
 * returns it. The second variable, file name, step frequency and time are each left out when has
 * rejects them, while type, first variable and domain are always printed.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a CORRelation line.
 */
public class CorrelationCriteriaCommand extends acrCmd
{
    private String type = null;
    private String domain = null;
    private String firstVariable = null;
    private String secondVariable = null;
    private String fileName = null;
    private String frequency = null;
    private String time = null;

    public void setCorrelationType(String type)
    {
        this.type = type;
    }

    public void setCorrelationDomain(String domain)
    {
        this.domain = domain;
    }

    public void setCorrelationVariable(String firstVariable, String secondVariable)
    {
        this.firstVariable = firstVariable;
        this.secondVariable = secondVariable;
    }

    public void setCorrelationFileOptions(String fileName, String frequency, String time)
    {
        this.fileName = fileName;
        this.frequency = frequency;
        this.time = time;
    }

    /**
     * True only for text holding a non-space character, so null, empty and all-blank values all
     * count as unset.
     */
    private static boolean has(String s)
    {
        return s != null && s.trim().length() > 0;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The file name is trimmed and quoted; e.g. type T, variable C, domain D and file ' out '
        // give CORRelation T of C D on 'out'.
        freeformCommand = "\nCORRelation " + type + " of " + firstVariable + (has(secondVariable) ? " and " + secondVariable : "")
                + " " + domain + (has(fileName) ? " on '" + fileName.trim() + "'" : "")
                + (has(frequency) ? " every " + frequency + " steps" : "") + (has(time) ? " every TIME " + time : "");
        return freeformCommand;
    }
}
