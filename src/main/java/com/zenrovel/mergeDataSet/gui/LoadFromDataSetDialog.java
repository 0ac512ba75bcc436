/*
 * Shows a dialog where the user picks a dataset type and a dimension, chooses vertex,
 * connectivity, split connectivity, region and solution files, and on Load builds a DataSet
 * through DatasetLoadUtilities.createDataSet2. The type combo box decides which file rows are
 * enabled and which filter each chooser uses, and its selected index is kept in the static _type.
 * Choosing a vertex file clears the other file fields and fills them with sibling files that share
 * its base name, when MergeDataSetDialog.doesFileExist reports them. Load copies the trimmed field
 * texts into the static file fields, replaces the static _d, sorts its regions and disposes the
 * dialog. Every chooser except the solution one writes its folder back to
 * MergeDataSetDialog.AuxFilesDirectory, so the next chooser opens in that folder.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.FileFilters.GridlessDataFilter;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshSplitFaceConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Results live in public static fields, so every instance shares them and they stay set after the
 * dialog is disposed; a new dialog sees the _d left by an earlier Load and asks before replacing
 * it.
 */
public class LoadFromDataSetDialog extends JDialog {
    /**
     * _d is null until the first successful Load; while it is non-null, the Load button asks for
     * confirmation before building a replacement.
     */
    public static DataSet _d;
    /**
     * The file fields start as empty strings, but doLoad overwrites each with the trimmed field
     * text, or with null when that text is blank, so after a Load an absent file is null rather
     * than empty.
     */
    public static String _xyzFile="";
    public static String _cncFile="";
    public static String _splitcncFile="";
    public static String _regionFile="";
    /**
     * _type is the selected combo index: 0 Structured, 1 Unstructured, 2 Split Faces, 3 Hybrid, 4
     * Polyhedral / Gridless, in the order the constructor adds them; -1 holds only before a
     * constructor runs.
     */
    public static int _type=-1;
    public static String _solutionFile="";
    /**
     * _dir is set only by the solution chooser, to the folder the chooser was in when the user
     * approved a file.
     */
    public static String _dir="";
    /**
     * _is2D mirrors twoDRButton and is read back from the button on each Load.
     */
    public static boolean _is2D;
    
    private ButtonGroup sysBGroup;
    private ButtonGroup dimBGroup;
    private ButtonGroup dataFormatBGroup;
    private JButton connectivityFileButton;
    private JTextField connectivityFileTextField;
    private JButton solutionFileButton;
    private JTextField solutionFileTextField;
    private JButton regionsFileButton;
    private JTextField regionsFileTextField;
    private JButton mergeDataSet_gui_LoadFromDataSetDialog_cancelButton;
    private JLabel jLabel4;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel2;
    private JLabel jLabel1;
    private JPanel jPanel7;
    private JButton mergeDataSet_gui_LoadFromDataSetDialog_applyButton;
    private JTextField jTextField1;
    private JComboBox jComboBoxDataSet;
    private JRadioButton threeDRButton;
    private JRadioButton twoDRButton;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel jLabel5;
    private JPanel jPanel6;
    private JPanel jPanel4;
    private JButton vertexFileBrowseButton;
    private JTextField vertexFileTextField;
    private JButton splitconnectivityFileButton;
    private JTextField splitconnectivityFileTextField;
    private JPanel jPanel1;

    /**
     * m is passed to JDialog as the modal flag, so with true, setVisible blocks the caller until
     * Load, Close or the window close disposes the dialog. The items must be added in this order,
     * because their indexes are the _type codes that every handler tests.
     */
    public LoadFromDataSetDialog(JDialog p,boolean m) {
        super(p,m);
        initComponents(); 
        jComboBoxDataSet.addItem("Structured");
        jComboBoxDataSet.addItem("Unstructured");
        jComboBoxDataSet.addItem("Split Faces");
        jComboBoxDataSet.addItem("Hybrid");
        jComboBoxDataSet.addItem("Polyhedral / Gridless");
        // setSelectedIndex fires the combo's action listener, so jComboBoxDataSetActionPerformed
        // runs and enables the connectivity row for Hybrid; without that call the row's button
        // would keep the disabled state set in initComponents.
        _type=3;
        jComboBoxDataSet.setSelectedIndex(_type);	
        // _is2D is static and may still be true from an earlier dialog, so it is reset here to
        // match the 3D default.
        threeDRButton.setSelected(true);
        _is2D=false;
    } // end of constructor
   
