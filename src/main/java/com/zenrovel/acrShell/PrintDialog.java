/*
 * Shows a dialog that lists six print options for the selected variables, each as a text label
 * beside a ">>" button, plus Close and Help buttons along the bottom. The constructor builds the
 * widgets first and only then hands the Help button to the base class, so initComponents must run
 * before that assignment. Each ">>" button opens its own sub-dialog, which is created on the first
 * click and kept in a field so that later clicks reuse it. The shell, bean and visualizer bean
 * given to this dialog are passed on to every sub-dialog. Before a sub-dialog is shown, it is
 * registered with the bean as the current dialog.
 */
package com.zenrovel.acrShell;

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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Print main dialog
 */

public class PrintDialog extends acrDialog {

	/**
	 * Options available from this dialog.
	 */
	private PrintStatisticsDialog _printStatisticsDialog;
	/**
	 * Each of these sub-dialog fields stays null until its button is first pressed, and from then
	 * on holds the one non-modal instance that later presses show again. Neither closing path in
	 * this class clears them.
	 */
	private PrintUniformAverageDialog _printUniformAverageDialog;
	private PrintSpecifiedAverageDialog _printSpecifiedAverageDialog;
	private PrintConvectiveFluxDialog _printConvectiveFluxDialog;
	private PrintForceDialog _printForceDialog;
	private PrintConvectiveShearDialog _printConvectiveShearDialog;


	/**
	 * Creates a new PrintDialog
	 *
	 * @param shell a Shell instance
	 * @param bean a Bean instance
	 * @param visualizerBean a VisualizerBean instance
	 * @param modal whether the dialog is modal
	 */
	public PrintDialog( acrShell shell, ShellBean bean, VisualizerBean visualizerBean, boolean modal ) {
		// The _shell, _bean and _vBean fields that the button handlers read are not declared in
		// this class, so they come from the base class.
		super( shell, bean, visualizerBean, modal );
        // This call has to come before the _helpButton assignment below, because the Help button
        // field is null until initComponents creates it.
        initComponents();
		packSpecial();
		// initComponents gives the Help button no action listener of its own, so the only link
		// this class gives it is this base-class field, set before initHelp runs.
		_helpButton = acrShell_PrintDialog_helpButton;
		initHelp( "ZPRIN" );
	}

