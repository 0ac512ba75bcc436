package com.zenrovel.grid2da.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.j3DExt.utils.VisualSettings3D;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Dialog for creating grids and meshes from templates. The left side holds the
 * template wizards, the right side switches between the 2D draw panel, the 3D
 * geometry panel and the help panel.
 */
public final class NewEZGridDialog extends JDialog implements java.beans.PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener {

//=== Properties ==============================================================

	private static Dimension _drawpanelSize;

    /**
     * Replaced with a fresh instance each time cancelMeshAndGoBackToTemplates runs, so other
     * objects should not keep a reference to an old panel.
     */
    private DrawPanel _drawPanel;
	// if true, x and y directions are independent
	private boolean _xyIndependent;
	private Grid2DController _g;
	private TemplateChooserDialog _tcd;
	private MeshRefinementDialog _mrd;
	private java.awt.Dialog _parent;
	private AirfoilTemplateDialog _airfoilTemplateDialog;
	private HelpDialog _helpDialog;
	private SandiaUtilsDialog _sandiaUtilsDialog;
	private SandiaGridDialog2 _sandiaGridDialog2;
	private LineThicknessInputDialog _lineThicknessInputDialog;
	private ColorChooserDialog _colorChooserDialog;
	private SetTransparencyDialog _setTransparencyDialog;

	/**
	 * Static, so setAuxFilesDirectory on one dialog changes the directory for every instance. It
	 * defaults to the working directory.
	 */
	private static String _auxFilesDirectory = ".";
	/**  default grid type	*/
	private int _isStructured = 0;
	/**  default dimension	*/
	private int _is2D = 0;
	private VisualizationOptions _visualizationOptions;
	private Geometry3DPanel _geometry3DPanel;
	/**  contains the (default) settings ... */
	public VisualSettings3D _visualSettings3D	= new VisualSettings3D();
	/**  is 3D Module available?	*/
	boolean _is3DAvailable	= false;
	/**
	 * The periodic flags are plain state. Nothing in this class reads them except the matching
	 * is...() getters.
	 */
	public boolean _periodicInX	= false;
	public boolean _periodicInY	= false;
	public boolean _periodicInZ	= false;
	/**  default values (i.e. None)	*/
	public boolean _blockRegion	= false;
	public boolean _deleteRegion	= false;
	public String _blockRegionName	= "";
	/**
	 * The name is kept whatever the flag says. getDeleteRegion returns it even while
	 * deleteRegion() is false.
	 */
	public String _deleteRegionName	= "ALLPIPES";
	public boolean _structuredAndOrthogonalGrid	= false;
	DataSet _dataset;
	DataSet _dataset2;
	CardLayout cardEZGrid;

	public void setJUnitBlock(int jblockno) {
		_g.setJUnitBlock(jblockno);
		_drawPanel.repaint();
	}

	public void setIUnitBlock(int iblockno, boolean empty) {
		_g.setIUnitBlock(iblockno, empty);
		_drawPanel.repaint();
	}

	public void setJUnitBlock(int jblockno, boolean empty) {
		_g.setJUnitBlock(jblockno, empty);
		_drawPanel.repaint();
	}

	public void fillIBlocks(int jblockno, int jblocknof) {
		_g.fillIBlocks(jblockno, jblocknof);
		_drawPanel.repaint();
	}

	public void fillJBlocks(int iblockno, int iblocknof) {
		_g.fillJBlocks(iblockno, iblocknof);
		_drawPanel.repaint();
	}

	public void setPeriodicInX(boolean on) {
		_periodicInX = on;
	}

	public boolean isPeriodicInX() {
		return _periodicInX;
	}

	public void setPeriodicInY(boolean on) {
		_periodicInY = on;
	}

	public boolean isPeriodicInY() {
		return _periodicInY;
	}

	public void setPeriodicInZ(boolean on) {
		_periodicInZ = on;
	}

	public boolean isPeriodicInZ() {
		return _periodicInZ;
	}

	public void setBlockRegion(boolean on) {
		_blockRegion = on;
	}

	public void setBlockRegionName(String region) {
		_blockRegionName = region;
	}

	public boolean addBlockCommand() {
		return _blockRegion;
	}

