/*
 * Builds a panel of boundary-type rows, each pairing a label with a ">>" button whose handler
 * opens a new dialog for that type, handing it the shell, bean and visualizer bean captured by the
 * constructor. After the widgets are built, the constructor disables the periodic and adiabatic
 * rows when Main.isTIDAL() is true. Once the panel joins a component tree, its ancestor and
 * hierarchy listeners walk up the containers to the nearest Dialog. The help text below the rows
 * is shown only if that dialog's name starts with "ans" or "por". The constructor fills the fields
 * before any button can fire, so every handler sees the same three references.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Class 'PreDefinedBoundaryTypesPanel'
 */
public class PreDefinedBoundaryTypesPanel extends acrGuiPanel {
	/**
	 * The three references below are set once in the constructor and passed unchanged to every
	 * dialog the buttons open; nothing here checks them for null.
	 */
	private acrShell _shell;
	private ShellBean _bean;
	private VisualizerBean _vBean;
	/**
	 * Nearest enclosing Dialog, found by findParentFrame. It stays null until one is found, and
	 * only an exception during the search sets it back to null, so a search that finds no dialog
	 * leaves the earlier value in place.
	 */
	private Dialog _parent;
	/**
	 * Records the result of the last showHideElements call; false until a parent dialog has been
	 * found.
	 */
	private boolean _isWizard;

	public PreDefinedBoundaryTypesPanel(acrShell shell, 
										ShellBean bean, 
										VisualizerBean vBean) {
		super();
		
		_shell = shell;
		_bean = bean;
		_vBean = vBean;
		// initComponents must run before initForTidal, because initForTidal calls setEnabled on
		// labels and buttons that are created there; reversing the calls would dereference null
		// fields.
		initComponents();
		initForTidal();
	}

	/**
	 * To init things for the way Tidal wants it.
	 */
	private void initForTidal() {
		// Rows are only greyed out, not hidden, so the layout stays the same in both modes; a
		// disabled Swing button fires no action events, so the periodic and adiabatic dialogs
		// cannot be opened from here.
		if (Main.isTIDAL()) {
			// disable the items not offered for Tidal.
			// periodic boundary
			jLabelPeriodicBoundaries.setEnabled(false);
			jButtonPeriodicBoundaries.setEnabled(false);
			// adiabatic boundary
			jLabelAdiabaticWalls.setEnabled(false);
			jButtonAdiabaticWalls.setEnabled(false);
		}
	}

	/**
	 * Finds the enclosing dialog and adjusts the visible elements for it.
	 */
	private void findParentFrame() {
		// May run many times, once for each hierarchy or ancestor event; each run searches again
		// from the current parent, so moving the panel into another dialog updates _parent.
		Container parent;

		try {
			parent = getParent();
			// The walk stops at the first Dialog above the panel, so with nested dialogs the
			// innermost one decides whether the help text is shown; reaching the top of the tree
			// without a Dialog ends the loop with _parent unchanged.
			while (null != parent) {
				if (parent instanceof Dialog) {
					_parent = (Dialog)parent;
					break; // while loop
				}
				parent = parent.getParent();
			}
		} catch (Exception e) {
			_parent = null;
		}

		// showHideElements reads _parent's name, so it is only called once a dialog is known;
		// until then textPanel keeps the visibility it had, which after initComponents is visible.
		if (_parent != null) {
			this.showHideElements();
		}
	}

	/**
	 * Shows the help text only when the panel is shown in the wizard.
	 */
	private void showHideElements() {
		boolean isWiz;
		String cmp;

		// a parent dialog whose name starts with "ans" or "por" means
		// this display is being shown in the wizard.
		cmp = _parent.getName().trim().toLowerCase();
		// The name is trimmed and lower-cased first, so for example " Answer Setup " becomes
		// "answer setup" and matches "ans", making the help visible, while a dialog named
		// "Options" does not match and hides it.
		isWiz = (cmp.startsWith("ans") || cmp.startsWith("por"));

		_isWizard = isWiz;
		// The help text panel is the only part of the layout whose visibility depends on the
		// enclosing dialog.
		textPanel.setVisible(isWiz);
	}

