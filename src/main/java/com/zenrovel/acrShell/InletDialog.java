/*
 * A Swing dialog that builds an inlet boundary command from the user's choice of location. The
 * location is either the entire boundary in one direction, which is offered only when the
 * visualizer bean reports structured data, or a region with an optional direction and subregion
 * ID. The constructor builds the controls and hands the region controls to the base class before
 * calling setRegions(). It then sets the entire-boundary controls from isStructured(). The radio
 * buttons re-enable the matching combo boxes through doRButtons(). Apply turns the selection into
 * text, passes it through BoundaryInletCommand into the command panel under "IBC", and hides the
 * dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryInletCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class InletDialog extends acrDialog {

	private JButton acrShell_InletDialog_applyButton;
    private JButton acrShell_InletDialog_cancelButton;
    private JButton acrShell_InletDialog_helpButton;
    private ButtonGroup btg1;
    /**
     * Filled in initComponents from acrGuiVarCollection.getBoundaryVar(); used only when the
     * entire-boundary option is selected.
     */
    private JComboBox inBoundDirCBox;
    private JRadioButton inBoundRButton;
    private JComboBox inRegionCBox;
    private JComboBox inRegionDirCBox;
    private JRadioButton inRegionRButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;

	public InletDialog(acrShell parent, ShellBean bean, VisualizerBean vBean,  boolean modal) {
        super(parent, bean, vBean, modal);
 
        initComponents();
        // Makes Enter in the dialog trigger Apply.
        this.getRootPane().setDefaultButton(acrShell_InletDialog_applyButton);
        this.packSpecial();
        // Set before initHelp("ZINLE"), which uses the same key that initComponents gives the
        // dialog as its name.
        _helpButton = acrShell_InletDialog_helpButton;
        initHelp("ZINLE");
        // Hand the region controls to the base class, which fills them in setRegions()
        _regionRadioButton = this.inRegionRButton;
        _regionComboBox = this.inRegionCBox;
        _regionDirectionComboBox = this.inRegionDirCBox; 
        _entireRegionComboBox = this.inBoundDirCBox; 
        _entireRegionRadioButton = this.inBoundRButton; 
        // Called only after all five base-class fields above are assigned, so setRegions() sees
        // this dialog's controls.
        this.setRegions();
        // isStructured() is declared to throw; any exception goes to the shell status line.
        // Because it is the first call in each statement, a throw leaves the controls as
        // initComponents set them.
        try
		{
        	inBoundRButton.setSelected(_vBean.isStructured());
        	inBoundRButton.setEnabled(_vBean.isStructured());
        	inBoundDirCBox.setEnabled(_vBean.isStructured());
		} catch (Exception ex) {
			_shell.setStatus(ex.toString());
		}
        
    }

	/**
	 * Lays out row 0 with the entire-boundary radio and its direction combo spanning two columns.
	 * Row 1 holds the region radio, the region combo in column 1 and the region direction combo in
	 * column 2. The Apply, Cancel and Help buttons are right-aligned at the bottom.
	 */
	private void initComponents() {
        this.btg1 = new ButtonGroup();
        this.jPanel4 = new JPanel();
        this.jPanel1 = new JPanel();
        // Local group that makes the two location radios mutually exclusive, so at most one of the
        // two branches in the Apply handler runs.
        ButtonGroup entireRegionGroup = new ButtonGroup();
        this.inBoundRButton = new JRadioButton();
        this.inBoundDirCBox = new JComboBox<String>(acrGuiVarCollection.getBoundaryVar());
        this.inRegionRButton = new JRadioButton();
        this.inRegionDirCBox = new JComboBox<String>();
        this.inRegionCBox = new JComboBox<String>();
        this.jPanel2 = new JPanel();
        this.jPanel3 = new JPanel();
        this.acrShell_InletDialog_applyButton = new JButton();
        this.acrShell_InletDialog_cancelButton = new JButton();
        this.acrShell_InletDialog_helpButton = new JButton();

        this.setTitle("Specify Inlet At ...");
        this.setName("ZINLE");
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                InletDialog.this.closeDialog(evt);
            }
        });

        this.jPanel4.setLayout(new BorderLayout());

        this.jPanel4.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        this.jPanel1.setLayout(new GridBagLayout());

        this.jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Inlet At ", TitledBorder.LEFT, TitledBorder.TOP));
        // Entire boundary starts selected and all three combos start disabled. The constructor and
        // doRButtons() decide later which ones become usable.
        this.inBoundRButton.setSelected(true);
        this.inBoundRButton.setText(" Entire Boundary ");
        entireRegionGroup.add(this.inBoundRButton);
        this.inBoundRButton.setName("inBoundRButton");
        this.inBoundRButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InletDialog.this.inBoundRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 0, 5, 10);
        this.jPanel1.add(this.inBoundRButton, gridBagConstraints1);

        this.inBoundDirCBox.setPreferredSize(new Dimension(75, 25));
        this.inBoundDirCBox.setName("inBoundDirCBox");
        this.inBoundDirCBox.setMinimumSize(new Dimension(75, 25));
        this.inBoundDirCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(5, 0, 5, 0);
        this.jPanel1.add(this.inBoundDirCBox, gridBagConstraints9);

        this.inRegionRButton.setText(" Region: ");
        entireRegionGroup.add(this.inRegionRButton);
        this.inRegionRButton.setName("inRegionRButton");
        this.inRegionRButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InletDialog.this.inRegionRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 10);
        this.jPanel1.add(this.inRegionRButton, gridBagConstraints2);

        this.inRegionDirCBox.setPreferredSize(new Dimension(50, 25));
        this.inRegionDirCBox.setName("inRegionDirCBox");
        this.inRegionDirCBox.setMinimumSize(new Dimension(50, 25));
        this.inRegionDirCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();

        gridBagConstraints31.gridx = 2;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.insets = new Insets(5, 0, 5, 10);
        this.jPanel1.add(this.inRegionDirCBox, gridBagConstraints31);

        this.inRegionCBox.setPreferredSize(new Dimension(75, 25));
        this.inRegionCBox.setName("inRegionCBox");
        this.inRegionCBox.setMinimumSize(new Dimension(75, 25));
        this.inRegionCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 10);
        this.jPanel1.add(this.inRegionCBox, gridBagConstraints3);

        this.jPanel4.add(this.jPanel1, "Center");

        this.jPanel2.setLayout(new BorderLayout());

        this.acrShell_InletDialog_applyButton.setText("Apply");
        this.acrShell_InletDialog_applyButton.setName("acrShell_InletDialog_applyButton");
        this.acrShell_InletDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InletDialog.this.acrShell_InletDialog_applyButtonActionPerformed(evt);
            }
        });

        this.jPanel3.add(this.acrShell_InletDialog_applyButton);

        this.acrShell_InletDialog_cancelButton.setText("Cancel");
        this.acrShell_InletDialog_cancelButton.setName("acrShell_InletDialog_cancelButton");
        this.acrShell_InletDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InletDialog.this.acrShell_InletDialog_cancelButtonActionPerformed(evt);
            }
        });

        this.jPanel3.add(this.acrShell_InletDialog_cancelButton);

        this.acrShell_InletDialog_helpButton.setText("Help");
        this.acrShell_InletDialog_helpButton.setName("acrShell_InletDialog_helpButton");
        // No action listener is added here; the button reaches the base class as _helpButton in
        // the constructor.
        this.jPanel3.add(this.acrShell_InletDialog_helpButton);

        this.jPanel2.add(this.jPanel3, "East");

        this.jPanel4.add(this.jPanel2, "South");

        this.getContentPane().add(this.jPanel4, "Center");

        // Sizes the dialog once here; the constructor calls packSpecial() after this.
        this.pack();
    }

    /**
     * Builds the location text from whichever radio is selected, skipping any combo that is
     * disabled or empty. An empty result sends nothing and only hides the dialog.
     */
    private void acrShell_InletDialog_applyButtonActionPerformed(ActionEvent evt) {
        BoundaryInletCommand boundaryInletCommand = new BoundaryInletCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        String command = new String("");
        if (inBoundRButton.isSelected() && inBoundDirCBox.isEnabled() && inBoundDirCBox.getItemCount() > 0)
        {
        	// Example: a selected boundary item " D " gives "at D boundary".
        	command = "at "+((String)inBoundDirCBox.getSelectedItem()).trim()+" boundary";
        }
        if (inRegionRButton.isSelected())
        {
			try {
				// With no regions, the dialog stays open and the selection falls back to the
				// entire-boundary option. If the region count cannot be read, the error is shown
				// and the dialog stays open without a command.
				if (_vBean.getNumberOfRegions() <= 0)
				{
					showErrorMessage("No Region Defined for Selection");
					inBoundRButton.setSelected(true);
					this.doRButtons();
					return;
				}
			} catch (AcrException e) {
				e.printStackTrace();
				showErrorMessage(e.toString());
				return;
			}
        	// Example: direction "D" and region "3" give "at D for SubRegion ID=3". With the
        	// direction combo disabled or empty, the text is just " for SubRegion ID=3".
        	if (inRegionDirCBox.isEnabled() && inRegionDirCBox.getItemCount() > 0)
        	{
        		command = "at "+((String)inRegionDirCBox.getSelectedItem()).trim();
        	}
	        if (inRegionCBox.isEnabled() && inRegionCBox.getItemCount() > 0)
	    	{
	        	command += " for SubRegion ID="+((String)inRegionCBox.getSelectedItem()).trim();
	    	}
        }
        // A non-empty command is written to the command panel and the dialog hides; otherwise the
        // dialog hides with no command written.
        if (command.length() > 0)
        {
	        boundaryInletCommand.SetInletCommand(command);
	        // The generated free-form text replaces the command panel's text under the "IBC" key.
	        commandPanel.setCommandText("IBC", boundaryInletCommand.generateFreeformCommand());
	        this.setVisible(false);
        } else
        	this.setVisible(false);
    }

    private void acrShell_InletDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without touching the command panel; the dialog object and its selections stay in
        // place.
        this.setVisible(false);
    }

    private void inBoundRButtonActionPerformed(ActionEvent evt) {
        this.doRButtons();
    }

    private void inRegionRButtonActionPerformed(ActionEvent evt) {
        this.doRButtons();
    }

    /**
     * Keeps the combos in step with the radios. The boundary combo is enabled only for entire
     * boundary with structured data. The region combo is enabled whenever Region is selected. The
     * region direction combo is enabled only if it also has items.
     */
    private void doRButtons() {
        boolean inEntireBoundary = this.inBoundRButton.isSelected();
        try
		{
        	// If isStructured() throws here, the two region lines below are skipped, so those
        	// combos keep their earlier enabled state.
        	this.inBoundDirCBox.setEnabled(inEntireBoundary && _vBean.isStructured());
        	this.inRegionCBox.setEnabled(!inEntireBoundary);
        	this.inRegionDirCBox.setEnabled(!inEntireBoundary && (this.inRegionDirCBox.getItemCount() > 0));
		} catch (AcrException ex) {
			Main.setStatus("Exception occured while getting ?Structured? information");
		}
    }

    /**
     * Closing the window only hides the dialog, matching Cancel.
     */
    private void closeDialog(WindowEvent evt) {
        this.setVisible(false);
    }
	/**
	 * Shows a modal error box centred on this dialog; used by Apply for the no-region case and for
	 * region-count failures.
	 */
	protected void showErrorMessage(String message) {
		 
        JOptionPane.showMessageDialog(this, message, "Error",
            JOptionPane.ERROR_MESSAGE);
	}    
    
}
