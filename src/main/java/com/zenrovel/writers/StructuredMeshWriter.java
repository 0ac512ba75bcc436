/*
 * Writes the vertex coordinates of a structured grid to one text file. The constructor reads the
 * grid sizes and coordinate arrays from the dataset once and keeps them in fields; write() only
 * reads those fields, so it must run after a successful constructor. The file holds a header line
 * of cell counts, then an x block, a y block and, in 3D, a z block.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class StructuredMeshWriter
{
	private StructuredDataSet	_dataset;
	private String 				_vertexOutURL;
	private int					_imax = 0;
	private int					_jmax = 0;
	private int					_kmax = 0;
	/**
	 * Each of these is one less than the matching grid maximum, and these values, not the maxima,
	 * go into the header; imax 5, jmax 7 gives "4 6".
	 */
	private int					_ivert = 0;
	private int					_jvert = 0;
	private int					_kvert = 0;
	private int					_dim = 0;
	private double[]			_xc;
	private double[]			_yc;
	private double[]			_zc;
	private double[]			_tc;
	private int					_length = 0;
	private AcrException		_initError = null;
	//------------------------------------------------------------------------>>>>>>
	/**
	 *  Sets up the data and URL's for .XYZ file.
	 *
	 */
		public StructuredMeshWriter(StructuredDataSet theDataSet, String theURL)
			{
				//set up initial references.
				_dataset = theDataSet;
				_vertexOutURL = theURL;
				
				_dim = _dataset.getDim();
				
				try
				{
					_imax = _dataset.getImax();
					_jmax = _dataset.getJmax();
					_kmax = _dataset.getKmax();
				}
				catch (AcrException aex)
				{
					aex.printStackTrace();
					// On failure the later fields keep their defaults: _length stays 0 and the
					// coordinate arrays stay null. write() then throws an IOException instead of
					// writing a file.
					_initError = aex;
					return;
				}
				
				_ivert = _imax - 1;
				_jvert = _jmax - 1;
				_kvert = _kmax - 1;
				
				_xc = _dataset.getXC();
				_yc = _dataset.getYC();
				_zc = null;
				_tc = null;
				_length = _dataset.getNumberOfVertices();
								
				if(3 == _dim)
				{
					_zc = _dataset.getZC();
					
					// For a cylindrical 3D grid the second column holds the radius rc(i) and the
					// third holds the getTC() values, replacing the Cartesian y and z; the new y
					// array is sized by _length.
					if (_dataset.isCylindrical())
					{	
						_yc = new double[_length];
						_zc = null;
						_zc = _dataset.getTC();
						for (int i =0; i< _length ; i++)
							_yc[i] = _dataset.rc(i);
					}
				}
			}
	
	//------------------------------------------------------------------------<<<<<<



	//------------------------------------------------------------------------>>>>>>
	/**
	 *  Writes the vertices to the .XYZ file specified
	 *
	 */
		public void write() throws IOException
		{
			int					z;
			PrintWriter 	out = null;
			
			if (_initError != null)
				throw new IOException("Grid dimensions could not be read from the dataset", _initError);
			
			out = new PrintWriter(new BufferedWriter(new FileWriter(_vertexOutURL)));
			// The third count is written only when _dim is 3, matching the z block written only in
			// 3D.
			out.println(""+_ivert+" "+_jvert+(_dim ==3 ? " "+_kvert : ""));
			
			z=0;
			
			// Values go four to a line, with z counting values on the current line; 10 values give
			// lines of 4, 4 and 2.
			for(int i = 0; i < _length; i++)
			{
				out.print(" "+_xc[i]+" ");
				z++;
				if(z==4)
				{
					out.println();
					z=0;
				}
			}
			
			// When the count is a multiple of four the last line is already ended, so this leaves
			// an empty line between blocks.
			out.println();
			
			z=0;
			
			for(int i = 0; i < _length; i++)
			{
				out.print(" "+_yc[i]+" ");
				z++;
				if(z==4)
				{
					out.println();
					z=0;
				}
			}
			
			out.println();
			
			if(_dim == 3)
			{
				z=0;
				
				for(int i = 0; i < _length; i++)
				{
					out.print(" "+_zc[i]+" ");
					z++;
					if(z==4)
					{
						out.println();
						z=0;
					}
				}
				
				out.println();
			}
			
			out.flush();
			out.close();			
			
			
			return;
		}
	
	//------------------------------------------------------------------------<<<<<<
	
}//end class
