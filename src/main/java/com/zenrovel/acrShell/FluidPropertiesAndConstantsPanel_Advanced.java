/*
 * Builds a dialog that works as a menu of up to four advanced fluid-property screens, where each
 * row pairs a label with a ">>" button. Each button handler creates its child dialog on the first
 * click, keeps it in a field, and shows that same instance on later clicks. The constructor lays
 * out the widgets in initComponents, then hides or shows the Schmidt and viscosity rows according
 * to Main's mode flags. Only after that does it pack and place the window, so the size matches the
 * rows left visible. Three handlers register their child with the shared bean through
 * setCurrentDialog before showing it; the reference-values handler shows its child without that
 * call.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Neither close path touches the cached child dialogs, so a child that is already open stays open
 * after this dialog is hidden or disposed.
 */
public class FluidPropertiesAndConstantsPanel_Advanced extends acrDialog {

	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	/**
	 * No listener is attached to this button in initComponents; the constructor hands it to the
	 * inherited _helpButton field before initHelp runs.
	 */
	private JButton acrShell_FluidPropertiesAndConstantsPanel_helpButton;
	private JButton acrShell_FluidPropertiesAndConstantsPanel_cancelButton;
	/**
	 * Null until the first click on jButton2, then reused for every later click.
	 */
	private ReferenceValuesDialog _referenceValuesDialog = null;
	/**
	 * Created on the first click on jButton3 as a non-modal dialog and reused afterwards.
	 */
	private FluidDensityDialog_Advanced _fluidDensityDialog_Advanced;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JButton jButton2;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JButton jButton3;
	private JLabel schmidtLabel;
	private JButton schmidtButton;
	/**
	 * Created on the first click on schmidtButton and reused afterwards; its row can be hidden, in
	 * which case this stays null.
	 */
	private SchmidtNumberDialog _schmidtNumberDialog = null;
	private JScrollPane jScrollPane1;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel13;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel16;
	private JPanel jPanel17;
	private JLabel jLabel4;
	private JPanel jPanel18;
	private JPanel jPanel19;
	/**
	 * Created on the first click on jButtonAdvViscosity, which can only happen in PORFLOW mode
	 * because the button is hidden otherwise.
	 */
	private FluidViscosityDialog_Advanced _fluidViscosityDialog_Advanced;
	private JLabel jLabelAdvViscosity;
	private JButton jButtonAdvViscosity;
	

	/** Creates new form */
	public FluidPropertiesAndConstantsPanel_Advanced (Frame parent, boolean modal, acrShell shell, ShellBean bean, VisualizerBean vBean, boolean jsr_specification) {
		
		super (shell, bean, vBean, modal);
		
		// Must run before the visibility calls below, because it is what creates the labels and
		// buttons; touching them earlier would throw a NullPointerException.
		initComponents ();		
		
		// With Close as the default button, pressing Enter triggers the Close handler, which hides
		// the dialog.
		getRootPane ().setDefaultButton (acrShell_FluidPropertiesAndConstantsPanel_cancelButton);
			
		// The viscosity row starts hidden and is shown again below only in PORFLOW mode.
		jLabelAdvViscosity.setVisible(false);
		jButtonAdvViscosity.setVisible(false);
		// The Schmidt row is hidden in PORFLOW mode, or when jsr_specification is true and mass
		// transfer is off. For example, jsr_specification true with mass transfer enabled and
		// PORFLOW off keeps it visible. jsr_specification false with PORFLOW off keeps it visible
		// whatever the mass-transfer flag says.
		if ( (jsr_specification && !Main.isMassTransferEnabled()) || Main.isPORFLOW()){
        	schmidtLabel.setVisible(false);
            schmidtButton.setVisible(false);	  		            		        
	    }
	    // Together with the test above, PORFLOW mode always swaps the Schmidt row for the
	    // viscosity row.
	    if (Main.isPORFLOW()){	        
	    	jLabelAdvViscosity.setVisible(true);
			jButtonAdvViscosity.setVisible(true);
		}	
		
		// Packing after the visibility changes means hidden rows take no space, and it replaces
		// the 400 by 300 size set in initComponents.
		pack ();		
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
	
		// x is a random fraction of 40% of the screen width left beside the dialog less 5 pixels,
		// and y is a random fraction of the shell height less 5. With a 1920-pixel screen and a
		// 400-pixel dialog, x falls in [0, 606) because 0.4 × 1515 = 606. The int casts truncate,
		// and this replaces the centred position from initComponents.
		this.setLocation ((int)(Math.random()*0.4*(screenSize.width - dialogSize.width - 5)), (int)(Math.random()*(_shell.getShellHeight() - 5)));		
				
		// The inherited field is set to this dialog's Help button before initHelp is called with
		// the topic key.
		_helpButton = acrShell_FluidPropertiesAndConstantsPanel_helpButton;
		initHelp ("ZFLUI");

	}

