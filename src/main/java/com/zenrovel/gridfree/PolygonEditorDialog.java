/*
 * Swing dialog that edits one shape's vertices, side tags and per-side division counts, then hands
 * the result to a GeometryEditorPanel. Show either clones an existing shape into _p and keeps the
 * original in _p0, or creates a new PolyLine2D or Polygon2D, and then fills both table models from
 * _p. The point buttons change _p directly and rebuild both tables, and committed cell edits write
 * through to _p as well. apply rebuilds _p from the table rows, sets its name and type,
 * discretizes it, and then either copies it back into the original or adds a clone to the panel.
 * The buttons and apply all work on _p, which init leaves null until Show runs.
 */
package com.zenrovel.gridfree;

import com.zenrovel.geom.BaseShape;
import com.zenrovel.geom.PolyLine2D;
import com.zenrovel.geom.Polygon2D;
import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

final public class PolygonEditorDialog extends JDialog {

	/** Creates new form PolygonEditorDialog */
	public PolygonEditorDialog(Frame parent, GeometryEditorPanel gep, boolean modal) {
		// initComponents must run before init, because init installs the models on jTable1 and
		// jTable2, which initComponents creates.
		super(parent, modal);
		initComponents();
		_gep = gep;
		init();
	}

	/**
	 * Same setup as the Frame constructor, but the owner is a Dialog.
	 */
	public PolygonEditorDialog(Dialog parent, GeometryEditorPanel gep, boolean modal) {
		super(parent, modal);
		initComponents();
		_gep = gep;
		init();
	}

	private void init() {
		_p = null;
		_p0 = null;
		_isEditing = false;
		// The tag model is built first because the point model's constructor takes it.
		_tableModel2 = new BTableModel();
		_tableModel = new ATableModel(_tableModel2);

		jTable1.setModel(_tableModel);
		jTable1.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		jTable2.setModel(_tableModel2);
		jTable2.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Tag-name cells (the String column) are edited through IdTextField, which limits what can
		// be typed. The Divisions column keeps the table's default Integer editor.
		jTable2.setDefaultEditor(String.class, new DefaultCellEditor(new IdTextField()));

		// Mode 0 is the polygon default until Show sets the mode the caller asks for.
		_mode = 0;
	}

	public void Show(BaseShape p, int mode) {
		// Calling Show while the dialog is already up changes nothing, so a second request cannot
		// swap out the shape being edited.
		if (this.isVisible()) {
			return;
		}

		_mode = mode;
		if (1 == _mode) {
			this.setTitle("PolyLine Editor");
		} else {
			this.setTitle("Polygon Editor");
		}

		if (null != p) {
			// Editing happens on a clone, so Cancel leaves the caller's shape untouched. Only
			// apply copies the clone back into _p0.
			_p = (BaseShape) p.clone();
			_p0 = p;
			_isEditing = true;
			// Type codes 0 to 3 select the matching radio button. Any other code leaves the
			// group's previous selection in place. setSelected works here even on the buttons that
			// initComponents disabled.
			switch (_p.getType()) {
				case 0:
					this.jRadioButtonDomainBoundary.setSelected(true);
					break;
				case 1:
					this.jRadioButtonZone.setSelected(true);
					break;
				case 2:
					this.jRadioButtonInterface.setSelected(true);
					break;
				case 3:
					this.jRadioButtonHole.setSelected(true);
					break;
			}
		} else {
			// For a new shape, only mode 1 creates a PolyLine2D. Every other mode creates a
			// Polygon2D.
			if (1 == _mode) {
				_p = new PolyLine2D();
			} else {
				_p = new Polygon2D();
			}
			_isEditing = false;
			// New shapes always start as a domain boundary.
			this.jRadioButtonDomainBoundary.setSelected(true);
		}

		// Both tables are rebuilt from the working copy, and the name field is filled from it, so
		// nothing from a previous session carries over.
		_tableModel.init(_p);
		_tableModel2.init(_p);
		this.setObjectName(_p.getName());
		this.setStatus("Ready");
		// pack resizes the dialog for the rebuilt tables before it is shown.
		this.pack();
		this.show();
	}

