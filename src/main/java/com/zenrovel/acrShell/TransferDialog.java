/*
 * Presents four transfer options, each a label with a ">>" button that opens its own non-modal
 * dialog. The first click on a button builds that child dialog from the inherited _shell, _bean
 * and _vBean fields. Each click then registers the dialog through the bean's setCurrentDialog and
 * shows it. Later clicks reuse the same instance, so its state carries over between openings. The
 * constructor builds the Swing components first and only then hands the help button to the
 * superclass's help setup.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TransferDialog extends acrDialog {
	/**
	 * Child dialogs, each null until its button is first pressed, then kept for the life of this
	 * object and reused on every later press.
	 */
	private TransferFluxDialog _transferFluxDialog;
	private TransferOfComputedAmountAsFluxOrSourceDialog _transferFluxSourceDialog;
	private TransferDragCoeffPressureDiffDialog _transferDragCoeffPressureDialog;
	private TransferPressureDifferenceSubGridScaleHolesDialog _transferPressureDifferenceSubGridScaleHolesDialog;
	
    /**
     * The parent, shell bean and visualizer bean go to the superclass; the handlers below read
     * them back through the inherited _shell, _bean and _vBean fields.
     */
    public TransferDialog(acrShell parent, ShellBean shellBean, VisualizerBean vBean, boolean modal) {

        super(parent, shellBean, vBean, modal);

        initComponents();
		packSpecial ();		
		// Must come after initComponents, which is where the help button is created; assigned
		// earlier, _helpButton would be null when initHelp runs.
		_helpButton = acrShell_TransferDialog_helpButton;
		initHelp("ZTRANSFER");
    }
    
    /**
     * Builds a grid in centerPanel with labels in column 0 and ">>" buttons in column 1. Rows 0 to
     * 3 are flux, flux/source, drag coefficient and sub grid scale holes. centerPanel sits above a
     * right-aligned row holding Close and Help.
     */
    private void initComponents() {
   				
        MainPanel = new JPanel();
        centerPanel = new JPanel();

        jLabel1 = new JLabel();
        jButtonFlux = new JButton();
        jLabel2 = new JLabel();
        jButtonFluxSource = new JButton();
        jLabel3 = new JLabel();
        jButtonDragCoeffPressDiff = new JButton();
        jLabel4 = new JLabel();
        jButtonPressDiffGridScaleHoles = new JButton();
        bottomPanel = new JPanel();
        acrShell_TransferDialog_closeButton = new JButton();
        acrShell_TransferDialog_helpButton = new JButton();

		setTitle("Transfer");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new GridBagLayout());

        centerPanel.setLayout(new GridBagLayout());
        centerPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Transfer Options  "));

        jLabel1.setText("Direct Transfer of Computed Flux");
		// The first label and button set no gridx or gridy, so GridBagLayout places them relative
		// to each other: label at column 0 and button at column 1 of row 0, the same cells the
		// later rows set explicitly.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
		// Horizontal fill widens a label to the width of column 0, which is set by the longest
		// label text.
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jLabel1, gridBagConstraints1);

        jButtonFlux.setText(">>");
        jButtonFlux.setName("jButtonFlux");
        jButtonFlux.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonFluxActionPerformed(e);
            }
        });
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jButtonFlux, gridBagConstraints1);

        jLabel2.setText("Transfer of computed amount as Flux/Source");
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jLabel2, gridBagConstraints1);

        jButtonFluxSource.setText(">>");
        jButtonFluxSource.setName("jButtonFluxSource");
        jButtonFluxSource.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonFluxSourceActionPerformed(e);
            }
        });
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jButtonFluxSource, gridBagConstraints1);

        jLabel3.setText("Transfer based upon drag coefficient and Pressure difference");
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jLabel3, gridBagConstraints1);

        jButtonDragCoeffPressDiff.setText(">>");
        jButtonDragCoeffPressDiff.setName("jButtonDragCoeffPressDiff");
        jButtonDragCoeffPressDiff.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonDragCoeffPressDiffActionPerformed(e);
            }
        });
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jButtonDragCoeffPressDiff, gridBagConstraints1);

        jLabel4.setText("Transfer due to pressure difference across sub grid scale holes");
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jLabel4, gridBagConstraints1);

        jButtonPressDiffGridScaleHoles.setText(">>");
        jButtonPressDiffGridScaleHoles.setName("jButtonPressDiffGridScaleHoles");
        jButtonPressDiffGridScaleHoles.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonPressDiffGridScaleHolesActionPerformed(e);
            }
        });
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        centerPanel.add(jButtonPressDiffGridScaleHoles, gridBagConstraints1);

		// Default constraints put centerPanel in MainPanel's first cell, above bottomPanel, which
		// is placed at gridy 1.
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        MainPanel.add(centerPanel, gridBagConstraints1);

        // Right alignment keeps Close and Help against the right edge of the bottom row.
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_TransferDialog_closeButton.setText("Close");
        acrShell_TransferDialog_closeButton.setName("acrShell_TransferDialog_closeButton");
        acrShell_TransferDialog_closeButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                acrShell_TransferDialog_closeButtonActionPerformed(e);
            }
        });
        bottomPanel.add(acrShell_TransferDialog_closeButton);

        // No action listener is attached here; the constructor passes this button to the
        // superclass through _helpButton.
        acrShell_TransferDialog_helpButton.setText("Help");
        acrShell_TransferDialog_helpButton.setName("acrShell_TransferDialog_helpButton");

        bottomPanel.add(acrShell_TransferDialog_helpButton);
		gridBagConstraints1 = new GridBagConstraints ();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets (1, 5, 1, 5);
        MainPanel.add(bottomPanel, gridBagConstraints1);
	
        getContentPane().add(MainPanel, BorderLayout.CENTER);
        // Sizes the window to its components' preferred sizes; the constructor calls packSpecial
        // right after this returns.
        pack();
    }

    /**
     * Creates the sub grid scale holes dialog on the first press only. It is non-modal, so this
     * dialog stays usable while the child is open.
     */
    private void jButtonPressDiffGridScaleHolesActionPerformed(ActionEvent evt) {

        if (null == _transferPressureDifferenceSubGridScaleHolesDialog)  {

             _transferPressureDifferenceSubGridScaleHolesDialog = new TransferPressureDifferenceSubGridScaleHolesDialog (
                _shell, _bean, _vBean, false);    // create a model-less dialog
        }

        // A failure to register the child as the bean's current dialog is only printed, and the
        // dialog is still shown on the next line.
        try {
			_bean.setCurrentDialog (_transferPressureDifferenceSubGridScaleHolesDialog);
		} catch (Exception exc) {
			exc.printStackTrace ();
		}
        _transferPressureDifferenceSubGridScaleHolesDialog.show();
    }

    /**
     * Same pattern as the other option handlers: build the drag coefficient and pressure
     * difference dialog once, register it with the bean, then show it.
     */
    private void jButtonDragCoeffPressDiffActionPerformed(ActionEvent evt) {

        if (null == _transferDragCoeffPressureDialog)  {

             _transferDragCoeffPressureDialog = new TransferDragCoeffPressureDiffDialog(
                _shell, _bean, _vBean, false);    // create a model-less dialog
        }

        // Errors from setCurrentDialog are printed and do not stop the show call below.
        try {
			_bean.setCurrentDialog (_transferDragCoeffPressureDialog);
		} catch (Exception exc) {
			exc.printStackTrace ();
		}
        _transferDragCoeffPressureDialog.show();
    }

    /**
     * Opens the dialog for transferring a computed amount as flux or source. It is built on the
     * first press and reused afterwards.
     */
    private void jButtonFluxSourceActionPerformed(ActionEvent evt) {

        if (null == _transferFluxSourceDialog)  {

             _transferFluxSourceDialog = new TransferOfComputedAmountAsFluxOrSourceDialog(
                _shell, _bean, _vBean, false);    // create a model-less dialog
        }

        // The registration step runs on every press, not only on creation, so the bean's current
        // dialog follows whichever option was opened last.
        try {
			_bean.setCurrentDialog (_transferFluxSourceDialog);
		} catch (Exception exc) {
			exc.printStackTrace ();
		}
        _transferFluxSourceDialog.show();
    }

    /**
     * Hides and disposes this dialog only. Child dialogs opened from it are left as they are, and
     * the fields still hold their instances.
     */
    private void acrShell_TransferDialog_closeButtonActionPerformed(ActionEvent evt) {

        setVisible(false);
        dispose();
    }

    /**
     * Builds the direct flux transfer dialog on the first press, then registers and shows it
     * exactly as the other handlers do.
     */
    private void jButtonFluxActionPerformed(ActionEvent evt) {

        if (null == _transferFluxDialog)  {

             _transferFluxDialog = new TransferFluxDialog(
                _shell, _bean, _vBean, false);    // create a model-less dialog
        }

        try {
			_bean.setCurrentDialog (_transferFluxDialog);
		} catch (Exception exc) {
			exc.printStackTrace ();
		}
        _transferFluxDialog.show();
    }

    /**
     * Called when the window's close box is used. It has the same effect as the Close button.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Swing components created and laid out in initComponents. They stay null until it runs, which
     * is why the constructor calls it before anything else.
     */
    private JPanel MainPanel;
    private JPanel centerPanel;
    private JLabel jLabel1;
    private JButton jButtonFlux;
    private JLabel jLabel2;
    private JButton jButtonFluxSource;
    private JLabel jLabel3;
    private JButton jButtonDragCoeffPressDiff;
    private JLabel jLabel4;
    private JButton jButtonPressDiffGridScaleHoles;
    private JPanel bottomPanel;
    private JButton acrShell_TransferDialog_closeButton;
    private JButton acrShell_TransferDialog_helpButton;
}
