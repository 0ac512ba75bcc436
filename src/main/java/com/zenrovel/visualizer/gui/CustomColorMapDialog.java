/*
 * Shows a dialog for editing a table that maps variable values to red, green, blue and opacity,
 * and passes the result to the visualizer bean. Rows are held as Mapper objects in the inner
 * ColorMapModel, which the JTable reads and edits directly. setCustomColorMap sorts those rows by
 * value, flattens them into the shared _table buffer five doubles per row, and hands the buffer to
 * _vBean with two flags. The flags come from two radio-button pairs: out-of-range clamping and
 * whether colors change midway between entries. Each radio click updates its flag and calls apply
 * at once. HandleFreeformScript drives the same buttons through doClick, so script settings follow
 * the same path as user clicks.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Collections;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Color map dialog for use by the visualizer.
 */
public final class CustomColorMapDialog extends BaseDialog {
  /**
   * True while "Color Changes Mid way between Table Entries" is selected. It is passed as the
   * second argument to _vBean.setCustomColorMap.
   */
  private boolean _useHalfIntervals;
  /**
   * True while out-of-range values are clamped to min-max, and false while they are invisible. It
   * is passed as the third argument to _vBean.setCustomColorMap.
   */
  private boolean _clampExtremeValues;
  private ColorMapModel _colorMapModel;
  /**
   * Flat buffer reused on every apply. updateFromTable clears and refills it as value, r, g, b, a
   * for each row in ascending value order.
   */
  private doubleVector _table;

  /** Creates new form */
  public CustomColorMapDialog(java.awt.Frame parent, boolean modal,
      VisualizerBean vBean) {
    super(parent, modal, vBean);
    // Both constructors share init001, so the dialog is built the same way whatever kind of window
    // owns it.
    init001();
  }

  /** Creates new form */
  public CustomColorMapDialog(java.awt.Dialog parent, boolean modal,
      VisualizerBean vBean) {
    super(parent, modal, vBean);
    init001();
  }

  /**
   * initComponents must run first because it creates jTable1 and the radio buttons that the
   * following lines rely on.
   */
  private void init001() {
    initComponents();

    // These initial values match the radio buttons that initComponents marks as selected, so the
    // flags and the buttons agree before any click.
    _useHalfIntervals = true;
    _clampExtremeValues = true;
    _table = new doubleVector();
    _colorMapModel = new ColorMapModel();
    // Replaces the placeholder DefaultTableModel installed in initComponents. From here on the
    // table shows and edits the four default Mapper rows of ColorMapModel instead.
    jTable1.setModel(_colorMapModel);
    getApplyButton().setText("Update Color Table");
    packSpecial();
    setupHelp("Contour");
    // hide the "Cancel" button
    hideCancelButton(true);
  }

  /**
   * Has no effect; the table keeps its current rows between showings.
   */
  public void initPage() {

  }

