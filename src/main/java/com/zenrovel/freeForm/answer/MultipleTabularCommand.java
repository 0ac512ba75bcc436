package com.zenrovel.freeForm.answer;

/**
 * The multiple-values flow command of the FLOW dialogs; it is TabularFlowInjectionCommand's line.
 * The number of data sets is already part of the dialog's TABLe text.
 */
public class MultipleTabularCommand extends TabularFlowInjectionCommand
{
    public void setRegion(String region)
    {
        setTabularFlowRegionName(region);
    }

    public void setNumberOfTabularDatasets(int numberOfTabularDatasets)
    {
    }
}