	/**
	 * Rebuilds _p from the table contents: it clears the vertices, appends each (x, y) row, then
	 * writes each tag and division count by side index. The point-count checks run in order. In
	 * mode 0, 2 rows fail the first check. In mode 1 (or any non-zero mode), 2 rows pass and 1 row
	 * fails the second check. On success the dialog hides and the panel is updated and repainted.
	 */
	public void apply() {
		try {
			Vector rows = this._tableModel._rows;
			Vector tags = this._tableModel2._rows;
			Vector nd = this._tableModel2._NumberOfDivisions;

			if (null == rows) {
				this.setStatus("No points.");
				return;
			}
			if (null == tags) {
				this.setStatus("No tags.");
				return;
			}

			int nrows = rows.size();
			if (0 == _mode && nrows < 3) {
				this.setStatus("Need at least 3 points to create polygon.");
				return;
			}

			if (nrows < 2) {
				this.setStatus("Need at least 2 points to create a poly line.");
				return;
			}

			// Clearing first means the appends below yield exactly the table's rows, in table
			// order.
			_p.clear();

			for (int i = 0; i < nrows; ++i) {
				Double obj[] = (Double[]) rows.elementAt(i);
				double x = obj[0].doubleValue();
				double y = obj[1].doubleValue();
				_p.appendPoint(x, y);
			}

			int ntags = tags.size();
			// The tag and division vectors are filled and cleared together in BTableModel, so
			// index i refers to the same side in both.
			for (int i = 0; i < ntags; ++i) {
				String tag = (String) tags.elementAt(i);
				_p.setTagAt(tag, i);

				Integer tmp = (Integer) nd.elementAt(i);
				_p.setNumberOfDivisionsAt(tmp.intValue(), i);
			}

			String s = this.jTextFieldName.getText();
			// The name is replaced only when the field is non-empty. Trimming happens afterwards,
			// so a field of three spaces sets the name to an empty string.
			if (null != s && s.length() > 0) {
				s = s.trim();
				_p.setName(s);
			}

			// Maps the selected radio button back to the type codes that Show reads, in the same 0
			// to 3 order.
			if (this.jRadioButtonDomainBoundary.isSelected()) {
				_p.setType(0);
			} else if (this.jRadioButtonZone.isSelected()) {
				_p.setType(1);
			} else if (this.jRadioButtonInterface.isSelected()) {
				_p.setType(2);
			} else if (this.jRadioButtonHole.isSelected()) {
				_p.setType(3);
			}

			// discretize runs before the dialog hides. If it throws, the catch blocks re-show the
			// dialog with the error.
			_p.discretize();
			this.setVisible(false);
			// When editing, the panel's existing object is updated in place and passed to
			// editShape. A new shape is added as a clone, so the panel never shares this dialog's
			// working object.
			if (_isEditing) {
				_p0.copy(_p);
				_gep.editShape(_p0);
			} else {
				_gep.addShape((BaseShape) _p.clone());
			}
			_gep.repaint();
		} catch (AcrException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			this.setVisible(true);
			this.setStatus("Error / exception: " + e.getMessage() + " creating object.");
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			this.setVisible(true);
			this.setStatus("Error / exception creating object.");
		}
	}

	/**
	 * Hides without applying. Changes to _p are dropped, because _p is either a clone or a fresh
	 * shape and the next Show replaces it.
	 */
	public void close() {
		this.setVisible(false);
	}

	private void setObjectName(String name) {
		this.jTextFieldName.setText(name);
	}

	private void setStatus(String status) {
		this.jTextFieldStatus.setText(status);
	}
	/**
	 * _p is the working shape the tables edit. _p0 is the caller's shape, set only when editing.
	 */
	private BaseShape _p, _p0;
	private GeometryEditorPanel _gep;
	private boolean _isEditing;
	private ATableModel _tableModel;
	private BTableModel _tableModel2;
	private int _mode;

