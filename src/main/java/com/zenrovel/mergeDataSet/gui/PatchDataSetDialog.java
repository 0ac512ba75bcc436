/*
 * Provides a Swing dialog that takes the dataset held in LoadFromDataSetDialog._d, builds a
 * PolyhedralPatchedDataSet2 from it once at construction, and lets the user patch pairs of
 * pair-type regions of that dataset one pair at a time. Each PATCH press reads the projection
 * type, its parameters, the tolerance, the cutoff length and the flags from the form, calls patch,
 * then compacts the result and runs orientation and volume checks on it. Patches build up in the
 * one _pd held by the dialog, and WRITE saves its current state to the chosen directory and base
 * name. The output directory is read from and written back to the static
 * MergeDataSetDialog.AuxFilesDirectory field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.PolyhedralPatchedDataSet2;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.writers.MeshlessWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * One instance owns one patched dataset for its whole life. Hiding it through Close keeps the
 * instance and its _pd, while a new instance starts again from LoadFromDataSetDialog._d.
 */
public final class PatchDataSetDialog extends javax.swing.JDialog {
    
    /**
     * Source dataset taken from the static LoadFromDataSetDialog._d. It supplies the region names
     * for the combo boxes and is checked, but patch is never called on it here.
     */
    private DataSet _d;
    /**
     * The dataset that every PATCH and WRITE works on. It stays null if loadDataset fails before
     * creating it; doWrite and doCheck test for that, and in doPatch a null here ends in the
     * generic error status.
     */
    private PolyhedralPatchedDataSet2 _pd;
    /**
     * Tolerance passed to patch. It is re-read from the form on each PATCH and reset to 1.0e-9
     * when the form values cannot be parsed.
     */
    private double _tolerance = 1.0e-9;
    /**
     * Cutoff length passed to patch, matching the 1.0E-04 shown in the Cutoff Length field. It is
     * also reset to this default when parsing fails.
     */
    private double _minimumLengthScale = 1.0e-4;
    /**
     * Copied from the Dummy Run check box on each PATCH. When true, patch is asked for a dummy run
     * and the status reports a reset instead of a patched pair.
     */
    private boolean _dummyRun = false;
    /**
     * Initial value only; loadDataset replaces it with the loaded dataset's type.
     */
    private int _type = 2;
    
    /** Creates new form PatchDataSetDialog */
    public PatchDataSetDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        // Must run before loadDataset, which fills the region combo boxes. If the components were
        // still null, that call would throw and the exception would only be printed.
        initComponents();
        // Builds _pd from the shared dataset. If this fails, the dialog still opens, but WRITE
        // then reports that no dataset is loaded.
        loadDataset();
        // Replaces the "1.0E-09" text set in initComponents with Double's own formatting of
        // _tolerance, which is "1.0E-9". The Cutoff Length field keeps its form text.
        jTextFieldTolerance.setText("" + _tolerance);
        // Starts from the shared static directory, which the "..." button also updates.
        jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel3 = new javax.swing.JLabel();
        jPanelNorth = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanelCenter = new javax.swing.JPanel();
        jPanelProjectionType = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jRadioButtonProjectionTypeCurved = new javax.swing.JRadioButton();
        jRadioButtonProjectionTypePlanarAutoCompute = new javax.swing.JRadioButton();
        jRadioButtonProjectionTypeUserSpecifiedDirection = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionX = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionY = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionZ = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jRadioButtonProjectTypeVerticalCylinder = new javax.swing.JRadioButton();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldVerticalCylinderRadius = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldCenterX = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldCenterY = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jTextFieldCenterZ = new javax.swing.JTextField();
        jCheckBoxAdd2PI_to_theta = new javax.swing.JCheckBox();
        jPanelChooseRegion = new javax.swing.JPanel();
        jComboBoxRegion1 = new javax.swing.JComboBox();
        jComboBoxRegion2 = new javax.swing.JComboBox();
        jButtonPatch = new javax.swing.JButton();
        jPanelChooseDirectory = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldOutputDirectory = new javax.swing.JTextField();
        jButtonChooseDirectory = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldBaseFileName = new javax.swing.JTextField();
        jButtonWrite = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jPanelSettings = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldTolerance = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldMinimumLengthScale = new javax.swing.JTextField();
        jPanelMisc = new javax.swing.JPanel();
        jCheckBoxUseConformingAlgorithm = new javax.swing.JCheckBox();
        jCheckBoxDummyRun = new javax.swing.JCheckBox();
        jPanelSouth = new javax.swing.JPanel();
        jTextFieldStatus = new javax.swing.JTextField();
        jButtonClose = new javax.swing.JButton();

