package com.zenrovel.visualizer.vtk_interface;

import vtk.vtkImplicitFunction;
import vtk.vtkPointSet;

/**
 *  Objects of this class specify how a slice is taken from a vtkPointSet,
 *  e.g. with a cut function, an extracted grid or a probe.
 */

public abstract class Slice {


   protected boolean _isVisible = true;
   /**
    * Subclasses set this to 0 (plane), 1 (cylinder), -1 (IJK) or -2 (region).
    */
   protected int _type;

   public Slice(int type) { _type = type; };


   abstract void nullify();

   public abstract vtkImplicitFunction getCutFunction();
   public abstract void update() ;
   public int getType() {return _type; };
   public abstract vtkPointSet setInputAndGetOutput(vtkPointSet in);
   public void setVisible(){_isVisible = true; };
   public void setInvisible(){_isVisible = false; };
   public boolean isVisible() {return _isVisible; };
   /**
    * Returns a semicolon-separated record whose first field names the slice kind.
    */
   abstract String saveSlice();
   abstract String getName();

}
