/*
 * Shows the panel for choosing a chemical reaction mechanism: four rows (built-in, 2 step, fast
 * chemistry, user specified), each a label with a '>>' button on its right. Each button creates
 * its settings dialog on first use and keeps it, registers it with the shell bean as the current
 * dialog, then shows it. The built-in and 2 step rows share one dialog instance, and the 2 step
 * button switches it to two-step mode before showing it. In Express mode the fast chemistry and
 * user specified rows are disabled and a notice is shown. A hint text is shown or hidden each time
 * the panel's ancestry changes, based on the name of the nearest enclosing Dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;

/**
 * Holds the lazily created dialogs in fields, so reopening a row shows the same instance with the
 * values entered before.
 */
public class ChemicalReactionPanel extends acrGuiPanel {
	/**
	 * Nearest enclosing Dialog, found by findParentFrame; null until the panel is placed inside
	 * one.
	 */
	private Dialog _parent;
	/**
	 * Result of the name test in showHideElements; it drives only the hint panel's visibility.
	 */
	private boolean _isWizard;
	private acrShell _shell;
	private VisualizerBean _vBean;
	private BuiltInChemicalReactionDialog builtInChemicalReactionDialog;
	private FastChemistryDialog fastChemistryDialog;
	private UserSpecifiedReactionDialog userSpecReactionDialog;
	private JLabel expressLabel;
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton2step;
	private JButton jButton3;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel1;
	private JPanel jPanel17;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JTextArea jTextArea1;
	private JPanel textPanel;

