/*
 * Collects a grid data format, a dimension, a coordinate system and up to five file paths from the
 * user, then passes them to the visualizer bean to build a dataset, read a regions file and read
 * an archive. The format radio buttons call doFormatRButtons, which sets which file rows are
 * enabled and ticked. Each row's checkbox change listener then calls a manage*Fields method that
 * enables or greys out that row's text field and browse button. Each browse button opens a chooser
 * in the auxiliary-files directory kept by Main and writes the chosen directory back. doLoad
 * validates the rows, pushes settings to Main and makes the bean calls in a fixed order.
 * HandleFreeformScript sets the same widgets from script keywords and then calls apply.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.readers.FreeFormReader;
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <P>LoadDatasetPanel allows the user to load a dataset of their choosing:
 * grid or mesh files, regions file and solution file.
 * 
 * */
public final class LoadDatasetPanel extends JPanel {
  /**
   * Receives the makeDataset, readRegionsFile, readArchive and writeCommand calls.
   * solutionFileCheckBoxActionPerformed also asks it whether a dataset already exists.
   */
  private VisualizerBean _vBean;

  /**
   * Used as the title of every error dialog shown by the validation and solution-checkbox code.
   */
  private static final String DIALOG_TITLE = "Load Dataset";

  /**
   * Starts false in the constructor and is set to the flag passed to disableSettingsPanel.
   */
  private boolean _isProjectWizard;

  // Variables declaration
  private ButtonGroup dataFormatBGroup;

  /**
   * Groups the 2D and 3D buttons so that selecting one deselects the other. doLoad reads only
   * twoDRButton and treats anything else as 3D.
   */
  private ButtonGroup dimBGroup;

  /**
   * Groups Cartesian and Cylindrical. doLoad maps cartRButton to personality 0 and anything else
   * to 1.
   */
  private ButtonGroup sysBGroup;

  /**
   * Small-font description placed beside the hybrid radio button.
   */
  private JLabel jLabelHybrid;

  /**
   * Small-font description placed beside the quad/hex unstructured radio button.
   */
  private JLabel jLabelRegularUnstructuredGrid;

  /**
   * A read-only, word-wrapping text area styled as a label, so that the longer split-faces
   * description can wrap onto two lines.
   */
  private JTextArea jTextAreaLabelSplitFaces;

  /**
   * Small-font description placed beside the polyhedral/gridless radio button.
   */
  private JLabel jLabelPolyhedral;

  // JPanels
  private JPanel dimPanel;

  /**
   * Holds the bold "Load Dataset" heading at row 0 of mainPanel.
   */
  private JPanel jPanel2;

  /**
   * Lays the dimension column and the coordinate-system column side by side. disableSettingsPanel
   * hides it, but doLoad still reads its buttons.
   */
  private JPanel dimAndSysPanel;

	/**
	 * Column holding the Cartesian and Cylindrical buttons.
	 */
	private JPanel sysPanel;

  /**
   * Grid of file rows, one row per file kind. Each row has a checkbox in column 0, a path field in
   * column 1 and a "..." browse button in column 2.
   */
  private JPanel jLoadDataPanel;

	/**
	 * Titled group holding the six format radio buttons and their descriptions.
	 */
	private JPanel jDataFormatsPanel;

  /**
   * Etched container placed in the CENTER of this panel. Its GridBag rows hold the heading, the
   * formats, the settings and the file rows.
   */
  private JPanel mainPanel;

  // End JPanels

  // JRadioButtons
  private JRadioButton jStructuredRadioButton;

  /**
   * Created disabled in initComponents, so the user cannot pick it. doFormatRButtons and the
   * vertex browser still have branches for it.
   */
  private JRadioButton jStructuredMultiBlockRadioButton;

  private JRadioButton jUnstructuredRadioButton;
  
  /**
   * Quad/hex format whose third file row holds split-face connectivity for locally refined grids.
   */
  private JRadioButton unstSplitRButton;

  private JRadioButton jHybridRadioButton;

  private JRadioButton jMeshlessRadioButton;

  /**
   * Initial selection comes from Main.is2D() in the constructor. doLoad turns it into dimension 2
   * or 3.
   */
  private JRadioButton twoDRButton;

  private JRadioButton threeDRButton;

  /**
   * Selected by default. doLoad calls Main.setCartesian or Main.setCylindrical according to this
   * button.
   */
  private JRadioButton cartRButton;

  private JRadioButton cylRButton;

  // End JRadioButtons

  // JLabels

  private JLabel jLabel2;

  // End JLabels

  // JTextFields
  private JTextField vertexFileTextField;

  /**
   * Holds the connectivity path. The vertex browser may fill it with a .hyb or .cnc sibling file,
   * and doLoad sends it to makeDataset, or null when blank.
   */
  private JTextField connectivityFileTextField;

  /**
   * Holds the split connectivity path. The vertex browser may fill it with a .blk sibling file,
   * and doLoad sends it to makeDataset, or null when blank.
   */
  private JTextField splitConnectivityTextField;

  /**
   * Holds the regions path. doLoad passes it to readRegionsFile untrimmed.
   */
  private JTextField regionsFileTextField;

  /**
   * Holds the archive path. doLoad passes it untrimmed to readArchive. The script path trims it
   * before calling readArchive2.
   */
  private JTextField solutionFileTextField;

  // End JTextFields

  // JCheckBoxes
  private JCheckBox vertexFileCheckBox;

  private JCheckBox connectivityFileCheckBox;

  /**
   * Only the split-faces format enables this checkbox, through doFormatRButtons.
   */
  private JCheckBox splitConnectivityCheckBox;

  /**
   * Enabled from the start but unticked. Ticking it triggers the change listener, which enables
   * the regions field and browse button.
   */
  private JCheckBox regionsFileCheckBox;

  /**
   * Ticking it runs both the action handler, which may force the mesh rows on, and the change
   * listener, which enables the solution field.
   */
  private JCheckBox solutionFileCheckBox;

  // End JCheckBoxes

  // JButtons
  private JButton vertexFileBrowseButton;

  private JButton connectivityFileButton;

  private JButton splitConnectivityButton;

  private JButton regionsFileButton;

  private JButton solutionFileButton;

  // End JButtons

  // End Variables declaration

  /** Creates the panel for the given visualizer bean. */
  public LoadDatasetPanel(VisualizerBean bean) {
    // The bean is stored before initComponents because the handlers wired there use it.
    _vBean = bean;
    _isProjectWizard = false;
    // The dimension buttons exist only after initComponents, so the 3D default set there is
    // overridden here with the mode Main reports.
    initComponents();
    this.twoDRButton.setSelected(Main.is2D());
    this.threeDRButton.setSelected(Main.is3D());
  }

