/*
 * A Swing dialog that works as a launcher for five advanced initial and boundary condition
 * categories. Each category label sits beside a ">>" button that opens its own sub-dialog. The
 * constructor has initComponents build the whole component tree once, then makes Close the default
 * button and passes the Help button to the inherited help setup with the key "ZBOUN". Each
 * sub-dialog is created on the first press of its button, cached in a field and shown again on
 * later presses, and every one receives the inherited shell, bean and visualizer bean. Close only
 * hides this dialog, while closing the window from its frame hides and disposes it.
 */
package com.zenrovel.acrShell;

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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Labels and buttons are paired only by grid row, not by name: row 0 pairs jLabel1 with jButton4,
 * and row 4 pairs jLabel5 with jButton1.
 */
public class ConditionsPanel_Advanced extends acrDialog
{
	/**
	 * Sub-dialog fields stay null until their button is first pressed, then keep that instance, so
	 * later presses show the same object instead of building a new one.
	 */
	private SetFieldVariableDialog _setFieldVariableDialog;
	private FixVariableValuesDialog _fixVariableValuesDialog;
	private SmoothLocalSolutionDialog _smoothLocalSolutionDialog;
	private GravityDialog _gravityDialog;
	private FlowVarDialog _flowDialog;
	private JButton acrShell_ConditionsPanel_Advanced_cancelButton;
	private JButton acrShell_ConditionsPanel_Advanced_helpButton;
	/**
	 * The number in each button name does not give its row. The row comes from gridy in
	 * initComponents: jButton4 row 0, jButton2 row 1, jButton3 row 2, jButton31 row 3, jButton1
	 * row 4.
	 */
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton3;
	private JButton jButton31;
	private JButton jButton4;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel31;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel13;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel16;
	private JPanel jPanel17;
	private JPanel jPanel18;
	private JPanel jPanel19;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JScrollPane jScrollPane1;