	/**
	 * Builds the layout. Inside jPanel3, the points table takes column 0, rows 0–1. The tags table
	 * sits in column 0, row 2. The insertion buttons, name field and type radios stack in column
	 * 1, rows 0–2. The instruction lines span row 3. The status field and the Apply and Cancel
	 * buttons sit along the bottom.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		buttonGroupObjectType = new javax.swing.ButtonGroup();
		jPanel1 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		jButtonInsertBefore = new javax.swing.JButton();
		jButtonInsertAfter = new javax.swing.JButton();
		jButtonAppend = new javax.swing.JButton();
		jButtonDelete = new javax.swing.JButton();
		jPanel5 = new javax.swing.JPanel();
		jTextFieldName = new javax.swing.JTextField();
		jPanel6 = new javax.swing.JPanel();
		jRadioButtonDomainBoundary = new javax.swing.JRadioButton();
		jRadioButtonZone = new javax.swing.JRadioButton();
		jRadioButtonInterface = new javax.swing.JRadioButton();
		jRadioButtonHole = new javax.swing.JRadioButton();
		jPanelPointsTable = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTable1 = new javax.swing.JTable();
		jPanelTagsTable = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		jTable2 = new javax.swing.JTable();
		jPanelTableTips = new javax.swing.JPanel();
		jTextField1 = new javax.swing.JTextField();
		jTextField2 = new javax.swing.JTextField();
		jTextField3 = new javax.swing.JTextField();
		jPanel2 = new javax.swing.JPanel();
		jTextFieldStatus = new javax.swing.JTextField();
		gridfree_PolygonEditorDialog_applyButton = new javax.swing.JButton();
		gridfree_PolygonEditorDialog_cancelButton = new javax.swing.JButton();

		setTitle("Polygon Editor");
		// The window's close control does nothing; the dialog hides through Cancel, a successful
		// apply, or close().
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		setName("polygoneditordialog");
		jPanel1.setLayout(new BorderLayout());

		jPanel1.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
		jPanel3.setLayout(new GridBagLayout());

		jPanel4.setLayout(new GridBagLayout());

		jPanel4.setBorder(new TitledBorder("Point Insertion Options"));
		jButtonInsertBefore.setToolTipText("Insert a point before the selected point.");
		jButtonInsertBefore.setText("Insert Before");
		jButtonInsertBefore.setName("jButtonInsertBefore");
		jButtonInsertBefore.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonInsertBeforeActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel4.add(jButtonInsertBefore, gridBagConstraints);

		jButtonInsertAfter.setToolTipText("Insert a point after the seleted point.");
		jButtonInsertAfter.setText("Insert After");
		jButtonInsertAfter.setName("jButtonInsertAfter");
		jButtonInsertAfter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonInsertAfterActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel4.add(jButtonInsertAfter, gridBagConstraints);

		jButtonAppend.setToolTipText("Append a point at the end.");
		jButtonAppend.setText("Append");
		jButtonAppend.setName("jButtonAppend");
		jButtonAppend.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAppendActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel4.add(jButtonAppend, gridBagConstraints);

		jButtonDelete.setToolTipText("Delete Selected Point");
		jButtonDelete.setText("Delete");
		jButtonDelete.setName("jButtonDelete");
		jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonDeleteActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel4.add(jButtonDelete, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel3.add(jPanel4, gridBagConstraints);

		jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.X_AXIS));

		jPanel5.setBorder(new TitledBorder("Object Name"));
		jTextFieldName.setToolTipText("Enter a name for the object.");
		jTextFieldName.setColumns(12);
		jTextFieldName.setName("jTextFieldName");

		jPanel5.add(jTextFieldName);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel3.add(jPanel5, gridBagConstraints);

		jPanel6.setLayout(new GridBagLayout());

		jPanel6.setBorder(new TitledBorder("Object Type"));
		jRadioButtonDomainBoundary.setToolTipText("Exactly one external boundary per domain. No nodes will be placed outside this boundary.");
		jRadioButtonDomainBoundary.setSelected(true);
		jRadioButtonDomainBoundary.setText("Domain Boundary");
		buttonGroupObjectType.add(jRadioButtonDomainBoundary);
		jRadioButtonDomainBoundary.setName("jRadioButtonDomainBoundary");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel6.add(jRadioButtonDomainBoundary, gridBagConstraints);

		jRadioButtonZone.setToolTipText("All nodes inside a zone will be 'tagged' with the zone name and number.");
		jRadioButtonZone.setText("Zone");
		buttonGroupObjectType.add(jRadioButtonZone);
		jRadioButtonZone.setName("jRadioButtonZone");
		// Zone, Interface and Hole are disabled, so a user can only choose Domain Boundary. Show
		// can still select the others for an existing shape, and apply reads isSelected whatever
		// the enabled state.
		jRadioButtonZone.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel6.add(jRadioButtonZone, gridBagConstraints);

		jRadioButtonInterface.setToolTipText("All nodes adjacent to an interface will be 'tagged' with the interface name and number.");
		jRadioButtonInterface.setText("Interface");
		buttonGroupObjectType.add(jRadioButtonInterface);
		jRadioButtonInterface.setName("jRadioButtonInterface");
		jRadioButtonInterface.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel6.add(jRadioButtonInterface, gridBagConstraints);

		jRadioButtonHole.setToolTipText("All nodes within a hole will be removed.");
		jRadioButtonHole.setText("Hole");
		buttonGroupObjectType.add(jRadioButtonHole);
		jRadioButtonHole.setName("jRadioButtonHole");
		jRadioButtonHole.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		jPanel6.add(jRadioButtonHole, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel3.add(jPanel6, gridBagConstraints);

		jPanelPointsTable.setLayout(new BorderLayout());

		jPanelPointsTable.setBorder(new TitledBorder("Insert Points"));
		jTable1.setToolTipText("Mouse Click Selects Point, Double Click to edit.");
		jTable1.setIntercellSpacing(new Dimension(2, 2));
		jTable1.setPreferredScrollableViewportSize(new Dimension(256, 128));
		jTable1.setName("jTable1");
		jScrollPane1.setViewportView(jTable1);

		jPanelPointsTable.add(jScrollPane1, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The points table spans two grid rows, beside the insertion options and the name field.
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		jPanel3.add(jPanelPointsTable, gridBagConstraints);

		jPanelTagsTable.setLayout(new BorderLayout());

		// Tag values stay within this title's limits through IdTextField on input and the
		// upper-casing in BTableModel.addRow on load.
		jPanelTagsTable.setBorder(new TitledBorder("Tag Sides (uppercase, max 8 chars)"));
		jScrollPane2.setPreferredSize(new Dimension(259, 131));
		jTable2.setIntercellSpacing(new Dimension(2, 2));
		jTable2.setPreferredScrollableViewportSize(new Dimension(256, 124));
		jTable2.setName("jTable2");
		jScrollPane2.setViewportView(jTable2);

		jPanelTagsTable.add(jScrollPane2, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel3.add(jPanelTagsTable, gridBagConstraints);

		jPanelTableTips.setLayout(new GridLayout(3, 1, 4, 0));

		jPanelTableTips.setBorder(new TitledBorder("Table Editing Instructions"));
		jTextField1.setEditable(false);
		jTextField1.setColumns(24);
		jTextField1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		jTextField1.setText("Select cell by mouse single click.");
		jTextField1.setMargin(new Insets(0, 4, 0, 4));
		jPanelTableTips.add(jTextField1);

		jTextField2.setEditable(false);
		jTextField2.setColumns(24);
		jTextField2.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		jTextField2.setText("Edit value by mouse double click.");
		jTextField2.setMargin(new Insets(0, 4, 0, 4));
		jPanelTableTips.add(jTextField2);

		jTextField3.setEditable(false);
		jTextField3.setColumns(24);
		jTextField3.setForeground(Color.red);
		jTextField3.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		jTextField3.setText("Terminate editing by typing 'Enter' or 'Return'.");
		jTextField3.setMargin(new Insets(0, 4, 0, 4));
		jPanelTableTips.add(jTextField3);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel3.add(jPanelTableTips, gridBagConstraints);

		jPanel1.add(jPanel3, BorderLayout.CENTER);

		jPanel2.setLayout(new GridBagLayout());

		jTextFieldStatus.setEditable(false);
		jTextFieldStatus.setColumns(10);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		jPanel2.add(jTextFieldStatus, gridBagConstraints);

		gridfree_PolygonEditorDialog_applyButton.setText("Apply");
		gridfree_PolygonEditorDialog_applyButton.setName("gridfree_PolygonEditorDialog_applyButton");
		gridfree_PolygonEditorDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gridfree_PolygonEditorDialog_applyButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new Insets(4, 2, 0, 1);
		jPanel2.add(gridfree_PolygonEditorDialog_applyButton, gridBagConstraints);

		gridfree_PolygonEditorDialog_cancelButton.setText("Cancel");
		gridfree_PolygonEditorDialog_cancelButton.setName("gridfree_PolygonEditorDialog_cancelButton");
		gridfree_PolygonEditorDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gridfree_PolygonEditorDialog_cancelButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		jPanel2.add(gridfree_PolygonEditorDialog_cancelButton, gridBagConstraints);

		jPanel1.add(jPanel2, BorderLayout.SOUTH);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		pack();
		// Centres the packed dialog. On a 1024×768 screen, a 600×400 dialog goes to (212, 184).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = this.getSize();
		setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
	}//GEN-END:initComponents

	private void jButtonDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
		// The selected table row is used directly as the vertex index in _p, because
		// ATableModel.init lists the vertices in order.
		int i = this.jTable1.getSelectedRow();
		if (i < 0 || i >= this._tableModel.getRowCount()) {
			JOptionPane.showMessageDialog(this, "A valid point should be selected in the table by clicking with the mouse", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		_p.removePoint(i);
		// Both tables are rebuilt because changing the vertex count can change the side list.
		// Committed cell edits survive, since setValueAt already wrote them into _p.
		this._tableModel.init(_p);
		this._tableModel2.init(_p);
		this.setStatus("Point Deleted.");
	}//GEN-LAST:event_jButtonDeleteActionPerformed

	private void jButtonInsertBeforeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonInsertBeforeActionPerformed
		int i = this.jTable1.getSelectedRow();
		if (i < 0 || i >= this._tableModel.getRowCount()) {
			JOptionPane.showMessageDialog(this, "A valid point should be selected in the table by clicking with the mouse", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The new vertex at (0, 0) takes index i, so the selected point moves down to i + 1.
		_p.addPoint(0.0, 0.0, i);
		this._tableModel.init(_p);
		this._tableModel2.init(_p);
		this.setStatus("Point Inserted.");
	}//GEN-LAST:event_jButtonInsertBeforeActionPerformed

	private void jButtonInsertAfterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonInsertAfterActionPerformed
		// The insertion index is one past the selection. With row 2 selected among 5, the point
		// goes in at index 3. With no selection, getSelectedRow gives -1, so i is 0 and fails the
		// range check.
		int i = this.jTable1.getSelectedRow() + 1;
		if (i < 1 || i > this._tableModel.getRowCount()) {
			JOptionPane.showMessageDialog(this, "A valid point should be selected in the table by clicking with the mouse", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		_p.addPoint(0.0, 0.0, i);
		this._tableModel.init(_p);
		this._tableModel2.init(_p);
		this.setStatus("Point Inserted.");
	}//GEN-LAST:event_jButtonInsertAfterActionPerformed

	private void jButtonAppendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAppendActionPerformed
		// Append needs no selection and always adds (0, 0) as the last vertex.
		_p.appendPoint(0.0, 0.0);
		this._tableModel.init(_p);
		this._tableModel2.init(_p);
		this.setStatus("Point Appended.");
	}//GEN-LAST:event_jButtonAppendActionPerformed

	private void gridfree_PolygonEditorDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_gridfree_PolygonEditorDialog_applyButtonActionPerformed
		apply();
	}//GEN-LAST:event_gridfree_PolygonEditorDialog_applyButtonActionPerformed

	private void gridfree_PolygonEditorDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_gridfree_PolygonEditorDialog_cancelButtonActionPerformed
		close();
	}//GEN-LAST:event_gridfree_PolygonEditorDialog_cancelButtonActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButtonInsertBefore;
	private javax.swing.ButtonGroup buttonGroupObjectType;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JRadioButton jRadioButtonZone;
	private javax.swing.JButton jButtonDelete;
	private javax.swing.JPanel jPanelTagsTable;
	private javax.swing.JTextField jTextField3;
	private javax.swing.JRadioButton jRadioButtonHole;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JTextField jTextField2;
	private javax.swing.JButton jButtonAppend;
	private javax.swing.JRadioButton jRadioButtonDomainBoundary;
	private javax.swing.JPanel jPanelPointsTable;
	private javax.swing.JTextField jTextFieldName;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanelTableTips;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JTable jTable2;
	private javax.swing.JTable jTable1;
	private javax.swing.JRadioButton jRadioButtonInterface;
	private javax.swing.JTextField jTextField1;
	private javax.swing.JTextField jTextFieldStatus;
	private javax.swing.JButton gridfree_PolygonEditorDialog_cancelButton;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JButton jButtonInsertAfter;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton gridfree_PolygonEditorDialog_applyButton;
	// End of variables declaration//GEN-END:variables

	private class ATableModel extends AbstractTableModel {

		/**
		 * Each element is a two-slot Double array {x, y} for one vertex. The point number in
		 * column 0 is computed from the row index and not stored.
		 */
		Vector _rows;
		String[] _headers;
		Class _types[];
		boolean[] _canEdit;
		BTableModel _tagTableModel;