  /**
   * Passing true hides the dimension and coordinate-system settings. doLoad still reads those
   * buttons, so their current values, taken from Main at construction, still apply.
   */
  public void disableSettingsPanel(boolean flag) {
    dimAndSysPanel.setVisible(!flag);
    _isProjectWizard = flag;
  }

  /**
   * Initialize the components
   */
  private void initComponents() {
    // Every widget is created before any layout or listener code runs, because listeners added
    // below refer to widgets that are configured later.
    this.dataFormatBGroup = new ButtonGroup();
    this.dimBGroup = new ButtonGroup();
    this.sysBGroup = new ButtonGroup();
    this.mainPanel = new JPanel();
    this.jDataFormatsPanel = new JPanel();
    this.jStructuredRadioButton = new JRadioButton();
    this.jStructuredMultiBlockRadioButton = new JRadioButton();
    this.jUnstructuredRadioButton = new JRadioButton();
    this.unstSplitRButton = new JRadioButton();
    this.jHybridRadioButton = new JRadioButton();
    this.jMeshlessRadioButton = new JRadioButton();
    this.jLabelRegularUnstructuredGrid = new JLabel();
    this.jLabelHybrid = new JLabel();
    this.jTextAreaLabelSplitFaces = new JTextArea();
    this.jLabelPolyhedral = new JLabel();
    this.dimAndSysPanel = new JPanel();
    this.dimPanel = new JPanel();
    this.twoDRButton = new JRadioButton();
    this.threeDRButton = new JRadioButton();
    this.sysPanel = new JPanel();
    this.cartRButton = new JRadioButton();
    this.cylRButton = new JRadioButton();
    this.jLoadDataPanel = new JPanel();
    this.vertexFileCheckBox = new JCheckBox();
    this.vertexFileTextField = new JTextField();
    this.vertexFileBrowseButton = new JButton();
    this.connectivityFileCheckBox = new JCheckBox();
    this.connectivityFileTextField = new JTextField();
    this.connectivityFileButton = new JButton();
    this.splitConnectivityCheckBox = new JCheckBox();
    this.splitConnectivityTextField = new JTextField();
    this.splitConnectivityButton = new JButton();
    this.regionsFileCheckBox = new JCheckBox();
    this.regionsFileTextField = new JTextField();
    this.regionsFileButton = new JButton();
    this.solutionFileCheckBox = new JCheckBox();
    this.solutionFileTextField = new JTextField();
    this.solutionFileButton = new JButton();
    this.jPanel2 = new JPanel();
    this.jLabel2 = new JLabel();

    // The whole form sits in mainPanel, which is added to the CENTER of this BorderLayout at the
    // end of the method.
    setLayout(new BorderLayout());

    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setBorder(new EtchedBorder());

    jDataFormatsPanel.setLayout(new GridBagLayout());
    jDataFormatsPanel.setBorder(new TitledBorder(new EtchedBorder(),
        " Grid Data Formats ", TitledBorder.LEFT, TitledBorder.TOP));
    jDataFormatsPanel.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 11));

    jStructuredRadioButton.setText(" Structured Grid");
    this.dataFormatBGroup.add(jStructuredRadioButton);
    jStructuredRadioButton.setName("jStructuredRadioButton");
    jStructuredRadioButton
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            jStructuredRadioButtonActionPerformed(evt);
          }
        });

    // The format grid puts the radio buttons in column 0, at rows 0 to 4, and the descriptive
    // labels in column 1. The multiblock button shares row 0, column 1.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(jStructuredRadioButton, gridBagConstraints1);

    jStructuredMultiBlockRadioButton.setText(" Structured MultiBlock");
    this.dataFormatBGroup.add(jStructuredMultiBlockRadioButton);
    jStructuredMultiBlockRadioButton
        .setName("jStructuredMultiBlockRadioButton");
    // Disabled here, so this format can be reached only through code and never through a user
    // click.
    jStructuredMultiBlockRadioButton.setEnabled(false);
    jStructuredMultiBlockRadioButton
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            jStructuredMultiBlockRadioButtonActionPerformed(evt);
          }
        });
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(jStructuredMultiBlockRadioButton, gridBagConstraints2);

    jUnstructuredRadioButton.setText(" Unstructured Quad / Hex ");
    jUnstructuredRadioButton
    		.setToolTipText("quad (2d) OR hexa (3d) cells ONLY.");

    this.dataFormatBGroup.add(jUnstructuredRadioButton);
    jUnstructuredRadioButton.setName("jUnstructuredRadioButton");
    jUnstructuredRadioButton
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            jUnstructuredRadioButtonActionPerformed(evt);
          }
        });
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(jUnstructuredRadioButton, gridBagConstraints3);

    unstSplitRButton.setText(" Unstructured with Split Faces ");
    unstSplitRButton.setToolTipText("quad (2d) OR hexa (3d) cells with grid adaptation / local refinement");
    this.dataFormatBGroup.add(unstSplitRButton);
    unstSplitRButton.setName("unstSplitRButton");
    unstSplitRButton
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            unstSplitRButtonActionPerformed(evt);
          }
        });
    GridBagConstraints gridBagConstraints3b = new GridBagConstraints();
    gridBagConstraints3b.gridx = 0;
    gridBagConstraints3b.gridy = 2;
    gridBagConstraints3b.fill = GridBagConstraints.BOTH;
    gridBagConstraints3b.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(unstSplitRButton, gridBagConstraints3b);
    
    // Hybrid is the default format. The initial file-row states set below (vertex and connectivity
    // ticked, split disabled) match what doFormatRButtons would set for hybrid, because that
    // method is not run at startup.
    jHybridRadioButton.setSelected(true);
    jHybridRadioButton.setText(" Unstructured (hybrid) ");
    this.dataFormatBGroup.add(jHybridRadioButton);
    jHybridRadioButton.setName("jHybridRadioButton");
    jHybridRadioButton
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            jHybridRadioButtonActionPerformed(evt);
          }
        });
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 3;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(jHybridRadioButton, gridBagConstraints4);

    jMeshlessRadioButton.setText(" Polyhedral / Gridless ");
    this.dataFormatBGroup.add(jMeshlessRadioButton);
    jMeshlessRadioButton
        .setHorizontalTextPosition(SwingConstants.RIGHT);
    jMeshlessRadioButton.setName("jMeshlessRadioButton");
    jMeshlessRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMeshlessRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 4;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(1, 1, 1, 1);
    jDataFormatsPanel.add(jMeshlessRadioButton, gridBagConstraints5);

    jLabelRegularUnstructuredGrid.setFont(new java.awt.Font("Dialog", Font.PLAIN,
        10));
    jLabelRegularUnstructuredGrid.setText("( Quad / Hexa cells only )");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    jDataFormatsPanel.add(jLabelRegularUnstructuredGrid, gridBagConstraints6);

    jLabelHybrid
        .setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabelHybrid.setText("( Mixed type / all cell types )");
    jLabelHybrid
        .setToolTipText("triangles / tetrahedra, or mixed with all types of cells");

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 3;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    jDataFormatsPanel.add(jLabelHybrid, gridBagConstraints7);
    
    // The Look and Feel's label background is copied so the read-only text area blends in like a
    // label. Line wrapping at 24 columns over 2 rows keeps the long description from widening the
    // grid.
    jTextAreaLabelSplitFaces.setBackground((Color) UIManager.getDefaults().get("Label.background"));
    jTextAreaLabelSplitFaces.setColumns(24);
    jTextAreaLabelSplitFaces.setEditable(false);
    jTextAreaLabelSplitFaces
    .setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jTextAreaLabelSplitFaces.setLineWrap(true);
    jTextAreaLabelSplitFaces.setRows(2);
    jTextAreaLabelSplitFaces
    .setText("( Quad / Hexa +  local refinement / adaptation )");
    jTextAreaLabelSplitFaces.setWrapStyleWord(true);
    GridBagConstraints gridBagConstraints7b = new GridBagConstraints();
    gridBagConstraints7b.gridx = 1;
    gridBagConstraints7b.gridy = 2;
    gridBagConstraints7b.fill = GridBagConstraints.BOTH;
    jDataFormatsPanel.add(jTextAreaLabelSplitFaces, gridBagConstraints7b);

    jLabelPolyhedral
        .setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabelPolyhedral
        .setText("( Arbitrary Polygons in 2D / Polyhedrals in 3D )");

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 4;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    jDataFormatsPanel.add(jLabelPolyhedral, gridBagConstraints8);

    // The formats group goes in row 1 of mainPanel, below the heading in row 0. The settings go in
    // row 2 and the file rows in row 4.
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    mainPanel.add(jDataFormatsPanel, gridBagConstraints9);

    // The X_AXIS box puts the dimension column to the left of the coordinate-system column.
    dimAndSysPanel.setLayout(new BoxLayout(dimAndSysPanel, BoxLayout.X_AXIS));
    dimAndSysPanel.setBorder(new TitledBorder(new EtchedBorder(), " Settings "));
    dimPanel.setLayout(new GridBagLayout());

    twoDRButton.setText(" 2D");
    this.dimBGroup.add(twoDRButton);
    twoDRButton.setName("twoDRButton");
    // Only the 2D button has an action listener, and its handler does nothing. The dimension is
    // read only when doLoad runs.
    twoDRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        twoDRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    dimPanel.add(twoDRButton, gridBagConstraints10);

    // This default is replaced in the constructor by the values from Main.is2D() and Main.is3D().
    threeDRButton.setSelected(true);
    threeDRButton.setText(" 3D ");
    this.dimBGroup.add(threeDRButton);
    threeDRButton.setName("threeDRButton");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    dimPanel.add(threeDRButton, gridBagConstraints11);

    dimAndSysPanel.add(dimPanel);

    sysPanel.setLayout(new GridBagLayout());

    // Cartesian is the default. The cylindrical choice is only read in doLoad.
    cartRButton.setSelected(true);
    cartRButton.setText(" Cartesian ");
    this.sysBGroup.add(cartRButton);
    cartRButton.setName("cartRButton");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.anchor = GridBagConstraints.WEST;
    sysPanel.add(cartRButton, gridBagConstraints12);

    cylRButton.setText(" Cylindrical ");
    this.sysBGroup.add(cylRButton);
    cylRButton.setName("cylRButton");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    sysPanel.add(cylRButton, gridBagConstraints13);

    dimAndSysPanel.add(sysPanel);

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    mainPanel.add(dimAndSysPanel, gridBagConstraints14);

    jLoadDataPanel.setLayout(new GridBagLayout());
    jLoadDataPanel
        .setBorder(new TitledBorder(new EtchedBorder(),
            " Load Selected Data from File(s) or URL(s) ", TitledBorder.LEFT, TitledBorder.TOP));
    jLoadDataPanel.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 11));
    // Ticked because vertex data is needed for every format. The change listener fires on
    // programmatic setSelected as well as on clicks, so format changes and script changes also
    // refresh the row.
    vertexFileCheckBox.setSelected(true);
    vertexFileCheckBox.setText(" Vertex File");
    vertexFileCheckBox.setName("vertexFileCheckBox");
    vertexFileCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        vertexFileCheckBoxActionPerformed(evt);
      }
    });
    vertexFileCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        vertexFileCheckBoxStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.anchor = GridBagConstraints.WEST;
    gridBagConstraints15.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(vertexFileCheckBox, gridBagConstraints15);

    // Preferred and minimum sizes are both fixed at 150 by 20 so that GridBagLayout cannot shrink
    // the path fields to nothing when space is tight.
    vertexFileTextField.setPreferredSize(new Dimension(150, 20));
    vertexFileTextField.setName("vertexFileTextField");
    vertexFileTextField.setMinimumSize(new Dimension(150, 20));
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 1;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(vertexFileTextField, gridBagConstraints16);

    vertexFileBrowseButton.setText("...");
    vertexFileBrowseButton.setName("vertexFileBrowseButton");
    vertexFileBrowseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        vertexFileBrowseButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 2;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.anchor = GridBagConstraints.EAST;
    gridBagConstraints17.insets = new Insets(2, 4, 2, 4);
    jLoadDataPanel.add(vertexFileBrowseButton, gridBagConstraints17);

    // Ticked and enabled to match the default hybrid format, which needs a connectivity file.
    connectivityFileCheckBox.setSelected(true);
    connectivityFileCheckBox.setText(" Connectivity File");
    connectivityFileCheckBox.setName("connectivityFileCheckBox");
    connectivityFileCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        connectivityFileCheckBoxActionPerformed(evt);
      }
    });
    connectivityFileCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        connectivityFileCheckBoxStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    gridBagConstraints18.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(connectivityFileCheckBox, gridBagConstraints18);

    connectivityFileTextField.setMinimumSize(new Dimension(150, 20));
    connectivityFileTextField.setName("connectivityFileTextField");
    connectivityFileTextField.setPreferredSize(new Dimension(150, 20));
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 1;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(connectivityFileTextField, gridBagConstraints19);

    connectivityFileButton.setText("...");
    connectivityFileButton.setName("connectivityFileButton");
    connectivityFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        connectivityFileButtonActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.anchor = GridBagConstraints.EAST;
    gridBagConstraints20.insets = new Insets(2, 4, 2, 4);
    jLoadDataPanel.add(connectivityFileButton, gridBagConstraints20);

    // The split row starts disabled, with a disabled field and browse button. doFormatRButtons
    // enables it only for the split-faces format.
    splitConnectivityCheckBox.setText(" Split Connectivity File");
    splitConnectivityCheckBox.setName("splitConnectivityCheckBox");
    splitConnectivityCheckBox.setEnabled(false);
    splitConnectivityCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        splitConnectivityCheckBoxActionPerformed(evt);
      }
    });

    splitConnectivityCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        splitConnectivityCheckBoxStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints21b = new GridBagConstraints();
    gridBagConstraints21b.gridx = 0;
    gridBagConstraints21b.gridy = 2;
    gridBagConstraints21b.fill = GridBagConstraints.BOTH;
    gridBagConstraints21b.anchor = GridBagConstraints.WEST;
    gridBagConstraints21b.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(splitConnectivityCheckBox, gridBagConstraints21b);

    splitConnectivityTextField.setMinimumSize(new Dimension(150, 20));
    splitConnectivityTextField.setName("splitConnectivityTextField");
    splitConnectivityTextField.setPreferredSize(new Dimension(150, 20));
    splitConnectivityTextField.setEnabled(false);
    GridBagConstraints gridBagConstraints21c = new GridBagConstraints();
    gridBagConstraints21c.gridx = 1;
    gridBagConstraints21c.gridy = 2;
    gridBagConstraints21c.fill = GridBagConstraints.BOTH;
    gridBagConstraints21c.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(splitConnectivityTextField, gridBagConstraints21c);

    splitConnectivityButton.setText("...");
    splitConnectivityButton.setName("splitConnectivityButton");
    splitConnectivityButton.setEnabled(false);
    splitConnectivityButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        splitConnectivityButtonActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints21d = new GridBagConstraints();
    gridBagConstraints21d.gridx = 2;
    gridBagConstraints21d.gridy = 2;
    gridBagConstraints21d.anchor = GridBagConstraints.EAST;
    gridBagConstraints21d.insets = new Insets(2, 4, 2, 4);
    jLoadDataPanel.add(splitConnectivityButton, gridBagConstraints21d);    
    
    // The regions checkbox stays enabled while its field and button start disabled.
    // manageRegionsFields enables them once the box is ticked.
    regionsFileCheckBox.setText(" Regions File ");
    regionsFileCheckBox.setName("regionsFileCheckBox");
    regionsFileCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        regionsFileCheckBoxActionPerformed(evt);
      }
    });
    regionsFileCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        regionsFileCheckBoxStateChanged(evt);
      }
    });
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 3;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    gridBagConstraints21.anchor = GridBagConstraints.WEST;
    gridBagConstraints21.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(regionsFileCheckBox, gridBagConstraints21);

    regionsFileTextField.setMinimumSize(new Dimension(150, 20));
    regionsFileTextField.setName("regionsFileTextField");
    regionsFileTextField.setPreferredSize(new Dimension(150, 20));
    regionsFileTextField.setEnabled(false);
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 3;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(regionsFileTextField, gridBagConstraints22);

    regionsFileButton.setText("...");
    regionsFileButton.setName("regionsFileButton");
    regionsFileButton.setEnabled(false);
    regionsFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        regionsFileButtonActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 2;
    gridBagConstraints23.gridy = 3;
    gridBagConstraints23.anchor = GridBagConstraints.EAST;
    gridBagConstraints23.insets = new Insets(2, 4, 2, 4);
    jLoadDataPanel.add(regionsFileButton, gridBagConstraints23);
    // Same layout as the regions row. The field and browse button stay disabled until the checkbox
    // is ticked.
    solutionFileCheckBox.setText(" Solution/Archive File");
    solutionFileCheckBox.setName("solutionFileCheckBox");
    solutionFileCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        solutionFileCheckBoxActionPerformed(evt);
      }
    });
    solutionFileCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        solutionFileCheckBoxStateChanged(evt);
      }
    });
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 4;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(solutionFileCheckBox, gridBagConstraints24);

    solutionFileTextField.setMinimumSize(new Dimension(150, 20));
    solutionFileTextField.setName("solutionFileTextField");
    solutionFileTextField.setPreferredSize(new Dimension(150, 20));
    solutionFileTextField.setEnabled(false);
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 4;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new Insets(2, 0, 2, 0);
    jLoadDataPanel.add(solutionFileTextField, gridBagConstraints25);

    solutionFileButton.setText("...");
    solutionFileButton.setName("solutionFileButton");
    solutionFileButton.setEnabled(false);
    solutionFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        solutionFileButtonActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 2;
    gridBagConstraints26.gridy = 4;
    gridBagConstraints26.anchor = GridBagConstraints.EAST;
    gridBagConstraints26.insets = new Insets(2, 4, 2, 4);
    jLoadDataPanel.add(solutionFileButton, gridBagConstraints26);

    // The file rows go into row 4 of mainPanel. No component uses row 3, so GridBagLayout leaves
    // no gap there.
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 4;
    gridBagConstraints27.fill = GridBagConstraints.BOTH;
    mainPanel.add(jLoadDataPanel, gridBagConstraints27);

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new EtchedBorder());
    jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("Load Dataset");
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 1;
    gridBagConstraints28.fill = GridBagConstraints.BOTH;
    jPanel2.add(jLabel2, gridBagConstraints28);

    // The heading panel takes row 0 of mainPanel, above the formats group, with 2-pixel side
    // insets.
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 0;
    gridBagConstraints33.fill = GridBagConstraints.BOTH;
    gridBagConstraints33.insets = new Insets(0, 2, 0, 2);
    mainPanel.add(jPanel2, gridBagConstraints33);

    add(mainPanel, BorderLayout.CENTER);
  }

  /**
   * Left empty. Reacting to the regions checkbox is done by the change listener instead.
   */
  private void regionsFileCheckBoxActionPerformed(ActionEvent evt) {
  }

  /**
   * Left empty. The dimension is only read when doLoad runs.
   */
  private void twoDRButtonActionPerformed(ActionEvent evt) {
  }

  /**
   * Runs on any change to the checkbox model, including programmatic setSelected from the vertex
   * browser or the script handler.
   */
  private void regionsFileCheckBoxStateChanged(ChangeEvent evt) {
    manageRegionsFields();
  }

  /**
   * The field and button are enabled only when the checkbox is both ticked and enabled. Otherwise
   * the field is greyed to RGB 204,204,204 so a disabled row looks inactive.
   */
  private void manageRegionsFields() {
    boolean flag = regionsFileCheckBox.isSelected()
        && regionsFileCheckBox.isEnabled();
    regionsFileTextField.setEnabled(flag);
    regionsFileTextField.setBackground(flag ? Color.white : new Color(204,
        204, 204));
    regionsFileButton.setEnabled(flag);
  }

  /**
   * Opens a files-only chooser at Main's auxiliary-files directory. On approval it stores the full
   * path and saves the directory back to Main, so the next chooser opens there. On cancel or error
   * nothing changes.
   */
  private void regionsFileButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    jfc.setFileFilter(new RegionsFileFilter());
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose Regions File...");
    String directoryName = Main.getAuxFilesDirectory();
    jfc.setCurrentDirectory(new File(directoryName));
    int retVal = jfc.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      regionsFileTextField.setText(jfc.getSelectedFile().toString());
      Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
    }
  }

  /**
   * Each format radio button delegates to doFormatRButtons, so every format rule lives in one
   * place.
   */
  private void jMeshlessRadioButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }

  private void jHybridRadioButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }

  private void jUnstructuredRadioButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }

  private void jStructuredMultiBlockRadioButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }

  private void jStructuredRadioButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }
  
  private void unstSplitRButtonActionPerformed(ActionEvent evt) {
    doFormatRButtons();
  }


  /**
   * Each branch sets the enabled and selected state of the vertex, connectivity and split rows for
   * the chosen format, then calls the matching manage method so the fields follow the final state.
   * Structured and gridless keep only the vertex row. Unstructured and hybrid add connectivity.
   * Split faces enables all three. Multiblock keeps connectivity but leaves the vertex tick as it
   * was. The regions and solution rows are not touched.
   */
  private void doFormatRButtons()
  {
    if (jStructuredRadioButton.isSelected()) {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      // Disabling before unticking is safe, because manageConnFields runs afterwards and looks at
      // both flags together.
      connectivityFileCheckBox.setEnabled(false);
      connectivityFileCheckBox.setSelected(false);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    } else if (jStructuredMultiBlockRadioButton.isSelected()) {
      vertexFileCheckBox.setEnabled(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    } else if (jUnstructuredRadioButton.isSelected()) {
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
    else if(unstSplitRButton.isSelected()) {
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
    else if (jHybridRadioButton.isSelected()) {
      vertexFileCheckBox.setEnabled(true);
      vertexFileCheckBox.setSelected(true);
      manageVertexFields();
      connectivityFileCheckBox.setEnabled(true);
      connectivityFileCheckBox.setSelected(true);
      manageConnFields();
      splitConnectivityCheckBox.setEnabled(false);
      splitConnectivityCheckBox.setSelected(false);
      manageSplitFields();
    } else if (jMeshlessRadioButton.isSelected()) {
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

  /**
   * Keeps the split row's field and button in step with the checkbox, including the programmatic
   * changes made by doFormatRButtons and the script handler.
   */
  private void splitConnectivityCheckBoxStateChanged(ChangeEvent evt) {
    manageSplitFields();
  }

  /**
   * Same rule as the other mesh rows: the row is active only when the checkbox is ticked and
   * enabled. Unticked or disabled gives a grey, disabled field and button.
   */
  private void manageSplitFields() {
    boolean flag = splitConnectivityCheckBox.isSelected()
        && splitConnectivityCheckBox.isEnabled();
    splitConnectivityTextField.setEnabled(flag);
    splitConnectivityTextField.setBackground(flag ? Color.white : new Color(
        204, 204, 204));
    splitConnectivityButton.setEnabled(flag);
  }

  private void connectivityFileCheckBoxStateChanged(ChangeEvent evt) {
    manageConnFields();
  }

  /**
   * The connectivity row is active only when its checkbox is both ticked and enabled. Structured
   * and gridless formats disable it, which greys out the field even if text is left in it.
   */
  private void manageConnFields() {
    boolean flag = connectivityFileCheckBox.isSelected()
        && connectivityFileCheckBox.isEnabled();
    connectivityFileTextField.setEnabled(flag);
    connectivityFileTextField.setBackground(flag ? Color.white : new Color(
        204, 204, 204));
    connectivityFileButton.setEnabled(flag);

  }

  private void vertexFileCheckBoxStateChanged(ChangeEvent evt) {
    manageVertexFields();
  }

  /**
   * The vertex row is active only when its checkbox is ticked and enabled. doFormatRButtons keeps
   * it enabled for every format.
   */
  private void manageVertexFields() {
    boolean flag = vertexFileCheckBox.isSelected()
    && vertexFileCheckBox.isEnabled();
    vertexFileTextField.setEnabled(flag);
    vertexFileTextField.setBackground(flag ? Color.white : new Color(
        204, 204, 204));
    vertexFileBrowseButton.setEnabled(flag);
}

  private void solutionFileCheckBoxStateChanged(ChangeEvent evt) {
    manageSolutionFields();
  }

  /**
   * Unlike the other rows, only the checkbox selection is checked here; its enabled state is not
   * consulted.
   */
  private void manageSolutionFields() {
    solutionFileTextField.setEnabled(solutionFileCheckBox.isSelected());
    solutionFileTextField
        .setBackground(solutionFileCheckBox.isSelected() ? Color.white
            : new Color(204, 204, 204));
    solutionFileButton.setEnabled(solutionFileCheckBox.isSelected());
  }

  /**
   * The archive chooser filters with SaveFileFilter and shares the auxiliary-files directory with
   * the other browse buttons.
   */
  private void solutionFileButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    jfc.setFileFilter(new SaveFileFilter());
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose Solution File...");
    String directoryName = Main.getAuxFilesDirectory();
    jfc.setCurrentDirectory(new File(directoryName));
    int retVal = jfc.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      solutionFileTextField.setText(jfc.getSelectedFile().toString());
      Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
    }
  }

  /**
   * The split chooser builds its filter on the spot, accepting the "blk" extension. This matches
   * the .blk sibling name the vertex browser looks for.
   */
  private void splitConnectivityButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("blk");
    filter.setDescription("Split Connectivity Files");
    jfc.setFileFilter(filter);
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose Split Connectivity File...");
    String directoryName = Main.getAuxFilesDirectory();
    jfc.setCurrentDirectory(new File(directoryName));
    int retVal = jfc.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      splitConnectivityTextField.setText(jfc.getSelectedFile().toString());
      Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
    }
  }

  /**
   * With hybrid selected the chooser filters for hybrid connectivity files. With any other format
   * it uses the unstructured vertex-connectivity filter.
   */
  private void connectivityFileButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    if (!jHybridRadioButton.isSelected()) {
      jfc.setFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
    } else {
      jfc.setFileFilter(new HybridMeshConnectivityFilter());
    }
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfc.setDialogTitle("Choose Connectivity File...");
    String directoryName = Main.getAuxFilesDirectory();
    jfc.setCurrentDirectory(new File(directoryName));
    int retVal = jfc.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      connectivityFileTextField.setText(jfc.getSelectedFile().toString());
      Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
    }
  }

  /**
   * The chooser's filter and title depend on the selected format. Structured formats get the
   * structured-grid filter as the default, with the save-file filter offered as an alternative.
   * After a file is chosen, this method looks for sibling files that share its base name.
   */
  private void vertexFileBrowseButtonActionPerformed(ActionEvent evt) {
    JFileChooser jfc = new JFileChooser();
    if (jStructuredRadioButton.isSelected()
        || jStructuredMultiBlockRadioButton.isSelected()) {
      jfc.addChoosableFileFilter(new SaveFileFilter());
      jfc.setFileFilter(StructuredGridFileFilter.makeDefault());
      jfc.setDialogTitle("Choose Structured Vertex Coordinates File...");
    } else if (jUnstructuredRadioButton.isSelected()
        || jHybridRadioButton.isSelected() || this.unstSplitRButton.isSelected()) {
      jfc.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
      jfc.setDialogTitle("Choose Unstructured Vertex Coordinates File...");
    } else if (jMeshlessRadioButton.isSelected()) {
      jfc.setFileFilter(new GridlessDataFilter());
      jfc.setDialogTitle("Choose Gridless Data File...");
    } else {
      JOptionPane
          .showMessageDialog(this, "A valid data type must be selected."
              ,"Error", JOptionPane.ERROR_MESSAGE);
    }
    // Set after the format branches, so it applies whichever filter was chosen.
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    String directoryName = Main.getAuxFilesDirectory();
    jfc.setCurrentDirectory(new File(directoryName));
    int retVal = jfc.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      vertexFileTextField.setText(jfc.getSelectedFile().toString());
      // The directory is saved before sibling names are derived, so later choosers start where the
      // vertex file was found.
      Main.setAuxFilesDirectory(jfc.getCurrentDirectory().getPath());
      //default other filenames:
      String vertexFile = vertexFileTextField.getText();
      vertexFile = (null == vertexFile) ? null : vertexFile.trim();
      boolean fileFound = null != vertexFile && vertexFile.length() > 0;
      if (fileFound) {
        int dotIndex = vertexFile.lastIndexOf(".");
        // The base name is the path up to the last dot. For example, "/data/wing.grd" gives
        // "/data/wing". A path with no dot is used whole.
        String baseName = dotIndex < 0 ? vertexFile : vertexFile.substring(0, dotIndex);
        //load cncfile:
        if (jUnstructuredRadioButton.isSelected()
            || this.unstSplitRButton.isSelected()
            || jHybridRadioButton.isSelected()) {
          String cncFile = connectivityFileTextField.getText();
          if (null != cncFile)
            cncFile = cncFile.trim();
          // An empty field is filled only if the derived file exists as a regular file. For
          // example, with hybrid selected, "/data/wing.hyb" is tried. A connectivity path already
          // typed by the user is never replaced.
          if (null == cncFile || cncFile.length() < 1) {
            cncFile = null;
            if (jHybridRadioButton.isSelected())
              cncFile = baseName + ".hyb";
            else
              cncFile = baseName + ".cnc";
            if (doesFileExist(cncFile))
              connectivityFileTextField.setText(cncFile);
          }
          // The split-faces format also tries "<base>.blk" for the split row, again only when that
          // field is empty.
          if (unstSplitRButton.isSelected()) {
            cncFile = splitConnectivityTextField.getText();
            if (null != cncFile)
              cncFile = cncFile.trim();
            if (null == cncFile || cncFile.length() < 1) {
              cncFile = baseName + ".blk";
              if (doesFileExist(cncFile))
                splitConnectivityTextField.setText(cncFile);
            }
          }
        }
        String filename = regionsFileTextField.getText();
        if (null != filename)
          filename = filename.trim();
        // The regions and solution rows are tried for every format. "<base>.inp" and "<base>.sav"
        // are checked for existence, and a match also ticks the row's checkbox, which enables its
        // field through the change listener.
        if (null == filename || filename.trim().length() < 1) {
          filename = baseName + ".inp";
          if (doesFileExist(filename)) {
            regionsFileTextField.setText(filename);
            regionsFileCheckBox.setSelected(true);
          }
        }
        filename = solutionFileTextField.getText();
        if (null != filename)
          filename = filename.trim();
        if (null == filename || filename.trim().length() < 1) {
          filename = baseName + ".sav";
          if (doesFileExist(filename)) {
            solutionFileTextField.setText(filename);
            solutionFileCheckBox.setSelected(true);
          }
        }
      }
    }
  }

  /**
   * Runs on every click, whether the box is ticked or unticked. When no dataset exists, it ticks
   * the vertex row, plus connectivity for the unstructured kinds and split for split faces, so the
   * mesh loads together with the archive.
   */
  private void solutionFileCheckBoxActionPerformed(ActionEvent evt) {
    //if dataset already exists do not do anything:
    if (_vBean.existDataSet())
      return;
    //check to see if no dataset is loaded, if so inform the user;
    if (solutionFileCheckBox.isSelected() && !vertexFileCheckBox.isSelected())
      JOptionPane
          .showMessageDialog(this,
              "No dataset is loaded. Please also load a mesh along with the solution file.",
              DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);

    //always load mesh with solution file:
    vertexFileCheckBox.setSelected(true);
    //  check which type of mesh is currently selected, and do the appropriate load.
    if (jUnstructuredRadioButton.isSelected()
        || jHybridRadioButton.isSelected() || this.unstSplitRButton.isSelected()) {
      // These ticks go through the change listeners, which enable the rows only if
      // doFormatRButtons left their checkboxes enabled.
      connectivityFileCheckBox.setSelected(true);
      if (this.unstSplitRButton.isSelected()) {
        splitConnectivityCheckBox.setSelected(true);
      }
    }
  }

  /**
   * Left empty. The split row is handled by its change listener.
   */
  private void splitConnectivityCheckBoxActionPerformed(ActionEvent evt) {
  }
  
  /**
   * Left empty. The connectivity row is handled by its change listener.
   */
  private void connectivityFileCheckBoxActionPerformed(ActionEvent evt) {
  }

  /**
   * Left empty. The vertex row is handled by its change listener.
   */
  private void vertexFileCheckBoxActionPerformed(ActionEvent evt) {
  }

  /**
   * Checks the rows in order: vertex, connectivity, split, regions, solution. A row counts only if
   * its checkbox is ticked and enabled, and a whitespace-only path counts as empty. The first
   * failing row shows an error dialog and returns false, so at most one message appears per call.
   */
  public boolean checkTextFields() {
    if (vertexFileCheckBox.isSelected() && vertexFileCheckBox.isEnabled()
        && vertexFileTextField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "No vertex file is selected.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (connectivityFileCheckBox.isSelected()
        && connectivityFileCheckBox.isEnabled()
        && connectivityFileTextField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "No connectivity file is selected.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (splitConnectivityCheckBox.isSelected()
        && splitConnectivityCheckBox.isEnabled()
        && splitConnectivityTextField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "No split connectivity file is selected.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }    
    if (regionsFileCheckBox.isSelected() && regionsFileCheckBox.isEnabled()
        && regionsFileTextField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "No regions file is selected.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (solutionFileCheckBox.isSelected() && solutionFileCheckBox.isEnabled()
        && solutionFileTextField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "No solution file is selected.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
  
  /**
   * Entry point used by the script handler. It only forwards to doLoad, so both share the same
   * validation and load sequence.
   */
  protected boolean apply()
  {
    return doLoad();
  }

  /**
   * Validation runs first, so no settings are pushed to Main when a ticked row is empty.
   */
  public boolean doLoad() {
    if (!checkTextFields())
      return false;
    // dimension: 2 or 3
    int dim = twoDRButton.isSelected() ? 2 : 3;
    // coordinate system: 0 = cartesian, 1 = cylindrical
    int personality = cartRButton.isSelected() ? 0 : 1;
    // The coordinate system is pushed to Main on every load. The dimension is pushed only in
    // visualizer mode.
    if (0 == personality) {
      Main.setCartesian();
    } else if (1 == personality) {
      Main.setCylindrical();
    }

    if (Main.isVisualizerMode()) {      
      if (2 == dim)
        Main.set2D();
      else
        Main.set3D();
    }

    // Format index for makeDataset: structured 0, unstructured 2, split faces 3, hybrid 4,
    // gridless 5. The value stays -1 when none of these buttons is selected.
    int dataTypeIdx = -1;
    if (jStructuredRadioButton.isSelected()) {
      dataTypeIdx = 0;
    } else if (jUnstructuredRadioButton.isSelected()) {
      dataTypeIdx = 2;
    } else if(unstSplitRButton.isSelected()) {
        dataTypeIdx = 3;
    } else if (jHybridRadioButton.isSelected()) {
      dataTypeIdx = 4;
    } else if (jMeshlessRadioButton.isSelected()) {
      dataTypeIdx = 5;
    }

    // Blank fields become null before being passed to makeDataset. For example, a structured load
    // sends null for both connectivity names, because doFormatRButtons left those fields untouched
    // and they were cleared by the last load.
    String cncFile = connectivityFileTextField.getText();
    if (null != cncFile)
      cncFile = cncFile.trim();
    if (cncFile.length() < 1)
      cncFile = null;
    
    String splitCncFile = splitConnectivityTextField.getText();
    if (null != splitCncFile)
      splitCncFile = splitCncFile.trim();
    if (splitCncFile.length() < 1)
      splitCncFile = null;    

    String vtxFileName = vertexFileTextField.getText();
    if (null != vtxFileName)
      vtxFileName = vtxFileName.trim();
    if (vtxFileName.length() < 1)
      vtxFileName = null;

    // The dataset is made first, then the regions file is read, then the archive. Each step prints
    // its own exception. A failed mesh or regions step ends the load and returns false.
    if (vertexFileCheckBox.isSelected()) {
      try {
        _vBean.makeDataset(dim, dataTypeIdx, personality, vtxFileName, cncFile, splitCncFile);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    if (regionsFileCheckBox.isSelected()) {
      String regFilename = regionsFileTextField.getText();
      try {
        _vBean.readRegionsFile(regFilename);
        // After the regions file is read, each locate command from the bean is written as a "GSP"
        // command, in array order. A null array writes nothing.
        String[] locCmds = _vBean.getAllLocateCommands();
        if (null != locCmds) {
          for (int i = 0; i < locCmds.length; i++)
            _vBean.writeCommand("GSP", locCmds[i]);
        }
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    // The archive is read last, so it lands on the dataset and regions just set up. A failure here
    // only prints a stack trace and does not stop the method from returning true.
    if (solutionFileCheckBox.isSelected()) {
      String saveFilename = solutionFileTextField.getText();
      try {
        _vBean.readArchive(saveFilename);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Archive load errors are not reported to the caller. Once the mesh and regions steps succeed,
    // this method clears the file names and returns true.
    clearAllFields();
    return true;
  }

  /**
   * Empties the five path fields but leaves every checkbox and radio button as it is, so the next
   * load keeps the same format and row choices.
   */
  public void clearAllFields() {
    vertexFileTextField.setText("");
    connectivityFileTextField.setText("");
    splitConnectivityTextField.setText("");
    regionsFileTextField.setText("");
    solutionFileTextField.setText("");
  }

  /**
   * Null or empty names give false without touching the file system. Otherwise the result is true
   * only for an existing regular file, so a directory with the derived name does not count.
   */
  public static boolean doesFileExist(String filename) {
    if (null != filename && filename.length() >= 1) {
      File file = new File(filename);
      boolean exists = file.exists() && file.isFile();
      return exists;
    } else {
      return false;
    }
  }

  /**
   * Script counterpart of the dialog. It sets the widgets from keywords found by rdr.exist, where
   * a result above zero means present, and uses the reader's quoted strings as file names in
   * order: vertex, connectivity, split. It then runs the same apply/doLoad path the dialog uses,
   * except for archives.
   */
  public void HandleFreeformScript(FreeFormReader rdr) throws AcrException {
    String[] files = rdr.getQuotedStrings();

    // MESH or GRID starts a full dataset load. Visualizer mode is switched on first, without
    // opening the load dialog, so that doLoad pushes the dimension to Main.
    if ((rdr.exist("MESH") > 0) || (rdr.exist("GRID") > 0)) {
      _vBean.getShell().switchToVisualizerModeWithoutShowingLoadDatasetDialog();
      // Resets to defaults: 2D, Cartesian, structured, vertex row only. Keywords below then
      // override these. setSelected on the radio buttons fires no action event, so
      // doFormatRButtons does not run and the checkboxes are set directly.
      this.twoDRButton.setSelected(true);
      this.cartRButton.setSelected(true);
      this.vertexFileCheckBox.setSelected(true);
      this.jStructuredRadioButton.setSelected(true);
      this.connectivityFileCheckBox.setSelected(false);
      this.splitConnectivityCheckBox.setSelected(false);
      this.regionsFileCheckBox.setSelected(false);
      this.solutionFileCheckBox.setSelected(false);

      // "TWO " is tested before "THRE", so a script containing both gets 2D. Likewise CART wins
      // over CYLI.
      if (rdr.exist("TWO ") > 0) {
        this.twoDRButton.setSelected(true);
      } else if (rdr.exist("THRE") > 0) {
        this.threeDRButton.setSelected(true);
      }
      if (rdr.exist("CART") > 0) {
        this.cartRButton.setSelected(true);
      } else if (rdr.exist("CYLI") > 0) {
        this.cylRButton.setSelected(true);
      }

      this.vertexFileCheckBox.setSelected(true);
      this.regionsFileCheckBox.setSelected(false);
      this.solutionFileCheckBox.setSelected(false);

      // Format keywords are tested in the order STRU, HYBR, SPLI, UNST, then NONE or LESS, so the
      // first match wins. If none matches, the structured defaults stay and no file name is
      // copied.
      if (rdr.exist("STRU") > 0) {
        this.jStructuredRadioButton.setSelected(true);
        this.connectivityFileCheckBox.setSelected(false);
        this.splitConnectivityCheckBox.setSelected(false);
        if (null == files || files.length < 1)
          throw new AcrException(
              "ERROR: loading structured grid: no files specified.");
        this.vertexFileTextField.setText(files[0]);
      } else if (rdr.exist("HYBR") > 0) {
        this.jHybridRadioButton.setSelected(true);
        this.connectivityFileCheckBox.setSelected(true);
        this.splitConnectivityCheckBox.setSelected(false);
        // Hybrid needs two quoted names. For example, "wing.vrt" "wing.hyb" fills vertex and
        // connectivity. Fewer than two raises AcrException before any field is changed.
        if (null == files || files.length < 2)
          throw new AcrException(
              "ERROR: loading hybrid mesh: no files specified.");
        this.vertexFileTextField.setText(files[0]);
        this.connectivityFileTextField.setText(files[1]);
      } else if (rdr.exist("SPLI") > 0) {
        this.unstSplitRButton.setSelected(true);
        this.connectivityFileCheckBox.setSelected(true);
        this.splitConnectivityCheckBox.setSelected(true);
        // Split faces needs three quoted names: vertex, connectivity and split connectivity, in
        // that order.
        if (null == files || files.length < 3)
          throw new AcrException(
              "ERROR: loading unstructured mesh with split connectivity: no files specified.");
        this.vertexFileTextField.setText(files[0]);
        this.connectivityFileTextField.setText(files[1]);
        this.splitConnectivityTextField.setText(files[2]);
      } else if (rdr.exist("UNST") > 0) {
        this.jUnstructuredRadioButton.setSelected(true);
        this.connectivityFileCheckBox.setSelected(true);
        this.splitConnectivityCheckBox.setSelected(false);
        if (null == files || files.length < 2)
          throw new AcrException(
              "ERROR: loading unstructured mesh: no files specified.");
        this.vertexFileTextField.setText(files[0]);
        this.connectivityFileTextField.setText(files[1]);
      } else if (rdr.exist("NONE") > 0 || rdr.exist("LESS") > 0) {
        this.jMeshlessRadioButton.setSelected(true);
        this.connectivityFileCheckBox.setSelected(false);
        this.splitConnectivityCheckBox.setSelected(false);
        if (null == files || files.length < 1)
          throw new AcrException(
              "ERROR: loading gridless dataset: no files specified.");
        this.vertexFileTextField.setText(files[0]);
      }
      // The boolean result is not checked, so a failed validation or mesh step shows a dialog or
      // prints a trace rather than throwing AcrException.
      this.apply();
    } else if ((rdr.exist("REGI") > 0)) {
      // Unticking the vertex rows makes doLoad skip makeDataset, so the regions file is read into
      // the existing dataset.
      this.vertexFileCheckBox.setSelected(false);
      // Regions only: all mesh rows and the solution row are unticked, and one quoted name is
      // required.
      this.connectivityFileCheckBox.setSelected(false);
      this.splitConnectivityCheckBox.setSelected(false);
      this.regionsFileCheckBox.setSelected(true);
      this.solutionFileCheckBox.setSelected(false);
      if (null == files || files.length < 1)
        throw new AcrException("ERROR: loading regions: no file specified.");
      this.regionsFileTextField.setText(files[0]);
      this.apply();
    } else if ((rdr.exist("ARCH") > 0) || (rdr.exist("SOLU") > 0)) {
      // Archive only: the vertex and regions rows are unticked and the file name goes into the
      // solution field. The load itself is done directly below rather than through apply.
      this.vertexFileCheckBox.setSelected(false);
      this.regionsFileCheckBox.setSelected(false);
      this.solutionFileCheckBox.setSelected(true);
      if (null == files || files.length < 1)
        throw new AcrException("ERROR: loading solution: no file specified.");
      this.solutionFileTextField.setText(files[0]);
      // The solution branch bypasses apply and doLoad and reads the archive directly. The "ADD "
      // keyword turns setTime off. Any Throwable is printed and reported as an AcrException.
      boolean setTime = true;
      if (rdr.exist("ADD ") > 0)
        setTime = false;
      try {
        _vBean.readArchive2(solutionFileTextField.getText().trim(), setTime);
      } catch (Throwable t) {
        t.printStackTrace();
        throw new AcrException("ERROR: loading solution: " + t);
      }
    } else {
      // No recognised top-level keyword: a message is printed and nothing is loaded, but the
      // fields are still cleared below.
      System.err
          .println("LoadDatasetDialog: unrecognized options in script file.");
    }
    // Reached after every branch that does not throw, so path text does not carry over from one
    // script command to the next. Checkbox and format choices do carry over.
    clearAllFields();
  }
}
