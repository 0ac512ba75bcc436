package com.zenrovel.grid2da.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.panels.AndradFullyResolvedlGridPanel;
import com.zenrovel.grid2da.panels.AndradOrthogonalGridPanel;
import com.zenrovel.grid2da.panels.BarcOrthogonalGridPanel;
import com.zenrovel.grid2da.panels.StructuredCDNozzlePanel;
import com.zenrovel.grid2da.panels.StructuredCircleInQuadPanel;
import com.zenrovel.grid2da.panels.StructuredCirclePanel;
import com.zenrovel.grid2da.panels.StructuredEllipseInQuadPanel;
import com.zenrovel.grid2da.panels.StructuredGeneralObjectsInRectangularDomainPanel;
import com.zenrovel.grid2da.panels.StructuredHeatExchangerPanel2;
import com.zenrovel.grid2da.panels.StructuredLayersGridPanel;
import com.zenrovel.grid2da.panels.UnstructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.UnstructuredCirclePanel;
import com.zenrovel.grid2da.panels.WasteStorageTankGridPanel;
import com.zenrovel.grid2da.templates.StructuredQuadrilateralPanel;
import com.zenrovel.grid2da.templates.UnstructuredQuadrilateralPanel;
import com.zenrovel.utils.HtmlBrowserPanel;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Wizard dialog that turns a grid template choice into a fresh template panel, a draw view and a
 * help page; it also serves as the controller handed to each panel it builds.
 */
