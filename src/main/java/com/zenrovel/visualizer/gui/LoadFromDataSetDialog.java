/*
 * Collects a mesh format and up to five file paths (vertex, connectivity, split connectivity,
 * regions, solution) and loads them into the visualizer bean when Finish is pressed. Each format
 * radio button runs doFormatRButtons, which enables and checks the file rows that format needs.
 * Each row's check box, through its change listener, then enables or grays its text field and
 * browse button. Every browse button opens a filtered file chooser that starts in, and afterwards
 * updates, the directory held by Main, so all five choosers share one last-used directory. Finish
 * runs checkTextFields and doLoad, which builds the dataset, reads regions and the archive, and
 * saves; only then does it apply the new-project dialog, write the grid command and open the
 * wizard, while Cancel hides this dialog and reshows the options dialog given to the constructor.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.SelectOptionsDialog;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.GridlessDataFilter;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The handlers below use _vBean and _shell, which this class inherits from acrDialog; the
 * constructor hands the visualizer bean and shell to that superclass.
 */
public class LoadFromDataSetDialog extends acrDialog {
  /**
   * Shown again by Cancel. Cancel only hides this dialog and does not dispose it, so the dialog
   * keeps its field contents while hidden.
   */
  private SelectOptionsDialog _selectOptionsDialog;
  /**
   * Its doApply runs on Finish, only after doLoad has returned true and before the grid and
   * coordinate command is written.
   */
  private NewProjectOpenDialog _newPOD;
  /**
   * Title of the error boxes raised by doLoad, checkTextFields and the solution check box; the
   * window title is set separately in initComponents.
   */
  private static final String DIALOG_TITLE = "Load Dataset";

  private JButton connectivityFileButton;
  private JCheckBox connectivityFileCheckBox;
  private JTextField connectivityFileTextField;
  /**
   * Groups the six format buttons so that at most one is selected at a time; Hybrid starts
   * selected.
   */
  private ButtonGroup dataFormatBGroup;
  /**
   * Groups the 2D and 3D buttons inside jPanel3, which init001 hides.
   */
  private ButtonGroup dimBGroup;
  private JRadioButton jHybridRadioButton;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JRadioButton jMeshlessRadioButton;
  /**
   * Root panel laid out by GridBagLayout with four rows: formats, settings, file rows, then the
   * Finish and Cancel buttons.
   */
  private JPanel jPanel1;
  private JPanel jPanel2;
  /**
   * Settings panel holding the dimension and coordinate-system choices; hidden at construction.
   */
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  /**
   * Panel of five file rows, each a check box, a path text field and a browse button.
   */
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JRadioButton jRadioButton10;
  private JRadioButton jRadioButton9;
  private JRadioButton jStructuredMultiBlockRadioButton;
  private JRadioButton jStructuredRadioButton;
  private JRadioButton jUnstructuredRadioButton;
  private JButton regionsFileButton;
  private JCheckBox regionsFileCheckBox;
  private JTextField regionsFileTextField;
  private JButton solutionFileButton;
  private JCheckBox solutionFileCheckBox;
  private JTextField solutionFileTextField;
  private JButton splitConnectivityButton;
  private JCheckBox splitConnectivityCheckBox;
  private JTextField splitConnectivityTextField;
  /**
   * Groups the Cartesian and Cylindrical buttons inside the hidden jPanel3.
   */
  private ButtonGroup sysBGroup;
  private JRadioButton threeDRButton;
  private JRadioButton twoDRButton;
  private JRadioButton unstSplitRButton;
  private JButton vertexFileBrowseButton;
  private JCheckBox vertexFileCheckBox;
  private JTextField vertexFileTextField;
  private JButton visualizer_gui_LoadFromDataSetDialog_applyButton;
  private JButton visualizer_gui_LoadFromDataSetDialog_cancelButton;

  /**
   * Passes the shell, shell bean, visualizer bean and modality to acrDialog, keeps the two other
   * dialogs for Finish and Cancel, then builds the user interface.
   */
  public LoadFromDataSetDialog(acrShell acrShell,
                               VisualizerBean vbean,
                               ShellBean shellBean,
                               SelectOptionsDialog selectOptionsDialog,
                               NewProjectOpenDialog newPOD,
                               boolean modal)
  {
    super(acrShell, shellBean, vbean, modal);
    _newPOD = newPOD;
    _selectOptionsDialog = selectOptionsDialog;
    init001();
  }

  /**
   * Hides the Settings panel before calling packSpecial, so the final sizing is done with that
   * panel already out of the layout.
   */
  private void init001()
  {
    initComponents();
    jPanel3.setVisible(false);
    packSpecial();
  }

