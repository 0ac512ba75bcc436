package com.zenrovel.grid2da.gui;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class NewEZGridDialog extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener {
	private static Dimension _drawpanelSize;
	private DrawPanel _drawPanel;
	private Grid2DController _g;
	private MeshRefinementDialog _mrd;
	private Dialog _parent;
	private SandiaUtilsDialog _sandiaUtilsDialog;
	private SandiaGridDialog2 _sandiaGridDialog2;
	/**
	 * Static, so the last used directory is shared by every dialog instance. It starts at the
	 * working directory.
	 */
	private static String _auxFilesDirectory = ".";
	private Geometry3DPanel _geometry3DPanel;
	public int _sandiaPhase;
	public SandiaDataSet _sandiaDataSet = new SandiaDataSet();
	public boolean _isSandia = false;
	public boolean _secondInstance = false;
	private InsertSurfaceData _surfaceData;
	private String _insertFileName = ""; 
	
	//3D objects
	public VisualSettings3D _visualSettings3D = new VisualSettings3D();

	//true if structured and orthogonal, false otherwise
	public boolean _structuredAndOrthogonalGrid = false;
    
    CardLayout cardEZGrid;
	private JPanel jPanelEZGrid;
	private JPanel jPanelCenter;
	
	/**
	 * Tears the controller and both view panels down and rebuilds them empty. Structured grid
	 * regions are cleared before the shapes and key points they refer to.
	 */
	public void clearGeometryAndMesh(){
    	if (isStructured()){
    		clear2DGrid();
    		deleteALLGrid2DRegions();
            _g.unmergeAllTopologyControlPoints();
    		if (is3D()){
	    		deleteALLGrid3DRegions();
    		}
    	} else {
    		clear2DMesh();
    		
    	}
        // The count is read once, before the loop, so the loop covers every shape present at
        // entry.
        int numShapes = _g.getNumberOfShapes();
        for (int i = 0; i < numShapes; i++) {
            this.deleteShape(i);
        }
        _g.deleteAllKeyPoints();
        // Panels are detached from the card container before being dropped, so it holds no stale
        // children.
        jPanelCenter.remove(_drawPanel);
        jPanelCenter.remove(_geometry3DPanel);
        _drawPanel.nullify();
        _drawPanel = null;
        _geometry3DPanel = null;
        _g.nullify();
        _g = null;
        System.gc();
        // A new controller must exist before the panels are rebuilt and before setDrawPanelViews
        // runs.
        _g = new Grid2DController(this);
    
        _drawPanel = new DrawPanel();
        _drawPanel.setPreferredSize(_drawpanelSize);
        _drawPanel.setMinimumSize(new Dimension(256,256));
        
        _geometry3DPanel = new Geometry3DPanel(this, this._visualSettings3D);
        // These card names must match the names passed to clayout.show below.
        jPanelCenter.add("drawpanel", _drawPanel);
        jPanelCenter.add("3Dpanel",_geometry3DPanel);
        
        _drawPanel.showTopologyControlPointNumbers(true);
        cardEZGrid.show(jPanelEZGrid, "draw");
        CardLayout clayout = (CardLayout)(jPanelCenter.getLayout());
        clayout.show(jPanelCenter, "drawpanel");
        setDrawPanelViews();
        _drawPanel.setMode(3);
        this._drawPanel.updateDisplayAndPixelTransforms();

	}
    private void jButton3ActionPerformed(ActionEvent evt) {
      if (JOptionPane.showConfirmDialog(this, "<html><center>Are you sure " +
                    "you want to cancel and go back to CFDStudio? Yes/No?</center></html>",
                    "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                doClose(0);
      }//end if
    }
    public void translateGrid2D(double dx, double dy) {
        _g.translate(dx, dy);
        this._drawPanel.updateDisplayAndPixelTransforms();
    }
    public void rotateGrid2D(double degrees) {
        _g.rotate(degrees);
        this._drawPanel.updateDisplayAndPixelTransforms();
    }
    
    //opens the Sandia solution mining wizard
    public void doSandiaSolutionMiningWizard() {
    	try {
			_sandiaUtilsDialog = new SandiaUtilsDialog(_parent, false, this);
			_sandiaUtilsDialog.setVisible(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
	public void setViewAxisIndependent(boolean oY) {
        try {
            
            _g.setViewAxisIndependent(oY);
            
            this._drawPanel.updateDisplayAndPixelTransforms();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
    }
	private void formKeyPressed(KeyEvent evt) {
    }

	public void writeTrianglesInMesh2D(String s, String t, String b) throws AcrException, IOException {
        _g.writeTrianglesInMesh2D(s, t, b);
    }
	public void writeTetsInMesh3D(String s, String t, String b) throws AcrException, IOException {
        _g.writeTetsInMesh3D(s, t, b);
    }
	public void writePrismsInMesh3D(String s, String t, String b) throws AcrException, IOException {
        _g.writePrismsInMesh3D(s, t, b);
    }
	public void writeGeometryInAnsysFormat()  throws AcrException, IOException {
		JFileChooser chooser = new JFileChooser();
        NewFileFilter newfilter = new NewFileFilter();
        newfilter.addExtension("ansys");
        newfilter.setDescription("Ansys file.");
        chooser.setFileFilter(newfilter);
        int r;
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Save Geometry As Ansys commands ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));
        r = chooser.showSaveDialog(this);

        if (r == JFileChooser.APPROVE_OPTION) {
            try {
                String fn = chooser.getSelectedFile().getAbsolutePath();
                _g.writeGeometryInAnsysFormat(fn);
                // Remember the directory only once the write has succeeded.
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}
	
	public void writeKilledCellsAsLocateList(String s){
		try {
			_g.writeKilledCellsAsLocateList(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void writeGrid2DRegions(String filename) {
		try {
			_g.writeGrid2DRegions(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void synchronizeGrid3DWithGrid2DinZone(int zoneId, int iRegion, int jRegion, int mode) {
	}
	
	// swathe: 0 = i lines, 1 = j lines, 2 = k lines
	public void deleteGridLine(int swathe, int line) {
		try {
			if(0 == swathe) {
				_g.doDeleteILine(line);
			} 
			else if (1 == swathe) {
				_g.doDeleteJLine(line);
			}
			else if (2 == swathe) {
				_g.doDeleteKLine(line);
			}
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addGridLineMenu() {
		
	}
	
	/**
	 * Swathe uses the same 0/1/2 = i/j/k coding as deleteGridLine; other values add nothing.
	 */
	public void addGridLine(int swathe, int line) {
		try {
			if(0 == swathe) {
				_g.doAddILine(line);
			} 
			else if (1 == swathe) {
				_g.doAddJLine(line);
			}
			else if (2 == swathe) {
				_g.doAddKLine(line);
			}
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
    public void updateKeyPointsPropertiesDialog() {
        Vertex2DVector v2dv = _g.getKeyPointsVector();
        // Nothing is done when there are no key points.
        if (null == v2dv || v2dv.size() < 1) return;
        _g.getKeyPointMergeMap();
    }
	
	public void load3DGrid(String filename) {
		try {
			_g.read3DGrid(filename);
			updateDispay();
			File f = new File(filename);
			load3DGeometry();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void load2DGrid(String filename) {
		try {
			_g.read2DGrid(filename);
			updateDispay();
			File f = new File(filename);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the _surfaceData set by an earlier call; it must not be null here. Nothing is written
	 * unless the user confirms.
	 */
	public void insertSurfaceInto3DGrid(String filename) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
    	_insertFileName = filename;
    	System.out.println("BFC: FileName = " + _insertFileName);    	
		String selectedLabel = "Inserting surface from file " + filename + "\n";	
		selectedLabel += "from ("+ this._surfaceData._startU + "," + this._surfaceData._startV +") to ("+
			this._surfaceData._endU + "," + this._surfaceData._endV + ")\n";
		int res = 0;
		String dir = "i";
		// Surface type 0 is shown as i and 1 as j; any other value is shown as k.
		if(0  == _surfaceData._surfaceType) 
			dir = "i";
		else if(1  == _surfaceData._surfaceType) 
			dir = "j";
		else 
			dir = "k";
		selectedLabel += dir + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
    	res  = JOptionPane.showConfirmDialog(this, selectedLabel, "Insert Surface?", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    	if(JOptionPane.YES_OPTION == res) {
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
					_surfaceData._startU , _surfaceData._startV,_surfaceData._endU , _surfaceData._endV,
					0, 0, _surfaceData._coordinatesXY_YZ_ZX, filename);    		
    	}
	}
	
	public void insertSurfaceInto3DGrid(String filename, InsertSurfaceData surfaceData) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
    	_insertFileName = filename;
    	System.out.println("BFC: FileName = " + _insertFileName);    	
    	// Keeps this data so a later call to the single-argument overload reuses it.
    	_surfaceData = surfaceData;
		String selectedLabel = "Inserting surface from file " + filename + "\n";	
		selectedLabel += "from ("+ this._surfaceData._startU + "," + this._surfaceData._startV +") to ("+
			this._surfaceData._endU + "," + this._surfaceData._endV + ")\n";
		int res = 0;
		String dir = "i";
		if(0  == _surfaceData._surfaceType) 
			dir = "i";
		else if(1  == _surfaceData._surfaceType) 
			dir = "j";
		else 
			dir = "k";
		selectedLabel += dir + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
    	res  = JOptionPane.showConfirmDialog(this, selectedLabel, "Insert Surface?", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    	if(JOptionPane.YES_OPTION == res) {
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
					_surfaceData._startU , _surfaceData._startV,_surfaceData._endU , _surfaceData._endV,
					0, 0, _surfaceData._coordinatesXY_YZ_ZX, filename);    		
    	}		
	}
	
	public void addTopologyLineAt(boolean horizontal, int index) {
		_g.addTopologyLineAt(horizontal, index);
		this._drawPanel.updateDisplayAndPixelTransforms();
	}
	
	public void doTransfinite3d(int i1, int i2, int j1, int j2, int k1, int k2) {
		_g.doTransfinite3d(i1, i2, j1, j2, k1, k2);
	}
	public void doTransfinite2d(int indexA, int indexB, int indexC, int indexD) {
		_g.doTransfinite2d(indexA, indexB, indexC, indexD);
		this._drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	public void doPunchFullHoleOnSurface() {
		
	}
	public void clear2DGrid() {
		_g.clear2DGrid();
		this._drawPanel.repaint();
	}
	
	public void clearTopology() {
		_g.unmergeAllTopologyControlPoints();
		this._drawPanel.repaint();
	}
	
    public void doManuallyMapUnmappedTopologyToGeometry() {
    }
    public void mapTopologyToGeometry() {
    	try{
            _g.mapTopologyToGeometry();
            _drawPanel.setMode(2);
            this._drawPanel.repaint();
    	} catch(Throwable e){
    		e.printStackTrace();
    	}
    }
public void deleteAllUnnamedShapes() {
	try {
		this._g.deleteAllUnnamedShapes();
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void UnDeleteAllUnnamedShapes() {
	try {
		this._g.UnDeleteAllUnnamedShapes();
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteNamedShapes(String name) {
	try {
		this._g.deleteNamedShapes(name);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void UnDeleteNamedShapes(String name) {
	try {
		this._g.UnDeleteNamedShapes(name);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteAllShapesWithLengthLessThan(double length) {
	try {
		this._g.deleteAllShapesWithLengthLessThan(length);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteAllShapesWithLengthGreaterThan(double length){
	try {
		this._g.deleteAllShapesWithLengthGreaterThan(length);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}
public void deleteShape(int index) {
	try {
		this._g.deleteShape(index);
		// Selection is reset to -1 after each shape change.
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}
	public void deleteAllLine2D() {
		try {
			this._g.deleteAllLine2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllLine2D
	
	public void deleteAllCircularArc2D() {
		try {
			this._g.deleteAllCircularArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllCircularArc2D
	
	public void deleteAllEllipticArc2D() {
		try {
			this._g.deleteAllEllipticArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllEllipticArc2D

	public void UnDeleteShape(int index) {
		try {
			// The shape that is restored is the currently selected one; index only chooses what is
			// selected afterwards.
			int selectedShape = this._g.getSelectedShape();
			this._g.UnDeleteShape(selectedShape);
			this._g.selectShape(index);
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end UnDeleteShape
	
	public void UnDeleteAllShapes() {
		try {
			this._g.UnDeleteAllShapes();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllShapes
	
	public void UnDeleteAllLine2D() {
		try {
			this._g.UnDeleteAllLine2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllLine2D
	
	public void UnDeleteAllCircularArc2D() {
		try {
			this._g.UnDeleteAllCircularArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllCircularArc2D

	public void UnDeleteAllEllipticArc2D() {
		try {
			this._g.UnDeleteAllEllipticArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllEllipticArc2D
	
        public void addKeyPoint() {
            this.updateKeyPointsPropertiesDialog();
        }

public void setSweepDialogToUnstructured(boolean unstructured) {
	
}
public void showSweepDialog() {
}
// merge tolerance is the world width of two pixels
public void mergeALLKeyAndControlPoints() {
	double x1, x2;
	double[] d = new double[2];
	try {
		// Map pixel (2,2) and pixel (0,0) to world space and take the x distance between them. For
		// example, at 0.01 world units per pixel the tolerance is 0.02. Only x is used, so the
		// result depends on the current zoom.
		d[1] = 2.0;
		d[0] = 2.0;
		_drawPanel.pixelToWorld(d);
		x1 = d[0];
		d[1] = 0.0;
		d[0] = 0.0;
		_drawPanel.pixelToWorld(d);
		x2 = d[0];
		double tolerance = Math.abs(x1 - x2);
		this._g.mergeTopologyControlPointAndGeometryKeyPoints(tolerance);
		this._drawPanel.updateDisplayAndPixelTransforms();
	} 	catch (Exception exc) {
		exc.printStackTrace();
	} //end try/catch
}
public void doGenerateNewTopology() {
}
public void showEllipticSmoothingDialog() {
}
public void showGridGenerationDialog() {
}
public void showMeshRefinementDialog() {
	// The first call initialises the dialog; later calls only refill its panel. _mrd must already
	// be set.
	if( ! _mrd._isInit) {
		_mrd.init();
	} else {
		_mrd.fillPanel();
	}
	_mrd.show();
	_mrd.toFront();
}
public void setRelativeTolerance( double d ) {
	this._g.setRelativeTolerance(d);
}

	public void mergeKeyPointsWithTolerance() {
		String sTol = JOptionPane.showInputDialog(this, 
			"Merge Duplicate Points: Enter Tolerance", "merge",JOptionPane.WARNING_MESSAGE);
		// A null result means the prompt was cancelled; null and empty input both leave the points
		// unchanged. Text that does not parse is reported and nothing is merged.
		if(null == sTol || sTol.length() < 1) {
			return;
		} //end if
		try {
			double tolerance = Double.parseDouble(sTol.trim());
			mergeKeyPointsWithTolerance(tolerance);
		} catch(Exception exc) {
			exc.printStackTrace();
		} //end try/catch
		
	} //end mergeKeyPointsWithTolerance
	
	public void mergeKeyPointsWithTolerance(double tolerance) {
			this._g.mergeDuplicateGeometryKeyPoints(tolerance);
			_drawPanel.repaint();
			updateShapeSelectionDialog();
		
	} //end mergeKeyPointsWithTolerance
	
  /**
   * The chosen directory is remembered only after a successful read. The display and shape menu
   * are refreshed on every path, including cancel and read failure.
   */
  public void loadGeometryFromDXF(boolean flipYAxis) {

    JFileChooser chooser = new JFileChooser();
    NewFileFilter newfilter = new NewFileFilter();
    newfilter.addExtension("dxf");
    newfilter.setDescription("AutoCad DXF files");
    chooser.setFileFilter(newfilter);

    int r;

    chooser.setDialogTitle("Choose DXF File...");
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setCurrentDirectory(new File(_auxFilesDirectory));
    r = chooser.showOpenDialog(this);

    if (r == JFileChooser.APPROVE_OPTION) {
			try {
				File f = chooser.getSelectedFile();
				BufferedReader in = new BufferedReader(new FileReader(f));
				_g.readDXFGeometry(in, flipYAxis);
				in.close(); in = null;
				_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
    }
    _drawPanel.updateDisplayAndPixelTransforms();
    /// update shapes menu
    updateShapeSelectionDialog();
  } //end loadGeometryFromDXF
  public void okButtonAction() {
	  // A missing 3D grid or mesh only shows a message; the user can still confirm and close.
	  if(is3D()) {
		  if(isStructured()) {
			  if(null == getGrid3D()) 
				 JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
		  } else 
			 if(null == getMesh3D()) 
				JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
	  }
	  // -1 stays unless a dialog answer replaces it; only YES closes.
	  int i  = -1;
	  if(isStructured()) {
		  i  = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?",
		      "Confirm", JOptionPane.YES_NO_OPTION);
	  } else {
		  i  = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?",
			      "Confirm", JOptionPane.YES_NO_OPTION);
	  }
	  System.out.println("\n\n***********************************************************************\n\n");
	  System.out.println("EZGRIDDIALOG - okButtonAction: STRUDCTURED AND ORTHOGONAL: " + _structuredAndOrthogonalGrid);
	  System.out.println("\n\n***********************************************************************\n\n");
	  // Closing with 1 marks completion; the cancel paths close with 0.
	  if(i == JOptionPane.YES_OPTION) {
		  doClose(1);
	  }
  }
public void setInsertFileName(String name) {
	System.out.println("BFC: _secondInstance = " + _secondInstance);
	_insertFileName = name;
	System.out.println("BFC: filename  = " + this._insertFileName);
}

public void setSandiaDataSet() {
	_sandiaDataSet = _sandiaGridDialog2.getSandiaDataSet();
	//IJ pairs for Inlet and Outlet		
	setInletOutletOilBlanketIJ();
}
public int getSandiaPhase() {
	return _sandiaPhase;
}
public double getSandiaInnerPipeInnerRadius() {
	return _sandiaUtilsDialog.getInnerPipeInnerRadius();	
}
public SandiaDataSet getSandiaDataSet() {
	return _sandiaDataSet;
}

/**
 * For each phase, the inlet is probed at the inner pipe's inner radius and the outlet midway
 * between the inner pipe's outer radius and the outer pipe's inner radius. A swap flag exchanges
 * both the x positions and the radii. The inlet, outlet, swap and I/J arrays need at least
 * _numberOfPhases entries.
 */
public void setInletOutletOilBlanketIJ() {
	int nPhases = _sandiaDataSet._numberOfPhases;
	int [] indices = new int [2];
	for(int phase = 0; phase < nPhases; phase++) {
		double inletX = _sandiaDataSet._outlet[phase];
		double inletY = _sandiaDataSet._innerPipeInnerRadius;
		if (_sandiaDataSet._swapInletOutlet[phase]) {
			/// interchange the inlet and outlet positions
			 inletX = _sandiaDataSet._inlet[phase];
			 inletY = 0.5 * (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius);
		} //end if
		// Probe a fixed distance downstream (+x) of the inlet so the lookup lands inside a cell
		// rather than on its edge; the outlet probe below is shifted the same distance the other
		// way (-x).
		_g.findCellContainingPointInGrid2D(inletX + 0.050800000000000005, inletY, indices);

		// Stored values are one more than the indices written by findCellContainingPointInGrid2D;
		// e.g. indices {4, 9} is stored as I=5, J=10.
		_sandiaDataSet._inletI[phase] = (indices[0] + 1);
		_sandiaDataSet._inletJ[phase] = (indices[1] + 1);
		double outletX = _sandiaDataSet._outlet[phase];
		double outletY = 0.5 * (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius);
		if (_sandiaDataSet._swapInletOutlet[phase]) {
			/// interchange the inlet and outlet positions
			 outletX = _sandiaDataSet._inlet[phase];
			 outletY = _sandiaDataSet._innerPipeInnerRadius;
		} //end if
		// The same indices array is reused, so the inlet I/J must be copied out before this call
		// overwrites it.
		_g.findCellContainingPointInGrid2D(outletX - 0.050800000000000005, outletY, indices);
		_sandiaDataSet._outletI[phase] = (indices[0] + 1);
		_sandiaDataSet._outletJ[phase] = (indices[1] + 1);
	}

}
public void cancelButtonAction() {
	int i  = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?",
		      "Confirm", JOptionPane.YES_NO_OPTION);
	// The flag is cleared before the answer is checked, so it is false even when the user answers
	// No.
	if(this._isSandia) {
		this._isSandia = false;
	}
	if(i == JOptionPane.YES_OPTION) {
	  doClose(0);
	}

}
//These are the Mesh2D Specific Methods
public void createMesh2DRegions() {
	try {
		//create a region for each shape that has a name
		_g.clearMesh2DRegions();
		int nShapes = _g.getNumberOfShapes();
		BasicShape2D smp;
		
		String name;
		for(int ii = 0; ii < nShapes; ii++) {
			smp = _g.getShapeAt(ii);
			// Deleted shapes and splines never get a region. Names are trimmed, and an empty name
			// gives no region.
			if( (!smp.isDeleted()) && (! (smp instanceof Spline2D)) ) {
				name = smp.getNameForRegion().trim();
				System.out.println("\nshape name: " + name);
				
				if(name.length() > 0) {
					colourCellsAttachedToNamedShape(name);
					locateList(name);
					colourCellsAttachedToNamedShape(name);
					// Each named shape also gets a boundary pair named "<name>_boundary".
					String boundaryName = name + "_boundary";
					locatePair(boundaryName);
				}
			}
		}
		// Runs after every named shape has been handled.
		createRegionSurroundingBlock("Block01");		
	} catch(Exception exc) {
		
	}
}
}
