package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * A boundary condition whose whole text the dialog builds; it is passed through unchanged.
 */
public class BoundaryConditionCommand extends generalPorflowCommand
{
}
