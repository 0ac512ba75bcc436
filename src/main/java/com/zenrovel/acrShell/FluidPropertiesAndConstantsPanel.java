/*
 * Builds a Swing panel that lists fluid properties and constants. Each row pairs a label with a
 * '>>' button that opens its own editing dialog, and an Advanced button sits at the bottom. The
 * constructor lays out every widget and then, when Main.isTIDAL() is true, disables most rows.
 * Whenever the panel is attached to or moved within a container tree, findParentFrame finds the
 * nearest enclosing Dialog, and showHideElements hides rows and the help text based on that
 * dialog's name and the Main mode flags. Each button handler builds its dialog on the first click
 * and reuses it after that, registers it with the ShellBean as the current dialog, and shows it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Holds the shell and the two beans that every child dialog receives, and caches each child dialog
 * in its own field so repeated clicks reopen the same instance.
 */
public class FluidPropertiesAndConstantsPanel extends acrGuiPanel
{
    /**
     * Passed unchanged to each dialog this panel creates, together with _bean and _shell.
     */
    private VisualizerBean _vBean;
    private ShellBean _bean;
    private acrShell _shell;
    /**
     * Nearest enclosing java.awt.Dialog found by findParentFrame. It is null until the panel sits
     * inside one, and showHideElements reads its name.
     */
    private java.awt.Dialog _parent;
    /**
     * True when the enclosing dialog's name starts with "ans" or "por". It only reaches the
     * Advanced panel, and only when that panel is first created.
     */
    private boolean _isWizard;

    /**
     * The dialog fields below start null and are each built on the first click of their button,
     * then reused, so any state a dialog keeps carries over between openings.
     */
    private FluidDensityDialog fluidDensityDialog;
    private ViscosityDialog fluidViscosityDialog;
    private SpecificHeatDialog specificHeatDialog;
    private PranDtlNumberDialog pranDtlNumberDialog;
    private GasMolecularWeightDialog gasMolecularWeightDialog;
    private GasReferenceDialog gasReferenceDialog;
    private UniversalGasConstantDialog universalGasConstantDialog;
    private HydroCarbonDialog hydroCarbonDialog;
    private OxidizerDialog oxidizerDialog;
    private FluidPropertyDialog fluidPropertyDialog;
    /**
     * Built by jButton2ActionPerformed with the _isWizard value of that moment; later changes to
     * _isWizard never reach the existing instance.
     */
    private FluidPropertiesAndConstantsPanel_Advanced fpAdvanced;

    /**
     * Stores the collaborators, then builds widgets before calling initForTidal. The order matters
     * because initForTidal calls setEnabled on fields that initComponents assigns, and swapping
     * the two calls would dereference null fields. _parent starts null and is filled later by the
     * hierarchy listeners.
     */
    public FluidPropertiesAndConstantsPanel(acrShell shell, ShellBean bean, VisualizerBean vBean)
    {   
    	_shell=shell;
    	_bean = bean;
        _vBean = vBean;
        _parent = null;

        initComponents();
        initForTidal();
    }

