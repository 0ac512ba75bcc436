/*
 * Builds one line of text that starts with TRANsport from string values given through setters.
 * generateFreeformCommand joins them in a fixed order, keeps the text in its own freeformCommand
 * field and returns it. The setters may be called in any order, but every value the line uses
 * should be set first, because an unset field is concatenated as the word null.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class TransportPropertiesCommand extends acrCmd {
	private String transportFrom;
	private String transportThru;
	private String transportSkip;
	private String applyTo;
	private String partitionCoefficient;
    private String molecularDiffusivity;
    private String LDispersivity;
    private String TDispersivity;

	private String freeformCommand;
	private String inputFluidPhase;
	private String dependentVariable;
	private String fluidType;
	
	public TransportPropertiesCommand() {

	}

	public void setTransportFrom(String transportFrom) {
		this.transportFrom = transportFrom;
	}

	public void setTransportThru(String transportThru) {
		this.transportThru = transportThru;
	}

	public void setTransportSkip(String transportSkip) {
		this.transportSkip = transportSkip;
	}

	public void setApplyTo(String applyTo) {
		this.applyTo = applyTo;
	}

	public void setPartitionCoefficient(String partitionCoefficient) {
		this.partitionCoefficient = partitionCoefficient;
	}
	
	public void setMolecularDiffusivity(String molecularDiffusivity) {
		this.molecularDiffusivity = molecularDiffusivity;
	}

	public void setLDispersivity(String LDispersivity) {
		this.LDispersivity= LDispersivity;
	}
	
	public void setTDispersivity(String TDispersivity) {
		this.TDispersivity= TDispersivity;
	}
	
	/**
	 * Stored as dependentVariable, which becomes the second word after TRANsport.
	 */
	public void setTransportVariable(String dependentVariable) {
		this.dependentVariable= dependentVariable;
	}

	/**
	 * Stored as fluidType, which becomes the third word after TRANsport.
	 */
	public void setFluidPhaseType(String fluidType) {
		this.fluidType= fluidType;
	}

	public String generateFreeformCommand() {
		// The order is apply-to, variable, fluid, then kd, DM, alphaL and alphaT. For example ALL,
		// C, LIQUID, 0.5, 1e-9, 2 and 0.2 give "TRANsport ALL C LIQUID kd=0.5 DM=1e-9 alphaL=2
		// alphaT=0.2".
		this.freeformCommand = "TRANsport "+ this.applyTo +" " + this.dependentVariable+" "+ this.fluidType 
		+ " kd=" +this.partitionCoefficient
		+ " DM=" +this.molecularDiffusivity
		+ " alphaL=" +this.LDispersivity
		+ " alphaT=" +this.TDispersivity;
		return this.freeformCommand;
		
	}
}
