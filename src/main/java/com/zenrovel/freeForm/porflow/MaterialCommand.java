/*
 * Composes a MATErial line from an optional type number, an optional region with an optional
 * subregion, and a field-only flag. generateFreeformCommand appends the clauses in that order.
 */
package com.zenrovel.freeForm.porflow;

import com.zenrovel.freeForm.acrCmd;

public class MaterialCommand extends acrCmd{

	/**
	 * -1 marks an unset type, and in that case the type clause is omitted.
	 */
	int _materialType = -1;
	String _region = null;
	String _subRegion = null;
	boolean _field = false;

	String _command = "MATErial";
	
	public void setMaterialType(int materialType) {
		_materialType = materialType;
	}
	
	public void setRegion(String region) {
		_region = region;
	}
	
	public void setSubRegion(String subRegion) { 
		_subRegion = subRegion;
	}
	
	public void setField(boolean field) {
		_field = field;
	}
	
	@Override
	public String generateFreeformCommand() {
		// Reset first so repeated calls rebuild the line instead of appending to the previous
		// result.
		_command = "MATErial";
		if (_materialType != -1) _command += " type " + _materialType;
		
		if (_region != null) {
		// The subregion only counts when a region is set. Region "3" with subregion "top" adds "
		// for only the top boundary of ID = 3".
		if (_subRegion != null) _command += " for only the " + _subRegion + " boundary" + 
				" of ID = " + _region;
		else _command += " as the subregion ID = " + _region;
	}
	
	if (_field) _command += " for FIELD nodes only";
	// The entire-domain clause appears only when neither the field flag nor a region is set.
	if (!_field && _region == null) _command += " for entire domain";
	
	return _command;
	}

}
