/*
 * Builds a REACtion line from flags and an optional EBU text. One ARRHenius line follows for each
 * species coefficient that was set.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits the REACtion lines of the built-in chemistry.
 */
public class ChemicalReactionCommand extends acrCmd
{
    private boolean defaultReaction = false;
    private boolean kinetic = false;
    private String ebu = null;
    private boolean twoStep = false;
    private String fu = null;
    private String co = null;
    private String ch = null;
    private String h2 = null;

    public void setReactionToDefault(boolean defaultReaction)
    {
        this.defaultReaction = defaultReaction;
    }

    public void setReactionToKinetic(boolean kinetic)
    {
        this.kinetic = kinetic;
    }

    public void setReactionToEBU(String ebu)
    {
        this.ebu = ebu;
    }

    /**
     * There is no way to switch back, so once this is called the reaction stays two-step for this
     * object.
     */
    public void setTwoStep()
    {
        this.twoStep = true;
    }

    public void setArrheniousSpeciesFU(String fu)
    {
        this.fu = fu;
    }

    public void setArrheniousSpeciesCO(String co)
    {
        this.co = co;
    }

    public void setArrheniousSpeciesCH(String ch)
    {
        this.ch = ch;
    }

    public void setArrheniousSpeciesH2(String h2)
    {
        this.h2 = h2;
    }

    /**
     * Species lines always come in the order FU, CO, CH, H2, and any that are null are left out.
     * With two-step and kinetic set and FU given as 1.5, the text is REACtion TWO step KINEtic,
     * then ARRHenius FU 1.5 on the next line.
     */
    private String buildCommand()
    {
        String s = "\nREACtion " + (twoStep ? "TWO step" : "ONE step")
                 + (defaultReaction ? " DEFAult" : "") + (kinetic ? " KINEtic" : "")
                 + (ebu != null ? " " + ebu : "");
        if (fu != null) s += "\nARRHenius FU " + fu;
        if (co != null) s += "\nARRHenius CO " + co;
        if (ch != null) s += "\nARRHenius CH " + ch;
        if (h2 != null) s += "\nARRHenius H2 " + h2;
        return s;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = buildCommand();
        return freeformCommand;
    }
}