public final class NewEZGridDialog
    extends JDialog
    implements
    	PropertyChangeListener,
    	BfcGuiController,
    	Bfc3DGuiController,
    	ActionListener{

	private DrawPanel		_drawPanel;

	private Dialog			_parent;

	private HtmlBrowserPanel _helpPanel;

	/**
	 * At most one instance of each template panel is kept; each selection replaces the old one, so
	 * no entered values carry over between selections.
	 */
	UnstructuredQuadrilateralPanel			_unstructuredQuadrilateralPanel;
	StructuredQuadrilateralPanel			_structuredQuadrilateralPanel;
	StructuredCDNozzlePanel					_structuredCDNozzlePanel;
	BarcOrthogonalGridPanel					_barcOrthogonalGridPanel;
	UnstructuredCirclePanel					_unstructuredCirclePanel;
	StructuredCirclePanel					_structuredCirclePanel;
	UnstructuredBackwardFacingStepPanel		_unstructuredBackwardFacingStepPanel;
	StructuredCircleInQuadPanel				_structuredCircleInQuadPanel;
	StructuredEllipseInQuadPanel			_structuredEllipseInQuadPanel;
	StructuredHeatExchangerPanel2			_structuredHeatExchangerPanel;
	StructuredLayersGridPanel				_structuredLayersGridPanel;
	StructuredGeneralObjectsInRectangularDomainPanel 	_structuredGeneralObjectsInRectangularDomainPanel;
	AndradOrthogonalGridPanel 				_andradOrthogonalGridPanel;
	AndradFullyResolvedlGridPanel			_andradFullyResolvedlGridPanel;
	WasteStorageTankGridPanel 				_wasteStorageTankGridPanel;

	/**
	 * cardEZGrid switches jPanelEZGrid to the "draw" card; cardWizardPanel switches wizardPanel to
	 * the card of the chosen template.
	 */
	CardLayout cardEZGrid;
	CardLayout cardWizardPanel;
		
	private JPanel jPanelCenter;
	private JPanel jPanelEZGrid;
	private JPanel wizardPanel;


	/**
	 * Dispatches a template action string, matched case-insensitively. An unmatched string is only
	 * logged, so a new template needs its own branch here, and the chosen view is left as it was.
	 */
	public void processAction( String action ){
		int i = -1;
		if( action.equalsIgnoreCase("squad") ){
	  		System.out.println("QUADRILATERAL: Structured Grid");
	  		showStructuredQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("uquad") ){
	  		System.out.println("QUADRILATERAL: Unstructured Triangular Mesh");
	  		showUnstructuredQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scircle") ){
	  		System.out.println("CIRCLE: Structured Grid");
	  		showStructuredCirclePanel();
	  	}
	  	else if( action.equalsIgnoreCase("ucircle") ){
	  		System.out.println("CIRCLE: Unstructured Triangular Mesh");
	  		showUnstructuredCirclePanel();
	  	}
	  	else if( action.equalsIgnoreCase("sbfs") ){
	  		System.out.println("BACKWARD FACING STEP: STRUCTURED GRID");
	  		showStructuredBackwardFacingStepPanel();
	  	}
	  	else if( action.equalsIgnoreCase("ubfs") ){
	  		System.out.println("BACKWARD FACING STEP: Unstructured Triangular Mesh");
	  		showUnstructuredBackwardFacingStepPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sellipse") ){
	  		System.out.println("ELLIPSE: Structured Grid");
	  		showStructuredEllipsePanel();
	  	}
		else if( action.equalsIgnoreCase("sradialellipse") ){
			System.out.println("ELLIPSE: Radial Structured Grid");
			showStructuredRadialEllipticGridPanel();
		}
	  	else if( action.equalsIgnoreCase("uellipse") ){
	  		System.out.println("ELLIPSE: Unstructured Triangular Mesh");
	  		showUnstructuredEllipsePanel();
	  	}
	  	else if( action.equalsIgnoreCase("uairfoil") ){
	  		System.out.println("AIRFOIL: Unstructured Triangular Mesh");
	  		showUnstructuredAirfoilPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sannulus") ){
	  		System.out.println("ANNULUS: Structured Grid");
	  		showStructuredAnnulusPanel();
	  	}
	  	else if( action.equalsIgnoreCase("uannulus") ){
	  		System.out.println("ANNULUS: Unstructured Triangular Mesh");
	  		showUnstructuredAnnulusPanel();
	  	}
		else if( action.equalsIgnoreCase("sradialcircle") ){
			System.out.println("CIRCLE: Radial Structured Grid");
			showStructuredRadialCircularGridPanel();
		}
	  	else if( action.equalsIgnoreCase("smultipart") ){
	  		System.out.println("STRUCTURED MULTI-PART GRID");
	  		showStructuredMultiPartGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sgeneralquad") ){
	  		System.out.println("STRUCTURED MULTI-PART GENERAL QUAD");
	  		showStructuredMultiPartGeneralQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scircleinquad") ){
	  		System.out.println("CIRCLE IN QUADRILATERAL: Structured Grid");
	  		showStructuredCircleInQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sellipseinquad") ){
	  		System.out.println("ELLIPSE IN QUADRILATERAL: Structured Grid");
	  		showStructuredEllipseInQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sheatexchanger") ){
	  		System.out.println("HEAT EXCHANGER: Structured Grid");
	  		showStructuredHeatExchangerPanel();
	  	}
	  	else if( action.equalsIgnoreCase("slayers") ){
	  		System.out.println("LAYERS: Structured Grid");
	  		showStructuredLayersGridPanel();
	  	}
	  	
	  	else if( action.equalsIgnoreCase("sandradortho") ){
	  		System.out.println("ANDRAD Orthogonal Grid");
	  		showAndradOrthogonalGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("swastetank") ){
	  		System.out.println("US DOE Waste Storage Tank");
	  		showWasteStorageTankGridPanel();
	  	}	  	
	  	else if( action.equalsIgnoreCase("sandradresolved") ){
	  	System.out.println("ANDRAD Fully Resolved Grid");
	  	showAndradFullyResolvedGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("soairfoil") ){
	  		System.out.println("Structured O-Type Airfoil Grid");
	  		showStructuredOTypeAirfoilPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sobjinrect") ){
	  		System.out.println("Structured Objects inside Rectangle");
	  		showStructuredGeneralObjectsInRectangularDomainPanel();
	  	}
	  	else if( action.equalsIgnoreCase("messageButton") ){
	  		System.out.println("Contact techsupport@company.example for your own custom templates");
	  	}
	  	else if( action.equalsIgnoreCase("barcortho") ) {
	  		System.out.println("BARC : Structured Grid");
	  		// The 3D check runs before any card or panel changes, so refusing the template leaves
	  		// the current view untouched.
	  		if(! Main.is3D() ) {
	  			JOptionPane.showMessageDialog(this, "This is 3D template. Go back and create 3D project\n to use this template."); 
	  			return;
	  		}
	  		showBarcOrthogonalGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scdnozzle") ){
	  		System.out.println("CDNozzle: Structured Grid");
	  		showStructuredCDNozzlePanel();
	  	}
	  	else {
	  		// No exception is thrown, so a misspelled action only shows up in the console output.
	  		System.out.println("Error - unknown button pressed : "+action);
	  	}
	}	//	end of processAction( String )


//	UNSTRUCTURED QUAD
	
	private void showUnstructuredQuadPanel(){
		// Every show method follows the same order: switch to the draw card, swap the template
		// panel, show its wizard card, set the draw mode, build the default geometry, then load
		// help.
		cardEZGrid.show(jPanelEZGrid, "draw");
		// The old panel is removed from wizardPanel before it is replaced, so repeated selections
		// do not pile up stale cards.
		wizardPanel.remove(_unstructuredQuadrilateralPanel);
		_unstructuredQuadrilateralPanel = null;
  		// The panel gets this dialog as its controller, which is why the class implements the Bfc
  		// controller interfaces.
  		_unstructuredQuadrilateralPanel = new UnstructuredQuadrilateralPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		// The card name given to add must match the name passed to show on the next line, or
		// CardLayout will not switch to the new panel.
		wizardPanel.add("uquad", _unstructuredQuadrilateralPanel);
		cardWizardPanel.show(wizardPanel, "uquad");
		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
		// Default geometry is built only after the wizard card and the draw panel are showing.
		// Here the draw mode is set afterwards, while the structured quad panel sets it first.
		_unstructuredQuadrilateralPanel.createDefaultGeometryAndMesh();
		// Unstructured templates use draw mode 3 and most structured ones use 2. The structured
		// circle also uses 3.
		_drawPanel.setMode( 3 );
		_drawPanel.setRubberBand(true);
		setDrawPanelViews();
		
		// Help is loaded last, so a help failure cannot stop the panel and mesh from being set up.
		// The Throwable catch also covers a null resource URL.
		try {
			_helpPanel.setPage( getClass().getResource( "/com/zenrovel/grid2da/panels/help/unstructured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showUnstructuredQuadPanel

	private void showStructuredQuadPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredQuadrilateralPanel);
		_structuredQuadrilateralPanel = null;
  		_structuredQuadrilateralPanel = new StructuredQuadrilateralPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("squad", _structuredQuadrilateralPanel);
		cardWizardPanel.show(wizardPanel, "squad");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		// Mode is set before createDefaultGeometryAndMesh here, so the default mesh is drawn in
		// mode 2.
		_drawPanel.setMode( 2 );
		_structuredQuadrilateralPanel.createDefaultGeometryAndMesh();
		
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showStructuredQuadPanel
	
	//STRUCTURED CD Nozzle
	private void showStructuredCDNozzlePanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCDNozzlePanel);
		_structuredCDNozzlePanel = null;
		_structuredCDNozzlePanel = new StructuredCDNozzlePanel( _parent, this );
//
//	now add
//
		resetWizardPanel();
		wizardPanel.add("scdnozzle", _structuredCDNozzlePanel);
		cardWizardPanel.show(wizardPanel, "scdnozzle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		// Unlike the other structured templates, this path calls neither setMode nor
		// setDrawPanelViews, so the draw panel keeps whatever mode and views it had before.
		_structuredCDNozzlePanel.createDefaultGeometryAndMesh();

		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
	}	//	end of showStructuredCDNozzlePanel
	
	private void showBarcOrthogonalGridPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_barcOrthogonalGridPanel);
		_barcOrthogonalGridPanel = null;
  		_barcOrthogonalGridPanel = new BarcOrthogonalGridPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("barcortho", _barcOrthogonalGridPanel);
		cardWizardPanel.show(wizardPanel, "barcortho");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_barcOrthogonalGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showBarcOrthogonalGridPanel

	
	
//  STRUCTURED CIRCLE IN QUAD
	
	private void showStructuredCircleInQuadPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCircleInQuadPanel);
		_structuredCircleInQuadPanel = null;
  		_structuredCircleInQuadPanel = new StructuredCircleInQuadPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("scircleinquad", _structuredCircleInQuadPanel);
		cardWizardPanel.show(wizardPanel, "scircleinquad");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredCircleInQuadPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_circleinquad.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
    }	//	end of showStructuredCircleInQuadPanel

	
