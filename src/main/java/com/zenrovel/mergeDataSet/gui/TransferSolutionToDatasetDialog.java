/*
 * Presents a Swing dialog that loads a source dataset with its solution and a target dataset,
 * moves the solution onto the target by injection or interpolation, and writes the result. The two
 * dataset-type combos keep _type0 and _type1 current. Those indices decide which file fields are
 * enabled, which filter each browse button offers, and which files Apply reads. The browse
 * handlers read and update MergeDataSetDialog.AuxFilesDirectory, a static directory shared with
 * that class, and copy it into the output location field. Apply builds both datasets, injects, and
 * writes a compact archive plus optional Tecplot and SET NODE files. Close and window closing
 * dispose the dialog and drop both datasets.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.FileFilters.GridlessDataFilter;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshSplitFaceConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;
import com.zenrovel.writers.ArchiveWriter;
import com.zenrovel.writers.SetNodesWriter;
import com.zenrovel.writers.TecplotWriter;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class defines Transfer Solution Dialog
 *
 */
public final class TransferSolutionToDatasetDialog extends JDialog {
    /**
     * _d0 is the source dataset, which receives the archive read from the solution file, and _d1
     * is the target that the solution is moved into. Both are rebuilt on every Apply and set to
     * null when the dialog closes, so they hold nothing before the first Apply or after closing.
     */
    private DataSet                 _d0, _d1;
    /**
     * Selected indices of the source and target type combos: 0 Structured, 1 Unstructured, 2
     * Split, 3 Hybrid, 4 Polyhedral/Gridless. The combo listeners rewrite them on each change, and
     * the browse handlers and Apply branch on these numbers, so the order of the items added in
     * init must stay as it is.
     */
    private int                        _type0, _type1;

