/*
 * Builds a dialog offering three advanced flow settings: compressibility, properties of solid and
 * natural convection. Each setting has a label and a ">>" button that opens its own settings
 * dialog. The constructor lays out the form through initComponents, then disables or hides rows
 * according to the edition and feature flags from Main, packs the window and places it at a random
 * position. Each button handler creates its sub-dialog on the first click and shows that same
 * instance on later clicks. Close only hides this dialog, while the window's close box hides and
 * disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Advanced Nature of Flow Options.
 */
public class NatureOfFlowPanel_Advanced extends acrDialog
{
	/**
	 * The three sub-dialogs stay null until their button is first clicked; after that the same
	 * instance is reused, so whatever state it holds carries over between clicks.
	 */
	private PropertiesOfSolidDialog _propertiesOfSolidDialog;
	private CompressibleFlowDialog _compressibleFlowDialog;
	private NaturalConvectionDialog _naturalConvectionDialog;
	
	/** Creates new form NatureOfFlowPanel_Advanced */
	public NatureOfFlowPanel_Advanced(Frame parent, boolean modal,
		com.zenrovel.acrShell.acrShell shell, com.zenrovel.acrShell.ShellBean bean,
		VisualizerBean vBean, boolean forCreator)
	{	
		// The superclass receives shell, bean and vBean; the inherited _shell, _bean and _vBean it
		// keeps are what the handlers below pass on to the sub-dialogs.
		super(shell, bean, vBean, modal);
		// This must run before any line that touches compLabel or the buttons, because those
		// fields are null until initComponents creates them.
		initComponents();
		// In the express edition the compressibility row stays visible but disabled, and
		// expressLabel explains why; in other editions that notice is hidden.
		compLabel.setEnabled(!Main.isExpress());
		compButton.setEnabled(!Main.isExpress());
		expressLabel.setVisible(Main.isExpress());
		
		// With Close as the default button, pressing Enter hides the dialog rather than opening a
		// sub-dialog.
		getRootPane().setDefaultButton(acrShell_NatureOfFlowPanel_Advanced_cancelButton);
		
		// When forCreator is true, rows are hidden outright rather than disabled; here the
		// compressibility row goes when density is uniform.
		if(forCreator && Main.isUniformDensity())
		{
			compLabel.setVisible(false);
			compButton.setVisible(false);
		}
			
		// In creator mode the solid row is shown only when conjugate heat transfer is enabled.
		if(forCreator && !Main.isSolidConjugateHTEnabled())
		{
			solidLabel.setVisible(false);
			solidButton.setVisible(false);
		}
		
		// In creator mode the natural convection row is hidden whenever forced convection is
		// enabled.
		if(forCreator && Main.isForcedConvectionEnabled())
		{
			natConvLabel.setVisible(false);
			natConvButton.setVisible(false);
		}
		
		// Packing again after the visibility changes lets the size shrink to the remaining rows,
		// and getSize below reads this packed size.
		pack();
		
		Dimension screenSize =
			Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		
		// x is random in [0, 0.4*(screen width - dialog width - 5)), and y is random in [0, shell
		// height - 5). For example, a 1920 px screen and a 400 px dialog give 0.4*1515 = 606, so x
		// falls between 0 and 605.
		setLocation((int)(Math.random()*0.4*(screenSize.width-size.width-5)),
			(int)(Math.random()*(_shell.getShellHeight()-5)));
			
		// The inherited _helpButton is set to this dialog's Help button before initHelp runs with
		// the topic key; initComponents gives the Help button no listener of its own.
		_helpButton = acrShell_NatureOfFlowPanel_Advanced_helpButton;
		initHelp("Natadflow");
	}
	