		public ATableModel(BTableModel tm) {
			super();
			_tagTableModel = tm;
			_rows = new Vector();
			_headers = new String[]{"Point Number", "X", "Y"};
			_types = new Class[]{Integer.class, Double.class, Double.class};
			// Only X and Y are editable. The point number is derived from the row.
			_canEdit = new boolean[]{false, true, true};
		}

		/**
		 * Rebuilds the table from scratch. Existing rows are cleared and the deletion is fired so
		 * the JTable drops them, then one insert event is fired per vertex.
		 */
		public void init(BaseShape p) {
			int nrows = this._rows.size();
			if (nrows > 0) {
				this._rows.clear();
				this.fireTableRowsDeleted(0, nrows - 1);
			}

			nrows = p.getNumberOfVertices();

			double x, y;

			for (int i = 0; i < nrows; ++i) {
				x = p.getX(i);
				y = p.getY(i);
				this.addRow(x, y);
			}
		}

		public Class getColumnClass(int col) {
			return _types[col];
		}

		public String getColumnName(int col) {
			return _headers[col];
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return _canEdit[columnIndex];
		}

		public int getRowCount() {
			return _rows.size();
		}

		public int getColumnCount() {
			return 3;
		}

		public void addRow(double x, double y) {
			int n = this._rows.size();
			this._rows.add(new Double[]{new Double(x), new Double(y)});
			this.fireTableRowsInserted(n, n);
		}

