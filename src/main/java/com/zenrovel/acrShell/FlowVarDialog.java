/*
 * Shows a menu of four kinds of flow injection and withdrawal, each with a ">>" button that opens
 * its own editing dialog. The constructor builds the Swing layout, queries the visualizer bean for
 * locate IDs, packs the window and attaches help. Each button handler creates its sub-dialog on
 * first use and keeps it in a field, so later clicks reuse the same instance and the values
 * entered in it. The handler then registers that sub-dialog with the shell bean as the current
 * dialog and shows it. The Close button only hides this dialog, while the window's close box also
 * disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FlowVarDialog extends acrDialog {
    
    /**
     * The sub-dialog fields filled by the button handlers stay null until the matching button is
     * first pressed. From then on each holds one instance for the life of this dialog, so
     * reopening shows what the user entered before.
     */
    private FlowWithMultipleDialog _flowWithMultipleDialog;
    private FlowAtBoundaryDialog _flowAtBoundaryDialog;
    private FlowWithFixedVariableDialog _flowWithFixedVariableDialog;
    private FlowInjectionWithMomentumDialog _flowWithMomentumDialog;
    private FlowAtSphericalAnglesDialog _flowAtSphericalDialog;

    /** Creates new form FlowVarDialog */
    public FlowVarDialog(acrShell shell,ShellBean bean,VisualizerBean vBean,boolean modal) {
        super(shell,bean,vBean,modal);
        initComponents();

	// Construction carries on even if the region query throws, so the dialog is still packed and
	// given help.
	try
	{
	    updateRegions();
	} catch(Exception e)
	{
	    e.printStackTrace();
	}
	// packSpecial is called only after every component has been added and the region query has
	// run.
	packSpecial();

	// The help button gets no listener in initComponents. It is stored in the inherited
	// _helpButton field before initHelp is called with the help key, so this order must be kept.
	_helpButton=acrShell_FlowVarDialog_helpButton;

	initHelp("ZFLOW");
    }

    /**
     * Asks the visualizer bean for the locate region IDs and returns at once when it reports none
     * (null). An AcrInfoException is ignored. An AcrErrorException is shown as text on the shell's
     * status line. Any other exception is printed and also shown there.
     */
    private void updateRegions()
    {
	try
	{
	    String [] locateIDs=_vBean.getLocateIDs_S();
	    if (null==locateIDs) return;

	    int nLocate=locateIDs.length;

	} catch(AcrInfoException e)
	{
	} catch(AcrErrorException e)
	{
	    _shell.setStatus(e.toString());
	} catch(Exception e)
	{
	    e.printStackTrace();
	    _shell.setStatus(e.toString());
	}
    }

    /**
     * Builds the widget tree. CentralPanel is a one-column grid holding the heading panel in its
     * first row, MainPanel with the four label and button pairs in row 1, and BottomPanel with
     * Close and Help in row 2. CentralPanel sits at the north of the content pane, so extra window
     * height stays below it.
     */
    private void initComponents () {
        CentralPanel = new JPanel();
        FlowPanel = new JPanel();
        headLabel = new JLabel();
        MainPanel = new JPanel();
        flowFixLabel = new JLabel();
        flowFixButton = new JButton();
        flowTabLabel = new JLabel();
        flowTabButton = new JButton();
        momentumLabel = new JLabel();
        momentumButton = new JButton();
        sphericalLabel = new JLabel();
        sphericalButton = new JButton();
        BottomPanel = new JPanel();
        acrShell_FlowVarDialog_cancelButton = new JButton();
        acrShell_FlowVarDialog_helpButton = new JButton();

        setTitle("Flow");
        // Closing from the title bar goes through closeDialog, which disposes the window, unlike
        // the Close button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentralPanel.setLayout(new GridBagLayout());

        FlowPanel.setLayout(new GridBagLayout());

        headLabel.setText("FLOW INJECTION AND WITHDRAWAL");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        // The 15 pixel top and bottom insets set the heading apart from the option rows below it.
        gridBagConstraints4.insets =new Insets(15,2,15,2);
        FlowPanel.add(headLabel, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(1,5,1,5);
        CentralPanel.add(FlowPanel, gridBagConstraints5);

        MainPanel.setLayout(new GridBagLayout());

        flowFixLabel.setText("Flow with Fixed Variables");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        // In MainPanel each option takes one row, numbered 1 to 4, with its label in column 0 and
        // its >> button in column 1. A new option needs the next free row for both its label and
        // its button.
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(2,2,2,2);
        MainPanel.add(flowFixLabel, gridBagConstraints6);

        // Every >> button forwards to a private handler that follows the same create, register and
        // show sequence.
        flowFixButton.setText(">>");
        flowFixButton.setName("flowFixButton");
        flowFixButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                flowFixButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(2,2,2,2);
        MainPanel.add(flowFixButton, gridBagConstraints7);

        flowTabLabel.setText("Flow with Multiple Tabular Values");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(2,2,2,2);
        MainPanel.add(flowTabLabel, gridBagConstraints8);

        flowTabButton.setText(">>");
        flowTabButton.setName("flowTabButton");
        flowTabButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                flowTabButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(2,2,2,2);
        MainPanel.add(flowTabButton, gridBagConstraints9);

        momentumLabel.setText("Flow with Fixed Variables and Momentum");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(2,2,2,2);
        MainPanel.add(momentumLabel, gridBagConstraints10);

        momentumButton.setText(">>");
        momentumButton.setName("momentumButton");
        momentumButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                momentumButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(2,2,2,2);
        MainPanel.add(momentumButton, gridBagConstraints11);

        sphericalLabel.setText("Flow Injection At Fixed Spherical Angles");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 4;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(2,2,2,2);
        MainPanel.add(sphericalLabel, gridBagConstraints12);

        sphericalButton.setText(">>");
        sphericalButton.setName("sphericalButton");
        sphericalButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sphericalButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(2,2,2,2);
        MainPanel.add(sphericalButton, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(1,5,1,5);
        CentralPanel.add(MainPanel, gridBagConstraints14);

        // The right-aligned flow layout keeps Close and Help together at the right edge of the
        // bottom row.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_FlowVarDialog_cancelButton.setText("Close");
        acrShell_FlowVarDialog_cancelButton.setName("acrShell_FlowVarDialog_cancelButton");
        acrShell_FlowVarDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_FlowVarDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_FlowVarDialog_cancelButton);

        acrShell_FlowVarDialog_helpButton.setText("Help");
        acrShell_FlowVarDialog_helpButton.setName("acrShell_FlowVarDialog_helpButton");
        BottomPanel.add(acrShell_FlowVarDialog_helpButton);

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 2;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(1,5,1,5);
        CentralPanel.add(BottomPanel, gridBagConstraints30);

        getContentPane().add(CentralPanel, BorderLayout.NORTH);

        // pack sizes the window to the preferred sizes of the components added above. The
        // constructor later calls packSpecial as well.
        pack();
    }//GEN-END:initComponents

    /**
     * Opens the spherical angles sub-dialog. It is created non-modal on first use, so this menu
     * stays usable while the sub-dialog is open. If registering it as the bean's current dialog
     * fails, the error is only printed and the dialog is shown anyway.
     */
    private void sphericalButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_sphericalButtonActionPerformed
       if (null==_flowAtSphericalDialog) {

            _flowAtSphericalDialog=new FlowAtSphericalAnglesDialog(_shell,_bean,_vBean,false);
       }
       
      try {
         _bean.setCurrentDialog(_flowAtSphericalDialog);
       }catch(Exception e) {
         e.printStackTrace();
       }
       
       _flowAtSphericalDialog.show();
       
    }//GEN-LAST:event_sphericalButtonActionPerformed

    /**
     * Same lazy create, register and show sequence as the other handlers, here for the dialog with
     * fixed variables and momentum.
     */
    private void momentumButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_momentumButtonActionPerformed
       if (null==_flowWithMomentumDialog) {
           _flowWithMomentumDialog=new FlowInjectionWithMomentumDialog(_shell,_bean,_vBean,false);
       }
       
      try {
         _bean.setCurrentDialog(_flowWithMomentumDialog);
       }catch(Exception e) {
         e.printStackTrace();
       }
       _flowWithMomentumDialog.show();            
    }//GEN-LAST:event_momentumButtonActionPerformed

    /**
     * Only hides the window without disposing it, so the same instance, with its cached
     * sub-dialogs, can be shown again.
     */
    private void acrShell_FlowVarDialog_cancelButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_acrShell_FlowVarDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_FlowVarDialog_cancelButtonActionPerformed

    /**
     * Same sequence for the tabular values dialog; its first creation happens on the event thread
     * while this handler runs.
     */
    private void flowTabButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_flowTabButtonActionPerformed
       if (null==_flowWithMultipleDialog) {
           _flowWithMultipleDialog=new FlowWithMultipleDialog(_shell,_bean,_vBean,false);
       }
       try {
         _bean.setCurrentDialog(_flowWithMultipleDialog);
       }catch(Exception e) {
         e.printStackTrace();
       }
       _flowWithMultipleDialog.show(); 
    }//GEN-LAST:event_flowTabButtonActionPerformed

    /**
     * Same sequence for the fixed variables dialog. A second click reuses the cached instance
     * instead of building a new one.
     */
    private void flowFixButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_flowFixButtonActionPerformed

       if (null==_flowWithFixedVariableDialog) {
           _flowWithFixedVariableDialog=new FlowWithFixedVariableDialog(_shell,_bean,_vBean,false);
       }
       
       try {
         _bean.setCurrentDialog(_flowWithFixedVariableDialog);
       }catch(Exception e) {
         e.printStackTrace();
       }
       _flowWithFixedVariableDialog.show();
    }//GEN-LAST:event_flowFixButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog (WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides the window before disposing it. The sub-dialogs held in fields are neither hidden
        // nor disposed here.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel CentralPanel;
    private JPanel FlowPanel;
    private JLabel headLabel;
    private JPanel MainPanel;
    private JButton flowFixButton;
    private JLabel flowFixLabel;
    private JButton flowTabButton;
    private JLabel flowTabLabel;
    private JButton momentumButton;
    private JLabel momentumLabel;
    private JLabel sphericalLabel;
    private JButton sphericalButton;
    private JPanel BottomPanel;
    private JButton acrShell_FlowVarDialog_cancelButton;
    private JButton acrShell_FlowVarDialog_helpButton;
    // End of variables declaration//GEN-END:variables

}
