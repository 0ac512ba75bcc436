/*
 * Collects grid-point clustering settings from a four-step Swing form and passes them to
 * BfcGuiController.redistributePointsAlongArcLength. The constructors store the controller, and
 * optionally a StructuredPanelController, then build the widgets. The radio-button handlers enable
 * only the text fields that the current choice uses. Pressing Cluster, or Enter since it is the
 * default button, runs getData, which turns the 1-based numbers the user typed into 0-based
 * indices held in public fields. The handler then calls the controller, refreshes the structured
 * panel when one was supplied and resets the view. Close turns off grid numbering and hides the
 * dialog without disposing it, so reopening the same instance keeps earlier input.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.StructuredPanelController;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JDialog;

/**
 * <p>The purpose is to take user input through text fields
 * and have the controller redistribute (cluster) grid points
 * along the grid lines.
 */
public final class ClusteringDialog extends JDialog{
	/** Constructor takes the following parameters
	* 1 parent Frame
	* 2 BfcGuiController instance
	*/
	public 	ClusteringDialog(Frame frame, BfcGuiController guiController, boolean modal){
		// The modal flag goes straight to JDialog, so with true a call to setVisible(true) blocks
		// the caller until the dialog is hidden again.
		super(frame,modal);
		init_0(guiController);
	}
	/** Constructor takes the following parameters
	* 1 parent Dialog
	* 2 BfcGuiController instance
	*/
	public 	ClusteringDialog(Dialog dialog, BfcGuiController guiController, boolean modal){
		super(dialog,modal);
		init_0(guiController);
	}

  /**
   * Use this form when a structured panel must be relabelled and rebuilt after each clustering;
   * the other two constructors leave _spc null, and the apply handler then skips that step.
   */
  public 	ClusteringDialog(Dialog dialog, StructuredPanelController spc, BfcGuiController guiController, boolean modal){
		super(dialog,modal);
		init_0(guiController);
    // Assigning _spc after init_0 is harmless because nothing during construction reads it; only
    // the apply handler does.
    _spc = spc;
	}