    /**
     * Only the density and specific heat rows stay enabled. Disabled widgets remain visible,
     * unlike the hiding done in showHideElements, and nothing here re-enables them, so the result
     * depends only on Main.isTIDAL() at construction.
     */
    private void initForTidal() {		// sets elements to disabled state for TIDAL specific configurations
    	if (Main.isTIDAL()) {
			// disable all buttons that are not used for TIDAL
			jLabelViscosity.setEnabled(false);
			jButtonViscosity.setEnabled(false);
			prandtlLabel.setEnabled(false);
			prandtlButton.setEnabled(false);
			gas1Label.setEnabled(false);
			gas1Button.setEnabled(false);
			gas2Label.setEnabled(false);
			gas2Button.setEnabled(false);
			gas3Label.setEnabled(false);
			gas3Button.setEnabled(false);
			
			fuelLabel.setEnabled(false);
			fuelButton.setEnabled(false);
			oxidizerLabel.setEnabled(false);
			oxidizerButton.setEnabled(false);
			thermalLabel.setEnabled(false);
			thermalButton.setEnabled(false);

			// The Advanced button is disabled as well, so the advanced panel can't be opened from
			// this panel in TIDAL mode.
			jButton2.setEnabled(false);			
    	}
    }
    /**
     * Walks getParent() upward from this panel and stops at the first ancestor that is a Dialog,
     * so a dialog further out is never chosen. Both listeners call this, so it can run many times.
     * When the walk finds no Dialog, _parent keeps whatever value it already held, and
     * showHideElements runs against that value if it is non-null.
     */
    private void findParentFrame()
    {
        try
        {
            // get the first parent that is a dialog.
            java.awt.Container parent = this.getParent();
            while (null != parent)
            {
                if (parent instanceof java.awt.Dialog) 
                {
                    _parent = (java.awt.Dialog)parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        catch (Exception e)
        {
            // An exception during the walk clears _parent, which skips showHideElements below.
            _parent = null;
        }

        // having the parent allows us to personalize the panel a bit.
        if (null != _parent)
            showHideElements();

    }
    
    /**
     * Adjusts rows from the trimmed, lowercased dialog name and the global mode flags. Example: a
     * dialog named " ANSWER setup" becomes "answer setup", which starts with "ans", so the help
     * text shows and _isWizard becomes true. A dialog named "Settings" hides the help text. Apart
     * from textPanel, each call only sets widgets invisible, so repeated calls from the listeners
     * give the same result.
     */
    private void showHideElements()
    {
        // The dialog must have a non-null name here, since trim() is called on it directly.
        String name = _parent.getName().trim().toLowerCase();
        boolean showVisibility =
            (name.startsWith("ans") || name.startsWith("por"));
        
        // Same test as showVisibility, kept in a field so jButton2ActionPerformed can pass it to
        // the Advanced panel.
        _isWizard= name.startsWith("ans") || name.startsWith("por");

        textPanel.setVisible(showVisibility);

        // The heat-related rows (specific heat, fuel, oxidizer, Prandtl) are hidden in two cases:
        // inside a wizard-named dialog while heat transfer is off, or whenever PORFLOW mode is on,
        // whatever the dialog name.
        if ( ( showVisibility && !Main.isHeatTransferEnabled() ) || Main.isPORFLOW() )
        {
            specificHeatButton.setVisible(false);
            specificHeatLabel.setVisible(false);
            
            fuelLabel.setVisible(false);
            fuelButton.setVisible(false);
            oxidizerLabel.setVisible(false);
            oxidizerButton.setVisible(false);
			
            prandtlLabel.setVisible(false);
            prandtlButton.setVisible(false);
        }

        // The gas rows are hidden only in a wizard-named dialog with uniform density; in other
        // dialogs they stay visible even under uniform density.
        if ( showVisibility && Main.isUniformDensity() )
        {
			gas1Label.setVisible(false);
			gas1Button.setVisible(false);
            gas2Label.setVisible(false);
            gas2Button.setVisible(false);
            gas3Label.setVisible(false);
            gas3Button.setVisible(false);            
        }

        // The thermal row is hidden in ANSWER mode regardless of which dialog holds the panel.
        if(Main.isANSWER()){
        	thermalLabel.setVisible(false);
        	thermalButton.setVisible(false);
        }	
    }
   
    /**
     * Lays out a right-aligned Advanced button in the SOUTH region. NORTH holds a GridBag panel
     * with the title in cell (0,0) and centerPanel in (0,1). centerPanel puts labels in column 0
     * and buttons in column 1 for rows up to 9, then the help text in row 10 spanning both
     * columns.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      jPanel7 = new JPanel();
      jButton2 = new JButton();
      jPanel1 = new JPanel();
      northPanel = new JPanel();
      jLabel2 = new JLabel();
      centerPanel = new JPanel();
      LabelDensity = new JLabel();
      jLabelViscosity = new JLabel();
      specificHeatLabel = new JLabel();
      DensityButton = new JButton();
      jButtonViscosity = new JButton();
      specificHeatButton = new JButton();
      prandtlLabel = new JLabel();
      gas1Label = new JLabel();
      prandtlButton = new JButton();
      gas1Button = new JButton();
      gas2Label = new JLabel();
      gas3Label = new JLabel();
      gas2Button = new JButton();
      gas3Button = new JButton();
      fuelLabel = new JLabel();
      fuelButton = new JButton();
      oxidizerLabel = new JLabel();
      oxidizerButton = new JButton();
      thermalLabel = new JLabel();
      thermalButton = new JButton();
      textPanel = new JPanel();
      jTextArea1 = new JTextArea();

      setLayout(new BorderLayout());

      setName("Fluidprop");
      // Both the ancestor and the hierarchy listener lead to findParentFrame, so the dialog lookup
      // repeats each time the panel is added to or moved within a container tree.
      addAncestorListener(new AncestorListener() {
         public void ancestorMoved(AncestorEvent evt) {
         }

         public void ancestorAdded(AncestorEvent evt) {
            formAncestorAdded(evt);
         }

         public void ancestorRemoved(AncestorEvent evt) {
         }
      });
      addHierarchyListener(new HierarchyListener() {
         public void hierarchyChanged(HierarchyEvent evt) {
            formHierarchyChanged(evt);
         }
      });

      // Right alignment places the Advanced button at the lower right corner of the panel.
      jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

      jButton2.setText("Advanced ...");
      jButton2.setName("jButton2");
      jButton2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton2ActionPerformed(evt);
         }
      });

      jPanel7.add(jButton2);

      add(jPanel7, BorderLayout.SOUTH);

      jPanel1.setLayout(new GridBagLayout());

      jLabel2.setText("FLUID PROPERTIES & CONSTANTS");
      northPanel.add(jLabel2);

      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 0;
      gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
      jPanel1.add(northPanel, gridBagConstraints8);

      centerPanel.setLayout(new GridBagLayout());

      LabelDensity.setText("Density");
      // GridBagLayout sizes cells from preferred and minimum sizes, so the 281 maximum widths set
      // on labels don't constrain this layout. The shared preferred width of 241 keeps the label
      // column uniform.
      LabelDensity.setMaximumSize(new Dimension(281, 25));
      LabelDensity.setMinimumSize(new Dimension(241, 25));
      LabelDensity.setPreferredSize(new Dimension(241, 25));

      GridBagConstraints gridBagConstraints;
      // The density label and its button set no gridx or gridy, so they keep the
      // GridBagConstraints.RELATIVE defaults, while every other row names its cell explicitly.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(LabelDensity, gridBagConstraints);

      jLabelViscosity.setText("Viscosity");
      jLabelViscosity.setMaximumSize(new Dimension(281, 25));
      jLabelViscosity.setMinimumSize(new Dimension(241, 25));
      jLabelViscosity.setPreferredSize(new Dimension(241, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(jLabelViscosity, gridBagConstraints);

      specificHeatLabel.setText("Specific Heat");
      specificHeatLabel.setMaximumSize(new Dimension(281, 25));
      specificHeatLabel.setMinimumSize(new Dimension(241, 25));
      specificHeatLabel.setPreferredSize(new Dimension(241, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(specificHeatLabel, gridBagConstraints);

      // Every '>>' button uses fill VERTICAL with anchor EAST, so it stretches to the row height
      // but keeps its 50-pixel preferred width at the right edge of its cell.
      DensityButton.setText(">>");
      DensityButton.setPreferredSize(new Dimension(50, 25));
      DensityButton.setMaximumSize(new Dimension(55, 25));
      DensityButton.setName("DensityButton");
      DensityButton.setMinimumSize(new Dimension(47, 25));
      // Each button forwards to its own handler, and every handler follows the same create-once,
      // register, show sequence.
      DensityButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            DensityButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(DensityButton, gridBagConstraints);

      jButtonViscosity.setText(">>");
      jButtonViscosity.setPreferredSize(new Dimension(50, 25));
      jButtonViscosity.setMaximumSize(new Dimension(55, 25));
      jButtonViscosity.setName("jButtonViscosity");
      jButtonViscosity.setMinimumSize(new Dimension(47, 25));
      jButtonViscosity.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonViscosityActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(jButtonViscosity, gridBagConstraints);

      specificHeatButton.setText(">>");
      specificHeatButton.setPreferredSize(new Dimension(50, 25));
      specificHeatButton.setMaximumSize(new Dimension(55, 25));
      specificHeatButton.setName("specificHeatButton");
      specificHeatButton.setMinimumSize(new Dimension(47, 25));
      specificHeatButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            specificHeatButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(specificHeatButton, gridBagConstraints);

      prandtlLabel.setText("Prandtl Number");
      prandtlLabel.setPreferredSize(new Dimension(241, 25));
      prandtlLabel.setMinimumSize(new Dimension(241, 25));
      prandtlLabel.setMaximumSize(new Dimension(281, 25));

      // From here on, each label sits at (0, n) and its button at (1, n). A new row needs the same
      // n in both cells, and the help text must stay in a row below the last one.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(prandtlLabel, gridBagConstraints);

      gas1Label.setText("Gas Molecular Weights");
      gas1Label.setPreferredSize(new Dimension(241, 25));
      gas1Label.setMinimumSize(new Dimension(241, 25));
      gas1Label.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas1Label, gridBagConstraints);

      prandtlButton.setText(">>");
      prandtlButton.setPreferredSize(new Dimension(50, 25));
      prandtlButton.setMaximumSize(new Dimension(55, 25));
      prandtlButton.setName("prandtlButton");
      prandtlButton.setMinimumSize(new Dimension(47, 25));
      prandtlButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            prandtlButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(prandtlButton, gridBagConstraints);

      gas1Button.setText(">>");
      gas1Button.setPreferredSize(new Dimension(50, 25));
      gas1Button.setMaximumSize(new Dimension(55, 25));
      gas1Button.setName("gas1Button");
      gas1Button.setMinimumSize(new Dimension(47, 25));
      gas1Button.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            gas1ButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas1Button, gridBagConstraints);

      gas2Label.setText("Gas Reference Pressure");
      gas2Label.setPreferredSize(new Dimension(241, 25));
      gas2Label.setMinimumSize(new Dimension(241, 25));
      gas2Label.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas2Label, gridBagConstraints);

      gas3Label.setText("Universal Gas Constant");
      gas3Label.setPreferredSize(new Dimension(241, 25));
      gas3Label.setMinimumSize(new Dimension(241, 25));
      gas3Label.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas3Label, gridBagConstraints);

      gas2Button.setText(">>");
      gas2Button.setPreferredSize(new Dimension(50, 25));
      gas2Button.setMaximumSize(new Dimension(55, 25));
      gas2Button.setName("gas2Button");
      gas2Button.setMinimumSize(new Dimension(47, 25));
      gas2Button.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            gas2ButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas2Button, gridBagConstraints);

      gas3Button.setText(">>");
      gas3Button.setPreferredSize(new Dimension(50, 25));
      gas3Button.setMaximumSize(new Dimension(55, 25));
      gas3Button.setName("gas3Button");
      gas3Button.setMinimumSize(new Dimension(47, 25));
      gas3Button.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            gas3ButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(gas3Button, gridBagConstraints);

      fuelLabel.setText("Fuel");
      fuelLabel.setPreferredSize(new Dimension(241, 25));
      fuelLabel.setMinimumSize(new Dimension(241, 25));
      fuelLabel.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(fuelLabel, gridBagConstraints);

      fuelButton.setText(">>");
      fuelButton.setPreferredSize(new Dimension(50, 25));
      fuelButton.setMaximumSize(new Dimension(55, 25));
      fuelButton.setName("fuelButton");
      fuelButton.setMinimumSize(new Dimension(47, 25));
      fuelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            fuelButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(fuelButton, gridBagConstraints);

      oxidizerLabel.setText("Oxidizer");
      oxidizerLabel.setPreferredSize(new Dimension(241, 25));
      oxidizerLabel.setMinimumSize(new Dimension(241, 25));
      oxidizerLabel.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(oxidizerLabel, gridBagConstraints);

      oxidizerButton.setText(">>");
      oxidizerButton.setPreferredSize(new Dimension(50, 25));
      oxidizerButton.setMaximumSize(new Dimension(55, 25));
      oxidizerButton.setName("oxidizerButton");
      oxidizerButton.setMinimumSize(new Dimension(47, 25));
      oxidizerButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            oxidizerButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(oxidizerButton, gridBagConstraints);

      thermalLabel.setText("Thermal And Transport");
      thermalLabel.setPreferredSize(new Dimension(241, 25));
      thermalLabel.setMinimumSize(new Dimension(241, 25));
      thermalLabel.setMaximumSize(new Dimension(281, 25));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(thermalLabel, gridBagConstraints);

      thermalButton.setText(">>");
      thermalButton.setPreferredSize(new Dimension(50, 25));
      thermalButton.setMaximumSize(new Dimension(55, 25));
      thermalButton.setName("thermalButton");
      thermalButton.setMinimumSize(new Dimension(47, 25));
      thermalButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            thermalButtonActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      centerPanel.add(thermalButton, gridBagConstraints);

      // A gray, read-only text area 24 columns wide with word wrapping serves as help text. The
      // visibility of its enclosing panel is decided by showHideElements.
      jTextArea1.setBackground(new Color(204, 204, 204));
      jTextArea1.setColumns(24);
      jTextArea1.setEditable(false);
      jTextArea1.setLineWrap(true);
      jTextArea1.setText("Click on the '>>' button of the item that you want to modify / edit.\n\nClick on the 'Advanced' button to see further Fluid Properties and Constants specifications.");
      jTextArea1.setWrapStyleWord(true);
      textPanel.add(jTextArea1);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // The larger top inset of 4 separates the help text from the last button row.
      gridBagConstraints.insets = new Insets(4, 2, 2, 2);
      centerPanel.add(textPanel, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel1.add(centerPanel, gridBagConstraints);

      add(jPanel1, BorderLayout.NORTH);

   }//GEN-END:initComponents

    
    /**
     * Creates the FluidPropertyDialog on first use, with false as its last argument, and reuses it
     * afterwards. setCurrentDialog runs inside a try, so a failure there only prints a stack trace
     * and the dialog still opens.
     */
    private void thermalButtonActionPerformed(ActionEvent evt)
    {
        if (null == this.fluidPropertyDialog) {
			fluidPropertyDialog = new FluidPropertyDialog(_shell, _bean, _vBean, false);
		}

        try {
			_bean.setCurrentDialog(fluidPropertyDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

        fluidPropertyDialog.show();
    }                                           

    /**
     * Builds the Advanced panel once, passing _shell in two argument positions plus _isWizard.
     * Because the instance is cached, the wizard flag is fixed at the first click, and it is false
     * if that click comes before findParentFrame has found a wizard-named dialog.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        if(null==fpAdvanced)
            fpAdvanced=new  FluidPropertiesAndConstantsPanel_Advanced(_shell,false,_shell,_bean,_vBean,_isWizard);
        try {
			_bean.setCurrentDialog( fpAdvanced );
		} catch (Exception e) {
			e.printStackTrace();
		}

        fpAdvanced.show();
    }
    
    /**
     * Runs the dialog lookup when the panel gains an ancestor.
     */
    private void formAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_formAncestorAdded
        findParentFrame();
     }//GEN-LAST:event_formAncestorAdded

    /**
     * No change flags are checked, so every hierarchy event, including showing or displayability
     * changes, repeats the lookup.
     */
    private void formHierarchyChanged(HierarchyEvent evt) {//GEN-FIRST:event_formHierarchyChanged
         findParentFrame();
     }//GEN-LAST:event_formHierarchyChanged

    /**
     * Same create-once, register, show sequence as thermalButtonActionPerformed, for the Fuel
     * row's HydroCarbonDialog.
     */
    private void fuelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fuelButtonActionPerformed
        if(null==hydroCarbonDialog)
            hydroCarbonDialog=new HydroCarbonDialog(_shell,_bean,_vBean,false);
        try {
			_bean.setCurrentDialog(hydroCarbonDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

        hydroCarbonDialog.show();
     }//GEN-LAST:event_fuelButtonActionPerformed

  /**
   * Opens the density dialog, the one row that stays enabled in every mode and is never hidden by
   * showHideElements.
   */
  private void DensityButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DensityButtonActionPerformed
	  if(null==fluidDensityDialog)
	  	  fluidDensityDialog=new FluidDensityDialog(_shell,_bean,_vBean,false);
      try {
		_bean.setCurrentDialog(fluidDensityDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

      fluidDensityDialog.show();

    }//GEN-LAST:event_DensityButtonActionPerformed

  /**
   * Serves the Universal Gas Constant row. The dialog is created on the first click and then
   * reused.
   */
  private void gas3ButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gas3ButtonActionPerformed

	  if(null==universalGasConstantDialog)
	      universalGasConstantDialog=new UniversalGasConstantDialog(_shell,_bean,_vBean,false);
	  try {
		_bean.setCurrentDialog(universalGasConstantDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

	  universalGasConstantDialog.show();

  }//GEN-LAST:event_gas3ButtonActionPerformed

  /**
   * Serves the Gas Molecular Weights row with the same cached-dialog sequence.
   */
  private void gas1ButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gas1ButtonActionPerformed

	  if(null==gasMolecularWeightDialog)
	      gasMolecularWeightDialog=new GasMolecularWeightDialog(_shell,_bean,_vBean,false);
	  try {
		_bean.setCurrentDialog(gasMolecularWeightDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

	  gasMolecularWeightDialog.show();

  }//GEN-LAST:event_gas1ButtonActionPerformed

  /**
   * Serves the Oxidizer row. A failed setCurrentDialog still lets the dialog show.
   */
  private void oxidizerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_oxidizerButtonActionPerformed

	  if(null==oxidizerDialog)
	  oxidizerDialog=new OxidizerDialog(_shell,_bean,_vBean,false);

	  try {
		_bean.setCurrentDialog(oxidizerDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

	  oxidizerDialog.show();

  }//GEN-LAST:event_oxidizerButtonActionPerformed

  /**
   * Serves the Gas Reference Pressure row with the same cached-dialog sequence.
   */
  private void gas2ButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gas2ButtonActionPerformed

	  if(null==gasReferenceDialog)
		  gasReferenceDialog=new GasReferenceDialog(_shell,_bean,_vBean,false);
			  try {
			_bean.setCurrentDialog(gasReferenceDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

			  gasReferenceDialog.show();

  }//GEN-LAST:event_gas2ButtonActionPerformed

  /**
   * Serves the Prandtl Number row, which showHideElements hides along with the other heat-related
   * rows.
   */
  private void prandtlButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prandtlButtonActionPerformed

	  if(null==pranDtlNumberDialog)
	  pranDtlNumberDialog=new PranDtlNumberDialog(_shell,_bean,_vBean,false);
	  try {
		_bean.setCurrentDialog(pranDtlNumberDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

      pranDtlNumberDialog.show();
  }//GEN-LAST:event_prandtlButtonActionPerformed

  /**
   * Serves the Specific Heat row, which stays enabled in TIDAL mode but can be hidden by
   * showHideElements.
   */
  private void specificHeatButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_specificHeatButtonActionPerformed

	  if(null==specificHeatDialog)
	  specificHeatDialog=new SpecificHeatDialog(_shell,_bean,_vBean,false);
	  try {
		_bean.setCurrentDialog(specificHeatDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

      specificHeatDialog.show();
  }//GEN-LAST:event_specificHeatButtonActionPerformed

  /**
   * Serves the Viscosity row, which initForTidal disables in TIDAL mode.
   */
  private void jButtonViscosityActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViscosityActionPerformed

	  if(null==fluidViscosityDialog)
	  fluidViscosityDialog=new ViscosityDialog(_shell,_bean,_vBean,false);

	  try {
		_bean.setCurrentDialog(fluidViscosityDialog);
	} catch (Exception e) {
		e.printStackTrace();
	}

	  fluidViscosityDialog.show();
  }//GEN-LAST:event_jButtonViscosityActionPerformed
  




    // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton DensityButton;
   /**
    * The fields below are assigned only in initComponents; initForTidal and showHideElements need
    * them to be non-null.
    */
   private JLabel LabelDensity;
   private JPanel centerPanel;
   private JButton fuelButton;
   private JLabel fuelLabel;
   private JButton gas1Button;
   private JLabel gas1Label;
   private JButton gas2Button;
   private JLabel gas2Label;
   private JButton gas3Button;
   private JLabel gas3Label;
   /**
    * The Advanced button, which opens fpAdvanced.
    */
   private JButton jButton2;
   private JButton jButtonViscosity;
   private JLabel jLabel2;
   private JLabel jLabelViscosity;
   private JPanel jPanel1;
   private JPanel jPanel7;
   private JTextArea jTextArea1;
   private JPanel northPanel;
   private JButton oxidizerButton;
   private JLabel oxidizerLabel;
   private JButton prandtlButton;
   private JLabel prandtlLabel;
   private JButton specificHeatButton;
   private JLabel specificHeatLabel;
   /**
    * Holds jTextArea1. It is visible by default; once a Dialog ancestor is found, it stays visible
    * only if that dialog's name starts with "ans" or "por".
    */
   private JPanel textPanel;
   private JButton thermalButton;
   private JLabel thermalLabel;
   // End of variables declaration//GEN-END:variables
}