	// GENERATED CODE //GEN-BEGIN:initComponents
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jPanel4 = new JPanel();
		schmidtLabel = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabelAdvViscosity = new JLabel();
		jPanel5 = new JPanel();
		schmidtButton = new JButton();
		jButton2 = new JButton();
		jButton3 = new JButton();
		jButtonAdvViscosity = new JButton();
		jPanel6 = new JPanel();
		jPanel7 = new JPanel();
		jPanel8 = new JPanel();
		jPanel9 = new JPanel();
		jPanel10 = new JPanel();
		jPanel11 = new JPanel();
		jPanel12 = new JPanel();
		jPanel13 = new JPanel();
		jPanel14 = new JPanel();
		jPanel15 = new JPanel();
		jPanel16 = new JPanel();
		jPanel17 = new JPanel();
		jLabel4 = new JLabel();
		jPanel18 = new JPanel();
		jPanel19 = new JPanel();
		acrShell_FluidPropertiesAndConstantsPanel_cancelButton = new JButton();
		acrShell_FluidPropertiesAndConstantsPanel_helpButton = new JButton();
		GridBagConstraints gridBagConstraints1;
	
		// The content pane has two rows: the scrolled form at the top and the Close/Help bar
		// (jPanel18) at gridy 1.
		getContentPane().setLayout(new GridBagLayout());
	
		setTitle("Set Advanced Fluid Properties & Constants ...");
		setName("Ansflu"); // NOI18N
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
	
		jScrollPane1.setBorder(null);
		jPanel1.setLayout(new BorderLayout());
	
		jPanel2.setLayout(new GridBagLayout());
	
		jPanel3.setLayout(new BorderLayout());
	
		jPanel4.setLayout(new GridBagLayout());
	
		// Labels in jPanel4 and buttons in jPanel5 are separate grids. Each label lines up with
		// its button only because both use the same gridy, a 25-pixel height and 2-pixel top and
		// bottom insets. A new row must keep all three in step.
		schmidtLabel.setText("Schmidt Numbers");
		schmidtLabel.setPreferredSize(new Dimension(241, 25));
		schmidtLabel.setMinimumSize(new Dimension(241, 25));
		schmidtLabel.setMaximumSize(new Dimension(281, 25));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(schmidtLabel, gridBagConstraints1);
	
		jLabel2.setText("Reference Values");
		jLabel2.setPreferredSize(new Dimension(241, 25));
		jLabel2.setMinimumSize(new Dimension(241, 25));
		jLabel2.setMaximumSize(new Dimension(281, 25));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(jLabel2, gridBagConstraints1);
	
		jLabel3.setText("Advanced Density Specification");
		jLabel3.setPreferredSize(new Dimension(241, 25));
		jLabel3.setMinimumSize(new Dimension(241, 25));
		jLabel3.setMaximumSize(new Dimension(281, 25));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(jLabel3, gridBagConstraints1);
	
		// This label and its button get no explicit size, so row 3's height comes from their
		// default preferred sizes rather than the fixed 25 used above.
		jLabelAdvViscosity.setText("Advanced Viscosity Specification");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(jLabelAdvViscosity, gridBagConstraints1);
		
		// Placing jPanel4 at WEST and jPanel5 at EAST of jPanel3 puts the label column beside the
		// button column.
		jPanel3.add(jPanel4, BorderLayout.WEST);
	
		jPanel5.setLayout(new GridBagLayout());
	