//  STRUCTURED HEAT EXCHANGER
	
	private void showStructuredHeatExchangerPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredHeatExchangerPanel);
		_structuredHeatExchangerPanel = null;
  		_structuredHeatExchangerPanel = new StructuredHeatExchangerPanel2( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("sheatexchanger", _structuredHeatExchangerPanel);
		cardWizardPanel.show(wizardPanel, "sheatexchanger");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredHeatExchangerPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_heatexchanger.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
	    
	    // Shape names are hidden after the mesh is built, and the setting stays for later
	    // templates unless something turns it back on.
	    _drawPanel.showShapeNames(false);
		
    }	//	end of showStructuredHeatExchangerPanel
	
	private void showAndradOrthogonalGridPanel(){
		// The 2D check returns before any panel is removed or created, so the previous template
		// stays on screen after the message.
		if( Main.is2D() ) {
			JOptionPane.showMessageDialog( this, "ERROR: This Option is available only for a 3D project." +
					                              "Please change project dimension to 3D.");
			return;
		}
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_andradOrthogonalGridPanel);
		_andradOrthogonalGridPanel = null;
  		_andradOrthogonalGridPanel = new AndradOrthogonalGridPanel( _parent, this );
//    now add
  		resetWizardPanel();
		wizardPanel.add("sandradortho", _andradOrthogonalGridPanel);
		cardWizardPanel.show(wizardPanel, "sandradortho");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_andradOrthogonalGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }		
	
	//US DOE Waste tank
	private void showWasteStorageTankGridPanel(){
		
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_wasteStorageTankGridPanel);
		_wasteStorageTankGridPanel = null;
  		_wasteStorageTankGridPanel = new WasteStorageTankGridPanel( _parent, this );
