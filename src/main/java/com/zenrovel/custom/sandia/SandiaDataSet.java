/*
 * Holds the input parameters for a cavern flow model in public fields: pipe and cavern geometry,
 * per-phase inlet, outlet and oil-blanket values, fluid properties, grid sizes and sonar settings.
 * setNumberOfPhases must run before any per-phase setter, because it allocates every per-phase
 * array. The pipe-dimension setters must run before setSwapFlag, which reads their radii to derive
 * each phase's inlet area. Main.is2D chooses between the 3D and 2D area formulas.
 */
package com.zenrovel.custom.sandia;

import com.zenrovel.acrShell.Main;

import java.util.Vector;

public class SandiaDataSet {


	/**
	 * Length of every per-phase array once setNumberOfPhases has run.
	 */
	public int _numberOfPhases;

	public boolean _uniformGrid=false;  
	

	
	/**
	 * Casing radius and both pipe thicknesses start at 0. The thicknesses are filled only by the
	 * pipe-dimension setters.
	 */
	public double _innerPipeInnerRadius, 
				  _innerPipeOuterRadius,
				  _outerPipeInnerRadius,
				  _outerPipeOuterRadius,
				  _casingRadius  = 0,
				  _innerPipeThickness = 0,
				  _outerPipeThickness = 0,
				  _casing,
				  _cavernFloor,
				  _cavernDepth,
				  _initalBorehole,
				  _saltBelowFloor,
				  _cavernRadius,
				  _boreholeRadius;

   public double[] _inlet,
   				   _outlet,
   				   _oilBlanket,
   				   _inletArea;
   
   public boolean[] _swapInletOutlet;
   
   /**
    * Running maximum of the oil-blanket values passed to setInletOutletOilBlanket. Because it
    * starts at 0, negative values never raise it.
    */
   public double _highestOilBlanket = 0;


   
   /**
    * Per-phase grid indices, indexed by phase like _inlet and sized by setNumberOfPhases.
    */
   public int[] _inletI,
				_inletJ,
   			    _outletI,
   			    _outletJ,
			    _oilBlanketI,
				_oilBlanketJ;

   public boolean _turbulenceFlag;
   public boolean _saveSequenceFlag = false;   

   public double _density,
				 _viscosity;
   
   public String _symmetry;
   
   public  double[] gravity = new double[3];
   public Vector _locateCommands;
   public boolean _writeLocateIJK = true;
   public Vector _locateCommandsIJK;
   public Vector _locateCommandsCoor;
   
   
   //settings
   public boolean  _constantCavern;
   
   //block settings
   public Vector _cavernX, //relative to borehole wall and start at the cavern origin_
				 _cavernR; //from cavern origin
   
   public boolean _originIsGround = true;

   public boolean[] _locateFluid;
   
   public double _lowestR;

   // 3d sonar settings
   public boolean _read3DCavernDataFromFile = true;   
   public String _3dSonarDataFileName = "F:\\shared\\sandia\\3dsonar\\BH-114Atest.eff\\"; 
   public boolean _insoluble=false;
   public double _insolubilityContent;
   public int _insolubleModifier=-1;
   public double _insolubleBlockGrowthSize;
   public boolean _includePipeThickness=false; 
   
   

   public int _iCells,
   		      _jCells,
   		      _kCells;
   
   

   
   public double _areaFactor = 1;

   
   /**
    * Only the vectors are created here. The per-phase arrays stay null until setNumberOfPhases is
    * called.
    */
   public SandiaDataSet() {
	   _locateCommands = new Vector();
	   _locateCommandsIJK = new Vector();
	   _locateCommandsCoor = new Vector();
	   _cavernX = new Vector();
	   _cavernR = new Vector();
	}
   
