/*
 * Cuts a point set with a vtkCylinder held inside a vtkCutter. The constructor wires the function
 * into the cutter once. Callers shape the cylinder through getCutFunction and call update to mark
 * it stale, and setInputAndGetOutput then runs the cut.
 */
package com.zenrovel.visualizer.vtk_interface;

import vtk.vtkCutter;
import vtk.vtkCylinder;
import vtk.vtkImplicitFunction;
import vtk.vtkPointSet;

/**
 *  Objects of this class specify a  vtkCylinder that is used in a 
 *  vtkCutter.
 */

public final class SliceCylinder extends Slice {


   private vtkCutter _cutter;
   private vtkPointSet _output;
   private vtkCylinder _function;

   public SliceCylinder() {
       // Slice type code 1 marks this kind of slice.
       super(1);
      _function = new vtkCylinder();

      _cutter = new vtkCutter();
      _cutter.SetCutFunction(_function);
   }


   void nullify() {
      _cutter = null;
      _output = null;
      _function = null;
   }


   public vtkImplicitFunction getCutFunction() {
      return _function;
   }


   public void update() {
      // Marking both objects modified makes the next cutter Update re-execute even when only the
      // cylinder's parameters changed through getCutFunction.
      _cutter.Modified();
      _function.Modified();
   }


   public vtkPointSet setInputAndGetOutput(vtkPointSet in) {
      _cutter.SetInput(in);
      _cutter.Update();
      return _cutter.GetOutput();
   }


   /**
    * Writes the tag and then eight fields that are each the constant 0; no cylinder parameters are
    * read.
    */
   String saveSlice() {
      StringBuffer sb = new StringBuffer();
      sb.append("Cylinder");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      sb.append(";"+"0");
      return sb.toString();
   }


   String getName() {
      StringBuffer sb = new StringBuffer();
      sb.append("Cylinder:: ");
      sb.append("0");
      sb.append(";");
      sb.append("0");
      sb.append(";");
      sb.append("0");
      sb.append(" ;; ");
      sb.append("0");
      sb.append(";");
      sb.append("0");
      sb.append(";");
      sb.append("0");
      sb.append(" ;; ");
      sb.append("0");
      sb.append(";");
      sb.append("0");

      return sb.toString();
   }
}