//
//		now add
//
  		resetWizardPanel();
		wizardPanel.add("swastetank", _wasteStorageTankGridPanel); 
		cardWizardPanel.show(wizardPanel, "swastetank");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_wasteStorageTankGridPanel.createDefaultGeometryAndMesh();
		// viewSchematic is called after the default geometry exists, since it works on that
		// geometry.
		_wasteStorageTankGridPanel.viewSchematic(0, 0);
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }	
	
	private void showStructuredGeneralObjectsInRectangularDomainPanel() {

  		cardEZGrid.show(jPanelEZGrid, "draw");
  		wizardPanel.remove(_structuredGeneralObjectsInRectangularDomainPanel);
  		_structuredGeneralObjectsInRectangularDomainPanel = null;
  		_structuredGeneralObjectsInRectangularDomainPanel = 
      new StructuredGeneralObjectsInRectangularDomainPanel( _parent, this );
//    now add
  		resetWizardPanel();
  		wizardPanel.add("sobjinrect", _structuredGeneralObjectsInRectangularDomainPanel);
  		cardWizardPanel.show(wizardPanel, "sobjinrect");
  		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
  		_drawPanel.setMode( 2 );
  		_structuredGeneralObjectsInRectangularDomainPanel.createDefaultGeometryAndMesh();
  		// This template uses the topology view setup rather than setDrawPanelViews, unlike the
  		// other structured templates.
  		setDrawPanelViewsTopology();
  		
  		try {
  			_helpPanel.setPage( getClass().getResource( 
  					"/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
  		}
  		catch( Throwable t ){		// help file may not exist
  		}
  		_drawPanel.showShapeNames(false);
    }
	
	private void showAndradFullyResolvedGridPanel(){
    // Same early return as the orthogonal Andrad panel: nothing is changed when the project is 2D.
    if( Main.is2D() ) {
      JOptionPane.showMessageDialog( this, "ERROR: This Option is available only for a 3D project." +
                                           "Please change project dimension to 3D.");
      return;
    }
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_andradFullyResolvedlGridPanel);
		_andradFullyResolvedlGridPanel = null;
  		_andradFullyResolvedlGridPanel = new AndradFullyResolvedlGridPanel( _parent, this );
//    now add
  		resetWizardPanel();
		wizardPanel.add("sandradresolved", _andradFullyResolvedlGridPanel);
		cardWizardPanel.show(wizardPanel, "sandradresolved");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_andradFullyResolvedlGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }
	
	private void showStructuredLayersGridPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredLayersGridPanel);
		_structuredLayersGridPanel = null;
  		_structuredLayersGridPanel = new StructuredLayersGridPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		// The card name used here must be the same in the add and show calls so CardLayout
		// switches to this panel.
		wizardPanel.add("sheatexchanger", _structuredLayersGridPanel);
		cardWizardPanel.show(wizardPanel, "sheatexchanger");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredLayersGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_heatexchanger.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
	    
	    _drawPanel.showShapeNames(false);
		
    }
	
	private void showStructuredEllipseInQuadPanel() {
	
			cardEZGrid.show(jPanelEZGrid, "draw");
			wizardPanel.remove(_structuredEllipseInQuadPanel);
			_structuredEllipseInQuadPanel = null;
	  		_structuredEllipseInQuadPanel = new StructuredEllipseInQuadPanel( _parent, this );
	//
	//	now add
	//
	  		resetWizardPanel();
			wizardPanel.add("sellipseinquad", _structuredEllipseInQuadPanel);
			cardWizardPanel.show(wizardPanel, "sellipseinquad");
			( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
			_drawPanel.setMode( 2 );
			_structuredEllipseInQuadPanel.createDefaultGeometryAndMesh();
			setDrawPanelViews();
			
			try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_ellipseinquad.html") );			}
			catch( Throwable t ){		// help file may not exist
			}
		
	    }
	

//	UNSTRUCTURED CIRCLE	
	
	private void showUnstructuredCirclePanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_unstructuredCirclePanel);
		_unstructuredCirclePanel = null;
  		_unstructuredCirclePanel = new UnstructuredCirclePanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("ucircle", _unstructuredCirclePanel);
		cardWizardPanel.show(wizardPanel, "ucircle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 3 );
		// For the circle and backward-facing-step templates, the views are set up before the
		// default mesh exists, the reverse of the quad templates.
		setDrawPanelViews();
		_unstructuredCirclePanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_circle.html") );
		}
		catch( Throwable t ){		// help file may not exist
		} 
  	}	//	end of showUnstructuredCirclePanel

	private void showStructuredCirclePanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCirclePanel);
		_structuredCirclePanel = null;
  		_structuredCirclePanel = new StructuredCirclePanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("scircle", _structuredCirclePanel);
		cardWizardPanel.show(wizardPanel, "scircle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 3 );
		
		// Mode 3 and early view setup follow the unstructured pattern, even though this panel is
		// structured.
		setDrawPanelViews();
		_structuredCirclePanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_circle.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showStructuredCirclePanel

//	UNSTRUCTURED BACKWARD FACING STEP	
	
	private void showUnstructuredBackwardFacingStepPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_unstructuredBackwardFacingStepPanel);
		_unstructuredBackwardFacingStepPanel = null;
  		_unstructuredBackwardFacingStepPanel = new UnstructuredBackwardFacingStepPanel( _parent, 
  				this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("ubfs", _unstructuredBackwardFacingStepPanel);
		cardWizardPanel.show(wizardPanel, "ubfs");
		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 3 );
		setDrawPanelViews();
		_unstructuredBackwardFacingStepPanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_bfs.html") );
		}
		catch( Throwable t ){		// help file may not exist
		} 
  	}	//	end of showUnstructuredBackwardFacingStepPanel

} 	//	end of class
