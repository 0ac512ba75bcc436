/*
 * Dialog that collects a matrix compressibility, hydraulic conductivity components and a target
 * region, then turns them into a free-form command for the shell's command panel. The constructor
 * builds the widgets, enables the Z component only for 3D models, hands the region widgets to
 * inherited fields and sets up help. Apply checks each value in turn and stops at the first bad
 * one. After all pass it combines them with the text from getApplyToConditions into a
 * HydraullicPropertiesCommand and stores the generated text under the key "SMP". Cancel only hides
 * the dialog, while closing the window both hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.HydraullicPropertiesCommand;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * Porhyd - PorFlow
 * 
 */
public class HydraulicPropertiesDialog extends acrDialog {
	
	/**
	 * Constructor  Initialize all the components, set Apply button as default button,
	 *              set appropriate regions and help string 
	 * @param parent
	 * @param bean
	 * @param vBean
	 * @param modal
	 */
	public HydraulicPropertiesDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
		// The base class keeps the shell bean; the apply handler later reads it through the
		// inherited _bean field to reach the command panel.
		super(parent, bean, vBean, modal);
		// Must run before anything else here, because every line below uses fields that
		// initComponents creates; calling them earlier would throw a NullPointerException.
		initComponents();
		
		// The Z label and field are created disabled, and this turns them on only for 3D models.
		// The apply handler also reads kz only when Main.is3D() is true, so in 2D the Z field
		// never reaches the command.
		labelHydraulicConyctivityForZComponent.setEnabled(Main.is3D());
		textHydraulicCondictivityForZComponent.setEnabled(Main.is3D());;
	
		// Makes Enter trigger Apply, so pressing Enter runs the same checks as clicking the
		// button.
		this.getRootPane().setDefaultButton(this.acrShell_HydraulicPropertiesDialog_applyButton);
		
		// Hands the area, volume, direction and entire-boundary widgets to fields declared outside
		// this class. This happens before setRegions() and packSpecial() are called. The Entire
		// Domain and Region(Volume) radio buttons are not handed over.
		_regionRadioButton        = this.domainRegionAreaRButton;
		_regionComboBox           = this.domainRegionAreaCBox;
		_regionVolumeComboBox     = this.domainRegionVolumeCBox;
		_regionDirectionComboBox  = this.domainRegionAreaDirCBox;
		_entireRegionComboBox     = this.domainEntireBoundCBox;
		_entireRegionRadioButton  = this.domainEntireBoundRButton;
		
		setRegions();
		packSpecial();
		
