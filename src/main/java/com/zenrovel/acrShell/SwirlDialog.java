/*
 * Presents three ways to define swirl, each behind a ">>" button that opens its own sub-dialog,
 * plus Close and Help buttons. The constructor builds the layout through initComponents. Each
 * button handler creates its non-modal sub-dialog on first use, registers it with the bean as the
 * current dialog, and then shows it; later clicks reuse that same instance. The Close button only
 * hides this dialog, while the window close box both hides and disposes it.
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

public class SwirlDialog extends acrDialog {

    private JPanel MainPanel;
    private JPanel CenterPanel;
    private JLabel fixedAngleLabel;
    private JButton fixedAngleButton;
    private JLabel functionLabel;
    private JButton functionButton;
    private JLabel profileLabel;
    private JButton profileButton;
    private JPanel BottomPanel;
    private JButton acrShell_SwirlDialog_cancelButton;
    private JButton acrShell_SwirlDialog_helpButton;
 
    /**
     * These stay null until their button is first pressed, and they are never reset, so every
     * later press shows the instance built the first time.
     */
    private SwirlInducedDialog _swirlInducedDialog;
    private SwirlFunctionDialog _swirlFunctionDialog;
    private SwirlProfileDialog _swirlProfileDialog;
	
    public SwirlDialog(acrShell shell, ShellBean bean, VisualizerBean vBean,
		       boolean modal) {
	super(shell, bean, vBean, modal);

	// The components are built before packSpecial so it works on the finished layout.
	initComponents();
	packSpecial();
		
	// The Help button gets no action listener here; it is handed to the inherited _helpButton
	// field before initHelp runs with this dialog's help key.
	_helpButton = acrShell_SwirlDialog_helpButton;
	initHelp("ZSWIR");
    }
	
    private void initComponents() {
	MainPanel = new JPanel();
	CenterPanel = new JPanel();
	fixedAngleLabel = new JLabel();
	fixedAngleButton = new JButton();
	functionLabel = new JLabel();
	functionButton = new JButton();
	profileLabel = new JLabel();
	profileButton = new JButton();
	BottomPanel = new JPanel();
	acrShell_SwirlDialog_cancelButton = new JButton();
	acrShell_SwirlDialog_helpButton = new JButton();
	setTitle("Swirl Options");
	// Closing from the window frame goes through closeDialog, which also disposes, unlike the
	// Close button.
	addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent evt) {
		    closeDialog(evt);
		}
	    });

	MainPanel.setLayout(new GridBagLayout());
	CenterPanel.setLayout(new GridBagLayout());
	CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), " Swirl Options ", TitledBorder.LEFT, TitledBorder.TOP));
	fixedAngleLabel.setText("Swirl Induced by Vanes at Fixed Angles");
	// CenterPanel is a two-column grid with labels in column 0 and buttons in column 1. This first
	// pair leaves gridx and gridy at their relative defaults, so the label lands at (0,0) and its
	// button at (1,0), and the later rows set explicit cells.
	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	CenterPanel.add(fixedAngleLabel, gridBagConstraints1);

	fixedAngleButton.setText(">>");
	fixedAngleButton.setName("fixedAngleButton");
	fixedAngleButton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent evt) {
		    fixedAngleButtonActionPerformed(evt);
		}
	    });

	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
	CenterPanel.add(fixedAngleButton, gridBagConstraints2);

	functionLabel.setText("Swirl from User Specified Value of Function");
	GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 1;
	gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
	CenterPanel.add(functionLabel, gridBagConstraints3);

	functionButton.setText(">>");
	functionButton.setName("functionButton");
	functionButton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent evt) {
		    functionButtonActionPerformed(evt);
		}
	    });

	GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	gridBagConstraints4.gridx = 1;
	gridBagConstraints4.gridy = 1;
	gridBagConstraints4.insets = new Insets(0, 5, 0, 5);
	CenterPanel.add(functionButton, gridBagConstraints4);

	profileLabel.setText("Swirl Profile or Mapping from a Data File");
	GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	gridBagConstraints5.gridx = 0;
	gridBagConstraints5.gridy = 2;
	// The profile row alone has a right inset of 20, which leaves a wider gap before the button
	// column.
	gridBagConstraints5.insets = new Insets(0, 5, 0, 20);
	CenterPanel.add(profileLabel, gridBagConstraints5);

	profileButton.setText(">>");
	profileButton.setName("profileButton");
	profileButton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent evt) {
		    profileButtonActionPerformed(evt);
		}
	    });

	GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	gridBagConstraints6.gridx = 1;
	gridBagConstraints6.gridy = 2;
	gridBagConstraints6.insets = new Insets(0, 5, 0, 5);
	CenterPanel.add(profileButton, gridBagConstraints6);

	// In MainPanel the titled options panel sits in row 0 and BottomPanel in row 1.
	GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	gridBagConstraints7.insets = new Insets(1, 5, 1, 5);
	MainPanel.add(CenterPanel, gridBagConstraints7);

	BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	acrShell_SwirlDialog_cancelButton.setText("Close");
	acrShell_SwirlDialog_cancelButton.setName("acrShell_SwirlDialog_cancelButton");
	acrShell_SwirlDialog_cancelButton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent evt) {
		    acrShell_SwirlDialog_cancelButtonActionPerformed(evt);
		}
	    });

	BottomPanel.add(acrShell_SwirlDialog_cancelButton);

	acrShell_SwirlDialog_helpButton.setText("Help");
	acrShell_SwirlDialog_helpButton.setName("acrShell_SwirlDialog_helpButton");
	BottomPanel.add(acrShell_SwirlDialog_helpButton);

	GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
	gridBagConstraints8.gridx = 0;
	gridBagConstraints8.gridy = 1;
	// BottomPanel fills the row horizontally, so its right-aligned FlowLayout pushes Close and
	// Help to the right edge.
	gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints8.insets = new Insets(1, 5, 1, 5);
	MainPanel.add(BottomPanel, gridBagConstraints8);

	getContentPane().add(MainPanel, BorderLayout.CENTER);

	pack();
    }
	
    /**
     * Opens the data-file profile dialog. If setCurrentDialog throws, the stack trace is printed
     * and the dialog is still shown, so a failed registration never blocks opening it.
     */
    private void profileButtonActionPerformed(ActionEvent evt) {
	if (null == _swirlProfileDialog) {
	    _swirlProfileDialog = new SwirlProfileDialog(_shell, _bean, _vBean, false);
	}
	try {
	    _bean.setCurrentDialog(_swirlProfileDialog);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	_swirlProfileDialog.show();
    }
	
    /**
     * Follows the same create-once, register, then show sequence as the profile handler, here for
     * the user-function dialog.
     */
    private void functionButtonActionPerformed(ActionEvent evt) {
	if (null == _swirlFunctionDialog) {
	    _swirlFunctionDialog = new SwirlFunctionDialog(_shell, _bean, _vBean, false);
	}
	try {
	    _bean.setCurrentDialog(_swirlFunctionDialog);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	_swirlFunctionDialog.show();
    }

    /**
     * Follows the same sequence again for the fixed-vane-angle dialog, whose field name differs
     * from its button's name.
     */
    private void fixedAngleButtonActionPerformed(ActionEvent evt) {
	if (null == _swirlInducedDialog) {
	    _swirlInducedDialog = new SwirlInducedDialog(_shell, _bean, _vBean, false);
	}
	try {
	    _bean.setCurrentDialog(_swirlInducedDialog);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	_swirlInducedDialog.show();
    }

    /**
     * The dialog is hidden but not disposed, so it and any sub-dialogs it has created remain for
     * the next time it is shown.
     */
    private void acrShell_SwirlDialog_cancelButtonActionPerformed(ActionEvent evt) {
	setVisible(false);
    }

    /**
     * Unlike Close, this path releases the window's native resources through dispose, after hiding
     * it.
     */
    private void closeDialog(WindowEvent evt) {
	setVisible(false);
	dispose();
    }
	
}
