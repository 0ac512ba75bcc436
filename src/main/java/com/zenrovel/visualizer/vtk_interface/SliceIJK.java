/*
 * Extracts an index-range sub-block of a structured grid with a vtkExtractGrid. The start and end
 * indices are stored at construction. setInputAndGetOutput attaches the input, sets the volume of
 * interest and calls update, which runs the filter and caches its result in _output; that cached
 * field is what the method returns.
 */
package com.zenrovel.visualizer.vtk_interface;

import vtk.vtkExtractGrid;
import vtk.vtkImplicitFunction;
import vtk.vtkPointSet;
import vtk.vtkStructuredGrid;

/**
 *  Objects of this class specify beginning and ending indices
 *  that are used in an
 *  vtkExtractGrid.
 */

public final class SliceIJK extends Slice {



   /**
    * Indices are held zero-based, and both text forms add one to each, so an istart of 0 is
    * written as 1.
    */
   private int _istart, _jstart, _kstart;
   private int _iend, _jend, _kend;

   private vtkExtractGrid _extractGrid;
   private vtkPointSet _output;


   public SliceIJK(int istart, int jstart, int kstart,
                          int iend, int jend, int kend) {
       super(-1);
      _istart = istart;
      _jstart = jstart;
      _kstart = kstart;

      _iend = iend;
      _jend = jend;
      _kend = kend;

      _extractGrid = new vtkExtractGrid();
   }


   void nullify() {
      _extractGrid = null;
      _output = null;
   }


   public vtkImplicitFunction getCutFunction() {
      // No implicit function is involved, so null is returned.
      return null;
   }


   public void update() {
      _extractGrid.Update();
      _output = _extractGrid.GetOutput();
   }


   public vtkPointSet setInputAndGetOutput(vtkPointSet in) {

      // The cast requires a vtkStructuredGrid; any other vtkPointSet throws ClassCastException
      // here.
      vtkStructuredGrid inS = (vtkStructuredGrid) in;
      _extractGrid.SetInput(inS);
      // VTK takes the volume of interest as i-min, i-max, j-min, j-max, k-min, k-max, so starts
      // and ends are interleaved per axis.
      _extractGrid.SetVOI(_istart,_iend,_jstart,_jend,_kstart,_kend);

      update();

      return _output;
   }


   String saveSlice() {
      StringBuffer sb = new StringBuffer();
      sb.append("IJK");
      sb.append(";"+(_istart+1));
      sb.append(";"+(_jstart+1));
      sb.append(";"+(_kstart+1));
      sb.append(";"+(_iend+1));
      sb.append(";"+(_jend+1));
      sb.append(";"+(_kend+1));

      return sb.toString();
   }

   String getName() {
      StringBuffer sb = new StringBuffer();
      sb.append("IJK :: ");
      sb.append(_istart+1);
      sb.append(";");
      sb.append(_jstart+1);
      sb.append(";");
      sb.append(_kstart+1);
      sb.append(" ;; ");
      sb.append(_iend+1);
      sb.append(";");
      sb.append(_jend+1);
      sb.append(";");
      sb.append(_kend+1);
      return sb.toString();
   }
}
