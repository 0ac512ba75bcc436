/*
 * Builds a SOURce FLOW line at spherical angles from angles, a variable list, a domain, a mass
 * value and an optional trailing option. Only the option is checked for null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SOURce FLOW line whose momentum is given by spherical angles.
 */
public class FlowAtSphericalAnglesCommand extends acrCmd
{
    private String variableList = null;
    private String angles = null;
    private String domain = null;
    private String mass = null;
    private String option = null;

    public void setFlowVariableList(String variableList)
    {
        this.variableList = variableList;
    }

    public void setAngleValues(String angles)
    {
        this.angles = angles;
    }

    public void setDomainValue(String domain)
    {
        this.domain = domain;
    }

    public void setMassValue(String mass)
    {
        this.mass = mass;
    }

    public void setOptionValue(String option)
    {
        this.option = option;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The list follows of with no space, so it carries its own leading space; e.g. angles 30
        // 45 and list ' U V' give ... angles 30 45 of U V.
        freeformCommand = "\nSOURce FLOW at SPHErical angles " + angles + " of" + variableList + " " + domain + " " + mass + (option != null ? " " + option : "");
        return freeformCommand;
    }
}