    //Component initialization
    private void initComponents() {
        // Every widget is created before any layout work, so later steps can add one panel into
        // another in any order.
        jPanel1 = new JPanel();
        northPanel = new JPanel();
        jLabel2 = new JLabel();
        centerPanel = new JPanel();
        jPanel16 = new JPanel();
        jPanel17 = new JPanel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jPanel18 = new JPanel();
        jButton18 = new JButton();
        jButton19 = new JButton();
        jButton20 = new JButton();
        jPanel5 = new JPanel();
        jPanel8 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel9 = new JPanel();
        jButton5 = new JButton();
        jButton4 = new JButton();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        jLabelPeriodicBoundaries = new JLabel();
        jLabel14 = new JLabel();
        jPanel12 = new JPanel();
        jButton13 = new JButton();
        jButtonPeriodicBoundaries = new JButton();
        jPanel13 = new JPanel();
        jPanel14 = new JPanel();
        jLabelAdiabaticWalls = new JLabel();
        jPanel15 = new JPanel();
        jButtonAdiabaticWalls = new JButton();
        textPanel = new JPanel();
        jTextArea1 = new JTextArea();

        // The whole content is later placed in BorderLayout.NORTH, so it keeps its preferred
        // height at the top instead of stretching to fill a tall dialog.
        setLayout(new BorderLayout());

        setName("Predefboun");
        // ancestorAdded fires when this panel or one of its ancestors is added to a tree or made
        // visible, which is when a parent Dialog first becomes reachable; the other two callbacks
        // are left empty.
        this.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent event) {
            }
            public void ancestorAdded(AncestorEvent event) {
                formAncestorAdded(event);
            }
            public void ancestorRemoved(AncestorEvent event) {
            }
        });
        // The hierarchy listener reacts to every hierarchy change, including reparenting and
        // showing changes, so the parent search runs whichever event arrives first; running it
        // twice does no harm because it only recomputes the same result.
        this.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent event) {
                formHierarchyChanged(event);
            }
        });
        // jPanel1 stacks the title panel in row 0 and centerPanel in row 1 inside a 10-pixel empty
        // margin.
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        northPanel.setLayout(new GridBagLayout());
        jLabel2.setText("PRE-DEFINED BOUNDARY TYPES");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
        northPanel.add(jLabel2, gridBagConstraints1);
        // With gridx and gridy left RELATIVE, this first component lands in cell (0,0) of jPanel1.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        jPanel1.add(northPanel, gridBagConstraints2);
        centerPanel.setLayout(new GridBagLayout());
        // jPanel16 holds the inlet, outlet and open-boundary rows: their labels go in jPanel17 in
        // column 0 and their buttons in jPanel18 in column 1.
        jPanel16.setLayout(new GridBagLayout());
        jPanel17.setLayout(new GridBagLayout());
        jLabel18.setText("Inlets");
        // GridBagLayout uses only the minimum and preferred sizes, both 241 by 25 here, so the 281
        // maximum width has no effect under this layout; the fixed 25-pixel height keeps each
        // label level with its button.
        jLabel18.setMaximumSize(new Dimension(281, 25));
        jLabel18.setMinimumSize(new Dimension(241, 25));
        jLabel18.setPreferredSize(new Dimension(241, 25));
        // gridx and gridy are left RELATIVE, so this first label takes row 0; the next two labels
        // set gridy 1 and 2 explicitly.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(2, 4, 2, 4);
        jPanel17.add(jLabel18, gridBagConstraints3);
        jLabel19.setText("Outlets");
        jLabel19.setMaximumSize(new Dimension(281, 25));
        jLabel19.setMinimumSize(new Dimension(241, 25));
        jLabel19.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 4, 2, 4);
        jPanel17.add(jLabel19, gridBagConstraints4);
        jLabel20.setText("Open Boundaries");
        jLabel20.setMaximumSize(new Dimension(281, 25));
        jLabel20.setMinimumSize(new Dimension(241, 25));
        jLabel20.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(2, 4, 2, 4);
        jPanel17.add(jLabel20, gridBagConstraints5);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        jPanel16.add(jPanel17, gridBagConstraints6);
        jPanel18.setLayout(new GridBagLayout());
        // Buttons are 25 pixels high with the same 2-pixel top and bottom insets as the labels, so
        // button row n lines up with label row n in the neighbouring panel.
        jButton18.setText(">>");
        jButton18.setPreferredSize(new Dimension(50, 25));
        jButton18.setMaximumSize(new Dimension(55, 25));
        // Each button gets a component name equal to its field name, which callers can read back
        // with getName.
        jButton18.setName("jButton18");
        jButton18.setMinimumSize(new Dimension(47, 25));
        // Each listener only forwards the event to a private handler further down the class,
        // keeping the layout code free of dialog logic.
        jButton18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton18ActionPerformed(event);
            }
        });
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.insets = new Insets(2, 0, 2, 0);
        jPanel18.add(jButton18, gridBagConstraints7);
        jButton19.setText(">>");
        jButton19.setPreferredSize(new Dimension(50, 25));
        jButton19.setMaximumSize(new Dimension(55, 25));
        jButton19.setName("jButton19");
        jButton19.setMinimumSize(new Dimension(47, 25));
        jButton19.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton19ActionPerformed(event);
            }
        });
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(2, 0, 2, 0);
        jPanel18.add(jButton19, gridBagConstraints8);
        jButton20.setText(">>");
        jButton20.setPreferredSize(new Dimension(50, 25));
        jButton20.setMaximumSize(new Dimension(55, 25));
        jButton20.setName("jButton20");
        jButton20.setMinimumSize(new Dimension(47, 25));
        jButton20.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton20ActionPerformed(event);
            }
        });
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.insets = new Insets(2, 0, 2, 0);
        jPanel18.add(jButton20, gridBagConstraints9);
        // jPanel18 goes in column 1, right of the label column; its fill BOTH lets it take the
        // full height of the row so its three buttons line up with the three labels.
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        jPanel16.add(jPanel18, gridBagConstraints10);
        // centerPanel rows run from 0 to 4: inlets, outlets and open boundaries in row 0, walls
        // and blockages in 1, periodic and symmetry in 2, adiabatic walls in 3, and the help text
        // in 4.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel16, gridBagConstraints11);
        jPanel5.setLayout(new GridBagLayout());
        jPanel8.setLayout(new GridBagLayout());
        jLabel4.setText("Walls");
        jLabel4.setMaximumSize(new Dimension(281, 25));
        jLabel4.setMinimumSize(new Dimension(241, 25));
        jLabel4.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(2, 4, 2, 4);
        jPanel8.add(jLabel4, gridBagConstraints12);
        jLabel5.setText("Internal Blockages");
        jLabel5.setMaximumSize(new Dimension(281, 25));
        jLabel5.setMinimumSize(new Dimension(241, 25));
        jLabel5.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(2, 4, 2, 4);
        jPanel8.add(jLabel5, gridBagConstraints13);
        // jPanel8 and later jPanel9 are added with default RELATIVE constraints; both land in row
        // 0, one after the other, so the labels sit left of their buttons.
        jPanel5.add(jPanel8, new GridBagConstraints());
        jPanel9.setLayout(new GridBagLayout());
        jButton5.setText(">>");
        jButton5.setPreferredSize(new Dimension(50, 25));
        jButton5.setMaximumSize(new Dimension(55, 25));
        jButton5.setName("jButton5");
        jButton5.setMinimumSize(new Dimension(47, 25));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton5ActionPerformed(event);
            }
        });
        // The blockage button is placed in row 1 to match the "Internal Blockages" label in row 1
        // of jPanel8.
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.anchor = GridBagConstraints.EAST;
        gridBagConstraints14.insets = new Insets(2, 0, 2, 0);
        jPanel9.add(jButton5, gridBagConstraints14);
        jButton4.setText(">>");
        jButton4.setPreferredSize(new Dimension(50, 25));
        jButton4.setMaximumSize(new Dimension(55, 25));
        jButton4.setName("jButton4");
        jButton4.setMinimumSize(new Dimension(47, 25));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton4ActionPerformed(event);
            }
        });
        // gridx and gridy are left RELATIVE; row 0 of jPanel9 is still empty, so the Walls button
        // lands at (0,0), beside the Walls label, even though it is added after the blockage
        // button.
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets(2, 0, 2, 0);
        jPanel9.add(jButton4, gridBagConstraints15);
        jPanel5.add(jPanel9, new GridBagConstraints());
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel5, gridBagConstraints16);
        jPanel10.setLayout(new GridBagLayout());
        jPanel11.setLayout(new GridBagLayout());
        jLabelPeriodicBoundaries.setText("Periodic Boundaries");
        jLabelPeriodicBoundaries.setPreferredSize(new Dimension(241, 25));
        jLabelPeriodicBoundaries.setMinimumSize(new Dimension(241, 25));
        jLabelPeriodicBoundaries.setMaximumSize(new Dimension(281, 25));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.insets = new Insets(2, 4, 2, 4);
        jPanel11.add(jLabelPeriodicBoundaries, gridBagConstraints17);
        jLabel14.setText("Symmetry Boundaries");
        jLabel14.setMaximumSize(new Dimension(281, 25));
        jLabel14.setMinimumSize(new Dimension(241, 25));
        jLabel14.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.insets = new Insets(2, 4, 2, 4);
        jPanel11.add(jLabel14, gridBagConstraints18);
        // jPanel11 and jPanel12 follow the same pattern as the walls rows: labels on the left and
        // buttons on the right, in row 0 of jPanel10.
        jPanel10.add(jPanel11, new GridBagConstraints());
        jPanel12.setLayout(new GridBagLayout());
        jButton13.setText(">>");
        jButton13.setPreferredSize(new Dimension(50, 25));
        jButton13.setMaximumSize(new Dimension(55, 25));
        jButton13.setName("jButton13");
        jButton13.setMinimumSize(new Dimension(47, 25));
        jButton13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton13ActionPerformed(event);
            }
        });
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.anchor = GridBagConstraints.EAST;
        gridBagConstraints19.insets = new Insets(2, 0, 2, 0);
        jPanel12.add(jButton13, gridBagConstraints19);
        jButtonPeriodicBoundaries.setText(">>");
        jButtonPeriodicBoundaries.setPreferredSize(new Dimension(50, 25));
        jButtonPeriodicBoundaries.setMaximumSize(new Dimension(55, 25));
        jButtonPeriodicBoundaries.setName("jButtonPeriodicBoundaries");
        jButtonPeriodicBoundaries.setMinimumSize(new Dimension(47, 25));
        jButtonPeriodicBoundaries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonPeriodicBoundariesActionPerformed(event);
            }
        });
        // Left RELATIVE like the Walls button, so the periodic button takes the free row 0 beside
        // its label, while the symmetry button sits in row 1.
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.anchor = GridBagConstraints.EAST;
        gridBagConstraints20.insets = new Insets(2, 0, 2, 0);
        jPanel12.add(jButtonPeriodicBoundaries, gridBagConstraints20);
        jPanel10.add(jPanel12, new GridBagConstraints());
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel10, gridBagConstraints21);
        jPanel13.setLayout(new GridBagLayout());
        jPanel14.setLayout(new GridBagLayout());
        jLabelAdiabaticWalls.setText("Adiabatic Walls");
        jLabelAdiabaticWalls.setPreferredSize(new Dimension(241, 25));
        jLabelAdiabaticWalls.setMinimumSize(new Dimension(241, 25));
        jLabelAdiabaticWalls.setMaximumSize(new Dimension(281, 25));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        gridBagConstraints22.insets = new Insets(2, 4, 2, 4);
        jPanel14.add(jLabelAdiabaticWalls, gridBagConstraints22);
        // The adiabatic row has a single label and button, so both inner panels hold one component
        // at row 0.
        jPanel13.add(jPanel14, new GridBagConstraints());
        jPanel15.setLayout(new GridBagLayout());
        jButtonAdiabaticWalls.setText(">>");
        jButtonAdiabaticWalls.setPreferredSize(new Dimension(50, 25));
        jButtonAdiabaticWalls.setMaximumSize(new Dimension(55, 25));
        jButtonAdiabaticWalls.setName("jButtonAdiabaticWalls");
        jButtonAdiabaticWalls.setMinimumSize(new Dimension(47, 25));
        jButtonAdiabaticWalls.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonAdiabaticWallsActionPerformed(event);
            }
        });
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.anchor = GridBagConstraints.EAST;
        gridBagConstraints23.insets = new Insets(2, 0, 2, 0);
        jPanel15.add(jButtonAdiabaticWalls, gridBagConstraints23);
        jPanel13.add(jPanel15, new GridBagConstraints());
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 3;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel13, gridBagConstraints24);
        textPanel.setLayout(new GridBagLayout());
        textPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // The help area is read-only, grey and bold, and 24 columns wide with word wrapping, so
        // the sentence breaks at word boundaries within the narrow column.
        jTextArea1.setBackground(new Color(204, 204, 204));
        jTextArea1.setColumns(24);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Dialog", Font.BOLD, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("Click on the '>>' button of the item that you want to specify. You will need to specify every inlet, outlet, internal blockage, etc. explicitly.");
        jTextArea1.setWrapStyleWord(true);
        textPanel.add(jTextArea1, new GridBagConstraints());
        // Row 4 of centerPanel holds the help text; showHideElements toggles it, and the rows
        // above keep their positions when it is hidden.
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 4;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        centerPanel.add(textPanel, gridBagConstraints25);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        jPanel1.add(centerPanel, gridBagConstraints26);
        // Only jPanel1 is added to the panel itself; everything else hangs below it.
        this.add(jPanel1, BorderLayout.NORTH);
    }

    /**
     * Reacts the same way to every kind of hierarchy change; the event's details are not
     * inspected.
     */
    private void formHierarchyChanged(HierarchyEvent event) {
		this.findParentFrame();

    }

    /**
     * Shares the parent search with formHierarchyChanged, so either listener can trigger the
     * help-text update.
     */
    private void formAncestorAdded(AncestorEvent event) {
		this.findParentFrame();
    }

    /**
     * Every click builds a new dialog from the constructor's three references and false and calls
     * show() on it; no instance is kept or reused, so repeated clicks create separate dialogs.
     */
    private void jButtonAdiabaticWallsActionPerformed(ActionEvent event) {
		new AdiabaticDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * The two checks are independent: if only one flag is set, the matching blockage dialog opens;
     * if neither is set, the click does nothing; if both are true, both dialogs are shown in turn.
     */
    private void jButton5ActionPerformed(ActionEvent event) {
		if (Main.isANSWER()) {
			new BlockAnswerDialog(_shell, _bean, _vBean, false).show();
		}
		if (Main.isTIDAL()) {
			new BlockTidalDialog(_shell, _bean, _vBean, false).show();
		}
    }

    /**
     * Reachable only when Main.isTIDAL() is false, because otherwise initForTidal disabled this
     * button.
     */
    private void jButtonPeriodicBoundariesActionPerformed(ActionEvent event) {
		new PeriodicDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * Opens the dialog for the Walls row (row 0 of jPanel9).
     */
    private void jButton4ActionPerformed(ActionEvent event) {
		new WallDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * Opens the dialog for the Symmetry Boundaries row (row 1 of jPanel12).
     */
    private void jButton13ActionPerformed(ActionEvent event) {
		new SymmetryDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * Opens the dialog for the Open Boundaries row (row 2 of jPanel18).
     */
    private void jButton20ActionPerformed(ActionEvent event) {
		new OpenDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * Opens the dialog for the Outlets row (row 1 of jPanel18).
     */
    private void jButton19ActionPerformed(ActionEvent event) {
		new OutletDialog(_shell, _bean, _vBean, false).show();
    }

    /**
     * Opens the dialog for the Inlets row (row 0 of jPanel18).
     */
    private void jButton18ActionPerformed(ActionEvent event) {
		new InletDialog(_shell, _bean, _vBean, false).show();
    }

	// member variables
    private JPanel jPanel1;
    /**
     * All widget fields are assigned in initComponents; after that, only the periodic and
     * adiabatic label and button pairs and textPanel are changed again.
     */
    private JPanel northPanel;
    private JLabel jLabel2;
    private JPanel centerPanel;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JPanel jPanel18;
    private JButton jButton18;
    private JButton jButton19;
    private JButton jButton20;
    private JPanel jPanel5;
    private JPanel jPanel8;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel9;
    private JButton jButton5;
    private JButton jButton4;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JLabel jLabelPeriodicBoundaries;
    private JLabel jLabel14;
    private JPanel jPanel12;
    private JButton jButton13;
    private JButton jButtonPeriodicBoundaries;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JLabel jLabelAdiabaticWalls;
    private JPanel jPanel15;
    private JButton jButtonAdiabaticWalls;
    /**
     * Its visibility follows the parent dialog's name and is reset each time showHideElements
     * runs.
     */
    private JPanel textPanel;
    private JTextArea jTextArea1;
}