        jLabel3.setText("New dataset and regions files will have this prefix");
        jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));

        // The window's own close control does nothing. The only way out is the Close button, which
        // hides the dialog instead of disposing it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("New Dataset by Patching Regions");
        jPanelNorth.setLayout(new java.awt.GridBagLayout());

        jLabel4.setText("Patch DataSets");
        // The north panel stacks the title and two notice lines in rows 0 to 2 of a single column,
        // and both notices fill that column's width.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelNorth.add(jLabel4, gridBagConstraints1);

        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jLabel6.setForeground(java.awt.Color.red);
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("This does not replace the originally loaded dataset in the Utilities panel (mergeDialog).");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanelNorth.add(jLabel6, gridBagConstraints2);

        jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jLabel7.setForeground(new java.awt.Color(0, 164, 0));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("Use the Write button to write the patched dataset after every patch");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelNorth.add(jLabel7, gridBagConstraints3);

        getContentPane().add(jPanelNorth, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new java.awt.GridBagLayout());

        // The projection panel stacks three blocks vertically: the curved, planar and
        // specified-direction choices, the direction cosine fields, and the vertical cylinder
        // block.
        jPanelProjectionType.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "  Projection Type  "));
        jPanelProjectionType.setLayout(new javax.swing.BoxLayout(jPanelProjectionType, javax.swing.BoxLayout.Y_AXIS));

        // All four projection radio buttons, including the vertical cylinder one added further
        // down, share buttonGroup1. Planar starts selected and a grouped radio button cannot be
        // unselected by clicking, so exactly one is always selected; doPatch relies on this.
        buttonGroup1.add(jRadioButtonProjectionTypeCurved);
        jRadioButtonProjectionTypeCurved.setText("Curved");
        jRadioButtonProjectionTypeCurved.setName("jRadioButtonProjectionTypeCurved");
        jRadioButtonProjectionTypeCurved.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypeCurvedActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButtonProjectionTypeCurved);

        buttonGroup1.add(jRadioButtonProjectionTypePlanarAutoCompute);
        // Planar is the default, which matches projectionType 1. doPatch also uses 1 as its
        // starting value before testing the buttons.
        jRadioButtonProjectionTypePlanarAutoCompute.setSelected(true);
        jRadioButtonProjectionTypePlanarAutoCompute.setText("Strictly Planar");
        jRadioButtonProjectionTypePlanarAutoCompute.setName("jRadioButtonProjectionTypePlanarAutoCompute");
        jRadioButtonProjectionTypePlanarAutoCompute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypePlanarAutoComputeActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButtonProjectionTypePlanarAutoCompute);

        buttonGroup1.add(jRadioButtonProjectionTypeUserSpecifiedDirection);
        jRadioButtonProjectionTypeUserSpecifiedDirection.setText("Specified Direction");
        jRadioButtonProjectionTypeUserSpecifiedDirection.setName("jRadioButtonProjectionTypeUserSpecifiedDirection");
        jRadioButtonProjectionTypeUserSpecifiedDirection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButtonProjectionTypeUserSpecifiedDirection);

        jPanelProjectionType.add(jPanel1);

        jPanel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jLabel5.setText("Direction Cosines:  ");
        jPanel4.add(jLabel5);

        jLabel9.setText("X: ");
        jPanel4.add(jLabel9);

        jTextFieldProjectionDirectionX.setColumns(4);
        jTextFieldProjectionDirectionX.setText("1.0");
        jTextFieldProjectionDirectionX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldProjectionDirectionX.setName("jTextFieldProjectionDirectionX");
        // The direction cosine fields start disabled to match the planar default, and
        // handleRadioButtons1 enables them only while Specified Direction is selected. Their
        // defaults of 1.0, 0.0 and 0.0 form the unit X direction.
        jTextFieldProjectionDirectionX.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionX);

        jLabel10.setText("  Y: ");
        jPanel4.add(jLabel10);

        jTextFieldProjectionDirectionY.setColumns(4);
        jTextFieldProjectionDirectionY.setText("0.0");
        jTextFieldProjectionDirectionY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldProjectionDirectionY.setName("jTextFieldProjectionDirectionY");
        jTextFieldProjectionDirectionY.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionY);

        jLabel11.setText("  Z: ");
        jPanel4.add(jLabel11);

        jTextFieldProjectionDirectionZ.setColumns(4);
        jTextFieldProjectionDirectionZ.setText("0.0");
        jTextFieldProjectionDirectionZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldProjectionDirectionZ.setName("jTextFieldProjectionDirectionZ");
        jTextFieldProjectionDirectionZ.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionZ);

        jPanelProjectionType.add(jPanel4);

        // The cylinder block is a grid of up to seven columns. Row 0 holds the radio button,
        // radius label and radius field, row 1 holds the Center label and the XC, YC and ZC pairs,
        // and row 2 holds the angle check box spanning all seven columns.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        buttonGroup1.add(jRadioButtonProjectTypeVerticalCylinder);
        jRadioButtonProjectTypeVerticalCylinder.setText("Vertical_Cylinder  ");
        // Unlike the other three buttons, this listener calls handleRadioButtons1 directly. The
        // effect is the same: the direction cosine fields are disabled.
        jRadioButtonProjectTypeVerticalCylinder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                handleRadioButtons1();
            }
        });
        // A fresh default GridBagConstraints uses relative gridx and gridy, so these first three
        // components sit side by side in the top row.
        jPanel2.add(jRadioButtonProjectTypeVerticalCylinder, new java.awt.GridBagConstraints());

        jLabel15.setText("  radius:   ");
        jPanel2.add(jLabel15, new java.awt.GridBagConstraints());

        // The radius and center fields are never disabled, whatever projection is chosen. doPatch
        // reads them only when Vertical_Cylinder is selected.
        jTextFieldVerticalCylinderRadius.setColumns(4);
        jTextFieldVerticalCylinderRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldVerticalCylinderRadius.setText("1.0");
        jPanel2.add(jTextFieldVerticalCylinderRadius, new java.awt.GridBagConstraints());

        jLabel16.setText(" Center: ");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel2.add(jLabel16, gridBagConstraints4);

        jLabel17.setText(" XC: ");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel2.add(jLabel17, gridBagConstraints5);

        jTextFieldCenterX.setColumns(4);
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldCenterX.setText("0.0");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        jPanel2.add(jTextFieldCenterX, gridBagConstraints6);

        jLabel18.setText(" YC: ");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 3;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel2.add(jLabel18, gridBagConstraints7);

        jTextFieldCenterY.setColumns(4);
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldCenterY.setText("0.0");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 4;
        gridBagConstraints8.gridy = 1;
        jPanel2.add(jTextFieldCenterY, gridBagConstraints8);

        jLabel19.setText(" ZC: ");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 5;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel2.add(jLabel19, gridBagConstraints9);

        jTextFieldCenterZ.setColumns(4);
        jTextFieldCenterZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldCenterZ.setText("0.0");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 6;
        gridBagConstraints10.gridy = 1;
        jPanel2.add(jTextFieldCenterZ, gridBagConstraints10);

        // Selected by default, so doPatch passes a flag of +1.0 unless the user clears this box.
        jCheckBoxAdd2PI_to_theta.setSelected(true);
        jCheckBoxAdd2PI_to_theta.setText("Add 2 PI to negative angles");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.gridwidth = 7;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel2.add(jCheckBoxAdd2PI_to_theta, gridBagConstraints11);

        jPanelProjectionType.add(jPanel2);

        // Rows of jPanelCenter by gridy are: projection type 0, settings 1, miscellaneous 2,
        // region choice 3 and output directory 5. GridBagLayout orders rows by gridy, not by the
        // order of add calls, and the empty row 4 takes no height.
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCenter.add(jPanelProjectionType, gridBagConstraints12);

        jPanelChooseRegion.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Choose Regions (pair) to be patched "));
        // GridLayout(1, 0) puts both combo boxes and the PATCH button in one row of equal-width
        // cells.
        jPanelChooseRegion.setLayout(new java.awt.GridLayout(1, 0));

        // Both combo boxes hold the same list of pair-type region names, which loadDataset fills.
        // The two names selected here are what doPatch passes to patch.
        jComboBoxRegion1.setName("jComboBoxRegion1");
        jPanelChooseRegion.add(jComboBoxRegion1);

        jComboBoxRegion2.setName("jComboBoxRegion2");
        jPanelChooseRegion.add(jComboBoxRegion2);

        jButtonPatch.setText("PATCH");
        jButtonPatch.setName("jButtonPatch");
        jButtonPatch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPatchActionPerformed(evt);
            }
        });

        jPanelChooseRegion.add(jButtonPatch);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        // Gives the single column its weight for extra width. The other center rows also fill
        // BOTH, so they widen along with it.
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCenter.add(jPanelChooseRegion, gridBagConstraints13);

        jPanelChooseDirectory.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Choose Output Directory "));
        jPanelChooseDirectory.setLayout(new java.awt.GridBagLayout());

        jLabel12.setText("Output Directiory: ");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel12, gridBagConstraints14);

        jTextFieldOutputDirectory.setColumns(16);
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        // Only the directory text field has horizontal weight in this panel, so it is the part
        // that stretches.
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints15);

        jButtonChooseDirectory.setText("...");
        jButtonChooseDirectory.setName("jButtonChooseDirectory");
        jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints16);

        jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("New mesh will be written to this directory.");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.gridwidth = 3;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new java.awt.Insets(0, 0, 8, 0);
        jPanelChooseDirectory.add(jLabel2, gridBagConstraints17);

        jLabel13.setText("Base Filename: ");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel13, gridBagConstraints18);

        jTextFieldBaseFileName.setColumns(16);
        // Default base name. doWrite appends it to the processed directory to form the prefix of
        // the output files.
        jTextFieldBaseFileName.setText("New_Dataset");
        jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldBaseFileName, gridBagConstraints19);

        jButtonWrite.setText("WRITE");
        jButtonWrite.setName("jButtonWrite");
        jButtonWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonWriteActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelChooseDirectory.add(jButtonWrite, gridBagConstraints20);

        jLabel14.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel14.setText("New files wil have this prefix");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.gridwidth = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new java.awt.Insets(0, 0, 2, 0);
        jPanelChooseDirectory.add(jLabel14, gridBagConstraints21);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 5;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCenter.add(jPanelChooseDirectory, gridBagConstraints22);

        jPanelSettings.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "  Settings  "));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("   Tolerance:  ");
        jPanelSettings.add(jLabel1);

        jTextFieldTolerance.setColumns(6);
        jTextFieldTolerance.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The constructor overwrites this text with the formatted _tolerance value.
        jTextFieldTolerance.setText("1.0E-09");
        jTextFieldTolerance.setName("jTextFieldTolerance");
        jPanelSettings.add(jTextFieldTolerance);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("  Cutoff Length:  ");
        jPanelSettings.add(jLabel8);

        jTextFieldMinimumLengthScale.setColumns(6);
        jTextFieldMinimumLengthScale.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldMinimumLengthScale.setText("1.0E-04");
        jTextFieldMinimumLengthScale.setName("jTextFieldMinimumLengthScale");
        jPanelSettings.add(jTextFieldMinimumLengthScale);

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCenter.add(jPanelSettings, gridBagConstraints23);

        jPanelMisc.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "  Miscellaneous  "));
        // Its state is passed to patch as the alg argument on each PATCH.
        jCheckBoxUseConformingAlgorithm.setText("Use Conforming Algorithm (slow) ");
        jCheckBoxUseConformingAlgorithm.setName("jCheckBoxUseConformingAlgorithm");
        jPanelMisc.add(jCheckBoxUseConformingAlgorithm);

        // doPatch clears this check box after every patch, so a dummy run has to be requested
        // again each time.
        jCheckBoxDummyRun.setText("Dummy Run");
        jCheckBoxDummyRun.setName("jCheckBoxDummyRun");
        jPanelMisc.add(jCheckBoxDummyRun);

        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCenter.add(jPanelMisc, gridBagConstraints24);

        getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

        jPanelSouth.setLayout(new java.awt.GridBagLayout());

        // Status line for messages from doPatch and doWrite. It is not editable, so only the code
        // writes to it.
        jTextFieldStatus.setColumns(16);
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 1.0;
        gridBagConstraints25.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelSouth.add(jTextFieldStatus, gridBagConstraints25);

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints26.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelSouth.add(jButtonClose, gridBagConstraints26);

        getContentPane().add(jPanelSouth, java.awt.BorderLayout.SOUTH);

        // pack sizes the dialog to the preferred sizes of its contents, and a null argument to
        // setLocationRelativeTo centers it on the screen.
        pack();
        setLocationRelativeTo(null);
    }//GEN-END:initComponents
    
    /**
     * All three radio handlers defer to handleRadioButtons1. That method reads the group's current
     * selection rather than the event, so it gives the same result whichever button fired.
     */
    private void jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed
        handleRadioButtons1();
    }//GEN-LAST:event_jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed
    
    private void jRadioButtonProjectionTypePlanarAutoComputeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonProjectionTypePlanarAutoComputeActionPerformed
        handleRadioButtons1();
    }//GEN-LAST:event_jRadioButtonProjectionTypePlanarAutoComputeActionPerformed
    
    private void jRadioButtonProjectionTypeCurvedActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonProjectionTypeCurvedActionPerformed
        handleRadioButtons1();
    }//GEN-LAST:event_jRadioButtonProjectionTypeCurvedActionPerformed
    
    /**
     * Enables the three direction cosine fields only while Specified Direction is selected and
     * disables them for any other button. The field text is left untouched, so earlier values
     * return when the option is chosen again.
     */
    private void handleRadioButtons1() {
        boolean isSpecified = jRadioButtonProjectionTypeUserSpecifiedDirection.isSelected();
        jTextFieldProjectionDirectionX.setEnabled(isSpecified);
        jTextFieldProjectionDirectionY.setEnabled(isSpecified);
        jTextFieldProjectionDirectionZ.setEnabled(isSpecified);
    }
    
    private void jButtonPatchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPatchActionPerformed
        doPatch();
    }//GEN-LAST:event_jButtonPatchActionPerformed

    /**
     * Opens a directories-only chooser that starts at the shared directory. On approval it stores
     * the absolute path back into MergeDataSetDialog.AuxFilesDirectory and shows it in the field,
     * so the next chooser opens there.
     */
    private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setDialogTitle("Choose Directory ...");
        fc.setCurrentDirectory((new File(MergeDataSetDialog.AuxFilesDirectory)));
        int result = fc.showOpenDialog(this);
        // Cancel, closing the chooser or an error result leaves both the shared directory and the
        // text field unchanged.
        if (result != JFileChooser.APPROVE_OPTION) {
            return;
        }
        MergeDataSetDialog.AuxFilesDirectory = fc.getSelectedFile().getAbsolutePath();
        jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
    }//GEN-LAST:event_jButtonChooseDirectoryActionPerformed
    
    private void jButtonWriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonWriteActionPerformed
        doWrite();
    }//GEN-LAST:event_jButtonWriteActionPerformed
    
    /**
     * Takes the shared dataset and builds the mapping through createFace2VertexMapping when
     * getL2VT returns null. It then lists the pair-type regions in both combo boxes, checks the
     * original dataset, and finally builds _pd. Any exception is only printed, so a failure part
     * way leaves later fields such as _pd unset.
     */
    protected void loadDataset() {
        try {
            // If LoadFromDataSetDialog._d is null, the next line throws and the catch below prints
            // the exception, leaving both _d and _pd null.
            _d = LoadFromDataSetDialog._d;
            _type = _d.getDataSetType();
            // Runs before doCheckOriginal, which checks the orientation of the L2VT data of this
            // same dataset.
            if (_d.getL2VT() == null) {
                _d.createFace2VertexMapping();
            }
            // Clearing first keeps the lists free of duplicates if this protected method runs
            // again on the same dialog.
            jComboBoxRegion1.removeAllItems();
            jComboBoxRegion2.removeAllItems();
            int npair = 0;
            for (int i=0; i<_d.getNumberOfRegions(); i++) {
                Region r = _d.getRegion(i);
                // Only pair-type regions are offered, and each name goes into both lists in the
                // same order. Index i therefore names the same region in either box.
                if (r.isTypePair()) {
                    String name = r.getName();
                    jComboBoxRegion1.addItem(name);
                    jComboBoxRegion2.addItem(name);
                    npair++;
                }
            }
            // With exactly one pair region, both boxes select it and doPatch will refuse to patch
            // it with itself. With none, nothing is selected.
            if (npair > 0) {
                jComboBoxRegion1.setSelectedIndex(0);
                jComboBoxRegion2.setSelectedIndex(0);
            }
            // With two or more pair regions, the second box moves to index 1, so the default
            // choice is the first two distinct regions; for example, names A, B and C give A and
            // B.
            if (npair > 1) {
                jComboBoxRegion2.setSelectedIndex(1);
            }
            doCheckOriginal();
            // Assigned only after the checks have run, so any exception thrown earlier in this
            // method leaves _pd at its previous value.
            _pd = PolyhedralPatchedDataSet2.makePolyhedralPatchedDataSet2(_d);
            AcrSystem.out.println("Finished loading dataset.");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes the current _pd under a prefix made from the directory and the base name. The mesh is
     * written through MeshlessWriter, then periodic regions save their data into the directory,
     * then a .loc file of locate commands is written when any exist. Each validation failure sets
     * a status message and returns before anything is written.
     */
    protected void doWrite() {
        try {
            if (null == _pd) {
                AcrSystem.err.println("No dataset loaded.");
                jTextFieldStatus.setText("No dataset loaded.");
                return;
            }
            // The directory comes from the text field, so a path typed by hand is used even though
            // it is never stored in the shared static directory. An empty or all-blank entry fails
            // the length check after trimming.
            String dir = jTextFieldOutputDirectory.getText().trim();
            if (null == dir || dir.length() < 1) {
                jTextFieldStatus.setText("ERROR: in directory name.");
                return;
            }
            String prefix = jTextFieldBaseFileName.getText().trim();
            if (null == prefix || prefix.length() < 1) {
                jTextFieldStatus.setText("ERROR: in file name.");
                return;
            }
            // The base name is appended directly to the result of
            // FreeFormReader.fixDirectoryNames, so any separator between directory and name must
            // come from that call.
            prefix = FreeFormReader.fixDirectoryNames(dir) + prefix;
            // MeshlessWriter.write receives the prefix rather than a complete file name, and the
            // names of the files it writes are derived from that prefix.
            MeshlessWriter.write(prefix, _pd);
            if (_pd.getNumberOfRegions() > 0) {
                int nr = _pd.getNumberOfRegions();
                for (int i=0; i<nr; i++) {
                    Region r = _pd.getRegion(i);
                    // Periodic region data goes to the plain directory rather than under the
                    // prefix, and a null second argument is passed.
                    if (r.isTypePeriodic()) {
                        ((Periodic)r).saveDataInFile(dir, null);
                    }
                }
                // Locate commands are written one per line to prefix + ".loc", and a FileWriter
                // without the append flag replaces any existing file. An empty array writes no
                // file, so a .loc left by an earlier write with the same prefix stays in place.
                String[] locs = _pd.getAllLocateCommands();
                if (locs.length > 0) {
                    PrintWriter out = new PrintWriter(new FileWriter(prefix + ".loc"));
                    for (int i=0; i<locs.length; i++) {
                        out.println(locs[i]);
                    }
                    out.flush();
                    out.close();
                }
            }
            // The status shows the prefix, not the names of the individual files written.
            jTextFieldStatus.setText("successfully written to: " + prefix);
        }
        catch (Exception e) {
            e.printStackTrace();
            jTextFieldStatus.setText("Error creating dataset.");
        }
    }
    
    /**
     * Reads the two region names and all settings from the form, calls patch on _pd, then compacts
     * it and runs the checks. Validation runs in order: the same-region test, the projection
     * parameters, then tolerance and cutoff. A failure at any of these steps returns before patch
     * is called.
     */
    protected void doPatch() {
        try {
            // With empty combo boxes these names are null, and the equals call below throws. The
            // outer catch reports that as "Error !".
            String region1 = (String)jComboBoxRegion1.getSelectedItem();
            String region2 = (String)jComboBoxRegion2.getSelectedItem();
            // Names are compared, so choosing the same entry in both boxes is rejected before any
            // number is parsed.
            if (region1.equals(region2)) {
                jTextFieldStatus.setText("Cannot patch same regions.");
                return;
            }
            // vect stays null for the curved and planar projections. Only the two parameterized
            // types fill it.
            double[] vect = null;
            
            // get various settings ...
            
            // projection type: 0 curved, 1 planar, 2 direction cosines, 3 vertical cylinder
            int projectionType = 1;
            // The buttons are tested in a fixed order. Because the group keeps exactly one
            // selected, that order does not change the result.
            if (jRadioButtonProjectionTypePlanarAutoCompute.isSelected()) {
                projectionType = 1;
            }
            else if (jRadioButtonProjectionTypeUserSpecifiedDirection.isSelected()) {
                projectionType = 2;
                // A non-numeric direction cosine throws NumberFormatException to the outer catch,
                // so patch is not called and the status reads "Error !". The three values are
                // passed exactly as typed, without normalization.
                double x = Double.parseDouble(jTextFieldProjectionDirectionX.getText().trim());
                double y = Double.parseDouble(jTextFieldProjectionDirectionY.getText().trim());
                double z = Double.parseDouble(jTextFieldProjectionDirectionZ.getText().trim());
                vect = new double[] {x, y, z};
            }
            else if (jRadioButtonProjectionTypeCurved.isSelected()) {
                projectionType = 0;
            }
            else if (jRadioButtonProjectTypeVerticalCylinder.isSelected()) {
                projectionType = 3;
                // Same parse rule as for the cosines: any bad number here aborts the patch through
                // the outer catch.
                double R = Double.parseDouble(jTextFieldVerticalCylinderRadius.getText().trim());
                double XC = Double.parseDouble(jTextFieldCenterX.getText().trim());
                double YC = Double.parseDouble(jTextFieldCenterY.getText().trim());
                double ZC = Double.parseDouble(jTextFieldCenterZ.getText().trim());
                double add2PI = 1.0;  // positive flag: add 2 PI to negative angles
                if (! jCheckBoxAdd2PI_to_theta.isSelected()) {
                    add2PI = -1.0;
                }
                // For type 3, vect holds the radius, center X, Y and Z, then the sign flag. For
                // example, radius 2.5 centered at the origin with the box cleared gives {2.5, 0.0,
                // 0.0, 0.0, -1.0}.
                vect = new double[] {R, XC, YC, ZC, add2PI};
            }
            boolean alg = jCheckBoxUseConformingAlgorithm.isSelected();
            
            // start main patching ...
            
            try {
                // Parsed on every PATCH, so edits to these fields take effect on the next patch
                // without reopening the dialog.
                _tolerance = Double.parseDouble(jTextFieldTolerance.getText().trim());
                _minimumLengthScale = Double.parseDouble(jTextFieldMinimumLengthScale.getText().trim());
                _dummyRun = jCheckBoxDummyRun.isSelected();
                AcrSystem.out.println("Tolerance set to " + _tolerance);
            }
            catch (Exception e) {
                AcrSystem.err.println(e.getMessage());
                jTextFieldStatus.setText("Error getting Tolerance: " + e.getMessage());
                _tolerance = 1.0e-9;
                _minimumLengthScale = 1.0e-4;
                return;
            }
            System.out.println("ABOUT TO START PATCHING.");
            // patch receives region names rather than indices. The same arguments are passed for
            // real and dummy runs, with the dummy flag last.
            _pd.patch(region1, region2,
                    projectionType, vect, alg, _tolerance,
                    _minimumLengthScale, _dummyRun);
            System.out.println("DONE PATCHING.");
            // The status text depends only on the flag. It does not inspect what patch did.
            if (_dummyRun) {
                jTextFieldStatus.setText("Dummy run: reset.");
            }
            else {
                jTextFieldStatus.setText("Patched '" + region1 +
                        "' and '" + region2 + "'");
            }
            // Clearing the box here makes the next PATCH a real patch unless the user ticks it
            // again. _dummyRun itself is refreshed when that next press reads the box.
            jCheckBoxDummyRun.setSelected(false);
            // compact and doCheck run after dummy runs as well as real ones.
            _pd.compact();
            doCheck(); // check after patch
        }
        catch (Exception e) {
            e.printStackTrace();
            jTextFieldStatus.setText("Error !");
        }
    }
    
    /**
     * Hides rather than disposes, so the dialog and its _pd stay available to whatever code holds
     * the instance.
     */
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jButtonCloseActionPerformed
    
    /**
     * Runs the orientation and cell volume checks on _pd. Nothing is returned or shown in the
     * status line, so the results are only what those methods report themselves.
     */
    protected void doCheck() {
        try {
            if (null == _pd) {
                System.err.println("Error: No patched dataset found.");
                return;
            }
            _pd.checkOrientationOfL2VT();
            _pd.checkCellVolumes();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs the same two checks on the source dataset, falling back to LoadFromDataSetDialog._d
     * when _d is unset. loadDataset calls it before _pd is built.
     */
    protected void doCheckOriginal() {
        try {
            if (null == _d) {
                _d = LoadFromDataSetDialog._d;
                if (null == _d) {
                    System.err.println("Error: No dataset loaded.");
                    return;
                }
            }
            _d.checkOrientationOfL2VT();
            _d.checkCellVolumes();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Form components, each created and laid out in initComponents. The handlers and doPatch,
     * doWrite and loadDataset read their state directly.
     */
    private javax.swing.JButton jButtonChooseDirectory;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JButton jButtonPatch;
    private javax.swing.JButton jButtonWrite;
    private javax.swing.JCheckBox jCheckBoxAdd2PI_to_theta;
    private javax.swing.JCheckBox jCheckBoxDummyRun;
    private javax.swing.JCheckBox jCheckBoxUseConformingAlgorithm;
    private javax.swing.JComboBox jComboBoxRegion1;
    private javax.swing.JComboBox jComboBoxRegion2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelChooseDirectory;
    private javax.swing.JPanel jPanelChooseRegion;
    private javax.swing.JPanel jPanelMisc;
    private javax.swing.JPanel jPanelNorth;
    private javax.swing.JPanel jPanelProjectionType;
    private javax.swing.JPanel jPanelSettings;
    private javax.swing.JPanel jPanelSouth;
    /**
     * The four projection radio buttons, all members of buttonGroup1.
     */
    private javax.swing.JRadioButton jRadioButtonProjectTypeVerticalCylinder;
    private javax.swing.JRadioButton jRadioButtonProjectionTypeCurved;
    private javax.swing.JRadioButton jRadioButtonProjectionTypePlanarAutoCompute;
    private javax.swing.JRadioButton jRadioButtonProjectionTypeUserSpecifiedDirection;
    private javax.swing.JTextField jTextFieldBaseFileName;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldCenterZ;
    private javax.swing.JTextField jTextFieldMinimumLengthScale;
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JTextField jTextFieldProjectionDirectionX;
    private javax.swing.JTextField jTextFieldProjectionDirectionY;
    private javax.swing.JTextField jTextFieldProjectionDirectionZ;
    private javax.swing.JTextField jTextFieldStatus;
    private javax.swing.JTextField jTextFieldTolerance;
    private javax.swing.JTextField jTextFieldVerticalCylinderRadius;
    // End of variables declaration//GEN-END:variables
    
}
