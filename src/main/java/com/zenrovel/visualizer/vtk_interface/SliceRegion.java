/*
 * Samples a point set's data onto a fixed region grid with a vtkProbeFilter. The region grid given
 * at construction is the probe's input, and each setInputAndGetOutput call makes the incoming
 * point set the source and runs the probe.
 */
package com.zenrovel.visualizer.vtk_interface;

import vtk.vtkImplicitFunction;
import vtk.vtkPointSet;
import vtk.vtkProbeFilter;
import vtk.vtkUnstructuredGrid;

/**
 *  Objects of this class specify a  vtkUnstructuredGrid that is used in a 
 *  vtkProbeFilter.
 */

public final class SliceRegion extends Slice {

   private vtkUnstructuredGrid _rgn;
   private vtkProbeFilter _probe;
   private String _name;

   public SliceRegion(vtkUnstructuredGrid rgn, String name
                                   ) {
       super(-2);
      _rgn = rgn;

      _probe = new vtkProbeFilter();
      _probe.SetInput(_rgn);

      _name = name;
   }


   void nullify() {
      _rgn = null;
      _probe = null;
   }

   public vtkImplicitFunction getCutFunction() {
      return null;
   }


   public vtkPointSet setInputAndGetOutput(vtkPointSet in) {

      // The incoming data is what gets sampled; the constructor's region grid remains the geometry
      // it is sampled at.
      _probe.SetSource(in);
      _probe.Modified();
      _probe.Update();

      return (vtkPointSet) _probe.GetOutput();
   }


   public void update() {
      // Only marks the probe stale; it executes again at the next setInputAndGetOutput.
      _probe.Modified();
   }


   String saveSlice() {
      StringBuffer sb = new StringBuffer();
      sb.append("Region");
      sb.append(";"+_name);

      return sb.toString();
   }

   String getName() {
      return  "Region: "+_name;
   }
}
