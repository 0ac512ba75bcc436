/*
 * A Swing panel for runtime control lets the user choose a steady-state or transient solution and
 * press '>>' to open a dialog where variables to solve are chosen explicitly. The constructor
 * builds the layout through initComponents, and the ancestor and hierarchy listeners registered
 * there call findParentFrame each time the panel is placed in a container. findParentFrame finds
 * the nearest enclosing Dialog and, through showHideElements, sets the _isWizard flag and switches
 * between wizard and normal layouts. The '>>' handler reads that flag to decide which dialog to
 * open, and the two dialog fields are created on first use and shown again on later requests.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class RuntimeControlPanel extends acrGuiPanel
{

	/**
	 * These three references are handed unchanged to every SteadyStateDialog and
	 * SolveTransientDialog this panel creates.
	 */
	private VisualizerBean _vBean;
	private ShellBean _bean;
	private acrShell _shell;

	/**
	 * Nearest Dialog ancestor, assigned only when findParentFrame finds one; it is null before the
	 * panel is placed in a dialog.
	 */
	private Dialog _parent;
	/**
	 * Both dialog fields start null and are filled on first request, so later requests show the
	 * same instance rather than building a new one.
	 */
	private SolveTransientDialog _solveTransientDialog;
	private SteadyStateDialog _steadyStateDialog;

	/**
	 * Set by showHideElements; it is true when the enclosing dialog's trimmed, lower-cased name
	 * starts with "ans" or "por", and it decides what the '>>' button consults.
	 */
	private boolean _isWizard;
	/**
	 * Shared opening of the help text; in wizard mode showHideElements appends the Finish
	 * instruction to it.
	 */
	private final String MESSAGE_TEXT = "By default, an appropriate set of governing equations" +
									" will be solved based on the user-specified input. To " +
									"override by explicitly specifying one or more variables, click on the '>>' button.\n\n";

	public RuntimeControlPanel(acrShell shell, ShellBean bean,
							   VisualizerBean vBean)
	{
		_shell = shell;
		_bean = bean;
		_vBean = vBean;
		_solveTransientDialog = null;
		_steadyStateDialog = null;
		_parent = null;
		// False means normal mode, so the solution-type radio buttons govern '>>' until a matching
		// dialog is found.
		_isWizard = false;
		// initComponents creates every component before it registers the listeners, so
		// showHideElements never sees a null panel when a listener fires.
		initComponents();
	}

	/**
	 * Walks getParent upward and stops at the first Dialog; for example, this panel inside a
	 * JPanel inside a JDialog yields that JDialog, and a chain with no Dialog leaves _parent as it
	 * was.
	 */
	private void findParentFrame()
	{
		try
		{
			Container par = this.getParent();
			while(null != par)
			{
			    if(par instanceof Dialog)
				{
					_parent = (Dialog)par;
					break;
				}
				par = par.getParent();
			}
		}
		catch(Exception ex)
		{
			// On any failure during the walk, _parent is cleared so that showHideElements is
			// skipped below.
			_parent = null;
		}

		// showHideElements dereferences _parent, so it only runs when a dialog is known.
		if(_parent != null)
		{
				showHideElements();
		}
	}

	private void showHideElements()
	{
		String name = _parent.getName();
		name = name.trim();
		name = name.toLowerCase();
		boolean b = false;

		// Example: a dialog named " PortSetup " becomes "portsetup", which starts with "por", so
		// the panel enters wizard mode.
		b = (name.startsWith("ans") || name.startsWith("por"));

		_isWizard = b;
		// Wizard mode hides the radio-button box and shows the message; normal mode does the
		// reverse.
		sTypePanel.setVisible(!b);
		this.textPanel.setVisible(b);
		// In normal mode the message is hidden, so its text is left unchanged.
		if(_isWizard)
		{
			messageTA.setText(MESSAGE_TEXT + "When done, click " +
							  "on Finish to conclude the Problem Setup Wizard and save.");
		}
	}



    /**
     * Builds jPanel1 with a title row to the north and centerPanel below, where rbPanel stacks the
     * solution-type box above the SOLVE row, and textPanel holds the message.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        solveBGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        northPanel = new JPanel();
        jLabel2 = new JLabel();
        centerPanel = new JPanel();
        rbPanel = new JPanel();
        sTypePanel = new JPanel();
        jPanel4 = new JPanel();
        transRB = new JRadioButton();
        ssRB = new JRadioButton();
        solvePanel = new JPanel();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        jPanel9 = new JPanel();
        jButton2 = new JButton();
        textPanel = new JPanel();
        messageTA = new JTextArea();

        setLayout(new BorderLayout());

        setName("Runtime");
        // On a JComponent this does not disable child components, so the buttons stay usable.
        setEnabled(false);
        // Becoming visible again, or being added under a new parent, reruns findParentFrame, so
        // the mode follows the current enclosing dialog.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent event) {
            }
            public void ancestorAdded(AncestorEvent event) {
                formAncestorAdded(event);
            }
            public void ancestorRemoved(AncestorEvent event) {
            }
        });

        // Hierarchy changes such as reparenting also reach findParentFrame; either listener may
        // fire first, and both give the same result.
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent event) {
                formHierarchyChanged(event);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        northPanel.setLayout(new GridBagLayout());

		jLabel2.setText("                    RUNTIME CONTROL                    ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new Insets(10,0,10,0);
        northPanel.add(jLabel2, gridBagConstraints);

        jPanel1.add(northPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        rbPanel.setLayout(new GridBagLayout());

        sTypePanel.setLayout(new BorderLayout());

        sTypePanel.setBorder(new TitledBorder(new EtchedBorder(), " Solution Type "));
        jPanel4.setLayout(new GridBagLayout());

        transRB.setText(" This is a transient problem");
        // Both radio buttons share one group, so selecting one clears the other.
        solveBGroup.add(transRB);
        transRB.setName("transRB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1,5,1,0);
        jPanel4.add(transRB, gridBagConstraints);

        // Steady state is preselected, so in normal mode '>>' opens the steady-state dialog until
        // the transient button is chosen.
        ssRB.setSelected(true);
        ssRB.setText(" This is a steady-state problem ");
        solveBGroup.add(ssRB);
        ssRB.setName("ssRB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1,5,1,0);
        jPanel4.add(ssRB, gridBagConstraints);

        sTypePanel.add(jPanel4, BorderLayout.WEST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        rbPanel.add(sTypePanel, gridBagConstraints);

        solvePanel.setLayout(new BorderLayout());

        jPanel8.setLayout(new GridBagLayout());

        jLabel1.setText("SOLVE");
        // Fixed sizes keep the SOLVE label wide, which pushes the '>>' button to the right edge of
        // the row.
        jLabel1.setPreferredSize(new Dimension(241, 25));
        jLabel1.setMinimumSize(new Dimension(241, 25));
        jLabel1.setMaximumSize(new Dimension(281, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel8.add(jLabel1, gridBagConstraints);

        solvePanel.add(jPanel8, BorderLayout.WEST);

        jPanel9.setLayout(new GridBagLayout());

        jButton2.setText(">>");
        jButton2.setPreferredSize(new Dimension(50, 25));
        jButton2.setMaximumSize(new Dimension(55, 25));
        jButton2.setName("jButton2");
        jButton2.setMinimumSize(new Dimension(47, 25));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel9.add(jButton2, gridBagConstraints);

        solvePanel.add(jPanel9, BorderLayout.EAST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 1, 5);
        rbPanel.add(solvePanel, gridBagConstraints);

        centerPanel.add(rbPanel, BorderLayout.NORTH);

        textPanel.setLayout(new BorderLayout());

        textPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        messageTA.setWrapStyleWord(true);
        messageTA.setLineWrap(true);
        messageTA.setEditable(false);
        messageTA.setFont(new Font("Dialog", Font.BOLD, 11));
        // Same wording as MESSAGE_TEXT; wizard mode replaces it with the longer text.
        messageTA.setText("By default, an appropriate set of governing equations will be solved based on the user-specified input. To override by explicitly specifying one or more variables, click on the '>>' button.\n\n");
        messageTA.setBackground(new Color(204, 204, 204));
        textPanel.add(messageTA, BorderLayout.CENTER);

        centerPanel.add(textPanel, BorderLayout.CENTER);

        jPanel1.add(centerPanel, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.NORTH);

    }//GEN-END:initComponents

	/**
	 * In wizard mode the radio buttons are hidden, so Main.isSteadyState() picks the dialog;
	 * otherwise ssRB does. Dialogs created here get false as the last constructor argument, and
	 * unlike the two Show... methods this handler does not call setCurrentDialog.
	 */
	private void jButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
	{//GEN-HEADEREND:event_jButton2ActionPerformed
		if(_isWizard)
		{ // for Wizard :depending on whether the case is steady or transient state
			if(Main.isSteadyState())
			{
				if( _steadyStateDialog == null)
					_steadyStateDialog = new SteadyStateDialog(_shell, _bean,_vBean, false);
				_steadyStateDialog.show();
			}
			else
			{
				if(_solveTransientDialog == null)
					_solveTransientDialog = new SolveTransientDialog(_shell, _bean,_vBean, false);
				_solveTransientDialog.show();
			}
		}
		else
		{
			if(ssRB.isSelected())
			{
				if( _steadyStateDialog == null)
					_steadyStateDialog = new SteadyStateDialog(_shell, _bean,_vBean, false);
				_steadyStateDialog.show();
			}
			else
			{
				if(_solveTransientDialog == null)
					_solveTransientDialog = new SolveTransientDialog(_shell, _bean,_vBean, false);
				_solveTransientDialog.show();
			}
		}
	}//GEN-LAST:event_jButton2ActionPerformed

	/**
	 * Recomputes _parent and the wizard layout after any hierarchy change.
	 */
	private void formHierarchyChanged(HierarchyEvent event)//GEN-FIRST:event_formHierarchyChanged
	{//GEN-HEADEREND:event_formHierarchyChanged
		findParentFrame();
	}//GEN-LAST:event_formHierarchyChanged

	/**
	 * Recomputes _parent and the wizard layout when an ancestor is added.
	 */
	private void formAncestorAdded(AncestorEvent event)//GEN-FIRST:event_formAncestorAdded
	{//GEN-HEADEREND:event_formAncestorAdded
		findParentFrame();
	}//GEN-LAST:event_formAncestorAdded

	/**
	 * Creates the transient dialog with true as the last argument only when none exists; an
	 * instance already created by '>>' is reused with its false argument. It registers the dialog
	 * with the bean before showing it, and a failed registration is printed while the dialog is
	 * still shown.
	 */
	private void ShowSolveTransientDialogButtonActionPerformed(ActionEvent event)//GEN-FIRST:event_ShowSolveTransientDialogButtonActionPerformed
	{//GEN-HEADEREND:event_ShowSolveTransientDialogButtonActionPerformed
		if( _solveTransientDialog == null)
			_solveTransientDialog = new SolveTransientDialog(_shell, _bean,_vBean, true);

		try
		{
			_bean.setCurrentDialog(_solveTransientDialog);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		_solveTransientDialog.show();
	}//GEN-LAST:event_ShowSolveTransientDialogButtonActionPerformed

	/**
	 * Mirrors the transient method for the steady-state dialog: it creates the dialog with true if
	 * none exists, registers it as the bean's current dialog, and shows it even if registration
	 * throws.
	 */
	private void ShowSolveSteadystateDialogButtonActionPerformed(ActionEvent event)//GEN-FIRST:event_ShowSolveSteadystateDialogButtonActionPerformed
	{//GEN-HEADEREND:event_ShowSolveSteadystateDialogButtonActionPerformed
		if( _steadyStateDialog == null)
			_steadyStateDialog = new SteadyStateDialog(_shell, _bean,_vBean, true);

		try
		{
			_bean.setCurrentDialog(_steadyStateDialog);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		_steadyStateDialog.show();
	}//GEN-LAST:event_ShowSolveSteadystateDialogButtonActionPerformed
//GEN-BEGIN:variables
	private JPanel centerPanel;
	private JButton jButton2;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JPanel jPanel4;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JTextArea messageTA;
	private JPanel northPanel;
	private JPanel rbPanel;
	/**
	 * Hidden in wizard mode by showHideElements.
	 */
	private JPanel sTypePanel;
	private ButtonGroup solveBGroup;
	private JPanel solvePanel;
	/**
	 * Read by the '>>' handler only when not in wizard mode.
	 */
	private JRadioButton ssRB;
	/**
	 * Visible only in wizard mode.
	 */
	private JPanel textPanel;
	private JRadioButton transRB;
//GEN-END:variables

}