	/**
	 * modal is passed on to the superclass unchanged. The sub-dialogs opened from here are always
	 * built with false in that same last-argument position.
	 */
	public ConditionsPanel_Advanced(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal)
	{
		super(shell, bean, vBean, modal);
		
		initComponents();
		
		// Pressing Enter while the dialog has focus triggers Close, which only hides the dialog.
		this.getRootPane().setDefaultButton(acrShell_ConditionsPanel_Advanced_cancelButton);
		this.packSpecial();
		
		// The Help button goes into the inherited _helpButton before initHelp is called, and
		// initComponents gives that button no listener of its own.
		_helpButton = acrShell_ConditionsPanel_Advanced_helpButton;
		this.initHelp("ZBOUN");
	}

	
	/**
	 * Builds a GridBag content pane with a borderless scroll pane on top and a Close/Help bar
	 * below. The scroll pane holds jPanel1, with the title in the north and the row grid jPanel2
	 * in the centre. Every component is created before any is configured, and pack() at the end
	 * sizes the window from the sizes set here.
	 */
	private void initComponents()
	{
		this.jScrollPane1 = new JScrollPane();
		this.jPanel1 = new JPanel();
		this.jPanel2 = new JPanel();
		this.jPanel3 = new JPanel();
		this.jPanel4 = new JPanel();
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel31 = new JLabel();
		this.jLabel5 = new JLabel();
		this.jPanel5 = new JPanel();
		this.jButton1 = new JButton();
		this.jButton2 = new JButton();
		this.jButton3 = new JButton();
		this.jButton31 = new JButton();
		this.jButton4 = new JButton();
		this.jPanel6 = new JPanel();
		this.jPanel7 = new JPanel();
		this.jPanel8 = new JPanel();
		this.jPanel9 = new JPanel();
		this.jPanel10 = new JPanel();
		this.jPanel11 = new JPanel();
		this.jPanel12 = new JPanel();
		this.jPanel13 = new JPanel();
		this.jPanel14 = new JPanel();
		this.jPanel15 = new JPanel();
		this.jPanel16 = new JPanel();
		this.jPanel17 = new JPanel();
		this.jLabel4 = new JLabel();
		this.jPanel18 = new JPanel();
		this.jPanel19 = new JPanel();
		this.acrShell_ConditionsPanel_Advanced_cancelButton = new JButton();
		this.acrShell_ConditionsPanel_Advanced_helpButton = new JButton();
		this.getContentPane().setLayout(new GridBagLayout());

		this.setTitle("Set Advanced Initial and Boundary Conditions ...");
		this.setName("Ansinit");
		// The frame's close box goes to closeDialog, which also disposes the window, unlike the
		// Close button.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		this.jScrollPane1.setBorder(null);
		this.jPanel1.setLayout(new BorderLayout());
		this.jPanel2.setLayout(new GridBagLayout());

		this.jPanel3.setLayout(new BorderLayout());
		this.jPanel4.setLayout(new GridBagLayout());

		this.jLabel1.setText("Set Field Variable");
		// GridBagLayout uses the minimum and preferred sizes but not the maximum, so each label is
		// laid out 241 pixels wide, plus 4-pixel insets on each side.
		this.jLabel1.setMaximumSize(new Dimension(281, 25));
		this.jLabel1.setMinimumSize(new Dimension(241, 25));
		this.jLabel1.setPreferredSize(new Dimension(241, 25));
		// gridx and gridy are left at RELATIVE. Because this is the first component added to
		// jPanel4, the label lands in row 0, level with jButton4 in jPanel5.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
		this.jPanel4.add(this.jLabel1, gridBagConstraints1);

		this.jLabel2.setText("Fix Variable Values");
		this.jLabel2.setMaximumSize(new Dimension(281, 25));
		this.jLabel2.setMinimumSize(new Dimension(241, 25));
		this.jLabel2.setPreferredSize(new Dimension(241, 25));
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.insets = new Insets(2, 4, 2, 4);
		this.jPanel4.add(this.jLabel2, gridBagConstraints11);

		this.jLabel3.setText("Smooth Local Solution");
		this.jLabel3.setMaximumSize(new Dimension(281, 25));
		this.jLabel3.setMinimumSize(new Dimension(241, 25));
		this.jLabel3.setPreferredSize(new Dimension(241, 25));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 2;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.insets = new Insets(2, 4, 2, 4);
		this.jPanel4.add(this.jLabel3, gridBagConstraints12);

		this.jLabel31.setText("Gravity");
		this.jLabel31.setMaximumSize(new Dimension(281, 25));
		this.jLabel31.setMinimumSize(new Dimension(241, 25));
		this.jLabel31.setPreferredSize(new Dimension(241, 25));
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 3;
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		gridBagConstraints13.anchor = GridBagConstraints.WEST;
		gridBagConstraints13.insets = new Insets(2, 4, 2, 4);
		this.jPanel4.add(this.jLabel31, gridBagConstraints13);

		// No size is set on this label, unlike the four above, so row 4 takes the label's natural
		// preferred height instead of 25 pixels.
		this.jLabel5.setText("Flow");
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 4;
		gridBagConstraints14.fill = GridBagConstraints.BOTH;
		gridBagConstraints14.insets = new Insets(2, 4, 2, 4);
		this.jPanel4.add(this.jLabel5, gridBagConstraints14);

		// Labels and buttons sit in two separate grid panels. A label lines up with its button
		// only because each row in both columns is 25 pixels tall with 2-pixel top and bottom
		// insets, making 29 pixels per row.
		this.jPanel3.add(this.jPanel4, BorderLayout.WEST);

		this.jPanel5.setLayout(new GridBagLayout());

		// All five buttons share the ">>" text, a 25-pixel height and a 50-pixel preferred width.
		// Only the listener and gridy differ between them.
		this.jButton1.setText(">>");
		this.jButton1.setPreferredSize(new Dimension(50, 25));
		this.jButton1.setMaximumSize(new Dimension(55, 25));
		this.jButton1.setName("jButton1");
		this.jButton1.setMinimumSize(new Dimension(47, 25));
		this.jButton1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

		// Row 4 places this button beside the Flow label, matching the FlowVarDialog that
		// jButton1ActionPerformed opens.
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.insets = new Insets(2, 0, 2, 0);
		this.jPanel5.add(this.jButton1, gridBagConstraints2);

		this.jButton2.setText(">>");
		this.jButton2.setPreferredSize(new Dimension(50, 25));
		this.jButton2.setMaximumSize(new Dimension(55, 25));
		this.jButton2.setName("jButton2");
		this.jButton2.setMinimumSize(new Dimension(47, 25));
		this.jButton2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton2ActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

		// Row 1, beside Fix Variable Values.
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.insets = new Insets(2, 0, 2, 0);
		this.jPanel5.add(this.jButton2, gridBagConstraints3);

		this.jButton3.setText(">>");
		this.jButton3.setPreferredSize(new Dimension(50, 25));
		this.jButton3.setMaximumSize(new Dimension(55, 25));
		this.jButton3.setName("jButton3");
		this.jButton3.setMinimumSize(new Dimension(47, 25));
		this.jButton3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton3ActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

		// Row 2, beside Smooth Local Solution.
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.insets = new Insets(2, 0, 2, 0);
		this.jPanel5.add(this.jButton3, gridBagConstraints5);

		this.jButton31.setText(">>");
		this.jButton31.setPreferredSize(new Dimension(50, 25));
		this.jButton31.setMaximumSize(new Dimension(55, 25));
		this.jButton31.setName("jButton31");
		this.jButton31.setMinimumSize(new Dimension(47, 25));
		this.jButton31.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton31ActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

		// Row 3, beside Gravity.
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.anchor = GridBagConstraints.EAST;
		gridBagConstraints6.insets = new Insets(2, 0, 2, 0);
		this.jPanel5.add(this.jButton31, gridBagConstraints6);

		this.jButton4.setText(">>");
		this.jButton4.setPreferredSize(new Dimension(50, 25));
		this.jButton4.setMaximumSize(new Dimension(55, 25));
		this.jButton4.setName("jButton4");
		this.jButton4.setMinimumSize(new Dimension(47, 25));
		this.jButton4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton4ActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

		// Row 0, beside Set Field Variable, even though this button is added last.
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.insets = new Insets(2, 0, 2, 0);
		this.jPanel5.add(this.jButton4, gridBagConstraints4);

		// WEST and EAST push the label column and the button column to opposite sides of jPanel3.
		// Since jPanel3 is added with fill HORIZONTAL, any extra width opens up between the two
		// columns.
		this.jPanel3.add(this.jPanel5, BorderLayout.EAST);

		// jPanel3 takes row 0 of jPanel2. jPanel6, jPanel9, jPanel12 and jPanel15 follow in rows 1
		// to 4 below it.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new Insets(1, 5, 1, 5);
		this.jPanel2.add(this.jPanel3, gridBagConstraints7);

		this.jPanel6.setLayout(new BorderLayout());
		// With setOpaque(false), jPanel2's background shows through this row panel. The same is
		// done for jPanel9, jPanel12 and jPanel15.
		this.jPanel6.setOpaque(false);
		this.jPanel7.setLayout(new GridBagLayout());
		this.jPanel6.add(this.jPanel7, BorderLayout.WEST);

		this.jPanel8.setLayout(new GridBagLayout());
		this.jPanel6.add(this.jPanel8, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.insets = new Insets(1, 5, 1, 5);
		this.jPanel2.add(this.jPanel6, gridBagConstraints8);

		this.jPanel9.setLayout(new BorderLayout());
		this.jPanel9.setOpaque(false);
		this.jPanel10.setLayout(new GridBagLayout());
		this.jPanel9.add(this.jPanel10, BorderLayout.WEST);

		this.jPanel11.setLayout(new GridBagLayout());
		this.jPanel9.add(this.jPanel11, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 2;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.insets = new Insets(1, 5, 1, 5);
		this.jPanel2.add(this.jPanel9, gridBagConstraints9);

		this.jPanel12.setLayout(new BorderLayout());
		this.jPanel12.setOpaque(false);
		this.jPanel13.setLayout(new GridBagLayout());
		this.jPanel12.add(this.jPanel13, BorderLayout.WEST);

		this.jPanel14.setLayout(new GridBagLayout());
		this.jPanel12.add(this.jPanel14, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 3;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.insets = new Insets(1, 5, 1, 5);
		this.jPanel2.add(this.jPanel12, gridBagConstraints10);

		this.jPanel15.setLayout(new BorderLayout());
		this.jPanel15.setOpaque(false);
		this.jPanel16.setLayout(new GridBagLayout());
		this.jPanel15.add(this.jPanel16, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints6a = new GridBagConstraints();

		gridBagConstraints6a.gridx = 0;
		gridBagConstraints6a.gridy = 4;
		gridBagConstraints6a.fill = GridBagConstraints.HORIZONTAL;
		// The last row uses wider side insets and a 3-pixel bottom inset, where the rows above use
		// 5 and 1.
		gridBagConstraints6a.insets = new Insets(1, 7, 3, 7);
		this.jPanel2.add(this.jPanel15, gridBagConstraints6a);

		this.jPanel1.add(this.jPanel2, BorderLayout.CENTER);

		this.jPanel17.setLayout(new GridBagLayout());

		this.jLabel4.setText("ADVANCED INITIAL & BOUNDARY CONDITIONS");
		GridBagConstraints gridBagConstraints8a = new GridBagConstraints();

		gridBagConstraints8a.insets = new Insets(10, 0, 10, 0);
		this.jPanel17.add(this.jLabel4, gridBagConstraints8a);

		this.jPanel1.add(this.jPanel17, BorderLayout.NORTH);

		// Only jPanel1 goes into the scroll pane, so the title and the condition rows scroll
		// together while the Close/Help bar stays fixed below.
		this.jScrollPane1.setViewportView(this.jPanel1);

		// With default constraints, the scroll pane is the first child of the content pane and
		// takes the top cell. It has no fill, so it keeps its own preferred size.
		GridBagConstraints gridBagConstraints13a = new GridBagConstraints();

		gridBagConstraints13a.insets = new Insets(10, 10, 10, 10);
		this.getContentPane().add(this.jScrollPane1, gridBagConstraints13a);

		this.jPanel18.setLayout(new BorderLayout());

		this.jPanel19.setLayout(new GridBagLayout());

		// The field is named cancel, but the button is labelled Close and its handler only hides
		// the dialog.
		this.acrShell_ConditionsPanel_Advanced_cancelButton.setText("Close");
		this.acrShell_ConditionsPanel_Advanced_cancelButton.setName("acrShell_ConditionsPanel_Advanced_cancelButton");
		this.acrShell_ConditionsPanel_Advanced_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_ConditionsPanel_Advanced_cancelButtonActionPerformed(evt);
			}
		});

		// The 5-pixel right inset keeps a gap between Close and Help.
		GridBagConstraints gridBagConstraints9a = new GridBagConstraints();

		gridBagConstraints9a.gridx = 0;
		gridBagConstraints9a.gridy = 0;
		gridBagConstraints9a.insets = new Insets(0, 0, 0, 5);
		this.jPanel19.add(this.acrShell_ConditionsPanel_Advanced_cancelButton, gridBagConstraints9a);

		this.acrShell_ConditionsPanel_Advanced_helpButton.setText("Help");
		this.acrShell_ConditionsPanel_Advanced_helpButton.setName("acrShell_ConditionsPanel_Advanced_helpButton");
		// With default RELATIVE constraints, Help lands in the next column to the right of Close.
		this.jPanel19.add(this.acrShell_ConditionsPanel_Advanced_helpButton, new GridBagConstraints());

		this.jPanel18.add(this.jPanel19, BorderLayout.EAST);

		// Row 1 of the content pane, below the scroll pane. fill HORIZONTAL stretches jPanel18 to
		// the full width, so its EAST child jPanel19 sits at the right edge.
		GridBagConstraints gridBagConstraints14a = new GridBagConstraints();

		gridBagConstraints14a.gridx = 0;
		gridBagConstraints14a.gridy = 1;
		gridBagConstraints14a.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints14a.insets = new Insets(16, 10, 10, 10);
		this.getContentPane().add(this.jPanel18, gridBagConstraints14a);

		this.pack();
	}

	/**
	 * Opens the Flow dialog from row 4. It is built on the first press and cached in _flowDialog.
	 * Later presses call show() on the same instance; show() is the older form of
	 * setVisible(true).
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		if (_flowDialog == null)
			_flowDialog = new FlowVarDialog(_shell, _bean, _vBean, false);
		_flowDialog.show();
	}

	/**
	 * Opens Set Field Variable from row 0 with the same create-once-then-show pattern. Each
	 * sub-dialog receives the inherited _shell, _bean and _vBean references, so it works on the
	 * same objects as this dialog.
	 */
	private void jButton4ActionPerformed(ActionEvent evt)
	{
		if (_setFieldVariableDialog == null)
			_setFieldVariableDialog = new SetFieldVariableDialog(_shell, _bean, _vBean, false);

		_setFieldVariableDialog.show();
	}

	/**
	 * Opens the Gravity dialog from row 3, creating it only on the first press.
	 */
	private void jButton31ActionPerformed(ActionEvent evt)
	{
		if (_gravityDialog == null)
			_gravityDialog = new GravityDialog(_shell, _bean, _vBean, false);
		
		_gravityDialog.show();
	}

	/**
	 * Hides without disposing, so this instance and its cached sub-dialogs can be shown again
	 * later.
	 */
	private void acrShell_ConditionsPanel_Advanced_cancelButtonActionPerformed(ActionEvent evt)
	{
		this.setVisible(false);
	}

	/**
	 * Opens Fix Variable Values from row 1, creating it only on the first press.
	 */
	private void jButton2ActionPerformed(ActionEvent evt)
	{
		if (_fixVariableValuesDialog == null)
			_fixVariableValuesDialog = new FixVariableValuesDialog(_shell, _bean, _vBean, false);

		_fixVariableValuesDialog.show();
	}

	/**
	 * Opens Smooth Local Solution from row 2, creating it only on the first press.
	 */
	private void jButton3ActionPerformed(ActionEvent evt)
	{
		if (_smoothLocalSolutionDialog == null)
			_smoothLocalSolutionDialog = new SmoothLocalSolutionDialog(_shell, _bean, _vBean, false);
		_smoothLocalSolutionDialog.show();
	}

	/**
	 * Called only from the window-closing listener. It hides the window first, then dispose()
	 * releases its native resources.
	 */
	private void closeDialog(WindowEvent evt)
	{
		this.setVisible(false);
		// The cached sub-dialog fields are not cleared here, so the same instances are reused if
		// this dialog is shown again.
		this.dispose();
	}
}