   /**
    * Calling this again replaces every per-phase array with a fresh zero-filled one, which
    * discards earlier per-phase values.
    */
   public void setNumberOfPhases(int numberOfPhases){
  	_numberOfPhases = numberOfPhases;
  	_inlet = new double[_numberOfPhases];
  	_outlet = new double[_numberOfPhases];
  	_oilBlanket = new double[_numberOfPhases];
  	_inletArea = new double[_numberOfPhases];
  	_swapInletOutlet = new boolean[_numberOfPhases];
	_inletI = new int[_numberOfPhases];
	_outletI = new int[_numberOfPhases];
	_oilBlanketI = new int[_numberOfPhases];
	_inletJ = new int[_numberOfPhases];
	_outletJ = new int[_numberOfPhases];
	_oilBlanketJ = new int[_numberOfPhases];
  	_locateFluid = new boolean[_numberOfPhases];
   }
   
   public void setCavernDimensions(double cavernFloor, 
		   						   double saltBelowFloor,
		   						   double cavernRadius) {
	_cavernFloor = cavernFloor;
	_saltBelowFloor = saltBelowFloor;
	// For example, a floor of 1000 and 200 of salt below it give a depth of 1200.
	_cavernDepth = cavernFloor + saltBelowFloor;
	_cavernRadius = cavernRadius;
   }
   
   public void setInnerPipeDimensions(double innerPipeInnerRadius, double innerPipeOuterRadius) {
		_innerPipeInnerRadius = innerPipeInnerRadius;
		_innerPipeOuterRadius = innerPipeOuterRadius;
		// Thickness is outer minus inner, so swapped arguments give a negative value.
		_innerPipeThickness  = innerPipeOuterRadius-innerPipeInnerRadius; 
   }
   
   public void setOuterPipeDimensions(double outerPipeInnerRadius, double outerPipeOuterRadius) {
		_outerPipeInnerRadius = outerPipeInnerRadius;
		_outerPipeOuterRadius = outerPipeOuterRadius;
		_outerPipeThickness  = outerPipeOuterRadius-outerPipeInnerRadius; 
   }
   
   public void setSwapFlag(int phaseIndex, boolean swapFlag) {
	 _swapInletOutlet[phaseIndex] = swapFlag;
	 
	 // By default the outer radius of each pipe is used. With _includePipeThickness set, the inner
	 // radii are used instead.
	 double outerRadiusToUse = _innerPipeOuterRadius,
	 		innerRadiusToUse = _outerPipeOuterRadius,
	 		innerPipeRadiusToUse = _innerPipeOuterRadius;
	 
	 if (_includePipeThickness) {
		 outerRadiusToUse = _innerPipeInnerRadius;
		 innerRadiusToUse = _outerPipeInnerRadius;
	 } 
	 

	 // A swapped phase enters through the annulus between the pipes. For example, an outer pipe
	 // radius of 3 and an inner pipe outer radius of 2 give π(9−4) ≈ 15.71, or (9−4)·0.5 = 2.5 in
	 // 2D.
	 if (swapFlag) {
       _inletArea[phaseIndex] = Math.PI*(innerRadiusToUse*innerRadiusToUse-innerPipeRadiusToUse*innerPipeRadiusToUse);
       if (Main.is2D()) _inletArea[phaseIndex] = ((innerRadiusToUse*innerRadiusToUse-innerPipeRadiusToUse*innerPipeRadiusToUse)*.5);
	 } else {
	   // An unswapped phase enters through the inner pipe's circle. For example, radius 2 gives 4π
	   // ≈ 12.57, or 4·0.5 = 2 in 2D.
	   _inletArea[phaseIndex] = Math.PI*(outerRadiusToUse*outerRadiusToUse);	                                                                                                     
       if (Main.is2D()) _inletArea[phaseIndex] = ((outerRadiusToUse*outerRadiusToUse)*.5);
	 }
   }
   
   
   
   public void setInletOutletOilBlanket(int phaseIndex,
		   								double inlet,
		   								double outlet,
		   								double oilBlanket) {
   
	   // phaseIndex must be below _numberOfPhases, or an ArrayIndexOutOfBoundsException is thrown.
	   _inlet[phaseIndex] = inlet;
   	   _outlet[phaseIndex] = outlet;
       _oilBlanket[phaseIndex] = oilBlanket;
       
       //////needs to take note of the direction  
       if (_highestOilBlanket < oilBlanket) _highestOilBlanket = oilBlanket;
    }
   

	public void writeSandiaDatasetToFile() {
	
		
		
		
	}

	

	

}