	/** This method is called from within the constructor to
	  * initialize the form.
	  */
	// //GEN-BEGIN:initComponents
	private void initComponents()
	{							
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jPanel4 = new JPanel();
		compLabel = new JLabel();
		solidLabel = new JLabel();
		natConvLabel = new JLabel();
		jPanel5 = new JPanel();
		compButton = new JButton();
		solidButton = new JButton();
		natConvButton = new JButton();
		jPanel6 = new JPanel();
		expressLabel = new JLabel();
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
		acrShell_NatureOfFlowPanel_Advanced_cancelButton = new JButton();
		acrShell_NatureOfFlowPanel_Advanced_helpButton = new JButton();

		// The content pane has two rows: the scroll pane holding the options, and below it the row
		// holding Close and Help.
		getContentPane().setLayout(new GridBagLayout());

		setTitle("Set Advanced Nature of Flow Options ...");
		setName("Ansnat");
		// The close box goes through closeDialog, which also disposes the window, unlike the Close
		// button, which only hides it.
		addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					closeDialog(evt);
				}
			});

		// Nesting is jScrollPane1, then jPanel1 with the title panel jPanel17 at NORTH and jPanel2
		// at CENTER; jPanel2 stacks its rows vertically at gridy 0 to 4.
		jScrollPane1.setBorder(null);
		jPanel1.setLayout(new BorderLayout());

		jPanel2.setLayout(new GridBagLayout());

		jPanel3.setLayout(new BorderLayout());

		jPanel4.setLayout(new GridBagLayout());

		// Labels sit in jPanel4 at gridy 0, 1 and 2 and pair with the buttons at the same gridy in
		// jPanel5. Changing one row index without the other puts a label next to the wrong button.
		compLabel.setText("Compressibility");
		compLabel.setPreferredSize(new Dimension(241, 25));
		compLabel.setMinimumSize(new Dimension(241, 25));
		compLabel.setMaximumSize(new Dimension(281, 25));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(compLabel, gridBagConstraints2);

		solidLabel.setText("Properties of Solid");
		solidLabel.setPreferredSize(new Dimension(241, 25));
		solidLabel.setMinimumSize(new Dimension(241, 25));
		solidLabel.setMaximumSize(new Dimension(281, 25));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(solidLabel, gridBagConstraints3);

		natConvLabel.setText("Natural Convection");
		natConvLabel.setPreferredSize(new Dimension(241, 25));
		natConvLabel.setMinimumSize(new Dimension(241, 25));
		natConvLabel.setMaximumSize(new Dimension(281, 25));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(2, 4, 2, 4);
		jPanel4.add(natConvLabel, gridBagConstraints4);

		// jPanel3 puts the label column WEST and the button column EAST, so the two columns sit at
		// opposite edges of the row.
		jPanel3.add(jPanel4, BorderLayout.WEST);

		jPanel5.setLayout(new GridBagLayout());

		// Buttons share the labels' 25 px height and 2 px top and bottom insets, which keeps each
		// button level with its label.
		compButton.setText(">>");
		compButton.setPreferredSize(new Dimension(50, 25));
		compButton.setMaximumSize(new Dimension(55, 25));
		compButton.setName("compButton");
		compButton.setMinimumSize(new Dimension(47, 25));
		compButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					compButtonActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(compButton, gridBagConstraints5);

		solidButton.setText(">>");
		solidButton.setPreferredSize(new Dimension(50, 25));
		solidButton.setMaximumSize(new Dimension(55, 25));
		solidButton.setName("solidButton");
		solidButton.setMinimumSize(new Dimension(47, 25));
		solidButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					solidButtonActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.anchor = GridBagConstraints.EAST;
		gridBagConstraints6.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(solidButton, gridBagConstraints6);

		natConvButton.setText(">>");
		natConvButton.setPreferredSize(new Dimension(50, 25));
		natConvButton.setMaximumSize(new Dimension(55, 25));
		natConvButton.setName("natConvButton");
		natConvButton.setMinimumSize(new Dimension(47, 25));
		natConvButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					natConvButtonActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.anchor = GridBagConstraints.EAST;
		gridBagConstraints7.insets = new Insets(2, 0, 2, 0);
		jPanel5.add(natConvButton, gridBagConstraints7);

		jPanel3.add(jPanel5, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel3, gridBagConstraints8);

		// Row 1 of jPanel2 holds the express notice, just under the options row it refers to.
		jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT));

		jPanel6.setOpaque(false);
		expressLabel.setText("Compressibility is an advanced feature; it is not available for ANSWER Express.");
		expressLabel.setFont(new Font("Dialog", Font.BOLD, 10));
		jPanel6.add(expressLabel);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 1;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel6, gridBagConstraints9);

		// jPanel9, jPanel12 and jPanel15 fill rows 2 to 4, and the panels inside them hold no
		// components.
		jPanel9.setLayout(new BorderLayout());

		jPanel9.setOpaque(false);
		jPanel10.setLayout(new GridBagLayout());

		jPanel9.add(jPanel10, BorderLayout.WEST);

		jPanel11.setLayout(new GridBagLayout());

		jPanel9.add(jPanel11, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel9, gridBagConstraints10);

		jPanel12.setLayout(new BorderLayout());

		jPanel12.setOpaque(false);
		jPanel13.setLayout(new GridBagLayout());

		jPanel12.add(jPanel13, BorderLayout.WEST);

		jPanel14.setLayout(new GridBagLayout());

		jPanel12.add(jPanel14, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 3;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.insets = new Insets(1, 5, 1, 5);
		jPanel2.add(jPanel12, gridBagConstraints11);

		jPanel15.setLayout(new BorderLayout());

		jPanel15.setOpaque(false);
		jPanel16.setLayout(new GridBagLayout());

		jPanel15.add(jPanel16, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 4;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.insets = new Insets(1, 7, 3, 7);
		jPanel2.add(jPanel15, gridBagConstraints12);

		jPanel1.add(jPanel2, BorderLayout.CENTER);

		jPanel17.setLayout(new GridBagLayout());

		// The title panel is placed NORTH in jPanel1, above the option rows.
		jLabel4.setText("ADVANCED FLOW OPTIONS");
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.insets = new Insets(10, 0, 10, 0);
		jPanel17.add(jLabel4, gridBagConstraints13);

		jPanel1.add(jPanel17, BorderLayout.NORTH);

		jScrollPane1.setViewportView(jPanel1);

		// With default constraints the scroll pane lands in the first content row, surrounded by a
		// 10 px margin.
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(jScrollPane1, gridBagConstraints14);

		jPanel18.setLayout(new BorderLayout());

		jPanel19.setLayout(new GridBagLayout());

		acrShell_NatureOfFlowPanel_Advanced_cancelButton.setText("Close");
		acrShell_NatureOfFlowPanel_Advanced_cancelButton.setName("acrShell_NatureOfFlowPanel_Advanced_cancelButton");
		// The Close button's name and text differ; its handler only hides the dialog.
		acrShell_NatureOfFlowPanel_Advanced_cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					acrShell_NatureOfFlowPanel_Advanced_cancelButtonActionPerformed(evt);
				}
			});

		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.insets = new Insets(0, 0, 0, 5);
		jPanel19.add(acrShell_NatureOfFlowPanel_Advanced_cancelButton, gridBagConstraints15);

		acrShell_NatureOfFlowPanel_Advanced_helpButton.setText("Help");
		acrShell_NatureOfFlowPanel_Advanced_helpButton.setName("acrShell_NatureOfFlowPanel_Advanced_helpButton");
		// Default constraints put Help in the next column after Close, because Close is already at
		// column 0.
		jPanel19.add(acrShell_NatureOfFlowPanel_Advanced_helpButton, new GridBagConstraints());

		jPanel18.add(jPanel19, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 1;
		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.insets = new Insets(16, 10, 10, 10);
		getContentPane().add(jPanel18, gridBagConstraints16);

		// This pack covers every row; the constructor packs once more after hiding rows.
		pack();
	}
	// //GEN-END:initComponents


	private void natConvButtonActionPerformed(ActionEvent evt)// GEN-FIRST:event_natConvButtonActionPerformed
	{// GEN-HEADEREND:event_natConvButtonActionPerformed
	  
	 	// The sub-dialog is built on the first click with the shared shell, bean and vBean, and
	 	// every click then shows the same instance.
	 	if(_naturalConvectionDialog == null)
		    _naturalConvectionDialog = new NaturalConvectionDialog(_shell, _bean, _vBean, false);
		 _naturalConvectionDialog.show();
		  
	}// GEN-LAST:event_natConvButtonActionPerformed

	/**
	 * Uses the same create-once-then-show pattern as the other two handlers, for the solid
	 * properties dialog.
	 */
	private void solidButtonActionPerformed(ActionEvent evt)// GEN-FIRST:event_solidButtonActionPerformed
	{// GEN-HEADEREND:event_solidButtonActionPerformed
	
		if(_propertiesOfSolidDialog == null)
		    _propertiesOfSolidDialog = new PropertiesOfSolidDialog(_shell, _bean, _vBean, false);
		 _propertiesOfSolidDialog.show();
	
	}// GEN-LAST:event_solidButtonActionPerformed

	/**
	 * Hiding without disposing keeps this instance and its sub-dialog references ready to be shown
	 * again.
	 */
	private void acrShell_NatureOfFlowPanel_Advanced_cancelButtonActionPerformed
		(ActionEvent evt)// GEN-FIRST:event_acrShell_NatureOfFlowPanel_Advanced_cancelButtonActionPerformed
	{// GEN-HEADEREND:event_acrShell_NatureOfFlowPanel_Advanced_cancelButtonActionPerformed
	
		setVisible(false);
	}// GEN-LAST:event_acrShell_NatureOfFlowPanel_Advanced_cancelButtonActionPerformed

	
		
	
	/**
	 * Compressibility is reached here only when compButton is enabled, so the express edition
	 * never gets this far.
	 */
	private void compButtonActionPerformed(ActionEvent evt)// GEN-FIRST:event_compButtonActionPerformed
	{// GEN-HEADEREND:event_compButtonActionPerformed
	
			if(_compressibleFlowDialog == null)
		    _compressibleFlowDialog = new CompressibleFlowDialog(_shell, _bean, _vBean, false);
		 _compressibleFlowDialog.show();
		 
	}// GEN-LAST:event_compButtonActionPerformed

	
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{					
		// Disposing releases the window; the sub-dialog fields are not disposed here and keep
		// their references.
		setVisible(false);
		dispose();
	}
	
	
	// Variables declaration//GEN-BEGIN:variables
	private JButton acrShell_NatureOfFlowPanel_Advanced_cancelButton;
	private JButton acrShell_NatureOfFlowPanel_Advanced_helpButton;
	/**
	 * compLabel and compButton are switched together in the constructor, so one is never shown
	 * without the other.
	 */
	private JLabel compLabel;
	private JPanel jPanel2;
	private JButton compButton;
	private JPanel jPanel1;
	private JPanel jPanel17;
	private JPanel jPanel12;
	private JPanel jPanel15;
	private JPanel jPanel3;
	private JButton solidButton;
	private JLabel natConvLabel;
	private JPanel jPanel19;
	private JPanel jPanel6;
	private JPanel jPanel9;
	private JPanel jPanel18;
	private JPanel jPanel5;
	private JPanel jPanel10;
	private JPanel jPanel13;
	private JPanel jPanel11;
	private JPanel jPanel16;
	private JPanel jPanel14;
	/**
	 * expressLabel is made visible only in the express edition.
	 */
	private JLabel expressLabel;
	private JPanel jPanel4;
	private JLabel solidLabel;
	private JLabel jLabel4;
	private JButton natConvButton;
	private JScrollPane jScrollPane1;
	// End of variables declaration//GEN-END:variables
}
