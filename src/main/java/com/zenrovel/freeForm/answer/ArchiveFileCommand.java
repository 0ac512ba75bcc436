/*
 * Builds one SAVE line from four strings set separately. Each field is printed as given, and an
 * unset one appears as the word null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SAVE (archive file) line.
 */
public class ArchiveFileCommand extends acrCmd
{
    private String fileName = null;
    private String format = null;
    private String frequency = null;
    private String variables = null;

    public void setArchiveFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setArchiveFormat(String format)
    {
        this.format = format;
    }

    public void setArchivePrintFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    public void setArchiveVariables(String variables)
    {
        this.variables = variables;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Variables U V, file out.arc, format BINARY and frequency 100 give a new line followed by
        // SAVE U V on 'out.arc' BINARY 100.
        freeformCommand = "\nSAVE " + variables + " on '" + fileName + "' " + format + " " + frequency;
        return freeformCommand;
    }
}