	/**
	 * Builds a BorderLayout with the title on the north side and a GridBagLayout grid of six
	 * option rows in the center. A right-aligned Close/Help bar goes on the south side, and the
	 * whole dialog is then packed to its preferred size.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        MainPanel = new JPanel();
        TitlePanel = new JPanel();
        titleLabel = new JLabel();
        CenterPanel = new JPanel();
        statisticsLabel = new JLabel();
        statisticsButton = new JButton();
        uniformLabel = new JLabel();
        uniformButton = new JButton();
        specifiedLabel = new JLabel();
        specifiedButton = new JButton();
        forceLabel = new JLabel();
        forceButton = new JButton();
        fluxLabel = new JLabel();
        fluxButton = new JButton();
        shearLabel = new JLabel();
        shearButton = new JButton();
        BottomPanel = new JPanel();
        acrShell_PrintDialog_cancelButton = new JButton();
        acrShell_PrintDialog_helpButton = new JButton();

        setTitle("Print Options");
        // Closing from the window frame calls closeDialog, which both hides and disposes the
        // dialog. The Close button only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        titleLabel.setText("PRINT OPTIONS FOR SELECTED VARIABLES");
        TitlePanel.add(titleLabel);

        MainPanel.add(TitlePanel, BorderLayout.NORTH);

        CenterPanel.setLayout(new GridBagLayout());

        // The etched, titled border frames only the grid of option rows, not the title or the
        // button bar.
        CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Print Options ", TitledBorder.LEFT, TitledBorder.TOP));
        statisticsLabel.setText("Statistics for Flow");
        // The first row's constraints leave gridx and gridy at their RELATIVE default. The label
        // therefore lands at column 0, row 0, and the button that follows goes right after it in
        // column 1. Rows 1 to 5 set their cells explicitly instead.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // Labels fill their whole cell and get a 10-pixel left inset, where the buttons get 2, so
        // the text column sits indented from the border.
        gridBagConstraints1.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(statisticsLabel, gridBagConstraints1);

        statisticsButton.setText(">>");
        statisticsButton.setName("statisticsButton");
        statisticsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                statisticsButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // Buttons keep the default fill of NONE and the CENTER anchor, so each stays at its
        // preferred size within column 1.
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(statisticsButton, gridBagConstraints2);

        uniformLabel.setText("Integrated Averages at Uniformly Spaced Locations");
        // Rows 1 to 5 follow one pattern: the label goes at gridx 0 and the button at gridx 1 of
        // the same gridy. Adding a row means taking the next gridy, 6, for both.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(uniformLabel, gridBagConstraints3);

        uniformButton.setText(">>");
        uniformButton.setName("uniformButton");
        uniformButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uniformButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(uniformButton, gridBagConstraints4);

        specifiedLabel.setText("Integrated Averages at a Specified Location");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(specifiedLabel, gridBagConstraints5);

        specifiedButton.setText(">>");
        specifiedButton.setName("specifiedButton");
        specifiedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                specifiedButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(specifiedButton, gridBagConstraints6);

        forceLabel.setText("Forces and Moments at a Specified Location");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(forceLabel, gridBagConstraints7);

        forceButton.setText(">>");
        forceButton.setName("forceButton");
        forceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forceButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(forceButton, gridBagConstraints8);

        fluxLabel.setText("Convective and Diffusive Fluxes at Specified Boundaries");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(fluxLabel, gridBagConstraints9);

        fluxButton.setText(">>");
        fluxButton.setName("fluxButton");
        fluxButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fluxButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(fluxButton, gridBagConstraints10);

        shearLabel.setText("Convective and Diffusive Shears at Specified Boundaries");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(2, 10, 2, 2);
        CenterPanel.add(shearLabel, gridBagConstraints11);

        shearButton.setText(">>");
        shearButton.setName("shearButton");
        shearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                shearButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(shearButton, gridBagConstraints12);

        MainPanel.add(CenterPanel, BorderLayout.CENTER);

        // FlowLayout.RIGHT packs Close and Help against the right edge, in the order they are
        // added.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The button is labelled "Close" even though its field and handler are named for cancel,
        // and it only hides the dialog.
        acrShell_PrintDialog_cancelButton.setText("Close");
        acrShell_PrintDialog_cancelButton.setName("acrShell_PrintDialog_cancelButton");
        acrShell_PrintDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_PrintDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintDialog_cancelButton);

        acrShell_PrintDialog_helpButton.setText("Help");
        acrShell_PrintDialog_helpButton.setName("acrShell_PrintDialog_helpButton");
        // No listener is attached to Help here; any action it takes is wired through the base
        // class.
        BottomPanel.add(acrShell_PrintDialog_helpButton);

        MainPanel.add(BottomPanel, BorderLayout.SOUTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes of the grid and bars, and the constructor
        // then calls packSpecial.
        pack();
    }//GEN-END:initComponents

    private void shearButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_shearButtonActionPerformed
		// The first press creates the dialog non-modal (false), so it does not block this dialog.
		// Later presses skip construction and reuse the same instance, along with whatever state
		// it holds.
		if ( null == _printConvectiveShearDialog )
			_printConvectiveShearDialog = new PrintConvectiveShearDialog( _shell, _bean, _vBean, false );
		// A failure to register the dialog with the bean is only printed. The sub-dialog is still
		// shown below.
		try {
			_bean.setCurrentDialog( _printConvectiveShearDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		// This runs whether or not the registration above succeeded.
		_printConvectiveShearDialog.show();
    }//GEN-LAST:event_shearButtonActionPerformed

    /**
     * Same create-once, register, then show sequence as the shear handler, but for the flux
     * sub-dialog.
     */
    private void fluxButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fluxButtonActionPerformed
		if ( null == _printConvectiveFluxDialog )
			_printConvectiveFluxDialog = new PrintConvectiveFluxDialog( _shell, _bean, _vBean, false );
		try {
			_bean.setCurrentDialog( _printConvectiveFluxDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		_printConvectiveFluxDialog.show();
    }//GEN-LAST:event_fluxButtonActionPerformed

    /**
     * Same create-once, register, then show sequence, but for the force and moment sub-dialog.
     */
    private void forceButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forceButtonActionPerformed
		if ( null == _printForceDialog )
			_printForceDialog = new PrintForceDialog( _shell, _bean, _vBean, false );
		try {
			_bean.setCurrentDialog( _printForceDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		_printForceDialog.show();
    }//GEN-LAST:event_forceButtonActionPerformed

    /**
     * Same create-once, register, then show sequence, but for the specified-location average
     * sub-dialog.
     */
    private void specifiedButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_specifiedButtonActionPerformed
		if ( null == _printSpecifiedAverageDialog )
			_printSpecifiedAverageDialog = new PrintSpecifiedAverageDialog( _shell, _bean, _vBean, false );
		try {
			_bean.setCurrentDialog( _printSpecifiedAverageDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		_printSpecifiedAverageDialog.show();
    }//GEN-LAST:event_specifiedButtonActionPerformed

    /**
     * Same create-once, register, then show sequence, but for the uniformly spaced average
     * sub-dialog.
     */
    private void uniformButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_uniformButtonActionPerformed
		if ( null == _printUniformAverageDialog )
			_printUniformAverageDialog = new PrintUniformAverageDialog( _shell, _bean, _vBean, false );
		try {
			_bean.setCurrentDialog( _printUniformAverageDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		_printUniformAverageDialog.show();
    }//GEN-LAST:event_uniformButtonActionPerformed

    /**
     * Same create-once, register, then show sequence, but for the statistics sub-dialog. Pressing
     * it twice shows the same instance twice and registers it with the bean again.
     */
    private void statisticsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_statisticsButtonActionPerformed
		if ( null == _printStatisticsDialog )
			_printStatisticsDialog = new PrintStatisticsDialog( _shell, _bean, _vBean, false );
		try {
			_bean.setCurrentDialog( _printStatisticsDialog );
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		_printStatisticsDialog.show();
    }//GEN-LAST:event_statisticsButtonActionPerformed

    private void acrShell_PrintDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_PrintDialog_cancelButtonActionPerformed
		// This only hides the dialog, so this instance and any sub-dialogs it has cached remain
		// referenced and can be shown again unchanged. Open sub-dialogs are not hidden.
		setVisible(false);
    }//GEN-LAST:event_acrShell_PrintDialog_cancelButtonActionPerformed

    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Hides the dialog and then disposes it, which releases its native window resources. The
		// sub-dialog fields are not cleared, and open sub-dialogs are neither hidden nor disposed
		// here.
		setVisible(false);
		dispose();
    }//GEN-LAST:event_closeDialog
    
    
    
   
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton acrShell_PrintDialog_helpButton;
    /**
     * Every component field below is assigned only in initComponents and is null until that method
     * has run.
     */
    private JButton forceButton;
    private JLabel forceLabel;
    private JButton statisticsButton;
    private JLabel shearLabel;
    private JLabel statisticsLabel;
    private JLabel titleLabel;
    private JPanel BottomPanel;
    private JPanel CenterPanel;
    private JButton acrShell_PrintDialog_cancelButton;
    private JButton uniformButton;
    private JPanel MainPanel;
    private JLabel fluxLabel;
    private JButton fluxButton;
    private JLabel uniformLabel;
    private JButton shearButton;
    private JButton specifiedButton;
    private JPanel TitlePanel;
    private JLabel specifiedLabel;
    // End of variables declaration//GEN-END:variables
    
}