		// The minimum, preferred and maximum widths of 47, 50 and 55 are shared by the three sized
		// buttons so that the column stays even.
		schmidtButton.setText (">>");
		schmidtButton.setPreferredSize(new Dimension(50, 25));
		schmidtButton.setMaximumSize(new Dimension(55, 25));
		schmidtButton.setName ("schmidtButton");
		schmidtButton.setMinimumSize(new Dimension(47, 25));
		schmidtButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				schmidtButtonActionPerformed(evt);
			}
		});
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(schmidtButton, gridBagConstraints1);
	
		// This row opens the reference values dialog; its handler is the only one that skips
		// setCurrentDialog.
		jButton2.setText(">>");
		jButton2.setPreferredSize(new Dimension(50, 25));
		jButton2.setMaximumSize(new Dimension(55, 25));
		jButton2.setName ("jButton2");
		jButton2.setMinimumSize(new Dimension(47, 25));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(jButton2, gridBagConstraints1);
	
		// This row opens the advanced density dialog through jButton3ActionPerformed.
		jButton3.setText(">>");
		jButton3.setPreferredSize(new Dimension(50, 25));
		jButton3.setMaximumSize(new Dimension(55, 25));
		jButton3.setName ("jButton3");
		jButton3.setMinimumSize(new Dimension(47, 25));
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(jButton3, gridBagConstraints1);
	
		jButtonAdvViscosity.setText(">>");
		jButtonAdvViscosity.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAdvViscosityActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(jButtonAdvViscosity, gridBagConstraints1);
		
		jPanel3.add(jPanel5, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel3, gridBagConstraints1);
	
		// jPanel6, jPanel9, jPanel12 and jPanel15 fill rows 1 to 4 of jPanel2 but receive no
		// widgets here. jPanel15 uses 7-pixel side insets and a 3-pixel bottom inset, unlike the
		// rows above it.
		jPanel6.setLayout(new BorderLayout());
	
		jPanel6.setOpaque(false);
		jPanel7.setLayout(new GridBagLayout());
	
		jPanel6.add(jPanel7, BorderLayout.WEST);
	
		jPanel8.setLayout(new GridBagLayout());
	
		jPanel6.add(jPanel8, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel6, gridBagConstraints1);
	
		jPanel9.setLayout(new BorderLayout());
	
		jPanel9.setOpaque(false);
		jPanel10.setLayout(new GridBagLayout());
	
		jPanel9.add(jPanel10, BorderLayout.WEST);
	
		jPanel11.setLayout(new GridBagLayout());
	
		jPanel9.add(jPanel11, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel9, gridBagConstraints1);
	
		jPanel12.setLayout(new BorderLayout());
	
		jPanel12.setOpaque(false);
		jPanel13.setLayout(new GridBagLayout());
	
		jPanel12.add(jPanel13, BorderLayout.WEST);
	
		jPanel14.setLayout(new GridBagLayout());
	
		jPanel12.add(jPanel14, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel12, gridBagConstraints1);
	
		jPanel15.setLayout(new BorderLayout());
	
		jPanel15.setOpaque(false);
		jPanel16.setLayout(new GridBagLayout());
	
		jPanel15.add(jPanel16, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(1, 7, 3, 7);
		jPanel2.add(jPanel15, gridBagConstraints1);
	
		jPanel1.add(jPanel2, BorderLayout.CENTER);
	
		jPanel17.setLayout(new GridBagLayout());
	
		// The heading sits in jPanel17 at NORTH of jPanel1, above the form rows in CENTER.
		jLabel4.setText("ADVANCED FLUID PROPERTIES & CONSTANTS");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
		jPanel17.add(jLabel4, gridBagConstraints1);
	
		jPanel1.add(jPanel17, BorderLayout.NORTH);
	
		// The whole form, heading included, scrolls as one view inside the borderless scroll pane.
		jScrollPane1.setViewportView(jPanel1);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
		// With no fill or weight, the scroll pane keeps its preferred size, so extra window space
		// becomes margin.
		getContentPane().add(jScrollPane1, gridBagConstraints1);
	
		jPanel18.setLayout(new BorderLayout());
	
		jPanel19.setLayout(new GridBagLayout());
	
		acrShell_FluidPropertiesAndConstantsPanel_cancelButton.setText ("Close");
		acrShell_FluidPropertiesAndConstantsPanel_cancelButton.setName ("acrShell_FluidPropertiesAndConstantsPanel_cancelButton"); // NOI18N
		acrShell_FluidPropertiesAndConstantsPanel_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FluidPropertiesAndConstantsPanel_cancelButtonActionPerformed(evt);
			}
		});
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
		jPanel19.add(acrShell_FluidPropertiesAndConstantsPanel_cancelButton, gridBagConstraints1);
	
		acrShell_FluidPropertiesAndConstantsPanel_helpButton.setText ("Help");
		acrShell_FluidPropertiesAndConstantsPanel_helpButton.setName ("acrShell_FluidPropertiesAndConstantsPanel_helpButton"); // NOI18N
		// Default constraints place Help in the next free cell of jPanel19, to the right of Close,
		// which has a 5-pixel right inset.
		jPanel19.add(acrShell_FluidPropertiesAndConstantsPanel_helpButton, new GridBagConstraints());
	
		jPanel18.add(jPanel19, BorderLayout.EAST);
	
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(16, 10, 10, 10);
		getContentPane().add(jPanel18, gridBagConstraints1);
	
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	
		int defaultWidth = 400;
		int defaultHeight = 300;
	
		// These centred 400 by 300 bounds only hold until the constructor's pack and setLocation
		// replace both size and position.
		this.setBounds((screenSize.width-defaultWidth)/2, (screenSize.height-defaultHeight)/2, defaultWidth, defaultHeight);
	}//GEN-END:initComponents
	
	/**
	 * The viscosity dialog is built lazily as non-modal, so this dialog stays usable while it is
	 * open.
	 */
	private void jButtonAdvViscosityActionPerformed(ActionEvent evt) {
		if (null == _fluidViscosityDialog_Advanced) { 
			_fluidViscosityDialog_Advanced = new FluidViscosityDialog_Advanced (_shell, _bean, _vBean, false); 
		}
		
		// A failure to register with the bean is printed and ignored, and the dialog is still
		// shown.
		try { _bean.setCurrentDialog (_fluidViscosityDialog_Advanced); } catch (Exception e) { e.printStackTrace(); }
		_fluidViscosityDialog_Advanced.show();		
	}
	
	
	/**
	 * Follows the same create-once, register, show order as the viscosity handler, but for the
	 * advanced density dialog.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {																		
		if (null == _fluidDensityDialog_Advanced) { _fluidDensityDialog_Advanced = new FluidDensityDialog_Advanced (_shell, _bean, _vBean, false); }
		
		try { _bean.setCurrentDialog (_fluidDensityDialog_Advanced); } catch (Exception e) { e.printStackTrace(); }
		
		_fluidDensityDialog_Advanced.show();				
	}																	
			
	
	/** Closes the dialog */
	private void acrShell_FluidPropertiesAndConstantsPanel_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		
		// The dialog is only hidden, not disposed, so this instance and its cached child dialogs
		// survive for the next time it is shown.
		setVisible (false);
		
	}
	
	private void schmidtButtonActionPerformed (java.awt.event.ActionEvent evt) {
		
		// The Schmidt dialog is created once and reused afterwards.
		if (null == _schmidtNumberDialog) { _schmidtNumberDialog = new SchmidtNumberDialog (_shell, _bean, _vBean, false); }
		
		// Unlike the viscosity and density handlers, a registration failure here is discarded
		// without printing, and the dialog is shown anyway.
		try { _bean.setCurrentDialog (_schmidtNumberDialog); } catch (Exception e) { }
		
		_schmidtNumberDialog.show();
		
	}
	
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		
		// The bean's current dialog is left unchanged here; the reference values dialog is only
		// created on first use and shown.
		if (_referenceValuesDialog == null) { _referenceValuesDialog = new ReferenceValuesDialog (_shell, _bean, _vBean, false); }
		
		_referenceValuesDialog.show();
		
	}
	
	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {													
		
		// Reached from the window's close control: the dialog is hidden and then disposed, whereas
		// the Close button only hides it.
		setVisible (false);
		dispose ();
		
	}																	
	
}
