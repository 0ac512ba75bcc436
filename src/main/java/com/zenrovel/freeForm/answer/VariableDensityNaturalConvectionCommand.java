/*
 * Collects gas and buoyancy settings as strings and renders them as five newline-separated solver
 * lines, the last a fixed wall-pressure statement.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.freeForm.acrCmd;

public class VariableDensityNaturalConvectionCommand extends acrCmd
{   
    String density;
    String gravity;
    String avgTemp;
    String sourceCoeff;
    String PCoeff;
    String direction;
    String molecularweight;
    
    public void setmolecularWeight(String molecularweight)
    {
        this.molecularweight = molecularweight;
    }
    
    public void setDensity(String density)
    {
        this.density = density;
        // The density is also passed to Main.setDensity when it is set, before any command is
        // generated.
        Main.setDensity(density);
    }
    
    public void setGravity(String gravity)
    {
        this.gravity = gravity;
    }
    
    public void setPCoeff(String PCoeff)
    {
        this.PCoeff = PCoeff;
    }
    
    public void setDirection(String direction)
    {
        this.direction = direction;
    }
    
    public String generateFreeformCommand()
    {
        // The text has no leading newline, and each unset value prints as null; PCoeff "0.5" with
        // direction "Y" gives "SET LINEAR P= 0.5 * Y".
        freeformCommand = "GAS molecular weight "+molecularweight+"\n"+
                          "DENSITY "+density+ "\n"+
                          "GRAV "+gravity+ "\n"+
                          "SET LINEAR P= "+PCoeff+" * "+direction+ "\n"+
                          "WALL P EXTRapolated Linearly at all walls";
        return freeformCommand;
    }
}
