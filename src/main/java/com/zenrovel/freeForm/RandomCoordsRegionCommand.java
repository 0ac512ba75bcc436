package com.zenrovel.freeForm;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a LOCAte command that reads a region as a random list of coordinates from a file.
 */
public class RandomCoordsRegionCommand extends acrCmd
{
    private String fileName = null;
    private String numberOfElements = null;
    private boolean fieldNode = false;

    public void setRandomCoordsFile(String fileName)
    {
        this.fileName = fileName;
    }

    public void setNumberOfElements(String numberOfElements)
    {
        this.numberOfElements = numberOfElements;
    }

    public void setFieldNode(boolean fieldNode)
    {
        this.fieldNode = fieldNode;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nLOCAte RANDom list of " + numberOfElements + (fieldNode ? " field NODEs" : " ELEMents") + " in file '" + fileName + "'";
        return freeformCommand;
    }
}