	/**
	 * Builds the dialog with a Frame owner; the modal flag goes straight to JDialog, and all setup
	 * is shared through init.
	 */
	public TransferSolutionToDatasetDialog(Frame parent, boolean modal)  {
		super(parent, modal);
		init();
	}
	/**
	 * Same as the Frame constructor but owned by a JDialog, so the dialog can sit on top of
	 * another dialog.
	 */
	public TransferSolutionToDatasetDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		init();
	}
    /**
     * Finishes setup after the components exist: fills both type combos, selects the starting
     * types, presets the output directory and positions the window.
     */
    private void init() {
        // Must run first, because setSelectedIndex below fires the combo listeners, and those
        // enable and disable text fields and buttons that only exist after this call.
        initComponents();
        jComboBoxDatasetType0.addItem("Structured");
        jComboBoxDatasetType0.addItem("Unstructured");
        jComboBoxDatasetType0.addItem("Split");
        jComboBoxDatasetType0.addItem("Hybrid");
        jComboBoxDatasetType0.addItem("Polyhedral/Gridless");
        // Selecting index 4 fires jComboBoxDatasetType0ActionPerformed, which sets _type0 and
        // leaves only the coordinates field and its browse button enabled for the source. The
        // explicit assignment stores the same value.
        jComboBoxDatasetType0.setSelectedIndex(4); _type0 = 4;

        jComboBoxDatasetType1.addItem("Structured");
        jComboBoxDatasetType1.addItem("Unstructured");
        jComboBoxDatasetType1.addItem("Split");
        jComboBoxDatasetType1.addItem("Hybrid");
        jComboBoxDatasetType1.addItem("Polyhedral/Gridless");
        // The target starts as Hybrid (index 3), so its listener enables both the coordinates and
        // connectivity rows and disables the split row, which fits the target.xyz and target.hyb
        // defaults.
        jComboBoxDatasetType1.setSelectedIndex(3); _type1 = 3;
        // The output location starts at the shared auxiliary directory; later file choices in the
        // browse handlers overwrite both that static and this field.
        jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);

        // Centers the dialog horizontally and pins it to the top of the screen. getSize is valid
        // here because initComponents ended with pack. On a 1920-pixel-wide screen with a
        // 500-pixel-wide dialog, x = (1920 - 500) / 2 = 710 and y = 0.
        this.setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2, 0);
    }
    /**
     * Makes the Inject and Interpolate radio buttons mutually exclusive; Apply only checks whether
     * Inject is selected.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Makes the 2D and 3D radio buttons mutually exclusive; Apply derives the dimension from
     * whether 3D is selected.
     */
    private ButtonGroup buttonGroupDataset;
    private JButton jButtonBrowseForConnectivityFile0;
    private JButton jButtonBrowseForConnectivityFile1;
    private JButton jButtonBrowseForCoordinatesFile0;
    private JButton jButtonBrowseForCoordinatesFile1;
    private JButton jButtonBrowseForSolutionFile0;
    private JButton jButtonSplitFile0;
    private JButton jButtonSplitFile1;
    private JButton jButtonTargetLocation;
    private JCheckBox jCheckBoxWriteSetNodesFile;
    private JCheckBox jCheckBoxWriteTecplotFile;
    private JComboBox jComboBoxDatasetType0;
    private JComboBox jComboBoxDatasetType1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelSplitFile0;
    private JLabel jLabelSplitFile1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanelInjectionInterpolationOptions;
    private JPanel jPanelLoadSource;
    private JPanel jPanelLoadTarget;
    private JPanel jPanelSetTargetFileNames;
    private JRadioButton jRadioButton2Ddataset;
    private JRadioButton jRadioButton3Ddataset;
    private JRadioButton jRadioButtonInjectSolution;
    private JRadioButton jRadioButtonInterpolateSolution;
    private JTextField jTextFieldCommandsFile;
    private JTextField jTextFieldConnectivityFile0;
    private JTextField jTextFieldConnectivityFile1;
    private JTextField jTextFieldCoordinatesFile0;
    private JTextField jTextFieldCoordinatesFile1;
    /**
     * Read-only status line. The combo listeners report bad indices here, and Apply shows either
     * the written file path or "Error".
     */
    private JTextField jTextFieldMessages;
    /**
     * Parsed as a double by Apply and passed to DataSet.InjectArchive. Text that fails to parse
     * falls back to 1.0E-6.
     */
    private JTextField jTextFieldRelativeTolerance;
    private JTextField jTextFieldSolutionFile0;
    private JTextField jTextFieldSplitFile0;
    private JTextField jTextFieldSplitFile1;
    private JTextField jTextFieldTargetLocation;
    private JTextField jTextFieldTargetName;
    private JTextField jTextFieldTecplotFile;
    private JButton mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton;
    private JButton mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton;

    /**
     * Creates and wires every component. The title label goes north, the status field with Apply
     * and Close goes south, and a center GridBag panel stacks the source, target, interpolation
     * and output panels plus the 2D/3D selector. Combo items and the initial enabled state are not
     * set here; init does that afterwards.
     */
    private void initComponents()   {
        buttonGroup1 = new ButtonGroup();
        buttonGroupDataset = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel11 = new JLabel();
        jPanel2 = new JPanel();
        jTextFieldMessages = new JTextField();
        mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton = new JButton();
        mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton = new JButton();
        jPanel3 = new JPanel();
        jPanelLoadSource = new JPanel();
        jLabel2 = new JLabel();
        jComboBoxDatasetType0 = new JComboBox();
        jLabel3 = new JLabel();
        jTextFieldCoordinatesFile0 = new JTextField();
        jButtonBrowseForCoordinatesFile0 = new JButton();
        jLabel4 = new JLabel();
        jTextFieldConnectivityFile0 = new JTextField();
        jButtonBrowseForConnectivityFile0 = new JButton();
        jLabel5 = new JLabel();
        jTextFieldSolutionFile0 = new JTextField();
        jButtonBrowseForSolutionFile0 = new JButton();
        jLabelSplitFile0 = new JLabel();
        jTextFieldSplitFile0 = new JTextField();
        jButtonSplitFile0 = new JButton();
        jPanelLoadTarget = new JPanel();
        jLabel6 = new JLabel();
        jComboBoxDatasetType1 = new JComboBox();
        jLabel7 = new JLabel();
        jTextFieldCoordinatesFile1 = new JTextField();
        jButtonBrowseForCoordinatesFile1 = new JButton();
        jLabel8 = new JLabel();
        jTextFieldConnectivityFile1 = new JTextField();
        jButtonBrowseForConnectivityFile1 = new JButton();
        jLabelSplitFile1 = new JLabel();
        jTextFieldSplitFile1 = new JTextField();
        jButtonSplitFile1 = new JButton();
        jPanelInjectionInterpolationOptions = new JPanel();
        jRadioButtonInjectSolution = new JRadioButton();
        jRadioButtonInterpolateSolution = new JRadioButton();
        jLabel1 = new JLabel();
        jTextFieldRelativeTolerance = new JTextField();
        jPanelSetTargetFileNames = new JPanel();
        jLabel9 = new JLabel();
        jTextFieldTargetLocation = new JTextField();
        jButtonTargetLocation = new JButton();
        jLabel10 = new JLabel();
        jTextFieldTargetName = new JTextField();
        jCheckBoxWriteTecplotFile = new JCheckBox();
        jLabel12 = new JLabel();
        jTextFieldTecplotFile = new JTextField();
        jCheckBoxWriteSetNodesFile = new JCheckBox();
        jLabel13 = new JLabel();
        jTextFieldCommandsFile = new JTextField();
        jLabel14 = new JLabel();
        jPanel4 = new JPanel();
        jRadioButton2Ddataset = new JRadioButton();
        jRadioButton3Ddataset = new JRadioButton();

        // DISPOSE_ON_CLOSE releases the window on a title-bar close, and the listener below also
        // runs closeDialog, so the dataset references are cleared on that path as well.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Transfer Solution Dialog");
        // Sends a title-bar close through closeDialog, so it has the same teardown as the Close
        // button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) { closeDialog(evt); }
        });

        jLabel11.setText("Inject Solution from one dataset to another");
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel1.add(jLabel11);
        getContentPane().add(jPanel1, "North");

        jPanel2.setLayout(new java.awt.GridBagLayout());
        // Not editable, so only the handlers write to it and the user cannot type into the status
        // line.
        jTextFieldMessages.setEditable(false);
        jTextFieldMessages.setColumns(21);
        jTextFieldMessages.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        jTextFieldMessages.setBackground(java.awt.Color.lightGray);
        jTextFieldMessages.setHorizontalAlignment(SwingConstants.RIGHT);
        // Each component gets a fresh GridBagConstraints, so gridx, gridy, gridwidth and weights
        // set for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        // weightx 1.0 gives all extra horizontal space to the status field, while Apply and Close
        // keep their preferred widths.
        gridBagConstraints36.weightx = 1.0;
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jTextFieldMessages, gridBagConstraints36);
        mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton.setText("Apply");
        mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton.setName("mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton");
        // Apply does all the loading, transfer and writing in one handler on the event thread, so
        // the dialog stays unresponsive until it returns.
        mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButtonActionPerformed(evt); }
        });
        gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton, gridBagConstraints36);
        mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton.setText("Close");
        mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton.setName("mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton");
        mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButtonActionPerformed(evt); }
        });
        gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButton, gridBagConstraints36);
        getContentPane().add(jPanel2, "South");

        jPanel3.setLayout(new java.awt.GridBagLayout());
        jPanelLoadSource.setLayout(new java.awt.GridBagLayout());
        jPanelLoadSource.setBorder(new TitledBorder(new EtchedBorder(), " Load Source Dataset "));
        jLabel2.setText("Dataset Type: ");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel2, gridBagConstraints18);
        jComboBoxDatasetType0.setName("jComboBoxDatasetType0");
        // Registered before init adds any items, so the later selection in init reaches this
        // listener and sets the initial enabled state.
        jComboBoxDatasetType0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { jComboBoxDatasetType0ActionPerformed(evt); }
        });
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jComboBoxDatasetType0, gridBagConstraints18);
        jLabel3.setText("Coordinates File: ");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel3, gridBagConstraints18);
        // Source rows use a three-column grid: label in column 0, text field in column 1, browse
        // button in column 2.
        jTextFieldCoordinatesFile0.setColumns(12);
        jTextFieldCoordinatesFile0.setText("source.1gl");
        jTextFieldCoordinatesFile0.setName("jTextFieldCoordinatesFile0");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldCoordinatesFile0, gridBagConstraints18);
        jButtonBrowseForCoordinatesFile0.setText("...");
        jButtonBrowseForCoordinatesFile0.setName("jButtonBrowseForCoordinatesFile0");
        jButtonBrowseForCoordinatesFile0.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonBrowseForCoordinatesFile0ActionPerformed(evt); }
        });
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForCoordinatesFile0, gridBagConstraints18);
        jLabel4.setText("Connectivity File: ");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel4, gridBagConstraints18);
        jTextFieldConnectivityFile0.setColumns(12);
        jTextFieldConnectivityFile0.setName("jTextFieldConnectivityFile0");
        // Starts disabled; init then selects source type 4, and that listener keeps connectivity
        // disabled.
        jTextFieldConnectivityFile0.setEnabled(false);
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldConnectivityFile0, gridBagConstraints18);
        jButtonBrowseForConnectivityFile0.setText("...");
        jButtonBrowseForConnectivityFile0.setName("jButtonBrowseForConnectivityFile0");
        jButtonBrowseForConnectivityFile0.setEnabled(false);
        jButtonBrowseForConnectivityFile0.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonBrowseForConnectivityFile0ActionPerformed(evt); }
        });
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForConnectivityFile0, gridBagConstraints18);
        jLabel5.setText("Solution File: ");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        // The solution row is placed at grid row 4 even though it is added before the split row at
        // row 3. The gridy value, not the order of adding, puts the split row above the solution
        // row.
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel5, gridBagConstraints18);
        jTextFieldSolutionFile0.setColumns(12);
        jTextFieldSolutionFile0.setText("source.sav");
        jTextFieldSolutionFile0.setName("jTextFieldSolutionFile0");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSolutionFile0, gridBagConstraints18);
        jButtonBrowseForSolutionFile0.setText("...");
        jButtonBrowseForSolutionFile0.setName("jButtonBrowseForSolutionFile0");
        jButtonBrowseForSolutionFile0.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonBrowseForSolutionFile0ActionPerformed(evt); }
        });
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForSolutionFile0, gridBagConstraints18);
        jLabelSplitFile0.setText("Split File: ");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabelSplitFile0, gridBagConstraints18);
        jTextFieldSplitFile0.setColumns(12);
        // Left enabled here, but init's selection of source type 4 disables it along with its
        // browse button.
        jTextFieldSplitFile0.setText("source.blk");
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSplitFile0, gridBagConstraints18);
        jButtonSplitFile0.setText("...");
        // Stays disabled until the source type is set to Split (index 2) in
        // jComboBoxDatasetType0ActionPerformed.
        jButtonSplitFile0.setEnabled(false);
        jButtonSplitFile0.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonSplitFile0ActionPerformed(evt); }
        });
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonSplitFile0, gridBagConstraints18);
        // Places the source panel in row 1 of the center panel; the target, options and output
        // panels follow in rows 2, 3 and 4.
        gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        jPanel3.add(jPanelLoadSource, gridBagConstraints36);
        jPanelLoadTarget.setLayout(new java.awt.GridBagLayout());
        jPanelLoadTarget.setBorder(new TitledBorder(new EtchedBorder(), " Load Target Dataset "));
        jLabel6.setText("Dataset Type: ");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        // The target panel uses a bottom inset of 4 instead of 2, so its rows sit slightly further
        // apart than the source rows.
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jLabel6, gridBagConstraints21);
        jComboBoxDatasetType1.setName("jComboBoxDatasetType1");
        jComboBoxDatasetType1.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jComboBoxDatasetType1ActionPerformed(evt); }
        });
        gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jComboBoxDatasetType1, gridBagConstraints21);
        jLabel7.setText("Coordinates File: ");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jLabel7, gridBagConstraints21);
        jTextFieldCoordinatesFile1.setColumns(11);
        jTextFieldCoordinatesFile1.setText("target.xyz");
        jTextFieldCoordinatesFile1.setName("jTextFieldCoordinatesFile1");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jTextFieldCoordinatesFile1, gridBagConstraints21);
        jButtonBrowseForCoordinatesFile1.setText("...");
        jButtonBrowseForCoordinatesFile1.setName("jButtonBrowseForCoordinatesFile1");
        jButtonBrowseForCoordinatesFile1.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonBrowseForCoordinatesFile1ActionPerformed(evt); }
        });
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jButtonBrowseForCoordinatesFile1, gridBagConstraints21);
        jLabel8.setText("Connectivity File: ");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jLabel8, gridBagConstraints21);
        jTextFieldConnectivityFile1.setColumns(11);
        jTextFieldConnectivityFile1.setText("target.hyb");
        jTextFieldConnectivityFile1.setName("jTextFieldConnectivityFile1");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jTextFieldConnectivityFile1, gridBagConstraints21);
        jButtonBrowseForConnectivityFile1.setText("...");
        jButtonBrowseForConnectivityFile1.setName("jButtonBrowseForConnectivityFile1");
        jButtonBrowseForConnectivityFile1.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonBrowseForConnectivityFile1ActionPerformed(evt); }
        });
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jButtonBrowseForConnectivityFile1, gridBagConstraints21);
        jLabelSplitFile1.setText("Split File: ");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jLabelSplitFile1, gridBagConstraints21);
        jTextFieldSplitFile1.setColumns(12);
        jTextFieldSplitFile1.setText("target.blk");
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jTextFieldSplitFile1, gridBagConstraints21);
        jButtonSplitFile1.setText("...");
        // Disabled until the target type is set to Split; init's selection of Hybrid keeps it
        // disabled.
        jButtonSplitFile1.setEnabled(false);
        jButtonSplitFile1.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonSplitFile1ActionPerformed(evt); }
        });
        gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(0, 2, 4, 2);
        jPanelLoadTarget.add(jButtonSplitFile1, gridBagConstraints21);
        gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 2;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        // Target panel in row 2 of the center panel, directly below the source panel.
        jPanel3.add(jPanelLoadTarget, gridBagConstraints36);
        jPanelInjectionInterpolationOptions.setLayout(new java.awt.GridBagLayout());
        jPanelInjectionInterpolationOptions.setBorder(new TitledBorder(new EtchedBorder(), " Interpolation Options "));
        // Inject is the default, so Apply calls InjectArchive with mode 0 unless Interpolate is
        // picked, which gives mode 1.
        jRadioButtonInjectSolution.setSelected(true);
        jRadioButtonInjectSolution.setText("Inject Solution");
        buttonGroup1.add(jRadioButtonInjectSolution);
        jRadioButtonInjectSolution.setName("jRadioButtonInjectSolution");
        GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        jPanelInjectionInterpolationOptions.add(jRadioButtonInjectSolution, gridBagConstraints22);
        jRadioButtonInterpolateSolution.setText("Interpolate Solution");
        buttonGroup1.add(jRadioButtonInterpolateSolution);
        jRadioButtonInterpolateSolution.setName("jRadioButtonInterpolateSolution");
        gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        jPanelInjectionInterpolationOptions.add(jRadioButtonInterpolateSolution, gridBagConstraints22);
        jLabel1.setText("Relative Tolerance: ");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        jPanelInjectionInterpolationOptions.add(jLabel1, gridBagConstraints22);
        jTextFieldRelativeTolerance.setColumns(6);
        // This default text matches the fallback value in Apply, so an untouched field and a field
        // that fails to parse give the same tolerance.
        jTextFieldRelativeTolerance.setText("1.0E-06");
        jTextFieldRelativeTolerance.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRelativeTolerance.setName("jTextFieldRelativeTolerance");
        gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        jPanelInjectionInterpolationOptions.add(jTextFieldRelativeTolerance, gridBagConstraints22);
        gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 3;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        // Interpolation options in row 3 of the center panel.
        jPanel3.add(jPanelInjectionInterpolationOptions, gridBagConstraints36);
        jPanelSetTargetFileNames.setLayout(new java.awt.GridBagLayout());
        jPanelSetTargetFileNames.setBorder(new TitledBorder(new EtchedBorder(), " Set Target Solution File Name "));
        jLabel9.setText("Location (directory): ");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jLabel9, gridBagConstraints31);
        jTextFieldTargetLocation.setColumns(12);
        jTextFieldTargetLocation.setName("jTextFieldTargetLocation");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jTextFieldTargetLocation, gridBagConstraints31);
        jButtonTargetLocation.setText("...");
        jButtonTargetLocation.setName("jButtonTargetLocation");
        jButtonTargetLocation.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) { jButtonTargetLocationActionPerformed(evt); }
        });
        gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jButtonTargetLocation, gridBagConstraints31);
        jLabel10.setText("Name: ");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jLabel10, gridBagConstraints31);
        jTextFieldTargetName.setColumns(12);
        jTextFieldTargetName.setText("target.sav");
        jTextFieldTargetName.setName("jTextFieldTargetName");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 1;
        // gridwidth 2 lets the name field span the text and button columns, since this row has no
        // browse button.
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jTextFieldTargetName, gridBagConstraints31);
        jCheckBoxWriteTecplotFile.setText("Also write TecPlot file");
        jCheckBoxWriteTecplotFile.setName("jCheckBoxWriteTecplotFile");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 2;
        // gridwidth 3 stretches the checkbox across all three columns of the output panel.
        gridBagConstraints31.gridwidth = 3;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(5, 2, 2, 2);
        jPanelSetTargetFileNames.add(jCheckBoxWriteTecplotFile, gridBagConstraints31);
        jLabel12.setText("Tecplot filename: ");
        gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 3;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jLabel12, gridBagConstraints31);
        jTextFieldTecplotFile.setColumns(8);
        jTextFieldTecplotFile.setText("target.dat");
        jTextFieldTecplotFile.setName("jTextFieldTecplotFile");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 3;
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jTextFieldTecplotFile, gridBagConstraints31);
        // When checked, Apply passes the target dataset, its first archive, the commands file path
        // and the output directory to SetNodesWriter.write.
        jCheckBoxWriteSetNodesFile.setText("Also, split variables into SET NODE commands");
        jCheckBoxWriteSetNodesFile.setName("jCheckBoxWriteSetNodesFile");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 4;
        gridBagConstraints31.gridwidth = 3;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jCheckBoxWriteSetNodesFile, gridBagConstraints31);
        jLabel13.setText("Commands File:");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 5;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jLabel13, gridBagConstraints31);
        jTextFieldCommandsFile.setText("target.inp");
        jTextFieldCommandsFile.setName("jTextFieldCommandsFile");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 5;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jTextFieldCommandsFile, gridBagConstraints31);
        jLabel14.setText("Each variable will be written into Variable.dat file.");
        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 6;
        gridBagConstraints31.gridwidth = 3;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanelSetTargetFileNames.add(jLabel14, gridBagConstraints31);
        gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 4;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        // Output file settings in row 4 of the center panel.
        jPanel3.add(jPanelSetTargetFileNames, gridBagConstraints36);
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Select Dataset"));
        jRadioButton2Ddataset.setText("2D");
        buttonGroupDataset.add(jRadioButton2Ddataset);
        jRadioButton2Ddataset.setName("jRadioButton2Ddataset");
        jPanel4.add(jRadioButton2Ddataset);
        // 3D is the default, so Apply uses dimension 3 for both datasets unless 2D is chosen.
        jRadioButton3Ddataset.setSelected(true);
        jRadioButton3Ddataset.setText("3D");
        buttonGroupDataset.add(jRadioButton3Ddataset);
        jRadioButton3Ddataset.setName("jRadioButton3Ddataset");
        jPanel4.add(jRadioButton3Ddataset);
        gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        // Added with default constraints and no explicit gridx or gridy, so its cell is placed
        // relative to the panels added before it rather than at a fixed row.
        jPanel3.add(jPanel4, gridBagConstraints36);
        getContentPane().add(jPanel3, "Center");

        // Sizes the dialog to its preferred layout; init relies on this size when it centers the
        // window.
        pack();
    }


	/**
	 * Picks the target split file. Unlike the other file browsers, it starts in the shared
	 * directory but does not update it, and cancelling leaves the field unchanged.
	 */
	private void jButtonSplitFile1ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose Split File  ...");
		chooser.setFileFilter(new UnstructuredMeshSplitFaceConnectivityFileFilter());
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
		    jTextFieldSplitFile1.setText(chooser.getSelectedFile().getAbsolutePath());
		}
		return;
	}
	/**
	 * Picks the source split file. It uses the same filter and starting directory as the target
	 * version, and it also leaves the shared directory unchanged.
	 */
	private void jButtonSplitFile0ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose Split File  ...");
		chooser.setFileFilter(new UnstructuredMeshSplitFaceConnectivityFileFilter());
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
		    jTextFieldSplitFile0.setText(chooser.getSelectedFile().getAbsolutePath());
		}
		return;
	}
	/**
	 * Picks a directory, not a file. On approval it stores the choice in the shared static, so
	 * later choosers here start there, and it copies the choice into the output location field.
	 */
	private void jButtonTargetLocationActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle("Choose Target Solution File Location  ...");
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
		    jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Picks the target connectivity file. The title and filter follow _type1: Unstructured and
	 * Split share one filter, and Hybrid uses its own. For types 0 and 4 the chooser keeps its
	 * defaults, but the combo listener disables this button for those types.
	 */
	private void jButtonBrowseForConnectivityFile1ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (1 == _type1 || 2 == _type1) {
			chooser.setDialogTitle("Choose Unstructured Connectivity File  ...");
			chooser.setFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
		} else if (3 == _type1) {
		    chooser.setDialogTitle("Choose Hybrid Connectivity File  ...");
		    chooser.setFileFilter(new HybridMeshConnectivityFilter());
		}
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldConnectivityFile1.setText(chooser.getSelectedFile().getAbsolutePath());
			// After approval, getCurrentDirectory is the folder the user ended in, normally the
			// one holding the chosen file. That folder becomes the shared directory and the output
			// location, so outputs default to sitting next to the inputs.
			MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		    jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Picks the target coordinates file. Structured uses a grid filter; Unstructured, Split and
	 * Hybrid share the vertex-coordinates filter; Polyhedral/Gridless uses its own filter. On
	 * approval it updates the shared directory and output location like the other file browsers.
	 */
	private void jButtonBrowseForCoordinatesFile1ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (0 == _type1) {
			chooser.setDialogTitle("Choose Structured Coordinates File  ...");
			chooser.setFileFilter(new StructuredGridFileFilter());
		} else if (1 == _type1 || 2 == _type1 || 3 == _type1) {
			chooser.setDialogTitle("Choose Unstructured Coordinates File  ...");
			chooser.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
		} else if (4 == _type1) {
		    chooser.setDialogTitle("Choose Polyhedral / Gridless File  ...");
		    chooser.setFileFilter(new GridlessDataFilter());
		}
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldCoordinatesFile1.setText(chooser.getSelectedFile().getAbsolutePath());
		    MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		    jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Syncs _type1 with the target combo and enables only the inputs that type needs. Structured
	 * and Gridless need coordinates only. Unstructured and Hybrid also need connectivity. Split
	 * needs coordinates, connectivity and a split file.
	 */
	private void jComboBoxDatasetType1ActionPerformed(ActionEvent e) {
		_type1 = jComboBoxDatasetType1.getSelectedIndex();
    	if (0 == _type1) {
    		jTextFieldCoordinatesFile1.setEnabled(true);
    		jButtonBrowseForCoordinatesFile1.setEnabled(true);
    		jTextFieldConnectivityFile1.setEnabled(false);
    		jButtonBrowseForConnectivityFile1.setEnabled(false);
    		jTextFieldSplitFile1.setEnabled(false);
    		jButtonSplitFile1.setEnabled(false);
    	} else if (1 == _type1 || 2 == _type1 || 3 == _type1) {
    		jTextFieldCoordinatesFile1.setEnabled(true);
    		jButtonBrowseForCoordinatesFile1.setEnabled(true);
    		jTextFieldConnectivityFile1.setEnabled(true);
    		jButtonBrowseForConnectivityFile1.setEnabled(true);
    		// Only Split (index 2) needs the split-file row; the other mesh types in this branch
    		// disable it again, so switching away from Split greys it out.
    		if (2 == _type1) {
    			jTextFieldSplitFile1.setEnabled(true);
    			jButtonSplitFile1.setEnabled(true);
    		} else {
    			jTextFieldSplitFile1.setEnabled(false);
				jButtonSplitFile1.setEnabled(false);
    		}
    	} else if (4 == _type1) {
            jTextFieldCoordinatesFile1.setEnabled(true);
            jButtonBrowseForCoordinatesFile1.setEnabled(true);
            jTextFieldConnectivityFile1.setEnabled(false);
            jButtonBrowseForConnectivityFile1.setEnabled(false);
            jTextFieldSplitFile1.setEnabled(false);
            jButtonSplitFile1.setEnabled(false);
    	} else {
		    // Reached only for an index outside 0 to 4, such as -1 when the combo has no
		    // selection. The enabled state is left as it was and the index is shown in the status
		    // line.
		    jTextFieldMessages.setText("Error selecting target dataset type: " + _type1);
    	}
		return;
	}
	/**
	 * Picks the source solution file that Apply reads into the source dataset's archive. On
	 * approval it moves the shared directory and output location to that file's folder.
	 */
	private void jButtonBrowseForSolutionFile0ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose Solution File  ...");
	    chooser.setFileFilter(new SaveFileFilter());
	    chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldSolutionFile0.setText(chooser.getSelectedFile().getAbsolutePath());
			MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		    jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Source counterpart of jButtonBrowseForConnectivityFile1ActionPerformed; it branches on
	 * _type0 instead of _type1.
	 */
	private void jButtonBrowseForConnectivityFile0ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (1 == _type0 || 2 == _type0) {
			chooser.setDialogTitle("Choose Unstructured Connectivity File  ...");
			chooser.setFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
		} else if (3 == _type0) {
		    chooser.setDialogTitle("Choose Hybrid Connectivity File  ...");
		    chooser.setFileFilter(new HybridMeshConnectivityFilter());
		}
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldConnectivityFile0.setText(chooser.getSelectedFile().getAbsolutePath());
			MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		    jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Source counterpart of jButtonBrowseForCoordinatesFile1ActionPerformed; it picks the filter
	 * from _type0 and updates the shared directory on approval.
	 */
	private void jButtonBrowseForCoordinatesFile0ActionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (0 == _type0) {
			chooser.setDialogTitle("Choose Structured Coordinates File  ...");
			chooser.setFileFilter(new StructuredGridFileFilter());
		} else if (1 == _type0 || 2 == _type0 || 3 == _type0) {
			chooser.setDialogTitle("Choose Unstructured Coordinates File  ...");
			chooser.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
		} else if (4 == _type0) {
		    chooser.setDialogTitle("Choose Polyhedral / Gridless File  ...");
		    chooser.setFileFilter(new GridlessDataFilter());
		}
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldCoordinatesFile0.setText(chooser.getSelectedFile().getAbsolutePath());
	    	MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
	    	jTextFieldTargetLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
		return;
	}
	/**
	 * Source counterpart of jComboBoxDatasetType1ActionPerformed. It keeps _type0 in sync and
	 * applies the same enable rules to the source rows.
	 */
	private void jComboBoxDatasetType0ActionPerformed(ActionEvent e) {
		_type0 = jComboBoxDatasetType0.getSelectedIndex();
		if (0 == _type0) {
			jTextFieldCoordinatesFile0.setEnabled(true);
			jButtonBrowseForCoordinatesFile0.setEnabled(true);
			jTextFieldConnectivityFile0.setEnabled(false);
			jButtonBrowseForConnectivityFile0.setEnabled(false);
			jTextFieldSplitFile0.setEnabled(false);
			jButtonSplitFile0.setEnabled(false);
		} else if (1 == _type0 || 2 == _type0 || 3 == _type0) {
			jTextFieldCoordinatesFile0.setEnabled(true);
			jButtonBrowseForCoordinatesFile0.setEnabled(true);
			jTextFieldConnectivityFile0.setEnabled(true);
			jButtonBrowseForConnectivityFile0.setEnabled(true);
	    	if (2 == _type0) {
	    		jTextFieldSplitFile0.setEnabled(true);
	    		jButtonSplitFile0.setEnabled(true);
	    	} else {
	    		jTextFieldSplitFile0.setEnabled(false);
				jButtonSplitFile0.setEnabled(false);
	    	}
		} else if (4 == _type0) {
	        jTextFieldCoordinatesFile0.setEnabled(true);
	        jButtonBrowseForCoordinatesFile0.setEnabled(true);
	        jTextFieldConnectivityFile0.setEnabled(false);
	        jButtonBrowseForConnectivityFile0.setEnabled(false);
	        jTextFieldSplitFile0.setEnabled(false);
	        jButtonSplitFile0.setEnabled(false);
		} else {
			jTextFieldMessages.setText("Error selecting source dataset type: " + _type0);
		}
		return;
	}
	/**
	 * Runs the whole transfer using the field values at the moment of the click. It builds the
	 * source dataset and loads its solution, builds the target dataset, injects or interpolates
	 * with the parsed tolerance, writes the target's first archive, and then writes the optional
	 * Tecplot and SET NODE outputs. Any exception stops the remaining steps.
	 */
	private void mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButtonActionPerformed(ActionEvent e) {
		try {
			String coordinatesFile = jTextFieldCoordinatesFile0.getText().trim();
			String connectivityFile = null;
			// Connectivity is read only for Unstructured, Split and Hybrid. Other types pass null,
			// so leftover text in a disabled field is ignored.
			if (1 == _type0 || 2 == _type0 || 3 == _type0) {
				connectivityFile = jTextFieldConnectivityFile0.getText().trim();
			}
			String splitFile = null;
	    	// The split file is passed only for Split (index 2); for every other type it stays
	    	// null.
	    	if (2 == _type0) {
	    		splitFile = jTextFieldSplitFile0.getText().trim();
	    	}
	    	// One dimension is used for both datasets: 3 when the 3D radio is selected, otherwise
	    	// 2.
	    	int dim = 2;
	    	if (jRadioButton3Ddataset.isSelected()) dim = 3;
			// The fourth argument is passed as null for both datasets.
			_d0 = DatasetLoadUtilities.createDataSet2(coordinatesFile, connectivityFile, splitFile, null, _type0, dim);
			String solutionFile = jTextFieldSolutionFile0.getText().trim();
			// Only the source receives a solution; the target is built from geometry alone and
			// gets its field values from the transfer below.
			DatasetLoadUtilities.readArchive(_d0, solutionFile);
		
			coordinatesFile = jTextFieldCoordinatesFile1.getText().trim();
			connectivityFile = null;
			if (1 == _type1 || 2 == _type1 || 3 == _type1) {
				connectivityFile = jTextFieldConnectivityFile1.getText().trim();
			}
			splitFile = null;
	    	if (2 == _type1) {
	    		splitFile = jTextFieldSplitFile1.getText().trim();
	    	}
			_d1 = DatasetLoadUtilities.createDataSet2(coordinatesFile, connectivityFile, splitFile, null, _type1, dim);
			// Starts at the default. If parsing fails, for example on "abc", the stack trace is
			// printed, an error is shown, and the run continues with 1.0E-6. That message is later
			// replaced by "Ok. Wrote ..." or "Error". Text such as "1e-5" parses to 0.00001.
			double eps = 1.e-6;
			try {
				eps = Double.parseDouble(jTextFieldRelativeTolerance.getText().trim());
			} catch (Exception exc) {
				exc.printStackTrace();
				jTextFieldMessages.setText("Error: " + exc.getMessage());
			}
		
			// Mode 0 is sent when Inject is selected and mode 1 when Interpolate is selected; the
			// tolerance is passed either way.
			if (jRadioButtonInjectSolution.isSelected()) {
				DataSet.InjectArchive(_d0, _d1, 0, eps);
			} else {
				DataSet.InjectArchive(_d0, _d1, 1, eps);
			}
			String targetPath = jTextFieldTargetLocation.getText().trim();
			String targetName = jTextFieldTargetName.getText().trim();
			// The target name is appended with no separator of its own, so the joined path relies
			// on the form that fixDirectoryNames returns for the directory text.
			String outputFile = FreeFormReader.fixDirectoryNames(targetPath) + targetName;
			// Only archive 0 of the target is written, both to the compact file and to the Tecplot
			// and SET NODE outputs below.
			Archive arch1 = _d1.getArchive(0);
			ArchiveWriter.writeCompact(arch1, outputFile);
		
			if (jCheckBoxWriteTecplotFile.isSelected()) {
	            String tecplotFilename = jTextFieldTecplotFile.getText().trim();
	            String inputFile = FreeFormReader.fixDirectoryNames(targetPath) + tecplotFilename;
	            // One Tecplot file is written per field record in the target archive.
	            int nFieldRecs = arch1.getNumberOfFieldRecords();
		        for (int i = 0; i < nFieldRecs; i ++) {
		        	FieldRecord fieldRecord = arch1.getFieldRecord(i);
		        	double time = fieldRecord.getTime();
		        	String suffix = "";
		        	// A single record gives the name plus ".tec", for example target.dat.tec.
		        	// Several records add the record time as Java prints a double, so a record at
		        	// time 0.5 becomes target.dat_0.5.tec.
		        	if (nFieldRecs == 1) {
		        		suffix = tecplotFilename + ".tec";
		        	} else {
		        		suffix = tecplotFilename + "_" + time + ".tec";
		        	}
                    String tecplotFile = FreeFormReader.fixDirectoryNames(targetPath) + suffix;
                    System.out.println("Output File : " + outputFile);
                    System.out.println();
			        // Each Tecplot file gets the target dataset, one field record, and the archive
			        // title as its title.
			        TecplotWriter.write(_d1, fieldRecord, tecplotFile, arch1.getTitle());
	            }
            }

			if (jCheckBoxWriteSetNodesFile.isSelected()) {
			 	String commandsFile = jTextFieldCommandsFile.getText().trim();
			 	String purePath = FreeFormReader.fixDirectoryNames(targetPath);
			 	String inputFile = purePath + commandsFile;
		        // The commands file path and its bare directory are passed separately, so the
		        // writer gets both the file and the folder it sits in.
		        SetNodesWriter.write(_d1, arch1, inputFile, purePath);
		 	}
			// Shown only after every selected output has been written; an exception anywhere above
			// skips this line.
			jTextFieldMessages.setText("Ok. Wrote " + outputFile);
			System.out.println("Ok. Wrote " + outputFile);
		} catch (Exception exc) {
			exc.printStackTrace();
			jTextFieldMessages.setText("Error");
		}
		return;
	}
	/**
	 * Close button: hides and disposes the dialog, then drops both datasets.
	 */
	private void mergeDataSet_gui_TransferSolutionToDatasetDialog_cancelButtonActionPerformed(ActionEvent e) {
		this.setVisible(false); // hide the Dialog
        this.dispose(); // free the system resources
        // Clearing the references lets the datasets be garbage-collected even if something still
        // holds this dialog object.
        _d0 = null; _d1 = null;
		return;
	}
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		// Same teardown as the Close button, reached from the window listener registered in
		// initComponents.
		this.setVisible(false); // hide the Dialog
        this.dispose(); // free the system resources
        _d0 = null; _d1 = null;
        return;
	}
	/**
	 * Standalone launcher: opens the dialog non-modal with a new, never-shown JFrame as its owner.
	 * show() is the deprecated equivalent of setVisible(true).
	 */
	public static void main(String args[]) {
        new TransferSolutionToDatasetDialog(new javax.swing.JFrame(), false).show();
    }
}