	public String getBlockRegion() {
		return _blockRegionName;
	}

	public void setDeleteRegion(boolean on) {
		_deleteRegion = on;
	}

	public void setDeleteRegionName(String region) {
		_deleteRegionName = region;
	}

	public boolean deleteRegion() {
		return _deleteRegion;
	}

	public String getDeleteRegion() {
		return _deleteRegionName;
	}

	public void setStructuredAndOrthogonal(boolean val) {
		_structuredAndOrthogonalGrid = val;
	}

	public boolean isStructuredAndOrthogonalGrid() {
		return _structuredAndOrthogonalGrid;
	}

	/** create the 3D sub-dialogs	*/
	private void init3DDialogs() {
		// Only the 3D appearance sub-dialogs are built here, apart from the 2D ones in
		// initDialogs.
		_lineThicknessInputDialog = new LineThicknessInputDialog(_parent, this, false);
		_colorChooserDialog = new ColorChooserDialog(_parent, this, false);
		_setTransparencyDialog = new SetTransparencyDialog(_parent, this, false);

	}

	/** create subdialogs in 2D	*/
	private void initDialogs() {
		_helpDialog = new HelpDialog(_parent, false);
		_visualizationOptions = new VisualizationOptions(_parent, this, false);
		// SandiaUtilsDialog takes its owner and flag in a different argument order from the other
		// sub-dialogs.
		_sandiaUtilsDialog = new SandiaUtilsDialog(_parent, false, this);
		_sandiaGridDialog2 = new SandiaGridDialog2(_parent, this, false);
		_airfoilTemplateDialog = new AirfoilTemplateDialog(_parent, this, false);
		_tcd = new TemplateChooserDialog(_parent, this, false);
		_mrd = new MeshRefinementDialog(_parent, this, false);

	}

	public String getAuxFilesDirectory() {
		return _auxFilesDirectory;
	}

	public void setAuxFilesDirectory(String auxFilesDirectory) {
		_auxFilesDirectory = auxFilesDirectory;
	}

	private int returnStatus = 0;

	public int getReturnStatus() {
		return returnStatus;
	}

	public boolean isXYIndependent() {
		return _xyIndependent;
	}

	public void setXYIndependent(boolean xyIndependent) {
		// The transform is rebuilt only on a real change, so setting the same value twice costs
		// nothing.
		boolean changed = xyIndependent != _xyIndependent;
		_xyIndependent = xyIndependent;
		if (changed) {
			// change in xyIndependent affects transform
			_drawPanel.redoDisplayToPixelsTransform();
		}
	}

	/**  switches the rubber band mode of the draw panel on or off	*/
	public void setRubberBand(boolean doRubber) {
		_drawPanel.setRubberBand(doRubber);
	}

	public void setStructured() {
		// Encoding of _isStructured: 0 structured, 1 triangle (also set by setUnstructured), 2
		// prism, 3 tetrahedral, 4 hybrid. Only setStructured(int) can produce 4.
		_isStructured = 0;
	}

	protected void setUnstructured0() {
	}

	public void setUnstructured() {
		// Same code as setTriangle, so isTriangle() is true after setUnstructured().
		_isStructured = 1;
		setUnstructured0();
	}

	public void set2D() {
		// _is2D starts at 0, so neither is2D() nor is3D() is true until a dimension is set.
		_is2D = 2;
	}

	public void set3D() {
		_is2D = 3;
	}

	public void setTriangle() {
		_isStructured = 1;
		setUnstructured0();
	}

	public void setPrism() {
		_isStructured = 2;
		setUnstructured0();
	}

	public void setTetra() {
		_isStructured = 3;
		setUnstructured0();
	}

//=== 3D methods =============================================================

//------- setters for Bfc3DGuiController interface ------------------------
	/**
	 * sets the line width of the 3D geometry panel.
	 *
	 * @param lwidth - the line thickness
	 */
	public void setLineThickness(float lwidth) {
		_geometry3DPanel.setLineWidth(lwidth);
	}