	/**
	 * Builds the components first, since the Express checks below set state on labels and buttons
	 * that initComponents creates.
	 */
	public ChemicalReactionPanel(acrShell shell,ShellBean bean,VisualizerBean vBean) {
		super(bean);
		_shell=shell;
		_vBean=vBean;
		_parent=null;
		initComponents();
		// In Express only the built-in and 2 step rows stay usable; the label and button of each
		// other row are disabled together so the row reads as grayed out.
		jLabel2.setEnabled(!Main.isExpress());
		jButton2.setEnabled(!Main.isExpress());
		jLabel3.setEnabled(!Main.isExpress());
		jButton3.setEnabled(!Main.isExpress());
		expressLabel.setVisible(Main.isExpress());
	}
	/**
	 * Walks up the container chain from the direct parent and keeps the first Dialog it finds,
	 * then updates the hint. It is called on every ancestor-added and hierarchy event, so the
	 * result follows the panel when it is moved to another window.
	 */
	private void findParentFrame() {
		try {
			for(Container c=getParent();null!=c;c=c.getParent()) {
				if(c instanceof java.awt.Dialog) {
					_parent=(java.awt.Dialog)c;
					break;
				}
			}
		}catch(Exception e) {
			_parent=null;
		}
		// With no Dialog found, the hint panel keeps whatever visibility it had.
		if(_parent!=null) {
			showHideElements();
		}
	}
	// The hint text is only shown when hosted in a wizard dialog ("ans..." or "por...")
	private void showHideElements() {
		// The name is trimmed and lower-cased before the prefix test: a dialog named " Answer
		// Setup" becomes "answer setup", which starts with "ans" and so shows the hint.
		String n=_parent.getName().trim().toLowerCase();
		boolean b= n.startsWith("ans") ||
				   n.startsWith("por") ;
		_isWizard=b;
		textPanel.setVisible(_isWizard);
	}
	/**
	 * Lays out a title on top, then a grid whose rows are 0 built-in, 1 two-step, 2 fast chemistry
	 * and 3 user specified. Labels go in a west column and buttons in an east column at the same
	 * gridy, so each '>>' lines up with its label.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jPanel17 = new JPanel();
		jLabel4 = new JLabel();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jPanel4 = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel5 = new JLabel();
		jPanel5 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jButton3 = new JButton();
		jButton2step = new JButton();
		textPanel = new JPanel();
		jTextArea1 = new JTextArea();
		expressLabel = new JLabel();

		setLayout(new java.awt.BorderLayout());

		setName("Chemreac");
		// Both the ancestor-added and hierarchy listeners call findParentFrame, so the parent
		// dialog is looked up again whenever the panel gains or changes a containing window.
		addAncestorListener(new javax.swing.event.AncestorListener() {
			public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
			}
			public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
				formAncestorAdded(evt);
			}
			public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
			}
		}
		);

		addHierarchyListener(new java.awt.event.HierarchyListener() {
			public void hierarchyChanged(java.awt.event.HierarchyEvent evt) {
				formHierarchyChanged(evt);
			}
		}
		);

		jPanel1.setLayout(new java.awt.BorderLayout());

		jPanel1.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		jPanel17.setLayout(new java.awt.GridBagLayout());

		jLabel4.setText("CHEMICAL REACTION MECHANISMS");
		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.insets = new java.awt.Insets(10, 0, 10, 0);
		jPanel17.add(jLabel4, gridBagConstraints13);

		jPanel1.add(jPanel17, "North");

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel4.setLayout(new java.awt.GridBagLayout());

		// Its constraints leave gridx and gridy at their relative defaults; as the first component
		// added to this grid it lands at row 0.
		jLabel1.setText("Built-in 4-Step / 8-Species Mechanism");
		jLabel1.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel1.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel1.setPreferredSize(new java.awt.Dimension(241, 25));
		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints27.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel1, gridBagConstraints27);

		jLabel2.setText("Fast Chemistry");
		jLabel2.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel2.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel2.setPreferredSize(new java.awt.Dimension(241, 25));
		java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 2;
		gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints28.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints28.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel2, gridBagConstraints28);

		jLabel3.setText("User Specified");
		jLabel3.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel3.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel3.setPreferredSize(new java.awt.Dimension(241, 25));
		java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.gridy = 3;
		gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints29.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel3, gridBagConstraints29);

		jLabel5.setText("2 Step");
		java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 1;
		gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints30.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel5, gridBagConstraints30);

		jPanel3.add(jPanel4, "West");

		jPanel5.setLayout(new java.awt.GridBagLayout());

		jButton1.setText(">>");
		jButton1.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton1.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton1.setName("jButton1");
		jButton1.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		}
		);

		java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 0;
		gridBagConstraints31.gridy = 0;
		gridBagConstraints31.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints31.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton1, gridBagConstraints31);

		jButton2.setText(">>");
		jButton2.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton2.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton2.setName("jButton2");
		jButton2.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		}
		);

		java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
		gridBagConstraints32.gridx = 0;
		// Row 2 matches the Fast Chemistry label, not the button's creation order, which is why
		// the 2 step button is added later at row 1.
		gridBagConstraints32.gridy = 2;
		gridBagConstraints32.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints32.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton2, gridBagConstraints32);

		jButton3.setText(">>");
		jButton3.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton3.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton3.setName("jButton3");
		jButton3.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		}
		);

		java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
		gridBagConstraints33.gridx = 0;
		gridBagConstraints33.gridy = 3;
		gridBagConstraints33.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints33.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton3, gridBagConstraints33);

		jButton2step.setText(">>");
		jButton2step.setName("jButton2step");
		jButton2step.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2stepActionPerformed(evt);
			}
		}
		);

		java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
		gridBagConstraints34.gridx = 0;
		gridBagConstraints34.gridy = 1;
		gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints34.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton2step, gridBagConstraints34);

		jPanel3.add(jPanel5, "East");

		java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
		gridBagConstraints35.gridx = 0;
		gridBagConstraints35.gridy = 0;
		gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints35.insets = new java.awt.Insets(1, 5, 1, 5);
		jPanel2.add(jPanel3, gridBagConstraints35);

		textPanel.setLayout(new java.awt.BorderLayout());

		textPanel.setOpaque(false);
		jTextArea1.setBackground(new java.awt.Color(204, 204, 204));
		jTextArea1.setEditable(false);
		jTextArea1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		jTextArea1.setLineWrap(true);
		jTextArea1.setText("Click on the '>>' button of the option that you like to define the REACTION with. Note that you will need to specify one and only one of these commands in order to activate the chemical reaction option.");
		jTextArea1.setWrapStyleWord(true);
		textPanel.add(jTextArea1, "Center");

		java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
		gridBagConstraints49.gridx = 0;
		gridBagConstraints49.gridy = 2;
		gridBagConstraints49.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints49.insets = new java.awt.Insets(8, 5, 1, 5);
		// Placed in row 2, below the Express notice in row 1, under the mechanism rows in row 0.
		jPanel2.add(textPanel, gridBagConstraints49);

		expressLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		expressLabel.setText("<html><font face=arial color=black, size=1>The grayed-out options are advanced features<br>that are not available for ANSWER Express.</font></html>");
		java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
		gridBagConstraints50.gridx = 0;
		gridBagConstraints50.gridy = 1;
		gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints50.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints50.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(expressLabel, gridBagConstraints50);

		jPanel1.add(jPanel2, "Center");

		add(jPanel1, "North");

	}
	/**
	 * Reuses the same dialog as the built-in button, creating it here if that button was never
	 * pressed, and calls setTwoStep before show so the dialog opens in two-step mode.
	 */
	private void jButton2stepActionPerformed(ActionEvent evt) {
		if(null==builtInChemicalReactionDialog) {
			builtInChemicalReactionDialog=
				new BuiltInChemicalReactionDialog(
						_shell, _bean,_vBean,false);
		}
		// A failure to register the current dialog is printed and ignored, and the dialog is still
		// shown.
		try {
			_bean.setCurrentDialog(builtInChemicalReactionDialog);
		} catch(Exception e) {
			e.printStackTrace();
		}
		builtInChemicalReactionDialog.setTwoStep();
		builtInChemicalReactionDialog.show();
	}
	private void formHierarchyChanged(HierarchyEvent evt) {
		findParentFrame();
	}
	private void formAncestorAdded(AncestorEvent evt) {
		findParentFrame();
	}
	/**
	 * Creates the user specified dialog on first click, then registers and shows it the same way
	 * as the other rows.
	 */
	private void jButton3ActionPerformed(ActionEvent evt) {
		if(null==userSpecReactionDialog) {
			userSpecReactionDialog=
				new UserSpecifiedReactionDialog(
						_shell, _bean,_vBean,false);
		}
		try {
			_bean.setCurrentDialog(userSpecReactionDialog);
		} catch(Exception e) {
			e.printStackTrace();
		}
		userSpecReactionDialog.show();
	}
	/**
	 * Creates the fast chemistry dialog on first click. In Express mode this button is disabled,
	 * so it cannot be reached there.
	 */
	private void jButton2ActionPerformed(ActionEvent evt) {
		if(null==fastChemistryDialog) {
			fastChemistryDialog=
				new FastChemistryDialog(
						_shell, _bean,_vBean,false);
		}
		try {
			_bean.setCurrentDialog(fastChemistryDialog);
		} catch(Exception e) {
			e.printStackTrace();
		}
		fastChemistryDialog.show();
	}
	/**
	 * Shows the shared built-in dialog without calling setTwoStep.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		if(null==builtInChemicalReactionDialog) {
			builtInChemicalReactionDialog=
				new BuiltInChemicalReactionDialog(
						_shell, _bean,_vBean,false);
		}
		try {
			_bean.setCurrentDialog(builtInChemicalReactionDialog);
		} catch(Exception e) {
			e.printStackTrace();
		}
		builtInChemicalReactionDialog.show();
	}
}
