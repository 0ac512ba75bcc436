/*
 * Builds one solver line for a chemical reaction source term from three strings set beforehand;
 * generateFreeformCommand joins them after a fixed keyword and a leading newline.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class SourceTermsChemicalCommand extends acrCmd
{
    private String chemicalReactionLinearCommand = null;
    private String sourceTermRegionDomainType = null;
    private String sourceTermLinearType = null;
    /**
     * This private field hides the inherited field of the same name, so generation updates only
     * this copy.
     */
    private String freeformCommand = null;
    
    public void setSourceTermLinearCombination(String chemicalReactionLinearCommand)
    { 
        this.chemicalReactionLinearCommand = chemicalReactionLinearCommand;
    }
    
    public void setSourceTermRegionDomainType(String sourceTermRegionDomainType)
    {
        this.sourceTermRegionDomainType = sourceTermRegionDomainType;
    }
    
    public void setSourceTermLinearType(String sourceTermLinearType)
    {
        this.sourceTermLinearType = sourceTermLinearType;
    }
    
    @Override
    public String generateFreeformCommand() {
        // The parts go in the order linear type, reaction text, region type, separated by spaces;
        // any part never set prints as null under Java string concatenation.
        freeformCommand = "\nSOURce REACtion type :" + sourceTermLinearType +
                           " " + chemicalReactionLinearCommand +
                           " " + sourceTermRegionDomainType; 
        return freeformCommand;
    }
}