	/**
	 * sets the wire frame grid Color of the Geometry3DPanel
	 *
	 * @param gridColor - the selected Color
	 */
	public void setWireFrameGridColor(Color gridColor) {
		_geometry3DPanel.setWireFrameColor(gridColor);
	}
	public void setSurfaceGridColor(Color gridColor) {
		_geometry3DPanel.setSurfaceColor(gridColor);
	}

	public void setGrid2DTransparency(float tp) {
		// The 2D grid is painted by the draw panel, so it needs an explicit repaint. The 3D
		// setters leave redrawing to Geometry3DPanel.
		_drawPanel._doGrid.setGrid2DTransparency(tp);
		_drawPanel.repaint();
	}
	public void setWireFrameGridTransparency(float tp) {
		_geometry3DPanel.setWireFrameGridTransparency(tp);
	}
	public void setSurfaceGridTransparency(float tp) {
		_geometry3DPanel.setSurfaceGridTransparency(tp);
	}
//=== "Getters" for properties ==================================================
	public boolean isStructured() {
		return _isStructured == 0;
	}

	public boolean is2D() {
		return _is2D == 2;
	}

	public boolean is3D() {
		return _is2D == 3;
	}

	public boolean isTriangle() {
		return _isStructured == 1;
	}

	public boolean isPrism() {
		return _isStructured == 2;
	}

	public boolean isTetrahedral() {
		return _isStructured == 3;
	}

	public boolean isHybrid() {
		return _isStructured == 4;
	}

	public void setStructured(int isStructured) {
		// Takes the raw encoding, 0 to 4 as listed at setStructured(). Any other value makes every
		// is...() type check false.
		_isStructured = isStructured;
	}

	/**
	 * sets the dimension and selects the matching view button
	 */
	public void set2D(int is2D) {
		// The value is stored even when 3D is unavailable. In that case is3D() is true, but the 2D
		// view button gets selected.
		_is2D = is2D;
		if ((is2D == 3) && (_is3DAvailable)) {
			jRadioButton3DMode.setSelected(true);
			jTextFieldXY.setText("");
		}
		else {
			jRadioButton2DMode.setSelected(true);
		}
	}

  public void setDataSet(DataSet dataSet){
    this._dataset = dataSet;
  }
    
  public DataSet getDataSet(){
      return _dataset;
  }

	public void setDataSet2(DataSet dataSet){
		this._dataset2 = dataSet;
	}
		
	public DataSet getDataSet2(){
		return _dataset2;
	}