  /**
   * Creates every component, wires each control to its handler and stacks four panels in jPanel1.
   * It sets the starting check and enabled states directly and never calls doFormatRButtons, so
   * these defaults have to agree with that method's Hybrid branch or the first format click will
   * change rows unexpectedly.
   */
  private void initComponents()
  {
    dataFormatBGroup = new ButtonGroup();
    dimBGroup = new ButtonGroup();
    sysBGroup = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jStructuredRadioButton = new JRadioButton();
    jStructuredMultiBlockRadioButton = new JRadioButton();
    jUnstructuredRadioButton = new JRadioButton();
    unstSplitRButton = new JRadioButton();
    jHybridRadioButton = new JRadioButton();
    jMeshlessRadioButton = new JRadioButton();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    twoDRButton = new JRadioButton();
    threeDRButton = new JRadioButton();
    jPanel5 = new JPanel();
    jRadioButton9 = new JRadioButton();
    jRadioButton10 = new JRadioButton();
    jPanel6 = new JPanel();
    vertexFileCheckBox = new JCheckBox();
    vertexFileTextField = new JTextField();
    vertexFileBrowseButton = new JButton();
    connectivityFileCheckBox = new JCheckBox();
    connectivityFileTextField = new JTextField();
    connectivityFileButton = new JButton();
    splitConnectivityCheckBox = new JCheckBox();
    splitConnectivityTextField = new JTextField();
    splitConnectivityButton = new JButton();
    regionsFileCheckBox = new JCheckBox();
    regionsFileTextField = new JTextField();
    regionsFileButton = new JButton();
    solutionFileCheckBox = new JCheckBox();
    solutionFileTextField = new JTextField();
    solutionFileButton = new JButton();
    jPanel7 = new JPanel();
    visualizer_gui_LoadFromDataSetDialog_applyButton = new JButton();
    visualizer_gui_LoadFromDataSetDialog_cancelButton = new JButton();
    // The window title differs from DIALOG_TITLE, which is used only for message boxes.
    setTitle(" Load DataSet From File...... ");
    // Closing the window goes to closeDialog, which disposes the dialog and, unlike Cancel, does
    // not reshow the options dialog.
    addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent evt)
          {
            closeDialog(evt);
          }
        }
                      );
    jPanel1.setLayout(new GridBagLayout());
    jPanel2.setLayout(new GridBagLayout());
    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Data Formats ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel2.setFont(new Font("SansSerif", Font.PLAIN, 11));
    jStructuredRadioButton.setText(" Structured Grid");
    dataFormatBGroup.add(jStructuredRadioButton);
    jStructuredRadioButton.setName("jStructuredRadioButton");
    jStructuredRadioButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            jStructuredRadioButtonActionPerformed(evt);
          }
        }
        );
    // In jPanel2 the format buttons fill column 0 at rows 0 to 4; column 1 holds the MultiBlock
    // button at row 0 and, at rows 1 to 4, a small label describing the button on the same row.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanel2.add(jStructuredRadioButton, gridBagConstraints1);

    jStructuredMultiBlockRadioButton.setText(" Structured MultiBlock");
    dataFormatBGroup.add(jStructuredMultiBlockRadioButton);
    jStructuredMultiBlockRadioButton.setName("jStructuredMultiBlockRadioButton");
    // MultiBlock starts disabled, so the user cannot pick it; doLoad has no format code for it and
    // would leave format at -1 if it were selected.
    jStructuredMultiBlockRadioButton.setEnabled(false);
    jStructuredMultiBlockRadioButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            jStructuredMultiBlockRadioButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel2.add(jStructuredMultiBlockRadioButton, gridBagConstraints2);

    jUnstructuredRadioButton.setText(" Unstructured quad / hexa ");
    dataFormatBGroup.add(jUnstructuredRadioButton);
    jUnstructuredRadioButton.setName("jUnstructuredRadioButton");
    jUnstructuredRadioButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            jUnstructuredRadioButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    jPanel2.add(jUnstructuredRadioButton, gridBagConstraints3);

    unstSplitRButton.setText(" Unstructured with Split Faces");
    dataFormatBGroup.add(unstSplitRButton);
    unstSplitRButton.setName("unstSplitRButton");
    unstSplitRButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            unstSplitRButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    jPanel2.add(unstSplitRButton, gridBagConstraints4);

    // Hybrid is the starting format. The vertex and connectivity rows start checked and the split,
    // regions and solution rows start disabled, which matches the Hybrid branch of
    // doFormatRButtons.
    jHybridRadioButton.setSelected(true);
    jHybridRadioButton.setText(" Hybrid (unstructured) ");
    dataFormatBGroup.add(jHybridRadioButton);
    jHybridRadioButton.setName("jHybridRadioButton");
    jHybridRadioButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            jHybridRadioButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 3;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanel2.add(jHybridRadioButton, gridBagConstraints5);

    jMeshlessRadioButton.setText(" Gridless / Polyhedral ");
    dataFormatBGroup.add(jMeshlessRadioButton);
    jMeshlessRadioButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
    jMeshlessRadioButton.setName("jMeshlessRadioButton");
    jMeshlessRadioButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            jMeshlessRadioButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 4;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    jPanel2.add(jMeshlessRadioButton, gridBagConstraints6);

    // Describes the Unstructured button beside it on row 1.
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabel1.setText("( quad / hexa cells only )");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabel1, gridBagConstraints7);

    // Describes the split-faces button on row 2.
    jLabel2.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabel2.setText("( quad / hex with adaptation / local refinement )");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabel2, gridBagConstraints8);

    // Describes the Hybrid button on row 3.
    jLabel3.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabel3.setText("( mixed / all types of cells )");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 3;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;

    jPanel2.add(jLabel3, gridBagConstraints9);

    // Describes the Gridless button on row 4.
    jLabel4.setFont(new Font("Dialog", Font.PLAIN, 10));
    jLabel4.setText("( arbitrary polygons in 2D / polyhedrals in 3D )");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 4;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabel4, gridBagConstraints10);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    // Leaves 5 pixels above and at each side of the format panel; the settings, file and button
    // panels below use the same insets.
    gridBagConstraints11.insets = new Insets(5, 5, 0, 5);
    jPanel1.add(jPanel2, gridBagConstraints11);
    // Places the dimension column and the coordinate-system column side by side.
    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));
    jPanel3.setBorder(new TitledBorder(new EtchedBorder(),
                                       " Settings ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel4.setLayout(new GridBagLayout());

    twoDRButton.setText(" 2D");
    dimBGroup.add(twoDRButton);
    twoDRButton.setName("twoDRButton");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    jPanel4.add(twoDRButton, gridBagConstraints14);

    // 3D starts selected, but doLoad takes the dimension from Main.is2D and not from these
    // buttons.
    threeDRButton.setSelected(true);
    threeDRButton.setText(" 3D ");
    dimBGroup.add(threeDRButton);
    threeDRButton.setName("threeDRButton");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.anchor = GridBagConstraints.WEST;
    jPanel4.add(threeDRButton, gridBagConstraints15);

    jPanel3.add(jPanel4);

    jPanel5.setLayout(new GridBagLayout());

    // Cartesian starts selected; doLoad takes the coordinate system from Main.isCartesian.
    jRadioButton9.setSelected(true);
    jRadioButton9.setText(" Cartesian ");
    sysBGroup.add(jRadioButton9);
    jRadioButton9.setName("jRadioButton9");
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    jPanel5.add(jRadioButton9, gridBagConstraints16);

    jRadioButton10.setText(" Cylindrical ");
    sysBGroup.add(jRadioButton10);
    jRadioButton10.setName("jRadioButton10");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    jPanel5.add(jRadioButton10, gridBagConstraints17);

    jPanel3.add(jPanel5);

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new Insets(5, 5, 0, 5);
    jPanel1.add(jPanel3, gridBagConstraints18);

    jPanel6.setLayout(new GridBagLayout());

    // Rows 0 to 4 of this panel are vertex, connectivity, split connectivity, regions and
    // solution. Each row has its check box in column 0, its path field in column 1 and its browse
    // button in column 2.
    jPanel6.setBorder(new TitledBorder(new EtchedBorder(),
                                       " Load Selected Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel6.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // The vertex row starts checked, and its field starts enabled because a JTextField is enabled
    // when created.
    vertexFileCheckBox.setSelected(true);
    vertexFileCheckBox.setText(" Vertex File");
    vertexFileCheckBox.setName("vertexFileCheckBox");
    // A ChangeListener fires on every model change, including setSelected and setEnabled calls
    // from doFormatRButtons, so the row's field and button follow each change of the box.
    vertexFileCheckBox.addChangeListener(new ChangeListener()
        {
          public void stateChanged(ChangeEvent evt)
          {
            vertexFileCheckBoxStateChanged(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 0;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    gridBagConstraints19.anchor = GridBagConstraints.WEST;
    gridBagConstraints19.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(vertexFileCheckBox, gridBagConstraints19);

    // Setting both the preferred and minimum width to 150 stops GridBagLayout from shrinking the
    // field to almost nothing when the dialog is narrower than its preferred size.
    vertexFileTextField.setPreferredSize(new Dimension(150, 20));
    vertexFileTextField.setName("vertexFileTextField");
    vertexFileTextField.setMinimumSize(new Dimension(150, 20));
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 0;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(vertexFileTextField, gridBagConstraints20);

    // The browse buttons have no fill and are anchored EAST, so they keep their own size at the
    // right of each row.
    vertexFileBrowseButton.setText("...");
    vertexFileBrowseButton.setName("vertexFileBrowseButton");
    vertexFileBrowseButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            vertexFileBrowseButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 2;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.anchor = GridBagConstraints.EAST;
    gridBagConstraints21.insets = new Insets(2, 4, 2, 4);
    jPanel6.add(vertexFileBrowseButton, gridBagConstraints21);

    // The connectivity row starts checked, as the Hybrid default needs.
    connectivityFileCheckBox.setSelected(true);
    connectivityFileCheckBox.setText(" Connectivity File");
    connectivityFileCheckBox.setName("connectivityFileCheckBox");
    connectivityFileCheckBox.addChangeListener(new ChangeListener()
        {
          public void stateChanged(ChangeEvent evt)
          {
            connectivityFileCheckBoxStateChanged(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.anchor = GridBagConstraints.WEST;
    gridBagConstraints22.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(connectivityFileCheckBox, gridBagConstraints22);

    connectivityFileTextField.setMinimumSize(new Dimension(150, 20));
    connectivityFileTextField.setName("connectivityFileTextField");
    connectivityFileTextField.setPreferredSize(new Dimension(150, 20));
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 1;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(connectivityFileTextField, gridBagConstraints23);

    connectivityFileButton.setText("...");
    connectivityFileButton.setName("connectivityFileButton");
    connectivityFileButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            connectivityFileButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 2;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.anchor = GridBagConstraints.EAST;
    gridBagConstraints24.insets = new Insets(2, 4, 2, 4);
    jPanel6.add(connectivityFileButton, gridBagConstraints24);

    splitConnectivityCheckBox.setText(" Split Connectivity File");
    splitConnectivityCheckBox.setName("splitConnectivityCheckBox");
    // The split row starts fully disabled; only the split-faces branch of doFormatRButtons enables
    // it.
    splitConnectivityCheckBox.setEnabled(false);
    splitConnectivityCheckBox.addChangeListener(new ChangeListener()
        {
          public void stateChanged(ChangeEvent evt)
          {
            splitConnectivityCheckBoxStateChanged(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 2;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.anchor = GridBagConstraints.WEST;
    gridBagConstraints25.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(splitConnectivityCheckBox, gridBagConstraints25);

    splitConnectivityTextField.setMinimumSize(new Dimension(150, 20));
    splitConnectivityTextField.setName("splitConnectivityTextField");
    splitConnectivityTextField.setPreferredSize(new Dimension(150, 20));
    splitConnectivityTextField.setEnabled(false);
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 1;
    gridBagConstraints26.gridy = 2;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(splitConnectivityTextField, gridBagConstraints26);

    splitConnectivityButton.setText("...");
    splitConnectivityButton.setName("splitConnectivityButton");
    splitConnectivityButton.setEnabled(false);
    splitConnectivityButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            splitConnectivityButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 2;
    gridBagConstraints27.gridy = 2;
    gridBagConstraints27.anchor = GridBagConstraints.EAST;
    gridBagConstraints27.insets = new Insets(2, 4, 2, 4);
    jPanel6.add(splitConnectivityButton, gridBagConstraints27);

    regionsFileCheckBox.setText(" Regions File ");
    regionsFileCheckBox.setName("regionsFileCheckBox");
    regionsFileCheckBox.addChangeListener(new ChangeListener()
        {
          public void stateChanged(ChangeEvent evt)
          {
            regionsFileCheckBoxStateChanged(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 3;
    gridBagConstraints28.fill = GridBagConstraints.BOTH;
    gridBagConstraints28.anchor = GridBagConstraints.WEST;
    gridBagConstraints28.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(regionsFileCheckBox, gridBagConstraints28);

    regionsFileTextField.setMinimumSize(new Dimension(150, 20));
    regionsFileTextField.setName("regionsFileTextField");
    regionsFileTextField.setPreferredSize(new Dimension(150, 20));
    // The regions row starts unchecked, with its field and button disabled until the check box is
    // ticked.
    regionsFileTextField.setEnabled(false);
    regionsFileTextField.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            regionsFileTextFieldActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 3;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    gridBagConstraints29.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(regionsFileTextField, gridBagConstraints29);

    regionsFileButton.setText("...");
    regionsFileButton.setName("regionsFileButton");
    regionsFileButton.setEnabled(false);
    regionsFileButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            regionsFileButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 2;
    gridBagConstraints30.gridy = 3;
    gridBagConstraints30.anchor = GridBagConstraints.EAST;
    gridBagConstraints30.insets = new Insets(2, 4, 2, 4);
    jPanel6.add(regionsFileButton, gridBagConstraints30);

    solutionFileCheckBox.setText(" Solution/Archive File");
    solutionFileCheckBox.setName("solutionFileCheckBox");
    // The solution box has two listeners. The action listener runs only on user clicks and pulls
    // in the mesh rows a new dataset needs. The change listener keeps the field and button in step
    // with every state change.
    solutionFileCheckBox.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            solutionFileCheckBoxActionPerformed(evt);
          }
        }
        );
    solutionFileCheckBox.addChangeListener(new ChangeListener()
        {
          public void stateChanged(ChangeEvent evt)
          {
            solutionFileCheckBoxStateChanged(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 4;
    gridBagConstraints31.fill = GridBagConstraints.BOTH;
    gridBagConstraints31.anchor = GridBagConstraints.WEST;
    gridBagConstraints31.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(solutionFileCheckBox, gridBagConstraints31);

    solutionFileTextField.setMinimumSize(new Dimension(150, 20));
    solutionFileTextField.setName("solutionFileTextField");
    solutionFileTextField.setPreferredSize(new Dimension(150, 20));
    // The solution field and button start disabled because the box starts unchecked.
    solutionFileTextField.setEnabled(false);
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 1;
    gridBagConstraints32.gridy = 4;
    gridBagConstraints32.fill = GridBagConstraints.BOTH;
    gridBagConstraints32.insets = new Insets(2, 0, 2, 0);
    jPanel6.add(solutionFileTextField, gridBagConstraints32);

    solutionFileButton.setText("...");
    solutionFileButton.setName("solutionFileButton");
    solutionFileButton.setEnabled(false);
    solutionFileButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            solutionFileButtonActionPerformed(evt);
          }
        }
        );
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 2;
    gridBagConstraints33.gridy = 4;
    gridBagConstraints33.anchor = GridBagConstraints.EAST;
    gridBagConstraints33.insets = new Insets(2, 4, 2, 4);
    jPanel6.add(solutionFileButton, gridBagConstraints33);

    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 0;
    gridBagConstraints34.gridy = 2;
    gridBagConstraints34.fill = GridBagConstraints.BOTH;
    gridBagConstraints34.insets = new Insets(5, 5, 0, 5);
    jPanel1.add(jPanel6, gridBagConstraints34);

    jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

    // The apply button is labelled Finish; its handler runs the whole load.
    visualizer_gui_LoadFromDataSetDialog_applyButton.setText("Finish");
    visualizer_gui_LoadFromDataSetDialog_applyButton.setName("visualizer_gui_LoadFromDataSetDialog_applyButton");
    visualizer_gui_LoadFromDataSetDialog_applyButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            visualizer_gui_LoadFromDataSetDialog_applyButtonActionPerformed(evt);
          }
        }
        );

    jPanel7.add(visualizer_gui_LoadFromDataSetDialog_applyButton);

    visualizer_gui_LoadFromDataSetDialog_cancelButton.setText("Cancel");
    visualizer_gui_LoadFromDataSetDialog_cancelButton.setName("visualizer_gui_LoadFromDataSetDialog_cancelButton");
    visualizer_gui_LoadFromDataSetDialog_cancelButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            visualizer_gui_LoadFromDataSetDialog_cancelButtonActionPerformed(evt);
          }
        }
        );

    jPanel7.add(visualizer_gui_LoadFromDataSetDialog_cancelButton);

    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 3;
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints35.insets = new Insets(5, 5, 0, 5);
    jPanel1.add(jPanel7, gridBagConstraints35);

    // The root panel goes into the content pane under the "Center" constraint.
    getContentPane().add(jPanel1, "Center");

    // Sizes the dialog to its preferred layout; init001 then hides jPanel3 and calls packSpecial
    // afterwards.
    pack();
  }

  private void solutionFileCheckBoxStateChanged(ChangeEvent evt)
  {
    manageSolutionFields();
  }

  /**
   * Unlike the other row helpers, this one tests only isSelected, so the enabled state of the
   * solution check box has no effect on its row.
   */
  private void manageSolutionFields()
  {
    solutionFileTextField.setEnabled(solutionFileCheckBox.isSelected());
    solutionFileTextField.setBackground(
        solutionFileCheckBox.isSelected() ? Color.white : new Color(204, 204, 204));
    solutionFileButton.setEnabled(solutionFileCheckBox.isSelected());
  }

  private void regionsFileCheckBoxStateChanged(ChangeEvent evt)
  {
    manageRegionsFields();
  }

  /**
   * A row is live only when its box is both checked and enabled. Otherwise the field and button
   * are disabled and the field background turns gray (RGB 204,204,204). For example, a checked but
   * disabled box still grays its row.
   */
  private void manageRegionsFields()
  {
    boolean enableRegionsFields = regionsFileCheckBox.isSelected() && regionsFileCheckBox.isEnabled();
    regionsFileTextField.setEnabled(enableRegionsFields);
    regionsFileTextField.setBackground(enableRegionsFields ? Color.white : new Color(204, 204, 204));
    regionsFileButton.setEnabled(enableRegionsFields);
  }

  /**
   * If the bean already holds a dataset, the click changes nothing else. Otherwise the dialog
   * forces on the mesh rows needed to build one, because doLoad builds a dataset only when the
   * vertex row is checked.
   */
  private void solutionFileCheckBoxActionPerformed(ActionEvent evt)
  {
    if (_vBean.existDataSet())
    {
      return;
    }
    // The error box appears only when the solution box has just been checked while the vertex box
    // was not; in both cases the code below still forces the mesh rows on.
    if (solutionFileCheckBox.isSelected() && !vertexFileCheckBox.isSelected())
    {
      String msg = "No dataset is loaded. Please also load a mesh along with the solution file.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
    }
    // This runs on every click while no dataset exists, including the click that unchecks the
    // solution box.
    vertexFileCheckBox.setSelected(true);
    // Only the formats that read a connectivity file get that row checked; Structured and Gridless
    // leave it as it is.
    if (jUnstructuredRadioButton.isSelected() || jHybridRadioButton.isSelected() ||
        unstSplitRButton.isSelected())
    {
      connectivityFileCheckBox.setSelected(true);
      if (unstSplitRButton.isSelected())
      {
        splitConnectivityCheckBox.setSelected(true);
      }
    }
  }

  /**
   * Each chooser is built fresh for every click and opens in the directory last stored by any of
   * the five browse handlers.
   */
  private void solutionFileButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser solutionChooser = new JFileChooser();
    solutionChooser.setFileFilter(new SaveFileFilter());
    solutionChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    solutionChooser.setDialogTitle("Choose Solution File...");
    String previousPath = Main.getAuxFilesDirectory();
    solutionChooser.setCurrentDirectory(new File(previousPath));
    int returnVal = solutionChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      solutionFileTextField.setText(solutionChooser.getSelectedFile().toString());
      // The directory saved is the chooser's current directory at approval, which becomes the
      // starting folder for the next chooser of any row.
      Main.setAuxFilesDirectory(solutionChooser.getCurrentDirectory().getPath());
    }
  }

  /**
   * Same pattern as the solution chooser, using the regions filter.
   */
  private void regionsFileButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser regionsChooser = new JFileChooser();
    regionsChooser.setFileFilter(new RegionsFileFilter());
    regionsChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    regionsChooser.setDialogTitle("Choose Regions File...");
    String previousPath = Main.getAuxFilesDirectory();
    regionsChooser.setCurrentDirectory(new File(previousPath));
    int returnVal = regionsChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      regionsFileTextField.setText(regionsChooser.getSelectedFile().toString());
      Main.setAuxFilesDirectory(regionsChooser.getCurrentDirectory().getPath());
    }
  }

  /**
   * The split chooser's filter is built on the spot with the single extension "blk".
   */
  private void splitConnectivityButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser connChooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("blk");
    filter.setDescription("Split Connectivity Files");
    connChooser.setFileFilter(filter);
    connChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    connChooser.setDialogTitle("Choose Split Connectivity File...");
    String previousPath = Main.getAuxFilesDirectory();
    connChooser.setCurrentDirectory(new File(previousPath));
    int returnVal = connChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      splitConnectivityTextField.setText(connChooser.getSelectedFile().toString());
      Main.setAuxFilesDirectory(connChooser.getCurrentDirectory().getPath());
    }
  }

  private void splitConnectivityCheckBoxStateChanged(ChangeEvent evt)
  {
    manageSplitFields();
  }

  /**
   * Same live rule as the other rows: the split row opens only when its box is both checked and
   * enabled.
   */
  private void manageSplitFields()
  {
    boolean enableSplitConn = splitConnectivityCheckBox.isSelected() && splitConnectivityCheckBox.isEnabled();
    splitConnectivityTextField.setEnabled(enableSplitConn);
    splitConnectivityTextField.setBackground(
        enableSplitConn ? Color.white : new Color(204, 204, 204));
    splitConnectivityButton.setEnabled(enableSplitConn);
  }

  /**
   * The Hybrid format gets the hybrid connectivity filter. Every other format, including split
   * faces, gets the unstructured vertex-connectivity filter.
   */
  private void connectivityFileButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser connChooser = new JFileChooser();
    if (jHybridRadioButton.isSelected())
    {
      connChooser.setFileFilter(new HybridMeshConnectivityFilter());
    }
    else
    {
      connChooser.setFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
    }
    connChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    connChooser.setDialogTitle("Choose Connectivity File...");
    String previousPath = Main.getAuxFilesDirectory();
    connChooser.setCurrentDirectory(new File(previousPath));
    int returnVal = connChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      connectivityFileTextField.setText(connChooser.getSelectedFile().toString());
      Main.setAuxFilesDirectory(connChooser.getCurrentDirectory().getPath());
    }
  }

  private void connectivityFileCheckBoxStateChanged(ChangeEvent evt)
  {
    manageConnFields();
  }

  /**
   * Same live rule for the connectivity row; Structured and Gridless disable the box, which grays
   * the row here.
   */
  private void manageConnFields()
  {
    boolean enableConnFields = connectivityFileCheckBox.isSelected() && connectivityFileCheckBox.isEnabled();
    connectivityFileTextField.setEnabled(enableConnFields);
    connectivityFileTextField.setBackground(
        enableConnFields ? Color.white : new Color(204, 204, 204));
    connectivityFileButton.setEnabled(enableConnFields);
  }

  /**
   * Picks the filter and title from the selected format, then opens the chooser in the shared
   * directory like the other rows.
   */
  private void vertexFileBrowseButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser vertexChooser = new JFileChooser();
    if ((jStructuredRadioButton.isSelected()) ||
        (jStructuredMultiBlockRadioButton.isSelected()))
    {
      // Structured formats offer the save-file filter as an extra choice, but the chooser starts
      // on the structured-grid filter.
      vertexChooser.addChoosableFileFilter(new SaveFileFilter());
      vertexChooser.setFileFilter(StructuredGridFileFilter.makeDefault());
      vertexChooser.setDialogTitle("Choose Structured Vertex Coordinates File...");
    }
    else if ((jUnstructuredRadioButton.isSelected()) ||
             (jHybridRadioButton.isSelected()) ||
             (unstSplitRButton.isSelected()))
    {
      vertexChooser.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
      vertexChooser.setDialogTitle("Choose Unstructured Vertex Coordinates File...");
    }
    else if (jMeshlessRadioButton.isSelected())
    {
      vertexChooser.setFileFilter(new GridlessDataFilter());
      vertexChooser.setDialogTitle("Choose Gridless Data File...");
    }
    else
    {
      String msg = "A valid data type must be selected.";
      String title = "Error";
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
    }
    vertexChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    String previousPath = Main.getAuxFilesDirectory();
    vertexChooser.setCurrentDirectory(new File(previousPath));
    int returnVal = vertexChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      vertexFileTextField.setText(vertexChooser.getSelectedFile().toString());
      Main.setAuxFilesDirectory(vertexChooser.getCurrentDirectory().getPath());
    }
  }

  private void vertexFileCheckBoxStateChanged(ChangeEvent evt)
  {
    manageVertexFields();
  }

  /**
   * Same live rule for the vertex row.
   */
  private void manageVertexFields()
  {
    boolean enableVertexFields = vertexFileCheckBox.isSelected() && vertexFileCheckBox.isEnabled();
    vertexFileTextField.setEnabled(enableVertexFields);
    vertexFileTextField.setBackground(enableVertexFields ? Color.white : new Color(204, 204, 204));
    vertexFileBrowseButton.setEnabled(enableVertexFields);
  }

  /**
   * All six format handlers delegate to doFormatRButtons, which reads the current selection rather
   * than the event.
   */
  private void jMeshlessRadioButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  private void unstSplitRButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  private void jStructuredMultiBlockRadioButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  private void jHybridRadioButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  private void jUnstructuredRadioButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  private void jStructuredRadioButtonActionPerformed(ActionEvent evt)
  {
    doFormatRButtons();
  }

  /**
   * Leaves the dialog open when doLoad returns false; doLoad has already shown any message it
   * raises.
   */
  private void visualizer_gui_LoadFromDataSetDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    if (doLoad())
    {
      try
      {
        // The project apply runs before the grid and coordinate command is written under "GSP" and
        // before the grid file names are set.
        _newPOD.doApply();
        _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
        _vBean.setGridFileNames();
      }
      catch (AcrException ae)
      {
        _shell.showErrorMessage("There was an error writing the grid commands to the file");
        return;
      }
      // The dialog is hidden and disposed before the grid is saved in the background and the
      // wizard entry dialog opens.
      setVisible(false);
      dispose();
      _vBean.saveGridInBackground();
      _shell.showWizardEntryDialog();
      _shell.setStatus("Problem Setup Wizard Initialized.");
    }
  }

  /**
   * Validates the fields, builds the dataset, then reads regions and the solution in that order,
   * and saves. Returns false when validation, dataset creation, the regions read or the archive
   * read fails; the Finish handler then leaves the dialog open.
   */
  public boolean doLoad()
  {
    if (!checkTextFields())
    {
      return false;
    }
    // The dimension and coordinate system come from Main, not from the hidden Settings buttons:
    // dim is 2 or 3, and coord is 0 for Cartesian and 1 otherwise.
    int dim = Main.is2D() ? 2 : 3;
    int coord = Main.isCartesian() ? 0 : 1;
    // In visualizer mode, Main's 2D or 3D state is set again to the same value just read.
    if (Main.isVisualizerMode())
    {
      if (2 == dim)
      {
        Main.set2D();
      }
      else
      {
        Main.set3D();
      }
    }

    // Format codes are 0 Structured, 2 Unstructured, 3 Unstructured with split faces, 4 Hybrid and
    // 5 Gridless. MultiBlock has no branch and leaves the value at -1.
    int format = -1;
    if (jStructuredRadioButton.isSelected())
    {
      format = 0;
    }
    else if (jUnstructuredRadioButton.isSelected())
    {
      format = 2;
    }
    else if (unstSplitRButton.isSelected())
    {
      format = 3;
    }
    else if (jHybridRadioButton.isSelected())
    {
      format = 4;
    }
    else if (jMeshlessRadioButton.isSelected())
    {
      format = 5;
    }
    // Each path is trimmed, and an empty result becomes null. For example, " mesh.dat " becomes
    // "mesh.dat", while "   " becomes null.
    String connectivityPath = connectivityFileTextField.getText();
    if (null != connectivityPath)
    {
      connectivityPath = connectivityPath.trim();
    }
    if (connectivityPath.length() < 1)
    {
      connectivityPath = null;
    }
    String splitConnectivityPath = splitConnectivityTextField.getText();
    if (null != splitConnectivityPath)
    {
      splitConnectivityPath = splitConnectivityPath.trim();
    }
    if (splitConnectivityPath.length() < 1)
    {
      splitConnectivityPath = null;
    }
    String vertexPath = vertexFileTextField.getText();
    if (null != vertexPath)
    {
      vertexPath = vertexPath.trim();
    }
    if (vertexPath.length() < 1)
    {
      vertexPath = null;
    }

    // The dataset is built only when the vertex row is checked. The connectivity and split paths
    // are read whatever their boxes show, so text left in a disabled row still reaches
    // makeDataset.
    if (vertexFileCheckBox.isSelected())
    {
      try
      {
        _vBean.makeDataset(
            dim,
            format,
            coord,
            vertexPath,
            connectivityPath,
            splitConnectivityPath);
      }
      catch (Exception fe)
      {
        fe.printStackTrace();
        String msg = "The dataset could not be loaded from the selected files.";
        String title = DIALOG_TITLE;
        int messageType = JOptionPane.ERROR_MESSAGE;
        JOptionPane.showMessageDialog(this, msg, title, messageType);
        return false;
      }
    }

    // The regions path is passed untrimmed. A failure while reading regions or writing its locate
    // commands is printed and shown, and doLoad returns false before the solution step. Each
    // locate command is written under "GSP" in array order, and a null array writes nothing.
    if (regionsFileCheckBox.isSelected())
    {
      String rPath = regionsFileTextField.getText();
      try
      {
        _vBean.readRegionsFile(rPath);
        String[] lcmds = _vBean.getAllLocateCommands();
        if (null != lcmds)
        {
          for (int ii = 0; ii < lcmds.length; ii++)
          {
            _vBean.writeCommand("GSP", lcmds[ii]);
          }
        }
      }
      catch (Exception fie)
      {
        fie.printStackTrace();
        String msg = "The regions file could not be loaded.";
        String title = DIALOG_TITLE;
        int messageType = JOptionPane.ERROR_MESSAGE;
        JOptionPane.showMessageDialog(this, msg, title, messageType);
        return false;
      }
    }

    // The solution path is passed untrimmed. A failure here prints the stack trace and returns
    // false without a message box, unlike the dataset and regions steps.
    if (solutionFileCheckBox.isSelected())
    {
      String solPath = solutionFileTextField.getText();
      try
      {
        _vBean.readArchive(solPath);
      }
      catch (Exception fie)
      {
        fie.printStackTrace();
        return false;
      }
    }
    // Main.doSave runs only after every checked step has succeeded.
    Main.doSave();
    return true;
  }

  /**
   * Checks the rows in the order vertex, connectivity, split, regions, solution, and stops at the
   * first row that is checked and enabled but whose trimmed path is empty, showing one message. A
   * row whose box is disabled is skipped: with Structured selected, an empty connectivity field
   * passes.
   */
  public boolean checkTextFields()
  {
    if (vertexFileCheckBox.isSelected() &&
        vertexFileCheckBox.isEnabled() &&
        (vertexFileTextField.getText().trim().length() == 0))
    {
      String msg = "No vertex file is selected.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
      return false;
    }
    if (connectivityFileCheckBox.isSelected() &&
        connectivityFileCheckBox.isEnabled() &&
        (connectivityFileTextField.getText().trim().length() == 0))
    {
      String msg = "No connectivity file is selected.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
      return false;
    }
    if (splitConnectivityCheckBox.isSelected() &&
        splitConnectivityCheckBox.isEnabled() &&
        (splitConnectivityTextField.getText().trim().length() == 0))
    {
      String msg = "No split connectivity file is selected.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
      return false;
    }
    if (regionsFileCheckBox.isSelected() &&
        regionsFileCheckBox.isEnabled() &&
        (regionsFileTextField.getText().trim().length() == 0))
    {
      String msg = "No regions file is selected.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
      return false;
    }
    if (solutionFileCheckBox.isSelected() &&
        solutionFileCheckBox.isEnabled() &&
        (solutionFileTextField.getText().trim().length() == 0))
    {
      String msg = "No solution file is selected.";
      String title = DIALOG_TITLE;
      int messageType = JOptionPane.ERROR_MESSAGE;
      JOptionPane.showMessageDialog(this, msg, title, messageType);
      return false;
    }
    return true;
  }

  /**
   * Hides without disposing, so the field contents survive, and reshows the options dialog passed
   * to the constructor.
   */
  private void visualizer_gui_LoadFromDataSetDialog_cancelButtonActionPerformed(ActionEvent evt)
  {
    setVisible(false);
    _selectOptionsDialog.setVisible(true);
  }

  private void regionsFileTextFieldActionPerformed(ActionEvent evt)
  {
  }

  /**
   * Reached from the window's close box; it disposes the dialog and does not reshow the options
   * dialog.
   */
  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);
    dispose();
  }

  /**
   * Empties all five path fields but leaves the check boxes, the format choice and the enabled
   * states unchanged.
   */
  public void clearAllFields()
  {
    vertexFileTextField.setText("");
    connectivityFileTextField.setText("");
    splitConnectivityTextField.setText("");
    regionsFileTextField.setText("");
    solutionFileTextField.setText("");
  }

  /**
   * Sets the vertex, connectivity and split rows for the selected format and never touches the
   * regions or solution rows. Each box gets setEnabled, then setSelected, then an explicit manage
   * call; that call refreshes the row even when the box already held those states and so fired no
   * change event.
   */
  private void doFormatRButtons()
  {
    if (jStructuredRadioButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(false);
      connectivityFileCheckBox.setSelected(false);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    }
    else if (jStructuredMultiBlockRadioButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    }
    else if (jUnstructuredRadioButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    }
    else if (unstSplitRButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(true);
      splitConnectivityCheckBox.setSelected(true);
      manageSplitFields();
    }
    else if (jHybridRadioButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    }
    else if (jMeshlessRadioButton.isSelected())
    {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(false);
      connectivityFileCheckBox.setSelected(false);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    }
  }
}
