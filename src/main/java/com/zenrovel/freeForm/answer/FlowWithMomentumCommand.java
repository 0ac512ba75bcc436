/*
 * Builds a SOURce FLOW with MOMEntum line from directions, a variable list, a domain, form values
 * and optional extra options. Only the options are checked for null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SOURce FLOW line with MOMEntum in the given directions.
 */
public class FlowWithMomentumCommand extends acrCmd
{
    private String variableList = null;
    private String directions = null;
    private String domain = null;
    private String values = null;
    private String options = null;

    public void setVariableList(String variableList)
    {
        this.variableList = variableList;
    }

    public void setDirectionValues(String directions)
    {
        this.directions = directions;
    }

    public void setDomainValues(String domain)
    {
        this.domain = domain;
    }

    public void setFormValues(String values)
    {
        this.values = values;
    }

    public void setOptionValues(String options)
    {
        this.options = options;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The list follows of with no space and needs its own leading space; e.g. directions X,
        // list ' U', domain D and values 5 give ... MOMEntum X of U D 5.
        freeformCommand = "\nSOURce FLOW with MOMEntum " + directions + " of" + variableList + " " + domain + " " + values + (options != null ? " " + options : "");
        return freeformCommand;
    }
}