		public Object getValueAt(int row, int col) {
			Double[] obj;
			if (0 == col) {
				// Point numbers are 1-based: row 0 shows as 1.
				return new Integer(row + 1);
			} else {
				obj = (Double[]) this._rows.elementAt(row);
				// Column 1 reads slot 0 (X) and column 2 reads slot 1 (Y).
				return obj[col - 1];
			}
		}

		/**
		 * The value arrives as a Double, because getColumnClass reports Double for the editable
		 * columns. The row's array is updated in place, and the value is pushed into _p only if _p
		 * has that vertex.
		 */
		public void setValueAt(Object value, int row, int col) {
			if (0 == col) {
				return;
			}
			if (row >= this._rows.size()) {
				return;
			}
			Double[] obj = (Double[]) this._rows.elementAt(row);
			Double newval = (Double) value;
			obj[col - 1] = newval;

			if (null != _p && _p.getNumberOfVertices() > row) {
				if (1 == col) {
					_p.setPointX(row, newval.doubleValue());
				} else if (2 == col) {
					_p.setPointY(row, newval.doubleValue());
				}
			}
		}
	}

	private class BTableModel extends AbstractTableModel {

		/**
		 * These are parallel vectors with one entry per side: _rows holds the tag text and
		 * _NumberOfDivisions holds an Integer. addRow and init keep them the same length.
		 */
		Vector _rows, _NumberOfDivisions;
		String[] _headers;
		Class _types[];
		boolean[] _canEdit;

		public BTableModel() {
			super();
			_rows = new Vector();
			_NumberOfDivisions = new Vector();
			_headers = new String[]{"Side Number", "Tag Name", "Divisions"};
			_types = new Class[]{Integer.class, String.class, Integer.class};
			_canEdit = new boolean[]{false, true, true};
		}

		/**
		 * Same clear-then-refill pattern as the point model, but it reads tags and division counts
		 * from the shape's own tag list instead of deriving them from vertices.
		 */
		public void init(BaseShape p) {
			int nrows = this._rows.size();
			if (nrows > 0) {
				this._rows.clear();
				this._NumberOfDivisions.clear();
				this.fireTableRowsDeleted(0, nrows - 1);
			}

			int ntags = p.getNumberOfTags();
			for (int i = 0; i < ntags; ++i) {
				String s = p.getTagAt(i);
				int numberOfDivisions = p.getNumberOfDivisionsAt(i);
				this.addRow(s, numberOfDivisions);
			}
		}

		public Class getColumnClass(int col) {
			return _types[col];
		}

		public String getColumnName(int col) {
			return _headers[col];
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return _canEdit[columnIndex];
		}

		public int getRowCount() {
			return _rows.size();
		}

		public int getColumnCount() {
			return 3;
		}

		public void addRow(String s, int n) {
			int a = this._rows.size();
			// Tags loaded from a shape are upper-cased. Typed tags are upper-cased earlier, by
			// IdDocument.
			this._rows.add(s.toUpperCase());
			this._NumberOfDivisions.add(new Integer(n));
			this.fireTableRowsInserted(a, a);
		}

		public Object getValueAt(int row, int col) {
			if (0 == col) {
				return new Integer(row + 1);
			} else if (1 == col) {
				return (String) this._rows.elementAt(row);
			} else {
				Integer tmp = (Integer) (this._NumberOfDivisions.elementAt(row));
				return tmp;
			}
		}

		/**
		 * Column 2 takes an Integer from the default number editor. Column 1 takes the String
		 * produced by IdTextField. Each change goes into the vector and, when _p has that side,
		 * into _p too.
		 */
		public void setValueAt(Object value, int row, int col) {
			if (0 == col) {
				return;
			}
			if (row >= this._rows.size()) {
				return;
			}

			if (2 == col) {
				Integer i = (Integer) value;
				_NumberOfDivisions.setElementAt(i, row);
				if (null != _p && _p.getNumberOfTags() > row) {
					_p.setNumberOfDivisionsAt(i.intValue(), row);
				}
			} else if (1 == col) {
				String s = (String) value;
				_rows.setElementAt(s, row);
				if (null != _p && _p.getNumberOfTags() > row) {
					_p.setTagAt(s, row);
				}
			}
		}
	}

	private class IdTextField extends JTextField {

		IdTextField() {
			super();
			// JTextField calls createDefaultModel during construction, so the filtering document
			// is in place before any text is entered.
			this.setHorizontalAlignment(JTextField.CENTER);
		}

		protected Document createDefaultModel() {
			return new IdDocument();
		}

		protected class IdDocument extends PlainDocument {

			/**
			 * This is a scratch buffer for the filtered characters. Its length of 8 also sets the
			 * maximum text length.
			 */
			private char[] _value;

			public IdDocument() {
				super();
			}

			// Letters, digits and '_' only, upper-cased, at most 8 characters.
			public void insertString(int offset, String str, AttributeSet attributes) throws javax.swing.text.BadLocationException {
				// The buffer is created on the first insert, and later inserts reuse it.
				if (null == _value) {
					_value = new char[8];
				}
				if (null == str || str.length() < 1) {
					return;
				}
				// An insert that would make the text longer than 8 is refused whole with a beep. For
				// example, 4 characters into a 5-character text reach 9 and are rejected.
				if (str.length() + getLength() > _value.length) {
					Toolkit toolkit = Toolkit.getDefaultToolkit();
					toolkit.beep();
					return;
				}
				char ch;
				// The length check above guarantees that str fits after offset, so len2 is
				// normally str.length(). For example, offset 5 in a 5-character text with a
				// 3-character insert gives min(3, 3).
				int len2 = Math.min(_value.length - offset, str.length());
				int n = 0;
				for (int i = 0; i < len2; ++i) {
					ch = str.charAt(i);
					// Rejected characters beep and are skipped while the rest still go in. Pasting
					// "c-d" inserts "CD".
					if (!Character.isLetterOrDigit(ch) && '_' != ch) {
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						toolkit.beep();
					} else {
						_value[n++] = Character.toUpperCase(ch);
					}
				}

				// Only the n accepted characters are inserted. When every character is rejected,
				// an empty string is passed on.
				super.insertString(offset, new String(_value, 0, n), attributes);
			}
		}
	}
}
