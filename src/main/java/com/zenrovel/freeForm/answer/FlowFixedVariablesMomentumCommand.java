package com.zenrovel.freeForm.answer;

/**
 * A flow injection whose momentum is computed from the fixed values: the SOURce FLOW line of
 * FlowInjectionCommand with the MOMEntum keyword.
 */
public class FlowFixedVariablesMomentumCommand extends FlowInjectionCommand
{
    @Override
    protected String keyword()
    {
        return "\nSOURce FLOW with computed MOMEntum and fixed values of";
    }
}