    /**
     * Builds the widget tree: jPanel1 stacks four rows by gridy, the type panel (0), the dimension
     * panel (1), the file panel jPanel6 (2) and the status and button bar jPanel7 (3). It must run
     * before the constructor touches jComboBoxDataSet or the radio buttons, because they are
     * created here.
     */
    private void initComponents() {
        dataFormatBGroup = new ButtonGroup();
        dimBGroup = new ButtonGroup();
        sysBGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel5 = new JLabel();
        jComboBoxDataSet = new JComboBox();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        twoDRButton = new JRadioButton();
        threeDRButton = new JRadioButton();
        jPanel6 = new JPanel();
        vertexFileTextField = new JTextField();
        vertexFileBrowseButton = new JButton();
        connectivityFileTextField = new JTextField();
        connectivityFileButton = new JButton();
        regionsFileTextField = new JTextField();
        regionsFileButton = new JButton();
        solutionFileTextField = new JTextField();
        solutionFileButton = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        splitconnectivityFileTextField = new JTextField();
        splitconnectivityFileButton = new JButton();
        jPanel7 = new JPanel();
        jTextField1 = new JTextField();
        mergeDataSet_gui_LoadFromDataSetDialog_cancelButton = new JButton();
        mergeDataSet_gui_LoadFromDataSetDialog_applyButton = new JButton();

        setTitle(" Load DataSet From File...... ");
        // Closing the window goes through closeDialog, which hides and disposes like Close and
        // leaves the static fields as they were.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel2.setLayout(new GridBagLayout());
        jPanel2.setBorder(new TitledBorder(new EtchedBorder() , " Data Formats ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel2.setFont(new Font("SansSerif", Font.PLAIN, 11));

        jLabel5.setText("Select Dataset Type");
        GridBagConstraints gridBagConstraints;        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabel5, gridBagConstraints);

        jComboBoxDataSet.setName("jComboBoxDataSet");
        // Every selection change, including the one made in the constructor, goes through
        // jComboBoxDataSetActionPerformed, so _type and the enabled rows stay in step.
        jComboBoxDataSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxDataSetActionPerformed(evt);
            }
        });        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxDataSet, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(jPanel2, gridBagConstraints);

        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));
        jPanel3.setBorder(new TitledBorder(new EtchedBorder() , " Select DataSet Dimension", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel4.setLayout(new GridBagLayout());

        // The two radio buttons share dimBGroup, so selecting one clears the other; Load reads
        // only twoDRButton.
        twoDRButton.setText(" 2D");
        dimBGroup.add(twoDRButton);
        twoDRButton.setName("twoDRButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(twoDRButton, gridBagConstraints);
        threeDRButton.setSelected(true);
        threeDRButton.setText(" 3D ");
        dimBGroup.add(threeDRButton);
        threeDRButton.setName("threeDRButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(threeDRButton, gridBagConstraints);
        jPanel3.add(jPanel4);
      
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(jPanel3, gridBagConstraints);
        // jPanel6 puts one file per row, with the label in column 0, the text field in column 1
        // and the browse button in column 2: vertex in row 0, connectivity 1, split connectivity
        // 2, region 3, solution 4. The widgets are added out of that order below, but gridx and
        // gridy alone fix where each one lands.
        jPanel6.setLayout(new GridBagLayout());

        jPanel6.setBorder(new TitledBorder(new EtchedBorder() , " Load Selected Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel6.setFont(new Font("SansSerif", Font.PLAIN, 11));
        vertexFileTextField.setPreferredSize(new Dimension(150, 20));
        vertexFileTextField.setName("vertexFileTextField");
        vertexFileTextField.setMinimumSize(new Dimension(150, 20));
                       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel6.add(vertexFileTextField, gridBagConstraints);
        vertexFileBrowseButton.setText("...");
        vertexFileBrowseButton.setPreferredSize(new Dimension(43, 25));
        vertexFileBrowseButton.setMaximumSize(new Dimension(43, 25));
        vertexFileBrowseButton.setSelected(true);
        vertexFileBrowseButton.setName("vertexFileBrowseButton");
        vertexFileBrowseButton.setMinimumSize(new Dimension(43, 25));
        vertexFileBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vertexFileBrowseButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(vertexFileBrowseButton, gridBagConstraints);
        connectivityFileTextField.setPreferredSize(new Dimension(150, 20));
        connectivityFileTextField.setName("connectivityFileTextField");
        connectivityFileTextField.setMinimumSize(new Dimension(150, 20));
               
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel6.add(connectivityFileTextField, gridBagConstraints);

        connectivityFileButton.setText("...");
        connectivityFileButton.setPreferredSize(new Dimension(43, 25));
        connectivityFileButton.setMaximumSize(new Dimension(43, 25));
        connectivityFileButton.setName("connectivityFileButton");
        connectivityFileButton.setMinimumSize(new Dimension(43, 25));
        // The connectivity button starts disabled; the combo handler turns it on for types 1 to 3.
        connectivityFileButton.setEnabled(false);
        connectivityFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connectivityFileButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(connectivityFileButton, gridBagConstraints);
        regionsFileTextField.setPreferredSize(new Dimension(150, 20));
        regionsFileTextField.setName("regionsFileTextField");
        regionsFileTextField.setMinimumSize(new Dimension(150, 20));
        regionsFileTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionsFileTextFieldActionPerformed(evt);
            }
        });       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel6.add(regionsFileTextField, gridBagConstraints);

        regionsFileButton.setText("...");
        regionsFileButton.setPreferredSize(new Dimension(43, 25));
        regionsFileButton.setMaximumSize(new Dimension(43, 25));
        regionsFileButton.setName("regionsFileButton");
        regionsFileButton.setMinimumSize(new Dimension(43, 25));
        regionsFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionsFileButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(regionsFileButton, gridBagConstraints);
        solutionFileTextField.setPreferredSize(new Dimension(150, 20));
        solutionFileTextField.setName("solutionFileTextField");
        solutionFileTextField.setMinimumSize(new Dimension(150, 20));
               
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel6.add(solutionFileTextField, gridBagConstraints);
        solutionFileButton.setText("...");
        solutionFileButton.setPreferredSize(new Dimension(43, 25));
        solutionFileButton.setMaximumSize(new Dimension(43, 25));
        solutionFileButton.setName("solutionFileButton");
        solutionFileButton.setMinimumSize(new Dimension(43, 25));
        solutionFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                solutionFileButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(solutionFileButton, gridBagConstraints);

        jLabel1.setText("Vertex File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(jLabel1, gridBagConstraints);
        jLabel2.setText("Connectivity File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(jLabel2, gridBagConstraints);
        jLabel3.setText("Region File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(jLabel3, gridBagConstraints);
        jLabel4.setText("Solution File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(jLabel4, gridBagConstraints);
        jLabel6.setText("Split Connectivity File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(jLabel6, gridBagConstraints);
        splitconnectivityFileTextField.setPreferredSize(new Dimension(150,20));
        splitconnectivityFileTextField.setName("connectivityFileTextField");
        splitconnectivityFileTextField.setMinimumSize(new Dimension(150,20));
               
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel6.add(splitconnectivityFileTextField, gridBagConstraints);
        splitconnectivityFileButton.setText("...");
        splitconnectivityFileButton.setPreferredSize(new Dimension(43,25));
        splitconnectivityFileButton.setMaximumSize(new Dimension(43, 25));
        splitconnectivityFileButton.setName("connectivityFileButton");
        splitconnectivityFileButton.setMinimumSize(new Dimension(43, 25));
        // Disabled at start, this button is enabled only while Split Faces (type 2) is selected.
        splitconnectivityFileButton.setEnabled(false);
        splitconnectivityFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                splitconnectivityFileButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(splitconnectivityFileButton, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(jPanel6, gridBagConstraints);
        jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // jTextField1 is a read-only status line; Load writes its success message here just before
        // the dialog is hidden.
        jTextField1.setEditable(false);
        jTextField1.setColumns(20);
        jTextField1.setName("jTextField1");
        jPanel7.add(jTextField1);

        mergeDataSet_gui_LoadFromDataSetDialog_cancelButton.setText("Close");
        mergeDataSet_gui_LoadFromDataSetDialog_cancelButton.setName("mergeDataSet_gui_LoadFromDataSetDialog_cancelButton");
        mergeDataSet_gui_LoadFromDataSetDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_LoadFromDataSetDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel7.add(mergeDataSet_gui_LoadFromDataSetDialog_cancelButton);

        mergeDataSet_gui_LoadFromDataSetDialog_applyButton.setText("Load");
        mergeDataSet_gui_LoadFromDataSetDialog_applyButton.setName("mergeDataSet_gui_LoadFromDataSetDialog_applyButton");
        // Load runs the whole read-and-build sequence in
        // mergeDataSet_gui_LoadFromDataSetDialog_applyButtonActionPerformed.
        mergeDataSet_gui_LoadFromDataSetDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_LoadFromDataSetDialog_applyButtonActionPerformed(evt);
           }
        });
        jPanel7.add(mergeDataSet_gui_LoadFromDataSetDialog_applyButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(jPanel7, gridBagConstraints);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // pack sizes the dialog from the preferred sizes set above, such as 150 by 20 for the text
        // fields and 43 by 25 for the browse buttons.
        pack();
    }

    /**
     * Opens a files-only chooser in MergeDataSetDialog.AuxFilesDirectory with the split-face
     * connectivity filter. On approval it puts the absolute path in the split field and stores the
     * chooser's folder back as the shared start folder; cancelling changes nothing.
     */
    private void splitconnectivityFileButtonActionPerformed(java.awt.event.ActionEvent evt){
        JFileChooser fc=new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setCurrentDirectory(new File(MergeDataSetDialog.
	      AuxFilesDirectory));
        fc.setDialogTitle(" Select any Split Connectivity File ");
        fc.setFileFilter(new UnstructuredMeshSplitFaceConnectivityFileFilter());
        if(fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
           splitconnectivityFileTextField.setText(fc.getSelectedFile()
           .getAbsolutePath());
           MergeDataSetDialog.AuxFilesDirectory=fc.getCurrentDirectory()
	   .getAbsolutePath();
        }
    }

    /**
     * Resets every row to its default, vertex on and both connectivity rows off, then turns rows
     * back on for the chosen type, so switching types never leaves a stale row enabled. For
     * example, Split Faces (2) enables both connectivity rows, Hybrid (3) only the plain one, and
     * Structured (0) or Gridless (4) neither. The region and solution rows are never touched, so
     * they stay enabled for every type, and no field text is cleared.
     */
    private void jComboBoxDataSetActionPerformed(java.awt.event.ActionEvent evt){
        _type = jComboBoxDataSet.getSelectedIndex();
     	 
        vertexFileTextField.setEnabled(true);
        vertexFileBrowseButton.setEnabled(true);
        connectivityFileTextField.setEnabled(false);
        connectivityFileButton.setEnabled(false);
        splitconnectivityFileTextField.setEnabled(false);
        splitconnectivityFileButton.setEnabled(false);

        // Types 0 and 4 need nothing beyond the reset above, so both of their branches are empty.
        if(0==_type)
	   ;// do nothing
         
        else if((1==_type)||(2==_type)||
	    		(3==_type)){
           connectivityFileTextField.setEnabled(true);
           connectivityFileButton.setEnabled(true);
           if(2==_type){
              splitconnectivityFileTextField.setEnabled(true);
              splitconnectivityFileButton.setEnabled(true);
           }
        }
	else if(4==_type) 
	;
    }

    /**
     * Unlike the other choosers, this one stores the folder in _dir and leaves
     * MergeDataSetDialog.AuxFilesDirectory unchanged, and it writes the selected file with
     * toString, which is the path as the chooser built it.
     */
    private void solutionFileButtonActionPerformed(java.awt.event.ActionEvent evt){
        JFileChooser chooser=new JFileChooser();
        chooser.setFileFilter(new SaveFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Solution File...");
        chooser.setCurrentDirectory(new File(MergeDataSetDialog
	  .AuxFilesDirectory));
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
            solutionFileTextField.setText(chooser.getSelectedFile().toString());
            _dir=chooser.getCurrentDirectory().getPath();
        }
    }

    /**
     * Follows the same pattern as the other choosers, with the regions filter; the folder written
     * back comes from getPath rather than getAbsolutePath.
     */
    private void regionsFileButtonActionPerformed(java.awt.event.ActionEvent 
	evt){
        JFileChooser chooser=new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Regions File  ...");
        chooser.setFileFilter(new RegionsFileFilter());
        chooser.setCurrentDirectory(new File(MergeDataSetDialog.
	      AuxFilesDirectory));
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
           regionsFileTextField.setText(chooser.getSelectedFile()
           .getAbsolutePath());
           MergeDataSetDialog.AuxFilesDirectory=chooser.getCurrentDirectory()
	   .getPath();
        }
    }

    /**
     * Starts in the shared folder, writes the absolute path of an approved file into the
     * connectivity field, then saves the chooser's folder as the new shared start folder.
     */
    private void connectivityFileButtonActionPerformed(java.awt.event.ActionEvent 
	    evt){
        JFileChooser fc=new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setCurrentDirectory(new File(MergeDataSetDialog
	  .AuxFilesDirectory));
        fc.setDialogTitle(" Select any Connectivity File ");

        // Type 3 gets the hybrid filter. Types not listed here keep the chooser's default filter.
        if((_type==1)||(_type==2))
	   fc.setFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
        else if(_type==3)
	   fc.setFileFilter(new HybridMeshConnectivityFilter());

        if(fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
           connectivityFileTextField.setText(fc.getSelectedFile()
           .getAbsolutePath());
           MergeDataSetDialog.AuxFilesDirectory=fc.getCurrentDirectory()
	     .getAbsolutePath();
        }
    }

    /**
     * The filter follows _type: 0 gets the structured grid filter, 1 to 3 the unstructured
     * vertex-coordinate filter, and anything else, whether 4 or the initial -1, the gridless
     * filter.
     */
    private void vertexFileBrowseButtonActionPerformed(java.awt.event.ActionEvent evt){
        JFileChooser fc=new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setCurrentDirectory(new File(MergeDataSetDialog
	      .AuxFilesDirectory));
        fc.setDialogTitle(" Select the vertex File ");

        if(_type==0)
 	   fc.setFileFilter(new StructuredGridFileFilter());
        else if(_type ==1||(_type == 2)||(_type == 3))
	   fc.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
        else
	   fc.setFileFilter(new GridlessDataFilter());

        if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
           vertexFileTextField.setText(fc.getSelectedFile().getAbsolutePath());
           MergeDataSetDialog.AuxFilesDirectory=fc.getCurrentDirectory()
		   .getAbsolutePath();
           // fillTextBoxes must run after the vertex field is set, since it derives every sibling
           // path from that text; it also wipes whatever was in the other file fields.
           fillTextBoxes();
        }
    }

    /**
     * Replaces _d with a dataset built from the current field texts. Only an explicit No in the
     * replace prompt aborts; Yes or closing the prompt both go on.
     */
    private void mergeDataSet_gui_LoadFromDataSetDialog_applyButtonActionPerformed(java.awt.event.ActionEvent 
	    evt){
        try{
          if((_d!=null)&&(JOptionPane.showConfirmDialog(null,"Dataset already loaded. Do you want to replace it?",
           "Replace Dataset?..",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.NO_OPTION))
           	return;
	  // dimension stays 3 unless the 2D button is selected, so it is always 2 or 3.
	  int dimension=3;
          // doLoad must run first, because createDataSet2 is given the static file fields that
          // doLoad sets, not the text fields.
          doLoad();
          _is2D = twoDRButton.isSelected();
          if(_is2D)
	    dimension=2;

          // The solution path is not among the arguments, and _type is passed as the raw combo
          // index. If this call throws, _d keeps the previous dataset.
          _d=DatasetLoadUtilities.createDataSet2(_xyzFile,_cncFile,_splitcncFile,_regionFile,_type,dimension);
          
          // If sortRegions throws, _d already holds the new dataset while the dialog stays open
          // and shows the error message.
          _d.sortRegions();
          System.out.println("Dataset Created");
          jTextField1.setText("Dataset Created Successfully.");
          // Hiding and disposing ends a modal setVisible call in the caller, which can then read
          // _d.
          setVisible(false);
          System.out.println("LoadFromDataSet Dialog made invisible");
          dispose();
        }catch(Exception e){
      	  e.printStackTrace();
          JOptionPane.showMessageDialog(this, "Could not load the dataset: " + e.getMessage(),
           "Load Error", JOptionPane.ERROR_MESSAGE);
        }
    }
     
    /**
     * Copies each file field into its static counterpart, trimmed, and turns a blank result into
     * null; for example, " mesh.cnc " becomes "mesh.cnc" and "   " becomes null. It reads only the
     * text fields, so a disabled row still contributes whatever text it holds. It is public and
     * sets nothing but these static fields, so it can be called without pressing Load.
     */
    public void doLoad(){
        _cncFile = connectivityFileTextField.getText();
        if(null != _cncFile) _cncFile = _cncFile.trim();
        if (_cncFile.length() < 1)
	  _cncFile = null;
        _splitcncFile = splitconnectivityFileTextField.getText();
        if(null != _splitcncFile)
	  _splitcncFile = _splitcncFile.trim();
        if (_splitcncFile.length() < 1) 
	  _splitcncFile = null;
        _xyzFile = vertexFileTextField.getText();
        if(null != _xyzFile)
	  _xyzFile = _xyzFile.trim();
        if (_xyzFile.length() < 1)
	  _xyzFile = null;
          
        _regionFile = regionsFileTextField.getText();
        if(null != _regionFile) 
	  _regionFile = _regionFile.trim();
        if (_regionFile.length() < 1)
	  _regionFile = null;
          
        _solutionFile = solutionFileTextField.getText();
        if(null != _solutionFile)
	  _solutionFile = _solutionFile.trim();
        if (_solutionFile.length()<1) 
	  _solutionFile = null;
    }

    /**
     * Close hides and disposes without touching the static fields, so _d and the file paths from
     * an earlier Load remain.
     */
    private void mergeDataSet_gui_LoadFromDataSetDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent 
	    evt){
        setVisible(false);
        dispose();
    }

    /**
     * Pressing Enter in the region field arrives here and does nothing; the typed text is read
     * only when Load calls doLoad.
     */
    private void regionsFileTextFieldActionPerformed(java.awt.event.ActionEvent 
	    evt){
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Empties the vertex, connectivity, region and solution fields; the split connectivity field
     * and all static fields keep their values.
     */
    public void clearAllFields(){
        vertexFileTextField.setText("");
        connectivityFileTextField.setText("");
        regionsFileTextField.setText("");
        solutionFileTextField.setText("");
    }
   
    /**
     * Clears the four dependent fields first, so nothing from an earlier vertex file survives,
     * then looks for sibling files named after the vertex path.
     */
    private void fillTextBoxes(){
        connectivityFileTextField.setText("");
        splitconnectivityFileTextField.setText("");
        regionsFileTextField.setText("");
        solutionFileTextField.setText("");

        String path = vertexFileTextField.getText().trim();
        // An empty vertex path returns right after the clearing, leaving all dependent fields
        // blank.
        if(null == path || "" == path || path.length() < 1) return;

        // When extensionDot returns a non-negative index, the path is cut there; otherwise the
        // whole path is the base. For /data/wing.xyz with its dot found, baseName is /data/wing.
        int dot = MergeDataSetDialog.extensionDot(path);
        String baseName = dot >= 0 ? path.substring(0, dot) : path;
        // file contains the vertex data
        // look for regions file
        String inpPath = baseName + ".inp";
        // The region file prefers .inp and falls back to .loc only when no .inp sibling is
        // reported, so /data/wing tries /data/wing.inp first and then /data/wing.loc.
        if (MergeDataSetDialog.doesFileExist(inpPath)) regionsFileTextField.setText(inpPath);
        else {
          String locPath = baseName + ".loc";
          if (MergeDataSetDialog.doesFileExist(locPath)) regionsFileTextField.setText(locPath);
        }
        // Connectivity siblings depend on _type at the moment the vertex file is chosen: .cnc for
        // types 1 and 2, plus .blk into the split field for 2, and .hyb for 3. Structured and
        // gridless get only a region file, and the solution field is never filled here. Changing
        // the type later does not rerun this method.
        if ((1 == _type) || (2 == _type)) {
           String cncPath = baseName + ".cnc";
           if (MergeDataSetDialog.doesFileExist(cncPath)) connectivityFileTextField.setText(cncPath);
           if (2 == _type) {
               String blkPath = baseName + ".blk";
               if (MergeDataSetDialog.doesFileExist(blkPath)) splitconnectivityFileTextField.setText(blkPath);
           }
        }
        else if (3 == _type) {
           String hybPath = baseName + ".hyb";
           if (MergeDataSetDialog.doesFileExist(hybPath)) connectivityFileTextField.setText(hybPath);
       }
    }   
}
