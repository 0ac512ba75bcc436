/*
 * Cuts a point set with a vtkPlane held inside a vtkCutter. getCutFunction returns the same plane
 * the cutter uses, so changing its origin or normal and then calling update alters the next cut.
 * The two text methods read the plane's current origin and normal each time.
 */
package com.zenrovel.visualizer.vtk_interface;

import vtk.vtkCutter;
import vtk.vtkImplicitFunction;
import vtk.vtkPlane;
import vtk.vtkPointSet;

/**
 *  Objects of this class specify a  vtkPlane that is used in a 
 *  vtkCutter.
 */

public final class SlicePlane extends Slice {


   private vtkCutter _cutter;
   private vtkPointSet _output;
   private vtkPlane _function;

   public SlicePlane() {
       super(0);
      _function = new vtkPlane();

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
      _cutter.Modified();
      _function.Modified();
   }


   /**
    * Update runs the cutter immediately, so the returned output reflects the plane as it is now.
    */
   public vtkPointSet setInputAndGetOutput(vtkPointSet in) {
      _cutter.SetInput(in);
      _cutter.Update();
      return _cutter.GetOutput();
   }


   /**
    * Writes the tag, then origin x, y, z and normal x, y, z, separated by semicolons; for example,
    * a plane through the origin with normal along z gives Plane;0.0;0.0;0.0;0.0;0.0;1.0.
    */
   String saveSlice() {
      StringBuffer sb = new StringBuffer();
      sb.append("Plane");
      double[] orig = _function.GetOrigin();
      double[] norm = _function.GetNormal();
      sb.append(";"+orig[0]);
      sb.append(";"+orig[1]);
      sb.append(";"+orig[2]);
      sb.append(";"+norm[0]);
      sb.append(";"+norm[1]);
      sb.append(";"+norm[2]);

      return sb.toString();
   }

   /**
    * Origin and normal are separated by " ;; " and their components by ";".
    */
   String getName() {
      StringBuffer sb = new StringBuffer();
      sb.append("Plane :: ");
      double[] orig = _function.GetOrigin();
      double[] norm = _function.GetNormal();
      sb.append(orig[0]);
      sb.append(";");
      sb.append(orig[1]);
      sb.append(";");
      sb.append(orig[2]);
      sb.append(" ;; ");
      sb.append(norm[0]);
      sb.append(";");
      sb.append(norm[1]);
      sb.append(";");
      sb.append(norm[2]);
      return sb.toString();
   }
}
