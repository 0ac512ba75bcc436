/*
 * Builds a STORage coefficient line from a mode, a coefficient, a region and an optional
 * functional suffix.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class StorageCommand extends acrCmd{
	
	
	private String storageCoefficientMode;
	private String storageCoefficient;
	private String storageRegion;
	private String functionalCommand;
	
	private String freeformCommand;

	public void setSpecificationMode(String storageCoefficientMode){
		this.storageCoefficientMode=storageCoefficientMode;
	}
	
	public void setStorageCoefficient(String storageCoefficient){
		this.storageCoefficient=storageCoefficient;
	}
	
	public void setStorageRegion(String storageRegion){
		this.storageRegion=storageRegion;
	}
	
	public void setFunctionalCommand(String functionalCommand){
		this.functionalCommand=functionalCommand;
	}

	@Override
	public String generateFreeformCommand() {
		 // Only the suffix is null-checked, so a space always precedes it and the other parts read
		 // null when unset. Mode "M", coefficient "1" and region "R" without a suffix give
		 // "\nSTORage coefficient M 1 R ".
		 freeformCommand="\nSTORage coefficient "+storageCoefficientMode+" "+storageCoefficient+" "+storageRegion+" "
	                          +(functionalCommand!=null?functionalCommand:"");
		
		return freeformCommand;
	}
	
}
