package com.zenrovel.freeForm;

/**
 * Base of the free-form command classes: each builds the text of one command line.
 */
public abstract class acrCmd
{
    protected String freeformCommand;

    public abstract String generateFreeformCommand();
}
