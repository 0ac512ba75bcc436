/*
 * Appends up to four more meshes onto a dataset that LoadFromDataSetDialog has already loaded,
 * through a Swing dialog with a five-row grid. Row 1 shows that dataset's files read-only. Rows
 * 2–5 each take a mesh type and coordinate, connectivity, split-connectivity and regions paths,
 * picked with file choosers that share MergeDataSetDialog.AuxFilesDirectory. Append builds one
 * DataSet per checked row through createDataSet and its type-specific helpers, then appends them
 * all to the current dataset. It then optionally merges duplicate vertices, unionizes duplicate
 * regions, and writes the result back to both _d and LoadFromDataSetDialog._d, so later appends
 * build on it.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.HybridConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.readers.UnstructuredConnectivityReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshSplitFaceConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.IOUtilities;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * State lives in _d, which is the dataset being extended, and in _datasetVector, which is rebuilt
 * on every Append. Every widget field is created in initComponents, so each other method relies on
 * that call having run first in the constructor.
 */
public class AppendDataSetDialog extends JDialog{
    

    
	private DataSet _dataSet;
	/**
	 * Starts as LoadFromDataSetDialog._d in initDataset. Each completed Append replaces it with
	 * the appended result and writes the same object back to that static field.
	 */
	private DataSet _d;
	/**
	 * Rebuilt on every Append: index 0 holds _d, followed by one entry per checked row 2–5 in row
	 * order. The whole list is then passed to
	 * UnstructuredDataSet.makeDataSetByAppendingDataSetList.
	 */
	private Vector _datasetVector = null;
	/**
	 * Combo labels for every row. The selected index, not the label, is what createDataSet,
	 * openFileDialog_Cnc and openFileDialog_SplitCnc switch on, so reordering this array changes
	 * which reader a row uses. Indices 3 and 4 both go down the polyhedral path, and index 5 goes
	 * down the split-face path.
	 */
	private String[] _type = {"Structured","Unstructured","hybrid","Polyhedral","Gridless",
        "Unstructured Split Face"};
	/**
	 * Order matters: initComponents must create every widget before initDataset writes into row 1
	 * and disables it.
	 */
	public  AppendDataSetDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		_datasetVector = new Vector();
		initComponents();
		initCombos();
		initDataset();
		// Runs after pack() in initComponents, so the dialog ends up a fixed 750 by 350 rather
		// than its packed preferred size.
		setSize(750,350);
		
	}

	private void initCombos() {
	}


	/**
	 * Copies the dataset and file paths held statically by LoadFromDataSetDialog into row 1 and
	 * locks that row. Row 1 stands for _d itself, and Append never builds anything from row 1's
	 * fields; only rows 2–5 become new datasets.
	 */
	private void initDataset()
	{
		// Must be non-null before Append is pressed. The handler calls _d.getDim() first, and a
		// NullPointerException there is caught by its outer catch and shown only as "Error !".
		_d = LoadFromDataSetDialog._d;
		 jCheckBox1.setSelected(true);
		 // With its checkbox disabled, row 1 stays checked, and user clicks cannot reach
		 // jCheckBox1ActionPerformed to toggle its fields.
		 jCheckBox1.setEnabled(false);
		 jComboBox1.setEnabled(false);
		 // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
		 // or above the item count, which is 6 here. The stored type must therefore be one of the
		 // six positions of _type.
		 jComboBox1.setSelectedIndex(LoadFromDataSetDialog._type);
		xyzText1.setText(LoadFromDataSetDialog._xyzFile);
		// setEditable(false) keeps the loaded path visible and selectable while blocking edits;
		// the same is done for each of row 1's path fields below.
		xyzText1.setEditable(false);
		cncText1.setText(LoadFromDataSetDialog._cncFile);
		cncText1.setEditable(false);
		splitcncText1.setText(LoadFromDataSetDialog._splitcncFile);
		splitcncText1.setEditable(false);
		 locText1.setText(LoadFromDataSetDialog._regionFile);
		 locText1.setEditable(false);
		 xyzButton1.setEnabled(false);
		 cncButton1.setEnabled(false);
		 locButton1.setEnabled(false);
	}
	
   
    
    /**
     * Builds the widget tree. centerPanel is a GridBagLayout with header row 0, file rows 1–5 and
     * an options row 6. Its columns are: 0 checkbox, 1 type combo, 2–3 xyz text and chooser, 4–5
     * cnc, 6–7 split cnc, 8–9 loc. buttonPanel goes at the bottom and a caption panel at the top,
     * all inside MainPanel.
     */
    private void initComponents() {
    	
        MainPanel = new JPanel();
        centerPanel = new JPanel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jCheckBox5 = new JCheckBox();
        jComboBox1 = new JComboBox(_type);
        jComboBox2 = new JComboBox(_type);
        jComboBox3 = new JComboBox(_type);
        jComboBox4 = new JComboBox(_type);
        jComboBox5 = new JComboBox(_type);
        xyzText1 = new JTextField();
        xyzText2 = new JTextField();
        xyzText3 = new JTextField();
        xyzText4 = new JTextField();
        xyzText5 = new JTextField();
        xyzButton1 = new JButton();
        xyzButton2 = new JButton();
        xyzButton3 = new JButton();
        xyzButton4 = new JButton();
        xyzButton5 = new JButton();
        cncText1 = new JTextField();
        cncText2 = new JTextField();
        cncText3 = new JTextField();
        cncText4 = new JTextField();
        cncText5 = new JTextField();
        cncButton1 = new JButton();
        cncButton2 = new JButton();
        cncButton3 = new JButton();
        cncButton4 = new JButton();
        cncButton5 = new JButton();
        locText1 = new JTextField();
        locText2 = new JTextField();
        locText3 = new JTextField();
        locText4 = new JTextField();
        locText5 = new JTextField();
        locButton1 = new JButton();
        locButton2 = new JButton();
        locButton3 = new JButton();
        locButton4 = new JButton();
        locButton5 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jCheckBoxMergeDuplicateVertices = new JCheckBox();
        jTextFieldVertexMergingTolerance = new JTextField();
        jLabel8 = new JLabel();
        splitcncText1 = new JTextField();
        splitcncText2 = new JTextField();
        splitcncText3 = new JTextField();
        splitcncText4 = new JTextField();
        splitcncText5 = new JTextField();
        splitcncButton1 = new JButton();
        splitcncButton2 = new JButton();
        splitcncButton3 = new JButton();
        splitcncButton4 = new JButton();
        splitcncButton5 = new JButton();
        jLabel6 = new JLabel();
        buttonPanel = new JPanel();
        jTextFieldStatus = new JTextField();
        mergeDataSet_gui_AppendDataSetDialog_cancelButton = new JButton();
        mergeDataSet_gui_AppendDataSetDialog_applyButton = new JButton();
        jPanel1 = new JPanel();
        jLabel7 = new JLabel();

        setTitle("Append 3D datasets.");
        // With DO_NOTHING_ON_CLOSE, the title-bar close does not hide the dialog on its own. The
        // Close button's handler is what hides and disposes it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        MainPanel.setLayout(new BorderLayout());

        centerPanel.setLayout(new GridBagLayout());

        centerPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select the Grid Files ", TitledBorder.LEFT, TitledBorder.TOP));
        // Rows 1 and 2 start checked with enabled fields. Rows 3–5 start unchecked with their text
        // fields and buttons disabled, which is the same state their checkbox handlers produce for
        // an unchecked box.
        jCheckBox1.setSelected(true);
        jCheckBox1.setName("jCheckBox1"); // NOI18N
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints for each widget resets every field to its default. Reusing
        // the previous object would carry over its gridx, weightx, fill and insets.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jCheckBox1, gridBagConstraints);

        jCheckBox2.setSelected(true);
        jCheckBox2.setName("jCheckBox2"); // NOI18N
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jCheckBox2, gridBagConstraints);

        jCheckBox3.setName("jCheckBox3"); // NOI18N
        jCheckBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jCheckBox3, gridBagConstraints);

        jCheckBox4.setName("jCheckBox4"); // NOI18N
        jCheckBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jCheckBox4, gridBagConstraints);

        jCheckBox5.setName("jCheckBox5"); // NOI18N
        jCheckBox5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jCheckBox5, gridBagConstraints);

        // The combo listeners forward to handlers with empty bodies. A changed type takes effect
        // only when a chooser button or Append next reads getSelectedIndex() on that combo.
        jComboBox1.setName("jComboBox1"); // NOI18N
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jComboBox1, gridBagConstraints);

        jComboBox2.setName("jComboBox2"); // NOI18N
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jComboBox2, gridBagConstraints);

        jComboBox3.setName("jComboBox3"); // NOI18N
        jComboBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jComboBox3, gridBagConstraints);

        jComboBox4.setName("jComboBox4"); // NOI18N
        jComboBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jComboBox4, gridBagConstraints);

        jComboBox5.setName("jComboBox5"); // NOI18N
        jComboBox5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(jComboBox5, gridBagConstraints);

        // Path fields start as a single space. Append trims every path, so an untouched field
        // reaches createDataSet as an empty string; for the loc column that means no regions file
        // is read.
        xyzText1.setColumns(6);
        xyzText1.setText(" ");
        xyzText1.setName("xyzText1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1.0 on every path text column shares extra dialog width among those columns. The
        // checkboxes, combos and chooser buttons have zero weight and keep their preferred widths.
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(xyzText1, gridBagConstraints);

        xyzText2.setText(" ");
        xyzText2.setName("xyzText2"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(xyzText2, gridBagConstraints);

        xyzText3.setText(" ");
        xyzText3.setName("xyzText3"); // NOI18N
        // Rows 3–5 start disabled to match their unchecked checkboxes. jCheckBox3–5 toggle them
        // later.
        xyzText3.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(xyzText3, gridBagConstraints);

        xyzText4.setText(" ");
        xyzText4.setName("xyzText4"); // NOI18N
        xyzText4.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(xyzText4, gridBagConstraints);

        xyzText5.setText(" ");
        xyzText5.setName("xyzText5"); // NOI18N
        xyzText5.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(xyzText5, gridBagConstraints);

        // Each ".." button opens a chooser for its row and column. The xyz buttons call
        // MergeDataSetDialog.openFileDialog with the row's cnc, loc and split cnc fields as well
        // as its type index.
        xyzButton1.setText("..");
        xyzButton1.setName("xyzButton1"); // NOI18N
        xyzButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(xyzButton1, gridBagConstraints);

        xyzButton2.setText("..");
        xyzButton2.setName("xyzButton2"); // NOI18N
        xyzButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(xyzButton2, gridBagConstraints);

        xyzButton3.setText("..");
        xyzButton3.setName("xyzButton3"); // NOI18N
        xyzButton3.setEnabled(false);
        xyzButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(xyzButton3, gridBagConstraints);

        xyzButton4.setText("..");
        xyzButton4.setName("xyzButton4"); // NOI18N
        xyzButton4.setEnabled(false);
        xyzButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(xyzButton4, gridBagConstraints);

        xyzButton5.setText("..");
        xyzButton5.setName("xyzButton5"); // NOI18N
        xyzButton5.setEnabled(false);
        xyzButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xyzButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(xyzButton5, gridBagConstraints);

        // Connectivity column. Its chooser, openFileDialog_Cnc, picks a file filter from the row's
        // combo index.
        cncText1.setColumns(6);
        cncText1.setText(" ");
        cncText1.setName("cncText1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(cncText1, gridBagConstraints);

        cncText2.setText(" ");
        cncText2.setName("cncText2"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(cncText2, gridBagConstraints);

        cncText3.setText(" ");
        cncText3.setName("cncText3"); // NOI18N
        cncText3.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(cncText3, gridBagConstraints);

        cncText4.setText(" ");
        cncText4.setName("cncText4"); // NOI18N
        cncText4.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(cncText4, gridBagConstraints);

        cncText5.setColumns(6);
        cncText5.setText(" ");
        cncText5.setName("cncText5"); // NOI18N
        cncText5.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(cncText5, gridBagConstraints);

        cncButton1.setText("..");
        cncButton1.setName("cncButton1"); // NOI18N
        cncButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(cncButton1, gridBagConstraints);

        cncButton2.setText("..");
        cncButton2.setName("cncButton2"); // NOI18N
        cncButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(cncButton2, gridBagConstraints);

        cncButton3.setText("..");
        cncButton3.setName("cncButton3"); // NOI18N
        cncButton3.setEnabled(false);
        cncButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(cncButton3, gridBagConstraints);

        cncButton4.setText("..");
        cncButton4.setName("cncButton4"); // NOI18N
        cncButton4.setEnabled(false);
        cncButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(cncButton4, gridBagConstraints);

        cncButton5.setText("..");
        cncButton5.setName("cncButton5"); // NOI18N
        cncButton5.setEnabled(false);
        cncButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cncButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(cncButton5, gridBagConstraints);

        // The regions column sits at gridx 8 because the split-connectivity fields and buttons,
        // added later, take columns 6 and 7. The order of add calls does not affect GridBagLayout
        // placement.
        locText1.setColumns(6);
        locText1.setText(" ");
        locText1.setName("locText1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(locText1, gridBagConstraints);

        locText2.setText(" ");
        locText2.setName("locText2"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(locText2, gridBagConstraints);

        locText3.setText(" ");
        locText3.setName("locText3"); // NOI18N
        locText3.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(locText3, gridBagConstraints);

        locText4.setText(" ");
        locText4.setName("locText4"); // NOI18N
        locText4.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(locText4, gridBagConstraints);

        locText5.setText(" ");
        locText5.setName("locText5"); // NOI18N
        locText5.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(locText5, gridBagConstraints);

        locButton1.setText("..");
        locButton1.setName("locButton1"); // NOI18N
        locButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                locButton1ActionPerformed(evt);
            }
        });
        // Unlike the other chooser buttons, the loc buttons set no fill, so they stay at their
        // preferred size within the cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        centerPanel.add(locButton1, gridBagConstraints);

        locButton2.setText("..");
        locButton2.setName("locButton2"); // NOI18N
        locButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                locButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        centerPanel.add(locButton2, gridBagConstraints);

        locButton3.setText("..");
        locButton3.setName("locButton3"); // NOI18N
        locButton3.setEnabled(false);
        locButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                locButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        centerPanel.add(locButton3, gridBagConstraints);

        locButton4.setText("..");
        locButton4.setName("locButton4"); // NOI18N
        locButton4.setEnabled(false);
        locButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                locButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        centerPanel.add(locButton4, gridBagConstraints);

        locButton5.setText("..");
        locButton5.setName("locButton5"); // NOI18N
        locButton5.setEnabled(false);
        locButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                locButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        centerPanel.add(locButton5, gridBagConstraints);

        // Header row 0. Each file header spans two columns (gridwidth 2) to sit over its text
        // field and button, and the bottom inset of 7 separates the headers from row 1.
        jLabel1.setText("Type"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        centerPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("xyz File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        centerPanel.add(jLabel2, gridBagConstraints);

        jLabel4.setText("cnc/hyb File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        centerPanel.add(jLabel4, gridBagConstraints);

        jLabel5.setText("Loc File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        centerPanel.add(jLabel5, gridBagConstraints);

        // Row 6 holds the vertex-merge options: the checkbox spans columns 0–3, the tolerance
        // label columns 4–5 and the tolerance field columns 6–7.
        jCheckBoxMergeDuplicateVertices.setText("Merge Duplicate Vertices While Writing");
        jCheckBoxMergeDuplicateVertices.setName("jCheckBoxMergeDuplicateVertices"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(8, 4, 0, 4);
        centerPanel.add(jCheckBoxMergeDuplicateVertices, gridBagConstraints);

        jTextFieldVertexMergingTolerance.setColumns(6);
        // Default tolerance. Append parses the trimmed text with Double.parseDouble only when the
        // merge checkbox is ticked, so non-numeric text causes an error only in that case.
        jTextFieldVertexMergingTolerance.setText("1.0E-10"); // NOI18N
        jTextFieldVertexMergingTolerance.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldVertexMergingTolerance.setName("jTextFieldVertexMergingTolerance"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(8, 4, 0, 4);
        centerPanel.add(jTextFieldVertexMergingTolerance, gridBagConstraints);

        jLabel8.setText("Relative Tolerance: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(8, 4, 0, 4);
        centerPanel.add(jLabel8, gridBagConstraints);

        // Split-face connectivity column. createDataSet reads these fields only for type index 5,
        // and openFileDialog_SplitCnc applies its filter only for that index.
        splitcncText1.setColumns(6);
        splitcncText1.setText(" ");
        splitcncText1.setName("cncText1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(splitcncText1, gridBagConstraints);

        splitcncText2.setText(" ");
        splitcncText2.setName("cncText2"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(splitcncText2, gridBagConstraints);

        splitcncText3.setText(" ");
        splitcncText3.setName("cncText3"); // NOI18N
        splitcncText3.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(splitcncText3, gridBagConstraints);

        splitcncText4.setText(" ");
        splitcncText4.setName("cncText4"); // NOI18N
        splitcncText4.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(splitcncText4, gridBagConstraints);

        splitcncText5.setColumns(6);
        splitcncText5.setText(" ");
        splitcncText5.setName("cncText5"); // NOI18N
        splitcncText5.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        centerPanel.add(splitcncText5, gridBagConstraints);

        splitcncButton1.setText("..");
        splitcncButton1.setName("cncButton1"); // NOI18N
        splitcncButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                splitcncButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(splitcncButton1, gridBagConstraints);

        splitcncButton2.setText("..");
        splitcncButton2.setName("cncButton2"); // NOI18N
        splitcncButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                splitcncButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(splitcncButton2, gridBagConstraints);

        splitcncButton3.setText("..");
        splitcncButton3.setName("cncButton3"); // NOI18N
        splitcncButton3.setEnabled(false);
        splitcncButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                splitcncButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(splitcncButton3, gridBagConstraints);

        splitcncButton4.setText("..");
        splitcncButton4.setName("cncButton4"); // NOI18N
        splitcncButton4.setEnabled(false);
        splitcncButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                splitcncButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(splitcncButton4, gridBagConstraints);

        splitcncButton5.setText("..");
        splitcncButton5.setName("cncButton5"); // NOI18N
        splitcncButton5.setEnabled(false);
        splitcncButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                splitcncButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(splitcncButton5, gridBagConstraints);

        jLabel6.setText("split cnc File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        centerPanel.add(jLabel6, gridBagConstraints);

        // The file grid fills the centre of MainPanel, the button panel the south and the caption
        // panel the north.
        MainPanel.add(centerPanel, BorderLayout.CENTER);

        // The status field, Close and Append share one grid row. Only the status field has
        // weightx, so it takes any spare width.
        buttonPanel.setLayout(new GridBagLayout());

        // Read-only line where Append reports "Dataset Successfully Added.", "ERROR: " plus a
        // message, or "Error !".
        jTextFieldStatus.setColumns(12);
        jTextFieldStatus.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        buttonPanel.add(jTextFieldStatus, gridBagConstraints);

        mergeDataSet_gui_AppendDataSetDialog_cancelButton.setText("Close");
        mergeDataSet_gui_AppendDataSetDialog_cancelButton.setName("mergeDataSet_gui_AppendDataSetDialog_cancelButton"); // NOI18N
        mergeDataSet_gui_AppendDataSetDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_AppendDataSetDialog_cancelButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        buttonPanel.add(mergeDataSet_gui_AppendDataSetDialog_cancelButton, gridBagConstraints);

        mergeDataSet_gui_AppendDataSetDialog_applyButton.setText("Append");
        mergeDataSet_gui_AppendDataSetDialog_applyButton.setName("mergeDataSet_gui_AppendDataSetDialog_applyButton"); // NOI18N
        mergeDataSet_gui_AppendDataSetDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_AppendDataSetDialog_applyButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // gridx 2 places Append after the status field and Close. Those two use the default
        // RELATIVE position and fall into columns 0 and 1 of row 0.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        buttonPanel.add(mergeDataSet_gui_AppendDataSetDialog_applyButton, gridBagConstraints);

        MainPanel.add(buttonPanel, BorderLayout.SOUTH);

        jLabel7.setText("Append multiple 3D meshes together");
        jPanel1.add(jLabel7);

        MainPanel.add(jPanel1, BorderLayout.NORTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // Computes a packed size, but the constructor later overrides it with setSize.
        pack();
    }

    /**
     * Split-connectivity chooser for row 5. The row's current type index decides whether the
     * split-face title and filter are applied.
     */
    private void splitcncButton5ActionPerformed(ActionEvent evt) {
        openFileDialog_SplitCnc(splitcncText5,   jComboBox5.getSelectedIndex());
    }

    private void splitcncButton4ActionPerformed(ActionEvent evt) {
        openFileDialog_SplitCnc(splitcncText4,   jComboBox4.getSelectedIndex());
    }

    private void splitcncButton3ActionPerformed(ActionEvent evt) {
        openFileDialog_SplitCnc(splitcncText3,    jComboBox3.getSelectedIndex());
    }

    private void splitcncButton2ActionPerformed(ActionEvent evt) {
        openFileDialog_SplitCnc(splitcncText2,    jComboBox2.getSelectedIndex());
    }
    
    
    
    /**
     * Row 1's split chooser. Its type index is whatever initDataset selected from
     * LoadFromDataSetDialog._type.
     */
    private void splitcncButton1ActionPerformed(ActionEvent evt) {
        openFileDialog_SplitCnc(splitcncText1,    jComboBox1.getSelectedIndex());
    }

    private void jComboBox5ActionPerformed(ActionEvent evt) {
    }

    private void jComboBox4ActionPerformed(ActionEvent evt) {
    }

    private void jComboBox3ActionPerformed(ActionEvent evt) {
    }

    private void jComboBox2ActionPerformed(ActionEvent evt) {
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Enables or disables all eight path controls of row 5 from its checkbox; the type combo is
     * left untouched. Append checks isSelected() rather than enabled state, so this only controls
     * what the user can edit.
     */
    private void jCheckBox5ActionPerformed(ActionEvent evt) {
        boolean flag =  jCheckBox5.isSelected();
        xyzText5.setEnabled(flag);
        xyzButton5.setEnabled(flag);
        cncText5.setEnabled(flag);
        cncButton5.setEnabled(flag);
      splitcncText5.setEnabled(flag);
      splitcncButton5.setEnabled(flag);
        locText5.setEnabled(flag);
        locButton5.setEnabled(flag);
    }

    /**
     * Same toggle for row 4, which starts unchecked and disabled.
     */
    private void jCheckBox4ActionPerformed(ActionEvent evt) {
        boolean flag =  jCheckBox4.isSelected();
        xyzText4.setEnabled(flag);
        xyzButton4.setEnabled(flag);
        cncText4.setEnabled(flag);
        cncButton4.setEnabled(flag);
        splitcncText4.setEnabled(flag);
        splitcncButton4.setEnabled(flag);
        locText4.setEnabled(flag);
        locButton4.setEnabled(flag);
    }

    /**
     * Same toggle for row 3, which starts unchecked and disabled.
     */
    private void jCheckBox3ActionPerformed(ActionEvent evt) {
        boolean flag =  jCheckBox3.isSelected();
        xyzText3.setEnabled(flag);
        xyzButton3.setEnabled(flag);
        cncText3.setEnabled(flag);
        cncButton3.setEnabled(flag);
        splitcncText3.setEnabled(flag);
        splitcncButton3.setEnabled(flag);
        locText3.setEnabled(flag);
        locButton3.setEnabled(flag);
    }

    /**
     * Same toggle for row 2, which starts checked. Unchecking it drops row 2 from the next Append.
     */
    private void jCheckBox2ActionPerformed(ActionEvent evt) {
        boolean flag =  jCheckBox2.isSelected();
        xyzText2.setEnabled(flag);
        xyzButton2.setEnabled(flag);
        cncText2.setEnabled(flag);
        cncButton2.setEnabled(flag);
        splitcncText2.setEnabled(flag);
        splitcncButton2.setEnabled(flag);
        locText2.setEnabled(flag);
        locButton2.setEnabled(flag);
    }

    /**
     * Row 1's checkbox is disabled by initDataset, so this handler cannot be triggered by clicks
     * once construction finishes.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        boolean flag =  jCheckBox1.isSelected();
        xyzText1.setEnabled(flag);
        xyzButton1.setEnabled(flag);
        cncText1.setEnabled(flag);
        cncButton1.setEnabled(flag);
        splitcncText1.setEnabled(flag);
        splitcncButton1.setEnabled(flag);
        locText1.setEnabled(flag);
        locButton1.setEnabled(flag);
    }

    /**
     * Regions-file chooser for row 5. Approving writes the absolute path into locText5; cancelling
     * leaves the field as it was.
     */
    private void locButton5ActionPerformed(ActionEvent evt) {
        openFileDialog_Loc(locText5);
    }

    private void locButton4ActionPerformed(ActionEvent evt) {
        openFileDialog_Loc(locText4);
    }

    private void locButton3ActionPerformed(ActionEvent evt) {
        openFileDialog_Loc(locText3);
    }

    private void locButton2ActionPerformed(ActionEvent evt) {
        openFileDialog_Loc(locText2);
    }

    /**
     * Regions chooser for row 1, whose loc button initDataset disables.
     */
    private void locButton1ActionPerformed(ActionEvent evt) {
        openFileDialog_Loc(locText1);
}

    /**
     * Passes row 5's type index so openFileDialog_Cnc can choose the vertex filter (index 1), the
     * hybrid filter (index 2), or no filter for any other index.
     */
    private void cncButton5ActionPerformed(ActionEvent evt) {
        openFileDialog_Cnc(cncText5,   jComboBox5.getSelectedIndex());
    }

    private void cncButton4ActionPerformed(ActionEvent evt) {
        openFileDialog_Cnc(cncText4,   jComboBox4.getSelectedIndex());
    }

    private void cncButton3ActionPerformed(ActionEvent evt) {
        openFileDialog_Cnc(cncText3,    jComboBox3.getSelectedIndex());
    }

    private void cncButton2ActionPerformed(ActionEvent evt) {
        openFileDialog_Cnc(cncText2,    jComboBox2.getSelectedIndex());
    }
    
    
    
    /**
     * Row 1's connectivity chooser; initDataset disables cncButton1.
     */
    private void cncButton1ActionPerformed(ActionEvent evt) {
        openFileDialog_Cnc(cncText1,    jComboBox1.getSelectedIndex());
}

    /**
     * Hands row 5's xyz, cnc, loc and split cnc fields and its type index to the static
     * MergeDataSetDialog.openFileDialog.
     */
    private void xyzButton5ActionPerformed(ActionEvent evt) {
        MergeDataSetDialog.openFileDialog(xyzText5,  jComboBox5.getSelectedIndex(), cncText5, locText5,splitcncText5);
    }

    private void xyzButton4ActionPerformed(ActionEvent evt) {
        MergeDataSetDialog.openFileDialog(xyzText4,  jComboBox4.getSelectedIndex(),cncText4, locText4,splitcncText4);
    }

    private void xyzButton3ActionPerformed(ActionEvent evt) {
        MergeDataSetDialog.openFileDialog(xyzText3,  jComboBox3.getSelectedIndex(),cncText3, locText3,splitcncText3);
    }

    private void xyzButton2ActionPerformed(ActionEvent evt) {
        MergeDataSetDialog.openFileDialog(xyzText2,  jComboBox2.getSelectedIndex(), cncText2, locText2,splitcncText2);
    }

    /**
     * Row 1's xyz chooser; initDataset disables xyzButton1.
     */
    private void xyzButton1ActionPerformed(ActionEvent evt) {
        MergeDataSetDialog.openFileDialog(xyzText1,  jComboBox1.getSelectedIndex(), cncText1, locText1,splitcncText1);
    }
    

    /**
     * Builds the list [_d, then a dataset for each checked row 2–5], appends it into one dataset,
     * optionally merges duplicate vertices, unionizes duplicate regions and publishes the result.
     * Row 1 is never read because _d already is that dataset. Any exception thrown before _d is
     * reassigned leaves _d and LoadFromDataSetDialog._d unchanged and shows "Error !".
     */
    private void mergeDataSet_gui_AppendDataSetDialog_applyButtonActionPerformed(ActionEvent evt) {
        try{
        	
        // Start from the current dataset only, so earlier inputs are not appended twice
        _datasetVector.clear();
        _datasetVector.add(_d);
        // Each row's readers receive the current dataset's dimension. The polyhedral path is the
        // exception: it ignores dim.
        int dim = _d.getDim();
        if( jCheckBox2.isSelected())
        {
        	// When a row's reader or factory fails, createDataSet returns null instead of
        	// throwing, and that null is added to the list as is. An unsupported type index makes
        	// createDataSet throw AcrException, which ends this whole Append in the outer catch.
        	DataSet d  = createDataSet(dim, xyzText2.getText().trim(), cncText2.getText().trim(),splitcncText2.getText().trim(), locText2.getText().trim(),  jComboBox2.getSelectedIndex() );
        	_datasetVector.add(d);
        }
        if( jCheckBox3.isSelected())
        {
        	DataSet d  = createDataSet(dim, xyzText3.getText().trim(), cncText3.getText().trim(),splitcncText3.getText().trim(), locText3.getText().trim(),  jComboBox3.getSelectedIndex() );
        	_datasetVector.add(d);
        }
        if( jCheckBox4.isSelected())
        {
        	DataSet d  = createDataSet(dim, xyzText4.getText().trim(), cncText4.getText().trim(),splitcncText4.getText().trim(), locText4.getText().trim(),  jComboBox4.getSelectedIndex() );
        	_datasetVector.add(d);
        }
        if( jCheckBox5.isSelected())
        {
        	DataSet d  = createDataSet(dim, xyzText5.getText().trim(), cncText5.getText().trim(),splitcncText5.getText().trim(), locText5.getText().trim(),  jComboBox5.getSelectedIndex() );
        	_datasetVector.add(d);
        }
        // Logs the free heap in bytes to AcrSystem.out before the datasets are combined.
        AcrSystem.out.println("Mem: " + Runtime.getRuntime().freeMemory());
        // The list goes in whole, with _d at index 0 and then the checked rows in row order 2 to
        // 5.
        DataSet mergedDataset = UnstructuredDataSet.makeDataSetByAppendingDataSetList(_datasetVector);
        
        // Vertex Merging if requested
        boolean mergeFailed = false;
        // A failure here is caught locally; a tolerance text of "abc", for example, raises
        // NumberFormatException. The message goes to the status field and mergeFailed suppresses
        // the success text. The appended dataset is still unionized and stored below.
        if(jCheckBoxMergeDuplicateVertices.isSelected()){
            try{
                mergedDataset.mergeDuplicateVertices(Double.parseDouble(jTextFieldVertexMergingTolerance.getText().trim()));
            }catch(Exception e){
                e.printStackTrace();
                jTextFieldStatus.setText("ERROR: " + e.getMessage());
                mergeFailed = true;
            }
        }
        
        
        // Runs whether vertex merging was skipped, succeeded or failed.
        mergedDataset.UnionizeDuplicateRegions();
        
        // Replacing _d and LoadFromDataSetDialog._d together means the next Append, and that
        // dialog, both start from the combined dataset. Pressing Append again with the same rows
        // checked appends those rows once more onto it.
        _d = mergedDataset;
        LoadFromDataSetDialog._d = _d;
        
        // After a failed merge, the status keeps the "ERROR: ..." text set above instead of the
        // success message.
        if(!mergeFailed) jTextFieldStatus.setText("Dataset Successfully Added.");


        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	jTextFieldStatus.setText("Error !");
          
        }
    }

    /**
     * Maps a combo index to a loading path. 0 is structured, 1 unstructured (factory type 2), 2
     * hybrid (type 4), 5 split face (type 3), and 3 or 4 polyhedral. Any other index, including -1
     * for no selection, throws AcrException. The helpers return null on any read or build failure;
     * in that case regions are skipped and null is returned. A non-blank loc path is then read
     * over the new dataset by a RegionsReader.
     */
    public static DataSet createDataSet(int dim, String xyz, String cnc, String splitcnc, String loc, int selectedIndex)
    throws AcrException
    {
         DataSet dataSet = null;
            
         if(0 == selectedIndex)  // structured
         {
            // Structured datasets need only the xyz path; cnc and splitcnc are not read for index
            // 0.
            dataSet = makeStructuredDataset(dim,0,0,  xyz, 0);
         }
         else if(1 == selectedIndex)  // unstruc
         {
            // The second argument is the type that makeUnstructuredDataset uses to choose
            // UnstructuredConnectivityReader (2) over HybridConnectivityReader (4). It is also
            // passed on to the factory.
            dataSet = makeUnstructuredDataset(dim, 2,  0, xyz, 0, cnc,0);
            
         }
         else if(2 == selectedIndex)  // hybrid
         {
               dataSet = makeUnstructuredDataset(dim, 4,  0, xyz, 0,cnc, 0);
            
         }

        else if(5 == selectedIndex)  // unstructured split face
        {
            // The only path that reads splitcnc. Type 3 is the only value
            // makeUnstructuredSplitFaceDataset accepts.
            dataSet = makeUnstructuredSplitFaceDataset(dim, 3,  0, xyz, 0,cnc, 0, splitcnc);

        }

         else if(3 == selectedIndex  || 4 == selectedIndex )  // Polyhedral
         {
            // Indices 3 and 4 share the MeshlessReader path, which reads only the xyz path and
            // takes no dim.
            dataSet = makePolyhedralDataset(0 ,xyz);
         }
         
         else
         {
        	 // Thrown rather than returned as null, so Append's outer catch reports "Error !" and
        	 // leaves _d unchanged.
        	 throw new AcrException("Error: Unsupported dataset type.");
         }
         
         // A failed load skips the regions step entirely.
         if(null == dataSet)return null;
         // Any loc string with at least one non-whitespace character is read. For example, " "
         // trims to empty and is skipped, while a real path goes to RegionsReader.read.
         if(null != loc && loc.length() >= 1 && loc.trim() != null && loc.trim().length() >= 1)
         {
        	 // The reader is built over the new dataset, given that dataset's own is3D() and
        	 // isStructured() flags, with null as its second argument.
        	 RegionsReader reader = new RegionsReader(dataSet, null, dataSet.is3D(), dataSet.isStructured());
        	 reader.read(loc);
         }
         return dataSet;

}

/**
 * Creates a structured dataset from the given coordinates file.
 * @param dim      Dimensionality of dataset.
 * @param type     Dataset type passed to the dataset factory
 * @param options  Options for the coordinates reader and the dataset factory
 * @param xyz      File or URL of the coordinates
 * @param option   Not used
 * @return         The structured dataset, or null if reading or creation failed
 */
private static DataSet makeStructuredDataset(int dim,
                                            int type,
                                            int options,
                                            String xyz,
                                            int option
                                            )
  {
               // Works in two phases, each with its own catch: read the coordinates from the file
               // or URL, then build the dataset. A failure in either phase prints the stack trace
               // and returns null instead of throwing.
               LineNumberReader  xyzReader= null;
                   StructuredCoordinatesReader coordinatesReader = null;

     try{
      
      xyzReader =
              GetLineNumberReader.getLineNumberReaderFromFileOrURL(xyz);
      
      coordinatesReader =
              new StructuredCoordinatesReader(dim,options);
      
      coordinatesReader.read(xyzReader);
      // The line reader is closed as soon as the coordinates are read; only the parsed
      // coordinatesReader goes on to the factory.
      IOUtilities.closeQuietly(xyzReader);
      xyzReader = null;
       AcrSystem.out.println("Read structured grid.");

     }catch(Exception e)
        {e.printStackTrace(); IOUtilities.closeQuietly(xyzReader); xyzReader = null; coordinatesReader = null;  return null;}
     DataSet dataSet = null;
     try{
      // createDataSet passes 0 for both type and options. The coordinatesReader carries the parsed
      // grid into StructuredDataSet.makeDataSet.
      dataSet = StructuredDataSet.makeDataSet(dim,
                                              type,
                                              options,
                                              coordinatesReader
                                              );
      coordinatesReader = null;
       AcrSystem.out.println("Created structured dataset.");

     }catch(Exception e)
        {e.printStackTrace(); return null;}
    return dataSet;
  }

  private static DataSet makeUnstructuredDataset(int dim,
                                                int type,
                                                int options,
                                                String xyz,
                                                 int option,
                                                String cnc, int option_cnc
                                                 )
    {
    	                 // Reads coordinates first, then connectivity against those coordinates,
    	                 // then builds the dataset. Each stage returns null on any exception and
    	                 // closes the line reader it opened.
    	                 LineNumberReader  xyzReader= null, cncReader = null;
                         UnstructuredCoordinatesReader coordinatesReader = null;
                         ConnectivityReader cellsReader = null;
       try{

         xyzReader =
                         GetLineNumberReader.getLineNumberReaderFromFileOrURL(xyz);

         coordinatesReader =
                 new UnstructuredCoordinatesReader(dim);

         // options is 0 from createDataSet and is passed both to this read and to the factory.
         coordinatesReader.read(xyzReader,options);
         IOUtilities.closeQuietly(xyzReader);
         xyzReader = null;
          AcrSystem.out.println("Read unstructured xyz.");

       }catch(Exception e)
          {e.printStackTrace(); IOUtilities.closeQuietly(xyzReader); xyzReader = null; return null;}
             try{
                 cncReader =
                         GetLineNumberReader.getLineNumberReaderFromFileOrURL(cnc);
            ConnectivityReader vcReader = null;
            // type picks the connectivity format: 2 uses UnstructuredConnectivityReader and 4 uses
            // HybridConnectivityReader. Anything else throws inside this try and becomes a null
            // return.
            if(2 == type )  // unstructured
               vcReader = new UnstructuredConnectivityReader(dim);
            else if(4 == type )  // hybrid
               vcReader = new HybridConnectivityReader(dim);
            else throw new AcrException("Unsupported dataset type.");
            // Connectivity is read against the coordinate reader, which is why a failed xyz stage
            // returns before the cnc file is opened.
            vcReader.read(cncReader,coordinatesReader);
            IOUtilities.closeQuietly(cncReader);
            cncReader = null;
            AcrSystem.out.println("Read unstructured cnc.");

            cellsReader = vcReader;
             }catch(Exception e)
              {e.printStackTrace(); IOUtilities.closeQuietly(cncReader); xyzReader = null; return null;}
             DataSet dataSet = null;
             try{
              // Both parsed readers are handed to the factory together with the same dim, type and
              // options used for reading.
              dataSet = UnstructuredDataSet.makeDataSet(dim,
                                                        type,
                                                        options,
                                                 
                                                        cellsReader,
                                                        coordinatesReader
                                                        );
              coordinatesReader = null;
              cellsReader = null;
               AcrSystem.out.println("Created unstructured dataset.");

              }catch(Exception e)
              { e.printStackTrace() ; return null; }

             return dataSet;
            }


    
    
    
    public static DataSet makeUnstructuredSplitFaceDataset(int dim, int type, int options, String xyz, 
                                            int option, String cnc, int option_cnc, String splitCnc) {
        // Follows the same staged flow as makeUnstructuredDataset with a third input. Coordinates
        // are read first, then cells against the coordinates, then splits against the cells, and
        // finally the factory receives all three readers.
        LineNumberReader  xyzReader= null, cncReader = null, splitCncReader = null;
        UnstructuredCoordinatesReader coordinatesReader = null;
        UnstructuredConnectivityReader cellsReader = null;
        SplitsReader splitConReader = null;
        
        try{
            xyzReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(xyz);
            coordinatesReader = new UnstructuredCoordinatesReader(dim);
            coordinatesReader.read(xyzReader,options);
            IOUtilities.closeQuietly(xyzReader);
            xyzReader = null;
            
        }catch(Exception e)
        {
            IOUtilities.closeQuietly(xyzReader);
            e.printStackTrace(); 
            xyzReader = null; 
            return null;
        }
        
        
        try{
            cncReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(cnc);
            
            // Both files are opened before the type is checked, so for an unsupported type the
            // catch closes both.
            splitCncReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(splitCnc);

            // Only type 3 is accepted, and createDataSet always passes 3 for index 5.
            if(3 == type )
            {
                cellsReader = new UnstructuredConnectivityReader(dim);
                splitConReader = new SplitsReader(dim);
            }
            else throw new AcrException("Unsupported dataset type.");
            
            cellsReader.read(cncReader,coordinatesReader);
            // Split connectivity is read against the cell reader, so this call has to follow
            // cellsReader.read.
            splitConReader.read(splitCncReader, cellsReader);
            IOUtilities.closeQuietly(cncReader);
            IOUtilities.closeQuietly(splitCncReader);
            cncReader = null;
            splitCncReader = null;

        }catch(Exception e)
        {
            // Both line readers are closed here, whichever step failed.
            IOUtilities.closeQuietly(cncReader);
            IOUtilities.closeQuietly(splitCncReader);
            e.printStackTrace(); 
            xyzReader = null; 
            return null;
        }
        
        
        DataSet dataSet = null;
        try{
            // This six-argument factory overload also takes the splits reader, alongside the cells
            // and coordinates.
            dataSet = UnstructuredDataSet.makeDataSet(dim, type, options, cellsReader, coordinatesReader, splitConReader);
            
            coordinatesReader = null;
            cellsReader = null;
            splitConReader = null;
            
            
        }catch(Exception e)
        { 
            e.printStackTrace() ; 
            return null; 
        }
        


        return dataSet;
    }
    
    private static DataSet makePolyhedralDataset(int options,
                                                String xyz

                                                 )
    {
    	
                  // Reads the whole mesh from the xyz path with MeshlessReader, then builds an
                  // unstructured dataset from the result; options is 0 from createDataSet.
                  MeshlessReader mr = null;
       try{

    	   LineNumberReader xyzReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(xyz);
    	   try{
    	   // The finally closes the file even when MeshlessReader.read throws, and the outer catch
    	   // then returns null. A failure to open the file also ends in the outer catch.
    	   mr = MeshlessReader.read(xyzReader);
    	   }finally{ IOUtilities.closeQuietly(xyzReader); }
    	  
             AcrSystem.out.println("Read Polyhedral dataset..");
       }catch(Exception e)
          {e.printStackTrace(); return null;}
             DataSet dataSet = null;
             try{
              // This two-argument factory overload takes only options and the meshless reader,
              // with no dim or type.
              dataSet = UnstructuredDataSet.makeDataSet(options, mr);
              mr = null;
               AcrSystem.out.println("Created polyhedral dataset.");

              }catch(Exception e)
              { e.printStackTrace() ; return null; }

             return dataSet;
            }

    /**
     * Hides and disposes the dialog. _d and LoadFromDataSetDialog._d keep whatever the last Append
     * stored.
     */
    private void mergeDataSet_gui_AppendDataSetDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }
    
       /**
        * type is the row's combo index: 1 gets the vertex-connectivity title and filter, and 2 the
        * hybrid ones. Every other index, including 5 for split face, opens an untitled chooser
        * with no custom filter.
        */
       private void openFileDialog_Cnc(JTextField jTextField,int type)
    {
              JFileChooser jFileChooser = new JFileChooser();
            jFileChooser.setFileSelectionMode(
                                              JFileChooser.FILES_ONLY);
            
           switch(type){
               case 1:
                jFileChooser.setDialogTitle("Choose Unstructured Vertex Connectivity File...");
               jFileChooser.setFileFilter(
                                        new UnstructuredMeshVertexConnectivityFileFilter());
               break;
               case 2:
                  jFileChooser.setDialogTitle("Choose Unstructrured Hybrid Connectivity File ");
               jFileChooser.setFileFilter(
                                        new HybridMeshConnectivityFilter());
               break;
               default:
                   break;
           }
           
            
            // Each chooser starts in MergeDataSetDialog.AuxFilesDirectory, a static shared with
            // that dialog. On approval the chosen directory is stored back there, so the next
            // chooser in either dialog opens where the last file was picked.
            File dir = new File(MergeDataSetDialog.AuxFilesDirectory);
            jFileChooser.setCurrentDirectory(dir);
           if(
            jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
            )
            {
             // Only an approved choice writes the field, storing the absolute path; cancelling
             // leaves the previous text in place.
             jTextField.setText(jFileChooser.
                                 getSelectedFile().
                                 getAbsolutePath());
             MergeDataSetDialog.AuxFilesDirectory = jFileChooser.getCurrentDirectory().getAbsolutePath();
            }
    
    
}

       
         /**
          * Only index 5 (split face) gets a title and the split-face filter. For other types the
          * chooser opens with the default accept-all filter.
          */
         private void openFileDialog_SplitCnc(JTextField jTextField,int type)
    {
              JFileChooser jFileChooser = new JFileChooser();
            jFileChooser.setFileSelectionMode(
                                              JFileChooser.FILES_ONLY);
            
           switch(type){
               case 5:
                jFileChooser.setDialogTitle("Choose Unstructured Vertex Split Connectivity File...");
               jFileChooser.setFileFilter(
                                        new UnstructuredMeshSplitFaceConnectivityFileFilter());
               break;
               default:
                   break;
           }
           
            
            File dir = new File(MergeDataSetDialog.AuxFilesDirectory);
            jFileChooser.setCurrentDirectory(dir);
           if(
            jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
            )
            {
             jTextField.setText(jFileChooser.
                                 getSelectedFile().
                                 getAbsolutePath());
             // Shares the directory-memory rule of openFileDialog_Cnc, so all three chooser kinds
             // start in the same directory.
             MergeDataSetDialog.AuxFilesDirectory = jFileChooser.getCurrentDirectory().getAbsolutePath();
            }
    
    
}
       
    /**
     * Regions files are always chosen with RegionsFileFilter, whatever the row's type.
     */
    private void openFileDialog_Loc(JTextField jTextField)
    {
           JFileChooser jFileChooser = new JFileChooser();
            jFileChooser.setFileSelectionMode(
                                             JFileChooser.FILES_ONLY);
            
            jFileChooser.setFileFilter(
                                       new RegionsFileFilter());

            File dir = new File(MergeDataSetDialog.AuxFilesDirectory);
 
		    jFileChooser.setCurrentDirectory(dir);
            if(
                jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
                )
            {
             jTextField.setText(jFileChooser.
                                 getSelectedFile().
                                 getAbsolutePath());
             MergeDataSetDialog.AuxFilesDirectory = jFileChooser.getCurrentDirectory().getAbsolutePath();
            }
  }

 
    
      private JPanel MainPanel;
    /**
     * Row type combos for rows 1–5. Their selected index follows the order of _type.
     */
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JComboBox jComboBox4;
    private JComboBox jComboBox5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    /**
     * Status line written only by the Append handler.
     */
    private JTextField jTextFieldStatus;
    private JButton locButton1;
    private JButton locButton2;
    private JButton locButton3;
    private JButton locButton4;
    private JButton locButton5;
    private JTextField locText1;
    private JTextField locText2;
    private JTextField locText3;
    private JTextField locText4;
    private JTextField locText5;
    private JPanel buttonPanel;
    private JButton mergeDataSet_gui_AppendDataSetDialog_applyButton;
    private JButton mergeDataSet_gui_AppendDataSetDialog_cancelButton;
    private JPanel centerPanel;
    /**
     * Row checkboxes. Append reads jCheckBox2–5 to decide which rows to build; jCheckBox1 is
     * forced on and disabled.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JButton cncButton1;
    private JButton cncButton2;
    private JButton cncButton3;
    private JButton cncButton4;
    private JButton cncButton5;
    private JTextField cncText1;
    private JTextField cncText2;
    private JTextField cncText3;
    private JTextField cncText4;
    private JTextField cncText5;
    private JLabel jLabel6;
    private JTextField splitcncText1;
    private JTextField splitcncText2;
    private JTextField splitcncText3;
    private JTextField splitcncText4;
    private JTextField splitcncText5;
    private JButton splitcncButton1;
    private JButton splitcncButton2;
    private JButton splitcncButton3;
    private JButton splitcncButton4;
    private JButton splitcncButton5;
    private JLabel jLabel7;
    private JTextField xyzText1;
    private JTextField xyzText2;
    private JTextField xyzText3;
    private JTextField xyzText4;
    private JTextField xyzText5;
    private JButton xyzButton1;
    private JButton xyzButton2;
    private JButton xyzButton3;
    private JButton xyzButton4;
    private JButton xyzButton5;
        private JLabel jLabel8;
        /**
         * When ticked, Append calls mergeDuplicateVertices on the appended dataset.
         */
        private JCheckBox jCheckBoxMergeDuplicateVertices;
        /**
         * Tolerance text parsed with Double.parseDouble at Append time; it defaults to 1.0E-10.
         */
        private JTextField jTextFieldVertexMergingTolerance;
        
}