    /**
     * Shared setup for every constructor. The controller is stored before the widgets are built,
     * and the default button can only be set once initComponents has created it; after that, Enter
     * triggers the Cluster action.
     */
    private void init_0(BfcGuiController guiController){
      _bfcGuiController = guiController;
      initComponents();
      this.getRootPane().setDefaultButton(grid2da_gui_ClusteringDialog_applyButton);
    }
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {//GEN-BEGIN:initComponents
    // buttonGroup1 pairs the two direction radios, buttonGroup2 the three cluster types, and
    // buttonGroup3 the single-line and range-of-lines options, so each group allows one selection.
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroup3 = new javax.swing.ButtonGroup();
    jPanel7 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jRadioButtonClusterAlongILine = new javax.swing.JRadioButton();
    jRadioButton2ClusterAlongJLine = new javax.swing.JRadioButton();
    jTextArea3 = new javax.swing.JTextArea();
    jPanel4 = new javax.swing.JPanel();
    jRadioButtonClusterAlongLineNumber = new javax.swing.JRadioButton();
    jTextFieldLine = new javax.swing.JTextField();
    jRadioButtonClusterAlongRangeOfLines = new javax.swing.JRadioButton();
    jTextFieldRangeOfLines = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    jPanel5 = new javax.swing.JPanel();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldFrom = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldTo = new javax.swing.JTextField();
    jPanel6 = new javax.swing.JPanel();
    jRadioButtonUniform = new javax.swing.JRadioButton();
    jRadioButtonGeometricRatio = new javax.swing.JRadioButton();
    jRadioButtonCubicPolynomial = new javax.swing.JRadioButton();
    jTextFieldGeometricRatio = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    jTextFieldStartSpacingFraction = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    jTextFieldEndSpacingFraction = new javax.swing.JTextField();
    jPanel1 = new javax.swing.JPanel();
    grid2da_gui_ClusteringDialog_applyButton = new javax.swing.JButton();
    grid2da_gui_ClusteringDialog_cancelButton = new javax.swing.JButton();

    // Stacks the heading panel, the step panels and the button row from top to bottom.
    getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

    // No window listener is added here, so closing from the title bar does nothing. The Close
    // button is the route that hides the dialog and switches off grid numbering.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Cluster Grid Points");
    jLabel1.setText("Cluster grid points");
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jPanel7.add(jLabel1);

    getContentPane().add(jPanel7);

    // jPanel2 holds the four step panels, placed in rows 0 to 3 of its grid.
    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Step 1: Direction of clustering  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
    jRadioButtonClusterAlongILine.setText("Cluster in Y-direction");
    jRadioButtonClusterAlongILine.setToolTipText("Select this option to cluster along Y direction");
    buttonGroup1.add(jRadioButtonClusterAlongILine);
    jRadioButtonClusterAlongILine.setName("jRadioButtonClusterAlongILine");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    jPanel3.add(jRadioButtonClusterAlongILine, gridBagConstraints1);

    // X-direction is the initial choice, and getData maps it to LineType 1, which the apply
    // handler prints as J.
    jRadioButton2ClusterAlongJLine.setSelected(true);
    jRadioButton2ClusterAlongJLine.setText("Cluster in X-direction");
    jRadioButton2ClusterAlongJLine.setToolTipText("Select this option to cluster along X direction");
    buttonGroup1.add(jRadioButton2ClusterAlongJLine);
    jRadioButton2ClusterAlongJLine.setName("jRadioButton2ClusterAlongJLine");
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    jPanel3.add(jRadioButton2ClusterAlongJLine, gridBagConstraints8);

    jTextArea3.setBackground(java.awt.Color.lightGray);
    jTextArea3.setColumns(24);
    jTextArea3.setEditable(false);
    jTextArea3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jTextArea3.setLineWrap(true);
    // Read-only note telling the user how to find the (i,j) indices to type into the fields below.
    jTextArea3.setText("Note:  Grid may not conform to block boundaries after Clustering. Click the mouse left button on the grid to get the (i.j) of any grid point.");
    jTextArea3.setWrapStyleWord(true);
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridwidth = 2;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new java.awt.Insets(4, 0, 4, 0);
    jPanel3.add(jTextArea3, gridBagConstraints6);

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel3, gridBagConstraints4);

    jPanel4.setLayout(new java.awt.GridBagLayout());

    jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Step 2: Cluster Points in the Given Range of Lines", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
    // Single-line mode reads jTextFieldLine, while range mode reads jTextFieldRangeOfLines.
    jRadioButtonClusterAlongLineNumber.setText("Cluster along line no.");
    jRadioButtonClusterAlongLineNumber.setToolTipText("Select this option to cluster points on only one line");
    buttonGroup3.add(jRadioButtonClusterAlongLineNumber);
    jRadioButtonClusterAlongLineNumber.setName("jRadioButtonClusterAlongLineNumber");
    jRadioButtonClusterAlongLineNumber.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonClusterAlongLineNumberActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jRadioButtonClusterAlongLineNumber, gridBagConstraints21);

    jTextFieldLine.setToolTipText("Cluster points on this line");
    jTextFieldLine.setColumns(5);
    jTextFieldLine.setText("1");
    jTextFieldLine.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldLine.setName("jTextFieldLine");
    // Disabled at start because range mode is the initial selection; the line-number handler
    // enables it.
    jTextFieldLine.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jTextFieldLine, gridBagConstraints2);

    // Range mode is the initial selection, which matches the enabled range field and the disabled
    // line field.
    jRadioButtonClusterAlongRangeOfLines.setSelected(true);
    jRadioButtonClusterAlongRangeOfLines.setText("Cluster a range of lines");
    jRadioButtonClusterAlongRangeOfLines.setToolTipText("Select this option to cluster points in a range of lines");
    buttonGroup3.add(jRadioButtonClusterAlongRangeOfLines);
    jRadioButtonClusterAlongRangeOfLines.setName("jRadioButtonClusterAlongRangeOfLines");
    jRadioButtonClusterAlongRangeOfLines.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonClusterAlongRangeOfLinesActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints131 = new java.awt.GridBagConstraints();
    gridBagConstraints131.gridx = 0;
    gridBagConstraints131.gridy = 2;
    gridBagConstraints131.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jRadioButtonClusterAlongRangeOfLines, gridBagConstraints131);

    jTextFieldRangeOfLines.setToolTipText("Cluster Points in this range of lines");
    jTextFieldRangeOfLines.setColumns(6);
    jTextFieldRangeOfLines.setText("1 999 1");
    jTextFieldRangeOfLines.setName("jTextFieldRangeOfLines");
    java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
    gridBagConstraints31.gridx = 1;
    gridBagConstraints31.gridy = 2;
    gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jTextFieldRangeOfLines, gridBagConstraints31);

    // Although the label shows colons, getData also accepts spaces, commas, colons and several
    // other separators between the numbers.
    jLabel2.setText("start : end : step");
    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 3;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    jPanel4.add(jLabel2, gridBagConstraints11);

    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel4, gridBagConstraints5);

    jPanel5.setLayout(new java.awt.GridBagLayout());

    jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Step 3: Cluster From Point 1 to Point 2", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
    jLabel3.setText("From Point No. 1:  ");
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 1;
    jPanel5.add(jLabel3, gridBagConstraints9);

    jTextFieldFrom.setToolTipText("Start Clustering From this Point");
    jTextFieldFrom.setColumns(5);
    // Point numbers are 1-based. getData subtracts 1, so the default 1 becomes point index 0.
    jTextFieldFrom.setText("1");
    jTextFieldFrom.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldFrom.setName("jTextFieldFrom");
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 1;
    jPanel5.add(jTextFieldFrom, gridBagConstraints10);

    jLabel4.setText("    To Point No. 2:  ");
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 2;
    gridBagConstraints15.gridy = 1;
    jPanel5.add(jLabel4, gridBagConstraints15);

    jTextFieldTo.setToolTipText("Stop Clustering at this Point");
    jTextFieldTo.setColumns(5);
    // The default 9999 becomes index 9998 after the shift to 0-based; getData does not compare it
    // with the grid size.
    jTextFieldTo.setText("9999");
    jTextFieldTo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldTo.setName("jTextFieldTo");
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 3;
    gridBagConstraints16.gridy = 1;
    jPanel5.add(jTextFieldTo, gridBagConstraints16);

    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel5, gridBagConstraints7);

    jPanel6.setLayout(new java.awt.GridBagLayout());

    // Step 4 chooses how points are spaced. Only the geometric option reads the ratio field, and
    // only the cubic option reads the two spacing-fraction fields.
    jPanel6.setBorder(new javax.swing.border.TitledBorder(null, " Step 4: Cluster Type  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
    jRadioButtonUniform.setText("Uniform Distribution");
    buttonGroup2.add(jRadioButtonUniform);
    jRadioButtonUniform.setName("jRadioButtonUniform");
    jRadioButtonUniform.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonUniformActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new java.awt.Insets(8, 0, 0, 3);
    jPanel6.add(jRadioButtonUniform, gridBagConstraints22);

    // Geometric ratio is the initial type, which is why its ratio field starts enabled and the two
    // spacing-fraction fields start disabled.
    jRadioButtonGeometricRatio.setSelected(true);
    jRadioButtonGeometricRatio.setText("Geometric Ratio Distribution");
    buttonGroup2.add(jRadioButtonGeometricRatio);
    jRadioButtonGeometricRatio.setName("jRadioButtonGeometricRatio");
    jRadioButtonGeometricRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonGeometricRatioActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jRadioButtonGeometricRatio, gridBagConstraints12);

    jRadioButtonCubicPolynomial.setText("Cubic Polynomial Distribution ");
    buttonGroup2.add(jRadioButtonCubicPolynomial);
    jRadioButtonCubicPolynomial.setName("jRadioButtonCubicPolynomial");
    jRadioButtonCubicPolynomial.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonCubicPolynomialActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 2;
    jPanel6.add(jRadioButtonCubicPolynomial, gridBagConstraints17);

    jTextFieldGeometricRatio.setToolTipText("Select this option to cluster along Y direction");
    jTextFieldGeometricRatio.setColumns(5);
    // The default ratio 1.02 is parsed only when the geometric option is selected at the moment
    // Cluster is pressed.
    jTextFieldGeometricRatio.setText("1.02");
    jTextFieldGeometricRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldGeometricRatio.setName("jTextFieldGeometricRatio");
    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jTextFieldGeometricRatio, gridBagConstraints18);

    jLabel5.setText("        Start Spacing as Fraction of Uniform Spacing");
    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 3;
    gridBagConstraints19.gridwidth = 2;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new java.awt.Insets(0, 0, 0, 3);
    jPanel6.add(jLabel5, gridBagConstraints19);

    jTextFieldStartSpacingFraction.setColumns(5);
    jTextFieldStartSpacingFraction.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    // The start and end fractions feed delta_s0 and delta_s1 and are read only for the cubic
    // option. The defaults are 0.8 and 1.25.
    jTextFieldStartSpacingFraction.setText("0.8");
    jTextFieldStartSpacingFraction.setName("jTextFieldStartSpacingFraction");
    jTextFieldStartSpacingFraction.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 3;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new java.awt.Insets(0, 3, 0, 0);
    jPanel6.add(jTextFieldStartSpacingFraction, gridBagConstraints20);

    jLabel6.setText("        End Spacing as Fraction of Uniform Spacing");
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 4;
    gridBagConstraints23.gridwidth = 2;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new java.awt.Insets(8, 0, 0, 3);
    jPanel6.add(jLabel6, gridBagConstraints23);

    jTextFieldEndSpacingFraction.setColumns(5);
    jTextFieldEndSpacingFraction.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldEndSpacingFraction.setText("1.25");
    jTextFieldEndSpacingFraction.setName("jTextFieldEndSpacingFraction");
    jTextFieldEndSpacingFraction.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 2;
    gridBagConstraints24.gridy = 4;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints24.insets = new java.awt.Insets(8, 3, 0, 0);
    jPanel6.add(jTextFieldEndSpacingFraction, gridBagConstraints24);

    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 3;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel6, gridBagConstraints13);

    getContentPane().add(jPanel2);

    // Right-aligned button row; the vertical gap of 35 pixels pads above and below the buttons.
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 35));

    grid2da_gui_ClusteringDialog_applyButton.setText("Cluster");
    grid2da_gui_ClusteringDialog_applyButton.setName("grid2da_gui_ClusteringDialog_applyButton");
    grid2da_gui_ClusteringDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_ClusteringDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_ClusteringDialog_applyButton);

    grid2da_gui_ClusteringDialog_cancelButton.setText("Close");
    grid2da_gui_ClusteringDialog_cancelButton.setName("grid2da_gui_ClusteringDialog_cancelButton");
    grid2da_gui_ClusteringDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_ClusteringDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_ClusteringDialog_cancelButton);

    getContentPane().add(jPanel1);

    // pack sizes the dialog from the preferred sizes of the components just added, so it has to
    // run after all of them are in place.
    pack();
  }//GEN-END:initComponents

    /**
     * Uniform spacing needs no parameters, so all three parameter fields are disabled. These
     * handlers only change which fields are editable; getData decides what to parse from the radio
     * selection alone.
     */
    private void jRadioButtonUniformActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonUniformActionPerformed
      jTextFieldGeometricRatio.setEnabled(false);
      jTextFieldStartSpacingFraction.setEnabled(false);
      jTextFieldEndSpacingFraction.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonUniformActionPerformed

    /**
     * The cubic option uses only the start and end spacing fractions.
     */
    private void jRadioButtonCubicPolynomialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCubicPolynomialActionPerformed
      jTextFieldGeometricRatio.setEnabled(false);
      jTextFieldStartSpacingFraction.setEnabled(true);
      jTextFieldEndSpacingFraction.setEnabled(true);
    }//GEN-LAST:event_jRadioButtonCubicPolynomialActionPerformed

    /**
     * The geometric option uses only the ratio field.
     */
    private void jRadioButtonGeometricRatioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonGeometricRatioActionPerformed
      jTextFieldGeometricRatio.setEnabled(true);
      jTextFieldStartSpacingFraction.setEnabled(false);
      jTextFieldEndSpacingFraction.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonGeometricRatioActionPerformed

    /**
     * Toggles which line field is editable. getData still parses jTextFieldLine in both modes.
     */
    private void jRadioButtonClusterAlongRangeOfLinesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonClusterAlongRangeOfLinesActionPerformed
      jTextFieldLine.setEnabled(false);
      jTextFieldRangeOfLines.setEnabled(true);
    }//GEN-LAST:event_jRadioButtonClusterAlongRangeOfLinesActionPerformed

    /**
     * Single-line mode: the line field becomes editable and the range field is locked.
     */
    private void jRadioButtonClusterAlongLineNumberActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonClusterAlongLineNumberActionPerformed
      jTextFieldLine.setEnabled(true);
      jTextFieldRangeOfLines.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonClusterAlongLineNumberActionPerformed

    /**
     * Hides rather than disposes, so field contents and parsed values persist for the next
     * setVisible(true). Grid-point numbering is switched off first.
     */
    private void grid2da_gui_ClusteringDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ClusteringDialog_cancelButtonActionPerformed
			_bfcGuiController.showGrid2DNumbers(false);
			setVisible(false);
    }//GEN-LAST:event_grid2da_gui_ClusteringDialog_cancelButtonActionPerformed

    /**
     * Nothing is sent to the controller when getData returns false. If a field failed to parse,
     * getData has already shown an error message.
     */
    private void grid2da_gui_ClusteringDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ClusteringDialog_applyButtonActionPerformed
      if(getData()){
				// The arguments are the 0-based values just stored by getData. The trailing
				// comments give the codes for the line type and the cluster type.
				_bfcGuiController.redistributePointsAlongArcLength(
																								LineType, // 0=I, 1=J
																								Line,
																								From,
																								To,
																								Type, // Uniform=0, GR=1, Cubic=2
																								GeometricRatio,
																								delta_s0,
																								delta_s1,
																								isRangeOfLines,
																								RangeOfLines);
				// Console trace of the parameters just sent to the controller.
				System.out.println("LineType = " + (LineType==0 ? "I" : "J"));
				System.out.println("Line = " + Line);
				System.out.println("From point " + From + " to " + To);
				System.out.println("Type : " + Type);
				System.out.println("Geometric Ratio = " + GeometricRatio);
				System.out.println("Cubic : Start= " + delta_s0 + ", End = " + delta_s1);
				System.out.println("Range of Lines : " + isRangeOfLines);
				System.out.println("Range : From Line " + RangeOfLines[0] + " to " + RangeOfLines[1] + " in steps of " + RangeOfLines[2]);
				System.out.println("\n=================================================================================\n\n");

        // Only the constructor that takes a StructuredPanelController sets _spc. After
        // redistribution, its label and region are rebuilt.
        if(null != _spc){
          _spc.setLabel();
          _spc.createRegion();
        }
				// The view reset runs last, after any panel update.
				_bfcGuiController.resetView();
			}
    }//GEN-LAST:event_grid2da_gui_ClusteringDialog_applyButtonActionPerformed
	/**
	* Gets the information from the text fields in the GUI
	* by using a StringTokenizer to separate the data
	*/
	public boolean getData(){
		// Returns true when every field the current choices need has parsed. Fields for cluster
		// types that are not selected are not read, and GeometricRatio, delta_s0 and delta_s1 keep
		// their previous values.
		try{
			if(jRadioButton2ClusterAlongJLine.isSelected()){
				LineType = 1;
			}
			else{
				LineType = 0;
			}
			isRangeOfLines = jRadioButtonClusterAlongRangeOfLines.isSelected();
			// Subtracts 1 to turn the user's 1-based numbers into 0-based indices, so typing 5
			// gives 4. The line field is parsed even in range mode while it is disabled, so
			// non-numeric text there still makes the whole read fail.
			Line = Integer.parseInt( jTextFieldLine.getText().trim() ) - 1;
			From = Integer.parseInt( jTextFieldFrom.getText().trim() ) - 1;
			To = Integer.parseInt( jTextFieldTo.getText().trim() ) - 1;
			// One of the three type buttons starts selected and their group keeps one selected, so
			// one of these branches sets Type.
			if(jRadioButtonUniform.isSelected()){
				Type = 0;
			}
			else
			if(jRadioButtonGeometricRatio.isSelected()){
				Type = 1;
				GeometricRatio = Double.parseDouble( jTextFieldGeometricRatio.getText().trim() );
			}
			else
			if(jRadioButtonCubicPolynomial.isSelected()){
				Type = 2;
				delta_s0 = Double.parseDouble( jTextFieldStartSpacingFraction.getText().trim() );
				delta_s1 = Double.parseDouble( jTextFieldEndSpacingFraction.getText().trim() );
			}
			// In single-line mode the range field is ignored, and RangeOfLines keeps whatever it
			// held before.
			if(isRangeOfLines == false) return true;
			String values = jTextFieldRangeOfLines.getText().trim();
			// The delimiters are space, comma, colon, semicolon, tab, newline, carriage return,
			// bar, slash and hyphen, so "3-7" and "3:7:2" both parse. Because a hyphen counts as a
			// separator, a minus sign can never reach parseInt.
			StringTokenizer st = new StringTokenizer( values , " ,:;\t\n\r|/-" );
			// With fewer than two tokens the block is skipped and the method reaches return false
			// without showing any message. Tokens after the third are ignored.
			int howmany = st.countTokens();
			if(howmany >= 2){
				// RangeOfLines starts as a length-3 array, so this allocation only matters if
				// outside code has set the public field to null.
				if(null == RangeOfLines){
					RangeOfLines = new int[3];
				}
				// The step defaults to 1 when only start and end are given. For example, "2 10"
				// yields {1, 9, 1} and "2 10 3" yields {1, 9, 3}; the step is not shifted because
				// it is a count, not an index.
				RangeOfLines[2] = 1;
				// If a parse fails here, RangeOfLines is left partly written, since slot 2 has
				// already been reset to 1.
				RangeOfLines[0] = Integer.parseInt( st.nextToken() ) -1;
				RangeOfLines[1] = Integer.parseInt( st.nextToken() ) -1;
				if(howmany > 2){
					RangeOfLines[2] = Integer.parseInt( st.nextToken() );
				}
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(this, "Please enter valid numbers in all fields.", getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}
    // <editor-fold defaultstate="collapsed" desc=" Generated Variables ">//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.ButtonGroup buttonGroup3;
  private javax.swing.JButton grid2da_gui_ClusteringDialog_applyButton;
  private javax.swing.JButton grid2da_gui_ClusteringDialog_cancelButton;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JRadioButton jRadioButton2ClusterAlongJLine;
  private javax.swing.JRadioButton jRadioButtonClusterAlongILine;
  private javax.swing.JRadioButton jRadioButtonClusterAlongLineNumber;
  private javax.swing.JRadioButton jRadioButtonClusterAlongRangeOfLines;
  private javax.swing.JRadioButton jRadioButtonCubicPolynomial;
  private javax.swing.JRadioButton jRadioButtonGeometricRatio;
  private javax.swing.JRadioButton jRadioButtonUniform;
  private javax.swing.JTextArea jTextArea3;
  private javax.swing.JTextField jTextFieldEndSpacingFraction;
  private javax.swing.JTextField jTextFieldFrom;
  private javax.swing.JTextField jTextFieldGeometricRatio;
  private javax.swing.JTextField jTextFieldLine;
  private javax.swing.JTextField jTextFieldRangeOfLines;
  private javax.swing.JTextField jTextFieldStartSpacingFraction;
  private javax.swing.JTextField jTextFieldTo;
  // End of variables declaration//GEN-END:variables

	private BfcGuiController _bfcGuiController;
  private StructuredPanelController _spc;

	/**
	 * Public results of the last getData call, read by the apply handler. LineType is 0 or 1;
	 * Line, From and To are 0-based; Type is 0 uniform, 1 geometric or 2 cubic.
	 */
	public int LineType, Line, From, To, Type;
	/**
	 * The geometric ratio and the cubic start and end spacing fractions. Each is updated only when
	 * its own type is selected.
	 */
	public double GeometricRatio, delta_s0, delta_s1;
	/**
	 * Holds {start, end, step}, with start and end 0-based. The apply handler passes it on in both
	 * modes; getData fills it only when isRangeOfLines is true.
	 */
	public int[] RangeOfLines = new int[3];
	public boolean isRangeOfLines;
}