  /**
   * Builds every widget: a right-click popup with three row actions, a header panel at the north,
   * and a center panel holding the two radio groups, the table and hint labels.
   */
  private void initComponents() {
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    jPopupMenuForTable = new javax.swing.JPopupMenu();
    jMenuItemDeleteSelectedEntryInTable = new javax.swing.JMenuItem();
    jMenuItemAddBeforeSelectedEntryInTable = new javax.swing.JMenuItem();
    jMenuItemAddAfterSelectedEntryInTable = new javax.swing.JMenuItem();
    jPanel1 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel6 = new javax.swing.JLabel();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jPanel6 = new javax.swing.JPanel();
    jRadioButtonClampOutOfRangeValuestoMinMax = new javax.swing.JRadioButton();
    jRadioButtonOutOfRangeValuesAreInvisible = new javax.swing.JRadioButton();
    jPanel7 = new javax.swing.JPanel();
    jRadioButtonColorChangeBetweenTableEntries = new javax.swing.JRadioButton();
    jRadioButtonColorChangeAtTableEntries = new javax.swing.JRadioButton();
    jPanel4 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTable1 = new javax.swing.JTable();
    jLabel3 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jLabel4 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();

    jMenuItemDeleteSelectedEntryInTable.setText("Delete Row");
    jMenuItemDeleteSelectedEntryInTable.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteSelectedEntryInTableActionPerformed(evt);
      }
    });

    jPopupMenuForTable.add(jMenuItemDeleteSelectedEntryInTable);

    jMenuItemAddBeforeSelectedEntryInTable.setText("Add Row Before");
    jMenuItemAddBeforeSelectedEntryInTable.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddBeforeSelectedEntryInTableActionPerformed(evt);
      }
    });

    jPopupMenuForTable.add(jMenuItemAddBeforeSelectedEntryInTable);

    jMenuItemAddAfterSelectedEntryInTable.setText("Add Row After");
    jMenuItemAddAfterSelectedEntryInTable.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddAfterSelectedEntryInTableActionPerformed(evt);
      }
    });

    jPopupMenuForTable.add(jMenuItemAddAfterSelectedEntryInTable);

    setTitle("Edit Custom Color Map");
    // Closing the window does not dispose it; windowClosing calls closeDialog, which only hides
    // the dialog, so the table and flags survive for the next showing.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.GridBagLayout());

    jLabel1.setText("Customize Color Table");
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jLabel1, gridBagConstraints1);

    jLabel6.setText("Map variable values to color (red,green,blue,opacity) values ");
    jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(jLabel6, gridBagConstraints5);

    getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel6.setLayout(new java.awt.GridBagLayout());

    jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Treatment of Out-of-Range Values "));
    // Selected by default to match _clampExtremeValues = true in init001.
    jRadioButtonClampOutOfRangeValuestoMinMax.setSelected(true);
    jRadioButtonClampOutOfRangeValuestoMinMax.setText("Out of Range Values Clamped to Min-Max");
    // buttonGroup1 makes the two out-of-range choices mutually exclusive.
    buttonGroup1.add(jRadioButtonClampOutOfRangeValuestoMinMax);
    jRadioButtonClampOutOfRangeValuestoMinMax.setName("jRadioButtonClampOutOfRangeValuestoMinMax");
    jRadioButtonClampOutOfRangeValuestoMinMax.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonClampOutOfRangeValuestoMinMaxActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jRadioButtonClampOutOfRangeValuestoMinMax, gridBagConstraints20);

    jRadioButtonOutOfRangeValuesAreInvisible.setText("Out of Range Values are Invisible");
    buttonGroup1.add(jRadioButtonOutOfRangeValuesAreInvisible);
    jRadioButtonOutOfRangeValuesAreInvisible.setName("jRadioButtonOutOfRangeValuesAreInvisible");
    jRadioButtonOutOfRangeValuesAreInvisible.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonOutOfRangeValuesAreInvisibleActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jRadioButtonOutOfRangeValuesAreInvisible, gridBagConstraints19);

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints17.weightx = 1.0;
    jPanel3.add(jPanel6, gridBagConstraints17);

    jPanel7.setLayout(new java.awt.GridBagLayout());

    jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Interpretation of Table Entries "));
    // Selected by default to match _useHalfIntervals = true in init001.
    jRadioButtonColorChangeBetweenTableEntries.setSelected(true);
    jRadioButtonColorChangeBetweenTableEntries.setText("Color Changes Mid way between Table Entries");
    // buttonGroup2 makes the two interpretation choices mutually exclusive.
    buttonGroup2.add(jRadioButtonColorChangeBetweenTableEntries);
    jRadioButtonColorChangeBetweenTableEntries.setName("jRadioButtonColorChangeBetweenTableEntries");
    jRadioButtonColorChangeBetweenTableEntries.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonColorChangeBetweenTableEntriesActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    jPanel7.add(jRadioButtonColorChangeBetweenTableEntries, gridBagConstraints18);

    jRadioButtonColorChangeAtTableEntries.setText("Color Changes At Table Entries");
    buttonGroup2.add(jRadioButtonColorChangeAtTableEntries);
    jRadioButtonColorChangeAtTableEntries.setName("jRadioButtonColorChangeAtTableEntries");
    jRadioButtonColorChangeAtTableEntries.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonColorChangeAtTableEntriesActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    jPanel7.add(jRadioButtonColorChangeAtTableEntries, gridBagConstraints16);

    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.weightx = 1.0;
    jPanel3.add(jPanel7, gridBagConstraints14);

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.weightx = 1.0;
    jPanel2.add(jPanel3, gridBagConstraints2);

    jPanel4.setLayout(new java.awt.GridBagLayout());

    jPanel4.setBorder(new javax.swing.border.EtchedBorder());
    jScrollPane1.setToolTipText("Terminate editing table with carriage return");
    jTable1.setToolTipText("Terminate editing table with carriage return");
    // Placeholder model only; init001 swaps in _colorMapModel right after this method returns.
    jTable1.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {
        {new Double(0.0), new Double(0.0), new Double(0.0), new Double(1.0), new Double(1.0)},
        {new Double(0.05), new Double(1.0), new Double(0.0), new Double(0.0), new Double(1.0)},
        {new Double(0.15), new Double(1.0), new Double(1.0), new Double(0.0), new Double(1.0)},
        {new Double(1.0), new Double(1.0), new Double(1.0), new Double(0.0), new Double(1.0)}
      },
      new String [] {
        "value", "red", "green", "blue", "opacity"
      }
    ) {
      Class[] types = new Class [] {
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
      };

      // Reporting Double for every column lets JTable use its numeric renderer and editor.
      public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
      }
    });

    jTable1.setPreferredScrollableViewportSize(new Dimension(225, 200));
    jTable1.setName("jTable1");
    // Opens the row-editing popup; see jTable1MousePressed for when it appears.
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        jTable1MousePressed(evt);
      }
    });

    jScrollPane1.setViewportView(jTable1);

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.weighty = 1.0;
    jPanel4.add(jScrollPane1, gridBagConstraints4);

    jLabel3.setText("Use right mouse button for editing table.");
    jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jLabel3, gridBagConstraints6);

    jLabel2.setText("Most changes take place only after clicking the \"Refresh\" button");
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jLabel2, gridBagConstraints7);

    jLabel4.setText("Terminate table editing with \"enter\" or \"return\" key");
    jLabel4.setForeground(new Color(204, 0, 51));
    jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 3;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jLabel4, gridBagConstraints11);

    jLabel5.setText("Color components should be between 0.0 and 1.0");
    jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 4;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel4.add(jLabel5, gridBagConstraints12);

    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel4, gridBagConstraints3);

    getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

  }

  /**
   * Inserts after the selection: with row 2 selected, the new default row lands at index 3. With
   * no selection, getSelectedRow returns -1 and the row goes to index 0.
   */
  private void jMenuItemAddAfterSelectedEntryInTableActionPerformed(java.awt.event.ActionEvent evt) {
    addTableRow(jTable1.getSelectedRow());
  }

  /**
   * Adds a row to the table
   */
  public void addTableRow(int row) {
    // A bad index makes Vector.insertElementAt throw before the list changes. The exception is
    // printed and the table is left as it was.
    try {
      _colorMapModel.addTableRow(row);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteTableRow(int row) {
    try {
      // With no selection the row is -1, so removeElementAt throws. The exception is printed and
      // nothing is removed.
      _colorMapModel.deleteTableRow(row);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jMenuItemAddBeforeSelectedEntryInTableActionPerformed(java.awt.event.ActionEvent evt) {
    // The model inserts at row + 1, so passing selected - 1 places the new row at the selected
    // index. With row 2 selected, the old row 2 moves down to index 3. With row 0 selected, the
    // new row becomes row 0.
    addTableRow(jTable1.getSelectedRow() - 1);
  }

  private void jMenuItemDeleteSelectedEntryInTableActionPerformed(java.awt.event.ActionEvent evt) {
    deleteTableRow(jTable1.getSelectedRow());
  }

  private void jTable1MousePressed(java.awt.event.MouseEvent evt) {
    try {
      // The popup opens only for the right mouse button and only while some row is selected. This
      // gives the three menu actions a row to act on.
      if ((evt.getModifiers() & java.awt.event.InputEvent.BUTTON3_MASK) > 0
          && jTable1.getSelectedRow() > -1) {
        jPopupMenuForTable.show(jTable1, evt.getX(), evt.getY());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Reads which button of the pair is now selected instead of trusting the event source, then
   * applies at once. This radio change, together with any pending table edits, reaches the
   * visualizer immediately.
   */
  private void jRadioButtonColorChangeAtTableEntriesActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (jRadioButtonColorChangeAtTableEntries.isSelected()) {
        _useHalfIntervals = false;
      } else if (jRadioButtonColorChangeBetweenTableEntries.isSelected()) {
        _useHalfIntervals = true;
      }
      // apply also sorts and pushes the current table rows, not just the changed flag.
      apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same body as the handler above, so either button of the pair leaves _useHalfIntervals matching
   * the selection.
   */
  private void jRadioButtonColorChangeBetweenTableEntriesActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (jRadioButtonColorChangeAtTableEntries.isSelected()) {
        _useHalfIntervals = false;
      } else if (jRadioButtonColorChangeBetweenTableEntries.isSelected()) {
        _useHalfIntervals = true;
      }
      apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same pattern for the out-of-range pair: the flag follows whichever button is selected, and
   * then apply runs.
   */
  private void jRadioButtonOutOfRangeValuesAreInvisibleActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (jRadioButtonOutOfRangeValuesAreInvisible.isSelected()) {
        _clampExtremeValues = false;
      } else if (jRadioButtonClampOutOfRangeValuestoMinMax.isSelected()) {
        _clampExtremeValues = true;
      }
      apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Identical to the handler above so that either button in buttonGroup1 keeps _clampExtremeValues
   * consistent.
   */
  private void jRadioButtonClampOutOfRangeValuestoMinMaxActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (jRadioButtonOutOfRangeValuesAreInvisible.isSelected()) {
        _clampExtremeValues = false;
      } else if (jRadioButtonClampOutOfRangeValuestoMinMax.isSelected()) {
        _clampExtremeValues = true;
      }
      apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    // Only hides the window; the dialog object and its rows stay in place.
    setVisible(false);
  }

  /**
   * Returns true only when setCustomColorMap completes. Any Throwable, including AcrException from
   * the bean, is printed and reported as false instead of being thrown.
   */
  protected boolean apply() {
    boolean status = false;
    try {
      setCustomColorMap();
      status = true;
    } catch (Throwable th) {
      th.printStackTrace();
    }// catch
    return (status);
  }

  /**
   * Calls the visualizer's respective method to sets the custom color map
   * into the visualizer
   */
  public void setCustomColorMap() throws AcrException {
    // Update _table for display in the Visualizer.
    _colorMapModel.updateFromTable(_table);
    // _table now holds the sorted rows flattened. Because updateFromTable sorts _items in place,
    // the rows in the dialog also reorder by value each time this runs.
    _vBean.setCustomColorMap(_table, _useHalfIntervals, _clampExtremeValues);
  }

  /**
   * Parses the free-form script options for the custom color map
   */
  public void HandleFreeformScript(FreeFormReader freeFormReader)
      throws AcrException {
    // Exactly one branch runs per call, tested in this order: CLAMP, HALF, TABLE, RAINBOW, then
    // GRAYSCAL or GREYSCAL. Keywords are matched as eight-character padded tokens. With CLAMP and
    // OFF present, the invisible option is clicked; CLAMP alone clicks the clamp option. doClick
    // fires the button's action listener, so the flag changes and apply runs as if the user had
    // clicked.
    if (freeFormReader.exist8("CLAMP   ") > 0) { //treatment of
           // out-of-range values
      if (freeFormReader.exist("OFF ") > 0) {
        jRadioButtonOutOfRangeValuesAreInvisible.doClick();
      } else {
        jRadioButtonClampOutOfRangeValuestoMinMax.doClick();
      }
    } else if (freeFormReader.exist8("HALF    ") > 0) { // ON:interval
           // between colors
      if (freeFormReader.exist("OFF ") > 0) {
        // HALF with OFF means colors change at the entries, which sets _useHalfIntervals to false
        // through the button's handler.
        jRadioButtonColorChangeAtTableEntries.doClick();
      } else {
        jRadioButtonColorChangeBetweenTableEntries.doClick();
      }
    } else if (freeFormReader.exist8("TABLE   ") > 0
        && freeFormReader.getDoubleVector().size() > 0) {
      // Reached only when the reader holds at least one value. initTable replaces all rows with
      // groups of five and drops any remainder; 12 values give two rows and the last two values
      // are ignored. setCustomColorMap is called directly, so its AcrException reaches the caller
      // instead of being caught as in apply.
      _colorMapModel.initTable(freeFormReader.getDoubleVector());
      setCustomColorMap();

    } else if (freeFormReader.exist8("RAINBOW ") > 0) {
      if (freeFormReader.exist8("REVERSE ") > 0) {
        // Also sets the matching checkbox on the contours panel, so that panel shows the scripted
        // choice.
        _vBean.setColorMapToReverseRainbow(true);
        _vBean.getContoursPanel().updateReverseRainbowCheckBox(true);
      } else {
        _vBean.setColorMapToReverseRainbow(false);
        _vBean.getContoursPanel().updateReverseRainbowCheckBox(false);
      }
    } else if (freeFormReader.exist8("GRAYSCAL") > 0
        || freeFormReader.exist8("GREYSCAL") > 0) {
      if (freeFormReader.exist8("REVERSE ") > 0) {
        // Only the visualizer is set here; no checkbox is updated in this branch.
        _vBean.setColorMapToReverseGrayscale(true);
      } else {
        _vBean.setColorMapToReverseGrayscale(false);
      }
    }
  }

  /**
   * Widgets created in initComponents; they are null until init001 has run.
   */
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JMenuItem jMenuItemAddAfterSelectedEntryInTable;
  private javax.swing.JMenuItem jMenuItemAddBeforeSelectedEntryInTable;
  private javax.swing.JMenuItem jMenuItemDeleteSelectedEntryInTable;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPopupMenu jPopupMenuForTable;
  private javax.swing.JRadioButton jRadioButtonClampOutOfRangeValuestoMinMax;
  private javax.swing.JRadioButton jRadioButtonColorChangeAtTableEntries;
  private javax.swing.JRadioButton jRadioButtonColorChangeBetweenTableEntries;
  private javax.swing.JRadioButton jRadioButtonOutOfRangeValuesAreInvisible;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JTable jTable1;

// End of variables declaration

  /**
   * One table entry: a variable value mapped to a red, green, blue and
   * opacity value.
   */
  private class Mapper implements Comparable {
    /**
     * Constructor for the Mapper object
     */
    Mapper() {
      // Default row used by addTableRow and setNumberOfTableEntries: value 0.0, red, fully opaque.
      value = 0.0;
      r = 1.0;
      g = 0.0;
      b = 0.0;
      a = 1.0;
    }

    /**
     * Constructor for the Mapper object
     *
     * @param value The value
     * @param r The red
     * @param g The green
     * @param b The blue
     * @param a The opacity
     */
    Mapper(double value, double r, double g, double b, double a) {
      this.value = value;
      this.r = r;
      this.g = g;
      this.b = b;
      this.a = a;
    }

    /**
     * Compares the read-in parameter to the referenced map object's value and
     * returns a corresponding int.
     *
     * @param that The other Mapper
     * @return The number
     */
    public int compareTo(Object that) {
      // Orders rows by value alone and returns 0 for equal values. Because Collections.sort is
      // stable, rows with the same value keep their current relative order. Passing anything other
      // than a Mapper throws ClassCastException.
      Mapper theThat = (Mapper) that;
      int number = 0;
      if (this.value < theThat.value) {
        number = -1;
      } else if (this.value > theThat.value) {
        number = 1;
      }
      return (number);
    }

    /**
     * Gets the valueAt attribute of the Mapper object
     *
     * @param col The column
     * @return The valueAt value
     */
    public Object getValueAt(int col) {
      // Column indices follow the table: 0 value, 1 red, 2 green, 3 blue, 4 opacity. Index 5 or
      // above, or a negative index, yields null.
      if (col >= 5) {
        return (null);// NOT Found
      }

      switch (col) {
        case 0:
          return (new Double(value)); //column 0

        case 1:
          return (new Double(r)); //column 1

        case 2:
          return (new Double(g)); //column 2

        case 3:
          return (new Double(b)); //column 3

        case 4:
          return (new Double(a)); //column 4

        default:
          return (null); //NOT FOUND
      }//switch
    }

    /**
     * Sets the valueAt attribute of the Mapper object
     *
     * @param value The new valueAt value
     * @param col The column
     */
    public void setValueAt(double value, int col) {
      // An unknown column is ignored and leaves the row unchanged.
      switch (col) {
        case 0:
          this.value = value; //column 0
          break;
        case 1:
          this.r = value; //column 1
          break;
        case 2:
          this.g = value; //column 2
          break;
        case 3:
          this.b = value; //column 3
          break;
        case 4:
          this.a = value; //column 4
          break;
        default:
          break; //NOT FOUND
      }//switch
    }

    /**
     * Public so that updateFromTable can read the five values directly when flattening rows.
     */
    public double value, r, g, b, a;
  }//class

  /**
   * Holds the Mapper values. Sorts the values in ascending order.
   */
  private class ColorMapModel extends AbstractTableModel {
    /**
     * Raw Vector of Mapper objects in displayed row order. updateFromTable, initTable and
     * sortTable all sort it by value.
     */
    private Vector _items = new Vector();

    /**
     * Constructor for the ColorMapModel object
     */
    public ColorMapModel() {
      // These four rows are what the dialog first shows. They are created before jTable1.setModel,
      // so the insert event below has no listener yet.
      _items.add(new Mapper(0.0, 1.0, 1.0, 0.0, 1.0));
      _items.add(new Mapper(0.05, 1.0, 0.0, 0.0, 1.0));
      _items.add(new Mapper(0.15, 0.0, 0.0, 1.0, 1.0));
      _items.add(new Mapper(1.0, 0.0, 0.0, 1.0, 1.0));
      fireTableRowsInserted(0, _items.size() - 1);
    }

    /**
     * Sets the numberOfTableEntries attribute of the ColorMapModel object
     *
     * @param number The new numberOfTableEntries value
     */
    public void setNumberOfTableEntries(int number) {
      // Only grows the table; a number at or below the current size does nothing. With 4 rows and
      // number 6, two default rows are appended and rows 4 to 5 are reported as inserted.
      int size = _items.size();
      if (size < number) {
        for (int ii = size; ii < number; ii++) {
          _items.add(new Mapper());
        }
        fireTableRowsInserted(size, number - 1);
      }
    }

    /**
     * Clear the current color map (all Mapper items);
     */
    public void clear() {
      // The size is captured before clearing so the removed range can be reported. An empty list
      // fires no event, avoiding a range of 0 to -1.
      int size = _items.size();
      _items.clear();
      if (size > 0) {
        fireTableRowsDeleted(0, size - 1);
      }
    }

    public Object getValueAt(int row, int col) {
      // The row index goes straight into the Vector, so an index out of range throws.
      return (((Mapper) _items.get(row)).getValueAt(col));
    }

    public int getRowCount() {
      return (_items.size());
    }

    public int getColumnCount() {
      return (5);
    }

    public Class getColumnClass(int column) {
      // Double for the five real columns, matching getColumnCount.
      return ((column < 5) ? Double.class : null);
    }

    public String getColumnName(int column) {
      // Names follow the Mapper column order; any index not handled below gives "NONE".
      String name = "NONE";
      if (0 == column) {
        name = "value";
      } else if (1 == column) {
        name = "red";
      } else if (2 == column) {
        name = "green";
      } else if (3 == column) {
        name = "blue";
      } else if (4 == column) {
        name = "opacity";
      } else if (5 == column) {
        name = "color";
      }
      return (name);
    }

    public boolean isCellEditable(int row, int col) {
      // Every cell, including the value column, can be edited in place.
      return (true);
    }

    public void setValueAt(Object value, int row, int col) {
      try {
        // The Double editor supplies a Double here. A failed cast or a bad row is printed, and the
        // cell keeps its old value.
        double number = ((Double) value).doubleValue();
        ((Mapper) _items.get(row)).setValueAt(number, col);
        fireTableCellUpdated(row, col);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Inserts a default row after the given row
     *
     * @param row The row after which the new row is inserted
     */
    public void addTableRow(int row) {
      // With Vector
      _items.insertElementAt(new Mapper(), row + 1);
      // The new row is not sorted into place; ordering happens only on the next apply. The whole
      // table is reported as removed and then reinserted, so the view rebuilds completely. For
      // example, inserting at row 1 of four rows puts the default row at index 2.
      fireTableRowsDeleted(0, _items.size() - 1);
      fireTableRowsInserted(0, _items.size() - 1);
    }

    /**
     * Sort the values in Ascending order.
     */
    public void sortTable() {
      // Uses Mapper.compareTo, so rows end up in ascending value order.
      Collections.sort(_items);
      fireTableCellUpdated(0, _items.size() - 1);
    }

    /**
     * Deletes the given row
     *
     * @param row The row to be deleted
     */
    public void deleteTableRow(int row) {
      // With Vector
      _items.removeElementAt(row);
      // removeElementAt throws on a bad index before any event is fired, leaving the view
      // consistent. On success, the whole table is reported as removed and reinserted.
      fireTableRowsDeleted(0, _items.size() - 1);
      fireTableRowsInserted(0, _items.size() - 1);
    }

    /**
     * Sorts the entries and copies them, five values per entry, into the
     * given vector
     *
     * @param table The vector to fill
     */
    public void updateFromTable(doubleVector table) {
      // Clears the target first so that it holds only the current rows. Sorting then fixes both
      // the output order and the order shown in the dialog. For example, rows (0.5,0,0,1,1) and
      // (0.0,1,1,0,1) become [0.0,1,1,0,1,0.5,0,0,1,1].
      table.clear();
      Collections.sort(_items);
      // With Vector
      int jj = 0;
      for (int ii = 0; ii < _items.size(); ii++) {
        Object any = _items.get(ii);
        // Null slots are skipped, so they add nothing to the flattened table.
        if (null != any) {
          Mapper item = (Mapper) any;
          table.append(item.value);
          jj++;
          table.append(item.r);
          jj++;
          table.append(item.g);
          jj++;
          table.append(item.b);
          jj++;
          table.append(item.a);
          jj++;
        }//if
      }//for
      // Sorting may have moved every row, so all rows are reported as updated.
      fireTableRowsUpdated(0, _items.size() - 1);
    }

    /**
     * Replaces the entries with those read from the given vector, five
     * values per entry
     *
     * @param table The new table value
     */
    public void initTable(doubleVector table) {
      // clear reports the old rows as removed before the new ones are added. Integer division
      // drops a trailing partial group: 7 values give one row.
      clear();
      int N1 = table.size() / 5;
      for (int ii = 0; ii < N1; ii++) {
        int jj1 = ii * 5;
        double x = table.get(jj1);
        double y = table.get(jj1 + 1);
        double v1 = table.get(jj1 + 2);
        double v2 = table.get(jj1 + 3);
        double alpha = table.get(jj1 + 4);
        Mapper item = new Mapper(x, y, v1, v2, alpha);
        _items.add(item);
      }//for
      // Sorting after loading means script entries need not be given in ascending value order.
      Collections.sort(_items);
      if (_items.size() > 0) {
        fireTableRowsInserted(0, _items.size() - 1);
      }
    }

  }

}//class
