/*
 * Holds a variable's number, names and flags, and decides whether it qualifies for each output
 * selection. selectAns, selectPor and selectTid each require a real, nodal variable with a valid
 * short name, plus their own flag.
 */
package com.zenrovel.acrShell;

public class AcrVarType
{
	public int nvar = -1;
	public boolean isReal = true;
	public boolean isDiffEqn = true;
	public boolean isTypeNodal = true;
	public boolean isAnswer = true;
	public boolean isPorflow = true;
	public boolean isTidal = true;
	public boolean isSpecies = false;
	public String shortName;
	public String shortName8;
	public String fullName;

	public String toString()
    {
	    return shortName + "  "
            	    + (isReal ? "real" : "integer")
            	    + "  " + (isDiffEqn ? "diffEqn" : "alg")
            	    + "  " + (isTypeNodal ? "nodal" : "NOT_node")
            	    + "  " + (isAnswer ? "answer" : "")
            	    + "  " + (isPorflow ? "porflow" : "") 
            	    + "  " + (isTidal ? "tidal" : "")
            	    + "  " + nvar
            	    + "  " + (checkName() ? "" : "bad name");
    } // toString

	/**
	 * Trims first, so surrounding blanks are allowed and an all-blank name passes. A null
	 * shortName throws NullPointerException here, and so also in toString and the select methods.
	 */
	public boolean checkName()
    {
    	String s1 = shortName.trim();
    	for(int i=0; i<s1.length(); i++) {
    		if(!Character.isLetterOrDigit(s1.charAt(i))) return false;
    	}
    	return true;
    }

	public boolean selectAns()
	{
		return (isReal && isTypeNodal && checkName() && isAnswer);
	}
	public boolean selectPor()
	{
		return (isReal && isTypeNodal && checkName() && isPorflow);
	}
	public boolean selectTid()
	{
		return (isReal && isTypeNodal && checkName() && isTidal);
	}

} // AcrVarType