		// The Help button gets no listener in initComponents. It is handed to an inherited field
		// just before initHelp is called with the key "ZHYDR".
		_helpButton = this.acrShell_HydraulicPropertiesDialog_helpButton;
		initHelp("ZHYDR");
	}
	
	/**
	 * initComponents Initializes all the UI components and adds listeners.
	 */
	private void initComponents() {
		// Several constraint variables are declared, and most are assigned more than once below.
		// Each add call gets a freshly built GridBagConstraints, so a later reassignment never
		// changes the layout of a component already added.
		java.awt.GridBagConstraints gridBagConstraints;
		java.awt.GridBagConstraints gridBagConstraints1;
		java.awt.GridBagConstraints gridBagConstraints2;
		java.awt.GridBagConstraints gridBagConstraints3;
		java.awt.GridBagConstraints gridBagConstraints4;
		java.awt.GridBagConstraints gridBagConstraints5;
		java.awt.GridBagConstraints gridBagConstraints6;
		
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroupRegion = new javax.swing.ButtonGroup();
		jPanel1 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		hydraulicpropertiespanel = new javax.swing.JPanel();
		labelcompresibility = new javax.swing.JLabel();
		labelHydraulicConyctivityForXComponent = new javax.swing.JLabel();
		labelHydraulicConyctivityForYComponent = new javax.swing.JLabel();
		textMatrixCompressibility = new javax.swing.JTextField();
		textHydraulicCondictivityForXComponent = new javax.swing.JTextField();
		textHydraulicCondictivityForYComponent = new javax.swing.JTextField();
		labelHydraulicConyctivityForZComponent = new javax.swing.JLabel();
		textHydraulicCondictivityForZComponent = new javax.swing.JTextField();
		jPanel10 = new javax.swing.JPanel();
		entireDomainVolRButton = new javax.swing.JRadioButton();
		domainRegionVolumeRButton = new javax.swing.JRadioButton();
		domainEntireBoundRButton = new javax.swing.JRadioButton();
		domainRegionAreaRButton = new javax.swing.JRadioButton();
		domainRegionAreaDirCBox = new javax.swing.JComboBox();
		// The entire-boundary combo box is the only one filled here, from
		// acrGuiVarCollection.getBoundaryVar(); the volume, area and direction boxes start with no
		// items.
		domainEntireBoundCBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
		domainRegionVolumeCBox = new javax.swing.JComboBox();
		domainRegionAreaCBox = new javax.swing.JComboBox();
		jPanel3 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		acrShell_HydraulicPropertiesDialog_applyButton = new javax.swing.JButton();
		acrShell_HydraulicPropertiesDialog_cancelButton = new javax.swing.JButton();
		acrShell_HydraulicPropertiesDialog_helpButton = new javax.swing.JButton();
		
		setTitle("Specify Hydraulic Properties");
		// The window's close button does nothing by itself, so closing goes only through the
		// listener below to closeDialog, which hides and then disposes the dialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setName("Porhyd");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		jPanel1.setLayout(new java.awt.BorderLayout());
		jPanel2.setLayout(new java.awt.GridBagLayout());
		// The property grid puts labels in column 0 and text fields in column 1. Rows 1 to 4 hold
		// matrix compressibility, Kx, Ky and Kz.
		hydraulicpropertiespanel.setLayout(new java.awt.GridBagLayout());
		hydraulicpropertiespanel.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.EtchedBorder(), " Set Reference Hydraulic Properties ", javax.swing.border.TitledBorder.LEFT,
				javax.swing.border.TitledBorder.TOP));
		hydraulicpropertiespanel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
		labelcompresibility.setText("Matrix Compressibility :");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(3, 20, 3, 0);
		hydraulicpropertiespanel.add(labelcompresibility, gridBagConstraints1);
		
		labelHydraulicConyctivityForXComponent.setText("Hydraulic Conductivity -X Component Kx :");
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(3, 20, 3, 0);
		hydraulicpropertiespanel.add(labelHydraulicConyctivityForXComponent,
				gridBagConstraints2);
		
		labelHydraulicConyctivityForYComponent.setText("Hydraulic Conductivity -Y Component -ky :");
		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 3;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new java.awt.Insets(3, 20, 3, 0);
		hydraulicpropertiespanel.add(labelHydraulicConyctivityForYComponent,
				gridBagConstraints3);
		
		// These defaults pass the numeric check. If Apply is pressed without edits in 2D,
		// compressibility is "1.0" and the conductivity string is " 0.0 0.0".
		textMatrixCompressibility.setText("1.0");
		textMatrixCompressibility.setPreferredSize(new java.awt.Dimension(55, 20));
		textMatrixCompressibility.setName("textMatrixCompressibility");
		textMatrixCompressibility.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new java.awt.Insets(3, 0, 3, 0);
		hydraulicpropertiespanel.add(textMatrixCompressibility, gridBagConstraints4);
		
		textHydraulicCondictivityForXComponent.setText("0.0");
		textHydraulicCondictivityForXComponent.setPreferredSize(new java.awt.Dimension(55, 20));
		textHydraulicCondictivityForXComponent.setName("textHydraulicCondictivityForXComponent");
		textHydraulicCondictivityForXComponent.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.insets = new java.awt.Insets(3, 0, 3, 0);
		hydraulicpropertiespanel.add(textHydraulicCondictivityForXComponent,
				gridBagConstraints5);
				
		textHydraulicCondictivityForYComponent.setText("0.0");
		textHydraulicCondictivityForYComponent.setPreferredSize(new java.awt.Dimension(55, 20));
		textHydraulicCondictivityForYComponent.setName("textHydraulicCondictivityForYComponent");
		textHydraulicCondictivityForYComponent.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.insets = new java.awt.Insets(3, 0, 3, 0);
		hydraulicpropertiespanel.add(textHydraulicCondictivityForYComponent,
				gridBagConstraints6);
				
		labelHydraulicConyctivityForZComponent.setText("Hydraulic Conductivity -Z Component -kz :");
		// The Z row is built disabled; the constructor re-enables it from Main.is3D() after
		// initComponents returns.
		labelHydraulicConyctivityForZComponent.setEnabled(false);
		// A fresh constraints object is used for the Z label; the earlier Kx label keeps its own
		// constraints.
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(3, 20, 3, 0);
		hydraulicpropertiespanel.add(labelHydraulicConyctivityForZComponent,
				gridBagConstraints2);
				
		textHydraulicCondictivityForZComponent.setText("0.0");
		textHydraulicCondictivityForZComponent.setPreferredSize(new java.awt.Dimension(55, 20));
		textHydraulicCondictivityForZComponent.setName("textHydraulicCondictivityForZComponent");
		textHydraulicCondictivityForZComponent.setMinimumSize(new java.awt.Dimension(40, 20));
		textHydraulicCondictivityForZComponent.setEnabled(false);
		gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.insets = new java.awt.Insets(3, 0, 3, 0);
		hydraulicpropertiespanel.add(textHydraulicCondictivityForZComponent,
				gridBagConstraints5);
		
		// Default constraints put the property panel in the first cell of jPanel2, stretched
		// horizontally; the Apply To panel goes below it at gridy 5.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanel2.add(hydraulicpropertiespanel, gridBagConstraints1);
				
		jPanel10.setLayout(new java.awt.GridBagLayout());
		jPanel10.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.EtchedBorder(), 
				" Apply To ", 
				javax.swing.border.TitledBorder.LEFT,
				javax.swing.border.TitledBorder.TOP));
		jPanel10.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
		
		// Entire Domain is selected from the start, so getApplyToConditions yields "For Entire
		// Domain(Volume)" unless the user picks another option.
		entireDomainVolRButton.setSelected(true);
		entireDomainVolRButton.setText(" Entire Domain ");
		buttonGroupRegion.add(entireDomainVolRButton);
		entireDomainVolRButton.setName("entireDomainVolRButton");
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		// A gridwidth of 12 lets this first radio button span the whole row above the
		// label-and-combo rows.
		gridBagConstraints2.gridwidth = 12;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		gridBagConstraints2.weightx = 1.0;
		jPanel10.add(entireDomainVolRButton, gridBagConstraints2);
				
		domainRegionVolumeRButton.setText(" Region(Volume) ");
		buttonGroupRegion.add(domainRegionVolumeRButton);
		domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
		// Only this radio button has a listener. Selecting it enables the volume combo box, which
		// starts disabled like the other three.
		domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				domainRegionVolumeRButtonActionPerformed(evt);
			}
		});

		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainRegionVolumeRButton, gridBagConstraints3);

		domainEntireBoundRButton.setText(" Entire Boundary: ");
		buttonGroupRegion.add(domainEntireBoundRButton);
		domainEntireBoundRButton.setName("domainEntireBoundRButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainEntireBoundRButton, gridBagConstraints);

		domainRegionAreaRButton.setText(" Region (Area): ");
		buttonGroupRegion.add(domainRegionAreaRButton);
		domainRegionAreaRButton.setName("domainRegionAreaRButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainRegionAreaRButton, gridBagConstraints);

		domainRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
		domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
		domainRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
		// getApplyToConditions appends a direction only while this box is enabled and has at least
		// one item.
		domainRegionAreaDirCBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints);

		domainEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));
		domainEntireBoundCBox.setName("domainEntireBoundCBox");
		domainEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		domainEntireBoundCBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainEntireBoundCBox, gridBagConstraints);

		domainRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(100, 25));
		domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
		domainRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(80, 25));
		domainRegionVolumeCBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainRegionVolumeCBox, gridBagConstraints);

		domainRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));
		domainRegionAreaCBox.setName("domainRegionAreaCBox");
		domainRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		domainRegionAreaCBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel10.add(domainRegionAreaCBox, gridBagConstraints);

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(1, 5, 1, 5);
		// The Apply To panel sits at row 5 of jPanel2, with small insets that separate it from the
		// property panel.
		jPanel2.add(jPanel10, gridBagConstraints2);

		jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

		jPanel3.setLayout(new java.awt.BorderLayout());

		acrShell_HydraulicPropertiesDialog_applyButton.setText("Apply");
		acrShell_HydraulicPropertiesDialog_applyButton.setName("acrShell_HydraulicPropertiesDialog_applyButton");
		acrShell_HydraulicPropertiesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_HydraulicPropertiesDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel4.add(acrShell_HydraulicPropertiesDialog_applyButton);

		acrShell_HydraulicPropertiesDialog_cancelButton.setText("Cancel");
		acrShell_HydraulicPropertiesDialog_cancelButton.setName("acrShell_HydraulicPropertiesDialog_cancelButton");
		acrShell_HydraulicPropertiesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_HydraulicPropertiesDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel4.add(acrShell_HydraulicPropertiesDialog_cancelButton);

		acrShell_HydraulicPropertiesDialog_helpButton.setText("Help");
		acrShell_HydraulicPropertiesDialog_helpButton.setName("acrShell_HydraulicPropertiesDialog_helpButton");
		jPanel4.add(acrShell_HydraulicPropertiesDialog_helpButton);

		// The Apply, Cancel and Help buttons sit in a flow panel on the east side of jPanel3,
		// which becomes the bottom strip of jPanel1.
		jPanel3.add(jPanel4, java.awt.BorderLayout.EAST);

		jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		// Sizes the dialog to its preferred layout; the constructor later calls packSpecial()
		// after setRegions().
		pack();
	}
	
	/**
	 * Enables the volume ID selector once the Region(Volume) option is chosen, so a volume can be
	 * picked.
	 */
	private void domainRegionVolumeRButtonActionPerformed(java.awt.event.ActionEvent evt) {
		domainRegionVolumeCBox.setEnabled(true);
	}
	
	/**
	 * Only hides the dialog and does not dispose it, so the entered values stay in the fields if
	 * the same dialog is shown again.
	 */
	private void acrShell_HydraulicPropertiesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Validates matrix compressibility, Kx, Ky and, in 3D only, Kz, in that order. An empty field
	 * shows showErrorMessage and a non-numeric one shows a message box; either way the method
	 * returns with the dialog still open and no command produced. On success it fills the command
	 * object, writes the generated command under "SMP" and hides the dialog.
	 */
	private void acrShell_HydraulicPropertiesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
		
		HydraullicPropertiesCommand hydraulicproperties = new HydraullicPropertiesCommand();
		// The command panel is fetched before validation, but nothing is written to it unless
		// every check passes.
		CommandPanel commandPanel = _bean.getCommandPanel();
		String applyType = new String("");
		
		// Each value is parsed only to check that it is a number.
		String matrixCompressibility = textMatrixCompressibility.getText().trim();
		// Double.parseDouble decides what counts as a number. For example, "3" and "1e-5" are
		// accepted, and "abc" throws a NumberFormatException that is caught below and shown as a
		// message.
		try {
			Double flag = new Double(1);
			// The text was trimmed above, so a field holding only spaces counts as empty and gets
			// the "Enter value" message instead of the number message.
			if (matrixCompressibility.length() == 0) {
				showErrorMessage("Enter value of Matrix Compressibility");
				return;
			} else if (matrixCompressibility != null
					&& matrixCompressibility.length() > 0) {
				Double iFlag = new Double(Double.parseDouble(matrixCompressibility));
			}
		} catch (Exception e) {
			javax.swing.JOptionPane.showMessageDialog(
					this,
					"Only Integer or Real numbers are allowed as Matrix Compressibility");
			return;
		}

		String kx = textHydraulicCondictivityForXComponent.getText().trim();
		try {
			Double flag = new Double(1);
			if (kx.length() == 0) {
				showErrorMessage("Enter value of Hydraulic Conductivity -X");
				return;
			} else if (kx != null
					&& kx.length() > 0) {
				Double iFlag = new Double(Double.parseDouble(kx));
			}
		} catch (Exception e) {
			javax.swing.JOptionPane.showMessageDialog(
					this,
					"Only Integer or Real numbers are allowed as Hydraulic Conductivity -X.");
			return;
		}
		// The conductivity string is built from applyType, which is empty here, followed by a
		// space and Kx. For example, Kx "2.5" gives " 2.5".
		String applyConductivity = applyType + " " + kx;

		String ky = textHydraulicCondictivityForYComponent.getText().trim();
		try {
			Double flag = new Double(1);
			if (ky.length() == 0) {
				showErrorMessage("Enter value of Hydraulic Conductivity -Y");
				return;
			} else if (ky != null && ky.length() > 0) {
				Double iFlag = new Double(Double.parseDouble(ky));
			}
		} catch (Exception e) {
			javax.swing.JOptionPane.showMessageDialog(this,
					"Only Integer or Real numbers are allowed as Hydraulic Conductivity -Y.");
			return;
		}
		// Appends Ky after a space. For example, Kx "2.5" and Ky "0.1" give " 2.5 0.1".
		applyConductivity = applyConductivity + " " + ky;

		// In 2D this whole block is skipped, so the Z field is neither checked nor sent. In 3D, Kz
		// "0.3" extends the example to " 2.5 0.1 0.3".
		if(Main.is3D()) {
			String kz = textHydraulicCondictivityForZComponent.getText().trim();
			try {
				Double flag = new Double(1);
				if (kz.length() == 0) {
					showErrorMessage("Enter value of Hydraulic Conductivity -Z");
					return;
				} else if (kz != null
						&& kz.length() > 0) {
					Double iFlag = new Double(Double.parseDouble(kz));
				}
			} catch (Exception e) {
				javax.swing.JOptionPane.showMessageDialog(
						this,
						"Only Integer or Real numbers are allowed as Hydraulic Conductivity -Z.");
				return;
			}
			applyConductivity = applyConductivity + " " + kz;
		}

		// The trimmed text, not the parsed number, is passed on, so a value such as "1e-5" reaches
		// the command exactly as typed.
		hydraulicproperties.setCompressibility(matrixCompressibility);
		hydraulicproperties.setConductivity(applyConductivity);
		// The Apply To text is built only after every numeric field has passed, so a bad number
		// never reaches the region combo boxes.
		hydraulicproperties.setApplyTo(getApplyToConditions());
		// The generated free-form command text is placed in the command panel under the key "SMP".
		commandPanel.setCommandText("SMP", hydraulicproperties.generateFreeformCommand());
		// The dialog is hidden only after the command text has been set; every failure path above
		// returns earlier and leaves the dialog showing.
		setVisible(false);

	}

	/**
	 * Builds the Apply To part of the command from the selected region option.
	 * @return
	 */
	private String getApplyToConditions() {
		
		// The four checks run one after another and each overwrites applyType. The radio buttons
		// share one ButtonGroup, so normally only one matches. If none is selected, the result
		// stays "".
		String applyType = "";
		
		if (this.entireDomainVolRButton.isSelected()) {
			applyType = "For Entire Domain(Volume)";
		}

		if (this.domainRegionVolumeRButton.isSelected()) {
			// The selected volume item is cast to String and trimmed. For example, a selection of
			// "3 " gives "Volume ID=3".
			String volId = (String)domainRegionVolumeCBox.getSelectedItem();
			applyType = "Volume ID=" + volId.trim();
		}

		if (domainEntireBoundRButton.isSelected()) {
			// The selected boundary variable is appended untrimmed after a single space.
			applyType = "For Entire Domain(Area) " + (String)domainEntireBoundCBox.getSelectedItem();
		}

		// For example, area "5" with direction "X" enabled gives "Area ID=5 X". With the direction
		// box disabled or empty, the result is just "Area ID=5".
		if (domainRegionAreaRButton.isSelected()) {
			String areaId = (String)domainRegionAreaCBox.getSelectedItem();
			applyType = "Area ID=" + areaId.trim();
			if (domainRegionAreaDirCBox.isEnabled() == true && domainRegionAreaDirCBox.getItemCount() > 0) {
				applyType = applyType + " " + ((String)domainRegionAreaDirCBox.getSelectedItem()).trim();
			}
		}
		return applyType;
	}

	/**
	 * Runs only from the window-closing listener, which is possible because the default close
	 * action is disabled. Unlike Cancel, it also disposes the dialog and releases its window
	 * resources.
	 */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		setVisible(false);
		dispose();
	}
	
	private javax.swing.ButtonGroup buttonGroup1;
	
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel hydraulicpropertiespanel;
	private javax.swing.JLabel labelcompresibility;
	private javax.swing.JLabel labelHydraulicConyctivityForXComponent;
	private javax.swing.JLabel labelHydraulicConyctivityForYComponent;
	/**
	 * The apply handler reads these text fields as raw trimmed text and parses them only to check
	 * that they are numbers.
	 */
	private javax.swing.JTextField textMatrixCompressibility;
	private javax.swing.JTextField textHydraulicCondictivityForXComponent;
	private javax.swing.JTextField textHydraulicCondictivityForYComponent;
	private javax.swing.JTextField textHydraulicCondictivityForZComponent;
	private javax.swing.JLabel labelHydraulicConyctivityForZComponent;
	private javax.swing.JButton acrShell_HydraulicPropertiesDialog_applyButton;
	private javax.swing.JButton acrShell_HydraulicPropertiesDialog_cancelButton;
	private javax.swing.JButton acrShell_HydraulicPropertiesDialog_helpButton;

	/**
	 * Holds the four Apply To radio buttons, so selecting one deselects the others;
	 * getApplyToConditions relies on this.
	 */
	private javax.swing.ButtonGroup buttonGroupRegion;
	private javax.swing.JPanel jPanel10;  
	private javax.swing.JRadioButton entireDomainVolRButton;
	private javax.swing.JRadioButton domainRegionVolumeRButton;
	private javax.swing.JRadioButton domainEntireBoundRButton;
	private javax.swing.JRadioButton domainRegionAreaRButton;
	/**
	 * These four combo boxes are all created disabled. Only the volume box is enabled by a
	 * listener in this file.
	 */
	private javax.swing.JComboBox domainRegionAreaDirCBox;
	private javax.swing.JComboBox domainEntireBoundCBox;
	private javax.swing.JComboBox domainRegionVolumeCBox;
	private javax.swing.JComboBox domainRegionAreaCBox;
	private javax.swing.JPanel jPanel3;
	
}