	private void initComponents() {//GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		buttonGroupMode = new javax.swing.ButtonGroup();
		buttonGroupMouseClickMesh2D = new javax.swing.ButtonGroup();
		buttonGroup2D3D = new javax.swing.ButtonGroup();
		jPanelEZGrid = new javax.swing.JPanel();
		draw = new javax.swing.JPanel();
		jSplitPane1 = new javax.swing.JSplitPane();
		jScrollPaneTemplateHolder = new javax.swing.JScrollPane();
		wizardPanel = new javax.swing.JPanel();
		jPanelGeometryGridMeshHolder = new javax.swing.JPanel();
		jPanelCenter = new javax.swing.JPanel();
		jPanelHelpInfo = new javax.swing.JPanel();
		jTextArea1 = new javax.swing.JTextArea();
		jPanel1 = new javax.swing.JPanel();
		jRadioButton2DMode = new javax.swing.JRadioButton();
		jRadioButton3DMode = new javax.swing.JRadioButton();
		jRadioButtonHelp = new javax.swing.JRadioButton();
		jTextFieldXY = new javax.swing.JTextField();
		templates = new javax.swing.JPanel();
		jPanelInfo = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jPanel3 = new javax.swing.JPanel();
		jRadioButton2D = new javax.swing.JRadioButton();
		jRadioButton3D = new javax.swing.JRadioButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jPanelEZGridTemplates = new javax.swing.JPanel();
		jPanelStructured = new javax.swing.JPanel();
		jPanelAlternateStructured = new javax.swing.JPanel();
		jPanelUnstructured = new javax.swing.JPanel();
		jPanelCancel = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		jButton3 = new javax.swing.JButton();

		setTitle("EZ Grid");
		// The window close button does nothing by default. The cancel button below is the way out
		// that this class wires up.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				formKeyTyped(evt);
			}
			public void keyPressed(java.awt.event.KeyEvent evt) {
				formKeyPressed(evt);
			}
			public void keyReleased(java.awt.event.KeyEvent evt) {
				formKeyReleased(evt);
			}
		});

		// Cards "draw" and "templates". cancelMeshAndGoBackToTemplates shows "templates" through
		// cardEZGrid, which has to be this same layout object.
		jPanelEZGrid.setLayout(new java.awt.CardLayout());

		draw.setLayout(new javax.swing.BoxLayout(draw, javax.swing.BoxLayout.X_AXIS));

		jSplitPane1.setDividerLocation(500);
		// 0.5 splits extra width equally between the wizard side and the view side when the dialog
		// is resized.
		jSplitPane1.setResizeWeight(0.5);
		// The 1200 px width sets the dialog's preferred width. The 29 px height is negligible next
		// to the children.
		jSplitPane1.setPreferredSize(new java.awt.Dimension(1200, 29));
		jSplitPane1.setContinuousLayout(true);
		jSplitPane1.setOneTouchExpandable(true);
		jScrollPaneTemplateHolder.setPreferredSize(new java.awt.Dimension(500, 300));
		// Keeps the wizard side at least 450 px wide when the divider is dragged.
		jScrollPaneTemplateHolder.setMinimumSize(new java.awt.Dimension(450, 22));
		wizardPanel.setLayout(new java.awt.CardLayout());

		jScrollPaneTemplateHolder.setViewportView(wizardPanel);

		jSplitPane1.setLeftComponent(jScrollPaneTemplateHolder);

		jPanelGeometryGridMeshHolder.setLayout(new java.awt.BorderLayout());

		jPanelGeometryGridMeshHolder.setPreferredSize(new java.awt.Dimension(400, 339));
		// Cards "drawpanel" and "3Dpanel" (and the "helppanel" card shown by the Help button). The
		// same names are used when the panels are re-added after a cancel.
		jPanelCenter.setLayout(new java.awt.CardLayout());

		jPanelCenter.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
		jPanelCenter.setPreferredSize(new java.awt.Dimension(256, 256));
		jPanelGeometryGridMeshHolder.add(jPanelCenter, java.awt.BorderLayout.CENTER);

		jPanelHelpInfo.setLayout(new java.awt.GridBagLayout());

		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		jTextArea1.setEditable(false);
		jTextArea1.setColumns(64);
		jTextArea1.setRows(3);
		jTextArea1.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextArea1.setText("To zoom into the mesh, click the mouse Right button and drag the mouse. To drag the mesh around, click the mouse Middle button and drag the mouse. To get back to default view, press the ALT key and double click the mouse left button.");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		jPanelHelpInfo.add(jTextArea1, gridBagConstraints);

		jPanelGeometryGridMeshHolder.add(jPanelHelpInfo, java.awt.BorderLayout.SOUTH);

		jRadioButton2DMode.setText("2D section View");
		buttonGroupMode.add(jRadioButton2DMode);
		jRadioButton2DMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton2DModeActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButton2DMode);

		jRadioButton3DMode.setText("Full 3D View");
		buttonGroupMode.add(jRadioButton3DMode);
		// Disabled until the user picks a 3D project while the 3D module is available.
		jRadioButton3DMode.setEnabled(false);
		jRadioButton3DMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton3DModeActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButton3DMode);

		jRadioButtonHelp.setText("Help");
		buttonGroupMode.add(jRadioButtonHelp);
		jRadioButtonHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonHelpActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButtonHelp);

		jTextFieldXY.setEditable(false);
		jTextFieldXY.setColumns(16);
		jTextFieldXY.setFont(new java.awt.Font("SansSerif", 0, 10));
		jTextFieldXY.setBackground(java.awt.Color.lightGray);
		jPanel1.add(jTextFieldXY);

		jPanelGeometryGridMeshHolder.add(jPanel1, java.awt.BorderLayout.NORTH);

		jSplitPane1.setRightComponent(jPanelGeometryGridMeshHolder);

		draw.add(jSplitPane1);

		jPanelEZGrid.add(draw, "draw");

		templates.setLayout(new javax.swing.BoxLayout(templates, javax.swing.BoxLayout.Y_AXIS));

		jPanelInfo.setBorder(new javax.swing.border.EtchedBorder());
		jPanel2.setLayout(new java.awt.GridBagLayout());

		jLabel2.setText("<html><font color=blue><center>Click on any of the buttons below to easily create grids for some common engineering problems.<br><br>Change the project dimension below by selecting 2D project or 3D project</center></font></html>");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		jPanel2.add(jLabel2, gridBagConstraints);

		jRadioButton2D.setSelected(true);
		jRadioButton2D.setText("2D Project");
		buttonGroup2D3D.add(jRadioButton2D);
		jRadioButton2D.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton2DActionPerformed(evt);
			}
		});

		jPanel3.add(jRadioButton2D);

		jRadioButton3D.setText("3D Project");
		buttonGroup2D3D.add(jRadioButton3D);
		jRadioButton3D.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton3DActionPerformed(evt);
			}
		});

		jPanel3.add(jRadioButton3D);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel2.add(jPanel3, gridBagConstraints);

		jPanelInfo.add(jPanel2);

		templates.add(jPanelInfo);

		jPanelEZGridTemplates.setLayout(new javax.swing.BoxLayout(jPanelEZGridTemplates, javax.swing.BoxLayout.X_AXIS));

		jPanelEZGridTemplates.setBorder(new javax.swing.border.EtchedBorder());
		jPanelStructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Structured Grid Templates  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 11)));
		jPanelEZGridTemplates.add(jPanelStructured);

		jPanelAlternateStructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Special Templates", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 11)));
		jPanelEZGridTemplates.add(jPanelAlternateStructured);

		jPanelUnstructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Unstructured Mesh Templates  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 11)));
		jPanelEZGridTemplates.add(jPanelUnstructured);

		jScrollPane1.setViewportView(jPanelEZGridTemplates);

		templates.add(jScrollPane1);

		jPanelCancel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		jPanelCancel.setBorder(new javax.swing.border.EtchedBorder());
		jLabel4.setText("Clicking on the adjacent button will take the user back to CFDStudio");
		jPanelCancel.add(jLabel4);

		jButton3.setText("<< Cancel and Go Back");
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		jPanelCancel.add(jButton3);

		templates.add(jPanelCancel);

		jPanelEZGrid.add(templates, "templates");

		getContentPane().add(jPanelEZGrid, java.awt.BorderLayout.CENTER);

	}//GEN-END:initComponents

	private void jRadioButton3DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton3DActionPerformed
		// Main.set3D runs even without the 3D module. Only the view button depends on
		// availability. setSelected fires no action event, so the visible panel does not change
		// here.
		jRadioButton3DMode.setEnabled(_is3DAvailable);
		jRadioButton3DMode.setSelected(_is3DAvailable);
		Main.set3D();
	}//GEN-LAST:event_jRadioButton3DActionPerformed

	private void jRadioButton2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2DActionPerformed
		// Leaving a 3D project also deselects the 3D view button. The panel shown is left as it
		// is.
		jRadioButton3DMode.setEnabled(false);
		jRadioButton3DMode.setSelected(false);
		Main.set2D();
	}//GEN-LAST:event_jRadioButton2DActionPerformed

	/**  shows the help panel	*/
	private void jRadioButtonHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonHelpActionPerformed
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "helppanel");
	}//GEN-LAST:event_jRadioButtonHelpActionPerformed

	/**  aktivate the 3D Geometry Panel	*/
	private void jRadioButton3DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton3DModeActionPerformed
		// Switches only if the dimension state is 3D. Otherwise the user is told why, and the 2D
		// button is reselected so the group does not stay on the 3D choice.
		if (this.is3D()) {
			show3DPanel();
			jTextFieldXY.setText("");
		}
		else {
			if (this.isStructured()) {
				JOptionPane.showMessageDialog(this, "3D grid not available. Click on\n3D options to create a 3D grid");
			}
			else {
				JOptionPane.showMessageDialog(this, "3D mesh not available. Click on\n3D options to create a 3D mesh");
			}
			// setSelected fires no action event, so the draw panel is not shown again here. The
			// card already visible stays.
			jRadioButton2DMode.setSelected(true);
		}
	}//GEN-LAST:event_jRadioButton3DModeActionPerformed

	/**  aktivate the 2D Geometry Panel / 2D Grid Panel	*/
	private void jRadioButton2DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2DModeActionPerformed
		showDrawPanel();
		if (isStructured()) {
			// A structured grid is switched to grid mode only when the panel is not already in
			// mode 1. An unstructured mesh is always put back into mesh mode.
			if (_drawPanel.getMode() != 1) {
				this.setGrid2DMode();
			}
		}
		else {
			setMesh2DMode();
		}

	}//GEN-LAST:event_jRadioButton2DModeActionPerformed

	private void formKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyReleased
	}//GEN-LAST:event_formKeyReleased

	private void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped

	}//GEN-LAST:event_formKeyTyped

	private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
	}//GEN-LAST:event_formComponentShown

	/**  cancel Mesh generation from the geometry and go back to the template chooser	*/
	public void cancelMeshAndGoBackToTemplates() {
		// Must run first, while the old draw panel and controller still exist.
		clearGeometryAndMesh();
		cardEZGrid.show(jPanelEZGrid, "templates");
		// The mode is changed before the panel is detached and nullified.
		_drawPanel.setMode(3);
		// Panels are removed from the card container before their references are dropped.
		// Otherwise the container would keep the old ones alive.
		jPanelCenter.remove(_drawPanel);
		jPanelCenter.remove(_geometry3DPanel);
		_drawPanel.nullify();
		_drawPanel = null;
		_geometry3DPanel = null;
		// The old controller is nullified and released before a new one is bound to this dialog.
		_g.nullify();
		_g = null;
		java.lang.System.gc();
		_g = new Grid2DController(this);
		_drawPanel = new DrawPanel();
		// _drawpanelSize is static, so every rebuilt draw panel in any instance gets the same
		// preferred size.
		_drawPanel.setPreferredSize(_drawpanelSize );
		// The 256 x 256 minimum matches the preferred size of jPanelCenter.
		_drawPanel.setMinimumSize(new Dimension(256, 256));
		// The shared _visualSettings3D is passed in, so 3D display settings survive the rebuild.
		_geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
		// Card names must stay "drawpanel" and "3Dpanel". showDrawPanel and the view buttons look
		// the cards up by these names.
		jPanelCenter.add("drawpanel", _drawPanel);
		jPanelCenter.add("3Dpanel", _geometry3DPanel);
		_drawPanel.showTopologyControlPointNumbers(true);
	}

	/**  shows the 2D Geometry or Grid Panel	*/
	public void showDrawPanel() {
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		// Keeps the view button in step with the card shown. setSelected fires no action event, so
		// this does not recurse into the 2D mode handler.
		jRadioButton2DMode.setSelected(true);
	}

	public void setBoundingBox() {
	}


	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup2D3D;
	private javax.swing.ButtonGroup buttonGroupMode;
	private javax.swing.ButtonGroup buttonGroupMouseClickMesh2D;
	private javax.swing.JPanel draw;
	private javax.swing.JButton jButton3;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanelAlternateStructured;
	private javax.swing.JPanel jPanelCancel;
	private javax.swing.JPanel jPanelCenter;
	private javax.swing.JPanel jPanelEZGrid;
	private javax.swing.JPanel jPanelEZGridTemplates;
	private javax.swing.JPanel jPanelGeometryGridMeshHolder;
	private javax.swing.JPanel jPanelHelpInfo;
	private javax.swing.JPanel jPanelInfo;
	private javax.swing.JPanel jPanelStructured;
	private javax.swing.JPanel jPanelUnstructured;
	private javax.swing.JRadioButton jRadioButton2D;
	private javax.swing.JRadioButton jRadioButton2DMode;
	private javax.swing.JRadioButton jRadioButton3D;
	private javax.swing.JRadioButton jRadioButton3DMode;
	private javax.swing.JRadioButton jRadioButtonHelp;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPaneTemplateHolder;
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JTextArea jTextArea1;
	private javax.swing.JTextField jTextFieldXY;
	private javax.swing.JPanel templates;
	private javax.swing.JPanel wizardPanel;
	// End of variables declaration//GEN-END:variables

}
